package com.norvono.datasourcecode;

import com.norvono.lang.EASException;

import java.util.List;

/**
 * Home for DataSourceCode beans. JNDI_NAME is the global name this home is bound to, and COMP_NAME
 * is the name under the component's java:comp/env environment; both must agree with the deployment
 * bindings or lookups fail. Every finder and select except findByPrimaryKey takes the data source
 * name as a separate argument, so one home serves codes held in several data sources.
 * findByPrimaryKey takes the same two values bundled in a DataSourceCodePK. The select methods
 * return an untyped List, so callers cast each element. selectCodeList and selectSearchCodeList
 * have identical signatures and identical documentation, so their difference lies only in the bean
 * that implements them. selectAllBySearchFlag filters by an int flag passed through as given.
 */
public interface DataSourceCodeHome extends javax.ejb.EJBHome {

   /**
    *  The JNDI name that an instance of this EJBHome is bound to.
    */
   public static final String JNDI_NAME = 
      "com/norvono/datasourcecode/DataSourceCode";

   /**
    *  The component name that this component refers to itself by.
    */
   public static final String COMP_NAME =
      "java:comp/env/ejb/" + "DataSourceCode"; 

   /**
    *  Create an instance of the DataSourceCode.
    *
    *  @param  dataSource      the data source for the new DataSourceCode
    *  @param  dataSourceCodeVO the new DataSourceCodeVO object
    *  @return The new DataSourceCode.
    *  @exception  javax.ejb.CreateException thrown if a create exception occurs.
    *  @exception  EASException if there is a validation error.
    *  @exception  java.rmi.RemoteException thrown if a remote exception occurs.
    */
   public DataSourceCode create(String dataSource, DataSourceCodeVO dataSourceCodeVO) 
      throws javax.ejb.CreateException, EASException, java.rmi.RemoteException;

   /**
    *  Find an instance of DataSourceCode in the specified dataSource.
    *
    *  @param  pk the primary key to find a DataSourceCode by.
    *  @return the specified DataSourceCode.
    *  @exception  EASException if a EAS exception occurs.
    *  @exception  javax.ejb.ObjectNotFoundException if the specified id does not exist. 
    *  @exception  javax.ejb.FinderException if a finder error occurs.
    *  @exception  java.rmi.RemoteException thrown if a remote exception occurs.
    */
   public DataSourceCode findByPrimaryKey(DataSourceCodePK pk) 
      throws EASException, javax.ejb.ObjectNotFoundException, javax.ejb.FinderException, java.rmi.RemoteException;



	/**
	*	Find an instance of DataSourceCode in the specified datasource.
	*	
	*	@param	dataSource	the datasource to find a DataSourceCode in
	*	@param	id	the datasourcecodeId to find a DataSourceCode with
	*	@return	the specified DataSourceCode.
	*	@exception	EASException	if an EAS exception occurs
	*	@exception	javax.ejb.ObjectNotFoundException	if a DataSourceCode with the specified datasourcecodeid does not exist
	*	@exception	javax.ejb.FinderException	if a finder error occurs.
	*	@exception	java.rmi.RemoteException	thrown if a remote exception occurs.
	*/
	public DataSourceCode findById(String dataSource, long id) 
		throws EASException, javax.ejb.ObjectNotFoundException, javax.ejb.FinderException, java.rmi.RemoteException;



   /**
     *  Find all instances of DataSourceCode in the specified dataSource.
     *
     *  @param  dataSource the data source to find the list in.
     *  @return the list of all data source codes in a data source.
    *  @exception  EASException if a EAS exception occurs.
     *  @exception  java.rmi.RemoteException thrown if a remote exception occurs.
     */
   public List selectAll(String dataSource) 
      throws EASException, java.rmi.RemoteException;

	/**
	*  Find an instance of DataSourceCode in the specified dataSource for displaying in a dropdown list.
	*
	*  @param  dataSource the data source to find the list in.
	*  @return  the list of DataSourceCode
	*  @exception  EASException if a EAS exception occurs.
	*  @exception  java.rmi.RemoteException thrown if a remote exception occurs.
	*/
   public List selectCodeList(String dataSource) 
	throws EASException, java.rmi.RemoteException;

	/**
	*  Find an instance of DataSourceCode in the specified dataSource for displaying in a dropdown list.
	*
	*  @param  dataSource the data source to find the list in.
	*  @return  the list of DataSourceCode
	*  @exception  EASException if a EAS exception occurs.
	*  @exception  java.rmi.RemoteException thrown if a remote exception occurs.
	*/
   public List selectSearchCodeList(String dataSource) 
	throws EASException, java.rmi.RemoteException;

   /**
    *  Find an instance of DataSourceCode in the specified dataSource and SearchFlag.
    *
    *  @param  dataSource the data source to find the list in.
    *  @param  searchFlag the searchFlag.
    *  @return  the list of DataSourceCode
    *  @exception  EASException if a EAS exception occurs.
    *  @exception  java.rmi.RemoteException thrown if a remote exception occurs.
    */
   public List selectAllBySearchFlag(String dataSource, int searchFlag) 
	throws EASException, java.rmi.RemoteException;

}
