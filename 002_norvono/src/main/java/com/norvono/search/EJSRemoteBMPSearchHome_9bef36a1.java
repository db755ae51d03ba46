package com.norvono.search;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;
import com.norvono.searchresult.SearchResultSummary;
import com.norvono.security.UserInfo;
import com.norvono.sepconflict.AlertFilterSettings;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;

/**
 * Remote home for the Search bean. Every business method follows one fixed sequence: borrow an
 * EJSDeployedSupport from the container, pass the call through preInvoke, run the home bean's
 * method, record any exception on the support object, then call postInvoke and give the support
 * object back. Each method passes its own number to both preInvoke and postInvoke. The two calls
 * in one method must carry the same number, and no two methods share one, because that number is
 * the only thing that tells the overloads below apart.
 */
public class EJSRemoteBMPSearchHome_9bef36a1 extends EJSWrapper implements SearchHome {

    /**
     * Holds no state of its own; the container field used by every method is inherited from
     * EJSWrapper.
     */
    public EJSRemoteBMPSearchHome_9bef36a1() throws java.rmi.RemoteException  {
        super();
    }

    /**
     * Create method.
     * @param owner java.lang.String
     * @param settings com.norvono.search.SearchInfo
     * @exception javax.ejb.CreateException
     * @exception com.norvono.lang.EASException
     * @exception java.rmi.RemoteException
     */
    public Search create(String owner, SearchInfo settings) throws javax.ejb.CreateException, com.norvono.lang.EASException,java.rmi.RemoteException {
        // Method number 0. The support object taken here goes back to the container in the inner
        // finally block, whatever the outcome of the call.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        // Stays null unless the container asks for the arguments, and null is then passed to
        // preInvoke as is.
        Object [] args = (Object[]) null;

        Search result = null;

        try {
            // The arguments are copied into the array only when the container reports that its
            // JACC authorization check needs them. The array length and order must match the
            // parameter list, here owner then settings.
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[2];
                args[0] = owner;
                args[1] = settings;
            }
            // get the instance of the bean - we know the container gave us
            // an instance of the proper class - so the cast is safe
            result = ((EJSBMPSearchHomeBean_9bef36a1) container.preInvoke(this, 0, s, args)).

                         create(owner, settings)
            ;

        } catch (javax.ejb.CreateException _ex) {
            // Declared checked exceptions are recorded as checked and rethrown unchanged, so the
            // caller sees the bean's own exception type.
            s.setCheckedException( _ex );
            throw _ex;
        } catch (com.norvono.lang.EASException _ex) {
            s.setCheckedException( _ex );
            throw _ex;
        } catch (RemoteException ex) {
            // This clause comes before the Throwable clause so that a RemoteException from the
            // bean is recorded as unchecked without being wrapped in a second RemoteException.
            s.setUncheckedException( ex );
        } catch (Throwable ex) {
            // Anything the interface does not declare, including runtime exceptions and errors, is
            // recorded as unchecked and wrapped with the original kept as the cause. A remote home
            // method may only throw what it declares.
            s.setUncheckedException( ex );
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            // postInvoke runs on every path, success or exception, and uses the same method number
            // as the preInvoke call above.
            try {
                container.postInvoke(this, 0, s);

            } finally {
                // Sits in its own finally so the support object still goes back to the container
                // if postInvoke itself throws. It must come after postInvoke, which still uses s.
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Finds a search by its id and version.
     * @param id java.lang.String
     * @param version long
     * @exception com.norvono.lang.EASException
     * @exception javax.ejb.ObjectNotFoundException
     * @exception javax.ejb.FinderException
     * @exception java.rmi.RemoteException
     */
    public Search findById(String id, long version) throws com.norvono.lang.EASException,javax.ejb.ObjectNotFoundException,javax.ejb.FinderException,java.rmi.RemoteException {
        // Method number 1.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object [] args = (Object[]) null;

        Search result = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[2];
                args[0] = id;
                // The primitive version is boxed, because the argument array holds objects only.
                args[1] = new Long(version);
            }
            // get the instance of the bean - we know the container gave us
            // an instance of the proper class - so the cast is safe
            result = ((EJSBMPSearchHomeBean_9bef36a1) container.preInvoke(this, 1, s, args)).

                         findById(id, version)
            ;

        } catch (com.norvono.lang.EASException _ex) {
            s.setCheckedException( _ex );
            throw _ex;
        } catch (javax.ejb.ObjectNotFoundException _ex) {
            // ObjectNotFoundException is a subclass of FinderException, so its clause has to come
            // first. In the other order the compiler rejects this clause because the exception has
            // already been caught.
            s.setCheckedException( _ex );
            throw _ex;
        } catch (javax.ejb.FinderException _ex) {
            s.setCheckedException( _ex );
            throw _ex;
        } catch (RemoteException ex) {
            s.setUncheckedException( ex );
        } catch (Throwable ex) {
            s.setUncheckedException( ex );
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 1, s);

            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Finds a search by its primary key.
     * @param id com.norvono.search.SearchPK The primary key of the requested bean.
     * @exception com.norvono.lang.EASException
     * @exception javax.ejb.ObjectNotFoundException
     * @exception javax.ejb.FinderException
     * @exception java.rmi.RemoteException
     */
    public Search findByPrimaryKey(SearchPK id) throws com.norvono.lang.EASException,javax.ejb.ObjectNotFoundException,javax.ejb.FinderException,java.rmi.RemoteException {
        // Method number 2.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object [] args = (Object[]) null;

        Search result = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                // One slot for the single primary key argument.
                args = new Object[1];
                args[0] = id;
            }
            // get the instance of the bean - we know the container gave us
            // an instance of the proper class - so the cast is safe
            result = ((EJSBMPSearchHomeBean_9bef36a1) container.preInvoke(this, 2, s, args)).

                         findByPrimaryKey(id)
            ;

        } catch (com.norvono.lang.EASException _ex) {
            s.setCheckedException( _ex );
            throw _ex;
        } catch (javax.ejb.ObjectNotFoundException _ex) {
            // Must stay ahead of the FinderException clause, as in findById.
            s.setCheckedException( _ex );
            throw _ex;
        } catch (javax.ejb.FinderException _ex) {
            s.setCheckedException( _ex );
            throw _ex;
        } catch (RemoteException ex) {
            s.setUncheckedException( ex );
        } catch (Throwable ex) {
            s.setUncheckedException( ex );
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 2, s);

            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Loads the search info for the requested search.
     * @param searchId com.norvono.search.SearchPK The primary key of the requested bean.
     * @param user com.norvono.security.UserInfo The current user
     * @return com.norvono.search.SearchInfo The settings for the requested bean
     * @exception com.norvono.lang.EASException
     * @exception java.rmi.RemoteException
     */
    public SearchInfo loadSearchInfo(SearchPK searchId, UserInfo user) throws com.norvono.lang.EASException,java.rmi.RemoteException {
        // Method number 3. EASException is the only exception passed through as checked;
        // everything else is handled as unchecked.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object [] args = (Object[]) null;

        SearchInfo result = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[2];
                args[0] = searchId;
                args[1] = user;
            }
            // get the instance of the bean - we know the container gave us
            // an instance of the proper class - so the cast is safe
            result = ((EJSBMPSearchHomeBean_9bef36a1) container.preInvoke(this, 3, s, args)).

                         loadSearchInfo(searchId, user)
            ;

        } catch (com.norvono.lang.EASException _ex) {
            s.setCheckedException( _ex );
            throw _ex;
        } catch (RemoteException ex) {
            s.setUncheckedException( ex );
        } catch (Throwable ex) {
            s.setUncheckedException( ex );
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 3, s);

            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Selects summary data for all assigned searches for the specified
     * user.
     * @param user java.lang.String
     * @exception com.norvono.lang.EASException
     * @exception java.rmi.RemoteException
     */
    public SearchResultSummary selectAssignedSummaryByUser(String user) throws com.norvono.lang.EASException,java.rmi.RemoteException {
        // Method number 4.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object [] args = (Object[]) null;

        SearchResultSummary result = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[1];
                args[0] = user;
            }
            // get the instance of the bean - we know the container gave us
            // an instance of the proper class - so the cast is safe
            result = ((EJSBMPSearchHomeBean_9bef36a1) container.preInvoke(this, 4, s, args)).

                         selectAssignedSummaryByUser(user)
            ;

        } catch (com.norvono.lang.EASException _ex) {
            s.setCheckedException( _ex );
            throw _ex;
        } catch (RemoteException ex) {
            s.setUncheckedException( ex );
        } catch (Throwable ex) {
            s.setUncheckedException( ex );
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 4, s);

            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Selects all searches.
     * @param groupName java.lang.String
     * @return java.util.List A list of the requested beans
     * @exception com.norvono.lang.EASException
     * @exception java.rmi.RemoteException
     */
    public java.util.List selectAll(java.lang.String groupName) throws com.norvono.lang.EASException,java.rmi.RemoteException {
        // Method number 5.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object [] args = (Object[]) null;

        List result = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[1];
                args[0] = groupName;
            }
            // get the instance of the bean - we know the container gave us
            // an instance of the proper class - so the cast is safe
            result = ((EJSBMPSearchHomeBean_9bef36a1) container.preInvoke(this, 5, s, args)).

                         selectAll(groupName)
            ;

        } catch (com.norvono.lang.EASException _ex) {
            s.setCheckedException( _ex );
            throw _ex;
        } catch (RemoteException ex) {
            s.setUncheckedException( ex );
        } catch (Throwable ex) {
            s.setUncheckedException( ex );
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 5, s);

            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Gets the search info objects for searches assigned to the
     * specified user.
     * @param user java.lang.String
     * @return java.util.List
     * @exception com.norvono.lang.EASException
     * @exception java.sql.SQLException
     * @exception java.rmi.RemoteException
     */
    public java.util.List selectAssignedInfoByUser(String user) throws com.norvono.lang.EASException,java.sql.SQLException,java.rmi.RemoteException {
        // Method number 6.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object [] args = (Object[]) null;

        List result = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[1];
                args[0] = user;
            }
            // get the instance of the bean - we know the container gave us
            // an instance of the proper class - so the cast is safe
            result = ((EJSBMPSearchHomeBean_9bef36a1) container.preInvoke(this, 6, s, args)).

                         selectAssignedInfoByUser(user)
            ;

        } catch (com.norvono.lang.EASException _ex) {
            s.setCheckedException( _ex );
            throw _ex;
        } catch (java.sql.SQLException _ex) {
            // Only this method declares SQLException, so here it is passed through as checked
            // instead of being wrapped in a RemoteException by the Throwable clause.
            s.setCheckedException( _ex );
            throw _ex;
        } catch (RemoteException ex) {
            s.setUncheckedException( ex );
        } catch (Throwable ex) {
            s.setUncheckedException( ex );
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 6, s);

            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Selects the searches of the specified user.
     * @param user java.lang.String
     * @return java.util.List A List of the beans that were found
     * @exception com.norvono.lang.EASException
     * @exception java.rmi.RemoteException
     */
    public java.util.List selectByUser(java.lang.String user) throws com.norvono.lang.EASException,java.rmi.RemoteException {
        // Method number 7.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object [] args = (Object[]) null;

        List result = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[1];
                args[0] = user;
            }
            // get the instance of the bean - we know the container gave us
            // an instance of the proper class - so the cast is safe
            result = ((EJSBMPSearchHomeBean_9bef36a1) container.preInvoke(this, 7, s, args)).

                         selectByUser(user)
            ;

        } catch (com.norvono.lang.EASException _ex) {
            s.setCheckedException( _ex );
            throw _ex;
        } catch (RemoteException ex) {
            s.setUncheckedException( ex );
        } catch (Throwable ex) {
            s.setUncheckedException( ex );
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 7, s);

            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Selects the unassigned searches of the specified group.
     * @param groupName java.lang.String
     * @return java.util.List
     * @exception com.norvono.lang.EASException
     * @exception java.rmi.RemoteException
     */
    public java.util.List selectUnassignedByGroup(String groupName) throws com.norvono.lang.EASException,java.rmi.RemoteException {
        // Method number 8.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object [] args = (Object[]) null;

        List result = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[1];
                args[0] = groupName;
            }
            // get the instance of the bean - we know the container gave us
            // an instance of the proper class - so the cast is safe
            result = ((EJSBMPSearchHomeBean_9bef36a1) container.preInvoke(this, 8, s, args)).

                         selectUnassignedByGroup(groupName)
            ;

        } catch (com.norvono.lang.EASException _ex) {
            s.setCheckedException( _ex );
            throw _ex;
        } catch (RemoteException ex) {
            s.setUncheckedException( ex );
        } catch (Throwable ex) {
            s.setUncheckedException( ex );
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 8, s);

            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Gets the search info objects for unassigned searches of the
     * specified group.
     * @param groupName java.lang.String
     * @return java.util.List
     * @exception com.norvono.lang.EASException
     * @exception java.rmi.RemoteException
     */
    public java.util.List selectUnassignedInfoByGroup(String groupName) throws com.norvono.lang.EASException,java.rmi.RemoteException {
        // Method number 9, the one-argument form of selectUnassignedInfoByGroup. The number is
        // what separates it from its overloads, which use 10 and 11.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object [] args = (Object[]) null;

        List result = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[1];
                args[0] = groupName;
            }
            // get the instance of the bean - we know the container gave us
            // an instance of the proper class - so the cast is safe
            result = ((EJSBMPSearchHomeBean_9bef36a1) container.preInvoke(this, 9, s, args)).

                         selectUnassignedInfoByGroup(groupName)
            ;

        } catch (com.norvono.lang.EASException _ex) {
            s.setCheckedException( _ex );
            throw _ex;
        } catch (RemoteException ex) {
            s.setUncheckedException( ex );
        } catch (Throwable ex) {
            s.setUncheckedException( ex );
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 9, s);

            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Gets the search info objects for unassigned searches of the
     * specified group, filtered.
     * @param groupName java.lang.String
     * @param labFilter java.lang.String
     * @param patientFilter java.lang.String
     * @param testFilter java.lang.String
     * @return java.util.List
     * @exception com.norvono.lang.EASException
     * @exception java.rmi.RemoteException
     */
    public java.util.List selectUnassignedInfoByGroup(String groupName, String labFilter, String patientFilter, String testFilter) throws com.norvono.lang.EASException,java.rmi.RemoteException {
        // Method number 10, the four-argument form.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object [] args = (Object[]) null;

        List result = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                // Four slots in parameter order: group name, then the lab, patient and test
                // filters.
                args = new Object[4];
                args[0] = groupName;
                args[1] = labFilter;
                args[2] = patientFilter;
                args[3] = testFilter;
            }
            // get the instance of the bean - we know the container gave us
            // an instance of the proper class - so the cast is safe
            result = ((EJSBMPSearchHomeBean_9bef36a1) container.preInvoke(this, 10, s, args)).

                         selectUnassignedInfoByGroup(groupName, labFilter, patientFilter, testFilter)
            ;

        } catch (com.norvono.lang.EASException _ex) {
            s.setCheckedException( _ex );
            throw _ex;
        } catch (RemoteException ex) {
            s.setUncheckedException( ex );
        } catch (Throwable ex) {
            s.setUncheckedException( ex );
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 10, s);

            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Gets the search info objects for unassigned searches of the
     * specified group, filtered.
     * @param groupName java.lang.String
     * @param labFilter java.lang.String
     * @param patientFilter java.lang.String
     * @param testFilter java.lang.String
     * @param referenceValue long
     * @param startDate java.util.Date
     * @param endDate java.util.Date
     * @return java.util.List
     * @exception com.norvono.lang.EASException
     * @exception java.rmi.RemoteException
     */
    public java.util.List selectUnassignedInfoByGroup(String groupName, String labFilter, String patientFilter, String testFilter, long referenceValue, java.util.Date startDate, java.util.Date endDate) throws com.norvono.lang.EASException,java.rmi.RemoteException {
        // Method number 11, the seven-argument form.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object [] args = (Object[]) null;

        List result = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[7];
                args[0] = groupName;
                args[1] = labFilter;
                args[2] = patientFilter;
                args[3] = testFilter;
                // referenceValue is the only primitive in this signature and is boxed into
                // args[4]. The two dates are stored as given, null included.
                args[4] = new Long(referenceValue);
                args[5] = startDate;
                args[6] = endDate;
            }
            // get the instance of the bean - we know the container gave us
            // an instance of the proper class - so the cast is safe
            result = ((EJSBMPSearchHomeBean_9bef36a1) container.preInvoke(this, 11, s, args)).

                         selectUnassignedInfoByGroup(groupName, labFilter, patientFilter, testFilter, referenceValue, startDate, endDate)
            ;

        } catch (com.norvono.lang.EASException _ex) {
            s.setCheckedException( _ex );
            throw _ex;
        } catch (RemoteException ex) {
            s.setUncheckedException( ex );
        } catch (Throwable ex) {
            s.setUncheckedException( ex );
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 11, s);

            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Selects summary data for the unassigned searches of the specified group.
     * @param groupName java.lang.String
     * @return java.util.List
     * @exception com.norvono.lang.EASException
     * @exception java.rmi.RemoteException
     */
    public java.util.List selectUnassignedSummaryByGroup(String groupName) throws com.norvono.lang.EASException,java.rmi.RemoteException {
        // Method number 12, the one-argument form of selectUnassignedSummaryByGroup.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object [] args = (Object[]) null;

        List result = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[1];
                args[0] = groupName;
            }
            // get the instance of the bean - we know the container gave us
            // an instance of the proper class - so the cast is safe
            result = ((EJSBMPSearchHomeBean_9bef36a1) container.preInvoke(this, 12, s, args)).

                         selectUnassignedSummaryByGroup(groupName)
            ;

        } catch (com.norvono.lang.EASException _ex) {
            s.setCheckedException( _ex );
            throw _ex;
        } catch (RemoteException ex) {
            s.setUncheckedException( ex );
        } catch (Throwable ex) {
            s.setUncheckedException( ex );
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 12, s);

            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Selects summary data for the unassigned searches of the specified
     * group, using the given alert filter settings.
     * @param groupName java.lang.String
     * @param settings com.norvono.sepconflict.AlertFilterSettings
     * @return java.util.List
     * @exception com.norvono.lang.EASException
     * @exception java.rmi.RemoteException
     */
    public java.util.List selectUnassignedSummaryByGroup(String groupName, AlertFilterSettings settings) throws com.norvono.lang.EASException,java.rmi.RemoteException {
        // Method number 13, the overload that takes AlertFilterSettings.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object [] args = (Object[]) null;

        List result = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[2];
                args[0] = groupName;
                args[1] = settings;
            }
            // get the instance of the bean - we know the container gave us
            // an instance of the proper class - so the cast is safe
            result = ((EJSBMPSearchHomeBean_9bef36a1) container.preInvoke(this, 13, s, args)).

                         selectUnassignedSummaryByGroup(groupName, settings)
            ;

        } catch (com.norvono.lang.EASException _ex) {
            s.setCheckedException( _ex );
            throw _ex;
        } catch (RemoteException ex) {
            s.setUncheckedException( ex );
        } catch (Throwable ex) {
            s.setUncheckedException( ex );
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 13, s);

            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Method getEJBMetaData.
     * @return javax.ejb.EJBMetaData
     * @exception java.rmi.RemoteException
     */
    public EJBMetaData getEJBMetaData() throws java.rmi.RemoteException {
        // Method number 14. This method and getHomeHandle declare no exception other than
        // RemoteException, so neither has a setCheckedException clause.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object [] args = (Object[]) null;

        EJBMetaData result = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                // When the container asks for the arguments of a method that takes none, it gets a
                // zero-length array, not null.
                args = new Object[0];
            }
            // get the instance of the bean - we know the container gave us
            // an instance of the proper class - so the cast is safe
            result = ((EJSBMPSearchHomeBean_9bef36a1) container.preInvoke(this, 14, s, args)).

                         getEJBMetaData()
            ;

        } catch (RemoteException ex) {
            s.setUncheckedException( ex );
        } catch (Throwable ex) {
            s.setUncheckedException( ex );
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 14, s);

            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Method getHomeHandle.
     * @return javax.ejb.HomeHandle
     * @exception java.rmi.RemoteException
     */
    public HomeHandle getHomeHandle() throws java.rmi.RemoteException {
        // Method number 15.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object [] args = (Object[]) null;

        HomeHandle result = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[0];
            }
            // get the instance of the bean - we know the container gave us
            // an instance of the proper class - so the cast is safe
            result = ((EJSBMPSearchHomeBean_9bef36a1) container.preInvoke(this, 15, s, args)).

                         getHomeHandle()
            ;

        } catch (RemoteException ex) {
            s.setUncheckedException( ex );
        } catch (Throwable ex) {
            s.setUncheckedException( ex );
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 15, s);

            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Processes all expired searches.
     * @param processingAgent java.lang.String
     * @exception com.norvono.lang.EASException
     * @exception java.rmi.RemoteException
     */
    public void processExpiredSearchs(String processingAgent) throws com.norvono.lang.EASException,java.rmi.RemoteException {
        // Method number 16. The method returns nothing, so there is no result variable and the
        // bean call is a bare statement.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object [] args = (Object[]) null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[1];
                args[0] = processingAgent;
            }
            // get the instance of the bean - we know the container gave us
            // an instance of the proper class - so the cast is safe

             ((EJSBMPSearchHomeBean_9bef36a1) container.preInvoke(this, 16, s, args)).

                         processExpiredSearchs(processingAgent)
            ;

        } catch (com.norvono.lang.EASException _ex) {
            s.setCheckedException( _ex );
            throw _ex;
        } catch (RemoteException ex) {
            s.setUncheckedException( ex );
        } catch (Throwable ex) {
            s.setUncheckedException( ex );
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 16, s);

            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

    }

    /**
     * Method remove.
     * @param obj java.lang.Object
     * @exception java.rmi.RemoteException
     * @exception javax.ejb.RemoveException
     */
    public void remove(Object obj) throws java.rmi.RemoteException, javax.ejb.RemoveException {
        // Method number 17, remove by primary key object.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object [] args = (Object[]) null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[1];
                args[0] = obj;
            }
            // get the instance of the bean - we know the container gave us
            // an instance of the proper class - so the cast is safe

             ((EJSBMPSearchHomeBean_9bef36a1) container.preInvoke(this, 17, s, args)).

                         remove(obj)
            ;

        } catch (java.rmi.RemoteException _ex) {
            // RemoteException is caught before RemoveException here. The two types are unrelated,
            // so this order does not change which clause runs.
            s.setUncheckedException( _ex );
        } catch (javax.ejb.RemoveException _ex) {
            // RemoveException is the only declared checked exception and is rethrown unchanged.
            s.setCheckedException( _ex );
            throw _ex;
        } catch (Throwable ex) {
            s.setUncheckedException( ex );
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 17, s);

            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

    }

    /**
     * Method remove.
     * @param h javax.ejb.Handle
     * @exception java.rmi.RemoteException
     * @exception javax.ejb.RemoveException
     */
    public void remove(Handle h) throws java.rmi.RemoteException, javax.ejb.RemoveException {
        // Method number 18, remove by Handle. Apart from the number and the argument type it
        // matches remove(Object).
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object [] args = (Object[]) null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                args = new Object[1];
                args[0] = h;
            }
            // get the instance of the bean - we know the container gave us
            // an instance of the proper class - so the cast is safe

             ((EJSBMPSearchHomeBean_9bef36a1) container.preInvoke(this, 18, s, args)).

                         remove(h)
            ;

        } catch (java.rmi.RemoteException _ex) {
            s.setUncheckedException( _ex );
        } catch (javax.ejb.RemoveException _ex) {
            s.setCheckedException( _ex );
            throw _ex;
        } catch (Throwable ex) {
            s.setUncheckedException( ex );
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 18, s);

            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

    }
}
