/*
 * Connects raw BLE traffic to lock-specific handling, with the lock implementation looked up by
 * device type through lockFactory on each call. Incoming bytes are formatted and given a type code
 * and a result code. The lock then wraps them into a Message, which is sent to the handler.
 * Outgoing commands are the lock's payload for a given device.
 */
package com.dl.bluelock.connection;

import android.os.Handler;
import android.os.Message;

import com.dl.bluelock.bean.LEDevice;
import com.dl.bluelock.util.BleLogger;
import com.dl.bluelock.util.BluetoothUtils;
import com.dl.bluelock.vendor.BaseBlueLock;
import com.dl.bluelock.vendor.BlueLockLookup;

/**
 * 蓝牙数据操作
 */
public class DeviceConnection implements BleConnectionImpl.DataListener {

    public Handler handler;
    public BlueLockLookup lockFactory;

    public DeviceConnection(BlueLockLookup lockFactory, Handler handler) {
        this.handler = handler;
        this.lockFactory = lockFactory;
    }

    @Override
    public void onDataReceived(byte[] bytes, String hex, int deviceType) {
        // The lock is dereferenced directly, so every deviceType that arrives here must resolve to
        // a lock.
        BaseBlueLock lock = lockFactory.getLockForType(deviceType);
        String data = lock.formatRawData(bytes, hex);
        // The type code is taken from the formatted string, not the raw bytes, so it depends on
        // the output of formatRawData.
        String typeCode = BluetoothUtils.getTypeCode(data);
        int result = lock.parseResultCode(data, typeCode);
        Message msg = lock.obtainMessageFor(data, typeCode, handler, result);
        // The result is only queued here and is processed on the handler's own thread.
        handler.sendMessage(msg);
    }

    @Override
    public String buildCommand(LEDevice device) {
        int type = device.getDeviceType();
        BaseBlueLock lock = lockFactory.getLockForType(type);
        String result = lock.resolvePayload(device);
        // Null becomes an empty string, so CommandWriteTask sees a single "nothing to write" value
        // and closes the connection.
        if (result == null || result.equals("")) {
            BleLogger.warn("BluetoothTAG", "待写入的特征值为空，蓝牙锁 " + lock.getClass() + " 不支持该操作: " + lock.getMode());
            result = "";
        }
        return result;
    }
}
