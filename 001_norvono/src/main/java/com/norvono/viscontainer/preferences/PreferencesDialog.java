/*
 * Builds a modal, tabbed preferences dialog that edits a working Preferences object and several
 * AppState muffin values, then keeps or discards those edits when it closes. The constructor makes
 * two Preferences from the same system properties: a working copy that the controls write into,
 * mostly as they change, and a baseline that cancel swaps back in and refreshInbox compares
 * against. A MuffinsSnapshot taken at the same moment lets cancel write the muffins back and lets
 * the logging panel tell what changed. The static showDialog methods construct the dialog, block
 * in the modal show until OK, cancel, restore defaults or the window button hides it, and return
 * it so the caller can read getPreferences. The inner panels for miscellaneous, logging and
 * hyperlink settings share the dialog's preferences and snapshot, and OK validates the logging and
 * hyperlink panels before it applies the graph line settings and adjusts live logging.
 */
package com.norvono.viscontainer.preferences;

import com.norvono.swing.LinePreferencePanel;
import com.norvono.swing.Utilities;
import com.norvono.swing.ValidatingJTextField;
import com.norvono.swing.ValidationException;
import com.norvono.swing.Validator;
import com.norvono.viscontainer.common.App;
import com.norvono.viscontainer.common.AppLanguage;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.common.LogDetailLevelEnum;
import com.norvono.viscontainer.common.LoggingUtilities;
import com.norvono.viscontainer.swingcomponents.glassbutton.JGlassButton;
import com.norvono.viscontainer.swingcomponents.menutabbedpane.MenuTabbedPane;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.text.NumberFormatter;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * This class defines a modal dialog that handles the displaying and
 * management of application preferences.
 */

public class PreferencesDialog extends javax.swing.JDialog {
    
    private JLabel anyLabel;
    private JTextField anyTF;
    private JGlassButton backgroundButton;
    private JGlassButton browseButtonBulkLoad;
    private JGlassButton browseButtonCentrifuge;
    private JLabel bulkLoadPathLabel;
    private JTextField bulkLoadPathTextField;
    private JPanel buttonPanel;
    private JGlassButton cancelButton;
    private JLabel centrifugePathLabel;
    private JTextField centrifugePathTF;
    private JLabel closeLabel;
    private JTextField closeTF;
    private JPanel containerPanel;
    private JGlassButton controlButton;
    private JPanel controlsPanel;
    private JComboBox fontComboBox;
    private JLabel fontLabel;
    private JLabel goodLabel;
    private JTextField goodTF;
    private JPanel hostPanel;
    private JLabel isLabel;
    private JTextField isTF;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JComboBox landfComboBox;
    private JLabel landfLabel;
    private JComboBox languageCombo;
    private JLabel languageLabel;
    private JLabel linesLabel;
    
    /**
     * Text placed in linesTF when the working preferences hold no linesToDisplay value.
     */
    private static final String DEFAULT_MAX_LINES_TO_DISPLAY_IN_ALERT_LIST = "100";
    private JTextField linesTF;
    private LogSettingsPanel logSettingsPanel;
    private HyperlinkHandlingPanel hyperlinkHandlingPanel;
    private JComboBox navBarViewComboBox;
    private JLabel navBarViewLabel;
    private JLabel noteLabel;
    private JLabel noteLabel1;
    private JGlassButton okayButton;
    private JGlassButton resetButton;
    private JLabel sampleLabel;
    private JPanel samplePanel;
    private JTextArea sampleTA;
    private JPanel screenPreferencesPanel;
    private JPanel screenPrefsButtonsPanel;
    private JComboBox sizeComboBox;
    private JLabel sizeLabel;
    private JPanel spacerPanelLeft;
    private JPanel spacerPanelRight;
    private JPanel systemPreferencesPanel;
    private MenuTabbedPane tabbedPane;
    private JGlassButton textButton;
    private JComboBox themeComboBox;
    private JLabel themeLabel;
    private JPanel topPanel;
    private JPanel valuesPanel;
    
    private LinePreferencePanel graphLinePreferencePanel;
    
    private MiscellaneousSettingsPanel miscellaneousSettingsPanel;
    
    private JLabel relationshipScoreMinimumValueLabel;
  
    /**
     * Text shown in the alert threshold field when alertThreshold is absent; thresholdTFFocusLost
     * also falls back to it for empty, non-integer or out-of-range entries.
     */
    private static final String DEFAULT_ALERT_THRESHOLD = "0";
    private JTextField relationshipScoreMinimumValueTF;
    private JLabel numberOfDaysLabel;
    /**
     * Text shown in the number-of-days field when alertFilterNumberOfDays is absent;
     * numberOfDaysTFFocusLost falls back to 999 instead, not to this value.
     */
    private static final String DEFAULT_ALERT_FILTER_NUMBER_OF_DAYS = "99";
    private JTextField numberOfDaysTF;
    
    private JCheckBox nonAlertedCB;
    private JLabel hideBelowThresholdLabel;
    private JCheckBox hideBelowThresholdCB;
  
    private JCheckBox drawDesktopCheckbox;
    
    /**
     * Integer-only format built in initComponents; checkIntegerRange parses with it and
     * textFormatter wraps it, so it must exist before createSystemPreferencesPage creates the
     * number fields.
     */
    NumberFormat integerFormat;
    /**
     * A single formatter instance shared by all six numeric JFormattedTextFields on the system
     * preferences tab, so they all accept the same integer format.
     */
    NumberFormatter textFormatter;
    
    /**
     * Working copy that the controls edit; cancel replaces it with oldPreferences and restore
     * defaults replaces it with a fresh instance, so callers should read it through getPreferences
     * only after the dialog has closed.
     */
    protected Preferences preferences = null;
    /**
     * Baseline built from the same system properties as preferences and never edited here;
     * refreshInbox compares against it and cancel swaps it in as the result.
     */
    protected Preferences oldPreferences = null;
    /**
     * Muffin values captured in the constructor before any control exists, used by cancel to write
     * them back and by the logging panel to decide whether logging was just turned on or its
     * directory changed.
     */
    private MuffinsSnapshot oldMuffins = null;
    
    // Package strings.
    public static final String THEME_PACKAGE = "com.norvono.swing.theme.";
    public static final String PLASTIC_PACKAGE = "javax.swing";
    public static final String CUSTOM_THEME = "Custom";
    public static final String PLASTIC_THEME_PACKAGE = "javax.swingplaf.plastic.theme.";
    /**
     * Value for setAppID that hides the alert list size, alert threshold and filtered-alert
     * controls.
     */
    public static final int IR_APP_ID = 0;
    /**
     * Value for setAppID that shows the filtered-alert checkbox only when the VISUALIZER system
     * parameter allows threshold override.
     */
    public static final int RR_APP_ID = 1;
    private ArrayList languages;
    private Locale theLocale;
    /**
     * Owner passed to the constructor; it is cast to JFrame and to Component, so the App given
     * must be both.
     */
    private App parent;

    // Cached class of the Metal look and feel.
    static Class metalLookAndFeelClass;
    
    /** Creates new form PreferencesDialog */
    public PreferencesDialog( App parent, Properties sysProperties) {
        // The cast makes the owner a JFrame; with setModal(true) the dialog blocks input to that
        // frame while shown.
        super((JFrame)parent);
        setModal(true);
        this.parent = parent;
        // Two separate instances from the same properties: edits go only to the first, so the
        // second still holds the values the dialog opened with.
        preferences = new Preferences((java.awt.Component)parent, sysProperties);
        oldPreferences = new Preferences((java.awt.Component)parent, sysProperties);
        // Taken before initComponents so it records the muffins as they were at opening, before
        // any path field, browse button or logging control can write them.
        oldMuffins = new MuffinsSnapshot();
        theLocale = Locale.getDefault();
        // Builds every tab; it reads preferences to preselect the combos and fields, so it must
        // follow the Preferences construction above.
        initComponents();
        // Runs after the combos exist because it enables or disables them, and it may set the
        // theme name to null.
        checkTheme();
        // Applies the loaded screen preferences to this dialog so the sample area matches them
        // from the start; the boolean result is not used here.
        showSampleStyle();
        // Needs graphLinePreferencePanel, which initComponents creates, so it must come after it.
        populateGraphLinePrefs();
        // Registering OK as the root pane's default button makes Enter in the dialog trigger
        // okayButtonActionPerformed.
        this.okayButton.setDefaultCapable(true);
        this.getRootPane().setDefaultButton(this.okayButton);
    }
    
    public void setAppID(int appID) {
        // Any id other than the two constants leaves every alert control visible.
        switch (appID) {
            case IR_APP_ID : 
                linesLabel.setVisible(false);
                linesTF.setVisible(false);
                relationshipScoreMinimumValueLabel.setVisible(false);
                relationshipScoreMinimumValueTF.setVisible(false);
                nonAlertedCB.setVisible(false);
                // These two components are null-checked before hiding because the fields can be
                // null at this point.
                if (hideBelowThresholdLabel != null) {
                    hideBelowThresholdLabel.setVisible(false);
                }
                if (hideBelowThresholdCB != null) {
                    hideBelowThresholdCB.setVisible(false);
                }
                break;
            case RR_APP_ID : 
                boolean setVis = false;
                // equalsIgnoreCase returns false for a null argument, so a missing system
                // parameter keeps the checkbox hidden; only the text 1 shows it.
                if ("1".equalsIgnoreCase(AppState.getInstance().getSystemParam("VISUALIZER", "ALLOW_ALERT_THRESHOLD_OVERRIDE"))) {
                    setVis = true;
                }
                nonAlertedCB.setVisible(setVis);
                break;
            default: break;
        }
    }
    
    /**
     * After cancel this returns the baseline instance and after restore defaults a newly built
     * default instance, since both handlers reassign the field.
     */
    public Preferences getPreferences() {
        return preferences;
    }
    
    public boolean showSampleStyle() {
        // Delegates to AppPreferences with a null first argument and this dialog as the target;
        // the theme, size, font, look-and-feel, colour and cancel handlers each call it so the
        // sample reflects the latest choice at once.
        return AppPreferences.changeScreenPreferences(null, preferences, this);
    }
    
    public void setCustomTheme() {
        // JComboBox.setSelectedItem fires an action event, so themeComboBoxActionPerformed runs:
        // it stores Custom as the theme name and, since Custom is not Default, moves the
        // look-and-feel combo to Preferences.DEFAULT_LANDF_NAME.
        themeComboBox.setSelectedItem(PreferencesDialog.CUSTOM_THEME);
    }

    public void checkTheme() {
        // Theme controls apply only when the look-and-feel class name equals the Metal class name
        // or starts with PLASTIC_PACKAGE; a null class name falls through to the else branch. The
        // Metal class is loaded once through classForName and cached in the static field.
        if ((preferences.getLookAndFeelClassName(false) != null) &&
                ((preferences.getLookAndFeelClassName(false).equals(((metalLookAndFeelClass == null) ?
                    (metalLookAndFeelClass = classForName("javax.swing.plaf.metal.MetalLookAndFeel")) :
                        metalLookAndFeelClass).getName())) ||
                 (preferences.getLookAndFeelClassName(false).startsWith(PreferencesDialog.PLASTIC_PACKAGE)))) {
            enableTheme(true);
        } else {
            // For any other look and feel the stored theme name becomes null, which
            // adjustFontComboBoxDisplayString and adjustSizeComboBoxDisplayString later treat as
            // Default.
            preferences.setThemeName(null);
            enableTheme(false);
        }
    }
    
    public void enableTheme(boolean enable) {
        boolean themeEnabled = false;
        // Enablement is recomputed from the current look-and-feel class name with the same test as
        // checkTheme, so the theme, font and size combos and the three colour buttons switch on or
        // off together.
        if ((preferences.getLookAndFeelClassName(false) != null) &&
                ((preferences.getLookAndFeelClassName(false).equals(((metalLookAndFeelClass == null) ?
                    (metalLookAndFeelClass = classForName("javax.swing.plaf.metal.MetalLookAndFeel")) :
                        metalLookAndFeelClass).getName())) ||
                 (preferences.getLookAndFeelClassName(false).startsWith(PreferencesDialog.PLASTIC_PACKAGE)))) {
            themeEnabled = true;
        }
        themeComboBox.setEnabled(themeEnabled);
        fontComboBox.setEnabled(themeEnabled);
        sizeComboBox.setEnabled(themeEnabled);
        textButton.setEnabled(themeEnabled);
        backgroundButton.setEnabled(themeEnabled);
        controlButton.setEnabled(themeEnabled);
    }

    public void resetCustomTheme() {
        // Clears the custom colours and font and sets size 0; selecting Default in the two combos
        // then fires their handlers, which store the font name Default and the size 12, replacing
        // the null and 0 written here.
        preferences.setBackgroundColor(null);
        preferences.setTextColor(null);
        preferences.setControlColor(null);
        preferences.setFontName(null);
        preferences.setFontSize(0);
        fontComboBox.setSelectedItem("Default");
        sizeComboBox.setSelectedItem("Default");
    }
    
    public boolean refreshInbox() {
    	boolean refreshInbox = false;
    	// If either Preferences copy is null the result stays false.
    	if (preferences != null && oldPreferences != null) {
    		// The inbox filter values are stored as Strings (even the boolean
    		// nonAlertedConflicts) and any of them may be null.
    		if (!Objects.equals(preferences.getProperty("nonAlertedConflicts"), oldPreferences.getProperty("nonAlertedConflicts")) ||
    				!Objects.equals(preferences.getProperty("alertThreshold"), oldPreferences.getProperty("alertThreshold")) ||
    				!Objects.equals(preferences.getProperty("hideConflictBelowThresholds"), oldPreferences.getProperty("hideConflictBelowThresholds")))
    			refreshInbox = true;
    	}
    	// Example: baseline alertThreshold 0 and working 50 gives true; ticking and then unticking
    	// the filtered-alert box stores null, which equals an absent baseline value, so that alone
    	// gives false.
    	return refreshInbox;
    }

    public static PreferencesDialog showDialog(App frame, Properties sysProperties, int appID) {
        // Each call builds a new dialog, so the preferences and muffin snapshot are read fresh
        // from the system properties and AppState every time.
        PreferencesDialog dialog = new PreferencesDialog(frame, sysProperties);
        // Must follow construction because it hides or shows components that initComponents
        // created.
        dialog.setAppID(appID);
        // Sized from the screen height by getDialogSize rather than packed.
        dialog.setSize(PreferencesDialog.getDialogSize());
        if (frame != null) {
            Utilities.centerDialogInFrame((JFrame)frame, dialog);
        }
        // The dialog is modal, so this call blocks until OK, cancel, restore defaults or the
        // window button hides it.
        dialog.show();
        // Disposing releases the window resources while the returned object still holds
        // preferences and oldPreferences for getPreferences and refreshInbox.
        dialog.dispose();
        return dialog;
    }
    
    /**
     * Same as the three-argument form but without setAppID or getDialogSize, so every alert
     * control stays visible and no size is set here.
     */
    public static PreferencesDialog showDialog(App frame, Properties sysProperties) {
        PreferencesDialog dialog = new PreferencesDialog(frame, sysProperties);
        if (frame != null) {
            Utilities.centerDialogInFrame((JFrame)frame, dialog);
        }
        dialog.show();
        dialog.dispose();
        return dialog;
    }
    
    /**
     * Shows Default in the font combo when the theme is empty or Default and either no font name
     * is stored or the matched font is Dialog; e.g. theme null with font Dialog gives Default,
     * while theme Custom with font Dialog keeps Dialog.
     */
    private String adjustFontComboBoxDisplayString(String theFont) {
        String theTheme = preferences.getThemeName();
        if (theTheme == null || theTheme.length() == 0) {
            theTheme = "Default";
        }
        if ("Default".equals(theTheme)) {
            String fontName = preferences.getFontName();
            if (fontName == null || "Dialog".equalsIgnoreCase(theFont)) {
                theFont = "Default";
            }
        }
        return theFont;
    }
    
    /**
     * Shows Default in the size combo when the theme is empty or Default and the stored size is
     * 12; e.g. theme Default with size 14 keeps 14, and theme Custom with size 12 keeps 12.
     */
    private String adjustSizeComboBoxDisplayString(String theSize) {
        String theTheme = preferences.getThemeName();
        if (theTheme == null || theTheme.length() == 0) {
            theTheme = "Default";
        }
        if ("Default".equals(theTheme) && preferences.getFontSize() == 12) {
            theSize = "Default";
        }
        return theSize;
    }
    
    /**
     * Width is fixed at 620 and height is capped at 750.
     */
    private static java.awt.Dimension getDialogSize() {
        final int DEFAULT_WIDTH = 620;
        final int DEFAULT_HEIGHT = 600;
        
        // Set maximum height
        final int MAX_HEIGHT = 750;
        final int SCREEN_OFFSET_HEIGHT = 50;
        int defaultHeight = 0;
        java.awt.Dimension dim = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        int screenHeight = (int)dim.getHeight();
        // Example: a 1080-pixel-high screen gives 750; a 700-pixel screen gives 650, leaving 50
        // pixels of margin.
        if (screenHeight < MAX_HEIGHT) {
            defaultHeight = screenHeight - SCREEN_OFFSET_HEIGHT;
        } else {
            defaultHeight = MAX_HEIGHT;
        }
        
        return new java.awt.Dimension(DEFAULT_WIDTH, defaultHeight);  
    }
    
    /**
     * Builds all four tabs and the button row; each combo gets its initial selection before its
     * action listener is attached, so preselection fires none of the handlers that would otherwise
     * chain into theme or look-and-feel changes.
     */
    private void initComponents() {
        topPanel = new JPanel();
        tabbedPane = new MenuTabbedPane();
        screenPreferencesPanel = new JPanel();
        jScrollPane2 = new JScrollPane();
        hostPanel = new JPanel();
        screenPrefsButtonsPanel = new JPanel();
        backgroundButton = new JGlassButton();
        textButton = new JGlassButton();
        controlButton = new JGlassButton();
        valuesPanel = new JPanel();
        navBarViewLabel = new JLabel();
        navBarViewComboBox = new JComboBox();
        navBarViewLabel.setLabelFor(navBarViewComboBox);
        
        // Pattern ### with at most three integer digits and no fraction digits; checkIntegerRange
        // parses with it and the NumberFormatter below wraps the same instance.
        integerFormat = new DecimalFormat("###");
        integerFormat.setMaximumIntegerDigits(3);
        integerFormat.setMaximumFractionDigits(0);
        
        textFormatter = new NumberFormatter(integerFormat);
        
        sizeComboBox = new JComboBox();
        // The stored size is kept so it can be written back after the display string has been
        // chosen.
        int selectedFontSize = preferences.getFontSize();
        String[] fontSizes = new String[] {"10", "12", "14", "18"};
        sizeComboBox.addItem("Default");
        String defaultFontSize = Integer.toString(selectedFontSize);
        for (int i = 0; i < fontSizes.length; i++) {
            sizeComboBox.addItem(fontSizes[i]);
            if (fontSizes[i].equals(defaultFontSize)) {
                defaultFontSize = fontSizes[i];
            }
        }
        // Only the listed sizes exist as items; a stored size such as 16 matches none, and
        // setSelectedItem on this non-editable combo then leaves the first item, Default,
        // selected.
        defaultFontSize = adjustSizeComboBoxDisplayString(defaultFontSize);
        sizeComboBox.setSelectedItem(defaultFontSize);
        // Writes the stored size back unchanged, so showing Default does not alter the numeric
        // value in preferences.
        preferences.setFontSize(selectedFontSize);
        sizeLabel = new JLabel();
        sizeLabel.setLabelFor(sizeComboBox);
        
        fontComboBox = new JComboBox();
        int fontStyle = 0;
        int fontSize = 0;
        String theFont = preferences.getFontName();
        // Font families come from the local graphics environment, with Default added as the first
        // entry.
        if (Toolkit.getDefaultToolkit() != null) {
            GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
            String[] fontFamilies = env.getAvailableFontFamilyNames();
            fontComboBox.addItem("Default");
            for (int i = 0; i < fontFamilies.length; i++) {
                fontComboBox.addItem(fontFamilies[i]);
                // A case-insensitive match replaces the stored name with the installed spelling,
                // e.g. arial becomes Arial, so that setSelectedItem finds the item.
                if (fontFamilies[i].equalsIgnoreCase(theFont)) {
                    theFont = fontFamilies[i];
                }
            }
        }
        theFont = adjustFontComboBoxDisplayString(theFont);
        fontComboBox.setSelectedItem(theFont);
        // Unlike the size, the display string itself is stored, so a Default shown here becomes
        // the font name Default in preferences.
        preferences.setFontName(theFont);
        fontLabel = new JLabel();
        fontLabel.setLabelFor(fontComboBox);
        
        themeLabel = new JLabel();
        themeComboBox = new JComboBox();
        themeLabel.setLabelFor(themeComboBox);
        
        // A null or empty stored theme is shown and stored as Default.
        String defaultTheme = preferences.getThemeName();
        if (defaultTheme == null || defaultTheme.length() == 0) {
            defaultTheme = "Default";
        }
        themeComboBox.addItem("Default");
        
        // Only the first element of each row, the theme's display name, is used here.
        String[][] themes = preferences.getThemes();
        for (int i = 0; i < themes.length; i++) {
            themeComboBox.addItem(themes[i][0]);
            if (themes[i][0].equals(defaultTheme)) {
                defaultTheme = themes[i][0];
                themeComboBox.setSelectedItem(defaultTheme);
            }
        }
        
        // A stored theme that is not among the listed themes is appended and selected so it still
        // shows; Default needs no append because it was added first and the combo's model selects
        // its first item.
        if (defaultTheme != null && defaultTheme.length() > 0) {
            if (!defaultTheme.equals(themeComboBox.getSelectedItem())) {
                themeComboBox.addItem(defaultTheme);
                themeComboBox.setSelectedItem(defaultTheme);
            }
        }
        themeComboBox.setSelectedItem(defaultTheme);
        // Stores the normalized name, so a null or empty theme becomes Default in preferences.
        preferences.setThemeName(defaultTheme);
        
        landfLabel = new JLabel();
        landfComboBox = new JComboBox();
        landfLabel.setLabelFor(landfComboBox);
        
        javax.swing.UIManager.LookAndFeelInfo[] lookAndFeels =
            javax.swing.UIManager.getInstalledLookAndFeels();
        
        javax.swing.LookAndFeel lookAndFeel =
            javax.swing.UIManager.getLookAndFeel();
        
        // With no stored look and feel, the name of the one currently installed in UIManager is
        // used.
        String defaultLandF = preferences.getLookAndFeelName();
        if (defaultLandF == null || defaultLandF.length() == 0) {
            if (lookAndFeel != null) {
                defaultLandF = lookAndFeel.getName();
            }
        }
        landfComboBox.addItem("Default");
        for (int i = 0; i < lookAndFeels.length; i++) {
            landfComboBox.addItem(lookAndFeels[i].getName());
            if (lookAndFeels[i].getName().equals(defaultLandF)) {
                defaultLandF =
                    lookAndFeels[i].getName();
                landfComboBox.setSelectedItem(defaultLandF);
            }
        }
        
        // Same append-if-unlisted rule as the theme combo, so an uninstalled stored look-and-feel
        // name still appears and stays selected.
        if (defaultLandF != null && defaultLandF.length() > 0) {
            if (!defaultLandF.equals(landfComboBox.getSelectedItem())) {
                landfComboBox.addItem(defaultLandF);
                landfComboBox.setSelectedItem(defaultLandF);
            }
        }
        landfComboBox.setSelectedItem(defaultLandF);
        // Stores the chosen or fallback name, so the working preferences always carry a
        // look-and-feel name after construction unless UIManager reports none.
        preferences.setLookAndFeelName(defaultLandF);
        
        samplePanel = new JPanel();
        sampleLabel = new JLabel();
        sampleTA = new JTextArea();
        systemPreferencesPanel = new JPanel();
        jScrollPane1 = new JScrollPane();
        controlsPanel = new JPanel();
        containerPanel = new JPanel();
        languageLabel = new JLabel();
        languageCombo = new JComboBox();
        languageLabel.setLabelFor(languageCombo);
        // The language label and combo are built and placed in the layout but start hidden.
        languageLabel.setVisible(false);
        
            drawDesktopCheckbox = new JCheckBox();
            drawDesktopCheckbox.setText(Utilities.getNLS("DrawEASDesktopPattern"));
            
            if (preferences != null)
                drawDesktopCheckbox.setSelected(preferences.getDrawDesktop());
            else
                drawDesktopCheckbox.setSelected(true);
            
            // Ticking or unticking writes drawDesktop into the working preferences at once; cancel
            // discards it along with the rest of the working copy.
            drawDesktopCheckbox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    if (preferences != null) {
                        preferences.setDrawDesktop(drawDesktopCheckbox.isSelected());
                    }
                }    
            });
            
        // Created here, before createSystemPreferencesPage, because createFilePathsPanel sets
        // their text, style and listeners.
        browseButtonBulkLoad = new JGlassButton();
        browseButtonCentrifuge = new JGlassButton();
        
        browseButtonBulkLoad.setButtonStyle(JGlassButton.RECTANGLE_BUTTON);
        browseButtonCentrifuge.setButtonStyle(JGlassButton.RECTANGLE_BUTTON);
        
        spacerPanelLeft = new JPanel();
        spacerPanelRight = new JPanel();
        buttonPanel = new JPanel();
        okayButton = new JGlassButton();
        resetButton = new JGlassButton();
        cancelButton = new JGlassButton();
        getContentPane().setLayout(new GridBagLayout());
        
        // Closing by the window button first runs formWindowClosing, which performs the cancel
        // logic, and then disposes the dialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Titles and labels come from the dialog's resource bundle; getString throws
        // MissingResourceException when a key is missing.
        setTitle(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("ConfigureScreenPreferences"));
        setModal(true);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        topPanel.setLayout(new GridBagLayout());
        
        topPanel.setMinimumSize(new java.awt.Dimension(411, 329));
        tabbedPane.setMinimumSize(new java.awt.Dimension(411, 246));
        tabbedPane.setName("tabbedPane");
        tabbedPane.setPreferredSize(new java.awt.Dimension(411, 356));
        screenPreferencesPanel.setLayout(new GridBagLayout());
        
        screenPreferencesPanel.setName("screenPreferencesPanel");
        hostPanel.setLayout(new GridBagLayout());
        
        screenPrefsButtonsPanel.setLayout(new GridBagLayout());
        
        backgroundButton.setText(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("BackgroundColorEllipse"));
        // Mnemonics take the first character of the matching _MNEM entry in the bundle.
        backgroundButton.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("BackgroundColorEllipse_MNEM").charAt(0));
        backgroundButton.setName("backgroundButton");
        backgroundButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                backgroundButtonActionPerformed(evt);
            }
        });
        
        // The three colour buttons share one row: background in column 0, control in column 1 and
        // text in column 2.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.weightx = 0.5;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
        screenPrefsButtonsPanel.add(backgroundButton,gridBagConstraints1);
        
        textButton.setText(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("TextColorEllipse"));
        textButton.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("TextColorEllipse_MNEM").charAt(0));
        textButton.setName("textButton");
        textButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                textButtonActionPerformed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.weightx = 0.5;
        gridBagConstraints2.insets = new Insets(4, 4, 4, 4);
        screenPrefsButtonsPanel.add(textButton,gridBagConstraints2);
        
        controlButton.setText(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("ControlColorEllipse"));
        controlButton.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("ControlColorEllipse_MNEM").charAt(0));
        controlButton.setName("controlButton");
        controlButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                controlButtonActionPerformed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.weightx = 0.5;
        gridBagConstraints3.insets = new Insets(4, 4, 4, 4);
        screenPrefsButtonsPanel.add(controlButton,gridBagConstraints3);
        
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 2;
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.insets = new Insets(2, 2, 2, 2);
        hostPanel.add(screenPrefsButtonsPanel,gridBagConstraints6);
        
        // Rows of valuesPanel: 0 look and feel, 1 theme, 2 font, 3 size, and 4 the draw-desktop
        // checkbox under the size combo, each label in column 0 and its control in column 1.
        valuesPanel.setLayout(new GridBagLayout());
        sizeComboBox.setName("sizeComboBox");
        sizeComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sizeComboBoxActionPerformed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 4;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.anchor = GridBagConstraints.WEST;
        gridBagConstraints4.insets = new Insets(4, 0, 4, 4);
        valuesPanel.add(drawDesktopCheckbox, gridBagConstraints4);
        
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 3;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.anchor = GridBagConstraints.WEST;
        gridBagConstraints5.insets = new Insets(4, 4, 4, 4);
        valuesPanel.add(sizeComboBox,gridBagConstraints5);
        
        sizeLabel.setDisplayedMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Size_MNEM").charAt(0));
        sizeLabel.setText(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("Size"));
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 3;
        gridBagConstraints7.anchor = GridBagConstraints.EAST;
        gridBagConstraints7.insets = new Insets(4, 4, 4, 4);
        valuesPanel.add(sizeLabel,gridBagConstraints7);
        
        fontComboBox.setName("fontComboBox");
        fontComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fontComboBoxActionPerformed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 2;
        gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.anchor = GridBagConstraints.WEST;
        gridBagConstraints8.insets = new Insets(4, 4, 4, 4);
        valuesPanel.add(fontComboBox,gridBagConstraints8);
        
        fontLabel.setDisplayedMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Font_MNEM").charAt(0));
        fontLabel.setText(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("Font"));
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.anchor = GridBagConstraints.EAST;
        gridBagConstraints9.insets = new Insets(4, 4, 4, 4);
        valuesPanel.add(fontLabel,gridBagConstraints9);
        
        themeComboBox.setName("themeComboBox");
        themeComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                themeComboBoxActionPerformed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 1;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints10.anchor = GridBagConstraints.WEST;
        gridBagConstraints10.insets = new Insets(4, 4, 4, 4);
        valuesPanel.add(themeComboBox,gridBagConstraints10);
        
        themeLabel.setDisplayedMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Theme_MNEM").charAt(0));
        themeLabel.setText(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("Theme"));
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 1;
        gridBagConstraints11.anchor = GridBagConstraints.EAST;
        gridBagConstraints11.insets = new Insets(4, 4, 4, 4);
        valuesPanel.add(themeLabel,gridBagConstraints11);
        
        landfComboBox.setName("landfComboBox");
        landfComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                landfComboBoxActionPerformed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 1;
        gridBagConstraints12.gridy = 0;
        gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.anchor = GridBagConstraints.WEST;
        gridBagConstraints12.insets = new Insets(4, 4, 4, 4);
        valuesPanel.add(landfComboBox,gridBagConstraints12);
        
        landfLabel.setDisplayedMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("LookAndFeel_MNEM").charAt(0));
        landfLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("LookAndFeel"));
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 0;
        gridBagConstraints13.anchor = GridBagConstraints.EAST;
        gridBagConstraints13.insets = new Insets(4, 4, 4, 4);
        valuesPanel.add(landfLabel,gridBagConstraints13);
        
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.fill = GridBagConstraints.BOTH;
        gridBagConstraints14.insets = new Insets(2, 2, 2, 2);
        hostPanel.add(valuesPanel,gridBagConstraints14);
        
        samplePanel.setLayout(new GridBagLayout());
        
        samplePanel.setBorder(new javax.swing.border.TitledBorder(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("Sample")));
        sampleLabel.setText(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("Label"));
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.insets = new Insets(5, 5, 5, 5);
        samplePanel.add(sampleLabel,gridBagConstraints15);
        
        sampleTA.setEditable(false);
        sampleTA.setText(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("Control"));
        sampleTA.setFocusable(false);
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.insets = new Insets(5, 5, 5, 5);
        samplePanel.add(sampleTA,gridBagConstraints16);
        
        // The sample panel shows a label and a read-only, non-focusable text area that
        // showSampleStyle restyles whenever a screen setting changes.
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 1;
        gridBagConstraints17.insets = new Insets(2, 2, 2, 2);
        hostPanel.add(samplePanel,gridBagConstraints17);
        
        // The window tab content scrolls, so a dialog shorter than its content still reaches every
        // control.
        jScrollPane2.setViewportView(hostPanel);
        
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.fill = GridBagConstraints.BOTH;
        gridBagConstraints18.weightx = 1.0;
        gridBagConstraints18.weighty = 1.0;
        screenPreferencesPanel.add(jScrollPane2,gridBagConstraints18);
        
        tabbedPane.addTab(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("WindowPreferences"), screenPreferencesPanel);
        
        systemPreferencesPanel.setLayout(new GridBagLayout());
        
        systemPreferencesPanel.setName("systemPreferencesPanel");
        controlsPanel.setLayout(new GridBagLayout());
        
        // Fills rows 0 to 3 of containerPanel; the hidden language row below uses row 10.
        createSystemPreferencesPage();
        
        languageLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        languageLabel.setText(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("Language"));
        languageLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                languageLabelMouseReleased(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.gridy = 10;
        gridBagConstraints19.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints19.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints19.anchor = GridBagConstraints.EAST;
        containerPanel.add(languageLabel,gridBagConstraints19);
        
        languageCombo.setDoubleBuffered(true);
        languageCombo.setMinimumSize(new java.awt.Dimension(50, 18));
        languageCombo.setPreferredSize(new java.awt.Dimension(50, 20));
        languageCombo.setVisible(false);
        languageCombo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                languageComboActionPerformed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 1;
        gridBagConstraints20.gridy = 10;
        gridBagConstraints20.gridwidth = 2;
        gridBagConstraints20.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints20.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints20.anchor = GridBagConstraints.WEST;
        containerPanel.add(languageCombo,gridBagConstraints20);
        
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 1;
        gridBagConstraints21.gridy = 1;
        gridBagConstraints21.fill = GridBagConstraints.BOTH;
        gridBagConstraints21.insets = new Insets(15, 3, 3, 3);
        // containerPanel takes column 1 between two spacer panels of equal weight, which keeps it
        // centred as the tab widens.
        controlsPanel.add(containerPanel,gridBagConstraints21);
        
        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.gridx = 0;
        gridBagConstraints22.gridy = 1;
        gridBagConstraints22.fill = GridBagConstraints.BOTH;
        gridBagConstraints22.weightx = 0.5;
        gridBagConstraints22.insets = new Insets(0, 15, 0, 0);
        controlsPanel.add(spacerPanelLeft,gridBagConstraints22);
        
        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridx = 2;
        gridBagConstraints23.gridy = 1;
        gridBagConstraints23.fill = GridBagConstraints.BOTH;
        gridBagConstraints23.weightx = 0.5;
        gridBagConstraints23.insets = new Insets(0, 0, 0, 15);
        controlsPanel.add(spacerPanelRight,gridBagConstraints23);
        
        jScrollPane1.setViewportView(controlsPanel);
        
        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.fill = GridBagConstraints.BOTH;
        gridBagConstraints24.weightx = 1.0;
        gridBagConstraints24.weighty = 1.0;
        systemPreferencesPanel.add(jScrollPane1,gridBagConstraints24);
        
        tabbedPane.addTab(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("SystemPreferences"), systemPreferencesPanel);
        
        // The log and hyperlink panels are stacked vertically with a 10-pixel strut, and the stack
        // gets 50-pixel side insets inside a GridBag holder.
        logSettingsPanel = new LogSettingsPanel();
        // The hyperlink panel receives the working Preferences instance held at this moment.
        hyperlinkHandlingPanel = new HyperlinkHandlingPanel(preferences);
        JPanel tabHolder = new JPanel();
        GridBagLayout tmpLayout = new GridBagLayout();
        tabHolder.setLayout(tmpLayout);
        JPanel tmpPanel = new JPanel();
        tmpPanel.setLayout(new BoxLayout(tmpPanel, BoxLayout.Y_AXIS));
        tmpPanel.add(logSettingsPanel);
        tmpPanel.add(Box.createVerticalStrut(10));
        tmpPanel.add(hyperlinkHandlingPanel);
        tmpLayout.setConstraints(
            tmpPanel, 
            new GridBagConstraints(0,0,1,1,0.5,0.0,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,new Insets(2,50,2,50),0,0)
        );
        tabHolder.add(tmpPanel);
        tabbedPane.addTab(Utilities.getNLS("LogAndLinkSettings"), tabHolder);
        
         JPanel graphPreferencesPanel = new JPanel();
         graphPreferencesPanel.setLayout(new GridBagLayout());
       
         //Create a JTextPane to hold instructions for setting the Graph display line color.
         JTextPane graphPreferencePageInstructions = new JTextPane();
         // The instructions pane is centred, read-only and opaque so it reads as a label rather
         // than an input.
         graphPreferencePageInstructions.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("GraphPreferencesOriginalRoleAlertInstructions"));
         SimpleAttributeSet attribs = new SimpleAttributeSet();
         StyleConstants.setAlignment(attribs, StyleConstants.ALIGN_CENTER);
         graphPreferencePageInstructions.setParagraphAttributes(attribs, false);
      
         //Lock the JTextPane so that it is not accidentally edited by the end-user.
         graphPreferencePageInstructions.setEditable(false);
         graphPreferencePageInstructions.setOpaque(true);
         
         //Set the background of the instructions pane to the look and feel's control color.
         UIDefaults defaults = UIManager.getLookAndFeelDefaults();
         // The look and feel's control colour is copied into a new Color; if that default is a
         // UIResource, the plain copy is not treated as a look-and-feel default.
         if (defaults.getColor("control") != null){
             Color temp = defaults.getColor("control");
             graphPreferencePageInstructions.setBackground(new Color(temp.getRed(), temp.getGreen(), temp.getBlue()));
         }
         
         //Create a line preference panel.         
         graphLinePreferencePanel = new LinePreferencePanel();
       
         //Add a spacer panel above the instructions.
         GridBagConstraints gridBagConst1 = new GridBagConstraints();
         // Spacer panels in rows 0 and 3 carry weighty 0.5 each against 0.2 for the instructions
         // and the line panel, which keeps the content near the vertical middle.
         gridBagConst1.gridx = 0;
         gridBagConst1.gridy = 0;
         gridBagConst1.gridwidth = 3;
         gridBagConst1.weightx = 1;
         gridBagConst1.weighty = .5;
         gridBagConst1.fill = GridBagConstraints.BOTH;
         gridBagConst1.insets = new Insets(0, 0, 0, 0);
         JPanel temporarySpace = new JPanel();
         graphPreferencesPanel.add(temporarySpace, gridBagConst1);
      
         //Add the instructions.
         GridBagConstraints gbc7 = new GridBagConstraints();
         gbc7.gridx = 0;
         gbc7.gridy = 1;
         gbc7.gridwidth = 3;
         gbc7.weightx = 1;
         gbc7.weighty = .2;
         gbc7.fill = GridBagConstraints.BOTH;
         gbc7.insets = new Insets( 0, 30, 0, 30 );
         graphPreferencesPanel.add( graphPreferencePageInstructions, gbc7);
      
      
         //Add the line preference panel.
         GridBagConstraints gbc8 = new GridBagConstraints();
         gbc8.gridx = 1;
         gbc8.gridy = 2;
         gbc8.weightx = 1;         gbc8.weighty = .2;
         gbc8.gridwidth = 1;
         gbc8.fill = GridBagConstraints.BOTH;
         gbc8.insets = new Insets( 0, 0, 0, 0 );
         graphPreferencesPanel.add( graphLinePreferencePanel, gbc8);
          
         GridBagConstraints gridBagConst2 = new GridBagConstraints();
         gridBagConst2.gridx = 1;
         gridBagConst2.gridy = 3;
         gridBagConst2.gridwidth = 3;
         gridBagConst2.weightx = 1;
         gridBagConst2.weighty = .5;
         gridBagConst2.fill = GridBagConstraints.BOTH;
         gridBagConst2.insets = new Insets(0, 0, 0, 0);
         temporarySpace = new JPanel();
         graphPreferencesPanel.add(temporarySpace, gridBagConst2); 
         
         tabbedPane.addTab(ResourceBundle.getBundle("resource/easVisualizer").getString("GraphPreferences"), graphPreferencesPanel);
        
        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.fill = GridBagConstraints.BOTH;
        gridBagConstraints25.weightx = 1.0;
        gridBagConstraints25.weighty = 1.0;
        gridBagConstraints25.insets = new Insets(0, 0, 0, 2);
        topPanel.add(tabbedPane,gridBagConstraints25);
        
        buttonPanel.setLayout(new GridBagLayout());
        // The button row holds OK, restore defaults and cancel in columns 0, 1 and 2.
        okayButton.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Submit_MNEM").charAt(0));
        okayButton.setText(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("Submit"));
        okayButton.setName("okayButton");
        okayButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okayButtonActionPerformed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.gridx = 0;
        gridBagConstraints26.gridy = 0;
        gridBagConstraints26.anchor = GridBagConstraints.EAST;
        gridBagConstraints26.weightx = 1.0;
        gridBagConstraints26.weighty = 1.0;
        gridBagConstraints26.insets = new Insets(8, 3, 8, 3);
        buttonPanel.add(okayButton,gridBagConstraints26);
        
        resetButton.setText(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("RestoreDefaults"));
        resetButton.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Reset_MNEM").charAt(0));
        resetButton.setName("resetButton");
        resetButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                resetButtonActionPerformed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
        gridBagConstraints27.gridx = 1;
        gridBagConstraints27.gridy = 0;
        gridBagConstraints27.weightx = 1.0;
        gridBagConstraints27.weighty = 1.0;
        gridBagConstraints27.insets = new Insets(8, 3, 8, 3);
        buttonPanel.add(resetButton,gridBagConstraints27);
        
        cancelButton.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Cancel_MNEM").charAt(0));
        cancelButton.setText( ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("Cancel"));
        cancelButton.setName("cancelButton");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
        gridBagConstraints28.gridx = 2;
        gridBagConstraints28.gridy = 0;
        gridBagConstraints28.anchor = GridBagConstraints.WEST;
        gridBagConstraints28.weightx = 1.0;
        gridBagConstraints28.weighty = 1.0;
        gridBagConstraints28.insets = new Insets(8, 3, 8, 0);
        buttonPanel.add(cancelButton,gridBagConstraints28);
        
        GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
        gridBagConstraints29.gridx = 0;
        gridBagConstraints29.gridy = 1;
        gridBagConstraints29.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints29.anchor = GridBagConstraints.EAST;
        gridBagConstraints29.insets = new Insets(4, 0, 4, 2);
        topPanel.add(buttonPanel,gridBagConstraints29);
        
        GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
        gridBagConstraints30.gridx = 0;
        gridBagConstraints30.gridy = 0;
        gridBagConstraints30.fill = GridBagConstraints.BOTH;
        gridBagConstraints30.weightx = 1.0;
        gridBagConstraints30.weighty = 1.0;
        getContentPane().add(topPanel, gridBagConstraints30);
        
    }
    
    /**
     * Stacks four titled panels in rows 0 to 3 of containerPanel: file paths, minimum score
     * values, alert display settings and miscellaneous settings; the row counter starts at -1 and
     * is incremented before each placement.
     */
    private void createSystemPreferencesPage() {
        GridBagLayout gridBag = new GridBagLayout();
        containerPanel.setLayout(gridBag);
        
        int row = -1;
        
        JPanel filePathsPanel = createFilePathsPanel();
        row++;
        gridBag.setConstraints(
            filePathsPanel, 
            new GridBagConstraints(0,row,1,1,0.5,0.1,GridBagConstraints.EAST,GridBagConstraints.HORIZONTAL,new Insets(3,3,3,3),0,0)
        );
        containerPanel.add(filePathsPanel);
        
        JPanel minimumScoreValuesPanel = createMinimumScoreValuesPanel();
        row++;
        gridBag.setConstraints(
            minimumScoreValuesPanel, 
            new GridBagConstraints(0,row,1,1,0.5,0.1,GridBagConstraints.EAST,GridBagConstraints.HORIZONTAL,new Insets(3,3,3,3),0,0)
        );
        containerPanel.add(minimumScoreValuesPanel);
       
        JPanel alertDisplaySettingsPanel = createAlertDisplaySettingsPanel();
        row++;
        gridBag.setConstraints(
            alertDisplaySettingsPanel, 
            new GridBagConstraints(0,row,1,1,0.5,0.1,GridBagConstraints.EAST,GridBagConstraints.HORIZONTAL,new Insets(3,3,3,3),0,0)
        );
        containerPanel.add(alertDisplaySettingsPanel);
        
        // Its constructor reads the working preferences and sets the shared ToolTipManager, so
        // preferences must already exist.
        miscellaneousSettingsPanel = new MiscellaneousSettingsPanel();
        row++;
        gridBag.setConstraints(
            miscellaneousSettingsPanel, 
            new GridBagConstraints(0,row,1,1,0.5,0.1,GridBagConstraints.EAST,GridBagConstraints.HORIZONTAL,new Insets(3,3,3,3),0,0)
        );
        containerPanel.add(miscellaneousSettingsPanel);
    }
    
    /**
     * Lays out two path rows, each a label line followed by a 40-column field, a browse button and
     * a filler panel with weightx 1 that takes the spare width, then a note spanning three
     * columns.
     */
    private JPanel createFilePathsPanel() {
        JPanel filePathPanel = new JPanel();
        filePathPanel.setLayout(new GridBagLayout());
        filePathPanel.setBorder(new TitledBorder(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("FilePaths")));
        // This second GridBagLayout replaces the first one set above, and it is the instance the
        // constraints below are registered on.
        GridBagLayout gridBag = new GridBagLayout();
        filePathPanel.setLayout(gridBag);
        
        int row = -1;
        bulkLoadPathLabel = new JLabel();
        bulkLoadPathTextField = new JTextField();
        bulkLoadPathTextField.getAccessibleContext().setAccessibleName(
            Utilities.stripHTML(Utilities.getNLS("FileLoadPathPreferenceLabel"), ""));
        bulkLoadPathTextField.getAccessibleContext().setAccessibleDescription(
            Utilities.stripHTML(Utilities.getNLS("ValueSavedOnThisComputerOnly"), ""));    
        bulkLoadPathLabel.setHorizontalAlignment(SwingConstants.LEFT);
        bulkLoadPathLabel.setText(
            ResourceBundle.getBundle(
                "resource/easVisualizer", 
                theLocale
            ).getString("FileLoadPathPreferenceLabel")
        );
        row++;
        gridBag.setConstraints(
            bulkLoadPathLabel, 
            new GridBagConstraints(0,row,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(3,3,0,3),0,0)
        );
        filePathPanel.add(bulkLoadPathLabel);

        bulkLoadPathTextField.setColumns(40);
        // Initial text comes from AppState, not from preferences; a focus loss or browse writes
        // the field back to AppState at once, which is why cancel restores the muffins from
        // oldMuffins.
        String defaultValue = AppState.getInstance().getMuffin("bulkLoadDefaultPath");
        bulkLoadPathTextField.setText(defaultValue);
        bulkLoadPathTextField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                bulkLoadPathTextFieldFocusLost(evt);
            }
        });
        row++;
        gridBag.setConstraints(
            bulkLoadPathTextField, 
            new GridBagConstraints(0,row,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(3,3,3,0),0,0)
        );
        filePathPanel.add(bulkLoadPathTextField);
        
        browseButtonBulkLoad.setText(Utilities.getNLS("BrowseElipse"));
        browseButtonBulkLoad.setButtonStyle(JGlassButton.RIGHT_ROUNDED_BUTTON);
        // Keeps the button's preferred width and fixes its height at 19 pixels to line up with the
        // text field.
        browseButtonBulkLoad.setPreferredSize(new Dimension(browseButtonBulkLoad.getPreferredSize().width, 19));
        browseButtonBulkLoad.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                browseButtonBulkLoadActionPerformed(evt);
            }
        });
        
        gridBag.setConstraints(
            browseButtonBulkLoad, 
            new GridBagConstraints(1,row,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0)
        );
        filePathPanel.add(browseButtonBulkLoad);
        
        JPanel tmpPanel = new JPanel();
        gridBag.setConstraints(
            tmpPanel, 
            new GridBagConstraints(2,row,1,1,1.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0)
        );
        filePathPanel.add(tmpPanel);
        
        centrifugePathLabel = new JLabel();
        centrifugePathLabel.setLabelFor(centrifugePathTF);
        centrifugePathLabel.setHorizontalAlignment(SwingConstants.LEFT);
        centrifugePathLabel.setText(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("CentrifugePath"));
        centrifugePathLabel.setName("");
        row++;
        gridBag.setConstraints(
            centrifugePathLabel, 
            new GridBagConstraints(0,row,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(3,3,0,3),0,0)
        );
        filePathPanel.add(centrifugePathLabel);

        centrifugePathTF = new JTextField();
        centrifugePathTF.setColumns(40);
        centrifugePathTF.setName("Centrifuge path");
        centrifugePathTF.getAccessibleContext().setAccessibleName(
            Utilities.stripHTML(Utilities.getNLS("CentrifugePath"), ""));
        centrifugePathTF.getAccessibleContext().setAccessibleDescription(
            Utilities.stripHTML(Utilities.getNLS("ValueSavedOnThisComputerOnly"), ""));    
        // Same AppState-backed pattern as the bulk load field, under the centrifugeApplicationPath
        // muffin.
        defaultValue = AppState.getInstance().getMuffin("centrifugeApplicationPath");
        centrifugePathTF.setText(defaultValue);
        centrifugePathTF.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                centrifugePathTFFocusLost(evt);
            }
        });
        row++;
        gridBag.setConstraints(
            centrifugePathTF, 
            new GridBagConstraints(0,row,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,3,0,0),0,0)
        );
        filePathPanel.add(centrifugePathTF);
        
        browseButtonCentrifuge.setText(Utilities.getNLS("BrowseElipse"));
        browseButtonCentrifuge.setButtonStyle(JGlassButton.RIGHT_ROUNDED_BUTTON);
        browseButtonCentrifuge.setPreferredSize(new Dimension(browseButtonCentrifuge.getPreferredSize().width, 19));
        browseButtonCentrifuge.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                browseButtonCentrifugeActionPerformed(evt);
            }
        });
        gridBag.setConstraints(
            browseButtonCentrifuge, 
            new GridBagConstraints(1,row,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0)
        );
        filePathPanel.add(browseButtonCentrifuge);

        tmpPanel = new JPanel();
        gridBag.setConstraints(
            tmpPanel, 
            new GridBagConstraints(2,row,1,1,1.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0)
        );
        filePathPanel.add(tmpPanel);
        
        noteLabel1 = new JLabel();
        noteLabel1.setHorizontalAlignment(SwingConstants.LEFT);
        noteLabel1.setText(Utilities.getNLS("ValueSavedOnThisComputerOnly"));
        row++;
        gridBag.setConstraints(
            noteLabel1, 
            new GridBagConstraints(0,row,3,1,1.0,0.0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(2,0,0,0),0,0)
        );
        filePathPanel.add(noteLabel1);

        return filePathPanel;
    }
    
    /**
     * Four score fields default to 100, 85, 35 and 1 unless the matching preference holds a value;
     * each focus-lost handler passes its field through checkIntegerRange with range 0..100 and
     * stores the result.
     */
    private JPanel createMinimumScoreValuesPanel() {
        JPanel minValuesForRelationsPanel = new JPanel();
        minValuesForRelationsPanel.setLayout(new GridBagLayout());
        minValuesForRelationsPanel.setBorder(new javax.swing.border.TitledBorder(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("MinimumResolutionScoreValues")));
        GridBagLayout gridBag = new GridBagLayout();
        minValuesForRelationsPanel.setLayout(gridBag);
        
        int row = -1;
        JLabel defineOptionLabel = new JLabel();
        defineOptionLabel.setHorizontalAlignment(SwingConstants.LEFT);
        defineOptionLabel.setText(
            ResourceBundle.getBundle(
                "resource/easVisualizer", 
                theLocale
            ).getString("DefineOptionsForFBFandCAAG"));
        row++;
        // A REMAINDER gridwidth makes this label span the rest of its row.
        gridBag.setConstraints(
            defineOptionLabel, 
            new GridBagConstraints(0,row,GridBagConstraints.REMAINDER,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(3,3,5,3),0,0)
        );
        minValuesForRelationsPanel.add(defineOptionLabel);
        
        isLabel = new JLabel();
        isLabel.setHorizontalAlignment(SwingConstants.LEFT);
        isLabel.setText(Utilities.getNLS("IsEntity"));
        row++;
        gridBag.setConstraints(
            isLabel, 
            new GridBagConstraints(0,row,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(3,3,0,3),0,0)
        );
        minValuesForRelationsPanel.add(isLabel);

        // All four fields share textFormatter, so they accept the same integer format.
        isTF = new JFormattedTextField(textFormatter);
        isTF.getAccessibleContext().setAccessibleName(
            Utilities.stripHTML(Utilities.getNLS("IsEntity"), ""));
        isTF.getAccessibleContext().setAccessibleDescription(
            Utilities.stripHTML(Utilities.getNLS("ValueMustBeLargerThanOrEqualToThisToBeIncludedInThisCategory"), ""));    
        isTF.setText("100");
        isTF.setColumns(10);
        isTF.setHorizontalAlignment(SwingConstants.RIGHT);
        isTF.setName("is");
        // A stored value replaces the default text without a range check; the check runs only when
        // the field loses focus.
        if (getPreferences() != null) {
            if (getPreferences().getProperty("isEntity") != null) {             
                isTF.setText(getPreferences().getProperty("isEntity"));
            }
        }
        isTF.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                isTFFocusLost(evt);
            }
        });
        row++;
        gridBag.setConstraints(
            isTF, 
            new GridBagConstraints(0,row,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(3,3,3,0),0,0)
        );
        minValuesForRelationsPanel.add(isTF);
        
        // create empty ui component to soak up included row space
        JPanel tmpPanel = new JPanel();
        gridBag.setConstraints(
            tmpPanel, 
            new GridBagConstraints(1,row,1,1,1.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0)
        );
        minValuesForRelationsPanel.add(tmpPanel);
        
        closeLabel = new JLabel();
        closeLabel.setHorizontalAlignment(SwingConstants.LEFT);
        closeLabel.setText(Utilities.getNLS("CloseEntityMatch"));
        row++;
        gridBag.setConstraints(
            closeLabel, 
            new GridBagConstraints(0,row,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(3,3,0,3),0,0)
        );
        minValuesForRelationsPanel.add(closeLabel);

        closeTF = new JFormattedTextField(textFormatter);
        closeTF.getAccessibleContext().setAccessibleName(
            Utilities.stripHTML(Utilities.getNLS("CloseEntityMatch"), ""));
        closeTF.getAccessibleContext().setAccessibleDescription(
            Utilities.stripHTML(Utilities.getNLS("ValueMustBeLargerThanOrEqualToThisToBeIncludedInThisCategory"), ""));    
        closeTF.setText("85");
        closeTF.setColumns(10);
        closeTF.setHorizontalAlignment(SwingConstants.RIGHT);
        closeTF.setName("close");
        if (getPreferences() != null) {
            if (getPreferences().getProperty("closeEntityMatch") != null) {             
                closeTF.setText(getPreferences().getProperty("closeEntityMatch"));
            }
        }
        closeTF.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                closeTFFocusLost(evt);
            }
        });
        row++;
        gridBag.setConstraints(
            closeTF, 
            new GridBagConstraints(0,row,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(3,3,3,0),0,0)
        );
        minValuesForRelationsPanel.add(closeTF);
        
        // create empty ui component to soak up included row space
        tmpPanel = new JPanel();
        gridBag.setConstraints(
            tmpPanel, 
            new GridBagConstraints(1,row,1,1,1.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0)
        );
        minValuesForRelationsPanel.add(tmpPanel);
       
        goodLabel = new JLabel();
        goodLabel.setHorizontalAlignment(SwingConstants.LEFT);
        goodLabel.setText(Utilities.getNLS("GoodRelationship"));
        row++;
        gridBag.setConstraints(
            goodLabel, 
            new GridBagConstraints(0,row,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(3,3,0,3),0,0)
        );
        minValuesForRelationsPanel.add(goodLabel);

        goodTF = new JFormattedTextField(textFormatter);
        goodTF.getAccessibleContext().setAccessibleName(
            Utilities.stripHTML(Utilities.getNLS("GoodRelationship"), ""));
        goodTF.getAccessibleContext().setAccessibleDescription(
            Utilities.stripHTML(Utilities.getNLS("ValueMustBeLargerThanOrEqualToThisToBeIncludedInThisCategory"), ""));    
        goodTF.setText("35");
        goodTF.setColumns(10);
        goodTF.setHorizontalAlignment(SwingConstants.RIGHT);
        goodTF.setName("good");
        if (getPreferences() != null) {
            if (getPreferences().getProperty("goodRelationship") != null) {             
                goodTF.setText(getPreferences().getProperty("goodRelationship"));
            }
        }
        goodTF.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                goodTFFocusLost(evt);
            }
        });
        row++;
        gridBag.setConstraints(
            goodTF, 
            new GridBagConstraints(0,row,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(3,3,3,0),0,0)
        );
        minValuesForRelationsPanel.add(goodTF);
        
        // create empty ui component to soak up included row space
        tmpPanel = new JPanel();
        gridBag.setConstraints(
            tmpPanel, 
            new GridBagConstraints(1,row,1,1,1.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0)
        );
        minValuesForRelationsPanel.add(tmpPanel);
        
        anyLabel = new JLabel();
        anyLabel.setHorizontalAlignment(SwingConstants.LEFT);
        anyLabel.setText(Utilities.getNLS("AnyRelationship"));
        row++;
        gridBag.setConstraints(
            anyLabel, 
            new GridBagConstraints(0,row,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(3,3,0,3),0,0)
        );
        minValuesForRelationsPanel.add(anyLabel);

        anyTF = new JFormattedTextField(textFormatter);
        anyTF.getAccessibleContext().setAccessibleName(
            Utilities.stripHTML(Utilities.getNLS("AnyRelationship"), ""));
        anyTF.getAccessibleContext().setAccessibleDescription(
            Utilities.stripHTML(Utilities.getNLS("ValueMustBeLargerThanOrEqualToThisToBeIncludedInThisCategory"), ""));    
        anyTF.setText("1");
        anyTF.setColumns(10);
        anyTF.setHorizontalAlignment(SwingConstants.RIGHT);
        anyTF.setName("any");
        if (getPreferences() != null) {
            if (getPreferences().getProperty("anyRelationship") != null) {             
                anyTF.setText(getPreferences().getProperty("anyRelationship"));
            }
        }
        anyTF.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                anyTFFocusLost(evt);
            }
        });
        
        row++;
        gridBag.setConstraints(
            anyTF, 
            new GridBagConstraints(0,row,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(3,3,3,0),0,0)
        );
        minValuesForRelationsPanel.add(anyTF);
        
        // create empty ui component to soak up included row space
        tmpPanel = new JPanel();
        gridBag.setConstraints(
            tmpPanel, 
            new GridBagConstraints(1,row,1,1,1.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0)
        );
        minValuesForRelationsPanel.add(tmpPanel);
        
        noteLabel = new JLabel();
        noteLabel.setHorizontalAlignment(SwingConstants.LEFT);
        noteLabel.setText(Utilities.getNLS("ValueMustBeLargerThanOrEqualToThisToBeIncludedInThisCategory"));
        // The note spans four columns at weightx 1 along the bottom of the panel.
        row++;
        gridBag.setConstraints(
            noteLabel, 
            new GridBagConstraints(0,row,4,1,1.0,0.0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(2,0,0,0),0,0)
        );
        minValuesForRelationsPanel.add(noteLabel);
        
        return minValuesForRelationsPanel;
    }
    
    /**
     * Builds one column of label and field pairs for list size, alert threshold and day range,
     * then the filtered-alert checkbox, so seven rows in all.
     */
    private JPanel createAlertDisplaySettingsPanel() {
        int row = -1;
        JPanel alertSettingsPanel = new JPanel();
        alertSettingsPanel.setBorder(new javax.swing.border.TitledBorder(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("AlertDisplayFilterSettings")));
        GridBagLayout gridBag = new GridBagLayout();
        alertSettingsPanel.setLayout(gridBag);
        
        linesLabel = new JLabel();
        linesLabel.setLabelFor(linesTF);
        linesLabel.setHorizontalAlignment(SwingConstants.LEFT);
        linesLabel.setText(Utilities.getNLS("MaximumAlertsToDisplayInAlertList_label"));
        
        row++;
        gridBag.setConstraints(
            linesLabel, 
            new GridBagConstraints(0,row,1,1,0.5,0.1,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(3,3,3,3),0,0)
        );
        alertSettingsPanel.add(linesLabel);

        linesTF = new JFormattedTextField(textFormatter);
        // Set the initial value
        if (getPreferences() != null && getPreferences().getProperty("linesToDisplay") != null) {
            linesTF.setText(getPreferences().getProperty("linesToDisplay"));
        } else {
            linesTF.setText(PreferencesDialog.DEFAULT_MAX_LINES_TO_DISPLAY_IN_ALERT_LIST); 
        }
        linesTF.setColumns(5);
        linesTF.setHorizontalAlignment(SwingConstants.RIGHT);
        linesTF.setName("linesTF");
        // The tooltip and the accessible description come from the same getNLSToolTip key.
        linesTF.setToolTipText(Utilities.getNLSToolTip("preferences.sysPrefs.alertSettings.defaultMaximumAlertListCountVal"));
        linesTF.getAccessibleContext().setAccessibleName(
            Utilities.getNLS("MaximumAlertsToDisplayInAlertList_label"));
        linesTF.getAccessibleContext().setAccessibleDescription(
            Utilities.getNLSToolTip("preferences.sysPrefs.alertSettings.defaultMaximumAlertListCountVal"));    
        linesTF.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                linesTFFocusLost(evt);
            }
        });
        row++;
        gridBag.setConstraints(
            linesTF, 
            new GridBagConstraints(0,row,1,1,0.5,0.1,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,3,3,3),0,0)
        );
        alertSettingsPanel.add(linesTF);
        
        relationshipScoreMinimumValueLabel = new JLabel();
        relationshipScoreMinimumValueLabel.setLabelFor(relationshipScoreMinimumValueTF);
        relationshipScoreMinimumValueLabel.setHorizontalAlignment(SwingConstants.LEFT);
        relationshipScoreMinimumValueLabel.setText(Utilities.getNLS("MinimumRelationshipScore_Label"));
        
        row++;
        gridBag.setConstraints(
            relationshipScoreMinimumValueLabel, 
            new GridBagConstraints(0,row,1,1,0.5,0.1,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(3,3,3,3),0,0)
        );
        alertSettingsPanel.add(relationshipScoreMinimumValueLabel);

        relationshipScoreMinimumValueTF = new JFormattedTextField(textFormatter);
        // Set the initial value
        if (getPreferences() != null && getPreferences().getProperty("alertThreshold") != null) {
            relationshipScoreMinimumValueTF.setText(getPreferences().getProperty("alertThreshold"));
        } else {
            relationshipScoreMinimumValueTF.setText(PreferencesDialog.DEFAULT_ALERT_THRESHOLD); 
        }
        relationshipScoreMinimumValueTF.setColumns(5);
        relationshipScoreMinimumValueTF.setHorizontalAlignment(SwingConstants.RIGHT);
        relationshipScoreMinimumValueTF.setName("thresholdTF");
        relationshipScoreMinimumValueTF.setToolTipText(Utilities.getNLSToolTip("preferences.sysPrefs.alertSettings.relScoreVal"));
        relationshipScoreMinimumValueTF.getAccessibleContext().setAccessibleName(
            Utilities.getNLS("MinimumRelationshipScore_Label"));
        relationshipScoreMinimumValueTF.getAccessibleContext().setAccessibleDescription(
            Utilities.getNLSToolTip("preferences.sysPrefs.alertSettings.relScoreVal"));    
        relationshipScoreMinimumValueTF.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                thresholdTFFocusLost(evt);
            }
        });
        row++;
        gridBag.setConstraints(
            relationshipScoreMinimumValueTF, 
            new GridBagConstraints(0,row,1,1,0.5,0.1,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,3,3,3),0,0)
        );
        alertSettingsPanel.add(relationshipScoreMinimumValueTF);
        
        numberOfDaysLabel = new JLabel();
        numberOfDaysLabel.setLabelFor(numberOfDaysTF);
        numberOfDaysLabel.setHorizontalAlignment(SwingConstants.LEFT);
        numberOfDaysLabel.setText(Utilities.getNLS("Alert_date_range__number_of_days_including_today"));
        
        row++;
        gridBag.setConstraints(
            numberOfDaysLabel, 
            new GridBagConstraints(0,row,1,1,0.5,0.1,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(3,3,3,3),0,0)
        );
        alertSettingsPanel.add(numberOfDaysLabel);

        numberOfDaysTF = new JFormattedTextField(textFormatter);
        // Set the initial value
        if (getPreferences() != null && getPreferences().getProperty("alertFilterNumberOfDays") != null) {
            numberOfDaysTF.setText(getPreferences().getProperty("alertFilterNumberOfDays"));
        } else {
            numberOfDaysTF.setText(PreferencesDialog.DEFAULT_ALERT_FILTER_NUMBER_OF_DAYS); 
        }
        numberOfDaysTF.setColumns(5);
        numberOfDaysTF.setHorizontalAlignment(SwingConstants.RIGHT);
        numberOfDaysTF.setName("numberOfDaysTF");
        numberOfDaysTF.setToolTipText(Utilities.getNLS("Enter_a_whole_number_from_1_999"));
        numberOfDaysTF.getAccessibleContext().setAccessibleName(
            Utilities.getNLS("Alert_date_range__number_of_days_including_today"));
        numberOfDaysTF.getAccessibleContext().setAccessibleDescription(
            Utilities.getNLS("Enter_a_whole_number_from_1_999"));    
        numberOfDaysTF.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                numberOfDaysTFFocusLost(evt);
            }
        });
        row++;
        gridBag.setConstraints(
            numberOfDaysTF, 
            new GridBagConstraints(0,row,1,1,0.5,0.1,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,3,3,3),0,0)
        );
        alertSettingsPanel.add(numberOfDaysTF);
        
        nonAlertedCB = new JCheckBox(Utilities.getNLS("IncludeFilteredRoleAlerts"));
        if (getPreferences() != null) {           
           // Only the text true, in any case, ticks the box; an absent or other value leaves it
           // unticked.
           if ((Boolean.TRUE.toString()).equalsIgnoreCase(getPreferences().getProperty("nonAlertedConflicts"))) {
              nonAlertedCB.setSelected(true);
           }
        }
           nonAlertedCB.setName("nonAlertedCB");
           nonAlertedCB.addActionListener(new AbstractAction() {
           public void actionPerformed(ActionEvent ae) {
              nonAlertedCBActionPerformed(ae);
              }
           });
           row++;
           gridBag.setConstraints(
                nonAlertedCB, 
                new GridBagConstraints(0,row,1,1,0.5,0.1,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,0,3,3),0,0)
           );
           alertSettingsPanel.add(nonAlertedCB);
        
        return alertSettingsPanel;
    }
   
    /**
     * Holding Shift while releasing the mouse on the label puts the default locale's string form,
     * such as en_US, into the combo's tooltip.
     */
    private void languageLabelMouseReleased(MouseEvent evt) {
        if (evt.isShiftDown()) {
            languageCombo.setToolTipText(Locale.getDefault().toString());
        }
    }
    
    private void languageComboActionPerformed(ActionEvent evt) {
        AppLanguage al = (AppLanguage) languageCombo.getSelectedItem();
        Locale locale = al.getLocale();
        
        if (locale != null) {
            preferences.setAppLocaleLanguage(locale.getLanguage());
            preferences.setAppLocaleCountry(locale.getCountry());
        }
    }
    
    /**
     * The muffin is written whether or not the chooser was approved; on cancel the unchanged text
     * is written again.
     */
    private void browseButtonCentrifugeActionPerformed(ActionEvent evt) {
        browseForPath(centrifugePathTF);
        setCentrifugePathMuffin();
    }
    
    /**
     * Same flow as the centrifuge browse, for the bulk load path.
     */
    private void browseButtonBulkLoadActionPerformed(ActionEvent evt) {
        browseForPath(bulkLoadPathTextField);
        setBulkLoadPathMuffin();
    }
    
    /**
     * Each focus loss stores the current text, even when unchanged.
     */
    private void bulkLoadPathTextFieldFocusLost(FocusEvent evt) {
        setBulkLoadPathMuffin();
    }
    
    private void navBarViewComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
        if (navBarViewComboBox.getSelectedIndex() == 0 ) {
            preferences.setShowBlueGlobes(false);
        } else {
            preferences.setShowBlueGlobes(true);
        }
    }
    
    /**
     * Example: 150 becomes the fallback 100, 07 becomes 7, and 4.5 or 12abc become 100; the field
     * text is rewritten to the stored value.
     */
    private void isTFFocusLost(FocusEvent evt) {
        String val = checkIntegerRange(isTF, "100", 0, 100);
        getPreferences().setProperty("isEntity", val);
     }
    
    /**
     * Range 0..100 with fallback 85; e.g. an empty field stores 85.
     */
    private void closeTFFocusLost(FocusEvent evt) {
        String val = checkIntegerRange(closeTF, "85", 0, 100);
        getPreferences().setProperty("closeEntityMatch", val);
    }
    
    /**
     * Range 0..100 with fallback 1; e.g. 250 stores 1.
     */
    private void anyTFFocusLost(FocusEvent evt) {
        String val = checkIntegerRange(anyTF, "1", 0, 100);
        getPreferences().setProperty("anyRelationship", val);
    }
    
    /**
     * Range 0..100 with fallback 35; e.g. an empty field stores 35.
     */
    private void goodTFFocusLost(FocusEvent evt) {
        String val = checkIntegerRange(goodTF, "35", 0, 100);
        getPreferences().setProperty("goodRelationship", val);
    }

    private void centrifugePathTFFocusLost(FocusEvent evt) {
        setCentrifugePathMuffin();
    }
    
    /**
     * The text is stored as typed, with no range check or fallback, unlike the score fields.
     */
    private void linesTFFocusLost(FocusEvent evt) {
        getPreferences().setProperty("linesToDisplay", linesTF.getText());
    }
    
    /**
     * Range 0..100 with fallback 0; a change here is one of the three values refreshInbox
     * compares.
     */
    private void thresholdTFFocusLost(FocusEvent evt) {
        String val = checkIntegerRange(relationshipScoreMinimumValueTF, PreferencesDialog.DEFAULT_ALERT_THRESHOLD, 0, 100);
        getPreferences().setProperty("alertThreshold", val);
    }
    
    /**
     * Valid range is 1..999; an empty, zero or non-integer entry stores 999.
     */
    private void numberOfDaysTFFocusLost(FocusEvent evt) {
        String val = checkIntegerRange(numberOfDaysTF, "999", 1, 999);
        getPreferences().setProperty("alertFilterNumberOfDays", val);
    }
    
    /**
     * Returns the value to store and always writes it back into the field, so the field shows what
     * was saved; null and empty text both become defaultValue.
     */
    private String checkIntegerRange(JTextField field, String defaultValue, int min, int max) {
        String val = field.getText();
        if (val != null && val.length() == 0) {
            val = defaultValue;
        }
        if (val == null) {
            val = defaultValue;     
        }
        try {
            // The whole text must be a whole number, so 1.5 or 12abc also becomes defaultValue.
            ParsePosition pos = new ParsePosition(0);
            // A leading space or other non-digit makes the parse stop at index 0 and return null;
            // a later stop leaves pos short of the text length.
            Number num = integerFormat.parse(val, pos);
            if (num == null || pos.getIndex() != val.length()) {
                throw new ParseException(val, pos.getIndex());
            }
            // Example with range 0..100: -5 and 101 fall back to defaultValue, while 042 is stored
            // as 42.
            if (num.doubleValue() != num.intValue() || num.intValue() < min || num.intValue() > max ) {
                val = defaultValue;
            } else {
                val = Integer.toString(num.intValue());
            }
        } catch (ParseException ex) {
            // Reached only through the explicit throw above, since parse with a ParsePosition
            // reports failure by returning null rather than throwing.
            val = defaultValue;
        }
        field.setText(val);
        return val;
    }
    
    /**
     * Unticked stores null rather than false, so it matches a baseline where the property was
     * never set and refreshInbox sees no change.
     */
    private void nonAlertedCBActionPerformed(ActionEvent ae) {
        String val = Boolean.toString(nonAlertedCB.isSelected());
        if (!nonAlertedCB.isSelected()) {
            val = null;
        }
        getPreferences().setProperty("nonAlertedConflicts", val);
    }
    
    private void hideBelowThresholdCBActionPerformed(ActionEvent ae) {
        String val = Boolean.toString(hideBelowThresholdCB.isSelected());
        if (!hideBelowThresholdCB.isSelected()) {
            val = null;
        }
        getPreferences().setProperty("hideConflictBelowThresholds", val);
    }

    /**
     * Default resets the font and size combos to Default, whose handlers store the font name
     * Default and size 12; any other theme, Custom included, moves the look-and-feel combo to
     * Preferences.DEFAULT_LANDF_NAME, whose handler re-runs checkTheme.
     */
    private void themeComboBoxActionPerformed(ActionEvent evt) {
        preferences.setThemeName((String)themeComboBox.getSelectedItem());
        if ("Default".equals(preferences.getThemeName())) {
            fontComboBox.setSelectedItem("Default");
            sizeComboBox.setSelectedItem("Default");
        } else {
            landfComboBox.setSelectedItem(Preferences.DEFAULT_LANDF_NAME);
        }
        showSampleStyle();
    }

   /**
    * Closing with the window button acts as cancel.
    */
   private void formWindowClosing(WindowEvent evt) {
       cancelButtonActionPerformed(null);
   }

    /**
     * Example: picking 14 while the theme is Default stores 14 and switches the theme combo to
     * Custom, firing its handler; picking Default stores 12.
     */
    private void sizeComboBoxActionPerformed(ActionEvent evt) {
        String fontSize = (String)sizeComboBox.getSelectedItem();
        if (fontSize != null && fontSize.length() != 0 && !"Default".equals(fontSize)) {
            // The combo holds only Default and fixed digit strings, so parseInt cannot meet
            // non-numeric text here.
            preferences.setFontSize(Integer.parseInt(fontSize));
            if (preferences.getThemeName() == null || "Default".equalsIgnoreCase(preferences.getThemeName())) {
                themeComboBox.setSelectedItem(PreferencesDialog.CUSTOM_THEME);
            }
        } else {
            preferences.setFontSize(12);
        }
        showSampleStyle();
    }

    /**
     * Any real font name under a Default or missing theme switches the theme combo to Custom;
     * choosing Default leaves the theme as it is.
     */
    private void fontComboBoxActionPerformed(ActionEvent evt) {
        preferences.setFontName((String)fontComboBox.getSelectedItem());
        if (!"Default".equalsIgnoreCase(preferences.getFontName()) &&
                (preferences.getThemeName() == null || "Default".equalsIgnoreCase(preferences.getThemeName()))) {
            themeComboBox.setSelectedItem(PreferencesDialog.CUSTOM_THEME);
        }
        showSampleStyle();
    }

    private void landfComboBoxActionPerformed(ActionEvent evt) {
        String lookAndFeelName = (String)landfComboBox.getSelectedItem();
        // The draw-desktop checkbox is shown for only one look-and-feel name, compared ignoring
        // case, and hidden for every other choice.
        drawDesktopCheckbox.setVisible(lookAndFeelName.equalsIgnoreCase("EAS Visualizer"));
        preferences.setLookAndFeelName(lookAndFeelName);
        // checkTheme then enables or disables the theme controls for the new choice and may clear
        // the theme name.
        checkTheme();
        showSampleStyle();
    }

    private void okayButtonActionPerformed(ActionEvent evt) {
        // Requesting focus takes it from any text field still being edited, which triggers that
        // field's focus-lost handler.
        okayButton.requestFocus();
        
        // With logging on, an invalid log directory shows an error and returns, leaving the dialog
        // open and nothing further applied.
        if (logSettingsPanel.isLoggingEnabled() && ! logSettingsPanel.isDirectoryNameValid()) {
            JOptionPane.showMessageDialog(
                null,
                ResourceBundle.getBundle(
                    "resource/easVisualizer"
                ).getString("When_Turn_on_logging_is_selected_a_valid_path_for_logging_files_must_be_provided__Either_unselect_Turn_on_logging_or_enter_a_valid_path"),
                ResourceBundle.getBundle(
                    "resource/easVisualizer"
                ).getString("LogSettings"), 
                JOptionPane.ERROR_MESSAGE);
            return; 
        }
        // The JNLP flag is written before the executable check, so a failed check leaves
        // useJnlpAPIForHyperlinks false in preferences while the dialog stays open.
        if (hyperlinkHandlingPanel.isUseJNLPSelected()) {
            getPreferences().setUseJnlpAPIForHyperlinks(true);
        } else {
            getPreferences().setUseJnlpAPIForHyperlinks(false);
            if (! hyperlinkHandlingPanel.isExecutablePathValid()) {
                JOptionPane.showMessageDialog(
                    this, 
                    Utilities.getNLS("HyperlinkProgramCannotBeFound"), 
                    Utilities.getNLS("HyperlinkError"), 
                    JOptionPane.ERROR_MESSAGE
                );
                return;
            }
            // Only a path that exists as a regular file reaches the muffin.
            setHyperlinkHandlerPathMuffin();
        }
        // Graph line colour and width are read from the panel only here, on OK; cancel and restore
        // defaults never read them.
        getPreferences().setInitialConflictGraphLineColor(graphLinePreferencePanel.getLineColor());
        getPreferences().setInitialConflictGraphLineWidth(graphLinePreferencePanel.getLineWidth());
        
        JOptionPane.showMessageDialog((JFrame)parent, 
            ResourceBundle.getBundle("resource/easVisualizer").getString("MustRestartForPreferencesToTakeEffect"),
            ResourceBundle.getBundle("resource/easVisualizer").getString("PreferencesApplied"), JOptionPane.INFORMATION_MESSAGE);
        
        // Hiding ends the modal wait in showDialog.
        setVisible(false);
        // Starts, stops or re-levels file logging from the muffins the logging panel wrote,
        // compared against the snapshot taken at opening.
        logSettingsPanel.adjustLoggingSettings();
    }

    private void cancelButtonActionPerformed(ActionEvent evt) {
        boolean enabled = true;
        
        // The tooltip checkbox switches ToolTipManager immediately, so its global state is put
        // back from the baseline; a missing property means enabled.
        if (oldPreferences != null) {
            if (oldPreferences.getProperty("tooltipsEnabled") == null) {
                enabled = true;
            } else {
                Boolean tooltipsEnabled = 
                    (Boolean.TRUE).toString().equalsIgnoreCase(oldPreferences.getProperty("tooltipsEnabled"));
                enabled = tooltipsEnabled.booleanValue();
            }
        }
        ToolTipManager.sharedInstance().setEnabled(enabled);
        
        // The working copy is discarded by pointing the field at the baseline, which
        // getPreferences then returns.
        preferences = oldPreferences;
        // Writes the six snapshotted muffins back; one that was absent at opening becomes an empty
        // string.
        oldMuffins.resetActualMuffinValuesFromSnapshot();
        // Reapplies the baseline screen settings to this dialog before it hides.
        showSampleStyle();
        setVisible(false);
    }

    /**
     * Cancel or closing the confirmation aborts. On OK_OPTION the working preferences and all
     * muffins go back to defaults and the dialog closes.
     */
    private void resetButtonActionPerformed(ActionEvent evt) {
        if (JOptionPane.showConfirmDialog(this, ResourceBundle.getBundle("resource/easVisualizer").getString("RestoreDefaultPrefencesMessage"),
            ResourceBundle.getBundle("resource/easVisualizer").getString("Warning"),
             JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE ) != javax.swing.JOptionPane.OK_OPTION)
        {
            return;
        }
        
       // An empty properties string gives the new Preferences no stored values to load.
       Properties sysProperties = Preferences.stringToProperties(new String(""));
        preferences = new Preferences((java.awt.Component)parent, sysProperties);
              
       // AppState resets every muffin to its default, not just the six the snapshot holds.
       AppState.getInstance().restoreDefaultMuffinValues();
       setVisible(false);
 
       // The restart notice uses the owner window as parent.
       JOptionPane.showMessageDialog(this.getOwner(), 
            ResourceBundle.getBundle("resource/easVisualizer").getString("MustRestartForPreferencesToTakeEffect"),
           ResourceBundle.getBundle("resource/easVisualizer").getString("PreferencesApplied"), JOptionPane.INFORMATION_MESSAGE);
       // Logging is then adjusted from the restored default muffins.
       logSettingsPanel.adjustLoggingSettings();                   
    }

    /**
     * A cancelled chooser returns null, leaving colour and theme unchanged; a chosen colour first
     * switches the theme combo to Custom, whose handler may reset the look and feel, and is then
     * stored.
     */
    private void controlButtonActionPerformed(ActionEvent evt) {
        Color newColor = JColorChooser.showDialog(this,ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("ChooseControlColor"),
            preferences.getControlColor(false));
        if (newColor != null) {
            setCustomTheme();
            preferences.setControlColor(newColor);
        }
        showSampleStyle();
    }

    /**
     * Same flow as controlButtonActionPerformed, for the text colour.
     */
    private void textButtonActionPerformed(ActionEvent evt) {
        Color newColor = JColorChooser.showDialog(this,ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("ChooseTextColor"),
            preferences.getTextColor(false));
        if (newColor != null) {
            setCustomTheme();
            preferences.setTextColor(newColor);
        }
        showSampleStyle();
    }

    /**
     * Same flow as controlButtonActionPerformed, for the background colour.
     */
    private void backgroundButtonActionPerformed(ActionEvent evt) {
        Color newColor = JColorChooser.showDialog(this,ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("ChooseBackgroundColor"),
            preferences.getBackgroundColor(false));
        if (newColor != null) {
            setCustomTheme();
            preferences.setBackgroundColor(newColor);
        }
        showSampleStyle();
    }

   private void populateNavigationBarView() {
       boolean showBlueGlobes = preferences.getShowBlueGlobes();        
       String[] navigationBarStrings = { ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("UseMenuIcons"),
                                         ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("UseBlueGlobes") };
       
       for (int i = 0; i < navigationBarStrings.length; i++) {
           navBarViewComboBox.addItem(navigationBarStrings[i]);
       }
       
       if (showBlueGlobes) {
           navBarViewComboBox.setSelectedIndex(1);
       } else {
           navBarViewComboBox.setSelectedIndex(0);
       }   
   } 
   
   
   /**
    * Only widths 1 to 4 are copied to the panel; 0, negatives or 5 and above leave the panel's own
    * width, and a null colour leaves its own colour.
    */
   private void populateGraphLinePrefs() {
      int width = preferences.getInitialConflictGraphLineWidth();
      Color color = preferences.getInitialConflictGraphLineColor();
      if ((width > 0) && (width < 5)) {
         graphLinePreferencePanel.setLineWidth(width);
      }
      if (color != null) {
         graphLinePreferencePanel.setLineColor(color);
      }
   } 

   private void initLanguageComboBox() {
        Locale locale = preferences.getLocale();
        
        languageCombo.setEnabled(true);
        
        try {
            Properties p = new Properties();
            p.load(getClass().getResource("/resource/language.properties").openStream());
            languages = new ArrayList();
            
            for (Iterator iter = p.keySet().iterator(); iter.hasNext();) {
                String localeStr = (String) iter.next();
                AppLanguage al = new AppLanguage(localeStr);
                
                languages.add(al);
            }
            
            boolean selectedLanguage = false;
            
            for (Iterator iter = languages.iterator(); iter.hasNext();) {
                AppLanguage al = (AppLanguage) iter.next();
                languageCombo.addItem(al);
                if (al.getLocale().equals(locale)) {
                    languageCombo.setSelectedItem(al);
                    selectedLanguage = true;
                }
            }
            
            AppLanguage defaultLanguage = new AppLanguage();
            languageCombo.addItem(defaultLanguage);
            if (!selectedLanguage) {
                languageCombo.setSelectedItem(defaultLanguage);
            }
        } catch (Exception ex) {
            if (locale != null && locale != null) {
                languageCombo.addItem(locale);
            }
            languageCombo.setEnabled(false);
        }
   }
   
   /**
    * Writes the field text as it stands, an empty string included.
    */
   private void setBulkLoadPathMuffin() {
   	  String path = bulkLoadPathTextField.getText();
   	  AppState muffins = AppState.getInstance();
   	  muffins.setMuffin("bulkLoadDefaultPath", path);
   }
   
   private void setCentrifugePathMuffin() {
   	  String path = centrifugePathTF.getText();
   	  AppState muffins = AppState.getInstance();
   	  muffins.setMuffin("centrifugeApplicationPath", path);
   }
   
   /**
    * Stores the path with backslashes turned into forward slashes, as getExecutablePath returns
    * it.
    */
   private void setHyperlinkHandlerPathMuffin() {
    	  String path = hyperlinkHandlingPanel.getExecutablePath();
    	  AppState muffins = AppState.getInstance();
    	  muffins.setMuffin("hyperlinkHandlingExecutablePath", path);   
   }
   
   /**
    * Directory-only, single-selection chooser; approving writes the chosen path into the field,
    * while cancel or any exception leaves the field text as it was.
    */
   private void browseForPath(JTextField field) {
        try {
            JFileChooser fileDlg = new JFileChooser();
            fileDlg.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            fileDlg.setMultiSelectionEnabled(false);
            int res = fileDlg.showOpenDialog(this);
            if (res == JFileChooser.APPROVE_OPTION) {
                field.setText(fileDlg.getSelectedFile().getPath());
            }
        } catch (Exception ex) {
        }
    }

   /**
    * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
    * original as its cause, so it can be called inside the conditional expressions of checkTheme
    * and enableTheme.
    */
   static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
   }
   
   /**
    * Titled panel with two checkboxes in rows 0 and 1, tooltips and exit confirmation, each read
    * from and written to the dialog's working preferences.
    */
   private class MiscellaneousSettingsPanel extends JPanel {
      
      private JCheckBox enableTooltipsCheckBox;
      private JCheckBox showExitConfirmationDialogCheckBox;
      
      MiscellaneousSettingsPanel() {
         
         setBorder(
            new javax.swing.border.TitledBorder(
               ResourceBundle.getBundle(
                  "resource/easVisualizer", 
                  theLocale
               ).getString("MiscellaneousSettings")
            )
         );              
         GridBagLayout gridBag = new GridBagLayout();        
         setLayout(gridBag);
         int row = -1;
         
         // The returned row lets the exit checkbox go on the next row.
         row = initializeComponentsForEnableTooltips(gridBag, row);
         initializeComponentsForExitDialog(gridBag, row);
      }
      
      private int initializeComponentsForEnableTooltips(GridBagLayout gridBag, int row) {
         enableTooltipsCheckBox = 
            new JCheckBox(Utilities.getNLS("EnableTooltips"));
         boolean enabled = true;
         if (getPreferences() != null) {
            // An absent property counts as enabled; any value other than true, in any case, counts
            // as disabled.
            if (preferences.getProperty("tooltipsEnabled") == null) {
               enabled = true;
            } else {
               Boolean tooltipsEnabled = 
                  (Boolean.TRUE).toString().equalsIgnoreCase(getPreferences().getProperty("tooltipsEnabled"));
               enabled = tooltipsEnabled.booleanValue();
            }
         }
         enableTooltipsCheckBox.setSelected(enabled);
         
         // Applies the stored choice to the shared ToolTipManager while the dialog is being built,
         // so tooltips follow it from the start.
         ToolTipManager.sharedInstance().setEnabled(enabled);
         row++;
         gridBag.setConstraints(
            enableTooltipsCheckBox, 
            new GridBagConstraints(0,row,1,1,1.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0)
         );
         add(enableTooltipsCheckBox);
         
         enableTooltipsCheckBox.addActionListener(new AbstractAction() {
            public void actionPerformed(ActionEvent ae) {
               enableTooltipsCBActionPerformed(ae);
            }
         });
         return row;
      }
      
     private void enableTooltipsCBActionPerformed(ActionEvent ae) {
         String val = Boolean.toString(enableTooltipsCheckBox.isSelected());         
         // Takes effect globally at once; cancel reverts it from the baseline preferences.
         ToolTipManager.sharedInstance().setEnabled(enableTooltipsCheckBox.isSelected());
         getPreferences().setProperty("tooltipsEnabled", val);
      }
      
      private void initializeComponentsForExitDialog(GridBagLayout gridBag, int row) {
         
         showExitConfirmationDialogCheckBox = 
            new JCheckBox(Utilities.getNLS("ShowExitConfirmationDialog"));
         
         boolean showDialog = true;
         if (getPreferences() != null) {
            // Same absent-means-true rule as the tooltip checkbox.
            if (preferences.getProperty("showExitConfirmationDialog") == null) {
               showDialog = true;
            } else {
               Boolean showExitConfirmationDialog = 
                  (Boolean.TRUE).toString().equalsIgnoreCase(getPreferences().getProperty("showExitConfirmationDialog"));
               showDialog = showExitConfirmationDialog.booleanValue();
            }
         }
         showExitConfirmationDialogCheckBox.setSelected(showDialog);
         row++;
         gridBag.setConstraints(
            showExitConfirmationDialogCheckBox, 
            new GridBagConstraints(0,row,1,1,1.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0)
         );
         add(showExitConfirmationDialogCheckBox);
         
         showExitConfirmationDialogCheckBox.addActionListener(new AbstractAction() {
            public void actionPerformed(ActionEvent ae) {
               showExitConfirmationDialogCBActionPerformed(ae);
            }
         });         
      }   
      
      private void showExitConfirmationDialogCBActionPerformed(ActionEvent ae) {
         String val = Boolean.toString(showExitConfirmationDialogCheckBox.isSelected());
         // Stored as true or false text; unlike the filtered-alert checkbox, false is kept rather
         // than replaced by null.
         getPreferences().setProperty("showExitConfirmationDialog", val);
      }
   }
   
   /**
    * Titled panel whose three logging controls read and write AppState muffins directly, not
    * preferences; OK checks it through isLoggingEnabled and isDirectoryNameValid and then calls
    * adjustLoggingSettings.
    */
   private class LogSettingsPanel extends JPanel {
      
      private JCheckBox turnOnLoggingCheckBox;
      private JLabel logDetailLevelLabel;
      private JComboBox logDetailLevelComboBox;
      private JLabel logFileDirectoryPathLabel;
      private ValidatingJTextField logFileDirectoryPathTextField;
      private JGlassButton logFileDirectoryPathButton;
      
      LogSettingsPanel() {           
         
         setBorder(
            BorderFactory.createTitledBorder(
               ResourceBundle.getBundle(
                  "resource/easVisualizer", 
                  theLocale
               ).getString("LogSettings")
            )
         );              
         GridBagLayout gridBag = new GridBagLayout();        
         setLayout(gridBag);
         int row = -1;
         
         row++;
         initializeComponentsForTurnOnLogging(gridBag, row);
         row++;
         initializeComponentsForLogDetailLevel(gridBag, row);
         row++;
         initializeComponentsForLogFileDirectoryPath(gridBag, row);
         // Runs after all three initialisers so every component it enables already exists.
         enableLoggingRelatedComponents(turnOnLoggingCheckBox.isSelected());
      }
      
      private void initializeComponentsForTurnOnLogging(GridBagLayout gridBag, int row) {
         
         JLabel turnOnLoggingLabel = new JLabel(Utilities.getNLS("TurnOnLogging"));
         gridBag.setConstraints( 
            turnOnLoggingLabel, 
            new GridBagConstraints(0,row,1,1,0.0,0.0,GridBagConstraints.EAST,GridBagConstraints.NONE,new Insets(3,3,4,0),0,0)
         );
         add(turnOnLoggingLabel);
         turnOnLoggingCheckBox = new JCheckBox();
         turnOnLoggingCheckBox.getAccessibleContext().setAccessibleName(Utilities.getNLS("TurnOnLogging")); 
         // Only the muffin text true, in any case, ticks the box; absent or other values leave it
         // off.
         if ("true".equalsIgnoreCase(AppState.getInstance().getMuffin("logSettingLoggingEnabled"))) {
            turnOnLoggingCheckBox.setSelected(true);
         }
         gridBag.setConstraints(
            turnOnLoggingCheckBox, 
            new GridBagConstraints(1,row,2,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(3,0,4,0),0,0)
         );
         add(turnOnLoggingCheckBox);
         // Toggling enables or disables the dependent controls and writes the muffin at once.
         turnOnLoggingCheckBox.addActionListener(new AbstractAction() {
            public void actionPerformed(ActionEvent ae) {
               enableLoggingRelatedComponents(turnOnLoggingCheckBox.isSelected());
               setLogSettingLoggingEnabledMuffin();
            }
         });
      }
      
      private void initializeComponentsForLogDetailLevel(GridBagLayout gridBag ,int row) {
         logDetailLevelLabel = new JLabel(
            ResourceBundle.getBundle(
               "resource/easVisualizer", 
               theLocale
            ).getString("LogDetailLevel")
         );
         gridBag.setConstraints(
            logDetailLevelLabel, 
            new GridBagConstraints(0,row,1,1,0.0,0.0,GridBagConstraints.EAST,GridBagConstraints.NONE,new Insets(3,3,4,0),0,0)
         );
         add(logDetailLevelLabel);
         
         LogDetailLevelEnum[] arrayOfLevels = new LogDetailLevelEnum[] {
            LogDetailLevelEnum.ERRORS,
            LogDetailLevelEnum.WARNINGS,
            LogDetailLevelEnum.INFORMATIONAL,
            LogDetailLevelEnum.DEBUGGING
         };
         logDetailLevelComboBox = new JComboBox(arrayOfLevels);
         logDetailLevelLabel.setLabelFor(logDetailLevelComboBox);
         
         // An unknown or absent name gives null and the combo falls back to ERRORS; the listener
         // is attached afterwards, so this preselection writes no muffin.
         LogDetailLevelEnum muffinLevel = 
            LogDetailLevelEnum.getByAPILevelName(
               AppState.getInstance().getMuffin("logSettingDetailLevelAPIName")
            );
         if (muffinLevel != null) {
            logDetailLevelComboBox.setSelectedItem(muffinLevel);
         } else {
            logDetailLevelComboBox.setSelectedItem(LogDetailLevelEnum.ERRORS);
         }
         gridBag.setConstraints(
            logDetailLevelComboBox, 
            new GridBagConstraints(1,row,2,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(3,3,4,10),0,0)
         );
         add(logDetailLevelComboBox);
         logDetailLevelComboBox.addActionListener(new AbstractAction() {
            public void actionPerformed(ActionEvent ae) {
               setLogDetailLevelMuffin();
            }
         });
      }
      
      private void initializeComponentsForLogFileDirectoryPath(GridBagLayout gridBag ,int row) {
         logFileDirectoryPathLabel = new JLabel(
            ResourceBundle.getBundle(
               "resource/easVisualizer", 
               theLocale
            ).getString("LogFileDirectoryPath")
         );
         // Incremented again here, so the path row is 3 when the constructor passes 2;
         // GridBagLayout gives the empty row 2 no height.
         row++;
         gridBag.setConstraints(
            logFileDirectoryPathLabel, 
            new GridBagConstraints(0,row,1,1,0.0,0.0,GridBagConstraints.EAST,GridBagConstraints.NONE,new Insets(3,3,4,0),0,0)
         );
         add(logFileDirectoryPathLabel);
         
         logFileDirectoryPathTextField = new ValidatingJTextField();
         logFileDirectoryPathLabel.setLabelFor(logFileDirectoryPathTextField);
         // The field is mandatory and its validator fails whenever isDirectoryNameValid is false,
         // the same test OK applies.
         logFileDirectoryPathTextField.setMandatory(true);
         logFileDirectoryPathTextField.setValidator(new Validator() {
            public void validate() throws ValidationException {
               if (! isDirectoryNameValid()) {
                  throw new ValidationException(logFileDirectoryPathTextField, "--- intentionally no message ---");
               }
            }
            public boolean isValidatingEnabled() {
               return true;
            }
         });
         
         // Initial text comes from the muffin; every focus loss writes the current text back.
         String defaultValue = AppState.getInstance().getMuffin("logSettingFileDirectoryPath");
         logFileDirectoryPathTextField.setText(defaultValue);
         gridBag.setConstraints(
            logFileDirectoryPathTextField, 
            new GridBagConstraints(1,row,1,1,0.8,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(3,3,4,0),0,0)
         );
         add(logFileDirectoryPathTextField);
         logFileDirectoryPathTextField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
               setLogSettingFileDirectoryPathMuffin();
            }
         });
         
         logFileDirectoryPathButton = new JGlassButton(Utilities.getNLS("BrowseElipse"));
         logFileDirectoryPathButton.setButtonStyle(JGlassButton.RIGHT_ROUNDED_BUTTON);
         logFileDirectoryPathButton.setPreferredSize(new Dimension(logFileDirectoryPathButton.getPreferredSize().width, 19));
         gridBag.setConstraints(
            logFileDirectoryPathButton, 
            new GridBagConstraints(2,row,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(3,0,4,10),0,0)
         );
         add(logFileDirectoryPathButton);
         logFileDirectoryPathButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
               browseButtonLogSettingFileDirectoryPathActionPerformed();
            }
         });
      }
      
      /**
       * Disabling covers the level label and combo and the path label, field and browse button,
       * but not the checkbox itself.
       */
      private void enableLoggingRelatedComponents(boolean val) {
         logDetailLevelLabel.setEnabled(val);
         logDetailLevelComboBox.setEnabled(val);
         logFileDirectoryPathLabel.setEnabled(val);
         logFileDirectoryPathTextField.setEnabled(val);
         logFileDirectoryPathButton.setEnabled(val);
      }
      
      private void setLogSettingLoggingEnabledMuffin() {
         if (turnOnLoggingCheckBox.isSelected()) {
            AppState.getInstance().setMuffin("logSettingLoggingEnabled", "true");
         } else {
            AppState.getInstance().setMuffin("logSettingLoggingEnabled", "false");
         }
      }
      
      private void setLogDetailLevelMuffin() {
         LogDetailLevelEnum level = (LogDetailLevelEnum)logDetailLevelComboBox.getSelectedItem();
         // Stores the API level name, the same form getByAPILevelName reads back when the panel is
         // built.
         AppState.getInstance().setMuffin("logSettingDetailLevelAPIName", level.getAPILevel().getName());
      }
      
      private void setLogSettingFileDirectoryPathMuffin() {
          String path = logFileDirectoryPathTextField.getText();
          AppState muffins = AppState.getInstance();
          muffins.setMuffin("logSettingFileDirectoryPath", path);
      }
      
      private void browseButtonLogSettingFileDirectoryPathActionPerformed() {
         browseForPath(logFileDirectoryPathTextField);
         setLogSettingFileDirectoryPathMuffin();          
      }
      
      boolean isLoggingEnabled() {
         return turnOnLoggingCheckBox.isSelected();
      }
      
      boolean isDirectoryNameValid() {
         return LoggingUtilities.isDirectoryNameValid(logFileDirectoryPathTextField.getText());
      }
      
      /**
       * Example: snapshot false and checkbox ticked sets all loggers to the user's level and
       * starts file logging; already on with a new directory stops and restarts file logging, then
       * sets levels; a false muffin stops file logging.
       */
      void adjustLoggingSettings() {
         if (LoggingUtilities.isLoggingEnabledMuffinTrue()) {
            if (userHasJustRequestedLoggingOn()) {
               LoggingUtilities.setLevelForAllLoggers(
                  LoggingUtilities.getUserSpecifiedAPILevel()
               );
               LoggingUtilities.startFileLogging();
            } else {
               if (userChangedLogDirPath()) {
                  LoggingUtilities.stopFileLogging();
                  LoggingUtilities.startFileLogging();
               }
               LoggingUtilities.setLevelForAllLoggers(
                  LoggingUtilities.getUserSpecifiedAPILevel()
               );
               LoggingUtilities.adjustFileLoggingLevel(
                  LoggingUtilities.getUserSpecifiedAPILevel()
               );
            }
         } else {
            LoggingUtilities.stopFileLogging();
         }
      }
      
      private boolean userHasJustRequestedLoggingOn() {
         // An absent snapshot value counts like false, so logging turned on for the first time is
         // treated as newly requested.
         String oldLoggingEnabledVal = oldMuffins.getSavedMuffinValue("logSettingLoggingEnabled");
         return (
            turnOnLoggingCheckBox.isSelected() &&
            ( "false".equalsIgnoreCase(oldLoggingEnabledVal) || oldLoggingEnabledVal == null)
         );
     }
      
     private boolean userChangedLogDirPath() {
         // If no path was saved at opening, the snapshot gives null, equals returns false and the
         // path counts as changed.
         return (
            ! (logFileDirectoryPathTextField.getText().equals(oldMuffins.getSavedMuffinValue("logSettingFileDirectoryPath")))
         );
     }

     void reset() {
        turnOnLoggingCheckBox.setSelected(false);
        logDetailLevelComboBox.setSelectedItem(LogDetailLevelEnum.ERRORS);
        logDetailLevelComboBox.setEnabled(false);
        logFileDirectoryPathTextField.setText("");
        logFileDirectoryPathTextField.setEnabled(false);
     }
   }
   
   /**
    * Two radio buttons in a ButtonGroup choose between the JNLP route and an external program,
    * whose path field and browse button are enabled only for the second choice.
    */
   private class HyperlinkHandlingPanel extends JPanel {
      private ButtonGroup hyperlinkButtonGroup;
      private JRadioButton useJNLPForLinksRadio;
      private JRadioButton useExecutableForLinksRadio;
      private JTextField executablePath;
      private JGlassButton browseButton;
      private JFileChooser fileBrowser;
      private Preferences thePreferences;
      
      public HyperlinkHandlingPanel(Preferences preferences) {
         super();
         // Keeps the Preferences instance passed in; initialize must run before setPreferences,
         // which selects a radio and fills the path.
         thePreferences = preferences;
         initialize();
         setPreferences();
      }
      
      public boolean isUseJNLPSelected() {
         return useJNLPForLinksRadio.isSelected();
      }
      
      /**
       * Valid only when the path names an existing regular file; a directory or missing file gives
       * false, and any exception from the checks also gives false.
       */
      public boolean isExecutablePathValid() {
         boolean isValid = false;
         try {
            File f = new File(getExecutablePath());
            if (f.exists() && f.isFile()) {
               isValid = true;
            }
         } catch(Exception fnfe) {
            isValid = false;
         }
         return isValid;
      }
      
      public String getExecutablePath() {
         // Example: C:\Tools\viewer.exe is returned as C:/Tools/viewer.exe.
         return executablePath.getText().replace('\\', '/');
      }
      
      private void setPreferences() {
         // A stored executable path is loaded only when the JNLP flag is off and the muffin is
         // non-empty.
         if (thePreferences.getUseJnlpAPIForHyperlinks()) {
            useJNLPForLinksRadio.setSelected(true);
         } else {
            useExecutableForLinksRadio.setSelected(true);
            String path = AppState.getInstance().getMuffin("hyperlinkHandlingExecutablePath");
            if (path != null && path.length() > 0) {
               executablePath.setText(path);
            }
         } 
         // Brings the field and button enablement in line with the radio just selected.
         changeControlStates();
      }
      
      private void initialize() {
         setBorder(BorderFactory.createTitledBorder(Utilities.getNLS("HyperlinkHandlingSettings")));
         setLayout(new GridBagLayout());
         useJNLPForLinksRadio = new JRadioButton(Utilities.getNLS("UseDefaultSystemBrowser"));
         useExecutableForLinksRadio = new JRadioButton(Utilities.getNLS("UseProgramLabel"));
         hyperlinkButtonGroup = new ButtonGroup();
         hyperlinkButtonGroup.add(useJNLPForLinksRadio);
         hyperlinkButtonGroup.add(useExecutableForLinksRadio);
         useJNLPForLinksRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
               changeControlStates();
            }
         });
         useExecutableForLinksRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
               changeControlStates();
            }
         });
         executablePath = new JTextField();
         executablePath.getAccessibleContext().setAccessibleName(Utilities.getNLS("UseProgramLabel"));
         executablePath.setColumns(40);
         executablePath.setEnabled(false);
         browseButton = new JGlassButton(Utilities.getNLS("BrowseElipse"));
         browseButton.setEnabled(false);
         browseButton.setButtonStyle(JGlassButton.RIGHT_ROUNDED_BUTTON);
         browseButton.setPreferredSize(new Dimension(browseButton.getPreferredSize().width, 19));
         browseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
   
               // A new chooser is made on each click; approval copies the selected file's full
               // path into the field without validation, which OK performs later.
               fileBrowser = new JFileChooser();
               fileBrowser.setApproveButtonText(Utilities.getNLS("Select"));
               fileBrowser.setDialogTitle(Utilities.getNLS("SelectProgramToOpenHyperlinks"));
               fileBrowser.setFileFilter(new LinkHandlerBrowseFileFilter());
               fileBrowser.setMultiSelectionEnabled(false);
               int res = fileBrowser.showOpenDialog(PreferencesDialog.this);
               if (res == JFileChooser.APPROVE_OPTION) {
                  executablePath.setText(fileBrowser.getSelectedFile().toString());
               }
            }
         });
         
         GridBagConstraints gbc;
         
         // Each radio spans four columns; the path field sits in columns 1 and 2 with a 25-pixel
         // left indent, and the browse button in column 3.
         gbc = new GridBagConstraints();
         gbc.gridx = 0;
         gbc.gridy = 0;
         gbc.gridwidth = 4;
         gbc.gridheight = 1;
         gbc.anchor = GridBagConstraints.NORTHWEST;
         gbc.fill = GridBagConstraints.BOTH;
         gbc.weightx = 1.0;
         gbc.weighty = 1.0;
         gbc.insets = new Insets(3,3,3,3);
         add(useJNLPForLinksRadio, gbc);
         
         gbc = new GridBagConstraints();
         gbc.gridx = 0;
         gbc.gridy = 1;
         gbc.gridwidth = 4;
         gbc.gridheight = 1;
         gbc.anchor = GridBagConstraints.NORTHWEST;
         gbc.fill = GridBagConstraints.BOTH;
         gbc.weightx = 1.0;
         gbc.weighty = 1.0;
         gbc.insets = new Insets(3,3,3,3);
         add(useExecutableForLinksRadio, gbc);
         
         gbc = new GridBagConstraints();
         gbc.gridx = 1;
         gbc.gridy = 2;
         gbc.gridwidth = 2;
         gbc.gridheight = 1;
         gbc.anchor = GridBagConstraints.NORTHWEST;
         gbc.fill = GridBagConstraints.BOTH;
         gbc.weightx = 0.8;
         gbc.weighty = 1.0;
         gbc.insets = new Insets(3,25,3,0);
         add(executablePath, gbc);
         
         gbc = new GridBagConstraints();
         gbc.gridx = 3;
         gbc.gridy = 2;
         gbc.gridwidth = 1;
         gbc.gridheight = 1;
         gbc.anchor = GridBagConstraints.NORTHWEST;
         gbc.fill = GridBagConstraints.BOTH;
         gbc.weightx = 0.0;
         gbc.weighty = 1.0;
         gbc.insets = new Insets(3,0,3,10);
         add(browseButton, gbc);
      }
      
      private void changeControlStates() {
         boolean userHasSelectedUseExecutable = useExecutableForLinksRadio.isSelected();
         executablePath.setEnabled(userHasSelectedUseExecutable);
         browseButton.setEnabled(userHasSelectedUseExecutable );
      }
      
      /**
       * Accepts directories so the user can navigate, plus files whose names end in .exe or .bin
       * in any case.
       */
      private class LinkHandlerBrowseFileFilter extends javax.swing.filechooser.FileFilter {
        public boolean accept(File f) {

            // Upper-casing the whole path makes the suffix tests case-insensitive, e.g. viewer.Exe
            // passes.
            String fName = f.toString().toUpperCase();
            boolean canAccept = false;

            if(fName.endsWith(".EXE")) {
                canAccept = true;
            }
            if(fName.endsWith(".BIN")) {
                canAccept = true;
            }
            if(f.isDirectory()) {
                canAccept = true;
            }

            return canAccept;
        }

        public String getDescription() {
            return Utilities.getNLS("ExecutableFileTypeDesc");
        }
      } // End of private class LinkHandlerBrowseFileFilter 
   } // End of private class HyperlinkHandlingPanel     
   
   /**
    * Covers six muffins: the two file paths, the three logging settings and the hyperlink program
    * path.
    */
   private class MuffinsSnapshot {
      // Saves the muffin values when the dialog opens so that they can be
      // written back to AppState if the user cancels the dialog.
      
      private Properties properties = new Properties();
      
      MuffinsSnapshot() {
         setProperty("bulkLoadDefaultPath", AppState.getInstance().getMuffin("bulkLoadDefaultPath"));
         setProperty("centrifugeApplicationPath", AppState.getInstance().getMuffin("centrifugeApplicationPath"));
         setProperty("logSettingLoggingEnabled", AppState.getInstance().getMuffin("logSettingLoggingEnabled"));
         setProperty("logSettingDetailLevelAPIName", AppState.getInstance().getMuffin("logSettingDetailLevelAPIName"));
         setProperty("logSettingFileDirectoryPath", AppState.getInstance().getMuffin("logSettingFileDirectoryPath"));
         setProperty("hyperlinkHandlingExecutablePath", AppState.getInstance().getMuffin("hyperlinkHandlingExecutablePath"));
      }
      
      void resetActualMuffinValuesFromSnapshot() {
         resetValue("bulkLoadDefaultPath");
         resetValue("centrifugeApplicationPath");
         resetValue("logSettingLoggingEnabled");
         resetValue("logSettingDetailLevelAPIName");
         resetValue("logSettingFileDirectoryPath");
         resetValue("hyperlinkHandlingExecutablePath");
      }
      
      /**
       * Returns null for a muffin that was absent at opening.
       */
      String getSavedMuffinValue(String muffinName) {
         return properties.getProperty(muffinName);
      }

      private void setProperty(String key, String value) {
         // Don't store key value pairs that are null..
         if (value == null) {
            return;
         }
         // Properties rejects null values, so absent muffins are simply not recorded.
         properties.setProperty(key,value);
      }
      
      private void resetValue(String muffinName) {
         // An absent value is written back as an empty string rather than left untouched.
         String valueToUse = properties.getProperty(muffinName);
         if (valueToUse == null) {
            valueToUse = "";
         }
         AppState.getInstance().setMuffin(muffinName,valueToUse);
      }
   }
}
