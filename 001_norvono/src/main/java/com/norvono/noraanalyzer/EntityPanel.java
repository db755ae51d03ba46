/*
 * Builds and fills a scrollable entity resume: a header with the best name and address, followed
 * by collapsible sections for data source accounts, roles, names, addresses, numbers,
 * characteristics, e-mail addresses, disclosures, related entities, role alerts and event alerts.
 * setEntity empties the sections and starts EntityLoadThread. That thread calls the Entity's
 * remote getters off the Swing thread and queues each result to the event thread, where the
 * set...Data helpers merge duplicate rows, fill the views and hide empty sections. Selecting a
 * related entity or a data source row pushes highlight state into the name, address, number,
 * characteristic and e-mail views. Popup producers for names, addresses, numbers and
 * characteristics read and change generic-status records through DQMGenericHome. The entity and
 * entityInfo fields are shared by the loader, the button handlers and the popups, so those
 * handlers expect an entity to have been loaded first.
 */
package com.norvono.noraanalyzer;

import com.norvono.address.AddressVO;
import com.norvono.attribute.AttributeInfo;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.common.GenericInfo;
import com.norvono.dqmgeneric.DQMGenericHome;
import com.norvono.dqmgeneric.DQMGenericVO;
import com.norvono.emailaddress.EMailAddressVO;
import com.norvono.entity.Entity;
import com.norvono.entity.EntityInfo;
import com.norvono.gemeventsituation.EventAlertTableInfo;
import com.norvono.gemeventsituation.GemEventSituationInfo;
import com.norvono.viscontainer.preferences.AppPreferences;
import com.norvono.idanalyzer.VisualizerViewPanel;
import com.norvono.name.NameVO;
import com.norvono.noraanalyzer.entityresume.AddressTable;
import com.norvono.noraanalyzer.entityresume.AttributeTable;
import com.norvono.noraanalyzer.entityresume.DisclosedRelationsTable;
import com.norvono.noraanalyzer.entityresume.EMailAddressTable;
import com.norvono.noraanalyzer.entityresume.EntityResumeDataSourceTable;
import com.norvono.noraanalyzer.entityresume.EntityResumeHeaderTable;
import com.norvono.noraanalyzer.entityresume.EventAlertTable;
import com.norvono.noraanalyzer.entityresume.NameList;
import com.norvono.noraanalyzer.entityresume.NumberTable;
import com.norvono.viscontainer.entityresume.RelatedEntityInfoTable;
import com.norvono.viscontainer.entityresume.ResumeAlertTable;
import com.norvono.number.NumberInfo;
import com.norvono.report.BaseReportForm;
import com.norvono.viscontainer.report.ReportPipeThread;
import com.norvono.viscontainer.report.ScreenPrinter;
import com.norvono.sepconflict.SepConflictInfo;
import com.norvono.seprole.SepRoleInfo;
import com.norvono.swing.AbstractJListPopupMenuProducer;
import com.norvono.swing.AbstractJTablePopupMenuProducer;
import com.norvono.swing.DataSourceAccountList;
import com.norvono.swing.EASAntiAliasedJLabel;
import com.norvono.swing.EASJOptionPane;
import com.norvono.swing.JTwistiePanel;
import com.norvono.swing.ProgressWaitManager;
import com.norvono.swing.SepRoleList;
import com.norvono.swing.Utilities;
import com.norvono.swing.entityrelationutil.AddressVOGroup;
import com.norvono.swing.entityrelationutil.AttributeInfoGroup;
import com.norvono.swing.entityrelationutil.EMailAddressVOGroup;
import com.norvono.swing.entityrelationutil.EntityElementDeDuplicator;
import com.norvono.swing.entityrelationutil.NameVOGroup;
import com.norvono.swing.entityrelationutil.NumberInfoGroup;
import com.norvono.viscontainer.views.gem.entityevents.EntityEventsView;
import com.norvono.swing.graph.EntityGraph;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Registered in initComponents as the "delete_disclosure" listener of disclosedRelationsTable, so
 * a deleted disclosure leads to a rebuild through propertyChange. EntityLoadThread.run touches
 * this panel's components only inside SwingUtilities.invokeLater runnables.
 */
public class EntityPanel extends VisualizerViewPanel implements PropertyChangeListener {
    private static Logger logger = Logger.getLogger(EntityPanel.class.getName());
    private AppPreferences appPrefs;
    /**
     * Application-wide singleton taken in the constructor. It supplies the configured external
     * program path, the current data source name used by every server lookup, process launching
     * and the common error dialog.
     */
    private AppState appState;
    /**
     * Singleton locator for the remote homes used here: entity lookup for related entities, event
     * situation lookup for event alerts, and the DQM generic records edited by the popup
     * producers. The producers reach this field directly through their entityPanel reference.
     */
    private ServiceLocator serviceLocator;
    /**
     * The entity currently shown. setEntity compares it by reference to skip reloads and assigns
     * it before starting the loader. It keeps its last value when setEntity is called with null,
     * so propertyChange and the buttons then still use the previous entity.
     */
    private Entity entity;
    /**
     * Filled on the loader thread from entity.getInfo() and read by the queued UI runnables and by
     * the show-events handler. It keeps the previous load's value until the new getInfo call
     * returns.
     */
    private EntityInfo entityInfo;
    private JPanel buttonPanel;
    private JPanel headerPanel;
    private JPanel fillerPanel;
    private String dataSourceName;
    private DisclosedRelationsTable disclosedRelationsTable;
    private RelatedEntityInfoTable relatedEntityInfoTable;
    private AddressTable addressTable;
    private AttributeTable attributeTable;
    private EMailAddressTable emailAddressTable;
    private DataSourceAccountList dataSourceAccountList;
    /**
     * Created anew by each load in EntityLoadThread, and only when the data source list is not
     * null. It is null before the first load, which is why getTextForClipboard checks it.
     */
    private EntityResumeDataSourceTable dataSourceAccountTable;
    /**
     * Role-alert table: a double-click or Enter opens the selected conflict, and gaining focus
     * clears the selections of the data source and related-entity tables.
     */
    private ResumeAlertTable sepConflictTable;
    private EventAlertTable eventAlertTable;
    /**
     * Bold label shown in place of the resume when setEntity receives null; its text comes from
     * the ThisEntityHasBeenRelocated resource.
     */
    private JLabel messageLabel;
    /**
     * Rebuilt by every load and placed in headerPanel. It is null until the first load finishes,
     * so setEntity checks it before changing its visibility.
     */
    private EntityResumeHeaderTable headerTable;
    private NumberTable numberTable;
    private NameList relationshipList;
    private SepRoleList sepRoleList;
    private NameList nameList;
    private JButton visualizeBtn;
    private JButton showEventsBtn;
    private JButton visualizeJgraphBtn;
    private JButton printReportButton;
    private JButton printScreenButton;
    /**
     * Built on the first right-press on any section heading and then reused by every section,
     * since both of its actions act on all sections at once.
     */
    private JPopupMenu twistiePopupMenu;
    private JTwistiePanel dataSourceTwistiePanel;
    private JTwistiePanel namesTwistiePanel;
    private JTwistiePanel rolesTwistiePanel;
    private JTwistiePanel addressTwistiePanel;
    private JTwistiePanel numberTwistiePanel;
    private JTwistiePanel attributeTwistiePanel;
    private JTwistiePanel emailAddressTwistiePanel;
    private JTwistiePanel disclosureTwistiePanel;
    private JTwistiePanel relatedEntitiesTwistiePanel;
    private JTwistiePanel alertsTwistiePanel;
    private JTwistiePanel eventAlertsTwistiePanel;
    /**
     * Argument template for the external program started by the visualize button. Before launch,
     * the text <conflictid/> is replaced with the shown entity's id. The surrounding double quotes
     * remain part of the string, so the whole template is passed as a single argument.
     */
    public static final String CENTRIFUGE_PARAMS = "\"-L! -EEntity_ORACLE -Vrelationship -RCentrifuge_Entity|1|<conflictid/>|Y\"";

    /**
     * Sets the menu title and 16-pixel icon, takes the AppState and ServiceLocator singletons and
     * builds every component. initComponents calls each set...Data helper with null, so most
     * sections start hidden until setEntity supplies an entity.
     */
    public EntityPanel() {
        // Set the viewer title so it can be displayed in menus, etc.
        this.setTitle(
            ResourceBundle.getBundle("resource/easVisualizer")
                .getString("EntityResume"));

        // Set the viewer icon.
        ImageIcon icon =
            new ImageIcon(getClass().getResource("/image/entity_16.gif"));
        this.setIcon(icon);

        appState = AppState.getInstance();
        serviceLocator = ServiceLocator.getInstance();

        initComponents();
    }

    /**
     * Resizes a table so that it displays all its rows.
     */
    public static void adjustTableSize(JTable inTable) {
        Dimension dim = inTable.getPreferredSize();

        // An empty table still reserves one row's height instead of collapsing to zero; for
        // 16-pixel rows that is 16 pixels.
        if (inTable.getRowCount() > 0) {
            dim.setSize(
                dim.getWidth(),
                inTable.getRowHeight() * inTable.getRowCount());
        }
        else {
            dim.setSize(dim.getWidth(), inTable.getRowHeight());
        }

        // Setting the minimum as well as the preferred size stops a BoxLayout parent from
        // shrinking the table below its rows when space is short.
        inTable.setMinimumSize(dim);
        inTable.setPreferredSize(dim);
    }

    /**
     * Implementation of the PropertyChangeListener interface
     */
    public void propertyChange(PropertyChangeEvent evt) {
        // Regenerate the entity resume when disclosures are deleted
        if (evt.getPropertyName().equalsIgnoreCase("delete_disclosure")) {
            try {
                if (entity != null) {
                    setEntityResume(entity);
                }
            }
            catch (Exception ignore) {
                // not showing the exceptions to the user
            }
        }
    }

    /**
     * Puts the focus on the graph button.
     */
    public void requestFocus() {
        // Overrides focus placement so the graph button, not the panel, receives it.
        this.visualizeJgraphBtn.requestFocus();
    }

    /**
     * Same as setEntity(inEntity, false): passing the Entity object already shown only refreshes
     * visibility and does not reload.
     */
    public void setEntity(Entity inEntity) {
        setEntity(inEntity, false);
    }

    /**
     * Updates the visualize button and section visibility. For a new entity or a forced reload, it
     * then empties the sections and starts EntityLoadThread. The loader spins until the progress
     * dialog is visible and, as its last step, fires "loadStatus", which the listener added here
     * turns into hiding the dialog. A null entity leaves the stored entity untouched and only
     * swaps the resume for the message label.
     */
    public void setEntity(Entity inEntity, boolean inForceReload) {
        // if the path returned is not valid, hide the button.
        String path = getCentrifugePath();
        // The visualize button is shown only when a non-empty trimmed path is configured; a
        // setting of only whitespace trims to "" and hides it.
        if (path == null || path.length() == 0) {
            this.visualizeBtn.setVisible(false);
        }
        else {
            this.visualizeBtn.setVisible(true);
        }

        // hide the sections if the new entity is null.
        if (inEntity == null) {
            // Restores the plain title, without the ID suffix the loader adds.
            this.setTitle(
                ResourceBundle.getBundle("resource/easVisualizer")
                    .getString("EntityResume"));
            this.messageLabel.setVisible(true);
            if (this.headerTable != null) {
                this.headerTable.setVisible(false);
            }

            changeAllTwistieVisibleStates(false);
            ProgressWaitManager.resetCursor(NoraAnalyzerApp.getInstance());
        }
        else {
            this.messageLabel.setVisible(false);
            if (this.headerTable != null) {
                this.headerTable.setVisible(true);
            }

            // Makes every section heading visible. When a reload follows, flushOldInfo at once
            // hides most of them again until their data arrives.
            changeAllTwistieVisibleStates(true);

            // If the entity being loaded is the same as the previous one
            // shown, do not reload, unless a force reload was requested.
            if ((entity != inEntity) || inForceReload) {
                // clear the old tables first.
                this.flushOldInfo();

                // The field is set before the thread starts because EntityLoadThread.run reads
                // entity rather than receiving it as a parameter. The check above compares
                // references with !=, so two distinct objects for the same record always reload.
                this.entity = inEntity;
                EntityLoadThread entityLoadThread = new EntityLoadThread();

                // Use a listener to shutdown the progress dialog when the entity
                // has been loaded
                entityLoadThread.addPropertyChangeListener(
                    "loadStatus",
                    new PropertyChangeListener() {
                        // Runs on the event thread, because the loader fires loadStatus from an
                        // invokeLater runnable. The event is fired even after a failure caught
                        // inside the loader, so the dialog is dismissed in that case as well.
                        public void propertyChange(PropertyChangeEvent evt) {
                            ProgressWaitManager.hideProgressDialog(NoraAnalyzerApp.getInstance());
                        }
                    });

                // Started before the dialog is requested. run() yields until ProgressWaitManager
                // reports the dialog visible, so its final hide request cannot be queued before
                // the dialog exists.
                entityLoadThread.start();

                ProgressWaitManager.showIndeterminateProgressDialog(
                    NoraAnalyzerApp.getInstance(),
                    true,
                    ResourceBundle.getBundle("resource/easVisualizer")
                        .getString("LoadingEntity"));
            }
        }
    }

    /**
     * Overrides the super class to return true
     */
    public boolean canScreenCopy() {
        // Tells the container that this view supports copying its contents as text.
        return true;
    }

    /**
     * Overrides the super class to perform the screen copy action
     */
    public Object screenCopyActionPerformed(ActionEvent evt) {
        // Copies the plain-text rendering from getTextForClipboard through the inherited
        // setClipboard; the null return carries no result.
        String text = this.getTextForClipboard();
        setClipboard(text);

        return null;
    }

    /**
     * Renders the resume as plain text. It writes the panel title and a blank line, then for each
     * section its heading, its rows and a blank line, in the same top-to-bottom order as the
     * screen. Table rows come from Utilities.getClipboardTextForTable, and list rows use each
     * element's toString. Sections whose heading or view is null are left out. Visibility is not
     * checked, so a section hidden because it is empty still contributes its heading. For example,
     * two names give the Names heading, one line per name and a blank line.
     */
    public String getTextForClipboard() {
        StringBuffer clip = new StringBuffer();

        // Basic info about the entity record being shown
        clip.append(super.getTitle());
        clip.append("\n\n");

        if ((this.dataSourceTwistiePanel != null) && (this.dataSourceAccountTable != null)) {
            clip.append(this.dataSourceTwistiePanel.getTwistieText());
            clip.append("\n");

            clip.append(
                Utilities.getClipboardTextForTable(this.dataSourceAccountTable));
            clip.append("\n");
        }

        if ((this.rolesTwistiePanel != null) && (this.sepRoleList != null)) {
            clip.append(this.rolesTwistiePanel.getTwistieText());
            clip.append("\n");

            // Also guards against a list whose model is null; each role is written on its own
            // line.
            if ((this.sepRoleList != null)
                && (this.sepRoleList.getModel() != null)) {
                for (int i = 0; i < this.sepRoleList.getModel().getSize();
                    i++) {
                    clip.append(
                        this.sepRoleList.getModel().getElementAt(i).toString());
                    clip.append("\n");
                }
            }

            clip.append("\n");
        }

        if ((this.namesTwistiePanel != null) && (this.nameList != null)) {
            clip.append(this.namesTwistiePanel.getTwistieText());
            clip.append("\n");

            if ((this.nameList != null)
                && (this.nameList.getModel() != null)) {
                for (int i = 0; i < this.nameList.getModel().getSize();
                    i++) {
                    clip.append(
                        this.nameList.getModel().getElementAt(i).toString());
                    clip.append("\n");
                }
            }

            clip.append("\n");
        }

        if ((this.addressTwistiePanel != null) && (this.addressTable != null)) {
            clip.append(this.addressTwistiePanel.getTwistieText());
            clip.append("\n");

            clip.append(Utilities.getClipboardTextForTable(this.addressTable));
            clip.append("\n");
        }

        if ((this.numberTwistiePanel != null) && (this.numberTable != null)) {
            clip.append(this.numberTwistiePanel.getTwistieText());
            clip.append("\n");

            clip.append(Utilities.getClipboardTextForTable(this.numberTable));
            clip.append("\n");
        }

        if ((this.attributeTwistiePanel != null)
            && (this.attributeTable != null)) {
            clip.append(this.attributeTwistiePanel.getTwistieText());
            clip.append("\n");

            clip.append(
                Utilities.getClipboardTextForTable(this.attributeTable));
            clip.append("\n");
        }

        if ((this.emailAddressTwistiePanel != null)
            && (this.emailAddressTable != null)) {
            clip.append(this.emailAddressTwistiePanel.getTwistieText());
            clip.append("\n");

            clip.append(
                Utilities.getClipboardTextForTable(this.emailAddressTable));
            clip.append("\n");
        }

        if ((this.disclosureTwistiePanel != null)
            && (this.disclosedRelationsTable != null)) {
            clip.append(this.disclosureTwistiePanel.getTwistieText());
            clip.append("\n");

            clip.append(
                Utilities.getClipboardTextForTable(this.disclosedRelationsTable));
            clip.append("\n");
        }

        if ((this.relatedEntitiesTwistiePanel != null)
            && (this.relatedEntityInfoTable != null)) {
            clip.append(this.relatedEntitiesTwistiePanel.getTwistieText());
            clip.append("\n");

            clip.append(
                Utilities.getClipboardTextForTable(this.relatedEntityInfoTable));
            clip.append("\n");
        }

        if ((this.alertsTwistiePanel != null)
            && (this.sepConflictTable != null)) {
            clip.append(this.alertsTwistiePanel.getTwistieText());
            clip.append("\n");

            clip.append(
                Utilities.getClipboardTextForTable(this.sepConflictTable));
            clip.append("\n");
        }

        if ((this.eventAlertsTwistiePanel != null)
            && (this.eventAlertTable != null)) {
            clip.append(this.eventAlertsTwistiePanel.getTwistieText());
            clip.append("\n");

            clip.append(
                Utilities.getClipboardTextForTable(this.eventAlertTable));
            clip.append("\n");
        }

        return clip.toString();
    }

    /**
     * Reads the external program path through appState.getMuffin first, and falls back to the
     * application property of the same name only when the muffin is null. The result is trimmed
     * and may be null; for example "  C:\tools\app.exe " becomes "C:\tools\app.exe".
     */
    private String getCentrifugePath() {
        String path =
            appState.getMuffin("centrifugeApplicationPath");

        if (path == null) {
            path =
                appState.getProperty("centrifugeApplicationPath");
        }

        if (path != null) {
            path = path.trim();
        }

        return path;
    }

    /**
     * Prints the application's current view panel, not only this panel, under the application
     * title. Any failure shows an error dialog instead of propagating.
     */
    private void printScreenActionPerformed(ActionEvent evt) {
        try {
            ScreenPrinter.print(
                NoraAnalyzerApp.getInstance().getViewPanel(),
                NoraAnalyzerApp.getInstance().getTitle(),
                NoraAnalyzerApp.getInstance());
        }
        catch (Exception exce) {
            // show some useful message to the user...
            EASJOptionPane.showMessageDialog(
                this,
                ResourceBundle.getBundle("resource/easVisualizer")
                    .getString("ErrorThereWasAnErrorPrintingTheReport"),
                ResourceBundle.getBundle("resource/easVisualizer")
                    .getString("ErrorPrinting"),
                JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Starts the "ENTITY" report for the shown entity: BaseReportForm builds the base URL, and
     * ReportPipeThread adds the entity parameter and runs the report with this panel as its owner.
     */
    private void printReportActionPerformed(ActionEvent evt) {
        String reportType = "ENTITY";
        BaseReportForm report = new BaseReportForm();
        // The report URL gets the shown entity's id as its entity parameter, so an entity must be
        // loaded. A RemoteException is logged and reported.
        String urlString = report.setupURL(reportType);

        try {
            // The id comes from entity.getVO(), a remote call that can throw RemoteException. It
            // is passed in decimal as the value of the entity parameter, so id 1234 becomes
            // entity=1234.
            urlString =
                ReportPipeThread.addURLParam(
                    urlString,
                    "entity",
                    Long.toString(this.entity.getVO().getId()));
            ReportPipeThread.runReportThread(urlString, this);
        } catch (RemoteException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            AppState.getInstance()
                .handleError(
                    this.getTopLevelAncestor(),
                    ResourceBundle.getBundle("resource/easVisualizer")
                        .getString("ErrorAccessingTheDQMGenericTable"),
                    ResourceBundle.getBundle("resource/easVisualizer")
                        .getString("FatalError"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * mouseClicked event for the relatedEntityInfoTable
     */
    private void relatedEntityInfoTableMouseClicked(MouseEvent evt) {
        // Only a double-click opens the related entity. A single click just changes the selection,
        // which relatedEntityInfoTableValueChanged turns into highlighting.
        if (evt.getClickCount() == 2) {
            this.loadEntityResumeForRelated();
        }
    }

    /**
     * valueChanged event for listSelectionModel of the relatedEntityInfoTable
     */
    private void relatedEntityInfoTableValueChanged(ListSelectionEvent inEvent) {
        try {
            if (inEvent.getValueIsAdjusting()) {
                return;
            }

            ListSelectionModel selectionModel =
                (ListSelectionModel) inEvent.getSource();

            if (selectionModel.isSelectionEmpty()) {
                // Clear the match info indicators.
                this.nameList.setRelatedToList(null);
                // Passing null resets the match highlighting in each of these views.
                this.addressTable.setRelatedToList(null);
                this.numberTable.setRelatedToList(null);
                this.attributeTable.setRelatedToList(null);
                this.emailAddressTable.setRelatedToList(null);
                this.disclosedRelationsTable.setRelatedToList(null);
            }
            else {
                // initComponents sets SINGLE_SELECTION on this table, so the minimum index is the
                // one selected row.
                int selectedRow = selectionModel.getMinSelectionIndex();

                long entityVOID =
                    relatedEntityInfoTable.getEntityIDBehindRow(selectedRow);

                // Set the match info assoc. with the related entity id
                Map matchInfo = this.entity.getMatchInfo(entityVOID);

                // Each view reads its own fixed key. A key missing from the map yields null, which
                // resets that view's highlighting just as an empty selection does.
                List nameList = (List)matchInfo.get("nameList");
                this.nameList.setRelatedToList(nameList);

                List addressList = (List)matchInfo.get("addressList");
                this.addressTable.setRelatedToList(addressList);

                List identifierList = (List)matchInfo.get("numberList");
                this.numberTable.setRelatedToList(identifierList);

                List characteristicList = (List)matchInfo.get("attributeList");
                this.attributeTable.setRelatedToList(characteristicList);

                List emailList = (List)matchInfo.get("emailAddressList");
                this.emailAddressTable.setRelatedToList(emailList);

                List disclosureList = (List)matchInfo.get("disclosedList");
                this.disclosedRelationsTable.setRelatedToList(disclosureList);
            }
        }
        catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            AppState.getInstance()
                .handleError(
                    this.getTopLevelAncestor(),
                    ResourceBundle.getBundle("resource/easVisualizer")
                        .getString("ErrorAccessingTheDQMGenericTable"),
                    ResourceBundle.getBundle("resource/easVisualizer")
                        .getString("FatalError"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * valueChanged event for the selection model of the dataSourceAccountTable
     */
    private void dataSourceTableValueChanged(ListSelectionEvent inEvent) {
        if (this.dataSourceAccountTable.getSelectedRowDataSourceVOID()
            < 0) {
            this.nameList.setRelatedToDataSourceID(-1);
            this.addressTable.setRelatedToDataSourceID(-1);
            this.numberTable.setRelatedToDataSourceID(-1);
            this.attributeTable.setRelatedToDataSourceID(-1);
            this.emailAddressTable.setRelatedToDataSourceID(-1);

            // Repaint so the data source highlighting is removed.
            updateUI();
        }
        else {
            long dataSourceID =
                this.dataSourceAccountTable.getSelectedRowDataSourceVOID();
            this.nameList.setRelatedToDataSourceID(dataSourceID);
            this.addressTable.setRelatedToDataSourceID(dataSourceID);
            this.numberTable.setRelatedToDataSourceID(dataSourceID);
            this.attributeTable.setRelatedToDataSourceID(dataSourceID);
            this.emailAddressTable.setRelatedToDataSourceID(dataSourceID);

            // Repaint so the highlighting for the selected data source shows.
            updateUI();
        }
    }

    /**
     * A double-click opens the selected role alert; initComponents binds Enter to the same action.
     */
    private void sepConflictTableMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            showSelectedConflict();
        }
    }

    /**
     * Opens the alert detail panel for the selected row. When no row is selected, the index is -1
     * and nothing happens. The first argument to showSepConflictPanel is passed as null.
     */
    private void showSelectedConflict() {
        int selectedRow = this.sepConflictTable.getSelectedRow();

        if (selectedRow >= 0) {
            SepConflictInfo info = this.sepConflictTable.get(selectedRow);
            NoraAnalyzerApp.getInstance().showSepConflictPanel(null, info);
        }
    }

    /**
     * Opens the event situation behind the selected event-alert row. The row holds only an
     * EventAlertTableInfo, so the full GemEventSituationInfo is fetched by its event situation id
     * from the current data source before the panel is shown. With no selected row nothing
     * happens; a failed lookup is logged and shown as an error dialog.
     */
    private void showSelectedEventAlert() {
        int selectedRow = this.eventAlertTable.getSelectedRow();

        if (selectedRow >= 0) {
            try {
                EventAlertTableInfo eventAlertInfo =
                    this.eventAlertTable.get(selectedRow);
                GemEventSituationInfo info =
                    this.serviceLocator.getGemEventSituationHome().selectGemEventSituationInfoById(getDataSourceName(),
                        eventAlertInfo.getEventSitId());
                NoraAnalyzerApp.getInstance().showGemEventSituationPanel(null,
                    info);
            }
            catch (Exception e) {
                logger.log(Level.SEVERE, e.getMessage(), e);
                AppState.getInstance()
                    .handleError(
                        this.getTopLevelAncestor(),
                        ResourceBundle.getBundle("resource/easVisualizer")
                            .getString("ErrorAccessingTheDQMGenericTable"),
                        ResourceBundle.getBundle("resource/easVisualizer")
                            .getString("FatalError"),
                        JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Shows or hides the related-entity section. A null or empty list hides the heading, table and
     * header together. Otherwise the selection is cleared before the new rows are loaded, so a
     * stale row index cannot refer to the new data. If a row was selected, that clear fires
     * relatedEntityInfoTableValueChanged, which resets the match highlighting in the other views.
     * The table is then resized to its new row count.
     */
    private void setRelatedEntityInfoTableData(List inList) {
        if ((inList == null) || (inList.size() == 0)) {
            this.relatedEntitiesTwistiePanel.setVisible(false);
            this.relatedEntityInfoTable.setVisible(false);
            this.relatedEntityInfoTable.getTableHeader().setVisible(false);
        }
        else {
            this.relatedEntitiesTwistiePanel.setVisible(true);
            this.relatedEntityInfoTable.setVisible(true);
            this.relatedEntityInfoTable.getTableHeader().setVisible(true);

            this.relatedEntityInfoTable.clearSelection();
            this.relatedEntityInfoTable.setData(inList);

            adjustTableSize(this.relatedEntityInfoTable);
        }
    }

    /**
     * Same show-or-hide rule for role alerts. The entity id is handed to the table together with
     * the rows, and flushOldInfo passes -1 with a null list.
     */
    private void setSepConflictTableData(long entityVOID, List inList) {
        if ((inList == null) || (inList.size() == 0)) {
            this.alertsTwistiePanel.setVisible(false);
            this.sepConflictTable.setVisible(false);
            this.sepConflictTable.getTableHeader().setVisible(false);
        }
        else {
            this.alertsTwistiePanel.setVisible(true);
            this.sepConflictTable.setVisible(true);
            this.sepConflictTable.getTableHeader().setVisible(true);

            this.sepConflictTable.setData(inList, entityVOID);

            adjustTableSize(this.sepConflictTable);
        }
    }

    /**
     * Same show-or-hide rule for event alerts. setData receives the entity id with the rows, and
     * the table is resized afterwards.
     */
    private void setEventAlertTableData(long entityVOID, List inList) {
        if ((inList == null) || (inList.size() == 0)) {
            this.eventAlertsTwistiePanel.setVisible(false);
            this.eventAlertTable.setVisible(false);
            this.eventAlertTable.getTableHeader().setVisible(false);
        }
        else {
            this.eventAlertsTwistiePanel.setVisible(true);
            this.eventAlertTable.setVisible(true);
            this.eventAlertTable.getTableHeader().setVisible(true);

            this.eventAlertTable.setData(inList, entityVOID);

            adjustTableSize(this.eventAlertTable);
        }
    }

    /**
     * Hides only the role list, not the roles heading, so the heading remains when the entity has
     * no roles. A non-empty list is reduced to one entry per role description, compared ignoring
     * case, before display.
     */
    private void setSepRoleListData(List inList) {
        if ((inList == null) || (inList.size() == 0)) {
            this.sepRoleList.setVisible(false);
        }
        else {
            this.sepRoleList.setVisible(true);
            inList = this.removeDuplicateSepRoles(inList);
            this.sepRoleList.setData(inList);
        }
    }

    /**
     * A null or empty list hides the address section and clears its related-to highlighting.
     * Otherwise removeAddressVOListDups merges duplicates into AddressVOGroup rows before setData,
     * and the table is resized to the merged row count. For example, three addresses where two
     * match ignoring case show as two rows.
     */
    private void setAddressTableData(List inList) {
        if ((inList == null) || (inList.size() == 0)) {
            this.addressTwistiePanel.setVisible(false);
            this.addressTable.setVisible(false);
            this.addressTable.getTableHeader().setVisible(false);
            this.addressTable.setRelatedToList(null);
        }
        else {
            this.addressTwistiePanel.setVisible(true);
            this.addressTable.setVisible(true);
            this.addressTable.getTableHeader().setVisible(true);

            inList = this.removeAddressVOListDups(inList);
            this.addressTable.setData(inList);

            EntityPanel.adjustTableSize(this.addressTable);
        }
    }

    /**
     * Same pattern for characteristics. An empty list hides the section and clears highlighting;
     * otherwise rows are merged by type and value into AttributeInfoGroup entries and the table is
     * resized.
     */
    private void setAttributeTableData(List inList) {
        if ((inList == null) || (inList.size() == 0)) {
            this.attributeTwistiePanel.setVisible(false);
            this.attributeTable.setVisible(false);
            this.attributeTable.getTableHeader().setVisible(false);
            this.attributeTable.setRelatedToList(null);
        }
        else {
            this.attributeTwistiePanel.setVisible(true);
            this.attributeTable.setVisible(true);
            this.attributeTable.getTableHeader().setVisible(true);

            inList = this.removeAttributeListDups(inList);
            this.attributeTable.setData(inList);

            adjustTableSize(this.attributeTable);
        }
    }

    /**
     * Same pattern for e-mail addresses, merged by address text, ignoring case, into
     * EMailAddressVOGroup entries.
     */
    private void setEMailAddressTableData(List inList) {
        if ((inList == null) || (inList.size() == 0)) {
            this.emailAddressTwistiePanel.setVisible(false);
            this.emailAddressTable.setVisible(false);
            this.emailAddressTable.getTableHeader().setVisible(false);
            this.emailAddressTable.setRelatedToList(null);
        }
        else {
            this.emailAddressTwistiePanel.setVisible(true);
            this.emailAddressTable.setVisible(true);
            this.emailAddressTable.getTableHeader().setVisible(true);

            inList = this.removeEmailListDups(inList);
            this.emailAddressTable.setData(inList);

            adjustTableSize(this.emailAddressTable);
        }
    }

    /**
     * Same show-or-hide pattern, but disclosures are not merged. setResumeEntityID is called after
     * setData to give the table the id of the entity whose resume it belongs to. flushOldInfo
     * passes -1 together with a null list.
     */
    private void setDisclosedRelationsTableData(
        long inEntityID, List inList) {
        if ((inList == null) || (inList.size() == 0)) {
            this.disclosureTwistiePanel.setVisible(false);
            this.disclosedRelationsTable.setVisible(false);
            this.disclosedRelationsTable.getTableHeader().setVisible(false);
            this.disclosedRelationsTable.setRelatedToList(null);
        }
        else {
            this.disclosureTwistiePanel.setVisible(true);
            this.disclosedRelationsTable.setVisible(true);
            this.disclosedRelationsTable.getTableHeader().setVisible(true);

            this.disclosedRelationsTable.setData(inList);
            this.disclosedRelationsTable.setResumeEntityID(inEntityID);

            adjustTableSize(this.disclosedRelationsTable);
        }
    }

    /**
     * Names are shown in a list, so there is no header to hide and no resizing. A non-empty list
     * is merged by full name into NameVOGroup entries before setData.
     */
    private void setNameListData(List inList) {
        if ((inList == null) || (inList.size() == 0)) {
            this.namesTwistiePanel.setVisible(false);
            this.nameList.setVisible(false);
            this.nameList.setRelatedToList(null);
        }
        else {
            this.namesTwistiePanel.setVisible(true);
            this.nameList.setVisible(true);

            inList = this.removeNameListDups(inList);

            this.nameList.setData(inList);
        }
    }

    /**
     * Same pattern for numbers, merged by type, value and location into NumberInfoGroup entries
     * before the table is filled and resized.
     */
    private void setNumberTableData(List inList) {
        if ((inList == null) || (inList.size() == 0)) {
            this.numberTwistiePanel.setVisible(false);
            this.numberTable.setVisible(false);
            this.numberTable.getTableHeader().setVisible(false);
            this.numberTable.setRelatedToList(null);
        }
        else {
            this.numberTwistiePanel.setVisible(true);
            this.numberTable.setVisible(true);
            this.numberTable.getTableHeader().setVisible(true);

            inList = this.removeNumberListDups(inList);
            this.numberTable.setData(inList);

            adjustTableSize(this.numberTable);
        }
    }

    /**
     * Replaces the current resume with the entity behind the selected related-entity row. It uses
     * EntityHome.findById on the current data source and then setEntity, which starts a new load
     * in this same panel. When rows exist but none is selected, row 0 is taken as the index and
     * set as the anchor. The method continues only if the selection model then reports a selected
     * row. A failed lookup is logged and shown as an error dialog.
     */
    private void loadEntityResumeForRelated() {
        ListSelectionModel selectionModel =
            this.relatedEntityInfoTable.getSelectionModel();
        int minSelectionIndex = selectionModel.getMinSelectionIndex();

        if ((this.relatedEntityInfoTable.getModel().getRowCount() > 0)
            && (minSelectionIndex < 0)) {
            minSelectionIndex = 0;
            selectionModel.setAnchorSelectionIndex(minSelectionIndex);
        }

        if (selectionModel.getMinSelectionIndex() < 0) {
            return;
        }

        try {
            long entityVOID =
                this.relatedEntityInfoTable.getEntityIDBehindRow(minSelectionIndex);

            Entity e =
                this.serviceLocator.getEntityHome().findById(getDataSourceName(),
                    entityVOID);
            this.setEntity(e);
        }
        catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            AppState.getInstance()
                .handleError(
                    this.getTopLevelAncestor(),
                    ResourceBundle.getBundle("resource/easVisualizer")
                        .getString("ErrorAccessingTheDQMGenericTable"),
                    ResourceBundle.getBundle("resource/easVisualizer")
                        .getString("FatalError"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Launches the external program for the shown entity. The configured path is used when
     * present; otherwise a built-in default path is used. The entity id replaces <conflictid/> in
     * CENTRIFUGE_PARAMS, so for id 1234 the argument ends in |1234|Y followed by the closing
     * quote. AppState.exec returns null on success, and any other result shows a warning. A
     * RemoteException from reading the id is only printed.
     */
    private void visualizeBtnActionPerformed(ActionEvent evt) {
        String centrifugePath = this.getCentrifugePath();

        if ((centrifugePath == null) || (centrifugePath.length() == 0)) {
            centrifugePath = "\"\\Program Files\\Tildenwoods\\Centrifuge\\Centrifuge.exe\"";
        }

        try {
            // getVO() is the remote call whose RemoteException is caught below. replaceAll reads
            // its first argument as a regular expression, and the placeholder has no special
            // characters, so it matches literally. The decimal id contains no $ or backslash that
            // could alter the replacement.
            String entityId = Long.toString(this.entity.getVO().getId());

            // substitute the entity ID
            String centrifugeParms =
                CENTRIFUGE_PARAMS.replaceAll("<conflictid/>", entityId);

            // Make an array of commands and parameters
            String[] commandArray = { centrifugePath, centrifugeParms };

            // A non-null result means the launch failed.
            if (AppState.getInstance().exec(commandArray) != null) {
                String centrifugeError =
                    ResourceBundle.getBundle("resource/easVisualizer")
                        .getString("CentrifugeIsNotInstalled");
                AppState.getInstance().handleError(
                    this,
                    centrifugeError,
                    ResourceBundle.getBundle("resource/easVisualizer")
                        .getString("ExecutionError"),
                    JOptionPane.WARNING_MESSAGE);
            }
        }
        catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the entity events view for the shown entity. The view is taken from the "EntityEvents"
     * menu action and given both the entity and the entityInfo loaded by EntityLoadThread, and
     * only then displayed. The loader sets this button's enabled state from entity.hasEvent(). If
     * setEntity fails, the failure is logged and the view is still displayed.
     */
    private void showEventsBtnActionPerformed(ActionEvent evt) {
        // Get the detail panel - create if necessary
        EntityEventsView detailPanel =
            ((EntityEventsView)((com.norvono.swing.MenuAction)AppActions.getInstance().getAction(
                    "EntityEvents")).getMenuPanel());

        try {
            detailPanel.setEntity(entity, entityInfo);
        }
        catch (Exception ex) {
            logger.log(Level.SEVERE, ex.getMessage(), ex);
        }
        // shown once its dates are set: the view's date field listeners read them
        AppPanels.getInstance().displayPanel("EntityEvents");
    }

    /**
     * Unlike the events view, the graph panel is displayed first. displayPanel returns it, and it
     * is cast to EntityGraph before receiving entity.getInfo(). A failure is only logged, leaving
     * the graph panel displayed.
     */
    private void visualizeJgraphBtnActionPerformed(ActionEvent evt) {
        // Get the detail panel - create if necessary
        EntityGraph detailPanel =
            (EntityGraph) (AppPanels.getInstance()).displayPanel(
                "EntityRelationshipGraph");

        try {
            detailPanel.setEntity(entity.getInfo());
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
        }
    }

    /**
     * Removes repeated elements by equals, keeping the first occurrence and the original order;
     * for example [A, B, A, C, B] becomes [A, B, C]. Each element is compared with every kept one,
     * so the cost grows with the square of the list size. A null list returns null; otherwise the
     * result is a new Vector. The loader uses this for the data source list.
     */
    private List removeListDups(List inList) {
        if (inList == null) {
            return null;
        }

        List outList = new Vector();

        for (Iterator it = inList.iterator(); it.hasNext();) {
            Object mappingInfo = it.next();
            boolean inOutList = false;

            for (Iterator outIt = outList.iterator(); outIt.hasNext();) {
                Object infoVO = outIt.next();

                if (infoVO.equals(mappingInfo)) {
                    inOutList = true;

                    break;
                }
            }

            if (inOutList == false) {
                outList.add(mappingInfo);
            }
        }

        return outList;
    }

    // Groups the names by full name, collecting the ids and data source accounts of each group.
    private List removeNameListDups(List inList) {
        // keyList holds the group keys in the same order as outList, so containsIgnoreCase can
        // test membership by string. The first NameVO with a given key becomes the group's
        // displayed representative, and elements that are not NameVO are dropped. For example,
        // full names "Alpha Beta" (id 1, account 10) and "ALPHA BETA" (id 2, account 11) give one
        // group with ids 1 and 2 and accounts 10 and 11. Callers pass only non-empty lists.
        List keyList = new ArrayList();
        List outList = new ArrayList();

        for (Iterator it = inList.iterator(); it.hasNext();) {
            Object obj = it.next();

            if (obj instanceof NameVO) {
                String newKey = ((NameVO)obj).getFullName();

                if (!EntityElementDeDuplicator.containsIgnoreCase(keyList, newKey)) {
                    keyList.add(newKey);

                    NameVOGroup nvog = new NameVOGroup((NameVO)obj, newKey);
                    nvog.addAttributeID(((NameVO) obj).getId());
                    nvog.addDataSourceAcctID(((NameVO) obj).getDsrcAcctId());
                    outList.add(nvog);
                }
                else {
                    // For a repeated key, the matching group is found with isMatchKey and only its
                    // id and account lists grow; the loop stops at the first matching group.
                    for (Iterator itListArrays = outList.iterator();
                        itListArrays.hasNext();) {
                        NameVOGroup listArray = (NameVOGroup) itListArrays.next();

                        if (listArray.isMatchKey(newKey)) {
                            listArray.addAttributeID(((NameVO) obj).getId());
                            listArray.addDataSourceAcctID(((NameVO) obj).getDsrcAcctId());
                            break;
                        }
                    }
                }
            }
        }

        return outList;
    }

    // Groups the numbers by type, value and location.
    private List removeNumberListDups(List inList) {
        // The key is type, value and location joined with null parts as empty strings; type
        // "PHONE", value "555" and location null give "PHONE555". containsIgnoreCase tests
        // membership, so keys differing only in case share a group. The first NumberInfo with a
        // key is the displayed representative, and later ones add their id and data source
        // account. Elements that are not NumberInfo are dropped.
        List keyList = new ArrayList();
        List outList = new ArrayList();

        for (Iterator it = inList.iterator(); it.hasNext();) {
            Object obj = it.next();

            if (obj instanceof NumberInfo) {
                NumberInfo ni = (NumberInfo)obj;
                StringBuffer keyBuf = new StringBuffer();
                keyBuf.append(ni.getType()!=null?ni.getType():"");
                keyBuf.append(ni.getValue()!=null?ni.getValue():"");
                keyBuf.append(ni.getLocation()!=null?ni.getLocation():"");

                String newKey = keyBuf.toString();

                if (!EntityElementDeDuplicator.containsIgnoreCase(keyList, newKey)) {
                    keyList.add(newKey);

                    NumberInfoGroup nig = new NumberInfoGroup((NumberInfo)obj, newKey);
                    nig.addAttributeID(((NumberInfo) obj).getId());
                    nig.addDataSourceAcctID(((NumberInfo) obj).getDsrcAcctId());
                    outList.add(nig);
                }
                else {
                    for (Iterator itListArrays = outList.iterator();
                        itListArrays.hasNext();) {
                        NumberInfoGroup listArray = (NumberInfoGroup) itListArrays.next();

                        if (listArray.isMatchKey(newKey)) {
                            listArray.addAttributeID(((NumberInfo) obj).getId());
                            listArray.addDataSourceAcctID(((NumberInfo) obj).getDsrcAcctId());
                            break;
                        }
                    }
                }
            }
        }

        return outList;
    }

    // Groups the characteristics by type and value.
    private List removeAttributeListDups(List inList) {
        // Same grouping for characteristics, with a key of type then value. Type "EYES" and value
        // "blue" make "EYESblue", which also matches "eyesBLUE" because keys are compared ignoring
        // case. Elements that are not AttributeInfo are dropped.
        List keyList = new ArrayList();
        List outList = new ArrayList();

        for (Iterator it = inList.iterator(); it.hasNext();) {
            Object obj = it.next();

            if (obj instanceof AttributeInfo) {
                AttributeInfo ai = (AttributeInfo)obj;
                StringBuffer keyBuf = new StringBuffer();
                keyBuf.append(ai.getType()!=null?ai.getType():"");
                keyBuf.append(ai.getValue()!=null?ai.getValue():"");

                String newKey = keyBuf.toString();

                if (!EntityElementDeDuplicator.containsIgnoreCase(keyList, newKey)) {
                    keyList.add(newKey);

                    AttributeInfoGroup aig = new AttributeInfoGroup((AttributeInfo)obj, newKey);
                    aig.addAttributeID(((AttributeInfo) obj).getId());
                    aig.addDataSourceAcctID(((AttributeInfo) obj).getDsrcAcctId());
                    outList.add(aig);
                }
                else {
                    for (Iterator itListArrays = outList.iterator();
                        itListArrays.hasNext();) {
                        AttributeInfoGroup listArray = (AttributeInfoGroup) itListArrays.next();

                        if (listArray.isMatchKey(newKey)) {
                            listArray.addAttributeID(((AttributeInfo) obj).getId());
                            listArray.addDataSourceAcctID(((AttributeInfo) obj).getDsrcAcctId());
                            break;
                        }
                    }
                }
            }
        }

        return outList;
    }

    // Groups the addresses by all their address fields.
    private List removeAddressVOListDups(List inList) {
        // The key joins address1, address2, address3, city, state, postal code and country in that
        // order, with each null field as an empty string. Two addresses therefore group together
        // only when every field matches ignoring case. The first AddressVO of a key is displayed,
        // and later ones contribute their id and data source account.
        List keyList = new ArrayList();
        List outList = new ArrayList();

        for (Iterator it = inList.iterator(); it.hasNext();) {
            Object obj = it.next();

            if (obj instanceof AddressVO) {
                AddressVO av = (AddressVO)obj;
                StringBuffer keyBuf = new StringBuffer();
                keyBuf.append(av.getAddress1()!=null?av.getAddress1():"");
                keyBuf.append(av.getAddress2()!=null?av.getAddress2():"");
                keyBuf.append(av.getAddress3()!=null?av.getAddress3():"");
                keyBuf.append(av.getCity()!=null?av.getCity():"");
                keyBuf.append(av.getState()!=null?av.getState():"");
                keyBuf.append(av.getPostalCode()!=null?av.getPostalCode():"");
                keyBuf.append(av.getCountry()!=null?av.getCountry():"");

                String newKey = keyBuf.toString();

                if (!EntityElementDeDuplicator.containsIgnoreCase(keyList, newKey)) {
                    keyList.add(newKey);

                    AddressVOGroup avg = new AddressVOGroup((AddressVO)obj, newKey);
                    avg.addAttributeID(((AddressVO) obj).getId());
                    avg.addDataSourceAcctID(((AddressVO) obj).getDsrcAcctId());
                    outList.add(avg);
                }
                else {
                    for (Iterator itListArrays = outList.iterator();
                        itListArrays.hasNext();) {
                        AddressVOGroup listArray = (AddressVOGroup) itListArrays.next();

                        if (listArray.isMatchKey(newKey)) {
                            listArray.addAttributeID(((AddressVO) obj).getId());
                            listArray.addDataSourceAcctID(((AddressVO) obj).getDsrcAcctId());
                            break;
                        }
                    }
                }
            }
        }

        return outList;
    }

    // Groups the e-mail addresses by address.
    private List removeEmailListDups(List inList) {
        // Groups by the raw address string, checking membership ignoring case, so upper- and
        // lower-case spellings of one address form a single group. Elements that are not
        // EMailAddressVO are dropped.
        List keyList = new ArrayList();
        List outList = new ArrayList();

        for (Iterator it = inList.iterator(); it.hasNext();) {
            Object obj = it.next();

            if (obj instanceof EMailAddressVO) {
                String newKey = ((EMailAddressVO)obj).getAddress();

                if (!EntityElementDeDuplicator.containsIgnoreCase(keyList, newKey)) {
                    keyList.add(newKey);

                    EMailAddressVOGroup emVOg = new EMailAddressVOGroup((EMailAddressVO)obj, newKey);
                    emVOg.addAttributeID(((EMailAddressVO) obj).getId());
                    emVOg.addDataSourceAcctID(((EMailAddressVO) obj).getDsrcAcctId());
                    outList.add(emVOg);
                }
                else {
                    for (Iterator itListArrays = outList.iterator();
                        itListArrays.hasNext();) {
                        EMailAddressVOGroup listArray = (EMailAddressVOGroup) itListArrays.next();

                        if (listArray.isMatchKey(newKey)) {
                            listArray.addAttributeID(((EMailAddressVO) obj).getId());
                            listArray.addDataSourceAcctID(((EMailAddressVO) obj).getDsrcAcctId());
                            break;
                        }
                    }
                }
            }
        }

        return outList;
    }

    /**
     * Keeps the first role for each description, compared ignoring case, in input order. Every
     * element must be a SepRoleInfo, or the cast throws ClassCastException. A null list returns
     * null; otherwise the result is a new Vector.
     */
    private List removeDuplicateSepRoles(List inList) {
        if (inList == null) {
            return null;
        }

        List outList = new Vector();

        for (Iterator it = inList.iterator(); it.hasNext();) {
            SepRoleInfo roleInfo = (SepRoleInfo) it.next();
            boolean inOutList = false;

            for (Iterator outIt = outList.iterator(); outIt.hasNext();) {
                SepRoleInfo roleInfo2 = (SepRoleInfo) outIt.next();

                if (roleInfo2.getRoleDescript().equalsIgnoreCase(roleInfo.getRoleDescript())) {
                    inOutList = true;

                    break;
                }
            }

            if (inOutList == false) {
                outList.add(roleInfo);
            }
        }

        return outList;
    }

    /**
     * Builds the expand-all and collapse-all menu once, then reuses it. The menu is shown at the
     * mouse position relative to the component that received the press.
     */
    private void showTwistiePopupMenu(MouseEvent evt) {
        // Build and show a popup menu with the twistie options
        if (twistiePopupMenu == null) {
            twistiePopupMenu = new JPopupMenu();
            JMenuItem miExpandAll = new JMenuItem(new TwistieExpandAllAction());
            JMenuItem miCollapseAll = new JMenuItem(new TwistieCollapseAllAction());
            twistiePopupMenu.add(miExpandAll);
            twistiePopupMenu.add(miCollapseAll);
        }

        if (twistiePopupMenu != null) {
            if (evt.getSource() instanceof java.awt.Component) {
                Component comp = (Component) evt.getSource();
                twistiePopupMenu.show(comp, evt.getX(), evt.getY());
            }
        }
    }

    /**
     * Expands or collapses all eleven sections. Used by the popup actions and by the loader after
     * data arrives.
     */
    private void changeAllTwistieExpandedStates(boolean inSwitchVal) {
        this.dataSourceTwistiePanel.setTwistieExpandedState(inSwitchVal);
        this.namesTwistiePanel.setTwistieExpandedState(inSwitchVal);
        this.rolesTwistiePanel.setTwistieExpandedState(inSwitchVal);
        this.addressTwistiePanel.setTwistieExpandedState(inSwitchVal);
        this.numberTwistiePanel.setTwistieExpandedState(inSwitchVal);
        this.attributeTwistiePanel.setTwistieExpandedState(inSwitchVal);
        this.emailAddressTwistiePanel.setTwistieExpandedState(inSwitchVal);
        this.disclosureTwistiePanel.setTwistieExpandedState(inSwitchVal);
        this.relatedEntitiesTwistiePanel.setTwistieExpandedState(inSwitchVal);
        this.alertsTwistiePanel.setTwistieExpandedState(inSwitchVal);
        this.eventAlertsTwistiePanel.setTwistieExpandedState(inSwitchVal);
    }

    /**
     * Shows or hides all eleven section headings together. setEntity uses this when switching
     * between an entity and the relocated message.
     */
    private void changeAllTwistieVisibleStates(boolean inSwitchVal) {
        this.dataSourceTwistiePanel.setVisible(inSwitchVal);
        this.namesTwistiePanel.setVisible(inSwitchVal);
        this.rolesTwistiePanel.setVisible(inSwitchVal);
        this.addressTwistiePanel.setVisible(inSwitchVal);
        this.numberTwistiePanel.setVisible(inSwitchVal);
        this.attributeTwistiePanel.setVisible(inSwitchVal);
        this.emailAddressTwistiePanel.setVisible(inSwitchVal);
        this.disclosureTwistiePanel.setVisible(inSwitchVal);
        this.relatedEntitiesTwistiePanel.setVisible(inSwitchVal);
        this.alertsTwistiePanel.setVisible(inSwitchVal);
        this.eventAlertsTwistiePanel.setVisible(inSwitchVal);
    }

    /**
     * Creates every component and lays them out in a single-column GridBagLayout inside a
     * JScrollPane that becomes the content pane. Rows run top to bottom: buttons, message label,
     * header, data source, roles, names, addresses, numbers, characteristics, e-mail addresses,
     * disclosures, related entities, role alerts, event alerts and a filler. Each section's view
     * is passed to its set...Data helper with null right after creation so it starts hidden. The
     * tables are not wrapped in scroll panes, so each table header is added by hand to its
     * BoxLayout panel above the table.
     */
    private void initComponents() {
        JPanel scrollablePanel = new JPanel();
        buttonPanel = new JPanel();
        visualizeBtn = new JButton();
        showEventsBtn = new JButton();
        visualizeJgraphBtn = new JButton();
        printScreenButton = new JButton();
        printReportButton = new JButton();
        // Each heading gets the same tooltip, bold text, a listener that opens the expand and
        // collapse popup on a right-press, and a component name.
        namesTwistiePanel = new JTwistiePanel(ResourceBundle.getBundle("resource/easVisualizer").getString("Names"));
        namesTwistiePanel.setToolTipTextForTwistie(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.twistie"));
        namesTwistiePanel.setTwistieFontBold(true);
        namesTwistiePanel.addMouseListener(new TwistieMouseListener());
        namesTwistiePanel.setName("Name Twistie");
        rolesTwistiePanel = new JTwistiePanel(ResourceBundle.getBundle("resource/easVisualizer").getString("Roles"));
        rolesTwistiePanel.setToolTipTextForTwistie(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.twistie"));
        rolesTwistiePanel.setTwistieFontBold(true);
        rolesTwistiePanel.addMouseListener(new TwistieMouseListener());
        rolesTwistiePanel.setName("Role Twistie");
        addressTwistiePanel = new JTwistiePanel(ResourceBundle.getBundle("resource/easVisualizer").getString("Addresses"));
        addressTwistiePanel.setToolTipTextForTwistie(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.twistie"));
        addressTwistiePanel.setTwistieFontBold(true);
        addressTwistiePanel.addMouseListener(new TwistieMouseListener());
        addressTwistiePanel.setName("Address Twistie");
        numberTwistiePanel = new JTwistiePanel(ResourceBundle.getBundle("resource/easVisualizer").getString("Numbers"));
        numberTwistiePanel.setToolTipTextForTwistie(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.twistie"));
        numberTwistiePanel.setTwistieFontBold(true);
        numberTwistiePanel.addMouseListener(new TwistieMouseListener());
        numberTwistiePanel.setName("Identifier Twistie");
        attributeTwistiePanel = new JTwistiePanel(ResourceBundle.getBundle("resource/easVisualizer").getString("Characteristics"));
        attributeTwistiePanel.setToolTipTextForTwistie(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.twistie"));
        attributeTwistiePanel.setTwistieFontBold(true);
        attributeTwistiePanel.addMouseListener(new TwistieMouseListener());
        attributeTwistiePanel.setName("Characteristic Twistie");
        emailAddressTwistiePanel = new JTwistiePanel(ResourceBundle.getBundle("resource/easVisualizer").getString("EmailAddresses"));
        emailAddressTwistiePanel.setToolTipTextForTwistie(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.twistie"));
        emailAddressTwistiePanel.setTwistieFontBold(true);
        emailAddressTwistiePanel.addMouseListener(new TwistieMouseListener());
        emailAddressTwistiePanel.setName("Email-Address Twistie");
        disclosureTwistiePanel = new JTwistiePanel(ResourceBundle.getBundle("resource/easVisualizer").getString("Disclosures"));
        disclosureTwistiePanel.setToolTipTextForTwistie(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.twistie"));
        disclosureTwistiePanel.setTwistieFontBold(true);
        disclosureTwistiePanel.addMouseListener(new TwistieMouseListener());
        disclosureTwistiePanel.setName("Disclosure Twistie");
        relatedEntitiesTwistiePanel = new JTwistiePanel(ResourceBundle.getBundle("resource/easVisualizer").getString("RelatedEntities"));
        relatedEntitiesTwistiePanel.setToolTipTextForTwistie(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.twistie"));
        relatedEntitiesTwistiePanel.setTwistieFontBold(true);
        relatedEntitiesTwistiePanel.addMouseListener(new TwistieMouseListener());
        relatedEntitiesTwistiePanel.setName("Related Entities Twistie");
        alertsTwistiePanel = new JTwistiePanel(ResourceBundle.getBundle("resource/easVisualizer").getString("RoleAlertHistory"));
        alertsTwistiePanel.setToolTipTextForTwistie(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.twistie"));
        alertsTwistiePanel.setTwistieFontBold(true);
        alertsTwistiePanel.addMouseListener(new TwistieMouseListener());
        alertsTwistiePanel.setName("Role-Alert History Twistie");
        // The event-alert heading takes its label from Utilities.getNLS and gets no tooltip.
        eventAlertsTwistiePanel = new JTwistiePanel(Utilities.getNLS("EventAlertHistory"));
        eventAlertsTwistiePanel.setTwistieFontBold(true);
        eventAlertsTwistiePanel.addMouseListener(new TwistieMouseListener());
        eventAlertsTwistiePanel.setName("Event Alert History Twistie");
        dataSourceTwistiePanel = new JTwistiePanel(ResourceBundle.getBundle("resource/easVisualizer").getString("DataSourceInformation"));
        dataSourceTwistiePanel.setToolTipTextForTwistie(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.twistie"));
        dataSourceTwistiePanel.setTwistieFontBold(true);
        dataSourceTwistiePanel.addMouseListener(new TwistieMouseListener());
        dataSourceTwistiePanel.setName("Datasource Twistie");
        nameList = new NameList(true, true);
        setNameListData(null);
        nameList.getAccessibleContext().setAccessibleName("Name List");
        sepRoleList = new SepRoleList();
        setSepRoleListData(null);
        sepRoleList.getAccessibleContext().setAccessibleName("Role List");
        addressTable = new AddressTable(true, this);
        setAddressTableData(null);
        addressTable.getAccessibleContext().setAccessibleName("Address Table");
        numberTable = new NumberTable(true, this);
        setNumberTableData(null);
        numberTable.getAccessibleContext().setAccessibleName("Identifier Table");
        attributeTable = new AttributeTable(true, this);
        setAttributeTableData(null);
        attributeTable.getAccessibleContext().setAccessibleName("Characteristic Table");
        emailAddressTable = new EMailAddressTable(true, this);
        setEMailAddressTableData(null);
        emailAddressTable.getAccessibleContext().setAccessibleName("EMail-Address Table");
        disclosedRelationsTable = new DisclosedRelationsTable(true, this);
        // -1 stands for no entity id while the table is empty.
        setDisclosedRelationsTableData(-1, null);
        // This panel listens for "delete_disclosure" from the table, and propertyChange reloads
        // the resume when it arrives.
        disclosedRelationsTable.addPropertyChangeListener("delete_disclosure", this);
        disclosedRelationsTable.getAccessibleContext().setAccessibleName("Disclosure Table");
        relatedEntityInfoTable = new RelatedEntityInfoTable(null);
        setRelatedEntityInfoTableData(null);
        relatedEntityInfoTable.setVisible(false);
        relatedEntityInfoTable.getTableHeader().setVisible(false);
        relatedEntityInfoTable.getAccessibleContext().setAccessibleName("Related Entity Table");
        sepConflictTable = new ResumeAlertTable();
        setSepConflictTableData(-1, null);
        sepConflictTable.getAccessibleContext().setAccessibleName("Role-Alert History Table");
        eventAlertTable = new EventAlertTable();
        setEventAlertTableData(-1, null);
        eventAlertTable.getAccessibleContext().setAccessibleName("Event-Alert History Table");
        fillerPanel = new JPanel();

        GridBagConstraints gridBagConstraints;
        scrollablePanel.setLayout(new GridBagLayout());
        scrollablePanel.setOpaque(false);

        buttonPanel.setOpaque(false);
        // setEntity decides this button's visibility on every call, according to whether an
        // external program path is configured.
        visualizeBtn.setIcon(new ImageIcon(getClass().getResource("/image/link_16.gif")));
        visualizeBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Centrifuge"));
        visualizeBtn.setName("visualizeBtn");
        visualizeBtn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    visualizeBtnActionPerformed(evt);
                }
            });

        this.buttonPanel.add(this.visualizeBtn);
        showEventsBtn.setIcon(new ImageIcon(getClass().getResource("/image/event_16.gif")));
        showEventsBtn.setText(Utilities.getNLS("ShowEvents"));
        showEventsBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Graph_MNEM").charAt(0));
        showEventsBtn.setName("visualizeBtn");
        showEventsBtn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    showEventsBtnActionPerformed(evt);
                }
            });

        this.buttonPanel.add(this.showEventsBtn);
        visualizeJgraphBtn.setIcon(new ImageIcon(getClass().getResource("/image/chart_16.gif")));
        visualizeJgraphBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Graph"));
        visualizeJgraphBtn.setToolTipText(ResourceBundle.getBundle("resource/tooltip").getString("entityResume.button.graph"));
        visualizeJgraphBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Graph_MNEM").charAt(0));
        visualizeJgraphBtn.setName("visualizeBtn");
        visualizeJgraphBtn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    visualizeJgraphBtnActionPerformed(evt);
                }
            });

        this.buttonPanel.add(this.visualizeJgraphBtn);
        printScreenButton.setIcon(new ImageIcon(getClass().getResource("/image/print_16.gif")));
        printScreenButton.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Print"));
        printScreenButton.setToolTipText(ResourceBundle.getBundle("resource/tooltip").getString("entityResume.button.print"));
        printScreenButton.setName("Print");
        printScreenButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    printScreenActionPerformed(evt);
                }
            });

        this.buttonPanel.add(this.printScreenButton);
        printReportButton.setIcon(new ImageIcon(getClass().getResource("/image/reports_16.gif")));
        printReportButton.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Report"));
        printReportButton.setToolTipText(ResourceBundle.getBundle("resource/tooltip").getString("entityResume.button.report"));
        printReportButton.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Report_MNEM").charAt(0));
        printReportButton.setName("Print");
        printReportButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    printReportActionPerformed(evt);
                }
            });

        this.buttonPanel.add(this.printReportButton);

        // The default gridx and gridy place the buttons in the first row, and EAST anchors them to
        // the right edge.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        scrollablePanel.add(this.buttonPanel, gridBagConstraints);

        // yPos counts rows. Each component below takes the next row through ++yPos, so a new
        // section only needs its own ++yPos at the right place.
        int yPos = 0;

        this.messageLabel =
            new EASAntiAliasedJLabel(
                ResourceBundle.getBundle("resource/easVisualizer")
                    .getString("ThisEntityHasBeenRelocated"));

        // The label uses the default font made bold and one point larger; for example, 12-point
        // text becomes 13-point bold.
        Font oldFont = this.messageLabel.getFont();
        Font newFont =
            new Font(
                oldFont.getName(),
                Font.BOLD,
                (oldFont.getSize() + 1));
        this.messageLabel.setFont(newFont);

        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = ++yPos;
        // fill NONE keeps the label at its preferred width, centred in its row by the default
        // anchor.
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.weightx = .5;

        gridBagConstraints.insets = new Insets(2, 3, 0, 3);

        scrollablePanel.add(this.messageLabel, gridBagConstraints);

        this.headerPanel = new JPanel();
        this.headerPanel.setLayout(
            new BoxLayout(this.headerPanel, BoxLayout.Y_AXIS));

        // The header panel is painted a brighter shade of the panel background to set it apart
        // from the sections.
        Color background = this.getBackground();
        this.headerPanel.setBackground(background.brighter());

        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = ++yPos;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = .5;

        gridBagConstraints.insets = new Insets(2, 3, 0, 3);

        scrollablePanel.add(this.headerPanel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = ++yPos;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = .5;

        gridBagConstraints.insets = new Insets(2, 3, 2, 3);

        scrollablePanel.add(this.dataSourceTwistiePanel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = ++yPos;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = .5;

        gridBagConstraints.insets = new Insets(2, 3, 2, 3);

        scrollablePanel.add(this.rolesTwistiePanel, gridBagConstraints);

        this.sepRoleList.setName("sepRoleList");

        // The list sits in the NORTH of a BorderLayout panel, so it keeps its preferred height
        // instead of stretching; the names list below uses the same arrangement.
        JPanel rolePanel = new JPanel(new BorderLayout());
        rolePanel.add(sepRoleList, BorderLayout.NORTH);

        this.rolesTwistiePanel.setContentPanel(rolePanel);

        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = ++yPos;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = .5;

        gridBagConstraints.insets = new Insets(2, 3, 2, 3);

        scrollablePanel.add(this.namesTwistiePanel, gridBagConstraints);

        this.nameList.setName("nameList");
        this.nameList.addMouseListener(
            new NameListPopupMenuProducer(this));

        // Set up the panel for the borders and such, so it more
        // closely matches the others
        JPanel nameListPanel = new JPanel(new BorderLayout());
        nameListPanel.add(this.nameList, BorderLayout.NORTH);

        this.namesTwistiePanel.setContentPanel(nameListPanel);

        this.addressTable.addMouseListener(
            new AddressTablePopupMenuProducer(this));
        this.addressTable.setName("addressTable");
        // Row selection is turned off on the address, number and characteristic tables.
        this.addressTable.setRowSelectionAllowed(false);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = ++yPos;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = .5;

        gridBagConstraints.insets = new Insets(2, 3, 2, 3);

        JPanel addressTablePanel = new JPanel();
        addressTablePanel.setLayout(new BoxLayout(addressTablePanel, BoxLayout.Y_AXIS));
        addressTablePanel.add(this.addressTable.getTableHeader());
        addressTablePanel.add(this.addressTable);

        this.addressTwistiePanel.setContentPanel(addressTablePanel);

        scrollablePanel.add(this.addressTwistiePanel, gridBagConstraints);

        this.numberTable.setName("numberTable");
        this.numberTable.setRowSelectionAllowed(false);

        this.numberTable.addMouseListener(
            new NumberTablePopupMenuProducer(this));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = ++yPos;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = .5;

        gridBagConstraints.insets = new Insets(2, 3, 2, 3);

        JPanel numberTablePanel = new JPanel();
        numberTablePanel.setLayout(new BoxLayout(numberTablePanel, BoxLayout.Y_AXIS));
        numberTablePanel.add(this.numberTable.getTableHeader());
        numberTablePanel.add(this.numberTable);

        this.numberTwistiePanel.setContentPanel(numberTablePanel);

        scrollablePanel.add(this.numberTwistiePanel, gridBagConstraints);

        this.attributeTable.setName("attributeTable");
        this.attributeTable.setRowSelectionAllowed(false);
        this.attributeTable.addMouseListener(
            new AttributeTablePopupMenuProducer(this));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = ++yPos;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = .5;

        gridBagConstraints.insets = new Insets(2, 3, 2, 3);

        JPanel attributeTablePanel = new JPanel();
        attributeTablePanel.setLayout(new BoxLayout(attributeTablePanel, BoxLayout.Y_AXIS));
        attributeTablePanel.add(this.attributeTable.getTableHeader());
        attributeTablePanel.add(this.attributeTable);

        this.attributeTwistiePanel.setContentPanel(attributeTablePanel);

        scrollablePanel.add(
            this.attributeTwistiePanel,
            gridBagConstraints);

        this.emailAddressTable.setName("emailAddressTable");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = ++yPos;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = .5;

        gridBagConstraints.insets = new Insets(2, 3, 2, 3);

        JPanel emailAddressPanel = new JPanel();
        emailAddressPanel.setLayout(new BoxLayout(emailAddressPanel, BoxLayout.Y_AXIS));
        emailAddressPanel.add(this.emailAddressTable.getTableHeader());
        emailAddressPanel.add(this.emailAddressTable);

        this.emailAddressTwistiePanel.setContentPanel(emailAddressPanel);

        scrollablePanel.add(this.emailAddressTwistiePanel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = ++yPos;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = .5;
        gridBagConstraints.insets = new Insets(2, 3, 2, 3);

        JPanel disclosurePanel = new JPanel();
        disclosurePanel.setLayout(new BoxLayout(disclosurePanel, BoxLayout.Y_AXIS));


        this.disclosedRelationsTable.setName("disclosureTable");
        disclosurePanel.add(this.disclosedRelationsTable.getTableHeader());
        disclosurePanel.add(this.disclosedRelationsTable);

        this.disclosureTwistiePanel.setContentPanel(disclosurePanel);

        scrollablePanel.add(this.disclosureTwistiePanel, gridBagConstraints);

        this.relatedEntityInfoTable.setName("relatedEntityInfoTable");
        // Single selection makes relatedEntityInfoTableValueChanged and loadEntityResumeForRelated
        // each work on exactly one row.
        this.relatedEntityInfoTable.setSelectionMode(
            ListSelectionModel.SINGLE_SELECTION);
        this.relatedEntityInfoTable.getSelectionModel()
            .addListSelectionListener(
            new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent evt) {
                    relatedEntityInfoTableValueChanged(evt);
                }
            });
        this.relatedEntityInfoTable.addMouseListener(
            new MouseAdapter() {
                public void mouseClicked(MouseEvent evt) {
                    relatedEntityInfoTableMouseClicked(evt);
                }
            });

        // Enter in the focused table runs "showInfo", which gives keyboard users the same action
        // as a double-click.
        this.relatedEntityInfoTable.getInputMap()
            .put(
            KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "showInfo");
        this.relatedEntityInfoTable.getActionMap()
            .put(
            "showInfo",
            new AbstractAction() {
                public void actionPerformed(ActionEvent evt) {
                    ListSelectionModel selectionModel =
                        ((RelatedEntityInfoTable) evt.getSource()).getSelectionModel();
                    int minSelectionIndex =
                        selectionModel.getMinSelectionIndex();

                    // With rows present but none selected, row 0 becomes the anchor before
                    // loadEntityResumeForRelated runs.
                    if ((relatedEntityInfoTable.getModel().getRowCount() > 0)
                        && (selectionModel.getMinSelectionIndex() < 0)) {
                        selectionModel.setAnchorSelectionIndex(0);
                    }

                    loadEntityResumeForRelated();
                }
            });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = ++yPos;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = .5;

        gridBagConstraints.insets = new Insets(2, 3, 2, 3);

        JPanel relatedEntityPanel = new JPanel();
        relatedEntityPanel.setLayout(new BoxLayout(relatedEntityPanel, BoxLayout.Y_AXIS));
        relatedEntityPanel.add(this.relatedEntityInfoTable.getTableHeader());
        relatedEntityPanel.add(this.relatedEntityInfoTable);

        this.relatedEntitiesTwistiePanel.setContentPanel(relatedEntityPanel);

        scrollablePanel.add(
            this.relatedEntitiesTwistiePanel,
            gridBagConstraints);

        sepConflictTable.setName("sepConflictTable");
        // Row selection stays enabled on the alert tables so that a double-click or Enter has a
        // row to open.
        sepConflictTable.setRowSelectionAllowed(true);
        sepConflictTable.addMouseListener(
            new MouseAdapter() {
                public void mouseClicked(MouseEvent evt) {
                    sepConflictTableMouseClicked(evt);
                }
            });

        sepConflictTable.getInputMap()
            .put(
            KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "showConflict");
        // The action name "showConflict" is reused for the event-alert table below. Each table has
        // its own ActionMap, so the two bindings do not interfere.
        sepConflictTable.getActionMap()
            .put(
            "showConflict",
            new AbstractAction() {
                public void actionPerformed(ActionEvent evt) {
                    ListSelectionModel selectionModel =
                        ((ResumeAlertTable) evt.getSource()).getSelectionModel();
                    int minSelectionIndex =
                        selectionModel.getMinSelectionIndex();

                    if ((sepConflictTable.getModel().getRowCount() > 0)
                        && (selectionModel.getMinSelectionIndex() < 0)) {
                        selectionModel.setAnchorSelectionIndex(0);
                    }

                    showSelectedConflict();
                }
            });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = ++yPos;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = .5;

        gridBagConstraints.insets = new Insets(2, 3, 2, 3);

        JPanel alertSummaryPanel = new JPanel();
        alertSummaryPanel.setLayout(new BoxLayout(alertSummaryPanel, BoxLayout.Y_AXIS));
        alertSummaryPanel.add(this.sepConflictTable.getTableHeader());
        alertSummaryPanel.add(this.sepConflictTable);

        this.alertsTwistiePanel.setContentPanel(alertSummaryPanel);

        scrollablePanel.add(this.alertsTwistiePanel, gridBagConstraints);

        eventAlertTable.setName("eventAlertTable");
        eventAlertTable.setRowSelectionAllowed(true);
        eventAlertTable.addMouseListener(
            new MouseAdapter() {
                public void mouseClicked(MouseEvent evt) {

                    if (evt.getClickCount() == 2) {
                        showSelectedEventAlert();
                    }
                }
            });

        eventAlertTable.getInputMap()
            .put(
            KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "showConflict");
        eventAlertTable.getActionMap()
            .put(
            "showConflict",
            new AbstractAction() {
                public void actionPerformed(ActionEvent evt) {
                    ListSelectionModel selectionModel =
                    ((EventAlertTable)evt.getSource()).getSelectionModel();
                    int minSelectionIndex =
                        selectionModel.getMinSelectionIndex();

                    if ((eventAlertTable.getModel().getRowCount() > 0)
                        && (selectionModel.getMinSelectionIndex() < 0)) {
                        selectionModel.setAnchorSelectionIndex(0);
                    }

                    showSelectedEventAlert();
                }
            });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = ++yPos;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = .5;

        gridBagConstraints.insets = new Insets(2, 3, 2, 3);

        JPanel eventAlertSummaryPanel = new JPanel();
        eventAlertSummaryPanel.setLayout(new BoxLayout(eventAlertSummaryPanel, BoxLayout.Y_AXIS));
        eventAlertSummaryPanel.add(this.eventAlertTable.getTableHeader());
        eventAlertSummaryPanel.add(this.eventAlertTable);

        this.eventAlertsTwistiePanel.setContentPanel(eventAlertSummaryPanel);

        scrollablePanel.add(this.eventAlertsTwistiePanel, gridBagConstraints);

        // Add a filler panel at the end so that the entity panel components
        // are arranged from the top of the screen, allowing the sub panels
        // to resize properly.
        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = ++yPos;
        // The filler is the only row with weighty, so it absorbs spare vertical space and keeps
        // the sections packed at the top.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = .5;
        gridBagConstraints.weighty = .5;

        scrollablePanel.add(this.fillerPanel, gridBagConstraints);

        // Set up the focus listeners so that when one of these tables
        // gains focus, the selections in the other tables are cleared.
        this.sepConflictTable.addFocusListener(
            new AlertSummaryTableFocusListener());
        // The data source table gets its focus listener from the loader when the table is created;
        // the event-alert table gets none.
        this.relatedEntityInfoTable.addFocusListener(
            new RelatedEntitiesTableFocusListener());

        // The whole layout scrolls as one unit.
        this.setContentPane(new JScrollPane(scrollablePanel));
    }

    /**
     * Null-safe equality: two nulls are equal, null and non-null are not, and otherwise
     * obj1.equals(obj2) decides.
     */
    protected boolean areObjectsEqual(Object obj1, Object obj2) {
        if (obj1 == null) {
            return (obj2 == null);
        }

        return obj1.equals(obj2);
    }

    /**
     * The purpose of this method is to clear out the table data.
     */
    protected void flushOldInfo() {
        setAddressTableData(null);
        setAttributeTableData(null);
        setEMailAddressTableData(null);
        setNameListData(null);
        setNumberTableData(null);
        setDisclosedRelationsTableData(-1, null);
        setSepConflictTableData(-1, null);
        setEventAlertTableData(-1, null);
        setSepRoleListData(null);
        setDisclosedRelationsTableData(-1, null);
    }

    /**
     * Every server lookup in this class and its popup producers uses this data source name from
     * AppState, read at call time.
     */
    protected String getDataSourceName() {
        return this.appState.getDataSource();
    }

    /**
     * Sets the popup's radio items from a GenericInfo. A reason of 0 always selects the normal
     * item, labelled NormalIsGeneric when status is 0 and NormalNotGeneric otherwise. Any other
     * reason restores the plain Normal label and selects the generic item for status 0 or the
     * never-generic item for status 2; for example, reason 4 with status 2 selects never-generic.
     * With another reason and a status other than 0 or 2, nothing is selected here, so the
     * ButtonGroup keeps the choice from the previous popup.
     */
    protected void selectGenericsMenuItem(
        GenericInfo genericInfo,
        JRadioButtonMenuItem normalItem,
        JRadioButtonMenuItem genericItem,
        JRadioButtonMenuItem neverGenericItem) {
        if (genericInfo.getReason() == 0) {
            normalItem.setSelected(true);

            if (genericInfo.getStatus() == 0) {
                normalItem.setText(
                    ResourceBundle.getBundle("resource/easVisualizer")
                        .getString("NormalIsGeneric"));
            }
            else {
                normalItem.setText(
                    ResourceBundle.getBundle("resource/easVisualizer")
                        .getString("NormalNotGeneric"));
            }
        }
        else {
            normalItem.setText(
                ResourceBundle.getBundle("resource/easVisualizer")
                    .getString("Normal"));

            if (genericInfo.getStatus() == 0) {
                genericItem.setSelected(true);
            }
            else if (genericInfo.getStatus() == 2) {
                neverGenericItem.setSelected(true);
            }
        }
    }

    /**
     * Forwards data source table selection changes to dataSourceTableValueChanged. The loader
     * attaches it to each newly created data source table.
     */
    private class DataSourceTableSelectionListener
        implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent evt) {
            dataSourceTableValueChanged(evt);
        }
    }

    /**
     * Clearing the related-entity selection also fires that table's selection listener, which
     * removes the match highlighting. The event-alert table is not cleared.
     */
    private class DataSourceTableFocusListener extends FocusAdapter {
        // When this table component gains the focus,
        // clear out the selections in other table components.
        public void focusGained(FocusEvent e) {
            relatedEntityInfoTable.clearSelection();
            sepConflictTable.clearSelection();
            super.focusGained(e);
        }
    }

    /**
     * Clearing the data source selection fires dataSourceTableValueChanged, which removes the data
     * source highlighting.
     */
    private class AlertSummaryTableFocusListener extends FocusAdapter {
        // When this table component gains the focus,
        // clear out the selections in other table components.
        public void focusGained(FocusEvent e) {
            dataSourceAccountTable.clearSelection();
            relatedEntityInfoTable.clearSelection();
            super.focusGained(e);
        }
    }

    /**
     * Same rule for the related-entity table: clearing the data source selection removes its
     * highlighting as described above.
     */
    private class RelatedEntitiesTableFocusListener extends FocusAdapter {
        // When this table component gains the focus,
        // clear out the selections in other table components.
        public void focusGained(FocusEvent e) {
            sepConflictTable.clearSelection();
            dataSourceAccountTable.clearSelection();
            super.focusGained(e);
        }
    }

    /**
     * A press with the third mouse button opens the section popup. Other buttons fall through to
     * MouseAdapter's empty default.
     */
    private class TwistieMouseListener extends MouseAdapter {
        public void mousePressed(MouseEvent evt) {
            if (evt.getButton() == MouseEvent.BUTTON3) {
                showTwistiePopupMenu(evt);
            }
            else {
                super.mousePressed(evt);
            }
        }
    }

    /**
     * Menu action that expands every section; its label comes from ExpandAllSections.
     */
    private class TwistieExpandAllAction extends AbstractAction {
        public TwistieExpandAllAction() {
            super(
                ResourceBundle.getBundle("resource/easVisualizer")
                    .getString("ExpandAllSections"));
        }

        public void actionPerformed(ActionEvent evt) {
            changeAllTwistieExpandedStates(true);
        }
    }

    /**
     * Menu action that collapses every section; its label comes from CollapseAllSections.
     */
    private class TwistieCollapseAllAction extends AbstractAction {
        public TwistieCollapseAllAction() {
            super(
                ResourceBundle.getBundle("resource/easVisualizer")
                    .getString("CollapseAllSections"));
        }

        public void actionPerformed(ActionEvent evt) {
            changeAllTwistieExpandedStates(false);
        }
    }

    /**
     * Loads one entity's data off the Swing thread. run() binds the run-as subject, waits for the
     * progress dialog, then calls each remote getter of entity in turn and queues the matching UI
     * update with invokeLater. The event queue runs runnables in order, so the header and lists
     * are filled first, then disclosures, related entities, role alerts and event alerts.
     * Listeners added through addPropertyChangeListener receive "loadStatus" on the event thread
     * after everything queued before it has run.
     */
    private class EntityLoadThread extends Thread {
        /**
         * The thread itself is the event source; setEntity adds its listener before start().
         */
        private PropertyChangeSupport propertyChangeSupport =
            new PropertyChangeSupport(this);

        public EntityLoadThread() {
        }

        public void addPropertyChangeListener(
            PropertyChangeListener inListener) {
            this.propertyChangeSupport.addPropertyChangeListener(inListener);
        }

        public void addPropertyChangeListener(
            String inPropName, PropertyChangeListener inListener) {
            this.propertyChangeSupport.addPropertyChangeListener(
                inPropName, inListener);
        }

        public void removePropertyChangeListener(
            PropertyChangeListener inListener) {
            this.propertyChangeSupport.removePropertyChangeListener(inListener);
        }

        public void run() {
            // Binds the application's run-as subject on this worker thread before any remote call
            // is made from it.
            appState.bindRunAsSubject();

            // Wait until the progress dialog is visible before loading.
            while (!ProgressWaitManager.isProgessDialogVisible()) {
                // Loops until ProgressWaitManager reports the dialog visible, so the final hide
                // request cannot be queued before the dialog exists. The loop yields but never
                // sleeps, so it spins while waiting.
                yield();
            }

            try {
                // The answer is copied into a final local so the runnable can use it; the events
                // button is enabled only when the entity has events.
                final boolean theHasEventAnswer = entity.hasEvent();
                SwingUtilities.invokeLater(
                        new Runnable() {
                            public void run() {
                                showEventsBtn.setEnabled(theHasEventAnswer);
                            }
                        });

                // Assigned on this thread and read by the runnables queued below, so it must be
                // set before the first of them is queued.
                entityInfo = entity.getInfo();

                SwingUtilities.invokeLater(
                    new Runnable() {
                        public void run() {
                            try {
                                // The title gets the ID label and the entity id as extra parts; if
                                // reading the id throws, the plain resume title is used instead.
                                setTitle(
                                    ResourceBundle.getBundle(
                                        "resource/easVisualizer")
                                        .getString("EntityResume"),
                                    " - ",
                                    ResourceBundle.getBundle(
                                        "resource/easVisualizer")
                                        .getString("ID")
                                        + " = "
                                        + entityInfo.getId());
                            }
                            catch (Exception e) {
                                setTitle(
                                    ResourceBundle.getBundle(
                                        "resource/easVisualizer")
                                        .getString("EntityResume"));
                            }

                            // Repeated data source entries are removed by equals. When the list is
                            // null, the previous table and its content panel stay as they were.
                            List dataSourceList =
                                removeListDups(
                                entityInfo.getDataSourceList());

                            if (dataSourceList != null) {
                                // A new table is built on each load, so its focus and selection
                                // listeners are attached here rather than in initComponents.
                                dataSourceAccountTable =
                                    new EntityResumeDataSourceTable(
                                        dataSourceList, null);
                                dataSourceAccountTable.addFocusListener(
                                    new DataSourceTableFocusListener());
                                dataSourceAccountTable.getSelectionModel().addListSelectionListener(
                                    new DataSourceTableSelectionListener());
                                dataSourceAccountTable.getAccessibleContext().setAccessibleName("Datasource Table");

                                JPanel dataSourcePanel = new JPanel();
                                dataSourcePanel.setLayout(new BoxLayout(dataSourcePanel, BoxLayout.Y_AXIS));
                                dataSourcePanel.add(dataSourceAccountTable.getTableHeader());
                                dataSourcePanel.add(dataSourceAccountTable);

                                dataSourceTwistiePanel.setContentPanel(dataSourcePanel);
                            }

                            NameVO nameVO = entityInfo.getName();
                            AddressVO addressVO = entityInfo.getAddress();

                            // A new header table replaces the previous one; removeAll leaves
                            // headerPanel holding exactly one.
                            headerTable =
                                new EntityResumeHeaderTable(nameVO, addressVO);
                            headerTable.getAccessibleContext().setAccessibleName("Best-name and best-address header table");
                            headerPanel.removeAll();
                            headerPanel.add(headerTable);

                            // This local nameList shadows the field, which is why the lines below
                            // use EntityPanel.this.nameList.
                            List nameList = entityInfo.getNameList();
                            setNameListData(nameList);

                            List roleList = entityInfo.getSepRoleList();
                            setSepRoleListData(roleList);

                            List addressList = entityInfo.getAddressList();
                            setAddressTableData(addressList);

                            List numberList = entityInfo.getNumberList();
                            setNumberTableData(numberList);

                            List attributeList = entityInfo.getAttributeList();
                            setAttributeTableData(attributeList);

                            List eMailAddressList =
                                entityInfo.getEMailAddressList();
                            setEMailAddressTableData(eMailAddressList);

                            // Clear selections left over from the previous entity.
                            relatedEntityInfoTable.clearSelection();
                            dataSourceAccountTable.clearSelection();
                            sepConflictTable.clearSelection();
                            eventAlertTable.clearSelection();

                            // Clear the data source and related-entity highlighting.
                            EntityPanel.this.nameList.setRelatedToDataSourceID(-1);
                            EntityPanel.this.nameList.setRelatedToList(null);

                            addressTable.setRelatedToDataSourceID(-1);
                            addressTable.setRelatedToList(null);

                            numberTable.setRelatedToDataSourceID(-1);
                            numberTable.setRelatedToList(null);

                            attributeTable.setRelatedToDataSourceID(-1);
                            attributeTable.setRelatedToList(null);

                            emailAddressTable.setRelatedToDataSourceID(-1);
                            emailAddressTable.setRelatedToList(null);

                            disclosedRelationsTable.setRelatedToList(null);
                        }
                    });

                // Fetched here on the worker thread, so only the finished list is handed to the
                // event thread.
                final List disclosureListData =
                    entity.getDisclosedRelationInfoList();
                SwingUtilities.invokeLater(
                    new Runnable() {
                        public void run() {
                            // entityInfo.getId() is read when the runnable runs, after the earlier
                            // runnable of this load has run.
                            setDisclosedRelationsTableData(
                                entityInfo.getId(), disclosureListData);
                        }
                    });

                final List relatedEntityInfoList =
                    entity.getRelatedEntityInfoList();
                SwingUtilities.invokeLater(
                    new Runnable() {
                        public void run() {
                            setRelatedEntityInfoTableData(
                                relatedEntityInfoList);
                        }
                    });

                final List sepConflictTableData =
                    entity.getSepConflictList();
                SwingUtilities.invokeLater(
                    new Runnable() {
                        public void run() {
                            // After role alerts arrive, the panel is validated, every section is
                            // expanded and focus moves to the data source heading. The event-alert
                            // runnable repeats these steps because it runs later.
                            setSepConflictTableData(
                                entityInfo.getId(), sepConflictTableData);

                            // Show the new data and place focus in a
                            // useful component.
                            validate();

                            // Expand out all the twisties so the user sees all data
                            changeAllTwistieExpandedStates(true);

                            dataSourceTwistiePanel.requestFocus();
                        }
                    });

                final List eventAlertTableData =
                    entity.getEventAlertList();
                SwingUtilities.invokeLater(
                    new Runnable() {
                        public void run() {
                            setEventAlertTableData(
                                entityInfo.getId(), eventAlertTableData);

                            validate();

                            changeAllTwistieExpandedStates(true);

                            dataSourceTwistiePanel.requestFocus();
                            }
                    });
            }
            catch (final Exception inException) {
                // Any failure in the getters above ends the loading. Sections already queued stay
                // filled, and the others keep what flushOldInfo left. The error is logged and
                // shown on the event thread.
                SwingUtilities.invokeLater(
                   new Runnable() {
                       public void run() {
                           logger.log(Level.SEVERE, inException.getMessage(), inException);
                           AppState.getInstance()
                               .handleError(
                                   getTopLevelAncestor(),
                                   ResourceBundle
                                       .getBundle("resource/easVisualizer")
                                       .getString(
                                           "ErrorLoadingTheEntityInformation"),
                                   ResourceBundle
                                       .getBundle("resource/easVisualizer")
                                       .getString("FatalError"),
                                   JOptionPane.ERROR_MESSAGE);
                       }
                   });
            }

            SwingUtilities.invokeLater(
                new Runnable() {
                    public void run() {
                        // Queued last, so it runs after every earlier update of this load.
                        // PropertyChangeSupport fires even with null old and new values, because
                        // it skips only equal non-null values, and the setEntity listener then
                        // hides the progress dialog. Focus then moves to the report button,
                        // replacing the data source heading focus requested earlier.
                        propertyChangeSupport.firePropertyChange(
                            "loadStatus", null, null);

                        // Place focus on the report button.
                        printReportButton.requestFocus();
                    }
                });
        }
    }

    /**
     * Right-click menu for the address table, offering Normal, Generic and Never generic in one
     * ButtonGroup. getPopupMenu captures the selected address and sets the choices from its
     * generic record, keyed by "ADDR_HASH", "0" and the address hash. The three handlers then
     * change that record for the captured address: Generic and Never generic update an existing
     * record or create one flagged "1" or "N", and Normal removes the record.
     */
    protected static class AddressTablePopupMenuProducer
        extends AbstractJTablePopupMenuProducer {
        /**
         * Set each time getPopupMenu runs, so the handlers act on this address rather than on
         * whatever is selected when an item is clicked.
         */
        private AddressVO addressVO;
        private EntityPanel entityPanel;
        private JPopupMenu addressStatusPM;
        private JRadioButtonMenuItem addressNormalMI;
        private ButtonGroup addressStatusBG;
        private JRadioButtonMenuItem addressGenericMI;
        private JRadioButtonMenuItem addressNeverGenericMI;

        public AddressTablePopupMenuProducer(EntityPanel entityPanel) {
            this.entityPanel = entityPanel;
            this.addressStatusPM = new JPopupMenu();
            this.addressNormalMI = new JRadioButtonMenuItem();
            this.addressGenericMI = new JRadioButtonMenuItem();
            this.addressNeverGenericMI = new JRadioButtonMenuItem();
            this.addressStatusBG = new ButtonGroup();

            // Makes the address table the menu's invoker.
            this.addressStatusPM.setInvoker(this.entityPanel.addressTable);

            this.addressNormalMI.setText(
                ResourceBundle.getBundle("resource/easVisualizer")
                    .getString("Normal"));
            this.addressStatusBG.add(this.addressNormalMI);
            this.addressNormalMI.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        addressNormalMIActionPerformed(evt);
                    }
                });
            this.addressStatusPM.add(this.addressNormalMI);

            this.addressGenericMI.setText(
                ResourceBundle.getBundle("resource/easVisualizer")
                    .getString("Generic"));
            this.addressStatusBG.add(this.addressGenericMI);
            this.addressGenericMI.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        addressGenericMIActionPerformed(evt);
                    }
                });
            this.addressStatusPM.add(this.addressGenericMI);

            this.addressNeverGenericMI.setText(
                ResourceBundle.getBundle("resource/easVisualizer")
                    .getString("NeverGeneric"));
            this.addressStatusBG.add(this.addressNeverGenericMI);
            this.addressNeverGenericMI.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        addressNeverGenericMIActionPerformed(evt);
                    }
                });
            this.addressStatusPM.add(this.addressNeverGenericMI);
        }

        public JPopupMenu getPopupMenu() {
            // Captured for the handlers below. The generic lookup uses the current data source,
            // type "ADDR_HASH", sub-key "0" and the address hash.
            this.addressVO = this.entityPanel.addressTable.getSelectedValue();

            // Get the generic status and make the pop-up menu represent it.
            GenericInfo genericInfo =
                GenericInfo.getGenericInfo(this.entityPanel.getDataSourceName(),
                    "ADDR_HASH",
                    String.valueOf("0"),
                    this.addressVO.getAddressHash());

            this.entityPanel.selectGenericsMenuItem(
                genericInfo,
                addressNormalMI,
                addressGenericMI,
                addressNeverGenericMI);

            return this.addressStatusPM;
        }

        /**
         * Marks the captured address always generic. An existing record is switched with
         * alwaysGeneric; when findBy throws ObjectNotFoundException, a new record is created with
         * reason text "User specified." and flag "1". Other failures are logged and shown as an
         * error dialog.
         */
        private void addressGenericMIActionPerformed(ActionEvent evt) {
            try {
                DQMGenericHome dqmGenericHome =
                    this.entityPanel
                        .serviceLocator
                        .getDQMGenericHome();

                try {
                    dqmGenericHome
                        .findBy(this.entityPanel.getDataSourceName(), "ADDR_HASH",
                            String.valueOf("0"),
                            addressVO.getAddressHash())
                        .alwaysGeneric();
                }
                catch (javax.ejb.ObjectNotFoundException onfe) {
                    DQMGenericVO dqmGenericVO =
                        new DQMGenericVO(
                            "ADDR_HASH",
                            String.valueOf("0"),
                            addressVO.getAddressHash(),
                            "User specified.",
                            "1",
                            null,
                            null,
                            null,
                            null);
                    dqmGenericHome
                        .create(this.entityPanel.getDataSourceName(), dqmGenericVO);
                }
            }
            catch (Exception e) {
                logger.log(Level.SEVERE, e.getMessage(), e);
                AppState.getInstance()
                    .handleError(
                        this.entityPanel.getTopLevelAncestor(),
                        ResourceBundle.getBundle("resource/easVisualizer")
                            .getString("ErrorAccessingTheDQMGenericTable"),
                        ResourceBundle.getBundle("resource/easVisualizer")
                            .getString("FatalError"),
                        JOptionPane.ERROR_MESSAGE);
            }
        }

        /**
         * Same lookup as above, switching an existing record with neverGeneric or creating one
         * flagged "N".
         */
        private void addressNeverGenericMIActionPerformed(ActionEvent evt) {
            try {
                DQMGenericHome dqmGenericHome =
                    this.entityPanel
                        .serviceLocator
                        .getDQMGenericHome();

                try {
                    dqmGenericHome
                        .findBy(this.entityPanel.getDataSourceName(), "ADDR_HASH",
                            String.valueOf("0"),
                            addressVO.getAddressHash())
                        .neverGeneric();
                }
                catch (javax.ejb.ObjectNotFoundException onfe) {
                    DQMGenericVO dqmGenericVO =
                        new DQMGenericVO(
                            "ADDR_HASH",
                            String.valueOf("0"),
                            addressVO.getAddressHash(),
                            "User specified.",
                            "N",
                            null,
                            null,
                            null,
                            null);
                    dqmGenericHome
                        .create(this.entityPanel.getDataSourceName(), dqmGenericVO);
                }
            }
            catch (Exception e) {
                logger.log(Level.SEVERE, e.getMessage(), e);
                AppState.getInstance()
                    .handleError(
                        this.entityPanel.getTopLevelAncestor(),
                        ResourceBundle.getBundle("resource/easVisualizer")
                            .getString("ErrorAccessingTheDQMGenericTable"),
                        ResourceBundle.getBundle("resource/easVisualizer")
                            .getString("FatalError"),
                        JOptionPane.ERROR_MESSAGE);
            }
        }

        /**
         * Returns the address to normal by removing its record; a missing record means it is
         * already normal. Unlike the other handlers here, a failure is only logged and no dialog
         * is shown.
         */
        private void addressNormalMIActionPerformed(ActionEvent evt) {
            try {
                DQMGenericHome dqmGenericHome =
                    this.entityPanel
                        .serviceLocator
                        .getDQMGenericHome();

                try {
                    dqmGenericHome
                        .findBy(this.entityPanel.getDataSourceName(), "ADDR_HASH",
                            String.valueOf("0"),
                            addressVO.getAddressHash()).remove();
                }
                catch (javax.ejb.ObjectNotFoundException onfe) {
                    // do nothing...no generic defined.
                }
            }
            catch (Exception e) {
                // Error trying to remove a dqm generic - log it
                logger.log(Level.SEVERE, e.getMessage(), e);
                // Leave silent to the user - no notice
            }
        }
    }

    /**
     * Right-click menu for the characteristic table, built like the address menu but keyed by
     * "ATTR_VALUE", the characteristic's type id as a string, and its value. It also opens link
     * values in a browser on a left-button release.
     */
    protected static class AttributeTablePopupMenuProducer
        extends AbstractJTablePopupMenuProducer {
        private EntityPanel entityPanel;
        private AttributeInfo attributeInfo;
        private JPopupMenu attributeStatusPM;
        private JRadioButtonMenuItem attributeNormalMI;
        private ButtonGroup attributeStatusBG;
        private JRadioButtonMenuItem attributeGenericMI;
        private JRadioButtonMenuItem attributeNeverGenericMI;

        public AttributeTablePopupMenuProducer(EntityPanel entityPanel) {
            this.entityPanel = entityPanel;
            this.attributeStatusPM = new JPopupMenu();
            this.attributeNormalMI = new JRadioButtonMenuItem();
            this.attributeGenericMI = new JRadioButtonMenuItem();
            this.attributeNeverGenericMI = new JRadioButtonMenuItem();
            this.attributeStatusBG = new ButtonGroup();

            this.attributeNormalMI.setText(
                ResourceBundle.getBundle("resource/easVisualizer")
                    .getString("Normal"));
            this.attributeStatusBG.add(this.attributeNormalMI);
            this.attributeNormalMI.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        attributeNormalMIActionPerformed(evt);
                    }
                });
            this.attributeStatusPM.add(this.attributeNormalMI);

            this.attributeGenericMI.setText(
                ResourceBundle.getBundle("resource/easVisualizer")
                    .getString("Generic"));
            this.attributeStatusBG.add(this.attributeGenericMI);
            this.attributeGenericMI.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        attributeGenericMIActionPerformed(evt);
                    }
                });
            this.attributeStatusPM.add(this.attributeGenericMI);

            this.attributeNeverGenericMI.setText(
                ResourceBundle.getBundle("resource/easVisualizer")
                    .getString("NeverGeneric"));
            this.attributeStatusBG.add(this.attributeNeverGenericMI);
            this.attributeNeverGenericMI.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        attributeNeverGenericMIActionPerformed(evt);
                    }
                });
            this.attributeStatusPM.add(this.attributeNeverGenericMI);
        }

        public JPopupMenu getPopupMenu() {
            // Captured for the three handlers; for example, type id 7 and value "blue" look up
            // "ATTR_VALUE", "7", "blue".
            this.attributeInfo =
                this.entityPanel.attributeTable.getSelectedValue();

            // Get the generic status and make the pop-up menu represent it.
            GenericInfo genericInfo =
                GenericInfo.getGenericInfo(this.entityPanel.getDataSourceName(),
                    "ATTR_VALUE",
                    String.valueOf(this.attributeInfo.getTypeId()),
                    this.attributeInfo.getValue());

            this.entityPanel.selectGenericsMenuItem(
                genericInfo,
                attributeNormalMI,
                attributeGenericMI,
                attributeNeverGenericMI);

            return this.attributeStatusPM;
        }

        /**
         * After the base class handles the release, a left-button release opens the selected
         * characteristic as a link, but only if the table's cursor is the hand cursor and the
         * attribute class is "Link", ignoring case. The URL is the text after the first '='. With
         * no '=', the index -1 + 1 gives 0 and the whole value is used; "href=abc" yields "abc".
         * The location is printed to standard output with the time, then opened through
         * appState.showURL when a browser is supported. A malformed URL or a failed launch is
         * caught and ignored.
         */
        public void mouseReleased(MouseEvent inEvt) {
            super.mouseReleased(inEvt);

            // Process a click on HTTP value...
            if (inEvt.getButton() == MouseEvent.BUTTON1) {
                // see if the table cursor before this click was
                // the HAND cursor (denoting possible hyperlink)
                if (this.entityPanel.attributeTable.getCursor().getType() !=
                    Cursor.HAND_CURSOR) {
                    // nothing more we have to do...the value
                    // clicked is not a hyperlink.
                    return;
                }

                AttributeInfo attribInfo =
                    this.entityPanel.attributeTable.getSelectedValue();

                if ((attribInfo instanceof AttributeInfo) &&
                    attribInfo.getAttributeClass().equalsIgnoreCase("Link")) {
                    String urlString = attribInfo.getValue();
                    urlString =
                        urlString.substring(urlString.indexOf('=') + 1);

                    String title =
                        ResourceBundle.getBundle("resource/easVisualizer")
                            .getString("Location");

                    String outString =
                        title + " (" + new Date() + "): " + urlString;
                    System.out.println(outString);

                    // Code to invoke the default browser
                    AppState appState = AppState.getInstance();
                    if (appState.isBrowserSupported()) {
                        java.net.URL url = null;
                        try {
                            url = new java.net.URL(urlString);
                            appState.showURL(url);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }

        /**
         * Marks the captured characteristic always generic, creating a record flagged "1" when
         * none exists.
         */
        private void attributeGenericMIActionPerformed(ActionEvent evt) {
            try {
                DQMGenericHome dqmGenericHome =
                    this.entityPanel
                        .serviceLocator
                        .getDQMGenericHome();

                try {
                    dqmGenericHome
                        .findBy(this.entityPanel.getDataSourceName(),
                            "ATTR_VALUE",
                            String.valueOf(attributeInfo.getTypeId()),
                            attributeInfo.getValue())
                        .alwaysGeneric();
                }
                catch (javax.ejb.ObjectNotFoundException onfe) {
                    DQMGenericVO dqmGenericVO =
                        new DQMGenericVO(
                            "ATTR_VALUE",
                            String.valueOf(attributeInfo.getTypeId()),
                            attributeInfo.getValue(),
                            "User specified.",
                            "1",
                            null,
                            null,
                            null,
                            null);
                    dqmGenericHome
                        .create(this.entityPanel.getDataSourceName(), dqmGenericVO);
                }
            }
            catch (Exception e) {
                logger.log(Level.SEVERE, e.getMessage(), e);
                AppState.getInstance()
                    .handleError(
                        this.entityPanel.getTopLevelAncestor(),
                        ResourceBundle.getBundle("resource/easVisualizer")
                            .getString("ErrorAccessingTheDQMGenericTable"),
                        ResourceBundle.getBundle("resource/easVisualizer")
                            .getString("FatalError"),
                        JOptionPane.ERROR_MESSAGE);
            }
        }

        /**
         * Marks the captured characteristic never generic, creating a record flagged "N" when none
         * exists.
         */
        private void attributeNeverGenericMIActionPerformed(ActionEvent evt) {
            try {
                DQMGenericHome dqmGenericHome =
                    this.entityPanel
                        .serviceLocator
                        .getDQMGenericHome();

                try {
                    dqmGenericHome
                        .findBy(this.entityPanel.getDataSourceName(),
                            "ATTR_VALUE",
                            String.valueOf(attributeInfo.getTypeId()),
                            attributeInfo.getValue())
                        .neverGeneric();
                }
                catch (javax.ejb.ObjectNotFoundException onfe) {
                    DQMGenericVO dqmGenericVO =
                        new DQMGenericVO(
                            "ATTR_VALUE",
                            String.valueOf(attributeInfo.getTypeId()),
                            attributeInfo.getValue(),
                            "User specified.",
                            "N",
                            null,
                            null,
                            null,
                            null);
                    dqmGenericHome
                        .create(this.entityPanel.getDataSourceName(), dqmGenericVO);
                }
            }
            catch (Exception e) {
                logger.log(Level.SEVERE, e.getMessage(), e);
                AppState.getInstance()
                    .handleError(
                        this.entityPanel.getTopLevelAncestor(),
                        ResourceBundle.getBundle("resource/easVisualizer")
                            .getString("ErrorAccessingTheDQMGenericTable"),
                        ResourceBundle.getBundle("resource/easVisualizer")
                            .getString("FatalError"),
                        JOptionPane.ERROR_MESSAGE);
            }
        }

        /**
         * Removes the record to return the value to normal. A missing record is ignored; other
         * failures show an error dialog.
         */
        private void attributeNormalMIActionPerformed(ActionEvent evt) {
            try {
                DQMGenericHome dqmGenericHome =
                    this.entityPanel
                        .serviceLocator
                        .getDQMGenericHome();

                try {
                    dqmGenericHome
                        .findBy(this.entityPanel.getDataSourceName(),
                            "ATTR_VALUE",
                            String.valueOf(attributeInfo.getTypeId()),
                            attributeInfo.getValue()).remove();
                }
                catch (javax.ejb.ObjectNotFoundException onfe) {
                    // do nothing...no generic defined.
                }
            }
            catch (Exception e) {
                logger.log(Level.SEVERE, e.getMessage(), e);
                AppState.getInstance()
                    .handleError(
                        this.entityPanel.getTopLevelAncestor(),
                        ResourceBundle.getBundle("resource/easVisualizer")
                            .getString("ErrorAccessingTheDQMGenericTable"),
                        ResourceBundle.getBundle("resource/easVisualizer")
                            .getString("FatalError"),
                        JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Right-click menu for the name list, built like the address menu but keyed by "NAME_HASH",
     * "0" and the name's getLfnHash value. It extends the list form of the popup producer because
     * names are shown in a list rather than a table.
     */
    protected static class NameListPopupMenuProducer
        extends AbstractJListPopupMenuProducer {
        private EntityPanel entityPanel;
        private JPopupMenu nameStatusPM;
        private JRadioButtonMenuItem nameNormalMI;
        private ButtonGroup nameStatusBG;
        private JRadioButtonMenuItem nameGenericMI;
        private JRadioButtonMenuItem nameNeverGenericMI;
        private NameVO nameVO;

        public NameListPopupMenuProducer(EntityPanel theEntityPanel) {
            this.entityPanel = theEntityPanel;
            this.nameStatusPM = new JPopupMenu();
            this.nameNormalMI = new JRadioButtonMenuItem();
            this.nameGenericMI = new JRadioButtonMenuItem();
            this.nameNeverGenericMI = new JRadioButtonMenuItem();
            this.nameStatusBG = new ButtonGroup();

            this.nameNormalMI.setText(
                ResourceBundle.getBundle("resource/easVisualizer")
                    .getString("Normal"));
            this.nameStatusBG.add(this.nameNormalMI);
            this.nameNormalMI.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        nameNormalMIActionPerformed(evt);
                    }
                });
            this.nameStatusPM.add(this.nameNormalMI);

            this.nameGenericMI.setText(
                ResourceBundle.getBundle("resource/easVisualizer")
                    .getString("Generic"));
            this.nameStatusBG.add(this.nameGenericMI);
            this.nameGenericMI.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        nameGenericMIActionPerformed(evt);
                    }
                });
            this.nameStatusPM.add(this.nameGenericMI);

            this.nameNeverGenericMI.setText(
                ResourceBundle.getBundle("resource/easVisualizer")
                    .getString("NeverGeneric"));
            this.nameStatusBG.add(this.nameNeverGenericMI);
            this.nameNeverGenericMI.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        nameNeverGenericMIActionPerformed(evt);
                    }
                });
            this.nameStatusPM.add(this.nameNeverGenericMI);
        }

        public JPopupMenu getPopupMenu() {
            // Captured for the handlers; the cast requires the selected element to be a NameVO.
            this.nameVO = (NameVO) this.entityPanel.nameList.getSelectedValue();

            // Get the generic status and make the pop-up menu represent it.
            GenericInfo genericInfo =
                GenericInfo.getGenericInfo(this.entityPanel.getDataSourceName(),
                    "NAME_HASH",
                    String.valueOf("0"),
                    this.nameVO.getLfnHash());

            this.entityPanel.selectGenericsMenuItem(
                genericInfo,
                nameNormalMI,
                nameGenericMI,
                nameNeverGenericMI);

            return nameStatusPM;
        }

        /**
         * Switches an existing record with alwaysGeneric, or creates one flagged "1" when none
         * exists.
         */
        private void nameGenericMIActionPerformed(ActionEvent evt) {
            try {
                DQMGenericHome dqmGenericHome =
                    this.entityPanel
                        .serviceLocator
                        .getDQMGenericHome();

                try {
                    dqmGenericHome
                        .findBy(this.entityPanel.getDataSourceName(), "NAME_HASH",
                            String.valueOf("0"),
                            nameVO.getLfnHash())
                        .alwaysGeneric();
                }
                catch (javax.ejb.ObjectNotFoundException onfe) {
                    DQMGenericVO dqmGenericVO =
                        new DQMGenericVO(
                            "NAME_HASH",
                            String.valueOf("0"),
                            nameVO.getLfnHash(),
                            "User specified.",
                            "1",
                            null,
                            null,
                            null,
                            null);
                    dqmGenericHome
                        .create(this.entityPanel.getDataSourceName(), dqmGenericVO);
                }
            }
            catch (Exception e) {
                logger.log(Level.SEVERE, e.getMessage(), e);
                AppState.getInstance()
                    .handleError(
                        this.entityPanel.getTopLevelAncestor(),
                        ResourceBundle.getBundle("resource/easVisualizer")
                            .getString("ErrorAccessingTheDQMGenericTable"),
                        ResourceBundle.getBundle("resource/easVisualizer")
                            .getString("FatalError"),
                        JOptionPane.ERROR_MESSAGE);
            }
        }

        /**
         * Same lookup, switching the record with neverGeneric or creating one flagged "N".
         */
        private void nameNeverGenericMIActionPerformed(ActionEvent evt) {
            try {
                DQMGenericHome dqmGenericHome =
                    this.entityPanel
                        .serviceLocator
                        .getDQMGenericHome();

                try {
                    dqmGenericHome
                        .findBy(this.entityPanel.getDataSourceName(), "NAME_HASH",
                            String.valueOf("0"),
                            nameVO.getLfnHash())
                        .neverGeneric();
                }
                catch (javax.ejb.ObjectNotFoundException onfe) {
                    DQMGenericVO dqmGenericVO =
                        new DQMGenericVO(
                            "NAME_HASH",
                            String.valueOf("0"),
                            nameVO.getLfnHash(),
                            "User specified.",
                            "N",
                            null,
                            null,
                            null,
                            null);
                    dqmGenericHome
                        .create(this.entityPanel.getDataSourceName(), dqmGenericVO);
                }
            }
            catch (Exception e) {
                logger.log(Level.SEVERE, e.getMessage(), e);
                AppState.getInstance()
                    .handleError(
                        this.entityPanel.getTopLevelAncestor(),
                        ResourceBundle.getBundle("resource/easVisualizer")
                            .getString("ErrorAccessingTheDQMGenericTable"),
                        ResourceBundle.getBundle("resource/easVisualizer")
                            .getString("FatalError"),
                        JOptionPane.ERROR_MESSAGE);
            }
        }

        /**
         * Removes the name's record. An absent record is ignored; other failures show an error
         * dialog.
         */
        private void nameNormalMIActionPerformed(ActionEvent evt) {
            try {
                DQMGenericHome dqmGenericHome =
                    this.entityPanel
                        .serviceLocator
                        .getDQMGenericHome();

                try {
                    dqmGenericHome
                        .findBy(this.entityPanel.getDataSourceName(), "NAME_HASH",
                            String.valueOf("0"),
                            nameVO.getLfnHash()).remove();
                }
                catch (javax.ejb.ObjectNotFoundException onfe) {
                    // do nothing...no generic defined.
                }
            }
            catch (Exception e) {
                logger.log(Level.SEVERE, e.getMessage(), e);
                AppState.getInstance()
                    .handleError(
                        this.entityPanel.getTopLevelAncestor(),
                        ResourceBundle.getBundle("resource/easVisualizer")
                            .getString("ErrorAccessingTheDQMGenericTable"),
                        ResourceBundle.getBundle("resource/easVisualizer")
                            .getString("FatalError"),
                        JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Right-click menu for the number table, keyed by "NUM_VALUE", the number's type id as a
     * string, and its getHash value. Its handlers behave as in the other menus.
     */
    protected static class NumberTablePopupMenuProducer
        extends AbstractJTablePopupMenuProducer {
        private EntityPanel entityPanel;
        private NumberInfo numberInfo;
        private JPopupMenu numberStatusPM;
        private JRadioButtonMenuItem numberNormalMI;
        private ButtonGroup numberStatusBG;
        private JRadioButtonMenuItem numberGenericMI;
        private JRadioButtonMenuItem numberNeverGenericMI;

        public NumberTablePopupMenuProducer(EntityPanel entityPanel) {
            this.entityPanel = entityPanel;
            this.numberStatusPM = new JPopupMenu();
            this.numberNormalMI = new JRadioButtonMenuItem();
            this.numberGenericMI = new JRadioButtonMenuItem();
            this.numberNeverGenericMI = new JRadioButtonMenuItem();
            this.numberStatusBG = new ButtonGroup();

            this.numberNormalMI.setText(
                ResourceBundle.getBundle("resource/easVisualizer")
                    .getString("Normal"));
            this.numberStatusBG.add(this.numberNormalMI);
            this.numberNormalMI.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        numberNormalMIActionPerformed(evt);
                    }
                });
            this.numberStatusPM.add(this.numberNormalMI);

            this.numberGenericMI.setText(
                ResourceBundle.getBundle("resource/easVisualizer")
                    .getString("Generic"));
            this.numberStatusBG.add(this.numberGenericMI);
            this.numberGenericMI.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        numberGenericMIActionPerformed(evt);
                    }
                });
            this.numberStatusPM.add(this.numberGenericMI);

            this.numberNeverGenericMI.setText(
                ResourceBundle.getBundle("resource/easVisualizer")
                    .getString("NeverGeneric"));
            this.numberStatusBG.add(this.numberNeverGenericMI);
            this.numberNeverGenericMI.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        numberNeverGenericMIActionPerformed(evt);
                    }
                });
            this.numberStatusPM.add(this.numberNeverGenericMI);
        }

        public JPopupMenu getPopupMenu() {
            // Captured for the handlers below, which use the same three-part key.
            this.numberInfo = this.entityPanel.numberTable.getSelectedValue();

            // Get the generic status and make the pop-up menu represent it.
            GenericInfo genericInfo =
                GenericInfo.getGenericInfo(this.entityPanel.getDataSourceName(),
                    "NUM_VALUE",
                    String.valueOf(this.numberInfo.getTypeId()),
                    this.numberInfo.getHash());

            this.entityPanel.selectGenericsMenuItem(
                genericInfo,
                numberNormalMI,
                numberGenericMI,
                numberNeverGenericMI);

            return this.numberStatusPM;
        }

        /**
         * Switches an existing record with alwaysGeneric, or creates one flagged "1" when none
         * exists.
         */
        private void numberGenericMIActionPerformed(ActionEvent evt) {
            try {
                DQMGenericHome dqmGenericHome =
                    this.entityPanel
                        .serviceLocator
                        .getDQMGenericHome();

                try {
                    dqmGenericHome
                        .findBy(this.entityPanel.getDataSourceName(), "NUM_VALUE",
                            String.valueOf(numberInfo.getTypeId()),
                            numberInfo.getHash())
                        .alwaysGeneric();
                }
                catch (javax.ejb.ObjectNotFoundException onfe) {
                    DQMGenericVO dqmGenericVO =
                        new DQMGenericVO(
                            "NUM_VALUE",
                            String.valueOf(numberInfo.getTypeId()),
                            numberInfo.getHash(),
                            "User specified.",
                            "1",
                            null,
                            null,
                            null,
                            null);
                    dqmGenericHome
                        .create(this.entityPanel.getDataSourceName(), dqmGenericVO);
                }
            }
            catch (Exception e) {
                logger.log(Level.SEVERE, e.getMessage(), e);
                AppState.getInstance()
                    .handleError(
                        this.entityPanel.getTopLevelAncestor(),
                        ResourceBundle.getBundle("resource/easVisualizer")
                            .getString("ErrorAccessingTheDQMGenericTable"),
                        ResourceBundle.getBundle("resource/easVisualizer")
                            .getString("FatalError"),
                        JOptionPane.ERROR_MESSAGE);
            }
        }

        /**
         * Switches an existing record with neverGeneric, or creates one flagged "N" when none
         * exists.
         */
        private void numberNeverGenericMIActionPerformed(ActionEvent evt) {
            try {
                DQMGenericHome dqmGenericHome =
                    this.entityPanel
                        .serviceLocator
                        .getDQMGenericHome();

                try {
                    dqmGenericHome
                        .findBy(this.entityPanel.getDataSourceName(), "NUM_VALUE",
                            String.valueOf(numberInfo.getTypeId()),
                            numberInfo.getHash())
                        .neverGeneric();
                }
                catch (javax.ejb.ObjectNotFoundException onfe) {
                    DQMGenericVO dqmGenericVO =
                        new DQMGenericVO(
                            "NUM_VALUE",
                            String.valueOf(numberInfo.getTypeId()),
                            numberInfo.getHash(),
                            "User specified.",
                            "N",
                            null,
                            null,
                            null,
                            null);
                    dqmGenericHome
                        .create(this.entityPanel.getDataSourceName(), dqmGenericVO);
                }
            }
            catch (Exception e) {
                logger.log(Level.SEVERE, e.getMessage(), e);
                AppState.getInstance()
                    .handleError(
                        this.entityPanel.getTopLevelAncestor(),
                        ResourceBundle.getBundle("resource/easVisualizer")
                            .getString("ErrorAccessingTheDQMGenericTable"),
                        ResourceBundle.getBundle("resource/easVisualizer")
                            .getString("FatalError"),
                        JOptionPane.ERROR_MESSAGE);
            }
        }

        /**
         * Removes the number's record. An absent record is ignored; other failures show an error
         * dialog.
         */
        private void numberNormalMIActionPerformed(ActionEvent evt) {
            try {
                DQMGenericHome dqmGenericHome =
                    this.entityPanel
                        .serviceLocator
                        .getDQMGenericHome();

                try {
                    dqmGenericHome
                        .findBy(this.entityPanel.getDataSourceName(), "NUM_VALUE",
                            String.valueOf(numberInfo.getTypeId()),
                            numberInfo.getHash()).remove();
                }
                catch (javax.ejb.ObjectNotFoundException onfe) {
                    // do nothing...no generic defined.
                }
            }
            catch (Exception e) {
                logger.log(Level.SEVERE, e.getMessage(), e);
                AppState.getInstance()
                    .handleError(
                        this.entityPanel.getTopLevelAncestor(),
                        ResourceBundle.getBundle("resource/easVisualizer")
                            .getString("ErrorAccessingTheDQMGenericTable"),
                        ResourceBundle.getBundle("resource/easVisualizer")
                            .getString("FatalError"),
                        JOptionPane.ERROR_MESSAGE);
            }
        }
    }

}
