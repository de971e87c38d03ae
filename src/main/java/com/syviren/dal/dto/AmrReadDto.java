/*
 * Bundles a deviceCode, a compare string, a startTime/finishTime pair and a list of strings. Each
 * field is independent and null until set, and the accessors pass values through unchanged.
 */
package com.syviren.dal.dto;

import java.util.Date;
import java.util.List;

public class AmrReadDto {
    private String compare;

    private String deviceCode;

    private Date finishTime;

    /**
     * The List passed to setList is the same object getList returns, so edits made by either
     * holder are shared.
     */
    private List<String> list;

    private Date startTime;

    public String getCompare() {
        return compare;
    }

    public void setCompare(String compare) {
        this.compare = compare;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public Date getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Date finishTime) {
        this.finishTime = finishTime;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }
}
