/*
 * Tooltip text and name accessors that graph edges provide.
 */
package com.norvono.viscontainer.graph;

public interface BaseGraphEdge {
  public String getName();
  public String getTooltipString();
  public void setTooltipString(String tooltipString);
}
