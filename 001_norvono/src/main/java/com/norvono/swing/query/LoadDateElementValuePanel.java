/*
 * Collects a load-date range through two DateEntryPanel widgets, stacked under "from" and
 * "through" labels inside a line border. getElementValue builds a LoadDateElementValue from the
 * two entered dates. hasUserEnteredData is true only when both entry panels report data, and this
 * panel never reports a pseudo-required value. When a validation mediator is removed, both date
 * panels are detached from it before the superclass removal runs.
 */
package com.norvono.swing.query;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

class LoadDateElementValuePanel extends ElementValuePanel {

	private static final long serialVersionUID = 1L;

	private DateEntryPanel fromDateEntryPanel;

	private DateEntryPanel toDateEntryPanel;

	LoadDateElementValuePanel() {
		super(new LoadDateElementType());
		this.setBorder(BorderFactory.createLineBorder(
				ElementTypeRowCollectionPanel.BORDER_COLOR));
		GridBagLayout gridBagLayoutTmp = new GridBagLayout();
		this.setLayout(gridBagLayoutTmp);
		// After pre-incrementing, the rows are 0 from label, 1 from entry, 2 through label, 3
		// through entry, and 4 the bottom filler.
		int y = -1;
		JLabel fromDateLabel = new JLabel(Utilities
				.getString("FromDateLabel"));

		// Each label is indented by INDENT at the top and left, while the entry panels below it
		// sit flush left with a 10-pixel right inset.
		gridBagLayoutTmp.setConstraints(fromDateLabel, new GridBagConstraints(
				0, ++y, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(
						ElementTypeRowCollectionPanel.INDENT,
						ElementTypeRowCollectionPanel.INDENT, 0, 0), 0, 0));
		this.add(fromDateLabel);
		fromDateEntryPanel = new DateEntryPanel(this);
		gridBagLayoutTmp.setConstraints(fromDateEntryPanel,
				new GridBagConstraints(0, ++y, 1, 1, 0.0D, 0.0D,
						GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
						new Insets(0, 0, 0, 10), 0, 0));
		this.add(fromDateEntryPanel);

		JLabel toDateLabel = new JLabel(Utilities
				.getString("ThroughDateLabel"));
		// The through label gets 3 pixels more top inset than the from label, which separates it
		// from the from-entry row above.
		gridBagLayoutTmp
				.setConstraints(
						toDateLabel,
						new GridBagConstraints(
								0, ++y, 1, 1, 0.0D, 0.0D,
								GridBagConstraints.NORTHWEST,
								GridBagConstraints.HORIZONTAL,
								new Insets(
										ElementTypeRowCollectionPanel.INDENT + 3,
										ElementTypeRowCollectionPanel.INDENT,
										0, 0), 0, 0));
		this.add(toDateLabel);
		toDateEntryPanel = new DateEntryPanel(this);
		gridBagLayoutTmp.setConstraints(toDateEntryPanel,
				new GridBagConstraints(0, ++y, 1, 1, 0.0D, 0.0D,
						GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
						new Insets(0, 0, 0, 10), 0, 0));
		this.add(toDateEntryPanel);
		// The bottom filler takes the row after the four content rows, which is row 4.
		Utilities.addFillerPanelOnBottom(this, gridBagLayoutTmp, ++y);
		Utilities.addFillerPanelOnRight(this, gridBagLayoutTmp, 4);
	}

	public ElementValue getElementValue() {
		// Both dates are read at call time, so the value reflects whatever the entry panels hold
		// now.
		return new LoadDateElementValue(fromDateEntryPanel.getDate(),
				toDateEntryPanel.getDate());
	}

	/**
	 * Both ends are required: a range with only the from date or only the through date filled
	 * reports no user data.
	 */
	public boolean hasUserEnteredData() {
		return fromDateEntryPanel.hasUserEnteredData()
				&& toDateEntryPanel.hasUserEnteredData();
	}

	/**
	 * A load-date range therefore never satisfies a pseudo-required check on its own.
	 */
	public boolean hasPseudoRequiredValue() {
		return false;
	}

	public void removeScreenValidationMediator(
			ScreenValidationMediator smediator) {
		// The entry panels are detached before the superclass removes the mediator from this
		// panel.
		fromDateEntryPanel.cleanAwayFromScreenValidationMediator();
		toDateEntryPanel.cleanAwayFromScreenValidationMediator();
		super.removeScreenValidationMediator(smediator);
	}
}
