/*
 * Lists the data source account operations, each in two forms: one without a Connection and one
 * that runs on a Connection the caller supplies. Every operation takes the caller's UserInfo,
 * which the entity bean passes as null.
 */
package com.norvono.datasourceaccount;

import com.norvono.security.UserInfo;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Data access to data source accounts (the public operations of DataSourceAccountDefaultDAO).
 */
public interface DataSourceAccountDAO {
    public void create(UserInfo userInfo, DataSourceAccountVO dataSourceAccountVO) throws SQLException;

    public void create(Connection resource, UserInfo userInfo, DataSourceAccountVO dataSourceAccountVO) throws SQLException;

    /**
     * Returns the id when a row exists; the entity bean reads -1 as not found.
     */
    public long findById(UserInfo userInfo, long argDsrcAcctId) throws SQLException;

    public long findById(Connection resource, UserInfo userInfo, long argDsrcAcctId) throws SQLException;

    /**
     * Follows the same -1 convention as findById, but is keyed by data source code and account.
     */
    public long findByCodeAndAccount(UserInfo userInfo, String dataSourceCode, String dataSourceAccount) throws SQLException;

    public long findByCodeAndAccount(Connection resource, UserInfo userInfo, String dataSourceCode, String dataSourceAccount) throws SQLException;

    /**
     * The entity bean reads a null result as a missing row.
     */
    public DataSourceAccountVO load(UserInfo userInfo, long argDsrcAcctId) throws SQLException;

    public DataSourceAccountVO load(Connection resource, UserInfo userInfo, long argDsrcAcctId) throws SQLException;

    /**
     * The entity bean calls this from ejbRemove and turns an SQLException into RemoveException.
     */
    public void remove(UserInfo userInfo, long argDsrcAcctId) throws SQLException;

    public void remove(Connection resource, UserInfo userInfo, long argDsrcAcctId) throws SQLException;

    public List selectDataSourceDescriptByEntityId(UserInfo userInfo, long argEntityId) throws SQLException;

    public List selectDataSourceDescriptByEntityId(Connection resource, UserInfo userInfo, long argEntityId) throws SQLException;

    public List selectInfoByEntityId(UserInfo userInfo, long argEntityId) throws SQLException;

    public List selectInfoByEntityId(Connection resource, UserInfo userInfo, long argEntityId) throws SQLException;

    /**
     * Takes a list of entity resolution states; this signature does not fix the list's element
     * type.
     */
    public List selectInfoByEntityStateList(UserInfo userInfo, List entityResolutionEntityStateList) throws SQLException;

    public List selectInfoByEntityStateList(Connection resource, UserInfo userInfo, List entityResolutionEntityStateList) throws SQLException;

    public void store(UserInfo userInfo, DataSourceAccountVO dataSourceAccountVO) throws SQLException;

    public void store(Connection resource, UserInfo userInfo, DataSourceAccountVO dataSourceAccountVO) throws SQLException;

}
