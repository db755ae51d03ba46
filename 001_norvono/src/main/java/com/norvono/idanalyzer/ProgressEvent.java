package com.norvono.idanalyzer;

/**
 * Progress of a long running job, as sent to a ProgressEventListener.
 */
public interface ProgressEvent {

    /**
     * @return how much of the job is done, 0 to 100
     */
    public int getPercentComplete();
}
