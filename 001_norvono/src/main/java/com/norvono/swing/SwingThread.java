package com.norvono.swing;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * Runs doWork on a new background thread each time start() is called, then hands the result to
 * finishWork on the event dispatch thread. A doWork that returns an Exception, or throws one,
 * counts as failed: finishWork then gets true and the exception. One SwingThread object may be
 * started again after it has finished.
 */
public abstract class SwingThread
{
    private static Logger logger = Logger.getLogger(SwingThread.class.getName());

    /** The value handed to every doWork call. */
    private Object workParameter;

    public SwingThread()
    {
        this(null);
    }

    public SwingThread(Object workParameter)
    {
        this.workParameter = workParameter;
    }

    /**
     * Called on the background thread with the constructor's parameter. Returns the value for
     * finishWork; an Exception returned here marks the work as failed.
     */
    public abstract Object doWork(Object workParameter) throws Exception;

    /**
     * Called on the event dispatch thread once doWork is over.
     *
     * @param result    what doWork returned (the exception when it failed)
     * @param error     true when doWork failed
     * @param exception the failure, or null
     */
    public abstract void finishWork(Object result, boolean error, Exception exception);

    /**
     * Starts doWork on a new daemon thread and returns at once.
     */
    public void start()
    {
        Thread worker = new Thread(new Runnable() {
            public void run()
            {
                Object result;
                try
                {
                    result = doWork(workParameter);
                }
                catch (Exception e)
                {
                    result = e;
                }
                final Object finalResult = result;
                final Exception failure = (result instanceof Exception) ? (Exception) result : null;
                SwingUtilities.invokeLater(new Runnable() {
                    public void run()
                    {
                        try
                        {
                            finishWork(finalResult, failure != null, failure);
                        }
                        catch (RuntimeException e)
                        {
                            logger.log(Level.SEVERE, e.getMessage(), e);
                        }
                    }
                });
            }
        }, getClass().getName());
        worker.setDaemon(true);
        worker.start();
    }
}
