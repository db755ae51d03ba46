/*
 * Stand-in for the entity resolution engine behind the SRD web service (an outside server no
 * registry serves): a small working replacement over the product's tables. It answers the UMF
 * documents the product sends:
 *  - UMF_ENTITY (loadRecord): stores the record as a data source account with its names,
 *    addresses, numbers, attributes and e-mail addresses. A record of an account already loaded
 *    replaces that account's data; otherwise it joins (merges into) the lowest-numbered entity
 *    that has a name with the same first and last name and shares a number, an e-mail address or
 *    an address (first line and postal code) with it; otherwise it makes a new entity. Each load
 *    is written to er_history / er_detail / er_entity_state (a state row for each account the
 *    entity then holds). UMF_DISCLOSED_RELATION records may come the same way.
 *  - UMF_DISCLOSED_RELATION (process): adds the relation, or deletes it (LOAD_ACTION D).
 *  - UMF_QUERY (process): the entities that satisfy every criterion (NAME, ADDRESS, NUMBER,
 *    ATTRIBUTE, EMAIL_ADDR, DATASOURCE_QUERY, LOAD_DATE_QUERY; "*" is a wildcard), at most
 *    MAX_RETURN_CNT (default 1000), as a UMF_QUERY_RESULT.
 *  - UMF_SEARCH (basicQuery): scores each entity by the share of the search's segments it has a
 *    matching row for (0-100), keeps those at MIN_LIKE_SCORE or more, best first, at most
 *    MAX_RETURN_CNT, files them as one resolution (ER_ID, an er_detail row per matched row) and
 *    answers a UMF_SEARCH_RESULT; a search with a REASON_CODE is also kept (search, search_result)
 *    with its criteria stored as an entity of the search's data source (SYS_CREATE_US its user,
 *    the user's first group its search_group), the resolution's assigned entity and inbound keys.
 *    A kept, unexpired search gets a result for each entity loaded later at its MIN_LIKE_SCORE.
 *  - UMF_SEARCH (process) naming a kept search's account: updates it, or deletes it (LOAD_ACTION D).
 *  - UMF_PROC FLUSH_STATS: writes the counts of every LOAD_GROUP since the last flush (entities
 *    created, conflicts created, records rejected) into umf_load_summary.
 *  - Roles and relations, after each UMF_ENTITY load: the account gets the sep_role whose
 *    role_code is its data source code; the entity is related (sep_relations, one row per pair,
 *    pointing at the latest load that linked them) to each other entity with the same address,
 *    number or e-mail key, the load's er_detail rows naming the shared rows. An added disclosed
 *    relation relates the two accounts' entities when nothing links them yet; deleting it deletes
 *    the relation it made.
 *  - Role alerts: a relation whose two entities have the two roles of a conflict rule
 *    (conflict_rule_roles) gets a sep_conflict with its path, once per rule and pair, alerted
 *    when its relationship score reaches the rule's min_alert_threshold. Its match description
 *    names the kinds of rows the pair shares, with one mm_rule_id per description.
 *  - SOA_NEXT_IDENTITY_VALUE_REQUEST: the next value of each named sequence.
 * Rows of accounts in data sources that file searches (dsrc_code.search_flag non-zero) take no
 * part in resolution, searches or queries. It runs no event manager, so it makes no event
 * alerts (GEM). A document it cannot serve fails with an exception whose message says why.
 */
package srd;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class ResolutionEngine {

    /** Segment tag, table, id column, then pairs of UMF field tag and column. */
    private static final String[][] NAME = {{"NAME", "name", "name_id"}, {"NAME_TYPE", "name_type"},
        {"NAME_PFX", "name_pfx"}, {"FIRST_NAME", "first_name"}, {"MID_NAME", "mid_name"}, {"LAST_NAME", "last_name"},
        {"NAME_GEN", "name_gen"}, {"NAME_SFX", "name_sfx"}};
    private static final String[][] ADDRESS = {{"ADDRESS", "vis_entity_address", "addr_id"}, {"ADDR_TYPE", "addr_type"},
        {"ADDR1", "addr1"}, {"ADDR2", "addr2"}, {"ADDR3", "addr3"}, {"CITY", "city"}, {"STATE", "state"},
        {"POSTAL_CODE", "postal_code"}, {"COUNTRY", "country"}};
    private static final String[][] NUMBER = {{"NUMBER", "vis_entity_number", "num_id"}, {"NUM_TYPE_ID", "num_type_id"},
        {"NUM_VALUE", "num_value"}, {"NUM_LOCATION", "num_location"}};
    private static final String[][] ATTRIBUTE = {{"ATTRIBUTE", "vis_entity_attribute", "attr_id"},
        {"ATTR_TYPE_ID", "attr_type_id"}, {"ATTR_VALUE", "attr_value"}};
    private static final String[][] EMAIL = {{"EMAIL_ADDR", "vis_entity_email_addr", "email_addr_id"},
        {"ADDR_TYPE", "addr_type"}, {"EMAIL_ADDR", "email_addr"}};
    private static final String[][][] SEGMENTS = {NAME, ADDRESS, NUMBER, ATTRIBUTE, EMAIL};
    /** The fields that must agree for two rows of a segment to match (resolution and search). */
    private static final String[][] KEYS = {{"FIRST_NAME", "LAST_NAME"}, {"ADDR1", "POSTAL_CODE"},
        {"NUM_TYPE_ID", "NUM_VALUE"}, {"ATTR_TYPE_ID", "ATTR_VALUE"}, {"EMAIL_ADDR"}};
    private static final String[] MATCHED_TYPE = {"NAME", "ADDR", "NUM", "ATTR", "EMAIL"};
    private static final int DEFAULT_MAX_RETURN = 1000;
    /** Rows of accounts in data sources that file searches (search_flag non-zero) are no entity data. */
    private static final String NOT_SEARCH = " AND dsrc_acct_id NOT IN (SELECT a.dsrc_acct_id FROM dsrc_acct a "
        + "JOIN dsrc_code d ON d.dsrc_id = a.dsrc_id WHERE d.search_flag <> 0)";

    private final DataSource dataSource;
    /** Per LOAD_GROUP (each one loaded into, even with nothing to count): entities created, conflicts created, records rejected. */
    private final Map<String, long[]> stats = new LinkedHashMap<String, long[]>();

    public ResolutionEngine(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /** Loads one record; returns the entity it is stored in and whether that entity existed. */
    public synchronized long[] loadRecord(String umf) throws Exception {
        String loadGroup = null;
        try {
            Element root = parse(umf);
            loadGroup = field(root, "LOAD_GROUP");
            if ("UMF_DISCLOSED_RELATION".equals(root.getTagName())) {
                return new long[] {disclosedRelation(root), 1};
            }
            if (!"UMF_ENTITY".equals(root.getTagName())) {
                throw new IllegalArgumentException("loadRecord takes UMF_ENTITY or UMF_DISCLOSED_RELATION, not " + root.getTagName());
            }
            long[] result = loadEntity(root);
            count(loadGroup, result[1] == 0 ? 0 : -1);
            return result;
        } catch (Exception e) {
            count(loadGroup, 2);
            throw e;
        }
    }

    public synchronized String process(String umf) throws Exception {
        Element root = parse(umf);
        String doc = root.getTagName();
        if (doc.equals("UMF_PROC")) {
            String name = field(root, "NAME");
            if (!"FLUSH_STATS".equals(name)) {
                throw new IllegalArgumentException("unknown UMF_PROC " + name);
            }
            flushStats();
            return "SUCCESS";
        } else if (doc.equals("SOA_NEXT_IDENTITY_VALUE_REQUEST")) {
            return nextValues(root);
        } else if (doc.equals("UMF_QUERY")) {
            return query(root);
        } else if (doc.equals("UMF_DISCLOSED_RELATION")) {
            disclosedRelation(root);
            return "<DR_RESPONSE><STATUS>SUCCESS</STATUS></DR_RESPONSE>";
        } else if (doc.equals("UMF_SEARCH")) {
            changeSearch(root);
            return "SUCCESS";
        }
        throw new IllegalArgumentException("process does not take " + doc);
    }

    public synchronized String basicQuery(String umf) throws Exception {
        Element root = parse(umf);
        if (!"UMF_SEARCH".equals(root.getTagName())) {
            throw new IllegalArgumentException("basicQuery takes UMF_SEARCH, not " + root.getTagName());
        }
        return search(root);
    }

    private void count(String loadGroup, int which) {
        if (loadGroup == null) {
            return;
        }
        long[] c = stats.get(loadGroup);
        if (c == null) {
            c = new long[3];
            stats.put(loadGroup, c);
        }
        if (which >= 0) {
            c[which]++;
        }
    }

    // ---- UMF ----

    private static Element parse(String umf) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return upperCase(f.newDocumentBuilder().parse(new InputSource(new StringReader(umf))).getDocumentElement());
    }

    /** UMF tags are read without regard to case: the file load sends lines such as <umf_entity> as they are. */
    private static Element upperCase(Element e) {
        Element u = (Element) e.getOwnerDocument().renameNode(e, null, e.getTagName().toUpperCase());
        for (Element child : children(u, null)) {
            upperCase(child);
        }
        return u;
    }

    private static List<Element> children(Element parent, String tag) {
        List<Element> l = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (tag == null || tag.equals(((Element) n).getTagName()))) {
                l.add((Element) n);
            }
        }
        return l;
    }

    /** The trimmed text of the first child element with this tag; null when absent or empty. */
    private static String field(Element parent, String tag) {
        List<Element> l = children(parent, tag);
        String s = l.isEmpty() ? "" : l.get(0).getTextContent().trim();
        return s.length() == 0 ? null : s;
    }

    /** The fields of a segment by column, with NUM_TYPE / ATTR_TYPE codes turned into ids. */
    private Map<String, String> values(Connection c, Element segment, String[][] spec) throws SQLException {
        Map<String, String> v = new LinkedHashMap<String, String>();
        for (int i = 1; i < spec.length; i++) {
            String s = field(segment, spec[i][0]);
            if (s != null) {
                v.put(spec[i][0], s);
            }
        }
        if (spec == NUMBER && !v.containsKey("NUM_TYPE_ID") && field(segment, "NUM_TYPE") != null) {
            v.put("NUM_TYPE_ID", typeId(c, "SELECT num_type_id FROM number_type WHERE num_type = ?", field(segment, "NUM_TYPE")));
        }
        if (spec == ATTRIBUTE && !v.containsKey("ATTR_TYPE_ID") && field(segment, "ATTR_TYPE") != null) {
            v.put("ATTR_TYPE_ID", typeId(c, "SELECT attr_type_id FROM attr_type WHERE attr_type = ?", field(segment, "ATTR_TYPE")));
        }
        return v;
    }

    private static String typeId(Connection c, String sql, String code) throws SQLException {
        String id = single(c, sql, code);
        if (id == null) {
            throw new IllegalArgumentException("unknown type " + code);
        }
        return id;
    }

    // ---- loading ----

    private long[] loadEntity(Element root) throws Exception {
        String dsrcCode = field(root, "DSRC_CODE");
        String acct = field(root, "DSRC_ACCT");
        if (dsrcCode == null || acct == null) {
            throw new IllegalArgumentException("UMF_ENTITY needs DSRC_CODE and DSRC_ACCT");
        }
        Connection c = dataSource.getConnection();
        try {
            c.setAutoCommit(false);
            long dsrcId = dataSourceId(c, dsrcCode);
            Timestamp now = new Timestamp(System.currentTimeMillis());
            List<Map<String, String>>[] inbound = inbound(c, root);
            long entityId;
            long acctId;
            boolean merged;
            List<long[]> matches = new ArrayList<long[]>();
            String[] old = row(c, "SELECT dsrc_acct_id, entity_id FROM dsrc_acct WHERE dsrc_id = ? AND dsrc_acct = ? AND sys_delete_dt IS NULL",
                Long.valueOf(dsrcId), acct);
            if (old != null) {
                acctId = Long.parseLong(old[0]);
                entityId = Long.parseLong(old[1]);
                merged = true;
                for (String[][] spec : SEGMENTS) {
                    update(c, "DELETE FROM " + spec[0][1] + " WHERE dsrc_acct_id = ?", Long.valueOf(acctId));
                }
                update(c, "UPDATE dsrc_acct SET dsrc_ref = ?, sys_lstupd_dt = ? WHERE dsrc_acct_id = ?",
                    field(root, "DSRC_REF"), now, Long.valueOf(acctId));
            } else {
                long found = resolve(c, inbound, matches);
                merged = found > 0;
                entityId = merged ? found : newEntity(c, now);
                acctId = newAccount(c, entityId, dsrcId, acct, field(root, "DSRC_REF"), "UMF_ENTITY", now);
            }
            long[][] ids = insertSegments(c, inbound, acctId, entityId, now);
            alertSearches(c, entityId, now);
            long erId = nextId(c, "er_history", "er_id");
            update(c, "INSERT INTO er_history (er_id, assigned_entity_id, sys_create_dt) VALUES (?, ?, ?)",
                Long.valueOf(erId), Long.valueOf(entityId), now);
            update(c, "INSERT INTO er_entity_state (er_id, entity_id, dsrc_acct_id) SELECT ?, entity_id, dsrc_acct_id "
                + "FROM dsrc_acct WHERE entity_id = ? AND sys_delete_dt IS NULL", Long.valueOf(erId), Long.valueOf(entityId));
            matchDetails(c, erId, "EXACT", 100, matches, ids);
            relate(c, root, inbound, ids, acctId, entityId, erId, now);
            c.commit();
            return new long[] {entityId, merged ? 1 : 0};
        } catch (Exception e) {
            c.rollback();
            throw e;
        } finally {
            c.close();
        }
    }

    private static long newEntity(Connection c, Timestamp now) throws SQLException {
        long entityId = nextId(c, "entity", "entity_id");
        update(c, "INSERT INTO entity (entity_id, entity_type_id, qc_stat, allow_re_merge, sys_create_dt, sys_lstupd_dt) "
            + "VALUES (?, (SELECT MIN(entity_type_id) FROM entity_type), 0, 1, ?, ?)", Long.valueOf(entityId), now, now);
        return entityId;
    }

    private static long newAccount(Connection c, long entityId, long dsrcId, String acct, String ref, String docType,
                                   Timestamp now) throws SQLException {
        long acctId = nextId(c, "dsrc_acct", "dsrc_acct_id");
        update(c, "INSERT INTO dsrc_acct (dsrc_acct_id, entity_id, dsrc_id, dsrc_acct, dsrc_ref, doc_type_created, acct_loaded, "
            + "display_dt, sys_create_dt, sys_lstupd_dt) VALUES (?, ?, ?, ?, ?, ?, 'Y', ?, ?, ?)",
            Long.valueOf(acctId), Long.valueOf(entityId), Long.valueOf(dsrcId), acct, ref, docType, now, now, now);
        return acctId;
    }

    /** Inserts the inbound rows of an account; their ids by segment; the entity's best name and address are set. */
    private long[][] insertSegments(Connection c, List<Map<String, String>>[] inbound, long acctId, long entityId, Timestamp now)
        throws SQLException {
        long[][] ids = new long[SEGMENTS.length][];
        for (int s = 0; s < SEGMENTS.length; s++) {
            ids[s] = new long[inbound[s].size()];
            for (int i = 0; i < ids[s].length; i++) {
                ids[s][i] = nextId(c, SEGMENTS[s][0][1], SEGMENTS[s][0][2]);
                insertSegment(c, SEGMENTS[s], ids[s][i], acctId, entityId, inbound[s].get(i), now);
            }
        }
        update(c, "UPDATE entity SET best_name_id = COALESCE(best_name_id, ?), best_addr_id = COALESCE(best_addr_id, ?), "
            + "sys_lstupd_dt = ? WHERE entity_id = ?", ids[0].length == 0 ? null : Long.valueOf(ids[0][0]),
            ids[1].length == 0 ? null : Long.valueOf(ids[1][0]), now, Long.valueOf(entityId));
        return ids;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, String>>[] inbound(Connection c, Element root) throws SQLException {
        List<Map<String, String>>[] inbound = new List[SEGMENTS.length];
        for (int s = 0; s < SEGMENTS.length; s++) {
            inbound[s] = new ArrayList<Map<String, String>>();
            for (Element segment : children(root, SEGMENTS[s][0][0])) {
                Map<String, String> v = values(c, segment, SEGMENTS[s]);
                if (!v.isEmpty()) {
                    inbound[s].add(v);
                }
            }
        }
        return inbound;
    }

    /**
     * The entity an inbound record resolves to (0 for none): one with the same first and last
     * name that also shares an address, number or e-mail address. Fills the matched rows as
     * {segment, row id, account id, entity id, inbound index}.
     */
    private long resolve(Connection c, List<Map<String, String>>[] inbound, List<long[]> matches) throws SQLException {
        long best = 0;
        for (int i = 0; i < inbound[0].size(); i++) {
            List<long[]> names = matching(c, 0, inbound[0].get(i), i, 0);
            for (long[] name : names) {
                long entity = name[3];
                if (best != 0 && entity >= best) {
                    continue;
                }
                List<long[]> shared = new ArrayList<long[]>();
                for (int s : new int[] {1, 2, 4}) {
                    for (int j = 0; j < inbound[s].size(); j++) {
                        shared.addAll(matching(c, s, inbound[s].get(j), j, entity));
                    }
                }
                if (!shared.isEmpty()) {
                    best = entity;
                    matches.clear();
                    matches.add(name);
                    matches.addAll(shared);
                }
            }
        }
        return best;
    }

    /** Rows of a segment (of one entity, or of any when 0) whose key fields equal the inbound's. */
    private List<long[]> matching(Connection c, int s, Map<String, String> v, int inboundIndex, long entity)
        throws SQLException {
        List<long[]> rows = new ArrayList<long[]>();
        String[][] spec = SEGMENTS[s];
        StringBuilder sql = new StringBuilder("SELECT " + spec[0][2] + ", dsrc_acct_id, entity_id FROM " + spec[0][1]
            + " WHERE sys_delete_dt IS NULL" + NOT_SEARCH);
        List<Object> args = new ArrayList<Object>();
        for (String key : KEYS[s]) {
            if (v.get(key) == null) {
                return rows;
            }
            sql.append(" AND UPPER(").append(column(spec, key)).append(") = UPPER(?)");
            args.add(v.get(key));
        }
        if (entity != 0) {
            sql.append(" AND entity_id = ?");
            args.add(Long.valueOf(entity));
        }
        PreparedStatement ps = c.prepareStatement(sql.toString());
        try {
            bind(ps, args.toArray());
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                rows.add(new long[] {s, rs.getLong(1), rs.getLong(2), rs.getLong(3), inboundIndex});
            }
        } finally {
            ps.close();
        }
        return rows;
    }

    private static String column(String[][] spec, String tag) {
        for (int i = 1; i < spec.length; i++) {
            if (spec[i][0].equals(tag)) {
                return spec[i][1];
            }
        }
        throw new IllegalArgumentException(tag);
    }

    private void insertSegment(Connection c, String[][] spec, long id, long acctId, long entityId, Map<String, String> v,
                               Timestamp now) throws SQLException {
        StringBuilder cols = new StringBuilder(spec[0][2] + ", dsrc_acct_id, entity_id, qc_stat, sys_create_dt, sys_lstupd_dt");
        StringBuilder marks = new StringBuilder("?, ?, ?, 0, ?, ?");
        List<Object> args = new ArrayList<Object>();
        args.add(Long.valueOf(id));
        args.add(Long.valueOf(acctId));
        args.add(Long.valueOf(entityId));
        args.add(now);
        args.add(now);
        for (Map.Entry<String, String> e : v.entrySet()) {
            cols.append(", ").append(column(spec, e.getKey()));
            marks.append(", ?");
            args.add(e.getValue());
        }
        String hash = hash(spec, v);
        if (hash != null) {
            cols.append(", ").append(spec == NAME ? "lfn_hash" : spec == ADDRESS ? "addr_hash" : spec == NUMBER ? "num_hash" : "email_hash");
            marks.append(", ?");
            args.add(hash);
        }
        update(c, "INSERT INTO " + spec[0][1] + " (" + cols + ") VALUES (" + marks + ")", args.toArray());
    }

    /** The normalized value the product's data-quality marks refer to. */
    private static String hash(String[][] spec, Map<String, String> v) {
        if (spec == NAME) {
            return (nz(v.get("LAST_NAME")) + "|" + nz(v.get("FIRST_NAME"))).toUpperCase();
        } else if (spec == ADDRESS) {
            return (nz(v.get("ADDR1")) + "|" + nz(v.get("POSTAL_CODE"))).toUpperCase();
        } else if (spec == NUMBER) {
            return nz(v.get("NUM_VALUE")).replaceAll("[^A-Za-z0-9]", "").toUpperCase();
        } else if (spec == EMAIL) {
            return nz(v.get("EMAIL_ADDR")).toLowerCase();
        }
        return null;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static long dataSourceId(Connection c, String code) throws SQLException {
        String id = single(c, "SELECT dsrc_id FROM dsrc_code WHERE dsrc_code = ?", code);
        if (id == null) {
            throw new IllegalArgumentException("unknown data source code " + code);
        }
        return Long.parseLong(id);
    }

    /** Adds the relation between the two ACCOUNTs, or deletes it (LOAD_ACTION D); the first account's entity. */
    private long disclosedRelation(Element root) throws Exception {
        List<Element> accounts = children(root, "ACCOUNT");
        if (accounts.size() != 2) {
            throw new IllegalArgumentException("UMF_DISCLOSED_RELATION needs two ACCOUNTs");
        }
        Connection c = dataSource.getConnection();
        try {
            Long d1 = Long.valueOf(dataSourceId(c, field(accounts.get(0), "DSRC_CODE")));
            Long d2 = Long.valueOf(dataSourceId(c, field(accounts.get(1), "DSRC_CODE")));
            String a1 = field(accounts.get(0), "DSRC_ACCT");
            String a2 = field(accounts.get(1), "DSRC_ACCT");
            Timestamp now = new Timestamp(System.currentTimeMillis());
            if ("D".equals(field(root, "LOAD_ACTION"))) {
                update(c, "UPDATE disclosed_relations SET sys_delete_dt = ?, sys_delete_stat = 'D' WHERE sys_delete_dt IS NULL AND "
                    + "((dsrc_id_1 = ? AND dsrc_acct_1 = ? AND dsrc_id_2 = ? AND dsrc_acct_2 = ?) OR "
                    + "(dsrc_id_1 = ? AND dsrc_acct_1 = ? AND dsrc_id_2 = ? AND dsrc_acct_2 = ?))",
                    now, d1, a1, d2, a2, d2, a2, d1, a1);
            } else {
                update(c, "INSERT INTO disclosed_relations (disclosed_relation_id, dsrc_id_1, dsrc_acct_1, dsrc_id_2, dsrc_acct_2, "
                    + "description, load_group, sys_create_dt, sys_lstupd_dt) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    Long.valueOf(nextId(c, "disclosed_relations", "disclosed_relation_id")), d1, a1, d2, a2,
                    field(root, "DESCRIPTION"), field(root, "LOAD_GROUP"), now, now);
            }
            relateDisclosed(c, root, d1, a1, d2, a2, now);
            String entity = single(c, "SELECT entity_id FROM dsrc_acct WHERE dsrc_id = ? AND dsrc_acct = ? AND sys_delete_dt IS NULL",
                d1, a1);
            return entity == null ? -1 : Long.parseLong(entity);
        } finally {
            c.close();
        }
    }

    // ---- roles, relations and role alerts ----

    /**
     * After a load: the account's role (the role_code equal to its data source code), a relation
     * from the entity to each other entity with a row of the same address, number or e-mail key
     * (the load's er_detail rows name the shared rows), and the role alerts of its relations.
     */
    private void relate(Connection c, Element root, List<Map<String, String>>[] inbound, long[][] ids, long acctId,
                        long entityId, long erId, Timestamp now) throws SQLException {
        update(c, "INSERT INTO sep_role (role_id, dsrc_acct_id, entity_id, role_code_id, sys_create_dt) SELECT ?, ?, ?, "
            + "role_code_id, ? FROM role_code WHERE role_code = ? AND NOT EXISTS (SELECT 1 FROM sep_role "
            + "WHERE dsrc_acct_id = ? AND sys_delete_dt IS NULL)", Long.valueOf(nextId(c, "sep_role", "role_id")),
            Long.valueOf(acctId), Long.valueOf(entityId), now, field(root, "DSRC_CODE"), Long.valueOf(acctId));
        int keys = 0;
        Map<Long, List<long[]>> shared = new LinkedHashMap<Long, List<long[]>>();
        for (int s : new int[] {1, 2, 4}) {
            keys += inbound[s].size();
            for (int j = 0; j < inbound[s].size(); j++) {
                for (long[] m : matching(c, s, inbound[s].get(j), j, 0)) {
                    if (m[3] != entityId) {
                        if (!shared.containsKey(Long.valueOf(m[3]))) {
                            shared.put(Long.valueOf(m[3]), new ArrayList<long[]>());
                        }
                        shared.get(Long.valueOf(m[3])).add(m);
                    }
                }
            }
        }
        for (Map.Entry<Long, List<long[]>> e : shared.entrySet()) {
            java.util.Set<String> matched = new java.util.HashSet<String>();
            matchDetails(c, erId, "EXACT", 100, e.getValue(), ids);
            for (long[] m : e.getValue()) {
                matched.add(m[0] + ":" + m[4]);
            }
            int names = 0;
            for (int i = 0; i < inbound[0].size(); i++) {
                names += matching(c, 0, inbound[0].get(i), i, e.getKey().longValue()).isEmpty() ? 0 : 1;
            }
            // likeness: share of the record's names the other entity has; relationship: share of its keys it shares
            Object[] conf = {Long.valueOf(inbound[0].isEmpty() ? 0 : Math.round(100.0 * names / inbound[0].size())),
                Long.valueOf(Math.round(100.0 * matched.size() / keys)), Long.valueOf(erId)};
            if (update(c, "UPDATE sep_relations SET like_conf = ?, rel_conf = ?, match_id = ? WHERE sys_delete_dt IS NULL "
                + "AND ((entity_id = ? AND relto_id = ?) OR (entity_id = ? AND relto_id = ?))", conf[0], conf[1], conf[2],
                Long.valueOf(entityId), e.getKey(), e.getKey(), Long.valueOf(entityId)) == 0) {
                addRelation(c, entityId, e.getKey().longValue(), conf);
            }
        }
        conflicts(c, field(root, "LOAD_GROUP"), entityId, now);
    }

    private static void addRelation(Connection c, long entityId, long reltoId, Object[] conf) throws SQLException {
        update(c, "INSERT INTO sep_relations (relation_id, entity_id, relto_id, like_conf, rel_conf, match_id) VALUES (?, ?, ?, ?, ?, ?)",
            Long.valueOf(nextId(c, "sep_relations", "relation_id")), Long.valueOf(entityId), Long.valueOf(reltoId), conf[0],
            conf[1], conf[2]);
    }

    /**
     * A disclosure added between the entities of two accounts that no relation links yet relates
     * them (its own resolution, with a DISC er_detail row naming the disclosure); a relation whose
     * resolution is a deleted disclosure is deleted.
     */
    private void relateDisclosed(Connection c, Element root, Long d1, String a1, Long d2, String a2, Timestamp now)
        throws SQLException {
        if ("D".equals(field(root, "LOAD_ACTION"))) {
            update(c, "UPDATE sep_relations SET sys_delete_dt = ? WHERE sys_delete_dt IS NULL AND match_id IN (SELECT d.er_id "
                + "FROM er_detail d JOIN disclosed_relations r ON r.disclosed_relation_id = d.matched_key_id "
                + "WHERE d.matched_type = 'DISC' AND r.sys_delete_dt IS NOT NULL)", now);
            return;
        }
        String sql = "SELECT entity_id, dsrc_acct_id FROM dsrc_acct WHERE dsrc_id = ? AND dsrc_acct = ? AND sys_delete_dt IS NULL";
        String[] one = row(c, sql, d1, a1);
        String[] two = row(c, sql, d2, a2);
        if (one == null || two == null || one[0].equals(two[0]) || single(c, "SELECT relation_id FROM sep_relations WHERE "
            + "sys_delete_dt IS NULL AND ((entity_id = ? AND relto_id = ?) OR (entity_id = ? AND relto_id = ?))",
            one[0], two[0], two[0], one[0]) != null) {
            return;
        }
        String disclosure = single(c, "SELECT MAX(disclosed_relation_id) FROM disclosed_relations WHERE dsrc_id_1 = ? AND "
            + "dsrc_acct_1 = ? AND dsrc_id_2 = ? AND dsrc_acct_2 = ? AND sys_delete_dt IS NULL", d1, a1, d2, a2);
        long erId = nextId(c, "er_history", "er_id");
        update(c, "INSERT INTO er_history (er_id, assigned_entity_id, sys_create_dt) VALUES (?, ?, ?)", Long.valueOf(erId), one[0], now);
        update(c, "INSERT INTO er_detail (er_id, matched_type, matched_key_id, matched_acct_id, matched_entity_id, inbound_key_id, "
            + "precision_desc, match_precision, score_adjustment) VALUES (?, 'DISC', ?, ?, ?, ?, 'EXACT', 100, 0)",
            Long.valueOf(erId), disclosure, two[1], two[0], disclosure);
        addRelation(c, Long.parseLong(one[0]), Long.parseLong(two[0]), new Object[] {Long.valueOf(0), Long.valueOf(100), Long.valueOf(erId)});
        conflicts(c, field(root, "LOAD_GROUP"), Long.parseLong(one[0]), now);
    }

    /**
     * A role alert (sep_conflict, its one-step path in sep_conflict_rel) for each relation of the
     * entity whose first and second entity have the roles a conflict rule names (conflict_rule_roles),
     * once per rule and pair; alerted when the relationship score reaches the rule's
     * min_alert_threshold. Each is counted as a conflict created in the load group.
     */
    private void conflicts(Connection c, String loadGroup, long entityId, Timestamp now) throws SQLException {
        String[] words = {"name", "address", "number", "attribute", "e-mail"};
        String role = "EXISTS (SELECT 1 FROM sep_role s WHERE s.entity_id = ? AND s.role_code_id = x.role_code_id_%d "
            + "AND s.sys_delete_dt IS NULL)";
        for (String[] r : rows(c, "SELECT entity_id, relto_id, like_conf, rel_conf, match_id FROM sep_relations "
            + "WHERE sys_delete_dt IS NULL AND (entity_id = ? OR relto_id = ?)", Long.valueOf(entityId), Long.valueOf(entityId))) {
            for (int flip = 0; flip < 2; flip++) {
                String one = r[flip];
                String two = r[1 - flip];
                for (String[] rule : rows(c, "SELECT k.conflict_rules_id, COALESCE(k.min_alert_threshold, 0) FROM conflict_rules k "
                    + "JOIN conflict_rule_roles x ON x.conflict_rules_id = k.conflict_rules_id WHERE " + String.format(role, 1)
                    + " AND " + String.format(role, 2) + " AND NOT EXISTS (SELECT 1 FROM sep_conflict c WHERE "
                    + "c.conflict_rule_id = k.conflict_rules_id AND ((c.conf_entity1 = ? AND c.conf_entity2 = ?) OR "
                    + "(c.conf_entity1 = ? AND c.conf_entity2 = ?)))", one, two, one, two, two, one)) {
                    List<String[]> types = rows(c, "SELECT DISTINCT matched_type FROM er_detail WHERE er_id = ? AND "
                        + "matched_entity_id IN (?, ?) AND score_adjustment >= 0 ORDER BY 1", r[4], one, two);
                    String shared = "Shared";
                    long mmRule = 0;
                    for (String[] t : types) {
                        int s = java.util.Arrays.asList(MATCHED_TYPE).indexOf(t[0]);
                        shared += (shared.length() > 6 ? ", " : " ") + (s < 0 ? t[0] : words[s]);
                        mmRule |= s < 0 ? 1 << MATCHED_TYPE.length : 1 << s;
                    }
                    boolean disclosed = types.size() == 1 && "DISC".equals(types.get(0)[0]);
                    long conflictId = nextId(c, "sep_conflict", "conflict_id");
                    long rel = Long.parseLong(r[3]);
                    update(c, "INSERT INTO sep_conflict (conflict_id, sep_test_id, inbound_entity_id, conflict_rule_id, conf_entity1, "
                        + "conf_entity2, degree_of_sep, conflict_dt, conflict_stat, conflict_stat_dt, weak_rel_score, "
                        + "weak_like_score, path_strength, alerted, mm_rule_id, mm_rule_desc) "
                        + "VALUES (?, ?, ?, ?, ?, ?, 1, ?, 'OPEN', ?, ?, ?, ?, ?, ?, ?)", Long.valueOf(conflictId), r[4],
                        Long.valueOf(entityId), rule[0], one, two, now, now, Long.valueOf(rel), r[2], Double.valueOf(rel / 100.0),
                        Integer.valueOf(rel >= Long.parseLong(rule[1]) ? 1 : 0), Long.valueOf(disclosed ? -1 : mmRule),
                        disclosed ? "Disclosed" : shared);
                    update(c, "INSERT INTO sep_conflict_rel (conflict_id, parent_entity_id, child_entity_id, degree_of_sep, "
                        + "like_conf, rel_conf, match_id) VALUES (?, ?, ?, 1, ?, ?, ?)", Long.valueOf(conflictId), one, two,
                        r[2], r[3], r[4]);
                    count(loadGroup, 1);
                }
            }
        }
    }

    // ---- statistics and sequences ----

    private void flushStats() throws SQLException {
        Connection c = dataSource.getConnection();
        try {
            for (Map.Entry<String, long[]> e : stats.entrySet()) {
                long[] n = e.getValue();
                if (update(c, "UPDATE umf_load_summary SET entities_created_cnt = entities_created_cnt + ?, "
                    + "conflicts_created_cnt = conflicts_created_cnt + ?, umf_exception_cnt = umf_exception_cnt + ? WHERE load_id = ?",
                    Long.valueOf(n[0]), Long.valueOf(n[1]), Long.valueOf(n[2]), e.getKey()) == 0) {
                    update(c, "INSERT INTO umf_load_summary (load_id, entities_created_cnt, conflicts_created_cnt, umf_exception_cnt) "
                        + "VALUES (?, ?, ?, ?)", e.getKey(), Long.valueOf(n[0]), Long.valueOf(n[1]), Long.valueOf(n[2]));
                }
            }
            stats.clear();
        } finally {
            c.close();
        }
    }

    private String nextValues(Element root) throws SQLException {
        StringBuilder answer = new StringBuilder("<SOA_NEXT_IDENTITY_VALUE_RESPONSE>");
        Connection c = dataSource.getConnection();
        try {
            for (Element e : children(root, "SEQUENCE_NAME")) {
                String name = e.getTextContent().trim().toUpperCase();
                if (!name.matches("[A-Z][A-Z0-9_]*")) {
                    throw new IllegalArgumentException("bad sequence name " + name);
                }
                Statement st = c.createStatement();
                try {
                    st.execute("CREATE SEQUENCE IF NOT EXISTS SRD_" + name);
                    ResultSet rs = st.executeQuery("SELECT NEXT VALUE FOR SRD_" + name);
                    rs.next();
                    answer.append('<').append(name).append('>').append(rs.getLong(1)).append("</").append(name).append('>');
                } finally {
                    st.close();
                }
            }
        } finally {
            c.close();
        }
        return answer.append("</SOA_NEXT_IDENTITY_VALUE_RESPONSE>").toString();
    }

    // ---- queries ----

    private String query(Element root) throws Exception {
        StringBuilder where = new StringBuilder("e.sys_delete_dt IS NULL");
        List<Object> args = new ArrayList<Object>();
        Connection c = dataSource.getConnection();
        try {
            for (Element segment : children(root, null)) {
                String tag = segment.getTagName();
                int s = segmentIndex(tag);
                if (s >= 0) {
                    Map<String, String> v = values(c, segment, SEGMENTS[s]);
                    where.append(" AND EXISTS (SELECT 1 FROM ").append(SEGMENTS[s][0][1])
                        .append(" x WHERE x.entity_id = e.entity_id AND x.sys_delete_dt IS NULL").append(NOT_SEARCH);
                    for (Map.Entry<String, String> f : v.entrySet()) {
                        where.append(" AND UPPER(x.").append(column(SEGMENTS[s], f.getKey())).append(") LIKE UPPER(?)");
                        args.add(f.getValue().replace('*', '%'));
                    }
                    where.append(')');
                } else if (tag.equals("DATASOURCE_QUERY")) {
                    where.append(" AND EXISTS (SELECT 1 FROM dsrc_acct a JOIN dsrc_code d ON d.dsrc_id = a.dsrc_id "
                        + "WHERE a.entity_id = e.entity_id AND a.sys_delete_dt IS NULL AND d.dsrc_code = ?)");
                    args.add(field(segment, "DSRC_CODE"));
                } else if (tag.equals("LOAD_DATE_QUERY")) {
                    where.append(" AND EXISTS (SELECT 1 FROM dsrc_acct a WHERE a.entity_id = e.entity_id "
                        + "AND a.sys_create_dt >= CAST(? AS DATE) AND a.sys_create_dt < DATEADD(DAY, 1, CAST(? AS DATE)))");
                    args.add(java.sql.Date.valueOf(field(segment, "FROM_DATE")));
                    args.add(java.sql.Date.valueOf(field(segment, "THRU_DATE")));
                }
            }
            String max = field(root, "MAX_RETURN_CNT");
            int limit = max == null ? DEFAULT_MAX_RETURN : Integer.parseInt(max);
            List<Long> ids = new ArrayList<Long>();
            PreparedStatement ps = c.prepareStatement("SELECT e.entity_id FROM entity e WHERE " + where
                + " ORDER BY e.entity_id FETCH FIRST " + (limit + 1) + " ROWS ONLY");
            try {
                bind(ps, args.toArray());
                ResultSet rs = ps.executeQuery();
                while (rs.next()) {
                    ids.add(Long.valueOf(rs.getLong(1)));
                }
            } finally {
                ps.close();
            }
            boolean overflow = ids.size() > limit;
            if (overflow) {
                ids.remove(limit);
            }
            StringBuilder answer = new StringBuilder("<UMF_QUERY_RESULT>");
            answer.append("<MAX_RETURN_CNT>").append(limit).append("</MAX_RETURN_CNT>");
            answer.append("<RETURN_CNT>").append(ids.size()).append("</RETURN_CNT>");
            if (field(root, "SYS_CREATE_US") != null) {
                answer.append("<SYS_LSTUPD_US>").append(escape(field(root, "SYS_CREATE_US"))).append("</SYS_LSTUPD_US>");
            }
            for (Long id : ids) {
                answer.append("<ENTITY_RESULT><ENTITY_ID>").append(id).append("</ENTITY_ID></ENTITY_RESULT>");
            }
            if (overflow) {
                answer.append("<SYSTEM_MESSAGES><SYSTEM_MESSAGE TYPE=\"WARNING\"><ID>CWUAE2902E</ID></SYSTEM_MESSAGE></SYSTEM_MESSAGES>");
            }
            return answer.append("</UMF_QUERY_RESULT>").toString();
        } finally {
            c.close();
        }
    }

    private static int segmentIndex(String tag) {
        for (int s = 0; s < SEGMENTS.length; s++) {
            if (SEGMENTS[s][0][0].equals(tag)) {
                return s;
            }
        }
        return -1;
    }

    private String search(Element root) throws Exception {
        Connection c = dataSource.getConnection();
        try {
            c.setAutoCommit(false);
            List<Map<String, String>>[] inbound = inbound(c, root);
            Map<Long, List<long[]>> matched = new HashMap<Long, List<long[]>>();
            Map<Long, Long> scores = score(c, inbound, 0, matched);
            String minText = field(root, "MIN_LIKE_SCORE");
            String maxText = field(root, "MAX_RETURN_CNT");
            long min = minText == null ? 0 : Long.parseLong(minText);
            int max = maxText == null || Integer.parseInt(maxText) <= 0 ? DEFAULT_MAX_RETURN : Integer.parseInt(maxText);
            List<long[]> scored = new ArrayList<long[]>();
            for (Map.Entry<Long, Long> e : scores.entrySet()) {
                if (e.getValue().longValue() >= min) {
                    scored.add(new long[] {e.getKey().longValue(), e.getValue().longValue()});
                }
            }
            java.util.Collections.sort(scored, new java.util.Comparator<long[]>() {
                public int compare(long[] a, long[] b) {
                    return a[1] != b[1] ? Long.compare(b[1], a[1]) : Long.compare(a[0], b[0]);
                }
            });
            if (scored.size() > max) {
                scored = scored.subList(0, max);
            }
            Timestamp now = new Timestamp(System.currentTimeMillis());
            long erId = nextId(c, "er_history", "er_id");
            update(c, "INSERT INTO er_history (er_id, assigned_entity_id, sys_create_dt) VALUES (?, NULL, ?)", Long.valueOf(erId), now);
            long[][] keys = field(root, "REASON_CODE") == null ? null : fileSearch(c, root, inbound, scored, erId, now);
            StringBuilder answer = new StringBuilder("<UMF_SEARCH_RESULT><ER_ID>").append(erId).append("</ER_ID>");
            for (long[] r : scored) {
                matchDetails(c, erId, "LIKE", r[1], matched.get(Long.valueOf(r[0])), keys);
                answer.append("<ENTITY_RESULT><ENTITY_ID>").append(r[0]).append("</ENTITY_ID><LIKE_SCORE>").append(r[1])
                    .append("</LIKE_SCORE></ENTITY_RESULT>");
            }
            c.commit();
            return answer.append("</UMF_SEARCH_RESULT>").toString();
        } catch (Exception e) {
            c.rollback();
            throw e;
        } finally {
            c.close();
        }
    }

    /**
     * Scores entities (the one given, or any when 0) by the share of a search's segments they have
     * a matching row for (0-100); fills each one's matched rows {segment, row id, account id,
     * entity id, inbound index}.
     */
    private Map<Long, Long> score(Connection c, List<Map<String, String>>[] inbound, long entity,
                                  Map<Long, List<long[]>> matched) throws SQLException {
        int total = 0;
        Map<Long, Integer> hits = new HashMap<Long, Integer>();
        for (int s = 0; s < SEGMENTS.length; s++) {
            for (int i = 0; i < inbound[s].size(); i++) {
                total++;
                Map<Long, long[]> entities = new LinkedHashMap<Long, long[]>();
                for (long[] row : matching(c, s, inbound[s].get(i), i, entity)) {
                    entities.put(Long.valueOf(row[3]), row);
                    if (!matched.containsKey(Long.valueOf(row[3]))) {
                        matched.put(Long.valueOf(row[3]), new ArrayList<long[]>());
                    }
                    matched.get(Long.valueOf(row[3])).add(row);
                }
                for (Long e : entities.keySet()) {
                    Integer n = hits.get(e);
                    hits.put(e, Integer.valueOf(n == null ? 1 : n.intValue() + 1));
                }
            }
        }
        Map<Long, Long> scores = new HashMap<Long, Long>();
        for (Map.Entry<Long, Integer> e : hits.entrySet()) {
            scores.put(e.getKey(), Long.valueOf(Math.round(100.0 * e.getValue().intValue() / total)));
        }
        return scores;
    }

    /**
     * The er_detail rows of a resolution, one per matched row {segment, row id, account id, entity
     * id, inbound index}: inbound_key_id is the inbound's own stored row (keys by segment and
     * index; a load's rows, a kept search's criteria), NULL without keys (a search not kept).
     */
    private static void matchDetails(Connection c, long erId, String precision, long score, List<long[]> rows, long[][] keys)
        throws SQLException {
        for (long[] m : rows) {
            update(c, "INSERT INTO er_detail (er_id, matched_type, matched_key_id, matched_acct_id, matched_entity_id, "
                + "inbound_key_id, precision_desc, match_precision, score_adjustment) VALUES (?, ?, ?, ?, ?, ?, ?, ?, 0)",
                Long.valueOf(erId), MATCHED_TYPE[(int) m[0]], Long.valueOf(m[1]), Long.valueOf(m[2]), Long.valueOf(m[3]),
                keys == null ? null : Long.valueOf(keys[(int) m[0]][(int) m[4]]), precision, Double.valueOf(score));
        }
    }

    /**
     * A kept search, named by its account (DSRC_CODE, DSRC_ACCT), is deleted (LOAD_ACTION D: closed
     * and hidden by its sys_delete_dt, as expiry does) or takes the document's REASON_CODE,
     * USER_TEXT_1, USER_TEXT_2 and SYS_EXPIRE_DT.
     */
    private void changeSearch(Element root) throws SQLException {
        Connection c = dataSource.getConnection();
        try {
            String acct = single(c, "SELECT a.dsrc_acct_id FROM dsrc_acct a JOIN dsrc_code d ON d.dsrc_id = a.dsrc_id "
                + "WHERE d.dsrc_code = ? AND a.dsrc_acct = ?", field(root, "DSRC_CODE"), field(root, "DSRC_ACCT"));
            Timestamp now = new Timestamp(System.currentTimeMillis());
            String expire = field(root, "SYS_EXPIRE_DT");
            int changed = "D".equals(field(root, "LOAD_ACTION"))
                ? update(c, "UPDATE search SET sys_delete_dt = ?, sys_delete_stat = 'D', status = 'CLOSED' "
                    + "WHERE dsrc_acct_id = ? AND sys_delete_dt IS NULL", now, acct)
                : update(c, "UPDATE search SET reason_code = ?, user_text_1 = ?, user_text_2 = ?, sys_expire_dt = ?, "
                    + "sys_lstupd_dt = ? WHERE dsrc_acct_id = ? AND sys_delete_dt IS NULL", field(root, "REASON_CODE"),
                    field(root, "USER_TEXT_1"), field(root, "USER_TEXT_2"), expire == null ? null : Timestamp.valueOf(expire),
                    now, acct);
            if (changed == 0) {
                throw new IllegalArgumentException("no search kept for account " + field(root, "DSRC_ACCT"));
            }
        } finally {
            c.close();
        }
    }

    /**
     * A search with a reason code persists: its criteria become an account of its data source
     * (DSRC_CODE; DSRC_REF or "SEARCH-<id>" its account) in an entity of its own, the assigned
     * entity of the search's resolution, the search a search row filed under the first group of
     * its user (SYS_CREATE_US) and each entity found a pending search_result. Returns the ids of
     * the stored criteria rows by segment.
     */
    private long[][] fileSearch(Connection c, Element root, List<Map<String, String>>[] inbound, List<long[]> scored, long erId,
                                Timestamp now) throws Exception {
        long searchId = nextId(c, "search", "search_id");
        String ref = field(root, "DSRC_REF");
        long entityId = newEntity(c, now);
        long acctId = newAccount(c, entityId, dataSourceId(c, field(root, "DSRC_CODE")), ref != null ? ref : "SEARCH-" + searchId,
            ref, "UMF_SEARCH", now);
        long[][] keys = insertSegments(c, inbound, acctId, entityId, now);
        String expire = field(root, "SYS_EXPIRE_DT");
        String min = field(root, "MIN_LIKE_SCORE");
        update(c, "INSERT INTO search (search_id, entity_id, dsrc_acct_id, min_like_score, reason_code, user_text_1, user_text_2, "
            + "sys_expire_dt, sys_create_dt, sys_lstupd_dt, sys_create_us, search_group) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
            + "(SELECT MIN(app_group) FROM app_user_group WHERE app_user = ?))", Long.valueOf(searchId),
            Long.valueOf(entityId), Long.valueOf(acctId), min == null ? null : Integer.valueOf(min), field(root, "REASON_CODE"),
            field(root, "USER_TEXT_1"), field(root, "USER_TEXT_2"), expire == null ? null : Timestamp.valueOf(expire), now, now,
            field(root, "SYS_CREATE_US"), field(root, "SYS_CREATE_US"));
        update(c, "UPDATE er_history SET assigned_entity_id = ? WHERE er_id = ?", Long.valueOf(entityId), Long.valueOf(erId));
        for (long[] r : scored) {
            update(c, "INSERT INTO search_result (search_result_id, search_id, matched_entity_id, search_entity_id, er_id, status, "
                + "sys_create_dt) VALUES (?, ?, ?, ?, ?, NULL, ?)", Long.valueOf(nextId(c, "search_result", "search_result_id")),
                Long.valueOf(searchId), Long.valueOf(r[0]), Long.valueOf(entityId), Long.valueOf(erId), now);
        }
        return keys;
    }

    /**
     * A loaded entity that a kept, unexpired search has no result for yet and that scores at the
     * search's MIN_LIKE_SCORE or more against its stored criteria gets a pending search_result,
     * with a resolution of its own (the search entity assigned, its matched rows in er_detail).
     */
    private void alertSearches(Connection c, long entityId, Timestamp now) throws SQLException {
        List<long[]> searches = new ArrayList<long[]>();
        PreparedStatement ps = c.prepareStatement("SELECT search_id, entity_id, dsrc_acct_id, COALESCE(min_like_score, 0) "
            + "FROM search WHERE sys_delete_dt IS NULL AND (sys_expire_dt IS NULL OR sys_expire_dt > ?) AND search_id NOT IN "
            + "(SELECT search_id FROM search_result WHERE matched_entity_id = ?)");
        try {
            bind(ps, new Object[] {now, Long.valueOf(entityId)});
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                searches.add(new long[] {rs.getLong(1), rs.getLong(2), rs.getLong(3), rs.getLong(4)});
            }
        } finally {
            ps.close();
        }
        for (long[] search : searches) {
            long[][] keys = new long[SEGMENTS.length][];
            Map<Long, List<long[]>> matched = new HashMap<Long, List<long[]>>();
            Long score = score(c, storedCriteria(c, search[2], keys), entityId, matched).get(Long.valueOf(entityId));
            if (score == null || score.longValue() < search[3]) {
                continue;
            }
            long erId = nextId(c, "er_history", "er_id");
            update(c, "INSERT INTO er_history (er_id, assigned_entity_id, sys_create_dt) VALUES (?, ?, ?)",
                Long.valueOf(erId), Long.valueOf(search[1]), now);
            matchDetails(c, erId, "LIKE", score.longValue(), matched.get(Long.valueOf(entityId)), keys);
            update(c, "INSERT INTO search_result (search_result_id, search_id, matched_entity_id, search_entity_id, er_id, status, "
                + "sys_create_dt) VALUES (?, ?, ?, ?, ?, NULL, ?)", Long.valueOf(nextId(c, "search_result", "search_result_id")),
                Long.valueOf(search[0]), Long.valueOf(entityId), Long.valueOf(search[1]), Long.valueOf(erId), now);
        }
    }

    /** A kept search's criteria as its account's rows hold them (as inbound() reads them); the rows' ids into keys. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, String>>[] storedCriteria(Connection c, long acctId, long[][] keys) throws SQLException {
        List<Map<String, String>>[] criteria = new List[SEGMENTS.length];
        for (int s = 0; s < SEGMENTS.length; s++) {
            String[][] spec = SEGMENTS[s];
            criteria[s] = new ArrayList<Map<String, String>>();
            List<Long> ids = new ArrayList<Long>();
            PreparedStatement ps = c.prepareStatement("SELECT * FROM " + spec[0][1]
                + " WHERE dsrc_acct_id = ? AND sys_delete_dt IS NULL ORDER BY " + spec[0][2]);
            try {
                ps.setLong(1, acctId);
                ResultSet rs = ps.executeQuery();
                while (rs.next()) {
                    Map<String, String> v = new LinkedHashMap<String, String>();
                    for (int i = 1; i < spec.length; i++) {
                        if (rs.getString(spec[i][1]) != null) {
                            v.put(spec[i][0], rs.getString(spec[i][1]));
                        }
                    }
                    criteria[s].add(v);
                    ids.add(Long.valueOf(rs.getLong(spec[0][2])));
                }
            } finally {
                ps.close();
            }
            keys[s] = new long[ids.size()];
            for (int i = 0; i < keys[s].length; i++) {
                keys[s][i] = ids.get(i).longValue();
            }
        }
        return criteria;
    }

    // ---- JDBC ----

    private static long nextId(Connection c, String table, String column) throws SQLException {
        return Long.parseLong(single(c, "SELECT COALESCE(MAX(" + column + "), 0) + 1 FROM " + table));
    }

    private static void bind(PreparedStatement ps, Object[] args) throws SQLException {
        for (int i = 0; i < args.length; i++) {
            ps.setObject(i + 1, args[i]);
        }
    }

    private static int update(Connection c, String sql, Object... args) throws SQLException {
        PreparedStatement ps = c.prepareStatement(sql);
        try {
            bind(ps, args);
            return ps.executeUpdate();
        } finally {
            ps.close();
        }
    }

    private static List<String[]> rows(Connection c, String sql, Object... args) throws SQLException {
        List<String[]> rows = new ArrayList<String[]>();
        PreparedStatement ps = c.prepareStatement(sql);
        try {
            bind(ps, args);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                String[] r = new String[rs.getMetaData().getColumnCount()];
                for (int i = 0; i < r.length; i++) {
                    r[i] = rs.getString(i + 1);
                }
                rows.add(r);
            }
        } finally {
            ps.close();
        }
        return rows;
    }

    private static String[] row(Connection c, String sql, Object... args) throws SQLException {
        List<String[]> rows = rows(c, sql, args);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static String single(Connection c, String sql, Object... args) throws SQLException {
        String[] r = row(c, sql, args);
        return r == null ? null : r[0];
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
