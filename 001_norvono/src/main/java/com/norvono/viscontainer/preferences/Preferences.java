package com.norvono.viscontainer.preferences;

import com.norvono.viscontainer.VisLookAndFeel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.UIManager;
import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 The app preferences the user can select.
 */

public class Preferences {

    // Property identifiers in this class and other classes.
    public static final String FONT_NAME = "fontName";
    public static final String FONT_SIZE = "fontSize";
    public static final String BACKGROUND_COLOR = "backgroundColor";
    public static final String CONTROL_COLOR = "controlColor";
    public static final String TEXT_COLOR = "textColor";
    public static final String LOOK_AND_FEEL = "lookandfeel";
    public static final String THEME = "theme";
    public static final String SHOW_BLUE_GLOBES = "showBlueGlobes";
    public static final String APP_LOCALE_LANGUAGE = "appLocaleLanguage";
    public static final String APP_LOCALE_COUNTRY = "appLocaleCountry";
    public static final String DRAW_DESKTOP = "drawDesktop";
    public static final String USE_JNLP_API_FOR_HYPERLINKS = "useJnlpAPI";
    public static final String GRAPH_LINE_WIDTH_INIT_CONFLICT = "icLineWidth";
    public static final String GRAPH_LINE_COLOR_INIT_CONFLICT = "icLineColor";

    // Internal default values for this class.
    protected static final String DEFAULT = "Default";
    protected static final String DEFAULT_FONT_NAME = "Dialog";
    protected static final String DEFAULT_SIZE = "Default";
    protected static final int DEFAULT_TEXT_SIZE = 12;

    public static final String BLANK = "";

    // "Blank Value" placeholder for theme and L&F classes the program does not want
    // to alter if using them.
    public static final String SAMPLE_LANDF_CLASSNAME = "[other]";
    public static final String SAMPLE_THEME_CLASSNAME = "[other]";

    // Defaults for look and feel and theme.
    public static final String DEFAULT_LANDF_CLASSNAME = new VisLookAndFeel().getClass().getName();
    public static final String DEFAULT_LANDF_NAME = new VisLookAndFeel().getClass().getName();

    public static final DefaultMetalTheme DEFAULT_METAL_THEME = new DefaultMetalTheme();
    public static final DefaultMetalTheme DEFAULT_THEME = DEFAULT_METAL_THEME;

    public static final Color DEFAULT_BACKGROUND = new Color(204, 204, 204);
    public static final Color DEFAULT_TEXT = new Color(0, 0, 0);
    public static final Color DEFAULT_CONTROL = new Color(255, 255, 255);

    public static final boolean DEFAULT_SHOW_BLUE_GLOBES = false;

    /**
     * This is captured at class load and does not follow the Locale.setDefault call in
     * setCurrentPreferences.
     */
    public static final Locale DEFAULT_APP_LOCALE = Locale.getDefault();
    public static final String DEFAULT_APP_LOCALE_COUNTRY = DEFAULT_APP_LOCALE.getCountry();
    public static final String DEFAULT_APP_LOCALE_LANGUAGE = DEFAULT_APP_LOCALE.getLanguage();

    // String color -> java.awt.Color translations.
    public static final Object[][] colors = {
        {
            ResourceBundle.getBundle("resource/easVisualizer").getString("black"), Color.black
        },
        {
            ResourceBundle.getBundle("resource/easVisualizer").getString("blue"), Color.blue
        },
        {
            ResourceBundle.getBundle("resource/easVisualizer").getString("cyan"), Color.cyan
        },
        {
            ResourceBundle.getBundle("resource/easVisualizer").getString("darkGray"), Color.darkGray
        },
        {
            ResourceBundle.getBundle("resource/easVisualizer").getString("gray"), Color.gray
        },
        {
            ResourceBundle.getBundle("resource/easVisualizer").getString("green"), Color.green
        },
        {
            ResourceBundle.getBundle("resource/easVisualizer").getString("lightGray"), Color.lightGray
        },
        {
            ResourceBundle.getBundle("resource/easVisualizer").getString("magenta"), Color.magenta
        },
        {
            ResourceBundle.getBundle("resource/easVisualizer").getString("orange"), Color.orange
        },
        {
            ResourceBundle.getBundle("resource/easVisualizer").getString("pink"), Color.pink
        },
        {
            ResourceBundle.getBundle("resource/easVisualizer").getString("red"), Color.red
        },
        {
            ResourceBundle.getBundle("resource/easVisualizer").getString("white"), Color.white
        },
        {
            ResourceBundle.getBundle("resource/easVisualizer").getString("yellow"), Color.yellow
        }
    };

    // L&F name or classname. Null until set.
    private String lAndF;

    // Theme name. Null until set.
    private String theme;

    private String fontName;

    // Unset if <= 0.
    private int fontSize;

    private Color backgroundColor;

    private Color controlColor;

    private Color textColor;

    // Default becomes default locale if null
    private String appLocaleLanguage;

    // Default becomes default locale if null
    private String appLocaleCountry;

    // Theme names and their corresponding class names, loaded once and shared.
    private static String[][] themes = null;

    // Client types can put their own proprietary properties in for use in
    // viewers and other client elements.
    private java.util.Properties otherProperties = null;

    // Initial conflict graphs line width
    private int initialConflictGraphLineWidth = 2;

    // Initial conflict graphs line color
    private Color initialConflictGraphLineColor;

    // USE JNLP API for Hyperlinks. This property is set to true by default.
    private boolean useJNLP_API_for_Hyperlinks = true;

    // By default we will draw the desktop pane in a visualizer.
    private boolean drawDesktop = true;

    /**
     @param theComponent Component to take the current font from, if needed, or null.
     @param props Properties to set from, if anything given.
     */
    public Preferences(Component theComponent, Properties props) {
        setCurrentPreferences(theComponent, props);
    }

    /**
     Always false.
     */
    public boolean getShowBlueGlobes() {
        return DEFAULT_SHOW_BLUE_GLOBES;
    }

    public void setShowBlueGlobes(boolean theBoolean) {
    }

    public String getAppLocaleLanguage() {
        return appLocaleLanguage;
    }

    public void setAppLocaleLanguage(String theLanguage) {
        appLocaleLanguage = theLanguage;
    }

    public String getAppLocaleCountry() {
        return appLocaleCountry;
    }

    public void setAppLocaleCountry(String theCountry) {
        appLocaleCountry = theCountry;
    }

    /**
     Get the locale object. If the country and language codes are null
     (not set for this property manager) use the default locale.
     <p>
     Should never return a null value.
     */
    public Locale getLocale() {
        Locale locale = null;
        String appLanguage = getAppLocaleLanguage();
        String appCountry = getAppLocaleCountry();
        // A country set without a language is ignored.
        if (appLanguage != null && appCountry != null) {
            locale = new Locale(appLanguage, appCountry);
        } else if (appLanguage != null) {
            /*
             If the language is not null, we'll give a language-specific
             locale. This holds true even if the country is null, in which case
             we may get any country version of the language set 
             */
            locale = new Locale(appLanguage);
        } else {
            // Give the default locale. 
            locale = Locale.getDefault();
        }
        return locale;
    }

    public String getLookAndFeelName() {
        return lAndF;
    }

    public void setLookAndFeelName(String lnf) {
        lAndF = lnf;
    }

    public String getThemeName() {
        return theme;
    }

    public void setThemeName(String themeName) {
        theme = themeName;
    }

    public String getThemeClassName() {
        // A theme found by display name gives its class name. Otherwise the stored value itself is
        // returned, so the theme may be stored directly as a class name. A null theme matches no
        // entry.
        String[][] themeNames = getThemes();
        for (int i = 0; i < themeNames.length; ++i) {
            // Get the classname for this theme.
            if (themeNames[i][0].equals(theme)) {
                return themeNames[i][1];
            }
        }
        return theme;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int newsize) {
        fontSize = newsize;
    }

    public Color getBackgroundColor(boolean nullIfUnset) {
        return (backgroundColor == null && !nullIfUnset) ? DEFAULT_BACKGROUND : backgroundColor;
    }

    public Color getTextColor(boolean nullIfUnset) {
        return (textColor == null && !nullIfUnset) ? DEFAULT_TEXT : textColor;
    }

    public Color getControlColor(boolean nullIfUnset) {
        return (controlColor == null && !nullIfUnset) ? DEFAULT_CONTROL : controlColor;
    }

    public void setBackgroundColor(Color c) {
        backgroundColor = c;
    }

    public void setTextColor(Color c) {
        textColor = c;
    }

    public void setControlColor(Color c) {
        controlColor = c;
    }

    public Color getInitialConflictGraphLineColor() {
        if (initialConflictGraphLineColor == null) {
            // A lazily applied default. It differs from the color that resetSettings assigns.
            initialConflictGraphLineColor = new Color(26, 118, 203);
        }
        return initialConflictGraphLineColor;
    }

    public void setInitialConflictGraphLineColor(Color c) {
        initialConflictGraphLineColor = c;
    }

    public int getInitialConflictGraphLineWidth() {
        return initialConflictGraphLineWidth;
    }

    public void setInitialConflictGraphLineWidth(int initialLineWidth) {
        initialConflictGraphLineWidth = initialLineWidth;
    }

    public boolean getUseJnlpAPIForHyperlinks() {
        return useJNLP_API_for_Hyperlinks;
    }

    public void setUseJnlpAPIForHyperlinks(boolean useJnlpAPI) {
        useJNLP_API_for_Hyperlinks = useJnlpAPI;
    }

    public boolean getDrawDesktop() {
        return drawDesktop;
    }

    public void setDrawDesktop(boolean draw) {
        drawDesktop = draw;
    }

    /**
     Set the specified properties if any,
     then check the component (if given) to see what its font properties are.
     Takes into account any sets that are null and need to be set. In that case,
     the default is inferred and stored.
     */
    public void setCurrentPreferences(Component theComponent, Properties props) {
        if (props != null) {
            if (props.getProperty(LOOK_AND_FEEL) != null) {
                lAndF = props.getProperty(LOOK_AND_FEEL);
            }
            if (props.getProperty(THEME) != null) {
                theme = props.getProperty(THEME);
            }
            if (props.getProperty(FONT_NAME) != null) {
                fontName = props.getProperty(FONT_NAME);
            }
            if (props.getProperty(FONT_SIZE) != null) {
                // A non-numeric value throws NumberFormatException out of this method, and out of
                // the constructor too. Fields assigned above this point keep their new values.
                fontSize = Integer.parseInt(props.getProperty(FONT_SIZE));
            }
            if (props.getProperty(BACKGROUND_COLOR) != null) {
                backgroundColor = stringToColor(props.getProperty(BACKGROUND_COLOR));
            }
            if (props.getProperty(CONTROL_COLOR) != null) {
                controlColor = stringToColor(props.getProperty(CONTROL_COLOR));
            }
            if (props.getProperty(TEXT_COLOR) != null) {
                textColor = stringToColor(props.getProperty(TEXT_COLOR));
            }

            if (props.getProperty(GRAPH_LINE_WIDTH_INIT_CONFLICT) != null) {
                initialConflictGraphLineWidth
                        = Integer.parseInt(props.getProperty(GRAPH_LINE_WIDTH_INIT_CONFLICT));
            }

            if (props.getProperty(USE_JNLP_API_FOR_HYPERLINKS) != null) {
                // Only "true", in any case, gives true; any other text gives false.
                useJNLP_API_for_Hyperlinks = new Boolean(
                        props.getProperty(USE_JNLP_API_FOR_HYPERLINKS)).booleanValue();
            }

            if (props.getProperty(GRAPH_LINE_COLOR_INIT_CONFLICT) != null) {
                initialConflictGraphLineColor = stringToColor(
                        props.getProperty(GRAPH_LINE_COLOR_INIT_CONFLICT));
            }
            // Used to figure out the desired language and country from the preferences
            // settings.
            if (props.getProperty(APP_LOCALE_LANGUAGE) != null) {
                appLocaleLanguage = (props.getProperty(APP_LOCALE_LANGUAGE));
            }
            if (props.getProperty(APP_LOCALE_COUNTRY) != null) {
                appLocaleCountry = (props.getProperty(APP_LOCALE_COUNTRY));
            }
            if (props.getProperty(DRAW_DESKTOP) != null) {
                drawDesktop = new Boolean(
                        props.getProperty(DRAW_DESKTOP)).booleanValue();
            }
            // This changes the JVM-wide default locale whenever properties are given, even if
            // neither locale key is present. In that case getLocale() falls back to the current
            // default, so the call keeps whatever default was already in force.
            Locale.setDefault(getLocale());
        }
        
        // Colors and font only get defaults when a component is given. With a null component,
        // unset colors stay null and fontSize may stay 0.
        if (theComponent != null) {
            // Set our values from the component's values, if not yet set.
            Font compFont = theComponent.getFont();
            if (compFont != null) {
                if (fontName == null) {
                    fontName = compFont.getName();
                }
                // A size of zero or less means the size is unset.
                if (fontSize <= 0) {
                    fontSize = compFont.getSize();
                }
            }
            // Set up defaults for any color not set.
            if (backgroundColor == null) {
                backgroundColor = DEFAULT_BACKGROUND;
            }
            if (textColor == null) {
                textColor = DEFAULT_TEXT;
            }
            if (controlColor == null) {
                controlColor = DEFAULT_CONTROL;
            }
        }
        // Leaving the L&F null would mean it can be null when
        // the preferences dialog is realized and we try to see which L&F
        // name the preference setting has.
        if (lAndF == null) {
            lAndF = getVisualizerLookAndFeelName();
        }

        // Other properties, which will also get included into the properties
        // output by getCurrentPreferences(). These can include 
        // stored properties in the input java.util.Properties.
        otherProperties = new Properties();
        // Without props the map stays empty but non-null.
        if (props == null) {
            return;
        }
        if (props.get("centrifugeApplicationPath") != null) {
            otherProperties.put("centrifugeApplicationPath",
                    props.get("centrifugeApplicationPath"));
        }
        if (props.get("hyperlinkHandlingExecutablePath") != null) {
            otherProperties.put("hyperlinkHandlingExecutablePath",
                    props.get("hyperlinkHandlingExecutablePath"));
        }
        if (props.get("linesToDisplay") != null) {
            otherProperties.put("linesToDisplay",
                    props.get("linesToDisplay"));
        }
        if (props.get("isEntity") != null) {
            otherProperties.put("isEntity",
                    props.get("isEntity"));
        }
        if (props.get("closeEntityMatch") != null) {
            otherProperties.put("closeEntityMatch",
                    props.get("closeEntityMatch"));
        }
        if (props.get("goodRelationship") != null) {
            otherProperties.put("goodRelationship",
                    props.get("goodRelationship"));
        }
        if (props.get("anyRelationship") != null) {
            otherProperties.put("anyRelationship",
                    props.get("anyRelationship"));
        }
        if (props.get("languagePref") != null) {
            otherProperties.put("languagePref",
                    props.get("languagePref"));
        }
        if (props.get("alertThreshold") != null) {
            otherProperties.put("alertThreshold",
                    props.get("alertThreshold"));
        }
        if (props.get("alertFilterNumberOfDays") != null) {
            otherProperties.put("alertFilterNumberOfDays",
                    props.get("alertFilterNumberOfDays"));
        }
        if (props.get("nonAlertedConflicts") != null) {
            otherProperties.put("nonAlertedConflicts",
                    props.get("nonAlertedConflicts"));
        }
        if (props.get("hideConflictBelowThresholds") != null) {
            otherProperties.put("hideConflictBelowThresholds",
                    props.get("hideConflictBelowThresholds"));
        }
        if (props.get("entityGraphLayout") != null) {
            otherProperties.put("entityGraphLayout",
                    props.get("entityGraphLayout"));
        }
        if (props.get("conflictGraphLayout") != null) {
            otherProperties.put("conflictGraphLayout",
                    props.get("conflictGraphLayout"));
        }
        if (props.get("tooltipsEnabled") != null) {
            otherProperties.put("tooltipsEnabled",
                    props.get("tooltipsEnabled"));
        }
        if (props.get("showExitConfirmationDialog") != null) {
            otherProperties.put("showExitConfirmationDialog",
                    props.get("showExitConfirmationDialog"));
        }
        if (props.get("lastFindByAlertType") != null) {
            otherProperties.put("lastFindByAlertType",
                    props.get("lastFindByAlertType"));
        }
    }

    /**
     Get a properties object containing the settings that differ from the defaults,
     plus the always-stored ones.
     */
    public Properties getCurrentPreferences() {
        Properties defaults = new Properties();
        // The "Default" sentinel written by resetSettings is left out, so reloading leaves the
        // field unset.
        if (lAndF != null && !DEFAULT.equals(lAndF)) {
            defaults.setProperty(Preferences.LOOK_AND_FEEL, lAndF);
        }
        if (theme != null && !DEFAULT.equals(theme)) {
            defaults.setProperty(Preferences.THEME, theme);
        }
        // "Dialog" is matched in any case and left out, like the "Default" sentinel.
        if (fontName != null && !DEFAULT.equals(fontName)
                && !DEFAULT_FONT_NAME.equalsIgnoreCase(fontName)) {
            defaults.setProperty(Preferences.FONT_NAME, fontName);
        }
        // The default size 12 is not written, so after a reload the size stays 0 unless a
        // component fills it in.
        if (fontSize > 0 && fontSize != DEFAULT_TEXT_SIZE) {
            defaults.setProperty(Preferences.FONT_SIZE, Integer.toString(fontSize));
        }

        if (backgroundColor != null && !backgroundColor.equals(DEFAULT_BACKGROUND)) {
            defaults.setProperty(Preferences.BACKGROUND_COLOR, colorToString(backgroundColor));
        }
        if (controlColor != null && !controlColor.equals(DEFAULT_CONTROL)) {
            defaults.setProperty(Preferences.CONTROL_COLOR, colorToString(controlColor));
        }
        if (textColor != null && !textColor.equals(DEFAULT_TEXT)) {
            defaults.setProperty(Preferences.TEXT_COLOR, colorToString(textColor));
        }

        // The line color is always written once it is non-null. Calling its getter makes it
        // non-null.
        if (initialConflictGraphLineColor != null) {
            defaults.setProperty(Preferences.GRAPH_LINE_COLOR_INIT_CONFLICT,
                    colorToString(initialConflictGraphLineColor));
        }
        if (initialConflictGraphLineWidth > 0) {
            defaults.setProperty(Preferences.GRAPH_LINE_WIDTH_INIT_CONFLICT,
                    Integer.toString(initialConflictGraphLineWidth));
        }
        // Hyperlinks preferences
        defaults.setProperty(Preferences.USE_JNLP_API_FOR_HYPERLINKS,
                new Boolean(useJNLP_API_for_Hyperlinks).toString());

        // Locale preferences
        if (appLocaleLanguage != null) {
            defaults.setProperty(Preferences.APP_LOCALE_LANGUAGE, appLocaleLanguage);
        }
        if (appLocaleCountry != null) {
            defaults.setProperty(Preferences.APP_LOCALE_COUNTRY, appLocaleCountry);
        }

        // Application desktop preferences
        defaults.setProperty(Preferences.DRAW_DESKTOP,
                new Boolean(drawDesktop).toString());

        // Add in the other proprietary properties.
        if (otherProperties != null) {
            // This is added last, so a key here with the same name as a standard key, such as one
            // set through setProperty, overrides the value written above.
            defaults.putAll(otherProperties);
        }

        return defaults;
    }

    /**
     Reset to application default values.
     */
    public void resetSettings() {
        // This is the "Default" sentinel, not a real font name. getCurrentPreferences leaves it
        // out.
        fontName = DEFAULT;
        fontSize = DEFAULT_TEXT_SIZE;
        backgroundColor = DEFAULT_BACKGROUND;
        controlColor = DEFAULT_CONTROL;
        textColor = DEFAULT_TEXT;
        // "Default" contains no dot and matches no installed name, so getLookAndFeelClassName maps
        // it to DEFAULT_LANDF_CLASSNAME.
        lAndF = DEFAULT;
        theme = DEFAULT;
        // This differs from the lazy default in getInitialConflictGraphLineColor.
        initialConflictGraphLineColor = new Color(79, 106, 131);
        initialConflictGraphLineWidth = 1;
        // The Java WebStart default value is true, indicating we should use it.
        useJNLP_API_for_Hyperlinks = true;
        drawDesktop = true;
        // The locale fields are not reset. getProperty returns null until setProperty recreates
        // the map.
        otherProperties = null;
    }

    /**
     Return a Font, or null if nullIfUnset is true and neither
     the font name nor the font size is set.
     */
    public Font getFont(boolean nullIfUnset) {

        // Null is returned only when both the name and the size are unset. If just one is set, the
        // other gets a default.
        if (nullIfUnset == true && fontName == null && fontSize <= 0) {
            return null;
        }

        // Either return a default name (chosen here), or the one given.
        String fName = fontName;
        if (fontName == null) {
            fName = (new Font(null)).getName();
        }

        // Use the default size if none is set.
        int size = fontSize;
        if (fontSize <= 0) {
            // Unset sizes fall back to 12, matching what getCurrentPreferences leaves out.
            size = DEFAULT_TEXT_SIZE;
        }
        return new Font(fName, Font.PLAIN, size);
    }

    /**
     Get the L&F classname for our chosen look and feel, either from
     our chosen name or from a class name the program puts in when
     instantiating this class. Use the default classname in the
     case of no name chosen as a fallback.
     <p>
     <p>
     @param nullIfUnset If true, return instead a null value in the case we have no L&&f.
     @return A class name from the installed L&Fs, the set L&F if it looks like
     a class name, or a global default.
     */
    public String getLookAndFeelClassName(boolean nullIfUnset) {
        // With nullIfUnset false, a null L&F falls through to DEFAULT_LANDF_CLASSNAME.
        if (nullIfUnset == true && lAndF == null) {
            return null;
        }
        // Display names of installed L&Fs are tried first. After that, any value containing a dot
        // is returned as a class name without checking that the class exists.
        UIManager.LookAndFeelInfo[] installedLooks = UIManager.getInstalledLookAndFeels();
        for (int i = 0; i < installedLooks.length; ++i) {
            if (installedLooks[i].getName().equals(lAndF)) {
                return installedLooks[i].getClassName();
            }
        }
        // See if the name might be a class name.
        if (lAndF != null && lAndF.indexOf('.') != -1) {
            try {
                return lAndF;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return DEFAULT_LANDF_CLASSNAME;
    }

    /**
     Our list of themes, loaded from the themes properties resource
     and sorted by name.
     */
    public String[][] getThemes() {
        // The result is cached in a static field, so it is loaded once and shared by all
        // instances.
        if (themes == null) {
            // Name,Class pairs
            try {
                InputStream is = this.getClass().getResource("/src/etc/themes.properties").openStream();

                Properties p = new Properties();
                p.load(is);
                is.close();
                // Every key gets a row, so after the loop all p.size() rows are filled.
                themes = new String[p.size()][2];

                Iterator them = p.keySet().iterator();
                int count = 0;
                while (them.hasNext()) {
                    String themeName = (String) them.next();
                    String themeClass = p.getProperty(themeName);

                    // Insertion sort by theme name.
                    int pos;
                    // Keys are unique, so ties never occur. The comparison is case-sensitive. For
                    // example, if "Ocean" is already at slot 0 and "Aqua" arrives, "Ocean" shifts
                    // to slot 1 and "Aqua" takes slot 0.
                    for (pos = count - 1; pos >= 0 && themeName.compareTo(themes[pos][0]) <= 0; --pos) {
                        themes[pos + 1][0] = themes[pos][0];
                        themes[pos + 1][1] = themes[pos][1];
                    }
                    themes[pos + 1][0] = themeName;
                    themes[pos + 1][1] = themeClass;
                    ++count;
                }
            } catch (IOException ioEx) {
                ioEx.printStackTrace();
            }
        }
        return themes;
    }

    /**
     Setting a property to null removes it.
     */
    public void setProperty(String theKey, String theValue) {
        // The map is created on demand because resetSettings sets it to null.
        if (otherProperties == null) {
            otherProperties = new Properties();
        }
        // A null value removes the key.
        if (theValue == null) {
            otherProperties.remove(theKey);
        } else {
            otherProperties.setProperty(theKey, theValue);
        }
    }

    /**
     The alert type ("role" or "event") last used in Find by Alert ID; read back
     through AppState.getProperty("lastFindByAlertType").
     */
    public void setLastSelectedFindByAlertType(String theType) {
        setProperty("lastFindByAlertType", theType);
    }

    public String getProperty(String theKey) {
        // This is null after resetSettings until a property is set again.
        if (otherProperties == null) {
            return null;
        }
        return otherProperties.getProperty(theKey);
    }

    public static String colorToString(Color c) {
        for (int i = 0; i < colors.length; ++i) {
            // Color.equals compares the full ARGB value, so a translucent color never matches a
            // named one.
            if (c.equals(colors[i][1])) {
                return (String) colors[i][0];
            }
        }
        // Unnamed colors are stored as the signed decimal ARGB value. For example, opaque (26,
        // 118, 203) is 0xFF1A76CB, which is stored as "-15042869". Reading it back through
        // Color.decode keeps only the low 24 bits, so alpha is always lost and the result is
        // opaque.
        return Integer.toString(c.getRGB());
    }

    public static Color stringToColor(String colorName) {
        for (int i = 0; i < colors.length; ++i) {
            if (colorName.equalsIgnoreCase((String) (colors[i][0]))) {
                return (Color) (colors[i][1]);
            }
        }
        // Names are matched case-insensitively against the localized table. Any other text must be
        // a number that Integer.decode accepts (decimal, "0x" or "#" hex, or leading-zero octal).
        // Otherwise a NumberFormatException is thrown.
        return Color.decode(colorName);
    }

    /**
     Convert the properties to a string in properties file format.

     @see #getCurrentPreferences
     @param props Properties to store.
     @return String representation of a Properties object, or null if there are none.
     */
    public static String propertiesToString(Properties props) {
        // Null or empty input gives null, not an empty string.
        if (props == null || props.size() == 0) {
            return null;
        }
        String str = null;
        ByteArrayOutputStream theStream = new ByteArrayOutputStream();
        try {
            // Properties.store writes ISO 8859-1 and escapes every character outside printable
            // ASCII, plus a header comment and a timestamp line. So, with an ASCII-compatible
            // default charset, the byte count equals the char count.
            props.store(theStream, "Field properties");
            byte[] bytes = theStream.toByteArray();
            ByteArrayInputStream reader = new ByteArrayInputStream(bytes);
            InputStreamReader chars = new InputStreamReader(reader);

            char[] whole = new char[bytes.length];
            // Store the stream as a String.
            chars.read(whole, 0, bytes.length);
            if (whole.length == bytes.length) {
                str = new String(whole);
            }
        } catch (IOException ioEx) {
            ioEx.printStackTrace();
        }
        return str;
    }

    /**
     Set up a Properties object based on a String version.

     @see #getCurrentPreferences()
     @param str A String in properties format.
     @return The Properties object produced.
     */
    public static Properties stringToProperties(String str) {
        Properties props = new Properties();
        if (str != null && str.length() > 0) {
            ByteArrayOutputStream theStream = new ByteArrayOutputStream();
            OutputStreamWriter writer = new OutputStreamWriter(theStream);
            try {
                writer.write(str);
                writer.flush();
                theStream.flush();
                // The text is encoded with the platform charset but loaded as ISO 8859-1. That
                // matches for ASCII text such as propertiesToString output. Null or empty input
                // gives an empty Properties.
                props.load(new ByteArrayInputStream(theStream.toByteArray()));
            } catch (IOException ioEx) {
                ioEx.printStackTrace();
            }
        }
        return props;
    }

    /**
     Get the default Visualizer look and feel name.
     Its class name will be found in the UIManager installed L&Fs
     list, or, that may not be present, so we use the system one.
     If for some reason that is not available too, we just
     use the UIManager set L&F.
     */
    private String getVisualizerLookAndFeelName() {
        String name = "";
        UIManager.LookAndFeelInfo[] looks = UIManager.getInstalledLookAndFeels();
        VisLookAndFeel skinlf = new VisLookAndFeel();

        for (int i = 0; i < looks.length; ++i) {
            if (looks[i].getClassName().equals(skinlf.getClass().getName())) {
                name = looks[i].getName();
                break;
            }
        }
        // No installed entry matched the VisLookAndFeel class, so fall back to the system L&F
        // name.
        if (name.length() == 0) {
            name = getSystemLookAndFeelName();
        }
        return name;
    }

    /**
     Get the default system look and feel name.
     If for some reason that is not available, we just
     use the UIManager set L&F.
     */
    private String getSystemLookAndFeelName() {
        String systemLnFClassName = UIManager.getSystemLookAndFeelClassName();
        UIManager.LookAndFeelInfo[] looks = UIManager.getInstalledLookAndFeels();

        for (int i = 0; i < looks.length; ++i) {
            if (looks[i].getClassName().equals(systemLnFClassName)) {
                return looks[i].getName();
            }
        }
        // The system L&F is not installed either, so fall back to the name of the L&F currently in
        // use.
        return UIManager.getLookAndFeel().getName();
    }
}
