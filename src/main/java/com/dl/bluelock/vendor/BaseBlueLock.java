package com.dl.bluelock.vendor;

import android.os.Handler;
import android.os.Message;

import com.dl.bluelock.bean.LEDevice;

public abstract class BaseBlueLock {

    // 当前模式，resolvePayload 据此选择要生成的数据
    public int mode = 0;

    public String openPid;
    public String secretKey;
    public LEDevice device;
    public volatile String advertiserId;

    public String extraKey;
    public int sessionId;
    public int groupId;
    public int handleId;
    public int index;
    public int keyIndex;

    /**
     * 进入模式 10086
     */
    public void startOpenMode(LEDevice device, String openPid, String secretKey) {
        mode = 10086;
        this.openPid = openPid;
        this.device = device;
        this.secretKey = secretKey;
    }

    /**
     * 进入模式 10090
     */
    public void startCloseMode(LEDevice device, String openPid, String secretKey) {
        mode = 10090;
        this.openPid = openPid;
        this.device = device;
        this.secretKey = secretKey;
    }

    /**
     * 进入模式 10091，只记录设备
     */
    public void startAdvertiseMode(LEDevice device) {
        mode = 10091;
        this.device = device;
    }

    /**
     * 进入模式 10089，并清空 advertiserId
     */
    public void startResetMode(LEDevice device, String openPid, String secretKey) {
        mode = 10089;
        this.openPid = openPid;
        this.device = device;
        this.secretKey = secretKey;
        this.advertiserId = "";
    }

    /**
     * 进入模式 10087
     */
    public void startKeyMode(LEDevice bLEDevice, String inputStr, String secretKey, String extraKey) {
        mode = 10087;
        this.openPid = inputStr;
        this.device = bLEDevice;
        this.secretKey = secretKey;
        this.extraKey = extraKey;

    }

    /**
     * 进入模式 10088
     */
    public void startParamMode(LEDevice device, String openPid, String secretKey, int sessionId, int groupId, int handleId, int index, int keyIndex) {
        mode = 10088;
        this.openPid = openPid;
        this.device = device;
        this.secretKey = secretKey;
        this.sessionId = sessionId;
        this.groupId = groupId;
        this.handleId = handleId;
        this.index = index;
        this.keyIndex = keyIndex;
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

        if (this.device != null &&
                !device.getDeviceAddr().equals(this.device.getDeviceAddr())) {
            return "";
        }

        switch (mode) {
            case 10086:
                return buildDeviceToken();
            case 10090:
                return buildCloseToken();
            case 10087:
                return buildSecondaryPayload();
            case 10091:
                return buildResetPayload();
            case 10088:
                return buildParamPayload();
            default:
                return "";
        }
    }

    public abstract int parseResultCode(String receivedState, String receivedCmd);

    public abstract Message obtainMessageFor(String sessionKeyStr, String deviceState, Handler handler, int defaultCode);

    public abstract String formatRawData(byte[] rawData, String deviceAddr);

    public abstract String buildSecondaryPayload();

    public abstract String buildParamPayload();

    public abstract String buildDeviceToken();

    public abstract String buildCloseToken();

    public abstract String buildResetPayload();
}
