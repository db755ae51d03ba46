/*
 * Stand-in for the JGraph Layout library (not served by any registry): the tree layout with
 * its levels and neighbours packed closer.
 */
package com.jgraph.layout.tree;

public class JGraphCompactTreeLayout extends JGraphTreeLayout {

    public JGraphCompactTreeLayout() {
        levelDistance = 20;
        nodeDistance = 10;
    }
}
