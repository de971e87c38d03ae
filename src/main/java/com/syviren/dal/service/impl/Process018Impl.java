/*
 * Computes daily completion figures (total, successful and failed counts plus a success rate) and
 * stores them as AaComplete rows with data type "0". execute formats the job's "datetime"
 * epoch-milliseconds value as a yyyy-MM-dd day and runs three passes in order: by leaf branch, by
 * service type and by supplier. Each pass deletes earlier rows for its way code and that day.
 * Then, for each dimension entry, it queries amrCmdMapper with a filter bounded to the day and
 * inserts one AaComplete per summary row. A single AaComplete object is reused throughout a pass.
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
 * 日完成情况
 *
 */
@Service
public class Process018Impl implements IProcess {

    private static final Logger logger = LoggerFactory.getLogger(Process018Impl.class);
    @Autowired
    SysBranchImpl sysBranchImpl;
    @Autowired
    AmrServiceTypeImpl amrServiceTypeImpl;
    @Autowired
    SupplierImpl supplierImpl;
    /**
     * Receives each pass's delete and its inserts; rows are told apart by way "0", "1" or "2"
     * together with data type "0" and the day.
     */
    @Autowired
    AaCompleteMapper aaCompleteMapper;
    /**
     * Source of the daily summaries; it takes no separate period argument, so the day travels
     * inside the AmDevice filter as its online and offline times.
     */
    @Autowired
    AmrCmdMapper amrCmdMapper;

    @Override
    public void execute(JSONObject jobj) throws Exception {
        // A job without "datetime" fails here on unboxing, before any delete runs.
        Date startDate = new Date(jobj.getLong("datetime"));
        // The day string both scopes the delete and is joined with clock times below, so it must
        // keep the yyyy-MM-dd pattern the later parse expects.
        String day = DateUtil.dateToString(startDate, "yyyy-MM-dd");
        logger.info("Process018-start-" + day);
        //1. 按单位进行统计
        statisticByBranch(day);
        //2. 按业务类型进行统计
        statisticByService(day);
        //3. 按供应商类型进行统计
        statisticBySupp(day);
    }

    /**
     * 按单位统计
     */
    private void statisticByBranch(String day) {
        //清除历史数据
        AaComplete aaComplete = new AaComplete();
        aaComplete.setWay("0"); //统计类型：按运行管理单位
        aaComplete.setDataType("0"); //数据类型：0-日完成情况 1-月采集成功率
        aaComplete.setNowTime(day);
        // The delete precedes the inserts so rerunning a day replaces its rows; a null branch list
        // afterwards leaves the day with no branch rows.
        aaCompleteMapper.deleteByOld(aaComplete);
        List<SysBranch> branchList = sysBranchImpl.selectByLeafs();
        if(branchList==null){
            return;
        }
        // A failure for one branch is logged and the loop continues; rows already inserted for
        // that branch stay.
        for (SysBranch sysBranch : branchList) {
            try {
				aaComplete.setRefId(sysBranch.getCode());
				aaComplete.setRefContent(sysBranch.getName());
				//准备查询条件
				AmDevice amDevice = new AmDevice();
				amDevice.setBranchCode(sysBranch.getCode());
				// The window runs from 00:00:00 to 23:59:59 of the same day, carried in the online
				// and offline time fields and parsed again for each branch.
				amDevice.setOnlineTime(DateUtil.stringToDate(day+" 00:00:00", "yyyy-MM-dd HH:mm:ss"));
				amDevice.setOfflineTime(DateUtil.stringToDate(day+" 23:59:59", "yyyy-MM-dd HH:mm:ss"));
				// 开始进行统计
				List<AmrFreezingSummary> sumList = amrCmdMapper.selectSummary(amDevice);
				for (AmrFreezingSummary sum : sumList) {
					//设置需要统计的内容
					aaComplete.setId(CodeUtil.getAaCompleteCode(sum.getBranchCode()));
					aaComplete.setBranchCode(sum.getBranchCode());
					aaComplete.setDeptCode(sum.getDeptCode());
					aaComplete.setUserSort(sum.getMeterSort()!=null?sum.getMeterSort():"-");
					aaComplete.setUserCount(sum.getCstTotal());
					aaComplete.setDeviceCount(sum.getPointTotal());
					aaComplete.setTotalCount(sum.getTotal());
					aaComplete.setSuccessCount(sum.getSuccTotal());
					// Failed is derived as total minus successes: with 60 total and 45 successes
					// it is 15, and the rate below is 45 / 60 * 100 = 75.0.
					aaComplete.setFailedCount(sum.getTotal()-sum.getSuccTotal());
					// A zero total is pinned to 0.0 because the double division would otherwise
					// give NaN or Infinity.
					if(sum.getTotal() == 0){
						aaComplete.setRate(0.0);
					}else{
						aaComplete.setRate((double)sum.getSuccTotal()/sum.getTotal() * 100 );
					}
					aaComplete.setCdate(new Date());
					aaCompleteMapper.insertSelective(aaComplete);
				}
            } catch (Exception e) {
               logger.error("", e);
			}
        }
    }

    /**
     * 按业务类型统计
     */
    private void statisticByService(String day) {
        //清除历史数据
        AaComplete aaComplete = new AaComplete();
        // Same pattern with way "1", filtering by service type code within the same day window.
        aaComplete.setWay("1"); //统计类型：按业务类型
        aaComplete.setDataType("0"); //数据类型：0-日完成情况 1-月采集成功率
        aaComplete.setNowTime(day);
        aaCompleteMapper.deleteByOld(aaComplete);
        List<AmrServiceType> serviceList = amrServiceTypeImpl.selectByAll();
        if(serviceList==null){
            return;
        }
        for (AmrServiceType service : serviceList) {
            try {
                aaComplete.setRefId(service.getCode());
                aaComplete.setRefContent(service.getDescription());
                //准备查询条件
                AmDevice amDevice = new AmDevice();
                amDevice.setServiceTypeCode(service.getCode());
                amDevice.setOnlineTime(DateUtil.stringToDate(day+" 00:00:00", "yyyy-MM-dd HH:mm:ss"));
                amDevice.setOfflineTime(DateUtil.stringToDate(day+" 23:59:59", "yyyy-MM-dd HH:mm:ss"));
                // 开始进行统计
                List<AmrFreezingSummary> sumList = amrCmdMapper .selectSummary(amDevice);
                for (AmrFreezingSummary sum : sumList) {
                    //设置需要统计的内容
                    aaComplete.setId(CodeUtil.getAaCompleteCode(sum.getBranchCode()));
                    aaComplete.setBranchCode(sum.getBranchCode());
                    aaComplete.setDeptCode(sum.getDeptCode());
                    aaComplete.setUserSort(sum.getMeterSort()!=null?sum.getMeterSort():"-");
                    aaComplete.setUserCount(sum.getCstTotal());
                    aaComplete.setDeviceCount(sum.getPointTotal());
                    aaComplete.setTotalCount(sum.getTotal());
                    aaComplete.setSuccessCount(sum.getSuccTotal());
                    aaComplete.setFailedCount(sum.getTotal()-sum.getSuccTotal());
                    if(sum.getTotal() == 0){
                        aaComplete.setRate(0.0);
                    }else{
                        aaComplete.setRate((double)sum.getSuccTotal()/sum.getTotal() * 100 );
                    }
                    aaComplete.setCdate(new Date());
                    aaCompleteMapper.insertSelective(aaComplete);
                }
            } catch (Exception e) {
                logger.error("", e);
            }
        }
    }

    /**
     * 按供应商统计
     */
    private void statisticBySupp(String day) {
        //清除历史数据
        AaComplete aaComplete = new AaComplete();
        // Way "2"; suppliers come as dictionary entries whose code becomes both refId and the
        // supplier filter.
        aaComplete.setWay("2"); //统计类型：供应商
        aaComplete.setDataType("0"); //数据类型：0-日完成情况 1-月采集成功率
        aaComplete.setNowTime(day);
        aaCompleteMapper.deleteByOld(aaComplete);
        List<SysDictionary> suppList = supplierImpl.selectByAll();
        if(suppList==null){
            return;
        }
        for (SysDictionary supp : suppList) {
            try {
                aaComplete.setRefId(supp.getCode());
                aaComplete.setRefContent(supp.getDescription());
                //准备查询条件
                AmDevice amDevice = new AmDevice();
                amDevice.setSupplier(supp.getCode());
                // Each pass builds the day window itself from the same day string, so all three
                // passes cover identical bounds.
                amDevice.setOnlineTime(DateUtil.stringToDate(day+" 00:00:00", "yyyy-MM-dd HH:mm:ss"));
				amDevice.setOfflineTime(DateUtil.stringToDate(day+" 23:59:59", "yyyy-MM-dd HH:mm:ss"));
				// 开始进行统计
				List<AmrFreezingSummary> sumList = amrCmdMapper.selectSummary(amDevice);
				for (AmrFreezingSummary sum : sumList) {
					//设置需要统计的内容
					aaComplete.setId(CodeUtil.getAaCompleteCode(sum.getBranchCode()));
					aaComplete.setBranchCode(sum.getBranchCode());
					aaComplete.setDeptCode(sum.getDeptCode());
					aaComplete.setUserSort(sum.getMeterSort()!=null?sum.getMeterSort():"-");
					aaComplete.setUserCount(sum.getCstTotal());
					aaComplete.setDeviceCount(sum.getPointTotal());
					aaComplete.setTotalCount(sum.getTotal());
					aaComplete.setSuccessCount(sum.getSuccTotal());
					aaComplete.setFailedCount(sum.getTotal()-sum.getSuccTotal());
					if(sum.getTotal() == 0){
						aaComplete.setRate(0.0);
					}else{
						aaComplete.setRate((double)sum.getSuccTotal()/sum.getTotal() * 100 );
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
