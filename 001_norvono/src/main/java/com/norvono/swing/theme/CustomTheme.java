package com.norvono.swing.theme;

import java.awt.Color;

import javax.swing.plaf.ColorUIResource;

/**
 * The "Custom" theme: the user's font plus background, control and text colours. A null colour
 * keeps the Metal default. The background colours windows, lists and text areas; the control
 * colour panels, buttons and menus; the text colour all control, user and menu text.
 */
public class CustomTheme extends BaseTheme {

	private ColorUIResource backgroundColor;
	private ColorUIResource controlColor;
	private ColorUIResource textColor;

	public void setThemeDetails(String fontName, int fontSize, Color background, Color control, Color text) {
		setFontName(fontName);
		setFontSize(fontSize);
		backgroundColor = (background == null) ? null : new ColorUIResource(background);
		controlColor = (control == null) ? null : new ColorUIResource(control);
		textColor = (text == null) ? null : new ColorUIResource(text);
	}

	public ColorUIResource getWindowBackground() {
		return (backgroundColor == null) ? super.getWindowBackground() : backgroundColor;
	}

	protected ColorUIResource getSecondary3() {
		return (controlColor == null) ? super.getSecondary3() : controlColor;
	}

	public ColorUIResource getControlTextColor() {
		return (textColor == null) ? super.getControlTextColor() : textColor;
	}

	public ColorUIResource getSystemTextColor() {
		return (textColor == null) ? super.getSystemTextColor() : textColor;
	}

	public ColorUIResource getUserTextColor() {
		return (textColor == null) ? super.getUserTextColor() : textColor;
	}

	public ColorUIResource getMenuForeground() {
		return (textColor == null) ? super.getMenuForeground() : textColor;
	}
}
