/*
 * Holds five String fields, each with a plain getter and setter and no validation. dateStr is kept
 * as text, so no date format is parsed or checked. A fresh instance has every field null.
 */
package com.syviren.model;

public class AaPowerOffDetail {
    private String branchCode;

    private String dateStr;

    private String lineId;

    private String offType;

    private String tmId;

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getOffType() {
        return offType;
    }

    public void setOffType(String offType) {
        this.offType = offType;
    }

    public String getTmId() {
        return tmId;
    }

    public void setTmId(String tmId) {
        this.tmId = tmId;
    }
}
