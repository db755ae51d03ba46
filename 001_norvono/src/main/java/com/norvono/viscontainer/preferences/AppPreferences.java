package com.norvono.viscontainer.preferences;

import com.norvono.swing.theme.BaseTheme;
import com.norvono.swing.theme.CustomTheme;
import com.norvono.viscontainer.VisLookAndFeel;
import com.norvono.viscontainer.common.App;
import com.norvono.viscontainer.common.AppState;

import java.awt.Color;
import java.awt.Container;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Properties;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * This class is used as a central point to share preference data for the
 * application.
 */
@SuppressWarnings({ "rawtypes", "serial" })
public class AppPreferences extends Properties {

	protected Preferences oldPreferences = null;

	protected Preferences preferences = null;

	private static AppPreferences appPrefs = null;

	private static Logger logger = Logger.getLogger(AppState.class.getName());

	private Color relatedToHighlightColor = Color.BLUE;

	protected PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(
			this);

	/**
	 * defines the preference property for the Datasource Name
	 */
	public static final String DATA_SOURCE_NAME = "dataSourceName";

	/**
	 * defines the preference property for the Login Configuration Name
	 */
	public static final String LOGIN_CONFIG_NAME = "loginConfigName";

	/**
	 * Hidden Constructor. Use this class's <code>getInstance</code> method to
	 * retrieve the Singleton.
	 */
	private AppPreferences() {
		super();
		// Properties rejects null values, so "jndi.datasource" must be present in AppState or
		// construction throws.
		setProperty(DATA_SOURCE_NAME, AppState.getInstance().getDataSource());
		setProperty(LOGIN_CONFIG_NAME, "WSLogin");
	}

	/**
	 * Returns a reference to the single instance of this class
	 *
	 */
	public static AppPreferences getInstance() {
		// The instance is created on the first call, so AppState must already be loaded by then.
		if (appPrefs == null) {
			appPrefs = new AppPreferences();
		}
		return appPrefs;
	}

	/**
	 * Returns the current preferences values.
	 */
	public Properties getCurrentPreferences() {
		Properties props = null;
		// Returns null until a Preferences object has been set.
		if (preferences != null) props = preferences.getCurrentPreferences();
		return props;
	}

	/**
	 * Returns the Preferences object used by the application for
	 * look-and-feel, etc.
	 *
	 * @return The reference to the Preferences object.
	 */
	public Preferences getPreferences() {
		return preferences;
	}

	/**
	 * Sets the Preferences object to be used by the application for look-and-
	 * feel, etc.
	 *
	 * @param inPrefs
	 *            The reference to a Preferences object.
	 */
	public void setPreferences(Preferences inPrefs) {
		oldPreferences = preferences;
		preferences = inPrefs;
	}

	/**
	 * Applies the Look and Feel and theme of the given Preferences. The Theme
	 * and/or Look and Feel are changed and the given container is refreshed so
	 * that the changes take effect for the user without the user having to
	 * restart the application
	 *
	 * @param oldPrefs
	 *            the old Preferences for the application
	 * @param newPrefs
	 *            the new Preferences that should be applied to the application
	 * @param contentPane
	 *            reference to the component that should have it's UI refreshed
	 *            as a result of the Look and Feel changes
	 * @return true if the change was successful and false if the change was not
	 *         successful.
	 *
	 */
	public static boolean changeScreenPreferences(Preferences oldPrefs,
			Preferences newPrefs, Container contentPane) {

		Color oldBackColor = null;
		if (oldPrefs != null) {
			oldBackColor = oldPrefs.getBackgroundColor(true);
		}
		Object newTheme = null;
		// A null look-and-feel name changes nothing and still returns true; newPrefs itself must
		// not be null, because this call is outside the try.
		if (newPrefs.getLookAndFeelClassName(false) != null) {
			try {
				// The name "Default" skips loading a theme class.
				if (newPrefs.getThemeClassName() != null
						&& !newPrefs.getThemeClassName().equals("Default")) {
					Class tc = Class.forName(newPrefs.getThemeClassName());
					if (tc != null) {
						try {
							// If instantiation fails, the theme stays null and the default Metal
							// theme is used; a missing class or access error reaches the outer
							// catch instead.
							newTheme = tc.newInstance();
						} catch (InstantiationException ie) {
							newTheme = null;
						}
						if (newTheme instanceof CustomTheme) {
							((CustomTheme) newTheme).setThemeDetails(newPrefs
									.getFontName(), newPrefs.getFontSize(),
									newPrefs.getBackgroundColor(true),
									newPrefs.getControlColor(true), newPrefs
											.getTextColor(true));
						} else if (newTheme instanceof BaseTheme) {
							((BaseTheme) newTheme).setFontName(newPrefs
									.getFontName());
							((BaseTheme) newTheme).setFontSize(newPrefs
									.getFontSize());
						}
					}
				}
				// Every class name under javax.swing takes this branch, so the stock Metal
				// look-and-feel is handled here.
				if (newPrefs.getLookAndFeelClassName(false).startsWith("javax.swing")) {
					if (newTheme == null) {
						newTheme = Preferences.DEFAULT_METAL_THEME;
					}
					// The theme must be a DefaultMetalTheme; any other theme class fails this cast
					// and the method returns false.
					MetalLookAndFeel.setCurrentTheme((DefaultMetalTheme) newTheme);
				} else if (newPrefs.getLookAndFeelClassName(false).equals(
						MetalLookAndFeel.class.getName())) {
					if (newTheme == null) {
						newTheme = Preferences.DEFAULT_METAL_THEME;
					}
					MetalLookAndFeel.setCurrentTheme((DefaultMetalTheme) newTheme);
				} else if (newPrefs.getLookAndFeelClassName(false).equals(
						VisLookAndFeel.class.getName())) {
					// This look-and-feel always uses the default Metal theme and ignores the
					// configured theme class.
					newTheme = Preferences.DEFAULT_METAL_THEME;
					MetalLookAndFeel.setCurrentTheme((DefaultMetalTheme) newTheme);
				}

				// The theme is set first because Metal reads its current theme when the
				// look-and-feel is installed.
				UIManager.setLookAndFeel(newPrefs.getLookAndFeelClassName(false));
				// Components that already exist keep their old UI delegates until the tree is
				// refreshed.
				SwingUtilities.updateComponentTreeUI(contentPane);
			} catch (Exception ex) {
				// Any failure returns false, but a theme set above stays in place.
				return false;
			}
		}
		return true;
	}

	/**
	 * Applies the look and feel and theme of the current preferences to the frame.
	 */
	public boolean changeScreenPreferences(JFrame frame) {
		return changeScreenPreferences(oldPreferences, preferences, frame);
	}

	/**
	 * Has the application show its navigation bar the way the current preferences ask.
	 */
	public void changeNavigationBarView(App app) {
		if (preferences != null) {
			app.rebuildNavigationBarView(preferences.getShowBlueGlobes());
		}
	}

	/**
	 * gets color to be used to highlight data related to a selected entity
	 * @return the highlight color
	 */
	public Color getRelatedToHighlightColor() {
		return relatedToHighlightColor;
	}

	/**
	 * @see java.beans.PropertyChangeSupport#addPropertyChangeListener(java.beans.PropertyChangeListener)
	 */
	public void addPropertyChangeListener(PropertyChangeListener prop) {
		propertyChangeSupport.addPropertyChangeListener(prop);
	}

	/**
	 * @see java.beans.PropertyChangeSupport#addPropertyChangeListener(java.lang.String,
	 *      java.beans.PropertyChangeListener)
	 */
	public void addPropertyChangeListener(String inProp,
			PropertyChangeListener prop) {
		propertyChangeSupport.addPropertyChangeListener(inProp, prop);
	}

	/**
	 * @see java.beans.PropertyChangeSupport#removePropertyChangeListener(java.beans.PropertyChangeListener)
	 */
	public void removePropertyChangeListener(PropertyChangeListener prop) {
		propertyChangeSupport.removePropertyChangeListener(prop);
	}

	/**
	 * @see java.beans.PropertyChangeSupport#removePropertyChangeListener(java.lang.String,
	 *      java.beans.PropertyChangeListener)
	 */
	public void removePropertyChangeListener(String inProp,
			PropertyChangeListener prop) {
		propertyChangeSupport.removePropertyChangeListener(inProp, prop);
	}

}
