/*
 * Builds monthly summary rows for one month, taken from the epoch-millisecond "datetime" in the
 * job payload, in three passes: by branch (way "0"), by service type (way "1") and by supplier
 * (way "2"). Each pass first deletes that way's rows for the month. It then builds an AmDevice
 * filter per reference item covering the whole month and passes it to insertAaTimely. That method
 * turns each summary row into counts and percentage rates. Within a pass, one AaTimely object
 * serves as the delete filter and as the row written for every summary, so way, dataType and
 * nowTime carry into each insert.
 */
package com.syviren.dal.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.syviren.dal.dao.AaTimelyMapper;
import com.syviren.dal.manage.AmrServiceTypeImpl;
import com.syviren.dal.manage.SupplierImpl;
import com.syviren.dal.manage.SysBranchImpl;
import com.syviren.dal.service.IProcess;
import com.syviren.model.AaTimely;
import com.syviren.model.AmDevice;
import com.syviren.model.AmrServiceType;
import com.syviren.model.SysBranch;
import com.syviren.model.SysDictionary;
import com.syviren.utils.CodeUtil;
import com.syviren.utils.DateUtil;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class Process021Impl implements IProcess {

	private static final Logger logger = LoggerFactory
			.getLogger(Process021Impl.class);

	@Autowired
	SysBranchImpl sysBranchImpl;
	@Autowired
	AmrServiceTypeImpl amrServiceTypeImpl;
	@Autowired
	SupplierImpl supplierImpl;
	
	@Autowired
	AaTimelyMapper aaTimelyMapper;
	

	/**
	 * The passes run in order. A failure in deleteByOld or in a list lookup propagates and stops
	 * the later passes. A failure for a single reference item is only logged.
	 */
	@Override
	public void execute(JSONObject jobj) throws Exception{
		Date startDate = new Date(jobj.getLong("datetime"));
		// The yyyy-MM month is the nowTime key for deletion and also the source of each pass's
		// date range.
		String month = DateUtil.dateToString(startDate, "yyyy-MM");
		logger.info("Process021-start-" + month);

		// 统计按营业区划
		statisticByBranch(month);

		// 统计按业务类型
		statisticByService(month);

		// 统计按供应商
		statisticBySupp(month);
	}

	/**
	 * 统计按营业区划
	 */
	private void statisticByBranch(String month){
		// 删除历史数据
		AaTimely aaTimely = new AaTimely();
		// Way "0" tags branch rows and dataType "1" is shared by all three passes, so together
		// with nowTime they scope the delete to this pass and month.
		aaTimely.setWay("0");
		aaTimely.setDataType("1");
		aaTimely.setNowTime(month);

		aaTimelyMapper.deleteByOld(aaTimely);
		
		// 1. 取区划数据
		List<SysBranch> branchList = sysBranchImpl.selectByLeafs();
		// Returning here comes after the delete, so a null list leaves the month with no branch
		// rows; an empty list does the same through the loop.
		if (branchList == null){
			return;
		}
		
		String lastDayOfMonth = DateUtil.getLastDayOfMonth(month);
		for (SysBranch sysBranch : branchList) {
			try {
				
				// refId and refContent are overwritten on the shared object for each branch before
				// its summaries are inserted.
				aaTimely.setRefId(sysBranch.getCode());

				aaTimely.setRefContent(sysBranch.getName());
				
				AmDevice amDevice = new AmDevice();
				amDevice.setBranchCode(sysBranch.getCode());
				amDevice.setDescription("amr_month_freezing_history");
				// The range runs from the first day at 00:00:00 to the last day at 23:59:59,
				// covering the whole month.
				amDevice.setOnlineTime(DateUtil.stringToDate(
						month + "-01" + " 00:00:00", "yyyy-MM-dd HH:mm:ss"));
				amDevice.setOfflineTime(DateUtil.stringToDate(
						lastDayOfMonth + " 23:59:59", "yyyy-MM-dd HH:mm:ss"));
				// tmId is the month without its dash, so yyyy-MM becomes yyyyMM.
				amDevice.setTmId(month.replace("-", ""));

				// 统计及插入数据
				insertAaTimely(aaTimely, amDevice);
			} catch (Exception e) {
				// The error is logged and the loop moves on to the next branch.
				logger.error("", e);
			}
		}

	}

	/**
	 * 统计按业务类型
	 */
	private void statisticByService(String month){
		// 删除历史数据
		AaTimely aaTimely = new AaTimely();
		// Way "1" scopes the delete and the inserted rows to service-type statistics.
		aaTimely.setWay("1");
		aaTimely.setDataType("1");
		aaTimely.setNowTime(month);

		aaTimelyMapper.deleteByOld(aaTimely);
		
		String lastDayOfMonth = DateUtil.getLastDayOfMonth(month);
		
		// 1. 取业务数据
		List<AmrServiceType> serviceList = amrServiceTypeImpl.selectByAll();
		// As in the branch pass, a null list leaves this month's service rows deleted and not
		// rebuilt.
		if (serviceList == null){
			return;
		}
		
		for (AmrServiceType service : serviceList) {
			try {
				aaTimely.setRefId(service.getCode());
				aaTimely.setRefContent(service.getDescription());
				
				AmDevice amDevice = new AmDevice();
				amDevice.setServiceTypeCode(service.getCode());
				amDevice.setDescription("amr_month_freezing_history");
				amDevice.setOnlineTime(DateUtil.stringToDate(
						month + "-01" + " 00:00:00", "yyyy-MM-dd HH:mm:ss"));
				amDevice.setOfflineTime(DateUtil.stringToDate(
						lastDayOfMonth + " 23:59:59", "yyyy-MM-dd HH:mm:ss"));
				amDevice.setTmId(month.replace("-", ""));

				// 统计及插入数据
				insertAaTimely(aaTimely, amDevice);
			} catch (Exception e) {
				logger.error("", e);
			}
		}

	}
	

	/**
	 * 统计按供应商
	 */
	private void statisticBySupp(String month){
		// 删除历史数据
		AaTimely aaTimely = new AaTimely();
		// Way "2" scopes the delete and the inserted rows to supplier statistics.
		aaTimely.setWay("2");
		aaTimely.setDataType("1");
		aaTimely.setNowTime(month);

		aaTimelyMapper.deleteByOld(aaTimely);
		
		String lastDayOfMonth = DateUtil.getLastDayOfMonth(month);
		
		// 1. 取供应商数据
		List<SysDictionary> suppList = supplierImpl.selectByAll();
		if (suppList == null){
			return;
		}
		
		for (SysDictionary supp : suppList) {
			try {
				aaTimely.setRefId(supp.getCode());
				aaTimely.setRefContent(supp.getDescription());
				
				AmDevice amDevice = new AmDevice();
				amDevice.setSupplier(supp.getCode());
				amDevice.setDescription("amr_month_freezing_history");
				amDevice.setOnlineTime(DateUtil.stringToDate(
						month + "-01" + " 00:00:00", "yyyy-MM-dd HH:mm:ss"));
				amDevice.setOfflineTime(DateUtil.stringToDate(
						lastDayOfMonth + " 23:59:59", "yyyy-MM-dd HH:mm:ss"));
				amDevice.setTmId(month.replace("-", ""));

				// 统计及插入数据
				insertAaTimely(aaTimely, amDevice);
			} catch (Exception e) {
				logger.error("", e);
			}
		}

	}
	
	/**
	 * Every row returned by selectSummary for the filter is copied onto the same aaTimely, with a
	 * new id each time, and inserted if no matching row exists yet.
	 */
	private void insertAaTimely(AaTimely aaTimely, AmDevice amDevice) {
		// 获取汇总数据
		List<AaTimely> sumList = aaTimelyMapper.selectSummary(amDevice);
		
		for (AaTimely sum : sumList) {
			// 部分数据
			aaTimely.setId(CodeUtil.getAaTimelyCode(sum.getBranchCode()));
			aaTimely.setBranchCode(sum.getBranchCode());
			aaTimely.setDeptCode(sum.getDeptCode());
			// A null user sort is stored as "-".
			aaTimely.setUserSort(sum.getUserSort()==null?"-":sum.getUserSort());
			aaTimely.setUserCount(sum.getUserCount());
			aaTimely.setDeviceCount(sum.getDeviceCount());
			aaTimely.setCount0(sum.getCount0());
			aaTimely.setCount1(sum.getCount1());
			aaTimely.setCount2(sum.getCount2());
			aaTimely.setCount3(sum.getCount3());
			aaTimely.setCount4(sum.getCount4());
			aaTimely.setCount5(sum.getCount5());
			aaTimely.setCount6(sum.getCount6());
			aaTimely.setCount7(sum.getCount7());
			aaTimely.setCount8(sum.getCount8());

			// A zero count0 would make the double divisions give infinity or NaN, so every rate is
			// set to 0 instead.
			if (sum.getCount0() == 0) {
				aaTimely.setRate1(0d);
				aaTimely.setRate2(0d);
				aaTimely.setRate3(0d);
				aaTimely.setRate4(0d);
				aaTimely.setRate5(0d);
				aaTimely.setRate6(0d);
				aaTimely.setRate7(0d);
				aaTimely.setRate8(0d);
			} else {
				// Each rate is countN as a percentage of count0; for example, count1 = 45 and
				// count0 = 60 gives 45 / 60.0 * 100 = 75.0.
				aaTimely.setRate1(sum.getCount1() / (double) sum.getCount0()
						* 100);
				aaTimely.setRate2(sum.getCount2() / (double) sum.getCount0()
						* 100);
				aaTimely.setRate3(sum.getCount3() / (double) sum.getCount0()
						* 100);
				aaTimely.setRate4(sum.getCount4() / (double) sum.getCount0()
						* 100);
				aaTimely.setRate5(sum.getCount5() / (double) sum.getCount0()
						* 100);
				aaTimely.setRate6(sum.getCount6() / (double) sum.getCount0()
						* 100);
				aaTimely.setRate7(sum.getCount7() / (double) sum.getCount0()
						* 100);
				aaTimely.setRate8(sum.getCount8() / (double) sum.getCount0()
						* 100);
			}
			aaTimely.setCdate(new Date());
			// 判断
			Integer count = aaTimelyMapper.selectCountByCondition(aaTimely);
			// The insert happens only when the mapper finds no row matching the filled object, so
			// repeated summaries do not produce duplicate rows.
			if(count<1){
				aaTimelyMapper.insertSelective(aaTimely);
			}
		}
	}
}
