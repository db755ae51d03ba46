package com.norvono.viscontainer;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

public class VisInternalFrameLoader {
	private JDesktopPane desktopPane;
	/**
	 * Layer constants for displayInternalFrame; a higher value is drawn above a lower one.
	 */
	public final Integer PALLETE_LAYER = new Integer(3);
	public final Integer STANDARD_LAYER = new Integer(2);
	public final Integer BOTTOM_LAYER = new Integer(1);

	/**
	 * Constructor.
	 * 
	 * @param theDesktopPane
	 *            The JDesktopPane in which the internal frames will be
	 *            loaded.
	 */
	public VisInternalFrameLoader(JDesktopPane theDesktopPane)
			throws NullPointerException {
		if (theDesktopPane != null) {
			desktopPane = theDesktopPane;
		} else {
			throw new NullPointerException(
					"Constructor arguement cannot be null");
		}
	}

	/**
	 * Dislays the JInternalFrame. Used by views.
	 * 
	 * @param theJInternalFrame
	 *            The frame to display.
	 */
	public void displayInternalFrame(JInternalFrame theJInternalFrame) {
		this.displayInternalFrame(theJInternalFrame, this.STANDARD_LAYER);
	}

	/**
	 * Dislays the JInternalFrame in the layer requested. Used by views.
	 * 
	 * @param theJInternalFrame
	 *            The frame to display.
	 * @param theLayer
	 *            indicates the layer to display the internal frame. Use the
	 *            conatants defined in this class.
	 */
	public void displayInternalFrame(JInternalFrame theJInternalFrame,
			Integer theLayer) {
		// The layer must be an Integer object: JLayeredPane reads an Integer constraint as the
		// layer, while a plain int would be taken as a child index.
		desktopPane.add(theJInternalFrame, theLayer);
		theJInternalFrame.setVisible(true);
		desktopPane.getDesktopManager().activateFrame(theJInternalFrame);
	}
}
