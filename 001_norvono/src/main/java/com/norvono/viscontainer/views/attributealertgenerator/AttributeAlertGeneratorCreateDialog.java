package com.norvono.viscontainer.views.attributealertgenerator;

import com.norvono.swing.Utilities;
import com.norvono.viscontainer.views.find.QueryProgressMonitorInterface;
import com.norvono.viscontainer.views.find.ResultDisplayerInterface;
import com.norvono.viscontainer.views.find.byresolution.FindByResolutionQueryPanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Rectangle;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * Dialog for creating a new attribute alert generator.
 */
public class AttributeAlertGeneratorCreateDialog extends JDialog {

   /**
    * Serial Identifier
    */
   private static final long serialVersionUID = 1L;

   /**
    * The constructor.
    * @param frame - the Attribute Alert Generator manager frame.
    * @param progressMonitor - the progress monitor
    * @param resultDisplayer - the query result displayer 
    */
   public AttributeAlertGeneratorCreateDialog(JFrame frame, 
         QueryProgressMonitorInterface progressMonitor,
         ResultDisplayerInterface resultDisplayer) {
      // The final true makes the dialog modal, so show() blocks the caller until the dialog is
      // hidden.
      super(frame,
            Utilities.getNLS("CreateAttributeAlertGenerator"), true);

      FindByResolutionQueryPanel aagCreatePanel = new FindByResolutionQueryPanel(true, progressMonitor, 
            resultDisplayer);

      Container aagCreateDialog = getContentPane();
      aagCreateDialog.setLayout(new BorderLayout());
      // The query panel is wrapped in a scroll pane so all of it stays reachable when it is larger
      // than the 750x580 dialog.
      aagCreateDialog.add(new JScrollPane(aagCreatePanel));

      // The size is set before centering is requested; the 20,20 origin is then replaced by the
      // centered position.
      setBounds(new Rectangle(20, 20, 750, 580));
      Utilities.centerDialogInFrame(frame, this);
   }
}
