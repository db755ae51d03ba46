package com.norvono.swing;

import com.norvono.viscontainer.viewinterfaces.status.StatusListener;
import com.norvono.idanalyzer.ViewRequestListener;
import com.norvono.idanalyzer.VisualizerViewPanel;
import com.norvono.noraanalyzer.AppActions;
import com.norvono.noraanalyzer.AppPanels;
import com.norvono.noraanalyzer.NoraAnalyzerApp;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * Action for a menu item or navigation button. ACTION_KEY keeps the untranslated resource key,
 * which also names the panel in AppPanels. Action.NAME holds the translated text.
 */
public class MenuAction extends AbstractAction
{
	protected JComponent owner = null;
	protected NavigationBar navigationBar = null;

	public static final String ACTION_KEY = "actionKey";

	private static Logger logger = Logger.getLogger(AppActions.class.getName());

	/**
	 * Constructor.
	 */
	public MenuAction()
	{
	}

	/**
	 * Constructor with the action key.
	 * @param theKey	the resource bundle key of the action name
	 */
	public MenuAction(String theKey)
	{
		// getString throws MissingResourceException if the key is absent from the bundle.
		super(ResourceBundle.getBundle("resource/easVisualizer").getString(theKey));
		putValue(ACTION_KEY, theKey);
	}

	/**
	 * Constructor with the action key and an Icon.
	 * @param theKey	the resource bundle key of the action name
	 * @param theIcon	the Icon
	 */
	public MenuAction(String theKey, Icon theIcon)
	{
		super(ResourceBundle.getBundle("resource/easVisualizer").getString(theKey), theIcon);
		putValue(ACTION_KEY, theKey);
	}

	/**
	 * Set the navigation bar that is containing the button that will be selected.
	 *
	 * @param theNavBar	the NavigationBar containing the button that will be selected
	 */
	public void setNavBar(NavigationBar theNavBar)
	{
		navigationBar = theNavBar;
	}

	/*
	 * Menu items and buttons by default will do the select item followed by the display menu panel.
	 */
	public void actionPerformed(ActionEvent theEvent)
	{
		// Selection runs first, so the navigation bar and group show this item before its panel is
		// swapped in.
		selectMenuItem();
		displayMenuPanel();
	}

	/*
	 * Select the menu item or button.
	 */
	public void selectMenuItem()
	{
		AppPanels.getInstance().setCurrentPanelName((String)this.getValue(MenuAction.ACTION_KEY));

		if (navigationBar != null)
		{
			navigationBar.selectItem(this);
		}

		showGroup();
	}

	/**
	 * Set the screen title for this menu item.
	 */
	public void setScreenTitle()
	{
		String shortDescription = (String)this.getValue(Action.SHORT_DESCRIPTION);

		if ( (shortDescription == null) || (shortDescription.length() == 0) )
		{
			shortDescription = (String)this.getValue(Action.NAME);
		}

		// SMALL_ICON must be an ImageIcon or absent, otherwise this cast fails.
		ImageIcon largeIcon = (ImageIcon)this.getValue(Action.SMALL_ICON);
		NoraAnalyzerApp app = NoraAnalyzerApp.getInstance();
		app.setScreenTitle(shortDescription, largeIcon);
	}

	/**
	 * Display the menu panel
	 */
	public void displayMenuPanel()
	{
		if (logger.isLoggable(Level.FINE))
		{
			logger.fine("Display menu panel: " + (String)this.getValue(Action.NAME));
		}

		// Update the currently selected panel name
		AppPanels.getInstance().setCurrentPanelName((String)this.getValue(ACTION_KEY));

		setScreenTitle();

		// Set the main panel display and pass in the main panel.
		JComponent panelPanel = getMenuPanel();
		if (panelPanel != null)
		{
			NoraAnalyzerApp.getInstance().setMainPanel(panelPanel);
		}
		else
		{
			NoraAnalyzerApp.getInstance().clearMainPanel();
		}
	}

	/**
	 * Get the menu panel.
	 */
	public JComponent getMenuPanel()
	{
		// Panels are cached by ACTION_KEY, so createPanel and the listener registration run once
		// per key while a non-null panel is cached. A null from createPanel is not cached and is
		// retried on the next call.
		JComponent panelPanel = AppPanels.getInstance().getPanel((String)this.getValue(ACTION_KEY));

		// If the panel has not be created yet, then create it.
		if (panelPanel == null)
		{
			if (logger.isLoggable(Level.FINE))
			{
				logger.fine("Create panel: " + (String)this.getValue(ACTION_KEY));
			}
			panelPanel = createPanel();

			if (panelPanel instanceof VisualizerViewPanel)
			{
				// Add the status listener
				if (NoraAnalyzerApp.getInstance() instanceof StatusListener)
				{
					((VisualizerViewPanel)panelPanel).addStatusListener(NoraAnalyzerApp.getInstance());
				}

				// Add the View Request Listener
				if (NoraAnalyzerApp.getInstance() instanceof ViewRequestListener)
				{
					((VisualizerViewPanel)panelPanel).addViewRequestListener(NoraAnalyzerApp.getInstance());
				}
			}

			if (panelPanel != null)
			{
				AppPanels.getInstance().putPanel((String)this.getValue(ACTION_KEY), panelPanel);
			}
		}

		return panelPanel;
	}

	/**
	 * Show the group that this menu item or button should be in.
	 */
	public void showGroup()
	{
		if (owner != null)
		{
			// Find the correct group and show it.
			// This searches up the ancestory tree of the owning component
			// looking for a NavigationBar.
			Container testOwner = owner.getParent();
			// Stops at the first NavigationBar ancestor. If none is found, no group is shown.
			while (testOwner != null)
			{
				if (testOwner instanceof NavigationBar)
				{
					((NavigationBar)testOwner).showGroup(owner);
					testOwner = null;
				}
				else
				{
					testOwner = testOwner.getParent();
				}
			}
		}
	}

	/**
	 * Set the button to select when the action occurs.
	 *
	 * @param theOwner		the button to select
	 */
	public void setButtonToSelect(JComponent theOwner)
	{
		owner = theOwner;
	}

	/**
	 * Subclasses should override this method to create the actual panel to display.
	 */
	public JComponent createPanel()
	{
		// A null result makes displayMenuPanel clear the main panel.
		return null;
	}
}
