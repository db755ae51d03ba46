/*
 * Opens a navigation panel that lists saved searches for the data source currently named in the
 * application preferences. The constructor takes its labels from the bundle key
 * MyAttributeAlertGeneratorList, with a 32-pixel and a 16-pixel icon. It also registers a listener
 * so that later preference changes update the stored data source name. Each time the action fires,
 * the search list is fetched again for that name and handed to the panel.
 */
package com.norvono.idanalyzer;

import com.norvono.viscontainer.common.App;
import com.norvono.idanalyzer.swing.NavigationAction;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.preferences.AppPreferences;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.ImageIcon;

/**
 * Creates a <code>SearchListPanel</code> for the application. This class is
 * used with the <code>App</code> class.
 */
public class ShowMySearchListAction extends NavigationAction {
	private static Logger logger = Logger.getLogger(ShowMySearchListAction.class
			.getName());
	private AppPreferences appPrefs;
	private String dataSourceName;
	private ServiceLocator serviceLocator;

	/**
	 * Constructs a <code>ShowMySearchListAction</code>.
	 * 
	 * @param appInstance
	 *            The application instance that created this action.
	 */
	public ShowMySearchListAction(App appInstance) {
		// The same bundle string serves as both the main label and the menu label, paired with the
		// 32- and 16-pixel images.
		super(ResourceBundle.getBundle("resource/easVisualizer").getString(
				"MyAttributeAlertGeneratorList"), new ImageIcon(
				ShowMySearchListAction.class
						.getResource("/image/findagain_32.gif")),
				ResourceBundle.getBundle("resource/easVisualizer").getString(
						"MyAttributeAlertGeneratorList"), new ImageIcon(
						ShowMySearchListAction.class
								.getResource("/image/findagain_16.gif")),
				appInstance);
		putValue(Action.SHORT_DESCRIPTION, ResourceBundle.getBundle(
				"resource/easVisualizer").getString("MyAttributeAlertGeneratorList"));
		appPrefs = AppPreferences.getInstance();
		serviceLocator = ServiceLocator.getInstance();
		appPrefs.addPropertyChangeListener("dataSourceName",
				new DataSourceNameChangeListener());
		// The listener is registered before the first read, so a change made between these two
		// steps is not lost.
		dataSourceName = appPrefs.getProperty("dataSourceName");

	}

	/**
	 * Actually performs the action.
	 * 
	 * @param ae
	 *            The action that initiated the method.
	 */
	public void actionPerformed(ActionEvent ae) {
		// The superclass handling runs first, and the cast below relies on panel already being a
		// SearchListPanel.
		super.actionPerformed(ae);

		try {
			// A failure while fetching or setting the data is logged at SEVERE, and the panel
			// keeps its previous contents.
			List searchList = serviceLocator.getSearchHome().selectByUser(dataSourceName);
			((SearchListPanel) panel).setData(searchList);
		} catch (Exception e) {
			logger.log(Level.SEVERE, e.getMessage(), e);
		}
	}

	/**
	 * Creates a <code>SearchListPanel</code> instance. This method overrides
	 * the one in the <code>NavigationAction</code> superclass.
	 */
	protected void createPanel() {
		panel = new SearchListPanel();
		((SearchListPanel) panel).setShowSearchResultListFlag(false);
		if (panel instanceof SearchListPanel) {
			((SearchListPanel) panel).setIcon(menuIcon);
		}

	}

	private class DataSourceNameChangeListener implements PropertyChangeListener {

		public void propertyChange(PropertyChangeEvent event) {
			dataSourceName = (String) event.getNewValue();
		}
	}
}
