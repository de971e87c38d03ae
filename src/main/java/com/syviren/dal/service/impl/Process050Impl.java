/*
 * Builds monthly read-success figures per device. The job's datetime is reduced to a yyyy-MM
 * month, and the delete runs with way "7", data type "1" and that month set. Each device from
 * amConImpl.selectByAll is then queried for summaries over that month, and each summary becomes
 * one inserted AaSuccess row. One AaSuccess object is reused for the delete and every insert. A
 * failure for one device is logged, and the loop goes on to the next.
 */
package com.syviren.dal.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.syviren.dal.dao.AaSuccessMapper;
import com.syviren.dal.manage.AmConImpl;
import com.syviren.dal.service.IProcess;
import com.syviren.dao.AmDeviceMapper;
import com.syviren.dto.AmrFreezingSummary;
import com.syviren.model.AaSuccess;
import com.syviren.model.AmDevice;
import com.syviren.utils.CodeUtil;
import com.syviren.utils.DateUtil;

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
 * 按集中器统计月度抄读成功率
 */
@Service
public class Process050Impl implements IProcess {
	private static final Logger logger = LoggerFactory.getLogger(Process050Impl.class);

	@Autowired
	AaSuccessMapper aaSuccessMapper;

	@Autowired
	AmDeviceMapper amDeviceMapper;

	@Autowired
	AmConImpl amConImpl;

	@Override
	public void execute(JSONObject jobj) throws Exception {

		Date startDate = new Date(jobj.getLong("datetime"));
		String month = DateUtil.dateToString(startDate, "yyyy-MM");
		logger.info("Process050-start-" + month);
		statisticByCon(month);

	}

	private void statisticByCon(String month) {

		AaSuccess aaSuccess = new AaSuccess();
		aaSuccess.setWay("7");
		aaSuccess.setDataType("1");
		aaSuccess.setNowTime(month);

		// The delete runs once, before the loop, while only way, data type and month are set.
		aaSuccessMapper.deleteByOld(aaSuccess);

		AmDevice amDevice = null;
		List<AmrFreezingSummary> sumList = null;
		List<AmDevice> conList = amConImpl.selectByAll();

		if (conList == null) {
			return;
		}

		for (AmDevice con : conList) {
			try {
				aaSuccess.setRefId(con.getId());
				aaSuccess.setRefContent(con.getDescription());

				amDevice = new AmDevice();
				// Remarks and coperator carry the query window: the first instant of the month,
				// and the same instant one month later through monthToAdd.
				amDevice.setRemarks(month + "-01 00:00:00");
				amDevice.setCoperator(monthToAdd(amDevice.getRemarks()));
				amDevice.setParentId(con.getId());
				sumList = amDeviceMapper.selectSummaryReadSuccessRate(amDevice);
				for (AmrFreezingSummary sum : sumList) {
					// A new id is taken for each summary, so the reused object is inserted as a
					// separate row each time.
					aaSuccess.setId(CodeUtil.getAaSuccessCode());
					aaSuccess.setBranchCode(sum.getBranchCode());
					aaSuccess.setDeptCode(sum.getDeptCode());
					aaSuccess.setUserSort(sum.getMeterSort() == null ? "-" : sum.getMeterSort());
					aaSuccess.setUserCount(sum.getCstTotal());
					aaSuccess.setPointCount(sum.getTotal());
					aaSuccess.setTotalCount(sum.getTotal());
					aaSuccess.setCollectCount(sum.getSuccTotal());
					// A zero total gives a rate of 0 instead of a division by zero. Otherwise, for
					// example, 45 successes of 50 gives 45.0 / 50 * 100 = 90.0.
					if (sum.getTotal() == 0) {
						aaSuccess.setCollectRate(0D);
					} else {
						aaSuccess.setCollectRate(((double) sum.getSuccTotal() / sum.getTotal()) * 100);
					}
					aaSuccess.setCdate(new Date());

					aaSuccessMapper.insertSelective(aaSuccess);
				}
			} catch (Exception e) {
				logger.error("", e);
			}
		}
	}

	/**
	 * Adds one calendar month and formats the result with the same pattern, so a first-of-December
	 * input becomes the first of January of the next year. If parsing fails, the error is logged
	 * and the calendar's current time is returned.
	 */
	public String monthToAdd(String dateTime) {

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		Calendar cal = Calendar.getInstance();
		try {
			date = format.parse(dateTime);
			cal.setTime(date);
			// month表示的是月，add表示在当前基础上要添加的数
			cal.add(Calendar.MONTH, 1);
		} catch (ParseException e) {
			logger.error("", e);
		}

		return format.format(cal.getTime());
	}

}
