/*
 * Rebuilds the per-device load-rate detail rows for one day. LoadDevice turns the day into a
 * window from its midnight to the next one, deletes the detail rows in that window and runs
 * StaDevice for each device that selectDeviceByLoad returns. StaDevice gets the device's reads in
 * the window through GetLastProfile, which repacks them as JSON records with ct, ActiveP,
 * ReactiveP and PFactor. For each read it works out a load rate from whichever powers are present
 * and the device capacity, assigns a type code and inserts a row. Exceptions are caught per
 * device, so one failing device does not stop the others.
 */
package com.syviren.dal.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syviren.dal.dao.AaLoadRateDetailMapper;
import com.syviren.dal.dao.AaVolDeviceMapper;
import com.syviren.dal.dto.AaLoadAmrRead;
import com.syviren.dal.dto.AaLoadRateDetail;
import com.syviren.dal.dto.AaVolDevice;
import com.syviren.dal.service.IProcess;
import com.syviren.utils.DateUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 按天统计设备负载率明细
 *
 * @Package com.syviren.dal.service.impl
 */
@Service
public class Process031Impl implements IProcess {

    private final static Logger logger = LoggerFactory.getLogger(Process031Impl.class);

    @Autowired
    AaLoadRateDetailMapper aaLoadRateDetailMapper;

    @Autowired
    AaVolDeviceMapper aaVolDeviceMapper;


    @Override
    public void execute(JSONObject jobj) throws Exception {
        // A missing "datetime" throws on unboxing before the delete.
        Date startDate = new Date(jobj.getLong("datetime"));
        String nowtime = DateUtil.dateToString(startDate, "yyyy-MM-dd");
        logger.info("Process031-start-" + nowtime);
        LoadDevice(nowtime);
    }

    private String LoadDevice(String nowtime) {
        String stime = "";
        String etime = "";

        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sd1 = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
        Date strDate = null;
        try {
            strDate = sd.parse(nowtime);
        } catch (ParseException e) {
            logger.error("", e);
        }
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(strDate);
        // stime is formatted before the one-day add, so it is the day's own midnight; etime,
        // formatted after it, is the next day's.
        stime = sd1.format(strDate);
        rightNow.add(Calendar.DAY_OF_MONTH, 1);
        strDate = rightNow.getTime();
        etime = sd1.format(strDate);


        // The delete runs before any insert, and also when the device query then returns null.
        aaLoadRateDetailMapper.deleteByDate(stime, etime);
        String result = "success";

        List<AaVolDevice> devList = aaVolDeviceMapper.selectDeviceByLoad();
        if (devList == null) {
            return "not device info...";
        }

        for (AaVolDevice dev : devList) {
            try {
                StaDevice(dev, stime, etime);
            } catch (Exception e) {
                // result keeps only the last failure's message, and execute discards it anyway.
                result = e.getMessage();
                logger.error("", e);
            }
        }

        return result;
    }

    private String StaDevice(AaVolDevice dev, String stime, String etime) {
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // One record object serves every read of this device. Each insert writes its current
        // startTime, overloadRate and type, while the device fields stay as set here.
        AaLoadRateDetail record = new AaLoadRateDetail();
        record.setDeviceId(dev.getID());
        record.setTmType(dev.getVolLevel());
        record.setRefCode(dev.getRefCode());
        record.setBranchCode(dev.getBranchCode());
        record.setDeptCode(dev.getDeptCode());
        record.setLineId(dev.getLineId());
        record.setTmId(dev.getTmId());
        record.setDeviceType(dev.getaType());
        record.setSupplier(dev.getSupplier());
        record.setCstId(dev.getCstId());
        record.setCstName(dev.getCstName());
        record.setUserSort(dev.getCstType());
        record.setDeviceNum(dev.getDeviceNum());
        record.setCdate(new Date());

        // A null read list makes GetLastProfile return null, and the getJSONArray call then
        // throws; LoadDevice catches that and moves on to the next device.
        JSONObject profile = GetLastProfile(dev.getID(), stime, etime);
        JSONArray records = profile.getJSONArray("records");
        double pf = 0.0;
        double P = 0.0;
        double Q = 0.0;
        double rate = 0;
        // "#.00" prints two decimals with half-even rounding and no leading zero: 49.996 gives
        // "50.00" and 0.5 gives ".50", which BigDecimal still parses.
        DecimalFormat df = new DecimalFormat("#.00");
        for (Object obj : records) {
            JSONObject jo = (JSONObject) obj;

            try {
                // ct was formatted with this same pattern in GetLastProfile. If it does not parse,
                // the row is stamped with the current time instead.
                record.setStartTime(sd.parse(jo.getString("ct")));
            } catch (ParseException e) {
                record.setStartTime(new Date());
                logger.error("", e);
            }

            // Null fields are turned into "" so that the equals checks below cannot meet a null.
            if (jo.getString("PFactor") == null)
                jo.put("PFactor", "");
            if (jo.getString("ActiveP") == null)
                jo.put("ActiveP", "");
            if (jo.getString("ReactiveP") == null)
                jo.put("ReactiveP", "");
            // 无功率因数时按0.85计算
            if (jo.getString("PFactor").equals("")) {
                pf = 0.85;
            } else {
                // A PFactor that is present but not numeric throws here, which ends this device's
                // remaining reads.
                pf = Double.parseDouble(jo.getString("PFactor"));
            }

            // A read with neither power is skipped, and so is every read of a device whose
            // capacity string is "0". A skipped read inserts no row.
            if (jo.getString("ActiveP").equals("") && jo.getString("ReactiveP").equals("")) {
                continue;
            } else if (dev.getCapacity().equals("0")) {
                continue;
            } else if (jo.getString("ReactiveP").equals("") && !jo.getString("ActiveP").equals("")) {
                P = Double.parseDouble(jo.getString("ActiveP"));
                // Apparent power from active power and factor. P=40, capacity 100 and pf=0.8 give
                // 40/80*100 = 50.
                rate = (P / (Double.parseDouble(dev.getCapacity()) * pf)) * 100;
                record.setOverloadRate(new BigDecimal(df.format(rate)));
            } else if (jo.getString("ActiveP").equals("") && !jo.getString("ReactiveP").equals("")) {
                Q = Double.parseDouble(jo.getString("ReactiveP"));
                // Apparent power from reactive power. pf=0.8 gives sqrt(1-0.64)=0.6, so Q=30 with
                // capacity 100 gives 30/60*100 = 50. A pf of 1 makes the divisor zero; the
                // infinite result cannot become a BigDecimal, and the exception ends this device.
                rate = (Q / (Double.parseDouble(dev.getCapacity()) * Math.sqrt(1.0 - pf * pf))) * 100;
                record.setOverloadRate(new BigDecimal(df.format(rate)));
            } else if (!jo.getString("ActiveP").equals("") && !jo.getString("ReactiveP").equals("")) {
                P = Double.parseDouble(jo.getString("ActiveP"));
                Q = Double.parseDouble(jo.getString("ReactiveP"));
                // With both powers the apparent power is sqrt(P²+Q²), and pf is not used: P=30,
                // Q=40 and capacity 100 give 50/100*100 = 50.
                rate = (Math.sqrt(P * P + Q * Q) / Double.parseDouble(dev.getCapacity())) * 100;
                record.setOverloadRate(new BigDecimal(df.format(rate)));
            }
            // The bands are tested in order, so a shared edge goes to the earlier band: 0–30 is
            // "1", 80–100 is "0", above 100 is "2", and everything else, including 30–80 and
            // negatives, is "3". So 100.00 gives "0", 100.01 gives "2" and 50 gives "3".
            if (record.getOverloadRate().compareTo(new BigDecimal(0)) >= 0 && record.getOverloadRate().compareTo(new BigDecimal(30)) <= 0) {
                record.setType("1");
            } else if (record.getOverloadRate().compareTo(new BigDecimal(80)) >= 0 && record.getOverloadRate().compareTo(new BigDecimal(100)) <= 0) {
                record.setType("0");
            } else if (record.getOverloadRate().compareTo(new BigDecimal(100)) >= 0) {
                record.setType("2");
            } else {
                record.setType("3");
            }
            aaLoadRateDetailMapper.insert(record);
        }
        // "success" means only that the device had reads, even if every one of them was skipped;
        // LoadDevice ignores the value.
        if (records.size() > 0) {
            return "success";
        } else {
            return "device not records";
        }
    }

    private JSONObject GetLastProfile(String deviceid, String stime, String etime) {
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JSONObject amrreads = new JSONObject();
        JSONArray fields = new JSONArray();
        // The same stime and etime window that LoadDevice deleted is used to select the reads.
        List<AaLoadAmrRead> readList = aaLoadRateDetailMapper.selectAmrReadByDevice(deviceid, stime, etime);
        if (readList == null) {
            return null;
        }
        for (AaLoadAmrRead read : readList) {
            JSONObject field = new JSONObject();
            // Timestamps are written at second precision so StaDevice can parse them back with the
            // same pattern.
            field.put("ct", sd.format(read.getDataTime()));
            field.put("ActiveP", read.getPa());
            field.put("ReactiveP", read.getPr());
            field.put("PFactor", read.getpf());
            fields.add(field);
        }

        amrreads.put("records", fields);

        return amrreads;
    }


}
