package com.norvono.viscontainer;

import java.awt.Color;

/**
 * Colours shared by the desktop's own components.
 */
public class VisualizerColorConstants {
    /** Border colour of the internal frames, the same as the glass buttons' border. */
    public static Color buttonBorderColor = new Color(96, 125, 151);
}
