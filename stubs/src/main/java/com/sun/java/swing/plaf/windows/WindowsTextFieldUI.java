/*
 * Stand-in for the JDK's Windows look and feel, which Linux JDKs do not ship: the text field UI,
 * drawn by the basic one.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicTextFieldUI;

public class WindowsTextFieldUI extends BasicTextFieldUI {
}
