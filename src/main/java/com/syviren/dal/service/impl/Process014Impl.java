/*
 * Builds daily online-count statistics for the day in a job's "datetime" field and stores one
 * summary row per result group. execute formats the timestamp as a day string and passes it to
 * ByInsert. ByInsert first calls deletesumbynowtime on the detail mapper for that day, then runs
 * the three statistic methods in a fixed order. Each statistic walks the leaf branches from
 * sysBranchImpl and queries aggregated sums for device types "0" and "1". It turns the sums into
 * per-row averages plus an online rate and inserts them through aaOnlineExMapper with way "0", "1"
 * or "2" and dataType "0".
 */
package com.syviren.dal.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.syviren.dal.dao.AaOnlineDetailExMapper;
import com.syviren.dal.dao.AaOnlineExMapper;
import com.syviren.dal.dto.AaOnlineEx;
import com.syviren.dal.dto.AaOnlineSum;
import com.syviren.dal.manage.AmrServiceTypeImpl;
import com.syviren.dal.manage.SupplierImpl;
import com.syviren.dal.manage.SysBranchImpl;
import com.syviren.dal.service.IProcess;
import com.syviren.model.SysBranch;
import com.syviren.utils.CodeUtil;
import com.syviren.utils.DateUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

//日线 例行执行
@Service
public class Process014Impl implements IProcess{
	private static final Logger logger = LoggerFactory.getLogger(Process014Impl.class);
	
	@Autowired
	SysBranchImpl sysBranchImpl;
	@Autowired
	AmrServiceTypeImpl amrServiceTypeImpl;
	@Autowired
	SupplierImpl supplierImpl;
	@Autowired
	AaOnlineExMapper aaOnlineExMapper;
	@Autowired
	AaOnlineDetailExMapper aaOnlineDetailExMapper;
	/**
	 * Expects jobj to hold "datetime" as epoch milliseconds; if the key is absent, unboxing the
	 * null Long from getLong throws before anything is deleted or inserted.
	 */
	@Override
	public void execute(JSONObject jobj) throws Exception {
		Date startDate = new Date(jobj.getLong("datetime"));
	
		// The "yyyy-MM-dd" pattern makes every row of the run carry the same day string as
		// nowTime, and the same string with a trailing "%" is what the sum queries receive.
		String nowtime =  DateUtil.dateToString(startDate,"yyyy-MM-dd");
		logger.info("Process014-start-"+nowtime);
		
		ByInsert(nowtime);
		
	}
	
	private String ByInsert(String nowtime) 
	{
		String result = "success";		
		try
		{			
			// This runs before the three statistics, and if it throws, none of them run. An
			// exception escaping one statistic skips the ones after it. Either way it is logged
			// here and rethrown, so the run fails.
			aaOnlineDetailExMapper.deletesumbynowtime(nowtime);	

			//按营业所
			statisticByBranch(nowtime);						
			//按通道
			statisticByService(nowtime);		
			//按供应商
			statisticBySupp(nowtime);
			
		}catch(Exception e) {
			// On this path the rethrow below means the method never reaches its return, so the
			// message kept in result is only logged, never returned.
			result=e.getMessage();
			logger.error("",e);
			throw e;
		}
		return result;
	} 
	
	private void statisticByBranch(String day) {
		// One AaOnlineEx is reused for every insert of the method, so branch-level fields set in
		// the outer loop carry into each row of that branch and the per-row fields are overwritten
		// before each insertSelective.
		AaOnlineEx aaOnlineEx = new AaOnlineEx();
		
		List<SysBranch> branchList = sysBranchImpl.selectByLeafs();
		// A null branch list ends this statistic without error and ByInsert goes on to the next
		// one; an empty list simply inserts nothing.
		if(branchList == null) return;
		for(SysBranch sysBranch : branchList) {
			aaOnlineEx.setBranchCode(sysBranch.getCode());
			aaOnlineEx.setWay("0");
			// For the branch statistic refId is the branch code itself, so it is set once per
			// branch rather than per sum row.
			aaOnlineEx.setRefId(sysBranch.getCode());
			aaOnlineEx.setDataType("0");
			aaOnlineEx.setNowTime(day);
			
			// i is passed to the query and stored as deviceType, so each branch is summarised
			// twice, once for "0" and once for "1".
			for(int i = 0; i<2; i++) {
				// A failure in this query is outside the per-row try, so it aborts the whole
				// statistic and propagates to ByInsert.
				List<AaOnlineSum> sumList = aaOnlineExMapper.SearchByBranch("2", day + "%", sysBranch.getCode(), String.valueOf(i));
				//计算日、月线
				for(AaOnlineSum sum : sumList) {
					// A failure on one sum row, including its insert, is logged and the loop moves
					// on to the next row, so a single bad row does not stop the statistic.
					try {
						// Skipping rows whose rowCount is zero keeps the divisions by rowCount below from
						// dividing by zero.
						if(sum.getRowCount() == 0) continue;
						// A fresh id from CodeUtil.getEventCode is set per row because the same
						// object is inserted repeatedly.
						aaOnlineEx.setId(CodeUtil.getEventCode());
						aaOnlineEx.setDeviceType(String.valueOf(i));
						aaOnlineEx.setDeptCode(sysBranch.getDeptCode());
						aaOnlineEx.setRefContent(sysBranch.getName());
						// Each count is divided by rowCount, so deviceCountSum = 300 and rowCount = 3 store 100.
						aaOnlineEx.setDeviceCount(new BigDecimal(sum.getDeviceCountSum() / sum.getRowCount()));	//理论台数
						aaOnlineEx.setRunCount(new BigDecimal(sum.getRunCountSum() / sum.getRowCount()));	//计量点台数
						aaOnlineEx.setOnlineCount(new BigDecimal(sum.getOnlineCountSum() / sum.getRowCount()));	//在线台数
						aaOnlineEx.setOfflineCount(new BigDecimal(sum.getOfflineCountSum() / sum.getRowCount()));	//脱网台数
						// The cast keeps the percentage fractional, so onlineCountSum = 45 and runCountSum = 60 give
						// 75.0. With runCountSum zero the rate is 0.
						aaOnlineEx.setOnlineRate(new BigDecimal(sum.getRunCountSum() == 0 ? 0 : (double)sum.getOnlineCountSum() / sum.getRunCountSum() * 100));		//在线率
						// cdate records when the row was inserted, while nowTime holds the day
						// being summarised.
						aaOnlineEx.setCdate(new Date());	//创建时间
						aaOnlineExMapper.insertSelective(aaOnlineEx);
					} catch (Exception e) {
						logger.error("",e);
					}
				}
			}
			
		}
	}

	/**
	 * Same flow as statisticByBranch, but way is "1", the query is SearchByServices with a last
	 * argument of "1", and refId and refContent come from each sum row's ID and NAME instead of
	 * from the branch.
	 */
	private void statisticByService(String day) {
		AaOnlineEx aaOnlineEx = new AaOnlineEx();
		
		List<SysBranch> branchList = sysBranchImpl.selectByLeafs();
		if(branchList == null) return;
		for(SysBranch sysBranch : branchList) {
			aaOnlineEx.setBranchCode(sysBranch.getCode());
			aaOnlineEx.setWay("1");
			aaOnlineEx.setDataType("0");
			aaOnlineEx.setNowTime(day);
			
			for(int i = 0; i<2; i++) {
				List<AaOnlineSum> sumList = aaOnlineExMapper.SearchByServices("2", day + "%", sysBranch.getCode(), String.valueOf(i), "1");
				for(AaOnlineSum sum : sumList) {
					try {
						if(sum.getRowCount() == 0) continue;
						aaOnlineEx.setId(CodeUtil.getEventCode());
						// refId changes per row here, so it must be set inside the inner loop;
						// setting it at branch level would tag every row of the branch with the
						// same reference.
						aaOnlineEx.setRefId(sum.getID());
						aaOnlineEx.setDeviceType(String.valueOf(i));
						aaOnlineEx.setDeptCode(sysBranch.getDeptCode());
						aaOnlineEx.setRefContent(sum.getNAME());
						aaOnlineEx.setDeviceCount(new BigDecimal(sum.getDeviceCountSum() / sum.getRowCount()));	//理论台数
						aaOnlineEx.setRunCount(new BigDecimal(sum.getRunCountSum() / sum.getRowCount()));	//计量点台数
						aaOnlineEx.setOnlineCount(new BigDecimal(sum.getOnlineCountSum() / sum.getRowCount()));	//在线台数
						aaOnlineEx.setOfflineCount(new BigDecimal(sum.getOfflineCountSum() / sum.getRowCount()));	//脱网台数
						aaOnlineEx.setOnlineRate(new BigDecimal(sum.getRunCountSum() == 0 ? 0 : (double)sum.getOnlineCountSum() / sum.getRunCountSum() * 100));		//在线率
						aaOnlineEx.setCdate(new Date());	//创建时间
						aaOnlineExMapper.insertSelective(aaOnlineEx);
					} catch (Exception e) {
						logger.error("",e);
					}
				}
			}
			
		}
	}
	
	/**
	 * Same as statisticByService except that way is "2" and SearchByServices gets "2" as its last
	 * argument, so only the grouping of the sums differs.
	 */
	private void statisticBySupp(String day) {
		AaOnlineEx aaOnlineEx = new AaOnlineEx();
		
		List<SysBranch> branchList = sysBranchImpl.selectByLeafs();
		if(branchList == null) return;
		for(SysBranch sysBranch : branchList) {
			aaOnlineEx.setBranchCode(sysBranch.getCode());
			aaOnlineEx.setWay("2");
			aaOnlineEx.setDataType("0");
			aaOnlineEx.setNowTime(day);
			
			for(int i = 0; i<2; i++) {
				List<AaOnlineSum> sumList = aaOnlineExMapper.SearchByServices("2", day + "%", sysBranch.getCode(), String.valueOf(i), "2");
				for(AaOnlineSum sum : sumList) {
					try {
						if(sum.getRowCount() == 0) continue;
						aaOnlineEx.setId(CodeUtil.getEventCode());
						aaOnlineEx.setRefId(sum.getID());
						aaOnlineEx.setDeviceType(String.valueOf(i));
						aaOnlineEx.setDeptCode(sysBranch.getDeptCode());
						aaOnlineEx.setRefContent(sum.getNAME());
						aaOnlineEx.setDeviceCount(new BigDecimal(sum.getDeviceCountSum() / sum.getRowCount()));	//理论台数
						aaOnlineEx.setRunCount(new BigDecimal(sum.getRunCountSum() / sum.getRowCount()));	//计量点台数
						aaOnlineEx.setOnlineCount(new BigDecimal(sum.getOnlineCountSum() / sum.getRowCount()));	//在线台数
						aaOnlineEx.setOfflineCount(new BigDecimal(sum.getOfflineCountSum() / sum.getRowCount()));	//脱网台数
						aaOnlineEx.setOnlineRate(new BigDecimal(sum.getRunCountSum() == 0 ? 0 : (double)sum.getOnlineCountSum() / sum.getRunCountSum() * 100));		//在线率
						aaOnlineEx.setCdate(new Date());	//创建时间
						aaOnlineExMapper.insertSelective(aaOnlineEx);
					} catch (Exception e) {
						logger.error("",e);
					}
				}
			}
			
		}
	}

	
}
