package com.norvono.entity;
import com.norvono.lang.EASException;
import com.norvono.number.NumberInfo;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.List;
import javax.ejb.EJBObject;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * Client-side IIOP stub for Entity. Each method either marshals a remote request or, when the
 * target lives in the same ORB, calls the servant directly while keeping pass-by-value semantics.
 */
public class _Entity_Stub extends Stub implements Entity {
    /**
     * Class handles are looked up lazily on first use and cached. Two threads racing here would at
     * worst resolve the same class twice.
     */
    static Class class$javax$ejb$EJBObject;
    static Class class$com$norvono$lang$EASException;
    static Class class$com$norvono$entity$Entity;
    static Class class$java$util$List;
    static Class class$com$norvono$number$NumberInfo;

    

    /**
     * Returns the servant's number list. When the call is local, the list is a copy, so changes to
     * it never reach the servant.
     */
    public List getNumberList() throws com.norvono.lang.EASException, RemoteException {
        try {
            // Loops only when the ORB asks for a retry, either by remarshalling or because the
            // local servant was not available. The isLocal check is repeated on every pass.
            while (true) {
                if (!Util.isLocal(this)) {
                    InputStream $in = null;
                    try {
                        try {
                            // The boolean asks for a reply, so this call blocks until the server
                            // answers or raises an exception.
                            $in = (InputStream) ((ObjectImpl) this)._invoke(((ObjectImpl) this)._request("getNumberList", true));
                            List $result = (List) $in.read_value(class$java$util$List != null ? class$java$util$List : (class$java$util$List = class$("java.util.List")));
                            return $result;
                        } catch (ApplicationException $ex) {
                            $in = (InputStream) $ex.getInputStream();
                            // A user exception reply carries its repository ID first. The ID must
                            // be read before the value can be decoded.
                            String $_id = $in.read_string();
                            // This ID must match the one the server writes for EASException, or
                            // the error surfaces as UnexpectedException instead.
                            if ($_id.equals("IDL:com/norvono/lang/EASEx:1.0"))
                                throw (com.norvono.lang.EASException)$in.read_value(class$com$norvono$lang$EASException != null ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = class$("com.norvono.lang.EASException")));
                            else {
                                // Any other declared exception ID is unknown to this stub and is
                                // reported by its ID alone.
                                throw new UnexpectedException($_id);
                            }
                        } catch (RemarshalException $rm) {
                            // The ORB wants the request sent again, for example after a location
                            // forward, so the whole call restarts.
                            continue;
                        }
                    } catch (SystemException $ex) {
                        // Turns a CORBA system exception into the matching RemoteException subtype
                        // the caller expects.
                        throw Util.mapSystemException($ex);
                    } finally {
                        ((ObjectImpl) this)._releaseReply($in);
                    }
                }
                // The method name and declaring interface must match what the servant exposes. A
                // null result means the servant cannot be called locally right now.
                ServantObject $so = ((ObjectImpl) this)._servant_preinvoke("getNumberList", class$com$norvono$entity$Entity != null ? class$com$norvono$entity$Entity : (class$com$norvono$entity$Entity = class$("com.norvono.entity.Entity")));
                // Retrying re-runs isLocal, so the call may fall back to the remote path.
                if ($so == null) {
                    continue;
                }
                try {
                    // Copying through the ORB keeps the caller and the servant from sharing
                    // mutable objects, as they would not share them over the wire.
                    List $result = (List) Util.copyObject(((Entity) $so.servant).getNumberList(), ((ObjectImpl) this)._orb());
                    return $result;
                } catch (Throwable $ex) {
                    // Thrown exceptions are copied too, so the caller never holds the servant's
                    // own instance.
                    Throwable $e = (Throwable) Util.copyObject($ex, ((ObjectImpl) this)._orb());
                    // Only the declared application exception is rethrown as is.
                    if ($e instanceof com.norvono.lang.EASException) {
                        throw (com.norvono.lang.EASException) $e;
                    }
                    // Everything else, including runtime errors from the servant, is wrapped by
                    // the RMI-IIOP utility.
                    throw Util.wrapException($e);

                } finally {
                    ((ObjectImpl) this)._servant_postinvoke($so);
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    

    /**
     * Same flow as getNumberList, but it reads a single NumberInfo value.
     */
    public NumberInfo getPhoneNumber() throws com.norvono.lang.EASException, RemoteException {
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    InputStream $in = null;
                    try {
                        try {
                            $in = (InputStream) ((ObjectImpl) this)._invoke(((ObjectImpl) this)._request("getPhoneNumber", true));
                            NumberInfo $result = (NumberInfo) $in.read_value(class$com$norvono$number$NumberInfo != null ? class$com$norvono$number$NumberInfo : (class$com$norvono$number$NumberInfo = class$("com.norvono.number.NumberInfo")));
                            return $result;
                        } catch (ApplicationException $ex) {
                            $in = (InputStream) $ex.getInputStream();
                            String $_id = $in.read_string();
                            if ($_id.equals("IDL:com/norvono/lang/EASEx:1.0"))
                                throw (com.norvono.lang.EASException)$in.read_value(class$com$norvono$lang$EASException != null ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = class$("com.norvono.lang.EASException")));
                            else {
                                throw new UnexpectedException($_id);
                            }
                        } catch (RemarshalException $rm) {
                            continue;
                        }
                    } catch (SystemException $ex) {
                        throw Util.mapSystemException($ex);
                    } finally {
                        ((ObjectImpl) this)._releaseReply($in);
                    }
                }
                ServantObject $so = ((ObjectImpl) this)._servant_preinvoke("getPhoneNumber", class$com$norvono$entity$Entity != null ? class$com$norvono$entity$Entity : (class$com$norvono$entity$Entity = class$("com.norvono.entity.Entity")));
                if ($so == null) {
                    continue;
                }
                try {
                    NumberInfo $result = (NumberInfo) Util.copyObject(((Entity) $so.servant).getPhoneNumber(), ((ObjectImpl) this)._orb());
                    return $result;
                } catch (Throwable $ex) {
                    Throwable $e = (Throwable) Util.copyObject($ex, ((ObjectImpl) this)._orb());
                    if ($e instanceof com.norvono.lang.EASException) {
                        throw (com.norvono.lang.EASException) $e;
                    }
                    throw Util.wrapException($e);

                } finally {
                    ((ObjectImpl) this)._servant_postinvoke($so);
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    

    /**
     * Inherited from EJBObject, which declares no application exceptions. Any user exception reply
     * is therefore unexpected.
     */
    public Object getPrimaryKey() throws RemoteException {
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    org.omg.CORBA.portable.InputStream $in = null;
                    try {
                        try {
                            // Under the IDL mapping, primaryKey is an attribute, so its getter
                            // goes out under the operation name _get_primaryKey.
                            $in = ((ObjectImpl) this)._invoke(((ObjectImpl) this)._request("_get_primaryKey", true));
                            // The key's static type is Object, which travels as a CORBA any rather
                            // than as a typed value.
                            Object $result = (java.lang.Object) Util.readAny($in);
                            return $result;
                        } catch (ApplicationException $ex) {
                            $in = $ex.getInputStream();
                            String $_id = $in.read_string();
                            throw new UnexpectedException($_id);
                        } catch (RemarshalException $rm) {
                            continue;
                        }
                    } catch (SystemException $ex) {
                        throw Util.mapSystemException($ex);
                    } finally {
                        ((ObjectImpl) this)._releaseReply($in);
                    }
                }
                // The declaring interface here is EJBObject, not Entity, because that is where
                // getPrimaryKey is defined.
                ServantObject $so = ((ObjectImpl) this)._servant_preinvoke("_get_primaryKey", class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
                if ($so == null) {
                    continue;
                }
                try {
                    Object $result = (Object) Util.copyObject(((EJBObject) $so.servant).getPrimaryKey(), ((ObjectImpl) this)._orb());
                    return $result;
                } catch (Throwable $ex) {
                    Throwable $e = (Throwable) Util.copyObject($ex, ((ObjectImpl) this)._orb());
                    throw Util.wrapException($e);

                } finally {
                    ((ObjectImpl) this)._servant_postinvoke($so);
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    

    /**
     * Same flow as getNumberList. Only the operation name sent and the servant method called
     * differ.
     */
    public List getRelatedEntityInfoList() throws com.norvono.lang.EASException, RemoteException {
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    InputStream $in = null;
                    try {
                        try {
                            $in = (InputStream) ((ObjectImpl) this)._invoke(((ObjectImpl) this)._request("getRelatedEntityInfoList", true));
                            List $result = (List) $in.read_value(class$java$util$List != null ? class$java$util$List : (class$java$util$List = class$("java.util.List")));
                            return $result;
                        } catch (ApplicationException $ex) {
                            $in = (InputStream) $ex.getInputStream();
                            String $_id = $in.read_string();
                            if ($_id.equals("IDL:com/norvono/lang/EASEx:1.0"))
                                throw (com.norvono.lang.EASException)$in.read_value(class$com$norvono$lang$EASException != null ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = class$("com.norvono.lang.EASException")));
                            else {
                                throw new UnexpectedException($_id);
                            }
                        } catch (RemarshalException $rm) {
                            continue;
                        }
                    } catch (SystemException $ex) {
                        throw Util.mapSystemException($ex);
                    } finally {
                        ((ObjectImpl) this)._releaseReply($in);
                    }
                }
                ServantObject $so = ((ObjectImpl) this)._servant_preinvoke("getRelatedEntityInfoList", class$com$norvono$entity$Entity != null ? class$com$norvono$entity$Entity : (class$com$norvono$entity$Entity = class$("com.norvono.entity.Entity")));
                if ($so == null) {
                    continue;
                }
                try {
                    List $result = (List) Util.copyObject(((Entity) $so.servant).getRelatedEntityInfoList(), ((ObjectImpl) this)._orb());
                    return $result;
                } catch (Throwable $ex) {
                    Throwable $e = (Throwable) Util.copyObject($ex, ((ObjectImpl) this)._orb());
                    if ($e instanceof com.norvono.lang.EASException) {
                        throw (com.norvono.lang.EASException) $e;
                    }
                    throw Util.wrapException($e);

                } finally {
                    ((ObjectImpl) this)._servant_postinvoke($so);
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    

}
