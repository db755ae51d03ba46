/*
 * An abstract JPanel base for views that supplies the wait-cursor toggle and two lazily created
 * adapters, one for status listeners and one for window-request listeners. Listener add and remove
 * calls are delegated to those adapters, and null listeners are ignored. Subclasses and callers
 * reach the adapters through the public getters.
 */
package com.norvono.viscontainer.viewinterfaces;

import com.norvono.viscontainer.viewinterfaces.status.StatusAdapter;
import com.norvono.viscontainer.viewinterfaces.status.StatusListener;
import com.norvono.viscontainer.viewinterfaces.status.StatusProvider;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestAdapter;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestProvider;

import java.awt.Cursor;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public abstract class DefaultVisualizerView extends JPanel implements VisualizerView, StatusProvider, WindowRequestProvider {
  private static final long serialVersionUID = 1L;
  private StatusAdapter statusAdapter;
  private WindowRequestAdapter windowRequestAdapter;

  public DefaultVisualizerView() {
    super();
  }

  @Override
  public void setShowWaitCursor(boolean showWait) {
    // cursor changes are done on the event dispatch thread
    if (showWait) {
      if (SwingUtilities.isEventDispatchThread()) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      } else {
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
          }
        });
      }
    } else {
      if (SwingUtilities.isEventDispatchThread()) {
        // Clearing the cursor also calls updateUI, which reinstalls the look-and-feel delegate for
        // this panel.
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        setCursor(Cursor.getDefaultCursor());
        updateUI();
      } else {
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            setCursor(Cursor.getDefaultCursor());
            updateUI();
          }
        });
      }
    }
  }

  @Override
  public void addStatusListener(StatusListener statusListener) {
    if (statusListener != null) {
      getStatusAdapter().addStatusListener(statusListener);
    }
  }

  @Override
  public void removeStatusListener(StatusListener statusListener) {
    if (statusListener != null) {
      getStatusAdapter().removeStatusListener(statusListener);
    }
  }

  /**
   * Created on first use, so a remove before any add still creates an empty adapter.
   */
  public StatusAdapter getStatusAdapter() {
    if (statusAdapter == null) {
      statusAdapter = new StatusAdapter();
    }
    return statusAdapter;
  }

  @Override
  public void addWindowRequestListener(WindowRequestListener windowRequestListener) {
    if (windowRequestListener != null)
      getWindowRequestAdapter().addWindowRequestListener(windowRequestListener);
  }

  @Override
  public void removeWindowRequestListener(WindowRequestListener windowRequestListener) {
    if (windowRequestListener != null)
      getWindowRequestAdapter().removeWindowRequestListener(windowRequestListener);
  }

  /**
   * Same lazy creation as the status adapter; both getters are public.
   */
  public WindowRequestAdapter getWindowRequestAdapter() {
    if (windowRequestAdapter == null) {
      windowRequestAdapter = new WindowRequestAdapter();
    }
    return windowRequestAdapter;
  }
}
