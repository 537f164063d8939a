/*
 * Opens a GATT connection to the manager's device without auto-connect and stores the returned
 * handle in manager.gatt. From API 23 it asks for the LE transport explicitly; below that it uses
 * the platform default.
 */
package com.dl.bluelock.connection;

import android.bluetooth.BluetoothDevice;
import android.os.Build;

public class GattConnectTask implements Runnable {

    public final BleConnectionImpl manager;

    public GattConnectTask(BleConnectionImpl manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager.gatt =
                    manager.bluetoothDevice.connectGatt(manager.context, false, manager.gattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            manager.gatt = manager.bluetoothDevice.connectGatt(manager.context, false, manager.gattCallback);
        }
    }
}
