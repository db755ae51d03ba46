/*
 * Declares how a view reports whether it can make a screen copy and performs one from an action
 * event, returning an untyped result.
 */
package com.norvono.viscontainer.viewinterfaces.screencopyprovider;

import java.awt.event.ActionEvent;

public interface ScreenCopyProvider
{
    public Object screenCopyActionPerformed( ActionEvent e );
    public boolean canScreenCopy();
}
