/*
 * Reads e-mail address rows from the vis_entity_email_addr table over JDBC and turns each row into
 * an EMailAddressVO. Every operation comes in two overloads: the one without a Connection passes
 * null to the other. That overload then opens its own connection through getConnection(userInfo)
 * and closes it in finally, while a connection supplied by the caller is used and left open. The
 * result set and statement are closed in the same finally block, and close errors are ignored.
 * create, remove and store are not implemented here and always throw an SQLException whose message
 * comes from the easVisualizer resource bundle.
 */
package com.norvono.emailaddress;

import com.norvono.dao.DAO;
import com.norvono.entityresolutionentitystate.EntityResolutionEntityStateVO;
import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.sql.DataSource;

public abstract class EMailAddressDefaultDAO extends DAO implements EMailAddressDAO {

	public EMailAddressDefaultDAO() {
		super();
	}

	/**
	 * @param dataSourceName
	 * @param dataSource
	 */
	public EMailAddressDefaultDAO(String dataSourceName, DataSource dataSource) {
		super(dataSourceName, dataSource);
	}

	/**
	 * @throws SQLException
	 */
	@Override
	public void create(UserInfo userInfo, EMailAddressVO vo) throws SQLException {
		// Passes a null connection, but the target overload throws before any connection is
		// opened.
		create(null, userInfo, vo);
	}


	/**
	 * @throws SQLException
	 * 
	 */
	@Override
	public void create(Connection conn, UserInfo userInfo, EMailAddressVO vo) throws SQLException {
		// Always fails with the message stored under CreateNotSupported in resource/easVisualizer;
		// if the bundle or key is missing, ResourceBundle throws MissingResourceException instead
		// of this SQLException.
		throw(new SQLException(ResourceBundle.getBundle("resource/".concat("easVisualizer")).getString("CreateNotSupported")));
	}


	/**
	 * @throws SQLException
	 * 
	 */
	@Override
	public long findById(UserInfo userInfo, long emailAddrId) throws SQLException {
		// A null connection makes the target overload open and close a connection of its own.
		return(findById(null, userInfo, emailAddrId));
	}
	

	@Override
	public long findById(Connection conn, UserInfo userInfo, long emailAddrId) throws SQLException {
		// Stays -1 when no row has the given id. For a found row the result equals emailAddrId, so
		// the call serves as an existence check.
		long pk = -1;
		
		Connection connection = null;
        Statement stat = null;
        ResultSet rs = null;
        
        try {
            // A null conn means this method owns the connection; the same test in finally decides
            // whether the connection is closed.
            if(conn == null) {
                connection = this.getConnection(userInfo);
            }
            else {
                connection = conn;
            }
        	
        	// The long id is appended straight into the SQL text, so a new statement text is built
        	// on every call instead of binding a parameter.
        	String sql = new StringBuffer()
        			.append("SELECT ")
        			.append("email_addr_id AS id")
    		    	.append(" FROM vis_entity_email_addr ")
        			.append("WHERE email_addr_id = ").append(emailAddrId)
        			.toString();
        	
            stat = connection.createStatement();
            rs = stat.executeQuery(sql);
            
            // Only the first row, if any, is read.
            if (rs.next()) {
            	pk = rs.getLong("id");
            }

        }
        finally {
            try {
                if(rs != null) {
                    rs.close();
                }

                if(stat != null) {
                    stat.close();
                }

                // Closes only a connection opened here; a caller's connection stays open and
                // remains the caller's to close.
                if(connection != null && conn == null) {

                    connection.close();
                }
            }
            catch(SQLException ignore) {
                // ignore this exception
            }
        }

		return(pk);
	}
	

	@Override
	public EMailAddressVO load(UserInfo userInfo, long emailAddrId) throws SQLException {
		return(load(null, userInfo, emailAddrId));
	}
	
	
	@Override
	public EMailAddressVO load(Connection conn, UserInfo userInfo, long emailAddrId) throws SQLException {
		// Stays null when no row matches, so callers must check for null.
		EMailAddressVO row = null;
		
		Connection connection = null;
        Statement stat = null;
        ResultSet rs = null;
        
        try {
            if(conn == null) {
                connection = this.getConnection(userInfo);
            }
            else {
                connection = conn;
            }

        	// Reads every column of the matching row, with the id appended as text as in findById.
        	String sql = new StringBuffer()
        			.append("SELECT")
        		        .append(" * FROM vis_entity_email_addr")
 
	        			.append(" WHERE email_addr_id = ").append(emailAddrId)
	        			.toString();
        	
            stat = connection.createStatement();
            rs = stat.executeQuery(sql);
            
            if (rs.next()) {
            		long lEmailAddrId  = rs.getLong("email_addr_id");
            		long lDsrcAcctId = rs.getLong("dsrc_acct_id");
            		String addrType = rs.getString("addr_type");
            		// tsMainSw is always passed as 0 and is not read from the row.
            		short tsMainSw = 0;
            		long lEntityId = rs.getLong("entity_id");
            		String emailAddr = rs.getString("email_addr");
            		String emailName = rs.getString("email_name");
            		String emailHost = rs.getString("email_host");
            		String emailDomain = rs.getString("email_domain");
            		String countryCd = rs.getString("country_code");
            		String emailHash = rs.getString("email_hash");
            		String addrStat = rs.getString("addr_stat");
            		// Date columns come back as java.sql.Date, with SQL NULL giving null, while
            		// qc_stat read through getShort gives 0 for NULL.
            		Date addrStatDt = rs.getDate("addr_stat_dt");
            		short qcStat = rs.getShort("qc_stat");
                	Date validFromDt = rs.getDate("valid_from_dt");
                	Date validThruDt = rs.getDate("valid_thru_dt");
                	Date sysCreateDt = rs.getDate("sys_create_dt");
                	Date syslstUpdtDt = rs.getDate("sys_lstupd_dt");
                	Date sysDeleteDt = rs.getDate("sys_delete_dt");
                	String sysDeleteStat = rs.getString("sys_delete_stat");
            		
            		row = new EMailAddressVO(lEmailAddrId, lDsrcAcctId, addrType, tsMainSw, lEntityId, emailAddr, emailName, 
            				emailHost, emailDomain, countryCd, emailHash, addrStat, addrStatDt, qcStat, validFromDt, validThruDt, 
            				sysCreateDt, syslstUpdtDt, sysDeleteDt, 
            				sysDeleteStat);
                	// Cleared after construction, so the returned row starts with dirtyFlag false.
                	row.dirtyFlag = false;
            }

        }
        finally {
            try {
                if(rs != null) {
                    rs.close();
                }

                if(stat != null) {
                    stat.close();
                }

                if(connection != null && conn == null) {

                    connection.close();
                }
            }
            catch(SQLException ignore) {
                // ignore this exception
            }
        }

		return(row);
	}

	@Override
	public void remove(UserInfo userInfo, long emailAddrId) throws SQLException {
		remove(null, userInfo, emailAddrId);
	}


	/**
		@throws SQLException
	 */
	@Override
	public void remove(Connection conn, UserInfo userInfo, long emailAddrId) throws SQLException {
		// Always throws with the RemoveNotSupported message and touches no row.
		throw(new SQLException(ResourceBundle.getBundle("resource/".concat("easVisualizer")).getString("RemoveNotSupported")));
	}

	
	@Override
	public List selectByEntityId(UserInfo userInfo, long entityId) throws SQLException {
		// A null connection makes the target overload open and close a connection of its own.
		return(selectByEntityId(null, userInfo, entityId));
	}


	@Override
	public List selectByEntityId(Connection conn, UserInfo userInfo, long entityId) throws SQLException {
        // Returned empty, never null, when no row matches.
        ArrayList items = new ArrayList();

        /* JDBC Resources */
        Connection connection = null;
        PreparedStatement stat = null;
        ResultSet rs = null;

        try {
            if(conn == null) {
                connection = this.getConnection(userInfo);
            }
            else {
                connection = conn;
            }

            // Only rows with no delete date come back, sorted by email_addr; the entity id is
            // bound as parameter 1.
            String sql = "SELECT * FROM vis_entity_email_addr WHERE entity_id = ? AND sys_delete_dt IS NULL ORDER BY email_addr";
            stat = connection.prepareStatement(sql);
            stat.setLong(1, entityId);
            rs = stat.executeQuery();

            while(rs.next()) {
            		long lEmailAddrId  = rs.getLong("email_addr_id");
            		long lDsrcAcctId = rs.getLong("dsrc_acct_id");
            		String addrType = rs.getString("addr_type");
            		short tsMainSw = 0;
            		long lEntityId = rs.getLong("entity_id");
            		String emailAddr = rs.getString("email_addr");
            		String emailName = rs.getString("email_name");
            		String emailHost = rs.getString("email_host");
            		String emailDomain = rs.getString("email_domain");
            		String countryCd = rs.getString("country_code");
            		String emailHash = rs.getString("email_hash");
            		String addrStat = rs.getString("addr_stat");
            		Date addrStatDt = rs.getDate("addr_stat_dt");
            		short qcStat = rs.getShort("qc_stat");
                	Date validFromDt = rs.getDate("valid_from_dt");
                	Date validThruDt = rs.getDate("valid_thru_dt");
                	Date sysCreateDt = rs.getDate("sys_create_dt");
                	Date syslstUpdtDt = rs.getDate("sys_lstupd_dt");
                	Date sysDeleteDt = rs.getDate("sys_delete_dt");
                	String sysDeleteStat = rs.getString("sys_delete_stat");
            		
                	EMailAddressVO vo = new EMailAddressVO(lEmailAddrId, lDsrcAcctId, addrType, tsMainSw, lEntityId, emailAddr, emailName, 
                	        emailHost, emailDomain, countryCd, emailHash, addrStat, addrStatDt, qcStat, validFromDt, validThruDt, 
                	        sysCreateDt, syslstUpdtDt, sysDeleteDt, 
                			sysDeleteStat);
                	// Each row starts with dirtyFlag false, as in load.
                	vo.dirtyFlag = false;

                	items.add(vo);
            }
        }
        finally {
            try {
                if(rs != null) {
                    rs.close();
                }
                if(stat != null) {
                    stat.close();
                }
                if(connection != null && conn == null) {
                    connection.close();
                }
            }
            catch(SQLException ignore) { }
        }

        return(items);
	}

	@Override
	public void store(UserInfo userInfo, EMailAddressVO vo) throws SQLException {
		store(null, userInfo, vo);
	}

	
	/**
	 * @throws SQLException
	 */
	@Override
	public void store(Connection conn, UserInfo userInfo, EMailAddressVO vo) throws SQLException {
		// Always throws with the StoreNotSupported message, so changes made to a VO are never
		// written back through this class.
		throw(new SQLException(ResourceBundle.getBundle("resource/".concat("easVisualizer")).getString("StoreNotSupported")));
	}
	

	@Override
	public List selectInfoByEntityStateList(UserInfo userInfo, List entityStateList) throws SQLException {
		return(selectInfoByEntityStateList(null, userInfo, entityStateList));
	}

	
	@Override
	public List selectInfoByEntityStateList(Connection conn, UserInfo userInfo, List entityStateList) throws SQLException {
        // Filled with the rows of every branch of the union, in the order ORDER BY gives.
        ArrayList items = new ArrayList();

        /* JDBC Resources */
        Connection connection = null;
        PreparedStatement stat = null;
        ResultSet rs = null;

        try {
        	// Build one SELECT per entity state, joined by UNION.
            StringBuffer buf = new StringBuffer();

            // Suppresses UNION before the first SELECT, so n states give n SELECTs joined by n-1
            // UNIONs.
            boolean first = true;
            Iterator iter = entityStateList.iterator();

            while (iter.hasNext()) {
            	EntityResolutionEntityStateVO erestateVO = (EntityResolutionEntityStateVO) iter.next();

	               	if (first) first = false; else { buf.append(" UNION "); }

	               	// Each branch picks one data-source account, written into the text, and keeps
	               	// rows that existed at that state's time: created at or before it, and either
	               	// not deleted or deleted strictly after it. For a state time of 10:00, a row
	               	// created at 09:00 and deleted at 11:00 is kept, while one deleted at exactly
	               	// 10:00 is not.
	               	buf
	               	.append("SELECT ")
     				.append("         email_addr.email_addr_id AS email_addr_id")
     				.append("       , email_addr.dsrc_acct_id  AS dsrc_acct_id")
     				.append("       , email_addr.addr_type     AS addr_type")
     				.append("       , email_addr.entity_id     AS entity_id")
     				.append("       , email_addr.email_addr    AS email_addr")
     				.append("       , email_addr.email_name    AS email_name")
     				.append("       , email_addr.email_host    AS email_host")
     				.append("       , email_addr.email_domain  AS email_domain")
     				.append("       , email_addr.country_code  AS country_code")
     				.append("       , email_addr.email_hash    AS email_hash")
     				.append("       , email_addr.addr_stat     AS addr_stat")
     				.append("       , email_addr.addr_stat_dt  AS addr_stat_dt")
     				.append("       , email_addr.qc_stat       AS qc_stat")
     				.append("       , email_addr.valid_from_dt AS valid_from_dt")
     				.append("       , email_addr.valid_thru_dt AS valid_thru_dt")
     				.append("       , email_addr.sys_create_dt AS sys_create_dt")
     				.append("       , email_addr.sys_lstupd_dt AS sys_lstupd_dt")
     				.append("       , email_addr.sys_delete_dt AS sys_delete_dt")
     				.append("       , email_addr.sys_delete_stat AS sys_delete_stat ")
		        	.append(" FROM ")
		        		.append(" vis_entity_email_addr email_addr ")
		        	.append("WHERE ")
		        		.append("dsrc_acct_id = ").append(erestateVO.getDsrcAcctId())
		        		.append(" AND sys_create_dt <= ?")
		        		.append(" AND (sys_delete_dt IS NULL OR sys_delete_dt > ?)");
            }

            // Sorts the whole union, not just the last branch. An empty list leaves only this
            // clause as the statement text, so at least one state is needed.
            buf.append(" ORDER BY email_addr");

            // The connection is taken only after the SQL is built, so a failure while walking the
            // list, such as a null list or an element of another type, happens before any
            // connection is opened.
            if(conn == null) {
                connection = this.getConnection(userInfo);
            }
            else {
                connection = conn;
            }

            stat = connection.prepareStatement(buf.toString());

            // Walks the list a second time in the same order, so each state's time lands on the
            // two placeholders of its own branch.
            iter = entityStateList.iterator();
            
            // Placeholders are numbered across the whole union: state k, counting from 0, fills
            // 2k+1 and 2k+2, so with three states the third binds 5 and 6.
            int index = 1;
            
            while (iter.hasNext()) {
                EntityResolutionEntityStateVO entStateVO = (EntityResolutionEntityStateVO) iter.next();

                // Set the parameters
                Timestamp updateTimestamp =
                    new Timestamp(entStateVO.getEr_date().getTime());

                // The same timestamp feeds both sys_create_dt <= ? and sys_delete_dt > ? of one
                // branch; getEr_date must not return null, or the getTime call fails.
                stat.setTimestamp(index++, updateTimestamp);
                stat.setTimestamp(index++, updateTimestamp);
            }

            // UNION also drops duplicate rows, so a row matched by two states with the same
            // account appears only once.
            rs = stat.executeQuery();

            while(rs.next()) {

            		long lEmailAddrId  = rs.getLong("email_addr_id");
            		long lDsrcAcctId = rs.getLong("dsrc_acct_id");
            		String addrType = rs.getString("addr_type");
            		short tsMainSw = 0;
            		long lEntityId = rs.getLong("entity_id");
            		String emailAddr = rs.getString("email_addr");
            		String emailName = rs.getString("email_name");
            		String emailHost = rs.getString("email_host");
            		String emailDomain = rs.getString("email_domain");
            		String countryCd = rs.getString("country_code");
            		String emailHash = rs.getString("email_hash");
            		String addrStat = rs.getString("addr_stat");
            		Date addrStatDt = rs.getDate("addr_stat_dt");
            		short qcStat = rs.getShort("qc_stat");
                	Date validFromDt = rs.getDate("valid_from_dt");
                	Date validThruDt = rs.getDate("valid_thru_dt");
                	Date sysCreateDt = rs.getDate("sys_create_dt");
                	Date syslstUpdtDt = rs.getDate("sys_lstupd_dt");
                	Date sysDeleteDt = rs.getDate("sys_delete_dt");
                	String sysDeleteStat = rs.getString("sys_delete_stat");
            		
                	EMailAddressVO vo = new EMailAddressVO(lEmailAddrId, lDsrcAcctId, addrType, tsMainSw, lEntityId, emailAddr, emailName, 
                			emailHost, emailDomain, countryCd, emailHash, addrStat, addrStatDt, qcStat, validFromDt, validThruDt, 
                			sysCreateDt, syslstUpdtDt, sysDeleteDt, 
                			sysDeleteStat);
                	// Rows come back with dirtyFlag false, like the other list read.
                	vo.dirtyFlag = false;

                	items.add(vo);
            }
        }
        finally {
            try {
                if(rs != null) {
                    rs.close();
                }

                if(stat != null) {
                    stat.close();
                }

                if(connection != null && conn == null) {

                    connection.close();
                }
            }
            catch(SQLException ignore) { }
        }

        return(items);
	}
	

	@Override
	public EMailAddressVO selectById(UserInfo userInfo, long emailAddrId) throws SQLException {
		// A null connection makes the target overload open and close a connection of its own.
		return(selectById(null, userInfo, emailAddrId));
	}
	
	
	@Override
	public EMailAddressVO selectById(Connection conn, UserInfo userInfo, long emailAddrId) throws SQLException {
		// Stays null when no row matches.
		EMailAddressVO row = null;
		
		Connection connection = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        
        try {
            if(conn == null) {
                connection = this.getConnection(userInfo);
            }
            else {
                connection = conn;
            }

            // Same lookup as load, but with the id bound as a parameter.
            String sql = "SELECT * FROM vis_entity_email_addr WHERE email_addr_id = ?";
            stat = connection.prepareStatement(sql);
            stat.setLong(1, emailAddrId);
            rs = stat.executeQuery();
            
            if (rs.next()) {
        		long lEmailAddrId  = rs.getLong("email_addr_id");
        		long lDsrcAcctId = rs.getLong("dsrc_acct_id");
        		String addrType = rs.getString("addr_type");
        		short tsMainSw = 0;
        		long lEntityId = rs.getLong("entity_id");
        		String emailAddr = rs.getString("email_addr");
        		String emailName = rs.getString("email_name");
        		String emailHost = rs.getString("email_host");
        		String emailDomain = rs.getString("email_domain");
        		String countryCd = rs.getString("country_code");
        		String emailHash = rs.getString("email_hash");
        		String addrStat = rs.getString("addr_stat");
        		Date addrStatDt = rs.getDate("addr_stat_dt");
        		short qcStat = rs.getShort("qc_stat");
        		Date validFromDt = rs.getDate("valid_from_dt");
        		Date validThruDt = rs.getDate("valid_thru_dt");
            	Date sysCreateDt = rs.getDate("sys_create_dt");
            	Date syslstUpdtDt = rs.getDate("sys_lstupd_dt");
            	Date sysDeleteDt = rs.getDate("sys_delete_dt");
            	String sysDeleteStat = rs.getString("sys_delete_stat");
        		
        		// Unlike load, this method does not clear dirtyFlag, so the row keeps whatever
        		// flag the EMailAddressVO constructor sets.
        		row = new EMailAddressVO(lEmailAddrId, lDsrcAcctId, addrType, tsMainSw, lEntityId, emailAddr, emailName, 
        				emailHost, emailDomain, countryCd, emailHash, addrStat, addrStatDt, qcStat, validFromDt, validThruDt, 
        				sysCreateDt, syslstUpdtDt, sysDeleteDt, 
        				sysDeleteStat);
            }
        }
        finally {
            try {
                if(rs != null) {
                    rs.close();
                }

                if(stat != null) {
                    stat.close();
                }

                // As in the other reads, a caller's connection is left open.
                if(connection != null && conn == null) {

                    connection.close();
                }
            }
            catch(SQLException ignore) {
                // ignore this exception
            }
        }

		return(row);
	}
	

}
