/*
 * Lock variant whose commands come from CommandUtils using the device address as stored, colons
 * included. It does not implement BlueLockVendor, so LockScanListener never hands it scan replies
 * and BleAdvertiser cannot drive it. The read-configuration and read-version builders return empty
 * strings.
 */
package com.dl.bluelock.vendor;

import android.os.Handler;
import android.os.Message;
import com.dl.bluelock.util.Constants;

import com.dl.bluelock.util.BleLogger;
import com.dl.bluelock.util.CommandUtils;

public class EebBlueLock extends BaseBlueLock {

    @Override
    public String buildOpenCommand() {
        return CommandUtils.buildOpenCommand(device.getDeviceAddr(), secretKey);
    }

    @Override
    public String buildReadConfigCommand() {
        return "";
    }

    @Override
    public String buildReadVersionCommand() {
        return "";
    }

    @Override
    public String buildChangePasswordCommand() {
        return CommandUtils.buildChangePasswordCommand(device.getDeviceAddr(), secretKey, newPassword);
    }

    @Override
    public String buildConfigCommand() {
        // Unlike the open and change-password builders, no secret key is passed here.
        return CommandUtils.buildCommand(device.getDeviceAddr(), beepFlag, randomMode, wiegandDataType);
    }

    /**
     * Characters 4 and 5 of value hold the status: "01" returns 0 and anything else returns -6.
     * value needs at least six characters or substring throws, and receivedCmd is ignored.
     */
    @Override
    public int parseResultCode(String value, String receivedCmd) {
        String valueCode = value.substring(4, 6);
        BleLogger.debug("BluetoothTAG", "特征值解析结果 = " + valueCode);
        if (valueCode.equals("01")) {
            return 0;
        }
        return -6;
    }

    /**
     * Only EEB2, EEB1 and EEB5 produce the open-door, change-password and config messages with
     * resultCode in arg1; other codes get a message with default fields.
     */
    @Override
    public Message obtainMessageFor(String cmd, String callbackCmd, Handler handler, int resultCode) {
        Message msg;
        switch (callbackCmd) {
            case "EEB2":
                msg = handler.obtainMessage(Constants.MESSAGE_OPEN_DOOR);
                msg.arg1 = resultCode;
                break;
            case "EEB1":
                msg = handler.obtainMessage(Constants.MESSAGE_CHANGE_PASSWORD);
                msg.arg1 = resultCode;
                break;
            case "EEB5":
                msg = handler.obtainMessage(Constants.MESSAGE_CONFIG_DEVICE);
                msg.arg1 = resultCode;
                break;
            default:
                msg = handler.obtainMessage();
                break;
        }
        return msg;
    }

    /**
     * The hex is returned unchanged and rawData is ignored, so no decoding step applies to this
     * variant's replies.
     */
    @Override
    public String formatRawData(byte[] rawData, String hex) {
        return hex;
    }
}
