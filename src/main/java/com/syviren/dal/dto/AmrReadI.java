/*
 * Holds one timestamped set of BigDecimal readings for a device: a total i, a, b and c values with
 * Max and Min variants, an i0 value, and a Ptct counterpart for each, plus operator, cdate and
 * udate. Setters for the four string fields trim surrounding whitespace and keep null as null.
 * Numbers and dates are stored as given, with no rounding, scale change or defaulting.
 */
package com.syviren.dal.dto;

import java.math.BigDecimal;
import java.util.Date;

public class AmrReadI {
    /**
     * The Date setters keep the caller's reference, so changing that Date object afterwards also
     * changes this record.
     */
    private Date dataTime;

    private String deviceCode;

    private String deviceNum;

    private String meterModel;

    /**
     * BigDecimal values keep the scale they arrive with, so 1.5 and 1.50 are stored differently.
     * BigDecimal.equals treats them as different, while compareTo treats them as equal.
     */
    private BigDecimal i;

    private BigDecimal ia;

    private BigDecimal ib;

    private BigDecimal ic;

    private BigDecimal iaMax;

    private BigDecimal ibMax;

    private BigDecimal icMax;

    private BigDecimal iaMin;

    private BigDecimal ibMin;

    private BigDecimal icMin;

    private BigDecimal i0;

    /**
     * Each Ptct field pairs with the field of the same stem above it. Nothing here computes one
     * from the other, so both must be set separately.
     */
    private BigDecimal iPtct;

    private BigDecimal iaPtct;

    private BigDecimal ibPtct;

    private BigDecimal icPtct;

    private BigDecimal iaMaxPtct;

    private BigDecimal ibMaxPtct;

    private BigDecimal icMaxPtct;

    private BigDecimal iaMinPtct;

    private BigDecimal ibMinPtct;

    private BigDecimal icMinPtct;

    private BigDecimal i0Ptct;

    private String operator;

    private Date cdate;

    private Date udate;

    public Date getDataTime() {
        return dataTime;
    }

    public void setDataTime(Date dataTime) {
        this.dataTime = dataTime;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        // trim removes leading and trailing whitespace: " 0012 " is stored as "0012", and "   "
        // becomes "" rather than null.
        this.deviceCode = deviceCode == null ? null : deviceCode.trim();
    }

    public String getDeviceNum() {
        return deviceNum;
    }

    /**
     * Same trim rule as setDeviceCode.
     */
    public void setDeviceNum(String deviceNum) {
        this.deviceNum = deviceNum == null ? null : deviceNum.trim();
    }

    public String getMeterModel() {
        return meterModel;
    }

    public void setMeterModel(String meterModel) {
        this.meterModel = meterModel == null ? null : meterModel.trim();
    }

    /**
     * Returns null when unset, and BigDecimal arithmetic throws on a null argument, so callers
     * must check before computing with it.
     */
    public BigDecimal getI() {
        return i;
    }

    public void setI(BigDecimal i) {
        this.i = i;
    }

    public BigDecimal getIa() {
        return ia;
    }

    public void setIa(BigDecimal ia) {
        this.ia = ia;
    }

    public BigDecimal getIb() {
        return ib;
    }

    public void setIb(BigDecimal ib) {
        this.ib = ib;
    }

    public BigDecimal getIc() {
        return ic;
    }

    public void setIc(BigDecimal ic) {
        this.ic = ic;
    }

    public BigDecimal getIaMax() {
        return iaMax;
    }

    public void setIaMax(BigDecimal iaMax) {
        this.iaMax = iaMax;
    }

    public BigDecimal getIbMax() {
        return ibMax;
    }

    public void setIbMax(BigDecimal ibMax) {
        this.ibMax = ibMax;
    }

    public BigDecimal getIcMax() {
        return icMax;
    }

    public void setIcMax(BigDecimal icMax) {
        this.icMax = icMax;
    }

    public BigDecimal getIaMin() {
        return iaMin;
    }

    public void setIaMin(BigDecimal iaMin) {
        this.iaMin = iaMin;
    }

    public BigDecimal getIbMin() {
        return ibMin;
    }

    public void setIbMin(BigDecimal ibMin) {
        this.ibMin = ibMin;
    }

    public BigDecimal getIcMin() {
        return icMin;
    }

    public void setIcMin(BigDecimal icMin) {
        this.icMin = icMin;
    }

    public BigDecimal getI0() {
        return i0;
    }

    public void setI0(BigDecimal i0) {
        this.i0 = i0;
    }

    /**
     * With a lowercase i after get, JavaBeans introspection names the property iPtct, matching the
     * field, while getI yields the property i.
     */
    public BigDecimal getiPtct() {
        return iPtct;
    }

    public void setiPtct(BigDecimal iPtct) {
        this.iPtct = iPtct;
    }

    public BigDecimal getIaPtct() {
        return iaPtct;
    }

    public void setIaPtct(BigDecimal iaPtct) {
        this.iaPtct = iaPtct;
    }

    public BigDecimal getIbPtct() {
        return ibPtct;
    }

    public void setIbPtct(BigDecimal ibPtct) {
        this.ibPtct = ibPtct;
    }

    public BigDecimal getIcPtct() {
        return icPtct;
    }

    public void setIcPtct(BigDecimal icPtct) {
        this.icPtct = icPtct;
    }

    public BigDecimal getIaMaxPtct() {
        return iaMaxPtct;
    }

    public void setIaMaxPtct(BigDecimal iaMaxPtct) {
        this.iaMaxPtct = iaMaxPtct;
    }

    public BigDecimal getIbMaxPtct() {
        return ibMaxPtct;
    }

    public void setIbMaxPtct(BigDecimal ibMaxPtct) {
        this.ibMaxPtct = ibMaxPtct;
    }

    public BigDecimal getIcMaxPtct() {
        return icMaxPtct;
    }

    public void setIcMaxPtct(BigDecimal icMaxPtct) {
        this.icMaxPtct = icMaxPtct;
    }

    public BigDecimal getIaMinPtct() {
        return iaMinPtct;
    }

    public void setIaMinPtct(BigDecimal iaMinPtct) {
        this.iaMinPtct = iaMinPtct;
    }

    public BigDecimal getIbMinPtct() {
        return ibMinPtct;
    }

    public void setIbMinPtct(BigDecimal ibMinPtct) {
        this.ibMinPtct = ibMinPtct;
    }

    public BigDecimal getIcMinPtct() {
        return icMinPtct;
    }

    public void setIcMinPtct(BigDecimal icMinPtct) {
        this.icMinPtct = icMinPtct;
    }

    public BigDecimal getI0Ptct() {
        return i0Ptct;
    }

    public void setI0Ptct(BigDecimal i0Ptct) {
        this.i0Ptct = i0Ptct;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        // Same trim rule; a null operator stays null rather than becoming an empty string.
        this.operator = operator == null ? null : operator.trim();
    }

    public Date getCdate() {
        return cdate;
    }

    /**
     * cdate and udate are stored only as given; this class never sets either itself, so callers
     * must fill them in.
     */
    public void setCdate(Date cdate) {
        this.cdate = cdate;
    }

    public Date getUdate() {
        return udate;
    }

    public void setUdate(Date udate) {
        this.udate = udate;
    }
}
