/*
 * Exposes POST endpoints under /api/dal that each take a raw JSON body, parse it with fastjson and
 * pass the JSONObject to one processing bean. The process0110 and process0112 endpoints return the
 * subscriber's string unchanged. The process066, process024 and process039 endpoints reply
 * "success" unless execute throws. In that case they reply with the exception message and print
 * the stack trace.
 */
package com.syviren.dal.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syviren.dal.service.impl.Process024Impl;
import com.syviren.dal.service.impl.Process039Impl;
import com.syviren.dal.service.impl.Process066Impl;
import com.syviren.dal.subscribe.SubscribeCmd0110;
import com.syviren.dal.subscribe.SubscribeCmd0112;

import org.apache.ibatis.annotations.Mapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 计算任务控制器
 * 消息提交接口
 */
@Mapper
@RestController
@RequestMapping(value = "/api/dal")
public class PutTaskController {

    /**
     * Spring injects these beans, and each one serves exactly one endpoint below.
     */
    @Autowired
    SubscribeCmd0110 subscribeCmd0110;
    @Autowired
    SubscribeCmd0112 subscribeCmd0112;
    @Autowired
    Process066Impl process066impl;
    @Autowired
    Process024Impl process024impl;
    @Autowired
    Process039Impl process039impl;

    @PostMapping("/process0110")
    public String process0110(@RequestBody String jsonData) {
        // Parsing happens before any error handling, so a body fastjson cannot parse throws out of
        // the handler and Spring produces the error response.
        JSONObject root = JSON.parseObject(jsonData);
        // Under @RestController the returned string is written directly as the response body.
        return subscribeCmd0110.process(root);
    }

    @PostMapping("/process0112")
    public String process0112(@RequestBody String jsonData) {
        JSONObject root = JSON.parseObject(jsonData);
        return subscribeCmd0112.process(root);
    }

    @PostMapping("/process066")
    public String process066(@RequestBody String jsonData) {
        // Stays as the reply only when execute completes without throwing.
        String result = "success";
        // Parsing sits outside the try block, so invalid JSON is not turned into a message reply
        // the way a failing execute is.
        JSONObject root = JSON.parseObject(jsonData);
        try {
            process066impl.execute(root);
        } catch (Exception e) {
            // getMessage can be null for exceptions created without a message, and the reply is
            // then null rather than text.
            result = e.getMessage();
            // The trace goes to standard error, not to a logger.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Follows the same pattern as process066, with parsing outside the try and the exception
     * message replacing "success" on failure.
     */
    @PostMapping("/process024")
    public String process024(@RequestBody String jsonData) {
        String result = "success";
        JSONObject root = JSON.parseObject(jsonData);
        try {
            process024impl.execute(root);
        } catch (Exception e) {
            result = e.getMessage();
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Follows the same pattern as process066, but delegates to process039impl.
     */
    @PostMapping("/process039")
    public String process039(@RequestBody String jsonData) {
        String result = "success";
        JSONObject root = JSON.parseObject(jsonData);
        try {
            process039impl.execute(root);
        } catch (Exception e) {
            result = e.getMessage();
            e.printStackTrace();
        }
        return result;
    }

}
