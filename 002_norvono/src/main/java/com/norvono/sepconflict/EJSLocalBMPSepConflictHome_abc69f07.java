/*
 * Routes every SepConflictLocalHome call through the inherited container. Each method borrows an
 * EJSDeployedSupport, calls preInvoke with its own fixed method index to obtain the
 * EJSBMPSepConflictHomeBean_abc69f07 instance, forwards its arguments to that bean, then calls
 * postInvoke with the same index. The borrowed support object carries exception state from the
 * catch blocks to postInvoke, and is given back with putEJSDeployedSupport in a nested finally.
 * Declared checked exceptions are recorded on it and rethrown; other throwables are only recorded.
 * The indexes run 0 to 12 in declaration order, one per method, overloads included.
 */
package com.norvono.sepconflict;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Local home wrapper that dispatches each call through the container to the
 * home bean. Call arguments are handed to preInvoke only when JACC
 * authorization needs them.
 */
public class EJSLocalBMPSepConflictHome_abc69f07
                extends EJSLocalWrapper
                implements SepConflictLocalHome
{

  // default constructor
  public EJSLocalBMPSepConflictHome_abc69f07() throws RemoteException {
    // Calls EJSLocalWrapper's no-argument constructor; the container field that every method uses
    // is inherited and is not assigned in this class.
    super();
  }

    /**
     * Index 0. Forwards to the bean's selectInfoById with the same arguments and returns its
     * SepConflictInfo, or null when an unchecked failure was recorded instead of rethrown.
     */
    public SepConflictInfo selectInfoById(java.lang.String filterClause,long sepEmpId)
     
                            throws com.norvono.lang.EASException  {
     
        // Borrowed for this one call; it must go back through putEJSDeployedSupport, which the
        // innermost finally below does on every path.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // Stays null unless the container asks for arguments, so in the common case preInvoke
        // receives null rather than an array.
        Object [] args = null;
	// Initialised to null so the final return is defined even when the bean call never completes.
	SepConflictInfo result = null;
	try {
                // The array order follows the parameter order. Primitives are boxed because the
                // array holds Objects, e.g. ("x", 7L) becomes {"x", Long 7}.
                if (container.doesJaccNeedsEJBArguments(this)) {
		  args = new Object[2];
		  args[0] = filterClause;
                  args[1] = new Long(sepEmpId);
                   }// if
       
    	  // Index 0 identifies this method to the container and must equal the index passed to
    	  // postInvoke below. The cast gives access to the bean's methods, which the declared
    	  // local home type does not expose.
    	  EJSBMPSepConflictHomeBean_abc69f07 ejb = (EJSBMPSepConflictHomeBean_abc69f07) container.preInvoke(this, 0, s,args);  
    	  result =  ejb.selectInfoById(filterClause,sepEmpId);
    	 
	} catch (com.norvono.lang.EASException ex) {
          
	  // Recorded on s as a checked exception before rethrowing, so postInvoke in the finally block
	  // sees how the call ended.
	  s.setCheckedException(ex);
	   throw ex;
    	 
	} catch (RemoteException ex) {
          
	  // A RemoteException is marked as unchecked on s and is not rethrown from this block, so
	  // control falls through the finally blocks to the return.
	  s.setUncheckedLocalException(ex);
    
        } catch (Throwable ex) {
          
	  // Catches anything else, including runtime exceptions and errors from preInvoke, the cast or
	  // the bean call. It records the throwable on s and does not rethrow it here.
	  s.setUncheckedLocalException(ex);
	} finally {
	  try {
            // Runs after success and after every catch. It uses the same index 0 as preInvoke so
            // the container closes the call it opened.
            container.postInvoke(this, 0, s);
         
        } catch (RemoteException ex) {
          
	  // A RemoteException from postInvoke is recorded on s rather than propagated from this
	  // method.
	  s.setUncheckedLocalException(ex);
	 
        } finally {	
          
	  // Nested finally so the support object is returned even if postInvoke throws something other
	  // than RemoteException.
	  container.putEJSDeployedSupport(s);
    		     
	} //	try
	} // try
    
	// Reached only when nothing propagated. The value is the bean's result, or null if the call
	// failed.
	return (result);
    } // method: selectInfoById
    

    /**
     * Index 1. Delegates to the bean's create_Local, not to a method named create. CreateException
     * and EASException are both recorded and then rethrown with their declared types.
     */
    public SepConflictLocal create(java.lang.String conflictRuleId,SepConflictVO vo)
     
                            throws javax.ejb.CreateException, com.norvono.lang.EASException  {
     
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object [] args = null;
	SepConflictLocal result = null;
	try {
                // No boxing is needed here: both arguments are already objects and go into slots 0
                // and 1 as given.
                if (container.doesJaccNeedsEJBArguments(this)) {
		  args = new Object[2];
		  args[0] = conflictRuleId;
                  args[1] = vo;
                   }// if
       
    	  // Index 1 must match the postInvoke call in this method's finally block.
    	  EJSBMPSepConflictHomeBean_abc69f07 ejb = (EJSBMPSepConflictHomeBean_abc69f07) container.preInvoke(this, 1, s,args);  
    	  result =  ejb.create_Local(conflictRuleId,vo);
    	 
	} catch (javax.ejb.CreateException ex) {
          
	  // Each checked exception has its own catch so it can be rethrown under its declared type
	  // after s records it.
	  s.setCheckedException(ex);
	   throw ex;
    	 
	} catch (com.norvono.lang.EASException ex) {
          
	  s.setCheckedException(ex);
	   throw ex;
    	 
	} catch (RemoteException ex) {
          
	  s.setUncheckedLocalException(ex);
    
        } catch (Throwable ex) {
          
	  s.setUncheckedLocalException(ex);
	} finally {
	  try {
            // Same index 1 as preInvoke.
            container.postInvoke(this, 1, s);
         
        } catch (RemoteException ex) {
          
	  s.setUncheckedLocalException(ex);
	 
        } finally {	
          
	  container.putEJSDeployedSupport(s);
    		     
	} //	try
	} // try
    
	// Null unless create_Local returned normally.
	return (result);
    } // method: create
    

    /**
     * Index 2. Delegates to the bean's findById_Local. Three checked exceptions pass through to
     * the caller, each recorded on s first.
     */
    public SepConflictLocal findById(java.lang.String empId,long ruleId)
     
                            throws com.norvono.lang.EASException,
javax.ejb.ObjectNotFoundException,
javax.ejb.FinderException  {
     
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object [] args = null;
	SepConflictLocal result = null;
	try {
                if (container.doesJaccNeedsEJBArguments(this)) {
		  args = new Object[2];
		  args[0] = empId;
                  // ruleId is boxed to Long in slot 1; empId stays a String in slot 0.
                  args[1] = new Long(ruleId);
                   }// if
       
    	  // Index 2 pairs with the postInvoke call below.
    	  EJSBMPSepConflictHomeBean_abc69f07 ejb = (EJSBMPSepConflictHomeBean_abc69f07) container.preInvoke(this, 2, s,args);  
    	  result =  ejb.findById_Local(empId,ruleId);
    	 
	} catch (com.norvono.lang.EASException ex) {
          
	  s.setCheckedException(ex);
	   throw ex;
    	 
	} catch (javax.ejb.ObjectNotFoundException ex) {
          
	  // In javax.ejb, ObjectNotFoundException extends FinderException, so this catch must stay
	  // ahead of the FinderException catch; Java would otherwise reject it as unreachable.
	  s.setCheckedException(ex);
	   throw ex;
    	 
	} catch (javax.ejb.FinderException ex) {
          
	  // Takes any other FinderException that findById_Local throws.
	  s.setCheckedException(ex);
	   throw ex;
    	 
	} catch (RemoteException ex) {
          
	  s.setUncheckedLocalException(ex);
    
        } catch (Throwable ex) {
          
	  s.setUncheckedLocalException(ex);
	} finally {
	  try {
            container.postInvoke(this, 2, s);
         
        } catch (RemoteException ex) {
          
	  s.setUncheckedLocalException(ex);
	 
        } finally {	
          
	  container.putEJSDeployedSupport(s);
    		     
	} //	try
	} // try
    
	return (result);
    } // method: findById
    

    /**
     * Index 3. Delegates to findByPrimaryKey_Local and keeps the same three-way checked exception
     * handling as findById.
     */
    public SepConflictLocal findByPrimaryKey(com.norvono.sepconflict.SepConflictPK pPK)
     
                            throws com.norvono.lang.EASException,
javax.ejb.ObjectNotFoundException,
javax.ejb.FinderException  {
     
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object [] args = null;
	SepConflictLocal result = null;
	try {
                if (container.doesJaccNeedsEJBArguments(this)) {
		  // A one-element array is enough because the key object is the only argument.
		  args = new Object[1];
		  args[0] = pPK;
                   }// if
       
    	  // Index 3 pairs with the postInvoke call below.
    	  EJSBMPSepConflictHomeBean_abc69f07 ejb = (EJSBMPSepConflictHomeBean_abc69f07) container.preInvoke(this, 3, s,args);  
    	  result =  ejb.findByPrimaryKey_Local(pPK);
    	 
	} catch (com.norvono.lang.EASException ex) {
          
	  s.setCheckedException(ex);
	   throw ex;
    	 
	} catch (javax.ejb.ObjectNotFoundException ex) {
          
	  // The subclass catch comes before FinderException for the same reason as in findById.
	  s.setCheckedException(ex);
	   throw ex;
    	 
	} catch (javax.ejb.FinderException ex) {
          
	  s.setCheckedException(ex);
	   throw ex;
    	 
	} catch (RemoteException ex) {
          
	  s.setUncheckedLocalException(ex);
    
        } catch (Throwable ex) {
          
	  s.setUncheckedLocalException(ex);
	} finally {
	  try {
            container.postInvoke(this, 3, s);
         
        } catch (RemoteException ex) {
          
	  s.setUncheckedLocalException(ex);
	 
        } finally {	
          
	  container.putEJSDeployedSupport(s);
    		     
	} //	try
	} // try
    
	return (result);
    } // method: findByPrimaryKey
    

    /**
     * Index 4. Forwards the single filter string to the bean's selectAssignedSummaryByUser and
     * returns its SepConflictSummary.
     */
    public SepConflictSummary selectAssignedSummaryByUser(java.lang.String filterClause)
     
                            throws com.norvono.lang.EASException  {
     
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object [] args = null;
	SepConflictSummary result = null;
	try {
                if (container.doesJaccNeedsEJBArguments(this)) {
		  args = new Object[1];
		  args[0] = filterClause;
                   }// if
       
    	  // Index 4 pairs with the postInvoke call below.
    	  EJSBMPSepConflictHomeBean_abc69f07 ejb = (EJSBMPSepConflictHomeBean_abc69f07) container.preInvoke(this, 4, s,args);  
    	  result =  ejb.selectAssignedSummaryByUser(filterClause);
    	 
	} catch (com.norvono.lang.EASException ex) {
          
	  s.setCheckedException(ex);
	   throw ex;
    	 
	} catch (RemoteException ex) {
          
	  s.setUncheckedLocalException(ex);
    
        } catch (Throwable ex) {
          
	  s.setUncheckedLocalException(ex);
	} finally {
	  try {
            container.postInvoke(this, 4, s);
         
        } catch (RemoteException ex) {
          
	  s.setUncheckedLocalException(ex);
	 
        } finally {	
          
	  container.putEJSDeployedSupport(s);
    		     
	} //	try
	} // try
    
	return (result);
    } // method: selectAssignedSummaryByUser
    

    /**
     * Index 5. Takes the same parameter types as selectInfoById but calls the bean's selectById
     * and returns a SepConflictVO. The separate index lets the container tell the two methods
     * apart.
     */
    public SepConflictVO selectById(java.lang.String filterClause,long sepEmpId)
     
                            throws com.norvono.lang.EASException  {
     
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object [] args = null;
	SepConflictVO result = null;
	try {
                if (container.doesJaccNeedsEJBArguments(this)) {
		  args = new Object[2];
		  args[0] = filterClause;
                  // sepEmpId is boxed to Long in slot 1, as in selectInfoById.
                  args[1] = new Long(sepEmpId);
                   }// if
       
    	  // Index 5 pairs with the postInvoke call below.
    	  EJSBMPSepConflictHomeBean_abc69f07 ejb = (EJSBMPSepConflictHomeBean_abc69f07) container.preInvoke(this, 5, s,args);  
    	  result =  ejb.selectById(filterClause,sepEmpId);
    	 
	} catch (com.norvono.lang.EASException ex) {
          
	  s.setCheckedException(ex);
	   throw ex;
    	 
	} catch (RemoteException ex) {
          
	  s.setUncheckedLocalException(ex);
    
        } catch (Throwable ex) {
          
	  s.setUncheckedLocalException(ex);
	} finally {
	  try {
            container.postInvoke(this, 5, s);
         
        } catch (RemoteException ex) {
          
	  s.setUncheckedLocalException(ex);
	 
        } finally {	
          
	  container.putEJSDeployedSupport(s);
    		     
	} //	try
	} // try
    
	return (result);
    } // method: selectById
    

    /**
     * Index 6. Returns the bean's List unchanged. The result is null, not an empty list, when an
     * unchecked failure was recorded.
     */
    public List selectAssignedInfoByUser(java.lang.String filterClause)
     
                            throws com.norvono.lang.EASException  {
     
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object [] args = null;
	List result = null;
	try {
                if (container.doesJaccNeedsEJBArguments(this)) {
		  args = new Object[1];
		  args[0] = filterClause;
                   }// if
       
    	  // Index 6 pairs with the postInvoke call below.
    	  EJSBMPSepConflictHomeBean_abc69f07 ejb = (EJSBMPSepConflictHomeBean_abc69f07) container.preInvoke(this, 6, s,args);  
    	  result =  ejb.selectAssignedInfoByUser(filterClause);
    	 
	} catch (com.norvono.lang.EASException ex) {
          
	  s.setCheckedException(ex);
	   throw ex;
    	 
	} catch (RemoteException ex) {
          
	  s.setUncheckedLocalException(ex);
    
        } catch (Throwable ex) {
          
	  s.setUncheckedLocalException(ex);
	} finally {
	  try {
            container.postInvoke(this, 6, s);
         
        } catch (RemoteException ex) {
          
	  s.setUncheckedLocalException(ex);
	 
        } finally {	
          
	  container.putEJSDeployedSupport(s);
    		     
	} //	try
	} // try
    
	return (result);
    } // method: selectAssignedInfoByUser
    

    /**
     * Index 7. Passes both filter strings to the bean in the order they were received.
     */
    public List selectSummaryByUserId(java.lang.String filterClause,java.lang.String filterClause2)
     
                            throws com.norvono.lang.EASException  {
     
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object [] args = null;
	List result = null;
	try {
                if (container.doesJaccNeedsEJBArguments(this)) {
		  args = new Object[2];
		  args[0] = filterClause;
                  args[1] = filterClause2;
                   }// if
       
    	  // Index 7 pairs with the postInvoke call below.
    	  EJSBMPSepConflictHomeBean_abc69f07 ejb = (EJSBMPSepConflictHomeBean_abc69f07) container.preInvoke(this, 7, s,args);  
    	  result =  ejb.selectSummaryByUserId(filterClause,filterClause2);
    	 
	} catch (com.norvono.lang.EASException ex) {
          
	  s.setCheckedException(ex);
	   throw ex;
    	 
	} catch (RemoteException ex) {
          
	  s.setUncheckedLocalException(ex);
    
        } catch (Throwable ex) {
          
	  s.setUncheckedLocalException(ex);
	} finally {
	  try {
            container.postInvoke(this, 7, s);
         
        } catch (RemoteException ex) {
          
	  s.setUncheckedLocalException(ex);
	 
        } finally {	
          
	  container.putEJSDeployedSupport(s);
    		     
	} //	try
	} // try
    
	return (result);
    } // method: selectSummaryByUserId
    

    /**
     * Index 8, the ten-argument overload. Every argument is forwarded to the bean's matching
     * overload in order.
     */
    public List selectUnassignedInfoByConflictRuleId(java.lang.String filterClause,long sepEmpId,long roleId,float warning_Threshold,float midRange_Threshold,float red_Threshold,java.lang.String gcssId,long dt,java.lang.String jobId,int conditionId)
     
                            throws com.norvono.lang.EASException  {
     
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object [] args = null;
	List result = null;
	try {
                if (container.doesJaccNeedsEJBArguments(this)) {
		  // Ten slots, one per parameter. The longs sepEmpId, roleId and dt become Long, the three
		  // thresholds become Float, conditionId becomes Integer, and the strings go in unchanged,
		  // e.g. a warning threshold of 0.5f lands in slot 3 as Float 0.5.
		  args = new Object[10];
		  args[0] = filterClause;
                  args[1] = new Long(sepEmpId);
                  args[2] = new Long(roleId);
                  args[3] = new Float(warning_Threshold);
                  args[4] = new Float(midRange_Threshold);
                  args[5] = new Float(red_Threshold);
                  args[6] = gcssId;
                  args[7] = new Long(dt);
                  args[8] = jobId;
                  args[9] = new Integer(conditionId);
                   }// if
       
    	  // Index 8 pairs with the postInvoke call below.
    	  EJSBMPSepConflictHomeBean_abc69f07 ejb = (EJSBMPSepConflictHomeBean_abc69f07) container.preInvoke(this, 8, s,args);  
    	  result =  ejb.selectUnassignedInfoByConflictRuleId(filterClause,sepEmpId,roleId,warning_Threshold,midRange_Threshold,red_Threshold,gcssId,dt,jobId,conditionId);
    	 
	} catch (com.norvono.lang.EASException ex) {
          
	  s.setCheckedException(ex);
	   throw ex;
    	 
	} catch (RemoteException ex) {
          
	  s.setUncheckedLocalException(ex);
    
        } catch (Throwable ex) {
          
	  s.setUncheckedLocalException(ex);
	} finally {
	  try {
            container.postInvoke(this, 8, s);
         
        } catch (RemoteException ex) {
          
	  s.setUncheckedLocalException(ex);
	 
        } finally {	
          
	  container.putEJSDeployedSupport(s);
    		     
	} //	try
	} // try
    
	return (result);
    } // method: selectUnassignedInfoByConflictRuleId
    

    /**
     * Index 9. This overload adds startTime, endTime and attention after the first ten parameters.
     * Its own index lets the container distinguish it from the ten-argument version.
     */
    public List selectUnassignedInfoByConflictRuleId(java.lang.String filterClause,long sepEmpId,long roleId,float warning_Threshold,float midRange_Threshold,float red_Threshold,java.lang.String gcssId,long dt,java.lang.String jobId,int conditionId,java.util.Date startTime,java.util.Date endTime,java.lang.String attention)
     
                            throws com.norvono.lang.EASException  {
     
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object [] args = null;
	List result = null;
	try {
                if (container.doesJaccNeedsEJBArguments(this)) {
		  // Thirteen slots. The first ten are filled exactly as in the other overload; the two
		  // Dates and attention go into slots 10 to 12 as given, including null values.
		  args = new Object[13];
		  args[0] = filterClause;
                  args[1] = new Long(sepEmpId);
                  args[2] = new Long(roleId);
                  args[3] = new Float(warning_Threshold);
                  args[4] = new Float(midRange_Threshold);
                  args[5] = new Float(red_Threshold);
                  args[6] = gcssId;
                  args[7] = new Long(dt);
                  args[8] = jobId;
                  args[9] = new Integer(conditionId);
                  args[10] = startTime;
                  args[11] = endTime;
                  args[12] = attention;
                   }// if
       
    	  // Index 9 pairs with the postInvoke call below.
    	  EJSBMPSepConflictHomeBean_abc69f07 ejb = (EJSBMPSepConflictHomeBean_abc69f07) container.preInvoke(this, 9, s,args);  
    	  result =  ejb.selectUnassignedInfoByConflictRuleId(filterClause,sepEmpId,roleId,warning_Threshold,midRange_Threshold,red_Threshold,gcssId,dt,jobId,conditionId,startTime,endTime,attention);
    	 
	} catch (com.norvono.lang.EASException ex) {
          
	  s.setCheckedException(ex);
	   throw ex;
    	 
	} catch (RemoteException ex) {
          
	  s.setUncheckedLocalException(ex);
    
        } catch (Throwable ex) {
          
	  s.setUncheckedLocalException(ex);
	} finally {
	  try {
            container.postInvoke(this, 9, s);
         
        } catch (RemoteException ex) {
          
	  s.setUncheckedLocalException(ex);
	 
        } finally {	
          
	  container.putEJSDeployedSupport(s);
    		     
	} //	try
	} // try
    
	return (result);
    } // method: selectUnassignedInfoByConflictRuleId
    

    /**
     * Index 10. This overload takes two flags and an AlertFilterSettings object and returns the
     * bean's List.
     */
    public List selectUnassignedSummaryByGroup(java.lang.String filterClause,boolean pIsFirst,boolean pIncludeResolved,AlertFilterSettings pAlertFilterSettings)
     
                            throws com.norvono.lang.EASException  {
     
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object [] args = null;
	List result = null;
	try {
                if (container.doesJaccNeedsEJBArguments(this)) {
		  // Both booleans are boxed to Boolean in slots 1 and 2; the settings object goes into
		  // slot 3 as given.
		  args = new Object[4];
		  args[0] = filterClause;
                  args[1] = new Boolean(pIsFirst);
                  args[2] = new Boolean(pIncludeResolved);
                  args[3] = pAlertFilterSettings;
                   }// if
       
    	  // Index 10 pairs with the postInvoke call below.
    	  EJSBMPSepConflictHomeBean_abc69f07 ejb = (EJSBMPSepConflictHomeBean_abc69f07) container.preInvoke(this, 10, s,args);  
    	  result =  ejb.selectUnassignedSummaryByGroup(filterClause,pIsFirst,pIncludeResolved,pAlertFilterSettings);
    	 
	} catch (com.norvono.lang.EASException ex) {
          
	  s.setCheckedException(ex);
	   throw ex;
    	 
	} catch (RemoteException ex) {
          
	  s.setUncheckedLocalException(ex);
    
        } catch (Throwable ex) {
          
	  s.setUncheckedLocalException(ex);
	} finally {
	  try {
            container.postInvoke(this, 10, s);
         
        } catch (RemoteException ex) {
          
	  s.setUncheckedLocalException(ex);
	 
        } finally {	
          
	  container.putEJSDeployedSupport(s);
    		     
	} //	try
	} // try
    
	return (result);
    } // method: selectUnassignedSummaryByGroup
    

    /**
     * Index 11. This overload takes maxRows in second position, ahead of the two flags, and has no
     * settings object.
     */
    public List selectUnassignedSummaryByGroup(java.lang.String filterClause,int maxRows,boolean pIsFirst,boolean pIncludeResolved)
     
                            throws com.norvono.lang.EASException  {
     
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object [] args = null;
	List result = null;
	try {
                if (container.doesJaccNeedsEJBArguments(this)) {
		  // Slot 1 holds maxRows as an Integer, so the slot layout differs from the index 10
		  // overload even though both arrays have four elements.
		  args = new Object[4];
		  args[0] = filterClause;
                  args[1] = new Integer(maxRows);
                  args[2] = new Boolean(pIsFirst);
                  args[3] = new Boolean(pIncludeResolved);
                   }// if
       
    	  // Index 11 pairs with the postInvoke call below.
    	  EJSBMPSepConflictHomeBean_abc69f07 ejb = (EJSBMPSepConflictHomeBean_abc69f07) container.preInvoke(this, 11, s,args);  
    	  result =  ejb.selectUnassignedSummaryByGroup(filterClause,maxRows,pIsFirst,pIncludeResolved);
    	 
	} catch (com.norvono.lang.EASException ex) {
          
	  s.setCheckedException(ex);
	   throw ex;
    	 
	} catch (RemoteException ex) {
          
	  s.setUncheckedLocalException(ex);
    
        } catch (Throwable ex) {
          
	  s.setUncheckedLocalException(ex);
	} finally {
	  try {
            container.postInvoke(this, 11, s);
         
        } catch (RemoteException ex) {
          
	  s.setUncheckedLocalException(ex);
	 
        } finally {	
          
	  container.putEJSDeployedSupport(s);
    		     
	} //	try
	} // try
    
	return (result);
    } // method: selectUnassignedSummaryByGroup
    

    /**
     * Index 12. Removes the bean identified by pPK through the home bean and returns nothing.
     */
    public void remove(java.lang.Object pPK)
     
                            throws javax.ejb.RemoveException,
javax.ejb.EJBException  {
     
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object [] args = null;
	
	try {
                if (container.doesJaccNeedsEJBArguments(this)) {
		  args = new Object[1];
		  args[0] = pPK;
                   }// if
       
    	  // Index 12 pairs with the postInvoke call below.
    	  EJSBMPSepConflictHomeBean_abc69f07 ejb = (EJSBMPSepConflictHomeBean_abc69f07) container.preInvoke(this, 12, s,args);  
        
    	 ejb.remove(pPK);
    	 
	} catch (javax.ejb.RemoveException ex) {
          
	  // RemoveException is the only exception this method rethrows.
	  s.setCheckedException(ex);
	   throw ex;
    	 
	} catch (javax.ejb.EJBException ex) {
          
	  // EJBException is a runtime exception. Here it is caught explicitly but treated like the
	  // other unchecked cases: it is recorded on s and not rethrown from this block.
	  s.setUncheckedLocalException(ex);
    
	} catch (RemoteException ex) {
          
	  s.setUncheckedLocalException(ex);
    
        } catch (Throwable ex) {
          
	  s.setUncheckedLocalException(ex);
	} finally {
	  try {
            // Same index 12 as preInvoke.
            container.postInvoke(this, 12, s);
         
        } catch (RemoteException ex) {
          
	  s.setUncheckedLocalException(ex);
	 
        } finally {	
          
	  container.putEJSDeployedSupport(s);
    		     
	} //	try
	} // try
    
	// Nothing to return. Unchecked failures recorded above are not rethrown at this point.
	return ;
    } // method: remove
    
}
