/*
 * Checks one advertiser-mode result against the scanner's filter on the scan thread. An accepted
 * result stops the scan and clears all pending tasks, including the timed ScanStopTask, so
 * onScanStop is not called for that scan.
 */
package com.dl.bluelock.scan;

import android.annotation.TargetApi;
import android.bluetooth.le.ScanResult;

/**
 * 扫描结果过滤线程执行 Run
 */
public class ScanResultTask implements Runnable {

    public final BleLollipopScanner scanner;
    public final ScanResult result;
    public final int deviceType;

    /**
     * 过滤器接受结果时停止扫描.
     *
     * @param scanner BleLollipopScanner 扫描类
     */
    public ScanResultTask(BleLollipopScanner scanner, ScanResult result, int deviceType) {
        this.scanner = scanner;
        this.result = result;
        this.deviceType = deviceType;
    }

    @TargetApi(21)
    @Override
    public void run() {
        if (scanner.filter != null && scanner.filter.accept(result, deviceType)) {
            scanner.stopScan();
            scanner.handler.removeCallbacksAndMessages(null);
        }
    }
}
