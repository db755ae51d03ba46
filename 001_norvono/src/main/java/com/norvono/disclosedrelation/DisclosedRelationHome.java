package com.norvono.disclosedrelation;

import com.norvono.lang.EASException;
import com.norvono.umf.AddDisclosedRelation;

/**
 * Home for DisclosedRelation beans. JNDI_NAME is the global binding and COMP_NAME the
 * java:comp/env name, and both must match the deployment. create takes a
 * com.norvono.umf.AddDisclosedRelation instead of a DisclosedRelationVO. findById takes the data
 * source and id separately, while findByPrimaryKey takes them bundled in a DisclosedRelationPK.
 */
public interface DisclosedRelationHome extends javax.ejb.EJBHome {

   /**
    *  The JNDI name that an instance of this EJBHome is bound to.
    */
   public static final String JNDI_NAME = 
      "com/norvono/disclosedrelation/DisclosedRelation";

   /**
    *  The component name that this component refers to itself by.
    */
   public static final String COMP_NAME =
      "java:comp/env/ejb/" + "DisclosedRelation"; 

   /**
    *  Create an instance of the DisclosedRelation
    *
    *  @param  dataSourceName		the data source for the new DisclosedRelation 
    *  @param  addDisclosedRelationVO 	the new AddDisclosedRelation object
    *  @return The new DisclosedRelation.
    *  @exception  javax.ejb.CreateException thrown if a create exception occurs.
    *  @exception  EASException if there is a validation error.
    *  @exception  java.rmi.RemoteException thrown if a remote exception occurs.
    */
   public DisclosedRelation create(String dataSourceName,  AddDisclosedRelation addDisclosedRelationVO) 
      throws javax.ejb.CreateException, EASException, java.rmi.RemoteException;

   /**
    *  Find an instance of DisclosedRelation in the specified dataSourceName.
    *
    *  @param  pk the primary key to find a DisclosedRelation by.
    *  @return the specified DisclosedRelation.
    *  @exception  EASException if a EAS exception occurs.
    *  @exception  javax.ejb.ObjectNotFoundException if the specified id does not exist. 
    *  @exception  javax.ejb.FinderException if a finder error occurs.
    *  @exception  java.rmi.RemoteException thrown if a remote exception occurs.
    */
   public DisclosedRelation findByPrimaryKey(DisclosedRelationPK pk) 
      throws EASException, javax.ejb.ObjectNotFoundException, javax.ejb.FinderException, java.rmi.RemoteException;


	/**
	*	Find an instance of DisclosedRelation in the specified datasource.
	*	
	*	@param	dataSource	the datasource to find a DisclosedRelation in
	*	@param	disclosedRelationId	the disclosedRelationId to find a DisclosedRelation with
	*	@return	the specified DisclosedRelation.
	*	@exception	EASException	if an EAS exception occurs
	*	@exception	javax.ejb.ObjectNotFoundException	if a DisclosedRelation with the specified disclosed relation id does not exist
	*	@exception	javax.ejb.FinderException	if a finder error occurs.
	*	@exception	java.rmi.RemoteException	thrown if a remote exception occurs.
	*/
	public DisclosedRelation findById(String dataSource, long disclosedRelationId) 
		throws EASException, javax.ejb.ObjectNotFoundException, javax.ejb.FinderException, java.rmi.RemoteException;

}
