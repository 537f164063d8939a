/*
 * Scanner for API 23 and later that differs from its parent only in scan settings. It adds sticky
 * match mode and, from API 26, non-legacy scanning on all supported PHYs.
 */
package com.dl.bluelock.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * API 23 及以上的扫描，设置匹配模式
 */
public class BleMatchModeScanner extends BleLollipopScanner {

    /**
     * 设置手机蓝牙硬件对应的适配器
     *
     * @param context 安卓APP上下文
     */
    public BleMatchModeScanner(Context context) {
        super(context);
    }

    @Override
    @RequiresApi(api = 23)
    public ScanSettings buildScanSettings(BluetoothAdapter adapter) {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).setMatchMode(ScanSettings.MATCH_MODE_STICKY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // With legacy off, extended advertisements are reported too, and the PHY setting takes
            // effect.
            builder.setLegacy(false);
            builder.setPhy(ScanSettings.PHY_LE_ALL_SUPPORTED);
        }
        if (adapter.isOffloadedScanBatchingSupported()) {
            builder.setReportDelay(0l);
        }
        return builder.build();
    }
}
