/*
 * Wraps one RocketMQ producer that starts when Spring creates the bean and stops when the context
 * closes; send forwards a message and returns the client's result.
 */
package com.syviren.build.rocketmq;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.client.producer.DefaultMQProducer;
import org.apache.rocketmq.client.producer.SendResult;
import org.apache.rocketmq.common.message.Message;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Sends messages to the RocketMQ name server named in the settings.
 */
@Component
public class ProducerNode {

    @Value("${rocketmq.namesrv-addr}")
    private String namesrvAddr;

    @Value("${rocketmq.producer-group}")
    private String producerGroup;

    private DefaultMQProducer producer;

    @PostConstruct
    public void start() throws MQClientException {
        producer = new DefaultMQProducer(producerGroup);
        producer.setNamesrvAddr(namesrvAddr);
        producer.start();
    }

    @PreDestroy
    public void shutdown() {
        producer.shutdown();
    }

    /**
     * Blocks until the client returns; this method neither catches nor retries, so every client
     * exception reaches the caller.
     */
    public SendResult send(Message message) throws Exception {
        return producer.send(message);
    }
}
