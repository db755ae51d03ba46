/*
 * Closes client and server sockets quietly. A null socket is skipped, and an IOException from
 * close is only logged at FINE. Callers can therefore close in finally blocks without hiding an
 * earlier exception.
 */
package com.norvono.core.net;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class NetUtilities {

    private static final Logger LOGGER = Logger.getLogger(NetUtilities.class.getName());

    private NetUtilities() {
    }

    /**
     * Closes a socket quietly: null is ignored and a failure only logged.
     */
    public static void close(Socket socket) {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            // FINE is below the default logging threshold, so these failures stay silent unless
            // the logger level is lowered.
            LOGGER.log(Level.FINE, e.getMessage(), e);
        }
    }

    public static void close(ServerSocket serverSocket) {
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException e) {
            LOGGER.log(Level.FINE, e.getMessage(), e);
        }
    }
}
