/*
 * Holds six String values, branchCode, lineId, tmId, userSort, timeType and nowTime, with no Date
 * or numeric field. Every value, nowTime included, is text passed through its accessors unchanged.
 */
package com.syviren.model;

public class AaKwhDetail {
    private String branchCode;

    private String lineId;

    private String nowTime;

    /**
     * timeType is a plain String, so any value is accepted, and no enum or range limits it here.
     */
    private String timeType;

    private String tmId;

    private String userSort;

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public String getTmId() {
        return tmId;
    }

    public void setTmId(String tmId) {
        this.tmId = tmId;
    }

    public String getUserSort() {
        return userSort;
    }

    public void setUserSort(String userSort) {
        this.userSort = userSort;
    }
}
