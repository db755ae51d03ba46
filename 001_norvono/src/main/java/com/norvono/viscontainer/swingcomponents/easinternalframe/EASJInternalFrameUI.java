/*
 * An internal frame UI that replaces Metal's title bar with the custom title pane and keeps a
 * reference to it.
 */
package com.norvono.viscontainer.swingcomponents.easinternalframe;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalInternalFrameUI;

public class EASJInternalFrameUI extends MetalInternalFrameUI {

  protected javax.swing.plaf.basic.BasicInternalFrameTitlePane titlePane;

  public EASJInternalFrameUI(JInternalFrame b) {
      super(b);
  }

  public static ComponentUI createUI(JComponent c) {
      return new EASJInternalFrameUI((JInternalFrame)c);
  }

  /**
   * Called by the basic UI when it builds the frame's north component; the stored pane is what
   * getNorthPane returns.
   */
  protected JComponent createNorthPane(JInternalFrame w) {
    titlePane = new EASJInternalFrameTitlePane(w);
    return titlePane;

  }

  public JComponent getNorthPane() {
      return titlePane;
  }

}
