/*
 * Lets the user enter a from date and a through date for loading, each in a DateEntryPanel with
 * its own calendar button, and builds a LoadDateElementValue from both. The panel listens to
 * typing in the date text fields and to property changes of both calendar buttons. In each case it
 * defers, through SwingUtilities.invokeLater, a check that the through date is not earlier than
 * the from date. A failing check shows a tooltip on the triggering field, colours both dates
 * invalid and reports this panel to the screen validation mediator. A passing or skipped check
 * undoes the colouring and the report, so the mediator has to be attached before the user can type
 * or pick dates.
 */
package com.norvono.viscontainer.views.find.byattribute.elementvaluepanel;

import com.norvono.swing.ValidatingJFormattedTextField;
import com.norvono.swing.cal.CalendarButton;
import com.norvono.swing.query.ScreenValidationMediator;
import com.norvono.viscontainer.views.find.Utilities;
import com.norvono.viscontainer.views.find.byattribute.ElementTypeRowCollectionPanel;
import com.norvono.viscontainer.views.find.byattribute.elementtype.LoadDateElementType;
import com.norvono.viscontainer.views.find.byattribute.elementvalue.ElementValue;
import com.norvono.viscontainer.views.find.byattribute.elementvalue.LoadDateElementValue;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class LoadDateElementValuePanel
	extends ElementValuePanel
	implements KeyListener, PropertyChangeListener
{
	private static final long serialVersionUID = 1L;
	
	private DateEntryPanel fromDateEntryPanel;
	private CalendarButton fromCalendarButton;
	/**
	 * Last target date seen on the from button, so a property change that leaves the date
	 * unchanged triggers no check; toCalendarButtonDate does the same for the through button.
	 */
	private Date fromCalendarButtonDate;
	private DateEntryPanel toDateEntryPanel;
	private CalendarButton toCalendarButton;
	private Date toCalendarButtonDate;
	
	// dates not after this one are left out of the from/through check
	private static final java.util.Date MIN_DATE = new Date(-900, 1, 1);
	
	public LoadDateElementValuePanel()
	{
		super(new LoadDateElementType());
		
		this.setBorder(BorderFactory.createLineBorder(ElementTypeRowCollectionPanel.BORDER_COLOR));
		GridBagLayout gbLayout = new GridBagLayout();
		this.setLayout(gbLayout);
		// Rows run label 0, from entry 1, label 2, through entry 3, and the bottom filler takes
		// row 4.
		int rowInGridBag = -1;
		
		JLabel label = new JLabel(Utilities.getNLS("FromDateLabel"));
		gbLayout.setConstraints(
			label,
			new GridBagConstraints(
				0, ++rowInGridBag, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(
					ElementTypeRowCollectionPanel.INDENT,
					ElementTypeRowCollectionPanel.INDENT,
					0,
					0 ),
				0, 0));
		this.add(label);
		// Key typing in the text fields and calendar property changes both reach this panel, so
		// every way of changing a date leads to the same relation check.
		fromDateEntryPanel = new DateEntryPanel(this);
		fromDateEntryPanel.addKeyListenerForTextFields(this);
		fromDateEntryPanel.getCalendarButton().addPropertyChangeListener(this);
		fromCalendarButton = fromDateEntryPanel.getCalendarButton();
		fromCalendarButtonDate = fromCalendarButton.getTargetDate();
		gbLayout.setConstraints(
			fromDateEntryPanel,
			new GridBagConstraints(
				0, ++rowInGridBag, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(
					0,
					0,
					0,
					10 ),
				0, 0));
		this.add(fromDateEntryPanel);
		
		label = new JLabel(Utilities.getNLS("ThroughDateLabel"));
		gbLayout.setConstraints(
			label,
			new GridBagConstraints(
				0, ++rowInGridBag, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(
					ElementTypeRowCollectionPanel.INDENT + 3,
					ElementTypeRowCollectionPanel.INDENT,
					0,
					0 ),
				0, 0));
		this.add(label);
		toDateEntryPanel = new DateEntryPanel(this);
		toDateEntryPanel.addKeyListenerForTextFields(this);
		toDateEntryPanel.getCalendarButton().addPropertyChangeListener(this);
		toCalendarButton = toDateEntryPanel.getCalendarButton();
		toCalendarButtonDate = toCalendarButton.getTargetDate();
		gbLayout.setConstraints(
			toDateEntryPanel,
			new GridBagConstraints(
				0, ++rowInGridBag, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(
					0,
					0,
					0,
					10 ),
				0, 0));
		this.add(toDateEntryPanel);
		
		Utilities.addFillerPanelOnBottom(this, gbLayout, ++rowInGridBag);
		Utilities.addFillerPanelOnRight(this, gbLayout, 4);
	}
	
	public ElementValue getElementValue()
	{
		return new LoadDateElementValue(
			fromDateEntryPanel.getDate(),
			toDateEntryPanel.getDate());
	}
	
	/**
	 * True only when both dates have user data; one date alone counts as no entry for this
	 * element.
	 */
	public boolean hasUserEnteredData()
	{
		return (
			(fromDateEntryPanel.hasUserEnteredData())
			&& (toDateEntryPanel.hasUserEnteredData()));
	}
	
	public boolean hasPseudoRequiredValue()
	{
		// neither "from" date nor "through" date are required
		return false;
	}
	
	/**
	 * Runs before the superclass call because that call clears the stored mediator, which is
	 * needed here to withdraw this panel's invalid-data report.
	 */
	public void removeScreenValidationMediator(ScreenValidationMediator svm)
	{
		fromDateEntryPanel.cleanAwayFromScreenValidationMediator();
		toDateEntryPanel.cleanAwayFromScreenValidationMediator();
		this.getScreenValidationMediator()
			.removeObjectWithInvalidData(this);
		super.removeScreenValidationMediator(svm);
	}
	
	/**
	 * Copied text arrives without key events, so after the positional copy each date panel is
	 * validated explicitly.
	 */
	public void copyValues(ElementValuePanel copyFromElementValuePanel)
	{
		super.copyValues(copyFromElementValuePanel);
		fromDateEntryPanel.validateWholeDate();
		toDateEntryPanel.validateWholeDate();
	}
	
	/**
	 * keyTyped fires before the typed character reaches the field's text, so the check is queued
	 * to run after the edit is applied.
	 */
	public void keyTyped(final KeyEvent e)
	{
		final ValidatingJFormattedTextField theTextField =
			(ValidatingJFormattedTextField) e.getComponent();
		SwingUtilities.invokeLater(
			new Runnable()
			{
				public void run()
				{
					validateFromDateToDateRelation(theTextField);
				}
			});
	}
	
	public void keyPressed(final KeyEvent e) {}
	public void keyReleased(final KeyEvent e) {}
	
	/**
	 * Compares only when both dates are entered and each is after MIN_DATE, which the Date(year -
	 * 1900, zero-based month, day) constructor makes 1 February of year 1000; otherwise both dates
	 * are reset to valid. Equal dates pass because before() is false for them, while a through
	 * date one day earlier than the from date fails.
	 */
	private void validateFromDateToDateRelation(
		final ValidatingJFormattedTextField theTextField)
	{
		if ( (fromDateEntryPanel.hasUserEnteredData())
			&& (toDateEntryPanel.hasUserEnteredData())
			&& (fromDateEntryPanel.getDate().after(MIN_DATE))
			&& (toDateEntryPanel.getDate().after(MIN_DATE)))
		{
			if (toDateEntryPanel.getDate().before(
				fromDateEntryPanel.getDate()))
			{
				// The tooltip and the mediator report are made only when the field is not already
				// showing a tooltip, so repeated keystrokes on an invalid pair do not stack
				// tooltips; both dates are coloured invalid either way.
				if (! theTextField.isAlreadyShowingTooltip())
				{
					theTextField.showMessageTooltip(
						Utilities.getNLS(
							"ThroughDateMustNotBeEarlierThanFromDate"));
					this.getScreenValidationMediator().
						addObjectWithInvalidData(this);
				}
				fromDateEntryPanel.turnForegroundInvalid();
				toDateEntryPanel.turnForegroundInvalid();
			}
			else
			{
				this.getScreenValidationMediator().
					removeObjectWithInvalidData(this);
				fromDateEntryPanel.turnForegroundValid();
				toDateEntryPanel.turnForegroundValid();
			}
		}
		else
		{
			this.getScreenValidationMediator().removeObjectWithInvalidData(this);
			fromDateEntryPanel.turnForegroundValid();
			toDateEntryPanel.turnForegroundValid();
		}
	}
	
	/**
	 * Ignores sources other than CalendarButton and changes that leave the target date equal to
	 * the cached one. On a real change it updates the cache and queues the check, using that
	 * button's month field as the tooltip anchor.
	 */
	public void propertyChange(PropertyChangeEvent e)
	{
		if (e.getSource() instanceof CalendarButton)
		{
			final CalendarButton calendarButton = (CalendarButton) e.getSource();
			Date newTargetDate = calendarButton.getTargetDate();
			if (
				(calendarButton == fromCalendarButton)
				&& (!fromCalendarButtonDate.equals(newTargetDate)))
			{
				fromCalendarButtonDate = newTargetDate;
				SwingUtilities.invokeLater(
					new Runnable()
					{
						public void run()
						{
							validateFromDateToDateRelation(
								fromDateEntryPanel.getMonthTextField());
						}
					});
			}
			else if (
				(calendarButton == toCalendarButton)
				&& (!toCalendarButtonDate.equals(newTargetDate)))
			{
				toCalendarButtonDate = newTargetDate;
				SwingUtilities.invokeLater(
					new Runnable()
					{
						public void run()
						{
							validateFromDateToDateRelation(
								toDateEntryPanel.getMonthTextField());
						}
					});
			}
		}
	}
}
