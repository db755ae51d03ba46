package com.norvono.idanalyzer;

import com.norvono.entity.EntityInfo;
import com.norvono.entity.SearchResult;
import com.norvono.idanalyzer.swing.NavigationAction;
import com.norvono.viscontainer.common.App;

import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.ImageIcon;

/**
 * Shows a <code>EntitySearchResultPanel</code> for the application. This class is used with the
 * <code>App</code> class.
 */
public class ShowEntitySearchResultAction extends NavigationAction {

    public ShowEntitySearchResultAction(App appInstance) {
        super(ResourceBundle.getBundle("resource/easVisualizer").getString("SearchResults"),
              new ImageIcon(ShowEntitySearchResultAction.class.getResource("/image/srch_32.gif")),
              ResourceBundle.getBundle("resource/easVisualizer").getString("SearchResults"),
              new ImageIcon(ShowEntitySearchResultAction.class.getResource("/image/srch_16.gif")),
              appInstance);
        putValue(Action.SHORT_DESCRIPTION,
                 ResourceBundle.getBundle("resource/easVisualizer").getString("SearchResults"));
    }

    /**
     * Passes the data to the panel, creating the panel first if needed, so the data can be set
     * before the action is performed.
     */
    public void setData(EntityInfo entityInfo, SearchResult searchResult) {
        if (panel == null) {
            createPanel();
        }
        ((EntitySearchResultPanel) panel).setData(entityInfo, searchResult);
    }

    /**
     * Creates the <code>EntitySearchResultPanel</code>. This method overrides the one in the
     * <code>NavigationAction</code> superclass.
     */
    protected void createPanel() {
        panel = new EntitySearchResultPanel();
    }
}
