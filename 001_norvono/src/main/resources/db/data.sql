-- Reference rows the program needs on a fresh database. No cases or alerts.

INSERT INTO codes (code_type, code, code_desc, rec_stat, sys_create_dt) VALUES
    ('ANALYZER_GROUP', 'ANALYSTS', 'Analysts', 'A', CURRENT_TIMESTAMP),
    ('SEARCH_REASON', 'WATCH', 'Watch list', 'A', CURRENT_TIMESTAMP),
    ('SEARCH_REASON', 'CASE', 'Case investigation', 'A', CURRENT_TIMESTAMP),
    ('ADDR_TYPE', 'HOME', 'Home', 'A', CURRENT_TIMESTAMP),
    ('ADDR_TYPE', 'WORK', 'Work', 'A', CURRENT_TIMESTAMP),
    ('ADDR_TYPE', 'EMAIL', 'E-mail', 'A', CURRENT_TIMESTAMP),
    ('NAME_TYPE', 'PRIMARY', 'Primary name', 'A', CURRENT_TIMESTAMP),
    ('NAME_TYPE', 'AKA', 'Also known as', 'A', CURRENT_TIMESTAMP);

-- search_flag 0: entities are loaded from it; non-zero: attribute alert searches are filed under it
INSERT INTO dsrc_code (dsrc_id, dsrc_code, dsrc_desc, search_flag, rec_stat, sys_create_dt) VALUES
    (1, 'CUST', 'Customers', 0, 'A', CURRENT_TIMESTAMP),
    (2, 'EMPL', 'Employees', 0, 'A', CURRENT_TIMESTAMP),
    (3, 'SRCH', 'Attribute alert searches', 1, 'A', CURRENT_TIMESTAMP);

INSERT INTO attr_type (attr_type_id, attr_type, attr_desc, attr_class, data_type, match_level, keep_history, attr_display_level, rec_stat, sys_create_dt) VALUES
    (1, 'DOB', 'Date of birth', 'DATE', 'DATE', 1, 'Y', 1, 'A', CURRENT_TIMESTAMP),
    (2, 'GENDER', 'Gender', 'TEXT', 'CHAR', 1, 'N', 1, 'A', CURRENT_TIMESTAMP);

-- PH is NumberTypeVO.PHONE_TYPE_ID (1)
INSERT INTO number_type (num_type_id, num_type, num_type_desc, num_class, min_length, max_length, data_type, match_level, keep_history, display_level, sort_order, rec_stat, sys_create_dt) VALUES
    (1, 'PH', 'Phone', 'PHONE', 7, 20, 'CHAR', 1, 'Y', 1, 1, 'A', CURRENT_TIMESTAMP),
    (2, 'SSN', 'Social security number', 'ID', 9, 11, 'CHAR', 1, 'Y', 1, 2, 'A', CURRENT_TIMESTAMP);

INSERT INTO entity_type (entity_type_id, entity_type_code, entity_type_desc) VALUES
    (1, 'PERSON', 'Person'),
    (2, 'ORGANIZATION', 'Organization');

INSERT INTO ldr_message_type (doc_type) VALUES
    ('UMF_ENTITY'),
    ('UMF_DISCLOSED_RELATION');

INSERT INTO system_param (sys_param_id, param_group, param_code, current_value) VALUES
    (1, 'VISUALIZER', 'ALLOW_ALERT_THRESHOLD_OVERRIDE', '0'),
    (2, 'VISUALIZER', 'REQUIRE_CASE_NUMBER_FOR_AAG', '0'),
    (3, 'SEARCH', 'ENABLE_SEARCH_INDEX_CHECK', '0');

INSERT INTO role_code (role_code_id, role_code, role_desc, role_class, rec_stat, sys_create_dt) VALUES
    (1, 'CUST', 'Customer', 'CUSTOMER', 'A', CURRENT_TIMESTAMP),
    (2, 'EMPL', 'Employee', 'EMPLOYEE', 'A', CURRENT_TIMESTAMP);

INSERT INTO conflict_rules (conflict_rules_id, conflict_rules_desc, conflict_rules_sev, min_alert_threshold) VALUES
    (1, 'Employee is related to a customer', '1', 0),
    (2, 'Customer is related to a customer', '2', 0);

INSERT INTO conflict_rule_roles (conflict_rules_id, role_code_id_1, role_code_id_2) VALUES
    (1, 2, 1),
    (2, 1, 1);

INSERT INTO app_conflict_group (app_conflict_rule_id, app_group) VALUES
    (1, 'ANALYSTS'),
    (2, 'ANALYSTS');

-- An ASSIGNED code names the user the alert is assigned to (the disposition dialog assigns to it).
INSERT INTO app_activity_codes (act_code_id, source_type, act_code, act_desc, act_status_code, rec_stat, sys_create_dt) VALUES
    (1, 'CONFLICT', 'OPEN', 'Open', 'OPEN', 'A', CURRENT_TIMESTAMP),
    (2, 'CONFLICT', 'admin', 'Assigned to admin', 'ASSIGNED', 'A', CURRENT_TIMESTAMP),
    (3, 'CONFLICT', 'CLOSED', 'Closed', 'CLOSED', 'A', CURRENT_TIMESTAMP),
    (4, 'SEARCH', 'OPEN', 'Open', 'OPEN', 'A', CURRENT_TIMESTAMP),
    (5, 'SEARCH', 'admin', 'Assigned to admin', 'ASSIGNED', 'A', CURRENT_TIMESTAMP),
    (6, 'SEARCH', 'CLOSED', 'Closed', 'CLOSED', 'A', CURRENT_TIMESTAMP),
    (7, 'EVENT', 'OPEN', 'Open', 'OPEN', 'A', CURRENT_TIMESTAMP),
    (8, 'EVENT', 'admin', 'Assigned to admin', 'ASSIGNED', 'A', CURRENT_TIMESTAMP),
    (9, 'EVENT', 'CLOSED', 'Closed', 'CLOSED', 'A', CURRENT_TIMESTAMP);

-- Sign-in: user admin, password admin (stored as Base64(SHA-1("admin")), as the client sends it)
INSERT INTO app_user (user_id, user_name, user_password, db_login_flag, preferences) VALUES
    (1, 'admin', '0DPiKuNIrrVmD8IUCuw1hQxNqZc=', 'N', NULL);

INSERT INTO app_user_group (app_user_group_id, app_group, app_user, rec_stat, sys_create_dt, sys_create_us) VALUES
    (1, 'ANALYSTS', 'admin', 'A', CURRENT_TIMESTAMP, 'admin');
