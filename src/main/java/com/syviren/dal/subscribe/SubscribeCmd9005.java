/*
 * Handles the 9005 message by calling AmrServiceTypeImpl.update through the amServiceTypeImpl
 * field; the message body is only logged, never read, so every 9005 message triggers the same
 * update.
 */
package com.syviren.dal.subscribe;

import com.alibaba.fastjson.JSONObject;
import com.syviren.build.rocketmq.IMessageProcessorCmd;
import com.syviren.dal.manage.AmrServiceTypeImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SubscribeCmd9005 implements IMessageProcessorCmd {

    private final Logger logger = LoggerFactory.getLogger(SubscribeCmd9005.class);

    @Autowired
    AmrServiceTypeImpl amServiceTypeImpl;

    @Override
    public String process(JSONObject msgBody) {
        logger.info("dal received 9005 success:" + msgBody.toString());
        // Exceptions from update are not caught here, so they leave process and the final log line
        // is skipped.
        amServiceTypeImpl.update();
        logger.info("dal process 9005 success:" + msgBody.toString());
        return "0";
    }
}
