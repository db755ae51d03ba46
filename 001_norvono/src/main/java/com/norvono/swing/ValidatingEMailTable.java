package com.norvono.swing;

import com.norvono.code.CodeVO;
import com.norvono.common.InvalidDataException;
import com.norvono.emailaddress.EMailAddressVO;

import java.util.ResourceBundle;

import javax.swing.table.DefaultTableModel;

/**
 * Rows become EMailAddressVO objects: column 0 holds the type (a CodeVO), 1 the address, and
 * optional columns 2 and 3 the valid-from and valid-thru dates.
 */
public class ValidatingEMailTable extends ValidatingJTable {

  public ValidatingEMailTable(TableFocusTracker tableFocusTracker) {
    super(tableFocusTracker);
    setColumnSemiRequired(1); // the address is required by a row of data
  }

  public EMailAddressVO extractEMailAddressVOFromTableRow(int row) {
    return (EMailAddressVO) _extractDataFromTableRow(row);
  }

  protected Object _extractDataFromTableRow(int row) {
    stopCellEditing(row);
    EMailAddressVO evo = new EMailAddressVO();
    evo.setDirtyFlag(false);

    // The blank default type has no code and counts as no type chosen.
    CodeVO typeVO = (CodeVO) getModel().getValueAt(row, 0);
    if (typeVO != null && typeVO.getCode() != null) evo.setType(typeVO.getCode());
    String tempValue = (String) getModel().getValueAt(row, 1);
    if (tempValue != null && tempValue.length() > 0) evo.setAddress(tempValue);

    if (((DefaultTableModel) getModel()).getColumnCount() > 2) {
      tempValue = (String) getModel().getValueAt(row, 2);
      if (tempValue != null && tempValue.length() > 0) evo.setValidFromDate(parseDate(tempValue));
      tempValue = (String) getModel().getValueAt(row, 3);
      if (tempValue != null && tempValue.length() > 0) evo.setValidThruDate(parseDate(tempValue));
    }
    return evo;
  }

  public void validateData(EMailAddressVO evo) throws InvalidDataException {
    _validateData(evo);
  }

  protected void _validateData(Object o) throws InvalidDataException {
    EMailAddressVO evo = (EMailAddressVO) o;
    if (evo.getAddress() != null && evo.getAddress().length() != 0) return;
    throw new InvalidDataException(ResourceBundle.getBundle("resource/easVisualizer").getString("AddressRequiredForEMail"), this);
  }

  protected boolean _isDataDirty(Object o) {
    return ((EMailAddressVO) o).isDirty();
  }

  public boolean isCellDirty(int row, int col) {
    if (col == 0) {
      // the type column counts as dirty only when a type with a code is chosen
      Object value = ((DefaultTableModel) getModel()).getValueAt(row, col);
      return value instanceof CodeVO && ((CodeVO) value).getCode() != null;
    }
    return super.isCellDirty(row, col);
  }
}
