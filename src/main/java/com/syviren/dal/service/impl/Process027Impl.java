/*
 * Computes a daily voltage-qualification summary for each monitoring device and stores one detail
 * row per device. execute turns the job's datetime into a yyyy-MM-dd day. statisticByVoltage
 * deletes that day's detail rows, copies each device's attributes into a JSONObject and passes it
 * to StaDevice. StaDevice asks GetLastProfile for the day's readings grouped by timestamp, counts
 * over, low and qualified readings for the total and A, B, C phase voltages against the device's
 * vollevel bounds, turns the counts into minutes and percentages, and inserts the row.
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class Process027Impl implements IProcess{

	private final static Logger logger = LoggerFactory.getLogger(Process027Impl.class);

	@Autowired
	AaVolDeviceMapper aaVolDeviceMapper;

	@Autowired
	AmrReadUMapper amrReadUMapper;

	/**
	 * Used twice per run: once to clear the day's rows, then once per device to insert the
	 * computed row.
	 */
	@Autowired
	AaVolFpyDetailMapper aaVolFpyDetailMapper;

	/**
	 * "datetime" must be a millisecond timestamp; only its calendar day is used. The String that
	 * statisticByVoltage returns is discarded, so device failures show up only in the log.
	 */
	@Override
	public void execute(JSONObject jobj) throws Exception {
		Date startDate = new Date(jobj.getLong("datetime"));
		String day = DateUtil.dateToString(startDate,"yyyy-MM-dd");
        logger.info("Process027-start-" + day);
		statisticByVoltage(day);
	}


	//统计电压合格率
	private String statisticByVoltage(String day){


		// Deleting before inserting lets a rerun for the same day replace rows instead of
		// duplicating them. The delete runs before the device query, so a null device list still
		// leaves the day empty.
		aaVolFpyDetailMapper.deleteByDate(day);

		//返回结果
		String result = "success";

		//查询电压监测设备
		List<AaVolDevice> devList = aaVolDeviceMapper.selectDeviceByVol();

		// A null list returns early; an empty list falls through and returns "success" with
		// nothing inserted.
		if(devList == null) return  "not records...";

		JSONObject device;

		for(AaVolDevice dev:devList) {

			device = new JSONObject();

			// StaDevice reads these lowercase keys back, so a key renamed here must be renamed
			// there too.
			device.put("id",dev.getID());
			device.put("refcode",dev.getRefCode());
			device.put("branchcode",dev.getBranchCode());
			device.put("deptcode",dev.getDeptCode());
			device.put("lineid",dev.getLineId());
			device.put("tmid",dev.getTmId());
			device.put("atype",dev.getaType());
			device.put("supplier",dev.getSupplier());
			device.put("servicetypecode",dev.getServiceTypeCode());
			device.put("cstid",dev.getCstId());
			device.put("cstname",dev.getCstName());
			device.put("csttype",dev.getCstType());
			device.put("meastype",dev.getMeasType());
			device.put("devicenum",dev.getDeviceNum());
			device.put("capacity",dev.getCapacity());
			device.put("vollevel",dev.getVolLevel());

			// Each device runs in its own try, so one bad device (for example a malformed
			// vollevel) doesn't stop the rest; result keeps only the last failure message.
			try {
				StaDevice(device,day);
			}catch (Exception e){
				result = e.getMessage();
				logger.error("",e);
			}
		}

		return  result;
	}

	/**
	 * Builds one AaVolFpyDetail for the device and day, fills it from the readings and inserts it.
	 * The returned JSONObject is the unchanged input.
	 */
	private JSONObject StaDevice(JSONObject ADevice,String day){

		Date now = new Date();

		BigDecimal vol = new BigDecimal(0);

		float min = 0;
		float max = 0;

		float volt = 0;

		String tmp= ADevice.getString("vollevel");

		// count is a scratch Short: zero for the initial tallies here, and later each incremented
		// tally and each derived unqualified count.
		Short count = 0;

		AaVolFpyDetail record = new AaVolFpyDetail();

		record.setDeviceId(ADevice.getString("id"));

		record.setDataType("0");

		record.setNowTime(day);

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

		// vollevel must hold "min,max"; without a comma, bounds[1] throws and the caller logs it.
		// Each part may end in V or KV in any case, e.g. "198v,235.4V" gives 198 and 235.4.
		String[] bounds = tmp.split(",");

		tmp = bounds[0].toUpperCase();
		if(tmp.indexOf("KV") != -1) {
			tmp = tmp.replace("KV","");
			// KV bounds are scaled to volts, e.g. "10kV" becomes "10KV", then "10", then 10000.
			min = Float.valueOf(tmp) * 1000;
		}else{
			tmp = tmp.replace("V","");
			min = Float.valueOf(tmp);
		}

		tmp = bounds[1].toUpperCase();
		if(tmp.indexOf("KV") != -1) {
			tmp = tmp.replace("KV","");
			max = Float.valueOf(tmp) * 1000;
		}else{
			tmp = tmp.replace("V","");
			max = Float.valueOf(tmp);
		}

		String fi,fv;
		fi = "";
		fv = "";

		JSONObject profile,field;
		profile = new JSONObject();
		JSONArray fields = new JSONArray();
		JSONArray records = new JSONArray();

		Short UnRTimes,AUnRTimes,BUnRTimes,CUnRTimes;
		Short TotalTimes;
		UnRTimes = 0;
		AUnRTimes = 0;
		BUnRTimes = 0;
		CUnRTimes = 0;
		TotalTimes = 0;

		Short exissum;
		exissum = 0;
		double sumvol;
		Short sumnum;
		sumvol = 0;
		sumnum = 0;

		double rate;
		double overtime,lowtime;
		rate = 0;
		overtime = 0;
		lowtime = 0;

        // Minutes in a day; each reading's share of the day is scaled to this.
        double iMin = 1440D;

		//解析电压数据，并赋值给record里的对应字段
    		profile = GetLastProfile(ADevice.getString("id"), day);



		// Each entry is one timestamp holding fi/fv pairs. Only counts are taken from them, so
		// their order doesn't matter.
		records = profile.getJSONArray("records");
	for (Object obj : records) {
			JSONObject jo = (JSONObject)obj;
			fields = jo.getJSONArray("fields");
			// These track, per timestamp, whether the total voltage was read and the sum and count
			// of read phase values for the fallback below.
			exissum = 0;
			sumvol = 0;
			sumnum = 0;


		for (Object evt : fields) {
				field = (JSONObject)evt;
			fi = field.getString("fi");
				fv = field.getString("fv");

				// Padded values are "-1" and parse to -1.0, but the fv checks below keep them out
				// of every tally.
				volt = Float.valueOf(fv);

			//统计A、B、C相的电压合格情况
			if(fi.equals("03471002")){
				// Bounds are inclusive for qualified: with min 198 and max 235.4, a reading of
				// exactly 235.4 counts as qualified and 235.5 counts as over.
				if(!fv.equals("-1")) {

					if (volt > max) {
							count = (short) (record.getOverCount() + 1);
							record.setOverCount(count);
					} else if (volt < min) {
							count = (short) (record.getLowCount() + 1);
							record.setLowCount(count);
					} else {
							count = (short) (record.getVolQualifiedCount() + 1);
							record.setVolQualifiedCount(count);
					}

						exissum = 1;
					}else{
						UnRTimes ++;
				}

					// TotalTimes counts each total-voltage entry, read or padded. It is the base
					// for the total and every phase, and GetLastProfile pads all four codes on
					// every timestamp.
					TotalTimes ++;
				}

			if(fi.equals("03471102")) {
				if (!fv.equals("-1")) {

					// Read phase values are summed for the fallback used when the total voltage is
					// missing.
					sumvol += volt;
						sumnum ++;

					if (volt > max) {
							count = (short) (record.getOverCountA() + 1);
							record.setOverCountA(count);
					} else if (volt < min) {
							count = (short) (record.getLowCountA() + 1);
							record.setLowCountA(count);
					} else {
							count = (short) (record.getVolQualifiedCountA() + 1);
							record.setVolQualifiedCountA(count);
					}
				}else {
						AUnRTimes ++;
				}
			}

			if(fi.equals("03471202")) {
				if (!fv.equals("-1")) {
					sumvol += volt;
						sumnum ++;

					if (volt > max) {
							count = (short) (record.getOverCountB() + 1);
							record.setOverCountB(count);
					} else if (volt < min) {
							count = (short) (record.getLowCountB() + 1);
							record.setLowCountB(count);
					} else {
							count = (short) (record.getVolQualifiedCountB() + 1);
							record.setVolQualifiedCountB(count);
					}
				}else {
						BUnRTimes ++;
				}
			}

			if(fi.equals("03471302")) {
					if (!fv.equals("-1")) {
					sumvol += volt;
						sumnum ++;

					if (volt > max) {
							count = (short) (record.getOverCountC() + 1);
							record.setOverCountC(count);
					} else if (volt < min) {
							count = (short) (record.getLowCountC() + 1);
							record.setLowCountC(count);
					} else {
							count = (short) (record.getVolQualifiedCountC() + 1);
							record.setVolQualifiedCountC(count);
					}
				}else {
							CUnRTimes ++;
					}
				}
			}

			// With no total reading, the mean of the read phases is classified in its place. For
			// example A=220, B=230 and C missing give 225. UnRTimes is lowered because this
			// timestamp was already counted as unread.
			if (exissum == 0 && sumnum > 0) {
					volt = (float) (sumvol / sumnum);
				if (volt > max) {
						count = (short) (record.getOverCount() + 1);
						record.setOverCount(count);
				} else if (volt < min) {
						count = (short) (record.getLowCount() + 1);
						record.setLowCount(count);
				} else {
						count = (short) (record.getVolQualifiedCount() + 1);
						record.setVolQualifiedCount(count);
					}
					UnRTimes--;
				}
			}


			//统计不合格数量
		if(records.size()>0) {
				// Subtracting the qualified and unread readings from TotalTimes leaves over plus
				// low. For example, 96 entries with 90 qualified and 2 unread give 4 unqualified.
				count = (short) (TotalTimes - record.getVolQualifiedCount() - UnRTimes);
			record.setVolUnqualifiedCount(count);
				count = (short) (TotalTimes - record.getVolQualifiedCountA() - AUnRTimes);
			record.setVolUnqualifiedCountA(count);

				count = (short) (TotalTimes - record.getVolQualifiedCountB() - BUnRTimes);
			record.setVolUnqualifiedCountB(count);

				count = (short) (TotalTimes - record.getVolQualifiedCountC() - CUnRTimes);
			record.setVolUnqualifiedCountC(count);


			//计算电压合格率
			//正常运行时间是1440分钟
				record.setMonitorTime(BigDecimal.valueOf(iMin));

				// With no read entries the divisor would be zero, so every value is set to 0
				// instead.
				if(TotalTimes - UnRTimes < 1){
					record.setUpperLimitTime(BigDecimal.valueOf(0));
					record.setLowerLimitTime(BigDecimal.valueOf(0));

				record.setVolFpy(BigDecimal.valueOf(0));
				}else {

					// A reading's share of the day is scaled to minutes. For example, 3 over out
					// of 96 read gives 1440*3/96 = 45 minutes.
					overtime = (iMin * record.getOverCount()) / (TotalTimes - UnRTimes);

					record.setUpperLimitTime(BigDecimal.valueOf(overtime));
				lowtime = iMin * (record.getLowCount()) / (TotalTimes - UnRTimes);
				record.setLowerLimitTime(BigDecimal.valueOf(lowtime));
				// The qualified percentage: with 45 over and 15 low minutes, (1 - 60/1440) * 100 ≈
				// 95.83.
				rate = (1 - ((overtime + lowtime) / iMin)) * 100;

				record.setVolFpy(BigDecimal.valueOf(rate));
			}

			// Each phase divides by its own read count, TotalTimes less that phase's unread
			// readings.
			if(TotalTimes - AUnRTimes < 1){
				record.setUpperLimitTimeA(BigDecimal.valueOf(0));
				record.setLowerLimitTimeA(BigDecimal.valueOf(0));

				record.setVolFpyA(BigDecimal.valueOf(0));
			}else {

				overtime = (iMin * record.getOverCountA()) / (TotalTimes - AUnRTimes);

				record.setUpperLimitTimeA(BigDecimal.valueOf(overtime));
				lowtime = iMin * (record.getLowCountA()) / (TotalTimes - AUnRTimes);
				record.setLowerLimitTimeA(BigDecimal.valueOf(lowtime));
				rate = (1 - ((overtime + lowtime) / iMin)) * 100;

				record.setVolFpyA(BigDecimal.valueOf(rate));
			}

			if(TotalTimes - BUnRTimes < 1){
				record.setUpperLimitTimeB(BigDecimal.valueOf(0));
				record.setLowerLimitTimeB(BigDecimal.valueOf(0));

				record.setVolFpyB(BigDecimal.valueOf(0));
			}else {

				overtime = (iMin * record.getOverCountB()) / (TotalTimes - BUnRTimes);

				record.setUpperLimitTimeB(BigDecimal.valueOf(overtime));
				lowtime = iMin * (record.getLowCountB()) / (TotalTimes - BUnRTimes);
				record.setLowerLimitTimeB(BigDecimal.valueOf(lowtime));
				rate = (1 - ((overtime + lowtime) / iMin)) * 100;

				record.setVolFpyB(BigDecimal.valueOf(rate));
			}

			if(TotalTimes - CUnRTimes < 1){
				record.setUpperLimitTimeC(BigDecimal.valueOf(0));
				record.setLowerLimitTimeC(BigDecimal.valueOf(0));

				record.setVolFpyC(BigDecimal.valueOf(0));
			}else {
				overtime = (iMin * record.getOverCountC()) / (TotalTimes - CUnRTimes);

				record.setUpperLimitTimeC(BigDecimal.valueOf(overtime));
				lowtime = iMin * (record.getLowCountC()) / (TotalTimes - CUnRTimes);
				record.setLowerLimitTimeC(BigDecimal.valueOf(lowtime));
				rate = (1 - ((overtime + lowtime) / iMin)) * 100;

				record.setVolFpyC(BigDecimal.valueOf(rate));
			}


		}else {
			//没有电压数据，各项数据填0

			count=0;
			record.setVolUnqualifiedCount(count);
			record.setVolUnqualifiedCountA(count);
			record.setVolUnqualifiedCountB(count);
			record.setVolUnqualifiedCountC(count);

			// Without any timestamps the monitor time is also 0, not 1440.
			record.setMonitorTime(BigDecimal.valueOf(count));
			record.setUpperLimitTime(BigDecimal.valueOf(count));
			record.setUpperLimitTimeA(BigDecimal.valueOf(count));
			record.setUpperLimitTimeB(BigDecimal.valueOf(count));
			record.setUpperLimitTimeC(BigDecimal.valueOf(count));

			record.setLowerLimitTime(BigDecimal.valueOf(count));
			record.setLowerLimitTimeA(BigDecimal.valueOf(count));
			record.setLowerLimitTimeB(BigDecimal.valueOf(count));
			record.setLowerLimitTimeC(BigDecimal.valueOf(count));

			record.setVolFpy(BigDecimal.valueOf(count));
			record.setVolFpyA(BigDecimal.valueOf(count));
			record.setVolFpyB(BigDecimal.valueOf(count));
			record.setVolFpyC(BigDecimal.valueOf(count));
		}

		// A row is inserted even when there is no data, so every device processed without an
		// exception gets exactly one row for the day.
		aaVolFpyDetailMapper.insert(record);

		return ADevice;

	}











	/**
	 * Loads the device's AmrReadU rows for the whole day and merges them by second into records of
	 * {ct, fields}. Each record carries the four voltage codes, with "-1" where no value was read.
	 */
	private JSONObject GetLastProfile(String deviceid,String idate){

		String aKey,aTmp;
		aKey = "";
		aTmp = "";

		JSONObject profile,record;
		profile = new JSONObject();
		record = new JSONObject();
		JSONArray fields= new JSONArray();
		JSONArray records= new JSONArray();

		// Both ends are passed as strings, so the window covers 00:00:00 to 23:59:59 of idate.
		String starttime = idate + " 00:00:00";
		String endtime = idate + " 23:59:59";
		String time = "";

		// Maps "key" plus the timestamp to a serialized record. Because only strings are stored,
		// the reused record and fields objects can be cleared later without changing stored
		// entries.
		Map<String,String> resultmap = new HashMap<String,String>();

		SimpleDateFormat sd;
		sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		List<AmrReadU> proList = amrReadUMapper.selectByPeriod(deviceid,starttime,endtime);

		// Returns null rather than an empty profile when the mapper gives null.
		if (proList == null) return null;

		for (AmrReadU pro : proList) {
			// Timestamps are formatted to the second, so rows sharing a second are merged into one
			// record.
			time = sd.format(pro.getDataTime());

			Boolean aExists = false;
			int missingCount = 0;

			//查找是否已存在
			for (String key:resultmap.keySet()) {
				// Each stored entry is parsed in turn until one with the same ct is found, so the
				// scan grows with the number of timestamps already seen.
				record = JSON.parseObject(resultmap.get(key));
				if (time.equals(record.getString("ct"))){
					fields = record.getJSONArray("fields");
					// The earlier row's "-1" padding is dropped, so a value that this row brings is
					// not also counted as unread; codes still missing are padded again below.
					fields.removeIf(f -> "-1".equals(((JSONObject) f).getString("fv")));
					aExists = true;
					// The entry is taken out here and put back at the end of this iteration with
					// the merged fields.
					resultmap.remove(key);
					break;
				}
			}

			// A new timestamp reuses the objects left from earlier iterations, so they must be
			// emptied first.
			if(!aExists) {
				record.clear();
				record.put("ct", time);
				fields.clear();
			}

			// Only non-null values are added; the padding step below handles the codes still
			// absent.
			if(pro.getU() != null) {
				JSONObject field = new JSONObject();
				field.put("fi", "03471002");
				field.put("fv", pro.getU());
				fields.add(field);
			}

			if(pro.getUa() != null) {
				JSONObject field = new JSONObject();
				field.put("fi", "03471102");
				field.put("fv", pro.getUa());
				fields.add(field);
			}

			if(pro.getUb() != null) {
				JSONObject field = new JSONObject();
				field.put("fi", "03471202");
				field.put("fv", pro.getUb());
				fields.add(field);
			}

			if(pro.getUc() != null) {
				JSONObject field = new JSONObject();
				field.put("fi", "03471302");
				field.put("fv", pro.getUc());
				fields.add(field);
			}


			//查找属性是否缺值，缺值的预先赋-1
			aTmp = "";
			// aTmp collects the present codes as ",code,code" so each one can be looked up with
			// indexOf.
			for(int i=0;i<fields.size();i++) {
				aKey = fields.getJSONObject(i).get("fi").toString();
				aTmp = aTmp + "," + aKey;
			}

			missingCount = 0;
			// A missing code is padded with "-1", which StaDevice counts as unread for that value.
			if(aTmp.indexOf("03471002") == -1){
				missingCount ++;
				JSONObject field = new JSONObject();
				field.put("fi", "03471002");
				field.put("fv", "-1");
				fields.add(field);
			}
			if(aTmp.indexOf("03471102") == -1){
				missingCount ++;
				JSONObject field = new JSONObject();
				field.put("fi", "03471102");
				field.put("fv", "-1");
				fields.add(field);
			}
			if(aTmp.indexOf("03471202") == -1){
				missingCount ++;
				JSONObject field = new JSONObject();
				field.put("fi", "03471202");
				field.put("fv", "-1");
				fields.add(field);
			}

			if(aTmp.indexOf("03471302") == -1) {
				missingCount++;
				JSONObject field = new JSONObject();
				field.put("fi", "03471302");
				field.put("fv", "-1");
				fields.add(field);
			}

			//如果取不到数据，则不加到结果列表，这样就会被忽略掉
			if(missingCount == 4) continue;

			// The record is stored only when at least one code had a value. Timestamps where all
			// four are missing are dropped and affect no count.
			record.put("fields",fields);
			resultmap.put("key" + record.getString("ct"),record.toJSONString());

		}

		// Records come out in HashMap order, not time order.
		for (String key:resultmap.keySet()) {
			record = JSON.parseObject(resultmap.get(key));
			records.add(record);
		}

		// records may be empty, which StaDevice treats as a day without data.
		profile.put("records",records);

		return profile;
	}
}
