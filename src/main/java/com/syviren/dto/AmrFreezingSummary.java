/*
 * Holds branchCode, deptCode and meterSort strings with five Integer counts: cstTotal, MTotal,
 * pointTotal, succTotal and total. The counts are stored as given. No method computes a rate from
 * them or checks that succTotal stays within total.
 */
package com.syviren.dto;

public class AmrFreezingSummary {
    private String branchCode;

    private Integer cstTotal;

    private String deptCode;

    private String meterSort;

    /**
     * Under java.beans.Introspector naming, getMTotal and setMTotal give the property name MTotal
     * because its first two letters are capitals, and that matches this field's own name.
     */
    private Integer MTotal;

    private Integer pointTotal;

    /**
     * A caller dividing succTotal by total must guard against a null or zero total, since this
     * class supplies neither a default nor a check.
     */
    private Integer succTotal;

    private Integer total;

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public Integer getCstTotal() {
        return cstTotal;
    }

    public void setCstTotal(Integer cstTotal) {
        this.cstTotal = cstTotal;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getMeterSort() {
        return meterSort;
    }

    public void setMeterSort(String meterSort) {
        this.meterSort = meterSort;
    }

    public Integer getMTotal() {
        return MTotal;
    }

    public void setMTotal(Integer MTotal) {
        this.MTotal = MTotal;
    }

    public Integer getPointTotal() {
        return pointTotal;
    }

    public void setPointTotal(Integer pointTotal) {
        this.pointTotal = pointTotal;
    }

    public Integer getSuccTotal() {
        return succTotal;
    }

    public void setSuccTotal(Integer succTotal) {
        this.succTotal = succTotal;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
