/*
 * Stacks a title bar over a single content component with GridBagLayout. The title bar in row 0
 * stretches horizontally without taking extra height, and the content in row 1 fills all remaining
 * space. The title bar is a GradientPanel holding a left and a right label with equal weights, so
 * extra width is split evenly between them. setContent swaps the row-1 component, and
 * SplitPaneWithTitledComponents drives the package-private constructor and setters.
 */
package com.norvono.swing;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class TitledPanel extends JPanel {
    private JPanel titleBar;
    private JLabel leftTitleLabel;
    private JLabel rightTitleLabel;
    private GridBagLayout gridBagLayout = new GridBagLayout();
    private Component currentContent;
    
    /**
     * TitledPanel
     */
    TitledPanel() {
        setLayout(gridBagLayout);
        createTitleBar();
        gridBagLayout.setConstraints(titleBar, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        add(titleBar);
    }
    
    /**
     * createTitleBar
     */
    private void createTitleBar() {
        titleBar = new GradientPanel(190);
        GridBagLayout innerGridBagLayout = new GridBagLayout();
        titleBar.setLayout(innerGridBagLayout);
        // Starting at -1 and pre-incrementing places the left label at gridx 0 and the right label
        // at gridx 1.
        int x = -1;
        
        leftTitleLabel = new JLabel();
        innerGridBagLayout.setConstraints(leftTitleLabel, new GridBagConstraints(++x, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(2, 5, 2, 2), 0, 0));
        titleBar.add(leftTitleLabel);
        
        rightTitleLabel = new JLabel();
        rightTitleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        innerGridBagLayout.setConstraints(rightTitleLabel, new GridBagConstraints(++x, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH, new Insets(2, 5, 2, 2), 0, 0));
        titleBar.add(rightTitleLabel);
    }
    
    /**
     * setContent
     */
    void setContent(Component component) {
        // Row 1 holds one content component at a time, so the old one is removed before the new
        // one is added with the same constraints.
        if (currentContent != null) {
            remove(currentContent);
        }
        currentContent = component;
        gridBagLayout.setConstraints(currentContent, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(currentContent);
        // validate lays the panel out again, since it may already be on screen when the content
        // changes.
        validate();
    }
    
    /**
     * setLeftTitle
     * 
     * @param title String
     */
    void setLeftTitle(String title) {
        leftTitleLabel.setText(title);
    }
    
    /**
     * getLeftTitle
     */
    String getLeftTitle(){
        return leftTitleLabel.getText();
    }
    
    /**
     * setRightTitle
     * 
     * @param title String
     */
    void setRightTitle(String title) {
        rightTitleLabel.setText(title);
    }

    /**
     * setTitleBarVisible
     * 
     * @param visible boolean
     */
    public void setTitleBarVisible(boolean visible){
        // GridBagLayout skips invisible components, so hiding the title bar lets the content take
        // the full height.
        titleBar.setVisible(visible);
    }
}
