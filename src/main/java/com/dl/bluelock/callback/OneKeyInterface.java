package com.dl.bluelock.callback;

import com.dl.bluelock.bean.LEDevice;

/**
 * One-call lock operations. Each takes the target device, and most also take the key pid.
 */
public interface OneKeyInterface {
    void oneKeyAdvertiserOpenDevice(LEDevice device, String data, String pid);

    void oneKeyAdvertiserOpenDevice(LEDevice device, String data, String pid, boolean reScan);

    void oneKeyChangeDevPsw(LEDevice device, String oldPsw, String newPsw, String pid);

    void oneKeyConfigDevice(LEDevice device, String config, String pid, int areaId, int classifyId, int state, int gateId, int gateType);

    void oneKeyDisconnectDevice();

    void oneKeyOpenDevice(LEDevice device, String psw, String pid);

    void oneKeyReadDeviceConfig(LEDevice device, String psw, String pid);

    void oneKeyReadVerInfo(LEDevice device);
}
