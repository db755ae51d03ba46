/*
 * A JSplitPane whose every constructor installs EASSplitPaneUI and an 8 pixel divider once the
 * superclass constructor has run. updateUI is overridden to do no UI work, so a look-and-feel
 * change leaves the custom UI in place.
 */
package com.norvono.swing;

import java.awt.Component;

import javax.swing.JSplitPane;

public class EASJSplitPane extends JSplitPane {

    public EASJSplitPane() {
        super();
        // JSplitPane's constructor calls updateUI, which here installs nothing, so this explicit
        // setUI in each constructor is what gives the pane a UI at all.
        setUI(new EASSplitPaneUI());
        setDividerSize(8);
    }

    public EASJSplitPane(int newOrientation) {
        super(newOrientation);
        setUI(new EASSplitPaneUI());
        setDividerSize(8);
    }

    public EASJSplitPane(int newOrientation, boolean newContinuousLayout) {
        super(newOrientation, newContinuousLayout);
        setUI(new EASSplitPaneUI());
        setDividerSize(8);
    }

    public EASJSplitPane(int newOrientation, boolean newContinuousLayout, Component newLeftComponent,
            Component newRightComponent) {
        super(newOrientation, newContinuousLayout, newLeftComponent,
                newRightComponent);
        setUI(new EASSplitPaneUI());
        setDividerSize(8);
    }

    public EASJSplitPane(int newOrientation, Component newLeftComponent, Component newRightComponent) {
        super(newOrientation, newLeftComponent, newRightComponent);

        setUI(new EASSplitPaneUI());
        setDividerSize(8);
    }

    // Keeps the custom split pane UI instead of reinstalling the look and feel default
    public void updateUI() {
        // Only marks the layout as stale, so the next validation lays out the pane again.
        this.invalidate();

    }

}
