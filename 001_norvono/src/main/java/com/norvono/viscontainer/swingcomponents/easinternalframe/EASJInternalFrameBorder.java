/*
 * A frame border made of a 3-pixel line in the button border color, with a 1-pixel empty gap
 * inside it. Both parts are static and shared by all instances.
 */
package com.norvono.viscontainer.swingcomponents.easinternalframe;

import com.norvono.viscontainer.VisualizerColorConstants;

import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class EASJInternalFrameBorder extends CompoundBorder {
    private static Border lineBorder = new LineBorder(VisualizerColorConstants.buttonBorderColor, 3);
    private static Border emptyBorder = new EmptyBorder(1,1,1,1);

    public EASJInternalFrameBorder() { super(lineBorder,emptyBorder); }

}
