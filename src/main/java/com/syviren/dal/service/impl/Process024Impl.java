/*
 * Builds daily load statistics for the day of the job's datetime, one row per transformer area and
 * one per line. Both passes query the detail rows written for that day with time type 0. They keep
 * the highest and lowest load with their times, combine the averages, copy the three
 * private/public split loads, and compare the total with earlier stored rows. The area pass
 * deletes that day's rows of its way before inserting. Each pass reuses one row object, resets it
 * per entity, and inserts it in a finally block, so a failing entity still yields a row.
 */
package com.syviren.dal.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.syviren.dal.dao.AaLoadDetailMapper;
import com.syviren.dal.dao.AaLoadMapper;
import com.syviren.dal.dto.AaStat;
import com.syviren.dal.manage.AmLineImpl;
import com.syviren.dal.manage.AmTmImpl;
import com.syviren.dal.manage.SysBranchImpl;
import com.syviren.dal.service.IProcess;
import com.syviren.dao.AmDeviceMapper;
import com.syviren.model.AaLoad;
import com.syviren.model.AaLoadDetail;
import com.syviren.utils.CodeUtil;
import com.syviren.utils.DateUtil;

import java.util.Date;
import java.util.List;

import org.mybatis.spring.SqlSessionTemplate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class Process024Impl implements IProcess {
	
	private static final Logger logger=LoggerFactory.getLogger(Process024Impl.class);
	
	@Autowired
	SqlSessionTemplate template;
	@Autowired
	AmDeviceMapper amDeviceMapper;
	@Autowired
	AaLoadDetailMapper aaLoadDetailMapper;
	@Autowired
	AaLoadMapper aaLoadMapper;
	@Autowired
	SysBranchImpl sysBranchImpl;
	@Autowired
	AmTmImpl amTmImpl;
	@Autowired
	AmLineImpl amLineImpl;
	
	/**
	 * 更新负载日统计结果（按台区、线路）
	 *执行日期
	 */
	@Override
	public void execute(JSONObject jobj) throws Exception {
		Date startDate= new Date(jobj.getLong("datetime"));
		final String day=DateUtil.dateToString(startDate, "yyyy-MM-dd");
		logger.info("Process024-start-" + day);
		// The area pass runs before the line pass. Each catches its own exceptions, so a failure
		// in the first does not stop the second.
		statisticByTm(startDate);
		statisticByLine(startDate);
		logger.info("Process024-end-" + day);
	}

	/**
	 * Writes one way-2 row per area from selectTmStat; a null list ends the pass after the delete
	 * with no rows written.
	 */
	private void statisticByTm(Date startDate) {
		try {
			final String day=DateUtil.dateToString(startDate, "yyyy-MM-dd");
			AaLoad aaData=new AaLoad();
			// Way 2 marks per-area rows and dataType 0 daily ones; the same values are set on the
			// year and day lookups below.
			aaData.setWay("2");//按台区
			aaData.setDataType("0");
			aaData.setNowTime(day);
			double aTotal=0;
			double aNum=0;
			// Removing this day's area rows first lets the job be rerun without duplicates. An
			// exception here or in the area query goes to the outer catch, and no area rows are
			// written.
			aaLoadMapper.deleteByOld(aaData);
			List<AaStat> tmList=amTmImpl.selectTmStat();
			if(tmList==null){return;}
			for(AaStat amtm:tmList){
				try{
					// The same aaData object serves every area, so each field is reset here along
					// with a fresh id. A field left unset would carry the previous area's value
					// into this row.
					aaData.setId(CodeUtil.getAaSuccessCode());
					aaData.setRefId(amtm.getId());
					aaData.setRefContent(amtm.getDescription());
					aaData.setBranchCode(amtm.getBranchCode());
					aaData.setDeptCode(amtm.getDeptCode());
					aaData.setMaxLoad(0.00);
					aaData.setMinLoad(0.00);
					aaData.setMaxLoadTime(null);
					aaData.setMinLoadTime(null);
					aaData.setPriLinePriTmLoad(0.00);
					aaData.setPubLinePriTmLoad(0.00);
					aaData.setPubLinePubTmLoad(0.00);
					aaData.setTotalLoad(0.00);
					aaData.setAvgLoad(0.00);
					aaData.setYearBasis(0.00);
					aaData.setLinkRelativeRatio(0.00);
					aTotal=0;
					aNum=0;
					AaLoadDetail aaLoadDetail=new AaLoadDetail();
					aaLoadDetail.setBranchCode(amtm.getBranchCode());
					aaLoadDetail.setTmId(amtm.getId());
					aaLoadDetail.setNowTime(day);
					aaLoadDetail.setTimeType("0");
					// Filtered by branch, area id, day and time type 0, so only the daily detail
					// rows of this area are summarised.
					List<AaLoad> sumList=aaLoadDetailMapper.selectSummary(aaLoadDetail);
					for(AaLoad sum:sumList){
						// A null time means nothing has been taken yet, so the first non-null
						// maximum is accepted even if it is below the 0 placeholder. Later values
						// replace it only when larger, and the minimum works the same way in
						// reverse.
						if(sum.getMaxLoad()!=null&&(aaData.getMaxLoad()<sum.getMaxLoad()||aaData.getMaxLoadTime()==null)){
							aaData.setMaxLoad(sum.getMaxLoad());
							aaData.setMaxLoadTime(sum.getMaxLoadTime());
						}
						if(sum.getMinLoad()!=null&&(aaData.getMinLoad()>sum.getMinLoad()||aaData.getMinLoadTime()==null)){
							aaData.setMinLoad(sum.getMinLoad());
							aaData.setMinLoadTime(sum.getMinLoadTime());
						}
						// Only non-zero averages count toward the mean: averages 4, 0 and 8 give a
						// total of 12 over 2 rows, so the average is 6 and the total load is 12.
						if(sum.getAvgLoad()!=null&&sum.getAvgLoad()!=0){
							aTotal+=sum.getAvgLoad();
							aNum+=1;
						}
					}
					// The split loads come from a separate query on the same filter, and any null
					// value keeps its 0 default.
					AaLoad aaLoad=aaLoadDetailMapper.selectPriPub(aaLoadDetail);
					
					if(aaLoad!=null){
						if(aaLoad.getPriLinePriTmLoad()!=null){
							aaData.setPriLinePriTmLoad(aaLoad.getPriLinePriTmLoad());//专线专变负载
						}
						if(aaLoad.getPubLinePriTmLoad()!=null){
							aaData.setPubLinePriTmLoad(aaLoad.getPubLinePriTmLoad());//公线专变负载
						}
						if(aaLoad.getPubLinePubTmLoad()!=null){
							aaData.setPubLinePubTmLoad(aaLoad.getPubLinePubTmLoad());//公线公变负载
						}
					}
					// With no non-zero averages, the totals and ratios keep their zero defaults
					// and no earlier rows are looked up.
					if(aTotal!=0){
						aaData.setTotalLoad(aTotal);
						aaData.setAvgLoad(aTotal/aNum);
						AaLoad aaLoadY=new AaLoad();
						aaLoadY.setDataType("0");
						aaLoadY.setWay("2");
						aaLoadY.setBranchCode(amtm.getBranchCode());
						aaLoadY.setRefId(amtm.getId());
						Date lastYear=DateUtil.rollYear(startDate, -1);
						aaLoadY.setNowTime(DateUtil.dateToString(lastYear, "yyyy-MM-dd"));
						aaLoadY=aaLoadMapper.selectMy(aaLoadY);
						// Year-on-year percentage on totals: 12 against 10 on the same day a year
						// earlier gives 20. A missing or zero earlier total gives 0.
						if(aaLoadY==null||aaLoadY.getTotalLoad()==0||aaLoadY.getTotalLoad()==0){
							aaData.setYearBasis(0.00);
						}else{
							aaData.setYearBasis(((aTotal-aaLoadY.getTotalLoad())/aaLoadY.getTotalLoad())*100);//同比（年结果[总负载]）
						}
						AaLoad aaLoadM=new AaLoad();
						aaLoadM.setDataType("0");
						aaLoadM.setWay("2");
						aaLoadM.setRefId(amtm.getId());
						// For areas, the link ratio compares with the previous day's stored row.
						Date lastDay=DateUtil.rollByDay(startDate, -1);
						aaLoadM.setNowTime(DateUtil.dateToString(lastDay, "yyyy-MM-dd"));
						aaLoadM=aaLoadMapper.selectMy(aaLoadM);
						if(aaLoadM==null||aaLoadM.getTotalLoad()==0){
							aaData.setLinkRelativeRatio(0.00);
						}else{
							aaData.setLinkRelativeRatio(((aTotal-aaLoadM.getTotalLoad())/aaLoadM.getTotalLoad())*100);//环比（上日 [总负载]）
						}
					}
				}catch(Exception e){
					logger.error("",e);
				}
				finally{
					aaData.setCdate(new Date());
					aaLoadMapper.insertSelective(aaData);
				}
			}
		} catch (Exception e) {
			logger.error("",e);
		}
		
	}
	
	/**
	 * Writes one way-1 row per line from selectLineStat, following the area pass's steps. It
	 * differs in how the averages combine and in the period used for the link ratio.
	 */
	private void statisticByLine(Date startDate) {
		try {
			final String day=DateUtil.dateToString(startDate, "yyyy-MM-dd");
			AaLoad aaData=new AaLoad();
			aaData.setWay("1");//按线路
			aaData.setDataType("0");
			aaData.setNowTime(day);
			double aTotal=0;
			List<AaStat> lineList=amLineImpl.selectLineStat();
			if(lineList==null){return;}
			for(AaStat amline:lineList){
				try{
					// As in the area pass, the shared row object is reset per line with a new id
					// so no values leak between lines.
					aaData.setId(CodeUtil.getAaSuccessCode());
					aaData.setRefId(amline.getId());
					aaData.setRefContent(amline.getDescription());
					aaData.setBranchCode(amline.getBranchCode());
					aaData.setDeptCode(amline.getDeptCode());
					aaData.setMaxLoad(0.00);
					aaData.setMinLoad(0.00);
					aaData.setMaxLoadTime(null);
					aaData.setMinLoadTime(null);
					aaData.setPriLinePriTmLoad(0.00);
					aaData.setPubLinePriTmLoad(0.00);
					aaData.setPubLinePubTmLoad(0.00);
					aaData.setTotalLoad(0.00);
					aaData.setAvgLoad(0.00);
					aaData.setYearBasis(0.00);
					aaData.setLinkRelativeRatio(0.00);
					aTotal=0;
					AaLoadDetail aaLoadDetail=new AaLoadDetail();
					aaLoadDetail.setBranchCode(amline.getBranchCode());
					aaLoadDetail.setLineId(amline.getId());
					aaLoadDetail.setNowTime(day);
					aaLoadDetail.setTimeType("0");
					List<AaLoad> sumList=aaLoadDetailMapper.selectSummary(aaLoadDetail);
					for(AaLoad sum:sumList){
						if(sum.getMaxLoad()!=null&&(aaData.getMaxLoad()<sum.getMaxLoad()||aaData.getMaxLoadTime()==null)){
							aaData.setMaxLoad(sum.getMaxLoad());
							aaData.setMaxLoadTime(sum.getMaxLoadTime());
						}
						if(sum.getMinLoad()!=null&&(aaData.getMinLoad()>sum.getMinLoad()||aaData.getMinLoadTime()==null)){
							aaData.setMinLoad(sum.getMinLoad());
							aaData.setMinLoadTime(sum.getMinLoadTime());
						}
						// Every non-null average is added, zeros included, and avgLoad receives
						// the same total: averages 4, 0 and 8 give both total and average 12.
						if(sum.getAvgLoad()!=null){
							aTotal+=sum.getAvgLoad();
						}
					}
					AaLoad aaLoad=aaLoadDetailMapper.selectPriPub(aaLoadDetail);
					
					if(aaLoad!=null){
						if(aaLoad.getPriLinePriTmLoad()!=null){
							aaData.setPriLinePriTmLoad(aaLoad.getPriLinePriTmLoad());//专线专变负载
						}
						if(aaLoad.getPubLinePriTmLoad()!=null){
							aaData.setPubLinePriTmLoad(aaLoad.getPubLinePriTmLoad());//公线专变负载
						}
						if(aaLoad.getPubLinePubTmLoad()!=null){
							aaData.setPubLinePubTmLoad(aaLoad.getPubLinePubTmLoad());//公线公变负载
						}
					}
					if(aTotal!=0){
						aaData.setTotalLoad(aTotal);
						aaData.setAvgLoad(aTotal);
						AaLoad aaLoadY=new AaLoad();
						aaLoadY.setDataType("0");
						aaLoadY.setWay("1");
						aaLoadY.setRefId(amline.getId());
						aaLoadY.setBranchCode(amline.getBranchCode());
						Date lastYear=DateUtil.rollYear(startDate, -1);
						aaLoadY.setNowTime(DateUtil.dateToString(lastYear, "yyyy-MM-dd"));
						aaLoadY=aaLoadMapper.selectMy(aaLoadY);
						if(aaLoadY==null||aaLoadY.getTotalLoad()==0||aaLoadY.getTotalLoad()==0){
							aaData.setYearBasis(0.00);
						}else{
							aaData.setYearBasis(((aTotal-aaLoadY.getTotalLoad())/aaLoadY.getTotalLoad())*100);//同比（年结果[总负载]）
						}
						AaLoad aaLoadM=new AaLoad();
						aaLoadM.setDataType("0");
						aaLoadM.setWay("1");
						aaLoadM.setBranchCode(amline.getBranchCode());
						aaLoadM.setRefId(amline.getId());
						// The line link ratio compares with the same day one month earlier, where
						// the area pass uses the previous day.
						Date lastMonth=DateUtil.rollByMonth(startDate, -1);
						aaLoadM.setNowTime(DateUtil.dateToString(lastMonth, "yyyy-MM-dd"));
						aaLoadM=aaLoadMapper.selectMy(aaLoadM);
						if(aaLoadM==null||aaLoadM.getTotalLoad()==0){
							aaData.setLinkRelativeRatio(0.00);
						}else{
							aaData.setLinkRelativeRatio(((aTotal-aaLoadM.getTotalLoad())/aaLoadM.getTotalLoad())*100);//环比（上月[总负载]）
						}
					}
				}catch(Exception e){
					logger.error("",e);
				}
				finally{
					// Inserted even when this line's processing threw, with whatever values were
					// set before the failure.
					aaData.setCdate(new Date());
					aaLoadMapper.insertSelective(aaData);
				}
			}
		} catch (Exception e) {
			logger.error("",e);
		}
		
	}


}
