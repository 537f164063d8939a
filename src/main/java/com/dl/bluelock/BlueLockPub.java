/*
 * Single entry point for working with Bluetooth locks. It wires a scanner, a BLE advertiser and a
 * device connection to one main-thread handler, and relays their results to the registered
 * callbacks. Each connection-based operation first puts the lock returned by the vendor lookup
 * into a mode for that device, then connects, then arms a 5500 ms timeout. A disconnect message
 * cancels that timeout; if the timeout fires instead, the connection is closed. Advertiser-based
 * opening advertises to the lock and scans for its reply without connecting. onDestroy tears
 * everything down and clears the shared instance.
 */
package com.dl.bluelock;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import advertising.BleAdvertiser;
import advertising.LockScanListener;

import com.dl.bluelock.bean.AdvertiserResult;
import com.dl.bluelock.bean.LEDevice;
import com.dl.bluelock.callback.BlueLockPubCallBack;
import com.dl.bluelock.callback.OneKeyInterface;
import com.dl.bluelock.connection.BleConnectionImpl;
import com.dl.bluelock.connection.DeviceConnection;
import com.dl.bluelock.observable.BleObserverRegistry;
import com.dl.bluelock.scan.BaseBleScanner;
import com.dl.bluelock.util.BluetoothUtils;
import com.dl.bluelock.util.Constants;
import com.dl.bluelock.vendor.BaseBlueLock;
import com.dl.bluelock.vendor.BlueLockLookup;
import com.dl.bluelock.vendor.BlueLockVendor;
import com.dl.bluelock.vendor.VendorRegistry;

public class BlueLockPub implements OneKeyInterface {
    public static final String TAG = "BluetoothTAG";
    /**
     * Set by getInstance and cleared by onDestroy. It is read once before locking, so the lock is
     * only taken while it is null.
     */
    public static BlueLockPub instance = null;
    public BluetoothAdapter adapter;
    public BleObserverRegistry observable;
    public MessageHandler handler = null;
    public BleConnectionImpl connection;
    public BaseBleScanner scanner;
    public BleAdvertiser advertiser;
    /**
     * Maps a device type to the lock object whose start...Mode methods prepare each operation. The
     * same lookup goes to the scan filter and to the connection's data listener.
     */
    public BlueLockLookup vendorFactory;
    public Context context;

    /**
     * Keeps the application context so the singleton does not hold an Activity. The init order
     * matters: the handler must exist before the scanner and the connection, which both receive
     * it. The advertiser must exist before initScanner, because the scan filter is given it.
     */
    public BlueLockPub(Context mContext) {
        this.context = mContext.getApplicationContext();
        BluetoothManager bluetoothManager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        // When assertions are disabled, a null manager fails on the next line with a
        // NullPointerException instead.
        assert bluetoothManager != null;
        this.adapter = bluetoothManager.getAdapter();
        this.observable = new BleObserverRegistry();
        this.vendorFactory = new VendorRegistry();
        initHandler();
        initAdvertiser();
        initScanner();
        initConnection();
    }

    /**
     * The Context is used only on the first call. Later calls return the existing instance
     * whatever context they pass.
     */
    public static BlueLockPub getInstance(Context mContext) {
        if (instance == null) {
            synchronized (BlueLockPub.class) {
                if (instance == null) {
                    instance = new BlueLockPub(mContext.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void addBlueLockPubCallBack(BlueLockPubCallBack observer) {
        observable.register(observer);
    }

    public boolean isBleEnabled() {
        return BluetoothUtils.isBluetoothEnabled(context);
    }

    /**
     * Releases the scanner and connection first. It then drops every pending handler message,
     * including any pending timeout, and then all callbacks. Clearing instance last makes the next
     * getInstance build a new object.
     */
    public void onDestroy() {
        scanner.release();
        connection.release();
        handler.removeCallbacksAndMessages(null);
        observable.unregisterAll();
        instance = null;
    }

    /**
     * Bound to the main looper, so every callback in MessageHandler runs on the main thread
     * whichever thread sent the message.
     */
    private void initHandler() {
        this.handler = new MessageHandler(context.getMainLooper());
    }

    private void initConnection() {
        this.connection = new BleConnectionImpl(context);
        this.connection.setDataListener(new DeviceConnection(vendorFactory, handler));
        this.connection.setConnectionListener(new BlueLockPubListener(this));
    }

    private void initScanner() {
        this.scanner = BaseBleScanner.create(context);
        this.scanner.setListener(new BleScanListener(this));
        this.scanner.setFilter(new LockScanListener(vendorFactory, handler, advertiser));
    }

    /**
     * The annotation only silences lint; this runs at construction on every API level. The
     * advertiser is used only from oneKeyAdvertiserOpenDevice, after its API 21 check.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initAdvertiser() {
        this.advertiser = new BleAdvertiser(context);
        this.advertiser.setListener(new AdvertiseCallbackLogger(this));
    }

    /**
     * Dispatches scanner, connection and lock results to the registered callbacks on the main thread.
     */
    public class MessageHandler extends Handler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        /**
         * Each what code maps to one callback. The status comes from arg1, and the payload from
         * obj, whose type depends on the code: LEDevice, String[], int[] or AdvertiserResult.
         * Unknown codes are ignored.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Constants.MESSAGE_SCAN_FINISH:
                    observable.notifyScanEnd(Constants.SUCCESS_CODE);
                    break;
                case Constants.MESSAGE_FIND_DEVICE:
                    LEDevice device = (LEDevice) msg.obj;
                    observable.notifyScanDevice(device, Constants.SUCCESS_CODE, device.getRssi());
                    break;
                case Constants.MESSAGE_CONNECTION:
                    int statusConnect = msg.arg1;
                    observable.notifyConnectDevice(statusConnect);
                    break;
                case Constants.MESSAGE_DISCONNECTION:
                    int statusDisConnect = msg.arg1;
                    observable.notifyDisconnectDevice(statusDisConnect);
                    // Removes every pending timeout, so a connection that ends within 5500 ms
                    // never triggers the -6 report.
                    handler.removeMessages(Constants.MESSAGE_TIME_OUT);
                    break;
                case Constants.MESSAGE_DISCOVERED_SERVICES:
                    int statusDevicesDiscovered = msg.arg1;
                    observable.notifyServicesDiscovered(statusDevicesDiscovered);
                    break;
                case Constants.MESSAGE_OPEN_DOOR:
                    int statusOpenDevice = msg.arg1;
                    observable.notifyOpenCloseDevice(statusOpenDevice);
                    break;
                case Constants.MESSAGE_CHANGE_PASSWORD:
                    int statusChangePwd = msg.arg1;
                    observable.notifyChangePassword(statusChangePwd);
                    break;
                case Constants.MESSAGE_CONFIG_DEVICE:
                    int statusConfig = msg.arg1;
                    observable.notifyConfigDevice(statusConfig);
                    break;
                case Constants.MESSAGE_READ_VERSION: {
                    int statusReadVerInfo = msg.arg1;
                    String[] versionInfo = (String[]) msg.obj;
                    // Needs the version and battery entries. For example, {"V1", "80"} reports ver
                    // V1 and batPow 80, while a one-element array produces no callback at all.
                    if (versionInfo.length >= 2) {
                        String ver = versionInfo[0];
                        String batPow = versionInfo[1];
                        observable.notifyReadVerInfo(statusReadVerInfo, ver, batPow);
                    }
                    break;
                }
                case Constants.MESSAGE_READ_CONFIG: {
                    int statusReadSetting = msg.arg1;
                    int[] settings = (int[]) msg.obj;
                    // Entries are read in the order openTime, randomTime, wiegandCardNoFlag, mute,
                    // lefthand. Fewer than five entries means no callback, and any extra entries
                    // are ignored.
                    if (settings.length >= 5) {
                        int openTime = settings[0];
                        int randomTime = settings[1];
                        int wiegandCardNoFlag = settings[2];
                        int mute = settings[3];
                        int lefthand = settings[4];
                        observable.notifyReadDeviceConfig(statusReadSetting, openTime, randomTime, wiegandCardNoFlag, mute, lefthand);
                    }
                    break;
                }
                case Constants.MESSAGE_ADVERTISER_OPEN_DOOR: {
                    AdvertiserResult advertiserResult = (AdvertiserResult) msg.obj;
                    observable.notifyOpenCloseAdvertiser(advertiserResult);
                    break;
                }
                // Reached only if no disconnect removed the scheduled message within 5500 ms. It
                // is reported through the connect callback as status -6, and then the connection
                // is closed.
                case Constants.MESSAGE_TIME_OUT: {
                    // 连接超时
                    observable.notifyConnectDevice(-6);
                    connection.closeConnection();
                    break;
                }
            }

        }
    }

    /**
     * Opens the lock by advertising instead of connecting. The lookup runs first; a null lock or
     * one that is not a BlueLockVendor returns silently, just as below API 21, so no callback
     * fires in those cases.
     */
    @Override
    public void oneKeyAdvertiserOpenDevice(LEDevice device, String PID, String secret, boolean isStopScan) {
        BaseBlueLock baseBlueLock = vendorFactory.getLockForType(device.getDeviceType());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !(baseBlueLock instanceof BlueLockVendor)) {
            //当前安卓版本号小于5，不支持广播，或者协议不支持广播开门
            return;
        }
        // The lock enters advertise-open mode before advertising starts, because startAdvertising
        // is given this same object.
        baseBlueLock.startAdvertiseOpenMode(device, PID, secret);
        // With false, any ordinary scan already running is not stopped here.
        if (isStopScan) {
            scanner.stopScan();
        }
        BlueLockVendor lockVendor = (BlueLockVendor) baseBlueLock;
        // The scan for the lock's reply runs for 4000 ms while the vendor lock's advertising runs.
        scanner.startAdvertiserScan(4000);
        advertiser.startAdvertising(lockVendor);
    }

    /**
     * Defaults isStopScan to true.
     */
    @Override
    public void oneKeyAdvertiserOpenDevice(LEDevice device, String PID, String secretString) {
        oneKeyAdvertiserOpenDevice(device, PID, secretString, true);
    }

    @Override
    public void oneKeyChangeDevPsw(LEDevice device, String PID, String secretString, String newPwd) {
        // Sets the lock's mode, connects, then arms the timeout. If the lookup returns null for
        // this device type, this line throws NullPointerException before connecting.
        vendorFactory.getLockForType(device.getDeviceType()).startChangePasswordMode(device, PID, secretString, newPwd);
        connection.connect(device);
        scheduleTimeout();
    }

    @Override
    public void oneKeyConfigDevice(LEDevice device, String PID, String secretString, int unlockTime, int beepFlag, int randomMode, int wiegandDataType, int handSetting) {
        vendorFactory.getLockForType(device.getDeviceType()).startConfigMode(device, PID, secretString, unlockTime, beepFlag, randomMode, wiegandDataType, handSetting);
        connection.connect(device);
        scheduleTimeout();
    }

    @Override
    public void oneKeyDisconnectDevice() {
        connection.closeConnection();
    }

    @Override
    public void oneKeyOpenDevice(LEDevice device, String PID, String secretString) {
        vendorFactory.getLockForType(device.getDeviceType()).startOpenMode(device, PID, secretString);
        connection.connect(device);
        scheduleTimeout();
    }

    @Override
    public void oneKeyReadDeviceConfig(LEDevice device, String PID, String secretString) {
        vendorFactory.getLockForType(device.getDeviceType()).startReadConfigMode(device, PID, secretString);
        connection.connect(device);
        scheduleTimeout();
    }

    @Override
    public void oneKeyReadVerInfo(LEDevice device) {
        vendorFactory.getLockForType(device.getDeviceType()).startReadVersionMode(device);
        connection.connect(device);
        scheduleTimeout();
    }

    public void removeBlueLockPubCallBack(BlueLockPubCallBack observer) {
        observable.unregister(observer);
    }

    public void scanDevice(int times) {
        scanner.startScan(times);
    }

    public void stopScanDevice() {
        scanner.stopScan();
    }

    /**
     * Each call queues another timeout, and queued timeouts are not merged, but one
     * MESSAGE_DISCONNECTION removes them all. Example: two operations started 1000 ms apart queue
     * timeouts at 5500 ms and 6500 ms.
     */
    private void scheduleTimeout() {
        Message msg = handler.obtainMessage();
        msg.what = Constants.MESSAGE_TIME_OUT;
        handler.sendMessageDelayed(msg, 5500);
    }
}
