/*
 * Shared constants for scanning, connecting and sending lock commands: handler message codes,
 * result and status codes, device kinds, timings, GATT UUIDs, and the hex type codes that head
 * frames and broadcasts. Nothing here is computed; other utilities compare against these values
 * directly.
 */
package com.dl.bluelock.util;

import java.util.UUID;

public class Constants {
    public static final int MAX_OPENDOORNUM = 16;//最大连接开锁的个数

    //1. 扫描结束
    // 消息定义
    public static final int MESSAGE_SCAN_FINISH = 16;
    // 2. 连接
    public static final int MESSAGE_FIND_DEVICE = 17;
    // 3. 连接成功
    public static final int MESSAGE_CONNECTION = 18;
    // 4.发现服务
    public static final int MESSAGE_DISCOVERED_SERVICES = 19;

    // 1.断开连接
    public static final int MESSAGE_DISCONNECTION = 20;

    // 1. 发射器连接
    public static final int MESSAGE_ADVERTISER_OPEN_DOOR = 25;
    // 2. 开门--关门
    public static final int MESSAGE_OPEN_DOOR = 21;
    // 3.修改密码
    public static final int MESSAGE_CHANGE_PASSWORD = 22;
    //4.配置设备
    public static final int MESSAGE_CONFIG_DEVICE = 23;
    // 5.超时内重连
    public static final int MESSAGE_TIME_OUT = 24 ;
   //6.读取设备信息
    public static final int MESSAGE_READ_CONFIG=26;
    //7.读取设备数据
   public static final int MESSAGE_READ_VERSION=27;

    //1.可以开门 扫描--开门--发射连接--
    public static final int MESSAGE_SCAN= 1;
    //2.停止扫描
    public static final int MESSAGE_STOPSCAN=3;
    //3.开门
    public static final int MESSAGE_OPENDOOR=2;

    /**
     * Result codes: 0 means success, and negative values mean a general error or a wrong password.
     */
    public static final int ERROR_CODE = -6;//开门成功的code,开门失败的code,密码错误的code
    public static final int SUCCESS_CODE= 0;
    public static final int PASSWORD_ERROR_CODE=-4;

    // 设备类型
    public static final int DEVICE_TYPE_DH = 1;
    public static final int DEVICE_TYPE_ZS = 2;
    public static final int DEVICE_TYPE_PM = 3;
    public static final int DEVICE_TYPE_DH_2 = 4;

    //返回值状态码
    public static final int OPEN_DOOR_STATE=10086;
    /**
     * The status codes count up by one from OPEN_DOOR_STATE, one per command kind.
     */
    public static final int CHANGE_PASSWORD_STATE=10087;
    public static final int CONFIG_DEVICE_STATE=10088;
    public static final int ADVERTISER_OPEN_DOOR_STATE=10089;//设备发射连接
    public static final int READ_DEVICE_CONFIG_STATE=10090;
    public static final int READ_VERSION_STATE=10091;


    // 蓝牙扫描时间1
    public static final int SCAN_TIME = 1000 * 10;
    // 蓝牙扫描时间2
    public static final int ADVERTISER_SCAN_TIME = 5;//单位s
    public static final int ADVERTISER_OVERTIME_VALUE = 5000;

    /** 开门间隔, 单位毫秒 */
    public static final int OPENDOOR_INTERVAL = 300;

    /** 设置指定开门RSSI(单位dBm) */
    public static final int OPENDOOR_RSSI = -90;

    /** 防止重复开门的等待时间(单位毫秒) */
    public static final int PREVENT_REPEATED_OPENDOOR = 2000;

    /**
     * BluetoothUtils.isZsDevice looks for this as a case-sensitive substring of the scanned device
     * name.
     */
    public static final String ZSDEVICE_SIGN="BLOCK";//扫描到的设备是否是智锁
    //Characteristic Uuid
    public static UUID UUID_SERVICE = UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb");
    public static UUID UUID_CHARACTERISTIC = UUID.fromString("0000fec6-0000-1000-8000-00805f9b34fb");
    /**
     * 0x2902 is the standard Client Characteristic Configuration descriptor, which is written to
     * turn on notifications; UUID_PM_DESCRIPTOR uses the same value.
     */
    public static UUID UUID_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** 发射端UUID */
    public static UUID UUID_AVDERTISER = UUID.fromString("0000fee6-0000-1000-8000-00805f9b34fb");
    // Service for scan
    public static String SCAN_FILTER_UUID = "0000fee7-0000-1000-8000-00805f9b34fb";
    /**
     * BluetoothUtils.isNotIbeacon looks for this lowercase marker, and the match is
     * case-sensitive.
     */
    public static final String IBEACON = "ibeacon";

    //过滤的类型码
    /** 设置广播中的类型码头 */
    public static final String DH_OPENDOOR_TYPE = "55AA";
    /**
     * These are the first two bytes of command frames, as getTypeCode returns them. CommandUtils
     * builds EE A1, EE A3 and EE A4 frames, which match these values. DH_OPENDOOR_TYPE is the 55AA
     * header that ProtocolUtils.extractType requires.
     */
    public static final String PM_OPENDOOR_TYPE = "EEA0";
    public static final String PM_CHANGE_PASSWORD_TYPE = "EEA1";
    public static final String PM_READ_CONFIG_TYPE = "EEA2";
    public static final String PM_CONFIG_DEVICE_TYPE = "EEA3";
    public static final String PM_READ_VERSION_TYPE= "EEA4";

    /**
     * Counterparts of the PM type codes, with B in the command byte.
     */
    public static final String ZS_OPENDOOR_TYPE = "EEB2";
    public static final String ZS_CHANGE_PASSWORD_TYPE = "EEB1";
    public static final String ZS_CONFIG_DEVICE_TYPE = "EEB5";
    /** 设置广播中的设备类型标识（0A:当前设备存在通信权限） */
    public static final String ADVERTISER_DEVICE_TYPE = "0A";
    /**
     * These UUIDs follow the Bluetooth base pattern 0000xxxx-0000-1000-8000-00805f9b34fb;
     * SCAN_FILTER_PM_UUID repeats the service UUID as a string for scan filters.
     */
    public static UUID UUID_PM_SERVICE = UUID.fromString("00001000-0000-1000-8000-00805f9b34fb");
 //服务
   public static UUID UUID_PM_CHARACTERISTIC = UUID.fromString("00001001-0000-1000-8000-00805f9b34fb");
     //读特征
    public static UUID UUID_PM_NOTYLY_CHARACTERISTIC = UUID.fromString("00001002-0000-1000-8000-00805f9b34fb");
   // 通知
     public static UUID UUID_PM_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    // 描述
   public static String SCAN_FILTER_PM_UUID = "00001000-0000-1000-8000-00805f9b34fb";
   // Service for scan
}
