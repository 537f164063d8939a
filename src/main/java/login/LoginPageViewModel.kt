/*
 * Drives a phone-and-SMS-code login screen, exposing input errors, request outcomes and the
 * clear-button state as LiveData for the view to observe. Before a code request or login, the
 * phone and code are checked locally and cached system configuration must exist; if it is missing,
 * it is fetched instead and the user must try again. A successful login saves the user, remembers
 * the phone number and chains into a property request, which saves the properties and opens the
 * home screen. The server return code decides whether each reply is posted as success, posted as a
 * server message, or thrown.
 */
package login

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.base.DLApplication
import doormanager.app.ideling.com.base.update.UpdateVersionViewModel
import doormanager.app.ideling.com.data.SpConstant
import doormanager.app.ideling.com.data.repository.*
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.Resource
import doormanager.app.ideling.com.ui.home.HomePageActivity

import app.crypto.SystemUtil
import app.ext.launchNetWork
import app.manager.PropertyInfoManager
import app.manager.UserInfoManager
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_ERROR
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_OK
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_UNLOGIN

class LoginPageViewModel(private val repository: LoginPageRepository) : UpdateVersionViewModel() {
    //输入校验的提示信息
    val paramsResource=MutableLiveData<String>()
    //  短信验证码返回结果 分为成功、返回错误信息
    val smscodeResource= MutableLiveData<Resource<Unit>>()
    //  登陆返回结果 分为loading、成功、返回错误信息
    val loginResource= MutableLiveData<Resource<Unit>>()
    //  我的房产返回结果 分为成功、返回错误信息
    val propertyResource= MutableLiveData<Resource<Unit>>()
    //  电话号码输入框输入字符串
    val phone= MutableLiveData<String>().apply { value=SpConstant.lastUserPhone }

    //手机号码输入框按钮显示和隐藏
    val clearBtnVisibility: LiveData<Int> = Transformations.map(phone){
        // A null or empty phone string hides the clear button; any character, even a space, shows
        // it.
        if (it.isNullOrEmpty()){
            View.GONE
        }else{
            View.VISIBLE
        }
    }
    //发送验证码操作结果
    val isCountdown=MutableLiveData<Boolean>().apply { value=false }
    
    /**
     * 校验账号信息
     */
    private fun checkAccount(context: Context,account:String?):Boolean{
        if (account.isNullOrEmpty()){
            // The first failed check posts one message to paramsResource and stops, so an empty
            // number never reaches the format check.
            paramsResource.value=context.getString(R.string.phoneEmptyText)
            return false
        }
        if (!SystemUtil.isPhoneNumber(account)){
            paramsResource.value=context.getString(R.string.phoneErrorText)
            return false
        }
        return true
    }

    /**
     * 校验短信验证码
     */
    private fun checkSMSCode(context: Context,smsCode:String?):Boolean{
        if (smsCode.isNullOrEmpty()){
            paramsResource.value=context.getString(R.string.smscodeEmptyText)
            return false
        }
        // The code must be exactly four characters; "123" and "12345" both post the error text,
        // and this check does not test for digits.
        if(smsCode.length!=4){
            paramsResource.value=context.getString(R.string.smscodeErrorText)
            return false
        }
        return true
    }

    /**
     * 获取系统数据信息和查询是否有新版本
     */
    private var isFirstRequest=true
    /**
     * Fetches system configuration into SpConstant; the stored service and key are what
     * checkSystemInfo tests before any SMS or login request.
     */
    fun getUserSystem(context: Context){
        launchNetWork(
            request = {
                repository.getUserSystem(Api.getDelingParams(emptyMap()))
            },
            success = {
                if (it.returncode==RETURN_OK){
                    // The flag is cleared on any OK reply, even one with a null body, so
                    // handleNetState will not retry after that.
                    isFirstRequest=false
                    val systemConfig=it.body
                    if (systemConfig!=null){
                        SpConstant.authstringkey=systemConfig.jsonkey
                        SpConstant.service=systemConfig.service
                        SpConstant.downurl=systemConfig.downurl
                        SpConstant.introduce=systemConfig.introduce
                        // The update check runs only after the configuration is stored; the
                        // overridden callbacks below do nothing when there is no update or the
                        // dialog closes.
                        checkUpdate(context,false)
                    }
                }else{
                    // The error handler given here is empty, so this request posts nothing to any
                    // LiveData.
                    throw Exception(it.returnmessage)
                }
            },
            error = {}
        )
    }

    /**
     * 通过系统参数启动且系统数据还未请求成功时，重新请求一次数据
     */
    fun handleNetState(context: Context){
        // With a non-Activity context this yields null, so the retry below never runs.
        val activity=context as? Activity
        val openedWithSystemParams=activity?.intent?.getBooleanExtra("SystemParams",false)
        // Retries only when the screen was started with the SystemParams extra set to true and no
        // OK reply has arrived yet.
        if (openedWithSystemParams==true&&isFirstRequest){
            getUserSystem(context)
        }
    }

    /**
     * 没有版本更新时的回调
     */
    override fun noUpdateAction(context: Context) {
    }

    override fun updateCloseAction(context: Context) {
    }

    /**
     * 检查是否有用户系统数据，没有则进行请求，不论请求是否成功都需要手动再次点击按钮进行验证码获取和登录操作
     */
    private fun checkSystemInfo(context: Context):Boolean{
        // An empty service or key starts a fetch and returns false, so the current tap is dropped
        // and the user must press again once values are stored.
        if (SpConstant.service==""||SpConstant.authstringkey==""){
            getUserSystem(context)
            return false
        }
        return true
    }

    /**
     * 获取短信验证码
     */
    fun getSMSCode(context:Context,phoneStr:String?){
        // Phone validation runs before the configuration check, so an invalid number never starts
        // a configuration fetch.
        if (!checkAccount(context,phoneStr)){return}
        if (!checkSystemInfo(context)){return}
        // Only the error handler sets isCountdown back to false, so an OK or RETURN_ERROR reply
        // leaves the flag true.
        launchNetWork(
            request = {
                val smsParams= mapOf("phone" to phoneStr!!)
                repository.getSMSCode(Api.getDelingParams(smsParams))
            },
            startAction = {isCountdown.value=true},
            success = {
                when(it.returncode){
                    RETURN_OK->{
                        smscodeResource.value=Resource.success(Unit)
                    }
                    RETURN_ERROR->{
                        // RETURN_ERROR carries a message for the user and is posted as
                        // Resource.other rather than thrown.
                        smscodeResource.value=Resource.other(it.returnmessage)
                    }
                    else ->{
                        throw Exception(it.returnmessage?:"")
                    }
                }
            },
            error = {
                isCountdown.value=false
                smscodeResource.value=Resource.error(it)
            }
        )
    }

    /**
     * 登录操作
     */
    fun login(context: Context,phoneStr:String,smscodeStr:String){
        // Because of the short-circuit, an invalid phone stops before the code is checked, so only
        // the phone message is posted.
        if (!checkAccount(context,phoneStr)||!checkSMSCode(context,smscodeStr)){return}
        if (!checkSystemInfo(context)){return}
        launchNetWork(
            request = {
                val loginParams= mapOf("phone" to phoneStr
                ,"password" to smscodeStr)
                repository.login(Api.getDelingParams(loginParams))
            },
            startAction = {
                loginResource.value=Resource.loading()
            },
            success = {
                when(it.returncode){
                    RETURN_OK->{
                        val userInfo=it.body
                        if (userInfo==null){
                            // An OK reply with no user body is treated as a failure with an empty
                            // message.
                            throw Exception("")
                        }
                        UserInfoManager.saveUserInfo(userInfo)
                        // Login success is posted before the property request starts, so opening
                        // the home screen still depends on requestPropertyInfo succeeding.
                        loginResource.value=Resource.success(Unit)
                        // The stored number becomes the starting value of the phone field the next
                        // time this view model is created.
                        SpConstant.lastUserPhone=userInfo.phone
                        requestPropertyInfo(context)
                    }
                    RETURN_ERROR->{
                        loginResource.value=Resource.other(it.returnmessage)
                    }
                    else -> {
                        throw Exception(it.returnmessage)
                    }
                }
            },
            error = {
                loginResource.value=Resource.error(it)
            }
        )
    }

    /**
     * 获取房产
     */
    fun requestPropertyInfo(context:Context){
        launchNetWork(
            request = {
                val params= mapOf("userId" to SpConstant.userId)
                repository.getMyProperty(Api.getDelingParams(params))
            },
            success = {
                when(it.returncode){
                    RETURN_OK->{
                        //这里没有房产也会成功
                        val body=it.body
                        // A null body and an empty list both store an empty list, so an account
                        // with no property still succeeds and opens the home screen.
                        if (body.isNullOrEmpty()){
                            PropertyInfoManager.savePropertyInfos(emptyList())
                        }else{
                            PropertyInfoManager.savePropertyInfos(body)
                        }
                        propertyResource.value=Resource.success(Unit)
                        startNextActivity(context)
                    }
                    RETURN_ERROR->{
                        propertyResource.value=Resource.other(it.returnmessage)
                    }
                    RETURN_UNLOGIN->{
                        propertyResource.value=Resource.other(it.returnmessage)
                        // For a not-logged-in reply, the message is posted first and then the
                        // context is passed to DLApplication.relogin.
                        DLApplication.relogin(context)
                    }
                    else ->{
                        throw Exception(it.returnmessage)
                    }
                }
            },
            error = {
                propertyResource.value=Resource.error(it)
            }
        )
    }

    /**
     * Starts the home screen, then finishes the current screen only when the context is an
     * Activity.
     */
    fun startNextActivity(context:Context){
        context.startActivity(HomePageActivity.Companion.createIntent(context, false))
        val activity=context as? Activity
        activity?.finish()
    }
}
