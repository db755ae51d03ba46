/*
 * Stand-in for the JGraph Layout library (not served by any registry): a layout places the
 * vertices of a facade.
 */
package com.jgraph.layout;

public interface JGraphLayout {

    void run(JGraphFacade graph);
}
