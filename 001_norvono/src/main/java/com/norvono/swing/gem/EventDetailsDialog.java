/*
 * Builds an 800x600 dialog owned by the application instance, titled with the looked-up
 * "EventDetails" text plus the event's type description, holding one EventDetailsView.
 */
package com.norvono.swing.gem;

import com.norvono.entity.Entity;
import com.norvono.gemevent.GemEventInfo;
import com.norvono.noraanalyzer.NoraAnalyzerApp;
import com.norvono.swing.Utilities;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;

public class EventDetailsDialog extends JDialog {

  /**
   * Creates a new EventDetailsDialog
   *
   * @param gemEventInfo the gem Event Info
   */
  public EventDetailsDialog(Entity entity, GemEventInfo gemEventInfo) {
    super(NoraAnalyzerApp.getInstance(),
        Utilities.getNLS("EventDetails") + " - " + gemEventInfo.getEventTypeDesc());

    setSize(800, 600);
    GridBagLayout gridBagLayout = new GridBagLayout();
    getContentPane().setLayout(gridBagLayout);

    EventDetailsView eventDetailsView = new EventDetailsView(entity, gemEventInfo);
    // Weights of 1.0 with fill BOTH make the view the only cell and let it take all the space when
    // the dialog is resized.
    gridBagLayout.setConstraints(eventDetailsView,
        new GridBagConstraints(0, 0,
        1, 1, 1.0, 1.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    getContentPane().add(eventDetailsView);

    // Centering comes after setSize, so the position is computed from the final dialog size.
    Utilities.centerDialogInFrame(NoraAnalyzerApp.getInstance(), this);

    setVisible(true);
  }
}
