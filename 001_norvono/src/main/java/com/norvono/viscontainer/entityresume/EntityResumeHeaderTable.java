/*
 * Displays an entity's ID, full name and address as a three-row, single-column, read-only table
 * with no grid and no tooltips. The constructor connects an EntityHeaderTableModel, which supplies
 * the raw row values, to an EntityHeaderTableCellRenderer. The renderer turns each row into bold
 * or HTML text on one shared anti-aliased label and sets each row's height from that label's
 * preferred size. It remembers which rows already have a height; tableChanged and a font change
 * clear that cache, so the heights are measured again on the next render. Ctrl+C copies the
 * selected row's model value, and the viewport's preferred height is the sum of the row heights.
 */
package com.norvono.viscontainer.entityresume;

import com.norvono.address.AddressVO;
import com.norvono.name.NameVO;
import com.norvono.swing.EASAntiAliasedJLabel;
import com.norvono.swing.Utilities;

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
import java.util.List;

import javax.swing.AbstractAction;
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

/**
 * <code>EntityResumeHeaderTable</code> shows the entity ID, name and address of an entity.
 */
public class EntityResumeHeaderTable extends JTable
{
    	/**
    	 * Kept so tableChanged can clear the row-height cache. It is still null while the
    	 * superclass constructor and setModel run, which is why tableChanged checks it.
    	 */
    	private EntityHeaderTableCellRenderer cellRenderer;

    		/**
    		 * Renders each header row as a centered, anti-aliased label and sizes the row to fit it.
    		 */
    		private class EntityHeaderTableCellRenderer extends DefaultTableCellRenderer
    		{
    			/**
    			 * Row indexes, stored as strings, whose height has already been set on the table.
    			 * A row missing from this list gets its height set on its next render.
    			 */
    			private int counter = 0;
    			private List rowHeightList = new ArrayList();
    			/**
    			 * Font of the last rendered component, compared by reference, so a new Font
    			 * instance clears the height cache even when it is equal to the old one.
    			 */
    			private Font previousFont = null;
    			/**
    			 * One label reused for every cell. It is created on the first render and refilled
    			 * from the default renderer's label on each call.
    			 */
    			private EASAntiAliasedJLabel aaLabel;
    			private EntityHeaderTableModel tableModel;
    
    			/**
    			 * This is the constructor for EntityHeaderTableCellRenderer
    			 */
    			public EntityHeaderTableCellRenderer(EntityHeaderTableModel tableModel)
    			{
    				this.tableModel = tableModel;
    			}
    			
    			/**
    			 * Forgets every measured row, so each row's height is set again the next time that
    			 * row is rendered.
    			 */
    			public void resetRenderer()
    			{
    				rowHeightList = new ArrayList();
    			}
    			
    			/**
    			 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, Object, boolean, boolean, int, int)
    			 */
    			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    			{
    				// Builds a new white panel on each call to hold the shared label. The default
    				// renderer is asked with isSelected forced to false, so selection never
    				// changes the cell's colors. Its text, border, colors and font are copied onto
    				// the anti-aliased label before row-specific text replaces the text.
    				JPanel panel = new JPanel();
    				panel.setLayout(new GridBagLayout());
    
    
    
                    // Look-and-feel label color, applied near the end so that every row uses it
                    // whatever color the default renderer chose.
                    Color originalForeground = UIManager.getLookAndFeelDefaults().getColor(
                        "Label.foreground");
    				Component component = null;
    				component = super.getTableCellRendererComponent(table, value, false, hasFocus, row, column);
    
    				//center the row text.
    				((JLabel) component).setHorizontalAlignment(SwingConstants.CENTER);
    
    				if (component instanceof JLabel)
    				{
    					JLabel label = (JLabel) component;
    
    					if (aaLabel == null)
    					{
    						aaLabel = new EASAntiAliasedJLabel();
    					}
    					if (aaLabel != null && label != null)
    					{
    						// The default renderer turns a null value into empty text, so this
    						// overwrites the shared label's text left over from the previous cell.
    						if (label.getText() != null)
    							aaLabel.setText(label.getText());
    						if (label.getBorder() != null)
    							aaLabel.setBorder(label.getBorder());
    						if (label.getForeground() != null)
    							aaLabel.setForeground(label.getForeground());
    						if (label.getBackground() != null)
    							aaLabel.setBackground(label.getBackground());
    						if (label.getFont() != null)
    						{
    							aaLabel.setFont(label.getFont());
    						}
    
    						// Row 0 keeps the empty text when entityID is 0 or negative, matching
    						// the model, which returns null there. Otherwise an ID of 42 becomes
    						// the localized EntityID_colon text followed by 42, all in bold.
    						if (row == 0)
    						{	//entity id
    							if (tableModel.getEntityID() > 0)
    							{
    								aaLabel.setText("<HTML><b>" + Utilities.getNLS("EntityID_colon") + " " + Long.toString(tableModel.getEntityID()) + "</b></HTML>");
    							}
    							
    						}
    						else if (row == 1)
    						{	//name
    							// Wraps the full name from the model in bold HTML.
    							aaLabel.setText("<HTML><b>" + aaLabel.getText() + "</b></HTML>");
    						}
    						else if (row == EntityHeaderTableModel.ADDRESS_ROW && tableModel.getAddressVO() != null)
    						{	//address
    							// Shows the address's HTML form instead of the inline form the
    							// model returns, so the displayed text can differ from what Ctrl+C
    							// copies. With no address the row stays empty.
    							aaLabel.setText(tableModel.getAddressVO().getHTMLFormattedAddress(true, false));
    						}
    						// Adding the shared label to the new panel below detaches it from the
    						// panel built for the previous cell, because a Swing component can
    						// have only one parent.
    						component = aaLabel;
    					}
    				}
    				component.setForeground(originalForeground);
                    //recompute the row heights when the font changes.
                    if(previousFont != component.getFont())
                    {
                        // A different font changes the text height, so the cached rows are dropped
                        // and re-measured, starting with this row.
                        previousFont = component.getFont();
                        resetRenderer();
                    }
    
    				GridBagConstraints constraints = new GridBagConstraints();
    				constraints.gridx = 0;
    				constraints.gridy = 0;
    				constraints.anchor = GridBagConstraints.CENTER;
    				constraints.fill = GridBagConstraints.BOTH;
    				constraints.weightx = 1;
    				constraints.weighty = 1;
    				// Fill BOTH with full weights makes the label span the whole cell, less the
    				// 2-pixel left and right insets.
    				constraints.insets = new Insets(0, 2, 0, 2); //give the text some room.
    				panel.add(component, constraints);
    				panel.setBackground(Color.WHITE);
    
    				// Sets each row's height once per cache reset from the label's preferred
    				// height, so a three-line HTML address gets a taller row than the name.
    				// Without this check setRowHeight, which resizes and repaints the table, would
    				// run on every render.
    				if (rowHeightList != null && !rowHeightList.contains(Integer.toString(row)))
    				{
    					table.setRowHeight(row, (int)component.getPreferredSize().getHeight());
    
    					rowHeightList.add(Integer.toString(row));
    				}
    				return panel;
    			}
    		}
    
    		/**
    		 * Single column table model holding the entity ID, name and address rows.
    		 */
    		private class EntityHeaderTableModel extends AbstractTableModel
    		{
    			private NameVO nameVO;
    			private AddressVO addressVO;
    			private long entityID;
                        /**
                         * Row positions. The renderer tests rows 0 and 1 by literal number, so
                         * these constants must keep matching it.
                         */
                        public static final int HEADER_ROW = 0;
    			public static final int NAME_ROW = 1;
    			public static final int ADDRESS_ROW = 2;
                        public static final int ROW_COUNT = 3;
    
    			/**
    			 * This is the constructor for EntityHeaderTableModel
    			 */
    			public EntityHeaderTableModel(NameVO nameVO, AddressVO addressVO, long entityID)
    			{
    				super();
    				this.nameVO = nameVO;
    				this.addressVO = addressVO;
    				this.entityID = entityID;
    			}
    
    			/**
    			 * @see javax.swing.table.TableModel#getColumnCount()
    			 */
    			public int getColumnCount()
    			{
    				return 1;
    			}
    
    			/**
    			 * Maps a row index to its raw value: the ID as a Long only when it is positive,
    			 * the full name, or the inline address. Each is null when unavailable, and any
    			 * other index, including -1, also gives null.
    			 */
    			public Object getRowData(int rowIndex)
    			{
    				Object rowData = null;
    				if (rowIndex == HEADER_ROW)
    				{	//entity ID
    					if (entityID > 0)
    					{
                            rowData = new Long(entityID);
    					}
    					
    				}else if (rowIndex == NAME_ROW)
    				{	//Name
    					if (nameVO != null)
    					{
    						rowData = nameVO.getFullName();
    					}
    					else
    					{
    						rowData = null;
    					}
    				}
    				else if (rowIndex == ADDRESS_ROW)
    				{	//Address
    					if (addressVO != null)
    					{
    						rowData = addressVO.getInlineFormattedAddress();
    					}
    					else
    					{
    						rowData = null;
    					}
    				}
    				return rowData;
    			}
    
    			/**
    			 * @see javax.swing.table.TableModel#getColumnClass(int)
    			 */
    			public Class getColumnClass(int columnIndex)
    			{
    				Class returnClass = String.class;
    				switch (columnIndex)
    				{
    					case 0 :
    						{
    							returnClass = String.class;
    							break;
    						}
    				}
    				return returnClass;
    			}
    
    			/**
    			 * @see javax.swing.table.TableModel#getColumnName(int)
    			 */
    			public String getColumnName(int columnIndex)
    			{
    				String returnString = null;
    				switch (columnIndex)
    				{
    					case 0 :
    						{
    							// The single column has an empty header title.
    							returnString = "";
    							break;
    						}
    				}
    
    				return returnString;
    			}
    
    			/**
    			 * @see javax.swing.table.TableModel#getRowCount()
    			 */
    			public int getRowCount()
    			{
    				return ROW_COUNT;
    			}
    
    			/**
    			 * @see javax.swing.table.TableModel#getValueAt(int, int)
    			 */
    			public Object getValueAt(int rowIndex, int columnIndex)
    			{
    				// The column index is ignored because the model has only one column.
    				Object returnObject = null;
    
    				Object rowData = getRowData(rowIndex);
    				returnObject = rowData;
    
    				return returnObject;
    			}
    
    			/**
    			 * @see javax.swing.table.TableModel#isCellEditable(int, int)
    			 */
    			public boolean isCellEditable(int rowIndex, int columnIndex)
    			{
    				return false;
    			}
    
    			/**
    			 * @return Returns the addressVO.
    			 */
    			public AddressVO getAddressVO()
    			{
    				return addressVO;
    			}
    			/**
    			 * @return Returns the entityID.
    			 */
    			public long getEntityID()
    			{
    				return entityID;
    			}
    		}
    
    		/**
    		 * Copies the value of the selected row to the clipboard.
    		 */
    		private class EntityHeaderCustomCopyAction extends AbstractAction
    		{
    
    			/**
    			 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
    			 */
    			public void actionPerformed(ActionEvent event)
    			{
    				// With no selection getSelectedRow returns -1, for which the model gives null,
    				// so nothing is copied. Row 0 copies only the number, not the label text shown
    				// beside it.
    				int row = getSelectedRow();
    				Object value = ((EntityHeaderTableModel) getModel()).getValueAt(row, 0);
    				if (value != null)
    				{
    					Utilities.setClipboard(value.toString());
    				}
    			}
    
    		}

	/**
	 * This is the default constructor for EntityResumeHeaderTable
	 */
	public EntityResumeHeaderTable(NameVO nameVO, AddressVO addressVO, long entityID)
	{
		super();
        // The model must exist before the renderer, which reads the entity ID and address from it.
        // The renderer is attached to column 0 after setModel has rebuilt the columns.
        EntityHeaderTableModel tm = new EntityHeaderTableModel(nameVO, addressVO, entityID);
		setModel(tm);
        cellRenderer = new EntityHeaderTableCellRenderer(tm);
        getColumnModel().getColumn(0).setCellRenderer(cellRenderer);
		setShowGrid(false);
		setIntercellSpacing(new Dimension(0,0));
        setSelectionForeground(Color.BLACK);
        setMinimumSize(new Dimension(10,10));

        // Single selection means the copy action always works on exactly one row.
        getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // map the current key stroke for "copy" to our custom copy routine.
        getActionMap().put("EASCustomCopy", new EntityHeaderCustomCopyAction());
        // An entry in the table's own input map overrides the look-and-feel's Ctrl+C binding and
        // sends the key to the action registered above.
        getInputMap().put(
            KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK),
            "EASCustomCopy");

	}

	
	/**
	 * @see javax.swing.JTable#getPreferredScrollableViewportSize()
	 */
	public Dimension getPreferredScrollableViewportSize()
	{
		//calculate the height based on the total height of all the rows.
		int rowHeight = 0;
		for (int x = 0; x < getRowCount(); x++)
		{
			rowHeight = rowHeight + getRowHeight(x);
		}

    // Width is fixed at 250 and height is the sum of the heights the renderer set. For example,
    // rows of 16, 16 and 48 pixels give 250 by 80.
    return new Dimension(250, rowHeight);
	}

	/**
	 * @see javax.swing.JTable#getToolTipText(java.awt.event.MouseEvent)
	 */
	public String getToolTipText(MouseEvent event)
	{
		// Returning null turns off tooltips for every cell.
		return null;
	}

	/* (non-Javadoc)
	 * @see javax.swing.JTable#tableChanged(javax.swing.event.TableModelEvent)
	 */
	public void tableChanged(TableModelEvent e)
	{
		// clear the selection on every change, even if the event isn't for all rows/cols.
		clearSelection();
        // cellRenderer is still null when the superclass constructor and setModel call this method
        // during construction.
        if(cellRenderer != null)
        {
            cellRenderer.resetRenderer();
        }
		// Resetting the cache first means the heights are measured again on the render that
		// follows the change.
		super.tableChanged(e);
	}

}
