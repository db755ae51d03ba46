package com.norvono.viscontainer.graph;

import java.util.List;

/**
 * What the graph asks of every cell it draws (entity and attribute vertices, and edges):
 * name, tooltip text, its edges and the lock that keeps a cell shown.
 */
public interface BaseGraphCell {
    public String getName();
    public String getTooltipString();
    public void setTooltipString(String tooltipString);
    public int getEdgeCount();
    public List getEdges();
    public boolean isLocked();
    public void setLocked(boolean bLocked);
}
