/*
 * Wraps an AttributeAlertGeneratorManagerView in a window with a 5-pixel empty border, passes
 * refresh calls through to it and returns it as the current view. The window descriptor sits in a
 * static field, so getWindowDescriptor and setWindowDescriptor act on one value shared by every
 * instance.
 */
package com.norvono.viscontainer.views.attributealertgenerator;

import com.norvono.viscontainer.viewinterfaces.DefaultVisualizerWindow;
import com.norvono.viscontainer.viewinterfaces.WindowDescriptor;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;

public class AttributeAlertGeneratorManagerWindow extends DefaultVisualizerWindow {

    private AttributeAlertGeneratorManagerView attributeAlertGeneratorManagerView;

    /**
     * Static, so a descriptor set through setWindowDescriptor replaces it for all instances,
     * including those made later.
     */
    private static WindowDescriptor aagWindowDescriptor = new AttributeAlertGeneratorManagerWindowDescriptor();
    
    public AttributeAlertGeneratorManagerWindow(javax.swing.JFrame parent) {
        setLayout(new java.awt.BorderLayout());
        // The view gets the parent frame and this window.
        attributeAlertGeneratorManagerView = new AttributeAlertGeneratorManagerView(parent, this);        
        attributeAlertGeneratorManagerView.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        this.add(attributeAlertGeneratorManagerView, BorderLayout.CENTER);
        // Refreshing here fills the view before the window is first shown.
        attributeAlertGeneratorManagerView.refresh();        
    }

    public void refresh()
    {
    	attributeAlertGeneratorManagerView.refresh();        
    }

    public WindowDescriptor getWindowDescriptor() {
        return aagWindowDescriptor;
    }
    
    public void setWindowDescriptor(WindowDescriptor wd) {
        aagWindowDescriptor = wd;
    }
    
    public void showView(int viewID) {
    }
    
    public Object getCurrentView() {
        return attributeAlertGeneratorManagerView;
    }
}
