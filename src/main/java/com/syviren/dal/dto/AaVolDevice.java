/*
 * Describes a device record of sixteen string fields whose setters store input as given. Every
 * getter apart from getID returns an empty string in place of null. Callers therefore get non-null
 * text from fifteen getters but cannot tell an unset field from one set to "".
 */
package com.syviren.dal.dto;

public class AaVolDevice {
	/**
	 * Unlike the other fields, ID has no empty-string default, so getID returns null until setID
	 * is called.
	 */
	private String ID;
	private String RefCode;
	private String BranchCode;
	private String DeptCode;
	private String LineId;
	private String TmId;
	private String aType;
	private String MeasType;
	private String Supplier;
	private String ServiceTypeCode;
	private String CstId;
	private String CstName;
	private String CstType;
	private String DeviceNum;
	private String Capacity;
	private String VolLevel;

	public String getID() {
		return ID;
	}

	/**
	 * The parameter id differs in case from the field ID, so the bare assignment targets the
	 * field. The same holds for every other setter except setaType.
	 */
	public void setID(String id) {
		ID = id;
	}

	public String getRefCode() {
		if (RefCode == null){
			return "" ;
		}else{
			return RefCode;
		}
	}

	public void setRefCode(String refCode) {
		RefCode = refCode;
	}

	public String getBranchCode() {
		if (BranchCode == null){
			return "" ;
		}else{
			return BranchCode;
		}
	}

	public void setBranchCode(String branchCode) {
		BranchCode = branchCode;
	}

	public String getDeptCode() {
		if (DeptCode == null){
			return "" ;
		}else{
			return DeptCode;
		}
	}

	public void setDeptCode(String deptCode) {
		DeptCode = deptCode;
	}

	public String getLineId() {
		if (LineId == null){
			return "" ;
		}else{
			return LineId;
		}
	}

	public void setLineId(String lineId) {
		LineId = lineId;
	}

	public String getTmId() {
		if (TmId == null){
			return "" ;
		}else{
			return TmId;
		}
	}

	public void setTmId(String tmId) {
		TmId = tmId;
	}

	public String getaType() {
		if (aType == null){
			return "" ;
		}else{
			return aType;
		}
	}

	/**
	 * Here the parameter shares the field's name aType, so this. is required. Without it the
	 * parameter would be assigned to itself and the field would stay unchanged.
	 */
	public void setaType(String aType) {
		this.aType = aType;
	}

	public String getMeasType() {
		if (MeasType == null){
			return "" ;
		}else{
			return MeasType;
		}
	}

	public void setMeasType(String measType) {
		MeasType = measType;
	}

	public String getSupplier() {
		if (Supplier == null){
			return "" ;
		}else{
			return Supplier;
		}
	}

	public void setSupplier(String supplier) {
		Supplier = supplier;
	}

	public String getServiceTypeCode() {
		if (ServiceTypeCode == null){
			return "" ;
		}else{
			return ServiceTypeCode;
		}
	}

	public void setServiceTypeCode(String serviceTypeCode) {
		ServiceTypeCode = serviceTypeCode;
	}

	public String getCstId() {
		if (CstId == null){
			return "" ;
		}else{
			return CstId;
		}
	}

	public void setCstId(String cstId) {
		CstId = cstId;
	}

	public String getCstName() {
		if (CstName == null){
			return "" ;
		}else{
			return CstName;
		}
	}

	public void setCstName(String cstName) {
		CstName = cstName;
	}

	public String getCstType() {
		if (CstType == null){
			return "" ;
		}else{
			return CstType;
		}
	}

	public void setCstType(String cstType) {
		CstType = cstType;
	}

	public String getDeviceNum() {
		if (DeviceNum == null){
			return "" ;
		}else{
			return DeviceNum;
		}
	}

	public void setDeviceNum(String deviceNum) {
		DeviceNum = deviceNum;
	}

	public String getCapacity() {
		if (Capacity == null){
			return "" ;
		}else{
			return Capacity;
		}
	}

	public void setCapacity(String capacity) {
		Capacity = capacity;
	}

	/**
	 * An unset VolLevel comes back as "", not null, like the other defaulted fields.
	 */
	public String getVolLevel() {
		if (VolLevel == null){
			return "" ;
		}else{
			return VolLevel;
		}
	}

	public void setVolLevel(String volLevel) {
		VolLevel = volLevel;
	}

}
