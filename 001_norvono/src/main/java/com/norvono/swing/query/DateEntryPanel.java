/*
 * Month, day and year text fields for a date query, each a LabelDateFieldPanel placed on one row
 * and registered with the parent panel. Every typed key schedules a check that the entry is a real
 * calendar date, once all three fields hold values. An invalid date colors all three fields and
 * registers this panel with the parent's screen validation mediator, and a valid one reverses
 * both. getDate builds the Date from the field texts with GregorianCalendar.
 */
package com.norvono.swing.query;

import com.norvono.swing.ValidatingJFormattedTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

class DateEntryPanel
  extends JPanel
  implements KeyListener
{
  private static final long serialVersionUID = 1L;

  private static Logger logger
    = Logger.getLogger
         (DateEntryPanel.class.getName());

  private LabelDateFieldPanel
    monthPanel
    ;

  private LabelDateFieldPanel
    dayPanel
    ;

  private LabelDateFieldPanel
    yearPanel
    ;

  /**
   * Parent panel whose ScreenValidationMediator tracks this panel's invalid state; it also
   * receives the three field panels.
   */
  private ElementValuePanel
    parentElementValuePanel
    ;

  DateEntryPanel
    (ElementValuePanel
      inParentElementValuePanel)
  {
    parentElementValuePanel
      = inParentElementValuePanel;
    GridBagLayout
      gridBagLayout
      = new GridBagLayout
          ()
          ;
    setLayout
      (gridBagLayout)
      ;
    int
      gridY
      = -1;
      monthPanel
      = new LabelDateFieldPanel
          (Utilities.getString("MonthLabel_mm"), 2, true, 1, true, 12);
      // Month goes in column 0 of row 0; day and year reuse gridY for columns 1 and 2 of the same
      // row.
      GridBagConstraints
        monthPanelContraints
        = new GridBagConstraints
            (0
            ,++gridY
          ,1,1,0.0,0.0
          ,GridBagConstraints.NORTHWEST
          ,GridBagConstraints.HORIZONTAL
               ,new Insets
                  (ElementTypeRowCollectionPanel
                    .INDENT
                  ,ElementTypeRowCollectionPanel
                    .INDENT
                  ,0
                  ,10
                  )
               ,0
               ,0)
               ;
          gridBagLayout
            .setConstraints
                  (monthPanel
                  ,monthPanelContraints
                  );
          add
            (monthPanel);
          // Registers each field panel with the parent as well as with this panel's layout.
          inParentElementValuePanel
            .addToListOfLabelComponentPanels
               (monthPanel);
    // This panel listens for keys in each of the three fields, so typing in any of them triggers
    // validation.
    monthPanel.addKeyListenerForTextField(this);
    dayPanel
      = new LabelDateFieldPanel
          (Utilities.getString("DayLabel_dd"), 2, true, 1, true, 31);
      GridBagConstraints dayPanelContraints
        = new GridBagConstraints
            (1
            ,gridY
          ,1,1,0.0,0.0
          ,GridBagConstraints.NORTHWEST
          ,GridBagConstraints.HORIZONTAL
               ,new Insets
                  (ElementTypeRowCollectionPanel
                    .INDENT
                  ,ElementTypeRowCollectionPanel
                    .INDENT
                  ,0
                  ,10
                  )
               ,0
               ,0)
               ;
          gridBagLayout
            .setConstraints
                  (dayPanel
                  ,dayPanelContraints
                  );
          add
            (dayPanel);
          inParentElementValuePanel
            .addToListOfLabelComponentPanels
               (dayPanel);
    dayPanel.addKeyListenerForTextField(this);
    yearPanel
      = new LabelDateFieldPanel
          (Utilities.getString("YearLabel_yyyy"), 4, false, -1, false, -1);
      // Year is the last column, so its right inset is INDENT rather than the 10 used between
      // fields.
      GridBagConstraints
        yearPanelContraints
        = new GridBagConstraints
            (2
            ,gridY
          ,1,1,0.0,0.0
          ,GridBagConstraints.NORTHWEST
          ,GridBagConstraints.HORIZONTAL
               ,new Insets
                  (ElementTypeRowCollectionPanel
                    .INDENT
                  ,ElementTypeRowCollectionPanel
                    .INDENT
                  ,0
                  ,ElementTypeRowCollectionPanel
                    .INDENT
                  )
               ,0
               ,0)
               ;
          gridBagLayout
            .setConstraints
                  (yearPanel
                  ,yearPanelContraints
                  );
          add
            (yearPanel);
         inParentElementValuePanel
           .addToListOfLabelComponentPanels
             (yearPanel);
  yearPanel.addKeyListenerForTextField(this);
  } // DateEntryPanel(ElementValuePanel)

  // Fields that cannot be parsed count as 0.
  public Date getDate()
  {
    int
      day = 0;
    try
    {
      day
        = Integer.parseInt
            (dayPanel.getText()
            .trim());
    } // try
    catch (Exception e)
    {} // (end) try/catch
    int
      month = 0;
    try
    {
      month
        = Integer.parseInt
            (monthPanel.getText()
            .trim());
    } // try
    catch (Exception e)
    {} // (end) try/catch
    // Calendar months are zero-based.
    month--;
    int
      year = 0;
    try
    {
      year
        = Integer.parseInt
            (yearPanel.getText()
            .trim());
    } // try
    catch (Exception e)
    {} // (end) try/catch
    // GregorianCalendar is lenient by default, so out-of-range parts roll over: day 0 becomes the
    // last day of the previous month, and month text 13 becomes index 12, which is January of the
    // following year.
    GregorianCalendar
      aGregorianCalendar  = new GregorianCalendar
          (year
          ,month
          ,day
          );
        return aGregorianCalendar
             .getTime();
  } // getDate()

  public boolean hasUserEnteredData()
  {
    // True only when all three fields have values; a partly filled date is neither validated nor
    // counted as entered.
    return monthPanel.hasValue() && dayPanel.hasValue() && yearPanel.hasValue();
  } // hasUserEnteredData()

  public void keyTyped
    (KeyEvent
      inKeyEvent)
  {
    // Validate after the typed key has reached the text field.
    SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          // A partial date is never flagged while the user is still typing.
          if (hasUserEnteredData())
          {
            validateDate(inKeyEvent);
          } // (end) if
        }
      });
  } // keyTyped()

  public void keyPressed(KeyEvent keyEvent)
  {
  } // keyPressed()

  public void keyReleased(KeyEvent keyEvent)
  {
  } // keyReleased()

  /**
   * Checks that the typed month, day and year form a real date by parsing
   * and reformatting it as MMddyyyy and comparing with the typed text.
   */
  private void validateDate(KeyEvent inKeyEvent)
  {
    // Builds the typed text in MMddyyyy order to match the pattern below.
    String
      typedDate
      = new StringBuffer
          ().append
               (monthPanel.get2DigitText())
          .append
               (dayPanel.get2DigitText())
          .append
               (yearPanel.get4DigitText())
          .toString()
          ;
    logger.finest
      ("typedDate = " + typedDate) ;
    // SimpleDateFormat is lenient by default, so impossible dates parse and roll over instead of
    // failing; the round trip below catches that.
    DateFormat
      simpleDateFormat
      = new SimpleDateFormat
          ("MMddyyyy");
    try
    {
      String
        verifyDateStr
        = simpleDateFormat
            .format
               (simpleDateFormat
                .parse
                  (typedDate));
      logger.finest
        ("verifyDateStr = " + verifyDateStr) ;
      // Any rollover changes the text: month 02 with day 30 parses to early March, so the result
      // starts 0302 instead of 0230 and the date is marked invalid.
      if (!verifyDateStr.equals(typedDate))
      { // (invalid date)
      // The key event must come from a ValidatingJFormattedTextField, or this cast throws
      // ClassCastException.
      ValidatingJFormattedTextField
        toolTipComponentController
        = (ValidatingJFormattedTextField)inKeyEvent.getComponent()
            ;
        // Skip registering when the tooltip is already showing.
        if (!toolTipComponentController.isAlreadyShowingTooltip())
        {
          // Registers this panel, not the field, as holding invalid data; the foreground still
          // turns invalid either way.
          parentElementValuePanel
            .getScreenValidationMediator()
            .addObjectWithInvalidData(this)
            ;
        } // (end) if
     turnForegroundInvalid();
      } // (if invalid data entry)
      else if ( verifyDateStr.equals(typedDate))
      {
        // A valid date clears this panel from the mediator and restores the colors of all three
        // fields.
        parentElementValuePanel
          .getScreenValidationMediator()
          .removeObjectWithInvalidData(this)
          ;
          turnForegroundValid();
      } // (else if valid data entry)
    }
  catch
       (ParseException e)
    {
      // A parse failure only logs; the colors and the mediator state stay as they were.
      logger.log
        (Level.FINEST, "Date contains invalid characters.  This should never happen because of other validation.", e);
    }
  } // validateDate()

  /**
   * All three fields change color together because the error belongs to the whole date.
   */
  private void turnForegroundInvalid()
  {
    monthPanel
      .turnForegroundInvalid()
      ;
    dayPanel
      .turnForegroundInvalid()
      ;
    yearPanel
      .turnForegroundInvalid()
      ;
  } // turnForegroundInvalid()
  private void turnForegroundValid()
  {
    monthPanel
      .turnForegroundValid()
      ;
    dayPanel
      .turnForegroundValid()
      ;
    yearPanel
      .turnForegroundValid()
      ;
  } // turnForegroundValid()

  /**
   * Called from DateAttributeElementValuePanel.removeScreenValidationMediator so this panel's
   * invalid-data entry does not linger.
   */
  public void cleanAwayFromScreenValidationMediator()
  {
    parentElementValuePanel
      .getScreenValidationMediator()
      .removeObjectWithInvalidData(this)
      ;
  } // cleanAwayFromScreenValidationMediator()
} // (end) class DateEntryPanel
