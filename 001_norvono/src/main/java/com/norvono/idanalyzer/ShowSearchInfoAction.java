package com.norvono.idanalyzer;

import com.norvono.search.SearchInfo;
import com.norvono.idanalyzer.swing.NavigationAction;
import com.norvono.viscontainer.common.App;

import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.ImageIcon;

/**
 * Shows a <code>SearchPanel</code> for the application. This class is used with the
 * <code>App</code> class.
 */
public class ShowSearchInfoAction extends NavigationAction {

    public ShowSearchInfoAction(App appInstance) {
        super(ResourceBundle.getBundle("resource/easVisualizer").getString("SearchInfo"),
              new ImageIcon(ShowSearchInfoAction.class.getResource("/image/findagain_32.gif")),
              ResourceBundle.getBundle("resource/easVisualizer").getString("SearchInfo"),
              new ImageIcon(ShowSearchInfoAction.class.getResource("/image/findagain_16.gif")),
              appInstance);
        putValue(Action.SHORT_DESCRIPTION,
                 ResourceBundle.getBundle("resource/easVisualizer").getString("SearchInfo"));
    }

    /**
     * Passes the data to the panel, creating the panel first if needed, so the data can be set
     * before the action is performed.
     */
    public void setData(SearchInfo searchInfo) {
        if (panel == null) {
            createPanel();
        }
        ((SearchPanel) panel).setData(searchInfo);
    }

    /**
     * Creates the <code>SearchPanel</code>. This method overrides the one in the
     * <code>NavigationAction</code> superclass.
     */
    protected void createPanel() {
        panel = new SearchPanel();
    }
}
