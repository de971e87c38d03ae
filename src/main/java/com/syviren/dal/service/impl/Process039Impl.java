/*
 * Writes monthly maximum-demand rows for each meter. execute reads "params" and the
 * epoch-millisecond "datetime", derives the start, one-month-later and two-month-later bounds into
 * fields, deletes the rows already stored for that window and calls LoadDevice. LoadDevice walks
 * the meter list, and StaDevice fetches, for a one-month window, the first returned read of each
 * of three demand kinds, plus power reads when params is "Y". insertMdData keeps the per-meter
 * peak in the device-fields table and appends an AaMaxDemand row. rptmaxdemand parses raw value
 * strings from another read source and writes results the same way.
 */
package com.syviren.dal.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.syviren.dal.dao.AaMaxDemandMapper;
import com.syviren.dal.dao.AmrDeviceFieldsMapper;
import com.syviren.dal.dao.AmrReadMdMapper;
import com.syviren.dal.dao.AmrReadPMapper;
import com.syviren.dal.dto.AaMaxAmrRead;
import com.syviren.dal.dto.AaMaxDemand;
import com.syviren.dal.dto.AaMaxDevice;
import com.syviren.dal.dto.AmrReadMd;
import com.syviren.dal.dto.AmrReadP;
import com.syviren.dal.service.IProcess;
import com.syviren.model.AmrDeviceFields;
import com.syviren.utils.DateUtil;

import java.text.DecimalFormat;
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
 *
 * @Description 按月统计每个表计的月度最大需量
 **/
@Service
public class Process039Impl implements IProcess {
	private static final Logger logger = LoggerFactory.getLogger(Process039Impl.class);
	/**
	 * Set by execute and read by the later steps, so execute must run before any of them.
	 */
	private String  FDataDate="";  //检查日期
	private String  FDate="";      //检查日期后一月
	private String  EDate="";   //检查日期后两月
	private String  FPARAMS="";
	@Autowired
	AaMaxDemandMapper aaMaxDemandMapper;
	@Autowired
	AmrReadMdMapper amrReadMdMapper;
	@Autowired
	AmrReadPMapper amrReadPMapper;
	@Autowired
	AmrDeviceFieldsMapper amrDeviceFieldsMapper;
	@Override
	public void execute(JSONObject jobj) throws Exception {
		FPARAMS=jobj.getString("params");
		SimpleDateFormat sd1=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date strDate =new Date(jobj.getLong("datetime"));
		long nowTime = strDate.getTime();

		Calendar rightNow = Calendar.getInstance();
		rightNow.setTime(strDate);
		strDate = rightNow.getTime();
		String startdate=sd1.format(strDate);
		FDataDate=startdate;
		logger.info("Process039-start-" + startdate);
		// The same Calendar is advanced twice, so FDate is one month and EDate two months after
		// the start instant.
		rightNow.add( Calendar.MONTH, 1 );    //月份加1
		Date strDate1 = rightNow.getTime();
		String nextdate=sd1.format(strDate1);
		FDate=nextdate;
		rightNow.add( Calendar.MONTH, 1 );    //月份加1
		strDate1 = rightNow.getTime();
		String lastdate=sd1.format(strDate1);
		EDate=lastdate;
		// Data source "1" rows are cleared only when params "Y" writes them again.
		aaMaxDemandMapper.deleteByDate(FDataDate,FDate,"0");
		if (FPARAMS != null && FPARAMS.equals("Y")) {
			aaMaxDemandMapper.deleteByDate(FDataDate,FDate,"1");
		}
		// strDate was not touched by the month additions, so the load window starts at the job
		// instant.
		LoadDevice(strDate);    //装载表月度数据
	}

	/**
	 * @return String
	 * @Description 正式装载计算数据
	 **/
	private String LoadDevice(Date nowtime){
		String result="success";
		List<AaMaxDevice> devicelist=LoadDeviceQry();    //获取表计
		if(devicelist==null){
			return "not device info...";
		}
		// Each meter runs in its own try so one failing meter does not stop the rest; result keeps
		// only the last error message.
		for (AaMaxDevice dev:devicelist){
			try{
				//按表计最近的月度数据
				StaDevice(dev,nowtime);
			}catch (Exception e){
				result=e.getMessage();
				logger.error("",e);
			}
		}
		return result;
	}

	/**
	 * @param
	 * @return  List<AaMaxDevice>
	 * @Description 获取装置参数
	 **/
	private List<AaMaxDevice> LoadDeviceQry(){
		return aaMaxDemandMapper.selectDeviceQry();
	}

	/**
	 * @param dev
	 * @Description 统计表计当月的最大需量
	**/
	private void StaDevice(AaMaxDevice dev,Date sDate){
		try {
			Date sTime = sDate ;
			// The end bound is sDate rolled forward one month and then back one second, so the
			// window stops one second short of the same instant a month later.
			Date eTime = DateUtil.rollSecond(DateUtil.rollByMonth(sDate,1), -1);
			List<AmrReadMd> mdList = amrReadMdMapper.selectByPeriod("MD",dev.getid(),sTime,eTime);
			for(AmrReadMd md1 : mdList){
				//正向总加
				insertMdData(dev.getid(),dev.getbranchcode(),"1", md1.getMd(),md1.getMdPtct(),md1.getMdTime(),"MPAR0004","0");
				break;    //防止重复多条月冻结数据，取排序第一条数据
			}
			List<AmrReadMd> mdPaList = amrReadMdMapper.selectByPeriod("MD_PA",dev.getid(),sTime,eTime);
			for(AmrReadMd md1 : mdPaList){
				//反向总加
				insertMdData(dev.getid(),dev.getbranchcode(),"2", md1.getMdPa(),md1.getMdPaPtct(),md1.getMdPaTime(),"MPAR0005","0");
				break;    //防止重复多条月冻结数据，取排序第一条数据
			}
			List<AmrReadMd> mdRaList = amrReadMdMapper.selectByPeriod("MD_RA",dev.getid(),sTime,eTime);
			for(AmrReadMd md1 : mdRaList){
				//无功绝对值总加
				insertMdData(dev.getid(),dev.getbranchcode(),"3", md1.getMdRa(),md1.getMdRaPtct(),md1.getMdRaTime(),"MPAR0006","0");
				break;    //防止重复多条月冻结数据，取排序第一条数据
			}
			// Power reads come from another table and are tagged with data source "1" and field
			// codes MPAR0007 to MPAR0009.
			if (FPARAMS != null && FPARAMS.equals("Y")) {
				List<AmrReadP> paList = amrReadPMapper.selectDataDesc("PA",dev.getid(),sTime,eTime);
				for (AmrReadP p1 : paList) {
					//正向总加
					insertMdData(dev.getid(), dev.getbranchcode(), "1", p1.getPa(), p1.getPaPtct(), p1.getDataTime(), "MPAR0007","1");
					//反向总加
					insertMdData(dev.getid(), dev.getbranchcode(), "2", p1.getPa(), p1.getPaPtct(), p1.getDataTime(), "MPAR0008","1");
					break;    //防止重复多条月冻结数据，取排序第一条数据
				}
				List<AmrReadP> raList = amrReadPMapper.selectDataDesc("RA", dev.getid(), sTime, eTime);
				for (AmrReadP p1 : raList) {
					//无功绝对值总加
					insertMdData(dev.getid(), dev.getbranchcode(), "3", p1.getRa(), p1.getRaPtct(), p1.getDataTime(), "MPAR0009","1");
					break;    //防止重复多条月冻结数据，取排序第一条数据
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void insertMdData(String deviceId,String branchCode,String sType,Double maxValue,Double ptctValue,Date maxTime,String sCID,String dataSource){
		String aHisMax="";
		// When several field rows match, the loop leaves the last row's stored value in aHisMax; a
		// getter failure resets it to empty.
		List<AmrDeviceFields> ADOTemp=aaMaxDemandMapper.selectByDeviceFields(deviceId,sCID);
		for (AmrDeviceFields field:ADOTemp){
			try{
				aHisMax=field.getPtctValue();
			}catch (Exception e){
				aHisMax="";
			}
		}
		// Empty means no stored peak: a record is written only when maxValue is nonzero. Otherwise
		// the stored value is compared with the new ptctValue, not maxValue, and replaced only
		// when strictly smaller; e.g. stored "80.0" with 95.0 is replaced, with 80.0 kept.
		if (aHisMax.equals("")){
			if(maxValue != 0){
				// Deleting before inserting keeps a single row per device and field code.
				amrDeviceFieldsMapper.deleteByDevice(deviceId,sCID);
				AmrDeviceFields record = new AmrDeviceFields();
				record.setDeviceCode(deviceId);
				record.setFieldCode(sCID);
				record.setFieldValue(String.valueOf(maxValue));
				record.setPtct("");
				record.setPtctValue(ptctValue == null ? "" : String.valueOf(ptctValue));
				record.setCmdCode("MAXDEMAND");
				record.setCmdTime(maxTime);
				amrDeviceFieldsMapper.insertSelective(record);
			}
		}else {
			if (Double.parseDouble(aHisMax) < ptctValue) {
				amrDeviceFieldsMapper.deleteByDevice(deviceId,sCID);
				AmrDeviceFields record = new AmrDeviceFields();
				record.setDeviceCode(deviceId);
				record.setFieldCode(sCID);
				record.setFieldValue(String.valueOf(maxValue));
				record.setPtct("");
				record.setPtctValue(String.valueOf(ptctValue));
				record.setCmdCode("MAXDEMAND");
				record.setCmdTime(maxTime);
				amrDeviceFieldsMapper.insertSelective(record);
			}
		}
		// The AaMaxDemand row is appended whether or not the stored peak changed.
		AaMaxDemand recmaxdemand = new AaMaxDemand();
		recmaxdemand.setDataSource(dataSource);
		recmaxdemand.setCode(deviceId);
		recmaxdemand.setAreaCode(branchCode);
		recmaxdemand.setDataType(sType);
		recmaxdemand.setTime(maxTime);
		recmaxdemand.setMaxDemand(maxValue);
		aaMaxDemandMapper.insertSelective(recmaxdemand);
	}
	private void StaDevice_old(AaMaxDevice dev,String sDate){
		//正向总加
		rptmaxdemand(dev,"04000106","04000109","MPAR0004","1","0");
		//反向总加
		rptmaxdemand(dev,"04030106","04000109","MPAR0005","2","0");
		//无功绝对值总加
		rptmaxdemand(dev,"04040106","04040109","MPAR0006","3","0");
		// FDataDate is moved to FDate here, which shifts the fallback time rptmaxdemand uses for
		// rows without a read time.
		if (FPARAMS == "Y") {
			FDataDate = FDate;
			//正向总加
			rptmaxdemand(dev, "03474002", "03474004", "MPAR0007", "1", "1");
			//反向总加
			rptmaxdemand(dev, "03474002", "03474004", "MPAR0008", "2", "1");
			//无功绝对值总加
			rptmaxdemand(dev, "03475002", "03474004", "MPAR0009", "3", "1");
		}
	}

	/**
	 *
	 * @param dev
	 * @param sfid1
	 * @param sfid2
	 * @param sCID:指标
	 * @param sType:正向  反向   无功
	 * @param    sDatasource 数据来源
	 */
	private String rptmaxdemand(AaMaxDevice dev,String sfid1,String sfid2, String sCID,String sType,String sDatasource){
		String result="success",sTmp="";
		// The two field names go into a FIELD_NAME IN (...) fragment passed to the mapper together
		// with the FDate to EDate window.
		sTmp="FIELD_NAME IN ('" + sfid1 + "','" + sfid2 + "')";
		List<AaMaxAmrRead> readList;
		if(sDatasource=="0") {
			readList =aaMaxDemandMapper.selectByAmrRead0(FDate, EDate, dev.getid(), sTmp);
		}else{
			readList =aaMaxDemandMapper.selectByAmrRead1(FDate, EDate, dev.getid(), sTmp);
		}
		if( readList==null){

			return "not device info...";
		}
		SimpleDateFormat sd1=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date sReadTime=null,sMaxTime=null;
		String sValue="",sPTCTValue="";
		double aMaxValue=0d,aMaxPValue=0d;
		String sMaxValue="",sMaxPValue="";
		String sCmdCode=" ";
		String sPTCT="";
		DecimalFormat df = new DecimalFormat("0.0000");
		for (AaMaxAmrRead read : readList){
			try{
				sCmdCode = read.getcmdcode();
				// Source "0" values arrive as "value;timestamp" text. Spaces are swapped for '#'
				// so they survive the split, and when no ";20" is present every ';' gets "20"
				// appended, turning "v;yy-MM-dd HH:mm:ss" into "v;20yy-MM-dd HH:mm:ss" before
				// parsing.
				if(sDatasource == "0" ) {
					String sStr = read.getfieldvalue().replaceAll(" ", "#");
					if (sStr.indexOf(";20") == -1) sStr = sStr.replaceAll(";", ";20");
					String[] aList = sStr.split(";");
					sValue = aList[0];
					sReadTime = sd1.parse(aList[1].replaceAll("#", " "));

					sStr = read.getrealvalue().replaceAll(" ", "#");
					if (sStr.indexOf(";20") == -1) sStr = sStr.replaceAll(";", ";20");
					String[] aList1 = sStr.split(";");
					sPTCTValue = aList1[0];
					sPTCT=read.getptctvalue();
				}else{
					sReadTime = read.getreadtime();
					sValue = read.getfieldvalue();
					sPTCTValue = read.getrealvalue();
				}
				// Rows with an empty real value are skipped; otherwise each row overwrites the
				// previous one, so the last qualifying row is kept, not the largest.
				if (!sPTCTValue.equals("")) {
					aMaxPValue = Double.parseDouble(sPTCTValue);
					aMaxValue = Double.parseDouble(sValue);
					sMaxTime = sReadTime;
				}
				sMaxValue = df.format(aMaxValue);
				sMaxPValue = df.format(aMaxPValue);
			}catch (Exception e){
				result=e.getMessage();
				logger.error("",e);
			}
		}
		// sMaxValue stays empty when the list is empty or every row threw before formatting.
		if(sMaxValue.equals("")) return "not maxdemand record";
		String aHisMax="";
		List<AmrDeviceFields> ADOTemp=aaMaxDemandMapper.selectByDeviceFields(dev.getid(),sCID);
		for (AmrDeviceFields field:ADOTemp){
			try{
				aHisMax=field.getPtctValue();
			}catch (Exception e){
				aHisMax="";
				result=e.getMessage();
				logger.error("",e);
			}
		}
		if (aHisMax.equals("")){
			// "0.0000" is the formatted zero, so a meter without a stored peak gets none when no
			// real value was read.
			if(!sMaxPValue.equals("0.0000")){
				amrDeviceFieldsMapper.deleteByDevice(dev.getid(),sCID);
				AmrDeviceFields record = new AmrDeviceFields();
				record.setDeviceCode(dev.getid());
				record.setFieldCode(sCID);
				record.setFieldValue(sMaxValue);
				record.setPtct(sPTCT);
				record.setPtctValue(sMaxPValue);
				record.setCmdCode(sCmdCode);
				record.setCmdTime(sMaxTime);
				amrDeviceFieldsMapper.insertSelective(record);
			}
		}else {
			// Same rule as insertMdData: replace only when the new peak is strictly greater than
			// the stored one.
			if (Double.parseDouble(aHisMax) < aMaxPValue) {
				amrDeviceFieldsMapper.deleteByDevice(dev.getid(),sCID);
				AmrDeviceFields record = new AmrDeviceFields();
				record.setDeviceCode(dev.getid());
				record.setFieldCode(sCID);
				record.setFieldValue(sMaxValue);
				record.setPtct(sPTCT);
				record.setPtctValue(sMaxPValue);
				record.setCmdCode(sCmdCode);
				record.setCmdTime(sMaxTime);
				amrDeviceFieldsMapper.insertSelective(record);
			}
		}
		AaMaxDemand recmaxdemand = new AaMaxDemand();
		recmaxdemand.setDataSource(sDatasource);
		recmaxdemand.setCode(dev.getid());
		recmaxdemand.setAreaCode(dev.getbranchcode());
		recmaxdemand.setDataType(sType);
		// With no qualifying row the time falls back to FDataDate and the demand is stored as
		// null.
		if(sMaxTime==null){
			try {
				recmaxdemand.setTime(sd1.parse(FDataDate));
			} catch (ParseException e) {
				logger.error("",e);
			}
			recmaxdemand.setMaxDemand(null);
		}else {
			recmaxdemand.setTime(sMaxTime);
			recmaxdemand.setMaxDemand(Double.valueOf(sMaxPValue));
		}
		aaMaxDemandMapper.insertSelective(recmaxdemand);

		return result;
	}


}
