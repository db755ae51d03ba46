/*
 * Stand-in for the SRD web service of the entity resolution engine (an outside server no
 * registry serves): the SOAP 1.1 document/literal endpoint of port SRDWebService (namespace
 * urn:webservice.app.norvono.com), served by ResolutionEngine over the data source. Mount it at
 * the address the product calls (system property com.norvono.webservices.url, by default
 * http://localhost:9080/easws/services/SRDWebService). The data source is the one the
 * "jndi.datasource" setting of the naming stand-in names.
 */
package srd;

import com.ibm.websphere.naming.WsnInitialContextFactory;

import java.io.IOException;

import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SRDServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;
    private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String NS = "urn:webservice.app.norvono.com";

    private transient ResolutionEngine engine;

    public void init() throws ServletException {
        try {
            engine = new ResolutionEngine(WsnInitialContextFactory.getDataSource());
        } catch (NamingException e) {
            throw new ServletException("cannot reach the data source", e);
        }
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String body;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Element envelope = f.newDocumentBuilder().parse(request.getInputStream()).getDocumentElement();
            Element part = firstElement(firstChild(envelope, SOAP_NS, "Body"));
            String operation = part.getLocalName();
            String umf = part.getTextContent();
            if (operation.equals("umfEntity")) {
                long[] r = engine.loadRecord(umf);
                body = "<ns:loadRecordReturn xmlns:ns=\"" + NS + "\"><entityID>" + r[0] + "</entityID><merged>"
                    + (r[1] != 0) + "</merged></ns:loadRecordReturn>";
            } else if (operation.equals("umfSearch")) {
                body = part("basicQueryReturn", engine.basicQuery(umf));
            } else if (operation.equals("umfRequest")) {
                body = part("umfResponse", engine.process(umf));
            } else {
                throw new IllegalArgumentException("operation not offered: " + operation);
            }
            response.setStatus(HttpServletResponse.SC_OK);
        } catch (Exception e) {
            if (e instanceof IllegalArgumentException) {
                log("SRD request refused: " + e.getMessage());
            } else {
                log("SRD request failed", e);
            }
            body = "<soapenv:Fault><faultcode>soapenv:Server</faultcode><faultstring>"
                + ResolutionEngine.escape(String.valueOf(e.getMessage())) + "</faultstring></soapenv:Fault>";
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
        response.setContentType("text/xml; charset=utf-8");
        response.getOutputStream().write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\""
            + SOAP_NS + "\"><soapenv:Body>" + body + "</soapenv:Body></soapenv:Envelope>").getBytes("UTF-8"));
    }

    private static String part(String name, String text) {
        return "<ns:" + name + " xmlns:ns=\"" + NS + "\">" + ResolutionEngine.escape(text) + "</ns:" + name + ">";
    }

    private static Element firstChild(Element parent, String ns, String local) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && local.equals(n.getLocalName()) && ns.equals(n.getNamespaceURI())) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("no SOAP " + local);
    }

    private static Element firstElement(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("empty SOAP body");
    }
}
