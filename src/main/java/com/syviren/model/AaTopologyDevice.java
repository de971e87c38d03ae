/*
 * Holds a conId, deviceId and type together with a cdate and nowTime, each behind a plain getter
 * and setter. It shares conId and the cdate and nowTime pair with AaTopology, though nothing in
 * code links the two classes.
 */
package com.syviren.model;

import java.util.Date;

public class AaTopologyDevice {
    private String conId;

    private String deviceId;

    /**
     * type is a free String; no allowed values are enforced.
     */
    private String type;

    private String nowTime;

    private Date cdate;

    public String getConId() {
        return conId;
    }

    public void setConId(String conId) {
        this.conId = conId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public Date getCdate() {
        return cdate;
    }

    public void setCdate(Date cdate) {
        this.cdate = cdate;
    }
}
