/*
 * Holds seven summed values entirely as Strings, with plain accessors and no checks.
 */
package com.syviren.dal.dto;

public class AaVolFpyBranchSum {
    /**
     * Because these counts are Strings, sorting or comparing them is lexical ("9" comes after
     * "10"), and arithmetic needs parsing first; Integer.parseInt on an unset field throws
     * NumberFormatException.
     */
    private String monitorCount;

    private String volQualifiedCount;

    private String volUnqualifiedCount;

    private String monitorTime;

    private String upperLimitTime;

    private String lowerLimitTime;

    /**
     * volFpy is stored as text, so a value of "0.50" and one of "0.5" are different strings even
     * though they are the same number.
     */
    private String volFpy;

    public String getMonitorCount() {
        return monitorCount;
    }

    public void setMonitorCount(String monitorCount) {
        this.monitorCount = monitorCount;
    }

    public String getVolQualifiedCount() {
        return volQualifiedCount;
    }

    public void setVolQualifiedCount(String volQualifiedCount) {
        this.volQualifiedCount = volQualifiedCount;
    }

    public String getVolUnqualifiedCount() {
        return volUnqualifiedCount;
    }

    public void setVolUnqualifiedCount(String volUnqualifiedCount) {
        this.volUnqualifiedCount = volUnqualifiedCount;
    }

    public String getMonitorTime() {
        return monitorTime;
    }

    public void setMonitorTime(String monitorTime) {
        this.monitorTime = monitorTime;
    }

    public String getUpperLimitTime() {
        return upperLimitTime;
    }

    public void setUpperLimitTime(String upperLimitTime) {
        this.upperLimitTime = upperLimitTime;
    }

    public String getLowerLimitTime() {
        return lowerLimitTime;
    }

    public void setLowerLimitTime(String lowerLimitTime) {
        this.lowerLimitTime = lowerLimitTime;
    }

    public String getVolFpy() {
        return volFpy;
    }

    /**
     * The setter stores any text, including values that are not numbers.
     */
    public void setVolFpy(String volFpy) {
        this.volFpy = volFpy;
    }
}
