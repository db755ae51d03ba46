/*
 * Shows a small form for looking up one alert by numeric id as either a role alert or an event
 * alert. Two grouped radio buttons choose the type, and a text field takes the id. At construction
 * the radio selection is seeded from the AppState property "lastFindByAlertType". Pressing Find
 * calls showAlert, which parses the id and writes the chosen type to the app preferences. It then
 * fetches the record through the matching home from the ServiceLocator, using the current data
 * source. A record that is found goes to the window-request adapter to be shown. A missing record
 * or any exception is logged and reported in an information dialog instead.
 */
package com.norvono.viscontainer.views.find.byalertid;

import com.norvono.gemeventsituation.GemEventSituationHome;
import com.norvono.gemeventsituation.GemEventSituationInfo;
import com.norvono.sepconflict.SepConflictHome;
import com.norvono.sepconflict.SepConflictInfo;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.VisualizerDesktop;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.preferences.AppPreferences;
import com.norvono.viscontainer.preferences.Preferences;
import com.norvono.viscontainer.swingcomponents.glassbutton.JGlassButton;
import com.norvono.viscontainer.viewinterfaces.DefaultVisualizerView;
import com.norvono.viscontainer.views.find.Utilities;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class FindByAlertIDView extends DefaultVisualizerView {

  /**
   * The logger is named after this class, which is resolved by name once and cached in a static
   * field.
   */
  private static Logger logger = Logger.getLogger((FindByAlertIDView.findByAlertIDViewClass == null ? (FindByAlertIDView.findByAlertIDViewClass = classForName("com.norvono.viscontainer.views.find.byalertid.FindByAlertIDView")) : FindByAlertIDView.findByAlertIDViewClass).getName());
  private JTextField alertIDTextField;
  private JRadioButton roleAlertRadioButton;
  private JRadioButton eventAlertRadioButton;
  /**
   * Used only while seeding the radio buttons, because showAlert fetches AppState again.
   */
  private AppState appStateInstance;
  private static final long serialVersionUID = 1L;

  /**
   * Default Constructor
   */
  public FindByAlertIDView() {
    super();

    // create containers
    GridBagLayout layout = new GridBagLayout();
    setLayout(layout);

    roleAlertRadioButton = new JRadioButton(Utilities.getNLS("RoleAlert"));
    eventAlertRadioButton = new JRadioButton(Utilities.getNLS("EventAlert"));
    // The group keeps a single button selected, so selecting the event button below clears the
    // role button.
    ButtonGroup buttonGroup = new ButtonGroup();
    buttonGroup.add(roleAlertRadioButton);
    buttonGroup.add(eventAlertRadioButton);

    // seed button group
    appStateInstance = AppState.getInstance();
    String lastFindByAlertType = appStateInstance
        .getProperty("lastFindByAlertType");
    // A missing property falls back to role.
    if (lastFindByAlertType == null) {
      lastFindByAlertType = "role";
    }
    // Role is selected first, so any value other than "event" (case ignored) leaves role selected.
    // For example, "ROLE" or "other" both end up as role.
    roleAlertRadioButton.setSelected(true);
    if (lastFindByAlertType.equalsIgnoreCase("event")) {
      eventAlertRadioButton.setSelected(true);
    }

    // make some layout vars
    int y = -1;
    int topInset = 0;
    int leftInset = 50;

    // Type prefix label
    Insets insets = new Insets(topInset + 14, leftInset + 0, 0, 0);
    JLabel typeLabel = new JLabel(Utilities.getNLS("TypeLabel"));
    // y is pre-incremented, so the rows come out as 0 for the type, 1 for the id label, 2 for the
    // text field and Find button, and 3 for the filler.
    layout.setConstraints(typeLabel, new GridBagConstraints(0, ++y, 1, 1, 0, 0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0, 0));
    this.add(typeLabel);

    insets = new Insets(topInset + 10, 0, 0, 0);
    layout.setConstraints(roleAlertRadioButton, new GridBagConstraints(1, y, 1,
        1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0,
        0));
    this.add(roleAlertRadioButton);

    insets = new Insets(topInset + 10, 0, 0, 0);
    layout.setConstraints(eventAlertRadioButton, new GridBagConstraints(2, y, 1,
        1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0,
        0));
    this.add(eventAlertRadioButton);

    // Alert ID prefix
    insets = new Insets(topInset + 10, leftInset + 0, 0, 0);
    JLabel alertIDLabel = new JLabel(Utilities.getNLS("AlertID"));
    layout.setConstraints(alertIDLabel, new GridBagConstraints(0, ++y, 1, 1, 0,
        0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0, 0));
    this.add(alertIDLabel);

    // alert ID text field
    alertIDTextField = new JTextField(10);
    alertIDLabel.setLabelFor(alertIDTextField);
    insets = new Insets(topInset + 3, leftInset + 0, 0, 0);
    // The field spans columns 0 and 1, which leaves column 2 of the same row free for the Find
    // button.
    layout.setConstraints(alertIDTextField, new GridBagConstraints(0, ++y, 2,
        1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0, 0));
    this.add(alertIDTextField);

    // find button
    insets = new Insets(0, 4 + 0, 0, 0);
    JGlassButton findButton = new JGlassButton(Utilities.getNLS("Find"));
    layout.setConstraints(findButton, new GridBagConstraints(2, y, 1, 1, 0, 0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0, 0));
    this.add(findButton);
    // register action listener
    findButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        showAlert();
      }
    });

    // fill in space at the bottom
    JPanel fillerPanel = new JPanel();
    // With weights of 1 and BOTH fill across all three columns, this panel takes the spare space,
    // which keeps the controls packed at the top left.
    layout
        .setConstraints(fillerPanel, new GridBagConstraints(0, ++y, 3, 1, 1, 1,
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0,
                0, 0), 0, 0));
    this.add(fillerPanel);

    // fill in space on the right
    Utilities.addFillerPanelOnRight(this, layout, 0);
  }

  //-----------------------------------------------------------------------
  //-[Private]--------------------------------------------------------------

  /**
   * Show Alert
   */
  private void showAlert() {
    // first save the last alert type into the preferences
    long alertID = 0L;
    try {
      // Empty or non-numeric text leaves the id at 0, and the lookup below still runs with that
      // value.
      alertID = Long.parseLong(alertIDTextField.getText());
    } catch (NumberFormatException e) {
      // alertID will stay 0
      e.printStackTrace();
    }

    AppPreferences appPrefs = AppPreferences.getInstance();
    Preferences prefs = appPrefs.getPreferences();
    // The type is stored before the lookup, so it is kept even when the lookup fails.
    if (roleAlertRadioButton.isSelected()) {
      prefs.setLastSelectedFindByAlertType("role");
    } else if (eventAlertRadioButton.isSelected()) {
      prefs.setLastSelectedFindByAlertType("event");
    } 
    // The changed preferences object is handed back so the new alert type takes effect.
    appPrefs.setPreferences(prefs);

    // show Role Alert
    if (roleAlertRadioButton.isSelected()) {
      AppState appState = AppState.getInstance();
      SepConflictHome home = ServiceLocator.getInstance().getSepConflictHome();
      SepConflictInfo info = null;
      try {
        // The lookup runs against the current AppState data source.
        info = home.selectInfoById(appState.getDataSource(), alertID);
        // A null result is thrown so it reaches the same catch block. Any lookup exception is
        // logged and its message is shown.
        if (info == null)
          throw new Exception(ResourceBundle.getBundle("resource/easVisualizer")
              .getString("NoResultsFound"));
      } catch (Exception exc) {
        logger.log(Level.WARNING, exc.getMessage(), exc);
        // A null exception message falls back to the localized "NoResultsFound" text. The dialog's
        // parent here is the desktop, while the event branch uses this view's top-level ancestor.
        AppState.getInstance().handleError(
          VisualizerDesktop.getInstance(),
          exc.getMessage() != null ? exc.getMessage()
              : ResourceBundle.getBundle("resource/easVisualizer").getString("NoResultsFound"),
          ResourceBundle.getBundle("resource/easVisualizer").getString("Find"), JOptionPane.INFORMATION_MESSAGE);
          // Returning here means nothing is shown after an error.
          return;
      }
      // Only reached with a non-null info, and the first argument is passed as null.
      getWindowRequestAdapter().showRoleAlert(null, info);
      // show Event Alert
    } else if (eventAlertRadioButton.isSelected()) {
      AppState appState = AppState.getInstance();
      GemEventSituationHome home = ServiceLocator.getInstance().getGemEventSituationHome();
      GemEventSituationInfo info = null;
      try {
        // The event branch mirrors the role branch, but uses the event situation home and its id
        // lookup.
        info = home.selectGemEventSituationInfoById(appState.getDataSource(), alertID);
        if (info == null)
          throw new Exception(ResourceBundle.getBundle("resource/easVisualizer")
              .getString("NoResultsFound"));
      } catch (Exception exc) {
        logger.log(Level.WARNING, exc.getMessage(), exc);
        AppState.getInstance().handleError(this.getTopLevelAncestor(),
            exc.getMessage() != null ? exc.getMessage()
                : ResourceBundle.getBundle("resource/easVisualizer").getString("NoResultsFound"),
            ResourceBundle.getBundle("resource/easVisualizer").getString("Find"),
            JOptionPane.INFORMATION_MESSAGE);
            return;
      }
      getWindowRequestAdapter().showEventSituation(null, info);
    }
  }

  /**
   * Converts a missing class into an unchecked NoClassDefFoundError carrying the original cause,
   * so the static logger initializer needs no try block.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
    }
  }

  /**
   * This stays null until the logger initializer first resolves the class.
   */
  static Class findByAlertIDViewClass;
}
