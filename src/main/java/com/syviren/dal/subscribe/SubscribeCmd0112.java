/*
 * Handles the 0112 message by passing the whole message body to ProcessVeeResultImpl.execute. Any
 * exception is logged and swallowed, so process returns "0" whether or not the update succeeded.
 */
package com.syviren.dal.subscribe;

import com.alibaba.fastjson.JSONObject;
import com.syviren.build.rocketmq.IMessageProcessorCmd;
import com.syviren.dal.service.impl.ProcessVeeResultImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SubscribeCmd0112 implements IMessageProcessorCmd {

	private final Logger logger = LoggerFactory.getLogger(SubscribeCmd0112.class);
	
	@Autowired ProcessVeeResultImpl processVeeResult;
	
	public String process(JSONObject msgBody) {
		logger.info("dal received 0112 success:" + msgBody.toString());
		
		String result = "0";
		try{
			// The body is passed unchanged; which fields are needed is decided by execute.
			processVeeResult.execute(msgBody);
		}catch(Exception e){
			logger.error("dal update vee result failed.", e);
			e.printStackTrace();
		}
		
		logger.info("dal process 0112 success:" + msgBody.toString());
		return result;
	}

}
