/*
 * Runnable posted to the main looper when Bluetooth turns off. It stops the receiver's enclosing
 * service entirely, whatever the start id.
 */
package com.dl.bluelock.auto;

public class StopServiceTask implements Runnable {
    public final BaseBleAutoService.BluetoothStateReceiver receiver;

    public StopServiceTask(BaseBleAutoService.BluetoothStateReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.getService().stopSelf();
    }
}
