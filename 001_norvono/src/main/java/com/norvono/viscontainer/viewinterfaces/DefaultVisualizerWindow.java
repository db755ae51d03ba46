/*
 * An abstract JPanel base for visualizer windows. It adds clipboard copying and a print-panel
 * lookup to the same wait-cursor and listener-adapter plumbing the view base has. Subclasses
 * supply view switching, the descriptor and the current view. Status and window-request listeners
 * go to adapters that are created on first use; null listeners are ignored.
 */
package com.norvono.viscontainer.viewinterfaces;

import com.norvono.viscontainer.viewinterfaces.status.StatusAdapter;
import com.norvono.viscontainer.viewinterfaces.status.StatusListener;
import com.norvono.viscontainer.viewinterfaces.status.StatusProvider;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestAdapter;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestProvider;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

public abstract class DefaultVisualizerWindow extends JPanel implements VisualizerWindow, StatusProvider, WindowRequestProvider {
  /**
   * Both adapters stay null until their getter is first called.
   */
  private StatusAdapter statusAdapter;
  private WindowRequestAdapter windowRequestAdapter;

  /**
   * Redeclared abstract so that every concrete window must implement view switching and the
   * descriptor accessors.
   */
  abstract public void showView(int viewId);

  abstract public void setWindowDescriptor(WindowDescriptor windowDescriptor);

  abstract public WindowDescriptor getWindowDescriptor();

  abstract public Object getCurrentView();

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

  public WindowRequestAdapter getWindowRequestAdapter() {
    if (windowRequestAdapter == null) {
      windowRequestAdapter = new WindowRequestAdapter();
    }
    return windowRequestAdapter;
  }

  @Override
  public void setShowWaitCursor(boolean showWait) {
    // cursor changes are done on the event dispatch thread
    if (showWait) {
      if (SwingUtilities.isEventDispatchThread()) {
        // On the event dispatch thread the cursor changes at once; elsewhere the same work is
        // queued with invokeLater.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      } else {
        SwingUtilities.invokeLater(new Runnable() {
          @Override
          public void run() {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
          }
        });
      }
    } else {
      if (SwingUtilities.isEventDispatchThread()) {
        // Clearing sets the default cursor and then calls updateUI to reinstall this panel's
        // look-and-feel delegate.
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        setCursor(Cursor.getDefaultCursor());
        updateUI();
      } else {
        SwingUtilities.invokeLater(new Runnable() {
          @Override
          public void run() {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            setCursor(Cursor.getDefaultCursor());
            updateUI();
          }
        });
      }
    }
  }

  /**
   * The text is wrapped in a one-flavor Transferable and placed on the system clipboard with no
   * owner. Any exception, such as refused clipboard access, is caught and dropped, so the caller
   * gets no signal of failure.
   */
  @Override
  public void setClipboard(String text) {
    try {
      ClipboardStringWrapper clipboard = new ClipboardStringWrapper(text);
      Toolkit tk = this.getToolkit();
      java.awt.datatransfer.Clipboard clip = tk.getSystemClipboard();
      clip.setContents(clipboard, null);
    } catch (Exception e) {
      // ignore errors
    }
  }

  /**
   * Walks a fixed nesting and returns the deepest match: the second child if it is a JPanel, then
   * that panel's first child if it is a JPanel, then that panel's first child if it is a
   * JSplitPane. For children [c0, JPanel[JPanel[JSplitPane]]] the split pane is returned. With
   * fewer than two children, or a second child that is not a JPanel, this window itself is
   * returned.
   */
  public Component getPrintPanel() {
    JComponent panel = this;

    if (panel.getComponentCount() > 1 && panel.getComponent(1) instanceof JPanel) {
      panel = (JPanel) panel.getComponent(1);
      if (panel.getComponentCount() > 0 && panel.getComponent(0) instanceof JPanel) {
        panel = (JPanel) panel.getComponent(0);
        if (panel.getComponentCount() > 0 && panel.getComponent(0) instanceof JSplitPane) {
          panel = (JSplitPane) panel.getComponent(0);
        }
      }
    }

    return panel;
  }

  /**
   * Offers its string only as DataFlavor.stringFlavor.
   */
  private class ClipboardStringWrapper implements Transferable {
    private DataFlavor theDataFlavor = DataFlavor.stringFlavor;
    private String theWrappedString;

    public ClipboardStringWrapper(String wrappedString) {
      theWrappedString = wrappedString;
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
      Object returnObject;

      // The comparison is by reference, so only the stringFlavor instance itself matches; any
      // other flavor returns null.
      if (theDataFlavor == flavor) {
        returnObject = theWrappedString;
      } else {
        returnObject = null;
      }

      return returnObject;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
      // A one-element array holding the single supported flavor.
      DataFlavor[] dfArray = new DataFlavor[1];
      dfArray[0] = theDataFlavor;

      return dfArray;
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
      boolean doesSupportFlavor;

      // Uses the same reference comparison as getTransferData, so the two methods agree on which
      // flavor is accepted.
      if (theDataFlavor == flavor) {
        doesSupportFlavor = true;
      } else {
        doesSupportFlavor = false;
      }

      return doesSupportFlavor;
    }

  }
}
