/*
 * Pairs a label with a validating text field beneath it and carries out the LabelComponentPanel
 * operations on that field's text. The constructor flags choose the field class: wildcardAtEnd
 * picks WildcardTextField, otherwise WildcardDisallowedTextField receives wildcardAtBeginning, so
 * wildcardAtBeginning only matters when wildcardAtEnd is false. Adding or removing a screen
 * validation mediator is passed straight on to the text field. hasValue and hasPseudoRequiredValue
 * judge the current text, treating whitespace-only text as empty.
 */
package com.norvono.viscontainer.views.find.byattribute.labelcomponentpanel;

import com.norvono.swing.ValidatingJFormattedTextField;
import com.norvono.swing.query.ScreenValidationMediator;
import com.norvono.viscontainer.swingcomponents.textfields.WildcardDisallowedTextField;
import com.norvono.viscontainer.swingcomponents.textfields.WildcardTextField;
import com.norvono.viscontainer.views.find.byattribute.functioncaller.ClearFunctionCaller;
import com.norvono.viscontainer.views.find.byattribute.functioncaller.FunctionCaller;
import com.norvono.viscontainer.views.find.byattribute.functioncaller.PrintToConsoleFunctionCaller;
import com.sun.java.swing.plaf.motif.MotifLookAndFeel;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.UIManager;

public class LabelTextFieldPanel extends LabelComponentPanel
{
    private static final long serialVersionUID = 1L;

    private JLabel label;
    private ValidatingJFormattedTextField textField;

    public LabelTextFieldPanel(String name)
    {
        // A column count of -1 means no fixed width, so the field fills its column horizontally.
        this(name, -1, true, true);
    }

    public LabelTextFieldPanel(String name, int columns)
    {
        this(name, columns, true, true);
    }
    
    public LabelTextFieldPanel(String name, int columns,
        boolean wildcardAtBeginning, boolean wildcardAtEnd)
    {
        super();

        GridBagLayout layout = new GridBagLayout();
        this.setLayout(layout);
        int i = -1;
        
        this.label = new JLabel(name);
        layout.setConstraints(this.label,
            new GridBagConstraints(0, ++i, 1,1,0.0,0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0,0,0,0), 0, 0));
        this.add(label);

        if (wildcardAtEnd)
        {
            this.textField = new WildcardTextField();
        }
        else
        {
            this.textField = new
                WildcardDisallowedTextField(wildcardAtBeginning);
        }
        int fill = GridBagConstraints.HORIZONTAL;
        // A positive count fixes the field's width and turns off fill, so the field keeps that
        // width instead of stretching. Zero or a negative count leaves it stretching.
        if (columns > 0)
        {
            this.textField.setColumns(columns);
            fill = GridBagConstraints.NONE;
        }
        // Taken after setColumns so the minimum reflects the column count. This keeps the field
        // from being squeezed below its preferred size when space runs short.
        this.textField.setMinimumSize(this.textField.getPreferredSize());

        // The gap above the field depends on the look and feel: 4 pixels by default, 1 under
        // Windows and 3 under Motif. The instanceof tests also match subclasses of those looks.
        int top = 4;
        if (UIManager.getLookAndFeel() instanceof WindowsLookAndFeel)
        {
            top = 1;
        }
        else if (UIManager.getLookAndFeel() instanceof MotifLookAndFeel)
        {
            top = 3;
        }

        layout.setConstraints(this.textField,
            new GridBagConstraints(0, ++i, 1,1,1.0,0.0,
                GridBagConstraints.NORTHWEST,
                fill,
                new Insets(top,0,0,0), 0, 0));
        this.add(this.textField);
        
        label.setLabelFor(textField);
    }
    
    public String getText()
    {
        return textField.getText();
    }
    
    public void setText(String text)
    {
        textField.setText(text);
    }
    
    public ValidatingJFormattedTextField getTextField()
    {
        return textField;
    }

    public void walkTree(FunctionCaller functionCaller)
    {
        functionCaller.callFunction(this);
    }

    public void printToConsole(PrintToConsoleFunctionCaller functionCaller)
    {
        System.out.println(
                "LabelTextFieldPanel.printToConsole: "+ label.getText() +
                " = " + textField.getText());
    }
    
    public void clear(ClearFunctionCaller functionCaller)
    {
        // After clearing, hasValue and hasPseudoRequiredValue both return false.
        textField.setText("");
    }
    
    public boolean hasValue()
    {
        String value = textField.getText();
        // Surrounding blanks are ignored, so "  " counts as no value while " a " counts as one.
        return !(value == null ||
            value.trim().length() == 0);
    }

    public boolean hasPseudoRequiredValue()
    {
        String value = textField.getText();
        // True for non-blank text whose first '*' is at index 3 or later, or that has no '*' at
        // all (indexOf gives -1). "abc*" passes and "ab*" fails. The index counts untrimmed text.
        return !(value == null ||
            value.trim().length() == 0) &&
                (value.indexOf('*') == -1 || value.indexOf('*') >= 3);
    }

    public void addScreenValidationMediator(
        ScreenValidationMediator screenValidationMediator)
    {
        textField.addScreenValidationMediator(screenValidationMediator);
    }

     public void removeScreenValidationMediator(
        ScreenValidationMediator screenValidationMediator)
    {
        textField.removeScreenValidationMediator(screenValidationMediator);
    }
    
    public void copyValue(LabelComponentPanel sourceLabelComponentPanel)
    {
        // The cast throws ClassCastException for any other panel type. The text is copied exactly
        // as it stands, including blanks and wildcards.
        textField.setText(
            ((LabelTextFieldPanel)sourceLabelComponentPanel).textField.getText());
    }
    
    public void requestFocus()
    {
        textField.requestFocus();
    }
    
    public void setEnabled(boolean b)
    {
        label.setEnabled(b);
        textField.setEnabled(b);
        super.setEnabled(b);
    }
    
    /**
     * Because of this override, a layout that honours minimum sizes can't squeeze the panel below
     * its preferred size.
     */
    public Dimension getMinimumSize()
    {
        // report the preferred size as the minimum size
        return super.getPreferredSize();
    }
}
