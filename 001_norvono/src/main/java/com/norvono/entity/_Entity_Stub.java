package com.norvono.entity;

import com.norvono.address.AddressVO;

import java.rmi.UnexpectedException;
import java.util.List;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

public class _Entity_Stub extends javax.rmi.CORBA.Stub
                          implements com.norvono.entity.Entity
{

    /**
     * Most derived interface first, then EJBObject.
     */
    private static final String[] _type_ids = {
        "RMI:com.norvono.entity.Entity:0000000000000000",
        "RMI:javax.ejb.EJBObject:0000000000000000"
    };

    public String[] _ids()
    {
        // The shared array is returned without a copy, so a caller that changes it changes it for
        // every stub of this class.
        return _type_ids;
    }


    // Classes are looked up through class$() on first use and cached here.

    static Class class$javax$ejb$EJBHome;
    static Class class$javax$ejb$EJBObject;
    static Class class$javax$ejb$RemoveException;
    static Class class$javax$ejb$Handle;
    static Class class$com$norvono$address$AddressVO;
    static Class class$com$norvono$security$ActiveUserCacheException;
    static Class class$com$norvono$lang$EASException;
    static Class class$com$norvono$entity$Entity;
    static Class class$java$util$List;
    static Class class$com$norvono$entity$BestEntityInfoVO;
    static Class class$java$util$Date;
    static Class class$com$norvono$entity$EntityInfo;
    static Class class$com$norvono$dao$DAOException;
    static Class class$java$util$Map;
    static Class class$com$norvono$name$NameVO;
    static Class class$com$norvono$number$NumberInfo;
    static Class class$com$norvono$entity$EntityVO;

    /**
     * Loads a class by name for the cached fields above. The check-then-assign at each use is not
     * synchronized, so two threads may both load it; each then stores the same Class.
     */
    static Class class$(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException cnfe) {
            // Turns the checked lookup failure into an Error, so callers need no throws clause for
            // it.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    public com.norvono.address.AddressVO getAddress() throws com.norvono.security.ActiveUserCacheException, com.norvono.lang.EASException, java.rmi.RemoteException
        {
          try {
            // A remote object is reached through a marshalled request, while a colocated one is
            // called on its servant directly.
            if (!Util.isLocal(this)){
                InputStream in = null;
                try{
                    // The true flag marks that a reply is expected.
                    OutputStream out = _request("getAddress", true);
                    in = (InputStream)_invoke(out);
                    com.norvono.address.AddressVO $result = (com.norvono.address.AddressVO)in.read_value(class$com$norvono$address$AddressVO != null
                            ? class$com$norvono$address$AddressVO
                            : (class$com$norvono$address$AddressVO = class$("com.norvono.address.AddressVO")));
                    return $result;
                }catch (ApplicationException $ex) {
                    in = (InputStream)$ex.getInputStream();
                    // The reply stream holds the repository id first and the exception value after
                    // it, so the string must be read before read_value.
                    String _id = in.read_string();
                    if (_id.equals("IDL:com/norvono/security/ActiveUserCacheEx:1.0")){
                        throw (com.norvono.security.ActiveUserCacheException)in.read_value(class$com$norvono$security$ActiveUserCacheException != null
                                ? class$com$norvono$security$ActiveUserCacheException
                                : (class$com$norvono$security$ActiveUserCacheException = class$("com.norvono.security.ActiveUserCacheException")));
                    }else if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")){
                        throw (com.norvono.lang.EASException)in.read_value(class$com$norvono$lang$EASException != null
                                ? class$com$norvono$lang$EASException
                                : (class$com$norvono$lang$EASException = class$("com.norvono.lang.EASException")));
                    }else
                        {
                            // An id that matches neither declared exception becomes an
                            // UnexpectedException carrying that id.
                            throw new UnexpectedException(_id);
                        }

                }catch (org.omg.CORBA.portable.RemarshalException $rm){
                    // A RemarshalException asks for the request to be sent again, so the method
                    // calls itself from the top. Nothing here limits how many times that can
                    // repeat.
                    return getAddress();
                }catch (org.omg.CORBA.SystemException ex){
                    // CORBA system exceptions are turned into RemoteException subclasses to fit
                    // the declared throws clause.
                    throw Util.mapSystemException(ex);
                }finally {
                    // Runs on every exit, including when _invoke failed and in is still null.
                    _releaseReply(in);
                }
            }else{
                ServantObject so = _servant_preinvoke("getAddress", class$com$norvono$entity$Entity != null
                        ? class$com$norvono$entity$Entity
                        : (class$com$norvono$entity$Entity = class$("com.norvono.entity.Entity")));
                // A null servant object means the call cannot go straight to the colocated
                // servant. Calling the method again re-runs the isLocal check, so either path may
                // be taken next time.
                if (so == null)
                    return getAddress();
                try{
                    // The result is copied through the ORB so a local caller gets its own value,
                    // as a remote caller would, and cannot change the servant's object.
                    return (AddressVO)Util.copyObject(((com.norvono.entity.Entity)so.servant).getAddress(), _orb());
                }catch (Throwable ex){
                    // The exception is copied for the same reason before its type is tested. Only
                    // the two declared checked types are rethrown as they are; anything else goes
                    // through wrapException.
                    Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                    if (exCopy instanceof com.norvono.security.ActiveUserCacheException)
                        {
                            throw (com.norvono.security.ActiveUserCacheException)exCopy;
                        }
                    else if (exCopy instanceof com.norvono.lang.EASException)
                        {
                            throw (com.norvono.lang.EASException)exCopy;
                        }
                    else{
                        throw Util.wrapException(exCopy);
                    }
                }finally {
                    // Must pair with the _servant_preinvoke call above on every exit, including
                    // when the servant throws.
                    _servant_postinvoke(so);
                }
            }
          } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
          }
        }

    /**
     * Same shape as getAddress, but EASException is the only declared application exception.
     */
    public java.util.List getAddressList() throws com.norvono.lang.EASException, java.rmi.RemoteException
        {
          try {
            if (!Util.isLocal(this)){
                InputStream in = null;
                try{
                    OutputStream out = _request("getAddressList", true);
                    in = (InputStream)_invoke(out);
                    java.util.List $result = (java.util.List)in.read_value(class$java$util$List != null
                            ? class$java$util$List
                            : (class$java$util$List = class$("java.util.List")));
                    return $result;
                }catch (ApplicationException $ex) {
                    in = (InputStream)$ex.getInputStream();
                    String _id = in.read_string();
                    if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")){
                        throw (com.norvono.lang.EASException)in.read_value(class$com$norvono$lang$EASException != null
                                ? class$com$norvono$lang$EASException
                                : (class$com$norvono$lang$EASException = class$("com.norvono.lang.EASException")));
                    }else
                        {
                            throw new UnexpectedException(_id);
                        }

                }catch (org.omg.CORBA.portable.RemarshalException $rm){
                    return getAddressList();
                }catch (org.omg.CORBA.SystemException ex){
                    throw Util.mapSystemException(ex);
                }finally {
                    _releaseReply(in);
                }
            }else{
                ServantObject so = _servant_preinvoke("getAddressList", class$com$norvono$entity$Entity != null
                        ? class$com$norvono$entity$Entity
                        : (class$com$norvono$entity$Entity = class$("com.norvono.entity.Entity")));
                if (so == null)
                    return getAddressList();
                try{
                    return (List)Util.copyObject(((com.norvono.entity.Entity)so.servant).getAddressList(), _orb());
                }catch (Throwable ex){
                    Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                    if (exCopy instanceof com.norvono.lang.EASException)
                        {
                            throw (com.norvono.lang.EASException)exCopy;
                        }
                    else{
                        throw Util.wrapException(exCopy);
                    }
                }finally {
                    _servant_postinvoke(so);
                }
            }
          } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
          }
        }

    /**
     * Same shape as getAddressList. The reply is only cast to List; its elements are not checked.
     */
    public java.util.List getAttributeList() throws com.norvono.lang.EASException, java.rmi.RemoteException
        {
          try {
            if (!Util.isLocal(this)){
                InputStream in = null;
                try{
                    OutputStream out = _request("getAttributeList", true);
                    in = (InputStream)_invoke(out);
                    java.util.List $result = (java.util.List)in.read_value(class$java$util$List != null
                            ? class$java$util$List
                            : (class$java$util$List = class$("java.util.List")));
                    return $result;
                }catch (ApplicationException $ex) {
                    in = (InputStream)$ex.getInputStream();
                    String _id = in.read_string();
                    if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")){
                        throw (com.norvono.lang.EASException)in.read_value(class$com$norvono$lang$EASException != null
                                ? class$com$norvono$lang$EASException
                                : (class$com$norvono$lang$EASException = class$("com.norvono.lang.EASException")));
                    }else
                        {
                            throw new UnexpectedException(_id);
                        }

                }catch (org.omg.CORBA.portable.RemarshalException $rm){
                    return getAttributeList();
                }catch (org.omg.CORBA.SystemException ex){
                    throw Util.mapSystemException(ex);
                }finally {
                    _releaseReply(in);
                }
            }else{
                ServantObject so = _servant_preinvoke("getAttributeList", class$com$norvono$entity$Entity != null
                        ? class$com$norvono$entity$Entity
                        : (class$com$norvono$entity$Entity = class$("com.norvono.entity.Entity")));
                if (so == null)
                    return getAttributeList();
                try{
                    return (List)Util.copyObject(((com.norvono.entity.Entity)so.servant).getAttributeList(), _orb());
                }catch (Throwable ex){
                    Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                    if (exCopy instanceof com.norvono.lang.EASException)
                        {
                            throw (com.norvono.lang.EASException)exCopy;
                        }
                    else{
                        throw Util.wrapException(exCopy);
                    }
                }finally {
                    _servant_postinvoke(so);
                }
            }
          } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
          }
        }

}
