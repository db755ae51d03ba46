/*
 * Attribute panel for entering a date. The constructor places a DateEntryPanel at row 0 with
 * fillers below and to the right, and getElementValue turns its month, day and year fields into a
 * DateAttributeElementValue. Both user data and the pseudo-required flag mean that all three date
 * fields have values.
 */
package com.norvono.swing.query;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;

class DateAttributeElementValuePanel
  extends AttributeElementValuePanel
{
  private static final long serialVersionUID = 1L;

  private DateEntryPanel
    dateEntryPanel
    ;

  DateAttributeElementValuePanel
    (ElementType inElementType)
  {
    super(inElementType);
      setBorder
        (BorderFactory
         .createLineBorder
          (ElementTypeRowCollectionPanel
            .BORDER_COLOR)
         );
    GridBagLayout
      gridBagLayout
      = new GridBagLayout
          ()
          ;
    setLayout
      (gridBagLayout)
      ;
    int
      gridY = -1;
    dateEntryPanel
      = new DateEntryPanel
          (this)
          ;
    // weightx 0 keeps the date fields at their preferred width, and the right inset of 10
    // separates them from the right filler.
    GridBagConstraints
      dateEntryPanelContraints
      = new GridBagConstraints
          (0
          ,++gridY
        ,1,1,0.0,0.0
        ,GridBagConstraints.NORTHWEST
        ,GridBagConstraints.HORIZONTAL
        ,new Insets
           (0,0,0,10)
        ,0,0)
        ;
       gridBagLayout
         .setConstraints
            (dateEntryPanel
            ,dateEntryPanelContraints
            );
       add
         (dateEntryPanel);
    Utilities.addFillerPanelOnBottom
      (this
      ,gridBagLayout
      ,++gridY
      );
    Utilities
      .addFillerPanelOnRight
        (this
        ,gridBagLayout
        ,4
        );
  } // DateAttributeElementValuePanel(ElementType)

  public ElementValue getElementValue()
  {
    return new DateAttributeElementValue
      ((AttributeElementType)getElementType()
      ,dateEntryPanel.getDate()
      );
  } // getElementValue()

  public boolean hasUserEnteredData()
  {
    return dateEntryPanel.hasUserEnteredData() ;
  } // hasUserEnteredData()

  public boolean hasPseudoRequiredValue()
  {
    return dateEntryPanel.hasUserEnteredData() ;
  } // hasPseudoRequiredValue()

  public void removeScreenValidationMediator
    (ScreenValidationMediator inScreenValidationMediator)
  {
    // Clears the date panel's own invalid-data entry first, because DateEntryPanel registers
    // itself, not this panel, with the mediator.
    dateEntryPanel
      .cleanAwayFromScreenValidationMediator()
      ;
    super
      .removeScreenValidationMediator
         (inScreenValidationMediator)
         ;
  } // removeScreenValidationMediator()
}
