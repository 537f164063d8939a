/*
 * Drives door opening from the home screen. A tap or an automatic scan opens over Bluetooth. A key
 * picked from the list opens over the network if it is a networked key, otherwise over Bluetooth.
 * The saved keys also feed background auto-opening. Bluetooth results arrive through the lock
 * library callback registered in init and removed in onCleared; they go to openDoorStatus and into
 * local records. Network results go to keyInfo.
 */
package doormanager.app.ideling.com.viewmodels.home

import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.crypto.Event
import app.crypto.OpenDoorHelper
import app.ext.launchDatabase
import app.ext.launchNetWork
import app.manager.UserInfoManager
import com.dl.bluelock.OpenDoorUtil
import com.dl.bluelock.auto.BleAutoOpenDoorUtils
import com.dl.bluelock.bean.KeyInfo
import com.dl.bluelock.bean.LEDevice
import com.dl.bluelock.OpenDoorStatus
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import doormanager.app.ideling.com.base.DLApplication
import doormanager.app.ideling.com.data.SpConstant
import doormanager.app.ideling.com.data.db.entity.OpenDoorRecord
import doormanager.app.ideling.com.data.repository.OpenDoorRecordRepository
import doormanager.app.ideling.com.data.repository.OpenDoorRepository
import doormanager.app.ideling.com.data.repository.RecentKeyInfoRepository
import doormanager.app.ideling.com.http.Resource

class OpenDoorViewModel(
    private val repository: OpenDoorRepository,
    private val openDoorRecordRepository: OpenDoorRecordRepository,
    recentKeyInfoRepository: RecentKeyInfoRepository
) : ViewModel(), OpenDoorUtil.IOpenDoorCallBack {

    private val openDoorUtil = OpenDoorUtil.getInstance(DLApplication.mContext)
    //网络开门结果
    val keyInfo = MutableLiveData<Event<Resource<KeyInfo>>>()
    //最近使用的钥匙
    val keyInfoList = recentKeyInfoRepository.getRecentKeyInfoLiveData()
    //蓝牙开门状态
    val openDoorStatus = MutableLiveData<Resource<Int>>()

    init {
        openDoorUtil.setOpenDoorCallBack(this)
    }

    /**
     * Both Bluetooth entry points start only when checkOpenDoorCondition returns true; they differ
     * only in which library call they make.
     */
    fun openDoor(activity: FragmentActivity) {
        if (OpenDoorHelper.checkOpenDoorCondition(activity, this)) openDoorUtil.openTheDoorByClick()
    }

    fun autoOpenDoor(activity: FragmentActivity) {
        if (OpenDoorHelper.checkOpenDoorCondition(activity, this)) openDoorUtil.openTheDoorByAuto()
    }

    /**
     * 钥匙列表开门：联网门走网络，其它走蓝牙
     */
    fun openDoorByList(activity: FragmentActivity, key: KeyInfo) {
        // A key that is not networked takes the Bluetooth list path and returns here, so the
        // request below runs only for networked keys.
        if (!OpenDoorHelper.checkNetworkOpenDoor(key)) {
            if (OpenDoorHelper.checkOpenDoorCondition(activity, this)) openDoorUtil.openTheDoorByList(key)
            return
        }
        // The key is posted in every outcome. A result of 0 posts success; any other result, or a
        // failed call, posts other with an empty message.
        launchNetWork(
            request = { repository.networkOpenDoor(key.pid, key.getOpenDoorLockId(1)) },
            startAction = { keyInfo.value = Event(Resource.loading()) },
            success = { keyInfo.value = Event(if (it.result == 0) Resource.success(key) else Resource.other("", key)) },
            error = { keyInfo.value = Event(Resource.other("", key)) }
        )
    }

    /**
     * 把保存的钥匙交给开门库，开启靠近开门时也交给后台自动开门
     */
    fun refreshKeyInfoList() {
        // Turns the saved JSON into the library's key list; if parsing returns null, the list is
        // empty.
        openDoorUtil.myKeys = Gson().fromJson<ArrayList<KeyInfo>>(SpConstant.keyInfos, object : TypeToken<ArrayList<KeyInfo>>() {}.type) ?: arrayListOf()
        // Starts auto-open only when the setting is on, the device runs Android 8.0 or later,
        // Bluetooth is enabled and at least one key exists. It receives a copy of the list.
        if (SpConstant.autoOpenDoor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && openDoorUtil.isBleEnabled && openDoorUtil.myKeys.isNotEmpty()) {
            BleAutoOpenDoorUtils.setKeyInfoList(DLApplication.mContext, ArrayList(openDoorUtil.myKeys))
            BleAutoOpenDoorUtils.startAutoOpenDoor(DLApplication.mContext, 1088)
        }
    }

    fun saveRecord(record: OpenDoorRecord) {
        launchDatabase { openDoorRecordRepository.insertOpenDoorRecord(record) }
    }

    override fun onOpening(param: Int, openDoorPid: String?) {
        when (param) {
            OpenDoorStatus.SCAN_START -> openDoorStatus.value = Resource.loading()
            OpenDoorStatus.OPEN_SUCCESS -> {
                //离线开门次数
                SpConstant.offlineOpenDoorCount += 1
                openDoorStatus.value = Resource.success(OpenDoorStatus.OPEN_SUCCESS, "开门成功！")
                saveBleRecord(openDoorPid, "开门成功", 1)
            }
            OpenDoorStatus.OPEN_COMPLETE -> {}
            else -> {
                // Every other status posts other with the pid as its message; only a failure or a
                // wrong password is recorded.
                openDoorStatus.value = Resource.other(openDoorPid)
                if (param == OpenDoorStatus.OPEN_FAILURE || param == OpenDoorStatus.OPEN_WRONG_PASSWORD) saveBleRecord(openDoorPid, "开门失败", 0)
            }
        }
    }

    private fun saveBleRecord(pid: String?, msg: String, state: Int) {
        // Finds the opened key by pid in the saved keys, falling back to the library's current
        // key; if neither exists, no record is written.
        val key = openDoorUtil.myKeys.firstOrNull { it.pid == pid } ?: openDoorUtil.openDoorKeyInfo ?: return
        val userInfo = UserInfoManager.getUserInfo()
        // Stores the time as epoch milliseconds in text; state is 1 on success and 0 on failure,
        // as the two callers pass it.
        saveRecord(OpenDoorRecord(userInfo.userId, userInfo.name ?: "", userInfo.phone, System.currentTimeMillis().toString(),
            key.pid, key.areaid, key.gateid, 1, msg, state, 0, 3))
    }

    override fun onScanning(led: LEDevice?, resultCode: Int, realRSSI: Int) {
    }

    override fun onCleared() {
        openDoorUtil.removeOpenDoorCallBack(this)
    }
}
