/*
 * Wraps a chosen data source as a query element: its summary is the description and getUMF emits
 * its code inside DATASOURCE_QUERY tags.
 */
package com.norvono.swing.query;

import com.norvono.datasourcecode.DataSourceCodeVO;

class DataSourceElementValue
  extends ElementValue
{
  private DataSourceCodeVO dataSource;

  DataSourceElementValue
    (DataSourceCodeVO inDataSource) {
    super(new DataSourceElementType());
    dataSource = inDataSource ;
  } // DataSourceElementValue(DataSourceCodeVO)

  public String getSummaryString()
  {
    return dataSource.getDescript() ;
  } // getSummaryString()

  public String getUMF()
  {
    StringBuffer
      sb
      = new StringBuffer
          ()
      ;
    sb.append
      ("<DATASOURCE_QUERY>") ;
    appendUMFValue
      (sb
      ,"DSRC_CODE"
      ,dataSource.getCode()
      );
    sb.append
      ("</DATASOURCE_QUERY>") ;
    return sb.toString() ;
  } // getUMF()

  public boolean isEmpty()
  {
    // Empty only when no data source is set; getSummaryString and getUMF dereference it, so they
    // need a non-empty value.
    return dataSource == null ;
  } // isEmpty()
}
