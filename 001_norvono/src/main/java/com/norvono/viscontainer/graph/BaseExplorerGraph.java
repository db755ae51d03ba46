package com.norvono.viscontainer.graph;

import com.norvono.address.AddressVO;
import com.norvono.attribute.AttributeInfo;
import com.norvono.attribute.AttributeVO;
import com.norvono.attributetype.AttributeTypeVO;
import com.norvono.datasourceaccount.DataSourceAccountInfo;
import com.norvono.disclosedrelation.DisclosedRelationInfo;
import com.norvono.emailaddress.EMailAddressVO;
import com.norvono.entity.Entity;
import com.norvono.entity.EntityHome;
import com.norvono.entity.EntityInfo;
import com.norvono.entityresolutiondetail.EntityResolutionDetailInfo;
import com.norvono.entityresolutiondetail.EntityResolutionDetailVO;
import com.norvono.entitytype.EntityTypeVO;
import com.norvono.name.NameVO;
import com.norvono.noraanalyzer.NoraAnalyzerApp;
import com.norvono.number.NumberInfo;
import com.norvono.numbertype.NumberTypeVO;
import com.norvono.security.UserInfo;
import com.norvono.seprelation.SepRelationHome;
import com.norvono.seprelation.SepRelationVO;
import com.norvono.swing.ProgressWaitManager;
import com.norvono.swing.entityrelationutil.EntityElementDeDuplicator;
import com.norvono.user.User;
import com.norvono.user.UserHome;
import com.norvono.user.UserVO;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.common.WebStartEnv;
import com.norvono.viscontainer.preferences.AppPreferences;
import com.norvono.viscontainer.preferences.Preferences;
import com.norvono.viscontainer.viewinterfaces.VisualizerWindow;
import com.norvono.viscontainer.viewinterfaces.status.StatusMessage;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.rmi.PortableRemoteObject;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;

import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphConstants;

public abstract class BaseExplorerGraph extends BaseGraph {

	/**
	 * Holds ACTUAL_SIZE, a menu percentage, FIT_TO_WINDOW when a fit request was not resolved, or
	 * a ratio below 1.0 computed for fit to window.
	 */
	protected double scale = ACTUAL_SIZE;
	private List numbertypes = null;
	private Map attributemap = null;

	private VisualizerWindow parentWindow = null;

	// Entities that have been added to the graph
	private List entityInfoList = new ArrayList();

	public static final double ACTUAL_SIZE = 1.0;
	/**
	 * A sentinel only. setScale never passes it to the graph component.
	 */
	public static final double FIT_TO_WINDOW = -1.0;

	public static final String PERSON_ENTITY_TYPE_CODE = "PERSON";

	private static final String kAddressVOClassName = AddressVO.class.getName();
	private static final String kAttributeInfoClassName = AttributeInfo.class.getName();
	private static final String kNameVOClassName = NameVO.class.getName();
	private static final String kEMailAddressVOClassName = EMailAddressVO.class.getName();
	private static final String kNumberInfoClassName = NumberInfo.class.getName();

	/**
	 * Constructor
	 */
	public BaseExplorerGraph(VisualizerWindow parentWindow) {

		super(parentWindow);
		// Kept so the menu actions can switch the wait cursor.
		this.parentWindow = parentWindow;
	}

	public void preSetupGraph() {

		super.preSetupGraph();

		// Runs after the base setup. Both lookup tables stay null until this point.
		loadNumberTypes();
		loadAttributeTypes();
	}

	public void loadNumberTypes() {

		numbertypes = AppState.getInstance().getNumberTypeList();
	}

	public void loadAttributeTypes() {

		attributemap = AppState.getInstance().getAttributeTypeList();
	}

	public String getAttributeTypeFromID(short id) {

		AttributeTypeVO vo;
		String attributeType = null;
		// attributemap is filled by preSetupGraph, and calling this earlier throws
		// NullPointerException. Entries that are not AttributeTypeVO are skipped by the catch.
		// Returns the first matching type, or null.
		Iterator it = attributemap.keySet().iterator();
		while (it.hasNext()) {
			try {
				vo = (AttributeTypeVO) attributemap.get(it.next());
				if (vo.getId() == id) {
					attributeType = vo.getType();
					break;
				}
			}
			catch (Exception e) {
				//Ignore
			}
		}
		return attributeType;
	}

	public String getNumberTypeFromID(short id) {

		// numbertypes is likewise filled by preSetupGraph, and every element must be a
		// NumberTypeVO. Returns null when no id matches.
		for (Iterator it = numbertypes.iterator(); it.hasNext(); ) {
			NumberTypeVO vo = (NumberTypeVO) it.next();
			if (vo.getId() == id) {
				return vo.getType();
			}
		}
		return null;
	}

	/**
	 * Get a informational string about an entity based off the present information on the entity object.
	 *
	 * @param entityInfo EntityInfo object to get the entity information from
	 * @return A HTML formatted string describing the entity and the key
	 */
	public String getEntityDesc(EntityInfo entityInfo) {

		NameVO vo = entityInfo.getName();
		String desc = "";
		String entityKey = "";
		if (vo != null) {
			desc = getName(vo);
			if (desc != null && desc.length() > 0)
				desc = new StringBuffer().append("<b>").append(desc).append("</b><p>").toString();
		} else {
			// Without a name, the entity type description becomes the bold line. An unknown type
			// or an empty description leaves only the id.
			EntityTypeVO typeVO = AppState.getInstance().getEntityType(entityInfo.getTypeId());
			if (typeVO != null) {
				if (typeVO.getDescription() != null)
					desc = typeVO.getDescription();
				if (desc != null && desc.length() > 0)
					desc = new StringBuffer().append("<b>").append(desc).append("</b><p>").toString();
			}
		}

		entityKey = Long.toString(entityInfo.getId());

		// Example: name N and id 42 give "<html><center><b>N</b><p>42</center></html>".
		desc = new StringBuffer().append("<html><center>").append(desc).append(entityKey).append("</center></html>").toString();
		return desc;
	}

	/**
	 * Add a vertex to the graph.
	 *
	 * @param entityInfo EntityInfo object to add to the graph
	 * @param filters 2D string array of filters to apply to the data added to the graph
	 */
	public void addEntityInfo(EntityInfo entityInfo, String[][] filters) {

		// This HTML description is the label passed to getVertex along with the id, so changing
		// its format changes the duplicate check.
		String entityName = getEntityDesc(entityInfo);

		String attrType = "ENTITY";
		String dataClass = "ENTITY";

		String strID = Long.toString(entityInfo.getId());
		String hash = null;
		String hashAlt = null;

		// Make sure this vertex isn't already on the graph
		DefaultGraphCell vertex = getVertex(entityName, dataClass, attrType, strID, hash, hashAlt);
		// When the cell is found, nothing is added and the entity is not listed again.
		if (vertex != null) {
			return;
		}

		EntityGraphCell entityGraphCell = createEntityVertex(null, entityName, dataClass, attrType, strID, hash, hashAlt, entityInfo);

		// isEntityOnGraph checks this list when later entities are added. Nothing in this class
		// removes entries from it.
		entityInfoList.add(entityInfo);

		// Now add relationships for this entity so they show in the graph
		addRelationshipsForEntity(entityInfo);
	}

	/**
	 * Connect the entity to every related entity that is already on the graph.
	 *
	 * @param entityInfo EntityInfo for the entity to add relationships from to the graph
	 */
	private void addRelationshipsForEntity(EntityInfo entityInfo){

		long relatedEntityId;
		List relationshipList;

		// Any failure, including a null home from getSepRelationHome, ends the scan silently.
		// Edges already added remain, and the entity stays on the graph.
		try {
			relationshipList = getSepRelationHome().selectByEntityId(AppState.getInstance().getDataSource(), entityInfo.getId());

			for (Iterator iterator = relationshipList.iterator(); iterator.hasNext();) {
				SepRelationVO sepRelationVO = (SepRelationVO) iterator.next();
				relatedEntityId = sepRelationVO.getEntityId();
				// A relation row may list this entity on either side, so the id on the other side
				// is taken.
				if (entityInfo.getId() == sepRelationVO.getEntityId()) {
					relatedEntityId = sepRelationVO.getRelatedToId();
				} else {
					relatedEntityId = sepRelationVO.getEntityId();
				}

				// Check that the related entity is on the graph. If the entity is on the graph add it along with the relationship
				if (isEntityOnGraph(relatedEntityId)){
					addRelationshipToGraph(entityInfo.getId(), relatedEntityId, sepRelationVO.getId());
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Add the relationship between two entities on the graph.
	 *
	 * @param entityId1 identifier of the entity that owns the resolution info
	 * @param entityId2 identifier of the related entity
	 * @param sepId identifier of the relation
	 */
	private void addRelationshipToGraph(long entityId1, long entityId2, long sepId) {

		try {
			Entity entity = ServiceLocator.getInstance().getEntityHome().findById(AppState.getInstance().getDataSource(),entityId1);
			List detailsList = entity.getERResolutionInfo(sepId);
			// The ids are passed in reverse order, so the related entity becomes the first vertex
			// and the entity that owns the details the second.
			addConflictInfoList(entityId2, entityId1, detailsList, false);
		} catch (Exception e) {
		}
	}

	/**
	 * Is the entity with the given identifier already on the graph?
	 *
	 * @param entityId identifier of the entity
	 * @return true if the entity has been added to the graph
	 */
	private boolean isEntityOnGraph(long entityId){

		boolean entityExists = false;

		for (Iterator iterator = entityInfoList.iterator(); iterator.hasNext();) {
			EntityInfo e = (EntityInfo) iterator.next();
			if (e.getId()==entityId) {
				entityExists = true;
				break;
			}
		}

		return entityExists;
	}
	/**
	 * Get a reference to a stateless reference to the SepRelationHome
	 * @return SepRelationHome reference
	 */
	public SepRelationHome getSepRelationHome() {

		try {
			// Get a reference to a stateless reference to the SepRelationHome
			return (SepRelationHome) PortableRemoteObject.narrow(ServiceLocator.getInstance().getHome("com/norvono/seprelation/SepRelation"), SepRelationHome.class);
		} catch (Exception e) {
			logger.log(Level.SEVERE, e.getMessage(), e);
			AppState.getInstance().handleError(this, new StringBuffer()
					.append(ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheSepRelationHomeTableByEntityID"))
					.append(e.getMessage())
					.append(" ")
					.append(ResourceBundle.getBundle("resource/easVisualizer").getString("error"))
					.toString(),
					ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
					JOptionPane.ERROR_MESSAGE);
		}
		// Reached only after the failure has been logged and reported. Callers receive null.
		return null;
	}

	/**
	 * Get a string with a full name
	 *
	 * @param name Name object to display in
	 * @return String formatted with the full name
	 */
	public String getName(NameVO name) {

		// Used both for entity labels and as the NAME match text in
		// getDataSourceInfoFromClassAndValue. A null name throws NullPointerException.
		return name.getFullName();
	}

	/**
	 * Get a fixed format string with an address.
	 *
	 * @param address Address object
	 * @return String formatted with the address information
	 */
	public String getAddress(AddressVO address) {

		if (address == null)
			return "";

		StringBuffer s = new StringBuffer();
		// Example: fields A1, A2, an empty A3, C, S, P and N give "<html><center>A1, A2<br>C, S
		// P<br>N</center></html>". The optional second and third lines are trimmed, and empty ones
		// are left out.
		s.append("<html><center>")
		.append(address.getAddress1())
		.append((address.getAddress2() != null && address.getAddress2().length() > 0) ? new StringBuffer().append(", ").append(address.getAddress2().trim()).toString() : "")
		.append((address.getAddress3() != null && address.getAddress3().length() > 0) ? new StringBuffer().append(", ").append(address.getAddress3().trim()).toString() : "")
		.append("<br>")
		.append(address.getCity())
		.append(", ")
		.append(address.getState())
		.append(" ")
		.append(address.getPostalCode())
		.append("<br>")
		.append(address.getCountry())
		.append("</center></html>");
		return s.toString();
	}

	/**
	 * Add information from a list of EntityResolutionDetailInfos between two entity objects.
	 *
	 * @param entityID1 Long identifier of the first entity
	 * @param entityID2 Long identifier of the second entity
	 * @param list List of EntityResolutionDetailInfo objects that point between the two entities
	 * @param attachAll not used by this implementation
	 */
	public void addConflictInfoList(long entityID1, long entityID2, List list, boolean attachAll) {

		String vertex1Desc = null;
		String vertex2Desc = null;
		AttributeGraphCell matchedKeyCell = null;

		if (list.size() == 1 && ((EntityResolutionDetailInfo) list.get(0)).getRelatedObject1() instanceof AttributeVO) {
		}

		addRelationshipInfo(entityID1, entityID2, list, true);

	}

	/**
	 * Listener method for user interface cell clicks.
	 *
	 * @param event CellClickEvent generated by user interaction with the graph area
	 */
	public void cellClicked(CellClickEvent event) {

		// BUTTON3 is the right button and BUTTON1 the left. getBasePopupMenu is called only for
		// entity cells, where it never returns null.
		if (event.getMouseEvent().getButton() == MouseEvent.BUTTON3) {
			// Right click

			if (event.getTargetCell() instanceof EntityGraphCell) {
				// Right click on an entity
				JPopupMenu menu = getBasePopupMenu((EntityGraphCell) event.getTargetCell());

				// The popup is positioned relative to this component, so the scroll offset is
				// removed from the graph coordinates first.
				Point p = convertLocationToActual(event.getMouseEvent().getX(), event.getMouseEvent().getY());

				menu.show(this, p.x, p.y);

			} else if (event.getTargetCell() instanceof AttributeGraphCell) {
				// Right click on an element

			} else if (event.getTargetCell() == null) {
				// Right click on the background
				JPopupMenu menu = getLayoutPopupMenu();

				Point p = convertLocationToActual(event.getMouseEvent().getX(), event.getMouseEvent().getY());
				menu.show(this, p.x, p.y);
			}

		} else if (event.getMouseEvent().getButton() == MouseEvent.BUTTON1) {
			// Left click
			if (event.getTargetCell() != null && graph.getSelectionCount() == 1) {
				// One item is selected
				if (event.getTargetCell() instanceof EntityGraphCell) {
					// Clicked on an entity
					getPropertiesView().setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("EntityProperties"));
					refreshView();

				} else if (event.getTargetCell() instanceof AttributeGraphCell) {
					// Clicked on an element
					getPropertiesView().setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("ElementProperties"));
					refreshView();

				} else if (event.getTargetCell() instanceof BaseGraphEdgeComponent) {
					// Selected an edge. Show related properties(connections)
					BaseGraphEdgeComponent edge = (BaseGraphEdgeComponent) event.getTargetCell();
					// The user object is the detail List stored by addRelationshipInfo.
					List list = (List) edge.getUserObject();
					RelatedItemsView panel = new RelatedItemsView(list, edge.getSourceEntityID(), edge.getTargetEntityID());
					JPopupMenu menu = new JPopupMenu();
					menu.add(panel);
					menu.setOpaque(false);
					menu.show(this, event.getMouseEvent().getX(), event.getMouseEvent().getY());
				}

			} else if (graph.getSelectionCount() > 1) {
				// More than 1 item is selected
				getPropertiesView().setView(null);
				getPropertiesView().setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("MultipleItemsSelected"));
				refreshView();
			} else {
				// When nothing is selected, clear out the properties panel
				getPropertiesView().setView(null);
				getPropertiesView().setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("NothingSelected"));
				refreshView();
			}
		}
	}

	/**
	 * Converts an X and Y coordinate to the related graph coordinate.
	 *
	 * @param x the x value of the current location
	 * @param y the y value of the current location
	 * @return the Point object representing the converted location
	 */
	public Point convertLocationToActual(int x, int y) {

		Container scrollPane = graph;

		// Search for the scrollpane
		while (scrollPane != null) {
			scrollPane = scrollPane.getParent();
			if (scrollPane instanceof JScrollPane)
				break;
		}

		// Couldn't find the scrollpane, just return the x and y
		if (scrollPane == null)
			return new Point(x, y);

		// How much has the scrollbar been moved
		int currentHorzVal = ((JScrollPane) scrollPane).getHorizontalScrollBar().getValue();
		int currentVertVal = ((JScrollPane) scrollPane).getVerticalScrollBar().getValue();

		// Example: a click at (500, 300) with the view scrolled 200 right and 100 down maps to
		// (300, 200).
		return new Point(x - currentHorzVal, y - currentVertVal);
	}

	/**
	 * Create and add a vertex to the graph of type EntityGraphCell.
	 *
	 * @param parent DefaultGraphCell parent this cell should be attached to. Can be null if not attached to a parent cell.
	 * @param entityName description shown on the cell and as its tooltip
	 * @param dataClass data class of the cell; the attribute type is used when null
	 * @param attributeType type of the cell, also used to pick the icon
	 * @param strID identifier stored on the cell
	 * @param hash hash stored on the cell
	 * @param hashAlt alternate hash stored on the cell
	 * @param obj info object attached to the cell
	 * @return the new cell, or null if the data class is not ENTITY
	 */
	public EntityGraphCell createEntityVertex(DefaultGraphCell parent, String entityName, String dataClass, String attributeType, String strID, String hash, String hashAlt, Object obj) {

		// At least one of dataClass and attributeType must be non-null. Any class other than
		// ENTITY (ignoring case) returns null without touching the graph.
		if (dataClass == null)
			dataClass = attributeType;
		if (dataClass.equalsIgnoreCase("ENTITY")) {

			EntityGraphCell entityGraphCell = new EntityGraphCell(entityName);

			entityGraphCell.setInfoObject(obj);

			if (entityGraphCell instanceof BaseGraphCell) {
				((BaseGraphCell)entityGraphCell).setTooltipString(entityName);
			}

			if (attributeType != null) {
				Icon icon = getGraphIcon(attributeType);
				if (icon != null) {
					GraphConstants.setIcon(entityGraphCell.getAttributes(), icon);
				}
			}

			// Auto-size lets the cell take the size of its multi-line HTML label.
			GraphConstants.setAutoSize(entityGraphCell.getAttributes(), true);

			if (strID != null)
				entityGraphCell.getAttributes().put("id", strID);
			if (hash != null)
				entityGraphCell.getAttributes().put("hash", hash);
			if (hashAlt != null)
				entityGraphCell.getAttributes().put("hashAlt", hashAlt);

			if (dataClass != null)
				entityGraphCell.getAttributes().put("dataClass", dataClass);
			if (attributeType != null)
				entityGraphCell.getAttributes().put("type", attributeType);
			if (parent != null)
				entityGraphCell.getAttributes().put("parent", parent);

			super.addVertex(entityGraphCell, parent);

			return entityGraphCell;
		}

		return null;
	}

	/**
	 * Create and add a vertex to the graph of type AttributeGraphCell.
	 *
	 * @param parent DefaultGraphCell parent this cell should be attached to. Can be null if not attached to a parent cell.
	 * @param attributeDesc description shown on the cell and as its tooltip
	 * @param dataClass data class of the cell; the type is used when null
	 * @param type type of the cell, also used to pick the icon
	 * @param attributeIDList list of Long attribute identifiers represented by the cell
	 * @param hash hash stored on the cell
	 * @param hashAlt alternate hash stored on the cell
	 * @param dataSourceMapping data source information for the cell, may be null
	 * @return the new cell, or null if the data class is ENTITY
	 */
	public AttributeGraphCell createAttributeVertex(DefaultGraphCell parent, String attributeDesc, String dataClass, String type, List attributeIDList, String hash, String hashAlt , DataSourceMapping dataSourceMapping) {

		Icon icon = null;

		if (dataClass == null)
			dataClass = type;
		// Entity data (ignoring case) is refused here; those cells come from createEntityVertex.
		// If both dataClass and type are null, this line throws NullPointerException.
		if (dataClass.equalsIgnoreCase("ENTITY"))
			return null;

		boolean needsTypeDescInHTML = false;

		if (type != null) {
			icon = getGraphIcon(type);
			if (icon == null) {
				needsTypeDescInHTML = true;
			}
		}

		// Example: type T with no loadable icon and description V give
		// "<HTML><CENTER>(T)<BR>V</CENTER></HTML>". This text is also used as the tooltip.
		if (needsTypeDescInHTML && type != null) {
			attributeDesc = new StringBuffer().append("<HTML><CENTER>(").append(type).append(")<BR>").append(attributeDesc).append("</CENTER></HTML>").toString();
		}

		AttributeGraphCell attrGraphCell = new AttributeGraphCell(attributeDesc);

		if (icon != null)
			GraphConstants.setIcon(attrGraphCell.getAttributes(), icon);

		// Data source information is attached only when the parent is a BaseGraphCell.
		if (parent instanceof BaseGraphCell && dataSourceMapping != null) {
			attrGraphCell.getDataSourceMapping().addDataSourceInfo(dataSourceMapping);
		}

		if (attrGraphCell instanceof BaseGraphCell) {
			((BaseGraphCell)attrGraphCell).setTooltipString(attributeDesc);
		}

		GraphConstants.setAutoSize(attrGraphCell.getAttributes(), true);

		if (attributeIDList != null) {
			// A single id is stored as the Long itself; zero or several ids store "shared". Every
			// element must be a Long, or the cast in the loop throws.
			if (attributeIDList.size() == 1) {
				attrGraphCell.getAttributes().put("id", attributeIDList.get(0));
			} else {
				attrGraphCell.getAttributes().put("id", "shared");
			}

			for (Iterator theIterator = attributeIDList.iterator(); theIterator.hasNext(); attrGraphCell.addAttributeID(((Long) theIterator.next()).longValue()))
				;
		}

		if (hash != null)
			attrGraphCell.getAttributes().put("hash", hash);
		if (hashAlt != null)
			attrGraphCell.getAttributes().put("hashAlt", hashAlt);

		if (dataClass != null) {
			attrGraphCell.getAttributes().put("dataClass", dataClass);
			attrGraphCell.setAttributeDataClass(dataClass);
		}

		if (type != null)
			attrGraphCell.getAttributes().put("type", type);
		if (parent != null)
			attrGraphCell.getAttributes().put("parent", parent);
		super.addVertex(attrGraphCell, parent);
		return attrGraphCell;
	}

	/**
	 * Perform post setup on the graph...
	 *
	 * @return BaseGraphComponent the final graph instance
	 */
	public BaseGraphComponent postSetupGraph() {

		BaseGraphComponent graph = super.postSetupGraph();
		DefaultGraphCell theGraphCellArray[] = super.getCells();

		// Iterate through the cells and set the visibility of all singularly
		// attached cells
		for (int currentIndex = 0; currentIndex < theGraphCellArray.length; currentIndex++) {

			if (theGraphCellArray[currentIndex] instanceof EntityGraphCell) {

				EntityGraphCell currentEntityCell = (EntityGraphCell) theGraphCellArray[currentIndex];
				// Every entity starts with its singularly connected cells hidden. Its stored
				// status is set to match, so hideHiddenCells and the popup checkbox agree.
				setViewSingularlyConnectedCells(currentEntityCell, false);
				currentEntityCell.setSingularlySelectedCellsViewStatus(false);
			}
		}

		getStatusAdapter().setStatusMessage(ResourceBundle.getBundle("resource/easVisualizer").getString("RightClickOnAnObjectInTheGraphToSeeOtherActions"));
		return graph;
	}

	/**
	 * Layout the graph.
	 *
	 * @param cells  an array of DefaultGraphCell cells
	 * @param parent a DefaultGraphCell component to be used as the parent
	 */
	protected void layoutGraph(DefaultGraphCell[] cells, DefaultGraphCell parent, String bestLayout) {

		// Any zoom, fit to window included, is reset to 1.0 before each layout.
		setScale(ACTUAL_SIZE);
		super.layoutGraph(cells, parent, bestLayout);
	}

	/**
	 * Layout the graph.
	 *
	 * @param cells      an array of DefaultGraphCell cells
	 * @param parent     a DefaultGraphCell component to be used as the parent
	 * @param bestLayout String name of the layout
	 * @param visualize  not used by this implementation
	 */
	protected void layoutGraph(DefaultGraphCell[] cells, DefaultGraphCell parent, String bestLayout, boolean visualize) {

		// Same reset as above. The visualize flag is ignored, and the three-argument base layout
		// is used.
		setScale(ACTUAL_SIZE);
		super.layoutGraph(cells, parent, bestLayout);
	}

	/**
	 * Restore the visibility of the singularly attached cells of every entity from its stored view status.
	 */
	public void hideHiddenCells() {

		DefaultGraphCell theGraphCellArray[] = super.getCells();
		// Iterate through the cells and set the visibility of all singularly
		// attached cells

		for (int currentIndex = 0; currentIndex < theGraphCellArray.length; currentIndex++) {

			if (theGraphCellArray[currentIndex] instanceof EntityGraphCell) {

				EntityGraphCell currentEntityCell = (EntityGraphCell) theGraphCellArray[currentIndex];
				// Reapplies each entity's stored status instead of forcing the cells hidden, so
				// choices made through the popup checkbox are kept.
				setViewSingularlyConnectedCells(currentEntityCell, currentEntityCell.getSingularlySelectedCellsViewStatus());
			}
		}
	}

	/**
	 * Create the popup menu for the right mouse button click and for the selected cell.
	 *
	 * @param cell BaseGraphCell object the mouse button was clicked on
	 * @return JPopupMenu instance completed with menu items
	 */
	protected JPopupMenu getBasePopupMenu(BaseGraphCell cell) {

		if (cell instanceof EntityGraphCell) {
			JPopupMenu menu = new JPopupMenu();
			addPopupSubMenu(menu);
			menu.add(new JPopupMenu.Separator());
			EntityGraphCell entityGraphCell = (EntityGraphCell) cell;
			JCheckBoxMenuItem menuItem = new JCheckBoxMenuItem(new SingularlyAttachedElementsAction(entityGraphCell));
			// The checkbox shows the entity's stored status. A new menu is built on every right
			// click.
			if (!entityGraphCell.getSingularlySelectedCellsViewStatus()) {
				menuItem.setSelected(false);
			} else {
				menuItem.setSelected(true);
			}
			menu.add(menuItem);
			menu.add(new ShowRelatedEntitiesAction(entityGraphCell));
			menu.add(new JPopupMenu.Separator());
			menu.add(new ShowEntityResumeAction(entityGraphCell));
			menu.add(new ShowEntityGraphAction(entityGraphCell));
			return menu;
		}
		else if (cell instanceof AttributeGraphCell) {
			return null;
		}
		else {
			return null;
		}
	}

	/**
	 * Create the popup menu for the right mouse button click and for no selected cell.
	 *
	 * @return JPopupMenu instance completed with menu items
	 */
	protected JPopupMenu getLayoutPopupMenu() {

		JPopupMenu menu = new JPopupMenu();
		addPopupSubMenu(menu);
		return menu;
	}

	/**
	 * Adds menu items to the popup menu.
	 *
	 * @param menu The JPopupMenu object to append menu items to.
	 */
	public void addPopupSubMenu(JPopupMenu menu) {

		String theCurrentLayout;
		theCurrentLayout = AppState.getInstance().getProperty(getLayoutPropertyName());
		JMenu subMenu1 = null;
		subMenu1 = new JMenu(ResourceBundle.getBundle("resource/easVisualizer").getString("GraphLayout"));
		menu.add(subMenu1);
		JMenu subMenu2 = null;
		subMenu2 = new JMenu(ResourceBundle.getBundle("resource/easVisualizer").getString("WindowSize"));
		menu.add(subMenu2);
		ButtonGroup rbg = new ButtonGroup();
		for (int i = 0; i < layouts.length; i++) {
			String string = layouts[i];
			JRadioButtonMenuItem jmi;
			subMenu1.add(jmi = new JRadioButtonMenuItem(new GraphLayoutAction(string)));
			// The first layout is selected as the default. All layout items share one ButtonGroup,
			// so a later item that matches the stored layout takes the selection from it. When
			// nothing matches, or the property is null, the first item stays selected.
			if (i == 0) jmi.setSelected(true);
			rbg.add(jmi);

			if (string.equals(theCurrentLayout)) {
				jmi.setSelected(true);
			}
		}

		// A new ButtonGroup keeps the size items exclusive among themselves, separate from the
		// layout items above.
		rbg = new ButtonGroup();
		JRadioButtonMenuItem jmi;
		subMenu2.add(jmi = new JRadioButtonMenuItem(new WindowSizeAction("ActualSize")));
		rbg.add(jmi);
		jmi.setSelected(scale == ACTUAL_SIZE);

		subMenu2.add(jmi = new JRadioButtonMenuItem(new WindowSizeAction("FitToWindow")));
		rbg.add(jmi);
		// Fit to window is selected for every scale except 1.0, 0.75 and 0.5. That covers both the
		// unresolved -1.0 and any ratio computed by setScale. A computed ratio that is exactly
		// 0.75 or 0.5 shows as that percentage instead.
		jmi.setSelected(scale != ACTUAL_SIZE && scale != 0.75D && scale != 0.5D);

		subMenu2.add(jmi = new JRadioButtonMenuItem(new WindowSizeAction("75%")));
		rbg.add(jmi);
		jmi.setSelected(scale == 0.75D);

		subMenu2.add(jmi = new JRadioButtonMenuItem(new WindowSizeAction("50%")));
		rbg.add(jmi);
		jmi.setSelected(scale == 0.5D);
	}

	/**
	 * Sets the zoom scale of the graph to the floating point value passed in.
	 *
	 * @param newScale The new scale to set to.
	 */
	public void setScale(double newScale) {

		// FIT_TO_WINDOW (-1.0) is a request, not a zoom factor. Below it is replaced by a computed
		// ratio. When no scroll pane is found, or the graph already fits, the method returns
		// early: the field stays at -1.0 and the component's scale is left as it was.
		// addPopupSubMenu reads any value other than 1.0, 0.75 and 0.5 as fit to window.
		double oldScale = (scale == FIT_TO_WINDOW) ? graph.getScale() : scale;
		scale = newScale;

		if (scale == FIT_TO_WINDOW) {
			Dimension graphSize = graph.getSize();
			// Dividing by the previous scale gives the unscaled size, so the ratio is based on the
			// full-size graph. Example: a graph showing 800 by 600 at scale 0.5 is 1600 by 1200
			// unscaled.
			graphSize.setSize(graphSize.getWidth() / oldScale, graphSize.getHeight() / oldScale);

			Container scrollPane = graph;

			// Search for the scrollpane
			while (scrollPane != null) {
				scrollPane = scrollPane.getParent();
				if (scrollPane instanceof JScrollPane)
					break;
			}

			// Couldn't find the scrollpane, just return
			if (scrollPane == null)
				return;

			Dimension sizeOfWindow = ((JScrollPane) scrollPane).getViewport().getSize();

			// This only shrinks the graph: a new ratio is computed only when one side overflows,
			// so it is always below 1.0. Example: 1600 by 1200 unscaled in an 800 by 500 viewport
			// gives min(500/1200, 800/1600) = min(0.417, 0.5) = 0.417, so the height sets the
			// zoom.
			if (graphSize.getHeight() > sizeOfWindow.getHeight() || graphSize.getWidth() > sizeOfWindow.getWidth()) {
				scale = Math.min(sizeOfWindow.getHeight() / graphSize.getHeight(),
								 sizeOfWindow.getWidth() / graphSize.getWidth());
			} else {
				return;
			}
		}

		graph.setScale(scale);
	}

	/**
	 * Add information between two entity objects.
	 * Add the information to the graph using a solid line.
	 *
	 * @param entity1 long identifier of the first entity
	 * @param entity2 long identifier of the second entity
	 * @param detailList List of EntityResolutionDetailInfo objects that point between the two entities
	 */
	private void addRelationshipInfo(long entity1, long entity2, List detailList, boolean includeLinkedEntities) {

		// Look up both entities on the graph
		DefaultGraphCell vertex1 = getVertex(null, "ENTITY", "ENTITY", Long.toString(entity1), null, null);
		DefaultGraphCell vertex2 = getVertex(null, "ENTITY", "ENTITY", Long.toString(entity2), null, null);

		// If either of the entities is not on the graph, return
		if (vertex1 == null || vertex2 == null) {
			return;
		}

		// If this isn't a link between entities, return
		if (!(vertex1 instanceof EntityGraphCell) && !(vertex2 instanceof EntityGraphCell)) {
			return;
		}

		EntityGraphCell entityCell1 = (EntityGraphCell)vertex1;
		EntityGraphCell entityCell2 = (EntityGraphCell)vertex2;

		// There is at most one direct edge per entity pair. If the cells are already connected,
		// the new detail list is dropped and the existing edge keeps its own.
		if (!entityCell1.isConnectedTo(entityCell2)) {
			addCell(connectCells(vertex1, vertex2));
			// The edge's user object must be the List of details, because cellClicked casts it
			// back to List for the related-items popup.
			entityCell1.getEdgeForConnectedCell(entityCell2).setUserObject(detailList);
		}
	}

	/**
	 * Add cell to graph to indicate a disclosure relationship between two entities.
	 *
	 * @param entity1 long identifier of the first entity
	 * @param entity2 long identifier of the second entity
	 * @param inboundValueDesc String value (or description) of an element being used to connect the two entities
	 * @param matchedValueDesc String matched value (or description) of the element
	 * @param dataClass String data class of the element
	 * @param inboundType String element type of the inbound element
	 * @param matchedType String element type of the matched element
	 * @param detailInfo Object implementing EntityResolutionDetailInfo
	 */
	private void addDisclosedInfo(long entity1, long entity2, String inboundValueDesc, String matchedValueDesc, String dataClass, String inboundType, String matchedType, EntityResolutionDetailInfo detailInfo) {

		EntityResolutionDetailVO detailVO = detailInfo.getVO();

		// Look up both entities on the graph
		DefaultGraphCell vertex1 = getVertex(null, "ENTITY", "ENTITY", Long.toString(entity1), null, null);
		DefaultGraphCell vertex2 = getVertex(null, "ENTITY", "ENTITY", Long.toString(entity2), null, null);

		// If either of the entities is not on the graph, return
		if (vertex1 == null || vertex2 == null) {
			return;
		}

		// If this isn't a link between entities, return
		if (!(vertex1 instanceof EntityGraphCell) && !(vertex2 instanceof EntityGraphCell)) {
			return;
		}

		boolean cellFound = false;
		DefaultGraphCell cells[] = getCells();
		AttributeGraphCell attrCellFound = null;
		String attributeDesc = null;
		// An attribute cell is reused only when its data class and label both match (ignoring
		// case) and it is already connected to both entities. The first such cell wins.
		for (int i = 0; i < cells.length; i++) {
			if (!(cells[i] instanceof AttributeGraphCell)) {
				continue;
			}

			AttributeGraphCell cell = (AttributeGraphCell) cells[i];
			if (cell.getAttributeDataClass().equalsIgnoreCase(dataClass) && cell.toString().equalsIgnoreCase(inboundValueDesc) && cell.isConnectedTo((BaseGraphCell) vertex1) && cell.isConnectedTo((BaseGraphCell) vertex2)) {
				cellFound = true;
				attrCellFound = cell;
				attributeDesc = cell.toString();
				break;
			}
		}

		// Otherwise the element cell is created with vertex1 as parent and the inbound key id as
		// its only id, then given an explicit edge to vertex2.
		if (!cellFound) {
			// If we didn't find the cell, create the simple link cell and connect it to the two entities
			List idList = new ArrayList();
			idList.add(new Long(detailVO.getInboundKeyId()));
			AttributeGraphCell cell = createAttributeVertex(vertex1, inboundValueDesc, dataClass, inboundType, idList, null, null, null);

			addCell(connectCells(cell, vertex2));
		}
	}

	/**
	 * Add cell to graph to indicate a discovered relationship between two entities, even if an entity is not on the graph
	 *
	 * @param entity1 long identifier of the first entity
	 * @param entity2 long identifier of the second entity
	 * @param inboundValueDesc String value (or description) of an element being used to connect the two entities
	 * @param matchedValueDesc String matched value (or description) of an element being used to connect the two entities
	 * @param dataClass String data class of the element
	 * @param inboundType String element type of the inbound element
	 * @param matchedType String element type of the matched element
	 * @param resolutionDetailInfo Object implementing EntityResolutionDetailInfo
	 */
	private void addDiscoveredInfo(long entity1, long entity2, String inboundValueDesc, String matchedValueDesc, String dataClass, String inboundType, String matchedType, EntityResolutionDetailInfo resolutionDetailInfo) {

		EntityResolutionDetailVO detailVO = resolutionDetailInfo.getVO();

		String bestVal = inboundValueDesc;

		DefaultGraphCell cells[];
		// Nothing is drawn unless both the inbound and the matched value descriptions are present.
		if (bestVal != null && matchedValueDesc != null) {

			AttributeGraphCell cell1 = null;
			AttributeGraphCell cell2 = null;
			cells = getCells();

			// This finds, among attribute cells of the same data class (ignoring case), the first
			// that holds the inbound key id and the first that holds the matched key id. One cell
			// may be both. The scan stops as soon as both are found.
			for (int i = 0; i < cells.length; i++) {
				if (!(cells[i] instanceof AttributeGraphCell)) {
					continue;
				}

				AttributeGraphCell cell = (AttributeGraphCell) cells[i];
				if (!cell.getAttributeDataClass().equalsIgnoreCase(dataClass)) {
					continue;
				}

				if (cell1 == null && cell.containsAttributeID(detailVO.getInboundKeyId())) {
					cell1 = cell;
				}

				if (cell2 == null && cell.containsAttributeID(detailVO.getMatchedKeyId())) {
					cell2 = cell;
				}

				if (cell1 != null && cell2 != null) {
					break;
				}
			}

			// When both value cells already exist, only a dotted link between them is added. The
			// entity vertices are never looked up, so this path works even when an entity is not
			// on the graph. Values that are equal ignoring case, or cells that are already
			// connected, add nothing.
			if (cell1 != null && cell2 != null) {
				if (bestVal.equalsIgnoreCase(matchedValueDesc) || cell1.isConnectedTo(cell2)) {
					return;
				}

				// Edge label example: precision 90 and match type T give "Match Precision: 90\n
				// Match Type: T", with a line break before the type.
				String matchInfo = new StringBuffer().append("Match Precision: ").append(detailVO.getMatchPrecision()).toString();
				addCell(connectCellsDottedLine(cell1, cell2, new StringBuffer().append(matchInfo).append("\n Match Type: ").append(detailVO.getMatchedType()).toString()));
				return;
			}

			// Look up both entities on the graph
			DefaultGraphCell vertex1 = getVertex(null, "ENTITY", "ENTITY", Long.toString(entity1), null, null);
			DefaultGraphCell vertex2 = getVertex(null, "ENTITY", "ENTITY", Long.toString(entity2), null, null);

			// If either of the entities is not on the graph, return
			if (vertex1 == null || vertex2 == null) {
				return;
			}

			// If this isn't a link between entities, return
			if (!(vertex1 instanceof EntityGraphCell) && !(vertex2 instanceof EntityGraphCell)) {
				return;
			}

			// Entity info objects of both vertices
			EntityInfo firstEntity = (EntityInfo)((EntityGraphCell)vertex1).getInfoObject();
			EntityInfo secondEntity = (EntityInfo)((EntityGraphCell)vertex2).getInfoObject();

			boolean containsKey = false;

			if (cell1 == null && cell2 == null) {
				// Different values get one cell each: the inbound value under vertex1 and the
				// matched value under vertex2, joined by a dotted match edge.
				if (!bestVal.equalsIgnoreCase(matchedValueDesc)) {
					List idList = new ArrayList();
					idList.add(new Long(detailVO.getInboundKeyId()));
					AttributeGraphCell inboundCell = createAttributeVertex(vertex1, inboundValueDesc, dataClass, inboundType, idList, null, null , null);
					idList = new ArrayList();
					idList.add(new Long(detailVO.getMatchedKeyId()));
					AttributeGraphCell matchedCell = createAttributeVertex(vertex2, matchedValueDesc, dataClass, matchedType, idList, null, null , null);
					String matchInfo = new StringBuffer().append("Match Precision: ").append(detailVO.getMatchPrecision()).toString();

					addCell(connectCellsDottedLine(inboundCell, matchedCell, new StringBuffer().append(matchInfo).append("\n Match Type: ").append(detailVO.getMatchedType()).toString()));
					// Each new cell is then joined by a solid edge to one entity. When the matched
					// entity id equals the first entity's id, each cell goes to the entity other
					// than its parent. Otherwise each cell goes to its own parent.
					if (detailVO.getMatchedEntityId() == firstEntity.getId()) {
						addCell(connectCells(vertex1, matchedCell));
						addCell(connectCells(vertex2, inboundCell));
					} else {
						addCell(connectCells(vertex2, matchedCell));
						addCell(connectCells(vertex1, inboundCell));
					}
				} else {
					// Equal values share a single cell under vertex1, which is joined to both
					// entities.
					List idList = new ArrayList();
					idList.add(new Long(detailVO.getInboundKeyId()));
					AttributeGraphCell inboundCell = createAttributeVertex(vertex1, inboundValueDesc, dataClass, inboundType, idList, null, null , null);
					addCell(connectCells(vertex1, inboundCell));
					addCell(connectCells(vertex2, inboundCell));
				}
			} else {
				String matchInfo;
				// cell1 becomes the cell that was found; containsKey tells that only the matched cell exists
				if (cell1 == null) {
					cell1 = cell2;
					containsKey = true;
				}
				// Only the missing side is created. If only the matched cell exists, the inbound
				// value is added under vertex1. If only the inbound cell exists, the matched value
				// is added under vertex2.
				if (!bestVal.equalsIgnoreCase(matchedValueDesc)) {
					List idList;
					if (containsKey) {
						idList = new ArrayList();
						idList.add(new Long(detailVO.getInboundKeyId()));
						cell2 = createAttributeVertex(vertex1, inboundValueDesc, dataClass, inboundType, idList, null, null , null);
					} else {
						idList = new ArrayList();
						idList.add(new Long(detailVO.getMatchedKeyId()));
						cell2 = createAttributeVertex(vertex2, matchedValueDesc, dataClass, matchedType, idList, null, null , null);
					}
					matchInfo = new StringBuffer().append("Match Precision: ").append(detailVO.getMatchPrecision()).toString();
					addCell(connectCellsDottedLine(cell2, cell1, new StringBuffer().append(matchInfo).append("\n Match Type: ").append(detailVO.getMatchedType()).toString()));
					// The new cell is joined to the entity that the existing cell is not linked
					// to, judged by its link to vertex1. This cast requires vertex1 to be an
					// EntityGraphCell.
					if (cell1.isConnectedTo((EntityGraphCell) vertex1)) {
						addCell(connectCells(cell2, vertex2));
					} else {
						addCell(connectCells(cell2, vertex1));
					}
				} else {
					// With equal values no cell is created; the existing cell is simply linked to
					// the other entity.
					if (cell1.isConnectedTo((EntityGraphCell) vertex1)) {
						addCell(connectCells(cell1, vertex2));
					} else {
						addCell(connectCells(cell1, vertex1));
					}
				}
			}
		}
	}

	/**
	 * Get the matching graph icon for the attribute type
	 * 
	 * @param attributeType type whose icon is looked up
	 * @return the icon, or null if none could be loaded
	 */
	private Icon getGraphIcon(String attributeType) {

		ImageIcon imageIcon = null;

		if (attributeType == null) {
			return imageIcon;
		}

		try {

			// Attempt to load from the Web Start code base
			try {
				// This probes for the JNLP API. Outside Web Start the class is missing, the
				// ClassNotFoundException lands in the inner catch, and the bundled image is used
				// instead.
				Class.forName("javax.jnlp.PersistenceService");
				String completeURL = new WebStartEnv().getCodeBase().toString();
				String lowerType = attributeType.toLowerCase();
				// Example: type "Xyz" with code base B gives B + "images/graph/xyz.gif". The
				// bundled path below uses "/image/graph/" instead.
				String completePath = new StringBuffer().append(completeURL).append("images/graph/").append(lowerType).append(".gif").toString();
				URL sr;
				sr = new URL(completePath);
				System.out.println(sr.toString());
				// getContent opens a connection. A missing or unreachable image throws into the
				// inner catch, so each lookup under Web Start costs a network request.
				Object content = sr.getContent();
				System.out.println(content);
				if (content != null) {
					imageIcon = new ImageIcon(sr);
				}
			}
			catch (Exception e) {
				// Not available from the code base, fall back to the bundled image
			}

			// If not found on the code base, load from default path
			if (imageIcon == null) {
				String lowerType = attributeType.toLowerCase();
				// getResource returns null for a missing image, and ImageIcon(URL) then throws
				// NullPointerException. That drops to the outer catch and the unknown-type image.
				imageIcon = new ImageIcon(getClass().getResource(new StringBuffer().append("/image/graph/").append(lowerType).append(".gif").toString()));
			}

		}
		catch (Exception e) {
			// Use the icon for unknown types
			try {
				// This gives "unk". If that image is missing too, the method returns null, which
				// makes createAttributeVertex put the type into the label.
				String unknownType = "UNK".toLowerCase();
				imageIcon = new ImageIcon(getClass().getResource(new StringBuffer().append("/image/graph/").append(unknownType).append(".gif").toString()));
			}
			catch (Exception e1) {
				imageIcon = null;
			}
		}
		
		return imageIcon;
	}

	/**
	 * Get the data source description for an account id and a related entity
	 * 
	 * @param accountID data source account identifier
	 * @param entity entity holding the data source list
	 * @return the description, or null if the account is not found
	 */
	private String getDataSourceFromID(long accountID, EntityInfo entity) {

		List list = entity.getDataSourceList();
		String id = null;
		// Entries that are not accounts are skipped. The first account with the id wins, and the
		// result is null when none matches.
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			Object e = iterator.next();
			if (e instanceof DataSourceAccountInfo) {
				DataSourceAccountInfo rgDataSourceAccount = (DataSourceAccountInfo) e;
				if (rgDataSourceAccount.getId() == accountID) {
					id = rgDataSourceAccount.getDescript();
					break;
				}
			}
		}

		return id;
	}

	/**
	 * Get the account info from an account ID and a related entity
	 * 
	 * @param accountID data source account identifier
	 * @param entity entity holding the data source list
	 * @return the account, or null if the account is not found
	 */
	private String getDataSourceAcctFromID(long accountID, EntityInfo entity) {

		List list = entity.getDataSourceList();
		String id = null;
		// Same scan as getDataSourceFromID, returning the account instead of the description.
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			Object e = iterator.next();
			if (e instanceof DataSourceAccountInfo) {
				DataSourceAccountInfo rgDataSourceAccount = (DataSourceAccountInfo) e;
				if (rgDataSourceAccount.getId() == accountID) {
					id = rgDataSourceAccount.getAcct();
					break;
				}
			}
		}

		return id;
	}

	/**
	 * Add a non-null value to the list stored under {@code key}, creating the list when the key is not yet in the map.
	 * 
	 * @param map map of keys to lists of values
	 * @param key key of the list
	 * @param value value to add
	 */
	private void addStringToMap(Map map, String key, String value) {

		ArrayList valueList;
		if (value != null) {
			if (map.containsKey(key)) {
				// Existing values must be ArrayLists. Null values are ignored, and repeated values
				// are kept.
				valueList = (ArrayList) map.get(key);
				valueList.add(value);
			} else {
				valueList = new ArrayList();
				valueList.add(value);
				map.put(key, valueList);
			}
		}
	}

	/**
	 * Collect the data sources of the entity's elements that match a data class, type and value.
	 * 
	 * @param key key the data source information is stored under
	 * @param dataClass data class of the element
	 * @param type element type
	 * @param value element value
	 * @param entity entity whose elements are searched
	 * @return the collected data source mapping
	 */
	private DataSourceMapping getDataSourceInfoFromClassAndValue(String key, String dataClass, String type, String value, EntityInfo entity) {

		DataSourceMapping dataSourceMapping = new DataSourceMapping();
		// Data class names compare ignoring case. An unrecognized class returns an empty mapping.
		if (dataClass.equalsIgnoreCase("ADDRESS")) {
			for (Iterator iterator = entity.getAddressList().iterator(); iterator.hasNext();) {
				AddressVO addressVO = (AddressVO) iterator.next();
				// The value must equal the formatted text exactly: the getAddress HTML here, the
				// getName full name below. These formats and this comparison have to stay in step.
				if (value.equals(getAddress(addressVO))) {
					String dataSource = getDataSourceFromID(addressVO.getDsrcAcctId(), entity);
					String dataSourceAcct = getDataSourceAcctFromID(addressVO.getDsrcAcctId(), entity);
					// Every matching element adds an entry under the same key, so one value can
					// record several data sources. Description and account are null when the
					// account id is not in the entity's list.
					dataSourceMapping.addDataSourceInfo(key, new DataSourceMappingInfo(dataSource, dataSourceAcct));
				}
			}

		} else if (dataClass.equalsIgnoreCase("NAME")) {
			for (Iterator nameIterator = entity.getNameList().iterator(); nameIterator.hasNext();) {
				NameVO nameVO = (NameVO) nameIterator.next();
				if (value.equals(getName(nameVO))) {
					String dataSource = getDataSourceFromID(nameVO.getDsrcAcctId(), entity);
					String dataSourceAcct = getDataSourceAcctFromID(nameVO.getDsrcAcctId(), entity);
					dataSourceMapping.addDataSourceInfo(key, new DataSourceMappingInfo(dataSource, dataSourceAcct));
				}
			}

		} else if (dataClass.equalsIgnoreCase("number")) {
			for (Iterator numberIterator = entity.getNumberList().iterator(); numberIterator.hasNext();) {
				NumberInfo numberInfo = (NumberInfo) numberIterator.next();
				// Number and attribute matches need both value and type to be equal, and type must
				// not be null.
				if (value.equals(numberInfo.getValueAndLocation()) && type.equals(numberInfo.getType())) {
					String dataSource = getDataSourceFromID(numberInfo.getDsrcAcctId(), entity);
					String dataSourceAcct = getDataSourceAcctFromID(numberInfo.getDsrcAcctId(), entity);
					dataSourceMapping.addDataSourceInfo(key, new DataSourceMappingInfo(dataSource, dataSourceAcct));
				}
			}

		} else if (dataClass.equalsIgnoreCase("attribute")) {
			for (Iterator attributeIterator = entity.getAttributeList().iterator(); attributeIterator.hasNext();) {
				AttributeInfo attributeInfo = (AttributeInfo) attributeIterator.next();
				if (value.equals(attributeInfo.getValue()) && type.equals(attributeInfo.getType())) {
					String dataSource = getDataSourceFromID(attributeInfo.getDsrcAcctId(), entity);
					String dataSourceAcct = getDataSourceAcctFromID(attributeInfo.getDsrcAcctId(), entity);
					dataSourceMapping.addDataSourceInfo(key, new DataSourceMappingInfo(dataSource, dataSourceAcct));
				}
			}

		} else if (dataClass.equalsIgnoreCase("EMAIL")) {
			for (Iterator addressIterator = entity.getAddressList().iterator(); addressIterator.hasNext();) {
				EMailAddressVO eMailAddressVO = (EMailAddressVO) addressIterator.next();
				if (value.equals(eMailAddressVO.getAddress())) {
					String dataSource = getDataSourceFromID(eMailAddressVO.getDsrcAcctId(), entity);
					String dataSourceAcct = getDataSourceAcctFromID(eMailAddressVO.getDsrcAcctId(), entity);
					dataSourceMapping.addDataSourceInfo(key, new DataSourceMappingInfo(dataSource, dataSourceAcct));
				}
			}

		}
		return dataSourceMapping;
	}

	/**
	 * Set the visibility of the cells singularly connected to an entity vertex
	 * 
	 * @param cell entity cell
	 * @param visible true to show the cells
	 */
	private void setViewSingularlyConnectedCells(EntityGraphCell cell, boolean visible) {

		graph.setVisible(cell.getSingularlyConnectedCells(graph.getModel()), visible);
	}

	/**
	 * Merge names with the same full name, collecting their ids.
	 *
	 * @param list list of NameVO objects
	 * @return list of GraphNameVO objects
	 */
	private List removeNameListDups(List list) {

		ArrayList keyList = new ArrayList();
		ArrayList resultList = new ArrayList();
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			Object obj = iterator.next();
			if (obj instanceof NameVO) {
				String fullName = ((NameVO) obj).getFullName();
				// The first occurrence of a full name creates the wrapper with that element's id;
				// later occurrences only add their id. Results keep first-occurrence order, and
				// elements of other types are skipped.
				if (!EntityElementDeDuplicator.containsIgnoreCase(keyList, fullName)) {
					keyList.add(fullName);
					GraphNameVO graphNameVO = new GraphNameVO((NameVO) obj, fullName);
					graphNameVO.addAttributeID(((NameVO) obj).getId());
					resultList.add(graphNameVO);
					continue;
				}
				for (Iterator resultIterator = resultList.iterator(); resultIterator.hasNext();) {
					GraphNameVO graphNameVO = (GraphNameVO) resultIterator.next();
					if (graphNameVO.isMatchKey(fullName)) {
						graphNameVO.addAttributeID(((NameVO) obj).getId());
						break;
					}
				}
			}
		}
		return resultList;
	}

	/**
	 * Merge disclosures with the same description, collecting their ids.
	 *
	 * @param list list of DisclosedRelationInfo objects
	 * @return list of GraphDisclosureInfo objects
	 */
	private List removeDisclosureListDups(List list) {

		ArrayList keyList = new ArrayList();
		ArrayList resultList = new ArrayList();
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			Object obj = iterator.next();
			if (obj instanceof DisclosedRelationInfo) {
				String description = ((DisclosedRelationInfo) obj).getDescription();
				// Same merge as removeNameListDups, keyed on the description.
				if (!EntityElementDeDuplicator.containsIgnoreCase(keyList, description)) {
					keyList.add(description);
					GraphDisclosureInfo graphInfo = new GraphDisclosureInfo((DisclosedRelationInfo) obj, description);
					graphInfo.addAttributeID(((DisclosedRelationInfo) obj).getId());
					resultList.add(graphInfo);
					continue;
				}
				for (Iterator resultIterator = resultList.iterator(); resultIterator.hasNext();) {
					GraphDisclosureInfo graphInfo = (GraphDisclosureInfo) resultIterator.next();
					if (graphInfo.isMatchKey(description)) {
						graphInfo.addAttributeID(((DisclosedRelationInfo) obj).getId());
						break;
					}
				}
			}
		}
		return resultList;
	}

	/**
	 * Merge numbers with the same type, value and location, collecting their ids.
	 *
	 * @param list list of NumberInfo objects
	 * @return list of GraphNumberInfo objects
	 */
	private List removeNumberListDups(List list) {

		ArrayList keyList = new ArrayList();
		ArrayList resultList = new ArrayList();
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			Object obj = iterator.next();
			if (obj instanceof NumberInfo) {
				NumberInfo numberInfo = (NumberInfo) obj;
				// The key is type, value and location joined with no separator, with null parts
				// left out. Example: type T, value 12 and location L give "T12L".
				StringBuffer keyBuffer = new StringBuffer();
				keyBuffer.append(numberInfo.getType() != null ? numberInfo.getType() : "");
				keyBuffer.append(numberInfo.getValue() != null ? numberInfo.getValue() : "");
				keyBuffer.append(numberInfo.getLocation() != null ? numberInfo.getLocation() : "");
				String key = keyBuffer.toString();
				if (!EntityElementDeDuplicator.containsIgnoreCase(keyList, key)) {
					keyList.add(key);
					GraphNumberInfo graphInfo = new GraphNumberInfo((NumberInfo) obj, key);
					graphInfo.addAttributeID(((NumberInfo) obj).getId());
					resultList.add(graphInfo);
					continue;
				}
				for (Iterator resultIterator = resultList.iterator(); resultIterator.hasNext();) {
					GraphNumberInfo graphInfo = (GraphNumberInfo) resultIterator.next();
					if (graphInfo.isMatchKey(key)) {
						graphInfo.addAttributeID(((NumberInfo) obj).getId());
						break;
					}
				}
			}
		}
		return resultList;
	}

	/**
	 * Merge attributes with the same type and value, collecting their ids.
	 *
	 * @param list list of AttributeInfo objects
	 * @return list of GraphAttributeInfo objects
	 */
	private List removeAttributeListDups(List list) {

		ArrayList keyList = new ArrayList();
		ArrayList resultList = new ArrayList();
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			Object obj = iterator.next();
			if (obj instanceof AttributeInfo) {
				AttributeInfo attributeInfo = (AttributeInfo) obj;
				StringBuffer keyBuffer = new StringBuffer();
				// The key is type then value, with null parts left out.
				keyBuffer.append(attributeInfo.getType() != null ? attributeInfo.getType() : "");
				keyBuffer.append(attributeInfo.getValue() != null ? attributeInfo.getValue() : "");
				String key = keyBuffer.toString();
				if (!EntityElementDeDuplicator.containsIgnoreCase(keyList, key)) {
					keyList.add(key);
					GraphAttributeInfo graphInfo = new GraphAttributeInfo((AttributeInfo) obj, key);
					graphInfo.addAttributeID(((AttributeInfo) obj).getId());
					resultList.add(graphInfo);
					continue;
				}
				for (Iterator resultIterator = resultList.iterator(); resultIterator.hasNext();) {
					GraphAttributeInfo graphInfo = (GraphAttributeInfo) resultIterator.next();
					if (graphInfo.isMatchKey(key)) {
						graphInfo.addAttributeID(((AttributeInfo) obj).getId());
						break;
					}
				}
			}
		}
		return resultList;
	}

	/**
	 * Merge addresses with the same address fields, collecting their ids.
	 *
	 * @param list list of AddressVO objects
	 * @return list of GraphAddressVO objects
	 */
	private List removeAddressVOListDups(List list) {

		ArrayList keyList = new ArrayList();
		ArrayList resultList = new ArrayList();
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			Object obj = iterator.next();
			if (obj instanceof AddressVO) {
				AddressVO addressVO = (AddressVO) obj;
				// The key joins all seven address fields in order, with nulls as empty text.
				StringBuffer keyBuffer = new StringBuffer();
				keyBuffer.append(addressVO.getAddress1() != null ? addressVO.getAddress1() : "");
				keyBuffer.append(addressVO.getAddress2() != null ? addressVO.getAddress2() : "");
				keyBuffer.append(addressVO.getAddress3() != null ? addressVO.getAddress3() : "");
				keyBuffer.append(addressVO.getCity() != null ? addressVO.getCity() : "");
				keyBuffer.append(addressVO.getState() != null ? addressVO.getState() : "");
				keyBuffer.append(addressVO.getPostalCode() != null ? addressVO.getPostalCode() : "");
				keyBuffer.append(addressVO.getCountry() != null ? addressVO.getCountry() : "");
				String key = keyBuffer.toString();
				if (!EntityElementDeDuplicator.containsIgnoreCase(keyList, key)) {
					keyList.add(key);
					GraphAddressVO graphAddressVO = new GraphAddressVO((AddressVO) obj, key);
					graphAddressVO.addAttributeID(((AddressVO) obj).getId());
					resultList.add(graphAddressVO);
					continue;
				}
				for (Iterator resultIterator = resultList.iterator(); resultIterator.hasNext();) {
					GraphAddressVO graphAddressVO = (GraphAddressVO) resultIterator.next();
					if (graphAddressVO.isMatchKey(key)) {
						graphAddressVO.addAttributeID(((AddressVO) obj).getId());
						break;
					}
				}
			}
		}
		return resultList;
	}

	/**
	 *  Internal class to wrap AddressVO objects for comparison
	 */
	private class GraphAddressVO {

		private String matchKey;
		private AddressVO addressVO;

		/**
		 * Constructor
		 */
		public GraphAddressVO(AddressVO addressVO, String matchKey) {

			this.addressVO = addressVO;
			this.matchKey = matchKey;
		}

		/**
		 * Are the two items equivilent?
		 * @param matchKey key to compare with
		 * @return true if the keys match ignoring case
		 */
		public boolean isMatchKey(String matchKey) {

			// The argument is the receiver of the call, so a null argument throws
			// NullPointerException; the stored key may be null.
			return matchKey.equalsIgnoreCase(this.matchKey);
		}

		/**
		 * Get the AddressVO
		 * @return AddressVO
		 */
		public AddressVO getAddressVO() {

			return addressVO;
		}

		public List getAttributeIDList() {

			return attributeIDList;
		}

		public void addAttributeID(long id) {

			Long idObj = new Long(id);
			if (!attributeIDList.contains(idObj))
				attributeIDList.add(idObj);
		}

		public boolean containsAttributeID(long id) {

			boolean contains = false;

			Long idObj = new Long(id);
			if (attributeIDList.contains(idObj))
				contains = true;

			return contains;
		}

		/**
		 * Holds Long ids without repeats. addAttributeID boxes the long, so contains compares by
		 * value.
		 */
		private ArrayList attributeIDList = new ArrayList();

	}

	/**
	 *  Internal class to wrap NameVO objects for comparison
	 */
	private class GraphNameVO {

		private String matchKey;
		private NameVO nameVO;

		/**
		 * Constructor
		 */
		public GraphNameVO(NameVO nameVO, String matchKey) {

			this.nameVO = nameVO;
			this.matchKey = matchKey;
		}

		/**
		 * Are the two items equivilent?
		 * @param matchKey key to compare with
		 * @return true if the keys match ignoring case
		 */
		public boolean isMatchKey(String matchKey) {

			// As in GraphAddressVO, the argument must not be null.
			return matchKey.equalsIgnoreCase(this.matchKey);
		}

		/**
		 * Get the NameVO
		 * @return NameVO
		 */
		public NameVO getNameVO() {

			return nameVO;
		}

		/**
		 * Get the ID list
		 * @return List the ID list
		 */
		public List getAttributeIDList() {

			return attributeIDList;
		}

		/**
		 * Add and ID to the list
		 * @param id identifier to add
		 */
		public void addAttributeID(long id) {

			Long idObj = new Long(id);
			if (!attributeIDList.contains(idObj))
				attributeIDList.add(idObj);
		}

		/**
		 * Does the ID list contain a given ID?
		 * @param id identifier to look for
		 * @return boolean
		 */
		public boolean containsAttributeID(long id) {

			boolean contains = false;

			Long idObj = new Long(id);
			if (attributeIDList.contains(idObj))
				contains = true;

			return contains;
		}

		private ArrayList attributeIDList = new ArrayList();

	}

	/**
	 *  Internal class to wrap DisclosedRelationInfo objects for comparison
	 */
	private class GraphDisclosureInfo {

		private String matchKey;
		private DisclosedRelationInfo disclosedRelationInfo;

		/**
		 * Constructor
		 */
		public GraphDisclosureInfo(DisclosedRelationInfo disclosedRelationInfo, String matchKey) {

			this.disclosedRelationInfo = disclosedRelationInfo;
			this.matchKey = matchKey;
		}

		/**
		 * Are the two items equivilent?
		 * @param matchKey key to compare with
		 * @return true if the keys match ignoring case
		 */
		public boolean isMatchKey(String matchKey) {

			return matchKey.equalsIgnoreCase(this.matchKey);
		}

		/**
		 * Get the DisclosedRelationInfo
		 * @return DisclosedRelationInfo
		 */
		public DisclosedRelationInfo getAttributeInfo() {

			return disclosedRelationInfo;
		}

		public List getAttributeIDList() {

			return attributeIDList;
		}

		public void addAttributeID(long id) {

			Long idObj = new Long(id);
			if (!attributeIDList.contains(idObj))
				attributeIDList.add(idObj);
		}

		public boolean containsAttributeID(long id) {

			boolean contains = false;

			Long idObj = new Long(id);
			if (attributeIDList.contains(idObj))
				contains = true;

			return contains;
		}

		private ArrayList attributeIDList = new ArrayList();

	}	
	
	/**
	 *  Internal class to wrap EMailAddressVO objects for comparison
	 */
	private class GraphEMailAddressVO {

		private String matchKey;
		private EMailAddressVO eMailAddressVO;

		/**
		 * Constructor
		 */
		public GraphEMailAddressVO(EMailAddressVO eMailAddressVO, String matchKey) {

			this.eMailAddressVO = eMailAddressVO;
			this.matchKey = matchKey;
		}

		/**
		 * Are the two items equivilent?
		 * @param matchKey key to compare with
		 * @return true if the keys match ignoring case
		 */
		public boolean isMatchKey(String matchKey) {

			return matchKey.equalsIgnoreCase(this.matchKey);
		}

		/**
		 * Get the EMailAddressVO
		 * @return EMailAddressVO
		 */
		public EMailAddressVO getEMailAddressVO() {

			return eMailAddressVO;
		}

		public List getAttributeIDList() {

			return attributeIDList;
		}

		public void addAttributeID(long id) {

			Long idObj = new Long(id);
			if (!attributeIDList.contains(idObj))
				attributeIDList.add(idObj);
		}

		public boolean containsAttributeID(long id) {

			boolean contains = false;

			Long idObj = new Long(id);
			if (attributeIDList.contains(idObj))
				contains = true;

			return contains;
		}

		private ArrayList attributeIDList = new ArrayList();

	}		
	
	/**
	 *  Internal class to wrap NumberInfo objects for comparison
	 */
	private class GraphNumberInfo {

		private String matchKey;
		private NumberInfo numberInfo;

		/**
		 * Constructor
		 */
		public GraphNumberInfo(NumberInfo numberInfo, String matchKey) {

			this.numberInfo = numberInfo;
			this.matchKey = matchKey;
		}

		/**
		 * Are the two items equivilent?
		 * @param matchKey key to compare with
		 * @return true if the keys match ignoring case
		 */
		public boolean isMatchKey(String matchKey) {

			return matchKey.equalsIgnoreCase(this.matchKey);
		}

		/**
		 * Get the NumberInfo
		 * @return NumberInfo
		 */
		public NumberInfo getNumberInfo() {

			return numberInfo;
		}

		public List getAttributeIDList() {

			return attributeIDList;
		}

		public void addAttributeID(long id) {

			Long idObj = new Long(id);
			if (!attributeIDList.contains(idObj))
				attributeIDList.add(idObj);
		}

		public boolean containsAttributeID(long id) {

			boolean contains = false;

			Long idObj = new Long(id);
			if (attributeIDList.contains(idObj))
				contains = true;

			return contains;
		}

		private ArrayList attributeIDList = new ArrayList();

	}	

	/**
	 *  Internal class to wrap AttributeInfo objects for comparison
	 */
	private class GraphAttributeInfo {

		private String matchKey;
		private AttributeInfo attributeInfo;

		/**
		 * Constructor
		 */
		public GraphAttributeInfo(AttributeInfo attributeInfo, String matchKey) {

			this.attributeInfo = attributeInfo;
			this.matchKey = matchKey;
		}

		/**
		 * Are the two items equivilent?
		 * @param matchKey key to compare with
		 * @return true if the keys match ignoring case
		 */
		public boolean isMatchKey(String matchKey) {

			return matchKey.equalsIgnoreCase(this.matchKey);
		}

		/**
		 * Get the AttributeInfo
		 * @return AttributeInfo
		 */
		public AttributeInfo getAttributeInfo() {

			return attributeInfo;
		}

		public List getAttributeIDList() {

			return attributeIDList;
		}

		public void addAttributeID(long id) {

			Long idObj = new Long(id);
			if (!attributeIDList.contains(idObj))
				attributeIDList.add(idObj);
		}

		public boolean containsAttributeID(long id) {

			boolean contains = false;

			Long idObj = new Long(id);
			if (attributeIDList.contains(idObj))
				contains = true;

			return contains;
		}

		private ArrayList attributeIDList = new ArrayList();

	}	

	/**
	 * Action to load the related entities
	 */
	private class ShowRelatedEntitiesAction extends AbstractAction {

		private EntityGraphCell graphCell;

		/**
		 * Constructor
		 *
		 * @param graphCell entity cell whose related entities are loaded
		 */
		public ShowRelatedEntitiesAction(EntityGraphCell graphCell) {

			super(ResourceBundle.getBundle("resource/easVisualizer").getString("ShowRelatedEntities"));
			this.graphCell = graphCell;
		}

		/**
		 * Called when the action occurs.
		 *
		 * @param event ActionEvent instance related to the menu item invocation
		 */
		public void actionPerformed(ActionEvent event) {

			parentWindow.setShowWaitCursor(true);

			String username = "";
			AppState.getInstance().getDataSource();

			if (graphCell.getInfoObject() instanceof EntityInfo) {
				EntityInfo info = (EntityInfo) graphCell.getInfoObject();

				String[][] filters = new String[][]{{"NAME","ALL"},{"ADDRESS","ALL"},{"number","ALL"},{"attribute","ALL"}};
				try {

					long entityID = info.getId(); // ID of the selected entity

					EntityHome rgEntityHome;
					rgEntityHome = ServiceLocator.getInstance().getEntityHome();

					long id2 = 0;
					EntityInfo info2 = null;
					// Snapshot taken before anything is added. getArrayDiffs compares against it
					// to find the cells that need layout.
					DefaultGraphCell origCells[] = getCells();

					// All singularly connected cells are shown first. The stored per-entity
					// statuses are not changed here.
					for (int i = 0; i < origCells.length; i++) {
						if(origCells[i] instanceof EntityGraphCell) {
							setViewSingularlyConnectedCells((EntityGraphCell)origCells[i], true);
						}
					}
					
					List entityList = getSepRelationHome().selectByEntityId(AppState.getInstance().getDataSource(),entityID);
					
					Entity relatedEntity = null;
					Entity selectedEntity = null;
					for (Iterator iterator = entityList.iterator(); iterator.hasNext();) {
						SepRelationVO sepRelationVO = (SepRelationVO) iterator.next();

						id2 = sepRelationVO.getEntityId();
						// The relation may list the selected entity on either side, so id2 is set
						// to the other one.
						if (entityID == sepRelationVO.getEntityId()) {
							id2 = sepRelationVO.getRelatedToId();
						} else {
							id2 = sepRelationVO.getEntityId();
						}
							
						relatedEntity = rgEntityHome.findById(AppState.getInstance().getDataSource(), id2);
						info2 = rgEntityHome.selectInfoById(AppState.getInstance().getDataSource(), id2);

						selectedEntity = rgEntityHome.findById(AppState.getInstance().getDataSource(), entityID);

						// An entity already on the graph is not added again, but its relation edge
						// is still attempted below.
						addEntityInfo(info2,filters);

						sepRelationVO.getMatchId();
						// Details are read from the selected entity for this relation and passed
						// with the related entity first, the same order addRelationshipToGraph
						// uses.
						List list = selectedEntity.getERResolutionInfo(sepRelationVO.getId());
						addConflictInfoList(info2.getId(), info.getId(), list, false);

					}

					DefaultGraphCell cells[] = getCells();
					DefaultGraphCell resultCells[] = getArrayDiffs(origCells, cells);
					graph.getGraphLayoutCache().insert(resultCells);
					// The new cells are laid out with the clicked cell as parent.
					layoutGraph(resultCells, graphCell, null);

					for (int i = 0; i < cells.length; i++) {
						if(cells[i] instanceof EntityGraphCell) {
						}
					}
					
					
					// The count is the number of relation rows, which includes related entities
					// that were already on the graph.
					if (entityList.size() > 0) {
						getStatusAdapter().setStatusMessage(new StringBuffer().append(ResourceBundle.getBundle("resource/easVisualizer").getString("EntitiesAddedToGraph")).append(entityList.size()).toString());
					} else {
						getStatusAdapter().setStatusMessage(ResourceBundle.getBundle("resource/easVisualizer").getString("ThereAreNoRelatedEntitiesForThisEntity"));
					}
					
				} catch (Exception e) {
					// Any failure ends the loop. Entities added before it stay on the graph.
					getStatusAdapter().setStatusMessage(ResourceBundle.getBundle("resource/easVisualizer").getString("TheSelectedActionCouldNotBeCompleted"),e.getMessage(), StatusMessage.MESSAGE_PRIORITY_MEDIUM, StatusMessage.MESSAGE_TYPE_ERROR);
				}

			}

			// Reached after success and after a caught exception, so the wait cursor is cleared in
			// both cases.
			parentWindow.setShowWaitCursor(false);

		}

		/**
		 * Remove the exisitng cells from the newly created cells
		 * 
		 * @param old - Original Cells on the graph
		 * @param latest - New cells from the graph
		 * @return DefaultGraphCell[] - the diffrence in the new cells and the orig cells
		 */
		private DefaultGraphCell[] getArrayDiffs(DefaultGraphCell[] old,
				DefaultGraphCell[] latest) {

			List resultCellList = new java.util.ArrayList();
			boolean isPresent = false;

			// Equal lengths are taken to mean nothing was added, and a shorter latest array also
			// gives null. Cells are compared with equals, every new cell against every old one.
			if (old.equals(latest) || old.length==latest.length) {
				return null;
			} else if (old.length < latest.length) {
				for (int j=0; j < latest.length; j++) {
					isPresent = false;
					for (int i = 0; i < old.length; i++) {
						if (latest[j].equals(old[i])) {
							isPresent = true;
							break;
						} 
					}
					if (!isPresent) 
						resultCellList.add(latest[j]);
				}
				
				// Returns null rather than an empty array when no new cell is found.
				if (resultCellList.size()>0) {
					DefaultGraphCell resultCells[] = new DefaultGraphCell[resultCellList.size()];
					resultCellList.toArray(resultCells);
					return resultCells;
				} else
					return null;
			}
			return null;
		}

		/**
		 * Get a reference to the SepRelationHome using the service locator
		 *
		 * @return SepRelationHome reference
		 */
		public SepRelationHome getSepRelationHome() {

			try {
				// Get a reference to a stateless reference to the SepRelationHome
				return (SepRelationHome) PortableRemoteObject.narrow(ServiceLocator.getInstance().getHome("com/norvono/seprelation/SepRelation"), SepRelationHome.class);
			} catch (Exception e) {
				logger.log(Level.SEVERE, e.getMessage(), e);
				// BaseExplorerGraph.this names the graph as the owner of the error; a plain this
				// would be the action.
				AppState.getInstance().handleError(BaseExplorerGraph.this, new StringBuffer()
						.append(ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheSepRelationHomeTableByEntityID"))
						.append(e.getMessage())
						.append(" ")
						.append(ResourceBundle.getBundle("resource/easVisualizer").getString("error"))
						.toString(),
						ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
						JOptionPane.ERROR_MESSAGE);
			}
			return null;
		}		
		
	}

	/**
	 * Action to load the selected entity graph
	 */
	private class ShowEntityGraphAction extends AbstractAction {

		private EntityGraphCell graphCell;

		/**
		 * Constructor
		 *
		 * @param graphCell entity cell whose graph is shown
		 */
		public ShowEntityGraphAction(EntityGraphCell graphCell) {

			super(ResourceBundle.getBundle("resource/easVisualizer").getString("ShowEntityGraph"));
			this.graphCell = graphCell;
		}

		/**
		 * Called when the action occurs.
		 *
		 * @param event ActionEvent instance related to the menu item invocation
		 */
		public void actionPerformed(ActionEvent event) {

			// Add a new graph window
			Object infoObject = graphCell.getInfoObject();
			if (infoObject instanceof EntityInfo) {
				fireEntityGraphViewRequest((EntityInfo) infoObject, false);
			}

		}

	}

	/**
	 * Action to load the selected entity resume
	 */
	private class ShowEntityResumeAction extends AbstractAction {

		private EntityGraphCell graphCell;

		/**
		 * Constructor
		 *
		 * @param graphCell entity cell whose resume is shown
		 */
		public ShowEntityResumeAction(EntityGraphCell graphCell) {

			super(ResourceBundle.getBundle("resource/easVisualizer").getString("EntityResume"));
			this.graphCell = graphCell;
		}

		/**
		 * Called when the action occurs.
		 *
		 * @param event ActionEvent instance related to the menu item invocation
		 */
		public void actionPerformed(ActionEvent event) {

			try {
				ProgressWaitManager.showWaitCursor(NoraAnalyzerApp.getInstance());

				EntityInfo entityInfo = (EntityInfo) graphCell.getInfoObject();

				// The entity is fetched again by id and set as current in AppState before the
				// entity panel is shown.
				Entity entity = ServiceLocator.getInstance().getEntityHome().findById(AppState.getInstance().getDataSource(), entityInfo.getId());

				AppState.getInstance().setEntity(entity);

				NoraAnalyzerApp.getInstance().showEntityPanel();

				ProgressWaitManager.resetCursor(NoraAnalyzerApp.getInstance());
			}
			catch (Exception e) {
				// The cursor is also reset on the error path, before the error dialog.
				ProgressWaitManager.resetCursor(NoraAnalyzerApp.getInstance());
				logger.log(Level.SEVERE, e.getMessage(), e);
				AppState.getInstance().handleError(NoraAnalyzerApp.getInstance(), new StringBuffer()
						.append(ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorUsingFindByIdOnTheEntityTable"))
						.append(e.getMessage())
						.append(" ")
						.append(ResourceBundle.getBundle("resource/easVisualizer").getString("error"))
						.toString(),
						ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
						JOptionPane.ERROR_MESSAGE);
			}

		}

	}

	/**
	 * Action to toggle the view state of singularly attached elements for a given entity.
	 */
	private class SingularlyAttachedElementsAction extends AbstractAction {

		private EntityGraphCell graphCell;

		/**
		 * Constructor
		 *
		 * @param graphCell EntityGraphCell containing all singularly attached elements
		 */
		public SingularlyAttachedElementsAction(EntityGraphCell graphCell) {

			super(ResourceBundle.getBundle("resource/easVisualizer").getString("ShowAllElements"));
			this.graphCell = graphCell;
		}

		/**
		 * Actual invocation of the action.
		 *
		 * @param event ActionEvent instance that invoked this action
		 */
		public void actionPerformed(ActionEvent event) {

			try {
				parentWindow.setShowWaitCursor(true);

				if (event.getSource() instanceof JCheckBoxMenuItem) {

					// isSelected gives the state after the click toggled the checkbox. The stored
					// status follows it, so the next popup and hideHiddenCells agree.
					if (((JCheckBoxMenuItem) event.getSource()).isSelected()) {
						setViewSingularlyConnectedCells(graphCell, true);
						graphCell.setSingularlySelectedCellsViewStatus(true);
					} else {
						setViewSingularlyConnectedCells(graphCell, false);
						graphCell.setSingularlySelectedCellsViewStatus(false);
					}
				}

				parentWindow.setShowWaitCursor(false);

			} catch (Exception e) {
				getStatusAdapter().setStatusMessage(ResourceBundle.getBundle("resource/easVisualizer").getString("TheSelectedActionCouldNotBeCompleted"), e.getMessage(), StatusMessage.MESSAGE_PRIORITY_MEDIUM, StatusMessage.MESSAGE_TYPE_ERROR);

			}
		}
	}

	/**
	 * Menu action to update the type of graph layout.
	 */
	private class GraphLayoutAction extends AbstractAction {

		protected String item;

		/**
		 * Default constructor...
		 *
		 * @param item String name of the style of graph layout
		 */
		public GraphLayoutAction(String item) {

			// The layout name serves twice: as the resource key for the label and as the value
			// stored in the preferences.
			super(ResourceBundle.getBundle("resource/easVisualizer").getString(item));
			this.item = item;
		}

		/**
		 * Store the chosen layout in the user preferences and lay out the graph with it.
		 *
		 * @param event final ActionEvent  event passed in from the actionPerformed method
		 */
		public void actionPerformed(ActionEvent event) {

			if (event.getSource() instanceof JRadioButtonMenuItem) {

				((JRadioButtonMenuItem) event.getSource()).setSelected(true);

				try {
					parentWindow.setShowWaitCursor(true);

					// Store the list of properties based on the graph layout type, then update the layout
					UserHome rgUserHome = ServiceLocator.getInstance().getUserHome();
					UserInfo rgUserInfo = AppState.getInstance().getUserInfo();
					UserVO rgUserVO = null;
					Preferences rgPreferences = null;
					Properties projProp = null;
					// The user record is found by the stored name and password to reach its saved
					// preferences string.
					User rgUser = rgUserHome.findByNameAndPassword(AppState.getInstance().getDataSource(), rgUserInfo.getUserName(), rgUserInfo.getPassword());
					UserVO rgUserVOwp = rgUser.getVO();
					Properties informationProp = Preferences.stringToProperties(rgUserVOwp.getPreferences());

					// Only a changed layout is written back, both to the user record and to the
					// in-memory AppPreferences. The layout runs either way.
					if (!item.equals(informationProp.getProperty(getLayoutPropertyName()))) {
						informationProp.setProperty(getLayoutPropertyName(), item);
						String prefs = Preferences.propertiesToString(informationProp);

						if (rgUser != null) {
							rgUserVOwp.setPreferences(prefs);
							rgUser.setVO(rgUserVOwp);
						}
						if (AppPreferences.getInstance().getPreferences() != null) {
							AppPreferences.getInstance().getPreferences().setProperty(getLayoutPropertyName(), item);
						}
					}

					layoutGraph(null, null, item);

					parentWindow.setShowWaitCursor(false);
				}

				catch (Exception e) {
					e.printStackTrace();
					parentWindow.setShowWaitCursor(false);
					getStatusAdapter().setStatusMessage(ResourceBundle.getBundle("resource/easVisualizer").getString("TheSelectedActionCouldNotBeCompleted"), e.getMessage(), StatusMessage.MESSAGE_PRIORITY_MEDIUM, StatusMessage.MESSAGE_TYPE_ERROR);
				}

			}
		}
	}

	/**
	 * Menu action to update the size of the graph
	 * Items: ActualSize, FitToWindow, 75%, 50%
	 */
	private class WindowSizeAction extends AbstractAction {

		protected String item;

		/**
		 * Constructor
		 *
		 * @param item size item; percentages are shown as is, other items are looked up in the resource bundle
		 */
		public WindowSizeAction(String item) {

			super(item);
			// Percentage labels are shown as they are. Other items are resource keys, so a new
			// non-percentage item needs a bundle entry or getString throws
			// MissingResourceException.
			if (item.indexOf('%') == -1) {
				this.putValue(Action.NAME, ResourceBundle.getBundle("resource/easVisualizer").getString(item));
			}
			this.item = item;
		}

		/**
		 * Set the graph scale that matches the chosen item.
		 *
		 * @param event final ActionEvent  event passed in from the actionPerformed method
		 */
		public void actionPerformed(ActionEvent event) {

			if (event.getSource() instanceof JRadioButtonMenuItem) {
				((JRadioButtonMenuItem) event.getSource()).setSelected(true);

				double newScale;

				if ("FitToWindow".equalsIgnoreCase(item)) {
					newScale = FIT_TO_WINDOW;
				} else if (item.indexOf('%') != -1) {
					String newItem = item.substring(0, item.indexOf('%'));
					// "75%" gives 75 / 100.0 = 0.75 and "50%" gives 0.5, the exact values
					// addPopupSubMenu compares against. The text before '%' must be a whole
					// number, or parseInt throws NumberFormatException.
					newScale = Integer.parseInt(newItem) / 100.0;
				} else {
					// Any item that is neither FitToWindow nor a percentage, ActualSize included,
					// maps to 1.0.
					newScale = ACTUAL_SIZE;
				}

				setScale(newScale);
			}
		}
	}

}
