/*
 * Computes monthly collection success rates and stores them as AaSuccess rows. execute turns the
 * job's "datetime" epoch-milliseconds value into a yyyy-MM month and runs five passes in a fixed
 * order: by leaf branch, service type, supplier, concentrator and meter model. Each pass deletes
 * that month's earlier rows for its own way code and loads the entries for its dimension. For each
 * entry it asks amrMonthFreezingMapper for summary rows filtered on that entry, and it inserts one
 * AaSuccess per summary row. The passes share no state with each other, and within a pass a single
 * AaSuccess object is reused for the delete and for every insert.
 */
package com.syviren.dal.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.syviren.dal.dao.AaSuccessMapper;
import com.syviren.dal.dao.AmrMonthFreezingMapper;
import com.syviren.dal.manage.AmConImpl;
import com.syviren.dal.manage.AmrServiceTypeImpl;
import com.syviren.dal.manage.SupplierImpl;
import com.syviren.dal.manage.SysBranchImpl;
import com.syviren.dal.manage.SysModelImpl;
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

/**
 * 月采集成功率
 *
 */
@Service
public class Process017Impl implements IProcess {

    private final Logger logger = LoggerFactory.getLogger(Process017Impl.class);
    @Autowired
    SysBranchImpl sysBranchImpl;
    @Autowired
    AmrServiceTypeImpl amrServiceTypeImpl;
    @Autowired
    SupplierImpl supplierImpl;

    /**
     * Target of both the per-pass delete and the per-row inserts; every row written through it
     * here has data type "1".
     */
    @Autowired
    AaSuccessMapper aaSuccessMapper;
    /**
     * Source of the monthly summaries; each call gets an AmDevice with exactly one filter field
     * set, plus the month as yyyyMM.
     */
    @Autowired
    AmrMonthFreezingMapper amrMonthFreezingMapper;
    @Autowired
    AmConImpl amConImpl;
    @Autowired
    SysModelImpl sysModelImpl;

    @Override
    public void execute(JSONObject jobj) throws Exception {
        // getLong returns a boxed Long, so a job without "datetime" fails here on unboxing, before
        // any pass runs and before anything is deleted.
        Date startDate = new Date(jobj.getLong("datetime"));
        // The hyphenated month is what nowTime stores; the summary queries get the same month with
        // the hyphen removed.
        String month = DateUtil.dateToString(startDate, "yyyy-MM");
        // The passes below run one after another; an exception outside a pass's per-entry try,
        // such as from its delete or its list lookup, escapes execute and skips every later pass.
        logger.info("Process017-start-" + month);
        //1. 按单位进行统计
        statisticByBranch(month);
        //2. 按业务类型进行统计
        statisticByService(month);
        //3. 按供应商类型进行统计
        statisticBySupp(month);
        //4. 按集中器进行统计
        statisticByCon(month);
        //5. 按表计型号进行统计
        statisticByModel(month);
    }

    /**
     * 按单位统计
     */
    private void statisticByBranch(String month) {
        //清除历史数据
        AaSuccess aaSuccess = new AaSuccess();
        // The way code names the dimension and, with data type and month, scopes the delete; the
        // same object then carries these three values into every inserted row, so the loop must
        // leave them untouched.
        aaSuccess.setWay("0"); //统计类型：按运行管理单位
        aaSuccess.setDataType("1"); //数据类型：1-月采集
        aaSuccess.setNowTime(month);
        // Deleting before inserting lets a rerun for the same month replace this pass's rows
        // instead of adding copies. The delete runs even when the branch list then turns out null,
        // so the month ends with no branch rows.
        aaSuccessMapper.deleteByOld(aaSuccess);
        // Only leaf branches are taken, so each query is scoped to one leaf branch code.
        List<SysBranch> branchList = sysBranchImpl.selectByLeafs();
        if(branchList==null){
            return;
        }
        // Each branch has its own try, so a failure is logged and the loop moves on to the next
        // branch; rows already inserted for the failing branch are not removed here.
        for (SysBranch sysBranch : branchList) {
            try {
				// refId and refContent name the current entry and stay the same for every row
				// inserted for it.
				aaSuccess.setRefId(sysBranch.getCode());
				aaSuccess.setRefContent(sysBranch.getName());
				//准备查询条件
				AmDevice amDevice = new AmDevice();
				amDevice.setBranchCode(sysBranch.getCode());
				// 开始进行统计
				List<AmrFreezingSummary> sumList = amrMonthFreezingMapper.selectSummary(amDevice, month.replace("-", ""));
				for (AmrFreezingSummary sum : sumList) {
					//设置需要统计的内容
					aaSuccess.setId(CodeUtil.getAaSuccessCode());
					aaSuccess.setBranchCode(sum.getBranchCode());
					aaSuccess.setDeptCode(sum.getDeptCode());
					// A null meter sort is stored as "-".
					aaSuccess.setUserSort(sum.getMeterSort() != null ? sum.getMeterSort() : "-");
					aaSuccess.setUserCount(sum.getCstTotal());
                    aaSuccess.setPointCount(sum.getPointTotal());
					aaSuccess.setTotalCount(sum.getTotal());
					aaSuccess.setCollectCount(sum.getSuccTotal());
					// With the division done in double, a zero total would give NaN or Infinity
					// rather than throw, so the rate is pinned to 0.0 instead.
					if(sum.getTotal() == 0){
						aaSuccess.setCollectRate(0.0);
					}else{
						// Casting before dividing keeps the fraction: 45 successes out of 60 give
						// 0.75 * 100 = 75.0, where integer division would give 0.
						aaSuccess.setCollectRate((double)sum.getSuccTotal()/sum.getTotal() * 100 );
					}
					// cdate is the time of the insert, not the statistics month.
					aaSuccess.setCdate(new Date());
					aaSuccessMapper.insertSelective(aaSuccess);
				}
				
			} catch (Exception e) {
               logger.error("", e);
			}
        }
    }

    /**
     * 按业务类型统计
     */
    private void statisticByService(String month) {
        //清除历史数据
        AaSuccess aaSuccess = new AaSuccess();
        // Same delete-then-insert pattern as the branch pass, scoped by way "1".
        aaSuccess.setWay("1"); //统计类型：按业务类型
        aaSuccess.setDataType("1"); //数据类型：1-月采集
        aaSuccess.setNowTime(month);
        aaSuccessMapper.deleteByOld(aaSuccess);
        // The service type list drives this pass; each entry filters the summary by its service
        // type code.
        List<AmrServiceType> serviceList = amrServiceTypeImpl.selectByAll();
        if(serviceList==null){
            return;
        }
        for (AmrServiceType service : serviceList) {
            try {
                aaSuccess.setRefId(service.getCode());
                // For service types the description, not a name, is stored as refContent.
                aaSuccess.setRefContent(service.getDescription());
                //准备查询条件
                AmDevice amDevice = new AmDevice();
                amDevice.setServiceTypeCode(service.getCode());
                // 开始进行统计
                List<AmrFreezingSummary> sumList = amrMonthFreezingMapper.selectSummary(amDevice, month.replace("-", ""));
                for (AmrFreezingSummary sum : sumList) {
                    //设置需要统计的内容
                    aaSuccess.setId(CodeUtil.getAaSuccessCode());
                    aaSuccess.setBranchCode(sum.getBranchCode());
                    aaSuccess.setDeptCode(sum.getDeptCode());
                    aaSuccess.setUserSort(sum.getMeterSort() != null ? sum.getMeterSort() : "-");
                    aaSuccess.setUserCount(sum.getCstTotal());
                    aaSuccess.setPointCount(sum.getPointTotal());
                    aaSuccess.setTotalCount(sum.getTotal());
                    aaSuccess.setCollectCount(sum.getSuccTotal());
                    if(sum.getTotal() == 0){
                        aaSuccess.setCollectRate(0.0);
                    }else{
                        aaSuccess.setCollectRate((double)sum.getSuccTotal()/sum.getTotal() * 100 );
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
     * 按供应商统计
     */
    private void statisticBySupp(String month) {
        //清除历史数据
        AaSuccess aaSuccess = new AaSuccess();
        // Way "2" scopes this pass; suppliers arrive as SysDictionary entries whose code serves as
        // the supplier filter.
        aaSuccess.setWay("2"); //统计类型：按供应商
        aaSuccess.setDataType("1"); //数据类型：0-日完成情况 1-月采集成功率
        aaSuccess.setNowTime(month);
        aaSuccessMapper.deleteByOld(aaSuccess);
        List<SysDictionary> suppList = supplierImpl.selectByAll();
        if(suppList==null){
            return;
        }
        for (SysDictionary supp : suppList) {
            try {
                aaSuccess.setRefId(supp.getCode());
                aaSuccess.setRefContent(supp.getDescription());
                //准备查询条件
                AmDevice amDevice = new AmDevice();
                amDevice.setSupplier(supp.getCode());
                // 开始进行统计
                List<AmrFreezingSummary> sumList = amrMonthFreezingMapper.selectSummary(amDevice, month.replace("-", ""));
                for (AmrFreezingSummary sum : sumList) {
                    //设置需要统计的内容
                    aaSuccess.setId(CodeUtil.getAaSuccessCode());
                    aaSuccess.setBranchCode(sum.getBranchCode());
                    aaSuccess.setDeptCode(sum.getDeptCode());
                    aaSuccess.setUserSort(sum.getMeterSort() != null ? sum.getMeterSort() : "-");
                    aaSuccess.setUserCount(sum.getCstTotal());
                    aaSuccess.setPointCount(sum.getPointTotal());
                    aaSuccess.setTotalCount(sum.getTotal());
                    aaSuccess.setCollectCount(sum.getSuccTotal());
                    if(sum.getTotal() == 0){
                        aaSuccess.setCollectRate(0.0);
                    }else{
                        aaSuccess.setCollectRate((double)sum.getSuccTotal()/sum.getTotal() * 100 );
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
     * 按集中器统计
     */
    private void statisticByCon(String month) {
        //清除历史数据
        AaSuccess aaSuccess = new AaSuccess();
        // Concentrators use way "6" while the next pass uses "3", so way codes do not follow the
        // order of the passes.
        aaSuccess.setWay("6"); //统计类型：按集中器
        aaSuccess.setDataType("1"); //数据类型：0-日完成情况 1-月采集成功率
        aaSuccess.setNowTime(month);
        aaSuccessMapper.deleteByOld(aaSuccess);
        List<AmDevice> conList = amConImpl.selectByAll();
        if(conList==null){
            return;
        }
        for (AmDevice con : conList) {
            try {
                // For concentrators the device id, not a code, becomes refId.
                aaSuccess.setRefId(con.getId());
                aaSuccess.setRefContent(con.getDescription());
                //准备查询条件
                AmDevice amDevice = new AmDevice();
                // The summary is restricted to devices whose parent id equals this concentrator's
                // id.
                amDevice.setParentId(con.getId());
                // 开始进行统计
                List<AmrFreezingSummary> sumList = amrMonthFreezingMapper.selectSummary(amDevice, month.replace("-", ""));
                for (AmrFreezingSummary sum : sumList) {
                    //设置需要统计的内容
                    aaSuccess.setId(CodeUtil.getAaSuccessCode());
                    aaSuccess.setBranchCode(sum.getBranchCode());
                    aaSuccess.setDeptCode(sum.getDeptCode());
                    aaSuccess.setUserSort(sum.getMeterSort() != null ? sum.getMeterSort() : "-");
                    aaSuccess.setUserCount(sum.getCstTotal());
                    aaSuccess.setPointCount(sum.getPointTotal());
                    aaSuccess.setTotalCount(sum.getTotal());
                    aaSuccess.setCollectCount(sum.getSuccTotal());
                    if(sum.getTotal() == 0){
                        aaSuccess.setCollectRate(0.0);
                    }else{
                        aaSuccess.setCollectRate((double)sum.getSuccTotal()/sum.getTotal() * 100 );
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
     * 按表计型号统计
     */
    private void statisticByModel(String month) {
        //清除历史数据
        AaSuccess aaSuccess = new AaSuccess();
        // Way "3" for meter models; as the last pass, a failure in its delete or list lookup
        // leaves the four finished passes' rows in place.
        aaSuccess.setWay("3"); //统计类型：按表计型号
        aaSuccess.setDataType("1"); //数据类型：1-月采集
        aaSuccess.setNowTime(month);
        aaSuccessMapper.deleteByOld(aaSuccess);
        List<SysModel> modelList = sysModelImpl.selectByAll();
        if(modelList==null){
            return;
        }
        for (SysModel model : modelList) {
            try {
                aaSuccess.setRefId(model.getCode());
                aaSuccess.setRefContent(model.getDescription());
                //准备查询条件
                AmDevice amDevice = new AmDevice();
                // The model code filters on the device's meter model field.
                amDevice.setMeterModel(model.getCode());
                // 开始进行统计
                List<AmrFreezingSummary> sumList = amrMonthFreezingMapper.selectSummary(amDevice, month.replace("-", ""));
                for (AmrFreezingSummary sum : sumList) {
                    //设置需要统计的内容
                    aaSuccess.setId(CodeUtil.getAaSuccessCode());
                    aaSuccess.setBranchCode(sum.getBranchCode());
                    aaSuccess.setDeptCode(sum.getDeptCode());
                    aaSuccess.setUserSort(sum.getMeterSort() != null ? sum.getMeterSort() : "-");
                    aaSuccess.setUserCount(sum.getCstTotal());
                    aaSuccess.setPointCount(sum.getPointTotal());
                    aaSuccess.setTotalCount(sum.getTotal());
                    aaSuccess.setCollectCount(sum.getSuccTotal());
                    if(sum.getTotal() == 0){
                        aaSuccess.setCollectRate(0.0);
                    }else{
                        aaSuccess.setCollectRate((double)sum.getSuccTotal()/sum.getTotal() * 100 );
                    }
                    aaSuccess.setCdate(new Date());
                    aaSuccessMapper.insertSelective(aaSuccess);
                }
            } catch (Exception e) {
                logger.error("", e);
            }
        }
    }

}
