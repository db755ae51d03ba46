/*
 * Edits one saved search and writes the changes back through the search home. A caller builds the
 * panel, then calls setSearchInfo. That call looks up the entity, copies the search's values into
 * the form and starts an EntityLoadThread. The thread waits for the progress dialog, fills the
 * details panel on the event thread and fires "loadStatus", which hides the dialog. The expiration
 * date field and its calendar button stay in step through "date" property events that pass through
 * propertyChange.
 */
package com.norvono.noraanalyzer;

import com.norvono.code.CodeVO;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.common.MultiDateFormat;
import com.norvono.entity.Entity;
import com.norvono.entity.EntityHome;
import com.norvono.idanalyzer.VisualizerViewPanel;
import com.norvono.search.SearchInfo;
import com.norvono.swing.EASJOptionPane;
import com.norvono.swing.EntityDetailsPanel;
import com.norvono.swing.ProgressWaitManager;
import com.norvono.swing.cal.CalendarButton;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Edits one search's reason code, case number, comment and expiration date. It also shows the
 * details of the entity the search refers to, which a background thread has the event thread
 * fill in.
 */
public class SearchPanel extends VisualizerViewPanel implements PropertyChangeListener{
    /**
     * Shared by every instance, and also used as the logger name by SearchListPanel.
     */
    private static Logger logger = Logger.getLogger(SearchPanel.class.getName());
    
    private AppState appState = AppState.getInstance();
    /**
     * Set by setSearchInfo and read later by the loader thread inside its event-thread task.
     */
    private Entity entity;
    private SearchInfo searchInfo;
    private ServiceLocator serviceLocator = ServiceLocator.getInstance();
    /**
     * Used by the update handler to parse the date text; it is a separate instance from the
     * formatter inside the date field.
     */
    private DateFormat dateFormat = new MultiDateFormat();
    private String dataSourceName = appState.getDataSource();
    
    /** Creates new form SearchPanel */
    public SearchPanel() {
        initComponents();
    }
    
    
    /**
     * A null searchInfo fails at the entity lookup below. A failed lookup is reported the way the
     * loader thread reports a failed load.
     */
    public void setSearchInfo(SearchInfo searchInfo){
        this.searchInfo = searchInfo;
        try{
            EntityHome entityHome = serviceLocator.getEntityHome();
            long entityId = this.searchInfo.getEntityId();
            
            // If the lookup fails, entity keeps its earlier value (null on a first call), and the
            // form is still filled and the loader still started with it.
            entity = entityHome.findById(appState.getDataSource(), entityId);
            
        }catch(Exception e){
            logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
            AppState.getInstance().handleError(NoraAnalyzerApp.getInstance(),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorLoadingTheEntityInformation"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError") ,
                    JOptionPane.ERROR_MESSAGE );
        }
        
        reasonCode.setSelectedCode(this.searchInfo.getReasonCode());
        userText1.setText(this.searchInfo.getUserText1());
        userText2.setText(this.searchInfo.getUserText2());
        // setValue makes the field fire "value". propertyChange passes that on as "date", so the
        // calendar button picks up the stored date here.
        expirationDate.setValue(this.searchInfo.getSysExpireDate());
        
        //load entity thread
        EntityLoadThread entityLoadThread = new EntityLoadThread();
        // Registered before start so the loader cannot fire "loadStatus" before anyone is
        // listening. Because the event comes from the loader thread, the hide call runs off the
        // event thread.
        entityLoadThread.addPropertyChangeListener("loadStatus", new PropertyChangeListener(){

            public void propertyChange(PropertyChangeEvent evt) {
                ProgressWaitManager.hideProgressDialog(NoraAnalyzerApp.getInstance());
            }
            
        });
        //run in background thread
        entityLoadThread.start();
        //show progress dialog
        ProgressWaitManager.showIndeterminateProgressDialog(
                NoraAnalyzerApp.getInstance(), true,
                ResourceBundle.getBundle("resource/easVisualizer").getString("LoadingEntity")
                );
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("SearchInfo"));
        setIcon(new ImageIcon(getClass().getResource("/image/findagain_16.gif")));
        javax.swing.JPanel jPanel1 = new javax.swing.JPanel();
        reasonCodeLabel = new javax.swing.JLabel();
        reasonCode = new com.norvono.swing.CodeComboBox();
        
        try{
            // The reason code choices are the codes of type SEARCH_REASON for the current data
            // source. If loading fails, an error is shown and the combo box stays without data.
            List reasonCodes = serviceLocator.getCodeHome()
                .selectByType(appState.getDataSource(), "SEARCH_REASON");
            reasonCode.setData(reasonCodes);
        }catch(Exception e){
            logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
            AppState.getInstance().handleError(this, e.getLocalizedMessage(), "Unrecoverable error", JOptionPane.ERROR_MESSAGE);
        }
        
        
        userText1Label = new javax.swing.JLabel();
        userText1 = new javax.swing.JTextField();
        userText2Label = new javax.swing.JLabel();
        userText2 = new javax.swing.JTextField();
        expirationDateLabel = new javax.swing.JLabel();
        // The field parses and formats its text with MultiDateFormat; until setSearchInfo runs,
        // its value is null.
        expirationDate = new JFormattedTextField(new MultiDateFormat());
        jLabel1 = new javax.swing.JLabel();
        fillerPanel = new javax.swing.JPanel();
        btnPanel = new javax.swing.JPanel();
        updateBtn = new javax.swing.JButton();

        jPanel1.setLayout(new java.awt.GridBagLayout());


        updateBtn.setIcon(new ImageIcon(getClass().getResource("/image/go_16.gif")));
        updateBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Update"));
        updateBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                updateBtnActionPerformed(evt);
            }
        });

        btnPanel.add(updateBtn);

        gridBagConstraints = new java.awt.GridBagConstraints();
        // The Update button panel sits in row 0 at column 4, above the case number field.
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        jPanel1.add(btnPanel, gridBagConstraints);

        reasonCodeLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("ReasonCode"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        // Row 1 holds the reason code label and combo box (columns 1 to 2), then the case number
        // label and field (columns 3 and 4).
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(reasonCodeLabel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 4);
        jPanel1.add(reasonCode, gridBagConstraints);

        userText1Label.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("CaseNumber"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(2, 4, 2, 2);
        jPanel1.add(userText1Label, gridBagConstraints);

        userText1.setPreferredSize(new java.awt.Dimension(200, 19));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        // The case number field takes the spare width in its row, and weightx 0.1 sets its share
        // when other cells also have weight.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 4);
        jPanel1.add(userText1, gridBagConstraints);

        userText2Label.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Comment"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(2, 4, 2, 2);
        jPanel1.add(userText2Label, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        // The comment field spans columns 1 to 4 across the full form width.
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 0.25;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 4);
        jPanel1.add(userText2, gridBagConstraints);
        // Later rows are counted from here: the expiration date uses row 3, the details panel row
        // 4 and the filler row 5.
        int curY = 2;
        
        expirationDateLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("ExpirationDate"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = ++curY;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 4, 2, 2);
        jPanel1.add(expirationDateLabel, gridBagConstraints);

        expirationDate.setPreferredSize(new java.awt.Dimension(100, 19));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = curY;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 4);
        jPanel1.add(expirationDate, gridBagConstraints);
        
        // The name "date" matches the property name that the calendar button is built with and
        // that propertyChange handles.
        expirationDate.setName("date");
        expirationDate.addPropertyChangeListener(this);
        // The field has no value yet at this point, so the button starts with a null date.
        Date date = (Date)expirationDate.getValue();
        expirationCalButton = new CalendarButton("date", date);
        expirationCalButton.setFocusable(false);
        // Picks from the calendar button reach propertyChange, which copies them into the field.
        expirationCalButton.addPropertyChangeListener(this);
        
        // The panel's own "date" events, fired from propertyChange, reach the calendar button this
        // way.
        this.addPropertyChangeListener(expirationCalButton);
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = curY;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 4, 2, 2);
        jPanel1.add(expirationCalButton, gridBagConstraints );
        
        jLabel1.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("(MM/DD/YY)"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = curY;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 4, 2, 2);
        jPanel1.add(jLabel1, gridBagConstraints);

        detailPanelsPanel = new EntityDetailsPanel();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = ++curY;
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel1.add(detailPanelsPanel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = ++curY;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        // The filler takes all the spare height, so the rows above it stay at the top.
        gridBagConstraints.weighty = 0.5;
        jPanel1.add(fillerPanel, gridBagConstraints);

        setContentPane(jPanel1);

    }//GEN-END:initComponents
    
    /**
     * Looks the search up again by id and removes it; a failure is only logged, with no message to
     * the user.
     */
    private void deleteBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_deleteBtnActionPerformed
        try{
            serviceLocator.getSearchHome().findById(appState.getDataSource(), searchInfo.getId()).remove();
        }catch(Exception e){
            logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
        }
    }//GEN-LAST:event_deleteBtnActionPerformed
    
    private void updateBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_updateBtnActionPerformed
        try{
            // The wait cursor is cleared on both the success path and the failure path before any
            // dialog opens.
            setShowWaitCursor(true);
            
            //transfer panel values to search object
            searchInfo.setReasonCode( ((CodeVO)reasonCode.getSelectedItem()).getCode());
            searchInfo.setUserText1(userText1.getText());
            searchInfo.setUserText2(userText2.getText());
            // Date text that the format cannot parse throws here. The search is then not saved,
            // but searchInfo keeps the reason code and texts already copied into it.
            searchInfo.setSysExpireDate(dateFormat.parse(expirationDate.getText()));
            
            logger.info(expirationDate.getText());
            logger.info(dateFormat.parse(expirationDate.getText()).toString());
            logger.info(searchInfo.getSysExpireDate().toString());
            
            // The stored search is fetched again by id, and setInfo receives the edited
            // searchInfo.
            serviceLocator.getSearchHome().findById(appState.getDataSource(), searchInfo.getId())
            .setInfo(searchInfo);
            
            setShowWaitCursor(false);
            // The success message uses a null parent, while the error message below is parented to
            // this panel.
            EASJOptionPane.showMessageDialog(null,
                ResourceBundle.getBundle("resource/easVisualizer").getString("SearchSuccesfulUpdate"),
                ResourceBundle.getBundle("resource/easVisualizer").getString("SuccesfulUpdateTitle"), JOptionPane.INFORMATION_MESSAGE);
        }catch(Exception e){
            logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
            setShowWaitCursor(false);
            EASJOptionPane.showMessageDialog(this, e.getLocalizedMessage(),
                ResourceBundle.getBundle("resource/easVisualizer").getString("Error"), JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_updateBtnActionPerformed
    
    public void requestFocus(){
        updateBtn.requestFocus();
    }
    
    public void propertyChange(PropertyChangeEvent evt) {
        // A Date sent as "date", in practice from the calendar button, becomes the field's value.
        // A non-Date value such as null is ignored.
        if(evt.getNewValue() instanceof Date && "date".equals(evt.getPropertyName())){
            expirationDate.setValue(evt.getNewValue());
        }
        
        // When the field's "value" changes, the panel re-fires it as "date" for the calendar
        // button. This round trip ends because firePropertyChange drops events whose old and new
        // values are equal and non-null.
        if("value".equalsIgnoreCase(evt.getPropertyName())
            && evt.getSource() == expirationDate){
            firePropertyChange("date", evt.getOldValue(), evt.getNewValue());
        }
    }
    
    /**
     * Fills the entity details on the event thread once the progress dialog shows, and fires
     * "loadStatus" when finished, whether or not the load succeeded.
     */
    private class EntityLoadThread extends Thread{
        /**
         * Listeners receive this thread, not the panel, as the event source.
         */
        private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
        
        public EntityLoadThread(){
            super();
        }
        
        public void addPropertyChangeListener(PropertyChangeListener listener){
            propertyChangeSupport.addPropertyChangeListener(listener);
        }
        
        public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener){
            propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
        }
        
        public void removePropertyChangeListener(PropertyChangeListener listener){
            propertyChangeSupport.removePropertyChangeListener(listener);
        }
        
        public void run(){
            appState.bindRunAsSubject();
            // The loop spins, yielding, until the progress dialog reports that it is visible. If
            // the dialog never shows, the loop does not end.
            while(!ProgressWaitManager.isProgessDialogVisible()){
                yield();
            }
            
            try{
                // The modal progress dialog keeps the event queue running while it is shown.
                SwingUtilities.invokeAndWait(new Runnable(){
                    public void run(){
                        detailPanelsPanel.loadFromEntity(entity);
                        // Lays the panel out again after the details panel's contents change.
                        validate();
                    }
                });
                
            }catch(Exception e){
                // A failed load is logged and shown as a fatal error, then execution falls through
                // so that "loadStatus" is still fired.
                logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
                AppState.getInstance().handleError(NoraAnalyzerApp.getInstance(),
                        e.getLocalizedMessage(),
                        ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError") ,
                        JOptionPane.ERROR_MESSAGE );
            }
            
            // With both values null, PropertyChangeSupport still delivers the event, because it
            // drops only equal non-null pairs. The progress dialog is therefore always told to
            // hide.
            propertyChangeSupport.firePropertyChange("loadStatus", null, null);
        }
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel btnPanel;
    private javax.swing.JPanel fillerPanel;
    private javax.swing.JFormattedTextField expirationDate;
    protected com.norvono.swing.cal.CalendarButton expirationCalButton;
    private javax.swing.JLabel expirationDateLabel;
    private javax.swing.JLabel jLabel1;
    private com.norvono.swing.CodeComboBox reasonCode;
    private javax.swing.JLabel reasonCodeLabel;
    private javax.swing.JButton updateBtn;
    private javax.swing.JTextField userText1;
    private javax.swing.JLabel userText1Label;
    private javax.swing.JTextField userText2;
    private javax.swing.JLabel userText2Label;
    private com.norvono.swing.EntityDetailsPanel detailPanelsPanel;
    // End of variables declaration//GEN-END:variables
    
}
