/*
 * Builds monthly online-count statistics for the month containing the job's "datetime" timestamp.
 * execute formats the timestamp as "yyyy-MM", and ByInsert calls deletesumbynowtime with that
 * string before running the branch, service and supplier statistics in that order. Each statistic
 * iterates the leaf branches and asks aaOnlineExMapper for summed counts per device type "0" and
 * "1", matching the month string plus "%". It divides the sums by rowCount and inserts the
 * averages and online rate with dataType "1" and way "0", "1" or "2".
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

//月线 例行执行
@Service
public class Process015Impl implements IProcess{
	private static final Logger logger = LoggerFactory.getLogger(Process015Impl.class);
	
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
	@Override
	public void execute(JSONObject jobj) throws Exception {
		// The timestamp is epoch milliseconds; a missing "datetime" key gives a null Long whose
		// unboxing throws before any delete runs.
		Date startDate = new Date(jobj.getLong("datetime"));		
		// Only year and month are kept, so any timestamp within one month yields the same nowtime,
		// and runs in the same month query and pass the same string to deletesumbynowtime.
		String nowtime =  DateUtil.dateToString(startDate,"yyyy-MM");
		// Logged at debug level, so this start line does not appear when the logger is set to
		// info.
		logger.debug("Process015-start-"+nowtime);
		
		ByInsert(nowtime);
		
	}	
	
	private String ByInsert(String nowtime) 
	{
		String result = "success";		
		try
		{			
			// This runs before the three statistics, and if it throws, none of them run. An
			// exception escaping one statistic skips the later ones. Everything is logged here
			// and rethrown, so the run fails.
			aaOnlineDetailExMapper.deletesumbynowtime(nowtime);	
			
			//按营业所
			statisticByBranch(nowtime);						
			//按通道
			statisticByService(nowtime);
			//按供应商
			statisticBySupp(nowtime);
			
		}catch(Exception e) {
			// On failure the rethrow below means the return is reached only on success, so this
			// message is only logged.
			result=e.getMessage();
			logger.error("",e);
			throw e;
		}
		return result;
	} 
	
	private void statisticByBranch(String month) {
		// The single AaOnlineEx is shared across all branches and rows; branch-level setters run
		// in the outer loop and the row-level setters overwrite the rest before each insert.
		AaOnlineEx aaOnlineEx = new AaOnlineEx();
		
		List<SysBranch> branchList = sysBranchImpl.selectByLeafs();
		// A null result from selectByLeafs skips this statistic without error, leaving the service
		// and supplier statistics to run.
		if(branchList == null) return;
		for(SysBranch sysBranch : branchList) {
			aaOnlineEx.setBranchCode(sysBranch.getCode());
			aaOnlineEx.setWay("0");
			// refId is the branch code here, fixed for all rows of the branch.
			aaOnlineEx.setRefId(sysBranch.getCode());
			aaOnlineEx.setDataType("1");
			aaOnlineEx.setNowTime(month);
			
			// Two passes per branch, with i sent to the query and recorded as deviceType "0" or
			// "1".
			for(int i = 0; i<2; i++) {
				// This call sits outside the per-row try, so a query failure stops
				// statisticByBranch and is rethrown by ByInsert.
				List<AaOnlineSum> sumList = aaOnlineExMapper.SearchByBranch("2", month + "%", sysBranch.getCode(), String.valueOf(i));
				//计算日、月线
				for(AaOnlineSum sum : sumList) {
					// Per-row errors are logged and skipped so that the remaining rows and
					// branches are still inserted.
					try {
						// A zero rowCount is skipped, because every count below is divided by it.
						if(sum.getRowCount() == 0) continue;
						// Because the same object is inserted repeatedly, each insert needs its
						// own new id.
						aaOnlineEx.setId(CodeUtil.getEventCode());
						aaOnlineEx.setDeviceType(String.valueOf(i));
						aaOnlineEx.setDeptCode(sysBranch.getDeptCode());
						aaOnlineEx.setRefContent(sysBranch.getName());
						// For example, deviceCountSum = 620 and rowCount = 31 store 20.
						aaOnlineEx.setDeviceCount(new BigDecimal(sum.getDeviceCountSum() / sum.getRowCount()));	//理论台数
						aaOnlineEx.setRunCount(new BigDecimal(sum.getRunCountSum() / sum.getRowCount()));	//计量点台数
						aaOnlineEx.setOnlineCount(new BigDecimal(sum.getOnlineCountSum() / sum.getRowCount()));	//在线台数
						aaOnlineEx.setOfflineCount(new BigDecimal(sum.getOfflineCountSum() / sum.getRowCount()));	//脱网台数
						// The cast keeps the rate fractional, so onlineCountSum = 18 and runCountSum = 24 give 75.0. A
						// zero runCountSum gives a rate of 0.
						aaOnlineEx.setOnlineRate(new BigDecimal(sum.getRunCountSum() == 0 ? 0 : (double)sum.getOnlineCountSum() / sum.getRunCountSum() * 100));		//在线率
						// cdate is the insert time, distinct from the month string held in
						// nowTime.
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
	 * Follows statisticByBranch, except that way is "1", SearchByServices is called with "1" as
	 * its last argument, and each sum row supplies refId and refContent through getID and getNAME.
	 */
	private void statisticByService(String month) {
		AaOnlineEx aaOnlineEx = new AaOnlineEx();
		
		List<SysBranch> branchList = sysBranchImpl.selectByLeafs();
		if(branchList == null) return;
		for(SysBranch sysBranch : branchList) {
			aaOnlineEx.setBranchCode(sysBranch.getCode());
			aaOnlineEx.setWay("1");
			aaOnlineEx.setDataType("1");
			aaOnlineEx.setNowTime(month);
			
			for(int i = 0; i<2; i++) {
				List<AaOnlineSum> sumList = aaOnlineExMapper.SearchByServices("2", month + "%", sysBranch.getCode(), String.valueOf(i), "1");
				for(AaOnlineSum sum : sumList) {
					try {
						if(sum.getRowCount() == 0) continue;
						aaOnlineEx.setId(CodeUtil.getEventCode());
						// Set per row, since the reference differs between sum rows of the same
						// branch.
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
	 * Identical to statisticByService apart from way "2" and the last SearchByServices argument
	 * "2".
	 */
	private void statisticBySupp(String month) {
		AaOnlineEx aaOnlineEx = new AaOnlineEx();
		
		List<SysBranch> branchList = sysBranchImpl.selectByLeafs();
		if(branchList == null) return;
		for(SysBranch sysBranch : branchList) {
			aaOnlineEx.setBranchCode(sysBranch.getCode());
			aaOnlineEx.setWay("2");
			aaOnlineEx.setDataType("1");
			aaOnlineEx.setNowTime(month);
			
			for(int i = 0; i<2; i++) {
				List<AaOnlineSum> sumList = aaOnlineExMapper.SearchByServices("2", month + "%", sysBranch.getCode(), String.valueOf(i), "2");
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
