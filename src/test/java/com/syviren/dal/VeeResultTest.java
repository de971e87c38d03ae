/*
 * Sends a VEE result through the $0112 command and checks that it lands in vee_task_data. Field
 * name, type and result are stored as text, the details array is stored as JSON text, and the data
 * time string is stored as a timestamp.
 */
package com.syviren.dal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSON;
import com.syviren.DalTestBase;

import java.sql.Timestamp;
import java.util.Map;

import org.junit.jupiter.api.Test;

class VeeResultTest extends DalTestBase {

    @Test
    void veeResultIsStored() {
        // Clearing earlier VEE-D1 rows keeps queryForMap from seeing more than one row.
        jdbc.update("delete from vee_task_data where device_code = 'VEE-D1'");
        String answer = post("process0112", "{\"cmd\":\"$0112\",\"source\":\"inhe-ami-vee\",\"content\":{"
                + "\"deviceCode\":\"VEE-D1\",\"fieldName\":\"PA\",\"veeType\":\"0\",\"veeResult\":\"1\","
                + "\"veeResultDetails\":[{\"id\":\"R01\",\"result\":1}],\"dataTime\":\"2024-05-03 10:00:00\"}}");
        assertEquals("0", answer);
        Map<String, Object> row = jdbc.queryForMap("select * from vee_task_data where device_code = 'VEE-D1'");
        assertEquals("PA", row.get("field_name"));
        assertEquals("0", row.get("vee_type"));
        assertEquals("1", row.get("vee_result"));
        assertEquals(1, JSON.parseArray((String) row.get("vee_result_details")).getJSONObject(0).getIntValue("result"));
        assertEquals(Timestamp.valueOf("2024-05-03 10:00:00"), row.get("data_time"));
    }
}
