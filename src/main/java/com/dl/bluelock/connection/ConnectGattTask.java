/*
 * Opens the GATT connection on the connection's handler thread and stores the returned
 * BluetoothGatt in connection.gatt, so gatt stays null until this task runs. It connects directly
 * rather than auto-connecting, and on API 23 and later it asks for the LE transport.
 */
package com.dl.bluelock.connection;

import android.bluetooth.BluetoothDevice;
import android.os.Build;

/**
 * Establish GATT connection runnable
 */
public class ConnectGattTask implements Runnable {

    public final BleConnectionImpl connection;

    public ConnectGattTask(BleConnectionImpl connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connection.gatt = connection.bluetoothDevice.connectGatt(connection.context, false, connection.gattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            connection.gatt = connection.bluetoothDevice.connectGatt(connection.context, false, connection.gattCallback);
        }
    }
}
