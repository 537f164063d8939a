/*
 * Scanner for APIs below 21, using BluetoothAdapter LE scanning with a LeCallback that reports
 * every device found. Starting a scan posts LeScanStartTask and schedules a timed stop. Advertiser
 * scanning does nothing here.
 */
package com.dl.bluelock.scan;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

/**
 * LeScanner targets Android SDK versions below SDK-21
 */
public class LeScanner extends BaseBleScanner {
    public BluetoothAdapter.LeScanCallback leCallback;

    /**
     * 设置手机蓝牙硬件对应的适配器
     *
     * @param context 安卓APP上下文
     */
    public LeScanner(Context context) {
        super(context);
    }

    /**
     * 扫面解析回调
     */
    @Override
    public void initScanner() {
        leCallback = new LeCallback(this);
    }

    /**
     * 开始蓝牙扫描
     */
    @Override
    public void startScan(final int scanDurationMills) {
        if (adapter.isEnabled() && !scanning) {
            scanning = true;
            handler.post(new LeScanStartTask(this));
            stopScan(scanDurationMills);
        }

    }

    @Override
    public void startAdvertiserScan(final int scanDurationMills) {
        // no op
    }

    @Override
    public void stopScan() {
        // The flag is cleared even with Bluetooth off, so a later startScan can begin again.
        if (scanning) {
            scanning = false;
            if (adapter.isEnabled()) {
                adapter.stopLeScan(leCallback);
            }
        }
    }

    public BluetoothAdapter.LeScanCallback getCallback() {
        return leCallback;
    }

}
