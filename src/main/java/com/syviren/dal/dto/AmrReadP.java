/*
 * Holds one dataTime Date and four Double values, pa, ra and their Ptct counterparts, with plain
 * accessors and no computation between them.
 */
package com.syviren.dal.dto;

import java.util.Date;

public class AmrReadP {
    private Date dataTime;

    /**
     * This is a boxed Double, so null marks a missing value, distinct from 0.0, and unboxing it
     * throws NullPointerException.
     */
    private Double pa;

    private Double paPtct;

    private Double ra;

    private Double raPtct;

    public Date getDataTime() {
        return dataTime;
    }

    public void setDataTime(Date dataTime) {
        this.dataTime = dataTime;
    }

    public Double getPa() {
        return pa;
    }

    public void setPa(Double pa) {
        this.pa = pa;
    }

    public Double getPaPtct() {
        return paPtct;
    }

    public void setPaPtct(Double paPtct) {
        this.paPtct = paPtct;
    }

    public Double getRa() {
        return ra;
    }

    public void setRa(Double ra) {
        this.ra = ra;
    }

    public Double getRaPtct() {
        return raPtct;
    }

    public void setRaPtct(Double raPtct) {
        this.raPtct = raPtct;
    }
}
