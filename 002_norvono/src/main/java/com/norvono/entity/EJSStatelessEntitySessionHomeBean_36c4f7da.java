/*
 * Returns remote and local references to the stateless session bean by delegating to the
 * container's createWrapper calls, with null as the argument. No bean instance is created in these
 * methods. Any failure calls createFailure, and throwables not declared by the method are wrapped
 * in CreateFailureException.
 */
package com.norvono.entity;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

/**
 * Container home for the stateless EntitySession bean.
 */
public class EJSStatelessEntitySessionHomeBean_36c4f7da extends EJSHome {

  static final long serialVersionUID = 61L;

  public EJSStatelessEntitySessionHomeBean_36c4f7da() throws RemoteException {
  }

  public EntitySession create() throws
    CreateException, RemoteException {
    BeanO beanO = null;
    Object unused = null;
    int failed = 0;
    try {
      return (EntitySession) super.createWrapper(null);
    } catch (CreateException ce) {
      failed = 1;
      throw ce;
    } catch (RemoteException re) {
      failed = 1;
      throw re;
    } catch (Throwable t) {
      failed = 1;
      throw new CreateFailureException(t);
    } finally {
      if (failed != 0) {
        // beanO is never assigned in these methods, so createFailure always receives null here.
        super.createFailure(beanO);
      }
    }
  }

  public EntitySessionLocal create_Local() throws
    CreateException, RemoteException {
    BeanO beanO = null;
    Object unused = null;
    int failed = 0;
    int unusedFlag = 0;
    try {
      return (EntitySessionLocal) super.createWrapper_Local(null);
    } catch (CreateException ce) {
      failed = 1;
      throw ce;
    } catch (RemoteException re) {
      failed = 1;
      throw re;
    } catch (Throwable t) {
      failed = 1;
      throw new CreateFailureException(t);
    } finally {
      if (failed != 0) {
        super.createFailure(beanO);
      }
    }
  }
}
