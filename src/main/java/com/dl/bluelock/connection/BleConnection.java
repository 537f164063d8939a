package com.dl.bluelock.connection;

import com.dl.bluelock.bean.LEDevice;

/**
 * In the shown implementation, status codes follow BluetoothGatt, where GATT_SUCCESS means
 * success. connect returns before the link exists.
 */
public interface BleConnection {
    /**
     * connects to a device.
     *
     * @param device the device to connect
     */
    void connect(LEDevice device);

    /**
     * Writes data to the lock.
     *
     * @param hexStr The hexadecimal command string.
     */
    void writeData(String hexStr);

    /**
     * disconnects {@link BluetoothGatt#disconnect()} then {@link BluetoothGatt#close()} and {@code null}s the internal reference.
     */
    void closeConnection();

    /**
     * Handles a GATT connection state change.
     **/
    void onConnectionStateChanged(int status, int newState);

    /**
     * Handles the result of GATT service discovery.
     */
    void onServicesDiscovered(int status);
}
