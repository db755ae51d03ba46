/*
 * Reads a text file line by line on its own thread and sends each non-empty line, tagged with a
 * per-load group id, to the entity home for the data source named in the preferences. After each
 * line it reports percent done, record count, elapsed time and status to registered listeners.
 * Other threads can pause and resume it through a shared volatile flag. On completion, error or
 * interruption it sends a final status event and then asks the home to flush statistics, recording
 * whether that succeeded.
 */
package com.norvono.viscontainer.views.umf.fileload;

import com.norvono.entity.EntityHome;
import com.norvono.idanalyzer.ProgressEventListener;
import com.norvono.idanalyzer.ProgressEventProvider;
import com.norvono.idanalyzer.UMFThreadProgressEvent;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.preferences.AppPreferences;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.rmi.server.UID;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class UMFFileLoadThread
    extends Thread
    implements ProgressEventProvider
{
  private static Logger logger = Logger.getLogger(UMFFileLoadThread.class.
      getName());
  private File file;
  private AppPreferences appPreferences;
  private String dataSourceName;
  /**
   * Holds ProgressEventListener objects in registration order; the add method rejects duplicates.
   */
  private List listenerList = new ArrayList();
  private Calendar startTime;
  private int progress = 0;
  /**
   * Volatile so a pause set from another thread is seen by the loading loop.
   */
  private volatile boolean isPaused = false;
  private String status = ResourceBundle.getBundle(
      "resource/easVisualizer").getString("Stopped");
  private int recordsProcessed = 0;
  private String fileLoadUID;
  /**
   * Stays false until flushResults runs at the end of run.
   */
  private boolean flushSuccessful;

  public UMFFileLoadThread(File umfFile)
  {
    this.file = umfFile;
    // Made once per thread, so getFileLoadUID is valid before start; capped at 40 characters.
    fileLoadUID = generateUID(file.toString(), 40);
  }//constructor

  public void run()
  {
    BufferedReader processComms = null;
    // File.length gives 0 for an empty or missing file, which calculateProgress turns into 0
    // percent.
    long fileSize = file.length();
    long currentPosition = 0;
    appPreferences = AppPreferences.getInstance();
    dataSourceName = appPreferences.getProperty("dataSourceName");
    String line = null;
    EntityHome home = ServiceLocator.getInstance().getEntityHome();
    startTime = Calendar.getInstance();

    status = UMFThreadProgressEvent.STATUS_RUNNING;
    try
    {

      // Create the BufferedReader (stream) of the file to load
      processComms = new BufferedReader (new FileReader(file));

      // Read each line, and send it to the entity home
      while ((line = processComms.readLine()) != null)
      {
        // Empty lines skip the send and the counters, but the pause check below still runs for
        // them.
        if (line != null && line.length()>0)
        {
          if (logger.isLoggable(Level.FINEST))
          {
            logger.finest("UMFFileLoadThread.run: file line = '" + line + "'");
          }
          // Adds one for the line terminator that readLine strips, so the total tracks roughly how
          // far the reader is through the file.
          currentPosition += line.length() + 1;
          home.create(dataSourceName, addUIDtoUMF(line));
          recordsProcessed++;
          progress = this.calculateProgress(currentPosition,
                                                      fileSize);
          throwProgressEvent();
        }//if line not empty
        if (isPaused)
        {
          // Polls every 100 ms; an interrupt during the sleep ends the load as stopped through the
          // InterruptedException handler.
          while (isPaused)
          {
            Thread.sleep(100);
          }//wait while paused
        }//if isPaused
      }//while line != null
    }//try
    catch (InterruptedException ex)
    {
      cleanUp(false);
      flushResults(home);
      return;
    }
    catch (Exception ex)
    {
      logger.log(Level.SEVERE, ex.getLocalizedMessage(), ex);
      // Read or send failures are logged and reported as a warning, then end the load as stopped;
      // the flush is still attempted.
      AppState.getInstance().handleError(null,
          ex.getLocalizedMessage(),
          ResourceBundle.getBundle("resource/easVisualizer").getString(
              "BulkLoadError"),
          JOptionPane.WARNING_MESSAGE);
      cleanUp(false);
      flushResults(home);
      return;
    }
    finally
    {
      try
      {
        if (processComms != null)
        {
          //Close the BufferedReader
          processComms.close();
        }//if processComms != null
      }//try
      catch (IOException ex1)
      {
      }//catch
    }//finally
    // Reached only after the last line was read, with the reader already closed by the finally
    // block.
    cleanUp(true);
    flushResults(home);
  }//run

  public void addProgressEventListener(ProgressEventListener listener)
  {
    if (!listenerList.contains(listener))
    {
      listenerList.add(listener);
    }//if !listenerList.contains
  }//addProgressEventListener

  public void removeProgressEventListener(ProgressEventListener listener)
  {
    if (listenerList.contains(listener))
    {
      listenerList.remove(listener);
    }//if listenerList.contains(listener)
  }//removeProgressEventListener

  public void requestPause()
  {
    isPaused = true;
    status = UMFThreadProgressEvent.STATUS_PAUSED;
    // The event goes out at once on the caller's thread; the loop stops only at its next pause
    // check, after the line in progress is sent.
    throwProgressEvent();
  }//requestPause

  public void requestContinue()
  {
    isPaused = false;
    // Sends no event; listeners next hear from the thread when the following line is processed.
    status = UMFThreadProgressEvent.STATUS_RUNNING;
  }//requestContinue

  public String getFileLoadUID()
  {
    return this.fileLoadUID;
  }//getFileLoadUID

  /**
   * Returns whether flushing the load statistics succeeded
   *
   * @return boolean
   */
  public boolean getFlushSuccessful()
  {
    return flushSuccessful;
  } //getFlushSuccessful

  private boolean flushResults(EntityHome home)
  {
    boolean flushSuccess = false;
    try
    {
      // With no home or no data source name, no request is sent and the result stays false.
      if (home != null && dataSourceName != null)
      {
        String result = home.sendUMFProc(dataSourceName,
                                        "<UMF_PROC><NAME>FLUSH_STATS</NAME></UMF_PROC>");
        // Success means a reply starting with SUCCESS in any letter case; a null reply throws, is
        // logged, and leaves the result false.
        if (result.toUpperCase().startsWith("SUCCESS"))
        {
          flushSuccess = true;
        }//if flushSuccess
      }//if home != null
    }
    catch (Exception e)
    {
      logger.log(Level.SEVERE,
                 e.getLocalizedMessage(),
                 e);
    }
    flushSuccessful = flushSuccess;
    return flushSuccess;
  }//flushResults


  private void cleanUp(boolean completed)
  {
    if (completed)
    {
      // Only completion forces 100, since the position estimate can end below it.
      progress = 100;
      status = UMFThreadProgressEvent.STATUS_COMPLETE;
    }//if completed
    else
    {
      status = UMFThreadProgressEvent.STATUS_STOPPED;
    }
    throwProgressEvent();
  }//cleanUp

  private void throwProgressEvent()
  {
    for (Iterator i=listenerList.iterator(); i.hasNext();)
    {
      ProgressEventListener listener = (ProgressEventListener)i.next();
      // Each listener gets its own event, with elapsed time computed at that moment.
      listener.progressEventReceived(new UMFThreadProgressEvent(
          progress, recordsProcessed, calculateElapsedTime(), status));
    }//for listeners
  }//throwProgressEvent

  private int calculateProgress(long currentPosition, long fileSize)
  {
    int newProg = 0;
    if (fileSize > 0)
    {
      // For example, 250 of 1000 characters gives 25; the fraction is truncated, not rounded.
      double temp = currentPosition;
      temp /= fileSize;
      temp *= 100;
      newProg = (int)temp;
    }//if fileSize > 0
    return newProg;
  }//calculateProgress

  /**
   * Calculates the amount of time elapsed since the thread began running
   *
   * @return <String> Time elapsed, in the format of "hh:mm:ss"
   */
  private String calculateElapsedTime()
  {
    Calendar currentTime = Calendar.getInstance();
    String elapsedTime = "00:00:00";

    // Before run sets startTime it is null, Calendar.after returns false, and the result is
    // 00:00:00.
    if (currentTime.after(startTime))
    {
      long timeInMillis = currentTime.getTimeInMillis() -
          startTime.getTimeInMillis();
      Calendar currentElapsed = Calendar.getInstance();
      currentElapsed.setTimeInMillis(timeInMillis);
      int hours = (int) timeInMillis / (60 * 60 * 1000);
      int minutes = (int) timeInMillis / (60 * 1000);
      int seconds = (int) timeInMillis / (1000);
      // Example: 3725000 ms gives hours 1, minutes 62 minus 60 = 2, seconds 3725 minus 3720 = 5,
      // so "01:02:05".
      seconds = seconds - (60 * minutes);
      minutes = minutes - (60 * hours);

      DecimalFormat twoDigit = new DecimalFormat("00");
      elapsedTime = "" + twoDigit.format(hours) + ":"
                        + twoDigit.format(minutes) + ":"
                        + twoDigit.format(seconds);
    }//if currentTime.after(startTime)

    return elapsedTime;
  }//calculateElapsedTime

  private String generateUID(String userData, int requestedLength)
  {
    StringBuffer newUid = new StringBuffer();
    UID uid = new UID();
    try
    {
      newUid.append("FL");
      newUid.append(uid.toString());
      newUid.append(userData);
      String resultUid = newUid.toString().trim();
      // Quotes become spaces and both slash kinds become underscores, so path characters from the
      // file name do not appear in the id.
      resultUid = resultUid.replace('\'', ' ');
      resultUid = resultUid.replace('\\', '_');
      resultUid = resultUid.replace('/', '_');
      if (resultUid.length() > requestedLength)
      {
        resultUid = resultUid.substring(0, requestedLength);
      }
      return resultUid;
    }
    catch (Exception e)
    {
      // Fallback uses the current time in place of the UID, with no character replacement.
      String resultUid = "FL" + System.currentTimeMillis() + userData;
      if (resultUid.length() > requestedLength)
      {
        resultUid = resultUid.substring(0, requestedLength);
      }
      return resultUid;
    }
  }//generateUID

  private String addUIDtoUMF(String dumpLine)
  {
    // Only the all-upper or all-lower tag is found; any other spelling leaves the line unchanged.
    int startTagPos = dumpLine.indexOf("<UMF_ENTITY>");
    if (startTagPos == -1)
    {
      startTagPos = dumpLine.indexOf("<umf_entity>");
    }
    if (startTagPos == -1)
    {
      return dumpLine;
    }
    else
    {
      StringBuffer lineWithUid = new StringBuffer();
      // insert right after the start tag
      int insertPos = startTagPos + "<UMF_ENTITY>".length();
      lineWithUid.append(dumpLine.substring(0, insertPos));
      lineWithUid.append("<LOAD_GROUP>");
      lineWithUid.append(fileLoadUID);
      lineWithUid.append("</LOAD_GROUP>");
      lineWithUid.append(dumpLine.substring(insertPos));
      return lineWithUid.toString();
    }
  } //addUIDtoUMF
}//UMFFileLoadThread

// class UMFFileLoadThread
