/*
 * Stand-in for the JGraph Layout library (not served by any registry): a radial tree layout.
 * The root of a breadth-first spanning tree sits in the centre (several roots share a centre
 * of their own), each level lies on a circle around it, and each subtree gets a wedge of the
 * circle in proportion to its leaves.
 */
package com.jgraph.layout.tree;

import com.jgraph.layout.JGraphFacade;
import com.jgraph.layout.JGraphLayout;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JGraphRadialTreeLayout implements JGraphLayout {

    private Map<Object, List<Object>> children;
    private final Map<Object, Integer> leaves = new HashMap<Object, Integer>();
    private final List<Double> radius = new ArrayList<Double>();

    public void run(JGraphFacade graph) {
        List<Object> roots = new ArrayList<Object>();
        children = graph.getSpanningForest(roots);
        if (roots.isEmpty()) {
            return;
        }
        Object centre = roots.size() == 1 ? roots.get(0) : null;
        children.put(null, roots);
        double cell = 0;
        for (Object v : graph.getVertices()) {
            Rectangle2D r = graph.getBounds(v);
            cell = Math.max(cell, Math.max(r.getWidth(), r.getHeight()));
        }
        List<Integer> perLevel = new ArrayList<Integer>();
        count(centre, 0, perLevel);
        radius.clear();
        radius.add(0.0);
        for (int l = 1; l < perLevel.size(); l++) {
            double needed = perLevel.get(l) * (cell + 10) / (2 * Math.PI);
            radius.add(Math.max(radius.get(l - 1) + cell + 40, needed));
        }
        double c = radius.get(radius.size() - 1) + cell;
        place(graph, centre, 0, 0, 2 * Math.PI, c);
    }

    private int count(Object v, int level, List<Integer> perLevel) {
        while (perLevel.size() <= level) {
            perLevel.add(0);
        }
        perLevel.set(level, perLevel.get(level) + 1);
        int n = 0;
        for (Object k : children.get(v)) {
            n += count(k, level + 1, perLevel);
        }
        n = Math.max(n, 1);
        leaves.put(v, n);
        return n;
    }

    private void place(JGraphFacade graph, Object v, int level, double from, double to, double c) {
        if (v != null) {
            double angle = (from + to) / 2;
            Rectangle2D r = graph.getBounds(v);
            double x = c + radius.get(level) * Math.cos(angle);
            double y = c + radius.get(level) * Math.sin(angle);
            graph.setLocation(v, x - r.getWidth() / 2, y - r.getHeight() / 2);
        }
        double start = from;
        for (Object k : children.get(v)) {
            double wedge = (to - from) * leaves.get(k) / leaves.get(v);
            place(graph, k, level + 1, start, start + wedge, c);
            start += wedge;
        }
    }
}
