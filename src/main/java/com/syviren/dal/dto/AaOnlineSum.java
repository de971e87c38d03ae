/*
 * Mutable holder for Integer sums, a row count and an ID and NAME pair, with plain accessors and
 * no checks.
 */
package com.syviren.dal.dto;

public class AaOnlineSum {
    private Integer rowCount;

    private Integer deviceCountSum;

    private Integer runCountSum;

    private Integer onlineCountSum;

    private Integer offlineCountSum;

    /**
     * Under JavaBeans naming, getID and getNAME yield the property names "ID" and "NAME", because
     * names starting with two capitals are not decapitalized; mappers relying on bean properties
     * see those exact names.
     */
    private String ID;

    private String NAME;

    /**
     * Each Integer is null until set, and unboxing it into an int throws NullPointerException.
     */
    public Integer getRowCount() {
        return rowCount;
    }

    public void setRowCount(Integer rowCount) {
        this.rowCount = rowCount;
    }

    public Integer getDeviceCountSum() {
        return deviceCountSum;
    }

    public void setDeviceCountSum(Integer deviceCountSum) {
        this.deviceCountSum = deviceCountSum;
    }

    public Integer getRunCountSum() {
        return runCountSum;
    }

    public void setRunCountSum(Integer runCountSum) {
        this.runCountSum = runCountSum;
    }

    public Integer getOnlineCountSum() {
        return onlineCountSum;
    }

    public void setOnlineCountSum(Integer onlineCountSum) {
        this.onlineCountSum = onlineCountSum;
    }

    public Integer getOfflineCountSum() {
        return offlineCountSum;
    }

    public void setOfflineCountSum(Integer offlineCountSum) {
        this.offlineCountSum = offlineCountSum;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }
}
