package com.syviren.build.rocketmq;

import com.alibaba.fastjson.JSONObject;

/**
 * Handler of one message command. The bean named "subscribeCmd" + the digits of the command
 * ("$9001" gives subscribeCmd9001) receives the whole message envelope.
 */
public interface IMessageProcessorCmd {

    String process(JSONObject msgBody);
}
