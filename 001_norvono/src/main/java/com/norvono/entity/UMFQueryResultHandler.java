/*
 * SAX handler that turns a query-result XML document into a QueryResult. The text of each element
 * is gathered in a buffer, and at the element's end tag it is stored in the matching QueryResult
 * field or, for ENTITY_ID, added to an id list. At the closing UMF_QUERY_RESULT tag the collected
 * ids are resolved through EntityDAO into the best-entity list. The result object exists only
 * after the opening UMF_QUERY_RESULT tag, so every other recognized element must appear inside it,
 * and because the id list is never cleared, one handler serves one document.
 */
package com.norvono.entity;

import com.norvono.security.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class UMFQueryResultHandler extends DefaultHandler
{
    private static Logger logger = 
        Logger.getLogger(UMFQueryResultHandler.class.getName());
        
	private static final String UMF_QUERY_RESULT = "UMF_QUERY_RESULT";
	private static final String DSRC_CODE = "DSRC_CODE";
	private static final String DSRC_REF = "DSRC_REF";
	private static final String RETURN_CNT = "RETURN_CNT";
	private static final String MAX_RETURN_CNT = "MAX_RETURN_CNT";
	private static final String SYS_LSTUPD_US = "SYS_LSTUPD_US";
    private static final String SYS_CREATE_DT = "SYS_CREATE_DT";
	private static final String FROMNODE = "FROMNODE";
    
    private static final String ID = "ID";
    
    private static final String OVERFLOW_ERROR_ID
        = "CWUAE2902E";

    private static final String ENTITY_RESULT = "ENTITY_RESULT";

    private static final String ENTITY_ID = "ENTITY_ID";

    StringBuffer stringBuffer;
    private List bestEntityIDList = new ArrayList();
    private QueryResult queryResult;
    private UserInfo userInfo;
    private EntityDAO entityDAO;
    

    public UMFQueryResultHandler(UserInfo iUserInfo, EntityDAO iEntityDAO)
    {
        userInfo = iUserInfo;
        entityDAO = iEntityDAO;
    }   


	/**
	 * Null until a UMF_QUERY_RESULT start tag has been seen.
	 */
	public QueryResult getQueryResult()
	{
		return queryResult;
	}

	public void startDocument() throws SAXException
    {
    }

    public void startElement(String namespaceURI, String localName, 
        String qName, Attributes atts) throws SAXException
    {
        // A fresh buffer at every start tag means an end tag reads only the text since the latest
        // start tag; characters may deliver that text in several calls, and each call appends.
        stringBuffer = new StringBuffer();
        if(qName.equals(UMF_QUERY_RESULT))
        {
    	    queryResult = new QueryResult();
        }
    } 

    public void endElement(String namespaceURI, String sName, String qName) 
    {
        // At the root's end tag, every ENTITY_ID value seen so far is passed in document order to
        // the DAO, together with a null first argument and this handler's user.
        if(qName.equals(UMF_QUERY_RESULT))
        {
        	try
    		{
        		// Any failure is logged and rethrown unchecked, so the parse stops instead of
        		// returning a partly filled result.
        		List bestEntityInfoList = entityDAO.getBestEntityInfoByEntityIdList(null, userInfo, bestEntityIDList);
        		queryResult.setBestEntityInfoList(bestEntityInfoList);
        	}
    		catch( Exception e )
    		{
    			logger.log(Level.SEVERE,e.getMessage(),e);
    			throw new RuntimeException(e);
    		}
        } else if(qName.equals(DSRC_CODE))
        {
            queryResult.setDsrcCode(stringBuffer.toString());
        } else if(qName.equals(DSRC_REF))
        {
            queryResult.setDsrcRef(stringBuffer.toString());
        } else if(qName.equals(MAX_RETURN_CNT))
        {
            // A count that cannot be parsed becomes -1 through parseLong instead of stopping the
            // parse.
            queryResult.setMaxReturnCnt(parseLong());
        } else if(qName.equals(RETURN_CNT))
        {
            queryResult.setReturnCnt(parseLong());
        } else if(qName.equals(SYS_LSTUPD_US))
        {
            queryResult.setSysLstupdUs(stringBuffer.toString());
        } else if(qName.equals(ENTITY_ID))
        {
           	// An id that cannot be parsed is still added, as -1.
           	long aEntityId = parseLong();
           	bestEntityIDList.add(new Long(aEntityId));
        } else if(qName.equals(ID))
        {
            String aId = stringBuffer.toString();
            // Each ID element overwrites the flag, so only the last one, compared to
            // OVERFLOW_ERROR_ID ignoring case, decides its value.
            queryResult.setOverflowResultsExist(aId.equalsIgnoreCase(OVERFLOW_ERROR_ID));
        } else if(qName.equals(SYS_CREATE_DT))
        {
        } else if(qName.equals(FROMNODE))
        {
        }
    } 
    
    /**
     * Parses the current buffer as a long, so "25" gives 25. Empty text, surrounding whitespace or
     * any non-numeric text is logged and yields -1.
     */
    private long parseLong()
    {
        long aOut = -1;
        try
        {
            aOut = Long.parseLong(stringBuffer.toString());
        } catch(Exception e)
        {
            logger.log(Level.SEVERE,e.getLocalizedMessage(),e);
        }
        
        return aOut;
    }
    
    public void characters(char[] buf, int offset, int len)
    { 
        stringBuffer.append(buf, offset, len); 
    }
    

    /**
     * Treats warnings like errors and fatal errors, wrapping each one in a SAXException so that
     * any reported problem stops the parse.
     */
    static class UMFQueryErrorHandler implements ErrorHandler
    {
        public void error(SAXParseException iSAXParseException)
            throws SAXException
        {
            throw new SAXException(iSAXParseException);
        }

        public void warning(SAXParseException iSAXParseException)
            throws SAXException
        {
            throw new SAXException(iSAXParseException);
        }

        public void fatalError(SAXParseException iSAXParseException)
            throws SAXException
        {
            throw new SAXException(iSAXParseException);
        }
    }
}
