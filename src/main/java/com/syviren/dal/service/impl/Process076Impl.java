/*
 * Rebuilds one day's topology statistics from three queries each for new, stable and leaving
 * items. execute turns the job's "datetime" into a yyyy-MM-dd day. statistic deletes that day's
 * rows in both tables and builds a DTO holding the day's bounds and the previous day's bounds. It
 * then runs the summary queries and the device queries against that DTO. Summary rows sharing a
 * conId are merged into one row before insertion, while device rows are inserted as returned.
 * Every step runs inside one try block, so the first failure stops the rest.
 */
package com.syviren.dal.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.syviren.dal.dao.AaTopologyDeviceMapper;
import com.syviren.dal.dao.AaTopologyMapper;
import com.syviren.dal.dto.AmrDeviceNodeHistoryDto;
import com.syviren.dal.service.IProcess;
import com.syviren.model.AaTopology;
import com.syviren.model.AaTopologyDevice;
import com.syviren.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 拓扑分析数据统计
 *
 */
@Service
public class Process076Impl implements IProcess {

    private final static Logger logger = LoggerFactory
            .getLogger(Process076Impl.class);

    @Autowired
    AaTopologyMapper aaTopologyMapper;

    @Autowired
    AaTopologyDeviceMapper aaTopologyDeviceMapper;

    @Override
    public void execute(JSONObject jobj) throws Exception {
        Date startDate = new Date(jobj.getLong("datetime"));
        String day = DateUtil.dateToString(startDate, "yyyy-MM-dd");
        logger.info("Process076-start-" + day);
        statistic(day);
    }

    private void statistic(String day) throws Exception{
        try{
            // Both tables are cleared for the day before anything is read, so rerunning the same
            // day replaces its rows instead of adding to them.
            aaTopologyMapper.deleteOld(day);
            aaTopologyDeviceMapper.deleteOld(day);

            Date startTime1=DateUtil.stringToDate(day + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
            Date endTime1=DateUtil.stringToDate(day + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
            // The second window is the same clock range one day earlier, so each query receives
            // both the current day and the day before through the DTO.
            Date startTime2=DateUtil.rollByDay(startTime1, -1);
            Date endTime2=DateUtil.rollByDay(endTime1, -1);

            AmrDeviceNodeHistoryDto amrDeviceNodeHistoryDto=new AmrDeviceNodeHistoryDto();
            amrDeviceNodeHistoryDto.setcDate(new Date());
            amrDeviceNodeHistoryDto.setNowTime(day);

            amrDeviceNodeHistoryDto.setStartTime1(startTime1);
            amrDeviceNodeHistoryDto.setEndTime1(endTime1);
            amrDeviceNodeHistoryDto.setStartTime2(startTime2);
            amrDeviceNodeHistoryDto.setEndTime2(endTime2);

            List<AaTopology> newList=aaTopologyMapper.selectNewByDay(amrDeviceNodeHistoryDto);
            List<AaTopology> stableList=aaTopologyMapper.selectStableByDay(amrDeviceNodeHistoryDto);
            List<AaTopology> leavingList=aaTopologyMapper.selectLeavingByDay(amrDeviceNodeHistoryDto);

            // Rows are concatenated in the order new, stable, leaving; for a repeated conId the
            // row kept is the last one met, carrying its own non-count fields.
            List<AaTopology> totalList = new ArrayList<>();
            totalList.addAll(newList);
            totalList.addAll(stableList);
            totalList.addAll(leavingList);

            Map<String,AaTopology> totalMap=new HashMap<>();
            for(AaTopology aaTopology :totalList){

                String conId=aaTopology.getConId();
                // A repeated conId has its counts added to those of the stored row, and the later
                // row replaces it. For example, a new row with counts 3, 0, 0 and a stable row
                // with 0, 5, 0 become one row with new 3, stable 5, leaving 0 and total 8; total
                // is new plus stable only, so leaving never adds to it.
                if(totalMap.containsKey(conId)){
                    AaTopology existAaTopology=totalMap.get(conId);

                    aaTopology.setNewCount(existAaTopology.getNewCount()+aaTopology.getNewCount());
                    aaTopology.setStableCount(existAaTopology.getStableCount()+aaTopology.getStableCount());
                    aaTopology.setLeavingCount(existAaTopology.getLeavingCount()+aaTopology.getLeavingCount());
                    aaTopology.setTotleCount(aaTopology.getNewCount()+aaTopology.getStableCount());
                }

                totalMap.put(conId, aaTopology);

            }


            for (Map.Entry<String,AaTopology> entry : totalMap.entrySet()) {
                AaTopology aaTopology=entry.getValue();
                // A conId seen only once keeps the total the query gave; a null total is stored as
                // 0.
                if(aaTopology.getTotleCount()==null){
                    aaTopology.setTotleCount(0);
                }

                // HashMap iteration order is unspecified, so summary rows are not inserted in
                // query order.
                aaTopologyMapper.insertSelective(aaTopology);
            }


            List<AaTopologyDevice> newDeviceList=aaTopologyDeviceMapper.selectNewDeviceByDay(amrDeviceNodeHistoryDto);
            List<AaTopologyDevice> stableDeviceList=aaTopologyDeviceMapper.selectStableDeviceByDay(amrDeviceNodeHistoryDto);
            List<AaTopologyDevice> leavingDeviceList=aaTopologyDeviceMapper.selectLeavingDeviceByDay(amrDeviceNodeHistoryDto);

            List<AaTopologyDevice> totalDeviceList = new ArrayList<>();
            totalDeviceList.addAll(newDeviceList);
            totalDeviceList.addAll(stableDeviceList);
            totalDeviceList.addAll(leavingDeviceList);

            // Device rows are not merged: an item returned by more than one query is inserted once
            // for each list.
            for(AaTopologyDevice aaTopologyDevice : totalDeviceList){
                aaTopologyDeviceMapper.insertSelective(aaTopologyDevice);
            }

        }catch(Exception e){
            // Any failure stops the rest of the day and is rethrown, so the run fails. Deletes and
            // inserts already done are not undone by this method.
            logger.error("",e);
            throw e;
        }
    }

}
