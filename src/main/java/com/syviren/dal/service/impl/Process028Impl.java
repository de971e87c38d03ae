/*
 * Computes, for one month, voltage qualification figures for each device that the device mapper
 * returns, and stores one detail row per device. execute turns the job's millisecond "datetime"
 * into a yyyy-MM month. statisticByVoltage clears that month's detail rows and then hands the
 * devices one by one to StaDevice. StaDevice reads the device's limits and asks GetLastProfile for
 * the month's readings grouped by timestamp. It tallies over-limit, under-limit, qualified and
 * unread samples for the total voltage and for phases A, B and C, turns them into minutes and
 * percentages, and inserts the row.
 */
package com.syviren.dal.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syviren.dal.dao.AaVolDeviceMapper;
import com.syviren.dal.dao.AaVolFpyDetailMapper;
import com.syviren.dal.dao.AmrReadUMapper;
import com.syviren.dal.dto.AaVolDevice;
import com.syviren.dal.dto.AaVolFpyDetail;
import com.syviren.dal.dto.AmrReadU;
import com.syviren.dal.service.IProcess;
import com.syviren.utils.DateUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring bean whose only instance state is the three injected mappers, so all per-run data lives
 * in method locals.
 */
@Service
public class Process028Impl implements IProcess {

    private final static Logger logger = LoggerFactory.getLogger(Process028Impl.class);
    @Autowired
    AaVolDeviceMapper aaVolDeviceMapper;
    @Autowired
    AmrReadUMapper amrReadUMapper;
    @Autowired
    AaVolFpyDetailMapper aaVolFpyDetailMapper;

    @Override
    public void execute(JSONObject jobj) throws Exception {
        // The payload must carry "datetime" as epoch milliseconds; only the year and month taken
        // from it are used afterwards.
        Date startDate = new Date(jobj.getLong("datetime"));
        String yearMonth = DateUtil.dateToString(startDate, "yyyy-MM");
        logger.info("Process028-start-" + yearMonth);
        // The status string returned is not used here, so per-device failures are visible only in
        // the log.
        statisticByVoltage(yearMonth);
    }

    /**
     * 按电压等级统计当月电压合格率
     *
     * @param yearMonth yyyy-MM
     * @return
     */
    private String statisticByVoltage(String yearMonth) {
        // Deleting before any insert makes a rerun of the same month replace its rows; the delete
        // also runs when no devices come back, leaving the month empty.
        aaVolFpyDetailMapper.deleteByDate(yearMonth);
        String result = "success";
        List<AaVolDevice> devList = aaVolDeviceMapper.selectDeviceByVol();
        // A null list ends the run, while an empty list just skips the loop and returns "success".
        if (devList == null) {
            return "not records...";
        }
        for (AaVolDevice dev : devList) {
            // The entity is copied into a JSON object under lower-case keys, which StaDevice reads
            // back by the same names.
            JSONObject device = new JSONObject();
            device.put("id", dev.getID());
            device.put("refcode", dev.getRefCode());
            device.put("branchcode", dev.getBranchCode());
            device.put("deptcode", dev.getDeptCode());
            device.put("lineid", dev.getLineId());
            device.put("tmid", dev.getTmId());
            device.put("atype", dev.getaType());
            device.put("supplier", dev.getSupplier());
            device.put("servicetypecode", dev.getServiceTypeCode());
            device.put("cstid", dev.getCstId());
            device.put("cstname", dev.getCstName());
            device.put("csttype", dev.getCstType());
            device.put("meastype", dev.getMeasType());
            device.put("devicenum", dev.getDeviceNum());
            device.put("capacity", dev.getCapacity());
            device.put("vollevel", dev.getVolLevel());

            // Each device is isolated: an exception, for example from a malformed voltage-level
            // string, is logged, that device gets no row, and the loop goes on; result keeps only
            // the last error message.
            try {
                StaDevice(device, yearMonth);
            } catch (Exception e) {
                result = e.getMessage();
                logger.error("", e);
            }
        }
        return result;
    }


    /**
     * 统计单个装置当月的电压合格情况并写入明细表
     *
     * @param ADevice
     * @param yearMonth yyyy-MM
     * @return
     */
    private JSONObject StaDevice(JSONObject ADevice, String yearMonth) {

        // Every counter on the record starts at zero and is raised through its getter, so the
        // record itself holds the running tallies; the device object returned at the end is
        // ignored by the caller.
        Date now = new Date();
        BigDecimal vol = new BigDecimal(0);
        float min = 0;
        float max = 0;
        float volt = 0;
        String tmp = ADevice.getString("vollevel");
        Short count = 0;

        AaVolFpyDetail record = new AaVolFpyDetail();
        record.setDeviceId(ADevice.getString("id"));
        record.setDataType("1");
        record.setNowTime(yearMonth);
        record.setRefCode(ADevice.getString("refcode"));
        record.setBranchCode(ADevice.getString("branchcode"));
        record.setDeptCode(ADevice.getString("deptcode"));
        record.setLineId(ADevice.getString("lineid"));
        record.setTmId(ADevice.getString("tmid"));
        record.setDeviceType(ADevice.getString("atype"));
        record.setSupplier(ADevice.getString("supplier"));
        record.setCstId(ADevice.getString("cstid"));
        record.setCstName(ADevice.getString("cstname"));
        record.setUserSort(ADevice.getString("csttype"));
        record.setDeviceNum(ADevice.getString("devicenum"));
        // cdate is the time of computation, while nowTime carries the month the figures cover.
        record.setCdate(now);
        record.setOverCount(count);
        record.setOverCountA(count);
        record.setOverCountB(count);
        record.setOverCountC(count);

        record.setLowCount(count);
        record.setLowCountA(count);
        record.setLowCountB(count);
        record.setLowCountC(count);

        record.setVolQualifiedCount(count);
        record.setVolQualifiedCountA(count);
        record.setVolQualifiedCountB(count);
        record.setVolQualifiedCountC(count);

        record.setVolFpy(new BigDecimal(0));
        record.setVolFpyA(vol);
        record.setVolFpyB(vol);
        record.setVolFpyC(vol);

        // 电压等级格式 "下限,上限"，单位 V 或 KV
        String[] bounds = tmp.split(",");
        // Each bound is upper-cased, so "kV" also matches, and a KV value is scaled by 1000 to
        // give volts: "10kV,11.5kV" yields min 10000 and max 11500, and "198V,235V" yields 198 and
        // 235. A missing comma or a non-numeric part throws, and the caller then skips the device.
        tmp = bounds[0].toUpperCase();
        if (tmp.indexOf("KV") != -1) {
            tmp = tmp.replace("KV", "");
            min = Float.valueOf(tmp) * 1000;
        } else {
            tmp = tmp.replace("V", "");
            min = Float.valueOf(tmp);
        }

        tmp = bounds[1].toUpperCase();
        if (tmp.indexOf("KV") != -1) {
            tmp = tmp.replace("KV", "");
            max = Float.valueOf(tmp) * 1000;
        } else {
            tmp = tmp.replace("V", "");
            max = Float.valueOf(tmp);
        }

        String fi = "";
        String fv = "";
        JSONObject profile = new JSONObject();
        JSONArray fields = new JSONArray();
        JSONArray records = new JSONArray();

        Short UnRTimes = 0; //总电压采集不成功次数
        Short AUnRTimes = 0; //A相电压采集不成功次数
        Short BUnRTimes = 0; //B相电压采集不成功次数
        Short CUnRTimes = 0; //C相电压采集不成功次数
        Short TotalTimes = 0; //总抽样次数
        // These are reset for every timestamp: exissum marks a successfully read total, and sumvol
        // and sumnum collect the phase readings that stand in when the total is absent.
        Short exissum = 0;
        double sumvol = 0;
        Short sumnum = 0;
        double rate = 0;
        double overtime = 0;
        double lowtime = 0;


        // Year and month are cut from fixed positions, so yearMonth must be exactly yyyy-MM.
        Short year = Short.parseShort(yearMonth.substring(0, 4));
        int month = Integer.valueOf(yearMonth.substring(5, 7));
        // For example, a 30-day month gives 43200 minutes and a leap-year February gives 41760.
        double iMin = getdaysofMonth(year, month) * 1440;//监测时长，单位为分钟

        // Each record is one distinct timestamp with one field per reading code; codes with no
        // value carry "-1".
        profile = GetLastProfile(ADevice.getString("id"), yearMonth);
        records = profile.getJSONArray("records");
        for (Object obj : records) {
            JSONObject jo = (JSONObject) obj;
            fields = jo.getJSONArray("fields");
            // 判断总电压是否统计过，未统计则以各相抽样平均值计入总电压 === start
            exissum = 0;
            sumvol = 0;
            sumnum = 0;
            for (Object evt : fields) {
                JSONObject field = (JSONObject) evt;
                fi = field.getString("fi");
                fv = field.getString("fv");
                // The value is parsed before the "-1" test; "-1" parses as a number, so unread
                // entries do not throw, but a non-numeric value aborts the whole device.
                volt = Float.valueOf(fv);
                // Each total field counts as one sample in TotalTimes, whether read or not, and
                // TotalTimes is also the sample base for the three phases.
                if (fi.equals("03471002")) { //三相总电压
                    if (!fv.equals("-1")) {//数据采集成功
                        // A value equal to max or min counts as qualified; only a value strictly
                        // above or below is out of limits.
                        if (volt > max) { //超上限
                            count = (short) (record.getOverCount() + 1);
                            record.setOverCount(count);
                        } else if (volt < min) {  //低下限
                            count = (short) (record.getLowCount() + 1);
                            record.setLowCount(count);
                        }

                        else {
                            count = (short) (record.getVolQualifiedCount() + 1);
                            record.setVolQualifiedCount(count);
                        }
                        // Set only on a successful total, so the phase-average fallback below is
                        // skipped for this timestamp.
                        exissum = 1;
                    } else {//数据采集失败
                        UnRTimes = (short) (UnRTimes + 1);
                    }
                    TotalTimes = (short) (TotalTimes + 1);
                }
                if (fi.equals("03471102")) { //A相
                    if (!fv.equals("-1")) { //数据采集成功
                        sumvol += volt; //采集数值求和
                        sumnum = (short) (sumnum + 1);
                        if (volt > max) { //超上限
                            count = (short) (record.getOverCountA() + 1);
                            record.setOverCountA(count);
                        } else if (volt < min) {  //低下限
                            count = (short) (record.getLowCountA() + 1);
                            record.setLowCountA(count);
                        }
                        else {
                            count = (short) (record.getVolQualifiedCountA() + 1);
                            record.setVolQualifiedCountA(count);
                        }
                    } else {
                        AUnRTimes = (short) (AUnRTimes + 1);
                    }
                }

                if (fi.equals("03471202")) { //B相
                    if (!fv.equals("-1")) { //数据采集成功
                        sumvol += volt;
                        sumnum = (short) (sumnum + 1);
                        if (volt > max) { //超上限
                            count = (short) (record.getOverCountB() + 1);
                            record.setOverCountB(count);
                        } else if (volt < min) {  //低下限
                            count = (short) (record.getLowCountB() + 1);
                            record.setLowCountB(count);
                        }

                        else {
                            count = (short) (record.getVolQualifiedCountB() + 1);
                            record.setVolQualifiedCountB(count);
                        }
                    } else {
                        BUnRTimes = (short) (BUnRTimes + 1);
                    }
                }

                if (fi.equals("03471302")) { //C相
                    if (!fv.equals("-1")) { //数据采集成功
                        sumvol += volt;
                        sumnum = (short) (sumnum + 1);
                        if (volt > max) { //超上限
                            count = (short) (record.getOverCountC() + 1);
                            record.setOverCountC(count);
                        } else if (volt < min) {  //低下限
                            count = (short) (record.getLowCountC() + 1);
                            record.setLowCountC(count);
                        }
                        
                        else {
                            count = (short) (record.getVolQualifiedCountC() + 1);
                            record.setVolQualifiedCountC(count);
                        }
                    } else {
                        CUnRTimes = (short) (CUnRTimes + 1);
                    }
                }
            }
            // When the total was not read but at least one phase was, the mean of the read phases
            // is classified into the total counters instead. UnRTimes is then decremented to
            // cancel the unread count added by the "-1" total entry. Example: total -1, A 228, B
            // 232, C -1 gives 230 V, one more total classification and no net unread sample.
            if (exissum == 0 && sumnum > 0)
            {
                volt = (float) (sumvol / sumnum);
                if (volt > max) { //超上限
                    count = (short) (record.getOverCount() + 1);
                    record.setOverCount(count);
                } else if (volt < min) {  //低下限
                    count = (short) (record.getLowCount() + 1);
                    record.setLowCount(count);
                }
                
                else {
                    count = (short) (record.getVolQualifiedCount() + 1);
                    record.setVolQualifiedCount(count);
                }
                UnRTimes = (short) (UnRTimes - 1);
            }  // 判断总电压是否统计过，未统计则以各相抽样平均值计入总电压 === end
        }

        // 有数据时再计算：上/下限时间，不合格次数，电压合格率 === start
        if (records.size() > 0) {
            //A. 不合格次数
            count = (short) (TotalTimes - record.getVolQualifiedCount() - UnRTimes);
            // Unqualified equals samples minus qualified minus unread, which is over plus under:
            // 100 samples, 90 qualified and 4 unread give 6.
            record.setVolUnqualifiedCount(count);
            // Each phase uses the same TotalTimes as its base, minus its own unread count.
            count = (short) (TotalTimes - record.getVolQualifiedCountA() - AUnRTimes);
            record.setVolUnqualifiedCountA(count);
            count = (short) (TotalTimes - record.getVolQualifiedCountB() - BUnRTimes);
            record.setVolUnqualifiedCountB(count);
            count = (short) (TotalTimes - record.getVolQualifiedCountC() - CUnRTimes);
            record.setVolUnqualifiedCountC(count);

            //1.2. 监测时长
            record.setMonitorTime(BigDecimal.valueOf(iMin));

            //B. 超上限时间
            if (TotalTimes - UnRTimes < 1) { //没有采集成功的点时置0
                record.setUpperLimitTime(BigDecimal.valueOf(0));
                record.setLowerLimitTime(BigDecimal.valueOf(0));
                record.setVolFpy(BigDecimal.valueOf(0));
            } else {
                // Minutes over the limit are the month's minutes scaled by the share of read
                // samples that were over. With 43200 minutes, 100 samples, 4 unread and 6 over,
                // this gives 43200*6/96 = 2700 minutes.
                overtime = iMin * record.getOverCount() / (TotalTimes - UnRTimes);
                record.setUpperLimitTime(BigDecimal.valueOf(overtime));

                //C. 超下限时间
                lowtime = iMin * record.getLowCount() / (TotalTimes - UnRTimes);
                record.setLowerLimitTime(BigDecimal.valueOf(lowtime));

                //D. 电压合格率
                rate = (1 - (overtime + lowtime) / iMin) * 100;
                // The rate is the percentage of the month that was neither over nor under the
                // limits. With 2700 over and 900 under out of 43200 minutes it is 91.67, which
                // matches 88 qualified out of 96 read samples.
                record.setVolFpy(BigDecimal.valueOf(rate));
            }

            //A相
            if (TotalTimes - AUnRTimes < 1) { //没有采集成功的点时置0
                record.setUpperLimitTimeA(BigDecimal.valueOf(0));
                record.setLowerLimitTimeA(BigDecimal.valueOf(0));
                record.setVolFpyA(BigDecimal.valueOf(0));
            } else {
                // The phases repeat the total's formulas with their own over, under and unread
                // counts, so a phase with no successful reading falls into the zero branch.
                overtime = iMin * record.getOverCountA() / (TotalTimes - AUnRTimes);
                record.setUpperLimitTimeA(BigDecimal.valueOf(overtime));

                //C. 超下限时间
                lowtime = iMin * record.getLowCountA() / (TotalTimes - AUnRTimes);
                record.setLowerLimitTimeA(BigDecimal.valueOf(lowtime));

                //D. 电压合格率
                rate = (1 - (overtime + lowtime) / iMin) * 100;
                record.setVolFpyA(BigDecimal.valueOf(rate));
            }

            //B相
            if (TotalTimes - BUnRTimes < 1) { //没有采集成功的点时置0
                record.setUpperLimitTimeB(BigDecimal.valueOf(0));
                record.setLowerLimitTimeB(BigDecimal.valueOf(0));
                record.setVolFpyB(BigDecimal.valueOf(0));
            } else {
                overtime = iMin * record.getOverCountB() / (TotalTimes - BUnRTimes);
                record.setUpperLimitTimeB(BigDecimal.valueOf(overtime));

                //C. 超下限时间
                lowtime = iMin * record.getLowCountB() / (TotalTimes - BUnRTimes);
                record.setLowerLimitTimeB(BigDecimal.valueOf(lowtime));

                //D. 电压合格率
                rate = (1 - (overtime + lowtime) / iMin) * 100;
                record.setVolFpyB(BigDecimal.valueOf(rate));
            }

            //C相
            if (TotalTimes - CUnRTimes < 1) { //没有采集成功的点时置0
                record.setUpperLimitTimeC(BigDecimal.valueOf(0));
                record.setLowerLimitTimeC(BigDecimal.valueOf(0));
                record.setVolFpyC(BigDecimal.valueOf(0));
            } else {
                overtime = iMin * record.getOverCountC() / (TotalTimes - CUnRTimes);
                record.setUpperLimitTimeC(BigDecimal.valueOf(overtime));

                //C. 超下限时间
                lowtime = iMin * record.getLowCountC() / (TotalTimes - CUnRTimes);
                record.setLowerLimitTimeC(BigDecimal.valueOf(lowtime));

                //D. 电压合格率
                rate = (1 - (overtime + lowtime) / iMin) * 100;
                record.setVolFpyC(BigDecimal.valueOf(rate));
            }
        } else {
            // Without any timestamp every figure, including monitor time, is stored as zero rather
            // than derived from an empty month.
            count = 0;
            record.setVolUnqualifiedCount(count);
            record.setVolUnqualifiedCountA(count);
            record.setVolUnqualifiedCountB(count);
            record.setVolUnqualifiedCountC(count);

            //1.2. 监测时长
            record.setMonitorTime(BigDecimal.valueOf(count));

            //B. 超上限时间
            record.setUpperLimitTime(BigDecimal.valueOf(count));
            record.setUpperLimitTimeA(BigDecimal.valueOf(count));
            record.setUpperLimitTimeB(BigDecimal.valueOf(count));
            record.setUpperLimitTimeC(BigDecimal.valueOf(count));

            //C. 超下限时间
            record.setLowerLimitTime(BigDecimal.valueOf(count));
            record.setLowerLimitTimeA(BigDecimal.valueOf(count));
            record.setLowerLimitTimeB(BigDecimal.valueOf(count));
            record.setLowerLimitTimeC(BigDecimal.valueOf(count));

            //D. 电压合格率
            record.setVolFpy(BigDecimal.valueOf(count));
            record.setVolFpyA(BigDecimal.valueOf(count));
            record.setVolFpyB(BigDecimal.valueOf(count));
            record.setVolFpyC(BigDecimal.valueOf(count));

        }
        // 有数据时再计算：上/下限时间，不合格次数，电压合格率 === end

        aaVolFpyDetailMapper.insert(record);

        return ADevice;
    }


    /**
     * Returns the length of a 1-based month as a short, so the caller can compute monitoring
     * minutes.
     */
    public Short getdaysofMonth(int year, int month) {
        int days = 0;

        switch (month) {
            case 1:;//当月份为1,3,5,7,8,10,12   31天
            case 3:;
            case 5:;
            case 7:;
            case 8:;
            case 10:;
            case 12:days = 31;
                break;

            case 2://当月份为2时，判断是平年还是闰年 29
                // Gregorian rule: a year divisible by 4 but not by 100, or divisible by 400, has a
                // 29-day February; a month outside 1 to 12 falls to the default and yields 0.
                if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
                    days = 29;
                } else {
                    days = 28;
                }
                break;
            case 4://当月份为4,6,9,11   30天
            case 6:
            case 9:
            case 11:days = 30;
                break;
            default://无效月份  0天
                break;
        }
        return (short) days;
    }

    /***
     * 计算某个月的最后一天
     * @param yearMonth ,yyyy-MM
     * @return yyyy-MM-dd
     */

    public String getLastDayOfMonth(String yearMonth) {
        // Only the first two dash-separated parts are read, so the day part of a longer string is
        // ignored.
        int year = Integer.parseInt(yearMonth.split("-")[0]);  //年
        int month = Integer.parseInt(yearMonth.split("-")[1]); //月
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        // Calendar months are 0-based, so setting the 1-based month selects the following month.
        // Day 0 of that month (getMinimum(DATE) is 1) rolls back to the last day of the requested
        // month: month 2 gives the last day of February, and month 12 goes through January of the
        // next year back to 31 December.
        cal.set(Calendar.MONTH, month);
        int firstDay = cal.getMinimum(Calendar.DATE);
        cal.set(Calendar.DAY_OF_MONTH, firstDay - 1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(cal.getTime());
    }

    /**
     * intValue drops any fraction and the cast keeps the low 16 bits, so values beyond the short
     * range wrap; a null argument throws inside the try and yields 0.
     */
    private Short ConvBigDecimalToShort(BigDecimal ivalue) {
        Short rvalue = 0;
        try {
            rvalue = (short) ivalue.intValue();
        } catch (Exception e) {
            rvalue = 0;
        }
        return rvalue;
    }

    /**
     * Returns {"records":[{"ct":time,"fields":[{"fi":code,"fv":value}]}]} for the device's
     * readings in the month, or null when the mapper returns null.
     */
    private JSONObject GetLastProfile(String deviceid, String idate) {
        String aKey = "";
        String aTmp = "";
        JSONObject profile = new JSONObject();
        JSONObject record = new JSONObject();
        JSONArray fields = new JSONArray();
        JSONArray records = new JSONArray();
        // The query window runs as text from 00:00:00 on the first day to 23:59:59 on the last day
        // of the month.
        String starttime = idate + "-01 00:00:00";
        String endtime = getLastDayOfMonth(idate) + " 23:59:59";
        String time = "";
        // resultmap holds one entry per timestamp, keyed "key" plus the time and stored as a JSON
        // string. Because the map holds strings, the shared record and fields objects can be
        // cleared and reused for the next row without altering stored entries.
        Map<String, String> resultmap = new HashMap<String, String>();
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        List<AmrReadU> proList = amrReadUMapper.selectByPeriod(deviceid, starttime, endtime);
        if (proList == null) {
            return null;
        }
        for (AmrReadU pro : proList) {
            // Times are compared at one-second resolution, so rows whose times format alike merge
            // into one record.
            time = sd.format(pro.getDataTime());
            Boolean aExists = false;
            int missingCount = 0;
            // The map is scanned linearly for a record with the same time; a match is removed and
            // put back under the same key once the new values are added.
            for (String key : resultmap.keySet()) {
                record = JSON.parseObject(resultmap.get(key));
                if (time.equals(record.getString("ct"))) {
                    fields = record.getJSONArray("fields");
                    // The earlier row's "-1" padding is dropped, so a value that this row brings is
                    // not also counted as unread; codes still missing are padded again below.
                    fields.removeIf(f -> "-1".equals(((JSONObject) f).getString("fv")));
                    aExists = true;
                    resultmap.remove(key);
                    break;
                }
            }
            if (!aExists) {
                // No match means a fresh record; clearing the reused objects is enough because the
                // map keeps only strings.
                record.clear();
                record.put("ct", time);
                fields.clear();
            }

            // u
            if (pro.getU() != null) {
                JSONObject field = new JSONObject();
                field.put("fi", "03471002");
                field.put("fv", pro.getU());
                fields.add(field);
            }
            // ua
            if (pro.getUa() != null) {
                JSONObject field = new JSONObject();
                field.put("fi", "03471102");
                field.put("fv", pro.getUa());
                fields.add(field);
            }
            // ub
            if (pro.getUb() != null) {
                JSONObject field = new JSONObject();
                field.put("fi", "03471202");
                field.put("fv", pro.getUb());
                fields.add(field);
            }
            // uc
            if (pro.getUc() != null) {
                JSONObject field = new JSONObject();
                field.put("fi", "03471302");
                field.put("fv", pro.getUc());
                fields.add(field);
            }

            // 缺失的数据项补 -1
            aTmp = "";
            // The present codes are joined with commas and searched as one string, so each code
            // missing from the row is detected and padded with "-1" below.
            for (int i = 0; i < fields.size(); i++) {
                aKey = fields.getJSONObject(i).get("fi").toString();
                aTmp += "," + aKey;
            }
            missingCount = 0;
            if (aTmp.indexOf("03471002") == -1) {
                missingCount = missingCount + 1;
                JSONObject field = new JSONObject();
                field.put("fi", "03471002");
                field.put("fv", "-1");
                fields.add(field);
            }
            if (aTmp.indexOf("03471102") == -1) {
                missingCount = missingCount + 1;
                JSONObject field = new JSONObject();
                field.put("fi", "03471102");
                field.put("fv", "-1");
                fields.add(field);
            }
            if (aTmp.indexOf("03471202") == -1) {
                missingCount = missingCount + 1;
                JSONObject field = new JSONObject();
                field.put("fi", "03471202");
                field.put("fv", "-1");
                fields.add(field);
            }
            if (aTmp.indexOf("03471302") == -1) {
                missingCount = missingCount + 1;
                JSONObject field = new JSONObject();
                field.put("fi", "03471302");
                field.put("fv", "-1");
                fields.add(field);
            }
            // missingCount is 4 only when none of the four values was present, and such a timestamp is
            // left out of the profile.
            if (missingCount != 4) {
                // Example: a row with only U at a given time stores U plus three "-1" entries. A
                // later row at the same time with Ua drops those entries, adds Ua and pads B and C
                // again.
                record.put("fields", fields);
                resultmap.put("key" + record.getString("ct"), record.toJSONString());
            }
        }
        // Records come out in HashMap order rather than time order; StaDevice only counts them, so
        // the order does not change its figures.
        for (String key : resultmap.keySet()) {
            record = JSON.parseObject(resultmap.get(key));
            records.add(record);
        }
        profile.put("records", records);
        return profile;
    }


}
