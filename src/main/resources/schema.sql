-- Tables of the DAL module, run at every start (spring.sql.init); each statement is idempotent.

-- task plans, VEE results and the master data the caches read

CREATE TABLE IF NOT EXISTS aa_task_plan (
    code VARCHAR(64) NOT NULL PRIMARY KEY,
    task_code VARCHAR(16),
    params VARCHAR(512),
    exec_time DATETIME,
    data_time DATETIME,
    status CHAR(1),
    coperator VARCHAR(64),
    cdate DATETIME
);

CREATE TABLE IF NOT EXISTS aa_task_plan_record (
    id VARCHAR(64) NOT NULL,
    sn SMALLINT NOT NULL,
    start_time DATETIME,
    end_time DATETIME,
    result CHAR(1),
    remart VARCHAR(1024),
    PRIMARY KEY (id, sn)
);

CREATE TABLE IF NOT EXISTS vee_task_data (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    device_code VARCHAR(64) NOT NULL,
    field_name VARCHAR(64) NOT NULL,
    vee_type VARCHAR(8),
    vee_result VARCHAR(8),
    vee_result_details TEXT,
    data_time DATETIME
);

CREATE TABLE IF NOT EXISTS sys_model (
    code VARCHAR(64) NOT NULL PRIMARY KEY,
    description VARCHAR(256)
);

CREATE TABLE IF NOT EXISTS sys_branch (
    code VARCHAR(64) NOT NULL PRIMARY KEY,
    name VARCHAR(256),
    dept_code VARCHAR(64),
    parent_code VARCHAR(64),
    weather_city VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS sys_dictionary (
    table_name VARCHAR(64) NOT NULL,
    code VARCHAR(64) NOT NULL,
    description VARCHAR(512),
    v1 VARCHAR(64),
    v2 VARCHAR(64),
    v3 VARCHAR(64),
    PRIMARY KEY (table_name, code)
);

CREATE TABLE IF NOT EXISTS am_line (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    description VARCHAR(256),
    branch_code VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS am_tm (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    description VARCHAR(256),
    branch_code VARCHAR(64),
    tm_type VARCHAR(8)
);

CREATE TABLE IF NOT EXISTS amr_service_type (
    code VARCHAR(64) NOT NULL PRIMARY KEY,
    description VARCHAR(256)
);

-- type '0' meter, '1' concentrator; parent_id is a meter's concentrator
CREATE TABLE IF NOT EXISTS am_device (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    type VARCHAR(8),
    parent_id VARCHAR(64),
    ref_code VARCHAR(64),
    description VARCHAR(256),
    branch_code VARCHAR(64),
    other_id VARCHAR(64),
    line_id VARCHAR(64),
    tm_id VARCHAR(64),
    cst_id VARCHAR(64),
    device_num VARCHAR(64),
    meter_sort VARCHAR(8),
    meter_model VARCHAR(64),
    service_type_code VARCHAR(64),
    supplier VARCHAR(64),
    important CHAR(1),
    lo DECIMAL(12,4),
    seal VARCHAR(64),
    ptct VARCHAR(32),
    meas_mode VARCHAR(8),
    reg_date DATETIME,
    status VARCHAR(8),
    online_time DATETIME,
    offline_time DATETIME,
    remarks VARCHAR(256),
    cdate DATETIME
);

-- power-off, kWh and collection success (002 007 016 017 049 050)

CREATE TABLE IF NOT EXISTS aa_power_off_detail (
    device_id VARCHAR(64),
    branch_code VARCHAR(64),
    dept_code VARCHAR(64),
    line_id VARCHAR(64),
    tm_id VARCHAR(64),
    off_type VARCHAR(8),
    off_time DATETIME,
    off_duration DOUBLE
);

CREATE TABLE IF NOT EXISTS aa_power_off (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    way VARCHAR(8),
    data_type VARCHAR(8),
    now_time VARCHAR(10),
    ref_id VARCHAR(64),
    ref_content VARCHAR(256),
    branch_code VARCHAR(64),
    dept_code VARCHAR(64),
    off_type VARCHAR(8),
    user_count INT,
    important_count INT,
    off_user_count INT,
    off_three_user_count INT,
    total_off_duration DOUBLE,
    total_off_times INT,
    important_off_duration DOUBLE,
    important_off_times INT,
    ave_off_duration DOUBLE,
    ave_off_times DOUBLE,
    cdate DATETIME
);

-- time_type '0' day (now_time yyyy-MM-dd), '1' month (now_time yyyy-MM)
CREATE TABLE IF NOT EXISTS aa_kwh_detail (
    branch_code VARCHAR(64),
    dept_code VARCHAR(64),
    line_id VARCHAR(64),
    tm_id VARCHAR(64),
    user_sort VARCHAR(8),
    time_type VARCHAR(8),
    now_time VARCHAR(10),
    kwh_start DOUBLE,
    kwh_end DOUBLE,
    kwh DOUBLE,
    pri_line_pri_tm_kwh DOUBLE,
    pub_line_pri_tm_kwh DOUBLE,
    pub_line_pub_tm_kwh DOUBLE,
    year_basis DOUBLE
);

CREATE TABLE IF NOT EXISTS aa_kwh (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    way VARCHAR(8),
    data_type VARCHAR(8),
    now_time VARCHAR(10),
    ref_id VARCHAR(64),
    ref_content VARCHAR(256),
    branch_code VARCHAR(64),
    dept_code VARCHAR(64),
    total_kwh_start DOUBLE,
    total_kwh_end DOUBLE,
    total_kwh DOUBLE,
    pri_line_pri_tm_kwh DOUBLE,
    pub_line_pri_tm_kwh DOUBLE,
    pub_line_pub_tm_kwh DOUBLE,
    cdate DATETIME
);

-- freezing records: data_period yyyyMMdd (day) or yyyyMM (month); collected when read_time is set
CREATE TABLE IF NOT EXISTS amr_day_freezing (
    device_id VARCHAR(64),
    data_period VARCHAR(8),
    data_flag VARCHAR(8),
    read_time DATETIME
);

CREATE TABLE IF NOT EXISTS amr_day_freezing_history (
    device_id VARCHAR(64),
    data_period VARCHAR(8),
    data_flag VARCHAR(8),
    read_time DATETIME
);

CREATE TABLE IF NOT EXISTS amr_month_freezing (
    device_id VARCHAR(64),
    data_period VARCHAR(8),
    data_flag VARCHAR(8),
    read_time DATETIME
);

CREATE TABLE IF NOT EXISTS amr_month_freezing_history (
    device_id VARCHAR(64),
    data_period VARCHAR(8),
    data_flag VARCHAR(8),
    read_time DATETIME
);

-- meter readings, one row per field read; 049/050 count devices read in a window, 065 reads fields
CREATE TABLE IF NOT EXISTS amr_read (
    device_code VARCHAR(64),
    field_name VARCHAR(64),
    field_value VARCHAR(64),
    data_time DATETIME
);

-- data_type '0' day (now_time yyyy-MM-dd), '1' month (now_time yyyy-MM)
CREATE TABLE IF NOT EXISTS aa_success (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    way VARCHAR(8),
    data_type VARCHAR(8),
    now_time VARCHAR(10),
    ref_id VARCHAR(64),
    ref_content VARCHAR(256),
    branch_code VARCHAR(64),
    dept_code VARCHAR(64),
    user_sort VARCHAR(8),
    user_count INT,
    point_count INT,
    total_count INT,
    collect_count INT,
    collect_rate DOUBLE,
    cdate DATETIME
);


-- online, completion and timeliness (014 015 018 019 020 021 066)

-- hourly (data_type '2'), daily ('0') and monthly ('1') online counts; way '0' branch, '1' service type, '2' supplier
CREATE TABLE IF NOT EXISTS aa_online_ex (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    way VARCHAR(8),
    data_type VARCHAR(8),
    now_time VARCHAR(16),
    branch_code VARCHAR(64),
    dept_code VARCHAR(64),
    ref_id VARCHAR(64),
    ref_content VARCHAR(256),
    device_type VARCHAR(8),
    device_count INT,
    run_count INT,
    online_count INT,
    offline_count INT,
    online_rate DECIMAL(5,2),
    cdate DATETIME
);

-- one row per device and hour (066); run_flag '1' when in operation, online_flag '1' when online
CREATE TABLE IF NOT EXISTS aa_online_detail_ex (
    device_id VARCHAR(64) NOT NULL,
    now_time VARCHAR(16) NOT NULL,
    device_type VARCHAR(8),
    branch_code VARCHAR(64),
    service_type_code VARCHAR(64),
    supplier VARCHAR(64),
    run_flag CHAR(1),
    online_flag CHAR(1),
    PRIMARY KEY (device_id, now_time)
);

-- commands sent to devices; status '1' executed
CREATE TABLE IF NOT EXISTS amr_cmd (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    device_id VARCHAR(64),
    cmd_time DATETIME,
    status VARCHAR(8)
);

CREATE TABLE IF NOT EXISTS aa_complete (
    id VARCHAR(96) NOT NULL PRIMARY KEY,
    way VARCHAR(8),
    data_type VARCHAR(8),
    now_time VARCHAR(16),
    ref_id VARCHAR(64),
    ref_content VARCHAR(256),
    branch_code VARCHAR(64),
    dept_code VARCHAR(64),
    user_sort VARCHAR(8),
    user_count INT,
    device_count INT,
    total_count INT,
    success_count INT,
    failed_count INT,
    rate DOUBLE,
    cdate DATETIME
);

CREATE TABLE IF NOT EXISTS aa_timely (
    id VARCHAR(96) NOT NULL PRIMARY KEY,
    way VARCHAR(8),
    data_type VARCHAR(8),
    now_time VARCHAR(16),
    ref_id VARCHAR(64),
    ref_content VARCHAR(256),
    branch_code VARCHAR(64),
    dept_code VARCHAR(64),
    user_sort VARCHAR(8),
    user_count INT,
    device_count INT,
    count0 INT, count1 INT, count2 INT, count3 INT, count4 INT,
    count5 INT, count6 INT, count7 INT, count8 INT,
    rate1 DOUBLE, rate2 DOUBLE, rate3 DOUBLE, rate4 DOUBLE,
    rate5 DOUBLE, rate6 DOUBLE, rate7 DOUBLE, rate8 DOUBLE,
    cdate DATETIME
);

-- load and load rate (022 023 024 025 031 032 033)

-- time_type '0' with now_time yyyy-MM-dd, '1' with yyyy-MM
CREATE TABLE IF NOT EXISTS aa_load_detail (
    device_id VARCHAR(64) NOT NULL,
    time_type CHAR(1) NOT NULL,
    now_time VARCHAR(10) NOT NULL,
    ref_code VARCHAR(64),
    branch_code VARCHAR(64),
    dept_code VARCHAR(64),
    line_id VARCHAR(64),
    tm_id VARCHAR(64),
    device_type VARCHAR(8),
    supplier VARCHAR(64),
    cst_id VARCHAR(64),
    cst_name VARCHAR(256),
    user_sort VARCHAR(8),
    device_num VARCHAR(64),
    capacity DOUBLE,
    avg_load DOUBLE,
    max_load DOUBLE,
    max_load_time DATETIME,
    min_load DOUBLE,
    min_load_time DATETIME,
    year_basis DOUBLE,
    link_relative_ratio DOUBLE,
    cdate DATETIME,
    PRIMARY KEY (device_id, time_type, now_time)
);

-- way '2' transformer, '1' line; data_type '0' with now_time yyyy-MM-dd, '1' with yyyy-MM
CREATE TABLE IF NOT EXISTS aa_load (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    way CHAR(1),
    data_type CHAR(1),
    now_time VARCHAR(10),
    ref_id VARCHAR(64),
    ref_content VARCHAR(256),
    branch_code VARCHAR(64),
    dept_code VARCHAR(64),
    max_load DOUBLE,
    max_load_time DATETIME,
    min_load DOUBLE,
    min_load_time DATETIME,
    pri_line_pri_tm_load DOUBLE,
    pub_line_pri_tm_load DOUBLE,
    pub_line_pub_tm_load DOUBLE,
    total_load DOUBLE,
    avg_load DOUBLE,
    year_basis DOUBLE,
    link_relative_ratio DOUBLE,
    cdate DATETIME
);

-- one row per device reading; type '0' heavy, '1' light, '2' over, '3' normal
CREATE TABLE IF NOT EXISTS aa_load_rate_detail (
    device_id VARCHAR(64) NOT NULL,
    start_time DATETIME NOT NULL,
    tm_type VARCHAR(8),
    ref_code VARCHAR(64),
    branch_code VARCHAR(64),
    dept_code VARCHAR(64),
    line_id VARCHAR(64),
    tm_id VARCHAR(64),
    device_type VARCHAR(8),
    supplier VARCHAR(64),
    cst_id VARCHAR(64),
    cst_name VARCHAR(256),
    user_sort VARCHAR(8),
    device_num VARCHAR(64),
    overload_rate DECIMAL(12,2),
    type CHAR(1),
    cdate DATETIME,
    PRIMARY KEY (device_id, start_time)
);

CREATE TABLE IF NOT EXISTS aa_load_rate (
    id VARCHAR(64) NOT NULL,
    way CHAR(1),
    ref_id VARCHAR(64),
    ref_content VARCHAR(256),
    branch_code VARCHAR(64),
    dept_code VARCHAR(64),
    tm_type VARCHAR(8),
    data_type CHAR(1),
    now_time VARCHAR(10),
    over_load_count SMALLINT,
    heavy_load_count SMALLINT,
    light_load_count SMALLINT,
    normal_count SMALLINT,
    tm_count SMALLINT,
    total_count SMALLINT,
    normal_per DECIMAL(5,2),
    light_load_per DECIMAL(5,2),
    heavy_load_per DECIMAL(5,2),
    over_load_per DECIMAL(5,2),
    cdate DATETIME
);


-- voltage qualification and maximum demand (027 028 029 030 039)

-- the voltage-monitoring points: an am_device id with its limits "min,max" in V or kV, e.g. "198V,235V"
CREATE TABLE IF NOT EXISTS aa_vol_device (
    device_id VARCHAR(64) NOT NULL PRIMARY KEY,
    vol_level VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS amr_read_u (
    device_code VARCHAR(64) NOT NULL,
    data_time DATETIME NOT NULL,
    u DECIMAL(10,3),
    ua DECIMAL(10,3),
    ub DECIMAL(10,3),
    uc DECIMAL(10,3),
    PRIMARY KEY (device_code, data_time)
);

-- data_type '0' with now_time yyyy-MM-dd (027), '1' with yyyy-MM (028)
CREATE TABLE IF NOT EXISTS aa_vol_fpy_detail (
    device_id VARCHAR(64) NOT NULL,
    data_type CHAR(1) NOT NULL,
    now_time VARCHAR(10) NOT NULL,
    ref_code VARCHAR(64),
    branch_code VARCHAR(64),
    dept_code VARCHAR(64),
    line_id VARCHAR(64),
    tm_id VARCHAR(64),
    device_type VARCHAR(8),
    supplier VARCHAR(64),
    cst_id VARCHAR(64),
    cst_name VARCHAR(256),
    user_sort VARCHAR(8),
    device_num VARCHAR(64),
    over_count SMALLINT, over_count_a SMALLINT, over_count_b SMALLINT, over_count_c SMALLINT,
    low_count SMALLINT, low_count_a SMALLINT, low_count_b SMALLINT, low_count_c SMALLINT,
    vol_qualified_count SMALLINT, vol_qualified_count_a SMALLINT, vol_qualified_count_b SMALLINT, vol_qualified_count_c SMALLINT,
    vol_unqualified_count SMALLINT, vol_unqualified_count_a SMALLINT, vol_unqualified_count_b SMALLINT, vol_unqualified_count_c SMALLINT,
    vol_fpy DECIMAL(10,4), vol_fpy_a DECIMAL(10,4), vol_fpy_b DECIMAL(10,4), vol_fpy_c DECIMAL(10,4),
    monitor_time DECIMAL(12,4),
    upper_limit_time DECIMAL(12,4), upper_limit_time_a DECIMAL(12,4), upper_limit_time_b DECIMAL(12,4), upper_limit_time_c DECIMAL(12,4),
    lower_limit_time DECIMAL(12,4), lower_limit_time_a DECIMAL(12,4), lower_limit_time_b DECIMAL(12,4), lower_limit_time_c DECIMAL(12,4),
    cdate DATETIME,
    PRIMARY KEY (device_id, data_type, now_time)
);

-- data_type '0' with now_time yyyy-MM-dd (029), '1' with yyyy-MM (030)
CREATE TABLE IF NOT EXISTS aa_vol_fpy (
    id VARCHAR(64) NOT NULL,
    branch_code VARCHAR(64),
    way CHAR(1),
    ref_id VARCHAR(64) NOT NULL,
    data_type CHAR(1),
    now_time VARCHAR(10),
    dept_code VARCHAR(64),
    ref_content VARCHAR(256),
    device_count SMALLINT,
    monitor_count SMALLINT,
    vol_qualified_count SMALLINT,
    vol_unqualified_count SMALLINT,
    monitor_time DECIMAL(14,4),
    upper_limit_time DECIMAL(14,4),
    lower_limit_time DECIMAL(14,4),
    vol_fpy DECIMAL(10,4),
    cdate DATETIME,
    PRIMARY KEY (id, ref_id)
);

CREATE TABLE IF NOT EXISTS amr_read_md (
    device_code VARCHAR(64) NOT NULL,
    data_time DATETIME NOT NULL,
    md DOUBLE, md_ptct DOUBLE, md_time DATETIME,
    md_pa DOUBLE, md_pa_ptct DOUBLE, md_pa_time DATETIME,
    md_ra DOUBLE, md_ra_ptct DOUBLE, md_ra_time DATETIME,
    PRIMARY KEY (device_code, data_time)
);

CREATE TABLE IF NOT EXISTS amr_read_p (
    device_code VARCHAR(64) NOT NULL,
    data_time DATETIME NOT NULL,
    pa DOUBLE,
    pa_ptct DOUBLE,
    ra DOUBLE,
    ra_ptct DOUBLE
);

-- data_source '0' from amr_read_md, '1' from amr_read_p; data_type 1 forward, 2 reverse, 3 reactive
CREATE TABLE IF NOT EXISTS aa_max_demand (
    code VARCHAR(64) NOT NULL,
    area_code VARCHAR(64),
    data_type CHAR(1),
    data_source CHAR(1),
    data_time DATETIME,
    max_demand DOUBLE
);

CREATE TABLE IF NOT EXISTS amr_device_fields (
    device_code VARCHAR(64) NOT NULL,
    field_code VARCHAR(16) NOT NULL,
    field_value VARCHAR(64),
    ptct VARCHAR(32),
    ptct_value VARCHAR(64),
    cmd_code VARCHAR(32),
    cmd_time DATETIME,
    PRIMARY KEY (device_code, field_code)
);


-- temperature (040 046 047)

-- one reading per branch (city_name holds the branch code) and hour
CREATE TABLE IF NOT EXISTS sys_temperature (
    city_name VARCHAR(64) NOT NULL,
    capturetime DATETIME NOT NULL,
    temperature VARCHAR(16),
    PRIMARY KEY (city_name, capturetime)
);

-- data_type '0' day (now_time yyyy-MM-dd), '1' month (yyyy-MM); '-' when no readings
CREATE TABLE IF NOT EXISTS aa_tmp (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    branch_code VARCHAR(64),
    branch_name VARCHAR(256),
    data_type CHAR(1),
    now_time VARCHAR(10),
    dept_code VARCHAR(64),
    max_tmp VARCHAR(16),
    min_tmp VARCHAR(16),
    avg_tmp VARCHAR(16),
    cdate DATETIME
);


-- theft suspicion (065)

CREATE TABLE IF NOT EXISTS aa_steal_rule (
    id VARCHAR(16) NOT NULL PRIMARY KEY,
    source VARCHAR(8),
    params VARCHAR(256),
    factor DOUBLE NOT NULL
);

CREATE TABLE IF NOT EXISTS aa_steal_detail (
    device_id VARCHAR(64) NOT NULL,
    now_time VARCHAR(10) NOT NULL,
    steal_id VARCHAR(16) NOT NULL,
    ref_code VARCHAR(64),
    branch_code VARCHAR(64),
    dept_code VARCHAR(64),
    line_id VARCHAR(64),
    tm_id VARCHAR(64),
    device_type VARCHAR(8),
    supplier VARCHAR(64),
    cst_id VARCHAR(64),
    cst_name VARCHAR(256),
    meter_sort VARCHAR(8),
    device_num VARCHAR(64),
    ptct VARCHAR(32),
    status VARCHAR(8),
    cdate DATETIME,
    suspicion DOUBLE,
    PRIMARY KEY (device_id, now_time, steal_id)
);

CREATE TABLE IF NOT EXISTS amr_event (
    device_code VARCHAR(64) NOT NULL,
    event_type INT NOT NULL,
    event_time DATETIME NOT NULL
);

CREATE TABLE IF NOT EXISTS am_device_change (
    old_devicenum VARCHAR(64),
    new_devicenum VARCHAR(64),
    model VARCHAR(8),
    change_time DATETIME
);



-- flux and topology (070 071 076)

-- traffic records of the front end, one row per device session
CREATE TABLE IF NOT EXISTS amr_flux (
    device_id VARCHAR(64) NOT NULL,
    start_time DATETIME,
    end_time DATETIME,
    up_byte INT,
    up_msg INT,
    down_byte INT,
    down_msg INT
);

-- now_time 'yyyy-MM-dd' for day rows, 'yyyy-MM' for month rows
CREATE TABLE IF NOT EXISTS aa_flux_detail (
    device_id VARCHAR(64) NOT NULL,
    now_time VARCHAR(10) NOT NULL,
    branch_code VARCHAR(64),
    device_type VARCHAR(8),
    start_time DATETIME,
    end_time DATETIME,
    total_byte INT,
    total_msg INT,
    down_byte INT,
    down_msg INT,
    up_byte INT,
    up_msg INT,
    duration_min INT,
    PRIMARY KEY (device_id, now_time)
);

CREATE TABLE IF NOT EXISTS aa_flux (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    branch_code VARCHAR(64),
    way CHAR(1),
    ref_id VARCHAR(64),
    data_type CHAR(1),
    now_time VARCHAR(10),
    dept_code VARCHAR(64),
    ref_content VARCHAR(256),
    device_type VARCHAR(8),
    device_count INT,
    start_time DATETIME,
    end_time DATETIME,
    total_byte INT,
    total_msg INT,
    down_byte INT,
    down_msg INT,
    up_byte INT,
    up_msg INT,
    duration_min INT,
    cdate DATETIME
);

-- a device seen under a concentrator at cdate
CREATE TABLE IF NOT EXISTS amr_device_node_history (
    con_id VARCHAR(64) NOT NULL,
    device_id VARCHAR(64) NOT NULL,
    cdate DATETIME NOT NULL
);

CREATE TABLE IF NOT EXISTS aa_topology (
    now_time VARCHAR(10) NOT NULL,
    con_id VARCHAR(64) NOT NULL,
    new_count INT,
    stable_count INT,
    leaving_count INT,
    totle_count INT,
    cdate DATETIME,
    PRIMARY KEY (now_time, con_id)
);

-- type '0' new, '1' stable, '2' leaving
CREATE TABLE IF NOT EXISTS aa_topology_device (
    now_time VARCHAR(10) NOT NULL,
    con_id VARCHAR(64) NOT NULL,
    device_id VARCHAR(64) NOT NULL,
    type CHAR(1),
    cdate DATETIME,
    PRIMARY KEY (now_time, con_id, device_id)
);

