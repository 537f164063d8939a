/*
 * Receives platform scan results for a BleLollipopScanner and routes them by the scanner's
 * advertiserMode. In normal mode it passes the device and RSSI to onDeviceFound. In advertiser
 * mode it classifies the device and queues the whole ScanResult for the scanner's filter.
 */
package com.dl.bluelock.scan;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import java.util.List;

import com.dl.bluelock.util.BleLogger;
import com.dl.bluelock.vendor.VendorRegistry;

/**
 * BleLollipopScanner 的扫描回调
 */
public class BleScanCallback extends ScanCallback {

    public final BleLollipopScanner scanner;

    /**
     * 依赖注入获取BleLollipopScanner.
     *
     * @param scanner 扫面类
     */
    public BleScanCallback(BleLollipopScanner scanner) {
        super();
        this.scanner = scanner;
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        super.onBatchScanResults(results);
    }

    @Override
    public void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        BluetoothDevice device = result.getDevice();
        // Unnamed or empty-named devices are dropped before either route, so they never reach the
        // listener or the filter.
        if (device.getName() == null || device.getName().equals("")) {
            return;
        }
        int rssi = result.getRssi();
        BleLogger.debug("BluetoothTAG", "isAdvertiserCallback = " + scanner.advertiserMode + " name = " + result.getDevice().getName());
        if (!scanner.advertiserMode) {
            scanner.onDeviceFound(device, rssi);
        } else {
            int type = VendorRegistry.classifyDevice(device);
            BleLollipopScanner.notifyResult(scanner, result, type);
        }
    }
}
