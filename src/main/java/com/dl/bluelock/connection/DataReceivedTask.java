/*
 * Hands one received payload, with the device type, to the connection's data listener. Listener
 * and device are read from owner.connection at the moment run executes, so they may differ from
 * when the task was created.
 */
package com.dl.bluelock.connection;

/**
 * 数据回调线程 Run.
 */
public class DataReceivedTask implements Runnable {

    public final BleConnectionImpl.BleGattCallback owner;
    public final byte[] value;
    public final String text;

    /**
     * temp is stored as value and value as text, and run passes them on in that order.
     */
    public DataReceivedTask(BleConnectionImpl.BleGattCallback owner, byte[] temp, String value) {
        this.owner = owner;
        this.value = temp;
        this.text = value;
    }

    @Override
    public void run() {
        // A data listener must be set before this runs.
        owner.connection.dataListener.onDataReceived(value, text, owner.connection.device.getDeviceType());
    }
}
