/*
 * Theme variant whose window title background is the fixed colour RGB(224, 226, 235).
 */
package com.norvono.swing.theme;

import javax.swing.plaf.ColorUIResource;

public class EASVisualizerTheme extends BaseTheme {
	public ColorUIResource getWindowTitleBackground() {
		return new ColorUIResource(new ColorUIResource(224, 226, 235));
	}
}
