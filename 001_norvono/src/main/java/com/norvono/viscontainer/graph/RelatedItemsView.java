package com.norvono.viscontainer.graph;

import com.norvono.attribute.AttributeInfo;
import com.norvono.entityresolutiondetail.EntityResolutionDetailInfo;
import com.norvono.entityresolutiondetail.EntityResolutionDetailVO;
import com.norvono.number.NumberInfo;
import com.norvono.viscontainer.common.WebStartEnv;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * The View of the Related Items.
 *
 */
public class RelatedItemsView extends JPanel
{

    
    /**
     * Creates new RelatedItemsView.
     * @param data The data needed from into the table.
     * @param entity1ID - The ID for the first entity to which to compare related
     *            items.
     * @param entity2ID - The ID for the second entity to which to compare
     *            related items.
     */
    public RelatedItemsView(List data, long entity1ID, long entity2ID)
    {
        this.setLayout(new BorderLayout());
        RelatedItemsTable table = new RelatedItemsTable(data, entity1ID, entity2ID);
        JScrollPane pane = new JScrollPane(table);
        // Both scroll bars stay visible even when the table fits.
        pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        this.add(pane, BorderLayout.CENTER);
        this.setPreferredSize(new Dimension(400, 150));
        
    }


    
    /**
     * For testing purposes only.
     * @param args The arguments supplied.
     */
    public static final void main(String[] args)
    {
        try
        {
            // If the system look and feel cannot be set, the default one stays in use.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception exp)
        {
            
        }
        
        JFrame testFrame = new JFrame();
        testFrame.setSize(300, 200);
        testFrame.getContentPane().setLayout(new BorderLayout());
        // Null data gives an empty table, and ID 1 makes both entity headers read "Entity: 1".
        testFrame.getContentPane().add(new RelatedItemsView(null, 1, 1), BorderLayout.CENTER);
        testFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        testFrame.setVisible(true);
    }

    /**
     * JTable derived class for displaying Related Items.
     *
     */
    private class RelatedItemsTable extends JTable
    {
        
        /**
         * Creates new RelatedItemsTable.
         * @param data The data needed from into the table.
         * @param entity1ID - The ID for the first entity to which to compare related
         *            items.
         * @param entity2ID - The ID for the second entity to which to compare
         *            related items.
         */
        public RelatedItemsTable(List data, long entity1ID, long entity2ID)
        {
            // Data goes into the model before setModel so the table reads the rows when it builds
            // its columns.
            RelatedItemsTableModel model = new RelatedItemsTableModel(entity1ID, entity2ID);
            model.setData(data);
            setModel(model);
            // Add the cell renderers here.
            getColumnModel().getColumn(0).setCellRenderer(new TypeCellRenderer());
            getColumnModel().getColumn(1).setCellRenderer(new RelatedViewDataCellRenderer());
            getColumnModel().getColumn(2).setCellRenderer(new RelatedViewDataCellRenderer());
            getColumnModel().getColumn(3).setCellRenderer(new RelatedViewCellRenderer());
        }
        
    }

    /**
     * The table model for RelatedItems.
     *
     */
    private class RelatedItemsTableModel extends AbstractTableModel
    {
        /**
         * The -1 defaults are always replaced by the constructor arguments.
         */
        private long entity1ID = -1;
        private long entity2ID = -1;
        private List theData = null;
        
        /**
         * Creates new RelatedItemsTableModel.
         *
         * @param entity1ID The first entityID to be matched to the second for
         *            relatedItems
         * @param entity2ID The second entityID to be matched to the first for
         *            relatedItems
         */
        public RelatedItemsTableModel(long entity1ID, long entity2ID)
        {
            this.entity1ID = entity1ID;
            this.entity2ID = entity2ID;
        }

        /**
         * Gets the number of columns displayed.
         *
         * @return int The number of columns displayed.
         */
        public int getColumnCount()
        {
            return 4;
        }

        /**
         * Get the name of the column for the table.
         *
         * @param column The column index.
         * @return String The column name.
         */
        public String getColumnName(int column)
        {
            String columnName = "";
            switch (column)
            {
                case 0:
                    columnName = "Type";
                    break;
                case 1:
                    // Only positive IDs go into the header. Zero or the -1 default gives plain
                    // "Entity"; e.g. 42 gives "Entity: 42".
                    if (entity1ID > 0)
                    {
                        columnName = "Entity: " + entity1ID;
                    }
                    else
                    {
                        columnName = "Entity";
                    }
                    break;
                case 2:
                    if (entity2ID > 0)
                    {
                        columnName = "Entity: " + entity2ID;
                    }
                    else
                    {
                        columnName = "Entity";
                    }
                    break;
                case 3:
                    columnName = "Match Precision";
                    break;
            }
            return columnName;
        }

        /**
         * Gets the number of rows in the data.
         *
         * @return int The number of rows in the data.
         */
        public int getRowCount()
        {
            int rowCount = 0;
            // A null list counts as zero rows, so the table never asks getValueAt for a row when
            // no data was set.
            if (theData != null)
            {
                rowCount = theData.size();
            }
            return rowCount;
        }

        /**
         * Gets the value at the row/column.
         *
         * @param row The row to get the value from.
         * @param col The column to get the value from.
         * @return Object The Object at the row/column.
         */
        public Object getValueAt(int row, int col)
        {
            Object value = null;
            // Every element of the list must be an EntityResolutionDetailInfo, or this cast
            // throws.
            EntityResolutionDetailInfo theDetailInfo = (EntityResolutionDetailInfo)theData.get(row);
            EntityResolutionDetailVO detailVO = theDetailInfo.getVO();
            switch (col)
            {
                case 0:
                    if (theDetailInfo.getRelatedObject1VOClass() == EntityResolutionDetailInfo.NUMBER_INFO)
                    {
                        NumberInfo numberInfo = (NumberInfo)theDetailInfo.getRelatedObject1();
                        value = numberInfo.getType();
                    }
                    else
                            if (theDetailInfo.getRelatedObject1VOClass() == EntityResolutionDetailInfo.ATTRIBUTE_INFO)
                    {
                        AttributeInfo attrInfo = (AttributeInfo)theDetailInfo.getRelatedObject1();
                        value = attrInfo.getType();
                    }
                    else
                    {
                        //Not either class/type for first object, use the matched type
                        value = detailVO.getMatchedType();
                    }
                    break;
                case 1:
                    {
                        // Column 1 always shows the value belonging to entity1ID, so rows stored
                        // in either order line up under the same header; e.g. entity1ID 7 with
                        // VO1_EntityID 9 shows the VO2 value.
                        if (theDetailInfo.getVO1_EntityID() == entity1ID)
                        {
                            value = theDetailInfo.getVO1_Value();
                        }
                        else
                        {
                            value = theDetailInfo.getVO2_Value();
                        }
                    }
                    break;
                case 2:
                    // Mirrors column 1 for entity2ID; the VO1 value is used whenever VO2 is not
                    // entity2.
                    if (theDetailInfo.getVO2_EntityID() == entity2ID)
                    {
                        value = theDetailInfo.getVO2_Value();
                    }
                    else
                    {
                        value = theDetailInfo.getVO1_Value();
                    }
                    break;
                case 3:
                    // Wrapped as a Float to match the Float class reported for column 3 in
                    // getColumnClass.
                    value = new Float(detailVO.getMatchPrecision());
                    break;
            }
            return value;
        }

        /**
         * Method to set the data for the Table.
         *
         * @param data The data to set for this Table.
         */
        public void setData(List data)
        {
            theData = data;
        }
        
        /**
         * Gets the value for the row (always empty).
         *
         * @param row The row for which the value is related to.
         * @param relatedObject The detail info for the row.
         * @return String The text to display, always empty.
         */
        private String getValue(int row, EntityResolutionDetailInfo relatedObject)
        {
            return "";
        }

        /**
         * Get the class of the column data at the column index.
         * 
         * @param column - column index 
         * @return Class - Class of data at column
         */
        public Class getColumnClass(int column)
        {
            // Columns 0 to 2 are reported as String and column 3 as Float; any other index gives
            // null.
            Class columnClass = null;
            switch (column)
            {
                case 0:
                    // The Class objects are looked up by name once and cached in the static fields
                    // for later calls.
                    columnClass = (stringClass == null ? ( stringClass = loadClass( "java.lang.String" ))
                    : stringClass);
                    break;
                case 1:
                    columnClass = (stringClass == null ? ( stringClass  = loadClass( "java.lang.String" ))
                    : stringClass);
                    break;
                case 2:
                    columnClass = (stringClass == null ? ( stringClass  = loadClass( "java.lang.String" ))
                   : stringClass);
                    break;
                case 3:
                    columnClass = (floatClass == null ? ( floatClass  = loadClass( "java.lang.Float" ))
                    : floatClass);
                    break;
            }
            return columnClass;
        }

        
    }

    /**
     * Cell Renderer Class for Type column.
     *
     */
    private class TypeCellRenderer extends JPanel implements TableCellRenderer
    {
        private JLabel theLabel = new JLabel();

        /**
         * Creates new TypeCellRenderer
         */
        public TypeCellRenderer()
        {
            this.setLayout(new BorderLayout());
        }

        /**
         * Gets a particular TableCellRenderer Component
         *
         * @param table The table to which this derived cell renderer is attached
         * @param value The value to assign the cell at
         *            [rowIndex][vColIndex].
         * @param isSelected True if cell is selected.
         * @param hasFocus True if cell has focus.
         * @param rowIndex The row index of the cell to render.
         * @param vColIndex The virtual column index of the cell to render.
         * @return Component The component derived from the Cell Renderer.
         */
        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int rowIndex,
                int vColIndex)
        {
            // The same type string is used for the icon file name and the label text. Re-adding
            // the label to CENTER replaces whatever occupied that slot from the previous call.
            theLabel.setIcon(getGraphIcon(value.toString()));
            theLabel.setText(value.toString());
            this.add(theLabel,BorderLayout.CENTER);
            return this;
        }

        /**
         * Returns a graphic for the typeName for the Related Item.
         *
         * @param typeName The type of RelatedItem to create.
         * @return Icon The icon corresponding to the typeName.
         */
        private Icon getGraphIcon(String typeName)
        {
            ImageIcon icon = null;
            // A null type name gives no icon.
            if (typeName != null)
            {
                try
                {
                    // Load from the Web Start code base only when JNLP is available
                    try
                    {
                        // Throws when the JNLP API is absent, which jumps to the empty catch with
                        // icon still null, so the classpath copy is tried next.
                        Class.forName("javax.jnlp.PersistenceService");
                        String strCodeBase = new WebStartEnv().getCodeBase().toString();
                        // A type of "Phone" gives codebase + "images/graph/phone.gif"; the
                        // classpath fallback below gives "/image/graph/phone.gif".
                        String bifPath = strCodeBase + "images/graph/" + typeName.toLowerCase() + ".gif";
                        URL url = new URL(bifPath);
                        System.out.println(url.toString());
                        Object content = url.getContent();
                        System.out.println(content);
                        // Only a URL whose content can be fetched becomes the icon; a failed fetch
                        // also ends in the empty catch and falls through to the classpath.
                        if (content != null)
                        {
                            icon = new ImageIcon(url);
                        }
                    }
                    catch (Exception e)
                    {}   
                    
                    // For a missing resource getResource returns null and ImageIcon throws, which
                    // sends control to the unknown.gif fallback. If that is missing too, the icon
                    // stays null and the label shows text only.
                    if (icon == null)
                        icon = new ImageIcon(this.getClass().getResource(
                        "/image/graph/" + typeName.toLowerCase() + ".gif"));
                }
                catch (Exception excp)
                {
                    try
                    {
                        icon = new ImageIcon(this.getClass().getResource(
                                "/image/graph/unknown.gif"));
                    }
                    catch (Exception exp)
                    {
                        icon = null;
                    }
                }
            }
            return icon;
        }
    }

    /**
     * Cell Renderer Class for the entity value columns.
     *
     */
    private class RelatedViewDataCellRenderer extends DefaultTableCellRenderer
    {
        private ArrayList rowHeightList = new ArrayList();
        
        /**
         * Creates new RelatedViewDataCellRenderer
         */
        public RelatedViewDataCellRenderer()
        {
        }

        /**
         * Implements the method for rendering the specific component for this table cell.
         */
        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int rowIndex,
                int vColIndex)
        {
            JPanel tempPanel = new JPanel();
            tempPanel.setLayout(new GridBagLayout());
            Color theColor = UIManager.getLookAndFeelDefaults().getColor("Label.foreground");
            Component comp = super.getTableCellRendererComponent(table, value,
                    isSelected, hasFocus, rowIndex, vColIndex);
            if (comp instanceof JComponent)
            {
                // Alternating row shading: even rows white, odd rows light gray. Both the label
                // and its panel are painted so the 5-pixel inset area matches the cell.
                if(rowIndex % 2 == 0)
                {
                    ((JComponent)comp).setBackground(Color.WHITE);
                    tempPanel.setBackground(Color.WHITE);
                }
                else
                {
                    ((JComponent)comp).setBackground(new Color(243, 243, 243));
                    tempPanel.setBackground(new Color(243, 243, 243));
                }
                ((JComponent)comp).setForeground(theColor);
            }
            
            GridBagConstraints gc = new GridBagConstraints();
            gc.gridx = 0;
            gc.gridy = 0;
            gc.anchor = GridBagConstraints.NORTHWEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.weightx = 1.0;
            gc.weighty = 1.0;
            gc.insets = new Insets(5,5,5,5);
            tempPanel.add(comp, gc);
            // Size each row once, from the preferred height of its first rendering
            if (rowHeightList != null && !rowHeightList.contains(Integer.toString(rowIndex)))
            {
                // Height is the panel's preferred height plus 10 here and 10 more below; e.g. a
                // preferred height of 26 gives a row height of 46.
                int height = (int)tempPanel.getPreferredSize().getHeight() + 10;
                System.out.println("Row:"+rowIndex+", Height: "+height);
                height += 10;
                table.setRowHeight(rowIndex, Math.max(height, table.getRowHeight(rowIndex)));
                rowHeightList.add(Integer.toString(rowIndex));
            }
            return tempPanel;
        }

    }
    
    /**
     * Cell Renderer Class for Match Precision column.
     *
     */
    private class RelatedViewCellRenderer extends DefaultTableCellRenderer
    {
        private ArrayList rowHeightList = new ArrayList();
        
        /**
         * Creates new RelatedViewCellRenderer
         */
        public RelatedViewCellRenderer()
        {
        }

        /**
         * Implements the method for rendering the specific component for this table cell.
         */
        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int rowIndex,
                int vColIndex)
        {
            JPanel tempPanel = new JPanel();
            tempPanel.setLayout(new GridBagLayout());
            Color theColor = UIManager.getLookAndFeelDefaults().getColor("Label.foreground");
            Component comp = super.getTableCellRendererComponent(table, value,
                    isSelected, hasFocus, rowIndex, vColIndex);
            if (comp instanceof JComponent)
            {
                if(rowIndex % 2 == 0)
                {
                    ((JComponent)comp).setBackground(Color.WHITE);
                    tempPanel.setBackground(Color.WHITE);
                }
                else
                {
                    ((JComponent)comp).setBackground(new Color(243, 243, 243));
                    tempPanel.setBackground(new Color(243, 243, 243));
                }
                ((JComponent)comp).setForeground(theColor);
            }
            
            GridBagConstraints gc = new GridBagConstraints();
            gc.gridx = 0;
            gc.gridy = 0;
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.weightx = .5;
            gc.weighty = .5;
            gc.insets = new Insets(5,5,5,5);
            tempPanel.add(comp, gc);
            // This renderer never sets row heights, so the data column renderers determine how
            // tall each row is.
            return tempPanel;
        }

    }

    
    /**
     * Converts the name of a class to a Class object
     * @param className The string name of the class
     * @return Class The class that was created using the string name
     */
    static Class loadClass( String className )
    {
        try
        {
            return Class.forName( className );
        }
        catch( ClassNotFoundException e )
        {
            // initCause returns Throwable, so the cast restores the NoClassDefFoundError type. The
            // checked ClassNotFoundException is kept as the cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( e );
        }
    }
    
    /**
     * The Class for Float
     */
    static Class floatClass;
    
    /**
     * The Class for String
     */
    static Class stringClass;

}
