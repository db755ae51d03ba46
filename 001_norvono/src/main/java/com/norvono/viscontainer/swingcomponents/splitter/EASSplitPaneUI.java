/*
 * Split-pane UI delegate that differs from BasicSplitPaneUI by supplying an EASPaneDivider bound
 * to this UI as its default divider. That divider does all the custom painting.
 */
package com.norvono.viscontainer.swingcomponents.splitter;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class EASSplitPaneUI extends BasicSplitPaneUI {
    public static ComponentUI createUI(final JComponent c) {
        return new EASSplitPaneUI();
    }

    @Override
	public BasicSplitPaneDivider createDefaultDivider() {
        return new EASPaneDivider(this);
    }
}
