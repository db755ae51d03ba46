/*
 * A read-only two-column Swing table that lists an entity's grouped attributes, one group object
 * per row: names, addresses, numbers, e-mail addresses and generic attributes. Column 1 shows text
 * that getDisplayValue builds from the row's type, and attributes of class LINK appear as HTML
 * anchors. Column 0 shows a pointer icon when the row's group contains the data source account id
 * set through setHighlightDataSourceAcctID, and those rows are also drawn in bold blue. When the
 * mouse moves over a LINK row in column 1 the cursor becomes a hand. A left-button release there
 * opens the link target in the browser through AppState, taking the target from the tooltip text.
 */
package com.norvono.noraanalyzer.alertdetail;

import com.norvono.attribute.AttributeInfo;
import com.norvono.viscontainer.common.AppState;
import com.norvono.swing.EASJOptionPane;
import com.norvono.swing.entityrelationutil.AddressVOGroup;
import com.norvono.swing.entityrelationutil.AttributeInfoGroup;
import com.norvono.swing.entityrelationutil.EMailAddressVOGroup;
import com.norvono.swing.entityrelationutil.NameVOGroup;
import com.norvono.swing.entityrelationutil.NumberInfoGroup;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

public class EntityBriefResumeAttributeTable extends JTable {
    /**
     * One renderer instance serves column 1 for every row, so its record of sized rows lasts
     * across repaints.
     */
    private EntityBriefResumeAttributeTableCellRenderer cellRenderer = new EntityBriefResumeAttributeTableCellRenderer();
    /**
     * The account id whose rows are highlighted. Any negative value, including the initial -1,
     * turns highlighting off in getIsHighlighted.
     */
    private long datasourceAcctID;
    private Icon selectedIcon;
    private Icon unselectedIcon;

    public EntityBriefResumeAttributeTable(List theData) {
        super();
        this.setModel( new AttributeTableModel(theData));
        this.getColumnModel().getColumn(1).setCellRenderer(cellRenderer);
        this.getColumnModel().getColumn(0).setCellRenderer(new AttributeTableIconRenderer());
        // Keeps column 0 as a narrow marker column that holds only the icon.
        this.getColumnModel().getColumn(0).setMaxWidth(5);
        this.getColumnModel().getColumn(0).setPreferredWidth(3);
        datasourceAcctID = -1;

        // Both icons are loaded from the classpath once and shared by every cell of column 0.
        selectedIcon = new ImageIcon(this.getClass().getResource("/image/rr_pointer.gif"));
        unselectedIcon = new ImageIcon(this.getClass().getResource("/image/transparent_6x7.gif"));

        setShowGrid(false);
        // Keeps selected text black instead of the look and feel's selection foreground.
        setSelectionForeground(Color.BLACK);
        this.addMouseListener(new LinkAttributeListener());
        this.addMouseMotionListener(new LinkMouseMotionListener());
    } // End EntityBriefResumeAttributeTable constructor

    /**
     * Sums the actual per-row heights that the renderer set, at a fixed width of 250. For example,
     * two rows of 18 pixels give 250 by 36.
     */
    public Dimension getPreferredScrollableViewportSize(){
        super.getPreferredScrollableViewportSize();

        int actualRowHeight;
        int totalTableHeight = 0;
        for (int i = 0; i < getRowCount(); i++){
            actualRowHeight = getRowHeight(i);
            totalTableHeight = totalTableHeight + actualRowHeight;
        }

        return new Dimension(250, totalTableHeight);
    }

    /**
     * Returns the full text of the row under the pointer: the full name, the HTML-formatted
     * address, the number value, or the attribute value. For a LINK attribute it returns only the
     * target after the first '='. It returns null off any row or when the text is empty, which
     * shows no tooltip. mouseReleasedHandler uses this result as the URL to open, so any change
     * here changes which link is opened.
     */
    public String getToolTipText(MouseEvent e) {
        StringBuffer returnBuffer = new StringBuffer();
        int selectedRow = rowAtPoint(e.getPoint());
        Object suspectObject;

        if (selectedRow < 0) {
            return null;
        } else {

        AttributeTableModel model = (AttributeTableModel)getModel();
        suspectObject = model.getRowData(selectedRow);

        if (suspectObject instanceof NameVOGroup) {
          returnBuffer.append(((NameVOGroup)suspectObject).getNameVO().getFullName());
        }

        if (suspectObject instanceof AttributeInfoGroup) {
            AttributeInfo childAttributeVO = ((AttributeInfoGroup)suspectObject).getAttributeInfo();
            // The LINK class is matched without regard to case, the same way as in the display and
            // mouse handlers.
            if ((childAttributeVO.getAttributeClass() != null) && (childAttributeVO.getAttributeClass().equalsIgnoreCase("LINK"))) {
                String[] linkArray = splitLinkText(childAttributeVO.getValue());
                // A LINK value with no '=' has a null target, so the row adds no tooltip text.
                if (linkArray[1] != null) {
                    returnBuffer.append(linkArray[1]);
                }
            } else {
                returnBuffer.append(childAttributeVO.getValue());
            }
        } else if (suspectObject instanceof AddressVOGroup) {
            returnBuffer.append(((AddressVOGroup)suspectObject).getAddressVO().getHTMLFormattedAddress(false, false));
        } else if (suspectObject instanceof NumberInfoGroup) {
            returnBuffer.append(((NumberInfoGroup)suspectObject).getNumberInfo().getValue());
        } else {
            returnBuffer.append("");
        }

        if (returnBuffer.length() > 0) {
            return returnBuffer.toString();
        } else {
            return null;
        }

        }
    }

    /**
     * Repaints so that the icon renderer and the bold renderer read the new id.
     */
    public void setHighlightDataSourceAcctID(long datasourceAcctID) {
        this.datasourceAcctID = datasourceAcctID;
        this.repaint();
    }

    /**
     * Builds the text for column 1 according to the row's type. When that text is empty, it
     * returns the row object itself, so the cell shows the object's toString. An attribute with
     * display level 500 is the exception: it returns an empty string right away and skips that
     * fallback.
     */
    private Object getDisplayValue(Object suspectObject) {
        StringBuffer returnBuffer = new StringBuffer();

        if (suspectObject instanceof NameVOGroup) {
            returnBuffer.append(((NameVOGroup)suspectObject).getNameVO().getFullName());
        } else if (suspectObject instanceof AddressVOGroup) {
            returnBuffer.append(((AddressVOGroup)suspectObject).getAddressVO().getInlineFormattedAddress());
        } else if (suspectObject instanceof NumberInfoGroup) {
            returnBuffer.append(((NumberInfoGroup)suspectObject).getNumberInfo().getValueAndLocation());
        } else if (suspectObject instanceof AttributeInfoGroup) {
          AttributeInfo att = ((AttributeInfoGroup)suspectObject).getAttributeInfo();
          if( att.getAttributeDisplayLevel() == 500)
            return returnBuffer.toString();
          else {
            if ( att.getAttributeClass() != null )
            {
                if ( att.getAttributeClass().equalsIgnoreCase( "LINK") )
                {
                    String[] linkArray = splitLinkText( att.getValue() );
                    // With a target, only the label part is shown, as an HTML anchor. For
                    // "Docs=a=b" the cell shows the anchor "Docs". A value with no '=' is shown as
                    // plain text.
                    if ( linkArray[1] != null )
                    {
                        // The anchor's href is never followed. Clicks are handled by
                        // mouseReleasedHandler, which opens the target taken from the tooltip
                        // text.
                        returnBuffer.append( "<html><a href=\"empty\">" );
                        returnBuffer.append( linkArray[0] );
                        returnBuffer.append( "</a></html>" );
                    }
                    else {
                        returnBuffer.append( linkArray[0] );
                    }
                }
                else {
                    returnBuffer.append( att.getValue() );
                }
            }
            else {
                returnBuffer.append( att.getValue() );
            }

          }
        } else if (suspectObject instanceof EMailAddressVOGroup) {
            returnBuffer.append(((EMailAddressVOGroup)suspectObject).getEMailAddressVO().getAddress());
        }

        if (returnBuffer.length() > 0) {
            return returnBuffer.toString();
        } else {
            return suspectObject;
        }
    }

    /**
     * Lets the renderers reach the group object behind a table row.
     */
    private Object getRowData(int rowIndex) {
        Object returnData = null;
        AttributeTableModel model = (AttributeTableModel)getModel();

        if (model != null) {
            returnData = model.getRowData(rowIndex);
        }

        return returnData;
    }

    /**
     * True only when a non-negative id is set and the row's group reports that it contains that
     * id. Null rows and types not listed here give false.
     */
    private boolean getIsHighlighted(Object rowData) {
        boolean returnValue = false;

        if (datasourceAcctID < 0) {
            return returnValue;
        } else if (rowData instanceof NameVOGroup) {
            if (((NameVOGroup)rowData).containsDataSourceAcctID(datasourceAcctID)) {
                returnValue = true;
            }
        } else if (rowData instanceof AddressVOGroup) {
            if (((AddressVOGroup)rowData).containsDataSourceAcctID(datasourceAcctID)) {
                returnValue = true;
            }
        } else if (rowData instanceof NumberInfoGroup) {
            if (((NumberInfoGroup)rowData).containsDataSourceAcctID(datasourceAcctID)) {
                returnValue = true;
            }
        } else if (rowData instanceof AttributeInfoGroup) {
            if (((AttributeInfoGroup)rowData).containsDataSourceAcctID(datasourceAcctID)) {
                returnValue = true;
            }
        } else if (rowData instanceof EMailAddressVOGroup) {
            if (((EMailAddressVOGroup)rowData).containsDataSourceAcctID(datasourceAcctID)) {
                returnValue = true;
            }
        }

        return returnValue;
    }

    // Splits "label=target" into the link label and the target (which may itself contain '=')
    private String[] splitLinkText(String linkText) {
        // The limit of -1 keeps trailing empty strings. For example, "Docs=a=b" gives
        // ["Docs","a","b"], and "Docs=b=" gives ["Docs","b",""].
        String[] splitString = linkText.split("=", -1);

        // Element 1 stays null when the text has no '='; callers test this to tell plain text from
        // a link.
        String[] returnArray = new String[2];
        returnArray[0] = splitString[0];

        // Joins every piece after the first back together with '='. For "Docs=a=b" the target
        // becomes "a=b".
        for (int i = 1; i < splitString.length; i++) {
            if (i == 1) {
                returnArray[1] = splitString[i];
            } else {
                returnArray[1] = returnArray[1] + "=" + splitString[i];
            }
        }

        return returnArray;

    }

    private class LinkAttributeListener extends MouseAdapter {
        public void mouseReleased(MouseEvent e) {
            super.mouseReleased(e);
            mouseReleasedHandler(e);
        }
    }

    /**
     * Only mouse movement matters here; dragging does nothing.
     */
    private class LinkMouseMotionListener implements MouseMotionListener {
        public LinkMouseMotionListener() {
            super();
        }

        public void mouseDragged(MouseEvent e) {
        }

        public void mouseMoved(MouseEvent e) {
            mouseMovedHandler(e);
        }
    }

    /**
     * Acts only on a left-button release over column 1 on a LINK attribute row. Other rows,
     * including rows past the end of the list, do nothing. The URL is printed with a localized
     * "Location" prefix and the current time, then opened if AppState reports that the browser is
     * supported. A malformed URL or a failed browser call shows a localized warning dialog.
     */
    private void mouseReleasedHandler(MouseEvent e) {
        if (e.getButton() == MouseEvent.BUTTON1) {
            int selectedColumn = columnAtPoint(e.getPoint());
            int selectedRow = rowAtPoint(e.getPoint());
            if (selectedColumn == 1) {
                if (selectedRow < 0) {
                    return;
                } else {
                    AttributeTableModel model = (AttributeTableModel)getModel();
                    Object objectFired = null;
                    objectFired = model.getRowData(selectedRow);

                    if (objectFired != null) {
                        if (objectFired instanceof AttributeInfoGroup) {
                            AttributeInfo clickedObject = ((AttributeInfoGroup)objectFired).getAttributeInfo();
                            if ((clickedObject.getAttributeClass()!=null) && (clickedObject.getAttributeClass().equalsIgnoreCase("LINK"))) {
                                // The tooltip text for this event is the link target after the
                                // first '=', not the anchor label shown in the cell.
                                String linkText = getToolTipText(e);
                                String timePostfix = ResourceBundle.getBundle("resource/easVisualizer").getString("Location");
                                  timePostfix = timePostfix + " (" + new Date() + "): ";
                                System.out.println(timePostfix + linkText);

                                AppState defaultAppState = AppState.getInstance();
                                // A LINK value with no '=' gives a null target, so nothing is
                                // opened.
                                if (linkText != null && defaultAppState.isBrowserSupported()) {
                                    try {
                                        defaultAppState.showURL(new URL(linkText));
                                    } catch (Exception mue) {
                                        String errorDialogText = ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorOpeningBrowser");
                                        EASJOptionPane.showMessageDialog(null, errorDialogText, ResourceBundle.getBundle("resource/easVisualizer").getString("CannotOpenBrowser"), JOptionPane.WARNING_MESSAGE);
                                    }
                                }
                            }
                        } else {
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the hand cursor only over column 1 of a LINK attribute row. Every other position,
     * including below the last row, sets the default cursor.
     */
    private void mouseMovedHandler(MouseEvent e) {
        int selectedColumn = columnAtPoint(e.getPoint());
        Cursor tempCursor = Cursor.getDefaultCursor();
        if (selectedColumn == 1) {
            int selectedRow = rowAtPoint(e.getPoint());

            if (selectedRow < 0) {
                tempCursor = Cursor.getDefaultCursor();
                this.setCursor(tempCursor);
                return;
            }

            AttributeTableModel model = (AttributeTableModel)getModel();
            Object objectFired = null;
            objectFired = model.getRowData(selectedRow);
            if (objectFired != null) {
                if (objectFired instanceof AttributeInfoGroup) {
                    AttributeInfo clickedObject = ((AttributeInfoGroup)objectFired).getAttributeInfo();
                    if ((clickedObject.getAttributeClass()!=null) && (clickedObject.getAttributeClass().equalsIgnoreCase("LINK"))) {
                        tempCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
                    } else {
                        tempCursor = Cursor.getDefaultCursor();
                    }
                }
            }
        }
        this.setCursor(tempCursor);
    }

    /**
     * Ignores the cell value and decides the icon from the row object: the pointer icon when the
     * row is highlighted, the transparent icon otherwise. It builds a new label on each call.
     */
    private class AttributeTableIconRenderer extends DefaultTableCellRenderer {
        public AttributeTableIconRenderer() {
            super();
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            JLabel value_instance = new JLabel("");
            Object actualRowData = getRowData(row);
            if (getIsHighlighted(actualRowData)) {
                value_instance.setIcon(selectedIcon);
            } else {
                value_instance.setIcon(unselectedIcon);
            }

            return value_instance;
        }
    }

    private class EntityBriefResumeAttributeTableCellRenderer extends DefaultTableCellRenderer {
        /**
         * Rows, stored as decimal strings, that already have their height set. It is emptied when
         * the font changes so that rows are measured again.
         */
        private ArrayList rowHeightList;
        private Font previousFont;

        public EntityBriefResumeAttributeTableCellRenderer() {
            super();
            rowHeightList = new ArrayList();
            previousFont = null;
        }

        public void resetRenderer() {
            rowHeightList = new ArrayList();
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
          JPanel renderer = new JPanel();
          renderer.setLayout(new GridBagLayout());
            Color foreground = UIManager.getLookAndFeelDefaults().getColor("Label.foreground");
            // Passes false for isSelected so selected rows keep the unselected look, then resets
            // the foreground to the look and feel's Label.foreground color.
            Component value_instance = super.getTableCellRendererComponent(table, value, false, hasFocus, row, column);

            value_instance.setForeground(foreground);

            // Fonts are compared by reference, so a new Font object causes every row to be
            // resized.
            if (previousFont != value_instance.getFont()) {
                previousFont = value_instance.getFont();
                resetRenderer();
            }

            // Highlighted rows use a bold label built from the display text, and the row height
            // below is then measured from this bold label.
            if (getIsHighlighted(getRowData(row))) {
                value_instance = new BoldRendererComponent(value.toString(), hasFocus);
            }

            // Stripes the rows: even rows white, odd rows (248,248,248), on both the label and the
            // wrapping panel.
            if (row % 2 == 0) {
                    value_instance.setBackground(Color.WHITE);
                    renderer.setBackground(Color.WHITE);
                } else {
                    value_instance.setBackground(new Color(248, 248, 248));
                    renderer.setBackground(new Color(248, 248, 248));
                }

            GridBagConstraints c = new GridBagConstraints();

            c.gridx = 0;
            c.gridy = 0;
            c.anchor = GridBagConstraints.NORTHWEST;
            c.fill = GridBagConstraints.BOTH;
            c.weightx = 1.0;
            c.weighty = 1.0;
            renderer.add(value_instance, c);
          // Size each row once to fit its rendered content
          if (rowHeightList != null) {
                if (!rowHeightList.contains(Integer.toString(row))) {
                    // The row height is the content's preferred height plus 2, so a 16-pixel label
                    // makes an 18-pixel row. Each row is sized only the first time it is rendered.
                    int preferredRowHeight = (int)value_instance.getPreferredSize().getHeight();
                    preferredRowHeight += 2;
                    table.setRowHeight(row, preferredRowHeight);
                    rowHeightList.add(Integer.toString(row));
                }
          }
          return renderer;
        }

    }

    /**
     * Rows are the list elements in order. Column 0 holds no value, because the icon renderer
     * reads the row object directly. Column 1 holds the display text.
     */
    private class AttributeTableModel extends AbstractTableModel {

      List theData;
      public AttributeTableModel( List data ) {
        theData = data;
      }

      public int getColumnCount(){
          return 2;
      }

      /**
       * Returns null for an index at or past the end of the list, which the handlers treat as no
       * row. Callers check for negative indexes before calling.
       */
      public Object getRowData( int rowIndex ){
          Object returnData = null;
          if (rowIndex < theData.size()) {
              returnData = theData.get(rowIndex);
          }
          return returnData;
      }

      /**
       * Column 0 has an empty header because it only carries the marker icon.
       */
      public String getColumnName(int columnIndex){
        String columnName = null;
        switch (columnIndex){
            case 0:
                columnName = "";
                break;
            case 1:
              columnName = ResourceBundle.getBundle("resource/easVisualizer").getString("Attribute");
                break;
        }
        return columnName;
      }

      public int getRowCount(){
          int rowCount = 0;
          // A null list gives zero rows.
          if (theData != null){
              rowCount = theData.size();
          }
          return rowCount;
      }

      public Object getValueAt(int rowIndex, int columnIndex){
          Object value = null;

          switch(columnIndex){
            case 0:
                value = null;
                break;
            case 1:
                if ( theData != null ) {
                  // Text is built on each request, so the display follows the current state of the
                  // group objects.
                  value = EntityBriefResumeAttributeTable.this.getDisplayValue( theData.get(rowIndex) );
                }
                break;
          }

          return value;
      }

      public boolean isCellEditable(int rowIndex, int columnIndex){
          return false;
      }

    } // End class AttributeTableModel

    /**
     * A bold label in blue (55,55,170) used for highlighted rows. When the cell has focus it takes
     * the look and feel's focus border, so the focused cell stays marked.
     */
    private class BoldRendererComponent extends JLabel {
        private boolean hasFocus;

        public BoldRendererComponent(boolean hasFocus) {
            super();
            this.hasFocus = hasFocus;
            initializeLabel();
        }

        public BoldRendererComponent(String name, boolean hasFocus) {
            super(name);
            this.hasFocus = hasFocus;
            initializeLabel();
        }

        private void initializeLabel() {
            this.setFont(this.getFont().deriveFont(Font.BOLD));
            this.setForeground(new Color(55, 55, 170));
            if (hasFocus) {
                this.setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
            }
        }
    }

}
