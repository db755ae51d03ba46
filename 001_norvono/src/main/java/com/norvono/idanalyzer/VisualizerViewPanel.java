package com.norvono.idanalyzer;

import com.norvono.entity.Entity;
import com.norvono.entity.EntityInfo;
import com.norvono.swing.GradientPanel;
import com.norvono.viscontainer.viewinterfaces.status.StatusListener;
import com.norvono.viscontainer.viewinterfaces.status.StatusMessage;
import com.norvono.viscontainer.viewinterfaces.status.StatusProcessMessage;
import com.norvono.viscontainer.viewinterfaces.status.StatusProvider;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * Base class for all visualization views.
 */
public class VisualizerViewPanel extends JPanel implements StatusProvider, ViewRequestProvider, EditActionProvider {

    private GradientPanel TitlePanel;

    private JPanel ContentPanel;

    private JLabel TitleLabel;

    private String titleText;

    private String subTitleText;

    private String titleSeparator;

    private ImageIcon PanelIcon;
    /**
     * Both listener lists are created on the first add and stay null until then. Every remove and
     * dispatch checks for null first.
     */
    private ArrayList statusListeners;
    private ArrayList viewRequestListeners;


    private static int PANEL_COLOR_RED = 165;
    private static int PANEL_COLOR_GREEN = 192;
    private static int PANEL_COLOR_BLUE= 165;

    private static float TITLE_FONT_SIZE = 14.0F;

    /**
     * Constructor
     */
    public VisualizerViewPanel() {

        super();

        // Subclasses call setTitle, setIcon and setContentPane right after super(), which relies
        // on the components built here.
        initializeComponents();

    }

    /** Method for setting the content component of the panel */
    protected void setContentPane(JPanel panel) {
        // Replaces whatever content was set before, so the content panel always holds exactly one
        // child. getPrintPanel depends on that child being at index 0.
        ContentPanel.removeAll();
        ContentPanel.setLayout(new BorderLayout());
        ContentPanel.add(panel, BorderLayout.CENTER);
        repaint();
    }

    /**
     * Method for setting the content component of the panel
     */
    protected void setContentPane(JScrollPane scrollPane) {
        ContentPanel.removeAll();
        ContentPanel.setLayout(new BorderLayout());
        ContentPanel.add(scrollPane, BorderLayout.CENTER);
        repaint();
    }

    /** Method for setting the panel title */
    public void setTitle(String title) {
        this.titleText = title;
        // The one-argument form clears the separator and subtitle, so no earlier subtitle
        // survives.
        this.titleSeparator = "";
        this.subTitleText = "";
        setCompositeTitle();
    }

    /** Method for setting the panel title */
    public void setTitle(String titleText, String titleSeparator, String subTitleText) {
        this.titleText = titleText;
        this.titleSeparator = titleSeparator;
        this.subTitleText = subTitleText;
        setCompositeTitle();
    }

    /**
     * Method for setting the panel sub title.
     */
    public void setSubTitle(String subTitleText, String titleSeparator) {
        // Keeps the current main title and changes only the separator and subtitle.
        this.titleSeparator = titleSeparator;
        this.subTitleText = subTitleText;
        setCompositeTitle();
    }


    /** Method for getting the panel title */
    public String getTitle() {
        // Returns the composed label text, not titleText alone. For example, "Entities", " - ",
        // "Detail" gives "Entities - Detail".
        return(this.TitleLabel.getText());
    }

    /** Method for setting the panel icon */
    public void setIcon(Icon icon) {
        try {
            // Failures while setting the icon are ignored, and the label keeps its previous icon.
            TitleLabel.setIcon(icon);
        }
        catch (Exception ex) {
            // Ignore.
        }
    }

    /**
     * Method to add an object which listens for status messages from this view panel
     */
    public void addStatusListener(StatusListener listener) {
        // If the list is null, create a new one.
        if (statusListeners == null) {
            statusListeners = new ArrayList();
        }

        // Add the listener to the list, as long as it is unique within the list.
        if (!statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
    }

    /**
     * Method to remove an object which listens for status messages from this view panel
     */
    public void removeStatusListener(StatusListener listener) {
        // If the list is null, return.
        if (statusListeners == null) {
            return;
        }

        // If the listener is in the list, then remove it.
        if (statusListeners.contains(listener)) {
            // Removes the first entry equal to the listener. Because adds reject duplicates, that
            // is the only entry.
            statusListeners.remove(listener);
        }
    }

    /**
     * Method to add an object which listens for view requests from this view panel
     */
    public void addViewRequestListener(ViewRequestListener listener) {
        // If the list is null, create a new one.
        if (viewRequestListeners == null) {
            viewRequestListeners = new ArrayList();
        }

        // Add the listener to the list, as long as it is unique within the list.
        if (!viewRequestListeners.contains(listener)) {
            viewRequestListeners.add(listener);
        }
    }

    /**
     * Method to remove an object which listens for view requests from this view panel
     */
    public void removeViewRequestListener(ViewRequestListener listener) {
        // If the list is null, return.
        if (viewRequestListeners == null) {
            return;
        }

        // If the listener is in the list, then remove it.
        if (viewRequestListeners.contains(listener)) {
            viewRequestListeners.remove(listener);
        }
    }


    /** Initialize interface components */
    private void initializeComponents() {

        GridBagConstraints gridBagConstraints;

        // Initialize the panel with the appropriate title Icon and borders.
        TitleLabel = new JLabel("");
        TitleLabel.setForeground(Color.white);
        // Bold, 14-point, white text on the gradient title bar, based on the label's current font
        // family.
        TitleLabel.setFont(TitleLabel.getFont().deriveFont(Font.BOLD, TITLE_FONT_SIZE));

        TitlePanel = new GradientPanel(190);
        TitlePanel.setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        TitlePanel.add(TitleLabel, gridBagConstraints);


        // Initialize the content panel
        ContentPanel = new JPanel();
        ContentPanel.setLayout(new BorderLayout());

        // Add the new components to the layout of this panel.
        setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        // The title row has zero vertical weight, so it keeps its preferred height. The content
        // row below takes all extra height.
        add(TitlePanel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.weighty = 0.5;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        add(ContentPanel, gridBagConstraints);
    }

    /**
     * Method for constructing and setting the composite title and sub title.
     */
    private void setCompositeTitle() {
        StringBuffer titleBuffer;

        // Construct the title buffer based on the title values.  The title will
        // have the format "<Title><TitleSeparator><SubTitle>".  If any of the
        // component values is missing, then it is not added to the title.
        titleBuffer = new StringBuffer();
        // Null or empty parts are skipped. The separator is added only when a subtitle exists,
        // even if the title is empty. For example, ("A", " - ", "") gives "A", and ("", " - ",
        // "B") gives " - B".
        if (titleText != null && titleText.length() > 0) {
            titleBuffer.append(titleText);
        }
        if (subTitleText != null && subTitleText.length() > 0) {
            if (titleSeparator != null && titleSeparator.length() > 0) {
                titleBuffer.append(titleSeparator);
            }
            titleBuffer.append(subTitleText);
        }

        // Set the title.
        this.TitleLabel.setText(titleBuffer.toString());
    }




    /**
     * Method to send a status message to all registered StatusListeners.
     */
    private void throwStatusMessageEvent(StatusMessage statusMessage) {
        // If the statusListeners list is null, then return.
        if (statusListeners == null) {
            return;
        }

        // Generate a status event for each listener in the list.
        for (int listCount = 0; listCount < statusListeners.size(); listCount++) {
            ((StatusListener) statusListeners.get(listCount)).statusMessageReceived(statusMessage);
        }
    }

    /**
     * Method to push a view request to all registered ViewRequestListeners.
     */
    private void throwViewRequest(String requestName, Object[] parmArray) {
        // If the viewRequestListeners list is null, return.
        if (viewRequestListeners == null) {
            return;
        }

        // "Entity Graph" and "Entity Resume", matched ignoring case, are the requests handled.
        // Each needs at least one parameter, an EntityInfo for the graph and an Entity for the
        // resume. Anything else is dropped without notice.
        if (requestName.equalsIgnoreCase("Entity Graph") &&
            ((parmArray != null) && (parmArray.length >= 1))) {
            // Get the parameter object
            Object parameter = parmArray[0];
            // Push the view request to each view request listener.
            if (parameter instanceof EntityInfo) {
                for (int listCount = 0; listCount < viewRequestListeners.size(); listCount++) {
                    ((ViewRequestListener) viewRequestListeners.get(listCount)).showEntityGraph((EntityInfo) parameter);
                }
            }
        }
        else if (requestName.equalsIgnoreCase("Entity Resume") &&
            ((parmArray != null) && (parmArray.length >= 1)) && (parmArray[0] instanceof Entity)) {
            for (int listCount = 0; listCount < viewRequestListeners.size(); listCount++) {
                ((ViewRequestListener) viewRequestListeners.get(listCount)).showEntityResume((Entity) parmArray[0]);
            }
        }

    }

    // View Methods
    /** Responsible for generating an entity graph */
    public void setEntityGraph(EntityInfo entityInfo) {
        // A null entity sends no request at all.
        if (entityInfo != null) {
            throwViewRequest("Entity Graph", new Object[]{entityInfo});
        }
    }

    /** Responsible for showing the resume of an entity */
    public void setEntityResume(Entity entity) {
        if (entity != null) {
            throwViewRequest("Entity Resume", new Object[]{entity});
        }
    }

    /**
     * Method for setting a status of a start process.
     */
    public long setStatusProcessStart(String statusMessageText) {
        // A new message per call. The handle read from it after startProcess goes back to the
        // caller, who must keep it for setStatusProcessStop.
        StatusProcessMessage statusMessage = new StatusProcessMessage();
        statusMessage.startProcess(statusMessageText);

        throwStatusMessageEvent(statusMessage);

        return(statusMessage.getProcessHandle());
    }

    /**
     * Method for setting a status of a stop process.
     */
    public void setStatusProcessStop(long processHandle) {
        // A stop message carries only the handle, so it must be the exact value returned by
        // setStatusProcessStart.
        StatusProcessMessage statusMessage = new StatusProcessMessage();
        statusMessage.stopProcess(processHandle);

        throwStatusMessageEvent(statusMessage);
    }

    /**
     * Method for setting the status message.
     */
    protected void setStatusMessage(String statusMessageText) {
        StatusMessage statusMessage = new StatusMessage(statusMessageText);

        throwStatusMessageEvent(statusMessage);
    }
    /**
     * Each overload wraps its arguments in one StatusMessage and sends it to every status
     * listener.
     */
    protected void setStatusMessage(String statusMessageText, short priority) {
        StatusMessage statusMessage = new StatusMessage(statusMessageText, priority);

        throwStatusMessageEvent(statusMessage);
    }
    /**
     * duration is a long and message_type an int. A plain int argument such as 5 selects the
     * message_type overload, while 5L selects this one.
     */
    protected void setStatusMessage(String statusMessageText, short priority, long duration) {
        StatusMessage statusMessage = new StatusMessage(statusMessageText, priority, duration);

        throwStatusMessageEvent(statusMessage);
    }
    protected void setStatusMessage(String statusMessageText, short priority, int message_type) {
        StatusMessage statusMessage = new StatusMessage(statusMessageText, priority, message_type);

        throwStatusMessageEvent(statusMessage);
    }
    protected void setStatusMessage(String statusMessageText, short priority, long duration, int message_type) {
        StatusMessage statusMessage = new StatusMessage(statusMessageText, priority, duration, message_type);

        throwStatusMessageEvent(statusMessage);
    }
    protected void setStatusMessage(String statusMessageText, String verboseText) {
        StatusMessage statusMessage = new StatusMessage(statusMessageText, verboseText);

        throwStatusMessageEvent(statusMessage);
    }
    protected void setStatusMessage(String statusMessageText, String verboseText, short priority) {
        StatusMessage statusMessage = new StatusMessage(statusMessageText, verboseText, priority);

        throwStatusMessageEvent(statusMessage);
    }
    protected void setStatusMessage(String statusMessageText, String verboseText, short priority, long duration) {
        StatusMessage statusMessage = new StatusMessage(statusMessageText, verboseText, priority, duration);

        throwStatusMessageEvent(statusMessage);
    }
    protected void setStatusMessage(String statusMessageText, String verboseText, short priority, int message_type) {
        StatusMessage statusMessage = new StatusMessage(statusMessageText, verboseText, priority, message_type);

        throwStatusMessageEvent(statusMessage);
    }
    protected void setStatusMessage(String statusMessageText, String verboseText, short priority, long duration, int message_type) {
        StatusMessage statusMessage = new StatusMessage(statusMessageText, verboseText, priority, duration, message_type);

        throwStatusMessageEvent(statusMessage);
    }


    /**
     * Method for showing a wait cursor or turning it off.
     */
    protected void setShowWaitCursor(boolean showWaitCursor) {
        if (showWaitCursor) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
        else {
            // Clearing the cursor sets the default cursor and then calls updateUI, which
            // reinstalls this panel's look-and-feel delegate.
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            setCursor(Cursor.getDefaultCursor());
            updateUI();
        }
    }

    // EditActionProvider implementation methods.

    /**
     * Method for copying content to the clipboard.
     */
    public void setClipboard(String clipboardString) {
        Clipboard systemClipboard;

        // Any clipboard failure, such as no access to the system clipboard, is ignored. A null
        // owner means no notice is sent when the contents are replaced.
        try {
            systemClipboard = getToolkit().getSystemClipboard();
            systemClipboard.setContents(new ClipboardStringWrapper(clipboardString), null);
        }
        catch (Exception ex) {
            // Ignore
        }
    }

    /**
     * Implementation of EditActionProvider interface method.
     */
    public Object copyActionPerformed() {
        // A null return means there is nothing to copy. Subclasses override this to supply
        // content.
        return(null);
    }

    /**
     * Implementation of EditActionProvider interface method.
     */
    public Object cutActionPerformed() {
        // Like copy, a null return means there is nothing to cut.
        return(null);
    }


    /**
     * Implementation of EditActionProvider interface method.
     */
    public void pasteActionPerformed(Object contentObject) {
        // No default action.
    }

    /**
     * EditActionProvider forms of the edit methods: copy and cut hand on to the forms above,
     * which subclasses override; paste hands them the text on the system clipboard.
     */
    public Object copyActionPerformed(ActionEvent e) {
        return(copyActionPerformed());
    }

    public Object cutActionPerformed(ActionEvent e) {
        return(cutActionPerformed());
    }

    public Object pasteActionPerformed(ActionEvent e) {
        try {
            Transferable contents = getToolkit().getSystemClipboard().getContents(this);
            if (contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                pasteActionPerformed(contents.getTransferData(DataFlavor.stringFlavor));
            }
        }
        catch (Exception ex) {
            // Ignore, as setClipboard does.
        }
        return(null);
    }

    /**
     * Implementation of EditActionProvider interface method. Screen copy does nothing here;
     * panels that offer it override this and canScreenCopy.
     */
    public Object screenCopyActionPerformed(ActionEvent e) {
        return(null);
    }

    /** The base panel offers none of the edit functions; subclasses enable theirs. */
    public boolean canCut() {
        return(false);
    }

    public boolean canCopy() {
        return(false);
    }

    public boolean canPaste() {
        return(false);
    }

    public boolean canScreenCopy() {
        return(false);
    }

    /** Method for getting the component to be used for printing */
    public Component getPrintPanel() {

        // Initialize the panel component to be used for printing.
        JComponent printComponent = this;

        // Determine the correct print component.
        if (printComponent.getComponentCount() > 1) {
            // Follows the fixed structure built here: child 1 is the content panel (added after
            // the title bar), and its child 0 is the content from setContentPane. A JSplitPane
            // directly inside a JPanel content is printed by itself. Each step falls back to the
            // last match, and a JScrollPane content stops at the content panel.
            if (printComponent.getComponent(1) instanceof JPanel) {
                printComponent = (JPanel) printComponent.getComponent(1);

                if (printComponent.getComponentCount() > 0) {
                    if (printComponent.getComponent(0) instanceof JPanel) {
                        printComponent = (JPanel) printComponent.getComponent(0);

                        if (printComponent.getComponentCount() > 0) {
                            if (printComponent.getComponent(0) instanceof JSplitPane) {
                                printComponent = (JSplitPane) printComponent.getComponent(0);
                            }
                        }
                    }
                }
            }
        }
        return(printComponent);
    }

    /**
     * This class is a wrapper to convert a string into a transferable string
     * object used to implement a clipboard copy.
     */
    private class ClipboardStringWrapper implements Transferable {

        private DataFlavor theDataFlavor;
        private String theWrappedString;

        /**
         * Constructor
         */
        public ClipboardStringWrapper(String theStringToWrap) {

            theDataFlavor = DataFlavor.stringFlavor;
            theWrappedString = theStringToWrap;
        }

        /**
         * Implementation of the getTransferData method in the Transferable
         * interface.
         */
        public Object getTransferData(DataFlavor theFlavor)
        throws UnsupportedFlavorException, IOException {

            Object theObjectToReturn = null;

            // The flavor is compared by identity with DataFlavor.stringFlavor. Any other instance
            // is reported unsupported, and getTransferData returns null for it.
            if (theDataFlavor == theFlavor) {
                theObjectToReturn = theWrappedString;
            }
            return(theObjectToReturn);
        }

        /**
         * Implementation of the getTransferDataFlavors method in the
         * Transferable interface.
         */
        public DataFlavor[] getTransferDataFlavors() {

            return(new DataFlavor[] { theDataFlavor });
        }

        /**
         * Implementation of the isDataFlavorSupported method in the
         * Transferable interface.
         */
        public boolean isDataFlavorSupported(DataFlavor theFlavor) {

            boolean theIsSupportedFlag = false;

            if (theDataFlavor == theFlavor) {
                theIsSupportedFlag = true;
            }
            return (theIsSupportedFlag);
        }


    }

    /**
     * Shows an empty base panel in a 500×400 window, and closing the window exits the JVM.
     */
    public static void main(String[] args) {
        JFrame vpanel = new JFrame ();
        vpanel.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
        vpanel.setSize(500, 400);
        vpanel.getContentPane().setLayout(new BorderLayout ());
        vpanel.getContentPane().add(new VisualizerViewPanel(), BorderLayout.CENTER);
        vpanel.setVisible(true);

    }
}
