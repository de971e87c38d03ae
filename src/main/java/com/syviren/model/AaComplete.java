/*
 * Holds one record of completion figures. It has branchCode, deptCode, userSort, way and dataType
 * strings, a cdate Date and a nowTime String. It also has the Integer counts deviceCount,
 * userCount, totalCount, successCount and failedCount, a Double rate, and id, refId and refContent
 * strings. Every field is set and read on its own through plain accessors. successCount plus
 * failedCount is not forced to equal totalCount, and rate is not derived from the counts.
 */
package com.syviren.model;

import java.util.Date;

public class AaComplete {
    private String branchCode;

    /**
     * cdate is a Date while nowTime is a String; they are separate fields, and setting one does
     * not update the other.
     */
    private Date cdate;

    private String dataType;

    private String deptCode;

    private Integer deviceCount;

    private Integer failedCount;

    /**
     * id is a plain String with no generation here, so it stays null until setId is called.
     */
    private String id;

    private String nowTime;

    /**
     * No value is computed from the counts: with successCount 45 and totalCount 50 set, getRate
     * still returns null until setRate is called.
     */
    private Double rate;

    private String refContent;

    private String refId;

    private Integer successCount;

    private Integer totalCount;

    private Integer userCount;

    private String userSort;

    private String way;

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public Date getCdate() {
        return cdate;
    }

    public void setCdate(Date cdate) {
        this.cdate = cdate;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public Integer getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(Integer deviceCount) {
        this.deviceCount = deviceCount;
    }

    public Integer getFailedCount() {
        return failedCount;
    }

    public void setFailedCount(Integer failedCount) {
        this.failedCount = failedCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public String getRefContent() {
        return refContent;
    }

    public void setRefContent(String refContent) {
        this.refContent = refContent;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public Integer getSuccessCount() {
        return successCount;
    }

    public void setSuccessCount(Integer successCount) {
        this.successCount = successCount;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getUserCount() {
        return userCount;
    }

    public void setUserCount(Integer userCount) {
        this.userCount = userCount;
    }

    public String getUserSort() {
        return userSort;
    }

    public void setUserSort(String userSort) {
        this.userSort = userSort;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }
}
