/*
 * Holds one record of message and byte tallies. upMsg, downMsg, totalMsg, upByte, downByte and
 * totalByte are Integer, alongside deviceCount, durationMin, a startTime/endTime window, cdate, a
 * nowTime String and several identifying strings. All values pass through plain accessors
 * unchanged. Totals are not computed from their up and down parts, and durationMin is not computed
 * from the window, so the caller must set each one.
 */
package com.syviren.model;

import java.util.Date;

public class AaFlux {
    private String branchCode;

    private Date cdate;

    private String dataType;

    private String deptCode;

    private Integer deviceCount;

    private String deviceType;

    /**
     * Integer caps each byte tally at Integer.MAX_VALUE, 2,147,483,647, so callers that sum large
     * counts into these fields must stay within that range.
     */
    private Integer downByte;

    private Integer downMsg;

    /**
     * durationMin is separate from startTime and endTime: setting a window from 09:00 to 09:30
     * leaves durationMin null until setDurationMin(30) is called.
     */
    private Integer durationMin;

    private Date endTime;

    private String id;

    private String nowTime;

    private String refContent;

    private String refId;

    private Date startTime;

    /**
     * totalByte is independent of upByte and downByte: setting upByte 300 and downByte 200 leaves
     * getTotalByte null until setTotalByte(500) is called. totalMsg relates to upMsg and downMsg
     * in the same way.
     */
    private Integer totalByte;

    private Integer totalMsg;

    private Integer upByte;

    private Integer upMsg;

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

    public Integer getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(Integer deviceCount) {
        this.deviceCount = deviceCount;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public Integer getDownByte() {
        return downByte;
    }

    public void setDownByte(Integer downByte) {
        this.downByte = downByte;
    }

    public Integer getDownMsg() {
        return downMsg;
    }

    public void setDownMsg(Integer downMsg) {
        this.downMsg = downMsg;
    }

    public Integer getDurationMin() {
        return durationMin;
    }

    public void setDurationMin(Integer durationMin) {
        this.durationMin = durationMin;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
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

    /**
     * Under java.beans.Introspector naming, setnowTime with its lower-case n still yields the
     * property name nowTime, the same name that getNowTime gives.
     */
    public void setnowTime(String nowTime) {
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

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Integer getTotalByte() {
        return totalByte;
    }

    public void setTotalByte(Integer totalByte) {
        this.totalByte = totalByte;
    }

    public Integer getTotalMsg() {
        return totalMsg;
    }

    public void setTotalMsg(Integer totalMsg) {
        this.totalMsg = totalMsg;
    }

    public Integer getUpByte() {
        return upByte;
    }

    public void setUpByte(Integer upByte) {
        this.upByte = upByte;
    }

    public Integer getUpMsg() {
        return upMsg;
    }

    public void setUpMsg(Integer upMsg) {
        this.upMsg = upMsg;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }
}
