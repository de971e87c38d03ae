/*
 * Holds one load record as plain mutable fields, with a getter and setter for each and no
 * constructor beyond Java's default one. No method derives one value from another. totalLoad is
 * not summed from the three split loads, avgLoad is not checked against minLoad and maxLoad, and
 * linkRelativeRatio and yearBasis are stored as given. Every field is a wrapper or reference type,
 * so a fresh instance has all fields null until a setter runs.
 */
package com.syviren.model;

import java.util.Date;

public class AaLoad {
    /**
     * This is Double rather than double, so null marks a missing value. Unboxing a null into a
     * primitive double throws NullPointerException.
     */
    private Double avgLoad;

    private String branchCode;

    /**
     * The setter stores the Date instance passed in, and the getter returns that same instance. A
     * caller that mutates it therefore also changes this record.
     */
    private Date cdate;

    private String dataType;

    private String deptCode;

    private String id;

    private Double linkRelativeRatio;

    private Double maxLoad;

    /**
     * maxLoadTime and minLoadTime are independent of maxLoad and minLoad, so setting a load
     * neither sets nor clears its time.
     */
    private Date maxLoadTime;

    private Double minLoad;

    private Date minLoadTime;

    /**
     * nowTime is a String kept apart from cdate. Nothing here keeps the two consistent or checks
     * the string's format.
     */
    private String nowTime;

    /**
     * This is one of three split loads, and the class does not require them to add up to
     * totalLoad. With parts 2.0, 3.0 and 4.0, totalLoad may still hold any value, including null.
     */
    private Double priLinePriTmLoad;

    private Double pubLinePriTmLoad;

    private Double pubLinePubTmLoad;

    private String refContent;

    private String refId;

    private Double totalLoad;

    private String way;

    private Double yearBasis;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public Double getPriLinePriTmLoad() {
        return priLinePriTmLoad;
    }

    public void setPriLinePriTmLoad(Double priLinePriTmLoad) {
        this.priLinePriTmLoad = priLinePriTmLoad;
    }

    public Double getPubLinePriTmLoad() {
        return pubLinePriTmLoad;
    }

    public void setPubLinePriTmLoad(Double pubLinePriTmLoad) {
        this.pubLinePriTmLoad = pubLinePriTmLoad;
    }

    public Double getPubLinePubTmLoad() {
        return pubLinePubTmLoad;
    }

    public void setPubLinePubTmLoad(Double pubLinePubTmLoad) {
        this.pubLinePubTmLoad = pubLinePubTmLoad;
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

    public Double getTotalLoad() {
        return totalLoad;
    }

    public void setTotalLoad(Double totalLoad) {
        this.totalLoad = totalLoad;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public Double getYearBasis() {
        return yearBasis;
    }

    public void setYearBasis(Double yearBasis) {
        this.yearBasis = yearBasis;
    }
}
