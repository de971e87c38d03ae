/*
 * Holds one device record as plain mutable fields, with a getter and setter for each and no
 * constructors, validation or derived values. Besides Strings for references, codes and text, it
 * keeps four Dates (cdate, regDate, onlineTime, offlineTime) and one BigDecimal, lo. Setters store
 * each argument as given and getters return the same reference. A caller that later mutates a Date
 * it passed in therefore also changes this object. Every field starts null.
 */
package com.syviren.model;

import java.math.BigDecimal;
import java.util.Date;

public class AmDevice {
    private String branchCode;

    private Date cdate;

    private String coperator;

    private String cstId;

    private String description;

    private String deviceNum;

    private String id;

    private String lineId;

    /**
     * BigDecimal keeps exact decimal digits and scale, and values are stored as given. So 1.0 and
     * 1.00 stay distinct and are unequal under BigDecimal.equals, though compareTo treats them as
     * equal.
     */
    private BigDecimal lo;

    private String measMode;

    private String meterModel;

    private String meterSort;

    /**
     * offlineTime is not checked against onlineTime. An offline time earlier than the online time,
     * or both null, is accepted.
     */
    private Date offlineTime;

    private Date onlineTime;

    /**
     * otherId is stored without any format or existence check.
     */
    private String otherId;

    /**
     * parentId is a plain String. Nothing checks that it names another record or stops a record
     * from naming itself.
     */
    private String parentId;

    private String ptct;

    private String refCode;

    private Date regDate;

    private String remarks;

    private String seal;

    private String serviceTypeCode;

    /**
     * status is a free String, and this class enforces no allowed values or transitions.
     */
    private String status;

    private String supplier;

    private String tmId;

    /**
     * type, meterSort, measMode and serviceTypeCode are free Strings, and no fixed set of values
     * is checked here.
     */
    private String type;

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public Date getCdate() {
        return cdate;
    }

    public void setCdate(Date cdate) {
        this.cdate = cdate;
    }

    public String getCoperator() {
        return coperator;
    }

    public void setCoperator(String coperator) {
        this.coperator = coperator;
    }

    public String getCstId() {
        return cstId;
    }

    public void setCstId(String cstId) {
        this.cstId = cstId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    /**
     * Returns the stored BigDecimal itself. BigDecimal is immutable, so sharing it cannot change
     * this record's value.
     */
    public BigDecimal getLo() {
        return lo;
    }

    public void setLo(BigDecimal lo) {
        this.lo = lo;
    }

    public String getMeasMode() {
        return measMode;
    }

    public void setMeasMode(String measMode) {
        this.measMode = measMode;
    }

    public String getMeterModel() {
        return meterModel;
    }

    public void setMeterModel(String meterModel) {
        this.meterModel = meterModel;
    }

    public String getMeterSort() {
        return meterSort;
    }

    public void setMeterSort(String meterSort) {
        this.meterSort = meterSort;
    }

    /**
     * Returns the stored Date instance, not a copy.
     */
    public Date getOfflineTime() {
        return offlineTime;
    }

    public void setOfflineTime(Date offlineTime) {
        this.offlineTime = offlineTime;
    }

    public Date getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(Date onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getOtherId() {
        return otherId;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getPtct() {
        return ptct;
    }

    public void setPtct(String ptct) {
        this.ptct = ptct;
    }

    public String getRefCode() {
        return refCode;
    }

    public void setRefCode(String refCode) {
        this.refCode = refCode;
    }

    public Date getRegDate() {
        return regDate;
    }

    public void setRegDate(Date regDate) {
        this.regDate = regDate;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSeal() {
        return seal;
    }

    public void setSeal(String seal) {
        this.seal = seal;
    }

    public String getServiceTypeCode() {
        return serviceTypeCode;
    }

    public void setServiceTypeCode(String serviceTypeCode) {
        this.serviceTypeCode = serviceTypeCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getTmId() {
        return tmId;
    }

    public void setTmId(String tmId) {
        this.tmId = tmId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
