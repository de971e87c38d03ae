/*
 * Holds max, min and average as strings, passed through unchanged. Setter parameters differ in
 * case from the capitalized fields, so the bare assignments reach the fields.
 */
package com.syviren.dal.dto;

public class AaTmpAvg {
	private String MaxTmp;
	private String MinTmp;
	private String AvgTmp;

	public String getMaxTmp() {
		return MaxTmp;
	}

	public void setMaxTmp(String maxTmp) {
		MaxTmp = maxTmp;
	}

	public String getMinTmp() {
		return MinTmp;
	}

	public void setMinTmp(String minTmp) {
		MinTmp = minTmp;
	}

	public String getAvgTmp() {
		return AvgTmp;
	}

	public void setAvgTmp(String avgTmp) {
		AvgTmp = avgTmp;
	}

}
