/*
 * Shows a list of address groups as a read-only Swing table, optionally with a leading marker
 * column, and sets rows tied to chosen IDs or a data source in bold. Callers pass AddressVOGroup
 * items to setData and the relation criteria to setRelatedToList and setRelatedToDataSourceID.
 * Each time a cell value is requested, the inner model decides whether the row is related and
 * switches the shared text renderer to bold or plain before the value is drawn. The marker-column
 * model prepends an icon column and forwards every other column to the base model, shifted by one.
 * Ctrl+C turns the selected rows into tab-separated text for the parent view panel, and the table
 * sizes itself to the total height of its rows.
 */
package com.norvono.noraanalyzer.entityresume;

import com.norvono.address.AddressVO;
import com.norvono.idanalyzer.VisualizerViewPanel;
import com.norvono.swing.EntityDetailCollectionComponent;
import com.norvono.swing.entityrelationutil.AddressVOGroup;
import com.norvono.swing.table.EASDefaultSelectedIconTableCellRenderer;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.viscontainer.entityresume.RelatedItemTable;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class AddressTable extends RelatedItemTable implements EntityDetailCollectionComponent {
	
	/**
	 * Only one of these two is set, depending on showRelatedColumn; the methods below reach the
	 * active model through getModel() instead.
	 */
	AddressModel addressModel;
	AddressModelWithRelatedColumn addressModelWithRelatedColumn;
	
	public AddressTable(VisualizerViewPanel parentViewPanel) {
		
		// Defaults to the layout without the marker column.
		this(false,parentViewPanel);
		
	}
	/**
	 * Column indices differ by one between the two layouts because the marker column shifts
	 * everything right, e.g. the from date is column 5 without markers and column 6 with them.
	 */
	public AddressTable(boolean showRelatedColumn, VisualizerViewPanel parentViewPanel) {
		
		this.parentViewPanel = parentViewPanel;
			
		if (showRelatedColumn) {
			addressModelWithRelatedColumn = new AddressModelWithRelatedColumn();
			setModel(addressModelWithRelatedColumn);
			
			TableColumnModel m = getColumnModel();		
			m.getColumn(0).setPreferredWidth(10);
			// The max width pins the marker column to 10 pixels so resizing the table never widens
			// it.
			m.getColumn(0).setMaxWidth(10);
			getColumnModel().getColumn(1).setPreferredWidth(100);
			getColumnModel().getColumn(6).setPreferredWidth(55);
			getColumnModel().getColumn(7).setPreferredWidth(55);
		}
		else {		
			addressModel = new AddressModel();
			setModel(addressModel);
			getColumnModel().getColumn(0).setPreferredWidth(100);
			getColumnModel().getColumn(5).setPreferredWidth(55);
			getColumnModel().getColumn(6).setPreferredWidth(55);
		}
		
		int startColumn = 0;
		if (showRelatedColumn) {
			getColumnModel().getColumn(0).setCellRenderer(new EASDefaultSelectedIconTableCellRenderer(this));
			// Starting the loop below at 1 keeps it from replacing the icon renderer just set on
			// column 0.
			startColumn = 1;
		}
		// One renderer for the text columns, as in the desktop's AddressTable: it sizes each row by
		// the first cell it draws (the street), not by an empty state or country cell.
		EASDefaultTableCellRenderer cellRenderer = new EASDefaultTableCellRenderer(this);
		for (int col = startColumn; col < getColumnModel().getColumnCount(); col++) {
			getColumnModel().getColumn(col).setCellRenderer(cellRenderer);	
		}	
		
		// Ctrl+C copies the selected rows to the clipboard
		getActionMap().put("EASTableCopy",new CustomCopyAction());
		getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK), "EASTableCopy"); 
	
	}
	
	public AddressVO getSelectedValue() {
		
		// getSelectedRow gives -1 when nothing is selected, and the range check in getValueAt(int)
		// turns that into null; the cast works for both models since the marker model extends
		// AddressModel.
		AddressVOGroup avogItem = ((AddressModel)(this.dataModel)).getValueAt(this.getSelectedRow()); 
		
		if(avogItem != null) {
			return avogItem.getAddressVO();		
		}
		else {
			return null;	
		}
	}
	
	/**
	 * The model casts the collection to List, so callers must pass a List.
	 */
	public void setData(Collection co) {
		
		((AddressModel)this.getModel()).setData(co);
		
	}
	
	public Dimension getPreferredScrollableViewportSize() {
		
	    int h = 0;
	    int w = 0;
	    // Summing per-row heights counts rows of differing height; an empty table asks for height
	    // 0.
	    for ( int row=0; row<this.getRowCount(); row++ ) {
	      h += this.getRowHeight( row );
	    }
	    int width = (int)super.getPreferredScrollableViewportSize().getWidth();
	    return new Dimension(width, h );
	  }
	/**
	 * Preferred and minimum size both equal the summed row height, so the table asks for exactly
	 * the room its rows need.
	 */
	public Dimension getPreferredSize() {
		
		return this.getPreferredScrollableViewportSize();
    }
	public Dimension getMinimumSize() {
		
		return this.getPreferredScrollableViewportSize();

	}
	public void setRelatedToList(List relatedToList) {
		
		((AddressModel)this.getModel()).setRelatedToList(relatedToList);
		updateUI();
		
	}
	/**
	 * Only stores the ID and fires no table event, so rows pick up the new data source the next
	 * time they are drawn.
	 */
	public void setRelatedToDataSourceID(long relatedDsrcID) {
		
		((AddressModel)this.getModel()).setRelatedToDataSourceID(relatedDsrcID);
		
	}

	private VisualizerViewPanel parentViewPanel;
	
	private class CustomCopyAction extends AbstractAction {
        public CustomCopyAction() {
        }

        public void actionPerformed(ActionEvent e) {
            fireCopyActionPerformed(e);
        }
    }
	
	private void fireCopyActionPerformed(ActionEvent ae) {
		
        // Without a parent panel there is nowhere to put the text, so the copy does nothing.
        if (this.parentViewPanel ==null) return;
		
        if (getSelectedRowCount()>0) {
            StringBuffer sb = new StringBuffer();
            for(int row = 0; row < getRowCount(); row++) {
                if(isRowSelected(row)) {
                    int col = -1;
                    // Starting at column 1 in the marker layout leaves the icons out of the copied
                    // text.
                    int startCol = getModel() instanceof AddressModelWithRelatedColumn ? 1:0;
                    for(col = startCol ; col < getColumnCount(); col++) {
                        // A tab goes before every cell except the first, and each selected row
                        // ends with a newline.
                        if (col != startCol) sb.append("\t");
                        sb.append(getModel().getValueAt(row, col));
                    }
                    sb.append("\n");
                }
            }
            this.parentViewPanel.setClipboard(sb.toString());
		}
	
	}
	
	
	/**
	 * Seven columns: street, city, state, postal code, country, from date and through date.
	 * relatedToList holds Long IDs matched against each address ID and its attribute IDs; a
	 * relatedDsrcID above zero also matches by data source account.
	 */
	public class AddressModel extends AbstractTableModel {
		
		/**
		 * data is the model's own copy of the rows, while addressVOGroupList keeps the collection
		 * exactly as the caller passed it.
		 */
		ArrayList data = new ArrayList();
		ArrayList relatedToList = new ArrayList();
		List addressVOGroupList;

		long relatedDsrcID;
				
		public Class getColumnClass(int col) {
						
			Class returnValue = null;
			switch (col) {
			  
				case 6:
					
				// Case 6 falls through, so both date columns report Date and every other column
				// reports String.
				case 5:
					
					returnValue = Date.class; 
				break;
				default:
					
				returnValue = String.class;
				break;
			}
			return returnValue;
			
		}	
		
		public int getColumnCount() {			
			
			return 7;
			
		}
		
		public String getColumnName(int col) {
			
			String returnValue = "";
			switch(col) {
				
			case 0:
			
				// Header texts are looked up in the resource bundle on every call.
				returnValue = ResourceBundle.getBundle("resource/easVisualizer").getString("Street");
				
				break;
				
			case 1:
			
				returnValue = ResourceBundle.getBundle("resource/easVisualizer").getString("City");
				
				break;
			
			case 2:
			
				returnValue = ResourceBundle.getBundle("resource/easVisualizer").getString("StateOrProvince");
				
				break;
									
			case 3:
			
				returnValue = ResourceBundle.getBundle("resource/easVisualizer").getString("PostalCode");
				
				break;
			
			case 4:
			
				returnValue = ResourceBundle.getBundle("resource/easVisualizer").getString("Country");
				
				break;
			
			case 5:
			
				returnValue = ResourceBundle.getBundle("resource/easVisualizer").getString("FromDate");
				
				break;
			
			case 6:
			
				returnValue = ResourceBundle.getBundle("resource/easVisualizer").getString("ThroughDate");
				
				break;
			
			}
			return returnValue;
		}
		
		public int getRowCount() {
			
			return (data == null)?0:data.size();
			
		}
		
		public AddressVOGroup getValueAt(int rowIndex) {
			// Out-of-range indices, including -1 for no selection, return null instead of
			// throwing.
			if (rowIndex >= 0 && rowIndex < data.size())
			{
				return (AddressVOGroup)data.get(rowIndex);
			}
			else{
				return null;
			}
			
		}
		
		public Object getValueAt(int rowIndex, int columnIndex) {
			
			Object returnValue = null;
			AddressVO avo = null;
			AddressVOGroup avog = null;
			// A row that is not an AddressVOGroup yields null in every column and leaves the
			// renderer untouched.
			if(data.get(rowIndex) instanceof AddressVOGroup) {
				avog = ((AddressVOGroup)data.get(rowIndex));
						
				avo = avog.getAddressVO();
				
				// A row counts as related if the address's own ID is in relatedToList or
				// getIsRelatedValue matches its data source or attributes.
				boolean isRelated = (this.relatedToList.contains(new Long(avo.getId())) || getIsRelatedValue(avog));
				TableCellRenderer renderer = 
						AddressTable.this.getCellRenderer(rowIndex, columnIndex); 
				// The bold flag is set here because JTable asks the model for a cell's value just
				// before handing it to that cell's renderer. Both branches set it, since one
				// renderer instance serves every text cell and would otherwise keep the previous
				// cell's state.
				if(renderer instanceof EASDefaultTableCellRenderer) {
					EASDefaultTableCellRenderer cellRenderer = (EASDefaultTableCellRenderer)renderer;
					if(isRelated) {
						
						cellRenderer.showBold(true);
						AddressTable.this.setRelatedFontAndAccessibleInfo(rowIndex, columnIndex);
						
					}		
					else {
						
						cellRenderer.showBold(false);
						AddressTable.this.setUnrelatedFontAndAccessibleInfo(rowIndex, columnIndex);
						
					}
				}
					
			}
			else {
				
				return null;
				
			}		
			
			switch(columnIndex) {
				
			case 0:	
					
				// Address lines are joined by single spaces, skipping null second and third lines,
				// e.g. "12 Main St" and "Apt 4" give "12 Main St Apt 4".
				StringBuffer sb = new StringBuffer();
				sb.append(avo.getAddress1());
				if (avo.getAddress2() != null) {
					sb.append(" ").append(avo.getAddress2());
				}
				if (avo.getAddress3() != null) {
					sb.append(" ").append(avo.getAddress3());
				}
				
				returnValue = sb.toString();
								
				break;
			
			case 1:
				
				returnValue = avo.getCity();
				break;
				
			case 2:
				
				returnValue = avo.getState();	
				break;
			
			case 3:
				
				returnValue = avo.getPostalCode();	
				break;
				
			case 4:
				
				returnValue = avo.getCountry();	
				break;
				
			case 5:
				
				returnValue = avo.getValidFromDate();	
				break;
			
			case 6:
				
				returnValue = avo.getValidThruDate();	
				break;
			}
			
			return returnValue;
			
		}
		
		public void setData(Collection data) {
			
			this.addressVOGroupList = (List)data;
			// Clearing and refilling means later changes to the caller's collection do not reach
			// the table until setData is called again.
			this.data.clear();
			this.data.addAll(data);
			fireTableDataChanged();
		
		}		
		public void setRelatedToList(List relatedToList) {
			
			this.relatedToList.clear();
			
			// A null list simply clears the related IDs, leaving only the data source match.
			if(relatedToList != null)
				this.relatedToList.addAll(relatedToList);
				
			fireTableDataChanged();
			
		}
		public void setRelatedToDataSourceID(long relatedDsrcID) {
			
			this.relatedDsrcID = relatedDsrcID;
			
		}
		 
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			
			return false;
			
		}
		
		protected boolean getIsRelatedValue(AddressVOGroup avog) {
			
			// An ID of zero or below switches the data source match off.
			if(relatedDsrcID > 0) {
			
				if(avog.getDataSourceAcctIDList().contains(new Long(relatedDsrcID))) {
					
					return true;
					
				}
			
			}
			
			// With no related IDs, only the data source match above can make a row related.
			if(relatedToList == null || relatedToList.size() == 0) {
			
				return false;
			
			}
			
			boolean isRelated = false;
			List relatedDepList = avog.getAttributeIDList();
			Long relateddepItr = null;
			// One matching attribute ID is enough, e.g. attributes [4, 9] against related IDs [9]
			// returns true.
			for(Iterator i = relatedDepList.iterator(); i.hasNext();) {
				
				relateddepItr = (Long)i.next();
				if(relatedToList.contains(relateddepItr)) {
					
					return true;
					
				}
				
			}
			
			return isRelated;
			
		}
		
	}
	
	private class AddressModelWithRelatedColumn extends AddressModel {
		
		/**
		 * The marker icon is loaded from the classpath once per model instance.
		 */
		private ImageIcon relatedIcon = new ImageIcon(getClass().getResource("/image/rr_pointer.gif"));
		
		AddressModelWithRelatedColumn() {
			
			super();
			
		}
		
		public Class getColumnClass(int col) {
       
			Class returnValue = null;
			switch (col) {
			
				case 0:
					
					returnValue = Icon.class;
					return returnValue;
					
				default:				
				
					// Every column after the icon maps to the base column one to the left, e.g.
					// column 3 reports the class of base column 2 (state).
					return super.getColumnClass(col - 1); 			
				
			}
			
		}	
		
		public int getColumnCount() {			
			
			// Seven base columns plus the marker give eight.
			return super.getColumnCount() + 1;
			
		}
		
		public String getColumnName(int col) {
			
			// The marker column has an empty header.
			String returnValue = "";
			
			switch (col) {
			
				case 0:
					
					returnValue = "";
					break;
					
				default:				
				
					returnValue = super.getColumnName(col - 1); 			
				
			}
			
			return returnValue;
			
		}
		
		public Object getValueAt(int rowIndex, int columnIndex) {			
		
			// The bold state is set here as in the base model, because column 0 never reaches the
			// base getValueAt.
			AddressVO avo = ((AddressVOGroup)data.get(rowIndex)).getAddressVO();					
			
			boolean isRelated = (this.relatedToList.contains(new Long(avo.getId())) || getIsRelatedValue(((AddressVOGroup)data.get(rowIndex))));
			
			TableCellRenderer renderer = 
					AddressTable.this.getCellRenderer(rowIndex, columnIndex); 			
			
			if(renderer instanceof EASDefaultTableCellRenderer) {
			
				EASDefaultTableCellRenderer cellRenderer = (EASDefaultTableCellRenderer)renderer;
			
				if(isRelated) {
					
					cellRenderer.showBold(true);
					AddressTable.this.setRelatedFontAndAccessibleInfo(rowIndex, columnIndex);
					
				}		
				else {
					
					cellRenderer.showBold(false);
					AddressTable.this.setUnrelatedFontAndAccessibleInfo(rowIndex, columnIndex);
					
				}
					
			}
			
			switch (columnIndex) {
			
			// column 0 shows the marker icon for related rows
			case 0:
								
				return isRelated? relatedIcon:null;		
				
			default:				
			
				// Column 1 maps to base column 0, so it shows the joined street text.
				return super.getValueAt(rowIndex, columnIndex - 1); 			
			
			}
			
		}		
	
	}

}
