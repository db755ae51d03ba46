/*
 * Extends JGraph with a BaseGraphUI whose mouse callbacks come back to this component. Presses and
 * releases become CellClickEvents for registered listeners, tooltips come from cell and edge
 * tooltip strings, and the cursor changes as the pointer moves. A press, or a drag onto a new
 * entity, stores that cell's bounds origin and caption in shared fields. The next left-button
 * release compares them with the cell's current bounds and, if the caption still matches, shifts
 * the singly connected cells of each selected entity by the same offset. The setVisible overloads
 * show or hide cells through the layout cache and clear the selection.
 */
package com.norvono.swing.graph;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ToolTipManager;

import org.jgraph.JGraph;
import org.jgraph.graph.DefaultCellViewFactory;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphLayoutCache;
import org.jgraph.graph.GraphModel;
import org.jgraph.plaf.GraphUI;

public class BaseGraphComponent extends JGraph implements CellClickEventProvider, GraphUIMouseEventListener,
                                                          MouseMotionListener
{

   /**
    * The installed UI. This component registers itself with it to receive the GraphUICell
    * callbacks.
    */
   private BaseGraphUI graphUI;
   /**
    * Built from the model in setupGraphComponent, which replaces any cache passed to the
    * constructor.
    */
   private GraphLayoutCache layoutCache;
   /**
    * Kept in registration order with duplicates allowed, so a listener added twice is called twice
    * per event.
    */
   private ArrayList listenerList = new ArrayList();
   /**
    * Bounds origin of the cell under the last press, or of the entity the pointer last dragged
    * onto. The release handler subtracts it from the current bounds.
    */
   private double cellDownX;
   private double cellDownY;
   /**
    * User object text of that same cell, used to check that a release lands on the cell whose
    * origin was stored.
    */
   private String cellCaption;

   /**
	* BaseGraphComponent
	*
	* @param graphModel GraphModel
	* @param layoutCache GraphLayoutCache
	*/
   public BaseGraphComponent(GraphModel graphModel, GraphLayoutCache layoutCache)
   {
	  super(graphModel, layoutCache);
	  // setupGraphComponent swaps the layoutCache argument for a new cache over the same model.
	  setupGraphComponent(graphModel);
	  this.addMouseMotionListener(this);
   }

   /**
	* Constructs a BaseGraphComponent.
	*
	* @param model GraphModel
	*/
   public BaseGraphComponent(GraphModel model)
   {
	  super(model);
	  setupGraphComponent(model);
	  this.addMouseMotionListener(this);
   }

   public String getToolTipText(MouseEvent e)
   {
	  java.lang.Object cell = getFirstCellForLocation(e.getX(), e.getY());

      if (cell instanceof BaseGraphCell)
	  {
         String tooltipString = ((BaseGraphCell)cell).getTooltipString();
		 // An empty tooltip string counts as none; returning null shows no tooltip.
		 if (tooltipString != null && tooltipString.length() > 0)
			return tooltipString;
	  }
	  else if (cell instanceof BaseGraphEdgeComponent)
	  {
	  	 String tooltipString = ((BaseGraphEdge)cell).getTooltipString();
         if (tooltipString != null && tooltipString.length() > 0)
			return tooltipString;
      }

      return null;
   }

   /**
	* Allows class to register for mouse listening events within the graph UI.
	*
	* @param listener CellClickEventListener
	*/
   public void addCellClickEventListener(CellClickEventListener listener)
	{
	  listenerList.add(listener);
	}


   /**
	* Removes a listener of mouse click events on the graph.
	*
	* @param listener CellClickEventListener
	*/
   public void removeCellClickEventListener(CellClickEventListener listener)
   {
	  // Only the first occurrence is removed if the listener was added more than once.
	  if(listenerList.contains(listener))
	  {
              listenerList.remove(listener);
	  }
   }

   /**
	* Shift-click fires a click event without a cell.  ctrl-click on an entity
	* selects it together with its singularly connected cells.  A plain click
	* remembers the position of the pressed cell.
	*
	* @param e MouseEvent
	*/
   public void GraphUICellMousePressed(MouseEvent e)
   {
	  if (e.getButton() == MouseEvent.BUTTON1)
	  {
            // A shift-click sends a cell-less event and skips both selection and position
            // tracking.
            if (e.isShiftDown())
            {
               throwCellClickedEvent(new CellClickEvent(null, e));
               return;
            }

		 if (e.isControlDown())
		 {
			java.lang.Object cell = getFirstCellForLocation(e.getX(), e.getY());

	        if (cell != null)
	        {
	           if ((cell instanceof EntityGraphCell))
	           {
                  // The selection is replaced by the connected cells only when there are some, and
                  // the entity is then added. With none, the entity just joins the existing
                  // selection.
                  BaseGraphCell[] relatedCells = ((EntityGraphCell)cell).getSingularlyConnectedCells(this.getModel());

                  if (relatedCells != null && relatedCells.length > 0)
                  {
	                 this.getSelectionModel().clearSelection();
	                 this.getSelectionModel().addSelectionCells(relatedCells);
                  }

	              this.getSelectionModel().addSelectionCell(cell);
	           }
	        }
		 }
		 else
		 {
            java.lang.Object cell = getFirstCellForLocation(e.getX(), e.getY());

			if (cell != null)
			{
               if (cell instanceof org.jgraph.graph.DefaultGraphCell)
               {
               // Precondition: a bounds attribute must be a Rectangle2D.Double, or the cast fails.
               Object cellAttributes = ((DefaultGraphCell)cell).getAttributes().get("bounds");

               if (cellAttributes != null)
               {
                  Rectangle2D.Double bounds = ((Rectangle2D.Double)(cellAttributes));
                  this.cellDownX = bounds.x;
                  this.cellDownY = bounds.y;

                  // The caption is how the release handler recognises the pressed cell.
                  this.cellCaption = ((DefaultGraphCell)cell).getUserObject().toString();
               }
               }
			}
		 }
	  }
	}

   public void GraphUICellMouseReleased(MouseEvent e)
   {
		// The popup trigger is tested before the button. That release sends the BaseGraphCell
		// under the pointer, or null over empty space, and does nothing over other cells.
		if (e.isPopupTrigger())
		{
		   java.lang.Object cell = getFirstCellForLocation(e.getX(), e.getY());

		   if (cell != null)
		   {
			  if (cell instanceof BaseGraphCell)
			  {
				  BaseGraphCell bgCell = (BaseGraphCell)cell;

				  throwCellClickedEvent(new CellClickEvent(bgCell, e));
			  }
		   }
		   else if (cell == null)
		   {
				throwCellClickedEvent(new CellClickEvent(null, e));
		   }
		}
		else if (e.getButton() == MouseEvent.BUTTON1)
		{
           java.lang.Object cell = getFirstCellForLocation(e.getX(), e.getY());

			if (cell != null)
			{
                // Every left release over a cell first sends an event; cells that are not
                // BaseGraphCells, such as ports, are reported as null.
                if (cell instanceof BaseGraphCell)
                {
                    throwCellClickedEvent(new CellClickEvent((BaseGraphCell)cell, e));
                }
                else
                {
                    throwCellClickedEvent(new CellClickEvent(null, e));
                }


                if (cell instanceof org.jgraph.graph.DefaultGraphCell)
                {
                   //Skip edges and ports
                   if (!(getModel().isEdge((DefaultGraphCell)cell) || (getModel().isPort((DefaultGraphCell)cell))))
                   {

                      // A caption that differs means the release is over a different cell than the
                      // one pressed, so no offset is applied.
                      if (!((DefaultGraphCell)cell).getUserObject().toString().equals(cellCaption))
                      {
                         return;
                      }

                      if (e.isControlDown())
                      {
                         //a ctrl-click selection does not move the hidden cells
                         return;
                      }

                      Object cellAttributes = ((DefaultGraphCell)cell).getAttributes().get("bounds");

                      if (cellAttributes != null)
                      {
                         Rectangle2D.Double bounds = ((Rectangle2D.Double)(cellAttributes));

                         // Example: pressed with origin (100, 50) and released with origin (130,
                         // 40), this gives xDiff 30 and yDiff -10 for the connected cells of every
                         // selected entity.
                         double xDiff = bounds.x - this.cellDownX;
                         double yDiff = bounds.y - this.cellDownY;

                         //Move the hidden cells of every selected entity by the same offset.
                         Object[] selectedCells = getSelectionModel().getSelectionCells();

                         for(int i=0; i<selectedCells.length; i++)
                         {
                            if (selectedCells[i] instanceof EntityGraphCell)
                            {
                               relocateHiddenCells((EntityGraphCell)selectedCells[i], xDiff, yDiff);
                            }
                         }
                      }
                   }
                }
			}
			else
			{
				// A release over empty space reports the selected cell when exactly one
				// BaseGraphCell is selected, and null otherwise.
				if (getSelectionCount() == 1 && (getSelectionCell() instanceof BaseGraphCell))
				{
				   throwCellClickedEvent(new CellClickEvent((BaseGraphCell)getSelectionCell(), e));
				}
				else
				{
					throwCellClickedEvent(new CellClickEvent(null, e));
				}
			}
		}
   }

   public void GraphUICellMouseDragged(MouseEvent e)
   {
      java.lang.Object cell = getFirstCellForLocation(e.getX(), e.getY());

      if (cell != null && (cell instanceof EntityGraphCell))
      {
         EntityGraphCell ent = (EntityGraphCell)cell;
         Rectangle2D.Double bounds = ((Rectangle2D.Double)(ent.getAttributes().get("bounds")));


         // When the drag reaches a different entity, its origin and caption become the new
         // reference, so the release offset is measured from there.
         if (!((EntityGraphCell)cell).getUserObject().toString().equals(cellCaption))
         {
            cellCaption = ((EntityGraphCell)cell).getUserObject().toString();
            this.cellDownX = bounds.x;
            this.cellDownY = bounds.y;
         }
      }
   }

   public void GraphUICellMouseEntered(MouseEvent e)
   {

   }

   public void GraphUICellMouseExited(MouseEvent e)
   {

   }

   /**
	* Sets the view status of an entity cell.
	* Hidden cells are still included in the graph model
	* @param cell BaseGraphCell
	* @param isVisible boolean
	*/
   public void setVisible(BaseGraphCell cell, boolean isVisible)
	{
	  // This overload ignores cells that are not entities.
	  if (cell instanceof EntityGraphCell)
	  {
		 EntityGraphCell ent = (EntityGraphCell)cell;

		 getGraphLayoutCache().setVisible(ent, isVisible);
		 getSelectionModel().clearSelection();
	  }
	}


   /**
	* Sets the view status of an array of cells.
	* Hidden cells are still included in the graph model.
	*
	* @param cells BaseGraphCell[]
	* @param isVisible boolean
	*/
   public void setVisible(BaseGraphCell[] cells, boolean isVisible)
	{
		// The whole selection is cleared after each visibility change, in all three overloads.
		getGraphLayoutCache().setVisible(cells, isVisible);
		getSelectionModel().clearSelection();
	}

   /**
	* Sets the view status of a cell and the given edges.
	* Hidden cells are still included in the graph model.
	*
	* @param cell BaseGraphCell
	* @param edges List
	* @param isVisible boolean
	*/
   public void setVisible(BaseGraphCell cell, List edges, boolean isVisible)
   {
	  getGraphLayoutCache().setVisible(cell, isVisible);
	  getGraphLayoutCache().setVisible(edges, isVisible);
	  getSelectionModel().clearSelection();
   }

   private void setupGraphComponent(GraphModel model)
   {
	  cellCaption = "";
	  // Registration makes Swing ask getToolTipText for this component's tooltips.
	  ToolTipManager.sharedInstance().registerComponent(this);
	  graphUI = new BaseGraphUI();
	  // The UI reports mouse events back through the GraphUICell methods of this class.
	  graphUI.addGraphUIMouseEventListener(this);

	  layoutCache = new GraphLayoutCache(model, new DefaultCellViewFactory(), true);
	  setGraphLayoutCache(layoutCache);
	  setUI(graphUI);
	  setAntiAliased(true);
	  // Edges cannot be detached from the cells they connect.
	  setDisconnectable(false);
   }

   /**
	* Only a BaseGraphUI replaces an existing UI.
	*
	* @param ui GraphUI
	*/
   public void setUI(GraphUI ui)
	{
	  // The first UI is accepted while none is set; after that only a BaseGraphUI replaces it, so
	  // a look-and-feel update through updateUI cannot drop the installed BaseGraphUI.
	  if (ui instanceof BaseGraphUI || getUI() == null)
	  	super.setUI(ui);
	}

   /**
    * Moves each singly connected cell 10 degrees further around the entity's center, and runs only
    * when the entity's view status for those cells is true.
    */
   private void rotateCell(EntityGraphCell ent)
   {
      if (!ent.getSingularlySelectedCellsViewStatus())
         return;

	  Object cellAttributes = ent.getAttributes().get("bounds");

	  if (cellAttributes != null)
	  {
		 Rectangle2D.Double bounds = ((Rectangle2D.Double)(cellAttributes));
		 double x1 = bounds.getCenterX();
		 // The y value is negated to work in y-up coordinates.
		 double y1 = bounds.getCenterY() * -1;

		 BaseGraphCell[] connectedCells = ent.getSingularlyConnectedCells(this.getModel());

		 DefaultGraphCell viewCell;
		 Object viewCellAttributes;

		 double x2;
		 double y2;

		 double hypotonuse;
		 double angle;
		 double opposSide;
		 double xM;
		 double yM;

		 for(int i=0; i < connectedCells.length; i ++)
		 {
			viewCell =(DefaultGraphCell)connectedCells[i];
			viewCellAttributes = viewCell.getAttributes().get("bounds");

			if (viewCellAttributes != null)
			{
			   bounds = ((Rectangle2D.Double)(viewCellAttributes));
			   x2 = bounds.getCenterX();
			   y2 = bounds.getCenterY() * -1 ;

			   //get new coordinates
			   hypotonuse = Math.sqrt(Math.pow((x2 - x1),2) + Math.pow((y2 - y1),2));

			   // xM is the point at the same distance directly right of the center. The chord from
			   // it to the cell gives the angle as 2*asin(chord/2/r), which always lies between 0
			   // and 180 degrees. Example: centers (0,0) and (0,-10) give r 10, chord 14.14, angle
			   // 90, and 100 after the extra 10.
			   xM = x1 + hypotonuse;
			   opposSide = Math.sqrt(Math.pow((x2 - xM),2) + Math.pow((y2 - y1),2));

			   angle = 2 * Math.toDegrees(Math.asin(opposSide/2/hypotonuse));

			   angle += 10; //rotate a further 10 degrees

			   // The new point lies on the same circle. abs turns its y back into screen
			   // coordinates, and the point becomes the bounds origin, keeping width and height.
			   xM = hypotonuse * Math.cos(Math.toRadians(angle)) + x1;
			   yM = hypotonuse * Math.sin(Math.toRadians(angle)) + y1;
			   yM = Math.abs(yM);

			   bounds = new Rectangle2D.Double(xM, yM, bounds.getWidth(),bounds.getHeight());
			   GraphConstants.setBounds(viewCell.getAttributes(), bounds);
			   // The graph is repainted after each moved cell.
			   super.repaint();
			}
		 }
	  }
   }

   /**
    * Acts only when the entity's view status is false, the case the release handler treats as
    * hidden cells. Each connected cell is shifted by the given offset by writing new bounds into
    * its attribute map, keeping its size.
    */
   private void relocateHiddenCells(EntityGraphCell ent, double xDiff, double yDiff)
   {
      if (ent.getSingularlySelectedCellsViewStatus())
         return;

      BaseGraphCell[] connectedCells = ent.getSingularlyConnectedCells(this.getModel());

      if (connectedCells != null)
      {
         for(int i=0; i<connectedCells.length; i++)
         {
            DefaultGraphCell cell = (DefaultGraphCell)connectedCells[i];
            Object cellAttributes = cell.getAttributes().get("bounds");

            if (cellAttributes != null)
            {
               Rectangle2D.Double cellBounds = ((Rectangle2D.Double)(cellAttributes));

               Rectangle2D.Double newBounds = new Rectangle2D.Double(cellBounds.x + xDiff, cellBounds.y + yDiff, cellBounds.getWidth(), cellBounds.getHeight());

               GraphConstants.setBounds(cell.getAttributes(), newBounds);
            }
         }
      }
   }

   /**
    * Listeners are called in registration order on the calling thread, each with the same event.
    */
   private void throwCellClickedEvent(CellClickEvent e)
   {
      if (listenerList != null)
      {
         for(int i=0; i < listenerList.size(); i++)
         {
            CellClickEventListener listener = (CellClickEventListener) listenerList.get(i);
            listener.cellClicked(e);
         }
      }
   }

   /**
    * The same loop as throwCellClickedEvent, but it calls graphMouseDragged.
    */
   private void throwCellClickedEventOnMouseDragged(CellClickEvent e)
   {
      if (listenerList != null)
      {
         for(int i=0; i < listenerList.size(); i++)
         {
            CellClickEventListener listener = (CellClickEventListener) listenerList.get(i);
            listener.graphMouseDragged(e);
         }
      }
   }

   private boolean isWaitingCursor()
   {
      boolean bWaiting = false;
      // A wait cursor marks the component as busy.
      if (this.getCursor().getType() == Cursor.WAIT_CURSOR)
         bWaiting = true;
      
      return bWaiting;
   }

   public void mouseDragged(MouseEvent e)
   {
      // A shift-drag is reported as a cell-less drag event and bypasses entity tracking.
      if (e.isShiftDown())
      {
         throwCellClickedEventOnMouseDragged(new CellClickEvent(null, e));
      }
      else
      {
         GraphUICellMouseDragged(e);
      }
   }

   public void mouseMoved(MouseEvent e)
   {
      Cursor cursor = getCursor();

      // A wait cursor is left in place so pointer moves do not overwrite the busy feedback.
      if (isWaitingCursor())
         return;

      java.lang.Object cell = this.getFirstCellForLocation(e.getX(), e.getY());

      if (e.isShiftDown())
      {
         // The type is checked before setting so the same cursor is not set again on every move.
         if (cursor.getType() != Cursor.MOVE_CURSOR)
         {
            setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
         }
         return;
      }

      if (cell != null)
      {
         // Over a vertex or any cell other than an edge, the cursor is left unchanged.
         if (cell instanceof BaseGraphEdgeComponent)
         {
            if (cursor.getType() != Cursor.HAND_CURSOR)
            {
               setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            }
         }
      }
      else
      {
         if (cursor.getType() != Cursor.DEFAULT_CURSOR)
         {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         }
      }
   }
}
