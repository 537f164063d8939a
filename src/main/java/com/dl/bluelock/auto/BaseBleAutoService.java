/*
 * Base for a foreground service that opens a door automatically when a background BLE scan reports
 * a known lock nearby. Each scan result arrives as a start intent, and onStart hands it to a
 * worker HandlerThread. There, handleScanResult matches the first device against the stored key
 * list. If the RSSI is above -72 and no attempt is running, it sets the shared static opening
 * flag, arms a 5-second timeout and connects. Connection events come back through
 * AutoConnectionListener onto a main-looper CallbackHandler. That handler calls the subclass hooks
 * and clears opening on disconnect or timeout. A Bluetooth-off broadcast clears bluetoothEnabled
 * and stops the service.
 */
package com.dl.bluelock.auto;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import com.dl.bluelock.util.Constants;

import com.dl.bluelock.R;
import com.dl.bluelock.bean.KeyInfo;
import com.dl.bluelock.bean.LEDevice;
import com.dl.bluelock.connection.BleConnectionImpl;
import com.dl.bluelock.connection.DeviceConnection;
import com.dl.bluelock.util.AutoOpenDoorStore;
import com.dl.bluelock.util.BleLogger;
import com.dl.bluelock.vendor.BlueLockLookup;
import com.dl.bluelock.vendor.VendorRegistry;
import com.google.gson.Gson;

import java.util.List;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import androidx.core.app.NotificationCompat;

/** 开启自动开门功能，必须将开门Service继承该类 */
@TargetApi(Build.VERSION_CODES.O)
public abstract class BaseBleAutoService extends Service {
    /**
     * Used only to name the worker thread.
     */
    public String serviceName;

    /**
     * Static, so one flag is shared by every instance in the process. It stays true from the
     * moment an attempt is claimed until a disconnect, the timeout, a -6 discovery result or
     * onDestroy.
     */
    public static volatile boolean opening = false;
    /**
     * Only BleAutoOpenDoorUtils.startAutoOpenDoor sets it back to true. Once Bluetooth turns off,
     * every later start command stops the service after handling its intent.
     */
    public static volatile boolean bluetoothEnabled = true;

    public static final String NOTIFICATION_CHANNEL_ID = "com.dl.bluelock.notification";
    public static final String NOTIFICATION_CHANNEL_NAME = "dlbluelock";
    /**
     * Used as the startForeground id, which must not be 0.
     */
    public int notificationId = 1088;

    /**
     * Holds the creation time until onDestroy overwrites it with the lifetime in milliseconds.
     */
    public long aliveMillis;

    public BleConnectionImpl connection;
    public BlueLockLookup vendor;
    public Handler callbackHandler;
    public Handler serviceHandler;
    public HandlerThread handlerThread;
    public BroadcastReceiver stateReceiver;

    /**
     * Android creates services through a no-argument constructor, so a subclass needs one that
     * passes its name here.
     */
    public BaseBleAutoService(String serviceName) {
        this.serviceName = serviceName;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //输出Log调试
        BleLogger.info("BluetoothTAG", "自动开门服务初始化");

        aliveMillis = System.currentTimeMillis();

        /*供应商*/
        vendor = new VendorRegistry();

        registerStateReceiver();
        // The handlers must exist before initConnection, which hands callbackHandler to
        // DeviceConnection. Creating them later would pass null.
        initHandlers();
        // A service started through PendingIntent.getForegroundService must call startForeground
        // promptly, so it is done during onCreate.
        startForegroundNotification();
        initConnection();
    }

    private void initConnection() {
        connection = new BleConnectionImpl(getApplicationContext());
        // Data from the device goes to a DeviceConnection built on the vendor lookup and the
        // callback handler. State changes go to AutoConnectionListener.
        connection.setDataListener(new DeviceConnection(vendor, callbackHandler));
        connection.setConnectionListener(new AutoConnectionListener(this));
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Start-only service; binding is not supported.
        return null;
    }

    private void initHandlers() {
        // Callbacks run on the main looper. Start intents are processed on a dedicated thread, so
        // scan parsing and JSON decoding stay off the main thread.
        callbackHandler = new CallbackHandler(getMainLooper());
        handlerThread = new HandlerThread("BaseBleAutoService[" + serviceName + "]");
        handlerThread.start();
        serviceHandler = new ServiceHandler(handlerThread.getLooper());
    }

    private void startOpenTimeout() {
        Message message = BaseBleAutoService.getCallbackHandler(this).obtainMessage(Constants.MESSAGE_TIME_OUT);
        // If no disconnect or reset removes this message within 5 seconds, CallbackHandler reports
        // -6 and clears opening.
        callbackHandler.sendMessageDelayed(message, 5000L);
    }

    private void clearOpeningState() {
        // Removing the timeout together with the flag stops an old timeout from reporting -6
        // during a later attempt.
        callbackHandler.removeMessages(Constants.MESSAGE_TIME_OUT);
        opening = false;
    }

    /**
     * Static accessors let AutoConnectionListener reach the handler and the reset from outside the
     * class.
     */
    public static Handler getCallbackHandler(BaseBleAutoService autoService) {
        return autoService.callbackHandler;
    }

    public static void resetOpening(BaseBleAutoService autoService) {
        autoService.clearOpeningState();
    }

    /*后台提示*/
    private void startForegroundNotification() {
        Notification notification = getForegroundNotification();
        // A subclass may return null to get a default channel and notification. The channel is
        // created only if the notification manager is available.
        if (notification == null) {
            //用户不提供Notification，使用默认Notification
            BleLogger.warn("BluetoothTAG", "用户不提供Notification，使用默认Notification");

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setBypassDnd(true);

            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
            notification = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.mipmap.a)
                    .setContentTitle("靠近开门已开启")
                    .setContentText("关闭蓝牙可关闭靠近开门")
                    .setContentTitle("靠近开门已启动")
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(NotificationCompat.CATEGORY_SERVICE)
                    .build();

        }
        startForeground(notificationId, notification);
    }

    /**
     * Return null to use the default notification.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public abstract Notification getForegroundNotification();

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        onStart(intent, startId);
        // If the process is killed, the service is not recreated until the next scan-result intent
        // starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        // The start id travels in arg1 so the worker can stop only this start; the intent travels
        // in obj.
        Message message = serviceHandler.obtainMessage();
        message.arg1 = startId;
        message.obj = intent;
        serviceHandler.sendMessage(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Broadcasts are unregistered and the connection released first. Pending messages on both
        // handlers, including the open timeout, are then dropped before the worker thread quits.
        unregisterReceiver(stateReceiver);
        connection.release();

        serviceHandler.removeCallbacksAndMessages(null);
        callbackHandler.removeCallbacksAndMessages(null);
        handlerThread.quit();
        opening = false;

        aliveMillis = System.currentTimeMillis() - aliveMillis;

        BleLogger.info("BluetoothTAG", "自动开门服务关闭 " + "服务存活时间 = " + aliveMillis);
    }

    private void registerStateReceiver() {
        IntentFilter stateFilter = new IntentFilter();
        stateFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        stateReceiver = new BluetoothStateReceiver();
        registerReceiver(stateReceiver, stateFilter);
    }

    public final class ServiceHandler extends Handler {

        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            handleScanResult((Intent) msg.obj);
            // Checked after handling, so the intent is still processed. stopSelf(startId) stops
            // the service only if no newer start has arrived.
            if (!bluetoothEnabled) {
                stopSelf(msg.arg1);
            }
        }
    }

    public void handleScanResult(@Nullable Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        // The scanner adds this extra only when the scan failed, so the -1 default means results
        // are present.
        int error = intent.getIntExtra(BluetoothLeScanner.EXTRA_ERROR_CODE, -1);
        if (error != -1) {
            return;
        }

        List<ScanResult> scanResults = (List<ScanResult>) intent.getSerializableExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT);
        if (scanResults == null || scanResults.size() < 1) {
            return;
        }
        // Only the first result is examined, and devices with no name or an empty name are
        // skipped.
        ScanResult scanResult = scanResults.get(0);
        BluetoothDevice btDevice = scanResult.getDevice();

        if (btDevice.getName() == null || btDevice.getName().equals("")) {
            return;
        }

        int rssi = scanResult.getRssi();
        //设备
        LEDevice device = VendorRegistry.createLEDevice(btDevice, rssi, VendorRegistry.classifyDevice(btDevice));

        //读取已存储的钥匙列表
        String AutoOpenDoorKey = AutoOpenDoorStore.getAutoOpenDoorKey(this);
        Gson gson = new Gson();
        // The key list is decoded from stored JSON for every intent. A null or empty stored string
        // gives a null list and ends here.
        List<KeyInfo> list = gson.fromJson(AutoOpenDoorKey, new KeyInfoListTypeToken(this).getType());
        if (list == null || list.size() == 0) {
            BleLogger.warn("BluetoothTAG", "钥匙列表为空！");
            return;
        }

        BleLogger.debug("BluetoothTAG", "设备id = " + device.getPid()
                + " ,信号值 = " + rssi
                + " ,是否正在开门 = " + opening
                + " , 蓝牙是否已打开 = " + bluetoothEnabled);
        // The check outside the lock is a quick filter. Inside the lock opening is read again, so
        // only one thread claims the attempt.
        if (!opening && bluetoothEnabled) {
            for (KeyInfo listInfo : list) {
                // Needs an equal pid and an RSSI strictly above -72. For example, -70 passes and
                // -72 does not.
                if (device.getPid().equals(listInfo.getPid()) && rssi > -72) {
                    synchronized (BaseBleAutoService.class) {
                        // The loop keeps going after a claim, but later matching keys now see
                        // opening true, so at most one openDoor runs per intent.
                        if (!opening) {
                            opening = true;
                            startOpenTimeout();
                            openDoor(device, listInfo.getOpenDoorLockId(device.getDeviceType()));
                        }
                    }
                }
            }
        }
    }

    /*打开开关蓝牙*/
    public final class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {


            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // A missing state extra reads as 0 and matches neither case.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (blueState) {
                    // Turning Bluetooth on does nothing here; bluetoothEnabled stays false until
                    // startAutoOpenDoor runs.
                    case BluetoothAdapter.STATE_ON:
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        bluetoothEnabled = false;
                        // The stop is posted to the main looper. Meanwhile ServiceHandler also
                        // stops any start it handles, because the flag is now false.
                        BaseBleAutoService.getCallbackHandler(BaseBleAutoService.this).post(new StopServiceTask(this));
                        break;
                }
            }
        }

        /**
         * Gives StopServiceTask access to the enclosing service.
         */
        BaseBleAutoService getService() {
            return BaseBleAutoService.this;
        }
    }

    /*蓝牙开门*/
    private void openDoor(LEDevice device, String openDoorLockID) {
        // The vendor lock for this device type is put into open mode with an empty string and the
        // key's lock id before the connection starts.
        vendor.getLockForType(device.getDeviceType()).startOpenMode(device, "", openDoorLockID);
        connection.connect(device);
    }

    private String concatStrings(String[] strings) {
        // Joins with no separator; {"ab", "cd"} gives "abcd".
        StringBuilder builder = new StringBuilder();
        for (String string : strings) {
            builder.append(string);
        }
        return builder.toString();
    }

    /** 断开连接结果 */
    public void disconnectDeviceCallBack(int result) {
        // Default hooks only log; a subclass may override them.
        BleLogger.debug("BluetoothTAG", "BaseBleAutoService 断开连接 result = " + result);
    }

    /** 发现服务结果 */
    public void servicesDiscoveredCallBack(int result) {
        BleLogger.debug("BluetoothTAG", "BaseBleAutoService 发现服务 result = " + result);
    }

    /** 连接设备结果，超时为-6 */
    public abstract void connectDeviceCallBack(int result);

    /** 打开关闭设备结果 */
    public abstract void openCloseDeviceCallBack(int result);

    /**
     * Runs on the main looper. Codes: 18 connect, 19 services, 20 disconnect, 21 open/close
     * result, 24 open timeout. For 18–20, obj holds an Integer; 21 carries it in arg1.
     */
    public final class CallbackHandler extends Handler {
        public CallbackHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.MESSAGE_CONNECTION:
                    // Unboxes the Integer that AutoConnectionListener placed in obj.
                    int connectResult = (int) msg.obj;

                    //回调外界
                    connectDeviceCallBack(connectResult);
                    break;
                case Constants.MESSAGE_DISCOVERED_SERVICES:
                    int serverResult = (int) msg.obj;
                    //回调
                    servicesDiscoveredCallBack(serverResult);
                    break;
                case Constants.MESSAGE_DISCONNECTION:
                    int result = (int) msg.obj;

                    //回调
                    disconnectDeviceCallBack(result);

                    // A finished connection drops the open timeout, so that attempt does not later
                    // report -6.
                    BaseBleAutoService.getCallbackHandler(BaseBleAutoService.this).removeMessages(Constants.MESSAGE_TIME_OUT);
                    break;
                case Constants.MESSAGE_OPEN_DOOR:
                    // Unlike the connection codes, this result arrives in arg1.
                    int data = msg.arg1;

                    //回调
                    openCloseDeviceCallBack(data);
                    break;
                case Constants.MESSAGE_TIME_OUT:
                    // The timeout is reported to the subclass as connect result -6, and opening is
                    // then released for the next scan result.
                    connectDeviceCallBack(-6);
                    BaseBleAutoService.resetOpening(BaseBleAutoService.this);
                    break;
                default:
                    break;
            }

        }
    }
}
