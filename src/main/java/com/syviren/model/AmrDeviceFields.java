/*
 * Mutable bean that carries one field code and its value for a device code, all as strings,
 * together with a command code and a command time. ptct and ptctValue sit beside the value, and
 * nothing here ties any field to another. Setters accept null and store references as given.
 */
package com.syviren.model;

import java.util.Date;

public class AmrDeviceFields {
    private String cmdCode;

    /**
     * The Date is kept and returned as the same mutable instance, so a caller that changes the
     * object it passed in or got back also changes this bean's time.
     */
    private Date cmdTime;

    private String deviceCode;

    private String fieldCode;

    private String fieldValue;

    private String ptct;

    private String ptctValue;

    public String getCmdCode() {
        return cmdCode;
    }

    public void setCmdCode(String cmdCode) {
        this.cmdCode = cmdCode;
    }

    public Date getCmdTime() {
        return cmdTime;
    }

    public void setCmdTime(Date cmdTime) {
        this.cmdTime = cmdTime;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getFieldCode() {
        return fieldCode;
    }

    public void setFieldCode(String fieldCode) {
        this.fieldCode = fieldCode;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public String getPtct() {
        return ptct;
    }

    public void setPtct(String ptct) {
        this.ptct = ptct;
    }

    public String getPtctValue() {
        return ptctValue;
    }

    public void setPtctValue(String ptctValue) {
        this.ptctValue = ptctValue;
    }
}
