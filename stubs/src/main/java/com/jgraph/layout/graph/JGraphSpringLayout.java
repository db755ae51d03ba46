/*
 * Stand-in for the JGraph Layout library (not served by any registry): a spring embedder.
 * Edges are springs of a natural length (the largest vertex plus 60) pulling or pushing in
 * proportion to their stretch, every pair of vertices repels with the repulsive force over the
 * squared distance, and the vertices move a tenth of their force for 100 rounds.
 */
package com.jgraph.layout.graph;

import com.jgraph.layout.JGraphFacade;
import com.jgraph.layout.JGraphLayout;

import java.awt.geom.Rectangle2D;
import java.util.List;

public class JGraphSpringLayout implements JGraphLayout {

    private double repulsiveForce = 1;

    public void setReplusiveForce(double repulsiveForce) {
        this.repulsiveForce = repulsiveForce;
    }

    public void run(JGraphFacade graph) {
        List<Object> vertices = graph.getVertices();
        int n = vertices.size();
        double[] x = new double[n];
        double[] y = new double[n];
        double cell = 0;
        for (int i = 0; i < n; i++) {
            Rectangle2D r = graph.getBounds(vertices.get(i));
            x[i] = r.getCenterX();
            y[i] = r.getCenterY();
            cell = Math.max(cell, Math.max(r.getWidth(), r.getHeight()));
        }
        double length = cell + 60;
        for (int i = 0; i < n; i++) {
            // a small spread keeps vertices that share a place apart
            x[i] += Math.cos(i) * 0.5;
            y[i] += Math.sin(i) * 0.5;
        }
        List<Object[]> edges = graph.getEdges();
        for (int round = 0; round < 100; round++) {
            double[] fx = new double[n];
            double[] fy = new double[n];
            for (int i = 0; i < n; i++) {
                for (int j = i + 1; j < n; j++) {
                    double ex = x[i] - x[j];
                    double ey = y[i] - y[j];
                    double d = Math.max(1, Math.sqrt(ex * ex + ey * ey));
                    double f = repulsiveForce * length * length / (d * d);
                    fx[i] += ex / d * f;
                    fy[i] += ey / d * f;
                    fx[j] -= ex / d * f;
                    fy[j] -= ey / d * f;
                }
            }
            for (Object[] e : edges) {
                int i = vertices.indexOf(e[0]);
                int j = vertices.indexOf(e[1]);
                double ex = x[j] - x[i];
                double ey = y[j] - y[i];
                double d = Math.max(1, Math.sqrt(ex * ex + ey * ey));
                double f = d - length;
                fx[i] += ex / d * f;
                fy[i] += ey / d * f;
                fx[j] -= ex / d * f;
                fy[j] -= ey / d * f;
            }
            for (int i = 0; i < n; i++) {
                if (graph.isMoveable(vertices.get(i))) {
                    x[i] += Math.max(-length, Math.min(length, fx[i] * 0.1));
                    y[i] += Math.max(-length, Math.min(length, fy[i] * 0.1));
                }
            }
        }
        for (int i = 0; i < n; i++) {
            Rectangle2D r = graph.getBounds(vertices.get(i));
            graph.setLocation(vertices.get(i), x[i] - r.getWidth() / 2, y[i] - r.getHeight() / 2);
        }
    }
}
