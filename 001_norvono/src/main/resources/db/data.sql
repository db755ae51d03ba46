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

INSERT INTO dsrc_code (dsrc_id, dsrc_code, dsrc_desc) VALUES
    (1, 'CUST', 'Customers'),
    (2, 'EMPL', 'Employees');

INSERT INTO attr_type (attr_type_id, attr_type, attr_desc, attr_class, attr_display_level) VALUES
    (1, 'DOB', 'Date of birth', 'DATE', 1),
    (2, 'GENDER', 'Gender', 'TEXT', 1);

INSERT INTO role_code (role_code_id, role_code, role_desc, role_class, rec_stat, sys_create_dt) VALUES
    (1, 'CUST', 'Customer', 'CUSTOMER', 'A', CURRENT_TIMESTAMP),
    (2, 'EMPL', 'Employee', 'EMPLOYEE', 'A', CURRENT_TIMESTAMP);

INSERT INTO conflict_rules (conflict_rules_id, conflict_rules_desc, conflict_rules_sev, min_alert_threshold) VALUES
    (1, 'Employee is related to a customer', '1', 0),
    (2, 'Customer is related to a customer', '2', 0);

INSERT INTO app_conflict_group (app_conflict_rule_id, app_group) VALUES
    (1, 'ANALYSTS'),
    (2, 'ANALYSTS');

INSERT INTO app_activity_codes (act_code_id, source_type, act_code, act_desc, act_status_code, rec_stat, sys_create_dt) VALUES
    (1, 'CONFLICT', 'OPEN', 'Open', 'OPEN', 'A', CURRENT_TIMESTAMP),
    (2, 'CONFLICT', 'ASSIGNED', 'Assigned', 'ASSIGNED', 'A', CURRENT_TIMESTAMP),
    (3, 'CONFLICT', 'CLOSED', 'Closed', 'CLOSED', 'A', CURRENT_TIMESTAMP),
    (4, 'SEARCH', 'OPEN', 'Open', 'OPEN', 'A', CURRENT_TIMESTAMP),
    (5, 'SEARCH', 'ASSIGNED', 'Assigned', 'ASSIGNED', 'A', CURRENT_TIMESTAMP),
    (6, 'SEARCH', 'CLOSED', 'Closed', 'CLOSED', 'A', CURRENT_TIMESTAMP),
    (7, 'EVENT', 'OPEN', 'Open', 'OPEN', 'A', CURRENT_TIMESTAMP),
    (8, 'EVENT', 'ASSIGNED', 'Assigned', 'ASSIGNED', 'A', CURRENT_TIMESTAMP),
    (9, 'EVENT', 'CLOSED', 'Closed', 'CLOSED', 'A', CURRENT_TIMESTAMP);

INSERT INTO app_user_group (app_user_group_id, app_group, app_user, rec_stat, sys_create_dt, sys_create_us) VALUES
    (1, 'ANALYSTS', 'admin', 'A', CURRENT_TIMESTAMP, 'admin');
