/*
 * Rebuilds one month's execution statistics for timed freezing commands, grouped three ways.
 * execute turns the job's "datetime" epoch milliseconds into a yyyy-MM month string and runs the
 * branch, service type and supplier passes in that order. Each pass first deletes earlier rows for
 * its grouping code and month, then loads its reference list. For every reference entry it queries
 * amrCmdMapper.selectSummary over the month window and inserts one AaComplete row per summary row,
 * carrying counts and a success rate. A failure on one reference entry is logged, and the pass
 * moves on to the next entry.
 */
package com.syviren.dal.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.syviren.dal.dao.AaCompleteMapper;
import com.syviren.dal.dao.AmrCmdMapper;
import com.syviren.dal.manage.AmrServiceTypeImpl;
import com.syviren.dal.manage.SupplierImpl;
import com.syviren.dal.manage.SysBranchImpl;
import com.syviren.dal.service.IProcess;
import com.syviren.dto.AmrFreezingSummary;
import com.syviren.model.AaComplete;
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

/**
 * 任务名称：计算月定时冻结执行统计
 */
@Service
public class Process019Impl implements IProcess {
	private static final Logger logger = LoggerFactory.getLogger(Process019Impl.class);

	/**
	 * These three supply the reference lists that drive the passes: leaf branches, service types
	 * and suppliers.
	 */
	@Autowired
	SysBranchImpl sysBranchImpl;
	@Autowired
	AmrServiceTypeImpl amrServiceTypeImpl;
	@Autowired
	SupplierImpl supplierImpl;

	/**
	 * aaCompleteMapper holds the result rows, which are deleted and then re-inserted; amrCmdMapper
	 * supplies the per-month summaries they are built from.
	 */
	@Autowired
	AaCompleteMapper aaCompleteMapper;
	@Autowired
	AmrCmdMapper amrCmdMapper;

	@Override
	public void execute(JSONObject jobj) throws Exception {
		// "datetime" is read as epoch milliseconds; if the key is absent, getLong yields null and
		// unboxing it throws before any pass runs.
		Date startDate = new Date(jobj.getLong("datetime"));
		// Only the year and month are kept, so any moment within a month selects the same
		// statistics period.
		String month = DateUtil.dateToString(startDate, "yyyy-MM");
		logger.info("Process019-start-" + month);
		// 1、按网点集团统计
		statisticByBranch(month);
		// 2、按服务类型统计
		statisticByService(month);
		// 3、按采集器厂商统计
		statisticBySupp(month);
	}

	// 1、按网点统计
	private void statisticByBranch(String month) {
		// 删除原有数据
		AaComplete aaComplete = new AaComplete();
		// way "0" marks the branch grouping and dataType "1" the monthly data. These fields and
		// nowTime are never reset on aaComplete, so every row inserted below carries them too, and
		// the delete and the inserts address the same slice.
		aaComplete.setWay("0");
		aaComplete.setDataType("1");
		aaComplete.setNowTime(month);
		// The delete runs before the branch list is fetched, so a null list leaves this month's
		// branch rows removed with none re-created.
		aaCompleteMapper.deleteByOld(aaComplete);

		// 获取网点
		List<SysBranch> branchList = sysBranchImpl.selectByLeafs();
		// Only null stops the pass here; an empty list just skips the loop.
		if (branchList == null) {
			return;
		}
		// 获取月末时间月份的最后一天日期
		String lastDayOfMonth = DateUtil.getLastDayOfMonth(month);
		for (SysBranch sysBranch : branchList) {
			// The try is inside the loop, so an exception for one branch is logged and the next
			// branch is still processed. An exception part-way through sumList drops that branch's
			// remaining summary rows.
			try {
				// 网点编号、名称
				aaComplete.setRefId(sysBranch.getCode());
				aaComplete.setRefContent(sysBranch.getName());

				// The filter combines the branch code with a window from the first day at 00:00:00
				// to the last day at 23:59:59. The last-day string comes from getLastDayOfMonth.
				AmDevice amDevice = new AmDevice();
				// 所属网点外码
				amDevice.setBranchCode(sysBranch.getCode());
				// 开始时间每月首天
				amDevice.setOnlineTime(
						DateUtil.stringToDate(month + "-01 00:00:00", "yyyy-MM-dd HH:mm:ss"));
				// 结束时间为每月最后一天
				amDevice.setOfflineTime(
						DateUtil.stringToDate(lastDayOfMonth + " 23:59:59", "yyyy-MM-dd HH:mm:ss"));

				// 1、按网点统计执行信息
				List<AmrFreezingSummary> sumList = amrCmdMapper.selectSummary(amDevice);
				for (AmrFreezingSummary sum : sumList) {
					// The same aaComplete instance is refilled and inserted for each summary row,
					// so a new id is generated before every insert.
					aaComplete.setId(CodeUtil.getAaCompleteCode(sum.getBranchCode()));
					// 所属网点
					aaComplete.setBranchCode(sum.getBranchCode());
					// 所属部门
					aaComplete.setDeptCode(sum.getDeptCode());
					// 用户类型
					aaComplete.setUserSort(sum.getMeterSort() == null ? "-" : sum.getMeterSort());
					// 用户数量
					aaComplete.setUserCount(sum.getCstTotal());
					// 设备数量
					aaComplete.setDeviceCount(sum.getPointTotal());
					// 执行总数
					aaComplete.setTotalCount(sum.getTotal());
					// 成功数量
					aaComplete.setSuccessCount(sum.getSuccTotal());
					// 失败数量
					aaComplete.setFailedCount(sum.getTotal() - sum.getSuccTotal());
					// 成功率
					if (sum.getTotal().intValue() == 0) {
						// A zero total yields 0.0 instead of the NaN that 0/0 would give in double
						// arithmetic.
						aaComplete.setRate(0.0);
					} else {
						// The cast to double comes before the division, which prevents integer
						// truncation; for example, 45 successes out of 60 gives 45.0/60*100 =
						// 75.0.
						aaComplete.setRate((double) sum.getSuccTotal().intValue() / sum.getTotal().intValue() * 100d);
					}
					aaComplete.setCdate(new Date());
					aaCompleteMapper.insertSelective(aaComplete);
				}
			} catch (Exception e) {
				logger.error("", e);
			}
		}
	}

	// 2、按服务类型统计
	private void statisticByService(String month) {
		// 删除原有数据
		AaComplete aaComplete = new AaComplete();
		// way "1" marks the service-type grouping. Apart from that, this pass mirrors
		// statisticByBranch, filtering the summary by service type code instead of branch code.
		aaComplete.setWay("1");
		aaComplete.setDataType("1");
		aaComplete.setNowTime(month);
		// As in the branch pass, this delete happens even when the service list later turns out
		// null.
		aaCompleteMapper.deleteByOld(aaComplete);

		// 获取服务类型
		List<AmrServiceType> serviceList = amrServiceTypeImpl.selectByAll();
		if (serviceList == null) {
			return;
		}
		// 获取月末时间月份的最后一天日期
		String lastDayOfMonth = DateUtil.getLastDayOfMonth(month);
		for (AmrServiceType service : serviceList) {
			try {
				// 服务类型编号、描述
				aaComplete.setRefId(service.getCode());
				aaComplete.setRefContent(service.getDescription());

				AmDevice amDevice = new AmDevice();
				// 所属服务类型
				amDevice.setServiceTypeCode(service.getCode());
				// 开始时间每月首天
				amDevice.setOnlineTime(
						DateUtil.stringToDate(month + "-01 00:00:00", "yyyy-MM-dd HH:mm:ss"));
				// 结束时间为每月最后一天
				amDevice.setOfflineTime(
						DateUtil.stringToDate(lastDayOfMonth + " 23:59:59", "yyyy-MM-dd HH:mm:ss"));

				List<AmrFreezingSummary> sumList = amrCmdMapper.selectSummary(amDevice);
				for (AmrFreezingSummary sum : sumList) {
					aaComplete.setId(CodeUtil.getAaCompleteCode(sum.getBranchCode()));
					// 所属网点
					aaComplete.setBranchCode(sum.getBranchCode());
					// 所属部门
					aaComplete.setDeptCode(sum.getDeptCode());
					// 用户类型
					aaComplete.setUserSort(sum.getMeterSort() == null ? "-" : sum.getMeterSort());
					// 用户数量
					aaComplete.setUserCount(sum.getCstTotal());
					// 设备数量
					aaComplete.setDeviceCount(sum.getPointTotal());
					// 执行总数
					aaComplete.setTotalCount(sum.getTotal());
					// 成功数量
					aaComplete.setSuccessCount(sum.getSuccTotal());
					// 失败数量
					aaComplete.setFailedCount(sum.getTotal() - sum.getSuccTotal());
					// 成功率
					if (sum.getTotal().intValue() == 0) {
						aaComplete.setRate(0.0);
					} else {
						aaComplete.setRate((double) sum.getSuccTotal().intValue() / sum.getTotal().intValue() * 100d);
					}
					aaComplete.setCdate(new Date());
					aaCompleteMapper.insertSelective(aaComplete);
				}
			} catch (Exception e) {
				logger.error("", e);
			}
		}
	}

	// 3、按采集器厂商统计
	private void statisticBySupp(String month) {
		// 删除原有数据
		AaComplete aaComplete = new AaComplete();
		// way "2" marks the supplier grouping; the summary is filtered by the supplier code taken
		// from the dictionary entry.
		aaComplete.setWay("2");
		aaComplete.setDataType("1");
		aaComplete.setNowTime(month);
		aaCompleteMapper.deleteByOld(aaComplete);

		// 获取采集器厂商
		List<SysDictionary> suppList = supplierImpl.selectByAll();
		if (suppList == null) {
			return;
		}
		// 获取月末时间月份的最后一天日期
		String lastDayOfMonth = DateUtil.getLastDayOfMonth(month);
		for (SysDictionary supp : suppList) {
			try {
				// 厂商编号、描述
				aaComplete.setRefId(supp.getCode());
				aaComplete.setRefContent(supp.getDescription());

				AmDevice amDevice = new AmDevice();
				// 厂商外码
				amDevice.setSupplier(supp.getCode());
				// 开始时间每月首天
				amDevice.setOnlineTime(
						DateUtil.stringToDate(month + "-01 00:00:00", "yyyy-MM-dd HH:mm:ss"));
				// 结束时间为每月最后一天
				amDevice.setOfflineTime(
						DateUtil.stringToDate(lastDayOfMonth + " 23:59:59", "yyyy-MM-dd HH:mm:ss"));

				List<AmrFreezingSummary> sumList = amrCmdMapper.selectSummary(amDevice);
				for (AmrFreezingSummary sum : sumList) {
					aaComplete.setId(CodeUtil.getAaCompleteCode(sum.getBranchCode()));
					// 所属网点
					aaComplete.setBranchCode(sum.getBranchCode());
					// 所属部门
					aaComplete.setDeptCode(sum.getDeptCode());
					// 用户类型
					aaComplete.setUserSort(sum.getMeterSort() == null ? "-" : sum.getMeterSort());
					// 用户数量
					aaComplete.setUserCount(sum.getCstTotal());
					// 设备数量
					aaComplete.setDeviceCount(sum.getPointTotal());
					// 执行总数
					aaComplete.setTotalCount(sum.getTotal());
					// 成功数量
					aaComplete.setSuccessCount(sum.getSuccTotal());
					// 失败数量
					aaComplete.setFailedCount(sum.getTotal() - sum.getSuccTotal());
					// 成功率
					if (sum.getTotal().intValue() == 0) {
						aaComplete.setRate(0.0);
					} else {
						// The formula is the same as in the other passes; for example, 0 of 10
						// gives 0.0 and 10 of 10 gives 100.0.
						aaComplete.setRate((double) sum.getSuccTotal().intValue() / sum.getTotal().intValue() * 100d);
					}
					aaComplete.setCdate(new Date());
					aaCompleteMapper.insertSelective(aaComplete);
				}
			} catch (Exception e) {
				logger.error("", e);
			}
		}
	}

}
