/*
 * Holds a scanned BLE lock: address, advertised name, a numeric device type, an id derived from
 * the address, alias, password and signal strength. The address constructor derives deviceId by
 * dropping the colons, and getPid trims that id according to the device type. The Parcelable
 * members write and read all eight fields in the same fixed order, so the object can travel
 * between Android components.
 */
package com.dl.bluelock.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设备
 */
public class LEDevice implements Parcelable {

    public String id = null;
    public String deviceName = null;
    public int deviceType = 0;
    public String deviceId = null; //设备id
    public String deviceAddr = null;    //设备物理地址
    public String deviceAlias;
    public String devicePassword;
    public int rssi = 0;

    public LEDevice(){}

    /**
     * Derives deviceId from the address, so addr must be non-null: "AA:BB:CC:DD:EE:FF" gives
     * "AABBCCDDEEFF".
     */
    public LEDevice(String addr, String name) {
        this();

        deviceAddr = addr;
        deviceName = name;
        deviceId = strsToStr(deviceAddr.split(":"));
    }

    /**
     * Concatenates the parts with no separator; an empty array gives an empty string.
     */
    private String strsToStr(String[] strsJoin) {
        StringBuilder sb = new StringBuilder();
        for (String str : strsJoin) {
            sb.append(str);
        }
        return sb.toString();
    }

    public String getDeviceAddr() {
        return deviceAddr;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDevicePassword() {
        return devicePassword;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getId() {
        return id;
    }

    /**
     * Types 2 and 3 return the whole deviceId; types 1 and 4 and every other value drop its first
     * four characters, so those need an id of at least four characters. With id "AABBCCDDEEFF",
     * type 1 gives "CCDDEEFF".
     */
    public String getPid() {
        if (deviceType == 1 || deviceType == 4) {
            return deviceId.substring(4, deviceId.length());
        } else if (deviceType == 2) {
            return deviceId;
        } else if (deviceType == 3) {
            return deviceId;
        } else {
            return deviceId.substring(4, deviceId.length());
        }
    }

    public int getRssi() {
        return rssi;
    }

    public void setDeviceAddr(String deviceAddr) {
        this.deviceAddr = deviceAddr;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDevicePassword(String devicePassword) {
        this.devicePassword = devicePassword;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The field order here must match the Parcel constructor exactly; a new field has to go in
        // at the same position in both.
        parcel.writeString(id);
        parcel.writeString(deviceName);
        parcel.writeInt(deviceType);
        parcel.writeString(deviceId);
        parcel.writeString(deviceAddr);
        parcel.writeString(deviceAlias);
        parcel.writeString(devicePassword);
        parcel.writeInt(rssi);
    }

    public static final Parcelable.Creator<LEDevice> CREATOR = new Parcelable.Creator<LEDevice>() {
        @Override
        public LEDevice createFromParcel(Parcel in) {
            return new LEDevice(in);
        }

        @Override
        public LEDevice[] newArray(int size) {
            return new LEDevice[size];
        }
    };

    //反序列化
    public LEDevice(Parcel in) {
        // Reads back in writeToParcel's order: string, string, int, string, string, string,
        // string, int.
        id = in.readString();
        deviceName = in.readString();
        deviceType = in.readInt();
        deviceId = in.readString();
        deviceAddr = in.readString();
        deviceAlias = in.readString();
        devicePassword = in.readString();
        rssi = in.readInt();
    }
}
