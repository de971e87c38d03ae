/*
 * Carries a deviceCode and fieldName, a startTime/endTime window, and veeType, veeResult and
 * veeResultDetails strings. It has only plain getters and setters, so every field starts null.
 * Nothing ties the two ends of the window together or limits what the strings contain.
 */
package com.syviren.dal.dto;

import java.util.Date;

public class VeeTaskDataDto {
    private String deviceCode;

    private Date endTime;

    private String fieldName;

    private Date startTime;

    private String veeResult;

    /**
     * veeResultDetails is a plain String, so any structured detail must already be turned into
     * text before it is set.
     */
    private String veeResultDetails;

    /**
     * veeType and veeResult accept any String, since no enum or list of allowed values is checked
     * here.
     */
    private String veeType;

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public String getVeeResult() {
        return veeResult;
    }

    public void setVeeResult(String veeResult) {
        this.veeResult = veeResult;
    }

    public String getVeeResultDetails() {
        return veeResultDetails;
    }

    public void setVeeResultDetails(String veeResultDetails) {
        this.veeResultDetails = veeResultDetails;
    }

    public String getVeeType() {
        return veeType;
    }

    public void setVeeType(String veeType) {
        this.veeType = veeType;
    }
}
