/*
 * Shows a find-by-resolution view that fills itself with a single query-and-result panel, built
 * from the window request adapter and the includeQuery flag, and passes focus requests on to that
 * panel.
 */
package com.norvono.viscontainer.views.find.byresolution;

import com.norvono.viscontainer.viewinterfaces.DefaultVisualizerView;

import java.awt.BorderLayout;

public class FindByResolutionView extends DefaultVisualizerView {
  
  private static final long serialVersionUID = 1L;
  
  /**
   * The current query panel.
   */
  private FindByResolutionQueryAndResultPanel currentQueryAndResultPanel;
  
  public FindByResolutionView(boolean includeQuery) {
    
    setLayout(new BorderLayout());
    
    currentQueryAndResultPanel = new FindByResolutionQueryAndResultPanel(getWindowRequestAdapter(), includeQuery);
    // With no constraint, BorderLayout puts the panel in CENTER, so it takes all of the view's
    // space.
    add(currentQueryAndResultPanel);
    
  }
  
  /**
   * Set the focus
   */
  public void requestFocus() {
    currentQueryAndResultPanel.requestFocus();
  }
  
}
