/*
 * Holds a branchCode and deptCode plus seven Double totals: totalKwh, totalKwhStart, totalKwhEnd,
 * yearBasis and three split Kwh figures named by their priLine/pubLine and PriTm/PubTm parts. No
 * method derives one value from another. totalKwh is not computed from the start and end values or
 * from the three split figures, so whatever is set is what gets returned.
 */
package com.syviren.dto;

public class AaKwhSummary {
    private String branchCode;

    private String deptCode;

    /**
     * The three split figures are independent of totalKwh, and nothing here adds them together or
     * checks them against it.
     */
    private Double priLinePriTmKwh;

    private Double pubLinePriTmKwh;

    private Double pubLinePubTmKwh;

    private Double totalKwh;

    /**
     * Each total is a boxed Double, so an unset value reads as null rather than 0.0, and
     * arithmetic on these getters must check for null first.
     */
    private Double totalKwhEnd;

    private Double totalKwhStart;

    /**
     * yearBasis is stored as given; nothing in this class computes it from the other totals.
     */
    private Double yearBasis;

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

    public Double getPriLinePriTmKwh() {
        return priLinePriTmKwh;
    }

    public void setPriLinePriTmKwh(Double priLinePriTmKwh) {
        this.priLinePriTmKwh = priLinePriTmKwh;
    }

    public Double getPubLinePriTmKwh() {
        return pubLinePriTmKwh;
    }

    public void setPubLinePriTmKwh(Double pubLinePriTmKwh) {
        this.pubLinePriTmKwh = pubLinePriTmKwh;
    }

    public Double getPubLinePubTmKwh() {
        return pubLinePubTmKwh;
    }

    public void setPubLinePubTmKwh(Double pubLinePubTmKwh) {
        this.pubLinePubTmKwh = pubLinePubTmKwh;
    }

    public Double getTotalKwh() {
        return totalKwh;
    }

    public void setTotalKwh(Double totalKwh) {
        this.totalKwh = totalKwh;
    }

    public Double getTotalKwhEnd() {
        return totalKwhEnd;
    }

    public void setTotalKwhEnd(Double totalKwhEnd) {
        this.totalKwhEnd = totalKwhEnd;
    }

    public Double getTotalKwhStart() {
        return totalKwhStart;
    }

    public void setTotalKwhStart(Double totalKwhStart) {
        this.totalKwhStart = totalKwhStart;
    }

    public Double getYearBasis() {
        return yearBasis;
    }

    public void setYearBasis(Double yearBasis) {
        this.yearBasis = yearBasis;
    }
}
