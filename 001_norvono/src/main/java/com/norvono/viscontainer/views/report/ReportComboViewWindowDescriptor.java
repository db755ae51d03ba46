/*
 * Describes the report window to the container: the window class to build, its title, its icon, a
 * fixed size, that only one instance may exist, and the seven report actions it offers.
 * createActions builds a new set of actions bound to the given listener on each call.
 * ReportComboViewWindow calls it with a null listener when it builds its views.
 */
package com.norvono.viscontainer.views.report;

import com.norvono.swing.Utilities;
import com.norvono.viscontainer.actions.report.AttributeAlertGeneratorHistoryReportAction;
import com.norvono.viscontainer.actions.report.AttributeAlertGeneratorReportAction;
import com.norvono.viscontainer.actions.report.AttributeAlertReportAction;
import com.norvono.viscontainer.actions.report.DataSourceSummaryReportAction;
import com.norvono.viscontainer.actions.report.DisclosureReportAction;
import com.norvono.viscontainer.actions.report.LoadSummaryReportAction;
import com.norvono.viscontainer.actions.report.RoleAlertStatusReportAction;
import com.norvono.viscontainer.viewinterfaces.WindowDescriptor;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;

import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ReportComboViewWindowDescriptor implements WindowDescriptor
{

  // ////////////////////////////////////////////////////////////////////////
  // constructors
  // ////////////////////////////////////////////////////////////////////////
  public ReportComboViewWindowDescriptor()
  {}

  // ////////////////////////////////////////////////////////////////////////
  // create the actions for this window descriptor
  // ////////////////////////////////////////////////////////////////////////
  public Action[] createActions( WindowRequestListener listener )
  {
    // The order matches the order of the views in ReportComboViewWindow.initialize, and every call
    // makes a new array with new actions.
    return new Action[] {
        new AttributeAlertGeneratorHistoryReportAction(listener),
        new AttributeAlertGeneratorReportAction(listener),
        new AttributeAlertReportAction(listener),
        new DataSourceSummaryReportAction(listener),
        new DisclosureReportAction(listener),
        new LoadSummaryReportAction(listener),
        new RoleAlertStatusReportAction(listener)
        };
  }

  // ////////////////////////////////////////////////////////////////////////
  // accessors
  // ////////////////////////////////////////////////////////////////////////

  public String getWindowTitle()
  {
    return Utilities.getNLS("Report");
  }

  public Icon getIcon()
  {
    // The leading slash makes the path absolute from the classpath root rather than relative to
    // this class's package.
    return new ImageIcon(getClass().getResource("/image/reports.gif"));
  }

  public Dimension getPreferredWindowSize( Dimension minimumSize, int initialScreenWidth, int initialScreenHeight )
  {
    // The size is fixed; the minimum size and screen dimensions passed in are ignored.
    return new Dimension(570,470);
  }

  public Class getWindowClass()
  {
    return ReportComboViewWindow.class;
  }

  public boolean isSingleInstanceWindow()
  {
    return true;
  }

  public Class[] getWindowConstructorParamTypes()
  {
    // ReportComboViewWindow has only a no-argument constructor.
    return null;
  }
}
