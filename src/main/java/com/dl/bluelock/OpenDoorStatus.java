/*
 * Integer status codes for the door-opening flow, from Bluetooth being off through scan, connect
 * and open results. The values 7 and 13 are not assigned, so the codes are not contiguous.
 */
package com.dl.bluelock;

public class OpenDoorStatus {
    /**
     * 蓝牙未开启
     */
    public static final int BLUETOOTH_DISABLE = 0;

    /**
     * Value 1, a separate code from KEY_NONE (6). Status matching must treat the two as distinct.
     */
    public static final int KEY_EMPTY = 1;

    /**
     * 开始扫描
     */
    public static final int SCAN_START = 2;
    /**
     * 连接超时
     */
    public static final int CONNECT_OVERTIME = 3;
    /**
     * 连接错误
     */
    public static final int CONNECT_ERROR = 4;
    /**
     * 扫描完毕，没找到设备
     */
    public static final int SCAN_EMPTY = 5;
    /**
     * 没有开门钥匙
     */
    public static final int KEY_NONE = 6;
    /**
     * 开门成功
     */
    public static final int OPEN_SUCCESS = 8;
    /**
     * 开门失败
     */
    public static final int OPEN_FAILURE = 9;
    /**
     * 开门完成
     */
    public static final int OPEN_COMPLETE = 10;
    /**
     * 信号弱
     */
    public static final int SCAN_SIGNALWEAK = 11;
    /**
     * 密码错误
     */
    public static final int OPEN_WRONG_PASSWORD = 12;

    /**
     * 广播开门超时
     */
    public static final int ADVERTISER_OVERTIME = 14;

}
