package com.norvono.noraanalyzer.alertdetail;

import com.norvono.viscontainer.common.AppState;
import com.norvono.entity.EntityInfo;
import com.norvono.idanalyzer.VisualizerViewPanel;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.swing.EASJSplitPane;
import com.norvono.swing.JTwistiePanel;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * This is a panel for Entity Resolution Details.
 * In this class, MatchingDetailsContainerPanel is implemented to display
 * the matching details above the brief resumes of the two entities.
 * Data set and all the components will be built in this class. 
 */
public class ResolutionDetailPanel extends JPanel implements FocusListener {

    private static Logger logger = Logger.getLogger(
                                           ResolutionDetailPanel.class.getName());

    // Reference to SplitPane
    private EASJSplitPane matchResumeSplitPane;
    // Reference to SplitPane's LastDividerLocation
    private int matchResumeSplitPaneLastDividerLocation;

    // Reference to MathcingDetails Twistie.
    private JTwistiePanel matchingDetailsTwistie;

    // Reference to MathcingDetails panel.
    private ResolutionDetailMatchingDetailsPanel matchingDetailsPanel;

    // Reference to MatchingContainer
    private JPanel matchingDetailsContainerPanel;

    // Reference to MatchingContainer's label.
    private JLabel matchDetailLabel;

    // Reference to EntityResolutionInfo objects
    private List entityResolutionInfoList;

    private EntityBriefResumePanelSet briefResumeSet;

    // Reference to Child and Parent in EntityInfo objects.
    private EntityInfo childInfo;
    private EntityInfo parentInfo;

    // Singleton instance of AppState.
    private AppState appState = AppState.getInstance();

    // Singleton instance of ServiceLocator.
    private ServiceLocator serviceLocator = ServiceLocator.getInstance();

    private VisualizerViewPanel visualizerViewParent;

    /**
     * Builds the split pane and the brief resume set only. The matching details panel and twistie
     * are created in setData, so setData must run before setDividerPositionsEqual,
     * getTextForClipboard or a twistie toggle.
     */
    public ResolutionDetailPanel(VisualizerViewPanel visualizerViewParent) {
        // Layout manager
        super();
        setLayout(new BorderLayout());
        this.visualizerViewParent = visualizerViewParent;
        // Build all the components
        initializeComponents();
    }

    /**
     * This method can be used by external classes to ensure that the
     * divider of the matching details panel lines up with the divider
     * of the brief resume set.
     */
    public void setDividerPositionsEqual() {
      // Set Spliter to middle.
      matchingDetailsPanel.setDividerLocation(0.5);

      // With the second resume shown, the matching details divider is lined up with the resume
      // divider, shifted by half the scrollbar width plus 1. For example, divider 400 and
      // scrollbar 16 give 400 - 8 + 1 = 393. The halving is integer division, so a width of 15
      // gives 7.
      if (briefResumeSet.isBriefResumeVisible(1)){
        int dividerValue = briefResumeSet.positionDivider();
        matchingDetailsPanel.setDividerLocation(dividerValue - 
                                 (matchingDetailsPanel.getVerticalScrollbarWidth()/2)+1);
      } else {
          // The resume divider is still positioned, but the matching details divider stays at the
          // 0.5 set above.
          briefResumeSet.positionDivider();
      }
    }

    /**
     * Sets the parent and child entities and their resolution details,
     * and rebuilds the matching details twistie.
     */ 
    public void setData(EntityInfo parent, EntityInfo child, 
                        long entityResolutionId, List entityResolutionInfoList, 
                        final int newResumeMode) {

        // The rebuild below can take a while, so a wait cursor is shown until the default is set
        // back at the end of this method.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Reference to EntityInfo objects
        this.parentInfo = parent;
        this.childInfo = child;

        // Reference to EntityResolutionInfo objects.
        this.entityResolutionInfoList = entityResolutionInfoList;

        // Set Data for ParentPanel and ChildPanel.
        briefResumeSet.setData(parentInfo, childInfo, 
                  entityResolutionId, newResumeMode);

        // Remove any ResolutionDetailMatchingDetailPanels in the 
        // MatchingDetailsContainerPanel
        matchingDetailsContainerPanel.removeAll();
        matchingDetailsContainerPanel.removeFocusListener(this);

        // Each call builds a fresh panel and twistie in place of those cleared by removeAll above,
        // so expansion state does not carry over between calls.
        matchingDetailsPanel = 
                new ResolutionDetailMatchingDetailsPanel(
                       this.entityResolutionInfoList, this.parentInfo, 
                       this.childInfo, visualizerViewParent, 
                       entityResolutionId);
        // When this panel gains focus, focusGained clears the selection in the resume data source
        // tables.
        matchingDetailsPanel.addFocusListener(this);

        matchingDetailsTwistie = new JTwistiePanel(
                                             ResourceBundle.getBundle("resource/easVisualizer").
                                             getString("MatchingDetails"));

        matchingDetailsTwistie.setToolTipTextForTwistie(
                               ResourceBundle.getBundle("resource/tooltip")
                               .getString("alertDetail.twistie"));

        matchingDetailsTwistie.setContentPanel(matchingDetailsPanel);
        matchingDetailsTwistie.addActionListener(
                               new MatchingDetailsTwistieListener());

        matchingDetailsContainerPanel.add(matchingDetailsTwistie, 
                                          BorderLayout.CENTER);

        // Give the top component its preferred height plus some room.
        Dimension preferredSize = matchingDetailsTwistie.getPreferredSize();
        // The twistie's preferred height is padded by 60 pixels, so 300x120 becomes 300x180.
        Dimension dimension = 
                  new Dimension((int)preferredSize.getWidth(),
                    (int)preferredSize.getHeight()+60);

        matchingDetailsContainerPanel.setPreferredSize(dimension);
        // Without this, the split pane would not pick up the new preferred height of the top
        // component.
        matchResumeSplitPane.resetToPreferredSizes();

        // If the Entity Info comparison we are doing here is a identity
        // comparison collapse the top portion of the panel.
        if (parent.getId() == child.getId()) {
            // This runs after resetToPreferredSizes so the collapse is not undone by the reset.
            // parent and child must not be null here.
            matchingDetailsTwistie.setTwistieExpandedState(false);
            matchResumeSplitPane.setDividerLocation(
                                 matchResumeSplitPane.getMinimumDividerLocation());
        }

        setCursor(Cursor.getDefaultCursor());
    }

    /**
     * The text is the twistie title, the matching details (all rows), a blank line and then the
     * resume text. The twistie and panel must already exist, which setData ensures.
     */
    public String getTextForClipboard() {
        String summary = 
               matchingDetailsTwistie.getTwistieText();
        String matchingDetails = matchingDetailsPanel.getClipboardContents(true);
        String briefResumeSets = 
                 briefResumeSet.getTextForClipboard();

        return summary + "\n" + matchingDetails + "\n\n" + briefResumeSets;
    }

    public void focusLost(FocusEvent e) {
    }

    public void focusGained(FocusEvent e) {
        // When the matching details panel gains focus, we can get rid of the
      // selection in the data source tables.
      briefResumeSet.clearDataSourceTablesSelection();
    }    

    /**
     * Wraps the scroll pane in one GridBag cell that fills both directions with weight 1. The
     * given insets become an empty margin around it.
     */
    private JPanel createInsetPanel(JScrollPane panel, Insets insets) {
        JPanel insetPanel = new JPanel();
        insetPanel.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = insets;
        insetPanel.add(panel, gridBagConstraints);

        insetPanel.setBackground(insetPanel.getBackground());

        return insetPanel;
    }

    private void initializeComponents() {
        // New object
        matchDetailLabel = new JLabel();

        //Set Name
        matchDetailLabel.setName("Matching Details Label");

        // Panel holding the brief resumes
        final JPanel resumePanel = new JPanel(new BorderLayout());

        // The 5 pixel empty border keeps the twistie off the split pane edges.
        matchingDetailsContainerPanel = new JPanel(new BorderLayout());
        matchingDetailsContainerPanel.setBorder(
                                      BorderFactory.createEmptyBorder(5, 5, 5, 5));


        // Matching details on top, resumes below.
        matchResumeSplitPane = new EASJSplitPane(JSplitPane.VERTICAL_SPLIT);

        briefResumeSet = new EntityBriefResumePanelSet(visualizerViewParent);

        resumePanel.add(briefResumeSet, 
                                  BorderLayout.CENTER);

        matchResumeSplitPane.setTopComponent(matchingDetailsContainerPanel);
        matchResumeSplitPane.setBottomComponent(resumePanel);
        // When the pane is resized, 30% of the change goes to the top and 70% to the bottom. For
        // example, 100 extra pixels give 30 to the top and 70 to the bottom.
        matchResumeSplitPane.setResizeWeight(.3); // Top gets 30% of extra space.
        matchResumeSplitPane.setDividerLocation(.5); // 50% split.

        // Add component
        this.add(matchResumeSplitPane, BorderLayout.CENTER);
    }


    /**
     * This method moves the divider of the split pane to just below the
     * matching details twistie, using its preferred height when expanded
     * and its minimum height when collapsed.
     */
    private void moveMatchingDetailSplitter() {
        int newHeight = 0;
        if (matchingDetailsTwistie.isExpanded()) {
            // Divider = twistie Y + its height + 10. For example, Y 5 and preferred height 200
            // give 215. When collapsed, the minimum height is used instead, so a minimum of 25
            // gives 40.
            newHeight = (int) matchingDetailsTwistie.getPreferredSize().
                                 getHeight() + matchingDetailsTwistie.getY();
            // Add a small margin below the twistie.
            newHeight += 10;
            matchResumeSplitPane.setDividerLocation(newHeight);
        } else {
            newHeight = (int) matchingDetailsTwistie.getMinimumSize().
                                 getHeight() + matchingDetailsTwistie.getY();
            // Add a small margin below the twistie.
            newHeight += 10;
            matchResumeSplitPane.setDividerLocation(newHeight);

        }
    }

    /**
     * This inner class is an ActionListener class that gets fired
     * when the user expands or collapses the matching details twistie,
     * and moves the split pane divider accordingly.
     */
    private class MatchingDetailsTwistieListener implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            // Runs on every expand and collapse so the divider follows the twistie.
            moveMatchingDetailSplitter();
        }
    }
}
