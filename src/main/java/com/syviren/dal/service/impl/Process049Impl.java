/*
 * Computes daily meter-reading success rates for every device returned by amConImpl.selectByAll
 * and stores one row per summary line. The day's existing rows for way "7" and data type "0" are
 * deleted once, up front. Each device's summaries for the whole day are then queried and inserted.
 * A single AaSuccess object is reused for the delete and for every insert, and its fields are
 * overwritten before each insert.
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

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class Process049Impl implements IProcess {
	private static final Logger logger = LoggerFactory.getLogger(Process049Impl.class);
	@Autowired
	AaSuccessMapper aaSuccessMapper;
	@Autowired
	AmDeviceMapper amDeviceMapper;
	@Autowired
	AmConImpl amConImpl;

	@Override
	public void execute(JSONObject jobj) throws Exception {
		Date startDate = new Date(jobj.getLong("datetime"));
		String day = DateUtil.dateToString(startDate, "yyyy-MM-dd");
		logger.info("Process049-start-"+day);
		statisticByCon(day);
	}

	private void statisticByCon(String day) {
		AaSuccess aaSuccess =new AaSuccess();
		aaSuccess.setWay("7");
		aaSuccess.setDataType("0");
		aaSuccess.setNowTime(day);
		// The delete runs before any device is read, so a rerun replaces the day's rows; it also
		// runs when the device list is null.
		aaSuccessMapper.deleteByOld(aaSuccess);
		List<AmDevice> conList =amConImpl.selectByAll();
		if(conList==null){
			return;
		}
		for(AmDevice con : conList) {
			try {
				// The reference fields are set once per device and carried into each summary row
				// inserted for that device.
				aaSuccess.setRefId(con.getId());
				aaSuccess.setRefContent(con.getDescription());
				AmDevice amDevice = new AmDevice();
				// The day window runs from 00:00:00 to 23:59:59 and is passed to the summary query
				// through the remarks and coperator fields.
				amDevice.setRemarks(day + " 00:00:00");
				amDevice.setCoperator(day + " 23:59:59");
				amDevice.setParentId(con.getId());
				List<AmrFreezingSummary> sumList = amDeviceMapper.selectSummaryReadSuccessRate(amDevice);

				for (AmrFreezingSummary sum : sumList) {
					aaSuccess.setId(CodeUtil.getAaSuccessCode());
					aaSuccess.setBranchCode(sum.getBranchCode());
					aaSuccess.setDeptCode(sum.getDeptCode());
					// A null meter sort is stored as "-".
					aaSuccess.setUserSort(sum.getMeterSort()==null?"-":sum.getMeterSort() );
					aaSuccess.setUserCount(sum.getCstTotal());
					aaSuccess.setPointCount(sum.getTotal());
					aaSuccess.setTotalCount(sum.getMTotal());
					aaSuccess.setCollectCount(sum.getSuccTotal());
					// The rate is success divided by MTotal, times 100; for example, 45 successes
					// out of 50 gives 90.0. It is 0 when Total or MTotal is zero, which avoids
					// dividing by zero.
					if (sum.getTotal() == 0) {
						aaSuccess.setCollectRate(0D);
					} else {
						if (sum.getMTotal() != 0) {
							aaSuccess.setCollectRate(sum.getSuccTotal() / Double.valueOf(sum.getMTotal()) * 100D);
						} else {
							aaSuccess.setCollectRate(0D);
						}
					}
					aaSuccess.setCdate(new Date());
					aaSuccessMapper.insertSelective(aaSuccess);
				}
			} catch (Exception e) {
				// A failing device is logged and skipped; any rows it inserted before the failure
				// remain.
				logger.error("",e);
			}
		}
	}
}
