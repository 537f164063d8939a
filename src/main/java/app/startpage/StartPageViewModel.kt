/*
 * Runs the start page. getUserSystem fetches system settings, copies them into SpConstant, and
 * always continues through startNextActivity. That step sends a user with no stored user info to
 * login. Otherwise it fetches the user's properties, saves them through PropertyInfoManager and
 * opens the home page, or calls relogin on an unlogged code. Each outcome is also published on a
 * LiveData.
 */
package app.startpage

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.ext.launchNetWork
import app.manager.PropertyInfoManager
import doormanager.app.ideling.com.base.DLApplication
import doormanager.app.ideling.com.base.update.UpdateVersionViewModel
import doormanager.app.ideling.com.bean.SystemInfo
import doormanager.app.ideling.com.data.SpConstant
import doormanager.app.ideling.com.data.repository.*
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.Resource
import doormanager.app.ideling.com.ui.home.HomePageActivity
import doormanager.app.ideling.com.ui.login.LoginPageActivity
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_OK
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_UNLOGIN

class StartPageViewModel(private val repository: StartPageRepository) : UpdateVersionViewModel() {
    /**
     * Set before navigation starts, so observers see the outcome of the system request first.
     */
    val systemInfoResource = MutableLiveData<Resource<SystemInfo>>()
    val loginResource = MutableLiveData<Resource<Unit>>()
    val propertyResource = MutableLiveData<Resource<Unit>>()
    //隐私协议是否同意
    val isAgreeAgreement = MutableLiveData<Boolean>()

    /**
     * Sets the value synchronously, so it has to be called on the main thread, as
     * LiveData.setValue requires.
     */
    fun setPrivacyAccepted(accepted: Boolean) {
        isAgreeAgreement.value = accepted
    }

    /**
     * 获取系统数据信息，成功与否都进入下一页面（下一页面在有网络时再次请求）
     */
    fun getUserSystem(context: Context) {
        launchNetWork(
            request = {
                repository.getUserSystem(Api.getDelingParams(emptyMap()))
            },
            success = {
                if (it.returncode != RETURN_OK) {
                    // A non-OK code stops here: SpConstant is not updated, and no success value is
                    // posted.
                    throw Exception(it.returnmessage)
                }
                it.body?.apply {
                    // Written before startNextActivity runs, so whatever it launches finds these
                    // values already set.
                    SpConstant.authstringkey = jsonkey
                    SpConstant.service = service
                    SpConstant.downurl = downurl
                    SpConstant.introduce = introduce
                }
                systemInfoResource.value = Resource.success(it.body)
                startNextActivity(context)
            },
            error = {
                systemInfoResource.value = Resource.error(it)
                startNextActivity(context)
            }
        )
    }

    /**
     * 有登录用户时刷新房产后进入主页，否则进入登录页
     */
    private fun startNextActivity(context: Context) {
        if (SpConstant.userInfo == "") {
            context.startActivity(LoginPageActivity.companion.createIntent(context, true))
            (context as? Activity)?.finish()
            return
        }
        launchNetWork(
            request = {
                repository.getMyProperty(Api.getDelingParams(mapOf("userId" to SpConstant.userId)))
            },
            success = {
                when (it.returncode) {
                    RETURN_OK -> {
                        // A missing body is saved as an empty list, so savePropertyInfos always
                        // gets a list.
                        PropertyInfoManager.savePropertyInfos(it.body ?: emptyList())
                        propertyResource.value = Resource.success(Unit)
                        startHomePage(context)
                    }
                    RETURN_UNLOGIN -> {
                        propertyResource.value = Resource.other(it.returnmessage)
                        // This branch opens no home page, and this view model does not finish the
                        // start page here.
                        DLApplication.relogin(context)
                    }
                    else -> throw Exception(it.returnmessage)
                }
            },
            error = {
                propertyResource.value = Resource.error(it)
                startHomePage(context)
            }
        )
    }

    /**
     * Finishes the page only when context is an Activity. With any other Context, the intent
     * starts and nothing is finished.
     */
    private fun startHomePage(context: Context) {
        context.startActivity(HomePageActivity.Companion.createIntent(context, true))
        (context as? Activity)?.finish()
    }

    /**
     * Both update callbacks do nothing, so the update check never navigates or finishes the page.
     * Navigation comes only from getUserSystem.
     */
    override fun noUpdateAction(context: Context) {
    }

    override fun updateCloseAction(context: Context) {
    }
}
