package com.norvono.idanalyzer;

import com.norvono.idanalyzer.swing.NavigationAction;
import com.norvono.viscontainer.common.App;
import com.norvono.viscontainer.common.AppState;

import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.ImageIcon;

/**
 * Shows a <code>FileLoadPanel</code> for loading a UMF file. This class is used with the
 * <code>App</code> class.
 */
public class BulkLoadAction extends NavigationAction {

    public BulkLoadAction(App appInstance) {
        super(ResourceBundle.getBundle("resource/easVisualizer").getString("FileLoad"),
              new ImageIcon(BulkLoadAction.class.getResource("/image/impt_32.gif")),
              ResourceBundle.getBundle("resource/easVisualizer").getString("FileLoad"),
              new ImageIcon(BulkLoadAction.class.getResource("/image/impt_16.gif")),
              appInstance);
        putValue(Action.SHORT_DESCRIPTION,
                 ResourceBundle.getBundle("resource/easVisualizer").getString("FileLoad"));
    }

    /**
     * Creates the <code>FileLoadPanel</code>, starting at the folder kept under
     * "bulkLoadDefaultPath". This method overrides the one in the <code>NavigationAction</code>
     * superclass.
     */
    protected void createPanel() {
        FileLoadPanel fileLoadPanel = new FileLoadPanel();
        fileLoadPanel.setPath(AppState.getInstance().getMuffin("bulkLoadDefaultPath"));
        panel = fileLoadPanel;
    }
}
