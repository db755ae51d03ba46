/*
 * Describes the Find window to the code that opens it: its actions, title, icon, preferred size
 * and whether only one instance may exist. It also names the class to create and the constructor
 * parameter types to look for. The window class and the WindowRequestListener type are resolved by
 * name through classForName and cached in static fields, so the lookup happens once per class. The
 * actions come in the order the window maps to view types 1 through 5.
 */
package com.norvono.viscontainer.views.find;

import com.norvono.viscontainer.actions.find.FindByAlertIDAction;
import com.norvono.viscontainer.actions.find.FindByAttributeAction;
import com.norvono.viscontainer.actions.find.FindByDataSourceAccountAction;
import com.norvono.viscontainer.actions.find.FindByEntityIDAction;
import com.norvono.viscontainer.actions.find.FindByResolutionAction;
import com.norvono.viscontainer.viewinterfaces.WindowDescriptor;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;
import com.norvono.viscontainer.views.find.Utilities;

import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public class FindComboViewWindowDescriptor implements WindowDescriptor {

  //----------------------------------------------------------------
  // Constructor
  //----------------------------------------------------------------

  public FindComboViewWindowDescriptor() {
    super();
  }

  //----------------------------------------------------------------
  // Accessors
  //----------------------------------------------------------------
  public Action[] createActions(WindowRequestListener windowRequestListener) {
    // Each call makes five new action objects bound to the given listener, which may be null as
    // the window passes it.
    Action actions[] = new Action[5];
    actions[0] = new FindByAttributeAction(windowRequestListener);
    actions[1] = new FindByDataSourceAccountAction(windowRequestListener);
    actions[2] = new FindByEntityIDAction(windowRequestListener);
    actions[3] = new FindByAlertIDAction(windowRequestListener);
    actions[4] = new FindByResolutionAction(windowRequestListener);
    return actions;
  }

  public String getWindowTitle() {
    return Utilities.getNLS("FindBy");
  }

  public Icon getIcon() {
    // The image is loaded by an absolute classpath path relative to this class's loader.
    return new ImageIcon(this.getClass().getResource("/image/findby.gif"));
  }

  public Dimension
      getPreferredWindowSize(
          Dimension dim,
          int minimumScreenWidth,
          int minimumScreenHeight) {
    // Get the screen width and height that was
    // passed along. Then cap the size to fit
    // a 1000*600 resolution.
    int screenWidth = (int)dim.getWidth();
    int screenHeight = (int)dim.getHeight();
    // For each axis, the screen size minus the minimum is kept if it is at most the limit,
    // otherwise a fixed smaller value is used. For example, a 1280x1024 screen with minimums of
    // 100 gives a height difference of 924 > 600, so 595, and a width of 1180 > 1000, so 950.
    int newHeight = screenHeight - minimumScreenHeight <= 600 ? screenHeight
        - minimumScreenHeight : 595;
    int newWidth = screenWidth - minimumScreenWidth <= 1000 ? screenWidth
        - minimumScreenWidth : 950;

    // Set the dimension
    return new Dimension(newWidth, newHeight);
  }

  public Class getWindowClass() {
    // On the first call the class is loaded by name and cached in the static field, and later
    // calls reuse it.
    return findComboViewWindowClass == null ? (findComboViewWindowClass = classForName("com.norvono.viscontainer.views.find.FindComboViewWindow"))
        : findComboViewWindowClass;
  }

  /**
   * Returning true asks for at most one open Find window.
   */
  public boolean isSingleInstanceWindow() {
    return true;
  }

  public Class[] getWindowConstructorParamTypes() {
    Class classes[] = new Class[1];
    // The single entry matches the one-argument FindComboViewWindow constructor.
    classes[0] = windowRequestListenerClass == null ? (windowRequestListenerClass = classForName("com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener"))
        : windowRequestListenerClass;
    return classes;
  }

  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch(ClassNotFoundException e)
    {
      // The checked ClassNotFoundException is wrapped in an unchecked error with the original as
      // its cause, so callers need no try block.
      throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
    }
  }



  /**
   * These stay null until their first lookup and are shared by all descriptor instances.
   */
  static Class findComboViewWindowClass;
  static Class windowRequestListenerClass;
}
