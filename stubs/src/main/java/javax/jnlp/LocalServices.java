/*
 * Stand-in for Java Web Start's JNLP API (gone from the JDK, served by no registry): the basic
 * and persistence services over this machine. Documents go to java.awt.Desktop where it can
 * browse, else they are only logged. Each muffin is a file in the muffin folder named after its
 * URL, with a ".meta" file beside it holding its maximum length and tag.
 */
package javax.jnlp;

import java.awt.Desktop;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Properties;
import java.util.logging.Logger;

final class LocalServices implements BasicService, PersistenceService {

    private static final Logger LOG = Logger.getLogger(LocalServices.class.getName());

    private final URL codeBase;
    private final File folder;

    LocalServices(String codeBase, String folder) {
        try {
            this.codeBase = new URL(codeBase.endsWith("/") ? codeBase : codeBase + "/");
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("jnlp.codebase: " + e.getMessage(), e);
        }
        this.folder = new File(folder);
    }

    public URL getCodeBase() {
        return codeBase;
    }

    /**
     * Only java.awt.Desktop is tried: where it cannot browse, the document is just logged and
     * false is returned, while Java Web Start's BasicService hands the URL to the browser it runs
     * with.
     */
    public boolean showDocument(URL url) {
        try {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                Desktop.getDesktop().browse(url.toURI());
                return true;
            }
        } catch (Exception e) {
            LOG.warning("cannot browse " + url + ": " + e);
            return false;
        }
        LOG.info("no browser on this desktop; document: " + url);
        return false;
    }

    /**
     * The requested size is always granted and returned as is, and the URL is not checked against
     * the code base, unlike the JNLP persistence service, which may grant less than was asked and
     * refuses URLs outside the application's code base.
     */
    public long create(URL url, long maxSize) throws IOException {
        File f = file(url);
        if (f.exists()) {
            throw new IOException("muffin exists: " + url);
        }
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        new FileOutputStream(f).close();
        Properties meta = new Properties();
        meta.setProperty("maxLength", Long.toString(maxSize));
        meta.setProperty("tag", Integer.toString(CACHED));
        storeMeta(url, meta);
        return maxSize;
    }

    public FileContents get(URL url) throws IOException {
        final File f = existing(url);
        final long max = Long.parseLong(loadMeta(url).getProperty("maxLength", "0"));
        return new FileContents() {
            public long getLength() {
                return f.length();
            }

            public long getMaxLength() {
                return max;
            }

            public InputStream getInputStream() throws IOException {
                return new FileInputStream(f);
            }

            public OutputStream getOutputStream(boolean overwrite) throws IOException {
                final long start = overwrite ? 0 : f.length();
                return new FilterOutputStream(new FileOutputStream(f, !overwrite)) {
                    private long written = start;

                    public void write(int b) throws IOException {
                        if (++written > max) {
                            throw new IOException("muffin longer than its maximum of " + max + " bytes");
                        }
                        out.write(b);
                    }
                };
            }
        };
    }

    public void delete(URL url) throws IOException {
        if (!existing(url).delete()) {
            throw new IOException("cannot delete muffin " + url);
        }
        metaFile(url).delete();
    }

    public void setTag(URL url, int tag) throws IOException {
        existing(url);
        Properties meta = loadMeta(url);
        meta.setProperty("tag", Integer.toString(tag));
        storeMeta(url, meta);
    }

    private File file(URL url) throws IOException {
        return new File(folder, URLEncoder.encode(url.toString(), "UTF-8"));
    }

    private File metaFile(URL url) throws IOException {
        return new File(folder, URLEncoder.encode(url.toString(), "UTF-8") + ".meta");
    }

    private File existing(URL url) throws IOException {
        File f = file(url);
        if (!f.isFile()) {
            throw new FileNotFoundException("no muffin " + url);
        }
        return f;
    }

    private Properties loadMeta(URL url) throws IOException {
        Properties meta = new Properties();
        File m = metaFile(url);
        if (m.isFile()) {
            InputStream in = new FileInputStream(m);
            try {
                meta.load(in);
            } finally {
                in.close();
            }
        }
        return meta;
    }

    private void storeMeta(URL url, Properties meta) throws IOException {
        OutputStream out = new FileOutputStream(metaFile(url));
        try {
            meta.store(out, url.toString());
        } finally {
            out.close();
        }
    }
}
