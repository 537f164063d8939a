/*
 * Builds, but does not send, a form-encoded POST asking a remote service to open a lock. The Call
 * comes from one shared OkHttpClient, and the caller chooses whether to execute or enqueue it.
 */
package com.dl.bluelock.util;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class DeviceLockApi {
    /**
     * Shared by every request so connections are pooled. Connect and write time out after 10
     * seconds, and a failed connection is retried.
     */
    public static OkHttpClient mHttpClient = new OkHttpClient().newBuilder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build();

    /**
     * @DESC 请求服务器远程开锁
     * @param DEVICE_ID 设备ID
     * @param DEVICEPSW 设备密码
     */
    public static Call openRemoteDeviceLock(String DEVICE_ID, String DEVICEPSW) {
        FormBody formBody = new FormBody.Builder()
                .add("DEVICE_ID", DEVICE_ID)
                .add("DEVICEPSW", DEVICEPSW)//设备密码
                .build();

        String url = "https://api.lockservice.example/dhpkgcomm/app/openRemoteDeviceLock";
        // The system property doormanager.host (host[:port]) replaces the host; the path stays.
        String host = System.getProperty("doormanager.host");
        if (host != null) {
            // The pattern replaces only the scheme and authority up to the first slash. A value
            // such as host:8080 produces a plain-HTTP URL to that host with the same path.
            url = url.replaceFirst("^https?://[^/]+", "http://" + host);
        }
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        //把请求包装成一个Call对象返回
        return mHttpClient.newCall(request);
    }
}
