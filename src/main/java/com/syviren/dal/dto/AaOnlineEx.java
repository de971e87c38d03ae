/*
 * Mutable record of one online-count row: String keys, a Date and a String time, and five
 * BigDecimal values, each exposed through a plain getter and setter. Every field starts null and
 * setters store values unchecked.
 */
package com.syviren.dal.dto;

import java.math.BigDecimal;
import java.util.Date;

public class AaOnlineEx {
    private String branchCode;

    private Date cdate;

    private String dataType;

    private String deptCode;

    /**
     * Counts here are BigDecimal rather than integer types, so a fractional value such as 2.5 is
     * accepted and stored as given.
     */
    private BigDecimal deviceCount;

    private String deviceType;

    private String id;

    private String nowTime;

    private BigDecimal offlineCount;

    /**
     * deviceCount, onlineCount, offlineCount and runCount are independent fields; nothing here
     * checks that online plus offline equals the device count.
     */
    private BigDecimal onlineCount;

    /**
     * onlineRate is stored, not computed, so it stays whatever the setter last received even when
     * the counts change later.
     */
    private BigDecimal onlineRate;

    private String refContent;

    private String refId;

    private BigDecimal runCount;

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

    /**
     * The Date is kept by reference, so the caller and this object share one mutable instance.
     */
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

    public BigDecimal getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(BigDecimal deviceCount) {
        this.deviceCount = deviceCount;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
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

    /**
     * nowTime is an unparsed String, independent of cdate.
     */
    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public BigDecimal getOfflineCount() {
        return offlineCount;
    }

    public void setOfflineCount(BigDecimal offlineCount) {
        this.offlineCount = offlineCount;
    }

    public BigDecimal getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(BigDecimal onlineCount) {
        this.onlineCount = onlineCount;
    }

    public BigDecimal getOnlineRate() {
        return onlineRate;
    }

    public void setOnlineRate(BigDecimal onlineRate) {
        this.onlineRate = onlineRate;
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

    public BigDecimal getRunCount() {
        return runCount;
    }

    public void setRunCount(BigDecimal runCount) {
        this.runCount = runCount;
    }

    public String getWay() {
        return way;
    }

    /**
     * Setters accept null, which simply clears the field.
     */
    public void setWay(String way) {
        this.way = way;
    }
}
