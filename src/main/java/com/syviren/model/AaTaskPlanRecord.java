/*
 * Holds one execution record: a start and end time, a result, remart and a Short sn, each with a
 * plain getter and setter. endTime is not checked to follow startTime.
 */
package com.syviren.model;

import java.util.Date;

public class AaTaskPlanRecord {
    private Date endTime;

    private String id;

    private String remart;

    private String result;

    /**
     * A Short limits sn to -32768 through 32767. Unboxing a null sn into a short throws
     * NullPointerException.
     */
    private Short sn;

    private Date startTime;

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

    public String getRemart() {
        return remart;
    }

    public void setRemart(String remart) {
        this.remart = remart;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Short getSn() {
        return sn;
    }

    public void setSn(Short sn) {
        this.sn = sn;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }
}
