/*
 * Builds one monthly load row per device for the month that contains the job's datetime. execute
 * first deletes that month's rows with time type 1. It then streams devices from the
 * selectLdByType query, called with "0", through a ResultHandler. For each device the handler
 * copies the descriptive fields and reads the month's readings through selectDdata. From those it
 * derives the maximum, minimum and average load, and compares the average with the stored rows for
 * the same month a year earlier and for the month before. The row is inserted in a finally block,
 * so a device whose processing throws still gets a row.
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
public class Process023Impl implements IProcess {
	
	private static final Logger logger=LoggerFactory.getLogger(Process023Impl.class);
	
	/**
	 * Used for the streaming select that hands devices to the handler one at a time.
	 */
	@Autowired
	SqlSessionTemplate template;
	@Autowired
	AmDeviceMapper amDeviceMapper;
	@Autowired
	AaLoadDetailMapper aaLoadDetailMapper;
	@Autowired
	AmrReadPMapper amrReadMapper;
	@Autowired
	SysBranchImpl sysBranchImpl;
	
	/**
	 * 更新负载日月年结果
	 *执行年月
	 */
	@Override
	public void execute(JSONObject jobj) throws Exception {
		// The payload carries the target instant as epoch milliseconds under datetime. month,
		// lastY and lastM are its month, the same month a year back and the month before, all as
		// yyyy-MM keys like the stored nowTime.
		Date startDate= new Date(jobj.getLong("datetime"));
		final String month=DateUtil.dateToString(startDate, "yyyy-MM");
		final String lastY=DateUtil.dateToString(DateUtil.rollYear(startDate, -1),"yyyy-MM");
		final String lastM=DateUtil.dateToString(DateUtil.rollByMonth(startDate, -1),"yyyy-MM");
		logger.info("Process023-start-" + month);
		final SimpleDateFormat simf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		final String sTime=month + "-01 00:00:00";
		// eTime is the last second of the month: the month's first instant is rolled one month
		// forward and one second back, so a 30-day month ends on day 30 at 23:59:59. sTime to
		// eTime bounds the readings query.
		final String eTime=simf.format(DateUtil.rollSecond(DateUtil.rollByMonth(simf.parse(month + "-01 00:00:00"), 1), -1));
		// Deleting this month's rows first lets the job be rerun without duplicates.
		final AaLoadDetail aaLoadDetail=new AaLoadDetail();
		aaLoadDetail.setTimeType("1");
		aaLoadDetail.setNowTime(month);
		aaLoadDetailMapper.deleteByOld(aaLoadDetail);
		
		template.select("com.syviren.dao.AmDeviceMapper.selectLdByType", "0", new ResultHandler<Object>(){
			@Override
			public void handleResult(ResultContext<? extends Object> resultContext) {
				// A row of its own for each device, so one that fails part-way stores none of the
				// previous device's fields.
				final AaLoadDetail aaLoadDetail=new AaLoadDetail();
				aaLoadDetail.setTimeType("1");
				aaLoadDetail.setNowTime(month);
				try{								
					AmDevice amDevice=(AmDevice)resultContext.getResultObject();
					aaLoadDetail.setDeviceId(amDevice.getId());
					aaLoadDetail.setRefCode(amDevice.getRefCode());
					// Null or empty text fields are stored as "-" so each descriptive column has a
					// value; the branch lookup below still uses the raw branch code.
					aaLoadDetail.setBranchCode(amDevice.getBranchCode()==null||"".equals(amDevice.getBranchCode())?"-":amDevice.getBranchCode());
					aaLoadDetail.setLineId(amDevice.getLineId());
					// The department code comes from the device's branch; no branch, or an empty
					// department code, becomes "-".
					SysBranch sysBranch=sysBranchImpl.getBranch(amDevice.getBranchCode());
					String deptCode="-";
					if(sysBranch!=null){
						deptCode=sysBranch.getDeptCode();
					}
					aaLoadDetail.setDeptCode(deptCode==null||"".equals(deptCode)?"-":deptCode);
					aaLoadDetail.setLineId(amDevice.getLineId()==null||"".equals(amDevice.getLineId())?"-":amDevice.getLineId());
					aaLoadDetail.setTmId(amDevice.getTmId()==null||"".equals(amDevice.getTmId())?"-":amDevice.getTmId());
					aaLoadDetail.setDeviceType(amDevice.getType()==null||"".equals(amDevice.getType())?"-":amDevice.getType());
					aaLoadDetail.setSupplier(amDevice.getSupplier()==null||"".equals(amDevice.getSupplier())?"-":amDevice.getSupplier());
					aaLoadDetail.setCstId(amDevice.getCstId()==null||"".equals(amDevice.getCstId())?"-":amDevice.getCstId());
					aaLoadDetail.setCstName(amDevice.getDescription()==null||"".equals(amDevice.getDescription())?"-":amDevice.getDescription());
					aaLoadDetail.setUserSort(amDevice.getMeterSort()==null||"".equals(amDevice.getMeterSort())?"-":amDevice.getMeterSort());
					aaLoadDetail.setDeviceNum(amDevice.getDeviceNum()==null||"".equals(amDevice.getDeviceNum())?"-":amDevice.getDeviceNum());
					
					// These defaults stay when a device has no readings or fails early, so its row
					// then shows zero loads and null ratios.
					aaLoadDetail.setAvgLoad(0.00);
					aaLoadDetail.setMaxLoad(0.00);
					aaLoadDetail.setMaxLoadTime(null);
					aaLoadDetail.setMinLoad(0.00);
					aaLoadDetail.setMinLoadTime(null);
					aaLoadDetail.setCapacity(0.00);
					aaLoadDetail.setYearBasis(null);
					aaLoadDetail.setLinkRelativeRatio(null);
					if(amDevice.getLo()!=null){
						aaLoadDetail.setCapacity(amDevice.getLo().doubleValue());
					}
					// This overrides the customer name set above: meter sort "2" keeps the
					// description, and any other sort uses the seal value.
					if("2".equals(amDevice.getMeterSort())){
						aaLoadDetail.setCstName(amDevice.getDescription()==null||"".equals(amDevice.getDescription())?"-":amDevice.getDescription());
					}else{
						aaLoadDetail.setCstName(amDevice.getSeal()==null||"".equals(amDevice.getSeal())?"-":amDevice.getSeal());
					}
					    
					// lastTime and lastValue hold the previous kept reading so exact repeats can
					// be skipped; sum and count drive the average.
					String lastTime="";
					Double lastValue=0.00;
					Double sum=0.00;
					Double count=0.00;
					Double avg=0.00;
					List<AmrReadP> amrReadList=amrReadMapper.selectDdata(amDevice.getId(), sTime, eTime);
					for(AmrReadP amrRead:amrReadList){
						try{
							// While no reading has been kept, the current one seeds the maximum
							// and its time. The minimum is overwritten by each kept reading, so
							// after the loop it holds the last kept one in selectDdata's order.
							if(lastTime==""){
								aaLoadDetail.setMaxLoad(amrRead.getPaPtct());
								aaLoadDetail.setMaxLoadTime(amrRead.getDataTime());
							}
							// 跳过时间和数值都与上一条相同的重复读数
							if(lastTime.equals(simf.format(amrRead.getDataTime()))&&lastValue.equals(amrRead.getPaPtct())){continue;}
							aaLoadDetail.setMinLoad(amrRead.getPaPtct());
							aaLoadDetail.setMinLoadTime(amrRead.getDataTime());
							sum+=amrRead.getPaPtct();
							count+=1;
							avg=sum/count;	
							lastTime=simf.format(amrRead.getDataTime());
							lastValue=amrRead.getPaPtct();
						}catch(Exception e){
							logger.error("",e);
						}
					}
					// A zero sum, from no readings or only zero readings, leaves the average and
					// ratios at their defaults. Example: readings 10, 12 and 12 at distinct times
					// give sum 34 and count 3, which rounds to an average of 11.3333.
					if(sum!=0){
						avg=sum/count;
						BigDecimal bg = new BigDecimal(avg);     
				        avg= bg.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
						aaLoadDetail.setAvgLoad(avg);
						AaLoadDetail aaLoadDetailY=new AaLoadDetail();
						aaLoadDetailY.setDeviceId(amDevice.getId());
						aaLoadDetailY.setTimeType("1");
						aaLoadDetailY.setNowTime(lastY);
						aaLoadDetailY=aaLoadDetailMapper.selectByPrimaryKey(aaLoadDetailY);
						// Year-on-year percentage: an average of 12 against last year's 10 gives
						// (12-10)/10*100 = 20. A missing or zero prior average yields 0 instead of
						// a division by zero.
						if(aaLoadDetailY==null||aaLoadDetailY.getAvgLoad()==0){
							aaLoadDetail.setYearBasis(0.00);
						}else{
							aaLoadDetail.setYearBasis((avg-aaLoadDetailY.getAvgLoad())/aaLoadDetailY.getAvgLoad()*100);
						}
						AaLoadDetail aaLoadDetailM=new AaLoadDetail();
						aaLoadDetailM.setDeviceId(amDevice.getId());
						aaLoadDetailM.setTimeType("1");
						aaLoadDetailM.setNowTime(lastM);
						aaLoadDetailM=aaLoadDetailMapper.selectByPrimaryKey(aaLoadDetailM);
						// Same percentage against the previous month's stored row, with the same
						// zero fallback.
						if(aaLoadDetailM==null||aaLoadDetailM.getAvgLoad()==0){
							aaLoadDetail.setLinkRelativeRatio(0.00);
						}else{
							aaLoadDetail.setLinkRelativeRatio((avg-aaLoadDetailM.getAvgLoad())/aaLoadDetailM.getAvgLoad()*100);
						}
					}
				}catch(Exception e){
					logger.error("",e);
				}
				finally{
					aaLoadDetail.setCdate(new Date());
					aaLoadDetailMapper.insertSelective(aaLoadDetail);
				}
			}}
		);	
	}
}
