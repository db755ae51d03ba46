/*
 * Runs a modal Swing dialog in which a user either gives an alert a new status and activity code
 * or transfers it to another group, and hands back the edited history record. The constructor
 * builds every widget up front through initComponents. The caller then invokes
 * showDispositionDialog, which sorts the activity codes into Open, Assigned and Closed lists,
 * shows the dialog and, once it is hidden, returns the record, or null on Cancel or window close.
 * A card layout switches between the Set Status and Transfer Alert panels. The combo listeners
 * enable OK only once a real choice replaces each placeholder item. After showDispositionDialog
 * returns, the caller reads the outcome flags through the getters.
 */
package com.norvono.viscontainer.alertdetail;

import com.norvono.appactivitycode.AppActivityCodeVO;
import com.norvono.appactivityhistory.AppActivityHistoryVO;
import com.norvono.swing.EASAntiAliasedJLabel;
import com.norvono.swing.Utilities;
import com.norvono.viscontainer.swingcomponents.glassbutton.JGlassButton;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.PlainDocument;

/**
 * Implementing the alert-type constant interface lets ROLE_ALERT_TYPE, ATTRIBUTE_ALERT_TYPE and
 * EVENT_ALERT_TYPE be used unqualified. alertType is compared against them to choose the header
 * text and to decide whether Transfer Alert is offered.
 */
public class AppActivityHistoryDialog extends JDialog implements com.norvono.noraanalyzer.alertdetail.AlertTypeConstants {
    /**
     * The record being edited. showDispositionDialog sets it, the OK handler mutates it, and
     * Cancel or closing the window sets it to null. A null return from showDispositionDialog
     * therefore means the user abandoned the dialog.
     */
    private AppActivityHistoryVO appActivityHistoryVO;
    private JGlassButton cancelBtn;
    /**
     * The Set Status comment is capped at 2000 characters and the transfer comment at 1500, both
     * by CommentDocument.
     */
    private JTextArea comment;
    private JTextArea transferComment;
    private JGlassButton okBtn;
    /**
     * The value text of the selected item ("Set Status" or "Transfer Alert") names the card that
     * is shown in workPanel, and it also picks the branch taken by the OK handler.
     */
    private JComboBox actionCombo;
    /**
     * Item value texts are "DEF", "Open", "Assigned" and "Closed". The logic compares these fixed
     * values, never the localized display text.
     */
    private JComboBox statusCombo;
    private JComboBox activityCodeCombo;
    private JComboBox transferActivityCodeCombo;
    private JComboBox transferAlertGroupsCombo;
    private JLabel selectStatusCodeLabel;
    private JLabel selectActivityCodeLabel;
    private JLabel selectTransferActivityCodeLabel;
    private JLabel commentLabel;
    private JLabel transferCommentLabel;
    private JLabel transferAlertLabel;
    private JLabel transferToGroupLabel;
    private EASAntiAliasedJLabel dialogHeaderLabel;
    private JPanel workPanel;
    private JPanel setStatusPanel;
    private JPanel transferAlertPanel;
    private String borderTitle;
    private String dialogTitle;
    /**
     * Kept as a string so that MessageFormat inserts the ID as plain text, without number
     * grouping.
     */
    private String currentAlertID;
    private String currentAlertDescription;
    private String currentAlertStatus;
    /**
     * Holds one of "Open", "Assigned", "Closed" or "Unknown", derived from currentAlertStatus in
     * showDispositionDialog. The OK and transfer paths read it to decide the unassign and
     * update-assign flags.
     */
    private String currentAlertStatusType;
    /**
     * The outcome fields below are written only by the OK path and are read by the caller after
     * showDispositionDialog returns.
     */
    private String assignedCode = null;
    private String activityCode = null;
    private String transferGroup = null;
    private boolean isAssignedType = false;
    private boolean readOnlyMode = false;
    /**
     * Stays true until the end of initComponents. populateActivityCodeComboBox ignores
     * status-combo events until then, because activityCodeCombo and okBtn do not exist yet.
     */
    private boolean initializing = true;
    private boolean isUnassigning = false;
    private boolean isUpdateAssign = false;
    private boolean isTransferAlert = false;
    private boolean isClosing = false;
    private int alertType;
    /**
     * The three status lists hold ComboBoxItems built from activity codes and are refilled on each
     * showDispositionDialog call. groupList holds group-name Strings.
     */
    private List openList;
    private List assignedList;
    private List closedList;
    private List groupList;
    private TitledBorder titledBorder;
    private static final String SET_STATUS = "Set Status";
    private static final String TRANSFER_ALERT = "Transfer Alert";
    private static final String OPEN_STATUS = "Open";
    private static final String ASSIGNED_STATUS = "Assigned";
    private static final String CLOSED_STATUS = "Closed";
    private static final String UNKNOWN_STATUS = "Unknown";

    /**
     * Builds the whole UI immediately, so the header already shows alertId and the description.
     * pack inside initComponents is followed here by a fixed 500x400 size, which replaces the
     * packed size.
     */
    public AppActivityHistoryDialog(Frame frame, boolean modal, int alertType, long alertId, String currentAlertDescription, String currentAlertStatus, List groupList) {
        super(frame, modal);
        this.alertType = ROLE_ALERT_TYPE;
        this.alertType = alertType;
        this.currentAlertID = Long.toString(alertId);
        this.currentAlertDescription = currentAlertDescription;
        this.currentAlertStatus = currentAlertStatus;
        this.groupList = groupList;
        initComponents();
        setSize(500, 400);
    }

    /**
     * The order of steps matters. The status type and the code lists must be ready before
     * setVisible, because the combos draw from them. With a modal dialog, setVisible blocks until
     * OK, Cancel or closing hides the window. Only then is the dialog disposed and the record
     * returned. For example, if currentAlertStatus is "inv" and codeList holds a code "INV" whose
     * status is "ASSIGNED", the status type becomes "Assigned".
     */
    public AppActivityHistoryVO showDispositionDialog(List codeList, AppActivityHistoryVO historyVO) {
        this.currentAlertStatusType = getCurrentAlertStatusType(this.currentAlertStatus, codeList);
        setAppActivityCodeList(codeList);
        setAppActivityCodeVO(historyVO);
        Container parent = getParent();
        if (parent != null && (parent instanceof Frame))
            Utilities.centerDialogInFrame((Frame) parent, this);
        setVisible(true);
        dispose();
        return this.appActivityHistoryVO;
    }

    /**
     * Outcome getters; they are only meaningful after showDispositionDialog has returned.
     */
    public boolean isAssignedType() {
        return this.isAssignedType;
    }

    public String getAssignedCode() {
        return this.assignedCode;
    }

    public String getActivityCode() {
        return this.activityCode;
    }

    public String getTransferGroup() {
        return this.transferGroup;
    }

    /**
     * Set only when the alert's current status type is Assigned: Set Status with a different
     * status sets it, and so does any transfer.
     */
    public boolean isUnassigning() {
        return this.isUnassigning;
    }

    public boolean isUpdateAssign() {
        return this.isUpdateAssign;
    }

    public boolean isTransferAlert() {
        return this.isTransferAlert;
    }

    public boolean isClosingAlert() {
        return this.isClosing;
    }

    private void setAppActivityCodeVO(AppActivityHistoryVO historyVO) {
        this.appActivityHistoryVO = historyVO;
    }

    /**
     * The lists are reused and cleared rather than extended, so calling showDispositionDialog
     * again does not duplicate items. Elements that are not AppActivityCodeVO are skipped. Codes
     * whose status is not OPEN, ASSIGNED or CLOSED (matched ignoring case) go into no list. The
     * combos only see these lists when the status or action selection changes.
     */
    private void setAppActivityCodeList(List codeList) {
        if (this.openList != null) {
            this.openList.clear();
        } else {
            this.openList = new ArrayList();
        }
        if (this.assignedList != null) {
            this.assignedList.clear();
        } else {
            this.assignedList = new ArrayList();
        }
        if (this.closedList != null) {
            this.closedList.clear();
        } else {
            this.closedList = new ArrayList();
        }
        new ArrayList();
        Object element;
        AppActivityCodeVO codeVO;
        for (Iterator iterator = codeList.iterator(); iterator.hasNext(); ) {
            element = iterator.next();
            if (!(element instanceof AppActivityCodeVO)) {
                continue;
            }
            codeVO = (AppActivityCodeVO) element;
            String statusCode = codeVO.getStatusCode();
            if (statusCode.equalsIgnoreCase("OPEN")) {
                // With a null value text, each code item's value becomes its display text, and the
                // tag carries the VO that the OK handler reads back.
                ComboBoxItem item = new ComboBoxItem(getVOCodeAndDescription(codeVO), null, codeVO);
                this.openList.add(item);
            } else if (statusCode.equalsIgnoreCase("ASSIGNED")) {
                ComboBoxItem item = new ComboBoxItem(getVOCodeAndDescription(codeVO), null, codeVO);
                this.assignedList.add(item);
            } else if (statusCode.equalsIgnoreCase("CLOSED")) {
                ComboBoxItem item = new ComboBoxItem(getVOCodeAndDescription(codeVO), null, codeVO);
                this.closedList.add(item);
            }
        }
    }

    // Resolves the status type of the first activity code matching the given code.
    private String getCurrentAlertStatusType(String code, List codeList) {
        // The result is "Unknown" when code is null, when nothing matches, or when the first
        // matching code has some other status. The first match ends the search whatever its
        // status. For example, a match whose status is "PENDING" breaks out at the final break,
        // leaving "Unknown".
        String statusType = "Unknown";
        if (code == null)
            return statusType;
        Iterator iterator = codeList.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            AppActivityCodeVO codeVO = (AppActivityCodeVO) element;
            if (!codeVO.getCode().equalsIgnoreCase(code))
                continue;
            if (codeVO.getStatusCode().equalsIgnoreCase("Open")) {
                statusType = "Open";
                break;
            }
            if (codeVO.getStatusCode().equalsIgnoreCase("Assigned")) {
                statusType = "Assigned";
                break;
            }
            if (codeVO.getStatusCode().equalsIgnoreCase("Closed"))
                statusType = "Closed";
            break;
        }
        return statusType;
    }

    /**
     * Picks the pattern for the alert type, substitutes the ID into its first placeholder, appends
     * " - description" and optionally wraps the text in bold HTML. Any exception, such as a
     * missing resource key, returns whatever text was built so far, which is often "". For
     * instance, a pattern "Alert {0}", ID 42 and description "Late login" give "<HTML><b>Alert 42
     * - Late login</b></HTML>".
     */
    private String getDialogHeaderText(boolean asHtml) {
        String text = "";
        try {
            if (this.alertType == ROLE_ALERT_TYPE)
                text = ResourceBundle.getBundle("resource/easVisualizer").getString("RoleAlertIDNum");
            else if (this.alertType == ATTRIBUTE_ALERT_TYPE)
                text = ResourceBundle.getBundle("resource/easVisualizer").getString("AttributeAlertIDNum");
            else if (this.alertType == EVENT_ALERT_TYPE)
                text = ResourceBundle.getBundle("resource/easVisualizer").getString("EventAlertIDNum");
            if (this.currentAlertID != null)
                text = MessageFormat.format(text, new String[]{this.currentAlertID});
            if (this.currentAlertDescription != null)
                text = text + " - " + this.currentAlertDescription;
            if (asHtml)
                text = "<HTML><b>" + text + "</b></HTML>";
        } catch (Exception e) {
        }
        return text;
    }

    /**
     * The listener is attached before setSelectedIndex(0), so that selection can reach
     * populateActivityCodeComboBox. The initializing flag stops it there during construction.
     */
    private JComboBox getStatusComboBox() {
        this.statusCombo = new JComboBox();
        String selectText = ResourceBundle.getBundle("resource/easVisualizer").getString("SelectStatus");
        String openText = ResourceBundle.getBundle("resource/easVisualizer").getString("OpenStatus");
        String assignedText = ResourceBundle.getBundle("resource/easVisualizer").getString("AssignedStatus");
        String closedText = ResourceBundle.getBundle("resource/easVisualizer").getString("ClosedStatus");
        ComboBoxItem defaultItem = new ComboBoxItem(selectText, "DEF", null);
        ComboBoxItem openItem = new ComboBoxItem(openText, "Open", null);
        ComboBoxItem assignedItem = new ComboBoxItem(assignedText, "Assigned", null);
        ComboBoxItem closedItem = new ComboBoxItem(closedText, "Closed", null);
        this.statusCombo.addItem(defaultItem);
        this.statusCombo.addItem(openItem);
        this.statusCombo.addItem(assignedItem);
        this.statusCombo.addItem(closedItem);
        this.statusCombo.addActionListener(new StatusComboActionListener());
        this.statusCombo.setSelectedIndex(0);
        return this.statusCombo;
    }

    /**
     * Starts with only the placeholder. populateActivityCodeComboBox fills it whenever the status
     * selection changes.
     */
    private JComboBox getActivityCodeComboBox() {
        this.activityCodeCombo = new JComboBox();
        String selectText = ResourceBundle.getBundle("resource/easVisualizer").getString("SelectActivityCode");
        ComboBoxItem defaultItem = new ComboBoxItem(selectText, "DEF", null);
        this.activityCodeCombo.addItem(defaultItem);
        this.activityCodeCombo.setSelectedIndex(0);
        this.activityCodeCombo.addActionListener(new ActivityCodeComboActionListener());
        return this.activityCodeCombo;
    }

    /**
     * Returns count copies of ch; for example, ('W', 3) gives "WWW".
     */
    private String getPrototypeString(char ch, int count) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < count; i++)
            buffer.append(ch);
        return buffer.toString();
    }

    /**
     * The prototype of repeated 'W' characters, as long as the longer label, sizes the combo wide
     * enough for either localized label. Set Status is added first, so it is the default. Transfer
     * Alert exists only for role and event alerts, so attribute alerts can only set a status.
     */
    private JComboBox getActionComboBox() {
        this.actionCombo = new JComboBox();
        this.actionCombo.addActionListener(new ActionComboActionListener());
        String setStatusText = ResourceBundle.getBundle("resource/easVisualizer").getString("SetStatus");
        String transferAlertText = ResourceBundle.getBundle("resource/easVisualizer").getString("TransferAlert");
        int maxLength = Math.max(setStatusText.length(), transferAlertText.length());
        this.actionCombo.setPrototypeDisplayValue(getPrototypeString('W', maxLength));
        ComboBoxItem setStatusItem = new ComboBoxItem(setStatusText, "Set Status", null);
        ComboBoxItem transferAlertItem = new ComboBoxItem(transferAlertText, "Transfer Alert", null);
        this.actionCombo.addItem(setStatusItem);
        if ((this.alertType == ROLE_ALERT_TYPE) || (this.alertType == EVENT_ALERT_TYPE))
            this.actionCombo.addItem(transferAlertItem);
        return this.actionCombo;
    }

    /**
     * With no groups the combo stays empty and gets no listener. transferGroupComboChanged then
     * sees a null group and keeps OK disabled on the transfer card. Each group string serves as
     * both display and value text.
     */
    private JComboBox getTransferAlertGroupComboBox() {
        this.transferAlertGroupsCombo = new JComboBox();
        if ((this.groupList == null) || (this.groupList.size() == 0))
            return this.transferAlertGroupsCombo;
        String selectText = ResourceBundle.getBundle("resource/easVisualizer").getString("SelectGroup");
        ComboBoxItem defaultItem = new ComboBoxItem(selectText, "DEF", null);
        this.transferAlertGroupsCombo.addItem(defaultItem);
        this.transferAlertGroupsCombo.setSelectedIndex(0);
        for (int i = 0; i < this.groupList.size(); i++) {
            ComboBoxItem groupItem = new ComboBoxItem((String) this.groupList.get(i), (String) this.groupList.get(i), null);
            this.transferAlertGroupsCombo.addItem(groupItem);
        }
        this.transferAlertGroupsCombo.addActionListener(new TransferGroupComboActionListener());
        return this.transferAlertGroupsCombo;
    }

    /**
     * Holds only the placeholder until actionComboChanged fills it with the Open codes.
     */
    private JComboBox getTransferActivityCodeComboBox() {
        this.transferActivityCodeCombo = new JComboBox();
        String selectText = ResourceBundle.getBundle("resource/easVisualizer").getString("SelectActivityCode");
        ComboBoxItem defaultItem = new ComboBoxItem(selectText, "DEF", null);
        this.transferActivityCodeCombo.addItem(defaultItem);
        this.transferActivityCodeCombo.setSelectedIndex(0);
        this.transferActivityCodeCombo.addActionListener(new TransferActivityCodeComboActionListener());
        return this.transferActivityCodeCombo;
    }

    /**
     * Wraps one component in a single-cell GridBag panel so that the given insets become a margin
     * around it.
     */
    private JPanel createInsetPanel(JComponent component, Insets insets) {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        // BOTH fill makes the component take the whole cell inside the insets.
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0D;
        constraints.weighty = 1.0D;
        constraints.insets = insets;
        panel.add(component, constraints);
        panel.setBackground(panel.getBackground());
        return panel;
    }

    /**
     * The Set Status branch records the chosen code and comment and derives the flags. The other
     * branch delegates to transferAlert. A placeholder code has a null tag, so nothing is
     * recorded, but OK is normally disabled in that state.
     */
    private void okBtnActionPerformed(ActionEvent event) {
        if (((ComboBoxItem) this.actionCombo.getSelectedItem()).valueText.equalsIgnoreCase("Set Status")) {
            Object tagObject = ((ComboBoxItem) this.activityCodeCombo.getSelectedItem()).getTagObject();
            if ((tagObject != null) && ((tagObject instanceof AppActivityCodeVO))) {
                AppActivityCodeVO codeVO = (AppActivityCodeVO) tagObject;
                long id = codeVO.getId();
                // Touches the code ID only when it differs from the record's current value.
                if (this.appActivityHistoryVO.getActCodeId() != id)
                    this.appActivityHistoryVO.setActCodeId(id);
                this.activityCode = codeVO.getCode();
                String oldComment = this.appActivityHistoryVO.getComment();
                String text = this.comment.getText();
                if (((oldComment == null) && (text != null)) || ((oldComment != null) && (text == null)) || (!oldComment.equals(text)))
                    this.appActivityHistoryVO.setComment(text);
                // For an alert that is currently Assigned, choosing any other status sets
                // isUnassigning, and choosing Assigned again sets isUpdateAssign. For example,
                // moving from Assigned to Closed with code "RES" sets isUnassigning, sets
                // isClosing and sets activityCode to "RES".
                String valueText = ((ComboBoxItem) this.statusCombo.getSelectedItem()).getValueText();
                if (this.currentAlertStatusType.equalsIgnoreCase("Assigned")) {
                    if (valueText != "Assigned") {
                        this.isUnassigning = true;
                    } else {
                        this.isUnassigning = false;
                        this.isUpdateAssign = true;
                    }
                }
                if (valueText.equalsIgnoreCase("Assigned")) {
                    this.isAssignedType = true;
                    this.assignedCode = codeVO.getCode();
                }
                if (valueText.equals("Closed"))
                    this.isClosing = true;
            }
        } else {
            this.isTransferAlert = true;
            transferAlert();
        }
        // hide rather than dispose, so that the blocked setVisible in showDispositionDialog
        // returns and the caller disposes the dialog.
        hide();
    }

    /**
     * Acts only when a real code is selected. The comment becomes the localized "transferred to"
     * text filled with the group name, followed by the user's text. For example, a pattern
     * "Transferred to {0}: ", group "Tier2" and text "see logs" give "Transferred to Tier2: see
     * logs".
     */
    private void transferAlert() {
        ComboBoxItem selectedItem = (ComboBoxItem) this.transferActivityCodeCombo.getSelectedItem();
        if ((selectedItem.getTagObject() instanceof AppActivityCodeVO)) {
            AppActivityCodeVO codeVO = (AppActivityCodeVO) selectedItem.getTagObject();
            this.appActivityHistoryVO.setActCodeId(codeVO.getId());

            String pattern = ResourceBundle.getBundle("resource/easVisualizer").getString("TransferredToGroup");
            String displayText = ((ComboBoxItem) this.transferAlertGroupsCombo.getSelectedItem()).getDisplayText();
            this.transferGroup = displayText;
            String prefix = MessageFormat.format(pattern, new Object[]{displayText});
            String text = this.transferComment.getText();
            this.appActivityHistoryVO.setComment(prefix + text);
            // Only Open codes are offered for a transfer, so an alert that is currently Assigned
            // is flagged as unassigning.
            String newStatus = "Open";
            if (this.currentAlertStatusType == "Assigned") {
                if (newStatus != "Assigned") {
                    this.isUnassigning = true;
                } else {
                    this.isUnassigning = false;
                    this.isUpdateAssign = true;
                }
            }
        }
    }

    /**
     * A null record tells showDispositionDialog's caller that nothing was chosen. The outcome
     * flags keep their initial values.
     */
    private void cancelBtnActionPerformed(ActionEvent event) {
        this.appActivityHistoryVO = null;
        hide();
    }

    /**
     * Appends the items in list order after whatever is already present, which is normally just
     * the placeholder.
     */
    private void addToComboBox(JComboBox comboBox, List items) {
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            comboBox.insertItemAt(item, comboBox.getItemCount());
        }
    }

    /**
     * Walks backwards so that removing an item never shifts an index still to be visited, and
     * keeps only items whose value is "DEF". For example, [DEF, A, B] removes index 2 and then
     * index 1, leaving [DEF].
     */
    private void removeNonDefaultItems(JComboBox comboBox) {
        for (int i = comboBox.getItemCount() - 1; i >= 0; i--) {
            ComboBoxItem item = (ComboBoxItem) comboBox.getItemAt(i);
            if (!item.getValueText().equalsIgnoreCase("DEF"))
                comboBox.removeItemAt(i);
        }
    }

    /**
     * OK is usable on the Set Status card only while a real activity code is selected.
     */
    private void activityCodeComboChanged() {
        if (((ComboBoxItem) this.activityCodeCombo.getSelectedItem()).getValueText().equalsIgnoreCase("DEF"))
            this.okBtn.setEnabled(false);
        else
            this.okBtn.setEnabled(true);
    }

    /**
     * The action combo's listener is attached before its items are added, so it can fire before
     * workPanel exists; the null check covers that. Switching to Transfer Alert refills the code
     * combo from openList each time. When exactly one Open code exists (item count 2), it is
     * selected, which fires the code listener and re-evaluates OK.
     */
    private void actionComboChanged() {
        if (this.workPanel == null)
            return;
        if (((ComboBoxItem) this.actionCombo.getSelectedItem()).getValueText().equalsIgnoreCase("Set Status")) {
            ((CardLayout) this.workPanel.getLayout()).show(this.workPanel, "Set Status");
        } else {
            removeNonDefaultItems(this.transferActivityCodeCombo);
            for (int i = 0; i < this.openList.size(); i++)
                this.transferActivityCodeCombo.addItem(this.openList.get(i));
            if (this.transferActivityCodeCombo.getItemCount() == 2)
                this.transferActivityCodeCombo.setSelectedIndex(1);
            ((CardLayout) this.workPanel.getLayout()).show(this.workPanel, "Transfer Alert");
        }
    }

    /**
     * A transfer needs both a real group and a real activity code before OK is enabled. The
     * transfer-code listener reuses this method through transferActivityCodeComboChanged.
     */
    private void transferGroupComboChanged() {
        ComboBoxItem groupItem = (ComboBoxItem) this.transferAlertGroupsCombo.getSelectedItem();
        ComboBoxItem codeItem = (ComboBoxItem) this.transferActivityCodeCombo.getSelectedItem();
        if ((groupItem == null) || (groupItem.getValueText().equalsIgnoreCase("DEF")) || (codeItem.getValueText().equalsIgnoreCase("DEF")))
            this.okBtn.setEnabled(false);
        else
            this.okBtn.setEnabled(true);
    }

    private void transferActivityCodeComboChanged() {
        transferGroupComboChanged();
    }

    /**
     * Resetting to the placeholder first fires activityCodeComboChanged, which disables OK. The
     * stale codes are then removed and the list matching the chosen status is added. For example,
     * choosing Closed with three closed codes gives four items, so OK stays disabled until the
     * user picks one.
     */
    private void populateActivityCodeComboBox() {
        if (this.initializing)
            return;
        ComboBoxItem selectedItem = (ComboBoxItem) this.statusCombo.getSelectedItem();
        this.activityCodeCombo.setSelectedIndex(0);
        if (selectedItem.getValueText().equalsIgnoreCase("DEF")) {
            removeNonDefaultItems(this.activityCodeCombo);
            this.okBtn.setEnabled(false);
        } else {
            removeNonDefaultItems(this.activityCodeCombo);
            String valueText = selectedItem.getValueText();
            if (valueText.equals("Open"))
                addToComboBox(this.activityCodeCombo, this.openList);
            else if (valueText.equals("Assigned"))
                addToComboBox(this.activityCodeCombo, this.assignedList);
            else if (valueText.equals("Closed"))
                addToComboBox(this.activityCodeCombo, this.closedList);
            // A single matching code is selected automatically
            if (this.activityCodeCombo.getItemCount() == 2) {
                this.activityCodeCombo.setSelectedIndex(1);
                this.okBtn.setEnabled(true);
            } else {
                this.okBtn.setEnabled(false);
            }
        }
    }

    /**
     * Produces "CODE (description)", or just the code when the description is null or empty; for
     * example, code "FP" with "False positive" gives "FP (False positive)".
     */
    private String getVOCodeAndDescription(AppActivityCodeVO codeVO) {
        StringBuffer buffer = new StringBuffer();
        if ((codeVO.getDescript() != null) && (codeVO.getDescript().length() != 0)) {
            buffer.append(codeVO.getCode());
            buffer.append(" (");
            buffer.append(codeVO.getDescript());
            buffer.append(")");
        } else {
            buffer.append(codeVO.getCode());
        }
        return buffer.toString();
    }

    /**
     * Build order matters: the header, the action combo, the card panel, both cards, then the
     * buttons. The card names given to workPanel must equal the value texts that
     * actionComboChanged shows. OK starts disabled, and initializing is cleared only after every
     * widget exists.
     */
    private void initComponents() {
        getContentPane().setLayout(new BorderLayout());
        JPanel mainPanel = new JPanel(new GridBagLayout());
        this.borderTitle = Utilities.getNLS("SelectTheActionYouWantToPerform");
        this.titledBorder = BorderFactory.createTitledBorder(this.borderTitle);
        mainPanel.setBorder(this.titledBorder);
        String headerText = getDialogHeaderText(true);
        this.dialogHeaderLabel = new EASAntiAliasedJLabel(headerText);
        // Makes the header font two points larger than the label's default.
        this.dialogHeaderLabel.setFont(this.dialogHeaderLabel.getFont().deriveFont(this.dialogHeaderLabel.getFont().getSize2D() + 2.0F));
        JPanel headerPanel = createInsetPanel(this.dialogHeaderLabel, new Insets(5, 5, 5, 5));
        getContentPane().add(headerPanel, "North");
        this.actionCombo = getActionComboBox();
        this.actionCombo.getAccessibleContext().setAccessibleName(Utilities.getNLS("SelectTheActionYouWantToPerform"));

        // Holds the two cards, "Set Status" and "Transfer Alert", which are added near the end of
        // this method.
        this.workPanel = new JPanel(new CardLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridheight = 1;
        constraints.gridwidth = 3;
        // The WEST anchor is used throughout to left-align controls.
        constraints.anchor = GridBagConstraints.WEST;

        constraints.insets = new Insets(5, 5, 5, 5);
        mainPanel.add(this.actionCombo, constraints);

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridheight = 1;
        constraints.gridwidth = 4;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0D;
        constraints.weighty = 1.0D;
        constraints.insets = new Insets(0, 15, 0, 5);
        mainPanel.add(this.workPanel, constraints);

        this.setStatusPanel = new JPanel(new GridBagLayout());
        this.selectStatusCodeLabel = new JLabel(Utilities.getNLS("SelectStatusLabel"));
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridheight = 1;
        constraints.gridwidth = 2;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(5, 20, 0, 5);
        this.setStatusPanel.add(this.selectStatusCodeLabel, constraints);

        this.statusCombo = getStatusComboBox();
        this.selectStatusCodeLabel.setLabelFor(this.statusCombo);
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridheight = 1;
        constraints.gridwidth = 4;
        constraints.anchor = GridBagConstraints.WEST;
        // HORIZONTAL fill makes the combo widen but keep its height.
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 0.5D;
        constraints.insets = new Insets(2, 20, 5, 5);
        this.setStatusPanel.add(this.statusCombo, constraints);

        // A filler panel in columns 4 to 5 with weight 1.0, against the combo's 0.5, takes the
        // larger share of extra width so the combo does not stretch across the dialog.
        constraints = new GridBagConstraints();
        constraints.gridx = 4;
        constraints.gridy = 1;
        constraints.gridheight = 1;
        constraints.gridwidth = 2;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1.0D;
        this.setStatusPanel.add(new JPanel(), constraints);

        this.selectActivityCodeLabel = new JLabel(Utilities.getNLS("SelectActivityCodeLabel"));
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.gridheight = 1;
        constraints.gridwidth = 2;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(5, 20, 0, 5);
        this.setStatusPanel.add(this.selectActivityCodeLabel, constraints);

        this.activityCodeCombo = getActivityCodeComboBox();
        this.selectActivityCodeLabel.setLabelFor(this.activityCodeCombo);
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.gridheight = 1;
        constraints.gridwidth = 4;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 0.5D;
        constraints.insets = new Insets(2, 20, 5, 5);
        this.setStatusPanel.add(this.activityCodeCombo, constraints);

        constraints = new GridBagConstraints();
        constraints.gridx = 4;
        constraints.gridy = 3;
        constraints.gridheight = 1;
        constraints.gridwidth = 2;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1.0D;
        this.setStatusPanel.add(new JPanel(), constraints);

        this.commentLabel = new JLabel(ResourceBundle.getBundle("resource/easVisualizer").getString("Comment"));
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 4;
        constraints.gridheight = 1;
        constraints.gridwidth = 2;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(5, 20, 0, 5);
        this.setStatusPanel.add(this.commentLabel, constraints);

        this.comment = new JTextArea();
        // CommentDocument rejects any insertion that would push the text past 2000 characters.
        this.comment.setDocument(new CommentDocument(2000));
        this.commentLabel.setLabelFor(this.comment);
        this.comment.setLineWrap(true);
        this.comment.setRows(3);
        this.comment.setColumns(40);
        this.comment.setTabSize(4);
        this.comment.setWrapStyleWord(true);
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 5;
        constraints.gridheight = 4;
        constraints.gridwidth = 6;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0D;
        constraints.weighty = 1.0D;
        constraints.insets = new Insets(2, 20, 5, 5);
        this.setStatusPanel.add(new JScrollPane(this.comment), constraints);

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 6;
        constraints.gridheight = 1;
        constraints.gridwidth = 6;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0D;
        constraints.weighty = 1.0D;
        constraints.insets = new Insets(5, 5, 5, 5);
        this.setStatusPanel.add(new JPanel(), constraints);

        this.transferAlertPanel = new JPanel(new GridBagLayout());
        this.transferToGroupLabel = new JLabel(ResourceBundle.getBundle("resource/easVisualizer").getString("TransferAlertToLabel"));
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridheight = 1;
        constraints.gridwidth = 2;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(5, 20, 0, 5);
        this.transferAlertPanel.add(this.transferToGroupLabel, constraints);

        this.transferAlertGroupsCombo = getTransferAlertGroupComboBox();
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridheight = 1;
        constraints.gridwidth = 4;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 0.5D;
        constraints.insets = new Insets(2, 20, 5, 5);
        this.transferAlertPanel.add(this.transferAlertGroupsCombo, constraints);

        constraints = new GridBagConstraints();
        constraints.gridx = 4;
        constraints.gridy = 1;
        constraints.gridheight = 1;
        constraints.gridwidth = 2;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1.0D;
        this.transferAlertPanel.add(new JPanel(), constraints);

        this.selectTransferActivityCodeLabel = new JLabel(ResourceBundle.getBundle("resource/easVisualizer").getString("SelectActivityCodeLabel"));
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.gridheight = 1;
        constraints.gridwidth = 2;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(5, 20, 0, 5);
        this.transferAlertPanel.add(this.selectTransferActivityCodeLabel, constraints);

        this.transferActivityCodeCombo = getTransferActivityCodeComboBox();
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.gridheight = 1;
        constraints.gridwidth = 4;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 0.5D;
        constraints.insets = new Insets(2, 20, 5, 5);
        this.transferAlertPanel.add(this.transferActivityCodeCombo, constraints);

        constraints = new GridBagConstraints();
        constraints.gridx = 4;
        constraints.gridy = 3;
        constraints.gridheight = 1;
        constraints.gridwidth = 2;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1.0D;
        this.transferAlertPanel.add(new JPanel(), constraints);

        this.transferCommentLabel = new JLabel(ResourceBundle.getBundle("resource/easVisualizer").getString("Comment"));
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 4;
        constraints.gridheight = 1;
        constraints.gridwidth = 2;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(5, 20, 0, 5);
        this.transferAlertPanel.add(this.transferCommentLabel, constraints);

        this.transferComment = new JTextArea();
        // The 1500-character cap covers only the user's text; transferAlert later puts the group
        // prefix in front of it.
        this.transferComment.setDocument(new CommentDocument(1500));
        this.transferCommentLabel.setLabelFor(this.transferComment);
        this.transferComment.setLineWrap(true);
        this.transferComment.setRows(3);
        this.transferComment.setColumns(40);
        this.transferComment.setTabSize(4);
        this.transferComment.setWrapStyleWord(true);
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 5;
        constraints.gridheight = 4;
        constraints.gridwidth = 6;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0D;
        constraints.weighty = 1.0D;
        constraints.insets = new Insets(2, 20, 5, 5);
        this.transferAlertPanel.add(new JScrollPane(this.transferComment), constraints);

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 6;
        constraints.gridheight = 1;
        constraints.gridwidth = 6;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0D;
        constraints.weighty = 1.0D;
        constraints.insets = new Insets(5, 5, 5, 5);
        this.transferAlertPanel.add(new JPanel(), constraints);

        // These card names must match the strings passed to CardLayout.show in actionComboChanged.
        this.workPanel.add(this.setStatusPanel, "Set Status");

        this.workPanel.add(this.transferAlertPanel, "Transfer Alert");

        getContentPane().add(mainPanel, "Center");

        JPanel buttonPanel = new JPanel();
        // The leading glue pushes the buttons to the right.
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        this.cancelBtn = new JGlassButton();
        this.okBtn = new JGlassButton();
        // OK stays disabled until the combo listeners see valid selections.
        this.okBtn.setEnabled(false);
        this.okBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("OK"));
        this.okBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("OK_MNEM").charAt(0));
        // As the default button, OK is triggered by Enter, but only while it is enabled.
        getRootPane().setDefaultButton(this.okBtn);
        this.okBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                AppActivityHistoryDialog.this.okBtnActionPerformed(event);
            }
        });
        this.cancelBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Cancel"));
        this.cancelBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Cancel_MNEM").charAt(0));
        this.cancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                AppActivityHistoryDialog.this.cancelBtnActionPerformed(event);
            }
        });
        buttonPanel.add(Box.createGlue());
        buttonPanel.add(this.okBtn);
        buttonPanel.add(Box.createHorizontalStrut(5));
        buttonPanel.add(this.cancelBtn);
        JPanel southPanel = createInsetPanel(buttonPanel, new Insets(5, 5, 5, 5));
        getContentPane().add(southPanel, "South");
        // Closing the window only hides it, which also lets setVisible return in
        // showDispositionDialog.
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("SetStatus"));
        // Closing the window clears the record just as Cancel does, so the caller sees null.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                AppActivityHistoryDialog.this.appActivityHistoryVO = null;
            }
        });
        pack();

        // From here on, status-combo events repopulate the activity code combo.
        this.initializing = false;
    }

    // Plain document that rejects input beyond maxLength characters and beeps instead.
    private class CommentDocument extends PlainDocument {
        /**
         * Replaced by the constructor argument.
         */
        private int maxLength = 2000;

        public CommentDocument(int maxLength) {
            this.maxLength = maxLength;
        }

        /**
         * Null or empty text is ignored. An insertion is accepted whole or not at all, never
         * truncated. For example, with 1995 characters and a limit of 2000, pasting 10 characters
         * gives 2005, which is over the limit, so the document beeps and inserts nothing.
         * Exceptions from the inner insert are swallowed.
         */
        public void insertString(int offset, String text, AttributeSet attributes) {
            if ((text == null) || (text.length() <= 0)) {
                return;
            }
            if (getLength() + text.length() <= this.maxLength) {
                try {
                    super.insertString(offset, text, attributes);
                } catch (Exception e) {
                }
            } else {
                Toolkit.getDefaultToolkit().beep();
            }
        }
    }

    /**
     * Pairs a display string with a value used in comparisons and an optional payload. toString
     * returns the display text, which is what the combo shows. A null value text falls back to the
     * display text, so code items are never mistaken for the "DEF" placeholder.
     */
    private class ComboBoxItem {
        private String displayText;
        private String valueText;
        private Object tagObject = null;

        public ComboBoxItem(String displayText, String valueText, Object tagObject) {
            this.displayText = displayText;
            if (valueText != null)
                this.valueText = valueText;
            else
                this.valueText = displayText;
            if (tagObject != null)
                this.tagObject = tagObject;
        }

        public String toString() {
            return this.displayText;
        }

        public String getDisplayText() {
            return this.displayText;
        }

        public String getValueText() {
            return this.valueText;
        }

        public Object getTagObject() {
            return this.tagObject;
        }
    }

    /**
     * Each named listener forwards its combo's event to the matching dialog method, keeping the
     * logic in the outer class.
     */
    private class TransferActivityCodeComboActionListener implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            AppActivityHistoryDialog.this.transferActivityCodeComboChanged();
        }
    }

    private class TransferGroupComboActionListener implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            AppActivityHistoryDialog.this.transferGroupComboChanged();
        }
    }

    private class ActivityCodeComboActionListener implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            AppActivityHistoryDialog.this.activityCodeComboChanged();
        }
    }

    /**
     * A change of status rebuilds the activity code choices for that status.
     */
    private class StatusComboActionListener implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            AppActivityHistoryDialog.this.populateActivityCodeComboBox();
        }
    }

    /**
     * A change of action switches the visible card and, for a transfer, refills the Open codes.
     */
    private class ActionComboActionListener implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            AppActivityHistoryDialog.this.actionComboChanged();
        }
    }
}
