/*
 * Offers the available data source codes in one labeled combo box and turns the selection into a
 * DataSourceElementValue. The constructor sorts the list from AppState by code and wraps each
 * entry so the combo box shows code and description. getElementValue later unwraps the selected
 * wrapper back to its DataSourceCodeVO.
 */
package com.norvono.viscontainer.views.find.byattribute.elementvaluepanel;

import com.norvono.datasourcecode.DataSourceCodeVO;
import com.norvono.noraanalyzer.ObjectWrapper;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.views.find.Utilities;
import com.norvono.viscontainer.views.find.byattribute.ElementTypeRowCollectionPanel;
import com.norvono.viscontainer.views.find.byattribute.elementtype.DataSourceElementType;
import com.norvono.viscontainer.views.find.byattribute.elementvalue.DataSourceElementValue;
import com.norvono.viscontainer.views.find.byattribute.elementvalue.ElementValue;
import com.norvono.viscontainer.views.find.byattribute.labelcomponentpanel.LabelComboBoxPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.BorderFactory;

public class DataSourceElementValuePanel extends ElementValuePanel {

    private static final long serialVersionUID = 1L;

    private LabelComboBoxPanel labelComboBoxPanel;

    public DataSourceElementValuePanel() {
        super(new DataSourceElementType());

        setBorder(BorderFactory.createLineBorder(ElementTypeRowCollectionPanel.BORDER_COLOR));
        GridBagLayout gridBagLayout = new GridBagLayout();
        setLayout(gridBagLayout);
        // The row counter starts at -1 and is pre-incremented, so the combo box lands in row 0 and
        // the filler in row 1.
        int row = -1;

        List dataSourceCodeVOList = AppState.getInstance().getDataSourceList();
        // Sorts the list returned by AppState in place, ignoring case, so codes "abc" and "ABD"
        // order as abc before ABD.
        Collections.sort(dataSourceCodeVOList, new Comparator() {
            public int compare(Object object1, Object object2) {
                DataSourceCodeVO dataSourceCodeVO1 = (DataSourceCodeVO) object1;
                DataSourceCodeVO dataSourceCodeVO2 = (DataSourceCodeVO) object2;
                return dataSourceCodeVO1.getCode().compareToIgnoreCase(dataSourceCodeVO2.getCode());
            }
        });
        // The combo box receives wrappers rather than the value objects, so its display text comes
        // from the wrapper's toString.
        Object[] o = wrap_DataSourceCodeVOs_WithBetter_ToString_Object(dataSourceCodeVOList);
        labelComboBoxPanel = new LabelComboBoxPanel(Utilities.getNLS("DataSourceCode_DescriptionLabel"), o, "123456789012345");
        row++;
        // Weight 1.0 and horizontal fill let the combo panel take the full width, with indents at
        // the left, top and right.
        gridBagLayout.setConstraints(labelComboBoxPanel, new GridBagConstraints(0, row, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(ElementTypeRowCollectionPanel.INDENT, ElementTypeRowCollectionPanel.INDENT, 0, ElementTypeRowCollectionPanel.INDENT), 0, 0));
        addLabelComponentPanel(this, labelComboBoxPanel);

        Utilities.addFillerPanelOnBottom(this, gridBagLayout, ++row);
    }

    private Object[] wrap_DataSourceCodeVOs_WithBetter_ToString_Object(List dataSourceCodeVOList) {
        Object[] objArray = null;
        // A null list yields a null array, while an empty list yields an empty array.
        if (dataSourceCodeVOList != null) {
            int size = dataSourceCodeVOList.size();
            objArray = new Object[size];
            for (int i = 0; i < size; i++) {
                ObjectWrapper objectWrapper = new ObjectWrapper() {
                    private DataSourceCodeVO obj;

                    public Object getObject() {
                        return obj;
                    }

                    public void setObject(Object object) {
                        obj = (DataSourceCodeVO) object;
                    }

                    public String toString() {
                        // A code "X1" with description "First" is shown as "X1 - First".
                        return obj.getCode() + " - " + obj.getDescript();
                    }
                };
                objectWrapper.setObject(dataSourceCodeVOList.get(i));
                objArray[i] = objectWrapper;
            }
        }
        return objArray;
    }

    public ElementValue getElementValue() {
        // Assumes the selected item is one of the wrappers built above; the wrapped value object
        // is passed on unchanged.
        DataSourceCodeVO dataSourceCodeVO = (DataSourceCodeVO) ((ObjectWrapper) labelComboBoxPanel.getValue()).getObject();
        return new DataSourceElementValue(dataSourceCodeVO);
    }

    public boolean hasUserEnteredData() {
        return labelComboBoxPanel.hasValue();
    }

    public boolean hasPseudoRequiredValue() {
        // This panel never reports a pseudo-required value, whatever is selected.
        return false;
    }

}
