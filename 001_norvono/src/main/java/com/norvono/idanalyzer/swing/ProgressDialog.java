package com.norvono.idanalyzer.swing;

import java.awt.Frame;

/**
 * Progress dialog tied to the thread doing the work: cancelling the dialog also interrupts that
 * thread.
 */
public class ProgressDialog extends com.norvono.swing.ProgressDialog
{
    private static final long serialVersionUID = 1L;

    private Thread worker;

    /**
     * @param parent        the owner frame
     * @param modal         true if the dialog is modal
     * @param waitLabel     the text shown above the bar
     * @param indeterminate true for a bar that runs without a value
     * @param worker        the thread to interrupt on Cancel; null for none
     */
    public ProgressDialog(Frame parent, boolean modal, String waitLabel, boolean indeterminate, Thread worker)
    {
        super(parent, modal, waitLabel, indeterminate, true);
        this.worker = worker;
    }

    public void cancelDialog()
    {
        super.cancelDialog();
        if (worker != null)
        {
            worker.interrupt();
        }
    }
}
