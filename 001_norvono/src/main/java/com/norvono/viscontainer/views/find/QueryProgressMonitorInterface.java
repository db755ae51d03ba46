package com.norvono.viscontainer.views.find;

/**
 * This interface lets a query report its progress state, error messages and status processes.
 * Clients of the Query Box are expected to implement this interface, in order to control what is displayed on the screen (if any).
 *
 */
public interface QueryProgressMonitorInterface {

	/** Indicates that no query has been performed yet **/
	public final int NO_QUERY_PERFORMED_YET = 0;
	
	/** Indicates a query is in progress **/
	public final int QUERY_IN_PROGRESS = 1;
	
	/** Indicates a query was cancelled **/
	public final int QUERY_CANCELLED = 2;
		
	/** Indicates that there was a query Error **/
	public final int QUERY_ERROR = 3;
	
	/** Indicates that there was a query completed but no results found **/
	public final int QUERY_FINISHED__NO_RESULTS_FOUND = 4;
	
	/** Indicates that a query has been completed and is showing results on the screen **/
	public final int QUERY_FINISHED__SHOWING_RESULTS = 5;
	
	/**
	 * Sets the state of the search. For any state other than NO_QUERY_PERFORMED_YET the
	 * Results area is shown, with an appropriate status line
	 */
	public void setSearchState(int queryProgressStateFlag);
	
	/**
	 * Sets an error message to be displayed in the result area (along with an icon),
	 * and changes state to QUERY_ERROR
	 */
	public void setErrorMessage(String errorMessage);
	
	/** 
	 * Called when a search starts, to indicate a status process has started
	 * @param statusText The status text to initially show
	 * @return the unique ID of the status process (as passed to the status listener interface)
	 */
	public long setStatusProcessStart(String statusText);

	/** Called when a process finishes, to indicate the status process has stopped */
	public void setStatusProcessStop(long statusID);
}
