package com.norvono.datasourceaccount;

import com.norvono.dao.DAO;
import com.norvono.entityresolutionentitystate.EntityResolutionEntityStateVO;
import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.sql.DataSource;

/**
 * This class implements the default implementation of the DAO pattern.
 * Each method is implemented following the conventions enumerated below.
 *
 * <ol>
 *    <li>Custom methods are created when needed for specific queries.</li>
 *    <li>There is a base set of get/set methods that may or may not be implemented.</li>
 *    <li>If the get/set methods are not to be implemented, have a call to
 *        ResourceBundle.getBundle("resource/easVisualizer").getString("CreateNotSupported").</li>
 *    <li>Otherwise, implement the method using <code>Statement</code> or
 *        <code>PreparedStatement</code> objects.</li>
 * </ol>
 */

public abstract class DataSourceAccountDefaultDAO extends DAO implements DataSourceAccountDAO {

    /**
     * With this constructor the data source is unset, so any method that opens its own connection
     * fails. Use the two-argument form for that.
     */
    public DataSourceAccountDefaultDAO() {
        super();
    }

    /**
     * dataSource is the name that getDataSourceName reports; pool is the DataSource that
     * connections are drawn from.
     */
    public DataSourceAccountDefaultDAO( String dataSource, DataSource pool ) {
        super( dataSource, pool );
    }

    /**
     * This method throws an <code>SQLException</code> with the
     * "CreateNotSupported" message; creating records is not supported
     * by this DAO.
     *
     * @param userInfo a <code>UserInfo</code> object identifying the caller
     * @param dataSourceAccountVO the <code>DataSourceAccountVO</code> containing
     *        the data representing the row to create
     * @throws SQLException
     */
    public void create( UserInfo userInfo, DataSourceAccountVO dataSourceAccountVO ) throws SQLException {

        // Passes a null connection to the two-argument form, which always throws, so no row is
        // ever created here.
        this.create( null, userInfo, dataSourceAccountVO );

    }

    /**
     * This method throws an <code>SQLException</code> with the
     * "CreateNotSupported" message; creating records is not supported
     * by this DAO.
     *
     * @param resource the <code>Connection</code> to use
     * @param userInfo a <code>UserInfo</code> object identifying the caller
     * @param dataSourceAccountVO the <code>DataSourceAccountVO</code> containing
     *        the data representing the row to create
     * @throws SQLException
     */
    public void create( Connection resource, UserInfo userInfo, DataSourceAccountVO dataSourceAccountVO ) throws SQLException {

        // The message comes from the resource/easVisualizer bundle. A missing bundle or key raises
        // MissingResourceException instead of this SQLException.
        throw new SQLException( ResourceBundle.getBundle("resource/easVisualizer").getString("CreateNotSupported") );

    }

    /**
     * Return the identifier for the object, or -1 if it is not found.
     * This value is used to represent the primary key for this object.
     *
     * @param userInfo a <code>UserInfo</code> object identifying the caller
     * @param argDsrcAcctId the identifier to look up
     * @return the identifier found, or -1
     * @throws SQLException
     */
    public long findById( UserInfo userInfo, long argDsrcAcctId ) throws SQLException {

        // A null resource makes the worker open its own connection and close it again.
        return this.findById( null, userInfo, argDsrcAcctId );

    }

    /**
     * Return the identifier for the object, or -1 if it is not found.
     * This value is used to represent the primary key for this object and it is
     * desired to specify a connection resource to utilize within a transaction.
     * The DAO should only commit and rollback transactions if the connection
     * being passed into this method is null.
     *
     * @param resource a <code>Connection</code> for using in a transaction
     * @param userInfo a <code>UserInfo</code> object identifying the caller
     * @param argDsrcAcctId the identifier to look up
     * @return the identifier found, or -1
     * @throws SQLException
     */
    public long findById( Connection resource, UserInfo userInfo, long argDsrcAcctId ) throws SQLException {

        // -1 means no matching row. The query selects the same key it filters on, so the only
        // other result is the argument itself: findById(u, 42) returns 42 if row 42 exists.
        long acctId = -1;
        Connection connection = null;
        Statement statement = null;
        ResultSet resultSet = null;

        try {
            // Uses the caller's connection when one is given. Otherwise it opens one with
            // userInfo's credentials, or with the pool default when userInfo is null.
            if ( resource == null ) {
                connection = this.getConnection( userInfo );
            } else {
                connection = resource;
            }
            statement = connection.createStatement();
            // argDsrcAcctId is a long, so the appended text is only digits and an optional sign,
            // for example WHERE dsrc_acct_id = 42.
            StringBuffer sqlStatement = new StringBuffer()
                .append ( "SELECT dsrc_acct_id AS id FROM vis_dsrc_acct" )
                .append( " WHERE dsrc_acct_id = " ).append( argDsrcAcctId );

            resultSet = statement.executeQuery( sqlStatement.toString() );

            // Only the first row is read.
            if ( resultSet.next() ) {
                acctId = resultSet.getLong( "id" );
            }

        } finally {
            //---------------------------------------------
            //  Closes the <code>Statement</code> ,
            //  <code>ResultSet</code>, and resource
            //---------------------------------------------
            try {
                // Closes in reverse order of opening. The connection is closed only when this
                // method opened it, which leaves a caller's transaction open. Close failures are
                // ignored so they never replace the result or the query's own exception.
                if ( resultSet != null ) resultSet.close();
                if ( statement != null ) statement.close();
                if ( connection != null && resource == null ) connection.close();
            } catch ( SQLException e ) {}
        }
        return acctId;
    }

    /**
     * Return the identifier for the object, or -1 if it is not found.
     * This value is used to represent the primary key for this object.
     *
     * @param userInfo a <code>UserInfo</code> object identifying the caller
     * @param dataSourceCode the business level code for the data source
     * @param dataSourceAccount the business level account for the data source
     * @return the identifier found, or -1
     * @throws SQLException
     */
    public long findByCodeAndAccount( UserInfo userInfo, String dataSourceCode, String dataSourceAccount) throws SQLException {

        // Passes a null connection, so the worker opens and closes its own.
        return this.findByCodeAndAccount( null, userInfo, dataSourceCode, dataSourceAccount);

    }


    /**
     * Return the identifier for the object, or -1 if it is not found.
     * This value is used to represent the primary key for this object and it is
     * desired to specify a connection resource to utilize within a transaction.
     * The DAO should only commit and rollback transactions if the connection
     * being passed into this method is null.
     *
     * @param resource a <code>Connection</code> for using in a transaction
     * @param userInfo a <code>UserInfo</code> object identifying the caller
     * @param dataSourceCode the business level code for the data source
     * @param dataSourceAccount the business level account for the data source
     * @return the identifier found, or -1
     * @throws SQLException
     */
    public long findByCodeAndAccount( Connection resource, UserInfo userInfo, String dataSourceCode, String dataSourceAccount) throws SQLException {

        // Stays -1 when no account matches both the code and the account.
        long result = -1;
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;

        try {
            if ( resource == null ) {
                connection = this.getConnection( userInfo );
            } else {
                connection = resource;
            }
            // The join to dsrc_code lets callers give the business code instead of dsrc_id. If
            // several rows match, only the first row read is used.
            statement = connection.prepareStatement(
                "SELECT dsrc_acct_id FROM vis_dsrc_acct, dsrc_code" +
                " WHERE vis_dsrc_acct.dsrc_id = dsrc_code.dsrc_id" +
                " AND dsrc_code.dsrc_code = ?" +
                " and vis_dsrc_acct.dsrc_acct = ?" );
            // Both values are bound as parameters, so their text is sent as data and never parsed
            // as SQL.
            statement.setString(1, dataSourceCode);
            statement.setString(2, dataSourceAccount);
            resultSet = statement.executeQuery();

            if ( resultSet.next() ) {
                result = resultSet.getLong( "dsrc_acct_id" );
            }
        } finally {
            //---------------------------------------------
            //  Closes the <code>PreparedStatement</code> ,
            //  <code>ResultSet</code>, and resource
            //---------------------------------------------
            try {
                if ( resultSet != null ) resultSet.close();
                if ( statement != null ) statement.close();
                if ( connection != null && resource == null ) connection.close();
            } catch ( SQLException e ) {}
        }
        return result;
    }


    /**
     * Return a populated <code>DataSourceAccountVO</code> for the corresponding
     * identifier.  The DAO should not commit or rollback transactions
     * @param userInfo a <code>UserInfo</code> object identifying the caller
     * @param argDsrcAcctId the identifier used to retrieve the value object
     * @return the corresponding initialized <code>DataSourceAccountVO</code>
     * @throws SQLException
     */
    public DataSourceAccountVO load( UserInfo userInfo, long argDsrcAcctId ) throws SQLException {
        // Passes a null connection, so the worker opens and closes its own.
        return this.load( null, userInfo, argDsrcAcctId );
    }

    /**
     * Return a populated <code>DataSourceAccountVO</code> for the corresponding
     * identifier and for the corresponding connection to utilize.  The DAO should
     * not commit or rollback transactions
     *
     * @param resource a <code>Connection</code> for using in a transaction
     * @param userInfo a <code>UserInfo</code> object identifying the caller
     * @param argDsrcAcctId the identifier used to retrieve the value object
     * @return the corresponding initialized <code>DataSourceAccountVO</code>
     * @throws SQLException
     */
    public DataSourceAccountVO load( Connection resource, UserInfo userInfo, long argDsrcAcctId ) throws SQLException {

        // Stays null when no row has this id, so callers must test for null; a missing row raises
        // no exception.
        DataSourceAccountVO dataSourceAccountVO = null;
        Connection connection = null;
        Statement statement = null;
        ResultSet resultSet = null;

        try {
            if ( resource == null ) {
                connection = this.getConnection( userInfo );
            } else {
                connection = resource;
            }
            // The SELECT * columns are read by name below, so their order in the table does not
            // matter, but every named column must exist.
            statement = connection.createStatement();
            StringBuffer sqlStatement = new StringBuffer()
                .append ( "SELECT * FROM vis_dsrc_acct" )
                .append( " WHERE dsrc_acct_id = " ).append( argDsrcAcctId );

            resultSet = statement.executeQuery( sqlStatement.toString() );

            if ( resultSet.next() ) {
                // Every date column except display_dt is read with getDate, which returns the
                // date-only java.sql.Date. display_dt uses getTimestamp, which keeps the time of
                // day.
                dataSourceAccountVO = new DataSourceAccountVO(
                    resultSet.getLong("dsrc_acct_id"),
                    resultSet.getLong("dsrc_id"),
                    resultSet.getString("dsrc_acct"),
                    resultSet.getString("dsrc_ref"),
                    resultSet.getLong("entity_id"),
                    resultSet.getDate("src_create_dt"),
                    resultSet.getDate("src_lstupd_dt"),
                    resultSet.getString("src_lstupd_us"),
                    resultSet.getDate("sys_create_dt"),
                    resultSet.getDate("sys_delete_dt"),
                    resultSet.getString("sys_delete_stat"),
                    resultSet.getDate("sys_lstupd_dt"),
                    resultSet.getString("doc_type_created"),
                    resultSet.getString("acct_loaded"),
                    resultSet.getTimestamp("display_dt")
                );
                // The object was just filled from its row, so it starts unmodified.
                dataSourceAccountVO.dirtyFlag = false;
            }

        } finally {
            //---------------------------------------------
            //  Closes the <code>Statement</code> ,
            //  <code>ResultSet</code>, and resource
            //---------------------------------------------
            try {
                if ( resultSet != null ) resultSet.close();
                if ( statement != null ) statement.close();
                if ( connection != null && resource == null ) connection.close();
            } catch ( SQLException e ) {}
        }

        return dataSourceAccountVO;

    }

    /**
     * This method throws an <code>SQLException</code> with the
     * "RemoveNotSupported" message; removing records is not supported
     * by this DAO.
     *
     * @param userInfo a <code>UserInfo</code> object identifying the caller
     * @param argDsrcAcctId is used to specify the keys for the row to delete
     * @throws SQLException
     */
    public void remove( UserInfo userInfo, long argDsrcAcctId ) throws SQLException {

        // Passes a null connection to the two-argument form, which always throws, so no row is
        // ever deleted here.
        this.remove( null, userInfo, argDsrcAcctId );

    }

    /**
     * This method throws an <code>SQLException</code> with the
     * "RemoveNotSupported" message; removing records is not supported
     * by this DAO.
     *
     * @param resource the active <code>Connection</code> to use
     * @param userInfo a <code>UserInfo</code> object identifying the caller
     * @param argDsrcAcctId is used to specify the keys for the row to delete
     * @throws SQLException
     */
    public void remove( Connection resource, UserInfo userInfo, long argDsrcAcctId  ) throws SQLException {

        // The message comes from the resource/easVisualizer bundle. A missing bundle or key raises
        // MissingResourceException instead.
        throw new SQLException( ResourceBundle.getBundle("resource/easVisualizer").getString("RemoveNotSupported") );

    }

    /**
     * This method will return a <code>List</code> of data source descriptions for
     * the VIS_DSRC_ACCT rows which have a matching ENTITY_ID field and are not
     * deleted.
     *
     * @param userInfo a <code>UserInfo</code> object identifying the caller
     * @param argEntityId the entity id used to query the data source descriptions
     * @throws SQLException
     */
    public List selectDataSourceDescriptByEntityId( UserInfo userInfo, long argEntityId ) throws SQLException {
        return this.selectDataSourceDescriptByEntityId( null, userInfo, argEntityId );
    }

    /**
     * This method will return a <code>List</code> of data source descriptions for
     * the VIS_DSRC_ACCT rows which have a matching ENTITY_ID field and are not
     * deleted.
     *
     * @param resource a <code>Connection</code> for using in a transaction
     * @param userInfo a <code>UserInfo</code> object identifying the caller
     * @param argEntityId the entity id used to query the data source descriptions
     * @throws SQLException
     */
    public List selectDataSourceDescriptByEntityId( Connection resource, UserInfo userInfo, long argEntityId ) throws SQLException {

        // Returned empty, never null, when the entity has no undeleted accounts.
        List results = new ArrayList();
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;

        try {
            if ( resource == null ) {
                connection = this.getConnection( userInfo );
            } else {
                connection = resource;
            }
            // sys_delete_dt IS NULL keeps only rows that are not deleted. There is one description
            // per account row, so two accounts on the same data source give the same description
            // twice, next to each other after the sort.
            statement = connection.prepareStatement(
                "SELECT dsrc_desc FROM vis_dsrc_acct, dsrc_code" +
                " WHERE vis_dsrc_acct.dsrc_id = dsrc_code.dsrc_id" +
                " AND entity_id = ?" +
                " AND sys_delete_dt IS NULL" +
                " ORDER BY dsrc_desc" );
            // entity_id, dsrc_desc and sys_delete_dt are unqualified, so each must exist in only
            // one of the two joined tables or the database rejects the query as ambiguous.
            statement.setLong(1, argEntityId);
            resultSet = statement.executeQuery();

            while ( resultSet.next() ) {
                results.add( resultSet.getString( "dsrc_desc" ) );
            }
        } finally {
            //---------------------------------------------
            //  Closes the <code>PreparedStatement</code> ,
            //  <code>ResultSet</code>, and resource
            //---------------------------------------------
            try {
                if ( resultSet != null ) resultSet.close();
                if ( statement != null ) statement.close();
                if ( connection != null && resource == null ) connection.close();
            } catch ( SQLException e ) {}
        }
        return results;

    }

    /**
     * This method will return a <code>List</code> of <code>DataSourceAccountInfo</code>
     * objects based on a specified ENTITY_ID value for the instance data.
     * The results are ordered by the data source descriptions.
     *
     * @param userInfo a <code>UserInfo</code> object identifying the caller
     * @param argEntityId the specified argument used to find the list of instances
     * @return a <code>List</code> of <code>DataSourceAccountInfo</code> objects
     * @throws SQLException
     */
    public List selectInfoByEntityId( UserInfo userInfo, long argEntityId ) throws SQLException {

        return this.selectInfoByEntityId( null, userInfo, argEntityId );
    }

    /**
     * This method will return a <code>List</code> of <code>DataSourceAccountInfo</code>
     * objects based on a specified ENTITY_ID value for the instance data.
     * The results are ordered by the data source descriptions.
     *
     * @param resource a <code>Connection</code> to be used for the transaction
     * @param userInfo a <code>UserInfo</code> object identifying the caller
     * @param argEntityId the specified argument used to find the list of instances
     * @return a <code>List</code> of <code>DataSourceAccountInfo</code> objects
     * @throws SQLException
     */
    public List selectInfoByEntityId( Connection resource, UserInfo userInfo, long argEntityId ) throws SQLException {

        // Returned empty, never null, when the entity has no undeleted accounts.
        List results = new ArrayList();
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;

        try {
            if ( resource == null ) {
                connection = this.getConnection( userInfo );
            } else {
                connection = resource;
            }
            // Adds dsrc_desc and dsrc_code from dsrc_code to every account column, so each element
            // carries its data source's names without a second query.
            statement = connection.prepareStatement(
                "SELECT vis_dsrc_acct.*, dsrc_desc, dsrc_code FROM vis_dsrc_acct, dsrc_code" +
                " WHERE vis_dsrc_acct.dsrc_id = dsrc_code.dsrc_id" +
                " AND entity_id = ?" +
                " AND sys_delete_dt IS NULL" +
                " ORDER BY dsrc_desc" );
            statement.setLong(1, argEntityId);
            resultSet = statement.executeQuery();

            while ( resultSet.next() ) {
                // Unlike load, sys_create_dt is read here with getTimestamp, so it keeps the time
                // of day.
                DataSourceAccountInfo element = new DataSourceAccountInfo(
                    resultSet.getLong("dsrc_acct_id"),
                    resultSet.getLong("dsrc_id"),
                    resultSet.getString("dsrc_acct"),
                    resultSet.getString("dsrc_ref"),
                    resultSet.getLong("entity_id"),
                    resultSet.getDate("src_create_dt"),
                    resultSet.getDate("src_lstupd_dt"),
                    resultSet.getString("src_lstupd_us"),
                    resultSet.getTimestamp("sys_create_dt"),
                    resultSet.getDate("sys_delete_dt"),
                    resultSet.getString("sys_delete_stat"),
                    resultSet.getDate("sys_lstupd_dt"),
                    resultSet.getString("doc_type_created"),
                    resultSet.getString("acct_loaded"),
                    resultSet.getTimestamp("display_dt"),
                    resultSet.getString("dsrc_desc"),
                    resultSet.getString("dsrc_code")
                );
                // Elements were just read from the database, so none starts out modified.
                element.dirtyFlag = false;
		element.setDsrcCode(resultSet.getString("dsrc_code"));
                results.add( element );
            }
        } finally {
            //---------------------------------------------
            //  Closes the <code>PreparedStatement</code> ,
            //  <code>ResultSet</code>, and resource
            //---------------------------------------------
            try {
                if ( resultSet != null ) resultSet.close();
                if ( statement != null ) statement.close();
                if ( connection != null && resource == null ) connection.close();
            } catch ( SQLException e ) {}
        }
        return results;

    }

    /**
     * This method will return a <code>List</code> of <code>DataSourceAccountInfo</code>
     * objects based on a specified <code>List</code> of <code>EntityResolutionEntityStateVO</code>objects.
     *
     * @param userInfo a <code>UserInfo</code> object identifying the caller
     * @param entityResolutionEntityStateList the specified argument used to find the list of instances
     * @return a <code>List</code> of <code>DataSourceAccountInfo</code> objects
     * @throws SQLException
     */
    public List selectInfoByEntityStateList( UserInfo userInfo, List entityResolutionEntityStateList) throws SQLException {
        // Passes a null connection, so the worker opens and closes its own.
        return selectInfoByEntityStateList ( null, userInfo, entityResolutionEntityStateList);
    }

    /**
     * This method will return a <code>List</code> of <code>DataSourceAccountInfo</code>
     * objects based on a specified <code>List</code> of <code>EntityResolutionEntityStateVO</code>objects.
     *
     * @param resource a <code>Connection</code> for using in a transaction
     * @param userInfo a <code>UserInfo</code> object identifying the caller
     * @param entityResolutionEntityStateList the specified argument used to find the list of instances
     * @return a <code>List</code> of <code>DataSourceAccountInfo</code> objects
     * @throws SQLException
     */
    public List selectInfoByEntityStateList( Connection resource, UserInfo userInfo, List entityResolutionEntityStateList) throws SQLException {

        List results = new ArrayList();
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;

        try {
            // The SQL text is built before a connection is opened. A failure while walking the
            // list, such as a ClassCastException from an element of another type, therefore leaves
            // nothing to close.
            StringBuffer sb = new StringBuffer();
            sb.append("SELECT vis_dsrc_acct.*, dsrc_desc, dsrc_code FROM vis_dsrc_acct, dsrc_code");
            sb.append(" WHERE vis_dsrc_acct.dsrc_id = dsrc_code.dsrc_id");
            sb.append(" AND (");
            boolean firstTime = true;
            // Each element adds one equality test, and the tests are joined by OR. Ids 5 and 9
            // give AND (dsrc_acct_id = 5 OR dsrc_acct_id = 9). A repeated id still matches its row
            // only once.
            Iterator it = entityResolutionEntityStateList.iterator();
            while (it.hasNext()) {
                EntityResolutionEntityStateVO vo = (EntityResolutionEntityStateVO)it.next();
                // OR goes before every test except the first, so the group never starts or ends
                // with OR.
                if (firstTime) { firstTime = false; } else { sb.append(" OR "); }
                sb.append("dsrc_acct_id = ").append(vo.getDsrcAcctId());
            }
            // The closing parenthesis ends the OR group before ORDER BY. Results follow dsrc_desc,
            // not the order of the input list.
            sb.append(") ORDER BY dsrc_desc");

            if ( resource == null ) {
                connection = this.getConnection( userInfo );
            } else {
                connection = resource;
            }
            // Every value is already written into the text, so no parameters are bound.
            statement = connection.prepareStatement( sb.toString() );
            resultSet = statement.executeQuery();

            while ( resultSet.next() ) {
                DataSourceAccountInfo element = new DataSourceAccountInfo(
                resultSet.getLong("dsrc_acct_id"),
                    resultSet.getLong("dsrc_id"),
                    resultSet.getString("dsrc_acct"),
                    resultSet.getString("dsrc_ref"),
                    resultSet.getLong("entity_id"),
                    resultSet.getDate("src_create_dt"),
                    resultSet.getDate("src_lstupd_dt"),
                    resultSet.getString("src_lstupd_us"),
                    resultSet.getTimestamp("sys_create_dt"),
                    resultSet.getDate("sys_delete_dt"),
                    resultSet.getString("sys_delete_stat"),
                    resultSet.getDate("sys_lstupd_dt"),
                    resultSet.getString("doc_type_created"),
                    resultSet.getString("acct_loaded"),
                    resultSet.getTimestamp("display_dt"),
                    resultSet.getString("dsrc_desc"),
                    resultSet.getString("dsrc_code")
                );

                // Elements were just read from the database, so none starts out modified.
                element.dirtyFlag = false;
                results.add( element );
            }
        } finally {
            //---------------------------------------------
            //  Closes the <code>PreparedStatement</code> ,
            //  <code>ResultSet</code>, and resource
            //---------------------------------------------
            try {
                if ( resultSet != null ) resultSet.close();
                if ( statement != null ) statement.close();
                if ( connection != null && resource == null ) connection.close();
            } catch ( SQLException e ) {}
        }
        return results;

    }

    /**
     * This method throws an <code>SQLException</code> with the
     * "StoreNotSupported" message; storing records is not supported
     * by this DAO.
     *
     * @param userInfo a <code>UserInfo</code> object identifying the caller
     * @param dataSourceAccountVO a <code>DataSourceAccountVO</code> object that provides the
     *        data for the row to store
     * @throws SQLException
     */
    public void store( UserInfo userInfo, DataSourceAccountVO dataSourceAccountVO ) throws SQLException {

        // Passes a null connection to the two-argument form, which always throws, so no row is
        // ever updated here.
        this.store ( null, userInfo, dataSourceAccountVO );

    }

    /**
     * This method throws an <code>SQLException</code> with the
     * "StoreNotSupported" message; storing records is not supported
     * by this DAO.
     *
     * @param resource the <code>Connection</code> to use
     * @param userInfo a <code>UserInfo</code> object identifying the caller
     * @param dataSourceAccountVO a <code>DataSourceAccountVO</code> object that provides the
     *        data for the row to store
     * @throws SQLException
     */
    public void store( Connection resource, UserInfo userInfo, DataSourceAccountVO dataSourceAccountVO ) throws SQLException {

        // The message comes from the resource/easVisualizer bundle. A missing bundle or key raises
        // MissingResourceException instead.
        throw new SQLException( ResourceBundle.getBundle("resource/easVisualizer").getString("StoreNotSupported") );

    }

}
