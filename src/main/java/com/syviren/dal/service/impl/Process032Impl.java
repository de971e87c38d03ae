/*
 * Rebuilds the daily load-rate summary rows for one day. execute reduces the job's "datetime" to a
 * yyyy-MM-dd day. ByBranch deletes that day's rows and runs ByInsert for each branch that
 * ByBranchsGetEx2 returns. ByStatisticBranch fetches per-entry load sums for the branch's tmtype
 * between the day's midnight and the next. ByInsert puts each entry into the overload, heavy,
 * light or normal class and stores each class's share as a percentage. A failure in one branch is
 * logged and the remaining branches still run.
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
 * 按天统计台区负载率(日)
 *
 * @Package com.syviren.dal.service.impl
 */
@Service
public class Process032Impl implements IProcess {

    private final static Logger logger = LoggerFactory.getLogger(Process032Impl.class);

    @Autowired
    AaLoadRateMapper aaLoadRateMapper;

    @Override
    public void execute(JSONObject jobj) throws Exception {
        // A missing "datetime" throws on unboxing before the delete.
        Date startDate = new Date(jobj.getLong("datetime"));
        String nowtime = DateUtil.dateToString(startDate, "yyyy-MM-dd");
        logger.info("Process032-start-" + nowtime);
        ByBranch(nowtime);
    }

    private String ByBranch(String nowtime) {
        // The day's rows are deleted before any insert, even when the branch list then turns out
        // null.
        aaLoadRateMapper.deleteByDate(nowtime);
        String result = "success";

        List<AaLoadRateBranch> branchList = aaLoadRateMapper.ByBranchsGetEx2();
        if (branchList == null) {
            return "not branch info...";
        }

        for (AaLoadRateBranch bran : branchList) {
            try {
                ByInsert(bran, nowtime);
            } catch (Exception e) {
                // Only the last error message is kept, and execute ignores the returned status.
                result = e.getMessage();
                logger.error("", e);
            }
        }

        return result;
    }

    private String ByInsert(AaLoadRateBranch bran, String nowtime) {
        AaLoadRate record = new AaLoadRate();
        record.setId(CodeUtil.getAaSuccessCode());
        record.setBranchCode(bran.getcode());
        record.setWay("0");
        record.setRefId(bran.getcode());
        record.setTmType(bran.gettmtype());
        record.setDataType("0");
        record.setNowTime(nowtime);
        record.setDeptCode(bran.getdeptcode());
        record.setRefContent(bran.getname());
        // All four counters start at 0 so the loop below can increment them without meeting a
        // null.
        record.setOverLoadCount(Short.parseShort("0"));
        record.setHeavyLoadCount(Short.parseShort("0"));
        record.setLightLoadCount(Short.parseShort("0"));
        record.setNormalCount(Short.parseShort("0"));
        List<AaLoadRateDetailSum> loadratedetailsum = ByStatisticBranch(bran.gettmtype(), nowtime, bran.getcode());

        // The entry count is cast to short and copied into TotalCount, so each percentage below is
        // taken over all entries, including any entry that lands in no class. A null list throws
        // here and ByBranch catches it.
        record.setTmCount((short) loadratedetailsum.size());
        record.setTotalCount(record.getTmCount());
        // 每个台区只计入最严重的一类
        for (AaLoadRateDetailSum read : loadratedetailsum) {
            // An entry whose four counts are all zero is counted in no class, so the four
            // percentages can add up to less than 100.
            if (read.getoverloadcount().compareTo(new BigDecimal(0)) > 0) {
                record.setOverLoadCount((short) (record.getOverLoadCount().shortValue() + 1));
            } else if (read.getheavyloadcount().compareTo(new BigDecimal(0)) > 0) {
                record.setHeavyLoadCount((short) (record.getHeavyLoadCount().shortValue() + 1));
            } else if (read.getlightloadcount().compareTo(new BigDecimal(0)) > 0) {
                record.setLightLoadCount((short) (record.getLightLoadCount().shortValue() + 1));
            } else if (read.getnormalcount().compareTo(new BigDecimal(0)) > 0) {
                record.setNormalCount((short) (record.getNormalCount().shortValue() + 1));
            }
        }
        double rate = 0;
        // The guard keeps the divisions off a zero total; an empty list stores 0 for all four
        // shares.
        if ((short) loadratedetailsum.size() > 0) {
            // Shares are percents, e.g. 2 normal out of 3 gives 66.67 once stored.
            rate = record.getNormalCount() * 100.0 / record.getTotalCount();
            // new BigDecimal(double) keeps the unrounded binary value, for example 66.666… for 2
            // of 3.
            record.setNormalPer(new BigDecimal(rate));

            rate = record.getLightLoadCount() * 100.0 / record.getTotalCount();
            record.setLightLoadPer(new BigDecimal(rate));

            rate = record.getHeavyLoadCount() * 100.0 / record.getTotalCount();
            record.setHeavyLoadPer(new BigDecimal(rate));

            rate = record.getOverLoadCount() * 100.0 / record.getTotalCount();
            record.setOverLoadPer(new BigDecimal(rate));
        } else {
            record.setNormalPer(new BigDecimal(rate));
            record.setLightLoadPer(new BigDecimal(rate));
            record.setHeavyLoadPer(new BigDecimal(rate));
            record.setOverLoadPer(new BigDecimal(rate));
        }
        record.setCdate(new Date());
        aaLoadRateMapper.insert(record);
        return "";
    }

    private List<AaLoadRateDetailSum> ByStatisticBranch(String tmtype, String nowtime, String branchcode) {

        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sd1 = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
        Date strDate = null;
        try {
            strDate = sd.parse(nowtime);
        } catch (ParseException e) {
            logger.error("", e);
        }
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(strDate);
        // Reading the time right after setting it leaves the date unchanged, so startdate is this
        // day's midnight and nextdate is the following one.
        strDate = rightNow.getTime();
        String startdate = sd1.format(strDate);
        rightNow.add(Calendar.DAY_OF_MONTH, 1);
        strDate = rightNow.getTime();
        String nextdate = sd1.format(strDate);

        // The branch's tmtype is passed along with the window, so only sums of that type are
        // counted.
        List<AaLoadRateDetailSum> aaLoadRateDetailSum = aaLoadRateMapper.selectByBranchSum(tmtype, startdate, nextdate, branchcode);
        if (aaLoadRateDetailSum == null) {
            return null;
        }
        return aaLoadRateDetailSum;
    }


}
