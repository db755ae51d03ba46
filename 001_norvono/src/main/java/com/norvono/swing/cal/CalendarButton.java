package com.norvono.swing.cal;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Button that opens a month calendar below itself. Picking a day makes it the target date and
 * fires a property change named after the button (its property name, "date" by default) with the
 * old and new target dates. The button also listens to property changes: an event of its own
 * property name carrying a Date becomes the target date, so a text field can keep it in step.
 */
public class CalendarButton extends JButton implements PropertyChangeListener {

    private static final long serialVersionUID = 1L;

    /** Property name used when none is given. */
    public static final String DEFAULT_PROPERTY_NAME = "date";

    /**
     * Supplies the date the calendar opens on, such as a date typed into a field beside the
     * button; null opens on the target date.
     */
    public static interface PopupDateProvider {
        public Date providePopupDate();
    }

    private String propertyName;
    private Date targetDate;
    private boolean transferFocus = true;
    private PopupDateProvider popupDateProvider;

    public CalendarButton(Date targetDate) {
        this(DEFAULT_PROPERTY_NAME, targetDate);
    }

    /**
     * @param propertyName the name of the property change fired when a day is picked
     * @param targetDate   the date first selected; may be null
     */
    public CalendarButton(String propertyName, Date targetDate) {
        super(new CalendarIcon());
        this.propertyName = propertyName;
        this.targetDate = targetDate;
        setMargin(new Insets(1, 2, 1, 2));
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showCalendar();
            }
        });
    }

    public Date getTargetDate() {
        return targetDate;
    }

    /**
     * Sets the target date without telling the listeners.
     */
    public void setTargetDate(Date date) {
        targetDate = date;
    }

    /**
     * True (the default) moves the focus on to the next component after a day is picked.
     */
    public void setTransferFocus(boolean transferFocus) {
        this.transferFocus = transferFocus;
    }

    public void setPopupDateProvider(PopupDateProvider popupDateProvider) {
        this.popupDateProvider = popupDateProvider;
    }

    /**
     * Takes a Date sent under this button's property name as the new target date.
     */
    public void propertyChange(PropertyChangeEvent event) {
        if (event.getSource() != this && propertyName.equals(event.getPropertyName())
            && event.getNewValue() instanceof Date) {
            targetDate = (Date) event.getNewValue();
        }
    }

    /**
     * Makes the picked day the target date, keeping the time of day of the old target date, and
     * tells the listeners.
     */
    private void datePicked(Calendar day) {
        Calendar picked = Calendar.getInstance();
        if (targetDate != null) {
            picked.setTime(targetDate);
        } else {
            picked.set(Calendar.HOUR_OF_DAY, 0);
            picked.set(Calendar.MINUTE, 0);
            picked.set(Calendar.SECOND, 0);
            picked.set(Calendar.MILLISECOND, 0);
        }
        picked.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        Date oldDate = targetDate;
        targetDate = picked.getTime();
        firePropertyChange(propertyName, oldDate, targetDate);
        if (transferFocus) {
            transferFocus();
        }
    }

    private void showCalendar() {
        Date shown = (popupDateProvider != null) ? popupDateProvider.providePopupDate() : null;
        if (shown == null) {
            shown = (targetDate != null) ? targetDate : new Date();
        }
        JPopupMenu popup = new JPopupMenu();
        popup.add(new MonthPanel(popup, shown));
        popup.show(this, 0, getHeight());
    }

    /**
     * One month: a header with the previous and next month buttons, then the days by week.
     */
    private class MonthPanel extends JPanel {

        private JPopupMenu popup;
        private Calendar month = Calendar.getInstance();
        private Calendar selected = Calendar.getInstance();
        private JLabel title = new JLabel("", SwingConstants.CENTER);
        private JPanel days = new JPanel(new GridLayout(0, 7, 1, 1));

        MonthPanel(JPopupMenu popup, Date shown) {
            super(new BorderLayout(0, 4));
            this.popup = popup;
            selected.setTime(shown);
            month.setTime(shown);
            month.set(Calendar.DAY_OF_MONTH, 1);
            setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

            JPanel header = new JPanel(new BorderLayout());
            header.add(monthButton("<", -1), BorderLayout.WEST);
            header.add(title, BorderLayout.CENTER);
            header.add(monthButton(">", 1), BorderLayout.EAST);
            add(header, BorderLayout.NORTH);
            add(days, BorderLayout.CENTER);
            fillDays();
        }

        private JButton monthButton(String text, final int step) {
            JButton button = new JButton(text);
            button.setMargin(new Insets(0, 4, 0, 4));
            button.setFocusable(false);
            button.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    month.add(Calendar.MONTH, step);
                    fillDays();
                }
            });
            return button;
        }

        private void fillDays() {
            title.setText(new SimpleDateFormat("MMMM yyyy").format(month.getTime()));
            days.removeAll();
            String[] weekdays = new DateFormatSymbols().getShortWeekdays();
            int firstDay = month.getFirstDayOfWeek();
            for (int i = 0; i < 7; i++) {
                days.add(new JLabel(weekdays[(firstDay - 1 + i) % 7 + 1], SwingConstants.CENTER));
            }
            int blanks = (month.get(Calendar.DAY_OF_WEEK) - firstDay + 7) % 7;
            for (int i = 0; i < blanks; i++) {
                days.add(new JLabel());
            }
            int lastDay = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int day = 1; day <= lastDay; day++) {
                final Calendar date = (Calendar) month.clone();
                date.set(Calendar.DAY_OF_MONTH, day);
                JButton dayButton = new JButton(Integer.toString(day));
                dayButton.setMargin(new Insets(1, 1, 1, 1));
                dayButton.setFocusable(false);
                if (sameDay(date, selected)) {
                    dayButton.setBackground(UIManager.getColor("List.selectionBackground"));
                    dayButton.setForeground(UIManager.getColor("List.selectionForeground"));
                }
                dayButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        popup.setVisible(false);
                        datePicked(date);
                    }
                });
                days.add(dayButton);
            }
            days.revalidate();
            popup.pack();
            repaint();
        }

        private boolean sameDay(Calendar a, Calendar b) {
            return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
        }
    }

    /**
     * A small calendar sheet: a frame with a dark top bar and a grid of day dots.
     */
    private static class CalendarIcon implements Icon {

        public void paintIcon(Component c, Graphics g, int x, int y) {
            Color color = (c != null && c.isEnabled()) ? c.getForeground() : Color.gray;
            g.setColor(color);
            g.drawRect(x, y + 1, 13, 12);
            g.fillRect(x, y + 1, 14, 3);
            for (int row = 0; row < 3; row++) {
                for (int col = 0; col < 4; col++) {
                    g.fillRect(x + 2 + col * 3, y + 6 + row * 2, 2, 1);
                }
            }
        }

        public int getIconWidth() {
            return 14;
        }

        public int getIconHeight() {
            return 14;
        }
    }
}
