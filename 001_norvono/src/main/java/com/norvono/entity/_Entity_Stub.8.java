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
 * Client-side IIOP stub for Entity. Each method has the same shape: a remote path that marshals a
 * request over the ORB, and a local path that calls a servant in the same process and copies
 * values so that call-by-value semantics still hold.
 */
public class _Entity_Stub extends Stub implements Entity {

    public long getRelatedToCount() throws com.norvono.security.ActiveUserCacheException, com.norvono.lang.EASException, RemoteException {
        try {
            // The decision is made on every call, so one stub can switch between the remote and
            // local paths over its lifetime.
            if (!Util.isLocal(this)) {
                try {
                    InputStream _in = null;
                    try {
                        // The true flag means a reply is expected; these calls are never one-way.
                        OutputStream _out = _request("getRelatedToCount", true);
                        _in = (InputStream) _invoke(_out);
                        long _result = (long) _in.read_longlong();
                        return _result;
                    } catch (ApplicationException _ex) {
                        _in = (InputStream) _ex.getInputStream();
                        // The repository ID must be read before the exception body, because it
                        // decides which class the following value is read as.
                        String _id = _in.read_string();
                        if (_id.equals("IDL:com/norvono/security/ActiveUserCacheEx:1.0")) {
                            throw (com.norvono.security.ActiveUserCacheException) _in.read_value(class$com$norvono$security$ActiveUserCacheException != null ? class$com$norvono$security$ActiveUserCacheException : (class$com$norvono$security$ActiveUserCacheException = class$("com.norvono.security.ActiveUserCacheException")));
                        } else if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                            throw (com.norvono.lang.EASException) _in.read_value(class$com$norvono$lang$EASException != null ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = class$("com.norvono.lang.EASException")));
                        } else {
                            // An ID not listed here means the server raised something this
                            // interface does not declare.
                            throw new UnexpectedException(_id);
                        }
                    } catch (RemarshalException _rm) {
                        // The ORB asked for the request to be sent again, so the whole call is
                        // reissued from the top, including the local check.
                        return getRelatedToCount();
                    } finally {
                        // This runs on success and on every failure. It gets null if _invoke threw
                        // before a reply arrived.
                        _releaseReply(_in);
                    }
                } catch (SystemException _sysEx) {
                    // CORBA system exceptions reach callers as RemoteException subclasses, never
                    // as raw CORBA types.
                    throw Util.mapSystemException(_sysEx);
                }
            } else {
                ServantObject _so = _servant_preinvoke("getRelatedToCount", class$com$norvono$entity$Entity != null ? class$com$norvono$entity$Entity : (class$com$norvono$entity$Entity = class$("com.norvono.entity.Entity")));
                // A null result means the servant cannot be used in-process right now. Calling
                // again reruns the local check and can fall back to the remote path.
                if (_so == null) {
                    return getRelatedToCount();
                }
                try {
                    // A primitive long result is returned directly; only object results need a
                    // copy on this path.
                    long _result = ((Entity) _so.servant).getRelatedToCount();
                    return _result;
                } catch (Throwable _ex) {
                    // Checked exceptions are copied and rethrown as themselves, anything else is wrapped
                    Throwable _exCopy = (Throwable) Util.copyObject(_ex, _orb());
                    if (_exCopy instanceof com.norvono.security.ActiveUserCacheException) {
                        throw (com.norvono.security.ActiveUserCacheException) _exCopy;
                    } else if (_exCopy instanceof com.norvono.lang.EASException) {
                        throw (com.norvono.lang.EASException) _exCopy;
                    } else {
                        throw Util.wrapException(_exCopy);
                    }
                } finally {
                    // This must pair with the preinvoke above on every exit, including thrown
                    // ones, or the servant is not released.
                    _servant_postinvoke(_so);
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public List getRelatedToNameList() throws com.norvono.security.ActiveUserCacheException, com.norvono.lang.EASException, RemoteException {
        try {
            if (!Util.isLocal(this)) {
                try {
                    InputStream _in = null;
                    try {
                        OutputStream _out = _request("getRelatedToNameList", true);
                        _in = (InputStream) _invoke(_out);
                        // The list is read as a value type, so the caller gets its own instance,
                        // not a reference to server state.
                        List _result = (List) _in.read_value(class$java$util$List != null ? class$java$util$List : (class$java$util$List = class$("java.util.List")));
                        return _result;
                    } catch (ApplicationException _ex) {
                        _in = (InputStream) _ex.getInputStream();
                        String _id = _in.read_string();
                        if (_id.equals("IDL:com/norvono/security/ActiveUserCacheEx:1.0")) {
                            throw (com.norvono.security.ActiveUserCacheException) _in.read_value(class$com$norvono$security$ActiveUserCacheException != null ? class$com$norvono$security$ActiveUserCacheException : (class$com$norvono$security$ActiveUserCacheException = class$("com.norvono.security.ActiveUserCacheException")));
                        } else if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                            throw (com.norvono.lang.EASException) _in.read_value(class$com$norvono$lang$EASException != null ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = class$("com.norvono.lang.EASException")));
                        } else {
                            throw new UnexpectedException(_id);
                        }
                    } catch (RemarshalException _rm) {
                        return getRelatedToNameList();

                    } finally {
                        _releaseReply(_in);
                    }
                } catch (SystemException _sysEx) {
                    throw Util.mapSystemException(_sysEx);
                }
            } else {
                ServantObject _so = _servant_preinvoke("getRelatedToNameList", class$com$norvono$entity$Entity != null ? class$com$norvono$entity$Entity : (class$com$norvono$entity$Entity = class$("com.norvono.entity.Entity")));
                if (_so == null) {
                    return getRelatedToNameList();

                }
                try {
                    // This copies the servant's list through the ORB, so changes the caller makes
                    // are never seen by the servant, just as on the remote path.
                    List _result = (List) Util.copyObject(((Entity) _so.servant).getRelatedToNameList(), _orb());

                    return _result;
                } catch (Throwable _ex) {
                    // Checked exceptions are copied and rethrown as themselves, anything else is wrapped
                    Throwable _exCopy = (Throwable) Util.copyObject(_ex, _orb());
                    if (_exCopy instanceof com.norvono.security.ActiveUserCacheException) {
                        throw (com.norvono.security.ActiveUserCacheException) _exCopy;
                    } else if (_exCopy instanceof com.norvono.lang.EASException) {
                        throw (com.norvono.lang.EASException) _exCopy;
                    } else {
                        throw Util.wrapException(_exCopy);
                    }
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public List getSepConflictList() throws com.norvono.lang.EASException, RemoteException {
        try {
            if (!Util.isLocal(this)) {
                try {
                    InputStream _in = null;
                    try {
                        OutputStream _out = _request("getSepConflictList", true);
                        _in = (InputStream) _invoke(_out);
                        // Unlike the other list getters, this method declares only EASException,
                        // so no ActiveUserCacheEx branch appears below.
                        List _result = (List) _in.read_value(class$java$util$List != null ? class$java$util$List : (class$java$util$List = class$("java.util.List")));
                        return _result;
                    } catch (ApplicationException _ex) {
                        _in = (InputStream) _ex.getInputStream();
                        String _id = _in.read_string();
                        if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                            throw (com.norvono.lang.EASException) _in.read_value(class$com$norvono$lang$EASException != null ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = class$("com.norvono.lang.EASException")));
                        } else {
                            throw new UnexpectedException(_id);
                        }
                    } catch (RemarshalException _rm) {
                        return getSepConflictList();

                    } finally {
                        _releaseReply(_in);
                    }
                } catch (SystemException _sysEx) {
                    throw Util.mapSystemException(_sysEx);
                }
            } else {
                ServantObject _so = _servant_preinvoke("getSepConflictList", class$com$norvono$entity$Entity != null ? class$com$norvono$entity$Entity : (class$com$norvono$entity$Entity = class$("com.norvono.entity.Entity")));
                if (_so == null) {
                    return getSepConflictList();

                }
                try {
                    // This copies the list, as in getRelatedToNameList; returning the servant's
                    // list as is would let caller and servant share it.
                    List _result = (List) Util.copyObject(((Entity) _so.servant).getSepConflictList(), _orb());

                    return _result;
                } catch (Throwable _ex) {
                    // Checked exceptions are copied and rethrown as themselves, anything else is wrapped
                    Throwable _exCopy = (Throwable) Util.copyObject(_ex, _orb());
                    if (_exCopy instanceof com.norvono.lang.EASException) {
                        throw (com.norvono.lang.EASException) _exCopy;
                    } else {
                        throw Util.wrapException(_exCopy);
                    }
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public List getSepRoleList() throws com.norvono.lang.EASException, RemoteException {
        try {
            if (!Util.isLocal(this)) {
                try {
                    InputStream _in = null;
                    try {
                        OutputStream _out = _request("getSepRoleList", true);
                        _in = (InputStream) _invoke(_out);
                        List _result = (List) _in.read_value(class$java$util$List != null ? class$java$util$List : (class$java$util$List = class$("java.util.List")));
                        return _result;
                    } catch (ApplicationException _ex) {
                        _in = (InputStream) _ex.getInputStream();
                        String _id = _in.read_string();
                        if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                            throw (com.norvono.lang.EASException) _in.read_value(class$com$norvono$lang$EASException != null ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = class$("com.norvono.lang.EASException")));
                        } else {
                            throw new UnexpectedException(_id);
                        }
                    } catch (RemarshalException _rm) {
                        return getSepRoleList();

                    } finally {
                        _releaseReply(_in);
                    }
                } catch (SystemException _sysEx) {
                    throw Util.mapSystemException(_sysEx);
                }
            } else {
                ServantObject _so = _servant_preinvoke("getSepRoleList", class$com$norvono$entity$Entity != null ? class$com$norvono$entity$Entity : (class$com$norvono$entity$Entity = class$("com.norvono.entity.Entity")));
                if (_so == null) {
                    return getSepRoleList();

                }
                try {
                    List _result = (List) Util.copyObject(((Entity) _so.servant).getSepRoleList(), _orb());

                    return _result;
                } catch (Throwable _ex) {
                    // Checked exceptions are copied and rethrown as themselves, anything else is wrapped
                    Throwable _exCopy = (Throwable) Util.copyObject(_ex, _orb());
                    if (_exCopy instanceof com.norvono.lang.EASException) {
                        throw (com.norvono.lang.EASException) _exCopy;
                    } else {
                        throw Util.wrapException(_exCopy);
                    }
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * These Class caches start null and are filled by the first call that needs them. Later calls
     * reuse the stored Class instead of looking it up by name again.
     */
    static Class class$com$norvono$security$ActiveUserCacheException;
    static Class class$com$norvono$lang$EASException;
    static Class class$com$norvono$entity$Entity;
    static Class class$java$util$List;
} // class _Entity_Stub
