/*
 * Makes split panes use an EASPaneDivider in place of the basic divider.
 */
package com.norvono.swing;

import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
*<p>
*<br>Description: This class overrides the BasicSplitPaneUI to use
* 		   a custom divider.
*/

public class EASSplitPaneUI extends BasicSplitPaneUI {
    private EASPaneDivider customDivider = null;

    public EASSplitPaneUI () {
	super();
    }

    /**
     * Creates the divider once and returns that same instance afterwards; getDivider shares the
     * field, so whichever of the two runs first builds it.
     */
    public BasicSplitPaneDivider createDefaultDivider () {
	if (customDivider != null) return customDivider;

	customDivider = new EASPaneDivider(this);
	return customDivider;
    }

    public BasicSplitPaneDivider getDivider () {
	if (customDivider != null) return customDivider;

	customDivider = new EASPaneDivider(this);
	return customDivider;
    }

}
