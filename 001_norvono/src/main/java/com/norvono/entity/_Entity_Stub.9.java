package com.norvono.entity;

import java.rmi.UnexpectedException;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

/*
 * Client side of the Entity remote interface.
 *
 * Calls go to a co-located servant directly when one is available,
 * otherwise they are sent as IIOP requests.
 *
 */
public class _Entity_Stub 
    extends javax.rmi.CORBA.Stub
    implements com.norvono.entity.Entity
{

    public void remove()
      throws java.rmi.RemoteException, 
 javax.ejb.RemoveException
      {
        // Loops until a call completes or throws; a missing local servant and a RemarshalException
        // both send control back here to try again.
        while(true)
      {
        if(Util.isLocal(this))
      {
        // A non-null ServantObject must be released by the _servant_postinvoke in the finally
        // block below, on both return and throw.
        ServantObject        so    = _servant_preinvoke("remove",class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
        // no local servant right now: check again
        if(so == null)
            continue;
        java.lang.Throwable mainEx = null;

                try
      {
            ((javax.ejb.EJBObject)so.servant).remove();
            return ;
        }
                
        catch(java.lang.Throwable ex)
      {
            // The exception is copied through the ORB so the caller gets a value as if it had come
            // back over the wire, not one shared with the servant.
            mainEx =
               (java.lang.Throwable)Util.copyObject(ex,_orb());
        }
                finally
      {_servant_postinvoke(so);}
            
        // RemoveException is declared, so it is thrown as is; anything else goes through
        // wrapException.
        if (mainEx instanceof javax.ejb.RemoveException)
      throw (javax.ejb.RemoveException)mainEx;

        throw Util.wrapException(mainEx);
    }
        
    ObjectImpl objImpl = (ObjectImpl)this;
    // in stays null if the request fails before a reply arrives; the finally block passes that
    // null to _releaseReply.
    InputStream  in    = null;
        try
      {
        try
      {
            // true asks for a reply; remove returns nothing, so the reply stream is never read.
            OutputStream out = objImpl._request("remove", true);
            objImpl._invoke(out);
    
                   
            return;
        }
                
        catch(ApplicationException ex)
      {
            in = (InputStream)ex.getInputStream();
            // An application exception reply starts with its repository id, and the value that
            // follows is read as the matching exception class.
            String id = in.read_string();
            // Any id other than this one becomes an UnexpectedException carrying that id.
            if (id.equals("IDL:javax/ejb/RemoveEx:1.0"))
      throw (javax.ejb.RemoveException)in.read_value(class$javax$ejb$RemoveException != null ? class$javax$ejb$RemoveException : (class$javax$ejb$RemoveException = class$("javax.ejb.RemoveException")));
            else throw new UnexpectedException(id);
        }
        }
                
        catch(RemarshalException ex)
      {continue;}
                
        catch(SystemException ex)
      {throw Util.mapSystemException(ex);}
                
        finally
      {objImpl._releaseReply(in);}
        }
     }

    public boolean hasEvent()
      throws com.norvono.lang.EASException, 
 java.rmi.RemoteException
      {
        while(true)
      {
        if(Util.isLocal(this))
      {
        ServantObject        so    = _servant_preinvoke("hasEvent",class$com$norvono$entity$Entity != null ? class$com$norvono$entity$Entity : (class$com$norvono$entity$Entity = class$("com.norvono.entity.Entity")));
        // no local servant right now: check again
        if(so == null)
            continue;
        java.lang.Throwable mainEx = null;

                try
      {
            boolean $result =  ((com.norvono.entity.Entity)so.servant).hasEvent();
            return $result;
        }
                
        catch(java.lang.Throwable ex)
      {
            mainEx =
               (java.lang.Throwable)Util.copyObject(ex,_orb());
        }
                finally
      {_servant_postinvoke(so);}
            
        // Only EASException is declared by hasEvent; other exceptions are wrapped.
        if (mainEx instanceof com.norvono.lang.EASException)
      throw (com.norvono.lang.EASException)mainEx;

        throw Util.wrapException(mainEx);
    }
        
    ObjectImpl objImpl = (ObjectImpl)this;
    InputStream  in    = null;
        try
      {
        try
      {
            OutputStream out = objImpl._request("hasEvent", true);
            in = (InputStream)objImpl._invoke(out);
    
                   
            return in.read_boolean();
        }
                
        catch(ApplicationException ex)
      {
            in = (InputStream)ex.getInputStream();
            String id = in.read_string();
            if (id.equals("IDL:com/norvono/lang/EASEx:1.0"))
      throw (com.norvono.lang.EASException)in.read_value(class$com$norvono$lang$EASException != null ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = class$("com.norvono.lang.EASException")));
            else throw new UnexpectedException(id);
        }
        }
                
        catch(RemarshalException ex)
      {continue;}
                
        catch(SystemException ex)
      {throw Util.mapSystemException(ex);}
                
        finally
      {objImpl._releaseReply(in);}
        }
     }

    public boolean isIdentical(javax.ejb.EJBObject object)
      throws java.rmi.RemoteException
      {
        while(true)
      {
        if(Util.isLocal(this))
      {
        ServantObject        so    = _servant_preinvoke("isIdentical",class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
        // no local servant right now: check again
        if(so == null)
            continue;
        java.lang.Throwable mainEx = null;

                try
      {
            // The argument is copied before the local call so the servant never sees the caller's
            // instance, the same as on the remote path.
            javax.ejb.EJBObject objectCopy =
                (javax.ejb.EJBObject)Util.copyObject(object,_orb());
            boolean $result =  ((javax.ejb.EJBObject)so.servant).isIdentical(objectCopy);
            return $result;
        }
                
        catch(java.lang.Throwable ex)
      {
            mainEx =
               (java.lang.Throwable)Util.copyObject(ex,_orb());
        }
                finally
      {_servant_postinvoke(so);}
            
        throw Util.wrapException(mainEx);
    }
        
    ObjectImpl objImpl = (ObjectImpl)this;
    org.omg.CORBA.portable.InputStream  in    = null;
        try
      {
        try
      {
            OutputStream out = objImpl._request("isIdentical", true);
                    // The argument is written as a remote object reference, not by value.
                    Util.writeRemoteObject(out,object);
            in = objImpl._invoke(out);
    
                   
            return in.read_boolean();
        }
                
        catch(ApplicationException ex)
      {
            in = ex.getInputStream();
            // isIdentical declares no application exceptions, so any id in the reply is
            // unexpected.
            String id = in.read_string();
            throw new UnexpectedException(id);
        }
        }
                
        catch(RemarshalException ex)
      {continue;}
                
        catch(SystemException ex)
      {throw Util.mapSystemException(ex);}
                
        finally
      {objImpl._releaseReply(in);}
        }
     }

    public EntityVO getVO()
      throws java.rmi.RemoteException
      {
        while(true)
      {
        if(Util.isLocal(this))
      {
        // The operation name is "_get_VO", not "getVO"; local and remote paths must use the same
        // name.
        ServantObject        so    = _servant_preinvoke("_get_VO",class$com$norvono$entity$Entity != null ? class$com$norvono$entity$Entity : (class$com$norvono$entity$Entity = class$("com.norvono.entity.Entity")));
        // no local servant right now: check again
        if(so == null)
            continue;
        java.lang.Throwable mainEx = null;

                try
      {
            // The result is copied so the caller cannot change the servant's own EntityVO through
            // it.
            EntityVO $result = (EntityVO)Util.copyObject(((com.norvono.entity.Entity)so.servant).getVO(),_orb());
            return $result;
        }
                
        catch(java.lang.Throwable ex)
      {
            mainEx =
               (java.lang.Throwable)Util.copyObject(ex,_orb());
        }
                finally
      {_servant_postinvoke(so);}
            
        throw Util.wrapException(mainEx);
    }
        
    ObjectImpl objImpl = (ObjectImpl)this;
    InputStream  in    = null;
        try
      {
        try
      {
            OutputStream out = objImpl._request("_get_VO", true);
            in = (InputStream)objImpl._invoke(out);
    
                    com.norvono.entity.EntityVO $result;
                                        // On success the reply holds only the EntityVO value.
                                        $result = (com.norvono.entity.EntityVO)in.read_value(class$com$norvono$entity$EntityVO != null ? class$com$norvono$entity$EntityVO : (class$com$norvono$entity$EntityVO = class$("com.norvono.entity.EntityVO")));
                   
            return $result;
        }
                
        catch(ApplicationException ex)
      {
            in = (InputStream)ex.getInputStream();
            String id = in.read_string();
            // getVO declares no application exceptions, so any id in the reply is unexpected.
            throw new UnexpectedException(id);
        }
        }
                
        catch(RemarshalException ex)
      {continue;}
                
        catch(SystemException ex)
      {throw Util.mapSystemException(ex);}
                
        finally
      {objImpl._releaseReply(in);}
        }
     }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }


    static Class class$javax$ejb$EJBObject;
    static Class class$javax$ejb$RemoveException;
    static Class class$com$norvono$lang$EASException;
    static Class class$com$norvono$entity$Entity;
    static Class class$com$norvono$entity$EntityVO;
}
