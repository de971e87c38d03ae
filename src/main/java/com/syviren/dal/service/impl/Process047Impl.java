/*
 * Builds a monthly temperature summary (maximum, minimum and average) for every branch, for the
 * month of the job's datetime, and writes it with data type "1". A branch without readings takes
 * its values from the nearest ancestor that has a summary. If none has one, "-" is stored for all
 * three values. The branch's existing row for the month is removed before the new one is inserted.
 * A failure on one branch is logged and the loop continues with the next.
 */
package com.syviren.dal.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.syviren.dal.dao.AaLoadRateMapper;
import com.syviren.dal.dao.AaTmpMapper;
import com.syviren.dal.dao.SysTemperatureMapper;
import com.syviren.dal.dto.AaLoadRateBranch;
import com.syviren.dal.dto.AaTmp;
import com.syviren.dal.dto.AaTmpAvg;
import com.syviren.dal.dto.TSQLResult;
import com.syviren.dal.manage.AmConImpl;
import com.syviren.dal.service.IProcess;
import com.syviren.utils.CodeUtil;
import com.syviren.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class Process047Impl implements IProcess {
	private final Logger logger = LoggerFactory.getLogger(Process047Impl.class);
	@Autowired
	AaLoadRateMapper aaLoadRateMapper;
	@Autowired
	AaTmpMapper aaTmpMapper;
	@Autowired
	SysTemperatureMapper sysTemperatureMapper;
	@Autowired
	AmConImpl amConImpl;

	/**
	 * Data type "1" marks the monthly rows written here.
	 */
	private String FDATA_TYPE ="1";
	/**
	 * Handed to selectByBranch unchanged, alongside the month pattern.
	 */
	private String sFormat ="yyyy-mm";
	private SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
	@Override
	public void execute(JSONObject jobj) throws Exception {
		// The epoch-millisecond datetime is reduced to "yyyy-MM", which serves as both the period
		// key and the match prefix.
		Date startDate = new Date(jobj.getLong("datetime"));
		String month = DateUtil.dateToString(startDate, "yyyy-MM");
		logger.info("Process047-start-"+month);
		ByBranch(month);
	}

	/**
	 * The returned text is "success", the message of the last branch that threw, or a fixed
	 * message when there is no branch list.
	 */
	private String ByBranch(String nowtime) {
		String result = "success";
		List<AaLoadRateBranch> branchList = aaLoadRateMapper.ByBranchsGetEx2();
		if (branchList == null) {
			return "not branch info...";
		}
		for (AaLoadRateBranch bran : branchList) {
			try {
				ByInsert(bran,nowtime);
			} catch (Exception e) {
				result = e.getMessage();
				logger.error("", e);
			}
		}
		return result;
	}

	private TAATmp LoadTmp(String branch ,String nowtime){
		TAATmp aTmp =new TAATmp();
		AaTmp tmp =aaTmpMapper.selectByPeriod(branch,nowtime);
		if(tmp==null){
			return null;
		}
		aTmp.ID =tmp.getId();
		aTmp.BRANCH_CODE =tmp.getBranchCode();
		aTmp.BRANCH_NAME =tmp.getBranchName();
		aTmp.DATA_TYPE =tmp.getDataType();
		aTmp.NOW_TIME =tmp.getNowTime();
		aTmp.DEPT_CODE =tmp.getDeptCode();
		aTmp.AVG_TMP =tmp.getAvgTmp();
		aTmp.MAX_TMP =tmp.getMaxTmp();
		aTmp.MIN_TMP =tmp.getMinTmp();
		aTmp.CDATE =sd.format(tmp.getCdate());
		return aTmp;
	}

	/**
	 * getTmp uses element 0 (v1) as the parent id; an empty string there means no parent row was
	 * found.
	 */
	private String[] getSingleValue(String id){
		String[] value = new String[2];
		TSQLResult result =  sysTemperatureMapper.getParent(id);
		if(result==null){
			value[0] ="";
			value[1] ="";
			return value;
		}
		value[0] = result.getv1();
		value[1] = result.getv2();
		return value;
	}

	/**
	 * The month M becomes the pattern M%. When there is no match, the lookup recurses on the
	 * parent id, and returns null when a branch has no parent.
	 */
	private AaTmpAvg getTmp(String id,String nowtime){
		AaTmpAvg tmpavg =aaTmpMapper.selectByBranch(id,sFormat, nowtime+"%");
		if(tmpavg==null){
			String parent = getSingleValue(id)[0];
			if(parent.equals("")){
				return null;
			}
			tmpavg =getTmp(parent,nowtime);
		}
		return tmpavg;
	}

	/**
	 * "-" replaces all three values when no branch in the parent chain has data, so a row is still
	 * written for every branch.
	 */
	private void ByInsert(AaLoadRateBranch bran,String nowtime) {
		TAATmp ATmp =new TAATmp();
		AaTmpAvg tmpavg =null;
		ATmp.ID = CodeUtil.getCmdCode();
		ATmp.BRANCH_CODE = bran.getcode();
		ATmp.BRANCH_NAME = bran.getname();
		ATmp.DATA_TYPE = FDATA_TYPE;
		ATmp.NOW_TIME = nowtime;
		ATmp.DEPT_CODE = bran.getdeptcode();
		tmpavg =getTmp(bran.getcode(),nowtime);
		if(tmpavg ==null){
			logger.error("can't found tmpeture of "+bran.getname());
			ATmp.MAX_TMP="-";
			ATmp.MIN_TMP="-";
			ATmp.AVG_TMP="-";
		}else{
			ATmp.MAX_TMP=tmpavg.getMaxTmp();
			ATmp.MIN_TMP=tmpavg.getMinTmp();
			ATmp.AVG_TMP=tmpavg.getAvgTmp();
		}

		ATmp.CDATE = sd.format(new Date());

		AaTmp record=new AaTmp();
		record.setId(ATmp.ID);
		record.setBranchCode(bran.getcode());
		record.setBranchName(bran.getname());
		record.setDataType(ATmp.DATA_TYPE);
		record.setNowTime(nowtime);
		record.setDeptCode(bran.getdeptcode());

		record.setMaxTmp(ATmp.MAX_TMP);
		record.setMinTmp(ATmp.MIN_TMP);
		record.setAvgTmp(ATmp.AVG_TMP);

		record.setCdate(new Date());
		// The row for this branch and month is deleted first, because the new id differs on every
		// run and would otherwise produce a duplicate.
		aaTmpMapper.deleteByBranch(bran.getcode(),nowtime);
		aaTmpMapper.insertSelective(record);
	}
}
