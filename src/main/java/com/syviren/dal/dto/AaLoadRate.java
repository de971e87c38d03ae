/*
 * Mutable record of one load-rate row: String keys (id, branchCode, deptCode, refId), a Date
 * beside a separate String time, four Short counts each paired with a BigDecimal, and a Short
 * total. Every field starts null and the setters store what they are given, with no checks,
 * defaults or derived values.
 */
package com.syviren.dal.dto;

import java.math.BigDecimal;
import java.util.Date;

/**
 * No equals, hashCode or toString is declared, so two instances with equal field values compare
 * unequal and print as object identities.
 */
public class AaLoadRate {
    private String branchCode;

    /**
     * java.util.Date is mutable and getCdate returns the stored object itself, so a caller that
     * changes it changes this record as well.
     */
    private Date cdate;

    private String dataType;

    private String deptCode;

    /**
     * Each Short count holds -32768 to 32767; a caller narrowing an int with a (short) cast wraps
     * past that, so 40000 is stored as -25536.
     */
    private Short heavyLoadCount;

    /**
     * Each BigDecimal keeps the scale it was given, so equals on 0.5 and 0.50 is false while
     * compareTo returns 0; compare these fields with compareTo.
     */
    private BigDecimal heavyLoadPer;

    private String id;

    private Short lightLoadCount;

    private BigDecimal lightLoadPer;

    private Short normalCount;

    private BigDecimal normalPer;

    /**
     * nowTime is a plain String beside cdate; nothing here parses it or keeps the two in
     * agreement.
     */
    private String nowTime;

    private Short overLoadCount;

    private BigDecimal overLoadPer;

    private String refContent;

    private String refId;

    private Short tmCount;

    private String tmType;

    /**
     * totalCount is stored on its own: nothing in this class sums the four counts into it or
     * checks that they add up, and nothing keeps a count and its BigDecimal partner in step.
     */
    private Short totalCount;

    private String way;

    /**
     * Getters return the field as stored, so an unset count yields null, and unboxing it into a
     * short throws NullPointerException.
     */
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

    public Short getHeavyLoadCount() {
        return heavyLoadCount;
    }

    public void setHeavyLoadCount(Short heavyLoadCount) {
        this.heavyLoadCount = heavyLoadCount;
    }

    public BigDecimal getHeavyLoadPer() {
        return heavyLoadPer;
    }

    public void setHeavyLoadPer(BigDecimal heavyLoadPer) {
        this.heavyLoadPer = heavyLoadPer;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Short getLightLoadCount() {
        return lightLoadCount;
    }

    public void setLightLoadCount(Short lightLoadCount) {
        this.lightLoadCount = lightLoadCount;
    }

    public BigDecimal getLightLoadPer() {
        return lightLoadPer;
    }

    public void setLightLoadPer(BigDecimal lightLoadPer) {
        this.lightLoadPer = lightLoadPer;
    }

    public Short getNormalCount() {
        return normalCount;
    }

    public void setNormalCount(Short normalCount) {
        this.normalCount = normalCount;
    }

    public BigDecimal getNormalPer() {
        return normalPer;
    }

    public void setNormalPer(BigDecimal normalPer) {
        this.normalPer = normalPer;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public Short getOverLoadCount() {
        return overLoadCount;
    }

    public void setOverLoadCount(Short overLoadCount) {
        this.overLoadCount = overLoadCount;
    }

    public BigDecimal getOverLoadPer() {
        return overLoadPer;
    }

    public void setOverLoadPer(BigDecimal overLoadPer) {
        this.overLoadPer = overLoadPer;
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

    public Short getTmCount() {
        return tmCount;
    }

    public void setTmCount(Short tmCount) {
        this.tmCount = tmCount;
    }

    public String getTmType() {
        return tmType;
    }

    public void setTmType(String tmType) {
        this.tmType = tmType;
    }

    public Short getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Short totalCount) {
        this.totalCount = totalCount;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }
}
