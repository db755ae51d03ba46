package com.norvono.name;

import com.norvono.dao.DAO;
import com.norvono.entityresolutionentitystate.EntityResolutionEntityStateVO;
import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.sql.DataSource;

/**
 * Default JDBC implementation of the NameDAO.
 */
public abstract class NameDefaultDAO extends DAO implements NameDAO {

    /**
     * The logger is named after the NameDAO interface, not this class, so logging settings for
     * that name control this output.
     */
    private static Logger logger = Logger.getLogger(NameDAO.class.getName());

	public NameDefaultDAO() {
        super();
    } //NameDefaultDAO

    public NameDefaultDAO(String pPackageName, DataSource pDataSource) {
        super(pPackageName, pDataSource);
    } //NameDefaultDAO


    /**
     * Creating names is not supported.
     * 
     * @param pUserInfo  user info object
     * @param pNameVO value object containing the data
     * @exception SQLException always
     */
    public void create( UserInfo pUserInfo, NameVO pNameVO ) throws SQLException {
        // Delegates with a null connection, which here ends in the same exception.
        this.create(null, pUserInfo, pNameVO );
    } //create


    /**
     * Creating names is not supported.
     * 
     * @param pUserInfo  user info object
     * @param pNameVO value object containing the data
     * @exception SQLException always
     */
    public void create( Connection pConnection, UserInfo pUserInfo, NameVO pNameVO ) throws SQLException {
        // Always throws, so names can only be read through this class. The message comes from the
        // resource bundle, and a missing bundle or key raises MissingResourceException instead.
        throw new SQLException(ResourceBundle.getBundle("resource/easVisualizer").getString("CreateNotSupported"));
    } //create


    /**
     * Retrieve a single name record from the database by primary key.
     * 
     * @param pUserInfo  user info object
	 * @param pId        primary key
     * @return the id number if found, otherwise -1.
     * @exception SQLException if something goes wrong
     */
    public long findById( UserInfo pUserInfo, long pId ) throws SQLException {
        return this.findById(null, pUserInfo, pId);
    } //findById


    /**
     * Retrieve a single name record from the database by primary key.
     * 
     * @param pUserInfo  user info object
	 * @param pId        primary key
     * @return the id number if found, otherwise -1.
     * @exception SQLException if something goes wrong
     */
    public long findById( Connection pConnection, UserInfo pUserInfo, long pId ) throws SQLException {
        logger.finest("FindById");
        // -1 is returned when no row has this id. Otherwise the id read back equals pId.
        long returnValue = -1;
        Connection con = null;
        Statement sta = null;
        ResultSet rs = null;
        try {
            // A null connection means this method opens its own connection and closes it in
            // finally. A passed-in connection stays open and belongs to the caller. Every overload
            // taking pConnection follows this rule.
            if (pConnection == null) {
                con = getConnection(pUserInfo);
            } 
            else {
                con = pConnection;
            }
            sta = con.createStatement();
            rs  = sta.executeQuery("SELECT name_id AS id FROM vis_entity_name" +
                                   " WHERE name_id = " + pId);
            // At most one row is read. name_id is the key queried on.
            if (rs.next()) {
                returnValue = rs.getLong("id");
            } //if
        } 
        finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (sta != null) {
                    sta.close();
                }
                if (con != null) {
                    // Only a connection opened by this method is closed. The caller's connection
                    // must outlive the call.
                    if (pConnection == null) {
                        con.close();
                    }
                }
            } catch (SQLException ignored) {}
        } //finally
        return returnValue;
    } //findById


    /**
     * Retrieve a single name record from the database by primary key.
     * 
     * @param pUserInfo  user info object
	 * @param pId        primary key
     * @return the NameVO if found.
     * @exception SQLException if something goes wrong
     */
    public NameVO load( UserInfo pUserInfo, long pId ) throws SQLException {
        return this.load(null, pUserInfo, pId);
    } //load


    /**
     * Retrieve a single name record from the database by primary key.
     * 
     * @param pUserInfo  user info object
	 * @param pId        primary key
     * @return the NameVO if found.
     * @exception SQLException if something goes wrong
     */
    public NameVO load( Connection pConnection, UserInfo pUserInfo, long pId ) throws SQLException {
        logger.finest("Load");
        // null is returned when no row matches, not an empty object.
        NameVO returnValue = null;
        Connection con = null;
        Statement sta = null;
        ResultSet rs = null;
        try {
            if (pConnection == null) {
                con = getConnection(pUserInfo);
            } 
            else {
                con = pConnection;
            }
            sta = con.createStatement();
            rs  = sta.executeQuery("SELECT * FROM vis_entity_name" +
                                   " WHERE name_id = " + pId);
            if (rs.next()) {
                // The fourth argument is always 0 here and is not read from the row. Every
                // row-mapping block in this class passes the same value.
                returnValue = new NameVO(rs.getLong("name_id"),
                                         rs.getLong("dsrc_acct_id"),
                                         rs.getString("name_type"),
                                         (short) 0,
                                         rs.getLong("entity_id"),
                                         rs.getString("name_pfx"),
                                         rs.getString("last_name"),
                                         rs.getString("first_name"),
                                         rs.getString("mid_name"),
                                         rs.getString("name_gen"),
                                         rs.getString("name_sfx"),
                                         rs.getString("lfn_hash"),
                                         rs.getString("lmn_hash"),
                                         rs.getTimestamp("valid_from_dt"),
                                         rs.getTimestamp("valid_thru_dt"),
                                         rs.getTimestamp("sys_create_dt"),
                                         rs.getTimestamp("sys_lstupd_dt"),
                                         rs.getTimestamp("sys_delete_dt"),
                                         rs.getString("sys_delete_stat"),
                                         rs.getShort("qc_stat"),
                                         rs.getString("culture"));

                // A freshly loaded object starts clean, so only later changes mark it dirty.
                returnValue.dirtyFlag = false;
            } //if
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (sta != null) {
                    sta.close();
                }
                if (con != null) {
                    if (pConnection == null) {
                        con.close();
                    }
                }
            } catch (SQLException ignored) {}
        } //finally
        return returnValue;
    } //load


    /**
     * Removing names is not supported.
     * 
     * @param pUserInfo  user info object
	 * @param pId        primary key
     * @exception SQLException always
     */
    public void remove( UserInfo pUserInfo, long pId ) throws SQLException {
        // Delegates with a null connection, which here ends in the same exception.
        this.remove(null, pUserInfo, pId);
    } //remove


    /**
     * Removing names is not supported.
     * 
     * @param pUserInfo  user info object
	 * @param pId        primary key
     * @exception SQLException always
     */
    public void remove( Connection pConnection, UserInfo pUserInfo, long pId ) throws SQLException {
        // Always throws, with the message taken from the same bundle as create.
        throw new SQLException(ResourceBundle.getBundle("resource/easVisualizer").getString("RemoveNotSupported"));
    } //remove

    
    /**
     * Retrieve a entities best name using the resolved entity id
     * 
     * @param pUserInfo user info object
     * @param pEntityId the resolved id
     * @return a subset of values of the NameVO
     * @throws SQLException if something goes wrong
     */
    public NameVO selectBestNameByEntityID( UserInfo pUserInfo,
                                            long pEntityId) throws SQLException {
        Connection con = null;
        // This initial value is always replaced by the private overload's result, which may be
        // null.
        NameVO returnValue = new NameVO();
        
        // The connection is obtained outside the try, so a failure here leaves nothing open to
        // close.
        con = getConnection(pUserInfo);
        try {
            returnValue = selectBestNameByEntityID(con, pUserInfo, pEntityId);
		} finally {
            // The closing happens here because the private overload leaves the connection open.
            con.close();
            con = null;
        } //finally
        
        return returnValue;
    }
    
    
    /**
     * Retrieve a entities best name using the resolved entity id
     * 
     * @param pUserInfo user info object
     * @param pEntityId the resolved id
     * @return a subset of values of the NameVO
     * @throws SQLException if something goes wrong
     */
    private NameVO selectBestNameByEntityID( java.sql.Connection pConnection,
                                            UserInfo pUserInfo,
                                            long pEntityId) throws SQLException {

        // This overload borrows the caller's connection and never closes it. The closing is left
        // to the public overload and to selectRelatedToByEntityId, which reuse one connection for
        // many lookups.
        Connection con = null;
        PreparedStatement psta = null;
        ResultSet rs = null;
        NameVO returnValue = new NameVO();
        
        try {
            con = pConnection;
           
            psta = con.prepareStatement("SELECT first_name, mid_name, last_name, name_gen FROM best_name" +
                    " WHERE entity_id = ?");
            psta.setLong(1,pEntityId);
            rs = psta.executeQuery();
            
            // Only the first row is used
            if (rs.next()) {
                returnValue.setFirstName(rs.getString("first_name"));
                returnValue.setMiddleName(rs.getString("mid_name"));
                returnValue.setLastName(rs.getString("last_name"));
                returnValue.setGeneration(rs.getString("name_gen"));
                returnValue.setEntityId(pEntityId);
            }
            else {
                // A null result means the entity has no best_name row. Callers must check for it,
                // as selectRelatedToByEntityId does.
                returnValue = null;
            }
        } finally {
          try {
            if (rs != null) {
              rs.close();
            }
            if (psta != null) {
              psta.close();
            }
		  } catch (SQLException ignored) {}
        } //finally
        
        return returnValue;

    }


    /**
     * Retrieve a Entity Conflict's Best name using the resolved entity id
     * 
     * @param pUserInfo user info object
     * @param pResolutionId the resolution id
     * @param pEntityId the resolved id
     * @return a subset of values of the NameVO
     * @throws SQLException if something goes wrong
     */
    public NameVO selectBestConflictNameByResolutionIdAndEntityId( UserInfo pUserInfo, long pResolutionId, long pEntityId) throws SQLException {
        
        Connection con = null;
        PreparedStatement psta = null;
        ResultSet rs = null;
        // Replaced by null when no row matches.
        NameVO returnValue = new NameVO();
        
		try {
            con = getConnection(pUserInfo);
            // This method always opens and closes its own connection; there is no overload that
            // takes one. Unlike selectBestNameByEntityID, it also copies name_id into the result.
            psta = con.prepareStatement("SELECT name_id, first_name, mid_name, last_name, name_gen FROM best_name_conflict" +
                                                                                " WHERE er_id = ? AND conflict_entity_id = ?");
            psta.setLong(1, pResolutionId);
            psta.setLong(2, pEntityId);
            rs = psta.executeQuery();
            
            // Only the first row is used
			if (rs.next()) {
                // Only the first matching row is used. null is returned when the resolution and
                // entity pair has no row.
                returnValue.setId(rs.getLong("name_id"));
				returnValue.setFirstName(rs.getString("first_name"));
				returnValue.setMiddleName(rs.getString("mid_name"));
				returnValue.setLastName(rs.getString("last_name"));
				returnValue.setGeneration(rs.getString("name_gen"));
				returnValue.setEntityId(pEntityId);
			}
			else {
				returnValue = null;
			}
		} finally {
			try {
                if (rs != null) {
                    rs.close();
                }
                if (psta != null) {
                    psta.close();
                }
                if (con != null) {
                    con.close();
                }
		  	} catch (SQLException ignored) {}
        } //finally
        
        return returnValue;
    }
    

    /**
     * Retrieve names by their entity id.
     * 
     * @param pUserInfo  user info object
     * @param pEntityId  entity id
     * @return list of NameVO's
     * @exception SQLException if something goes wrong
     */
    public List selectByEntityId( UserInfo pUserInfo, long pEntityId ) throws SQLException {
        return this.selectByEntityId(null, pUserInfo, pEntityId);
    } //selectByEntityId


    /**
     * Retrieve names by their entity id.
     * 
     * @param pUserInfo  user info object
     * @param pEntityId  entity id
     * @return list of NameVO's
     * @exception SQLException if something goes wrong
     */
    public List selectByEntityId( Connection pConnection, UserInfo pUserInfo, long pEntityId ) throws SQLException {
        // An entity with no undeleted names yields an empty list, never null.
        List returnValue = new ArrayList();
        Connection con = null;
        PreparedStatement psta = null;
        ResultSet rs = null;
        try {
            if (pConnection == null) {
                con = getConnection(pUserInfo);
            } 
            else {
                con = pConnection;
            }
            psta = con.prepareStatement("SELECT * FROM vis_entity_name" +
                                        " WHERE entity_id = ?" +
										" AND sys_delete_dt IS NULL" +
                                        " ORDER BY last_name, first_name");
            psta.setLong(1, pEntityId);
            rs = psta.executeQuery();
            while (rs.next()) {
                NameVO vo = new NameVO(  rs.getLong("name_id"),
                                         rs.getLong("dsrc_acct_id"),
                                         rs.getString("name_type"),
                                         (short) 0,
                                         rs.getLong("entity_id"),
                                         rs.getString("name_pfx"),
                                         rs.getString("last_name"),
                                         rs.getString("first_name"),
                                         rs.getString("mid_name"),
                                         rs.getString("name_gen"),
                                         rs.getString("name_sfx"),
                                         rs.getString("lfn_hash"),
                                         rs.getString("lmn_hash"),
                                         rs.getTimestamp("valid_from_dt"),
                                         rs.getTimestamp("valid_thru_dt"),
                                         rs.getTimestamp("sys_create_dt"),
                                         rs.getTimestamp("sys_lstupd_dt"),
                                         rs.getTimestamp("sys_delete_dt"),
                                         rs.getString("sys_delete_stat"),
                                         rs.getShort("qc_stat"),
                                         rs.getString("culture"));
                vo.dirtyFlag = false;
                returnValue.add(vo);
            }
		} finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (psta != null) {
                    psta.close();
                }
                if (con != null) {
                    if (pConnection == null) {
                        con.close();
                    }
                }
            } catch (SQLException ignored) {}
		} //finally
        return returnValue;
    } //selectByEntityId


    public List selectByEntityIdAndHash( UserInfo pUserInfo, long pEntityId, String pHash ) throws SQLException {
        return this.selectByEntityIdAndHash(null, pUserInfo, pEntityId, pHash);
    } //selectByEntityIdAndHash


    /**
     * Retrieve names by its entity id and hash.
     * 
     * @param pUserInfo  user info object
     * @param pEntityId  entity id
     * @param pHash      hash
     * @return list of NameVO's
     * @exception SQLException if something goes wrong
     */
    public List selectByEntityIdAndHash( Connection pConnection, UserInfo pUserInfo, long pEntityId, String pHash ) throws SQLException {
        List returnValue = new ArrayList();
        Connection con = null;
        PreparedStatement psta = null;
        ResultSet rs = null;
        try {
            if (pConnection == null) {
                con = getConnection(pUserInfo);
            } 
            else {
                con = pConnection;
            }
            psta = con.prepareStatement("SELECT * FROM vis_entity_name" +
                                        " WHERE entity_id = ?" +
                                        " AND (lfn_hash = ? OR lmn_hash = ?)" +
										" AND sys_delete_dt IS NULL" +
                                        " ORDER BY last_name, first_name");
            psta.setLong(1, pEntityId);
            psta.setString(2, pHash);
            psta.setString(3, pHash);
            rs = psta.executeQuery();
            while (rs.next()) {
                NameVO vo = new NameVO(  rs.getLong("name_id"),
                                         rs.getLong("dsrc_acct_id"),
                                         rs.getString("name_type"),
                                         (short) 0,
                                         rs.getLong("entity_id"),
                                         rs.getString("name_pfx"),
                                         rs.getString("last_name"),
                                         rs.getString("first_name"),
                                         rs.getString("mid_name"),
                                         rs.getString("name_gen"),
                                         rs.getString("name_sfx"),
                                         rs.getString("lfn_hash"),
                                         rs.getString("lmn_hash"),
                                         rs.getTimestamp("valid_from_dt"),
                                         rs.getTimestamp("valid_thru_dt"),
                                         rs.getTimestamp("sys_create_dt"),
                                         rs.getTimestamp("sys_lstupd_dt"),
                                         rs.getTimestamp("sys_delete_dt"),
                                         rs.getString("sys_delete_stat"),
                                         rs.getShort("qc_stat"),
                                         rs.getString("culture"));
                vo.dirtyFlag = false;
                returnValue.add(vo);
            }
		} finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (psta != null) {
                    psta.close();
                }
                if (con != null) {
                    if (pConnection == null) {
                        con.close();
                    }
                }
            } catch (SQLException ignored) {}
		} //finally
        return returnValue;
    } //selectByEntityIdAndHash


    /**
     * Retrieve the most recent name of each entity taking part in a resolution.
     * 
     * @param pUserInfo      user info object
     * @param pResolutionId  entity resolution id
     * @param pEntityId      resolved entity id
     * @return list of NameVO's
     * @throws SQLException if something goes wrong
     */
    public List selectByEntityResolutionIdAndEntityId( UserInfo pUserInfo, 
                                                       long pResolutionId, 
                                                       long pEntityId) throws SQLException {
        return this.selectByEntityResolutionIdAndEntityId(null, pUserInfo, pResolutionId, pEntityId);
    } //selectByEntityResolutionIdAndEntityId


    /**
     * Retrieve the most recent name of each entity taking part in a resolution.
     * 
     * @param pUserInfo      user info object
     * @param pResolutionId  entity resolution id
     * @param pEntityId      resolved entity id
     * @return list of NameVO's
     * @throws SQLException if something goes wrong
     */
    public List selectByEntityResolutionIdAndEntityId( Connection pConnection, 
                                                       UserInfo pUserInfo, 
                                                       long pResolutionId, 
                                                       long pEntityId) throws SQLException {
        List returnValue = new ArrayList();
        Connection con = null;
        ResultSet rs = null;
        PreparedStatement psta1 = null;
        PreparedStatement psta2 = null;
 
        try {
            // Two phases run in sequence: first collect the ids from the resolution, then query
            // names for each id on the same connection.
            ArrayList entityIdList = new ArrayList();
            
            if (pConnection == null) {
                con = getConnection(pUserInfo);
            } 
            else {
                con = pConnection;
            }
            
            // Grab all the entityIds
            psta1 = con.prepareStatement("SELECT DISTINCT dsrc_acct.entity_id" +
                            			" FROM er_entity_state, dsrc_acct" +
                                        " WHERE er_entity_state.dsrc_acct_id = dsrc_acct.dsrc_acct_id" +
                                        " AND er_id = ?" +
                                        " AND er_entity_state.entity_id = ?" +
                                        " AND sys_delete_dt IS NULL");
            psta1.setLong(1, pResolutionId);
            psta1.setLong(2, pEntityId);
            rs = psta1.executeQuery();
            
            while(rs.next()){
                entityIdList.add(new Long(rs.getLong(1)));
            }
            
            // These are closed before psta2 is prepared, because rs is reused for the second
            // query. The finally block may close them again, which JDBC treats as a no-op.
            rs.close();
            psta1.close();
            
            // Use that list of entity ids to fetch the newest name of each entity
            psta2 = con.prepareStatement("SELECT * FROM vis_entity_name" +
                                         " WHERE entity_id = ?" +
                                         " AND sys_delete_dt IS NULL" + 
		                                 " ORDER BY sys_create_dt DESC");
            
            Iterator it = entityIdList.iterator();
            while(it.hasNext()){
                Long entityId = (Long)it.next();
                psta2.setLong(1, entityId.longValue());
                
                rs = psta2.executeQuery();
                
                // Entities with no undeleted name add nothing, so the result can be shorter than
                // entityIdList.
                if(rs.next()){
                    NameVO vo = new NameVO(rs.getLong("name_id"),
                            rs.getLong("dsrc_acct_id"),
                            rs.getString("name_type"),
                            (short) 0,
                            rs.getLong("entity_id"),
                            rs.getString("name_pfx"),
                            rs.getString("last_name"),
                            rs.getString("first_name"),
                            rs.getString("mid_name"),
                            rs.getString("name_gen"),
                            rs.getString("name_sfx"),
                            rs.getString("lfn_hash"),
                            rs.getString("lmn_hash"),
                            rs.getTimestamp("valid_from_dt"),
                            rs.getTimestamp("valid_thru_dt"),
                            rs.getTimestamp("sys_create_dt"),
                            rs.getTimestamp("sys_lstupd_dt"),
                            rs.getTimestamp("sys_delete_dt"),
                            rs.getString("sys_delete_stat"),
                            rs.getShort("qc_stat"),
                            rs.getString("culture"));
                    vo.dirtyFlag = false;
                    returnValue.add(vo);
                }
                
                // Each result set is closed before the next execute reuses rs. The last one is
                // closed again in finally.
                rs.close();
            }
        }
		finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (psta1 != null) {
                    psta1.close();
                }
                if (psta2 != null) {
                    psta2.close();
                }
                if (con != null) {
                    if (pConnection == null) {
                        con.close();
                    }
                }
            } catch (SQLException ignored) {}
		} //finally
        return returnValue;
    } //selectByEntityResolutionIdAndEntityId


    public List selectByEntityStateList( UserInfo pUserInfo, List pEntityReaolutionEntityStates ) throws SQLException {
        return this.selectByEntityStateList(null, pUserInfo, pEntityReaolutionEntityStates);
    } //selectByEntityStateList


    /**
     * Retrieve names by their entity resolution entity state objects.
     * 
     * @param pEntityReaolutionEntityStates  list of EntityResolutionEntityState objects of which to obtain the names
     * @return list of NameVO objects
     * @exception SQLException if something goes wrong
     */
    public List selectByEntityStateList( Connection pConnection, UserInfo pUserInfo, List pEntityReaolutionEntityStates ) throws SQLException {
        // No matching rows yield an empty list, never null.
        List returnValue = new ArrayList();
        Connection con = null;
        PreparedStatement psta = null;
        ResultSet rs = null;
        try {
            // Each state becomes its own SELECT, and the SELECTs are joined with UNION. UNION
            // drops duplicate rows, so two states with the same account id and the same date yield
            // each name once. An empty list leaves only the ORDER BY clause in the statement text.
            StringBuffer sb = new StringBuffer();
            boolean first = true;
            for (Iterator it = pEntityReaolutionEntityStates.iterator(); it.hasNext();) {
                EntityResolutionEntityStateVO vo = (EntityResolutionEntityStateVO) it.next();
                if (first) {
                    first = false;
                } 
                else {
                    sb.append(" UNION ");
                }
                sb.append("SELECT name.name_id AS name_id, ");
                sb.append("       name.dsrc_acct_id AS dsrc_acct_id, ");
                sb.append("       name.name_type AS name_type, ");
                sb.append("       name.entity_id AS entity_id, ");
                sb.append("       name.name_pfx AS name_pfx, ");
                sb.append("       name.last_name AS last_name, ");
                sb.append("       name.first_name AS first_name, ");
                sb.append("       name.mid_name AS mid_name, ");
                sb.append("       name.name_gen AS name_gen, ");
                sb.append("       name.name_sfx AS name_sfx, ");
                sb.append("       name.lfn_hash AS lfn_hash, ");
                sb.append("       name.lmn_hash AS lmn_hash, ");
                sb.append("       name.valid_from_dt AS valid_from_dt, ");
                sb.append("       name.valid_thru_dt AS valid_thru_dt, ");
                sb.append("       name.sys_create_dt AS sys_create_dt, ");
                sb.append("       name.sys_lstupd_dt AS sys_lstupd_dt, ");
                sb.append("       name.sys_delete_dt AS sys_delete_dt, ");
                sb.append("       name.sys_delete_stat AS sys_delete_stat, ");
                sb.append("       name.qc_stat AS qc_stat, ");
                sb.append("       name.culture AS culture ");
                sb.append("FROM vis_entity_name name ");
                sb.append("WHERE dsrc_acct_id = ");
                sb.append(vo.getDsrcAcctId());
                // This and the next condition keep names created on or before the state's date and
                // not yet deleted at that date. Each condition adds a placeholder that is bound in
                // the second loop.
                sb.append(" AND sys_create_dt <= ?");
                sb.append(" AND (sys_delete_dt IS NULL OR sys_delete_dt > ?)");
            } //for
            // The ORDER BY comes after the last branch, so it sorts the combined union result
            // rather than one branch.
            sb.append(" ORDER BY last_name, first_name");

            // The connection is taken only after the statement text is built. The build loop
            // touches no database.
            if (pConnection == null) {
                con = getConnection(pUserInfo);
            } 
            else {
                con = pConnection;
            }
            
            psta = con.prepareStatement(sb.toString());
            // Placeholders are bound in the same order the branches were built. Each branch takes
            // two, so state k (counting from 0) fills indexes 2k+1 and 2k+2. With three states,
            // the third state's date goes to indexes 5 and 6, and the statement takes 6 values in
            // all.
            int idx = 1;
            for (Iterator it = pEntityReaolutionEntityStates.iterator(); it.hasNext();) {
                EntityResolutionEntityStateVO vo = (EntityResolutionEntityStateVO) it.next();
                // Both placeholders of a branch get the same state's date, so a name is only
                // picked up if it existed at that moment. A state whose er_date is null fails here
                // with a NullPointerException.
                Timestamp ts = new Timestamp(vo.getEr_date().getTime());
                psta.setTimestamp(idx, ts);
                idx++;
                psta.setTimestamp(idx, ts);
                idx++;
            } //for
            
            rs = psta.executeQuery();
            while (rs.next()) {
                NameVO vo = new NameVO(  rs.getLong("name_id"),
                                        rs.getLong("dsrc_acct_id"),
                                        rs.getString("name_type"),
                                        (short) 0,
                                        rs.getLong("entity_id"),
                                        rs.getString("name_pfx"),
                                        rs.getString("last_name"),
                                        rs.getString("first_name"),
                                        rs.getString("mid_name"),
                                        rs.getString("name_gen"),
                                        rs.getString("name_sfx"),
                                        rs.getString("lfn_hash"),
                                        rs.getString("lmn_hash"),
                                        rs.getTimestamp("valid_from_dt"),
                                        rs.getTimestamp("valid_thru_dt"),
                                        rs.getTimestamp("sys_create_dt"),
                                        rs.getTimestamp("sys_lstupd_dt"),
                                        rs.getTimestamp("sys_delete_dt"),
                                        rs.getString("sys_delete_stat"),
                                        rs.getShort("qc_stat"),
                                        rs.getString("culture"));
                vo.dirtyFlag = false;
                returnValue.add(vo);
            } //while
        } 
        finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (psta != null) {
                    psta.close();
                }
                if (con != null) {
                    if (pConnection == null) {
                        con.close();
                    }
                }
            } catch (SQLException ignored) {}
		} //finally
        return returnValue;
    } //selectByEntityStateList


    public NameVO selectById( UserInfo pUserInfo, long pId ) throws SQLException {
        return this.selectById(null, pUserInfo, pId);
    } //selectById


    /**
     * Retrieve a single name record from the database by primary key.
     * 
     * @param pUserInfo  user info object
	 * @param pId        primary key
     * @return the NameVO if found.
     * @exception SQLException if something goes wrong
     */
    public NameVO selectById( Connection pConnection, UserInfo pUserInfo, long pId ) throws SQLException {
        NameVO returnValue = null;
        Connection con = null;
        PreparedStatement psta = null;
        ResultSet rs = null;
        try {
            if (pConnection == null) {
                con = getConnection(pUserInfo);
            } 
            else {
                con = pConnection;
            }
            psta = con.prepareStatement("SELECT * FROM vis_entity_name" +
                                        " WHERE name_id = ?");
            psta.setLong(1, pId);
            rs = psta.executeQuery();
            // If several rows matched, each one replaces the previous, so the last row read is
            // returned. null is returned when none match.
            while (rs.next()) {
                returnValue = new NameVO(rs.getLong("name_id"),
                                        rs.getLong("dsrc_acct_id"),
                                        rs.getString("name_type"),
                                        (short) 0,
                                        rs.getLong("entity_id"),
                                        rs.getString("name_pfx"),
                                        rs.getString("last_name"),
                                        rs.getString("first_name"),
                                        rs.getString("mid_name"),
                                        rs.getString("name_gen"),
                                        rs.getString("name_sfx"),
                                        rs.getString("lfn_hash"),
                                        rs.getString("lmn_hash"),
                                        rs.getTimestamp("valid_from_dt"),
                                        rs.getTimestamp("valid_thru_dt"),
                                        rs.getTimestamp("sys_create_dt"),
                                        rs.getTimestamp("sys_lstupd_dt"),
                                        rs.getTimestamp("sys_delete_dt"),
                                        rs.getString("sys_delete_stat"),
                                        rs.getShort("qc_stat"),
                                        rs.getString("culture"));

                returnValue.dirtyFlag = false;
            }
		} finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (psta != null) {
                    psta.close();
                }
                if (con != null) {
                    if (pConnection == null) {
                        con.close();
                    }
                }
            } catch (SQLException ignored) {}
		} //finally
        return returnValue;
    } //selectById


    /**
      * Retrieves a list of NameVO's related to other NameVO's
      * 
      * @param pUserInfo the current logged in user
      * @param pEntityId entity id to find relationships
      * @return a list of NameVO's
      * @throws SQLException if an SQL error occurs
      */
    public List selectRelatedToByEntityId( UserInfo pUserInfo, long pEntityId ) throws SQLException {
        return this.selectRelatedToByEntityId(null, pUserInfo, pEntityId);
    } //selectRelatedToByEntityId


    /**
      * Retrieves a list of NameVO's related to other NameVO's
      * 
      * @param pUserInfo the current logged in user
      * @param pEntityId entity id to find relationships
      * @return a list of NameVO's
      * @throws SQLException if an SQL error occurs
      */
    public List selectRelatedToByEntityId( Connection pConnection, UserInfo pUserInfo, long pEntityId ) throws SQLException {
        // Relationship ids are collected in full, and their result set closed, before any
        // best-name lookup runs.
        List returnValue = new ArrayList();
        Connection con = null;
        PreparedStatement psta = null;
        ResultSet rs = null;
        
		try {
		  ArrayList idList = new ArrayList();
          
          if (pConnection == null) {
              con = getConnection(pUserInfo);
          } 
          else {
              con = pConnection;
          }
          
		  // A relationship row can name the entity on either side, so both columns are matched
		  // against the same id.
		  psta = con.prepareStatement(
				 "SELECT entity_id, relto_id" +
		  		" FROM vis_relatedentities" +
				" WHERE entity_id = ?" +
		  		" OR relto_id = ?");
		  psta.setLong(1,pEntityId);
		  psta.setLong(2,pEntityId);
		  rs = psta.executeQuery();
		  while(rs.next()){
			// Take the id that isn't the current entity's id
			if(rs.getLong(1) == pEntityId) {
				idList.add(new Long(rs.getLong(2)));
			}
			else{
				idList.add(new Long(rs.getLong(1)));
			}
		  }
		  rs.close();
          // Setting these to null stops the finally block from closing them a second time.
          rs = null;
          
		  psta.close();
          psta = null;
		  Iterator i = idList.iterator();

		  while(i.hasNext()){
			  Long id = (Long) i.next();
			  long longId = id.longValue();
			  // The same connection is passed through. The private overload does not close it, so
			  // it stays usable for every id in the loop.
			  NameVO vo = this.selectBestNameByEntityID(con, pUserInfo, longId);
			  if (vo == null) {
  			    	// No best name for this entity
				  	vo = new NameVO();
				  	vo.setLastName("[No Name]");
				  	vo.setEntityId(longId);
			  }
				returnValue.add(vo);
		  	}
		}
		finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (psta != null) {
                    psta.close();
                }
                if (con != null) {
                    if (pConnection == null) {
                        con.close();
                    }
                }
            } catch (SQLException ignored) {}
		} //finally
        return returnValue;
    } //selectRelatedToByEntityId


    /**
     * Updating names is not supported.
     * 
     * @param pUserInfo  user info object
     * @param pNameVO value object containing the data
     * @exception SQLException always
     */
    public void store( UserInfo pUserInfo, NameVO pNameVO ) throws SQLException {
        // Delegates with a null connection, which here ends in the same exception.
        this.store(null, pUserInfo, pNameVO );
    } //store


    /**
     * Updating names is not supported.
     * 
     * @param pUserInfo  user info object
     * @param pNameVO value object containing the data
     * @exception SQLException always
     */
    public void store( Connection pConnection, UserInfo pUserInfo, NameVO pNameVO ) throws SQLException {
        // Always throws, with the message taken from the same bundle as create.
        throw new SQLException(ResourceBundle.getBundle("resource/easVisualizer").getString("StoreNotSupported"));
    } //store

} //NameDefaultDAO
