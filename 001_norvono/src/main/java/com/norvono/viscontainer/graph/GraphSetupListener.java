/*
 * Callback told when graph setup ends, with an abort flag and any error.
 */
package com.norvono.viscontainer.graph;

public interface GraphSetupListener {
    public void graphSetupComplete(boolean abort, Exception e);
}
