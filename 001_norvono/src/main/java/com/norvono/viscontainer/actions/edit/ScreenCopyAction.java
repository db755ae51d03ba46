/*
 * Asks the window selected on the VisualizerDesktop for copy data and stores it on the desktop's
 * clipboard. Only windows that implement ScreenCopyProvider take part. The provider builds the
 * data from the event, and the desktop's setClipboard handles storing it.
 */
package com.norvono.viscontainer.actions.edit;

import com.norvono.swing.Utilities;
import com.norvono.viscontainer.VisualizerDesktop;
import com.norvono.viscontainer.viewinterfaces.VisualizerWindow;
import com.norvono.viscontainer.viewinterfaces.screencopyprovider.ScreenCopyProvider;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ScreenCopyAction extends AbstractAction {

	VisualizerDesktop visualizerDesktop;

	public ScreenCopyAction(VisualizerDesktop uvisualizerDesktop) {
		super(Utilities.getNLS("CopyScreenToClipboard"));
		visualizerDesktop=uvisualizerDesktop;
	}

	/*
	 * @see
	 * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
	 * )
	 */
	public void actionPerformed(ActionEvent event) {
		if(visualizerDesktop!=null){
			VisualizerWindow visualizerWindow=visualizerDesktop.getSelectedWindow();
			// A selected window that is not a ScreenCopyProvider is ignored, so the clipboard is
			// left unchanged.
			if((visualizerWindow!=null)&&(visualizerWindow instanceof ScreenCopyProvider)){
				ScreenCopyProvider screenCopyProvider=(ScreenCopyProvider)visualizerWindow;
				Object copyData=screenCopyProvider.screenCopyActionPerformed(event);
				// A null result means the provider had nothing to copy, so the existing clipboard
				// content stays in place.
				if(copyData!=null){
					visualizerDesktop.setClipboard(copyData);
				}
			}
		}
	}
}
