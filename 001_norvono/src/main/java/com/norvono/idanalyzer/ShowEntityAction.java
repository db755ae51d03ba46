package com.norvono.idanalyzer;

import com.norvono.entity.EntityInfo;
import com.norvono.idanalyzer.swing.NavigationAction;
import com.norvono.viscontainer.common.App;

import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.ImageIcon;

/**
 * Shows a <code>EntityPanel</code> for the application. This class is used with the
 * <code>App</code> class.
 */
public class ShowEntityAction extends NavigationAction {

    public ShowEntityAction(App appInstance) {
        super(ResourceBundle.getBundle("resource/easVisualizer").getString("EntityResume"),
              new ImageIcon(ShowEntityAction.class.getResource("/image/entity_32.gif")),
              ResourceBundle.getBundle("resource/easVisualizer").getString("EntityResume"),
              new ImageIcon(ShowEntityAction.class.getResource("/image/entity_16.gif")),
              appInstance);
        putValue(Action.SHORT_DESCRIPTION,
                 ResourceBundle.getBundle("resource/easVisualizer").getString("EntityResume"));
    }

    /**
     * Passes the data to the panel, creating the panel first if needed, so the data can be set
     * before the action is performed.
     */
    public void setData(EntityInfo entityInfo) {
        if (panel == null) {
            createPanel();
        }
        ((EntityPanel) panel).setData(entityInfo);
    }

    /**
     * Creates the <code>EntityPanel</code>. This method overrides the one in the
     * <code>NavigationAction</code> superclass.
     */
    protected void createPanel() {
        panel = new EntityPanel();
    }
}
