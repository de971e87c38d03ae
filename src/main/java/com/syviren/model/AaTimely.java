/*
 * Holds one timeliness record as plain mutable fields, with a getter and setter each and no logic.
 * It keeps nine Integer counts, count0 through count8, and eight Double rates, rate1 through
 * rate8. No method computes a rate from a count, and nothing ties rateN to countN. branchCode,
 * deptCode, id, dataType, way, refId, refContent, cdate and nowTime are kept the same way as in
 * AaLoad, AaPowerOff and AaSuccess. All fields are boxed or references, so a fresh instance has
 * every field null.
 */
package com.syviren.model;

import java.util.Date;

public class AaTimely {
    private String branchCode;

    private Date cdate;

    /**
     * count0 has no rate0 counterpart. With count1 at 40 and deviceCount at 50, rate1 stays
     * whatever was set rather than 0.8.
     */
    private Integer count0;

    private Integer count1;

    private Integer count2;

    private Integer count3;

    private Integer count4;

    private Integer count5;

    private Integer count6;

    private Integer count7;

    private Integer count8;

    private String dataType;

    private String deptCode;

    /**
     * deviceCount and userCount are stored separately and are not checked against the numbered
     * counts.
     */
    private Integer deviceCount;

    private String id;

    private String nowTime;

    /**
     * rate1 through rate8 accept any Double, including null, negative values or NaN, and no scale
     * is enforced.
     */
    private Double rate1;

    private Double rate2;

    private Double rate3;

    private Double rate4;

    private Double rate5;

    private Double rate6;

    private Double rate7;

    private Double rate8;

    /**
     * refContent and refId are stored independently; setting one does not check or fill the other.
     */
    private String refContent;

    private String refId;

    private Integer userCount;

    /**
     * userSort and way are free Strings with no enforced values.
     */
    private String userSort;

    private String way;

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    /**
     * Returns the same Date instance that was set, so mutating it changes this record.
     */
    public Date getCdate() {
        return cdate;
    }

    public void setCdate(Date cdate) {
        this.cdate = cdate;
    }

    /**
     * Each numbered getter returns its own field and there is no indexed accessor. Code that loops
     * over the nine counts must call each getter by name.
     */
    public Integer getCount0() {
        return count0;
    }

    /**
     * Setting a count does not touch the matching rate or deviceCount, so callers must update
     * related fields themselves.
     */
    public void setCount0(Integer count0) {
        this.count0 = count0;
    }

    public Integer getCount1() {
        return count1;
    }

    public void setCount1(Integer count1) {
        this.count1 = count1;
    }

    public Integer getCount2() {
        return count2;
    }

    public void setCount2(Integer count2) {
        this.count2 = count2;
    }

    public Integer getCount3() {
        return count3;
    }

    public void setCount3(Integer count3) {
        this.count3 = count3;
    }

    public Integer getCount4() {
        return count4;
    }

    public void setCount4(Integer count4) {
        this.count4 = count4;
    }

    public Integer getCount5() {
        return count5;
    }

    public void setCount5(Integer count5) {
        this.count5 = count5;
    }

    public Integer getCount6() {
        return count6;
    }

    public void setCount6(Integer count6) {
        this.count6 = count6;
    }

    public Integer getCount7() {
        return count7;
    }

    public void setCount7(Integer count7) {
        this.count7 = count7;
    }

    public Integer getCount8() {
        return count8;
    }

    public void setCount8(Integer count8) {
        this.count8 = count8;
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

    public Integer getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(Integer deviceCount) {
        this.deviceCount = deviceCount;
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

    /**
     * Returns null when unset, and unboxing it for arithmetic then throws NullPointerException.
     */
    public Double getRate1() {
        return rate1;
    }

    public void setRate1(Double rate1) {
        this.rate1 = rate1;
    }

    public Double getRate2() {
        return rate2;
    }

    public void setRate2(Double rate2) {
        this.rate2 = rate2;
    }

    public Double getRate3() {
        return rate3;
    }

    public void setRate3(Double rate3) {
        this.rate3 = rate3;
    }

    public Double getRate4() {
        return rate4;
    }

    public void setRate4(Double rate4) {
        this.rate4 = rate4;
    }

    public Double getRate5() {
        return rate5;
    }

    public void setRate5(Double rate5) {
        this.rate5 = rate5;
    }

    public Double getRate6() {
        return rate6;
    }

    public void setRate6(Double rate6) {
        this.rate6 = rate6;
    }

    public Double getRate7() {
        return rate7;
    }

    public void setRate7(Double rate7) {
        this.rate7 = rate7;
    }

    public Double getRate8() {
        return rate8;
    }

    public void setRate8(Double rate8) {
        this.rate8 = rate8;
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

    public Integer getUserCount() {
        return userCount;
    }

    public void setUserCount(Integer userCount) {
        this.userCount = userCount;
    }

    public String getUserSort() {
        return userSort;
    }

    public void setUserSort(String userSort) {
        this.userSort = userSort;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }
}
