/*
 * Table of name rows whose columns 0 to 3 hold first, middle and last name and generation. Column
 * 2 is marked semi-required, so it is highlighted when it is empty in a row that holds other data.
 * A row is read into a NameVO, which the base table asks whether it is dirty and then validates,
 * refusing with a message when the last name is missing.
 */
package com.norvono.swing;

import com.norvono.common.InvalidDataException;
import com.norvono.name.NameVO;

import java.util.ResourceBundle;

public class ValidatingNameTable extends ValidatingJTable {

  public ValidatingNameTable(TableFocusTracker tableFocusTracker) {
    super(tableFocusTracker);
    setColumnSemiRequired(2); // Identify the third column (last name) as something that is required by a row of data
  }

  public NameVO extractNameVOFromTableRow(int row) {
    return (NameVO) _extractDataFromTableRow(row);
  }

  protected Object _extractDataFromTableRow(int row) {
    // Editing on this row is stopped first so that a value still in the editor reaches the model
    // before the row is read.
    stopCellEditing(row);
    NameVO nvo = new NameVO();
    nvo.setDirtyFlag(false);


    String tempValue = (String) getModel().getValueAt(row, 0);
    if (tempValue != null && tempValue.length() > 0) {
      nvo.setFirstName(tempValue);
    }
    tempValue = (String) getModel().getValueAt(row, 1);
    if (tempValue != null && tempValue.length() > 0) {
      nvo.setMiddleName(tempValue);
    }
    tempValue = (String) getModel().getValueAt(row, 2);
    if (tempValue != null && tempValue.length() > 0) {
      nvo.setLastName(tempValue);
    }
    tempValue = (String) getModel().getValueAt(row, 3);
    if (tempValue != null && tempValue.length() > 0) nvo.setGeneration(tempValue);
    return nvo;
  }

  public void validateData(NameVO nvo) throws InvalidDataException {
    _validateData(nvo);
  }

  protected void _validateData(Object o) throws InvalidDataException {
    String problem;
    NameVO nvo = (NameVO) o;
    // Check the last name
    if (nvo.getLastName() != null && nvo.getLastName().length() != 0) return;
    problem = ResourceBundle.getBundle("resource/easVisualizer").getString("LastNameRequiredForName");
    throw new InvalidDataException(problem, this);
  }

  protected boolean _isDataDirty(Object o) {
    NameVO nvo = (NameVO) o;
    return nvo.isDirty();
  }


}
