/*
 * Base view model for employee management screens. It loads the employees in one state and submits
 * approval decisions, publishing each outcome through three LiveData fields. requestStateInfoList
 * fills stateInfosResource. authEmployeeInfo publishes loading and, on an OK reply, calls the
 * overridable authEmployeeInfoSuccess and then sendRefreshStateResource. The success hook searches
 * the list already held in stateInfosResource, so that list should be loaded before a decision is
 * sent.
 */
package doormanager.app.ideling.com.viewmodels.management.employee

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ext.launchNetWork
import doormanager.app.ideling.com.base.DLApplication
import doormanager.app.ideling.com.bean.EmployeeInfo
import doormanager.app.ideling.com.data.SpConstant
import doormanager.app.ideling.com.data.repository.EmployeeManagementRepository
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.Resource
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_OK
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_ERROR
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_UNLOGIN
import doormanager.app.ideling.com.bean.EmployeeInfoKt.EmployeeState_Process
import doormanager.app.ideling.com.bean.EmployeeInfoKt.EmployeeState_Effective
import doormanager.app.ideling.com.bean.EmployeeInfoKt.EmployeeState_Refuse
import doormanager.app.ideling.com.bean.EmployeeInfoKt.EmployeeState_Invalid

abstract class EmployeeBaseViewModel (val repository: EmployeeManagementRepository) : ViewModel() {

    /**
     * Latest list result; a null or empty body is published as empty rather than success.
     */
    val stateInfosResource = MutableLiveData<Resource<ArrayList<EmployeeInfo>>>()

    val authStateResource = MutableLiveData<Resource<Int>>()

    /**
     * Holds the state code of the other list that should reload after a decision.
     */
    val refreshStateResource = MutableLiveData<Int>()

    fun requestStateInfoList(context: Context, employeeState : Int) {
        launchNetWork(
            {
                // The query pairs the stored user id with the state filter, so each screen fetches
                // only its own state.
                val paramMap = mapOf("userId" to SpConstant.userId, "state" to employeeState)
                repository.requestEmployeeInfoList(Api.getDelingParams(paramMap) )
            }, success = {
            when (it.returncode) {
                RETURN_OK -> {
                    val infos = it.body
                    if (infos.isNullOrEmpty()) {
                        stateInfosResource.value = Resource.empty()
                    } else {
                        stateInfosResource.value =
                            Resource.success(infos)
                    }
                }
                // The server message is published before logout, so observers still receive it.
                RETURN_UNLOGIN -> {
                    stateInfosResource.value = Resource.other(it.returnmessage)
                    DLApplication.logout(context)
                }  else -> throw Exception("")
            }
        }, error = {
            stateInfosResource.value = Resource.error(it)
        }
        )
    }

    fun authEmployeeInfo(context: Context, employeeInfo: EmployeeInfo, state: Int, valuetime: String) {
        launchNetWork({
            val param = mapOf(
                "applysId" to employeeInfo.applyId,
                "userId" to SpConstant.userId,
                "areaId" to employeeInfo.areaid,
                "state" to state,
                "valuetime" to valuetime
                             )
            repository.authEmployeeInfo(Api.getDelingParams(param))
        }, {
            // This block sets the loading state, so the UI can show progress while the request
            // runs.
            authStateResource.value = Resource.loading()
        }, {
            when (it.returncode) {
                RETURN_OK -> {
                    // The subclass hook runs before the refresh signal is sent.
                    authEmployeeInfoSuccess(employeeInfo, state, valuetime)
                    sendRefreshStateResource(employeeInfo, state)
                }
                // A plain error reply surfaces the server message as an other result, not as an
                // exception.
                RETURN_ERROR -> authStateResource.value = Resource.other(it.returnmessage)
                RETURN_UNLOGIN -> {
                    authStateResource.value = Resource.other(it.returnmessage)
                    DLApplication.logout(context)
                }  else -> throw Exception("")
            }
        }, {
            authStateResource.value = Resource.error(it)
        }
        )
    }

    /**
     * Finds the decided entry by equality and removes it in place from the loaded list, without
     * replacing the LiveData value. The removed position is then published as success, so the UI
     * can drop that row. If no list has been loaded, nothing is published.
     */
    open fun authEmployeeInfoSuccess(employeeInfo: EmployeeInfo, state: Int, valuetime: String) {
        stateInfosResource.value?.data?.let {
            val index = it.indexOf(employeeInfo)
            it.removeAt(index)
            authStateResource.value = Resource.success(index)
        }
    }

    /**
     * 根据不同state和驳回与否刷新对应List

     * @param employeeInfo
     * *
     * @param state
     */
    fun sendRefreshStateResource(employeeInfo: EmployeeInfo, state: Int) {
        // Maps the entry's current state and the new decision to the list that gains the entry. A
        // Process entry set to Effective refreshes the Effective list, and an Effective entry set
        // to Refuse refreshes the Refuse list. Any other pairing publishes nothing.
        when (employeeInfo.state) {
            EmployeeState_Process -> if (state == EmployeeState_Effective)
                refreshStateResource.value = EmployeeState_Effective
            else if (state == EmployeeState_Refuse)
                refreshStateResource.value = EmployeeState_Refuse
            EmployeeState_Effective -> if (state == EmployeeState_Refuse) {
                refreshStateResource.value = EmployeeState_Refuse
            }
            EmployeeState_Refuse, EmployeeState_Invalid -> if (state == EmployeeState_Effective)
                refreshStateResource.value = EmployeeState_Effective
        }
    }
}
