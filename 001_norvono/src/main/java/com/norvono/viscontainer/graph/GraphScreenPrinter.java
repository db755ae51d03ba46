package com.norvono.viscontainer.graph;

import com.norvono.viscontainer.report.ScreenPrinter;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import org.jgraph.JGraph;
import org.jgraph.graph.AbstractCellView;
import org.jgraph.graph.CellView;

/*
 * This class is used here to expand the containers width before sending all of the information to a printer stream.
 *
 */
public class GraphScreenPrinter extends ScreenPrinter {

    /**
     * Convenience method, instantiates and executes a GraphScreenPrinter.
     *
     * @param component the component to print as a report.
     * @param header the header that will print on the first page of the report.
     *   Can be null for no header.
     * @param screenParent the caller's Frame, used for no parent must pass null.
     */
    public static void print(Component component, String header, Frame screenParent) {
        GraphScreenPrinter screenPrinter = new GraphScreenPrinter(component, header, screenParent);
        screenPrinter.print();
    }

    /**
     * Subclass of ScreenPrinter.
     * @param component the component to print as a report.
     * @param header the header that will print on the first page of the report.
     *   Can be null for no header.
     * @param screenParent the caller's Frame, used for no parent must pass null.
     */
    public GraphScreenPrinter(Component component, String header, Frame screenParent) {
        super(component, header, screenParent);
    }

    /**
     * This method widens the bounds of every cell view of a graph component so that
     * the user object label or rectangle is not split at the boundaries of the printout.
     * @param graphics the Graphics context.
     * @param component the Component.
     * @param tweekWidth How much wider each cell will get (*in pixels*).
     */
    public void tweekWidth(Graphics2D graphics, Component component, int tweekWidth) {
        // Only JGraph components are widened, and only AbstractCellView bounds are written back.
        // Example: with tweekWidth 20, a 100-pixel-wide cell becomes 120.
        if (component instanceof Container && component instanceof JGraph) {
            JGraph graph = (JGraph)component;
            CellView[] cells =  graph.getGraphLayoutCache().getCellViews();
            if (cells != null) {
                for (int i=0; i<cells.length; i++) {
                    Rectangle2D r = cells[i].getBounds();
                    if (cells[i] instanceof AbstractCellView) {
                        r.setRect(r.getX(), r.getY(), r.getWidth()+tweekWidth, r.getHeight());
                        ((AbstractCellView)cells[i]).setBounds(r);
                    }
                }
            }
        }
        // The superclass adjustment still runs for every component, after the cell bounds are
        // widened.
        super.tweekWidth(graphics, component, tweekWidth);
    }
}
