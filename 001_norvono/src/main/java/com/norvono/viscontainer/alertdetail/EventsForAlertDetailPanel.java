/*
 * Builds a vertical split pane with the event table, inside a collapsible twistie panel, on top
 * and an EntityBriefResumePanelSet below. setData rebuilds the top each time: it clears the
 * container, creates a new EventDetailTable and twistie, sizes the container from the twistie's
 * preferred height and resets the divider. Expanding or collapsing the twistie moves the divider
 * to fit it. getTextForClipboard and moveDetailSplitter use the twistie and table that setData
 * creates, so setData must run before them. View-request listeners go to the bottom panel set.
 */
package com.norvono.viscontainer.alertdetail;

import com.norvono.viscontainer.common.AppState;
import com.norvono.entity.EntityInfo;
import com.norvono.swing.JTwistiePanel;
import com.norvono.swing.Utilities;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.VisualizerDesktop;
import com.norvono.viscontainer.viewinterfaces.VisualizerWindow;
import com.norvono.viscontainer.viewinterfaces.viewrequest.ViewRequestListener;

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

public class EventsForAlertDetailPanel extends JPanel{
    private static Logger logger = Logger.getLogger(EventsForAlertDetailPanel.class.getName());

    private JSplitPane detailResumeSplitPane;
    private int detailResumeSplitPaneLastDividerLocation;
    private JTwistiePanel eventsForAlertDetailsTwistie;
    private JPanel eventsForAlertContainerPanel;
    private EventDetailTable eventsForAlertTable;
    private List eventList;
    private EntityBriefResumePanelSet briefResumeSet;
    private EntityInfo entityInfo;
    private AppState appState = AppState.getInstance();
    private ServiceLocator serviceLocator = ServiceLocator.getInstance();
    private VisualizerWindow parentWindow;

    public EventsForAlertDetailPanel(VisualizerWindow viswindow){
        super();
        setLayout(new BorderLayout());
        this.parentWindow = viswindow;
        initializeComponents();

    }


    /**
     * Sets a wait cursor on this panel for the rebuild and restores the default cursor at the end.
     */
    public void setData(EntityInfo entityInfo, long eventThresholdDayCount, List eventList, int totalEventCount){
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        this.entityInfo = entityInfo;
        this.eventList = eventList;

        briefResumeSet.setData(this.entityInfo,null, eventThresholdDayCount, totalEventCount);

        // Dropping the old twistie and table here, and adding one listener to each new twistie,
        // keeps listeners from piling up over repeated calls.
        eventsForAlertContainerPanel.removeAll();
        // The table is parented to the desktop frame, which its details dialogs use as their
        // owner.
        eventsForAlertTable = new EventDetailTable(eventList, entityInfo, VisualizerDesktop.getInstance());

        eventsForAlertDetailsTwistie = new JTwistiePanel(Utilities.getNLS("EventDetails"));
        eventsForAlertDetailsTwistie.setToolTipTextForTwistie(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.twistie"));
        eventsForAlertDetailsTwistie.addActionListener(new EventsForAlertDetailsTwistieListener());

        eventsForAlertTable.getAccessibleContext().setAccessibleName(Utilities.getNLS("EventDetails"));
        // Inside a scroll pane, the table's preferred viewport size sets the twistie's height, so
        // the twistie grows with the row count.
        eventsForAlertDetailsTwistie.setContentPanel(new JScrollPane(eventsForAlertTable));
        eventsForAlertContainerPanel.add(eventsForAlertDetailsTwistie, BorderLayout.CENTER);

        Dimension ptSize = eventsForAlertDetailsTwistie.getPreferredSize();
        // Adds 60 px of height, e.g. a twistie preferred at 400x200 gives the container 400x260.
        Dimension prefSize = new Dimension( (int) ptSize.getWidth(), (int) ptSize.getHeight() + 60);
        eventsForAlertContainerPanel.setPreferredSize(prefSize);
        // Places the divider from the top container's new preferred size, replacing the location
        // set in initializeComponents.
        detailResumeSplitPane.resetToPreferredSizes();

        setCursor(Cursor.getDefaultCursor());
    }

    public void setDividerPositionsEqual(){
        briefResumeSet.positionDivider();
    }


    public String getTextForClipboard() {
        String twistieText = eventsForAlertDetailsTwistie.getTwistieText();
        String eventsTableText = Utilities.getClipboardTextForTable(eventsForAlertTable);
        String briefResumeText = briefResumeSet.getTextForClipboard();
        // Output is the twistie text, a newline, the table text, a blank line, then the resume
        // text.
        return new StringBuffer().append(twistieText).append("\n").append(eventsTableText).append("\n\n").append(briefResumeText).toString();
    }



    /**
     * Adds a listener that will detect when a view (visualization) request
     * has been made.
     *
     * @param listener
     */
    public void addViewRequestListener(ViewRequestListener listener) {
        if(briefResumeSet != null) {
            // Listeners go to the bottom panel set only; the event table raises no view requests.
            briefResumeSet.addViewRequestListener(listener);
        }
    }

    /**
     * Removes a listener that will detect when a view (visualization) request
     * has been made.
     *
     * @param listener
     */
    public void removeViewRequestListener(ViewRequestListener listener) {
        if(briefResumeSet != null) {
            briefResumeSet.removeViewRequestListener(listener);
        }
    }



    private void moveDetailSplitter(){
        int location;
        if (eventsForAlertDetailsTwistie.isExpanded()) {
            // The divider goes just below the twistie: its y plus its height plus 10 px, e.g. y 5
            // and preferred height 260 give 275.
            location = (int)eventsForAlertDetailsTwistie.getPreferredSize().getHeight()+eventsForAlertDetailsTwistie.getY();
            location += 10;
            detailResumeSplitPane.setDividerLocation(location);
        }
        else {
            // When collapsed, the minimum height is used instead, so the divider rises to just
            // below the collapsed header.
            location = (int)eventsForAlertDetailsTwistie.getMinimumSize().getHeight()+eventsForAlertDetailsTwistie.getY();
            location += 10;
            detailResumeSplitPane.setDividerLocation(location);
        }
    }



    private void initializeComponents(){
        JPanel resumeSetPanel = new JPanel( new BorderLayout());
        eventsForAlertContainerPanel = new JPanel(new BorderLayout());
        eventsForAlertContainerPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        detailResumeSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        briefResumeSet = new EntityBriefResumePanelSet();
        resumeSetPanel.add(briefResumeSet,BorderLayout.CENTER);
        detailResumeSplitPane.setTopComponent(this.eventsForAlertContainerPanel);
        detailResumeSplitPane.setBottomComponent(resumeSetPanel);
        // On resize, 30% of the extra space goes to the top and 70% to the bottom.
        detailResumeSplitPane.setResizeWeight(.3);
        detailResumeSplitPane.setDividerLocation(.5);
        detailResumeSplitPane.setDividerSize(8);
        add(detailResumeSplitPane, BorderLayout.CENTER);
    }

    /**
     * Each twistie created in setData gets its own instance, which resizes the split whenever the
     * twistie is toggled.
     */
    private class EventsForAlertDetailsTwistieListener implements ActionListener{
        public void actionPerformed(ActionEvent event) {
            moveDetailSplitter();
        }
    }

}
