/*
 * Callback that receives each VisWindowActionEvent for window creation or activation.
 */
package com.norvono.viscontainer.viewinterfaces.windowloader;

public interface VisWindowActionListener {
    public abstract void visWindowActionPeformed(
        VisWindowActionEvent vwae);
}
