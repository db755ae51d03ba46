/*
 * A combo box that lists DataSourceCodeVO items as "code - description". setData swaps in a whole
 * new list of items, and the preferred width is widened by 15 pixels.
 */
package com.norvono.swing;

import com.norvono.datasourcecode.DataSourceCodeVO;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class DataSourceCodeComboBox extends JComboBox {

    public DataSourceCodeComboBox() {
        super();
        this.setRenderer(new DataSourceCodeRenderer());
    }

    public DataSourceCodeComboBox(Object[] args) {
        super(args);
        this.setRenderer(new DataSourceCodeRenderer());
    }

    /**
     * Existing items are removed first, then the new ones are added in list order. Adding to the
     * now-empty combo makes the first item the selection.
     */
    public void setData(List data) {
        removeAllItems();

        for (Iterator i = data.iterator(); i.hasNext();) {
            Object element = i.next();
            this.addItem(element);
        }
    }

    
    /**
     * The extra 15 pixels of width leave room beyond the superclass's computed size; the height is
     * unchanged.
     */
    public Dimension getPreferredSize(){
        Dimension d = super.getPreferredSize();
        d.setSize(d.getWidth()+15,d.getHeight());
        return d;
    }
    
    /**
     * One label is reused for every item, so colors, text and font are set again on each call.
     */
    private class DataSourceCodeRenderer extends JLabel implements ListCellRenderer {

        private DataSourceCodeRenderer() {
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

            // A null value, such as a combo with no selection, renders blank.
            if (value != null) {
                DataSourceCodeVO vo = (DataSourceCodeVO) value;
                setText(vo.getCode() +" - "+vo.getDescript());
            } else {
                setText("");
            }

            setFont(list.getFont());

            return this;
        }

    }

}
