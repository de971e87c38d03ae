/*
 * Holds two Integer counts, total and impCount, each null until set, and no check keeps impCount
 * within total.
 */
package com.syviren.dto;

public class AmrDeviceSummary {
    private Integer impCount;

    private Integer total;

    public Integer getImpCount() {
        return impCount;
    }

    public void setImpCount(Integer impCount) {
        this.impCount = impCount;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
