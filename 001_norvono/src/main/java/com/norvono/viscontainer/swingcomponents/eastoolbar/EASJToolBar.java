/*
 * A JToolBar subclass that adds no behaviour of its own.
 */
package com.norvono.viscontainer.swingcomponents.eastoolbar;

import javax.swing.JToolBar;

public class EASJToolBar extends JToolBar {
}
