/*
 * Checks the suspicion job 065 for month 2024-01 by storing a plan for it and rerunning that plan
 * through process0110. seed builds one branch, three meters and seven rules with different source
 * codes and params. It sends two VEE results through process0112, then inserts events, meter
 * changes, reads and the plan. runJob reruns the plan, expects result 'S', and collects
 * aa_steal_detail as a map from device/rule to suspicion, which the tests compare.
 */
package com.syviren.dal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.syviren.DalTestBase;

import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 065 over month 2024-01 (VEE window 2024-02), rerun as a stored plan by a plan run. */
class Process065Test extends DalTestBase {

    @BeforeEach
    void seed() {
        jdbc.update("delete from aa_steal_detail where device_id like 'H-%'");
        // Rules 0405 and 0601 to 0603 lack the H prefix, so they are deleted by id.
        jdbc.update("delete from aa_steal_rule where id like 'H%' or id in ('0405','0601','0602','0603')");
        jdbc.update("delete from am_device where id like 'H-%'");
        jdbc.update("delete from sys_branch where code like 'H-%'");
        jdbc.update("delete from vee_task_data where device_code like 'H-%'");
        jdbc.update("delete from amr_event where device_code like 'H-%'");
        jdbc.update("delete from am_device_change where old_devicenum like 'H-%'");
        jdbc.update("delete from amr_read where device_code like 'H-%'");
        jdbc.update("delete from aa_task_plan_record where id = 'H-P065'");
        jdbc.update("delete from aa_task_plan where code = 'H-P065'");

        jdbc.update("insert into sys_branch(code, name, dept_code) values ('H-BR1', 'H North Station', 'H-D1')");
        String dev = "insert into am_device(id, ref_code, branch_code, other_id, line_id, tm_id, type, supplier, cst_id,"
                + " description, meter_sort, device_num, ptct, reg_date, status, meas_mode) values ";
        jdbc.update(dev + "('H-M1','H-R1','H-BR1','H-D1','H-L1','H-T1','0','H-S1','H-C1','H North Station','01','H-N1','1',"
                + "'2020-01-01','0','0')");
        jdbc.update(dev + "('H-M2','H-R2','H-BR1','H-D1','H-L1','H-T1','0','H-S1','H-C2','H Bob','02','H-N2','30',"
                + "'2021-03-01','1','1')");
        // H-M3 has null branch_code, other_id and meter_sort; its detail row later shows '-' for
        // branch_code and meter_sort.
        jdbc.update(dev + "('H-M3','H-R3',null,null,'H-L2','H-T2','0','H-S2','H-C3','H Carol',null,'H-N3','1',"
                + "'2023-12-20','2','1')");
        refreshMasterData();

        // Each rule's factor is the suspicion the expected map records for a hit, so H11 gives 0.3
        // and 0601 gives 0.8. H21 lists two event types split by '|'. H11 and H51 hold
        // comma-separated params.
        jdbc.update("insert into aa_steal_rule(id, source, params, factor) values ('H11','1','H01,PA',0.3),"
                + " ('H21','2','7301|7302',0.5), ('0405','4','7401',0.7), ('H51','5','0.5,PF|PFA',0.2),"
                + " ('0601','3',null,0.8), ('0602','3',null,0.6), ('0603','3',null,0.4)");

        // what the VEE module sends: a hit for H-M1 in 2024-02, and one for H-M2 outside that window
        post("process0112", "{\"cmd\":\"$0112\",\"content\":{\"deviceCode\":\"H-M1\",\"fieldName\":\"PA\",\"veeType\":\"0\","
                + "\"veeResult\":\"1\",\"veeResultDetails\":[{\"id\":\"V02\",\"result\":1},{\"id\":\"H01\",\"result\":1}],"
                + "\"dataTime\":\"2024-02-03 10:00:00\"}}");
        // This hit names H01 too, but its January time lies outside the 2024-02 window, so no
        // H-M2/H11 is expected.
        post("process0112", "{\"cmd\":\"$0112\",\"content\":{\"deviceCode\":\"H-M2\",\"fieldName\":\"PA\",\"veeType\":\"0\","
                + "\"veeResult\":\"1\",\"veeResultDetails\":[{\"id\":\"H01\",\"result\":1}],\"dataTime\":\"2024-01-10 10:00:00\"}}");

        // H-M1's 7301 on 20 January and its 7401 at the last second of January fall in the month;
        // H-M2's 7302 at midnight on 1 February does not.
        jdbc.update("insert into amr_event(device_code, event_type, event_time) values ('H-M1',7301,'2024-01-20 08:00:00'),"
                + " ('H-M1',7401,'2024-01-31 23:59:59'), ('H-M2',7401,'2024-01-02 00:00:00'), ('H-M2',7302,'2024-02-01 00:00:00')");
        // H-N2, the device_num of H-M2, is the new number in a model '0' change. H-N1, the
        // device_num of H-M1, is the old number in a model '1' change. The expected map pairs
        // these with 0601 and 0602 for H-M2 and with 0603 for H-M1.
        jdbc.update("insert into am_device_change(old_devicenum, new_devicenum, model, change_time) values"
                + " ('H-N9','H-N2','0','2024-01-08 00:00:00'), ('H-N1','H-N10','1','2024-01-09 00:00:00')");
        // H-M1's PF of 0.45 is below the 0.5 in H51's params and yields H51; H-M2's 0.90 does not.
        jdbc.update("insert into amr_read(device_code, data_time, field_name, field_value) values"
                + " ('H-M1','2024-01-10 00:00:00','PF','0.45'), ('H-M2','2024-01-10 00:00:00','PF','0.90'),"
                + " ('H-M3','2024-02-02 00:00:00','PFA','0.20')");

        // The plan's data_time of 2024-01-01 sets the month that the rerun evaluates.
        jdbc.update("insert into aa_task_plan(code, task_code, params, data_time, status) values"
                + " ('H-P065','065','','2024-01-01 00:00:00','2')");
    }

    private Map<String, Double> runJob() {
        // Type '3' reruns the stored plan H-P065; the record must show 'S' rather than the 'F' a
        // failed run stores.
        assertEquals("0", post("process0110", "{\"cmd\":\"$0110\",\"type\":\"3\",\"content\":{\"code\":\"H-P065\"}}"));
        assertEquals("S", jdbc.queryForObject("select result from aa_task_plan_record where id = 'H-P065'", String.class));
        Map<String, Double> found = new TreeMap<>();
        // Keys join device id and rule id with '/', matching the expected maps.
        jdbc.query("select device_id, steal_id, suspicion from aa_steal_detail where now_time = '2024-01' and device_id like 'H-%'",
                rs -> {
                    found.put(rs.getString(1) + "/" + rs.getString(2), rs.getDouble(3));
                });
        return found;
    }

    @Test
    void job065WritesSuspicionPerDeviceAndRule() {
        // H-M1 collects five rules: the VEE hit (H11), the events (H21 and 0405), the low PF (H51)
        // and the meter change (0603). H-M2 collects 0601 and 0602, and H-M3 collects 0601.
        Map<String, Double> expected = new TreeMap<>(Map.of("H-M1/H11", 0.3, "H-M1/H21", 0.5, "H-M1/0405", 0.7,
                "H-M1/H51", 0.2, "H-M1/0603", 0.4, "H-M2/0601", 0.8, "H-M2/0602", 0.6, "H-M3/0601", 0.8));
        assertEquals(expected, runJob());

        Map<String, Object> m3 = jdbc.queryForMap(
                "select * from aa_steal_detail where device_id = 'H-M3' and now_time = '2024-01' and steal_id = '0601'");
        // The null branch_code and meter_sort are written as '-', cst_name comes from the device
        // description, and a new detail starts with status '0'.
        assertEquals("-", m3.get("branch_code"));
        assertEquals("-", m3.get("meter_sort"));
        assertEquals("H Carol", m3.get("cst_name"));
        assertEquals("0", m3.get("status"));
        assertEquals("H-D1", jdbc.queryForObject(
                "select dept_code from aa_steal_detail where device_id = 'H-M1' and steal_id = '0603'", String.class));
    }

    @Test
    void detailNoLongerOpenIsKept() {
        // An existing detail for the same device, month and rule, already at status '1'.
        jdbc.update("insert into aa_steal_detail(device_id, now_time, steal_id, status, suspicion)"
                + " values ('H-M1','2024-01','H21','1',0.9)");
        Map<String, Double> found = runJob();
        // The run leaves that row's suspicion at 0.9 and its status at '1' instead of writing 0.5,
        // while still writing the other rules such as H11.
        assertEquals(0.9, found.get("H-M1/H21"));
        assertEquals("1", jdbc.queryForObject(
                "select status from aa_steal_detail where device_id = 'H-M1' and now_time = '2024-01' and steal_id = 'H21'",
                String.class));
        assertEquals(0.3, found.get("H-M1/H11"));
    }

    @Test
    void ruleWithoutCommaCountsNothing() {
        // H12 names H01 but has no field after a comma, so the PA hit does not match it, while H11
        // with 'H01,PA' still does.
        jdbc.update("insert into aa_steal_rule(id, source, params, factor) values ('H12','1','H01',0.9)");
        Map<String, Double> found = runJob();
        assertEquals(null, found.get("H-M1/H12"));
        assertEquals(0.3, found.get("H-M1/H11"));
    }
}
