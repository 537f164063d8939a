/*
 * Describes one key record as Gson reads it: area, gate, device-type, lock and user fields, kept
 * in public mutable fields with getters and setters. Two fields take different JSON keys through
 * @SerializedName; under Gson's default naming the rest use keys spelled like the field. The one
 * derived value is getOpenDoorLockId, which hands the device type and the stored lock id to
 * VendorRegistry.toHexId.
 */
package com.dl.bluelock.bean;

import com.dl.bluelock.vendor.VendorRegistry;
import com.google.gson.annotations.SerializedName;

public class KeyInfo {

    /**
     * @param areaid 区域ID
     * @param areaname 区域名称
     * @param classify 设备类型名称
     * @param classifyid 设备类型id
     * @param gateid 门禁ID
     * @param gatename 门禁名称
     * @param gatetype 门禁类型
     * @param keyname 钥匙名称
     * @param lock_id 锁ID
     * @param model 锁型号
     * @param pid 钥匙pid
     * @param state 钥匙状态
     * @param userphone 用户手机号
     * @param valuetime 有效时间
     */

    public int areaid;
    /**
     * None of these fields has an initializer, so a JSON object lacking a key leaves an int field
     * at 0 and a string field at null.
     */
    public String areaname;
    public String classify;
    public int classifyid;
    public int gateid;
    public String gatename;
    public int gatetype;
    /**
     * The JSON key devicename fills keyname, and Gson also writes keyname back out under
     * devicename.
     */
    @SerializedName("devicename")
    public String keyname;
    /**
     * Same mapping for the lock id: JSON key lockId, Java field lock_id.
     */
    @SerializedName("lockId")
    public String lock_id;
    public String model;
    public String pid;
    public int state;
    public String userphone;
    public String valuetime;

    public int getAreaid() {
        return areaid;
    }

    public String getAreaname() {
        return areaname;
    }

    public String getClassify() {
        return classify;
    }

    public int getClassifyid() {
        return classifyid;
    }

    public int getGateid() {
        return gateid;
    }

    public String getGatename() {
        return gatename;
    }

    public int getGatetype() {
        return gatetype;
    }

    public String getKeyname() {
        return keyname;
    }

    public String getLock_id() {
        return lock_id;
    }

    /**
     * Returns whatever VendorRegistry.toHexId builds from the given device type and the raw
     * lock_id; lock_id itself is left unchanged, and a null lock_id is passed through unchecked.
     */
    public String getOpenDoorLockId(int deviceType) {
        return VendorRegistry.toHexId(deviceType, lock_id);
    }

    public String getModel() {
        return model;
    }

    public String getPid() {
        return pid;
    }

    public int getState() {
        return state;
    }

    public String getUserphone() {
        return userphone;
    }

    public String getValuetime() {
        return valuetime;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setClassifyid(int classifyid) {
        this.classifyid = classifyid;
    }

    public void setGateid(int gateid) {
        this.gateid = gateid;
    }

    public void setGatename(String gatename) {
        this.gatename = gatename;
    }

    public void setGatetype(int gatetype) {
        this.gatetype = gatetype;
    }

    public void setKeyname(String keyname) {
        this.keyname = keyname;
    }

    public void setLock_id(String lock_id) {
        this.lock_id = lock_id;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }

    public void setValuetime(String valuetime) {
        this.valuetime = valuetime;
    }

}
