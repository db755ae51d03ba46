package com.norvono.viscontainer.views.attributealertgenerator;

import com.norvono.swing.Utilities;
import com.norvono.viscontainer.actions.attributealertmanager.AttributeAlertManagerAction;
import com.norvono.viscontainer.viewinterfaces.WindowDescriptor;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;

import java.awt.Dimension;
import java.net.URL;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The <code>AttributeAlertGeneratorManagerWindowDescriptor</code> class
 * represents all of the possible actions associated with the
 * AttributeAlertGeneratorManagerWindow.
 */
public class AttributeAlertGeneratorManagerWindowDescriptor implements WindowDescriptor {

	/**
	 * Creates all of the actions associated with the Attribute Alert
	 * Generator Manager window.
	 */
	public Action[] createActions(WindowRequestListener listener) {
		// This window contributes exactly one action.
		AttributeAlertManagerAction aamAction = new AttributeAlertManagerAction(listener);
		Action[] actions = { aamAction };
		return actions;
	}

	/**
	 * Returns the title to be used for the AttributeAlertGeneratorManager
	 * window.
	 */
	public String getWindowTitle() {
		return Utilities.getNLS("AttributeAlertGeneratorManager");
	}

	/**
	 * Returns the icon to be used for the AttributeAlertGeneratorManager
	 * window.
	 */
	public Icon getIcon() {
		URL imgUrl = getClass().getResource("/image/aag_mngr.gif");
		return new ImageIcon(imgUrl);
	}

	/**
	 * Returns 600 or 700 wide and 400 or 600 high, depending on the
	 * given dimension.
	 * 
	 * @see com.norvono.viscontainer.viewinterfaces.WindowDescriptor#getPreferredWindowSize(java.awt.Dimension,
	 *      int, int)
	 */
	public Dimension getPreferredWindowSize(Dimension dimension, int prefWidth, int prefHeight) {
		int dimWidth = ((int)dimension.getWidth());
		int dimHeight = ((int)dimension.getHeight());
		// The incoming preferred sizes are ignored. For example, 720x620 gives 600x400, 1024x768
		// gives 700x600, and 800x600 gives 700x400.
		prefWidth = (dimWidth <= 720) ? 600 : 700;
		prefHeight = (dimHeight <= 620) ? 400 : 600 ;
	        
		return new Dimension(prefWidth, prefHeight);
	}

	/**
	 * Returns the class of the attribute alert generator manager window.
	 */
	public Class getWindowClass() {
        // The class is looked up once and cached in a static field. A ClassNotFoundException is
        // rethrown as the unchecked NoClassDefFoundError.
        if (attributeAlertGeneratorManagerWindowClass == null) {
           try {
              // This name is only checked at runtime, so renaming or moving the class breaks it
              // without a compile error.
              attributeAlertGeneratorManagerWindowClass = Class.forName("com.norvono.viscontainer.views.attributealertgenerator.AttributeAlertGeneratorManagerWindow");
           } catch (ClassNotFoundException e) {
              NoClassDefFoundError error = new NoClassDefFoundError();
              error.initCause(e);
              throw error;
           }
     }
     return attributeAlertGeneratorManagerWindowClass;
	}

	/**
	 * The attribute alert generator window is a single instance
	 * window and only one attribute alert generator window is opened at a time
	 */
	public boolean isSingleInstanceWindow() {
		// The manager reuses one window instead of opening a second.
		return true;
	}
	
	public Class[] getWindowConstructorParamTypes() {
        // The single JFrame parameter matches the AttributeAlertGeneratorManagerWindow(JFrame)
        // constructor.
        Class[] constructorParams = new Class[1];
        if (jFrameClass == null) {
           try {
              constructorParams[0] = jFrameClass = 
                 Class.forName("javax.swing.JFrame");
           } catch (ClassNotFoundException e) {
              NoClassDefFoundError error = new NoClassDefFoundError();
              error.initCause(e);
              throw error;
           }
        } else {
           constructorParams[0] = jFrameClass;
        }
        return constructorParams;
  }

        static Class attributeAlertGeneratorManagerWindowClass;
        static Class jFrameClass;
    

 }
