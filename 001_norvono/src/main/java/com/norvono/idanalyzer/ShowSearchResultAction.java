package com.norvono.idanalyzer;

import com.norvono.entity.EntityInfo;
import com.norvono.searchresult.SearchResultInfo;
import com.norvono.idanalyzer.swing.NavigationAction;
import com.norvono.viscontainer.common.App;

import java.util.List;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.ImageIcon;

/**
 * Shows a <code>SearchResultPanel</code> for the application. This class is used with the
 * <code>App</code> class.
 */
public class ShowSearchResultAction extends NavigationAction {

    public ShowSearchResultAction(App appInstance) {
        super(ResourceBundle.getBundle("resource/easVisualizer").getString("SearchResultDetail"),
              new ImageIcon(ShowSearchResultAction.class.getResource("/image/search_result_32.gif")),
              ResourceBundle.getBundle("resource/easVisualizer").getString("SearchResultDetail"),
              new ImageIcon(ShowSearchResultAction.class.getResource("/image/search_result_16.gif")),
              appInstance);
        putValue(Action.SHORT_DESCRIPTION,
                 ResourceBundle.getBundle("resource/easVisualizer").getString("SearchResultDetail"));
    }

    /**
     * Passes the data to the panel, creating the panel first if needed, so the data can be set
     * before the action is performed.
     */
    public void setData(SearchResultInfo searchResultInfo, EntityInfo entityInfo,
                        EntityInfo compEntityInfo, List entityElementList) {
        if (panel == null) {
            createPanel();
        }
        ((SearchResultPanel) panel).setData(searchResultInfo, entityInfo, compEntityInfo, entityElementList);
    }

    /**
     * Creates the <code>SearchResultPanel</code>. This method overrides the one in the
     * <code>NavigationAction</code> superclass.
     */
    protected void createPanel() {
        panel = new SearchResultPanel();
    }
}
