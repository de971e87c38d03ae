/*
 * Rebuilds the daily voltage pass-rate rows for one day. execute reduces the job's millisecond
 * "datetime" to a yyyy-MM-dd day. ByBranch deletes that day's rows, walks the leaf branches and
 * has ByInsert write one row per branch. ByInsert gets its counts and times from
 * ByStatisticBranch, which reads the device count at the next day's midnight and the detail sums
 * for data type "0". A failure in one branch is logged and the loop goes on, so the other branches
 * still get their rows.
 */
package com.syviren.dal.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.syviren.dal.dao.AaVolDeviceMapper;
import com.syviren.dal.dao.AaVolFpyDetailMapper;
import com.syviren.dal.dao.AaVolFpyMapper;
import com.syviren.dal.dao.SysBranchMapper;
import com.syviren.dal.dto.AaVolFpy;
import com.syviren.dal.dto.AaVolFpyBranchSum;
import com.syviren.dal.service.IProcess;
import com.syviren.model.SysBranch;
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
 * 按天统计电压合格率(日)
 *
 * @Package com.syviren.dal.service.impl
 */
@Service
public class Process029Impl implements IProcess {

    private final static Logger logger = LoggerFactory.getLogger(Process029Impl.class);

    @Autowired
    SysBranchMapper sysBranchMapper;

    @Autowired
    AaVolFpyMapper aaVolFpyMapper;

    @Autowired
    AaVolDeviceMapper aaVolDeviceMapper;

    @Autowired
    AaVolFpyDetailMapper aaVolFpyDetailMapper;

    @Override
    public void execute(JSONObject jobj) throws Exception {
        // getLong returns a boxed Long, so a job without "datetime" throws on unboxing here,
        // before anything is deleted.
        Date startDate = new Date(jobj.getLong("datetime"));
        String nowtime = DateUtil.dateToString(startDate, "yyyy-MM-dd");
        logger.info("Process029-start-"+nowtime);
        // The status string ByBranch returns is dropped; per-branch errors reach only the log.
        ByBranch(nowtime);
    }

    private String ByBranch(String nowtime) {
        // The delete runs before any insert, and it also runs when the branch query then returns
        // null, which leaves the day with no rows.
        aaVolFpyMapper.deleteByDate(nowtime);
        String result = "success";

        List<SysBranch> branchList = sysBranchMapper.selectByLeafs();
        // An empty list passes this check and simply writes no rows.
        if (branchList == null) {
            return "not branch info...";
        }

        for (SysBranch bran : branchList) {
            try {
                ByInsert(bran, nowtime);
            } catch (Exception e) {
                // result holds only the most recent failure's message; it stays "success" only if
                // every branch inserted.
                result = e.getMessage();
                logger.error("", e);
            }
        }

        return result;
    }

    private String ByInsert(SysBranch bran, String nowtime) {
        AaVolFpy record = new AaVolFpy();
        double rate = 0;
        record.setId(CodeUtil.getAaSuccessCode());
        record.setBranchCode(bran.getCode());
        record.setWay("0");
        record.setRefId(bran.getCode());
        // dataType "0" is the same value ByStatisticBranch passes to selectByBranchSum; the
        // monthly job uses "1" in both places.
        record.setDataType("0");
        record.setNowTime(nowtime);
        record.setDeptCode(bran.getDeptCode());
        record.setRefContent(bran.getName());

        JSONObject jbranch = ByStatisticBranch(nowtime, bran.getCode());

        // The counts arrive as strings. A null, or a value above 32767, makes parseShort throw,
        // and ByBranch catches it, so this branch gets no row.
        record.setDeviceCount(Short.parseShort(jbranch.getString("deviceCount")));
        record.setMonitorCount(Short.parseShort(jbranch.getString("monitorCount")));
        record.setVolQualifiedCount(Short.parseShort(jbranch.getString("volQualifiedCount")));
        record.setVolUnqualifiedCount(Short.parseShort(jbranch.getString("volUnqualifiedCount")));
        // new BigDecimal(String) throws on a null time in the same way.
        record.setMonitorTime(new BigDecimal(jbranch.getString("monitorTime")));
        record.setUpperLimitTime(new BigDecimal(jbranch.getString("upperLimitTime")));
        record.setLowerLimitTime(new BigDecimal(jbranch.getString("lowerLimitTime")));
        // compareTo, unlike equals, ignores scale, so a stored 0.00 also counts as no monitoring
        // and gives 0 instead of a division by zero.
        if (record.getMonitorTime().compareTo(new BigDecimal(0)) == 0) {
            record.setVolFpy(new BigDecimal(0));
        } else {
            // Share of time within limits. With monitorTime=1440, upperLimitTime=30 and
            // lowerLimitTime=42 this gives (1 - 72/1440) * 100 = 95.
            rate = (1 - ((jbranch.getDoubleValue("upperLimitTime") + jbranch.getDoubleValue("lowerLimitTime")) / (jbranch.getDoubleValue("monitorTime")))) * 100;
            // new BigDecimal(double) keeps the full binary expansion of rate, for example
            // 95.00000000000001 rather than 95.
            record.setVolFpy(new BigDecimal(rate));
        }
        record.setCdate(new Date());
        aaVolFpyMapper.insert(record);
        return "";
    }

    private JSONObject ByStatisticBranch(String nowtime, String branchcode) {
        JSONObject jbran = new JSONObject();

        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        // "00:00:00" contains no pattern letters, so it is copied literally and every formatted
        // value reads as midnight.
        SimpleDateFormat sd1 = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
        Date strDate = null;
        try {
            // nowtime was produced with this same pattern, so the parse succeeds. If it failed,
            // strDate would stay null and setTime would throw.
            strDate = sd.parse(nowtime);
        } catch (ParseException e) {
            logger.error("", e);
        }
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(strDate);
        rightNow.add(Calendar.DAY_OF_MONTH, 1);
        strDate = rightNow.getTime();
        // nextdate is the midnight that ends the day being counted, for example day 14 gives day
        // 15 at 00:00:00.
        String nextdate = sd1.format(strDate);
        String tmpstr = aaVolDeviceMapper.getDeviceCountByFpy(nextdate, branchcode);
        jbran.put("deviceCount", tmpstr);//设备数量

        // A null sum would throw on the first getter below, and ByBranch would catch and log it
        // for this branch.
        AaVolFpyBranchSum aaVolFpyBranchSum = aaVolFpyDetailMapper.selectByBranchSum("0", nowtime, branchcode);
        jbran.put("monitorCount", aaVolFpyBranchSum.getMonitorCount());//监测点数量
        jbran.put("volQualifiedCount", aaVolFpyBranchSum.getVolQualifiedCount());//电压合格监测点数量
        jbran.put("volUnqualifiedCount", aaVolFpyBranchSum.getVolUnqualifiedCount());//电压不合格监测点数量

        jbran.put("monitorTime", aaVolFpyBranchSum.getMonitorTime());//总时间
        jbran.put("upperLimitTime", aaVolFpyBranchSum.getUpperLimitTime());//上限时间
        jbran.put("lowerLimitTime", aaVolFpyBranchSum.getLowerLimitTime());//下限时间

        jbran.put("volFpy", aaVolFpyBranchSum.getVolFpy());

        return jbran;
    }


}
