/*
 * Scans with BluetoothLeScanner using vendor scan filters and low-latency settings. Starting a
 * scan posts BleScanStartTask to the scan thread and schedules a timed stop. In normal mode,
 * BleScanCallback reports devices to the listener. In advertiser mode, it queues them here as
 * ScanResultTask, and a result the filter accepts ends the scan early.
 */
package com.dl.bluelock.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import java.util.List;

import com.dl.bluelock.util.BleLogger;
import com.dl.bluelock.vendor.VendorRegistry;

import androidx.annotation.RequiresApi;

/**
 * BLE scanner class for API level 21 and above.
 */
public class BleLollipopScanner extends BaseBleScanner {

    public ScanCallback scanCallback;
    public BluetoothLeScanner leScanner;
    public List<ScanFilter> filters;

    /**
     * 设置手机蓝牙硬件对应的适配器
     *
     * @param context 安卓APP上下文
     */
    public BleLollipopScanner(Context context) {
        super(context);
    }

    @Override
    @RequiresApi(api = 21)
    public void initScanner() {
        // getBluetoothLeScanner can return null while Bluetooth is off; BleScanStartTask retries
        // from the default adapter.
        this.leScanner = adapter.getBluetoothLeScanner();
        this.scanCallback = new BleScanCallback(this);
        this.filters = VendorRegistry.buildScanFilters();
    }

    @Override
    @RequiresApi(api = 21)
    public void startAdvertiserScan(int scanDurationMills) {
        startScanWithMode(scanDurationMills, true);
    }

    @RequiresApi(api = 21)
    public void startScanWithMode(final int scanDurationMills, boolean advertiserMode) {
        // The mode is set even when the start is ignored, so it also changes how results from a
        // scan already running are handled.
        this.advertiserMode = advertiserMode;
        if (adapter.isEnabled() && !scanning) {
            scanning = true;
            handler.post(new BleScanStartTask(this));
            // Example: startScan(10000) starts now and posts a ScanStopTask that stops the scan
            // and calls onScanStop 10 s later.
            stopScan(scanDurationMills);
        }
    }

    @Override
    @RequiresApi(api = 21)
    public void startScan(final int scanDurationMills) {
        startScanWithMode(scanDurationMills, false);
    }

    @Override
    @RequiresApi(api = 21)
    public void stopScan() {
        // A running scan is marked stopped even with Bluetooth off, which has ended it already;
        // only an enabled adapter is asked to stop it.
        if (scanning) {
            scanning = false;
            if (adapter.isEnabled()) {
                leScanner.stopScan(scanCallback);
                BleLogger.debug("BluetoothTAG", "停止扫描");
            }
        }
    }

    private void postResult(ScanResult result, int type) {
        // Moves the filter check off the platform callback thread onto the scan thread, in order
        // with the start and stop tasks.
        handler.post(new ScanResultTask(this, result, type));
    }

    public static void notifyResult(BleLollipopScanner scanner, ScanResult result, int type) {
        scanner.postResult(result, type);
    }

    public BluetoothLeScanner getLeScanner() {
        return leScanner;
    }

    public void setLeScanner(BluetoothLeScanner leScanner) {
        this.leScanner = leScanner;
    }

    @RequiresApi(api = 21)
    public ScanSettings buildScanSettings(BluetoothAdapter adapter) {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        if (adapter.isOffloadedScanBatchingSupported()) {
            // A report delay of 0 delivers each result immediately instead of in batches.
            builder.setReportDelay(0l);
        }
        return builder.build();
    }

    public List<ScanFilter> getFilters() {
        return filters;
    }

    public ScanCallback getScanCallback() {
        return scanCallback;
    }
}
