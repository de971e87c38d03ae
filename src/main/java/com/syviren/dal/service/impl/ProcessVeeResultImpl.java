package com.syviren.dal.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.syviren.dal.dao.VeeTaskDataMapper;
import com.syviren.dal.service.IProcess;
import com.syviren.model.VeeTaskData;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 保存VEE校验结果: the content of a $0112 message from the VEE module becomes one vee_task_data
 * row, which job 065 reads.
 */
@Service
public class ProcessVeeResultImpl implements IProcess {

    @Autowired
    VeeTaskDataMapper veeTaskDataMapper;

    @Override
    public void execute(JSONObject msgBody) throws Exception {
        // Binds by property name; a JSON array in veeResultDetails is kept as its JSON text. A row
        // without device code or field name is refused by the table's NOT NULL columns.
        VeeTaskData row = msgBody.getJSONObject("content").toJavaObject(VeeTaskData.class);
        veeTaskDataMapper.insertSelective(row);
    }
}
