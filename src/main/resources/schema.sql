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


-- D: online, completion and timeliness (014 015 018 019 020 021 066)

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

-- temporary copy of C's table (020/021 read them: data_period yyyyMMdd / yyyyMM, data_flag '1'..'5', read_time null = not read)
CREATE TABLE IF NOT EXISTS amr_day_freezing_history (
    device_id VARCHAR(64) NOT NULL,
    data_period VARCHAR(8) NOT NULL,
    data_flag VARCHAR(8),
    read_time DATETIME
);

-- temporary copy of C's table
CREATE TABLE IF NOT EXISTS amr_month_freezing_history (
    device_id VARCHAR(64) NOT NULL,
    data_period VARCHAR(8) NOT NULL,
    data_flag VARCHAR(8),
    read_time DATETIME
);


-- E: load and load rate (022 023 024 025 031 032 033)


-- F: voltage qualification and maximum demand (027 028 029 030 039)


-- G: temperature (040 046 047)


-- H: theft suspicion (065)


-- I: flux and topology (070 071 076)

