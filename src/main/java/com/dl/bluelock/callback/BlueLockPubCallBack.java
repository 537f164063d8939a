package com.dl.bluelock.callback;

import com.dl.bluelock.observable.BleObserver;

/**
 * Supplies empty bodies for these BleObserver callbacks, so subclasses override only the events
 * they handle. Any other BleObserver methods are left to subclasses.
 */
public abstract class BlueLockPubCallBack implements BleObserver {

    @Override
    public void changePasswordCallBack(int i) {

    }

    @Override
    public void configDeviceCallBack(int i) {

    }

    @Override
    public void disconnectDeviceCallBack(int i) {

    }

    @Override
    public void readDeviceConfigCallBack(int i, int a, int b, int c, int d, int e) {

    }

    @Override
    public void readVerInfoCallBack(int i, String s, String s1) {

    }

    @Override
    public void scanDeviceEndCallBack(int i) {

    }

    @Override
    public void servicesDiscoveredCallBack(int i) {

    }
}
