/*
 * Shows a read-only Swing table of attribute groups with type, value, from date and through date,
 * and can add a leading icon column that flags related rows. The table model holds the groups and
 * decides which rows are related, either by an attribute id in a list of related ids or by a
 * related data source account id. Each cell read also sets the renderer's bold flag and the
 * table's font and accessible info for that cell. Ctrl+C copies the selected rows as tab-separated
 * text to the parent panel's clipboard. The preferred size sums all row heights, so the table asks
 * for room for every row.
 */
package com.norvono.noraanalyzer.entityresume;

import com.norvono.attribute.AttributeInfo;
import com.norvono.idanalyzer.VisualizerViewPanel;
import com.norvono.swing.EntityDetailCollectionComponent;
import com.norvono.swing.entityrelationutil.AttributeInfoGroup;
import com.norvono.swing.table.EASDefaultSelectedIconTableCellRenderer;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.viscontainer.entityresume.RelatedItemTable;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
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

public class AttributeTable extends RelatedItemTable implements EntityDetailCollectionComponent, MouseMotionListener{
	/**
	 * Receives the text copied with Ctrl+C; when it is null the copy action does nothing.
	 */
	private VisualizerViewPanel parentViewPanel;
	/**
	 * Create an attribute table
	 */
	public AttributeTable(VisualizerViewPanel parentViewPanel){
		this(false,parentViewPanel);
	}// end constructor
	
	/**
	 * When the flag is true the model gets an extra icon column at index 0, held to 10 pixels
	 * wide. The widths and renderers are set after setModel because the column model is built from
	 * the model's columns.
	 */
	public AttributeTable(boolean showRelatedValueFlagColumn, VisualizerViewPanel parentViewPanel)
	{
		this.parentViewPanel = parentViewPanel;
		if(showRelatedValueFlagColumn){
			setModel(new AttributeModelWithRelatedColumn());
			TableColumnModel tcm = getColumnModel();
			tcm.getColumn(0).setPreferredWidth(10);
			tcm.getColumn(0).setMaxWidth(10);
		}else{
			setModel(new AttributeModel());
		}
		setRowSelectionAllowed(true);
		addMouseMotionListener(this);
		// Binds Ctrl+C in the focused input map to the copy action under the key "EASTableCopy".
		getActionMap().put("EASTableCopy", new CustomCopyAction());
		getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK),"EASTableCopy");
		
		int colIndex = 0;
		if(showRelatedValueFlagColumn){
			getColumnModel().getColumn(0).setCellRenderer(new EASDefaultSelectedIconTableCellRenderer(this));
			colIndex=1;
		}
		
		// Starts at colIndex so the icon column keeps its icon renderer while every data column
		// gets the text renderer.
		for(int i=colIndex;i<getColumnModel().getColumnCount();i++){
		    getColumnModel().getColumn(i).setCellRenderer(new EASDefaultTableCellRenderer(this));
		}
		
	}// end constructor
	
	/**
	 * getSelectedValue
	 * @return AttributeInfo or null
	 */
	public AttributeInfo getSelectedValue()
	{
		// getSelectedRow gives -1 when nothing is selected, and the model's bounds check turns
		// that into null. The cast works for both models because the icon model extends
		// AttributeModel.
		AttributeInfoGroup _attributeInfoGroup = ((AttributeModel)dataModel).getValueAt(getSelectedRow());
		if(_attributeInfoGroup!=null){
			return _attributeInfoGroup.getAttributeInfo();
		}else{
			return null;
		}
		
	}// end getSelectedValue()
	
	public void setData(Collection list)
	{
		((AttributeModel)getModel()).setData(list);
	}
	
	public void setRelatedToList(List list) 
	{
		((AttributeModel)getModel()).setRelatedToList(list);
		updateUI();
	}// end setRelatedToList
	
	/**
	 * This setter fires no table event, so call it before setData or setRelatedToList if rows
	 * should pick up the new id when they are redrawn.
	 */
	public void setRelatedToDataSourceID(long relatedDataSourceAcctID)
	{
		((AttributeModel)getModel()).setRelatedToDataSourceID(relatedDataSourceAcctID);
	}

	
	
	@Override
	public void mouseDragged(MouseEvent e) {}

	@Override
	public void mouseMoved(MouseEvent e) {
        int row = rowAtPoint(e.getPoint());
        int col = columnAtPoint(e.getPoint());
        if(row < 0 || col < 0){
            setCursor(Cursor.getDefaultCursor());
            return;
        }
        // Reading the value also updates the renderer's bold state as a side effect of the model's
        // getValueAt.
        Object value = getModel().getValueAt(row,col);
        setCursor(Cursor.getDefaultCursor());
        if(value instanceof String){
		    // Only link values built by splitLinkText start with this prefix, so only those cells
		    // show the hand cursor.
		    if(((String)value).startsWith("<html><a href")){
			    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		    }else{
			   setCursor(Cursor.getDefaultCursor());
		   }
        }
        
	}// end mouseMoved
	
	
	public Dimension getPreferredScrollableViewportSize() {
		int h=0;
		int w=0;
		// Height is the sum of each row's own height, so rows of different heights are counted
		// exactly. For example, three rows of 16 px give 48, and an empty table gives 0. The width
		// comes from the default JTable size.
		for(int i=0;i< getRowCount();i++){
			h+=getRowHeight(i);
		}
		w=(int) super.getPreferredScrollableViewportSize().getWidth();
		return new Dimension(w,h);
	}// end getPreferredScrollableViewportSize()
	
	public Dimension getPreferredSize(){
		return getPreferredScrollableViewportSize();
	}
	
	public Dimension getMinimumSize() 
	{
		return getPreferredScrollableViewportSize();
	}
	
	private void fireCopyActionPerformed(ActionEvent evt)
	{
		if(parentViewPanel==null) return;
		if(getSelectedRowCount() > 0){
			StringBuffer sb = new StringBuffer();
			for(int i=0;i<getRowCount();i++){
				if(isRowSelected(i)){
					// Each selected row becomes its model values joined by tabs, with a newline
					// after each row. The icon column is skipped when present. A null value is
					// written as the text "null" by StringBuffer.append, so a row with no dates
					// gives "Name\tValue\tnull\tnull\n".
					int resolvedColIndex = -1;
					int lowestColIndex = 0;
					if(getModel() instanceof AttributeModelWithRelatedColumn){
						lowestColIndex = 1;
					}
					for(int j=lowestColIndex;j<getColumnCount();j++){
						if(j != lowestColIndex){
							sb.append("\t");
						}
						sb.append(getModel().getValueAt(i, j));
					}
					sb.append("\n");
				}
			}
			parentViewPanel.setClipboard(sb.toString());
		}
	}
	
	private class CustomCopyAction extends AbstractAction
	{
		public void actionPerformed(ActionEvent evt)
		{
			fireCopyActionPerformed(evt);
		}
	}
	
	/**
	 * AttributeModel
	 */
	public class AttributeModel extends AbstractTableModel{

		/**
		 * data holds the AttributeInfoGroup rows and relatedToList holds Long attribute ids.
		 * attributeInfoGroupList is the same List object last passed to setData. A relatedDsrcID
		 * of 0 or less turns off the data source match.
		 */
		ArrayList data = new ArrayList();
		ArrayList relatedToList = new ArrayList();
		List attributeInfoGroupList;
		long relatedDsrcID;
		
		public AttributeModel()
		{
		}// end constructor
		
		public Class getColumnClass(int c)
		{
			Class _class = null;
			switch(c){
				case 2:
				case 3:{
					
					_class = Date.class;
					break;
				}
				default:{
					_class = String.class;
					break;
				}
			}// end switch
			return _class;
		}// end getColumnClass()
		
		
		public int getColumnCount(){
			return 4;
		}
		
		/**
		 * The bundle is looked up again on each call. Any index outside 0 to 3 gives an empty
		 * name.
		 */
		public String getColumnName(int index){
			String value = "";
			switch(index){
				case 0:{
					value = ResourceBundle.getBundle("resource/easVisualizer").getString("Type");
					break;
				}
				case 1:{
					value = ResourceBundle.getBundle("resource/easVisualizer").getString("Value");
					break;
				}
				case 2:{
					value = ResourceBundle.getBundle("resource/easVisualizer").getString("FromDate");
					break;
				}
				case 3:{
					value = ResourceBundle.getBundle("resource/easVisualizer").getString("ThroughDate");
					break;
				}
			}
			return value;
		}// end getColumnName()
		
		
		public int getRowCount(){
			int size = 0;
			if(data!=null){
				size = data.size();
			}
			return size;
		}// end getRowCount()
			
		
		
		/**
		 * getValueAt
		 * @param index
		 * @return AttributeInfoGroup or null
		 */
		public AttributeInfoGroup getValueAt(int index)
		{
			// Bounds check so that -1 or a stale index gives null instead of throwing.
			if(index>=0 && index<data.size()){
				return (AttributeInfoGroup) data.get(index);
			}
			return null;
		}
		
		public Object getValueAt(int rowIndex,int columnIndex){
			Object value = null;
			// Rows that are not AttributeInfoGroup give null in every column.
			if(data.get(rowIndex) instanceof AttributeInfoGroup){
				AttributeInfoGroup _attributeInfoGroup = (AttributeInfoGroup) data.get(rowIndex);
				AttributeInfo ai = _attributeInfoGroup.getAttributeInfo();
				boolean isRelatedValue = false;
				// A row counts as related if its own attribute id is in relatedToList, or if
				// getIsRelatedValue matches on data source or on any member attribute id.
				if(relatedToList.contains(new Long(ai.getId())) ||
				   getIsRelatedValue(_attributeInfoGroup)){
					isRelatedValue = true;
				}
				
				// getCellRenderer and the font setters belong to the outer table. The bold flag is
				// therefore set for whichever cell was read last, just before that cell is drawn.
				TableCellRenderer renderer = getCellRenderer(rowIndex, columnIndex);
			    if(renderer instanceof EASDefaultTableCellRenderer){
			    	EASDefaultTableCellRenderer easRenderer = (EASDefaultTableCellRenderer) renderer;
			    	if(isRelatedValue){
						easRenderer.showBold(true);
						setRelatedFontAndAccessibleInfo(rowIndex,columnIndex);
					}else{
						easRenderer.showBold(false);
						setUnrelatedFontAndAccessibleInfo(rowIndex,columnIndex);
					}
			    }
				
				switch(columnIndex){
					case 0:{
						value = ai.getType();
						break;
					}
					case 1:{
						// values of attributes at display level 500 are not shown
						if(ai.getAttributeDisplayLevel() == 500){
							value = null;
						}else{
							value = ai.getValue();
							if(ai.getAttributeClass() != null){
								if(ai.getAttributeClass().equalsIgnoreCase("LINK")){
									// splitLinkText always returns two elements, so this check
									// always passes. Text without "=" comes back unchanged in
									// element 0.
									String[] valuePairs = splitLinkText(value.toString());
									if(valuePairs.length > 1){
										value = valuePairs[0];
									}
								}
							}
						}
						break;
					}
					case 2:{
						value = ai.getValidFromDate();
						break;
					}
					case 3:{
						value = ai.getValidThruDate();
						break;
					}
				}// end switch
			}
			
		    
			
			return value;
		}// end getValueAt()
		
		public void setData(Collection data)
		{
			// The collection must be a List because of this cast. The rows are copied into data,
			// so later changes to the caller's collection do not show until setData is called
			// again.
			attributeInfoGroupList = (List) data;
			this.data.clear();
			this.data.addAll(data);
			fireTableDataChanged();
		}// end setData()
		
		public void setRelatedToList(List list) 
		{
			relatedToList.clear();
			// A null list simply leaves no related ids, which clears every related flag from id
			// matches.
			if(list!=null){
			    relatedToList.addAll(list);
			}// end if
			
			fireTableDataChanged();
		}// end setRelatedToList
		
		public void setRelatedToDataSourceID(long relatedDataSourceAcctID)
		{
			this.relatedDsrcID = relatedDataSourceAcctID;
		}

		public boolean isCellEditable(int row,int col)
		{
			return false;
		}
		
		/**
		 * Splits on every "=", wraps the first part in an HTML anchor and joins the rest back with
		 * "=". For example, "Home=a=b" gives the anchor around "Home" in element 0 and "a=b" in
		 * element 1. With no "=", element 0 is the raw text and element 1 is null.
		 */
		public String[] splitLinkText(String text){
			String[] array = text.split("=");
			if(array.length>1){
				String firstString = array[0];
				array[0] = "<html><a href=\"empty\">"+firstString+"</a></html>";
			}
			
			String[] resultArray = new String[2];
			for(int i=0;i<array.length;i++){
				if(i==0){
					resultArray[0] = array[0];
				}else if(i==1){
					resultArray[1] = array[1];
				}else{
					resultArray[1] = resultArray[1]+"="+array[i];
				}
			}
			
			return resultArray;
		}// end splitLinkText()
		
		/**
		 * getIsRelatedValue
		 * @param attributeInfoGroup
		 * @return true or false
		 */
		protected boolean getIsRelatedValue(AttributeInfoGroup attributeInfoGroup)
		{
			boolean returnValue = false;
			// The data source match is checked first and works even when relatedToList is empty.
			// After that, any one of the group's attribute ids found in relatedToList makes the
			// row related.
			if(relatedDsrcID>0 && attributeInfoGroup.getDataSourceAcctIDList().contains(new Long(relatedDsrcID))){
				return true;
			}
			if(relatedToList==null || relatedToList.size()==0){
				return false;
			}
			List siList = attributeInfoGroup.getAttributeIDList();
			Iterator siListIterator = siList.iterator();
			while(siListIterator.hasNext()){
				Long si = (Long) siListIterator.next();
				if(relatedToList.contains(si)){
					returnValue = true;
					break;
				}// end if
			}// end while
			return returnValue;
		}// end getIsRelatedValue()
		
	}// end AttributeModel
	
	/**
	 * Adds the icon column at index 0 and shifts every other column down by one onto the parent's
	 * columns.
	 */
	private class AttributeModelWithRelatedColumn extends AttributeModel{
		/**
		 * The icon is loaded from the classpath when the model is created, so a missing resource
		 * fails at table construction.
		 */
		private ImageIcon relatedIcon = new ImageIcon(getClass().getResource("/image/rr_pointer.gif"));
		public Class getColumnClass(int c)
		{
			Class _class = null;
			switch(c){
				case 0:{
					_class = Icon.class;
					break;
				}
				default:{
					_class = super.getColumnClass(c-1);
					break;
				}
			}// end switch
			return _class;
		}// end getColumnClass()
		
		
		public int getColumnCount(){
			return super.getColumnCount()+1;
		}
		
		public String getColumnName(int index){
			String value = "";
			switch(index){
				case 0:{
					value = "";
					break;
				}
				default:{
					value = super.getColumnName(index-1);
					break;
				}
			}
			return value;
		}// end getColumnName()
		
		/**
		 * The related state is worked out here so that column 0 can show the icon, and it also
		 * sets the renderer state for the cell. For example, column 2 here is passed to the parent
		 * as column 1, the Value column.
		 */
		public Object getValueAt(int rowIndex,int columnIndex){
			//first, get the data from the underlying model
			AttributeInfoGroup attributeInfoGroup = (AttributeInfoGroup) data.get(rowIndex);
			AttributeInfo ai = attributeInfoGroup.getAttributeInfo();
			boolean isRelatedValue = false;
			if(relatedToList.contains(new Long(ai.getId())) ||
			   getIsRelatedValue(attributeInfoGroup)){
				isRelatedValue = true;
			}
			TableCellRenderer renderer = getCellRenderer(rowIndex, columnIndex);
		    if(renderer instanceof EASDefaultTableCellRenderer){
		    	EASDefaultTableCellRenderer easRenderer = (EASDefaultTableCellRenderer) renderer;
		    	if(isRelatedValue){
					easRenderer.showBold(true);
					setRelatedFontAndAccessibleInfo(rowIndex,columnIndex);
				}else{
					easRenderer.showBold(false);
					setUnrelatedFontAndAccessibleInfo(rowIndex,columnIndex);
				}
		    }
			
			//then return the flag icon or the relevant column data
			switch(columnIndex){
				case 0:{
					if(isRelatedValue){
						return relatedIcon;
					}else{
						return null;
					}	
				}
				default:{
					return super.getValueAt(rowIndex,columnIndex-1);
				}
			}// end switch
		}// end getValueAt()
	}// end AttributeModelWithRelatedColumn
	
}// end AttributeTable
