/*
 * Callbacks an AddSubtractButtonPanel invokes, one per button, when "+" or "-" is pressed.
 */
package com.norvono.swing.query;

import java.util.EventListener;

public interface AddSubtractButtonPanelListener extends EventListener {

    public void onAddButtonPressed(AddSubtractButtonPanelEvent asbpe);

    public void onSubtractButtonPressed(AddSubtractButtonPanelEvent asbpe);

}
