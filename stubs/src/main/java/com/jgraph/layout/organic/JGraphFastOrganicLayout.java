/*
 * Stand-in for the JGraph Layout library (not served by any registry): a force-directed layout
 * (Fruchterman-Reingold). Every pair of vertices repels with k*k/d, every edge pulls with d*d/k
 * (k the force constant), and moves are capped by a temperature that cools to nothing.
 */
package com.jgraph.layout.organic;

import com.jgraph.layout.JGraphFacade;
import com.jgraph.layout.JGraphLayout;

import java.awt.geom.Rectangle2D;
import java.util.List;

public class JGraphFastOrganicLayout implements JGraphLayout {

    private double forceConstant = 50;
    /**
     * In this stub every run takes exactly 100 rounds, unlike the library's layout, which lets
     * callers set the number of iterations.
     */
    private static final int ITERATIONS = 100;

    public void setForceConstant(double forceConstant) {
        this.forceConstant = forceConstant;
    }

    public void run(JGraphFacade graph) {
        List<Object> vertices = graph.getVertices();
        int n = vertices.size();
        double[] x = new double[n];
        double[] y = new double[n];
        centres(graph, vertices, x, y);
        List<Object[]> edges = graph.getEdges();
        double k = forceConstant;
        // In this stub the starting temperature is always k times the square root of the vertex
        // count, unlike the library's layout, which takes an initial temperature from its caller.
        double start = k * Math.sqrt(n);
        for (int it = 0; it < ITERATIONS; it++) {
            double temperature = start * (1 - (double) it / ITERATIONS);
            double[] dx = new double[n];
            double[] dy = new double[n];
            for (int i = 0; i < n; i++) {
                for (int j = i + 1; j < n; j++) {
                    double ex = x[i] - x[j];
                    double ey = y[i] - y[j];
                    double d = Math.max(0.01, Math.sqrt(ex * ex + ey * ey));
                    double f = k * k / d;
                    dx[i] += ex / d * f;
                    dy[i] += ey / d * f;
                    dx[j] -= ex / d * f;
                    dy[j] -= ey / d * f;
                }
            }
            for (Object[] e : edges) {
                int i = vertices.indexOf(e[0]);
                int j = vertices.indexOf(e[1]);
                double ex = x[i] - x[j];
                double ey = y[i] - y[j];
                double d = Math.max(0.01, Math.sqrt(ex * ex + ey * ey));
                double f = d * d / k;
                dx[i] -= ex / d * f;
                dy[i] -= ey / d * f;
                dx[j] += ex / d * f;
                dy[j] += ey / d * f;
            }
            for (int i = 0; i < n; i++) {
                double d = Math.sqrt(dx[i] * dx[i] + dy[i] * dy[i]);
                if (d > 0 && graph.isMoveable(vertices.get(i))) {
                    double step = Math.min(d, temperature);
                    x[i] += dx[i] / d * step;
                    y[i] += dy[i] / d * step;
                }
            }
        }
        for (int i = 0; i < n; i++) {
            Rectangle2D r = graph.getBounds(vertices.get(i));
            graph.setLocation(vertices.get(i), x[i] - r.getWidth() / 2, y[i] - r.getHeight() / 2);
        }
    }

    /** The vertices' centres; vertices sharing one place are first spread on a circle. */
    static void centres(JGraphFacade graph, List<Object> vertices, double[] x, double[] y) {
        int n = vertices.size();
        boolean spread = false;
        for (int i = 0; i < n; i++) {
            Rectangle2D r = graph.getBounds(vertices.get(i));
            x[i] = r.getCenterX();
            y[i] = r.getCenterY();
            for (int j = 0; j < i && !spread; j++) {
                spread = x[i] == x[j] && y[i] == y[j];
            }
        }
        if (spread) {
            double radius = 30 * n / Math.PI + 50;
            for (int i = 0; i < n; i++) {
                x[i] = radius + radius * Math.cos(2 * Math.PI * i / n);
                y[i] = radius + radius * Math.sin(2 * Math.PI * i / n);
            }
        }
    }
}
