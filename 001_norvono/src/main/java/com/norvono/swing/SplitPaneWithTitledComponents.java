/*
 * Puts a TitledPanel on each side of the split pane and routes later setTopComponent and
 * setBottomComponent calls into those panels, so callers swap content while the title bars stay in
 * place. The title setters forward to the matching panel's labels; only the bottom title bar can
 * be hidden here.
 */
package com.norvono.swing;

import java.awt.Component;

public class SplitPaneWithTitledComponents extends EASJSplitPane {

    private TitledPanel topPanel = new TitledPanel();
    private TitledPanel bottomPanel = null;
    
    /**
     * SplitPaneWithTitledComponents
     * 
     * @param newOrientation int
     */
    public SplitPaneWithTitledComponents(int newOrientation) {
        // super.setTopComponent and super.setBottomComponent install the panels themselves;
        // calling the overrides would instead try to make each panel its own content.
        super(newOrientation);
        super.setTopComponent(topPanel);
        bottomPanel = new TitledPanel();
        super.setBottomComponent(bottomPanel);
    }
    
    /**
     * setTopComponent
     * 
     * @param top Component
     */
    public void setTopComponent(Component top){
        // Replaces only the content inside topPanel; the panel itself remains the split pane's top
        // component.
        topPanel.setContent(top);
    }
    
    /**
     * setBottomComponent
     * 
     * @param bottom Component
     */
    public void setBottomComponent(Component bottom){
        bottomPanel.setContent(bottom);
    }
    
    /**
     * setBottomTitleBarVisible
     * 
     * @param visible boolean
     */
    public void setBottomTitleBarVisible(boolean visible) {
        bottomPanel.setTitleBarVisible(visible);
    }
    
    /**
     * setTopLeftTitle
     * 
     * @param title String
     */
    public void setTopLeftTitle(String title){
        topPanel.setLeftTitle(title);
    }
    
    /**
     * getTopLeftTitle
     */
    public String getTopLeftTitle(){
        return topPanel.getLeftTitle();
    }
    
    /**
     * setTopRightTitle
     * 
     * @param title String
     */
    public void setTopRightTitle(String title){
        topPanel.setRightTitle(title);
    }

    /**
     * setBottomLeftTitle
     * 
     * @param title String
     */
    public void setBottomLeftTitle(String title){
        bottomPanel.setLeftTitle(title);
    }
    
    /**
     * setBottomRightTitle
     * 
     * @param title String
     */
    public void setBottomRightTitle(String title){
        bottomPanel.setRightTitle(title);
    }
    
}
