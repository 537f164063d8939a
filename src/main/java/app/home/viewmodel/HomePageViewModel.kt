/*
 * Home-screen view model that provides the tab icons and titles, and runs the work done when the
 * network becomes available. handleNetState is the entry point: it uploads stored open-door
 * records, refreshes the offline open-door count if needed, and on the first call may check for an
 * app update. Activity results and permission grants for the matching request codes both re-run
 * OpenDoorHelper.checkOpenDoorCondition with this view model.
 */
package app.home.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.crypto.LogUtils
import app.crypto.OfflineOpenDoorUnit
import app.crypto.OpenDoorHelper
import app.ext.launchDatabase
import app.ext.launchNetWork
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.base.update.UpdateVersionViewModel
import doormanager.app.ideling.com.data.SpConstant
import doormanager.app.ideling.com.data.repository.HomePageRepository
import doormanager.app.ideling.com.data.repository.OpenDoorRecordRepository
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.MyRetrofit
import doormanager.app.ideling.com.http.callback.NetworkObserver
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_OK

class HomePageViewModel constructor(
    private val repository: HomePageRepository,
    private val openDoorRecordRepository: OpenDoorRecordRepository
) : UpdateVersionViewModel() {

    /**
     * The three lists are parallel: index i of each describes the same tab.
     */
    val mTabRes = arrayListOf(R.drawable.ic_key_n, R.drawable.ic_my_n)
    val mTabSelectRes = arrayListOf(R.drawable.ic_key_s, R.drawable.ic_my_s)
    val mTabTitle = arrayOf("开门", "我的")

    private fun uploadOpenDoorRecordList() {
        launchDatabase {
            //查询所有未上传的开门记录
            val openDoorRecord = openDoorRecordRepository.getOpenDoorRecord()
            // Records are deleted only after the server returns RETURN_OK, so a failed or skipped
            // upload keeps them for the next call.
            if (!openDoorRecord.isNullOrEmpty() && NetworkObserver.isAvailable()) {
                //集合不为空
                launchNetWork({
                    //批量上传开门记录
                    val map = mapOf("openList" to openDoorRecord)
                    val delingParams = Api.getDelingParams(map)
                    repository.uploadOpenDoorRecordList(delingParams)
                }, success = {
                    if (it.returncode == RETURN_OK) {
                        LogUtils.debug(MyRetrofit.RetrofitTAG, "开门记录批量上传成功")
                        // Deletes only the records captured by the query above, so records added
                        // during the upload stay stored.
                        launchDatabase {
                            //删除数据库开门记录
                            openDoorRecordRepository.deleteOpenDoorRecord(*openDoorRecord.toTypedArray())
                        }
                    }
                }, error = {
                })
            }
        }
    }

    /**
     * Makes the update check run at most once per view model instance.
     */
    private var isFirstRequest = true

    /**
     * 当网络连接时执行某个方法
     */
    fun handleNetState(context: Context) {
        uploadOpenDoorRecordList()
        updateOpenDoorNum()
        // A non-Activity context gives null here, which skips the check.
        if ((context as? Activity)?.intent?.getBooleanExtra("SystemParams", false) == true
            && isFirstRequest
        ) {
            isFirstRequest = false
            checkUpdate(context, false)
        }
    }

    fun updateOpenDoorNum() {
        // Converts maxOpenDoorTime from hours to milliseconds, for example 2 gives 7,200,000.
        val minute = SpConstant.maxOpenDoorTime * 60 * 60 * 1000
        val lastTime = SpConstant.lastUpadateTime + minute
        // Refreshes when offline opens are still counted or when the time window since the last
        // update has passed.
        if (SpConstant.offlineOpenDoorCount > 0 ||
            lastTime < System.currentTimeMillis()
        ) {
            OfflineOpenDoorUnit.updateOpenDoorNum(this)
        }
    }

    /**
     * Left empty, so this hook does nothing here.
     */
    override fun noUpdateAction(context: Context) {
    }

    override fun updateCloseAction(context: Context) {
    }

    fun onActivityResult(
        requestCode: Int,
        data: Intent?,
        activity: FragmentActivity
    ) {
        // The Intent data is not read, and other request codes are ignored.
        when (requestCode) {
            OpenDoorHelper.OpenDoorPermissionsRequestCode -> OpenDoorHelper.checkOpenDoorCondition(activity,this)
        }
    }

    fun onPermissionsGranted(
        requestCode: Int,
        perms: MutableList<String>,
        activity: FragmentActivity
    ) {
        // Only the GPS request code re-runs the open-door check.
        when (requestCode) {
            OpenDoorHelper.GpsRequestCode -> OpenDoorHelper.checkOpenDoorCondition(activity,this)
        }
    }
}
