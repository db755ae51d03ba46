/*
 * Builds a labeled date editor: a text field parsed through MultiDateFormat sits beside a
 * CalendarButton, and the two are kept in step in both directions. Calendar picks arrive through
 * propertyChange and are written into the field, while the button's popup opens on the field's
 * date via getDate. originalDate is the baseline that decides whether a change in the field's
 * value is reported. An optional ScreenValidationMediator, attached through
 * addScreenValidationMediator, is notified of such changes and of each typed key.
 */
package com.norvono.viscontainer.swingcomponents.datetextandbuttonpanel;

import com.norvono.common.MultiDateFormat;
import com.norvono.swing.cal.CalendarButton;
import com.norvono.swing.query.ScreenUpdateEvent;
import com.norvono.swing.query.ScreenValidationMediator;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.Format;
import java.util.Date;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class DateTextAndButtonPanel extends JPanel implements PropertyChangeListener
{
	/**
	 * Both members pass straight through to JFormattedTextField, so it behaves like its parent.
	 */
	private static class DebugJFormattedTextField extends JFormattedTextField
	{
		public DebugJFormattedTextField(Format format)
		{
			super(format);
		}

		public void setValue(Object value)
		{
			super.setValue(value);
		}
	}
	
    private JLabel dateLabel;
    private JFormattedTextField dateTextField;
    private CalendarButton calendarButton;
    /**
     * Baseline date: a change in the field's value is reported to the mediator only when it
     * differs from this date, and setDate replaces it.
     */
    private Date originalDate;
    /**
     * Null until addScreenValidationMediator runs; both listeners check for null, so the panel
     * works without a mediator.
     */
    private ScreenValidationMediator screenValidationMediator;
    
    // the insets on all of the edges
    private static final int TOP_INDENT = 5;
    private static final int LEFT_INDENT = 5;
    private static final int BOTTOM_INDENT = 5;
    private static final int RIGHT_INDENT = 5;
    
    public DateTextAndButtonPanel(String label)
    {
        // Grid cursors start at -1 so the first ++ lands on 0: the label goes at (0,0) spanning
        // two columns, the text field at (0,1) and the button at (1,1).
        int x = -1;
        int y = -1;

        GridBagConstraints gridBagConstraints;
        GridBagLayout gridBagLayout = new GridBagLayout();
        this.setLayout(gridBagLayout);
        
        dateLabel = new JLabel(label);
        
        gridBagConstraints = new GridBagConstraints(++x,++y,2,1,1.0,0.0
                                                   ,GridBagConstraints.NORTHWEST
                                                   ,GridBagConstraints.HORIZONTAL
                                                   ,new Insets(0,0,0,0)
                                                   ,0,0);
        gridBagLayout.setConstraints(dateLabel, gridBagConstraints);
        this.add(dateLabel);
        
        // The field and the button start on the current moment, time of day included; getDate
        // later strips the time.
        originalDate = new Date();
        dateTextField = new DebugJFormattedTextField(new MultiDateFormat());
        dateTextField.setColumns(10);
        // Pinning the minimum to the preferred size keeps the ten-column width when GridBagLayout
        // runs short of space and falls back to minimum sizes.
        dateTextField.setMinimumSize(dateTextField.getPreferredSize());
        dateTextField.setValue(originalDate);
        dateLabel.setLabelFor(dateTextField);

        // place dateTextField to the left of the calendarButton
        gridBagConstraints = new GridBagConstraints(x,++y,1,1,0.0,0.0
                                                   ,GridBagConstraints.NORTHWEST
                                                   ,GridBagConstraints.NONE
                                                   ,new Insets(2,0,0,0)
                                                   ,2,0);
        gridBagLayout.setConstraints(dateTextField, gridBagConstraints);
        this.add(dateTextField);

        // set up the callback on the JFormattedTextField property change
        dateTextField.addPropertyChangeListener(new PropertyChangeListener(){
            public void propertyChange(PropertyChangeEvent evt)
            {
                {
                    // This runs for every property the field reports, not only its value, so this
                    // comparison is the filter; with no mediator attached nothing happens. The
                    // event source is this anonymous listener, not the panel.
                    if(!originalDate.equals(dateTextField.getValue())
                        && screenValidationMediator != null)
                    {
                        screenValidationMediator.fireScreenUpdateEvent(new ScreenUpdateEvent(this));
                    }
                }
            }
        });
        
        // notify the screenValidationMediator after each typed key
        dateTextField.addKeyListener(new KeyAdapter(){
            public void keyTyped(KeyEvent e)
            {
                // The call is deferred so the mediator runs after the field has handled the typed
                // character, not before it is inserted.
                SwingUtilities.invokeLater(new Runnable(){
                    public void run()
                    {
						if(screenValidationMediator != null)
						{
							screenValidationMediator.fireScreenUpdateEvent(new ScreenUpdateEvent(this));
						}
                    }
                });
            }
        });

        // place calendarButton to the right of the dateTextField
        calendarButton = new CalendarButton(originalDate);
        calendarButton.setFocusable(true);
        calendarButton.setTransferFocus(false);
        // The panel's own propertyChange listens here so it can copy calendar picks into the text
        // field.
        calendarButton.addPropertyChangeListener(this);
        calendarButton.getAccessibleContext().setAccessibleName(label);
        // The popup opens on whatever date the text field currently holds, with the time cleared,
        // rather than on the button's stored target.
        calendarButton.setPopupDateProvider(new CalendarButton.PopupDateProvider() {
			public Date providePopupDate() {
				return DateTextAndButtonPanel.this.getDate();
			}             	
        });
        
        gridBagConstraints = new GridBagConstraints(++x,y,1,1,0.0,0.0
                ,GridBagConstraints.NORTHWEST
                ,GridBagConstraints.NONE
                ,new Insets(0,5,0,0)
                ,0,0);
        gridBagLayout.setConstraints(calendarButton, gridBagConstraints);
        this.add(calendarButton);        
    }
    
	public Date getDate()
	{
		// Expects the field to hold a non-null Date. Rebuilds it at local midnight: a value of
		// 14:30 on some day becomes 00:00 on that same day.
		Date date = (Date)dateTextField.getValue();
		return new Date(date.getYear(),date.getMonth(),date.getDate(),0,0,0);
	}
	
	public void setDate(Date originalDate)
	{
		// Assigned before setValue, so the field's resulting value change compares equal to the
		// baseline and reports no screen update. The date must not be null, because the field
		// listener calls equals on it.
		this.originalDate = originalDate;
		dateTextField.setValue(originalDate);
		calendarButton.setTargetDate(originalDate);
	}
	
    public void propertyChange(PropertyChangeEvent evt)
    {
        // check for calendar button target date change
        if(evt.getSource() == calendarButton && CalendarButton.DEFAULT_PROPERTY_NAME.equals(evt.getPropertyName()))
        {
            // Only a differing date is written back, so a pick that matches the field's day leaves
            // a value carrying a time of day untouched.
            Date calendarDate = calendarButton.getTargetDate();
            
            // compare against the text field date with its time of day cleared
            if(!getDate().equals(calendarDate))
            {
                // update textfield to match changed calendar button date
                dateTextField.setValue(calendarDate);
            }
        }
    }
    
    public void setEnabled(boolean enabled)
    {
        // JPanel does not pass its enabled state on to its children, so each child is set
        // explicitly.
        dateLabel.setEnabled(enabled);
        dateTextField.setEnabled(enabled);
        calendarButton.setEnabled(enabled);
        
        super.setEnabled(enabled);
    }
    
    public void addScreenValidationMediator(ScreenValidationMediator screenValidationMediator)
    {
        // A later call replaces the stored mediator, and the panel is registered with each
        // mediator passed in.
        this.screenValidationMediator = screenValidationMediator;
        screenValidationMediator.addObjectWithData(this);
    }
    
    // Always return the preferred size for the minimum size.
    // This will not allow this component to get any smaller in a horizontal
    // layout
    public Dimension getMinimumSize()
    {
        return super.getPreferredSize();
    }
}
