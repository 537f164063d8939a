/*
 * Handles the reply to a network door-open request made with OkHttp, and reports the outcome
 * through OpenDoorUtil.notifyOpening. Each outcome is also logged with the current time. A
 * transport failure, or a reply whose result is not 0, becomes OPEN_FAILURE with a retry message.
 * A result of 0 becomes OPEN_SUCCESS.
 */
package com.dl.bluelock;

import com.dl.bluelock.bean.NetworkOpenDoorBean;
import com.dl.bluelock.util.DateUtils;
import com.dl.bluelock.util.BleLogger;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class NetworkOpenDoorCallback implements Callback {
    public final OpenDoorUtil openDoorUtil;

    public NetworkOpenDoorCallback(OpenDoorUtil openDoorUtil) {
        this.openDoorUtil = openDoorUtil;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        openDoorUtil.notifyOpening(OpenDoorStatus.OPEN_FAILURE, "网络异常，请重新开门！");

        BleLogger.info(OpenDoorUtil.TAG, "开门结果：请求网络开门失败 ,当前时间：" + DateUtils.getCurrentTime());
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        // An OkHttp body can be read only once, so it is kept as a string for both the Gson path
        // and the fallback text check.
        String responseBodyStr = response.body().string();
        try {
            Gson gson = new Gson();
            NetworkOpenDoorBean bean = gson.fromJson(responseBodyStr, NetworkOpenDoorBean.class);
            if (bean.getResult() == 0) {
                openDoorUtil.notifyOpening(OpenDoorStatus.OPEN_SUCCESS, "网络开门成功");

                BleLogger.info(OpenDoorUtil.TAG, "开门结果：网络开门成功 ,当前时间：" + DateUtils.getCurrentTime());
            } else {
                openDoorUtil.notifyOpening(OpenDoorStatus.OPEN_FAILURE, "网络异常，请重新开门！");

                BleLogger.info(OpenDoorUtil.TAG, "开门结果：网络开门结果返回非0 ,当前时间：" + DateUtils.getCurrentTime());
            }
        } catch (Exception e) {
            // Reached when parsing throws, including when the body is empty and Gson returns a
            // null bean. Only the exact text "result":0 with no space counts as success, so
            // "result": 0 falls to failure.
            if (responseBodyStr.contains("\"result\":0")) {
                openDoorUtil.notifyOpening(OpenDoorStatus.OPEN_SUCCESS, "网络开门成功");

                BleLogger.info(OpenDoorUtil.TAG, "开门结果：网络开门成功 ,当前时间：" + DateUtils.getCurrentTime());

            } else {
                openDoorUtil.notifyOpening(OpenDoorStatus.OPEN_FAILURE, "网络异常，请重新开门！");

                BleLogger.info(OpenDoorUtil.TAG, "开门结果：网络开门结果返回非0 ,当前时间：" + DateUtils.getCurrentTime());
            }
        }
    }
}
