/*
 * Runs a timed series of non-connectable BLE advertisements whose payload comes from a
 * BlueLockVendor. startAdvertising stores the lock, cancels anything pending and posts attempt 0
 * to a handler on the main looper. The handler advertises each attempt for the lock's delay, then
 * stops it and posts the next attempt, until the lock's retry limit or a zero delay ends the run.
 * Each attempt asks the lock for its payload, device name and AdvertiseData. One shared callback
 * reports platform start results to the single registered listener.
 */
package advertising;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.dl.bluelock.util.BleLogger;
import com.dl.bluelock.vendor.BlueLockVendor;

public class BleAdvertiser {
    /**
     * Handler message code that begins one attempt; arg1 carries the zero-based attempt number.
     */
    public static final int MSG_ADVERTISE = 123;
    public static final int DELAY_MS = 4000;
    /**
     * Handler message code posted after an attempt's delay to stop that attempt and move on; arg1
     * carries the attempt just finished.
     */
    public static final int MSG_REPEAT = 124;
    /**
     * Supplies payloads and timing; while it is null, both advertiseIndex and the handler return
     * at once.
     */
    public BlueLockVendor lock = null;
    public AdvertiseData advertiseData;
    public AdvertiseListener listener;

    public BluetoothAdapter adapter;
    public BluetoothLeAdvertiser advertiser;
    /**
     * One instance is reused for every start and for stopAdvertising, because the platform
     * identifies which advertisement to stop by the callback that started it.
     */
    public AdvertiseCallbackImpl callback;
    public AdvertiseSettings settings;
    public AdvertiseData scanResponse;
    public Handler handler;

    public Context context;
    public Runnable stopTask = new StopTask(this);

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BleAdvertiser(Context context) {
        this.context = context.getApplicationContext();
        initAdapter();
        this.callback = new AdvertiseCallbackImpl();
        // Bound to the main looper, so every attempt and stop driven by this handler runs on the
        // main thread.
        this.handler = new AdvertiseHandler(Looper.getMainLooper());
        // This is null while Bluetooth is off, so advertiseIndex and stopAdvertising fetch it
        // again when it is missing.
        this.advertiser = this.adapter.getBluetoothLeAdvertiser();
    }

    private void initAdapter() {
        this.adapter = ((BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void startAdvertising(BlueLockVendor lock) {
        // Below API 21 nothing is advertised, and the listener is told at once that advertising
        // finished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.lock = lock;
            // Stopping first clears any earlier run's queued messages, so the attempt-0 message
            // posted next is the only one queued.
            stopAdvertising();
            Message msg = this.handler.obtainMessage(MSG_ADVERTISE);
            msg.arg1 = 0;
            this.handler.sendMessage(msg);
        } else if (this.listener != null) {
            this.listener.onAdvertiseFinished();
        }
    }

    /**
     * Runs one attempt by fetching the lock's payload, configuring name, settings and data, and
     * starting the platform advertiser with the shared callback. A null or empty payload skips the
     * attempt with no listener call, and the handler still schedules the following attempt. A
     * missing advertiser or disabled adapter reports onAdvertiseFinished instead.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void advertiseIndex(int attempts) {
        if (this.lock == null) {
            return;
        }
        if (this.advertiser == null) {
            this.advertiser = this.adapter.getBluetoothLeAdvertiser();
        }
        String advertiseData = this.lock.getSessionKey(attempts);
        BleLogger.info("BluetoothTAG", "广播信息 = " + advertiseData);
        if (advertiseData == null || advertiseData.equals("")) {
            BleLogger.info("BluetoothTAG", "广播信息为空,退出广播。");
            return;
        }
        configureAdvertising(advertiseData, this.lock, attempts);
        if (this.advertiser == null || !this.adapter.isEnabled()) {
            if (this.listener != null) {
                this.listener.onAdvertiseFinished();
            }
            return;
        }
        BleLogger.info("BluetoothTAG", "发送第" + (attempts + 1) + "条广播");
        // The outcome arrives later through AdvertiseCallbackImpl, not as a return value.
        this.advertiser.startAdvertising(this.settings, this.advertiseData, this.callback);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void stopAdvertising() {
        if (this.advertiser == null) {
            this.advertiser = this.adapter.getBluetoothLeAdvertiser();
        }
        // With Bluetooth off the platform refuses the stop, and nothing is advertising then.
        if (this.advertiser != null && this.adapter.isEnabled()) {
            this.advertiser.stopAdvertising(this.callback);
            BleLogger.debug("BluetoothTAG", "关闭Ble广播");
        }
        // Clearing the whole queue is what makes a stop final, because otherwise a queued
        // MSG_REPEAT or MSG_ADVERTISE would start advertising again later.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Sets the adapter name from the lock's formatted payload and stores the settings and data
     * that advertiseIndex then passes to the platform. A timeout of 0 puts no platform limit on
     * the advertisement, so its length comes only from the handler's MSG_REPEAT delay.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void configureAdvertising(String complexData, BlueLockVendor lock, int attempts) {
        BleLogger.verbose("BluetoothTAG", "广播数据 = " + complexData);
        this.adapter.setName(lock.formatPayload(complexData, attempts));
        this.settings = new AdvertiseSettings.Builder()
                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                .setTimeout(0)
                .setConnectable(false)
                .build();
        this.advertiseData = lock.buildAdvertiseData(complexData, attempts);
    }

    /**
     * Only one listener is held: a later call replaces the earlier one, and null turns
     * notifications off.
     */
    public void setListener(AdvertiseListener listener) {
        this.listener = listener;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public class AdvertiseCallbackImpl extends AdvertiseCallback {
        public AdvertiseCallbackImpl() {
        }

        /**
         * errorCode is the platform's AdvertiseCallback failure code, passed to the listener
         * unchanged.
         */
        @Override
        public void onStartFailure(int errorCode) {
            if (BleAdvertiser.getListener(BleAdvertiser.this) != null) {
                BleAdvertiser.getListener(BleAdvertiser.this).onAdvertiseFailure(errorCode);
            }
        }

        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            if (BleAdvertiser.getListener(BleAdvertiser.this) != null) {
                BleAdvertiser.getListener(BleAdvertiser.this).onAdvertiseSuccess();
            }
        }
    }

    public interface AdvertiseListener {
        void onAdvertiseSuccess();
        void onAdvertiseFailure(int reason);
        void onAdvertiseFinished();
    }

    public class AdvertiseHandler extends Handler {
        public AdvertiseHandler(@NonNull Looper looper) {
            super(looper);
        }

        // Advertises for the lock's delay, then stops and schedules the next attempt
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_ADVERTISE:
                    if (BleAdvertiser.getLock(BleAdvertiser.this) == null) {
                        return;
                    }
                    int attempts = msg.arg1;
                    int delayMillis = BleAdvertiser.getLock(BleAdvertiser.this).getDelayMillis(attempts);
                    // Example with EeaBlueLock (delay 5000 for attempt 0, retry limit 1): attempt
                    // 0 advertises for 5000 ms, then MSG_REPEAT stops it and posts attempt 1 after
                    // 100 ms, and attempt 1 returns here.
                    if (attempts >= BleAdvertiser.getLock(BleAdvertiser.this).getRetryLimit()) {
                        return;
                    }
                    // A zero delay also ends the run, which lets a lock finish before its retry
                    // limit.
                    if (delayMillis == 0) {
                        BleLogger.info("BluetoothTAG", "广播时间为0,退出广播");
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        BleAdvertiser.advertiseAt(BleAdvertiser.this, attempts);
                    }
                    // The stop message carries the same attempt number, and MSG_REPEAT adds one
                    // when it schedules the next attempt.
                    Message repeatMsg = obtainMessage(MSG_REPEAT);
                    repeatMsg.arg1 = attempts;
                    sendMessageDelayed(repeatMsg, delayMillis);
                    return;
                case MSG_REPEAT:
                    int currentAttempts = msg.arg1;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The stop must come before the next post, because stopAdvertising clears
                        // the whole queue and would delete a message sent earlier.
                        BleAdvertiser.this.stopAdvertising();
                    }
                    Message advertiseMsg = obtainMessage(MSG_ADVERTISE);
                    advertiseMsg.arg1 = currentAttempts + 1;
                    // The 100 ms gap separates one advertisement's stop from the next one's start.
                    sendMessageDelayed(advertiseMsg, 100);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * These static accessors let the inner classes read the outer instance's lock and listener and
     * run one attempt, and they add no checks of their own.
     */
    public static BlueLockVendor getLock(BleAdvertiser advertiser) {
        return advertiser.lock;
    }

    public static AdvertiseListener getListener(BleAdvertiser advertiser) {
        return advertiser.listener;
    }

    public static void advertiseAt(BleAdvertiser advertiser, int attempts) {
        advertiser.advertiseIndex(attempts);
    }
}
