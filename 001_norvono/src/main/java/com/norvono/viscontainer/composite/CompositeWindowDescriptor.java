/*
 * Tells the container how to create and size composite windows: it supplies an icon, clamps the
 * screen size to a preferred window size, and lazily loads the window class by name. Multiple
 * instances are allowed, and the actions, title and constructor parameter types are returned as
 * null.
 */
package com.norvono.viscontainer.composite;

import com.norvono.viscontainer.viewinterfaces.WindowDescriptor;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;

import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public class CompositeWindowDescriptor implements WindowDescriptor{

	
	/**
	 * No toolbar or menu actions are supplied.
	 */
	public Action[] createActions(WindowRequestListener wRListener){
		return null;
	}
	
	/**
	 * @return Icon
	 */
	public Icon getIcon(){
		// A new icon is built on each call; a missing resource makes the constructor throw.
		return new ImageIcon(this.getClass().getResource("/image/msg_alert.gif"));
	}
	
	/**
	 * The column and row counts do not affect the result.
	 */
	public Dimension getPreferredWindowSize(Dimension res, int numberofCols, int numberOfRows) {
		int horizontalSize = res.width;
		int verticalSize = res.height;
		
		int horizontalMargin = 20;
		int verticalMargin = 20;

		// Screen size minus 20 px per side, clamped to 800–1000 wide and 600–900 high; 1280x1024
		// gives 1240→1000 and 984→900.
		horizontalSize= Math.min(Math.max(horizontalSize- 2* horizontalMargin, 800), 1000);
		verticalSize = Math.min(Math.max(verticalSize - 2*verticalMargin, 600), 900);

		return new Dimension(horizontalSize, verticalSize);
	}
	
	/**
	 * @return String
	 */
	public String getWindowTitle(){
		return null;
	}
		
	/**
	 * @return Class
	 */
	public Class getWindowClass(){
		// Loaded once and cached in the static field below.
		return compositeWindowClass == null ?
				compositeWindowClass =
					loadClass("com.norvono.viscontainer.composite.CompositeWindow") : compositeWindowClass;
	}
	
	static Class compositeWindowClass;				
	
	/**
	 * @return Class[]
	 */
	public Class[] getWindowConstructorParamTypes(){
		return null;
	}

	
	/*
	 *  The composite window accepts multiple instances
	 */
	/**
	 * @return boolean
	 */
	public boolean isSingleInstanceWindow(){
		return false;
	}
	

	
	/**
	 * @param userObject
	 * @return String
	 */
	public static String getCompositeWindowTitle(Object userObject) {
		return null;
	}
	
	static Class loadClass(java.lang.String className) {
		try{
			return Class.forName(className);
		}catch(java.lang.ClassNotFoundException ex){
			// A missing class becomes an unchecked NoClassDefFoundError that carries the original
			// exception as its cause.
			throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(ex);
		}
	}

}
