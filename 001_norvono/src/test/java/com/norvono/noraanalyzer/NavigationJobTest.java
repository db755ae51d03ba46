package com.norvono.noraanalyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.norvono.idanalyzer.StatusBarPanel;
import com.norvono.swing.MenuAction;
import com.norvono.swing.NavigationBar;
import com.norvono.viscontainer.viewinterfaces.status.StatusMessage;

import javax.swing.JMenu;

import org.junit.Test;

/**
 * The navigation bar of the second program as AppActions builds it: a detail entry starts disabled,
 * and once its panel has been shown (AppPanels.displayPanel selects it) it can be gone back to.
 */
public class NavigationJobTest {

    @Test
    public void aShownDetailCanBeGoneBackTo() {
        NavigationBar bar = new NavigationBar();
        AppActions actions = AppActions.getInstance();
        actions.initNavBar(bar, new JMenu());
        MenuAction detail = (MenuAction) actions.getAction("ConflictDetail");
        MenuAction graph = (MenuAction) actions.getAction("ConflictGraph");
        assertFalse(detail.isEnabled());

        detail.selectMenuItem();
        assertTrue(detail.isEnabled());
        assertSame(detail, bar.getCurrentSelection());
        assertFalse("entries not shown yet stay off", graph.isEnabled());
    }

    /** The status bar of the second program shows a new message at once, also after an earlier one ran out. */
    @Test
    public void aNewStatusMessageShowsAfterAnExpiredOne() throws Exception {
        StatusBarPanel bar = new StatusBarPanel();
        bar.setStatus(new StatusMessage("Loading", (short) 2, 50L));
        Thread.sleep(100);
        bar.setStatus(new StatusMessage("An error occurred while copying to clipboard", "denied", (short) 1, 64));
        assertEquals("An error occurred while copying to clipboard", bar.getCurrentMessage());
    }
}
