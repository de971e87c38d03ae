/*
 * Rebuilds one day's timeliness statistics for daily freezing data, grouped by branch, service
 * type and supplier. execute formats the job's "datetime" milliseconds as yyyy-MM-dd and runs the
 * three passes in that order. Each pass deletes earlier AaTimely rows for its grouping code and
 * day. Then, for every reference entry, it builds an AmDevice filter holding the daily freezing
 * history table name, the day's window and a compact day id, and hands it to insertAaTimely.
 * insertAaTimely reads summary rows, derives eight percentages against count0, and inserts a row
 * only when no matching row exists yet.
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

/**
 * 任务名称：计算日定时冻结执行统计
 */
@Service
public class Process020Impl implements IProcess {
	private static final Logger logger = LoggerFactory.getLogger(Process020Impl.class);

	@Autowired
	SysBranchImpl sysBranchImpl;
	@Autowired
	AmrServiceTypeImpl amrServiceTypeImpl;
	@Autowired
	SupplierImpl supplierImpl;

	/**
	 * aaTimelyMapper serves both sides: it produces the summaries and also deletes, checks and
	 * inserts the result rows.
	 */
	@Autowired
	AaTimelyMapper aaTimelyMapper;

	@Override
	public void execute(JSONObject jobj) throws Exception {
		Date startDate = new Date(jobj.getLong("datetime"));
		// At day precision, the whole calendar day containing the timestamp is processed.
		String day = DateUtil.dateToString(startDate, "yyyy-MM-dd");
		logger.info("Process020-start-" + day);
		// 1、按网点集团统计
		statisticByBranch(day);
		// 2、按服务类型统计
		statisticByService(day);
		// 3、按采集器厂商统计
		statisticBySupp(day);
	}

	// 1、按网点集团统计
	private void statisticByBranch(String day) {
		// 删除原有数据
		AaTimely aaTimely = new AaTimely();
		// way "0" marks the branch grouping and dataType "0" the daily data. The object keeps
		// these and nowTime while it is refilled, so the rows inserted later carry them too.
		aaTimely.setWay("0");
		aaTimely.setDataType("0");
		aaTimely.setNowTime(day);
		// The delete runs before the branch list is fetched, so a null list leaves the day's
		// branch rows removed with none re-created.
		aaTimelyMapper.deleteByOld(aaTimely);

		// 获取网点
		List<SysBranch> branchList = sysBranchImpl.selectByLeafs();
		if (branchList == null) {
			return;
		}
		for (SysBranch sysBranch : branchList) {
			// An exception for one branch is logged, and the loop continues with the next branch.
			try {
				// 网点编号、名称
				aaTimely.setRefId(sysBranch.getCode());
				aaTimely.setRefContent(sysBranch.getName());

				AmDevice amDevice = new AmDevice();
				amDevice.setBranchCode(sysBranch.getCode());
				// 表名
				amDevice.setDescription("amr_day_freezing_history");
				amDevice.setOnlineTime(
						DateUtil.stringToDate(day + " 00:00:00", "yyyy-MM-dd HH:mm:ss"));
				amDevice.setOfflineTime(
						DateUtil.stringToDate(day + " 23:59:59", "yyyy-MM-dd HH:mm:ss"));
				// 当日编号
				amDevice.setTmId(day.replace("-", ""));

				// 1、统计执行信息
				insertAaTimely(aaTimely, amDevice);
			} catch (Exception e) {
				logger.error("", e);
			}
		}
	}

	// 2、按服务类型统计
	private void statisticByService(String day) {
		// 删除原有数据
		AaTimely aaTimely = new AaTimely();
		// way "1" marks the service-type grouping; the rest matches the branch pass, filtered by
		// service type code.
		aaTimely.setWay("1");
		aaTimely.setDataType("0");
		aaTimely.setNowTime(day);
		aaTimelyMapper.deleteByOld(aaTimely);

		// 获取服务类型
		List<AmrServiceType> serviceList = amrServiceTypeImpl.selectByAll();
		if (serviceList == null) {
			return;
		}
		for (AmrServiceType service : serviceList) {
			try {
				// 服务类型编号、描述
				aaTimely.setRefId(service.getCode());
				aaTimely.setRefContent(service.getDescription());

				AmDevice amDevice = new AmDevice();
				amDevice.setServiceTypeCode(service.getCode());
				// 表名
				amDevice.setDescription("amr_day_freezing_history");
				amDevice.setOnlineTime(
						DateUtil.stringToDate(day + " 00:00:00", "yyyy-MM-dd HH:mm:ss"));
				amDevice.setOfflineTime(
						DateUtil.stringToDate(day + " 23:59:59", "yyyy-MM-dd HH:mm:ss"));
				// 当日编号
				amDevice.setTmId(day.replace("-", ""));

				// 1、统计执行信息
				insertAaTimely(aaTimely, amDevice);
			} catch (Exception e) {
				logger.error("", e);
			}
		}
	}

	// 3、按采集器厂商统计
	private void statisticBySupp(String day) {
		// 删除原有数据
		AaTimely aaTimely = new AaTimely();
		// way "2" marks the supplier grouping; the rest matches the branch pass, filtered by
		// supplier code.
		aaTimely.setWay("2");
		aaTimely.setDataType("0");
		aaTimely.setNowTime(day);
		aaTimelyMapper.deleteByOld(aaTimely);

		// 获取采集器厂商
		List<SysDictionary> suppList = supplierImpl.selectByAll();
		if (suppList == null) {
			return;
		}
		for (SysDictionary supp : suppList) {
			try {
				// 厂商编号、描述
				aaTimely.setRefId(supp.getCode());
				aaTimely.setRefContent(supp.getDescription());

				AmDevice amDevice = new AmDevice();
				// 厂商外码
				amDevice.setSupplier(supp.getCode());
				// 表名
				amDevice.setDescription("amr_day_freezing_history");
				amDevice.setOnlineTime(
						DateUtil.stringToDate(day + " 00:00:00", "yyyy-MM-dd HH:mm:ss"));
				amDevice.setOfflineTime(
						DateUtil.stringToDate(day + " 23:59:59", "yyyy-MM-dd HH:mm:ss"));
				// 当日编号
				amDevice.setTmId(day.replace("-", ""));

				// 1、统计执行信息
				insertAaTimely(aaTimely, amDevice);
			} catch (Exception e) {
				logger.error("", e);
			}
		}
	}

	/**
	 * Fills the caller's aaTimely from each summary row and inserts it. Because the object is
	 * shared, way, dataType, nowTime, refId and refContent come from the caller, and only the
	 * fields set here change per row.
	 */
	private void insertAaTimely(AaTimely aaTimely, AmDevice amDevice) {
		List<AaTimely> sumList = aaTimelyMapper.selectSummary(amDevice);
		for (AaTimely sum : sumList) {
			// A new id is generated before each existence check and insert, since the instance is
			// reused.
			aaTimely.setId(CodeUtil.getAaTimelyCode(sum.getBranchCode()));
			// 所属网点
			aaTimely.setBranchCode(sum.getBranchCode());
			// 所属部门
			aaTimely.setDeptCode(sum.getDeptCode());
			// 用户类型
			aaTimely.setUserSort(sum.getUserSort() == null ? "-" : sum.getUserSort());
			// 用户数量
			aaTimely.setUserCount(sum.getUserCount());
			// 设备数量
			aaTimely.setDeviceCount(sum.getDeviceCount());
			// 默认值0
			aaTimely.setCount0(sum.getCount0());
			// 正常值1
			aaTimely.setCount1(sum.getCount1());
			// 延误采集2
			aaTimely.setCount2(sum.getCount2());
			// 停电3
			aaTimely.setCount3(sum.getCount3());
			// 测量误差4
			aaTimely.setCount4(sum.getCount4());
			// 超表底过大偏差过高5
			aaTimely.setCount5(sum.getCount5());
			// 及时率(≤2小时)6
			aaTimely.setCount6(sum.getCount6());
			// 延迟率(两小时＜T≤6小时)7
			aaTimely.setCount7(sum.getCount7());
			// 未抄见率(未抄见T＞6小时)8
			aaTimely.setCount8(sum.getCount8());
			// 各项比率，以count0为基数
			if (sum.getCount0().intValue() == 0) {
				// A count0 of zero sets all eight rates to 0.0, which avoids NaN or Infinity from
				// double division.
				aaTimely.setRate1(0.0);
				aaTimely.setRate2(0.0);
				aaTimely.setRate3(0.0);
				aaTimely.setRate4(0.0);
				aaTimely.setRate5(0.0);
				aaTimely.setRate6(0.0);
				aaTimely.setRate7(0.0);
				aaTimely.setRate8(0.0);
			} else {
				// Every rate uses count0 as its base; for example, count0 = 200 and count1 = 150
				// gives 150.0/200*100 = 75.0.
				aaTimely.setRate1((double) sum.getCount1().intValue() / sum.getCount0().intValue() * 100d);
				aaTimely.setRate2((double) sum.getCount2().intValue() / sum.getCount0().intValue() * 100d);
				aaTimely.setRate3((double) sum.getCount3().intValue() / sum.getCount0().intValue() * 100d);
				aaTimely.setRate4((double) sum.getCount4().intValue() / sum.getCount0().intValue() * 100d);
				aaTimely.setRate5((double) sum.getCount5().intValue() / sum.getCount0().intValue() * 100d);
				aaTimely.setRate6((double) sum.getCount6().intValue() / sum.getCount0().intValue() * 100d);
				aaTimely.setRate7((double) sum.getCount7().intValue() / sum.getCount0().intValue() * 100d);
				aaTimely.setRate8((double) sum.getCount8().intValue() / sum.getCount0().intValue() * 100d);
			}
			aaTimely.setCdate(new Date());
			// A null count would throw on unboxing and be caught by the calling pass's loop.
			Integer count = aaTimelyMapper.selectCountByCondition(aaTimely);
			if (count < 1) {
				// The insert happens only when count is below 1, so a row already matching the
				// condition is not inserted again on a rerun.
				aaTimelyMapper.insertSelective(aaTimely);
			}
		}
	}

}
