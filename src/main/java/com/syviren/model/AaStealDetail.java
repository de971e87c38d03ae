/*
 * Holds one steal-detail row as plain mutable fields, with a getter and setter for each. Nothing
 * is computed, validated or shared between instances. It carries cstId, cstName, the device
 * fields, lineId and tmId alongside status, stealId and a Double suspicion. cdate is kept as a
 * Date and nowTime as a String, with no link between them. Every field is a reference type, so all
 * start null.
 */
package com.syviren.model;

import java.util.Date;

public class AaStealDetail {
    private String branchCode;

    private Date cdate;

    private String cstId;

    private String cstName;

    private String deptCode;

    private String deviceId;

    private String deviceNum;

    private String deviceType;

    private String lineId;

    private String meterSort;

    private String nowTime;

    /**
     * ptct is an opaque String and is not parsed into numbers here.
     */
    private String ptct;

    private String refCode;

    /**
     * status is a free String, and this class enforces no allowed values or transitions.
     */
    private String status;

    /**
     * stealId is stored as given, with no lookup or existence check.
     */
    private String stealId;

    private String supplier;

    /**
     * There is no range check here. Negative values or values above any expected scale, such as
     * 1.5, are stored as given, and a null throws NullPointerException if unboxed.
     */
    private Double suspicion;

    private String tmId;

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    /**
     * Returns the same Date instance that was set, so changes made through it show up in this
     * record.
     */
    public Date getCdate() {
        return cdate;
    }

    public void setCdate(Date cdate) {
        this.cdate = cdate;
    }

    public String getCstId() {
        return cstId;
    }

    public void setCstId(String cstId) {
        this.cstId = cstId;
    }

    public String getCstName() {
        return cstName;
    }

    public void setCstName(String cstName) {
        this.cstName = cstName;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getMeterSort() {
        return meterSort;
    }

    public void setMeterSort(String meterSort) {
        this.meterSort = meterSort;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public String getPtct() {
        return ptct;
    }

    public void setPtct(String ptct) {
        this.ptct = ptct;
    }

    public String getRefCode() {
        return refCode;
    }

    public void setRefCode(String refCode) {
        this.refCode = refCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStealId() {
        return stealId;
    }

    public void setStealId(String stealId) {
        this.stealId = stealId;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public Double getSuspicion() {
        return suspicion;
    }

    public void setSuspicion(Double suspicion) {
        this.suspicion = suspicion;
    }

    public String getTmId() {
        return tmId;
    }

    public void setTmId(String tmId) {
        this.tmId = tmId;
    }
}
