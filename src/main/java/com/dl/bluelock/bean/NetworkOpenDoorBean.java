/*
 * One integer result, readable as the public field or through getResult.
 */
package com.dl.bluelock.bean;

public class NetworkOpenDoorBean {

    public int result;

    public int getResult() {
        return result;
    }
}
