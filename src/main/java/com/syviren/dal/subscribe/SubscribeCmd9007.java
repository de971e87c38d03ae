/*
 * Handles a 9007 message by logging its JSON body, running the AmCon component's argument-free
 * update, then logging again; the body only appears in logs.
 */
package com.syviren.dal.subscribe;

import com.alibaba.fastjson.JSONObject;
import com.syviren.build.rocketmq.IMessageProcessorCmd;
import com.syviren.dal.manage.AmConImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 更新AmCon数据
 */
@Service
public class SubscribeCmd9007 implements IMessageProcessorCmd {

    private final Logger logger = LoggerFactory.getLogger(SubscribeCmd9007.class);

    @Autowired
    AmConImpl amConImpl;

    @Override
    public String process(JSONObject msgBody) {
        logger.info("dal received 9007 success:" + msgBody.toString());
        // An exception here propagates, skipping the second log and the return.
        amConImpl.update();
        logger.info("dal process 9007 success:" + msgBody.toString());
        // The same string "0" is returned for every body.
        return "0";
    }
}
