/*
 * Implements a JGraph edge that holds tooltip text, a user object and a lock flag. It can also
 * find the vertex cells at either end. The source and target of a DefaultEdge are ports, so each
 * end lookup goes up to the port's parent to reach the vertex cell.
 */
package com.norvono.viscontainer.graph;

import com.norvono.entity.EntityInfo;

import java.util.List;

import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphCell;

@SuppressWarnings("serial")
public class BaseGraphEdgeComponent extends DefaultEdge implements BaseGraphEdge,
                                                                  BaseGraphCell {
	
  private String toolTipText;
  private Object userObject;
  /**
   * Only stored and returned here; nothing in this class checks it.
   */
  private boolean isLocked;

  public BaseGraphEdgeComponent() {
    super();
    isLocked = false;
  }
  
  /**
   * Required methods to satisfy BaseGraphEdge.
   */
  public String getTooltipString() {
    if (toolTipText != null) {
      return toolTipText;
    }
    
    return null;
  }
 
  /**
   * The name is the tooltip text, and it is null until setTooltipString is called.
   */
  public String getName() {
    if (toolTipText != null) {
      return toolTipText;
    }
    
    return null;
  }

  public void setTooltipString(String toolTipText) {
    this.toolTipText = toolTipText;
  }
	
  public void setUserObject(Object userObject) {
	this.userObject = userObject;
  }
  
  public Object getUserObject() {
	return this.userObject;
  }

  public long getSourceEntityID() {
    long eID = -1;
  
    // Assumes the edge is connected: the source port and its parent are cast and dereferenced
    // without a null check.
    DefaultGraphCell src = (DefaultGraphCell)super.getSource();
    DefaultGraphCell cell = (DefaultGraphCell)src.getParent();
    // Returns -1 unless the parent is an EntityGraphCell backed by an EntityInfo.
    if (cell instanceof EntityGraphCell) {
      EntityGraphCell eCell = (EntityGraphCell)cell;
      Object infoObj = eCell.getInfoObject();
      if (infoObj instanceof EntityInfo) {
        EntityInfo eInfo = (EntityInfo)infoObj;
        eID = eInfo.getId();
      }
    }
    
    return eID;
  }
  
  public long getTargetEntityID() {
    long eID = -1;
  
    DefaultGraphCell targ = (DefaultGraphCell)super.getTarget();
    DefaultGraphCell cell = (DefaultGraphCell)targ.getParent();
    if (cell instanceof EntityGraphCell) {
      EntityGraphCell eCell = (EntityGraphCell)cell;
      Object infoObj = eCell.getInfoObject();
      if (infoObj instanceof EntityInfo) {
        EntityInfo eInfo = (EntityInfo)infoObj;
        eID = eInfo.getId();
      }
    }
    
    return eID;
  }

  public DefaultGraphCell getSourceCell() {
    DefaultGraphCell cell = null;
    // Returns the source port's parent, or null when the port has no parent.
    DefaultGraphCell src = (DefaultGraphCell)super.getSource();
    DefaultGraphCell parent = (DefaultGraphCell)src.getParent();
    
    if (parent != null) {
      cell = parent;
    }
    
    return cell;
  }
  
  public DefaultGraphCell getTargetCell() { 
    DefaultGraphCell cell = null;
    DefaultGraphCell targ = (DefaultGraphCell)super.getTarget();
    DefaultGraphCell parent = (DefaultGraphCell)targ.getParent();
    
    if (parent != null) {
      cell = parent;
    }
    
    return cell;
  }
  
	/**
	 * Edges report no edges of their own: the count is zero and the list is null.
	 */
	public int getEdgeCount() {
	  return 0;
	}
	
  public List getEdges() {
    return null;
  }

  public boolean isLocked() {
    return isLocked;
  }
  
  public void setLocked(boolean b) {
    isLocked = b;
  }
}
