/*
 * Models a graph vertex for an entity, named by its user object and carrying tooltip text, a lock
 * flag, an info object and a flag for whether its singly connected neighbours are shown. Every
 * edge query starts from getEdges, which collects edges from the cell's port children on each
 * call. isConnectedTo and getEdgeForConnectedCell match a neighbour by the names of the cells that
 * own each edge end. getSingularlyConnectedCells instead asks a supplied GraphModel for the ends
 * and matches by user object.
 */
package com.norvono.viscontainer.graph;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.Edge;
import org.jgraph.graph.GraphModel;
import org.jgraph.graph.Port;

/**
 * This class is the Graph Cell objected being stored in the Visualizer graph model 
 * 
 */
public class EntityGraphCell extends DefaultGraphCell implements BaseGraphCell {

    private String toolTipString = "";
    private boolean showSingularlyConnectedCells = false;
    // arbitrary object associated with the cell
    private Object infoObject = null;
    private boolean isLocked = false;
    

    public EntityGraphCell(String entityName) {
    	super(entityName);
    }
    
    public String getName() {
    	return getUserObject().toString();
    }
    
    public String getTooltipString() {
    	return toolTipString;
    }
    
    public void setTooltipString(String tooltipString) {
    	toolTipString = tooltipString;
    }
    
    /**
     * Any edge whose source or target parent has the same name as cell counts, so matching is by
     * name. Edge ends must have BaseGraphCell parents or the casts throw ClassCastException.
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
     * Stops at the first edge whose end names match cell. If that edge is not a
     * BaseGraphEdgeComponent the result is null, even when a later edge would also match.
     */
    public BaseGraphEdgeComponent getEdgeForConnectedCell(BaseGraphCell cell) {
        int i = 0;
        
        BaseGraphEdgeComponent returnEdge = null;
        
        Iterator iterConnectedEdge = getEdges().iterator();
        while (iterConnectedEdge.hasNext()) {
        	Edge connectedEdge = (Edge)iterConnectedEdge.next();
  
        	DefaultGraphCell connectedCell_a = (DefaultGraphCell)connectedEdge.getTarget();
        	DefaultGraphCell connectedCell_b = (DefaultGraphCell)connectedEdge.getSource();
        	BaseGraphCell connectedCell_c = (BaseGraphCell) connectedCell_a.getParent();
        	BaseGraphCell connectedCell_d = (BaseGraphCell) connectedCell_b.getParent();

        	if (connectedCell_c.getName().equals(cell.getName()) || connectedCell_d.getName().equals(cell.getName())) {
        		if (connectedEdge instanceof BaseGraphEdgeComponent) {
        			returnEdge = (BaseGraphEdgeComponent)connectedEdge;
        		}
        		break;
        	}    
        }
     
        return returnEdge;
    }
    
    /**
     * Builds a new list on each call, holding only the Edge objects reached through Port children.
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
    
    public boolean getSingularlySelectedCellsViewStatus() {
    	return showSingularlyConnectedCells;
    }

    public void setSingularlySelectedCellsViewStatus(boolean viewStatus) {
    	showSingularlyConnectedCells = viewStatus;
    }

    /**
     * For each edge, the end whose user object equals this cell's is treated as this side and the
     * other end as the neighbour; edges where neither end matches are skipped. A neighbour is kept
     * only if it is not an EntityGraphCell and its getEdgeCount is 1. For example, with three
     * attribute neighbours of which two have no other edge, the array holds those two.
     */
    public BaseGraphCell[] getSingularlyConnectedCells(GraphModel model) {
    	List returnList = new ArrayList();
    	
        Iterator iter = getEdges().iterator();
        while (iter.hasNext()) {
            Edge edge = (Edge) iter.next();
            BaseGraphCell source = (BaseGraphCell)model.getParent(model.getSource(edge));
            BaseGraphCell target = (BaseGraphCell)model.getParent(model.getTarget(edge));
            BaseGraphCell adjCell = null;

            
            if (((DefaultGraphCell)source).getUserObject().equals(getUserObject())) {
            	adjCell = target;
            } else if (((DefaultGraphCell)target).getUserObject().equals(getUserObject())) {
            	adjCell = source;
            } else {
            	continue;
            }
            
            // The instanceof test also skips a neighbour whose parent in the model is null.
            if (adjCell instanceof BaseGraphCell && !(adjCell instanceof EntityGraphCell)) {
            	BaseGraphCell tempCell = adjCell;
            	if (tempCell.getEdgeCount() == 1) {
            		returnList.add(tempCell);
            	}
            }
        }
        
        // An empty result gives null rather than an empty array, so callers must check for null.
        if (returnList.size() > 0) {
        	BaseGraphCell[] tmpArray = new BaseGraphCell[returnList.size()];

        	for (int i = 0; i < returnList.size(); i++) {
        		tmpArray[i] =((BaseGraphCell)returnList.get(i)); 
            }
        	
        	return tmpArray;
        }
        
    	return null;
    }

    public void setInfoObject(Object value) {
    	infoObject = value;
    }
    
    public Object getInfoObject() {
    	return infoObject;
    }
    
    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean bLocked) {
         isLocked = bLocked;
    }

}
