/*
 * Runs job 040, which asks a weather service over HTTP for each branch's weather city and stores
 * the temperature under the branch code. It also runs jobs 046 and 047, which turn stored readings
 * into daily and monthly maximum, minimum and average rows in aa_tmp. Each helper deletes and
 * reseeds its own G-W or G-B rows and refreshes master data before the job runs, and the tests
 * read the results back with SQL.
 */
package com.syviren.dal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.syviren.DalTestBase;
import com.syviren.dal.service.IProcess;
import com.syviren.dal.service.impl.Process040Impl;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** Jobs 040 (against stubs/weather, started by stubs/services), 046 and 047. */
class TemperatureTest extends DalTestBase {

    /**
     * Each argument has the form "branchCode=city", and WEATHER_URL is pointed at a service on the
     * loopback interface. The returned map holds one temperature for each branch that got an
     * answer.
     */
    private Map<String, String> fetchTemperatures(String... branches) throws Exception {
        jdbc.update("delete from sys_temperature where city_name like 'G-W%'");
        jdbc.update("replace into sys_dictionary (table_name, code, description) values ('WEATHER_URL', 'URL', 'http://127.0.0.1:18089/weather/now?')");
        for (String branch : branches) {
            String[] codeCity = branch.split("=");
            jdbc.update("replace into sys_branch (code, name, weather_city) values (?, ?, ?)", codeCity[0], codeCity[0], codeCity[1]);
        }
        refreshMasterData();
        // the URL and the cities are read at start, as after a restart
        context.getBean(Process040Impl.class).run(null);
        assertEquals("0", post("process0110",
                "{\"cmd\":\"$0110\",\"type\":\"0\",\"content\":{\"code\":\"040\",\"type\":\"000\",\"params\":\"\",\"coperator\":\"t\"}}"));
        Map<String, String> saved = new HashMap<>();
        // Only readings captured on the hour count. Because city_name holds the branch code, the
        // map is keyed by branch.
        jdbc.query("select city_name, temperature from sys_temperature where city_name like 'G-W%' and minute(capturetime) = 0",
                rs -> { saved.put(rs.getString(1), rs.getString(2)); });
        return saved;
    }

    @Test
    void job040SavesEachBranchCityTemperature() throws Exception {
        assertEquals(Map.of("G-W1", "23.5", "G-W2", "-2"), fetchTemperatures("G-W1=Northtown", "G-W2=Southport"));
    }

    @Test
    void job040SkipsCityTheServiceDoesNotKnow() throws Exception {
        // Atlantis comes first and gets no row, yet the two later branches are still saved.
        assertEquals(Map.of("G-W1", "23.5", "G-W2", "-2"), fetchTemperatures("G-W3=Atlantis", "G-W1=Northtown", "G-W2=Southport"));
    }

    private void runPeriodJob(String code) throws Exception {
        jdbc.update("delete from sys_temperature where city_name like 'G-B%'");
        jdbc.update("delete from aa_tmp where branch_code like 'G-B%'");
        jdbc.update("replace into sys_branch (code, name, dept_code, parent_code) values ('G-B0', 'Root', 'G-D0', null),"
                + " ('G-B1', 'North', 'G-D1', 'G-B0'), ('G-B2', 'South', 'G-D2', 'G-B0'), ('G-B9', 'Island', 'G-D9', null)");
        jdbc.update("replace into am_tm (id, branch_code, tm_type) values ('G-T1', 'G-B1', '1'), ('G-T2', 'G-B2', '1'), ('G-T9', 'G-B9', '1')");
        // Readings just outside the day (46 the evening before) and just outside the month (-30
        // and 50) show which boundaries each job excludes.
        jdbc.update("insert into sys_temperature (city_name, capturetime, temperature) values"
                + " ('G-B1', '2023-06-15 01:00', '9'), ('G-B1', '2023-06-15 13:00', '12'), ('G-B1', '2023-06-15 23:00', '24'),"
                + " ('G-B1', '2023-06-14 23:00', '46'), ('G-B1', '2023-06-20 00:00', '-10'),"
                + " ('G-B1', '2023-05-31 23:00', '-30'), ('G-B1', '2023-07-01 00:00', '50'),"
                + " ('G-B0', '2023-06-15 02:00', '18'), ('G-B0', '2023-06-15 14:00', '26'), ('G-B0', '2023-06-02 10:00', '10')");
        refreshMasterData();
        JSONObject task = new JSONObject();
        task.put("code", code);
        task.put("plan", "G-P" + code);
        task.put("datetime", Timestamp.valueOf("2023-06-15 12:00:00").getTime());
        task.put("params", "");
        context.getBean("process" + code + "Impl", IProcess.class).execute(task);
    }

    private List<String> figures(String branch, String period, String dataType, String deptCode) {
        Map<String, Object> row = jdbc.queryForMap("select * from aa_tmp where branch_code = ? and now_time = ?", branch, period);
        assertEquals(List.of(dataType, deptCode), List.of(row.get("data_type"), row.get("dept_code")));
        return List.of((String) row.get("max_tmp"), (String) row.get("min_tmp"), (String) row.get("avg_tmp"));
    }

    private List<Double> numbers(List<String> figures) {
        return figures.stream().map(Double::valueOf).collect(Collectors.toList());
    }

    @Test
    void job046WritesDayFigures() throws Exception {
        runPeriodJob("046");
        // Only the day's three readings count: max 24, min 9, average (9 + 12 + 24) / 3 = 15.
        assertEquals(List.of(24.0, 9.0, 15.0), numbers(figures("G-B1", "2023-06-15", "0", "G-D1")));
    }

    @Test
    void job047WritesMonthFigures() throws Exception {
        runPeriodJob("047");
        // Five readings fall in the month (9, 12, 24, 46 and -10), so the average is 81 / 5 =
        // 16.2.
        assertEquals(List.of(46.0, -10.0, 16.2), numbers(figures("G-B1", "2023-06", "1", "G-D1")));
    }

    @Test
    void branchWithoutReadingsTakesParents() throws Exception {
        runPeriodJob("046");
        // G-B2 has no readings, so it reports its parent G-B0's day readings 18 and 26, averaging
        // 22. G-B0's early-month reading stays out of the day.
        assertEquals(List.of(26.0, 18.0, 22.0), numbers(figures("G-B2", "2023-06-15", "0", "G-D2")));
        // G-B9 has neither readings nor a parent, so every figure is the text "-", which is why
        // this check compares text without parsing.
        assertEquals(List.of("-", "-", "-"), figures("G-B9", "2023-06-15", "0", "G-D9"));
    }
}
