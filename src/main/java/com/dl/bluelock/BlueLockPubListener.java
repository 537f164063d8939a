package com.dl.bluelock;

import android.os.Message;
import com.dl.bluelock.util.Constants;

import com.dl.bluelock.connection.BleConnectionImpl;

/**
 * Relays connection events to the BlueLockPub handler so they run on its looper. Codes: 18
 * connected, 19 services discovered, 20 disconnected. The int result is carried in arg1.
 */
public class BlueLockPubListener implements BleConnectionImpl.ConnectionListener {
    public final BlueLockPub pub;

    public BlueLockPubListener(BlueLockPub pub) {
        this.pub = pub;
    }

    @Override
    public void onServicesDiscovered(int result) {
        Message message = pub.handler.obtainMessage(Constants.MESSAGE_DISCOVERED_SERVICES);
        message.arg1 = result;
        pub.handler.sendMessage(message);
    }

    @Override
    public void onConnected(int result) {
        Message message = pub.handler.obtainMessage(Constants.MESSAGE_CONNECTION);
        message.arg1 = result;
        pub.handler.sendMessage(message);
    }

    @Override
    public void onDisconnected(int result) {
        Message message = pub.handler.obtainMessage(Constants.MESSAGE_DISCONNECTION);
        message.arg1 = result;
        pub.handler.sendMessage(message);
    }
}
