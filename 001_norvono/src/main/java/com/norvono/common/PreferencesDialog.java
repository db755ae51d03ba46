/*
 * Modal Swing dialog for editing application preferences on four tabs: window appearance, system
 * settings, logging and graph lines. Controls write into a working Preferences object, while the
 * file-path and logging controls write straight into AppState muffins as soon as the user leaves a
 * field or clicks. A second Preferences built from the same properties and a MuffinsSnapshot taken
 * at construction let Cancel, or closing the window, restore both stores. Appearance edits are
 * previewed through showSampleStyle. Callers normally use showDialog, which blocks until the
 * dialog is hidden, disposes it and returns it so getPreferences and refreshInbox can still be
 * read.
 */
package com.norvono.common;

import com.norvono.viscontainer.common.App;
import com.norvono.swing.LinePreferencePanel;
import com.norvono.swing.Utilities;
import com.norvono.swing.ValidatingJTextField;
import com.norvono.swing.ValidationException;
import com.norvono.swing.Validator;
import com.norvono.viscontainer.common.AppLanguage;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.preferences.AppPreferences;
import com.norvono.viscontainer.preferences.Preferences;

import java.awt.Color;
import java.awt.Component;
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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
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
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.text.NumberFormatter;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Application preferences dialog.
 *
 *
 */

public class PreferencesDialog extends JDialog {

    protected Preferences preferences = null;           //current preferences list
    protected Preferences oldPreferences = null;        //preferences list passed in
    
    /**
     * Muffin values captured once in the constructor, before any control exists that could change
     * them. Cancel writes them back into AppState, and LogSettingsPanel compares against them to
     * tell whether logging was just switched on or its directory changed.
     */
    private MuffinsSnapshot oldMuffins = null;

    public static final String THEME_PACKAGE = "com.norvono.swing.theme.";
    /**
     * Used as a plain prefix test in checkTheme and enableTheme: any look-and-feel class name that
     * starts with this string enables the theme, font, size and colour controls, alongside the
     * Metal class.
     */
    public static final String PLASTIC_PACKAGE = "javax.swing";
    public static final String PLASTIC_THEME_PACKAGE = "javax.swingplaf.plastic.theme.";
    /**
     * Theme name selected in the theme combo when the user changes font or size while the theme is
     * Default or unset. Selecting it only takes effect if the combo actually holds an item with
     * this name.
     */
    public static final String CUSTOM_THEME = "Custom";

    /**
     * Integrated Relationships Application constant.
    */
    public static final int IR_APP_ID = 0;
    /**
     * ROLE Recognizer Application constant.
    */
    public static final int RR_APP_ID = 1;

    /**
     * Assigned only in initLanguageComboBox, one AppLanguage per key of the language resource
     * file. It stays null until that method runs.
     */
    private ArrayList languages; //AppLanguage instances available
    /**
     * Captured before initComponents, which passes it to most resource-bundle lookups. Lookups
     * without it use Locale.getDefault() directly, which gives the same value at construction
     * time.
     */
    private Locale theLocale;
    private App parent;

    private JLabel anyLabel;
    private JTextField anyTF;
    private JButton backgroundButton;
    private JButton browseButtonBulkLoad;
    private JButton browseButtonCentrifuge;
    private JLabel bulkLoadPathLabel;
    private JTextField bulkLoadPathTextField;
    private JPanel buttonPanel;
    private JButton cancelButton;
    private JLabel centrifugePathLabel;
    private JTextField centrifugePathTF;
    private JLabel closeLabel;
    private JTextField closeTF;
    private JPanel containerPanel;
    private JButton controlButton;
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
    private JTextField linesTF;
    private LogSettingsPanel logSettingsPanel;
    private JComboBox navBarViewComboBox;
    private JLabel navBarViewLabel;
    private JLabel minimumScoreNoteLabel;
    private JLabel filePathsNoteLabel;
    private JButton okayButton;
    private JButton resetButton;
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
    private JTabbedPane tabbedPane;
    private JButton textButton;
    private JComboBox themeComboBox;
    private JLabel themeLabel;
    private JPanel topPanel;
    private JPanel valuesPanel;
    /**
     * Holds the width and colour for initial conflict graph lines. It is filled from preferences
     * by populateGraphLinePrefs and read back into preferences only when Submit is pressed.
     */
    private LinePreferencePanel graphLinePreferencePanel;
    private MiscellaneousSettingsPanel miscellaneousSettingsPanel;
    private JLabel thresholdLabel;
    private JTextField thresholdTF;
    private JLabel nonAlertedLabel;
    private JCheckBox nonAlertedCB;
    private JLabel hideBelowThresholdLabel;
    private JCheckBox hideBelowThresholdCB;

    /**
     * Created in initComponents and shared by the five formatted number fields and by
     * checkInteger1to100. The "###" pattern, with at most three integer and zero fraction digits,
     * governs how numbers are formatted for display.
     */
    NumberFormat integerFormat;
    NumberFormatter textFormatter;

    /**
     * Creates new PreferencesDialog.
     *
     * @param parent
     * @param props
     */
    public PreferencesDialog(App parent, Properties props) {
        // Modal dialog owned by the parent. The App must be a JFrame at runtime, or this cast
        // throws ClassCastException, and it must also be a Component for the Preferences
        // constructor below.
        super((JFrame) parent, true);
        this.parent = parent;
            
        // Both objects are built from the same props. The first is the working copy that every
        // control edits; the second keeps the opening state so that Cancel can restore it and
        // refreshInbox can compare against it.
        this.preferences = new Preferences((Component) parent, props);
        this.oldPreferences = new Preferences((Component) parent, props);
        
        // The snapshot must be taken before initComponents, because some listeners built there
        // write muffins immediately; a later snapshot could capture edited values instead of the
        // originals.
        this.oldMuffins = new MuffinsSnapshot();

        theLocale = Locale.getDefault();
        // Order matters here. initComponents creates every control and normalises font, theme and
        // look-and-feel names in preferences. The navigation combo is filled only after it exists.
        // checkTheme reads the stored look-and-feel class to enable or disable the theme controls,
        // showSampleStyle then previews the result, and populateGraphLinePrefs needs the line
        // panel already built.
        initComponents();
        populateNavigationBarView();

        checkTheme();
        showSampleStyle();
        populateGraphLinePrefs();

        // Makes Submit the button that Enter activates anywhere in the dialog.
        okayButton.setDefaultCapable(true);
        getRootPane().setDefaultButton(okayButton);
        // The language label and combo are laid out but kept hidden; setAppID does not make them
        // visible for any application id.
        languageCombo.setVisible(false);
        languageLabel.setVisible(false);
    }
    
    /**
     * Configure the dialog to match the application mode (RR or IR). Some
     * preferences apply only to certain modes.
     *
     * @param appID
     */
    public void setAppID(int appID) {
        // Shows or hides rows that only some modes use. For IR_APP_ID the lines, threshold,
        // non-alerted and hide-below rows are hidden. For RR_APP_ID only the non-alerted row is
        // decided, by a system parameter. Any other id leaves every row as initComponents built
        // it, which is visible.
        switch (appID) {
            case IR_APP_ID: {
                linesLabel.setVisible(false);
                linesTF.setVisible(false);
                thresholdLabel.setVisible(false);
                thresholdTF.setVisible(false);
                nonAlertedLabel.setVisible(false);
                nonAlertedCB.setVisible(false);
                hideBelowThresholdLabel.setVisible(false);
                hideBelowThresholdCB.setVisible(false);
                break;
            }
            case RR_APP_ID: {
                boolean display = false;
                // The parameter must equal "1", ignoring case. A missing parameter gives null,
                // which equalsIgnoreCase rejects, so the non-alerted row is hidden. Example: "1"
                // shows the row; "0", "true" or null hide it.
                if ("1".equalsIgnoreCase(AppState.getInstance().getSystemParam("VISUALIZER", "ALLOW_ALERT_THRESHOLD_OVERRIDE"))) {
                    display = true;
                }
                nonAlertedLabel.setVisible(display);
                nonAlertedCB.setVisible(display);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Returns the Preferences instance
     * @return
     */
    public Preferences getPreferences() {
        // Returns whatever instance the dialog currently holds. After Cancel that is the
        // oldPreferences object itself; after Restore Defaults it is a fresh Preferences built
        // from empty properties; after Submit it is the working copy with the user's edits.
        return preferences;
    }

    /**
     * Picks the font combo item to display. Under the Default theme (a null or empty theme name
     * counts as Default), a missing stored font, or a font called Dialog in any case, is shown as
     * "Default"; otherwise the name is returned unchanged. Example: theme "" and font "dialog"
     * gives "Default"; theme "Ocean" and font "Dialog" gives "Dialog".
     */
    private String adjustFontComboBoxDisplayString(String fontItemString) {
        String themeName = preferences.getThemeName();
        if (themeName == null || themeName.length() == 0) {
            themeName = "Default";
        }
        if ("Default".equals(themeName) && (preferences.getFontName() == null || "Dialog".equalsIgnoreCase(fontItemString))) {
            fontItemString = "Default";
        }
        return fontItemString;
    }

    /**
     * Same idea for the size combo: under the Default theme (null or empty counts as Default), a
     * stored size of 12 is shown as "Default". Example: theme null and size 12 gives "Default";
     * theme null and size 14 gives "14"; theme "Ocean" and size 12 gives "12".
     */
    private String adjustSizeComboBoxDisplayString(String sizeItemString) {
        String themeName = preferences.getThemeName();
        if (themeName == null || themeName.length() == 0) {
            themeName = "Default";
        }
        if ("Default".equals(themeName) && preferences.getFontSize() == 12) {
            sizeItemString = "Default";
        }
        return sizeItemString;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        // Builds every control, reads current values from preferences and AppState muffins into
        // them, attaches listeners that forward to the handler methods, and lays everything out
        // with GridBagLayout. Each combo's initial selection is set before its action listener is
        // added, so these first selections do not run any handler.
        topPanel = new JPanel();
        tabbedPane = new JTabbedPane();
        screenPreferencesPanel = new JPanel();
        jScrollPane2 = new JScrollPane();
        hostPanel = new JPanel();
        screenPrefsButtonsPanel = new JPanel();
        backgroundButton = new JButton();
        textButton = new JButton();
        controlButton = new JButton();
        valuesPanel = new JPanel();
        navBarViewLabel = new JLabel();
        navBarViewComboBox = new JComboBox();
        navBarViewLabel.setLabelFor(navBarViewComboBox);
        // Formatter shared by the minimum-score and threshold fields. checkInteger1to100 parses
        // with the same format, so the display and the validation rules stay together.
        integerFormat = (NumberFormat) new DecimalFormat("###");
        integerFormat.setMaximumIntegerDigits(3);
        integerFormat.setMaximumFractionDigits(0);
        textFormatter = new NumberFormatter(integerFormat);
        sizeComboBox = new JComboBox();
        int fontSize = preferences.getFontSize();
        // The size list is fixed at these four values after a leading "Default". A stored size
        // outside the list, such as 16, matches no item; a non-editable JComboBox ignores
        // setSelectedItem for an unknown item, so the combo stays on the first item added,
        // "Default", while preferences keeps 16.
        String[] sizes = {"10", "12", "14", "18"};
        sizeComboBox.addItem("Default");
        String sizeItemString = Integer.toString(fontSize);
        for (int i = 0; i < sizes.length; i++) {
            sizeComboBox.addItem(sizes[i]);
            if (sizes[i].equals(sizeItemString)) {
                sizeItemString = sizes[i];
            }
        }
        sizeComboBox.setSelectedItem(adjustSizeComboBoxDisplayString(sizeItemString));
        preferences.setFontSize(fontSize);
        sizeLabel = new JLabel();
        sizeLabel.setLabelFor(sizeComboBox);
        fontComboBox = new JComboBox();
        int fontListStart = 0;
        int fontListEnd = 0;
        String fontItemString = preferences.getFontName();
        // Fonts are listed only when a default toolkit is available; without one the combo gets no
        // items at all, not even "Default".
        if (Toolkit.getDefaultToolkit() != null) {
            GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
            String[] fonts = env.getAvailableFontFamilyNames();
            fontComboBox.addItem("Default");
            for (int i = 0; i < fonts.length; i++) {
                fontComboBox.addItem(fonts[i]);
                // The stored name is matched ignoring case and then replaced by the system's own
                // spelling, so a stored "arial" becomes "Arial". That spelling is written back
                // into preferences just below.
                if (fonts[i].equalsIgnoreCase(fontItemString)) {
                    fontItemString = fonts[i];
                }
            }
        }
        // If the stored font is not installed, the name matches no item and the selection stays on
        // "Default", the first item added.
        fontComboBox.setSelectedItem(adjustFontComboBoxDisplayString(fontItemString));
        // Stores the normalised name, not the displayed item, so a font shown as "Default" under
        // the Default theme is still kept under its real name, for example "Dialog".
        preferences.setFontName(fontItemString);
        fontLabel = new JLabel();
        fontLabel.setLabelFor(fontComboBox);
        themeLabel = new JLabel();
        themeComboBox = new JComboBox();
        themeLabel.setLabelFor(themeComboBox);
        // A null or empty theme is treated as "Default", which is always the first item, so it is
        // already selected and never appended twice.
        String theTheme = preferences.getThemeName();
        if (theTheme == null || theTheme.length() == 0) {
            theTheme = "Default";
        }
        themeComboBox.addItem("Default");
        String[][] themes = preferences.getThemes();
        for (int i = 0; i < themes.length; i++) {
            themeComboBox.addItem(themes[i][0]);
            if (themes[i][0].equals(theTheme)) {
                theTheme = themes[i][0];
                themeComboBox.setSelectedItem(theTheme);
            }
        }
        // add a theme that is not in the known list
        if (theTheme != null && theTheme.length() > 0 && !theTheme.equals(themeComboBox.getSelectedItem())) {
            themeComboBox.addItem(theTheme);
            themeComboBox.setSelectedItem(theTheme);
        }
        themeComboBox.setSelectedItem(theTheme); //harmless if not array element or Default
        // Writes the resolved name back, so a null or empty theme becomes "Default" in the working
        // preferences.
        preferences.setThemeName(theTheme);
        landfLabel = new JLabel();
        landfComboBox = new JComboBox();
        landfLabel.setLabelFor(landfComboBox);
        UIManager.LookAndFeelInfo[] lookAndFeels = UIManager.getInstalledLookAndFeels();
        LookAndFeel currentLookAndFeel = UIManager.getLookAndFeel();
        String theLandf = preferences.getLookAndFeelName();
        // With no stored look and feel, the name of the one currently installed in UIManager is
        // used instead. If that is also unavailable, theLandf stays null or empty, the combo stays
        // on "Default", and that null or empty name is written back.
        if ((theLandf == null || theLandf.length() == 0) && currentLookAndFeel != null) {
            theLandf = currentLookAndFeel.getName();
        }
        landfComboBox.addItem("Default");
        for (int i = 0; i < lookAndFeels.length; i++) {
            landfComboBox.addItem(lookAndFeels[i].getName());
            if (lookAndFeels[i].getName().equals(theLandf)) {
                theLandf = lookAndFeels[i].getName();
                landfComboBox.setSelectedItem(theLandf);
            }
        }
        // add a look and feel that is not installed
        if (theLandf != null && theLandf.length() > 0 && !theLandf.equals(landfComboBox.getSelectedItem())) {
            landfComboBox.addItem(theLandf);
            landfComboBox.setSelectedItem(theLandf);
        }
        landfComboBox.setSelectedItem(theLandf); //harmless if not array element or Default
        preferences.setLookAndFeelName(theLandf);
        samplePanel = new JPanel();
        sampleLabel = new JLabel();
        sampleTA = new JTextArea();
        systemPreferencesPanel = new JPanel();
        jScrollPane1 = new JScrollPane();
        controlsPanel = new JPanel();
        containerPanel = new JPanel();
        linesTF = new JTextField();
        // The lines field is empty unless a linesToDisplay property exists; it is configured and
        // placed in the alert panel further down.
        if (getPreferences() != null && getPreferences().getProperty("linesToDisplay") != null) {
            linesTF.setText(getPreferences().getProperty("linesToDisplay"));
        }
        linesLabel = new JLabel();
        linesLabel.setLabelFor(linesTF);
        languageLabel = new JLabel();
        languageCombo = new JComboBox();
        languageLabel.setLabelFor(languageCombo);
        browseButtonBulkLoad = new JButton();
        browseButtonCentrifuge = new JButton();
        spacerPanelLeft = new JPanel();
        spacerPanelRight = new JPanel();
        buttonPanel = new JPanel();
        okayButton = new JButton();
        resetButton = new JButton();
        cancelButton = new JButton();

        getContentPane().setLayout(new GridBagLayout());

        // The window-closing listener below sends a title-bar close through the same path as
        // Cancel, so closing the window reverts changes exactly as the Cancel button does.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // ResourceBundle.getString throws MissingResourceException for an absent key, and each
        // mnemonic lookup below takes charAt(0), so every key used in this dialog must exist and
        // mnemonic values must not be empty.
        setTitle(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("ConfigureScreenPreferences"));
        setModal(true);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        topPanel.setLayout(new GridBagLayout());

        topPanel.setMinimumSize(new Dimension(411, 329));
        tabbedPane.setMinimumSize(new Dimension(411, 246));
        tabbedPane.setName("tabbedPane"); // NOI18N
        tabbedPane.setPreferredSize(new Dimension(411, 356));
        screenPreferencesPanel.setLayout(new GridBagLayout());

        screenPreferencesPanel.setName("screenPreferencesPanel"); // NOI18N
        hostPanel.setLayout(new GridBagLayout());

        screenPrefsButtonsPanel.setLayout(new GridBagLayout());

        backgroundButton.setIcon(new ImageIcon(getClass().getResource("/image/opts_16.gif")));
        backgroundButton.setText(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("BackgroundColorEllipse"));
        backgroundButton.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("BackgroundColorEllipse_MNEM").charAt(0));
        backgroundButton.setName("backgroundButton"); // NOI18N
        backgroundButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                backgroundButtonActionPerformed(evt);
            }
        });

        // Screen-preference buttons share one row: background in column 0 anchored east, control
        // in column 1 centred, text in column 2 anchored west; the equal weights split spare width
        // between them.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.weightx = 0.5;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
        screenPrefsButtonsPanel.add(backgroundButton, gridBagConstraints1);

        textButton.setIcon(new ImageIcon(getClass().getResource("/image/opts_16.gif")));
        textButton.setText(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("TextColorEllipse"));
        textButton.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("TextColorEllipse_MNEM").charAt(0));
        textButton.setName("textButton"); // NOI18N
        textButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                textButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.weightx = 0.5;
        gridBagConstraints2.insets = new Insets(4, 4, 4, 4);
        screenPrefsButtonsPanel.add(textButton, gridBagConstraints2);

        controlButton.setIcon(new ImageIcon(getClass().getResource("/image/opts_16.gif")));
        controlButton.setText(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("ControlColorEllipse"));
        controlButton.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("ControlColorEllipse_MNEM").charAt(0));
        controlButton.setName("controlButton"); // NOI18N
        controlButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                controlButtonActionPerformed(evt);
            }
        });

        // The control button is built last but placed in the middle column, between background and
        // text.
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.weightx = 0.5;
        gridBagConstraints3.insets = new Insets(4, 4, 4, 4);
        screenPrefsButtonsPanel.add(controlButton, gridBagConstraints3);

        // The colour buttons row sits at grid row 2 of the host panel, below the sample panel at
        // row 1.
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.insets = new Insets(2, 2, 2, 2);
        hostPanel.add(screenPrefsButtonsPanel, gridBagConstraints4);

        valuesPanel.setLayout(new GridBagLayout());

        sizeComboBox.setName("sizeComboBox"); // NOI18N
        sizeComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                sizeComboBoxActionPerformed(evt);
            }
        });

        // Values panel layout: look and feel on row 0, theme on row 1, font on row 2, size on row
        // 3. Labels sit in column 0 anchored east, combos in column 1 filling horizontally.
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 3;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.anchor = GridBagConstraints.WEST;
        gridBagConstraints5.insets = new Insets(4, 4, 4, 4);
        valuesPanel.add(sizeComboBox, gridBagConstraints5);

        sizeLabel.setDisplayedMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Size_MNEM").charAt(0));
        sizeLabel.setText(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("Size"));
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 3;
        gridBagConstraints6.anchor = GridBagConstraints.EAST;
        gridBagConstraints6.insets = new Insets(4, 4, 4, 4);
        valuesPanel.add(sizeLabel, gridBagConstraints6);

        fontComboBox.setName("fontComboBox"); // NOI18N
        fontComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fontComboBoxActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 2;
        gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.anchor = GridBagConstraints.WEST;
        gridBagConstraints7.insets = new Insets(4, 4, 4, 4);
        valuesPanel.add(fontComboBox, gridBagConstraints7);

        fontLabel.setDisplayedMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Font_MNEM").charAt(0));
        fontLabel.setText(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("Font"));
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 2;
        gridBagConstraints8.anchor = GridBagConstraints.EAST;
        gridBagConstraints8.insets = new Insets(4, 4, 4, 4);
        valuesPanel.add(fontLabel, gridBagConstraints8);

        themeComboBox.setName("themeComboBox"); // NOI18N
        themeComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                themeComboBoxActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 1;
        gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.anchor = GridBagConstraints.WEST;
        gridBagConstraints9.insets = new Insets(4, 4, 4, 4);
        valuesPanel.add(themeComboBox, gridBagConstraints9);

        themeLabel.setDisplayedMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Theme_MNEM").charAt(0));
        themeLabel.setText(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("Theme"));
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.anchor = GridBagConstraints.EAST;
        gridBagConstraints10.insets = new Insets(4, 4, 4, 4);
        valuesPanel.add(themeLabel, gridBagConstraints10);

        landfComboBox.setName("landfComboBox"); // NOI18N
        landfComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                landfComboBoxActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 0;
        gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.anchor = GridBagConstraints.WEST;
        gridBagConstraints11.insets = new Insets(4, 4, 4, 4);
        valuesPanel.add(landfComboBox, gridBagConstraints11);

        landfLabel.setDisplayedMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("LookAndFeel_MNEM").charAt(0));
        landfLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("LookAndFeel"));
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 0;
        gridBagConstraints12.anchor = GridBagConstraints.EAST;
        gridBagConstraints12.insets = new Insets(4, 4, 4, 4);
        valuesPanel.add(landfLabel, gridBagConstraints12);

        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.fill = GridBagConstraints.BOTH;
        gridBagConstraints13.insets = new Insets(2, 2, 2, 2);
        hostPanel.add(valuesPanel, gridBagConstraints13);

        samplePanel.setLayout(new GridBagLayout());

        samplePanel.setBorder(new TitledBorder(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("Sample")));
        sampleLabel.setText(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("Label"));
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.insets = new Insets(5, 5, 5, 5);
        samplePanel.add(sampleLabel, gridBagConstraints14);

        // The sample area is read-only and cannot take focus; it exists only so showSampleStyle
        // can show the effect of the chosen colours and fonts.
        sampleTA.setEditable(false);
        sampleTA.setText(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("Control"));
        sampleTA.setFocusable(false);
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.insets = new Insets(5, 5, 5, 5);
        samplePanel.add(sampleTA, gridBagConstraints15);

        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 1;
        gridBagConstraints16.insets = new Insets(2, 2, 2, 2);
        hostPanel.add(samplePanel, gridBagConstraints16);

        // The host panel sits in a scroll pane so its contents stay reachable when the tab is
        // smaller than they need.
        jScrollPane2.setViewportView(hostPanel);

        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.fill = GridBagConstraints.BOTH;
        gridBagConstraints17.weightx = 1.0;
        gridBagConstraints17.weighty = 1.0;
        screenPreferencesPanel.add(jScrollPane2, gridBagConstraints17);

        tabbedPane.addTab(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("WindowPreferences"), screenPreferencesPanel);

        systemPreferencesPanel.setLayout(new GridBagLayout());

        systemPreferencesPanel.setName("systemPreferencesPanel"); // NOI18N
        controlsPanel.setLayout(new GridBagLayout());

        containerPanel.setLayout(new GridBagLayout());

        // Panel for the File Paths
        JPanel filePathsPanel = new JPanel();
        // The system tab stacks titled panels in one column of containerPanel: file paths on row
        // 0, minimum scores on row 1, alert settings on row 2, miscellaneous settings on row 3,
        // and the hidden language row on row 10.
        GridBagConstraints gridBagConstraints58 = new GridBagConstraints();
        gridBagConstraints58.gridx = 0;
        gridBagConstraints58.gridy = 0;
        gridBagConstraints58.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints58.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints58.anchor = GridBagConstraints.EAST;
        gridBagConstraints58.weightx = .5;
        gridBagConstraints58.weighty = 0.1;
        containerPanel.add(filePathsPanel, gridBagConstraints58);

        filePathsPanel.setLayout(new GridBagLayout());

        filePathsPanel.setBorder(
                new TitledBorder(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("FilePaths")));

        // Bulk Load Default Path
        bulkLoadPathLabel = new JLabel();
        bulkLoadPathTextField = new JTextField();
        bulkLoadPathLabel.setLabelFor(bulkLoadPathTextField);
        bulkLoadPathLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        bulkLoadPathLabel.setText(
                ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("FileLoadPathPreferenceLabel"));
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = 0;
        gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints21.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints21.anchor = GridBagConstraints.EAST;
        filePathsPanel.add(bulkLoadPathLabel, gridBagConstraints21);
        bulkLoadPathTextField.setColumns(20);
        // Loaded from AppState rather than preferences. The focus listener writes any edit
        // straight back as a muffin, so only Cancel, through the snapshot, can undo it.
        String sBulkLoadPath =
                AppState.getInstance().getMuffin("bulkLoadDefaultPath");
        bulkLoadPathTextField.setText(sBulkLoadPath);
        bulkLoadPathTextField.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                bulkLoadPathTextFieldFocusLost(evt);
            }
        });
        GridBagConstraints gridBagConstraints211 = new GridBagConstraints();
        gridBagConstraints211.gridx = 1;
        gridBagConstraints211.gridy = 0;
        gridBagConstraints211.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints211.insets = new Insets(3, 3, 3, 0);
        gridBagConstraints211.anchor = GridBagConstraints.WEST;
        gridBagConstraints211.weightx = .5;
        gridBagConstraints211.weighty = 0.1;
        filePathsPanel.add(bulkLoadPathTextField, gridBagConstraints211);
        // Narrow borderless "..." button that opens a directory chooser and stores the chosen path
        // as a muffin.
        browseButtonBulkLoad.setText("...");
        browseButtonBulkLoad.setBorder(null);
        browseButtonBulkLoad.setPreferredSize(new java.awt.Dimension(26, 19));
        browseButtonBulkLoad.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                browseButtonBulkLoadActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints212 = new GridBagConstraints();
        gridBagConstraints212.gridx = 2;
        gridBagConstraints212.gridy = 0;
        gridBagConstraints212.anchor = GridBagConstraints.WEST;
        filePathsPanel.add(browseButtonBulkLoad, gridBagConstraints212);



        // Centrifuge Application Path
        centrifugePathTF = new JTextField();
        centrifugePathLabel = new JLabel();
        centrifugePathLabel.setLabelFor(centrifugePathTF);
        centrifugePathTF.setColumns(20);
        centrifugePathTF.setName("Centrifuge path"); // NOI18N
        // Same muffin round trip as the bulk load path: read here, written back on focus loss or
        // after browsing.
        String sCentrifugePath =
                AppState.getInstance().getMuffin("centrifugeApplicationPath");
        centrifugePathTF.setText(sCentrifugePath);
        centrifugePathTF.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                centrifugePathTFFocusLost(evt);

            }
        });

        GridBagConstraints gridBagConstraints85 = new GridBagConstraints();
        gridBagConstraints85.gridx = 1;
        gridBagConstraints85.gridy = 1;
        gridBagConstraints85.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints85.insets = new Insets(3, 3, 3, 0);
        gridBagConstraints85.anchor = GridBagConstraints.WEST;
        gridBagConstraints85.weightx = .5;
        gridBagConstraints85.weighty = 0.1;
        filePathsPanel.add(centrifugePathTF, gridBagConstraints85);

        centrifugePathLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        centrifugePathLabel.setText(
                ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("CentrifugePath"));
        centrifugePathLabel.setName(""); // NOI18N
        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.gridy = 1;
        gridBagConstraints19.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints19.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints19.anchor = GridBagConstraints.EAST;
        gridBagConstraints19.weightx = .5;
        gridBagConstraints19.weighty = 0.1;
        filePathsPanel.add(centrifugePathLabel, gridBagConstraints19);

        browseButtonCentrifuge.setText("...");
        browseButtonCentrifuge.setBorder(null);
        browseButtonCentrifuge.setPreferredSize(new java.awt.Dimension(26, 19));
        browseButtonCentrifuge.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                browseButtonCentrifugeActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints86 = new GridBagConstraints();
        gridBagConstraints86.gridx = 2;
        gridBagConstraints86.gridy = 1;
        gridBagConstraints86.anchor = GridBagConstraints.WEST;
        filePathsPanel.add(browseButtonCentrifuge, gridBagConstraints86);

        filePathsNoteLabel = new JLabel();
        filePathsNoteLabel.setHorizontalAlignment(SwingConstants.LEFT);
        filePathsNoteLabel.setText(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("ValueSavedOnThisComputerOnly"));
        GridBagConstraints gridBagConstraints39 = new GridBagConstraints();
        gridBagConstraints39.gridx = 0;
        // The note spans all three columns, and with weighty 1 it takes the spare vertical space
        // in the panel; the NORTH anchor keeps the text at the top of that space.
        gridBagConstraints39.gridy = 12;
        gridBagConstraints39.gridwidth = 3;
        gridBagConstraints39.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints39.anchor = GridBagConstraints.NORTH;
        gridBagConstraints39.weightx = .5;
        gridBagConstraints39.weighty = 1.;
        gridBagConstraints39.insets = new java.awt.Insets(2, 0, 0, 0);
        filePathsPanel.add(filePathsNoteLabel, gridBagConstraints39);
        
        
        
        
        
        // Panel for the Minimum Score Values
        JPanel minimumScorePanel = new JPanel();
        GridBagConstraints gridBagConstraints59 = new GridBagConstraints();
        gridBagConstraints59.gridx = 0;
        gridBagConstraints59.gridy = 1;
        gridBagConstraints59.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints59.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints59.anchor = GridBagConstraints.EAST;
        gridBagConstraints59.weightx = .5;
        gridBagConstraints59.weighty = 0.1;
        containerPanel.add(minimumScorePanel, gridBagConstraints59);        
        
        minimumScorePanel.setLayout(new GridBagLayout());
        minimumScorePanel.setBorder(
                new TitledBorder(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("MinimumScoreValues")));

        // Each score field starts with its own fallback text, 100 here, then takes the stored
        // isEntity value if present. On focus loss checkInteger1to100 checks the text and replaces
        // it with that same fallback when it is invalid.
        isTF = new JFormattedTextField(textFormatter);
        isLabel = new JLabel();
        isLabel.setLabelFor(isTF);
        isTF.setText("100");
        isTF.setColumns(20);
        isTF.setHorizontalAlignment(SwingConstants.RIGHT);
        isTF.setName("is"); // NOI18N
        if (getPreferences() != null && getPreferences().getProperty("isEntity") != null) {
            isTF.setText(getPreferences().getProperty("isEntity"));
        }

        isTF.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                isTFFocusLost(evt);

            }
        });

        GridBagConstraints gridBagConstraints79 = new GridBagConstraints();
        gridBagConstraints79.gridx = 1;
        gridBagConstraints79.gridy = 2;
        gridBagConstraints79.gridwidth = 2;
        gridBagConstraints79.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints79.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints79.anchor = GridBagConstraints.WEST;
        gridBagConstraints79.weightx = .5;
        gridBagConstraints79.weighty = 0.1;
        minimumScorePanel.add(isTF, gridBagConstraints79);

        isLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        isLabel.setText(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("IsEntity"));
        GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
        gridBagConstraints29.gridx = 0;
        gridBagConstraints29.gridy = 2;
        gridBagConstraints29.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints29.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints29.anchor = GridBagConstraints.EAST;
        gridBagConstraints29.weightx = .5;
        gridBagConstraints29.weighty = 0.1;
        minimumScorePanel.add(isLabel, gridBagConstraints29);

        // Fallback 85 for closeEntityMatch, used both as the initial text and as the replacement
        // for invalid input.
        closeTF = new JFormattedTextField(textFormatter);
        closeLabel = new JLabel();
        closeLabel.setLabelFor(closeTF);
        closeTF.setText("85");
        closeTF.setColumns(20);
        closeTF.setHorizontalAlignment(SwingConstants.RIGHT);
        closeTF.setName("close"); // NOI18N
        if (getPreferences() != null && getPreferences().getProperty("closeEntityMatch") != null) {
            closeTF.setText(getPreferences().getProperty("closeEntityMatch"));
        }

        closeTF.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                closeTFFocusLost(evt);

            }
        });

        GridBagConstraints gridBagConstraints80 = new GridBagConstraints();
        gridBagConstraints80.gridx = 1;
        gridBagConstraints80.gridy = 3;
        gridBagConstraints80.gridwidth = 2;
        gridBagConstraints80.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints80.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints80.anchor = GridBagConstraints.WEST;
        gridBagConstraints80.weightx = .5;
        gridBagConstraints80.weighty = 0.1;
        minimumScorePanel.add(closeTF, gridBagConstraints80);

        closeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        closeLabel.setText(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("CloseEntityMatch"));
        GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
        gridBagConstraints30.gridx = 0;
        gridBagConstraints30.gridy = 3;
        gridBagConstraints30.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints30.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints30.anchor = GridBagConstraints.EAST;
        gridBagConstraints30.weightx = .5;
        gridBagConstraints30.weighty = 0.1;
        minimumScorePanel.add(closeLabel, gridBagConstraints30);

        // Fallback 35 for goodRelationship, used both as the initial text and as the replacement
        // for invalid input.
        goodTF = new JFormattedTextField(textFormatter);
        goodLabel = new JLabel();
        goodLabel.setLabelFor(goodTF);
        goodTF.setText("35");
        goodTF.setColumns(20);
        goodTF.setHorizontalAlignment(SwingConstants.RIGHT);
        goodTF.setName("good"); // NOI18N
        if (getPreferences() != null && getPreferences().getProperty("goodRelationship") != null) {
            goodTF.setText(getPreferences().getProperty("goodRelationship"));
        }

        goodTF.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                goodTFFocusLost(evt);

            }
        });

        GridBagConstraints gridBagConstraints81 = new GridBagConstraints();
        gridBagConstraints81.gridx = 1;
        gridBagConstraints81.gridy = 4;
        gridBagConstraints81.gridwidth = 2;
        gridBagConstraints81.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints81.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints81.anchor = GridBagConstraints.WEST;
        gridBagConstraints81.weightx = .5;
        gridBagConstraints81.weighty = 0.1;
        minimumScorePanel.add(goodTF, gridBagConstraints81);

        goodLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        goodLabel.setText(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("GoodRelationship"));
        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.gridx = 0;
        gridBagConstraints31.gridy = 4;
        gridBagConstraints31.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints31.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints31.anchor = GridBagConstraints.EAST;
        gridBagConstraints31.weightx = .5;
        gridBagConstraints31.weighty = 0.1;
        minimumScorePanel.add(goodLabel, gridBagConstraints31);

        // Fallback 1 for anyRelationship, used both as the initial text and as the replacement for
        // invalid input.
        anyTF = new JFormattedTextField(textFormatter);
        anyLabel = new JLabel();
        anyLabel.setLabelFor(anyTF);
        anyTF.setText("1");
        anyTF.setColumns(20);
        anyTF.setHorizontalAlignment(SwingConstants.RIGHT);
        anyTF.setName("any"); // NOI18N
        if (getPreferences() != null && getPreferences().getProperty("anyRelationship") != null) {
            anyTF.setText(getPreferences().getProperty("anyRelationship"));
        }

        anyTF.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                anyTFFocusLost(evt);

            }
        });

        GridBagConstraints gridBagConstraints82 = new GridBagConstraints();
        gridBagConstraints82.gridx = 1;
        gridBagConstraints82.gridy = 5;
        gridBagConstraints82.gridwidth = 2;
        gridBagConstraints82.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints82.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints82.anchor = GridBagConstraints.WEST;
        gridBagConstraints82.weightx = .5;
        gridBagConstraints82.weighty = 0.1;
        minimumScorePanel.add(anyTF, gridBagConstraints82);

        anyLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        anyLabel.setText(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("AnyRelationship"));
        GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
        gridBagConstraints32.gridx = 0;
        gridBagConstraints32.gridy = 5;
        gridBagConstraints32.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints32.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints32.anchor = GridBagConstraints.EAST;
        gridBagConstraints32.weightx = .5;
        gridBagConstraints32.weighty = 0.1;
        minimumScorePanel.add(anyLabel, gridBagConstraints32);

        minimumScoreNoteLabel = new JLabel();
        minimumScoreNoteLabel.setHorizontalAlignment(SwingConstants.LEFT);
        minimumScoreNoteLabel.setText(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("ValueMustBeLargerThanOrEqualToThisToBeIncludedInThisCategory"));
        GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
        gridBagConstraints38.gridx = 0;
        // Placed at row 11 below the score rows and anchored SOUTH, with weighty 1 so it takes the
        // spare height under the fields.
        gridBagConstraints38.gridy = 11;
        gridBagConstraints38.gridwidth = 3;
        gridBagConstraints38.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints38.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints38.weightx = .5;
        gridBagConstraints38.weighty = 1.;
        gridBagConstraints38.insets = new java.awt.Insets(10, 0, 0, 0);
        minimumScorePanel.add(minimumScoreNoteLabel, gridBagConstraints38);        
        
        



        // Panel for the Alert Settings
        JPanel alertSettingsPanel = new JPanel();
        // Alert settings rows: lines to display on row 6, non-alerted on row 7, threshold on row
        // 8, hide-below on row 9. setAppID hides some of these rows depending on the mode.
        GridBagConstraints gridBagConstraints60 = new GridBagConstraints();
        gridBagConstraints60.gridx = 0;
        gridBagConstraints60.gridy = 2;
        gridBagConstraints60.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints60.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints60.anchor = GridBagConstraints.EAST;
        gridBagConstraints60.weightx = .5;
        gridBagConstraints60.weighty = 0.1;
        containerPanel.add(alertSettingsPanel, gridBagConstraints60);               
 
        alertSettingsPanel.setLayout(new GridBagLayout());
        alertSettingsPanel.setBorder(
                new TitledBorder(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("AlertSettings")));
                
        nonAlertedCB = new JCheckBox();
        // Checked only when the stored value is "true" in any case; a missing or any other value
        // leaves it unchecked.
        if (getPreferences() != null && Boolean.TRUE.toString().equalsIgnoreCase(getPreferences().getProperty("nonAlertedConflicts"))) {
            nonAlertedCB.setSelected(true);
        }
        nonAlertedCB.setName("nonAlertedCB"); // NOI18N
        // AbstractAction serves here only as an ActionListener; its actionPerformed simply
        // forwards to the handler.
        nonAlertedCB.addActionListener(new AbstractAction() {

            public void actionPerformed(ActionEvent evt) {
                nonAlertedCBActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints109 = new GridBagConstraints();
        gridBagConstraints109.gridx = 1;
        gridBagConstraints109.gridy = 7;
        gridBagConstraints109.gridwidth = 2;
        gridBagConstraints109.fill = GridBagConstraints.NONE;
        gridBagConstraints109.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints109.anchor = GridBagConstraints.WEST;
        gridBagConstraints109.weightx = .5;
        gridBagConstraints109.weighty = 0.1;
        alertSettingsPanel.add(nonAlertedCB, gridBagConstraints109);        
        
        nonAlertedLabel = new JLabel();
        nonAlertedLabel.setLabelFor(nonAlertedCB);
        nonAlertedLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        nonAlertedLabel.setText(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("IncludeNonAlertedRoleAlerts"));
        GridBagConstraints gridBagConstraints110 = new GridBagConstraints();
        gridBagConstraints110.gridx = 0;
        gridBagConstraints110.gridy = 7;
        gridBagConstraints110.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints110.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints110.anchor = GridBagConstraints.EAST;
        gridBagConstraints110.weightx = .5;
        gridBagConstraints110.weighty = 0.1;
        alertSettingsPanel.add(nonAlertedLabel, gridBagConstraints110);        
        

        // Unlike the score fields, the threshold field gets no initial text when alertThreshold is
        // absent; an empty field becomes "0" on focus loss through checkInteger1to100.
        thresholdTF = new JFormattedTextField(textFormatter);
        if (getPreferences() != null && getPreferences().getProperty("alertThreshold") != null) {
            thresholdTF.setText(getPreferences().getProperty("alertThreshold"));
        }
        thresholdLabel = new JLabel();
        thresholdLabel.setLabelFor(thresholdTF);
        thresholdTF.setColumns(20);
        thresholdTF.setHorizontalAlignment(SwingConstants.RIGHT);
        thresholdTF.setName("thresholdTF"); // NOI18N
        thresholdTF.setToolTipText(ResourceBundle.getBundle("resource/tooltip", theLocale).getString("preferences.sysPrefs.alertSettings.relScoreVal"));

        thresholdTF.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                thresholdTFFocusLost(evt);

            }
        });

        GridBagConstraints gridBagConstraints111 = new GridBagConstraints();
        gridBagConstraints111.gridx = 1;
        gridBagConstraints111.gridy = 8;
        gridBagConstraints111.gridwidth = 2;
        gridBagConstraints111.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints111.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints111.anchor = GridBagConstraints.WEST;
        gridBagConstraints111.weightx = .5;
        gridBagConstraints111.weighty = 0.1;
        alertSettingsPanel.add(thresholdTF, gridBagConstraints111);        

        thresholdLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        thresholdLabel.setText(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("RelationshipScoreFilterValueLabel"));
        GridBagConstraints gridBagConstraints112 = new GridBagConstraints();
        gridBagConstraints112.gridx = 0;
        gridBagConstraints112.gridy = 8;
        gridBagConstraints112.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints112.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints112.anchor = GridBagConstraints.EAST;
        gridBagConstraints112.weightx = .5;
        gridBagConstraints112.weighty = 0.1;
        alertSettingsPanel.add(thresholdLabel, gridBagConstraints112);        

            
        hideBelowThresholdCB = new JCheckBox();
        if (getPreferences() != null && Boolean.TRUE.toString().equalsIgnoreCase(getPreferences().getProperty("hideConflictBelowThresholds"))) {
            hideBelowThresholdCB.setSelected(true);
        }
        hideBelowThresholdCB.setName("hideBelowThresholdCB"); // NOI18N
        hideBelowThresholdCB.setToolTipText(ResourceBundle.getBundle("resource/tooltip", theLocale).getString("preferences.sysPrefs.alertSettings.hideBelow"));
        hideBelowThresholdCB.addActionListener(new AbstractAction() {

            public void actionPerformed(ActionEvent evt) {
                hideBelowThresholdCBActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints113 = new GridBagConstraints();
        gridBagConstraints113.gridx = 1;
        gridBagConstraints113.gridy = 9;
        gridBagConstraints113.gridwidth = 2;
        gridBagConstraints113.fill = GridBagConstraints.NONE;
        gridBagConstraints113.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints113.anchor = GridBagConstraints.WEST;
        gridBagConstraints113.weightx = .5;
        gridBagConstraints113.weighty = 0.1;
        alertSettingsPanel.add(hideBelowThresholdCB, gridBagConstraints113);        
                
        hideBelowThresholdLabel = new JLabel();
        hideBelowThresholdLabel.setLabelFor(hideBelowThresholdCB);
        hideBelowThresholdLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        hideBelowThresholdLabel.setText(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("HideRolealertsBelowFilterValueLabel"));
        GridBagConstraints gridBagConstraints114 = new GridBagConstraints();
        gridBagConstraints114.gridx = 0;
        gridBagConstraints114.gridy = 9;
        gridBagConstraints114.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints114.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints114.anchor = GridBagConstraints.EAST;
        gridBagConstraints114.weightx = .5;
        gridBagConstraints114.weighty = 0.1;
        alertSettingsPanel.add(hideBelowThresholdLabel, gridBagConstraints114);        
        
        // linesTF was created and filled near the start of this method and is only configured and
        // placed here. Its focus handler stores the text without any validation.
        linesTF.setColumns(20);
        linesTF.setHorizontalAlignment(SwingConstants.RIGHT);
        linesTF.setName("linesTF"); // NOI18N
        linesTF.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                linesTFFocusLost(evt);
            }
        });
        GridBagConstraints gridBagConstraints48 = new GridBagConstraints();
        gridBagConstraints48.gridx = 1;
        gridBagConstraints48.gridy = 6;
        gridBagConstraints48.gridwidth = 2;
        gridBagConstraints48.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints48.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints48.anchor = GridBagConstraints.WEST;
        gridBagConstraints48.weightx = .5;
        gridBagConstraints48.weighty = 0.1;
        alertSettingsPanel.add(linesTF, gridBagConstraints48);
        linesLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        linesLabel.setText(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("LinesToDisplayInRoleAlertList"));
        GridBagConstraints gridBagConstraints49 = new GridBagConstraints();
        gridBagConstraints49.gridx = 0;
        gridBagConstraints49.gridy = 6;
        gridBagConstraints49.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints49.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints49.anchor = GridBagConstraints.EAST;
        gridBagConstraints49.weightx = .5;
        gridBagConstraints49.weighty = 0.1;
        alertSettingsPanel.add(linesLabel, gridBagConstraints49);        
        
        


        // Panel for the Miscellaneous Settings
        miscellaneousSettingsPanel = new MiscellaneousSettingsPanel();
        // The miscellaneous panel reads the tooltip and exit-dialog settings from preferences in
        // its own constructor, so it has to be created after preferences is assigned.
        GridBagConstraints gridBagConstraints61 = new GridBagConstraints();
        gridBagConstraints61.gridx = 0;
        gridBagConstraints61.gridy = 3;
        gridBagConstraints61.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints61.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints61.anchor = GridBagConstraints.EAST;
        gridBagConstraints61.weightx = .5;
        gridBagConstraints61.weighty = 0.1;
        containerPanel.add(miscellaneousSettingsPanel, gridBagConstraints61);               
        

        //////////////////////////////////////////////////////////////////////////////////////////////////////
        languageLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        languageLabel.setText(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("Language"));
        // Hidden diagnostic: a Shift-click on the language label puts the default locale string
        // into the combo's tooltip.
        languageLabel.addMouseListener(new MouseAdapter() {

            public void mouseReleased(MouseEvent evt) {
                languageLabelMouseReleased(evt);
            }
        });
        GridBagConstraints gridBagConstraints145 = new GridBagConstraints();
        gridBagConstraints145.gridx = 0;
        gridBagConstraints145.gridy = 10;
        gridBagConstraints145.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints145.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints145.anchor = GridBagConstraints.EAST;
        containerPanel.add(languageLabel, gridBagConstraints145);
        languageCombo.setDoubleBuffered(true);
        languageCombo.setMinimumSize(new Dimension(50, 18));
        languageCombo.setPreferredSize(new Dimension(50, 20));
        languageCombo.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                languageComboActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints156 = new GridBagConstraints();
        gridBagConstraints156.gridx = 1;
        gridBagConstraints156.gridy = 10;
        gridBagConstraints156.gridwidth = 2;
        gridBagConstraints156.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints156.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints156.anchor = GridBagConstraints.WEST;
        containerPanel.add(languageCombo, gridBagConstraints156);
        /////////////////////////////////////////////////////////////////////////////////////////////////////

        GridBagConstraints gridBagConstraints118 = new GridBagConstraints();
        // The content panel sits in column 1 between two spacer panels with weightx 0.5 each,
        // which keeps it centred horizontally as the dialog widens.
        gridBagConstraints118.gridx = 1;
        gridBagConstraints118.gridy = 1;
        gridBagConstraints118.fill = GridBagConstraints.BOTH;
        gridBagConstraints118.insets = new Insets(15, 3, 3, 3);
        controlsPanel.add(containerPanel, gridBagConstraints118);

        GridBagConstraints gridBagConstraints78 = new GridBagConstraints();
        gridBagConstraints78.gridx = 0;
        gridBagConstraints78.gridy = 1;
        gridBagConstraints78.fill = GridBagConstraints.BOTH;
        gridBagConstraints78.weightx = .5;
        gridBagConstraints78.insets = new Insets(0, 15, 0, 0);
        controlsPanel.add(spacerPanelLeft, gridBagConstraints78);

        GridBagConstraints gridBagConstraints119 = new GridBagConstraints();
        gridBagConstraints119.gridx = 2;
        gridBagConstraints119.gridy = 1;
        gridBagConstraints119.fill = GridBagConstraints.BOTH;
        gridBagConstraints119.weightx = .5;
        gridBagConstraints119.insets = new Insets(0, 0, 0, 15);
        controlsPanel.add(spacerPanelRight, gridBagConstraints119);

        jScrollPane1.setViewportView(controlsPanel);

        GridBagConstraints gridBagConstraints121 = new GridBagConstraints();
        gridBagConstraints121.fill = GridBagConstraints.BOTH;
        gridBagConstraints121.weightx = 1.0;
        gridBagConstraints121.weighty = 1.0;
        systemPreferencesPanel.add(jScrollPane1, gridBagConstraints121);

        tabbedPane.addTab(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("SystemPreferences"), systemPreferencesPanel);

        // Log Settings Panel.
        logSettingsPanel = new LogSettingsPanel();
        // The log settings panel is centred in its tab with no fill, so it keeps its preferred
        // size.
        JPanel logPanel = new JPanel();
        GridBagLayout gbLayout = new GridBagLayout();
        logPanel.setLayout(gbLayout);
        gbLayout.setConstraints(logSettingsPanel, new GridBagConstraints(0, 0, // gridx, gridy
                1, 1, // gridwidth, gridheight
                0., 0.,
                GridBagConstraints.CENTER, // anchor
                GridBagConstraints.NONE,
                new Insets(2, 2, 2, 2), // insets
                0, 0)); // ipadx, ipady
        logPanel.add(logSettingsPanel);
        tabbedPane.addTab(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("LogSettings"), logPanel);

        // Graph Line Preferences panel.



        JPanel graphPanel = new JPanel();
        graphPanel.setLayout(new GridBagLayout());


        JTextPane instructionsPane = new JTextPane();


        // Centred, read-only instructions shown above the line preference panel.
        instructionsPane.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("GraphPreferencesOriginalRoleAlertInstructions"));
        SimpleAttributeSet attributeSet = new SimpleAttributeSet();
        StyleConstants.setAlignment(attributeSet, StyleConstants.ALIGN_CENTER);
        instructionsPane.setParagraphAttributes(attributeSet, false);
        instructionsPane.setEditable(false);
        instructionsPane.setOpaque(true);

        // Copies the look-and-feel "control" colour into a new Color built from its RGB parts, so
        // the pane matches the surrounding background; if no such colour is defined, the pane
        // keeps its own background.
        UIDefaults defaults = UIManager.getLookAndFeelDefaults();
        if (defaults.getColor("control") != null) {
            Color c = defaults.getColor("control");
            instructionsPane.setBackground(new Color(c.getRed(), c.getGreen(), c.getBlue()));
        }



        graphLinePreferencePanel = new LinePreferencePanel();

        // top spacer.
        GridBagConstraints gbcGraphPrefs1 = new GridBagConstraints();
        // Graph tab layout: empty spacers on rows 0 and 3 with weighty 0.5 each push the
        // instructions (row 1) and the line panel (row 2) toward the vertical centre.
        gbcGraphPrefs1.gridx = 0;
        gbcGraphPrefs1.gridy = 0;
        gbcGraphPrefs1.gridwidth = 3;
        gbcGraphPrefs1.weightx = 1;
        gbcGraphPrefs1.weighty = .5;
        gbcGraphPrefs1.fill = GridBagConstraints.BOTH;
        gbcGraphPrefs1.insets = new Insets(0, 0, 0, 0);


        graphPanel.add(new JPanel(), gbcGraphPrefs1);

        // Instructions.
        GridBagConstraints gbcGraphPrefs2 = new GridBagConstraints();
        gbcGraphPrefs2.gridx = 0;
        gbcGraphPrefs2.gridy = 1;
        gbcGraphPrefs2.gridwidth = 3;
        gbcGraphPrefs2.weightx = 1;
        gbcGraphPrefs2.weighty = .2;
        gbcGraphPrefs2.fill = GridBagConstraints.BOTH;
        // The 30-pixel side insets keep the instruction text from running to the tab edges.
        gbcGraphPrefs2.insets = new Insets(0, 30, 0, 30);


        graphPanel.add(instructionsPane, gbcGraphPrefs2);

        // line preferences panel.
        GridBagConstraints gbcGraphPrefs3 = new GridBagConstraints();
        gbcGraphPrefs3.gridx = 1;
        gbcGraphPrefs3.gridy = 2;
        gbcGraphPrefs3.weightx = 1;
        gbcGraphPrefs3.weighty = .2;
        gbcGraphPrefs3.gridwidth = 1;
        gbcGraphPrefs3.fill = GridBagConstraints.BOTH;
        gbcGraphPrefs3.insets = new Insets(0, 0, 0, 0);


        graphPanel.add(graphLinePreferencePanel, gbcGraphPrefs3);


        // bottom spacer.
        GridBagConstraints gbcGraphPrefs4 = new GridBagConstraints();
        gbcGraphPrefs4.gridx = 1;
        gbcGraphPrefs4.gridy = 3;
        gbcGraphPrefs4.gridwidth = 3;
        gbcGraphPrefs4.weightx = 1;
        gbcGraphPrefs4.weighty = .5;
        gbcGraphPrefs4.fill = GridBagConstraints.BOTH;
        gbcGraphPrefs4.insets = new Insets(0, 0, 0, 0);


        graphPanel.add(new JPanel(), gbcGraphPrefs4);





        tabbedPane.addTab(ResourceBundle.getBundle("resource/easVisualizer").getString("GraphPreferences"), graphPanel);






        GridBagConstraints gridBagConstraints120 = new GridBagConstraints();
        gridBagConstraints120.fill = GridBagConstraints.BOTH;
        gridBagConstraints120.weightx = 1.0;
        gridBagConstraints120.weighty = 1.0;
        gridBagConstraints120.insets = new Insets(0, 0, 0, 2);
        topPanel.add(tabbedPane, gridBagConstraints120);

        buttonPanel.setLayout(new GridBagLayout());

        okayButton.setIcon(new ImageIcon(getClass().getResource("/image/submit_16.gif")));
        okayButton.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Submit_MNEM").charAt(0));
        okayButton.setText(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("Submit"));
        okayButton.setName("okayButton"); // NOI18N
        okayButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okayButtonActionPerformed(evt);

            }
        });

        // Bottom button row: Submit in column 0 anchored east, Restore Defaults in column 1,
        // Cancel in column 2 anchored west, which groups the three near the centre.
        GridBagConstraints gridBagConstraints115 = new GridBagConstraints();
        gridBagConstraints115.gridx = 0;
        gridBagConstraints115.gridy = 0;
        gridBagConstraints115.anchor = GridBagConstraints.EAST;
        gridBagConstraints115.weightx = 1.0;
        gridBagConstraints115.weighty = 1.0;
        gridBagConstraints115.insets = new Insets(8, 3, 8, 3);
        buttonPanel.add(okayButton, gridBagConstraints115);

        resetButton.setIcon(new ImageIcon(getClass().getResource("/image/stop_16.gif")));
        resetButton.setText(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("RestoreDefaults"));
        resetButton.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Reset_MNEM").charAt(0));
        resetButton.setName("resetButton"); // NOI18N
        resetButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                resetButtonActionPerformed(evt);

            }
        });

        GridBagConstraints gridBagConstraints116 = new GridBagConstraints();
        gridBagConstraints116.gridx = 1;
        gridBagConstraints116.gridy = 0;
        gridBagConstraints116.weightx = 1.0;
        gridBagConstraints116.weighty = 1.0;
        gridBagConstraints116.insets = new Insets(8, 3, 8, 3);
        buttonPanel.add(resetButton, gridBagConstraints116);

        cancelButton.setIcon(new ImageIcon(getClass().getResource("/image/cancl_16.gif")));
        cancelButton.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Cancel_MNEM").charAt(0));
        cancelButton.setText(ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("Cancel"));
        cancelButton.setName("cancelButton"); // NOI18N
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);

            }
        });

        GridBagConstraints gridBagConstraints117 = new GridBagConstraints();
        gridBagConstraints117.gridx = 2;
        gridBagConstraints117.gridy = 0;
        gridBagConstraints117.anchor = GridBagConstraints.WEST;
        gridBagConstraints117.weightx = 1.0;
        gridBagConstraints117.weighty = 1.0;
        gridBagConstraints117.insets = new Insets(8, 3, 8, 0);
        buttonPanel.add(cancelButton, gridBagConstraints117);

        // The button panel sits on row 1 of topPanel, below the tabbed pane, and stretches only
        // vertically.
        GridBagConstraints gridBagConstraints131 = new GridBagConstraints();
        gridBagConstraints131.gridx = 0;
        gridBagConstraints131.gridy = 1;
        gridBagConstraints131.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints131.anchor = GridBagConstraints.EAST;
        gridBagConstraints131.insets = new Insets(4, 0, 4, 2);
        topPanel.add(buttonPanel, gridBagConstraints131);

        GridBagConstraints gridBagConstraints133 = new GridBagConstraints();
        gridBagConstraints133.gridx = 0;
        gridBagConstraints133.gridy = 0;
        gridBagConstraints133.fill = GridBagConstraints.BOTH;
        gridBagConstraints133.weightx = 1.0;
        gridBagConstraints133.weighty = 1.0;
        getContentPane().add(topPanel, gridBagConstraints133);

    }

    private void languageLabelMouseReleased(MouseEvent evt) {
        if (evt.isShiftDown()) {
            languageCombo.setToolTipText(Locale.getDefault().toString());
        }
    }

    /**
     * Copies language and country from the selected entry's locale into preferences; a null locale
     * leaves preferences unchanged.
     */
    private void languageComboActionPerformed(ActionEvent evt) {
        Locale lcl = ((AppLanguage) languageCombo.getSelectedItem()).getLocale();
        if (lcl != null) {
            preferences.setAppLocaleLanguage(lcl.getLanguage());
            preferences.setAppLocaleCountry(lcl.getCountry());
        }
    }

    /**
     * Whether or not the chooser was approved, the field's current text is then stored as the
     * muffin, so cancelling the chooser rewrites the existing value.
     */
    private void browseButtonCentrifugeActionPerformed(ActionEvent evt) {
        browseForPath(centrifugePathTF);
        setCentrifugePathMuffin();
    }


    private void browseButtonBulkLoadActionPerformed(ActionEvent evt) {
        browseForPath(bulkLoadPathTextField);
        setBulkLoadPathMuffin();
    }

    /**
     * Stores whatever text the field holds, including an empty string, each time it loses focus.
     */
    private void bulkLoadPathTextFieldFocusLost(FocusEvent evt) {
        setBulkLoadPathMuffin();
    }

    /**
     * Index 0 is "Use menu icons" and maps to false; index 1 is "Use blue globes" and maps to
     * true. This follows the item order that populateNavigationBarView adds.
     */
    private void navBarViewComboBoxActionPerformed(ActionEvent evt) {
        if (navBarViewComboBox.getSelectedIndex() == 0) {
            preferences.setShowBlueGlobes(false);
        } else {
            preferences.setShowBlueGlobes(true);
        }
    }

    /**
     * Normalises the field through checkInteger1to100 and stores the result. Example: "abc" is
     * stored as "100", and "042" is stored as "42".
     */
    private void isTFFocusLost(FocusEvent evt) {
        String value = checkInteger1to100(isTF, "100");
        getPreferences().setProperty("isEntity", value);
    }

    private void closeTFFocusLost(FocusEvent evt) {
        String value = checkInteger1to100(closeTF, "85");
        getPreferences().setProperty("closeEntityMatch", value);
    }

    private void anyTFFocusLost(FocusEvent evt) {
        String value = checkInteger1to100(anyTF, "1");
        getPreferences().setProperty("anyRelationship", value);
    }

    private void goodTFFocusLost(FocusEvent evt) {
        String value = checkInteger1to100(goodTF, "35");
        getPreferences().setProperty("goodRelationship", value);
    }

    private void centrifugePathTFFocusLost(java.awt.event.FocusEvent evt) {
        setCentrifugePathMuffin();
    }


    /**
     * Stores the raw text, so an empty or non-numeric value is saved as typed.
     */
    private void linesTFFocusLost(FocusEvent evt) {
        getPreferences().setProperty("linesToDisplay", linesTF.getText());
    }

    /**
     * Uses "0" as the fallback, so an empty or invalid threshold is both shown and stored as "0".
     */
    private void thresholdTFFocusLost(FocusEvent evt) {
        String value = checkInteger1to100(thresholdTF, "0");
        getPreferences().setProperty("alertThreshold", value);
    }

    /**
     * Returns, and writes back into the field, either the value normalised as a whole number or
     * the fallback. Empty or null text takes the fallback. Parsing starts at position 0 and must
     * consume the whole string, otherwise the fallback is used. The number must be whole and
     * between 0 and 100 inclusive. Examples: "085" gives "85"; "12a" stops at index 2 of 3 and
     * gives the fallback; "7.5" has doubleValue 7.5 against intValue 7 and gives the fallback;
     * "150" and "-5" are out of range and give the fallback.
     */
    private String checkInteger1to100(JTextField tf, String defaultValue) {
        String s = tf.getText();
        if (s != null && s.length() == 0) {
            s = defaultValue;
        }
        if (s == null) {
            s = defaultValue;
        }
        try {
            ParsePosition pos = new ParsePosition(0);
            Number number = integerFormat.parse(s, pos);
            // A parse that stops early, such as "50%" stopping at index 2, is turned into a
            // ParseException so the catch below applies the same fallback as unparseable text.
            if (number == null || pos.getIndex() != s.length()) {
                throw new ParseException(s, pos.getIndex());
            }

            // Comparing doubleValue with intValue rejects both fractions and values too large for
            // an int: "99999999999" parses as a Long whose intValue wraps around, so the two
            // differ and the fallback is used.
            if (number.doubleValue() != number.intValue() || number.intValue() < 0 || number.intValue() > 100) {
                s = defaultValue;
            } else {
                s = Integer.toString(number.intValue());
            }
        } catch (ParseException pe) {
            s = defaultValue;
        }
        tf.setText(s);
        return s;

    }

    /**
     * A checked box stores "true"; an unchecked box passes null rather than "false". refreshInbox
     * compares with Objects.equals, so null against a missing old value counts as unchanged.
     */
    private void nonAlertedCBActionPerformed(ActionEvent evt) {
        String value = Boolean.toString(nonAlertedCB.isSelected());
        if (nonAlertedCB.isSelected() == false) {
            value = null;
        }
        getPreferences().setProperty("nonAlertedConflicts", value);

    }

    /**
     * Same convention as the non-alerted box: "true" when checked, null when unchecked.
     */
    private void hideBelowThresholdCBActionPerformed(ActionEvent evt) {
        String value = Boolean.toString(hideBelowThresholdCB.isSelected());
        if (hideBelowThresholdCB.isSelected() == false) {
            value = null;
        }
        getPreferences().setProperty("hideConflictBelowThresholds", value);

    }

    /**
     * Choosing Default resets the font and size combos to "Default", and their handlers then store
     * font "Default" and size 12. Choosing any other theme selects the "Metal" look and feel,
     * whose handler runs checkTheme. The sample preview is refreshed after either branch.
     */
    private void themeComboBoxActionPerformed(ActionEvent evt) {
        preferences.setThemeName((String) themeComboBox.getSelectedItem());
        if ("Default".equals(preferences.getThemeName())) {
            fontComboBox.setSelectedItem("Default");
            sizeComboBox.setSelectedItem("Default");
        } else {
            landfComboBox.setSelectedItem("Metal");
        }
        showSampleStyle();
    }

    /**
     * Closing from the title bar goes through Cancel, so the same restore steps run; the event
     * argument is not used.
     */
    private void formWindowClosing(WindowEvent evt) {
        cancelButtonActionPerformed(null);
    }

    /**
     * A real size is parsed and stored. If the theme is Default or unset, the theme combo moves to
     * Custom, whose handler then selects the Metal look and feel. "Default" or an empty selection
     * stores 12. Example: with the Default theme, choosing "14" stores 14, switches to Custom,
     * selects Metal, and then refreshes the preview.
     */
    private void sizeComboBoxActionPerformed(ActionEvent evt) {
        String size = (String) sizeComboBox.getSelectedItem();
        if (size != null && size.length() != 0 && !"Default".equals(size)) {
            preferences.setFontSize(Integer.parseInt(size));
            if (preferences.getThemeName() == null || "Default".equalsIgnoreCase(preferences.getThemeName()))
                themeComboBox.setSelectedItem(CUSTOM_THEME);
        } else {
            preferences.setFontSize(12);
        }
        showSampleStyle();
    }

    /**
     * Stores the selected name, including the literal "Default". Only a real font chosen while the
     * theme is Default or unset switches the theme combo to Custom.
     */
    private void fontComboBoxActionPerformed(ActionEvent evt) {
        preferences.setFontName((String) fontComboBox.getSelectedItem());
        if (!"Default".equalsIgnoreCase(preferences.getFontName()))
            if (preferences.getThemeName() == null || "Default".equalsIgnoreCase(preferences.getThemeName()))
                themeComboBox.setSelectedItem(CUSTOM_THEME);
        showSampleStyle();
    }

    /**
     * Stores the look-and-feel name, then checkTheme re-evaluates whether theme controls apply
     * (and may clear the theme) before the preview refresh.
     */
    private void landfComboBoxActionPerformed(ActionEvent evt) {
        preferences.setLookAndFeelName((String) landfComboBox.getSelectedItem());
        checkTheme();
        showSampleStyle();
    }

    private void okayButtonActionPerformed(ActionEvent evt) {
        // Moving focus to the button takes it away from any text field being edited, so that
        // field's focus-lost handler can store its value.
        okayButton.requestFocus();

        // Logging turned on with an invalid directory shows an error and returns with the dialog
        // still open; nothing is applied in that case.
        if (logSettingsPanel.isLoggingEnabled() && !logSettingsPanel.isDirectoryNameValid()) {
            JOptionPane.showMessageDialog(this,
                    ResourceBundle.getBundle("resource/easVisualizer").getString("When_Turn_on_logging_is_selected_a_valid_path_for_logging_files_must_be_provided__Either_unselect_Turn_on_logging_or_enter_a_valid_path"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("LogSettings"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }


        // Check for changes to GUI selections that must be accepted (not only
        // applied) at this point.
        getPreferences().setInitialConflictGraphLineColor(graphLinePreferencePanel.getLineColor());
        getPreferences().setInitialConflictGraphLineWidth(graphLinePreferencePanel.getLineWidth());

        // The dialog is hidden before the message so the restart notice appears over the owner
        // window; once hidden, the modal show() in showDialog can return.
        setVisible(false);
        JOptionPane.showMessageDialog(getOwner(),
                ResourceBundle.getBundle("resource/easVisualizer").getString("MustRestartForPreferencesToTakeEffect"),
                ResourceBundle.getBundle("resource/easVisualizer").getString("PreferencesApplied"),
                JOptionPane.INFORMATION_MESSAGE);

        // Runs after the muffins were written by the logging controls, so the live loggers follow
        // the submitted settings.
        logSettingsPanel.adjustLoggingSettings();
    }


    private void cancelButtonActionPerformed(ActionEvent evt) {
        // The tooltip checkbox changes ToolTipManager at once, so Cancel restores the setting from
        // the opening preferences; a missing value means enabled.
        boolean tooltipsEnabled = true;
        if (oldPreferences != null) {
            if (oldPreferences.getProperty("tooltipsEnabled") == null) {
                tooltipsEnabled = true;
            }
            else {
                tooltipsEnabled = Boolean.TRUE.toString().equalsIgnoreCase(oldPreferences.getProperty("tooltipsEnabled"));
            }
        }
        ToolTipManager.sharedInstance().setEnabled(tooltipsEnabled);
        
        // From here both fields point to the same object, so refreshInbox reports no change after
        // Cancel.
        preferences = oldPreferences;
        
        // Writes the five captured muffins back, undoing path and logging edits that were already
        // stored in AppState.
        this.oldMuffins.resetActualMuffinValuesFromSnapshot();
        
        // Previews the restored preferences so the screen returns to its opening appearance before
        // the dialog hides.
        showSampleStyle();
        setVisible(false);
    }

    private void resetButtonActionPerformed(ActionEvent evt) {
        // Only an explicit OK answer goes on to reset. Cancel or closing the confirmation aborts.
        if (JOptionPane.showConfirmDialog(this,
                ResourceBundle.getBundle("resource/easVisualizer").getString("RestoreDefaultPrefencesMessage"),
                ResourceBundle.getBundle("resource/easVisualizer").getString("Warning"),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.OK_OPTION) {
            return;
        }
        // Defaults come from a Preferences built on properties parsed from an empty string,
        // together with AppState's own default muffin values.
        Properties p = Preferences.stringToProperties("");
        preferences = new Preferences((Component) parent, p);
        
        AppState.getInstance().restoreDefaultMuffinValues();
        
        // Hidden before the restart notice, as in Submit; the dialog's controls are not refreshed
        // because it is not shown again.
        setVisible(false);
        JOptionPane.showMessageDialog(getOwner(),
                ResourceBundle.getBundle("resource/easVisualizer").getString("MustRestartForPreferencesToTakeEffect"),
                ResourceBundle.getBundle("resource/easVisualizer").getString("PreferencesApplied"),
                JOptionPane.INFORMATION_MESSAGE);
        
        logSettingsPanel.adjustLoggingSettings();
    }

    /**
     * The chooser starts from the current control colour. Cancelling it returns null and changes
     * nothing; a chosen colour first switches the theme to Custom and then stores the colour. The
     * preview is refreshed either way.
     */
    private void controlButtonActionPerformed(ActionEvent evt) {
        Color choice = JColorChooser.showDialog(this, ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("ChooseControlColor"), preferences.getControlColor(false));
        if (choice != null) {
            setCustomTheme();
            preferences.setControlColor(choice);
        }
        showSampleStyle();
    }

    /**
     * Same flow as the control colour: Custom theme first, then the new text colour; a null result
     * from a cancelled chooser changes nothing.
     */
    private void textButtonActionPerformed(ActionEvent evt) {
        Color choice = JColorChooser.showDialog(this, ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("ChooseTextColor"), preferences.getTextColor(false));
        if (choice != null) {
            setCustomTheme();
            preferences.setTextColor(choice);
        }
        showSampleStyle();
    }

    /**
     * Same flow for the background colour; a null result from a cancelled chooser keeps the stored
     * colour.
     */
    private void backgroundButtonActionPerformed(ActionEvent evt) {
        Color choice = JColorChooser.showDialog(this,
                ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("ChooseBackgroundColor"),
                preferences.getBackgroundColor(false));
        if (choice != null) {
            setCustomTheme();
            preferences.setBackgroundColor(choice);
        }
        showSampleStyle();
    }

    /**
     * Builds the dialog, applies mode-specific visibility, sets a 600 by 600 size and centres it
     * on the parent when one is given. show() blocks because the dialog is modal, dispose()
     * follows once it is hidden, and the disposed dialog is returned so callers can still call
     * getPreferences and refreshInbox.
     */
    public static PreferencesDialog showDialog(App parent, Properties props, int appID) {
        PreferencesDialog dialog = new PreferencesDialog(parent, props);
        dialog.setAppID(appID);
        dialog.setSize(600, 600);
        if (parent != null) {
            Utilities.centerDialogInFrame((JFrame) parent, dialog);
        }
        dialog.show();
        dialog.dispose();
        return dialog;
    }

    /**
     * Same as the three-argument form, but without setAppID, so every row stays visible, and
     * without setting a size here.
     */
    public static PreferencesDialog showDialog(App parent, Properties props) {
        PreferencesDialog dialog = new PreferencesDialog(parent, props);
        if (parent != null) {
            Utilities.centerDialogInFrame((JFrame) parent, dialog);
        }
        dialog.show();
        dialog.dispose();
        return dialog;
    }

    /**
     * Hands the working preferences to AppPreferences.changeScreenPreferences with a null first
     * argument and returns its result; every appearance handler calls this to refresh the preview.
     */
    public boolean showSampleStyle() {
        return AppPreferences.changeScreenPreferences(null, preferences, this);
    }

    /**
     * Lazily filled cache of the Metal look-and-feel class, shared by checkTheme and enableTheme
     * and loaded through loadClass on first use.
     */
    static Class metalLookAndFeelClass;

    /**
     * Selecting "Custom" runs the theme handler, which also selects the Metal look and feel; this
     * has no effect if the combo has no "Custom" item.
     */
    public void setCustomTheme() {
        themeComboBox.setSelectedItem("Custom");
    }

    /**
     * Themes apply only when the stored look-and-feel class is Metal or starts with
     * PLASTIC_PACKAGE. Example: "javax.swing.plaf.metal.MetalLookAndFeel" enables the controls; a
     * class outside javax.swing disables them and clears the theme name. A null class name always
     * takes the disabling branch.
     */
    public void checkTheme() {
        if (preferences.getLookAndFeelClassName(false) != null &&
                (preferences.getLookAndFeelClassName(false).equals(
                (metalLookAndFeelClass != null ?
                    metalLookAndFeelClass :
                    (metalLookAndFeelClass = loadClass("javax.swing.plaf.metal.MetalLookAndFeel"))
                ).getName()) ||
                preferences.getLookAndFeelClassName(false).startsWith(PLASTIC_PACKAGE)
                )) {
            enableTheme(true);
        } else {
            preferences.setThemeName(null);
            enableTheme(false);
        }
    }

    /**
     * The enable argument is overwritten in both branches: the result comes from the same
     * look-and-feel test as checkTheme. The six theme, font, size and colour controls are then all
     * enabled or all disabled together.
     */
    public void enableTheme(boolean enable) {
        boolean enableIt = enable;
        if ((preferences.getLookAndFeelClassName(false) != null) &&
                (preferences.getLookAndFeelClassName(false).equals(
                (metalLookAndFeelClass != null ?
                    metalLookAndFeelClass :
                    (metalLookAndFeelClass = loadClass("javax.swing.plaf.metal.MetalLookAndFeel"))
                ).getName()) ||
                (preferences.getLookAndFeelClassName(false).startsWith(PLASTIC_PACKAGE))
                )) {
            enableIt = true;
        } else {
            enableIt = false;
        }

        themeComboBox.setEnabled(enableIt);
        fontComboBox.setEnabled(enableIt);
        sizeComboBox.setEnabled(enableIt);
        textButton.setEnabled(enableIt);
        backgroundButton.setEnabled(enableIt);
        controlButton.setEnabled(enableIt);
    }

    /**
     * Clears the colours and sets font to null and size 0, but selecting "Default" in both combos
     * then runs their handlers, so the net stored values are font "Default" and size 12.
     */
    public void resetCustomTheme() {
        preferences.setBackgroundColor(null);
        preferences.setTextColor(null);
        preferences.setControlColor(null);
        preferences.setFontName(null);
        preferences.setFontSize(0);
        fontComboBox.setSelectedItem("Default");
        sizeComboBox.setSelectedItem("Default");
    }

    /**
     * Item order fixes the meaning of each index: 0 is menu icons (false), 1 is blue globes
     * (true), matching navBarViewComboBoxActionPerformed.
     */
    private void populateNavigationBarView() {
        boolean navdisplay = preferences.getShowBlueGlobes();
        String[] choices = {
            ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("UseMenuIcons"),
            ResourceBundle.getBundle("resource/easVisualizer", theLocale).getString("UseBlueGlobes"),
        };
        for (int i = 0; i < choices.length; i++) {
            navBarViewComboBox.addItem(choices[i]);
        }
        if (navdisplay) {
            navBarViewComboBox.setSelectedIndex(1);
        } else {
            navBarViewComboBox.setSelectedIndex(0);
        }
    }

    /**
     * Populates the graph line preference comboboxes with initial values from the Preferences object.
     */
    private void populateGraphLinePrefs() {
        // Only widths from 1 to 4 are passed to the panel; 0, negative or larger values leave the
        // panel's own default. A null colour also leaves the default.
        int lineWidth = preferences.getInitialConflictGraphLineWidth();
        Color lineColor = preferences.getInitialConflictGraphLineColor();

        if (lineWidth > 0 && lineWidth < 5) {
            graphLinePreferencePanel.setLineWidth(lineWidth);
        }

        if (lineColor != null) {
            graphLinePreferencePanel.setLineColor(lineColor);
        }
    }

    /**
     * Fills the language combo from the keys of the language resource file, one AppLanguage per
     * key, in Properties hash order rather than file order. The entry whose locale equals the
     * preferred one is selected. A no-argument AppLanguage is always appended and selected when
     * nothing matched. Any failure, such as a missing resource, adds the preferred locale itself
     * and disables the combo.
     */
    private void initLanguageComboBox() {
        Locale preferredLocale = preferences.getLocale();
        languageCombo.setEnabled(true);
        try {
            Properties langProps = new Properties();
            InputStream is = getClass().getResource("/resource/language.properties").openStream();
            langProps.load(is);
            languages = new ArrayList();
            for (Iterator it = langProps.keySet().iterator(); it.hasNext();) {
                String key = (String) it.next();
                AppLanguage lang = new AppLanguage(key);
                languages.add(lang);
            }
            boolean localeSet = false;
            for (Iterator it = languages.iterator(); it.hasNext();) {
                AppLanguage lang = (AppLanguage) it.next();
                languageCombo.addItem(lang);
                if (lang.getLocale().equals(preferredLocale)) {
                    languageCombo.setSelectedItem(lang);
                    localeSet = true;
                }
            }
            AppLanguage lang = new AppLanguage();
            languageCombo.addItem(lang);
            if (!localeSet) {
                languageCombo.setSelectedItem(lang);
            }
        } catch (Exception e) {
            // not critical
            if (preferredLocale != null) {
                languageCombo.addItem(preferredLocale);
            }
            languageCombo.setEnabled(false);
        }
    }


    /**
     * Stores the bulk load field text, including an empty string, as a muffin immediately.
     */
    private void setBulkLoadPathMuffin() {
        String path = bulkLoadPathTextField.getText();
        AppState.getInstance().setMuffin("bulkLoadDefaultPath", path);
    }

    /**
     * Stores the field text for the centrifuge application path as a muffin immediately.
     */
    private void setCentrifugePathMuffin() {
        String path = centrifugePathTF.getText();
        AppState.getInstance().setMuffin("centrifugeApplicationPath", path);
    }
   
    /**
     * Directory-only, single-selection chooser. The field changes only on approval; cancelling, or
     * any exception thrown by the chooser, leaves the text as it was.
     */
    private void browseForPath(JTextField component) {
        try {
            JFileChooser fc = new JFileChooser();
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            fc.setMultiSelectionEnabled(false);
            int returnVal = fc.showOpenDialog(this);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                File file = fc.getSelectedFile();
                component.setText(file.getPath());
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Compares fields in the newly created Preferences instance to those in the
     * Preferences instance that was passed into the constructor to determine if
     * a change has been made that requires the inbox to be refreshed.
     *
     * @return if this inbox should be refreshed.
     */
    public boolean refreshInbox() {
        // Only nonAlertedConflicts, alertThreshold and hideConflictBelowThresholds count as
        // changes; Objects.equals treats two nulls as equal. Example: an old threshold of "0"
        // against a new "50" returns true. If either object is null the result is false, and after
        // Cancel both fields hold the same object, so it is also false.
        boolean refreshInbox = false;
        if (this.preferences != null && this.oldPreferences != null) {
            // Settings that can change the inbox.
            if (!Objects.equals(this.preferences.getProperty("nonAlertedConflicts"), this.oldPreferences.getProperty("nonAlertedConflicts")) ||
                    !Objects.equals(this.preferences.getProperty("alertThreshold"), this.oldPreferences.getProperty("alertThreshold")) ||
                    !Objects.equals(this.preferences.getProperty("hideConflictBelowThresholds"), this.oldPreferences.getProperty("hideConflictBelowThresholds"))) {
                refreshInbox = true;
            }
        }

        return refreshInbox;
    }

    /**
     * Turns a ClassNotFoundException into a NoClassDefFoundError that keeps the original as its
     * cause, so callers need no checked-exception handling.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            NoClassDefFoundError e = new NoClassDefFoundError();
            e.initCause(ex);
            throw e;     // unlikely
        }
    }

	// Panel that displays UI for logging stuff.
	private class LogSettingsPanel extends JPanel {

		/**
		 * Its state, not the muffin, decides isLoggingEnabled at Submit; the muffin is updated
		 * each time it is clicked.
		 */
		private JCheckBox turnOnLoggingCheckBox;

		private JLabel logDetailLevelLabel;
		private JComboBox logDetailLevelComboBox;

		private JLabel logFileDirectoryPathLabel;
		/**
		 * Mandatory field whose validator accepts only names that LoggingUtilities reports as
		 * valid directories.
		 */
		private ValidatingJTextField logFileDirectoryPathTextField;
		private JButton logFileDirectoryPathButton;

		/**
		 * Builds three rows in order, then enables or disables the detail and directory controls
		 * to match the checkbox. That last call needs all three rows created first, because it
		 * touches controls from the second and third.
		 */
		LogSettingsPanel() {
			setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle(
					"resource/easVisualizer", theLocale).getString("LogSettings")));
			GridBagLayout gbLayout = new GridBagLayout();
			setLayout(gbLayout);

			int nextRow = -1; // Increment as soon as use this as a row index.
			nextRow++;
			initializeComponentsForTurnOnLogging(gbLayout, nextRow);
			nextRow++;
			initializeComponentsForLogDetailLevel(gbLayout, nextRow);
			nextRow++;
			initializeComponentsForLogFileDirectoryPath(gbLayout, nextRow);

			enableLoggingRelatedComponents(this.turnOnLoggingCheckBox.isSelected());
		}

		/**
		 * The checkbox starts checked only when the muffin is "true" in any case. Each click both
		 * toggles the dependent controls and writes the muffin at once.
		 */
		private void initializeComponentsForTurnOnLogging(GridBagLayout gbLayout, int row) {
			JLabel label = new JLabel(ResourceBundle.getBundle(
					"resource/easVisualizer", theLocale).getString("TurnOnLogging"));
			gbLayout.setConstraints(label, new GridBagConstraints(0, row,
					1, 1, // gridwidth, gridheight
					0., 0., GridBagConstraints.EAST, // anchor
					GridBagConstraints.NONE,
					new Insets(3, 3, 4, 0), // insets
					0, 0)); // ipadx, ipady
			add(label);

			this.turnOnLoggingCheckBox = new JCheckBox();
			String turnOnValue = AppState.getInstance().getMuffin("logSettingLoggingEnabled");
			if ("true".equalsIgnoreCase(turnOnValue)) {
				this.turnOnLoggingCheckBox.setSelected(true);
			}
			gbLayout.setConstraints(this.turnOnLoggingCheckBox, new GridBagConstraints(
					1, row, 1, 1, // gridwidth, gridheight
					0., 0., GridBagConstraints.WEST, // anchor
					GridBagConstraints.NONE,
					new Insets(3, 0, 4, 0), // insets
					0, 0)); // ipadx, ipady
			add(this.turnOnLoggingCheckBox);

			this.turnOnLoggingCheckBox.addActionListener(new AbstractAction() {

				public void actionPerformed(ActionEvent evt) {
					enableLoggingRelatedComponents(turnOnLoggingCheckBox.isSelected());
					setLogSettingLoggingEnabledMuffin();
				}
			});
		}

		/**
		 * Offers four levels in this fixed order. The muffin holds an API level name; a name that
		 * getByAPILevelName cannot map falls back to ERRORS. Each selection is stored back as a
		 * muffin immediately.
		 */
		private void initializeComponentsForLogDetailLevel(GridBagLayout gbLayout,
				int row) {

			this.logDetailLevelLabel = new JLabel(ResourceBundle.getBundle(
					"resource/easVisualizer", theLocale).getString("LogDetailLevel"));
			gbLayout.setConstraints(this.logDetailLevelLabel,
					new GridBagConstraints(0, row, 1, 1, // gridwidth, gridheight
							0., 0., GridBagConstraints.EAST, // anchor
							GridBagConstraints.NONE,
							new Insets(3, 3, 4, 0), // insets
							0, 0)); // ipadx, ipady
			add(this.logDetailLevelLabel);

			LogDetailLevelEnum[] logDetailLevelEnums = new LogDetailLevelEnum[] {
				LogDetailLevelEnum.ERRORS,
				LogDetailLevelEnum.WARNINGS,
				LogDetailLevelEnum.INFORMATIONAL,
				LogDetailLevelEnum.DEBUGGING
			};
			this.logDetailLevelComboBox = new JComboBox(logDetailLevelEnums);
			LogDetailLevelEnum logDetailLevel =
					LogDetailLevelEnum.getByAPILevelName(AppState.getInstance().getMuffin("logSettingDetailLevelAPIName"));
			if (logDetailLevel != null) {
				this.logDetailLevelComboBox.setSelectedItem(logDetailLevel);
			} else {
				this.logDetailLevelComboBox.setSelectedItem(
						LogDetailLevelEnum.ERRORS);
			}
			gbLayout.setConstraints(this.logDetailLevelComboBox, new GridBagConstraints(
					1, row, 1, 1, // gridwidth, gridheight
					0., 0., GridBagConstraints.WEST, // anchor
					GridBagConstraints.HORIZONTAL,
					new Insets(3, 3, 4, 0), // insets
					0, 0)); // ipadx, ipady
			add(this.logDetailLevelComboBox);

			this.logDetailLevelComboBox.addActionListener(new AbstractAction() {

				public void actionPerformed(ActionEvent evt) {
					setLogDetailLevelMuffin();
				}
			});
		}

		/**
		 * Pre-increments row, so this row lands one below the index passed in; GridBagLayout gives
		 * the skipped row no height. The path is loaded from its muffin, stored again on focus
		 * loss, and stored after browsing.
		 */
		private void initializeComponentsForLogFileDirectoryPath(GridBagLayout gbLayout,
				int row) {

			this.logFileDirectoryPathLabel = new JLabel(ResourceBundle.getBundle(
					"resource/easVisualizer", theLocale).getString("LogFileDirectoryPath"));
			gbLayout.setConstraints(this.logFileDirectoryPathLabel, new GridBagConstraints(
					0, ++row, 1, 1, // gridx, gridy, gridwidth, gridheight
					0., 0., GridBagConstraints.EAST, // anchor
					GridBagConstraints.NONE,
					new Insets(3, 3, 4, 0), // insets
					0, 0)); // ipadx, ipady
			add(this.logFileDirectoryPathLabel);

			this.logFileDirectoryPathTextField = new ValidatingJTextField();
			logFileDirectoryPathTextField.setColumns(30);
			logFileDirectoryPathTextField.setMandatory(true);
			logFileDirectoryPathTextField.setValidator(new Validator() {

				public void validate() throws ValidationException {
					// Only the thrown exception matters to ValidatingJTextField here; its message
					// text is a placeholder.
					if (!isDirectoryNameValid()) {
						throw new ValidationException(logFileDirectoryPathTextField,
								"--- intentionally no message ---");
					}
				}

				public boolean isValidatingEnabled() {
					return true;
				}
			});
			String path = AppState.getInstance().getMuffin("logSettingFileDirectoryPath");
			logFileDirectoryPathTextField.setText(path);
			gbLayout.setConstraints(this.logFileDirectoryPathTextField, new GridBagConstraints(
					1, row, 1, 1, // gridwidth, gridheight
					0., 0., GridBagConstraints.WEST, // anchor
					GridBagConstraints.HORIZONTAL,
					new Insets(3, 3, 4, 0), // insets
					0, 0)); // ipadx, ipady
			add(logFileDirectoryPathTextField);
			logFileDirectoryPathTextField.addFocusListener(new FocusAdapter() {

				public void focusLost(FocusEvent evt) {
					setLogSettingFileDirectoryPathMuffin();
				}
			});

			this.logFileDirectoryPathButton = new JButton("...");
			logFileDirectoryPathButton.setBorder(null);
			logFileDirectoryPathButton.setPreferredSize(new Dimension(26, 19));
			gbLayout.setConstraints(logFileDirectoryPathButton, new GridBagConstraints(
					2, row, 1, 1, // gridwidth, gridheight
					0., 0., GridBagConstraints.CENTER, // anchor
					GridBagConstraints.NONE,
					new Insets(3, 0, 4, 0), // insets
					0, 0)); // ipadx, ipady
			add(logFileDirectoryPathButton);

			logFileDirectoryPathButton.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent evt) {
					browseButtonLogSettingFileDirectoryPathActionPerformed();
				}
			});
		}

		/**
		 * The checkbox itself stays enabled; only the detail level and directory label, field and
		 * button follow it.
		 */
		private void enableLoggingRelatedComponents(boolean enable) {
			this.logDetailLevelLabel.setEnabled(enable);
			this.logDetailLevelComboBox.setEnabled(enable);
			this.logFileDirectoryPathLabel.setEnabled(enable);
			this.logFileDirectoryPathTextField.setEnabled(enable);
			this.logFileDirectoryPathButton.setEnabled(enable);
		}

		/**
		 * Always writes "true" or "false", never null, so the snapshot comparison in
		 * userHasJustRequestedLoggingOn sees an explicit value after any click.
		 */
		private void setLogSettingLoggingEnabledMuffin() {
			if (turnOnLoggingCheckBox.isSelected()) {
				AppState.getInstance().setMuffin("logSettingLoggingEnabled", "true");
			} else {
				AppState.getInstance().setMuffin("logSettingLoggingEnabled", "false");
			}
		}

		/**
		 * Stores the name of the enum's API level, which getByAPILevelName maps back when the
		 * panel is next built.
		 */
		private void setLogDetailLevelMuffin() {
			LogDetailLevelEnum logDetailLevel =
					(LogDetailLevelEnum) this.logDetailLevelComboBox.getSelectedItem();
			AppState.getInstance().setMuffin("logSettingDetailLevelAPIName",
					logDetailLevel.getAPILevel().getName());
		}

		/**
		 * Stores the field text, even when empty or invalid; validity is checked only when Submit
		 * is pressed.
		 */
		private void setLogSettingFileDirectoryPathMuffin() {
			String path = this.logFileDirectoryPathTextField.getText();
			AppState.getInstance().setMuffin("logSettingFileDirectoryPath", path);
		}

		/**
		 * Browses for a directory and then stores the field text, whether or not the chooser was
		 * approved.
		 */
		private void browseButtonLogSettingFileDirectoryPathActionPerformed() {
			browseForPath(this.logFileDirectoryPathTextField);
			setLogSettingFileDirectoryPathMuffin();
		}

		/**
		 * Reads the checkbox, not the muffin; Submit uses it together with isDirectoryNameValid to
		 * decide whether to block.
		 */
		boolean isLoggingEnabled() {
			return this.turnOnLoggingCheckBox.isSelected();
		}

		// Returns true if the user specified a valid directory.
		boolean isDirectoryNameValid() {
			// Delegates to LoggingUtilities with the raw field text, including an empty string.
			String path = this.logFileDirectoryPathTextField.getText();
			return LoggingUtilities.isDirectoryNameValid(path);
		}

		// Ensures that the settings in the preferences dialog take effect immediately.
		void adjustLoggingSettings() {
			// Decisions come from the logging muffin, not from the checkbox. If it was just
			// switched on, levels are set and file logging starts. If it was already on, file
			// logging restarts only when the directory changed, and then both logger and file
			// levels are updated. Otherwise file logging stops.
			if (LoggingUtilities.isLoggingEnabledMuffinTrue()) {
				if (userHasJustRequestedLoggingOn()) {
					LoggingUtilities.setLevelForAllLoggers(LoggingUtilities.
							getUserSpecifiedAPILevel());
					LoggingUtilities.startFileLogging();
				} else {
					if (userChangedLogDirPath()) {
						LoggingUtilities.stopFileLogging();
						LoggingUtilities.startFileLogging();
					}
					LoggingUtilities.setLevelForAllLoggers(LoggingUtilities.
							getUserSpecifiedAPILevel());
					LoggingUtilities.adjustFileLoggingLevel(
							LoggingUtilities.getUserSpecifiedAPILevel());
				}
			} else { // user has requested that logging be turned off
				LoggingUtilities.stopFileLogging();
			}
		}

		/**
		 * True when the box is checked and the snapshot held "false" or no value. Example: a
		 * snapshot missing the key plus a checked box counts as just switched on.
		 */
		private boolean userHasJustRequestedLoggingOn() {
			String value = oldMuffins.getSavedMuffinValue("logSettingLoggingEnabled");
			return this.turnOnLoggingCheckBox.isSelected() &&
					("false".equalsIgnoreCase(value) || value == null);
		}

		/**
		 * Compares with String.equals, so a snapshot with no saved directory (null) counts as
		 * changed for any text, even "".
		 */
		private boolean userChangedLogDirPath() {
			return !this.logFileDirectoryPathTextField.getText().equals(
					oldMuffins.getSavedMuffinValue("logSettingFileDirectoryPath"));
		}

		/**
		 * Resets the controls to logging off, level ERRORS and an empty path without writing any
		 * muffin. It disables the combo and text field, while the detail label and browse button
		 * keep their current enabled state.
		 */
		void reset() {
			this.turnOnLoggingCheckBox.setSelected(false);
			this.logDetailLevelComboBox.setSelectedItem(LogDetailLevelEnum.ERRORS);
			this.logDetailLevelComboBox.setEnabled(false);
			this.logFileDirectoryPathTextField.setText("");
			this.logFileDirectoryPathTextField.setEnabled(false);
		}
	}

	// Panel that displays UI for miscelleneous settings.
	private class MiscellaneousSettingsPanel extends JPanel {
		private JLabel enableTooltipsLabel;
		private JCheckBox enableTooltipsCheckBox;
		
		private JLabel showExitConfirmationDialogLabel;
		private JCheckBox showExitConfirmationDialogCheckBox;

		/**
		 * Two rows, tooltips then the exit confirmation, each read from the enclosing dialog's
		 * working preferences at construction time.
		 */
		MiscellaneousSettingsPanel() {
			setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle(
					"resource/easVisualizer", theLocale).getString("MiscellaneousSettings")));
			GridBagLayout gbLayout = new GridBagLayout();
			setLayout(gbLayout);

			int nextRow = -1; // Increment as soon as use this as a row index.
			nextRow++;
			initializeComponentsForEnableTooltips(gbLayout, nextRow);
            nextRow++;
			initializeComponentsForExitDialog(gbLayout, nextRow);
		}

		private void initializeComponentsForEnableTooltips(GridBagLayout gbLayout, int row) {
			this.enableTooltipsLabel = new JLabel(ResourceBundle.getBundle(
					"resource/easVisualizer", theLocale).getString("EnableTooltips"));
			gbLayout.setConstraints(this.enableTooltipsLabel, new GridBagConstraints(0, row,
					1, 1, // gridwidth, gridheight
					0., 0., GridBagConstraints.EAST, // anchor
					GridBagConstraints.NONE,
					new Insets(3, 3, 4, 0), // insets
					0, 0)); // ipadx, ipady
			add(this.enableTooltipsLabel);

			this.enableTooltipsCheckBox = new JCheckBox();
            // A missing tooltipsEnabled property counts as enabled, and the setting is applied to
            // ToolTipManager at once, so simply opening the dialog enforces the stored value.
            boolean tooltipsEnabled = true;
            if (getPreferences() != null) {
                if (preferences.getProperty("tooltipsEnabled") == null)
                    tooltipsEnabled = true;
                else
                    tooltipsEnabled = Boolean.TRUE.toString().equalsIgnoreCase(getPreferences().getProperty("tooltipsEnabled"));
            }
            this.enableTooltipsCheckBox.setSelected(tooltipsEnabled);
            ToolTipManager.sharedInstance().setEnabled(tooltipsEnabled);            
			gbLayout.setConstraints(this.enableTooltipsCheckBox, new GridBagConstraints(1,
					row, 1, 1, // gridwidth, gridheight
					1., 0., GridBagConstraints.WEST, // anchor
					GridBagConstraints.NONE,
					new Insets(3, 0, 4, 0), // insets
					0, 0)); // ipadx, ipady
			add(this.enableTooltipsCheckBox);

			this.enableTooltipsCheckBox.addActionListener(new AbstractAction() {
				public void actionPerformed(ActionEvent evt) {
					enableTooltipsCBActionPerformed(evt);
				}
			});
		}
		
		/**
		 * Changes ToolTipManager globally and immediately, and stores "true" or "false";
		 * cancelButtonActionPerformed undoes the global change from the old preferences.
		 */
		private void enableTooltipsCBActionPerformed(ActionEvent evt) {
			String value = Boolean.toString(enableTooltipsCheckBox.isSelected());
			
			ToolTipManager.sharedInstance().setEnabled(enableTooltipsCheckBox.isSelected());			
			getPreferences().setProperty("tooltipsEnabled", value);
		}		

        private void initializeComponentsForExitDialog(GridBagLayout gbLayout, int row) {
			this.showExitConfirmationDialogLabel = new JLabel(ResourceBundle.getBundle(
					"resource/easVisualizer", theLocale).getString("ShowExitConfirmationDialog"));
			gbLayout.setConstraints(this.showExitConfirmationDialogLabel, new GridBagConstraints(0, row,
					1, 1, // gridwidth, gridheight
					0., 0., GridBagConstraints.EAST, // anchor
					GridBagConstraints.NONE,
					new Insets(3, 3, 4, 0), // insets
					0, 0)); // ipadx, ipady
			add(this.showExitConfirmationDialogLabel);

			this.showExitConfirmationDialogCheckBox = new JCheckBox();
            // A missing showExitConfirmationDialog property counts as true, so the box starts
            // checked.
            boolean showExitDialog = true;
            if (getPreferences() != null) {
                if (preferences.getProperty("showExitConfirmationDialog") == null)
                    showExitDialog = true;
                else
                    showExitDialog = Boolean.TRUE.toString().equalsIgnoreCase(getPreferences().getProperty("showExitConfirmationDialog"));
            }
            this.showExitConfirmationDialogCheckBox.setSelected(showExitDialog);

			gbLayout.setConstraints(this.showExitConfirmationDialogCheckBox, new GridBagConstraints(1,
					row, 1, 1, // gridwidth, gridheight
					1., 0., GridBagConstraints.WEST, // anchor
					GridBagConstraints.NONE,
					new Insets(3, 0, 4, 0), // insets
					0, 0)); // ipadx, ipady
			add(this.showExitConfirmationDialogCheckBox);

			this.showExitConfirmationDialogCheckBox.addActionListener(new AbstractAction() {
				public void actionPerformed(ActionEvent evt) {
					showExitConfirmationDialogCBActionPerformed(evt);
				}
			});


        }

		/**
		 * Stores "true" or "false" explicitly, unlike the alert checkboxes, which store null when
		 * unchecked.
		 */
		private void showExitConfirmationDialogCBActionPerformed(ActionEvent evt) {
			String value = Boolean.toString(showExitConfirmationDialogCheckBox.isSelected());
			getPreferences().setProperty("showExitConfirmationDialog", value);
		}                

    }


    //
    // Keep a snapshot of some muffins, so we can undo the application of changes
    // if the user clicks Cancel after selecting some other values.
    //
    private class MuffinsSnapshot {

        /**
         * Holds only muffins that were non-null at construction; an absent key means the muffin
         * had no value when the dialog opened.
         */
        private Properties props;

        /**
         * Captures the five path and logging muffins that the dialog can change; muffins not
         * listed here cannot be undone by Cancel.
         */
        MuffinsSnapshot() {
            this.props = new Properties();
            setProperty("bulkLoadDefaultPath",
                    AppState.getInstance().getMuffin("bulkLoadDefaultPath"));
            setProperty("centrifugeApplicationPath",
                    AppState.getInstance().getMuffin("centrifugeApplicationPath"));
            setProperty("logSettingLoggingEnabled",
                    AppState.getInstance().getMuffin("logSettingLoggingEnabled"));
            setProperty("logSettingDetailLevelAPIName",
                    AppState.getInstance().getMuffin("logSettingDetailLevelAPIName"));
            setProperty("logSettingFileDirectoryPath",
                    AppState.getInstance().getMuffin("logSettingFileDirectoryPath"));                    
        }

        // Write the saved values back to the AppState store.
        void resetActualMuffinValuesFromSnapshot() {
            // Restores all five keys, including ones the user never touched, so each of them gets
            // written once on Cancel.
            resetValue("bulkLoadDefaultPath");
            resetValue("centrifugeApplicationPath");
            resetValue("logSettingLoggingEnabled");
            resetValue("logSettingDetailLevelAPIName");
            resetValue("logSettingFileDirectoryPath");            
        }

        /**
         * Returns null for a muffin that had no value when the dialog opened, which the logging
         * checks treat as off or as a changed directory.
         */
        String getSavedMuffinValue(String key) {
            return this.props.getProperty(key);
        }

        /**
         * Skips null values, because java.util.Properties, being a Hashtable, throws
         * NullPointerException on null values.
         */
        private void setProperty(String key, String value) {
            if (value == null) {
                return;
            }
            this.props.setProperty(key, value);
        }

        /**
         * A key that was missing from the snapshot is written back as "", so a muffin that had no
         * value is restored as an empty string rather than null.
         */
        private void resetValue(String key) {
            String value = this.props.getProperty(key);
            if (value == null) {
                value = "";
            }
            AppState.getInstance().setMuffin(key, value);
        }

    }
}
