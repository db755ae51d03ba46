/*
 * An empty border with fixed insets that reports itself as not opaque, so Swing paints whatever
 * lies beneath the border area.
 */
package com.norvono.viscontainer.swingcomponents.glassbutton;

import java.awt.Insets;

import javax.swing.border.EmptyBorder;

public class EASButtonBorder extends EmptyBorder{

	public EASButtonBorder(int top, int left, int bottom, int right) {
		super(top, left, bottom, right);
	}

	public EASButtonBorder(Insets borderInsets) {
		super(borderInsets);
	}
	
	public boolean isBorderOpaque() { 
		return false; 
    }
	

}
