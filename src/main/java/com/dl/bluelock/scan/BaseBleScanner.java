/*
 * Common base for BLE scanners. It picks an implementation by API level and runs scan work on a
 * dedicated HandlerThread. onDeviceFound drops null and vendor-ignored devices, classifies the
 * rest, wraps them as LEDevice and hands them to the listener. A timed stop posts ScanStopTask on
 * the scan thread.
 */
package com.dl.bluelock.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.dl.bluelock.bean.LEDevice;
import com.dl.bluelock.vendor.VendorRegistry;

/**
 * BleScanner scans for devices but won't connect to them.
 */
public abstract class BaseBleScanner {

    public ScanListener listener;
    public BluetoothAdapter adapter;
    public HandlerThread handlerThread = null;
    public Handler handler = null;
    /**
     * Set by subclasses on start and cleared on stop, so a second start during a running scan is
     * ignored.
     */
    public boolean scanning;
    public ResultFilter filter;

    /**
     * Read from scan callbacks on other threads, hence volatile.
     */
    public volatile boolean advertiserMode = false;

    /**
     * @param listener ScanListener
     */
    public void setListener(ScanListener listener) {
        this.listener = listener;
    }

    public ScanListener getListener() {
        return listener;
    }

    public void setFilter(ResultFilter filter) {
        this.filter = filter;
    }

    public abstract void initScanner();

    public void onDeviceFound(BluetoothDevice device, int rssi) {
        if (device != null && !VendorRegistry.isIgnoredDevice(device)) {
            int type = VendorRegistry.classifyDevice(device);
            LEDevice leDevice = VendorRegistry.createLEDevice(device, rssi, type);
            if (this.listener != null) {
                listener.onDeviceFound(leDevice);
            }
        }
    }

    /**
     * 开始蓝牙扫描
     *
     * @param scanDurationMills 扫描停止延时
     */
    public abstract void startScan(final int scanDurationMills);

    public abstract void startAdvertiserScan(int advertiserDurationMills);

    /**
     * 延时关闭扫描
     */
    public void stopScan(int milliseconds) {
        handler.postDelayed(new ScanStopTask(this), milliseconds);
    }

    public abstract void stopScan();

    public static synchronized BaseBleScanner create(Context context) {
        // API 23+ gets match-mode settings, 21–22 the ScanSettings scanner, and older versions the
        // LeScanCallback API.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new BleMatchModeScanner(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new BleLollipopScanner(context);
        } else {
            return new LeScanner(context);
        }
    }

    public BaseBleScanner(Context context) {
        BluetoothManager bluetoothManager = (BluetoothManager) context
                .getSystemService(Context.BLUETOOTH_SERVICE);
        assert bluetoothManager != null;
        this.adapter = bluetoothManager.getAdapter();
        handlerThread = new HandlerThread("ScanBLEThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        // Called from this constructor before subclass field initializers run; a subclass field
        // initializer would overwrite what initScanner sets.
        initScanner();
    }

    public void release() {
        // Pending tasks are cleared first, so a queued ScanStopTask never fires and release does
        // not trigger onScanStop.
        handler.removeCallbacksAndMessages(null);
        stopScan();
        handlerThread.quit();
    }

    /**
     * Defines the methods to be implemented in any scan listener.
     */
    public interface ScanListener {
        void onDeviceFound(LEDevice scanObject);

        void onScanStop();
    }

    /**
     * for BLE scanner>21, Allow for custom filtering of scan results.
     */
    public interface ResultFilter {
        boolean accept(ScanResult result, int deviceType);
    }
}
