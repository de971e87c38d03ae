/*
 * Holds one record of Kwh figures: totalKwh, totalKwhStart, totalKwhEnd and the three split values
 * priLinePriTmKwh, pubLinePriTmKwh and pubLinePubTmKwh, all Double. Alongside them are branchCode,
 * deptCode, dataType, way, id, refId, refContent, a cdate Date and a nowTime String. It has every
 * Kwh field of AaKwhSummary except yearBasis, but nothing shown here copies values between the two
 * classes.
 */
package com.syviren.model;

import java.util.Date;

public class AaKwh {
    private String branchCode;

    private Date cdate;

    private String dataType;

    private String deptCode;

    /**
     * id and refId are plain Strings with no generation or link check here, and refContent is
     * likewise free text.
     */
    private String id;

    private String nowTime;

    /**
     * The three split values are not summed into totalKwh; each is held separately and may be null
     * on its own.
     */
    private Double priLinePriTmKwh;

    private Double pubLinePriTmKwh;

    private Double pubLinePubTmKwh;

    private String refContent;

    private String refId;

    /**
     * totalKwh is not derived here: with totalKwhStart 100.0 and totalKwhEnd 130.5 set,
     * getTotalKwh still returns null until setTotalKwh is called.
     */
    private Double totalKwh;

    private Double totalKwhEnd;

    private Double totalKwhStart;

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

    public Double getPriLinePriTmKwh() {
        return priLinePriTmKwh;
    }

    public void setPriLinePriTmKwh(Double priLinePriTmKwh) {
        this.priLinePriTmKwh = priLinePriTmKwh;
    }

    public Double getPubLinePriTmKwh() {
        return pubLinePriTmKwh;
    }

    public void setPubLinePriTmKwh(Double pubLinePriTmKwh) {
        this.pubLinePriTmKwh = pubLinePriTmKwh;
    }

    public Double getPubLinePubTmKwh() {
        return pubLinePubTmKwh;
    }

    public void setPubLinePubTmKwh(Double pubLinePubTmKwh) {
        this.pubLinePubTmKwh = pubLinePubTmKwh;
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

    public Double getTotalKwh() {
        return totalKwh;
    }

    public void setTotalKwh(Double totalKwh) {
        this.totalKwh = totalKwh;
    }

    public Double getTotalKwhEnd() {
        return totalKwhEnd;
    }

    public void setTotalKwhEnd(Double totalKwhEnd) {
        this.totalKwhEnd = totalKwhEnd;
    }

    public Double getTotalKwhStart() {
        return totalKwhStart;
    }

    public void setTotalKwhStart(Double totalKwhStart) {
        this.totalKwhStart = totalKwhStart;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }
}
