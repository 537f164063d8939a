/*
 * Runs on the scan thread and starts the platform scan with the scanner's filters, settings and
 * callback. If no LE scanner was obtained at init, it first takes one from the default adapter.
 */
package com.dl.bluelock.scan;

import android.bluetooth.BluetoothAdapter;

/**
 * BleScanStart 开始扫描线程 Run.
 */
public class BleScanStartTask implements Runnable {

    public final BleLollipopScanner scanner;

    public BleScanStartTask(BleLollipopScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        if (scanner.getLeScanner() == null) {
            scanner.setLeScanner(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        }
        scanner.getLeScanner().startScan(scanner.getFilters(), scanner.
                buildScanSettings(scanner.adapter), scanner.getScanCallback());
    }
}
