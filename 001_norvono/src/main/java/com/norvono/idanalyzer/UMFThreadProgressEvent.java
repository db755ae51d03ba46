/*
 * Carries one progress snapshot of a running job: percent done, records processed, elapsed-time
 * text, a status label and a numeric handle. The status labels are loaded from the easVisualizer
 * bundle when the class initializes, so they hold localized display text rather than fixed codes.
 */
package com.norvono.idanalyzer;

import java.util.ResourceBundle;

public class UMFThreadProgressEvent implements ProgressEvent {
    /**
     * ResourceBundle.getString throws MissingResourceException for an absent key, which here fails
     * class initialization. These fields are not final, so any code can reassign them.
     */
    public static String STATUS_RUNNING   = ResourceBundle.getBundle("resource/easVisualizer").getString("Running");
    public static String STATUS_PAUSED    = ResourceBundle.getBundle("resource/easVisualizer").getString("Paused");
    public static String STATUS_STOPPED   = ResourceBundle.getBundle("resource/easVisualizer").getString("Stopped");
    public static String STATUS_COMPLETE  = ResourceBundle.getBundle("resource/easVisualizer").getString("Complete");
    public static String STATUS_ERROR     = ResourceBundle.getBundle("resource/easVisualizer").getString("CompleteWithErrors");
    
    private int    recordsProcessedCount;
    private int    percentComplete;
    private String elapsedTime;
    private String threadStatus;
    private long   processHandle;
    
    public UMFThreadProgressEvent( final int percentComplete, 
                                   final int recordsProcessedCount,
                                   final String elapsedTime,
                                   final String threadStatus)
    {
        this.percentComplete = percentComplete;
        this.recordsProcessedCount = recordsProcessedCount;
        this.elapsedTime = elapsedTime;
        this.threadStatus = threadStatus;
    }
    
    /**
     * Sets only the percentage: the count stays 0, and the elapsed time and status stay null.
     */
    public UMFThreadProgressEvent(final int percentComplete)
    {
        this.percentComplete = percentComplete;
    }
    
    public int getRecordsProcessedCount(){
        return this.recordsProcessedCount;
    }

    public String getElapsedTime(){
        return this.elapsedTime;
    }
    
    public String getThreadStatus(){
        return this.threadStatus;
    }
    
    public int getPercentComplete(){
        return this.percentComplete;
    }
    
    public long getProcessHandle(){
        return processHandle;
    }
    
    /**
     * Neither constructor sets the handle, so it reads 0 until this is called.
     */
    public void setProcessHandle(long pProcessHandle){
        processHandle = pProcessHandle;
    }
}
