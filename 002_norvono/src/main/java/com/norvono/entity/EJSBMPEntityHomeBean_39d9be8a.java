/*
 * Routes home-interface calls for the bean-managed entity bean through bean instances borrowed
 * from the container, returning each instance when done. Finders borrow a finder instance and ask
 * it for a primary key, then turn that key into a bean reference with activateBean. A
 * FinderException returns the instance normally, while any other failure leaves it to be
 * discarded. Home business methods borrow a home-method instance and always release it in finally.
 * Creates run createBeanO, preEjbCreate, ejbCreate, postCreate, ejbPostCreate and afterPostCreate
 * in that order, and a failed flag decides between completion and createFailure. Each finder and
 * create method has an _Local twin that returns a local reference instead of a remote one.
 */
package com.norvono.entity;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;
import com.norvono.datasourceaccount.DataSourceAccountInfo;
import com.norvono.lang.EASException;

import java.rmi.RemoteException;
import java.sql.SQLException;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

/**
 * Container home for the bean-managed Entity bean.
 */
public class EJSBMPEntityHomeBean_39d9be8a extends EJSHome {

  public EJSBMPEntityHomeBean_39d9be8a() throws RemoteException {
  }

  /**
   * Finds the bean by its original id and resolution id. The finder instance turns the arguments
   * into a key, and activateBean turns that key into the remote reference returned. The instance
   * is released on success or on FinderException, and on any other failure it is left for the
   * finally block to discard.
   */
  public Entity findRelocatedEntityByOriginalId(String entityId, long erId) throws
    EASException, ObjectNotFoundException, FinderException, RemoteException {
    Object unused = null;
    EntityBeanO beanO = null;
    Entity result;
    try {
      beanO = super.getFinderEntityBeanO();
      result = (Entity) super.activateBean(((EntityEJB) beanO.getEnterpriseBean())
        .ejbFindRelocatedEntityByOriginalId(entityId, erId));
      // Nulling beanO right after release is what stops the finally block from also discarding an
      // instance that has already gone back to the container.
      super.releaseFinderEntityBeanO(beanO);
      beanO = null;
    } catch (FinderException fe) {
      super.releaseFinderEntityBeanO(beanO);
      beanO = null;
      throw fe;
    } finally {
      // A finder bean still held here failed unexpectedly and is discarded.
      if (beanO != null) {
        super.discardFinderEntityBeanO(beanO);
      }
    }
    return result;
  }

  /**
   * Same borrow, find, activate and release sequence as findRelocatedEntityByOriginalId, keyed by
   * an entity id and a resolution key.
   */
  public Entity findById(String pEntityId, long pEntityResolutionKey) throws
    EASException, ObjectNotFoundException, FinderException, RemoteException {
    Object unused = null;
    EntityBeanO beanO = null;
    Entity result;
    try {
      beanO = super.getFinderEntityBeanO();
      result = (Entity) super.activateBean(((EntityEJB) beanO.getEnterpriseBean())
        .ejbFindById(pEntityId, pEntityResolutionKey));
      super.releaseFinderEntityBeanO(beanO);
      beanO = null;
    } catch (FinderException fe) {
      super.releaseFinderEntityBeanO(beanO);
      beanO = null;
      throw fe;
    } finally {
      if (beanO != null) {
        super.discardFinderEntityBeanO(beanO);
      }
    }
    return result;
  }

  /**
   * Home business method: the result comes straight from the bean's ejbHome method, and there is
   * no activation step. The instance is released in finally whether the call returns or throws, so
   * unlike the finders there is no discard path.
   */
  public EntityInfo selectInfoByEntityResolutionIdEntityId(
    String entityType, long erId, long assignedEntityId) throws EASException,
    RemoteException {
    Object unused = null;
    EntityBeanO beanO = null;
    try {
      // If acquiring the instance throws, beanO stays null and the finally block skips the
      // release.
      beanO = getHomeMethodEntityBeanO();
      return ((EntityEJB) beanO.getEnterpriseBean())
        .ejbHomeSelectInfoByEntityResolutionIdEntityId(entityType, erId, assignedEntityId);
    } finally {
      if (beanO != null) {
        releaseHomeMethodEntityBeanO(beanO);
      }
    }
  }

  /**
   * Passes the query string and address to the bean's ejbHome method and returns its QueryResult,
   * using the same release-in-finally pattern.
   */
  public QueryResult selectByEnhancedQuery(String queryString,
  String addr) throws EASException, RemoteException {
    Object unused = null;
    EntityBeanO beanO = null;
    try {
      beanO = getHomeMethodEntityBeanO();
      return ((EntityEJB) beanO.getEnterpriseBean()).ejbHomeSelectByEnhancedQuery(queryString, addr);
    } finally {
      if (beanO != null) {
        releaseHomeMethodEntityBeanO(beanO);
      }
    }
  }

  /**
   * Creates an entity from a type and account info. ejbCreate must return the primary key before
   * postCreate can build the reference for it, and ejbPostCreate runs only after that reference
   * exists. afterPostCreate then finishes the registration for the key.
   */
  public Entity create(String entityType, DataSourceAccountInfo accountInfo) throws
    CreateException, EASException, RemoteException {
    BeanO beanO = null;
    Object unused = null;
    int failed = 0;
    boolean completionNeeded = false;
    Entity result;
    try {
      beanO = super.createBeanO();
      EntityEJB enterpriseBean = (EntityEJB) beanO.getEnterpriseBean();
      // The flag returned here records whether afterPostCreateCompletion is owed. The finally
      // block calls it only when this flag is true and no step failed.
      completionNeeded = super.preEjbCreate(beanO);
      EntityPK key = enterpriseBean.ejbCreate(entityType, accountInfo);
      result = (Entity) super.postCreate(beanO, key, true);
      enterpriseBean.ejbPostCreate(entityType, accountInfo);
      super.afterPostCreate(beanO, key);
    } catch (CreateException ce) {
      failed = 1;
      throw ce;
    } catch (EASException ee) {
      failed = 1;
      throw ee;
    } catch (RemoteException re) {
      failed = 1;
      throw re;
    } catch (Throwable t) {
      failed = 1;
      throw new CreateFailureException(t);
    } finally {
      if (completionNeeded && failed == 0) {
        super.afterPostCreateCompletion(beanO);
      }
      // createFailure runs on every failure path. If createBeanO itself threw, beanO is still null
      // when it is passed here.
      if (failed != 0) {
        super.createFailure(beanO);
      }
    }
    return result;
  }

  /**
   * Home method that returns the bean's String result for a procedure name and address. Because it
   * declares Exception, any checked exception from the bean passes through unwrapped.
   */
  public String sendUMFProc(String procName,
  String addr) throws EASException, Exception, RemoteException {
    Object unused = null;
    EntityBeanO beanO = null;
    try {
      beanO = getHomeMethodEntityBeanO();
      return ((EntityEJB) beanO.getEnterpriseBean()).ejbHomeSendUMFProc(procName, addr);
    } finally {
      if (beanO != null) {
        releaseHomeMethodEntityBeanO(beanO);
      }
    }
  }

  /**
   * Same create sequence as the account-info create, but the bean is built from an entity type and
   * an entity id.
   */
  public Entity create(String entityType, String entityId) throws
    CreateException, EASException, RemoteException {
    BeanO beanO = null;
    Object unused = null;
    int failed = 0;
    boolean completionNeeded = false;
    Entity result;
    try {
      beanO = super.createBeanO();
      EntityEJB enterpriseBean = (EntityEJB) beanO.getEnterpriseBean();
      completionNeeded = super.preEjbCreate(beanO);
      EntityPK key = enterpriseBean.ejbCreate(entityType, entityId);
      result = (Entity) super.postCreate(beanO, key, true);
      enterpriseBean.ejbPostCreate(entityType, entityId);
      super.afterPostCreate(beanO, key);
    } catch (CreateException ce) {
      failed = 1;
      throw ce;
    } catch (EASException ee) {
      failed = 1;
      throw ee;
    } catch (RemoteException re) {
      failed = 1;
      throw re;
    } catch (Throwable t) {
      failed = 1;
      throw new CreateFailureException(t);
    } finally {
      if (completionNeeded && failed == 0) {
        super.afterPostCreateCompletion(beanO);
      }
      if (failed != 0) {
        super.createFailure(beanO);
      }
    }
    return result;
  }

  /**
   * The finder instance is used only when getBean returns null. In that case the reference is
   * activated from the key the bean returns, not from the caller's key.
   */
  public Entity findByPrimaryKey(EntityPK key) throws
    EASException, ObjectNotFoundException, FinderException,
    SQLException, RemoteException {
    // Only ask the bean to find the key if no instance is already known.
    Entity bean = (Entity) super.getBean(key);
    if (bean == null) {
      EntityBeanO beanO = null;
      Object unused = null;
      EntityPK foundKey;
      try {
        // This uses the dedicated primary-key finder source instead of getFinderEntityBeanO,
        // although release and discard go through the same calls as the other finders.
        beanO = super.getFindByPrimaryKeyEntityBeanO();
        foundKey = ((EntityEJB) beanO.getEnterpriseBean()).ejbFindByPrimaryKey(key);
        super.releaseFinderEntityBeanO(beanO);
        beanO = null;
      } catch (FinderException fe) {
        super.releaseFinderEntityBeanO(beanO);
        beanO = null;
        throw fe;
      } finally {
        if (beanO != null) {
          super.discardFinderEntityBeanO(beanO);
        }
      }
      // Activation happens outside the try, after the finder instance has already been released,
      // so an exception thrown here never leads to a discard.
      bean = (Entity) super.activateBean(foundKey);
    }
    return bean;
  }

  /**
   * Home method returning the bean's SearchResult for a type and criteria object, with the
   * instance released in finally.
   */
  public SearchResult selectByCriteria(String type,
  SearchCriteria criteria) throws EASException, RemoteException {
    Object unused = null;
    EntityBeanO beanO = null;
    try {
      beanO = getHomeMethodEntityBeanO();
      return ((EntityEJB) beanO.getEnterpriseBean()).ejbHomeSelectByCriteria(type, criteria);
    } finally {
      if (beanO != null) {
        releaseHomeMethodEntityBeanO(beanO);
      }
    }
  }

  /**
   * Home method returning the EntityInfo for an entity type and an assigned id.
   */
  public EntityInfo selectInfoById(String entityType,
  long assignedEntityId) throws EASException, RemoteException {
    Object unused = null;
    EntityBeanO beanO = null;
    try {
      beanO = getHomeMethodEntityBeanO();
      return ((EntityEJB) beanO.getEnterpriseBean()).ejbHomeSelectInfoById(entityType, assignedEntityId);
    } finally {
      if (beanO != null) {
        releaseHomeMethodEntityBeanO(beanO);
      }
    }
  }

  /**
   * Finder keyed by a type name and an entity id, using the same release-on-FinderException and
   * discard-otherwise handling as the other finders.
   */
  public Entity findByNameId(String typeName, long entityID) throws
    EASException, ObjectNotFoundException, FinderException, RemoteException {
    Object unused = null;
    EntityBeanO beanO = null;
    Entity result;
    try {
      beanO = super.getFinderEntityBeanO();
      result = (Entity) super.activateBean(((EntityEJB) beanO.getEnterpriseBean())
        .ejbFindByNameId(typeName, entityID));
      super.releaseFinderEntityBeanO(beanO);
      beanO = null;
    } catch (FinderException fe) {
      super.releaseFinderEntityBeanO(beanO);
      beanO = null;
      throw fe;
    } finally {
      if (beanO != null) {
        super.discardFinderEntityBeanO(beanO);
      }
    }
    return result;
  }

  /**
   * Home method that returns a primitive long from the bean, so there is no null result; the
   * instance is released in finally.
   */
  public long getAssignedEntityIDForErId(String typeName, long erId) throws
    EASException, RemoteException {
    long unusedResult = 0L;
    EntityBeanO beanO = null;
    try {
      beanO = getHomeMethodEntityBeanO();
      return ((EntityEJB) beanO.getEnterpriseBean()).ejbHomeGetAssignedEntityIDForErId(typeName, erId);
    } finally {
      if (beanO != null) {
        releaseHomeMethodEntityBeanO(beanO);
      }
    }
  }

  /**
   * Local twin of findRelocatedEntityByOriginalId: the same finder call, but activateBean_Local
   * yields an EntityLocal reference.
   */
  public EntityLocal findRelocatedEntityByOriginalId_Local(String entityId, long erId) throws
    EASException, ObjectNotFoundException, FinderException, RemoteException {
    Object unused = null;
    EntityBeanO beanO = null;
    Object unusedLocal = null;
    EntityLocal result;
    try {
      beanO = super.getFinderEntityBeanO();
      result = (EntityLocal) activateBean_Local(((EntityEJB) beanO.getEnterpriseBean())
        .ejbFindRelocatedEntityByOriginalId(entityId, erId));
      super.releaseFinderEntityBeanO(beanO);
      beanO = null;
    } catch (FinderException fe) {
      super.releaseFinderEntityBeanO(beanO);
      beanO = null;
      throw fe;
    } finally {
      if (beanO != null) {
        super.discardFinderEntityBeanO(beanO);
      }
    }
    return result;
  }

  /**
   * Local twin of findById; the only difference is activation through activateBean_Local.
   */
  public EntityLocal findById_Local(String pEntityId, long pEntityResolutionKey) throws
    EASException, ObjectNotFoundException, FinderException, RemoteException {
    Object unused = null;
    EntityBeanO beanO = null;
    Object unusedLocal = null;
    EntityLocal result;
    try {
      beanO = super.getFinderEntityBeanO();
      result = (EntityLocal) activateBean_Local(((EntityEJB) beanO.getEnterpriseBean())
        .ejbFindById(pEntityId, pEntityResolutionKey));
      super.releaseFinderEntityBeanO(beanO);
      beanO = null;
    } catch (FinderException fe) {
      super.releaseFinderEntityBeanO(beanO);
      beanO = null;
      throw fe;
    } finally {
      if (beanO != null) {
        super.discardFinderEntityBeanO(beanO);
      }
    }
    return result;
  }

  /**
   * Local twin of the account-info create: postCreate_Local builds the local reference, and every
   * other step and failure path matches the remote version.
   */
  public EntityLocal create_Local(String entityType, DataSourceAccountInfo accountInfo) throws
    CreateException, EASException, RemoteException {
    BeanO beanO = null;
    Object unused = null;
    int failed = 0;
    boolean completionNeeded = false;
    EntityLocal result;
    try {
      beanO = super.createBeanO();
      EntityEJB enterpriseBean = (EntityEJB) beanO.getEnterpriseBean();
      completionNeeded = super.preEjbCreate(beanO);
      EntityPK key = enterpriseBean.ejbCreate(entityType, accountInfo);
      result = (EntityLocal) super.postCreate_Local(beanO, key, true);
      enterpriseBean.ejbPostCreate(entityType, accountInfo);
      super.afterPostCreate(beanO, key);
    } catch (CreateException ce) {
      failed = 1;
      throw ce;
    } catch (EASException ee) {
      failed = 1;
      throw ee;
    } catch (RemoteException re) {
      failed = 1;
      throw re;
    } catch (Throwable t) {
      failed = 1;
      throw new CreateFailureException(t);
    } finally {
      if (completionNeeded && failed == 0) {
        super.afterPostCreateCompletion(beanO);
      }
      if (failed != 0) {
        super.createFailure(beanO);
      }
    }
    return result;
  }

  /**
   * Local twin of the entity-id create, differing only in postCreate_Local and the return type.
   */
  public EntityLocal create_Local(String entityType, String entityId) throws
    CreateException, EASException, RemoteException {
    BeanO beanO = null;
    Object unused = null;
    int failed = 0;
    boolean completionNeeded = false;
    EntityLocal result;
    try {
      beanO = super.createBeanO();
      EntityEJB enterpriseBean = (EntityEJB) beanO.getEnterpriseBean();
      completionNeeded = super.preEjbCreate(beanO);
      EntityPK key = enterpriseBean.ejbCreate(entityType, entityId);
      result = (EntityLocal) super.postCreate_Local(beanO, key, true);
      enterpriseBean.ejbPostCreate(entityType, entityId);
      super.afterPostCreate(beanO, key);
    } catch (CreateException ce) {
      failed = 1;
      throw ce;
    } catch (EASException ee) {
      failed = 1;
      throw ee;
    } catch (RemoteException re) {
      failed = 1;
      throw re;
    } catch (Throwable t) {
      failed = 1;
      throw new CreateFailureException(t);
    } finally {
      if (completionNeeded && failed == 0) {
        super.afterPostCreateCompletion(beanO);
      }
      if (failed != 0) {
        super.createFailure(beanO);
      }
    }
    return result;
  }

  /**
   * Local twin of findByPrimaryKey: getBean_Local is checked first, and only on null does it go to
   * the finder and then activateBean_Local with the found key.
   */
  public EntityLocal findByPrimaryKey_Local(EntityPK key) throws
    EASException, ObjectNotFoundException, FinderException,
    SQLException, RemoteException {
    EntityLocal bean = (EntityLocal) super.getBean_Local(key);
    if (bean == null) {
      EntityBeanO beanO = null;
      Object unused = null;
      EntityPK foundKey;
      try {
        beanO = super.getFindByPrimaryKeyEntityBeanO();
        foundKey = ((EntityEJB) beanO.getEnterpriseBean()).ejbFindByPrimaryKey(key);
        super.releaseFinderEntityBeanO(beanO);
        beanO = null;
      } catch (FinderException fe) {
        super.releaseFinderEntityBeanO(beanO);
        beanO = null;
        throw fe;
      } finally {
        if (beanO != null) {
          super.discardFinderEntityBeanO(beanO);
        }
      }
      bean = (EntityLocal) super.activateBean_Local(foundKey);
    }
    return bean;
  }

  /**
   * Local twin of findByNameId, activating the found key as an EntityLocal.
   */
  public EntityLocal findByNameId_Local(String typeName, long entityID) throws
    EASException, ObjectNotFoundException, FinderException, RemoteException {
    Object unused = null;
    EntityBeanO beanO = null;
    Object unusedLocal = null;
    EntityLocal result;
    try {
      beanO = super.getFinderEntityBeanO();
      result = (EntityLocal) activateBean_Local(((EntityEJB) beanO.getEnterpriseBean())
        .ejbFindByNameId(typeName, entityID));
      super.releaseFinderEntityBeanO(beanO);
      beanO = null;
    } catch (FinderException fe) {
      super.releaseFinderEntityBeanO(beanO);
      beanO = null;
      throw fe;
    } finally {
      if (beanO != null) {
        super.discardFinderEntityBeanO(beanO);
      }
    }
    return result;
  }
}
