/*
 * Decides whether offline door opening is still allowed, using limits the server sends: a validity
 * window in hours and a maximum number of opens. These limits are stored in SpConstant together
 * with the time of the last refresh and a running count of offline opens. updateOpenDoorNum
 * fetches new limits, records the refresh time and resets the count. checkOfflineOpenDoorInfo
 * compares the current time and the count against those stored values. showOfflineOpenDoorDialog
 * shows a dialog built from the given viewModel.
 */
package app.crypto

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

import app.dialog.OfflineOpenDoorDialog
import app.ext.launchNetWork

import doormanager.app.ideling.com.data.SpConstant
import doormanager.app.ideling.com.data.repository.OfflineOpenDoorRepository
import doormanager.app.ideling.com.http.Api

class OfflineOpenDoorUnit {
    companion object {

        /**
         * 检测最近时间内离线开门数据
         * */
        fun checkOfflineOpenDoorInfo(): Boolean {
            val maxOpenDoorTime = SpConstant.maxOpenDoorTime
            val maxOpenDoorCount = SpConstant.maxOpenDoorCount
            val UpMillis = SpConstant.lastUpadateTime
            val offlineOpenDoorCount = SpConstant.offlineOpenDoorCount
            // Converts the window from hours to milliseconds and adds it to the last refresh time;
            // for example, a 24-hour window gives 24*60*60*1000 = 86,400,000 ms after the refresh.
            val upOpenDoorTime = maxOpenDoorTime * 60 * 60 * 1000 + UpMillis
            val thisTimeMillis = System.currentTimeMillis()
            //离线开门次数
            return (thisTimeMillis < upOpenDoorTime && offlineOpenDoorCount < maxOpenDoorCount)
        }

        /**
         * 获取离线开门次数
         * */
        fun updateOpenDoorNum(viewModel: ViewModel) {
            // Stored values change only when the result has returncode 200200 and a non-null body;
            // any other code, or an error, leaves them as they were.
            viewModel.launchNetWork({
                val instances = OfflineOpenDoorRepository.instances
                instances.updateOfflineOpen(Api.getDelingParams(emptyMap()))
            }, success = { resul ->
                when (resul.returncode) {
                    200200 -> {
                        // Replaces both limits, stamps the refresh time as now and sets the count
                        // back to zero, so a new window opens with a full quota.
                        resul.body?.run {
                            //离线开门时效
                            SpConstant.maxOpenDoorTime = max_hour
                            //离线开门次数
                            SpConstant.maxOpenDoorCount = this.max_number
                            //最后一次更新的时间
                            SpConstant.lastUpadateTime = System.currentTimeMillis()
                            //每次更新之后当前离线次数为0
                            SpConstant.offlineOpenDoorCount = 0
                        }
                    }
                }
            }, error = { })
        }

        /**
         * 打开离线开门的提升的dialog
         * */
        fun showOfflineOpenDoorDialog(
            activity: FragmentActivity,
            viewModel: ViewModel
        ) {
            val dialog = OfflineOpenDoorDialog(viewModel)
            dialog.show(activity.supportFragmentManager, "OfflineOpenDoor")
        }
    }
}
