/*
 * Mutable bean recording one check on a device's field at a data time: the type of check, its
 * result and details of the result, all as strings. Setters store values unchanged, null included,
 * and nothing ties the fields together.
 */
package com.syviren.model;

import java.util.Date;

public class VeeTaskData {
    private String deviceCode;

    private String fieldName;

    private String veeType;

    private String veeResult;

    private String veeResultDetails;

    /**
     * The same mutable Date instance is stored and returned, so changing the object passed in or
     * got back changes this bean.
     */
    private Date dataTime;

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getVeeType() {
        return veeType;
    }

    public void setVeeType(String veeType) {
        this.veeType = veeType;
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

    public Date getDataTime() {
        return dataTime;
    }

    public void setDataTime(Date dataTime) {
        this.dataTime = dataTime;
    }
}
