/*
 * Fetches the next values of several named sequences from a remote web service in one request. It
 * builds an XML request listing each name, sends it to the web service at the company's configured
 * URL, parses the reply and matches each child element of its root to a requested name by tag,
 * ignoring case. The method is static and synchronized, so calls within one JVM run one at a time.
 * Any failure is rethrown as an EASException, built from SYSTEM_MESSAGES carried by the error when
 * there are any.
 */
package com.norvono.umf;

import com.norvono.app.webservice.SRDWebService;
import com.norvono.app.webservice.SRDWebServiceEndpointLocator;
import com.norvono.dao.DAOFactory;
import com.norvono.lang.EASException;
import com.norvono.lang.EASExceptionFactory;

import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class EASSystemSequence {

	protected static Logger wslogger = Logger.getLogger(EASSystemSequence.class.getName()+".webserv");

	/**
	 * Retrieves the sequence from the EAS System_Sequence
	 *
	 * @param companyCode    The company code
	 * @param sequenceNames  The sequence names
	 * @throws EASException  If problem retrieving information
	 *
	 * @return A long array with the next sequence values for each name specified.
	 */
	public static synchronized long[] getSequence(String companyCode, String[] sequenceNames) throws EASException {
		// Stays null when the names are null or empty or the company code is null; then no request
		// is sent and null is returned.
		long[] sequence = null;
		if (sequenceNames != null && sequenceNames.length > 0 && companyCode != null) {
			try {
				sequence = new long[sequenceNames.length];
				for (int i=0; i<sequence.length; i++) {
					// -1 marks a name that has no value in the reply yet; the check after parsing
					// relies on this mark.
					sequence[i] = -1;
				}

				// Preparing the request
				StringBuffer umf = new StringBuffer();
				umf.append("<SOA_NEXT_IDENTITY_VALUE_REQUEST>");
				for (int i=0; i<sequenceNames.length; i++) {
					umf.append("<SEQUENCE_NAME>");
					umf.append(sequenceNames[i]);
					umf.append("</SEQUENCE_NAME>");
				}
				umf.append("</SOA_NEXT_IDENTITY_VALUE_REQUEST>");
				if (wslogger.isLoggable(Level.FINE))
					wslogger.fine("Get sequence from SYSTEM_SEQUENCE: " + umf.toString());

				// Getting the Web Service
				DAOFactory daoFactory = DAOFactory.getInstance(companyCode);
				SRDWebServiceEndpointLocator webServLoc = new SRDWebServiceEndpointLocator();
				SRDWebService webService = webServLoc.getSRDWebService(daoFactory.getWebServicesURL());
				String result = webService.process(umf.toString());
				if (wslogger.isLoggable(Level.FINE))
					wslogger.fine("UMF Result: " + result);

				if (result != null && result.length() > 0) {
					InputSource inputSource = new InputSource(new StringReader(result));
					DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
					// Makes the parser reject any reply that contains a DOCTYPE declaration.
					factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
					DocumentBuilder  builder = factory.newDocumentBuilder();
					Document doc = builder.parse(inputSource);
					Element documentElement = doc.getDocumentElement();
					NodeList nodes = documentElement.getChildNodes();
					for (int i=0; i<nodes.getLength(); i++) {
						Node node = nodes.item(i);
						if (node.getNodeType() == Node.ELEMENT_NODE) {
							for (int j=0; j<sequenceNames.length; j++) {
								if (node.getNodeName().equalsIgnoreCase(sequenceNames[j])) {
									NodeList values = node.getChildNodes();
									// Only an element with exactly one child node is read; for
									// <SEQ_A>42</SEQ_A> that node is the text 42, so the slot
									// becomes 42. Empty content leaves -1, and non-numeric text
									// throws NumberFormatException, which the catch below handles.
									if (values.getLength() == 1) {
										sequence[j] = Long.parseLong(values.item(0).getNodeValue());
									}
								}
							}
						}
					}
				}
				// Validates if there was any error or not
				for (int i=0; i<sequence.length; i++) {
					// A name still at -1, for example one the reply left out or any name after an
					// empty reply, fails the whole call.
					if (sequence[i] == -1) {
						throw new Exception("INVALID_SEQUENCE_NAME");
					}
				}
			} catch (Exception exception) {
				// Uses SYSTEM_MESSAGES found in the exception or its causes when present;
				// otherwise it logs the error and throws message CWUAA0003E.
				SystemMessages messages = SystemMessages.createFromException(exception);
				if (messages == null) {
					wslogger.log(Level.SEVERE,exception.getMessage(),exception);
					throw EASExceptionFactory.getInstance().createUsingId("CWUAA0003E", new Object[] {" System_Sequence "}, exception);
				} else {
					messages.logTo(wslogger);
					throw messages.toException();
				}
			}
		}
		return sequence;
	}
}
