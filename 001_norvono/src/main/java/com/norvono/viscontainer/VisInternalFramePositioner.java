package com.norvono.viscontainer;

import com.norvono.viscontainer.swingcomponents.easinternalframe.EASJInternalFrame;
import com.norvono.viscontainer.viewinterfaces.VisualizerWindow;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.beans.PropertyVetoException;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

public class VisInternalFramePositioner {
	private JDesktopPane desktopPane;
	private static final int WINDOW_SPACING = 20;
	/**
	 * Starts at -10 so that the first call, after adding WINDOW_SPACING, places a window at 10,10.
	 */
	private int theBoundsX = -10;
	private int theBoundsY = -10;

	/**
	 * Constructor.
	 * 
	 * @param theDesktopPane
	 *            The JDesktopPane in which the internal frames are loaded.
	 */
	public VisInternalFramePositioner(JDesktopPane theDesktopPane)
			throws NullPointerException {
		if (theDesktopPane != null) {
			desktopPane = theDesktopPane;
		} else {
			throw new NullPointerException(
					"Constructor arguement cannot be null");
		}
	}

	/**
	 * Called by views. Will determine the proper position for the window that
	 * doesn't cover already existing windows.
	 * 
	 * @param theVisualizerWindow
	 *            The new VisualizerWindow that is to be positioned.
	 */
	public Rectangle getWindowBounds(VisualizerWindow theVisualizerWindow) {
		JInternalFrame allFrames[];
		// The offset carries over between calls, so each new window lands 20 pixels further down
		// and right than the previous one.
		theBoundsX += WINDOW_SPACING;
		theBoundsY += WINDOW_SPACING;
		Dimension preferredSize = theVisualizerWindow.getWindowDescriptor()
				.getPreferredWindowSize(desktopPane.getSize(), theBoundsX,
						theBoundsY);
		// Wraps to the edge once the window would run past it; with an 800 wide desktop and a 300
		// wide window, an X of 520 resets to 0.
		if (theBoundsX > (desktopPane.getWidth() - preferredSize.width)) {
			theBoundsX = 0;
		}

		if (theBoundsY > (desktopPane.getHeight() - preferredSize.height)) {
			theBoundsY = 0;
		}
		allFrames = desktopPane.getAllFrames();

		if (allFrames != null) {
			// At most one nudge per existing frame, so the search always ends even if every
			// position is taken.
			for (int index = 0; index < allFrames.length; index++) {
				if (isNewXYCoordNearlySameAsSomeExistingXYCoord(theBoundsX,
						theBoundsY)) {
					theBoundsX = theBoundsX + WINDOW_SPACING;
					theBoundsY = theBoundsY + WINDOW_SPACING;
				} else {
					break;
				}
			}
		}

		return new Rectangle(theBoundsX, theBoundsY, (int) preferredSize
				.getWidth(), (int) preferredSize.getHeight());
	}

	/**
	 * Helper method for getWindowBounds(). Will determine whether the new
	 * window to be placed is very close to some exisiting window. This will
	 * force the new window to away from the existing window so the user might
	 * find their way to it easier.
	 * 
	 * 
	 * @param theNewX
	 *            The suggested X position of the new window.
	 * @param theNewY
	 *            The suggested Y position of the new window.
	 * @return Indicates whether the proposed new window's x,y coordinate is
	 *         very near some existing window.
	 */
	private boolean isNewXYCoordNearlySameAsSomeExistingXYCoord(int theNewX,
			int theNewY) {
		JInternalFrame allFrames[];

		// Positions within 5 pixels on both axes count as the same spot.
		int windowPositionPadding = 5;
		int exisitingX = 0;
		int exisitingY = 0;

		allFrames = desktopPane.getAllFrames();

		for (int index = 0; index < allFrames.length; index++) {
			exisitingX = (int) (allFrames[index].getBounds().getLocation()
					.getX());
			exisitingY = (int) (allFrames[index].getBounds().getLocation()
					.getY());
			if ((exisitingX - windowPositionPadding) <= theNewX
					&& theNewX <= (exisitingX + windowPositionPadding)
					&& (exisitingY - windowPositionPadding) <= theNewY
					&& theNewY <= (exisitingY + windowPositionPadding)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Positions all the open windows cascaded one on top of the other.
	 */
	public void cascadeFrames() {
		// Frames are restored from icons first so they can be cascaded with their normal size.
		deiconifyFrames();
		JInternalFrame[] frames = desktopPane.getAllFrames();
		int x = 10, y = 10;

		// The last frame in the array goes to 10,10 and each earlier one 20 pixels further down
		// and right, keeping its size.
		for (int i = frames.length - 1; i >= 0; i--) {
			desktopPane.getDesktopManager().setBoundsForFrame(frames[i], x, y,
					frames[i].getWidth(), frames[i].getHeight());
			x += 20;
			y += 20;
		}
	}

	/**
	 * Positions all the open windows horizontally and vertically. The windows
	 * are arranged sequentially on a first to last (left to write,top to
	 * bottom) fashon.
	 */
	public void tileFrames() {
		JInternalFrame allFrames[] = desktopPane.getAllFrames();
		int frameCount = allFrames.length;
		if (frameCount == 0) {
			return;
		}

		// Define some initial values for size & position
		int gridWidth, gridHeight, maxRows, maxColumns, colIndex;

		// Determine Layout Dimensions Here:
		maxRows = (int) Math.sqrt(frameCount);
		// Grid holds at least frameCount cells; 5 frames give 2 rows by 3 columns, and 7 frames
		// give 3 by 3.
		maxColumns = maxRows;
		if ((maxRows * maxColumns) < frameCount) {
			maxColumns++;
			if ((maxRows * maxColumns) < frameCount) {
				maxRows++;
			}
		}
		// make a frame array in the order we want to place them in the desktop
		// Remember: our JInternalFrames are extended from EASJInternalFrame
		JInternalFrame orderedFrames[] = new JInternalFrame[allFrames.length];
		// copy in case unsorted, we won't affect the desktop's frame array
		System.arraycopy(allFrames, 0, orderedFrames, 0, allFrames.length);

		// Sort 'em! This will order them from first created to last created
		Arrays.sort(orderedFrames, new Comparator() {
			public int compare(Object a, Object b) {
				if (((EASJInternalFrame) a).getFrameNumber() < ((EASJInternalFrame) b)
						.getFrameNumber()) {
					return -1;
				} else if (((EASJInternalFrame) a).getFrameNumber() == ((EASJInternalFrame) b)
						.getFrameNumber()) {
					return 0;
				} else {
					return 1;
				}
			}
		});

		// Each frame gets one equally sized cell of the desktop grid
		Dimension d = desktopPane.getSize();
		// Integer division leaves any leftover pixels unused at the right and bottom.
		gridWidth = d.width / maxColumns;
		gridHeight = d.height / maxRows;
		int frameIndex = 0;
		for (int i = 0, x = 0, y = 0; i < maxRows; i++, y += gridHeight) {
			// frameIndex also bounds the loop, so the last row may be only partly filled.
			for (colIndex = 0, x = 0; colIndex < maxColumns && frameIndex < frameCount; colIndex++, x += gridWidth, frameIndex++) {

				JInternalFrame fx = orderedFrames[frameIndex];
				// Deiconify the frame
				if ((!((EASJInternalFrame) fx).isClosed()) && (fx.isIcon())) {
					// A vetoed deiconify is ignored, and the frame still gets its grid bounds.
					try {
						((EASJInternalFrame) fx).setIcon(false);
					} catch (PropertyVetoException pve) {
					} ;
				}
				desktopPane.getDesktopManager().setBoundsForFrame(fx, x, y,
						gridWidth, gridHeight);
			}
		}
	}

	private void deiconifyFrames() {
		JInternalFrame[] frames = desktopPane.getAllFrames();
		for (int i = frames.length - 1; i >= 0; i--) {
			if (frames[i].isIcon()) {
				try {
					frames[i].setIcon(false);
				} catch (PropertyVetoException e) {
					// If the frame vetoes, the desktop manager restores it instead.
					desktopPane.getDesktopManager().deiconifyFrame(frames[i]);
				}
			}
		}
	}
}
