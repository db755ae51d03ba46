/*
 * Lets listeners sign up for cell click events from a source, and sign off again.
 */
package com.norvono.swing.graph;

/**
 * Source of CellClickEvents.
 */
public interface CellClickEventProvider {

    public void addCellClickEventListener(CellClickEventListener listener);

    public void removeCellClickEventListener(CellClickEventListener listener);
}
