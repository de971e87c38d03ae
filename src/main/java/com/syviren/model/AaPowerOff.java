/*
 * Holds one power-off summary record as plain mutable fields, with a getter and setter each and no
 * derived logic. The averages are stored independently of their totals: aveOffDuration is not
 * computed from totalOffDuration, and aveOffTimes is not computed from totalOffTimes and
 * userCount. Counts are Integer and durations and averages are Double, all boxed. Each may
 * therefore be null, and a fresh instance starts with every field null.
 */
package com.syviren.model;

import java.util.Date;

public class AaPowerOff {
    /**
     * This is kept separate from the totals. With totalOffDuration 30.0 and totalOffTimes 10, the
     * class would not put 3.0 here; whoever fills the record must.
     */
    private Double aveOffDuration;

    private Double aveOffTimes;

    private String branchCode;

    /**
     * cdate is a Date and nowTime a String, and setting one does not update the other.
     */
    private Date cdate;

    private String dataType;

    private String deptCode;

    private String id;

    /**
     * importantCount, importantOffTimes and offUserCount are not checked against userCount. A
     * subset count larger than the total is stored unchanged.
     */
    private Integer importantCount;

    private Double importantOffDuration;

    private Integer importantOffTimes;

    private String nowTime;

    /**
     * This is Integer, so unboxing a null count into an int, for example in a sum, throws
     * NullPointerException.
     */
    private Integer offThreeUserCount;

    /**
     * offType is a free String, and this class enforces no fixed set of values.
     */
    private String offType;

    private Integer offUserCount;

    private String refContent;

    private String refId;

    private Double totalOffDuration;

    /**
     * An Integer holds at most 2147483647, and int arithmetic past that wraps to a negative number
     * without error.
     */
    private Integer totalOffTimes;

    private Integer userCount;

    private String way;

    public Double getAveOffDuration() {
        return aveOffDuration;
    }

    public void setAveOffDuration(Double aveOffDuration) {
        this.aveOffDuration = aveOffDuration;
    }

    public Double getAveOffTimes() {
        return aveOffTimes;
    }

    public void setAveOffTimes(Double aveOffTimes) {
        this.aveOffTimes = aveOffTimes;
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

    public Integer getImportantCount() {
        return importantCount;
    }

    public void setImportantCount(Integer importantCount) {
        this.importantCount = importantCount;
    }

    public Double getImportantOffDuration() {
        return importantOffDuration;
    }

    public void setImportantOffDuration(Double importantOffDuration) {
        this.importantOffDuration = importantOffDuration;
    }

    public Integer getImportantOffTimes() {
        return importantOffTimes;
    }

    public void setImportantOffTimes(Integer importantOffTimes) {
        this.importantOffTimes = importantOffTimes;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public Integer getOffThreeUserCount() {
        return offThreeUserCount;
    }

    public void setOffThreeUserCount(Integer offThreeUserCount) {
        this.offThreeUserCount = offThreeUserCount;
    }

    public String getOffType() {
        return offType;
    }

    public void setOffType(String offType) {
        this.offType = offType;
    }

    public Integer getOffUserCount() {
        return offUserCount;
    }

    public void setOffUserCount(Integer offUserCount) {
        this.offUserCount = offUserCount;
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

    public Double getTotalOffDuration() {
        return totalOffDuration;
    }

    public void setTotalOffDuration(Double totalOffDuration) {
        this.totalOffDuration = totalOffDuration;
    }

    public Integer getTotalOffTimes() {
        return totalOffTimes;
    }

    public void setTotalOffTimes(Integer totalOffTimes) {
        this.totalOffTimes = totalOffTimes;
    }

    public Integer getUserCount() {
        return userCount;
    }

    public void setUserCount(Integer userCount) {
        this.userCount = userCount;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }
}
