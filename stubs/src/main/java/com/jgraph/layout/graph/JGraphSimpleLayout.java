/*
 * Stand-in for the JGraph Layout library (not served by any registry): simple placements.
 * TYPE_RANDOM puts each vertex at a random point within maxx by maxy, TYPE_TILT lines the
 * vertices up on the diagonal of that area, TYPE_CIRCLE spaces them evenly on a circle large
 * enough to hold them.
 */
package com.jgraph.layout.graph;

import com.jgraph.layout.JGraphFacade;
import com.jgraph.layout.JGraphLayout;

import java.awt.geom.Rectangle2D;
import java.util.List;
import java.util.Random;

public class JGraphSimpleLayout implements JGraphLayout {

    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_TILT = 1;
    public static final int TYPE_RANDOM = 2;

    private final int type;
    private int maxx = 100;
    private int maxy = 100;

    public JGraphSimpleLayout(int type) {
        this.type = type;
    }

    public void setMaxx(int maxx) {
        this.maxx = maxx;
    }

    public void setMaxy(int maxy) {
        this.maxy = maxy;
    }

    public void run(JGraphFacade graph) {
        List<Object> vertices = graph.getVertices();
        int n = vertices.size();
        Random random = new Random();
        double cell = 0;
        for (Object v : vertices) {
            Rectangle2D r = graph.getBounds(v);
            cell = Math.max(cell, Math.max(r.getWidth(), r.getHeight()));
        }
        double radius = Math.max(50, n * (cell + 10) / (2 * Math.PI));
        for (int i = 0; i < n; i++) {
            Object v = vertices.get(i);
            if (type == TYPE_RANDOM) {
                graph.setLocation(v, random.nextDouble() * maxx, random.nextDouble() * maxy);
            } else if (type == TYPE_TILT) {
                double f = n == 1 ? 0 : (double) i / (n - 1);
                graph.setLocation(v, f * maxx, f * maxy);
            } else {
                double angle = 2 * Math.PI * i / n;
                graph.setLocation(v, radius + radius * Math.cos(angle), radius + radius * Math.sin(angle));
            }
        }
    }
}
