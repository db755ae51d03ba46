package com.norvono.viscontainer.common;

import com.norvono.dqmgeneric.DQMGeneric;
import com.norvono.viscontainer.ServiceLocator;

import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.ObjectNotFoundException;
import javax.swing.JOptionPane;

/* Holds the generic status and reason of an object, as read from the
 * DQMGeneric table. Instances are obtained through the
 * {@link #getGenericInfo} method.
 */
public class GenericInfo {
	private static Logger logger = Logger.getLogger(GenericInfo.class.getName());
	
	public static final int ERROR = -1;
	
	/**
	 * The Status.
	 */
	public static final int STATUS__GENERIC = 0; // marked generic
	public static final int STATUS__NOT_GENERIC = 1; // NOT marked generic

	/**
	 * The object is "never generic".
	 */
	public static final int STATUS__NEVER_GENERIC = 2; // marked NOT ok

	// Reason:
	public static final int REASON__BY_SYSTEM = 0; // set by the system
	public static final int REASON__BY_USER = 1; // set by a user

	private int status; // the value of STATUS applying to this object

	private int reason; // reason why this object is tagged this status

	/**
	 * Stores both values as given, without checking them against the constants.
	 */
	GenericInfo(int status, int reason) {
		this.status = status;
		this.reason = reason;
	} // GenericInfo(status)

	/**
	 * Maps the row for these four keys to a status and a reason. Without "User specified." as the
	 * reason, a row means generic and no row means not generic, both by system. User-set "1" means
	 * generic and "N" means never generic; any other value leaves both as ERROR.
	 */
	public static GenericInfo getGenericInfo(String model, String platform,
			String os, String os_level) {
		DQMGeneric gm = null;
		String genericResult = null;
		String reasonResult = null;
		
		try	{
			ServiceLocator sl = ServiceLocator.getInstance();
			gm = sl.getDQMGenericHome().findBy(model, platform, os, os_level);
			
			genericResult = gm.getStatus();
			reasonResult = gm.getVO().getReason();
			
			}	catch (ObjectNotFoundException onfe) {
					// Ignore
					genericResult = "Normal";
	
				} catch (Exception ex)	{
					// If findBy itself throws, gm stays null and the result below is not generic,
					// by system.
					logger.log(Level.SEVERE, ex.getMessage(), ex);
					AppState.getInstance().handleError(
							AppState.getInstance()
							.getFrame(),
							ResourceBundle.getBundle(
									"resource/easVisualizer")
									.getString("ErrorAccessingTheDQMGenericTable"),
									ResourceBundle.getBundle(
											"resource/easVisualizer")
											.getString("FatalError"),
											JOptionPane.ERROR_MESSAGE);
				} // try/catch

		int status = ERROR;
		int reason = ERROR;

		if ("User specified.".equals(reasonResult) == false) {
			// Not human set

			if (gm == null)	{
				// No db results, then not generic
				status = 1;
				reason = 0;
			} else {
				// Has Db row, but not human set, then assume generic
				status = 0;
				reason = 0;
			}
		} else {
			// Human Set
			if ("1".equals(genericResult)){
				// Boolean True - is generic
				status = 0;
				reason = 1;		
			} else if ("N".equals(genericResult)) {
				// Boolean False - is neverGeneric
				status = 2;
				reason = 1;			
			}
		} 

		return new GenericInfo(status, reason);
	} // getGenericInfo(model, platform, os, os_level)

	public int getReason() {
		return reason;
	}

	public int getStatus() {
		return status;
	}

} // GenericInfo
