/*
 * Carries four strings (code, deptcode, name and tmtype) with lowercase-named accessors and no
 * defaulting, so null stays null.
 */
package com.syviren.dal.dto;

public class AaLoadRateBranch {
	private String code;
	private String deptcode;
	private String name;

	public String getcode() {
		return code;
	}

	public void setcode(String code) {
		this.code = code;
	}
	
	public String getdeptcode() {
		return deptcode;
	}

	public void setdeptcode(String deptcode) {
		this.deptcode = deptcode;
	}
	
	public String getname() {
		return name;
	}

	public void setname(String name) {
		this.name = name;
	}

	public String gettmtype() {
		return tmtype;
	}

	public void settmtype(String tmtype) {
		this.tmtype = tmtype;
	}

	/**
	 * Declared after its accessors, which Java allows.
	 */
	private String tmtype;
}
