/*
 * Starts service discovery on the current gatt when it runs; if the connection was closed during
 * the delay, it does nothing.
 */
package com.dl.bluelock.connection;

/**
 * Service discovery operation
 */
public class ServiceDiscoveryTask implements Runnable {

    public final BleConnectionImpl connection;

    public ServiceDiscoveryTask(BleConnectionImpl connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        if (connection.gatt != null) {
            connection.gatt.discoverServices();
        }
    }

}
