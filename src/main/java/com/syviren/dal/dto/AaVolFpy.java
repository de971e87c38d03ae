/*
 * Mutable record of one row of voltage counts and times: Short counts, BigDecimal times and a
 * BigDecimal volFpy, with String keys, a Date and a String time. Every field is set and read
 * through a plain accessor with no validation or derived value.
 */
package com.syviren.dal.dto;

import java.math.BigDecimal;
import java.util.Date;

public class AaVolFpy {
    private String branchCode;

    private Date cdate;

    private String dataType;

    private String deptCode;

    /**
     * deviceCount and monitorCount are separate Shorts with no rule tying one to the other.
     */
    private Short deviceCount;

    private String id;

    /**
     * The limit and monitor times are BigDecimal with no unit applied; nothing checks that
     * upperLimitTime plus lowerLimitTime stays within monitorTime.
     */
    private BigDecimal lowerLimitTime;

    private Short monitorCount;

    private BigDecimal monitorTime;

    private String nowTime;

    private String refContent;

    private String refId;

    private BigDecimal upperLimitTime;

    /**
     * volFpy is stored as given, not derived from the counts or times, so changing those
     * afterwards leaves it unchanged.
     */
    private BigDecimal volFpy;

    /**
     * volQualifiedCount and volUnqualifiedCount are not checked against monitorCount; each Short
     * wraps past 32767 if a caller casts an int down to short.
     */
    private Short volQualifiedCount;

    private Short volUnqualifiedCount;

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
     * cdate is a mutable Date shared with the caller by reference.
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

    public Short getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(Short deviceCount) {
        this.deviceCount = deviceCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public BigDecimal getLowerLimitTime() {
        return lowerLimitTime;
    }

    public void setLowerLimitTime(BigDecimal lowerLimitTime) {
        this.lowerLimitTime = lowerLimitTime;
    }

    public Short getMonitorCount() {
        return monitorCount;
    }

    public void setMonitorCount(Short monitorCount) {
        this.monitorCount = monitorCount;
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

    public BigDecimal getUpperLimitTime() {
        return upperLimitTime;
    }

    public void setUpperLimitTime(BigDecimal upperLimitTime) {
        this.upperLimitTime = upperLimitTime;
    }

    public BigDecimal getVolFpy() {
        return volFpy;
    }

    public void setVolFpy(BigDecimal volFpy) {
        this.volFpy = volFpy;
    }

    public Short getVolQualifiedCount() {
        return volQualifiedCount;
    }

    public void setVolQualifiedCount(Short volQualifiedCount) {
        this.volQualifiedCount = volQualifiedCount;
    }

    public Short getVolUnqualifiedCount() {
        return volUnqualifiedCount;
    }

    public void setVolUnqualifiedCount(Short volUnqualifiedCount) {
        this.volUnqualifiedCount = volUnqualifiedCount;
    }

    public String getWay() {
        return way;
    }

    /**
     * Setters accept null, which clears the field.
     */
    public void setWay(String way) {
        this.way = way;
    }
}
