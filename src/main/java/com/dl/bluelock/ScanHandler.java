/*
 * Drives a scan-and-open cycle for OpenDoorUtil on the given looper. startScanning queues a scan
 * at once and a stop 10 seconds later. scheduleScanResults hands the collected results to
 * handleScanResults after 300 ms. cancelScanTimeout replaces the pending stop with an immediate
 * one. The hasPendingScan flag on OpenDoorUtil is set when the scan message runs and cleared when
 * a stop message runs. The handler also relays an advertise-timeout code to the open-door
 * callback.
 */
package com.dl.bluelock;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.dl.bluelock.util.Constants;

import com.dl.bluelock.util.DateUtils;
import com.dl.bluelock.util.BleLogger;

public class ScanHandler extends Handler {
    public OpenDoorUtil openDoorUtil;
    public ScanHandler(Looper looper, OpenDoorUtil openDoorUtil) {
        super(looper);
        this.openDoorUtil = openDoorUtil;
    }

    public void startScanning() {
        BleLogger.info(OpenDoorUtil.TAG, "startScanDevice 开始扫描；当前时间：" + DateUtils.getCurrentTime());

        sendMessage(obtainMessage(Constants.MESSAGE_SCAN));
        // The 10-second delay matches the scan duration passed to scanDevice, so the flag clears
        // when the scan ends.
        sendMessageDelayed(obtainMessage(Constants.MESSAGE_STOPSCAN), 10000L);
    }

    public void scheduleScanResults() {
        sendMessageDelayed(obtainMessage(Constants.MESSAGE_OPENDOOR), 300L);
    }

    public void cancelScanTimeout() {
        // Dropping the delayed stop first keeps an earlier 10-second stop from clearing
        // hasPendingScan later, in the middle of another scan.
        removeMessages(Constants.MESSAGE_STOPSCAN);
        sendMessage(obtainMessage(Constants.MESSAGE_STOPSCAN));
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case Constants.MESSAGE_SCAN:
                if (null != openDoorUtil) {
                    openDoorUtil.hasPendingScan = true;
                    openDoorUtil.blueLockPub.scanDevice(10000);
                }
                break;
            case Constants.MESSAGE_OPENDOOR:
                if (null != openDoorUtil) {
                    openDoorUtil.handleScanResults();
                }
                break;
            case Constants.MESSAGE_STOPSCAN:
                if (openDoorUtil != null) {
                    openDoorUtil.hasPendingScan = false;
                }
                break;
            case OpenDoorStatus.ADVERTISER_OVERTIME:
                if (openDoorUtil.getOpenDoorCallBack() != null) {
                    // Reported only when a callback is registered.
                    openDoorUtil.notifyOpening(OpenDoorStatus.ADVERTISER_OVERTIME, "广播开门超时");
                }
                break;
        }
    }
}
