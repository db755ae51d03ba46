package com.norvono.entity;
import com.norvono.lang.EASException;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Date;
import java.util.List;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * Stub for Entity: each call goes over IIOP when the target is remote, or straight to the
 * colocated servant, with arguments and results copied so both paths keep pass-by-value semantics.
 */
public class _Entity_Stub extends Stub implements Entity {
    /**
     * These Class fields start null and are filled on first use by the ternaries below, then
     * reused.
     */
    static Class class$com$norvono$lang$EASException;
    static Class class$com$norvono$entity$Entity;
    static Class class$java$util$List;
    static Class class$java$util$Date;

    public Date getEarliestEventDate() throws EASException, RemoteException {
        try {
            // retried on remarshal, or when no local servant is available
            while (true) {
                if (!Util.isLocal((Stub) this)) {
                    // Starts null so the release in finally also runs when _invoke throws before
                    // any reply exists.
                    InputStream inputStream = null;
                    try {
                        // true marks the request as expecting a reply; the operation name must
                        // match the server side exactly.
                        inputStream = (InputStream) ((ObjectImpl) this)._invoke(((ObjectImpl) this)._request("getEarliestEventDate", true));
                        return (Date) inputStream.read_value(class$java$util$Date == null ? (class$java$util$Date = class$("java.util.Date")) : class$java$util$Date);
                    } catch (RemarshalException e) {
                        // The ORB asked for the request to be sent again; continue rebuilds it
                        // from scratch with the same arguments.
                        continue;
                    } catch (ApplicationException e2) {
                        try {
                            // The reply body of a user exception starts with its repository id,
                            // which must be read before the exception value.
                            inputStream = (InputStream) e2.getInputStream();
                            String idlid = inputStream.read_string();
                            // Only an exact id match is unmarshalled as EASException; any other id
                            // becomes an UnexpectedException carrying that id.
                            if (idlid.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                                throw ((EASException) inputStream.read_value(class$com$norvono$lang$EASException == null ? (class$com$norvono$lang$EASException = class$("com.norvono.lang.EASException")) : class$com$norvono$lang$EASException));
                            } else {
                                throw new UnexpectedException(idlid);
                            }
                        } catch (SystemException e3) {
                            // A SystemException while reading the exception body is mapped to a
                            // RemoteException like any other transport failure.
                            throw Util.mapSystemException(e3);
                        }
                    } catch (SystemException e) {
                        throw Util.mapSystemException(e);
                    } finally {
                        ((ObjectImpl) this)._releaseReply(inputStream);
                    }
                }
                // This returns null when no local servant can take the call, and the loop then
                // starts over and checks isLocal again.
                ServantObject _so = ((ObjectImpl) this)._servant_preinvoke("getEarliestEventDate", class$com$norvono$entity$Entity == null ? (class$com$norvono$entity$Entity = class$("com.norvono.entity.Entity")) : class$com$norvono$entity$Entity);
                if (_so != null) {
                    try {
                        // The result is copied so the caller never shares a mutable Date with the
                        // servant, as a remote call would not.
                        return (Date) Util.copyObject(((Entity) _so.servant).getEarliestEventDate(), ((ObjectImpl) this)._orb());
                    } catch (Throwable throwable) {
                        // The throwable is copied as well. EASException is rethrown as declared,
                        // and anything else is wrapped by the ORB utility.
                        Throwable copied = (Throwable) Util.copyObject(throwable, ((ObjectImpl) this)._orb());
                        if (copied instanceof EASException) {
                            throw (EASException) copied;
                        }
                        throw Util.wrapException(copied);
                    } finally {
                        ((ObjectImpl) this)._servant_postinvoke(_so);
                    }
                }
            }
        } catch (Throwable undeclared$) {
            // Every throwable leaving the loop passes through here, including the declared
            // EASException and RemoteException.
            throw rethrow$(undeclared$);
        }
    }

    public List getEntityResolutionInfo(long numEntityID) throws EASException, RemoteException {
        try {
            // retried on remarshal, or when no local servant is available
            while (true) {
                if (!Util.isLocal((Stub) this)) {
                    InputStream inputStream = null;
                    try {
                        OutputStream outputStream = ((ObjectImpl) this)._request("getEntityResolutionInfo", true);
                        // A Java long is written as an IDL long long (64 bits), so the full range
                        // of the id is sent without loss.
                        outputStream.write_longlong(numEntityID);
                        inputStream = (InputStream) ((ObjectImpl) this)._invoke(outputStream);
                        return (List) inputStream.read_value(class$java$util$List == null ? (class$java$util$List = class$("java.util.List")) : class$java$util$List);
                    } catch (RemarshalException e) {
                        continue;
                    } catch (ApplicationException e2) {
                        try {
                            inputStream = (InputStream) e2.getInputStream();
                            String idlid = inputStream.read_string();
                            if (idlid.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                                throw ((EASException) inputStream.read_value(class$com$norvono$lang$EASException == null ? (class$com$norvono$lang$EASException = class$("com.norvono.lang.EASException")) : class$com$norvono$lang$EASException));
                            } else {
                                throw new UnexpectedException(idlid);
                            }
                        } catch (SystemException e3) {
                            throw Util.mapSystemException(e3);
                        }
                    } catch (SystemException e) {
                        throw Util.mapSystemException(e);
                    } finally {
                        ((ObjectImpl) this)._releaseReply(inputStream);
                    }
                }
                ServantObject _so = ((ObjectImpl) this)._servant_preinvoke("getEntityResolutionInfo", class$com$norvono$entity$Entity == null ? (class$com$norvono$entity$Entity = class$("com.norvono.entity.Entity")) : class$com$norvono$entity$Entity);
                if (_so != null) {
                    try {
                        // numEntityID is a primitive, so it is passed directly; only the result
                        // needs copying.
                        return (List) Util.copyObject(((Entity) _so.servant).getEntityResolutionInfo(numEntityID), ((ObjectImpl) this)._orb());
                    } catch (Throwable throwable) {
                        Throwable copied = (Throwable) Util.copyObject(throwable, ((ObjectImpl) this)._orb());
                        if (copied instanceof EASException) {
                            throw (EASException) copied;
                        }
                        throw Util.wrapException(copied);
                    } finally {
                        ((ObjectImpl) this)._servant_postinvoke(_so);
                    }
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public List getEventAlertList() throws EASException, RemoteException {
        try {
            // retried on remarshal, or when no local servant is available
            while (true) {
                if (!Util.isLocal((Stub) this)) {
                    InputStream inputStream = null;
                    try {
                        inputStream = (InputStream) ((ObjectImpl) this)._invoke(((ObjectImpl) this)._request("getEventAlertList", true));
                        return (List) inputStream.read_value(class$java$util$List == null ? (class$java$util$List = class$("java.util.List")) : class$java$util$List);
                    } catch (RemarshalException e) {
                        continue;
                    } catch (ApplicationException e2) {
                        try {
                            inputStream = (InputStream) e2.getInputStream();
                            String idlid = inputStream.read_string();
                            if (idlid.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                                throw ((EASException) inputStream.read_value(class$com$norvono$lang$EASException == null ? (class$com$norvono$lang$EASException = class$("com.norvono.lang.EASException")) : class$com$norvono$lang$EASException));
                            } else {
                                throw new UnexpectedException(idlid);
                            }
                        } catch (SystemException e3) {
                            throw Util.mapSystemException(e3);
                        }
                    } catch (SystemException e) {
                        throw Util.mapSystemException(e);
                    } finally {
                        ((ObjectImpl) this)._releaseReply(inputStream);
                    }
                }
                ServantObject _so = ((ObjectImpl) this)._servant_preinvoke("getEventAlertList", class$com$norvono$entity$Entity == null ? (class$com$norvono$entity$Entity = class$("com.norvono.entity.Entity")) : class$com$norvono$entity$Entity);
                if (_so != null) {
                    try {
                        return (List) Util.copyObject(((Entity) _so.servant).getEventAlertList(), ((ObjectImpl) this)._orb());
                    } catch (Throwable throwable) {
                        Throwable copied = (Throwable) Util.copyObject(throwable, ((ObjectImpl) this)._orb());
                        if (copied instanceof EASException) {
                            throw (EASException) copied;
                        }
                        throw Util.wrapException(copied);
                    } finally {
                        ((ObjectImpl) this)._servant_postinvoke(_so);
                    }
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public List getEventSummaryList(Date dtLast, Date dtCurrent) throws EASException, RemoteException {
        try {
            // retried on remarshal, or when no local servant is available
            while (true) {
                if (!Util.isLocal((Stub) this)) {
                    InputStream inputStream = null;
                    try {
                        // The cast is needed because write_value, used for Date valuetypes, exists
                        // only on the CORBA 2.3 stream.
                        org.omg.CORBA_2_3.portable.OutputStream outputStream = (org.omg.CORBA_2_3.portable.OutputStream) ((ObjectImpl) this)._request("getEventSummaryList", true);
                        // The write order, dtLast then dtCurrent, must match the order in which
                        // the server reads the arguments.
                        outputStream.write_value(dtLast, class$java$util$Date == null ? (class$java$util$Date = class$("java.util.Date")) : class$java$util$Date);
                        outputStream.write_value(dtCurrent, class$java$util$Date == null ? (class$java$util$Date = class$("java.util.Date")) : class$java$util$Date);
                        inputStream = (InputStream) ((ObjectImpl) this)._invoke(outputStream);
                        return (List) inputStream.read_value(class$java$util$List == null ? (class$java$util$List = class$("java.util.List")) : class$java$util$List);
                    } catch (RemarshalException e) {
                        continue;
                    } catch (ApplicationException e2) {
                        try {
                            inputStream = (InputStream) e2.getInputStream();
                            String idlid = inputStream.read_string();
                            if (idlid.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                                throw ((EASException) inputStream.read_value(class$com$norvono$lang$EASException == null ? (class$com$norvono$lang$EASException = class$("com.norvono.lang.EASException")) : class$com$norvono$lang$EASException));
                            } else {
                                throw new UnexpectedException(idlid);
                            }
                        } catch (SystemException e3) {
                            throw Util.mapSystemException(e3);
                        }
                    } catch (SystemException e) {
                        throw Util.mapSystemException(e);
                    } finally {
                        ((ObjectImpl) this)._releaseReply(inputStream);
                    }
                }
                ServantObject _so = ((ObjectImpl) this)._servant_preinvoke("getEventSummaryList", class$com$norvono$entity$Entity == null ? (class$com$norvono$entity$Entity = class$("com.norvono.entity.Entity")) : class$com$norvono$entity$Entity);
                if (_so != null) {
                    try {
                        // The arguments are packed into one array so they are copied together.
                        Object[] _jobj_in_vals = new Object[2];
                        _jobj_in_vals[0] = dtLast;
                        _jobj_in_vals[1] = dtCurrent;
                        // copyObjects copies the arguments as a group and keeps sharing between
                        // them, so if dtLast and dtCurrent are the same Date the servant also
                        // receives a single shared instance.
                        Object[] _jobj_out_vals = Util.copyObjects(_jobj_in_vals, ((ObjectImpl) this)._orb());
                        java.util.Date jobj_0 = (java.util.Date) _jobj_out_vals[0];
                        java.util.Date jobj_1 = (java.util.Date) _jobj_out_vals[1];
                        List _jresult_result = ((Entity) _so.servant).getEventSummaryList(jobj_0, jobj_1);
                        // The servant's list is copied before return, so later changes by either
                        // side are not seen by the other.
                        return (List) Util.copyObject(_jresult_result, ((ObjectImpl) this)._orb());
                    } catch (Throwable throwable) {
                        Throwable copied = (Throwable) Util.copyObject(throwable, ((ObjectImpl) this)._orb());
                        if (copied instanceof EASException) {
                            throw (EASException) copied;
                        }
                        throw Util.wrapException(copied);
                    } finally {
                        ((ObjectImpl) this)._servant_postinvoke(_so);
                    }
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

}
