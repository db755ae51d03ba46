package com.norvono.idanalyzer;

/**
 * Sends ProgressEvents to the listeners added to it.
 */
public interface ProgressEventProvider {

    public void addProgressEventListener(ProgressEventListener listener);

    public void removeProgressEventListener(ProgressEventListener listener);
}
