/*
 * Holds a pair of strings, advertiser data and an advertiser id, passed in through the only
 * constructor; both stay public and mutable through the fields or the setters, and null is stored
 * as given.
 */
package com.dl.bluelock.bean;

public class AdvertiserParam {

    public String mAdvertiserData = null;
    public String mAdvertiserId = null;

    public AdvertiserParam(String advertiserData, String advertiserId) {
        this.mAdvertiserData = advertiserData;
        this.mAdvertiserId = advertiserId;
    }

    public String getAdvertiserData() {
        return mAdvertiserData;
    }

    public String getAdvertiserId() {
        return mAdvertiserId;
    }

    public void setAdvertiserData(String mAdvertiserData) {
        this.mAdvertiserData = mAdvertiserData;
    }

    public void setAdvertiserId(String mAdvertiserId) {
        this.mAdvertiserId = mAdvertiserId;
    }
}
