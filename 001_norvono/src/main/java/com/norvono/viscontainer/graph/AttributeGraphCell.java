/*
 * Models a graph vertex for an attribute. Its name is stored as the user object, and the
 * constructor creates an empty data-source mapping and an empty attribute-ID list; the cell also
 * holds tooltip text, a lock flag and an arbitrary info object. Every edge query builds on
 * getEdges, which walks the cell's port children on each call, so isConnectedTo, getEdgeTo and
 * getEdgeCount recompute from the current ports rather than from stored state.
 */
package com.norvono.viscontainer.graph;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.Edge;
import org.jgraph.graph.Port;

/**
 * This class is the Graph Cell objected being stored in the Visualizer graph model 
 * 
 */
public class AttributeGraphCell extends DefaultGraphCell implements BaseGraphCell {
    private String toolTipString = "";
    
    private DataSourceMapping datasourceMap = null;
    private ArrayList attributeIDList = null;
    private String attributeClass = null;
    
    private boolean isLocked = false;

    // arbitrary object associated with the cell
    private Object infoObject = null;
    
    /**
     * The mapping and the ID list are created here and have no setters, so their getters never
     * return null.
     */
    public AttributeGraphCell(String attrName) {
    	super(attrName);
    	datasourceMap = new DataSourceMapping();
    	attributeIDList = new ArrayList();
    }
    
    /**
     * The constructor stores attrName as the user object, so a null name makes this call throw
     * NullPointerException.
     */
    public String getName() {
    	return getUserObject().toString();
    }
    
    /**
     * Tests the names of the parent cells at both ends of every edge, so matching is by name and
     * two distinct cells with equal names count as connected. Each edge end must be a
     * DefaultGraphCell whose parent implements BaseGraphCell, or the casts throw
     * ClassCastException.
     */
    public boolean isConnectedTo(BaseGraphCell cell) {
        boolean isConnected = false;
  
        Iterator targetEdgeIter = getEdges().iterator();
        while (targetEdgeIter.hasNext()) {
        	Edge targetEdge = (Edge)targetEdgeIter.next();
  
        	DefaultGraphCell targetCell_a = (DefaultGraphCell)targetEdge.getTarget();
        	DefaultGraphCell targetCell_b = (DefaultGraphCell)targetEdge.getSource();
        	BaseGraphCell targetCell_c = (BaseGraphCell) targetCell_a.getParent();
        	BaseGraphCell targetCell_d = (BaseGraphCell) targetCell_b.getParent();

        	if (targetCell_c.getName().equals(cell.getName()) || targetCell_d.getName().equals(cell.getName())) {
        		isConnected = true;
        	}    
        }
        return isConnected;
    }
    
    /**
     * Uses the same name test as isConnectedTo, but stops at the first matching edge in getEdges
     * order and returns it, or null when no edge matches.
     */
    public DefaultGraphCell getEdgeTo(BaseGraphCell cell) {
        boolean isConnected = false;
        int i = 0;

        Iterator iterConnectedEdges = getEdges().iterator();
        DefaultGraphCell connectedEdgeReturn = null;
        
        while (iterConnectedEdges.hasNext()) {
        	Edge connectedEdge = (Edge)iterConnectedEdges.next();
  
        	DefaultGraphCell connectedCell_a = (DefaultGraphCell)connectedEdge.getTarget();
        	DefaultGraphCell connectedCell_b = (DefaultGraphCell)connectedEdge.getSource();
        	BaseGraphCell connectedCell_c = (BaseGraphCell) connectedCell_a.getParent();
        	BaseGraphCell connectedCell_d = (BaseGraphCell) connectedCell_b.getParent();

        	if (connectedCell_c.getName().equals(cell.getName()) || connectedCell_d.getName().equals(cell.getName())) {
        		isConnected = true;
        		connectedEdgeReturn = (DefaultGraphCell) connectedEdge;
        		break;
        	}    
        }
        return connectedEdgeReturn;
    }

    /**
     * Builds a new list on each call. Only Port children are scanned, and from each port's edge
     * iterator only objects that implement Edge are kept.
     */
    public List getEdges() {
        List edgeList = new ArrayList();
        Iterator iterChildren = getChildren().iterator();
        while (iterChildren.hasNext()) {
        	Object child = iterChildren.next(); 

            if (child instanceof Port) {

            	Port port = (Port) child;
            	Iterator portEdgeIter = port.edges();
            	
            	while (portEdgeIter.hasNext()) {
            		Object portEdge = portEdgeIter.next();
            		if (portEdge instanceof Edge) {
            			edgeList.add(portEdge); 
            		}
            	}   
            }
        }
        return edgeList;
    }
    
    public int getEdgeCount() {
    	return getEdges().size();
    }
    
	public DataSourceMapping getDataSourceMapping() {
		return datasourceMap;
	}
	
    public String getAttributeDataClass() {
    	return attributeClass;
    }
    
    public void setAttributeDataClass(String attributeClass) {
    	this.attributeClass = attributeClass;
    }
    
    public List getAttributeIDList() {
    	return attributeIDList;
    }
    
    /**
     * Boxing lets contains compare by value, so adding 7 twice leaves a single entry.
     */
    public void addAttributeID(long attrID) {
        Long lItem = new Long(attrID);
        if (!attributeIDList.contains(lItem)) {
        	attributeIDList.add(lItem);
        }
    }
    
    public boolean containsAttributeID(long attrID) {
    	boolean isContained = false;
    	
        Long lItem = new Long(attrID);
    	
    	if (attributeIDList.contains(lItem)) {
    		isContained = true;
    	}
    	
    	return isContained;
    }
    
    public String getTooltipString() {
    	return toolTipString;
    }
    
    public void setTooltipString(String tooltipString)
    {
    	toolTipString = tooltipString;
    }
    
    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean bLocked) {
         isLocked = bLocked;
    }
    
    public void setInfoObject(Object value) {
    	infoObject = value;
    }
    
    public Object getInfoObject() {
    	return infoObject;
    }

}
