/*
 * Lets the user enter a date as separate month, day and year fields or pick one with a calendar
 * button, and checks that the three parts form a real date. The fields start at today; each
 * keystroke and each calendar pick revalidates them. A nonexistent date turns the fields'
 * foreground invalid and is registered with the parent panel's screen validation mediator until
 * corrected. getDate converts the field text to a Date, which also seeds the calendar pop-up once
 * all three fields are filled.
 */
package com.norvono.viscontainer.views.find.byattribute.elementvaluepanel;

import com.norvono.swing.ValidatingJFormattedTextField;
import com.norvono.swing.cal.CalendarButton;
import com.norvono.viscontainer.swingcomponents.textfields.IntegerTextField;
import com.norvono.viscontainer.views.find.Utilities;
import com.norvono.viscontainer.views.find.byattribute.ElementTypeRowCollectionPanel;
import com.norvono.viscontainer.views.find.byattribute.labelcomponentpanel.LabelDateFieldPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class DateEntryPanel extends JPanel implements KeyListener, PropertyChangeListener {

	private static final long serialVersionUID = 1L;

	private static Logger logger = Logger.getLogger(DateEntryPanel.class.getName());

	private LabelDateFieldPanel monthPanel;
	private LabelDateFieldPanel dayPanel;
	private LabelDateFieldPanel yearPanel;
	/**
	 * Last date taken from the calendar button, so propertyChange acts only when the picked date
	 * really changes.
	 */
	private Date calendarButtonDate;
	private CalendarButton calendarButton;

	/**
	 * Owner panel that receives the three field panels and supplies the screen validation
	 * mediator.
	 */
	private ElementValuePanel parentElementValuePanel;

	/**
	 * this panel controls the entry of a date via the use of monthPanel, dayPanel, and yearPanel and includes a calendar for user selection.
	 * 
	 * @param parentElementValuePanel
	 *        the parent container
	 */
	public DateEntryPanel(ElementValuePanel parentElementValuePanel) {
		this.parentElementValuePanel = parentElementValuePanel;
		GridBagLayout gridBagLayout = new GridBagLayout();
		setLayout(gridBagLayout);
		int col = -1;
		int row = 0;

		monthPanel = new LabelDateFieldPanel(Utilities.getNLS("MonthLabel_mm"), 2, true, 1, true, 12);

		gridBagLayout.setConstraints(monthPanel, new GridBagConstraints(++col, row, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(ElementTypeRowCollectionPanel.INDENT, ElementTypeRowCollectionPanel.INDENT, 0, 10), 0, 0));
		add(monthPanel);
		parentElementValuePanel.addToListOfLabelComponentPanels(monthPanel);
		monthPanel.addKeyListenerForTextField(this);

		dayPanel = new LabelDateFieldPanel(Utilities.getNLS("DayLabel_dd"), 2, true, 1, true, 31);

		gridBagLayout.setConstraints(dayPanel, new GridBagConstraints(++col, row, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(ElementTypeRowCollectionPanel.INDENT, ElementTypeRowCollectionPanel.INDENT, 0, 10), 0, 0));
		add(dayPanel);
		parentElementValuePanel.addToListOfLabelComponentPanels(dayPanel);
		dayPanel.addKeyListenerForTextField(this);

		yearPanel = new LabelDateFieldPanel(Utilities.getNLS("YearLabel_yyyy"), 4, false, -1, false, -1);
		yearPanel.setLowerRangePresentValue(1000);

		gridBagLayout.setConstraints(yearPanel, new GridBagConstraints(++col, row, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(ElementTypeRowCollectionPanel.INDENT, ElementTypeRowCollectionPanel.INDENT, 0, ElementTypeRowCollectionPanel.INDENT), 0, 0));
		add(yearPanel);
		parentElementValuePanel.addToListOfLabelComponentPanels(yearPanel);
		yearPanel.addKeyListenerForTextField(this);

		calendarButtonDate = new Date();
		calendarButton = new CalendarButton(calendarButtonDate);
		calendarButton.setFocusable(true);
		calendarButton.setTransferFocus(false);
		calendarButton.addPropertyChangeListener(this);
		calendarButton.setPopupDateProvider(new CalendarButton.PopupDateProvider() {
			public Date providePopupDate() {
				Date retval = null;
				// Uses the typed date only when all three fields are filled, so a partly typed
				// date never becomes the pop-up's starting date.
				if (hasUserEnteredData()) {
					retval = getDate();
				} else {
					retval = new Date();  // 'today' is the default date for the pop-up calendar
				}
				return retval;
			}
		});

		gridBagLayout.setConstraints(calendarButton, new GridBagConstraints(++col, row, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(18, ElementTypeRowCollectionPanel.INDENT, 0, ElementTypeRowCollectionPanel.INDENT), 0, 0));
		add(calendarButton);

		// initialize the date fields with today's date
		Date today = new Date();
		// Date.getMonth is zero-based, so month 2 is shown as "3", and getYear counts from 1900,
		// hence the added 1900.
		monthPanel.getTextField().setText("" + (today.getMonth() + 1));
		dayPanel.getTextField().setText("" + today.getDate());
		yearPanel.getTextField().setText("" + (today.getYear() + 1900));

	} // end Constructor

	public Date getDate() {
		// An empty or non-numeric field parses as 0 instead of throwing.
		int day = 0; try { day = Integer.parseInt(dayPanel.getText().trim()); } catch (Exception nfe) {}
		int month = 0; try { month = Integer.parseInt(monthPanel.getText().trim()); } catch (Exception nfe) {}
		month--;  // Calendar expects month values between 0 and 11 (inclusive).
		int year = 0; try { year = Integer.parseInt(yearPanel.getText().trim()); } catch (Exception nfe) {}
		// GregorianCalendar is lenient by default, so out-of-range parts roll over: month "2" with
		// day "30" becomes a March date, and day 0 becomes the last day of the previous month. The
		// time is midnight in the default time zone.
		Calendar cal = new GregorianCalendar(year, month, day);
		return cal.getTime();
	}

	public CalendarButton getCalendarButton() {
		return calendarButton;
	}

	public IntegerTextField getMonthTextField() {
		return monthPanel.getTextField();
	}

	public boolean hasUserEnteredData() {
		// All three fields must have values; a partly filled date counts as no data.
		return monthPanel.hasValue() && dayPanel.hasValue() && yearPanel.hasValue();
	}

	// after each keystroke, checks that the day exists in the given month and year (e.g. 02/31/2003 is invalid)
	public void keyTyped(KeyEvent inKeyEvent) {
		// Validation is deferred because keyTyped fires before the character reaches the field, so
		// the later run sees the updated text. The event source is cast to a validating text
		// field, which holds for the three fields this panel listens to.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (hasUserEnteredData()) {
					validateDateField((ValidatingJFormattedTextField) inKeyEvent.getComponent());
				}
			}
		});
	}

	public void validateWholeDate() {
		if (hasUserEnteredData()) {
			// The day field anchors any error tooltip when the whole date is checked after a
			// calendar pick.
			validateDateField(dayPanel.getTextField());
		}
	}

	public void keyPressed(KeyEvent inKeyEvent) {
	}

	public void keyReleased(KeyEvent inKeyEvent) {
	}

	private void validateDateField(ValidatingJFormattedTextField inValidatingJFormattedTextField) {
		// Builds an eight-character MMddyyyy string from zero-padded parts, so month 2 and day 5
		// give "0205" followed by the four year digits.
		String typedDate = monthPanel.get2DigitText() + dayPanel.get2DigitText() + yearPanel.get4DigitText();
		logger.finest("typedDate = " + typedDate);
		DateFormat formatter = new SimpleDateFormat("MMddyyyy");
		try {
			Date date = formatter.parse(typedDate);
			String verifyDateStr = formatter.format(date);
			logger.finest("verifyDateStr = " + verifyDateStr);
			// SimpleDateFormat is lenient by default, so a nonexistent day rolls over instead of
			// failing; "0231" plus a year parses into March, reformats starting "0303", and the
			// mismatch marks the date invalid.
			if (!verifyDateStr.equals(typedDate)) {
				// Tooltip and mediator registration happen only when no tooltip is showing, so
				// repeated keystrokes do not stack messages, while the fields still turn invalid
				// on every check.
				if (!inValidatingJFormattedTextField.isAlreadyShowingTooltip()) {
					inValidatingJFormattedTextField.showMessageTooltip(Utilities.getNLS("DayIsInvalidForGivenMonthAndYear"));
					parentElementValuePanel.getScreenValidationMediator().addObjectWithInvalidData(this);
				}
				turnForegroundInvalid();
			} else {
				// Any check that finds a valid date removes this panel from the mediator's
				// invalid-data set.
				parentElementValuePanel.getScreenValidationMediator().removeObjectWithInvalidData(this);
				turnForegroundValid();
			}
		} catch (ParseException pe) {
			// other validation constrains the text fields to numbers only, so this should hardly ever happen.
			logger.log(Level.FINEST, "Date contains invalid characters.  This should never happen because of other validation.", pe);
		}
	}

	public void turnForegroundInvalid() {
		monthPanel.turnForegroundInvalid();
		dayPanel.turnForegroundInvalid();
		yearPanel.turnForegroundInvalid();
	}

	public void turnForegroundValid() {
		monthPanel.turnForegroundValid();
		dayPanel.turnForegroundValid();
		yearPanel.turnForegroundValid();
	}

	public void cleanAwayFromScreenValidationMediator() {
		// Clears this panel's invalid-data entry so a removed panel no longer counts as invalid
		// input.
		parentElementValuePanel.getScreenValidationMediator().removeObjectWithInvalidData(this);
	}

	/**
	 * Adds another listener to all three fields alongside this panel's own validation listener.
	 */
	public void addKeyListenerForTextFields(KeyListener inKeyListener) {
		monthPanel.addKeyListenerForTextField(inKeyListener);
		dayPanel.addKeyListenerForTextField(inKeyListener);
		yearPanel.addKeyListenerForTextField(inKeyListener);
	}

	public void propertyChange(PropertyChangeEvent evt) {
		// Every property change from the calendar button lands here, so the target date is
		// compared with the last one seen, and the fields are rewritten and revalidated only when
		// it differs.
		Date newCalendarButtonDate = calendarButton.getTargetDate();
		if (!calendarButtonDate.equals(newCalendarButtonDate)) {
			calendarButtonDate = newCalendarButtonDate;
			monthPanel.getTextField().setText("" + (calendarButton.getTargetDate().getMonth() + 1));
			dayPanel.getTextField().setText("" + calendarButton.getTargetDate().getDate());
			yearPanel.getTextField().setText("" + (calendarButton.getTargetDate().getYear() + 1900));
			validateWholeDate();
		}
	}

} // end class
