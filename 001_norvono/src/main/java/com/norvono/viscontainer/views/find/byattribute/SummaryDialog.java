package com.norvono.viscontainer.views.find.byattribute;

import com.norvono.viscontainer.views.find.Utilities;
import com.norvono.viscontainer.views.find.byattribute.elementvalue.AddressElementValue;
import com.norvono.viscontainer.views.find.byattribute.elementvalue.AttributeElementValue;
import com.norvono.viscontainer.views.find.byattribute.elementvalue.DateAttributeElementValue;
import com.norvono.viscontainer.views.find.byattribute.elementvalue.ElementValue;
import com.norvono.viscontainer.views.find.byattribute.elementvalue.EmailElementValue;
import com.norvono.viscontainer.views.find.byattribute.elementvalue.GenericValue;
import com.norvono.viscontainer.views.find.byattribute.elementvalue.LoadDateElementValue;
import com.norvono.viscontainer.views.find.byattribute.elementvalue.NumberElementValue;
import com.norvono.viscontainer.views.find.byattribute.functioncaller.GatherElementValuesFunctionCaller.ElementValueBucket;
import com.norvono.viscontainer.views.find.byattribute.functioncaller.GatherElementValuesFunctionCaller.ElementValueBucketList;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * This is a modal dialog listing the search criteria in an ElementValueBucketList. Buckets are
 * joined by a bold AND, and the values inside one bucket by a bold OR.
 */
class SummaryDialog extends JDialog {
    private static final long serialVersionUID = 1L;
    private static final Color SUMMARY_PANEL_BACKGROUND_COLOR = new Color(215, 215, 215);
    private static final int INDENT = 5;
    private static final int INDENT_FIRST_LEVEL = INDENT;
    /**
     * 15 pixels, used to indent values nested under a type label. The first level is 5.
     */
    private static final int INDENT_SECOND_LEVEL = INDENT_FIRST_LEVEL * 3;

    /**
     * Constructor.
     * 
     * @param parentFrame the parent frame
     * @param elementValueBucketList the bucket list to display
     */
    public SummaryDialog(JFrame parentFrame, ElementValueBucketList elementValueBucketList) {
        super(parentFrame, Utilities.getNLS("Summary"), true); //$NON-NLS-1$
        getContentPane().add(createContentPanel(elementValueBucketList));
        setSize(400, 400);
        setLocationRelativeTo(parentFrame);
        // The dialog is modal, so this call blocks until the dialog is closed, and the constructor
        // returns only then. It has to stay the last step, after the content and size are set.
        show();
    }

    /**
     * Populates the content pane.
     * 
     * @param elementValueBucketList The element value bucket list to draw
     * @return the content panel
     */
    private JPanel createContentPanel(ElementValueBucketList elementValueBucketList) {
        JPanel contentPanel = new JPanel();
        GridBagLayout gridBag = new GridBagLayout();
        contentPanel.setLayout(gridBag);

        // This starts at -1 so that each ++nextRow in a constraint gives the next free row,
        // beginning at 0.
        int nextRow = -1;

        JLabel labelText = new JLabel(Utilities.getNLS("FindByAttributeSummaryLabel")); //$NON-NLS-1$
        gridBag.setConstraints(labelText, new GridBagConstraints(0 /*gridx*/, ++nextRow /*gridy*/, 1 /*gridwidth*/, 1 /*gridheight*/, 1 /*weightx*/, 0 /*weighty*/, GridBagConstraints.NORTHWEST /*anchor*/,
                GridBagConstraints.NONE /*fill*/, new Insets(INDENT /*top*/, INDENT /*left*/, 0 /*bottom*/, INDENT /*right*/), 0 /*ipadx*/, 0 /*ipady*/));
        contentPanel.add(labelText);

        JPanel summaryPanel = createSummaryPanel(elementValueBucketList);

        JScrollPane scrollPane = new JScrollPane(summaryPanel);

        // Only the scroll pane has a vertical weight, so it takes all extra height. The label
        // above and the button below keep their preferred height.
        gridBag.setConstraints(scrollPane, new GridBagConstraints(0 /*gridx*/, ++nextRow /*gridy*/, 1 /*gridwidth*/, 1 /*gridheight*/, 1 /*weightx*/, 1 /*weighty*/, GridBagConstraints.NORTHWEST /*anchor*/,
                GridBagConstraints.BOTH /*fill*/, new Insets(INDENT /*top*/, INDENT /*left*/, 0 /*bottom*/, INDENT /*right*/), 0 /*ipadx*/, 0 /*ipady*/));
        contentPanel.add(scrollPane);

        JButton okButton = new JButton(Utilities.getNLS("Close")); //$NON-NLS-1$
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Closing disposes the dialog, which ends the blocking show() in the constructor.
                dispose();
            }
        });
        gridBag.setConstraints(okButton, new GridBagConstraints(0 /*gridx*/, ++nextRow /*gridy*/, 1 /*gridwidth*/, 1 /*gridheight*/, 1 /*weightx*/, 0 /*weighty*/, GridBagConstraints.EAST /*anchor*/,
                GridBagConstraints.NONE /*fill*/, new Insets(INDENT /*top*/, INDENT /*left*/, INDENT /*bottom*/, INDENT /*right*/), 0 /*ipadx*/, 0 /*ipady*/));
        contentPanel.add(okButton);

        return contentPanel;
    }

    /**
     * Each bucket gets one row in the grid, with an AND row placed before every bucket except the
     * first.
     */
    private JPanel createSummaryPanel(ElementValueBucketList elementValueBucketList) {
        JPanel summaryPanel = new JPanel();
        GridBagLayout gridBag = new GridBagLayout();
        summaryPanel.setLayout(gridBag);
        summaryPanel.setBackground(SUMMARY_PANEL_BACKGROUND_COLOR);

        int nextRow = -1;
        Iterator iter = elementValueBucketList.iterator();
        while (iter.hasNext()) {
            ElementValueBucket bucket = (ElementValueBucket) iter.next();
            // nextRow is above -1 only after a bucket has been laid out. This way AND appears
            // between buckets and never before the first one.
            if (nextRow > -1) {
                JLabel label = new JLabel(Utilities.getNLS("AND_AllCaps")); //$NON-NLS-1$
                label.setFont(label.getFont().deriveFont(Font.BOLD));
                gridBag.setConstraints(label, new GridBagConstraints(0 /*gridx*/, ++nextRow /*gridy*/, 1 /*gridwidth*/, 1 /*gridheight*/, 0 /*weightx*/, 0 /*weighty*/, GridBagConstraints.NORTHWEST /*anchor*/,
                        GridBagConstraints.NONE /*fill*/, new Insets(INDENT /*top*/, INDENT /*left*/, INDENT /*bottom*/, 0 /*right*/), 0 /*ipadx*/, 0 /*ipady*/));
                summaryPanel.add(label);
            }
            JPanel bucketPanel = null;
            // Every bucket is assumed to hold at least one value. An empty bucket is sent to
            // createMultiValuePanel, which reads its first element for the type label.
            if (bucket.size() == 1) {
                bucketPanel = createSingleValuePanel(bucket.get(0));
            } else {
                bucketPanel = createMultiValuePanel(bucket);
            }
            gridBag.setConstraints(bucketPanel, new GridBagConstraints(0 /*gridx*/, ++nextRow /*gridy*/, 1 /*gridwidth*/, 1 /*gridheight*/, 1 /*weightx*/, 0 /*weighty*/, GridBagConstraints.NORTHWEST /*anchor*/,
                    GridBagConstraints.HORIZONTAL /*fill*/, new Insets(0 /*top*/, 0 /*left*/, 0 /*bottom*/, 0 /*right*/), 0 /*ipadx*/, 0 /*ipady*/));
            summaryPanel.add(bucketPanel);
        }
        // nextRow is the index of the last row used, or -1 when the list holds no buckets.
        Utilities.addFillerPanelOnBottom(summaryPanel, gridBag, nextRow);

        return summaryPanel;
    }

    /**
     * A single value is laid out on one or two rows. The type label comes first, followed by the
     * value beside it or beneath it.
     */
    private JPanel createSingleValuePanel(ElementValue elementValue) {
        JPanel singleValuePanel = new JPanel();
        singleValuePanel.setBackground(SUMMARY_PANEL_BACKGROUND_COLOR);
        GridBagLayout gridBag = new GridBagLayout();
        singleValuePanel.setLayout(gridBag);

        int nextColumn = -1;
        // The type name gets a trailing colon so it reads as a label for the value that follows.
        JLabel label = new JLabel(elementValue.getElementType().getElementTypeName() + ":"); //$NON-NLS-1$
        gridBag.setConstraints(label, new GridBagConstraints(++nextColumn /*gridx*/, 0 /*gridy*/, 1 /*gridwidth*/, 1 /*gridheight*/, 0 /*weightx*/, 0 /*weighty*/, GridBagConstraints.NORTHWEST /*anchor*/,
                GridBagConstraints.HORIZONTAL /*fill*/, new Insets(0 /*top*/, INDENT /*left*/, 0 /*bottom*/, 0 /*right*/), 0 /*ipadx*/, 0 /*ipady*/));
        singleValuePanel.add(label);

        JComponent component = null;
        // Address, email and generic values sit beside the type label in row 0. Load date, number
        // and attribute values go under it in row 1, column 0, indented to the second level, and
        // do not advance nextColumn.
        if (elementValue instanceof AddressElementValue) {
            component = createAddressPanel((AddressElementValue) elementValue);
            gridBag.setConstraints(component, new GridBagConstraints(++nextColumn /*gridx*/, 0 /*gridy*/, 1 /*gridwidth*/, 1 /*gridheight*/, 0 /*weightx*/, 0 /*weighty*/, GridBagConstraints.NORTHWEST /*anchor*/,
                    GridBagConstraints.BOTH /*fill*/, new Insets(0 /*top*/, INDENT /*left*/, 0 /*bottom*/, 0 /*right*/), 0 /*ipadx*/, 0 /*ipady*/));
        } else if (elementValue instanceof EmailElementValue) {
            component = new JLabel(((EmailElementValue) elementValue).getAddr());
            gridBag.setConstraints(component, new GridBagConstraints(++nextColumn /*gridx*/, 0 /*gridy*/, 1 /*gridwidth*/, 1 /*gridheight*/, 0 /*weightx*/, 0 /*weighty*/, GridBagConstraints.NORTHWEST /*anchor*/,
                    GridBagConstraints.BOTH /*fill*/, new Insets(0 /*top*/, INDENT /*left*/, 0 /*bottom*/, 0 /*right*/), 0 /*ipadx*/, 0 /*ipady*/));
        } else if (elementValue instanceof LoadDateElementValue) {
            component = createLoadDatePanel((LoadDateElementValue) elementValue);
            gridBag.setConstraints(component, new GridBagConstraints(0 /*gridx*/, 1 /*gridy*/, 1 /*gridwidth*/, 1 /*gridheight*/, 0 /*weightx*/, 0 /*weighty*/, GridBagConstraints.NORTHWEST /*anchor*/,
                    GridBagConstraints.BOTH /*fill*/, new Insets(0 /*top*/, INDENT_SECOND_LEVEL /*left*/, 0 /*bottom*/, 0 /*right*/), 0 /*ipadx*/, 0 /*ipady*/));
        } else if (elementValue instanceof NumberElementValue) {
            component = createNumberPanel((NumberElementValue) elementValue);
            gridBag.setConstraints(component, new GridBagConstraints(0 /*gridx*/, 1 /*gridy*/, 1 /*gridwidth*/, 1 /*gridheight*/, 0 /*weightx*/, 0 /*weighty*/, GridBagConstraints.NORTHWEST /*anchor*/,
                    GridBagConstraints.BOTH /*fill*/, new Insets(0 /*top*/, INDENT_SECOND_LEVEL /*left*/, 0 /*bottom*/, 0 /*right*/), 0 /*ipadx*/, 0 /*ipady*/));
        } else if (elementValue instanceof AttributeElementValue) {
            component = createTypeSubNameAndValuePanel((GenericValue) elementValue);
            gridBag.setConstraints(component, new GridBagConstraints(0 /*gridx*/, 1 /*gridy*/, 1 /*gridwidth*/, 1 /*gridheight*/, 0 /*weightx*/, 0 /*weighty*/, GridBagConstraints.NORTHWEST /*anchor*/,
                    GridBagConstraints.BOTH /*fill*/, new Insets(0 /*top*/, INDENT_SECOND_LEVEL /*left*/, 0 /*bottom*/, 0 /*right*/), 0 /*ipadx*/, 0 /*ipady*/));
        } else {
            // generic element
            component = new JLabel(elementValue.getSummaryString());
            gridBag.setConstraints(component, new GridBagConstraints(++nextColumn /*gridx*/, 0 /*gridy*/, 1 /*gridwidth*/, 1 /*gridheight*/, 0 /*weightx*/, 0 /*weighty*/, GridBagConstraints.NORTHWEST /*anchor*/,
                    GridBagConstraints.BOTH /*fill*/, new Insets(0 /*top*/, INDENT /*left*/, 0 /*bottom*/, 0 /*right*/), 0 /*ipadx*/, 0 /*ipady*/));
        }
        singleValuePanel.add(component);

        // This puts the filler just right of the last used column. An inline value sits in column
        // 1, so the filler goes to column 2. A value placed below leaves nextColumn at 0, so the
        // filler goes to column 1.
        ++nextColumn;
        Utilities.addFillerPanelOnRight(singleValuePanel, gridBag, nextColumn);

        return singleValuePanel;
    }

    /**
     * This is used for buckets of two or more values. The type label appears once at the top, with
     * the values below separated by OR rows.
     */
    private JPanel createMultiValuePanel(ElementValueBucket bucket) {
        JPanel multiValuePanel = new JPanel();
        multiValuePanel.setBackground(SUMMARY_PANEL_BACKGROUND_COLOR);
        GridBagLayout gridBag = new GridBagLayout();
        multiValuePanel.setLayout(gridBag);

        int nextRow = -1;

        // The first value's type name heads the whole bucket. The types of the other values are
        // not shown.
        JLabel typeLabel = new JLabel(bucket.get(0).getElementType().getElementTypeName() + ":"); //$NON-NLS-1$
        gridBag.setConstraints(typeLabel, new GridBagConstraints(0 /*gridx*/, ++nextRow /*gridy*/, 1 /*gridwidth*/, 1 /*gridheight*/, 1 /*weightx*/, 0 /*weighty*/, GridBagConstraints.NORTHWEST /*anchor*/,
                GridBagConstraints.BOTH /*fill*/, new Insets(0 /*top*/, INDENT /*left*/, 0 /*bottom*/, 0 /*right*/), 0 /*ipadx*/, 0 /*ipady*/));
        multiValuePanel.add(typeLabel);

        // Each OR separator and each value gets its own row. For three values the rows are: 0 type
        // label, 1 first value, 2 OR, 3 second value, 4 OR, 5 third value.
        for (int i = 0; i < bucket.size(); i++) {
            if (i > 0) {
                JLabel label = new JLabel(Utilities.getNLS("OR_AllCaps")); //$NON-NLS-1$
                label.setFont(label.getFont().deriveFont(Font.BOLD));
                gridBag.setConstraints(label, new GridBagConstraints(0 /*gridx*/, ++nextRow /*gridy*/, 1 /*gridwidth*/, 1 /*gridheight*/, 0 /*weightx*/, 0 /*weighty*/, GridBagConstraints.NORTHWEST /*anchor*/,
                        GridBagConstraints.NONE /*fill*/, new Insets(0 /*top*/, INDENT_SECOND_LEVEL /*left*/, 0 /*bottom*/, 0 /*right*/), 0 /*ipadx*/, 0 /*ipady*/));
                multiValuePanel.add(label);
            }

            ElementValue elementValue = bucket.get(i);
            // The value row is advanced here rather than in the constraints below, because the OR
            // label may already have taken the row before it.
            ++nextRow;
            JComponent component = null;
            if (elementValue instanceof AddressElementValue) {
                component = createAddressPanel((AddressElementValue) elementValue);
            } else if (elementValue instanceof EmailElementValue) {
                component = new JLabel(((EmailElementValue) elementValue).getAddr());
            } else if (elementValue instanceof LoadDateElementValue) {
                component = createLoadDatePanel((LoadDateElementValue) elementValue);
            } else if (elementValue instanceof NumberElementValue) {
                component = createNumberPanel((NumberElementValue) elementValue);
            } else if (elementValue instanceof GenericValue) {
                component = createTypeSubNameAndValuePanel((GenericValue) elementValue);
            } else {
                // Generic value
                component = new JLabel(elementValue.getSummaryString().toString());
            }
            gridBag.setConstraints(component, new GridBagConstraints(0 /*gridx*/, nextRow /*gridy*/, 1 /*gridwidth*/, 1 /*gridheight*/, 0 /*weightx*/, 0 /*weighty*/, GridBagConstraints.NORTHWEST /*anchor*/,
                    GridBagConstraints.BOTH /*fill*/, new Insets(0 /*top*/, INDENT_SECOND_LEVEL /*left*/, 0 /*bottom*/, 0 /*right*/), 0 /*ipadx*/, 0 /*ipady*/));
            multiValuePanel.add(component);
        }

        return multiValuePanel;
    }

    /**
     * This is a two-by-two grid with the from label and date on the first row and the to label and
     * date on the second.
     */
    private JPanel createLoadDatePanel(LoadDateElementValue loadDateElementValue) {
        JPanel panel = new JPanel();
        panel.setBackground(SUMMARY_PANEL_BACKGROUND_COLOR);
        GridBagLayout gridBag = new GridBagLayout();
        panel.setLayout(gridBag);

        JLabel fromLabel = new JLabel(Utilities.getNLS("FromLabel")); //$NON-NLS-1$
        gridBag.setConstraints(fromLabel, new GridBagConstraints(0 /*gridx*/, 0 /*gridy*/, 1 /*gridwidth*/, 1 /*gridheight*/, 0 /*weightx*/, 0 /*weighty*/, GridBagConstraints.NORTHWEST /*anchor*/,
                GridBagConstraints.NONE /*fill*/, new Insets(0 /*top*/, 0 /*left*/, 0 /*bottom*/, 0 /*right*/), 0 /*ipadx*/, 0 /*ipady*/));
        panel.add(fromLabel);

        JLabel fromValue = new JLabel(loadDateElementValue.getFromDateAsString());
        gridBag.setConstraints(fromValue, new GridBagConstraints(1 /*gridx*/, 0 /*gridy*/, 1 /*gridwidth*/, 1 /*gridheight*/, 0 /*weightx*/, 0 /*weighty*/, GridBagConstraints.NORTHWEST /*anchor*/,
                GridBagConstraints.NONE /*fill*/, new Insets(0 /*top*/, INDENT /*left*/, 0 /*bottom*/, 0 /*right*/), 0 /*ipadx*/, 0 /*ipady*/));
        panel.add(fromValue);

        JLabel toLabel = new JLabel(Utilities.getNLS("ToLabel")); //$NON-NLS-1$
        gridBag.setConstraints(toLabel, new GridBagConstraints(0 /*gridx*/, 1 /*gridy*/, 1 /*gridwidth*/, 1 /*gridheight*/, 0 /*weightx*/, 0 /*weighty*/, GridBagConstraints.NORTHWEST /*anchor*/,
                GridBagConstraints.NONE /*fill*/, new Insets(0 /*top*/, 0 /*left*/, 0 /*bottom*/, 0 /*right*/), 0 /*ipadx*/, 0 /*ipady*/));
        panel.add(toLabel);

        JLabel toValue = new JLabel(loadDateElementValue.getToDateAsString());
        gridBag.setConstraints(toValue, new GridBagConstraints(1 /*gridx*/, 1 /*gridy*/, 1 /*gridwidth*/, 1 /*gridheight*/, 0 /*weightx*/, 0 /*weighty*/, GridBagConstraints.NORTHWEST /*anchor*/,
                GridBagConstraints.NONE /*fill*/, new Insets(0 /*top*/, INDENT /*left*/, 0 /*bottom*/, 0 /*right*/), 0 /*ipadx*/, 0 /*ipady*/));
        panel.add(toValue);

        // The filler goes in column 2, to the right of the label and value columns.
        Utilities.addFillerPanelOnRight(panel, gridBag, 2);

        return panel;
    }

    /**
     * Shows the element type's sub-name followed by a colon, with the value to its right.
     */
    private JComponent createTypeSubNameAndValuePanel(GenericValue genericValue) {
        JPanel panel = new JPanel();
        panel.setBackground(SUMMARY_PANEL_BACKGROUND_COLOR);
        GridBagLayout gridBag = new GridBagLayout();
        panel.setLayout(gridBag);

        JLabel typeSubNameLabel = new JLabel(genericValue.getElementType().getElementTypeSubName() + ":"); //$NON-NLS-1$
        gridBag.setConstraints(typeSubNameLabel, new GridBagConstraints(0 /*gridx*/, 0 /*gridy*/, 1 /*gridwidth*/, 1 /*gridheight*/, 0 /*weightx*/, 0 /*weighty*/, GridBagConstraints.NORTHWEST /*anchor*/,
                GridBagConstraints.NONE /*fill*/, new Insets(0 /*top*/, 0 /*left*/, 0 /*bottom*/, 0 /*right*/), 0 /*ipadx*/, 0 /*ipady*/));
        panel.add(typeSubNameLabel);

        String valueString = null;
        // Date attributes are shown through their own string form instead of the value's
        // toString().
        if (genericValue instanceof DateAttributeElementValue) {
            valueString = ((DateAttributeElementValue) genericValue).getDateAsString();
        } else {
            // getValue() must not return null here, since toString() is called on it directly.
            valueString = genericValue.getValue().toString();
        }
        JLabel valueLabel = new JLabel(valueString);
        gridBag.setConstraints(valueLabel, new GridBagConstraints(1 /*gridx*/, 0 /*gridy*/, 1 /*gridwidth*/, 1 /*gridheight*/, 0 /*weightx*/, 0 /*weighty*/, GridBagConstraints.NORTHWEST /*anchor*/,
                GridBagConstraints.NONE /*fill*/, new Insets(0 /*top*/, INDENT /*left*/, 0 /*bottom*/, 0 /*right*/), 0 /*ipadx*/, 0 /*ipady*/));
        panel.add(valueLabel);

        // The filler goes in column 2, to the right of the sub-name and value columns.
        Utilities.addFillerPanelOnRight(panel, gridBag, 2);

        return panel;
    }

    private JPanel createNumberPanel(NumberElementValue numberElementValue) {
        JPanel numberPanel = new JPanel();
        numberPanel.setBackground(SUMMARY_PANEL_BACKGROUND_COLOR);
        GridBagLayout gridBag = new GridBagLayout();
        numberPanel.setLayout(gridBag);

        int nextRow = -1;
        // This panel has three rows stacked in column 0: the sub-name and value, a bold AND, then
        // the location.
        JComponent typeLocationAndValueComponent = createTypeSubNameAndValuePanel(numberElementValue);
        gridBag.setConstraints(typeLocationAndValueComponent, new GridBagConstraints(0 /*gridx*/, ++nextRow /*gridy*/, 1 /*gridwidth*/, 1 /*gridheight*/, 0 /*weightx*/, 0 /*weighty*/,
                GridBagConstraints.NORTHWEST /*anchor*/, GridBagConstraints.NONE /*fill*/, new Insets(0 /*top*/, 0 /*left*/, 0 /*bottom*/, 0 /*right*/), 0 /*ipadx*/, 0 /*ipady*/));
        numberPanel.add(typeLocationAndValueComponent);
        JLabel label = new JLabel(Utilities.getNLS("AND_AllCaps")); //$NON-NLS-1$
        label.setFont(label.getFont().deriveFont(Font.BOLD));
        gridBag.setConstraints(label, new GridBagConstraints(0 /*gridx*/, ++nextRow /*gridy*/, 1 /*gridwidth*/, 1 /*gridheight*/, 0 /*weightx*/, 0 /*weighty*/, GridBagConstraints.NORTHWEST /*anchor*/,
                GridBagConstraints.NONE /*fill*/, new Insets(0 /*top*/, 0 /*left*/, 0 /*bottom*/, 0 /*right*/), 0 /*ipadx*/, 0 /*ipady*/));
        numberPanel.add(label);
        JComponent component = createLocationPanel(numberElementValue);
        gridBag.setConstraints(component, new GridBagConstraints(0 /*gridx*/, ++nextRow /*gridy*/, 1 /*gridwidth*/, 1 /*gridheight*/, 0 /*weightx*/, 0 /*weighty*/, GridBagConstraints.NORTHWEST /*anchor*/,
                GridBagConstraints.NONE /*fill*/, new Insets(0 /*top*/, 0 /*left*/, 0 /*bottom*/, 0 /*right*/), 0 /*ipadx*/, 0 /*ipady*/));
        numberPanel.add(component);

        Utilities.addFillerPanelOnRight(numberPanel, gridBag, 2);

        return numberPanel;
    }

    /**
     * Shows the location label and the location value side by side, with no filler.
     */
    private JPanel createLocationPanel(NumberElementValue numberElementValue) {
        JPanel panel = new JPanel();
        panel.setBackground(SUMMARY_PANEL_BACKGROUND_COLOR);
        GridBagLayout gridBag = new GridBagLayout();
        panel.setLayout(gridBag);

        int nextColumn = -1;
        JLabel label = new JLabel(Utilities.getNLS("LocationLabel")); //$NON-NLS-1$
        gridBag.setConstraints(label, new GridBagConstraints(++nextColumn /*gridx*/, 0 /*gridy*/, 1 /*gridwidth*/, 1 /*gridheight*/, 0 /*weightx*/, 0 /*weighty*/, GridBagConstraints.NORTHWEST /*anchor*/,
                GridBagConstraints.NONE /*fill*/, new Insets(0 /*top*/, 0 /*left*/, 0 /*bottom*/, 0 /*right*/), 0 /*ipadx*/, 0 /*ipady*/));
        panel.add(label);

        JLabel valueLabel = new JLabel(numberElementValue.getLocation());
        gridBag.setConstraints(valueLabel, new GridBagConstraints(++nextColumn /*gridx*/, 0 /*gridy*/, 1 /*gridwidth*/, 1 /*gridheight*/, 0 /*weightx*/, 0 /*weighty*/, GridBagConstraints.NORTHWEST /*anchor*/,
                GridBagConstraints.NONE /*fill*/, new Insets(0 /*top*/, INDENT /*left*/, 0 /*bottom*/, 0 /*right*/), 0 /*ipadx*/, 0 /*ipady*/));
        panel.add(valueLabel);

        return panel;
    }

    /**
     * Shows up to two lines: the street address, then city, state or province, country and postal
     * code.
     */
    private JPanel createAddressPanel(AddressElementValue addrElementValue) {
        JPanel addressPanel = new JPanel();
        addressPanel.setBackground(SUMMARY_PANEL_BACKGROUND_COLOR);
        GridBagLayout gridBag = new GridBagLayout();
        addressPanel.setLayout(gridBag);
        int nextRow = -1;
        StringBuffer buffer = new StringBuffer();
        Utilities.appendString(buffer, addrElementValue.getStreetAddress());
        // The street line is added only when appendString produced some text.
        if (buffer.length() > 0) {
            JLabel streetAddressLabel = new JLabel(buffer.toString());
            gridBag.setConstraints(streetAddressLabel, new GridBagConstraints(0 /*gridx*/, ++nextRow /*gridy*/, 1 /*gridwidth*/, 1 /*gridheight*/, 1 /*weightx*/, 0 /*weighty*/, GridBagConstraints.NORTHWEST /*anchor*/,
                    GridBagConstraints.NONE /*fill*/, new Insets(0 /*top*/, 0 /*left*/, 0 /*bottom*/, 0 /*right*/), 0 /*ipadx*/, 0 /*ipady*/));
            addressPanel.add(streetAddressLabel);
        }

        buffer = new StringBuffer();
        Utilities.appendString(buffer, addrElementValue.getCity());
        Utilities.appendString(buffer, addrElementValue.getStateProvince());
        Utilities.appendString(buffer, addrElementValue.getCountry());
        // A null or blank postal code is skipped. Otherwise it goes after a single space rather
        // than through appendString.
        if (addrElementValue.getPostalCode() != null && addrElementValue.getPostalCode().trim().length() > 0) {
            buffer.append(" " + addrElementValue.getPostalCode()); //$NON-NLS-1$
        }
        // A line whose parts are all empty is left out, as is the street line above. The panel can
        // therefore hold two, one or no rows.
        if (buffer.length() > 0) {
            JLabel thirdLineLabel = new JLabel(buffer.toString());
            gridBag.setConstraints(thirdLineLabel, new GridBagConstraints(0 /*gridx*/, ++nextRow /*gridy*/, 1 /*gridwidth*/, 1 /*gridheight*/, 1 /*weightx*/, 0 /*weighty*/, GridBagConstraints.NORTHWEST /*anchor*/,
                    GridBagConstraints.NONE /*fill*/, new Insets(0 /*top*/, 0 /*left*/, 0 /*bottom*/, 0 /*right*/), 0 /*ipadx*/, 0 /*ipady*/));
            addressPanel.add(thirdLineLabel);
        }
        return addressPanel;
    }
}
