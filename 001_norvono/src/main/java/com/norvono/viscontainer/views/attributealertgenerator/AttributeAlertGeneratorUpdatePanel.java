/*
 * Builds a form for editing or deleting one saved search: reason code, case number, comment and
 * expiration date, with an entity details panel below. The caller passes a SearchInfo to
 * setSearchInfo, which clones it, looks up its entity, fills the fields and starts
 * EntityLoadThread while a progress dialog is shown; the thread fills the details panel on the
 * event thread and then signals that the dialog can close. Update copies the form into the clone
 * and saves it through the search home, while Delete removes the stored search; either success
 * refreshes the manager view and hides the parent dialog. The text field and the calendar button
 * keep the expiration date in step through property change events routed through this panel.
 */
package com.norvono.viscontainer.views.attributealertgenerator;

import com.norvono.code.CodeVO;
import com.norvono.common.MultiDateFormat;
import com.norvono.entity.Entity;
import com.norvono.entity.EntityHome;
import com.norvono.search.SearchInfo;
import com.norvono.swing.CodeComboBox;
import com.norvono.swing.EASJOptionPane;
import com.norvono.swing.EntityDetailsPanel;
import com.norvono.swing.ProgressWaitManager;
import com.norvono.swing.cal.CalendarButton;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.VisualizerDesktop;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.swingcomponents.glassbutton.JGlassButton;
import com.norvono.viscontainer.viewinterfaces.DefaultVisualizerView;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.DateFormat;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Shown inside parentDialog. setSearchInfo must be called before Update or Delete is used, because
 * both read searchInfo's id; without it they end in the error message path.
 */
public class AttributeAlertGeneratorUpdatePanel extends DefaultVisualizerView implements PropertyChangeListener{

    private static Logger logger = Logger.getLogger(AttributeAlertGeneratorUpdatePanel.class.getName());
    private EntityDetailsPanel detailPanelsPanel;
    private JPanel btnPanel;
    private JFormattedTextField expirationDate;
    protected CalendarButton expirationCalButton;
    private JLabel expirationDateLabel;
    private JPanel fillerPanel;
    private JLabel jLabel1;
    private JDialog parentDialog;
    private CodeComboBox reasonCode;
    private JLabel reasonCodeLabel;
    private JGlassButton updateBtn;
    private JTextField userText1;
    private JLabel userText1Label;
    private JTextField userText2;
    private JLabel userText2Label;
    /**
     * Refreshed after a successful update or delete so its list shows the stored state.
     */
    private AttributeAlertGeneratorManagerView attributeAlertGeneratorManagerView;
    private AppState appState;
    /**
     * Set by setSearchInfo on the calling thread and read by EntityLoadThread inside its
     * event-thread task.
     */
    private Entity entity;
    private SearchInfo searchInfo;
    private ServiceLocator serviceLocator;
    /**
     * Parses the field's text when saving; it is a separate MultiDateFormat instance from the one
     * the text field formats with.
     */
    private DateFormat dateFormat;
    private String dataSourceName;
    
    /**
     * appState and serviceLocator are assigned before initComponents because it loads the reason
     * codes through them.
     */
    public AttributeAlertGeneratorUpdatePanel(JDialog parentDialog, AttributeAlertGeneratorManagerView attributeAlertGeneratorManagerView) {
        this.parentDialog = parentDialog;
        this.attributeAlertGeneratorManagerView = attributeAlertGeneratorManagerView;
        appState = AppState.getInstance();
        serviceLocator = ServiceLocator.getInstance();
        dateFormat = new MultiDateFormat();
        dataSourceName = appState.getDataSource();
        initComponents();
    }

    public void setSearchInfo(SearchInfo searchInfo) {
        // A copy, so an update that fails leaves the manager's row as it is stored.
        this.searchInfo = (SearchInfo) searchInfo.clone();

        //get entity and populate the detail panel
        try {
            EntityHome entityHome = serviceLocator.getEntityHome();
            long entityId = this.searchInfo.getEntityId();
            // If the lookup throws, the error is logged only at FINE and entity keeps its earlier
            // value (null on the first call); the form is still filled and the load thread still
            // runs.
            entity = entityHome.findById(appState.getDataSource(), entityId);
        } catch (Exception e) {
            logger.log(Level.FINE, e.getLocalizedMessage(), e);
        }
        
        // The form starts from the cloned values; a null expire date leaves the date field empty.
        reasonCode.setSelectedCode(this.searchInfo.getReasonCode());
        userText1.setText(this.searchInfo.getUserText1());
        userText2.setText(this.searchInfo.getUserText2());
        expirationDate.setValue(this.searchInfo.getSysExpireDate());
        
        // The thread is started before the progress dialog is shown; its run method spins until
        // ProgressWaitManager reports the dialog visible, and the loadStatus listener hides the
        // dialog once loading ends, whether it succeeded or not.
        EntityLoadThread el = new EntityLoadThread();
        el.addPropertyChangeListener("loadStatus", new PropertyChangeListener(){
            public void propertyChange(PropertyChangeEvent evt) {
                ProgressWaitManager.hideProgressDialog(VisualizerDesktop.getInstance());
            }            
        });
        el.start();
        ProgressWaitManager.showIndeterminateProgressDialog(VisualizerDesktop.getInstance(), true, ResourceBundle.getBundle("resource/easVisualizer").getString("LoadingEntity"));
    }

/** This method is called from within the constructor to
 * initialize the form.
 */
    private void initComponents() {
        // Grid of spacePanel: row 0 holds the buttons at column 4; row 1 the reason label and
        // combo (columns 0 to 2) and case number label and field (columns 3 and 4); row 2 the
        // comment across columns 1 to 4; row 3 the expiration date, calendar button and format
        // hint; row 4 the details panel; row 5 a filler.
        JPanel spacePanel = new JPanel();
        reasonCodeLabel = new JLabel();
        reasonCode = new CodeComboBox();
        try {
            // Fills the combo with codes of type SEARCH_REASON; if this throws, the combo stays
            // empty and the error is reported through AppState.
            List l = serviceLocator.getCodeHome().selectByType(appState.getDataSource(), "SEARCH_REASON");
            reasonCode.setData(l);
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
            AppState.getInstance().handleError(this, e.getLocalizedMessage(), "Unrecoverable error", JOptionPane.ERROR_MESSAGE);
        }
        userText1Label = new JLabel();
        userText1 = new JTextField();
        userText2Label = new JLabel();
        userText2 = new JTextField();
        expirationDateLabel = new JLabel();
        expirationDate = new JFormattedTextField(new MultiDateFormat());
        jLabel1 = new JLabel();
        fillerPanel = new JPanel();
        btnPanel = new JPanel();
        updateBtn = new JGlassButton();

        spacePanel.setLayout(new GridBagLayout());

        updateBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Update"));
        updateBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                updateBtnActionPerformed(evt);
            }
        });

        btnPanel.add(updateBtn);
        JGlassButton deleteBtn = new JGlassButton(ResourceBundle.getBundle("resource/easVisualizer").getString("Delete"));
        deleteBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteBtnActionPerformed(evt);
            }
        });
        btnPanel.add(deleteBtn);

        // Column 4 is the case number field's column, so the buttons sit right-aligned above it.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        spacePanel.add(btnPanel, gridBagConstraints1);

        reasonCodeLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("ReasonCode"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        spacePanel.add(reasonCodeLabel, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 4);
        spacePanel.add(reasonCode, gridBagConstraints1);

        userText1Label.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("CaseNumber"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 4, 2, 2);
        spacePanel.add(userText1Label, gridBagConstraints1);

        userText1.setPreferredSize(new Dimension(200, 19));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 4);
        spacePanel.add(userText1, gridBagConstraints1);

        userText2Label.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Comment"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 4, 2, 2);
        spacePanel.add(userText2Label, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.weightx = 0.25;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 4);
        spacePanel.add(userText2, gridBagConstraints1);

        // Rows 0 to 2 are fixed above; each ++index moves to the next row, giving 3 for the date,
        // 4 for details and 5 for the filler.
        int index = 2;
        
        expirationDateLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("ExpirationDate"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = ++index;
        gridBagConstraints1.anchor = GridBagConstraints.NORTH;
        gridBagConstraints1.insets = new java.awt.Insets(2, 4, 2, 2);
        spacePanel.add(expirationDateLabel, gridBagConstraints1);

        expirationDate.setPreferredSize(new Dimension(100, 19));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = index;
        gridBagConstraints1.anchor = GridBagConstraints.NORTH;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 4);
        spacePanel.add(expirationDate, gridBagConstraints1);
        expirationDate.setName("date");
        expirationDate.addPropertyChangeListener(this);

        // The field has no value yet at this point, so d is null; the button receives later dates
        // through the panel's "date" events.
        java.util.Date d = (java.util.Date) expirationDate.getValue();
        expirationCalButton = new CalendarButton("date", d);
        expirationCalButton.setFocusable(false);
        expirationCalButton.addPropertyChangeListener(this);
        // Registering the button as the panel's listener lets propertyChange forward field edits
        // to it via firePropertyChange("date").
        this.addPropertyChangeListener(expirationCalButton);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = index;
        gridBagConstraints1.anchor = GridBagConstraints.NORTH;
        gridBagConstraints1.insets = new java.awt.Insets(2, 4, 2, 2);
        spacePanel.add(expirationCalButton, gridBagConstraints1);

        jLabel1.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("(MM/DD/YY)"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = index;
        gridBagConstraints1.anchor = GridBagConstraints.NORTH;
        gridBagConstraints1.insets = new java.awt.Insets(2, 4, 2, 2);
        spacePanel.add(jLabel1, gridBagConstraints1);

        detailPanelsPanel = new EntityDetailsPanel();
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = ++index;
        // A REMAINDER gridwidth makes the details panel span the rest of the row.
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        spacePanel.add(detailPanelsPanel, gridBagConstraints1);

        // The filler's weighty of 0.5 absorbs extra vertical space so the rows above stay packed
        // at the top.
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = ++index;
        gridBagConstraints2.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints2.weighty = 0.5;
        spacePanel.add(fillerPanel, gridBagConstraints2);

        // spacePanel goes in the BorderLayout center, so it fills the whole view.
        setLayout(new BorderLayout());
        add(spacePanel);
    }



    /**
     * Looks up the stored search by the clone's id and removes it. On failure the error is logged
     * and shown, and the dialog stays open with the manager view unrefreshed.
     */
    private void deleteBtnActionPerformed(ActionEvent evt) {
        try {
            serviceLocator.getSearchHome().findById(appState.getDataSource(), searchInfo.getId()).remove();
            attributeAlertGeneratorManagerView.refresh();
            parentDialog.setVisible(false);
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
            EASJOptionPane.showMessageDialog(this, e.getLocalizedMessage(), ResourceBundle.getBundle("resource/easVisualizer").getString("Error"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Copies the form into searchInfo and saves it. On any failure, such as a thrown date parse or
     * a cast of an empty selection, the error is logged, the wait cursor is cleared, the error is
     * shown and the dialog stays open.
     */
    private void updateBtnActionPerformed(ActionEvent evt) {
        try {
            this.setShowWaitCursor(true);
            // Reason code first, then the texts, then the date, all written into the clone; a
            // failure partway leaves earlier fields already changed on the clone but nothing
            // saved.
            searchInfo.setReasonCode(((CodeVO) this.reasonCode.getSelectedItem()).getCode());
            searchInfo.setUserText1(userText1.getText());
            searchInfo.setUserText2(userText2.getText());
            //get and set the expiration date in the format.
            searchInfo.setSysExpireDate(dateFormat.parse(expirationDate.getText()));
            // Logs the raw text, a second parse of it and the value now on the clone, all at INFO.
            logger.info(expirationDate.getText());
            logger.info(dateFormat.parse(expirationDate.getText()).toString());
            logger.info(searchInfo.getSysExpireDate().toString());
            
            // Fetches the stored search by id and writes the whole edited clone to it in one call.
            serviceLocator.getSearchHome().findById(appState.getDataSource(), searchInfo.getId()).setInfo(searchInfo);
            // Cleared before the refresh and success message so the normal cursor shows during
            // them.
            setShowWaitCursor(false);
            this.attributeAlertGeneratorManagerView.refresh();
            // Shown with a null parent rather than this panel, then the dialog is hidden.
            EASJOptionPane.showMessageDialog(null, ResourceBundle.getBundle("resource/easVisualizer").getString("SearchSuccesfulUpdate"), ResourceBundle.getBundle("resource/easVisualizer").getString("SuccesfulUpdateTitle"), JOptionPane.INFORMATION_MESSAGE);
            parentDialog.setVisible(false);
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
            setShowWaitCursor(false);
            EASJOptionPane.showMessageDialog(this, e.getLocalizedMessage(), ResourceBundle.getBundle("resource/easVisualizer").getString("Error"), JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * Sends focus to the Update button instead of this panel.
     */
    public void requestFocus() {
        updateBtn.requestFocus();
    }


    /**
     * Two independent checks. Picking a date in the calendar button fires "date" with a Date, so
     * the field's value is set; that makes the field fire "value", which the second check forwards
     * to the button as "date". A date committed in the field takes only the second path.
     */
    public void propertyChange(PropertyChangeEvent evt){
        //set the date on the formatted text field
        if((evt.getNewValue() instanceof java.util.Date) && "date".equals(evt.getPropertyName()))
            expirationDate.setValue(evt.getNewValue());

        //set the value to the CalendarButton
        if("value".equalsIgnoreCase(evt.getPropertyName()) && evt.getSource() == expirationDate)
            firePropertyChange("date", evt.getOldValue(), evt.getNewValue());
    }
    
    /**
     * Has the event thread load the entity into the details panel once the progress dialog shows,
     * and reports completion through a "loadStatus" property change, which setSearchInfo uses to
     * hide the progress dialog.
     */
    private class EntityLoadThread extends Thread {
        private PropertyChangeSupport propertyChangeSupport;

        public EntityLoadThread(){
            propertyChangeSupport = new PropertyChangeSupport(this);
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

        /**
         * Runs off the event thread; only the panel update is handed to the event thread, and the
         * completion event fires from this thread.
         */
        public void run() {
            //bind AppState to thread
            appState.bindRunAsSubject();

            // Wait a while just to make sure the progress wait dialog is visible.
            while(!ProgressWaitManager.isProgessDialogVisible())
                yield();

            try {
                // The modal progress dialog keeps the event queue running while it is shown.
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        // validate re-lays out the panel after the details panel gets its new
                        // contents.
                        detailPanelsPanel.loadFromEntity(entity);
                        AttributeAlertGeneratorUpdatePanel.this.validate();
                    }
                });
            } catch (Exception e) {
                logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
                AppState.getInstance().handleError(VisualizerDesktop.getInstance(), e.getLocalizedMessage(), ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"), JOptionPane.ERROR_MESSAGE);
            }

            // Fired after success and after a caught failure alike, with both values null;
            // PropertyChangeSupport still delivers an event whose old and new values are both
            // null, so the listener hides the progress dialog in either case.
            propertyChangeSupport.firePropertyChange("loadStatus", null, null);
        }
    }

}
