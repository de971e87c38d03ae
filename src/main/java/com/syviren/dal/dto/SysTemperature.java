/*
 * Carries a cityName, a capturetime Date and a temperature kept as a String, so no numeric parsing
 * or range check happens here.
 */
package com.syviren.dal.dto;

import java.util.Date;

public class SysTemperature {
    private Date capturetime;

    private String cityName;

    /**
     * Any text is accepted, including empty or non-numeric strings, and callers must parse it
     * themselves.
     */
    private String temperature;

    public Date getCapturetime() {
        return capturetime;
    }

    public void setCapturetime(Date capturetime) {
        this.capturetime = capturetime;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }
}
