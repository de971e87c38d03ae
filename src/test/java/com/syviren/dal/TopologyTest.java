/*
 * Exercises job 076, which compares the devices seen under each concentrator on the task day with
 * those seen the day before. aa_topology gets per-concentrator counts of new, stable and leaving
 * devices plus the day's total. aa_topology_device gets one row per device, typed 0 for new, 1 for
 * stable and 2 for leaving.
 */
package com.syviren.dal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.syviren.DalTestBase;
import com.syviren.dal.service.IProcess;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Job 076 on concentrators I-CA.. in 2024-06. */
class TopologyTest extends DalTestBase {

    private void run076(String conLike, int day, String... history) throws Exception {
        jdbc.update("delete from amr_device_node_history where con_id like ?", conLike);
        for (String row : history) {
            String[] v = row.split(",");
            jdbc.update("insert into amr_device_node_history (con_id, device_id, cdate) values (?, ?, ?)", v[0], v[1], v[2]);
        }
        JSONObject task = new JSONObject();
        task.put("code", "076");
        task.put("plan", "I-P076");
        // Noon keeps the epoch value well inside the intended day in the system default zone.
        task.put("datetime", LocalDate.of(2024, 6, day).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        task.put("params", "");
        context.getBean("process076Impl", IProcess.class).execute(task);
    }

    private List<String> counts(String conLike, String day) {
        return jdbc.queryForList("select concat_ws('|', con_id, new_count, stable_count, leaving_count, totle_count) from aa_topology"
                + " where con_id like ? and now_time = ? order by con_id", String.class, conLike, day);
    }

    private List<String> devices(String conLike, String day) {
        return jdbc.queryForList("select concat_ws('|', con_id, device_id, type) from aa_topology_device"
                + " where con_id like ? and now_time = ? order by con_id, device_id", String.class, conLike, day);
    }

    @Test
    void job076ComparesTheDayWithTheDayBefore() throws Exception {
        run076("I-CA%", 15,
                "I-CA,I-M1,2024-06-14 10:00:00", "I-CA,I-M1,2024-06-15 10:00:00", "I-CA,I-M1,2024-06-15 11:00:00",
                "I-CA,I-M2,2024-06-15 00:00:00", "I-CA,I-M3,2024-06-14 23:59:59",
                "I-CA,I-M7,2024-06-13 10:00:00", "I-CA,I-M8,2024-06-16 00:00:00");
        // M1 is seen on both days, so it is stable, and its two readings count once. M2 at
        // midnight opens the day (new), while M3 at 23:59:59 belongs to the day before (leaving).
        // M7 and M8 fall outside both days, and the total is the day's two devices.
        assertEquals(List.of("I-CA|1|1|1|2"), counts("I-CA%", "2024-06-15"));
        assertEquals(List.of("I-CA|I-M1|1", "I-CA|I-M2|0", "I-CA|I-M3|2"), devices("I-CA%", "2024-06-15"));
    }

    @Test
    void deviceMovedBetweenConcentrators() throws Exception {
        run076("I-CM%", 20, "I-CM1,I-M9,2024-06-19 08:00:00", "I-CM2,I-M9,2024-06-20 08:00:00");
        // Each concentrator is compared only with its own history, so the moved device is leaving
        // on I-CM1 and new on I-CM2.
        assertEquals(List.of("I-CM1|0|0|1|0", "I-CM2|1|0|0|1"), counts("I-CM%", "2024-06-20"));
        assertEquals(List.of("I-CM1|I-M9|2", "I-CM2|I-M9|0"), devices("I-CM%", "2024-06-20"));
    }
}
