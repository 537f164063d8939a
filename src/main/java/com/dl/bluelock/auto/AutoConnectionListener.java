/*
 * Forwards BLE connection events for BaseBleAutoService to the service's main-looper callback
 * handler. The int result is boxed into obj as an Integer, which CallbackHandler unboxes. On a
 * disconnect, and on a service-discovery result of -6, it first clears the service's opening flag
 * and its pending timeout.
 */
package com.dl.bluelock.auto;

import android.os.Message;
import com.dl.bluelock.util.Constants;

import com.dl.bluelock.connection.BleConnectionImpl;

public class AutoConnectionListener implements BleConnectionImpl.ConnectionListener {

    public final BaseBleAutoService service;

    public AutoConnectionListener(BaseBleAutoService autoService) {
        this.service = autoService;
    }

    @Override
    public void onServicesDiscovered(int result) {
        // The service documents -6 as the timeout result. Releasing opening here lets the next
        // scan result start a new attempt.
        if (result == -6) {
            BaseBleAutoService.resetOpening(service);
        }
        Message message = BaseBleAutoService.getCallbackHandler(service).obtainMessage(Constants.MESSAGE_DISCOVERED_SERVICES);
        message.obj = result;
        BaseBleAutoService.getCallbackHandler(service).sendMessage(message);
    }

    @Override
    public void onConnected(int result) {
        Message message = BaseBleAutoService.getCallbackHandler(service).obtainMessage(Constants.MESSAGE_CONNECTION);

        message.obj = result;
        BaseBleAutoService.getCallbackHandler(service).sendMessage(message);
    }

    @Override
    public void onDisconnected(int result) {
        // The reset happens before posting, so a new open attempt can begin even before the main
        // looper handles the disconnect message.
        BaseBleAutoService.resetOpening(service);
        Message message = BaseBleAutoService.getCallbackHandler(service).obtainMessage(Constants.MESSAGE_DISCONNECTION);

        message.obj = result;
        BaseBleAutoService.getCallbackHandler(service).sendMessage(message);
    }
}
