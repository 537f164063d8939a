/*
 * Holds the state of one lock operation and chooses which command string to build for it. Each
 * start method records the target device, credentials and operation parameters and sets mode.
 * resolvePayload then passes control to the matching abstract builder, so a start method must be
 * called first. Subclasses supply the byte-level builders, the response parsing and the Handler
 * message creation.
 */
package com.dl.bluelock.vendor;

import android.os.Handler;
import android.os.Message;

import com.dl.bluelock.bean.LEDevice;
import com.dl.bluelock.util.Constants;

public abstract class BaseBlueLock {

    // 当前模式，resolvePayload 据此选择要生成的数据
    public int mode = 0;

    /**
     * Credentials used by subclass builders. They are set by most start methods and kept until a
     * later start method overwrites them.
     */
    public String openPid;
    public String secretKey;
    public LEDevice device;
    /**
     * Marked volatile because it is written while building a session key and read while parsing
     * scan results, which may run on different threads.
     */
    public volatile String advertiserId;

    /**
     * Parameters used only by the change-password and config builders.
     */
    public String newPassword;
    public int unlockTime;
    public int beepFlag;
    public int randomMode;
    public int wiegandDataType;
    public int handSetting;

    /**
     * 进入模式 10086
     */
    public void startOpenMode(LEDevice device, String openPid, String secretKey) {
        mode = Constants.OPEN_DOOR_STATE;
        this.openPid = openPid;
        this.device = device;
        this.secretKey = secretKey;
    }

    /**
     * 进入模式 10090
     */
    public void startReadConfigMode(LEDevice device, String openPid, String secretKey) {
        mode = Constants.READ_DEVICE_CONFIG_STATE;
        this.openPid = openPid;
        this.device = device;
        this.secretKey = secretKey;
    }

    /**
     * 进入模式 10091，只记录设备
     */
    public void startReadVersionMode(LEDevice device) {
        // openPid and secretKey are left untouched, so any values from an earlier operation stay
        // in place.
        mode = Constants.READ_VERSION_STATE;
        this.device = device;
    }

    /**
     * 进入模式 10089，并清空 advertiserId
     */
    public void startAdvertiseOpenMode(LEDevice device, String openPid, String secretKey) {
        mode = Constants.ADVERTISER_OPEN_DOOR_STATE;
        this.openPid = openPid;
        this.device = device;
        this.secretKey = secretKey;
        // Clearing the id means no reply is matched until a new session key sets it again.
        this.advertiserId = "";
    }

    /**
     * 进入模式 10087
     */
    public void startChangePasswordMode(LEDevice device, String openPid, String secretKey, String newPassword) {
        mode = Constants.CHANGE_PASSWORD_STATE;
        this.openPid = openPid;
        this.device = device;
        this.secretKey = secretKey;
        this.newPassword = newPassword;

    }

    /**
     * 进入模式 10088
     */
    public void startConfigMode(LEDevice device, String openPid, String secretKey, int unlockTime, int beepFlag, int randomMode, int wiegandDataType, int handSetting) {
        mode = Constants.CONFIG_DEVICE_STATE;
        this.openPid = openPid;
        this.device = device;
        this.secretKey = secretKey;
        this.unlockTime = unlockTime;
        this.beepFlag = beepFlag;
        this.randomMode = randomMode;
        this.wiegandDataType = wiegandDataType;
        this.handSetting = handSetting;
    }

    /**
     * 获取当前模式
     *
     * @return 当前模式
     */
    public int getMode() {
        return mode;
    }

    public String getOpenPid() {
        return openPid;
    }

    public String resolvePayload(LEDevice device) {

        // A payload is produced only for the device chosen by the last start method. When no
        // device has been recorded, any device is accepted. The argument must not be null, because
        // its address is read.
        if (this.device != null &&
                !device.getDeviceAddr().equals(this.device.getDeviceAddr())) {
            return "";
        }

        // Modes without a case, including ADVERTISER_OPEN_DOOR_STATE and the initial 0, produce an
        // empty payload.
        switch (mode) {
            case Constants.OPEN_DOOR_STATE:
                return buildOpenCommand();
            case Constants.READ_DEVICE_CONFIG_STATE:
                return buildReadConfigCommand();
            case Constants.CHANGE_PASSWORD_STATE:
                return buildChangePasswordCommand();
            case Constants.READ_VERSION_STATE:
                return buildReadVersionCommand();
            case Constants.CONFIG_DEVICE_STATE:
                return buildConfigCommand();
            default:
                return "";
        }
    }

    public abstract int parseResultCode(String receivedState, String receivedCmd);

    public abstract Message obtainMessageFor(String cmd, String callbackCmd, Handler handler, int resultCode);

    public abstract String formatRawData(byte[] rawData, String hex);

    public abstract String buildChangePasswordCommand();

    public abstract String buildConfigCommand();

    public abstract String buildOpenCommand();

    public abstract String buildReadConfigCommand();

    public abstract String buildReadVersionCommand();
}
