/*
 * Stand-in for the JGraph Layout library (not served by any registry): simulated annealing.
 * The cost of a drawing is the edge lengths squared (edges pull their vertices together), plus,
 * when asked for, the node distribution cost factor over each squared vertex distance and the
 * edge crossing cost factor for each pair of crossing edges. Vertices take random moves that
 * shrink as the temperature falls; a move that costs more is kept only with the chance the
 * temperature gives it. A deterministic run uses a fixed seed.
 */
package com.jgraph.layout.graph;

import com.jgraph.layout.JGraphFacade;
import com.jgraph.layout.JGraphLayout;

import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.List;
import java.util.Random;

public class JGraphAnnealingLayout implements JGraphLayout {

    private static final double EDGE_LENGTH_FACTOR = 0.005;

    private boolean optimizeEdgeCrossing;
    private boolean optimizeNodeDistribution = true;
    private boolean deterministic;
    private double nodeDistributionCostFactor = 500000;
    private double edgeCrossingCostFactor = 500000;

    private double[] x;
    private double[] y;
    private int[][] edges;

    public void setOptimizeEdgeCrossing(boolean optimizeEdgeCrossing) {
        this.optimizeEdgeCrossing = optimizeEdgeCrossing;
    }

    public void setOptimizeNodeDistribution(boolean optimizeNodeDistribution) {
        this.optimizeNodeDistribution = optimizeNodeDistribution;
    }

    public void setDeterministic(boolean deterministic) {
        this.deterministic = deterministic;
    }

    public void setNodeDistributionCostFactor(double nodeDistributionCostFactor) {
        this.nodeDistributionCostFactor = nodeDistributionCostFactor;
    }

    public void setEdgeCrossingCostFactor(double edgeCrossingCostFactor) {
        this.edgeCrossingCostFactor = edgeCrossingCostFactor;
    }

    public void run(JGraphFacade graph) {
        List<Object> vertices = graph.getVertices();
        int n = vertices.size();
        if (n == 0) {
            return;
        }
        Random random = deterministic ? new Random(0) : new Random();
        double side = Math.sqrt(n) * 150;
        x = new double[n];
        y = new double[n];
        for (int i = 0; i < n; i++) {
            x[i] = random.nextDouble() * side;
            y[i] = random.nextDouble() * side;
            if (!graph.isMoveable(vertices.get(i))) {
                Rectangle2D r = graph.getBounds(vertices.get(i));
                x[i] = r.getCenterX();
                y[i] = r.getCenterY();
            }
        }
        List<Object[]> edgeCells = graph.getEdges();
        edges = new int[edgeCells.size()][];
        for (int e = 0; e < edges.length; e++) {
            edges[e] = new int[] {vertices.indexOf(edgeCells.get(e)[0]), vertices.indexOf(edgeCells.get(e)[1])};
        }
        double temperature = side;
        for (int round = 0; round < 40; round++, temperature *= 0.85) {
            for (int i = 0; i < n; i++) {
                if (!graph.isMoveable(vertices.get(i))) {
                    continue;
                }
                double oldX = x[i];
                double oldY = y[i];
                double before = cost(i);
                double angle = random.nextDouble() * 2 * Math.PI;
                double step = temperature * random.nextDouble();
                x[i] += step * Math.cos(angle);
                y[i] += step * Math.sin(angle);
                double delta = cost(i) - before;
                if (delta > 0 && random.nextDouble() >= Math.exp(-delta / (temperature * 100))) {
                    x[i] = oldX;
                    y[i] = oldY;
                }
            }
        }
        for (int i = 0; i < n; i++) {
            Rectangle2D r = graph.getBounds(vertices.get(i));
            graph.setLocation(vertices.get(i), x[i] - r.getWidth() / 2, y[i] - r.getHeight() / 2);
        }
    }

    /** The part of the cost that depends on vertex i. */
    private double cost(int i) {
        double c = 0;
        if (optimizeNodeDistribution) {
            for (int j = 0; j < x.length; j++) {
                if (j != i) {
                    double d2 = (x[i] - x[j]) * (x[i] - x[j]) + (y[i] - y[j]) * (y[i] - y[j]);
                    c += nodeDistributionCostFactor / Math.max(1, d2);
                }
            }
        }
        for (int[] e : edges) {
            if (e[0] != i && e[1] != i) {
                continue;
            }
            c += EDGE_LENGTH_FACTOR * ((x[e[0]] - x[e[1]]) * (x[e[0]] - x[e[1]]) + (y[e[0]] - y[e[1]]) * (y[e[0]] - y[e[1]]));
            if (optimizeEdgeCrossing) {
                for (int[] f : edges) {
                    if (f[0] != e[0] && f[0] != e[1] && f[1] != e[0] && f[1] != e[1]
                        && Line2D.linesIntersect(x[e[0]], y[e[0]], x[e[1]], y[e[1]], x[f[0]], y[f[0]], x[f[1]], y[f[1]])) {
                        c += edgeCrossingCostFactor;
                    }
                }
            }
        }
        return c;
    }
}
