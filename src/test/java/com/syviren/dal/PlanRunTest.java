/*
 * Checks process0110. A type '0' request stores a new aa_task_plan row and a first
 * aa_task_plan_record. A type '3' request reruns a stored plan by its code and appends the next
 * record. Task 999 has no process999Impl bean, so both runs here end with result 'F' and that
 * message in remart.
 */
package com.syviren.dal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.syviren.DalTestBase;

import java.util.Map;

import org.junit.jupiter.api.Test;

class PlanRunTest extends DalTestBase {

    private Map<String, Object> newestPlan(String taskCode) {
        // Several tests create plans for task 999, so the newest one by cdate, then by code, is
        // taken as the one just written.
        return jdbc.queryForMap("select * from aa_task_plan where task_code = ? order by cdate desc, code desc limit 1",
                taskCode);
    }

    @Test
    void planRunSavesPlanAndRecord() {
        String answer = post("process0110",
                "{\"cmd\":\"$0110\",\"type\":\"0\",\"content\":{\"code\":\"999\",\"type\":\"001\",\"params\":\"p1\",\"coperator\":\"tester\"}}");
        assertEquals("0", answer);
        Map<String, Object> plan = newestPlan("999");
        assertEquals("p1", plan.get("params"));
        assertEquals("2", plan.get("status"));
        assertEquals("tester", plan.get("coperator"));
        // The record's id is the plan code, and sn numbers the runs of that plan starting at 1.
        Map<String, Object> record = jdbc.queryForMap("select * from aa_task_plan_record where id = ?", plan.get("code"));
        assertEquals(1, ((Number) record.get("sn")).intValue());
        assertEquals("F", record.get("result"));
        assertEquals("process999Impl has not class do it", record.get("remart"));
    }

    @Test
    void rerunWritesNextRecordWithAttach() {
        post("process0110", "{\"type\":\"0\",\"content\":{\"code\":\"999\",\"type\":\"000\",\"coperator\":\"t\"}}");
        String plan = (String) newestPlan("999").get("code");
        // A type '3' rerun writes sn 2 and prefixes remart with the attach text and a semicolon.
        post("process0110", "{\"type\":\"3\",\"content\":{\"code\":\"" + plan + "\",\"attach\":\"again\"}}");
        Map<String, Object> record = jdbc.queryForMap(
                "select * from aa_task_plan_record where id = ? and sn = 2", plan);
        assertEquals("F", record.get("result"));
        assertEquals("again;process999Impl has not class do it", record.get("remart"));

        // An unknown plan code still answers '0' but writes no record.
        assertEquals("0", post("process0110", "{\"type\":\"3\",\"content\":{\"code\":\"no-such-plan\",\"attach\":\"x\"}}"));
        assertEquals(0, jdbc.queryForObject(
                "select count(*) from aa_task_plan_record where id = 'no-such-plan'", Integer.class));
    }
}
