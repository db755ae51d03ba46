package com.norvono.report;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLConnection;
import java.util.Arrays;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Bean implementation class for Enterprise Bean: Report (stateful session). Fetches the report
 * document at the URL it was created with, which must be one of this server's report application,
 * and hands its bytes out chunk by chunk, so the client never has to reach the report server
 * itself.
 */
public class ReportEJB implements SessionBean {

    private static final long serialVersionUID = 1L;

    private SessionContext sessionContext;

    private URL url;

    private transient InputStream in;

    private boolean finished;

    private long position;

    public void ejbCreate(String urlString) throws CreateException {
        try {
            url = new URL(urlString);
            // Only the report web application of this server is fetched: no other scheme, host or
            // path, so a client cannot have the server read its files or other hosts' services.
            String path = new URI(null, null, URLDecoder.decode(url.getPath(), "UTF-8"), null).normalize().getPath();
            InetAddress host = InetAddress.getByName(url.getHost());
            if (!("http".equals(url.getProtocol()) || "https".equals(url.getProtocol()))
                    || !path.startsWith(new URL(BaseReportForm.URL_TEXT).getPath())
                    || !host.isLoopbackAddress() && NetworkInterface.getByInetAddress(host) == null) {
                throw new CreateException("Not a report of this server: " + urlString);
            }
        } catch (IOException | URISyntaxException e) {
            throw new CreateException(e.getMessage());
        }
    }

    /**
     * Returns the next at most maxChunk bytes of the document, or null once it has all been read.
     * The connection is opened by the first call.
     */
    public byte[] getDataChunk(int maxChunk) {
        if (finished) {
            return null;
        }
        try {
            if (in == null) {
                URLConnection connection = url.openConnection();
                in = connection.getInputStream();
                long toSkip = position;
                while (toSkip > 0) {
                    long skipped = in.skip(toSkip);
                    if (skipped <= 0) {
                        if (in.read() < 0) {
                            break;
                        }
                        skipped = 1;
                    }
                    toSkip -= skipped;
                }
            }
            byte[] buffer = new byte[Math.max(1, maxChunk)];
            int count = 0;
            while (count < buffer.length) {
                int n = in.read(buffer, count, buffer.length - count);
                if (n < 0) {
                    close();
                    break;
                }
                count += n;
                position += n;
            }
            if (count == 0) {
                return null;
            }
            return count == buffer.length ? buffer : Arrays.copyOf(buffer, count);
        } catch (IOException e) {
            close();
            throw new EJBException(e);
        }
    }

    private void close() {
        finished = true;
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                // nothing more to read either way
            }
            in = null;
        }
    }

    public void setSessionContext(SessionContext ctx) {
        sessionContext = ctx;
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                // reopened at the saved position on the next call
            }
            in = null;
        }
    }

    public void ejbRemove() {
        close();
    }
}
