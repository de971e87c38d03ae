/*
 * Holds one collection-success record as plain mutable fields, with a getter and setter each and
 * no logic. collectRate is stored, not derived, so it is not recomputed when collectCount or
 * totalCount changes. All counts are Integer and the rate is Double, so any of them may be null,
 * and a fresh instance starts with every field null.
 */
package com.syviren.model;

import java.util.Date;

public class AaSuccess {
    private String branchCode;

    private Date cdate;

    private Integer collectCount;

    /**
     * No range is enforced, so a rate of 95.0 and one of 0.95 are both accepted and callers must
     * agree on the scale. With collectCount 95 and totalCount 100, the class keeps whatever rate
     * was set rather than 95/100.
     */
    private Double collectRate;

    private String dataType;

    private String deptCode;

    private String id;

    private String nowTime;

    /**
     * pointCount, totalCount and userCount are independent. No relation, such as collectCount not
     * exceeding totalCount, is checked.
     */
    private Integer pointCount;

    private String refContent;

    private String refId;

    private Integer totalCount;

    private Integer userCount;

    /**
     * userSort is a free String with no enforced values.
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
     * Returns the stored Date instance itself, not a copy.
     */
    public Date getCdate() {
        return cdate;
    }

    public void setCdate(Date cdate) {
        this.cdate = cdate;
    }

    public Integer getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(Integer collectCount) {
        this.collectCount = collectCount;
    }

    public Double getCollectRate() {
        return collectRate;
    }

    public void setCollectRate(Double collectRate) {
        this.collectRate = collectRate;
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

    public Integer getPointCount() {
        return pointCount;
    }

    public void setPointCount(Integer pointCount) {
        this.pointCount = pointCount;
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

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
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
