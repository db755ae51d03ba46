/*
 * Client-side RMI-IIOP proxy for the SepConflict remote interface and the EJBObject methods it
 * inherits. Each method first loops over a remote path while Util.isLocal reports the target is
 * not in this process: it marshals the arguments into a request, invokes it, unmarshals the reply,
 * turns a user-exception reply back into a Java exception by its repository ID, retries on
 * RemarshalException and converts CORBA system exceptions to RemoteException. When the target is
 * colocated, the method instead gets the servant through _servant_preinvoke, copies arguments,
 * result and thrown exceptions with Util.copyObject so the call keeps by-value semantics, and
 * pairs the call with _servant_postinvoke in a finally block. All methods share the lazily filled
 * Class cache fields, which are populated through class$.
 */
package com.norvono.sepconflict;

import java.rmi.UnexpectedException;
import java.util.List;

import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

public class _SepConflict_Stub extends javax.rmi.CORBA.Stub implements com.norvono.sepconflict.SepConflict {
    /**
     * Repository IDs that _ids hands to the ORB for type checks such as is_a and narrowing; this
     * interface comes first, followed by the EJBObject interface it extends.
     */
    private static final String[] _type_ids = {
            "RMI:com.norvono.sepconflict.SepConflict:0000000000000000",
            "RMI:javax.ejb.EJBObject:0000000000000000" };
    /**
     * Class cache shared by every method: each field stays null until first use, when the
     * surrounding conditional loads it through class$ and stores it, and later uses read the
     * stored value. The fields are not synchronized, so two threads may both load on first use and
     * both store a result.
     */
    static Class class$javax$ejb$EJBHome;
    static Class class$javax$ejb$EJBObject;
    static Class class$javax$ejb$RemoveException;
    static Class class$javax$ejb$Handle;
    static Class class$com$norvono$appactivityhistory$AppActivityHistoryVO;
    static Class class$com$norvono$lang$EASException;
    static Class class$com$norvono$sepconflict$SepConflict;
    static Class class$java$lang$String;
    static Class class$com$norvono$appsend$AppSendVO;
    static Class class$java$util$List;
    static Class class$com$norvono$sepconflict$SepConflictVO;

    /**
     * Returns the shared static array itself rather than a copy, so callers must not modify its
     * entries.
     */
    public String[] _ids() {
        return (String[]) _type_ids;
    }

    /**
     * Sends the VO to the bean and returns the VO the bean hands back. Remotely, the argument and
     * the result travel as CORBA value types. Locally, both are copied, so the object the caller
     * passed in is never the one the servant works on.
     */
    public com.norvono.appactivityhistory.AppActivityHistoryVO addAppActivityHistory(
            com.norvono.appactivityhistory.AppActivityHistoryVO vo)
            throws com.norvono.lang.EASException, java.rmi.RemoteException {
        // Each pass of this loop makes one remote attempt. A RemarshalException leaves the catch
        // without returning, so the loop builds a fresh request. Because Util.isLocal is
        // re-checked on every pass, a stub that has become colocated drops out of the loop to the
        // local path below.
        while (!Util.isLocal(this)) {
            InputStream in = null;
            try {
                // The second argument asks for a reply. Arguments must be written in the same
                // order the server side reads them.
                OutputStream out = (OutputStream) _request("addAppActivityHistory", true);
                // Passing the declared Class lets value-type marshalling encode the object against
                // the parameter type of the interface.
                out.write_value(vo,
                        (class$com$norvono$appactivityhistory$AppActivityHistoryVO == null) ? (class$com$norvono$appactivityhistory$AppActivityHistoryVO = _SepConflict_Stub
                                .class$("com.norvono.appactivityhistory.AppActivityHistoryVO"))
                                : class$com$norvono$appactivityhistory$AppActivityHistoryVO);
                in = (InputStream) _invoke(out);
                // This return leaves both the loop and the method, but the finally block still
                // runs first and releases the reply stream.
                return (com.norvono.appactivityhistory.AppActivityHistoryVO) in.read_value(
                        (class$com$norvono$appactivityhistory$AppActivityHistoryVO == null) ? (class$com$norvono$appactivityhistory$AppActivityHistoryVO = _SepConflict_Stub
                                .class$("com.norvono.appactivityhistory.AppActivityHistoryVO"))
                                : class$com$norvono$appactivityhistory$AppActivityHistoryVO);
            } catch (ApplicationException ae) {
                in = (InputStream) ae.getInputStream();
                // A user-exception reply begins with the repository ID of the exception, and the
                // exception body follows it, so the ID must be read before the body.
                String exceptionId = in.read_string();
                // Only the ID of the checked exception this method declares is turned back into
                // that exception; its body is read as a value type of the exception class.
                if (exceptionId.equals("IDL:com/norvono/lang/EASEx:1.0"))
                    throw ((com.norvono.lang.EASException) in
                            .read_value((class$com$norvono$lang$EASException == null) ? (class$com$norvono$lang$EASException = _SepConflict_Stub
                                    .class$("com.norvono.lang.EASException")) : class$com$norvono$lang$EASException));
                // Any other ID becomes an UnexpectedException, which is a RemoteException, so the
                // caller still sees only the exceptions the method declares.
                throw new UnexpectedException(exceptionId);
            } catch (RemarshalException re) {
                // retry the request
            } catch (SystemException se) {
                // Util.mapSystemException returns a RemoteException equivalent of the CORBA system
                // exception, and the stub throws it; it does not throw by itself.
                throw Util.mapSystemException(se);
            } finally {
                // Runs on every exit from the try, including the successful return. The variable
                // in is still null when the request failed before a reply stream was received.
                _releaseReply(in);
            }
        }
        // Asks the ORB for the colocated servant of this operation; the Class argument is the
        // interface the servant must implement.
        ServantObject so = _servant_preinvoke("addAppActivityHistory",
                (class$com$norvono$sepconflict$SepConflict == null) ? (class$com$norvono$sepconflict$SepConflict = _SepConflict_Stub
                        .class$("com.norvono.sepconflict.SepConflict"))
                        : class$com$norvono$sepconflict$SepConflict);
        // A null result means no local servant can be used. Calling the method again re-runs the
        // Util.isLocal test, so this call may then take the remote path.
        if (so == null)
            return addAppActivityHistory(vo);
        try {
            com.norvono.appactivityhistory.AppActivityHistoryVO result = null;
            // Copying the argument before handing it over means any changes the servant makes do
            // not show up in the caller's object, just as with a real remote call.
            com.norvono.appactivityhistory.AppActivityHistoryVO voCopy = (com.norvono.appactivityhistory.AppActivityHistoryVO) Util
                    .copyObject(vo, _orb());
            // The result is copied as well, so the caller does not share state with the servant.
            result = (com.norvono.appactivityhistory.AppActivityHistoryVO) Util
                    .copyObject(((com.norvono.sepconflict.SepConflict) so.servant)
                            .addAppActivityHistory(voCopy), _orb());
            return (com.norvono.appactivityhistory.AppActivityHistoryVO) result;
        } catch (Throwable thrown) {
            // The exception is copied too, so what the caller receives is not the instance the
            // servant threw.
            Throwable copy = thrown;
            copy = (Throwable) Util.copyObject(copy, _orb());
            // The declared checked exception is rethrown unchanged. Anything else goes through
            // Util.wrapException, which maps it to the client-side form a remote call would have
            // produced.
            if (copy instanceof com.norvono.lang.EASException)
                throw ((com.norvono.lang.EASException) copy);
            throw Util.wrapException(copy);
        } finally {
            // Must follow every successful _servant_preinvoke. Placing it in finally keeps the
            // pairing intact even when the servant throws.
            _servant_postinvoke(so);
        }
    }

    /**
     * Sends a single user string to the bean and returns nothing. The remote and local paths
     * follow the same pattern as addAppActivityHistory.
     */
    public void assignToUser(String user) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        while (!Util.isLocal(this)) {
            InputStream in = null;
            try {
                OutputStream out = (OutputStream) _request("assignToUser", true);
                out.write_value(user,
                        (class$java$lang$String == null) ? (class$java$lang$String = _SepConflict_Stub
                                .class$("java.lang.String")) : class$java$lang$String);
                // The reply of a void operation carries no data, so its stream is not kept, and in
                // stays null on success.
                _invoke(out);
                return;
            } catch (ApplicationException ae) {
                in = (InputStream) ae.getInputStream();
                String exceptionId = in.read_string();
                if (exceptionId.equals("IDL:com/norvono/lang/EASEx:1.0"))
                    throw ((com.norvono.lang.EASException) in
                            .read_value((class$com$norvono$lang$EASException == null) ? (class$com$norvono$lang$EASException = _SepConflict_Stub
                                    .class$("com.norvono.lang.EASException")) : class$com$norvono$lang$EASException));
                throw new UnexpectedException(exceptionId);
            } catch (RemarshalException re) {
                // retry the request
            } catch (SystemException se) {
                throw Util.mapSystemException(se);
            } finally {
                _releaseReply(in);
            }
        }
        ServantObject so = _servant_preinvoke("assignToUser",
                (class$com$norvono$sepconflict$SepConflict == null) ? (class$com$norvono$sepconflict$SepConflict = _SepConflict_Stub
                        .class$("com.norvono.sepconflict.SepConflict"))
                        : class$com$norvono$sepconflict$SepConflict);
        if (so == null) {
            // The recursive call re-checks Util.isLocal, just as the other methods do when no
            // servant is available.
            assignToUser(user);
            return;
        }
        // The only argument is a String, which is immutable, so it is passed to the servant
        // without being copied.
        try {
            ((com.norvono.sepconflict.SepConflict) so.servant).assignToUser(user);
        } catch (Throwable thrown) {
            Throwable copy = thrown;
            copy = (Throwable) Util.copyObject(copy, _orb());
            if (copy instanceof com.norvono.lang.EASException)
                throw ((com.norvono.lang.EASException) copy);
            throw Util.wrapException(copy);
        } finally {
            _servant_postinvoke(so);
        }
    }

    /**
     * Loads the named class for the cache fields. The checked ClassNotFoundException is turned
     * into a NoClassDefFoundError so that it can be raised from inside the field-initializing
     * expressions, and a missing class therefore shows up as an Error on first use.
     */
    static Class class$(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Only the message of the original exception is carried over to the new error.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * The inbox id is a primitive long. It is written as a CORBA long long, which is eight bytes,
     * and needs no copying on the local path.
     */
    public void deleteFromAppInbox(long inboxId) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        while (!Util.isLocal(this)) {
            InputStream in = null;
            try {
                // The plain portable OutputStream is enough here because only a primitive is
                // written and no value-type call is needed.
                org.omg.CORBA.portable.OutputStream out = _request("deleteFromAppInbox", true);
                out.write_longlong(inboxId);
                _invoke(out);
                return;
            } catch (ApplicationException ae) {
                in = (InputStream) ae.getInputStream();
                String exceptionId = in.read_string();
                if (exceptionId.equals("IDL:com/norvono/lang/EASEx:1.0"))
                    throw ((com.norvono.lang.EASException) in
                            .read_value((class$com$norvono$lang$EASException == null) ? (class$com$norvono$lang$EASException = _SepConflict_Stub
                                    .class$("com.norvono.lang.EASException")) : class$com$norvono$lang$EASException));
                throw new UnexpectedException(exceptionId);
            } catch (RemarshalException re) {
                // retry the request
            } catch (SystemException se) {
                throw Util.mapSystemException(se);
            } finally {
                _releaseReply(in);
            }
        }
        ServantObject so = _servant_preinvoke("deleteFromAppInbox",
                (class$com$norvono$sepconflict$SepConflict == null) ? (class$com$norvono$sepconflict$SepConflict = _SepConflict_Stub
                        .class$("com.norvono.sepconflict.SepConflict"))
                        : class$com$norvono$sepconflict$SepConflict);
        if (so == null) {
            deleteFromAppInbox(inboxId);
            return;
        }
        try {
            ((com.norvono.sepconflict.SepConflict) so.servant).deleteFromAppInbox(inboxId);
        } catch (Throwable thrown) {
            Throwable copy = thrown;
            copy = (Throwable) Util.copyObject(copy, _orb());
            if (copy instanceof com.norvono.lang.EASException)
                throw ((com.norvono.lang.EASException) copy);
            throw Util.wrapException(copy);
        } finally {
            _servant_postinvoke(so);
        }
    }

    /**
     * Returns the bean's activity history as a List. There are no arguments, so the request is
     * created and invoked in a single expression.
     */
    public List getAppActivityHistory() throws com.norvono.lang.EASException, java.rmi.RemoteException {
        while (!Util.isLocal(this)) {
            InputStream in = null;
            try {
                in = (InputStream) _invoke(_request("getAppActivityHistory", true));
                // The List arrives as a value type. The concrete list class and its elements must
                // all be marshallable for this read to succeed.
                return (List) in.read_value(
                        (class$java$util$List == null) ? (class$java$util$List = _SepConflict_Stub.class$("java.util.List"))
                                : class$java$util$List);
            } catch (ApplicationException ae) {
                in = (InputStream) ae.getInputStream();
                String exceptionId = in.read_string();
                if (exceptionId.equals("IDL:com/norvono/lang/EASEx:1.0"))
                    throw ((com.norvono.lang.EASException) in
                            .read_value((class$com$norvono$lang$EASException == null) ? (class$com$norvono$lang$EASException = _SepConflict_Stub
                                    .class$("com.norvono.lang.EASException")) : class$com$norvono$lang$EASException));
                throw new UnexpectedException(exceptionId);
            } catch (RemarshalException re) {
                // retry the request
            } catch (SystemException se) {
                throw Util.mapSystemException(se);
            } finally {
                _releaseReply(in);
            }
        }
        ServantObject so = _servant_preinvoke("getAppActivityHistory",
                (class$com$norvono$sepconflict$SepConflict == null) ? (class$com$norvono$sepconflict$SepConflict = _SepConflict_Stub
                        .class$("com.norvono.sepconflict.SepConflict"))
                        : class$com$norvono$sepconflict$SepConflict);
        if (so == null)
            return getAppActivityHistory();
        try {
            List list = null;
            // The returned list is copied, so the caller gets its own list rather than the
            // servant's.
            list = (List) Util.copyObject(
                    ((com.norvono.sepconflict.SepConflict) so.servant).getAppActivityHistory(), _orb());
            return list;
        } catch (Throwable thrown) {
            Throwable copy = thrown;
            copy = (Throwable) Util.copyObject(copy, _orb());
            if (copy instanceof com.norvono.lang.EASException)
                throw ((com.norvono.lang.EASException) copy);
            throw Util.wrapException(copy);
        } finally {
            _servant_postinvoke(so);
        }
    }

    /**
     * Returns the home of this bean through the attribute-style operation name _get_EJBHome. This
     * accessor declares no application exception, so any user-exception ID becomes an
     * UnexpectedException.
     */
    public javax.ejb.EJBHome getEJBHome() throws java.rmi.RemoteException {
        while (!Util.isLocal(this)) {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                in = _invoke(_request("_get_EJBHome", true));
                // read_Object with a Class reads an object reference and returns it typed as an
                // EJBHome stub.
                return (javax.ejb.EJBHome) in.read_Object(
                        (class$javax$ejb$EJBHome == null) ? (class$javax$ejb$EJBHome = _SepConflict_Stub
                                .class$("javax.ejb.EJBHome")) : class$javax$ejb$EJBHome);
            } catch (ApplicationException ae) {
                in = ae.getInputStream();
                String exceptionId = in.read_string();
                throw new UnexpectedException(exceptionId);
            } catch (RemarshalException re) {
                // retry the request
            } catch (SystemException se) {
                throw Util.mapSystemException(se);
            } finally {
                _releaseReply(in);
            }
        }
        // The servant is checked against EJBObject rather than SepConflict, because this method is
        // inherited from EJBObject.
        ServantObject so = _servant_preinvoke("_get_EJBHome", (class$javax$ejb$EJBObject == null) ? (class$javax$ejb$EJBObject = _SepConflict_Stub
                .class$("javax.ejb.EJBObject")) : class$javax$ejb$EJBObject);
        if (so == null)
            return getEJBHome();
        try {
            javax.ejb.EJBHome home = null;
            home = (javax.ejb.EJBHome) Util
                    .copyObject(((javax.ejb.EJBObject) so.servant).getEJBHome(), _orb());
            return (javax.ejb.EJBHome) home;
        } catch (Throwable thrown) {
            Throwable copy = thrown;
            copy = (Throwable) Util.copyObject(copy, _orb());
            throw Util.wrapException(copy);
        } finally {
            _servant_postinvoke(so);
        }
    }

    /**
     * Returns the Handle of the bean through the _get_handle operation.
     */
    public javax.ejb.Handle getHandle() throws java.rmi.RemoteException {
        while (!Util.isLocal(this)) {
            InputStream in = null;
            try {
                in = (InputStream) _invoke(_request("_get_handle", true));
                // Handle is read as an abstract interface because it may arrive either as a value
                // or as an object reference.
                return (javax.ejb.Handle) in.read_abstract_interface(
                        (class$javax$ejb$Handle == null) ? (class$javax$ejb$Handle = _SepConflict_Stub
                                .class$("javax.ejb.Handle")) : class$javax$ejb$Handle);
            } catch (ApplicationException ae) {
                in = (InputStream) ae.getInputStream();
                String exceptionId = in.read_string();
                throw new UnexpectedException(exceptionId);
            } catch (RemarshalException re) {
                // retry the request
            } catch (SystemException se) {
                throw Util.mapSystemException(se);
            } finally {
                _releaseReply(in);
            }
        }
        ServantObject so = _servant_preinvoke("_get_handle", (class$javax$ejb$EJBObject == null) ? (class$javax$ejb$EJBObject = _SepConflict_Stub
                .class$("javax.ejb.EJBObject")) : class$javax$ejb$EJBObject);
        if (so == null)
            return getHandle();
        try {
            javax.ejb.Handle handle = null;
            handle = (javax.ejb.Handle) Util
                    .copyObject(((javax.ejb.EJBObject) so.servant).getHandle(), _orb());
            return (javax.ejb.Handle) handle;
        } catch (Throwable thrown) {
            Throwable copy = thrown;
            copy = (Throwable) Util.copyObject(copy, _orb());
            throw Util.wrapException(copy);
        } finally {
            _servant_postinvoke(so);
        }
    }

    /**
     * The primary key is declared as Object. It therefore travels as a CORBA any and is read back
     * with Util.readAny.
     */
    public Object getPrimaryKey() throws java.rmi.RemoteException {
        while (!Util.isLocal(this)) {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                in = _invoke(_request("_get_primaryKey", true));
                return Util.readAny(in);
            } catch (ApplicationException ae) {
                in = ae.getInputStream();
                String exceptionId = in.read_string();
                throw new UnexpectedException(exceptionId);
            } catch (RemarshalException re) {
                // retry the request
            } catch (SystemException se) {
                throw Util.mapSystemException(se);
            } finally {
                _releaseReply(in);
            }
        }
        ServantObject so = _servant_preinvoke("_get_primaryKey", (class$javax$ejb$EJBObject == null) ? (class$javax$ejb$EJBObject = _SepConflict_Stub
                .class$("javax.ejb.EJBObject")) : class$javax$ejb$EJBObject);
        if (so == null)
            return getPrimaryKey();
        try {
            Object key = null;
            // The key is copied, so the caller cannot change the key object held by the servant.
            key = Util.copyObject(((javax.ejb.EJBObject) so.servant).getPrimaryKey(), _orb());
            return key;
        } catch (Throwable thrown) {
            Throwable copy = thrown;
            copy = (Throwable) Util.copyObject(copy, _orb());
            throw Util.wrapException(copy);
        } finally {
            _servant_postinvoke(so);
        }
    }

    /**
     * Returns the relation list from the bean. It uses the same reply handling and local copying
     * as getAppActivityHistory.
     */
    public List getSepConflictRelationList() throws com.norvono.lang.EASException, java.rmi.RemoteException {
        while (!Util.isLocal(this)) {
            InputStream in = null;
            try {
                in = (InputStream) _invoke(_request("getSepConflictRelationList", true));
                return (List) in.read_value(
                        (class$java$util$List == null) ? (class$java$util$List = _SepConflict_Stub.class$("java.util.List"))
                                : class$java$util$List);
            } catch (ApplicationException ae) {
                in = (InputStream) ae.getInputStream();
                String exceptionId = in.read_string();
                if (exceptionId.equals("IDL:com/norvono/lang/EASEx:1.0"))
                    throw ((com.norvono.lang.EASException) in
                            .read_value((class$com$norvono$lang$EASException == null) ? (class$com$norvono$lang$EASException = _SepConflict_Stub
                                    .class$("com.norvono.lang.EASException")) : class$com$norvono$lang$EASException));
                throw new UnexpectedException(exceptionId);
            } catch (RemarshalException re) {
                // retry the request
            } catch (SystemException se) {
                throw Util.mapSystemException(se);
            } finally {
                _releaseReply(in);
            }
        }
        ServantObject so = _servant_preinvoke("getSepConflictRelationList",
                (class$com$norvono$sepconflict$SepConflict == null) ? (class$com$norvono$sepconflict$SepConflict = _SepConflict_Stub
                        .class$("com.norvono.sepconflict.SepConflict"))
                        : class$com$norvono$sepconflict$SepConflict);
        if (so == null)
            return getSepConflictRelationList();
        try {
            List list = null;
            // The list is copied for the same by-value reason as the other List results.
            list = (List) Util.copyObject(
                    ((com.norvono.sepconflict.SepConflict) so.servant).getSepConflictRelationList(),
                    _orb());
            return list;
        } catch (Throwable thrown) {
            Throwable copy = thrown;
            copy = (Throwable) Util.copyObject(copy, _orb());
            if (copy instanceof com.norvono.lang.EASException)
                throw ((com.norvono.lang.EASException) copy);
            throw Util.wrapException(copy);
        } finally {
            _servant_postinvoke(so);
        }
    }

    /**
     * Reads the bean's VO through the attribute getter _get_VO. Only RemoteException is declared,
     * so every user-exception ID is reported as an UnexpectedException.
     */
    public com.norvono.sepconflict.SepConflictVO getVO() throws java.rmi.RemoteException {
        while (!Util.isLocal(this)) {
            InputStream in = null;
            try {
                in = (InputStream) _invoke(_request("_get_VO", true));
                return (com.norvono.sepconflict.SepConflictVO) in.read_value(
                        (class$com$norvono$sepconflict$SepConflictVO == null) ? (class$com$norvono$sepconflict$SepConflictVO = _SepConflict_Stub
                                .class$("com.norvono.sepconflict.SepConflictVO"))
                                : class$com$norvono$sepconflict$SepConflictVO);
            } catch (ApplicationException ae) {
                in = (InputStream) ae.getInputStream();
                String exceptionId = in.read_string();
                throw new UnexpectedException(exceptionId);
            } catch (RemarshalException re) {
                // retry the request
            } catch (SystemException se) {
                throw Util.mapSystemException(se);
            } finally {
                _releaseReply(in);
            }
        }
        ServantObject so = _servant_preinvoke("_get_VO", (class$com$norvono$sepconflict$SepConflict == null) ? (class$com$norvono$sepconflict$SepConflict = _SepConflict_Stub
                .class$("com.norvono.sepconflict.SepConflict"))
                : class$com$norvono$sepconflict$SepConflict);
        if (so == null)
            return getVO();
        try {
            com.norvono.sepconflict.SepConflictVO result = null;
            // The VO is copied, so that changes the caller makes do not affect the servant's
            // state.
            result = (com.norvono.sepconflict.SepConflictVO) Util
                    .copyObject(((com.norvono.sepconflict.SepConflict) so.servant).getVO(), _orb());
            return (com.norvono.sepconflict.SepConflictVO) result;
        } catch (Throwable thrown) {
            Throwable copy = thrown;
            copy = (Throwable) Util.copyObject(copy, _orb());
            throw Util.wrapException(copy);
        } finally {
            _servant_postinvoke(so);
        }
    }

    /**
     * Asks the bean whether obj refers to the same bean. obj is written as an object reference and
     * the answer comes back as a CORBA boolean.
     */
    public boolean isIdentical(javax.ejb.EJBObject obj) throws java.rmi.RemoteException {
        while (!Util.isLocal(this)) {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                org.omg.CORBA.portable.OutputStream out = _request("isIdentical", true);
                // Util.writeRemoteObject writes obj as an object reference, so the server receives
                // a reference to the bean rather than a serialized copy of the stub.
                Util.writeRemoteObject(out, obj);
                in = _invoke(out);
                return in.read_boolean();
            } catch (ApplicationException ae) {
                in = ae.getInputStream();
                String exceptionId = in.read_string();
                throw new UnexpectedException(exceptionId);
            } catch (RemarshalException re) {
                // retry the request
            } catch (SystemException se) {
                throw Util.mapSystemException(se);
            } finally {
                _releaseReply(in);
            }
        }
        ServantObject so = _servant_preinvoke("isIdentical", (class$javax$ejb$EJBObject == null) ? (class$javax$ejb$EJBObject = _SepConflict_Stub
                .class$("javax.ejb.EJBObject")) : class$javax$ejb$EJBObject);
        if (so == null)
            return isIdentical(obj);
        try {
            boolean identical = false;
            // The argument is copied before the comparison, which keeps the same by-value rule as
            // the remote path.
            javax.ejb.EJBObject objCopy = (javax.ejb.EJBObject) Util.copyObject(obj, _orb());
            identical = ((javax.ejb.EJBObject) so.servant).isIdentical(objCopy);
            return identical;
        } catch (Throwable thrown) {
            Throwable copy = thrown;
            copy = (Throwable) Util.copyObject(copy, _orb());
            throw Util.wrapException(copy);
        } finally {
            _servant_postinvoke(so);
        }
    }

    /**
     * Removes the bean. RemoveException is the only user exception that is turned back into its
     * own type; any other ID becomes an UnexpectedException.
     */
    public void remove() throws java.rmi.RemoteException, javax.ejb.RemoveException {
        while (!Util.isLocal(this)) {
            InputStream in = null;
            try {
                _invoke(_request("remove", true));
                return;
            } catch (ApplicationException ae) {
                in = (InputStream) ae.getInputStream();
                String exceptionId = in.read_string();
                // The repository ID compared here is the one for javax.ejb.RemoveException, the
                // checked exception this method declares.
                if (exceptionId.equals("IDL:javax/ejb/RemoveEx:1.0"))
                    throw ((javax.ejb.RemoveException) in
                            .read_value((class$javax$ejb$RemoveException == null) ? (class$javax$ejb$RemoveException = _SepConflict_Stub
                                    .class$("javax.ejb.RemoveException")) : class$javax$ejb$RemoveException));
                throw new UnexpectedException(exceptionId);
            } catch (RemarshalException re) {
                // retry the request
            } catch (SystemException se) {
                throw Util.mapSystemException(se);
            } finally {
                _releaseReply(in);
            }
        }
        // Like the other inherited operations, the servant is looked up against EJBObject.
        ServantObject so = _servant_preinvoke("remove", (class$javax$ejb$EJBObject == null) ? (class$javax$ejb$EJBObject = _SepConflict_Stub
                .class$("javax.ejb.EJBObject")) : class$javax$ejb$EJBObject);
        if (so == null) {
            remove();
            return;
        }
        try {
            ((javax.ejb.EJBObject) so.servant).remove();
        } catch (Throwable thrown) {
            Throwable copy = thrown;
            copy = (Throwable) Util.copyObject(copy, _orb());
            // A RemoveException thrown by the servant reaches the caller unchanged, after copying;
            // everything else goes through wrapException.
            if (copy instanceof javax.ejb.RemoveException)
                throw ((javax.ejb.RemoveException) copy);
            throw Util.wrapException(copy);
        } finally {
            _servant_postinvoke(so);
        }
    }

    /**
     * Removes an entry identified by user and id and returns the int produced by the bean. The
     * user is written first and the id second, and the server must read them in that order.
     */
    public int removeFromTransferQueue(String user, long id)
            throws com.norvono.lang.EASException, java.rmi.RemoteException {
        while (!Util.isLocal(this)) {
            InputStream in = null;
            try {
                OutputStream out = (OutputStream) _request("removeFromTransferQueue", true);
                out.write_value(user,
                        (class$java$lang$String == null) ? (class$java$lang$String = _SepConflict_Stub
                                .class$("java.lang.String")) : class$java$lang$String);
                out.write_longlong(id);
                in = (InputStream) _invoke(out);
                // The int result is carried as a 32-bit CORBA long.
                return in.read_long();
            } catch (ApplicationException ae) {
                in = (InputStream) ae.getInputStream();
                String exceptionId = in.read_string();
                if (exceptionId.equals("IDL:com/norvono/lang/EASEx:1.0"))
                    throw ((com.norvono.lang.EASException) in
                            .read_value((class$com$norvono$lang$EASException == null) ? (class$com$norvono$lang$EASException = _SepConflict_Stub
                                    .class$("com.norvono.lang.EASException")) : class$com$norvono$lang$EASException));
                throw new UnexpectedException(exceptionId);
            } catch (RemarshalException re) {
                // retry the request
            } catch (SystemException se) {
                throw Util.mapSystemException(se);
            } finally {
                _releaseReply(in);
            }
        }
        ServantObject so = _servant_preinvoke("removeFromTransferQueue",
                (class$com$norvono$sepconflict$SepConflict == null) ? (class$com$norvono$sepconflict$SepConflict = _SepConflict_Stub
                        .class$("com.norvono.sepconflict.SepConflict"))
                        : class$com$norvono$sepconflict$SepConflict);
        if (so == null)
            return removeFromTransferQueue(user, id);
        try {
            int count = 1;
            // Both arguments are immutable or primitive, so they are passed uncopied, and the
            // primitive result needs no copy.
            count = ((com.norvono.sepconflict.SepConflict) so.servant).removeFromTransferQueue(user,
                    id);
            return count;
        } catch (Throwable thrown) {
            Throwable copy = thrown;
            copy = (Throwable) Util.copyObject(copy, _orb());
            if (copy instanceof com.norvono.lang.EASException)
                throw ((com.norvono.lang.EASException) copy);
            throw Util.wrapException(copy);
        } finally {
            _servant_postinvoke(so);
        }
    }

    /**
     * Replaces the bean's VO through the attribute setter _set_VO. Only RemoteException is
     * declared, so every user-exception ID becomes an UnexpectedException.
     */
    public void setVO(com.norvono.sepconflict.SepConflictVO vo) throws java.rmi.RemoteException {
        while (!Util.isLocal(this)) {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                OutputStream out = (OutputStream) _request("_set_VO", true);
                // The VO is written as a value type of the declared SepConflictVO class.
                out.write_value(vo,
                        (class$com$norvono$sepconflict$SepConflictVO == null)
                                ? (class$com$norvono$sepconflict$SepConflictVO = _SepConflict_Stub
                                        .class$("com.norvono.sepconflict.SepConflictVO"))
                                : class$com$norvono$sepconflict$SepConflictVO);
                _invoke(out);
                return;
            } catch (ApplicationException ae) {
                in = ae.getInputStream();
                String exceptionId = in.read_string();
                throw new UnexpectedException(exceptionId);
            } catch (RemarshalException re) {
                // retry the request
            } catch (SystemException se) {
                throw Util.mapSystemException(se);
            } finally {
                _releaseReply(in);
            }
        }
        ServantObject so = _servant_preinvoke("_set_VO",
                (class$com$norvono$sepconflict$SepConflict == null) ? (class$com$norvono$sepconflict$SepConflict = _SepConflict_Stub
                        .class$("com.norvono.sepconflict.SepConflict"))
                        : class$com$norvono$sepconflict$SepConflict);
        if (so == null) {
            setVO(vo);
            return;
        }
        try {
            // The copy keeps the servant from holding a reference to the caller's VO, so the
            // caller's later changes do not leak into the bean.
            com.norvono.sepconflict.SepConflictVO voCopy = (com.norvono.sepconflict.SepConflictVO) Util
                    .copyObject(vo, _orb());
            ((com.norvono.sepconflict.SepConflict) so.servant).setVO(voCopy);
        } catch (Throwable thrown) {
            Throwable copy = thrown;
            copy = (Throwable) Util.copyObject(copy, _orb());
            throw Util.wrapException(copy);
        } finally {
            _servant_postinvoke(so);
        }
    }

    /**
     * Sends a user and an AppSendVO, in that order, and returns the List produced by the bean. It
     * has the same exception mapping as the other methods that declare EASException.
     */
    public List transferAlertGroup(String user, com.norvono.appsend.AppSendVO sendVO)
            throws com.norvono.lang.EASException, java.rmi.RemoteException {
        while (!Util.isLocal(this)) {
            InputStream in = null;
            try {
                OutputStream out = (OutputStream) _request("transferAlertGroup", true);
                out.write_value(user,
                        (class$java$lang$String == null) ? (class$java$lang$String = _SepConflict_Stub
                                .class$("java.lang.String")) : class$java$lang$String);
                out.write_value(sendVO,
                        (class$com$norvono$appsend$AppSendVO == null) ? (class$com$norvono$appsend$AppSendVO = _SepConflict_Stub
                                .class$("com.norvono.appsend.AppSendVO"))
                                : class$com$norvono$appsend$AppSendVO);
                in = (InputStream) _invoke(out);
                return (List) in.read_value(
                        (class$java$util$List == null) ? (class$java$util$List = _SepConflict_Stub.class$("java.util.List"))
                                : class$java$util$List);
            } catch (ApplicationException ae) {
                in = (InputStream) ae.getInputStream();
                String exceptionId = in.read_string();
                if (exceptionId.equals("IDL:com/norvono/lang/EASEx:1.0"))
                    throw ((com.norvono.lang.EASException) in
                            .read_value((class$com$norvono$lang$EASException == null) ? (class$com$norvono$lang$EASException = _SepConflict_Stub
                                    .class$("com.norvono.lang.EASException")) : class$com$norvono$lang$EASException));
                throw new UnexpectedException(exceptionId);
            } catch (RemarshalException re) {
                // retry the request
            } catch (SystemException se) {
                throw Util.mapSystemException(se);
            } finally {
                _releaseReply(in);
            }
        }
        ServantObject so = _servant_preinvoke("transferAlertGroup",
                (class$com$norvono$sepconflict$SepConflict == null) ? (class$com$norvono$sepconflict$SepConflict = _SepConflict_Stub
                        .class$("com.norvono.sepconflict.SepConflict"))
                        : class$com$norvono$sepconflict$SepConflict);
        if (so == null)
            return transferAlertGroup(user, sendVO);
        try {
            List list = null;
            // Both arguments are copied in a single Util.copyObjects call, so an object reachable
            // from both is copied once and stays shared between the copies, as it would in one
            // remote call.
            Object[] args = new Object[] { user, sendVO };
            Object[] copies = Util.copyObjects(args, _orb());
            // The copies come back in the same positions as in the args array: index 0 is the user
            // and index 1 is the send VO.
            String userCopy = (String) copies[0];
            com.norvono.appsend.AppSendVO sendVOCopy = (com.norvono.appsend.AppSendVO) copies[1];
            // The returned list is also copied, so the caller and the servant do not share it.
            list = (List) Util.copyObject(
                    ((com.norvono.sepconflict.SepConflict) so.servant).transferAlertGroup(userCopy,
                            sendVOCopy),
                    _orb());
            return list;
        } catch (Throwable thrown) {
            Throwable copy = thrown;
            copy = (Throwable) Util.copyObject(copy, _orb());
            if (copy instanceof com.norvono.lang.EASException)
                throw ((com.norvono.lang.EASException) copy);
            throw Util.wrapException(copy);
        } finally {
            _servant_postinvoke(so);
        }
    }
}
