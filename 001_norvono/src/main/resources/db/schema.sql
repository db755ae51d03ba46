-- Schema of the case database (H2, MODE=DB2;NON_KEYWORDS=VALUE), run once on a fresh database.
-- Base tables hold what the DAOs write or what has no other source; the vis_*/best_* objects
-- that the code only reads are views over them.

-- Reference tables

CREATE TABLE codes (
    code_type VARCHAR NOT NULL,
    code VARCHAR NOT NULL,
    code_desc VARCHAR,
    rec_stat VARCHAR,
    sys_create_dt TIMESTAMP,
    sys_lstupd_dt TIMESTAMP,
    sys_lstupd_us VARCHAR,
    PRIMARY KEY (code_type, code)
);

CREATE TABLE dsrc_code (
    dsrc_id BIGINT NOT NULL PRIMARY KEY,
    dsrc_code VARCHAR,
    dsrc_desc VARCHAR,
    search_flag INTEGER,
    rec_stat VARCHAR,
    sys_create_dt TIMESTAMP,
    sys_lstupd_dt TIMESTAMP,
    sys_lstupd_us VARCHAR
);

CREATE TABLE attr_type (
    attr_type_id SMALLINT NOT NULL PRIMARY KEY,
    attr_type VARCHAR,
    attr_desc VARCHAR,
    attr_class VARCHAR,
    data_type VARCHAR,
    match_level BIGINT,
    keep_history VARCHAR,
    attr_display_level INTEGER,
    rec_stat VARCHAR,
    sys_create_dt TIMESTAMP,
    sys_lstupd_dt TIMESTAMP,
    sys_lstupd_us VARCHAR
);

CREATE TABLE number_type (
    num_type_id SMALLINT NOT NULL PRIMARY KEY,
    num_type VARCHAR,
    num_type_desc VARCHAR,
    num_class VARCHAR,
    min_length SMALLINT,
    max_length SMALLINT,
    valid_mask VARCHAR,
    valid_mask_fill VARCHAR,
    format_mask VARCHAR,
    strip_chars VARCHAR,
    data_type VARCHAR,
    match_level BIGINT,
    keep_history VARCHAR,
    display_level SMALLINT,
    sort_order SMALLINT,
    rec_stat VARCHAR,
    sys_create_dt TIMESTAMP,
    sys_lstupd_dt TIMESTAMP,
    sys_lstupd_us VARCHAR
);

CREATE TABLE entity_type (
    entity_type_id BIGINT NOT NULL PRIMARY KEY,
    entity_type_code VARCHAR,
    entity_type_desc VARCHAR
);

CREATE TABLE ldr_message_type (
    doc_type VARCHAR NOT NULL PRIMARY KEY
);

CREATE TABLE system_param (
    sys_param_id BIGINT NOT NULL PRIMARY KEY,
    param_group VARCHAR,
    param_code VARCHAR,
    current_value VARCHAR
);

CREATE TABLE role_code (
    role_code_id SMALLINT NOT NULL PRIMARY KEY,
    role_code VARCHAR,
    role_desc VARCHAR,
    role_class VARCHAR,
    rec_stat VARCHAR,
    sys_create_dt TIMESTAMP,
    sys_lstupd_dt TIMESTAMP,
    sys_lstupd_us VARCHAR
);

CREATE TABLE conflict_rules (
    conflict_rules_id BIGINT NOT NULL PRIMARY KEY,
    conflict_rules_desc VARCHAR,
    conflict_rules_sev VARCHAR,
    min_alert_threshold SMALLINT
);

-- The two roles a conflict rule names: an entity of role 1 related to an entity of role 2.
CREATE TABLE conflict_rule_roles (
    conflict_rules_id BIGINT NOT NULL PRIMARY KEY,
    role_code_id_1 SMALLINT,
    role_code_id_2 SMALLINT
);

CREATE TABLE app_conflict_group (
    app_conflict_rule_id BIGINT NOT NULL,
    app_group VARCHAR NOT NULL,
    PRIMARY KEY (app_conflict_rule_id, app_group)
);

CREATE TABLE app_activity_codes (
    act_code_id BIGINT NOT NULL PRIMARY KEY,
    source_type VARCHAR,
    act_code VARCHAR,
    act_desc VARCHAR,
    act_status_code VARCHAR,
    rec_stat VARCHAR,
    sys_create_dt TIMESTAMP,
    sys_lstupd_dt TIMESTAMP,
    sys_lstupd_us VARCHAR
);

CREATE TABLE gem_event_type (
    event_type_id BIGINT NOT NULL PRIMARY KEY,
    event_type VARCHAR,
    event_type_desc VARCHAR,
    event_cat VARCHAR,
    event_subcat VARCHAR,
    event_uom VARCHAR,
    rec_stat VARCHAR,
    display_memo1 VARCHAR,
    display_memo2 VARCHAR,
    event_display_level SMALLINT,
    sys_create_dt TIMESTAMP,
    sys_lstupd_dt TIMESTAMP,
    sys_lstupd_us VARCHAR
);

-- Users and groups. user_password holds what the sign-in sends: Base64 of the SHA-1 of the
-- UTF-8 password (com.norvono.util.Util.sha1WithBase64).

CREATE TABLE app_user (
    user_id BIGINT NOT NULL PRIMARY KEY,
    user_name VARCHAR,
    user_password VARCHAR,
    db_login_flag VARCHAR,
    preferences VARCHAR
);

CREATE TABLE app_user_group (
    app_user_group_id BIGINT NOT NULL PRIMARY KEY,
    app_group VARCHAR,
    app_user VARCHAR,
    rec_stat VARCHAR,
    sys_create_dt TIMESTAMP,
    sys_create_us VARCHAR
);

CREATE SEQUENCE app_user_group_seq START WITH 1000;

-- Entities and what they are made of

CREATE TABLE entity (
    entity_id BIGINT NOT NULL PRIMARY KEY,
    entity_type_id SMALLINT,
    best_name_id BIGINT,
    best_addr_id BIGINT,
    qc_stat SMALLINT,
    allow_re_merge SMALLINT,
    large_entity VARCHAR,
    sys_create_dt TIMESTAMP,
    sys_lstupd_dt TIMESTAMP,
    sys_delete_dt TIMESTAMP
);

CREATE TABLE dsrc_acct (
    dsrc_acct_id BIGINT NOT NULL PRIMARY KEY,
    entity_id BIGINT,
    dsrc_id BIGINT,
    dsrc_acct VARCHAR,
    dsrc_ref VARCHAR,
    doc_type_created VARCHAR,
    acct_loaded VARCHAR,
    src_create_dt TIMESTAMP,
    src_lstupd_dt TIMESTAMP,
    src_lstupd_us VARCHAR,
    display_dt TIMESTAMP,
    sys_create_dt TIMESTAMP,
    sys_lstupd_dt TIMESTAMP,
    sys_delete_dt TIMESTAMP,
    sys_delete_stat VARCHAR
);

CREATE TABLE name (
    name_id BIGINT NOT NULL PRIMARY KEY,
    dsrc_acct_id BIGINT,
    entity_id BIGINT,
    name_type VARCHAR,
    name_pfx VARCHAR,
    first_name VARCHAR,
    mid_name VARCHAR,
    last_name VARCHAR,
    name_gen VARCHAR,
    name_sfx VARCHAR,
    culture VARCHAR,
    lfn_hash VARCHAR,
    lmn_hash VARCHAR,
    qc_stat SMALLINT,
    valid_from_dt TIMESTAMP,
    valid_thru_dt TIMESTAMP,
    sys_create_dt TIMESTAMP,
    sys_lstupd_dt TIMESTAMP,
    sys_delete_dt TIMESTAMP,
    sys_delete_stat VARCHAR
);

CREATE TABLE vis_entity_address (
    addr_id BIGINT NOT NULL PRIMARY KEY,
    dsrc_acct_id BIGINT,
    entity_id BIGINT,
    addr_type VARCHAR,
    company_name VARCHAR,
    job_title VARCHAR,
    addr1 VARCHAR,
    addr2 VARCHAR,
    addr3 VARCHAR,
    city VARCHAR,
    state VARCHAR,
    state_code VARCHAR,
    country VARCHAR,
    country_code VARCHAR,
    postal_code VARCHAR,
    addr_leftovrs VARCHAR,
    dlv_prob SMALLINT,
    dpbc VARCHAR,
    carrier_route VARCHAR,
    lot_code VARCHAR,
    usps_rectype VARCHAR,
    addr_stat VARCHAR,
    addr_stat_dt TIMESTAMP,
    latitude DOUBLE PRECISION,
    longitude DOUBLE PRECISION,
    addr_hash VARCHAR,
    qc_stat SMALLINT,
    enhanced BIGINT,
    enhance_id BIGINT,
    enhance_dsrc_id INTEGER,
    enhance_dt TIMESTAMP,
    valid_from_dt TIMESTAMP,
    valid_thru_dt TIMESTAMP,
    sys_create_dt TIMESTAMP,
    sys_lstupd_dt TIMESTAMP,
    sys_delete_dt TIMESTAMP,
    sys_delete_stat VARCHAR
);

CREATE TABLE vis_entity_attribute (
    attr_id BIGINT NOT NULL PRIMARY KEY,
    dsrc_acct_id BIGINT,
    entity_id BIGINT,
    attr_type_id SMALLINT,
    attr_value VARCHAR,
    attr_dt TIMESTAMP,
    qc_stat SMALLINT,
    valid_from_dt TIMESTAMP,
    valid_thru_dt TIMESTAMP,
    sys_create_dt TIMESTAMP,
    sys_lstupd_dt TIMESTAMP,
    sys_delete_dt TIMESTAMP,
    sys_delete_stat VARCHAR
);

CREATE TABLE vis_entity_number (
    num_id BIGINT NOT NULL PRIMARY KEY,
    dsrc_acct_id BIGINT,
    entity_id BIGINT,
    num_type_id SMALLINT,
    num_value VARCHAR,
    num_location VARCHAR,
    num_hash VARCHAR,
    qc_stat SMALLINT,
    valid_from_dt TIMESTAMP,
    valid_thru_dt TIMESTAMP,
    sys_create_dt TIMESTAMP,
    sys_lstupd_dt TIMESTAMP,
    sys_delete_dt TIMESTAMP,
    sys_delete_stat VARCHAR
);

CREATE TABLE vis_entity_email_addr (
    email_addr_id BIGINT NOT NULL PRIMARY KEY,
    dsrc_acct_id BIGINT,
    entity_id BIGINT,
    addr_type VARCHAR,
    email_addr VARCHAR,
    email_name VARCHAR,
    email_host VARCHAR,
    email_domain VARCHAR,
    country_code VARCHAR,
    email_hash VARCHAR,
    addr_stat VARCHAR,
    addr_stat_dt TIMESTAMP,
    qc_stat SMALLINT,
    valid_from_dt TIMESTAMP,
    valid_thru_dt TIMESTAMP,
    sys_create_dt TIMESTAMP,
    sys_lstupd_dt TIMESTAMP,
    sys_delete_dt TIMESTAMP,
    sys_delete_stat VARCHAR
);

CREATE TABLE sep_role (
    role_id BIGINT NOT NULL PRIMARY KEY,
    dsrc_acct_id BIGINT,
    entity_id BIGINT,
    role_code_id SMALLINT,
    sys_create_dt TIMESTAMP,
    sys_delete_dt TIMESTAMP
);

-- Values a user marked as good or bad data (column_name NAME_HASH, ADDR_HASH, NUM_VALUE, ATTR_VALUE)
CREATE TABLE dqm_generic (
    column_name VARCHAR NOT NULL,
    type_id VARCHAR NOT NULL,
    generic_value VARCHAR NOT NULL,
    reason VARCHAR,
    generic_stat VARCHAR,
    sys_create_dt TIMESTAMP,
    sys_create_us VARCHAR,
    sys_lstupd_dt TIMESTAMP,
    sys_lstupd_us VARCHAR,
    PRIMARY KEY (column_name, type_id, generic_value)
);

CREATE TABLE disclosed_relations (
    disclosed_relation_id BIGINT NOT NULL PRIMARY KEY,
    umf_log_id BIGINT,
    dsrc_id_1 BIGINT,
    dsrc_acct_1 VARCHAR,
    dsrc_id_2 BIGINT,
    dsrc_acct_2 VARCHAR,
    description VARCHAR,
    load_group VARCHAR,
    sys_create_dt TIMESTAMP,
    sys_lstupd_dt TIMESTAMP,
    sys_delete_dt TIMESTAMP,
    sys_delete_stat VARCHAR,
    sys_expire_dt TIMESTAMP
);

-- Resolution results

CREATE TABLE er_history (
    er_id BIGINT NOT NULL PRIMARY KEY,
    assigned_entity_id BIGINT,
    sys_create_dt TIMESTAMP
);

CREATE TABLE er_detail (
    er_id BIGINT,
    matched_type VARCHAR,
    matched_key_id BIGINT,
    matched_acct_id BIGINT,
    matched_entity_id BIGINT,
    inbound_key_id BIGINT,
    precision_desc VARCHAR,
    match_precision REAL,
    score_adjustment REAL
);

CREATE TABLE er_entity_state (
    er_id BIGINT,
    entity_id BIGINT,
    dsrc_acct_id BIGINT
);

CREATE TABLE er_relocation (
    org_entity_id BIGINT NOT NULL PRIMARY KEY,
    dest_entity_id BIGINT
);

CREATE TABLE sep_relations (
    relation_id BIGINT NOT NULL PRIMARY KEY,
    entity_id BIGINT,
    relto_id BIGINT,
    like_conf SMALLINT,
    rel_conf SMALLINT,
    match_id BIGINT,
    sys_delete_dt TIMESTAMP
);

-- Role alerts (conflicts)

CREATE TABLE sep_conflict (
    conflict_id BIGINT NOT NULL PRIMARY KEY,
    sep_test_id BIGINT,
    inbound_entity_id BIGINT,
    conflict_rule_id BIGINT,
    conf_entity1 BIGINT,
    conf_entity2 BIGINT,
    degree_of_sep BIGINT,
    conflict_dt TIMESTAMP,
    conflict_stat VARCHAR,
    conflict_stat_dt TIMESTAMP,
    disp_stat VARCHAR,
    disp_comments VARCHAR,
    disp_user_id VARCHAR,
    disp_dt TIMESTAMP,
    weak_link BIGINT,
    weak_rel_score BIGINT,
    weak_like_score BIGINT,
    path_strength REAL,
    alerted SMALLINT,
    primary_conflict_id BIGINT,
    mm_rule_id BIGINT,
    mm_rule_desc VARCHAR
);

CREATE TABLE sep_conflict_rel (
    conflict_id BIGINT,
    parent_entity_id BIGINT,
    child_entity_id BIGINT,
    degree_of_sep SMALLINT,
    like_conf SMALLINT,
    rel_conf SMALLINT,
    match_id BIGINT
);

-- Attribute alerts (searches)

CREATE TABLE search (
    search_id BIGINT NOT NULL PRIMARY KEY,
    entity_id BIGINT,
    dsrc_acct_id BIGINT,
    min_like_score SMALLINT,
    reason_code VARCHAR,
    user_text_1 VARCHAR,
    user_text_2 VARCHAR,
    status VARCHAR,
    search_group VARCHAR,
    sys_expire_dt TIMESTAMP,
    sys_create_dt TIMESTAMP,
    sys_create_us VARCHAR,
    sys_lstupd_dt TIMESTAMP,
    sys_delete_dt TIMESTAMP,
    sys_delete_stat VARCHAR
);

CREATE TABLE search_result (
    search_result_id BIGINT NOT NULL PRIMARY KEY,
    search_id BIGINT,
    matched_entity_id BIGINT,
    search_entity_id BIGINT,
    er_id BIGINT,
    status VARCHAR,
    sys_create_dt TIMESTAMP
);

-- Event alerts

CREATE TABLE gem_event (
    event_id BIGINT NOT NULL PRIMARY KEY,
    dsrc_acct_id BIGINT,
    event_type_id BIGINT,
    event_ref VARCHAR,
    event_loc VARCHAR,
    event_memo1 VARCHAR,
    event_memo2 VARCHAR,
    event_start_dt TIMESTAMP,
    event_end_dt TIMESTAMP,
    event_qty DOUBLE PRECISION,
    event_unit_value DOUBLE PRECISION,
    event_value DOUBLE PRECISION,
    event_status VARCHAR,
    sys_create_dt TIMESTAMP,
    sys_lstupd_dt TIMESTAMP,
    sys_lstupd_us VARCHAR,
    sys_delete_dt TIMESTAMP
);

CREATE TABLE gem_event_situation (
    event_sit_id BIGINT NOT NULL PRIMARY KEY,
    initial_event_id BIGINT,
    trig_event_id BIGINT,
    entity_id BIGINT,
    er_id BIGINT,
    reason_code VARCHAR,
    reason_desc VARCHAR,
    sit_condition VARCHAR,
    event_sit_status VARCHAR,
    alert_group VARCHAR,
    sys_create_dt TIMESTAMP,
    sys_delete_dt TIMESTAMP
);

CREATE TABLE gem_situation_detail (
    event_sit_id BIGINT NOT NULL,
    event_id BIGINT NOT NULL,
    PRIMARY KEY (event_sit_id, event_id)
);

-- Work on alerts: inbox (assigned to a user), send (transferred to a group), history

CREATE TABLE app_inbox (
    app_inbox_id BIGINT NOT NULL PRIMARY KEY,
    source_type VARCHAR,
    source_id BIGINT,
    status VARCHAR,
    sys_create_dt TIMESTAMP,
    sys_create_us VARCHAR
);

CREATE TABLE app_send (
    source_type VARCHAR NOT NULL,
    source_id BIGINT NOT NULL,
    send_group VARCHAR,
    sys_create_dt TIMESTAMP,
    PRIMARY KEY (source_type, source_id)
);

CREATE TABLE app_activity_history (
    act_hist_id BIGINT NOT NULL PRIMARY KEY,
    source_type VARCHAR,
    source_id BIGINT,
    act_code_id BIGINT,
    act_comment VARCHAR,
    act_user VARCHAR,
    entity_id BIGINT,
    sys_create_dt TIMESTAMP
);

-- Outcome of one UMF file load

CREATE TABLE umf_load_summary (
    load_id VARCHAR NOT NULL PRIMARY KEY,
    entities_created_cnt BIGINT,
    conflicts_created_cnt BIGINT,
    umf_exception_cnt BIGINT
);

-- Views over the tables above

CREATE VIEW vis_dsrc_acct AS SELECT * FROM dsrc_acct;

CREATE VIEW vis_entity_name AS SELECT * FROM name;

CREATE VIEW best_name AS
SELECT e.entity_id, n.name_id, n.first_name, n.mid_name, n.last_name, n.name_gen
FROM entity e JOIN name n ON n.name_id = e.best_name_id;

CREATE VIEW best_address AS
SELECT e.entity_id, a.addr_id, a.addr1, a.addr2, a.addr3, a.city, a.state, a.postal_code, a.country
FROM entity e JOIN vis_entity_address a ON a.addr_id = e.best_addr_id;

-- The name an entity was matched on in one resolution.
CREATE VIEW best_name_conflict AS
SELECT n.name_id, n.first_name, n.mid_name, n.last_name, n.name_gen, d.er_id,
       d.matched_entity_id AS conflict_entity_id
FROM er_detail d JOIN name n ON n.name_id = d.matched_key_id
WHERE d.matched_type = 'NAME';

CREATE VIEW vis_entity_disclosures AS
SELECT r.disclosed_relation_id, r.umf_log_id, r.dsrc_acct_1, r.dsrc_id_1, r.dsrc_acct_2, r.dsrc_id_2,
       r.sys_create_dt, r.sys_lstupd_dt, r.sys_delete_dt, r.sys_delete_stat, r.sys_expire_dt,
       r.description, r.load_group,
       c1.dsrc_code AS dsrc1_code, c1.dsrc_desc AS dsrc1_desc, a1.entity_id AS acct1_entity_id,
       c2.dsrc_code AS dsrc2_code, c2.dsrc_desc AS dsrc2_desc, a2.entity_id AS acct2_entity_id
FROM disclosed_relations r
LEFT JOIN dsrc_code c1 ON c1.dsrc_id = r.dsrc_id_1
LEFT JOIN dsrc_code c2 ON c2.dsrc_id = r.dsrc_id_2
LEFT JOIN dsrc_acct a1 ON a1.dsrc_id = r.dsrc_id_1 AND a1.dsrc_acct = r.dsrc_acct_1
LEFT JOIN dsrc_acct a2 ON a2.dsrc_id = r.dsrc_id_2 AND a2.dsrc_acct = r.dsrc_acct_2;

CREATE VIEW vis_relatedentities AS
SELECT relation_id, entity_id, relto_id, like_conf, rel_conf, match_id, sys_delete_dt
FROM sep_relations WHERE sys_delete_dt IS NULL;

CREATE VIEW vis_entity_conflicts AS
SELECT conflict_id, conf_entity1, conf_entity2 FROM sep_conflict;

CREATE VIEW vis_sep_test_id AS
SELECT conflict_id, sep_test_id, degree_of_sep FROM sep_conflict;

CREATE VIEW vis_gem_event AS
SELECT g.*, t.event_type_desc, t.event_uom, t.display_memo1, t.display_memo2,
       a.dsrc_acct, c.dsrc_code, c.dsrc_desc
FROM gem_event g
LEFT JOIN gem_event_type t ON t.event_type_id = g.event_type_id
LEFT JOIN dsrc_acct a ON a.dsrc_acct_id = g.dsrc_acct_id
LEFT JOIN dsrc_code c ON c.dsrc_id = a.dsrc_id;

CREATE VIEW vis_gem_event_situation AS
SELECT s.event_sit_id, i.sys_create_dt AS initial_event_dt, t.sys_create_dt AS trigger_event_dt
FROM gem_event_situation s
LEFT JOIN gem_event i ON i.event_id = s.initial_event_id
LEFT JOIN gem_event t ON t.event_id = s.trig_event_id;

CREATE VIEW vis_relationship_summary AS
SELECT e.entity_id,
       (SELECT COUNT(*) FROM sep_conflict c
         WHERE c.conf_entity1 = e.entity_id OR c.conf_entity2 = e.entity_id) AS alert_count,
       (SELECT COUNT(*) FROM vis_relatedentities r
         WHERE r.entity_id = e.entity_id OR r.relto_id = e.entity_id) AS relation_count
FROM entity e;

CREATE VIEW vis_gem_event_summary AS
SELECT e.entity_id,
       (SELECT COUNT(*) FROM gem_event_situation s WHERE s.entity_id = e.entity_id) AS event_alert_count,
       (SELECT COUNT(*) FROM gem_event g JOIN dsrc_acct a ON a.dsrc_acct_id = g.dsrc_acct_id
         WHERE a.entity_id = e.entity_id) AS event_count
FROM entity e;

CREATE VIEW best_entity_info AS
SELECT e.entity_id,
       (SELECT COUNT(*) FROM vis_entity_address x WHERE x.entity_id = e.entity_id AND x.sys_delete_dt IS NULL) AS address_count,
       (SELECT COUNT(*) FROM name x WHERE x.entity_id = e.entity_id AND x.sys_delete_dt IS NULL) AS name_count,
       (SELECT COUNT(*) FROM vis_entity_number x WHERE x.entity_id = e.entity_id AND x.sys_delete_dt IS NULL) AS nums_count,
       (SELECT COUNT(*) FROM vis_entity_attribute x WHERE x.entity_id = e.entity_id AND x.sys_delete_dt IS NULL) AS attribute_count,
       (SELECT COUNT(*) FROM vis_entity_email_addr x WHERE x.entity_id = e.entity_id AND x.sys_delete_dt IS NULL) AS email_count,
       (SELECT COUNT(*) FROM sep_conflict c WHERE c.conf_entity1 = e.entity_id OR c.conf_entity2 = e.entity_id) AS alert_count,
       (SELECT COUNT(*) FROM vis_relatedentities r WHERE r.entity_id = e.entity_id OR r.relto_id = e.entity_id) AS relation_count,
       (SELECT CONCAT_WS(' ', n.first_name, n.mid_name, n.last_name, n.name_gen) FROM name n
         WHERE n.name_id = e.best_name_id) AS best_name,
       (SELECT CONCAT_WS(', ', a.addr1, a.city, a.state, a.postal_code, a.country) FROM vis_entity_address a
         WHERE a.addr_id = e.best_addr_id) AS best_address,
       (SELECT MIN(x.num_value) FROM vis_entity_number x WHERE x.entity_id = e.entity_id AND x.sys_delete_dt IS NULL) AS best_number,
       (SELECT MIN(x.attr_value) FROM vis_entity_attribute x WHERE x.entity_id = e.entity_id AND x.sys_delete_dt IS NULL) AS best_attribute
FROM entity e;

-- Role alert views. A conflict goes to the groups of its rule (app_conflict_group) unless it was
-- transferred (app_send). Its status is an activity code whose status code says OPEN, ASSIGNED or
-- CLOSED; no status counts as open.
CREATE VIEW vis_conflict_mmr_id AS
SELECT c.*, COALESCE(s.send_group, g.app_group) AS app_group,
       (SELECT MIN(a.act_status_code) FROM app_activity_codes a
         WHERE a.source_type = 'CONFLICT' AND a.act_code = c.conflict_stat) AS act_status_code
FROM sep_conflict c
JOIN app_conflict_group g ON g.app_conflict_rule_id = c.conflict_rule_id
LEFT JOIN app_send s ON s.source_type = 'CONFLICT' AND s.source_id = c.conflict_id;

CREATE VIEW vis_inbox_role_alert AS
SELECT v.conflict_id, v.sep_test_id, v.inbound_entity_id, v.conflict_rule_id, v.conf_entity1, v.conf_entity2,
       v.degree_of_sep, v.conflict_dt, v.conflict_stat, v.conflict_stat_dt, v.disp_stat, v.disp_comments,
       v.disp_user_id, v.disp_dt, v.weak_link, v.weak_rel_score, v.weak_like_score, v.path_strength,
       v.alerted, v.primary_conflict_id, v.mm_rule_id, COALESCE(v.mm_rule_desc, '') AS mm_rule_desc,
       v.app_group, r.conflict_rules_desc, r.conflict_rules_sev
FROM vis_conflict_mmr_id v JOIN conflict_rules r ON r.conflict_rules_id = v.conflict_rule_id
WHERE v.act_status_code IS NULL OR v.act_status_code NOT IN ('ASSIGNED', 'CLOSED');

CREATE VIEW vis_inbox_role_alert_asgn AS
SELECT v.conflict_id, v.sep_test_id, v.inbound_entity_id, v.conflict_rule_id, v.conf_entity1, v.conf_entity2,
       v.degree_of_sep, v.conflict_dt, v.conflict_stat, v.conflict_stat_dt, v.disp_stat, v.disp_comments,
       v.disp_user_id, v.disp_dt, v.weak_link, v.weak_rel_score, v.weak_like_score, v.path_strength,
       v.alerted, v.primary_conflict_id, v.mm_rule_id, COALESCE(v.mm_rule_desc, '') AS mm_rule_desc,
       v.app_group, r.conflict_rules_desc, r.conflict_rules_sev
FROM vis_conflict_mmr_id v JOIN conflict_rules r ON r.conflict_rules_id = v.conflict_rule_id
WHERE v.act_status_code = 'ASSIGNED';

CREATE VIEW vis_inbox_role_alert_clsd AS
SELECT v.conflict_id, v.sep_test_id, v.inbound_entity_id, v.conflict_rule_id, v.conf_entity1, v.conf_entity2,
       v.degree_of_sep, v.conflict_dt, v.conflict_stat, v.conflict_stat_dt, v.disp_stat, v.disp_comments,
       v.disp_user_id, v.disp_dt, v.weak_link, v.weak_rel_score, v.weak_like_score, v.path_strength,
       v.alerted, v.primary_conflict_id, v.mm_rule_id, COALESCE(v.mm_rule_desc, '') AS mm_rule_desc,
       v.app_group, r.conflict_rules_desc, r.conflict_rules_sev
FROM vis_conflict_mmr_id v JOIN conflict_rules r ON r.conflict_rules_id = v.conflict_rule_id
WHERE v.act_status_code = 'CLOSED';

CREATE VIEW vis_ra_unasgn_sum AS
SELECT app_group, mm_rule_id, mm_rule_desc, conflict_rule_id, conflict_rules_desc, conflict_stat,
       weak_like_score, weak_rel_score, degree_of_sep, alerted, path_strength,
       MIN(min_alert_threshold) AS min_alert_threshold, COUNT(*) AS cnt
FROM (SELECT v.*, r.min_alert_threshold FROM vis_inbox_role_alert v
      JOIN conflict_rules r ON r.conflict_rules_id = v.conflict_rule_id) t
GROUP BY app_group, mm_rule_id, mm_rule_desc, conflict_rule_id, conflict_rules_desc, conflict_stat,
         weak_like_score, weak_rel_score, degree_of_sep, alerted, path_strength;

-- Attribute alert views (search results); no status counts as open (PENDING).
CREATE VIEW vis_maa_det AS
SELECT r.search_result_id, r.search_id, r.matched_entity_id, r.search_entity_id, r.er_id, r.status,
       r.sys_create_dt, c.code_desc, s.user_text_1,
       CAST((SELECT MAX(d.match_precision) FROM er_detail d WHERE d.er_id = r.er_id
                 AND d.matched_entity_id = r.matched_entity_id) AS BIGINT) AS like_score,
       (SELECT COUNT(*) FROM vis_relatedentities x
         WHERE x.entity_id = r.matched_entity_id OR x.relto_id = r.matched_entity_id) AS relcount,
       COALESCE(sd.send_group, s.search_group) AS search_group,
       i.sys_create_us,
       (SELECT MIN(a.act_status_code) FROM app_activity_codes a
         WHERE a.source_type = 'SEARCH' AND a.act_code = r.status) AS act_status_code
FROM search_result r
JOIN search s ON s.search_id = r.search_id
LEFT JOIN codes c ON c.code_type = 'SEARCH_REASON' AND c.code = s.reason_code
LEFT JOIN app_send sd ON sd.source_type = 'SEARCH' AND sd.source_id = r.search_result_id
LEFT JOIN app_inbox i ON i.source_type = 'SEARCH' AND i.source_id = r.search_result_id
WHERE s.sys_delete_dt IS NULL;

CREATE VIEW vis_maa_unasgn_det AS
SELECT search_result_id, search_id, matched_entity_id, search_entity_id, er_id, status, sys_create_dt,
       code_desc, user_text_1, like_score, relcount, search_group
FROM vis_maa_det
WHERE act_status_code IS NULL OR act_status_code NOT IN ('ASSIGNED', 'CLOSED');

CREATE VIEW vis_maa_asgn_det AS
SELECT search_result_id, search_id, matched_entity_id, search_entity_id, er_id, status, sys_create_dt,
       code_desc, user_text_1, like_score, relcount, search_group, sys_create_us
FROM vis_maa_det
WHERE act_status_code = 'ASSIGNED';

CREATE VIEW vis_maa_unasgn_sum AS
SELECT code_desc, status AS searchResultStatus, user_text_1, search_group, search_result_id, sys_create_dt
FROM vis_maa_unasgn_det;

-- Event alert views (gem event situations), same rules with source type EVENT.
CREATE VIEW vis_gem_event_alert_det AS
SELECT s.sys_create_dt, s.event_sit_id, s.reason_desc, s.entity_id, s.er_id,
       (SELECT CONCAT_WS(' ', n.first_name, n.mid_name, n.last_name, n.name_gen)
          FROM entity e JOIN name n ON n.name_id = e.best_name_id WHERE e.entity_id = s.entity_id) AS best_name,
       (SELECT COUNT(*) FROM vis_relatedentities x
         WHERE x.entity_id = s.entity_id OR x.relto_id = s.entity_id) AS relation_count,
       s.event_sit_status,
       COALESCE(sd.send_group, s.alert_group) AS alert_group,
       i.sys_create_us,
       (SELECT MIN(a.act_status_code) FROM app_activity_codes a
         WHERE a.source_type = 'EVENT' AND a.act_code = s.event_sit_status) AS act_status_code
FROM gem_event_situation s
LEFT JOIN app_send sd ON sd.source_type = 'EVENT' AND sd.source_id = s.event_sit_id
LEFT JOIN app_inbox i ON i.source_type = 'EVENT' AND i.source_id = s.event_sit_id
WHERE s.sys_delete_dt IS NULL;

CREATE VIEW vis_gem_event_alert_unasgn_det AS
SELECT sys_create_dt, event_sit_id, reason_desc, entity_id, er_id, best_name, relation_count,
       event_sit_status, alert_group
FROM vis_gem_event_alert_det
WHERE act_status_code IS NULL OR act_status_code NOT IN ('ASSIGNED', 'CLOSED');

CREATE VIEW vis_gem_event_alert_asgn_det AS
SELECT sys_create_dt, event_sit_id, reason_desc, entity_id, er_id, best_name, relation_count,
       event_sit_status, alert_group, sys_create_us
FROM vis_gem_event_alert_det
WHERE act_status_code = 'ASSIGNED';

CREATE VIEW vis_gem_event_alert_unasgn_sum AS
SELECT reason_desc, event_sit_status, alert_group, sys_create_dt
FROM vis_gem_event_alert_unasgn_det;

CREATE VIEW vis_gem_event_alert_asgn_sum AS
SELECT alert_group, sys_create_us, COUNT(*) AS count
FROM vis_gem_event_alert_asgn_det
GROUP BY alert_group, sys_create_us;
