/*
 * Mutable record of one detailed voltage row: String identifiers, a Date and a String time, and
 * several metrics, each held as an overall value plus A, B and C variants. Counts are Shorts,
 * times and volFpy values are BigDecimals, and every accessor passes values through unchecked.
 */
package com.syviren.dal.dto;

import java.math.BigDecimal;
import java.util.Date;

/**
 * No equals or hashCode is declared, so two rows with identical fields are still different objects
 * in a Set or as map keys.
 */
public class AaVolFpyDetail {
    private String branchCode;

    /**
     * cdate is a mutable Date returned by reference, so changes made by the caller alter this
     * record.
     */
    private Date cdate;

    private String cstId;

    private String cstName;

    private String dataType;

    private String deptCode;

    private String deviceId;

    private String deviceNum;

    private String deviceType;

    /**
     * lineId, tmId, deviceId and deviceNum are free Strings; nothing here checks that they refer
     * to one another.
     */
    private String lineId;

    /**
     * lowCount and its A, B and C variants are four separate Shorts: nothing here sums the
     * variants into lowCount, so a row can hold lowCount 5 with variants 1, 1 and 1.
     */
    private Short lowCount;

    private Short lowCountA;

    private Short lowCountB;

    private Short lowCountC;

    /**
     * lowerLimitTime and its variants are BigDecimals stored with whatever scale they arrive with;
     * none is checked against monitorTime.
     */
    private BigDecimal lowerLimitTime;

    private BigDecimal lowerLimitTimeA;

    private BigDecimal lowerLimitTimeB;

    private BigDecimal lowerLimitTimeC;

    /**
     * monitorTime is the only time without A, B and C variants, and nothing compares it with the
     * limit times.
     */
    private BigDecimal monitorTime;

    /**
     * nowTime is an unparsed String kept apart from cdate.
     */
    private String nowTime;

    /**
     * overCount and its three variants follow the same pattern as lowCount: four independent
     * Shorts with no total rule, each limited to -32768 to 32767.
     */
    private Short overCount;

    private Short overCountA;

    private Short overCountB;

    private Short overCountC;

    private String refCode;

    private String supplier;

    private String tmId;

    /**
     * upperLimitTime and its variants are independent BigDecimals; compare them with compareTo,
     * since equals also compares scale and treats 1.0 and 1.00 as different.
     */
    private BigDecimal upperLimitTime;

    private BigDecimal upperLimitTimeA;

    private BigDecimal upperLimitTimeB;

    private BigDecimal upperLimitTimeC;

    private String userSort;

    /**
     * volFpy and its three variants are stored, not computed, so they stay fixed if the counts or
     * times change later.
     */
    private BigDecimal volFpy;

    private BigDecimal volFpyA;

    private BigDecimal volFpyB;

    private BigDecimal volFpyC;

    /**
     * volQualifiedCount, volUnqualifiedCount and their variants are independent Shorts; nothing
     * checks that qualified plus unqualified matches any other field.
     */
    private Short volQualifiedCount;

    private Short volQualifiedCountA;

    private Short volQualifiedCountB;

    private Short volQualifiedCountC;

    private Short volUnqualifiedCount;

    private Short volUnqualifiedCountA;

    private Short volUnqualifiedCountB;

    private Short volUnqualifiedCountC;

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

    /**
     * Getters return the stored wrapper, so an unset count is null and unboxing it to short throws
     * NullPointerException.
     */
    public Short getLowCount() {
        return lowCount;
    }

    public void setLowCount(Short lowCount) {
        this.lowCount = lowCount;
    }

    public Short getLowCountA() {
        return lowCountA;
    }

    public void setLowCountA(Short lowCountA) {
        this.lowCountA = lowCountA;
    }

    public Short getLowCountB() {
        return lowCountB;
    }

    public void setLowCountB(Short lowCountB) {
        this.lowCountB = lowCountB;
    }

    public Short getLowCountC() {
        return lowCountC;
    }

    public void setLowCountC(Short lowCountC) {
        this.lowCountC = lowCountC;
    }

    public BigDecimal getLowerLimitTime() {
        return lowerLimitTime;
    }

    public void setLowerLimitTime(BigDecimal lowerLimitTime) {
        this.lowerLimitTime = lowerLimitTime;
    }

    public BigDecimal getLowerLimitTimeA() {
        return lowerLimitTimeA;
    }

    public void setLowerLimitTimeA(BigDecimal lowerLimitTimeA) {
        this.lowerLimitTimeA = lowerLimitTimeA;
    }

    public BigDecimal getLowerLimitTimeB() {
        return lowerLimitTimeB;
    }

    public void setLowerLimitTimeB(BigDecimal lowerLimitTimeB) {
        this.lowerLimitTimeB = lowerLimitTimeB;
    }

    public BigDecimal getLowerLimitTimeC() {
        return lowerLimitTimeC;
    }

    public void setLowerLimitTimeC(BigDecimal lowerLimitTimeC) {
        this.lowerLimitTimeC = lowerLimitTimeC;
    }

    public BigDecimal getMonitorTime() {
        return monitorTime;
    }

    public void setMonitorTime(BigDecimal monitorTime) {
        this.monitorTime = monitorTime;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public Short getOverCount() {
        return overCount;
    }

    public void setOverCount(Short overCount) {
        this.overCount = overCount;
    }

    public Short getOverCountA() {
        return overCountA;
    }

    public void setOverCountA(Short overCountA) {
        this.overCountA = overCountA;
    }

    public Short getOverCountB() {
        return overCountB;
    }

    public void setOverCountB(Short overCountB) {
        this.overCountB = overCountB;
    }

    public Short getOverCountC() {
        return overCountC;
    }

    public void setOverCountC(Short overCountC) {
        this.overCountC = overCountC;
    }

    public String getRefCode() {
        return refCode;
    }

    /**
     * refCode is stored unchecked, like every other String here, including null or empty values.
     */
    public void setRefCode(String refCode) {
        this.refCode = refCode;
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

    public BigDecimal getUpperLimitTime() {
        return upperLimitTime;
    }

    public void setUpperLimitTime(BigDecimal upperLimitTime) {
        this.upperLimitTime = upperLimitTime;
    }

    public BigDecimal getUpperLimitTimeA() {
        return upperLimitTimeA;
    }

    public void setUpperLimitTimeA(BigDecimal upperLimitTimeA) {
        this.upperLimitTimeA = upperLimitTimeA;
    }

    public BigDecimal getUpperLimitTimeB() {
        return upperLimitTimeB;
    }

    public void setUpperLimitTimeB(BigDecimal upperLimitTimeB) {
        this.upperLimitTimeB = upperLimitTimeB;
    }

    public BigDecimal getUpperLimitTimeC() {
        return upperLimitTimeC;
    }

    public void setUpperLimitTimeC(BigDecimal upperLimitTimeC) {
        this.upperLimitTimeC = upperLimitTimeC;
    }

    public String getUserSort() {
        return userSort;
    }

    public void setUserSort(String userSort) {
        this.userSort = userSort;
    }

    /**
     * A null volFpy stays null here, with no default of zero.
     */
    public BigDecimal getVolFpy() {
        return volFpy;
    }

    public void setVolFpy(BigDecimal volFpy) {
        this.volFpy = volFpy;
    }

    public BigDecimal getVolFpyA() {
        return volFpyA;
    }

    public void setVolFpyA(BigDecimal volFpyA) {
        this.volFpyA = volFpyA;
    }

    public BigDecimal getVolFpyB() {
        return volFpyB;
    }

    public void setVolFpyB(BigDecimal volFpyB) {
        this.volFpyB = volFpyB;
    }

    public BigDecimal getVolFpyC() {
        return volFpyC;
    }

    public void setVolFpyC(BigDecimal volFpyC) {
        this.volFpyC = volFpyC;
    }

    public Short getVolQualifiedCount() {
        return volQualifiedCount;
    }

    /**
     * Setting a count does not adjust its A, B or C variants or the matching volFpy.
     */
    public void setVolQualifiedCount(Short volQualifiedCount) {
        this.volQualifiedCount = volQualifiedCount;
    }

    public Short getVolQualifiedCountA() {
        return volQualifiedCountA;
    }

    public void setVolQualifiedCountA(Short volQualifiedCountA) {
        this.volQualifiedCountA = volQualifiedCountA;
    }

    public Short getVolQualifiedCountB() {
        return volQualifiedCountB;
    }

    public void setVolQualifiedCountB(Short volQualifiedCountB) {
        this.volQualifiedCountB = volQualifiedCountB;
    }

    public Short getVolQualifiedCountC() {
        return volQualifiedCountC;
    }

    public void setVolQualifiedCountC(Short volQualifiedCountC) {
        this.volQualifiedCountC = volQualifiedCountC;
    }

    public Short getVolUnqualifiedCount() {
        return volUnqualifiedCount;
    }

    public void setVolUnqualifiedCount(Short volUnqualifiedCount) {
        this.volUnqualifiedCount = volUnqualifiedCount;
    }

    public Short getVolUnqualifiedCountA() {
        return volUnqualifiedCountA;
    }

    public void setVolUnqualifiedCountA(Short volUnqualifiedCountA) {
        this.volUnqualifiedCountA = volUnqualifiedCountA;
    }

    public Short getVolUnqualifiedCountB() {
        return volUnqualifiedCountB;
    }

    public void setVolUnqualifiedCountB(Short volUnqualifiedCountB) {
        this.volUnqualifiedCountB = volUnqualifiedCountB;
    }

    public Short getVolUnqualifiedCountC() {
        return volUnqualifiedCountC;
    }

    /**
     * The last setter follows the same rule as the rest: the value is stored as given, and null
     * clears the field.
     */
    public void setVolUnqualifiedCountC(Short volUnqualifiedCountC) {
        this.volUnqualifiedCountC = volUnqualifiedCountC;
    }
}
