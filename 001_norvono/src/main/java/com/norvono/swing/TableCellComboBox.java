package com.norvono.swing;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;

/**
 * Combo box of type value objects, shown by the text getDisplayText gives. When it edits a cell
 * of a table, Tab and Shift+Tab (and Enter with the list closed) end the edit and move to the
 * next or previous cell of that table, as they do in the table itself; the table gives this
 * combo box the focus when it starts editing.
 */
abstract class TableCellComboBox extends JComboBox {

    private JTable table;

    TableCellComboBox() {
        super();
        init();
    }

    TableCellComboBox(Object[] items, JTable table) {
        super(items);
        this.table = table;
        init();
    }

    /**
     * The text shown for one item; null or empty shows a blank line.
     */
    protected abstract String getDisplayText(Object value);

    private void init() {
        setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                String text = getDisplayText(value);
                // an empty label collapses the line height, so a blank item shows a space
                if (text == null || text.length() == 0) {
                    text = " ";
                }
                return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
            }
        });
        if (table != null) {
            setFocusTraversalKeysEnabled(false);
            addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_TAB) {
                        moveInTable(e.isShiftDown() ? "selectPreviousColumnCell" : "selectNextColumnCell");
                        e.consume();
                    } else if (e.getKeyCode() == KeyEvent.VK_ENTER && !isPopupVisible()) {
                        moveInTable(e.isShiftDown() ? "selectPreviousRowCell" : "selectNextRowCell");
                        e.consume();
                    }
                }
            });
        }
    }

    private void moveInTable(String tableActionKey) {
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
        table.requestFocusInWindow();
        Action action = table.getActionMap().get(tableActionKey);
        if (action != null) {
            action.actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, tableActionKey));
        }
    }
}
