/*
 * Rebuilds monthly kWh summary rows (AaKwh) for one month in three passes: per leaf branch, per
 * line, and per AmTm record. execute turns the job's "datetime" into a yyyy-MM month and runs the
 * passes in that order. Each pass calls deleteByOld with its way code ("0", "1" or "2"), data type
 * "1" and the month. It then queries AaKwhDetail summaries for each entity and inserts one AaKwh
 * row per summary. Within a pass, one mutable AaKwh and one AaKwhDetail filter object are reused
 * for every entity and row.
 */
package com.syviren.dal.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.syviren.dal.dao.AaKwhDetailMapper;
import com.syviren.dal.dao.AaKwhMapper;
import com.syviren.dal.manage.AmLineImpl;
import com.syviren.dal.manage.AmTmImpl;
import com.syviren.dal.manage.SysBranchImpl;
import com.syviren.dal.service.IProcess;
import com.syviren.dto.AaKwhSummary;
import com.syviren.model.AaKwh;
import com.syviren.model.AaKwhDetail;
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

@Service
public class Process007Impl implements IProcess {

    private static final Logger logger = LoggerFactory.getLogger(Process007Impl.class);

	@    Autowired
	SysBranchImpl sysBranchImpl;
	@    Autowired
	AmLineImpl amLineImpl;
	@    Autowired
	AmTmImpl amTmImpl;
	
	@    Autowired
	AaKwhMapper aaKwhMapper;
	@    Autowired
	AaKwhDetailMapper aaKwhDetailMapper;	

    /**
     * jobj must carry "datetime" as epoch milliseconds; only its year and month survive the
     * formatting, so any instant within a month selects that whole month.
     */
    public void execute(JSONObject jobj) throws Exception {
    	Date startDate=new Date(jobj.getLong("datetime"));   	 
    	
    	String month=DateUtil.dateToString(startDate, "yyyy-MM");  	
    	
    	logger.info("Process007-start-"+month);
    	// The passes share no state, but deleteByOld and the entity lookups sit outside the
    	// per-entity try blocks. An exception there leaves execute, and the later passes do not
    	// run.
    	statisticByBranch(month);
    	statisticByLine(month);
    	statisticByStation(month);
    	
    	
    }
    
    private void statisticByBranch(String month) {
    	AaKwh aaKwh=new AaKwh();
    	aaKwh.setWay("0");
    	aaKwh.setDataType("1");
    	aaKwh.setNowTime(month);
    	// At this point only way, data type and month are set on aaKwh, so only those fields reach
    	// deleteByOld. The ref, id and amount fields are filled in later for each row.
    	aaKwhMapper.deleteByOld(aaKwh);
    	
    	AaKwhDetail aaKwhDetail=new AaKwhDetail();
    	aaKwhDetail.setNowTime(month);
    	aaKwhDetail.setTimeType("1");
    	// With timeType "1" and userSort "2", the only per-entity filter is branchCode, set in the
    	// loop. This detail object never gets a lineId or tmId.
    	aaKwhDetail.setUserSort("2");

    	List<AaKwhSummary> aaKwhSummaryList=null;
    	
    	List<SysBranch> branchList=sysBranchImpl.selectByLeafs();
    	// A null list ends the pass after deleteByOld has already run, so nothing is inserted for
    	// this month and way.
    	if(branchList==null) return;
    	for(SysBranch sysBranch  :branchList) {
    		// A failure for one branch is logged and the loop moves to the next branch. Rows
    		// already inserted for the failing branch are kept.
    		try {
    			aaKwh.setRefId(sysBranch.getCode());
    			aaKwh.setRefContent(sysBranch.getName());   			
    			aaKwhDetail.setBranchCode(sysBranch.getCode());
    			aaKwhSummaryList=aaKwhDetailMapper.selectSummary(aaKwhDetail);
    			if(aaKwhSummaryList==null) continue;
    			for(AaKwhSummary sum:aaKwhSummaryList) {
    				
    				// Each summary gets a fresh id, and every amount field is overwritten here.
    				// Because of that, the reused aaKwh carries no value from the previous row
    				// except refId and refContent, which belong to the current entity.
    				aaKwh.setId(CodeUtil.getAaKwhCode());
    				aaKwh.setBranchCode(sum.getBranchCode());
    				aaKwh.setDeptCode(sum.getDeptCode());
    				
    				aaKwh.setTotalKwhStart(sum.getTotalKwhStart());
    				aaKwh.setTotalKwhEnd(sum.getTotalKwhEnd());
    				aaKwh.setTotalKwh(sum.getTotalKwh());    			
    				
    				// The first amount is kept only when yearBasis is at least 1. For example, a
    				// yearBasis of 0 stores 0.0 whatever the summary holds, while the two other
    				// amounts are always copied.
    				if(sum.getYearBasis()>=1) {
    					aaKwh.setPriLinePriTmKwh(sum.getPriLinePriTmKwh());
    				}else {
    					aaKwh.setPriLinePriTmKwh(Double.parseDouble("0"));
    				}
    				aaKwh.setPubLinePriTmKwh(sum.getPubLinePriTmKwh());
    				aaKwh.setPubLinePubTmKwh(sum.getPubLinePubTmKwh());    	
   				
        			// The creation time is taken per inserted row, not once per pass.
        			aaKwh.setCdate(new Date());
    				aaKwhMapper.insertSelective(aaKwh);
    			}    			
    		}catch (Exception e) {
    			logger.error("",e);
    		}
    	}	
    	
    }
    
    /**
     * Same flow as the branch pass, but with way "1", userSort "0" and summaries filtered by
     * lineId. The line description goes into refContent.
     */
    private void statisticByLine(String month) {
    	AaKwh aaKwh=new AaKwh();
    	aaKwh.setWay("1");
    	aaKwh.setDataType("1");
    	aaKwh.setNowTime(month);
    	aaKwhMapper.deleteByOld(aaKwh);
    	
    	AaKwhDetail aaKwhDetail=new AaKwhDetail();
    	aaKwhDetail.setNowTime(month);
    	aaKwhDetail.setTimeType("1");
    	aaKwhDetail.setUserSort("0");
    	
    	List<AaKwhSummary> aaKwhSummaryList=null;
    	
    	List<AmLine> lineList=amLineImpl.selectByAll();
    	if(lineList==null) return;
    	for(AmLine amLine  :lineList) {
    		try {
    			aaKwh.setRefId(amLine.getId());
    			aaKwh.setRefContent(amLine.getDescription());        			
    			aaKwhDetail.setLineId(amLine.getId());
    			aaKwhSummaryList=aaKwhDetailMapper.selectSummary(aaKwhDetail);
    			if(aaKwhSummaryList==null) continue;
    			for(AaKwhSummary sum:aaKwhSummaryList) {
    				
    				aaKwh.setId(CodeUtil.getAaKwhCode());   				
    				aaKwh.setBranchCode(sum.getBranchCode());
    				aaKwh.setDeptCode(sum.getDeptCode());
    				
    				aaKwh.setTotalKwhStart(sum.getTotalKwhStart());
    				aaKwh.setTotalKwhEnd(sum.getTotalKwhEnd());
    				aaKwh.setTotalKwh(sum.getTotalKwh());    	
    				
    				if(sum.getYearBasis()>=1) {
    					aaKwh.setPriLinePriTmKwh(sum.getPriLinePriTmKwh());
    				}else {
    					aaKwh.setPriLinePriTmKwh(Double.parseDouble("0"));
    				}
    				aaKwh.setPubLinePriTmKwh(sum.getPubLinePriTmKwh());
    				aaKwh.setPubLinePubTmKwh(sum.getPubLinePubTmKwh());    					
    				
        			aaKwh.setCdate(new Date());
    				aaKwhMapper.insertSelective(aaKwh);
    			}    			
    		}catch (Exception e) {
    			logger.error("",e);
    		}
    	}	
    }
    
    /**
     * Same flow with way "2" and userSort "2". Summaries are filtered by tmId, and the AmTm
     * description goes into refContent.
     */
    private void statisticByStation(String month) {
    	AaKwh aaKwh=new AaKwh();
    	aaKwh.setWay("2");
    	aaKwh.setDataType("1");
    	aaKwh.setNowTime(month);
    	aaKwhMapper.deleteByOld(aaKwh);
    	
    	AaKwhDetail aaKwhDetail=new AaKwhDetail();
    	aaKwhDetail.setNowTime(month);
    	aaKwhDetail.setTimeType("1");
    	aaKwhDetail.setUserSort("2");

    	List<AaKwhSummary> aaKwhSummaryList=null;
    	
    	List<AmTm> tmList=amTmImpl.selectByAll();
    	if(tmList==null) return;
    	for(AmTm amTm  :tmList) {
    		try {
    			aaKwh.setRefId(amTm.getId());
    			aaKwh.setRefContent(amTm.getDescription());   			
    			aaKwhDetail.setTmId(amTm.getId());
    			aaKwhSummaryList=aaKwhDetailMapper.selectSummary(aaKwhDetail);
    			if(aaKwhSummaryList==null) continue;

    			for(AaKwhSummary sum:aaKwhSummaryList) {
    				aaKwh.setId(CodeUtil.getAaKwhCode());
    				aaKwh.setBranchCode(sum.getBranchCode());
    				aaKwh.setDeptCode(sum.getDeptCode());
    			
    				aaKwh.setTotalKwhStart(sum.getTotalKwhStart());
    				aaKwh.setTotalKwhEnd(sum.getTotalKwhEnd());
    				aaKwh.setTotalKwh(sum.getTotalKwh());   	
    				
    				if(sum.getYearBasis()>=1) {
    					aaKwh.setPriLinePriTmKwh(sum.getPriLinePriTmKwh());
    				}else {
    					aaKwh.setPriLinePriTmKwh(Double.parseDouble("0"));
    				}
    				aaKwh.setPubLinePriTmKwh(sum.getPubLinePriTmKwh());
    				aaKwh.setPubLinePubTmKwh(sum.getPubLinePubTmKwh());    					
     			 
        			aaKwh.setCdate(new Date());
    				aaKwhMapper.insertSelective(aaKwh);
    			}    			
    		}catch (Exception e) {
    			logger.error("",e);
    		}
    	}	
    	
    }
    
    
}
