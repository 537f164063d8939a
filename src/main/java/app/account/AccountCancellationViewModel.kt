/*
 * Runs account cancellation. Phone, SMS code, reason and suggestion are held as LiveData,
 * validated, and then sent to the account repository either to request an SMS code or to submit
 * the cancellation. A validation failure posts a one-shot toast message. Each request reports
 * loading, success, a server-side refusal or an error through its own Resource LiveData. The
 * screen should call checkCancellationCondition before cancellation, because cancellation sends
 * whatever the fields currently hold.
 */
package app.account

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.crypto.SingleLiveEvent
import app.crypto.SystemUtil
import app.ext.launchNetWork
import app.manager.UserInfoManager
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.data.repository.AccountRepository
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.Resource
import doormanager.app.ideling.com.http.callback.NetworkObserver
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_ERROR
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_OK

/**
 * 注销账户相关
 */
class AccountCancellationViewModel : ViewModel() {
    private val repository: AccountRepository = AccountRepository.getInstances()

    val toast = SingleLiveEvent<String>()

    val logoutResource = MutableLiveData<Resource<Unit>>()
    val smscodeResource = MutableLiveData<Resource<Unit>>()

    /**
     * Filled from the stored user info when the ViewModel is created, so the code request uses the
     * logged-in number unless the user edits it.
     */
    val phone = MutableLiveData(UserInfoManager.getUserInfo().phone)
    val smsCode = MutableLiveData<String>()
    val reason = MutableLiveData<String>()
    val suggestion = MutableLiveData<String>()

    fun cancellation(context: Context) {
        launchNetWork(
            {
                // Missing fields are sent as empty strings rather than left out, so the request
                // always carries all four keys.
                val params = mapOf(
                    "phone" to (phone.value ?: ""),
                    "code" to (smsCode.value ?: ""),
                    "reason" to (reason.value ?: ""),
                    "suggestion" to (suggestion.value ?: "")
                )
                repository.logout(Api.getDelingParams(params))
            },
            {
                // Set with value rather than postValue, unlike the other updates here, so the
                // change is applied at once and this block has to run on the main thread.
                logoutResource.value = Resource.loading()
            },
            { result ->
                when (result.returncode) {
                    // RETURN_OK marks success, and RETURN_ERROR passes the server message on as
                    // Resource.other. Any other code throws with that message, or with an empty
                    // one when it is null.
                    RETURN_OK -> {
                        logoutResource.postValue(Resource.success(Unit))
                    }
                    RETURN_ERROR -> {
                        logoutResource.postValue(Resource.other(result.returnmessage))
                    }
                    else -> throw Exception(result.returnmessage ?: "")
                }
            },
            {
                logoutResource.postValue(Resource.error(it))
            }
        )
    }


    private fun checkAccount(context: Context): Boolean {
        if (phone.value.isNullOrEmpty()) {
            toast.postValue(context.getString(R.string.phoneEmptyText))
            return false
        }
        // The !! cannot fail here, because the empty check above has already returned for null.
        if (!SystemUtil.isPhoneNumber(phone.value!!)) {
            toast.postValue(context.getString(R.string.phoneErrorText))
            return false
        }
        return true
    }

    private fun checkSMSCode(context: Context): Boolean {
        if (smsCode.value.isNullOrEmpty()) {
            toast.postValue(context.getString(R.string.smscodeEmptyText))
            return false
        }
        // The code must be exactly four characters long, so "123" or "12345" both post
        // smscodeErrorText.
        if (smsCode.value?.length != 4) {
            toast.postValue(context.getString(R.string.smscodeErrorText))
            return false
        }
        return true
    }

    fun checkCancellationCondition(context: Context): Boolean {
        // The checks run in the order phone, code, network, and only the first failure posts a
        // toast.
        if (!checkAccount(context)) return false
        if (!checkSMSCode(context)) return false
        if (!NetworkObserver.isAvailable()) {
            toast.postValue(context.getString(R.string.networkErrorText))
            return false
        }
        return true
    }


    /**
     * 获取短信验证码
     */
    fun getSMSCode(context: Context) {
        val mobile = phone.value ?: ""
        if (!checkAccount(context)) return
        if (!NetworkObserver.isAvailable()) {
            toast.postValue(context.getString(R.string.networkErrorText))
            return
        }
        launchNetWork(
            {
                val params = mapOf("phone" to mobile)
                repository.getSMSCode(Api.getDelingParams(params))
            },
            {
                // Loading is posted only after the local checks pass, so a rejected phone number
                // leaves smscodeResource unchanged.
                smscodeResource.postValue(Resource.loading())
            },
            { result ->
                when (result.returncode) {
                    RETURN_OK -> {
                        smscodeResource.postValue(Resource.success(Unit))
                    }
                    RETURN_ERROR -> {
                        smscodeResource.postValue(Resource.other(result.returnmessage))
                    }
                    else -> throw Exception(result.returnmessage ?: "")
                }
            },
            {
                smscodeResource.postValue(Resource.error(it))
            }
        )
    }
}
