/*
 * Shows two entities side by side for an alert's detail view: a parent on the left and a child on
 * the right of a split pane. Each side has a header row with a label and a resume button above a
 * scrollable EntityBriefResumePanel. setData fills both sides and decides which headers, buttons
 * and the child side are shown, and positionDivider should run afterwards because it reads the
 * child panel's visibility. A resume button loads the full Entity through ServiceLocator, stores
 * it in AppState and notifies the registered ViewRequestListeners.
 */
package com.norvono.viscontainer.alertdetail;

import com.norvono.datasourceaccount.DataSourceAccountInfo;
import com.norvono.entity.Entity;
import com.norvono.entity.EntityInfo;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.swingcomponents.glassbutton.JGlassButton;
import com.norvono.viscontainer.viewinterfaces.viewrequest.ViewRequestListener;
import com.norvono.viscontainer.viewinterfaces.viewrequest.ViewRequestProvider;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class EntityBriefResumePanelSet extends JPanel implements ViewRequestProvider, AlertTypeConstants {

  /**
   * Indexes accepted by isBriefResumeVisible to pick the left (parent) or right (child) side.
   */
  public static final int PARENT_RESUME_PANEL = 0;
  public static final int CHILD_RESUME_PANEL = 1;

  private JSplitPane briefResumeSplitPane;
  private JGlassButton parentShowResumeButton;
  private JGlassButton childShowResumeButton;
  /**
   * Each is built once in initialize and reused by setData, clipboard export and selection
   * clearing.
   */
  private EntityBriefResumePanel parentEntityBriefResumePanel, childEntityBriefResumePanel;
  private JPanel parentPanel, childPanel;

  private JLabel parentLabel = new JLabel();
  private JLabel childLabel = new JLabel();

  private AppState appState;
  private ServiceLocator serviceLocator;

  /**
   * Both are null until setData runs, so the resume buttons do nothing before then.
   */
  private EntityInfo childInfo;
  private EntityInfo parentInfo;

  /**
   * Created lazily by the first addViewRequestListener call, so the fire and remove methods check
   * it for null.
   */
  private ArrayList viewRequestListenerList;

  private String entityText = ResourceBundle.getBundle("resource/easVisualizer").getString("Entity");

  private static Logger logger = Logger
      .getLogger(com.norvono.viscontainer.alertdetail.EntityBriefResumePanelSet.class.getName());

  /**
   * AppState and ServiceLocator are fetched before initialize, and the button handlers use them
   * later to load entities.
   */
  public EntityBriefResumePanelSet() {
    appState = AppState.getInstance();
    serviceLocator = ServiceLocator.getInstance();
    initialize();
  }

  /**
   * parentInfo must be non-null, because its id is read without a check. The comparisonType value
   * picks the header text: 2 hides the parent button, 1 and 3 show an id label, and any other
   * value leaves the parent header as it was. A negative confidenceValue selects the
   * resolution-criteria text instead of the generator-details text.
   */
  public void setData(EntityInfo parentInfo, EntityInfo childInfo, long confidenceValue, int comparisonType) {
    this.parentInfo = parentInfo;

    // With type 3 or no child, the child side mirrors the parent. For example, parent id 5 with a
    // null child gives two equal ids, so the child panel is hidden just below.
    if ((comparisonType == 3) || (childInfo == null)) {
      this.childInfo = parentInfo;
    } else {
      this.childInfo = childInfo;
    }

    if (comparisonType == 2) {
      parentShowResumeButton.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("YourSearch"));
      parentShowResumeButton.setVisible(false);
      if (confidenceValue < 0) {
        parentLabel.setText(ResourceBundle.getBundle("resource/easVisualizer")
            .getString("FindByResolutionCriteriaHTMLBOLD"));
      } else {
        parentLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString(
            "AttributeAlertGeneratorDetailsHTMLBOLD"));
      }

    } else if ((comparisonType == 1) || (comparisonType == 3)) {
      parentLabel.setText(getLabelText(true, true));
      parentShowResumeButton.setEnabled(true);
      parentShowResumeButton.setVisible(true);
    }

    parentEntityBriefResumePanel.setEntityInfo(this.parentInfo);

    // Equal ids mean there is only one entity to show. positionDivider later uses this visibility
    // to give the whole width to the parent side.
    if (this.parentInfo.getId() == this.childInfo.getId()) {
      childPanel.setVisible(false); // hide the child panel..
    } else {
      childPanel.setVisible(true);
    }

    long theChildId = this.childInfo.getId();
    long theChildType = this.childInfo.getTypeId();
    // A child with a non-positive id or type id 10 gets no resume button. Its header shows the
    // same criteria or generator text chosen by the sign of confidenceValue.
    if ((theChildId <= 0) || (theChildType == 10)) {
      childShowResumeButton.setEnabled(false);
      childShowResumeButton.setVisible(false);

      childLabel.setText((confidenceValue < 0) ? ResourceBundle.getBundle("resource/easVisualizer").getString(
          "FindByResolutionCriteriaHTMLBOLD") : ResourceBundle.getBundle("resource/easVisualizer").getString(
          "AttributeAlertGeneratorDetailsHTMLBOLD"));
    } else {
      childLabel.setText(getLabelText(false, true));
      childShowResumeButton.setEnabled(true);
      childShowResumeButton.setVisible(true);
    }

    childEntityBriefResumePanel.setEntityInfo(this.childInfo);
  }

  /**
   * Returns -1 only if the split pane does not exist yet. After initialize it is the divider's
   * current pixel position.
   */
  public int getEntityDividerLocation() {
    int val = -1;
    if (briefResumeSplitPane != null) {
      val = briefResumeSplitPane.getDividerLocation();
    }
    return val;
  }

  /**
   * Header labels are built without HTML so the copied text is plain. The parent block comes
   * first, then a blank line, then the child block.
   */
  public String getTextForClipboard() {
    String parentResume = parentEntityBriefResumePanel.getTextForClipboard();
    String childResume = childEntityBriefResumePanel.getTextForClipboard();

    return (new StringBuffer().append(getLabelText(true, false)).append("\n").append(parentResume).append("\n\n")
        .append(getLabelText(false, false)).append("\n").append(childResume)).toString();
  }

  /**
   * Reads the child visibility that setData set, so call it after setData. With two entities the
   * divider goes to the middle and extra width is shared equally. With one entity the divider is
   * pushed to the far right and disabled, so the user can't drag the hidden side open.
   */
  public int positionDivider() {

    if (childPanel.isVisible()) {// two entities
      briefResumeSplitPane.setEnabled(true);
      briefResumeSplitPane.setDividerLocation(0.5);
      briefResumeSplitPane.setResizeWeight(0.5);
    } else {// no two entities
      briefResumeSplitPane.setDividerLocation(1.0);
      briefResumeSplitPane.setEnabled(false);
      briefResumeSplitPane.setResizeWeight(1.0);
    }
    return getEntityDividerLocation();
  }

  /**
   * Any index other than the two constants returns true.
   */
  public boolean isBriefResumeVisible(int resumePanel) {
    boolean result = true;
    if (resumePanel == PARENT_RESUME_PANEL) {
      result = parentPanel.isVisible();
    } else if (resumePanel == CHILD_RESUME_PANEL) {
      result = childPanel.isVisible();
    }
    return result;
  }

  public void clearDataSourceTablesSelection() {
    parentEntityBriefResumePanel.clearDataSourceTableSelection();
    childEntityBriefResumePanel.clearDataSourceTableSelection();
  }

  /**
   * Duplicates are not filtered, so a listener added twice is notified twice.
   */
  public void addViewRequestListener(ViewRequestListener l) {
    if (viewRequestListenerList == null) {
      viewRequestListenerList = new ArrayList();
    }
    viewRequestListenerList.add(l);
  }

  public void removeViewRequestListener(ViewRequestListener l) {
    if ((viewRequestListenerList != null) && (viewRequestListenerList.contains(l))) {
      viewRequestListenerList.remove(l);
    }
  }

  /**
   * Walks the list from the end to the start, so the listener added last is notified first.
   */
  private void fireViewEntityResumeRequest(Entity ent, boolean add) {
    if ((viewRequestListenerList != null) && (viewRequestListenerList.size() > 0)) {
      for (int i = viewRequestListenerList.size() - 1; i >= 0; i--) {
        ((ViewRequestListener) viewRequestListenerList.get(i)).showEntityResume(ent, true);
      }
    }
  }

  private void childEntityBtnActionPerformed(ActionEvent e) {
    EntityInfo info = null;
    if (childInfo != null) {
      info = childInfo;
      showFullEntityResume(info);
    }
  }

  private void parentEntityBtnActionPerformed(ActionEvent e) {
    EntityInfo info = null;
    if (parentInfo != null) {
      info = parentInfo;
      showFullEntityResume(info);
    }
  }

  /**
   * Loads the full Entity by id from the data source currently set in AppState. It stores the
   * entity as the current one before telling listeners. Any failure in the lookup or in a listener
   * is logged and reported as an error dialog through AppState.handleError, and the current entity
   * is left as it was if the lookup itself failed.
   */
  private void showFullEntityResume(EntityInfo eInfo) {

    if (eInfo == null) {
      return;
    }
    try {
      Entity entity = serviceLocator.getEntityHome().findById(appState.getDataSource(), eInfo.getId());
      appState.setEntity(entity);
      fireViewEntityResumeRequest(entity, true);

    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
      AppState.getInstance().handleError(
          this,
          e.getLocalizedMessage(),
          ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
          JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Called once from initialize. Each call adds another action listener, so calling it again would
   * run the parent handler more than once per click.
   */
  private JGlassButton getParentShowResumeButton() {
    if (parentShowResumeButton == null) {
      parentShowResumeButton = new JGlassButton();
    }

    parentShowResumeButton.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("EntityResume"));
    parentShowResumeButton.setToolTipText(java.util.ResourceBundle.getBundle("resource/tooltip").getString(
        "alertDetail.shortResume.button"));

    parentShowResumeButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        parentEntityBtnActionPerformed(e);
      }
    });

    return parentShowResumeButton;
  }

  /**
   * Built the same way as the parent button, but clicks open the child entity's resume.
   */
  private JGlassButton getChildShowResumeButton() {
    if (childShowResumeButton == null) {
      childShowResumeButton = new JGlassButton();
    }
    childShowResumeButton.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("EntityResume"));
    childShowResumeButton.setToolTipText(java.util.ResourceBundle.getBundle("resource/tooltip").getString(
        "alertDetail.shortResume.button"));

    childShowResumeButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        childEntityBtnActionPerformed(e);
      }
    });
    return childShowResumeButton;
  }

  /**
   * The label field is already created by its initializer, so this only sets the text and icon.
   * Before setData no entity is known, so the text has no id.
   */
  private JLabel getParentLabel() {
    if (parentLabel == null) {
      parentLabel = new JLabel();
    }

    parentLabel.setText(getLabelText(true, true));

    // If the icon resource can't be loaded, the exception is swallowed and the label is shown
    // without an icon.
    try {
      // insert icon into the label
      ImageIcon icona = new ImageIcon(getClass().getResource("/image/entity_button_25.gif"));
      if (icona != null) {
        parentLabel.setIcon(icona);
      }
    } catch (Exception e) {
    }

    return parentLabel;
  }

  private JLabel getChildLabel() {
    if (childLabel == null) {
      childLabel = new JLabel();
    }

    childLabel.setText(getLabelText(false, true));

    try {
      ImageIcon icona = new ImageIcon(getClass().getResource("/image/entity_button_25.gif"));
      if (icona != null) {
        childLabel.setIcon(icona);
      }
    } catch (Exception e) {
    }

    return childLabel;
  }

  /**
   * Builds the header text from the localized entity word plus the id of the chosen side, when
   * that side is known. For example, parent id 42 with includeHtml gives "<HTML><b>" + entity word
   * + " 42</b></HTML>". If the side's info is null, only the entity word is used.
   */
  private String getLabelText(boolean parentLabel, boolean includeHtml) {
    StringBuffer text = new StringBuffer();
    if (includeHtml) {
      text.append("<HTML><b>");
    }
    text.append(entityText);
    if (parentLabel && (parentInfo != null)) {
      text.append(" ").append(parentInfo.getId());
    } else if (!parentLabel && (childInfo != null)) {
      text.append(" ").append(childInfo.getId());
    }
    if (includeHtml) {
      text.append("</b></HTML>");
    }
    return text.toString();
  }

  /**
   * Called by both selection handlers. It reads the row the user selected in one side's
   * data-source table and writes that account's id back into the same panel. When nothing is
   * selected, -1 is written instead.
   */
  private void dataSourceTableSelectionChanged(ListSelectionEvent evt, boolean parent) {

    Object source = evt.getSource();
    long theDSId = -1;
    DataSourceAccountInfo dsInfo = null;
    if (parent) {
      dsInfo = parentEntityBriefResumePanel.getSelectedDataSourceAccountInfo();
    } else {
      dsInfo = childEntityBriefResumePanel.getSelectedDataSourceAccountInfo();
    }
    if (dsInfo != null) {
      theDSId = dsInfo.getId();
    }
    if (parent) {
      parentEntityBriefResumePanel.setSelectedDataSourceAccountID(theDSId);
    } else {
      childEntityBriefResumePanel.setSelectedDataSourceAccountID(theDSId);
    }

  }

  // +++++++++++++++++++++++++++ Interface Builder ++++++++++++++++++++++++++++
  private void initialize() {
    // The split pane built at the end of this method fills the whole set.
    this.setLayout(new BorderLayout());

    parentPanel = new JPanel(new BorderLayout());
    childPanel = new JPanel(new BorderLayout());

    // Each header row has three cells: the label on the left, an empty filler panel that takes the
    // extra width (weight 1.0 against 0.1), and the resume button on the right.
    JPanel parentResumeButtonsPanel = new JPanel(new GridBagLayout());
    JPanel childResumeButtonsPanel = new JPanel(new GridBagLayout());

    // Each resume panel gets its own handler, so a selection on one side never changes the other.
    parentEntityBriefResumePanel = new EntityBriefResumePanel();
    parentEntityBriefResumePanel.addDataSourceSelectionListener(new BriefResumeDataSourceParentSelectionHandler());
    childEntityBriefResumePanel = new EntityBriefResumePanel();
    childEntityBriefResumePanel.addDataSourceSelectionListener(new BriefResumeDataSourceChildSelectionHandler());

    // The buttons must exist before setLabelFor below links each label to its button.
    parentShowResumeButton = getParentShowResumeButton();
    childShowResumeButton = getChildShowResumeButton();
    parentLabel = getParentLabel();
    childLabel = getChildLabel();

    childLabel.setLabelFor(childShowResumeButton);
    parentLabel.setLabelFor(parentShowResumeButton);

    // parent buttons panel
    GridBagConstraints gbc;

    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 0.1;
    gbc.weighty = 0.5;
    gbc.insets = new Insets(2, 2, 2, 5);
    gbc.anchor = GridBagConstraints.WEST;
    parentResumeButtonsPanel.add(parentLabel, gbc);

    gbc = new GridBagConstraints();
    gbc.gridx = 1;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    parentResumeButtonsPanel.add(new JPanel(), gbc);

    gbc = new GridBagConstraints();
    gbc.gridx = 2;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.VERTICAL;
    gbc.weightx = 0.1;
    gbc.weighty = 0.5;
    gbc.insets = new Insets(2, 5, 2, 2);
    gbc.anchor = GridBagConstraints.EAST;
    parentResumeButtonsPanel.add(parentShowResumeButton, gbc);

    // child buttons panel
    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 0.1;
    gbc.weighty = 0.5;
    gbc.insets = new Insets(2, 2, 2, 5);
    gbc.anchor = GridBagConstraints.WEST;
    childResumeButtonsPanel.add(childLabel, gbc);

    gbc = new GridBagConstraints();
    gbc.gridx = 1;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    childResumeButtonsPanel.add(new JPanel(), gbc);

    gbc = new GridBagConstraints();
    gbc.gridx = 2;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.VERTICAL;
    gbc.weightx = 0.1;
    gbc.weighty = 0.5;
    gbc.insets = new Insets(2, 5, 2, 2);
    gbc.anchor = GridBagConstraints.EAST;
    childResumeButtonsPanel.add(childShowResumeButton, gbc);

    // A 2-pixel bottom border, in a darker shade of the panel background, separates each header
    // from its resume content.
    parentResumeButtonsPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 2, 0, parentPanel.getBackground()
        .darker()));
    parentPanel.add(parentResumeButtonsPanel, BorderLayout.NORTH);
    childResumeButtonsPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 2, 0, childPanel.getBackground()
        .darker()));
    childPanel.add(childResumeButtonsPanel, BorderLayout.NORTH);

    JScrollPane scrollpan = new JScrollPane(parentEntityBriefResumePanel);
    parentPanel.add(scrollpan, BorderLayout.CENTER);
    // The 100x100 minimum limits how far the divider can be dragged while both sides are shown.
    parentPanel.setMinimumSize(new Dimension(100, 100));

    JScrollPane scrollpan1 = new JScrollPane(childEntityBriefResumePanel);
    childPanel.add(scrollpan1, BorderLayout.CENTER);
    childPanel.setMinimumSize(new Dimension(100, 100));

    // split pane
    briefResumeSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);

    // The parent side has extra right padding (10) and the child side has extra left padding (10),
    // which leaves a gap on both sides of the divider.
    Insets parentInsets = new Insets(2, 5, 5, 10);
    briefResumeSplitPane.setLeftComponent(createInsetPanel(parentPanel, parentInsets));
    Insets childInsets = new Insets(2, 10, 5, 5);
    briefResumeSplitPane.setRightComponent(createInsetPanel(childPanel, childInsets));
    // These are the starting values before any data. positionDivider resets them according to how
    // many entities are shown.
    briefResumeSplitPane.setResizeWeight(0.5);
    briefResumeSplitPane.setDividerLocation(0.5);
    briefResumeSplitPane.setDividerSize(8);
    this.add(briefResumeSplitPane, BorderLayout.CENTER);

  }

  /**
   * Wraps the component in a GridBag panel that stretches it in both directions and pads it by
   * theInsets.
   */
  private JPanel createInsetPanel(JComponent compo, Insets theInsets) {
    JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1.;
    gbc.weighty = 1.;
    gbc.insets = theInsets;
    panel.add(compo, gbc);
    panel.setBackground(panel.getBackground());
    return panel;
  }

  /**
   * Sends selection changes from the left data-source table to the shared handler with parent set
   * to true.
   */
  private class BriefResumeDataSourceParentSelectionHandler implements ListSelectionListener {
    @Override
    public void valueChanged(ListSelectionEvent evt) {
      dataSourceTableSelectionChanged(evt, true);
    }
  }

  /**
   * Sends selection changes from the right data-source table to the shared handler with parent set
   * to false.
   */
  private class BriefResumeDataSourceChildSelectionHandler implements ListSelectionListener {
    @Override
    public void valueChanged(ListSelectionEvent evt) {
      dataSourceTableSelectionChanged(evt, false);
    }
  }

}
