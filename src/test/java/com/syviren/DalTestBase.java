package com.syviren;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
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

    /** Posts a JSON body to /api/dal/{path} as the peers do and returns the answer. */
    protected String post(String path, String body) {
        return rest.postForObject("/api/dal/" + path, body, String.class);
    }
}
