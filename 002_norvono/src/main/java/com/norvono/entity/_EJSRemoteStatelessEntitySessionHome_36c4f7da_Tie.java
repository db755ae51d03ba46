/*
 * CORBA server-side tie for the stateless session home. It receives IIOP requests, reads their
 * arguments from the request stream, calls the target home, and writes either a normal reply or an
 * exception reply. _invoke picks the handler by operation name. Because every handler calls target
 * directly, setTarget must run before any request is dispatched. The orb field follows the
 * delegate set through _set_delegate, and exception and value classes are loaded on first use and
 * cached in static fields.
 */
package com.norvono.entity;

import java.io.Serializable;
import java.rmi.Remote;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.ObjectImpl;

/**
 * RMI-IIOP Tie implementation for interface {@link com.norvono.entity.EntitySessionHome}.
 */
public class _EJSRemoteStatelessEntitySessionHome_36c4f7da_Tie extends ObjectImpl implements Tie {

    /**
     * Set only by setTarget; it stays null until then.
     */
    private EJSRemoteStatelessEntitySessionHome_36c4f7da target = null;
    /**
     * Mirrors the delegate: it is set when a delegate is attached and cleared when the delegate is
     * removed. deactivate uses it to tell whether the tie is connected.
     */
    private ORB orb = null;
    /**
     * Repository ids returned by _ids, naming the home interface and the other interfaces this
     * servant answers for.
     */
    private static final String[] _type_ids = {
        "RMI:com.norvono.entity.EntitySessionHome:0000000000000000",
        "RMI:javax.ejb.EJBHome:0000000000000000",
        "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
        "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"};

    /**
     * Writes the home's EJBMetaData as a value type. The EJBMetaData class is loaded on the first
     * call and cached in ejbMetaDataClass.
     */
    private OutputStream _get_EJBMetaData(InputStream in, ResponseHandler rh) throws Throwable {
        final EJBMetaData result = target.getEJBMetaData();
        final org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)rh.createReply();
        out.write_value((Serializable)result, ejbMetaDataClass!=null ? ejbMetaDataClass : (ejbMetaDataClass=loadClass("javax.ejb.EJBMetaData")));
        return out;
    }
    static Class ejbMetaDataClass;

    /**
     * The home handle is written with writeAbstractObject, so it goes out as an abstract
     * interface.
     */
    private OutputStream _get_homeHandle(InputStream in, ResponseHandler rh) throws Throwable {
        final HomeHandle result = target.getHomeHandle();
        final OutputStream out = rh.createReply();
        Util.writeAbstractObject(out,(java.lang.Object)result);
        return out;
    }

    @Override
    public String[] _ids() {
        return _type_ids;
    }

    @Override
    public OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler rh) throws org.omg.CORBA.SystemException {
        // Handler exceptions other than CORBA SystemExceptions are wrapped in UnknownException,
        // while SystemExceptions pass through unchanged.
        try {
            final InputStream in = (InputStream)_in;
            // Operations are dispatched by name length first, then by name.
            switch (opName.length()) {
                case 6: // create
                    if (opName.equals("create")) {
                        return create(in, rh);
                    }
                    break;
                case 15: // _get_homeHandle
                    if (opName.equals("_get_homeHandle")) {
                        return _get_homeHandle(in, rh);
                    }
                    break;        
                case 16: // _get_EJBMetaData
                    if (opName.equals("_get_EJBMetaData")) {
                        return _get_EJBMetaData(in, rh);
                    }
                    break;        
                // Both remove names are 24 characters long, since "remove__" is 8 and each type
                // suffix is 16, so equals has to tell them apart.
                case 24: // remove__java_lang_Object remove__javax_ejb_Handle
                    if (opName.equals("remove__java_lang_Object")) {
                        return remove__java_lang_Object(in, rh);
                    }
                    if (opName.equals("remove__javax_ejb_Handle")) {
                        return remove__javax_ejb_Handle(in, rh);
                    }
                    break;        
            }
            // Reached for an unknown name, or for a name whose length matches a case but whose
            // text does not.
            throw new BAD_OPERATION();
        } catch (SystemException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw new UnknownException(ex);
        }
    }

    @Override
    public void _set_delegate(org.omg.CORBA.portable.Delegate delegate) {
        // Refreshes orb from the new delegate, so orb is non-null exactly while a delegate is
        // attached.
        super._set_delegate(delegate);
        if (delegate!=null) {
            this.orb = _orb();
        } else {
            this.orb = null;
        }
    }

    /**
     * A missing class is rethrown as NoClassDefFoundError, which is an Error and so escapes the
     * handlers' declared exceptions.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * A CreateException becomes an exception reply made of its id string followed by the exception
     * as a value. Other exceptions propagate to _invoke, and on success the new session reference
     * is written as a remote object.
     */
    private OutputStream create(InputStream in, ResponseHandler rh) throws Throwable {
        final com.norvono.entity.EntitySession result;
        try {
            result = target.create();
        } catch (CreateException ex) {
            final String exName = "IDL:javax/ejb/CreateEx:1.0";
            final org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)rh.createExceptionReply();
            out.write_string(exName);
            out.write_value((Serializable)ex, createExceptionClass!=null ? createExceptionClass : (createExceptionClass=loadClass("javax.ejb.CreateException")));
            return out;
        }
        final OutputStream out = rh.createReply();
        Util.writeRemoteObject(out,(java.lang.Object)result);
        return out;
    }

    /**
     * Does nothing when no ORB is recorded. Clearing the delegate afterwards also nulls orb
     * through _set_delegate.
     */
    @Override
    public void deactivate() {
        if (orb!=null) {
            orb.disconnect(this);
            _set_delegate(null);
        }
    }

    public Remote getTarget() {
        return target;
    }

    @Override
    public ORB orb() {
        return _orb();
    }

    /**
     * Only connects this tie; the orb field itself is set solely in _set_delegate.
     */
    @Override
    public void orb(ORB orb) {
        orb.connect(this);
    }

    /**
     * Reads the primary key as a CORBA any and asks the target to remove it. A RemoveException
     * becomes an exception reply, and success sends an empty reply.
     */
    private OutputStream remove__java_lang_Object(InputStream in, ResponseHandler rh) throws Throwable {
        final java.lang.Object primaryKey = (java.lang.Object)Util.readAny((org.omg.CORBA.portable.InputStream)in);
        try {
            target.remove(primaryKey);
        } catch (RemoveException ex) {
            final String exName = "IDL:javax/ejb/RemoveEx:1.0";
            final org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)rh.createExceptionReply();
            out.write_string(exName);
            out.write_value((Serializable)ex, removeExceptionClass!=null ? removeExceptionClass : (removeExceptionClass=loadClass("javax.ejb.RemoveException")));
            return out;
        }
        final OutputStream out = rh.createReply();
        return out;
    }
    static Class removeExceptionClass;
    static Class handleClass;

    /**
     * Reads the handle as an abstract interface of the cached Handle class, then follows the same
     * RemoveException handling as the primary-key remove.
     */
    private OutputStream remove__javax_ejb_Handle(InputStream in, ResponseHandler rh) throws Throwable {
        final javax.ejb.Handle handle = (javax.ejb.Handle)in.read_abstract_interface(handleClass!=null ? handleClass : (handleClass=loadClass("javax.ejb.Handle")));
        try {
            target.remove(handle);
        } catch (RemoveException ex) {
            final String exName = "IDL:javax/ejb/RemoveEx:1.0";
            final org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)rh.createExceptionReply();
            out.write_string(exName);
            out.write_value((Serializable)ex, removeExceptionClass!=null ? removeExceptionClass : (removeExceptionClass=loadClass("javax.ejb.RemoveException")));
            return out;
        }
        final OutputStream out = rh.createReply();
        return out;
    }

    public void setTarget(Remote target) {
        // A Remote of any other type fails this cast with ClassCastException.
        this.target = (EJSRemoteStatelessEntitySessionHome_36c4f7da)target;
    }

    @Override
    public org.omg.CORBA.Object thisObject() {
        return this;
    }
    static Class createExceptionClass;
}
