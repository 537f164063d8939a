/*
 * Runs one attempt to open a door from the phone. startOpen checks the keys, Bluetooth state and a
 * repeat guard, resets the attempt state and starts scanning. OpenDoorPubCallBack collects found
 * devices into the shared scanQueue, and handleScanResults drains that queue in rounds and matches
 * devices to keys by pid. On a strong match it opens by network, by advertising or by a BLE
 * connection; after 16 rounds with no open it reports a weak signal, no matching key or no device
 * at all. Results from blueLockPub come back through OpenDoorPubCallBack and go to the single
 * IOpenDoorCallBack. blueLockPub is bound lazily and bound again after onDestroy.
 */
package com.dl.bluelock;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Message;

import com.dl.bluelock.bean.AdvertiserResult;
import com.dl.bluelock.bean.KeyInfo;
import com.dl.bluelock.bean.LEDevice;
import com.dl.bluelock.callback.BlueLockPubCallBack;
import com.dl.bluelock.opendoor.OpenDoorType;
import com.dl.bluelock.util.BluetoothUtils;
import com.dl.bluelock.util.Constants;
import com.dl.bluelock.util.DateUtils;
import com.dl.bluelock.util.DeviceLockApi;
import com.dl.bluelock.util.NetworkUtils;
import com.dl.bluelock.util.BleLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.Call;

/**
 * Usually reached as a process-wide singleton through getInstance. The public constructor also
 * works: it builds its own ScanHandler but shares blueLockPub from BlueLockPub.getInstance and the
 * static scanQueue.
 */
public class OpenDoorUtil {
    static final String TAG = OpenDoorUtil.class.getSimpleName();
    private static OpenDoorUtil instance;
    /**
     * 蓝牙锁服务
     */
    volatile BlueLockPub blueLockPub;
    /**
     * 上下文
     */
    private Context appContext;
    /**
     * 我的钥匙
     */
    private List<KeyInfo> myKeys = new ArrayList();
    /**
     * 指令回调
     */
    private OpenDoorPubCallBack pubCallBack;
    /**
     * 开门回调
     */
    private IOpenDoorCallBack openDoorCallBack;
    /**
     * Together with openPid, holds the signal and pid of the device the last attempt settled on.
     * Both are set when an open command is sent and when the final round reports a failure.
     */
    private int mRssi = 0;
    /**
     * 开门的钥匙
     */
    private KeyInfo openDoorKeyInfo;
    private String openPid = "";
    /**
     * 最大的信号值
     */
    private int maxRssi = -100;
    /**
     * 当前蓝牙设备返回到信号最大的pid
     */
    private String scanPid = "";
    /**
     * 信号弱的已匹配设备的信号值
     */
    private int weakRssi = -100;
    /**
     * 信号弱的已匹配设备的pid
     */
    private String weakPid = "";

    private long openStartTime = 0;
    boolean hasPendingScan;
    /**
     * 是否允许开门
     */
    private boolean mEnableOpen = true;
    private long scanStartTime;
    /**
     * Counts the rounds of handleScanResults that opened nothing; the sixteenth such round ends
     * the attempt.
     */
    private int scanRetryCount = 0;
    /**
     * Set as soon as any device with a non-zero signal is queued during an attempt. At the end it
     * means devices were seen but none was opened or weakly matched.
     */
    private boolean noKeyMatched = false;
    /**
     * The only key tried when mOpenMode is 3, which is set through openTheDoorByList.
     */
    private KeyInfo targetKeyInfo;
    /**
     * True once a key matched a device whose signal is below Constants.OPENDOOR_RSSI; in the final
     * report it outranks noKeyMatched.
     */
    private boolean weakSignal = false;
    /**
     * Time of the last attempt that canStartOpen accepted, used by the repeat guard; resetState
     * does not clear it.
     */
    private long lastOpenTime = 0;
    private int openDoorType = OpenDoorType.Ble;//1 蓝牙开门 2 广播开门 3 网络开门
    /**
     * True only during a plain startScanDevice scan, when found devices go to onScanning instead
     * of scanQueue; resetState sets it back to false.
     */
    private boolean scanning = false;
    /**
     * 1 is shake, 2 is click, 3 is key list and 4 is automatic, as passed in by the openTheDoorBy
     * methods.
     */
    private int mOpenMode;
    /**
     * Bound to the main looper, so posted notifications and the ADVERTISER_OVERTIME message run on
     * the main thread.
     */
    private ScanHandler scanHandler;


    public OpenDoorUtil(Context context) {
        appContext = context.getApplicationContext();
        initBlueLock(context);
        scanHandler = new ScanHandler(context.getApplicationContext().getMainLooper(), this);
    }

    /**
     * 单例获取OpenDoorUtil对象,使用此方法获取对象，可避免空指针异常
     *
     * @param context application
     * @return OpenDoorUtil对象
     */
    public static OpenDoorUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (OpenDoorUtil.class) {
                if (instance == null) {
                    instance = new OpenDoorUtil(context);
                }
            }
        }
        // This check runs on every call, so an instance that onDestroy unbound is bound again
        // here.
        if (instance.blueLockPub == null) {
            instance.initBlueLock(context.getApplicationContext());
        }

        return instance;
    }


    /**
     * 判断是否支持BLE和已开蓝牙
     *
     * @param context
     * @return 0蓝牙初始化正常 -4BLE功能不支持 -5蓝牙未开启
     */
    public int bleInit(Context context) {
        // The feature check comes first, so the adapter is only queried on devices that declare
        // BLE support.
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return -4;
        }
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            return -5;
        }
        return 0;
    }

    public KeyInfo getOpenDoorKeyInfo() {
        return openDoorKeyInfo;
    }

    public List<KeyInfo> getMyKeys() {
        return myKeys;
    }

    public IOpenDoorCallBack getOpenDoorCallBack() {
        return openDoorCallBack;
    }

    public boolean isBleEnabled() {
        return BluetoothUtils.isBluetoothEnabled(appContext);
    }

    /**
     * call when quit app
     */
    public void onDestroy() {
        // After this the instance is kept but unbound. getInstance, canStartOpen or a scan stop
        // binds it again.
        blueLockPub.removeBlueLockPubCallBack(pubCallBack);
        blueLockPub.onDestroy();
        // Drops every message and posted task waiting on scanHandler, including
        // ADVERTISER_OVERTIME and any pending OpeningNotifyTask.
        scanHandler.removeCallbacksAndMessages(null);
        blueLockPub = null;
    }


    /**
     * 软件自动开门
     */
    public void openTheDoorByAuto() {
        BleLogger.info(TAG, "启动软件自动开门(4)");
        // Every openTheDoorBy method goes through startOpen, so a call can be dropped without any
        // notice by the enabled flag or the repeat guard.
        startOpen(4);
    }

    /**
     * 点击开门
     */
    public void openTheDoorByClick() {
        BleLogger.info(TAG, "openTheDoorByClick");
        startOpen(2);
    }

    /**
     * 钥匙圈开门
     *
     * @param keyInfo
     */
    public void openTheDoorByList(KeyInfo keyInfo) {

        BleLogger.info(TAG, "openTheDoorByList");
        // Checked before startOpen, so targetKeyInfo is never null when mode 3 builds its key
        // list.
        if (keyInfo == null) {
            throw new NullPointerException("OpenDoorUtil#openTheDoorByList 传入钥匙为空");
        }
        targetKeyInfo = keyInfo;
        startOpen(3);
    }

    /**
     * 摇一摇开门
     */
    public void openTheDoorByShake() {
        BleLogger.info(TAG, "openTheDoorByShake");
        startOpen(1);
    }

    /**
     * 移除开门相应回调
     *
     * @param openDoorCallBack
     */
    public void removeOpenDoorCallBack(IOpenDoorCallBack openDoorCallBack) {
        // Compared by identity, so a caller cannot clear a callback that someone else registered
        // later.
        if (this.openDoorCallBack == openDoorCallBack) {
            BleLogger.debug(TAG, "移除开门回调");
            this.openDoorCallBack = null;
        }
    }

    /**
     * 放入本地钥匙
     *
     * @param keyList
     */
    public void setMyKeys(List<KeyInfo> keyList) {
        // A null list becomes an empty one, so later open attempts report KEY_EMPTY.
        if (keyList == null) {
            keyList = new ArrayList();
        }
        // This empties the previously supplied list in place, which is also the list getMyKeys
        // returned, unless that same list is handed in again. The new list is held by reference,
        // not copied.
        if (this.myKeys != keyList) {
            this.myKeys.clear();
        }
        this.myKeys = keyList;
    }


    /**
     * 设置开门相应回调
     *
     * @param openDoorCallBack
     */
    public void setOpenDoorCallBack(IOpenDoorCallBack openDoorCallBack) {
        // A null callback is rejected rather than clearing the current one; removeOpenDoorCallBack
        // is the way to clear it.
        if (openDoorCallBack == null) {
            BleLogger.error(TAG, "IOpenDoorCallBack init error ");
            return;
        }
        this.openDoorCallBack = openDoorCallBack;
    }

    public void startScanDevice(int timelimit) {
        // Set before stopScan, so devices found during this scan go to onScanning instead of being
        // queued for opening.
        scanning = true;
        stopScan();
        blueLockPub.scanDevice(timelimit);
    }

    private void stopScan() {
        BleLogger.info(TAG, "stopScanDevice");
        // After onDestroy blueLockPub is null; binding it again here keeps stopScan working when
        // called from cancelOpen and startOpen.
        if (blueLockPub == null) {
            initBlueLock(appContext);
        }
        blueLockPub.stopScanDevice();
        scanHandler.cancelScanTimeout();
        // scanQueue is static, so this also empties devices queued for any other instance.
        scanQueue.clear();
    }

    /**
     * 检查是否可以开始开门
     */
    private boolean canStartOpen() {
        // The checks run in this order, and only the first two notify the callback; the enabled
        // flag and the repeat guard return false with no notice.
        if (myKeys.size() <= 0) {
            notifyOpening(OpenDoorStatus.KEY_EMPTY, "您所在的楼栋暂不支持手机开门");
            BleLogger.info(TAG, "开门结果：传入sdk的钥匙数组为空 ,当前时间 = " + DateUtils.now());
            return false;
        }
        if (blueLockPub == null) {
            initBlueLock(appContext);
        }
        if (!blueLockPub.isBleEnabled()) {
            notifyOpening(OpenDoorStatus.BLUETOOTH_DISABLE, "蓝牙未开启");
            BleLogger.info(TAG, "开门结果：蓝牙未开启 ,当前时间：" + DateUtils.now());

            return false;
        }
        if (!mEnableOpen) return false;
        // Repeat guard: an attempt within Constants.PREVENT_REPEATED_OPENDOOR ms of the last
        // accepted one is dropped. lastOpenTime moves only when an attempt is accepted, so
        // rejected calls do not extend the window.
        if (lastOpenTime > 0 && System.currentTimeMillis() - lastOpenTime < Constants.PREVENT_REPEATED_OPENDOOR) {
            return false;
        }
        lastOpenTime = System.currentTimeMillis();
        return true;
    }

    /**
     * 重置扫描和开门状态
     */
    private void resetState() {
        noKeyMatched = false;
        weakSignal = false;
        // With scanning false, scanDeviceCallBack queues devices for handleScanResults during the
        // attempt.
        scanning = false;
        scanRetryCount = 0;
        // -100 is the floor: a device must have a stronger signal than this to become scanPid.
        maxRssi = -100;
        weakRssi = -100;
        weakPid = "";
        scanQueue.clear();
        openDoorType = OpenDoorType.Ble;

        // 记录开门开始时间
        openStartTime = System.currentTimeMillis();
        scanStartTime = System.currentTimeMillis();
    }

    /**
     * 处理收到的消息
     */
    public void handleScanResults() {
        BleLogger.debug(TAG, "handleOpenDoorMessage");
        ArrayList<LEDevice> deviceList = new ArrayList();
        // Drains everything queued since the last round. A device that arrives while draining is
        // either taken now or left for the next round.
        while (!scanQueue.isEmpty()) {
            deviceList.add(scanQueue.poll());
        }
        BleLogger.info(TAG, "尝试开门; 当前扫描到设备" + deviceList.size() + "个。");
        // Sorts by descending signal, for example -55, -70, -88, so the first device that matches
        // a key is the strongest matching one.
        Collections.sort(deviceList, new Comparator<LEDevice>() {
            @Override
            public int compare(LEDevice lhs, LEDevice rhs) {
                return rhs.getRssi() - lhs.getRssi();
            }
        });

        // 记录当前返回到最大的信号强度
        if (deviceList.size() > 0 && maxRssi < deviceList.get(0).getRssi()) {
            // maxRssi carries over between rounds, so a later round replaces scanPid only with a
            // stronger device; both values feed the KEY_NONE report.
            maxRssi = deviceList.get(0).getRssi();
            scanPid = deviceList.get(0).getPid();
            BleLogger.info(TAG, "当前扫描到的最大信号值 = " + maxRssi + " , Pid = " + scanPid);
        }
        List<KeyInfo> keys = new ArrayList<>();
        // Mode 3 tries only the chosen key; every other mode tries all stored keys.
        if (mOpenMode == 3) keys.add(targetKeyInfo);
        else keys.addAll(myKeys);
        // True means a command was sent and the attempt ends here; its result arrives through
        // OpenDoorPubCallBack or NetworkOpenDoorCallback.
        if (tryOpenWithDevices(deviceList, keys)) {
            return;
        }
        // scanRetryCount starts at 0, so rounds 1 to 15 schedule another round and the 16th falls
        // through to the final report.
        scanRetryCount++;
        // 扫描次数未达上限时继续扫描
        if (scanRetryCount < 16) {
            scanHandler.scheduleScanResults();
        } else {
            stopScan();
            // Order of outcomes: a weak key match beats devices seen without an open, which beats
            // nothing seen at all.
            if (weakSignal) {
                openPid = weakPid;
                mRssi = weakRssi;
                // These three reports call the callback directly on the current thread, not
                // through notifyOpening.
                if (openDoorCallBack != null)
                    openDoorCallBack.onOpening(OpenDoorStatus.SCAN_SIGNALWEAK, "蓝牙设备信号弱，请重新开门");
                BleLogger.info(TAG, "开门结果：蓝牙设备信号弱，请重新开门 ,当前时间 = " + DateUtils.now());
            } else if (noKeyMatched) {
                openPid = scanPid;
                mRssi = maxRssi;
                if (openDoorCallBack != null) openDoorCallBack.onOpening(OpenDoorStatus.KEY_NONE, "您没有这道门的钥匙");
                BleLogger.info(TAG, "开门结果：您没有这道门的钥匙 ,当前时间 = " + DateUtils.now());
            } else {
                openPid = "00000000";
                mRssi = 0;
                if (openDoorCallBack != null)
                    openDoorCallBack.onOpening(OpenDoorStatus.SCAN_EMPTY, "未检测到蓝牙信号，请重新开门");
                BleLogger.info(TAG, "开门结果：未检测到蓝牙信号，请重新开门 ,当前时间：" + DateUtils.now());
            }
        }
    }

    private void initBlueLock(Context context) {
        // Each call registers a fresh OpenDoorPubCallBack; onDestroy removes the current one
        // before unbinding.
        this.blueLockPub = BlueLockPub.getInstance(context.getApplicationContext());
        this.pubCallBack = new OpenDoorPubCallBack();
        this.blueLockPub.addBlueLockPubCallBack(this.pubCallBack);
    }

    private void oneKeyOpen(KeyInfo keyInfo, LEDevice ledevice) {
        this.stopScan();
        // The lock id is chosen by the scanned device's type.
        this.blueLockPub.oneKeyOpenDevice(ledevice, keyInfo.getPid(), keyInfo.getOpenDoorLockId(ledevice.getDeviceType()));
        BleLogger.info(TAG, "一键开门 " + "当前时间 = " + DateUtils.now() + " ，pid = " + keyInfo.getPid());
    }

    /**
     * Also removes any pending ADVERTISER_OVERTIME message, so an advertising open that has
     * finished does not time out later.
     */
    public void cancelOpen() {
        stopScan();
        scanHandler.removeMessages(OpenDoorStatus.ADVERTISER_OVERTIME);
        scanQueue.clear();
    }

    /**
     * 用扫描到的设备尝试开门。 如果找到匹配的钥匙并发出open命令，则返回true;
     * 否则返回false
     */
    private boolean tryOpenWithDevices(ArrayList<LEDevice> devices, List<KeyInfo> keys) {
        // The outer loop runs over devices and the inner loop over keys. The first device in list
        // order with any matching key decides the round, whether its signal is strong or weak.
        for (LEDevice device : devices) {
            String deviceId = device.getPid();
            for (KeyInfo key : keys) {
                BleLogger.info(TAG, "设备匹配中 keyPid:" + key.getPid() + " ,deviceId = " + deviceId + " ,rssi = " + device.getRssi());

                if (key.getPid() != null && key.getPid().equals(deviceId)) {
                    BleLogger.info(TAG, "设备匹配成功 keyPid = " + key.getPid() + " ,deviceId = " + deviceId + " ,rssi = " + device.getRssi());

                    long elapsedTime = System.currentTimeMillis() - scanStartTime;
                    BleLogger.info(TAG, "扫描花费时间 = " + elapsedTime);

                    openDoorKeyInfo = key;
                    // A weak match sets weakSignal and records the chosen channel but sends
                    // nothing. Returning false lets the rounds go on; since the list is sorted, no
                    // later device in this round is stronger.
                    if (device.getRssi() < Constants.OPENDOOR_RSSI) {
                        //信号小于-90时记录该设备，继续扫描
                        weakSignal = true;
                        weakPid = key.getPid();
                        weakRssi = device.getRssi();

                        //钥匙分类为3或型号不以A结尾，且有网络时，优先网络开门
                        boolean timeExpired = key.getClassifyid() == 3 ? true : false;
                        boolean isHttpOpen = key.getModel() != null && !key.getModel().endsWith("A") ? true : false;
                        boolean hasNetwork = NetworkUtils.isNetworkConnected(appContext);
                        // The same channel choice as in the strong case below, recorded so that
                        // openDoorType reflects the weak match.
                        if ((timeExpired || isHttpOpen) && hasNetwork) {
                            openDoorType = OpenDoorType.Network;
                        } else {
                            if (device.getDeviceType() == 3 || device.getDeviceType() == 4) {
                                openDoorType = OpenDoorType.Advertiser;
                            } else {
                                openDoorType = OpenDoorType.Ble;
                            }
                        }
                        BleLogger.info(TAG, "蓝牙设备信号弱，继续开门 ,pid = " + weakPid + " ,rssi = " + weakRssi);
                        return false;
                    }
                    openPid = key.getPid();
                    mRssi = device.getRssi();
                    // Binding again here covers an onDestroy that happened between starting the
                    // scan and this match.
                    if (blueLockPub == null) {
                        initBlueLock(appContext);
                    }

                    //钥匙分类为3或型号不以A结尾，且有网络时，优先网络开门
                    boolean timeExpired = key.getClassifyid() == 3 ? true : false;
                    boolean isHttpOpen = key.getModel() != null && !key.getModel().endsWith("A") ? true : false;
                    boolean hasNetwork = NetworkUtils.isNetworkConnected(appContext);
                    // Example: classifyid 1, model "L2B" and a network connection give Network.
                    // Model "L2A" or a null model falls through to the device type check.
                    if ((timeExpired || isHttpOpen) && hasNetwork) {
                        openDoorType = OpenDoorType.Network;
                        // Unlike oneKeyOpen, this path does not call stopScan here; the result
                        // arrives through NetworkOpenDoorCallback.
                        openByNetwork(key, device); //如果是联网门则调用接口

                        return true;
                    } else {
                        // Device types 3 and 4 are opened by advertising, and any other type by a
                        // connection.
                        if (device.getDeviceType() == 3 || device.getDeviceType() == 4) {
                            openDoorType = OpenDoorType.Advertiser;
                            openByAdvertise(key, device);
                        } else {
                            openDoorType = OpenDoorType.Ble;
                            oneKeyOpen(key, device);
                        }
                    }
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 广播开门
     *
     * @param keyinfo
     * @param ledevice
     */
    private void openByAdvertise(final KeyInfo keyinfo, final LEDevice ledevice) {
        // Advertising needs API 21 and hardware support; without them the open falls back to a
        // connection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                BluetoothUtils.isBleAdvertisingSupported(appContext)) {
            blueLockPub.oneKeyAdvertiserOpenDevice(ledevice, keyinfo.getPid(), keyinfo.getOpenDoorLockId(ledevice.getDeviceType()), false);
            BleLogger.info(TAG, "一键广播开门 " + "当前时间 = " + DateUtils.now() + " ，pid = " + keyinfo.getPid());

            Message message = scanHandler.obtainMessage(OpenDoorStatus.ADVERTISER_OVERTIME);
            // If no advertiser result arrives within 5.5 s, scanHandler receives
            // ADVERTISER_OVERTIME; cancelOpen removes this message.
            scanHandler.sendMessageDelayed(message, 5500);
        } else {
            oneKeyOpen(keyinfo, ledevice);
        }
    }

    /**
     * 网络开门
     *
     * @param keyinfo
     * @param ledevice
     */
    private void openByNetwork(final KeyInfo keyinfo, final LEDevice ledevice) {
        BleLogger.debug(TAG, "网络开门 pid = " + keyinfo.getPid());

        // The lock id is requested for type 1, whatever the scanned device's type.
        Call call = DeviceLockApi.openRemoteDeviceLock(keyinfo.getPid(), keyinfo.getOpenDoorLockId(1));
        call.enqueue(new NetworkOpenDoorCallback(this));
    }

    private void startOpen(int mode) {
        // SCAN_START is announced before stopScan and resetState clear what a previous attempt
        // left behind. scanHandler starts only after the reset, so the first round sees fresh
        // counters.
        if (!canStartOpen()) return;

        mOpenMode = mode;
        notifyOpening(OpenDoorStatus.SCAN_START, "开始扫描设备");

        stopScan();
        resetState();
        scanHandler.startScanning();
        scanHandler.scheduleScanResults();
    }

    /**
     * 在主线程回调开门状态
     *
     * @param msgId
     * @param msg
     */
    public void notifyOpening(int msgId, String msg) {
        // Checks the callback now but calls it later on the main looper through OpeningNotifyTask.
        if (openDoorCallBack != null) {
            scanHandler.post(new OpeningNotifyTask(this, msgId, msg));
        }
    }

    /**
     * onOpening receives an OpenDoorStatus code and a text that is a message, a pid or, for
     * OPEN_COMPLETE, the raw result code.
     */
    public interface IOpenDoorCallBack {
        void onOpening(int param, String openDoorPid);

        /**
         * Called only during startScanDevice scans.
         */
        void onScanning(LEDevice led, int resultCode, int realRSSI);
    }

    /**
     * 扫描相关属性
     **/
    private static Queue<LEDevice> scanQueue = new ConcurrentLinkedQueue();

    /**
     * 开门的回调
     */
    public class OpenDoorPubCallBack extends BlueLockPubCallBack {

        /**
         * -6 reports CONNECT_OVERTIME, 0 reports nothing, and any other code reports CONNECT_ERROR
         * with that code.
         */
        @Override
        public void connectDeviceCallBack(int resultCode) {
            BleLogger.info(TAG, "connectDeviceCallBack,result:" + resultCode + "；当前时间：" + DateUtils.now());
            switch (resultCode) {
                case -6:
                    if (openDoorCallBack!=null) openDoorCallBack.onOpening(OpenDoorStatus.CONNECT_OVERTIME, "连接超时");
                    BleLogger.info(TAG, "开门结果：连接超时 ,当前时间 = " + DateUtils.now());
                    break;
                case 0:
                    break;
                default:
                    if (openDoorCallBack != null) openDoorCallBack.onOpening(OpenDoorStatus.CONNECT_ERROR, "其它连接错误,错误码：" + resultCode);
                    BleLogger.info(TAG, "开门结果：其它连接错误 ,当前时间 = " + DateUtils.now());
                    break;
            }
        }

        @Override
        public void disconnectDeviceCallBack(int resultCode) {
            BleLogger.info(TAG, "disconnectDeviceCallBack,result = " + resultCode + "；当前时间 = " + DateUtils.now());
        }

        @Override
        public void openCloseDeviceCallBack(int resultCode) {
            BleLogger.info(TAG, "openCloseDeviceCallBack,result:" + resultCode + "；当前时间：" + DateUtils.now());

            // Measured from the openStartTime set in resetState, so it covers both scanning and
            // opening.
            long elapsedTime = System.currentTimeMillis() - openStartTime;
            BleLogger.info(TAG, "开门时间 = " + elapsedTime);

            switch (resultCode) {
                case 0:
                    if (openDoorCallBack != null) openDoorCallBack.onOpening(OpenDoorStatus.OPEN_SUCCESS, "开门成功");
                    BleLogger.info(TAG, "开门结果：开门成功 ,当前时间：" + DateUtils.now());
                    break;
                case 4:
                    if (openDoorCallBack != null) openDoorCallBack.onOpening(OpenDoorStatus.OPEN_WRONG_PASSWORD, "开门失败，密码错误。");
                    BleLogger.info(TAG, "开门结果：开门失败，密码错误。 ,当前时间：" + DateUtils.now());
                    break;
                default:
                    if (openDoorCallBack != null) openDoorCallBack.onOpening(OpenDoorStatus.OPEN_FAILURE, "开门失败");
                    BleLogger.info(TAG, "开门结果：开门失败 ,当前时间：" + DateUtils.now());
                    break;
            }
            // OPEN_COMPLETE follows the specific outcome and carries the raw result code as text,
            // for example "4" after OPEN_WRONG_PASSWORD.
            if (openDoorCallBack != null) openDoorCallBack.onOpening(OpenDoorStatus.OPEN_COMPLETE, resultCode + "");
        }

        @Override
        public void openCloseDeviceCallBack(AdvertiserResult result) {
            BleLogger.info(TAG, "openCloseDeviceCallBack,OpenDoorPid :" + result.getOpenDoorPid() + " , result.getOpenDoorResult() = " + result.getOpenDoorResult() + "；当前时间：" + DateUtils.now());

            long elapsedTime = System.currentTimeMillis() - openStartTime;
            BleLogger.info(TAG, "开门时间 = " + elapsedTime);
            // Clears the advertising timeout, stops scanning and empties the queue before
            // reporting.
            cancelOpen();
            switch (result.getOpenDoorResult()) {
                case 0:
                    if (openDoorCallBack != null) openDoorCallBack.onOpening(OpenDoorStatus.OPEN_SUCCESS, result.getOpenDoorPid());
                    BleLogger.info(TAG, "开门结果：开门成功 ,当前时间：" + DateUtils.now());
                    break;
                case 4:
                    if (openDoorCallBack != null) openDoorCallBack.onOpening(OpenDoorStatus.OPEN_WRONG_PASSWORD, "开门失败，密码错误。");
                    BleLogger.info(TAG, "开门结果：开门失败，密码错误。 ,当前时间：" + DateUtils.now());
                    break;
                default:
                    if (openDoorCallBack != null) openDoorCallBack.onOpening(OpenDoorStatus.OPEN_FAILURE, result.getOpenDoorPid());
                    BleLogger.info(TAG, "开门结果：开门失败 ,当前时间：" + DateUtils.now());
                    break;
            }
            if (openDoorCallBack != null) openDoorCallBack.onOpening(OpenDoorStatus.OPEN_COMPLETE, result.getOpenDoorResult() + "");
        }

        /**
         * The end of a scan is ignored; an attempt ends through the round limit in
         * handleScanResults.
         */
        @Override
        public void scanDeviceEndCallBack(int resultCode) {

        }

        @Override
        public void scanDeviceCallBack(LEDevice ledevice, int resultCode, int realRSSI) {
            BleLogger.info(TAG, "scanDeviceCallBack:result:" + resultCode + ";ledevice: " + ledevice.getDeviceName()
                    + ";" + ledevice.getPid() + ";" + ledevice.getRssi() + "；当前时间：" + DateUtils.now());

            // Zero-signal reports are dropped before either branch runs.
            if (ledevice.getRssi() == 0) {//过滤掉信号为0的设备
                return;
            }
            if (scanning) {
                if (openDoorCallBack != null)
                    openDoorCallBack.onScanning(ledevice, resultCode, realRSSI);
            } else {
                // Outside startScanDevice scans every device is queued, whether or not it matches
                // a key.
                scanQueue.add(ledevice);
                noKeyMatched = true;
            }
        }
    }
}
