/*
 * Shows an entity's roles, each SepRoleInfo drawn by its role description through one shared label
 * renderer; setData replaces the whole content with a copy of the given list.
 */
package com.norvono.swing;

import com.norvono.seprole.SepRoleInfo;

import java.awt.Component;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * SepRoleList - list of the roles (SepRoleInfo) an entity holds, shown by role description.
 */
public class SepRoleList extends JList {

    public SepRoleList() {
        super();
        this.setCellRenderer(new Renderer());
        Utilities.dontShowListSelection(this);
    }

    /**
     * Replaces the list content; null empties the list.
     */
    public void setData(List data) {
        // A null list becomes an empty Vector, so the list is cleared instead of failing.
        setListData(data == null ? new Vector() : new Vector(data));
    }

    private class Renderer extends JLabel implements ListCellRenderer {

        private Renderer() {
            // Opaque is needed so the background colors set below are actually painted.
            setOpaque(true);
            setHorizontalAlignment(LEFT);
            setVerticalAlignment(CENTER);
        }

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

            // The colors are reset on every call because one label is reused for every cell;
            // otherwise a selected color would carry over to later rows.
            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }

            if (value instanceof SepRoleInfo) {
                setText(((SepRoleInfo) value).getRoleDescript());
            } else {
                // Items that are not SepRoleInfo fall back to toString, and null shows as a blank
                // row.
                setText(value == null ? "" : value.toString());
            }

            setFont(list.getFont());

            return this;
        }

    }

}
