package com.norvono.noraanalyzer.alertdetail;

import com.norvono.viscontainer.common.AppState;
import com.norvono.entity.EntityInfo;
import com.norvono.idanalyzer.VisualizerViewPanel;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.swing.EASJSplitPane;
import com.norvono.swing.JTwistiePanel;
import com.norvono.swing.Utilities;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * Vertical split with the event detail table above and the entity brief resume set below.
 */
public class EventsForAlertDetailPanel extends JPanel {

	private static Logger logger = Logger.getLogger(EventsForAlertDetailPanel.class.getName());
	
	private EASJSplitPane detailResumeSplitPane;
	private int detailResumeSplitPaneLastDividerLocation;
	private JTwistiePanel eventsForAlertDetailsTwistie;
	private JPanel eventsForAlertContainerPanel;
	private EventDetailTable eventsForAlertTable;
	private List eventList;		
	private EntityBriefResumePanelSet briefResumeSet;	
	private EntityInfo entityInfo;	
	private AppState appState = AppState.getInstance(); 
	private ServiceLocator serviceLocator = ServiceLocator.getInstance();
	private VisualizerViewPanel visualizerViewParent;
	
	/**
	 * Set up the view panel and its components
	 */
	public EventsForAlertDetailPanel(VisualizerViewPanel viewer) {
		this.setLayout(new BorderLayout());
		// Must be assigned before initializeComponents, which hands the viewer to the resume set.
		visualizerViewParent = viewer;
		initializeComponents();
	}
	
	/**
	 * Every call rebuilds the table, twistie and listener from scratch. The wait cursor is cleared
	 * only when the method reaches its last line.
	 */
	public void setData(EntityInfo entity, long evntSitId, List eventInfo, int evntSitTypeId) {
		
		// show wait cursor
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				
		// load the entity information
		this.entityInfo = entity;
		
		// load the event detail data
		this.eventList = eventInfo;
				
		// set the counters and movement information and set the contributors and relatives table data
		this.briefResumeSet.setData(this.entityInfo, null, evntSitId, evntSitTypeId);
		
		// display events involved table ( a child of the container panel)
		eventsForAlertContainerPanel.removeAll();
		this.eventsForAlertTable = new EventDetailTable(eventList);		
		this.eventsForAlertDetailsTwistie = new JTwistiePanel(Utilities.getNLS("EventDetails"));
		this.eventsForAlertDetailsTwistie.setToolTipTextForTwistie(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.twistie"));
		this.eventsForAlertDetailsTwistie.addActionListener(new EventsForAlertDetailsTwistieListener());
		this.eventsForAlertDetailsTwistie.setContentPanel(new JScrollPane(eventsForAlertTable));
		eventsForAlertContainerPanel.add(this.eventsForAlertDetailsTwistie, BorderLayout.CENTER);		
		
		java.awt.Dimension twistiePreferredSize = eventsForAlertDetailsTwistie.getPreferredSize();
		// The container asks for 60 px more than the twistie. For example, a twistie 200 tall
		// gives a preferred height of 260.
		java.awt.Dimension containerPanelPreferredSize = new Dimension((int)twistiePreferredSize.getWidth(), (int)twistiePreferredSize.getHeight() + 60);		
		this.eventsForAlertContainerPanel.setPreferredSize(containerPanelPreferredSize);			
		// Moves the divider to match the new preferred size of the container.
		this.detailResumeSplitPane.resetToPreferredSizes();					
		
		// restore normal cursor
		this.setCursor(Cursor.getDefaultCursor());
	}	
	
	/**
	 * Set the divider positions between the top and bottom split panels
	 */
	public void setDividerPositionsEqual() {		
		
		// set the in and out counters and the movement resume to equal sizes
		this.briefResumeSet.positionDivider();
		
	}	

	/**
	 * @return a formatted String representation of the data for this panel - typically used when the user copies this data
	 * to the system clipboard
	 */		
	public String getTextForClipboard() {
		
		// setData must have run first, because the twistie and table are created only there.
		// Before that they are null.
		String eventsForAlertDetailsName = eventsForAlertDetailsTwistie.getTwistieText();		
		String alertEventsInfo = Utilities.getClipboardTextForTable(eventsForAlertTable);		
		String counterInfo = briefResumeSet.getTextForClipboard();	
		
		// Text layout is the twistie title, a newline, the table text, a blank line, then the
		// resume text.
		StringBuffer buff = new StringBuffer();
		buff.append(eventsForAlertDetailsName);		
		buff.append("\n");
		buff.append(alertEventsInfo);
		buff.append("\n\n");		
		buff.append(counterInfo);
		return buff.toString();		
	}	
	
	/**
	 * Move the divider if the alert details twistie expands/collapsed
	 */		
	private void moveDetailSplitter() {
		
		// The divider goes 10 px below the bottom of the twistie. For example, y 5 with height 150
		// puts it at 165. When collapsed, the minimum height is used instead of the preferred one.
		if (eventsForAlertDetailsTwistie.isExpanded()) {								
			int preferredSize = (int) eventsForAlertDetailsTwistie.getPreferredSize().getHeight();
			int y = eventsForAlertDetailsTwistie.getY();			
			int newDividerPosition = preferredSize + y;
			newDividerPosition = newDividerPosition + 10;
			detailResumeSplitPane.setDividerLocation(newDividerPosition);
		}
		else {					
			int preferredSize = (int) eventsForAlertDetailsTwistie.getMinimumSize().getHeight();
			int y = eventsForAlertDetailsTwistie.getY();			
			int newDividerPosition = preferredSize + y;
			newDividerPosition = newDividerPosition + 10;
			detailResumeSplitPane.setDividerLocation(newDividerPosition);			
		}									
	}
	
	/**
	 * Initialize the components to display in this panel   
	 */ 	
    private void initializeComponents() {	
    									
		JPanel bottomPanel = new JPanel(new BorderLayout());
				
		eventsForAlertContainerPanel = new JPanel(new BorderLayout());		
		eventsForAlertContainerPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));				
		
		detailResumeSplitPane = new EASJSplitPane(JSplitPane.VERTICAL_SPLIT);		
		
		briefResumeSet = new EntityBriefResumePanelSet(visualizerViewParent);			
		
		bottomPanel.add(briefResumeSet, BorderLayout.CENTER);
	
	
		detailResumeSplitPane.setTopComponent(eventsForAlertContainerPanel);
		detailResumeSplitPane.setBottomComponent(bottomPanel);
		
		// position the splitter 
		detailResumeSplitPane.setResizeWeight(.30);		
		detailResumeSplitPane.setDividerLocation(.50);				
		
		// add the top level split panel 
		this.add(detailResumeSplitPane, BorderLayout.CENTER);			
		
    }
    
    // *******************************  ActionListener for listening to when user changes state of the twistie to move the splitter
    private class EventsForAlertDetailsTwistieListener implements ActionListener {
    	public void actionPerformed(ActionEvent evt) {
    		moveDetailSplitter();
    	}
    }    	
    
}
