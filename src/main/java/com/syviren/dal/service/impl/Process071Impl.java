/*
 * Rebuilds one month's flux statistics. execute turns the job's epoch-millisecond "datetime" into
 * a yyyy-MM month. The detail table and the per-branch table are then each cleared for that month
 * and refilled. Detail rows come from a single mapper insert, while branch rows are built here:
 * each leaf branch gets one row per device type, filled from the mapper's per-branch,
 * per-device-type aggregates when a match exists and with zeros otherwise. Detail rows are rebuilt
 * before branch rows, and both steps delete before inserting, so rerunning a month replaces its
 * rows.
 */
package com.syviren.dal.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.syviren.dal.dao.AaFluxDetailMapper;
import com.syviren.dal.dao.AaFluxMapper;
import com.syviren.dal.manage.SysBranchImpl;
import com.syviren.dal.service.IProcess;
import com.syviren.dao.SysDictionaryMapper;
import com.syviren.model.AaFlux;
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

@Service
public class Process071Impl implements IProcess {

    private final static Logger logger = LoggerFactory
            .getLogger(Process071Impl.class);

    @Autowired
    SysBranchImpl sysBranchImpl;
    @Autowired
    SysDictionaryMapper sysDictionaryMapper;
    @Autowired
    AaFluxMapper aaFluxMapper;
    @Autowired
    AaFluxDetailMapper aaFluxDetailMapper;

    @Override
    public void execute(JSONObject jobj) throws Exception {

        // Only the year and month of this instant are kept, so any instant within a month selects
        // that whole month.
        Date startDate = new Date(jobj.getLong("datetime"));

        String nowtime = DateUtil.dateToString(startDate, "yyyy-MM");

        logger.info("Process071-start-" + nowtime);

        ByInsert(nowtime);

    }

    /**
     * Errors are logged here and rethrown, so the run fails. The returned text is not read by
     * execute.
     */
    private String ByInsert(String nowtime) {

        String result = "success";
        try {
            // Detail rows are rebuilt first; if that step throws, the branch step is never reached
            // and the month's branch rows stay as they were.
            statisticByDevice(nowtime);
            statisticByBranch(nowtime);
        } catch (Exception e) {
            result = e.getMessage();
            logger.error("", e);
            throw e;
        }

        return result;
    }

    private void statisticByDevice(String month) {
        // Deleting before inserting keeps reruns from duplicating the month's detail rows; the
        // rows themselves are derived by the mapper's query, not here.
        aaFluxDetailMapper.deleteByMonth(month);
        aaFluxDetailMapper.insertAllMeterByMonth(month);
    }


    private void statisticByBranch(String month){
        // Branch rows are removed before any lookup, so if a later step throws, or no leaf
        // branches are returned, the month is left with no branch rows.
        aaFluxMapper.deleteByMonth(month);

        Integer num=0;
        Date sDate=null;
        Date eDate=null;

        try{
            // The default period runs from the first of the month at 00:00:00 to its last day at
            // 23:59:59, so a 30-day month ends on day 30 at 23:59:59. These bounds are only kept
            // for combinations with no aggregate row.
            String lastDate=DateUtil.getLastDayOfMonth(month);
            sDate=DateUtil.stringToDate(month+ "-01 00:00:00", "yyyy-MM-dd HH:mm:ss");
            eDate=DateUtil.stringToDate(lastDate+ " 23:59:59", "yyyy-MM-dd HH:mm:ss");
        }catch (Exception e){
            sDate=new Date();
            sDate=new Date();
        }

        List<SysBranch> branchList=sysBranchImpl.selectByLeafs();
        // Each device type returned here yields one row per leaf branch, so the row count is
        // leaves times types; an empty list writes no branch rows.
        List<SysDictionary> deviceType=sysDictionaryMapper.selectByTableConditon("DEVICE_TYPE","V2","1");

        // Aggregates are read once for the whole month and scanned for each branch and type below,
        // rather than queried per combination.
        List<AaFlux> fluxlist=aaFluxMapper.selectByBranchDevice(month);

        if(branchList==null){
            return;
        }

        // One record object is reused for every insert. Each pass sets every field it writes,
        // including a fresh id, so no values carry over from the previous combination.
        AaFlux record=new AaFlux();
        for(SysBranch sysBranch : branchList){
            record.setBranchCode(sysBranch.getCode());
            record.setWay("0");
            record.setRefId(sysBranch.getCode());
            record.setDataType("1");
            record.setnowTime(month);
            record.setDeptCode(sysBranch.getDeptCode());
            record.setRefContent(sysBranch.getName());
            for(SysDictionary type :deviceType){
                record.setId(CodeUtil.getEventCode());
                record.setDeviceType(type.getCode());

                // Zero counts and the month bounds are written first, so a branch and type with no
                // aggregate still gets a row.
                record.setDeviceCount(num);
                record.setStartTime(sDate);
                record.setEndTime(eDate);
                record.setTotalByte(num);
                record.setTotalMsg(num);
                record.setDownByte(num);
                record.setDownMsg(num);
                record.setUpByte(num);
                record.setUpMsg(num);
                record.setDurationMin(num);
                record.setCdate(new Date());

                // The first aggregate whose branch code and device type both match replaces the
                // defaults, including start and end times; the break means later matches are
                // ignored.
                for(AaFlux branch :fluxlist){
                    if(branch.getBranchCode().equals(sysBranch.getCode())
                            && branch.getDeviceType().equals(type.getCode())){
                        record.setDeviceCount(branch.getDeviceCount());
                        record.setStartTime(branch.getStartTime());
                        record.setEndTime(branch.getEndTime());

                        record.setTotalByte(branch.getTotalByte());
                        record.setTotalMsg(branch.getTotalMsg());
                        record.setDownByte(branch.getDownByte());
                        record.setDownMsg(branch.getDownMsg());
                        record.setUpByte(branch.getUpByte());
                        record.setUpMsg(branch.getUpMsg());
                        record.setDurationMin(branch.getDurationMin());
                        break;
                    }
                }

                // One row is inserted per branch and device type, whether or not an aggregate
                // matched.
                aaFluxMapper.insertSelective(record);
            }

        }
    }
}
