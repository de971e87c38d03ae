/*
 * Builds one daily load-detail row per device for the day taken from the epoch-millisecond
 * "datetime". The day's existing rows are deleted first. Devices are then streamed one at a time
 * through a ResultHandler on the "selectLdByType" query. For each device, the handler copies its
 * descriptive fields, using "-" in place of null or empty values. It then reads the day's load
 * readings to get first, last and average loads. The average is compared with the same device's
 * stored row from one year earlier and from the previous day. The row is inserted in a finally
 * block, so each streamed device produces an insert attempt, even when its processing fails
 * part-way.
 */
package com.syviren.dal.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.syviren.dal.dao.AaLoadDetailMapper;
import com.syviren.dal.dao.AmrReadPMapper;
import com.syviren.dal.dto.AmrReadP;
import com.syviren.dal.manage.SysBranchImpl;
import com.syviren.dal.service.IProcess;
import com.syviren.dao.AmDeviceMapper;
import com.syviren.model.AaLoadDetail;
import com.syviren.model.AmDevice;
import com.syviren.model.SysBranch;
import com.syviren.utils.DateUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.ResultContext;
import org.apache.ibatis.session.ResultHandler;
import org.mybatis.spring.SqlSessionTemplate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class Process022Impl implements IProcess {

	private static final Logger logger = LoggerFactory
			.getLogger(Process022Impl.class);

	@Autowired
	SqlSessionTemplate template;
	@Autowired
	AmDeviceMapper amDeviceMapper;
	@Autowired
	AaLoadDetailMapper aaLoadDetailMapper;
	@Autowired
	AmrReadPMapper amrReadPMapper;
	@Autowired
	SysBranchImpl sysBranchImpl;

	@Override
	public void execute(JSONObject jobj) throws Exception{
		Date startDate = new Date(jobj.getLong("datetime"));
		String day = DateUtil.dateToString(startDate, "yyyy-MM-dd");
		logger.info("Process022-start-" + day);

		// 日期处理工具
		SimpleDateFormat simf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// 日历
		final String sTime = day + " 00:00:00";
		final String eTime = day + " 23:59:59";

		// deleteByOld first clears the day's rows, so a rerun replaces them.
		final AaLoadDetail aaLoadDetail = new AaLoadDetail();
		aaLoadDetail.setTimeType("0");
		aaLoadDetail.setNowTime(day);
		aaLoadDetailMapper.deleteByOld(aaLoadDetail);
		
		// The handler receives devices one by one as the query streams, rather than as a full list
		// held in memory.
		template.select("com.syviren.dao.AmDeviceMapper.selectLdByType", "0",
				new ResultHandler() {

					@Override
					public void handleResult(ResultContext resultContext) {
						// A row of its own for each device, so one that fails part-way stores none
						// of the previous device's fields.
						final AaLoadDetail aaLoadDetail = new AaLoadDetail();
						aaLoadDetail.setTimeType("0");
						aaLoadDetail.setNowTime(day);

						try {
							AmDevice amDevice = (AmDevice) resultContext
									.getResultObject();
							// lastTime stays as the initial literal until the first reading is
							// kept; lastValue pairs with it for duplicate detection.
							String lastTime = "";
							Double lastValue = 0d;

							aaLoadDetail.setDeviceId(amDevice.getId());
							aaLoadDetail.setRefCode(amDevice.getRefCode());
							aaLoadDetail
									.setBranchCode(amDevice.getBranchCode() == null
											|| "".equals(amDevice
													.getBranchCode()) ? "-"
											: amDevice.getBranchCode());
							aaLoadDetail.setLineId(amDevice.getLineId());
							// The department code falls back to "-" when the branch is not found
							// or has no department code.
							String deptCode = "-";
							SysBranch sysBranch = sysBranchImpl
									.getBranch(amDevice.getBranchCode());
							if (sysBranch != null) {
								deptCode = sysBranch.getDeptCode();
							}
							aaLoadDetail.setDeptCode(deptCode == null
									|| "".equals(deptCode) ? "-" : deptCode);
							aaLoadDetail.setLineId(amDevice.getLineId() == null
									|| "".equals(amDevice.getLineId()) ? "-"
									: amDevice.getLineId());
							aaLoadDetail.setTmId(amDevice.getTmId() == null
									|| "".equals(amDevice.getTmId()) ? "-"
									: amDevice.getTmId());
							aaLoadDetail.setDeviceType(amDevice.getType() == null
									|| "".equals(amDevice.getType()) ? "-"
									: amDevice.getType());
							aaLoadDetail
									.setSupplier(amDevice.getSupplier() == null
											|| "".equals(amDevice
													.getSupplier()) ? "-"
											: amDevice.getSupplier());
							aaLoadDetail.setCstId(amDevice.getCstId() == null
									|| "".equals(amDevice.getCstId()) ? "-"
									: amDevice.getCstId());
							aaLoadDetail
									.setUserSort(amDevice.getMeterSort() == null
											|| "".equals(amDevice
													.getMeterSort()) ? "-"
											: amDevice.getMeterSort());
							aaLoadDetail
									.setDeviceNum(amDevice.getDeviceNum() == null
											|| "".equals(amDevice
													.getDeviceNum()) ? "-"
											: amDevice.getDeviceNum());
							// Loads and ratios start at 0 and null for each device.
							aaLoadDetail.setAvgLoad(0d);
							aaLoadDetail.setMaxLoad(0d);
							aaLoadDetail.setMaxLoadTime(null);
							aaLoadDetail.setMinLoad(0d);
							aaLoadDetail.setMinLoadTime(null);
							aaLoadDetail.setCapacity(0d);
							aaLoadDetail.setYearBasis(null);
							aaLoadDetail.setLinkRelativeRatio(null);

							// Capacity stays 0 unless the device carries a lo value.
							if (amDevice.getLo() != null) {
								aaLoadDetail.setCapacity(amDevice.getLo().doubleValue());
							}

							// For meter sort "2" the customer name comes from the device
							// description; otherwise it comes from the seal field.
							if ("2".equals(amDevice.getMeterSort())) {
								aaLoadDetail
										.setCstName(amDevice.getDescription() == null
												|| "".equals(amDevice
														.getDescription()) ? "-"
												: amDevice.getDescription());
							} else {
								aaLoadDetail.setCstName(amDevice.getSeal() == null
										|| "".equals(amDevice.getSeal()) ? "-"
										: amDevice.getSeal());
							}

							Double sum = 0.0, count = 0.0, avg = 0.0;

							List<AmrReadP> amrReadList = amrReadPMapper
									.selectDdata(amDevice.getId(), sTime, eTime);
							for (AmrReadP amrRead : amrReadList) {

								try {
									// 判定最高峰值
									if (lastTime == "") {
										aaLoadDetail.setMaxLoad(amrRead
												.getPaPtct());
										aaLoadDetail.setMaxLoadTime(amrRead
												.getDataTime());
									}

									// 跳过相邻的重复记录(时间和数值都相同)
									if (lastTime.equals(simf.format(amrRead
											.getDataTime()))
											&& lastValue.equals(amrRead.getPaPtct())) {
										continue;
									}
									// These fields are overwritten on every kept reading, so they
									// end up holding the last kept reading.
									aaLoadDetail.setMinLoad(amrRead
											.getPaPtct());
									aaLoadDetail.setMinLoadTime(amrRead
											.getDataTime());
									sum += amrRead.getPaPtct();
									count += 1;
									avg = sum / count;

									lastTime = simf.format(amrRead
											.getDataTime());
									lastValue = amrRead.getPaPtct();
								} catch (Exception e) {
									logger.error("", e);
								}
							}

							// With no readings or an all-zero sum, the average stays 0 and both
							// ratios stay null.
							if (sum != 0) {
								// 计算平均负荷
								avg = sum / count;
								// Rounding is to four decimals, half-up; for example, an average
								// of 2/3 is stored as 0.6667.
								BigDecimal bg = new BigDecimal(avg);
								avg = bg.setScale(4, BigDecimal.ROUND_HALF_UP)
										.doubleValue();
								aaLoadDetail.setAvgLoad(avg);

								// 同比(上一年同期)
								AaLoadDetail aaLoadDetailY = new AaLoadDetail();
								aaLoadDetailY.setDeviceId(amDevice.getId());
								aaLoadDetailY.setTimeType("0");
								// The row from one year earlier is looked up by device id, time
								// type "0" and that day's date.
								Date last1Year = DateUtil.rollYear(startDate,
										-1);
								aaLoadDetailY.setNowTime(DateUtil.dateToString(
										last1Year, "yyyy-MM-dd"));
								aaLoadDetailY = aaLoadDetailMapper
										.selectByPrimaryKey(aaLoadDetailY);
								// A missing row or a zero average gives 0; otherwise the value is
								// the percentage change, so 12 against 10 gives 20.0.
								if (aaLoadDetailY == null
										|| aaLoadDetailY.getAvgLoad() == 0) {
									aaLoadDetail.setYearBasis(0d);
								} else {
									aaLoadDetail
											.setYearBasis((avg - aaLoadDetailY
													.getAvgLoad())
													/ aaLoadDetailY
															.getAvgLoad()
													* 100);
								}

								// 环比(昨日)
								AaLoadDetail aaLoadDetailM = new AaLoadDetail();
								aaLoadDetailM.setDeviceId(amDevice.getId());
								aaLoadDetailM.setTimeType("0");
								// The month-on-month figure here compares against the previous
								// day's row for the same device.
								Date lastDay = DateUtil
										.rollByDay(startDate, -1);
								aaLoadDetailM.setNowTime(DateUtil.dateToString(
										lastDay, "yyyy-MM-dd"));
								aaLoadDetailM = aaLoadDetailMapper
										.selectByPrimaryKey(aaLoadDetailM);
								if (aaLoadDetailM == null
										|| aaLoadDetailM.getAvgLoad() == 0) {
									aaLoadDetail.setLinkRelativeRatio(0d);
								} else {
									aaLoadDetail
											.setLinkRelativeRatio((avg - aaLoadDetailM
													.getAvgLoad())
													/ aaLoadDetailM
															.getAvgLoad()
													* 100);
								}

							}
						} catch (Exception e) {
							logger.error("", e);
						} finally {
							// The insert runs even after an exception, storing whatever fields
							// were set before the failure.
							aaLoadDetail.setCdate(new Date());
							aaLoadDetailMapper.insertSelective(aaLoadDetail);
						}
					}
				});
	}
}
