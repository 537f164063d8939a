/*
 * Fetches the current user's property application records and publishes the outcome as a Resource
 * in LiveData. requestApplyRecord builds its parameters from the stored user id through
 * Api.getDelingParams and hands the repository call to launchNetWork. The success callback maps
 * the return code to an empty, success or other state, and the error callback publishes an error
 * state.
 */
package app.propertykeys

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import doormanager.app.ideling.com.base.DLApplication
import doormanager.app.ideling.com.bean.PropertyInfo
import doormanager.app.ideling.com.data.SpConstant
import doormanager.app.ideling.com.data.repository.PropertyApplyRecordRepository
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.Resource
import app.ext.launchNetWork
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_OK
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_UNLOGIN

class PropertyApplyRecordViewModel(private val repository: PropertyApplyRecordRepository) : ViewModel() {
    /**
     * Holds only the latest outcome, which observers read as a Resource state.
     */
    val applyRecordList : MutableLiveData<Resource<ArrayList<PropertyInfo>>> = MutableLiveData()
    /**
     * context must be an Activity, because the not-logged-in branch casts it before restarting to
     * login.
     */
    fun requestApplyRecord(context: Context){
        launchNetWork(
            {
                val param = mapOf("userId" to SpConstant.userId)
                val filterParam = Api.getDelingParams(param)
                repository.requestApplyRecord(filterParam)
            },
            success = {response ->
                when (response.returncode) {
                    RETURN_OK -> {
                        // A null body and an empty list both become Resource.empty, so a success
                        // state always carries items.
                        val data = response.body as ArrayList<PropertyInfo>?
                        if (data.isNullOrEmpty()){
                            applyRecordList.value = Resource.empty()
                        } else {
                            applyRecordList.value = Resource.success(data)
                        }
                    }
                    RETURN_UNLOGIN ->{
                        // The server message is published before the login restart so observers
                        // can show it.
                        applyRecordList.value = Resource.other(response.returnmessage)
                        DLApplication.restartToLogin(context as Activity)
                    }
                    else -> {
                        throw Exception()
                    }
                }
            },
            error = {
                applyRecordList.value = Resource.error(it)
            }
        )
    }
}
