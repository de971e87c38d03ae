/*
 * Holds two String values, v1 and v2, read through getv1 and getv2 and written through setV1 and
 * setV2.
 */
package com.syviren.dal.dto;

public class TSQLResult {
    private String v1;

    private String v2;

    public String getv1() {
        return v1;
    }

    public void setV1(String v1) {
        this.v1 = v1;
    }

    public String getv2() {
        return v2;
    }

    public void setV2(String v2) {
        this.v2 = v2;
    }
}
