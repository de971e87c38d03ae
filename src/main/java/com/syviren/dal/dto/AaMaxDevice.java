/*
 * Describes one device record with eighteen string fields. Setters store what they are given, null
 * included. Sixteen of the getters turn null into an empty string, so callers can concatenate or
 * compare their results without null checks, and only id and status can come back null. Because of
 * this, those getters cannot tell a field that was never set from one set to "".
 */
package com.syviren.dal.dto;

public class AaMaxDevice {
	/**
	 * id and status have no null default, unlike every other field below.
	 */
	private String id;
	private String status;
	private String refcode;
	private String branchcode;
	private String deptcode;
	private String lineid;
	private String tmid;
	private String atype;
	private String meastype;
	private String supplier;
	private String servicetypecode;
	private String cstid;
	private String cstname;
	private String csttype;
	private String devicenum;
	/**
	 * Kept as text; nothing here parses it, so its format is whatever the setter received.
	 */
	private String ptct;
	private String capacity;
	private String olddevice;

	/**
	 * Plain pass-through: returns null when setid was never called.
	 */
	public String getid() {
		return id;
	}

	public void setid(String id) {
		this.id = id;
	}
	
	public String getstatus() {
		return status;
	}

	public void setstatus(String status) {
		this.status = status;
	}
	
	/**
	 * The null check runs on every read, not in the setter, so the field itself may still hold
	 * null. Any code in this class that reads the field directly must handle that.
	 */
	public String getrefcode() {
		if (refcode == null){
			return "" ;
		}else{
			return refcode;
		}
		
	}

	public void setrefcode(String refcode) {
		this.refcode = refcode;
	}

	public String getbranchcode() {
		if (branchcode == null){
			return "";
		}else{
			return branchcode;
		}
		
	}

	public void setbranchcode(String branchcode) {
		this.branchcode = branchcode;
	}

	public String getdeptcode() {
		if (deptcode == null){
			return "" ;
		}else{
			return deptcode;
		}
		
	}

	public void setdeptcode(String deptcode) {
		this.deptcode = deptcode;
	}

	public String getlineid() {
		if (lineid == null){
			return "" ;
		}else{
			return lineid;
		}
		
	}

	public void setlineid(String lineid) {
		this.lineid = lineid;
	}

	public String gettmid() {
		if (tmid == null){
			return "" ;
		}else{
			return tmid;
		}
		
	}

	public void settmid(String tmid) {
		this.tmid = tmid;
	}
	
	public String getatype() {
		if (atype == null){
			return "" ;
		}else{
			return atype;
		}
		
	}

	public void setatype(String atype) {
		this.atype = atype;
	}

	public String getmeastype() {
		if (meastype == null){
			return "" ;
		}else{
			return meastype;
		}
		
	}

	public void setmeastype(String meastype) {
		this.meastype = meastype;
	}

	public String getsupplier() {
		if (supplier == null){
			return "" ;
		}else{
			return supplier;
		}
		
	}

	public void setsupplier(String supplier) {
		this.supplier = supplier;
	}

	public String getservicetypecode() {
		if (servicetypecode == null){
			return "" ;
		}else{
			return servicetypecode;
		}
		
	}

	public void setservicetypecode(String servicetypecode) {
		this.servicetypecode = servicetypecode;
	}

	public String getcstid() {
		if (cstid == null){
			return "" ;
		}else{
			return cstid;
		}
	
	}

	public void setcstid(String cstid) {
		this.cstid = cstid;
	}

	public String getcstname() {
		if (cstname == null){
			return "" ;
		}else{
			return cstname;
		}
		
	}

	public void setcstname(String cstname) {
		this.cstname = cstname;
	}

	public String getcsttype() {
		if (csttype == null){
			return "" ;
		}else{
			return csttype;
		}
		
	}

	public void setcsttype(String csttype) {
		this.csttype = csttype;
	}

	public String getdevicenum() {
		if (devicenum == null){
			return "" ;
		}else{
			return devicenum;
		}
		
	}

	public void setdevicenum(String devicenum) {
		this.devicenum = devicenum;
	}

	public String getptct() {
		if (ptct == null){
			return "" ;
		}else{
			return ptct;
		}
		
	}

	public void setptct(String ptct) {
		this.ptct = ptct;
	}

	public String getcapacity() {
		if (capacity == null){
			return "" ;
		}else{
			return capacity;
		}
		
	}

	public void setcapacity(String capacity) {
		this.capacity = capacity;
	}

	/**
	 * Same empty-string default as the others: a device with no olddevice set reports "" here.
	 */
	public String getolddevice() {
		if (olddevice == null){
			return "" ;
		}else{
			return olddevice;
		}
		
	}

	public void setolddevice(String olddevice) {
		this.olddevice = olddevice;
	}


}
