/*
 * Mutable record of one detail row: String identifiers and codes, two Dates and one BigDecimal,
 * each with a plain getter and setter. Fields start null and setters store their argument
 * unchecked, so a partly filled row is a valid object.
 */
package com.syviren.dal.dto;

import java.math.BigDecimal;
import java.util.Date;

/**
 * No equals or hashCode is declared, so deduplicating rows in a Set or as map keys goes by object
 * identity, not by field values.
 */
public class AaLoadRateDetail {
    private String branchCode;

    /**
     * cdate and startTime are mutable Dates handed out by reference, and nothing here orders
     * startTime against cdate.
     */
    private Date cdate;

    private String cstId;

    private String cstName;

    private String deptCode;

    private String deviceId;

    private String deviceNum;

    private String deviceType;

    private String lineId;

    /**
     * overloadRate keeps whatever scale the setter received; no rounding or range is applied, so a
     * negative value or one above any limit is stored as given.
     */
    private BigDecimal overloadRate;

    private String refCode;

    private Date startTime;

    private String supplier;

    private String tmId;

    private String tmType;

    /**
     * type, tmType and deviceType are free Strings with no enum or check behind them, so an
     * unknown code is stored unchanged.
     */
    private String type;

    private String userSort;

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

    public BigDecimal getOverloadRate() {
        return overloadRate;
    }

    public void setOverloadRate(BigDecimal overloadRate) {
        this.overloadRate = overloadRate;
    }

    public String getRefCode() {
        return refCode;
    }

    public void setRefCode(String refCode) {
        this.refCode = refCode;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getTmId() {
        return tmId;
    }

    public void setTmId(String tmId) {
        this.tmId = tmId;
    }

    public String getTmType() {
        return tmType;
    }

    public void setTmType(String tmType) {
        this.tmType = tmType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserSort() {
        return userSort;
    }

    /**
     * setUserSort, like every setter here, keeps the reference it receives, and passing null
     * clears the field.
     */
    public void setUserSort(String userSort) {
        this.userSort = userSort;
    }
}
