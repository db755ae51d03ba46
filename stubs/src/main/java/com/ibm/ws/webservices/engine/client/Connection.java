/*
 * Stand-in for the application server's web-services client engine (no registry serves it):
 * SOAP 1.1 over HTTP to one endpoint: posts an envelope around the given body and returns the
 * reply's body, or throws the fault it holds.
 */
package com.ibm.ws.webservices.engine.client;

import com.ibm.ws.webservices.engine.WebServicesFault;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Connection {

    static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";

    private final URL endpoint;

    public Connection(URL endpoint) {
        this.endpoint = endpoint;
    }

    /** Posts the body (XML) to the address (this connection's when null); returns the reply's Body. */
    public Element call(String address, String soapAction, String body, String user, String password)
        throws WebServicesFault {
        try {
            URL url = address != null ? new URL(address) : endpoint;
            HttpURLConnection http = (HttpURLConnection) url.openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            if (soapAction != null) {
                http.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            }
            if (user != null) {
                String credentials = user + ":" + (password == null ? "" : password);
                http.setRequestProperty("Authorization",
                    "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes("UTF-8")));
            }
            String envelope = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"" + SOAP_NS
                + "\"><soapenv:Body>" + body + "</soapenv:Body></soapenv:Envelope>";
            OutputStream out = http.getOutputStream();
            try {
                out.write(envelope.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            int status = http.getResponseCode();
            InputStream in = status >= 400 ? http.getErrorStream() : http.getInputStream();
            if (in == null) {
                throw new WebServicesFault("HTTP " + status + " from " + url);
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0;) {
                    reply.write(buf, 0, n);
                }
            } finally {
                in.close();
            }
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            Document doc;
            try {
                doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(reply.toByteArray()));
            } catch (Exception e) {
                throw new WebServicesFault("HTTP " + status + " from " + url + ": not a SOAP reply", e);
            }
            Element replyBody = child(doc.getDocumentElement(), SOAP_NS, "Body");
            if (replyBody == null) {
                throw new WebServicesFault("HTTP " + status + " from " + url + ": no SOAP body");
            }
            Element fault = child(replyBody, SOAP_NS, "Fault");
            if (fault != null) {
                Element text = child(fault, null, "faultstring");
                Element code = child(fault, null, "faultcode");
                throw new WebServicesFault((code == null ? "" : code.getTextContent().trim() + ": ")
                    + (text == null ? "SOAP fault" : text.getTextContent()));
            }
            return replyBody;
        } catch (WebServicesFault f) {
            throw f;
        } catch (Exception e) {
            throw WebServicesFault.makeFault(e);
        }
    }

    /** The first child element with this local name (and namespace, unless null). */
    static Element child(Element parent, String ns, String local) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && local.equals(n.getLocalName()) && (ns == null || ns.equals(n.getNamespaceURI()))) {
                return (Element) n;
            }
        }
        return null;
    }
}
