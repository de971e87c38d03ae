/*
 * Holds one dataTime Date and four BigDecimal values, u, ua, ub and uc, each passed through its
 * accessors unchanged.
 */
package com.syviren.dal.dto;

import java.math.BigDecimal;
import java.util.Date;

public class AmrReadU {
    private Date dataTime;

    /**
     * BigDecimal keeps decimal digits exactly, unlike the Double fields of AmrReadP and AmrReadMd;
     * null means no value was set.
     */
    private BigDecimal u;

    private BigDecimal ua;

    private BigDecimal ub;

    private BigDecimal uc;

    public Date getDataTime() {
        return dataTime;
    }

    public void setDataTime(Date dataTime) {
        this.dataTime = dataTime;
    }

    public BigDecimal getU() {
        return u;
    }

    public void setU(BigDecimal u) {
        this.u = u;
    }

    public BigDecimal getUa() {
        return ua;
    }

    public void setUa(BigDecimal ua) {
        this.ua = ua;
    }

    public BigDecimal getUb() {
        return ub;
    }

    public void setUb(BigDecimal ub) {
        this.ub = ub;
    }

    public BigDecimal getUc() {
        return uc;
    }

    public void setUc(BigDecimal uc) {
        this.uc = uc;
    }
}
