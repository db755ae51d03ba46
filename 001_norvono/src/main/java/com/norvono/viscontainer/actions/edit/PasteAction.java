/*
 * Pastes into the component selected on the VisualizerDesktop by handing the system clipboard's
 * current contents to that component's TransferHandler. A null desktop, selection or handler
 * leaves the action doing nothing.
 */
package com.norvono.viscontainer.actions.edit;

import com.norvono.swing.Utilities;
import com.norvono.viscontainer.VisualizerDesktop;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.TransferHandler;

public class PasteAction extends AbstractAction {
	VisualizerDesktop visualizerDesktop;

	public PasteAction(VisualizerDesktop uvisualizerDesktop) {
		super(Utilities.getNLS("Paste"));
		visualizerDesktop = uvisualizerDesktop;
		putValue(SMALL_ICON, new ImageIcon(getClass().getResource(
				"/image/paste_16.gif")));
	}

	/*
	 * @see
	 * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
	 * )
	 */
   public void actionPerformed(ActionEvent event) {
		if (visualizerDesktop != null) {
			JComponent component = visualizerDesktop.getSelectedComponent();
			if (component != null) {
				TransferHandler handler = component.getTransferHandler();
				if (handler != null) {
					// The boolean result of importData is ignored, so a rejected data flavour
					// gives no feedback. The component is passed as the requestor to getContents.
					handler.importData(component, component.getToolkit().getSystemClipboard().getContents(component));
				}
			}
		}
	}
}
