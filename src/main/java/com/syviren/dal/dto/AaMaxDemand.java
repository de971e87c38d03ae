/*
 * Mutable record pairing a Double maxDemand with a Date and four String codes, all set and read
 * through plain accessors with no checks.
 */
package com.syviren.dal.dto;

import java.util.Date;

public class AaMaxDemand {
    private String areaCode;

    private String code;

    private String dataSource;

    private String dataType;

    /**
     * maxDemand is a nullable Double: unboxing an unset value throws NullPointerException, and
     * binary floating point means sums can show values such as 0.30000000000000004.
     */
    private Double maxDemand;

    private Date time;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public Double getMaxDemand() {
        return maxDemand;
    }

    public void setMaxDemand(Double maxDemand) {
        this.maxDemand = maxDemand;
    }

    public Date getTime() {
        return time;
    }

    /**
     * The Date is stored by reference, so later changes by the caller show up here.
     */
    public void setTime(Date time) {
        this.time = time;
    }
}
