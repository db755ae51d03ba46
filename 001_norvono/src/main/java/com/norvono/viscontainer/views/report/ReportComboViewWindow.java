/*
 * Builds a report window where the user picks one of seven report views from a combo box.
 * Construction asks the window descriptor for its actions, pairs each action with a new report
 * view through ComboViewWindowItem, and passes the pairs to addViewsToCard before setting the
 * localized combo label. The descriptor is held in a static field, so every instance shares it,
 * and whichever descriptor is in place when a window is constructed supplies that window's
 * actions.
 */
package com.norvono.viscontainer.views.report;

import com.norvono.swing.Utilities;
import com.norvono.viscontainer.actions.report.ReportViewTypeConstants;
import com.norvono.viscontainer.mementos.VisualizerWindowMemento;
import com.norvono.viscontainer.viewinterfaces.WindowDescriptor;
import com.norvono.viscontainer.views.ComboViewWindow;
import com.norvono.viscontainer.views.ComboViewWindowItem;
import com.norvono.viscontainer.views.report.attributealert.AttributeAlertReportView;
import com.norvono.viscontainer.views.report.attributealertgenerator.AttributeAlertGeneratorReportView;
import com.norvono.viscontainer.views.report.attributealertgeneratorhistory.AttributeAlertGeneratorHistoryReportView;
import com.norvono.viscontainer.views.report.datasourcesummary.DataSourceSummaryReportView;
import com.norvono.viscontainer.views.report.disclosure.DisclosureReportView;
import com.norvono.viscontainer.views.report.loadsummary.LoadSummaryReportView;
import com.norvono.viscontainer.views.report.rolealertstatus.RoleAlertStatusReportView;

import javax.swing.Action;

public class ReportComboViewWindow extends ComboViewWindow implements ReportViewTypeConstants
{
  /**
   * Static, so all windows of this class share it; it starts as a ReportComboViewWindowDescriptor.
   */
  private static WindowDescriptor reportComboViewWindowDescriptor = new ReportComboViewWindowDescriptor();
  private static final long serialVersionUID = 1L;

  public ReportComboViewWindow()
  {
    super();
    initialize();
  }

  public WindowDescriptor getWindowDescriptor()
  {
    return reportComboViewWindowDescriptor;
  }

  public void setWindowDescriptor( WindowDescriptor windowDescriptor )
  {
    // Replaces the descriptor for every instance. Windows that already exist keep the actions they
    // took during construction, so only windows built later see the change.
    reportComboViewWindowDescriptor = windowDescriptor;
  }

  // ////////////////////////////////////////////////////////////////////////
  // creates saved state information for this window
  // ////////////////////////////////////////////////////////////////////////
  public VisualizerWindowMemento createMemento()
  {
    // Saves only a fixed name and the window's current bounds; the selected report view is not
    // recorded.
    VisualizerWindowMemento windowMemento = new VisualizerWindowMemento();
    windowMemento.setName("Find");
    windowMemento.setBounds(this.getBounds());
    return windowMemento;
  }

  // ////////////////////////////////////////////////////////////////////////
  // container construction
  // ////////////////////////////////////////////////////////////////////////
  private void initialize()
  {
    // The actions are created with no request listener. Each getActionForViewType call below
    // receives this array together with a view-type number.
    Action actions[] = getWindowDescriptor().createActions(null);

    addViewsToCard(new ComboViewWindowItem[] { new ComboViewWindowItem(getActionForViewType(actions, 1), new AttributeAlertGeneratorHistoryReportView()), new ComboViewWindowItem(getActionForViewType(actions, 2), new AttributeAlertGeneratorReportView()),
            new ComboViewWindowItem(getActionForViewType(actions, 3), new AttributeAlertReportView()), new ComboViewWindowItem(getActionForViewType(actions, 4), new DataSourceSummaryReportView()), new ComboViewWindowItem(getActionForViewType(actions, 5), new DisclosureReportView()),
            new ComboViewWindowItem(getActionForViewType(actions, 6), new LoadSummaryReportView()), new ComboViewWindowItem(getActionForViewType(actions, 7), new RoleAlertStatusReportView()) });
    setComboBoxLabelText(Utilities.getNLS("ReportLabel"));
  }

}
