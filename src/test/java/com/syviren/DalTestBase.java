package com.syviren;

import com.alibaba.fastjson.JSONObject;
import com.syviren.build.rocketmq.IMessageProcessorCmd;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Every test class extends this one, so all of them share one started service on the MariaDB
 * database that stubs/services prepares.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class DalTestBase {

    @Autowired
    protected JdbcTemplate jdbc;

    @Autowired
    protected TestRestTemplate rest;

    @Autowired
    protected ApplicationContext context;

    /** Posts a JSON body to /api/dal/{path} as the peers do and returns the answer. */
    protected String post(String path, String body) {
        return rest.postForObject("/api/dal/" + path, body, String.class);
    }

    /** Drops the master-data caches as the $9001 to $9007 messages do, after a test adds rows. */
    protected void refreshMasterData() {
        for (int cmd = 9001; cmd <= 9007; cmd++) {
            context.getBean("subscribeCmd" + cmd, IMessageProcessorCmd.class).process(new JSONObject());
        }
    }
}
