/*
 * Loads the signed-in user's keys for one area and opens a door for a chosen key. getKeyInfos
 * sends the stored userId and the areaId, then turns the reply into an empty, success, other or
 * error state on keyInfoList. openDoorByList checks the key first, then takes one of two paths.
 * Keys that pass the network check go to OpenDoorRepository, and the outcome is posted as an Event
 * on networkOpenDoorResult. All other keys go through the shared OpenDoorUtil, once the open-door
 * conditions pass.
 */
package app.propertykeys

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.app.Activity
import android.content.Context
import app.crypto.Event
import app.crypto.OpenDoorHelper
import app.ext.launchNetWork
import com.dl.bluelock.OpenDoorUtil
import com.dl.bluelock.bean.KeyInfo
import doormanager.app.ideling.com.base.DLApplication
import doormanager.app.ideling.com.data.SpConstant
import doormanager.app.ideling.com.data.repository.OpenDoorRepository
import doormanager.app.ideling.com.data.repository.PropertyKeyListRepository
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.Resource
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_OK
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_UNLOGIN

class PropertyKeyListViewModel(private val repository: PropertyKeyListRepository) : ViewModel() {

    val keyInfoList: MutableLiveData<Resource<ArrayList<KeyInfo>>> = MutableLiveData()

    /**
     * Built from the application context, so it does not keep a reference to the activity passed
     * to openDoorByList.
     */
    private val mOpenDoorUtils: OpenDoorUtil = OpenDoorUtil.getInstance(DLApplication.mContext)

    private val _networkOpenDoorResult = MutableLiveData<Event<Resource<KeyInfo>>>()
    /**
     * Only this read-only view is exposed; the ViewModel alone writes to the private
     * MutableLiveData above.
     */
    val networkOpenDoorResult: LiveData<Event<Resource<KeyInfo>>> = _networkOpenDoorResult


    fun getKeyInfos(context: Context, areaId: Int) {
        launchNetWork({
            val map = mapOf(
                "userId" to SpConstant.userId,
                "areaId" to areaId
            )
            val params = Api.getDelingParams(map)
            this.repository.getMyKeyList(params)
        }, success = {
            // 200200: key list returned, 200501: leave for the login flow, anything else fails
            when (it.returncode) {
                RETURN_OK -> {
                    val list = it.body
                    // A null body and an empty list both become Resource.empty, so observers never
                    // get a success holding no keys.
                    if (list.isNullOrEmpty())
                        keyInfoList.value = Resource.empty()
                    else
                        keyInfoList.value = Resource.success(list)
                }
                RETURN_UNLOGIN -> {
                    keyInfoList.value = Resource.other(it.returnmessage)
                    // The context is cast to Activity, so a non-Activity context here throws
                    // ClassCastException.
                    DLApplication.restartToLogin(context as Activity)
                }
                else -> throw Exception("")
            }
        }, error = {
            keyInfoList.value = Resource.error(it)
        })
    }

    fun openDoorByList(activity: FragmentActivity, keyInfo: KeyInfo) {
        // Only an exactly empty pid or lock_id stops here; any other value goes on to the open
        // checks.
        if (keyInfo.pid.equals("") || keyInfo.lock_id.equals("")) return
        // network keys are opened through the server, the rest over bluetooth
        if (OpenDoorHelper.checkNetworkOpenDoor(keyInfo)) {
            val pid = keyInfo.pid
            val password = keyInfo.getOpenDoorLockId(1)
            launchNetWork({
                OpenDoorRepository.instances.networkOpenDoor(pid, password)
            }, {
                // Loading is posted first, so observers see that state before the result arrives.
                _networkOpenDoorResult.value = Event(Resource.loading())
            }, {
                // A result of 0 means success; any other result and the error callback both post
                // other with the key, so the UI can tell which key failed.
                if (it.result == 0) {
                    _networkOpenDoorResult.value = Event(Resource.success(keyInfo))
                } else {
                    _networkOpenDoorResult.value = Event(Resource.other("", keyInfo))
                }
            }, {
                _networkOpenDoorResult.value = Event(Resource.other("", keyInfo))
            })
            return
        }
        // When the conditions fail, this path posts nothing to any LiveData.
        if (!OpenDoorHelper.checkOpenDoorCondition(activity, this)) {
            return
        }
        mOpenDoorUtils.openTheDoorByList(keyInfo)
    }
}
