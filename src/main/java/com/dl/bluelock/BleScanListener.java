/*
 * Turns scanner events into messages on blueLockPub.handler. A found device is sent as
 * MESSAGE_FIND_DEVICE with the device in obj, and a scan stop is sent as MESSAGE_SCAN_FINISH, so
 * both are handled on that handler's looper.
 */
package com.dl.bluelock;

import android.os.Message;
import com.dl.bluelock.util.Constants;

import com.dl.bluelock.bean.LEDevice;
import com.dl.bluelock.scan.BaseBleScanner;

public class BleScanListener implements BaseBleScanner.ScanListener {

    public final BlueLockPub blueLockPub;

    public BleScanListener(BlueLockPub blueLockPub) {
        this.blueLockPub = blueLockPub;
    }

    @Override
    public void onDeviceFound(LEDevice device) {
        Message msg = blueLockPub.handler.obtainMessage(Constants.MESSAGE_FIND_DEVICE);
        msg.obj = device;
        blueLockPub.handler.sendMessage(msg);
    }

    @Override
    public void onScanStop() {
        Message msg = blueLockPub.handler.obtainMessage(Constants.MESSAGE_SCAN_FINISH);
        blueLockPub.handler.sendMessage(msg);
    }

}
