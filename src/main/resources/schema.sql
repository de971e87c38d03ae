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


-- F: voltage qualification and maximum demand (027 028 029 030 039)


-- G: temperature (040 046 047)


-- H: theft suspicion (065)


-- I: flux and topology (070 071 076)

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

