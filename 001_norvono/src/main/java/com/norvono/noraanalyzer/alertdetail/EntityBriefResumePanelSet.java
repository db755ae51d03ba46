package com.norvono.noraanalyzer.alertdetail;

import com.norvono.viscontainer.alertdetail.EntityBriefResumePanel;
import com.norvono.viscontainer.common.AppState;
import com.norvono.datasourceaccount.DataSourceAccountInfo;
import com.norvono.entity.Entity;
import com.norvono.entity.EntityInfo;
import com.norvono.idanalyzer.VisualizerViewPanel;
import com.norvono.noraanalyzer.NoraAnalyzerApp;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.swing.EASJSplitPane;
import com.norvono.swing.ProgressWaitManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Creates a panel that contains a split pane with two EntityBriefResumePanel
 * instances. One is the original panel that shows the attributes of the entity
 * associated with the Alert, and the other shows the attributes of the entity
 * associated with the first.
 */
public class EntityBriefResumePanelSet extends JPanel implements AlertTypeConstants {
    /**
     * Index passed to isBriefResumeVisible for the parent side.
     */
    public static final int PARENT_RESUME_PANEL = 0;

    /**
     * Index passed to isBriefResumeVisible for the child side.
     */
    public static final int CHILD_RESUME_PANEL = 1;

    private JSplitPane briefResumeSplitPane;

    /** a button that shows the resume of the patriarch entity */
    private JButton parentShowResumeButton;

    /** a button that shows the resume of the related entity */
    private JButton childShowResumeButton;

    /** The Entity Brief Resume panel for the parent entity */
    private EntityBriefResumePanel parentEntityBriefResumePanel;

    /** The Entity Brief Resume panel for the child entity */
    private EntityBriefResumePanel childEntityBriefResumePanel;

    /** The parent panel */
    private JPanel parentPanel;

    /** The child panel */
    private JPanel childPanel;

    private JLabel parentLabel = new JLabel();
    private JLabel childLabel = new JLabel();

    private AppState appState;

    private ServiceLocator serviceLocator;

    /** The childs EntityInfo */
    private EntityInfo childInfo;

    /** The Parents EntityInfo */
    private EntityInfo parentInfo;

    /** The Visualizer view panel */
    private VisualizerViewPanel parentVisPanel;

    /** The localized "Entity" text that prefixes the entity ID in the labels. */
    private String entityText = ResourceBundle.getBundle("resource/easVisualizer").getString("Entity");

    /** the Logger */
    private static Logger logger = Logger.getLogger(EntityBriefResumePanelSet.class.getName());

    public EntityBriefResumePanelSet(VisualizerViewPanel parentVisPanel) {
        super();

        appState = AppState.getInstance();

        this.serviceLocator = ServiceLocator.getInstance();

        this.parentVisPanel = parentVisPanel;

        initialize();
    }

    /**
     * Sets the data.
     * 
     * @param parentEntity
     * @param childEntity
     * @param resolutionCriteriaID
     * @param alertType -
     *          the type of alert ( PatternAlert, AttributeAlert, ...etc)
     */
    public void setData(EntityInfo parentEntity, EntityInfo childEntity, long resolutionCriteriaID,
            int alertType) {
        // set the parent entity
        parentInfo = parentEntity;

        // set the child entity
        if (alertType == 3 || childEntity == null) {
            // For alert type 3, or when no child is given, the child mirrors the parent. The ID
            // check below then hides the child panel instead of showing the same entity twice.
            childInfo = parentEntity;
        } else {
            childInfo = childEntity;
        }

        // Alert type 2 hides the parent resume button. Its label reads a search-criteria text
        // (negative resolutionCriteriaID) or a generator-details text instead of an entity ID.
        // Other types not listed here leave the parent header as it was.
        if (alertType == 2) {
            parentShowResumeButton.setText(ResourceBundle.getBundle("resource/easVisualizer").getString(
                    "YourSearch"));
            parentShowResumeButton.setVisible(false);
            if (resolutionCriteriaID < 0)
                parentLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString(
                        "FindByResolutionCriteriaHTMLBOLD"));
            else
                parentLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString(
                        "AttributeAlertGeneratorDetailsHTMLBOLD"));
        }

        else if (alertType == 3 || alertType == 1) {
            parentLabel.setText(getLabelText(true, true));
            parentShowResumeButton.setEnabled(true);
            parentShowResumeButton.setVisible(true);
        }

        parentEntityBriefResumePanel.setEntityInfo(parentInfo);

        // show or hide the child resume based on the presence of a child entity
        if (parentInfo.getId() == childInfo.getId()) {
            // hide entire panel if the parent == child
            childPanel.setVisible(false);
        } else {
            childPanel.setVisible(true);
        }

        // hide the child resume button when there is no valid child entity or
        // the child is of type 10
        if (childInfo.getId() <= 0 || childInfo.getTypeId() == 10) {
            // no child entity...disable the show entity resume button
            childShowResumeButton.setEnabled(false);
            childShowResumeButton.setVisible(false);
            if (resolutionCriteriaID < 0)
                childLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString(
                        "FindByResolutionCriteriaHTMLBOLD"));
            else
                childLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString(
                        "AttributeAlertGeneratorDetailsHTMLBOLD"));
        } else {
            // set the label text
            childLabel.setText(getLabelText(false, true));

            // enable the show entity resume button
            childShowResumeButton.setEnabled(true);
            childShowResumeButton.setVisible(true);
        }

        childEntityBriefResumePanel.setEntityInfo(childInfo);
    }

    /**
     * gets the position of the entity divider
     * 
     * @return
     */
    public int getEntityDividerLocation() {
        // -1 means there is no split pane yet. Once initialize has run, the real position is
        // always returned.
        int dividerPos = -1;
        if (briefResumeSplitPane != null) {
            dividerPos = briefResumeSplitPane.getDividerLocation();
        }
        return dividerPos;
    }

    /**
     * Hand back the String representation of the DS tables of both panels.
     * 
     * @return
     */
    public String getTextForClipboard() {
        String upperText = parentEntityBriefResumePanel.getTextForClipboard();
        String lowerText = childEntityBriefResumePanel.getTextForClipboard();
        // Unformatted labels, with one blank line between the two sections. For example, with
        // parent 42 and child 57 this gives "Entity 42", the parent table, a blank line, "Entity
        // 57", then the child table.
        return getLabelText(true, false) + "\n" + upperText + "\n\n" + getLabelText(false, false)
                + "\n" + lowerText;
    }

    public int positionDivider() {

        // This relies on setData having set the child panel's visibility, so call it after
        // setData. Proportional divider locations in Swing only take effect once the split pane
        // has a size on screen.
        if (childPanel.isVisible()) {
            // position at 50% if child to have equal column widths on UI

            briefResumeSplitPane.setEnabled(true);
            briefResumeSplitPane.setDividerLocation(0.5);

        } else {
            // if no child then this panel has lowest priority - give it all space
            // available
            briefResumeSplitPane.setDividerLocation(1.0);
            // The divider is pushed fully right before the pane is disabled, so the user cannot
            // drag the hidden child side back into view.
            briefResumeSplitPane.setEnabled(false);
        }

        // The returned pixel position, not the proportion, is what callers get back. It is -1 only
        // if the split pane does not exist.
        return getEntityDividerLocation();
    }

    public boolean isBriefResumeVisible(int panel) {

        // Only 0 (PARENT_RESUME_PANEL) and 1 (CHILD_RESUME_PANEL) are checked. Any other value
        // reports visible.
        boolean briefResumeVisible = true;

        if (panel == 0)
            briefResumeVisible = parentPanel.isVisible();
        else if (panel == 1)
            briefResumeVisible = childPanel.isVisible();

        return briefResumeVisible;
    }

    /**
     * Clears the DS table selection
     */
    public void clearDataSourceTablesSelection() {
        parentEntityBriefResumePanel.clearDataSourceTableSelection();
        childEntityBriefResumePanel.clearDataSourceTableSelection();
    }

    /**
     * Displays the child entity resume
     * 
     * @param e
     */
    private void childEntityBtnActionPerformed(ActionEvent e) {
        EntityInfo entityInfo = null;
        if (null != childInfo) {
            showFullEntityResume(childInfo);
        }
    }

    /**
     * 
     * Displays the parent entity resume.
     *  
     */
    private void parentEntityBtnActionPerformed(ActionEvent e) {
        EntityInfo entityInfo = null;
        if (null != parentInfo) {
            showFullEntityResume(parentInfo);
        }
    }

    /**
     * Displays the current entity resume.
     * 
     * @param entityInfo
     */
    private void showFullEntityResume(EntityInfo entityInfo) {
        if (entityInfo == null)
            return;

        try {

            // The wait cursor is reset only in the catch block below.
            ProgressWaitManager.showWaitCursor(NoraAnalyzerApp.getInstance());

            // The selected entity is set on the app state and the visualizer only if this lookup
            // succeeds. On any exception, neither is changed.
            Entity entity = serviceLocator.getEntityHome().findById(appState.getDataSource(),
                    entityInfo.getId());

            // if it all worked then set the selected entity on the app state
            appState.setEntity(entity);

            parentVisPanel.setEntityResume(entity);

        } catch (Exception ex) {
            logger.log(Level.SEVERE, ex.getLocalizedMessage(), ex);

            ProgressWaitManager.resetCursor(NoraAnalyzerApp.getInstance());

            // The error is logged first, then reported to the user with this panel as the owner.
            AppState.getInstance().handleError(
                    EntityBriefResumePanelSet.this,
                    ex.getLocalizedMessage(),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * This method initializes showResumeButton
     * 
     * @return javax.swing.JButton
     */
    private JButton getParentShowResumeButton() {
        if (parentShowResumeButton == null) {
            parentShowResumeButton = new JButton();
        }
        parentShowResumeButton.setText(ResourceBundle.getBundle("resource/easVisualizer").getString(
                "EntityResume"));
        parentShowResumeButton.setToolTipText(ResourceBundle.getBundle("resource/tooltip").getString(
                "alertDetail.shortResume.button"));
        // Each call adds another listener. This method is called once from initialize; a second
        // call would make one click open the resume twice.
        parentShowResumeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                parentEntityBtnActionPerformed(e);
            }
        });
        // A missing icon resource makes getResource return null and the ImageIcon constructor
        // throw. It is swallowed, so the button still works without an icon.
        try {
            ImageIcon icon16 = new ImageIcon(getClass().getResource("/image/umf_16.gif"));
            if (icon16 != null) {
                parentShowResumeButton.setIcon(icon16);
            }
        } catch (Exception ex) {
        }
        return parentShowResumeButton;
    }

    /**
     * This method initializes showResumeButton
     * 
     * @return javax.swing.JButton
     */
    private JButton getChildShowResumeButton() {
        if (childShowResumeButton == null) {
            childShowResumeButton = new JButton();
        }
        childShowResumeButton.setText(ResourceBundle.getBundle("resource/easVisualizer").getString(
                "EntityResume"));
        childShowResumeButton.setToolTipText(ResourceBundle.getBundle("resource/tooltip").getString(
                "alertDetail.shortResume.button"));
        // Each call adds another listener. This method is called once from initialize; a second
        // call would make one click open the resume twice.
        childShowResumeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                childEntityBtnActionPerformed(e);
            }
        });
        try {
            ImageIcon icon16 = new ImageIcon(getClass().getResource("/image/umf_16.gif"));
            if (icon16 != null) {
                childShowResumeButton.setIcon(icon16);
            }
        } catch (Exception ex) {
        }
        return childShowResumeButton;
    }

    /**
     * This method initializes parentLabel
     * 
     * @return javax.swing.JLabel
     */
    private JLabel getParentLabel() {
        if (parentLabel == null) {
            parentLabel = new JLabel();
        }
        parentLabel.setText(getLabelText(true, true));
        try {
            ImageIcon icon25 = new ImageIcon(getClass().getResource("/image/entity_button_25.gif"));
            if (icon25 != null) {
                parentLabel.setIcon(icon25);
            }
        } catch (Exception ex) {
        }

        return parentLabel;
    }

    /**
     * This method initializes childLabel
     * 
     * @return javax.swing.JLabel
     */
    private JLabel getChildLabel() {
        if (childLabel == null) {
            childLabel = new JLabel();
        }
        childLabel.setText(getLabelText(false, true));
        try {
            ImageIcon icon25 = new ImageIcon(getClass().getResource("/image/entity_button_25.gif"));
            if (icon25 != null) {
                childLabel.setIcon(icon25);
            }
        } catch (Exception ex) {
        }
        return childLabel;
    }

    /**
     * the text for the parent or child label
     * 
     * @param parent
     * @param formatText
     * @return Entity ID
     */
    private String getLabelText(boolean parent, boolean formatText) {
        // Example: parent ID 42 with formatText true gives "<HTML><b>Entity 42</b></HTML>". With
        // formatText false it gives "Entity 42". If the EntityInfo is null, only the prefix is
        // written, which is what happens during initialize before setData.
        StringBuffer buf = new StringBuffer();
        if (formatText) {
            buf.append("<HTML><b>");
        }
        buf.append(entityText);
        if (parent) {
            if (parentInfo != null) {
                buf.append(" ").append(parentInfo.getId());
            }
        } else {
            // child
            if (childInfo != null) {
                buf.append(" ").append(childInfo.getId());
            }
        }
        if (formatText)
            buf.append("</b></HTML>");

        return buf.toString();
    }

    /**
     * Stores the ID of the selected DataSourceAccount on the panel whose data
     * source table selection changed.
     * 
     * @param e
     * @param parent -
     *          if true, then this event fired from the panel of the parent
     *          entity, otherwise from the panel of the child entity
     */
    private void dataSourceTableSelectionChanged(ListSelectionEvent e, boolean parent) {
        e.getSource();
        DataSourceAccountInfo dataSourceAccountInfo = null;
        // -1 is stored when nothing is selected in the table, so a cleared selection also clears
        // the stored account ID.
        long dataSourceAccountID = -1;

        if (parent)
            dataSourceAccountInfo = parentEntityBriefResumePanel.getSelectedDataSourceAccountInfo();
        else
            dataSourceAccountInfo = childEntityBriefResumePanel.getSelectedDataSourceAccountInfo();

        if (null != dataSourceAccountInfo) {
            dataSourceAccountID = dataSourceAccountInfo.getId();
        }

        // Storing the dataSourceAccountID's parameters
        if (parent)
            parentEntityBriefResumePanel.setSelectedDataSourceAccountID(dataSourceAccountID);
        else
            childEntityBriefResumePanel.setSelectedDataSourceAccountID(dataSourceAccountID);

        return;
    }

    private void initialize() {

        this.setLayout(new BorderLayout());

        // create the parent and child panels
        parentPanel = new JPanel(new BorderLayout());
        childPanel = new JPanel(new BorderLayout());

        JPanel topParentPanel = new JPanel(new GridBagLayout());
        JPanel topChildPanel = new JPanel(new GridBagLayout());

        // create the entity brief resume panels and listen for
        // dataSourceTable selection events
        parentEntityBriefResumePanel = new EntityBriefResumePanel();
        parentEntityBriefResumePanel
                .addDataSourceSelectionListener(new BriefResumeDataSourceParentSelectionHandler());
        childEntityBriefResumePanel = new EntityBriefResumePanel();
        childEntityBriefResumePanel
                .addDataSourceSelectionListener(new BriefResumeDataSourceChildSelectionHandler());

        // create header components
        parentLabel = getParentLabel();
        parentShowResumeButton = getParentShowResumeButton();

        childLabel = getChildLabel();
        childShowResumeButton = getChildShowResumeButton();
        // The labels and buttons must already be created here; setLabelFor ties each header label
        // to its button.
        childLabel.setLabelFor(childShowResumeButton);
        parentLabel.setLabelFor(parentShowResumeButton);

        // add parent header components

        GridBagConstraints panelGBC = new GridBagConstraints();
        panelGBC.gridx = 0;
        panelGBC.gridy = 0;
        panelGBC.fill = GridBagConstraints.BOTH;
        panelGBC.weightx = 0.1;
        panelGBC.weighty = 0.5;
        panelGBC.insets = new Insets(4, 2, 4, 5);
        panelGBC.anchor = GridBagConstraints.WEST;
        topParentPanel.add(parentLabel, panelGBC);

        panelGBC = new GridBagConstraints();
        // This filler cell has weightx 1.0 against 0.1 for the label and button, so it takes the
        // spare width and keeps the button at the right edge.
        panelGBC.gridx = 1;
        panelGBC.gridy = 0;
        panelGBC.fill = GridBagConstraints.BOTH;
        panelGBC.weightx = 1.0;
        panelGBC.weighty = 1.0;
        topParentPanel.add(new JPanel(), panelGBC);

        panelGBC = new GridBagConstraints();
        panelGBC.gridx = 2;
        panelGBC.gridy = 0;
        panelGBC.fill = GridBagConstraints.VERTICAL;
        panelGBC.weightx = 0.1;
        panelGBC.weighty = 0.5;
        panelGBC.insets = new Insets(2, 5, 4, 2);
        panelGBC.anchor = GridBagConstraints.EAST;
        topParentPanel.add(parentShowResumeButton, panelGBC);

        // add child header components
        GridBagConstraints childPanelGBC = new GridBagConstraints();
        childPanelGBC.gridx = 0;
        childPanelGBC.gridy = 0;
        childPanelGBC.fill = GridBagConstraints.BOTH;
        childPanelGBC.weightx = 0.1;
        childPanelGBC.weighty = 0.5;
        childPanelGBC.insets = new Insets(4, 2, 4, 5);
        childPanelGBC.anchor = GridBagConstraints.WEST;
        topChildPanel.add(childLabel, childPanelGBC);

        // This filler cell has weight 1 against 0.1 for the label and button, so it takes the
        // spare width and keeps the button at the right edge.
        childPanelGBC = new GridBagConstraints();
        childPanelGBC.gridx = 1;
        childPanelGBC.gridy = 0;
        childPanelGBC.fill = GridBagConstraints.BOTH;
        childPanelGBC.weightx = 1;
        childPanelGBC.weighty = 1;
        topChildPanel.add(new JPanel(), childPanelGBC); // add dummy panel to

        // control spacing of
        // labels

        childPanelGBC = new GridBagConstraints();
        childPanelGBC.gridx = 2;
        childPanelGBC.gridy = 0;
        childPanelGBC.fill = GridBagConstraints.VERTICAL;
        childPanelGBC.weightx = 0.1;
        childPanelGBC.weighty = 0.5;
        childPanelGBC.insets = new Insets(2, 5, 4, 2);
        childPanelGBC.anchor = GridBagConstraints.EAST;
        topChildPanel.add(childShowResumeButton, childPanelGBC);

        // add bottom border to both header panels
        topParentPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 2, 0, parentPanel
                .getBackground().darker()));
        parentPanel.add(topParentPanel, BorderLayout.NORTH);
        topChildPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 2, 0, childPanel
                .getBackground().darker()));
        childPanel.add(topChildPanel, BorderLayout.NORTH);

        // add scrollpanes to the parent and child panels
        JScrollPane scrollPane = new JScrollPane(parentEntityBriefResumePanel);
        parentPanel.add(scrollPane, BorderLayout.CENTER);
        // This minimum size limits how far the divider can be dragged toward either side.
        parentPanel.setMinimumSize(new Dimension(100, 100));

        JScrollPane childScrollPane = new JScrollPane(childEntityBriefResumePanel);
        childPanel.add(childScrollPane, BorderLayout.CENTER);
        childPanel.setMinimumSize(new Dimension(100, 100));

        // create the split pane, set it to horizontal and 0.5 divider
        // put parent panel on the left, child panel on the right
        briefResumeSplitPane = new EASJSplitPane(JSplitPane.HORIZONTAL_SPLIT);

        // The left side gets a right inset of 10 and the right side a left inset of 10. This
        // leaves equal gaps on both sides of the divider, with 5 on the outer edges.
        Insets insets = new Insets(2, 5, 5, 10);

        // wrap with a panel to get equal space on either side of divider
        briefResumeSplitPane.setLeftComponent(createInsetPanel(parentPanel, insets));
        insets = new Insets(2, 10, 5, 5);
        // wrap with a panel to get equal space on either side of divider
        briefResumeSplitPane.setRightComponent(createInsetPanel(childPanel, insets));

        // A resize weight of 0.5 splits any extra width equally when the window is resized.
        // setDividerLocation(0.5) sets the starting split, which positionDivider later overrides.
        briefResumeSplitPane.setResizeWeight(0.5);
        briefResumeSplitPane.setDividerLocation(0.5);

        // add the split pane to this panel
        this.add(briefResumeSplitPane, BorderLayout.CENTER);

        return;
    }

    /**
     * creates in inset panel
     * 
     * @return
     */
    private JPanel createInsetPanel(JComponent component, Insets insets) {
        // The single cell fills both ways with weight 1.0, so the wrapped component takes all
        // space except the given insets.
        JPanel insetPanel = new JPanel();
        insetPanel.setLayout(new GridBagLayout());

        // add the component with a wrapping with insets
        GridBagConstraints bagConstraints = new GridBagConstraints();
        bagConstraints.gridx = 0;
        bagConstraints.gridy = 0;
        bagConstraints.fill = GridBagConstraints.BOTH;
        bagConstraints.weightx = 1.0;
        bagConstraints.weighty = 1.0;
        bagConstraints.insets = insets;
        insetPanel.add(component, bagConstraints);

        insetPanel.setBackground(insetPanel.getBackground());

        return insetPanel;

    }

    private class BriefResumeDataSourceParentSelectionHandler implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent e) {
            dataSourceTableSelectionChanged(e, true);
        }
    }

    private class BriefResumeDataSourceChildSelectionHandler implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent e) {
            dataSourceTableSelectionChanged(e, false);
        }
    }
}
