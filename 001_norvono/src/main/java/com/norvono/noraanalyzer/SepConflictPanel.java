/*
 * Shows the detail view for one separation conflict: a title row with action buttons, a
 * collapsible status-history table, an optional summary table, and one tab per conflict relation.
 * setConflict stores the conflict in shared fields, builds the caption and title label, then
 * starts AlertDetailLoadThread. That thread's doWork reads those fields, fills in a missing rule
 * description, and loads the relation, entity and history data. finishWork then rebuilds the
 * summary, tabs and history table from that data. The buttons record a status change, open a graph
 * panel, launch an external application, or run a report, all on the conflict last passed to
 * setConflict.
 */
package com.norvono.noraanalyzer;

import com.norvono.appactivitycode.AppActivityCodeVO;
import com.norvono.appactivityhistory.AppActivityHistoryVO;
import com.norvono.appsend.AppSendVO;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.entity.EntityHome;
import com.norvono.entity.EntityInfo;
import com.norvono.idanalyzer.VisualizerViewPanel;
import com.norvono.noraanalyzer.alertdetail.AlertTypeConstants;
import com.norvono.noraanalyzer.alertdetail.ResolutionDetailPanel;
import com.norvono.noraanalyzer.alertdetail.RoleAlertSummaryTable;
import com.norvono.report.BaseReportForm;
import com.norvono.viscontainer.report.ReportPipeThread;
import com.norvono.sepconflict.SepConflict;
import com.norvono.sepconflict.SepConflictHome;
import com.norvono.sepconflict.SepConflictInfo;
import com.norvono.sepconflict.SepConflictSummary;
import com.norvono.sepconflict.SepConflictVO;
import com.norvono.sepconflictrelation.SepConflictRelationVO;
import com.norvono.viscontainer.alertdetail.AppActivityHistoryDialog;
import com.norvono.swing.AppActivityHistoryTable;
import com.norvono.swing.EASAntiAliasedJLabel;
import com.norvono.swing.JTwistiePanel;
import com.norvono.swing.SwingThread;
import com.norvono.swing.Utilities;
import com.norvono.swing.graph.ConflictGraph;
import com.norvono.swing.table.SortedTableModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * TOP LEVEL PANEL FOR CONFLICT DETAIL PAGE
 */
public class SepConflictPanel extends VisualizerViewPanel implements AlertTypeConstants
{

    /**
     * Placeholder token in CENTRIFUGE_PARAMS; visualizeBtnActionPerformed replaces it with the
     * current conflict id before launching the external program.
     */
    public static final String CONFLICT_PARAM= "<conflictid/>";
    /**
     * Program path used by visualizeBtnActionPerformed only when getCentrifugePath yields null or
     * an empty string; the escaped quotes keep the spaces in the path inside one argument.
     */
    public static final String DEFAULT_CENTRIFUGE_APP_PATH=
        "\"\\Program Files\\Tildenwoods\\Centrifuge\\Centrifuge.exe\"";
    /**
     * Single argument string for the external program; it is passed as one array element, so the
     * wrapping quotes travel with it unchanged and only CONFLICT_PARAM is substituted.
     */
    public static final String CENTRIFUGE_PARAMS=
        "\"-L! -EConflict_ORACLE -Vrelationship -RCentrifuge_Conflict|1|"+CONFLICT_PARAM+
        "|Y\"";

    private static Logger logger = Logger.getLogger(SepConflictPanel.class.getName());

    /**
     * initComponents must run before initAppActivityCodeMap, because the code map is installed on
     * appActivityHistoryTable, which initComponents creates.
     */
    public SepConflictPanel()
    {
        appState = AppState.getInstance();
        serviceLocator = ServiceLocator.getInstance();

        initComponents();

        initAppActivityCodeMap();
        currentAlertID = -1;
    }
    
    /**
     * Resets the panel for a new conflict and starts the background load; the current* fields must
     * be set before the thread starts, because doWork reads them. sepConflictVO must be non-null,
     * since its id is read at once.
     */
    public void setConflict(SepConflictSummary sepConflictSummary, SepConflictVO sepConflictVO)
    {
        currentSepConflictSummary = sepConflictSummary;
        currentSepConflictVO = sepConflictVO;
        currentAlertID = sepConflictVO.getId();
        // When the VO is also a SepConflictInfo, both fields refer to the same object, so later
        // status or description updates through either one are seen by both.
        if(sepConflictVO instanceof SepConflictInfo)
        {
            currentSepConflictInfo = (SepConflictInfo) sepConflictVO;
        }
        else
        {
            currentSepConflictInfo = null;
        }
        
        // The external-program button is shown only when a path is configured; a path of only
        // spaces is trimmed to empty and hides it.
        String centrifugePath = getCentrifugePath();
        if((centrifugePath == null) || (centrifugePath.length() == 0))
        {
                visualizeBtn.setVisible(false);
        }
        else
        {
            visualizeBtn.setVisible(true);
        }

        // Clears any previous conflict's tabs and collapses the history section, so stale data is
        // not shown while the new load runs.
        alertStatusTwistie.contractTwistie();
        alertTabs.removeAll();
        alertTabs.setVisible(true);
        conflictCounter = 0;


        // The caption is built in two stages: the id placeholder is filled now, and the degree
        // text is appended unformatted here and filled once the degree is settled below.
        alertCaption = ResourceBundle.getBundle("resource/easVisualizer").getString("RoleAlertIDNum");
        alertCaption = MessageFormat.format(alertCaption, 
            new String[] {Long.toString(sepConflictVO.getId())});
        setTitle(alertCaption);
        alertCaption = alertCaption+"  "+ResourceBundle.getBundle("resource/easVisualizer").getString("DegreesOfSepNum");

        // A conflict whose two entity ids are equal is shown with degree 0, whatever the stored
        // degree says.
        long degreeOfSep = sepConflictVO.getDegreeOfSeparation();

        String label;
        // Example: ids 7 and 7 give the single-entity label built from 7; ids 7 and 9 give the
        // path label with 7 and 9 in its two placeholders.
        if(sepConflictVO.getConfEntityId1() == sepConflictVO.getConfEntityId2())
        {
            degreeOfSep = 0;
            label = ResourceBundle.getBundle("resource/easVisualizer").getString("EntityNumber");
            label = MessageFormat.format(label, new String[] {Long.toString(sepConflictVO.
                    getConfEntityId1())});
            label = MessageFormat.format(ResourceBundle.getBundle("resource/easVisualizer").getString("AlertOnLabel"),
                    new String[] {label});

            alertTitleTwistie.setTwistieText(label);
            // Starting at -1 means the first tab added by addAlertTab brings the counter to 0 for
            // a single-entity conflict; for a path conflict it starts at 0 and reaches 1.
            conflictCounter = -1;
        }                
        else
        {
            label = ResourceBundle.getBundle("resource/easVisualizer").getString("EntityPath")+" ";
            label = MessageFormat.format(label, 
                        new String[] {Long.toString(sepConflictVO.getConfEntityId1()),
                                      Long.toString(sepConflictVO.getConfEntityId2())});
            label = MessageFormat.format(ResourceBundle.getBundle("resource/easVisualizer").getString("AlertOnLabel"),
                    new String[] {label});

            alertTitleTwistie.setTwistieText(label);
        }

        // Formats the combined caption with the final degree, e.g. 0 for the single-entity case;
        // the HTML bold wrapper is later removed by stripHTML when the text is copied.
        alertCaption = MessageFormat.format(alertCaption, 
            new String[] {Long.toString(degreeOfSep)});
            alertCaption = "<HTML><b>"+alertCaption+"</b></HTML>";
        // Cleared so that addAlertTab records the first tab of this load as the current relation
        // panel.
        currentSepConflictRelation = null;

        // The wait cursor is turned off in finishWork, on both the success and the error path.
        setShowWaitCursor(true);
        AlertDetailLoadThread alertDetailLoadThread = new AlertDetailLoadThread(sepConflictVO);
        alertDetailLoadThread.start();
    }

    /**
     * Returns the id as text only for positive ids: an id of 42 gives "42", while the initial -1
     * or a zero id gives null.
     */
    public String getConflictID()
    {
        if(currentAlertID > 0)
        {
            return Long.toString(currentAlertID);
        }
        else
        {
            return null;
        }
    }
    
    public boolean canScreenCopy()
    {
        return true;
    }

    /**
     * Builds plain text for the clipboard in a fixed order: the title, the history table if it has
     * rows, the summary table if one exists, then each relation tab framed by asterisk lines.
     * Returns null.
     */
    public Object screenCopyActionPerformed(java.awt.event.ActionEvent evt)
    {
        StringBuffer sb = new StringBuffer();
        sb.append(stripHTML(alertTitleTwistie.getTwistieText()));
        sb.append("\n\n");
        // The history section is skipped when the table is empty, so a conflict with no recorded
        // activity copies no empty header.
        if(appActivityHistoryTable.getRowCount() > 0)
        {
            sb.append(alertStatusTwistie.getTwistieText()+"\n");
            sb.append(Utilities.getClipboardTextForTable(appActivityHistoryTable));
            sb.append("\n");
        }

        // alertSummaryTwistie is null when the loaded conflict had no SepConflictInfo, so this
        // check keeps the summary out of the copy.
        if(alertSummaryTwistie != null)
        {
            sb.append(alertSummaryTwistie.getTwistieText()+"\n");
            sb.append(Utilities.getClipboardTextForTable(alertSummaryTable));
            sb.append("\n");
        }

        Component selectedTab;
        // Only tabs holding a ResolutionDetailPanel are copied; each adds its tab title and its
        // own clipboard text.
        for(int i=0; i<alertTabs.getTabCount(); i++)
        {
            selectedTab = alertTabs.getComponentAt(i);
            if(selectedTab instanceof ResolutionDetailPanel)
            {
                sb.append("\n\n********************\n");
                sb.append(alertTabs.getTitleAt(i));
                sb.append("\n");
                sb.append(((ResolutionDetailPanel)selectedTab).getTextForClipboard());
                sb.append("\n");
                sb.append("********************\n");
            }
        }
        setClipboard(sb.toString());
        return null;
    }
    
    /**
     * Returns the trimmed path from the muffin setting, or from the application property if the
     * muffin is null; it returns null when both are missing.
     */
    private String getCentrifugePath()
    {
        String centrifugePath = appState.getMuffin("centrifugeApplicationPath");
        if(centrifugePath == null)
        {
            centrifugePath = appState.getProperty("centrifugeApplicationPath");
        }
        if(centrifugePath != null)
        {
            centrifugePath = centrifugePath.trim();
        }
        return centrifugePath;
    }
    
    /**
     * Sends the current conflict's id as the conflictID URL parameter of the CONFLICT report; it
     * assumes setConflict has already run.
     */
    private void printBtnActionPerformed(java.awt.event.ActionEvent evt)
    {
        BaseReportForm baseReport = new BaseReportForm();
        ReportPipeThread.runReportThread(ReportPipeThread.addURLParam(baseReport.setupURL("CONFLICT"),
            "conflictID", Long.toString(currentSepConflictVO.getId())), this);
    }

    /**
     * Expands or collapses the status-history section.
     */
    private void showDispositions(boolean showAlertStatus)
    {
        if (showAlertStatus)
        {
            alertStatusTwistie.expandTwistie();
        }
        else
        {
            alertStatusTwistie.contractTwistie();
        }
    }

    /**
     * Collects a new status entry through a dialog, stores it against the current conflict, and
     * then carries out any inbox, assignment, closing or transfer steps the dialog reports.
     */
    private void addBtnActionPerformed(java.awt.event.ActionEvent evt)
    {
        // construct the disposition vo
        List statCodes = appState.getAppActivityCodeList("CONFLICT");
        // The new record is tied to the conflict's id and to its first conflicting entity, with
        // the logged-in user's name.
        AppActivityHistoryVO dispositionVO = new AppActivityHistoryVO();
        dispositionVO.setSourceType("CONFLICT");
        dispositionVO.setSourceId(currentSepConflictVO.getId());
        dispositionVO.setEntityId(currentSepConflictVO.getConfEntityId1());
        dispositionVO.setUser(appState.getUserInfo().getUserName());


        // If loading the groups fails, userGroups stays null and the dialog is still shown.
        List userGroups = null;
        try
        {
            userGroups = serviceLocator.getAppUserGroupHome().selectAllGroups(appState.getDataSource());
        }
        catch (Exception ex)
        {}


        AppActivityHistoryDialog dlg = new AppActivityHistoryDialog(
            NoraAnalyzerApp.getInstance(), true, 1,
            currentAlertID, getCurrentConflictDescription(),
            currentSepConflictVO.getConflictStat(),userGroups);

        // A null result from the dialog means nothing is stored and no follow-up step runs.
        if(dlg.showDispositionDialog(statCodes, dispositionVO) != null)
        {
            try
            {
                SepConflict myAlert = serviceLocator.getSepConflict(currentSepConflictVO.getId());
                dispositionVO = myAlert.addAppActivityHistory(dispositionVO);
                // When the dialog chose an activity code, the code is copied to the cached VO and
                // Info, so the panel shows the new status without reloading.
                if(dlg.getActivityCode() != null)
                {
                    currentSepConflictVO.setConflictStat(dlg.getActivityCode());
                    if(currentSepConflictInfo != null)
                    {
                        currentSepConflictInfo.setConflictStat(dlg.getActivityCode());
                    }
                }
                ((AppActivityHistoryTable.AppActivityHistoryModel)((SortedTableModel)
                    appActivityHistoryTable.getModel()).getTableModel()).addRow(dispositionVO);

                // The history table sits behind a SortedTableModel, so the row is added to the
                // wrapped model. The section is then expanded so the new row is visible.
                showDispositions(true);

                // These checks are independent, so several can run for one dialog result;
                // assigning removes the inbox entry before assigning the user.
                if(dlg.isUnassigning()||dlg.isUpdateAssign())
                {
                    myAlert.deleteFromAppInbox(currentSepConflictVO.getId());
                }
                if(dlg.isAssignedType())
                {
                    myAlert.deleteFromAppInbox(currentSepConflictVO.getId());
                    myAlert.assignToUser(dlg.getAssignedCode());
                }
                // Closing removes the conflict from both the inbox and the transfer queue.
                if(dlg.isClosingAlert())
                {
                    myAlert.deleteFromAppInbox(currentSepConflictVO.getId());
                    myAlert.removeFromTransferQueue(
                        appState.getDataSource(), currentSepConflictVO.getId());
                }
                // The transfer request is built from the id of the server-side conflict's VO and
                // the group chosen in the dialog.
                if(dlg.isTransferAlert())
                {
                    AppSendVO sendVO = new AppSendVO("CONFLICT", myAlert.getVO().getId(),
                        dlg.getTransferGroup(), null);
                    myAlert.transferAlertGroup(appState.getDataSource(), sendVO);
                }
            }
            catch(Exception e)
            {
                // Any failure stops the remaining steps; steps already done, such as the stored
                // history record, are not undone.
                logger.log(Level.SEVERE,e.getLocalizedMessage(), e);
                JOptionPane.showMessageDialog(null, e.getMessage());
            }
        }
    }

    /**
     * Removes only the exact tags listed, in upper and lower case: "<HTML><b>Alert 5</b></HTML>"
     * becomes "Alert 5", while "<Html>" or other tags stay.
     */
    private String stripHTML(String aString)
    {
        // replaceAll takes a regular expression, but these tags hold no regex metacharacters, so
        // each one matches literally.
        String retString = aString.replaceAll("<HTML>", "");
        retString = retString.replaceAll("<html>", "");
        retString = retString.replaceAll("</HTML>", "");
        retString = retString.replaceAll("</html>", "");
        retString = retString.replaceAll("<B>", "");
        retString = retString.replaceAll("<b>", "");
        retString = retString.replaceAll("</B>", "");
        retString = retString.replaceAll("</b>", "");
        return retString;
    }


    /**
     * Shows the shared ConflictGraph panel and points it at the current conflict id.
     */
    private void visualizeJgraphBtnActionPerformed(ActionEvent evt)
    {
        ConflictGraph cg = (ConflictGraph)AppPanels.getInstance().displayPanel("ConflictGraph");
        cg.setConflict(currentSepConflictVO.getId());
    }

    /**
     * Launches the external program with the conflict id as its argument, falling back to
     * DEFAULT_CENTRIFUGE_APP_PATH when no path is configured.
     */
    private void visualizeBtnActionPerformed(ActionEvent evt)
    {
        String centrifugePath = getCentrifugePath();

        if((centrifugePath == null) || (centrifugePath.length() == 0))
        {
            centrifugePath = DEFAULT_CENTRIFUGE_APP_PATH;
        }

        String conflictID = Long.toString(currentSepConflictVO.getId());
        String[] command = new String[2];
        command[0] = centrifugePath;
        // Example: for conflict id 123 the token "<conflictid/>" becomes "123", giving
        // "...|1|123|Y" at the end of the argument.
        command[1] = CENTRIFUGE_PARAMS.replaceAll(CONFLICT_PARAM, conflictID);

        // A non-null result from exec is treated as a failed launch, and a message is shown.
        if (AppState.getInstance().exec(command) != null)
        {
            String message = ResourceBundle.getBundle("resource/easVisualizer").getString("CentrifugeIsNotInstalled");
            // 2 is the value of JOptionPane.WARNING_MESSAGE.
            int dialogType = 2;
            String title = ResourceBundle.getBundle("resource/easVisualizer").getString("ExecutionError");
            AppState.getInstance().handleError(this,message,title,dialogType);
        }
    }


     /**
      * method for putting all of the possible appactivitycodes into
      * a hashmap so that when we retrieve an appactivity record,
      * we can look up the description by the appactivitycode id
      */
    private void initAppActivityCodeMap()
    {
        try
        {
            // Keys are the codes' ids boxed as Long, so lookups from history rows must use Long
            // keys of the same ids.
            HashMap dispositionMap = new HashMap();
            List statCodes = appState.getAppActivityCodeList("CONFLICT");
            AppActivityCodeVO tempVO;

            for (Iterator i = statCodes.iterator(); i.hasNext(); )
            {
                tempVO = (AppActivityCodeVO)i.next();
                dispositionMap.put(new Long(tempVO.getId()), tempVO);
            }
            // If anything here fails, the table keeps no map from this call, and a fatal-error
            // dialog is shown from the constructor.
            appActivityHistoryTable.setCodeMap(dispositionMap);
        }catch(Exception ex)
        {
            logger.log(Level.SEVERE,ex.getLocalizedMessage(), ex);
            AppState.getInstance().handleError(
                NoraAnalyzerApp.getInstance(),
                ex.getLocalizedMessage(),
                ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"),
                JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Builds an expanded, collapsible section holding a new RoleAlertSummaryTable. It also
     * replaces the alertSummaryTable field that screenCopyActionPerformed reads.
     */
    private JTwistiePanel getAlertSummaryPanel(SepConflictInfo conflictInfo, SepConflictSummary conflictSummary)
    {
        JTwistiePanel twistie = new JTwistiePanel(ResourceBundle.getBundle("resource/easVisualizer").
            getString("AlertSummary"));
        twistie.setName("alertSummaryTwistie"); //NOI18N
        alertSummaryTable = new RoleAlertSummaryTable(conflictInfo, conflictSummary);
        alertSummaryTable.getAccessibleContext().setAccessibleName("Alert Summary Table");

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        // The table is not inside a JScrollPane, so its header is added by hand above it;
        // otherwise no column titles would show.
        mainPanel.add(alertSummaryTable.getTableHeader());
        mainPanel.add(alertSummaryTable);

        twistie.setContentPanel(mainPanel);
        twistie.expandTwistie();
        return twistie;
    }

    /**
     * Adds one tab showing a ResolutionDetailPanel for a parent/child entity pair; the id passed
     * as matchmergeID is the relation's conflict id taken from AlertTabData.
     */
    private void addAlertTab(EntityInfo parentEntity, EntityInfo childEntity, long matchmergeID, List conflictDataList)
    {
        String myTabTitle;

        ResolutionDetailPanel newPanel = new ResolutionDetailPanel(this);
        newPanel.setData(parentEntity, childEntity, matchmergeID, conflictDataList, 1);
        // Example: parent and child 5 and 5 give the resolved-to title with 5; 5 and 8 give "path
        // label" plus the entity-path text, formatted with 5 and 8.
        if(parentEntity.getId() == childEntity.getId())
        {
            myTabTitle = ResourceBundle.getBundle("resource/easVisualizer").getString("ResolvedToEntityNumber");
            myTabTitle = MessageFormat.format(myTabTitle, new String[] 
                {Long.toString(parentEntity.getId())});
        }
        else
        {
            myTabTitle = ResourceBundle.getBundle("resource/easVisualizer").getString("PathLabel")+" ";
            myTabTitle = myTabTitle+ResourceBundle.getBundle("resource/easVisualizer").getString("EntityPath");

            myTabTitle = MessageFormat.format(myTabTitle,
                new String[] {Long.toString(parentEntity.getId()),Long.toString(childEntity.getId())});
        }
        // The title doubles as the component name, so each panel can be told apart by name.
        newPanel.setName(myTabTitle);

        conflictCounter++;
        alertTabs.addTab(myTabTitle, newPanel);
        // Only the first tab added since setConflict becomes the current relation panel.
        if(currentSepConflictRelation == null)
        {
            currentSepConflictRelation = newPanel;
        }
        this.validate();
    }

    /**
     * Returns the summary's description, or null when setConflict was given no summary.
     */
    private String getCurrentConflictDescription()
    {
        String retVal = null;
        if (currentSepConflictSummary != null)
        {
            retVal = currentSepConflictSummary.getDescript();
        }
        return retVal;
    }

    /**
     * Builds the fixed layout once: the title row and the status and summary sections stacked at
     * the top, and the tabbed pane filling the rest. setConflict and finishWork later change only
     * the contents.
     */
    private void initComponents()
    {
        setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("ConflictDetail"));
        setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/relationships_16.gif")));

        GridBagConstraints gridBagConstraints;
        
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        
        
        JPanel titlePanel = new JPanel(new GridBagLayout());
        
        setStatusButton = new JButton();
        visualizeJgraphBtn = new JButton();
        visualizeBtn = new JButton();
        printBtn = new JButton();
        
        setStatusButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/add_16.gif"))); // NOI18N
        setStatusButton.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("SetStatus")); // NOI18N
        setStatusButton.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("SetStatus_MNEM").charAt(0));
        setStatusButton.setToolTipText(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.button.setStatus")); // NOI18N
        setStatusButton.setDefaultCapable(false);
        setStatusButton.setName("setStatusButton"); // NOI18N
        setStatusButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addBtnActionPerformed(evt);
            }
        });

        visualizeJgraphBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/chart_16.gif"))); // NOI18N
        visualizeJgraphBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Graph")); // NOI18N
        visualizeJgraphBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Visualize_MNEM").charAt(0));
        visualizeJgraphBtn.setToolTipText(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.button.graph")); // NOI18N
        visualizeJgraphBtn.setName("visualizeButton"); //NOI18N
        visualizeJgraphBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                visualizeJgraphBtnActionPerformed(evt);
            }
        });

        visualizeBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/link_16.gif"))); // NOI18N
        visualizeBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Centrifuge")); // NOI18N
        visualizeBtn.setName("visualizeButtonCentrifuge"); //NOI18N
        visualizeBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                visualizeBtnActionPerformed(evt);
            }
        });
        
        
        
        printBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/reports_16.gif"))); // NOI18N
        printBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Report")); // NOI18N
        printBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Report_MNEM").charAt(0));
        printBtn.setName("printReportButton"); // NOI18N
        printBtn.setToolTipText(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.button.report")); // NOI18N
        printBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printBtnActionPerformed(evt);
            }
        });

        
        alertTitleTwistie = new JTwistiePanel("");
        alertTitleTwistie.setName("alertTitleTwistie"); // NOI18N 
        Font defaultFont = alertTitleTwistie.getFont();
        // The title is one point larger than the default and bold.
        Font newFont = defaultFont.deriveFont(Font.BOLD, defaultFont.getSize2D()+1.0f);
        alertTitleTwistie.setFont(newFont);
        alertTitleTwistie.lockTwistie(true, false);
        alertTitleTwistie.setShowTwistie(false);


        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Only the title cell has horizontal weight, so it takes the spare width and the four
        // buttons keep their preferred sizes at the right.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 0, 2, 3);
        titlePanel.add(alertTitleTwistie, gridBagConstraints);


        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 3, 2, 3);
        titlePanel.add(setStatusButton, gridBagConstraints);


        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 3, 2, 3);
        titlePanel.add(visualizeJgraphBtn, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 3, 2, 3);
        titlePanel.add(visualizeBtn, gridBagConstraints);
        


        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 3, 2, 3);
        titlePanel.add(printBtn, gridBagConstraints);

        // Created here so that initAppActivityCodeMap, which runs next in the constructor, can
        // install its code map on it.
        appActivityHistoryTable = new AppActivityHistoryTable();
        appActivityHistoryTable.getAccessibleContext().setAccessibleName("Status Summary Table");

        alertStatusTwistie = new JTwistiePanel(ResourceBundle.getBundle("resource/easVisualizer").
                getString("StatusSummary"));

        alertStatusTwistie.setToolTipTextForTwistie(ResourceBundle.getBundle("resource/tooltip").
            getString("alertDetail.twistie"));
        alertStatusTwistie.setName("alertStatusTwistie"); // NOI18N 
        // Left empty until finishWork adds a summary section for conflicts that have a
        // SepConflictInfo.
        alertSummaryPanel = new JPanel(new BorderLayout());

        alertTabs = new JTabbedPane();
        alertTabs.getAccessibleContext().setAccessibleName("Alert Detail Tabs");
        
        // Wrapping the tabs puts every relation tab title in view in rows instead of scrolling
        // them.
        alertTabs.setTabLayoutPolicy(JTabbedPane.WRAP_TAB_LAYOUT);
        JPanel tabsPanel = new JPanel(new BorderLayout());
        tabsPanel.setName("AlertTabs"); //NOI18N
        tabsPanel.add(alertTabs, BorderLayout.CENTER);
        
        mainPanel.add(titlePanel);
        mainPanel.add(alertStatusTwistie);
        mainPanel.add(Box.createVerticalStrut(7));
        mainPanel.add(alertSummaryPanel);
        mainPanel.add(Box.createVerticalStrut(7));
        
        JPanel cPanel = new JPanel(new BorderLayout());
        // In the NORTH slot the top sections keep their preferred height, while the tabs in CENTER
        // get all remaining space.
        cPanel.add(mainPanel, BorderLayout.NORTH);
        cPanel.add(tabsPanel, BorderLayout.CENTER);
        cPanel.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 0));

        setContentPane(cPanel);
    }

    /**
     * Carries one relation's loaded entities, conflict id and conflict data from doWork to
     * finishWork, which passes them to addAlertTab.
     */
    private class AlertTabData
    {
        private EntityInfo parentInfo;
        private EntityInfo childInfo;
        private long conflictID;
        private List conflictDataList;
        public AlertTabData()
        {
        }

        public EntityInfo getChildInfo() {
          return childInfo;
        }
        public void setChildInfo(EntityInfo childInfo) {
          this.childInfo = childInfo;
        }
        public long getConflictID() {
          return conflictID;
        }
        public void setConflictID(long conflictID) {
          this.conflictID = conflictID;
        }
        public EntityInfo getParentInfo() {
          return parentInfo;
        }
        public void setParentInfo(EntityInfo parentInfo) {
          this.parentInfo = parentInfo;
        }

        public void setConflictDataList(List conflictDataList) {
          this.conflictDataList = conflictDataList;
        }

        public List getConflictDataList() {
          return conflictDataList;
        }
    }



    /**
     * Loads the conflict's relations, entities and activity history for the conflict given to
     * setConflict, then rebuilds the panel's sections from the results.
     */
    private class AlertDetailLoadThread extends SwingThread
    {
        SepConflictVO sepConflictVO = null;
        List activityHistory = null;
        public AlertDetailLoadThread(SepConflictVO conflictVO)
        {
            super(conflictVO);
        }

        /**
         * Returns a list with one AlertTabData per relation, or the caught exception if any lookup
         * fails. It also may update the shared currentSepConflictInfo and fills the
         * activityHistory field.
         */
        public Object doWork(Object s)
        {
            try
            {
                // A rule description is filled in only when one is missing, and the sources are
                // tried in order: the summary's resolution rule, then a database lookup when the
                // degree is below 2, then text such as "DSN - 3" for degree 3.
                if (currentSepConflictInfo != null && 
                    (currentSepConflictInfo.getMatchMergeRuleDescript() == null || 
                     currentSepConflictInfo.getMatchMergeRuleDescript().length() == 0))  
                {
                    if (currentSepConflictSummary != null && currentSepConflictSummary.getResolutionRuleDesc() != null &&
                        currentSepConflictSummary.getResolutionRuleDesc().length() > 0)
                        currentSepConflictInfo.setMatchMergeRuleDescript(currentSepConflictSummary.getResolutionRuleDesc()); 
                    else
                    {
                        if (currentSepConflictInfo.getDegreeOfSeparation() < 2) 
                        {
                            SepConflictHome conHome = serviceLocator.getSepConflictHome();
                            try
                            {    
                                // A failed lookup is ignored, so the description stays empty and
                                // loading goes on.
                                SepConflictInfo conflict = 
                                    conHome.selectInfoById(appState.getDataSource(), currentSepConflictInfo.getId());
                                currentSepConflictInfo.setMatchMergeRuleDescript(conflict.getMatchMergeRuleDescript());
                            } catch (Exception ex) {};
                        }
                        else  // DSN
                            currentSepConflictInfo.setMatchMergeRuleDescript("DSN - "+Long.toString(currentSepConflictInfo.getDegreeOfSeparation()));
                    }
                }
                // The argument is the SepConflictVO handed to the constructor.
                sepConflictVO = (SepConflictVO) s;
                SepConflict mySepCon = serviceLocator.getSepConflict(sepConflictVO.getId());
                List list = mySepCon.getSepConflictRelationList();
                activityHistory = mySepCon.getAppActivityHistory();

                List retmain = new ArrayList();
                SepConflictRelationVO tempVO;
                EntityInfo parentEntity;
                EntityInfo childEntity;
                List conflictDataList;
                AlertTabData alertTabdata;
                for(java.util.Iterator i = list.iterator();i.hasNext();)
                {
                    // Sleeps 10 ms before each relation; an interrupt during the sleep ends the
                    // load through the catch below.
                    Thread.sleep(10);
                    tempVO = (SepConflictRelationVO)i.next();
                    EntityHome eHome = serviceLocator.getEntityHome();
                    // Both entities are looked up under the relation's match id, so each reflects
                    // that resolution's view of the entity.
                    parentEntity = eHome.selectInfoByEntityResolutionIdEntityId(appState.getDataSource(),
                            tempVO.getMatchId(), tempVO.getParentEntityId());
                    childEntity = eHome.selectInfoByEntityResolutionIdEntityId(appState.getDataSource(),
                            tempVO.getMatchId(), tempVO.getChildEntityId());
                    // The conflict data comes from the parent entity and is narrowed to this
                    // relation's conflict id and child entity.
                    conflictDataList = eHome.findById(appState.getDataSource(), 
                      tempVO.getParentEntityId()).getConflictERResolutionInfo(
                              tempVO.getConflictId(),tempVO.getChildEntityId());
                    alertTabdata = new AlertTabData();
                    alertTabdata.setParentInfo(parentEntity);
                    alertTabdata.setChildInfo(childEntity);
                    alertTabdata.setConflictDataList(conflictDataList);
                    alertTabdata.setConflictID(tempVO.getConflictId());
                    retmain.add(alertTabdata);
                }
                s = retmain;
            }
            catch (Exception ex)
            {
                // The exception itself is returned in place of the list.
                return ex;
            }
            return s;
        }

        /**
         * Expects the list built by doWork when isError is false; on error it logs and reports ex.
         * On either path the wait cursor ends up off.
         */
        public void finishWork(Object o, boolean isError, Exception ex)
        {
            List retmain = (List)o;
            if(!isError)
            {
                // The summary section is rebuilt only for conflicts carrying a SepConflictInfo;
                // otherwise the reference is cleared, and screen copies then skip the summary.
                if (currentSepConflictInfo != null)
                {
                    alertSummaryPanel.removeAll();
                    alertSummaryTwistie = null;
                    alertSummaryTwistie = getAlertSummaryPanel(currentSepConflictInfo, currentSepConflictSummary);
                    alertSummaryTwistie.setToolTipTextForTwistie(ResourceBundle.getBundle("resource/tooltip").
                        getString("alertDetail.twistie"));
                    alertSummaryPanel.setLayout(new BorderLayout());
                    alertSummaryPanel.add(alertSummaryTwistie, BorderLayout.CENTER);
                }
                else
                {
                    alertSummaryTwistie = null;
                }
                // Replaces the id-only title set in setConflict with the full caption, which
                // includes the degree.
                setTitle(alertCaption);

                List<AlertTabData> retmainList = (List<AlertTabData>) retmain;
                // Tabs are added in the order the relations were returned.
                for (AlertTabData alertTabData : retmainList)
                {
                    addAlertTab(alertTabData.getParentInfo(), alertTabData.getChildInfo(), alertTabData.getConflictID(), alertTabData.getConflictDataList());
                }
                // The history table is re-added to a fresh panel each load, since the earlier
                // content panel is replaced.
                appActivityHistoryTable.setData(activityHistory);

                JPanel mainPanel = new JPanel();
                mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
                
                mainPanel.add(appActivityHistoryTable.getTableHeader());
                mainPanel.add(appActivityHistoryTable);
                
                alertStatusTwistie.setContentPanel(mainPanel);
                // The history section opens only when there is at least one record.
                if(appActivityHistoryTable.getRowCount() == 0)
                {
                    showDispositions(false);
                }
                else
                {
                    showDispositions(true);
                } 
                validate();
                //this spaces out the ResolutionDetailPanels equally in the alle tabbed pane
                // after they have been added to the tab pane.
                for(int i=0; i<alertTabs.getTabCount();i++)
                {
                    ((ResolutionDetailPanel)alertTabs.getComponentAt(i)).setDividerPositionsEqual();
                }
                setShowWaitCursor(false);
                setStatusButton.requestFocus();
            }
            else
            {
                logger.log(Level.SEVERE,ex.getMessage(),ex);
                AppState.getInstance().handleError(
                    SepConflictPanel.this,
                    ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorSettingTheConflictInformation")
                        +" "+ex.getMessage()+" "+ResourceBundle.getBundle("resource/easVisualizer").getString("error"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
                    JOptionPane.ERROR_MESSAGE);
            }

            setShowWaitCursor(false);
        }
    }
    /**
     * -1 means no conflict is loaded yet; getConflictID turns any value of zero or below into
     * null.
     */
    private long currentAlertID = -1;
    /**
     * First relation panel added by addAlertTab for the current conflict; setConflict resets it to
     * null.
     */
    private ResolutionDetailPanel currentSepConflictRelation;
    private EASAntiAliasedJLabel alertLabel = new EASAntiAliasedJLabel();
    private RoleAlertSummaryTable alertSummaryTable;

    private SepConflictSummary currentSepConflictSummary;
    /**
     * Conflict last given to setConflict; the action buttons and the report use its id.
     */
    private SepConflictVO currentSepConflictVO;
    /**
     * Same object as currentSepConflictVO when that VO is a SepConflictInfo, otherwise null;
     * doWork may add a rule description to it.
     */
    private SepConflictInfo currentSepConflictInfo;
    /**
     * Written by setConflict and used as the window title by finishWork once loading succeeds.
     */
    private String alertCaption;
    
    
    private AppState appState;
    private ServiceLocator serviceLocator;
    /**
     * Set to 0 or -1 by setConflict and incremented once per tab by addAlertTab.
     */
    private int conflictCounter = 0;
    
    private JButton setStatusButton;
    private JButton printBtn;
    private JButton visualizeBtn;
    private JButton visualizeJgraphBtn;
    private JTabbedPane alertTabs;

    private AppActivityHistoryTable appActivityHistoryTable;

    private JPanel sepConflictRelationDisplayPanel;
    private JPanel alertSummaryPanel;
    private JTwistiePanel alertStatusTwistie;
    /**
     * Null when the current conflict has no SepConflictInfo; screenCopyActionPerformed checks this
     * before copying the summary.
     */
    private JTwistiePanel alertSummaryTwistie;
    private JTwistiePanel alertTitleTwistie;
}
