/*
 * Keeps a list of BleObserver instances and sends each kind of BLE result to all of them. Every
 * notify method copies the list while holding the registry lock and then calls observers outside
 * the lock. An observer can therefore register or unregister during a callback without changing
 * the current round. Delivery goes from the last registered observer to the first.
 */
package com.dl.bluelock.observable;

import com.dl.bluelock.bean.AdvertiserResult;
import com.dl.bluelock.bean.LEDevice;

import java.util.Vector;

/**
 * 蓝牙回调函数
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class BleObserverRegistry {
    // Vector is synchronized on its own, but register also locks on this, so its contains-then-add
    // check cannot interleave with another register.
    public Vector<BleObserver> obs = null;

    public BleObserverRegistry() {
        obs = new Vector();
    }

    public void notifyScanDevice(LEDevice device, int resultCode, int rssi) {
        Object[] var;
        synchronized (this) {
            // The loop iterates this array, not the live Vector, so callbacks see a fixed set of
            // observers.
            var = obs.toArray();
        }
        // Iteration is reversed: with A then B registered, B is called first. An exception thrown
        // by an observer stops delivery to the observers before it in the list.
        for (int i = var.length - 1; i >= 0; i--) {
            ((BleObserver) var[i]).scanDeviceCallBack(device, resultCode, rssi);
        }
    }

    public void notifyConnectDevice(int statusint) {
        Object[] var;
        synchronized (this) {
            var = obs.toArray();
        }
        for (int i = var.length - 1; i >= 0; i--) {
            ((BleObserver) var[i]).connectDeviceCallBack(statusint);
        }
    }

    public void notifyDisconnectDevice(int statusint) {
        Object[] var;
        synchronized (this) {
            var = obs.toArray();
        }

        for (int i = var.length - 1; i >= 0; i--) {
            ((BleObserver) var[i]).disconnectDeviceCallBack(statusint);
        }
    }

    public void notifyServicesDiscovered(int statusint) {
        Object[] var;
        synchronized (this) {
            var = obs.toArray();
        }

        for (int i = var.length - 1; i >= 0; i--) {
            ((BleObserver) var[i]).servicesDiscoveredCallBack(statusint);
        }

    }

    public void notifyOpenCloseDevice(int opencloseStatusInt) {
        Object[] var;
        synchronized (this) {
            var = this.obs.toArray();
        }

        for (int i = var.length - 1; i >= 0; i--) {
            ((BleObserver) var[i]).openCloseDeviceCallBack(opencloseStatusInt);
        }
    }

    // Routes to the AdvertiserResult overload of openCloseDeviceCallBack rather than the status
    // one.
    public void notifyOpenCloseAdvertiser(AdvertiserResult advertiserResult) {
        Object[] var;
        synchronized (this) {
            var = this.obs.toArray();
        }

        for (int i = var.length - 1; i >= 0; i--) {
            ((BleObserver) var[i]).openCloseDeviceCallBack(advertiserResult);
        }
    }

    public void notifyChangePassword(int statusInt) {
        Object[] var;
        synchronized (this) {
            var = this.obs.toArray();
        }

        for (int i = var.length - 1; i >= 0; i--) {
            ((BleObserver) var[i]).changePasswordCallBack(statusInt);
        }
    }

    public void notifyConfigDevice(int cmdStatusInt) {
        Object[] var;
        synchronized (this) {
            var = this.obs.toArray();
        }

        for (int i = var.length - 1; i >= 0; i--) {
            ((BleObserver) var[i]).configDeviceCallBack(cmdStatusInt);
        }
    }

    public void notifyReadDeviceConfig(int result, int openTime, int randomTime, int wiegandCardNoFlag, int mute, int lefthand) {
        Object[] var;
        synchronized (this) {
            var = this.obs.toArray();
        }
        for (int i = var.length - 1; i >= 0; i--) {
            ((BleObserver) var[i]).readDeviceConfigCallBack(result, openTime, randomTime, wiegandCardNoFlag, mute, lefthand);
        }
    }

    public void notifyReadVerInfo(int resultInt, String hwVer, String fwVer) {
        Object[] var;
        synchronized (this) {
            var = this.obs.toArray();
        }
        for (int i = var.length - 1; i >= 0; i--) {
            ((BleObserver) var[i]).readVerInfoCallBack(resultInt, hwVer, fwVer);
        }
    }

    public void notifyScanEnd(int resultInt) {
        Object[] var;
        synchronized (this) {
            var = this.obs.toArray();
        }
        for (int i = var.length - 1; i >= 0; i--) {
            ((BleObserver) var[i]).scanDeviceEndCallBack(resultInt);
        }
    }

    // Null is rejected with NullPointerException. An observer already present (by equals) is not
    // added again, so each one is notified once per event.
    public synchronized void register(BleObserver obj) {
        if (obj == null) {
            throw new NullPointerException();
        } else {
            if (!this.obs.contains(obj)) {
                this.obs.addElement(obj);
            }

        }
    }

    // Removing an absent observer does nothing. A round already in progress still calls a removed
    // observer, because it works from a copy.
    public synchronized void unregister(BleObserver obj) {
        this.obs.removeElement(obj);
    }

    public synchronized void unregisterAll() {
        this.obs.removeAllElements();
    }

    public synchronized int count() {
        return this.obs.size();
    }
}
