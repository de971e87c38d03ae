/*
 * Builds daily power-outage statistics at three levels (leaf branches, lines and AmTm records) and
 * stores them as AaPowerOff rows. execute turns the job's millisecond "datetime" into a yyyy-MM-dd
 * day string and runs the branch, line and AmTm passes in that order. Each pass first calls
 * deleteByOld for its way code and day. It then reads user totals for every unit, queries outage
 * summaries for each off type, and inserts one row per summary. Way codes "0", "1" and "2" tell
 * the three passes apart, and dataType is "0" in all of them.
 */
package com.syviren.dal.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.syviren.dal.dao.AaPowerOffDetailMapper;
import com.syviren.dal.dao.AaPowerOffMapper;
import com.syviren.dal.manage.AmLineImpl;
import com.syviren.dal.manage.AmTmImpl;
import com.syviren.dal.manage.SysBranchImpl;
import com.syviren.dal.service.IProcess;
import com.syviren.dao.AmDeviceMapper;
import com.syviren.dto.AaPowerOffSummary;
import com.syviren.dto.AmrDeviceSummary;
import com.syviren.model.AaPowerOff;
import com.syviren.model.AaPowerOffDetail;
import com.syviren.model.AmDevice;
import com.syviren.model.AmLine;
import com.syviren.model.AmTm;
import com.syviren.model.SysBranch;
import com.syviren.utils.CodeUtil;
import com.syviren.utils.DateUtil;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 停电分析任务(按单位、线路、台区统计)
 * 
 */
@Service
public class Process002Impl implements IProcess {

	private static final Logger logger = LoggerFactory.getLogger(Process002Impl.class);

	@Autowired
	SysBranchImpl sysBranchImpl;
	@Autowired
	AmLineImpl amLineImpl;
	@Autowired
	AmTmImpl amTmImpl;
	@Autowired
	AmDeviceMapper amDeviceMapper;
	@Autowired
	AaPowerOffDetailMapper aaPowerOffDetailMapper;
	@Autowired
	AaPowerOffMapper aaPowerOffMapper;

	/**
	 * Off-type codes are queried one at a time, and each inserted row carries the code it was
	 * queried with.
	 */
	String[] offTypes = { "0", "1", "2" };

	@Override
	public void execute(JSONObject jobj) throws Exception {
		// The job must carry a "datetime" millisecond timestamp; only its calendar day is passed
		// on to the passes.
		Date startDate = new Date(jobj.getLong("datetime"));
		String day = DateUtil.dateToString(startDate, "yyyy-MM-dd");
		logger.info("Process002-start-" + day);
		// The passes run in sequence. Only the per-unit work sits inside a try, so an exception
		// from deleteByOld or a unit-list query ends execute and skips the later passes.
		statisticByBranch(day);
		statisticByLine(day);
		statisticByStation(day);
	}

	private void statisticByBranch(String day) {
		// One AaPowerOff is reused for every insert. way, dataType and nowTime stay fixed for the
		// whole pass. refId, refContent and the user counts change per branch, while id, offType
		// and the outage figures change per summary row.
		AaPowerOff aaPowerOff = new AaPowerOff();
		aaPowerOff.setWay("0");
		aaPowerOff.setDataType("0");
		aaPowerOff.setNowTime(day);
		aaPowerOffMapper.deleteByOld(aaPowerOff);

		// A null list ends the pass right after the delete, and an empty list inserts nothing.
		List<SysBranch> branchList = sysBranchImpl.selectByLeafs();
		if (branchList == null) {
			return;
		}
		for (SysBranch sysBranch : branchList) {
			// A failure for one branch, such as a null device summary, is logged and the loop
			// moves on. Rows already inserted for that branch stay in place.
			try {
				// 拿到该单位下的用户数和重点用户数
				AmDevice amDevice = new AmDevice();
				amDevice.setBranchCode(sysBranch.getCode());
				// The branch's total user count becomes userCount and is the denominator of both
				// averages.
				AmrDeviceSummary amrDeviceSummary = amDeviceMapper.selectSummary(amDevice);
				aaPowerOff.setRefId(sysBranch.getCode());
				aaPowerOff.setRefContent(sysBranch.getName());
				aaPowerOff.setUserCount(amrDeviceSummary.getTotal());
				aaPowerOff.setImportantCount(amrDeviceSummary.getImpCount());
				// 拿到该单位下各种类型的停电汇总
				AaPowerOffDetail aaPowerOffDetail = new AaPowerOffDetail();
				aaPowerOffDetail.setBranchCode(sysBranch.getCode());
				aaPowerOffDetail.setDateStr(day);
				// The same detail filter is reused, with only offType changed, so each off type
				// gets its own summary query for this branch and day.
				for (int i = 0; i < offTypes.length; i++) {
					aaPowerOffDetail.setOffType(offTypes[i]);
					List<AaPowerOffSummary> sumList = aaPowerOffDetailMapper.selectSummary(aaPowerOffDetail);
					if (sumList != null) {
						aaPowerOff.setOffType(offTypes[i]);
						for (AaPowerOffSummary sum : sumList) {
							// Every inserted row gets a new id, even though the rest of the object
							// carries over from the previous insert.
							aaPowerOff.setId(CodeUtil.getAaPowerOffCode());
							aaPowerOff.setBranchCode(sum.getBranchCode());
							aaPowerOff.setDeptCode(sum.getDeptCode());
							aaPowerOff.setOffUserCount(sum.getOffUserCount());
							aaPowerOff.setOffThreeUserCount(sum.getOffThreeUserCount());
							aaPowerOff.setImportantOffDuration(sum.getTotalOffDurationImp());
							aaPowerOff.setImportantOffTimes(sum.getTotalOffTimesImp());

							aaPowerOff.setTotalOffDuration(sum.getTotalOffDuration());
							aaPowerOff.setTotalOffTimes(sum.getTotalOffTimes());
							// 平均停电时间分钟=总停电时间分钟 / 用户数
							// 平均停电次数次=总停电次数次 /用户数
							if (amrDeviceSummary.getTotal() == 0) {
								// With no users under the unit, both averages are stored as 0
								// rather than dividing by zero.
								aaPowerOff.setAveOffDuration(0D);
								aaPowerOff.setAveOffTimes(0D);
							} else {
								// For example, a total off duration of 120 across 40 users gives
								// 3.0. Five outages across 40 users give 0.125, because of the
								// double cast; integer division would give 0.
								aaPowerOff.setAveOffDuration(
										sum.getTotalOffDuration() / amrDeviceSummary.getTotal());
								aaPowerOff.setAveOffTimes((double) sum.getTotalOffTimes()
										/ amrDeviceSummary.getTotal());
							}
							// The creation time is taken per row at insert time, so rows of one
							// run can differ slightly.
							aaPowerOff.setCdate(new Date());
							aaPowerOffMapper.insertSelective(aaPowerOff);
						}
					}
				}
			} catch (Exception e) {
				logger.error("", e);
			}
		}
	}

	/**
	 * Works like the branch pass with way "1", but covers every line from selectByAll. Devices and
	 * details are filtered by line id, and refContent takes the line description.
	 */
	private void statisticByLine(String day) {
		AaPowerOff aaPowerOff = new AaPowerOff();
		aaPowerOff.setWay("1");
		aaPowerOff.setDataType("0");
		aaPowerOff.setNowTime(day);
		aaPowerOffMapper.deleteByOld(aaPowerOff);

		List<AmLine> lineList = amLineImpl.selectByAll();
		if (lineList == null) {
			return;
		}
		for (AmLine amLine : lineList) {
			try {
				// 拿到该线路下的用户数和重点用户数
				AmDevice amDevice = new AmDevice();
				amDevice.setLineId(amLine.getId());
				// The device filter carries only the line id, so userCount counts the devices on
				// this line.
				AmrDeviceSummary amrDeviceSummary = amDeviceMapper.selectSummary(amDevice);
				aaPowerOff.setRefId(amLine.getId());
				aaPowerOff.setRefContent(amLine.getDescription());
				aaPowerOff.setUserCount(amrDeviceSummary.getTotal());
				aaPowerOff.setImportantCount(amrDeviceSummary.getImpCount());
				// 拿到该线路下各种类型的停电汇总
				AaPowerOffDetail aaPowerOffDetail = new AaPowerOffDetail();
				aaPowerOffDetail.setLineId(amLine.getId());
				aaPowerOffDetail.setDateStr(day);
				for (int i = 0; i < offTypes.length; i++) {
					aaPowerOffDetail.setOffType(offTypes[i]);
					List<AaPowerOffSummary> sumList = aaPowerOffDetailMapper.selectSummary(aaPowerOffDetail);
					if (sumList != null) {
						// offType is set only when a summary list comes back, so a null list for
						// one type leaves no row for it.
						aaPowerOff.setOffType(offTypes[i]);
						for (AaPowerOffSummary sum : sumList) {
							aaPowerOff.setId(CodeUtil.getAaPowerOffCode());
							aaPowerOff.setBranchCode(sum.getBranchCode());
							aaPowerOff.setDeptCode(sum.getDeptCode());
							aaPowerOff.setOffUserCount(sum.getOffUserCount());
							aaPowerOff.setOffThreeUserCount(sum.getOffThreeUserCount());
							aaPowerOff.setImportantOffDuration(sum.getTotalOffDurationImp());
							aaPowerOff.setImportantOffTimes(sum.getTotalOffTimesImp());

							aaPowerOff.setTotalOffDuration(sum.getTotalOffDuration());
							aaPowerOff.setTotalOffTimes(sum.getTotalOffTimes());
							// 平均停电时间分钟=总停电时间分钟 / 用户数
							// 平均停电次数次=总停电次数次 /用户数
							if (amrDeviceSummary.getTotal() == 0) {
								aaPowerOff.setAveOffDuration(0D);
								aaPowerOff.setAveOffTimes(0D);
							} else {
								aaPowerOff.setAveOffDuration(
										sum.getTotalOffDuration() / amrDeviceSummary.getTotal());
								aaPowerOff.setAveOffTimes((double) sum.getTotalOffTimes()
										/ amrDeviceSummary.getTotal());
							}
							aaPowerOff.setCdate(new Date());
							aaPowerOffMapper.insertSelective(aaPowerOff);
						}
					}
				}
			} catch (Exception e) {
				// A failing line is logged and skipped, and the remaining lines are still
				// processed.
				logger.error("", e);
			}
		}
	}

	/**
	 * Works like the other passes with way "2", covering every AmTm record. Filters use its id,
	 * and refContent takes its description.
	 */
	private void statisticByStation(String day) {
		AaPowerOff aaPowerOff = new AaPowerOff();
		aaPowerOff.setWay("2");
		aaPowerOff.setDataType("0");
		aaPowerOff.setNowTime(day);
		aaPowerOffMapper.deleteByOld(aaPowerOff);

		List<AmTm> tmList = amTmImpl.selectByAll();
		if (tmList == null) {
			return;
		}
		for (AmTm amTm : tmList) {
			try {
				// 拿到该台区下的用户数和重点用户数
				AmDevice amDevice = new AmDevice();
				amDevice.setTmId(amTm.getId());
				// Devices are matched by tmId alone, so a record with no devices stores userCount
				// 0 and zero averages.
				AmrDeviceSummary amrDeviceSummary = amDeviceMapper.selectSummary(amDevice);
				aaPowerOff.setRefId(amTm.getId());
				aaPowerOff.setRefContent(amTm.getDescription());
				aaPowerOff.setUserCount(amrDeviceSummary.getTotal());
				aaPowerOff.setImportantCount(amrDeviceSummary.getImpCount());
				// 拿到该台区下各种类型的停电汇总
				AaPowerOffDetail aaPowerOffDetail = new AaPowerOffDetail();
				aaPowerOffDetail.setTmId(amTm.getId());
				aaPowerOffDetail.setDateStr(day);
				for (int i = 0; i < offTypes.length; i++) {
					aaPowerOffDetail.setOffType(offTypes[i]);
					List<AaPowerOffSummary> sumList = aaPowerOffDetailMapper.selectSummary(aaPowerOffDetail);
					if (sumList != null) {
						aaPowerOff.setOffType(offTypes[i]);
						for (AaPowerOffSummary sum : sumList) {
							// Each AmTm can yield up to one row per summary for each of the three
							// off types, each with its own id.
							aaPowerOff.setId(CodeUtil.getAaPowerOffCode());
							aaPowerOff.setBranchCode(sum.getBranchCode());
							aaPowerOff.setDeptCode(sum.getDeptCode());
							aaPowerOff.setOffUserCount(sum.getOffUserCount());
							aaPowerOff.setOffThreeUserCount(sum.getOffThreeUserCount());
							aaPowerOff.setImportantOffDuration(sum.getTotalOffDurationImp());
							aaPowerOff.setImportantOffTimes(sum.getTotalOffTimesImp());

							aaPowerOff.setTotalOffDuration(sum.getTotalOffDuration());
							aaPowerOff.setTotalOffTimes(sum.getTotalOffTimes());
							// 平均停电时间分钟=总停电时间分钟 / 用户数
							// 平均停电次数次=总停电次数次 /用户数
							if (amrDeviceSummary.getTotal() == 0) {
								aaPowerOff.setAveOffDuration(0D);
								aaPowerOff.setAveOffTimes(0D);
							} else {
								aaPowerOff.setAveOffDuration(
										sum.getTotalOffDuration() / amrDeviceSummary.getTotal());
								aaPowerOff.setAveOffTimes((double) sum.getTotalOffTimes()
										/ amrDeviceSummary.getTotal());
							}
							aaPowerOff.setCdate(new Date());
							// Inserts happen one summary at a time, so rows written before a
							// failure stay stored.
							aaPowerOffMapper.insertSelective(aaPowerOff);
						}
					}
				}
			} catch (Exception e) {
				logger.error("", e);
			}
		}
	}

}
