/*
 * Holds a saved snapshot of a desktop: one Rectangle for its bounds and five separate
 * VisualizerWindowSiteMemento slots, each with a plain getter and setter. Nothing is computed or
 * checked, and every field stays null until its setter runs, so callers must expect null from any
 * getter.
 */
package com.norvono.viscontainer.mementos;

import java.awt.Rectangle;

public class VisualizerDesktopMemento {

    /**
     * The setter keeps the caller's Rectangle object rather than a copy, and the getter returns
     * that same object, so later changes by either side alter the saved bounds.
     */
    private Rectangle bounds;

    /**
     * The five slots are independent: setting one leaves the others unchanged, and passing null
     * clears a slot.
     */
    private VisualizerWindowSiteMemento inboxVisualizerWindowSiteMemento;

    private VisualizerWindowSiteMemento addVisualizerWindowSiteMemento;

    private VisualizerWindowSiteMemento findVisualizerWindowSiteMemento;

    private VisualizerWindowSiteMemento reportVisualizerWindowSiteMemento;

    private VisualizerWindowSiteMemento umfVisualizerWindowSiteMemento;

    public Rectangle getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle bounds) {
        this.bounds = bounds;
    }

    public VisualizerWindowSiteMemento getAddVisualizerWindowSiteMemento() {
        return addVisualizerWindowSiteMemento;
    }

    public void setAddVisualizerWindowSiteMemento(
            VisualizerWindowSiteMemento addVisualizerWindowSiteMemento) {
        this.addVisualizerWindowSiteMemento = addVisualizerWindowSiteMemento;
    }

    public VisualizerWindowSiteMemento getFindVisualizerWindowSiteMemento() {
        return findVisualizerWindowSiteMemento;
    }

    public void setFindVisualizerWindowSiteMemento(
            VisualizerWindowSiteMemento findVisualizerWindowSiteMemento) {
        this.findVisualizerWindowSiteMemento = findVisualizerWindowSiteMemento;
    }

    public VisualizerWindowSiteMemento getReportVisualizerWindowSiteMemento() {
        return reportVisualizerWindowSiteMemento;
    }

    public void setReportVisualizerWindowSiteMemento(
            VisualizerWindowSiteMemento reportVisualizerWindowSiteMemento) {
        this.reportVisualizerWindowSiteMemento = reportVisualizerWindowSiteMemento;
    }

    /**
     * The accessors spell the prefix in capitals while the field uses lower case, so the bean
     * property name differs from the field name.
     */
    public VisualizerWindowSiteMemento getUMFVisualizerWindowSiteMemento() {
        return umfVisualizerWindowSiteMemento;
    }

    public void setUMFVisualizerWindowSiteMemento(
            VisualizerWindowSiteMemento umfVisualizerWindowSiteMemento) {
        this.umfVisualizerWindowSiteMemento = umfVisualizerWindowSiteMemento;
    }

    public VisualizerWindowSiteMemento getInboxVisualizerWindowSiteMemento() {
        return inboxVisualizerWindowSiteMemento;
    }

    public void setInboxVisualizerWindowSiteMemento(
            VisualizerWindowSiteMemento inboxVisualizerWindowSiteMemento) {
        this.inboxVisualizerWindowSiteMemento = inboxVisualizerWindowSiteMemento;
    }
}
