/*
 * Status message that marks a process start or stop by an action code and a handle. startProcess
 * stamps the handle with the current time in milliseconds, while stopProcess stores a handle
 * supplied by the caller, so a listener can pair a stop with its start by comparing handles.
 */
package com.norvono.viscontainer.viewinterfaces.status;

public class StatusProcessMessage extends StatusMessage
{
    public static final short PROCESS_START = 1;
    public static final short PROCESS_STOP = -1;
    public static final short PROCESS_IDLE = 0;

    private String processName;
    private short process_action;
    private long processHandle;

    /**
     * The superclass constructor runs first and sets the base defaults; this separate private
     * initialize only resets the process fields, leaving the handle at 0 until start or stop is
     * called.
     */
    public StatusProcessMessage() { initialize(); }

    public long startProcess( String processName )
    {
        this.processName = processName;
        process_action = PROCESS_START;
        processHandle = System.currentTimeMillis();
        return processHandle;
    }

    public void stopProcess( long processHandle )
    {
        process_action = PROCESS_STOP;
        this.processHandle = processHandle;
    }

    public String getProcessName() { return processName; }
    public short getProcessAction() { return process_action; }
    public long getProcessHandle() { return processHandle; }

    private void initialize()
    {
        processName = null;
        process_action = PROCESS_IDLE;
    }
}
