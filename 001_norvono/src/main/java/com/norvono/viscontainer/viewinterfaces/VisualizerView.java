/*
 * A contract for views that can switch a wait cursor on or off.
 */
package com.norvono.viscontainer.viewinterfaces;

public interface VisualizerView {

  public void setShowWaitCursor(boolean showWait);
}
