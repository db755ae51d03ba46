package com.norvono.viscontainer.views.umf;

import com.norvono.swing.Utilities;
import com.norvono.viscontainer.actions.umf.FileLoadUMFAction;
import com.norvono.viscontainer.actions.umf.ValidateUMFAction;
import com.norvono.viscontainer.viewinterfaces.WindowDescriptor;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;

import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * 
 * Description: UMF Combo View Window Descriptor.
 */

public class UMFComboViewWindowDescriptor implements WindowDescriptor {

    /**
     * Constructor for UMFComboViewWindowDescriptor.
     */
    public UMFComboViewWindowDescriptor() {
        super();
    }

    
    /**
     * Method createActions creates the Action objects.
     * @param listener the WindowRequestListener
     * @return an array of Action objects.
     * @see com.norvono.viscontainer.viewinterfaces.WindowDescriptor#createActions(WindowRequestListener)
     */
    public Action[] createActions(WindowRequestListener listener) {
        // File load comes first and validation second. The window looks actions up by view type,
        // not by position.
        return new Action[] { new FileLoadUMFAction(listener), new ValidateUMFAction(listener) };
    }

    /**
     * Method getWindowTitle.
     * @return the window title.
     * @see com.norvono.viscontainer.viewinterfaces.WindowDescriptor#getWindowTitle()
     */
    public String getWindowTitle() {
        return Utilities.getNLS("UMF");
    }

    /**
     * Method getIcon.
     * @return an Icon.
     * @see com.norvono.viscontainer.viewinterfaces.WindowDescriptor#getIcon()
     */
    public Icon getIcon() {
        // The icon is loaded from the classpath root, so the image must be packaged under /image.
        return new ImageIcon(getClass().getResource("/image/umf.gif"));
    }

    /**
     * Method getPreferredWindowSize.
     * @param parentSize Dimension
     * @param numWindows int
     * @param defaultWindowDrawOffset int
     * @return Dimension
     * @see com.norvono.viscontainer.viewinterfaces.WindowDescriptor#getPreferredWindowSize(Dimension, int, int)
     */
    public Dimension getPreferredWindowSize(Dimension parentSize, int numWindows, int defaultWindowDrawOffset) {
    	// The size is fixed at 580 by 350, whatever the parent size, window count or offset.
    	return new Dimension(580,350);
    }

    static Class umfComboViewWindowClass;

    /**
     * Method getWindowClass.
     * @return the window class.
     * @see com.norvono.viscontainer.viewinterfaces.WindowDescriptor#getWindowClass()
     */
    public Class getWindowClass() {
        // The class is looked up once and cached. Unsynchronized calls may both load it, but they
        // store the same class.
        return (umfComboViewWindowClass == null)? umfComboViewWindowClass = classForName("com.norvono.viscontainer.views.umf.UMFComboViewWindow"): umfComboViewWindowClass;
    }

    /**
     * Method isSingleInstanceWindow. 
     * @see com.norvono.viscontainer.viewinterfaces.WindowDescriptor#isSingleInstanceWindow()
     * @return boolean
     */
    public boolean isSingleInstanceWindow() {
        // Only one window of this kind is meant to be open at a time.
        return true;
    }

    static Class stringClass;
    static Class frameClass;

    /**
     * @return Class[]
     * @see com.norvono.viscontainer.viewinterfaces.WindowDescriptor#getWindowConstructorParamTypes()
     */
    public Class[] getWindowConstructorParamTypes() {
		// The types and their order must match the UMFComboViewWindow(String, Frame) constructor,
		// or a reflective constructor lookup will not find it.
		return new Class[] {(stringClass == null)? stringClass = classForName("java.lang.String"): stringClass, (frameClass == null)? frameClass = classForName("java.awt.Frame"): frameClass};
    }

    /**
     * Loads a class by name, reporting a missing class as NoClassDefFoundError.
     * @param className the fully qualified class name.
     * @return the loaded class.
     */
    static Class classForName(String className) {
        try {
            // A missing class becomes an error rather than a checked exception, so the getters
            // above need no throws clause. The original exception is kept as the cause.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

}
