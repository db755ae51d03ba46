/*
 * Stand-in for the JDK's Windows look and feel, which Linux JDKs do not ship: the cross-platform
 * Metal look and feel under the Windows name, so it is supported on every platform.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class WindowsLookAndFeel extends MetalLookAndFeel {

    private static final long serialVersionUID = 1L;

    public String getName() {
        return "Windows";
    }

    public String getID() {
        return "Windows";
    }

    public String getDescription() {
        return "Windows look and feel (stand-in drawn by Metal)";
    }
}
