package com.norvono.swing;

import com.norvono.lang.EASException;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * Static helpers over JOptionPane in which the error type ends the process.
 */
public class MessageDialog extends JOptionPane
{
    /**
     * Display the message and terminate the application if it is
     * an error.
     */
    public static void showMessageDialog(Component theParent,
                                         EASException theException,
                                         String theTitle,
                                         int theType,
                                         Icon theIcon)
    {
        // Only the exception's message text is shown, not its type or stack trace.
        JOptionPane.showMessageDialog(theParent,
                                      theException.getMessage(),
                                      theTitle,
                                      theType,
                                      theIcon);

        // Terminate the application if it was an error
        if (theType == JOptionPane.ERROR_MESSAGE)
        {
            // Runs only after the user dismisses the dialog, since showMessageDialog blocks. The
            // exit status is 1 for errors.
            System.exit(1);
        }
    }

    /**
     * Display the message and terminate the application if it is
     * an error.
     */
    public static void showMessageDialog(Component theParent,
                                         String theMessage,
                                         String theTitle,
                                         int theType,
                                         Icon theIcon)
    {
        JOptionPane.showMessageDialog(theParent,
                                      theMessage,
                                      theTitle,
                                      theType,
                                      theIcon);

        // Terminate the application if it was an error
        if (theType == JOptionPane.ERROR_MESSAGE)
        {
            System.exit(1);
        }
    }
}
