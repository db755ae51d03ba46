/*
 * A client-side RMI-IIOP stub for the disclosed-relation EJB home: it creates, finds and removes
 * beans and returns the home's metadata and handle. Each method loops until it returns or throws.
 * When the target is remote, it marshals the arguments into a request, invokes it and unmarshals
 * the reply. Declared application exceptions are matched by repository id, and any other exception
 * id becomes an UnexpectedException. When the servant is colocated, it calls the servant directly
 * between _servant_preinvoke and _servant_postinvoke, copying arguments, results and exceptions
 * through the ORB. The static Class fields are filled on first use and shared by every method and
 * every instance.
 */
package com.norvono.disclosedrelation;

import com.norvono.lang.EASException;
import com.norvono.umf.AddDisclosedRelation;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

public class _DisclosedRelationHome_Stub extends Stub implements DisclosedRelationHome {
   /**
    * Repository ids this stub claims, the specific home interface first and then EJBHome; _ids
    * hands them to the ORB so type queries such as narrowing can be answered.
    */
   private static final String[] _type_ids = new String[]{"RMI:com.norvono.disclosedrelation.DisclosedRelationHome:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000"};
   // Class objects resolved lazily on first use
   static Class removeExceptionClass;
   static Class ejbHomeClass;
   static Class metaDataClass;
   static Class homeHandleClass;
   static Class stringClass;
   static Class addRelationClass;
   static Class disclosedRelationClass;
   static Class createExceptionClass;
   static Class easExceptionClass;
   /**
    * Passed to _servant_preinvoke for operations declared on the home interface itself; the
    * inherited EJBHome operations pass ejbHomeClass instead.
    */
   static Class homeClass;
   static Class pkClass;
   static Class objectNotFoundClass;
   static Class finderExceptionClass;

   /**
    * Returns the shared static array itself, so any change a caller made to it would be seen by
    * every instance of this stub.
    */
   public String[] _ids() {
      return _type_ids;
   }

   /**
    * Turns the checked ClassNotFoundException into a NoClassDefFoundError, which lets the lazy
    * lookups sit inside expressions with no try/catch around them.
    */
   static Class loadClass$(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException ex) {
         throw new NoClassDefFoundError(ex.getMessage());
      }
   }

   /**
    * Both the remote and local paths either return or throw; control reaches the top of the loop
    * again only after a RemarshalException or when the local servant could not be obtained.
    */
   public DisclosedRelation create(String key, AddDisclosedRelation relation) throws CreateException, EASException, RemoteException {
      while(true) {
         // Util.isLocal is true when the servant lives in the same ORB, and in that case
         // marshalling is skipped entirely.
         if(!Util.isLocal(this)) {
            // Set either from the normal reply or from the ApplicationException's stream, so the
            // finally releases whichever reply stream was actually obtained.
            InputStream in = null;

            DisclosedRelation result;
            try {
               try {
                  // The true argument asks for a response, which create needs in order to return
                  // the new bean reference.
                  OutputStream out = (OutputStream)this._request("create", true);
                  // Arguments must be written in the same order the server reads them: the key
                  // string first, then the relation value.
                  out.write_value(key, stringClass != null?stringClass:(stringClass = loadClass$("java.lang.String")));
                  out.write_value(relation, addRelationClass != null?addRelationClass:(addRelationClass = loadClass$("com.norvono.umf.AddDisclosedRelation")));
                  in = (InputStream)this._invoke(out);
                  // read_Object with the remote interface class yields a reference that can be
                  // cast to DisclosedRelation.
                  result = (DisclosedRelation)in.read_Object(disclosedRelationClass != null?disclosedRelationClass:(disclosedRelationClass = loadClass$("com.norvono.disclosedrelation.DisclosedRelation")));
                  return result;
               } catch (ApplicationException ex) {
                  in = (InputStream)ex.getInputStream();
                  // An application-exception reply starts with the exception's repository id, and
                  // the exception value follows it. For example, the id
                  // "IDL:javax/ejb/CreateEx:1.0" causes the value to be read and thrown as a
                  // CreateException.
                  String exceptionId = in.read_string();
                  if(exceptionId.equals("IDL:javax/ejb/CreateEx:1.0")) {
                     throw (CreateException)in.read_value(createExceptionClass != null?createExceptionClass:(createExceptionClass = loadClass$("javax.ejb.CreateException")));
                  }

                  if(exceptionId.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                     throw (EASException)in.read_value(easExceptionClass != null?easExceptionClass:(easExceptionClass = loadClass$("com.norvono.lang.EASException")));
                  }

                  // Any id not declared by this method is reported as an UnexpectedException
                  // carrying the id text.
                  throw new UnexpectedException(exceptionId);
               } catch (RemarshalException ex) {
                  // The ORB has asked for the request to be sent again; the loop builds a fresh
                  // request, and the finally still runs first.
                  continue;
               }
            } catch (SystemException ex) {
               // CORBA system exceptions are converted by Util.mapSystemException into the
               // matching RemoteException form before being thrown.
               throw Util.mapSystemException(ex);
            } finally {
               this._releaseReply(in);
            }
         } else {
            // Returns null when the servant cannot be used locally for this call; the if then
            // falls through and the loop retries, re-checking isLocal.
            ServantObject servantObject = this._servant_preinvoke("create", homeClass != null?homeClass:(homeClass = loadClass$("com.norvono.disclosedrelation.DisclosedRelationHome")));
            if(servantObject != null) {
               try {
                  // Both arguments are copied in a single call so that references shared between
                  // them stay shared in the copies. The servant therefore works on its own
                  // objects, as it would across the wire.
                  Object[] copies = Util.copyObjects(new Object[]{key, relation}, this._orb());
                  key = (String)copies[0];
                  relation = (AddDisclosedRelation)copies[1];
                  DisclosedRelation result = ((DisclosedRelationHome)servantObject.servant).create(key, relation);
                  // The result is copied as well, so the caller and the servant never hold the
                  // same object.
                  DisclosedRelation copy = (DisclosedRelation)Util.copyObject(result, this._orb());
                  return copy;
               } catch (Throwable ex) {
                  // Exceptions are copied before they are tested. Only the declared types are
                  // rethrown as themselves; anything else goes through Util.wrapException to its
                  // client-side form.
                  Throwable copiedException = (Throwable)Util.copyObject(ex, this._orb());
                  if(copiedException instanceof CreateException) {
                     throw (CreateException)copiedException;
                  }

                  if(copiedException instanceof EASException) {
                     throw (EASException)copiedException;
                  }

                  throw Util.wrapException(copiedException);
               } finally {
                  // Each successful preinvoke must be paired with a postinvoke, and the finally
                  // guarantees this even when the servant throws.
                  this._servant_postinvoke(servantObject);
               }
            }
         }
      }
   }

   /**
    * Same remote and local structure as create, but with three declared application exceptions and
    * no copy of the inputs.
    */
   public DisclosedRelation findById(String key, long id) throws EASException, ObjectNotFoundException, FinderException, RemoteException {
      while(true) {
         if(!Util.isLocal(this)) {
            InputStream in = null;

            DisclosedRelation result;
            try {
               try {
                  OutputStream out = (OutputStream)this._request("findById", true);
                  out.write_value(key, stringClass != null?stringClass:(stringClass = loadClass$("java.lang.String")));
                  // The id is sent as a 64-bit CORBA long long immediately after the key, matching
                  // the order the server reads them.
                  out.write_longlong(id);
                  in = (InputStream)this._invoke(out);
                  result = (DisclosedRelation)in.read_Object(disclosedRelationClass != null?disclosedRelationClass:(disclosedRelationClass = loadClass$("com.norvono.disclosedrelation.DisclosedRelation")));
                  return result;
               } catch (ApplicationException ex) {
                  in = (InputStream)ex.getInputStream();
                  String exceptionId = in.read_string();
                  // On the remote path the exact repository id picks the exception type, so
                  // ObjectNotFoundEx and FinderEx can be told apart even though
                  // ObjectNotFoundException extends FinderException.
                  if(exceptionId.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                     throw (EASException)in.read_value(easExceptionClass != null?easExceptionClass:(easExceptionClass = loadClass$("com.norvono.lang.EASException")));
                  }

                  if(exceptionId.equals("IDL:javax/ejb/ObjectNotFoundEx:1.0")) {
                     throw (ObjectNotFoundException)in.read_value(objectNotFoundClass != null?objectNotFoundClass:(objectNotFoundClass = loadClass$("javax.ejb.ObjectNotFoundException")));
                  }

                  if(exceptionId.equals("IDL:javax/ejb/FinderEx:1.0")) {
                     throw (FinderException)in.read_value(finderExceptionClass != null?finderExceptionClass:(finderExceptionClass = loadClass$("javax.ejb.FinderException")));
                  }

                  throw new UnexpectedException(exceptionId);
               } catch (RemarshalException ex) {
                  continue;
               }
            } catch (SystemException ex) {
               throw Util.mapSystemException(ex);
            } finally {
               this._releaseReply(in);
            }
         } else {
            ServantObject servantObject = this._servant_preinvoke("findById", homeClass != null?homeClass:(homeClass = loadClass$("com.norvono.disclosedrelation.DisclosedRelationHome")));
            if(servantObject != null) {
               try {
                  // key and id are passed to the servant uncopied; only the result and any
                  // exception are copied.
                  DisclosedRelation result = ((DisclosedRelationHome)servantObject.servant).findById(key, id);
                  DisclosedRelation copy = (DisclosedRelation)Util.copyObject(result, this._orb());
                  return copy;
               } catch (Throwable ex) {
                  Throwable copiedException = (Throwable)Util.copyObject(ex, this._orb());
                  if(copiedException instanceof EASException) {
                     throw (EASException)copiedException;
                  }

                  // Placed before the FinderException test; since a cast does not change the
                  // object, an ObjectNotFoundException is rethrown as the same object either way.
                  if(copiedException instanceof ObjectNotFoundException) {
                     throw (ObjectNotFoundException)copiedException;
                  }

                  if(copiedException instanceof FinderException) {
                     throw (FinderException)copiedException;
                  }

                  throw Util.wrapException(copiedException);
               } finally {
                  this._servant_postinvoke(servantObject);
               }
            }
         }
      }
   }

   /**
    * Looks up a bean by its primary-key value, following the same remote and local pattern as
    * findById.
    */
   public DisclosedRelation findByPrimaryKey(DisclosedRelationPK pk) throws EASException, ObjectNotFoundException, FinderException, RemoteException {
      while(true) {
         if(!Util.isLocal(this)) {
            InputStream in = null;

            DisclosedRelation result;
            try {
               try {
                  OutputStream out = (OutputStream)this._request("findByPrimaryKey", true);
                  // The key goes out as a value type, so the server receives a copy of its fields
                  // rather than a reference.
                  out.write_value(pk, pkClass != null?pkClass:(pkClass = loadClass$("com.norvono.disclosedrelation.DisclosedRelationPK")));
                  in = (InputStream)this._invoke(out);
                  result = (DisclosedRelation)in.read_Object(disclosedRelationClass != null?disclosedRelationClass:(disclosedRelationClass = loadClass$("com.norvono.disclosedrelation.DisclosedRelation")));
                  return result;
               } catch (ApplicationException ex) {
                  in = (InputStream)ex.getInputStream();
                  String exceptionId = in.read_string();
                  if(exceptionId.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                     throw (EASException)in.read_value(easExceptionClass != null?easExceptionClass:(easExceptionClass = loadClass$("com.norvono.lang.EASException")));
                  }

                  if(exceptionId.equals("IDL:javax/ejb/ObjectNotFoundEx:1.0")) {
                     throw (ObjectNotFoundException)in.read_value(objectNotFoundClass != null?objectNotFoundClass:(objectNotFoundClass = loadClass$("javax.ejb.ObjectNotFoundException")));
                  }

                  if(exceptionId.equals("IDL:javax/ejb/FinderEx:1.0")) {
                     throw (FinderException)in.read_value(finderExceptionClass != null?finderExceptionClass:(finderExceptionClass = loadClass$("javax.ejb.FinderException")));
                  }

                  throw new UnexpectedException(exceptionId);
               } catch (RemarshalException ex) {
                  continue;
               }
            } catch (SystemException ex) {
               throw Util.mapSystemException(ex);
            } finally {
               this._releaseReply(in);
            }
         } else {
            ServantObject servantObject = this._servant_preinvoke("findByPrimaryKey", homeClass != null?homeClass:(homeClass = loadClass$("com.norvono.disclosedrelation.DisclosedRelationHome")));
            if(servantObject != null) {
               try {
                  // Unlike findById, the local path copies the key before handing it to the
                  // servant.
                  DisclosedRelationPK pkCopy = (DisclosedRelationPK)Util.copyObject(pk, this._orb());
                  DisclosedRelation result = ((DisclosedRelationHome)servantObject.servant).findByPrimaryKey(pkCopy);
                  DisclosedRelation copy = (DisclosedRelation)Util.copyObject(result, this._orb());
                  return copy;
               } catch (Throwable ex) {
                  Throwable copiedException = (Throwable)Util.copyObject(ex, this._orb());
                  if(copiedException instanceof EASException) {
                     throw (EASException)copiedException;
                  }

                  if(copiedException instanceof ObjectNotFoundException) {
                     throw (ObjectNotFoundException)copiedException;
                  }

                  if(copiedException instanceof FinderException) {
                     throw (FinderException)copiedException;
                  }

                  throw Util.wrapException(copiedException);
               } finally {
                  this._servant_postinvoke(servantObject);
               }
            }
         }
      }
   }

   /**
    * Read-only attribute of EJBHome, so the operation name takes the "_get_" attribute-accessor
    * form.
    */
   public EJBMetaData getEJBMetaData() throws RemoteException {
      while(true) {
         if(!Util.isLocal(this)) {
            InputStream in = null;

            EJBMetaData metaData;
            try {
               try {
                  in = (InputStream)this._invoke(this._request("_get_EJBMetaData", true));
                  metaData = (EJBMetaData)in.read_value(metaDataClass != null?metaDataClass:(metaDataClass = loadClass$("javax.ejb.EJBMetaData")));
                  return metaData;
               } catch (ApplicationException ex) {
                  in = (InputStream)ex.getInputStream();
                  String exceptionId = in.read_string();
                  // This operation declares no application exceptions, so any exception id that
                  // arrives is unexpected.
                  throw new UnexpectedException(exceptionId);
               } catch (RemarshalException ex) {
                  continue;
               }
            } catch (SystemException ex) {
               throw Util.mapSystemException(ex);
            } finally {
               this._releaseReply(in);
            }
         } else {
            // The EJBHome class is used here because the operation is inherited from EJBHome and
            // not declared on the specific home.
            ServantObject servantObject = this._servant_preinvoke("_get_EJBMetaData", ejbHomeClass != null?ejbHomeClass:(ejbHomeClass = loadClass$("javax.ejb.EJBHome")));
            if(servantObject != null) {
               try {
                  EJBMetaData metaData = ((EJBHome)servantObject.servant).getEJBMetaData();
                  EJBMetaData copy = (EJBMetaData)Util.copyObject(metaData, this._orb());
                  return copy;
               } catch (Throwable ex) {
                  throw Util.wrapException((Throwable)Util.copyObject(ex, this._orb()));
               } finally {
                  this._servant_postinvoke(servantObject);
               }
            }
         }
      }
   }

   public HomeHandle getHomeHandle() throws RemoteException {
      while(true) {
         if(!Util.isLocal(this)) {
            InputStream in = null;

            HomeHandle handle;
            try {
               try {
                  in = (InputStream)this._invoke(this._request("_get_homeHandle", true));
                  // HomeHandle is read as an abstract interface, so the stream may carry either an
                  // object reference or a value.
                  handle = (HomeHandle)in.read_abstract_interface(homeHandleClass != null?homeHandleClass:(homeHandleClass = loadClass$("javax.ejb.HomeHandle")));
                  return handle;
               } catch (ApplicationException ex) {
                  in = (InputStream)ex.getInputStream();
                  String exceptionId = in.read_string();
                  throw new UnexpectedException(exceptionId);
               } catch (RemarshalException ex) {
                  continue;
               }
            } catch (SystemException ex) {
               throw Util.mapSystemException(ex);
            } finally {
               this._releaseReply(in);
            }
         } else {
            // The local path mirrors getEJBMetaData, copying the returned handle before giving it
            // to the caller.
            ServantObject servantObject = this._servant_preinvoke("_get_homeHandle", ejbHomeClass != null?ejbHomeClass:(ejbHomeClass = loadClass$("javax.ejb.EJBHome")));
            if(servantObject != null) {
               try {
                  HomeHandle handle = ((EJBHome)servantObject.servant).getHomeHandle();
                  HomeHandle copy = (HomeHandle)Util.copyObject(handle, this._orb());
                  return copy;
               } catch (Throwable ex) {
                  throw Util.wrapException((Throwable)Util.copyObject(ex, this._orb()));
               } finally {
                  this._servant_postinvoke(servantObject);
               }
            }
         }
      }
   }

   /**
    * The operation name carries the parameter type so the server can tell this overload from
    * remove(Handle).
    */
   public void remove(Object primaryKey) throws RemoteException, RemoveException {
      while(true) {
         if(!Util.isLocal(this)) {
            InputStream in = null;

            try {
               try {
                  org.omg.CORBA.portable.OutputStream out = this._request("remove__java_lang_Object", true);
                  // The key's static type is Object, so it is written as a CORBA any, which
                  // records its runtime type along with the value.
                  Util.writeAny(out, primaryKey);
                  this._invoke(out);
               } catch (ApplicationException ex) {
                  in = (InputStream)ex.getInputStream();
                  String exceptionId = in.read_string();
                  if(exceptionId.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                     throw (RemoveException)in.read_value(removeExceptionClass != null?removeExceptionClass:(removeExceptionClass = loadClass$("javax.ejb.RemoveException")));
                  }

                  throw new UnexpectedException(exceptionId);
               } catch (RemarshalException ex) {
                  continue;
               }
            } catch (SystemException ex) {
               throw Util.mapSystemException(ex);
            } finally {
               this._releaseReply(in);
            }

            // Reached only when _invoke completed normally; there is no return value to read.
            return;
         } else {
            ServantObject servantObject = this._servant_preinvoke("remove__java_lang_Object", ejbHomeClass != null?ejbHomeClass:(ejbHomeClass = loadClass$("javax.ejb.EJBHome")));
            if(servantObject != null) {
               try {
                  // The key is copied so the servant cannot alter the caller's key object.
                  Object keyCopy = Util.copyObject(primaryKey, this._orb());
                  ((EJBHome)servantObject.servant).remove(keyCopy);
               } catch (Throwable ex) {
                  Throwable copiedException = (Throwable)Util.copyObject(ex, this._orb());
                  if(copiedException instanceof RemoveException) {
                     throw (RemoveException)copiedException;
                  }

                  throw Util.wrapException(copiedException);
               } finally {
                  this._servant_postinvoke(servantObject);
               }

               // Returns only after a local call completed; when preinvoke gave null, the loop
               // runs again instead.
               return;
            }
         }
      }
   }

   /**
    * Removes the bean identified by a handle, with the same flow as remove(Object).
    */
   public void remove(Handle handle) throws RemoteException, RemoveException {
      while(true) {
         if(!Util.isLocal(this)) {
            InputStream in = null;

            try {
               try {
                  org.omg.CORBA.portable.OutputStream out = this._request("remove__javax_ejb_Handle", true);
                  // The handle is written as an abstract object so that either a reference or a
                  // value form can be sent.
                  Util.writeAbstractObject(out, handle);
                  this._invoke(out);
               } catch (ApplicationException ex) {
                  in = (InputStream)ex.getInputStream();
                  String exceptionId = in.read_string();
                  if(exceptionId.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                     throw (RemoveException)in.read_value(removeExceptionClass != null?removeExceptionClass:(removeExceptionClass = loadClass$("javax.ejb.RemoveException")));
                  }

                  throw new UnexpectedException(exceptionId);
               } catch (RemarshalException ex) {
                  continue;
               }
            } catch (SystemException ex) {
               throw Util.mapSystemException(ex);
            } finally {
               this._releaseReply(in);
            }

            return;
         } else {
            ServantObject servantObject = this._servant_preinvoke("remove__javax_ejb_Handle", ejbHomeClass != null?ejbHomeClass:(ejbHomeClass = loadClass$("javax.ejb.EJBHome")));
            if(servantObject != null) {
               try {
                  // The handle is copied through the ORB before it is handed to the servant.
                  Handle handleCopy = (Handle)Util.copyObject(handle, this._orb());
                  ((EJBHome)servantObject.servant).remove(handleCopy);
               } catch (Throwable ex) {
                  Throwable copiedException = (Throwable)Util.copyObject(ex, this._orb());
                  if(copiedException instanceof RemoveException) {
                     throw (RemoveException)copiedException;
                  }

                  // Any non-RemoveException failure from the local servant reaches the caller in
                  // its RemoteException-compatible form.
                  throw Util.wrapException(copiedException);
               } finally {
                  this._servant_postinvoke(servantObject);
               }

               return;
            }
         }
      }
   }
}
