package com.norvono.viscontainer.views.find;

import com.norvono.idanalyzer.ServiceLocatorInterface;
import com.norvono.swing.GradientPanel;
import com.norvono.swing.query.ScreenUpdateEvent;
import com.norvono.swing.query.ScreenUpdateListener;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Instances of this class display the result of a search. A typical use case for this is
 * that a hosting panel (or window, particularly in the case of the Find View) needs to be able to display results from a query,
 * and showing waiting status.
 * 
 * 
 */

public abstract class ResultPanel extends JPanel {
    private static final long serialVersionUID = 1L;
    private static float TITLE_FONT_SIZE = 14.0f;
    private AppState appState;
    private ServiceLocatorInterface serviceLocator;
    private QueryAndResultPanel queryAndResultPanel;
    // Child components
    protected JLabel titleLabel;
    protected JTable resultTable;
    private JScrollPane resultTableScrollPane;
    // Stuff to help manage when the screen is showing a stale query
    protected boolean isShowingStaleIndicator;
    // The current state indicator
    private JComponent currentStateChild;
    private GridBagLayout gridBagLayout;
    private JPanel filler;
    protected EASDefaultTableCellRenderer easDefaultTableCellRenderer;

    /**
     * getQueryPanel() on the parent must already return a panel at this point, or registering the
     * stale listener fails.
     */
    public ResultPanel(QueryAndResultPanel queryAndResultPanel) {
        // Remember my parent QueryAndResultPanel
        this.queryAndResultPanel = queryAndResultPanel;

        appState = AppState.getInstance();
        serviceLocator = ServiceLocator.getInstance();

        // set myself to have a GridBagLayout for my layout manager
        gridBagLayout = new GridBagLayout();
        this.setLayout(gridBagLayout);

        // Create the title panel
        GradientPanel titleGradientPanel = createTitleGradientPanel();
        gridBagLayout.setConstraints(titleGradientPanel, 
                new GridBagConstraints(0,0,GridBagConstraints.REMAINDER,1,1,0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
                        new Insets(0,0,0,0), 
                        0,0));
        this.add(titleGradientPanel);


        // Create the result table, and put it in a scroll pane
        this.initResultTable();
        resultTableScrollPane = new JScrollPane(resultTable);

        // Listen for the Screen saying that some data entry has become stale, so we need to
        // label the current results as such.
        queryAndResultPanel.getQueryPanel().getScreenValidationMediator().addScreenUpdateListener(new ScreenUpdateListener() {
            public void screenUpdate(ScreenUpdateEvent sue) {
                // The flag makes sure the stale marker is appended only once, however many screen
                // updates arrive.
                if (!isShowingStaleIndicator) {
                    titleLabel.setText(titleLabel.getText() + " [STALE]");
                    isShowingStaleIndicator = true;
                }
            }
        });

        // Init to the no-search-performed-yet mode.
        setSearchState(QueryProgressMonitorInterface.NO_QUERY_PERFORMED_YET);
    }

    // Creates resultTable; implemented by subclasses
    protected abstract void initResultTable();

    public abstract void setResult(Object result);

    /**
     * Only one state child sits in grid row 1 at a time. A label state also adds a filler in row
     * 2, so both are removed before the new state is built.
     */
    public void setSearchState(int stateFlag) {
        // Start by removing any previously-added child components
        if (currentStateChild != null) {
            this.remove(currentStateChild);
        }

        if (filler != null) {
            this.remove(filler);
        }

        // Set to original text
        this.titleLabel.setText(Utilities.getNLS("Results"));    //$NON-NLS-1$
        isShowingStaleIndicator = false;

        // An unrecognized flag adds nothing to row 1. Only the title is reset.
        switch (stateFlag) {
        case QueryProgressMonitorInterface.NO_QUERY_PERFORMED_YET:
            showStateLabel(Utilities.getNLS("NoSearchPerformedYet"));    //$NON-NLS-1$
            break;
        case QueryProgressMonitorInterface.QUERY_CANCELLED:
            showStateLabel(Utilities.getNLS("SearchCancelled"));    //$NON-NLS-1$
            break;
        case QueryProgressMonitorInterface.QUERY_ERROR:
            showStateLabel(Utilities.getNLS("EQGenericErrorOccurred"));    //$NON-NLS-1$
            break;
        case QueryProgressMonitorInterface.QUERY_FINISHED__NO_RESULTS_FOUND:
            showStateLabel(Utilities.getNLS("NoResultsFound"));    //$NON-NLS-1$
            break;
        case QueryProgressMonitorInterface.QUERY_IN_PROGRESS:
            showStateLabel(Utilities.getNLS("SearchInProgress"));    //$NON-NLS-1$
            break;
        case QueryProgressMonitorInterface.QUERY_FINISHED__SHOWING_RESULTS:
            currentStateChild = resultTableScrollPane;
            gridBagLayout.setConstraints(currentStateChild, 
                    new GridBagConstraints(0,1,GridBagConstraints.REMAINDER,1,1,1,
                            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
                            new Insets(0,0,0,0), 
                            0,0));
            this.add(currentStateChild);
            // No filler is needed because the scroll pane has weighty 1 and takes all the spare
            // height.
            this.filler = null;
            break;
        }

        // Tell the rest of the container to be updated
        queryAndResultPanel.validate();
        queryAndResultPanel.repaint();
    }

    /**
     * The cast holds because QUERY_ERROR goes through showStateLabel, which makes
     * currentStateChild a WhiteMessageArea.
     */
    public void setErrorMessage(String errorMessage) {
        setSearchState(QueryProgressMonitorInterface.QUERY_ERROR);
        ((WhiteMessageArea)currentStateChild).setText(errorMessage);
    }

    private GradientPanel createTitleGradientPanel()
    {
        GradientPanel titlePanel = new GradientPanel(190);
        GridBagLayout g = new GridBagLayout();
        int gridY = -1;
        titlePanel.setLayout(g);

        this.titleLabel = new JLabel(Utilities.getNLS("Find_by_attribute__results"));    //$NON-NLS-1$
        titleLabel.setForeground(Color.white);
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD, TITLE_FONT_SIZE));
        g.setConstraints(titleLabel,
                new GridBagConstraints(0, ++gridY, GridBagConstraints.REMAINDER, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH, new Insets(0, 4, 0, 0), 0, 0));

        titlePanel.add(titleLabel);
        return titlePanel;
    }

    /**
     * easDefaultTableCellRenderer must be set before this is called. Only columns that exist at
     * call time get the renderer.
     */
    protected void useRowShadingRenderer()	{
        for (int i=0; i < resultTable.getColumnModel().getColumnCount(); i++)	{
            resultTable.getColumnModel().getColumn(i).setCellRenderer(easDefaultTableCellRenderer);
        }

    }

    /**
     * The message has weighty 0, so it stays at the top. The filler below has weighty 1 and
     * absorbs the remaining height.
     */
    private void showStateLabel(String stateLabel)	{
        currentStateChild = new WhiteMessageArea(stateLabel);
        gridBagLayout.setConstraints(currentStateChild, 
                new GridBagConstraints(0,1,GridBagConstraints.REMAINDER,1,0,0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
                        new Insets(0,0,0,0), 
                        0,0));
        this.add(currentStateChild);

        // And put a filler underneath it, taking up extra vertical space
        filler = new JPanel();
        gridBagLayout.setConstraints(filler, 
                new GridBagConstraints(0,2,GridBagConstraints.REMAINDER,1,0,1,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
                        new Insets(0,5,0,0), 
                        0,0));
        this.add(filler);
    }

    private static class WhiteMessageArea extends JPanel {
        private static final long serialVersionUID = 1L;
        JLabel messageLabel;

        WhiteMessageArea(String message)	{
            this.setBackground(Color.WHITE);
            GridBagLayout g = new GridBagLayout();
            setLayout(g);

            messageLabel = new JLabel(message);
            messageLabel.setIcon(new ImageIcon(getClass().getResource("/image/about_16.gif")));  //$NON-NLS-1$
            messageLabel.setVerticalTextPosition(JLabel.TOP);
            g.setConstraints(messageLabel,
                    new GridBagConstraints(0, 0, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                            GridBagConstraints.HORIZONTAL, new Insets(20, 20, 20, 20), 0, 0));
            add(messageLabel);
        }

        void setText(String message)	{
            messageLabel.setText(message);
        }
    }

    protected AppState getAppState() {
        return appState;
    }

    protected ServiceLocatorInterface getServiceLocator() {
        return serviceLocator;
    }

    protected QueryAndResultPanel getQueryAndResultPanel() {
        return queryAndResultPanel;
    }
}
