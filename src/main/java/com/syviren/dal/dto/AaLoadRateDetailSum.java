/*
 * Per-device tally record: deviceid plus a total count and four category counts, all passed
 * through unchanged, null included.
 */
package com.syviren.dal.dto;

import java.math.BigDecimal;

public class AaLoadRateDetailSum {
	
	private String deviceid;

	public String getdeviceid() {
		return deviceid;
	}

	public void setdeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public Short gettotalcount() {
		return totalcount;
	}

	public void settotalcount(Short totalcount) {
		this.totalcount = totalcount;
	}

	public BigDecimal getnormalcount() {
		return normalcount;
	}

	public void setnormalcount(BigDecimal normalcount) {
		this.normalcount = normalcount;
	}

	public BigDecimal getlightloadcount() {
		return lightloadcount;
	}

	public void setlightloadcount(BigDecimal lightloadcount) {
		this.lightloadcount = lightloadcount;
	}

	public BigDecimal getheavyloadcount() {
		return heavyloadcount;
	}

	public void setheavyloadcount(BigDecimal heavyloadcount) {
		this.heavyloadcount = heavyloadcount;
	}

	public BigDecimal getoverloadcount() {
		return overloadcount;
	}

	public void setoverloadcount(BigDecimal overloadcount) {
		this.overloadcount = overloadcount;
	}

	/**
	 * totalcount is a Short, so it holds at most 32767, while the four category counts are
	 * BigDecimal with no such limit. The class keeps no link between the categories and the total,
	 * and each is set on its own.
	 */
	private Short totalcount;
	private BigDecimal normalcount;
	private BigDecimal lightloadcount;
	private BigDecimal heavyloadcount;
	private BigDecimal overloadcount;
}
