package com.norvono.swing.graph;

import com.norvono.viscontainer.graph.DataSourceMapping;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.Edge;
import org.jgraph.graph.Port;

/**
 * AttributeGraphCell represents an attribute (configuration item feature) of
 * a software system.  It maintains data source mappings (for retrieval), drawing
 * dialogs, and information pertaining to edges.
 */
public class AttributeGraphCell extends DefaultGraphCell implements BaseGraphCell {

    private String toolTipString;
    private DataSourceMapping datasourceMap ;
    private ArrayList attributeIDList;
    private String attributeClass;
    private boolean isLocked;

    /**
     * Standard Constructor.  Each attribute name must be unique to signify a
     * different one.
     *
     * @param name The name for this attribute.
     */
    public AttributeGraphCell(String name) {
        super(name);
        toolTipString = "";
        datasourceMap = new DataSourceMapping();
        attributeIDList = new ArrayList();
        attributeClass = null;
        isLocked = false;
    }

    /**
     * A null user object gives an empty name rather than null, so the name comparisons in the edge
     * lookups can still call equals on it.
     */
    public String getName() {
        if (getUserObject() != null) {
            return getUserObject().toString();
        } else {
            return "";
        }
    }

    /**
     * Cells are matched by name, not identity, and either endpoint may match. Because this cell is
     * itself an endpoint of every edge it owns, passing a cell with the same name returns true
     * whenever any edge exists. Every edge endpoint needs a parent that is a BaseGraphCell.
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
     * Returns the first edge whose source or target parent has the given cell's name, or null if
     * no edge matches.
     */
    public DefaultGraphCell getEdgeTo(BaseGraphCell cell) {
        //walk through list of edges 
        List edgeList = getEdges();
        Edge edge = null;
        boolean isconnected = false;
        Iterator edgeIter = edgeList.iterator();
        while (edgeIter.hasNext()) {
            //get edge
            edge = (Edge)edgeIter.next();
            //get endpoint cells (if they are not this cell)
            DefaultGraphCell targetCell = (DefaultGraphCell)edge.getTarget();
            DefaultGraphCell sourceCell = (DefaultGraphCell)edge.getSource();
            BaseGraphCell targetParent = (BaseGraphCell)targetCell.getParent();
            BaseGraphCell sourceParent = (BaseGraphCell)sourceCell.getParent();
            //test each endpoint against the passed in cell
            if (targetParent.getName().equals(cell.getName()) || 
                    sourceParent.getName().equals(cell.getName())){
                isconnected = true;
                break;
            }
        }
        // Without this reset, the last edge scanned would be returned even when no edge matched.
        if (! isconnected) {
            edge = null;
        }
        return (DefaultGraphCell)edge;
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
        // The list is rebuilt on each call, and it follows the same per-port counting as getEdges.
        List edges = getEdges();
        return edges.size();
    }
    
    /**
     * Get the data source mapping information.  This information is
     * used to map a data source information to a certain data class.
     * 
     * @return The data source mapping information.
     */
    public DataSourceMapping getDataSourceMapping () {
        return datasourceMap;
    }
    
    /**
     * Get the attribute data class for this cell type.
     * 
     * @return The attribute data class name.
     */
    public String getAttributeDataClass() {
        return attributeClass;        
    }
    
    /**
     * Set the attribute data class for this cell type.
     * 
     * @param dataClass The attribute data class name.
     */
    public void setAttributeDataClass(String dataClass) {
        attributeClass = dataClass;
    }
    
    /**
     * Return the list of attribute ids.
     * 
     * @return List of attribute ids.
     */
    public List getAttributeIDList() {
        // The live list is returned, so entries added through it bypass the duplicate check in
        // addAttributeID.
        return attributeIDList;
    }

    /**
     * Add to the list of attribute ids.  Each attribute id should only
     * be in the list once.
     * 
     * @param id The id of the attribute.
     */
    public void addAttributeID(long id) {
        // Boxing to Long makes contains compare ids by value, so calling addAttributeID(5) twice
        // leaves a single entry.
        Long lname = new Long(id);
        if ((! attributeIDList.contains(lname))) {
            attributeIDList.add(lname);
        }
    }
    
    /**
     * Check if this cell has this id in its list.
     * 
     * @param id The id to check for.
     * @return True if in list, false otherwise.
     */
    public boolean containsAttributeID(long id) {
        boolean retVal = false;
        Long lname = new Long(id);
        if (attributeIDList.contains(lname)) {
            retVal = true;
        }
        return retVal;
    }
    
    public String getTooltipString() {
        return toolTipString;
    }
    
    public void setTooltipString(String tsString) {
        toolTipString = tsString;
    }

    public boolean isLocked() {
        return isLocked;
    }
    
    public void setLocked(boolean lockIt) {
        isLocked = lockIt;
    }
    
}
