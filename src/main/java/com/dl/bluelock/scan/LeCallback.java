package com.dl.bluelock.scan;

import android.bluetooth.BluetoothAdapter;

/**
 * 扫面解析回调
 */
public class LeCallback implements BluetoothAdapter.LeScanCallback {

    public final LeScanner scanner;

    /**
     * 依赖注入获取LeScanner.
     *
     * @param scanner 扫面类
     */
    public LeCallback(LeScanner scanner) {
        this.scanner = scanner;
    }

    /**
     * @param device     BluetoothDevice
     * @param rssi       当前信号
     * @param scanRecord byte[] BluetoothLE 扫面数据
     */
    @Override
    public void onLeScan(final android.bluetooth.BluetoothDevice device, int rssi, byte[] scanRecord) {
        scanner.onDeviceFound(device, rssi);
    }

}
