/*
 * Shows the matching details of a parent and a child entity as two tables side by side in a
 * horizontal split pane, each under a heading label, with a single vertical scrollbar at the east
 * edge of the panel. A row selection made in either table is copied to the other, and a re-entry
 * flag stops the two selection listeners from feeding back into each other. A copy action in
 * either table puts both tables' contents on the clipboard of the owning visualizer view. Focus
 * changes on the tables are passed on to listeners kept in this panel's own list rather than
 * Swing's.
 */
package com.norvono.noraanalyzer.alertdetail;

import com.norvono.entity.EntityInfo;
import com.norvono.idanalyzer.VisualizerViewPanel;
import com.norvono.swing.EASJSplitPane;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel with two ResolutionDetailMatchingDetailsTables side-by-side.
 */
public class ResolutionDetailMatchingDetailsPanel extends JPanel {
    /**
     * Resolution data handed unchanged to both tables, so both are built from the same rows.
     */
    private List erResolutionList;
    private ResolutionDetailMatchingDetailsTable parentTable;
    private ResolutionDetailMatchingDetailsTable childTable;
    private JScrollBar verticalScrollBar;
    /**
     * Set from the entity infos in the constructor; -1 is only the value before assignment.
     */
    private long parentEntityID = -1;
    private long childEntityID = -1;
    private EntityInfo parentEntityInfo, childEntityInfo;
    /**
     * A negative value switches the parent heading to the resolution-criteria text instead of the
     * parent's number.
     */
    private long conflictId = 0L;
    private EASJSplitPane splitPane;
    private VisualizerViewPanel visualizerViewParent;
    /**
     * Set while one table's selection is being copied into the other, so the selection events this
     * raises on the other table are ignored.
     */
    private boolean selectionUpdateInProgress = false;
    /**
     * Created on the first addFocusListener call, so it stays null until then and the fire methods
     * must check for null.
     */
    private ArrayList focusListenerList;
    /**
     * Entity type id that, when found on the parent entity, gives the parent heading the
     * attribute-alert-generator text.
     */
    public static final byte SEARCH_ENTITY_TYPE = 10;

    /**
     * Constructor
     */
    public ResolutionDetailMatchingDetailsPanel(List erResolutionList,
                                                EntityInfo parentEntityInfo,
                                                EntityInfo childEntityInfo,
                                                VisualizerViewPanel visualizerViewParent,
                                                long conflictId) {
        super(new BorderLayout());

        // Save params.
        this.erResolutionList = erResolutionList;
        // Both entity infos are read here, so neither may be null.
        this.parentEntityID = parentEntityInfo.getId();
        this.childEntityID = childEntityInfo.getId();
        this.parentEntityInfo = parentEntityInfo;
        this.childEntityInfo = childEntityInfo;
        this.conflictId = conflictId;
        this.visualizerViewParent = visualizerViewParent;

        // Initialize components.
        initializeComponent();
    }

    /**
     * Sets location of divider based on double multiplied by total width of component.
     */
    public void setDividerLocation(double dividerLocation) {
        // The value is a fraction of the split pane's width, so 0.5 puts the divider in the
        // middle.
        splitPane.setDividerLocation(dividerLocation);
    }

    /**
     * Sets location of divider.
     */
    public void setDividerLocation(int dividerLocation) {
        splitPane.setDividerLocation(dividerLocation);
    }

    /**
     * Gets location of divider.
     */
    public int getDividerLocation() {
        return splitPane.getDividerLocation();
    }

    /**
     * Get contents for copy to clipboard.
     */
    public String getClipboardContents(boolean includeColumnHeaders) {
        // Both tables are asked with the same header flag, so the two arrays line up row for row
        // when their lengths match.
        String[] rowsParent = parentTable.getContentsForClipboard(includeColumnHeaders);
        String[] rowsChild = childTable.getContentsForClipboard(includeColumnHeaders);

        StringBuffer clipboardBuffer = new StringBuffer();

        // Rows can only be paired when the counts match or headers were asked for; otherwise each
        // table is written as its own block. Example: a parent with 3 rows and a child with 2
        // gives three parent lines, then two child lines.
        if (rowsParent.length != rowsChild.length && !includeColumnHeaders) {
            // Different number of rows in table and no headers requested,
            // so write-out tables one after other.
            for (int i = 0 ; i < rowsParent.length ; i++) {
                if (i != 0) {
                    clipboardBuffer.append("\n");
                }

                clipboardBuffer.append(rowsParent[i] != null ? rowsParent[i] : "");
                // A tab is added after a row whenever the buffer already holds text, so the first
                // parent row gets a tab even when it is empty.
                clipboardBuffer.append(clipboardBuffer.length() > 0 ? "\t" : "");
            }

            // Separates the parent block from the child block that follows it.
            clipboardBuffer.append("\n");

            for (int i = 0 ; i < rowsChild.length ; i++) {
                if (i != 0) {
                    clipboardBuffer.append("\n");
                }

                clipboardBuffer.append(rowsChild[i] != null ? rowsChild[i] : "");
                clipboardBuffer.append(clipboardBuffer.length() > 0 ? "\t" : "");
            }

            clipboardBuffer.append("\n");
        } else {
            // Otherwise write-out side-by-side.
            for (int i = 0 ; i < rowsParent.length ; i++) {
                if (i != 0) {
                    clipboardBuffer.append("\n");
                }

                // The first row is joined as parent, tab, child; when headers are asked for, this
                // is the header line.
                if (i == 0) {
                    clipboardBuffer.append(rowsParent[i]);
                    clipboardBuffer.append("\t");
                    clipboardBuffer.append(rowsChild[i]);
                } else {
                    // From the second row on, a null row is written as an empty string, so a line
                    // is still made for that index.
                    clipboardBuffer.append(rowsParent[i] != null ? rowsParent[i] : "");
                    clipboardBuffer.append(clipboardBuffer.length() > 0 ? "\t" : "");

                    clipboardBuffer.append(rowsChild[i] != null ? rowsChild[i] : "");
                }
            }

            clipboardBuffer.append("\n");
        }

        // The buffer always ends with at least one newline, so this returns the built text.
        return clipboardBuffer.length() > 0 ? clipboardBuffer.toString() : "";
    } // End getClipboardContents(boolean)

    /**
     * Adds focus listener.
     */
    public void addFocusListener(FocusListener focusListener) {
        // Overrides the component's own focus listener registration: listeners go into this
        // panel's list and are called by the table focus handlers, not by Swing for this panel.
        if (focusListenerList == null)
            focusListenerList = new ArrayList();

        // A listener that is already registered is not added a second time.
        if (!focusListenerList.contains(focusListener))
            focusListenerList.add(focusListener);
    }

    /**
     * Removes focus listener.
     */
    public void removeFocusListener(FocusListener focusListener) {
        if (focusListenerList != null) {
            if (focusListenerList.contains(focusListener)) {
                // The contains check means an unknown listener is simply ignored.
                focusListenerList.remove(focusListener);
            }
        }
    }

    /**
     * Gets vertical scrollbar width.
     */
    public int getVerticalScrollbarWidth() {
        // The bar is shared by both tables, so its width is the one scrollbar width this panel
        // shows.
        return verticalScrollBar.getWidth();
    }

    /**
     * Initializes and lays-out this component.
     */
    private void initializeComponent() {
        // Initialize components.
        parentTable = new ResolutionDetailMatchingDetailsTable(erResolutionList, parentEntityInfo, childEntityInfo, true);
        parentTable.getAccessibleContext().setAccessibleName("Matching Details Table (parent entity)");

        childTable = new ResolutionDetailMatchingDetailsTable(erResolutionList, parentEntityInfo, childEntityInfo, false);
        childTable.getAccessibleContext().setAccessibleName("Matching Details Table (child entity)");

        // Each table gets its own listener instance, and both route to selectionChanged, which
        // uses the event source to tell the two tables apart.
        parentTable.getSelectionModel().addListSelectionListener(new SelectionListener());
        childTable.getSelectionModel().addListSelectionListener(new SelectionListener());

        // A copy in either table goes to customCopyActionReceived, which copies both tables, not
        // only the one that fired.
        parentTable.addCustomCopyActionListener(new CustomCopyActionListener());
        childTable.addCustomCopyActionListener(new CustomCopyActionListener());

        // One scrollbar instance is given to both scroll panes and then placed at the east edge of
        // this panel, so a single bar is shown for the two tables.
        verticalScrollBar = new JScrollBar(JScrollBar.VERTICAL);

        JScrollPane scrollPaneParent = new JScrollPane(parentTable);
        // With no horizontal scrolling the table columns must fit the width each side of the
        // divider gives them.
        scrollPaneParent.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPaneParent.setVerticalScrollBar(verticalScrollBar);

        JScrollPane scrollPaneChild = new JScrollPane(childTable);
        scrollPaneChild.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPaneChild.setVerticalScrollBar(verticalScrollBar);

        splitPane = new EASJSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        splitPane.setDividerSize(5);

        // Entity heading labels.
        String labelStringParent = "", labelStringChild = "";
        JPanel labelPanelParent = new JPanel(new GridBagLayout());
        JPanel labelPanelChild = new JPanel(new GridBagLayout());
        // Message pattern that takes the entity id as its first argument.
        String numberLabel = ResourceBundle.getBundle("resource/easVisualizer").getString("EntityLabelNumberHTML");

        // The parent heading is chosen in order: search entity type first, then a negative
        // conflict id, then the parent's own number.
        if (parentEntityInfo.getTypeId() == SEARCH_ENTITY_TYPE) {
            labelStringParent = ResourceBundle.getBundle("resource/easVisualizer").getString("AttributeAlertGeneratorHTMLBOLD");
        } else if (conflictId < 0) {
            labelStringParent = ResourceBundle.getBundle("resource/easVisualizer").getString("FindByResolutionCriteriaHTMLBOLD");
        } else {
            // The id is formatted as a string so it fills the pattern's first placeholder as plain
            // text; an id of 42 goes in as "42".
            labelStringParent = MessageFormat.format(numberLabel, new String[]{Long.toString(parentEntityInfo.getId())});
        }

        // The child heading always shows the child's number, whatever the parent's type or the
        // conflict id.
        labelStringChild = MessageFormat.format(numberLabel, new String[]{Long.toString(childEntityInfo.getId())});

        JLabel labelParent = new JLabel(labelStringParent);
        labelParent.setBorder(BorderFactory.createEmptyBorder(5, 2, 5, 0));
        JLabel labelChild = new JLabel(labelStringChild);
        labelChild.setBorder(BorderFactory.createEmptyBorder(5, 2, 5, 0));

        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.EAST;
        c.fill = GridBagConstraints.BOTH;

        labelPanelParent.add(labelParent, c);
        labelPanelChild.add(labelChild, c);

        JPanel panelParent = new JPanel(new BorderLayout());
        JPanel panelChild = new JPanel(new BorderLayout());
        panelParent.add(scrollPaneParent, BorderLayout.CENTER);
        // This adds the label to panelParent, which takes it out of labelPanelParent, so the label
        // sits above the scroll pane.
        panelParent.add(labelParent, BorderLayout.NORTH);
        panelChild.add(scrollPaneChild, BorderLayout.CENTER);
        panelChild.add(labelChild, BorderLayout.NORTH);

        splitPane.setLeftComponent(panelParent);
        splitPane.setRightComponent(panelChild);
        add(splitPane, BorderLayout.CENTER);
        add(verticalScrollBar, BorderLayout.EAST);

        parentTable.addFocusListener(new TableFocusListener(true));
        childTable.addFocusListener(new TableFocusListener(false));
        // Extra width on resize is split evenly, and the divider starts in the middle.
        splitPane.setResizeWeight(.5);
        splitPane.setDividerLocation(.5);
    }

    /**
     * Handles custom copy event from table.
     */
    private void customCopyActionReceived(ActionEvent e) {
        // Headers are left out of the custom copy, so tables with different row counts are written
        // one after the other.
        String contents = getClipboardContents(false);

        if (contents != null)
            visualizerViewParent.setClipboard(contents);
    }

    /**
     * Handles table selection change.
     */
    private void selectionChanged(ListSelectionEvent e) {
        // When the flag is set this event came from the copying below, and handling it again would
        // feed the selection back into the table it came from.
        if (selectionUpdateInProgress == false) {
            int[] selectedRowsParent = parentTable.getSelectedRows();
            int[] selectedRowsChild = childTable.getSelectedRows();

            if (selectedRowsParent != selectedRowsChild) {
                selectionUpdateInProgress = true;

                // The event source is the selection model, not the table, so it is compared with
                // the parent table's model.
                if (e.getSource() == parentTable.getSelectionModel()) {
                    // Parent table selection event.
                    if (selectedRowsParent.length == 0)
                        childTable.clearSelection();

                    for (int i = 0 ; i < selectedRowsParent.length ; i++) {
                        if (i == 0) {
                            // The first row replaces the other table's selection and each later
                            // row is added to it, so the other table ends up with exactly the same
                            // row indexes.
                            childTable.getSelectionModel().setSelectionInterval(selectedRowsParent[i], selectedRowsParent[i]);
                        } else {
                            childTable.getSelectionModel().addSelectionInterval(selectedRowsParent[i], selectedRowsParent[i]);
                        }
                    }
                } else {
                    // Child table selection event.
                    if (selectedRowsChild.length == 0)
                        parentTable.clearSelection();

                    for (int i = 0 ; i < selectedRowsChild.length ; i++) {
                        if (i == 0) {
                            parentTable.getSelectionModel().setSelectionInterval(selectedRowsChild[i], selectedRowsChild[i]);
                        } else {
                            parentTable.getSelectionModel().addSelectionInterval(selectedRowsChild[i], selectedRowsChild[i]);
                        }
                    }
                }

                // Reset only after all copying is done, so the events raised by the copying are
                // all skipped.
                selectionUpdateInProgress = false;
            }
        }
    }

    /**
     * Notifies focus gained events to receivers.
     */
    private void fireFocusGainedEvent(FocusEvent e) {
        if (focusListenerList == null)
            return;

        // Listeners are called from last registered to first.
        for (int i = focusListenerList.size() - 1 ; i >= 0 ; i--) {
            FocusListener listener = (FocusListener)focusListenerList.get(i);
            listener.focusGained(e);
        }
    }

    /**
     * Notifies focus Lost events to receivers.
     */
    private void fireFocusLostEvent(FocusEvent e) {
        if (focusListenerList == null)
            return;

        for (int i = focusListenerList.size() - 1 ; i >= 0 ; i--) {
            FocusListener listener = (FocusListener)focusListenerList.get(i);
            listener.focusLost(e);
        }
    }

    /**
     * Custom copy action listener.
     */
    private class CustomCopyActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            customCopyActionReceived(e);
        }
    }

    /**
     * Table focus listener.
     */
    private class TableFocusListener extends FocusAdapter {
        /**
         * Tells which table this listener is attached to, so it knows which table to clear and
         * which table counts as the sibling.
         */
        private boolean isParent = true;

        public TableFocusListener(boolean isParent) {
            super();
            this.isParent = isParent;
        }

        public void focusLost(FocusEvent e) {
            super.focusLost(e);

            if (isParent) {
                //  This is the parent table.

                // Only hide selection if we are losing focus and opposite component
                // (component gaining focus), is not the other table.
                if (e.getOppositeComponent() != childTable)
                    parentTable.clearSelection();
            } else {
                // This is the child table.

                // Only hide selection if we are losing focus and opposite component
                // (component gaining focus), is not the other table.
                if (e.getOppositeComponent() != parentTable)
                    childTable.clearSelection();
            }

            // Listeners are told of the focus loss whether or not the selection was cleared.
            fireFocusLostEvent(e);
        }

        public void focusGained(FocusEvent e) {
            super.focusGained(e);
            fireFocusGainedEvent(e);
        }
    }

    /**
     * Table selection listener.
     */
    private class SelectionListener implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent e) {
            // Both tables' listeners share this method and the panel's re-entry flag.
            selectionChanged(e);
        }
    }

} // ResolutionDetailMatchingDetailsPanel
