/*
 * Shows the disclosed relations of one resumed entity in a read-only Swing table, and lets the
 * user delete a relation or copy rows. The constructor picks one of two models. DisclosureModel
 * has six columns. DisclosedRelationsModelWithRelatedColumn adds an icon column in front and
 * shifts every other column by one. Callers set the resumed entity ID, the rows through setData
 * and the highlighted relation IDs through setRelatedToList. Each cell lookup orients a relation's
 * two accounts around that entity ID and recolors the renderer. The popup menu deletes the
 * selected relation using the data source name, which a preference listener keeps current.
 */
package com.norvono.noraanalyzer.entityresume;

import com.norvono.viscontainer.common.AppState;
import com.norvono.disclosedrelation.DisclosedRelation;
import com.norvono.disclosedrelation.DisclosedRelationInfo;
import com.norvono.viscontainer.entityresume.RelatedItemTable;
import com.norvono.viscontainer.preferences.AppPreferences;
import com.norvono.idanalyzer.VisualizerViewPanel;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.swing.AbstractJTablePopupMenuProducer;
import com.norvono.swing.EntityDetailCollectionComponent;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class DisclosedRelationsTable extends RelatedItemTable implements EntityDetailCollectionComponent {

	/**
	 * Property name fired with null old and new values after a successful delete.
	 * Component.firePropertyChange skips an event only when both values are non-null and equal, so
	 * listeners still receive this one.
	 */
	public static final String DELETE_DISCLOSURE = "delete_disclosure";
	private AppState appState;
	private ServiceLocator serviceLocator;
	private AppPreferences appPrefs;
	private String dataSourceName;
	/**
	 * Entity whose side of each relation is shown first. getValueAt compares it with every row's
	 * account 1 entity ID.
	 */
	private long resumeEntityID;
	private VisualizerViewPanel parentViewPanel;
	/**
	 * Lazily filled caches of column classes, shared by all instances and loaded through loadClass
	 * on first use.
	 */
	static Class classLong;
	static Class classString;
	static Class classIcon;

	public DisclosedRelationsTable(VisualizerViewPanel aParentViewPanel) {
		this(false, aParentViewPanel);
	}

	public DisclosedRelationsTable(boolean useRelatedColumn, VisualizerViewPanel aParentViewPanel) {

		parentViewPanel = aParentViewPanel; 
		appState = AppState.getInstance();
		serviceLocator = ServiceLocator.getInstance();
		appPrefs = AppPreferences.getInstance();
		// The listener is registered before the current value is read, so later preference changes
		// keep dataSourceName up to date for delete lookups.
		appPrefs.addPropertyChangeListener("dataSourceName", new DataSourceNameChangeListener());
		dataSourceName = appPrefs.getProperty("dataSourceName");
		this.addMouseListener(new PopupMenuProducer());

		if (useRelatedColumn) {
			setModel(new DisclosedRelationsModelWithRelatedColumn());
			TableColumnModel tcm = this.getColumnModel();
			// The max width pins the icon column to 10 pixels so it cannot be stretched.
			tcm.getColumn(0).setPreferredWidth(10);
			tcm.getColumn(0).setMaxWidth(10);
		} else {
			setModel(new DisclosureModel());
		}
		// Ctrl+C copies the selected rows
		this.getActionMap().put("EASTableCopy", new CustomCopyAction());
		this.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK), "EASTableCopy");
	}

	public DisclosedRelationInfo getSelectedValue() {
		// This works for both models because the related-column model subclasses DisclosureModel.
		// The selected row index is used directly as an index into the model's data list.
		return ((DisclosureModel) dataModel).getValueAt(this.getSelectedRow());
	}

	public void setData(Collection aCol) {
		((DisclosureModel) getModel()).setData(aCol);
	}

	public void setRelatedToList(List aList) {
	((DisclosureModel) getModel()).setRelatedToList(aList);
	}

	public long getResumeEntityID() {
		return resumeEntityID;
	}

	public void setResumeEntityID(long aResumeEntityID) {
		resumeEntityID = aResumeEntityID;
	}

	private class PopupMenuProducer extends AbstractJTablePopupMenuProducer {
      private JPopupMenu popupMenu = new JPopupMenu();
      private JMenuItem deleteMenuItem;

      public PopupMenuProducer (){
         popupMenu.setInvoker(DisclosedRelationsTable.this);
         deleteMenuItem = new JMenuItem();
	     deleteMenuItem.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("DeleteDisclosure"));
    	 deleteMenuItem.addActionListener(new ActionListener(){
	         public void actionPerformed(ActionEvent e){
	         	DisclosedRelationInfo d =  getSelectedValue();
	         	try {
	         		// The relation is looked up by the current data source name and its ID. Its
	         		// disclosure is deleted before the relation itself is removed. The row leaves
	         		// the table only after both steps succeed. Any exception skips the row removal
	         		// and the DELETE_DISCLOSURE event, and shows the failure dialog instead.
	         		DisclosedRelation disclosedRelation = serviceLocator.getDisclosedRelationHome().findById(dataSourceName , d.getId());
					disclosedRelation.deleteDisclosure();
	         		disclosedRelation.remove();
	         		((DisclosureModel) getModel()).removeDisclosedRelationRow(d);
	         		AppState.getInstance().showMessageDialog(DisclosedRelationsTable.this, ResourceBundle.getBundle("resource/easVisualizer").getString("DisclosedRelationDeleteSuccessful"), ResourceBundle.getBundle("resource/easVisualizer").getString("DisclosedRelationDeleted"), JOptionPane.INFORMATION_MESSAGE);
	         		firePropertyChange(DELETE_DISCLOSURE, null, null);
	         	} catch (Exception e2) {
					e2.printStackTrace();
					AppState.getInstance().showMessageDialog(DisclosedRelationsTable.this, ResourceBundle.getBundle("resource/easVisualizer").getString("DisclosedRelationDeleteFailed"), ResourceBundle.getBundle("resource/easVisualizer").getString("DeletionStatus"), JOptionPane.INFORMATION_MESSAGE);
	         	}
	         }
	      });
	      
	      popupMenu.add(deleteMenuItem);
      }

	   public JPopupMenu getPopupMenu(){
		    return popupMenu;
	   }
		
	}


	private class DisclosedRelationsModelWithRelatedColumn extends DisclosureModel {

		private ImageIcon relatedIcon = new ImageIcon(getClass().getResource("/image/rr_pointer.gif"));

		DisclosedRelationsModelWithRelatedColumn() {
			super();
		}

		public Class getColumnClass(int columnIndex) {
			Class cls;
			switch (columnIndex) {
				case 0:
					// Declaring the class as Icon lets JTable pick its icon renderer for column 0.
					cls = (classIcon == null ? classIcon = loadClass("javax.swing.Icon") : classIcon);
					break;
				default:
					// Every later column maps to the base model's column one to the left, so
					// column 4 here is base column 3.
					cls = (super.getColumnClass(columnIndex - 1));
			}
			return cls;
		}
		
		public int getColumnCount() {
			return super.getColumnCount() + 1;
		}
		
		public String getColumnName(int columnIndex) {
			String name = "";
			switch (columnIndex) {
				case 0: name = ""; break; // "Related"
				default: name = (super.getColumnName(columnIndex - 1));
			}
			return name;
		}
		
		public Object getValueAt(int rowIndex, int columnIndex) {
			DisclosedRelationInfo info = (DisclosedRelationInfo)data.get(rowIndex);
			// Long.equals matches only Long elements, so relatedToList must hold Long IDs. An
			// Integer with the same value will not match.
			boolean isAlertRelated = relatedToList.contains(new Long(info.getId()));
			// Reading a value recolors the renderer as a side effect, so the color follows the
			// related state of the cell being read.
			TableCellRenderer tcr = getCellRenderer(rowIndex, columnIndex);
			if ( tcr instanceof JLabel ) {
				JLabel label = (JLabel) tcr;
				if ( isAlertRelated ) {
					label.setForeground(highlightColor);
					setRelatedFontAndAccessibleInfo( rowIndex, columnIndex );
				} else {
					label.setForeground(Color.black);
					setUnrelatedFontAndAccessibleInfo( rowIndex, columnIndex );
				}
			}

			switch (columnIndex) {
				case 0: return isAlertRelated ? relatedIcon : null; // "Related"
				default: return super.getValueAt(rowIndex, columnIndex - 1);
			}
		}
		
		
	}
	
	public class DisclosureModel extends AbstractTableModel {

		ArrayList data = new ArrayList();
		ArrayList relatedToList = new ArrayList();
		public Class getColumnClass(int columnIndex) {
			Class cls;
			switch (columnIndex) {
				case 3:
					// Only the related entity ID column is numeric; all other columns report
					// String.
					cls = (classLong == null ? classLong = loadClass("java.lang.Long") : classLong);
					break;
				default:
					cls = (classString == null ? classString = loadClass("java.lang.String") : classString);
			}
			return cls;
		}
		
		public int getColumnCount() {
			return 6;
		}
		
		public String getColumnName(int columnIndex) {
			String name = "";
			switch (columnIndex) {
				case 0: name = ResourceBundle.getBundle("resource/easVisualizer").getString("Description"); break;
				case 1: name = ResourceBundle.getBundle("resource/easVisualizer").getString("DataSource"); break;
				case 2: name = ResourceBundle.getBundle("resource/easVisualizer").getString("ExternalID"); break;
				case 3: name = ResourceBundle.getBundle("resource/easVisualizer").getString("RelatedEntityID"); break;
				case 4: name = ResourceBundle.getBundle("resource/easVisualizer").getString("DataSource"); break;
				case 5: name = ResourceBundle.getBundle("resource/easVisualizer").getString("ExternalID"); break;
			}
			return name;
		}
		
		public int getRowCount() {
			int rowCount = 0;
			if (data != null) {
				rowCount = data.size();
			}
			return rowCount;
		}
		
		/**
		 * Overload returning the whole row object rather than one cell, used by getSelectedValue
		 * and the delete action.
		 */
		public DisclosedRelationInfo getValueAt(int rowIndex) {
			return (DisclosedRelationInfo)data.get(rowIndex);
		}
			
		public Object getValueAt(int rowIndex, int columnIndex) {
			Object value = null;
			DisclosedRelationInfo info = (DisclosedRelationInfo)data.get(rowIndex);
			boolean isAlertRelated = relatedToList.contains(new Long(info.getId()));
			TableCellRenderer tcr = getCellRenderer(rowIndex, columnIndex);
			if ( tcr instanceof JLabel ) {
				JLabel label = (JLabel) tcr;
				if ( isAlertRelated ) {
					label.setForeground(highlightColor);
					currentFont = boldFont;
				} else {
					label.setForeground(Color.BLACK);
					currentFont = normalFont;
				}
			}

			switch (columnIndex) {
				case 0:
					String desc = info.getDescription(); 
					// A null, empty or whitespace-only description falls back to the localized
					// NoDescription text.
					if (desc!=null && desc.trim().length() > 0) {
						value = desc;
					} else {
						value = ResourceBundle.getBundle("resource/easVisualizer").getString("NoDescription");
					}
					break; // "Description"
				case 1: 
					// Columns 1 and 2 show the resumed entity's own account, and columns 4 and 5
					// show the other side. If neither account matches the resumed ID, account 2 is
					// treated as the resumed side.
					if (info.getAcct1EntityID() == getResumeEntityID()) { 
						value = info.getDsrcCode1(); 
						if (info.getSource1Description() != null) { 
							// The source description is appended only when it is non-null, so code
							// "A" with description "B" gives "A - B".
							value = value.toString() + " - " + info.getSource1Description();
						}
					} else { 
						value = info.getDsrcCode2(); 
						if (info.getSource2Description() != null) { 
							value = value.toString() + " - " + info.getSource2Description();
						}
					}; 
					break; // "DataSource"
				case 2:
					if (info.getAcct1EntityID() == getResumeEntityID()) { value = info.getDataSourceAccount1(); } else { value = info.getDataSourceAccount2(); };
					break; // "ExternalID"
				case 3:
					// With resumed ID 7, account 1 entity 7 and account 2 entity 9, the result is
					// 9. Swapping the accounts also gives 9, so this column always names the other
					// entity.
					if (info.getAcct1EntityID() == getResumeEntityID()) { value = new Long(info.getAcct2EntityID()); } else { value = new Long(info.getAcct1EntityID()); };
					break; // "Related Entity ID"
				case 4: 
					if (info.getAcct1EntityID() == getResumeEntityID()) { 
						value = info.getDsrcCode2();
						if (info.getSource2Description() != null) { 
							value = value.toString() + " - " + info.getSource2Description();
						}
					} else { 
						value = info.getDsrcCode1(); 
						if (info.getSource1Description() != null) { 
							value = value.toString() + " - " + info.getSource1Description();
						}
					}; 
					break;	// "DataSource 2"
					
				case 5:
					if (info.getAcct1EntityID() == getResumeEntityID()) { value = info.getDataSourceAccount2(); } else { value = info.getDataSourceAccount1(); };
					break; // "ExternalID2"
			}
			return value;
		}
		
		public void setData(Collection aCol) {
			// aCol must be non-null, because addAll throws NullPointerException after the list has
			// already been cleared.
			data.clear();
			data.addAll(aCol);
			fireTableDataChanged();
		}
		
		public void setRelatedToList(List aList) {
			relatedToList.clear();
			// A null list clears all highlighting instead of failing.
			if (aList != null) {
				relatedToList.addAll(aList);
			}
			fireTableDataChanged();
		}

		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		}
		
		void removeDisclosedRelationRow(DisclosedRelationInfo d) {
			// Removes the first element equal to d. If no element matches, the data stays
			// unchanged but the table is still refreshed.
			data.remove(d);
			fireTableDataChanged();
		}
	}

	private class DataSourceNameChangeListener implements PropertyChangeListener {
		public void propertyChange(PropertyChangeEvent aPropertyChangeEvent) {
			// Later delete lookups use this new name.
			dataSourceName = (String) aPropertyChangeEvent.getNewValue();
		}
	}

	static Class loadClass(String aName) {
		try {
			return Class.forName(aName);
		} catch (ClassNotFoundException e) {
			// A missing core class is reported as an Error carrying the original exception as its
			// cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

	// Copies the selected rows to the parent panel's clipboard
	private class CustomCopyAction extends AbstractAction{
	    public CustomCopyAction() 
	    {
	        super();
	    }
	    public void actionPerformed(ActionEvent e)
	    {
	    	DisclosedRelationsTable.this.fireCopyActionPerformed(e);
	    }
	}		
	
	private void fireCopyActionPerformed(ActionEvent e){
		if(parentViewPanel == null)
		{
			return;
		}
		// Rows are visited in table order, and only selected rows are written.
		if (getSelectedRowCount() > 0) {
	         StringBuffer sb = new StringBuffer();
	         for(int r = 0; r < getRowCount(); r++){
	        	 if(isRowSelected(r)){
	        		 int startCol = 0;
	        		// Skip the icon column of the related-column model
						if(getModel() instanceof DisclosedRelationsModelWithRelatedColumn) {
							startCol = 1; }
						for (int c = startCol; c < getColumnCount(); c++){
		            if(c != startCol){ sb.append ("\t");}
		            // A null cell value is appended as the text "null".
		            sb.append (getModel ().getValueAt(r,c));
		         } sb.append ("\n");
	        	 }
	         }
	         // A selected six-column row becomes its values joined by tabs and ended by a newline,
	         // for example "d\tA\tx\t9\tB\ty\n".
	         parentViewPanel.setClipboard(sb.toString());
	      }		
	}
}
