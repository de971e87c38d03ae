/*
 * Publishes "$0901" messages. dev, type and data go into a content object, which is wrapped with
 * the application name, a millisecond timestamp and an MD5 sign, then sent on topic "ws_node" with
 * tag "inhe-ami-msg".
 */
package com.syviren.dal.send;

import com.alibaba.fastjson.JSONObject;
import com.syviren.build.rocketmq.ProducerNode;
import com.syviren.utils.CodeUtil;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.rocketmq.client.producer.SendResult;
import org.apache.rocketmq.client.producer.SendStatus;
import org.apache.rocketmq.common.message.Message;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class SendCmd0901 {
    private static final Logger logger = LoggerFactory.getLogger(SendCmd0901.class);

    @Value("${spring.application.name}")
    private String name;

    @Autowired
    ProducerNode producerNode;

    public void send(String dev, String type, String data) {

        try {
            JSONObject _0901 = new JSONObject();
            _0901.put("cmd", "$0901");
            _0901.put("source", name);
            JSONObject content = new JSONObject();
            content.put("dev", dev);
            content.put("type", type);
            content.put("data", data);
            _0901.put("content", content);
            _0901.put("timestamp", System.currentTimeMillis());
            // The sign is computed before the sign key exists, so the hash covers every other
            // envelope field.
            _0901.put("sign", DigestUtils.md5Hex(_0901.toString()));
            // getMqCode() supplies the message key, and the JSON text becomes the body.
            Message msg_obj = new Message("ws_node", "inhe-ami-msg", CodeUtil.getMqCode(), _0901.toString().getBytes());
            SendResult result = producerNode.send(msg_obj);
            if (result.getSendStatus().equals(SendStatus.SEND_OK)) {

            }
        } catch (Exception e) {
            // Errors are logged and swallowed, so send() returns normally either way.
            logger.error("send 0901 fail.", e);
        }
    }
}
