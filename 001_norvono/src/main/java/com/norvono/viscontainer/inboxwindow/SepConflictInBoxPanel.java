/*
 * Shows role alerts (separation conflicts) in a table and forwards a chosen row to listeners.
 * setData stores a summary and the rows, and a double click or Enter then sends the selected row
 * together with that summary to every registered WindowRequestListener through showRoleAlert. This
 * happens on the calling thread, with no background lookup and no wait cursor, unlike the
 * attribute alert panel. The listener list has the same lazy, duplicate-free handling as that
 * panel.
 */
package com.norvono.viscontainer.inboxwindow;

import com.norvono.sepconflict.SepConflictInfo;
import com.norvono.sepconflict.SepConflictSummary;
import com.norvono.swing.SepConflictTable;
import com.norvono.swing.Utilities;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestProvider;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

/**
 * Panel showing a list of role alerts (separation conflicts).
 *
 */
public class SepConflictInBoxPanel  extends JPanel implements WindowRequestProvider {
    private static Logger logger = Logger.getLogger(SepConflictInBoxPanel.class.getName());
    private JScrollPane jScrollPane1;
    private SepConflictTable sepConflictTable;
    /**
     * This summary is set only by setData and is passed unchanged with every row that is shown.
     */
    private SepConflictSummary sepConflictSummary;

    private List windowRequestListeners;


    /** Creates a new instance of SepConflictInBoxPanel */
    public SepConflictInBoxPanel() {
        initComponents();
    }

    /**
     * A null list leaves both the previous summary and the previous rows in place, even when a new
     * summary is given.
     */
    public void setData(SepConflictSummary sepConflictSummary, String dataSource, List sepConflictList) {
        if(sepConflictList != null) {
            this.sepConflictSummary = sepConflictSummary;
            this.sepConflictTable.setData(sepConflictList);
        }
    }

    /**
     * The list is created on the first non-null add, and duplicates are skipped by equals.
     */
    public void addWindowRequestListener(WindowRequestListener listener) {
        if (listener != null) {
            if (this.windowRequestListeners == null) {
                this.windowRequestListeners = new ArrayList();
            }
            if (!this.windowRequestListeners.contains(listener)) {
                this.windowRequestListeners.add(listener);
            }
        }
    }

    /**
     * This does nothing when no listener has ever been added.
     */
    public void removeWindowRequestListener(WindowRequestListener listener) {
        if(this.windowRequestListeners != null) {
            if(this.windowRequestListeners.contains(listener)) {
                this.windowRequestListeners.remove(listener);
            }
        }
    }

    private void fireShowAlertWindowEvent(SepConflictSummary sepConflictSummary, SepConflictInfo sepConflictInfo) {
        if(this.windowRequestListeners != null && this.windowRequestListeners.size() > 0) {
            // Iterating backwards notifies the most recently added listener first.
            for(int i = this.windowRequestListeners.size()-1; i >= 0; i--) {
                ((WindowRequestListener)this.windowRequestListeners.get(i)).showRoleAlert(sepConflictSummary, sepConflictInfo);
            }
        }
    }

    private void initComponents() {
        this.jScrollPane1 = new JScrollPane();
        // The viewport, scroll pane, panel and table are all made non-opaque, so the background
        // behind the panel shows through the list.
        this.jScrollPane1.getViewport().setOpaque(false);
        this.sepConflictTable = new SepConflictTable();
        this.sepConflictTable.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("resource/easVisualizer").getString("RoleAlertList"));

        setName("sepConflictInBoxPanel");
        setOpaque(false);
        this.jScrollPane1.setName("scrollPane");
        this.jScrollPane1.setOpaque(false);

        this.sepConflictTable.setName("sepConflictTable");
        this.sepConflictTable.setOpaque(false);
        this.sepConflictTable.addMouseListener( new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                sepConflictTableMouseClicked(e);
            }
        }
        );
        // Enter is bound in the table's focused input map to the same "showInfo" action that a
        // double click uses.
        this.sepConflictTable.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "showInfo");
        this.sepConflictTable.getActionMap().put("showInfo", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                showDetails();
            }
        }
        );

        this.jScrollPane1.setViewportView(this.sepConflictTable);

        setLayout(new BorderLayout());

        add(this.jScrollPane1, BorderLayout.CENTER);
    }

    private void sepConflictTableMouseClicked(MouseEvent e) {
        // Only a click count of exactly 2 opens details; single clicks just change the selection.
        if(e.getClickCount() == 2) {
            showDetails();
        }
    }

    private void showDetails() {
        // The selected index is passed straight to the table's get, and the resulting row is fired
        // with the stored summary right away.
        SepConflictInfo sepConflictInfo = this.sepConflictTable.get(this.sepConflictTable.getSelectedRow());
        fireShowAlertWindowEvent(this.sepConflictSummary, sepConflictInfo);
    }

    /**
     * Focus goes to the table, so Enter and the row selection keys act on it immediately.
     */
    public void requestFocus() {
        this.sepConflictTable.requestFocus();
    }

    public boolean canScreenCopy() {
        return true;
    }

    public Object screenCopyActionPerformed(ActionEvent e) {
        return null;
    }

    protected String getTextForClipboard() {
        // The text is two newlines followed by the table's clipboard text, with no title line
        // before them.
        StringBuffer textToCopy = new StringBuffer();
        textToCopy.append("\n\n");
        textToCopy.append(Utilities.getClipboardTextForTable(this.sepConflictTable));
        return textToCopy.toString();
    }

}
