/*
 * Copies from the component currently selected on the VisualizerDesktop. If the component
 * registers an "EASTableCopy" action in its ActionMap, that action takes precedence and receives
 * the original event. Otherwise the component's TransferHandler exports to the system clipboard as
 * a copy.
 */
package com.norvono.viscontainer.actions.edit;

import com.norvono.swing.Utilities;
import com.norvono.viscontainer.VisualizerDesktop;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.TransferHandler;

public class CopyAction extends AbstractAction {
	VisualizerDesktop visualizerDesktop;

	public CopyAction(VisualizerDesktop uvisualizerDesktop) {
		super(Utilities.getNLS("Copy"));
		visualizerDesktop=uvisualizerDesktop;
		putValue(SMALL_ICON, new ImageIcon(getClass().getResource("/image/copy_16.gif")));
	}

	/*
	 * @see
	 * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
	 * )
	 */
	public void actionPerformed(ActionEvent event) {
		// A missing desktop, selection or handler makes the action a silent no-op.
		if (visualizerDesktop != null) {
			JComponent component = visualizerDesktop.getSelectedComponent();
			if (component != null) {
				Action action = component.getActionMap().get("EASTableCopy");
				if (action != null) {
					action.actionPerformed(event);
				} else {
					TransferHandler handler = component
							.getTransferHandler();
					if (handler != null) {
						// This fallback is used only when no "EASTableCopy" action is registered
						// on the component.
						handler.exportToClipboard(component, component
								.getToolkit().getSystemClipboard(),
								TransferHandler.COPY);
					}
				}
			}
		}
	}
}
