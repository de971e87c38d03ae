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


-- E: load and load rate (022 023 024 025 031 032 033)

-- temporary copy of F's table
CREATE TABLE IF NOT EXISTS amr_read_p (
    device_code VARCHAR(64) NOT NULL,
    data_time DATETIME NOT NULL,
    pa DOUBLE,
    pa_ptct DOUBLE,
    ra DOUBLE,
    ra_ptct DOUBLE
);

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

-- id is the millisecond clock, so rows of one run may share it: no key on it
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


-- F: voltage qualification and maximum demand (027 028 029 030 039)


-- G: temperature (040 046 047)


-- H: theft suspicion (065)


-- I: flux and topology (070 071 076)

