/*
 * Turns rows of a number table into NumberInfo records and checks them. Column 0 holds a
 * NumberTypeVO, column 1 the value, column 2 a location, and when the model has more than three
 * columns, columns 3 and 4 hold date strings. Validation needs a non-zero type id and a non-empty
 * value. When generic checking is on, it also asks GenericInfo about the type and value hash. A
 * generic result raises either a warning-flagged or a hard InvalidDataException, depending on the
 * flag fixed at construction.
 */
package com.norvono.swing;

import com.norvono.viscontainer.common.GenericInfo;
import com.norvono.common.InvalidDataException;
import com.norvono.number.NumberInfo;
import com.norvono.number.NumberVO;
import com.norvono.numbertype.NumberTypeVO;

import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.table.DefaultTableModel;

public class ValidatingNumberTable extends ValidatingJTable {

	/**
	 * Passed as the first argument of the GenericInfo lookup in _validateData; it is never read
	 * elsewhere.
	 */
	private String dataSource;

	/**
	 * Only matters when generic checking is enabled and the lookup reports a generic identifier;
	 * it picks which of the two exceptions is thrown.
	 */
	private boolean genericsProduceWarningOnly;

	/**
	 * @param tracker
	 * @param dataSource the data source used for generics-checking.
	 */
	public ValidatingNumberTable(TableFocusTracker tracker, String dataSource) {
		this(tracker, dataSource, false);
	}

	/**
	 * @param tracker
	 * @param dataSource the data source used for generics-checking.
	 * @param genericsProduceWarningOnly
	 * 		true = when generic is identified, produce a warning, but allow to go through
	 * 		false = simply throw an exception.
	 */
	public ValidatingNumberTable(TableFocusTracker tracker, String dataSource, boolean genericsProduceWarningOnly) {
		super(tracker);
		this.dataSource = dataSource;
		this.genericsProduceWarningOnly = genericsProduceWarningOnly;

		setColumnSemiRequired(0);
		setColumnSemiRequired(1);
	}

	public NumberInfo extractNumberInfoFromTableRow(int rowNum) throws InvalidDataException {
		return (NumberInfo) _extractDataFromTableRow(rowNum);
	}

	protected Object _extractDataFromTableRow(int rowNum) throws InvalidDataException {

		stopCellEditing(rowNum);

		NumberInfo numberInfo = new NumberInfo();
		// A freshly extracted record starts as not dirty; _isDataDirty reports this flag back.
		numberInfo.setDirtyFlag(false);

		NumberTypeVO typeVO = (NumberTypeVO) this.getModel().getValueAt(rowNum, 0);
		String value = (String) this.getModel().getValueAt(rowNum, 1);
		String location = (String) this.getModel().getValueAt(rowNum, 2);

		// A type whose id is 0 counts as no type, so typeId and type stay unset on the record.
		if (typeVO != null && typeVO.getId() != 0) {
			numberInfo.setTypeId(typeVO.getId());
			numberInfo.setType(typeVO.getType());
		}
		if (location != null && location.length() > 0) {
			numberInfo.setLocation(location);
		}
		if (value != null && value.length() > 0) {
			numberInfo.setValue(value);
		}

		// The date columns are read only when the model has more than three columns. Each
		// non-empty string goes through parseDate.
		if (((DefaultTableModel)getModel()).getColumnCount() > 3) {
			String fromDateStr = (String) this.getModel().getValueAt(rowNum, 3);
			if (fromDateStr != null && fromDateStr.length() > 0) {
				Date date = parseDate(fromDateStr);
				numberInfo.setValidFromDate(date);
			}

			String thruDateStr = (String) this.getModel().getValueAt(rowNum, 4);
			if (thruDateStr != null && thruDateStr.length() > 0) {
				Date date = parseDate(thruDateStr);
				numberInfo.setValidThruDate(date);
			}
		}

		return numberInfo;
	}

	public void validateData(NumberVO value, boolean genericsIdentifierCheckingEnabled) throws InvalidDataException {
		_validateData(value, genericsIdentifierCheckingEnabled);
	}

	protected void _validateData(Object data) throws InvalidDataException {
		_validateData(data, false);
	}

	protected void _validateData(Object data, boolean genericsIdentifierCheckingEnabled) throws InvalidDataException {
		NumberVO value = (NumberVO) data;
		// A type id of 0, a null value and an empty value all fail the same way. For example, a
		// row with a chosen type but a blank value is rejected here before any generic lookup.
		if (value.getTypeId() == 0 || value.getValue() == null || value.getValue().length() == 0) {
			throw new InvalidDataException(ResourceBundle.getBundle("resource/easVisualizer").getString("TypeAndValueRequiredForNumber"), this);
		}
		if (genericsIdentifierCheckingEnabled) {
			// The lookup is keyed by data source, the literal "NUM_VALUE", the type id as a
			// decimal string (for example "3") and the value's hash. A status of 0 is treated as
			// generic.
			int status = GenericInfo.getGenericInfo(dataSource, "NUM_VALUE", Short.toString(value.getTypeId()), value.getHash()).getStatus();
			if (status == 0) {
				if (genericsProduceWarningOnly) {
					// The trailing true marks this exception as a warning rather than a hard
					// error.
					throw new InvalidDataException(ResourceBundle.getBundle("resource/easVisualizer").getString("WarningNumberIsGeneric"), this, true);
				} else {
					throw new InvalidDataException(ResourceBundle.getBundle("resource/easVisualizer").getString("IdentifierIsGenericOnlyNonGenericIdentifiersAllowed"), this);
				}
			}
		}
	}

	protected boolean _isDataDirty(Object record) {
		return ((NumberInfo) record).isDirty();
	}

	public boolean isCellDirty(int rowNumber, int columnNumber) {
		if (columnNumber == 0) {
			// the type column counts as dirty only when a type with a non-zero id is chosen
			Object value = ((DefaultTableModel)getModel()).getValueAt(rowNumber, columnNumber);
			if (value == null) {
				return false;
			} else {
				// A type object with id 0 counts as not dirty, matching how extraction ignores id
				// 0.
				return ((NumberTypeVO) value).getId() != 0;
			}
		} else {
			return super.isCellDirty(rowNumber, columnNumber);
		}
	}
}
