package com.norvono.disclosedrelation;

/**
 * Remote view of one disclosed relation: getVO returns its state, and deleteDisclosure removes it
 * through the bean.
 */
public interface DisclosedRelation extends javax.ejb.EJBObject {
   
	/**
	*	Get the value object representing this DisclosedRelation
	*	
	*	@return	the value object for this DisclosedRelation.
	*	@exception	java.rmi.RemoteException	thrown if a remote exception occurs.
	*/
	public DisclosedRelationVO getVO() throws java.rmi.RemoteException;


	/**
	*	Delete this disclosed relation.
	*	
	*	@exception	java.rmi.RemoteException	thrown if a remote exception occurs.
	*/
   public void deleteDisclosure() throws java.rmi.RemoteException;

}
