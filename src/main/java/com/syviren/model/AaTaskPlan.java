/*
 * Holds one task-plan row as eight plain fields with getters and setters and no behaviour. cdate,
 * dataTime and execTime are independent Dates: nothing orders them or checks that execTime falls
 * after cdate. status and params are free Strings, so state changes and parameter formats are left
 * to callers.
 */
package com.syviren.model;

import java.util.Date;

public class AaTaskPlan {
    private Date cdate;

    private String code;

    private String coperator;

    private Date dataTime;

    private Date execTime;

    private String params;

    /**
     * Setting status performs no transition check, and any String, including null, replaces the
     * old value.
     */
    private String status;

    private String taskCode;

    public Date getCdate() {
        return cdate;
    }

    public void setCdate(Date cdate) {
        this.cdate = cdate;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCoperator() {
        return coperator;
    }

    public void setCoperator(String coperator) {
        this.coperator = coperator;
    }

    public Date getDataTime() {
        return dataTime;
    }

    public void setDataTime(Date dataTime) {
        this.dataTime = dataTime;
    }

    public Date getExecTime() {
        return execTime;
    }

    public void setExecTime(Date execTime) {
        this.execTime = execTime;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }
}
