/*
 * Swing panel that lists event situation entries in a table inside a scroll pane and forwards a
 * row to listeners when the user opens it. setData stores a summary and fills the table. A double
 * click or the Enter key reads the selected row and passes it, with that stored summary, to every
 * registered WindowRequestListener. Listeners are kept in a list that is created lazily and holds
 * no duplicates.
 */
package com.norvono.viscontainer;

import com.norvono.gemeventsituation.GemEventSituationInfo;
import com.norvono.gemeventsituation.GemEventSituationSummary;
import com.norvono.swing.GemEventSituationInfoTable;
import com.norvono.swing.Utilities;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestProvider;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

public class GemEventSituationInfoPanel extends JPanel implements WindowRequestProvider {
	public GemEventSituationInfoPanel() {
		initComponents();
	}

	/**
	 * The summary and the table rows are replaced together, and only when the list is non-null. A
	 * null list leaves the previous summary and rows in place, and status is not used.
	 */
	public void setData(GemEventSituationSummary gemEventSituationSummary,
			String status, List gemEventSituationInfo) {
		if (gemEventSituationInfo != null) {
			this.gemEventSituationSummary = gemEventSituationSummary;
			gemEventSituationInfoTable.setData(gemEventSituationInfo);
		}
	}

	/**
	 * Null is ignored and a listener already present is not added again, so each listener is
	 * notified at most once per event.
	 */
	public void addWindowRequestListener(WindowRequestListener l) {
		if (l != null) {
			if (windowRequestListeners == null)
				windowRequestListeners = new ArrayList();
			if (!windowRequestListeners.contains(l))
				windowRequestListeners.add(l);
		}
	}

	/**
	 * Does nothing if no listener was ever registered or if the given one is absent.
	 */
	public void removeWindowRequestListener(WindowRequestListener l) {
		if (windowRequestListeners != null && windowRequestListeners.contains(l))
			windowRequestListeners.remove(l);
	}

	private void initComponents() {
		setLayout(new BorderLayout());
		jScrollPane1 = new JScrollPane();
		// With the setOpaque(false) calls below, the viewport, scroll pane, table and panel are
		// all non-opaque, so none of them paints its full background.
		jScrollPane1.getViewport().setOpaque(false);
		gemEventSituationInfoTable = new GemEventSituationInfoTable();
		gemEventSituationInfoTable.getAccessibleContext().setAccessibleName(
				Utilities.getNLS("EventAlertList"));
		setName("gemEventSituationInBoxPanel");
		setOpaque(false);
		jScrollPane1.setName("scrollPane");
		jScrollPane1.setOpaque(false);
		gemEventSituationInfoTable.setName("gemEventSituationTable");
		gemEventSituationInfoTable.setOpaque(false);
		gemEventSituationInfoTable.addMouseListener(new MouseAdapter() {

			public void mouseClicked(MouseEvent e) {
				gemEventSituationTableMouseClicked(e);
			}

		});
		// Enter key opens the details of the selected row
		gemEventSituationInfoTable.getInputMap().put(
				KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "showInfo");
		gemEventSituationInfoTable.getActionMap().put("showInfo",
				new AbstractAction() {
					public void actionPerformed(ActionEvent e) {
						showDetails();
					}

				});
		jScrollPane1.setViewportView(gemEventSituationInfoTable);
		add(jScrollPane1, "Center");
	}

	/**
	 * Only a click count of exactly 2 opens details; single clicks are left to the table's own
	 * selection handling.
	 */
	private void gemEventSituationTableMouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2)
			showDetails();
	}

	/**
	 * Shared by the Enter binding and the double click. It takes the row selected at this moment
	 * and pairs it with the summary from the last setData call that had a non-null list.
	 */
	private void showDetails() {
		GemEventSituationInfo gemEventSituationInfo = gemEventSituationInfoTable
				.get(gemEventSituationInfoTable.getSelectedRow());
		fireShowAlertWindowEvent(gemEventSituationSummary, gemEventSituationInfo);
	}

	private void fireShowAlertWindowEvent(GemEventSituationSummary gemEventSituationSummary,
			GemEventSituationInfo gemEventSituationInfo) {
		// Listeners are called from the last registered to the first.
		if (windowRequestListeners != null && windowRequestListeners.size() > 0)
			for (int i = windowRequestListeners.size() - 1; i >= 0; i--)
				((WindowRequestListener) windowRequestListeners.get(i))
						.showEventSituation(gemEventSituationSummary, gemEventSituationInfo);

	}

	public void requestFocus() {
		// Sends focus to the table itself, so the Enter binding, which is registered on the table,
		// can act once the panel has been focused.
		gemEventSituationInfoTable.requestFocus();
	}

	public boolean canScreenCopy() {
		return true;
	}

	public Object screenCopyActionPerformed(ActionEvent e) {
		return null;
	}

	protected String getTextForClipboard() {
		StringBuffer sb = new StringBuffer();
		// Two blank lines go before the table text that Utilities builds from the table.
		sb.append("\n\n");
		sb.append(Utilities
				.getClipboardTextForTable(gemEventSituationInfoTable));
		return sb.toString();
	}

	private static Logger logger = Logger
			.getLogger(com.norvono.viscontainer.GemEventSituationInfoPanel.class.getName());
	private JScrollPane jScrollPane1;
	private GemEventSituationInfoTable gemEventSituationInfoTable;
	private com.norvono.gemeventsituation.GemEventSituationSummary gemEventSituationSummary;
	private List windowRequestListeners;
	private static final long serialVersionUID = 1L;

}
