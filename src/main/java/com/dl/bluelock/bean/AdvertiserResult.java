/*
 * Carries an integer open-door result and the pid string it applies to; the constructor stores
 * both as given, so a null pid replaces the empty-string default.
 */
package com.dl.bluelock.bean;

public class AdvertiserResult {

    public int openDoorResult = 0;
    public String openDoorPid = "";

    public AdvertiserResult(int result, String pid) {
        this.openDoorResult = result;
        this.openDoorPid = pid;
    }

    public String getOpenDoorPid() {
        return openDoorPid;
    }

    public int getOpenDoorResult() {
        return openDoorResult;
    }

    public void setOpenDoorPid(String openDoorPid) {
        this.openDoorPid = openDoorPid;
    }

    public void setOpenDoorResult(int openDoorResult) {
        this.openDoorResult = openDoorResult;
    }
}
