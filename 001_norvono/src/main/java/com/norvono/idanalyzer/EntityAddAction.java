package com.norvono.idanalyzer;

import com.norvono.viscontainer.common.App;
import com.norvono.idanalyzer.swing.NavigationAction;

import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.ImageIcon;

/**
 * EntityAdd action for creating an entity.
 *
 */
public class EntityAddAction
    extends NavigationAction
{
    /**
     * Constructs EntityAdd action for a specified application.
     *
     * @param appObject Application object
     */
    public EntityAddAction(App appObject)
    {
        // The CreateEntity text is passed as both the name and the text argument, with the add_32
        // and add_16 images loaded from the classpath.
        super(ResourceBundle.getBundle("resource/easVisualizer").getString("CreateEntity"),
              new ImageIcon(EntityAddAction.class.getResource
                                ("/image/add_32.gif")),
              ResourceBundle.getBundle("resource/easVisualizer").getString("CreateEntity"),
              new ImageIcon(EntityAddAction.class.getResource
                                ("/image/add_16.gif")),
              appObject);
        // The tooltip shows the same CreateEntity text.
        putValue(Action.SHORT_DESCRIPTION,
                 ResourceBundle.getBundle("resource/easVisualizer").getString("CreateEntity"));
    }

    /**
     * Create the correct entity panel for this action.
     */
    protected void createPanel()
    {
        // Each call replaces the inherited panel field with a new EntityAddPanel.
        panel = new EntityAddPanel();
    }
}
