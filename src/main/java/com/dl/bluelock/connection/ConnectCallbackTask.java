/*
 * Carries one GATT connection-state change (status and new state) and, when run, passes both
 * values unchanged to the owning callback's connection through onConnectionStateChanged.
 */
package com.dl.bluelock.connection;

/**
 * 连接回调线程 Run.
 */
public class ConnectCallbackTask implements Runnable {

    public final BleConnectionImpl.BleGattCallback owner;
    public final int status;
    public final int newState;

    public ConnectCallbackTask(BleConnectionImpl.BleGattCallback owner, int status, int newState) {
        this.owner = owner;
        this.status = status;
        this.newState = newState;
    }

    @Override
    public void run() {
        owner.connection.onConnectionStateChanged(status, newState);
    }
}
