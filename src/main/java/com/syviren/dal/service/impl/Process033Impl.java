/*
 * Builds one monthly load-rate summary row per configured branch. execute turns the job's
 * epoch-millisecond "datetime" into a "yyyy-MM" month key, and ByBranch clears that month's rows
 * before walking the branch list. For each branch ByInsert fills an AaLoadRate record, asks
 * ByStatisticBranch for per-transformer sums over the month, sorts each transformer into one load
 * level, derives percentage shares and inserts the record. A failure on one branch is logged and
 * the loop moves on to the next.
 */
package com.syviren.dal.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.syviren.dal.dao.AaLoadRateMapper;
import com.syviren.dal.dto.AaLoadRate;
import com.syviren.dal.dto.AaLoadRateBranch;
import com.syviren.dal.dto.AaLoadRateDetailSum;
import com.syviren.dal.service.IProcess;
import com.syviren.utils.CodeUtil;
import com.syviren.utils.DateUtil;

import java.math.BigDecimal;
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
 * @Description  按月统计各变压器的负载率等级分布
 * dataType类型为1（按变压器统计结果）
 **/
@Service
public class Process033Impl implements IProcess {

	private static final Logger logger = LoggerFactory.getLogger(Process033Impl.class);

	@Autowired
	AaLoadRateMapper aaLoadRateMapper;

	@Override
	public void execute(JSONObject jobj) throws Exception {
		// The key is formatted in the default time zone, so every instant within one month yields
		// the same key.
		Date startDate = new Date(jobj.getLong("datetime"));
		String nowtime = DateUtil.dateToString(startDate, "yyyy-MM");
		logger.info("Process033-start-" + nowtime);
		ByBranch(nowtime);
	}
	private String  ByBranch(String nowtime){
		// Deleting first lets a rerun for the same month replace its rows instead of adding
		// duplicates.
		aaLoadRateMapper.deleteByDate(nowtime);
		String result="success";
		List<AaLoadRateBranch> branchList=aaLoadRateMapper.ByBranchsGetEx2();    //配置通过台区关联的变压器
		if( branchList==null){
			return "not branch info...";
		}
		for (AaLoadRateBranch bran:branchList){
			try{
				ByInsert(bran,nowtime);  //统计出每个配置站点的数据
			}catch (Exception e){
				// Only the last failure's message survives in result; earlier ones are only
				// logged.
				result=e.getMessage();
				logger.error("",e);
			}
		}
		return result;
	}
	private String ByInsert(AaLoadRateBranch bran,String nowtime){
		AaLoadRate record=new AaLoadRate();
		record.setId(CodeUtil.getAaSuccessCode());
		record.setBranchCode(bran.getcode());
		record.setWay("0");
		record.setRefId(bran.getcode());
		record.setTmType(bran.gettmtype());
		record.setDataType("1");
		record.setNowTime(nowtime);
		record.setDeptCode(bran.getdeptcode());
		record.setRefContent(bran.getname());
		// Counters start at zero because the loop below only ever adds one to them.
		record.setOverLoadCount(Short.parseShort("0"));
		record.setHeavyLoadCount(Short.parseShort("0"));
		record.setLightLoadCount(Short.parseShort("0"));
		record.setNormalCount(Short.parseShort("0"));
		List<AaLoadRateDetailSum> loadratedetailsum=ByStatisticBranch(bran.gettmtype(),nowtime,bran.getcode());  //统计当月内的变压器的负载率
		// Both counts are the number of transformers returned, cast to short.
		record.setTmCount((short)loadratedetailsum.size());
		record.setTotalCount(record.getTmCount());
		// Each transformer lands in at most one bucket, the first level with a positive sum in the
		// order over, heavy, light, normal; e.g. sums 0, 2, 5, 0 count as heavy. One with all zero
		// sums counts in none, so the buckets can add up to less than the total.
		for (AaLoadRateDetailSum read : loadratedetailsum) {
			if (read.getoverloadcount().compareTo(new BigDecimal(0)) > 0 ) {
				record.setOverLoadCount((short) (record.getOverLoadCount().shortValue() + 1));
			} else if (read.getheavyloadcount().compareTo(new BigDecimal(0)) > 0) {
				record.setHeavyLoadCount((short) (record.getHeavyLoadCount().shortValue() + 1));
			} else if (read.getlightloadcount().compareTo(new BigDecimal(0)) > 0){
				record.setLightLoadCount((short) (record.getLightLoadCount().shortValue() + 1));
			} else if (read.getnormalcount().compareTo(new BigDecimal(0)) > 0) {
				record.setNormalCount((short) (record.getNormalCount().shortValue() + 1));
			}
		}
		double rate = 0d;
		// Guards the divisions below: with no transformers all four shares stay 0.
		if ((short)loadratedetailsum.size() > 0) {
			// Shares are percents, e.g. 1 normal out of 3 gives 33.33 once stored.
			rate = record.getNormalCount().shortValue()*100.0/ record.getTotalCount().shortValue();
			record.setNormalPer(new BigDecimal(rate));
			rate =  record.getLightLoadCount().shortValue()*100.0/ record.getTotalCount().shortValue();
			record.setLightLoadPer(new BigDecimal(rate));
			rate= record.getHeavyLoadCount().shortValue()*100.0/record.getTotalCount().shortValue();
			record.setHeavyLoadPer(new BigDecimal(rate));
			rate = record.getOverLoadCount().shortValue()*100.0/record.getTotalCount().shortValue();
			record.setOverLoadPer(new BigDecimal(rate));
		} else {
			record.setNormalPer(new BigDecimal(rate));
			record.setLightLoadPer(new BigDecimal(rate));
			record.setHeavyLoadPer(new BigDecimal(rate));
			record.setOverLoadPer(new BigDecimal(rate));
		}
		record.setCdate(new Date());
		aaLoadRateMapper.insert(record);  //插入当月负载率统计结果以及出现负载率不同等级的次数
		return "";
	}

	private List<AaLoadRateDetailSum>  ByStatisticBranch(String tmtype,String nowtime,String branchcode){
		// Parsing "yyyy-MM" yields the first day of that month at midnight, so startdate is the
		// month's opening instant.
		SimpleDateFormat sd=new SimpleDateFormat("yyyy-MM");
		SimpleDateFormat sd1=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date strDate = null;     //开始时间为当月1日0点
		try {
			strDate = sd.parse(nowtime);
		} catch (ParseException e) {
			logger.error("",e);
		}
		Calendar rightNow = Calendar.getInstance();
		rightNow.setTime(strDate);
		strDate = rightNow.getTime();
		String startdate=sd1.format(strDate);
		// Calendar rolls the year where needed, so the twelfth month's upper bound falls in the
		// first month of the next year.
		rightNow.add( Calendar.MONTH, 1 );    //月份加1
		strDate = rightNow.getTime();
		String nextdate=sd1.format(strDate);
        List<AaLoadRateDetailSum> aaLoadRateDetailSum=aaLoadRateMapper.selectByBranchSum(tmtype,startdate,nextdate,branchcode);
		if(aaLoadRateDetailSum==null) return null;
		return  aaLoadRateDetailSum;
	}
}
