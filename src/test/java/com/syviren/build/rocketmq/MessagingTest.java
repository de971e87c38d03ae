/*
 * Exercises the service end to end through the RocketMQ broker. Inbound cases publish JSON
 * commands on topic ws_node with tag inhe-ami-dal through the autowired producer. They then wait
 * with within30s until the branch lookup or the database shows the effect. The outbound case reads
 * ws_node with its own pull consumer to catch what the service publishes in reply to a send call.
 */
package com.syviren.build.rocketmq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syviren.DalTestBase;
import com.syviren.dal.manage.SysBranchImpl;
import com.syviren.dal.send.SendCmdProxy;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.function.BooleanSupplier;

import org.apache.rocketmq.client.consumer.DefaultLitePullConsumer;
import org.apache.rocketmq.common.message.Message;
import org.apache.rocketmq.common.message.MessageExt;
import org.apache.rocketmq.common.message.MessageQueue;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

/** Through the broker that stubs/services starts. */
class MessagingTest extends DalTestBase {

    /**
     * Name server of the same broker the service uses, so the test's reader sees what the service
     * publishes.
     */
    @Value("${rocketmq.namesrv-addr}")
    String namesrvAddr;

    @Autowired
    ProducerNode producerNode;

    @Autowired
    SysBranchImpl sysBranchImpl;

    @Autowired
    SendCmdProxy sendCmdProxy;

    private void sendToDal(String body) throws Exception {
        producerNode.send(new Message("ws_node", "inhe-ami-dal", body.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Checks up to 60 times at 500 ms intervals, about 30 seconds in all, then checks once more so
     * that a condition met during the last sleep still counts.
     */
    private static boolean within30s(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            Thread.sleep(500);
        }
        return done.getAsBoolean();
    }

    private boolean isLeaf(String code) {
        // Asks sysBranchImpl rather than the table, so the answer reflects its cached leaf list,
        // which lags behind direct inserts until a refresh.
        return sysBranchImpl.selectByLeafs().stream().anyMatch(b -> code.equals(b.getCode()));
    }

    @Test
    void branchMessageRefreshesLeafs() throws Exception {
        jdbc.update("delete from sys_branch where code = 'B-BR1'");
        refreshMasterData();
        // Loads the leaf list now without B-BR1, so the direct insert below is not yet visible and
        // assertFalse confirms the stale state.
        sysBranchImpl.selectByLeafs();
        jdbc.update("insert into sys_branch (code, name) values ('B-BR1', 'B branch')");
        assertFalse(isLeaf("B-BR1"));
        // $9002 is one of the refresh commands that refreshMasterData calls directly; here it
        // arrives through the broker and must make B-BR1 appear.
        sendToDal("{\"cmd\":\"$9002\",\"source\":\"B-test\",\"content\":{}}");
        assertTrue(within30s(() -> isLeaf("B-BR1")));
    }

    @Test
    void planRunArrivesByMessage() throws Exception {
        // A fresh operator per run means a count of exactly 1 picks out this run's row, even when
        // earlier runs left rows with task code 999.
        String operator = "B-" + System.nanoTime();
        sendToDal("{\"cmd\":\"$0110\",\"type\":\"0\",\"content\":{\"code\":\"999\",\"type\":\"000\",\"params\":\"\",\"coperator\":\""
                + operator + "\"}}");
        assertTrue(within30s(() -> jdbc.queryForObject(
                "select count(*) from aa_task_plan where task_code = '999' and coperator = ?", Integer.class, operator) == 1));
    }

    @Test
    void statisticsGoOutOnWsNode() throws Exception {
        DefaultLitePullConsumer reader = new DefaultLitePullConsumer("B-test-reader");
        reader.setNamesrvAddr(namesrvAddr);
        // Asks the broker for the queues of ws_node, assigns all of them and moves each to its
        // end, so only messages published after this point are read.
        reader.start();
        try {
            Collection<MessageQueue> queues = reader.fetchMessageQueues("ws_node");
            reader.assign(queues);
            for (MessageQueue queue : queues) {
                reader.seekToEnd(queue);
            }
            String refid = "B-REF" + System.nanoTime();
            // The refid is unique per run, so the body search below can tell this message from
            // other traffic on the topic.
            sendCmdProxy.send0112("1", refid, "11", "2023-06-01", 75.0, "$0112");
            JSONObject found = null;
            // Up to 30 polls of about a second each; only messages tagged inhe-ami-vee whose body
            // contains the refid count.
            for (int i = 0; i < 30 && found == null; i++) {
                for (MessageExt msg : reader.poll(1000)) {
                    String body = new String(msg.getBody(), StandardCharsets.UTF_8);
                    if ("inhe-ami-vee".equals(msg.getTags()) && body.contains(refid)) {
                        found = JSON.parseObject(body);
                    }
                }
            }
            assertNotNull(found);
            assertEquals("$0112", found.getString("cmd"));
            JSONObject content = found.getJSONObject("content");
            assertEquals("11", content.getString("type"));
            assertEquals("2023-06-01", content.getString("time"));
            // The double 75.0 must come out as text with two decimals.
            assertEquals("75.00", content.getString("data"));
        } finally {
            // Shut down in finally, so the reader is released even when an assertion fails.
            reader.shutdown();
        }
    }
}
