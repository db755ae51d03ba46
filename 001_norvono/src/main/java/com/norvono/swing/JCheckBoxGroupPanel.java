/*
 * Draws a group box whose title is a live checkbox. With no layout manager, paint places the
 * checkbox at the top left, draws a two-tone rectangle that starts at the checkbox's mid-height,
 * and sizes the content panel inside that rectangle. Callers hand their own panel to
 * setContentPanel, which wraps it in this component's fixed contentPanel. While
 * autoDisableControls is true, each checkbox click and each setContentPanel call set the content's
 * enabled state to match the checkbox. The protected offset accessors let subclasses tune the
 * geometry that paint reads each time.
 */
package com.norvono.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * This is the base for a box that contains a checkbox label and a content panel inside a
 * titled border.
 */
public class JCheckBoxGroupPanel extends JComponent
{
    // offsets for layout and positioning
    private int contentPanelOffsetX = 1;
    private int contentPanelOffsetY = 2;
    private int contentPanelBottomPadding = 2;
    private int checkBoxOffsetX = 7;
    private int checkBoxOffsetY = 0;
    private int borderX = 3;
    /**
     * borderWidthInset shrinks the drawn border's width and also serves as the content panel's
     * left inset, so changing it moves the content too.
     */
    private int borderWidthInset = 6;
    private int borderHeightInset = 4;

    private String checkBoxLabel = null;
    /**
     * When true, the checkbox drives the content's enabled state; setEnabledStateToCheckBox
     * changes this flag.
     */
    private boolean autoDisableControls = true;

    private JCheckBox checkBox = null;
    /**
     * Created here and never reassigned, so getContentPanel always returns this wrapper, not the
     * panel given to setContentPanel.
     */
    private JPanel contentPanel = new JPanel();
    
    private boolean showBorder = true;
    
    /**
     * Extra height that getPreferredSize adds to the sum of the checkbox and content heights.
     */
    private final int PREFERRED_SIZE_SPACER = 3;
    /**
     * Restored by setShowBorder(true), overriding any value set through setCheckBoxOffsetX.
     */
    private final int CHECK_BOX_OFFSET_X_DEFAULT = 7;
    /**
     * One pixel added to the measured text height and to the border's top edge, and also the
     * offset of the darker border line.
     */
    private final int FONT_SELECTED_BORDER_SPACER = 1;
    
    public JCheckBoxGroupPanel(String checkBoxLabel) {
        super();

        // With a null layout, children are placed only by the setBounds calls in paint, so nothing
        // is positioned until the first paint.
        this.setLayout( null );
        checkBox = new JCheckBox( checkBoxLabel );
        checkBox.setOpaque(true);
        checkBox.setContentAreaFilled(true);
        checkBox.addActionListener( new InternalCheckBoxActionListener() );
        this.add( checkBox );
        this.add( contentPanel );
    }
    
    public JCheckBoxGroupPanel( String checkBoxLabel, boolean initialSelectedState ) {
        // setSelected fires no action event, so the content's enabled state follows this value
        // only once setContentPanel runs.
        this( checkBoxLabel );
        checkBox.setSelected(initialSelectedState);
    }
    
    public JCheckBox getCheckBox(){
        return checkBox;
    }

    public void setEnabledStateToCheckBox( boolean autoEnableControls ){
        // Stores into autoDisableControls. It affects later clicks and setContentPanel calls but
        // does not change the current enabled state.
        this.autoDisableControls = autoEnableControls;
    }

    /**
     * This method sets the main content panel for the container.  Note that any component that is set
     * here will become a member of a BorderLayout panel.
     * @param contentPanel
     */
    public void setContentPanel( JPanel contentPanel ){
        // The old content is removed and the new panel fills the wrapper's center, so it is
        // component 0, which setContentPanelEnabled relies on.
        this.contentPanel.removeAll();
        this.contentPanel.setLayout(new BorderLayout());
        this.contentPanel.add(contentPanel, BorderLayout.CENTER);
        if ( autoDisableControls ){
            setContentPanelEnabled(checkBox.isSelected(), true);
        }
        this.updateUI();
    }

    public JPanel getContentPanel(){
        return( contentPanel );
    }

    /**
     * Sets the enabled state of the entire content panel.  Setting "evaluateAllComponents" also sets the
     * state of the direct children of the content component.  Otherwise you just get a highlight that looks
     * like the component is enabled, but dead inside.
     * @param enabledState
     * @param evaluateAllComponents
     */
    public void setContentPanelEnabled( boolean enabledState, boolean evaluateAllComponents ){
        // Sets the wrapper first, then only its first child and, if asked, that child's direct
        // JComponent children; deeper descendants keep their own state. With no content set, only
        // the wrapper changes.
        contentPanel.setEnabled(enabledState);
        if ( contentPanel.getComponentCount() > 0 ) {
            // The cast assumes component 0 is a JComponent, which holds when it was added through
            // setContentPanel.
            JComponent toplevelComponent = ((JComponent)contentPanel.getComponent(0));
            toplevelComponent.setEnabled(enabledState);
            if ( evaluateAllComponents ) {
                for ( int i=0; i < toplevelComponent.getComponentCount(); i++ ) {
                    if ( toplevelComponent.getComponent(i) instanceof JComponent) {
                        ((JComponent)toplevelComponent.getComponent(i)).setEnabled( enabledState );
                    }
                }
            }
        }
    }

    public boolean isContentPanelEnabled(){
        return( contentPanel.isEnabled() );
    }

    /**
     * Also resets checkBoxOffsetX to 7 or 0. Nothing is repainted here, so the change appears on
     * the next paint.
     */
    public void setShowBorder( boolean newValue ) {
        showBorder = newValue;
        if ( showBorder ) {
            checkBoxOffsetX = CHECK_BOX_OFFSET_X_DEFAULT;
        } else {
            checkBoxOffsetX = 0;
        }
    }


    public void paint(Graphics g){
        super.paint(g);

        int xStartInset, yStartInset;
        int contentPanelWidth, contentPanelHeight;

        FontMetrics fontMetrics = checkBox.getFontMetrics(checkBox.getFont());
        // The height is taken from the bounds of the label text, not from the checkbox's preferred
        // height, and one spacer pixel is added.
        int checkBoxHeight = (int)fontMetrics.getStringBounds(checkBox.getText(), g).getHeight();
        checkBoxHeight += FONT_SELECTED_BORDER_SPACER;
        if ( showBorder ) {
            checkBox.setBounds( checkBoxOffsetX, checkBoxOffsetY, (int)checkBox.getPreferredSize().getWidth(), checkBoxHeight );

            // The border's top edge sits at the checkbox's mid-height: text 15 pixels high gives
            // checkBoxHeight 16 and a top edge at 16 / 2 + 1 = 9.
            int halfCheckBoxHeight = (checkBoxHeight / 2) + FONT_SELECTED_BORDER_SPACER;

            // A brighter rectangle and a darker one drawn one pixel up and to the left form an
            // etched line in the background color.
            g.setColor(getBackground().brighter());
            g.drawRect( borderX, halfCheckBoxHeight,
                        this.getWidth() - borderWidthInset,
                        this.getHeight() - borderHeightInset - halfCheckBoxHeight );

            g.setColor(getBackground().darker());
            g.drawRect( borderX - FONT_SELECTED_BORDER_SPACER, halfCheckBoxHeight - FONT_SELECTED_BORDER_SPACER,
                        this.getWidth() - borderWidthInset,
                        this.getHeight() - borderHeightInset - halfCheckBoxHeight );

            // With the default offsets, a 200 by 100 component and checkBoxHeight 16, the content
            // starts at x 6 + 1 = 7 and y 0 + 16 + 2 = 18. It is 200 - 14 = 186 wide and 100 - (18
            // + 4 + 2) = 76 high.
            xStartInset = borderWidthInset + contentPanelOffsetX;
            yStartInset = checkBoxOffsetY + checkBoxHeight + contentPanelOffsetY;

            contentPanelWidth = this.getWidth() - (2 * xStartInset);
            contentPanelHeight = this.getHeight() - ( yStartInset + borderHeightInset + contentPanelBottomPadding);
        } else {
            checkBox.setBounds( checkBoxOffsetX, checkBoxOffsetY, (int)checkBox.getPreferredSize().getWidth(), checkBoxHeight );

            // Without the border, the content starts at x 1 with width getWidth() - 2, and the
            // border inset drops out of the height.
            xStartInset = contentPanelOffsetX;
            yStartInset = checkBoxOffsetY + checkBoxHeight + contentPanelOffsetY;

            contentPanelWidth = this.getWidth() - (2 * contentPanelOffsetX);
            contentPanelHeight = this.getHeight() - ( yStartInset + contentPanelBottomPadding );
        }

        // Bounds are set during painting, so a resize takes effect through the repaint that
        // follows it.
        contentPanel.setBounds( xStartInset,
                                yStartInset,
                                contentPanelWidth,
                                contentPanelHeight );

        // Re-applies the checkbox's look-and-feel delegate after its bounds have been set.
        checkBox.updateUI();
    }
    
    /**
     * Minimum equals preferred, so a layout that honors minimum sizes does not shrink this box
     * below its computed size.
     */
    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    /**
     * Width follows the content's preferred width alone, and height is the sum of both preferred
     * heights plus 3; for example, a 22-pixel checkbox over 80-pixel content gives 105.
     */
    public Dimension getPreferredSize() {
        Dimension checkBoxPS = checkBox.getPreferredSize();
        Dimension contentPanelPS = contentPanel.getPreferredSize();

        return new Dimension( contentPanelPS.width,
        					  checkBoxPS.height + contentPanelPS.height + PREFERRED_SIZE_SPACER );        
    }

    /**
     * These protected accessors change geometry fields that paint reads. Nothing is repainted
     * here, so callers must repaint to see a change.
     */
    protected int getBorderHeightInset() {
        return borderHeightInset;
    }

    protected void setBorderHeightInset( int borderHeightInset ) {
        this.borderHeightInset = borderHeightInset;
    }

    protected int getBorderWidthInset() {
        return borderWidthInset;
    }

    protected void setBorderWidthInset( int borderWidthInset ) {
        this.borderWidthInset = borderWidthInset;
    }

    protected int getBorderX() {
        return borderX;
    }

    protected void setBorderX( int borderX ) {
        this.borderX = borderX;
    }

    protected int getCheckBoxOffsetX() {
        return checkBoxOffsetX;
    }

    protected void setCheckBoxOffsetX( int checkBoxOffsetX ) {
        this.checkBoxOffsetX = checkBoxOffsetX;
    }

    protected int getCheckBoxOffsetY() {
        return checkBoxOffsetY;
    }

    protected void setCheckBoxOffsetY( int checkBoxOffsetY ) {
        this.checkBoxOffsetY = checkBoxOffsetY;
    }

    protected int getContentPanelOffsetX() {
        return contentPanelOffsetX;
    }

    protected void setContentPanelOffsetX( int contentPanelOffsetX ) {
        this.contentPanelOffsetX = contentPanelOffsetX;
    }

    protected int getContentPanelOffsetY() {
        return contentPanelOffsetY;
    }

    protected void setContentPanelOffsetY( int contentPanelOffsetY ) {
        this.contentPanelOffsetY = contentPanelOffsetY;
    }

    protected int getContentPanelBottomPadding() {
        return contentPanelBottomPadding;
    }

    protected void setContentPanelBottomPadding( int contentPanelBottomPadding ) {
        this.contentPanelBottomPadding = contentPanelBottomPadding;
    }

    private class InternalCheckBoxActionListener implements ActionListener {
        /**
         * Runs on each click. When autoDisableControls is true, the content's enabled state is set
         * to the new selection, including the direct children of its first component.
         */
        public void actionPerformed(ActionEvent e) {
            if ( autoDisableControls ){
                setContentPanelEnabled(checkBox.isSelected(), true);
            }
        }

    }
}
