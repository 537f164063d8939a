package com.dl.bluelock.connection;

/**
 * 结果回调线程 Run.
 */
public class ResultCallbackTask implements Runnable {

    public final BleConnectionImpl.BleGattCallback owner;
    public final int status;

    /**
     * Forwards the service discovery status, unchanged, to the owning connection's
     * onServicesDiscovered.
     */
    public ResultCallbackTask(BleConnectionImpl.BleGattCallback owner, int status) {
        this.owner = owner;
        this.status = status;
    }

    @Override
    public void run() {
        owner.connection.onServicesDiscovered(status);
    }
}
