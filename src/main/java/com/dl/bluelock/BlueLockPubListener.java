package com.dl.bluelock;

import android.os.Message;

import com.dl.bluelock.connection.BleConnectionImpl;

/**
 * Relays connection events to the BlueLockPub handler so they run on its looper. Codes: 18
 * connected, 19 services discovered, 20 disconnected. The int result is boxed in obj.
 */
public class BlueLockPubListener implements BleConnectionImpl.ConnectionListener {
    public final BlueLockPub pub;

    public BlueLockPubListener(BlueLockPub pub) {
        this.pub = pub;
    }

    @Override
    public void onServicesDiscovered2(int result) {
        Message message = BlueLockPub.getHandler(pub).obtainMessage(19);
        message.obj = result;
        BlueLockPub.getHandler(pub).sendMessage(message);
    }

    @Override
    public void onConnected(int result) {
        Message message = BlueLockPub.getHandler(pub).obtainMessage(18);
        message.obj = result;
        BlueLockPub.getHandler(pub).sendMessage(message);
    }

    @Override
    public void onDisconnected(int result) {
        Message message = BlueLockPub.getHandler(pub).obtainMessage(20);
        message.obj = result;
        BlueLockPub.getHandler(pub).sendMessage(message);
    }
}
