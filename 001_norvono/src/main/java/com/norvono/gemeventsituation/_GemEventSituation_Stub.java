/*
 * Client-side RMI-IIOP proxy for the GemEventSituation remote bean. Each interface method either
 * marshals its arguments into a CORBA request and unmarshals the reply, or, when Util.isLocal
 * finds the target in the same ORB, calls the servant handed out by _servant_preinvoke directly.
 * Every method runs inside a labelled RETRY loop that restarts on RemarshalException or when no
 * local servant is provided, and releases the reply stream in its finally block. Checked
 * exceptions thrown remotely arrive as ApplicationException carrying a repository id, which is
 * matched and unmarshalled, and unmatched ids become UnexpectedException. Class objects needed for
 * marshalling are resolved on first use through loadClass and cached in static fields that all
 * methods share.
 */
package com.norvono.gemeventsituation;

import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Util;

import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Extends javax.rmi.CORBA.Stub, whose ObjectImpl base supplies _request, _invoke, _releaseReply,
 * _servant_preinvoke, _servant_postinvoke and _orb, which every method below uses; all of them
 * work through the delegate the ORB attaches to this reference.
 */
public class _GemEventSituation_Stub extends javax.rmi.CORBA.Stub implements com.norvono.gemeventsituation.GemEventSituation {
    /**
     * Repository ids for this reference: the bean interface first, then javax.ejb.EJBObject, whose
     * methods this proxy also forwards. The RMI: form carries the Java class name, so these
     * entries must name the interfaces this class actually implements, or type checks against the
     * reference will give wrong answers.
     */
    private static final String _type_ids[] = {"RMI:com.norvono.gemeventsituation.GemEventSituation:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000"};

    /**
     * No state is set up here; the instance can only make calls once the ORB has given it a
     * delegate, since _request and _invoke both go through that delegate.
     */
    public _GemEventSituation_Stub() {
        super();
    }

    /**
     * Returns the two ids above; ObjectImpl-based type checks on this reference consult this list
     * to decide which interfaces it supports.
     */
    public String[] _ids() {
        return _type_ids;
    }

    /**
     * Sends the value object to the bean and returns the value object the bean gives back. On the
     * remote path the argument and the reply are both marshalled as valuetypes of the same class.
     * On the local path the argument, the result and any thrown exception pass through
     * Util.copyObject, so caller and servant do not end up holding each other's objects, as they
     * would not across the wire.
     */
    public com.norvono.appactivityhistory.AppActivityHistoryVO addAppActivityHistory(com.norvono.appactivityhistory.AppActivityHistoryVO _vo) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        // Declared outside the loop so the finally block can release whichever reply stream this
        // attempt obtained, including the one taken from an ApplicationException.
        InputStream in = null;
        OutputStream out = null;
    // The loop never ends by falling through: each path returns or throws, and it repeats only
    // through continue RETRY, after a RemarshalException or when no local servant was handed out.
    RETRY: 
        while (true) {
            try {
                // Re-evaluated on every attempt, so a retry can move from the local path to the
                // remote one if the servant is no longer co-located.
                if (!Util.isLocal(this)) {
                    try {
                        // Passing true requests a reply, which carries the returned value object
                        // and, on failure, the exception the bean threw.
                        out = (OutputStream) this._request("addAppActivityHistory", true);
                        // The null check then assignment caches the Class in a static field on
                        // first use; the same cached class is used again to read the reply, so
                        // request and reply agree on the valuetype.
                        out.write_value(_vo, (appActivityHistoryVOClass != null) ? appActivityHistoryVOClass : (appActivityHistoryVOClass = loadClass("com.norvono.appactivityhistory.AppActivityHistoryVO")));
                        in = (InputStream) this._invoke(out);
                        com.norvono.appactivityhistory.AppActivityHistoryVO $result = (com.norvono.appactivityhistory.AppActivityHistoryVO) in.read_value((appActivityHistoryVOClass != null) ? appActivityHistoryVOClass : (appActivityHistoryVOClass = loadClass("com.norvono.appactivityhistory.AppActivityHistoryVO")));
                        return $result;
                    } catch (org.omg.CORBA.SystemException _ex) {
                        // Converts the CORBA system exception into the matching
                        // java.rmi.RemoteException subclass, so callers only ever see the
                        // exception types this interface declares.
                        throw Util.mapSystemException(_ex);
                    }
                } else {
                    com.norvono.gemeventsituation.GemEventSituation servant = null;
                    // Asks the ORB for the co-located servant, checked against the
                    // GemEventSituation interface; a null result means it cannot be used for this
                    // attempt.
                    ServantObject so = this._servant_preinvoke("addAppActivityHistory", 
                            (gemEventSituationClass != null) ? gemEventSituationClass 
                                    : (gemEventSituationClass = loadClass("com.norvono.gemeventsituation."
                                    + "GemEventSituation")));
                    if (so != null) {
                        try {
                            servant = (com.norvono.gemeventsituation.GemEventSituation) so.servant;
                            // Copied with this reference's ORB before the servant sees it, so
                            // anything the bean changes on the value object does not show up in
                            // the caller's instance.
                            com.norvono.appactivityhistory.AppActivityHistoryVO vo = (com.norvono.appactivityhistory.AppActivityHistoryVO) Util.copyObject(_vo, this._orb());
                            // The returned object is copied as well, so the caller cannot alter an
                            // object the bean may still hold.
                            com.norvono.appactivityhistory.AppActivityHistoryVO $result = (com.norvono.appactivityhistory.AppActivityHistoryVO) Util.copyObject(servant.addAppActivityHistory(vo), this._orb());
                            return $result;
                        } catch (java.lang.Throwable ex) {
                            // Catching Throwable covers checked, runtime and Error cases alike;
                            // the exception is copied first, so the caller receives its own
                            // instance rather than the servant's.
                            java.lang.Throwable exCopy = (java.lang.Throwable) Util.copyObject(ex, this._orb());
                            // EASException is declared by this method and is rethrown unchanged;
                            // every other throwable goes through Util.wrapException, so only
                            // declared checked exceptions or RemoteException forms reach the
                            // caller.
                            if (exCopy instanceof com.norvono.lang.EASException) {
                                throw (com.norvono.lang.EASException) exCopy;
                            }
                            throw Util.wrapException(exCopy);
                        } finally {
                            // Reached only when preinvoke returned a servant, because this try is
                            // entered only when so is non-null; that pairs each successful
                            // preinvoke with exactly one postinvoke, on return and on throw.
                            this._servant_postinvoke(so);
                        }
                    } else {
                        // Without a servant the attempt restarts at the isLocal check instead of
                        // failing the call.
                        continue RETRY;
                    }
                }
            } catch (org.omg.CORBA.portable.ApplicationException ex) {
                // The bean threw a checked exception on the remote side; its reply stream starts
                // with the exception's repository id and then holds the exception body.
                try {
                    in = (InputStream) ex.getInputStream();
                    // The id must be read first; only after it is consumed is the stream
                    // positioned at the exception value read below.
                    String _id = in.read_string();
                    // The Java-to-IDL mapping replaces a trailing Exception in a class name with
                    // Ex, so this id is matched for EASException and the body is then unmarshalled
                    // as that class and thrown.
                    if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                        throw(com.norvono.lang.EASException) in.read_value(easExceptionClass != null ? easExceptionClass : (easExceptionClass = loadClass("com.norvono.lang.EASException")));
                    } else {
                        // Any other id is an exception this method does not declare, so it is
                        // reported as UnexpectedException with the id as its message.
                        throw new UnexpectedException(_id);
                    }
                } catch (org.omg.CORBA.SystemException _ex) {
                    // A failure while reading the exception itself is mapped like any other CORBA
                    // system exception.
                    throw Util.mapSystemException(_ex);
                }
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                // The ORB asked for the request to be sent again, so the attempt restarts and
                // builds a fresh request stream rather than reusing out.
                continue RETRY;
            } finally {
                // Runs after every attempt, including retries, so each reply stream is given back
                // before the next request is made.
                this._releaseReply(in);
            }
        }
    }

    /**
     * Sends one String to the bean and returns nothing. The remote request still asks for a reply,
     * because without one an EASException thrown by the bean could not reach the caller. On the
     * local path the String goes to the servant as is, with no Util.copyObject call, while the
     * exception path still copies what the servant throws.
     */
    public void assignToUser(java.lang.String _vo) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        InputStream in = null;
        OutputStream out = null;
    RETRY: 
        while (true) {
            try {
                if (!Util.isLocal(this)) {
                    try {
                        out = (OutputStream) this._request("assignToUser", true);
                        // The String is marshalled as a valuetype keyed by the cached String
                        // class, the same way the other String parameters are written.
                        out.write_value(_vo, (stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")));
                        // The reply stream is not kept, so on success in stays null and only the
                        // ApplicationException branch gives the finally block a stream to release.
                        this._invoke(out);
                        return;
                    } catch (org.omg.CORBA.SystemException _ex) {
                        throw Util.mapSystemException(_ex);
                    }
                } else {
                    com.norvono.gemeventsituation.GemEventSituation servant = null;
                    ServantObject so = this._servant_preinvoke("assignToUser", 
                            (gemEventSituationClass != null) ? gemEventSituationClass 
                                    : (gemEventSituationClass = loadClass("com.norvono.gemeventsituation."
                                    + "GemEventSituation")));
                    if (so != null) {
                        try {
                            servant = (com.norvono.gemeventsituation.GemEventSituation) so.servant;
                            servant.assignToUser(_vo);
                            return;
                        } catch (java.lang.Throwable ex) {
                            java.lang.Throwable exCopy = (java.lang.Throwable) Util.copyObject(ex, this._orb());
                            if (exCopy instanceof com.norvono.lang.EASException) {
                                throw (com.norvono.lang.EASException) exCopy;
                            }
                            throw Util.wrapException(exCopy);
                        } finally {
                            this._servant_postinvoke(so);
                        }
                    } else {
                        continue RETRY;
                    }
                }
            } catch (org.omg.CORBA.portable.ApplicationException ex) {
                try {
                    in = (InputStream) ex.getInputStream();
                    String _id = in.read_string();
                    if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                        throw(com.norvono.lang.EASException) in.read_value(easExceptionClass != null ? easExceptionClass : (easExceptionClass = loadClass("com.norvono.lang.EASException")));
                    } else {
                        throw new UnexpectedException(_id);
                    }
                } catch (org.omg.CORBA.SystemException _ex) {
                    throw Util.mapSystemException(_ex);
                }
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                continue RETRY;
            } finally {
                this._releaseReply(in);
            }
        }
    }

    // Resolves a class by name for the lazily cached class fields below.
    static Class loadClass(String className) {
        try {
            // Class.forName with one argument resolves the name through the class loader that
            // loaded this class.
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // A missing class becomes NoClassDefFoundError, an Error. Every loadClass call sits
            // outside any Throwable handler, so the error passes the SystemException,
            // ApplicationException and RemarshalException handlers and reaches the caller
            // unchanged.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Sends a long to the bean with no result. Only primitive data is written, so the plain
     * portable OutputStream type is enough here; the valuetype writes used elsewhere are not
     * needed. On the local path the primitive is passed straight to the servant, since there is no
     * object to copy.
     */
    public void deleteFromAppInbox(long _vo) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        InputStream in = null;
        org.omg.CORBA.portable.OutputStream out = null;
    RETRY: 
        while (true) {
            try {
                if (!Util.isLocal(this)) {
                    try {
                        out = (org.omg.CORBA.portable.OutputStream) this._request("deleteFromAppInbox", true);
                        // A Java long maps to the 64-bit IDL long long; for example 5000000000
                        // needs write_longlong, because IDL long holds only 32 bits and could not
                        // carry it.
                        out.write_longlong(_vo);
                        this._invoke(out);
                        return;
                    } catch (org.omg.CORBA.SystemException _ex) {
                        throw Util.mapSystemException(_ex);
                    }
                } else {
                    com.norvono.gemeventsituation.GemEventSituation servant = null;
                    ServantObject so = this._servant_preinvoke("deleteFromAppInbox", 
                            (gemEventSituationClass != null) ? gemEventSituationClass 
                                    : (gemEventSituationClass = loadClass("com.norvono.gemeventsituation."
                                    + "GemEventSituation")));
                    if (so != null) {
                        try {
                            servant = (com.norvono.gemeventsituation.GemEventSituation) so.servant;
                            servant.deleteFromAppInbox(_vo);
                            return;
                        } catch (java.lang.Throwable ex) {
                            java.lang.Throwable exCopy = (java.lang.Throwable) Util.copyObject(ex, this._orb());
                            if (exCopy instanceof com.norvono.lang.EASException) {
                                throw (com.norvono.lang.EASException) exCopy;
                            }
                            throw Util.wrapException(exCopy);
                        } finally {
                            this._servant_postinvoke(so);
                        }
                    } else {
                        continue RETRY;
                    }
                }
            } catch (org.omg.CORBA.portable.ApplicationException ex) {
                try {
                    in = (InputStream) ex.getInputStream();
                    String _id = in.read_string();
                    if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                        throw(com.norvono.lang.EASException) in.read_value(easExceptionClass != null ? easExceptionClass : (easExceptionClass = loadClass("com.norvono.lang.EASException")));
                    } else {
                        throw new UnexpectedException(_id);
                    }
                } catch (org.omg.CORBA.SystemException _ex) {
                    throw Util.mapSystemException(_ex);
                }
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                continue RETRY;
            } finally {
                this._releaseReply(in);
            }
        }
    }

    /**
     * Although shaped like a getter, it goes out under its own name rather than an _get_ attribute
     * name: it declares EASException as well as RemoteException, and the Java-to-IDL mapping
     * treats a getter as an attribute only when it throws nothing beyond RemoteException. Compare
     * getVO below.
     */
    public java.util.List getAppActivityHistory() throws com.norvono.lang.EASException, java.rmi.RemoteException {
        InputStream in = null;
    RETRY: 
        while (true) {
            try {
                if (!Util.isLocal(this)) {
                    try {
                        in = (InputStream) this._invoke(this._request("getAppActivityHistory", true));
                        // The result is read as a valuetype declared as java.util.List; the
                        // concrete list class comes from the data in the stream, not from this
                        // cast.
                        java.util.List $result = (java.util.List) in.read_value((listClass != null) ? listClass 
                                : (listClass = loadClass("java.util.List")));
                        return $result;
                    } catch (org.omg.CORBA.SystemException _ex) {
                        throw Util.mapSystemException(_ex);
                    }
                } else {
                    com.norvono.gemeventsituation.GemEventSituation servant = null;
                    ServantObject so = this._servant_preinvoke("getAppActivityHistory", 
                            (gemEventSituationClass != null) ? gemEventSituationClass 
                                    : (gemEventSituationClass = loadClass("com.norvono.gemeventsituation."
                                    + "GemEventSituation")));
                    if (so != null) {
                        try {
                            servant = (com.norvono.gemeventsituation.GemEventSituation) so.servant;
                            // With no arguments, only the returned list goes through
                            // Util.copyObject on the local path.
                            java.util.List $result = (java.util.List) Util.copyObject(servant.getAppActivityHistory(), this._orb());
                            return $result;
                        } catch (java.lang.Throwable ex) {
                            java.lang.Throwable exCopy = (java.lang.Throwable) Util.copyObject(ex, this._orb());
                            if (exCopy instanceof com.norvono.lang.EASException) {
                                throw (com.norvono.lang.EASException) exCopy;
                            }
                            throw Util.wrapException(exCopy);
                        } finally {
                            this._servant_postinvoke(so);
                        }
                    } else {
                        continue RETRY;
                    }
                }
            } catch (org.omg.CORBA.portable.ApplicationException ex) {
                try {
                    in = (InputStream) ex.getInputStream();
                    String _id = in.read_string();
                    if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                        throw(com.norvono.lang.EASException) in.read_value(easExceptionClass != null ? easExceptionClass : (easExceptionClass = loadClass("com.norvono.lang.EASException")));
                    } else {
                        throw new UnexpectedException(_id);
                    }
                } catch (org.omg.CORBA.SystemException _ex) {
                    throw Util.mapSystemException(_ex);
                }
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                continue RETRY;
            } finally {
                this._releaseReply(in);
            }
        }
    }

    /**
     * The operation name _get_EJBHome is the IDL attribute accessor for getEJBHome, since the
     * getter takes no arguments and throws only RemoteException. Because no checked application
     * exception is declared, every servant failure on the local path goes through
     * Util.wrapException.
     */
    public javax.ejb.EJBHome getEJBHome() throws java.rmi.RemoteException {
        org.omg.CORBA.portable.InputStream in = null;
    RETRY: 
        while (true) {
            try {
                if (!Util.isLocal(this)) {
                    try {
                        in = (org.omg.CORBA.portable.InputStream) this._invoke(this._request("_get_EJBHome", true));
                        javax.ejb.EJBHome $result = (javax.ejb.EJBHome) in.read_Object((ejbHomeClass != null) ? ejbHomeClass 
                                : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
                        return $result;
                    } catch (org.omg.CORBA.SystemException _ex) {
                        throw Util.mapSystemException(_ex);
                    }
                } else {
                    javax.ejb.EJBObject servant = null;
                    // The local servant is requested as javax.ejb.EJBObject, the interface that
                    // declares getEJBHome, and cast to that type below.
                    ServantObject so = this._servant_preinvoke("_get_EJBHome",  
                            (ejbObjectClass != null) ? ejbObjectClass 
                                    : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
                    if (so != null) {
                        try {
                            servant = (javax.ejb.EJBObject) so.servant;
                            javax.ejb.EJBHome $result = (javax.ejb.EJBHome) Util.copyObject(servant.getEJBHome(), this._orb());
                            return $result;
                        } catch (java.lang.Throwable ex) {
                            java.lang.Throwable exCopy = (java.lang.Throwable) Util.copyObject(ex, this._orb());
                            throw Util.wrapException(exCopy);
                        } finally {
                            this._servant_postinvoke(so);
                        }
                    } else {
                        continue RETRY;
                    }
                }
            } catch (org.omg.CORBA.portable.ApplicationException ex) {
                try {
                    in = ex.getInputStream();
                    String _id = in.read_string();
                    {
                        // No checked exception besides RemoteException is declared, so every id
                        // read here ends as UnexpectedException.
                        throw new UnexpectedException(_id);
                    }
                } catch (org.omg.CORBA.SystemException _ex) {
                    throw Util.mapSystemException(_ex);
                }
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                continue RETRY;
            } finally {
                this._releaseReply(in);
            }
        }
    }

    public java.util.List getEvents(java.lang.String _vo) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        InputStream in = null;
        OutputStream out = null;
    RETRY: 
        while (true) {
            try {
                if (!Util.isLocal(this)) {
                    try {
                        out = (OutputStream) this._request("getEvents", true);
                        out.write_value(_vo, (stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")));
                        in = (InputStream) this._invoke(out);
                        java.util.List $result = (java.util.List) in.read_value((listClass != null) ? listClass : (listClass = loadClass("java.util.List")));
                        return $result;
                    } catch (org.omg.CORBA.SystemException _ex) {
                        throw Util.mapSystemException(_ex);
                    }
                } else {
                    com.norvono.gemeventsituation.GemEventSituation servant = null;
                    ServantObject so = this._servant_preinvoke("getEvents", 
                            (gemEventSituationClass != null) ? gemEventSituationClass 
                                    : (gemEventSituationClass = loadClass("com.norvono.gemeventsituation."
                                    + "GemEventSituation")));
                    if (so != null) {
                        try {
                            servant = (com.norvono.gemeventsituation.GemEventSituation) so.servant;
                            java.util.List $result = (java.util.List) Util.copyObject(servant.getEvents(_vo), this._orb());
                            return $result;
                        } catch (java.lang.Throwable ex) {
                            java.lang.Throwable exCopy = (java.lang.Throwable) Util.copyObject(ex, this._orb());
                            if (exCopy instanceof com.norvono.lang.EASException) {
                                throw (com.norvono.lang.EASException) exCopy;
                            }
                            throw Util.wrapException(exCopy);
                        } finally {
                            this._servant_postinvoke(so);
                        }
                    } else {
                        continue RETRY;
                    }
                }
            } catch (org.omg.CORBA.portable.ApplicationException ex) {
                try {
                    in = (InputStream) ex.getInputStream();
                    String _id = in.read_string();
                    if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                        throw(com.norvono.lang.EASException) in.read_value(easExceptionClass != null ? easExceptionClass : (easExceptionClass = loadClass("com.norvono.lang.EASException")));
                    } else {
                        throw new UnexpectedException(_id);
                    }
                } catch (org.omg.CORBA.SystemException _ex) {
                    throw Util.mapSystemException(_ex);
                }
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                continue RETRY;
            } finally {
                this._releaseReply(in);
            }
        }
    }

    /**
     * Returns the bean's handle, requested as the _get_handle attribute. Handle is read with
     * read_abstract_interface because an abstract interface may arrive either as an object
     * reference or as a value, and the stream itself records which one was sent.
     */
    public javax.ejb.Handle getHandle() throws java.rmi.RemoteException {
        InputStream in = null;
    RETRY: 
        while (true) {
            try {
                if (!Util.isLocal(this)) {
                    try {
                        in = (InputStream) this._invoke(this._request("_get_handle", true));
                        javax.ejb.Handle $result = (javax.ejb.Handle) in.read_abstract_interface((handleClass != null) ? handleClass 
                                : (handleClass = loadClass("javax.ejb.Handle")));
                        return $result;
                    } catch (org.omg.CORBA.SystemException _ex) {
                        throw Util.mapSystemException(_ex);
                    }
                } else {
                    javax.ejb.EJBObject servant = null;
                    ServantObject so = this._servant_preinvoke("_get_handle",  
                            (ejbObjectClass != null) ? ejbObjectClass 
                                    : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
                    if (so != null) {
                        try {
                            servant = (javax.ejb.EJBObject) so.servant;
                            javax.ejb.Handle $result = (javax.ejb.Handle) Util.copyObject(servant.getHandle(), this._orb());
                            return $result;
                        } catch (java.lang.Throwable ex) {
                            java.lang.Throwable exCopy = (java.lang.Throwable) Util.copyObject(ex, this._orb());
                            throw Util.wrapException(exCopy);
                        } finally {
                            this._servant_postinvoke(so);
                        }
                    } else {
                        continue RETRY;
                    }
                }
            } catch (org.omg.CORBA.portable.ApplicationException ex) {
                try {
                    in = (InputStream) ex.getInputStream();
                    String _id = in.read_string();
                    {
                        throw new UnexpectedException(_id);
                    }
                } catch (org.omg.CORBA.SystemException _ex) {
                    throw Util.mapSystemException(_ex);
                }
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                continue RETRY;
            } finally {
                this._releaseReply(in);
            }
        }
    }

    /**
     * The primary key's Java type is Object, which maps to IDL any, so Util.readAny reads a
     * type-tagged value instead of read_value with a fixed class; any key type the server sends
     * can be returned.
     */
    public java.lang.Object getPrimaryKey() throws java.rmi.RemoteException {
        org.omg.CORBA.portable.InputStream in = null;
    RETRY: 
        while (true) {
            try {
                if (!Util.isLocal(this)) {
                    try {
                        in = (org.omg.CORBA.portable.InputStream) this._invoke(this._request("_get_primaryKey", true));
                        java.lang.Object $result = (java.lang.Object) Util.readAny(in);
                        return $result;
                    } catch (org.omg.CORBA.SystemException _ex) {
                        throw Util.mapSystemException(_ex);
                    }
                } else {
                    javax.ejb.EJBObject servant = null;
                    // As with the other EJBObject methods, the local servant is checked against
                    // javax.ejb.EJBObject rather than the bean interface.
                    ServantObject so = this._servant_preinvoke("_get_primaryKey",  
                            (ejbObjectClass != null) ? ejbObjectClass 
                                    : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
                    if (so != null) {
                        try {
                            servant = (javax.ejb.EJBObject) so.servant;
                            java.lang.Object $result = (java.lang.Object) Util.copyObject(servant.getPrimaryKey(), this._orb());
                            return $result;
                        } catch (java.lang.Throwable ex) {
                            java.lang.Throwable exCopy = (java.lang.Throwable) Util.copyObject(ex, this._orb());
                            throw Util.wrapException(exCopy);
                        } finally {
                            this._servant_postinvoke(so);
                        }
                    } else {
                        continue RETRY;
                    }
                }
            } catch (org.omg.CORBA.portable.ApplicationException ex) {
                try {
                    in = ex.getInputStream();
                    String _id = in.read_string();
                    {
                        throw new UnexpectedException(_id);
                    }
                } catch (org.omg.CORBA.SystemException _ex) {
                    throw Util.mapSystemException(_ex);
                }
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                continue RETRY;
            } finally {
                this._releaseReply(in);
            }
        }
    }

    /**
     * Returns the bean's value object. The getter has no arguments and throws only
     * RemoteException, so it is sent as the attribute accessor _get_VO. Unlike the EJBObject
     * methods, the local servant is checked against GemEventSituation, since that is the interface
     * the servant is cast to for getVO.
     */
    public com.norvono.gemeventsituation.GemEventSituationVO getVO() throws java.rmi.RemoteException {
        InputStream in = null;
    RETRY: 
        while (true) {
            try {
                if (!Util.isLocal(this)) {
                    try {
                        in = (InputStream) this._invoke(this._request("_get_VO", true));
                        // The class given to read_value must match the value object type the
                        // server writes, or unmarshalling the reply fails.
                        com.norvono.gemeventsituation.GemEventSituationVO $result = (com.norvono.gemeventsituation.GemEventSituationVO) in.read_value((gemEventSituationVOClass != null) ? gemEventSituationVOClass 
                                : (gemEventSituationVOClass = loadClass("com.norvono.gemeventsituation."
                                + "GemEventSituationVO")));
                        return $result;
                    } catch (org.omg.CORBA.SystemException _ex) {
                        throw Util.mapSystemException(_ex);
                    }
                } else {
                    com.norvono.gemeventsituation.GemEventSituation servant = null;
                    ServantObject so = this._servant_preinvoke("_get_VO", 
                            (gemEventSituationClass != null) ? gemEventSituationClass 
                                    : (gemEventSituationClass = loadClass("com.norvono.gemeventsituation."
                                    + "GemEventSituation")));
                    if (so != null) {
                        try {
                            servant = (com.norvono.gemeventsituation.GemEventSituation) so.servant;
                            com.norvono.gemeventsituation.GemEventSituationVO $result = (com.norvono.gemeventsituation.GemEventSituationVO) Util.copyObject(servant.getVO(), this._orb());
                            return $result;
                        } catch (java.lang.Throwable ex) {
                            java.lang.Throwable exCopy = (java.lang.Throwable) Util.copyObject(ex, this._orb());
                            throw Util.wrapException(exCopy);
                        } finally {
                            this._servant_postinvoke(so);
                        }
                    } else {
                        continue RETRY;
                    }
                }
            } catch (org.omg.CORBA.portable.ApplicationException ex) {
                try {
                    in = (InputStream) ex.getInputStream();
                    String _id = in.read_string();
                    {
                        throw new UnexpectedException(_id);
                    }
                } catch (org.omg.CORBA.SystemException _ex) {
                    throw Util.mapSystemException(_ex);
                }
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                continue RETRY;
            } finally {
                this._releaseReply(in);
            }
        }
    }

    /**
     * Asks the bean whether another bean reference denotes the same object. Util.writeRemoteObject
     * writes the argument as an object reference, and the reply is a single boolean. On the local
     * path the argument is copied before the servant compares it, as the other object arguments
     * are.
     */
    public boolean isIdentical(javax.ejb.EJBObject that) throws java.rmi.RemoteException {
        org.omg.CORBA.portable.InputStream in = null;
        org.omg.CORBA.portable.OutputStream out = null;
    RETRY: 
        while (true) {
            try {
                if (!Util.isLocal(this)) {
                    try {
                        out = (org.omg.CORBA.portable.OutputStream) this._request("isIdentical", true);
                        // The argument is written as a remote reference, not as a value, so the
                        // server compares references rather than serialized state.
                        Util.writeRemoteObject(out, that);
                        in = (org.omg.CORBA.portable.InputStream) this._invoke(out);
                        boolean $result = (boolean) in.read_boolean();
                        return $result;
                    } catch (org.omg.CORBA.SystemException _ex) {
                        throw Util.mapSystemException(_ex);
                    }
                } else {
                    javax.ejb.EJBObject servant = null;
                    ServantObject so = this._servant_preinvoke("isIdentical",  
                            (ejbObjectClass != null) ? ejbObjectClass 
                                    : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
                    if (so != null) {
                        try {
                            servant = (javax.ejb.EJBObject) so.servant;
                            javax.ejb.EJBObject objCopy = (javax.ejb.EJBObject) Util.copyObject(that, this._orb());
                            boolean $result = (boolean) servant.isIdentical(objCopy);
                            return $result;
                        } catch (java.lang.Throwable ex) {
                            java.lang.Throwable exCopy = (java.lang.Throwable) Util.copyObject(ex, this._orb());
                            throw Util.wrapException(exCopy);
                        } finally {
                            this._servant_postinvoke(so);
                        }
                    } else {
                        continue RETRY;
                    }
                }
            } catch (org.omg.CORBA.portable.ApplicationException ex) {
                try {
                    in = ex.getInputStream();
                    String _id = in.read_string();
                    {
                        throw new UnexpectedException(_id);
                    }
                } catch (org.omg.CORBA.SystemException _ex) {
                    throw Util.mapSystemException(_ex);
                }
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                continue RETRY;
            } finally {
                this._releaseReply(in);
            }
        }
    }

    /**
     * Removes the bean. RemoveException is the one checked exception this method lets through, so
     * it plays the role EASException plays elsewhere: rethrown directly on the local path and, on
     * the remote path, matched by its Ex repository id and unmarshalled.
     */
    public void remove() throws java.rmi.RemoteException, javax.ejb.RemoveException {
        InputStream in = null;
    RETRY: 
        while (true) {
            try {
                if (!Util.isLocal(this)) {
                    try {
                        // No result is returned, so the reply stream is discarded, as in
                        // assignToUser.
                        this._invoke(this._request("remove", true));
                        return;
                    } catch (org.omg.CORBA.SystemException _ex) {
                        throw Util.mapSystemException(_ex);
                    }
                } else {
                    javax.ejb.EJBObject servant = null;
                    ServantObject so = this._servant_preinvoke("remove",  
                            (ejbObjectClass != null) ? ejbObjectClass 
                                    : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
                    if (so != null) {
                        try {
                            servant = (javax.ejb.EJBObject) so.servant;
                            servant.remove();
                            return;
                        } catch (java.lang.Throwable ex) {
                            java.lang.Throwable exCopy = (java.lang.Throwable) Util.copyObject(ex, this._orb());
                            if (exCopy instanceof javax.ejb.RemoveException) {
                                throw (javax.ejb.RemoveException) exCopy;
                            }
                            throw Util.wrapException(exCopy);
                        } finally {
                            this._servant_postinvoke(so);
                        }
                    } else {
                        continue RETRY;
                    }
                }
            } catch (org.omg.CORBA.portable.ApplicationException ex) {
                try {
                    in = (InputStream) ex.getInputStream();
                    String _id = in.read_string();
                    // Follows the same Exception to Ex naming rule as the EASException checks,
                    // here for javax.ejb.RemoveException.
                    if (_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                        throw(javax.ejb.RemoveException) in.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
                    } else {
                        throw new UnexpectedException(_id);
                    }
                } catch (org.omg.CORBA.SystemException _ex) {
                    throw Util.mapSystemException(_ex);
                }
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                continue RETRY;
            } finally {
                this._releaseReply(in);
            }
        }
    }

    /**
     * Writes a String and a long in declaration order, which the receiving side must read in the
     * same order, and returns the bean's int result. The int travels as a 32-bit IDL long, hence
     * read_long, while the Java long parameter goes out as a 64-bit long long.
     */
    public int removeFromTransferQueue(java.lang.String _vo, long _vo1) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        InputStream in = null;
        OutputStream out = null;
    RETRY: 
        while (true) {
            try {
                if (!Util.isLocal(this)) {
                    try {
                        out = (OutputStream) this._request("removeFromTransferQueue", true);
                        out.write_value(_vo, (stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")));
                        // Written after the String, so swapping these two writes would shift every
                        // field the receiver reads.
                        out.write_longlong(_vo1);
                        in = (InputStream) this._invoke(out);
                        int $result = (int) in.read_long();
                        return $result;
                    } catch (org.omg.CORBA.SystemException _ex) {
                        throw Util.mapSystemException(_ex);
                    }
                } else {
                    com.norvono.gemeventsituation.GemEventSituation servant = null;
                    ServantObject so = this._servant_preinvoke("removeFromTransferQueue", 
                            (gemEventSituationClass != null) ? gemEventSituationClass 
                                    : (gemEventSituationClass = loadClass("com.norvono.gemeventsituation."
                                    + "GemEventSituation")));
                    if (so != null) {
                        try {
                            servant = (com.norvono.gemeventsituation.GemEventSituation) so.servant;
                            // Neither argument is copied on the local path: one is a String and
                            // the other a primitive, and the int result needs no copy either.
                            int $result = (int) servant.removeFromTransferQueue(_vo, _vo1);
                            return $result;
                        } catch (java.lang.Throwable ex) {
                            java.lang.Throwable exCopy = (java.lang.Throwable) Util.copyObject(ex, this._orb());
                            if (exCopy instanceof com.norvono.lang.EASException) {
                                throw (com.norvono.lang.EASException) exCopy;
                            }
                            throw Util.wrapException(exCopy);
                        } finally {
                            this._servant_postinvoke(so);
                        }
                    } else {
                        continue RETRY;
                    }
                }
            } catch (org.omg.CORBA.portable.ApplicationException ex) {
                try {
                    in = (InputStream) ex.getInputStream();
                    String _id = in.read_string();
                    if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                        throw(com.norvono.lang.EASException) in.read_value(easExceptionClass != null ? easExceptionClass : (easExceptionClass = loadClass("com.norvono.lang.EASException")));
                    } else {
                        throw new UnexpectedException(_id);
                    }
                } catch (org.omg.CORBA.SystemException _ex) {
                    throw Util.mapSystemException(_ex);
                }
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                continue RETRY;
            } finally {
                this._releaseReply(in);
            }
        }
    }

    /**
     * Sends an alert group name and a send value object, and returns the list the bean produces.
     * Remotely both arguments are written as valuetypes before the list is read back. Locally both
     * are copied together and the returned list is copied as well.
     */
    public java.util.List transferAlertGroup(java.lang.String _alertGroupName, com.norvono.appsend.AppSendVO _vo) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        InputStream in = null;
        OutputStream out = null;
    RETRY: 
        while (true) {
            try {
                if (!Util.isLocal(this)) {
                    try {
                        out = (OutputStream) this._request("transferAlertGroup", true);
                        out.write_value(_alertGroupName, (stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")));
                        out.write_value(_vo, (appSendVOClass != null) ? appSendVOClass : (appSendVOClass = loadClass("com.norvono.appsend.AppSendVO")));
                        in = (InputStream) this._invoke(out);
                        java.util.List $result = (java.util.List) in.read_value((listClass != null) ? listClass : (listClass = loadClass("java.util.List")));
                        return $result;
                    } catch (org.omg.CORBA.SystemException _ex) {
                        throw Util.mapSystemException(_ex);
                    }
                } else {
                    com.norvono.gemeventsituation.GemEventSituation servant = null;
                    ServantObject so = this._servant_preinvoke("transferAlertGroup", 
                            (gemEventSituationClass != null) ? gemEventSituationClass 
                                    : (gemEventSituationClass = loadClass("com.norvono.gemeventsituation."
                                    + "GemEventSituation")));
                    if (so != null) {
                        try {
                            servant = (com.norvono.gemeventsituation.GemEventSituation) so.servant;
                            // Both arguments go through one Util.copyObjects call rather than two
                            // copyObject calls, so any object reachable from both stays shared in
                            // the copies; the copies are taken back out by position, index 0 for
                            // the name and index 1 for the value object.
                            java.lang.Object[] _copy = Util.copyObjects(new java.lang.Object[]{ _alertGroupName, _vo }, this._orb());
                            java.lang.String alertGroupNameCopy = ((java.lang.String) _copy[0]);
                            com.norvono.appsend.AppSendVO voCopy = ((com.norvono.appsend.AppSendVO) _copy[1]);
                            java.util.List $result = (java.util.List) Util.copyObject(servant.transferAlertGroup(alertGroupNameCopy, voCopy), this._orb());
                            return $result;
                        } catch (java.lang.Throwable ex) {
                            java.lang.Throwable exCopy = (java.lang.Throwable) Util.copyObject(ex, this._orb());
                            if (exCopy instanceof com.norvono.lang.EASException) {
                                throw (com.norvono.lang.EASException) exCopy;
                            }
                            throw Util.wrapException(exCopy);
                        } finally {
                            this._servant_postinvoke(so);
                        }
                    } else {
                        continue RETRY;
                    }
                }
            } catch (org.omg.CORBA.portable.ApplicationException ex) {
                try {
                    in = (InputStream) ex.getInputStream();
                    String _id = in.read_string();
                    if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                        throw(com.norvono.lang.EASException) in.read_value(easExceptionClass != null ? easExceptionClass : (easExceptionClass = loadClass("com.norvono.lang.EASException")));
                    } else {
                        throw new UnexpectedException(_id);
                    }
                } catch (org.omg.CORBA.SystemException _ex) {
                    throw Util.mapSystemException(_ex);
                }
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                continue RETRY;
            } finally {
                this._releaseReply(in);
            }
        }
    }

    /**
     * Class objects cached by loadClass on first use and reused by every later call. The fields
     * have no initialisers and start as null, which is what the null checks at each use site test
     * for.
     */
    static Class removeExceptionClass;
    static Class handleClass;
    static Class stringClass;
    /**
     * Shared by getAppActivityHistory, getEvents and transferAlertGroup, whichever of them runs
     * first.
     */
    static Class listClass;
    /**
     * Used only when an ApplicationException carries the EASException id, to unmarshal its body.
     */
    static Class easExceptionClass;
    /**
     * Passed to _servant_preinvoke on the local path of every method declared by the bean
     * interface, including getVO.
     */
    static Class gemEventSituationClass;
    static Class ejbHomeClass;
    /**
     * Passed to _servant_preinvoke for getEJBHome, getHandle, getPrimaryKey, isIdentical and
     * remove, the methods whose servant is cast to javax.ejb.EJBObject.
     */
    static Class ejbObjectClass;
    static Class appActivityHistoryVOClass;
    static Class appSendVOClass;
    static Class gemEventSituationVOClass;
}
