package com.norvono.swing;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * JOptionPane whose message dialogs wrap long plain-text messages at MAX_LINE_LENGTH characters.
 * An HTML message (text starting with &lt;html&gt;) is shown in one label with its line breaks
 * turned into &lt;br&gt;, so the option pane does not split the markup at the line breaks.
 */
public class EASJOptionPane extends JOptionPane
{
    private static final long serialVersionUID = 1L;

    /** Longest line of a plain-text message before it is wrapped. */
    public static final int MAX_LINE_LENGTH = 80;

    public EASJOptionPane(Object message, int messageType)
    {
        super(prepareMessage(message), messageType);
    }

    /**
     * BasicOptionPaneUI breaks String messages into lines of at most this many characters.
     */
    public int getMaxCharactersPerLineCount()
    {
        return MAX_LINE_LENGTH;
    }

    /**
     * Shows an information message with the look and feel's default message title.
     */
    public static void showMessageDialog(Component parentComponent, Object message)
    {
        showMessageDialog(parentComponent, message, UIManager.getString("OptionPane.messageDialogTitle"),
                          INFORMATION_MESSAGE);
    }

    /**
     * Shows a modal message dialog over parentComponent (or centred on the screen when it is
     * null) and waits until the user closes it.
     */
    public static void showMessageDialog(Component parentComponent, Object message, String title, int messageType)
    {
        EASJOptionPane pane = new EASJOptionPane(message, messageType);
        JDialog dialog = pane.createDialog(parentComponent, title);
        dialog.setVisible(true);
        dialog.dispose();
    }

    private static Object prepareMessage(Object message)
    {
        if (message instanceof String && ((String) message).trim().toLowerCase().startsWith("<html>"))
        {
            return new JLabel(((String) message).replaceAll("\r?\n", "<br>"));
        }
        return message;
    }
}
