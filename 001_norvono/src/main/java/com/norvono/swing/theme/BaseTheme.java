package com.norvono.swing.theme;

import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * Metal theme whose fonts follow the user's font preferences. A null font name or a size of 0
 * keeps the Metal default for that part of the font.
 */
public class BaseTheme extends DefaultMetalTheme {

	private String fontName;
	private int fontSize;

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public FontUIResource getControlTextFont() {
		return adjust(super.getControlTextFont());
	}

	public FontUIResource getSystemTextFont() {
		return adjust(super.getSystemTextFont());
	}

	public FontUIResource getUserTextFont() {
		return adjust(super.getUserTextFont());
	}

	public FontUIResource getMenuTextFont() {
		return adjust(super.getMenuTextFont());
	}

	public FontUIResource getWindowTitleFont() {
		return adjust(super.getWindowTitleFont());
	}

	public FontUIResource getSubTextFont() {
		return adjust(super.getSubTextFont());
	}

	/**
	 * The Metal font with the preferred name and size put in; its style is kept.
	 */
	private FontUIResource adjust(FontUIResource metalFont) {
		if ((fontName == null || fontName.length() == 0) && fontSize <= 0) {
			return metalFont;
		}
		String name = (fontName == null || fontName.length() == 0) ? metalFont.getName() : fontName;
		int size = (fontSize > 0) ? fontSize : metalFont.getSize();
		return new FontUIResource(name, metalFont.getStyle(), size);
	}
}
