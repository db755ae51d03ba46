package com.norvono.umf;

import com.norvono.idanalyzer.ProgressEventListener;
import com.norvono.idanalyzer.ProgressEventProvider;
import com.norvono.idanalyzer.UMFThreadProgressEvent;
import com.norvono.swing.Utilities;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Validates a data file line by line on its own thread. It writes one log line per failing record
 * to the result file and fills a results summary. Listeners get a progress event after every
 * record, on pause and at the end.
 */
public class ValidatorThread extends Thread implements ProgressEventProvider
{
	private static final String MESSAGE_SEPARATOR = ";  ";
	
	private int progress = 0;
	private volatile boolean isPaused = false;
	private Validator validator;
	private File dataFile;
	private File resultFile;
	private ArrayList progressEventListenerList;
	private String status = "Stopped";
	private int recordsProcessed = 0;
	private int recordsInError = 0;
	private ArrayList resultList;
	private Calendar startTime;
	private ValidatorResultsSummary resultsSummary = 
		new ValidatorResultsSummary();
	
	//We must declare the writer outside the thread's run method so that
	//shutdown logic can properly close it.  The same holds true for dataReader.
	private BufferedWriter resultWriter = null;
	private BufferedReader dataReader = null;
	private static Logger logger = Logger.getLogger(ValidatorThread.class.getName());

	/**
	 * The validator is built here, so a bad configuration string fails before the thread is
	 * started.
	 */
	public ValidatorThread(String configString, File dataFile, File resultFile) throws ValidatorException
	{
		super();
		this.dataFile = dataFile;
		this.resultFile = resultFile;
		this.resultList = new ArrayList();
		this.progressEventListenerList = new ArrayList();
		validator = new Validator(configString);
	}
	
	/* (non-Javadoc)
	 * @see com.norvono.idanalyzer.ProgressEventProvider#addProgressEventListener(com.norvono.idanalyzer.ProgressEventListener)
	 */
	public void addProgressEventListener(ProgressEventListener listener)
	{
		synchronized(progressEventListenerList)
		{
			// Adding the same listener twice has no effect, so it receives each event once.
			if (!progressEventListenerList.contains(listener))
			{
				progressEventListenerList.add(listener);
			}
		}
	}
		
	/**
	 * @return Returns the results summary.
	 */
	public ValidatorResultsSummary getResultSummary()
	{
		return resultsSummary;
	}
	
	/**
	 * @return resultFile.toString()
	 */
	public String getResultFilePath()
	{
		return resultFile.toString();
	}

	public int getRecordsInErrorCount()
	{
		return recordsInError;
	}

	/**
	 * @return Returns the recordsProcessed.
	 */
	public int getRecordsProcessedCount()
	{
		return recordsProcessed;
	} 

	/* (non-Javadoc)
	 * @see com.norvono.idanalyzer.ProgressEventProvider#removeProgressEventListener(com.norvono.idanalyzer.ProgressEventListener)
	 */
	public void removeProgressEventListener(ProgressEventListener listener)
	{
		synchronized (progressEventListenerList)
		{
			if (progressEventListenerList.contains(listener))
			{
				progressEventListenerList.remove(listener);
			}
		}
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run()
	{
		ValidateResults lastValidateResult = null;
		String sLastValidateResult = null;
		long dataFileSize = 0;
		long currentValue = 0;
		StringBuffer lineNumberBuffer = new StringBuffer();
		
		startTime = Calendar.getInstance();
		status = UMFThreadProgressEvent.STATUS_RUNNING;
		
		try
		{
			dataFileSize = dataFile.length();
			// false truncates an existing result file instead of appending to it.
			resultWriter = new BufferedWriter(new FileWriter(resultFile, false));
			StringBuffer output = new StringBuffer();
			dataReader = new BufferedReader(new FileReader(dataFile));
			String currentLine = dataReader.readLine();
			if (currentLine != null)
			{
				// Progress counts characters read, without line terminators, so it stays below the
				// file size. cleanUp sets 100 on success.
				currentValue += currentLine.length();
				currentLine = currentLine.trim();
			}
			int iLineNumber = 0;
			
			// Processing stops at end of file or at the first empty or whitespace-only line; lines
			// after it are never read.
			while(currentLine != null && !currentLine.equals(""))
			{
				// While paused, no line is read. The loop only sleeps and checks for interruption,
				// so a pause holds the reader at the current line.
				if (!isPaused)
				{
					lastValidateResult = null;
					sLastValidateResult = null;
					
					try
					{
						lastValidateResult = validator.validate(currentLine);
						resultList.add(lastValidateResult);
					}
					catch (Exception ex)
					{
						//Assume that the exception is fatal for the line of data....
						recordsInError++;
						
						//Set output just to be on the safe side
						output = new StringBuffer();
						// iLineNumber is still zero-based here, hence the +1. After the increment
						// below it is one-based, so both log formats number the first line 1.
						String sErr = MessageFormat.format(Utilities.getNLS("LineNumber"),Integer.toString(iLineNumber+1));
						lineNumberBuffer = new StringBuffer();
						lineNumberBuffer.append(sErr);
						lineNumberBuffer.append("  ");
						lineNumberBuffer.append(Utilities.getNLS("Error"));
						lineNumberBuffer.append(" - ");
						lineNumberBuffer.append(ex.getMessage());
						output.append(lineNumberBuffer.toString());
						resultWriter.write(output.toString());
						resultWriter.newLine();
					}
					
					iLineNumber++;
					// Lines whose validation threw an exception are counted as processed too.
					recordsProcessed = iLineNumber;
					if (lastValidateResult != null)
					{
						sLastValidateResult = this.
							gatherResultStatisticsForDialogAndReturnLineForLog(lastValidateResult, iLineNumber);
						
						// A line counts as in error at most once: either the validator threw, or a
						// non-empty log line came back.
						if (sLastValidateResult != null && sLastValidateResult.length() > 0)
						{
							recordsInError++;
							resultWriter.write(sLastValidateResult);						
							resultWriter.newLine();
						}						
					}
					
					// Example: 250 characters read of a 1000 byte file gives 25.
					progress = calculateProgress(currentValue, dataFileSize);
					throwProgressEvent();
					//Pause briefly between records so that the thread can be
					//paused, continued, and interrupted.
					if (interrupted())
					{
						// interrupted() clears the flag, so the stop has to happen here. An
						// interrupt that arrives during sleep raises InterruptedException instead,
						// and the outer catch treats it as a stop.
						cleanUp(false);
						return;
					}
	
					Thread.sleep(10L);
					currentLine = dataReader.readLine();
					if (currentLine != null)
					{
						currentValue += currentLine.length();
						currentLine = currentLine.trim();
					}
				}
				
				//Check for interruption while paused
				if (interrupted())
				{
					cleanUp(false);
					return;
				}
				Thread.sleep(10L);
			}
			
		}
		catch(Exception ex)
		{
			// Any I/O failure or interruption ends with status Stopped, never Error. The summary
			// keeps the records processed so far.
			logger.log(Level.SEVERE, ex.getMessage(), ex);
			//throw a progress event
			cleanUp(false);
			return;
		}
		finally
		{
			try
			{
				// This also runs after cleanUp on the early returns. Closing an already closed
				// reader or writer has no effect.
				if (dataReader != null)
				{
					dataReader.close();
				}
			}
			catch(IOException ex)
			{
				//Do nothing, closing an already closed reader does no harms
			}
			try
			{
				if (resultWriter != null)
				{
					resultWriter.close();
				}
			}
			catch(IOException ex)
			{
				//Do nothing, closing an already closed writer does no harms
			}
		}
		
		// Reached only when the loop ended normally. The status becomes Complete or Error
		// depending on recordsInError.
		cleanUp(true);

		return;
	}
	
	/**
	 * set isPaused to true.
	 */
	public void requestPause()
	{
		// The event is fired on the caller's thread, not the worker thread. requestContinue fires
		// none, so listeners learn of the resume with the next record.
		isPaused = true;
		status = UMFThreadProgressEvent.STATUS_PAUSED;
		throwProgressEvent();
	}
	
	/**
	 * Sets isPaused to false
	 */
	public void requestContinue()
	{
		isPaused = false;
		status = UMFThreadProgressEvent.STATUS_RUNNING;
	}	

	/**
	 * This is the call within run that handles summary and log output.
	 * It specifically separates addressList, attributeList, nameList, numberList,
	 * and invalid tags.
	 * 
	 * @param vr the validation results of one line
	 * @param iLineNumber the line number
	 * @return the log line, or null if the line has no invalid values
	 */
	private String gatherResultStatisticsForDialogAndReturnLineForLog(ValidateResults vr, int iLineNumber)
	{
		StringBuffer outputLine = new StringBuffer();
		boolean bHasInvalid = false;
		
		String sLine = MessageFormat.format(Utilities.getNLS("LineNumber") + "  ",Integer.toString(iLineNumber));
		outputLine.append(sLine);
		
		//This is definitely invalid
		//short-circuit logic, return if this is invalid.
		if (vr.getDocType() != null)
		{
			resultsSummary.addDocTypeResult(vr);
			
			// An invalid document type ends work on the line. No data source or segment statistics
			// are recorded for it, and the log line holds only this message.
			if (!vr.isDocTypeValid())
			{
				outputLine.append(MessageFormat.format(Utilities.getNLS("Invalid_UMFDocumentType") + MESSAGE_SEPARATOR, vr.getDocType()));
				return outputLine.toString();
			}
		}
		
		if (vr.dSrcCode != null)
		{
			resultsSummary.addDataSourceCodeResult(vr.dSrcCode);
			if (!vr.dSrcCode.valid)
			{
				bHasInvalid = true;
				outputLine.append(MessageFormat.format(Utilities.getNLS("Invalid_DSRC_CODE") + MESSAGE_SEPARATOR, vr.dSrcCode.value));
			}
		}
		
		if (vr.dSrcAcct != null)
		{
			resultsSummary.addDataSourceAcctResult(vr.dSrcAcct);
			if (!vr.dSrcAcct.valid)
			{
				bHasInvalid = true;
				outputLine.append(MessageFormat.format(Utilities.getNLS("Invalid_DSRC_ACCT") + MESSAGE_SEPARATOR, vr.dSrcAcct.value));
			}
		}
		
		if (vr.dSrcAction != null)
		{
			resultsSummary.addDataSourceActionResult(vr.dSrcAction);
			if (!vr.dSrcAction.valid)
			{
				bHasInvalid = true;
				outputLine.append(MessageFormat.format(Utilities.getNLS("Invalid_DSRC_ACTION") + MESSAGE_SEPARATOR, vr.dSrcAction.value));
			}
		}
		
		if (vr.dSrcRef != null)
		{
			resultsSummary.addDataSourceRefResult(vr.dSrcRef);
			if (!vr.dSrcRef.valid)
			{
				bHasInvalid = true;
				outputLine.append(MessageFormat.format(Utilities.getNLS("Invalid_DSRC_REF") + MESSAGE_SEPARATOR, vr.dSrcRef.value));
			}
		}
		
		if (vr.addressList != null)
		{
			// The flag is passed in and returned, so a true from an earlier check is never reset
			// to false.
			bHasInvalid = gatherStatisticsForSegmentKind(vr.addressList, resultsSummary.getAddressSegmentStatistics(), outputLine, 
					Utilities.getNLS("Invalid_ADDRESS"), Utilities.getNLS("Invalid_ADDRESS_WithExplanation"), Utilities.getNLS("ADDRESS_warnings"), bHasInvalid );
		}
		
		if (vr.attributeList != null)
		{
			bHasInvalid = gatherStatisticsForSegmentKind(vr.attributeList, resultsSummary.getAttributeSegmentStatistics(), outputLine, 
					Utilities.getNLS("Invalid_ATTRIBUTE"), Utilities.getNLS("Invalid_ATTRIBUTE_WithExplanation"), Utilities.getNLS("ATTRIBUTE_warnings"), bHasInvalid );
		}
		
		if (vr.nameList != null)
		{
			bHasInvalid = gatherStatisticsForSegmentKind(vr.nameList, resultsSummary.getNameSegmentStatistics(), outputLine, 
					Utilities.getNLS("Invalid_NAME"), Utilities.getNLS("Invalid_NAME_WithExplanation"), Utilities.getNLS("NAME_warnings"), bHasInvalid );
		}
		
		if (vr.numberList != null)
		{
			bHasInvalid = gatherStatisticsForSegmentKind(vr.numberList, resultsSummary.getNumberSegmentStatistics(), outputLine, 
					Utilities.getNLS("Invalid_NUMBER"), Utilities.getNLS("Invalid_NUMBER_WithExplanation"), Utilities.getNLS("NUMBER_warnings"), bHasInvalid );
		}
		
		// getInvalidTags is used without a null check, so it must return a collection, possibly
		// empty.
		if (!vr.getInvalidTags().isEmpty())
		{
			bHasInvalid = true;
			Iterator itKeys = vr.getInvalidTags().iterator();
			while (itKeys.hasNext())
			{
				outputLine.append(MessageFormat.format(Utilities.getNLS("Invalid_Tag") + MESSAGE_SEPARATOR, itKeys.next()));
			}
		}
		
		if (bHasInvalid)
		{
			return outputLine.toString();
		}
		
		// null rather than an empty string marks a record with nothing to log.
		return null;
	}
	
	/**
	 * Internal method to gather statistics for addresses, attributes, names or numbers.
	 * Assumes already instantiated list of segments to iterate through.
	 * 
	 * @param listToWorkOn the list to process
	 * @param segmentKindStats the statistics to update
	 * @param outputLine the String buffer to write output lines to
	 * @param invalidNoExplanationKey localized invalid line pattern without explanation
	 * @param invalidExplanationKey localized invalid line pattern with explanation
	 * @param warningKey localized warning pattern
	 * @param bHasInvalid indication of whether or not this line of data has at least one invalid value
	 * @return bHasInvalid, set to true if an invalid value or warning was found
	 */
	private boolean gatherStatisticsForSegmentKind(List listToWorkOn, 
							ValidatorResultsSummary.SegmentKindStatistics segmentKindStats, 
							StringBuffer outputLine, String invalidNoExplanationKey, 
							String invalidExplanationKey, String warningKey,
							boolean bHasInvalid)
	{
		ValidateResult currValRes;

		//iterate through list
		Iterator it = listToWorkOn.iterator();
		
		while (it.hasNext())
		{
			Object currResult = it.next();
			// Elements that are not a ValidateResult are skipped without being counted.
			if (currResult instanceof ValidateResult)
			{
				currValRes = (ValidateResult)currResult;
				
				resultsSummary.incrementSegmentTypeStatisticsBasedOnResult(currValRes, segmentKindStats);
								
				// Warnings alone make the line count as in error, so a run with only warnings
				// finishes with status Error.
				if (!currValRes.valid || currValRes.warningCount > 0)
				{
					bHasInvalid = true;
					// A result with warnings is logged only with the warning message, even if it
					// is also invalid.
					if (currValRes.warningCount > 0)
					{
						outputLine.append(MessageFormat.format(warningKey + MESSAGE_SEPARATOR, 
								currValRes.explanation, currValRes.type, currValRes.value ));							
					}
					else
					{
						if (currValRes.explanation!=null && currValRes.explanation.length() > 0)
						{
							outputLine.append(MessageFormat.format(invalidExplanationKey + MESSAGE_SEPARATOR, 
									currValRes.explanation, currValRes.type, currValRes.value ));
						}
						else
						{
							outputLine.append(MessageFormat.format(invalidNoExplanationKey + MESSAGE_SEPARATOR, 
									currValRes.type, currValRes.value ));
						}
					}
				}
			}
		}
		return bHasInvalid;
	}
		
	/**
	 * Clean up and complete thread, checking to see status was successful or if it failed
	 * close any open buffered readers and writers.
	 */
	private void cleanUp(boolean success)
	{
		// Only a run that read to the end sets progress to 100. A stopped run keeps its last
		// progress value.
		if (success)
		{
			progress = 100;
			if (recordsInError == 0)
			{
				status = UMFThreadProgressEvent.STATUS_COMPLETE;
			}
			else
			{
				status = UMFThreadProgressEvent.STATUS_ERROR;
			}
		}
		else
		{
			status = UMFThreadProgressEvent.STATUS_STOPPED;
		}
		
		try
		{
			if (dataReader != null)
			{
				dataReader.close();
			}
		}
		catch(IOException ex)
		{
			//Do nothing, closing an already closed reader does no harms
		}
		try
		{
			if (resultWriter != null)
			{
				resultWriter.close();
			}
		}
		catch(IOException ex)
		{
			//Do nothing, closing an already closed writer does no harms
		}
		throwProgressEvent();
	}

	private void throwProgressEvent()
	{
		ProgressEventListener listener;
		UMFThreadProgressEvent event;
		for (Iterator itListeners = progressEventListenerList.iterator(); itListeners.hasNext();)
		{
			listener = (ProgressEventListener)itListeners.next();
			// A new event is built for each listener, all with the same values.
			event = new UMFThreadProgressEvent(progress, recordsProcessed, 
												calculateElapsedTime(), status);
			listener.progressEventReceived(event);
		}		
	}
	
	private int calculateProgress(long currentValue, long dataFileSize)
	{
		int progress = 0;
	
		//Avoid dividing by zero
		if (dataFileSize > 0 )
		{
			// Computed in double so that integer division does not truncate to 0 before the
			// multiply.
			progress = (int)(((double)currentValue/dataFileSize)*100);
		}
	
		return progress;
	}

	private String calculateElapsedTime()
	{
		Calendar currTime = Calendar.getInstance();
		StringBuffer elapsedTime = new StringBuffer();
		elapsedTime.append("00:00:00");
		
		// If the clock has not moved past the start time, "00:00:00" is returned.
		if (currTime.after(startTime))
		{
			long elapsed = currTime.getTimeInMillis()- startTime.getTimeInMillis();
			
			// Example: 3,725,000 ms gives 1 hour, 62 minutes and 3725 seconds. Removing the whole
			// hours and minutes leaves 01:02:05.
			int hours = (int)elapsed/(60*60*1000);
			int minutes = (int)elapsed/(60*1000);
			int seconds = (int)elapsed/(1000);
			
			//Remove hours and minutes from the minutes and seconds values
			seconds = seconds-(minutes*60);
			minutes = minutes-(hours*60);
			
			DecimalFormat formatter = new DecimalFormat("00");
			
			elapsedTime = new StringBuffer();
			elapsedTime.append("");
			elapsedTime.append(formatter.format(hours));
			elapsedTime.append(":");
			elapsedTime.append(formatter.format(minutes));
			elapsedTime.append(":");
			elapsedTime.append(formatter.format(seconds));
		}
	
		return elapsedTime.toString();
	}

}
