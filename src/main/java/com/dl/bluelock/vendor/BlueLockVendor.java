/*
 * Vendor-specific transport settings: the retry count and per-attempt delay, the payload and
 * session key for each step, the advertisement to send, and the parsing of scanned replies.
 */
package com.dl.bluelock.vendor;

import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.ScanResult;

import com.dl.bluelock.bean.AdvertiserResult;

public interface BlueLockVendor {


    /**
     * 获取最大重试次数
     */
    int getRetryLimit();

    /**
     * 延迟时间
     *
     * @param attempt 第几次
     */
    int getDelayMillis(int attempt);


    String formatPayload(String payload, int index);


    String getSessionKey(int step);

    AdvertiseData buildAdvertiseData(String serviceUuidStr, int index);

    AdvertiserResult parseScanResult(ScanResult result);

}
