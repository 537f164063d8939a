/*
 * Gives empty bodies to seven BleObserver callbacks (password change, config, disconnect, config
 * read, version read, scan end and service discovery), so a subclass overrides only the ones it
 * needs; any other BleObserver methods remain for subclasses to implement.
 */
package com.dl.bluelock.callback;

import com.dl.bluelock.observable.BleObserver;

public abstract class BlueLockPubCallBack implements BleObserver {

    @Override
    public void changePasswordCallBack(int statusInt) {

    }

    @Override
    public void configDeviceCallBack(int statusInt) {

    }

    @Override
    public void disconnectDeviceCallBack(int statusInt) {

    }

    @Override
    public void readDeviceConfigCallBack(int result, int openTime, int randomTime, int wiegandCardNoFlag, int mute, int lefthand) {

    }

    @Override
    public void readVerInfoCallBack(int result, String hwVer, String fwVer) {

    }

    @Override
    public void scanDeviceEndCallBack(int result) {

    }

    @Override
    public void servicesDiscoveredCallBack(int statusInt) {

    }
}
