/*
 * Runs statistics jobs 070 (one day) and 071 (one month) directly through their IProcess beans and
 * checks the rows they write. The jobs write per-device rows to aa_flux_detail and per-branch,
 * per-device-type rows to aa_flux. rows() rebuilds the I-* branches, device types, devices and
 * flux records before each test, then refreshes the master-data caches so the jobs see them. Each
 * expected row is read back as one '|'-joined string.
 */
package com.syviren.dal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.syviren.DalTestBase;
import com.syviren.dal.service.IProcess;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 070 and 071 on branches I-BR1 (traffic) and I-BR2 (none) in 2024-06. */
class FluxTest extends DalTestBase {

    @BeforeEach
    void rows() {
        // I-BR0 is the parent of I-BR1 and I-BR2; only the two children are expected to get branch
        // rows.
        jdbc.update("delete from sys_branch where code like 'I-BR%'");
        jdbc.update("insert into sys_branch (code, name, dept_code, parent_code) values ('I-BR0', 'I Root', 'I-D0', null),"
                + " ('I-BR1', 'I North', 'I-D1', 'I-BR0'), ('I-BR2', 'I South', 'I-D2', 'I-BR0')");
        // on duplicate key update lets reruns keep these shared dictionary rows. I9 has v2 '0',
        // and the count of 2 asserted in job070 shows it gets no branch row.
        jdbc.update("insert into sys_dictionary (table_name, code, v2) values ('DEVICE_TYPE', '0', '1'), ('DEVICE_TYPE', '1', '1'),"
                + " ('DEVICE_TYPE', 'I9', '0') on duplicate key update v2 = values(v2)");
        jdbc.update("delete from am_device where id like 'I-%'");
        jdbc.update("insert into am_device (id, type, branch_code) values ('I-M1', '0', 'I-BR1'), ('I-M2', '0', 'I-BR1'),"
                + " ('I-C1', '1', 'I-BR1'), ('I-M3', '0', 'I-BR2')");
        jdbc.update("delete from amr_flux where device_id like 'I-%'");
        // Columns per row: device, start, end, then up bytes, up messages, down bytes, down
        // messages, as the sums below show. For example, I-M1's up bytes on 2024-06-10 are 100 +
        // 200 = 300 and its minutes are 10 + 5 = 15. The 06-11 row counts only for the month, and
        // the 07-01 row counts for neither run.
        jdbc.update("insert into amr_flux values"
                + " ('I-M1', '2024-06-10 08:00:00', '2024-06-10 08:10:00', 100, 2, 50, 1),"
                + " ('I-M1', '2024-06-10 20:00:00', '2024-06-10 20:05:00', 200, 3, 80, 2),"
                + " ('I-M2', '2024-06-10 09:00:00', '2024-06-10 09:30:00', 300, 4, 120, 2),"
                + " ('I-C1', '2024-06-10 01:00:00', '2024-06-10 02:00:00', 1000, 10, 500, 5),"
                + " ('I-M1', '2024-06-11 00:00:00', '2024-06-11 00:05:00', 9, 9, 9, 9),"
                + " ('I-M1', '2024-07-01 00:00:00', '2024-07-01 00:05:00', 7, 7, 7, 7)");
        // Runs after all inserts, so the dropped caches reload with the rows above.
        refreshMasterData();
    }

    private void run(String code, int day) throws Exception {
        JSONObject task = new JSONObject();
        task.put("code", code);
        task.put("plan", "I-P" + code);
        // Noon of the given June day in the JVM's zone, as epoch milliseconds; the job takes its
        // day or month from this instant.
        task.put("datetime", LocalDate.of(2024, 6, day).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        task.put("params", "");
        // Gets the job by bean name, for example process070Impl, and runs it synchronously.
        context.getBean("process" + code + "Impl", IProcess.class).execute(task);
    }

    /**
     * concat_ws skips NULL arguments, so a null column would shift the later fields instead of
     * showing as an empty one.
     */
    private String deviceValues(String device, String nowTime) {
        return jdbc.queryForObject("select concat_ws('|', start_time, end_time, total_byte, total_msg, down_byte, down_msg,"
                + " up_byte, up_msg, duration_min) from aa_flux_detail where device_id = ? and now_time = ?", String.class,
                device, nowTime);
    }

    private String branchValues(String branch, String type, String nowTime) {
        return jdbc.queryForObject("select concat_ws('|', way, data_type, dept_code, ref_content, device_count, start_time,"
                + " end_time, total_byte, total_msg, down_byte, down_msg, up_byte, up_msg, duration_min) from aa_flux"
                + " where branch_code = ? and device_type = ? and now_time = ?", String.class, branch, type, nowTime);
    }

    @Test
    void job070SumsTheDayPerDeviceAndBranch() throws Exception {
        run("070", 10);
        assertEquals("2024-06-10 08:00:00|2024-06-10 20:05:00|430|8|130|3|300|5|15",
                deviceValues("I-M1", "2024-06-10"));
        // I-BR1 type 0 adds I-M1 (430 bytes, 15 min) and I-M2 (300 + 120 = 420 bytes, 30 min),
        // giving 850 bytes, 45 min and 2 devices. It spans the earliest start to the latest end,
        // with way 0 and data type 0 for a day.
        assertEquals("0|0|I-D1|I North|2|2024-06-10 08:00:00|2024-06-10 20:05:00|850|14|250|5|600|9|45",
                branchValues("I-BR1", "0", "2024-06-10"));
        // Only I-C1 has type 1: 1000 up plus 500 down gives 1500 bytes, over 60 minutes.
        assertEquals("0|0|I-D1|I North|1|2024-06-10 01:00:00|2024-06-10 02:00:00|1500|15|500|5|1000|10|60",
                branchValues("I-BR1", "1", "2024-06-10"));
        // One row for each of types 0 and 1 and none for I9, for this branch and day.
        assertEquals(2, jdbc.queryForObject(
                "select count(*) from aa_flux where branch_code = 'I-BR1' and now_time = '2024-06-10'", Integer.class));
    }

    @Test
    void leafBranchWithoutTrafficGetsZeroRows() throws Exception {
        run("070", 10);
        for (String type : List.of("0", "1")) {
            // A branch whose devices have no traffic still gets one row per type. Each row counts
            // 0 devices, holds zero sums and spans the whole day.
            assertEquals("0|0|I-D2|I South|0|2024-06-10 00:00:00|2024-06-10 23:59:59|0|0|0|0|0|0|0",
                    branchValues("I-BR2", type, "2024-06-10"));
        }
        // I-BR0, the parent of both branches and owner of no devices, gets no row at all.
        assertEquals(0, jdbc.queryForObject("select count(*) from aa_flux where branch_code = 'I-BR0'", Integer.class));
    }

    @Test
    void job071SumsTheMonthAndKeepsDayRows() throws Exception {
        jdbc.update("delete from aa_flux where id = 'I-KEEP'");
        jdbc.update("insert into aa_flux (id, branch_code, now_time) values ('I-KEEP', 'I-BR1', '2024-06-30')");
        // A day row in aa_flux and a day detail for I-M3, both dated inside June, must survive the
        // month run; the last two asserts check that.
        jdbc.update("replace into aa_flux_detail (device_id, now_time) values ('I-M3', '2024-06-30')");
        run("071", 10);
        // For June, I-M1 adds the 06-11 row to its day totals: up 300 + 9 = 309, down 130 + 9 =
        // 139, 448 bytes and 20 minutes, ending 2024-06-11 00:05. The 07-01 row stays out.
        assertEquals("2024-06-10 08:00:00|2024-06-11 00:05:00|448|26|139|12|309|14|20",
                deviceValues("I-M1", "2024-06"));
        // data type 1 marks the month. Adding I-M2's 420 bytes and 30 minutes to I-M1's gives 868
        // and 50.
        assertEquals("0|1|I-D1|I North|2|2024-06-10 08:00:00|2024-06-11 00:05:00|868|32|259|14|609|18|50",
                branchValues("I-BR1", "0", "2024-06"));
        // The empty month row spans the whole month, 2024-06-01 00:00:00 to 2024-06-30 23:59:59,
        // though the run's date is June 10.
        assertEquals("0|1|I-D2|I South|0|2024-06-01 00:00:00|2024-06-30 23:59:59|0|0|0|0|0|0|0",
                branchValues("I-BR2", "0", "2024-06"));
        assertEquals(1, jdbc.queryForObject("select count(*) from aa_flux where id = 'I-KEEP'", Integer.class));
        assertEquals(1, jdbc.queryForObject("select count(*) from aa_flux_detail where device_id = 'I-M3'", Integer.class));
    }
}
