/*
 * Builds the query screen: a row of action buttons above a scrollable tree of element rows, and it
 * hands search results, search state, status and errors to the enclosing QueryAndResultPanel. Show
 * Summary and Find first check the minimum criteria, then walk the row tree to collect the entered
 * values. Show Summary opens a dialog from those values. Find turns them into a UMF query string
 * and runs it on a background thread, which posts its outcome back to the Swing event thread.
 * Cancel re-enables the controls at once and marks the thread so that its late result or error is
 * dropped. Find and Show Summary start disabled and are enabled through the
 * ScreenValidationMediator when the user data is valid.
 */
package com.norvono.swing.query;

import com.norvono.viscontainer.common.AppState;
import com.norvono.entity.EntityHome;
import com.norvono.entity.QueryResult;
import com.norvono.viscontainer.ServiceLocator;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Lays out two grid rows in one column: the button panel at the top with its preferred height, and
 * the scroll pane holding the element rows below, which takes all extra space.
 */
class QueryPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	/**
	 * Owning panel that receives the query result, the search state, the progress status start and
	 * stop calls, and error messages.
	 */
	private final QueryAndResultPanel queryAndResultPanel;
    private ButtonPanel buttonPanel;
    private ElementTypeRowCollectionPanel elementTypeRowCollectionPanel;
    private JScrollPane scrollPane;
    /**
     * Created in the constructor and cleared by the Reset button; it drives the enabled state of
     * Find and Show Summary.
     */
    private ScreenValidationMediator screenValidationMediator;
    private static Logger logger;
    // Cached class reference used to name the logger
    static Class queryPanelClass;

    /**
     * The mediator is created and given its buttons before the row collection panel is built with
     * a reference to this panel, so getScreenValidationMediator already returns it while that
     * panel is being constructed.
     */
    QueryPanel(QueryAndResultPanel queryandresultpanel)
    {
        queryAndResultPanel = queryandresultpanel;
        GridBagLayout gridbaglayout = new GridBagLayout();
        setLayout(gridbaglayout);
        // Starts at -1 so that the first ++row places the buttons in grid row 0 and the scroll
        // pane in row 1.
        byte row = -1;
        buttonPanel = new ButtonPanel();
        // The buttons span the full width without growing vertically.
        gridbaglayout.setConstraints(buttonPanel, new GridBagConstraints(0, ++row, GridBagConstraints.REMAINDER, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(ElementTypeRowCollectionPanel.INDENT, ElementTypeRowCollectionPanel.INDENT, ElementTypeRowCollectionPanel.INDENT, ElementTypeRowCollectionPanel.INDENT), 0, 0));
        add(buttonPanel);
        screenValidationMediator = new ScreenValidationMediator();
        screenValidationMediator.addComponentToEnableWhenUserDataIsValid(buttonPanel.getFindBtn());
        screenValidationMediator.addComponentToEnableWhenUserDataIsValid(buttonPanel.getShowSummaryBtn());
        elementTypeRowCollectionPanel = new ElementTypeRowCollectionPanel(this);
        scrollPane = new JScrollPane(elementTypeRowCollectionPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // Weights of 1.0 and fill BOTH give the scroll pane all the extra space, while the
        // button row keeps its preferred height.
        gridbaglayout.setConstraints(scrollPane, new GridBagConstraints(0, ++row, GridBagConstraints.REMAINDER, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(scrollPane);
    }

    /**
     * Wraps the UMF of each non-empty ElementValue in a UMF_QUERY element with format code
     * ENHANCED_QUERY_RESULT, keeping the collection's order. For example, given three values where
     * the second is empty, only the first and third are appended. An empty collection yields just
     * the wrapper. Every element must be an ElementValue, or the cast throws.
     */
    private String formQueryUMF(Collection collection)
    {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("<UMF_QUERY><FORMAT_CODE>ENHANCED_QUERY_RESULT</FORMAT_CODE>");
        for(Iterator iterator = collection.iterator(); iterator.hasNext();)
        {
            ElementValue elementvalue = (ElementValue)iterator.next();
            if(!elementvalue.isEmpty())
                stringbuffer.append(elementvalue.getUMF());
        }

        stringbuffer.append("</UMF_QUERY>");
        // The guard skips building the log text when INFO logging is off; when it is on, the full
        // query is logged.
        if(logger.isLoggable(Level.INFO))
            logger.log(Level.INFO, (new StringBuffer()).append("UMF = ").append(stringbuffer.toString()).toString());
        return stringbuffer.toString();
    }

    /**
     * Switches the buttons and the row editors together, so no criteria can be changed while a
     * search is running.
     */
    private void setQueryControlsEnabled(boolean enabled)
    {
        buttonPanel.setQueryControlsEnabled(enabled);
        elementTypeRowCollectionPanel.setEnabled(enabled);
    }

    /**
     * Sends focus to the row editors instead of this container.
     */
    public void requestFocus()
    {
        elementTypeRowCollectionPanel.requestFocus();
    }

    /**
     * Runs on the event thread after a search that was not cancelled. It shows the result and then
     * gives control back to the user.
     */
    private void displayResult(QueryResult queryresult)
    {
        queryAndResultPanel.setResult(queryresult);
        setQueryControlsEnabled(true);
    }

    public ScreenValidationMediator getScreenValidationMediator()
    {
        return screenValidationMediator;
    }

    /**
     * Names the logger after this class. The Class object is looked up once and cached in
     * queryPanelClass.
     */
    static 
    {
        logger = Logger.getLogger((queryPanelClass == null ? (queryPanelClass = classForName("com.norvono.swing.query.QueryPanel")) : queryPanelClass).getName());
    }

    /**
     * Holds the five action buttons and the background search thread started by Find.
     */
    private class ButtonPanel extends JPanel
    {
    	private static final long serialVersionUID = 1L;

    	private JButton findBtn;
        private JButton showSummaryBtn;
        private JButton clearBtn;
        private JButton resetBtn;
        private JButton cancelBtn;
        /**
         * The search started most recently. Cancel is enabled only by
         * setQueryControlsEnabled(false), which Find calls within the same event just before it
         * assigns this field, so a Cancel click finds a thread here.
         */
        private EnhancedQueryThread enhancedQueryThread;



        ButtonPanel()
        {
            GridBagLayout gridbaglayout = new GridBagLayout();
            setLayout(gridbaglayout);
            // Column 0 is an empty filler panel with weightx 1.0, which takes the spare width and
            // pushes the buttons to the right edge in the order Show Summary, Find, Clear, Reset,
            // Cancel.
            byte column = -1;
            JPanel fillerPanel = new JPanel();
            gridbaglayout.setConstraints(fillerPanel, new GridBagConstraints(++column, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
            add(fillerPanel);
            initShowSummaryBtn();
            // The left inset of INDENT is the gap between neighbouring buttons.
            gridbaglayout.setConstraints(showSummaryBtn, new GridBagConstraints(++column, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, ElementTypeRowCollectionPanel.INDENT, 0, 0), 0, 0));
            add(showSummaryBtn);
            initFindBtn();
            gridbaglayout.setConstraints(findBtn, new GridBagConstraints(++column, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, ElementTypeRowCollectionPanel.INDENT, 0, 0), 0, 0));
            add(findBtn);
            initClearBtn();
            gridbaglayout.setConstraints(clearBtn, new GridBagConstraints(++column, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, ElementTypeRowCollectionPanel.INDENT, 0, 0), 0, 0));
            add(clearBtn);
            initResetBtn();
            gridbaglayout.setConstraints(resetBtn, new GridBagConstraints(++column, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, ElementTypeRowCollectionPanel.INDENT, 0, 0), 0, 0));
            add(resetBtn);
            initCancelBtn();
            gridbaglayout.setConstraints(cancelBtn, new GridBagConstraints(++column, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, ElementTypeRowCollectionPanel.INDENT, 0, 0), 0, 0));
            add(cancelBtn);
        }

        private void initShowSummaryBtn()
        {
            showSummaryBtn = new JButton(Utilities.getString("ShowSummary"));
            // The mnemonic is the first character of a localized string, so that string must not
            // be empty.
            showSummaryBtn.setMnemonic(Utilities.getString("ShowSummary_MNEM").charAt(0));
            showSummaryBtn.setIcon(new ImageIcon(getClass().getResource("/image/button_placeholder.gif")));
            showSummaryBtn.setEnabled(false);
            showSummaryBtn.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent actionevent)
                {
                    // After validation, the entered values are grouped into buckets and shown in a
                    // SummaryDialog. No search is run and the search state stays as it was.
                    if(!validateCriteriaByGroup())
                    {
                        return;
                    } else
                    {
                        GatherElementValuesFunctionCaller gatherelementvaluesfunctioncaller = new GatherElementValuesFunctionCaller();
                        elementTypeRowCollectionPanel.walkTree(gatherelementvaluesfunctioncaller);
                        new SummaryDialog((JFrame)getTopLevelAncestor(), gatherelementvaluesfunctioncaller.getElementValueBucketList());
                        return;
                    }
                }
            }
);
        }

        private void initFindBtn()
        {
            findBtn = new JButton(Utilities.getString("Find"));
            findBtn.setMnemonic(Utilities.getString("Find_MNEM").charAt(0));
            findBtn.setIcon(new ImageIcon(getClass().getResource("/image/zoomi_16.gif")));
            findBtn.setEnabled(false);
            findBtn.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent actionevent)
                {
                    if(!validateCriteriaByGroup())
                    {
                        return;
                    } else
                    {
                        // The controls are disabled before the thread starts, so Find cannot start
                        // a second search while this one runs, and Cancel becomes usable.
                        QueryPanel.this.setQueryControlsEnabled(false);
                        queryAndResultPanel.setSearchState(ResultPanel.SEARCH_STATE_IN_PROGRESS);
                        // The returned handle identifies this progress status. It is passed to the
                        // thread so that each later stop call ends this same status.
                        final long progressBarProcessStatusHandle = queryAndResultPanel.setStatusProcessStart(ResourceBundle.getBundle("resource/easVisualizer").getString("SearchInProgress"));
                        GatherElementValuesFunctionCaller gatherelementvaluesfunctioncaller = new GatherElementValuesFunctionCaller();
                        elementTypeRowCollectionPanel.walkTree(gatherelementvaluesfunctioncaller);
                        // The query string is built here on the event thread, so the background
                        // thread only works with a String and never reads the Swing row tree.
                        String queryUMF = formQueryUMF(gatherelementvaluesfunctioncaller.getElementValueList());
                        enhancedQueryThread = new EnhancedQueryThread(queryUMF, progressBarProcessStatusHandle);
                        enhancedQueryThread.start();
                        return;
                    }
                }
            }
);
        }

        private void initClearBtn()
        {
            clearBtn = new JButton(Utilities.getString("Clear"));
            clearBtn.setMnemonic(Utilities.getString("Clear_MNEM").charAt(0));
            clearBtn.setIcon(new ImageIcon(getClass().getResource("/image/button_placeholder.gif")));
            clearBtn.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent actionevent)
                {
                    // Clears the entered values by visiting every row. Unlike Reset, it leaves the
                    // mediator and the search state unchanged.
                    ClearFunctionCaller clearfunctioncaller = new ClearFunctionCaller();
                    elementTypeRowCollectionPanel.walkTree(clearfunctioncaller);
                }
            }
);
        }

        private void initResetBtn()
        {
            resetBtn = new JButton(Utilities.getString("Reset"));
            resetBtn.setMnemonic(Utilities.getString("Reset_MNEM").charAt(0));
            resetBtn.setIcon(new ImageIcon(getClass().getResource("/image/button_placeholder.gif")));
            resetBtn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent actionevent)
                {
                	// Resets the validation state and the rows, and marks that no search has been
                	// performed yet.
                	screenValidationMediator.reset();
                	elementTypeRowCollectionPanel.reset();
                    queryAndResultPanel.setSearchState(ResultPanel.SEARCH_STATE_NONE_PERFORMED_YET);
                }
            }
);
        }

        private void initCancelBtn()
        {
            cancelBtn = new JButton(Utilities.getString("Cancel"));
            cancelBtn.setMnemonic(Utilities.getString("Cancel_MNEM").charAt(0));
            cancelBtn.setIcon(new ImageIcon(getClass().getResource("/image/button_placeholder.gif")));
            cancelBtn.setEnabled(false);
            cancelBtn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent actionevent)
                {
                    // The running query is not interrupted. The thread is only flagged, so its
                    // later result or error is thrown away, and the progress status is stopped at
                    // once.
                    QueryPanel.this.setQueryControlsEnabled(true);
                    queryAndResultPanel.setSearchState(ResultPanel.SEARCH_STATE_CANCELLED);
                    enhancedQueryThread.setCancelled();
                }
            }
);
        }

        /**
         * The check runs only when the system parameter SEARCH/ENABLE_SEARCH_INDEX_CHECK equals
         * "1", ignoring case. In that case at least one pseudo-required value must be filled;
         * otherwise the message is shown and false is returned. With any other parameter value,
         * every query passes.
         */
        private boolean validateCriteriaByGroup()
        {
            if(AppState.getInstance().getSystemParam("SEARCH", "ENABLE_SEARCH_INDEX_CHECK").equalsIgnoreCase("1"))
            {
                if(!elementTypeRowCollectionPanel.hasAtLeastOnePseudoRequiredValue())
                {
                    showMinimumCriteriaMessage();
                    return false;
                }
            }
            return true;
        }

        void setQueryControlsEnabled(boolean enabled)
        {
            findBtn.setEnabled(enabled);
            clearBtn.setEnabled(enabled);
            resetBtn.setEnabled(enabled);
            // Cancel is always the opposite of the query buttons. Show Summary is left to the
            // mediator.
            cancelBtn.setEnabled(!enabled);
        }

        private void showMinimumCriteriaMessage()
        {
            StringBuffer stringbuffer = new StringBuffer();
            // Builds a newline-separated list of the accepted criteria, each indented with a dash,
            // under a localized heading.
            stringbuffer.append(Utilities.getString("AtLeastOneOfTheFollowing")).append("\n").append("       - ").append(Utilities.getString("LastName")).append("\n").append("       - ").append(Utilities.getString("StreetAddressAndPostalCode")).append("\n").append("       - ").append(Utilities.getString("Email")).append("\n").append("       - ").append(Utilities.getString("ACharacteristic")).append("\n").append("       - ").append(Utilities.getString("ANumberValue"));
            JOptionPane joptionpane = new JOptionPane(stringbuffer.toString());
            // createDialog returns a modal dialog, so show() blocks the event thread until the
            // user closes it.
            javax.swing.JDialog jdialog = joptionpane.createDialog(getTopLevelAncestor(), Utilities.getString("MinimumQueryCriteria"));
            jdialog.show();
        }

        public JButton getFindBtn()
        {
            return findBtn;
        }

        public JButton getShowSummaryBtn()
        {
            return showSummaryBtn;
        }




        /**
         * Runs one query off the event thread. Every update to Swing components is posted back
         * through invokeLater.
         */
        private class EnhancedQueryThread extends Thread
        {

            private String queryUMF;
            private QueryResult queryResult;
            /**
             * Set by Cancel on the event thread and read only inside the callbacks that run there.
             */
            private boolean isCancelled;
            private long progressBarProcessStatusHandle;

            EnhancedQueryThread(String queryUMF, long progressBarProcessStatusHandle)
            {
                this.queryUMF = queryUMF;
                this.progressBarProcessStatusHandle = progressBarProcessStatusHandle;
                isCancelled = false;
            }

            /**
             * Stops the progress status straight away. The finally block in run later posts
             * another stop with the same handle, so a cancelled search receives two stop calls.
             */
            void setCancelled()
            {
                queryAndResultPanel.setStatusProcessStop(progressBarProcessStatusHandle);
                isCancelled = true;
            }

            public void run()
            {
                AppState appstate = AppState.getInstance();
                EntityHome entityhome = ServiceLocator.getInstance().getEntityHome();
                try
                {
                    // The call that blocks, which is why it runs on this thread rather than the
                    // event thread.
                    queryResult = entityhome.selectByEnhancedQuery(appstate.getDataSource(), queryUMF);
                    // The result is stored in a field and shown only if Cancel has not been
                    // pressed by the time the event thread runs this callback.
                    javax.swing.SwingUtilities.invokeLater(new Runnable() {
                        public void run()
                        {
                            if(!isCancelled)
                                displayResult(queryResult);
                        }
                    }
                    );
                }catch(Exception exception)
                {
                    if(logger.isLoggable(Level.SEVERE))
                        logger.log(Level.SEVERE, exception.getMessage(), exception);
                    // A non-empty message is HTML-escaped and wrapped in a div 400 pixels wide so
                    // that long text wraps in the result panel. A null or empty message is left as
                    // it is and handled by the fallback below.
                    String message = exception.getLocalizedMessage();
                    if(message != null && message.length() > 0)
                    {
                        // '&' must be replaced first; otherwise the '&' introduced by "&lt;" and
                        // "&gt;" would be escaped again. Example: "a<b & c" becomes "a&lt;b &amp;
                        // c".
                        message = message.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");
                        message = (new StringBuffer()).append("<html><body><div width=400px>").append(message).append("</div>").append("</body></html>").toString();
                    }
                    final String errorMessage = message;
                    javax.swing.SwingUtilities.invokeLater(new Runnable() {
                        public void run()
                        {
                            // On a cancelled search the controls were already re-enabled by Cancel.
                            if(isCancelled)
                                return;
                            if(errorMessage != null && errorMessage.length() > 0)
                            {
                                queryAndResultPanel.setErrorMessage(errorMessage);
                            } else
                            {
                                // When the exception has no usable message, a generic message is
                                // looked up instead.
                                queryAndResultPanel.setErrorMessage(Utilities.getErrorMessageForID(null, null));
                            }
                            // The controls are re-enabled here only after an error. On success,
                            // displayResult re-enables them.
                            QueryPanel.this.setQueryControlsEnabled(true);
                        }
                    }
                    );
                }
                finally
                {
                    // Posted after both success and failure, so the progress status started by
                    // Find is ended either way.
                    javax.swing.SwingUtilities.invokeLater(new Runnable() {
                        public void run()
                        {
                            queryAndResultPanel.setStatusProcessStop(progressBarProcessStatusHandle);
                        }
                    }
                    );
                }
            }
        }


    }


    /**
     * Looks up a class by name and rethrows a ClassNotFoundException as a NoClassDefFoundError,
     * keeping the original exception as its cause.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw (Error)(new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }

}
