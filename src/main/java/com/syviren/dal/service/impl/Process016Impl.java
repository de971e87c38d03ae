/*
 * Computes daily collection success rates for meters grouped five ways (branch, service type,
 * supplier, concentrator and model), stores one row per summary group and pushes each rate out
 * through the command proxy. execute turns the job's epoch-millisecond "datetime" into a
 * yyyy-MM-dd day and runs the five statistic methods in a fixed order. Each method removes that
 * day's rows for its way code, loads its grouping list, and queries day-freeze summaries with one
 * AmDevice field as the filter. For each summary row it fills a reused AaSuccess, inserts it and
 * sends it. A failure inside one group is logged and the loop moves on to the next group.
 */
package com.syviren.dal.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.syviren.dal.dao.AaSuccessMapper;
import com.syviren.dal.dao.AmrDayFreezingMapper;
import com.syviren.dal.manage.AmConImpl;
import com.syviren.dal.manage.AmrServiceTypeImpl;
import com.syviren.dal.manage.SupplierImpl;
import com.syviren.dal.manage.SysBranchImpl;
import com.syviren.dal.manage.SysModelImpl;
import com.syviren.dal.send.SendCmdProxy;
import com.syviren.dal.service.IProcess;
import com.syviren.dto.AmrFreezingSummary;
import com.syviren.model.AaSuccess;
import com.syviren.model.AmDevice;
import com.syviren.model.AmrServiceType;
import com.syviren.model.SysBranch;
import com.syviren.model.SysDictionary;
import com.syviren.model.SysModel;
import com.syviren.utils.CodeUtil;
import com.syviren.utils.DateUtil;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class Process016Impl implements IProcess {
	private final Logger logger = LoggerFactory.getLogger(Process016Impl.class);

	@Autowired
	SysBranchImpl sysBranchImpl;
	@Autowired
	AmrServiceTypeImpl amrServiceTypeImpl;
	@Autowired
	SupplierImpl supplierImpl;
	@Autowired
	AaSuccessMapper aaSuccessMapper;
	@Autowired
	AmrDayFreezingMapper amrDayFreezingMapper;
	@Autowired
	AmConImpl amConImpl;
	@Autowired
	SysModelImpl sysModelImpl;
	@Autowired
	SendCmdProxy sendCmdProxy;

	@Override
	public void execute(JSONObject jobj) throws Exception {
		// getLong returns a boxed Long, so a missing "datetime" key fails on unboxing here, before
		// any statistic runs.
		Date startDate = new Date(jobj.getLong("datetime"));
		// The same day string keys the deletions and the stored rows, and with its dashes stripped
		// (yyyy-MM-dd becomes yyyyMMdd) it is the summary query's date argument.
		String day = DateUtil.dateToString(startDate, "yyyy-MM-dd");
		logger.info("Process016-start-" + day);
		// Each call runs on its own, but deleteByOld and the list fetch sit outside the per-group
		// try, so an exception there stops this method and skips the statistics after it.
		statisticByBranch(day);
		statisticByService(day);
		statisticBySupp(day);
		statisticByCon(day);
		statisticByModel(day);
	}

	/**
	 * 
	 * @param day
	 *            yyyy-MM-dd
	 */
	private void statisticByBranch(String day) {
		// One AaSuccess is reused as the deletion key and then for every insert, so any field set
		// for one row carries over until it is overwritten.
		AaSuccess aaSuccess = new AaSuccess();
		aaSuccess.setWay("0");
		aaSuccess.setDataType("0");
		aaSuccess.setNowTime(day);
		// At this point the template holds only way "0", data type "0" and the day, so these three
		// are all that is handed to deleteByOld.
		aaSuccessMapper.deleteByOld(aaSuccess);

		List<SysBranch> branchList = sysBranchImpl.selectByLeafs();
		// A null list ends only this grouping; an empty list simply inserts nothing.
		if (branchList == null) {
			return;
		}
		for (SysBranch sysBranch : branchList) {
			try {
				// refId and refContent name the group and stay the same for every summary row of
				// this branch.
				aaSuccess.setRefId(sysBranch.getCode());
				aaSuccess.setRefContent(sysBranch.getName());
				AmDevice amDevice = new AmDevice();
				amDevice.setBranchCode(sysBranch.getCode());
				// The filter device carries only the branch code. A null summary list would throw
				// in the loop below and be caught, which skips this branch.
				List<AmrFreezingSummary> sumList = amrDayFreezingMapper.selectSummary(amDevice, day.replace("-", ""));
				for (AmrFreezingSummary sum : sumList) {
					// A new id is taken for each row because the same object is inserted
					// repeatedly; without it every insert would reuse the previous id.
					aaSuccess.setId(CodeUtil.getAaSuccessCode());
					aaSuccess.setBranchCode(sum.getBranchCode());
					aaSuccess.setDeptCode(sum.getDeptCode());
					// A null meter sort is stored as "-".
					aaSuccess.setUserSort(sum.getMeterSort() == null ? "-" : sum.getMeterSort());
					aaSuccess.setUserCount(sum.getCstTotal());
					aaSuccess.setPointCount(sum.getPointTotal());
					aaSuccess.setTotalCount(sum.getTotal());
					aaSuccess.setCollectCount(sum.getSuccTotal());
					// A zero total yields a rate of 0.0. Dividing here would give NaN for 0/0.
					if (sum.getTotal() == 0) {
						aaSuccess.setCollectRate(0.0);
					} else {
						// The rate is a percentage, and the double cast keeps integer division
						// from truncating it. For example, 45 successes out of 60 gives 45.0 / 60
						// * 100.0 = 75.0.
						aaSuccess.setCollectRate((double) sum.getSuccTotal() / sum.getTotal() * 100.0);
					}
					aaSuccess.setCdate(new Date());
					aaSuccessMapper.insertSelective(aaSuccess);
					// The data type is fixed at "0" in this method, so the code argument is always
					// "11". The send follows the insert, so a send failure leaves that row stored
					// and skips the rest of this group's rows.
					sendCmdProxy.send0112(aaSuccess.getWay(), aaSuccess.getRefId(),
							"0".equals(aaSuccess.getDataType()) ? "11" : "12", aaSuccess.getNowTime(),
							aaSuccess.getCollectRate(),
							"$0112");
				}
			} catch (Exception e) {
				// The catch covers one group, so one bad branch does not stop the others.
				logger.error("", e);
			}
		}
	}

	/**
	 * 
	 * @param day
	 *            yyyy-MM-dd
	 */
	private void statisticByService(String day) {
		AaSuccess aaSuccess = new AaSuccess();
		// Way code "1" marks the service-type grouping. Deletion, insert, rate and send follow the
		// same steps as the branch grouping.
		aaSuccess.setWay("1");
		aaSuccess.setDataType("0");
		aaSuccess.setNowTime(day);
		aaSuccessMapper.deleteByOld(aaSuccess);

		List<AmrServiceType> serviceList = amrServiceTypeImpl.selectByAll();
		if (serviceList == null) {
			return;
		}
		for (AmrServiceType service : serviceList) {
			try {
				aaSuccess.setRefId(service.getCode());
				aaSuccess.setRefContent(service.getDescription());
				AmDevice amDevice = new AmDevice();
				// Summaries are filtered by service type code, and the service description is
				// stored as refContent.
				amDevice.setServiceTypeCode(service.getCode());
				List<AmrFreezingSummary> sumList = amrDayFreezingMapper.selectSummary(amDevice, day.replace("-", ""));
				for (AmrFreezingSummary sum : sumList) {
					aaSuccess.setId(CodeUtil.getAaSuccessCode());
					aaSuccess.setBranchCode(sum.getBranchCode());
					aaSuccess.setDeptCode(sum.getDeptCode());
					aaSuccess.setUserSort(sum.getMeterSort() == null ? "-" : sum.getMeterSort());
					aaSuccess.setUserCount(sum.getCstTotal());
					aaSuccess.setPointCount(sum.getPointTotal());
					aaSuccess.setTotalCount(sum.getTotal());
					aaSuccess.setCollectCount(sum.getSuccTotal());
					if (sum.getTotal() == 0) {
						aaSuccess.setCollectRate(0.0);
					} else {
						aaSuccess.setCollectRate((double) sum.getSuccTotal() / sum.getTotal() * 100.0);
					}
					aaSuccess.setCdate(new Date());
					aaSuccessMapper.insertSelective(aaSuccess);
					sendCmdProxy.send0112(aaSuccess.getWay(), aaSuccess.getRefId(),
							"0".equals(aaSuccess.getDataType()) ? "11" : "12", aaSuccess.getNowTime(),
							aaSuccess.getCollectRate(),
							"$0112");
				}
			} catch (Exception e) {
				logger.error("", e);
			}
		}
	}

	/**
	 * 
	 * @param day
	 *            yyyy-MM-dd
	 */
	private void statisticBySupp(String day) {
		AaSuccess aaSuccess = new AaSuccess();
		// Way code "2" marks the supplier grouping, whose groups are dictionary entries returned
		// by supplierImpl.
		aaSuccess.setWay("2");
		aaSuccess.setDataType("0");
		aaSuccess.setNowTime(day);
		aaSuccessMapper.deleteByOld(aaSuccess);

		List<SysDictionary> suppList = supplierImpl.selectByAll();
		if (suppList == null) {
			return;
		}
		for (SysDictionary supp : suppList) {
			try {
				aaSuccess.setRefId(supp.getCode());
				aaSuccess.setRefContent(supp.getDescription());
				AmDevice amDevice = new AmDevice();
				// Summaries are filtered by the supplier field set to the dictionary code.
				amDevice.setSupplier(supp.getCode());
				List<AmrFreezingSummary> sumList = amrDayFreezingMapper.selectSummary(amDevice, day.replace("-", ""));
				for (AmrFreezingSummary sum : sumList) {
					aaSuccess.setId(CodeUtil.getAaSuccessCode());
					aaSuccess.setBranchCode(sum.getBranchCode());
					aaSuccess.setDeptCode(sum.getDeptCode());
					aaSuccess.setUserSort(sum.getMeterSort() == null ? "-" : sum.getMeterSort());
					aaSuccess.setUserCount(sum.getCstTotal());
					aaSuccess.setPointCount(sum.getPointTotal());
					aaSuccess.setTotalCount(sum.getTotal());
					aaSuccess.setCollectCount(sum.getSuccTotal());
					if (sum.getTotal() == 0) {
						aaSuccess.setCollectRate(0.0);
					} else {
						aaSuccess.setCollectRate((double) sum.getSuccTotal() / sum.getTotal() * 100.0);
					}
					aaSuccess.setCdate(new Date());
					aaSuccessMapper.insertSelective(aaSuccess);
					sendCmdProxy.send0112(aaSuccess.getWay(), aaSuccess.getRefId(),
							"0".equals(aaSuccess.getDataType()) ? "11" : "12", aaSuccess.getNowTime(),
							aaSuccess.getCollectRate(),
							"$0112");
				}
			} catch (Exception e) {
				logger.error("", e);
			}
		}
	}

	/**
	 * 
	 * @param day
	 *            yyyy-MM-dd
	 */
	private void statisticByCon(String day) {
		AaSuccess aaSuccess = new AaSuccess();
		// Way code "6" marks the concentrator grouping. Here refId is the device id rather than a
		// code.
		aaSuccess.setWay("6");
		aaSuccess.setDataType("0");
		aaSuccess.setNowTime(day);
		aaSuccessMapper.deleteByOld(aaSuccess);

		List<AmDevice> conList = amConImpl.selectByAll();
		if (conList == null) {
			return;
		}
		for (AmDevice con : conList) {
			try {
				aaSuccess.setRefId(con.getId());
				aaSuccess.setRefContent(con.getDescription());
				AmDevice amDevice = new AmDevice();
				// The filter matches devices whose parent id is this concentrator's id, so each
				// concentrator's rates cover the meters under it.
				amDevice.setParentId(con.getId());
				List<AmrFreezingSummary> sumList = amrDayFreezingMapper.selectSummary(amDevice, day.replace("-", ""));
				for (AmrFreezingSummary sum : sumList) {
					aaSuccess.setId(CodeUtil.getAaSuccessCode());
					aaSuccess.setBranchCode(sum.getBranchCode());
					aaSuccess.setDeptCode(sum.getDeptCode());
					aaSuccess.setUserSort(sum.getMeterSort() == null ? "-" : sum.getMeterSort());
					aaSuccess.setUserCount(sum.getCstTotal());
					aaSuccess.setPointCount(sum.getPointTotal());
					aaSuccess.setTotalCount(sum.getTotal());
					aaSuccess.setCollectCount(sum.getSuccTotal());
					if (sum.getTotal() == 0) {
						aaSuccess.setCollectRate(0.0);
					} else {
						aaSuccess.setCollectRate((double) sum.getSuccTotal() / sum.getTotal() * 100.0);
					}
					aaSuccess.setCdate(new Date());
					aaSuccessMapper.insertSelective(aaSuccess);
					sendCmdProxy.send0112(aaSuccess.getWay(), aaSuccess.getRefId(),
							"0".equals(aaSuccess.getDataType()) ? "11" : "12", aaSuccess.getNowTime(),
							aaSuccess.getCollectRate(),
							"$0112");
				}
			} catch (Exception e) {
				logger.error("", e);
			}
		}
	}

	/**
	 * 
	 * @param day
	 *            yyyy-MM-dd
	 */
	private void statisticByModel(String day) {
		AaSuccess aaSuccess = new AaSuccess();
		// Way code "3" marks the model grouping, which runs last even though its code is lower
		// than the concentrator's.
		aaSuccess.setWay("3");
		aaSuccess.setDataType("0");
		aaSuccess.setNowTime(day);
		aaSuccessMapper.deleteByOld(aaSuccess);

		List<SysModel> modelList = sysModelImpl.selectByAll();
		if (modelList == null) {
			return;
		}
		for (SysModel model : modelList) {
			try {
				aaSuccess.setRefId(model.getCode());
				aaSuccess.setRefContent(model.getDescription());
				AmDevice amDevice = new AmDevice();
				// Summaries are filtered by meter model code, and the model description is stored
				// as refContent.
				amDevice.setMeterModel(model.getCode());
				List<AmrFreezingSummary> sumList = amrDayFreezingMapper.selectSummary(amDevice, day.replace("-", ""));
				for (AmrFreezingSummary sum : sumList) {
					aaSuccess.setId(CodeUtil.getAaSuccessCode());
					aaSuccess.setBranchCode(sum.getBranchCode());
					aaSuccess.setDeptCode(sum.getDeptCode());
					aaSuccess.setUserSort(sum.getMeterSort() == null ? "-" : sum.getMeterSort());
					aaSuccess.setUserCount(sum.getCstTotal());
					aaSuccess.setPointCount(sum.getPointTotal());
					aaSuccess.setTotalCount(sum.getTotal());
					aaSuccess.setCollectCount(sum.getSuccTotal());
					if (sum.getTotal() == 0) {
						aaSuccess.setCollectRate(0.0);
					} else {
						aaSuccess.setCollectRate((double) sum.getSuccTotal() / sum.getTotal() * 100.0);
					}
					aaSuccess.setCdate(new Date());
					aaSuccessMapper.insertSelective(aaSuccess);
					sendCmdProxy.send0112(aaSuccess.getWay(), aaSuccess.getRefId(),
							"0".equals(aaSuccess.getDataType()) ? "11" : "12", aaSuccess.getNowTime(),
							aaSuccess.getCollectRate(),
							"$0112");
				}
			} catch (Exception e) {
				logger.error("", e);
			}
		}
	}

}
