/*
 * Handles a 9006 message by logging its JSON body, running the supplier component's argument-free
 * update, then logging again; the body only appears in logs.
 */
package com.syviren.dal.subscribe;

import com.alibaba.fastjson.JSONObject;
import com.syviren.build.rocketmq.IMessageProcessorCmd;
import com.syviren.dal.manage.SupplierImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 更新供货商表
 */
@Service
public class SubscribeCmd9006 implements IMessageProcessorCmd {

    private final Logger logger = LoggerFactory.getLogger(SubscribeCmd9006.class);

    @Autowired
    SupplierImpl supplierImpl;

    @Override
    public String process(JSONObject msgBody) {
        logger.info("dal received 9006 success:" + msgBody.toString());
        // An exception here propagates, skipping the second log and the return.
        supplierImpl.update();
        logger.info("dal process 9006 success:" + msgBody.toString());
        // The same string "0" is returned for every body.
        return "0";
    }
}
