/*
 * Cuts from the component selected on the VisualizerDesktop by exporting through that component's
 * TransferHandler to the system clipboard. Each step returns quietly when the desktop, the
 * selection or the handler is null.
 */
package com.norvono.viscontainer.actions.edit;

import com.norvono.swing.Utilities;
import com.norvono.viscontainer.VisualizerDesktop;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.TransferHandler;

public class CutAction extends AbstractAction {
	VisualizerDesktop visualizerDesktop;

	public CutAction(VisualizerDesktop uvisualizerDesktop) {
		super(Utilities.getNLS("Cut"));
		visualizerDesktop = uvisualizerDesktop;
		putValue(SMALL_ICON, new ImageIcon(getClass().getResource(
				"/image/cut_16.gif")));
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
					// MOVE marks the export as a move; whether the source content is then removed
					// is left to the handler's exportDone, not decided here.
					handler.exportToClipboard(component, component
							.getToolkit().getSystemClipboard(),
							TransferHandler.MOVE);
				}
			}
		}
	}
}
