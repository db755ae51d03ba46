package com.norvono.viscontainer.views.add;

import com.norvono.swing.Utilities;
import com.norvono.viscontainer.actions.add.AddDisclosureAction;
import com.norvono.viscontainer.actions.add.AddEntityAction;
import com.norvono.viscontainer.viewinterfaces.WindowDescriptor;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;

import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Describes the Add window: a single instance, built through AddComboViewWindow's no-argument
 * constructor.
 */
public class AddComboViewWindowDescriptor implements WindowDescriptor {

	/**
	 * @see com.norvono.viscontainer.viewinterfaces.WindowDescriptor#createActions(com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener)
	 */
	public Action[] createActions(WindowRequestListener windowRequestListener) {
		// Entity comes first, then disclosure, the same order as the views in AddComboViewWindow.
		return new Action[] {new AddEntityAction(windowRequestListener),
				new AddDisclosureAction(windowRequestListener)};
	}

	/**
	 * @see com.norvono.viscontainer.viewinterfaces.WindowDescriptor#getWindowTitle()
	 */
	public String getWindowTitle() {
		return Utilities.getNLS("Add");
	}

	/**
	 * @see com.norvono.viscontainer.viewinterfaces.WindowDescriptor#getIcon()
	 */
	public Icon getIcon() {
		// The leading slash makes the path absolute from the classpath root.
		return new ImageIcon(getClass().getResource("/image/add.gif"));
	}

	/**
	 * @see com.norvono.viscontainer.viewinterfaces.WindowDescriptor#getPreferredWindowSize(Dimension, int, int)
	 */
	public Dimension getPreferredWindowSize(Dimension screenSize, int frameWidth, int frameHeight) {
		// sh and sv are the screen width and height.
		int sh = (int)screenSize.getWidth();
		int sv = (int)screenSize.getHeight();
		// Free space up to 615 is used as is, and anything larger gives 615. With width the limit
		// is 1000 and the result 950. E.g. screen 1280x1024 with frame 100x80 gives 950x615.
		// Screen 1024x768 with frame 100x200 gives 924x568.
		int h = sv-frameHeight <= 615 ? sv-frameHeight : 615;
		int w = sh-frameWidth <= 1000 ? sh-frameWidth : 950;
		return new Dimension(w,h);
	}

	/**
	 * @see com.norvono.viscontainer.viewinterfaces.WindowDescriptor#getWindowClass()
	 */
	public Class getWindowClass() {
		return AddComboViewWindow.class;
	}

	/**
	 * @see com.norvono.viscontainer.viewinterfaces.WindowDescriptor#isSingleInstanceWindow()
	 */
	public boolean isSingleInstanceWindow() {
		return true;
	}

	/**
	 * @see com.norvono.viscontainer.viewinterfaces.WindowDescriptor#getWindowConstructorParamTypes()
	 */
	public Class[] getWindowConstructorParamTypes() {
		// A null return goes with the no-argument constructor of AddComboViewWindow.
		return null;
	}

}
