/*
 * Stand-in for the JGraph Layout library (not served by any registry): a self-organizing map
 * layout. Repeatedly a random point of the drawing area is drawn, the nearest vertex moves
 * towards it, and so, less and less, do the vertices within a few edges of it; the radius and
 * the step shrink as the run goes on. The run is seeded by the graph's size, so it repeats.
 */
package com.jgraph.layout.organic;

import com.jgraph.layout.JGraphFacade;
import com.jgraph.layout.JGraphLayout;

import java.awt.geom.Rectangle2D;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class JGraphSelfOrganizingOrganicLayout implements JGraphLayout {

    public void run(JGraphFacade graph) {
        List<Object> vertices = graph.getVertices();
        int n = vertices.size();
        if (n < 2) {
            return;
        }
        double[] x = new double[n];
        double[] y = new double[n];
        JGraphFastOrganicLayout.centres(graph, vertices, x, y);
        double cell = 0;
        for (Object v : vertices) {
            Rectangle2D r = graph.getBounds(v);
            cell = Math.max(cell, Math.max(r.getWidth(), r.getHeight()));
        }
        double side = Math.sqrt(n) * (cell + 60);
        Random random = new Random(n);
        int steps = Math.min(5000, 60 * n);
        int maxRadius = Math.min(3, n - 1);
        for (int t = 0; t < steps; t++) {
            double progress = (double) t / steps;
            double adaption = 0.8 * (1 - progress) + 0.05;
            int radius = (int) Math.round(maxRadius * (1 - progress));
            double px = random.nextDouble() * side;
            double py = random.nextDouble() * side;
            int winner = 0;
            double best = Double.MAX_VALUE;
            for (int i = 0; i < n; i++) {
                double d = (x[i] - px) * (x[i] - px) + (y[i] - py) * (y[i] - py);
                if (d < best) {
                    best = d;
                    winner = i;
                }
            }
            Map<Object, Integer> distance = new HashMap<Object, Integer>();
            ArrayDeque<Object> queue = new ArrayDeque<Object>();
            distance.put(vertices.get(winner), 0);
            queue.add(vertices.get(winner));
            while (!queue.isEmpty()) {
                Object v = queue.poll();
                int d = distance.get(v);
                int i = vertices.indexOf(v);
                if (graph.isMoveable(v)) {
                    double f = adaption / (1 << d);
                    x[i] += (px - x[i]) * f;
                    y[i] += (py - y[i]) * f;
                }
                if (d < radius) {
                    for (Object w : graph.getNeighbours(v)) {
                        if (!distance.containsKey(w)) {
                            distance.put(w, d + 1);
                            queue.add(w);
                        }
                    }
                }
            }
        }
        for (int i = 0; i < n; i++) {
            Rectangle2D r = graph.getBounds(vertices.get(i));
            graph.setLocation(vertices.get(i), x[i] - r.getWidth() / 2, y[i] - r.getHeight() / 2);
        }
    }
}
