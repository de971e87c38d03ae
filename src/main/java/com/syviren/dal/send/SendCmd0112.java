/*
 * Builds "$0112" JSON messages and publishes them through the RocketMQ producer on topic "ws_node"
 * with tag "inhe-ami-vee". Each send wraps a content object in an envelope carrying the
 * application name as source, a millisecond timestamp and an MD5 sign of the envelope text, then
 * hands it to ProducerNode. The two send overloads differ in their content fields, their number
 * precision, and whether sort and type are set. Failures inside the send step are logged rather
 * than thrown.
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
public class SendCmd0112 {
    private static final Logger logger = LoggerFactory.getLogger(SendCmd0112.class);

    @Value("${spring.application.name}")
    private String source;

    @Autowired
    ProducerNode producerNode;

    public void send(String way, String refid, String type, String time, Double data, String sourceCode) {
        JSONObject content = new JSONObject();
        content.put("way", way);
        content.put("refid", refid);
        content.put("type", type);
        content.put("time", time);
        // A null reading is sent as "-"; otherwise it gets two decimals, e.g. 3.14159 becomes
        // "3.14".
        content.put("data", data == null ? "-" : String.format("%.2f", data));
        content.put("source", sourceCode);
        sendMessage(content);
    }

    /**
     * 转发数据
     *
     * @param deviceAddr 设备地址
     * @param dataType   query,sync
     * @param time       时间
     * @param data       0.0
     * @param type       data_tm，data_con，status_line
     * @param sort       由 data 是否为空决定（0-对象更新 1-实时数据 2-命令应答 3-抄表数据 4-事件数据 5-对象删除）
     */
    public void send(String deviceAddr, String dataType, String time, Double data, String sourceCode, String sort, String type, String cmd) {
        JSONObject content = new JSONObject();
        content.put("device_addr", deviceAddr);
        content.put("datatype", dataType);
        content.put("cmd", cmd);
        content.put("time", time);
        // This overload uses four decimals: 3.14159 becomes "3.1416", and null again becomes "-".
        content.put("data", data == null ? "-" : String.format("%.4f", data));
        content.put("source", sourceCode);
        try {
            JSONObject rootJson = new JSONObject();
            rootJson.put("cmd", "$0112");
            // 0 -  对象更新  1 - 实时数据  2 - 命令应答  3 - 抄表数据  4 - 事件数据   5 - 对象删除
            if (data != null) {
                // Sort comes from data alone: a reading gives "0" and a null reading gives "1".
                sort = "0";
            } else {
                sort = "1";
            }
            rootJson.put("sort", sort);

            // 对象类型 phase：相，tm：变压器，line：站线，substaion：变电站，dispatching：调度，tmzone：台区，
            //      contractpoint：接点，gis：GIS，
            rootJson.put("type", type);

            rootJson.put("source", source);
            rootJson.put("content", content);
            rootJson.put("timestamp", System.currentTimeMillis());
            // The hash is taken over the envelope text before sign is added, so it covers cmd,
            // sort, type, source, content and timestamp but not itself.
            rootJson.put("sign", DigestUtils.md5Hex(rootJson.toString()));
            // The arguments are topic, tag, a key from CodeUtil and the JSON bytes as the body.
            Message msg_obj = new Message("ws_node", "inhe-ami-vee", CodeUtil.getMqCode(), rootJson.toString().getBytes());

            SendResult result = producerNode.send(msg_obj);
            if (result.getSendStatus().equals(SendStatus.SEND_OK)) {
                logger.info("send 0112 ok. {}", msg_obj);
            }
        } catch (Exception e) {
            // Any exception, including one from the producer, ends here and the message is
            // dropped.
            logger.error("send 0112 fail.", e);
        }

    }


    /**
     * Shared path for the first overload: the same envelope as above, but without sort or type.
     */
    private void sendMessage(JSONObject content) {
        try {
            JSONObject rootJson = new JSONObject();
            rootJson.put("cmd", "$0112");
            rootJson.put("source", source);
            rootJson.put("content", content);
            rootJson.put("timestamp", System.currentTimeMillis());
            rootJson.put("sign", DigestUtils.md5Hex(rootJson.toString()));
            Message msg_obj = new Message("ws_node", "inhe-ami-vee", CodeUtil.getMqCode(), rootJson.toString().getBytes());

            SendResult result = producerNode.send(msg_obj);
            result.getSendStatus().equals(SendStatus.SEND_OK);
        } catch (Exception e) {
            logger.error("send 0112 fail.", e);
        }
    }
}
