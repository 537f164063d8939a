/*
 * Holds the repair record shown on a detail screen and changes its state on the server. The accept
 * and process callbacks both go through updateRepairState with state 1 or 2. That call sends the
 * repair id and state as request params and posts loading. On success it saves the new state to
 * the local database, swaps in any record the server returns, and posts success.
 * initRepairDetailInfo seeds mDetailInfo before any update.
 */
package app.management.repair

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ext.launchDatabase
import app.ext.launchNetWork
import doormanager.app.ideling.com.base.DLApplication
import doormanager.app.ideling.com.data.db.entity.RepairInfo
import doormanager.app.ideling.com.data.repository.RepairInfoDaoRepository
import doormanager.app.ideling.com.data.repository.RepairManagementRepository
import doormanager.app.ideling.com.data.repository.updateRepairState
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.Resource
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_ERROR
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_OK
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_UNLOGIN

class RepairDetailViewModel(val repository: RepairManagementRepository,
                            private val daoRepository: RepairInfoDaoRepository)
    : ViewModel(), RepairStateViewModel{

    /**
     * The observed record starts as the caller's object and is replaced by the server's copy after
     * a successful update.
     */
    var mDetailInfo: MutableLiveData<RepairInfo> = MutableLiveData()

    /**
     * Progress of the latest state update: loading, then success, a server message, or an error.
     */
    val updateRepairStateResource = MutableLiveData<Resource<Unit>>()

    override fun acceptBtnListener(context: Context, repairInfo: RepairInfo) {
        // Accept asks the server for state 1.
        updateRepairState(context, repairInfo, 1)
    }

    override fun processBtnListener(context: Context, repairInfo: RepairInfo) {
        // Process asks the server for state 2.
        updateRepairState(context, repairInfo, 2)
    }

    override fun openRepairDetailActivity(context: Context, repairInfo: RepairInfo) {
        // 此处无需处理
    }

    /*
    * 设置维修详情数据
    * */
    fun initRepairDetailInfo(repairInfo: RepairInfo) {
        mDetailInfo.value = repairInfo
    }

    /*
    * 通过网络更新维修状态，成功后同步更新DB中的Repair state属性
    * */
    fun updateRepairState(context: Context, repairInfo: RepairInfo, state: Int) {
        launchNetWork({
            // After a process tap, for example, this map holds the record's repairId and state 2.
            val map = mapOf("repairId" to repairInfo.repairId, "state" to state)
            val delingParams = Api.getDelingParams(map)

            repository.updateRepairState(delingParams)
        }, {
            // Posted before the response arrives so the screen can show progress.
            updateRepairStateResource.value = Resource.loading()
        },{
            when (it.returncode) {
                RETURN_OK -> {
                    // The caller's object is changed in place before it is saved, so the database
                    // row and any other holder of this object see the new state.
                    repairInfo.state = state
                    launchDatabase {
                        daoRepository.updateRepairInfos(repairInfo)
                    }
                    // The body is cast to a nullable RepairInfo, and a null body keeps the current
                    // mDetailInfo value.
                    val mRepairInfo = it.body as RepairInfo?
                    if (mRepairInfo != null) {
                        mDetailInfo.value = mRepairInfo
                    }

                    // RESULT_OK is set only on this success path, which tells the opening screen
                    // that the state changed.
                    updateRepairStateResource.value = Resource.success(Unit)
                    (context as? Activity)?.setResult(Activity.RESULT_OK)
                }
                RETURN_ERROR -> {
                    updateRepairStateResource.value = Resource.other(it.returnmessage)
                }
                RETURN_UNLOGIN -> {
                    // The server message is posted before logout runs.
                    updateRepairStateResource.value = Resource.other(it.returnmessage)
                    DLApplication.logout(context)
                }
                else -> throw Exception("")
            }
        }, {
            // The argument of the last lambda is posted as an error resource.
            updateRepairStateResource.value = Resource.error(it)
        })
    }

}
