/*
 * Starts a RocketMQ push consumer from the settings once Spring reports the application ready,
 * decodes each delivered body as UTF-8 JSON and routes it by its "cmd" field to a handler bean
 * from the injected map, logging the handler's answer. start sets the consumer field and shutdown
 * reads it, so shutdown can run without start having run and must cope with null. Failures are
 * logged inside dispatch and never reach the listener.
 */
package com.syviren.build.rocketmq;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.annotation.PreDestroy;

import org.apache.rocketmq.client.consumer.DefaultMQPushConsumer;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyStatus;
import org.apache.rocketmq.client.consumer.listener.MessageListenerConcurrently;
import org.apache.rocketmq.client.exception.MQClientException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Component;

/**
 * Receives this module's messages (topic and tag from the settings) once the application is ready
 * and hands each to the IMessageProcessorCmd bean named "subscribeCmd" + the digits of its "cmd".
 * Every message is acknowledged, also when it fails: a $0110 plan run must not run twice.
 */
@Component
public class ConsumerNode {
    private static final Logger logger = LoggerFactory.getLogger(ConsumerNode.class);

    @Value("${rocketmq.namesrv-addr}")
    private String namesrvAddr;

    @Value("${rocketmq.consumer-group}")
    private String consumerGroup;

    @Value("${rocketmq.topic}")
    private String topic;

    @Value("${rocketmq.tag}")
    private String tag;

    @Value("${rocketmq.consume-timeout}")
    private long consumeTimeout;

    /**
     * Spring fills this map with every IMessageProcessorCmd bean keyed by its bean name, so the
     * name built in dispatch must match a bean name exactly.
     */
    @Autowired
    private Map<String, IMessageProcessorCmd> commands;

    private DefaultMQPushConsumer consumer;

    /**
     * Waiting for ApplicationReadyEvent rather than bean construction means every handler bean in
     * the map exists before the first message arrives.
     */
    @EventListener(ApplicationReadyEvent.class)
    public void start() throws MQClientException {
        consumer = new DefaultMQPushConsumer(consumerGroup);
        consumer.setNamesrvAddr(namesrvAddr);
        consumer.setConsumeTimeout(consumeTimeout);
        consumer.subscribe(topic, tag);
        // The concurrent listener may call dispatch from several consumer threads at once;
        // messages within one batch run in order, and the batch reports CONSUME_SUCCESS whatever
        // dispatch did.
        consumer.registerMessageListener((MessageListenerConcurrently) (msgs, context) -> {
            msgs.forEach(msg -> dispatch(new String(msg.getBody(), StandardCharsets.UTF_8)));
            return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
        });
        consumer.start();
    }

    @PreDestroy
    public void shutdown() {
        // consumer is still null if the context closes before the ready event, for example after a
        // failed startup.
        if (consumer != null) {
            consumer.shutdown();
        }
    }

    private void dispatch(String body) {
        try {
            JSONObject root = JSON.parseObject(body);
            // Only "$" characters are removed, so "$7$3" gives subscribeCmd73 and any letters
            // stay; a missing "cmd" makes getString return null and replace throw.
            String name = "subscribeCmd" + root.getString("cmd").replace("$", "");
            IMessageProcessorCmd cmd = commands.get(name);
            if (cmd == null) {
                logger.warn("no {} for message, dropped: {}", name, body);
                return;
            }
            logger.info("{} answered {}", name, cmd.process(root));
        } catch (Exception e) {
            // Any Exception from parsing, naming or the handler stops here, so one bad message
            // does not stop the rest of its batch.
            logger.warn("message dropped: " + body, e);
        }
    }
}
