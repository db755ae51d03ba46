/*
 * Shows a list of data source account records in a read-only, single-selection Swing table with
 * four columns: a pointer-icon marker, a "code - description" text, an external ID and a display
 * date. The inner table model reads each DataSourceAccountInfo field by column and is wrapped in a
 * SortedTableModel set to sort on the date column. getSelectedRowInfo maps the selected view row
 * back through that wrapper to the underlying record. The shared text renderer puts each cell in a
 * padded panel, bolds the selected row and shades alternate rows. It sets each row's height once
 * from its content, and remembers which rows it has sized until tableChanged or a font change
 * clears that memory. Ctrl+C copies the selected row to the clipboard.
 */
package com.norvono.viscontainer.alertdetail;

import com.ibm.icu.text.DateFormat;
import com.norvono.datasourceaccount.DataSourceAccountInfo;
import com.norvono.swing.Utilities;
import com.norvono.swing.table.SortedTableModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

public class EntityBriefResumeDataSourceTable extends JTable
{
    /**
     * A single renderer instance serves columns 1 to 3, so its row-height memory is shared: the
     * first of those cells rendered for a row sets that row's height, and the others in the row
     * skip it.
     */
    private EntityBriefResumeDataSourceTableCellRenderer cellRenderer = new EntityBriefResumeDataSourceTableCellRenderer();
    /**
     * The icon column shows this image for the selected row and the next one for every other row.
     */
    private Icon selectedIcon = new ImageIcon(getClass().getResource("/image/rr_pointer.gif"));
    private Icon unselectedIcon = new ImageIcon(getClass().getResource("/image/transparent_6x7.gif"));

    public
    EntityBriefResumeDataSourceTable( List theData, List theRoles )
    {
        DataSourceTableModel tableModel = new DataSourceTableModel( theData,
                                                                    theRoles );
        SortedTableModel sortedModel = new SortedTableModel( tableModel, this );
        // Column 3 is the date column, so the initial order follows each record's display date;
        // the direction flag is passed to the sorter as false.
        sortedModel.setSortColumn( 3 );
        sortedModel.setSortDirection( false );
        this.setModel( sortedModel );
        // Column 0 carries no data and is drawn by the icon renderer, which ignores the cell
        // value.
        this.getColumnModel()
            .getColumn( 0 )
            .setCellRenderer( new DataSourceTableIconRenderer() );
        this.getColumnModel()
            .getColumn( 1 )
            .setCellRenderer( cellRenderer );
        this.getColumnModel()
            .getColumn( 2 )
            .setCellRenderer( cellRenderer );
        this.getColumnModel()
            .getColumn( 3 )
            .setCellRenderer( cellRenderer );
        // A maximum width of 5 with a preferred width of 3 keeps the icon column a narrow marker
        // strip.
        this.getColumnModel()
            .getColumn( 0 )
            .setMaxWidth( 5 );
        this.getColumnModel()
            .getColumn( 0 )
            .setPreferredWidth( 3 );
        this.setShowGrid( true );
        this.setSelectionForeground( Color.BLACK );
        this.setMinimumSize( new java.awt.Dimension( 10, 10 ) );
        // Single selection means getSelectedRowInfo and the copy action each deal with exactly one
        // row.
        this.getSelectionModel()
            .setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        // Add selection with CTRL+C
        this.getActionMap()
            .put( "EASTableCopy", new CustomCopyAction() );
        // Ctrl+C in the table's input map is bound to the action name registered just above, so
        // the key runs CustomCopyAction.
        this.getInputMap()
            .put( KeyStroke.getKeyStroke( KeyEvent.VK_C,
                KeyEvent.CTRL_MASK ), "EASTableCopy" );
    }

    /**
     * The height is the sum of the per-row heights the renderer sets, so a scroll pane can fit
     * every row; for example, rows of 18, 18 and 22 pixels give 58. An empty table gives height 0,
     * and the width is always 250.
     */
    public Dimension getPreferredScrollableViewportSize( )
    {
        int rowCount = this.getRowCount( );
        int prefHeight = 0;

        for( int i = 0; i < rowCount; i++ )
        {
            prefHeight += this.getRowHeight( i );
        }
        return new Dimension( 250, prefHeight );
    }

    /***************************************************************************
     * Method called when some data in the table model have changed.
     * The method clears the selection, has the renderer reset,
     * then calls the parent for the given functionality.
     **************************************************************************/
    public void tableChanged( TableModelEvent tme )
    {
        // The selection is cleared because the old selected index may now point at a different
        // record or past the end of the data.
        this.clearSelection( );
        // The null check is needed because JTable's constructor installs a model and calls
        // tableChanged before this class's field initializers have run, so cellRenderer can still
        // be null at that point.
        if( cellRenderer != null )
        {
            // Resetting makes the renderer measure every row again, because rows may now hold data
            // of a different height.
            cellRenderer.resetRenderer( );
        }

        super.tableChanged( tme );
    }

    public String
    getToolTipText( MouseEvent mouseEvent )
    {
        // The same tooltip text, looked up from the resource/tooltip bundle on each call, is
        // returned wherever the mouse is.
        StringBuffer requestedText = new StringBuffer( 0 );

        requestedText
            .append( ResourceBundle
                        .getBundle( "resource/tooltip" )
                        .getString(
                        "entityBriefResumeDataSourceTable.table.row" ) );

        return requestedText
            .toString( );
    }

    // This method returns the info of the selected data source
    public DataSourceAccountInfo
    getSelectedRowInfo( )
    {
        DataSourceAccountInfo dsaInfo = null;

        // getSelectedRow returns -1 when nothing is selected, and in that case the method returns
        // null.
        if( this.getSelectedRow( ) >= 0 )
        {
            // Sorting reorders rows, so the view index has to be translated to the underlying
            // model index before the record list is read.
            int selectedRow = ( ( SortedTableModel )this.getModel( ) )
                .getBaseTableRow( this.getSelectedRow( ) );
            // getRowData returns null for an index at or beyond the list size, so this can still
            // yield null.
            dsaInfo = ( DataSourceAccountInfo )
                ( ( DataSourceTableModel )
                    ( ( SortedTableModel )this.getModel( ) ).getTableModel( ) )
                        .getRowData( selectedRow );
        }

        return dsaInfo;
    }

    // This method copies the selected row to the Clipboard
    private void
    addSelectedRowToClipboard( )
    {
        // Call Utility to add the selected row to clipboard
        Utilities
            .setClipboard( Utilities.getClipboardTextForTableRow( this,
                                                                  this.getSelectedRow( ),
                                                                  false ) );
    }

    /***************************************************************************
     * This class implements the custom copy action :
     * adds the selected row of the table to clipboard on control with "C" key
     **************************************************************************/
    private class CustomCopyAction extends AbstractAction
    {
        public
            CustomCopyAction( )
        {
        }

        public void
            actionPerformed( ActionEvent event )
        {
            addSelectedRowToClipboard( );
        }
    }

    private class DataSourceTableModel extends AbstractTableModel
    {
        private List theData;
        private List theRoles;

        public
            DataSourceTableModel( List theData,
                                  List theRoles )
        {
            this.theData = theData;
            this.theRoles = theRoles;
        }

        public int
            getColumnCount( )
        {
            // The column count is fixed at four: 0 the icon marker, 1 the code and description, 2
            // the external ID, 3 the date.
            return 4;
        }

        public Object
            getRowData( int i )
        {
            Object rowData = null;
            // Only the upper bound is checked; a negative index would go straight to List.get.
            if( i < theData.size( ) )
            {
                rowData = theData.get( i );
            }
            return rowData;
        }

        public Class
            getColumnClass( int columnIndex )
        {
            // Only column 3 reports Date; every other index, including unknown ones, reports
            // String.
            Class columnClass = String.class;

            switch ( columnIndex )
            {
                case 1: // dataSourceDescription
                case 2: // ExternalID
                    columnClass = String.class;
                    break;
                case 3: // creationDate
                    columnClass = java.util.Date.class;
                    break;
                case 0: // buttonColumn
                default:
                    columnClass = String.class;
                    break;
            }
            return columnClass;
        }

        public String
            getColumnName( int column )
        {
            // Column 0 gets an empty header, and an index outside 0 to 3 gets a null header; the
            // other headers come from the resource/easVisualizer bundle.
            String headerValue = null;

            switch ( column )
            {
                case 0:
                    headerValue = "";
                    break;
                case 3:
                    headerValue = ResourceBundle
                        .getBundle( "resource/easVisualizer" )
                        .getString( "CreationDate" );
                    break;
                case 2:
                    headerValue = ResourceBundle
                        .getBundle( "resource/easVisualizer" )
                        .getString( "ExternalID" );
                    break;
                case 1:
                    headerValue = ResourceBundle
                        .getBundle( "resource/easVisualizer" )
                        .getString( "DataSourceCode_Description" );
                    break;
                default:
                    break;
            }
            return headerValue;
        }

        public int
            getRowCount( )
        {
            int numRows = 0;

            // A null data list is treated as empty, so the table shows no rows.
            if( theData != null )
            {
                numRows = theData.size( );
            }

            return numRows;
        }

        public Object
            getValueAt( int row, int column )
        {
            Object value = null;
            // Each element of the data list is cast to DataSourceAccountInfo; a list holding other
            // types would fail here with a ClassCastException.
            DataSourceAccountInfo ElementDataSourceAccountInfo = ( DataSourceAccountInfo )
                theData.get( row );

            switch ( column )
            {
                case 3:
                    // A record with no display date leaves the value null, and the renderer then
                    // shows an empty label.
                    if( ElementDataSourceAccountInfo.getDisplayDate( ) != null )
                    {
                        value = ElementDataSourceAccountInfo.getDisplayDate( );
                    }
                    break;
                case 2:
                    value = ElementDataSourceAccountInfo.getAcct( );
                    break;
                case 1:
                    // Code and description are joined with a separator, for example code "AB" and
                    // description "Bank" give "AB - Bank"; a null part is appended as the text
                    // "null".
                    value = new StringBuffer( 255 )
                                .append( ElementDataSourceAccountInfo.getDsrcCode( ) )
                                .append( " - " )
                                .append( ElementDataSourceAccountInfo.getDescript( ) )
                                .toString( );
                    break;
                case 0:
                    value = null;
                    break;
                default:
                    // Do Nothing
                    break;
            }
            return value;
        }

        public boolean
            isCellEditable( int rowIndex, int columnIndex )
        {
            // No cell is editable, so the table is display-only.
            return false;
        }
    }

    /*************************************************************************
     * Returns the icon to be set in the table icon column
     * @returns  java.awt.Component  - the render component
     **/
    private class
        DataSourceTableIconRenderer extends DefaultTableCellRenderer
    {
        public
            DataSourceTableIconRenderer( )
        {
        }

        public java.awt.Component
            getTableCellRendererComponent( JTable table, Object value,
                                           boolean isSelected, boolean hasFocus, int row, int column )
        {
            // A new label is built on each call, and its icon depends only on whether the row is
            // selected.
            JLabel tableCellRendererComponent = new JLabel( "" );
            if( isSelected )
            {
                tableCellRendererComponent.setIcon( selectedIcon );
            }
            else
            {
                tableCellRendererComponent.setIcon( unselectedIcon );
            }

            tableCellRendererComponent.setHorizontalAlignment( SwingConstants.CENTER );
            tableCellRendererComponent.setVerticalTextPosition( SwingConstants.BOTTOM );

            return tableCellRendererComponent;
        }
    }

    private class
        EntityBriefResumeDataSourceTableCellRenderer extends DefaultTableCellRenderer
    {
        /**
         * rowHeightList holds the indices, as strings, of rows whose height has already been set;
         * previousFont is the last base font seen, compared by reference.
         */
        private int counter = 0;
        private List rowHeightList = new ArrayList( );
        private Font previousFont = null;

        /***************************************************************************
         * default constructor.
         **************************************************************************/
        public
            EntityBriefResumeDataSourceTableCellRenderer( )
        {
            // do nothing
        }

        /***************************************************************************
         * Sets the rowHeightList to an empty ArrayList. This method should be called
         * during each updating (or preparing) of the linked table.
         **************************************************************************/
        public void
            resetRenderer( )
        {
            // Replacing the list makes every row count as unmeasured, so each row's height is set
            // again the next time it is rendered.
            rowHeightList = new ArrayList( );
        }

        /***************************************************************************
         * Creates the cell specific contents.
         *
         * @param rendererTable Table to be painted/rendered
         * @param rendererValue Value of the cell to be rendered
         * @param isSelected    Indicates if the cell is selected or not
         * @param hasFocus      Indicates if the cell is the focused or not
         * @param rowIndex      Index of the row of the cell
         * @param colIndex      Index of the column of the cell
         * @return  A cell specific component
         **************************************************************************/
        public java.awt.Component
            getTableCellRendererComponent( JTable rendererTable, Object rendererValue,
                                           boolean isSelected, boolean hasFocus, int rowIndex, int colIndex )
        {
            JPanel tableCellRendererComponent = new JPanel( );
            tableCellRendererComponent.setLayout( new GridBagLayout( ) );

            // label foreground color of the look and feel, set on the delegated component
            Color labelForeground = UIManager.getLookAndFeelDefaults( )
                .getColor( "Label.foreground" );
            // false is passed for isSelected so the base component always gets unselected colours;
            // the selected look comes from BoldRendererComponent further down.
            Component baseComponent = super.getTableCellRendererComponent(
                rendererTable, rendererValue, false, hasFocus, rowIndex, colIndex );

            String label = "";
            // Non-date values use their toString text; dates are handled by the next branch, and a
            // null value stays an empty string.
            if( ( rendererValue != null ) && !( rendererValue instanceof Date ) )
            {
                label = ( rendererValue == null ) ? "" : rendererValue.toString( );
            }

            // Dates are formatted with ICU's medium date and time style. The text is written both
            // into the base label and into label, so that a bold replacement for the selected row
            // shows the same text.
            if( ( rendererValue != null ) && ( rendererValue instanceof Date ) && ( baseComponent instanceof JLabel ) )
            {
                DateFormat df = DateFormat
                    .getDateTimeInstance( DateFormat.MEDIUM,
                        DateFormat.MEDIUM );

                String datetime = df.format( rendererValue );
                ( ( JLabel )baseComponent ).setText( datetime );
                label = datetime;
            }
            // Unselected text always uses the look and feel's default label colour.
            baseComponent.setForeground( labelForeground );
            // A different font can give a different preferred height, so the sized-row memory is
            // cleared and every row is measured again.
            if( previousFont != baseComponent.getFont( ) )
            {
                previousFont = baseComponent.getFont( );
                // the renderer has to be resetted when the font changes
                this.resetRenderer( );
            }
            // for the selected line, a new component is generated to display the label with a BOLD font


            if( isSelected )
            {
                // Only the label text carries over to the bold component; it starts with JLabel's
                // default, unset background.
                baseComponent = new BoldRendererComponent( label, hasFocus );
            }


            // Backgrounds alternate by view row: row 0 is white, row 1 is light grey (248, 248,
            // 248), row 2 is white again, and so on.
            if( ( rowIndex % 2 ) == 0 )
            {
                baseComponent.setBackground( Color.WHITE );
                tableCellRendererComponent.setBackground( Color.WHITE );
            }
            else
            {
                baseComponent.setBackground( new Color( 248, 248, 248 ) );
                tableCellRendererComponent.setBackground( new Color( 248, 248, 248 ) );
            }

            // The component fills the panel's single cell with a 2-pixel inset on every side.
            GridBagConstraints gbc2 = new GridBagConstraints( );
            gbc2.gridx = 0;
            gbc2.gridy = 0;
            gbc2.anchor = GridBagConstraints.NORTHWEST;
            gbc2.fill = GridBagConstraints.BOTH;
            gbc2.weightx = 1;
            gbc2.weighty = 1;
            gbc2.insets = new Insets( 2, 2, 2, 2 );
            tableCellRendererComponent.add( baseComponent, gbc2 );


            // Each row is measured only once until the list is reset, which keeps rendering from
            // setting row heights on every repaint.
            if( ( rowHeightList != null ) && !rowHeightList.contains( Integer.toString( rowIndex ) ) )
            {
                // The row height is the component's preferred height plus 2; for example, a
                // preferred height of 16 gives a row height of 18.
                int rowHeight = ( int )( baseComponent.getPreferredSize( ).getHeight( ) );
                // 2 pixels added to row height
                rowHeight = rowHeight + 2;
                rendererTable.setRowHeight( rowIndex, rowHeight );
                this.rowHeightList.add( Integer.toString( rowIndex ) );
            }
            return tableCellRendererComponent;
        }
    }

    /***************************************************************************
     * Label with a bold font, used for the cells of the selected row
     **************************************************************************/
    private class BoldRendererComponent extends JLabel
    {
        /**
         * hasFocus has to be assigned before initializeLabel runs, because that method reads it to
         * decide on the border.
         */
        private boolean hasFocus = false;

        public
            BoldRendererComponent( boolean hasFocus )
        {
            this.hasFocus = hasFocus;
            initializeLabel( );
        }

        public
            BoldRendererComponent( String text, boolean hasFocus )
        {
            super( text );
            this.hasFocus = hasFocus;
            initializeLabel( );
        }

        private void
            initializeLabel( )
        {
            // The bold font is derived from the label's current font and keeps its family and
            // size, and the text is coloured dark blue (55, 55, 170).
            this.setFont( this.getFont( ).deriveFont( Font.BOLD ) );
            this.setForeground( new Color( 55, 55, 170 ) );
            // The focus border comes from the look and feel's table focus-cell border.
            if( hasFocus )
            {
                // Paint the border if the focus is true.
                this.setBorder( UIManager.getBorder( "Table.focusCellHighlightBorder" ) );
            }
        }
    }
}
