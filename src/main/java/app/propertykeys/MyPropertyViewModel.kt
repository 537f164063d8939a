/*
 * Loads the user's property list and their door key list over the network and publishes each
 * outcome as a Resource in LiveData for the screen to observe. Each request builds a parameter
 * map, turns it into a JSON string with Api.getDelingParams and hands it to the repository inside
 * launchNetWork. Successful property lists are also saved to PropertyInfoManager. Key lists go to
 * OpenDoorHelper and RecentKeyInfo. Setting a default property re-reads the property list and then
 * reloads the keys, so the two requests run in that order.
 */
package app.propertykeys

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.crypto.OpenDoorHelper
import app.ext.launchNetWork
import app.manager.PropertyInfoManager
import app.manager.UserInfoManager
import com.dl.bluelock.bean.KeyInfo
import doormanager.app.ideling.com.base.DLApplication
import doormanager.app.ideling.com.bean.PropertyInfo
import doormanager.app.ideling.com.data.SpConstant
import doormanager.app.ideling.com.data.db.entity.RecentKeyInfo
import doormanager.app.ideling.com.data.repository.MyPropertyRepository
import doormanager.app.ideling.com.data.repository.RecentKeyInfoRepository
import doormanager.app.ideling.com.data.repository.*
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.Resource
import doormanager.app.ideling.com.ui.property.PropertyKeyListActivity
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_OK
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_UNLOGIN

/*
我的门禁 vm
 */
class MyPropertyViewModel(private val repository: MyPropertyRepository,
                          private val recentKeyInfoRepository:RecentKeyInfoRepository):ViewModel(){

    /**
     * Written by both requestPropertyInfos and setDefaultProperty; only setDefaultProperty emits
     * the loading state first.
     */
    val propertyInfos = MutableLiveData<Resource<ArrayList<PropertyInfo>>>()
    /**
     * Carries no data, only the request status; the key list itself is stored through
     * OpenDoorHelper and RecentKeyInfo.
     */
    val keyInfos = MutableLiveData<Resource<Unit>>()
    /*
    请求物业列表
     */
    fun requestPropertyInfos(context: Context){
        launchNetWork({
            val params = mapOf(
                    "userId" to SpConstant.userId
            )
            val jsonStr = Api.getDelingParams(params)
            repository.getMyProperty(jsonStr)
        },success = {
            when (it.returncode) {
                RETURN_OK -> {
                    // A null body and an empty list are handled alike: the empty state is
                    // published and an empty list is saved, so PropertyInfoManager does not keep
                    // an older list.
                    val result = it.body as ArrayList<PropertyInfo>?
                    if (result == null || result.isEmpty()) {
                        propertyInfos.value = Resource.empty()
                        PropertyInfoManager.savePropertyInfos(emptyList())
                    } else {
                        propertyInfos.value = Resource.success(result)
                        PropertyInfoManager.savePropertyInfos(result)
                    }
                }
                RETURN_UNLOGIN->{
                    propertyInfos.value = Resource.other(it.returnmessage)
                    // The context is cast to Activity here, so callers must pass an Activity or
                    // this cast throws.
                    DLApplication.restartToLogin(context as Activity)
                }
                else -> throw Exception("")
            }
        },error = {
            propertyInfos.value = Resource.error(it)
        })
    }
    /*
    跳转到门禁列表界面
     */
    fun openKeyListPage(context: Context,areaId:Int){
        // Only builds the intent for the given areaId; nothing is requested or changed in this
        // ViewModel.
        context.startActivity(PropertyKeyListActivity.newIntent(context,areaId))
    }
    /*
    设置物业默认选取项
     */
    fun setDefaultProperty(context: Context,propertyInfo: PropertyInfo){
        launchNetWork({
            val params = mapOf(
                    "userId" to SpConstant.userId,
                    "areaid" to propertyInfo.areaid
            )
            val jsonStr = Api.getDelingParams(params)
            repository.setDefaultProperty(jsonStr)
        },startAction = {
            propertyInfos.value = Resource.loading()
        },success = {
            when (it.returncode) {
                RETURN_OK -> {
                    // The reply to setting the default carries the property list, handled the same
                    // way as in requestPropertyInfos.
                    val result =it.body as ArrayList<PropertyInfo>?
                    if(result == null || result.isEmpty()){
                        propertyInfos.value = Resource.empty()
                        PropertyInfoManager.savePropertyInfos(emptyList())
                    }else{
                        propertyInfos.value = Resource.success(result)
                        PropertyInfoManager.savePropertyInfos(result)
                    }
                    //请求门禁列表
                    requestKeyInfoList(context)
                }
                RETURN_UNLOGIN->{
                    propertyInfos.value = Resource.other(it.returnmessage)
                    // Same Activity cast as in requestPropertyInfos; a non-Activity context throws
                    // here.
                    DLApplication.restartToLogin(context as Activity)
                }
                else -> throw Exception("")
            }
        },error = {
            propertyInfos.value = Resource.error(it)
        })
    }
    /*
    请求门禁列表
     */
    fun requestKeyInfoList(context: Context,isReLoad:Boolean = true){
        launchNetWork({
            //获取用户的手机号码
            val phone = UserInfoManager.getUserInfo().phone
            val params = mapOf(
                    "phone" to phone
            )
            val jsonStr = Api.getDelingParams(params)
            repository.getKeyInfos(jsonStr)
        },success = {
            when(it.returncode){
                RETURN_OK->{
                    // Unlike the property list, the cast is non-nullable, so a null body is not
                    // turned into an empty state.
                    val result = it.body as ArrayList<KeyInfo>
                    //注意：在这里直接保存数组数据
                    OpenDoorHelper.refreshKeyInfoList(result)
                    // The ViewModel itself is passed along with the repository to save the keys as
                    // recent entries.
                    RecentKeyInfo.saveRecentKeyInfos(result,this,recentKeyInfoRepository)
                    keyInfos.value = Resource.success(Unit)
                }
                RETURN_UNLOGIN->{
                    keyInfos.value = Resource.other(it.returnmessage)
                    DLApplication.restartToLogin(context)
                }
                else ->throw Exception("")
            }
        },error = {
            if(isReLoad){
                // isReLoad defaults to true, so the first failure retries once with false; if that
                // retry also fails, the error is published. Each call therefore makes at most two
                // attempts.
                requestKeyInfoList(context,false)
            }else
                keyInfos.value = Resource.error(it)
        })

    }

}
