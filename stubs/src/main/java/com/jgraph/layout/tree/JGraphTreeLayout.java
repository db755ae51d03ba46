/*
 * Stand-in for the JGraph Layout library (not served by any registry): a tree layout. Over a
 * breadth-first spanning forest of the facade, each leaf takes the next free place on its
 * level and each parent is centred over its children; levels are levelDistance apart and
 * neighbours on a level at least nodeDistance apart. The orientation (SwingConstants NORTH,
 * SOUTH, WEST, EAST) is the side the roots are on.
 */
package com.jgraph.layout.tree;

import com.jgraph.layout.JGraphFacade;
import com.jgraph.layout.JGraphLayout;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingConstants;

public class JGraphTreeLayout implements JGraphLayout {

    protected int orientation = SwingConstants.NORTH;
    protected double levelDistance = 30;
    protected double nodeDistance = 20;

    private JGraphFacade facade;
    private Map<Object, List<Object>> children;
    private Map<Object, Double> centre;
    private Map<Object, Integer> level;
    private double next;

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setLevelDistance(double levelDistance) {
        this.levelDistance = levelDistance;
    }

    public void setNodeDistance(double nodeDistance) {
        this.nodeDistance = nodeDistance;
    }

    public void run(JGraphFacade graph) {
        facade = graph;
        List<Object> roots = new ArrayList<Object>();
        children = graph.getSpanningForest(roots);
        centre = new HashMap<Object, Double>();
        level = new HashMap<Object, Integer>();
        next = 0;
        for (Object root : roots) {
            place(root, 0);
        }
        List<Double> depth = new ArrayList<Double>();
        for (Map.Entry<Object, Integer> e : level.entrySet()) {
            while (depth.size() <= e.getValue()) {
                depth.add(0.0);
            }
            depth.set(e.getValue(), Math.max(depth.get(e.getValue()), depthSize(e.getKey())));
        }
        double[] offset = new double[depth.size() + 1];
        for (int i = 0; i < depth.size(); i++) {
            offset[i + 1] = offset[i] + depth.get(i) + levelDistance;
        }
        double total = offset[depth.size()] - levelDistance;
        for (Object v : centre.keySet()) {
            int l = level.get(v);
            double across = centre.get(v) - breadthSize(v) / 2;
            double down = offset[l] + (depth.get(l) - depthSize(v)) / 2;
            if (orientation == SwingConstants.SOUTH || orientation == SwingConstants.EAST) {
                down = total - down - depthSize(v);
            }
            if (orientation == SwingConstants.WEST || orientation == SwingConstants.EAST) {
                graph.setLocation(v, down, across);
            } else {
                graph.setLocation(v, across, down);
            }
        }
    }

    private boolean vertical() {
        return orientation != SwingConstants.WEST && orientation != SwingConstants.EAST;
    }

    private double breadthSize(Object v) {
        Rectangle2D r = facade.getBounds(v);
        return vertical() ? r.getWidth() : r.getHeight();
    }

    private double depthSize(Object v) {
        Rectangle2D r = facade.getBounds(v);
        return vertical() ? r.getHeight() : r.getWidth();
    }

    private void place(Object v, int depth) {
        level.put(v, depth);
        double start = next;
        double size = breadthSize(v);
        List<Object> kids = children.get(v);
        double c;
        if (kids == null || kids.isEmpty()) {
            c = next + size / 2;
        } else {
            for (Object k : kids) {
                place(k, depth + 1);
            }
            c = (centre.get(kids.get(0)) + centre.get(kids.get(kids.size() - 1))) / 2;
            if (c - size / 2 < start) {
                shift(v, start - (c - size / 2));
                c = start + size / 2;
            }
        }
        centre.put(v, c);
        next = Math.max(next, c + size / 2 + nodeDistance);
    }

    private void shift(Object v, double delta) {
        List<Object> kids = children.get(v);
        if (kids != null) {
            for (Object k : kids) {
                centre.put(k, centre.get(k) + delta);
                shift(k, delta);
            }
        }
        next = Math.max(next, maxRight(v) + nodeDistance);
    }

    private double maxRight(Object v) {
        double right = centre.containsKey(v) ? centre.get(v) + breadthSize(v) / 2 : Double.NEGATIVE_INFINITY;
        List<Object> kids = children.get(v);
        if (kids != null) {
            for (Object k : kids) {
                right = Math.max(right, maxRight(k));
            }
        }
        return right;
    }
}
