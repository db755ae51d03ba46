package com.norvono.swing.graph;

import java.util.List;

/**
 * Specifies basic functionality required in Cells that
 * will be used in BaseGraphComponents.
 */
public interface BaseGraphCell
{
   /**
    * BaseGraphComponent uses this as the tooltip when it is non-null and non-empty.
    */
   public String getTooltipString();
   public String getName();
   public void setTooltipString(String tooltipString);
   public int getEdgeCount();
   public List getEdges();
   public boolean isLocked();
   public void setLocked(boolean isLocked);
}
