/*
 * Shows associated alerts as date, alert id and status rows through a private table model wrapped
 * in a SortedTableModel, so sorting changes only the view order. The constructor sets column
 * widths and renderers once and turns off automatic column creation. Each setData call swaps in a
 * fresh model and sort wrapper while keeping those columns. The selection getter maps the sorted
 * view row back to the base row before indexing the current data array.
 */
package com.norvono.viscontainer.views.gem.eventdetails;

import com.norvono.gemeventsituation.AssociatedAlertTableInfo;
import com.norvono.swing.Utilities;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.swing.table.SortedTableModel;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

/**
 * displays associated alerts in a sortable table.
 */
public class AssociatedAlertsTable extends JTable
{
	private AssociatedAlertsTableModel associatedAlertsTableModel = new AssociatedAlertsTableModel();

	/**
	 * Column indexes shared by the constructor and getValueAt; their order must match columnNames
	 * in the model.
	 */
	public final static int DATE = 0;
	public final static int ALERT_ID = 1;
	public final static int STATUS = 2;

	public AssociatedAlertsTable()
	{
		setModel(new SortedTableModel(associatedAlertsTableModel, this));
		// The columns set up below stay when setData sets the next model.
		setAutoCreateColumnsFromModel(false);
		EASDefaultTableCellRenderer cellRenderer = new EASDefaultTableCellRenderer(this);

		TableColumn tc = getColumnModel().getColumn(DATE);
		tc.setPreferredWidth(100);
		tc.setCellRenderer(cellRenderer);
		tc = getColumnModel().getColumn(ALERT_ID);
		tc.setPreferredWidth(40);
		tc.setCellRenderer(cellRenderer);
		tc = getColumnModel().getColumn(STATUS);
		tc.setPreferredWidth(150);
		tc.setCellRenderer(cellRenderer);
	}

	public void setData(AssociatedAlertTableInfo[] data)
	{
		// The field is reassigned, so the selection getter reads the same model instance that the
		// new sort wrapper shows.
		associatedAlertsTableModel = new AssociatedAlertsTableModel();
		associatedAlertsTableModel.setData(data);
		setModel(new SortedTableModel(associatedAlertsTableModel, this));
	}

	public AssociatedAlertTableInfo getSelectedAssociatedAlertTableInfo()
	{
		int selectedTableRow = getSelectedRow();
		// getSelectedRow returns -1 when nothing is selected, so callers get null in that case.
		if (selectedTableRow == -1)
		{
			return null;
		}
		int selectedRow = ((SortedTableModel) getModel()).getBaseTableRow(selectedTableRow);
		return associatedAlertsTableModel.getAssociatedAlertTableInfo(selectedRow);
	}

	// inner classes
	private static class AssociatedAlertsTableModel extends AbstractTableModel
	{
		private AssociatedAlertTableInfo[] data;
		private String[] columnNames = {Utilities.getNLS("AlertDate"), Utilities.getNLS("AlertID"), Utilities.getNLS("Status")};

		public void setData(AssociatedAlertTableInfo[] newData)
		{
			data = newData;
		}

		public AssociatedAlertTableInfo getAssociatedAlertTableInfo(int selectedRow)
		{
			return data[selectedRow];
		}

		public int getColumnCount()
		{
			return columnNames.length;
		}

		public String getColumnName(int columnIndex)
		{
			return columnNames[columnIndex];
		}

		public int getRowCount()
		{
			// Before any setData call, or after setData(null), the table shows no rows.
			if (data == null)
			{
				return 0;
			}
			return data.length;
		}

		public Object getValueAt(int row, int column)
		{
			if (data == null)
			{
				return "";
			}
			switch (column)
			{
				case DATE:
					return data[row].getSysCreateDate();

				case ALERT_ID:
					// Concatenating with an empty string turns the id into a String for display.
					return "" + data[row].getEventSitId();

				case STATUS:
					return data[row].getStatus();
			}
			return "";
		}

	}

}
