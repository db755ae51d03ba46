/*
 * Turns a JGraph into the Visualizer graph view, handling cell clicks, selection, moves, cursors,
 * tooltips and copying to the clipboard. A custom BaseGraphUI passes cell mouse presses and
 * releases to this component. The component also listens to its own drag and move events. Press,
 * drag and release work as a sequence through three shared fields, cellDownX, cellDownY and
 * cellCaption: a press records where a cell was, and the release works out how far it travelled.
 * Registered CellClickEventListeners get a CellClickEvent for every click outcome. Ctrl+C and the
 * transfer handler both lead to sendSelectedNodesToClipboard.
 */
package com.norvono.viscontainer.graph;

import com.norvono.attribute.AttributeInfo;
import com.norvono.entity.EntityInfo;
import com.norvono.swing.Utilities;

import java.awt.Cursor;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.ToolTipManager;
import javax.swing.TransferHandler;

import org.jgraph.JGraph;
import org.jgraph.graph.DefaultCellViewFactory;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphLayoutCache;
import org.jgraph.graph.GraphModel;
import org.jgraph.plaf.GraphUI;

/**
 * This class implements the base for the Visualizer graph component.
 *
 */
@SuppressWarnings("serial")
public class BaseGraphComponent extends JGraph
                                implements CellClickEventProvider,
                                           GraphUIMouseEventListener,
                                           java.awt.event.MouseMotionListener {
  private com.norvono.swing.graph.BaseGraphUI graphUI;
  /**
   * Built in setupGraphComponent and installed in place of any cache that was passed to the
   * two-argument constructor.
   */
  private GraphLayoutCache layoutCache;
  /**
   * List of cellClickListeners
   */
  private ArrayList listenerList = new ArrayList();
  
  /**
   * Top-left of the pressed cell's bounds, recorded on a plain left press or re-recorded during a
   * drag. It is subtracted from the cell's bounds on release to get how far the cell travelled.
   */
  private double cellDownX;
  private double cellDownY;
  /**
   * Caption (user object text) of the cell whose start position is recorded. A release relocates
   * neighbours only when the released cell has this same caption. It starts as an empty string, so
   * the comparisons never see null.
   */
  private String cellCaption;
  /**
   * 
   * @param model
   * @param cache
   */
  public BaseGraphComponent(GraphModel model,
                            GraphLayoutCache cache) {
    // The supplied cache does not stay in use: setupGraphComponent replaces it with a newly built
    // GraphLayoutCache.
    super(model, cache);
    setupGraphComponent(model);
    // Sends this component's drag and move events to mouseDragged and mouseMoved below. The UI
    // listener registered in setup handles only the cell press and release callbacks.
    addMouseMotionListener(this);
  }
  
  /**
   * A one-arg constructor that takes a GraphModel.
   * @param model
   */
  public BaseGraphComponent(GraphModel model) {
    super (model);
    setupGraphComponent(model);
    addMouseMotionListener(this);
  }
  
  /**
   * Override to pick up tooltips for objects - resolves as the first component the x,y coordinates map to.
   */
  public String getToolTipText(MouseEvent e) {
    // Takes the topmost cell under the pointer. An empty or null tooltip falls through to null,
    // which Swing treats as no tooltip.
    Object cell = getFirstCellForLocation(e.getX(), e.getY());
    
    if (cell instanceof BaseGraphCell) {
      String tooltipString = ((BaseGraphCell)cell).getTooltipString();
      
      if (tooltipString != null && tooltipString.length() > 0) {
        return tooltipString;
      }
    } else if (cell instanceof BaseGraphEdgeComponent) {
      String tooltipString = ((BaseGraphEdge)cell).getTooltipString();
      
      if (tooltipString != null && tooltipString.length() > 0) {
        return tooltipString;
      }
    }
    
    return null;
  }
  
  /**
   * CellClickEvent provider required methods
   */
  public void addCellClickEventListener(CellClickEventListener listener) {
	  // The same listener is not checked for, so a listener added twice is notified twice per
	  // event.
	  listenerList.add(listener);
  }

  public void removeCellClickEventListener(CellClickEventListener listener) {
	// ArrayList.remove takes out only the first matching entry, so a listener added twice stays
	// registered once.
	if (listenerList.contains(listener)) {
	  listenerList.remove(listener);
	}
  }
  
  /**
   * Called when the mouse is pressed inside a Cell
   */
  public void GraphUICellMousePressed(MouseEvent e) {
    // Only left presses are handled here. Any other button is passed to the popup handler, which
    // acts only when the platform reports the press as a popup trigger.
    if (e.getButton() == MouseEvent.BUTTON1) {
    	// Click on empty space if shift down (Deselect all).
      if (e.isShiftDown()) {
        // Click on empty space via shift (Deselect all.)
        throwCellClickedEvent(new CellClickEvent(null, e));
        // A shift-press sends a null-cell event, which listeners read as deselect-all, and records
        // no position for a later move.
        return;
      } else if (e.isControlDown()) {
        // Only select the node and single links when ctrl is down.
        Object cell = getFirstCellForLocation(e.getX(), e.getY());
        // A ctrl-press selects an entity together with its singularly connected cells. The
        // selection is cleared only when such cells exist, so an entity with none is added to the
        // existing selection.
        if (cell != null && cell instanceof EntityGraphCell) {
          EntityGraphCell eCell = (EntityGraphCell)cell;
          BaseGraphCell[] relatedCells = eCell.getSingularlyConnectedCells(getModel());
          if (relatedCells != null && relatedCells.length > 0) {
              getSelectionModel().clearSelection();
            getSelectionModel().addSelectionCells(relatedCells);
          }
          getSelectionModel().addSelectionCell(cell);
        }
      } else {
        // Remember where the cell was when the mouse went down.
        Object cell = getFirstCellForLocation(e.getX(), e.getY());
        // A plain press records the cell's start position and caption. GraphUICellMouseReleased
        // later compares against them.
        if (cell != null && cell instanceof DefaultGraphCell) {
          Object oRect = ((DefaultGraphCell)cell).getAttributes().get("bounds");
          if (oRect != null) {
            Rectangle2D.Double cellRect = (Rectangle2D.Double)oRect;
            cellDownX = cellRect.getX();
            cellDownY = cellRect.getY();
            // Stored so the release can confirm it happened over the same cell that was pressed.
            cellCaption = ((DefaultGraphCell)cell).getUserObject().toString(); 
          }
        }
      }
    } else {
      handlePopupTriggerMouseEvent(e);
    }
  }
  
  /**
   * Called when the mouse is released after being pressed in an object.
   */
  public void GraphUICellMouseReleased(MouseEvent EvtMouseInfo) {
    // The popup trigger is checked first because some platforms report it on release rather than
    // on press.
    if (EvtMouseInfo.isPopupTrigger()) {
      handlePopupTriggerMouseEvent(EvtMouseInfo);
    } else if (EvtMouseInfo.getButton() == MouseEvent.BUTTON1) {
      Object cell = getFirstCellForLocation(EvtMouseInfo.getX(), EvtMouseInfo.getY());
 
      if (cell != null) {
        if (cell instanceof BaseGraphCell) {
          BaseGraphCell bgCell = (BaseGraphCell)cell;
          // Listeners are told about the click before any relocation happens below.
          throwCellClickedEvent(new CellClickEvent(bgCell, EvtMouseInfo));
        } else {
          // Release over an unknown cell - throw a nullcell event.
          throwCellClickedEvent(new CellClickEvent(null, EvtMouseInfo));           
        }
        
        /**
         * If you caught a release of a cell, check for movement.
         */
        if (cell instanceof DefaultGraphCell) {
          DefaultGraphCell dgCell = (DefaultGraphCell)cell;
          // Edges and ports never carry neighbours along.
          if (getModel().isEdge(dgCell)) {
            return;
          } else if (getModel().isPort(dgCell)) {
            return;
          } else {
            String caption = dgCell.getUserObject().toString(); 
            // A release over a cell other than the one recorded at press or drag time has no valid
            // start position, so the move step is skipped.
            if (!caption.equals(cellCaption)) {
              return;
            }
          }
          
          // A ctrl-press records no start position, so a ctrl-release does not relocate anything.
          if (EvtMouseInfo.isControlDown()) {
            return;
          }
          
          Object oRect = dgCell.getAttributes().get("bounds");
          if (oRect != null) {
            Rectangle2D.Double cellRect = (Rectangle2D.Double)oRect;
            // Example: the cell was pressed at (100, 50) and its bounds are now at (130, 40),
            // giving a travel of (30, -10). Each neighbour of every selected entity then shifts by
            // that same amount.
            double downTravelX = cellRect.getX() - cellDownX;
            double downTravelY = cellRect.getY() - cellDownY;
            Object[] cells = getSelectionModel().getSelectionCells();
            for(int i = 0; i < cells.length; i++) {
              if (cells[i] instanceof EntityGraphCell) {
                relocateHiddenCells((EntityGraphCell)cells[i], downTravelX, downTravelY);
              }
            }
          }
        }
      } else {
        // Catch a click over empty space and throw the registered event listners.
        if (getSelectionCount() == 1 && getSelectionCell() instanceof BaseGraphCell) {
          // Selecting an existing cell - throw the event for the cell.
          throwCellClickedEvent(new CellClickEvent((BaseGraphCell)getSelectionCell(), EvtMouseInfo));           
        } else {
          // Handle deselect by catching a null cell event.
          throwCellClickedEvent(new CellClickEvent(null, EvtMouseInfo));           
        }
      }
    }
  }

  /**
   * Called when the mouse is first actually dragged in an object.
   */
  public void GraphUICellMouseDragged(MouseEvent EvtMouseInfo) {
    // Keeps the recorded start position in step with whichever entity is under the pointer. When
    // the dragged entity differs from the one recorded, its current position becomes the new
    // start.
    Object cell = getFirstCellForLocation(EvtMouseInfo.getX(), EvtMouseInfo.getY());
    
    if (cell != null && cell instanceof EntityGraphCell) {
      EntityGraphCell eCell = (EntityGraphCell)cell;
      Object oRect = eCell.getAttributes().get("bounds");
      // The bounds attribute is cast without a null check, unlike in the press and release
      // handlers.
      Rectangle2D.Double cellRect = (Rectangle2D.Double)oRect;
      String caption = eCell.getUserObject().toString(); 

      if (!caption.equals(cellCaption)) {
        cellCaption = caption;
        cellDownX = cellRect.getX();
        cellDownY = cellRect.getY();
      }
    }
  }
  
  /**
   * Called when the mouse is first entered in an object.
   */
  public void GraphUICellMouseEntered(MouseEvent EvtMouseInfo) {
  }

  /**
   * Called when the mouse is first exited from an object.
   */
  public void GraphUICellMouseExited(MouseEvent EvtMouseInfo) {
  }
  
  /**
   * Only EntityGraphCells are hidden or shown. Other cell types are ignored, and the selection is
   * left as it is.
   */
  public void setVisible(BaseGraphCell cell, boolean visible)
  {
    if (cell instanceof EntityGraphCell) {
      EntityGraphCell eCell = (EntityGraphCell)cell;
      getGraphLayoutCache().setVisible(eCell, visible);
      getSelectionModel().clearSelection();
    }
  }

  /**
   * Every overload clears the selection afterwards, so hidden cells do not stay selected.
   */
  public void setVisible(BaseGraphCell[] cell, boolean visible)
  {
      getGraphLayoutCache().setVisible(cell, visible);
      getSelectionModel().clearSelection();
  }

  /**
   * Hides or shows a cell and its related links in a single pass through the layout cache.
   */
  public void setVisible(BaseGraphCell baseCell, List relatedLinks, boolean visible) {
    getGraphLayoutCache().setVisible(baseCell, visible);
    getGraphLayoutCache().setVisible(relatedLinks, visible);
    getSelectionModel().clearSelection();
  }
 
  /**
   * Configure the base instance.
   */
  private void setupGraphComponent(GraphModel model) {
    
    // Gives the caption an empty value so equals checks work before the first press.
    cellCaption = "";
    
    // Setup the ToolTip provider
    ToolTipManager.sharedInstance().registerComponent(this);
    
    /**
     * Configure the UI - GraphUI is interested in mouse events.
     */
    BaseGraphUI darsgUI = new BaseGraphUI();
    // Sends cell mouse presses and releases from the UI to the GraphUICell* methods of this
    // component.
    darsgUI.addGraphUIMouseEventListener(this);
    
    layoutCache = new GraphLayoutCache(model, new DefaultCellViewFactory(), true);
    
    // The cache is installed before the UI so that the UI is set up against the new cache.
    setGraphLayoutCache(layoutCache);
    setUI(darsgUI);
    
    setAntiAliased(true);
    // Edges can't be detached or bent, and cells can't be moved to negative coordinates.
    setDisconnectable(false); 
    setBendable(false);
    setMoveBelowZero(false);
    
    // Routes Swing's copy handling through GraphTransferHandler, which only ever exports to the
    // clipboard.
    setTransferHandler(new GraphTransferHandler(this));
    
    // Binds Ctrl+C to the same clipboard export that the transfer handler uses.
    getActionMap().put("EASEntityNodeCopy", new EntityNodeCustomCopyAction());
    getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK), "EASEntityNodeCopy");
  }

  public void setUI(GraphUI ui) {
    // Any UI is accepted while none is installed. After that, only a BaseGraphUI can replace it,
    // so a later UI update can't drop the listener that sends cell mouse events here.
    if (ui instanceof BaseGraphUI || getUI() == null) {
      super.setUI(ui);
    }
  }

  private void rotateCell(EntityGraphCell eCell) {
    // Returns unless the entity's singularly selected view status is set, which is the opposite of
    // the condition checked in relocateHiddenCells.
    if (!eCell.getSingularlySelectedCellsViewStatus()) { return; }
    
    Object oRect = eCell.getAttributes().get("bounds");
    if (oRect != null) {
      Rectangle2D.Double cellRect = (Rectangle2D.Double)oRect;
      
      double activeX = cellRect.getCenterX();
      // Y is negated so the angle arithmetic below works with y increasing upward.
      double activeY = cellRect.getCenterY() * -1.0;
    
      BaseGraphCell[] singularDefaultGraphCells = eCell.getSingularlyConnectedCells(getModel());
      for (int i=0; i<singularDefaultGraphCells.length; i++) {
        DefaultGraphCell dCell = (DefaultGraphCell)singularDefaultGraphCells[i];
        Object oCell = dCell.getAttributes().get("bounds");
        if (oCell != null) {
          Rectangle2D.Double dgRect = (Rectangle2D.Double)oCell;
          
          double downX = dgRect.getCenterX();
          double downY = dgRect.getCenterY() * -1.0;
        
          // Despite its name, slope is the straight-line distance (the radius) between the two
          // cell centres.
          double slope = Math.sqrt( (Math.pow(downX-activeX, 2)) + (Math.pow(downY-activeY,2)) );  // slope is distance X,Y to X,Y     
          double newDownX = activeX + slope;                                                   
          double newDownY = activeY;
          // newSlope is the chord from the neighbour to the point at the same radius directly to
          // the right of the entity's centre. Half the chord divided by the radius is the sine of
          // half the angle between them.
          double newSlope = Math.sqrt( (Math.pow(downX-newDownX, 2)) + (Math.pow(downY-newDownY,2)) );
         
          double hypAngle = newSlope / 2 / slope;  
          
          // The angle is doubled back to the full angle and then advanced by 10 degrees. Example:
          // entity centre (0, 0) and neighbour centre (0, -10) give radius 10 and chord 14.142, so
          // asin(0.7071) is 45 degrees and the new angle is 100 degrees.
          double hypOppAngle = 2 * Math.toDegrees(Math.asin(hypAngle)) + 10.0;   
                      
          double nambla = Math.cos(Math.toRadians(hypOppAngle)) * slope + activeX;
          // Continuing the example, x = cos(100°)·10 ≈ -1.736 and y = |sin(100°)·10| ≈ 9.848.
          // These values become the top-left corner of the new bounds, not the new centre.
          double voolumb = Math.abs(Math.sin(Math.toRadians(hypOppAngle)) * slope + activeY);

          Rectangle2D.Double newRect = new Rectangle2D.Double(nambla,voolumb,dgRect.getWidth(),dgRect.getHeight());
          
          GraphConstants.setBounds(dCell.getAttributes(), newRect);
          
          // Repaints once for each neighbour moved, not once at the end.
          super.repaint();
        }
      }
    }
  }
  
  /**
   * Given an ealier click on an EntityGraphCell and an EntityGraphCell dragged to a new position, find
   * cells that are connected to the named node.  What we are interested in is the links from the named node
   * and their associated targets.  These will not be moved in the repaint.  This will put those cells in view
   * related to the cell relocated execpt for cases where both cells were selected.  We don't disrupt that.
   */
  
  private void relocateHiddenCells(EntityGraphCell eCell, double deltaX, double deltaY)
  {
    // Neighbours are left alone when the entity's singularly selected view status is set.
    if (eCell.getSingularlySelectedCellsViewStatus()) {
      return;
    }

    BaseGraphCell[] baseGraphCells = eCell.getSingularlyConnectedCells(getModel());
    if (baseGraphCells != null) {
      for (int i=0; i<baseGraphCells.length; i++) {
        DefaultGraphCell dCell = (DefaultGraphCell)baseGraphCells[i];
        Object oCell = dCell.getAttributes().get("bounds");
        if (oCell != null) {
          Rectangle2D.Double dgRect = (Rectangle2D.Double)oCell;          
          // Only the position changes; the width and height are kept.
          Rectangle2D.Double newRect = new Rectangle2D.Double(
                                             dgRect.getX() + deltaX,
                                             dgRect.getY() + deltaY,
                                             dgRect.getWidth(),
                                             dgRect.getHeight());
          GraphConstants.setBounds(dCell.getAttributes(), newRect);                             
        }
      }
    }
  }
  
  /**
   * Method to throw mouse events to registered listeners.
   * @param cellClickEvent
   */
  private void throwCellClickedEvent(CellClickEvent cellClickEvent) {
	// Listeners are called in registration order on the calling thread. A listener that throws
	// stops the rest from being notified.
	if (listenerList != null) {
	  for(int i = 0; i < listenerList.size(); i++) {
		((CellClickEventListener)listenerList.get(i)).cellClicked(cellClickEvent);
	  }
	}
  }
  
  /**
   * Method to trigger shift-mouse dragged events on registered listeners.
   * @param cellClickEvent
   */
  private void throwCellClickedEventOnMouseDragged(CellClickEvent cellClickEvent) {
  // Carries the shift-drag notification to each listener's graphMouseDragged, not to cellClicked.
  if (listenerList != null) {
    for(int i = 0; i < listenerList.size(); i++) {
    ((CellClickEventListener)listenerList.get(i)).graphMouseDragged(cellClickEvent);
    }
  }
  }
  
  /**
   * Method to handle right-click events.
   * 
   * @param e
   */
  private void handlePopupTriggerMouseEvent(MouseEvent e) {
    
    // Returns on every non-trigger event, so a press with a non-left button fires nothing unless
    // the platform marks it as a trigger.
    if (!e.isPopupTrigger()) { return; }
    
    Object cell = getFirstCellForLocation(e.getX(), e.getY());
    if (cell != null) {
      // A popup over a cell that is not a BaseGraphCell fires no event at all.
      if (cell instanceof BaseGraphCell) {
        BaseGraphCell bgCell = (BaseGraphCell)cell;
        throwCellClickedEvent(new CellClickEvent(bgCell, e));
      }
    } else if (cell == null) {
      // Handle a right-mouse click on empty space.
      // Kicks out a nullcell.
      throwCellClickedEvent(new CellClickEvent(null, e));						
    }		
  }
  
  private boolean isWaitingCursor() {
    boolean isWaitingCursor = false;
    
    Cursor cursor = getCursor();
    // Used by mouseMoved so that pointer motion doesn't overwrite a busy cursor.
    if (cursor.getType() == Cursor.WAIT_CURSOR) {
      isWaitingCursor = true;
    }
    
    return isWaitingCursor;
  }

  /**
   * MouseMotionListener interface implementations
   */
  public void mouseDragged(MouseEvent e) {
    // A shift-drag is sent to listeners as a graphMouseDragged event with a null cell. Any other
    // drag updates the recorded start position.
    if (e.isShiftDown()) {
      throwCellClickedEventOnMouseDragged(new CellClickEvent(null, e));
    } else {
      GraphUICellMouseDragged(e);
    }    
  }
  
  
  public void mouseMoved(MouseEvent e) {
    Cursor cursor = getCursor();
    
    if (isWaitingCursor()) {
      return;
    }
    
    Object cell = getFirstCellForLocation(e.getX(), e.getY());
    // Shift always shows the move cursor, whatever is under the pointer.
    if (e.isShiftDown()) {
      if (cursor.getType() != Cursor.MOVE_CURSOR) {
        // Change cursor to the Move crosshair in SelectionMode
        setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
      }
    } else {  
      if (cell != null) {
        // Only edge components switch to the hand cursor. Moving onto any other cell keeps
        // whatever cursor is already showing.
        if (cell instanceof BaseGraphEdgeComponent) {
          if (cursor.getType() != Cursor.HAND_CURSOR) {
            // Change cursor to the Hand Icon
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            return;
          }
        }
      } else {
        // Empty space restores the default cursor.
        if (cursor.getType() != Cursor.DEFAULT_CURSOR) {
          // Change cursor to the default when not over an object
          setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }                
      }
    }
  }
  
  private void sendSelectedNodesToClipboard()
  {
    /**
     * The user has requested a copy of the named selection of nodes.
     * Ok, we'll grab all the information we can for all elements and stuff them into the clipboard.
     */
    StringBuffer ids = new StringBuffer();
    // Each category keeps its own buffer and count. The count decides whether a newline goes in
    // before the next entry.
    int idCount = 0;
    
    StringBuffer names = new StringBuffer();
    int nameCount = 0;
    
    StringBuffer addresses = new StringBuffer();
    int addressCount = 0;
    
    StringBuffer numbers = new StringBuffer();
    int numberCount = 0;
    
    StringBuffer attributes = new StringBuffer();
    int attributeCount = 0;
    
    StringBuffer emails = new StringBuffer();
    int emailCount = 0;
    
    Object[] selectedCells = getSelectionCells();
    for (int i=0;i<selectedCells.length;i++) {
      Object cell = selectedCells[i];
      if (cell instanceof EntityGraphCell) {
        EntityGraphCell eCell= (EntityGraphCell)cell;
        Object infoObj = eCell.getInfoObject();
        // Only the ids of entities backed by an EntityInfo are copied.
        if (infoObj instanceof EntityInfo) {
          EntityInfo eInfo = (EntityInfo)infoObj;
          if (idCount > 0) {
            ids.append("\n");
          }
          ids.append(eInfo.getId());
          idCount++;
        }
      } 
      
      if (cell instanceof AttributeGraphCell) {
        AttributeGraphCell aCell = (AttributeGraphCell)cell;
        Object infoObj = aCell.getInfoObject();
        String cellType = aCell.getAttributeDataClass();
        // HTML is stripped from the displayed caption, with spaces in its place, and the result is
        // trimmed before copying.
        String cellText = Utilities.stripHTML(aCell.getUserObject().toString(), " ").trim();
        // Categories are chosen by the attribute data class, ignoring case. Cells of any other
        // class are skipped.
        if (cellType.equalsIgnoreCase("NAME")) {
          if (nameCount > 0) {
            names.append("\n");
          }
          names.append(cellText);
          nameCount++;
        }
        if (cellType.equalsIgnoreCase("ADDRESS")) {
          if (addressCount > 0) {
            addresses.append("\n");
          }
          addresses.append(cellText);
          addressCount++;
        }
        if (cellType.equalsIgnoreCase("NUMBER")) {
          if (numberCount > 0) {
            numbers.append("\n");
          }
          String number = cellText;
          numbers.append(number);
          numberCount++;
        }
        if (cellType.equalsIgnoreCase("ATTRIBUTE")) {
          
          if(attributeCount > 0) {
        	  attributes.append("\n");
          }
          
          // The separator and count are applied even when the info object is not an AttributeInfo,
          // in which case an empty line is left in the attribute group.
          if(infoObj != null && (infoObj instanceof AttributeInfo)) {
        	  AttributeInfo info = (AttributeInfo)infoObj;
        	  
        	  attributes.append(cellText);
        	  
        	  if(info.getAttributeClass() != null && info.getAttributeClass().equalsIgnoreCase("LINK")) {
        		  // For LINK attributes, the second part of the split link value is appended after
        		  // a space.
        		  String[] attSplit = Utilities.splitLinkText(info.getValue());
        		  if( attSplit.length > 1 ) {
        			  attributes.append(" " + attSplit[1]);
        		  }
        	  }
          }
          attributeCount++;
        }
        if (cellType.equalsIgnoreCase("EMAIL")) {
          if (emailCount > 0) {
            emails.append("\n");
          }
          emails.append(cellText);
          emailCount++;
        }
      }
    }
    
    StringBuffer fill = new StringBuffer();
    // Groups are output in a fixed order: ids, names, addresses, numbers, attributes, emails. Each
    // non-empty group ends with a newline. Example: entities 7 and 9 plus one NAME cell "X"
    // produce "7\n9\nX\n".
    fill.append((ids.length() > 0 ? ids.toString()+"\n" : ""));
    fill.append((names.length() > 0 ? names.toString()+"\n" : ""));
    fill.append((addresses.length() > 0 ? addresses.toString()+"\n" : ""));
    fill.append((numbers.length() > 0 ? numbers.toString()+"\n" : ""));
    fill.append((attributes.length() > 0 ? attributes.toString()+"\n" : ""));
    fill.append((emails.length() > 0 ? emails.toString()+"\n" : ""));
    
    Utilities.setClipboard(fill.toString());
  }
  
  /**
   * Allows copying but never importing or drag export. The copied text comes from the shared
   * clipboard method, not from a Transferable.
   */
  private class GraphTransferHandler extends TransferHandler
  {
    BaseGraphComponent graph;
    
    public GraphTransferHandler (BaseGraphComponent g) {
      graph = g;
    }

    public boolean canImport(JComponent comp, DataFlavor[] transferFlavors) {
      return false;
    }

    protected Transferable createTransferable(JComponent comp) {
      return super.createTransferable(comp);
    }

    public void exportAsDrag(JComponent comp, InputEvent e, int action) {
    }

    protected void exportDone(JComponent source, Transferable data, int action) {
    }

    /**
     * The clipboard passed in is not used; the text is written through Utilities.setClipboard
     * instead.
     */
    public void exportToClipboard (JComponent comp, Clipboard clip, int action) {
      sendSelectedNodesToClipboard();
    }

    public int getSourceActions(JComponent c) {
      // Returns COPY as soon as one selected cell is an entity or attribute cell, and otherwise
      // NONE.
      int result = NONE;
      if (graph.getSelectionCount() > 0) {
        Object[] cells = graph.getSelectionCells();
        for (int i=0; i<cells.length; i++) {
          if (cells[i] instanceof EntityGraphCell || cells[i] instanceof AttributeGraphCell) {
            result = COPY;
            break;
          }
        }
      }
      return result;
    }

    public Icon getVisualRepresentation(Transferable t) {
      return super.getVisualRepresentation(t);  
    }

    public boolean importData(JComponent comp, Transferable t) {
      return false;
    }
  }
  
   /**
    * The Ctrl+C action registered in setupGraphComponent.
    */
   private class EntityNodeCustomCopyAction extends AbstractAction {
    public void actionPerformed(ActionEvent e) {
      sendSelectedNodesToClipboard();
    }
  }
}
