/*
 * Lets the user look up an entity by an external ID within a chosen data source code, then shows
 * that entity's resume. The constructor lays out a grid: labels in row 0, and in row 1 an ID text
 * field, a combo box of the data source codes from AppState sorted by code, and a Find button.
 * Each combo item wraps a DataSourceCodeVO so that it displays as code and description. Pressing
 * Find runs showEntity. That method resolves the typed ID to a data source account, follows the
 * account's entity ID to an entity, stores the entity in AppState and asks the window request
 * adapter to show it. Any failure ends in a "no entities found" message.
 */
package com.norvono.viscontainer.views.find.bydatasource;

import com.norvono.datasourceaccount.DataSourceAccountVO;
import com.norvono.datasourcecode.DataSourceCodeVO;
import com.norvono.entity.Entity;
import com.norvono.noraanalyzer.ObjectWrapper;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.swingcomponents.glassbutton.JGlassButton;
import com.norvono.viscontainer.viewinterfaces.DefaultVisualizerView;
import com.norvono.viscontainer.views.find.Utilities;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class FindByDataSourceView extends DefaultVisualizerView
{
	private static final long serialVersionUID = 1L;
	
	private JTextField identityIDTextField;
    private JComboBox dataSourceComboBox;
    
    public FindByDataSourceView()
    {
        super();
        
        GridBagLayout layout = new GridBagLayout();
        this.setLayout(layout);
        
        JLabel enterIDLabel = new JLabel(
            Utilities.getNLS("EnterExternalIDLabel"));
        layout.setConstraints(enterIDLabel,
            new GridBagConstraints(0,0,1,1, 0.0,0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(5,5,0,0),0,0));
        this.add(enterIDLabel);
        
        identityIDTextField = new JTextField(10);
        enterIDLabel.setLabelFor(identityIDTextField);
        layout.setConstraints(identityIDTextField,
            new GridBagConstraints(0,1,1,1,0.0,0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(8,5,0,0),0,0));
        this.add(identityIDTextField);
        
        JLabel dataSourceLabel = new JLabel(
            Utilities.getNLS("DataSourceLabel"));
        layout.setConstraints(dataSourceLabel,
            new GridBagConstraints(1,0,1,1, 0.0,0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(5,5,0,0),0,0));
        this.add(dataSourceLabel);

        List dataSourceList = AppState.getInstance().getDataSourceList();
        // sort by code
        Collections.sort(dataSourceList, new Comparator()
            {
                // Both elements are cast to DataSourceCodeVO, so any other element type throws
                // ClassCastException. compareToIgnoreCase makes "ab" and "AB" tie, and since
                // Collections.sort is stable, tied codes keep their original list order.
                public int compare(Object o1, Object o2)
                {
                    DataSourceCodeVO dataSourceCodeVO1 =
                        (DataSourceCodeVO)o1;
                    DataSourceCodeVO dataSourceCodeVO2 =
                        (DataSourceCodeVO)o2;
                    
                    return dataSourceCodeVO1.getCode().compareToIgnoreCase(
                        dataSourceCodeVO2.getCode());
                }
            });
        // The combo box displays each wrapper's toString, so items read as code and description
        // while the selection still leads back to the value object.
        Object[] objectArray =
            wrap_DataSourceCodeVOs_WithBetter_ToString_Object(dataSourceList);
        dataSourceComboBox = new JComboBox(objectArray);
        dataSourceLabel.setLabelFor(dataSourceComboBox);
        layout.setConstraints(dataSourceComboBox,
            new GridBagConstraints(1,1,1,1,0.0,0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(5,5,0,0),0,0));
        this.add(dataSourceComboBox);
        
        JGlassButton findButton = new JGlassButton(
            Utilities.getNLS("Find"));
        // Find sits in column 2 of row 1, beside the combo box, with a 20-pixel gap on its left.
        layout.setConstraints(findButton,
            new GridBagConstraints(2,1,1,1,0.0,0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(4,20,0,0),0,0));
        this.add(findButton);
        findButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    showEntity();
                }
            });

        Utilities.addFillerPanelOnRight(this, layout, 0);
        Utilities.addFillerPanelOnBottom(this, layout, 2);
    }
    
    private void showEntity()
    {
        Entity entity = null;
        try
        {
            // With nothing selected, getSelectedItem returns null and the getObject call throws
            // NullPointerException. The catch below turns that into the not-found message.
            DataSourceCodeVO dataSourceCodeVO = (DataSourceCodeVO)
                ((ObjectWrapper)dataSourceComboBox.getSelectedItem()).getObject();
                AppState appState = AppState.getInstance();
                ServiceLocator serviceLocator =
                    ServiceLocator.getInstance();
                // There are two lookups in sequence. The account found by data source, code and
                // the ID as typed (untrimmed) supplies the entity ID. The entity is then looked up
                // as the relocated one for that original ID.
                DataSourceAccountVO vo =
                    serviceLocator.getDataSourceAccountHome().
                        findByCodeAndAccount(
                            appState.getDataSource(),
                            dataSourceCodeVO.getCode(),
                            identityIDTextField.getText()).getVO();
                entity = serviceLocator.getEntityHome().
                    findRelocatedEntityByOriginalId(appState.getDataSource(),
                        vo.getEntityId());
                // The entity is stored in AppState before the resume is requested.
                appState.setEntity(entity);
                getWindowRequestAdapter().showEntityResume(entity);
        }
        catch (Exception e)
        {
            // Every exception gets the same informational message, with no detail of its cause: a
            // lookup that finds nothing, an empty selection or any runtime error.
            AppState.getInstance().handleError(getTopLevelAncestor(),
                ResourceBundle.getBundle("resource/easVisualizer").
                    getString("NoEntitiesWereFound"),
                ResourceBundle.getBundle("resource/easVisualizer").
                    getString("Search"),
                JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Returns null for a null list, otherwise one wrapper per element in list order. For example,
     * code "AB" with description "Alpha" is shown as "AB - Alpha".
     */
    private Object[] wrap_DataSourceCodeVOs_WithBetter_ToString_Object(
        List list)
    {
        int size = 0;
        Object[] objectArray = null;
        if (list != null)
        {
            size = list.size();
            objectArray = new Object[size];
            for (int i=0; i<size; i++)
            {
                // setObject casts, so an element that isn't a DataSourceCodeVO throws
                // ClassCastException while the array is being filled.
                ObjectWrapper objectWrapper = new ObjectWrapper()
                    {
                        private DataSourceCodeVO obj;
                        public Object getObject()
                        {
                            return obj;
                        }
                        public void setObject(Object object)
                        {
                            obj = (DataSourceCodeVO)object;
                        }
                        public String toString()
                        {
                            return obj.getCode() + " - " + obj.getDescript();
                        }
                    };
                objectWrapper.setObject(list.get(i));
                objectArray[i] = objectWrapper;
            }
        }
        
        return objectArray;
    }
}
