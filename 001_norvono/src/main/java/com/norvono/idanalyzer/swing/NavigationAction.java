package com.norvono.idanalyzer.swing;

import com.norvono.noraanalyzer.NoraAnalyzerApp;
import com.norvono.viscontainer.common.App;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * Action that shows one panel of the application. Subclasses create the panel in createPanel,
 * usually also filling it through their own setData; performing the action creates the panel if
 * needed and makes it the application's main panel.
 */
public abstract class NavigationAction extends AbstractAction
{
    private static final long serialVersionUID = 1L;

    /** The panel this action shows; null until createPanel has run. */
    protected JComponent panel;

    /** The large icon of the action, also stored under "menuIcon". */
    protected Icon menuIcon;

    /** The application the panel is shown in. */
    protected App app;

    /**
     * @param name      the action name
     * @param menuIcon  the large (32 pixel) icon
     * @param text      the button text, stored under "htmlText"
     * @param smallIcon the small (16 pixel) icon
     * @param app       the application that shows the panel
     */
    public NavigationAction(String name, Icon menuIcon, String text, Icon smallIcon, App app)
    {
        super(name, smallIcon);
        this.menuIcon = menuIcon;
        this.app = app;
        putValue("menuIcon", menuIcon);
        putValue("htmlText", text);
    }

    /**
     * Creates the panel and assigns it to <code>panel</code>.
     */
    protected abstract void createPanel();

    public void actionPerformed(ActionEvent event)
    {
        if (panel == null)
        {
            createPanel();
        }
        if (panel != null && app instanceof NoraAnalyzerApp)
        {
            // as MenuAction does: the screen title first, then the panel (a view panel clears
            // the title again and shows its own)
            Object title = getValue(Action.SHORT_DESCRIPTION);
            if (title == null)
            {
                title = getValue(Action.NAME);
            }
            Object icon = getValue(Action.SMALL_ICON);
            NoraAnalyzerApp frame = (NoraAnalyzerApp) app;
            frame.setScreenTitle((String) title, (icon instanceof ImageIcon) ? (ImageIcon) icon : null);
            frame.setMainPanel(panel);
        }
    }
}
