package com.norvono.viscontainer.graph;

import com.norvono.address.AddressVO;
import com.norvono.attribute.AttributeInfo;
import com.norvono.attributetype.AttributeTypeVO;
import com.norvono.datasourceaccount.DataSourceAccountInfo;
import com.norvono.disclosedrelation.DisclosedRelationVO;
import com.norvono.emailaddress.EMailAddressVO;
import com.norvono.entity.Entity;
import com.norvono.entity.EntityHome;
import com.norvono.entity.EntityInfo;
import com.norvono.entityresolutiondetail.EntityResolutionDetailInfo;
import com.norvono.entityresolutiondetail.EntityResolutionDetailVO;
import com.norvono.entitytype.EntityTypeVO;
import com.norvono.name.NameVO;
import com.norvono.number.NumberInfo;
import com.norvono.number.NumberVO;
import com.norvono.numbertype.NumberTypeVO;
import com.norvono.security.UserInfo;
import com.norvono.seprelation.SepRelationHome;
import com.norvono.seprelation.SepRelationVO;
import com.norvono.swing.EASJOptionPane;
import com.norvono.swing.ProgressWaitManager;
import com.norvono.swing.SwingThread;
import com.norvono.swing.Utilities;
import com.norvono.swing.entityrelationutil.AddressVOGroup;
import com.norvono.swing.entityrelationutil.AttributeInfoGroup;
import com.norvono.swing.entityrelationutil.EMailAddressVOGroup;
import com.norvono.swing.entityrelationutil.EntityElementDeDuplicator;
import com.norvono.swing.entityrelationutil.NameVOGroup;
import com.norvono.swing.entityrelationutil.NumberInfoGroup;
import com.norvono.user.User;
import com.norvono.user.UserHome;
import com.norvono.user.UserVO;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.VisualizerDesktop;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.common.ComponentImager;
import com.norvono.viscontainer.common.WebStartEnv;
import com.norvono.viscontainer.preferences.AppPreferences;
import com.norvono.viscontainer.preferences.Preferences;
import com.norvono.viscontainer.viewinterfaces.VisualizerWindow;
import com.norvono.viscontainer.viewinterfaces.screencopyprovider.ScreenCopyProvider;
import com.norvono.viscontainer.viewinterfaces.status.StatusMessage;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.rmi.PortableRemoteObject;
import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultPort;
import org.jgraph.graph.GraphConstants;

/**
 * Base class for JGraph visualization of an entity and entity association related graph representations.
 */

public abstract class BaseEntityGraph extends BaseGraph implements ScreenCopyProvider {

    public final static String PERSON_ENTITY_TYPE_CODE = "PERSON";

    public final static double ACTUAL_SIZE  = 1.0;
    /**
     * A flag value, not a real scale. setScale replaces it with a computed scale unless it returns
     * early.
     */
    public final static double FIT_TO_WINDOW = -1.0;

    // Graphing zoom scale
    protected double scale = ACTUAL_SIZE;

    // Lazily loaded class references
    static Class addressVOClass;
    static Class attributeInfoClass;
    static Class nameVOClass;
    static Class eMailAddressVOClass;
    static Class numberInfoClass;
    static Class sepRelationHomeClass;

    /**
     * Each constant loads its class once through the shared field. A missing class raises
     * NoClassDefFoundError while this class initializes, so BaseEntityGraph cannot load at all.
     */
    private static final String kAddressVOClassName =
        (addressVOClass == null ? (addressVOClass = loadClass("com.norvono.address.AddressVO")) : addressVOClass).getName();

    private static final String kAttributeInfoClassName =
        (attributeInfoClass == null ? (attributeInfoClass = loadClass("com.norvono.attribute.AttributeInfo")) : attributeInfoClass).getName();

    private static final String kNameVOClassName =
        (nameVOClass == null ? (nameVOClass = loadClass("com.norvono.name.NameVO")) : nameVOClass).getName();

    private static final String kEMailAddressVOClassName =
        (eMailAddressVOClass == null ? (eMailAddressVOClass = loadClass("com.norvono.emailaddress.EMailAddressVO")) : eMailAddressVOClass).getName();

    private static final String kNumberInfoClassName =
        (numberInfoClass == null ? (numberInfoClass = loadClass("com.norvono.number.NumberInfo")) : numberInfoClass).getName();

    private List numbertypes = null;
    private Map attributemap = null;

    /**
     * A handle to the layout properties sub-panel used when the EntityCell added to the graph component is selected.
     */
    private EntityCellPropertiesView entityCellPropertiesView;
    /**
     * A handle to the layout properties sub-panel used when the AttributeCell added to the graph component is selected.
     */
    private AttributeCellPropertiesView attributeCellPropertiesView;
    /**
     * Flag used as a toggle to the click and drag mode used with the graph component.
     * This mode is entered/exited using shift-click.
     */
    private boolean isMouseDragging = false;

    private int lastMouseDragX;
    private int lastMouseDragY;

    public BaseEntityGraph(VisualizerWindow visualizer) {
        super(visualizer);
    }

    /**
     * It calls:
     *
     * -- Load number types.
     * -- Load attribute types.
     * -- Initialize cell properties sub-panels.
     * -- Add listener to customCopyButton.
     * @see BaseGraph#preSetupGraph()
     */
    public void preSetupGraph() {
        // Perform pre graph setup here
        super.preSetupGraph();
        // The type lists are loaded before the property views are built. cellClicked passes both
        // lists to the entity view.
        loadNumberTypes();
        loadAttributeTypes();

        // Initialization of the properties sub-panels
        entityCellPropertiesView = new EntityCellPropertiesView();
        attributeCellPropertiesView = new AttributeCellPropertiesView();

        // Add the listener to the button for entity properties sub-panel
        entityCellPropertiesView.addCustomCopyActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                parentWindow.setClipboard(entityCellPropertiesView.getClipboardText());
            }
        });

        // Add the listener to the button for attribute properties sub-panel
        attributeCellPropertiesView.addCustomCopyActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                parentWindow.setClipboard(attributeCellPropertiesView.getClipboardText());
            }
        });
    }

    /**
     * Gets the panel for printing.
     * 
     * @return Component The panel for printing.
     */
    public Component getPrintPanel() {
        // Returns a reference to the panel to print
        return this;
    }

    public void loadNumberTypes() {
        numbertypes = AppState.getInstance().getNumberTypeList();
    }

    public void loadAttributeTypes() {
        attributemap = AppState.getInstance().getAttributeTypeList();
    }

    /**
     * Returns the attribute type from the attribute code.
     * @param code Code to look for.
     * @return String The attribute type.
     * 
     */
    public String getAttributeTypeFromID(short code) {
        // Linear search over the map's values. Entries that are null or not AttributeTypeVO are
        // skipped through the catch. Returns null when no id matches. Needs loadAttributeTypes to
        // have run, as preSetupGraph does.
        String attrType=null;
        Iterator it = attributemap.keySet().iterator();
        while(it.hasNext()){
            try{
                AttributeTypeVO avo = (AttributeTypeVO)attributemap.get(it.next());
                if(avo.getId() == code){
                    attrType=avo.getType();
                    break;
                }
            }catch(Exception e){
                continue;
            }
        }
        return attrType;
    }

    /**
     * Returns the number type from a number code.
     * @param code Number code to look for.
     * @return String Number type.
     * 
     */
    public String getNumberTypeFromID(short code) {

        // The first type with this id wins, and null means none matched. Needs loadNumberTypes to
        // have run.
        Iterator iter = numbertypes.iterator();
        while (iter.hasNext()){
            NumberTypeVO nvo = (NumberTypeVO) iter.next();
            if(nvo.getId() == code){
                return nvo.getType();
            }
        }
        return null;
    }

    /**
     * Gets the entity description for an entity.
     * 
     * @param entityInfo Entity information.
     * @return String Entity description.
     */
    public String getEntityDesc(EntityInfo entityInfo) {
        // The label is HTML: the bold name, or the type description when there is no name,
        // followed by the id. Entity 42 with neither gives "<html><center>42</center></html>". The
        // same string is the cell's tooltip, the lookup key in addEntityInfo, and the key for
        // saved states in finishWork.
        NameVO nameVO = entityInfo.getName();
        String name = "";

        if (nameVO != null) {
            name = getName(nameVO);
            if (name != null && name.length() > 0) {
                name = "<b>" + name + "</b><p>";
            }
        } else {
            EntityTypeVO vo = AppState.getInstance().getEntityType(entityInfo.getTypeId());
            if ( vo != null ) {
                String descrip = "";
                if (vo.getDescription() != null) {
                    descrip = vo.getDescription();
                }
                if (descrip != null && descrip.length() > 0) {
                    name = "<b>" + descrip + "</b><p>";
                }
            }
        }

        String id = Long.toString(entityInfo.getId());

        return "<html><center>"+name+id+"</center></html>";
    }

    /**
     * <ul>
     * <li>Get entity description.</li>
     * <li>Get entity id.</li>
     * <li>Create new entity vertex.</li>
     * <li>Get elements to show: Name, Address, Number, Attribute, Email</li>
     *  <li>Remove duplicates from different kind of elements.</li>
     *  <li>For each kind of element:</li>
     *  <ul>
     *    <li>Create attribute.</li>
     *    <li>Add attribute vertex.</li>
     *  </ul>
     * </ul>
     * @param entityInfo New entity to add to the graph.
     * @param elementsToShow Type of elements to show in the graph:
     * NAME, ADDRESS, NUMBER, ATTRIBUTE, EMAIL
     */
    public void addEntityInfo(EntityInfo entityInfo, String [][] elementsToShow) {
        String descrip = getEntityDesc(entityInfo);
        long lid = entityInfo.getId();
        String id   = Long.toString(lid);
        // The description includes the entity id, so an entity already on the graph is found and
        // skipped. Its elements are not added again either.
        if (getVertex(descrip, "ENTITY", "ENTITY", id, null, null)!=null) {
            return;
        }

        // Create a vertex for the new entity
        DefaultGraphCell parent = createEntityVertex(null, descrip, "ENTITY", "ENTITY", id, null, null, entityInfo);
        EntityGraphCell parent2 = (EntityGraphCell)parent;

        // A null selection still adds the bare entity vertex.
        if (elementsToShow == null) return;

        List nameList = null, addressList = null, numberList = null, attributeList = null, emailList = null;

        // The first column of each row selects an element kind; the second column is not read
        // here. Keys compare case-sensitively: "NAME", "ADDRESS" and "EMAIL" are upper case, while
        // "number" and "attribute" are lower case, matching the data classes stored on the cells.
        for (int i = 0; i < elementsToShow.length; ++i) {
            if ("NAME".equals(elementsToShow[i][0])) {
                nameList = entityInfo.getNameList();
                // Grouping first makes each distinct value one cell that carries the ids of all
                // its duplicates.
                nameList = removeNameListDups(nameList);
                if (nameList != null) {
                    for (Iterator iter = nameList.iterator(); iter.hasNext();) {
                        NameVOGroup nameVOGroup = (NameVOGroup)iter.next();
                        NameVO nameVO = nameVOGroup.getNameVO();
                        String tooltipStr = parent2.getTooltipString();
                        String name = getName(nameVO);
                        // The source lookup scans the entity's ungrouped list, so every account
                        // that supplied this value is collected. The parent's tooltip is the key
                        // of the mapping.
                        DataSourceMapping dataSourceInfo = getDataSourceInfoFromClassAndValue(tooltipStr, "NAME", null, name, entityInfo);
                        createAttributeVertex(parent, name, "NAME", "NAME", nameVOGroup.getAttributeIDList(), nameVO.getLfnHash(), nameVO.getLmnHash(), dataSourceInfo, nameVO);
                    }
                }
            }

            // Add address vertices to parent cell
            if ("ADDRESS".equals(elementsToShow[i][0])) {
                addressList = entityInfo.getAddressList();
                addressList = removeAddressVOListDups(addressList);
                if (addressList != null) {
                    for (Iterator iter = addressList.iterator(); iter.hasNext();) {
                        AddressVOGroup addressVOGroup = (AddressVOGroup)iter.next();
                        AddressVO addressVO = addressVOGroup.getAddressVO();
                        String tooltipStr = parent2.getTooltipString();
                        String address = getAddress(addressVO);
                        DataSourceMapping dataSourceInfo = getDataSourceInfoFromClassAndValue(tooltipStr, "ADDRESS", null, address, entityInfo);
                        createAttributeVertex(parent, address, "ADDRESS", "ADDRESS", addressVOGroup.getAttributeIDList(), addressVO.getAddressHash(), null, dataSourceInfo, addressVO);
                    }
                }
            }
            // Add number vertices to parent cell
            if ("number".equals(elementsToShow[i][0])) {
                // This null check processes a repeated "number" row only once, and the same holds
                // for "attribute". NAME, ADDRESS and EMAIL rows run again each time they appear,
                // and createAttributeVertex then reuses matching cells.
                if (numberList == null) {
                    numberList = entityInfo.getNumberList();
                    numberList = removeNumberListDups(numberList);
                    if (numberList != null) {
                        for (Iterator iter = numberList.iterator(); iter.hasNext();) {
                            NumberInfoGroup number = (NumberInfoGroup)iter.next();
                            NumberVO numberVO = number.getNumberInfo();
                            String typeName = getNumberTypeFromID(numberVO.getTypeId());
                            String valueAndLocation = numberVO.getValueAndLocation();
                            String tooltipStr = parent2.getTooltipString();
                            DataSourceMapping dataSourceInfo = getDataSourceInfoFromClassAndValue(tooltipStr, "number", typeName, valueAndLocation, entityInfo);
                            createAttributeVertex(parent, valueAndLocation, "number", typeName, number.getAttributeIDList(), numberVO.getHash(), null, dataSourceInfo, numberVO);
                        }
                    }
                }
            }

            // Add attribute vertices to the parent cell
            if ("attribute".equals(elementsToShow[i][0])) {
                if (attributeList == null) {
                    attributeList = entityInfo.getAttributeList();
                    attributeList = removeAttributeListDups(attributeList);

                    if (attributeList != null) {
                        for (Iterator iter = attributeList.iterator(); iter.hasNext();) {

                            AttributeInfoGroup attributeInfoGroup = (AttributeInfoGroup)iter.next();

                            AttributeInfo attributeInfo = attributeInfoGroup.getAttributeInfo();
                            String typeName = getAttributeTypeFromID(attributeInfo.getTypeId());
                            String value = attributeInfo.getValue();
                            String tooltipStr = parent2.getTooltipString();
                            // The lookup uses the real value. Only afterwards is the label swapped
                            // for the type name at display level 500, so the source accounts still
                            // match.
                            DataSourceMapping dataSourceInfo = getDataSourceInfoFromClassAndValue(tooltipStr, "attribute", typeName, value, entityInfo);

                            if (attributeInfo.getAttributeDisplayLevel() == 500) {
                                value = typeName;
                            }

                            createAttributeVertex(parent, value, "attribute", typeName, attributeInfoGroup.getAttributeIDList(), null, null, dataSourceInfo, attributeInfo);
                        }
                    }
                }
            }

            // Add email vertices to parent cell
            if ("EMAIL".equals(elementsToShow[i][0])) {
                emailList = entityInfo.getEMailAddressList();
                emailList = removeEMailAddressVOListDups(emailList);
                if (emailList != null) {
                    for (Iterator iter = emailList.iterator(); iter.hasNext();) {
                        EMailAddressVOGroup emailVOGroup = (EMailAddressVOGroup)iter.next();
                        EMailAddressVO emailVO = emailVOGroup.getEMailAddressVO();
                        String email = emailVO.getAddress();

                        // The tooltip value of the parent is what we need for the DataSourceInfo key
                        String tooltipStr = parent2.getTooltipString();
                        DataSourceMapping dataSourceInfo = getDataSourceInfoFromClassAndValue(tooltipStr, "EMAIL", null, email, entityInfo);

                        createAttributeVertex(parent, email, "EMAIL", "EMAIL", emailVOGroup.getAttributeIDList(), null, null, dataSourceInfo, emailVO);
                    }
                }
            }
        }
    }

    /**
     * Gets name from NameVO.
     * 
     * @param nameVO Name information.
     * @return String Name.
     */
    public String getName(NameVO nameVO) {
        return nameVO.getFullName();
    }

    /**
     * Gets address from AddressVO.
     * 
     * @param addressVO Address information.
     * @return String Address.
     */
    public String getAddress(AddressVO addressVO) {
        // A null address gives an empty string rather than failing.
        if (addressVO == null) {
            return "";
        }
        return addressVO.getHTMLFormattedAddress(true, true);
    }

    /**
     * <ul>
     * <li>For each entity resolution detail:</li>
     * <ul>
     *   <li>If there are disclosed relations Then Add disclosed info Else Add discovered info.</li>
     * </ul>
     * </ul>
     * 
     * @param matchedEntityId ID of the matched entity.
     * @param entityId ID of the entity.
     * @param infoListVO List of EntityResolutionDetailInfo objects.
     * @param offsetArcs Whether to highlight the conflict edges.
     */
    public void addConflictInfoList(long matchedEntityId, long entityId, List infoListVO, boolean offsetArcs) {
        EntityResolutionDetailVO vo = null;
        String matchStr1 = null;
        String matchStr2 = null;
        String sourceClass = null;
        String inboundType = null;
        String matchedType = null;

        for(Iterator iter = infoListVO.iterator(); iter.hasNext();){
            EntityResolutionDetailInfo erdi = (EntityResolutionDetailInfo)iter.next();
            vo = erdi.getVO();
            matchStr1 = null;
            matchStr2 = null;
            sourceClass = null;
            inboundType = null;
            matchedType = null;

            try{
                // Codes 0 to 5 select the kind of related objects. Any other code leaves
                // sourceClass null and the detail is skipped. Each detail runs in its own try, so
                // one failing cast or lookup does not stop the rest.
                switch (erdi.getRelatedObject1VOClass()){
                    case EntityResolutionDetailInfo.NAME_VO: // name
                        matchStr1 = getName((NameVO)erdi.getRelatedObject1());
                        matchStr2 = getName((NameVO)erdi.getRelatedObject2());
                        sourceClass = "NAME";
                        inboundType = "NAME";
                        matchedType = "NAME";
                        break;
                    case EntityResolutionDetailInfo.ADDRESS_VO: // address
                        matchStr1 = getAddress((AddressVO)erdi.getRelatedObject1());
                        matchStr2 = getAddress((AddressVO)erdi.getRelatedObject2());
                        sourceClass = "ADDRESS";
                        inboundType ="ADDRESS";
                        matchedType = "ADDRESS";
                        break;
                    case EntityResolutionDetailInfo.NUMBER_INFO: // number
                        matchStr1 = ((NumberVO)erdi.getRelatedObject1()).getValueAndLocation();
                        matchStr2 = ((NumberVO)erdi.getRelatedObject2()).getValueAndLocation();
                        sourceClass = "number";
                        // The related objects are read both as NumberVO and as NumberInfo, so they
                        // must be both.
                        inboundType = ((NumberInfo)erdi.getRelatedObject1()).getType();
                        matchedType = ((NumberInfo)erdi.getRelatedObject2()).getType();
                        break;
                    case EntityResolutionDetailInfo.ATTRIBUTE_INFO: // attribute
                        AttributeInfo ai1 = (AttributeInfo)erdi.getRelatedObject1();
                        AttributeInfo ai2 = (AttributeInfo)erdi.getRelatedObject2();
                        sourceClass = "attribute";
                        inboundType = ai1.getType();
                        matchedType = ai2.getType();
                        // Display level 500 shows the type name instead of the value, the same
                        // rule addEntityInfo applies, so match text equals the cell labels.
                        if (ai1.getAttributeDisplayLevel() == 500) {
                        	matchStr1 = inboundType;
                        } else {
                            matchStr1 = ai1.getValue();
                        }
                        if (ai2.getAttributeDisplayLevel() == 500) {
                        	matchStr2 = matchedType;
                        } else {
                        	matchStr2 = ai2.getValue();
                        }
                        break;
                    case EntityResolutionDetailInfo.EMAIL_ADDRESS_VO: // e-mail address
                        matchStr1 = ((EMailAddressVO)erdi.getRelatedObject1()).getAddress();
                        matchStr2 = ((EMailAddressVO)erdi.getRelatedObject2()).getAddress();
                        sourceClass = "EMAIL";
                        inboundType = "EMAIL";
                        matchedType = "EMAIL";
                        break;
                    case EntityResolutionDetailInfo.DISCLOSEDRELATION_INFO: // disclosed relation
                        matchStr1 = ((DisclosedRelationVO)erdi.getRelatedObject1()).getDescription();
                        matchStr2 = ((DisclosedRelationVO)erdi.getRelatedObject2()).getDescription();
                        sourceClass = "disclosure";
                        inboundType = "disclosure";
                        matchedType = "disclosure";
                        break;
                }
                // Disclosed relations go to addDisclosedInfo and every other kind to
                // addDiscoveredInfo. Only the latter uses offsetArcs.
                if(sourceClass != null && sourceClass.length() != 0){
                    if(sourceClass.equalsIgnoreCase("disclosure")){
                        addDisclosedInfo(matchedEntityId, entityId, matchStr1, matchStr2, sourceClass,inboundType,matchedType, erdi);
                    }else{
                        addDiscoveredInfo(matchedEntityId, entityId, matchStr1, matchStr2, sourceClass,inboundType,matchedType, erdi, offsetArcs);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Performes the actions corresponding to the user cell click on the drawing area.
     * @param cellClickEvt 
     */
    public void cellClicked(CellClickEvent cellClickEvt) {
        // Right click on cell
        if (cellClickEvt.getMouseEvent().getButton() == MouseEvent.BUTTON3) {
            // Entity and attribute cells get their own menus, and empty space gets the layout
            // menu. Each popup is placed with the scroll offsets applied.
            if (cellClickEvt.getTargetCell() instanceof EntityGraphCell) {
                JPopupMenu popupMenu = getBasePopupMenu((EntityGraphCell)cellClickEvt.getTargetCell());
                Point where = convertLocationToActual(cellClickEvt.getMouseEvent().getX(), cellClickEvt.getMouseEvent().getY());
                popupMenu.show(this, where.x, where.y);
            } else if (cellClickEvt.getTargetCell() instanceof AttributeGraphCell) {
                JPopupMenu popupMenu = getBasePopupMenu((AttributeGraphCell)cellClickEvt.getTargetCell());
                Point where = convertLocationToActual(cellClickEvt.getMouseEvent().getX(), cellClickEvt.getMouseEvent().getY());
                popupMenu.show(this, where.x, where.y);
            } else if (cellClickEvt.getTargetCell() == null) {
                JPopupMenu popupMenu = getLayoutPopupMenu();
                Point where = convertLocationToActual(cellClickEvt.getMouseEvent().getX(), cellClickEvt.getMouseEvent().getY());
                popupMenu.show(this, where.x, where.y);
            }

        } else if (cellClickEvt.getMouseEvent().getButton() == MouseEvent.BUTTON1) {
            // Every left press with shift and every left release clears the drag start point, so
            // the next drag sets a new one. Shift-click toggles drag-scroll mode.
            lastMouseDragX = 0;
            lastMouseDragY = 0;
            if (cellClickEvt.getMouseEvent().isShiftDown()) {
                if (!isMouseDragging) {
                    isMouseDragging = true;
                } else {
                    isMouseDragging = false;
                }
            }
            // Control-click on a LINK attribute opens the target part of its text. Text that does
            // not split into exactly two parts is ignored.
            if (   cellClickEvt.getTargetCell() != null
                && cellClickEvt.getMouseEvent().isControlDown() ) {
                // Check to see if this is an LINK URL
                BaseGraphCell baseCell = cellClickEvt.getTargetCell();

                if (baseCell instanceof AttributeGraphCell) {
                    AttributeGraphCell attributeCell = (AttributeGraphCell)baseCell;
                    Object cellInfo = attributeCell.getInfoObject();

                    if (cellInfo != null && cellInfo instanceof AttributeInfo) {
                        AttributeInfo attrInfo = (AttributeInfo) cellInfo;
                        if (   attrInfo.getAttributeClass() != null
                            && attrInfo.getAttributeClass().equalsIgnoreCase("LINK") ) {
                                String [] urlParts = Utilities.splitLinkText(attrInfo.getValue());

                                if (urlParts.length == 2) {
                                    showHyperlink(urlParts[1]);
                                }
                        }
                    }
                }
            }

            // The properties panel follows the selection. A single selected cell shows its own
            // properties, several show a summary title, and none shows the empty title.
            if (    cellClickEvt.getTargetCell() != null
                 && graph.getSelectionCount() == 1) {
                if (cellClickEvt.getTargetCell() instanceof EntityGraphCell) {
                    entityCellPropertiesView.setViewData((EntityGraphCell)cellClickEvt.getTargetCell(), numbertypes, attributemap);
                    getPropertiesView().setView(entityCellPropertiesView);
                    getPropertiesView().setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("EntityProperties"));
                    refreshView();
                } else if (cellClickEvt.getTargetCell() instanceof AttributeGraphCell) {
                    attributeCellPropertiesView.setViewData((AttributeGraphCell)cellClickEvt.getTargetCell());
                    getPropertiesView().setView(attributeCellPropertiesView);
                    getPropertiesView().setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("AttributeProperties"));
                    refreshView();
                }
            } else if (graph.getSelectionCount() > 1) {
                getPropertiesView().setView(null);
                getPropertiesView().setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("MultipleItemsSelected"));
                refreshView();
            } else {
                getPropertiesView().setView(null);
                getPropertiesView().setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("NothingSelected"));
                refreshView();
            }
        }
    }

    /**
     * Scrolls the visible area of the graph while the mouse is dragged.
     * @param cellClickEvt 
     */
    public void graphMouseDragged(CellClickEvent cellClickEvt) {
        // (0, 0) marks the start of a drag; cellClicked resets to it on each left click. A drag
        // event exactly at (0, 0) is also taken as a start.
        if (lastMouseDragX == 0 && lastMouseDragY == 0) {
            // First time
            lastMouseDragX = cellClickEvt.getMouseEvent().getX();
            lastMouseDragY = cellClickEvt.getMouseEvent().getY();
        } else {
            // The start point is not updated here, so each event scrolls by the whole distance
            // from the drag start, not from the previous event.
            int newMouseDragX = cellClickEvt.getMouseEvent().getX();
            int newMouseDragY = cellClickEvt.getMouseEvent().getY();

            boolean isXIncreased = newMouseDragX > lastMouseDragX;
            boolean isYIncreased = newMouseDragY > lastMouseDragY;

            int deltaX = Math.abs(newMouseDragX - lastMouseDragX);
            int deltaY = Math.abs(newMouseDragY - lastMouseDragY);

            // Deltas are negated when the mouse moves right or down, so the view moves against the
            // mouse. Going from x 100 to x 130 moves the visible rectangle 30 pixels left.
            if (isXIncreased) {
                deltaX = deltaX * -1;
            }

            if (isYIncreased) {
                deltaY = deltaY * -1;
            }

            Rectangle rec = graph.getVisibleRect();
            Rectangle destRec =
                new Rectangle((int)rec.getX() + deltaX, (int)rec.getY() + deltaY,
                              (int)rec.getWidth(), (int)rec.getHeight());
            graph.scrollRectToVisible(destRec);

        }
    }

    /**
     * Converts the <code>x</code> and <code>y</code> coordinates, adjusting them by the current
     * horizontal and vertical scroll values of the containing scroll pane.
     * @param x The x coordinate to convert.
     * @param y The y coordinate to convert.
     * @return converted point.
     */
    public Point convertLocationToActual(int x, int y) {
        // Walks up from the graph to the nearest enclosing JScrollPane. If there is none, the
        // point is returned unchanged.
        Container currentContainer = graph;
        while (true) {
            if (currentContainer == null) {
                break;
            }
            currentContainer = currentContainer.getParent();
            if (currentContainer instanceof JScrollPane) {
                break;
            }
        }
        if (currentContainer == null) {
            return new Point(x, y);
        }
        JScrollPane scrollPane = (JScrollPane)currentContainer;
        JScrollBar hsb = scrollPane.getHorizontalScrollBar();
        JScrollBar vsb = scrollPane.getVerticalScrollBar();
        
        int hvalue = hsb.getValue();
        int vvalue = vsb.getValue();

        // Subtracts the scroll offsets. A click at x 500 with the horizontal bar at 200 gives x
        // 300.
        return new Point(x - hvalue, y - vvalue);
    }

    /**
     * Creates an EntityGraphCell and a vertex on the drawing area.
     * @param parent Parent of the vertex
     * @param descrip Description of the new entity.
     * @param dataClass Data class of the cell; defaults to the type when null.
     * @param type Entity type
     * @param id Entity ID
     * @param hash Hash stored in the cell attributes.
     * @param hashAlt Alternate hash
     * @param userObject Any class can be used as userObject.
     * @return EntityGraphCell entityGraph
     */
    public EntityGraphCell createEntityVertex(
        DefaultGraphCell parent, String descrip, String dataClass, String type, String id, String hash, String hashAlt, Object userObject) {
        // Same fallback as createAttributeVertex: a null data class takes the type. Anything other
        // than ENTITY (ignoring case) returns null without adding a vertex.
        if (dataClass == null)
            dataClass = type;
        if (dataClass.equalsIgnoreCase("ENTITY")) {
            EntityGraphCell entityGraph = new EntityGraphCell(descrip);
            entityGraph.setInfoObject(userObject);

            if (entityGraph instanceof BaseGraphCell) {
                ((BaseGraphCell)entityGraph).setTooltipString(descrip);
            }

            if (type != null) {
                Icon icon = getGraphIcon(type);
                if (icon != null) {
                    GraphConstants.setIcon(entityGraph.getAttributes(), icon);
                }
            }

            GraphConstants.setAutoSize(entityGraph.getAttributes(), true);
            // The id, hash, hashAlt, dataClass, type and parent attributes are set only when
            // non-null.
            if (id != null) {
                entityGraph.getAttributes().put("id", id);
            }
            if (hash != null) {
                entityGraph.getAttributes().put("hash", hash);
            }
            if (hashAlt != null) {
                entityGraph.getAttributes().put("hashAlt", hashAlt);
            }
            if (dataClass != null) {
                entityGraph.getAttributes().put("dataClass", dataClass);
            }
            if (type != null) {
                entityGraph.getAttributes().put("type", type);
            }
            if (parent != null) {
                entityGraph.getAttributes().put("parent", parent);
            }
            super.addVertex(entityGraph, parent);
            return entityGraph;
        }
        return null;
    }

    /**
     * Creates an attribute cell under parent, or reuses a matching one already on the graph.
     * Returns null for entity data classes. Otherwise returns the cell that now represents this
     * value, which may be an older cell that absorbed this occurrence.
     */
    public AttributeGraphCell createAttributeVertex(DefaultGraphCell parent, String descrip, String dataClass, String type, List idList, String hash, String hashAlt, DataSourceMapping dataSourceInfo, Object userObject) {
        boolean noIcon = false;


        // A null data class falls back to the type; if both are null this line throws. Entity
        // classes return null, so an attribute cell never stands in for an entity.
        if (dataClass == null)
            dataClass = type;
        if (dataClass.equalsIgnoreCase("ENTITY")) {
            return null;
        }
        Icon icon = null;
        if (type != null) {
            icon = getGraphIcon(type);
            if (icon == null)
                noIcon = true;
        }
        // A type without an icon is named in the label instead. Type T with value v becomes "(T)"
        // above "v".
        if (noIcon && type != null) {
            descrip = "<HTML><CENTER>(" + type + ")<BR>" + descrip + "</CENTER></HTML>";
        }

        // Special processing for HREF
        String tooltip = null;

        // For LINK attributes the text is split into a label and a target, and only a two-part
        // result is used. The cell shows the label, and the tooltip carries the control-click hint
        // and the target.
        if (userObject != null && userObject instanceof AttributeInfo ) {
            AttributeInfo ai = (AttributeInfo) userObject;

            if (   ai.getAttributeClass() != null
                && ai.getAttributeClass().equalsIgnoreCase("LINK") ) {
                    // Location Text
                    String [] urlParts = Utilities.splitLinkText(descrip);

                    if (urlParts.length == 2) {
                        StringBuffer ttBuf = new StringBuffer().append(Utilities.getNLS("UseCTRLPlusClickToFollowLink"));
                        ttBuf.append("<BR>");
                        ttBuf.append(urlParts[1]);
                        // Tooltip
                        descrip = urlParts[0];
                        ttBuf.append("</HTML>");
                        tooltip = ttBuf.toString();
                    }

            }
        }

        AttributeGraphCell attributeGraph = new AttributeGraphCell(descrip);
        
        if (userObject != null) {
            attributeGraph.setInfoObject(userObject);
        }

        if (icon != null) {
            GraphConstants.setIcon(attributeGraph.getAttributes(), icon);
        }

        // Data source info is attached only under a BaseGraphCell parent. A null mapping is
        // skipped.
        if (parent instanceof BaseGraphCell) {
            if (dataSourceInfo != null) {
                attributeGraph.getDataSourceMapping().addDataSourceInfo(dataSourceInfo);
            }
        }

        if (attributeGraph instanceof BaseGraphCell) {
            if (tooltip == null) {
                tooltip = descrip;
            }
            ((BaseGraphCell)attributeGraph).setTooltipString(tooltip);
        }

        GraphConstants.setAutoSize(attributeGraph.getAttributes(), true);
        // A single id labels the cell with that id. Zero or several ids label it "shared". Every
        // id is also recorded on the cell and must be a Long. Example: [7] gives id 7; [7, 9]
        // gives "shared".
        if (idList != null) {
            if (idList.size() == 1)
                attributeGraph.getAttributes().put("id", idList.get(0));
            else
                attributeGraph.getAttributes().put("id", "shared");
            Iterator iter = idList.iterator();
            while (iter.hasNext()) {
                Long lid = (Long)iter.next();
                attributeGraph.addAttributeID(lid.longValue());
            }
        }
        if (hash != null) {
            attributeGraph.getAttributes().put("hash", hash);
        }
        if (hashAlt != null) {
            attributeGraph.getAttributes().put("hashAlt", hashAlt);
        }
        if (dataClass != null) {
            attributeGraph.getAttributes().put("dataClass", dataClass);
            attributeGraph.setAttributeDataClass(dataClass);
        }
        if (type != null) {
            attributeGraph.getAttributes().put("type", type);
        }
        if (parent != null) {
            attributeGraph.getAttributes().put("parent", parent);
        }
        // Looks for an existing vertex with the same label, class, type and hashes. If one exists
        // and the class is not "attribute", it is reused instead of adding a duplicate. It is made
        // visible, gains the new cell's data sources and ids, is marked "shared", and is connected
        // to the new parent; the freshly built cell is dropped. Reuse needs a non-null parent.
        // Without one nothing is added and the unattached new cell is returned.
        DefaultGraphCell vertex = getVertex(attributeGraph.getName(), dataClass, type, hash, hashAlt);

        if (vertex != null && dataClass != "attribute") {
            if (vertex instanceof AttributeGraphCell) {
                if (parent != null) {
                    AttributeGraphCell attribute = (AttributeGraphCell) vertex;
                    BaseGraphCell [] _cells = new BaseGraphCell[1];
                    _cells[0] = attribute;

                    if (graph != null) {
                        graph.setVisible(_cells, true);
                    }

                    attribute.getDataSourceMapping().addDataSourceInfo(attributeGraph.getDataSourceMapping());
                    attribute.getAttributes().put("id", "shared");

                    // The ids of the new occurrence are added to the reused cell, so it carries
                    // every source record that produced this value.
                    Iterator iter = idList.iterator();
                    while (iter.hasNext()) {
                        Long lid = (Long)iter.next();
                        attribute.addAttributeID(lid.longValue());
                    }

                    super.addCell(super.connectCells(parent, attribute));
                    attributeGraph = attribute;
                }
            }
        } else {
            super.addVertex(attributeGraph, parent);
        }

        return attributeGraph;
    }

    public BaseGraphComponent postSetupGraph() {
        BaseGraphComponent ret_val = super.postSetupGraph();

        DefaultGraphCell [] cells = super.getCells();
        // Each entity's attached cells start hidden, and the stored status is set to match, so the
        // menu checkbox and hideHiddenCells agree.
        for (int i = 0; i < cells.length; ++i) {
            if (cells[i] instanceof EntityGraphCell) {
                EntityGraphCell ecell = (EntityGraphCell)cells[i];
                setViewSingularlyConnectedCells(ecell, false);

                // Keep the selection cells down (hidden)
                ecell.setSingularlySelectedCellsViewStatus(false);
            }
        }
        getStatusAdapter().setStatusMessage(ResourceBundle.getBundle("resource/easVisualizer").getString("RightClickOnAnObjectInTheGraphToSeeOtherActions"));

        return ret_val;
    }

    /**
     * Lays out the cells at actual size and hides the cells that should stay hidden.
     * 
     * @param insertCells Cells to insert into the layout.
     * @param parent Parent of the inserted cells.
     * @param layoutName Type of layout to use.
     */
     protected void layoutGraph(DefaultGraphCell[] insertCells, DefaultGraphCell parent, String layoutName) {
        // Layout runs at actual size. Afterwards hideHiddenCells reapplies each entity's stored
        // visibility.
        setScale(ACTUAL_SIZE);
        super.layoutGraph(insertCells, parent, layoutName);
        hideHiddenCells();
     }

     /**
      * Makes each entity's attached cells match its stored show-attributes status.
      */
     public void hideHiddenCells() {
        DefaultGraphCell [] cells = super.getCells();
        for (int i = 0; i < cells.length; ++i) {
            if (cells[i] instanceof EntityGraphCell) {
                EntityGraphCell ecell = (EntityGraphCell)cells[i];
                setViewSingularlyConnectedCells(ecell, ecell.getSingularlySelectedCellsViewStatus());
            }
        }
     }

     protected JPopupMenu getBasePopupMenu(BaseGraphCell cell) {
        if (cell instanceof EntityGraphCell) {
            JPopupMenu contextMenu = new JPopupMenu();
            addPopupSubMenu(contextMenu);
            contextMenu.add(new JPopupMenu.Separator());
            EntityGraphCell entityCell = (EntityGraphCell)cell;

            JCheckBoxMenuItem viewAllAttributes =
                new JCheckBoxMenuItem(new SingularlyAttachedElementsAction(entityCell));
            // Should be based on whether the cell is being shown or not
            if (!entityCell.getSingularlySelectedCellsViewStatus()) {
                viewAllAttributes.setSelected(false);
            } else {
                viewAllAttributes.setSelected(true);
            }
            contextMenu.add(viewAllAttributes);

            JMenuItem showRelatedEntities = new JMenuItem(new ShowRelatedEntitiesAction(entityCell));
            // Show related entities is disabled under the organic layout.
            if (lastLayout != null && lastLayout.equalsIgnoreCase("ORGANIC")) {
                showRelatedEntities.setEnabled(false);
                showRelatedEntities.setToolTipText(ResourceBundle.getBundle("resource/tooltip").getString("entityGraph.organicGraph.showRelatedEntitiesNotAvailable"));
            } else {
                showRelatedEntities.setEnabled(true);
                showRelatedEntities.setToolTipText(null);
            }
            contextMenu.add(showRelatedEntities);

            contextMenu.add(new JPopupMenu.Separator());
            
            contextMenu.add(new ShowEntityResumeAction(entityCell));

            contextMenu.add(new ShowEntityEventsAction(entityCell));

            contextMenu.add(new ShowEntityGraphAction(entityCell));
            
            contextMenu.add(new JPopupMenu.Separator());

            contextMenu.add(new CopyEntityIDToClipboardAction(entityCell));

            return contextMenu;
        } else if (cell instanceof AttributeGraphCell) {
            JPopupMenu contextMenu = new JPopupMenu();

            AttributeGraphCell attributeCell = (AttributeGraphCell)cell;
            contextMenu.add(new HideSelectedAttribute(attributeCell));

            return contextMenu;
        }
        // Other cell kinds get no menu. cellClicked calls this only for entity and attribute
        // cells.
        return null;
     }

     protected JPopupMenu getLayoutPopupMenu() {
        JPopupMenu contextMenu = new JPopupMenu();

        addPopupSubMenu(contextMenu);

        return contextMenu;
     }

     public void addPopupSubMenu(JPopupMenu contextMenu) {
        // Display Layouts Available for Selection
        String userLayout = AppState.getInstance().getProperty(getLayoutPropertyName());
        JMenu layoutSubMenu = new JMenu(ResourceBundle.getBundle("resource/easVisualizer").getString("GraphLayout"));
        contextMenu.add(layoutSubMenu);

        JMenu windowSubMenu = new JMenu(ResourceBundle.getBundle("resource/easVisualizer").getString("WindowSize"));
        contextMenu.add(windowSubMenu);

        // Add Radio Menu Items and Select Default
        ButtonGroup bGroup = new ButtonGroup();

        JRadioButtonMenuItem rb;

        int defaultLayout = 0;

        for (int i = 0; i < layouts.length; ++i) {
            String currentLayout = layouts[i];
            layoutSubMenu.add(rb = new JRadioButtonMenuItem(new GraphLayoutAction(currentLayout)));
            // The first layout is preselected. A matching saved layout replaces it, since the
            // group keeps only one selection.
            if (i == 0) {
                rb.setSelected(true);
            }
            bGroup.add(rb);

            if (currentLayout.equals(userLayout)) {
                rb.setSelected(true);
            }
        }

        // Window Scale
        bGroup = new ButtonGroup();

        windowSubMenu.add(rb = new JRadioButtonMenuItem(new WindowSizeAction("ActualSize")));
        bGroup.add(rb);
        rb.setSelected((scale == ACTUAL_SIZE));

        windowSubMenu.add(rb = new JRadioButtonMenuItem(new WindowSizeAction("FitToWindow")));
        bGroup.add(rb);
        // FitToWindow is shown for any scale other than 1.0, 0.75 and 0.5, including FIT_TO_WINDOW
        // itself and computed fit scales.
        rb.setSelected((scale != ACTUAL_SIZE && scale != .75 && scale != .50));

        windowSubMenu.add(rb = new JRadioButtonMenuItem(new WindowSizeAction("75%")));
        bGroup.add(rb);
        rb.setSelected((scale == .75));

        windowSubMenu.add(rb = new JRadioButtonMenuItem(new WindowSizeAction("50%")));
        bGroup.add(rb);
        rb.setSelected((scale == .50));

        contextMenu.add(new SaveGraphToImageFileAction());
     }

     public void setScale(double newScale) {
         double oldScale = (scale == FIT_TO_WINDOW) ? graph.getScale() : scale;
         scale = newScale;
         // Fit to window only shrinks. The unscaled size is the current size divided by the old
         // scale, and the smaller of the two viewport ratios is used so both dimensions fit.
         // Example: 600x400 shown at 0.5 is 1200x800 unscaled. In a 600x600 viewport the ratios
         // are 0.75 and 0.5, so the scale becomes 0.5.
         if (newScale == FIT_TO_WINDOW) {
            Dimension d = graph.getSize();
            d.setSize(d.getWidth() / oldScale, d.getHeight() / oldScale);
            Container currentContainer = graph;
            while (true) {
                if (currentContainer == null) {
                    break;
                }
                currentContainer = currentContainer.getParent();
                if (currentContainer instanceof JScrollPane) {
                    break;
                }
            }
            // On these returns the field keeps FIT_TO_WINDOW (-1.0) and the graph's own scale is
            // left unchanged. The window-size menu shows any value other than 1.0, 0.75 and 0.5 as
            // fit to window.
            if (currentContainer == null) {
                return;
            }
            JScrollPane scrollPane = (JScrollPane)currentContainer;
            JViewport port = scrollPane.getViewport();
            Dimension d2 = port.getSize();
            if ((d.getHeight() <= d2.getHeight())
                && (d.getWidth() <= d2.getWidth())) {
                return;
            }
            double scaleBasedOnHeight = d2.getHeight() / d.getHeight();
            double scaleBasedOnWidth = d2.getWidth() / d.getWidth();
            scale = Math.min(scaleBasedOnHeight, scaleBasedOnWidth);
         }
         graph.setScale(scale);
    }

    public boolean canScreenCopy() {
        boolean flgRetVal = false;
        
        // Get the current properties panel
        CellPropertyView cpv = getPropertiesView();
        if ( cpv != null ) {
            // Only view types 1 and 2 can be copied, the same ones screenCopyActionPerformed
            // handles.
            switch ( cpv.getCurrentViewType() ) {
                case CellPropertyView.ENTITY_CELL_VIEW_TYPE : // entity view
                case CellPropertyView.ATTRIBUTE_CELL_VIEW_TYPE : // attribute view
                    flgRetVal = true;
                    break;
                default :
                    break;
            }
        }
        return flgRetVal;
    }
    
    public Object screenCopyActionPerformed(ActionEvent e) {
        Object ret_val = null;
        
        // Get the current properties panel
        CellPropertyView cpv = getPropertiesView();
        if ( cpv != null ) {
            switch (cpv.getCurrentViewType() ) {
                case CellPropertyView.ENTITY_CELL_VIEW_TYPE : // entity view
                    ret_val = entityCellPropertiesView.getClipboardTextForScreenCopy();
                    break;
                case CellPropertyView.ATTRIBUTE_CELL_VIEW_TYPE : // attribute view
                    ret_val = attributeCellPropertiesView.getClipboardTextForScreenCopy();
                    break;
                default :
                    break;
            }
        }
        
        return ret_val;
    }
    
    //----------------------------------------------------------------
    // Private methods
    //----------------------------------------------------------------
    
    /**
     * <ul>
     * <li>Get matched vertex if it exists or null otherwise.</li>
     * <li>Get entity vertex if it exists or null otherwise.</li>
     * <li>If any of these vertex is null or none of them are EntityGraphCell
     * Then Return </li>
     * <li>For each attribute cell of the graph:</li>
     * <ul>
     *    <li>If its data class and string match and it is connected to both vertices, use it and exit the loop.</li>
     * </ul>
     * <li>If no attribute was found, create one on the matched vertex and connect it to the entity vertex.</li>
     * <li>Else add the inbound key id to the found attribute.</li>
     * </ul>
     * @param matchedEntityId ID of the matched entity.
     * @param entityId ID of the entity.
     * @param inboundMatchStr Inbound match string.
     * @param matchedMatchStr Matched match string.
     * @param sourceClass Data class of the match.
     * @param inboundType Inbound type.
     * @param matchedType Matched type.
     * @param erdi Entity resolution detail.
     */
    private void addDisclosedInfo(long matchedEntityId, long entityId, String inboundMatchStr, String matchedMatchStr, String sourceClass, String inboundType, String matchedType, EntityResolutionDetailInfo erdi) {
        final long finalMatchedEntityId = matchedEntityId;
        final long finalEntityId = entityId;
        final String finalInboundMatchStr = inboundMatchStr;
        final String finalMatchedMatchStr = matchedMatchStr;
        final String finalSourceClass = sourceClass;
        final String finalInboundType = inboundType;
        final String finalMatchedType = matchedType;
        final EntityResolutionDetailInfo finalErdi = erdi;
        EntityResolutionDetailVO vo = finalErdi.getVO();

        // Both entity vertices must already be on the graph, or nothing is added.
        DefaultGraphCell matchedVertex = getVertex(null, "ENTITY", "ENTITY", Long.toString(finalMatchedEntityId), null, null);
        DefaultGraphCell entityVertex = getVertex(null, "ENTITY", "ENTITY", Long.toString(finalEntityId), null, null);
        if (matchedVertex==null||entityVertex==null) {
            return;
        }
        boolean matchedVertexIsEntity = (matchedVertex instanceof EntityGraphCell);
        boolean entityVertexIsEntity = (entityVertex instanceof EntityGraphCell);
        if (!matchedVertexIsEntity&&!entityVertexIsEntity) {
            return;
        }
        DefaultGraphCell[] cells = getCells();
        AttributeGraphCell attribute = null;
        // An existing cell is reused only if its class and inbound text match (ignoring case) and
        // it is connected to both entities. The matched text is not compared.
        for (int i = 0; i < cells.length; ++i) {
            if (cells[i] instanceof AttributeGraphCell) {
                AttributeGraphCell cell = (AttributeGraphCell)cells[i];
                String cellAttr = cell.getAttributeDataClass();
                if (cellAttr.equalsIgnoreCase(sourceClass)) {
                    if (cell.toString().equalsIgnoreCase(inboundMatchStr)
                        && cell.isConnectedTo((BaseGraphCell)matchedVertex)
                        && cell.isConnectedTo((BaseGraphCell)entityVertex) ) {
                        attribute = cell;
                        break;
                    }
                }
            }
        }
        // A new cell gets only the inbound key id, hangs off the matched vertex and is connected
        // to the entity vertex. A reused cell only gains the inbound key id.
        if (attribute == null) {
            List inboundIds = new ArrayList();
            inboundIds.add(new Long(vo.getInboundKeyId()));
            AttributeGraphCell cellToMatchedEntity = createAttributeVertex(matchedVertex, inboundMatchStr, sourceClass, inboundType, inboundIds, null, null, null, finalErdi.getRelatedObject1());
            addCell(connectCells(cellToMatchedEntity, entityVertex));
        } else {
            attribute.addAttributeID(vo.getInboundKeyId());
        }
    }

    /**
     * Adds a discovered match between two entities to the graph.
     * <ul>
     * <li>Find the attribute cells holding the inbound and matched key ids.</li>
     * <li>If both exist: connect differing values with a dotted line, or merge equal attribute cells;
     * if requested, highlight the conflict edges.</li>
     * <li>Otherwise create the missing attribute cells and connect them to the entity vertices.</li>
     * </ul>
     * 
     * @param matchedEntityId ID of the matched entity.
     * @param entityId ID of the entity.
     * @param inboundMatchStr Inbound match string.
     * @param matchedMatchStr Matched match string.
     * @param sourceClass Data class of the match.
     * @param inboundType Inbound type.
     * @param matchedType Matched type.
     * @param erdi Entity resolution detail.
     * @param offsetArcs Whether to highlight the conflict edges.
     */
    private void addDiscoveredInfo(long matchedEntityId,
                                   long entityId,
                                   String inboundMatchStr,
                                   String matchedMatchStr,
                                   String sourceClass,
                                   String inboundType,
                                   String matchedType,
                                   EntityResolutionDetailInfo erdi,
                                   boolean offsetArcs) {


        final long finalMatchedEntityId = matchedEntityId;
        final long finalEntityId = entityId;
        final String finalInboundMatchStr = inboundMatchStr;
        final String finalMatchedMatchStr = matchedMatchStr;
        final String finalSourceClass = sourceClass;
        final String finalInboundType = inboundType;
        final String finalMatchedType = matchedType;
        final EntityResolutionDetailInfo finalErdi = erdi;

        EntityResolutionDetailVO vo = finalErdi.getVO();

            // Links two entities for one discovered match. If both key ids already sit on
            // attribute cells of this class, those cells are linked or merged. Otherwise the
            // missing cells are created. The inbound cell is found by the inbound key id and the
            // matched cell by the matched key id; the first cell found for each wins.
            if (inboundMatchStr != null
                && matchedMatchStr != null) {
            AttributeGraphCell inboundMatch = null;
            AttributeGraphCell matchedMatch = null;
            DefaultGraphCell[] cells = getCells();
            AttributeGraphCell cell = null;
            for (int i = 0; i < cells.length; ++i) {
                if (cells[i] instanceof AttributeGraphCell) {
                    cell = (AttributeGraphCell)cells[i];
                    String cellAttr = cell.getAttributeDataClass();
                    if (cellAttr.equalsIgnoreCase(finalSourceClass)) {
                       if (inboundMatch == null
                          && cell.containsAttributeID(vo.getInboundKeyId())) {
                          inboundMatch = cell;
                       }
                       if (matchedMatch == null
                          && cell.containsAttributeID(vo.getMatchedKeyId())) {
                          matchedMatch = cell;
                       }
                       if (inboundMatch != null && matchedMatch != null) {
                          break;
                       }
                    }
                }
            }

            // Both values already have cells. If the text differs (exact comparison), a dotted
            // close-match edge joins them, added only once because an existing connection is
            // checked first. Its tooltip is filled from the match type and the precision; a
            // precision of 0.85f shows as "0.85".
            if (inboundMatch != null && matchedMatch != null) {
                if (!inboundMatchStr.equals(matchedMatchStr)) {
                    if (!inboundMatch.isConnectedTo(matchedMatch)) {
                        addCell(connectCellsDottedLine(inboundMatch, matchedMatch,
                                        MessageFormat.format(ResourceBundle.getBundle("resource/tooltip").getString("entityGraph.graphCloseMatchTooltip"),
                                                new String[]{vo.getMatchedType(), Float.toString(vo.getMatchPrecision()) })));
                    }
                } else {
                    // Equal text on two distinct cells is merged only for the "attribute" class;
                    // other classes keep both cells. The cell with exactly one edge is the one
                    // removed, and its variable is cleared so the highlighting below skips it.
                    if (!inboundMatch.equals(matchedMatch) && finalSourceClass.equalsIgnoreCase("attribute")) {
                    	DefaultGraphCell matchedVertex = getVertex(null, "ENTITY", "ENTITY", Long.toString(finalMatchedEntityId), null, null);
                    	DefaultGraphCell entityVertex = getVertex(null, "ENTITY", "ENTITY", Long.toString(finalEntityId), null, null);
                        if (matchedVertex != null && entityVertex != null) {
                            // Merge the attribute with a single edge into the other one
                            AttributeGraphCell mergeAttribute;
                            AttributeGraphCell keepAttribute;
                            // Example: the inbound cell has 1 edge and the matched cell has 3. The
                            // matched cell is kept, takes the inbound cell's ids and data sources,
                            // and inherits its single entity connection.
                            if (inboundMatch.getEdgeCount() == 1) {
                                keepAttribute = matchedMatch;
                                mergeAttribute = inboundMatch;
                                inboundMatch = null;
                            } else {
                                keepAttribute = inboundMatch;
                                mergeAttribute = matchedMatch;
                                matchedMatch = null;
                            }

                            if (graph != null) {
                                graph.setVisible(keepAttribute, true);
                            }

                            // The kept cell now stands for several source records, so it is marked
                            // "shared", like any cell holding more than one id.
                            keepAttribute.getDataSourceMapping().addDataSourceInfo(mergeAttribute.getDataSourceMapping());
                            keepAttribute.getAttributes().put("id", "shared");
                            keepAttribute.getAttributeIDList().addAll(mergeAttribute.getAttributeIDList());

                            DefaultGraphCell edge;
                            // The merged cell hangs off one of the two entities, and the kept cell
                            // is connected to that same entity so no link is lost. With a live
                            // graph the new edge also goes into the layout cache, so it shows
                            // without a relayout.
                            if (mergeAttribute.isConnectedTo((BaseGraphCell)matchedVertex)) {
                                if (graph != null) {
                                    graph.getGraphLayoutCache().insert(addCell(connectCells(keepAttribute, matchedVertex)));
                                } else {
                                    addCell(connectCells(keepAttribute, matchedVertex));
                                }
                                edge = mergeAttribute.getEdgeTo((BaseGraphCell)matchedVertex);
                                // Child 0 of the entity vertex is used as its port. The old edge
                                // is detached from it before the edge and the merged cell leave
                                // the model, so the port holds no removed edge.
                                DefaultPort port = (DefaultPort)matchedVertex.getChildAt(0);
                                port.removeEdge(edge);
                            } else {
                                if (graph != null) {
                                    graph.getGraphLayoutCache().insert(addCell(connectCells(keepAttribute, entityVertex)));
                                } else {
                                    addCell(connectCells(keepAttribute, entityVertex));
                                }
                                edge = mergeAttribute.getEdgeTo((BaseGraphCell)entityVertex);
                                DefaultPort port = (DefaultPort)entityVertex.getChildAt(0);
                                port.removeEdge(edge);
                            }

                            List cellsToRemove = new ArrayList();
                            cellsToRemove.add(edge);
                            cellsToRemove.add(mergeAttribute);
                            removeCells(cellsToRemove);
                        }
                    }
                }


                // Highlighting gives every edge between the surviving match cells and either
                // entity, and between the two cells, the colour and width from the conflict
                // preferences.
                if (offsetArcs) {
                    AppPreferences appPrefs = AppPreferences.getInstance();
                    Color initialColor = appPrefs.getPreferences().getInitialConflictGraphLineColor();
                    int initialThickness = appPrefs.getPreferences().getInitialConflictGraphLineWidth();

                    DefaultGraphCell matchedVertex = getVertex(null, "ENTITY", "ENTITY", Long.toString(finalMatchedEntityId), null, null);
                    DefaultGraphCell entityVertex = getVertex(null, "ENTITY", "ENTITY", Long.toString(finalEntityId), null, null);
                    if ((matchedVertex == null) || (entityVertex == null)) {
                        if (!(matchedVertex instanceof EntityGraphCell)&&!(entityVertex instanceof EntityGraphCell)) {
                            return;
                        }
                    }

                    DefaultGraphCell matchedEdge;
                    if (inboundMatch != null) {
                        matchedEdge = inboundMatch.getEdgeTo((BaseGraphCell)matchedVertex);
                        if (matchedEdge != null) {
                            GraphConstants.setLineColor(matchedEdge.getAttributes(), initialColor);
                            GraphConstants.setLineWidth(matchedEdge.getAttributes(), initialThickness);
                        }
                        matchedEdge = inboundMatch.getEdgeTo((BaseGraphCell)entityVertex);
                        if (matchedEdge != null) {
                            GraphConstants.setLineColor(matchedEdge.getAttributes(), initialColor);
                            GraphConstants.setLineWidth(matchedEdge.getAttributes(), initialThickness);
                        }
                    }
                    // After a merge only one match cell survives. These returns stop the
                    // recolouring once no edge is left to touch.
                    if (matchedMatch == null) {
                        return;
                    }

                    matchedEdge = matchedMatch.getEdgeTo((BaseGraphCell)matchedVertex);
                    if (matchedEdge != null) {
                        GraphConstants.setLineColor(matchedEdge.getAttributes(), initialColor);
                        GraphConstants.setLineWidth(matchedEdge.getAttributes(), initialThickness);
                    }
                    matchedEdge = matchedMatch.getEdgeTo((BaseGraphCell)entityVertex);
                    if (matchedEdge != null) {
                        GraphConstants.setLineColor(matchedEdge.getAttributes(), initialColor);
                        GraphConstants.setLineWidth(matchedEdge.getAttributes(), initialThickness);
                    }
                    // The edge between the two match cells is handled only when neither was merged
                    // away.
                    if (inboundMatch == null) {
                        return;
                    }

                    matchedEdge = matchedMatch.getEdgeTo(inboundMatch);
                    if (matchedEdge != null) {
                        GraphConstants.setLineColor(matchedEdge.getAttributes(), initialColor);
                        GraphConstants.setLineWidth(matchedEdge.getAttributes(), initialThickness);
                    }
                }
            } else {
            	// At least one of the two values has no cell yet. Both entity vertices must
            	// already be on the graph, or nothing is added.
            	DefaultGraphCell matchedVertex = getVertex(null, "ENTITY", "ENTITY", Long.toString(finalMatchedEntityId), null, null);
            	DefaultGraphCell entityVertex = getVertex(null, "ENTITY", "ENTITY", Long.toString(finalEntityId), null, null);
            	if (matchedVertex==null||entityVertex==null) {
                    return;
                }
            	if (!(matchedVertex instanceof EntityGraphCell)&&!(entityVertex instanceof EntityGraphCell)) {
                    return;
                }
            	EntityInfo matchedEntityInfo = null;
            	EntityInfo entityInfo = null;
            	Object matchedUserObject = ((EntityGraphCell)matchedVertex).getInfoObject();
            	Object userObject = ((EntityGraphCell)entityVertex).getInfoObject();

            	if (matchedUserObject != null) {
                    matchedEntityInfo = (EntityInfo)matchedUserObject;
                }
            	if (userObject != null) {
                    entityInfo = (EntityInfo)userObject;
                }

                // Neither value has a cell. Unlike the branch above, text equality here ignores
                // case. Different values get one cell each, joined by a dotted close-match edge.
                // Equal values share one new cell connected to both entities.
                if (inboundMatch == null && matchedMatch == null) {
	                if (!inboundMatchStr.equalsIgnoreCase(matchedMatchStr)) {
                        List col = new ArrayList();
	                	col.add(new Long(vo.getInboundKeyId()));
	                	AttributeGraphCell cellToMatchedEntity1 = createAttributeVertex(matchedVertex, inboundMatchStr, sourceClass, inboundType, col, null, null, null,  finalErdi.getRelatedObject1());
                        List col2 = new ArrayList();
                        col2.add(new Long(vo.getMatchedKeyId()));
	                	AttributeGraphCell cellToEntity1 = createAttributeVertex(entityVertex, matchedMatchStr, sourceClass, matchedType, col2, null, null, null, finalErdi.getRelatedObject2());
	                	addCell(connectCellsDottedLine(cellToMatchedEntity1, cellToEntity1,
                                MessageFormat.format(ResourceBundle.getBundle("resource/tooltip").getString("entityGraph.graphCloseMatchTooltip"),
                                        new String[]{vo.getMatchedType(), Float.toString(vo.getMatchPrecision()) })));

	                	// Which edges are added depends on whether the detail's matched entity id
	                	// equals the id of the matched vertex's entity. If it does, each new cell
	                	// is tied to the entity other than the one given as its parent. Otherwise
	                	// each is tied to the entity given as its parent.
	                	if (vo.getMatchedEntityId() == matchedEntityInfo.getId()) {
                            addCell(connectCells(matchedVertex, cellToEntity1));
                            addCell(connectCells(entityVertex, cellToMatchedEntity1));
	                	} else {
                            addCell(connectCells(entityVertex, cellToEntity1));
                            addCell(connectCells(matchedVertex, cellToMatchedEntity1));
	                	}
	                } else {
	                	List col1 = new ArrayList();
	                	col1.add(new Long(vo.getInboundKeyId()));
	                	AttributeGraphCell cellToMatchedEntity = createAttributeVertex(matchedVertex, inboundMatchStr, sourceClass, inboundType, col1, null, null, null,  finalErdi.getRelatedObject1());
	                	addCell(connectCells(matchedVertex, cellToMatchedEntity));
	                	addCell(connectCells(entityVertex, cellToMatchedEntity));
	                }
                } else {
                    // One value already has a cell. That cell is reused and only the missing side
                    // is created.
                    AttributeGraphCell manipulatedCell = inboundMatch == null ? matchedMatch : inboundMatch;

                    // Equal text (ignoring case) needs no new cell. The existing cell is connected
                    // to the entity vertex if it already touches the matched vertex, and to the
                    // matched vertex otherwise.
                    if (inboundMatchStr.equalsIgnoreCase(matchedMatchStr)) {
                        if (manipulatedCell.isConnectedTo((EntityGraphCell)matchedVertex)) {
                            addCell(connectCells(manipulatedCell, entityVertex));
                        } else {
                            addCell(connectCells(manipulatedCell, matchedVertex));
                        }

                        return;
                    }

                    AttributeGraphCell cellToMatchedEntity = null;
                    AttributeGraphCell cellToEntity = null;
                    // The missing side gets its own key id and related object. A missing inbound
                    // value goes under the matched vertex, a missing matched value under the
                    // entity vertex.
                    if (inboundMatch == null) {
                        List col1 = new ArrayList();
                        col1.add(new Long(vo.getInboundKeyId()));
                        cellToMatchedEntity = createAttributeVertex(matchedVertex, inboundMatchStr, sourceClass, inboundType, col1, null, null, null,  finalErdi.getRelatedObject1());
                    } else {
                        List col1 = new ArrayList();
                        col1.add(new Long(vo.getMatchedKeyId()));
                        cellToEntity = createAttributeVertex(entityVertex, matchedMatchStr, sourceClass, matchedType, col1, null, null, null,  finalErdi.getRelatedObject2());
                    }

                    addCell(connectCellsDottedLine(cellToMatchedEntity == null ? cellToEntity : cellToMatchedEntity, manipulatedCell,
                            MessageFormat.format(ResourceBundle.getBundle("resource/tooltip").getString("entityGraph.graphCloseMatchTooltip"),
                                    new String[]{vo.getMatchedType(), Float.toString(vo.getMatchPrecision()) })));

                    // The new cell is connected to the entity the existing cell is not attached
                    // to, following the same rule as the equal-text case above.
                    if (manipulatedCell.isConnectedTo((EntityGraphCell)matchedVertex)) {
                        addCell(connectCells(cellToMatchedEntity == null ? cellToEntity : cellToMatchedEntity, entityVertex));
                    } else {
                        addCell(connectCells(cellToMatchedEntity == null ? cellToEntity : cellToMatchedEntity, matchedVertex));
                    }
                }
            }
        }
    }

    /**
     * Loads from file the graphic representations used to identify different types of items as floating images.
     * If an image file can not be found an unknown type image is returned as the default.
     * 
     * @param type Type of item to find covered image on the GUI floating image.
     * @return Icon To add to the vertex added to the graph.
     */
    private Icon getGraphIcon(String type) {
        ImageIcon icon = null;

        String typeName = type;
        if (typeName != null) {
            try {
                try {
                    // The codebase copy is tried only when the Web Start API is on the class path.
                    // Any failure there falls through to the bundled image.
                    Class.forName("javax.jnlp.PersistenceService");
                    WebStartEnv env = new WebStartEnv();
                    String strCodeBase = env.getCodeBase().toString();
                    String strResource = typeName.toLowerCase() + ".gif";
                    strResource = "images/graph/" + URLEncoder.encode(strResource, "UTF-8");
                    strResource = strCodeBase.concat(strResource);
                    URL cellIconURL = new URL(strResource);
                    if (cellIconURL.getContent() != null) {
                        icon = new ImageIcon(cellIconURL);
                    }
                } catch (Exception e) {
                    // Fall back to the bundled image below
                }
                // The bundled path is /image/graph/<type in lower case>.gif. If loading it throws,
                // the unk image is used, and null if that also fails. A null type returns null.
                if (icon == null) {
                    icon = new ImageIcon(this.getClass().getResource("/image/graph/" + typeName.toLowerCase() + ".gif"));
                }
            } catch (Exception e) {
                try {
                    icon = new ImageIcon(this.getClass().getResource("/image/graph/" + "UNK".toLowerCase() + ".gif"));
                } catch (Exception e2) {
                    icon = null;
                }
            }
        }
        return icon;
    }

    /**
     * Gets the data source from an ID and an EntityInfo.
     * 
     * @param dsrcAcctId Source account ID.
     * @param entityInfo Entity information.
     * @return String Source account data source.
     */
    private String getDataSourceFromID(long dsrcAcctId, EntityInfo entityInfo) {
        String dataSource = null;

        // The first account with this id wins, and null means none. Entries that are not
        // DataSourceAccountInfo are skipped.
        List dataSourceList = entityInfo.getDataSourceList();
        Iterator itr = dataSourceList.iterator();
        while (itr.hasNext()) {
            Object dataSourceObj = itr.next();
            if (dataSourceObj instanceof DataSourceAccountInfo) {
                DataSourceAccountInfo dataSourceInfo = (DataSourceAccountInfo)dataSourceObj;
                if (dataSourceInfo.getId() == dsrcAcctId) {
                    dataSource = dataSourceInfo.getDescript();
                    break;
                }
            }
        }

        return dataSource;
    }

    /**
     * Gets the source account from an ID and an EntityInfo.
     * 
     * @param dsrcAcctId Source account ID.
     * @param entityInfo Entity information.
     * @return String Source account ID.
     */
    private String getDataSourceAcctFromID(long dsrcAcctId, EntityInfo entityInfo) {
        String acct = null;

        List dataSourceList = entityInfo.getDataSourceList();
        Iterator itr = dataSourceList.iterator();
        while (itr.hasNext()) {
            Object dataSourceObj = itr.next();
            if (dataSourceObj instanceof DataSourceAccountInfo) {
                DataSourceAccountInfo dataSourceInfo = (DataSourceAccountInfo)dataSourceObj;
                if (dataSourceInfo.getId() == dsrcAcctId) {
                    acct = dataSourceInfo.getAcct();
                    break;
                }
            }
        }

        return acct;
    }

    /**
     * Adds a string to a Map.
     * If the string does not exists then it creates a key entry in the Map otherwise just adds the string to an existing entry.
     *  
     * @param stringHash Map which the string will be added to.
     * @param key Identificator of the string on the tooltip.
     * @param itemString String to be included in tooltip
     */
    private void addStringToMap(Map stringHash, String key, String itemString) {
        // Null strings are dropped. Existing values must be ArrayLists, since they are cast back.
        if (itemString != null) {
            if (stringHash.containsKey(key)) {
                ArrayList stringList = (ArrayList)stringHash.get(key);
                stringList.add(itemString);
            } else {
                List stringList = new ArrayList();
                stringList.add(itemString);
                stringHash.put(key, stringList);
            }
        }
    }

    /**
     * Gets the detailed source information for a search item implemented as a DataSourceInfo element.
     * It loops through the cached category list (Address, Name, Number, Attribute, Email) for each of the items, matching on type and value.
     * 
     * @param tooltip Tooltip in which the data will be shown
     * @param category Type of item it corresponds the data source information
     * @param type Detailed category of the item
     * @param value Value of the item to search for.
     * @param entityInfo Entity information to get the data source accounts and description from.
     * @return DataSourceMapping The item data source information.
     */
    private DataSourceMapping getDataSourceInfoFromClassAndValue(String tooltip, String category, String type, String value, EntityInfo entityInfo) {

        // Every element of the category whose text equals value exactly adds one source entry
        // under the tooltip key; for number and attribute the type must equal type too. An unknown
        // category or no match gives an empty mapping. Addresses are compared in the form
        // getAddress produces.
        DataSourceMapping dataSourceInfo = new DataSourceMapping();

        if (category.equalsIgnoreCase("ADDRESS")) {
            List addressList = entityInfo.getAddressList();
            Iterator iterAddress = addressList.iterator();
            while (iterAddress.hasNext()) {
                AddressVO addressVO  = (AddressVO)iterAddress.next();
                String addressString = getAddress(addressVO);
                if (value.equals(addressString)) {
                    String dataSourceString = getDataSourceFromID(addressVO.getDsrcAcctId(), entityInfo);
                    String acctString = getDataSourceAcctFromID(addressVO.getDsrcAcctId(), entityInfo);

                    dataSourceInfo.addDataSourceInfo(tooltip, new DataSourceMappingInfo(dataSourceString, acctString));
                }
            }
        } else if (category.equalsIgnoreCase("NAME")) {
            List nameList = entityInfo.getNameList();
            Iterator iterName = nameList.iterator();
            while (iterName.hasNext()) {
                NameVO nameVO  = (NameVO)iterName.next();
                String nameString = getName(nameVO);
                if (value.equals(nameString)) {
                    String dataSourceString = getDataSourceFromID(nameVO.getDsrcAcctId(), entityInfo);
                    String acctString = getDataSourceAcctFromID(nameVO.getDsrcAcctId(), entityInfo);
                    dataSourceInfo.addDataSourceInfo(tooltip, new DataSourceMappingInfo(dataSourceString, acctString));
                }
            }
        } else if (category.equalsIgnoreCase("number")) {
            List numberList = entityInfo.getNumberList();
            Iterator iterNumber = numberList.iterator();
            while (iterNumber.hasNext()) {
                NumberInfo numberInfo  = (NumberInfo)iterNumber.next();

                if (value.equals(numberInfo.getValueAndLocation()) && type.equals(numberInfo.getType())) {
                    String dataSourceString = getDataSourceFromID(numberInfo.getDsrcAcctId(), entityInfo);
                    String acctString = getDataSourceAcctFromID(numberInfo.getDsrcAcctId(), entityInfo);
                    dataSourceInfo.addDataSourceInfo(tooltip, new DataSourceMappingInfo(dataSourceString, acctString));
                }
            }
        } else if (category.equalsIgnoreCase("attribute")) {
            List attributeList = entityInfo.getAttributeList();
            Iterator iterAttribute = attributeList.iterator();
            while (iterAttribute.hasNext()) {
                AttributeInfo attributeInfo  = (AttributeInfo)iterAttribute.next();
                if (value.equals(attributeInfo.getValue()) && type.equals(attributeInfo.getType())) {
                    String dataSourceString = getDataSourceFromID(attributeInfo.getDsrcAcctId(), entityInfo);
                    String acctString = getDataSourceAcctFromID(attributeInfo.getDsrcAcctId(), entityInfo);
                    dataSourceInfo.addDataSourceInfo(tooltip, new DataSourceMappingInfo(dataSourceString, acctString));
                }
            }
        } else if (category.equalsIgnoreCase("EMAIL")) {
            List emailList = entityInfo.getEMailAddressList();
            Iterator iterEMail = emailList.iterator();
            while (iterEMail.hasNext()) {
                EMailAddressVO emailVO  = (EMailAddressVO)iterEMail.next();
                String emailString = emailVO.getAddress();
                if (value.equals(emailString)) {
                    String dataSourceString = getDataSourceFromID(emailVO.getDsrcAcctId(), entityInfo);
                    String acctString = getDataSourceAcctFromID(emailVO.getDsrcAcctId(), entityInfo);
                    dataSourceInfo.addDataSourceInfo(tooltip, new DataSourceMappingInfo(dataSourceString, acctString));
                }
            }
        }

        return dataSourceInfo;
    }

    /**
     * Action performed by ShowAttributes checkbox on the contextual menu.
     * Shows or hides all the elements directly connected to a given cell, at one step of separation.
     * 
     * @param entityCell Source cell which the contextMenu was launched from.
     * @param newState status of the checkbox.
     */
    private void setViewSingularlyConnectedCells(EntityGraphCell entityCell, boolean newState) {
        graph.setVisible(entityCell.getSingularlyConnectedCells(graph.getModel()), newState);
    }

    /**
     * Action performed by HideAttribute checkbox on the contextual menu.
     * Shows or hides a given attribute cell and its edges.
     * 
     * @param attributeCell Attribute cell which the contextMenu was launched from.
     * @param newState status of the checkbox.
     */
    private void setAttributeAndEdgesVisible(AttributeGraphCell attributeCell, boolean newState) {
        graph.setVisible(attributeCell, attributeCell.getEdges(), newState);
    }

    /**
     * Groups duplicate names using EntityElementDeDuplicator.
     * @param nameInfoList List of names.
     * @return List List of NameVOGroup objects.
     */
    private List removeNameListDups(List nameInfoList) {
        return EntityElementDeDuplicator.removeNameListDups(nameInfoList);
    }

    /**
     * Groups duplicate numbers using EntityElementDeDuplicator.
     * @param numberInfoList List of numbers.
     * @return List List of NumberInfoGroup objects.
     */
    private List removeNumberListDups(List numberInfoList) {
       return EntityElementDeDuplicator.removeNumberListDups(numberInfoList);
    }

    /**
     * Groups duplicate attributes using EntityElementDeDuplicator.
     * @param attributeInfoList List of attributes.
     * @return List List of AttributeInfoGroup objects.
     */
    private List removeAttributeListDups(List attributeInfoList) {
        return EntityElementDeDuplicator.removeAttributeListDups(attributeInfoList);
    }

    /**
     * Groups duplicate addresses using EntityElementDeDuplicator.
     * 
     * @param addressList List of the AddressVO objects to verify that address is not duplicated.
     * @return List List of AddressVOGroup objects.
     */
    private List removeAddressVOListDups(List addressList) {
        return EntityElementDeDuplicator.removeAddressVOListDups(addressList);
    }

    /**
     * Groups duplicate e-mail addresses using EntityElementDeDuplicator.
     * @param emailInfoList List of e-mail addresses.
     * @return List List of EMailAddressVOGroup objects.
     */
    private List removeEMailAddressVOListDups(List emailInfoList) {
        return EntityElementDeDuplicator.removeEmailListDups(emailInfoList);
    }

    /**
     * <ul>
     * <li>Write down that the location is being shown.</li>
     * <li>Get the AppState instance.</li>
     * <li>If the url is not eventually shown, then raise exception.</li>
     * <li>Show error message in the JOption Pane.</li>
     * </ul>
     * 
     * @param url URL to show.
     */
    private void showHyperlink(String url) {

        String location = Utilities.getNLS("Location");
        Date now = new Date();
        StringBuffer out = new StringBuffer().append(location);
        out.append(" (");
        out.append(now);
        out.append("): ");
        out.append(url);
        // Each followed link is logged to standard output with the time.
        System.out.println(out);

        AppState appState = AppState.getInstance();

        try {
            // A false result is turned into an exception, so both failure paths show the same
            // warning dialog.
            if ( !appState.showURL( url ) )
                throw new Exception(Utilities.getNLS("showURLReturnedFalse"));
        } catch ( Exception e ) {
            e.printStackTrace();
            EASJOptionPane.showMessageDialog(null,
                                             ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorOpeningBrowser"),
                                             ResourceBundle.getBundle("resource/easVisualizer").getString("CannotOpenBrowser"),
                                             JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Dynamically loads a class.
     * 
     * @param s Name of the class to load.
     * @return Class Loaded class.
     */
    static Class loadClass(String s) {
        Class ret_val = null;
        try {
            ret_val = Class.forName(s);
        } catch (ClassNotFoundException e) {
            // A missing class becomes an Error with the original exception as its cause, so it can
            // be thrown from a static initializer.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
        return ret_val;
    }

    /**
     * Action that corresponds to the single click on a size item of the menu iten "Window Size".
     * Sets the graph scale.
     */
    private class WindowSizeAction extends AbstractAction {
        protected String item;

        public WindowSizeAction(String item) {
            super(item);
            // Percentage items are shown as they are
            if (item.indexOf('%') == -1) {
                putValue(NAME, ResourceBundle.getBundle("resource/easVisualizer").getString(item));
            }
            this.item = item;
        }

        public void actionPerformed(ActionEvent e) {
            if (e.getSource() instanceof JRadioButtonMenuItem) {
                ((JRadioButtonMenuItem)e.getSource()).setSelected(true);
                double newScale;
                if ("FitToWindow".equalsIgnoreCase(item)) {
                    newScale = FIT_TO_WINDOW;
                } else if (item.indexOf('%') != -1) {
                    // "75%" gives 75 / 100.0 = 0.75, the exact value addPopupSubMenu compares
                    // against.
                    newScale = Integer.parseInt(item.substring(0, item.indexOf('%'))) / 100.0;
                } else {
                    newScale = ACTUAL_SIZE;
                }
                setScale(newScale);
            }
        }
    }

    /**
     * Action that corresponds to the single click on the menu iten "Hide Attribute".
     * Hide the attribute.
     */
    private class HideSelectedAttribute extends AbstractAction {
        private AttributeGraphCell graphCell;

        public HideSelectedAttribute(AttributeGraphCell graphCell) {
            super(ResourceBundle.getBundle("resource/easVisualizer").getString("HideAttribute"));
            this.graphCell = graphCell;
        }

        public void actionPerformed(ActionEvent e) {
            // Switch cells state
            setAttributeAndEdgesVisible(graphCell, false);
        }
    }

    /**
     * Action that corresponds to the single click on the menu iten "Copy Entity ID to Clipboard".
     * Get the entity ID and copy the string to the clipboard.
     */
    private class CopyEntityIDToClipboardAction extends AbstractAction {

        private EntityGraphCell graphCell;

        public CopyEntityIDToClipboardAction(EntityGraphCell graphCell) {

            super(Utilities.getNLS("CopyEntityIDtoClipboard"));
            this.graphCell = graphCell;
        }

        public void actionPerformed(ActionEvent e) {

            // Get entityInfo object stored on this graph cell
            Object infoObject = graphCell.getInfoObject();
            // Only an EntityInfo stored on the cell is copied. Any other object does nothing.
            if ( infoObject instanceof EntityInfo ) {
                // Get entity id
                String id = Long.toString(((EntityInfo)infoObject).getId());
                // Copy
                Utilities.setClipboard(id);
            }
        }
    }

    /**
     * Action that corresponds to the single click on the menu iten "Show Entity Graph".
     * Activate entity graph.
     */
    private class ShowEntityGraphAction extends AbstractAction {
        /**
         * The EntityCell selected.
         */
        private EntityGraphCell graphCell;

        public ShowEntityGraphAction(EntityGraphCell graphCell) {
            super(ResourceBundle.getBundle("resource/easVisualizer").getString("ShowEntityGraph"));
            this.graphCell = graphCell;
        }

        public void actionPerformed(ActionEvent e) {
            //   Get EntityInfo object and call fireEntityGraphViewRequest on the parent
            Object infoObject = graphCell.getInfoObject();
            if ( infoObject instanceof EntityInfo )
                fireEntityGraphViewRequest((EntityInfo)infoObject, false);
        }
    }

    /**
     * Action that corresponds to the single click on the menu iten "Show Related Entities".
     * It show all related entities to the selected cell.
     */
    private class ShowRelatedEntitiesAction extends AbstractAction {
        private EntityGraphCell graphCell;

        public ShowRelatedEntitiesAction(EntityGraphCell graphCell) {
            super(ResourceBundle.getBundle("resource/easVisualizer").getString("ShowRelatedEntities"));
            this.graphCell = graphCell;
        }

        public void actionPerformed(ActionEvent e) {
            String filter = "";
            AppState appState = AppState.getInstance();
            appState.getDataSource();
            //   Get EntityInfo object and load its related entities on a background thread
            if (graphCell.getInfoObject() instanceof EntityInfo) {
                EntityInfo finfo = (EntityInfo)graphCell.getInfoObject();

                // Kick off background thread to process id list
                try {
                    ShowRelatedEntitiesSwingThread sthrd = new ShowRelatedEntitiesSwingThread(this, graphCell, finfo);
                    sthrd.start();
                } catch (Exception e1) {
                    // Issue with SwingThread object
                    String status = ResourceBundle.getBundle("resource/easVisualizer").getString("TheSelectedActionCouldNotBeCompleted");
                    String info = e1.getMessage();
                    getStatusAdapter().setStatusMessage(status, info, StatusMessage.MESSAGE_PRIORITY_MEDIUM, StatusMessage.MESSAGE_TYPE_ERROR);
                }
            }
        }

        // Utility method to determine diff of two arrays of objects
        private DefaultGraphCell[] getArrayDiffs(DefaultGraphCell [] before, DefaultGraphCell [] after) {

            List diffs = new ArrayList();
            DefaultGraphCell [] afterList = null;
            DefaultGraphCell [] newList = null;
            // Only growth is detected. The result holds the cells of after not found in before,
            // compared with equals in a nested loop. It is null when after is not longer or
            // nothing is new. Example: 10 cells before and 14 after give the 4 new ones.
            if (!(before.equals(after))
                && before.length != after.length) {
                if (before.length < after.length) {
                    for (int i = 0; i < after.length; ++i) {
                        boolean found = false;

                        for (int j = 0; j < before.length; ++j) {
                            if (after[i].equals(before[j])) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            diffs.add(after[i]);
                        }
                    }

                    // Process new list
                    if (diffs.size() > 0) {
                        newList = new DefaultGraphCell[diffs.size()];
                        afterList = (DefaultGraphCell[])diffs.toArray(newList);
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }

            return afterList;
        }

        /**
         * Data structure used loading a decoupled data storage and passing it to the layout
         * handling logic.
         */
        private class RelatedItemsToGraph {
            private EntityInfo origEntityInfo;
            private EntityInfo relatedEntityInfo;
            private List resolutionList;

            public RelatedItemsToGraph(EntityInfo origEntityInfo,
                                       EntityInfo relatedEntityInfo,
                                       List resolutionList) {
                this.origEntityInfo = origEntityInfo;
                this.relatedEntityInfo = relatedEntityInfo;
                this.resolutionList = resolutionList;
            }

            public EntityInfo getEntityInfo() {
                return origEntityInfo;
            }

            public EntityInfo getMatchedEntityInfo() {
                return relatedEntityInfo;
            }

            public List getResolutionDetailList() {
                return resolutionList;
            }

            public long getEntityID() {
                return origEntityInfo.getId();
            }

            public long getMatchedEntityID() {
                return relatedEntityInfo.getId();
            }

        }

        /**
         * Swing Thread based object to manage the iteration of
         * getting the list of related entities.
         */
        private class ShowRelatedEntitiesSwingThread extends SwingThread {

            private List itemsToGraph;
            private ShowRelatedEntitiesAction parentAction;
            private DefaultGraphCell graphCell;

            public ShowRelatedEntitiesSwingThread(ShowRelatedEntitiesAction sra, DefaultGraphCell dgc, EntityInfo ei) {
                super(ei);
                this.parentAction = sra;
                this.graphCell = dgc;
                // Show the busy cursor until finishWork resets it
                graph.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            }

            /**
             * Runs away from the event thread, so it only collects data; cells are created in
             * finishWork. Returns the exception, if any. Items gathered before it stay in
             * itemsToGraph.
             */
            public Object doWork(Object o) {
                Exception workerEx = null;

                // Do work of getting id list here
                if (o instanceof EntityInfo) {
                    EntityInfo origEntityInfo = (EntityInfo)o;

                    List sepRelationsList = null;
                    EntityInfo relatedEntityInfo = null;
                    List resolutionList = null;
                    SepRelationVO sepRelationVO = null;
                    long origEntityId = 0;
                    try {
                        long sepId;
                        // Get entity id for original entity
                        origEntityId = origEntityInfo.getId();
                        // Get a list of sep relations for the original entity id
                        sepRelationsList = parentAction.getSepRelationHome().selectByEntityId(AppState.getInstance().getDataSource(), origEntityId);
                        // Now iterate through this list
                        Iterator iter = sepRelationsList.iterator();
                        while (iter.hasNext()) {
                            // Yields between remote calls so other threads get a turn.
                            Thread.yield();
                            // Create list if need be
                            if (itemsToGraph == null) {
                                itemsToGraph = new ArrayList();
                            }
                            // Get sep relation
                            sepRelationVO = (SepRelationVO)iter.next();
                            long tmpEntityId = sepRelationVO.getEntityId();

                            long relatedId = 0;
                            // A flipped relation is treated as non-flipped
                            if (origEntityId == sepRelationVO.getEntityId()) {
                            	relatedId = sepRelationVO.getRelatedToId();
                            } else {
                                relatedId = sepRelationVO.getEntityId();
                            }

                            // Get related entity info object
                            EntityHome entityHome = ServiceLocator.getInstance().getEntityHome();
                            entityHome.findById(AppState.getInstance().getDataSource(), relatedId);
                            relatedEntityInfo = entityHome.selectInfoById(AppState.getInstance().getDataSource(), relatedId);

                            // Match ID of the sep relation
                            sepId = sepRelationVO.getMatchId();
                            // Get resolution detail by sep relation ID
                            Entity entity = entityHome.findById(AppState.getInstance().getDataSource(), origEntityId);
                            // Resolution details are read from the original entity, by the
                            // relation's id.
                            resolutionList = entity.getERResolutionInfo(sepRelationVO.getId());
                            // Create related item here
                            RelatedItemsToGraph rie =
                                new RelatedItemsToGraph(origEntityInfo, relatedEntityInfo, resolutionList);
                            // Add this object
                            itemsToGraph.add(rie);
                            Thread.yield();
                        }
                        // We will not create vertices here as this is off on a separate thread...
                    } catch (Exception e) {
                        // Hand the error to finishWork, which also resets
                        // the wait cursor.
                        workerEx = e;
                    }

                }

                return workerEx;
            }

            public void finishWork(Object o, boolean workFailed, Exception workerException) {
                Map cellStates = new HashMap();
                EntityGraphCell entityGraphCell = null;

                // After a failure the method still goes on and adds whatever was gathered before
                // the error.
                if (workFailed) {
                    // If any exceptions, they will go to the status bar
                    String status = ResourceBundle.getBundle("resource/easVisualizer").getString("TheSelectedActionCouldNotBeCompleted");
                    String info = workerException.getMessage();
                    getStatusAdapter().setStatusMessage(status, info, StatusMessage.MESSAGE_PRIORITY_MEDIUM, StatusMessage.MESSAGE_TYPE_ERROR);
                    // Turn off the wait cursor since this didn't work
                    graph.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
                try {
                    // Use default elements to show on graph
                    String [][] elementsToShow = {{"NAME", "ALL"}, {"ADDRESS", "ALL"}, {"number", "ALL"}, {"attribute", "ALL"}, {"EMAIL", "ALL"}};
                    DefaultGraphCell [] addedCells;
                    // Lock cells before add
                    DefaultGraphCell [] beforeDGCells = BaseEntityGraph.this.getCells();
                    // Existing cells are locked so only new cells take part in the layout. Each
                    // entity's show-attributes state is saved by tooltip, and all its attached
                    // cells are shown while the layout runs.
                    for (int i = 0; i < beforeDGCells.length; ++i) {
                        if (beforeDGCells[i] instanceof BaseGraphCell) {
                            BaseGraphCell bgc = (BaseGraphCell)beforeDGCells[i];
                            bgc.setLocked(true);
                        }
                        // Before we add cells - capture state
                        if (beforeDGCells[i] instanceof EntityGraphCell) {
                            entityGraphCell = (EntityGraphCell)beforeDGCells[i];
                            boolean showAttributes = entityGraphCell.getSingularlySelectedCellsViewStatus();
                            cellStates.put(entityGraphCell.getTooltipString(), new Boolean(showAttributes));
                            // Show all attached cells during the layout;
                            // the captured states are restored afterwards
                            setViewSingularlyConnectedCells(entityGraphCell, true);
                        }

                    }
                    if (itemsToGraph != null) {
                        Iterator i = itemsToGraph.iterator();
                        while (i.hasNext()) {
                            Object item = i.next();
                            if (item instanceof RelatedItemsToGraph) {
                                RelatedItemsToGraph rig = (RelatedItemsToGraph)item;

                                // Add entity to graph
                                BaseEntityGraph.this.addEntityInfo(rig.getMatchedEntityInfo(), elementsToShow);

                                // The related entity is passed as the matched id and the original
                                // as the entity id. Highlighting is off here.
                                addConflictInfoList(rig.getMatchedEntityID(), rig.getEntityID(), rig.getResolutionDetailList(), false);
                            }
                        }
                    }

                    DefaultGraphCell [] afterDGCells;
                    // Use this to get items to graph
                    afterDGCells = BaseEntityGraph.this.getCells();
                    // The diff holds only the cells this action added. It is null when none were
                    // added, and that null is passed on to insert and layout.
                    addedCells = parentAction.getArrayDiffs(beforeDGCells, afterDGCells);

                    // Added cells b4 layout
                    BaseEntityGraph.this.graph.getGraphLayoutCache().insert(addedCells);

                    // Lays out the new cells relative to the clicked cell. layoutGraph also resets
                    // the scale to actual size and reapplies the hidden states.
                    BaseEntityGraph.this.layoutGraph(addedCells, graphCell, null);

                    // Unlock cells
                    for (int i = 0; i < afterDGCells.length; ++i) {
                        if (afterDGCells[i] instanceof BaseGraphCell) {
                            BaseGraphCell bgc = (BaseGraphCell)afterDGCells[i];
                            bgc.setLocked(false);
                        }
                        if (afterDGCells[i] instanceof EntityGraphCell) {
                            EntityGraphCell egc = (EntityGraphCell)afterDGCells[i];
                            String tooltip = egc.getTooltipString();
                            if (cellStates.containsKey(tooltip)) {
                                Boolean boolValue = (Boolean)cellStates.get(tooltip);
                                egc.setSingularlySelectedCellsViewStatus(boolValue.booleanValue());
                            }
                        }
                    }
                    // Write status messages here
                    if (!workFailed && addedCells != null && addedCells.length > 0) {
                        // Only entity cells among the added ones are counted in the status
                        // message.
                        int math = 0;
                        for (int i = 0; i < addedCells.length; ++i) {
                            if (addedCells[i] instanceof EntityGraphCell) {
                                ++math;
                            }
                        }
                        String status = ResourceBundle.getBundle("resource/easVisualizer").getString("EntitiesAddedToGraph") + math;
                        getStatusAdapter().setStatusMessage(status);
                    } else if (!workFailed) {
                        // Write message there are none
                        String status = ResourceBundle.getBundle("resource/easVisualizer").getString("ThereAreNoRelatedEntitiesForThisEntity");
                        getStatusAdapter().setStatusMessage(status);
                    }
                } catch (Exception e) {
                    String status = ResourceBundle.getBundle("resource/easVisualizer").getString("TheSelectedActionCouldNotBeCompleted");
                    String info = e.getMessage();
                    getStatusAdapter().setStatusMessage(status, info, StatusMessage.MESSAGE_PRIORITY_MEDIUM, StatusMessage.MESSAGE_TYPE_ERROR);
                } finally {
                    // Reset cursor
                    graph.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
            }
        }

        public SepRelationHome getSepRelationHome() {
            SepRelationHome sepRelationHome = null;
            try {
                // A home looked up remotely must go through PortableRemoteObject.narrow; a plain
                // cast can fail. Errors are reported and null is returned.
                Object wrappedHome = ServiceLocator.getInstance().getHome("com/norvono/seprelation/SepRelation");

                // This needs to be a PortableRemoteObject cast to the object or it will fail
                sepRelationHome = (SepRelationHome)PortableRemoteObject.narrow( wrappedHome,
                        sepRelationHomeClass == null
                        ? (sepRelationHomeClass = loadClass("com.norvono.seprelation.SepRelationHome"))
                        : sepRelationHomeClass );
            } catch (Exception e) {
                logger.log(Level.SEVERE, e.getMessage(), e);
                AppState appState = AppState.getInstance();
                appState.handleError(BaseEntityGraph.this,
                        ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheSepRelationHomeTableByEntityID") + e.getMessage() + " " +
                    ResourceBundle.getBundle("resource/easVisualizer").getString("error"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
                    JOptionPane.ERROR_MESSAGE);
            }

            return sepRelationHome;
        }

     }

    /**
     * Action that corresponds to the single click on the menu iten "Show Entity Events".
     * Shows a list with the entity events.
     */
    private class ShowEntityEventsAction extends AbstractAction {
        private EntityGraphCell graphCell;

        public ShowEntityEventsAction(EntityGraphCell graphCell) {
            super(Utilities.getNLS("EntityEvents"));
            this.graphCell = graphCell;
            // Check for events - if there are events...
            // we enable the button.  If not..we disable it.
            boolean haveEvents = shouldEnable();
            setEnabled(haveEvents);
        }

        private boolean shouldEnable() {
            boolean ret_val = false;
            EntityInfo entityInfo = null;

            try {
                // Show progress cursor
                ProgressWaitManager.showWaitCursor(VisualizerDesktop.getInstance());

                entityInfo = (EntityInfo)graphCell.getInfoObject();

                ServiceLocator sl = ServiceLocator.getInstance();
                EntityHome home = sl.getEntityHome();

                Entity entity = home.findById(AppState.getInstance().getDataSource(), entityInfo.getId());
                ret_val = entity.hasEvent();

                // Rest cursor
                ProgressWaitManager.resetCursor(VisualizerDesktop.getInstance());
            } catch (Exception e) {
                // Hide the progress cursor
                ProgressWaitManager.resetCursor(VisualizerDesktop.getInstance());
                logger.log(Level.INFO, e.getMessage(), e);
            }

            return ret_val;
        }

        public void actionPerformed(ActionEvent e) {
            try {
                // Show progress cursor
                ProgressWaitManager.showWaitCursor(VisualizerDesktop.getInstance());
                EntityInfo entityInfo = (EntityInfo)graphCell.getInfoObject();
                ServiceLocator sl = ServiceLocator.getInstance();
                EntityHome home = sl.getEntityHome();
                Entity entity = home.findById(AppState.getInstance().getDataSource(), entityInfo.getId());
                // Now we need to call fireEntityEventsViewRequest in super
                fireEntityEventsViewRequest(entity, entityInfo, false);
                // Rest cursor
                ProgressWaitManager.resetCursor(VisualizerDesktop.getInstance());
            } catch (Exception ex) {
                // Hide the progress cursor
                ProgressWaitManager.resetCursor(VisualizerDesktop.getInstance());
                logger.log(Level.SEVERE, ex.getMessage(), ex);
                AppState appState = AppState.getInstance();
                appState.handleError(VisualizerDesktop.getInstance(),
                        ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorUsingFindByIdOnTheEntityTable") + ex.getMessage() + " " +
                    ResourceBundle.getBundle("resource/easVisualizer").getString("error"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
                    JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Action that corresponds to the single click on the menu iten "Show Entity Resume".
     * Shows the entity resume.
     */
    private class ShowEntityResumeAction extends AbstractAction {
        private EntityGraphCell graphCell;

        public ShowEntityResumeAction(EntityGraphCell graphCell) {
            super(ResourceBundle.getBundle("resource/easVisualizer").getString("EntityResume"));
            this.graphCell = graphCell;
        }

        public void actionPerformed(ActionEvent e) {
            try {
                // Set wait cursor
                parentWindow.setShowWaitCursor(true);
                EntityInfo entityInfo = (EntityInfo)graphCell.getInfoObject();
                ServiceLocator sl = ServiceLocator.getInstance();
                EntityHome home = sl.getEntityHome();
                Entity entity = home.findById(AppState.getInstance().getDataSource(), entityInfo.getId());
                // Now we need to call fireEntityResumeViewRequest in super
                fireEntityResumeViewRequest(entity, false);
                // Untset wait cursor
                parentWindow.setShowWaitCursor(false);
            } catch (Exception ex) {
                // Hide the progress cursor
                parentWindow.setShowWaitCursor(false);
                ProgressWaitManager.resetCursor(VisualizerDesktop.getInstance());
                logger.log(Level.SEVERE, ex.getMessage(), ex);
                AppState appState = AppState.getInstance();
                appState.handleError(VisualizerDesktop.getInstance(),
                        ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorUsingFindByIdOnTheEntityTable") + ex.getMessage() + " " +
                    ResourceBundle.getBundle("resource/easVisualizer").getString("error"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
                    JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Action that corresponds to the single click on the menu iten "Save as Image".
     * Saves a graph as an image.
     */
    private class SaveGraphToImageFileAction extends AbstractAction {
        public SaveGraphToImageFileAction() {
            super(Utilities.getNLS("SaveAsImageEllipse"));
        }
        public void actionPerformed(ActionEvent e) {

            try {
                BaseEntityGraph bg = BaseEntityGraph.this;
                ComponentImager.saveComponentImageAsPng(bg, bg, bg.getTitle());
            } catch (Exception ex) {
                // If exception occurs, the user should be made aware of it!
                String errorMsg = Utilities.getNLS("CouldNotCreateOrWriteToTheOutputFile");
                String errorTitle = Utilities.getNLS("Warning");
                int errorIcon = JOptionPane.ERROR_MESSAGE;
                JOptionPane.showMessageDialog(BaseEntityGraph.this, errorMsg, errorTitle, errorIcon);
            }
        }

    }

    /**
     * Action that corresponds to the single click on the menu iten "Show All Attributes".
     * Shows or hides all connected cells according whether the flag of the initial cell is selected.
     */
    private class SingularlyAttachedElementsAction extends AbstractAction {
        private EntityGraphCell graphCell;

        public SingularlyAttachedElementsAction(EntityGraphCell graphCell) {
            super(ResourceBundle.getBundle("resource/easVisualizer").getString("ShowAllAttributes"));
            this.graphCell = graphCell;
        }
        public void actionPerformed(ActionEvent e) {
            try {

                // Set the cursor to the wait cursor
                parentWindow.setShowWaitCursor(true);

                if (e.getSource() instanceof JCheckBoxMenuItem) {
                    // The checkbox sets both the visibility and the stored status, so later
                    // relayouts keep the choice.
                    if (((JCheckBoxMenuItem)e.getSource()).isSelected()) {
                        setViewSingularlyConnectedCells(graphCell, true);
                        graphCell.setSingularlySelectedCellsViewStatus(true);
                    } else {
                        setViewSingularlyConnectedCells(graphCell, false);
                        graphCell.setSingularlySelectedCellsViewStatus(false);
                    }
                }

                // Return to default cursor...
                parentWindow.setShowWaitCursor(false);
            } catch (Exception e1) {
            		getStatusAdapter().setStatusMessage(ResourceBundle.getBundle("resource/easVisualizer").getString("TheSelectedActionCouldNotBeCompleted"), e1.getMessage(), StatusMessage.MESSAGE_PRIORITY_MEDIUM, StatusMessage.MESSAGE_TYPE_ERROR);
            }
        }
    }

    /**
     * Action that corresponds to the single click on a kind of layout type on the menu iten "Graph Layout".
     * Depending on the selected layout item writes down the layout property and arranges the graph.
     */
    private class GraphLayoutAction extends AbstractAction {
        protected String item;

        public GraphLayoutAction(String item) {
            super(ResourceBundle.getBundle("resource/easVisualizer").getString(item));
            this.item = item;
        }

        public void actionPerformed(ActionEvent e) {
            if (e.getSource() instanceof JRadioButtonMenuItem) {
                ((JRadioButtonMenuItem)e.getSource()).setSelected(true);
                // The chosen layout is written to the user's stored preferences and to the
                // in-memory preferences only when it differs from the stored one. The relayout
                // always runs.
                try {
                    parentWindow.setShowWaitCursor(true);
                    ServiceLocator locator = ServiceLocator.getInstance();
                    UserHome userHome = locator.getUserHome();
                    AppState appState = AppState.getInstance();
                    UserInfo userInfo = appState.getUserInfo();

                	String userName = null;
                	String password = null;
                	User user = null;
                	UserVO vo = null;

                	// The user is found again by the session's name and password to read and
                	// update the stored preferences.
                	user = userHome.findByNameAndPassword(
		                                     AppState.getInstance().getDataSource(),
		                                     userInfo.getUserName(),
		                                     userInfo.getPassword());

                	vo = user.getVO();
                    Properties properties = Preferences.stringToProperties(vo.getPreferences());
                    if (!item.equals(properties.getProperty(getLayoutPropertyName()))) {
                        properties.setProperty(getLayoutPropertyName(), item);
                        String tmpPreferences = Preferences.propertiesToString(properties);
                        if (user!=null) {
                        	vo.setPreferences(tmpPreferences);
                        	user.setVO(vo);
                        }
                        if (AppPreferences.getInstance().getPreferences() != null) {
                        	AppPreferences.getInstance().getPreferences().setProperty(getLayoutPropertyName(), item);
                        }
                    }
                    // Called with no cells and no parent, and the chosen layout name.
                    layoutGraph(null, null, item);

                    parentWindow.setShowWaitCursor(false);
                } catch (Exception e1) {
                	e1.printStackTrace();
                	parentWindow.setShowWaitCursor(false);
                	getStatusAdapter().setStatusMessage(ResourceBundle.getBundle("resource/easVisualizer").getString("TheSelectedActionCouldNotBeCompleted"), e1.getMessage(), StatusMessage.MESSAGE_PRIORITY_MEDIUM, StatusMessage.MESSAGE_TYPE_ERROR);
                }
            }
        }
    }

}
