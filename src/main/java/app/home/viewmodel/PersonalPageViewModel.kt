/*
 * Loads the signed-in user's properties and key list from the network and publishes each outcome
 * through LiveData for the screen. requestPropertyInfos caches the property list in
 * PropertyInfoManager. After a successful property response it works out the identity of the saved
 * default property and then starts requestKeyInfoList. The key request refreshes OpenDoorHelper
 * and saves the recent keys through the repository, and it retries once after a failure. A
 * not-logged-in response on either request publishes the server message and sends the user back to
 * login.
 */
package app.home.viewmodel

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.crypto.OpenDoorHelper
import app.ext.launchNetWork
import app.manager.PropertyInfoManager
import app.manager.UserInfoManager
import com.dl.bluelock.bean.KeyInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import doormanager.app.ideling.com.base.DLApplication
import doormanager.app.ideling.com.bean.PropertyInfo
import doormanager.app.ideling.com.data.SpConstant
import doormanager.app.ideling.com.data.db.entity.RecentKeyInfo
import doormanager.app.ideling.com.data.repository.MyPropertyRepository
import doormanager.app.ideling.com.data.repository.RecentKeyInfoRepository
import doormanager.app.ideling.com.data.repository.*
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.Resource
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_OK
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_UNLOGIN

class PersonalPageViewModel(
    private val repository: MyPropertyRepository,
    private val recentKeyInfoRepository: RecentKeyInfoRepository
) : ViewModel() {

    /**
     * Empty when the server body is null or has no items, success with the list, other on logout,
     * error when the request fails.
     */
    val propertyInfos = MutableLiveData<Resource<ArrayList<PropertyInfo>>>()

    /**
     * Reports only the outcome of the key request; the keys themselves go to OpenDoorHelper and
     * the recent-key store.
     */
    val keyInfos = MutableLiveData<Resource<Unit>>()

    /**
     * Holds 0 or 1 from the default property's identity, and -1 otherwise.
     */
    val propertyIdentity = MutableLiveData<Int>()


    /**
     * 请求物业信息
     */
    fun requestPropertyInfos(context: Context) {
        launchNetWork({
            repository.getMyProperty(Api.getDelingParams(mapOf("userId" to SpConstant.userId)))
        }, success = {
            when (it.returncode) {
                RETURN_OK -> {
                    // The nullable cast lets a missing body fall into the empty branch.
                    val propertyInfoList = it.body as ArrayList<PropertyInfo>?
                    if (null == propertyInfoList || propertyInfoList.isEmpty()) {
                        propertyInfos.value = Resource.empty()
                        // Saving an empty list replaces any previously cached properties.
                        PropertyInfoManager.savePropertyInfos(listOf())
                    } else {
                        propertyInfos.value = Resource.success(propertyInfoList)
                        PropertyInfoManager.savePropertyInfos(propertyInfoList)
                    }
                    // Identity and keys are refreshed only after a successful property response,
                    // so they follow the newly cached data.
                    initPropertyIdentity()
                    requestKeyInfoList(context)
                }
                RETURN_UNLOGIN -> {
                    propertyInfos.value = Resource.other(it.returnmessage)
                    // The cast means the caller must pass an Activity context here.
                    DLApplication.restartToLogin(context as Activity)
                }
                else -> throw Exception("")
            }
        } , error = {
            propertyInfos.value = Resource.error(it)
        })
    }


    /**
     * 请求钥匙列表
     */
    fun requestKeyInfoList(context: Context, isReLoad: Boolean = true) {
        launchNetWork({
            repository.getKeyInfos(Api.getDelingParams(mapOf("phone" to UserInfoManager.getUserInfo().phone)))
        }, success = {
            when (it.returncode) {
                RETURN_OK -> {
                    val recentKeyInfoList = it.body as ArrayList<KeyInfo>
                    OpenDoorHelper.refreshKeyInfoList(recentKeyInfoList)
                    RecentKeyInfo.saveRecentKeyInfos(
                        recentKeyInfoList,
                        this,
                        recentKeyInfoRepository
                    )
                    keyInfos.value = Resource.success(Unit)
                }
                RETURN_UNLOGIN -> {
                    keyInfos.value = Resource.other(it.returnmessage)
                    DLApplication.restartToLogin(context)
                }
                else -> throw Exception("")
            }
        }, error = {
            if (isReLoad) {
                // A first failure calls again with isReLoad false, so there are at most two
                // attempts, and only the second failure is published as an error.
                requestKeyInfoList(context,false)
            } else {
                keyInfos.value = Resource.error(it)
            }
        })
    }

    /**
     * 初始化默认选择的楼盘信息的用户身份
     */
    fun initPropertyIdentity() {
        SpConstant.defaultPropertyInfo.run {
            when {
                // An empty saved string means no default property has been chosen.
                this == "" -> propertyIdentity.value = -1
                else -> {
                    // Parses the default property stored as JSON, and its identity picks the
                    // value: 0 or 1 is kept, and any other value, such as 2, becomes -1.
                    val propertyInfo =
                        Gson().fromJson<PropertyInfo>(this, object : TypeToken<PropertyInfo>() {}.type)
                    when (propertyInfo.identity) {
                        0 -> propertyIdentity.value = 0
                        1 -> propertyIdentity.value = 1
                        else -> propertyIdentity.value = -1
                    }
                }
            }
        }
    }
}
