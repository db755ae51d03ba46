/*
 * Shows a vertical split pane for a parent and child entity: the top holds a collapsible
 * matching-details panel and the bottom holds a set of brief-resume panels. The constructor builds
 * the split pane and the resume set once. setData then fills the resume set and replaces the top
 * pane's contents with a new twistie and matching-details panel. The getTextForClipboard and
 * setDividerPositionsEqual methods read objects created by setData, so setData must run before
 * either is called. Focus gained on the matching panel clears the resume tables' selection, view
 * request listeners are passed on to the resume set, and the twistie's listener moves the divider
 * to fit the twistie.
 */
package com.norvono.viscontainer.alertdetail;

import com.norvono.entity.EntityInfo;
import com.norvono.swing.JTwistiePanel;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.viewinterfaces.VisualizerWindow;
import com.norvono.viscontainer.viewinterfaces.viewrequest.ViewRequestListener;
import com.norvono.viscontainer.viewinterfaces.viewrequest.ViewRequestProvider;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestAdapter;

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
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.border.Border;

/**
 * Panel containing the relationship alert details.
 */

public class ResolutionDetailPanel 
		extends JPanel
		implements FocusListener, ViewRequestProvider {


	private static Logger logger = Logger.getLogger(ResolutionDetailPanel.class.getName());

    /**
     * The top component is the matching-details container and the bottom is the brief-resume set.
     */
    private JSplitPane matchResumeSplitPane; 
    private int matchResumeSplitPaneLastDividerLocation;

	private JTwistiePanel matchingDetailsTwistie;
	/**
	 * Created again on each setData call and registered with this panel as its focus listener.
	 */
	private ResolutionDetailMatchingDetailsPanel matchingDetailsPanel;
	/**
	 * Stays the same object for the pane's lifetime; setData only swaps what it contains.
	 */
	private JPanel matchingDetailsContainerPanel;

	private JLabel matchDetailLabel;
	
	private List entityResolutionInfoList;
	private EntityBriefResumePanelSet briefResumeSet;
	/**
	 * Stored by setData; their ids decide whether the matching details start collapsed.
	 */
	private EntityInfo childInfo, parentInfo;
    
    private AppState appState = AppState.getInstance();
    private ServiceLocator serviceLocator = ServiceLocator.getInstance();
	/**
	 * Kept only to hand to each new matching-details panel built in setData.
	 */
	private VisualizerWindow visualizerViewParent;

	//interface listener variables
    private ArrayList viewRequestListeners;
    private WindowRequestAdapter windowRequestAdapter;

	public ResolutionDetailPanel(VisualizerWindow visualizerViewParent) {
		setLayout(new BorderLayout());
		
		this.visualizerViewParent  = visualizerViewParent;
			
		initializeComponents();
	}
	
    /**
     * Needs setData to have run first, since matchingDetailsPanel is null until then.
     */
    public void setDividerPositionsEqual() {
        matchingDetailsPanel.setDividerLocation(.5);  //set matching detail divider to 50%

        // If the resume set reports row 1 visible, the 50% placement is replaced by the position
        // returned from positionDivider, less half the scrollbar width, plus one. For example, a
        // position of 300 with a 16-pixel scrollbar gives 300 - 8 + 1 = 293.
        if (briefResumeSet.isBriefResumeVisible(1))
        {
            //position all sub dividers and align the matching detail divider with them
            int dividerLocation = briefResumeSet.positionDivider();
            matchingDetailsPanel.setDividerLocation(dividerLocation - (matchingDetailsPanel.getVerticalScrollbarWidth()/2) + 1);
       } //END: if visible row
        else
        {
            // The sub dividers are still positioned, but the matching detail divider keeps its 50%
            // location.
            briefResumeSet.positionDivider();
        }
    }

	public void setData(EntityInfo parentInfo, EntityInfo childInfo, long resolutionDefinitionId,
	                     List entityResolutionInfoList, int briefResumeMode) {
		// The wait cursor is reset only at the end of the method, so an exception in between
		// leaves it showing.
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		this.parentInfo = parentInfo;
		this.childInfo = childInfo;
		this.entityResolutionInfoList = entityResolutionInfoList;
		// The resume set is filled first, before the old matching details are removed from the top
		// pane.
		briefResumeSet.setData(parentInfo, childInfo, resolutionDefinitionId,briefResumeMode);
		// Drops the previous twistie so that only one twistie is ever shown in the top pane.
		matchingDetailsContainerPanel.removeAll();
		matchingDetailsContainerPanel.removeFocusListener(this);
		
		matchingDetailsPanel = new ResolutionDetailMatchingDetailsPanel(
		                            this.entityResolutionInfoList,
		                            this.parentInfo,
		                            this.childInfo,
		                            this.visualizerViewParent, resolutionDefinitionId);
		// Focus on the new panel reaches focusGained, which clears the resume tables' selection.
		matchingDetailsPanel.addFocusListener(this);
        
        // ResourceBundle.getBundle throws MissingResourceException if the bundle or key is absent.
        matchingDetailsTwistie = new JTwistiePanel(ResourceBundle.getBundle("resource/easVisualizer").getString("MatchingDetails"));   
        matchingDetailsTwistie.setToolTipTextForTwistie(
                ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.twistie"));
        matchingDetailsTwistie.setContentPanel(matchingDetailsPanel);
        matchingDetailsTwistie.addActionListener(new MatchingDetailsTwistieListener());

        matchingDetailsContainerPanel.add(matchingDetailsTwistie, BorderLayout.CENTER);

        //set preferred size of match twistie panel to its preferred height plus 60
        //so that if expanded it won't gobble up all the panel
        Dimension preferredMatchTwistieSize = matchingDetailsTwistie.getPreferredSize();
        // Preferred height is the twistie's preferred height plus 60, with the width unchanged.
        // For example, a 400x200 twistie gives 400x260.
        Dimension preferredMatchResumePaneSize = new Dimension(
                            (int)preferredMatchTwistieSize.getWidth(),
                            (int)preferredMatchTwistieSize.getHeight() + 60);

        matchingDetailsContainerPanel.setPreferredSize(preferredMatchResumePaneSize);
        
        // set the preferred size for the splitpane and adjust divider location
        matchResumeSplitPane.resetToPreferredSizes();
        
        // When parent and child have the same id, the twistie is collapsed and the divider moves
        // to its minimum, which shrinks the top pane.
        if (parentInfo.getId() == childInfo.getId())
        {
            matchingDetailsTwistie.setTwistieExpandedState(false);
            matchResumeSplitPane.setDividerLocation
                (matchResumeSplitPane.getMinimumDividerLocation());
        }
        
        this.setCursor(Cursor.getDefaultCursor());
	}
	
	public String getTextForClipboard() {
	    // The text is the twistie's title on one line, then the matching details followed by a
	    // blank line, then the resume text.
	    StringBuffer clipboardText = new StringBuffer();
	    
	    // Throws NullPointerException if called before setData, because the twistie does not exist
	    // until then.
	    String twistie = matchingDetailsTwistie.getTwistieText();
	    String matchDetails = matchingDetailsPanel.getClipboardContents(true);
        String briefResume = briefResumeSet.getTextForClipboard();
        
        
        clipboardText.append(twistie).append("\n");
        clipboardText.append(matchDetails).append("\n").append("\n");
        clipboardText.append(briefResume);

	    return clipboardText.toString();
	}
	
    // <<interface>>
    public void focusGained(FocusEvent e) {
        // Called when the matching-details panel gains focus.
        briefResumeSet.clearDataSourceTablesSelection();
    }

    // <<interface>>
    public void focusLost(FocusEvent e) {
    }




	private JPanel createInsetPanel(JComponent component, Insets insets)
    {
        JPanel insetPanel = new JPanel();
        insetPanel.setLayout(new GridBagLayout());

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;

        constraints.fill    = GridBagConstraints.BOTH;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.insets  = insets;

        insetPanel.add(component, constraints);
        insetPanel.setBackground(insetPanel.getBackground());

        return insetPanel;
    }
	
	/**
	 * Builds the layout that lasts for the panel's lifetime. The matching-details contents are
	 * added later by setData.
	 */
	private void initializeComponents() {
	    matchDetailLabel = new JLabel();
	    matchDetailLabel.setName("Matching Details Label");
        JPanel attributeBriefResumePanel = new JPanel(new BorderLayout());

        matchingDetailsContainerPanel = new JPanel(new BorderLayout());
        Border emptyBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        // The 5-pixel empty border insets the twistie inside the top pane.
        matchingDetailsContainerPanel.setBorder(emptyBorder);
        
        matchResumeSplitPane    = new JSplitPane(JSplitPane.VERTICAL_SPLIT);

        briefResumeSet = new EntityBriefResumePanelSet();
  
        attributeBriefResumePanel.add(briefResumeSet, BorderLayout.CENTER);
        matchResumeSplitPane.setTopComponent(matchingDetailsContainerPanel);
        matchResumeSplitPane.setBottomComponent(attributeBriefResumePanel);
       
        // Under the JSplitPane resize-weight rule, the top pane takes 30% of any extra space when
        // the pane is resized and the bottom pane takes 70%.
        matchResumeSplitPane.setResizeWeight(.30);
        matchResumeSplitPane.setDividerLocation(.5); // 50%
        matchResumeSplitPane.setDividerSize(8);

        add(matchResumeSplitPane, BorderLayout.CENTER);

	}

	/**
	 * Places the divider 10 pixels below the twistie's bottom edge. The edge comes from the
	 * preferred height when the twistie is expanded and from the minimum height when it is
	 * collapsed. For example, y 5 with a preferred height of 240 gives 255.
	 */
	private void moveMatchingDetailSplitter()
    {
        if (matchingDetailsTwistie.isExpanded())
        {
            int newDividerLocation = matchingDetailsTwistie.getY() + (int)matchingDetailsTwistie.getPreferredSize().getHeight();
            newDividerLocation += 10;
            matchResumeSplitPane.setDividerLocation(newDividerLocation);
        } // IF twistie expanded
        else
        {
            int newDividerLocation  = matchingDetailsTwistie.getY() + (int)matchingDetailsTwistie.getMinimumSize().getHeight();
            newDividerLocation += 10;
            matchResumeSplitPane.setDividerLocation(newDividerLocation);
        } // IF twistie collapsed
    }
	
    /**
     * ActionListener for the matching details twistie, so that
     * the overall split pane can adjust the divider location.
     */
    private class MatchingDetailsTwistieListener implements ActionListener
    {
         /**
          * Runs on each twistie action, so the divider follows every expand or collapse.
          */
         public void actionPerformed(ActionEvent e)
         {
             moveMatchingDetailSplitter();
         } 
     }

    // <<interface>>
    public void addViewRequestListener(ViewRequestListener listener)
    {
        // pass to EntityBriefResumePanel
        if (briefResumeSet != null)
            briefResumeSet.addViewRequestListener(listener);
    }

    // <<interface>>
    public void removeViewRequestListener(ViewRequestListener listener)
    {
        // pass to EntityBriefResumePanel
        if (briefResumeSet != null)
            briefResumeSet.removeViewRequestListener(listener);
    }
    

}
