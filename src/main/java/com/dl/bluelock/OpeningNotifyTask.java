/*
 * A Runnable that delivers one captured status code and message to OpenDoorUtil's open-door
 * callback, so the call can be posted to another thread.
 */
package com.dl.bluelock;

public class OpeningNotifyTask implements Runnable {
    public final OpenDoorUtil openDoorUtil;
    public final int code;
    public final String message;

    public OpeningNotifyTask(OpenDoorUtil openDoorUtil, int code, String message) {
        this.openDoorUtil = openDoorUtil;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        // The callback is looked up when the task runs, not when the task is built.
        openDoorUtil.getOpenDoorCallBack().onOpening(code, message);
    }
}
