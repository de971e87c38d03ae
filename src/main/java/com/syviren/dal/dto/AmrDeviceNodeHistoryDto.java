/*
 * Groups one cDate, two start/end Date pairs (startTime1/endTime1 and startTime2/endTime2) and a
 * nowTime kept as a String. The fields are independent and start null, and nothing checks that
 * either start comes before its end.
 */
package com.syviren.dal.dto;

import java.util.Date;

public class AmrDeviceNodeHistoryDto {
    private Date cDate;

    private Date endTime1;

    private Date endTime2;

    /**
     * nowTime is free text: whatever String is set comes back unchanged, with no parsing or format
     * check against the Date fields.
     */
    private String nowTime;

    private Date startTime1;

    private Date startTime2;

    public Date getCDate() {
        return cDate;
    }

    public void setcDate(Date cDate) {
        this.cDate = cDate;
    }

    public Date getEndTime1() {
        return endTime1;
    }

    public void setEndTime1(Date endTime1) {
        this.endTime1 = endTime1;
    }

    public Date getEndTime2() {
        return endTime2;
    }

    public void setEndTime2(Date endTime2) {
        this.endTime2 = endTime2;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public Date getStartTime1() {
        return startTime1;
    }

    public void setStartTime1(Date startTime1) {
        this.startTime1 = startTime1;
    }

    public Date getStartTime2() {
        return startTime2;
    }

    public void setStartTime2(Date startTime2) {
        this.startTime2 = startTime2;
    }
}
