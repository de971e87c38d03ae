/*
 * Carries a model string, old and new device-number strings and a start and end Date through plain
 * getter and setter pairs. There is no constructor logic or validation, so every field starts null
 * and an end time earlier than the start is accepted as given.
 */
package com.syviren.dal.dto;

import java.util.Date;

public class AmDeviceChangeDto {
    /**
     * setEndTime keeps the caller's Date object itself, so changing that Date afterwards also
     * changes what getEndTime returns; startTime behaves the same way.
     */
    private Date endTime;

    private String model;

    private String newDevicenum;

    private String oldDevicenum;

    private Date startTime;

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getNewDevicenum() {
        return newDevicenum;
    }

    public void setNewDevicenum(String newDevicenum) {
        this.newDevicenum = newDevicenum;
    }

    public String getOldDevicenum() {
        return oldDevicenum;
    }

    public void setOldDevicenum(String oldDevicenum) {
        this.oldDevicenum = oldDevicenum;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }
}
