/*
 * Receives advertising outcomes from BleAdvertiser and writes each one to the warn log under the
 * BluetoothTAG tag. The failure message includes the numeric error code.
 */
package com.dl.bluelock;

import advertising.BleAdvertiser;

import com.dl.bluelock.util.BleLogger;

public class AdvertiseCallbackLogger implements BleAdvertiser.AdvertiseListener {

    public final BlueLockPub pub;

    public AdvertiseCallbackLogger(BlueLockPub pub) {
        this.pub = pub;
    }

    @Override
    public void onAdvertiseSuccess() {
        BleLogger.warn("BluetoothTAG", "开启Ble广播成功");
    }

    @Override
    public void onAdvertiseFailure(int errorCode) {
        BleLogger.warn("BluetoothTAG", "开启Ble广播失败. errorCode = " + errorCode);
    }

    @Override
    public void onAdvertiseFinished() {
        // The finished callback is logged as the device not supporting door opening by
        // advertising.
        BleLogger.warn("BluetoothTAG", "改设备不支持广播开门");

    }
}
