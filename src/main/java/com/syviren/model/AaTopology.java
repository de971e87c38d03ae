package com.syviren.model;

public class AaTopology {
    private String conId;

    private Integer leavingCount;

    private Integer newCount;

    private Integer stableCount;

    private Integer totleCount;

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
}
