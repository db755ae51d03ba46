package com.norvono.entity;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.List;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * Client stub for the remote Entity bean. Calls go to the servant directly when it is
 * co-located, otherwise through the ORB.
 */

public class _Entity_Stub extends Stub implements Entity
{
  /**
   * Class objects are looked up on first use and cached in these fields. The check-then-assign is
   * unsynchronized, so two threads may both look one up; either result is the same class.
   */
  static Class class$javax$ejb$EJBObject;
  static Class class$javax$ejb$EJBHome;
  static Class class$com$norvono$lang$EASException;
  static Class class$com$norvono$entity$Entity;
  static Class class$java$util$List;

  public List getDisclosedRelationInfoList ()
	throws com.norvono.lang.EASException, RemoteException
   {
    try
      {
    while (true)
      {
        if (Util.isLocal (this))
          {
            // Co-located path. The servant is asked for under the Entity interface, which declares
            // this operation. A null ServantObject means it cannot be served locally right now;
            // the loop then re-checks isLocal and may fall through to the remote path.
            ServantObject so = _servant_preinvoke ("getDisclosedRelationInfoList", (class$com$norvono$entity$Entity != null) ? class$com$norvono$entity$Entity : (class$com$norvono$entity$Entity = class$ ("com.norvono.entity.Entity")));
            if (so != null)
            {
            try
            {
            List __result = null;
            __result = ((com.norvono.entity.Entity) so.servant).getDisclosedRelationInfoList ();
            // The result is copied so that the caller and servant never share the same List. This
            // keeps the pass-by-value rule of a remote call even when both sides are in one JVM.
            return (List) Util.copyObject (__result, _orb ());
            }
              catch (final Throwable thrown)
                {
                  // The exception is copied for the same reason as the result. Only EASException
                  // escapes as itself; everything else goes through Util.wrapException.
                  final Throwable exClone = (Throwable) Util.copyObject (thrown, _orb ());
                  if (exClone instanceof com.norvono.lang.EASException)
                    throw (com.norvono.lang.EASException) exClone;
                  else
                    throw Util.wrapException (exClone);
                }
            finally
            {
              // This must pair with every successful _servant_preinvoke, including when the
              // servant throws.
              _servant_postinvoke (so);
            }
          }
            else
              continue;
          }
        InputStream $in = null;
        try
        {
        try
        {
        OutputStream $out = _request ("getDisclosedRelationInfoList", true);
        // The cast to the CORBA_2_3 stream is needed for read_value(Class), which unmarshals the
        // List as a value type.
        $in = (InputStream) _invoke ($out);
        List $result = (List) $in.read_value ((class$java$util$List != null) ? class$java$util$List : (class$java$util$List = class$ ("java.util.List")));
        return $result;
        }
          catch (final ApplicationException $ex)
            {
              // The reply stream starts with the exception's repository id. It must be read before
              // the value that follows it.
              $in = (InputStream) $ex.getInputStream ();
              final String _id = $in.read_string ();
              // Only the EASException id is known to this operation. Any other id becomes
              // UnexpectedException carrying that id.
              if (_id.equals ("IDL:com/norvono/lang/EASEx:1.0"))
                throw (com.norvono.lang.EASException) $in.read_value ((class$com$norvono$lang$EASException != null) ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = class$ ("com.norvono.lang.EASException")));
              else
                throw new UnexpectedException (_id);
            }
          catch (final RemarshalException $rm)
            {
              // The ORB asks for the request to be sent again, so the loop rebuilds it from
              // scratch.
              continue;
            }
        finally
          {
            // Runs even when no reply was received, in which case $in is still null.
            _releaseReply ($in);
          }
        }
        catch (final SystemException $ex)
          {
            // CORBA system exceptions are turned into RemoteException subclasses for the RMI
            // caller.
            throw Util.mapSystemException ($ex);
          }
      }
      }
    catch (Throwable undeclared$)
      {
        // Every throwable leaving the loop passes through here, declared exceptions included.
        throw rethrow$ (undeclared$);
      }
  }

  public javax.ejb.EJBHome getEJBHome () throws java.rmi.RemoteException
  {
    try
      {
    while (true)
      {
        if (Util.isLocal (this))
          {
            // Getter operations use the _get_ prefix. The servant is requested under EJBObject
            // because that interface declares getEJBHome.
            ServantObject so = _servant_preinvoke ("_get_EJBHome", (class$javax$ejb$EJBObject != null) ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$ ("javax.ejb.EJBObject")));
            if (so != null)
              {
                try
                  {
                    javax.ejb.EJBHome __result = null;
                    __result = ((javax.ejb.EJBObject) so.servant).getEJBHome ();
                    return (javax.ejb.EJBHome) Util.copyObject (__result, _orb ());
                  }
                catch (final Throwable thrown)
                  {
                    throw Util.wrapException ((Throwable) Util.copyObject (thrown, _orb ()));
                  }
                finally
                  {
                    _servant_postinvoke (so);
                  }
              }
            else
              continue;
          }
        org.omg.CORBA.portable.InputStream $in = null;
        try
        {
        try
        {
        OutputStream $out = _request ("_get_EJBHome", true);
        $in = _invoke ($out);
        // The home is a remote reference rather than a value, so it is read with read_Object and
        // not read_value.
        javax.ejb.EJBHome $result = (javax.ejb.EJBHome) $in.read_Object ((class$javax$ejb$EJBHome != null) ? class$javax$ejb$EJBHome : (class$javax$ejb$EJBHome = class$ ("javax.ejb.EJBHome")));
        return $result;
        }
          catch (final ApplicationException $ex)
            {
              $in = $ex.getInputStream ();
              final String _id = $in.read_string ();
              // getEJBHome declares no application exceptions, so every user exception id ends up
              // here.
              throw new UnexpectedException (_id);
            }
          catch (final RemarshalException $rm)
            {
              continue;
            }
        finally
          {
            _releaseReply ($in);
          }
        }
        catch (final SystemException $ex)
          {
            throw Util.mapSystemException ($ex);
          }
      }
      }
    catch (Throwable undeclared$)
      {
        throw rethrow$ (undeclared$);
      }
  }

  // implementation of com.norvono.entity.Entity.getEMailAddressList()
  public List getEMailAddressList ()
	throws com.norvono.lang.EASException, RemoteException
  {
    try
      {
    while (true)
      {
        if (Util.isLocal (this))
          {
            ServantObject so = _servant_preinvoke ("getEMailAddressList", (class$com$norvono$entity$Entity != null) ? class$com$norvono$entity$Entity : (class$com$norvono$entity$Entity = class$ ("com.norvono.entity.Entity")));
            if (so != null)
            {
            try
            {
            List __result = null;
            __result = ((com.norvono.entity.Entity) so.servant).getEMailAddressList ();
            return (List) Util.copyObject (__result, _orb ());
            }
              catch (final Throwable thrown)
                {
                  final Throwable exClone = (Throwable) Util.copyObject (thrown, _orb ());
                  if (exClone instanceof com.norvono.lang.EASException)
                    throw (com.norvono.lang.EASException) exClone;
                  else
                    throw Util.wrapException (exClone);
                }
            finally
            {
              _servant_postinvoke (so);
            }
          }
            else
              continue;
          }
        InputStream $in = null;
        try
        {
        try
        {
        OutputStream $out = _request ("getEMailAddressList", true);
        $in = (InputStream) _invoke ($out);
        List $result = (List) $in.read_value ((class$java$util$List != null) ? class$java$util$List : (class$java$util$List = class$ ("java.util.List")));
        return $result;
        }
          catch (final ApplicationException $ex)
            {
              $in = (InputStream) $ex.getInputStream ();
              final String _id = $in.read_string ();
              if (_id.equals ("IDL:com/norvono/lang/EASEx:1.0"))
                throw (com.norvono.lang.EASException) $in.read_value ((class$com$norvono$lang$EASException != null) ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = class$ ("com.norvono.lang.EASException")));
              else
                throw new UnexpectedException (_id);
            }
          catch (final RemarshalException $rm)
            {
              continue;
            }
        finally
          {
            _releaseReply ($in);
          }
        }
        catch (final SystemException $ex)
          {
            throw Util.mapSystemException ($ex);
          }
      }
      }
    catch (Throwable undeclared$)
      {
        throw rethrow$ (undeclared$);
      }
  }

  // implementation of com.norvono.entity.Entity.getERResolutionInfo(long)
  public List getERResolutionInfo (long erResoId)
	throws com.norvono.lang.EASException, RemoteException
  {
    try
      {
    while (true)
      {
        if (Util.isLocal (this))
          {
            ServantObject so = _servant_preinvoke ("getERResolutionInfo", (class$com$norvono$entity$Entity != null) ? class$com$norvono$entity$Entity : (class$com$norvono$entity$Entity = class$ ("com.norvono.entity.Entity")));
            if (so != null)
            {
            try
            {
            List __result = null;
            __result = ((com.norvono.entity.Entity) so.servant).getERResolutionInfo (erResoId);
            return (List) Util.copyObject (__result, _orb ());
            }
              catch (final Throwable thrown)
                {
                  final Throwable exClone = (Throwable) Util.copyObject (thrown, _orb ());
                  if (exClone instanceof com.norvono.lang.EASException)
                    throw (com.norvono.lang.EASException) exClone;
                  else
                    throw Util.wrapException (exClone);
                }
            finally
            {
              _servant_postinvoke (so);
            }
          }
            else
              continue;
          }
        InputStream $in = null;
        try
        {
        try
        {
        OutputStream $out = _request ("getERResolutionInfo", true);
        // A Java long is written as an IDL long long (8 bytes). Arguments must be written in the
        // order the server reads them.
        $out.write_longlong (erResoId);
        $in = (InputStream) _invoke ($out);
        List $result = (List) $in.read_value ((class$java$util$List != null) ? class$java$util$List : (class$java$util$List = class$ ("java.util.List")));
        return $result;
        }
          catch (final ApplicationException $ex)
            {
              $in = (InputStream) $ex.getInputStream ();
              final String _id = $in.read_string ();
              if (_id.equals ("IDL:com/norvono/lang/EASEx:1.0"))
                throw (com.norvono.lang.EASException) $in.read_value ((class$com$norvono$lang$EASException != null) ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = class$ ("com.norvono.lang.EASException")));
              else
                throw new UnexpectedException (_id);
            }
          catch (final RemarshalException $rm)
            {
              continue;
            }
        finally
          {
            _releaseReply ($in);
          }
        }
        catch (final SystemException $ex)
          {
            throw Util.mapSystemException ($ex);
          }
      }
      }
    catch (Throwable undeclared$)
      {
        throw rethrow$ (undeclared$);
      }
  }

}
