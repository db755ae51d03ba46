/*
 * Shows a label stacked above a combo box and carries out the shared LabelComponentPanel
 * operations on that box: walking, console printing, clearing, value copying, enabling and focus.
 * The combo box's item listener is the link to validation. Once addScreenValidationMediator stores
 * a mediator and registers the combo box with it, each selection change fires a ScreenUpdateEvent
 * carrying the combo box. removeScreenValidationMediator breaks that link again. walkTree hands
 * this panel to the given FunctionCaller, while printToConsole and clear take such callers as
 * arguments but do not use them.
 */
package com.norvono.viscontainer.views.find.byattribute.labelcomponentpanel;

import com.norvono.swing.query.ScreenUpdateEvent;
import com.norvono.swing.query.ScreenValidationMediator;
import com.norvono.viscontainer.views.find.byattribute.functioncaller.ClearFunctionCaller;
import com.norvono.viscontainer.views.find.byattribute.functioncaller.FunctionCaller;
import com.norvono.viscontainer.views.find.byattribute.functioncaller.PrintToConsoleFunctionCaller;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;

public class LabelComboBoxPanel extends LabelComponentPanel
{
    private static final long serialVersionUID = 1L;

    private JLabel label;
    private JComboBox comboBox;
    private ScreenValidationMediator screenValidationMediator;

    public LabelComboBoxPanel(String name, Object[] objects,
        String prototypeDisplayValue)
    {
        GridBagLayout layout = new GridBagLayout();
        this.setLayout(layout);
        // The grid uses column 0 only, and the counter starts at -1 so the two ++i calls put the
        // label in row 0 and the combo box in row 1, in the order they are added.
        int i = -1;
        
        this.label = new JLabel(name);
        layout.setConstraints(label,
            new GridBagConstraints(
                0, ++i, 1,1,0.0,0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0,0,0,0), 0, 0));
        this.add(label);
        
        this.comboBox = new JComboBox(objects);
        comboBox.setPrototypeDisplayValue(prototypeDisplayValue);
        // The listener reads the mediator field at each event instead of capturing it, so
        // selection changes go unreported until a mediator is added and again after it is removed.
        comboBox.addItemListener(new ItemListener()
            {
                public void itemStateChanged(ItemEvent event)
                {
                    if (screenValidationMediator != null)
                    {
                        screenValidationMediator.fireScreenUpdateEvent(
                            new ScreenUpdateEvent(comboBox));
                    }
                }
            });
        // With a prototype value the box keeps the width that value gives it (NONE). Without one
        // it stretches across the column, whose weightx of 1.0 lets it take spare width.
        int fill = GridBagConstraints.HORIZONTAL;
        if (prototypeDisplayValue != null)
        {
            fill = GridBagConstraints.NONE;
        }
        // Leaves a two-pixel gap between the label and the combo box.
        int top = 2;
        layout.setConstraints(comboBox,
            new GridBagConstraints(
                0, ++i,1,1,1.0,0.0,
                GridBagConstraints.NORTHWEST,
                fill,
                new Insets(top,0,0,0),0,0));
        this.add(comboBox);
        
        label.setLabelFor(comboBox);
    }

    public void walkTree(FunctionCaller functionCaller)
    {
        functionCaller.callFunction(this);
    }

    public void printToConsole(PrintToConsoleFunctionCaller functionCaller)
    {
        System.out.println(
            "LabelTextFieldPanel.printToConsole: "+ label.getText() +
            " = " + comboBox.getSelectedItem());
    }
    
    public void clear(ClearFunctionCaller functionCaller)
    {
        // Index 0 is the first item. On an empty combo box JComboBox rejects index 0 with
        // IllegalArgumentException.
        comboBox.setSelectedIndex(0);
    }

    public Object getValue()
    {
        return comboBox.getSelectedItem();
    }
        
    public Object getSelectedItem()
    {
        return comboBox.getSelectedItem();
    }

    public int getSelectedIndex()
    {
        return comboBox.getSelectedIndex();
    }
    
    public void setSelectedIndex(int index)
    {
        comboBox.setSelectedIndex(index);
    }
    
    public void setSelectedItem(Object object)
    {
        comboBox.setSelectedItem(object); 
    }

    public boolean hasValue()
    {
        // there's always an item selected
        return true;
    }

    public void addScreenValidationMediator(
        ScreenValidationMediator screenValidationMediator)
    {
        // The field is set before the combo box is registered, and it simply replaces any earlier
        // mediator without removing the combo box from that earlier one.
        this.screenValidationMediator = screenValidationMediator;
        this.screenValidationMediator.addObjectWithData(comboBox);
    }

    public void removeScreenValidationMediator(
        ScreenValidationMediator screenValidationMediator)
    {
        // Uses the mediator passed in. The stored field is cleared when it holds that mediator, so
        // the item listener stops firing to it.
        screenValidationMediator.removeObjectWithData(comboBox);
        if (this.screenValidationMediator == screenValidationMediator)
        {
            this.screenValidationMediator = null;
        }
    }

    public void copyValue(LabelComponentPanel sourceLabelComponentPanel)
    {
        // The cast throws ClassCastException for any other panel type. Only the index is copied,
        // not the item, so the result matches only when both boxes list the same items in the same
        // order.
        comboBox.setSelectedIndex(
            ((LabelComboBoxPanel)sourceLabelComponentPanel).
                comboBox.getSelectedIndex());
    }
    
    public void requestFocus()
    {
        comboBox.requestFocus();
    }
    
    public void setEnabled(boolean b)
    {
        // Label, box and the panel itself are switched together so the label greys out along with
        // the control it names.
        label.setEnabled(b);
        comboBox.setEnabled(b);
        super.setEnabled(b);
    }
    
    public JComboBox getComboBox()
    {
        return comboBox;
    }
}
