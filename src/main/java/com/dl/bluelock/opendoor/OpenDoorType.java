/*
 * Integer constants for three door-opening methods: Bluetooth, advertiser and network.
 */
package com.dl.bluelock.opendoor;

/**
 * OpenDoorType
 */
public class OpenDoorType {

    /**
     * 蓝牙
     */
    public final static int Ble = 1;

    public final static int Advertiser = 2;

    /**
     * 网络
     */
    public final static int Network = 3;
}
