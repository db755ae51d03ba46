/*
 * Describes a visualizer window to its host: actions bound to a window-request listener, a title
 * and icon, and the class and constructor parameter types used to build it. It also reports
 * whether only one instance may exist and gives a preferred size from applet inputs.
 */
package com.norvono.viscontainer.viewinterfaces;

import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;

import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.Icon;

public interface WindowDescriptor {
  public Action[] createActions(WindowRequestListener windowRequestSupport);
  
  public String getWindowTitle();
  
  public Icon getIcon();
  
  public Class getWindowClass();
  
  public Class[] getWindowConstructorParamTypes();
  
  public boolean isSingleInstanceWindow();
  
  public Dimension getPreferredWindowSize(Dimension applet, int percentageApplet, int positionApplet);
}
