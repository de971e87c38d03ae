/*
 * Mutable record of one temperature row with String keys, a Date and a String time, and three
 * readings that are themselves Strings. Setters store values as given.
 */
package com.syviren.dal.dto;

import java.util.Date;

public class AaTmp {
    /**
     * avgTmp, maxTmp and minTmp are Strings, so nothing enforces min <= avg <= max, and comparing
     * them as text is lexical: "9" sorts after "10".
     */
    private String avgTmp;

    private String branchCode;

    /**
     * branchName sits beside branchCode with no check that the two belong together.
     */
    private String branchName;

    private Date cdate;

    private String dataType;

    private String deptCode;

    private String id;

    private String maxTmp;

    private String minTmp;

    private String nowTime;

    public String getAvgTmp() {
        return avgTmp;
    }

    public void setAvgTmp(String avgTmp) {
        this.avgTmp = avgTmp;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public Date getCdate() {
        return cdate;
    }

    /**
     * The Date is stored by reference and shared with the caller.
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMaxTmp() {
        return maxTmp;
    }

    public void setMaxTmp(String maxTmp) {
        this.maxTmp = maxTmp;
    }

    public String getMinTmp() {
        return minTmp;
    }

    public void setMinTmp(String minTmp) {
        this.minTmp = minTmp;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }
}
