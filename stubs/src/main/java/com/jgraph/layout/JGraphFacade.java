/*
 * Stand-in for the JGraph Layout library (not served by any registry): the view a layout works
 * on. It takes the vertices among the given cells (cells that are neither edges nor ports), the
 * edges between them, and a copy of each vertex's bounds; layouts move the copies, and
 * createNestedMap hands the new bounds back for GraphLayoutCache.edit.
 */
package com.jgraph.layout;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jgraph.JGraph;
import org.jgraph.graph.AttributeMap;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphModel;

public class JGraphFacade {

    protected final JGraph graph;
    private final Object[] cells;
    private boolean ignoresHiddenCells = true;
    private boolean directed = true;
    private Map<Object, Rectangle2D> bounds;
    private List<Object[]> edges;

    public JGraphFacade(JGraph graph, Object[] roots) {
        this.graph = graph;
        this.cells = roots == null ? new Object[0] : roots;
    }

    public void setIgnoresHiddenCells(boolean ignoresHiddenCells) {
        this.ignoresHiddenCells = ignoresHiddenCells;
        bounds = null;
    }

    public void setDirected(boolean directed) {
        this.directed = directed;
    }

    /** Whether a layout may move this cell (the cell's moveable attribute). */
    public boolean isMoveable(Object cell) {
        return GraphConstants.isMoveable(graph.getModel().getAttributes(cell));
    }

    private void collect() {
        if (bounds != null) {
            return;
        }
        GraphModel model = graph.getModel();
        bounds = new LinkedHashMap<Object, Rectangle2D>();
        List<Object> edgeCells = new ArrayList<Object>();
        for (Object c : cells) {
            if (ignoresHiddenCells && !graph.getGraphLayoutCache().isVisible(c)) {
                continue;
            }
            if (model.isEdge(c)) {
                edgeCells.add(c);
            } else if (!model.isPort(c)) {
                Rectangle2D r = graph.getCellBounds(c);
                if (r == null) {
                    r = GraphConstants.getBounds(model.getAttributes(c));
                }
                bounds.put(c, r == null ? new Rectangle2D.Double(0, 0, 30, 30) : (Rectangle2D) r.clone());
            }
        }
        edges = new ArrayList<Object[]>();
        for (Object e : edgeCells) {
            Object s = end(model, model.getSource(e));
            Object t = end(model, model.getTarget(e));
            if (s != null && t != null && s != t && bounds.containsKey(s) && bounds.containsKey(t)) {
                edges.add(new Object[] {s, t});
            }
        }
    }

    private static Object end(GraphModel model, Object o) {
        return o != null && model.isPort(o) ? model.getParent(o) : o;
    }

    /** The vertices, in the order of the cells given. */
    public List<Object> getVertices() {
        collect();
        return new ArrayList<Object>(bounds.keySet());
    }

    /** Source and target vertex of every edge between two vertices. */
    public List<Object[]> getEdges() {
        collect();
        return edges;
    }

    /** The vertices an edge leads to from this one (either end unless the facade is directed). */
    public List<Object> getNeighbours(Object vertex) {
        List<Object> n = new ArrayList<Object>();
        for (Object[] e : getEdges()) {
            if (e[0] == vertex && !n.contains(e[1])) {
                n.add(e[1]);
            } else if (!directed && e[1] == vertex && !n.contains(e[0])) {
                n.add(e[0]);
            }
        }
        return n;
    }

    public Rectangle2D getBounds(Object vertex) {
        collect();
        return bounds.get(vertex);
    }

    /** Moves a vertex's top-left corner here, unless the vertex may not be moved. */
    public void setLocation(Object vertex, double x, double y) {
        Rectangle2D r = getBounds(vertex);
        if (r != null && isMoveable(vertex)) {
            r.setFrame(x, y, r.getWidth(), r.getHeight());
        }
    }

    /**
     * A spanning forest by breadth-first search: the roots (vertices without incoming edges when
     * directed, else the first vertex of each connected part) and each vertex's children.
     */
    public Map<Object, List<Object>> getSpanningForest(List<Object> roots) {
        List<Object> vertices = getVertices();
        List<Object> candidates = new ArrayList<Object>(vertices);
        if (directed) {
            for (Object[] e : getEdges()) {
                candidates.remove(e[1]);
            }
            candidates.addAll(vertices);
        }
        Map<Object, List<Object>> children = new LinkedHashMap<Object, List<Object>>();
        Set<Object> seen = new HashSet<Object>();
        for (Object root : candidates) {
            if (!seen.add(root)) {
                continue;
            }
            roots.add(root);
            ArrayDeque<Object> queue = new ArrayDeque<Object>();
            queue.add(root);
            while (!queue.isEmpty()) {
                Object v = queue.poll();
                List<Object> kids = new ArrayList<Object>();
                for (Object n : getNeighbours(v)) {
                    if (seen.add(n)) {
                        kids.add(n);
                        queue.add(n);
                    }
                }
                children.put(v, kids);
            }
        }
        return children;
    }

    /** Scales the vertex positions so that the graph fills this area. */
    public void scale(Rectangle2D area) {
        Rectangle2D box = getGraphBounds();
        if (box == null) {
            return;
        }
        double maxW = 0;
        double maxH = 0;
        double spanX = 0;
        double spanY = 0;
        for (Rectangle2D r : bounds.values()) {
            maxW = Math.max(maxW, r.getWidth());
            maxH = Math.max(maxH, r.getHeight());
            spanX = Math.max(spanX, r.getX() - box.getX());
            spanY = Math.max(spanY, r.getY() - box.getY());
        }
        double sx = spanX > 0 ? Math.max(0, area.getWidth() - maxW) / spanX : 1;
        double sy = spanY > 0 ? Math.max(0, area.getHeight() - maxH) / spanY : 1;
        for (Object v : getVertices()) {
            Rectangle2D r = bounds.get(v);
            setLocation(v, area.getX() + (r.getX() - box.getX()) * sx, area.getY() + (r.getY() - box.getY()) * sy);
        }
    }

    /** The union of the vertex bounds, or null without vertices. */
    public Rectangle2D getGraphBounds() {
        collect();
        Rectangle2D box = null;
        for (Rectangle2D r : bounds.values()) {
            if (box == null) {
                box = (Rectangle2D) r.clone();
            } else {
                box.add(r);
            }
        }
        return box;
    }

    /**
     * The new bounds of every vertex as a nested map (cell to attributes) for
     * GraphLayoutCache.edit; flushOrigin moves the graph to the origin, ignoreGrid false snaps the
     * corners to the graph's grid.
     */
    public Map createNestedMap(boolean ignoreGrid, boolean flushOrigin) {
        Rectangle2D box = getGraphBounds();
        Map<Object, AttributeMap> nested = new Hashtable<Object, AttributeMap>();
        for (Map.Entry<Object, Rectangle2D> e : bounds.entrySet()) {
            Rectangle2D r = (Rectangle2D) e.getValue().clone();
            if (flushOrigin) {
                r.setFrame(r.getX() - box.getX(), r.getY() - box.getY(), r.getWidth(), r.getHeight());
            }
            if (!ignoreGrid) {
                Point2D p = graph.snap(new Point2D.Double(r.getX(), r.getY()));
                r.setFrame(p.getX(), p.getY(), r.getWidth(), r.getHeight());
            }
            AttributeMap attributes = new AttributeMap();
            GraphConstants.setBounds(attributes, r);
            nested.put(e.getKey(), attributes);
        }
        return nested;
    }
}
