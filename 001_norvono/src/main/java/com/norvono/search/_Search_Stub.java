/*
 * Client-side proxy that carries calls on the Search interface and its inherited EJBObject
 * operations over RMI-IIOP. Each interface method picks one of two paths with Util.isLocal. The
 * remote path marshals arguments into the stream from _request, sends it with _invoke, unmarshals
 * the reply and releases it in finally. The local path gets the servant from _servant_preinvoke,
 * runs object arguments and results through Util.copyObject so callers keep by-value semantics,
 * and pairs each obtained servant with _servant_postinvoke. Declared exceptions are rebuilt from
 * the repository id in the reply, and other failures surface as RemoteException subclasses.
 */
package com.norvono.search;

import java.rmi.UnexpectedException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * All request, reply and servant plumbing (_request, _invoke, _releaseReply, _servant_preinvoke,
 * _orb) comes from javax.rmi.CORBA.Stub and its delegate; the class keeps no per-instance state of
 * its own.
 */
public class _Search_Stub extends Stub implements Search {

    /**
     * Repository ids this reference answers to, most-derived interface first; the ORB reads them
     * through _ids when checking or narrowing the reference, so they are compared as exact
     * strings.
     */
    private static final String[] _type_ids = {
        "RMI:com.norvono.search.Search:0000000000000000",
        "RMI:javax.ejb.EJBObject:0000000000000000"
    };

    /**
     * Returns the shared static array itself, so every instance reports the same two ids.
     */
    public String[] _ids() {
        return _type_ids;
    }

    /**
     * Sends the value object to the target and returns the object the target hands back, reached
     * either by unmarshalling a reply or by copying the servant's return value.
     */
    public com.norvono.appactivityhistory.AppActivityHistoryVO addAppActivityHistory(com.norvono.appactivityhistory.AppActivityHistoryVO arg0) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        // Util.isLocal asks the stub's delegate whether the target servant lives in this process;
        // only then is the in-process shortcut attempted.
        if (!Util.isLocal(this)) {
            InputStream in = null;
            com.norvono.appactivityhistory.AppActivityHistoryVO _result;
            try {
                // responseExpected is true, so this is a two-way request; write_value marshals the
                // argument as a value type together with its type information, rather than as a
                // reference.
                OutputStream out = (OutputStream) this._request("addAppActivityHistory", true);
                out.write_value(arg0, com.norvono.appactivityhistory.AppActivityHistoryVO.class);
                in = (InputStream) this._invoke(out);
                // read_value rebuilds the returned object from the reply stream, and the cast
                // relies on the reply holding that type.
                _result = (com.norvono.appactivityhistory.AppActivityHistoryVO) in.read_value(com.norvono.appactivityhistory.AppActivityHistoryVO.class);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                in = (InputStream) _exception.getInputStream();
                // An ApplicationException means the target raised a declared exception; its reply
                // stream starts with a repository id that picks the Java type to unmarshal next,
                // and the stream must be read in that order.
                String _exception_id = in.read_string();
                // Only this one id maps to EASException; any other id is reported as
                // UnexpectedException carrying the id string.
                if (_exception_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                    throw (com.norvono.lang.EASException) in.read_value(com.norvono.lang.EASException.class);
                } else {
                    throw new UnexpectedException(_exception_id);
                }
            } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                // RemarshalException asks the stub to send the request again, for example after
                // the ORB follows a location forward; the method re-enters itself with the same
                // argument, with no cap on the number of retries.
                return addAppActivityHistory(arg0);
            } catch (org.omg.CORBA.SystemException _exception) {
                // CORBA system exceptions such as COMM_FAILURE are turned by
                // Util.mapSystemException into the matching java.rmi.RemoteException subclass.
                throw Util.mapSystemException(_exception);
            } finally {
                // Runs on every exit from the remote path, including when in is still null because
                // no reply or exception stream was ever obtained.
                this._releaseReply(in);
            }
        } else {
            // A null from _servant_preinvoke means the ORB will not allow a direct call right now,
            // so the method starts over from the top instead of touching a servant.
            ServantObject _so = _servant_preinvoke("addAppActivityHistory", com.norvono.search.Search.class);
            if (_so == null) {
                return addAppActivityHistory(arg0);
            }
            try {
                // The argument is copied before the servant sees it, so changes the servant makes
                // to its parameter do not show up in the caller's object, as with a remote call.
                com.norvono.appactivityhistory.AppActivityHistoryVO _arg0_copy = (com.norvono.appactivityhistory.AppActivityHistoryVO) Util.copyObject(arg0, _orb());
                // The servant's return value is copied too, so the caller cannot alter state the
                // servant still holds.
                com.norvono.appactivityhistory.AppActivityHistoryVO _result = (com.norvono.appactivityhistory.AppActivityHistoryVO) Util.copyObject(((Search) _so.servant).addAppActivityHistory(_arg0_copy), _orb());
                return _result;
            } catch (Throwable _ex) {
                // Thrown objects are copied with the ORB as well; only an EASException copy is
                // rethrown unchanged, and anything else, including runtime exceptions, goes
                // through Util.wrapException to become what a remote caller would receive.
                Throwable _exception = (Throwable) Util.copyObject(_ex, _orb());
                if (_exception instanceof com.norvono.lang.EASException) {
                    throw (com.norvono.lang.EASException) _exception;
                }
                throw Util.wrapException(_exception);
            } finally {
                // Pairs with the successful preinvoke on every exit, normal or exceptional; it is
                // not reached when preinvoke returned null, since that return happens before the
                // try.
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Overloaded operations travel under mangled names built from their IDL parameter types; a
     * Java long maps to IDL long long, which gives this name and the write_longlong call.
     */
    public void assignResultToUser(long arg0) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        if (!Util.isLocal(this)) {
            InputStream in = null;
            try {
                org.omg.CORBA.portable.OutputStream out = this._request("assignResultToUser__long_long", true);
                // The full 64-bit value is written, so any long, negative values included, arrives
                // unchanged.
                out.write_longlong(arg0);
                // A void operation's reply has nothing to read, so the stream from _invoke is
                // dropped; in stays null unless an ApplicationException supplies one.
                this._invoke(out);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                in = (InputStream) _exception.getInputStream();
                String _exception_id = in.read_string();
                if (_exception_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                    throw (com.norvono.lang.EASException) in.read_value(com.norvono.lang.EASException.class);
                } else {
                    throw new UnexpectedException(_exception_id);
                }
            } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                // When the retried call returns normally, this catch block ends and control leaves
                // the try, so the method still completes as void.
                assignResultToUser(arg0);
            } catch (org.omg.CORBA.SystemException _exception) {
                throw Util.mapSystemException(_exception);
            } finally {
                this._releaseReply(in);
            }
        } else {
            // The local lookup uses the same mangled operation name as the remote request, keeping
            // the two overloads distinct on this path too.
            ServantObject _so = _servant_preinvoke("assignResultToUser__long_long", com.norvono.search.Search.class);
            if (_so == null) {
                assignResultToUser(arg0);
                return;
            }
            // The only argument is a primitive, so unlike object arguments it goes to the servant
            // without a copyObject step.
            try {
                ((Search) _so.servant).assignResultToUser(arg0);
            } catch (Throwable _ex) {
                Throwable _exception = (Throwable) Util.copyObject(_ex, _orb());
                if (_exception instanceof com.norvono.lang.EASException) {
                    throw (com.norvono.lang.EASException) _exception;
                }
                throw Util.wrapException(_exception);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Second overload; a Java String parameter maps to the IDL boxed wide string, so the name
     * gains the CORBA_WStringValue suffix and stays distinct from the single-argument form.
     */
    public void assignResultToUser(long arg0, java.lang.String arg1) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        if (!Util.isLocal(this)) {
            InputStream in = null;
            try {
                OutputStream out = (OutputStream) this._request("assignResultToUser__long_long__CORBA_WStringValue", true);
                out.write_longlong(arg0);
                // The String is written as a value rather than with write_wstring, which lets a
                // null String travel as a null value.
                out.write_value(arg1, java.lang.String.class);
                this._invoke(out);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                in = (InputStream) _exception.getInputStream();
                String _exception_id = in.read_string();
                if (_exception_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                    throw (com.norvono.lang.EASException) in.read_value(com.norvono.lang.EASException.class);
                } else {
                    throw new UnexpectedException(_exception_id);
                }
            } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                assignResultToUser(arg0, arg1);
            } catch (org.omg.CORBA.SystemException _exception) {
                throw Util.mapSystemException(_exception);
            } finally {
                this._releaseReply(in);
            }
        } else {
            // The local lookup repeats the long-plus-string mangled name, so this path and the
            // remote path address the same operation.
            ServantObject _so = _servant_preinvoke("assignResultToUser__long_long__CORBA_WStringValue", com.norvono.search.Search.class);
            if (_so == null) {
                assignResultToUser(arg0, arg1);
                return;
            }
            // Both arguments go to the servant uncopied: one is a primitive, and a String is
            // immutable, so the servant cannot alter the caller's value.
            try {
                ((Search) _so.servant).assignResultToUser(arg0, arg1);
            } catch (Throwable _ex) {
                Throwable _exception = (Throwable) Util.copyObject(_ex, _orb());
                if (_exception instanceof com.norvono.lang.EASException) {
                    throw (com.norvono.lang.EASException) _exception;
                }
                throw Util.wrapException(_exception);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Not overloaded, so the plain Java method name serves as the operation name; the id argument
     * still goes over the wire as IDL long long.
     */
    public void deleteFromAppInbox(long arg0) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        if (!Util.isLocal(this)) {
            InputStream in = null;
            try {
                org.omg.CORBA.portable.OutputStream out = this._request("deleteFromAppInbox", true);
                out.write_longlong(arg0);
                this._invoke(out);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                in = (InputStream) _exception.getInputStream();
                String _exception_id = in.read_string();
                if (_exception_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                    throw (com.norvono.lang.EASException) in.read_value(com.norvono.lang.EASException.class);
                } else {
                    throw new UnexpectedException(_exception_id);
                }
            } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                // Retries with the same id after a remarshal request; once the retry returns,
                // control falls out of the try and the method ends.
                deleteFromAppInbox(arg0);
            } catch (org.omg.CORBA.SystemException _exception) {
                throw Util.mapSystemException(_exception);
            } finally {
                this._releaseReply(in);
            }
        } else {
            // A null from _servant_preinvoke sends the call back through the top of the method
            // rather than skipping it.
            ServantObject _so = _servant_preinvoke("deleteFromAppInbox", com.norvono.search.Search.class);
            if (_so == null) {
                deleteFromAppInbox(arg0);
                return;
            }
            // The primitive id needs no copy; only exceptions from the servant are copied before
            // being rethrown or wrapped.
            try {
                ((Search) _so.servant).deleteFromAppInbox(arg0);
            } catch (Throwable _ex) {
                Throwable _exception = (Throwable) Util.copyObject(_ex, _orb());
                if (_exception instanceof com.norvono.lang.EASException) {
                    throw (com.norvono.lang.EASException) _exception;
                }
                throw Util.wrapException(_exception);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Java-to-IDL maps a getter on a remote interface to an attribute accessor, so getEJBHome
     * travels as _get_EJBHome; the same rule gives the _get_handle, _get_info and _get_primaryKey
     * names below.
     */
    public EJBHome getEJBHome() throws java.rmi.RemoteException {
        if (!Util.isLocal(this)) {
            org.omg.CORBA.portable.InputStream in = null;
            EJBHome _result;
            try {
                org.omg.CORBA.portable.OutputStream out = this._request("_get_EJBHome", true);
                in = this._invoke(out);
                // read_Object with the EJBHome class unmarshals an object reference and returns a
                // stub of that type, not a serialised copy of the home.
                _result = (EJBHome) in.read_Object(EJBHome.class);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                in = _exception.getInputStream();
                String _exception_id = in.read_string();
                // getEJBHome declares no application exception, so every repository id that
                // arrives here is reported as unexpected.
                throw new UnexpectedException(_exception_id);
            } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                return getEJBHome();
            } catch (org.omg.CORBA.SystemException _exception) {
                throw Util.mapSystemException(_exception);
            } finally {
                this._releaseReply(in);
            }
        } else {
            // The servant type named here is javax.ejb.EJBObject, the interface that declares this
            // method, rather than Search.
            ServantObject _so = _servant_preinvoke("_get_EJBHome", javax.ejb.EJBObject.class);
            if (_so == null) {
                return getEJBHome();
            }
            try {
                // The returned home is passed through copyObject before the caller sees it.
                EJBHome _result = (EJBHome) Util.copyObject(((EJBObject) _so.servant).getEJBHome(), _orb());
                return _result;
            } catch (Throwable _ex) {
                // With no declared checked exception to rethrow, every servant failure is copied
                // and then wrapped.
                throw Util.wrapException((Throwable) Util.copyObject(_ex, _orb()));
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Fetches the Handle, a serialisable pointer that can be used later to reach this same object
     * again.
     */
    public Handle getHandle() throws java.rmi.RemoteException {
        if (!Util.isLocal(this)) {
            InputStream in = null;
            Handle _result;
            try {
                org.omg.CORBA.portable.OutputStream out = this._request("_get_handle", true);
                in = (InputStream) this._invoke(out);
                // Handle is read as an abstract interface because it may arrive either as an
                // object reference or as a value; read_abstract_interface checks the stream to
                // decide which.
                _result = (Handle) in.read_abstract_interface(Handle.class);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                in = (InputStream) _exception.getInputStream();
                String _exception_id = in.read_string();
                throw new UnexpectedException(_exception_id);
            } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                return getHandle();
            } catch (org.omg.CORBA.SystemException _exception) {
                throw Util.mapSystemException(_exception);
            } finally {
                this._releaseReply(in);
            }
        } else {
            ServantObject _so = _servant_preinvoke("_get_handle", javax.ejb.EJBObject.class);
            if (_so == null) {
                return getHandle();
            }
            try {
                Handle _result = (Handle) Util.copyObject(((EJBObject) _so.servant).getHandle(), _orb());
                return _result;
            } catch (Throwable _ex) {
                throw Util.wrapException((Throwable) Util.copyObject(_ex, _orb()));
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Reads the info attribute; the getter maps to the _get_info operation and declares only
     * RemoteException.
     */
    public com.norvono.search.SearchInfo getInfo() throws java.rmi.RemoteException {
        if (!Util.isLocal(this)) {
            InputStream in = null;
            com.norvono.search.SearchInfo _result;
            try {
                org.omg.CORBA.portable.OutputStream out = this._request("_get_info", true);
                in = (InputStream) this._invoke(out);
                // SearchInfo comes back as a value type, so the caller gets a new object rebuilt
                // from the reply stream.
                _result = (com.norvono.search.SearchInfo) in.read_value(com.norvono.search.SearchInfo.class);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                in = (InputStream) _exception.getInputStream();
                String _exception_id = in.read_string();
                throw new UnexpectedException(_exception_id);
            } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                return getInfo();
            } catch (org.omg.CORBA.SystemException _exception) {
                throw Util.mapSystemException(_exception);
            } finally {
                this._releaseReply(in);
            }
        } else {
            // Unlike the EJBObject getters, this looks up the servant by the Search interface,
            // where getInfo is declared.
            ServantObject _so = _servant_preinvoke("_get_info", com.norvono.search.Search.class);
            if (_so == null) {
                return getInfo();
            }
            try {
                // The servant's SearchInfo is copied, so the caller cannot change the servant's
                // own instance through the result.
                com.norvono.search.SearchInfo _result = (com.norvono.search.SearchInfo) Util.copyObject(((Search) _so.servant).getInfo(), _orb());
                return _result;
            } catch (Throwable _ex) {
                throw Util.wrapException((Throwable) Util.copyObject(_ex, _orb()));
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * The primary key is declared as java.lang.Object, which Java-to-IDL carries as an IDL any.
     */
    public java.lang.Object getPrimaryKey() throws java.rmi.RemoteException {
        if (!Util.isLocal(this)) {
            org.omg.CORBA.portable.InputStream in = null;
            java.lang.Object _result;
            try {
                org.omg.CORBA.portable.OutputStream out = this._request("_get_primaryKey", true);
                in = this._invoke(out);
                // Util.readAny unpacks the any into whatever Java object it holds; the caller must
                // cast to the actual key type.
                _result = Util.readAny(in);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                in = _exception.getInputStream();
                String _exception_id = in.read_string();
                throw new UnexpectedException(_exception_id);
            } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                return getPrimaryKey();
            } catch (org.omg.CORBA.SystemException _exception) {
                throw Util.mapSystemException(_exception);
            } finally {
                this._releaseReply(in);
            }
        } else {
            // The lookup names EJBObject because getPrimaryKey is declared on that interface.
            ServantObject _so = _servant_preinvoke("_get_primaryKey", javax.ejb.EJBObject.class);
            if (_so == null) {
                return getPrimaryKey();
            }
            try {
                // The key is copied before return, so the caller never shares the servant's key
                // instance.
                java.lang.Object _result = Util.copyObject(((EJBObject) _so.servant).getPrimaryKey(), _orb());
                return _result;
            } catch (Throwable _ex) {
                throw Util.wrapException((Throwable) Util.copyObject(_ex, _orb()));
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Fetches a list for a given long id; the long goes out as IDL long long and the List comes
     * back as a value type.
     */
    public java.util.List getResultAppActivityHistory(long arg0) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        if (!Util.isLocal(this)) {
            InputStream in = null;
            java.util.List _result;
            try {
                org.omg.CORBA.portable.OutputStream out = this._request("getResultAppActivityHistory", true);
                out.write_longlong(arg0);
                in = (InputStream) this._invoke(out);
                // The raw List is rebuilt from the reply together with its elements, whose types
                // are whatever the target serialised; nothing here checks them.
                _result = (java.util.List) in.read_value(java.util.List.class);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                in = (InputStream) _exception.getInputStream();
                String _exception_id = in.read_string();
                if (_exception_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                    throw (com.norvono.lang.EASException) in.read_value(com.norvono.lang.EASException.class);
                } else {
                    throw new UnexpectedException(_exception_id);
                }
            } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                return getResultAppActivityHistory(arg0);
            } catch (org.omg.CORBA.SystemException _exception) {
                throw Util.mapSystemException(_exception);
            } finally {
                this._releaseReply(in);
            }
        } else {
            // On a null from _servant_preinvoke the method starts over, so the id is never
            // dropped.
            ServantObject _so = _servant_preinvoke("getResultAppActivityHistory", com.norvono.search.Search.class);
            if (_so == null) {
                return getResultAppActivityHistory(arg0);
            }
            try {
                // The whole list is copied, elements included, before it reaches the caller.
                java.util.List _result = (java.util.List) Util.copyObject(((Search) _so.servant).getResultAppActivityHistory(arg0), _orb());
                return _result;
            } catch (Throwable _ex) {
                Throwable _exception = (Throwable) Util.copyObject(_ex, _orb());
                if (_exception instanceof com.norvono.lang.EASException) {
                    throw (com.norvono.lang.EASException) _exception;
                }
                throw Util.wrapException(_exception);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Takes no arguments, so the request is sent right after _request with nothing marshalled into
     * the body.
     */
    public java.util.List getUnassignedResultList() throws com.norvono.lang.EASException, java.rmi.RemoteException {
        if (!Util.isLocal(this)) {
            InputStream in = null;
            java.util.List _result;
            try {
                org.omg.CORBA.portable.OutputStream out = this._request("getUnassignedResultList", true);
                in = (InputStream) this._invoke(out);
                // The reply holds a single List value and nothing else.
                _result = (java.util.List) in.read_value(java.util.List.class);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                in = (InputStream) _exception.getInputStream();
                String _exception_id = in.read_string();
                if (_exception_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                    throw (com.norvono.lang.EASException) in.read_value(com.norvono.lang.EASException.class);
                } else {
                    throw new UnexpectedException(_exception_id);
                }
            } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                return getUnassignedResultList();
            } catch (org.omg.CORBA.SystemException _exception) {
                throw Util.mapSystemException(_exception);
            } finally {
                this._releaseReply(in);
            }
        } else {
            // Local lookup under the same operation name as the remote request.
            ServantObject _so = _servant_preinvoke("getUnassignedResultList", com.norvono.search.Search.class);
            if (_so == null) {
                return getUnassignedResultList();
            }
            try {
                // The servant's list is copied so the caller can modify the result without
                // affecting the servant.
                java.util.List _result = (java.util.List) Util.copyObject(((Search) _so.servant).getUnassignedResultList(), _orb());
                return _result;
            } catch (Throwable _ex) {
                Throwable _exception = (Throwable) Util.copyObject(_ex, _orb());
                if (_exception instanceof com.norvono.lang.EASException) {
                    throw (com.norvono.lang.EASException) _exception;
                }
                throw Util.wrapException(_exception);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Same shape as the previous no-argument list call; only the operation name and servant method
     * differ.
     */
    public java.util.List getUserAssignedResultList() throws com.norvono.lang.EASException, java.rmi.RemoteException {
        if (!Util.isLocal(this)) {
            InputStream in = null;
            java.util.List _result;
            try {
                org.omg.CORBA.portable.OutputStream out = this._request("getUserAssignedResultList", true);
                in = (InputStream) this._invoke(out);
                // The List is unmarshalled as a value type, so an empty or null list from the
                // target reaches the caller as such.
                _result = (java.util.List) in.read_value(java.util.List.class);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                in = (InputStream) _exception.getInputStream();
                String _exception_id = in.read_string();
                if (_exception_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                    throw (com.norvono.lang.EASException) in.read_value(com.norvono.lang.EASException.class);
                } else {
                    throw new UnexpectedException(_exception_id);
                }
            } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                return getUserAssignedResultList();
            } catch (org.omg.CORBA.SystemException _exception) {
                throw Util.mapSystemException(_exception);
            } finally {
                this._releaseReply(in);
            }
        } else {
            // Local lookup under the Search interface with this method's operation name.
            ServantObject _so = _servant_preinvoke("getUserAssignedResultList", com.norvono.search.Search.class);
            if (_so == null) {
                return getUserAssignedResultList();
            }
            try {
                // Result copied before return, as in the other list methods.
                java.util.List _result = (java.util.List) Util.copyObject(((Search) _so.servant).getUserAssignedResultList(), _orb());
                return _result;
            } catch (Throwable _ex) {
                Throwable _exception = (Throwable) Util.copyObject(_ex, _orb());
                if (_exception instanceof com.norvono.lang.EASException) {
                    throw (com.norvono.lang.EASException) _exception;
                }
                throw Util.wrapException(_exception);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Compares this reference with another EJBObject; the comparison itself happens on the target.
     */
    public boolean isIdentical(javax.ejb.EJBObject arg0) throws java.rmi.RemoteException {
        if (!Util.isLocal(this)) {
            org.omg.CORBA.portable.InputStream in = null;
            boolean _result;
            try {
                org.omg.CORBA.portable.OutputStream out = this._request("isIdentical", true);
                // Util.writeRemoteObject writes the argument as an object reference rather than as
                // a serialised value.
                Util.writeRemoteObject(out, arg0);
                in = this._invoke(out);
                // The reply carries only a boolean, so no value-type unmarshalling is needed.
                _result = in.read_boolean();
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                in = _exception.getInputStream();
                String _exception_id = in.read_string();
                throw new UnexpectedException(_exception_id);
            } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                return isIdentical(arg0);
            } catch (org.omg.CORBA.SystemException _exception) {
                throw Util.mapSystemException(_exception);
            } finally {
                this._releaseReply(in);
            }
        } else {
            // The lookup names EJBObject because isIdentical is declared on that interface.
            ServantObject _so = _servant_preinvoke("isIdentical", javax.ejb.EJBObject.class);
            if (_so == null) {
                return isIdentical(arg0);
            }
            try {
                // The argument is copied through the ORB before the servant compares it; the
                // boolean result is a primitive and is returned without a copy.
                javax.ejb.EJBObject _arg0_copy = (javax.ejb.EJBObject) Util.copyObject(arg0, _orb());
                boolean _result = ((EJBObject) _so.servant).isIdentical(_arg0_copy);
                return _result;
            } catch (Throwable _ex) {
                throw Util.wrapException((Throwable) Util.copyObject(_ex, _orb()));
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Removes the target object; its single declared application exception is RemoveException
     * instead of EASException.
     */
    public void remove() throws java.rmi.RemoteException, javax.ejb.RemoveException {
        if (!Util.isLocal(this)) {
            InputStream in = null;
            try {
                org.omg.CORBA.portable.OutputStream out = this._request("remove", true);
                this._invoke(out);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                in = (InputStream) _exception.getInputStream();
                String _exception_id = in.read_string();
                // RemoveException is matched by its own repository id; any other id becomes
                // UnexpectedException.
                if (_exception_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                    throw (RemoveException) in.read_value(RemoveException.class);
                } else {
                    throw new UnexpectedException(_exception_id);
                }
            } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                // On a remarshal request the whole removal is sent again, then control falls out
                // of the try.
                remove();
            } catch (org.omg.CORBA.SystemException _exception) {
                throw Util.mapSystemException(_exception);
            } finally {
                this._releaseReply(in);
            }
        } else {
            // The lookup names EJBObject because remove is declared on that interface.
            ServantObject _so = _servant_preinvoke("remove", javax.ejb.EJBObject.class);
            if (_so == null) {
                remove();
                return;
            }
            try {
                ((EJBObject) _so.servant).remove();
            } catch (Throwable _ex) {
                Throwable _exception = (Throwable) Util.copyObject(_ex, _orb());
                // A copied RemoveException is rethrown as is so the caller can catch the declared
                // type; any other failure is wrapped.
                if (_exception instanceof RemoveException) {
                    throw (RemoveException) _exception;
                }
                throw Util.wrapException(_exception);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Setter counterpart of getInfo, sent as _set_info; it declares no application exception, so
     * any id in an ApplicationException is reported as unexpected.
     */
    public void setInfo(com.norvono.search.SearchInfo arg0) throws java.rmi.RemoteException {
        if (!Util.isLocal(this)) {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                OutputStream out = (OutputStream) this._request("_set_info", true);
                // SearchInfo is written as a value, so the target receives its own object rebuilt
                // from the stream.
                out.write_value(arg0, com.norvono.search.SearchInfo.class);
                this._invoke(out);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                in = (InputStream) _exception.getInputStream();
                String _exception_id = in.read_string();
                throw new UnexpectedException(_exception_id);
            } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                // After a retry returns, control falls out of the try and the setter completes.
                setInfo(arg0);
            } catch (org.omg.CORBA.SystemException _exception) {
                throw Util.mapSystemException(_exception);
            } finally {
                this._releaseReply(in);
            }
        } else {
            // The lookup names Search, where setInfo is declared alongside getInfo.
            ServantObject _so = _servant_preinvoke("_set_info", com.norvono.search.Search.class);
            if (_so == null) {
                setInfo(arg0);
                return;
            }
            try {
                // The argument is copied before the servant stores it, so later changes to the
                // caller's object do not reach the servant's state.
                com.norvono.search.SearchInfo _arg0_copy = (com.norvono.search.SearchInfo) Util.copyObject(arg0, _orb());
                ((Search) _so.servant).setInfo(_arg0_copy);
            } catch (Throwable _ex) {
                throw Util.wrapException((Throwable) Util.copyObject(_ex, _orb()));
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
}
