/*
 * Static helpers an app calls to set up automatic door opening. One stores the key list as Gson
 * JSON through AutoOpenDoorStore. Another registers a low-power background BLE scan whose matches
 * start the app's foreground service through a PendingIntent. BaseBleAutoService reads the stored
 * list on every scan result, so the keys must be saved for a match to open anything.
 */
package com.dl.bluelock.auto;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.ParcelUuid;

import com.dl.bluelock.bean.KeyInfo;
import com.dl.bluelock.util.AutoOpenDoorStore;
import com.dl.bluelock.util.BleLogger;
import com.dl.bluelock.util.BluetoothUtils;
import com.dl.bluelock.util.Constants;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.RequiresApi;

public class BleAutoOpenDoorUtils {

    /*检测蓝牙是否打开*/
    public static boolean isBleEnabled(Context context) {
        return BluetoothUtils.isBluetoothEnabled(context);
    }

    //保存自动开门的钥匙列表，列表不能为空
    public static void setKeyInfoList(Context context, ArrayList<KeyInfo> list) {
        // A null list throws. An empty list is stored as [] and later makes the service log an
        // empty key list and return.
        if (list == null) {
            //输出Log调试
            BleLogger.error("BluetoothTAG", "设置自动开门的钥匙列表为空");
            throw new NullPointerException("设置自动开门的钥匙列表不能为空");
        }
        Gson gson = new Gson();
        String json = gson.toJson(list);
        //存储
        AutoOpenDoorStore.setAutoOpenDoorKey(context, json);
    }

    //开启服务扫描
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void startAutoOpenDoor(Context context, int requestCode) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = bluetoothManager.getAdapter();
        // With no adapter, or Bluetooth off, this throws, and no scan is registered.
        if (adapter == null || !adapter.isEnabled()) {
            //蓝牙未开启
            throw new RuntimeException("蓝牙未开启");
        }

        List<ScanFilter> scanFilters = new ArrayList<>();
        //设置扫描规则
        ScanFilter.Builder builder = new ScanFilter.Builder();
        // Only advertisements that carry the SCAN_FILTER_UUID service reach the PendingIntent.
        builder.setServiceUuid(ParcelUuid.fromString(Constants.SCAN_FILTER_UUID));
        scanFilters.add(builder.build());

        ScanSettings.Builder settingsBuilder = new ScanSettings.Builder();
        // Low-power mode keeps the background scan cheap. Aggressive matching and all-matches
        // callbacks deliver results after few sightings, each one as a separate service start.
        settingsBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER);
        settingsBuilder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
        settingsBuilder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        // Restricts the scan to legacy advertisements.
        settingsBuilder.setLegacy(true);

        ScanSettings settings = settingsBuilder.build();

        // The action is the package name plus .AUTO_OPENDOOR and is limited to this package. The
        // subclass service must declare a matching intent filter to be started.
        Intent intent = new Intent(context.getPackageName() + ".AUTO_OPENDOOR")
                .setPackage(context.getPackageName());
        // From Android 12 the PendingIntent must be mutable so the system can add the scan-result
        // extras. FLAG_UPDATE_CURRENT reuses the one PendingIntent for each requestCode.
        PendingIntent pendingIntent = PendingIntent.getForegroundService(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0));

        // Reset before scanning, because the service's Bluetooth-off receiver leaves this flag
        // false.
        BaseBleAutoService.bluetoothEnabled = true;
        BluetoothLeScanner bluetoothLeScanner = adapter.getBluetoothLeScanner();
        bluetoothLeScanner.startScan(scanFilters, settings, pendingIntent);
    }
}
