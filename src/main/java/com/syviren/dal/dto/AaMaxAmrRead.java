/*
 * Holds one read record: a read time, device and branch codes, a field name and number, a command
 * code, and three values kept as strings. Every accessor passes values through unchanged, null
 * included.
 */
package com.syviren.dal.dto;

import java.util.Date;

public class AaMaxAmrRead {

	private Date readtime;
	private String devicecode;
	private String fieldname;
	private String devicenum;
	/**
	 * The values are strings, so any numeric parsing is left to callers.
	 */
	private String fieldvalue;
	private String ptctvalue;
	private String realvalue;
	private String branchcode;
	private String cmdcode;

	public Date getreadtime() {
		return readtime;
	}

	public void setreadtime(Date readtime) {
		this.readtime = readtime;
	}

	public String getdevicecode() {
		return devicecode;
	}

	public void setdevicecode(String devicecode) {
		this.devicecode = devicecode;
	}

	public String getfieldname() {
		return fieldname;
	}

	public void setfieldname(String fieldname) {
		this.fieldname = fieldname;
	}

	/**
	 * The accessor pair for devicenum is named fielddevicenum, so JavaBeans-based tools see a
	 * property called fielddevicenum, not devicenum.
	 */
	public String getfielddevicenum() {
		return devicenum;
	}

	public void setfielddevicenum(String fielddevicenum) {
		this.devicenum = fielddevicenum;
	}

	public String getfieldvalue() {
		return fieldvalue;
	}

	public void setfieldvalue(String fieldvalue) {
		this.fieldvalue = fieldvalue;
	}

	public String getptctvalue() {
		return ptctvalue;
	}

	public void setptctvalue(String ptctvalue) {
		this.ptctvalue = ptctvalue;
	}

	public String getrealvalue() {
		return realvalue;
	}

	public void setrealvalue(String realvalue) {
		this.realvalue = realvalue;
	}

	public String getbranchcode() {
		return branchcode;
	}

	public void setbranchcode(String branchcode) {
		this.branchcode = branchcode;
	}
	
	public String getcmdcode() {
		return cmdcode;
	}

	public void setcmdcode(String cmdcode) {
		this.cmdcode = cmdcode;
	}
}
