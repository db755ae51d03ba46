/*
 * Part of the stand-in for the report web application (see ReportServlet): the reports the
 * clients ask for by name (request parameter reportName), each a title, one SELECT, its column
 * headers and the filters it takes from the request parameters the report forms send.
 */
package visreports;

import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

final class Reports {

    /** One report: its title, SELECT up to the WHERE, what follows the WHERE, and its columns. */
    static final class Report {
        final String title;
        final String select;
        final String tail;
        final String[] columns;
        final Filter filter;

        Report(String title, String select, String tail, String[] columns, Filter filter) {
            this.title = title;
            this.select = select;
            this.tail = tail;
            this.columns = columns;
            this.filter = filter;
        }

        /** The SELECT with the conditions the request sets; throws IllegalArgumentException on a bad parameter. */
        Query query(HttpServletRequest request) {
            Query query = new Query();
            filter.apply(new Params(request), query);
            StringBuilder sql = new StringBuilder(select);
            for (int i = 0; i < query.conditions.size(); i++) {
                sql.append(i == 0 ? " WHERE " : " AND ").append(query.conditions.get(i));
            }
            query.sql = sql.append(' ').append(tail).toString();
            return query;
        }
    }

    interface Filter {
        void apply(Params params, Query query);
    }

    /** Conditions and the values of their parameters, in order. */
    static final class Query {
        final List<String> conditions = new ArrayList<String>();
        final List<Object> values = new ArrayList<Object>();
        String sql;

        void where(String condition, Object... conditionValues) {
            conditions.add(condition);
            for (Object v : conditionValues) {
                values.add(v);
            }
        }
    }

    /** The request parameters, checked; a bad one throws IllegalArgumentException. */
    static final class Params {
        private static final Pattern ISO = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})(.*)");
        private final HttpServletRequest request;

        Params(HttpServletRequest request) {
            this.request = request;
        }

        /** The first of the names with a non-blank value, trimmed, or null. */
        String text(String... names) {
            for (String name : names) {
                String v = request.getParameter(name);
                if (v != null && v.trim().length() > 0) {
                    return v.trim();
                }
            }
            return null;
        }

        Long number(String... names) {
            String v = text(names);
            try {
                return v == null ? null : Long.valueOf(v);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("parameter " + names[0] + " is not a number: " + v);
            }
        }

        long id(String... names) {
            Long v = number(names);
            if (v == null) {
                throw new IllegalArgumentException("parameter " + names[0] + " is required");
            }
            return v.longValue();
        }

        /** column within [fromDate, thruDate], or the From_/Thru_ Date_Year/Month/Day and Time_Hour/Minute parts. */
        void dates(Query query, String column) {
            Timestamp from = bound("fromDate", "From_", false);
            Timestamp thru = bound("thruDate", "Thru_", true);
            if (from != null) {
                query.where(column + " >= ?", from);
            }
            if (thru != null) {
                query.where(column + " < ?", thru);
            }
        }

        /** The start of the from bound, or the end (exclusive) of the thru bound, to its precision. */
        private Timestamp bound(String iso, String prefix, boolean end) {
            String date = text(iso);
            String name = date != null ? iso : prefix + "Date";
            String time;
            int[] day;
            if (date != null) {
                Matcher m = ISO.matcher(date);
                if (!m.matches()) {
                    if (date.matches("[\\d:. ]*")) {
                        return null; // a time with an empty date field
                    }
                    throw new IllegalArgumentException("parameter " + iso + " is not a yyyy-MM-dd date: " + date);
                }
                day = new int[] {Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))};
                time = m.group(4).trim();
                time = time.startsWith(":") ? "" : time; // ":59" from an empty time field
            } else {
                Long y = number(prefix + "Date_Year");
                if (y == null) {
                    return null;
                }
                day = new int[] {y.intValue(), (int) id(prefix + "Date_Month"), (int) id(prefix + "Date_Day")};
                Long h = number(prefix + "Time_Hour");
                Long mi = number(prefix + "Time_Minute");
                time = h == null ? "" : h + ":" + (mi == null ? 0 : mi);
            }
            try {
                LocalDateTime at = LocalDate.of(day[0], day[1], day[2]).atStartOfDay();
                // the time's fields (hour, minute, second) as written, "HHmm" read as two fields
                String[] parts = time.isEmpty() ? new String[0] : time.replaceAll("(\\d\\d)(?=\\d)", "$1:").split("\\D+");
                if (parts.length > 3) {
                    throw new IllegalArgumentException("bad time " + time);
                }
                at = at.plusHours(parts.length > 0 ? Integer.parseInt(parts[0]) : 0)
                    .plusMinutes(parts.length > 1 ? Integer.parseInt(parts[1]) : 0)
                    .plusSeconds(parts.length > 2 ? Integer.parseInt(parts[2]) : 0);
                if (end) {
                    at = parts.length == 0 ? at.plusDays(1) : parts.length == 1 ? at.plusHours(1)
                        : parts.length == 2 ? at.plusMinutes(1) : at.plusSeconds(1);
                }
                return Timestamp.valueOf(at);
            } catch (RuntimeException e) {
                throw new IllegalArgumentException("parameter " + name + " is not a date: " + (date != null ? date
                    : day[0] + "-" + day[1] + "-" + day[2] + " " + time));
            }
        }

        /**
         * Status Open (no status, or one whose activity code is neither assigned nor closed),
         * Assigned or Closed; All or none for every row. statusCode is the row's activity status code.
         */
        void status(Query query, String statusCode) {
            String status = text("status");
            if (status == null || status.equalsIgnoreCase("All")) {
                return;
            }
            if (status.equalsIgnoreCase("Open")) {
                query.where("(" + statusCode + " IS NULL OR " + statusCode + " NOT IN ('ASSIGNED', 'CLOSED'))");
            } else if (status.equalsIgnoreCase("Assigned") || status.equalsIgnoreCase("Closed")) {
                query.where(statusCode + " = ?", status.toUpperCase());
            } else {
                throw new IllegalArgumentException("parameter status is not All, Open, Assigned or Closed: " + status);
            }
        }

        /** The rows of createUser (unless it is All), else those of createGroup. */
        void owner(Query query, String userColumn, String groupColumn) {
            String user = text("createUser");
            String group = text("createGroup");
            if (user != null && !user.equalsIgnoreCase("All")) {
                query.where(userColumn + " = ?", user);
            } else if (group != null) {
                query.where(groupColumn + " = ?", group);
            }
        }
    }

    private static final Map<String, Report> REPORTS = new HashMap<String, Report>();

    static Report get(String name) {
        return REPORTS.get(name);
    }

    private static void add(String name, String title, String select, String tail, String columns, Filter filter) {
        REPORTS.put(name, new Report(title, select, tail, columns.split(", "), filter));
    }

    private static final String SEARCH_STATUS = "(SELECT MIN(a.act_status_code) FROM app_activity_codes a"
        + " WHERE a.source_type = 'SEARCH' AND a.act_code = s.status)";
    private static final String SEARCH_FROM = " FROM search s"
        + " LEFT JOIN codes c ON c.code_type = 'SEARCH_REASON' AND c.code = s.reason_code";
    private static final String FULL_NAME = "(SELECT CONCAT_WS(' ', b.first_name, b.mid_name, b.last_name, b.name_gen)"
        + " FROM best_name b WHERE b.entity_id = %s)";
    private static final String SHOWN_SCORE = "(CASE WHEN (c.weak_rel_score = 0 AND c.weak_like_score = 100)"
        + " OR c.weak_rel_score = -2 THEN 100 ELSE c.weak_rel_score END)";

    /** The searches created in the period, of a status, of a user or group. */
    private static final Filter SEARCHES = (p, q) -> {
        p.dates(q, "s.sys_create_dt");
        p.status(q, SEARCH_STATUS);
        p.owner(q, "s.sys_create_us", "s.search_group");
    };
    /** The accounts of a data source (code in parameter dataSource, none for all) loaded in the period. */
    private static final Filter BY_SOURCE = (p, q) -> {
        if (p.text("dataSource") != null) {
            q.where("c.dsrc_code = ?", p.text("dataSource"));
        }
        p.dates(q, "a.sys_create_dt");
    };

    static {
        // Attribute alert generators (searches) of a user or group.
        add("SEARCH", "Attribute Alert Generator Report",
            "SELECT s.search_id, s.sys_create_dt, s.sys_create_us, s.search_group, c.code_desc, s.user_text_1,"
                + " s.status, s.sys_expire_dt, (SELECT COUNT(*) FROM search_result r WHERE r.search_id = s.search_id)"
                + SEARCH_FROM,
            "ORDER BY s.sys_create_dt, s.search_id",
            "Search, Created, User, Group, Reason, Case, Status, Expires, Alerts",
            SEARCHES);
        // Each search with what it found.
        add("SEARCH_HISTORY", "Attribute Alert Generator History",
            "SELECT s.search_id, s.sys_create_dt, s.sys_create_us, s.search_group, c.code_desc, s.user_text_1,"
                + " s.status, s.sys_delete_dt, r.search_result_id, r.matched_entity_id, r.status, r.sys_create_dt"
                + SEARCH_FROM + " LEFT JOIN search_result r ON r.search_id = s.search_id",
            "ORDER BY s.sys_create_dt, s.search_id, r.search_result_id",
            "Search, Created, User, Group, Reason, Case, Status, Closed, Alert, Matched entity, Alert status, Found",
            SEARCHES);
        // Attribute alerts (search results), as the inbox shows them.
        add("SEARCH_RESULT", "Attribute Alert Report",
            "SELECT d.search_result_id, d.sys_create_dt, d.search_id, d.matched_entity_id, "
                + String.format(FULL_NAME, "d.matched_entity_id") + ", d.like_score, d.relcount, d.code_desc,"
                + " d.user_text_1, d.search_group, s.sys_create_us, d.sys_create_us, d.status"
                + " FROM vis_maa_det d JOIN search s ON s.search_id = d.search_id",
            "ORDER BY d.sys_create_dt, d.search_result_id",
            "Alert, Created, Search, Entity, Name, Likeness, Relations, Reason, Case, Group, Search user, Assigned to, Status",
            (p, q) -> {
                p.dates(q, "d.sys_create_dt");
                p.status(q, "d.act_status_code");
                p.owner(q, "s.sys_create_us", "d.search_group");
            });
        add("DISC_RELS_LOG", "Disclosed Relationship Report",
            "SELECT d.disclosed_relation_id, d.sys_create_dt, d.dsrc1_code, d.dsrc_acct_1, d.acct1_entity_id,"
                + " d.dsrc2_code, d.dsrc_acct_2, d.acct2_entity_id, d.description, d.load_group, d.sys_delete_dt"
                + " FROM vis_entity_disclosures d",
            "ORDER BY d.sys_create_dt, d.disclosed_relation_id",
            "Relationship, Created, Source 1, Account 1, Entity 1, Source 2, Account 2, Entity 2, Description, Load group, Deleted",
            (p, q) -> p.dates(q, "d.sys_create_dt"));
        // Accounts loaded per data source and day.
        add("LOAD_SUMMARY", "Load Summary",
            "SELECT c.dsrc_code, c.dsrc_desc, CAST(a.sys_create_dt AS DATE), a.doc_type_created, COUNT(*),"
                + " COUNT(DISTINCT a.entity_id), COUNT(a.sys_delete_dt)"
                + " FROM dsrc_acct a JOIN dsrc_code c ON c.dsrc_id = a.dsrc_id",
            "GROUP BY c.dsrc_code, c.dsrc_desc, CAST(a.sys_create_dt AS DATE), a.doc_type_created ORDER BY 1, 3, 4",
            "Data source, Description, Loaded on, Document type, Accounts, Entities, Deleted",
            BY_SOURCE);
        // What each data source holds, of the accounts loaded in the period.
        add("DSRC_SUMMARY", "Data Source Summary",
            "SELECT c.dsrc_code, c.dsrc_desc, COUNT(*), COUNT(DISTINCT a.entity_id),"
                + " SUM((SELECT COUNT(*) FROM name x WHERE x.dsrc_acct_id = a.dsrc_acct_id)),"
                + " SUM((SELECT COUNT(*) FROM vis_entity_address x WHERE x.dsrc_acct_id = a.dsrc_acct_id)),"
                + " SUM((SELECT COUNT(*) FROM vis_entity_number x WHERE x.dsrc_acct_id = a.dsrc_acct_id)),"
                + " SUM((SELECT COUNT(*) FROM vis_entity_attribute x WHERE x.dsrc_acct_id = a.dsrc_acct_id)),"
                + " SUM((SELECT COUNT(*) FROM vis_entity_email_addr x WHERE x.dsrc_acct_id = a.dsrc_acct_id)),"
                + " COUNT(a.sys_delete_dt), MIN(a.sys_create_dt), MAX(a.sys_create_dt)"
                + " FROM dsrc_acct a JOIN dsrc_code c ON c.dsrc_id = a.dsrc_id",
            "GROUP BY c.dsrc_code, c.dsrc_desc ORDER BY 1",
            "Data source, Description, Accounts, Entities, Names, Addresses, Numbers, Attributes, E-mails, Deleted,"
                + " First load, Last load",
            BY_SOURCE);
        // Role alerts (conflicts) and their dispositions.
        add("CONFLICT_LOG", "Role Alert Disposition Report",
            "SELECT c.conflict_id, c.conflict_dt, r.conflict_rules_desc, c.conf_entity1, c.conf_entity2,"
                + " c.degree_of_sep, " + SHOWN_SCORE + ", c.weak_like_score,"
                + " CASE WHEN c.alerted = 1 THEN 'Yes' ELSE 'No' END, c.conflict_stat, c.disp_stat, c.disp_user_id,"
                + " c.disp_dt, c.disp_comments"
                + " FROM sep_conflict c LEFT JOIN conflict_rules r ON r.conflict_rules_id = c.conflict_rule_id",
            "ORDER BY c.conflict_dt, c.conflict_id",
            "Alert, Date, Rule, Entity 1, Entity 2, Degree, Relationship, Likeness, Alerted, Status, Disposition,"
                + " By, On, Comments",
            (p, q) -> {
                p.dates(q, "c.conflict_dt");
                Long from = p.number("From_Resolution_Score");
                Long thru = p.number("Thru_Resolution_Score");
                if (from != null) {
                    q.where(SHOWN_SCORE + " >= ?", from);
                }
                if (thru != null) {
                    q.where(SHOWN_SCORE + " <= ?", thru);
                }
                Long rule = p.number("conflictRuleID");
                if (rule != null) {
                    q.where("c.conflict_rule_id = ?", rule);
                }
                String filter = p.text("filterCode");
                if ("Alerted".equalsIgnoreCase(filter)) {
                    q.where("c.alerted = 1");
                } else if ("Filtered".equalsIgnoreCase(filter)) {
                    q.where("(c.alerted IS NULL OR c.alerted <> 1)");
                } else if (filter != null && !filter.equalsIgnoreCase("All")) {
                    throw new IllegalArgumentException("parameter filterCode is not All, Alerted or Filtered: " + filter);
                }
            });
        // One role alert and the path of relations between its entities.
        add("CONFLICT", "Role Alert Report",
            "SELECT r.conflict_rules_desc, c.conflict_dt, c.conflict_stat, c.disp_stat, c.conf_entity1, c.conf_entity2,"
                + " p.degree_of_sep, p.parent_entity_id, " + String.format(FULL_NAME, "p.parent_entity_id") + ","
                + " p.child_entity_id, " + String.format(FULL_NAME, "p.child_entity_id") + ", p.like_conf, p.rel_conf"
                + " FROM sep_conflict c LEFT JOIN conflict_rules r ON r.conflict_rules_id = c.conflict_rule_id"
                + " LEFT JOIN sep_conflict_rel p ON p.conflict_id = c.conflict_id",
            "ORDER BY p.degree_of_sep, p.parent_entity_id",
            "Rule, Date, Status, Disposition, Entity 1, Entity 2, Degree, From entity, From name, To entity, To name,"
                + " Likeness, Relationship",
            (p, q) -> q.where("c.conflict_id = ?", p.id("conflictID")));
        // One event alert (situation) and its events.
        add("EVENT_ALERT_DETAIL", "Event Alert Detail",
            "SELECT s.reason_desc, s.event_sit_status, s.entity_id, g.event_id, g.event_type_desc, g.dsrc_code,"
                + " g.dsrc_acct, g.event_ref, g.event_start_dt, g.event_end_dt, g.event_qty, g.event_value, g.event_memo1"
                + " FROM gem_event_situation s LEFT JOIN gem_situation_detail d ON d.event_sit_id = s.event_sit_id"
                + " LEFT JOIN vis_gem_event g ON g.event_id = d.event_id",
            "ORDER BY g.event_start_dt, g.event_id",
            "Reason, Status, Entity, Event, Type, Source, Account, Reference, Start, End, Quantity, Value, Memo",
            (p, q) -> q.where("s.event_sit_id = ?", p.id("eventAlertID")));
        // The events of an entity's accounts, of one type (event_type_id) or all.
        add("ALL_EVENTS_REPORT", "Entity Events",
            "SELECT g.event_id, g.sys_create_dt, g.event_type_desc, g.dsrc_code, g.dsrc_acct, g.event_ref, g.event_loc,"
                + " g.event_start_dt, g.event_end_dt, g.event_qty, g.event_unit_value, g.event_value, g.event_status"
                + " FROM vis_gem_event g JOIN dsrc_acct a ON a.dsrc_acct_id = g.dsrc_acct_id",
            "ORDER BY g.sys_create_dt, g.event_id",
            "Event, Created, Type, Source, Account, Reference, Location, Start, End, Quantity, Unit value, Value, Status",
            (p, q) -> {
                q.where("a.entity_id = ?", p.id("entity_id"));
                Long type = p.number("event_type_id");
                if (type != null) {
                    q.where("g.event_type_id = ?", type);
                }
                p.dates(q, "g.sys_create_dt");
            });
        // What an entity is made of, account by account (entity_id, or entity from the older clients).
        add("ENTITY", "Entity Report",
            "SELECT f.kind, c.dsrc_code, a.dsrc_acct, f.type, f.detail, f.created FROM ("
                + "SELECT 0 ord, 'Account' kind, dsrc_acct_id, entity_id, doc_type_created type, dsrc_ref detail,"
                + " sys_create_dt created FROM dsrc_acct WHERE sys_delete_dt IS NULL"
                + " UNION ALL SELECT 1, 'Name', dsrc_acct_id, entity_id, name_type,"
                + " CONCAT_WS(' ', name_pfx, first_name, mid_name, last_name, name_gen, name_sfx), sys_create_dt"
                + " FROM name WHERE sys_delete_dt IS NULL"
                + " UNION ALL SELECT 2, 'Address', dsrc_acct_id, entity_id, addr_type,"
                + " CONCAT_WS(', ', addr1, addr2, addr3, city, state, postal_code, country), sys_create_dt"
                + " FROM vis_entity_address WHERE sys_delete_dt IS NULL"
                + " UNION ALL SELECT 3, 'Number', n.dsrc_acct_id, n.entity_id, t.num_type, n.num_value, n.sys_create_dt"
                + " FROM vis_entity_number n LEFT JOIN number_type t ON t.num_type_id = n.num_type_id"
                + " WHERE n.sys_delete_dt IS NULL"
                + " UNION ALL SELECT 4, 'Attribute', x.dsrc_acct_id, x.entity_id, t.attr_type, x.attr_value, x.sys_create_dt"
                + " FROM vis_entity_attribute x LEFT JOIN attr_type t ON t.attr_type_id = x.attr_type_id"
                + " WHERE x.sys_delete_dt IS NULL"
                + " UNION ALL SELECT 5, 'E-mail', dsrc_acct_id, entity_id, addr_type, email_addr, sys_create_dt"
                + " FROM vis_entity_email_addr WHERE sys_delete_dt IS NULL"
                + " UNION ALL SELECT 6, 'Role', r.dsrc_acct_id, r.entity_id, rc.role_code, rc.role_desc, r.sys_create_dt"
                + " FROM sep_role r LEFT JOIN role_code rc ON rc.role_code_id = r.role_code_id"
                + " WHERE r.sys_delete_dt IS NULL"
                + ") f LEFT JOIN dsrc_acct a ON a.dsrc_acct_id = f.dsrc_acct_id LEFT JOIN dsrc_code c ON c.dsrc_id = a.dsrc_id",
            "ORDER BY f.ord, c.dsrc_code, a.dsrc_acct, f.created",
            "Kind, Source, Account, Type, Value, Created",
            (p, q) -> q.where("f.entity_id = ?", p.id("entity_id", "entity")));
    }

    private Reports() {
    }
}
