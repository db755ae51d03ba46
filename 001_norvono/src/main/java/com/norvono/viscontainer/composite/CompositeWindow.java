/*
 * Builds a Swing window around a MenuTabbedPane with five fixed slots (alert detail, entity
 * resume, entity events, entity graph, alert graph), each starting as an empty placeholder panel.
 * The setMainAlert overloads and show methods each build a panel or view, fill it, install it in
 * its slot through addMenuItem and select that slot. Graphs, the resume panel and alert panels get
 * this window as their view-request listener or owner, so their requests come back here. Screen
 * copy calls are forwarded to whichever card is current, and the window descriptor is a static
 * field shared by all instances.
 */
package com.norvono.viscontainer.composite;

import com.norvono.entity.Entity;
import com.norvono.entity.EntityInfo;
import com.norvono.gemeventsituation.GemEventSituationInfo;
import com.norvono.gemeventsituation.GemEventSituationSummary;
import com.norvono.searchresult.SearchResultInfo;
import com.norvono.searchresult.SearchResultSummary;
import com.norvono.sepconflict.SepConflictSummary;
import com.norvono.sepconflict.SepConflictVO;
import com.norvono.swing.Utilities;
import com.norvono.viscontainer.alertdetail.AlertChangeListener;
import com.norvono.viscontainer.alertdetail.AttributeAlertPanel;
import com.norvono.viscontainer.alertdetail.EventAlertDetailPanel;
import com.norvono.viscontainer.alertdetail.SepConflictPanel;
import com.norvono.viscontainer.entityresume.EntityPanel;
import com.norvono.viscontainer.graph.ConflictGraph;
import com.norvono.viscontainer.graph.EntityGraph;
import com.norvono.viscontainer.swingcomponents.menutabbedpane.MenuTabbedPane;
import com.norvono.viscontainer.viewinterfaces.DefaultVisualizerWindow;
import com.norvono.viscontainer.viewinterfaces.WindowDescriptor;
import com.norvono.viscontainer.viewinterfaces.screencopyprovider.ScreenCopyProvider;
import com.norvono.viscontainer.viewinterfaces.viewrequest.ViewRequestListener;
import com.norvono.viscontainer.views.gem.entityevents.EntityEventsView;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * 
 * This class represent a Composite Visualization window.
 * The composite window provides a mechanism to present various 
 * visual items (views, panels, graphs, etc,) related to a Main Alert.
 * Each visual item will be placed in its own tab.
 * 
 * The main alert can be set by the following methods:
 * 
 *  - setMainAlert(GemEventSituationSummary, GemEventSituationInfo, alertChangeListener)
 *  - setMainAlert(SearchResultSummary, SearchResultInfo, EntityInfo, otherEntityInfo, alertedAttributes, alertChangeListener)  
 *  - setMainAlert(EntityInfo, otherEntityInfo, alertedAttributes, alertChangeListener, number)  
 * - setMainAlert(SepConflictSummary, SepConflictVO, alertChangeListener)  
 * 
 * Once the main alert is instantiated and show (as a tab) into the composite, it is possible
 * to attach further views, panels, graph composed within the main alert. As well window-like (standalone)
 * views/panels can be included within the composite. All further views, panels or graph wil be presented by
 * a shortcut in the respective jtabed panel.
 * 
 * 
 */
public class CompositeWindow extends DefaultVisualizerWindow implements ViewRequestListener, ScreenCopyProvider{
	
	/**
	 * Created in initialize, so every public method assumes the constructor has run; the slot
	 * constants below must match the order of its addTab calls.
	 */
	private MenuTabbedPane compositeTabs;
	/**
	 * Window-level title returned by getAlertTitle; only the first setMainAlert call that finds it
	 * null sets it, so later main alerts leave it unchanged.
	 */
	private String parentAlertTitle;
	/**
	 * Caption recorded by the last setMainAlert call; only the entity-only overload uses it as the
	 * tab label, the others label the tab with parentAlertTitle.
	 */
	private String tabAlertTitle;
	/**
	 * Stays null when the image cannot be loaded in initialize, in which case tabs get no icon.
	 */
	private ImageIcon defaultItemIcon;
	
	/**
	 * Slot indexes into compositeTabs; the main alert and the showAlertDetail and
	 * showEventAlertDetail panels all go to slot 0.
	 */
	private final static int ALERT_TAB = 0; 
	private final static int RESUME_TAB = 1; 
	private final static int ENTITY_EVENTS_VIEW_TAB = 2;
	private final static int ENTITY_GRAPH_TAB = 3;
	private final static int ALERT_GRAPH_TAB = 4;

	public CompositeWindow(){
		
		initialize();
	
	}
	
	/**
	 * Separation-conflict main alert; the listener is attached before setConflict, and the caption
	 * is read only after the conflict has been set on the panel.
	 */
	public void setMainAlert(SepConflictSummary alertSummary,
							 SepConflictVO alert, 
							 AlertChangeListener alertChangeListener){
		SepConflictPanel summaryPanel = new SepConflictPanel(this, this);
		if (alertChangeListener != null)
			summaryPanel.addAlertChangeListener(alertChangeListener);
		summaryPanel.setConflict(alertSummary, alert);
		if (parentAlertTitle == null)		
			parentAlertTitle = summaryPanel.getAlertCaption();
		tabAlertTitle = parentAlertTitle;
		compositeTabs.addMenuItem(ALERT_TAB, getAlertTitle(), null, summaryPanel, getDefaultIcon());
		compositeTabs.setTabSelected(ALERT_TAB);
		
	}
	
	/**
	 * Search-result main alert; the raw alertedAttributes list is handed unchanged to the panel
	 * together with both entity infos.
	 */
	public void setMainAlert(SearchResultSummary alertSummary,
							SearchResultInfo alert, 
							EntityInfo searchParameter, 
							EntityInfo target,
							List alertedAttributes,
							AlertChangeListener alertChangeListener){
		AttributeAlertPanel summaryPanel = new AttributeAlertPanel(this, this);
		if (alertChangeListener != null)
			summaryPanel.addAlertChangeListener(alertChangeListener);
		summaryPanel.setAlert(alertSummary, alert, searchParameter, target, alertedAttributes);
		if (parentAlertTitle == null)		
			parentAlertTitle = summaryPanel.getAlertCaption();
		tabAlertTitle = parentAlertTitle;
		compositeTabs.addMenuItem(ALERT_TAB, getAlertTitle(), null, summaryPanel, getDefaultIcon());
		compositeTabs.setTabSelected(ALERT_TAB);
		
	}

	/**
	 * Entity-only main alert: the window title gets the suffix " - " + i, so caption "X" with i =
	 * 3 gives "X - 3", while the tab shows the bare caption.
	 */
	public void setMainAlert(EntityInfo searchParameter, 
							 EntityInfo target,
							 List alertedAttributes,
							 AlertChangeListener alertChangeListener,
							 final int i){
		AttributeAlertPanel summaryPanel = new AttributeAlertPanel(this, this);
		if (alertChangeListener != null)
			summaryPanel.addAlertChangeListener(alertChangeListener);
		summaryPanel.setAlert(searchParameter, target, alertedAttributes);
		if (parentAlertTitle == null)		
			parentAlertTitle = summaryPanel.getAlertCaption() + " - " + i;
		tabAlertTitle = summaryPanel.getAlertCaption();
		compositeTabs.addMenuItem(ALERT_TAB, tabAlertTitle, null, summaryPanel, getDefaultIcon());
		compositeTabs.setTabSelected(ALERT_TAB);
		
	}
	
	/**
	 * Event-situation main alert, following the same steps as the other overloads with an
	 * EventAlertDetailPanel.
	 */
	public void setMainAlert(GemEventSituationSummary alertSummary,
							 GemEventSituationInfo alert, 
							 AlertChangeListener alertChangeListener){
		EventAlertDetailPanel summaryPanel = new EventAlertDetailPanel(this, this);
		if (alertChangeListener != null)
			summaryPanel.addAlertChangeListener(alertChangeListener);
		summaryPanel.setEventSituation(alertSummary, alert);
		if (parentAlertTitle == null)		
			parentAlertTitle = summaryPanel.getAlertCaption();
		tabAlertTitle = parentAlertTitle;
		compositeTabs.addMenuItem(ALERT_TAB, getAlertTitle(), null, summaryPanel, getDefaultIcon());
		compositeTabs.setTabSelected(ALERT_TAB);
		
	}

	
	public void addEntityResume() {

	}

	/**
	 * Null until the first setMainAlert call.
	 */
	public String getAlertTitle(){
		return parentAlertTitle;
	}
	
	/**
	 * Reads the text of the tab button in the given slot, so tab is expected to be one of the five
	 * slot constants.
	 */
	public String getTabTitle(final int tab){
		return compositeTabs.getTabButton(tab).getText();
	}
	
	/**
	 * Wraps the load in a status process and relays the graph's own status events to this window's
	 * status adapter.
	 */
	public void showEntityGraph(EntityInfo entity, boolean showIcon){	
		long id = getStatusAdapter().setStatusProcessStart("Load Entity Graph");

		EntityGraph graph = new EntityGraph(this);
		graph.getStatusAdapter().addStatusListener(getStatusAdapter());
		graph.addViewRequestListener(this);
		graph.setEntity(entity);
				
		String entityGraphTitle = graph.getTitle();
		String tabTitle = null;		
		// The lookup throws if the entity or its name is missing; tabTitle then stays null and the
		// line below falls back to the bare graph title.
		try{
			tabTitle = entityGraphTitle + " (" + entity.getName().getFullName() + ")";
		}catch(Exception e){
		}
		
		tabTitle = (tabTitle != null && tabTitle.length() != 0) ? tabTitle : entityGraphTitle;

		ImageIcon icon = null;
		if (showIcon)
			icon = getDefaultIcon();
		
		// The full title goes to the tab and the bare graph title is passed as the second text.
		compositeTabs.addMenuItem(ENTITY_GRAPH_TAB, tabTitle, entityGraphTitle, graph, icon);
		compositeTabs.setTabSelected(ENTITY_GRAPH_TAB);
		getStatusAdapter().setStatusProcessStop(id);
	}
	
	/**
	 * Unlike showEntityGraph, no status process is opened here.
	 */
	public void showAlertGraph(long alertID, boolean showIcon){	

		ConflictGraph graph = new ConflictGraph(this);
		graph.getStatusAdapter().addStatusListener(getStatusAdapter());
		graph.addViewRequestListener(this);
		graph.setConflict(alertID);

		// For alert id 42 this gives the graph title, " - ", the bundle's "ID" label, " = 42"; a
		// missing bundle or key throws MissingResourceException.
		String tabTitle = graph.getTitle() + " - " + ResourceBundle.getBundle("resource/easVisualizer").getString("ID") + " = " + alertID;
		// Written back so the graph shows the same text as its tab.
		graph.setTitle(tabTitle);
		
		ImageIcon icon = null;
		if (showIcon)
			icon = getDefaultIcon();
		compositeTabs.addMenuItem(ALERT_GRAPH_TAB, tabTitle, null, graph, icon);
		compositeTabs.setTabSelected(ALERT_GRAPH_TAB);
	
	}

	/**
	 * Same title fallback as showEntityGraph, but the resume panel's status is not relayed to this
	 * window.
	 */
	public void showEntityResume(Entity entity, boolean showIcon){
			
		long id = getStatusAdapter().setStatusProcessStart("Load Resume");
	
		EntityPanel resumePanel = new EntityPanel(this);
		resumePanel.addViewRequestListener(this);
		resumePanel.setEntity(entity, true);
		
		String resumeTitle = resumePanel.getTitle();	
		String tabTitle = null;		
		try{
			tabTitle = resumeTitle + " (" + entity.getName().getFullName() + ")";
		}catch(Exception e){
		}
		
		tabTitle = (tabTitle != null && tabTitle.length() != 0) ? tabTitle : resumeTitle;

		ImageIcon icon = null;
		if (showIcon)
			icon = getDefaultIcon();
		
		compositeTabs.addMenuItem(RESUME_TAB, tabTitle, resumeTitle, resumePanel, icon);
		compositeTabs.setTabSelected(RESUME_TAB);
		getStatusAdapter().setStatusProcessStop(id);

	}	
	
	/**
	 * Shares slot 0 with the main alert, registers no alert-change listener and leaves the window
	 * title unchanged.
	 */
	public void showAlertDetail(SepConflictSummary sepConflictSummary, SepConflictVO sepConflict, boolean showIcon){
		SepConflictPanel sepConflictPanel = new SepConflictPanel(this, this);
		sepConflictPanel.setConflict(sepConflictSummary, sepConflict);
		
		String tabCaption = sepConflictPanel.getAlertCaption();
		
		ImageIcon icon = null;
		if (showIcon)
			icon = getDefaultIcon();
		
		compositeTabs.addMenuItem(ALERT_TAB, tabCaption, tabCaption, sepConflictPanel, icon);
		compositeTabs.setTabSelected(ALERT_TAB);

	}

	public void showEventAlertDetail(GemEventSituationInfo eventSituation, boolean showIcon){
		EventAlertDetailPanel eventSituationPanel = new EventAlertDetailPanel(this, this);
		// No summary is available here, so null is passed in its place.
		eventSituationPanel.setEventSituation(null,eventSituation);
				
		String tabCaption = eventSituationPanel.getAlertCaption();
		
		ImageIcon icon = null;
		if (showIcon)
			icon = getDefaultIcon();
		
		compositeTabs.addMenuItem(ALERT_TAB, tabCaption, tabCaption, eventSituationPanel, icon);
		compositeTabs.setTabSelected(ALERT_TAB);

	}	
	
	
	/**
	 * The events view is built without a reference to this window and registers no view-request
	 * listener.
	 */
	public void showEntityEventsView(Entity entity, EntityInfo entityInfo, boolean showIcon){	
		long id = getStatusAdapter().setStatusProcessStart("Show Entity's Events");
	
		EntityEventsView eventsPanel = new EntityEventsView();
		eventsPanel.setEntity(entity, entityInfo);
		
		String eventsTitle = eventsPanel.getTitle();	
		String tabTitle = null;		
		try{
			tabTitle = eventsTitle + " (" + entity.getName().getFullName() + ")";
		}catch(Exception e){
		}
		
		tabTitle = (tabTitle != null && tabTitle.length() != 0) ? tabTitle : eventsTitle;

		ImageIcon icon = null;
		if (showIcon)
			icon = getDefaultIcon();
		
		compositeTabs.addMenuItem(ENTITY_EVENTS_VIEW_TAB, tabTitle, eventsTitle, eventsPanel, icon);
		compositeTabs.setTabSelected(ENTITY_EVENTS_VIEW_TAB);
		getStatusAdapter().setStatusProcessStop(id);

	}
	
	public void showView(int i){
		
	}
	
	/**
	 * The card shown in the selected tab; both screen copy methods act on it.
	 */
	public Object getCurrentView(){
		return compositeTabs.getCurrentCard();
		
	}
	
	// ------- ScreenCopy Interface implementation ------
	
	/**
	 * Implementation of the ScreenCopy interface method.
	 * The method verify whether the current view implements 
	 * the screen copy provider interface. If yes, it calls the
	 * verification method in the respective object.
	 */
	public boolean canScreenCopy(){
		Object currentView = getCurrentView();
		if (currentView != null && currentView instanceof ScreenCopyProvider)
			return ((ScreenCopyProvider) currentView).canScreenCopy();
		else
			return false;
	}

	/**
	 * Implementation of the ScreenCopy interface method.
	 * The method forward the respective screen copy event call to 
	 * the ScreenCopyProvider object, if available.
	 */
	public Object screenCopyActionPerformed(ActionEvent event){
		Object currentView = getCurrentView();
		if (currentView != null && currentView instanceof ScreenCopyProvider)
			return ((ScreenCopyProvider) currentView).screenCopyActionPerformed(event);
		else
			return null;
	}

	/**
	 * Static, so setWindowDescriptor on any instance changes the descriptor returned by every
	 * CompositeWindow.
	 */
	private static WindowDescriptor compositeWindowDescriptor = new CompositeWindowDescriptor();

	
	public WindowDescriptor getWindowDescriptor(){
		return compositeWindowDescriptor;
	}
	
	public void setWindowDescriptor(WindowDescriptor wd){
		compositeWindowDescriptor = wd;
	}
	
	
	private void initialize(){
		setLayout(new BorderLayout());
		
		try{
			// If the resource is missing the ImageIcon constructor throws; the catch leaves
			// defaultItemIcon null.
			defaultItemIcon = new ImageIcon(this.getClass().getResource("/image/rr_pointer.gif"));
			
		}catch(Exception e){
		}

		JPanel compositePanel = new JPanel(new BorderLayout());
        compositeTabs = new MenuTabbedPane();
        // Each slot starts with an empty JPanel; the add order fixes the indexes 0 to 4 used by
        // the slot constants.
        compositeTabs.addTab(Utilities.getNLS("AlertDetail"), new JPanel(), false);
        compositeTabs.addTab(Utilities.getNLS("EntityResume"), new JPanel(),false);
        compositeTabs.addTab(Utilities.getNLS("EntityEvents"), new JPanel(),false);
        compositeTabs.addTab(Utilities.getNLS("EntityGraph"), new JPanel(),false);
        compositeTabs.addTab(Utilities.getNLS("AlertGraph"), new JPanel(),false);
        compositePanel.add(compositeTabs, BorderLayout.CENTER);
		add(compositePanel, BorderLayout.CENTER);

	}
	
	/**
	 * Returns the loaded icon, or null when loading failed, so callers pass null to addMenuItem.
	 */
	private ImageIcon getDefaultIcon(){
		ImageIcon icon = null;
		if (defaultItemIcon != null)
			icon = defaultItemIcon;
		return icon;
	}
}
