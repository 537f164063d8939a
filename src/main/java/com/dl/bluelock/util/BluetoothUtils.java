/*
 * Static helpers for the Bluetooth side. They check whether the adapter is on or can advertise,
 * and classify scanned names and broadcasts by a substring or by their first four hex digits. They
 * also convert between hex text and bytes. Nothing is stored, and CommandUtils and XteaCipher call
 * bytesToHex and decodeHex to turn frames into bytes and back.
 */
package com.dl.bluelock.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

public class BluetoothUtils {

    /**
     * Any missing context, manager or adapter is reported as Bluetooth being off, instead of
     * throwing.
     */
    public static boolean isBluetoothEnabled(Context context) {
        if (context == null)
            return false;
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null)
            return false;

        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null)
            return false;
        else
            return bluetoothAdapter.isEnabled();
    }

    /** 智锁可使用 */
    public static boolean isZsDevice(String devicesName) {
        if (devicesName.contains(Constants.ZSDEVICE_SIGN)) {
            return true;
        }else {
            return false;
        }
    }
    /** 获取类型码 */
    public static String getTypeCode(String content) {
        String typeCode = "";
        // Spaces are stripped first, so "EE A0 01 02" becomes "EEA00102" and yields "EEA0"; input
        // shorter than eight digits yields an empty string.
        content = content.replace(" ", "");
        if (8 <= content.length()) {
            typeCode = content.substring(0, 4);
        }
        return typeCode;
    }

    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        byte[] bs = hex.getBytes();
        for (int i = 0; i < bs.length / 2; i++) {
            // Each digit is decoded on its own, and the high digit, shifted left by four, is XORed
            // with the low one, so "A5" gives 0xA0 ^ 0x05 = 0xA5. An odd last digit is ignored.
            bytes[i] = (byte) (((byte) (Byte.decode("0x" + new String(new byte[]{bs[2 * i]})).byteValue() << 4)) ^
                    (Byte.decode("0x" + new String(new byte[]{bs[2 * i + 1]})).byteValue()));
        }
        return bytes;
    }

    public static byte[] decodeHex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        byte[] bs = hex.getBytes();
        for (int i = 0; i < bs.length / 2; i++) {
            bytes[i] = (byte) (((byte) (Byte.decode("0x" + new String(new byte[]{bs[2 * i]})).byteValue() << 4)) ^
                    (Byte.decode("0x" + new String(new byte[]{bs[2 * i + 1]})).byteValue()));
        }
        return bytes;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // The 0xff mask maps negative bytes to 0..255, and the padding keeps two lowercase
            // digits per byte, so -1 gives "ff" and 5 gives "05".
            String data = Integer.toHexString(bytes[i] & 0xff);
            if (data.length() < 2)
                data = "0" + data;
            hex.append(data);
        }
        return hex.toString();
    }

    public static String removeColons(String address) {
        String mac = "";
        String[] addresses = address.split(":");
        for (String s : addresses) {
            mac += s;
        }
        return mac;
    }

    /**
     * 判断是否支持蓝牙广播
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static boolean isBleAdvertisingSupported(Context context) {
        // Nothing is null-checked here, so both the context and the device's adapter must exist.
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();

        // 还可以看是否支持拓展广告，支持修改广告名称Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

        return adapter.getBluetoothLeAdvertiser() != null && adapter.isEnabled();
    }

    /**
     *  校验是否是 Ibeacon广播
     */
    public static boolean isNotIbeacon(String content) {
        if (!content.contains(Constants.IBEACON)) {
            return true;
        }else {
            return false;
        }
    }
}
