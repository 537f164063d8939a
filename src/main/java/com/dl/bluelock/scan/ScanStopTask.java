/*
 * Timed end of a scan: stops the scanner, then notifies the listener if one is set. onScanStop is
 * called even if the scan had already stopped.
 */
package com.dl.bluelock.scan;

/**
 * Scan定时结束线程执行 Run
 */
public class ScanStopTask implements Runnable {

    public final BaseBleScanner scanner;

    /**
     * 依赖注入从BaseBleScanner获取扫描后回调listener.
     *
     * @param scanner BaseBleScanner 扫描类
     */
    public ScanStopTask(BaseBleScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        scanner.stopScan();
        if (scanner.getListener() != null) {
            scanner.getListener().onScanStop();
        }
    }
}
