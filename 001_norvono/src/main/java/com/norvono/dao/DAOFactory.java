/*
 * Keeps one factory per data source name and builds data access objects for it by reflection. A
 * getter calls create, which first resolves the data source through getDataSource. That step does
 * a JNDI lookup plus one short connection to read the database product name and pick a vendor tag.
 * create then derives a class name from the DAO interface name and the vendor tag and invokes that
 * class's (String, DataSource) constructor. The data source and vendor are cached on the instance
 * after the first success, so later calls skip the lookup, but a new DAO object is built on every
 * getter call.
 */
package com.norvono.dao;

import com.norvono.appactivityhistory.AppActivityHistoryDAO;
import com.norvono.appinbox.AppInboxDAO;
import com.norvono.appsend.AppSendDAO;
import com.norvono.appusergroup.AppUserGroupDAO;
import com.norvono.disclosedrelation.DisclosedRelationDAO;
import com.norvono.entity.EntityDAO;
import com.norvono.entityresolutiondetail.EntityResolutionDetailDAO;
import com.norvono.entityresolutionhistory.EntityResolutionHistoryDAO;
import com.norvono.gemevent.GemEventDAO;
import com.norvono.gemeventsituation.GemEventSituationDAO;
import com.norvono.gemeventtype.GemEventTypeDAO;
import com.norvono.name.NameDAO;
import com.norvono.searchresult.SearchResultDAO;
import com.norvono.sepconflict.SepConflictDAO;
import com.norvono.seprelation.SepRelationDAO;
import com.norvono.umfloadsummary.UMFLoadSummaryDAO;

import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Hands out the data access objects of one data source. The data source is
 * looked up by its JNDI name (the name the clients send as the first argument
 * of every bean call); the vendor variant of each DAO (<X>DB2DAO,
 * <X>MSSQLDAO or <X>OracleDAO) is chosen from the database product name.
 */
public class DAOFactory {

    /** System property holding the URL of the SRD web service. */
    public static final String WEB_SERVICES_URL_PROPERTY = "com.norvono.webservices.url";
    /**
     * Used by getWebServicesURL when the system property is not set.
     */
    public static final String DEFAULT_WEB_SERVICES_URL = "http://localhost:9080/easws/services/SRDWebService";

    /**
     * Shared by all threads and guarded by the class lock in getInstance. Entries are never
     * removed, so each name keeps its factory for the life of the class.
     */
    private static final Map<String, DAOFactory> factories = new HashMap<String, DAOFactory>();

    private final String dataSourceName;
    /**
     * Both are set by getDataSource, with dataSource assigned last, so a non-null dataSource means
     * vendor is set too.
     */
    private DataSource dataSource;
    private String vendor;

    private DAOFactory(String dataSourceName) {
        this.dataSourceName = dataSourceName;
    }

    /**
     * Equal names share one factory. Creating a factory does no lookup; the data source is
     * resolved on the first DAO request.
     */
    public static synchronized DAOFactory getInstance(String dataSourceName) {
        DAOFactory factory = factories.get(dataSourceName);
        if (factory == null) {
            factory = new DAOFactory(dataSourceName);
            factories.put(dataSourceName, factory);
        }
        return factory;
    }

    /**
     * Static shortcut equal to getInstance(dataSourceName).getNameDAO().
     */
    public static NameDAO getNameDAO(String dataSourceName) throws DAOException {
        return getInstance(dataSourceName).getNameDAO();
    }

    /**
     * Reads the property on each call, so a changed value takes effect at once. An unparseable
     * value becomes a DAOException carrying the MalformedURLException.
     */
    public URL getWebServicesURL() throws DAOException {
        String url = System.getProperty(WEB_SERVICES_URL_PROPERTY, DEFAULT_WEB_SERVICES_URL);
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            throw new DAOException("Bad web services URL " + url, e);
        }
    }

    /**
     * Looks the data source up on first use and reads which database it is.
     */
    private synchronized DataSource getDataSource() throws DAOException {
        // Synchronized on the instance, so concurrent first calls do one lookup. After a failure,
        // dataSource stays null and the next call retries from the start.
        if (dataSource == null) {
            try {
                DataSource ds = (DataSource) new InitialContext().lookup(dataSourceName);
                // This connection is used only to read the product name, and the finally block
                // closes it even if reading the metadata fails.
                Connection connection = ds.getConnection();
                String product;
                try {
                    product = connection.getMetaData().getDatabaseProductName();
                } finally {
                    connection.close();
                }
                // The substring checks run in this order and the first match wins. The first
                // branch maps two different product names to one vendor tag, so both use the same
                // DAO classes.
                if (product.indexOf("H2") >= 0 || product.indexOf("DB2") >= 0) {
                    vendor = "DB2";
                } else if (product.indexOf("Microsoft") >= 0) {
                    vendor = "MSSQL";
                } else if (product.indexOf("Oracle") >= 0) {
                    vendor = "Oracle";
                } else {
                    // This is neither a NamingException nor an SQLException, so it passes straight
                    // out of the catches below.
                    throw new DAOException("Unsupported database " + product + " for data source " + dataSourceName);
                }
                // Cached only after the vendor is known, so an unsupported database is never
                // cached and is checked again on the next call.
                dataSource = ds;
            } catch (NamingException e) {
                // The message tells a missing JNDI name apart from a failed connection or metadata
                // read.
                throw new DAOException("Data source " + dataSourceName + " not found", e);
            } catch (SQLException e) {
                throw new DAOException("Data source " + dataSourceName + " not reachable", e);
            }
        }
        return dataSource;
    }

    /**
     * Creates the vendor variant of a DAO interface <X>DAO: the class
     * <X><vendor>DAO of the same package, or <X>DefaultDAO where the package
     * has no vendor variants.
     */
    private <T> T create(Class<T> daoInterface) throws DAOException {
        // Resolving the data source first also sets the vendor that is used below.
        DataSource ds = getDataSource();
        // Strips the trailing three characters. For
        // com.norvono.datasourceaccount.DataSourceAccountDAO the base is
        // com.norvono.datasourceaccount.DataSourceAccount, and the first class tried is that base
        // plus the vendor tag plus DAO.
        String base = daoInterface.getName().substring(0, daoInterface.getName().length() - "DAO".length());
        Class<?> daoClass;
        try {
            try {
                daoClass = Class.forName(base + vendor + "DAO");
            } catch (ClassNotFoundException e) {
                // Only ClassNotFoundException leads to this fallback; if the Default class is
                // missing as well, the outer catch reports it.
                daoClass = Class.forName(base + "DefaultDAO");
            }
            // The class needs a public constructor taking the data source name and the DataSource.
            // The cast fails if the class does not implement the interface.
            return daoInterface.cast(daoClass.getConstructor(String.class, DataSource.class).newInstance(dataSourceName, ds));
        } catch (Exception e) {
            // Any failure here (missing class or constructor, a throwing constructor or a failed
            // cast) becomes one DAOException with the original exception as its cause.
            throw new DAOException("No " + vendor + " implementation of " + daoInterface.getName(), e);
        }
    }

    /**
     * Each getter below builds a new DAO through create and none caches it, so a caller that needs
     * one object across calls must keep it.
     */
    public AppActivityHistoryDAO getAppActivityHistoryDAO() throws DAOException { return create(AppActivityHistoryDAO.class); }
    public AppInboxDAO getAppInboxDAO() throws DAOException { return create(AppInboxDAO.class); }
    public AppSendDAO getAppSendDAO() throws DAOException { return create(AppSendDAO.class); }
    public AppUserGroupDAO getAppUserGroupDAO() throws DAOException { return create(AppUserGroupDAO.class); }
    public DisclosedRelationDAO getDisclosedRelationDAO() throws DAOException { return create(DisclosedRelationDAO.class); }
    public EntityDAO getEntityDAO() throws DAOException { return create(EntityDAO.class); }
    public EntityResolutionDetailDAO getEntityResolutionDetailDAO() throws DAOException { return create(EntityResolutionDetailDAO.class); }
    public EntityResolutionHistoryDAO getEntityResolutionHistoryDAO() throws DAOException { return create(EntityResolutionHistoryDAO.class); }
    public GemEventDAO getGemEventDAO() throws DAOException { return create(GemEventDAO.class); }
    public GemEventSituationDAO getGemEventSituationDAO() throws DAOException { return create(GemEventSituationDAO.class); }
    public GemEventTypeDAO getGemEventTypeDAO() throws DAOException { return create(GemEventTypeDAO.class); }
    public NameDAO getNameDAO() throws DAOException { return create(NameDAO.class); }
    public SearchResultDAO getSearchResultDAO() throws DAOException { return create(SearchResultDAO.class); }
    public SepConflictDAO getSepConflictDAO() throws DAOException { return create(SepConflictDAO.class); }
    public SepRelationDAO getSepRelationDAO() throws DAOException { return create(SepRelationDAO.class); }
    public UMFLoadSummaryDAO getUMFLoadSummaryDAO() throws DAOException { return create(UMFLoadSummaryDAO.class); }
    /**
     * From here on the getters name their interfaces by fully qualified name instead of imports,
     * but they work the same way.
     */
    public com.norvono.appactivitycode.AppActivityCodeDAO getAppActivityCodeDAO() throws DAOException { return create(com.norvono.appactivitycode.AppActivityCodeDAO.class); }
    public com.norvono.attributetype.AttributeTypeDAO getAttributeTypeDAO() throws DAOException { return create(com.norvono.attributetype.AttributeTypeDAO.class); }
    public com.norvono.code.CodeDAO getCodeDAO() throws DAOException { return create(com.norvono.code.CodeDAO.class); }
    public com.norvono.conflictrule.ConflictRuleDAO getConflictRuleDAO() throws DAOException { return create(com.norvono.conflictrule.ConflictRuleDAO.class); }
    public com.norvono.datasourcecode.DataSourceCodeDAO getDataSourceCodeDAO() throws DAOException { return create(com.norvono.datasourcecode.DataSourceCodeDAO.class); }
    public com.norvono.entitytype.EntityTypeDAO getEntityTypeDAO() throws DAOException { return create(com.norvono.entitytype.EntityTypeDAO.class); }
    public com.norvono.ldrmessagetype.LDRMessageTypeDAO getLDRMessageTypeDAO() throws DAOException { return create(com.norvono.ldrmessagetype.LDRMessageTypeDAO.class); }
    public com.norvono.rolecode.RoleCodeDAO getRoleCodeDAO() throws DAOException { return create(com.norvono.rolecode.RoleCodeDAO.class); }
    public com.norvono.sepconflictrelation.SepConflictRelationDAO getSepConflictRelationDAO() throws DAOException { return create(com.norvono.sepconflictrelation.SepConflictRelationDAO.class); }
    public com.norvono.systemparam.SystemParamDAO getSystemParamDAO() throws DAOException { return create(com.norvono.systemparam.SystemParamDAO.class); }
    public com.norvono.user.UserDAO getUserDAO() throws DAOException { return create(com.norvono.user.UserDAO.class); }
    public com.norvono.address.AddressDAO getAddressDAO() throws DAOException { return create(com.norvono.address.AddressDAO.class); }
    public com.norvono.attribute.AttributeDAO getAttributeDAO() throws DAOException { return create(com.norvono.attribute.AttributeDAO.class); }
    public com.norvono.datasourceaccount.DataSourceAccountDAO getDataSourceAccountDAO() throws DAOException { return create(com.norvono.datasourceaccount.DataSourceAccountDAO.class); }
    public com.norvono.dqmgeneric.DQMGenericDAO getDQMGenericDAO() throws DAOException { return create(com.norvono.dqmgeneric.DQMGenericDAO.class); }
    public com.norvono.emailaddress.EMailAddressDAO getEMailAddressDAO() throws DAOException { return create(com.norvono.emailaddress.EMailAddressDAO.class); }
    public com.norvono.number.NumberDAO getNumberDAO() throws DAOException { return create(com.norvono.number.NumberDAO.class); }
    public com.norvono.numbertype.NumberTypeDAO getNumberTypeDAO() throws DAOException { return create(com.norvono.numbertype.NumberTypeDAO.class); }
    public com.norvono.search.SearchDAO getSearchDAO() throws DAOException { return create(com.norvono.search.SearchDAO.class); }
    public com.norvono.seprole.SepRoleDAO getSepRoleDAO() throws DAOException { return create(com.norvono.seprole.SepRoleDAO.class); }
    public com.norvono.entityresolutionentitystate.EntityResolutionEntityStateDAO getEntityResolutionEntityStateDAO() throws DAOException { return create(com.norvono.entityresolutionentitystate.EntityResolutionEntityStateDAO.class); }
    // DAO getters end
}
