/*
 * Builds the panel for picking one data source. The constructor sorts the application's data
 * source list by code, wraps each entry so the combo box shows code and description, and lays out
 * the combo panel on row 0 with a filler after it. getElementValue unwraps the selected entry back
 * into a DataSourceCodeVO and returns it as a DataSourceElementValue. The panel reports user data
 * once the combo has a value and never has a pseudo-required value.
 */
package com.norvono.swing.query;

import com.norvono.viscontainer.common.AppState;
import com.norvono.datasourcecode.DataSourceCodeVO;
import com.norvono.noraanalyzer.ObjectWrapper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.BorderFactory;

class DataSourceElementValuePanel
  extends ElementValuePanel
{
  private static final long serialVersionUID = 1L;

  private LabelComboBoxPanel
    labelComboBoxPanel
    ;

  DataSourceElementValuePanel
     ()
  {
    super(new DataSourceElementType());
      setBorder
        (BorderFactory
         .createLineBorder
          (ElementTypeRowCollectionPanel
            .BORDER_COLOR)
         );
    GridBagLayout
      gb
      = new GridBagLayout
          ()
      ;
    setLayout
      (gb)
      ;
    // The row counter starts at -1 so each ++gridY yields the next row: 0 for the combo panel, 1
    // for the filler.
    int
      gridY = -1;
    // Sort the data sources by code before wrapping them for the combo box.
           List dataSourceList = AppState.getInstance().getDataSourceList();
           // Sorts the returned list in place rather than a copy; codes compare
           // case-insensitively, so "ab" and "AB" sort together.
           Collections.sort(dataSourceList, new Comparator() {
           public int compare(Object o1, Object o2) {
               DataSourceCodeVO dot1 = (DataSourceCodeVO) o1;
               DataSourceCodeVO dot2 = (DataSourceCodeVO) o2;
               return dot1.getCode().compareToIgnoreCase( dot2.getCode() );
           }
       }
       )    ;
       // Wrapping happens after sorting, so the combo box items follow code order.
       Object[] list = this.wrap_DataSourceCodeVOs_WithBetter_ToString_Object(dataSourceList);
       labelComboBoxPanel
                    = new LabelComboBoxPanel
                        (Utilities.getString
                          ("DataSourceCode_DescriptionLabel")
                        ,list
                        ,"123456789012345"
                        );
    // Column 0, one cell, weightx 1.0 so the combo panel takes spare width; the insets indent top,
    // left and right by INDENT with no bottom gap.
    GridBagConstraints
     constraints
     = new GridBagConstraints
         (0
         ,++gridY
        ,1,1
        ,1.0,0.0
        ,GridBagConstraints.NORTHWEST
        ,GridBagConstraints.HORIZONTAL
        ,new Insets
           (ElementTypeRowCollectionPanel
             .INDENT
           ,ElementTypeRowCollectionPanel
             .INDENT
           ,0
           ,ElementTypeRowCollectionPanel
             .INDENT
           )
       ,0
       ,0
       )
       ;
    gb
      .setConstraints
        (labelComboBoxPanel
        ,constraints
        )
        ;
    // Hands the combo panel to the inherited addLabelComponentPanel with this panel as the target.
    addLabelComponentPanel
      ( this,labelComboBoxPanel
      )
      ;

    // Adds the bottom filler on the row after the combo panel.
    Utilities.addFillerPanelOnBottom
      (this
      ,gb
      ,++gridY
      );
  } // DataSourceElementValuePanel()

  // Wraps each DataSourceCodeVO so the combo box shows "code - description".
  private Object[] wrap_DataSourceCodeVOs_WithBetter_ToString_Object
        (List inDataSourceList)
    {
      // Returns null, not an empty array, when the input list is null; otherwise one wrapper per
      // entry in list order.
      Object[] aList = null;
      if (inDataSourceList != null) {
        int size = inDataSourceList.size();
        aList = new Object[size];

        for (int i=0; i < size; i++) {

          // Each wrapper holds one DataSourceCodeVO; getElementValue casts the selected item back
          // to ObjectWrapper to recover it.
          ObjectWrapper
            objectWrapper
            = new ObjectWrapper
                ()
            {
              private DataSourceCodeVO dsvo;

              public Object getObject()
              {
                return dsvo;
              } // getObject()

              public void setObject
                (Object inDataSourceCodeVO)
              {
                dsvo = (DataSourceCodeVO)inDataSourceCodeVO;
              } // setObject(Object)

              // Shows code, dash, description: code "AB" with description "Alpha" displays as "AB
              // - Alpha".
              public String toString()
              {
                StringBuffer
                  sb
                  = new StringBuffer
                      ()
                  ;
                sb
                  .append
                    (((DataSourceCodeVO)getObject()).getCode())
                  .append
                    (" - ")
                  .append
                    (((DataSourceCodeVO)getObject()).getDescript())
                  ;
                return sb.toString()
                     ;
              } // toString()
            }
            ;
          objectWrapper.setObject(inDataSourceList.get(i));
          aList[i] = objectWrapper;
        }
      }
      return aList;
    } // wrap_DataSourceCodeVOs_WithBetter_ToString_Object(List)

  public ElementValue getElementValue()
  {
    // The selected item is one of the wrappers built in the constructor, so it is cast to
    // ObjectWrapper and unwrapped to its DataSourceCodeVO.
    Object
      aObject
      = labelComboBoxPanel
          .getValue
            ()
      ;
    DataSourceCodeVO
      aDataSourceCodeVO
      = (DataSourceCodeVO)((ObjectWrapper)aObject)
          .getObject
            ()
      ;
    DataSourceElementValue
      dataSourceElementValue
      = new DataSourceElementValue
          (aDataSourceCodeVO);
    return dataSourceElementValue
         ;
  } // getElementValue()

  public boolean hasUserEnteredData()
  {
    return labelComboBoxPanel.hasValue();
  } // hasUserEnteredData()

  public boolean hasPseudoRequiredValue()
  {
    // A data source choice is never treated as pseudo-required.
    return false;
  } // hasPseudoRequiredValue()
}
