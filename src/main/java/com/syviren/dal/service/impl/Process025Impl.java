/*
 * Computes one month's load statistics in two passes, one per transformer and one per line, and
 * writes one result row per item. execute turns the job's "datetime" millis into a date and runs
 * statisticByTm, then statisticByLine. Each pass reuses a single AaLoad, marks it with way "2"
 * (transformer) or "1" (line) and dataType "1", resets and refills it for every item, and inserts
 * it. A row holds the max and min load with their times, a total built from summary averages,
 * three private/public load figures, and percent changes against the same month last year and
 * against the previous month, both read back through selectMy.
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
public class Process025Impl implements IProcess {
    private static final Logger logger = LoggerFactory.getLogger(Process025Impl.class);
    @Autowired
    SqlSessionTemplate template;
    @Autowired
    AmDeviceMapper amDeviceMapper;
    @Autowired
    AaLoadDetailMapper aaLoadDetailMapper;
    /**
     * Clears old transformer rows, reads earlier months' stored totals and inserts every result
     * row.
     */
    @Autowired
    AaLoadMapper aaLoadMapper;
    @Autowired
    SysBranchImpl sysBranchImpl;
    /**
     * Supplies the transformer list that drives the transformer pass.
     */
    @Autowired
    AmTmImpl amTmImpl;
    /**
     * Supplies the line list that drives the line pass.
     */
    @Autowired
    AmLineImpl amLineImpl;


    /**
     * Builds the monthly load statistics per transformer and per line.
     *
     * @param jobj job parameters, "datetime" holds the month as epoch millis
     * @throws Exception
     */
    @Override
    public void execute(JSONObject jobj) throws Exception {
        // If "datetime" is missing or unreadable, the exception leaves execute before either pass
        // runs.
        final Date startDate = new Date(jobj.getLong("datetime"));
        final String month = DateUtil.dateToString(startDate, "yyyy-MM");
        logger.info("Process025-start-" + month);
        // Each pass catches its own exceptions, so a failed transformer pass still lets the line
        // pass run.
        statisticByTm(startDate);
        statisticByLine(startDate);
    }

    /**
     * Returns without inserting anything when selectTmStat gives null. Any exception outside the
     * per-item block is logged and ends the pass.
     */
    private void statisticByTm(Date startDate) {
        try {
            final String month = DateUtil.dateToString(startDate, "yyyy-MM");
            // way, dataType and nowTime are set once and kept for every insert. The delete that
            // follows runs with only these three fields set, before any id or reference is filled.
            AaLoad aaData = new AaLoad();
            aaData.setWay("2");
            aaData.setDataType("1");
            aaData.setNowTime(month);
            // aTotal sums the per-row averages and aNum counts them. Both are reset for each
            // transformer.
            double aTotal = 0, aNum = 0;
            // drop the month's earlier results before recomputing
            aaLoadMapper.deleteByOld(aaData);

            List<AaStat> tmList = amTmImpl.selectTmStat();
            if (tmList == null) return;
            for (AaStat amtm : tmList) {
                try {
                    // A fresh id is needed for every row because the same object is inserted again
                    // and again.
                    aaData.setId(CodeUtil.getAaSuccessCode());
                    aaData.setRefId(amtm.getId());
                    aaData.setRefContent(amtm.getDescription());
                    aaData.setBranchCode(amtm.getBranchCode());
                    aaData.setDeptCode(amtm.getDeptCode());
                    aaData.setMaxLoad(0d);
                    aaData.setMinLoad(0d);
                    // Null times mark max and min as not yet set, so the first non-null reading is
                    // taken even though the 0 placeholder would otherwise beat it. For minima 5
                    // then 8, 5 is taken because the time is null, and 8 then loses because 0
                    // would never have been replaced by a positive minimum.
                    aaData.setMaxLoadTime(null);
                    aaData.setMinLoadTime(null);
                    aaData.setPriLinePriTmLoad(0d);
                    aaData.setPubLinePriTmLoad(0d);
                    aaData.setPubLinePubTmLoad(0d);
                    aaData.setTotalLoad(0d);
                    aaData.setAvgLoad(0d);
                    aaData.setYearBasis(0d);
                    aaData.setLinkRelativeRatio(0d);

                    aTotal = 0d;
                    aNum = 0d;
                    // This filter (branch, transformer id, month, timeType "1") also serves the
                    // selectPriPub call below.
                    AaLoadDetail aaLoadDetail = new AaLoadDetail();
                    aaLoadDetail.setBranchCode(amtm.getBranchCode());
                    aaLoadDetail.setTmId(amtm.getId());
                    aaLoadDetail.setNowTime(month);
                    aaLoadDetail.setTimeType("1");
                    List<AaLoad> sumList = aaLoadDetailMapper.selectSummary(aaLoadDetail);
                    // A null summary list makes this loop throw. The inner catch logs it, and the
                    // finally still inserts the zeroed row.
                    for (AaLoad sum : sumList) {
                        // A value replaces the current max when it is larger or when no max time
                        // is recorded yet. If the winning row carries a null time, the next
                        // non-null max replaces it whatever its size.
                        if (sum.getMaxLoad() != null && (aaData.getMaxLoad() < sum.getMaxLoad() ||
                                aaData.getMaxLoadTime() == null)) {
                            aaData.setMaxLoad(sum.getMaxLoad());
                            aaData.setMaxLoadTime(sum.getMaxLoadTime());
                        }
                        if (sum.getMinLoad() != null && (aaData.getMinLoad() > sum.getMinLoad() ||
                                aaData.getMinLoadTime() == null)) {
                            aaData.setMinLoad(sum.getMinLoad());
                            aaData.setMinLoadTime(sum.getMinLoadTime());
                        }
                        // Only non-null averages are summed and counted, so aNum is above zero
                        // whenever aTotal is non-zero.
                        if (sum.getAvgLoad() != null) {
                            aTotal += sum.getAvgLoad();
                            aNum++;
                        }
                    }
                    // Each of the three split values is copied only when it is non-null; otherwise
                    // the 0 set above stays.
                    AaLoad aaLoad = aaLoadDetailMapper.selectPriPub(aaLoadDetail);
                    if (aaLoad != null) {
                        if (aaLoad.getPriLinePriTmLoad() != null) {
                            aaData.setPriLinePriTmLoad(aaLoad.getPriLinePriTmLoad());
                        }
                        if (aaLoad.getPubLinePriTmLoad() != null) {
                            aaData.setPubLinePriTmLoad(aaLoad.getPubLinePriTmLoad());
                        }
                        if (aaLoad.getPubLinePubTmLoad() != null) {
                            aaData.setPubLinePubTmLoad(aaLoad.getPubLinePubTmLoad());
                        }
                    }
                    // When every average is null or the averages sum to zero, total, average and
                    // both ratios stay 0. For example, averages 10, 20 and 30 give a total of 60
                    // and an average of 20.
                    if (aTotal != 0) {
                        aaData.setTotalLoad(aTotal);
                        aaData.setAvgLoad(aTotal / aNum);
                        // year-over-year: same month of the previous year
                        AaLoad aaLoadY = new AaLoad();
                        aaLoadY.setDataType("1");
                        aaLoadY.setWay("2");
                        aaLoadY.setBranchCode(amtm.getBranchCode());
                        aaLoadY.setRefId(amtm.getId());
                        Date lastYear = DateUtil.rollYear(startDate, -1);
                        aaLoadY.setNowTime(DateUtil.dateToString(lastYear, "yyyy-MM"));
                        // The comparison row is looked up by the previous year's "yyyy-MM", the
                        // reference id and the transformer's branch.
                        aaLoadY = aaLoadMapper.selectMy(aaLoadY);
                        if (aaLoadY == null || aaLoadY.getTotalLoad() == 0 || aaLoadY.getTotalLoad() == 0) {
                            aaData.setYearBasis(0d);
                        } else {
                            // Percent change of this month's sum over last year's stored total: 60
                            // against 50 gives (60-50)/50*100 = 20.
                            aaData.setYearBasis((aTotal - aaLoadY.getTotalLoad()) / aaLoadY.getTotalLoad() * 100);
                        }
                        // month-over-month: previous month
                        AaLoad aaLoadM = new AaLoad();
                        aaLoadM.setDataType("1");
                        aaLoadM.setWay("2");
                        aaLoadM.setBranchCode(amtm.getBranchCode());
                        aaLoadM.setRefId(amtm.getId());
                        Date lastMonth = DateUtil.rollByMonth(startDate, -1);
                        aaLoadM.setNowTime(DateUtil.dateToString(lastMonth, "yyyy-MM"));
                        // The filter uses the same way, dataType, branch and reference id that
                        // this pass writes, so a row stored for the previous month can serve as
                        // the base.
                        aaLoadM = aaLoadMapper.selectMy(aaLoadM);
                        if (aaLoadM == null || aaLoadM.getTotalLoad() == 0) {
                            aaData.setLinkRelativeRatio(0d);
                        } else {
                            // A sum of 60 against a previous total of 40 gives 50. A missing base
                            // or a zero base yields 0.
                            aaData.setLinkRelativeRatio((aTotal - aaLoadM.getTotalLoad()) / aaLoadM.getTotalLoad() * 100);
                        }
                    }
                } catch (Exception e) {
                    // Logged per transformer, so one failing item does not stop the rest.
                    logger.error("", e);
                } finally {
                    // The insert runs even after an exception, so a failed item still gets a row
                    // holding whatever was set before the failure.
                    aaData.setCdate(new Date());
                    aaLoadMapper.insertSelective(aaData);
                }
            }
        } catch (Exception e) {
            logger.error("", e);
        }
    }

    /**
     * Line pass with the same shape as the transformer pass: it filters details by line id and
     * tags rows with way "1".
     */
    private void statisticByLine(Date startDate) {
        try {
            final String month = DateUtil.dateToString(startDate, "yyyy-MM");
            AaLoad aaData = new AaLoad();
            aaData.setWay("1");
            aaData.setDataType("1");
            aaData.setNowTime(month);
            // Only a running sum is kept here; no count is taken.
            double aTotal = 0;

            List<AaStat> lineList = amLineImpl.selectLineStat();
            if (lineList == null) return;
            for (AaStat amline : lineList) {
                try {
                    aaData.setId(CodeUtil.getAaSuccessCode());
                    aaData.setRefId(amline.getId());
                    aaData.setRefContent(amline.getDescription());
                    aaData.setBranchCode(amline.getBranchCode());
                    aaData.setDeptCode(amline.getDeptCode());
                    aaData.setMaxLoad(0d);
                    aaData.setMinLoad(0d);
                    aaData.setMaxLoadTime(null);
                    aaData.setMinLoadTime(null);
                    aaData.setPriLinePriTmLoad(0d);
                    aaData.setPubLinePriTmLoad(0d);
                    aaData.setPubLinePubTmLoad(0d);
                    aaData.setTotalLoad(0d);
                    aaData.setAvgLoad(0d);
                    aaData.setYearBasis(0d);
                    aaData.setLinkRelativeRatio(0d);

                    aTotal = 0d;
                    AaLoadDetail aaLoadDetail = new AaLoadDetail();
                    aaLoadDetail.setBranchCode(amline.getBranchCode());
                    // Filters on the line id where the transformer pass used the transformer id.
                    aaLoadDetail.setLineId(amline.getId());
                    aaLoadDetail.setNowTime(month);
                    aaLoadDetail.setTimeType("1");
                    List<AaLoad> sumList = aaLoadDetailMapper.selectSummary(aaLoadDetail);
                    // Same rule as for transformers: a null recorded time lets the next non-null
                    // value take over.
                    for (AaLoad sum : sumList) {
                        if (sum.getMaxLoad() != null && (aaData.getMaxLoad() < sum.getMaxLoad() ||
                                aaData.getMaxLoadTime() == null)) {
                            aaData.setMaxLoad(sum.getMaxLoad());
                            aaData.setMaxLoadTime(sum.getMaxLoadTime());
                        }
                        if (sum.getMinLoad()!= null && (aaData.getMinLoad() > sum.getMinLoad() ||
                                aaData.getMinLoadTime() == null)) {
                            aaData.setMinLoad(sum.getMinLoad());
                            aaData.setMinLoadTime(sum.getMinLoadTime());
                        }
                        if (sum.getAvgLoad() != null) {
                            aTotal += sum.getAvgLoad();
                        }
                    }
                    AaLoad aaLoad = aaLoadDetailMapper.selectPriPub(aaLoadDetail);
                    if (aaLoad != null) {
                        if (aaLoad.getPriLinePriTmLoad() != null) {
                            aaData.setPriLinePriTmLoad(aaLoad.getPriLinePriTmLoad());
                        }
                        if (aaLoad.getPubLinePriTmLoad() != null) {
                            aaData.setPubLinePriTmLoad(aaLoad.getPubLinePriTmLoad());
                        }
                        if (aaLoad.getPubLinePubTmLoad() != null) {
                            aaData.setPubLinePubTmLoad(aaLoad.getPubLinePubTmLoad());
                        }
                    }
                    // Total and both ratios are set only when the averages sum to non-zero;
                    // otherwise they stay 0.
                    if (aTotal != 0) {
                        aaData.setTotalLoad(aTotal);
                        aaData.setAvgLoad(aTotal);
                        // year-over-year: same month of the previous year
                        AaLoad aaLoadY = new AaLoad();
                        aaLoadY.setDataType("1");
                        aaLoadY.setWay("1");
                        aaLoadY.setBranchCode(amline.getBranchCode());
                        aaLoadY.setRefId(amline.getId());
                        Date lastYear = DateUtil.rollYear(startDate, -1);
                        aaLoadY.setNowTime(DateUtil.dateToString(lastYear, "yyyy-MM"));
                        // Looks up the line row written under way "1" for the same month of the
                        // previous year.
                        aaLoadY = aaLoadMapper.selectMy(aaLoadY);
                        if (aaLoadY == null || aaLoadY.getTotalLoad() == 0 || aaLoadY.getTotalLoad() == 0) {
                            aaData.setYearBasis(0d);
                        } else {
                            aaData.setYearBasis((aTotal - aaLoadY.getTotalLoad()) / aaLoadY.getTotalLoad() * 100);
                        }
                        // month-over-month: previous month
                        AaLoad aaLoadM = new AaLoad();
                        aaLoadM.setDataType("1");
                        aaLoadM.setWay("1");
                        aaLoadM.setBranchCode(amline.getBranchCode());
                        aaLoadM.setRefId(amline.getId());
                        Date lastMonth = DateUtil.rollByMonth(startDate, -1);
                        aaLoadM.setNowTime(DateUtil.dateToString(lastMonth, "yyyy-MM"));
                        // Looks up the line row for the previous month, using the same way, branch
                        // and reference id.
                        aaLoadM = aaLoadMapper.selectMy(aaLoadM);
                        if (aaLoadM == null || aaLoadM.getTotalLoad() == 0) {
                            aaData.setLinkRelativeRatio(0d);
                        } else {
                            // A sum of 60 against a previous-month total of 40 gives
                            // (60-40)/40*100 = 50.
                            aaData.setLinkRelativeRatio((aTotal - aaLoadM.getTotalLoad()) / aaLoadM.getTotalLoad() * 100);
                        }
                    }
                } catch (Exception e) {
                    logger.error("", e);
                } finally {
                    // The row is inserted whether or not the item failed, with any partial values
                    // already set.
                    aaData.setCdate(new Date());
                    aaLoadMapper.insertSelective(aaData);
                }
            }
        } catch (Exception e) {
            // Reached when selectLineStat or the loop setup throws. The error is logged and
            // execute completes normally.
            logger.error("", e);
        }
    }
}
