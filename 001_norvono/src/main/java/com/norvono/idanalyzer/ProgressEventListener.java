package com.norvono.idanalyzer;

/**
 * Receives the ProgressEvents of a ProgressEventProvider.
 */
public interface ProgressEventListener {

    public void progressEventReceived(ProgressEvent progressEvent);
}
