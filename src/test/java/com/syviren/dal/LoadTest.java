/*
 * Runs the load jobs 022 to 025 and the load-rate jobs 031 to 033 on E-* rows and checks the rows
 * they write. Day jobs cover 2022-06-15 and month jobs 2022-06. Master data goes in with insert
 * ignore and stays between tests, while E-* readings and job output are deleted before each test.
 * Jobs run through their IProcess beans by run(), except 024, which is posted to the HTTP
 * endpoint. Ratios follow (current - prior) / prior * 100 over the rows set up in each test, and
 * are 0 when the prior value is 0.
 */
package com.syviren.dal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.syviren.DalTestBase;
import com.syviren.dal.service.IProcess;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Load (022 to 025) and load-rate (031 to 033) jobs on their own rows (codes E-*), for 2022-06-15 and
 * 2022-06. One class, because 024 and 025 keep the transformer and line lists for the process.
 */
class LoadTest extends DalTestBase {

    /**
     * Noon of 2022-06-15 in the JVM's zone. Every run passes it, so day jobs look at 2022-06-15
     * and month jobs at 2022-06.
     */
    private static final long DAY = Timestamp.valueOf("2022-06-15 12:00:00").getTime();

    @BeforeEach
    void masterData() {
        jdbc.update("insert ignore into sys_branch (code, name, dept_code) values ('E-BR1', 'E branch', 'E-DP1')");
        // E-T1 has transformer type P and E-T2 type Z. Only E-T1 and E-L1 get device rows, so E-T2
        // and E-L2 are the cases with no load.
        jdbc.update("insert ignore into am_tm (id, description, branch_code, tm_type)"
                + " values ('E-T1', 'E-TM1', 'E-BR1', 'P'), ('E-T2', 'E-TM2', 'E-BR1', 'Z')");
        jdbc.update("insert ignore into am_line (id, description, branch_code) values ('E-L1', 'E-Line1', 'E-BR1'), ('E-L2', 'E-Line2', 'E-BR1')");
        // E-D1 has lo 100, which makes its load rates in job031 plain percentages. E-D2 has no lo
        // and no readings.
        jdbc.update("insert ignore into am_device (id, type, ref_code, branch_code, line_id, tm_id, meter_sort, lo, description, seal)"
                + " values ('E-D1', '0', 'E-R1', 'E-BR1', 'E-L1', 'E-T1', '2', 100, 'Desc1', 'Seal1'),"
                + " ('E-D2', '0', 'E-R2', 'E-BR1', 'E-L1', 'E-T1', '1', null, 'Desc2', 'Seal2')");
        // Job output for E-* is cleared each time, so every test starts from its own rows; aa_load
        // rows are removed by ref_id.
        jdbc.update("delete from amr_read_p where device_code like 'E-%'");
        jdbc.update("delete from aa_load_detail where device_id like 'E-%'");
        jdbc.update("delete from aa_load where ref_id like 'E-%'");
        jdbc.update("delete from aa_load_rate_detail where device_id like 'E-%'");
        // Reloads the cached master data, so the jobs see the rows inserted above.
        refreshMasterData();
    }

    /** Runs a job the way SubscribeCmd0110 does, for the fixed day. */
    private void run(String code) throws Exception {
        JSONObject job = new JSONObject();
        job.put("code", code);
        job.put("plan", "E-plan");
        job.put("datetime", DAY);
        job.put("params", "");
        context.getBean("process" + code + "Impl", IProcess.class).execute(job);
    }

    private void read(String time, Double pa, Double ra) {
        // Readings are always for E-D1; a null argument stores NULL in that column.
        jdbc.update("insert into amr_read_p (device_code, data_time, pa_ptct, ra_ptct) values ('E-D1', ?, ?, ?)", time, pa, ra);
    }

    private Map<String, Object> detail(String device, String nowTime) {
        // Times are cast to char so they compare as text, whatever date type the driver returns.
        // queryForMap fails unless exactly one row matches, which also proves a rerun left no
        // duplicate.
        return jdbc.queryForMap("select *, cast(max_load_time as char) max_at, cast(min_load_time as char) min_at"
                + " from aa_load_detail where device_id = ? and now_time = ?", device, nowTime);
    }

    private Map<String, Object> load(String refId, String nowTime) {
        return jdbc.queryForMap("select *, cast(max_load_time as char) max_at, cast(min_load_time as char) min_at"
                + " from aa_load where ref_id = ? and now_time = ?", refId, nowTime);
    }

    private static double num(Map<String, Object> row, String column) {
        // Numeric columns may come back as BigDecimal or Double, so values are read through
        // Number.
        return ((Number) row.get(column)).doubleValue();
    }

    private void assertLoad(Map<String, Object> row, double total, double avg, double year, double link) {
        assertEquals(total, num(row, "total_load"), 1e-9);
        assertEquals(avg, num(row, "avg_load"), 1e-9);
        assertEquals(year, num(row, "year_basis"), 1e-9);
        assertEquals(link, num(row, "link_relative_ratio"), 1e-9);
    }

    @Test
    void job022WritesDailyLoadPerDevice() throws Exception {
        read("2022-06-15 01:00:00", 10.0, null);
        read("2022-06-15 02:00:00", 30.0, null);
        read("2022-06-15 03:00:00", 20.0, null);
        // The 2022-06-16 reading of 500 lies outside the day and must not count.
        read("2022-06-16 00:00:00", 500.0, null);
        jdbc.update("insert into aa_load_detail (device_id, time_type, now_time, avg_load)"
                + " values ('E-D1', '0', '2021-06-15', 16), ('E-D1', '0', '2022-06-14', 25)");
        run("022");
        Map<String, Object> d1 = detail("E-D1", "2022-06-15");
        assertEquals("E-DP1", d1.get("dept_code"));
        assertEquals("Desc1", d1.get("cst_name"));
        // Average, max and min come from the three readings of that day: (10 + 30 + 20) / 3 = 20,
        // max 30 at 02:00 and min 10 at 01:00.
        assertEquals(20.0, num(d1, "avg_load"));
        assertEquals(30.0, num(d1, "max_load"));
        assertEquals("2022-06-15 02:00:00", d1.get("max_at"));
        assertEquals(10.0, num(d1, "min_load"));
        assertEquals("2022-06-15 01:00:00", d1.get("min_at"));
        assertEquals(25.0, num(d1, "year_basis"), 1e-9);
        assertEquals(-20.0, num(d1, "link_relative_ratio"), 1e-9);
        Map<String, Object> d2 = detail("E-D2", "2022-06-15");
        assertEquals("-", d2.get("supplier"));
        // cst_name is expected from seal for E-D2 (meter_sort '1') and from description for E-D1
        // (meter_sort '2').
        assertEquals("Seal2", d2.get("cst_name"));
        assertEquals(0.0, num(d2, "avg_load"));
        // With no prior row, the year basis stays NULL instead of becoming 0.
        assertNull(d2.get("year_basis"));
    }

    @Test
    void job023WritesMonthlyLoadPerDevice() throws Exception {
        read("2022-06-01 00:00:00", 5.0, null);
        read("2022-06-15 12:00:00", 20.0, null);
        read("2022-06-30 23:59:59", 50.0, null);
        // Both month ends are inclusive, and 07-01 falls outside: (5 + 20 + 50) / 3 = 25.
        read("2022-07-01 00:00:00", 999.0, null);
        jdbc.update("insert into aa_load_detail (device_id, time_type, now_time, avg_load)"
                + " values ('E-D1', '1', '2021-06', 20), ('E-D1', '1', '2022-05', 0)");
        run("023");
        Map<String, Object> d1 = detail("E-D1", "2022-06");
        assertEquals(25.0, num(d1, "avg_load"));
        assertEquals("2022-06-30 23:59:59", d1.get("max_at"));
        assertEquals("2022-06-01 00:00:00", d1.get("min_at"));
        assertEquals(25.0, num(d1, "year_basis"), 1e-9);
        assertEquals(0.0, num(d1, "link_relative_ratio"));
    }

    private void details(String timeType, String nowTime, String d1Max, String d1Min, String d2Max, String d2Min) {
        // E-D3 has no am_device row and zero load with null times. E-D1 has user_sort '0' and E-D2
        // has '2'; all three sit on E-T1 and E-L1.
        jdbc.update("insert into aa_load_detail (device_id, time_type, now_time, tm_id, line_id, branch_code, user_sort,"
                + " avg_load, max_load, max_load_time, min_load, min_load_time) values"
                + " ('E-D1', ?, ?, 'E-T1', 'E-L1', 'E-BR1', '0', 20, 30, ?, 10, ?),"
                + " ('E-D2', ?, ?, 'E-T1', 'E-L1', 'E-BR1', '2', 10, 12, ?, 8, ?),"
                + " ('E-D3', ?, ?, 'E-T1', 'E-L1', 'E-BR1', '2', 0, 0, null, 0, null)",
                timeType, nowTime, d1Max, d1Min, timeType, nowTime, d2Max, d2Min, timeType, nowTime);
    }

    private void priorLoad(String way, String dataType, String nowTime, String refId, double total) {
        // The id comes from way, data type and date, so each prior row is distinct. way '2' marks
        // transformers and '1' marks lines.
        jdbc.update("insert into aa_load (id, way, data_type, now_time, ref_id, branch_code, total_load)"
                + " values (?, ?, ?, ?, ?, 'E-BR1', ?)", "E-" + way + dataType + nowTime, way, dataType, nowTime, refId, total);
    }

    /** Also: E-T2 and E-L2 have no load and follow E-T1 and E-L1, which have: their ratios are 0; a rerun replaces the rows. */
    @Test
    void job024ByHttpWritesDailyLoadPerTransformerAndLine() {
        details("0", "2022-06-15", "2022-06-15 02:00:00", "2022-06-15 01:00:00", "2022-06-15 05:00:00", "2022-06-15 06:00:00");
        priorLoad("2", "0", "2021-06-15", "E-T1", 24);
        priorLoad("2", "0", "2022-06-14", "E-T1", 40);
        priorLoad("1", "0", "2021-06-15", "E-L1", 60);
        priorLoad("1", "0", "2022-05-15", "E-L1", 20);
        assertEquals("success", post("process024", "{\"datetime\":" + DAY + "}"));
        // The second post reruns the job; load() would fail on duplicate rows, so this checks
        // replacement.
        assertEquals("success", post("process024", "{\"datetime\":" + DAY + "}"));
        Map<String, Object> t1 = load("E-T1", "2022-06-15");
        assertEquals("2", t1.get("way"));
        assertEquals("E-DP1", t1.get("dept_code"));
        assertEquals("2022-06-15 02:00:00", t1.get("max_at"));
        assertEquals(8.0, num(t1, "min_load"));
        // min_load is 8 from E-D2, not E-D3's 0, whose load time is null.
        assertEquals("2022-06-15 06:00:00", t1.get("min_at"));
        // 20 is E-D1's average under user_sort '0'. 10 is the sum under user_sort '2': E-D2's 10
        // plus E-D3's 0.
        assertEquals(20.0, num(t1, "pri_line_pri_tm_load"));
        assertEquals(10.0, num(t1, "pub_line_pub_tm_load"));
        // Year basis (30 - 24) / 24 * 100 = 25. The link ratio uses the day before: (30 - 40) / 40
        // * 100 = -25.
        assertLoad(t1, 30, 15, 25, -25);
        assertLoad(load("E-T2", "2022-06-15"), 0, 0, 0, 0);
        // For the line, the year basis is (30 - 60) / 60 * 100 = -50. The link ratio uses the
        // 2022-05-15 row: (30 - 20) / 20 * 100 = 50.
        assertLoad(load("E-L1", "2022-06-15"), 30, 30, -50, 50);
        assertLoad(load("E-L2", "2022-06-15"), 0, 0, 0, 0);
    }

    /** Also: E-T1 has a zero total a month back, so that ratio is 0; E-T2 and E-L2 have no load; a rerun replaces the rows. */
    @Test
    void job025WritesMonthlyLoadPerTransformerAndLine() throws Exception {
        details("1", "2022-06", "2022-06-02 02:00:00", "2022-06-05 01:00:00", "2022-06-06 05:00:00", "2022-06-07 06:00:00");
        priorLoad("2", "1", "2021-06", "E-T1", 20);
        priorLoad("2", "1", "2022-05", "E-T1", 0);
        priorLoad("1", "1", "2021-06", "E-L1", 15);
        priorLoad("1", "1", "2022-05", "E-L1", 10);
        run("025");
        run("025");
        // Year basis (30 - 20) / 20 * 100 = 50; the zero total a month back gives a link ratio of
        // 0.
        assertLoad(load("E-T1", "2022-06"), 30, 10, 50, 0);
        assertLoad(load("E-T2", "2022-06"), 0, 0, 0, 0);
        // Year basis (30 - 15) / 15 * 100 = 100 and link ratio (30 - 10) / 10 * 100 = 200.
        assertLoad(load("E-L1", "2022-06"), 30, 30, 100, 200);
        assertLoad(load("E-L2", "2022-06"), 0, 0, 0, 0);
    }

    @Test
    void job031WritesLoadRatePerReading() throws Exception {
        // Rate is sqrt(pa² + ra²) / lo * 100 with a null ra taken as 0: sqrt(30² + 40²) = 50 over
        // lo 100 gives 50.00.
        read("2022-06-15 00:00:00", 30.0, 40.0);
        read("2022-06-15 01:00:00", 20.0, null);
        read("2022-06-15 02:00:00", 90.0, 0.0);
        read("2022-06-15 04:00:00", 110.0, null);
        read("2022-06-16 00:00:00", 200.0, null);
        // This existing row for the day is gone afterwards: only the four new rows remain, and the
        // 06-16 reading is left out.
        jdbc.update("insert into aa_load_rate_detail (device_id, start_time) values ('E-D1', '2022-06-15 10:00:00')");
        run("031");
        List<Map<String, Object>> rows = jdbc.queryForList("select cast(start_time as char) t, cast(overload_rate as char) rate,"
                + " type, tm_type, dept_code, cst_name from aa_load_rate_detail where device_id = 'E-D1' order by start_time");
        assertEquals(4, rows.size());
        // The levels follow the rates: 50 gives type 3, 20 gives 1, 90 gives 0 and 110 gives 2.
        String[][] expected = {{"2022-06-15 00:00:00", "50.00", "3"}, {"2022-06-15 01:00:00", "20.00", "1"},
                {"2022-06-15 02:00:00", "90.00", "0"}, {"2022-06-15 04:00:00", "110.00", "2"}};
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i][0], rows.get(i).get("t"));
            assertEquals(expected[i][1], rows.get(i).get("rate"));
            assertEquals(expected[i][2], rows.get(i).get("type"));
        }
        assertEquals("P", rows.get(0).get("tm_type"));
        assertEquals("E-DP1", rows.get(0).get("dept_code"));
        assertEquals("Desc1", rows.get(0).get("cst_name"));
    }

    private void rate(String device, String tmType, String time, String type) {
        jdbc.update("insert into aa_load_rate_detail (device_id, tm_type, branch_code, start_time, type)"
                + " values (?, ?, 'E-BR1', ?, ?)", device, tmType, time, type);
    }

    /** Counts, then percent shares, of one branch and transformer type's row. */
    private void assertRate(String tmType, String nowTime, double... countsAndShares) {
        // queryForMap needs exactly one row per branch, transformer type and period, so duplicates
        // fail here.
        Map<String, Object> row = jdbc.queryForMap("select * from aa_load_rate where branch_code = 'E-BR1' and tm_type = ?"
                + " and now_time = ?", tmType, nowTime);
        String[] columns = {"tm_count", "over_load_count", "heavy_load_count", "light_load_count", "normal_count",
                "over_load_per", "heavy_load_per", "light_load_per", "normal_per"};
        for (int i = 0; i < columns.length; i++) {
            // Takes nine values, counts first and then shares, matched by position to these
            // columns.
            assertEquals(countsAndShares[i], num(row, columns[i]), columns[i]);
        }
    }

    @Test
    void job032CountsDevicesByWorstDailyLevel() throws Exception {
        for (String type : new String[] {"3", "1", "0", "2"}) {
            // E-V1 has all four types and counts once, as over load (2). E-V4, with 0 and 3,
            // counts as heavy (0), and E-V6, with only 3, counts as normal.
            rate("E-V1", "P", "2022-06-15 0" + type + ":00:00", type);
        }
        rate("E-V4", "P", "2022-06-15 01:00:00", "0");
        rate("E-V4", "P", "2022-06-15 02:00:00", "3");
        rate("E-V6", "P", "2022-06-15 01:00:00", "3");
        rate("E-V7", "Z", "2022-06-15 01:00:00", "2");
        // The 06-16 row is outside the day; E-V7 is counted under Z on its own.
        rate("E-V8", "P", "2022-06-16 00:00:00", "2");
        run("032");
        // Shares are rounded to two decimals: 1 of 3 devices gives 33.33.
        assertRate("P", "2022-06-15", 3, 1, 1, 0, 1, 33.33, 33.33, 0, 33.33);
        assertRate("Z", "2022-06-15", 1, 1, 0, 0, 0, 100, 0, 0, 0);
    }

    @Test
    void job033CountsDevicesByWorstMonthlyLevel() throws Exception {
        rate("E-V1", "P", "2022-06-01 00:00:00", "1");
        rate("E-V1", "P", "2022-06-30 23:00:00", "2");
        rate("E-V4", "P", "2022-06-10 00:00:00", "1");
        rate("E-V6", "P", "2022-07-01 00:00:00", "3");
        // The rows on 07-01 and 05-31 23:59:59 lie outside June. E-V1, with 1 and 2, counts as
        // over load and E-V4 as light.
        rate("E-V9", "P", "2022-05-31 23:59:59", "0");
        run("033");
        assertRate("P", "2022-06", 2, 1, 0, 1, 0, 50, 0, 50, 0);
        // Z has no rows that month but still gets an all-zero row.
        assertRate("Z", "2022-06", 0, 0, 0, 0, 0, 0, 0, 0, 0);
    }
}
