/*
 * Opens a modal dialog that shows one SearchInfo record in an AttributeAlertGeneratorUpdatePanel,
 * sized 700 by 400 and centered on the frame.
 */
package com.norvono.viscontainer.views.attributealertgenerator;

import com.norvono.search.SearchInfo;
import com.norvono.swing.Utilities;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Rectangle;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * Display the Attribute Alert Generator dialog.
 */
public class AttributeAlertGeneratorUpdateDialog extends JDialog {

	/**
	 * Serial Identifier
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The constructor.
	 * 
	 * @param frame
	 *            - the Attribute Alert Generator manager frame.
	 */
	public AttributeAlertGeneratorUpdateDialog(JFrame frame,
			AttributeAlertGeneratorManagerView parent, SearchInfo info) {
		// The title is the localized label, " - " and the entity id, for example "label - 42".
		// info must not be null.
		super(frame, new StringBuffer()
				.append(Utilities.getNLS("AttributeAlertGeneratorInfo"))
				.append(" - ").append(info.getEntityId()).toString(), true);

		// The panel gets this dialog and the manager view. The record is loaded through
		// setSearchInfo only after construction.
		AttributeAlertGeneratorUpdatePanel aagUpdatePanel = new AttributeAlertGeneratorUpdatePanel(
				this, parent);
		aagUpdatePanel.setSearchInfo(info);

		Container aagUpdateDialog = getContentPane();
		aagUpdateDialog.setLayout(new BorderLayout());
		aagUpdateDialog.add(new JScrollPane(aagUpdatePanel));

		// setBounds sets the 700x400 size. centerDialogInFrame then moves the dialog, so the 20,20
		// origin is replaced.
		setBounds(new Rectangle(20, 20, 700, 400));
		Utilities.centerDialogInFrame(frame, this);
	}
}
