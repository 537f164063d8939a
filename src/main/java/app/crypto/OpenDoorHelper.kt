/*
 * Checks the conditions needed before a door is opened and shows the matching prompt when one of
 * them fails. It also keeps the key list in SpConstant and in the OpenDoorUtil singleton in step.
 * checkOpenDoorCondition runs its checks in a fixed order: Bluetooth, location permission, offline
 * quota, then location providers. It stops at the first check that fails, after that check's
 * dialog or permission request. refreshKeyInfoList stores keys as Gson JSON and passes the same
 * list to OpenDoorUtil. checkNetworkOpenDoor decides whether a key can be opened over the network.
 */
package app.crypto

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.provider.Settings

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

import com.dl.bluelock.OpenDoorUtil
import com.dl.bluelock.bean.KeyInfo
import com.google.gson.Gson

import doormanager.app.ideling.com.base.DLApplication
import doormanager.app.ideling.com.data.SpConstant
import doormanager.app.ideling.com.http.callback.NetworkObserver

import pub.devrel.easypermissions.EasyPermissions

class OpenDoorHelper {
    companion object {
        /**
         * 链接库密钥列表
         * */
        fun refreshKeyInfoList(list: ArrayList<KeyInfo>?) {
            // A null or empty list clears both the stored JSON and the in-memory key list, so no
            // old keys remain in either place.
            if (list == null || list.isEmpty()) {
                SpConstant.keyInfos = ""
                OpenDoorUtil.getInstance(DLApplication.mContext).myKeys = arrayListOf()
            } else {
                // The JSON string is what gets persisted, while OpenDoorUtil receives the list
                // object itself.
                val keyInfoList = Gson().toJson(list)
                SpConstant.keyInfos = keyInfoList
                OpenDoorUtil.getInstance(DLApplication.mContext).myKeys = list
            }

        }


        /**
         * GpsRequestCode is sent with the location permission request.
         * OpenDoorPermissionsRequestCode is used when the Bluetooth settings screen is opened for
         * a result.
         */
        val GpsRequestCode: Int = 11
        val OpenDoorPermissionsRequestCode: Int = 22
        private val permissionLists = arrayOf<String>(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        /**
         * 是否支持网络开门
         * */
        fun checkNetworkOpenDoor(keyInfo: KeyInfo): Boolean {
            // A key counts as network-capable if classifyid is 3 or its model does not start with
            // "A". A null model can qualify only through classifyid. Network availability must
            // also be true. For example, model "B1" with classifyid 1 passes, and "A2" with
            // classifyid 3 also passes.
            val isNetworkClassify = keyInfo.classifyid == 3
            var isNetworkModel = false
            keyInfo.model?.run {
                isNetworkModel = !startsWith("A")
            }
            val isNetWorkAvailable = NetworkObserver.isAvailable()
            return (isNetworkModel || isNetworkClassify) && isNetWorkAvailable
        }

        /**
         * BLE未开启提示
         * */
        fun showBleDialog(context: Context) {
            // The settings screen opens only when the context is an Activity; otherwise the button
            // does nothing. The dialog cannot be cancelled, so the user must pick a button, and
            // "later" just closes it.
            AlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage("亲,请打开蓝牙哦！")
                .setPositiveButton("打开蓝牙") { dialog, which ->
                    (context as? Activity)?.startActivityForResult(
                        Intent(Settings.ACTION_BLUETOOTH_SETTINGS),
                        OpenDoorPermissionsRequestCode
                    )
                }
                .setNegativeButton("稍后打开") { dialog, which ->
                }
                .setCancelable(false)
                .create()
                .show()
        }

        /**
         * GPS未开启提示
         * */
        fun showGpsDialog(context: Context) {
            // Opens location settings with startActivity, so no result comes back to the caller.
            AlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage("亲,打开定位才能摇一摇哦！")
                .setPositiveButton("打开定位") { dialog, which ->
                    context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
                .setNegativeButton("稍后打开") { dialog, which ->
                }
                .setCancelable(false)
                .create()
                .show()
        }

        /**
         * 检查GPS信位服务是否开启
         * */
        fun isOpenGps(context: Context): Boolean {
            //判断是否开启GPS
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            // Returns true only when both the network provider and the GPS provider are enabled.
            if (!networkEnabled || !gpsEnabled) {
                return false
            } else return true
        }

        /**
         * 检查GPS权限是否获取到
         * */
        fun checkLocationPermissions(context: Context): Boolean {
            //更新定位权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Below API 23, permissions are granted at install, so the check counts as passed.
                // If permissions are missing, both are requested and false is returned right away;
                // the user's answer arrives later through the Activity's permission callback.
                // False is also returned when the context is not an Activity and no request is
                // made.
                val permissionsGranted = EasyPermissions.hasPermissions(context, *permissionLists)
                if (!permissionsGranted) {
                    (context as? Activity)?.requestPermissions(
                        permissionLists,
                        GpsRequestCode
                    )
                    return false
                }
            }
            return true
        }

        /**
         * 检测开门的必备条件是否满足
         * */
        fun checkOpenDoorCondition(
            activity: FragmentActivity,
            viewModel: ViewModel
        ): Boolean {
            //蓝牙是否打开
            val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
            // A null adapter, meaning no Bluetooth on the device, is handled the same as Bluetooth
            // being switched off.
            if (defaultAdapter?.isEnabled != true) {
                showBleDialog(activity)
                return false
            }
            //是否有开门权限
            if (!checkLocationPermissions(activity)) {
                return false
            }
            //离线开门次数
            if (!OfflineOpenDoorUnit.checkOfflineOpenDoorInfo()) {
                // Shown when the window has expired or the offline count has reached its limit.
                OfflineOpenDoorUnit.showOfflineOpenDoorDialog(activity, viewModel)
                return false
            }
            //检查GPS信号
            if (!isOpenGps(activity)) {
                showGpsDialog(activity)
                return false
            }
            // Reached only when all four checks pass.
            return true
        }
    }
}
