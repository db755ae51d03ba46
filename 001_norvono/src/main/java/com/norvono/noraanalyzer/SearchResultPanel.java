/*
 * Shows one search result as a window with three stacked rows: a header with the dispositions
 * label and the Assign and Disposition buttons, a short table of the result's activity history
 * (its dispositions), and the resolution detail panel. The constructor builds the widgets and then
 * gives the table a code map. setData fills the detail panel, loads the history through the Search
 * that the ServiceLocator returns for the result's search id, and sets the buttons. Both button
 * handlers read the stored searchResultInfo, so setData must be called before either button is
 * used.
 */
package com.norvono.noraanalyzer;

import com.norvono.appactivitycode.AppActivityCodeVO;
import com.norvono.appactivityhistory.AppActivityHistoryVO;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.entity.EntityInfo;
import com.norvono.idanalyzer.VisualizerViewPanel;
import com.norvono.search.Search;
import com.norvono.searchresult.SearchResultInfo;
import com.norvono.viscontainer.alertdetail.AppActivityHistoryDialog;
import com.norvono.swing.AppActivityHistoryTable;
import com.norvono.swing.table.SortedTableModel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;

/**
 * A panel that displays details of a search result.
 *
 */
public class SearchResultPanel extends VisualizerViewPanel
{
    private static Logger logger = Logger.getLogger(SearchResultPanel.class.getName());
    private JButton addBtn;
    private AppActivityHistoryTable appActivityHistoryTable;
    private JButton assignBtn;
    private JLabel dispositionsLabel;
    private JScrollPane dispositionsScrollPane;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private ResolutionDetailPanel resolutionDetailPanel;
    /**
     * Shared application state that supplies the "SEARCH" activity code list and the current
     * user's name.
     */
    private AppState appState = AppState.getInstance();
    /**
     * Set by setData. It supplies the search id and result id that every later Search call uses.
     */
    private SearchResultInfo searchResultInfo;
    private ServiceLocator serviceLocator = ServiceLocator.getInstance();

    /**
     * Creates new form SearchResultPanel
     */
    public SearchResultPanel()
    {
        // initComponents must run first, because initAppActivityCodeMap hands its map to the table
        // that initComponents creates.
        initComponents();
        initAppActivityCodeMap();
    }

    /**
     * Place the resolution details into the clipboard.
     *
     * @return
     */
    @Override
    public Object copyActionPerformed()
    {
        // Only the resolution detail text goes to the clipboard, not the dispositions table.
        // Callers always get null back.
        this.setClipboard(resolutionDetailPanel.getTextForClipboard());
        return null;
    }

    /**
     * Set the data for this form.
     *
     * @param vo the search result entity
     * @param matchedEntity the entity that was found by the search
     * @param entities list of entity records for this result
     */
    public void setData(SearchResultInfo vo, EntityInfo matchedEntity, EntityInfo mdEntity, List entities)
    {
        // Kept so that the assign and add handlers can later find the same search and result.
        this.searchResultInfo = vo;

        resolutionDetailPanel.setData(matchedEntity, mdEntity, entities, 0L, 0L);

        try
        {
            // The Search is looked up by the result's search id, and its history is then fetched
            // by the result's own id.
            Search search = serviceLocator.getSearch(searchResultInfo.getSearchId());
            // look for a disposition
            appActivityHistoryTable.setData(search.getResultAppActivityHistory(searchResultInfo.getId()));

            // An empty history hides the table and switches the label to the "NoDispositions"
            // text.
            if (appActivityHistoryTable.getRowCount() == 0)
            {
                this.showDispositions(false);
            }
            else
            {
                this.showDispositions(true);
            }
        }
        catch (Exception exc)
        {
            // A failed lookup or load is logged and reported, and the assign button state below is
            // still set.
            logger.log(Level.SEVERE, exc.getMessage(), exc);
            AppState.getInstance().handleError(this,
                                               "Error setting the search information. " +
                                               exc.getMessage() + " error", "Unrecoverable error",
                                               JOptionPane.ERROR_MESSAGE);
        }
        // The constant is on the left of equals, so a null status enables the button rather than
        // throwing. Any status other than exactly "ASSIGNED" also enables it.
        if ("ASSIGNED".equals(searchResultInfo.getStatus()))
        {
            this.assignBtn.setEnabled(false);
        }
        else
        {
            this.assignBtn.setEnabled(true);
        }
    }

    /**
     * Show or hide the dispositions display.
     *
     * @param value
     */
    private void showDispositions(boolean value)
    {
        // The label stays visible in both cases. Only its text changes between the "Dispositions"
        // and "NoDispositions" bundle entries.
        dispositionsScrollPane.setVisible(value);
        if (value)
        {
            dispositionsLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Dispositions"));
        }
        else
        {
            dispositionsLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("NoDispositions"));
        }
    }

    /**
     * Create a map of all the App Activity codes so we can map the code into a description when displaying the
     * disposition list.
     */
    private void initAppActivityCodeMap()
    {
        try
        {
            // Keys are the codes' ids boxed as Long, and each value is the whole code object. If
            // two codes share an id, the later one in the list replaces the earlier.
            Map appActivityCodeMap = new HashMap();
            List allVOs = appState.getAppActivityCodeList("SEARCH");
            Iterator iter = allVOs.iterator();
            AppActivityCodeVO appActivityCodeVO = null;

            while (iter.hasNext())
            {
                appActivityCodeVO = (AppActivityCodeVO) iter.next();
                appActivityCodeMap.put(new Long(appActivityCodeVO.getId()), appActivityCodeVO);
            }
            // The table uses this map when it renders rows. It is set once here, and setData does
            // not rebuild it.
            appActivityHistoryTable.setCodeMap(appActivityCodeMap);
        }
        catch (Exception e)
        {
            // On failure the error dialog uses the application instance as its parent, and the
            // table is left without a code map.
            logger.log(Level.SEVERE, e.getMessage(), e);
            AppState.getInstance().handleError(NoraAnalyzerApp.getInstance(),
                                               "Error accessing the App Activity Code table", "Fatal Error",
                                               JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        // The title and every label text come from the "resource/easVisualizer" bundle, and the
        // icons are loaded from classpath image resources.
        setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("SearchResultDetail"));
        setIcon(new ImageIcon(getClass().getResource("/image/search_result_16.gif")));
        JPanel mainPanel = new JPanel();
        GridBagConstraints gridBagConstraints;
        resolutionDetailPanel = new ResolutionDetailPanel();
        jPanel1 = new JPanel();
        dispositionsLabel = new JLabel();
        jPanel2 = new JPanel();
        assignBtn = new JButton();
        addBtn = new JButton();
        dispositionsScrollPane = new JScrollPane();
        appActivityHistoryTable = new AppActivityHistoryTable();

        dispositionsLabel.setLabelFor(appActivityHistoryTable);
        appActivityHistoryTable.setFocusable(false);

        mainPanel.setLayout(new GridBagLayout());

        resolutionDetailPanel.setBorder(new EtchedBorder());

        // The resolution panel is row 2. It is the only component with nonzero weighty, so all
        // spare vertical space goes to it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.5;
        gridBagConstraints.insets = new Insets(0, 10, 10, 10);

        mainPanel.add(resolutionDetailPanel, gridBagConstraints);
        jPanel1.setLayout(new GridBagLayout());
        dispositionsLabel.setFont(new Font("Dialog", Font.BOLD, 14));
        dispositionsLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Dispositions"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);

        jPanel1.add(dispositionsLabel, gridBagConstraints);
        // jPanel2 has no explicit gridx, so it lands in the next column after the label. Its
        // horizontal fill and weight soak up spare width, which keeps the label at the left and
        // pushes the two buttons to the right.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.5;

        jPanel1.add(jPanel2, gridBagConstraints);
        assignBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Assign"));
        assignBtn.setIcon(new ImageIcon(getClass().getResource("/image/assign_conflict_16.gif")));
        // The mnemonic is the first character of the bundle string stored under "Assign_MNEM".
        assignBtn.setMnemonic(
            ResourceBundle.getBundle("resource/easVisualizer").getString("Assign_MNEM").charAt(0));
        // The anonymous listener only forwards to assignBtnActionPerformed, which
        // addBtnActionPerformed also calls directly.
        assignBtn.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                assignBtnActionPerformed(evt);
            }
                }
            );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);

        jPanel1.add(assignBtn, gridBagConstraints);
        addBtn.setIcon(new ImageIcon(getClass().getResource("/image/add_16.gif")));
        addBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Disposition"));
        addBtn.setMnemonic(
            ResourceBundle.getBundle("resource/easVisualizer").getString("Disposition_MNEM").charAt(0));
        addBtn.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                addBtnActionPerformed(evt);
            }
                }
            );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel1.add(addBtn, gridBagConstraints);

        // The header panel is row 0 and stretches across the full width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 10, 1, 10);
        mainPanel.add(jPanel1, gridBagConstraints);
        // A preferred height of 85 keeps the history table to a few visible rows above the detail
        // panel.
        dispositionsScrollPane.setPreferredSize(new Dimension(453, 85));
        // With wheel scrolling turned off, Swing passes mouse wheel events up to an ancestor
        // instead of scrolling this pane.
        dispositionsScrollPane.setWheelScrollingEnabled(false);
        dispositionsScrollPane.setViewportView(appActivityHistoryTable);

        // The history table is row 1. Its weighty stays 0, so it holds its preferred height when
        // the window grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 10, 2, 10);
        mainPanel.add(dispositionsScrollPane, gridBagConstraints);
        this.setContentPane(mainPanel);
    }//GEN-END:initComponents

    /**
     * Request to assign the search result to this user.
     *
     * @param evt
     */
    private void assignBtnActionPerformed(ActionEvent evt)//GEN-FIRST:event_assignBtnActionPerformed
    {
        try
        {
            // The assign button is disabled only when the remote call succeeds. A failure is only
            // logged, and the button stays enabled.
            Search search = serviceLocator.getSearch(searchResultInfo.getSearchId());
            search.assignResultToUser(searchResultInfo.getId());
            this.assignBtn.setEnabled(false);
        }
        catch (Exception e)
        {
            logger.log(Level.SEVERE, e.getMessage(), e);
        }
    }//GEN-LAST:event_assignBtnActionPerformed

    /**
     * Add a disposition to the search result.
     *
     * @param evt
     */
    private void addBtnActionPerformed(ActionEvent evt)//GEN-FIRST:event_addBtnActionPerformed
    {
        // The same "SEARCH" code list used for the table's code map is offered as the choices in
        // the dialog.
        List vos = appState.getAppActivityCodeList("SEARCH");
        // The record is prefilled with the source type, the result id, the matched entity and the
        // current user, so the dialog only has to add the disposition itself.
        AppActivityHistoryVO appActivityHistoryVO = new AppActivityHistoryVO();
        appActivityHistoryVO.setSourceType("SEARCH");
        appActivityHistoryVO.setSourceId(searchResultInfo.getId());
        appActivityHistoryVO.setEntityId(searchResultInfo.getMatchedEntityId());
        appActivityHistoryVO.setUser(appState.getUserInfo().getUserName());
        // The second argument, true, makes the dialog modal, so showDispositionDialog blocks until
        // the user closes it.
        AppActivityHistoryDialog dispositionDlg = new AppActivityHistoryDialog(NoraAnalyzerApp.getInstance(), true, 2, searchResultInfo.getId(), "", "", null);
        AppActivityHistoryVO vo = dispositionDlg.showDispositionDialog(vos,
                                                                       appActivityHistoryVO);

        // A null return means nothing is added and no Search call is made.
        if (vo != null)
        {
            try
            {
                Search search = serviceLocator.getSearch(searchResultInfo.getSearchId());
                // The record that the search returns is appended to the inner model beneath the
                // SortedTableModel wrapper, so the table updates without a reload.
                vo = search.addAppActivityHistory(appActivityHistoryVO);
                ((AppActivityHistoryTable.AppActivityHistoryModel) ((SortedTableModel) appActivityHistoryTable.getModel()).getTableModel()).addRow(vo);
                // The table has at least one row now, so it is shown even if setData had hidden
                // it.
                showDispositions(true);

                // If the dialog reports an assigned-type disposition, the assign handler also runs
                // with the same event, which assigns the result and disables its button.
                if (dispositionDlg.isAssignedType())
                {
                    assignBtnActionPerformed(evt);
                }
            }
            catch (Exception exc)
            {
                // A failure here is logged and shown to the user in a message box titled with the
                // "Disposition" text.
                logger.log(Level.SEVERE, exc.getMessage(), exc);
                JOptionPane.showMessageDialog(this, exc.getMessage(),
                                              ResourceBundle.getBundle("resource/easVisualizer").getString("Disposition"),
                                              JOptionPane.ERROR_MESSAGE);
            }
        }
        dispositionDlg = null;
    }//GEN-LAST:event_addBtnActionPerformed

    /**
     * Request focus for the appropriate button on the screen.
     */
    @Override
    public void requestFocus()
    {
        // Focus goes to Assign while the result is still assignable, and to the Disposition button
        // once Assign is disabled.
        if (assignBtn.isEnabled())
        {
            assignBtn.requestFocus();
        }
        else
        {
            addBtn.requestFocus();
        }
    }
}
