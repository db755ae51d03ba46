package com.norvono.swing;

import com.norvono.attribute.AttributeInfo;
import com.norvono.attribute.AttributeVO;
import com.norvono.attributetype.AttributeTypeVO;
import com.norvono.common.InvalidDataException;
import com.norvono.viscontainer.common.GenericInfo;

import java.util.ResourceBundle;

import javax.swing.table.DefaultTableModel;

/**
 * Rows become AttributeInfo objects: column 0 holds the type (an AttributeTypeVO), 1 the value,
 * and optional columns 2 and 3 the valid-from and valid-thru dates.
 */
public class ValidatingAttributeTable extends ValidatingJTable {

	private String dataSource;

	private boolean genericsProduceWarningOnly;

	/**
	 * @param tracker
	 * @param dataSource the data source used for generics-checking.
	 */
	public ValidatingAttributeTable(TableFocusTracker tracker, String dataSource) {
		this(tracker, dataSource, false);
	}

	/**
	 * @param tracker
	 * @param dataSource the data source used for generics-checking.
	 * @param genericsProduceWarningOnly
	 * 		true = when generic is identified, produce a warning, but allow to go through
	 * 		false = simply throw an exception.
	 */
	public ValidatingAttributeTable(TableFocusTracker tracker, String dataSource, boolean genericsProduceWarningOnly) {
		super(tracker);
		this.dataSource = dataSource;
		this.genericsProduceWarningOnly = genericsProduceWarningOnly;

		// Type and value are the two columns that _validateData also rejects when missing.
		setColumnSemiRequired(0);
		setColumnSemiRequired(1);
	}

	public AttributeInfo extractAttributeInfoFromTableRow(int rowNum) {
		return (AttributeInfo) _extractDataFromTableRow(rowNum);
	}

	protected Object _extractDataFromTableRow(int rowNum) {
		stopCellEditing(rowNum);

		AttributeInfo attributeInfo = new AttributeInfo();
		attributeInfo.setDirtyFlag(false);

		AttributeTypeVO typeVO = (AttributeTypeVO) this.getModel().getValueAt(rowNum, 0);
		String value = (String) this.getModel().getValueAt(rowNum, 1);

		// A type id of 0 counts as no type chosen, the same rule isCellDirty uses.
		if (typeVO != null && typeVO.getId() != 0) {
			attributeInfo.setTypeId(typeVO.getId());
			attributeInfo.setType(typeVO.getType());
		}
		if (value != null && value.length() > 0) {
			attributeInfo.setValue(value);
		}

		if (((DefaultTableModel) getModel()).getColumnCount() > 2) {
			String fromDateStr = (String) this.getModel().getValueAt(rowNum, 2);
			if (fromDateStr != null && fromDateStr.length() > 0) {
				attributeInfo.setValidFromDate(parseDate(fromDateStr));
			}
			String thruDateStr = (String) this.getModel().getValueAt(rowNum, 3);
			if (thruDateStr != null && thruDateStr.length() > 0) {
				attributeInfo.setValidThruDate(parseDate(thruDateStr));
			}
		}
		return attributeInfo;
	}

	public void validateData(AttributeVO value, boolean genericsCheckingEnabled) throws InvalidDataException {
		_validateData(value, genericsCheckingEnabled);
	}

	protected void _validateData(Object data) throws InvalidDataException {
		// This overload never runs the generics check.
		_validateData(data, false);
	}

	protected void _validateData(Object data, boolean genericsCheckingEnabled) throws InvalidDataException {
		AttributeVO value = (AttributeVO) data;
		if (value.getTypeId() == 0 || value.getValue() == null || value.getValue().length() == 0) {
			throw new InvalidDataException(ResourceBundle.getBundle("resource/easVisualizer").getString("TypeAndValueRequiredForAttribute"), this);
		}
		if (genericsCheckingEnabled) {
			// Attribute generics are keyed by "ATTR_VALUE", the type id and the value.
			int status = GenericInfo.getGenericInfo(dataSource, "ATTR_VALUE", Short.toString(value.getTypeId()), value.getValue()).getStatus();
			if (status == GenericInfo.STATUS__GENERIC) {
				if (genericsProduceWarningOnly) {
					throw new InvalidDataException(ResourceBundle.getBundle("resource/easVisualizer").getString("WarningAttributeIsGeneric"), this, true);
				} else {
					throw new InvalidDataException(ResourceBundle.getBundle("resource/easVisualizer").getString("AttributeIsGenericOnlyNonGenericAttributesAllowed"), this);
				}
			}
		}
	}

	protected boolean _isDataDirty(Object record) {
		return ((AttributeVO) record).isDirty();
	}

	public boolean isCellDirty(int rowNumber, int columnNumber) {
		if (columnNumber == 0) {
			// the type column counts as dirty only when a type with a non-zero id is chosen
			Object value = ((DefaultTableModel) getModel()).getValueAt(rowNumber, columnNumber);
			return value instanceof AttributeTypeVO && ((AttributeTypeVO) value).getId() != 0;
		}
		return super.isCellDirty(rowNumber, columnNumber);
	}
}
