/*
 * Classifies scanned BLE devices into numeric lock types and maps each type to its handler and its
 * GATT service, characteristic, notify and descriptor UUIDs. Type 3 uses its own UUIDs; types 2
 * and 4 and every other type share the standard set. getLockForType gives type 2 and type 3 their
 * own handlers, and every other type, including 1 and 4, uses the default handler. One instance of
 * each handler is created per registry and reused.
 */
package com.dl.bluelock.vendor;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanFilter;
import android.os.Build;
import android.os.ParcelUuid;
import android.text.TextUtils;

import com.dl.bluelock.bean.LEDevice;
import com.dl.bluelock.util.BluetoothUtils;
import com.dl.bluelock.util.Constants;

import java.util.ArrayList;
import java.util.UUID;

import androidx.annotation.RequiresApi;

public class VendorRegistry implements BlueLockLookup {

    public DefaultBlueLock defaultLock;
    public EebBlueLock standardLock;
    public EeaBlueLock PMLock;

    public VendorRegistry() {
        defaultLock = new DefaultBlueLock();
        standardLock = new EebBlueLock();
        PMLock = new EeaBlueLock();
    }

    @Override
    public BaseBlueLock getLockForType(int vendorId) {
        switch (vendorId) {
            case 2:
                return standardLock;
            case 3:
                return PMLock;
            default:
                return defaultLock;
        }
    }

    /**
     * 根据设备名和地址判断锁的类型，未匹配时返回 1
     */
    public static int classifyDevice(BluetoothDevice device) {
        // The name check runs first, so a name containing this text gives type 2 even if the
        // checks below would also match.
        if(device.getName().contains("BLOCK")){
            return 2;
        }
        int vendorId = 1;
        // The address with its separators removed is compared with the first 12 characters of the
        // name. An exact match gives type 3.
        String result = BluetoothUtils.removeColons(device.getAddress());
        if (device.getName().length() >= 12) {// 设备名前12位与地址比较
            String substring = device.getName().substring(0, 12);
            if (result.equals(substring)) {
                return 3;
            }
        }
        // Names of at least 10 characters whose two-character prefix matches either constant give
        // type 4. Any name not matched by the earlier checks stays 1.
        if (device.getName() != null && device.getName().length() >= 10) {
            if (device.getName().substring(0, 2).equals("")){
                vendorId = 4;
            } else if (device.getName().substring(0, 2).equals("")) {
                vendorId = 4;
            }
        }
        return vendorId;
    }

    public static UUID getCharacteristicUuid(int vendorId) {
        switch (vendorId) {
            case 2:
            case 4:
                return Constants.UUID_CHARACTERISTIC;
            case 3:
                return Constants.UUID_PM_CHARACTERISTIC;
            default:
                return Constants.UUID_CHARACTERISTIC;
        }
    }

    public static UUID getNotifyCharacteristicUuid(int vendorId) {
        switch (vendorId) {
            case 2:
            case 4:
                return Constants.UUID_CHARACTERISTIC;
            case 3:
                return Constants.UUID_PM_NOTYLY_CHARACTERISTIC;
            default:
                return Constants.UUID_CHARACTERISTIC;
        }
    }

    public static UUID getDescriptorUuid(int vendorId) {
        switch (vendorId) {
            case 2:
            case 4:
                return Constants.UUID_DESCRIPTOR;
            case 3:
                return Constants.UUID_PM_DESCRIPTOR;
            default:
                return Constants.UUID_DESCRIPTOR;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static ArrayList<ScanFilter> buildScanFilters() {
        ArrayList<ScanFilter> result = new ArrayList<>();

        ScanFilter.Builder filterBuilder = new ScanFilter.Builder();
        filterBuilder.setServiceUuid(ParcelUuid.fromString(Constants.SCAN_FILTER_PM_UUID));
        result.add(filterBuilder.build());

        filterBuilder = new ScanFilter.Builder();
        filterBuilder.setServiceUuid(ParcelUuid.fromString(Constants.SCAN_FILTER_UUID));
        result.add(filterBuilder.build());

        return result;
    }

    public static UUID getServiceUuid(int vendorId) {
        switch (vendorId) {
            case 2:
            case 4:
                return Constants.UUID_SERVICE;
            case 3:
                return Constants.UUID_PM_SERVICE;
            default:
                return Constants.UUID_SERVICE;
        }
    }

    /**
     * Returns true when the device should be skipped: an empty name or address, or a name that
     * fails the BluetoothUtils check.
     */
    public static boolean isIgnoredDevice(BluetoothDevice device) {
        String deviceName = device.getName();
        String deviceAddr = device.getAddress();
        // 筛选过滤设备 空名称 空地址
        if (TextUtils.isEmpty(deviceName) || TextUtils.isEmpty(deviceAddr)) {
            return true;
        }
        // 名称校验不通过的设备也过滤
        return !BluetoothUtils.isNotIbeacon(deviceName);
    }

    public static LEDevice createLEDevice(BluetoothDevice device, int rssi, int vendorId) {
        // Only the address, name, type and RSSI are copied into the new device record.
        LEDevice mBLEDevice = new LEDevice(device.getAddress(), device.getName());
        mBLEDevice.setDeviceType(vendorId);
        mBLEDevice.setRssi(rssi);
        return mBLEDevice;
    }

    /**
     * 类型 3 原样返回，其余类型把十进制数字串转为十六进制
     *
     * @param vendorId   锁类型
     * @param receivedId 收到的ID
     */
    public static String toHexId(int vendorId, String receivedId) {
        switch (vendorId) {
            case 3:
                return receivedId;
            default:
                // The decimal text is converted to lowercase hex; for example, "255" gives "ff".
                // Text that is not decimal throws NumberFormatException from Long.valueOf.
                return Long.toHexString(Long.valueOf(receivedId));
        }
    }
}
