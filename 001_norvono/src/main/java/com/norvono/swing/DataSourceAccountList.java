/*
 * Shows DataSourceAccountInfo items as "description - account", or as "data source code - account"
 * when the description is null or empty. After installing the renderer, the constructor passes the
 * list to Utilities.dontShowListSelection.
 */
package com.norvono.swing;

import com.norvono.datasourceaccount.DataSourceAccountInfo;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * DataSourceAccountList - list of Data Source Accounts
 * 
 *  
 */
public class DataSourceAccountList extends JList {

    public DataSourceAccountList() {
        super();
        this.setCellRenderer(new Renderer());
        Utilities.dontShowListSelection(this);
    }

    /**
     * A single opaque label is reused for every cell, so each call resets its colors, text and
     * font.
     */
    private class Renderer extends JLabel implements ListCellRenderer {

        private Renderer() {
            setOpaque(true);
            setHorizontalAlignment(LEFT);
            setVerticalAlignment(CENTER);
        }

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }

            if (value != null) {
                DataSourceAccountInfo info = (DataSourceAccountInfo) value;
                // For example, description "Payroll" and account "123" show "Payroll - 123"; an
                // empty description shows the code in its place.
                if (info.getDescript() != null && info.getDescript().length() != 0) {
                    setText(info.getDescript() + " - "+ info.getAcct());
                } else {
                    setText(info.getDsrcCode()+" - "+info.getAcct());
                }
            } else {
                // A null value renders as a blank cell.
                setText("");
            }

            setFont(list.getFont());

            return this;
        }

    }

}
