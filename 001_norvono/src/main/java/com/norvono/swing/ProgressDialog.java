package com.norvono.swing;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

/**
 * Small dialog with a wait label and a progress bar (0 to 100, or running without end when
 * indeterminate), and optionally a Cancel button. Cancel, or closing the window when Cancel is
 * offered, hides the dialog and marks it cancelled; the worker checks wasCancelled().
 */
public class ProgressDialog extends JDialog
{
    private static final long serialVersionUID = 1L;

    private JProgressBar progressBar;
    private volatile boolean cancelled = false;

    /**
     * @param parent        the owner frame
     * @param modal         true if the dialog is modal
     * @param waitLabel     the text shown above the bar
     * @param indeterminate true for a bar that runs without a value
     * @param includeCancel true to offer a Cancel button
     */
    public ProgressDialog(Frame parent, boolean modal, String waitLabel, boolean indeterminate, boolean includeCancel)
    {
        super(parent, modal);
        setTitle(waitLabel);
        setResizable(false);

        JPanel content = new JPanel(new BorderLayout(0, 8));
        content.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        content.add(new JLabel(waitLabel), BorderLayout.NORTH);

        progressBar = new JProgressBar(0, 100);
        progressBar.setIndeterminate(indeterminate);
        progressBar.setStringPainted(!indeterminate);
        content.add(progressBar, BorderLayout.CENTER);

        if (includeCancel)
        {
            JButton cancelButton = new JButton(ResourceBundle.getBundle("resource/easVisualizer").getString("Cancel"));
            cancelButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e)
                {
                    cancelDialog();
                }
            });
            JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
            buttonPanel.add(cancelButton);
            content.add(buttonPanel, BorderLayout.SOUTH);
            setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e)
                {
                    cancelDialog();
                }
            });
        }
        else
        {
            // only the program closes a dialog without Cancel
            setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        }

        setContentPane(content);
        pack();
        if (getWidth() < 300)
        {
            setSize(300, getHeight());
        }
        setLocationRelativeTo(parent);
    }

    /**
     * Sets the bar to a percentage from 0 to 100.
     */
    public void setValue(int value)
    {
        progressBar.setValue(value);
    }

    /**
     * Marks the dialog cancelled and hides it.
     */
    public void cancelDialog()
    {
        cancelled = true;
        setVisible(false);
    }

    public boolean wasCancelled()
    {
        return cancelled;
    }
}
