package com.norvono.swing.graph;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.Edge;
import org.jgraph.graph.GraphModel;
import org.jgraph.graph.Port;

/**
 * EntityGraphCell represents an object within an enterprise (i.e. it could be a JavaBean,
 * Web service reference, start of main program, etc.)
 */
public class EntityGraphCell extends DefaultGraphCell implements BaseGraphCell {

    private String toolTipString;
    private boolean showSingularlyConnectedCells;
    private Object infoObject;
    private boolean isLocked;

    /**
     * Standard constructor.  For any JavaBean or ScriptBean the cell 
     * name should be the fully qualified package name of that bean.  
     * For any other non-JavaBean cell, it should describe that object's name
     * (so when looking at it you know what it represents and have an idea where 
     * it might be)
     *
     * @param name Name for this cell.
     */
    public EntityGraphCell(String name) {
        super(name);
        toolTipString = "";
        showSingularlyConnectedCells = false;
        infoObject = null;
        isLocked = false;
    }

    /**
     * Get the name of this object.
     *
     * @return The name of this object.  This will be its fully qualified
     * package name for classes.
     */
    public String getName() {
        // The user object must be non-null; unlike AttributeGraphCell there is no empty-name
        // fallback.
        return getUserObject().toString();
    }

    public String getTooltipString() {
        return toolTipString;
    }
    
    public void setTooltipString(String tsString) {
        toolTipString = tsString;
    }

    /**
     * Cells are matched by name, not identity, and either endpoint may match, so a cell sharing
     * this cell's name matches any edge. Every edge endpoint needs a parent that is a
     * BaseGraphCell.
     */
    public boolean isConnectedTo(BaseGraphCell cell) {
        //walk through list of edges 
        List edgeList = getEdges();
        boolean isconnected = false;
        Iterator edgeIter = edgeList.iterator();
        while (edgeIter.hasNext()) {
            //get edge
            Edge edge = (Edge)edgeIter.next();
            //get endpoint cells (if they are not this cell)
            DefaultGraphCell targetCell = (DefaultGraphCell)edge.getTarget();
            DefaultGraphCell sourceCell = (DefaultGraphCell)edge.getSource();
            BaseGraphCell targetParent = (BaseGraphCell)targetCell.getParent();
            BaseGraphCell sourceParent = (BaseGraphCell)sourceCell.getParent();
            //test each endpoint against the passed in cell
            if (targetParent.getName().equals(cell.getName()) || 
                    sourceParent.getName().equals(cell.getName())){
                isconnected = true;
            }
        }
        return isconnected;
    }
    
    /**
     * Get the edge that connects this cell with the given cell.
     * 
     * @param cell The connected cell.
     * @return The connecting edge, null if none is found or it is no BaseGraphEdgeComponent.
     */
    public BaseGraphEdgeComponent getEdgeForConnectedCell(BaseGraphCell cell) {
        //walk through list of edges 
        List edgeList = getEdges();
        BaseGraphEdgeComponent edge = null;
        Iterator edgeIter = edgeList.iterator();
        while (edgeIter.hasNext()) {
            //get edge
            Edge curedge = (Edge)edgeIter.next();
            //get endpoint cells (if they are not this cell)
            DefaultGraphCell targetCell = (DefaultGraphCell)curedge.getTarget();
            DefaultGraphCell sourceCell = (DefaultGraphCell)curedge.getSource();
            BaseGraphCell targetParent = (BaseGraphCell)targetCell.getParent();
            BaseGraphCell sourceParent = (BaseGraphCell)sourceCell.getParent();
            //test each endpoint against the passed in cell
            if (targetParent.getName().equals(cell.getName()) || 
                    sourceParent.getName().equals(cell.getName())){
                //get the physical edge
                if (curedge instanceof BaseGraphEdgeComponent) {
                    edge = (BaseGraphEdgeComponent)curedge;
                }
                // The search stops at the first name match even when that edge is not a
                // BaseGraphEdgeComponent. In that case null is returned and later matching edges
                // are never examined.
                break;
            }
        }
        return edge;
    }
    
    /**
     * Get all of the edges that are connected to this cell.
     * 
     * @return List of all edges that are attached to this object.
     */
    public List getEdges() {
        //loop through children
        List children = getChildren();
        
        // Edges are gathered per Port child, so an edge joining two ports of this cell is listed
        // once for each port. Children that are not ports and port entries that are not Edges are
        // skipped.
        List edges = new ArrayList();
        Iterator childIter = children.iterator();
        while (childIter.hasNext()) {
            Object child = childIter.next();
            if (child instanceof Port) {
                //if port, add all edges for that port to the list
                Port port = (Port)child;
                Iterator edgeIter = port.edges();
                while (edgeIter.hasNext()) {
                    //add edges
                    Object edge = edgeIter.next();
                    if (edge instanceof Edge) {
                        edges.add(edge);
                    }
                }
            }
        }
        return edges;
    }
    
    /**
     * get number of edges connected to the cell
     * @return count of edges
     */
    public int getEdgeCount() {
        List edges = getEdges();
        return edges.size();
    }
    
    /**
     * get whether or not the singularly selected was already used for this cell yet
     * @return whether or not this cell already has a singularly selected cell
     */
    public boolean getSingularlySelectedCellsViewStatus() {
        return showSingularlyConnectedCells;
    }
    
    /**
     * Set whether a singularly selected cell has been placed yet
     * 
     * @param status The status to set
     */
    public void setSingularlySelectedCellsViewStatus(boolean status) {
        this.showSingularlyConnectedCells = status;
    }
    
    
    /**
     * Find any singularly connected cell that this cell should show off to the side. This
     * is typically any cell that is only connected to this cell.
     * 
     * @param model The jgraph model of the cell.
     * @return Array of base graph cells that are connected singularly to this cell, null if none
     */
    public BaseGraphCell [] getSingularlyConnectedCells(GraphModel model) {
        //walk through all the edges
        List edges = getEdges();
        List celllist = new ArrayList();
        
        Iterator edgeIter = edges.iterator();
        while (edgeIter.hasNext()) {
            Edge edge = (Edge)edgeIter.next();
            //get source & target cells 
            BaseGraphCell source = (BaseGraphCell)model.getParent(model.getSource(edge));
            BaseGraphCell target = (BaseGraphCell)model.getParent(model.getTarget(edge));
            
            BaseGraphCell other = null;
            // This cell is recognised by an equal user object, not by reference.
            if (((DefaultGraphCell)source).getUserObject().equals(this.getUserObject())) {
                //the other must be the target
                other = target;
            } else if (((DefaultGraphCell)target).getUserObject().equals(this.getUserObject())) {
                //the other must be the source
                other = source;
            } else {
                //neither the source or the target is this model
                continue;
            }
            
            // Only neighbours that are not entities qualify, and only when their single edge is
            // the one to this cell. An attribute linked only here is kept; one also linked to
            // another entity has a count of 2 and is skipped.
            if (other instanceof BaseGraphCell & (! (other instanceof EntityGraphCell))) {
                BaseGraphCell other_eas = other;
                // getEdgeCount counts per port, so a neighbour whose edge appears on two of its
                // ports reports 2 and does not qualify.
                int othersconns = other_eas.getEdgeCount();
                if (othersconns == 1) {
                    //add it to the list
                    celllist.add(other_eas);
                }
            } else {
                //not an attribute or config, continue
                continue;
            }
        }
        // When no cell qualifies, the result is null rather than an empty array, so callers must
        // check for null.
        BaseGraphCell cellarr[] = null;
        if (celllist.size() > 0) {
            //create new cell
            cellarr = new BaseGraphCell[celllist.size()];
            for (int i = 0; i < celllist.size(); i++) {
                BaseGraphCell cell = (BaseGraphCell)celllist.get(i);
                cellarr[i] = cell;
            }
        } 
        return cellarr;
    }

    /**
     * Set an information object for this cell.
     * 
     * @param object An object to be associated with this cell. 
     */
    public void setInfoObject(Object object) {
        infoObject = object;
    }
    
    /**
     * Get the associated information object for this cell.
     * 
     * @return The associated information object for this cell.
     */
    public Object getInfoObject() {
        return infoObject;
    }

    public boolean isLocked() {
        return isLocked;
    }
    
    public void setLocked(boolean lockIt) {
        isLocked = lockIt;
    }

}
