package com.norvono.idanalyzer;

import java.awt.event.ActionEvent;

/**
 * EditActionProvider interface->
 *
 * Defines the methods that an object must implement to provide edit processing.
 *
 *
 */
public interface EditActionProvider {
    /**
     * Checks if the CUT function is enabled (visible).
     *
     * @return <code>true</code> if the CUT function can be used.
     */
    public boolean canCut();

    /**
     * Checks if the COPY function is enabled (visible).
     *
     * @return <code>true</code> if the COPY function can be used.
     */
    public boolean canCopy();

    /**
     * Checks if the PASTE function is enabled (visible).
     *
     * @return <code>true</code> if the PASTE function can be used.
     */
    public boolean canPaste();

    /**
     * Checks if the SCREEN COPY function is enabled (visible).
     *
     * @return <code>true</code> if the SCREEN COPY function can be used.
     */
    public boolean canScreenCopy();

    /**
     * Handles the CUT function.
     *
     * @param e Action event that caused this method to be called
     */
    public Object cutActionPerformed(ActionEvent e);

    /**
     * Handles the COPY function.
     *
     * @param e Action event that caused this method to be called
     */
    public Object copyActionPerformed(ActionEvent e);

    /**
     * Handles the PASTE function.
     *
     * @param e Action event that caused this method to be called
     */
    public Object pasteActionPerformed(ActionEvent e);

    /**
     * Handles the SCREEN COPY function.
     *
     * @param e Action event that caused this method to be called
     */
    public Object screenCopyActionPerformed(ActionEvent e);
}
