/*
 * Shows NumberInfoGroup items as a read-only table of type, value, location and validity dates,
 * with rows related to the current relationship or data source drawn in bold. The constructor
 * installs either a five-column NumberModel or a subclass that adds a leading icon column and
 * shifts every other column by one. Each time a cell value is fetched, the model decides
 * relatedness and sets the shared renderer's bold flag for that cell, so styling relies on JTable
 * fetching a value just before it paints it. Ctrl+C copies the selected rows as tab-separated text
 * to the parent window's clipboard, and the preferred size grows to fit every row.
 */
package com.norvono.viscontainer.entityresume;

import com.norvono.number.NumberInfo;
import com.norvono.swing.EntityDetailCollectionComponent;
import com.norvono.swing.Utilities;
import com.norvono.swing.entityrelationutil.NumberInfoGroup;
import com.norvono.swing.table.EASDefaultSelectedIconTableCellRenderer;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.viscontainer.viewinterfaces.VisualizerWindow;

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

public class NumberTable extends RelatedItemTable implements EntityDetailCollectionComponent {
    
      
    /**
     * Builds the table without the related icon column.
     */
    public NumberTable(VisualizerWindow parentWindow)
    {
    	this(false, parentWindow);
    }
    
    public NumberTable(boolean showRelatedIcons, VisualizerWindow parentWindow) {
      super();          
      
      this.parentWindow = parentWindow;
      
      //add number table specific content
      if(showRelatedIcons)
      { 
          // Column 0 of this model holds the related icon, so it is held to a 10-pixel width.
          setModel(new NumberModelWithRelatedColumn());
          
          TableColumnModel cMol = getColumnModel();
          cMol.getColumn(0).setPreferredWidth(10);
          cMol.getColumn(0).setMaxWidth(10);
      }
      else {
          setModel(new NumberModel());
      }
      
      // Ctrl+C is bound in the table's own input map, so copying goes through
      // fireCopyActionPerformed.
      this.getActionMap().put("EASTableCopy", new CustomCopyAction());
      this.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK), "EASTableCopy");

      // Index of the first text column; the renderer loop below starts here so the icon column
      // keeps its own renderer.
      int startColorIdx = 0;
      
      // One renderer instance is shared by every text column. Its bold flag is set per cell from
      // the model's getValueAt, and dates are shown without the time.
      cellRenderer = new EASDefaultTableCellRenderer(this);
      cellRenderer.setShowTimeWithDate(false);
      
      
      if(showRelatedIcons)
      {
          getColumnModel().getColumn(0).setCellRenderer(new EASDefaultSelectedIconTableCellRenderer(this));
                    
          startColorIdx+=1;
      }
      
      
      for(int i = startColorIdx ; i <getColumnModel().getColumnCount(); i++)
      {
          getColumnModel().getColumn(i).setCellRenderer(cellRenderer);
      }
  }

    public NumberInfo getSelectedValue() {
        // getSelectedRow returns -1 when nothing is selected, and getValueAt(int) returns null for
        // that, so this method then returns null too.
        NumberInfoGroup nig = ((NumberModel) dataModel).getValueAt(getSelectedRow());
        if (nig != null) {
            return nig.getNumberInfo();
        }
        return null;
    }

    @Override
    public void setData(Collection data) {
        ((NumberModel) getModel()).setData(data);
    }

    public void setRelatedToList(List attributeIdList) {
        ((NumberModel)getModel()).setRelatedToList(attributeIdList);

        // updateUI reinstalls the look-and-feel delegate after the model's data-changed event,
        // which forces a full refresh of the rendering.
        updateUI();
    }

    /**
     * Stores the ID without firing an event or repainting; it takes effect the next time cells are
     * fetched.
     */
    public void setRelatedToDataSourceID(long relatedDataSourceID) {
        ((NumberModel)getModel()).setRelatedToDataSourceID(relatedDataSourceID);
    }

    /**
     * The height is the sum of all row heights, so the viewport shows every row without scrolling;
     * three rows of 16 pixels give 48, and an empty table gives 0. The width comes from JTable's
     * default.
     */
    @Override
    public Dimension getPreferredScrollableViewportSize()
    {
        Dimension pVSize = null;
        int prefHeight = 0;
        int idx = 0;
        
        for(int i = 0; i < this.getRowCount(); i++)
        {
            prefHeight += this.getRowHeight(i);
        }

        
        int prefWidth = (int) (super.getPreferredScrollableViewportSize().getWidth());
        pVSize = new Dimension(prefWidth, prefHeight);
        return pVSize;
    }

    /**
     * Preferred and minimum sizes both equal the full-content size, so a layout cannot shrink the
     * table below its rows.
     */
    @Override
    public Dimension getPreferredSize()
    {
        return this.getPreferredScrollableViewportSize();
    }
    
    public Dimension getMinimumSize()
    {
        return this.getPreferredScrollableViewportSize();
    }


  /**
   * Five columns in the order type, value, location, from date and thru date, with headers taken
   * from the resource bundle. Rows are NumberInfoGroup items kept in the order given to setData.
   */
  public class NumberModel extends AbstractTableModel  {

    /**
     * The date columns report Date.class so they can be formatted as dates.
     */
    public Class getColumnClass(int col) {
        Class retValue = null;
        switch(col) {
            case 3: //From Date:
            case 4: //Thru Date:
                retValue = Date.class;
                break;
            default: //Type, Value, Location
                retValue = String.class;
                break;
        }
        return retValue;
      }

    public int getColumnCount() {
        return 5;
    }

    public String getColumnName(int col) {
        String retValue = "";
        switch(col) {
            case 0: //Type
                retValue = ResourceBundle.getBundle("resource/easVisualizer").getString("Type");
                break;
            case 1: //Value:
                retValue = ResourceBundle.getBundle("resource/easVisualizer").getString("Value");
                break;
            case 2: //Location:
                retValue = ResourceBundle.getBundle("resource/easVisualizer").getString("Location");
                break;
            case 3: //From Date:
                retValue = ResourceBundle.getBundle("resource/easVisualizer").getString("FromDate");
                break;
            case 4: //Thru Date:
                retValue = ResourceBundle.getBundle("resource/easVisualizer").getString("ThroughDate");
                break;
        }
        return retValue;
      }
    
    public int getRowCount() {
      int retInt = 0;
      if (data != null) {
        retInt = data.size();
      }
      return retInt;
    }
    
    /**
     * Returns null for any row outside 0 to size minus 1, such as -1 when nothing is selected.
     */
    public NumberInfoGroup getValueAt(int row)
    {
        if (row >= 0 && row < data.size()) {
            return (NumberInfoGroup) data.get(row);
        } else {
            return null;
        }
    }
    
    /**
     * Besides returning the value, this sets bold on the cell's renderer and calls the table's
     * related or unrelated font and accessibility helper for the cell. A row counts as related
     * when its NumberInfo's own ID is in relatedToList or when getIsRelatedValue accepts the
     * group. A row that is not a NumberInfoGroup returns null.
     */
    public Object getValueAt(int row, int col) {
      Object value = null;
      Long idForNumber = null;
      List attributeList = null;
        if((data.get(row) instanceof NumberInfoGroup))
        {
            NumberInfoGroup nig = (NumberInfoGroup)data.get(row);
            
            NumberInfo nI = nig.getNumberInfo();
            boolean isRelated = false;
            if(relatedToList.contains(new Long(nI.getId())) || getIsRelatedValue(nig))
            {
              isRelated = true;                
            }

            TableCellRenderer tCR = NumberTable.this.getCellRenderer(row, col);
            
            if(tCR instanceof EASDefaultTableCellRenderer)
            {
                if(isRelated){
                    ((EASDefaultTableCellRenderer)tCR).showBold(true);
                    NumberTable.this.setRelatedFontAndAccessibleInfo(row, col);
                }else{
                    ((EASDefaultTableCellRenderer)tCR).showBold(false);
                    NumberTable.this.setUnrelatedFontAndAccessibleInfo(row, col);
                }
            }      

          switch(col) {
              case 0: //Type
                  value = nI.getType() ;
                  break;
              case 1: //Value:
                  value = nI.getValue();
                  // A missing value and the literal text "null" both show as an empty cell.
                  if(value == null || value.equals("null")) {
                      value = "";
                  }
                  break;
              case 2: //Location:
                  value = nI.getLocation();
                  break;
              case 3: //From Date:
                  value = nI.getValidFromDate();
                  break;
              case 4: //ThruDate:
                  value = nI.getValidThruDate();
                  break;

          }
      } //end if
      return value;
    }

    /**
     * Replaces the rows with a copy of the given collection, unsorted, and then tells the table
     * that all data changed.
     */
    public void setData(Collection data) {
      numberInfoGroupList = (List) data;

      this.data.clear();
      this.data.addAll(data);

      fireTableDataChanged();
    }

      /**
       * Copies the IDs so later edits to the caller's list do not leak in, and null clears them.
       * The data-changed event makes every cell be fetched again, which recomputes the bold
       * styling.
       */
      public void setRelatedToList(List relatedToList)
      {
          this.relatedToList.clear();
          if (relatedToList != null)
          {
              this.relatedToList.addAll(relatedToList);
          }

          fireTableDataChanged();
      }


      public void setRelatedToDataSourceID(long relatedDataSourceID)
      {
          this.relatedDsrcID = relatedDataSourceID;
      }


    public boolean isCellEditable(int x,int y) {
        return false;
    }

    ArrayList data = new ArrayList();
    ArrayList relatedToList = new ArrayList();
    List numberInfoGroupList;
      long relatedDsrcID;
    
      
      /**
       * Applies the same rule as the name list: a row is related when a positive data source ID is
       * among the group's data source account IDs, or when any of its attribute IDs is in
       * relatedToList. With relatedToList [4] and attribute IDs [2, 4], the result is true.
       */
      protected boolean getIsRelatedValue(NumberInfoGroup vo)
      {
    	  if(this.relatedDsrcID > 0)
    	  {
    		  if(vo.getDataSourceAcctIDList().contains(new Long(this.relatedDsrcID)))
    		  {
    			  //object is related to datasource
    			  return true;
    		  }
    	  }
    	  
          if(relatedToList == null || relatedToList.size() == 0)
          {
              return false;
          }
          boolean relatedFlag = false;
          for(Iterator iter = vo.getAttributeIDList().iterator(); iter.hasNext();)
          {
              Long tmpID = (Long)iter.next();
              if(relatedToList.contains(tmpID))
              {
                  relatedFlag = true;
                  break;
              }
          }

          return relatedFlag;
      }
  }
    
    
    /**
     * Builds one line per selected row, with values separated by tabs and the icon column skipped.
     * With two selected rows in the plain model, this gives two lines of five values and four tabs
     * each. Nothing is copied without a parent window or a selection.
     */
    private void fireCopyActionPerformed(ActionEvent event)
    {
        if (parentWindow == null)
        {
            return;
        }
        
        if(this.getSelectedRowCount() > 0)
        {
        StringBuffer sB = new StringBuffer();
            for (int i = 0; i < this.getRowCount(); i++)
            {
                if (this.isRowSelected(i))
                {
                	int vocol = -1;
                	int columKey = 0;
                	
                	// skip the related icon column when copying
                	if(this.getModel() instanceof NumberModelWithRelatedColumn)
                	{
                		columKey =1;
                	}
                	
                	
                    for (int j = columKey; j < this.getColumnCount(); j++)
                    {
                        // A tab goes before every value except the first copied column.
                        if (j != columKey)
                        {
                            sB.append("\t");
                        }
             
                        // Values are read from the model by row and column index and formatted by
                        // Utilities.getTableDisplayForObject. Reading them also triggers
                        // getValueAt's styling calls.
                        sB.append(Utilities.getTableDisplayForObject(getModel().getValueAt(i, j), 2, false));
                    }
                
                    sB.append("\n");
                }
            }
            parentWindow.setClipboard(sB.toString());
        }
    }
    
    /**
     * Bound to Ctrl+C in the constructor.
     */
    private class CustomCopyAction extends AbstractAction
    {
        
        public void actionPerformed(ActionEvent event)
        {
            NumberTable.this.fireCopyActionPerformed(event);
        }
        
    }
    /**
     * Receives the copied text; copying is skipped while this is null.
     */
    private VisualizerWindow parentWindow;
    private EASDefaultTableCellRenderer cellRenderer;
    
    /*
     * Model variant with a leading column that shows an icon for related rows.
     */
    private class NumberModelWithRelatedColumn extends NumberModel
    {
        /**
         * Loaded once per model and returned for column 0 of related rows.
         */
        private ImageIcon relatedIcon;
        
        NumberModelWithRelatedColumn()
        {
            super();
            
            relatedIcon = new ImageIcon(this.getClass().getResource("/image/rr_pointer.gif"));

        }
        
        /**
         * Column 0 reports Icon.class, and every other column maps to the base model's column one
         * to the left, so column 4 here is the base From Date column.
         */
        public Class getColumnClass(int col)
        {
            Class retValue = null;
            switch(col) {
                case 0: //for 'isRelated' 
                	//note, it is kind of a hack to make this an icon, 
                	//as unlike the name model, we don't have a selection icon also in here,
                	//therefore we could just as easily make this an string,
                	//but for now keep it consistent
                	//as it may in the future be used as such.
                     retValue = Icon.class;
                     break;

            default:
                retValue = super.getColumnClass(col-1);
            }
            return retValue;
          
        }
        
        public int getColumnCount()
        {
            return super.getColumnCount()+1;
        }
        
        public String getColumnName(int col)
        {
            String retValue = "";
            switch(col) {
                    case 0: //for 'isRelated' 
                        retValue = "";
                        break;

                default:
                    retValue = super.getColumnName(col-1);
            }
            return retValue;
          
        }

        /**
         * Decides relatedness the same way as the base model and styles the cell's renderer. It
         * then returns the icon for column 0, or null when the row is unrelated. Any other column
         * delegates to the base model with the index shifted down by one, so column 2 returns the
         * base model's column 1, the value.
         */
        public Object getValueAt(int row, int col)
        {
            Object value = null;
            
            NumberInfoGroup nig = (NumberInfoGroup)data.get(row);
            
            NumberInfo nI = nig.getNumberInfo();
            boolean isRelated = false;
            if(relatedToList.contains(new Long(nI.getId())) || getIsRelatedValue(nig))
            {
                isRelated = true;                
            }

            TableCellRenderer tCR = NumberTable.this.getCellRenderer(row, col);
            
            if(tCR instanceof EASDefaultTableCellRenderer)
            {
                if(isRelated){
                    ((EASDefaultTableCellRenderer)tCR).showBold(true);
                    NumberTable.this.setRelatedFontAndAccessibleInfo(row, col);
                }else{
                    ((EASDefaultTableCellRenderer)tCR).showBold(false);
                    NumberTable.this.setUnrelatedFontAndAccessibleInfo(row, col);
            	}
            }      

          switch(col) {
                case 0: //for 'isRelated' 
                    value = (isRelated ? relatedIcon : null); 
                    break;
              default:
                  value = super.getValueAt(row, col-1);
                  break;
          }
                        
            return value;
        }



    
        
    }
    
}
