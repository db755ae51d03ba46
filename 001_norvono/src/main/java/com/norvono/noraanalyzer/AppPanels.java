/*
 * Keeps one shared, name-keyed cache of the app's main screens and switches the main window
 * between them. displayPanel looks up a panel and the AppActions action with the same name, and
 * installs the panel through NoraAnalyzerApp. It also records the name as the current screen.
 */
package com.norvono.noraanalyzer;

import com.norvono.swing.MenuAction;

import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.JComponent;

/**
 * Singleton class used to cache the main panels (screens) of the app
 */
public class AppPanels {
	/**
	 * Created lazily by the first getInstance call and shared from then on.
	 */
	private static AppPanels appPanels = null;
	/**
	 * Panel name to JComponent. The same names are used as keys into AppActions.
	 */
	protected Hashtable panels = new Hashtable();
     private String currentPanelName = null;
    
	private AppPanels() {
    }
    
    public static AppPanels getInstance() {
    	if (appPanels == null) {
    		appPanels = new AppPanels();
    	}
    	return appPanels;
    }
    
	public JComponent getPanel(String panelName) {
		return (JComponent)panels.get(panelName);
	}
    
    /**
     * A cached panel takes priority, and the action's getMenuPanel is the fallback. Menu selection
     * and screen title are refreshed whenever the action is a MenuAction, even for a cached panel.
     * The main panel changes only when a panel is found, but currentPanelName is updated either
     * way.
     */
    public JComponent displayPanel(String panelName) {
    	JComponent menuPanel = (JComponent)panels.get(panelName);
    	AbstractAction aa = AppActions.getInstance().getAction(panelName);

     	if (menuPanel == null && aa instanceof MenuAction) {
    		menuPanel = ((MenuAction)aa).getMenuPanel();
    	}

    	if (aa instanceof MenuAction) {
    		((MenuAction)aa).selectMenuItem();
    		((MenuAction)aa).setScreenTitle();
    	}

    	if (menuPanel != null) {
    	    NoraAnalyzerApp.getInstance().setMainPanel(menuPanel);
    	}

        currentPanelName = panelName;

        return menuPanel;
    }

    public Iterator getPanelKeys() {
    	return panels.keySet().iterator();
    }
    
    public void putPanel(String panelName, JComponent component){
    	panels.put(panelName, component);
    }
    
	public String getCurrentPanelName() {
		return currentPanelName;
	}

	public void setCurrentPanelName(String currentPanelName) {
		this.currentPanelName = currentPanelName;
	}

    /**
     * Swaps in a new empty map rather than clearing it, so an earlier getPanelKeys iterator still
     * walks the old entries.
     */
    public void clearCache() {
        this.panels = new Hashtable();
    }

	/**
	 * Forces the pre-population of the menu panel cache.
	 */
	public void populateCache(){
	    // Let's populate the main menu panel cache
	    ( (MenuAction) AppActions.getInstance().getAction("Summary")).getMenuPanel();
	    ( (MenuAction) AppActions.getInstance().getAction("ConflictList")).getMenuPanel();
	    ( (MenuAction) AppActions.getInstance().getAction("ConflictDetail")).getMenuPanel();
	    ( (MenuAction) AppActions.getInstance().getAction("NewSearch")).getMenuPanel();
	    ( (MenuAction) AppActions.getInstance().getAction("ImmediateSearchResults")).getMenuPanel();
        ( (MenuAction) AppActions.getInstance().getAction("EntityResume")).getMenuPanel();
        ( (MenuAction) AppActions.getInstance().getAction("AddEntity")).getMenuPanel();
	}

}
