-- Tables of the DAL module, run at every start (spring.sql.init); each statement is idempotent.

-- A: task plans, VEE results and the master data the caches read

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

-- C: power-off, kWh and collection success (002 007 016 017 049 050)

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
    read_time DATETIME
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


-- D: online, completion and timeliness (014 015 018 019 020 021 066)


-- E: load and load rate (022 023 024 025 031 032 033)


-- F: voltage qualification and maximum demand (027 028 029 030 039)


-- G: temperature (040 046 047)


-- H: theft suspicion (065)


-- I: flux and topology (070 071 076)

