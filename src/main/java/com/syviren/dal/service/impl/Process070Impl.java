/*
 * Builds the daily traffic tables for the day taken from the job's datetime. First the device
 * detail table is deleted and refilled for that day. Then the branch table is deleted, and one
 * AaFlux row is inserted for each pair of a leaf branch and a device type from the DEVICE_TYPE
 * dictionary. Each row copies the counters of the day's matching pre-aggregated flux row, or holds
 * zeros when none matches. For example, 3 leaf branches and 4 device types give 12 inserts. One
 * record object is reused for all inserts.
 */
package com.syviren.dal.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.syviren.dal.dao.AaFluxDetailMapper;
import com.syviren.dal.dao.AaFluxMapper;
import com.syviren.dal.manage.SysBranchImpl;
import com.syviren.dal.service.IProcess;
import com.syviren.dao.SysDictionaryMapper;
import com.syviren.model.AaFlux;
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

/**
 * 按日统计设备及供电单位流量
 *
 */
@Service
public class Process070Impl implements IProcess {
	private static final Logger logger = LoggerFactory.getLogger(Process070Impl.class);

	@Autowired
	SysBranchImpl sysBranchImpl;

	@Autowired
	SysDictionaryMapper sysDictionaryMapper;

	@Autowired
	AaFluxMapper aaFluxMapper;

	@Autowired
	AaFluxDetailMapper aaFluxDetailMapper;

	@Override
	public void execute(JSONObject jobj) throws Exception {

		Date startDate = new Date(jobj.getLong("datetime"));
		String nowtime = DateUtil.dateToString(startDate, "yyyy-MM-dd");
		logger.info("Process070-start-" + nowtime);

		ByInsert(nowtime);
	}

	private String ByInsert(String nowtime) {

		String result = "success";
		try {
			// Device statistics run before branch statistics. An exception in the first skips the
			// second, and is rethrown, so the run fails.
			statisticByDevice(nowtime);
			statisticByBranch(nowtime);

		} catch (Exception e) {

			result = e.getMessage();
			logger.error("", e);
			throw e;
		}
		return result;
	}

	/****
	 * 设备
	 */
	private void statisticByDevice(String day) {

		aaFluxDetailMapper.deleteByDay(day);
		
		aaFluxDetailMapper.insertAllMeterByDay(day);

	}

	/****
	 * 供电单位
	 */
	private void statisticByBranch(String day) {

		aaFluxMapper.deleteByDay(day);

		// Zero is the default value for every counter when no matching flux row exists.
		Integer num = 0;
		Date sDate = null;
		Date eDate = null;
		try {
			// The default window covers the whole day, from 00:00:00 to 23:59:59.
			sDate = DateUtil.stringToDate(day + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
			eDate = DateUtil.stringToDate(day + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
		} catch (Exception e) {
			sDate = new Date();
			sDate = new Date();
		}

		List<SysBranch> branchList = sysBranchImpl.selectByLeafs();
		List<SysDictionary> deviceType = sysDictionaryMapper.selectByTableConditon("DEVICE_TYPE", "V2", "1");
		List<AaFlux> fluxlist = aaFluxMapper.selectByBranchDevice(day);
		// A null branch list returns after deleteByDay has already run, so no branch rows are
		// inserted.
		if (branchList == null) {
			return;
		}
		AaFlux record = new AaFlux();
		for (SysBranch sysBranch : branchList) {
			record.setBranchCode(sysBranch.getCode());
			record.setWay("0");
			record.setRefId(sysBranch.getCode());
			record.setDataType("0");
			record.setnowTime(day);
			record.setDeptCode(sysBranch.getDeptCode());
			record.setRefContent(sysBranch.getName());

			for (SysDictionary type : deviceType) {
				// A fresh id is taken for each insert, because the same record object is written
				// many times.
				record.setId(CodeUtil.getEventCode());
				record.setDeviceType(type.getCode());

				// Counters and times are reset before the search, so values copied for an earlier
				// branch or type never carry over to a pair without a match.
				record.setDeviceCount(num);
				record.setStartTime(sDate);
				record.setEndTime(eDate);
				record.setTotalByte(num);
				record.setTotalMsg(num);
				record.setDownByte(num);
				record.setDownMsg(num);
				record.setUpByte(num);
				record.setUpMsg(num);
				record.setDurationMin(num);
				record.setCdate(new Date());

				// This is a linear scan where the first row with the same branch code and device
				// type wins, and the break stops the scan there.
				for (AaFlux branch : fluxlist) {
					if (branch.getBranchCode().equals(sysBranch.getCode())
							&& branch.getDeviceType().equals(type.getCode())) {
						record.setDeviceCount(branch.getDeviceCount());
						record.setStartTime(branch.getStartTime());
						record.setEndTime(branch.getEndTime());
						record.setTotalByte(branch.getTotalByte());
						record.setTotalMsg(branch.getTotalMsg());
						record.setDownByte(branch.getDownByte());
						record.setDownMsg(branch.getDownMsg());
						record.setUpByte(branch.getUpByte());
						record.setUpMsg(branch.getUpMsg());
						record.setDurationMin(branch.getDurationMin());
						break;
					}
				}

				aaFluxMapper.insertSelective(record);

			}
		}
	}

}
