package com.norvono.entity;

import com.norvono.app.webservice.SRDWebService;
import com.norvono.app.webservice.SRDWebServiceEndpointLocator;
import com.norvono.dao.DAOFactory;
import com.norvono.lang.EASException;
import com.norvono.lang.EASExceptionFactory;
import com.norvono.umf.SystemMessages;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Sends UMF documents to the resolution engine, the SRD web service at
 * DAOFactory.getWebServicesURL() of the data source. A failure that carries SYSTEM_MESSAGES
 * becomes the most relevant of those messages; any other failure the generic CWUAA0003E error.
 */
public final class ResolutionService {

    private static final Logger wslogger = Logger.getLogger(ResolutionService.class.getName() + ".webserv");

    private ResolutionService() {
    }

    private static SRDWebService getWebService(String dataSource) throws Exception {
        return new SRDWebServiceEndpointLocator().getSRDWebService(DAOFactory.getInstance(dataSource).getWebServicesURL());
    }

    private static EASException failure(Exception exception) {
        SystemMessages messages = SystemMessages.createFromException(exception);
        if (messages == null) {
            wslogger.log(Level.SEVERE, exception.getMessage(), exception);
            return EASExceptionFactory.getInstance().createUsingId("CWUAA0003E", new Object[] {" SRD web service "}, exception);
        }
        messages.logTo(wslogger);
        return messages.toException();
    }

    /**
     * Loads one UMF_ENTITY record.
     *
     * @return the id of the entity the record was stored in
     */
    public static long loadRecord(String dataSource, String umfEntity) throws EASException {
        if (wslogger.isLoggable(Level.FINE))
            wslogger.fine("Load record: " + umfEntity);
        try {
            return getWebService(dataSource).loadRecord(umfEntity).getEntityID();
        } catch (Exception e) {
            throw failure(e);
        }
    }

    /**
     * Runs a search by resolution (UMF_SEARCH) and returns the engine's answer.
     */
    public static String basicQuery(String dataSource, String umfSearch) throws EASException {
        if (wslogger.isLoggable(Level.FINE))
            wslogger.fine("Basic query: " + umfSearch);
        try {
            return getWebService(dataSource).basicQuery(umfSearch);
        } catch (Exception e) {
            throw failure(e);
        }
    }

    /**
     * Hands any other UMF request (UMF_PROC, UMF_QUERY, UMF_DISCLOSED_RELATION) to the engine and
     * returns its answer.
     */
    public static String process(String dataSource, String umfRequest) throws EASException {
        if (wslogger.isLoggable(Level.FINE))
            wslogger.fine("Process: " + umfRequest);
        try {
            return getWebService(dataSource).process(umfRequest);
        } catch (Exception e) {
            throw failure(e);
        }
    }
}
