/*
 * Handles the 9004 message by calling AmTmImpl.update; the message body is only logged, never
 * read, so every 9004 message triggers the same update.
 */
package com.syviren.dal.subscribe;

import com.alibaba.fastjson.JSONObject;
import com.syviren.build.rocketmq.IMessageProcessorCmd;
import com.syviren.dal.manage.AmTmImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SubscribeCmd9004 implements IMessageProcessorCmd {

    private final Logger logger = LoggerFactory.getLogger(SubscribeCmd9004.class);

    @Autowired
    AmTmImpl amTmImpl;

    @Override
    public String process(JSONObject msgBody) {
        logger.info("dal received 9004 success:" + msgBody.toString());
        // Exceptions from update are not caught here, so they leave process and the final log line
        // is skipped.
        amTmImpl.update();
        logger.info("dal process 9004 success:" + msgBody.toString());
        return "0";
    }
}
