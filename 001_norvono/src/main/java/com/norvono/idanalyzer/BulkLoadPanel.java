package com.norvono.idanalyzer;

import com.norvono.common.UMFFileFilter;
import com.norvono.noraanalyzer.BulkLoadProgressDialog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class BulkLoadPanel extends JPanel {
    
    /**
     * Bulk Load Panel constructor.
     * 
     * Initialize Bulk Load Panel display.
     */
    public BulkLoadPanel() {
        initComponents();
    }
    
    /**
     * Set upload path.
     *
     * Set path to directory on local file system where XML entity files for 
     * bulk load are located 
     * 
     * @param path
     */ 
    public void setPath( String path ) {
        // A null path makes new File throw, and the exception is swallowed, leaving the chooser's
        // directory and filter as they were.
        try {
            File file = new File( path );
            fileChooser.setCurrentDirectory( file );
            // The filter is set only if setting the directory raised no exception.
            fileChooser.setFileFilter( new UMFFileFilter() );
        } catch ( Exception ecp ) {
            // no-op
        }
    }
    
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        fileChooser = new javax.swing.JFileChooser();
        controlPanel = new JPanel();
        titlePanel = new JPanel();
        panelTitle = new javax.swing.JLabel();

        setLayout( new java.awt.GridBagLayout() );

        setName( "bulkLoadPanel" );
        fileChooser.setName( "fileChooser" );
        fileChooser.addActionListener( new java.awt.event.ActionListener() {
            public void actionPerformed( java.awt.event.ActionEvent evt ) {
                fileChooserActionPerformed( evt );
            }
        } );

        // The chooser sits in row 1 below the control panel and takes the extra space in both
        // directions.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.weighty = 0.5;
        add( fileChooser, gridBagConstraints );

        controlPanel.setLayout( new java.awt.GridBagLayout() );

        controlPanel.setBackground( new Color( 165, 192, 165 ) );
        titlePanel.setLayout( new java.awt.GridBagLayout() );

        titlePanel.setBackground( new Color( 165, 192, 165 ) );
        panelTitle.setFont( new java.awt.Font( "Dialog", java.awt.Font.BOLD, 14 ) );
        panelTitle.setForeground( new java.awt.Color( 255, 255, 255 ) );
        panelTitle.setIcon( new javax.swing.ImageIcon( getClass().getResource( "/image/impt_16.gif" ) ) );
        // A missing bundle or key throws MissingResourceException, which aborts building the
        // panel.
        panelTitle.setText( ResourceBundle.getBundle( "resource/easVisualizer" ).getString( "BulkLoad" ) );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new java.awt.Insets( 2, 2, 2, 2 );
        titlePanel.add( panelTitle, gridBagConstraints );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new java.awt.Insets( 0, 0, 3, 0 );
        controlPanel.add( titlePanel, gridBagConstraints );

        // The control panel takes row 0 and stretches only horizontally, so it keeps its preferred
        // height.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.5;
        add( controlPanel, gridBagConstraints );
    }

    private void fileChooserActionPerformed( java.awt.event.ActionEvent evt ) {
        String action = evt.getActionCommand();
        // Only the approve command starts a load; cancelling fires a different command and is
        // ignored.
        if ( "ApproveSelection".equalsIgnoreCase( action ) ) {
            File selectedFile   = this.fileChooser.getSelectedFile();
            // The thread gets this panel so it can fire bulkLoadStatus on it when the load ends,
            // whether it succeeded or failed.
            final BulkLoadThread threadProcess = new BulkLoadThread( selectedFile,
                                                               this );
            // The modal dialog blocks here until a status event disposes it, so the thread is
            // started from the event queue, which runs it only once the dialog is shown and
            // listening.
            SwingUtilities.invokeLater( new Runnable() {
                public void run() {
                    threadProcess.start();
                }
            } );
            BulkLoadProgressDialog.showDialog(this);
        }
    }
    
    /**
     * Moves the focus to the component following the default component
     * of the current focus cycle.
     */
    public void requestFocus() {
        // take the default component in current focus cycle 
        // and set the focus on the one after it
        Container ccc = this.getFocusCycleRootAncestor();
        FocusTraversalPolicy ftp = ccc.getFocusTraversalPolicy();
        Component defaultComp = ftp.getDefaultComponent( this );
        Component nextFocusableComp = ftp.getComponentAfter( ccc, defaultComp );
        nextFocusableComp.requestFocus(); 
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JFileChooser fileChooser;
    private JPanel controlPanel;
    private JPanel titlePanel;
    private javax.swing.JLabel panelTitle;
    // End of variables declaration//GEN-END:variables
    
}
