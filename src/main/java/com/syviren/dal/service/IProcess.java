/*
 * Contract for tasks that take a JSON object and may throw.
 */
package com.syviren.dal.service;

import com.alibaba.fastjson.JSONObject;

public interface IProcess {
    // 任务执行入口
    void execute(JSONObject object) throws Exception;
}
