/*
 * Listener interface whose screenUpdate method receives ScreenUpdateEvent notifications.
 */
package com.norvono.swing.query;

import java.util.EventListener;

public interface ScreenUpdateListener extends EventListener {
	void screenUpdate(ScreenUpdateEvent e);
}
