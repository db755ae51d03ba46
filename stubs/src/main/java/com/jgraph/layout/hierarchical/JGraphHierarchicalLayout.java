/*
 * Stand-in for the JGraph Layout library (not served by any registry): a layered layout. Each
 * vertex's rank is its breadth-first depth from the roots; ranks are ordered once, top down,
 * by the mean position of each vertex's neighbours in the rank above (to cut crossings), then
 * laid out centred with intraCellSpacing between cells and interRankCellSpacing between ranks.
 * The orientation (SwingConstants NORTH, SOUTH, WEST, EAST) is the side the first rank is on.
 */
package com.jgraph.layout.hierarchical;

import com.jgraph.layout.JGraphFacade;
import com.jgraph.layout.JGraphLayout;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingConstants;

public class JGraphHierarchicalLayout implements JGraphLayout {

    private int orientation = SwingConstants.NORTH;
    private double intraCellSpacing = 30;
    /**
     * In this stub interRankCellSpacing stays 50, as it has no setter, unlike the library's
     * hierarchical layout, which lets callers set the spacing between ranks.
     */
    private double interRankCellSpacing = 50;

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setIntraCellSpacing(double intraCellSpacing) {
        this.intraCellSpacing = intraCellSpacing;
    }

    public void run(JGraphFacade graph) {
        List<Object> roots = new ArrayList<Object>();
        Map<Object, List<Object>> children = graph.getSpanningForest(roots);
        List<List<Object>> ranks = new ArrayList<List<Object>>();
        List<Object> rank = roots;
        while (!rank.isEmpty()) {
            ranks.add(rank);
            List<Object> below = new ArrayList<Object>();
            for (Object v : rank) {
                below.addAll(children.get(v));
            }
            rank = below;
        }
        final boolean vertical = orientation != SwingConstants.WEST && orientation != SwingConstants.EAST;
        final Map<Object, Double> position = new HashMap<Object, Double>();
        List<Object[]> edges = graph.getEdges();
        double widest = 0;
        double[] breadth = new double[ranks.size()];
        for (int i = 0; i < ranks.size(); i++) {
            List<Object> r = ranks.get(i);
            if (i > 0) {
                final Map<Object, Double> mean = new HashMap<Object, Double>();
                for (Object v : r) {
                    double sum = 0;
                    int n = 0;
                    for (Object[] e : edges) {
                        Object other = e[0] == v ? e[1] : e[1] == v ? e[0] : null;
                        if (other != null && position.containsKey(other) && ranks.get(i - 1).contains(other)) {
                            sum += position.get(other);
                            n++;
                        }
                    }
                    mean.put(v, n == 0 ? Double.MAX_VALUE : sum / n);
                }
                Collections.sort(r, new Comparator<Object>() {
                    public int compare(Object a, Object b) {
                        return Double.compare(mean.get(a), mean.get(b));
                    }
                });
            }
            double at = 0;
            for (Object v : r) {
                Rectangle2D b = graph.getBounds(v);
                double size = vertical ? b.getWidth() : b.getHeight();
                position.put(v, at + size / 2);
                at += size + intraCellSpacing;
            }
            breadth[i] = at - intraCellSpacing;
            widest = Math.max(widest, breadth[i]);
        }
        double down = 0;
        double[] offset = new double[ranks.size()];
        double[] depth = new double[ranks.size()];
        for (int i = 0; i < ranks.size(); i++) {
            for (Object v : ranks.get(i)) {
                Rectangle2D b = graph.getBounds(v);
                depth[i] = Math.max(depth[i], vertical ? b.getHeight() : b.getWidth());
            }
            offset[i] = down;
            down += depth[i] + interRankCellSpacing;
        }
        double total = down - interRankCellSpacing;
        for (int i = 0; i < ranks.size(); i++) {
            double indent = (widest - breadth[i]) / 2;
            for (Object v : ranks.get(i)) {
                Rectangle2D b = graph.getBounds(v);
                double size = vertical ? b.getWidth() : b.getHeight();
                double across = indent + position.get(v) - size / 2;
                double d = offset[i];
                if (orientation == SwingConstants.SOUTH || orientation == SwingConstants.EAST) {
                    d = total - d - depth[i];
                }
                if (vertical) {
                    graph.setLocation(v, across, d);
                } else {
                    graph.setLocation(v, d, across);
                }
            }
        }
    }
}
