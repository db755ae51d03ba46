package com.norvono.swing;

import com.norvono.address.AddressVO;
import com.norvono.common.InvalidDataException;

import java.util.ResourceBundle;

import javax.swing.table.DefaultTableModel;

/**
 * Rows become AddressVO objects: column 0 holds the street address, 1 the city, 2 the state,
 * 3 the postal code, 4 the country, and optional columns 5 and 6 the valid-from and valid-thru
 * dates, all as Strings.
 */
public class ValidatingAddressTable extends ValidatingJTable {

  public ValidatingAddressTable(TableFocusTracker tableFocusTracker) {
    super(tableFocusTracker);
    setColumnSemiRequired(0); // the street address is required by a row of data
  }

  public AddressVO extractAddressVOFromTableRow(int row) {
    return (AddressVO) _extractDataFromTableRow(row);
  }

  protected Object _extractDataFromTableRow(int row) {
    // Commits text still in this row's editor before the cells are read.
    stopCellEditing(row);
    AddressVO avo = new AddressVO();
    // Starts clean; only non-empty cells are copied, and the setters mark it dirty.
    avo.setDirtyFlag(false);

    String tempValue = (String) getModel().getValueAt(row, 0);
    if (tempValue != null && tempValue.length() > 0) avo.setAddress1(tempValue);
    tempValue = (String) getModel().getValueAt(row, 1);
    if (tempValue != null && tempValue.length() > 0) avo.setCity(tempValue);
    tempValue = (String) getModel().getValueAt(row, 2);
    if (tempValue != null && tempValue.length() > 0) avo.setState(tempValue);
    tempValue = (String) getModel().getValueAt(row, 3);
    if (tempValue != null && tempValue.length() > 0) avo.setPostalCode(tempValue);
    tempValue = (String) getModel().getValueAt(row, 4);
    if (tempValue != null && tempValue.length() > 0) avo.setCountry(tempValue);

    if (((DefaultTableModel) getModel()).getColumnCount() > 5) {
      tempValue = (String) getModel().getValueAt(row, 5);
      if (tempValue != null && tempValue.length() > 0) avo.setValidFromDate(parseDate(tempValue));
      tempValue = (String) getModel().getValueAt(row, 6);
      if (tempValue != null && tempValue.length() > 0) avo.setValidThruDate(parseDate(tempValue));
    }
    return avo;
  }

  public void validateData(AddressVO avo) throws InvalidDataException {
    _validateData(avo);
  }

  protected void _validateData(Object o) throws InvalidDataException {
    AddressVO avo = (AddressVO) o;
    // Check the street address
    if (avo.getAddress1() != null && avo.getAddress1().length() != 0) return;
    throw new InvalidDataException(ResourceBundle.getBundle("resource/easVisualizer").getString("StreetRequiredForAddress"), this);
  }

  protected boolean _isDataDirty(Object o) {
    return ((AddressVO) o).isDirty();
  }
}
