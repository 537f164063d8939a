package com.dl.bluelock.scan;

import android.bluetooth.BluetoothAdapter;

/**
 * LeScanStart 开始扫描线程 Run.
 */
public class LeScanStartTask implements Runnable {
    public final LeScanner scanner;

    public LeScanStartTask(LeScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        // Check if BluetoothAdapter object was obtained successfully.
        if (scanner.adapter == null) {
            scanner.adapter = BluetoothAdapter.getDefaultAdapter();
        }
        //noinspection deprecation
        scanner.adapter.startLeScan(scanner.getCallback());
    }
}
