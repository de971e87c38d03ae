/*
 * Scores every device against every suspicion rule for the job's month and stores the positive
 * scores. The month's detail rows are deleted first, and the rules and the branch/customer device
 * list are loaded once. The devices from AmDeviceMapper.selectAll are then streamed through a
 * MyBatis ResultHandler, so each device is handled as its row arrives. For each device, each rule
 * is sent by its source code to one scorer, which returns either 0 or the rule's factor. A
 * positive score is written as an AaStealDetail row: it is inserted when no row is found, and
 * written over an existing row only while that row's status is "0".
 */
package com.syviren.dal.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syviren.dal.dao.AaStealDetailMapper;
import com.syviren.dal.dao.AaStealRuleMapper;
import com.syviren.dal.dao.AmrReadMapper;
import com.syviren.dal.dao.VeeTaskDataMapper;
import com.syviren.dal.dto.AmDeviceChangeDto;
import com.syviren.dal.dto.AmrEventDto;
import com.syviren.dal.dto.AmrReadDto;
import com.syviren.dal.dto.VeeTaskDataDto;
import com.syviren.dal.service.IProcess;
import com.syviren.dao.AmDeviceMapper;
import com.syviren.model.AaStealDetail;
import com.syviren.model.AaStealRule;
import com.syviren.model.AmDevice;
import com.syviren.model.VeeTaskData;
import com.syviren.utils.DateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.ResultContext;
import org.apache.ibatis.session.ResultHandler;
import org.mybatis.spring.SqlSessionTemplate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 疑窃
 *
 */
@Service
public class Process065Impl implements IProcess {
    private static final Logger logger = LoggerFactory.getLogger(Process065Impl.class);

    @Autowired
    AmDeviceMapper amDeviceMapper;

    @Autowired
    AaStealRuleMapper aaStealRuleMapper;

    @Autowired
    AaStealDetailMapper aaStealDetailMapper;

    @Autowired
    VeeTaskDataMapper veeTaskDataMapper;

    @Autowired
    AmrReadMapper amrReadMapper;

    @Autowired
    SqlSessionTemplate template;

    @Override
    public void execute(JSONObject jobj) throws Exception {

        Date startDate = new Date(jobj.getLong("datetime"));
        // The month is final so that the anonymous handler can capture it, along with ruleList and
        // branchCstList.
        final String month = DateUtil.dateToString(startDate, "yyyy-MM");
        logger.info("Process065-start-" + month);
        // This delete runs before the rule list is read, so it also happens when the method
        // returns early on null rules.
        aaStealDetailMapper.deleteByTime(month);

        // 获取疑窃规则
        final List<AaStealRule> ruleList = aaStealRuleMapper.selectAll();
        if (ruleList == null) {
            return;
        }

        // The list is loaded once for the whole run and is read only by the 0603 rule in
        // sourceFromDocument.
        final List<AmDevice> branchCstList = amDeviceMapper.selectByBranchCst();

        template.select("com.syviren.dao.AmDeviceMapper.selectAll", new ResultHandler<Object>() {

            @Override
            public void handleResult(ResultContext<? extends Object> resultContext) {

                AmDevice device = (AmDevice) resultContext.getResultObject();
                // 计算设备每条规则的可疑程度
                for (AaStealRule rule : ruleList) {

                    // The score resets for each rule. A source outside 1 to 5, or a scorer that
                    // throws, leaves it at 0, and nothing is written for that rule.
                    Double suspicion = 0D;
                    try {

                        if ("1".equals(rule.getSource())) { // 01. 召测数据
                            suspicion = sourceFromVee(rule, device, month);
                        } else if ("2".equals(rule.getSource())) { // 02. 事件
                            suspicion = sourceFromEvent(rule, device, month);
                        } else if ("3".equals(rule.getSource())) { // 03. 档案变更记录
                            suspicion = sourceFromDocument(rule, device, month, branchCstList);
                        } else if ("4".equals(rule.getSource())) { // 04. 事件+档案变更记录
                            suspicion = sourceFromEventAndDocument(rule, device, month);
                        } else if ("5".equals(rule.getSource())) { // 05. 读数据中组合表体与校验
                            suspicion = sourceFromReadData(rule, device, month);
                        }

                    } catch (Exception e) {
                        logger.error("", e);
                    }

                    if (suspicion > 0) {// 可疑度大于0才记录到数据库
                        AaStealDetail aaStealDetail = new AaStealDetail();
                        aaStealDetail.setDeviceId(device.getId());
                        aaStealDetail.setNowTime(month);
                        aaStealDetail.setStealId(rule.getId());
                        aaStealDetail.setRefCode(device.getRefCode());
                        // A null branch code and, below, a null meter sort are stored as "-".
                        aaStealDetail.setBranchCode(device.getBranchCode() == null ? "-" : device.getBranchCode());
                        aaStealDetail.setDeptCode(device.getOtherId());
                        aaStealDetail.setLineId(device.getLineId());
                        aaStealDetail.setTmId(device.getTmId());
                        aaStealDetail.setDeviceType(device.getType());
                        aaStealDetail.setSupplier(device.getSupplier());
                        aaStealDetail.setCstId(device.getCstId());
                        aaStealDetail.setCstName(device.getDescription());
                        aaStealDetail.setMeterSort(device.getMeterSort() == null ? "-" : device.getMeterSort());
                        aaStealDetail.setDeviceNum(device.getDeviceNum());
                        aaStealDetail.setPtct(device.getPtct());
                        aaStealDetail.setStatus("0");
                        aaStealDetail.setCdate(new Date());
                        aaStealDetail.setSuspicion(suspicion);

                        // Found rows with any status other than "0" are left untouched. The new or
                        // updated row always carries status "0" and the new score.
                        AaStealDetail detail = aaStealDetailMapper.selectByPrimaryKey(aaStealDetail);
                        if (detail == null) {
                            aaStealDetailMapper.insertSelective(aaStealDetail);
                        } else if (detail != null && "0".equals(detail.getStatus())) {
                            aaStealDetailMapper.updateByPrimaryKeySelective(aaStealDetail);
                        }
                    }
                }
            }

        });

    }

    /**
     * 根据召测数据计算可疑度
     *
     * @param rule
     * @param device
     * @param month
     * @throws Exception
     */
    private Double sourceFromVee(AaStealRule rule, AmDevice device, String month) throws Exception {
        Double suspicion = 0D;

        // Params must be "detailId,fieldName". Fewer than two comma parts throws, and the
        // handler's catch turns that into a score of 0.
        String[] arr = rule.getParams().split(",");

        VeeTaskDataDto veeTaskDataDto = new VeeTaskDataDto();
        veeTaskDataDto.setDeviceCode(device.getId());
        veeTaskDataDto.setFieldName(arr[1]);
        veeTaskDataDto.setVeeType("0");
        veeTaskDataDto.setVeeResult("1");

        // Unlike the other scorers, this one searches the month after the job month. For job month
        // M, the window runs from the first of M+1 at 00:00:00 to its last day at 23:59:59.
        Date nextMonth = DateUtil.rollByMonth(DateUtil.stringToDate(month, "yyyy-MM"),1);
        month = DateUtil.dateToString(nextMonth,"yyyy-MM");
        String lastDayOfMonth = DateUtil.getLastDayOfMonth(month);
        veeTaskDataDto.setStartTime(DateUtil.stringToDate(month + "-01 00:00:00", "yyyy-MM-dd HH:mm:ss"));
        veeTaskDataDto.setEndTime(DateUtil.stringToDate(lastDayOfMonth + " 23:59:59", "yyyy-MM-dd HH:mm:ss"));
        veeTaskDataDto.setVeeResultDetails(arr[0]);
        List<VeeTaskData> veeTaskDataList = veeTaskDataMapper.selectDetailByRule(veeTaskDataDto);
        if (veeTaskDataList != null) {
            for (VeeTaskData veeTaskData : veeTaskDataList) {
                // The details are parsed as a JSON array of objects with "id" and "result". A
                // record matches when an entry has id equal to arr[0] and result 1.
                JSONArray detailJSONArray = JSONArray.parseArray(veeTaskData.getVeeResultDetails());
                if (detailJSONArray != null) {
                    boolean notFound = true;// 退出无用循环
                    // notFound ends the scan of one record at its first match. Any matching record sets
                    // the suspicion to the rule factor.
                    for (int i = 0; i < detailJSONArray.size() && notFound; i++) {
                        JSONObject detailObject = detailJSONArray.getJSONObject(i);
                        // id匹配并且result为1
                        if (detailObject.getString("id").equals(arr[0]) && 1 == detailObject.getIntValue("result")) {
                            suspicion = rule.getFactor();
                            notFound = false;
                        }
                    }
                }
            }
        }

        return suspicion;

    }

    /**
     * 根据事件计算可疑度
     *
     * @param rule
     * @param device
     * @param month
     * @throws Exception
     */
    private Double sourceFromEvent(AaStealRule rule, AmDevice device, String month) throws Exception {
        Double suspicion = 0D;

        // Params are pipe-separated event type numbers, for example "3|7|12" becomes [3, 7, 12]. A
        // non-numeric part throws NumberFormatException, which the handler's catch turns into 0.
        String[] typeArr = rule.getParams().split("\\|");

        List<Integer> typeList = new ArrayList<Integer>();
        for (int i = 0; i < typeArr.length; i++) {
            typeList.add(Integer.valueOf(typeArr[i]));
        }

        AmrEventDto amrEventDto = new AmrEventDto();
        amrEventDto.setDevicecode(device.getId());
        amrEventDto.setList(typeList);

        // The window is the job month itself, from its first day at 00:00:00 to its last day at
        // 23:59:59.
        String lastDayOfMonth = DateUtil.getLastDayOfMonth(month);
        amrEventDto.setStartTime(DateUtil.stringToDate(month + "-01 00:00:00", "yyyy-MM-dd HH:mm:ss"));
        amrEventDto.setEndTime(DateUtil.stringToDate(lastDayOfMonth + " 23:59:59", "yyyy-MM-dd HH:mm:ss"));
        Integer count = aaStealDetailMapper.selectCountByEventSource(amrEventDto);

        if (count > 0) {
            suspicion = rule.getFactor();
        }
        return suspicion;

    }

    /**
     * 根据档案变更记录计算可疑度
     * 
     * @param rule
     * @param device
     * @param month 发现问题时间
     * @param branchCstList 供电单位与用户名一致的档案集合
     * @throws Exception
     */
    private Double sourceFromDocument(AaStealRule rule, AmDevice device, String month, List<AmDevice> branchCstList)
        throws Exception {
        Double suspicion = 0D;

        String lastDayOfMonth = DateUtil.getLastDayOfMonth(month);
        // The rule id, not params, picks the check here, and any id other than the three below
        // returns 0. For 0601, the device scores when it registered before the end of the month
        // and its status is not "0".
        if ("0601".equals(rule.getId())) { // 过期档案
            Date lastRegTime = DateUtil.stringToDate(lastDayOfMonth + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
            if (device.getRegDate().before(lastRegTime) && !"0".equals(device.getStatus())) {
                suspicion = rule.getFactor();
            }
        } else if ("0602".equals(rule.getId())) { // 频繁换表档案
            AmDeviceChangeDto amDeviceChangeDto = new AmDeviceChangeDto();
            // Old and new device numbers are both set to this device's number, so the count covers
            // change records in the month on either side of the change, with model "0".
            amDeviceChangeDto.setOldDevicenum(device.getDeviceNum());
            amDeviceChangeDto.setNewDevicenum(device.getDeviceNum());
            amDeviceChangeDto.setModel("0");
            amDeviceChangeDto.setStartTime(DateUtil.stringToDate(month + "-01 00:00:00", "yyyy-MM-dd HH:mm:ss"));
            amDeviceChangeDto.setEndTime(DateUtil.stringToDate(lastDayOfMonth + " 23:59:59", "yyyy-MM-dd HH:mm:ss"));
            Integer count = aaStealDetailMapper.selectCountByDeviceChange(amDeviceChangeDto);
            if (count > 0) {
                suspicion = rule.getFactor();
            }
        } else if ("0603".equals(rule.getId())) { // 供电单位与用户名一致的档案
            String branchCode = device.getBranchCode();
            String name = device.getDescription();
            // The scan stops at the first device with the same branch code and description. A
            // device with a null branch code or name never scores.
            for (AmDevice amDevice : branchCstList) {
                if (branchCode != null && branchCode.equals(amDevice.getBranchCode()) && name != null && name.equals(amDevice.getDescription())) {
                    suspicion = rule.getFactor();
                    break;
                }
            }
        }

        return suspicion;

    }

    /**
     * 根据事件+档案变更记录计算可疑度
     *
     * @param rule
     * @param device
     * @param month
     * @throws Exception
     */
    private Double sourceFromEventAndDocument(AaStealRule rule, AmDevice device, String month) throws Exception {
        Double suspicion = 0D;

        // Only rule 0405 is scored, and only for devices whose measurement mode is "0". It reuses
        // sourceFromEvent, so the rule's params must be pipe-separated event types.
        if ("0405".equals(rule.getId())) {
            String measMode=device.getMeasMode();
            if (measMode!=null&&"0".equals(measMode)) {
             suspicion=sourceFromEvent(rule, device, month);     
            }
        }

        return suspicion;

    }

    /**
     * 根据读数据 组合表体与校验计算可疑度
     * 
     * @param rule
     * @param device
     * @param month
     * @throws Exception
     */
    private Double sourceFromReadData(AaStealRule rule, AmDevice device, final String month) throws Exception {
        Double suspicion = 0D;

        // Params must be "compare,field1|field2|...". The first part is passed as the compare
        // value, and the pipe-split second part becomes the field list.
        String[] paramArr = rule.getParams().split(",");

        String[] fieldArr = paramArr[1].split("\\|");

        List<String> fieldList = Arrays.asList(fieldArr);

        AmrReadDto amrReadDto = new AmrReadDto();
        amrReadDto.setDeviceCode(device.getId());
        amrReadDto.setList(fieldList);
        amrReadDto.setCompare(paramArr[0]);
        String lastDayOfMonth = DateUtil.getLastDayOfMonth(month);
        amrReadDto.setStartTime(DateUtil.stringToDate(month + "-01 00:00:00", "yyyy-MM-dd HH:mm:ss"));
        amrReadDto.setFinishTime(DateUtil.stringToDate(lastDayOfMonth + " 23:59:59", "yyyy-MM-dd HH:mm:ss"));
        // Any positive count over the job month gives the rule's full factor, because the score is
        // not scaled by the count.
        Integer count = amrReadMapper.selectCountByPowerFactor(amrReadDto);

        if (count > 0) {
            suspicion = rule.getFactor();
        }

        return suspicion;

    }

}
