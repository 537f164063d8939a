/*
 * Callback contract for BLE results. Scanning, connection, service discovery, disconnection,
 * open/close, password change, configuration, and version and config reads each report through
 * their own method.
 */
package com.dl.bluelock.observable;

import com.dl.bluelock.bean.AdvertiserResult;
import com.dl.bluelock.bean.LEDevice;

/**
 * 蓝牙 RX 结果回调
 */
public interface BleObserver {
    void scanDeviceCallBack(LEDevice device, int resultCode, int rssi);

    void connectDeviceCallBack(int statusInt);

    void servicesDiscoveredCallBack(int statusInt);

    void disconnectDeviceCallBack(int statusInt);

    void openCloseDeviceCallBack(int opencloseStatusInt);

    /**
     * Overload of the status variant, used for advertiser-based open/close results.
     */
    void openCloseDeviceCallBack(AdvertiserResult advertiserResult);

    void changePasswordCallBack(int statusInt);

    void configDeviceCallBack(int statusInt);

    void scanDeviceEndCallBack(int result);

    void readVerInfoCallBack(int result, String hwVer, String fwVer);

    void readDeviceConfigCallBack(int result, int openTime, int randomTime, int wiegandCardNoFlag, int mute, int lefthand);
}
