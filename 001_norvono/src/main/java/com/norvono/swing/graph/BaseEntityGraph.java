/*
 * Draws resolved entities and their elements (names, addresses, numbers, attributes, e-mail
 * addresses) as JGraph vertices and handles the user's work with them. addEntityInfo makes one
 * entity vertex and one element vertex per deduplicated element, and createAttributeVertex reuses
 * a matching element vertex already on the graph, so two entities sharing a value meet at one
 * vertex; addConflictInfoList links two entities already on the graph through the element they
 * conflict on. Each element vertex carries a DataSourceMapping recording, per entity tooltip,
 * which data source and account supplied the value. The number-type list and attribute-type map
 * are loaded in preSetupGraph and must be present before any type lookup, and after setup and
 * after each layout the cells attached to a single entity are hidden or shown according to that
 * entity cell's stored flag. Right-click menus and the inner action classes drive related-entity
 * expansion, layout choice (saved to the user's preferences) and zoom.
 */
package com.norvono.swing.graph;

import com.norvono.address.AddressVO;
import com.norvono.attribute.AttributeInfo;
import com.norvono.attribute.AttributeVO;
import com.norvono.attributetype.AttributeTypeVO;
import com.norvono.viscontainer.preferences.AppPreferences;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.preferences.Preferences;
import com.norvono.datasourceaccount.DataSourceAccountInfo;
import com.norvono.emailaddress.EMailAddressVO;
import com.norvono.entity.Entity;
import com.norvono.entity.EntityInfo;
import com.norvono.entityresolutiondetail.EntityResolutionDetailInfo;
import com.norvono.entitytype.EntityTypeVO;
import com.norvono.name.NameVO;
import com.norvono.noraanalyzer.NoraAnalyzerApp;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.number.NumberInfo;
import com.norvono.number.NumberVO;
import com.norvono.numbertype.NumberTypeVO;
import com.norvono.security.UserInfo;
import com.norvono.swing.ProgressWaitManager;
import com.norvono.user.User;
import com.norvono.user.UserHome;
import com.norvono.user.UserVO;
import com.norvono.viscontainer.graph.DataSourceMapping;
import com.norvono.viscontainer.graph.DataSourceMappingInfo;
import com.norvono.viscontainer.viewinterfaces.status.StatusMessage;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;

import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphConstants;

/**
 * Cell lookup (getVertex), insertion and connection, the layouts array, the status and properties
 * views and the graph component itself are inherited from BaseGraph; this class adds the
 * entity-specific vertex building, menus and zoom on top of them.
 */
public abstract class BaseEntityGraph extends BaseGraph{
    public static final String PERSON_ENTITY_TYPE_CODE = "PERSON";
        
    /**
     * Number-type value objects taken from AppState by loadNumberTypes; getNumberTypeFromID scans
     * it and EntityCellPropertiesView receives the same reference, so it stays null until
     * preSetupGraph has run.
     */
    private List numbertypes = null;
    /**
     * Attribute types from AppState, set by loadAttributeTypes; only the map's values are read,
     * each as an AttributeTypeVO, and the map is also handed to EntityCellPropertiesView.
     */
    private Map attributemap = null;
    
    /**
     * 1.0 is the 100% zoom; setScale and layoutGraph use it, and addPopupSubMenu compares the
     * stored scale with it to tick the Actual Size item.
     */
    public static final double ACTUAL_SIZE = 1.0;
    /**
     * Not a real zoom factor: passing -1.0 to setScale makes it compute a factor that fits the
     * graph in its scroll pane viewport.
     */
    public static final double FIT_TO_WINDOW = -1.0;
    
    /**
     * Current zoom as last stored by setScale; it may still hold -1.0 when a fit-to-window request
     * ended early, and addPopupSubMenu reads it to tick the matching zoom item.
     */
    protected double scale = ACTUAL_SIZE;
    
    /**
     * Fully qualified class names that addConflictInfoList compares with
     * conflict.getClass().getName(); the match is exact, so an instance of a subclass matches none
     * of these five.
     */
    private static final String kAddressVOClassName = AddressVO.class.getName();
    private static final String kAttributeInfoClassName = AttributeInfo.class.getName();
    private static final String kNameVOClassName = NameVO.class.getName();
    private static final String kEMailAddressVOClassName = EMailAddressVO.class.getName();
    private static final String kNumberInfoClassName = NumberInfo.class.getName();
    
    @Override
    public void preSetupGraph() {
        // The base setup runs first, then both type tables are loaded, so they are available
        // before any vertex is built or any properties view resolves a type id.
        super.preSetupGraph();
        
        // setup number types
        loadNumberTypes();
        loadAttributeTypes();
    }
    
    public void loadNumberTypes() {
        // Takes the list reference from AppState; getNumberTypeFromID needs it non-null, since it
        // iterates the list without a null check.
        numbertypes = AppState.getInstance().getNumberTypeList();
    }
    
    public void loadAttributeTypes() {
        // Takes the map reference from AppState; getAttributeTypeFromID needs it non-null, since
        // keySet() is called outside its try block.
        this.attributemap = AppState.getInstance().getAttributeTypeList();
    }
    
    /**
     * Scans every map value for an AttributeTypeVO whose id equals the given id and returns its
     * type string, or null when no entry matches; the first match ends the loop.
     */
    public String getAttributeTypeFromID(short id) {
        String attrstr = null;
        Iterator iter = attributemap.keySet().iterator();
        while (iter.hasNext()) {
            // Per-entry guard: a value that is not an AttributeTypeVO throws ClassCastException
            // and a null value throws on getId(), and either is skipped so the search carries on
            // with the next entry.
            try {
                //get value
                AttributeTypeVO attribtypevo = (AttributeTypeVO)attributemap.get(iter.next());
                
                if (attribtypevo.getId() == id) {
                    attrstr = attribtypevo.getType();
                    break;
                }
            }
            catch (Exception e) {
                // skip entries that cannot be read
                continue;
            }
        }
        return attrstr;
    }
    
    /**
     * Linear scan returning the type string of the first NumberTypeVO whose id equals id, or null
     * when none match; every element must be a NumberTypeVO, since there is no guard around the
     * cast.
     */
    public String getNumberTypeFromID(short id) {
        for (Iterator iter = numbertypes.iterator(); iter.hasNext(); ) {
            NumberTypeVO typevo = (NumberTypeVO)iter.next();
            if (typevo.getId() == id) {
                return typevo.getType();
            }
        }
        return null;
    }
    
    /**
     * builds an html string representing the entity never null
     * @param ei
     * @return
     */
    public String getEntityDesc(EntityInfo ei) {
        // get entity description
        NameVO mynamevo = ei.getName();
        // Starts empty so an entity with neither a name nor a type description still gets a label
        // made of its id alone.
        String entdesc = "";
        // A present NameVO wins even when its full name is empty: the label then has no bold part,
        // and the entity type description is not tried.
        if (mynamevo != null) {
            entdesc = getName(mynamevo);
            if (entdesc != null && entdesc.length() > 0) {
                entdesc = "<b>" + entdesc + "</b><p>";
            }
        }
        else {
            // try to get description from entity type
            EntityTypeVO entityTypeVO = AppState.getInstance().getEntityType(ei.getTypeId());
            // The type is looked up by the entity's type id; when AppState has no type for it or
            // the description is null, the label again falls back to the id alone.
            if (entityTypeVO != null) {
                if (entityTypeVO.getDescription() != null) {
                    entdesc = entityTypeVO.getDescription();
                }    
                if (entdesc != null && entdesc.length() > 0) {
                entdesc = "<b>" + entdesc + "</b><p>";
                }
            }
        }
        
        // get entity id
        String idstr = Long.toString(ei.getId());
        
        // Example: full name N and id 42 give "<html><center><b>N</b><p>42</center></html>"; with
        // no name and no type description the result is "<html><center>42</center></html>". The
        // result is never null.
        entdesc = "<html><center>" + entdesc + idstr + "</center></html>";
        return entdesc;
    }
    
    
    /**
     * adds the entity and its filtered attributes to the graph
     * @param ei
     */
    public void addEntityInfo(EntityInfo ei, String[][] filters) {
        // get entity description
        String entdesc = getEntityDesc(ei);
        // The entity id is stored as the "id" attribute of the entity vertex and of each element
        // vertex built for it, which is what addConflictInfoList passes when looking up vertices
        // per entity.
        String infoid = Long.toString(ei.getId());
        DefaultGraphCell parentEntityNode;
        
        // try to get vertex already from graph
        DefaultGraphCell parentEntityExists = getVertex(entdesc, "ENTITY", "ENTITY", infoid, null, null);
        // An entity already on the graph is left untouched: none of its elements are added again,
        // whatever the filters ask for.
        if (parentEntityExists != null) {
            return;
        }
        else {
            // add entity description node
            parentEntityNode = createEntityVertex(null, entdesc, "ENTITY", "ENTITY", infoid, null, null, ei);
        }
        
        // this should never happen, but just in case
        if (filters == null) return;
        
        // These two stay null until their filter row runs, so a repeated number or attribute row
        // is handled once per call, while repeated NAME or ADDRESS rows are handled again.
        List numbers = null;
        List attributes = null;
        
        for (int i = 0; i < filters.length; i ++) {
            // Only column 0 of each filter row is read; the second value (such as ALL) plays no
            // part in this method.
            String filterType = filters[i][0];
            
            if ("NAME".equals(filterType)) {
                // Names are collapsed by full name before drawing, so one vertex is made per
                // distinct name string and the first NameVO of each group supplies the hashes.
                List namelist = this.removeNameListDups(ei.getNameList());
                if (namelist != null) {
                    for (Iterator l = namelist.iterator(); l.hasNext(); ) {
                        NameVO namevo = (NameVO)l.next();
                        String value = getName(namevo);
                        // The mapping is keyed by the entity vertex's tooltip, which
                        // createEntityVertex sets to the entity label, and lists the data source
                        // and account of every name of this entity with the same full name.
                        DataSourceMapping DataSourceMapping = this.getDataSourceInfoFromClassAndValue(((EntityGraphCell)parentEntityNode).getTooltipString(), "NAME", null, value, ei);
                        // Both name hashes are stored on the vertex, as "hash" and "hashAlt", and
                        // the label is the plain full name.
                        this.createAttributeVertex(parentEntityNode, value, "NAME", "NAME", infoid, namevo.getLfnHash(), namevo.getLmnHash(),
                                DataSourceMapping);
                    }
                }
            }
            
            if ("ADDRESS".equals(filterType)) {
                // Addresses are collapsed on a key that leaves out the country (see
                // removeAddressVOListDups), and the vertex label is the HTML rendering from
                // getAddress.
                List addresses = this.removeAddressVOListDups(ei.getAddressList());
                if (addresses != null) {
                    for (Iterator l = addresses.iterator(); l.hasNext(); ) {
                        AddressVO addrvo = (AddressVO)l.next();
                        String value = this.getAddress(addrvo);
                        DataSourceMapping DataSourceMapping = this.getDataSourceInfoFromClassAndValue(((EntityGraphCell)parentEntityNode).getTooltipString(), "ADDRESS", null, value, ei);
                        this.createAttributeVertex(parentEntityNode, value, "ADDRESS", "ADDRESS", infoid, addrvo.getAddressHash(), null,
                                DataSourceMapping);
                    }
                }
            }
            
            // For numbers the type name from getNumberTypeFromID becomes the vertex type and picks
            // the icon, while the label is the value joined with its location.
            if ("number".equals(filterType) && numbers == null) {
                numbers = this.removeNumberListDups(ei.getNumberList());
                if (numbers != null) {
                    for (Iterator l = numbers.iterator(); l.hasNext(); ) {
                        NumberVO number = (NumberVO)l.next();
                        String value = getNumberTypeFromID(number.getTypeId());
                        String numst = number.getValueAndLocation();
                        // The number's type name is passed as the type so that only entries of the
                        // same type and the same value-and-location feed the mapping.
                        DataSourceMapping DataSourceMapping = this.getDataSourceInfoFromClassAndValue(((EntityGraphCell)parentEntityNode).getTooltipString(), "number", value, numst, ei);
                        // The vertex keeps the number's hash and no alternate hash.
                        this.createAttributeVertex(parentEntityNode, numst, "number", value, infoid, number.getHash(), null,
                                DataSourceMapping);
                    }
                }
            }
            
            if ("attribute".equals(filterType) && attributes == null) {
                attributes = this.removeAttributeListDups(ei.getAttributeList());
                if (attributes != null) {
                    for (Iterator l = attributes.iterator(); l.hasNext(); ) {
                        AttributeVO attribute = (AttributeVO)l.next();
                        // The attribute's type id is resolved to its type string, which becomes
                        // the vertex type and is also used to filter the mapping rows.
                        String value = getAttributeTypeFromID(attribute.getTypeId());
                        String attrst = attribute.getValue();
                        // Attribute vertices get no hash, so finding an existing attribute vertex
                        // rests on label, data class and type alone.
                        this.createAttributeVertex(parentEntityNode, attrst, "attribute", value, infoid, null, null,
                                this.getDataSourceInfoFromClassAndValue(((EntityGraphCell)parentEntityNode).getTooltipString(), "attribute", value, attrst, ei));
                    }
                }
            }
            
        }
    }
    
    public String getName(NameVO namevo) {
        // Names are shown by full name only; getEntityDesc, addEntityInfo and the mapping lookup
        // all go through this method, so changing it changes both the labels and the matching.
        return namevo.getFullName();
    }
    
    public String getAddress(AddressVO addrvo) {
        if (addrvo == null) {
            // A null address renders as an empty string rather than throwing.
            return "";
        }
        StringBuffer buff = new StringBuffer();
        buff.append("<html><center>").
                append(addrvo.getAddress1()).
                append((addrvo.getAddress2() != null && addrvo.getAddress2().length() > 0) ? ", " + addrvo.getAddress2().trim() : "").
                append((addrvo.getAddress3() != null && addrvo.getAddress3().length() > 0) ? ", " + addrvo.getAddress3().trim() : "").append("<br>").
                append(addrvo.getCity()).append(", ").append(addrvo.getState()).append(" ").append(addrvo.getPostalCode()).append("<br>").
                append(addrvo.getCountry()).append("</center></html>");
        return buff.toString();
    }
    
    /**
     * Form used by EntityGraph and ConflictGraph, whose lists (from the Entity bean) hold
     * EntityResolutionDetailInfos: each is replaced by its first entity's matching element, the
     * value object the three-argument form connects. This graph draws no offset arcs.
     */
    public void addConflictInfoList(long case1, long case2, List resolutionInfoList, boolean offsetArcs) {
        // The list is rebuilt in the same order, and any element that is not an
        // EntityResolutionDetailInfo is passed through unchanged.
        List conflictlist = new ArrayList();
        for (Iterator iter = resolutionInfoList.iterator(); iter.hasNext(); ) {
            Object info = iter.next();
            conflictlist.add(info instanceof EntityResolutionDetailInfo
                             ? ((EntityResolutionDetailInfo)info).getRelatedObject1() : info);
        }
        addConflictInfoList(case1, case2, conflictlist);
    }

    /**
     * this method inserts a connection between
     * two entitygraphcells
     * @param case1
     * @param case2
     */
    public void addConflictInfoList(long case1, long case2, List conflictlist) {
        // get case id info
        String id1 = Long.toString(case1);
        String id2 = Long.toString(case2);
        long dsrcaccountid = 0;
        
        for (Iterator iter = conflictlist.iterator(); iter.hasNext(); ) {
            Object conflict = iter.next();
            String classname = conflict.getClass().getName();
            DefaultGraphCell sourcecellref = null;
            DefaultGraphCell targetcellref = null;
            String dataclass = null;
            String value = null;
            String type = null;
            String hashstr = null;
            String hashstralt = null;
            long targetvertextype = -1;
            
            if (kNameVOClassName.equals(classname)) {
                NameVO namevo = (NameVO)conflict;
                dsrcaccountid = namevo.getDsrcAcctId();
                value = getName(namevo);
                type = "NAME";
                dataclass = "NAME";
                hashstr = namevo.getLfnHash();
                hashstralt = namevo.getLmnHash();
                // get both vertices if they exist
                sourcecellref = this.getVertex(null, "NAME", "NAME", id1, hashstr, hashstralt);
                targetcellref = this.getVertex(null, "NAME", "NAME", id2, hashstr, hashstralt);
                if (sourcecellref == null && targetcellref == null) {
                    // When neither entity shows the element yet, a lookup without an entity id can
                    // still find a vertex for the same element, drawn under some other entity; it
                    // is then treated as the target.
                    targetcellref = this.getVertex(null, "NAME", "NAME", hashstr, hashstralt);
                }
            }
            else
                if (kAddressVOClassName.equals(classname)) {
                AddressVO addressvo = (AddressVO)conflict;
                dsrcaccountid = addressvo.getDsrcAcctId();
                value = getAddress(addressvo);
                type = "ADDRESS";
                dataclass = "ADDRESS";
                hashstr = addressvo.getAddressHash();
                // get both vertices if they exist
                sourcecellref = this.getVertex(value, "ADDRESS", "ADDRESS", id1, hashstr, null);
                targetcellref = this.getVertex(value, "ADDRESS", "ADDRESS", id2, hashstr, null);
                if (sourcecellref == null && targetcellref == null) {
                    targetcellref = this.getVertex(value, "ADDRESS", "ADDRESS", hashstr, null);
                }
            }
            else
                if (kEMailAddressVOClassName.equals(classname)) {
                EMailAddressVO addressvo = (EMailAddressVO)conflict;
                dsrcaccountid = addressvo.getDsrcAcctId();
                value = addressvo.getAddress();
                type = "EMAIL";
                dataclass = "EMAIL";
                hashstr = addressvo.getHash();
                // get both vertices if they exist
                sourcecellref = this.getVertex(value, "EMAIL", "EMAIL", id1, hashstr, null);
                targetcellref = this.getVertex(value, "EMAIL", "EMAIL", id2, hashstr, null);
                if (sourcecellref == null && targetcellref == null) {
                    targetcellref = this.getVertex(value, "EMAIL", "EMAIL", hashstr, null);
                }
            }
            else
                if (kNumberInfoClassName.equals(classname)) {
                // Numbers use the type name as data class and the value with its location as the
                // value, so the lookups and the mapping match on both.
                NumberInfo numberinfo = (NumberInfo)conflict;
                dsrcaccountid = numberinfo.getDsrcAcctId();
                type = "number";
                dataclass = numberinfo.getType();
                value = numberinfo.getValueAndLocation();
                hashstr = numberinfo.getHash();
                // get both vertices if they exist
                sourcecellref = this.getVertex(null, "number", dataclass, id1, hashstr, null);
                targetcellref = this.getVertex(null, "number", dataclass, id2, hashstr, null);
                if (sourcecellref == null && targetcellref == null) {
                    targetcellref = this.getVertex(null, "number", dataclass, hashstr, null);
                }
            }
            else
                if (kAttributeInfoClassName.equals(classname)) {
                // Attributes carry no hash, so their lookups pass the value, class and type and
                // null hashes.
                AttributeInfo attrinfo = (AttributeInfo)conflict;
                dsrcaccountid = attrinfo.getDsrcAcctId();
                type = "attribute";
                dataclass = attrinfo.getType();
                value = attrinfo.getValue();
                // get both vertices if they exist
                sourcecellref = this.getVertex(value, "attribute", dataclass, id1, null, null);
                targetcellref = this.getVertex(value, "attribute", dataclass, id2, null, null);
                if (sourcecellref == null && targetcellref == null) {
                    targetcellref = this.getVertex(value, "attribute", dataclass, null, null);
                }
            }
            
            
            // Both attribute vertices are already drawn. Only this conflict is skipped, and
            // conflicts later in the list are still processed.
            if (targetcellref != null && sourcecellref != null) {
                // both vertices exist on the graph already - skip this one
                continue;
            }
            else
                if (targetcellref == null && sourcecellref == null) {
                // none of the vertices exist on the graph - add the source vertex to the graph and add edge to the two case vertices
                DefaultGraphCell casecellref = this.getVertex(null, "ENTITY", "ENTITY", id1, null, null);
                DefaultGraphCell casecellref2 = this.getVertex(null, "ENTITY", "ENTITY", id2, null, null);
                // source vertex connects to source entity vertex
                if (casecellref instanceof EntityGraphCell && ((EntityGraphCell)casecellref).getInfoObject() instanceof EntityInfo) {
                    EntityGraphCell entitygraphcell = (EntityGraphCell)casecellref;
                    EntityInfo ei = (EntityInfo)entitygraphcell.getInfoObject();
                    sourcecellref = this.createAttributeVertex(casecellref, 
                            value, type, dataclass, id1, hashstr, hashstralt,
                            getDataSourceInfoFromClassAndValue(((EntityGraphCell)casecellref).getTooltipString(), type, dataclass, value, ei));
                    // When the second entity is also an EntityInfo cell, its data source rows are
                    // added to the new vertex and it is connected here; otherwise execution falls
                    // through to the source-only branch below, which connects the second entity.
                    if (casecellref2 instanceof EntityGraphCell && ((EntityGraphCell)casecellref2).getInfoObject() instanceof EntityInfo) {
                        EntityGraphCell casecellref2entitygraphcell = (EntityGraphCell)casecellref2;
                        EntityInfo casecellref2Obj = (EntityInfo)casecellref2entitygraphcell.getInfoObject();
                        DataSourceMapping DataSourceMapping = 
                                this.getDataSourceInfoFromClassAndValue(
                                casecellref2entitygraphcell.getTooltipString(), type, dataclass, value, casecellref2Obj);
                        // add new mapping info !
                        if (sourcecellref instanceof AttributeGraphCell) {
                            ((AttributeGraphCell)sourcecellref).getDataSourceMapping().addDataSourceInfo(DataSourceMapping);
                        }
                        // continue skips the source-only branch below, which would otherwise
                        // connect the second entity a second time.
                        this.addCell(connectCells(casecellref2entitygraphcell, sourcecellref));
                        continue;
                        }
                } else {
                    // Without an EntityInfo behind the first vertex the element vertex is created
                    // with no mapping, and the source-only branch below then links the second
                    // entity to it.
                    sourcecellref = this.createAttributeVertex(casecellref, value, type, dataclass, id1, hashstr, hashstralt, null);
                }
            }
            
            // Reached when an element vertex was found only under the second entity, or by the
            // id-free lookup; only the first entity is linked to it, and in the id-free case the
            // second entity gets no edge in this pass.
            if (targetcellref != null && sourcecellref == null) {
                // only the target vertex exists on the graph - connect the first entity vertex to it
                DefaultGraphCell casecellref = this.getVertex(null, "ENTITY", "ENTITY", id1, null, null);
                // The first entity's data source rows are merged only when both cells have the
                // expected types; the edge is added either way.
                if (casecellref instanceof EntityGraphCell && ((EntityGraphCell)casecellref).getInfoObject() instanceof EntityInfo
                        && targetcellref instanceof AttributeGraphCell) {
                    EntityGraphCell entitygraphcell = (EntityGraphCell)casecellref;
                    EntityInfo ei = (EntityInfo)entitygraphcell.getInfoObject();
                    DataSourceMapping dsrcacctinfo = getDataSourceInfoFromClassAndValue(((EntityGraphCell)casecellref).getTooltipString(), type, dataclass, value, ei);
                    // add new mapping info !
                    ((AttributeGraphCell)targetcellref).getDataSourceMapping().addDataSourceInfo(dsrcacctinfo);
                }
                this.addCell(connectCells(casecellref, targetcellref));
            }
            
            // Reached when the vertex exists only under the first entity, or was just created
            // without a direct link to the second entity; the second entity is linked to it and
            // its mapping rows merged.
            if (targetcellref == null && sourcecellref != null) {
                // only the source vertex exists on the graph - connect the second entity vertex to it
                DefaultGraphCell casecellref2 = this.getVertex(null, "ENTITY", "ENTITY", id2, null, null);
                if (casecellref2 instanceof EntityGraphCell && ((EntityGraphCell)casecellref2).getInfoObject() instanceof EntityInfo && sourcecellref instanceof AttributeGraphCell) {
                    EntityGraphCell entitygraphcell = (EntityGraphCell)casecellref2;
                    EntityInfo ei = (EntityInfo)entitygraphcell.getInfoObject();
                    DataSourceMapping dsrcacctinfo = getDataSourceInfoFromClassAndValue(((EntityGraphCell)casecellref2).getTooltipString(), type, dataclass, value, ei);
                    // add new mapping info !
                    ((AttributeGraphCell)sourcecellref).getDataSourceMapping().addDataSourceInfo(dsrcacctinfo);
                }
                // connect the case to the new vertex
                this.addCell(connectCells(casecellref2, sourcecellref));
            }
        }
    }
    
    /**
     * handles right-clicks to popup a context-sensitive menu
     * @param event
     */
    public void cellClicked(CellClickEvent event) {
        // handle the click
        if (event.getMouseEvent().getButton() == MouseEvent.BUTTON3) {
            // handle the context menu stuff
            if (event.getTargetCell() instanceof EntityGraphCell) {
                // entity right-clicked
                JPopupMenu tempmenu = getBasePopupMenu((EntityGraphCell)event.getTargetCell());
                // Right-clicking an entity cell opens its entity menu at the click point adjusted
                // for scrolling; right-clicking any other kind of cell opens nothing.
                Point loc = convertLocationToActual(event.getMouseEvent().getX(), event.getMouseEvent().getY());
                tempmenu.show(this, loc.x, loc.y);
            }
            else if (event.getTargetCell() == null) {
                // non-cell right-clicked - add layout selection menu
                JPopupMenu tempmenu = getLayoutPopupMenu();
                // Right-clicking empty space offers only the layout and zoom submenus.
                Point loc = convertLocationToActual(event.getMouseEvent().getX(), event.getMouseEvent().getY());
                tempmenu.show(this, loc.x, loc.y);
            }
        }
        else if (event.getMouseEvent().getButton() == MouseEvent.BUTTON1) {
            // handle the properties view
            
            // cell clicked on
            if (event.getTargetCell() != null && super.graph.getSelectionCount() == 1) {
                // leftclick on cell - show properties for cell
                if (event.getTargetCell() instanceof EntityGraphCell) {
                    // The properties view is filled only when the click hit a cell and exactly one
                    // cell is selected; the entity view also receives the number and attribute
                    // type tables so it can turn type ids into names.
                    getPropertiesView().setView(new EntityCellPropertiesView((EntityGraphCell)event.getTargetCell(),
                            this.numbertypes, this.attributemap));
                    getPropertiesView().setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("EntityProperties"));
                    // Each properties update is followed by refreshView so the new view and title
                    // are shown.
                    refreshView();
                }
                else if (event.getTargetCell() instanceof AttributeGraphCell) {
                    // reg attribute vertex
                    getPropertiesView().setView(new AttributeCellPropertiesView((AttributeGraphCell)event.getTargetCell()));
                    // Element cells get their own properties view, which needs no type tables.
                    getPropertiesView().setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("ElementProperties"));
                    refreshView();
                }
            }
            else {
                // more then one cell selected
                if (super.graph.getSelectionCount() > 1) {
                    // Two or more selected cells clear the view and show the multiple-items title.
                    getPropertiesView().setView(null);
                    getPropertiesView().setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("MultipleItemsSelected"));
                    refreshView();
                }
                else {
                    // nothing is selected, show placeholder
                    getPropertiesView().setView(null);
                    // Zero selected cells, or a click on empty space while one cell is selected,
                    // clears the view and shows the nothing-selected title.
                    getPropertiesView().setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("NothingSelected"));
                    refreshView();
                }
            }
        }
    }
    
    /**
     * Subtracts the scroll offsets of the nearest enclosing JScrollPane from the mouse position;
     * e.g. a click at (300, 200) with the view scrolled by 100 horizontally and 50 vertically
     * gives (200, 150).
     */
    public Point convertLocationToActual(int x, int y) {
        Container parent = graph;
        // Walks up from the graph through its ancestors; if no JScrollPane is met the loop ends
        // with parent null and the point is returned unchanged.
        while (parent != null) {
            parent = parent.getParent();
            if (parent instanceof JScrollPane) break;
        }
        if (parent == null) {
            return new Point(x, y);
        }
        else {
            int scrollx = ((JScrollPane)parent).getHorizontalScrollBar().getValue();
            int scrolly = ((JScrollPane)parent).getVerticalScrollBar().getValue();
            return new Point(x - scrollx, y - scrolly);
        }
    }
    
    /**
     * Builds an entity vertex with its info object, tooltip, icon and attribute keys and adds it
     * under parent; addEntityInfo calls it with a null parent.
     */
    public EntityGraphCell createEntityVertex(DefaultGraphCell parent, String label, String dataclassTemp, String type, String id, String hashstr, String hashstralt, Object infoobj) {
        String dataclass = dataclassTemp;
        // A null data class falls back to the type, so at least one of the two must be non-null or
        // the next line throws.
        if (dataclass == null) dataclass = type;
        // Only the ENTITY class, compared without regard to case, is built here; any other class
        // yields null, and createAttributeVertex handles those.
        if (!dataclass.equalsIgnoreCase("ENTITY")) return null;
        EntityGraphCell vertex = new EntityGraphCell(label);
        vertex.setInfoObject(infoobj);
        if (vertex instanceof BaseGraphCell) {
            ((BaseGraphCell)vertex).setTooltipString(label);
        }
        
        // grab the appropriate icon for the given data type
        if (type != null) {
            // The icon file is chosen by getIconName from the data class and type and loaded as a
            // lower-cased .gif under /image/graph/.
            String iconname = getIconName(dataclass, type);
            if (iconname != null) {
                ImageIcon vertIcon = null;
                
                try {
                    // A missing resource makes getResource return null and the ImageIcon
                    // constructor throw, which switches to the fallback icon; if that also fails
                    // the vertex simply has no icon.
                    vertIcon = new ImageIcon(getClass().getResource("/image/graph/" + iconname.toLowerCase() + ".gif"));
                }
                catch (Exception e) {
                    // get the UNK icon
                    try {
                        vertIcon = new ImageIcon(getClass().getResource("/image/graph/" + "UNK".toLowerCase() + ".gif"));
                    }
                    catch (Exception e2) {
                        vertIcon = null;
                    }
                }
                
                if (vertIcon != null) GraphConstants.setIcon(vertex.getAttributes(), vertIcon);
            }
        }
        
        // Auto-sizing lets the vertex grow to fit the HTML label.
        GraphConstants.setAutoSize(vertex.getAttributes(), true);
        
        // Each non-null argument is stored in the cell's attribute map under its key; a null
        // argument leaves that key absent rather than holding null.
        if (id != null) {
            vertex.getAttributes().put("id", id);
        }
        if (hashstr != null) {
            vertex.getAttributes().put("hash", hashstr);
        }
        if (hashstralt != null) {
            vertex.getAttributes().put("hashAlt", hashstralt);
        }
        if (dataclass != null) {
            vertex.getAttributes().put("dataClass", dataclass);
        }
        if (type != null) {
            vertex.getAttributes().put("type", type);
        }
        if (parent != null) {
            vertex.getAttributes().put("parent", parent);
        }
        
        // add the node to the graph
        super.addVertex(vertex, parent);
        
        return vertex;
    }
    
    /**
     * Builds an element vertex, or reuses a matching one already on the graph; the returned cell
     * is the one that ends up on the graph when parent is non-null.
     */
    public AttributeGraphCell createAttributeVertex(DefaultGraphCell parent, String labelTemp, String dataclassTemp, String type,
            String id, String hashstr, String hashstralt, DataSourceMapping DataSourceMapping) {
        ImageIcon vertIcon = null;
        boolean unknownicon = false;
        String label = labelTemp;
        String dataclass = dataclassTemp;
        // A null data class falls back to the type, so one of the two must be non-null; the ENTITY
        // class is refused and yields null.
        if (dataclass == null) dataclass = type;
        if (dataclass.equalsIgnoreCase("ENTITY")) return null;
        
        // grab the appropriate icon for the given data type
        if (type != null) {
            String iconname = getIconName(dataclass, type);
            if (iconname != null) {
                try {
                    vertIcon = new ImageIcon(getClass().getResource("/image/graph/" + iconname.toLowerCase() + ".gif"));
                }
                catch (Exception e) {
                    // get the UNK icon
                    unknownicon = true;
                    try {
                        vertIcon = new ImageIcon(getClass().getResource("/image/graph/" + "UNK".toLowerCase() + ".gif"));
                    }
                    catch (Exception e2) {
                        vertIcon = null;
                    }
                }
            }
        }
        
        // prepend data class to label if unknown icon - this occurs when we don't know what to call it
        if (unknownicon == true && type != null) {
            // Example: type T and label V become "<HTML><CENTER>(T)<BR>V</CENTER></HTML>", so a
            // vertex drawn with the fallback icon still shows what kind of element it is.
            label = "<HTML><CENTER>(" + type + ")<BR>" + label + "</CENTER></HTML>";
        }
        
        AttributeGraphCell vertex = new AttributeGraphCell(label);
        
        if (vertIcon != null) GraphConstants.setIcon(vertex.getAttributes(), vertIcon);
        
        // sets a DataSourceMappingInfo
        if (parent instanceof BaseGraphCell && DataSourceMapping != null) {
            vertex.getDataSourceMapping().addDataSourceInfo(DataSourceMapping);
        }
        
        if  (vertex instanceof BaseGraphCell) {
            ((BaseGraphCell)vertex).setTooltipString(label);
        }
        
        // allows resizing
        GraphConstants.setAutoSize(vertex.getAttributes(), true);
        
        if (id != null) {
            vertex.getAttributes().put("id", id);
        }
        if (hashstr != null) {
            vertex.getAttributes().put("hash", hashstr);
        }
        if (hashstralt != null) {
            vertex.getAttributes().put("hashAlt", hashstralt);
        }
        if (dataclass != null) {
            vertex.getAttributes().put("dataClass", dataclass);
        }
        if (type != null) {
            vertex.getAttributes().put("type", type);
        }
        if (parent != null) {
            vertex.getAttributes().put("parent", parent);
        }
        
        // check to see if this attribute is already on the graph
        DefaultGraphCell vertexOnGraph = this.getVertex(vertex.getName(), dataclass, type, hashstr, hashstralt);
        if (vertexOnGraph != null) {
            // With a parent, the existing cell is made visible again, which undoes any hiding from
            // postSetupGraph, gains the new mapping rows, is marked "shared" in its id attribute
            // and is linked to the parent; the new cell is dropped. With a null parent the new
            // cell is returned without being added.
            if ((vertexOnGraph instanceof AttributeGraphCell) && parent != null) {
            AttributeGraphCell attrVertexOnGraph = (AttributeGraphCell)vertexOnGraph;
            if (super.graph != null) super.graph.setVisible(new BaseGraphCell[]{attrVertexOnGraph}, true);
            // add new mapping info !
            attrVertexOnGraph.getDataSourceMapping().addDataSourceInfo(vertex.getDataSourceMapping());
            // mark the id as shared because the vertex exists on the graph already
            attrVertexOnGraph.getAttributes().put("id", "shared");
            // connect the parent to the existing vertex on the graph
            super.addCell(super.connectCells(parent, attrVertexOnGraph));
            // set the vertex to the pointer to the one on the graph
            vertex = attrVertexOnGraph;
            }
        }
        else {
            // add the node to the graph
            super.addVertex(vertex, parent);
        }
        
        return vertex;
    }
    
    public BaseGraphComponent postSetupGraph() {
        // The base setup runs first; the loop below then hides every singly attached cell and
        // clears each entity's flag, so every entity starts collapsed and its menu check box
        // unticked.
        BaseGraphComponent basecomponent = super.postSetupGraph();
        
        DefaultGraphCell[] cells = super.getCells();
        // set all singularly connected cells to be not visible
        for (int i = 0; i < cells.length; i ++) {
            if (cells[i] instanceof EntityGraphCell) {
                EntityGraphCell gcell = (EntityGraphCell)cells[i];
                // first, set all connected cells to false
                setViewSingularlyConnectedCells(gcell, false);
                // second, set singular cell view to false in the entity cell
                gcell.setSingularlySelectedCellsViewStatus(false);
            }
        }
        
        // The status bar then prompts the user to right-click for further actions.
        super.setStatusMessage(ResourceBundle.getBundle("resource/easVisualizer").getString("RightClickOnAnObjectInTheGraphToSeeOtherActions"));
        
        return basecomponent;
    }
    
    /**
     * override layoutgraph so it sets all singular attributes to be not visible
     * @param oldcells
     * @param parentCell
     */
    protected void layoutGraph(DefaultGraphCell[] oldcells, DefaultGraphCell parentCell, String layout) {
        // reset zoom to 100%
        setScale(ACTUAL_SIZE);
        // The base layout runs after the zoom has been reset to 100%, so it works on unscaled
        // sizes.
        super.layoutGraph(oldcells, parentCell, layout);
        // Each entity's stored flag is reapplied after the layout, so collapsed elements stay
        // hidden once the layout has run.
        hideHiddenCells();
    }
    
    /**
     * sets all singular attributes to be not visible even when the parent cell is made visible (ghost cells)
     */
    public void hideHiddenCells() {
        // Uses each entity's stored flag rather than false, so entities the user expanded stay
        // expanded while the others stay collapsed.
        DefaultGraphCell[] postcells = super.getCells();
        // restore the visibility of singularly connected cells
        for (int i = 0; i < postcells.length; i ++) {
            if (postcells[i] instanceof EntityGraphCell) {
                EntityGraphCell gcell = (EntityGraphCell)postcells[i];
                setViewSingularlyConnectedCells(gcell, gcell.getSingularlySelectedCellsViewStatus());
                
            }
        }
    }
    
    /////////////////////////////////////
    // Right-Click Related Methods
    /////////////////////////////////////
    /**
     * returns the base menu for an entity on the creategraph depending on the situation
     * @param cell
     * @return
     */
    protected JPopupMenu getBasePopupMenu(BaseGraphCell cell) {
        // Only entity cells get a menu; any other cell yields null, so a caller must pass an
        // EntityGraphCell or check the result.
        if (cell instanceof EntityGraphCell) {
            JPopupMenu newmenu = new JPopupMenu();
            
            // add layout and window size menus
            addPopupSubMenu(newmenu);
            
            newmenu.add(new JPopupMenu.Separator());
            
            // add show singular elements action
            EntityGraphCell egcTemp = (EntityGraphCell)cell;
            // The check box mirrors the entity's stored flag; its action reads the box's new state
            // when it is clicked.
            JCheckBoxMenuItem sa = new JCheckBoxMenuItem(new SingularlyAttachedElementsAction(egcTemp));
            if (egcTemp.getSingularlySelectedCellsViewStatus() == false) {
                sa.setSelected(false);
            }
            else {
                sa.setSelected(true);
            }
            newmenu.add(sa);
            
            // add show connected nodes
            newmenu.add(new ShowRelatedEntitiesAction(egcTemp));
            
            newmenu.add(new JPopupMenu.Separator());
            
            // add shows case resume actions
            newmenu.add(new ShowEntityResumeAction(egcTemp));
            
            // add show case graph action
            newmenu.add(new ShowEntityGraphAction(egcTemp));
            
            return newmenu;
        }
        
        return null;
    }
    
    /**
     * returns layout menu attributes
     * @return
     */
    protected JPopupMenu getLayoutPopupMenu() {
        JPopupMenu newmenu = new JPopupMenu();
        addPopupSubMenu(newmenu);
        return newmenu;
    }
    
    public void addPopupSubMenu(JPopupMenu newmenu) {
        // The saved default layout is read from AppState under the property name given by
        // getLayoutPropertyName.
        String defaultlayout = AppState.getInstance().getProperty(getLayoutPropertyName());
        
        JMenu layoutMenu = new JMenu(ResourceBundle.getBundle("resource/easVisualizer").getString("GraphLayout"));
        newmenu.add(layoutMenu);
        
        JMenu zoomMenu = new JMenu(ResourceBundle.getBundle("resource/easVisualizer").getString("WindowSize"));
        newmenu.add(zoomMenu);
        
        ButtonGroup group = new ButtonGroup();
        int j = 0;
        // The first layout is ticked first and the layout equal to the saved default is ticked
        // after it; within the ButtonGroup the later tick replaces the earlier, so the default
        // wins and the first layout stays ticked only when no name matches.
        for (int i = 0; i < layouts.length; i ++) {
            String label = layouts[i];
            JRadioButtonMenuItem mi = null;
            // Each layout name is both the resource key for the menu text and the value that
            // GraphLayoutAction saves and applies.
            layoutMenu.add(mi = new JRadioButtonMenuItem(new GraphLayoutAction(label)));
            if (i == 0) {
                mi.setSelected(true);
            }
            
            group.add(mi);
            
            if (label.equals(defaultlayout)) {
                mi.setSelected(true);
            }
        }
        
        // zoom menu
        group = new ButtonGroup();
        JRadioButtonMenuItem mi = null;
        zoomMenu.add(mi = new JRadioButtonMenuItem(new WindowSizeAction("ActualSize")));
        group.add(mi);
        // The stored scale decides which zoom item is ticked, so the menu shows the zoom in force
        // when it was opened.
        mi.setSelected(this.scale == ACTUAL_SIZE);
        
        zoomMenu.add(mi = new JRadioButtonMenuItem(new WindowSizeAction("FitToWindow")));
        group.add(mi);
        // Fit to Window is ticked for any scale other than 1.0, 0.75 and 0.5, which covers the
        // -1.0 request and any computed fit factor; a fit factor of exactly 0.5 ticks 50% instead.
        mi.setSelected(this.scale != ACTUAL_SIZE && this.scale != 0.75 && this.scale != 0.50);
        
        zoomMenu.add(mi = new JRadioButtonMenuItem(new WindowSizeAction("75%")));
        group.add(mi);
        mi.setSelected(this.scale == 0.75);
        zoomMenu.add(mi = new JRadioButtonMenuItem(new WindowSizeAction("50%")));
        group.add(mi);
        mi.setSelected(this.scale == 0.50);
    }
    
    public void setScale(double scale) {
        // The old scale is kept so the current on-screen size can be turned back into the unscaled
        // size.
        double oldscale = this.scale;
        this.scale = scale;
        
        if (this.scale == FIT_TO_WINDOW) {
            Dimension d = graph.getSize();
            Dimension newsize = new Dimension();
            // Dividing by the old scale gives the graph's size at 100%; e.g. an 800×600 component
            // at old scale 2.0 is 400×300 unscaled.
            newsize.setSize(d.getWidth() / oldscale, d.getHeight() / oldscale);
            
            Container parent = graph;
            while (parent != null) {
                parent = parent.getParent();
                if (parent instanceof JScrollPane) break;
            }
            // Without a scroll pane the method returns early: the field keeps -1.0 and the graph's
            // own scale is not changed.
            if (parent == null) return;
            
            Dimension dcanvas =
                    ((JScrollPane)parent).getViewport().getSize();
            
            // the graph already fits into the viewport
            if (newsize.getHeight() <= dcanvas.getHeight() &&
                    newsize.getWidth() <= dcanvas.getWidth()) return;
            
            // The smaller of the two ratios makes both dimensions fit; e.g. 800×600 unscaled in a
            // 400×400 viewport gives min(400/600, 400/800) = 0.5.
            double s = Math.min(dcanvas.getHeight() / newsize.getHeight(),
                    dcanvas.getWidth() / newsize.getWidth());
            
            this.scale = s;
        }
        // Every other requested value, and a computed fit factor, is passed straight to the graph
        // component.
        graph.setScale(this.scale);
    }
    
    // get the DataSource ID and find the corresponding description
    private String getDataSourceFromID(long dsrcacctId, EntityInfo ei) {
        // Requires a non-null data source list; elements that are not DataSourceAccountInfo are
        // skipped, the first id match gives its description, and no match gives null.
        List dsrclst = ei.getDataSourceList();
        String dsrc = null;
        for (Iterator iter = dsrclst.iterator(); iter.hasNext(); ) {
            Object obj = iter.next();
            if (!(obj instanceof DataSourceAccountInfo)) continue;
            DataSourceAccountInfo temp = (DataSourceAccountInfo)obj;
            if (temp.getId() == dsrcacctId) {
                dsrc = temp.getDescript();
                break;
            }
        }
        return dsrc;
    }
    
    // get the DataSource ID and find the corresponding account
    private String getDataSourceAcctFromID(long dsrcacctId, EntityInfo ei) {
        // Same scan as getDataSourceFromID but returns the account; both run for each matched
        // element, so one mapping row walks the list twice.
        List dsrclst = ei.getDataSourceList();
        String dsrc = null;
        for (Iterator iter = dsrclst.iterator(); iter.hasNext(); ) {
            Object obj = iter.next();
            if (!(obj instanceof DataSourceAccountInfo)) continue;
            DataSourceAccountInfo temp = (DataSourceAccountInfo)obj;
            if (temp.getId() == dsrcacctId) {
                dsrc = temp.getAcct();
                break;
            }
        }
        return dsrc;
    }
    
    // adds the string to the list kept under the given key
    private void addStringToMap(Map map, String tooltipnode, String tooltipString) {
        // A null string is ignored; an existing entry must be an ArrayList or the cast throws, and
        // the first string for a key creates a new list.
        if (tooltipString != null) {
            if (map.containsKey(tooltipnode)) {
                // we need to append!
                ArrayList newstringlst = (ArrayList)map.get(tooltipnode);
                newstringlst.add(tooltipString);
            }
            else {
                ArrayList newtng = new ArrayList();
                newtng.add(tooltipString);
                map.put(tooltipnode, newtng);
            }
        }
    }
    
    /**
     * Collects one data source row per element of the entity whose rendered value equals value,
     * all under the tooltipnode key; value must be non-null for every class that is handled.
     */
    private DataSourceMapping getDataSourceInfoFromClassAndValue(String tooltipnode, String dataClass, String type, String value, EntityInfo ei) {
        DataSourceMapping DataSourceMapping = new DataSourceMapping();
        // we need to iterate over the list because we need to match tooltip values to displayed tooltips
        if (dataClass.equalsIgnoreCase("ADDRESS")) {
            for (Iterator iter = ei.getAddressList().iterator(); iter.hasNext(); ) {
                AddressVO addr = (AddressVO)iter.next();
                String addrstr = getAddress(addr);
                if (value.equals(addrstr)) {
                    String dsrcstr = this.getDataSourceFromID(addr.getDsrcAcctId(), ei);
                    String dsrcacctstr = this.getDataSourceAcctFromID(addr.getDsrcAcctId(), ei);
                    DataSourceMapping.addDataSourceInfo(tooltipnode, new DataSourceMappingInfo(dsrcstr, dsrcacctstr));
                }
            }
        }
        else if (dataClass.equalsIgnoreCase("NAME")) {
            // Names match on full name through getName, so every name of the entity with the same
            // full name adds a row.
            for (Iterator iter = ei.getNameList().iterator(); iter.hasNext(); ) {
                NameVO addr = (NameVO)iter.next();
                String addrstr = this.getName(addr);
                if (value.equals(addrstr)) {
                    String dsrcstr = this.getDataSourceFromID(addr.getDsrcAcctId(), ei);
                    String dsrcacctstr = this.getDataSourceAcctFromID(addr.getDsrcAcctId(), ei);
                    DataSourceMapping.addDataSourceInfo(tooltipnode, new DataSourceMappingInfo(dsrcstr, dsrcacctstr));
                }
            }
        }
        else if (dataClass.equalsIgnoreCase("number")) {
            for (Iterator iter = ei.getNumberList().iterator(); iter.hasNext(); ) {
                NumberInfo addr = (NumberInfo)iter.next();
                String addrstr = addr.getValueAndLocation();
                // type must be non-null here, since it is compared with each element's type; a
                // value recorded under two number types yields rows only for the given type.
                if (value.equals(addrstr) && type.equals(addr.getType())) {
                    String dsrcstr = this.getDataSourceFromID(addr.getDsrcAcctId(), ei);
                    String dsrcacctstr = this.getDataSourceAcctFromID(addr.getDsrcAcctId(), ei);
                    DataSourceMapping.addDataSourceInfo(tooltipnode, new DataSourceMappingInfo(dsrcstr, dsrcacctstr));
                }
            }
        }
        else if (dataClass.equalsIgnoreCase("attribute")) {
            for (Iterator iter = ei.getAttributeList().iterator(); iter.hasNext(); ) {
                AttributeInfo addr = (AttributeInfo)iter.next();
                String addrstr = addr.getValue();
                // As for numbers, an attribute value shared by two attribute types gives rows only
                // for the given type.
                if (value.equals(addrstr) && type.equals(addr.getType())) {
                    String dsrcstr = this.getDataSourceFromID(addr.getDsrcAcctId(), ei);
                    String dsrcacctstr = this.getDataSourceAcctFromID(addr.getDsrcAcctId(), ei);
                    DataSourceMapping.addDataSourceInfo(tooltipnode, new DataSourceMappingInfo(dsrcstr, dsrcacctstr));
                }
            }
        }
        else if (dataClass.equalsIgnoreCase("EMAIL")) {
            for (Iterator iter = ei.getEMailAddressList().iterator(); iter.hasNext(); ) {
                EMailAddressVO addr = (EMailAddressVO)iter.next();
                String addrstr = addr.getAddress();
                // E-mail elements match on the plain address string; only addConflictInfoList asks
                // for this class.
                if (value.equals(addrstr)) {
                    String dsrcstr = this.getDataSourceFromID(addr.getDsrcAcctId(), ei);
                    String dsrcacctstr = this.getDataSourceAcctFromID(addr.getDsrcAcctId(), ei);
                    DataSourceMapping.addDataSourceInfo(tooltipnode, new DataSourceMappingInfo(dsrcstr, dsrcacctstr));
                }
            }
        }
        // A data class that matches none of the five returns an empty mapping rather than null.
        return DataSourceMapping;
    }
    
    private void setViewSingularlyConnectedCells(EntityGraphCell gcell, boolean val) {
        // Applies one visibility value to all cells the entity cell reports as singly connected in
        // the graph's current model.
        super.graph.setVisible(gcell.getSingularlyConnectedCells(super.graph.getModel()), val);
        
    }
    
    // filters non-unique name vo's
    private List removeNameListDups(List namelist) {
        // Keeps the first NameVO for each full name and drops non-NameVO elements; the input must
        // not be null, unlike the number and attribute variants, which return null for null.
        List uniquevectortemp = new ArrayList();
        List namenamelist = new ArrayList();
        // go through and remove duplicates
        for (Iterator iter = namelist.iterator(); iter.hasNext(); ) {
            Object obj = iter.next();
            if (obj instanceof NameVO) {
                NameVO namevo = (NameVO)obj;
                String namest = namevo.getFullName();
                if (!uniquevectortemp.contains(namest)) {
                    uniquevectortemp.add(namest);
                    namenamelist.add(obj);
                }
            }
        }
        return namenamelist;
    }
    
    // filters non-unique number objects
    private List removeNumberListDups(List numberlist) {
        // A null list gives null, which addEntityInfo checks before drawing.
        if (numberlist == null) return null;
        List newlist = new Vector();
        for (Iterator iter = numberlist.iterator(); iter.hasNext(); ) {
            NumberInfo obj = (NumberInfo)iter.next();
            boolean alreadyInList = false;
            for (Iterator containsiter = newlist.iterator(); containsiter.hasNext(); ) {
                NumberInfo containstemp = (NumberInfo)containsiter.next();
                // Duplicates are keyed on type and bare value, not location; e.g. two entries of
                // type T and value V with different locations keep only the first, whose
                // value-and-location becomes the label.
                if (containstemp.getType().equals(obj.getType()) && containstemp.getValue().equals(obj.getValue())) {
                    alreadyInList = true;
                }
            }
            if (!alreadyInList) newlist.add(obj);
        }
        return newlist;
    }
    
    // filters non-unique attribute objects
    private List removeAttributeListDups(List attrlist) {
        // A null list gives null; duplicates are keyed on type and value, the first of each pair
        // is kept, and the pairwise scan is quadratic in the list length.
        if (attrlist == null) return null;
        List newlist = new Vector();
        for (Iterator iter = attrlist.iterator(); iter.hasNext(); ) {
            AttributeInfo obj = (AttributeInfo)iter.next();
            boolean alreadyInList = false;
            for (Iterator containsiter = newlist.iterator(); containsiter.hasNext(); ) {
                AttributeInfo containstemp = (AttributeInfo)containsiter.next();
                if (containstemp.getType().equals(obj.getType()) && containstemp.getValue().equals(obj.getValue())) {
                    alreadyInList = true;
                }
            }
            if (!alreadyInList) newlist.add(obj);
        }
        return newlist;
    }
    
    // filters non-unique address vo's
    private List removeAddressVOListDups(List addrlist) {
        // Keeps the first AddressVO for each key and drops elements of other classes; the input
        // must not be null.
        List addraddrlist = new ArrayList();
        List uniquevectortemp = new ArrayList();
        // go through and remove duplicates
        for (Iterator iter = addrlist.iterator(); iter.hasNext(); ) {
            Object obj = iter.next();
            if (obj instanceof AddressVO) {
                AddressVO addrvo = (AddressVO)obj;
                StringBuffer buff = new StringBuffer();
                buff.append(addrvo.getAddress1());
                buff.append((addrvo.getAddress2() != null && addrvo.getAddress2().length() > 0) ? ", " + addrvo.getAddress2().trim() : "");
                buff.append((addrvo.getAddress3() != null && addrvo.getAddress3().length() > 0) ? ", " + addrvo.getAddress3().trim() : "");
                // The key leaves out the country; e.g. A1, A2, C, S and P give "A1, A2,C S P", so
                // two addresses that differ only in country collapse into one.
                buff.append("," + addrvo.getCity()).append(" " + addrvo.getState()).append(" " + addrvo.getPostalCode());
                String addressst = buff.toString();
                if (!uniquevectortemp.contains(addressst)) {
                    uniquevectortemp.add(addressst);
                    addraddrlist.add(obj);
                }
            }
        }
        return addraddrlist;
    }
    
    /////////////////////////////////////
    // Actions
    /////////////////////////////////////
    /**
     * shows an entire entity graph
     */
    private class ShowEntityGraphAction extends AbstractAction {
        /**
         * The entity cell whose info object is shown; a non-EntityInfo info object makes the
         * action do nothing.
         */
        private EntityGraphCell graphCell = null;
        public ShowEntityGraphAction(EntityGraphCell ccell) {
            super(ResourceBundle.getBundle("resource/easVisualizer").getString("ShowEntityGraph"));
            this.graphCell = ccell;
        }
        
        public void actionPerformed(ActionEvent e) {
            Object infoobj = this.graphCell.getInfoObject();
            if (infoobj instanceof EntityInfo) {
                EntityInfo ei = (EntityInfo)infoobj;
                // Delegates to setEntityGraph on the enclosing graph with the cell's EntityInfo.
                BaseEntityGraph.this.setEntityGraph(ei);
            }
        }
    }
    
    /**
     * action to show all related entities
     */
    private class ShowRelatedEntitiesAction extends AbstractAction {
        /**
         * The entity cell whose related entities are fetched; it is also passed to layoutGraph as
         * the parent cell for the new cells.
         */
        private EntityGraphCell graphCell = null;
        public ShowRelatedEntitiesAction(EntityGraphCell graphCell) {
            super(ResourceBundle.getBundle("resource/easVisualizer").getString("ShowRelatedEntities"));
            this.graphCell = graphCell;
        }
        
        public void actionPerformed(ActionEvent event) {
            // The wait cursor is switched off at the end of this method, after the try block, so
            // it is reset whether the call succeeds or fails.
            BaseEntityGraph.this.setShowWaitCursor(true);
            
            // gets DataSource ID to send in
            String dsrcid = "";
            dsrcid = AppState.getInstance().getDataSource();
            
            // call the entity session to get the related entities
            if (graphCell.getInfoObject() instanceof EntityInfo) {
                EntityInfo ei = (EntityInfo)graphCell.getInfoObject();
                // All four element classes are requested, matching the filter rows that
                // addEntityInfo understands.
                final String[][] filters = new String[][] { {"NAME", "ALL" }, { "ADDRESS", "ALL"},
                { "number", "ALL"}, {"attribute", "ALL"}};
                try {
                    // grab all related entities
                    List entities = ServiceLocator.getInstance().getEntitySession().getRelatedEntityInfo(dsrcid, ei.getId());
                    
                    if (entities.size() > 0) {
                        
                        // add all the entities
                        DefaultGraphCell[] oldcells = BaseEntityGraph.this.getCells();
                        for (int i = 0; i < entities.size(); i ++) {
                            Object obj = entities.get(i);
                            if (obj instanceof EntityInfo) {
                                EntityInfo casei = (EntityInfo)obj;
                                // Entities already on the graph are skipped by addEntityInfo, so
                                // only newly seen entities add cells.
                                BaseEntityGraph.this.addEntityInfo(casei, filters);
                            }
                        }
                        
                        // layout graph
                        DefaultGraphCell[] newcells = BaseEntityGraph.this.getCells();
                        // Only the cells added by this action are inserted into the layout cache
                        // and laid out.
                        DefaultGraphCell[] inserts = getArrayDiffs(oldcells, newcells);
                        BaseEntityGraph.this.graph.getGraphLayoutCache().insert(inserts);
                        // A null layout name is passed, so the choice of layout is left to the
                        // base layoutGraph.
                        BaseEntityGraph.this.layoutGraph(inserts, graphCell, null);
                        
                        // Each entity's stored visibility flag is reapplied to every cell now on
                        // the graph, old and new.
                        for (int i = 0; i < newcells.length; i ++) {
                            if (newcells[i] instanceof EntityGraphCell) {
                                EntityGraphCell gcell = (EntityGraphCell)newcells[i];
                                // restore the visibility of singularly connected cells
                                setViewSingularlyConnectedCells(gcell, gcell.getSingularlySelectedCellsViewStatus());
                            }
                        }
                        
                        // The count shown is the size of the returned list, including any element
                        // that was not an EntityInfo.
                        BaseEntityGraph.this.setStatusMessage(ResourceBundle.getBundle("resource/easVisualizer").getString("EntitiesAddedToGraph") + entities.size());
                    }
                    else {
                        // there was no entities
                        BaseEntityGraph.this.setStatusMessage(ResourceBundle.getBundle("resource/easVisualizer").getString("ThereAreNoRelatedEntitiesForThisEntity"));
                    }
                }
                catch (Exception e) {
                    // Any failure, including one from the remote call, is reported in the status
                    // bar rather than thrown.
                    BaseEntityGraph.this.setStatusMessage(
                            ResourceBundle.getBundle("resource/easVisualizer").getString("TheSelectedActionCouldNotBeCompleted"),
                            e.getMessage(),
                            StatusMessage.MESSAGE_PRIORITY_MEDIUM, StatusMessage.MESSAGE_TYPE_ERROR);
                }
            }
            
            BaseEntityGraph.this.setShowWaitCursor(false);
        }
        
        /**
         * Returns the cells present in the new array but absent from the old one, compared by
         * equals, or null when there are none.
         */
        private DefaultGraphCell[] getArrayDiffs(DefaultGraphCell[] oldvector, DefaultGraphCell[] newvector) {
            List objlist = new ArrayList();
            // The same array instance, equal lengths or a shorter new array all return null; only
            // a longer new array is compared.
            if (oldvector.equals(newvector)) return null;
            if (oldvector.length == newvector.length) return null;
            if (oldvector.length >= newvector.length) return null;
            
            // the new vector is greater
            for (int i = 0; i < newvector.length; i ++) {
                boolean exists = false;
                for (int j = 0; j < oldvector.length; j ++) {
                    if (newvector[i].equals(oldvector[j])) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) objlist.add(newvector[i]);
            }
            
            if (objlist.size() > 0) {
                DefaultGraphCell[] returnarray = new DefaultGraphCell[objlist.size()];
                objlist.toArray(returnarray);
                return returnarray;
            }
            return null;
        }
    }
    
    /**
     * action to show entity resume
     */
    private class ShowEntityResumeAction extends AbstractAction {
        /**
         * The entity cell whose resume is opened; its info object must be an EntityInfo, since the
         * cast is not guarded.
         */
        private EntityGraphCell graphCell = null;
        public ShowEntityResumeAction(EntityGraphCell ccell) {
            super(ResourceBundle.getBundle("resource/easVisualizer").getString("EntityResume"));
            this.graphCell = ccell;
        }
        
        public void actionPerformed(ActionEvent event) {
            try {
                // load the entity and show it
                ProgressWaitManager.showWaitCursor(NoraAnalyzerApp.getInstance());
                EntityInfo ei = (EntityInfo)graphCell.getInfoObject();
                Entity myentity = null;
                // The entity is reloaded through the entity home by data source and id, then
                // stored in AppState before the panel switch, so the panel can read it from there.
                myentity = ServiceLocator.getInstance().getEntityHome().findById(AppState.getInstance().getDataSource(), ei.getId());
                AppState.getInstance().setEntity(myentity);
                NoraAnalyzerApp.getInstance().showEntityPanel();
                // The cursor is reset on both paths, here and in the catch block.
                ProgressWaitManager.resetCursor(NoraAnalyzerApp.getInstance());
            }
            catch (Exception e) {
                ProgressWaitManager.resetCursor(NoraAnalyzerApp.getInstance());
                // Failures are logged with their stack trace and then shown in an error dialog.
                logger.log(Level.SEVERE, e.getMessage(), e);
                AppState.getInstance().handleError(NoraAnalyzerApp.getInstance(),
                        ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorUsingFindByIdOnTheEntityTable") +
                        e.getMessage() + " " +
                        ResourceBundle.getBundle("resource/easVisualizer").getString("error"),
                        ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
                        JOptionPane.ERROR_MESSAGE);
            }
        }
    }
    
    /**
     * action to show singularly attached elements
     */
    private class SingularlyAttachedElementsAction extends AbstractAction {
        /**
         * The entity cell whose singly attached cells are shown or hidden.
         */
        private EntityGraphCell graphCell = null;
        public SingularlyAttachedElementsAction(EntityGraphCell ccell) {
            super(ResourceBundle.getBundle("resource/easVisualizer").getString("ShowAllElements"));
            this.graphCell = ccell;
        }
        
        public void actionPerformed(ActionEvent event) {
            try {
                BaseEntityGraph.this.setShowWaitCursor(true);
                
                // The check box has already changed state when the action runs, so its new state
                // decides the visibility; the flag is stored as well, so later layouts reapply it.
                if (event.getSource() instanceof JCheckBoxMenuItem) {
                    if (((JCheckBoxMenuItem)event.getSource()).isSelected()) {
                        BaseEntityGraph.this.setViewSingularlyConnectedCells(graphCell, true);
                        graphCell.setSingularlySelectedCellsViewStatus(true);
                    }
                    else {
                        BaseEntityGraph.this.setViewSingularlyConnectedCells(graphCell, false);
                        graphCell.setSingularlySelectedCellsViewStatus(false);
                    }
                }
                
                
                BaseEntityGraph.this.setShowWaitCursor(false);
            }
            catch (Exception e) {
                // A failure is reported in the status bar with its message.
                BaseEntityGraph.this.setStatusMessage(
                        ResourceBundle.getBundle("resource/easVisualizer").getString("TheSelectedActionCouldNotBeCompleted"),
                        e.getMessage(),
                        StatusMessage.MESSAGE_PRIORITY_MEDIUM, StatusMessage.MESSAGE_TYPE_ERROR);
            }
        }
    }
    
    private class GraphLayoutAction extends AbstractAction {
        /**
         * The layout name, used both as the resource key for the menu text and as the layout
         * passed to layoutGraph.
         */
        protected String item = null;
        
        public GraphLayoutAction(String label) {
            super(ResourceBundle.getBundle("resource/easVisualizer").getString(label));
            this.item = label;
        }
        
        public void actionPerformed(ActionEvent event) {
            if (event.getSource() instanceof JRadioButtonMenuItem) {
                // force radio menu item to be checked
                ((JRadioButtonMenuItem)event.getSource()).setSelected(true);
                // handle layout action
                try {
                    BaseEntityGraph.this.setShowWaitCursor(true);
                    UserHome myhome = ServiceLocator.getInstance().getUserHome();
                    // save the preference!
                    
                    // update the preference properties via the User home
                    UserInfo ui = AppState.getInstance().getUserInfo();
                    User user = null;
                    UserVO uservo = null;
                    Properties userprefs = null;
                    Properties initialuserprefs = null;
                    // The user record is fetched from the current data source with the user name
                    // and password held in AppState, so the preferences are saved against the
                    // stored user.
                    user = myhome.findByNameAndPassword(AppState.getInstance().getDataSource(), ui.getUserName(), ui.getPassword());
                    uservo = user.getVO();
                    userprefs = Preferences.stringToProperties(uservo.getPreferences()); //read in the info from the database
                    // The stored preferences are rewritten only when the chosen layout differs
                    // from the saved one; the layout is applied either way.
                    if (!item.equals(userprefs.getProperty(BaseEntityGraph.this.getLayoutPropertyName()))) {
                        userprefs.setProperty(BaseEntityGraph.this.getLayoutPropertyName(), item);
                        // utilize the preferences marshalling mechanism to update the preferences in the User
                        String prefst = Preferences.propertiesToString(userprefs);
                        
                        // update the user object reference
                        if (user != null) {
                            uservo.setPreferences(prefst);
                            // The preferences are written back through setVO on the user object.
                            user.setVO(uservo);
                        }
                        
                        // update the appstate preferences - remember, we don't want to repopulate from the database!
                        if (AppPreferences.getInstance().getPreferences() != null) {
                            // The in-memory preferences are updated directly, so they need not be
                            // reloaded from the database.
                            AppPreferences.getInstance().getPreferences().setProperty(BaseEntityGraph.this.getLayoutPropertyName(), item);
                        }
                    }
                    // set the layout
                    BaseEntityGraph.this.layoutGraph(null, null, item);
                    
                    BaseEntityGraph.this.setShowWaitCursor(false);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    BaseEntityGraph.this.setShowWaitCursor(false);
                    // A failure is printed, reported in the status bar and the wait cursor reset;
                    // no layout is applied then if the failure came before the layout call.
                    BaseEntityGraph.this.setStatusMessage(
                            ResourceBundle.getBundle("resource/easVisualizer").getString("TheSelectedActionCouldNotBeCompleted"),
                            e.getMessage(),
                            StatusMessage.MESSAGE_PRIORITY_MEDIUM, StatusMessage.MESSAGE_TYPE_ERROR);
                }
            }
        }
    }
    
    private class WindowSizeAction extends AbstractAction {
        /**
         * The raw label: FitToWindow, ActualSize or a percentage such as 75%.
         */
        protected String item = null;
        public WindowSizeAction(String label) {
            super(label);
            // try to translate the string if not a percentage
            if (label.indexOf('%') == -1) {
                this.putValue(NAME,
                        ResourceBundle.getBundle("resource/easVisualizer").getString(label));
            }
            this.item = label;
        }
        
        public void actionPerformed(ActionEvent event) {
            if (event.getSource() instanceof JRadioButtonMenuItem) {
                // force radio menu item to be checked
                ((JRadioButtonMenuItem)event.getSource()).setSelected(true);
                // handle zoom setting
                double scale = 0.0;
                // FitToWindow maps to the -1.0 request, so setScale computes the factor.
                if ("FitToWindow".equalsIgnoreCase(item)) {
                    scale = BaseEntityGraph.FIT_TO_WINDOW;
                }
                else if (item.indexOf('%') != -1) {
                    // A percentage is parsed from the text before the percent sign; e.g. "75%"
                    // gives 75 / 100.0 = 0.75, which matches the constant that addPopupSubMenu
                    // compares against.
                    scale = Integer.parseInt(item.substring(0, item.indexOf('%')))/100.0;
                }
                else {
                    // Any other label, such as ActualSize, maps to 1.0.
                    scale = BaseEntityGraph.ACTUAL_SIZE;
                }
                BaseEntityGraph.this.setScale(scale);
            }
        }
    }
}
