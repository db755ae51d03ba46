package com.norvono.viscontainer.entityresume;

import com.norvono.emailaddress.EMailAddressVO;
import com.norvono.swing.EntityDetailCollectionComponent;
import com.norvono.swing.Utilities;
import com.norvono.swing.entityrelationutil.EMailAddressVOGroup;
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

/**
 * This table displays e-mail address attributes for a selected node.
 * It also supports displaying an icon in the related column (column 0)
 */
public class EMailAddressTable extends RelatedItemTable implements EntityDetailCollectionComponent {

    /**
     * Exactly one of the two models is set: this one when there is no related column, the other
     * one when there is.
     */
    EMailAddressModel emailAddressModel;
    // model used for related column
    EMailAddressModelWithRelatedColumn emailAddressModelWithRelatedColumn;
    EASDefaultTableCellRenderer cellRenderer;

    private VisualizerWindow parentWindow;

    public EMailAddressTable(VisualizerWindow parentWindow) {
    	this(false, parentWindow);
    }

    // If this table has a column to indicate which row is related to the entity
    public EMailAddressTable(boolean hasRelatedColumn, VisualizerWindow parentWindow) {
    	this.parentWindow = parentWindow;
    	
	// The related model adds the icon column as column 0, so the width limits just below must come
	// after setModel has built the columns.
	if (hasRelatedColumn) {
		emailAddressModelWithRelatedColumn = new EMailAddressModelWithRelatedColumn();
		setModel(emailAddressModelWithRelatedColumn);
		// Narrow the related column to save space
		getColumnModel().getColumn(0).setMaxWidth(5);
		getColumnModel().getColumn(0).setPreferredWidth(5);
	} else {
	    emailAddressModel = new EMailAddressModel();
	    setModel(emailAddressModel);
	}

	setRowSelectionAllowed(false);
	
	// Ctrl+C runs the tab-separated copy below instead of the table's own copy.
	getActionMap().put("EASTableCopy", new CustomCopyAction());
	getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK), "EASTableCopy");

	// Use the default renderer for all cells except where the iconic renderer is specified
	cellRenderer = new EASDefaultTableCellRenderer(this);
	// Always set this to false for the email table.
	cellRenderer.setShowTimeWithDate(false);
	int startCol = 0;

	if (hasRelatedColumn) {
	    getColumnModel().getColumn(0).setCellRenderer(new EASDefaultSelectedIconTableCellRenderer(this));
	    // Start the shared renderer at column 1 so that it does not replace the icon renderer on
	    // column 0.
	    startCol = 1;
	}

	for (int i=startCol; i<getColumnModel().getColumnCount(); i++) {
	    getColumnModel().getColumn(i).setCellRenderer(cellRenderer);
	}
	
    }

    //---Implementation of EntityDetailCollectionComponent------------

    public EMailAddressVO getSelectedValue() {
        // Both models extend EMailAddressModel, so this cast holds for either one. With no
        // selection, getSelectedRow gives -1, getValueAt(int) returns null and so does this
        // method.
        EMailAddressVOGroup group = ((EMailAddressModel)dataModel).getValueAt(getSelectedRow());
        if (group == null) {
	    return null;
        }
        return (group.getEMailAddressVO());
    }

    public void setData(Collection data) {
	((EMailAddressModel)getModel()).setData(data);
    }

    // Used for highlighting the dataSourceID related email addresses
    public void setRelatedToDataSourceID(long dataSourceID) {
        ((EMailAddressModel)getModel()).setRelatedToDataSourceID(dataSourceID);
    }
    //---End EntityDetailCollectionComponent--------------------------

    public Dimension getPreferredScrollableViewportSize() {
        // Height is the sum of all row heights, so 3 rows of 16 pixels give 48 and an empty table
        // gives 0. Width comes from the superclass.
        int the_height = 0;
        int the_width = 0;
        for (int i=0; i<getRowCount(); i++) {
            the_height += (getRowHeight(i));
        }
        the_width = (int)super.getPreferredScrollableViewportSize().getWidth();
        return new Dimension(the_width, the_height);
    }

    /**
     * Preferred and minimum sizes match the viewport size, so the table is laid out tall enough
     * for every row.
     */
    public Dimension getPreferredSize() {
        return(getPreferredScrollableViewportSize());
    }

    public Dimension getMinimumSize() {
        return(getPreferredScrollableViewportSize());
    }

    // For data that is not 'directly' related to the parent entity (e.g., via an attribute)
    public void setRelatedToList(List list) {
	((EMailAddressModel)getModel()).setRelatedToList(list);
	updateUI();
    }

    /**
     * Perform the copy to clipboard action for the selected rows in the table.
     */
    private void fireCopyActionPerformed(ActionEvent e) {
    	if (parentWindow == null) {
    		return;
    	}
    	
	// Only copy the selected items in the table
	if ((this.getSelectedRowCount() > 0)) {
	    StringBuffer aBuf = new StringBuffer();
	    
	    for (int i=0; i < this.getRowCount(); i++) {
	    	if(this.isRowSelected(i)) {
		    int lastNonEmptyCol = -1;

		    // If this is an EMailAddressModelWithRelatedColumn we need to skip the related table column.
		    int startCol = 0;

		    // The icon column has no text, so copying starts at column 1 for the related-column
		    // model.
		    if (this.getModel() instanceof EMailAddressModelWithRelatedColumn)
			startCol = 1;

		    for (int col=startCol; col < this.getColumnCount(); col++) {
                       
                        // Columns are separated by tabs and each row ends in a newline, for
                        // example "address<TAB>from<TAB>thru" followed by a newline.
                        if(col != startCol) {
                            aBuf.append("\t");
                        }
		        aBuf.append(Utilities.getTableDisplayForObject(this.getModel().getValueAt(i, col), 2, false));

		    }

		    aBuf.append("\n");
    		}
	    }

	    // The clipboard is only replaced when at least one row is selected.
	    parentWindow.setClipboard(aBuf.toString());
	}
    }

    private class CustomCopyAction extends AbstractAction {

	public CustomCopyAction() {
	    super();
	}

	public void actionPerformed(ActionEvent e) {
	    fireCopyActionPerformed(e);
	}

    }

    /*
     * Table model for EMailAddressTable
     */
    public class EMailAddressModel extends AbstractTableModel {
        /**
         * Rows are expected to be EMailAddressVOGroup objects. The base getValueAt returns null
         * for any other row.
         */
        ArrayList data;
        ArrayList relatedToList;
        /**
         * A value of 0 or less turns off data-source matching in getIsRelatedValue.
         */
        long relatedDsrcID;
        List emailAddressVOGroupList;

        public EMailAddressModel() {
            data = new ArrayList();
	    relatedToList = new ArrayList();
        }

        /**
         * Columns 1 and 2 are dates. Column 0 and any other index are treated as String.
         */
        public Class getColumnClass(int col)  {
            Class columnClass = null;
            switch(col) {
		// From Date, Thru Date
                case 1: case 2:
                    columnClass = Date.class;
                    break;
                // Email address
                default:
                    columnClass = String.class;
                    break;
            }
            return(columnClass);
        }

        public int getColumnCount() {
            return (3);
        }

        public String getColumnName(int col) {
            // An unknown column index gets an empty title.
            String the_title = "";
            switch (col) {
                case 0:
                    the_title = ResourceBundle.getBundle("resource/easVisualizer").getString("EmailAddress");
		    break;
                case 1:
                    the_title = ResourceBundle.getBundle("resource/easVisualizer").getString("FromDate");
		    break;		    
                case 2:
                    the_title = ResourceBundle.getBundle("resource/easVisualizer").getString("ThroughDate");
		    break;		    
            }
            return(the_title);
        }

        public int getRowCount() {
	    return(data == null) ? 0 : data.size();
        }

        public EMailAddressVOGroup getValueAt(int i) {
            // Out-of-range indexes, including -1, return null instead of throwing.
            if (i >= 0 && i < data.size())  {
                return((EMailAddressVOGroup)data.get(i));
            }
            else  {
                return(null);
            }
        }

        public Object getValueAt(int i, int j) {
	    Object the_obj = null;
            Boolean is_historical = null;

	    // data.get(i) still throws when i is out of range; only the row type is checked here.
	    if (data.get(i) instanceof EMailAddressVOGroup) {
		EMailAddressVOGroup eMailAddressVOGroup = (EMailAddressVOGroup)data.get(i);
		EMailAddressVO electronicAddressVO = eMailAddressVOGroup.getEMailAddressVO();

                // contains() uses equals, so the related list must hold Long values. An Integer
                // with the same number does not match.
                boolean isRelated = (relatedToList.contains(new Long(electronicAddressVO.getId()))) ||
                                    (getIsRelatedValue(eMailAddressVOGroup));

		// Fetching a value also sets bold on the cell renderer as a side effect. The table asks
		// for the value just before rendering the cell, so that one renderer serves every cell.
		TableCellRenderer renderer = getCellRenderer(i,j);

		if (renderer instanceof EASDefaultTableCellRenderer) {
		    EASDefaultTableCellRenderer defRenderer = (EASDefaultTableCellRenderer)renderer;

		    if (isRelated) {
			defRenderer.showBold(true);
			setRelatedFontAndAccessibleInfo(i, j);
		    } else {
			defRenderer.showBold(false);
			setUnrelatedFontAndAccessibleInfo(i, j);
		    }
		}

		switch (j) {
                    case 0:
                        the_obj = electronicAddressVO.getAddress();

			break;
                    case 1:
                        the_obj = electronicAddressVO.getValidFromDate();
			break;
                    case 2:
                        the_obj = electronicAddressVO.getValidThruDate();
			break;
                }
	    }

            return(the_obj);
        }

        public void setData(Collection data) {
            // A Collection that is not a List throws ClassCastException here. The rows are copied
            // into this.data, so later changes to the caller's collection are not seen until
            // setData is called again.
            this.emailAddressVOGroupList = (List)data;
            this.data.clear();
            this.data.addAll(data);
            // The related list is kept across setData calls.
            fireTableDataChanged();
        }

        // For data that is not 'directly' related to the parent entity (e.g., via an attribute)
        public void setRelatedToList(List list) {
            this.relatedToList.clear();
            // A null list simply clears the related set.
            if (list != null)
                this.relatedToList.addAll(list);
            fireTableDataChanged();
        }

        // sets the dataSourceID used in highlighting email addresses
        public void setRelatedToDataSourceID(long dsrcID) {
            // No change event is fired here, so the new highlighting appears only on the next
            // repaint or data change.
            this.relatedDsrcID = dsrcID;
        }

        /**
         * No cell can be edited in the table.
         */
        public boolean isCellEditable(int row, int col) {
            return (false);
        }

        // Returns 'true' if the supplied EMailAddressVOGroup object is related to the
        // dataSource or to one of the Attribute IDs in the object
        protected boolean getIsRelatedValue(EMailAddressVOGroup eMailAddressVOGroup) {

            // If dataSourceID is used
            if ((this.relatedDsrcID > 0) &&
                eMailAddressVOGroup.getDataSourceAcctIDList().contains(new Long(this.relatedDsrcID))) {
                // A data-source match makes the row related before the attribute list is even
                // checked.
                return true;
            }

            // There has to be list of something for the email address to be related to
            if ((this.relatedToList == null) || (this.relatedToList.size() == 0))
                return false;

	    // Check to see if we have any matching attributes
	    List attributeList = eMailAddressVOGroup.getAttributeIDList();
	    for (Iterator it = attributeList.iterator(); it.hasNext(); ) {
		// Each attribute ID must be a Long, or this cast throws ClassCastException.
		if (this.relatedToList.contains((Long)it.next())) {
		    return true;
		}
	    }

            return false;
        }



    } // End Inner Class EMailAddressModel

    /**
     * Table model for the EMailAddressTable with a related icon in the first column.
     */
    private class EMailAddressModelWithRelatedColumn extends EMailAddressModel {

    	/**
    	 * The path is absolute, so it is resolved from the classpath root rather than from this
    	 * class's package.
    	 */
    	private ImageIcon relatedIcon = new ImageIcon(getClass().getResource("/image/rr_pointer.gif"));
    	
	EMailAddressModelWithRelatedColumn() {
	    super();
	}

	public Class getColumnClass(int col)  {
	    Class columnClass = null;
	    switch(col) {
	    case 0:
		columnClass = Icon.class;
		break;
	    default:
		// Table columns are shifted by one against the base model, so table column 2 maps to base
		// column 1, the From Date.
		columnClass = super.getColumnClass(col - 1);
		break;
	    }
	    return(columnClass);
	}

	public int getColumnCount() {
	    // 3 base columns plus the icon column make 4.
	    return (super.getColumnCount() + 1);
	}

	public String getColumnName(int col) {
	    String the_title = "";
	    switch(col) {
	    case 0:
		the_title = "";
		break;
	    default:
		the_title = super.getColumnName(col - 1);
		break;
	    }
	    return(the_title);
	}

	public Object getValueAt(int i, int j) {
	    // Unlike the base model, this cast has no type check, so a row that is not an
	    // EMailAddressVOGroup throws ClassCastException.
	    EMailAddressVOGroup eMailAddressVOGroup = (EMailAddressVOGroup) data.get(i);
	    EMailAddressVO electronicAddressVO = eMailAddressVOGroup.getEMailAddressVO();

	    /* is the email address related to the passed-in relatedToList? */
	    boolean isRelated = (relatedToList.contains(new Long(electronicAddressVO.getId()))) ||
                                (getIsRelatedValue(eMailAddressVOGroup));

	    TableCellRenderer renderer = getCellRenderer(i,j);

	    if (renderer instanceof EASDefaultTableCellRenderer) {
		EASDefaultTableCellRenderer defRenderer = (EASDefaultTableCellRenderer)renderer;

		if (isRelated) {
		    defRenderer.showBold(true);
		    setRelatedFontAndAccessibleInfo(i,j);
		} else {
		    defRenderer.showBold(false);
		    setUnrelatedFontAndAccessibleInfo(i,j);
		}
	    }

	    switch (j) {
	    case 0:
		/* Column is related? */
		if (isRelated)
                    return(relatedIcon);
                else
		    return(null);		    
	    default:
		// The base model reads column j - 1, so table column 3 shows the Thru Date.
		return(super.getValueAt(i, j - 1));
	    }

	}

    }

} // End Class EMailAddressTable
