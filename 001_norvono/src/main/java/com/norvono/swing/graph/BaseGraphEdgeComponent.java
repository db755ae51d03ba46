/*
 * Graph edge that carries a tooltip string, an arbitrary user object and a lock flag, and resolves
 * its two endpoints back to entity data. Each endpoint is treated as a child cell whose parent is
 * the vertex. The ID getters go one step further and read that vertex's EntityInfo. The edge
 * reports no child edges of its own.
 */
package com.norvono.swing.graph;

import com.norvono.entity.EntityInfo;

import java.util.List;

import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphCell;

public class BaseGraphEdgeComponent
    extends DefaultEdge
    implements BaseGraphEdge, BaseGraphCell {
  private String toolTipText;
  private Object userObject;
  private boolean isLocked = false;

  public String getTooltipString() {
    String retVal = null;
    if (toolTipText != null) {
      retVal = toolTipText;
    }
    return retVal;
  }

  /**
   * Returns the tooltip text as the name, so both this and getTooltipString yield null until
   * setTooltipString is called.
   */
  public String getName() {
    String retVal = null;
    if (toolTipText != null) {
      retVal = toolTipText;
    }
    return retVal;
  }

  public void setTooltipString(String newToolTipText) {
    toolTipText = newToolTipText;
  }

  public void setUserObject(Object uo) {
    userObject = uo;
  }

  public Object getUserObject() {
    return userObject;
  }

  public long getSourceEntityID() {
    // -1 is returned when the parent of the source is not an EntityGraphCell or its info object is
    // not an EntityInfo; for example, a vertex holding a plain string gives -1.
    long retVal = -1;
    // The source itself is a child cell of the vertex, so its parent is the cell that holds the
    // entity.
    DefaultGraphCell sourceCell = (DefaultGraphCell) ( (DefaultGraphCell)super
        .getSource()).getParent();
    if (sourceCell instanceof EntityGraphCell) {
      Object userObject = ((EntityGraphCell) sourceCell).
          getInfoObject();
      if (userObject instanceof EntityInfo) {
        EntityInfo ei = (EntityInfo) userObject;
        retVal = ei.getId();
      }
    }

    return retVal;
  }

  public long getTargetEntityID() {
    // Mirrors getSourceEntityID for the target end, with the same -1 fallback.
    long retVal = -1;
    DefaultGraphCell targetCell = (DefaultGraphCell) ( (DefaultGraphCell)super
        .getTarget()).getParent();
    if (targetCell instanceof EntityGraphCell) {
      Object userObject = ((EntityGraphCell) targetCell).
          getInfoObject();
      if (userObject instanceof EntityInfo) {
        EntityInfo ei = (EntityInfo) userObject;
        retVal = ei.getId();
      }
    }

    return retVal;
  }

  public DefaultGraphCell getSourceCell() {
    // Returns the parent of the source cell, or null when the source has no parent.
    DefaultGraphCell returnValue = null;
    DefaultGraphCell temp = (DefaultGraphCell) ( (DefaultGraphCell) super.
                                                getSource()).
        getParent();
    if (temp != null) {
      returnValue = temp;
    }
    return returnValue;
  }

  public DefaultGraphCell getTargetCell() {
    DefaultGraphCell returnValue = null;
    DefaultGraphCell temp = (DefaultGraphCell) ( (DefaultGraphCell) super.
                                                getTarget()).
        getParent();
    if (temp != null) {
      returnValue = temp;
    }
    return returnValue;
  }

  /**
   * This edge does not have child edges for a single edge. There will always
   * be zero child edges
   * @return 0
   */
  public int getEdgeCount() {
    return 0;
  }

  public List getEdges() {
    return null;
  }

  /**
   * The lock flag is only stored here; it starts false and nothing in this class acts on it.
   */
  public boolean isLocked() {
    return isLocked;
  }

  public void setLocked(boolean locked) {
    isLocked = locked;
  }

}
