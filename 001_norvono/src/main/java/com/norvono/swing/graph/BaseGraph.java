package com.norvono.swing.graph;

import com.jgraph.layout.JGraphFacade;
import com.jgraph.layout.JGraphLayout;
import com.jgraph.layout.graph.JGraphAnnealingLayout;
import com.jgraph.layout.graph.JGraphSimpleLayout;
import com.jgraph.layout.hierarchical.JGraphHierarchicalLayout;
import com.jgraph.layout.organic.JGraphFastOrganicLayout;
import com.jgraph.layout.organic.JGraphSelfOrganizingOrganicLayout;
import com.norvono.idanalyzer.VisualizerViewPanel;
import com.norvono.swing.SwingThread;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.graph.CellPropertyViewEvent;
import com.norvono.viscontainer.graph.CellPropertyViewListener;
import com.norvono.viscontainer.viewinterfaces.status.StatusMessage;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JViewport;
import javax.swing.SwingConstants;

import org.jgraph.JGraph;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.DefaultPort;

/**
 * Base view panel for the graphs of the navigation-bar application. Subclasses fill the cell
 * list in setupGraph (through addVertex, addCell and connectCells), which createGraph runs on a
 * background thread; the graph component is then built, laid out and shown above a cell
 * property view. Vertices and edges are kept in one ordered list.
 */
public abstract class BaseGraph extends VisualizerViewPanel implements CellClickEventListener {

    protected static Logger logger = Logger.getLogger(BaseGraph.class.getName());

    public static final String ID          = "id";
    public static final String DATA_CLASS  = "dataClass";
    public static final String TYPE        = "type";
    public static final String HASH        = "hash";
    public static final String HASH_ALT    = "hashAlt";
    public static final String PARENT      = "parent";

    public static String ANNEAL = "Anneal";
    public static String HIERARCHIAL = "Hierarchical";
    public static String ORGANIC = "Organic";
    public static String SELF_ORGANIZING = "SelfOrganizing";
    public static String RANDOM = "Random";
    public static String TILT = "Tilt";
    public static String CIRCLE = "Circle";

    /**
     * The layouts offered to the user; layouts[0] is the fallback.
     */
    public static String[] layouts = {
      ANNEAL,
      HIERARCHIAL,
      ORGANIC,
      SELF_ORGANIZING,
      RANDOM,
      TILT,
      CIRCLE
    };

    protected BaseGraphComponent graph;

    private Vector cells = new Vector();
    private JScrollPane graphScrollPane;
    private JSplitPane propertiesSplitPane;
    private CellPropertyView propertiesView;
    /** Divider position as a fraction of the split pane height, kept across Maximize/Minimize. */
    private double lastPropertiesDividerLocation = .8;
    /** Screen position of the previous shift-drag event; null at the start of a drag. */
    private Point lastDragPoint;

    /**
     * The preference (AppState property) holding the layout name this graph uses by default.
     */
    public String getLayoutPropertyName() {
        return "layout";
    }

    /**
     * Builds the graph: setupGraph runs on a background thread, then the component is created,
     * laid out and shown on the event thread.
     */
    public void createGraph() {
        new SwingThread(null) {
            public Object doWork(Object param) {
                preSetupGraph();
                setupGraph();
                return null;
            }

            public void finishWork(Object result, boolean failed, Exception e) {
                if (!failed) {
                    postSetupGraph();
                    layoutGraph(null, null, null);
                } else {
                    logger.log(Level.SEVERE, e.getMessage(), e);
                    setStatusMessage(ResourceBundle.getBundle("resource/easVisualizer").getString("AnErrorOccurredWhileCreatingTheGraph"),
                                     e.getMessage(), StatusMessage.MESSAGE_PRIORITY_HIGH, StatusMessage.MESSAGE_TYPE_ERROR);
                }
                setShowWaitCursor(false);
            }
        }.start();
    }

    /**
     * Shows the wait cursor and starts an empty cell list.
     */
    public void preSetupGraph() {
        setShowWaitCursor(true);
        cells = new Vector();
    }

    /**
     * Defines all the vertices and edges of the graph.
     */
    public abstract void setupGraph();

    /**
     * Builds the graph component from the cell list and puts it in the view.
     */
    public BaseGraphComponent postSetupGraph() {
        graph = new BaseGraphComponent(new DefaultGraphModel());
        graph.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        graph.addCellClickEventListener(this);
        graph.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                lastDragPoint = null;
            }
        });
        graph.getGraphLayoutCache().insert(getCells());
        graph.setEditable(false);
        graph.getSelectionModel().clearSelection();

        initializeComponents();
        return graph;
    }

    /**
     * Lays out all cells with the named layout; null takes the layout stored under
     * getLayoutPropertyName, then layouts[0]. The result is scaled to the visible area.
     */
    protected void layoutGraph(DefaultGraphCell[] allCells, DefaultGraphCell startingNode, String layoutName) {
        if (graph == null) {
            return;
        }
        validate();
        if (layoutName == null) {
            layoutName = AppState.getInstance().getProperty(getLayoutPropertyName());
        }
        if (layoutName == null) {
            layoutName = layouts[0];
        }

        JGraphFacade graphFacade = new GraphFacade(graph, getCells());
        graphFacade.setIgnoresHiddenCells(false);
        graphFacade.setDirected(false);

        JGraphLayout layout;
        if (HIERARCHIAL.equals(layoutName)) {
            layout = new JGraphHierarchicalLayout();
            ((JGraphHierarchicalLayout) layout).setIntraCellSpacing(30);
            ((JGraphHierarchicalLayout) layout).setOrientation(SwingConstants.NORTH);
        } else if (ORGANIC.equals(layoutName)) {
            layout = new JGraphFastOrganicLayout();
            ((JGraphFastOrganicLayout) layout).setForceConstant(100);
        } else if (SELF_ORGANIZING.equals(layoutName)) {
            layout = new JGraphSelfOrganizingOrganicLayout();
        } else if (RANDOM.equals(layoutName) || TILT.equals(layoutName)) {
            layout = new JGraphSimpleLayout(RANDOM.equals(layoutName) ? JGraphSimpleLayout.TYPE_RANDOM : JGraphSimpleLayout.TYPE_TILT);
            ((JGraphSimpleLayout) layout).setMaxx(500);
            ((JGraphSimpleLayout) layout).setMaxy(500);
        } else if (CIRCLE.equals(layoutName)) {
            layout = new JGraphSimpleLayout(JGraphSimpleLayout.TYPE_CIRCLE);
        } else {
            JGraphAnnealingLayout annealing = new JGraphAnnealingLayout();
            annealing.setOptimizeEdgeCrossing(true);
            annealing.setOptimizeNodeDistribution(true);
            annealing.setDeterministic(true);
            annealing.setNodeDistributionCostFactor(500000d);
            annealing.setEdgeCrossingCostFactor(500000d);
            layout = annealing;
        }
        layout.run(graphFacade);

        // fit the layout into the visible area once the view has a size
        Dimension visible = graphScrollPane.getViewport().getExtentSize();
        if (visible.width > 0 && visible.height > 0) {
            graphFacade.scale(new Rectangle(visible));
        }
        Map nested = graphFacade.createNestedMap(true, true);
        graph.getGraphLayoutCache().edit(nested);
    }

    /**
     * Adds a vertex (with a port) to the cell list and, when a parent is given, the edge from the
     * parent to it.
     */
    public void addVertex(BaseGraphCell graphCell, DefaultGraphCell parentCell) {
        DefaultGraphCell cell = (DefaultGraphCell) graphCell;
        if (parentCell != null) {
            cell.getAttributes().put(PARENT, parentCell);
        }
        DefaultPort port = new DefaultPort();
        cell.add(port);
        port.setParent(cell);
        addCell(cell);
        if (parentCell != null) {
            addCell(connectCells(parentCell, cell));
        }
    }

    /**
     * The name of the icon (under /image/graph/) for a vertex; by default the type.
     */
    public String getIconName(String classification, String type) {
        return type;
    }

    /**
     * The first cell whose attributes match every given value; null values match anything, and
     * an ID of "shared" matches any id.
     */
    public DefaultGraphCell getVertex(String showValue, String dataClass, String type, String id, String hash, String hashAlt) {
        if (dataClass == null) {
            dataClass = type;
        }
        for (int i = 0; i < cells.size(); i++) {
            DefaultGraphCell cell = (DefaultGraphCell) cells.get(i);
            Map attributes = cell.getAttributes();
            if ((id == null || "shared".equals(attributes.get(ID)) || id.equals(attributes.get(ID)))
                && matches(cell, showValue, dataClass, type, hash, hashAlt)) {
                return cell;
            }
        }
        return null;
    }

    /**
     * As the overload above, without looking at the id.
     */
    public DefaultGraphCell getVertex(String showValue, String dataClass, String type, String hash, String hashAlt) {
        if (dataClass == null) {
            dataClass = type;
        }
        for (int i = 0; i < cells.size(); i++) {
            DefaultGraphCell cell = (DefaultGraphCell) cells.get(i);
            if (matches(cell, showValue, dataClass, type, hash, hashAlt)) {
                return cell;
            }
        }
        return null;
    }

    private boolean matches(DefaultGraphCell cell, String showValue, String dataClass, String type, String hash, String hashAlt) {
        Map attributes = cell.getAttributes();
        return (type == null || type.equals(attributes.get(TYPE)))
            && (hash == null || hash.equals(attributes.get(HASH)))
            && (hashAlt == null || hashAlt.equals(attributes.get(HASH_ALT)))
            && (dataClass == null || dataClass.equals(attributes.get(DATA_CLASS)))
            && (showValue == null || showValue.equals(cell.getUserObject()));
    }

    /**
     * Adds a cell to the cell list.
     */
    public DefaultGraphCell addCell(DefaultGraphCell cell) {
        cells.add(cell);
        return cell;
    }

    /**
     * A copy of the cell list.
     */
    public DefaultGraphCell[] getCells() {
        return (DefaultGraphCell[]) cells.toArray(new DefaultGraphCell[cells.size()]);
    }

    /**
     * Connects two cells (each with its port as child 0) with a new edge, which the caller adds
     * with addCell.
     */
    public DefaultGraphCell connectCells(DefaultGraphCell cell1, DefaultGraphCell cell2) {
        BaseGraphEdgeComponent edge = new BaseGraphEdgeComponent();

        DefaultPort port = (DefaultPort) cell1.getChildAt(0);
        port.addEdge(edge);
        edge.setSource(port);

        port = (DefaultPort) cell2.getChildAt(0);
        port.addEdge(edge);
        edge.setTarget(port);

        return edge;
    }

    protected CellPropertyView getPropertiesView() {
        return propertiesView;
    }

    /**
     * Lays the view out again after the property view changed.
     */
    public void refreshView() {
        if (propertiesSplitPane != null) {
            propertiesSplitPane.revalidate();
            propertiesSplitPane.repaint();
        }
    }

    public abstract void cellClicked(CellClickEvent event);

    /**
     * A shift-drag on the graph pans the view with the mouse.
     */
    public void graphMouseDragged(CellClickEvent event) {
        Point point = event.getMouseEvent().getLocationOnScreen();
        if (lastDragPoint != null && graphScrollPane != null) {
            JViewport viewport = graphScrollPane.getViewport();
            Point position = viewport.getViewPosition();
            Dimension view = viewport.getViewSize();
            Dimension extent = viewport.getExtentSize();
            int x = position.x + lastDragPoint.x - point.x;
            int y = position.y + lastDragPoint.y - point.y;
            x = Math.max(0, Math.min(x, view.width - extent.width));
            y = Math.max(0, Math.min(y, view.height - extent.height));
            viewport.setViewPosition(new Point(x, y));
        }
        lastDragPoint = point;
    }

    /**
     * The graph above the cell property view, in this panel's content area.
     */
    private void initializeComponents() {
        graphScrollPane = new JScrollPane(graph);
        propertiesView = new CellPropertyView();
        propertiesView.setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("NothingSelected"));
        propertiesView.addCellPropertyViewListener(new PropertyViewListener());

        propertiesSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, graphScrollPane, propertiesView);
        propertiesSplitPane.setDividerSize(8);
        propertiesSplitPane.setResizeWeight(.9);
        propertiesView.setPreferredSize(new Dimension(0, 100));

        JPanel containerPanel = new JPanel(new BorderLayout());
        containerPanel.add(propertiesSplitPane, BorderLayout.CENTER);
        setContentPane(containerPanel);
        validate();
        propertiesSplitPane.setDividerLocation(lastPropertiesDividerLocation);
    }

    /**
     * Moves the divider for the Maximize, Minimize and Restore buttons of the property view.
     */
    private class PropertyViewListener implements CellPropertyViewListener {

        public void cellPropertyViewEventReceived(CellPropertyViewEvent event) {
            double height = propertiesSplitPane.getHeight();
            if ("Maximize".equals(event.getEventType())) {
                if (height > 0 && propertiesSplitPane.isEnabled()) lastPropertiesDividerLocation = propertiesSplitPane.getDividerLocation() / height;
                propertiesSplitPane.setDividerLocation(0);
                propertiesSplitPane.setEnabled(false);
            } else if ("Minimize".equals(event.getEventType())) {
                if (height > 0 && propertiesSplitPane.isEnabled()) lastPropertiesDividerLocation = propertiesSplitPane.getDividerLocation() / height;
                propertiesSplitPane.setDividerLocation((int) (height - propertiesSplitPane.getDividerSize()
                                                              - propertiesView.getTitleBarHeight()));
                propertiesSplitPane.setEnabled(false);
            } else if ("Restore".equals(event.getEventType())) {
                propertiesSplitPane.setEnabled(true);
                if (lastPropertiesDividerLocation > 0) propertiesSplitPane.setDividerLocation(lastPropertiesDividerLocation);
            }
        }
    }

    /**
     * Keeps locked cells where they are during a layout.
     */
    private static class GraphFacade extends JGraphFacade {

        GraphFacade(JGraph jgraph, Object[] roots) {
            super(jgraph, roots);
        }

        public boolean isMoveable(Object cell) {
            if (cell instanceof BaseGraphCell) {
                return !((BaseGraphCell) cell).isLocked();
            }
            return super.isMoveable(cell);
        }
    }
}
