package com.norvono.viscontainer.swingcomponents.labelui;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalLabelUI;

/**
 * 
 *  LabelUI does not anti-alias text by default.  This class replaces
 *  the MetalLabelUI so that text is anti-aliased by default.
 *
 */
public class VisLabelUI extends MetalLabelUI
{

    /**
     * One shared instance serves every label, so paint must not keep per-label state.
     */
    private static VisLabelUI theUI = new VisLabelUI();

    public VisLabelUI()
    {
        super();
    }

    public static ComponentUI createUI( JComponent c )
    {
        return theUI;
    }

    public void paint( Graphics g, JComponent c )
    {
        Graphics2D gfx = ( Graphics2D ) g;
        // The hint is set before delegating, so the Metal text painting runs on this context with
        // anti-aliasing on.
        gfx.setRenderingHint( RenderingHints.KEY_ANTIALIASING,
                             RenderingHints.VALUE_ANTIALIAS_ON );
        super.paint( gfx, c );
    }

}
