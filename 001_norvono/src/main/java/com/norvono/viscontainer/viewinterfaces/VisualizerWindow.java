package com.norvono.viscontainer.viewinterfaces;

/**
 * Contract for visualizer windows; DefaultVisualizerWindow implements the cursor and clipboard
 * parts and leaves view and descriptor handling abstract.
 */
public interface VisualizerWindow {
  
  /**
   * Show the visualizer window at the given id
   * @param id ID to tell window what and how much to show
   */
  public void showView(int id);
  
  /**
   * Set a descriptor that the window can use 
   * @param windowDesc Descriptor to set
   */
  public void setWindowDescriptor(WindowDescriptor windowDesc);
  
  /**
   * Gets the current descriptor that the window is using
   * @return Descriptor
   */
  public WindowDescriptor getWindowDescriptor();
  
  /**
   * Gets the currently visible surface object in the view, can be a chart, reporting panel, etc.
   */
  public Object getCurrentView();
  
  /**
   * Show or don't show a hour glass cursor
   * @param showWait show the hour glass if true, default cursor if false
   */
  public void setShowWaitCursor(boolean showWait);
  
  /**
   * Put text on to system clipboard
   * @param text String to put on clipboard
   */
  public void setClipboard(String text);
  
}
