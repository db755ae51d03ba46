package com.norvono.swing;

import java.awt.Cursor;
import java.awt.Frame;
import java.util.ResourceBundle;

import javax.swing.SwingUtilities;

/**
 * Holds one static progress dialog shared by all callers. An instance exists only so that run()
 * can close that dialog and restore parentFrame's cursor, for example when handed to invokeLater
 * or a thread.
 */
public class ProgressWaitManager implements Runnable
{
	/** Parent frame of this dialog */
	private Frame parentFrame = null;

	/** The progress dialog to manage */
	private static ProgressDialog progressDialog = null;

	/** Default message */
	public static final String DEFAULT_WAIT_MESSAGE = ResourceBundle.getBundle("resource/easVisualizer").getString("PleaseWait");

	public ProgressWaitManager(Frame theParentFrame)
	{
		parentFrame = theParentFrame;
	}


	/**
	 * This shows the wait cursor, SwingUtilities.invokeLater is used to  make sure this is called in the event thread.
	 *
	 * @param theParent		the parent frame
	 */
	public static void showWaitCursor(final Frame theParent)
	{
		// Off the event thread the call is re-posted and returns at once, so the cursor has not
		// changed yet when this returns. The other methods follow the same pattern.
		if (!SwingUtilities.isEventDispatchThread())
		{
			// invokeLater is asynchronous - no waiting.
			SwingUtilities.invokeLater(new Runnable() {
				public void run()
				{
					showWaitCursor(theParent);
				}
			});
		}
		else
		{
			theParent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
	}


	/**
	 * This shows the normal cursor, SwingUtilities.invokeLater is used to  make sure this is called in the event thread.
	 *
	 * @param theParent		the parent frame
	 */
	public static void resetCursor(final Frame theParent)
	{
		if (!SwingUtilities.isEventDispatchThread())
		{
			// invokeLater is asynchronous - no waiting.
			SwingUtilities.invokeLater(new Runnable() {
				public void run()
				{
					resetCursor(theParent);
				}
			});
		}
		else
		{
			theParent.setCursor(Cursor.getDefaultCursor());
		}
	}



	/**
	 * This shows the progress dialog, SwingUtilities.invokeLater is used to  make sure this is called in the event thread.
	 *
	 * @param theParent		the parent frame
	 * @param theModal		true if the dialog is modal
	 * @param theWaitLabel	the label to display on the dialog
	 */
	public static void showIndeterminateProgressDialog(Frame theParent, boolean theModal, String theWaitLabel)
	{
		showIndeterminateProgressDialog(theParent, theModal, theWaitLabel, false);
	}


	/**
	 * This shows the progress dialog, SwingUtilities.invokeLater is used to  make sure this is called in the event thread.
	 *
	 * @param theParent				the parent frame
	 * @param theModal				true if the dialog is modal
	 * @param theWaitLabel			the label to display on the dialog
	 * @param theInIncludeCancel	true if the dialog should include a cancel option
	 */
	public static void showIndeterminateProgressDialog(final Frame theParent, final boolean theModal, final String theWaitLabel, final boolean theInIncludeCancel)
	{
		if (!SwingUtilities.isEventDispatchThread())
		{
			// invokeLater is asynchronous - no waiting.
			SwingUtilities.invokeLater(new Runnable() {
				public void run()
				{
					showIndeterminateProgressDialog(theParent, theModal, theWaitLabel, theInIncludeCancel);
				}
			});
		}
		else
		{
			// A null or empty label falls back to DEFAULT_WAIT_MESSAGE.
			String waitLabel = DEFAULT_WAIT_MESSAGE;
			if ( (theWaitLabel != null) && (theWaitLabel.length() > 0) )
			{
				waitLabel = theWaitLabel;
			}

			// Overwrites the shared reference, so later hide, run and setProgressValue calls act
			// on this dialog only.
			progressDialog = new ProgressDialog(theParent, theModal, waitLabel, true, theInIncludeCancel);
			showWaitCursor(theParent);
			progressDialog.show();
		}
	}


	/**
	 * This sets the progress value, SwingUtilities.invokeLater is used to  make sure this is called in the event thread.
	 *
	 * @param theProgressValue		the progress value to set
	 */
	public static void setProgressValue(final int theProgressValue)
	{

		if (!SwingUtilities.isEventDispatchThread())
		{
			// invokeLater is asynchronous - no waiting.
			SwingUtilities.invokeLater(new Runnable() {
				public void run()
				{
					setProgressValue(theProgressValue);
				}
			});
		}
		else
		{
			// Values are dropped when no dialog exists or it is hidden.
			if ( (progressDialog != null) && (progressDialog.isVisible()))
			{
				progressDialog.setValue(theProgressValue);
			}
		}
	}


	/**
	 * The progress dialog will be automatically closed and the wait cursor terminated.
	 */
	public void run()
	{
		if (!SwingUtilities.isEventDispatchThread())
		{
			// invokeLater is asynchronous - no waiting.
			SwingUtilities.invokeLater(new Runnable() {
				public void run()
				{
					ProgressWaitManager.this.run();
				}
			});
		}
		else
		{
			// Does nothing, not even the cursor reset, when no dialog exists or it was already
			// closed.
			if (progressDialog != null)
			{
				progressDialog.setVisible(false);
				progressDialog = null;
				if (parentFrame != null)
				{
					resetCursor(parentFrame);
				}
			}
		}
	}


	/**
	 * This hides the progress dialog, SwingUtilities.invokeLater is used to  make sure this is called in the event thread.
	 *
	 * @param theParent		the parent frame
	 */
	public static void hideProgressDialog(final Frame theParent)
	{
		if (!SwingUtilities.isEventDispatchThread())
		{
			// invokeLater is asynchronous - no waiting.
			SwingUtilities.invokeLater(new Runnable() {
				public void run()
				{
					hideProgressDialog(theParent);
				}
			});
		}
		else
		{
			if (progressDialog != null)
			{
				progressDialog.setVisible(false);
				progressDialog = null;
			}
			// The cursor is reset even when no dialog exists.
			resetCursor(theParent);
		}
	}


	/**
	 * This hides the progress dialog and resets the cursor, SwingUtilities.invokeLater is used to  make sure this is called in the event thread.
	 *
	 * @param theParent		the parent frame
	 */
	public static void resetAll(final Frame theParent)
	{
		if (!SwingUtilities.isEventDispatchThread())
		{
			// invokeLater is asynchronous - no waiting.
			SwingUtilities.invokeLater(new Runnable() {
				public void run()
				{
					resetAll(theParent);
				}
			});
		}
		else
		{
			// hideProgressDialog already resets the cursor, so the next call repeats it.
			hideProgressDialog(theParent);
			resetCursor(theParent);
		}
	}


	/**
	 * Is the progress dialog visible
	 *
	 * @return			true if the progress dialog is visible
	 */
	public static boolean isProgessDialogVisible()
	{
		// Having no dialog counts as not visible.
		if (progressDialog != null)
		{
			return progressDialog.isVisible();
		}
		else
		{
			return false;
		}
	}


	/**
	 * Return the progess dialog instance
	 *
	 * @return		the progess dialog instance
	 */
	public static ProgressDialog getProgressDialogInstance()
	{
		return progressDialog;
	}



	/**
	 * This shows the progress dialog in the calling thread.
	 *
	 * @param theParent		the parent frame
	 * @param theModal		true if the dialog is modal
	 * @param theWaitLabel	the label to display on the dialog
	 */
	public static void showProgressDialog(Frame theParent, boolean theModal, String theWaitLabel)
	{
		// Unlike the indeterminate form, this runs in the calling thread without moving to the
		// event thread, and starts the progress at 0.
		String waitLabel = DEFAULT_WAIT_MESSAGE;
		if ( (theWaitLabel != null) && (theWaitLabel.length() > 0) )
		{
			waitLabel = theWaitLabel;
		}

		progressDialog = new ProgressDialog(theParent, theModal, waitLabel, false, false);
		progressDialog.setValue(0);
		showWaitCursor(theParent);
		progressDialog.show();
	}


	/**
	 * This shows the progress dialog in the calling thread.
	 *
	 * @param theParent			the parent frame
	 * @param theModal			true if the dialog is modal
	 * @param theWaitLabel		the label to display on the dialog
	 * @param theProgressValue	the initial progress value that should be displayed.
	 */
	public static void showProgressDialog(Frame theParent, boolean theModal, String theWaitLabel, int theProgressValue)
	{
		String waitLabel = DEFAULT_WAIT_MESSAGE;
		if ( (theWaitLabel != null) && (theWaitLabel.length() > 0) )
		{
			waitLabel = theWaitLabel;
		}

		// Same as the form above, except that it starts at theProgressValue.
		progressDialog = new ProgressDialog(theParent, theModal, waitLabel, false, false);
		progressDialog.setValue(theProgressValue);
		showWaitCursor(theParent);
		progressDialog.show();
	}
}
