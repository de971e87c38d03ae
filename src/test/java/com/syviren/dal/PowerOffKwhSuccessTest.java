/*
 * Exercises the power-off job 002, the kwh job 007 and the success jobs 016, 017, 049 and 050 on
 * rows coded 'C-', for day 2021-05-13 and month 2021-05. Before each test, fixture rebuilds a head
 * branch with two child branches, lines, a tm, a service type, a supplier, a model and six
 * devices, then refreshes master data. Each test seeds its own detail or reading rows, runs the
 * job's bean through run, and compares the rows written as comma-joined strings. SUCCESS_ROWS
 * serves all the success jobs, with its way list filled in per test.
 */
package com.syviren.dal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.syviren.DalTestBase;
import com.syviren.dal.service.IProcess;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Jobs 002, 007, 016, 017, 049 and 050 on their own rows (codes C-*, day 2021-05-13, month 2021-05).
 */
class PowerOffKwhSuccessTest extends DalTestBase {

    static final long DAY = 1620907200000L; // 2021-05-13 12:00 UTC
    static final long MONTH = 1621080000000L; // 2021-05-15 12:00 UTC

    /**
     * 'in (?)' is never bound as a parameter: tests replace it with a literal list of ways, and
     * the two remaining placeholders take data_type and now_time.
     */
    static final String SUCCESS_ROWS = "select concat_ws(',', way, ref_id, ref_content, branch_code, dept_code, user_sort,"
            + " user_count, point_count, total_count, collect_count, collect_rate) from aa_success"
            + " where ref_id like 'C-%' and data_type = ? and now_time = ? and way in (?) order by way, ref_id, user_sort";

    @BeforeEach
    void fixture() {
        // The deletes come first in the batch so reused ids do not collide. C-M1, C-M2, C-M3 and
        // C-X1 sit under C-C1; C-C2 has no children. C-M1 is the only important meter and belongs
        // to customer C-U1. C-M2 and C-M3 both belong to C-U2, and C-M3 has no meter_sort.
        jdbc.batchUpdate("delete from sys_branch where code like 'C-%'", "delete from am_line where id like 'C-%'",
                "delete from am_tm where id like 'C-%'", "delete from amr_service_type where code like 'C-%'",
                "delete from sys_dictionary where code like 'C-%'", "delete from sys_model where code like 'C-%'",
                "delete from am_device where id like 'C-%'", "delete from aa_power_off_detail where branch_code like 'C-%'",
                "delete from aa_kwh_detail where branch_code like 'C-%'", "delete from amr_read where device_code like 'C-%'",
                "delete from amr_day_freezing where device_id like 'C-%'",
                "delete from amr_day_freezing_history where device_id like 'C-%'",
                "delete from amr_month_freezing where device_id like 'C-%'",
                "delete from amr_month_freezing_history where device_id like 'C-%'",
                "insert into sys_branch (code, name, parent_code, dept_code) values ('C-B0', 'C Head', null, 'C-D0'),"
                        + " ('C-B1', 'C Branch One', 'C-B0', 'C-D1'), ('C-B2', 'C Branch Two', 'C-B0', 'C-D2')",
                "insert into am_line (id, description) values ('C-L1', 'C Line One'), ('C-L2', 'C Line Two')",
                "insert into am_tm (id, description) values ('C-T1', 'C Tm One')",
                "insert into amr_service_type (code, description) values ('C-S1', 'C Residential')",
                "insert into sys_dictionary (table_name, code, description) values ('DEVICE_SUPPLLIER', 'C-SUP1', 'C Supplier One')",
                "insert into sys_model (code, description) values ('C-MOD1', 'C Model One')",
                "insert into am_device (id, type, parent_id, description, branch_code, line_id, tm_id, cst_id, meter_sort,"
                        + " service_type_code, supplier, meter_model, important) values"
                        + " ('C-C1', '1', null, 'C Con One', 'C-B1', null, null, null, null, null, null, null, '0'),"
                        + " ('C-C2', '1', null, 'C Con Two', 'C-B1', null, null, null, null, null, null, null, '0'),"
                        + " ('C-M1', '0', 'C-C1', 'M1', 'C-B1', 'C-L1', 'C-T1', 'C-U1', '1', 'C-S1', 'C-SUP1', 'C-MOD1', '1'),"
                        + " ('C-M2', '0', 'C-C1', 'M2', 'C-B1', 'C-L1', 'C-T1', 'C-U2', '1', 'C-S1', 'C-SUP1', 'C-MOD1', '0'),"
                        + " ('C-M3', '0', 'C-C1', 'M3', 'C-B1', 'C-L1', 'C-T1', 'C-U2', null, 'C-S1', 'C-SUP1', 'C-MOD1', '0'),"
                        + " ('C-X1', '2', 'C-C1', 'X1', 'C-B1', null, null, null, null, null, null, null, '0')");
        refreshMasterData();
    }

    /** Runs the job as SubscribeCmd0110 does, with a fixed period. */
    void run(String code, long datetime) throws Exception {
        // Same task shape as the other job tests, with the plan fixed to 'C-test' and the period
        // given as epoch milliseconds.
        JSONObject task = new JSONObject();
        task.put("code", code);
        task.put("plan", "C-test");
        task.put("datetime", datetime);
        task.put("params", "");
        context.getBean("process" + code + "Impl", IProcess.class).execute(task);
    }

    List<String> rows(String sql, Object... args) {
        return jdbc.queryForList(sql, String.class, args);
    }

    List<String> powerOffRows(String refId) {
        // Joins one aa_power_off row per way and off_type for the given ref_id on day 2021-05-13;
        // ref_id is a branch, a line or a tm depending on the way.
        return rows("select concat_ws(',', way, ref_content, branch_code, dept_code, off_type, user_count, important_count,"
                + " off_user_count, off_three_user_count, total_off_duration, total_off_times, important_off_duration,"
                + " important_off_times, ave_off_duration, ave_off_times) from aa_power_off"
                + " where ref_id = ? and data_type = '0' and now_time = '2021-05-13' order by way, off_type", refId);
    }

    @Test
    void job002PowerOffByBranchLineAndTransformer() throws Exception {
        jdbc.update("delete from aa_power_off where id = 'C-old'");
        // A stale row for the same way, data type and day; the last assertion expects the job to
        // have removed it.
        jdbc.update("insert into aa_power_off (id, way, data_type, now_time) values ('C-old', '0', '0', '2021-05-13')");
        // On the day, C-M1 has three type '0' outages (10, 20, 30), C-M2 has one (15) and C-M3 has
        // one type '1' outage (5); the 2021-05-12 row of 100 is outside the day.
        jdbc.update("insert into aa_power_off_detail (device_id, branch_code, dept_code, line_id, tm_id, off_type, off_time,"
                + " off_duration) values ('C-M1', 'C-B1', 'C-D1', 'C-L1', 'C-T1', '0', '2021-05-13 01:00', 10),"
                + " ('C-M1', 'C-B1', 'C-D1', 'C-L1', 'C-T1', '0', '2021-05-13 03:00', 20),"
                + " ('C-M1', 'C-B1', 'C-D1', 'C-L1', 'C-T1', '0', '2021-05-13 05:00', 30),"
                + " ('C-M2', 'C-B1', 'C-D1', 'C-L1', 'C-T1', '0', '2021-05-13 06:00', 15),"
                + " ('C-M3', 'C-B1', 'C-D1', 'C-L1', 'C-T1', '1', '2021-05-13 07:00', 5),"
                + " ('C-M1', 'C-B1', 'C-D1', 'C-L1', 'C-T1', '0', '2021-05-12 10:00', 100)");
        run("002", DAY);
        // Type '0': 3 meters, 1 important, 2 affected, 1 with three outages (C-M1). The total is
        // duration 75 over 4 outages, and the important meter has 60 over 3. Averages divide by
        // all 3 meters: 75/3 = 25 and 4/3 = 1.333.
        String type0 = ",C-B1,C-D1,0,3,1,2,1,75,4,60,3,25,1.3333333333333333";
        // For type '1', only C-M3 is affected: 5/3 = 1.667 and 1/3 = 0.333, with no important
        // outages.
        String type1 = ",C-B1,C-D1,1,3,1,1,0,5,1,0,0,1.6666666666666667,0.3333333333333333";
        assertEquals(List.of("0,C Branch One" + type0, "0,C Branch One" + type1), powerOffRows("C-B1"));
        // Every meter shares line C-L1 and tm C-T1, so those rows repeat the branch figures; C-L2
        // has no outages and gets no row.
        assertEquals(List.of("1,C Line One" + type0, "1,C Line One" + type1), powerOffRows("C-L1"));
        assertEquals(List.of("2,C Tm One" + type0, "2,C Tm One" + type1), powerOffRows("C-T1"));
        assertEquals(List.of(), powerOffRows("C-L2"));
        assertEquals(0, jdbc.queryForObject("select count(*) from aa_power_off where id = 'C-old'", Integer.class));
    }

    @Test
    void job002BranchWithoutDevicesGetsZeroAverages() throws Exception {
        // C-M9 is not in am_device, so C-B2 has no meters.
        jdbc.update("insert into aa_power_off_detail (device_id, branch_code, dept_code, off_type, off_time, off_duration)"
                + " values ('C-M9', 'C-B2', 'C-D2', '0', '2021-05-13 08:00', 40)");
        run("002", DAY);
        // With user_count 0 the averages come out 0, while the outage itself still counts: 1
        // affected user, duration 40, 1 outage.
        assertEquals(List.of("0,C Branch Two,C-B2,C-D2,0,0,0,1,0,40,1,0,0,0,0"), powerOffRows("C-B2"));
    }

    @Test
    void job007KwhByBranchLineAndStation() throws Exception {
        // Rows 1 and 2 are user_sort '0' for C-B1. Row 3 is user_sort '0' for C-B2 with no tm_id.
        // Row 4 is user_sort '2' for C-B1, and row 5 is April, outside the month.
        jdbc.update("insert into aa_kwh_detail (line_id, tm_id, branch_code, dept_code, user_sort, time_type, now_time,"
                + " kwh_start, kwh_end, kwh, pri_line_pri_tm_kwh, pub_line_pri_tm_kwh, pub_line_pub_tm_kwh, year_basis) values"
                + " ('C-L1', 'C-T1', 'C-B1', 'C-D1', '0', '1', '2021-05', 100, 150, 50, 10, 20, 20, 2),"
                + " ('C-L1', 'C-T1', 'C-B1', 'C-D1', '0', '1', '2021-05', 200, 260, 60, 5, 25, 30, 3),"
                + " ('C-L1', null, 'C-B2', 'C-D2', '0', '1', '2021-05', 50, 80, 30, 7, 8, 15, 0.5),"
                + " ('C-L1', 'C-T1', 'C-B1', 'C-D1', '2', '1', '2021-05', 1000, 1100, 100, 40, 30, 30, 1),"
                + " ('C-L1', 'C-T1', 'C-B1', 'C-D1', '0', '1', '2021-04', 1, 2, 1, 1, 1, 1, 1)");
        run("007", MONTH);
        // Branch and tm rows take only the user_sort '2' row (1000 to 1100), and C-B2 gets no
        // branch row. Line rows take the user_sort '0' rows, split by branch: for C-B1, 100+200,
        // 150+260 and 50+60 give 300, 410 and 110. C-B2's row has no tm_id, and its
        // pri_line_pri_tm_kwh comes out 0 instead of the stored 7.
        assertEquals(List.of("0,C-B1,C Branch One,C-B1,C-D1,1000,1100,100,40,30,30",
                "1,C-L1,C Line One,C-B1,C-D1,300,410,110,15,45,50",
                "1,C-L1,C Line One,C-B2,C-D2,50,80,30,0,8,15",
                "2,C-T1,C Tm One,C-B1,C-D1,1000,1100,100,40,30,30"),
                rows("select concat_ws(',', way, ref_id, ref_content, branch_code, dept_code, total_kwh_start, total_kwh_end,"
                        + " total_kwh, pri_line_pri_tm_kwh, pub_line_pri_tm_kwh, pub_line_pub_tm_kwh) from aa_kwh"
                        + " where ref_id like 'C-%' and data_type = '1' and now_time = '2021-05' order by way, branch_code"));
    }

    /** The five ways of 016/017, each with the rows of sort '-' and '1'. */
    List<String> fiveWays(String sortDash, String sort1) {
        // The ways are 0 branch, 1 service type, 2 supplier, 3 model and 6 parent device C-C1. All
        // the C-M meters map to the same ref in each way, so all five ways expect the same
        // figures.
        String[] refs = { "0,C-B1,C Branch One", "1,C-S1,C Residential", "2,C-SUP1,C Supplier One", "3,C-MOD1,C Model One",
                "6,C-C1,C Con One" };
        List<String> expected = new java.util.ArrayList<>();
        for (String ref : refs) {
            // Each ref expects a '-' row for the null meter_sort (C-M3) and then a '1' row (C-M1
            // and C-M2), in that order.
            expected.add(ref + ",C-B1,C-D1,-," + sortDash);
            expected.add(ref + ",C-B1,C-D1,1," + sort1);
        }
        return expected;
    }

    @Test
    void job016DailySuccessByFiveWays() throws Exception {
        jdbc.update("delete from aa_success where id like 'C-s-%'");
        // C-s-old is a daily row for the same day and must go; C-s-keep has data_type '1' and must
        // survive.
        jdbc.update("insert into aa_success (id, way, data_type, now_time) values ('C-s-old', '0', '0', '2021-05-13'),"
                + " ('C-s-keep', '0', '1', '2021-05-13')");
        // C-M2's history row has no read_time, but its amr_day_freezing row for the same period is
        // read; C-M1's 20210512 row is outside the day.
        jdbc.update("insert into amr_day_freezing_history (device_id, data_period, read_time) values"
                + " ('C-M1', '20210513', '2021-05-13 01:00'), ('C-M2', '20210513', null),"
                + " ('C-M3', '20210513', '2021-05-13 02:00'), ('C-M1', '20210512', '2021-05-12 01:00')");
        jdbc.update("insert into amr_day_freezing (device_id, data_period, read_time) values ('C-M2', '20210513', '2021-05-13 03:00')");
        run("016", DAY);
        // Sort '1' shows 2 users, 2 points, a total of 3 and 2 collected. The total of 3 matches
        // C-M1's history row plus both of C-M2's rows, and two of those carry a read_time. So the
        // rate is 2/3*100, printed as a double. C-M3 alone gives 1 of 1 = 100.
        assertEquals(fiveWays("1,1,1,1,100", "2,2,3,2,66.66666666666666"),
                rows(SUCCESS_ROWS.replace("(?)", "('0','1','2','3','6')"), "0", "2021-05-13"));
        assertEquals(List.of("C-s-keep"), rows("select id from aa_success where id like 'C-s-%'"));
    }

    @Test
    void job017MonthlySuccessByFiveWays() throws Exception {
        jdbc.update("insert into amr_month_freezing_history (device_id, data_period, read_time) values"
                + " ('C-M1', '202105', '2021-05-02'), ('C-M2', '202105', '2021-05-02'),"
                + " ('C-M3', '202105', null), ('C-M1', '202104', '2021-04-02')");
        jdbc.update("insert into amr_month_freezing (device_id, data_period, read_time) values ('C-M3', '202105', '2021-05-03')");
        run("017", MONTH);
        // This time C-M3's history row is unread but its amr_month_freezing row is read, so '-'
        // totals 2 with 1 collected = 50; C-M1 and C-M2 give 2 of 2.
        assertEquals(fiveWays("1,1,2,1,50", "2,2,2,2,100"),
                rows(SUCCESS_ROWS.replace("(?)", "('0','1','2','3','6')"), "1", "2021-05"));
    }

    void reads() {
        // C-M1 is read twice on the 13th. C-M2 is read at 23:00 on the 12th and on 30 April. C-M3
        // is read at 23:59:59 on the 13th, the last second of the day.
        jdbc.update("insert into amr_read (device_code, data_time) values ('C-M1', '2021-05-13 01:00'),"
                + " ('C-M1', '2021-05-13 02:00'), ('C-M2', '2021-05-12 23:00'), ('C-M3', '2021-05-13 23:59:59'),"
                + " ('C-M2', '2021-04-30 12:00')");
    }

    @Test
    void job049DailyReadSuccessPerConcentrator() throws Exception {
        reads();
        run("049", DAY);
        // Way 7 is per parent device C-C1. In sort '1', C-M1 counts once though read twice, and
        // C-M2's read on the 12th misses the day: 1 of 2 = 50. The '-' row's point_count 2 matches
        // C-M3 and C-X1, the two devices under C-C1 without meter_sort.
        assertEquals(List.of("7,C-C1,C Con One,C-B1,C-D1,-,1,2,1,1,100", "7,C-C1,C Con One,C-B1,C-D1,1,2,2,2,1,50"),
                rows(SUCCESS_ROWS.replace("(?)", "('7')"), "0", "2021-05-13"));
    }

    @Test
    void job050MonthlyReadSuccessPerConcentrator() throws Exception {
        reads();
        run("050", MONTH);
        // Over the month, C-M2's read on 12 May counts, so sort '1' is 2 of 2; its 30 April read
        // is still excluded.
        assertEquals(List.of("7,C-C1,C Con One,C-B1,C-D1,-,1,2,2,1,50", "7,C-C1,C Con One,C-B1,C-D1,1,2,2,2,2,100"),
                rows(SUCCESS_ROWS.replace("(?)", "('7')"), "1", "2021-05"));
    }
}
