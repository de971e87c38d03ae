/*
 * Holds six Double values and three Dates. md, mdPa and mdRa are each matched by name to a Ptct
 * value and a Time Date. The class links none of them, so every value is set and read on its own.
 */
package com.syviren.dal.dto;

import java.util.Date;

public class AmrReadMd {
    /**
     * These are Double rather than double, so an unset value stays null instead of 0.0, and
     * unboxing a null getter result throws NullPointerException.
     */
    private Double md;

    private Double mdPa;

    private Double mdPaPtct;

    private Date mdPaTime;

    private Double mdPtct;

    private Double mdRa;

    private Double mdRaPtct;

    private Date mdRaTime;

    /**
     * Each Date field stores the reference it is given, so a caller that changes its Date after
     * setting it also changes this object's value.
     */
    private Date mdTime;

    public Double getMd() {
        return md;
    }

    public void setMd(Double md) {
        this.md = md;
    }

    public Double getMdPa() {
        return mdPa;
    }

    public void setMdPa(Double mdPa) {
        this.mdPa = mdPa;
    }

    public Double getMdPaPtct() {
        return mdPaPtct;
    }

    public void setMdPaPtct(Double mdPaPtct) {
        this.mdPaPtct = mdPaPtct;
    }

    public Date getMdPaTime() {
        return mdPaTime;
    }

    public void setMdPaTime(Date mdPaTime) {
        this.mdPaTime = mdPaTime;
    }

    public Double getMdPtct() {
        return mdPtct;
    }

    public void setMdPtct(Double mdPtct) {
        this.mdPtct = mdPtct;
    }

    public Double getMdRa() {
        return mdRa;
    }

    public void setMdRa(Double mdRa) {
        this.mdRa = mdRa;
    }

    public Double getMdRaPtct() {
        return mdRaPtct;
    }

    public void setMdRaPtct(Double mdRaPtct) {
        this.mdRaPtct = mdRaPtct;
    }

    public Date getMdRaTime() {
        return mdRaTime;
    }

    public void setMdRaTime(Date mdRaTime) {
        this.mdRaTime = mdRaTime;
    }

    public Date getMdTime() {
        return mdTime;
    }

    public void setMdTime(Date mdTime) {
        this.mdTime = mdTime;
    }
}
