/*
 * Holds a devicecode, a start and end Date and a list of Integer values, all set and read through
 * plain accessors with no checks.
 */
package com.syviren.dal.dto;

import java.util.Date;
import java.util.List;

public class AmrEventDto {
    private String devicecode;

    private Date endTime;

    /**
     * setList keeps the caller's List itself rather than a copy, so later changes to that list
     * show through getList, and null is stored as given.
     */
    private List<Integer> list;

    private Date startTime;

    public String getDevicecode() {
        return devicecode;
    }

    public void setDevicecode(String devicecode) {
        this.devicecode = devicecode;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public List<Integer> getList() {
        return list;
    }

    public void setList(List<Integer> list) {
        this.list = list;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }
}
