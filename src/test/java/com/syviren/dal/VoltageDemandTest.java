/*
 * Seeds F-prefixed branches, devices, voltage limits and 15-minute voltage readings. Job 027 rates
 * each voltage device for the task's day and job 028 for its month, writing aa_vol_fpy_detail
 * rows. Jobs 029 and 030 sum those rows for the branch into aa_vol_fpy, so they must run after 027
 * and 028 respectively. The maximum demand job is started through its HTTP command instead of a
 * bean.
 */
package com.syviren.dal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.syviren.DalTestBase;
import com.syviren.dal.service.IProcess;

import java.sql.Timestamp;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 027-030 (voltage qualification) and 039 (maximum demand) on their own rows (codes F-*) in 2023-01. */
class VoltageDemandTest extends DalTestBase {

    private static final String DAY = "2023-01-15";

    @BeforeEach
    void seed() {
        // Limits are "lower,upper" text (198 V and 235 V), with F-V2's written in kilovolts. Each
        // reading row holds total U, then phases A, B and C, where null means no sample for that
        // channel.
        for (String sql : new String[] {"delete from sys_branch where code like 'F-%'",
                "delete from am_device where id like 'F-%'", "delete from aa_vol_device where device_id like 'F-%'",
                "delete from amr_read_u where device_code like 'F-%'", "delete from amr_read_md where device_code like 'F-%'",
                "delete from amr_read_p where device_code like 'F-%'", "delete from aa_max_demand where code like 'F-%'",
                "delete from amr_device_fields where device_code like 'F-%'",
                "insert into sys_branch (code, name, dept_code, parent_code) values ('F-BR0', 'F root', 'F-D0', null),"
                        + " ('F-BR1', 'F branch 1', 'F-D1', 'F-BR0')",
                "insert into am_device (id, type, branch_code, reg_date) values ('F-V1', '0', 'F-BR1', '2022-12-01'),"
                        + " ('F-V2', '0', 'F-BR1', '2022-12-01'), ('F-V3', '0', 'F-BR1', '2022-12-01'),"
                        + " ('F-M1', '0', 'F-BR1', '2022-12-01')",
                "insert into aa_vol_device values ('F-V1', '198V,235V'), ('F-V2', '0.198kV,0.235kV'), ('F-V3', '198V,235V')",
                "insert into amr_read_u values ('F-V1', '2023-01-15 00:00:00', 220, 220, 240, 190),"
                        + " ('F-V1', '2023-01-15 00:15:00', 240, 230, null, null),"
                        + " ('F-V1', '2023-01-15 00:30:00', null, 190, 200, null),"
                        + " ('F-V1', '2023-01-15 00:45:00', 210, null, null, null),"
                        + " ('F-V1', '2023-01-31 23:45:00', 240, null, null, null),"
                        + " ('F-V1', '2023-02-01 00:00:00', 300, 300, 300, 300),"
                        + " ('F-V3', '2023-01-15 00:00:00', 220, null, null, null)"}) {
            jdbc.update(sql);
        }
        refreshMasterData();
    }

    private void run(String code, String localTime) throws Exception {
        JSONObject job = new JSONObject();
        job.put("code", code);
        job.put("plan", "F" + code);
        job.put("datetime", Timestamp.valueOf(localTime).getTime());
        job.put("params", "");
        context.getBean("process" + code + "Impl", IProcess.class).execute(job);
    }

    private String detail(String device, String nowTime, String columns) {
        return jdbc.queryForObject("select concat_ws(' ', " + columns + ") from aa_vol_fpy_detail where device_id = ? and now_time = ?",
                String.class, device, nowTime);
    }

    private String branch(String nowTime) {
        return jdbc.queryForObject("select concat_ws(' ', data_type, dept_code, ref_content, device_count, monitor_count,"
                + " vol_qualified_count, vol_unqualified_count, monitor_time, upper_limit_time, lower_limit_time, vol_fpy)"
                + " from aa_vol_fpy where ref_id = 'F-BR1' and now_time = ?", String.class, nowTime);
    }

    @Test
    void job027QualifiesEachReadingOfTheDay() throws Exception {
        run("027", DAY + " 12:00:00");
        assertEquals("0 F-BR1 1440.0000", detail("F-V1", DAY, "data_type, branch_code, monitor_time"));
        // Over 235 V are total U 240 at 00:15 and phase B 240 at 00:00.
        assertEquals("1 0 1 0", detail("F-V1", DAY, "over_count, over_count_a, over_count_b, over_count_c"));
        // 00:30 has no U: the phase average (190+200)/2 = 195 counts as low
        assertEquals("1 1 0 1", detail("F-V1", DAY, "low_count, low_count_a, low_count_b, low_count_c"));
        // The four total samples give 2 within limits and 2 outside. Phase A has 3 samples (190
        // low), B has 2 (240 over), and C only 190.
        assertEquals("2 2 1 0 2 1 1 1", detail("F-V1", DAY, "vol_qualified_count, vol_qualified_count_a, vol_qualified_count_b,"
                + " vol_qualified_count_c, vol_unqualified_count, vol_unqualified_count_a, vol_unqualified_count_b, vol_unqualified_count_c"));
        // Each limit time is the day's 1440 minutes scaled by that channel's share of out-of-limit
        // samples: total 1440 × 1/4 = 360, B over 1440 × 1/2 = 720, A low 1440 × 1/3 = 480, and C
        // low 1440 × 1/1.
        assertEquals("360.0000 0.0000 720.0000 0.0000 360.0000 480.0000 0.0000 1440.0000", detail("F-V1", DAY,
                "upper_limit_time, upper_limit_time_a, upper_limit_time_b, upper_limit_time_c,"
                        + " lower_limit_time, lower_limit_time_a, lower_limit_time_b, lower_limit_time_c"));
        // The rate is qualified over sampled × 100: 2/4 = 50, A 2/3 = 66.6667, B 1/2 = 50 and C
        // 0/1 = 0.
        assertEquals("50.0000 66.6667 50.0000 0.0000", detail("F-V1", DAY, "vol_fpy, vol_fpy_a, vol_fpy_b, vol_fpy_c"));
    }

    @Test
    void deviceWithoutReadingsGetsZeroRow() throws Exception {
        run("027", DAY + " 12:00:00");
        // F-V2 has limits but no readings, yet job 027 still writes its day row with every count,
        // time and rate at zero.
        assertEquals("0 0 0 0 0.0000 0.0000 0.0000 0.0000", detail("F-V2", DAY,
                "over_count, low_count, vol_qualified_count, vol_unqualified_count, monitor_time, upper_limit_time, lower_limit_time, vol_fpy"));
    }

    @Test
    void job028QualifiesTheMonth() throws Exception {
        run("028", DAY + " 12:00:00");
        // 31 days = 44640 minutes; 5 samples: 2 over, 1 low
        assertEquals("1 44640.0000 2 1 2 3 17856.0000 8928.0000 40.0000", detail("F-V1", "2023-01", "data_type, monitor_time,"
                + " over_count, low_count, vol_qualified_count, vol_unqualified_count, upper_limit_time, lower_limit_time, vol_fpy"));
    }

    @Test
    void job029SumsTheDayPerLeafBranch() throws Exception {
        run("027", DAY + " 12:00:00");
        run("029", DAY + " 12:00:00");
        // V3 qualified, V1 unqualified, V2 without data; rate (1 - 720/2880) * 100
        assertEquals("0 F-D1 F branch 1 3 3 1 1 2880.0000 360.0000 360.0000 75.0000", branch(DAY));
        // The parent F-BR0 has no devices of its own and gets no row, so child figures are not
        // summed up the tree.
        assertEquals(0, jdbc.queryForObject("select count(*) from aa_vol_fpy where ref_id = 'F-BR0'", Integer.class));
    }

    @Test
    void job030SumsTheMonthAndKeepsTheDailyRows() throws Exception {
        run("027", DAY + " 12:00:00");
        run("029", DAY + " 12:00:00");
        run("028", DAY + " 12:00:00");
        run("030", DAY + " 12:00:00");
        // Monthly monitor time is 2 × 44640 = 89280 from V1 and V3, with V1's 17856 over and 8928
        // under. The rate is (1 - 26784 / 89280) × 100 = 70.
        assertEquals("1 F-D1 F branch 1 3 3 1 1 89280.0000 17856.0000 8928.0000 70.0000", branch("2023-01"));
        // the monthly deletes match yyyy-MM exactly and leave the day's rows
        assertEquals("0", detail("F-V1", DAY, "data_type"));
        assertEquals("0 F-D1 F branch 1 3 3 1 1 2880.0000 360.0000 360.0000 75.0000", branch(DAY));
    }

    @Test
    void job039StoresMaximumDemandPerMeter() {
        // Demand rows hold three groups of value, PT×CT value and capture time, and power rows
        // hold two value and PT×CT pairs. Each table also has a row at midnight of the next month.
        // aa_max_demand gets an earlier 99 row for the month.
        for (String sql : new String[] {
                // PT x CT = 120
                "insert into amr_read_md values ('F-M1', '2023-01-10 00:00:00', 4, 480, '2023-01-09 10:15:00',"
                        + " 1.5, 180, '2023-01-09 11:00:00', 3, 360, '2023-01-09 12:00:00'),"
                        + " ('F-M1', '2023-01-20 00:00:00', 6, 720, '2023-01-19 08:30:00',"
                        + " 1, 120, '2023-01-19 09:00:00', 2, 240, '2023-01-19 09:30:00'),"
                        + " ('F-M1', '2023-02-01 00:00:00', 9, 1080, '2023-01-31 10:00:00',"
                        + " 9, 1080, '2023-01-31 10:00:00', 9, 1080, '2023-01-31 10:00:00')",
                "insert into amr_read_p values ('F-M1', '2023-01-05 10:00:00', 7, 840, 1, 120),"
                        + " ('F-M1', '2023-01-06 10:00:00', 5, 600, 2.5, 300), ('F-M1', '2023-02-01 00:00:00', 70, 8400, 70, 8400)",
                "insert into amr_device_fields (device_code, field_code, field_value, ptct_value) values"
                        + " ('F-M1', 'MPAR0004', '5.0', '600.0'), ('F-M1', 'MPAR0005', '2.0', '240.0')",
                "insert into aa_max_demand values ('F-M1', 'F-BR1', '1', '0', '2023-01-15 00:00:00', 99)"}) {
            jdbc.update(sql);
        }
        long start = Timestamp.valueOf("2023-01-01 00:00:00").getTime();
        // The command takes the month's start as epoch milliseconds and params "Y", and must
        // answer "success".
        assertEquals("success", post("process039", "{\"datetime\":" + start + ",\"params\":\"Y\"}"));
        // a rerun replaces both data sources' rows
        assertEquals("success", post("process039", "{\"datetime\":" + start + ",\"params\":\"Y\"}"));

        // Source 0 is the demand table, where each type keeps its largest value with that value's
        // capture time, so type 1 takes 6 over 4. Source 1 is the power table: types 1 and 2 both
        // take 7, and type 3 takes 2.5, each timed at its reading. The 99 row is gone, and the
        // next month's 9s and 70s never appear.
        assertEquals("0 1 2023-01-19 08:30:00 6, 0 2 2023-01-09 11:00:00 1.5, 0 3 2023-01-09 12:00:00 3,"
                + " 1 1 2023-01-05 10:00:00 7, 1 2 2023-01-05 10:00:00 7, 1 3 2023-01-06 10:00:00 2.5",
                jdbc.queryForObject("select group_concat(concat_ws(' ', data_source, data_type, data_time, max_demand)"
                        + " order by data_source, data_type separator ', ') from aa_max_demand where code = 'F-M1' and area_code = 'F-BR1'",
                        String.class));
        // MPAR0004: the stored 600 (PT x CT) is below 720, so 6.0 / 720.0 replaces it; MPAR0005 keeps 240 over 180
        assertEquals("MPAR0004 6.0 720.0 MAXDEMAND 2023-01-19 08:30:00, MPAR0005 2.0 240.0,"
                + " MPAR0006 3.0 360.0 MAXDEMAND 2023-01-09 12:00:00, MPAR0007 7.0 840.0 MAXDEMAND 2023-01-05 10:00:00,"
                + " MPAR0008 7.0 840.0 MAXDEMAND 2023-01-05 10:00:00, MPAR0009 2.5 300.0 MAXDEMAND 2023-01-06 10:00:00",
                jdbc.queryForObject("select group_concat(concat_ws(' ', field_code, field_value, ptct_value, cmd_code, cmd_time)"
                        + " order by field_code separator ', ') from amr_device_fields where device_code = 'F-M1'", String.class));
    }
}
