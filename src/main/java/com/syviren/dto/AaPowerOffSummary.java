/*
 * Holds a branchCode and deptCode plus power-off figures. offUserCount, offThreeUserCount,
 * totalOffTimes and totalOffTimesImp are Integer, and totalOffDuration and totalOffDurationImp are
 * Double. Each value is set and returned as is. No method relates the Imp fields to their plain
 * counterparts or the counts to the durations.
 */
package com.syviren.dto;

public class AaPowerOffSummary {
    private String branchCode;

    private String deptCode;

    /**
     * The Integer counts hold whole numbers only, while the two durations are Double and may carry
     * fractions; all six start null.
     */
    private Integer offThreeUserCount;

    private Integer offUserCount;

    private Double totalOffDuration;

    private Double totalOffDurationImp;

    /**
     * Nothing keeps totalOffTimesImp at or below totalOffTimes, or offThreeUserCount at or below
     * offUserCount; all are free setters.
     */
    private Integer totalOffTimes;

    private Integer totalOffTimesImp;

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public Integer getOffThreeUserCount() {
        return offThreeUserCount;
    }

    public void setOffThreeUserCount(Integer offThreeUserCount) {
        this.offThreeUserCount = offThreeUserCount;
    }

    public Integer getOffUserCount() {
        return offUserCount;
    }

    public void setOffUserCount(Integer offUserCount) {
        this.offUserCount = offUserCount;
    }

    public Double getTotalOffDuration() {
        return totalOffDuration;
    }

    public void setTotalOffDuration(Double totalOffDuration) {
        this.totalOffDuration = totalOffDuration;
    }

    public Double getTotalOffDurationImp() {
        return totalOffDurationImp;
    }

    public void setTotalOffDurationImp(Double totalOffDurationImp) {
        this.totalOffDurationImp = totalOffDurationImp;
    }

    public Integer getTotalOffTimes() {
        return totalOffTimes;
    }

    public void setTotalOffTimes(Integer totalOffTimes) {
        this.totalOffTimes = totalOffTimes;
    }

    public Integer getTotalOffTimesImp() {
        return totalOffTimesImp;
    }

    public void setTotalOffTimesImp(Integer totalOffTimesImp) {
        this.totalOffTimesImp = totalOffTimesImp;
    }
}
