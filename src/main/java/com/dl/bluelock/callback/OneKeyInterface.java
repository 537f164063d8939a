/*
 * Lists the one-call lock operations: opening the lock directly or by advertising (with an
 * optional isStopScan flag), changing the password, configuring, reading the config or version,
 * and disconnecting. Every call except the version read and disconnect carries a pid and a secret.
 */
package com.dl.bluelock.callback;

import com.dl.bluelock.bean.LEDevice;

public interface OneKeyInterface {
    void oneKeyAdvertiserOpenDevice(LEDevice device, String pid, String secret);

    void oneKeyAdvertiserOpenDevice(LEDevice device, String pid, String secret, boolean isStopScan);

    void oneKeyChangeDevPsw(LEDevice device, String pid, String secret, String newPwd);

    void oneKeyConfigDevice(LEDevice device, String pid, String secret, int unlockTime, int beepFlag, int randomMode, int wiegandDataType, int handSetting);

    void oneKeyDisconnectDevice();

    void oneKeyOpenDevice(LEDevice device, String pid, String secret);

    void oneKeyReadDeviceConfig(LEDevice device, String pid, String secret);

    void oneKeyReadVerInfo(LEDevice device);
}
