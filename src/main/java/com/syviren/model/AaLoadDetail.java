/*
 * Holds one detail load row as plain mutable fields with paired getters and setters. It extends
 * AaLoadDetailKey, which declares no members, so every field lives here. It repeats the load
 * figures of AaLoad: average, maximum and minimum with their times, plus the two ratios. It adds
 * cstId, cstName, the device fields, lineId, tmId, capacity and supplier. It lacks totalLoad, the
 * three split loads, refId and refContent. Nothing is computed or validated: each setter stores
 * its argument as is and each getter returns it, so all fields stay null until set.
 */
package com.syviren.model;

import java.util.Date;

/**
 * The superclass declares nothing, so this class alone defines the row's state. It keeps Object's
 * equals and hashCode, which compare identity rather than field values.
 */
public class AaLoadDetail extends AaLoadDetailKey {
    private Double avgLoad;

    private String branchCode;

    /**
     * capacity and maxLoad are unrelated in code. A maxLoad above capacity, say 120.0 against
     * 100.0, is stored without complaint.
     */
    private Double capacity;

    private Date cdate;

    private String cstId;

    private String cstName;

    private String deptCode;

    private String deviceId;

    private String deviceNum;

    private String deviceType;

    /**
     * lineId, tmId, cstId and deviceId are plain String references, with no check that the rows
     * they refer to exist.
     */
    private String lineId;

    private Double linkRelativeRatio;

    private Double maxLoad;

    private Date maxLoadTime;

    private Double minLoad;

    private Date minLoadTime;

    private String nowTime;

    private String refCode;

    private String supplier;

    /**
     * timeType is a free String. No set of allowed values is enforced, so an empty or null value
     * is kept as given.
     */
    private String timeType;

    private String tmId;

    private String userSort;

    private Double yearBasis;

    /**
     * Returns the stored Double, which may be null. Callers doing arithmetic must test for null
     * before unboxing.
     */
    public Double getAvgLoad() {
        return avgLoad;
    }

    public void setAvgLoad(Double avgLoad) {
        this.avgLoad = avgLoad;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public Double getCapacity() {
        return capacity;
    }

    public void setCapacity(Double capacity) {
        this.capacity = capacity;
    }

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

    public Double getLinkRelativeRatio() {
        return linkRelativeRatio;
    }

    public void setLinkRelativeRatio(Double linkRelativeRatio) {
        this.linkRelativeRatio = linkRelativeRatio;
    }

    public Double getMaxLoad() {
        return maxLoad;
    }

    public void setMaxLoad(Double maxLoad) {
        this.maxLoad = maxLoad;
    }

    public Date getMaxLoadTime() {
        return maxLoadTime;
    }

    public void setMaxLoadTime(Date maxLoadTime) {
        this.maxLoadTime = maxLoadTime;
    }

    public Double getMinLoad() {
        return minLoad;
    }

    public void setMinLoad(Double minLoad) {
        this.minLoad = minLoad;
    }

    public Date getMinLoadTime() {
        return minLoadTime;
    }

    public void setMinLoadTime(Date minLoadTime) {
        this.minLoadTime = minLoadTime;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public String getRefCode() {
        return refCode;
    }

    public void setRefCode(String refCode) {
        this.refCode = refCode;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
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

    public Double getYearBasis() {
        return yearBasis;
    }

    public void setYearBasis(Double yearBasis) {
        this.yearBasis = yearBasis;
    }
}
