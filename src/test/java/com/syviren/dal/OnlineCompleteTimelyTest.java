/*
 * Runs the hourly online job 066 and jobs 014, 015, 018, 019, 020 and 021 for branch D-BR1, then
 * checks the rows they write to aa_online_ex, aa_complete and aa_timely. Before each test,
 * masterData clears every D-BR1 or D-* row, inserts one branch, two service types, one supplier
 * and four devices, and refreshes master data. Job 066 is sent through post. The other jobs go
 * through run, which builds the task and calls the bean directly. Each result is read back as
 * space-joined strings, so one assertEquals compares whole ordered rows.
 */
package com.syviren.dal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.syviren.DalTestBase;
import com.syviren.dal.service.IProcess;

import java.sql.Timestamp;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 066, 014, 015, 018, 019, 020 and 021 on branch D-BR1 in 2022-01. */
class OnlineCompleteTimelyTest extends DalTestBase {

    @BeforeEach
    void masterData() {
        // Result tables are cleared by branch so that rows from earlier runs on D-BR1 cannot enter
        // the ordered lists compared below.
        for (String table : new String[] {"aa_online_ex", "aa_complete", "aa_timely"}) {
            jdbc.update("delete from " + table + " where branch_code = 'D-BR1'");
        }
        for (String table : new String[] {"aa_online_detail_ex", "amr_cmd", "amr_day_freezing_history",
                "amr_month_freezing_history", "am_device"}) {
            // am_device is keyed by id, while the detail, command and freezing tables are keyed by
            // device_id, so the column switches; every fixture id starts with 'D-'.
            jdbc.update("delete from " + table + " where " + (table.equals("am_device") ? "id" : "device_id") + " like 'D-%'");
        }
        jdbc.update("delete from sys_branch where code = 'D-BR1'");
        jdbc.update("delete from amr_service_type where code like 'D-S%'");
        jdbc.update("delete from sys_dictionary where code = 'D-SP1'");
        jdbc.update("insert into sys_branch (code, name, dept_code) values ('D-BR1', 'D Branch', 'D-DP1')");
        jdbc.update("insert into amr_service_type values ('D-S1', 'D GPRS'), ('D-S2', 'D PLC')");
        jdbc.update("insert into sys_dictionary (table_name, code, description) values ('DEVICE_SUPPLLIER', 'D-SP1', 'D Supplier')");
        // These four devices fix every expected count. D-M1 and D-M2 have status '0' and D-M3 has
        // status '1'. D-M2's offline_time is after its online_time, while D-K1's offline_time is
        // before its online_time. D-M2 lacks meter_sort, and D-K1 is the only device_type '1' and
        // has no cst_id.
        jdbc.update("insert into am_device (id, type, branch_code, cst_id, meter_sort, service_type_code, supplier, status,"
                + " online_time, offline_time) values"
                + " ('D-M1', '0', 'D-BR1', 'D-C1', '1', 'D-S1', 'D-SP1', '0', '2022-01-10 09:00', null),"
                + " ('D-M2', '0', 'D-BR1', 'D-C2', null, 'D-S1', 'D-SP1', '0', '2022-01-09 08:00', '2022-01-10 09:30'),"
                + " ('D-M3', '0', 'D-BR1', 'D-C3', '1', 'D-S2', 'D-SP1', '1', '2022-01-10 09:00', null),"
                + " ('D-K1', '1', 'D-BR1', null, null, 'D-S1', 'D-SP1', '0', '2022-01-10 08:00', '2022-01-09 20:00')");
        // The expected ref_content names come from the rows just inserted, so the refresh has to
        // follow the inserts.
        refreshMasterData();
    }

    /**
     * Timestamp.valueOf reads the text in the JVM's default time zone, so the milliseconds match
     * the local wall-clock time given.
     */
    private static long ms(String time) {
        return Timestamp.valueOf(time).getTime();
    }

    /** Runs a job the way SubscribeCmd0110 does. */
    private void run(String code, String time) throws Exception {
        // The task holds the code, a plan id of 'D-T' plus the code, the period as epoch
        // milliseconds and empty params; the bean is found by the name process<code>Impl.
        JSONObject task = new JSONObject();
        task.put("code", code);
        task.put("plan", "D-T" + code);
        task.put("datetime", ms(time));
        task.put("params", "");
        context.getBean("process" + code + "Impl", IProcess.class).execute(task);
    }

    private List<String> rows(String sql, Object... args) {
        return jdbc.queryForList(sql, String.class, args);
    }

    /**
     * Columns are joined in the order way, ref_id, ref_content, device_type, device_count,
     * run_count, online_count, offline_count, online_rate; ordering by way, ref_id and device_type
     * keeps the list stable.
     */
    private List<String> online(String dataType, String nowTime) {
        return rows("select concat_ws(' ', way, ref_id, ref_content, device_type, device_count, run_count, online_count,"
                + " offline_count, online_rate) from aa_online_ex where branch_code = 'D-BR1' and data_type = ?"
                + " and now_time = ? order by way, ref_id, device_type", dataType, nowTime);
    }

    @Test
    void job066SnapshotsTheHour() {
        // D-OLD10 is in the hour the job writes and is expected to be gone; D-OLD11 is another
        // hour and must survive, as the last assertion checks. D-M9's detail row for hour 10 is
        // likewise absent from the expected detail list.
        jdbc.update("insert into aa_online_ex (id, branch_code, data_type, now_time) values"
                + " ('D-OLD10', 'D-BR1', '2', '2022-01-10 10'), ('D-OLD11', 'D-BR1', '2', '2022-01-10 11')");
        jdbc.update("insert into aa_online_detail_ex (device_id, now_time) values ('D-M9', '2022-01-10 10')");

        assertEquals("success", post("process066", "{\"datetime\":" + ms("2022-01-10 10:30:00") + "}"));

        // Each row reads device_id, device_type, run_flag, online_flag. Here run_flag is 1 for the
        // status '0' devices. online_flag is 1 where there is no offline_time or it precedes
        // online_time (D-K1), and 0 for D-M2.
        assertEquals(List.of("D-K1 1 1 1", "D-M1 0 1 1", "D-M2 0 1 0", "D-M3 0 0 1"),
                rows("select concat_ws(' ', device_id, device_type, run_flag, online_flag) from aa_online_detail_ex"
                        + " where device_id like 'D-%' and now_time = '2022-01-10 10' order by device_id"));
        // Ways are 0 for branch, 1 for service type and 2 for supplier, each split by device_type.
        // Online and offline count only running devices, so D-M3 adds to device_count alone, and
        // the branch meter row is 1 online of 2 running = 50.00. D-S2 has only D-M3, so it gets
        // run 0 and rate 0.00, and it has no device_type '1' row.
        assertEquals(List.of(
                "0 D-BR1 D Branch 0 3 2 1 1 50.00",
                "0 D-BR1 D Branch 1 1 1 1 0 100.00",
                "1 D-S1 D GPRS 0 2 2 1 1 50.00",
                "1 D-S1 D GPRS 1 1 1 1 0 100.00",
                "1 D-S2 D PLC 0 1 0 0 0 0.00",
                "2 D-SP1 D Supplier 0 3 2 1 1 50.00",
                "2 D-SP1 D Supplier 1 1 1 1 0 100.00"), online("2", "2022-01-10 10"));
        assertEquals(List.of("D-OLD11"), rows("select id from aa_online_ex where id like 'D-OLD%'"));
    }

    /** Hourly rows as 066 writes them, a stale daily row and a stale monthly row. */
    private void seedHours() {
        // After id the columns are way, data_type, now_time, ref_id, ref_content, device_type,
        // device_count, run_count, online_count and offline_count. The 2022-01-11 00 hour is
        // outside the day but inside the month. The last two rows are a daily row ('0') and a
        // monthly row ('1') filled with 9s, which 014 and 015 must clear.
        String[] rows = {
            "'0', '2', '2022-01-10 10', 'D-BR1', 'D Branch', '0', 3, 2, 1, 1",
            "'0', '2', '2022-01-10 11', 'D-BR1', 'D Branch', '0', 3, 2, 2, 0",
            "'0', '2', '2022-01-10 12', 'D-BR1', 'D Branch', '0', 4, 3, 2, 1",
            "'0', '2', '2022-01-11 00', 'D-BR1', 'D Branch', '0', 2, 2, 2, 0",
            "'1', '2', '2022-01-10 10', 'D-S1', 'D GPRS', '0', 3, 2, 1, 1",
            "'1', '2', '2022-01-10 11', 'D-S1', 'D GPRS', '0', 3, 2, 2, 0",
            "'1', '2', '2022-01-10 10', 'D-S2', 'D PLC', '0', 1, 0, 0, 0",
            "'2', '2', '2022-01-10 10', 'D-SP1', 'D Supplier', '1', 1, 1, 1, 0",
            "'0', '0', '2022-01-10', 'D-BR1', 'D Branch', '0', 9, 9, 9, 0",
            "'0', '1', '2022-01', 'D-BR1', 'D Branch', '0', 9, 9, 9, 0"};
        for (int i = 0; i < rows.length; i++) {
            jdbc.update("insert into aa_online_ex (id, way, data_type, now_time, ref_id, ref_content, device_type,"
                    + " device_count, run_count, online_count, offline_count, branch_code, dept_code)"
                    + " values ('D-H" + i + "', " + rows[i] + ", 'D-BR1', 'D-DP1')");
        }
    }

    @Test
    void job014AveragesTheDaysHours() throws Exception {
        seedHours();
        run("014", "2022-01-10 12:00:00");
        // Over the three branch hours (device 3,3,4; run 2,2,3; online 1,2,2; offline 1,0,1),
        // averages drop fractions: 10/3 gives 3, 7/3 gives 2, 5/3 gives 1 and 2/3 gives 0. The
        // rate uses sums instead: 5 online of 7 running = 71.43. D-S1 gives 3 of 4 = 75.00.
        assertEquals(List.of(
                "0 D-BR1 D Branch 0 3 2 1 0 71.43",
                "1 D-S1 D GPRS 0 3 2 1 0 75.00",
                "1 D-S2 D PLC 0 1 0 0 0 0.00",
                "2 D-SP1 D Supplier 1 1 1 1 0 100.00"), online("0", "2022-01-10"));
        // Ten rows were seeded and nine remain; the stale daily row of 9s is the one that is
        // missing from the day's output.
        assertEquals(9, rows("select id from aa_online_ex where id like 'D-H%'").size());
    }

    @Test
    void job015AveragesTheMonthsHours() throws Exception {
        seedHours();
        run("015", "2022-01-20 12:00:00");
        // All four branch hours of January count: device 12/4 = 3, run 9/4 gives 2, online 7/4
        // gives 1, offline 2/4 gives 0, and the rate is 7 of 9 = 77.78.
        assertEquals(List.of(
                "0 D-BR1 D Branch 0 3 2 1 0 77.78",
                "1 D-S1 D GPRS 0 3 2 1 0 75.00",
                "1 D-S2 D PLC 0 1 0 0 0 0.00",
                "2 D-SP1 D Supplier 1 1 1 1 0 100.00"), online("1", "2022-01"));
        // Nine of ten again; this time the stale monthly row of 9s is the one gone.
        assertEquals(9, rows("select id from aa_online_ex where id like 'D-H%'").size());
    }

    /** 014 clears only its day (now_time equal), so reruns keep the hourly rows it reads. */
    @Test
    void job014RerunKeeps066HourlyRows() throws Exception {
        // 066 writes the seven rows for hour 10. Running 014 twice then shows that those rows
        // survive and that the day holds one copy of each row.
        post("process066", "{\"datetime\":" + ms("2022-01-10 10:30:00") + "}");
        run("014", "2022-01-10 12:00:00");
        run("014", "2022-01-10 12:00:00");
        assertEquals(7, online("2", "2022-01-10 10").size());
        // With one hour only, the daily figures equal the hourly ones asserted in the 066 test.
        assertEquals(List.of(
                "0 D-BR1 D Branch 0 3 2 1 1 50.00",
                "0 D-BR1 D Branch 1 1 1 1 0 100.00",
                "1 D-S1 D GPRS 0 2 2 1 1 50.00",
                "1 D-S1 D GPRS 1 1 1 1 0 100.00",
                "1 D-S2 D PLC 0 1 0 0 0 0.00",
                "2 D-SP1 D Supplier 0 3 2 1 1 50.00",
                "2 D-SP1 D Supplier 1 1 1 1 0 100.00"), online("0", "2022-01-10"));
    }

    private List<String> complete(String dataType, String nowTime) {
        // The columns joined are way, ref_id, ref_content, user_sort, user_count, device_count,
        // total_count, success_count, failed_count, the rate rounded to 2 places, and dept_code.
        // In the expected rows, user_sort '-' holds D-M2, whose meter_sort is null.
        return rows("select concat_ws(' ', way, ref_id, ref_content, user_sort, user_count, device_count, total_count,"
                + " success_count, failed_count, round(rate, 2), dept_code) from aa_complete where branch_code = 'D-BR1'"
                + " and data_type = ? and now_time = ? order by way, ref_id, user_sort", dataType, nowTime);
    }

    private void seedCommands() {
        // D-K4 falls at midnight of the 11th, and D-K6 and D-K7 fall outside January. So the day
        // sees K1, K2, K3 and K5, and the month adds K4. Status '1' counts as a success and '0' as
        // a failure.
        jdbc.update("insert into amr_cmd (id, device_id, cmd_time, status) values"
                + " ('D-K1', 'D-M1', '2022-01-10 01:00:00', '1'), ('D-K2', 'D-M1', '2022-01-10 13:00:00', '0'),"
                + " ('D-K3', 'D-M3', '2022-01-10 23:59:59', '1'), ('D-K4', 'D-M3', '2022-01-11 00:00:00', '1'),"
                + " ('D-K5', 'D-M2', '2022-01-10 08:00:00', '0'), ('D-K6', 'D-M1', '2021-12-31 23:59:59', '1'),"
                + " ('D-K7', 'D-M2', '2022-02-01 00:00:00', '1')");
    }

    @Test
    void job018CountsTheDaysCommands() throws Exception {
        seedCommands();
        // A stale row for the same way, data type and day, which does not appear in the expected
        // list after the run.
        jdbc.update("insert into aa_complete (id, way, data_type, now_time, branch_code) values ('D-OLD', '0', '0', '2022-01-10', 'D-BR1')");
        run("018", "2022-01-10 12:00:00");
        // Sort '1' holds D-M1 (K1 succeeded, K2 failed) and D-M3 (K3 succeeded): 2 of 3 commands =
        // 66.67, over 2 users and 2 devices. The '-' row is D-M2's single failed K5. dept_code
        // D-DP1 comes from sys_branch.
        assertEquals(List.of(
                "0 D-BR1 D Branch - 1 1 1 0 1 0.00 D-DP1",
                "0 D-BR1 D Branch 1 2 2 3 2 1 66.67 D-DP1",
                "1 D-S1 D GPRS - 1 1 1 0 1 0.00 D-DP1",
                "1 D-S1 D GPRS 1 1 1 2 1 1 50.00 D-DP1",
                "1 D-S2 D PLC 1 1 1 1 1 0 100.00 D-DP1",
                "2 D-SP1 D Supplier - 1 1 1 0 1 0.00 D-DP1",
                "2 D-SP1 D Supplier 1 2 2 3 2 1 66.67 D-DP1"), complete("0", "2022-01-10"));
    }

    @Test
    void job019CountsTheMonthsCommands() throws Exception {
        seedCommands();
        run("019", "2022-01-20 12:00:00");
        // The month adds D-K4, so D-S2 counts 2 of 2 and the branch sort '1' row reaches 3 of 4 =
        // 75.00; K6 in December and K7 in February stay out.
        assertEquals(List.of(
                "0 D-BR1 D Branch - 1 1 1 0 1 0.00 D-DP1",
                "0 D-BR1 D Branch 1 2 2 4 3 1 75.00 D-DP1",
                "1 D-S1 D GPRS - 1 1 1 0 1 0.00 D-DP1",
                "1 D-S1 D GPRS 1 1 1 2 1 1 50.00 D-DP1",
                "1 D-S2 D PLC 1 1 1 2 2 0 100.00 D-DP1",
                "2 D-SP1 D Supplier - 1 1 1 0 1 0.00 D-DP1",
                "2 D-SP1 D Supplier 1 2 2 4 3 1 75.00 D-DP1"), complete("1", "2022-01"));
    }

    private List<String> timely(String dataType, String nowTime) {
        // The columns joined are way, ref_id, user_sort, user_count, device_count, the nine
        // counters count0 to count8 and the eight rates rate1 to rate8. In the expected rows, rate
        // k is count k as a percent of count0.
        return rows("select concat_ws(' ', way, ref_id, user_sort, user_count, device_count, count0, count1, count2,"
                + " count3, count4, count5, count6, count7, count8, rate1, rate2, rate3, rate4, rate5, rate6, rate7, rate8)"
                + " from aa_timely where branch_code = 'D-BR1' and data_type = ? and now_time = ?"
                + " order by way, ref_id, user_sort", dataType, nowTime);
    }

    @Test
    void job020RatesTheDaysFreezeReads() throws Exception {
        // D-M1's 20220109 row is another day and stays out; D-M2's row has no read_time but still
        // counts, which produces the '-' row.
        jdbc.update("insert into amr_day_freezing_history (device_id, data_period, data_flag, read_time) values"
                + " ('D-M1', '20220110', '1', '2022-01-10 01:30'), ('D-M3', '20220110', '2', '2022-01-10 04:00'),"
                + " ('D-M2', '20220110', '3', null), ('D-M1', '20220109', '1', '2022-01-09 00:10')");
        run("020", "2022-01-10 12:00:00");
        // In sort '1', count0 is 2. D-M1's flag '1' with a 01:30 read lands in count1 and count6.
        // D-M3's flag '2' with a 04:00 read lands in count2 and count7, so each of these is 1 of 2
        // = 50. D-M2's flag '3' without a read lands in count3 and count8.
        assertEquals(List.of(
                "0 D-BR1 - 1 1 1 0 0 1 0 0 0 0 1 0 0 100 0 0 0 0 100",
                "0 D-BR1 1 2 2 2 1 1 0 0 0 1 1 0 50 50 0 0 0 50 50 0",
                "1 D-S1 - 1 1 1 0 0 1 0 0 0 0 1 0 0 100 0 0 0 0 100",
                "1 D-S1 1 1 1 1 1 0 0 0 0 1 0 0 100 0 0 0 0 100 0 0",
                "1 D-S2 1 1 1 1 0 1 0 0 0 0 1 0 0 100 0 0 0 0 100 0",
                "2 D-SP1 - 1 1 1 0 0 1 0 0 0 0 1 0 0 100 0 0 0 0 100",
                "2 D-SP1 1 2 2 2 1 1 0 0 0 1 1 0 50 50 0 0 0 50 50 0"), timely("0", "2022-01-10"));
    }

    @Test
    void job021RatesTheMonthsFreezeReads() throws Exception {
        // Only D-M1 and D-M3 have a 202201 row; D-M1's 202202 row belongs to the next month.
        jdbc.update("insert into amr_month_freezing_history (device_id, data_period, data_flag, read_time) values"
                + " ('D-M1', '202201', '1', '2022-01-01 02:00'), ('D-M3', '202201', '5', '2022-01-01 07:00'),"
                + " ('D-M1', '202202', '1', '2022-02-01 00:30')");
        run("021", "2022-01-20 12:00:00");
        // D-M1's flag '1' with a 02:00 read lands in count1 and count6; D-M3's flag '5' with a
        // 07:00 read lands in count5 and count8. D-M2 has no monthly row, so unlike the daily test
        // there is no '-' row.
        assertEquals(List.of(
                "0 D-BR1 1 2 2 2 1 0 0 0 1 1 0 1 50 0 0 0 50 50 0 50",
                "1 D-S1 1 1 1 1 1 0 0 0 0 1 0 0 100 0 0 0 0 100 0 0",
                "1 D-S2 1 1 1 1 0 0 0 0 1 0 0 1 0 0 0 0 100 0 0 100",
                "2 D-SP1 1 2 2 2 1 0 0 0 1 1 0 1 50 0 0 0 50 50 0 50"), timely("1", "2022-01"));
    }
}
