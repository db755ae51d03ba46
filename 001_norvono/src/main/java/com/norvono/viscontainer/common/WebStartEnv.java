package com.norvono.viscontainer.common;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.jnlp.BasicService;
import javax.jnlp.FileContents;
import javax.jnlp.PersistenceService;
import javax.jnlp.ServiceManager;
import javax.jnlp.UnavailableServiceException;

/**
 * Class providing an interface to Java Web Start services that are a little
 * tricky to invoke.
 */
public class WebStartEnv {
    public static final String ENCODING = "UTF-8";

    /**
     * JWS Basic Service
     */
    protected BasicService bs = null;

    /**
     * JWS Persistence service
     */
    protected PersistenceService ps = null;

    /**
     * Get the Basic service
     * @return the BasicService
     * @exception UnavailableServiceException
     */
    public BasicService getBasicService()
            throws UnavailableServiceException {
        if (bs == null) {
            bs = (BasicService) ServiceManager.lookup(
                    "javax.jnlp.BasicService");
        }
        return bs;
    }

    /**
     * Get the Persistence service
     * @return the PersistenceService
     * @exception UnavailableServiceException
     */
    public PersistenceService getPersistenceService()
            throws UnavailableServiceException {
        if (bs == null) {
            getBasicService();
        }

        if (ps == null) {
            ps = (PersistenceService) ServiceManager.lookup(
                    "javax.jnlp.PersistenceService");
        }

        return ps;
    }

    /**
     * get the JWS defined code base (i.e. the path from which this app was
     * loaded from the server so we can store persisted entries there).
     * @return java.net.URL
     */
    public URL getCodeBase() {
        URL base = null;
        try {
            base = getBasicService().getCodeBase();
        } catch (UnavailableServiceException e) {
            // Most likely cause is that we're not running under JWS.
            base = null;
        }
        return base;
    }

    /**
     * Show a URL using JWS.
     * @param url java.net.URL
     * @return boolean
     */
    boolean showURL(URL url) {
        try {
            if (!getBasicService().showDocument(url)) {
                return false;
            }
        } catch (UnavailableServiceException e) {
            return false;
        }
        return true;
    }

    /**
     * get the value of a 'muffin' stored with PersistenceService.
     */
    public String getMuffin(String muffinName) {
        try {
            // use codeBase as base directory unless an absolute path is
            // required.
            URL muffinURL = new URL(getCodeBase() + muffinName);

            FileContents muffin = getPersistenceService().get(
                    muffinURL);

            if (muffin == null) {
                // muffin doesn't exist
                return null;
            }
            int maxLength = (int) muffin.getMaxLength();
            byte[] b = new byte[(int) muffin.getLength()];
            InputStream is = muffin.getInputStream();
            int read = 0;
            int n;
            while ((n =
                    is.read(b, read, b.length - read)) > 0) {
                read += n;
            }
            is.close();

            return new String(b, ENCODING);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Write the value of a 'muffin' stored with PersistenceService.
     */
    public void setMuffin(String muffinName, String value) {
        URL muffinURL = null;
        FileContents muffin = null;
        try {
            // use codeBase as base directory unless an absolute path is
            // required.
            String codeBase = getCodeBase().toString();
            muffinURL = new URL(codeBase + muffinName);
        } catch (Exception me) {
            return;
        }

        // delete muffin if exists.
        try {
            // Remove the old muffin
            getPersistenceService().delete(muffinURL);
            muffin = null;
        } catch (Exception eq) {
            // muffin doesn't exist.   Wasn't there to be deleted and that's ok.
            muffin = null;
        }

        try {
            byte[] bytes = value.getBytes(ENCODING);
            // create file?
            if ( muffin == null ) {
                // Create the muffin with a maximum size of at least 100 bytes
                getPersistenceService().create(muffinURL,
                        Math.max(100, bytes.length));

                // now get file handle.
                muffin = getPersistenceService().get(muffinURL);
            }

            // now write bytes on muffin.
            OutputStream os = muffin.getOutputStream(false/*append*/);
            try {
                os.write(bytes);
            } finally {
                os.close();
            }
            getPersistenceService().setTag(muffinURL,
                    PersistenceService.DIRTY);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getLocalResourceFile(String subPath) {

        if (subPath != null) {
            if (!subPath.startsWith("/"))
                subPath = "/" + subPath;
        }

        return getClass().getResource(subPath).toString();
    }

}
