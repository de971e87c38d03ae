/*
 * Handles the 0110 message that runs data jobs. Type "0" creates a plan row from the content, runs
 * its job and records the outcome as run number 1. Type "3" reloads a stored plan by code and runs
 * it again, recording the next run number. A job is the Spring bean implementing IProcess named
 * "process" + code + "Impl". It receives a JSON task holding the job code, the plan code, the
 * plan's data time in epoch milliseconds and its params. process catches every failure and returns
 * "0" whatever happens.
 */
package com.syviren.dal.subscribe;

import com.alibaba.fastjson.JSONObject;
import com.syviren.build.exception.InheExceptionBase;
import com.syviren.build.rocketmq.IMessageProcessorCmd;
import com.syviren.build.rocketmq.ProducerNode;
import com.syviren.build.utils.SpringUtil;
import com.syviren.dal.dao.AaTaskPlanMapper;
import com.syviren.dal.dao.AaTaskPlanRecordMapper;
import com.syviren.dal.service.IProcess;
import com.syviren.model.AaTaskPlan;
import com.syviren.model.AaTaskPlanRecord;
import com.syviren.utils.CodeUtil;
import com.syviren.utils.DateUtil;

import java.util.Date;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SubscribeCmd0110 implements IMessageProcessorCmd {

    private final static Logger logger = LoggerFactory
            .getLogger(SubscribeCmd0110.class);

    @Autowired
    ProducerNode producerNode;
    @Autowired
    AaTaskPlanMapper aaTaskPlanMapper;
    @Autowired
    AaTaskPlanRecordMapper aaTaskPlanRecordMapper;

    /**
     * Map from bean name to IProcess, null until init fills it on first use.
     */
    private Map<String, IProcess> map = null;

    public void init() {
        // Keys are Spring bean names; for a @Service with no explicit name that is the class name
        // with its first letter lowered, such as process071Impl for Process071Impl.
        map = SpringUtil.getApplicationContext().getBeansOfType(IProcess.class);
    }

    @Override
    public String process(JSONObject msgBody) {
        logger.info("dal received 0110 success:" + msgBody.toString());
        Date currDate = new Date();
        String execResult = "F";
        String execRemart = "";

        // Set only after the plan row is inserted, so a run record is written only for a plan that
        // was stored.
        Boolean savePlanResult = false;
        String planCode = "";
        AaTaskPlan aaTaskPlan;

        try {
            JSONObject content = msgBody.getJSONObject("content");
            String type = msgBody.getString("type");
            if ("0".equals(type)) {
                String code = content.getString("code");
                planCode = CodeUtil.getAaTaskPlanCode(code);

                aaTaskPlan = saveToPlan(content, planCode, currDate);
                savePlanResult = true;

                JSONObject task = new JSONObject();
                task.put("code", aaTaskPlan.getTaskCode());
                task.put("plan", aaTaskPlan.getCode());
                // Sent as epoch milliseconds, which the jobs read back from "datetime".
                task.put("datetime", aaTaskPlan.getDataTime().getTime());
                task.put("params", aaTaskPlan.getParams());

                logger.info("call process...");
                processTask(task);
                execResult = "S";
            } else if ("3".equals(type)) {
                String code = content.getString("code");
                String attach = content.getString("attach");
                reset(code, attach);
            }

        } catch (Exception e) {
            // Failures from either branch end here and are not rethrown; for type "0" the
            // exception message becomes the record's remark.
            execResult = "F";
            execRemart = e.getMessage();
            e.printStackTrace();
            logger.debug("Error:" + execRemart);
        } finally {
            // Runs after success or failure, but only once the plan row was saved; an error in
            // saveToPlan leaves neither a plan nor a record.
            if (savePlanResult) {
                saveToRecord(planCode, (short) 1, currDate, execResult, execRemart);
            }
        }

        logger.info("dal process 0110 success:" + msgBody.toString());
        return "0";
    }

    /**
     * Reruns a stored plan with the attach text added to the task. The outcome is recorded even
     * when the run fails, using one above the plan's highest run number: 1 when none exist, 3
     * after runs 1 and 2. A non-empty attach is prefixed to the remark, giving "manual;" after a
     * successful run with attach "manual". A failure is rethrown wrapped once the record is
     * written.
     */
    private boolean reset(String code, String attach) {

        AaTaskPlan aaTaskPlan = aaTaskPlanMapper.selectByPrimaryKey(code);
        if (aaTaskPlan == null) {
            throw new InheExceptionBase(-100000, "can not find the plan.");
        }

        String planCode = aaTaskPlan.getCode();
        Date currDate = new Date();
        String execResult = "F";
        String execRemart = "";

        JSONObject task = new JSONObject();
        task.put("code", aaTaskPlan.getTaskCode());
        task.put("plan", aaTaskPlan.getCode());
        task.put("datetime", aaTaskPlan.getDataTime().getTime());
        task.put("params", aaTaskPlan.getParams());
        task.put("attach", attach);
        try {
            processTask(task);
            execResult = "S";
        } catch (Exception e) {
            execResult = "F";
            execRemart = e.getMessage();
            logger.debug("Error:" + execRemart);
            throw new InheExceptionBase(-100000, "reset error:" + e.getMessage());
        } finally {
            // The plan's status becomes "2" whether the rerun succeeded or failed.
            aaTaskPlan.setStatus("2");
            aaTaskPlanMapper.updateByPrimaryKeySelective(aaTaskPlan);

            Short sn = aaTaskPlanRecordMapper.selectMaxSn(planCode);
            if (sn == null) {
                sn = 0;
            }

            if (attach != null && !"".equals(attach)) {
                execRemart = attach + ";" + execRemart;
            }

            saveToRecord(planCode, ++sn, currDate, execResult, execRemart);
        }
        return true;
    }

    private void processTask(JSONObject task) throws Exception {
        // The bean map is loaded on the first task rather than when this object is built.
        if (map == null) {
            init();
        }
        // For task code "071" this looks up process071Impl; an unknown code throws with the
        // missing key in its message.
        String implClass = "process" + task.getString("code") + "Impl";
        if (map.containsKey(implClass)) {
            IProcess proc = map.get(implClass);
            proc.execute(task);
        } else {
            throw new InheExceptionBase(-100000,
                    implClass + " has not class do it");
        }
    }

    /**
     * Builds and inserts the plan row from the message content. Content "type" picks the data
     * time: "000" is now, "001" is yesterday's date with the time dropped by formatting to
     * yyyy-MM-dd and parsing back, and "002" is the first day of last month. Any other type throws
     * before anything is inserted. A monthly job such as Process071 turns the "002" data time into
     * last month's yyyy-MM.
     */
    private AaTaskPlan saveToPlan(JSONObject task, String planCode, Date currTime) throws Exception {
        AaTaskPlan aaTaskPlan = new AaTaskPlan();
        aaTaskPlan.setCode(planCode);
        aaTaskPlan.setTaskCode(task.getString("code"));
        aaTaskPlan.setParams(task.getString("params"));
        aaTaskPlan.setExecTime(currTime);

        String type = task.getString("type");
        if ("000".equals(type)) {
            aaTaskPlan.setDataTime(new Date());
        } else if ("001".equals(type)) {
            String lastDay = DateUtil.dateToString(DateUtil.rollByDay(new Date(), -1), "yyyy-MM-dd");
            aaTaskPlan.setDataTime(DateUtil.stringToDate(lastDay, "yyyy-MM-dd"));
        } else if ("002".equals(type)) {
            String lastMonth = DateUtil.dateToString(DateUtil.rollByMonth(new Date(), -1), "yyyy-MM") + "-01";
            aaTaskPlan.setDataTime(DateUtil.stringToDate(lastMonth, "yyyy-MM-dd"));
        } else {
            throw new InheExceptionBase(-100000, "Invalid type[" + type + "]");
        }

        aaTaskPlan.setStatus("2");
        aaTaskPlan.setCoperator(task.getString("coperator"));
        aaTaskPlan.setCdate(currTime);

        aaTaskPlanMapper.insertSelective(aaTaskPlan);
        return aaTaskPlan;
    }

    /**
     * Writes one run record keyed by plan code and run number. The start is the time passed in and
     * the end is taken now, so the span covers the job run.
     */
    private void saveToRecord(String id, Short sn, Date startDate, String result, String remart) {
        AaTaskPlanRecord aaTaskPlanRecord = new AaTaskPlanRecord();
        aaTaskPlanRecord.setId(id);
        aaTaskPlanRecord.setSn(sn);
        aaTaskPlanRecord.setStartTime(startDate);
        aaTaskPlanRecord.setEndTime(new Date());
        aaTaskPlanRecord.setResult(result);
        aaTaskPlanRecord.setRemart(remart);

        aaTaskPlanRecordMapper.insertSelective(aaTaskPlanRecord);
    }
}
