package com.norvono.core.io;

import java.io.Closeable;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class IOUtilities {

    private static final Logger LOGGER = Logger.getLogger(IOUtilities.class.getName());

    private IOUtilities() {
    }

    /**
     * Closes a stream quietly: null is ignored and a failure only logged.
     */
    public static void close(Closeable stream) {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            LOGGER.log(Level.FINE, e.getMessage(), e);
        }
    }
}
