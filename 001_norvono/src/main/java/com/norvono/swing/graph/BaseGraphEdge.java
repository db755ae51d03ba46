package com.norvono.swing.graph;

/**
 * Specifies basic functionality required in Edges that
 * will be used in BaseGraphComponents.
 */
public interface BaseGraphEdge
{
   /**
    * BaseGraphComponent shows a non-empty value as the tooltip over the edge.
    */
   public String getTooltipString();
   public String getName();
   public void setTooltipString(String tooltipString);
}
