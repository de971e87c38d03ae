/*
 * Holds one topology summary as plain fields with getters and setters and no logic. totleCount is
 * stored, not summed, and nothing checks that the parts add up. leavingCount 2, newCount 3 and
 * stableCount 5 do not make it 10 unless a caller sets it.
 */
package com.syviren.model;

import java.util.Date;

public class AaTopology {
    /**
     * conId is stored as given, and the class enforces no uniqueness on it.
     */
    private String conId;

    private Integer leavingCount;

    private Integer newCount;

    private Integer stableCount;

    private Integer totleCount;

    private String nowTime;

    /**
     * cdate and nowTime are unrelated in code.
     */
    private Date cdate;

    public String getConId() {
        return conId;
    }

    public void setConId(String conId) {
        this.conId = conId;
    }

    public Integer getLeavingCount() {
        return leavingCount;
    }

    public void setLeavingCount(Integer leavingCount) {
        this.leavingCount = leavingCount;
    }

    public Integer getNewCount() {
        return newCount;
    }

    public void setNewCount(Integer newCount) {
        this.newCount = newCount;
    }

    public Integer getStableCount() {
        return stableCount;
    }

    public void setStableCount(Integer stableCount) {
        this.stableCount = stableCount;
    }

    public Integer getTotleCount() {
        return totleCount;
    }

    public void setTotleCount(Integer totleCount) {
        this.totleCount = totleCount;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public Date getCdate() {
        return cdate;
    }

    public void setCdate(Date cdate) {
        this.cdate = cdate;
    }
}
