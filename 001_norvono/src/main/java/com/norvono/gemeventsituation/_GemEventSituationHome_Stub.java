/*
 * Acts as the client-side proxy for the remote GemEventSituationHome EJB home over RMI-IIOP,
 * turning each home call into either a CORBA request or a direct call on a servant in the same
 * process. Every method loops. When Util.isLocal reports a remote target, it writes the arguments
 * into a request stream, invokes it, and reads back the result or a declared exception. Otherwise
 * it gets the servant through _servant_preinvoke, copies arguments and results with
 * Util.copyObject(s) to keep pass-by-value behaviour, and releases the servant with
 * _servant_postinvoke in a finally block. A RemarshalException or a null servant restarts the
 * loop, and the static Class fields are filled lazily through classForName and shared by all
 * methods.
 */
package com.norvono.gemeventsituation;

import com.norvono.lang.EASException;
import com.norvono.sepconflict.AlertFilterSettings;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Date;
import java.util.List;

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

/**
 * Extends javax.rmi.CORBA.Stub, so the ORB delegate behind ObjectImpl supplies _request, _invoke,
 * _releaseReply and the servant hooks used in every method. Implementing GemEventSituationHome
 * lets the stub be used wherever that home interface is expected once a reference has been
 * narrowed.
 */
public class _GemEventSituationHome_Stub extends Stub implements GemEventSituationHome {
    /**
     * Repository ids the stub reports, most derived first: the home interface itself, then
     * javax.ejb.EJBHome. The ORB compares against these when a reference is narrowed or checked
     * with is_a.
     */
    private static final String[] _type_ids = new String[]{"RMI:com.norvono.gemeventsituation.GemEventSituationHome:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000"};

    // Classes used for marshalling, resolved on first use
    static Class removeExceptionClass;
    /**
     * Expected servant type in _servant_preinvoke for the methods inherited from EJBHome:
     * getEJBMetaData, getHomeHandle and both remove overloads.
     */
    static Class ejbHomeClass;
    static Class ejbMetaDataClass;
    static Class homeHandleClass;
    static Class stringClass;
    /**
     * Value class for the create argument that carries the new situation's data.
     */
    static Class gemEventSituationVOClass;
    /**
     * Type of the results of create and both finders, which are remote references read with
     * read_Object rather than values.
     */
    static Class gemEventSituationClass;
    static Class createExceptionClass;
    static Class easExceptionClass;
    /**
     * Expected servant type in _servant_preinvoke for every method the home interface declares
     * itself.
     */
    static Class gemEventSituationHomeClass;
    static Class gemEventSituationPKClass;
    static Class objectNotFoundExceptionClass;
    static Class finderExceptionClass;
    /**
     * Declared type passed to read_value for every List result; the list's own class travels with
     * the value in the reply.
     */
    static Class listClass;
    /**
     * Value class for the filter argument of the two-argument selectUnassignedSummaryByGroup.
     */
    static Class alertFilterSettingsClass;
    /**
     * Used as an argument type by selectAssignedInfoByUser and both selectUnassignedInfoByGroup
     * overloads, and as the result type of selectAssignedSummaryByUser.
     */
    static Class gemEventSituationSummaryClass;
    /**
     * Shared by both date bounds of the six-argument selectUnassignedInfoByGroup.
     */
    static Class dateClass;
    static Class gemEventSituationInfoClass;

    /**
     * Returns the shared static array itself rather than a copy, so a caller that changed it would
     * change the ids seen for every instance of this stub.
     */
    @Override
    public String[] _ids() {
        return _type_ids;
    }

    /**
     * Resolves a class for the lazy fields. ClassNotFoundException is turned into a
     * NoClassDefFoundError so the lookup can sit inside the conditional expressions of the
     * marshalling calls, whose methods do not declare ClassNotFoundException.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Creates a bean through the home and returns its remote reference. CreateException and
     * EASException reach the caller unchanged; any other failure arrives as a RemoteException,
     * either mapped from a CORBA system exception or wrapped by Util.wrapException.
     */
    @Override
    public GemEventSituation create(String method_name, GemEventSituationVO method_vo) throws CreateException, EASException, RemoteException {
        // The loop runs the call again whenever the ORB asks for remarshalling or the servant
        // cannot be used locally. It ends only by a return or a throw.
        while (true) {
            // Util.isLocal is true when the target object lives in this ORB's process; only then
            // is the direct servant call further down attempted.
            if (!Util.isLocal(this)) {
                // Declared outside the inner try so the finally block can release whatever reply
                // stream was received. It stays null if the request fails before any reply is
                // read.
                InputStream in = null;
                try {
                    try {
                        // The true flag asks for a response, so _invoke waits for the reply
                        // instead of sending a one-way request.
                        OutputStream out = (OutputStream)((ObjectImpl)this)._request("create", true);
                        // Each ternary caches the Class on first use. Arguments must be written in
                        // declared parameter order, name before vo, because the receiving side
                        // reads the stream in that same order.
                        out.write_value(method_name, stringClass != null ? stringClass : (stringClass = _GemEventSituationHome_Stub.classForName("java.lang.String")));
                        out.write_value(method_vo, gemEventSituationVOClass != null ? gemEventSituationVOClass : (gemEventSituationVOClass = _GemEventSituationHome_Stub.classForName("com.norvono.gemeventsituation.GemEventSituationVO")));
                        in = (InputStream)((ObjectImpl)this)._invoke(out);
                        // GemEventSituation is a remote interface, so the result is read as an
                        // object reference of that type instead of being copied as a value.
                        Object $result = in.read_Object(gemEventSituationClass != null ? gemEventSituationClass : (gemEventSituationClass = _GemEventSituationHome_Stub.classForName("com.norvono.gemeventsituation.GemEventSituation")));
                        return (GemEventSituation)$result;
                    }
                    catch (ApplicationException ex) {
                        in = (InputStream)ex.getInputStream();
                        // A user-exception reply begins with the exception's repository id,
                        // followed by the exception value; the id picks which declared exception
                        // class to read.
                        String _id = in.read_string();
                        if (_id.equals("IDL:javax/ejb/CreateEx:1.0")) {
                            // read_value rebuilds the CreateException from the rest of the reply
                            // stream, and that instance is rethrown to the caller.
                            throw (CreateException)in.read_value(createExceptionClass != null ? createExceptionClass : (createExceptionClass = _GemEventSituationHome_Stub.classForName("javax.ejb.CreateException")));
                        }
                        if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                            throw (EASException)in.read_value(easExceptionClass != null ? easExceptionClass : (easExceptionClass = _GemEventSituationHome_Stub.classForName("com.norvono.lang.EASException")));
                        }
                        // An id matching no declared exception becomes an UnexpectedException
                        // whose message is that id, so the caller still sees which exception the
                        // server raised.
                        throw new UnexpectedException(_id);
                    }
                    catch (RemarshalException remarshalException) {
                        // The ORB raises RemarshalException when the request has to be sent again,
                        // such as after a location forward. continue rebuilds it from scratch,
                        // including the locality check.
                        continue;
                    }
                }
                catch (SystemException ex) {
                    // CORBA system exceptions, such as communication failures, are converted by
                    // Util.mapSystemException into the matching RemoteException subclass before
                    // they reach the caller.
                    throw Util.mapSystemException(ex);
                }
                finally {
                    ((ObjectImpl)this)._releaseReply(in);
                }
            }
            // On the local path the servant is checked against the home interface. A null
            // ServantObject means it cannot be called directly at this moment, and the loop starts
            // over, which may then take the remote path.
            ServantObject so = ((ObjectImpl)this)._servant_preinvoke("create", (gemEventSituationHomeClass != null ? gemEventSituationHomeClass : (gemEventSituationHomeClass = _GemEventSituationHome_Stub.classForName("com.norvono.gemeventsituation.GemEventSituationHome"))));
            if (so == null) continue;
            try {
                // Both arguments go through one copyObjects call, which keeps any sharing between
                // them, so the servant cannot alter the caller's name or value object.
                Object[] copies = Util.copyObjects(new Object[]{method_name, method_vo}, ((ObjectImpl)this)._orb());
                String method_name_copy = (String)copies[0];
                GemEventSituationVO method_vo_copy = (GemEventSituationVO)copies[1];
                // The returned reference is copied as well, so the caller gets what it would have
                // received over the wire.
                GemEventSituation $result = (GemEventSituation)Util.copyObject(((GemEventSituationHome)so.servant).create(method_name_copy, method_vo_copy), ((ObjectImpl)this)._orb());
                return $result;
            }
            catch (Throwable ex) {
                // The thrown exception is copied before it is inspected, so the caller never holds
                // the servant-side instance.
                Throwable exCopy = (Throwable)Util.copyObject(ex, ((ObjectImpl)this)._orb());
                if (exCopy instanceof CreateException) {
                    throw (CreateException)exCopy;
                }
                if (exCopy instanceof EASException) {
                    throw (EASException)exCopy;
                }
                // Any other Throwable, including runtime exceptions and errors, is passed to
                // Util.wrapException, and the client-side exception it returns is thrown.
                throw Util.wrapException(exCopy);
            }
            finally {
                ((ObjectImpl)this)._servant_postinvoke(so);
            }
        }
    }

    /**
     * Looks up one situation by a name and a numeric id and returns a remote reference.
     * EASException, ObjectNotFoundException and FinderException are passed through; other failures
     * become RemoteException.
     */
    @Override
    public GemEventSituation findById(String method_name, long method_id) throws EASException, ObjectNotFoundException, FinderException, RemoteException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    try {
                        OutputStream out = (OutputStream)((ObjectImpl)this)._request("findById", true);
                        out.write_value(method_name, stringClass != null ? stringClass : (stringClass = _GemEventSituationHome_Stub.classForName("java.lang.String")));
                        // A Java long maps to the 64-bit IDL long long, hence write_longlong; an
                        // id such as 9000000000 passes without truncation.
                        out.write_longlong(method_id);
                        in = (InputStream)((ObjectImpl)this)._invoke(out);
                        Object $result = in.read_Object(gemEventSituationClass != null ? gemEventSituationClass : (gemEventSituationClass = _GemEventSituationHome_Stub.classForName("com.norvono.gemeventsituation.GemEventSituation")));
                        return (GemEventSituation)$result;
                    }
                    catch (ApplicationException ex) {
                        in = (InputStream)ex.getInputStream();
                        String _id = in.read_string();
                        if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                            throw (EASException)in.read_value(easExceptionClass != null ? easExceptionClass : (easExceptionClass = _GemEventSituationHome_Stub.classForName("com.norvono.lang.EASException")));
                        }
                        // ObjectNotFoundException has its own repository id, distinct from the
                        // FinderException id, so each exception reply matches exactly one branch.
                        if (_id.equals("IDL:javax/ejb/ObjectNotFoundEx:1.0")) {
                            throw (ObjectNotFoundException)in.read_value(objectNotFoundExceptionClass != null ? objectNotFoundExceptionClass : (objectNotFoundExceptionClass = _GemEventSituationHome_Stub.classForName("javax.ejb.ObjectNotFoundException")));
                        }
                        if (_id.equals("IDL:javax/ejb/FinderEx:1.0")) {
                            throw (FinderException)in.read_value(finderExceptionClass != null ? finderExceptionClass : (finderExceptionClass = _GemEventSituationHome_Stub.classForName("javax.ejb.FinderException")));
                        }
                        throw new UnexpectedException(_id);
                    }
                    catch (RemarshalException remarshalException) {
                        continue;
                    }
                }
                catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                }
                finally {
                    ((ObjectImpl)this)._releaseReply(in);
                }
            }
            ServantObject so = ((ObjectImpl)this)._servant_preinvoke("findById", (gemEventSituationHomeClass != null ? gemEventSituationHomeClass : (gemEventSituationHomeClass = _GemEventSituationHome_Stub.classForName("com.norvono.gemeventsituation.GemEventSituationHome"))));
            if (so == null) continue;
            try {
                // Unlike create, the String and long arguments are handed to the servant without
                // copying; only the returned reference is copied.
                GemEventSituation $result = (GemEventSituation)Util.copyObject(((GemEventSituationHome)so.servant).findById(method_name, method_id), ((ObjectImpl)this)._orb());
                return $result;
            }
            catch (Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, ((ObjectImpl)this)._orb());
                if (exCopy instanceof EASException) {
                    throw (EASException)exCopy;
                }
                // ObjectNotFoundException extends FinderException, so this test comes first. Both
                // branches rethrow the same object, and the order only decides which cast is
                // applied.
                if (exCopy instanceof ObjectNotFoundException) {
                    throw (ObjectNotFoundException)exCopy;
                }
                if (exCopy instanceof FinderException) {
                    throw (FinderException)exCopy;
                }
                throw Util.wrapException(exCopy);
            }
            finally {
                ((ObjectImpl)this)._servant_postinvoke(so);
            }
        }
    }

    /**
     * Finds a situation by its primary-key object and returns a remote reference, with the same
     * exception handling as findById.
     */
    @Override
    public GemEventSituation findByPrimaryKey(GemEventSituationPK method_pk) throws EASException, ObjectNotFoundException, FinderException, RemoteException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    try {
                        OutputStream out = (OutputStream)((ObjectImpl)this)._request("findByPrimaryKey", true);
                        // The key is written as a value, so its state, not a reference to it,
                        // reaches the server.
                        out.write_value(method_pk, gemEventSituationPKClass != null ? gemEventSituationPKClass : (gemEventSituationPKClass = _GemEventSituationHome_Stub.classForName("com.norvono.gemeventsituation.GemEventSituationPK")));
                        in = (InputStream)((ObjectImpl)this)._invoke(out);
                        Object $result = in.read_Object(gemEventSituationClass != null ? gemEventSituationClass : (gemEventSituationClass = _GemEventSituationHome_Stub.classForName("com.norvono.gemeventsituation.GemEventSituation")));
                        return (GemEventSituation)$result;
                    }
                    catch (ApplicationException ex) {
                        in = (InputStream)ex.getInputStream();
                        String _id = in.read_string();
                        if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                            throw (EASException)in.read_value(easExceptionClass != null ? easExceptionClass : (easExceptionClass = _GemEventSituationHome_Stub.classForName("com.norvono.lang.EASException")));
                        }
                        if (_id.equals("IDL:javax/ejb/ObjectNotFoundEx:1.0")) {
                            throw (ObjectNotFoundException)in.read_value(objectNotFoundExceptionClass != null ? objectNotFoundExceptionClass : (objectNotFoundExceptionClass = _GemEventSituationHome_Stub.classForName("javax.ejb.ObjectNotFoundException")));
                        }
                        if (_id.equals("IDL:javax/ejb/FinderEx:1.0")) {
                            throw (FinderException)in.read_value(finderExceptionClass != null ? finderExceptionClass : (finderExceptionClass = _GemEventSituationHome_Stub.classForName("javax.ejb.FinderException")));
                        }
                        throw new UnexpectedException(_id);
                    }
                    catch (RemarshalException remarshalException) {
                        continue;
                    }
                }
                catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                }
                finally {
                    ((ObjectImpl)this)._releaseReply(in);
                }
            }
            ServantObject so = ((ObjectImpl)this)._servant_preinvoke("findByPrimaryKey", (gemEventSituationHomeClass != null ? gemEventSituationHomeClass : (gemEventSituationHomeClass = _GemEventSituationHome_Stub.classForName("com.norvono.gemeventsituation.GemEventSituationHome"))));
            if (so == null) continue;
            try {
                // The key is copied before the servant sees it, so a finder that modifies its
                // argument does not touch the caller's key.
                GemEventSituationPK method_pk_copy = (GemEventSituationPK)Util.copyObject(method_pk, ((ObjectImpl)this)._orb());
                GemEventSituation $result = (GemEventSituation)Util.copyObject(((GemEventSituationHome)so.servant).findByPrimaryKey(method_pk_copy), ((ObjectImpl)this)._orb());
                return $result;
            }
            catch (Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, ((ObjectImpl)this)._orb());
                if (exCopy instanceof EASException) {
                    throw (EASException)exCopy;
                }
                if (exCopy instanceof ObjectNotFoundException) {
                    throw (ObjectNotFoundException)exCopy;
                }
                if (exCopy instanceof FinderException) {
                    throw (FinderException)exCopy;
                }
                throw Util.wrapException(exCopy);
            }
            finally {
                ((ObjectImpl)this)._servant_postinvoke(so);
            }
        }
    }

    /**
     * Returns the bean's metadata through the EJBHome operation that the home inherits.
     */
    @Override
    public EJBMetaData getEJBMetaData() throws RemoteException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    try {
                        in = (InputStream)((ObjectImpl)this)._invoke(((ObjectImpl)this)._request("_get_EJBMetaData", true));
                        // EJBMetaData is read as a value, so the caller gets a local object
                        // rebuilt from the reply.
                        Object $result = in.read_value(ejbMetaDataClass != null ? ejbMetaDataClass : (ejbMetaDataClass = _GemEventSituationHome_Stub.classForName("javax.ejb.EJBMetaData")));
                        return (EJBMetaData)$result;
                    }
                    catch (ApplicationException ex) {
                        in = (InputStream)ex.getInputStream();
                        String _id = in.read_string();
                        // The method declares no application exceptions besides RemoteException,
                        // so any user-exception reply ends up here as UnexpectedException.
                        throw new UnexpectedException(_id);
                    }
                    catch (RemarshalException remarshalException) {
                        continue;
                    }
                }
                catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                }
                finally {
                    ((ObjectImpl)this)._releaseReply(in);
                }
            }
            // Inherited EJBHome methods check the servant against javax.ejb.EJBHome rather than
            // against the home subinterface.
            ServantObject so = ((ObjectImpl)this)._servant_preinvoke("_get_EJBMetaData", (ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = _GemEventSituationHome_Stub.classForName("javax.ejb.EJBHome"))));
            if (so == null) continue;
            try {
                EJBMetaData $result = (EJBMetaData)Util.copyObject(((EJBHome)so.servant).getEJBMetaData(), ((ObjectImpl)this)._orb());
                return $result;
            }
            catch (Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, ((ObjectImpl)this)._orb());
                // With no declared checked exceptions, every local failure goes through
                // Util.wrapException.
                throw Util.wrapException(exCopy);
            }
            finally {
                ((ObjectImpl)this)._servant_postinvoke(so);
            }
        }
    }

    /**
     * Returns a handle that can later be used to get this home again; like getEJBMetaData, it
     * declares only RemoteException.
     */
    @Override
    public HomeHandle getHomeHandle() throws RemoteException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    try {
                        in = (InputStream)((ObjectImpl)this)._invoke(((ObjectImpl)this)._request("_get_homeHandle", true));
                        // HomeHandle is an abstract interface, so read_abstract_interface accepts
                        // it either as an object reference or as a value, depending on what the
                        // server wrote.
                        Object $result = in.read_abstract_interface(homeHandleClass != null ? homeHandleClass : (homeHandleClass = _GemEventSituationHome_Stub.classForName("javax.ejb.HomeHandle")));
                        return (HomeHandle)$result;
                    }
                    catch (ApplicationException ex) {
                        in = (InputStream)ex.getInputStream();
                        String _id = in.read_string();
                        throw new UnexpectedException(_id);
                    }
                    catch (RemarshalException remarshalException) {
                        continue;
                    }
                }
                catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                }
                finally {
                    ((ObjectImpl)this)._releaseReply(in);
                }
            }
            ServantObject so = ((ObjectImpl)this)._servant_preinvoke("_get_homeHandle", (ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = _GemEventSituationHome_Stub.classForName("javax.ejb.EJBHome"))));
            if (so == null) continue;
            try {
                // The servant's handle is copied so the caller receives its own instance.
                HomeHandle $result = (HomeHandle)Util.copyObject(((EJBHome)so.servant).getHomeHandle(), ((ObjectImpl)this)._orb());
                return $result;
            }
            catch (Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, ((ObjectImpl)this)._orb());
                throw Util.wrapException(exCopy);
            }
            finally {
                ((ObjectImpl)this)._servant_postinvoke(so);
            }
        }
    }

    /**
     * Removes a bean by primary key. The key's static type is Object, so its runtime type has to
     * travel with it on the wire.
     */
    @Override
    public void remove(Object method_primaryKey) throws RemoteException, RemoveException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    try {
                        // Overloaded remove methods get operation names with the parameter type
                        // appended, which lets the server tell this overload apart from
                        // remove(Handle).
                        org.omg.CORBA.portable.OutputStream out = ((ObjectImpl)this)._request("remove__java_lang_Object", true);
                        // Util.writeAny encodes the key as a CORBA any tagged with its actual
                        // type, since no single value class fits a parameter declared as Object.
                        Util.writeAny(out, method_primaryKey);
                        ((ObjectImpl)this)._invoke(out);
                        // The reply carries no result, so the stream returned by _invoke is not
                        // kept; in stays null unless an exception reply arrives.
                        return;
                    }
                    catch (ApplicationException ex) {
                        in = (InputStream)ex.getInputStream();
                        String _id = in.read_string();
                        if (_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                            // RemoveException is the only declared application exception for
                            // removal; any other id falls through to UnexpectedException.
                            throw (RemoveException)in.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = _GemEventSituationHome_Stub.classForName("javax.ejb.RemoveException")));
                        }
                        throw new UnexpectedException(_id);
                    }
                    catch (RemarshalException remarshalException) {
                        continue;
                    }
                }
                catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                }
                finally {
                    ((ObjectImpl)this)._releaseReply(in);
                }
            }
            ServantObject so = ((ObjectImpl)this)._servant_preinvoke("remove__java_lang_Object", (ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = _GemEventSituationHome_Stub.classForName("javax.ejb.EJBHome"))));
            if (so == null) continue;
            try {
                // The primary key is copied before the servant removes by it, keeping the caller's
                // key object separate.
                Object method_primaryKey_copy = Util.copyObject(method_primaryKey, ((ObjectImpl)this)._orb());
                ((EJBHome)so.servant).remove(method_primaryKey_copy);
                return;
            }
            catch (Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, ((ObjectImpl)this)._orb());
                if (exCopy instanceof RemoveException) {
                    throw (RemoveException)exCopy;
                }
                throw Util.wrapException(exCopy);
            }
            finally {
                ((ObjectImpl)this)._servant_postinvoke(so);
            }
        }
    }

    /**
     * Removes a bean identified by a handle instead of a key; the exception handling matches
     * remove(Object).
     */
    @Override
    public void remove(Handle method_handle) throws RemoteException, RemoveException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    try {
                        org.omg.CORBA.portable.OutputStream out = ((ObjectImpl)this)._request("remove__javax_ejb_Handle", true);
                        // Handle is written with writeAbstractObject, which sends it as a
                        // reference when it is a remote object and as a value otherwise.
                        Util.writeAbstractObject(out, method_handle);
                        ((ObjectImpl)this)._invoke(out);
                        return;
                    }
                    catch (ApplicationException ex) {
                        in = (InputStream)ex.getInputStream();
                        String _id = in.read_string();
                        if (_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                            throw (RemoveException)in.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = _GemEventSituationHome_Stub.classForName("javax.ejb.RemoveException")));
                        }
                        throw new UnexpectedException(_id);
                    }
                    catch (RemarshalException remarshalException) {
                        continue;
                    }
                }
                catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                }
                finally {
                    ((ObjectImpl)this)._releaseReply(in);
                }
            }
            ServantObject so = ((ObjectImpl)this)._servant_preinvoke("remove__javax_ejb_Handle", (ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = _GemEventSituationHome_Stub.classForName("javax.ejb.EJBHome"))));
            if (so == null) continue;
            try {
                // The handle is copied before the servant uses it, as every object argument is on
                // the local path here.
                Handle method_handle_copy = (Handle)Util.copyObject(method_handle, ((ObjectImpl)this)._orb());
                ((EJBHome)so.servant).remove(method_handle_copy);
                return;
            }
            catch (Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, ((ObjectImpl)this)._orb());
                if (exCopy instanceof RemoveException) {
                    throw (RemoveException)exCopy;
                }
                throw Util.wrapException(exCopy);
            }
            finally {
                ((ObjectImpl)this)._servant_postinvoke(so);
            }
        }
    }

    /**
     * Returns a list for the given event type. The list travels as a serializable value, not as a
     * remote reference, so the caller works on its own copy.
     */
    @Override
    public List selectAll(String method_eventType) throws EASException, RemoteException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    try {
                        OutputStream out = (OutputStream)((ObjectImpl)this)._request("selectAll", true);
                        out.write_value(method_eventType, stringClass != null ? stringClass : (stringClass = _GemEventSituationHome_Stub.classForName("java.lang.String")));
                        in = (InputStream)((ObjectImpl)this)._invoke(out);
                        // Over the wire the list and its elements arrive as values, so changes the
                        // caller makes to them are not seen by the server.
                        Object $result = in.read_value(listClass != null ? listClass : (listClass = _GemEventSituationHome_Stub.classForName("java.util.List")));
                        return (List)$result;
                    }
                    catch (ApplicationException ex) {
                        in = (InputStream)ex.getInputStream();
                        String _id = in.read_string();
                        if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                            throw (EASException)in.read_value(easExceptionClass != null ? easExceptionClass : (easExceptionClass = _GemEventSituationHome_Stub.classForName("com.norvono.lang.EASException")));
                        }
                        throw new UnexpectedException(_id);
                    }
                    catch (RemarshalException remarshalException) {
                        continue;
                    }
                }
                catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                }
                finally {
                    ((ObjectImpl)this)._releaseReply(in);
                }
            }
            ServantObject so = ((ObjectImpl)this)._servant_preinvoke("selectAll", (gemEventSituationHomeClass != null ? gemEventSituationHomeClass : (gemEventSituationHomeClass = _GemEventSituationHome_Stub.classForName("com.norvono.gemeventsituation.GemEventSituationHome"))));
            if (so == null) continue;
            try {
                // Only the returned list is copied on the local path; the String argument is
                // handed over as it is.
                List $result = (List)Util.copyObject(((GemEventSituationHome)so.servant).selectAll(method_eventType), ((ObjectImpl)this)._orb());
                return $result;
            }
            catch (Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, ((ObjectImpl)this)._orb());
                if (exCopy instanceof EASException) {
                    throw (EASException)exCopy;
                }
                throw Util.wrapException(exCopy);
            }
            finally {
                ((ObjectImpl)this)._servant_postinvoke(so);
            }
        }
    }

    /**
     * Sends a user id together with a summary value and returns a list; EASException is the only
     * declared application exception.
     */
    @Override
    public List selectAssignedInfoByUser(String method_userID, GemEventSituationSummary method_situation) throws EASException, RemoteException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    try {
                        OutputStream out = (OutputStream)((ObjectImpl)this)._request("selectAssignedInfoByUser", true);
                        out.write_value(method_userID, stringClass != null ? stringClass : (stringClass = _GemEventSituationHome_Stub.classForName("java.lang.String")));
                        // The summary is written as a value after the user id, so on the remote
                        // path the server works on its own copy.
                        out.write_value(method_situation, gemEventSituationSummaryClass != null ? gemEventSituationSummaryClass : (gemEventSituationSummaryClass = _GemEventSituationHome_Stub.classForName("com.norvono.gemeventsituation.GemEventSituationSummary")));
                        in = (InputStream)((ObjectImpl)this)._invoke(out);
                        Object $result = in.read_value(listClass != null ? listClass : (listClass = _GemEventSituationHome_Stub.classForName("java.util.List")));
                        return (List)$result;
                    }
                    catch (ApplicationException ex) {
                        in = (InputStream)ex.getInputStream();
                        String _id = in.read_string();
                        if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                            throw (EASException)in.read_value(easExceptionClass != null ? easExceptionClass : (easExceptionClass = _GemEventSituationHome_Stub.classForName("com.norvono.lang.EASException")));
                        }
                        throw new UnexpectedException(_id);
                    }
                    catch (RemarshalException remarshalException) {
                        continue;
                    }
                }
                catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                }
                finally {
                    ((ObjectImpl)this)._releaseReply(in);
                }
            }
            ServantObject so = ((ObjectImpl)this)._servant_preinvoke("selectAssignedInfoByUser", (gemEventSituationHomeClass != null ? gemEventSituationHomeClass : (gemEventSituationHomeClass = _GemEventSituationHome_Stub.classForName("com.norvono.gemeventsituation.GemEventSituationHome"))));
            if (so == null) continue;
            try {
                // copyObjects returns the copies in the order of the input array, which the
                // indexed casts below rely on: index 0 is the user id and index 1 is the summary.
                Object[] copies = Util.copyObjects(new Object[]{method_userID, method_situation}, ((ObjectImpl)this)._orb());
                String method_userID_copy = (String)copies[0];
                GemEventSituationSummary method_situation_copy = (GemEventSituationSummary)copies[1];
                List $result = (List)Util.copyObject(((GemEventSituationHome)so.servant).selectAssignedInfoByUser(method_userID_copy, method_situation_copy), ((ObjectImpl)this)._orb());
                return $result;
            }
            catch (Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, ((ObjectImpl)this)._orb());
                if (exCopy instanceof EASException) {
                    throw (EASException)exCopy;
                }
                throw Util.wrapException(exCopy);
            }
            finally {
                ((ObjectImpl)this)._servant_postinvoke(so);
            }
        }
    }

    /**
     * Returns one summary value for a user id; EASException is passed through and everything else
     * becomes RemoteException.
     */
    @Override
    public GemEventSituationSummary selectAssignedSummaryByUser(String method_userID) throws EASException, RemoteException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    try {
                        OutputStream out = (OutputStream)((ObjectImpl)this)._request("selectAssignedSummaryByUser", true);
                        out.write_value(method_userID, stringClass != null ? stringClass : (stringClass = _GemEventSituationHome_Stub.classForName("java.lang.String")));
                        in = (InputStream)((ObjectImpl)this)._invoke(out);
                        // The summary is read as a value of the same class that the list queries
                        // send as an argument.
                        Object $result = in.read_value(gemEventSituationSummaryClass != null ? gemEventSituationSummaryClass : (gemEventSituationSummaryClass = _GemEventSituationHome_Stub.classForName("com.norvono.gemeventsituation.GemEventSituationSummary")));
                        return (GemEventSituationSummary)$result;
                    }
                    catch (ApplicationException ex) {
                        in = (InputStream)ex.getInputStream();
                        String _id = in.read_string();
                        if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                            throw (EASException)in.read_value(easExceptionClass != null ? easExceptionClass : (easExceptionClass = _GemEventSituationHome_Stub.classForName("com.norvono.lang.EASException")));
                        }
                        throw new UnexpectedException(_id);
                    }
                    catch (RemarshalException remarshalException) {
                        continue;
                    }
                }
                catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                }
                finally {
                    ((ObjectImpl)this)._releaseReply(in);
                }
            }
            ServantObject so = ((ObjectImpl)this)._servant_preinvoke("selectAssignedSummaryByUser", (gemEventSituationHomeClass != null ? gemEventSituationHomeClass : (gemEventSituationHomeClass = _GemEventSituationHome_Stub.classForName("com.norvono.gemeventsituation.GemEventSituationHome"))));
            if (so == null) continue;
            try {
                // The summary is copied before it is returned, so the caller and the servant do
                // not share one instance.
                GemEventSituationSummary $result = (GemEventSituationSummary)Util.copyObject(((GemEventSituationHome)so.servant).selectAssignedSummaryByUser(method_userID), ((ObjectImpl)this)._orb());
                return $result;
            }
            catch (Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, ((ObjectImpl)this)._orb());
                if (exCopy instanceof EASException) {
                    throw (EASException)exCopy;
                }
                throw Util.wrapException(exCopy);
            }
            finally {
                ((ObjectImpl)this)._servant_postinvoke(so);
            }
        }
    }

    /**
     * Sends a discriminator string followed by two 64-bit ids and returns a list. The order
     * string, event id, object id has to match the order in which the server reads them.
     */
    @Override
    public List selectAssociatedAlertTableInfoByEventIDAndEntityID(String method_discrminator, long method_evtID, long method_selectedGemObjectID) throws EASException, RemoteException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    try {
                        OutputStream out = (OutputStream)((ObjectImpl)this)._request("selectAssociatedAlertTableInfoByEventIDAndEntityID", true);
                        out.write_value(method_discrminator, stringClass != null ? stringClass : (stringClass = _GemEventSituationHome_Stub.classForName("java.lang.String")));
                        // Both ids are Java longs, each written as an 8-byte IDL long long;
                        // swapping these two lines would swap their meaning on the server.
                        out.write_longlong(method_evtID);
                        out.write_longlong(method_selectedGemObjectID);
                        in = (InputStream)((ObjectImpl)this)._invoke(out);
                        Object $result = in.read_value(listClass != null ? listClass : (listClass = _GemEventSituationHome_Stub.classForName("java.util.List")));
                        return (List)$result;
                    }
                    catch (ApplicationException ex) {
                        in = (InputStream)ex.getInputStream();
                        String _id = in.read_string();
                        if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                            throw (EASException)in.read_value(easExceptionClass != null ? easExceptionClass : (easExceptionClass = _GemEventSituationHome_Stub.classForName("com.norvono.lang.EASException")));
                        }
                        throw new UnexpectedException(_id);
                    }
                    catch (RemarshalException remarshalException) {
                        continue;
                    }
                }
                catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                }
                finally {
                    ((ObjectImpl)this)._releaseReply(in);
                }
            }
            ServantObject so = ((ObjectImpl)this)._servant_preinvoke("selectAssociatedAlertTableInfoByEventIDAndEntityID", (gemEventSituationHomeClass != null ? gemEventSituationHomeClass : (gemEventSituationHomeClass = _GemEventSituationHome_Stub.classForName("com.norvono.gemeventsituation.GemEventSituationHome"))));
            if (so == null) continue;
            try {
                // The primitive ids and the String are passed to the servant directly; only the
                // list result is copied.
                List $result = (List)Util.copyObject(((GemEventSituationHome)so.servant).selectAssociatedAlertTableInfoByEventIDAndEntityID(method_discrminator, method_evtID, method_selectedGemObjectID), ((ObjectImpl)this)._orb());
                return $result;
            }
            catch (Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, ((ObjectImpl)this)._orb());
                if (exCopy instanceof EASException) {
                    throw (EASException)exCopy;
                }
                throw Util.wrapException(exCopy);
            }
            finally {
                ((ObjectImpl)this)._servant_postinvoke(so);
            }
        }
    }

    /**
     * Returns one info value for a user id and a 64-bit id; EASException is the only declared
     * application exception.
     */
    @Override
    public GemEventSituationInfo selectGemEventSituationInfoById(String method_userID, long method_id) throws EASException, RemoteException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    try {
                        OutputStream out = (OutputStream)((ObjectImpl)this)._request("selectGemEventSituationInfoById", true);
                        out.write_value(method_userID, stringClass != null ? stringClass : (stringClass = _GemEventSituationHome_Stub.classForName("java.lang.String")));
                        out.write_longlong(method_id);
                        in = (InputStream)((ObjectImpl)this)._invoke(out);
                        // The info result is read as a value of GemEventSituationInfo rather than
                        // as a reference.
                        Object $result = in.read_value(gemEventSituationInfoClass != null ? gemEventSituationInfoClass : (gemEventSituationInfoClass = _GemEventSituationHome_Stub.classForName("com.norvono.gemeventsituation.GemEventSituationInfo")));
                        return (GemEventSituationInfo)$result;
                    }
                    catch (ApplicationException ex) {
                        in = (InputStream)ex.getInputStream();
                        String _id = in.read_string();
                        if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                            throw (EASException)in.read_value(easExceptionClass != null ? easExceptionClass : (easExceptionClass = _GemEventSituationHome_Stub.classForName("com.norvono.lang.EASException")));
                        }
                        throw new UnexpectedException(_id);
                    }
                    catch (RemarshalException remarshalException) {
                        continue;
                    }
                }
                catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                }
                finally {
                    ((ObjectImpl)this)._releaseReply(in);
                }
            }
            ServantObject so = ((ObjectImpl)this)._servant_preinvoke("selectGemEventSituationInfoById", (gemEventSituationHomeClass != null ? gemEventSituationHomeClass : (gemEventSituationHomeClass = _GemEventSituationHome_Stub.classForName("com.norvono.gemeventsituation.GemEventSituationHome"))));
            if (so == null) continue;
            try {
                // The info object from the servant is copied before it is returned, as on the
                // remote path, where it is rebuilt from the stream.
                GemEventSituationInfo $result = (GemEventSituationInfo)Util.copyObject(((GemEventSituationHome)so.servant).selectGemEventSituationInfoById(method_userID, method_id), ((ObjectImpl)this)._orb());
                return $result;
            }
            catch (Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, ((ObjectImpl)this)._orb());
                if (exCopy instanceof EASException) {
                    throw (EASException)exCopy;
                }
                throw Util.wrapException(exCopy);
            }
            finally {
                ((ObjectImpl)this)._servant_postinvoke(so);
            }
        }
    }

    /**
     * Four-argument overload. Its request name spells out the IDL types of every parameter, so it
     * cannot be confused with the six-argument overload on the server.
     */
    @Override
    public List selectUnassignedInfoByGroup(String method_userID, GemEventSituationSummary method_situation, String method_groupId, int method_selectUnassignedInfoByGroup) throws EASException, RemoteException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    try {
                        // In this name, CORBA_WStringValue stands for each String parameter and
                        // long for the int parameter, following the Java-to-IDL overload naming
                        // rules.
                        OutputStream out = (OutputStream)((ObjectImpl)this)._request("selectUnassignedInfoByGroup__CORBA_WStringValue__com_norvono_gemeventsituation_GemEventSituationSummary__CORBA_WStringValue__long", true);
                        out.write_value(method_userID, stringClass != null ? stringClass : (stringClass = _GemEventSituationHome_Stub.classForName("java.lang.String")));
                        out.write_value(method_situation, gemEventSituationSummaryClass != null ? gemEventSituationSummaryClass : (gemEventSituationSummaryClass = _GemEventSituationHome_Stub.classForName("com.norvono.gemeventsituation.GemEventSituationSummary")));
                        out.write_value(method_groupId, stringClass != null ? stringClass : (stringClass = _GemEventSituationHome_Stub.classForName("java.lang.String")));
                        // A Java int maps to the 32-bit IDL long, so write_long is used here,
                        // unlike the write_longlong calls for the Java long ids elsewhere; a value
                        // of 5 is sent as 4 bytes.
                        out.write_long(method_selectUnassignedInfoByGroup);
                        in = (InputStream)((ObjectImpl)this)._invoke(out);
                        Object $result = in.read_value(listClass != null ? listClass : (listClass = _GemEventSituationHome_Stub.classForName("java.util.List")));
                        return (List)$result;
                    }
                    catch (ApplicationException ex) {
                        in = (InputStream)ex.getInputStream();
                        String _id = in.read_string();
                        if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                            throw (EASException)in.read_value(easExceptionClass != null ? easExceptionClass : (easExceptionClass = _GemEventSituationHome_Stub.classForName("com.norvono.lang.EASException")));
                        }
                        throw new UnexpectedException(_id);
                    }
                    catch (RemarshalException remarshalException) {
                        continue;
                    }
                }
                catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                }
                finally {
                    ((ObjectImpl)this)._releaseReply(in);
                }
            }
            ServantObject so = ((ObjectImpl)this)._servant_preinvoke("selectUnassignedInfoByGroup__CORBA_WStringValue__com_norvono_gemeventsituation_GemEventSituationSummary__CORBA_WStringValue__long", (gemEventSituationHomeClass != null ? gemEventSituationHomeClass : (gemEventSituationHomeClass = _GemEventSituationHome_Stub.classForName("com.norvono.gemeventsituation.GemEventSituationHome"))));
            if (so == null) continue;
            try {
                // The three object arguments are copied together; the int is passed straight
                // through, because primitives are already values.
                Object[] copies = Util.copyObjects(new Object[]{method_userID, method_situation, method_groupId}, ((ObjectImpl)this)._orb());
                String method_userID_copy = (String)copies[0];
                GemEventSituationSummary method_situation_copy = (GemEventSituationSummary)copies[1];
                String method_groupId_copy = (String)copies[2];
                List $result = (List)Util.copyObject(((GemEventSituationHome)so.servant).selectUnassignedInfoByGroup(method_userID_copy, method_situation_copy, method_groupId_copy, method_selectUnassignedInfoByGroup), ((ObjectImpl)this)._orb());
                return $result;
            }
            catch (Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, ((ObjectImpl)this)._orb());
                if (exCopy instanceof EASException) {
                    throw (EASException)exCopy;
                }
                throw Util.wrapException(exCopy);
            }
            finally {
                ((ObjectImpl)this)._servant_postinvoke(so);
            }
        }
    }

    /**
     * Six-argument overload that adds a from and a to Date. Both dates are written after the int,
     * and the server reads them in that order.
     */
    @Override
    public List selectUnassignedInfoByGroup(String method_userID, GemEventSituationSummary method_situation, String method_groupId, int method_selectUnassignedInfoByGroup, Date dateRangeFrom, Date dateRangeTo) throws EASException, RemoteException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    try {
                        OutputStream out = (OutputStream)((ObjectImpl)this)._request("selectUnassignedInfoByGroup__CORBA_WStringValue__com_norvono_gemeventsituation_GemEventSituationSummary__CORBA_WStringValue__long__java_util_Date__java_util_Date", true);
                        out.write_value(method_userID, stringClass != null ? stringClass : (stringClass = _GemEventSituationHome_Stub.classForName("java.lang.String")));
                        out.write_value(method_situation, gemEventSituationSummaryClass != null ? gemEventSituationSummaryClass : (gemEventSituationSummaryClass = _GemEventSituationHome_Stub.classForName("com.norvono.gemeventsituation.GemEventSituationSummary")));
                        out.write_value(method_groupId, stringClass != null ? stringClass : (stringClass = _GemEventSituationHome_Stub.classForName("java.lang.String")));
                        out.write_long(method_selectUnassignedInfoByGroup);
                        // Each Date is sent as a serialized value, so the server works on copies
                        // of the range bounds.
                        out.write_value(dateRangeFrom, dateClass != null ? dateClass : (dateClass = _GemEventSituationHome_Stub.classForName("java.util.Date")));
                        out.write_value(dateRangeTo, dateClass != null ? dateClass : (dateClass = _GemEventSituationHome_Stub.classForName("java.util.Date")));
                        in = (InputStream)((ObjectImpl)this)._invoke(out);
                        Object $result = in.read_value(listClass != null ? listClass : (listClass = _GemEventSituationHome_Stub.classForName("java.util.List")));
                        return (List)$result;
                    }
                    catch (ApplicationException ex) {
                        in = (InputStream)ex.getInputStream();
                        String _id = in.read_string();
                        if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                            throw (EASException)in.read_value(easExceptionClass != null ? easExceptionClass : (easExceptionClass = _GemEventSituationHome_Stub.classForName("com.norvono.lang.EASException")));
                        }
                        throw new UnexpectedException(_id);
                    }
                    catch (RemarshalException remarshalException) {
                        continue;
                    }
                }
                catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                }
                finally {
                    ((ObjectImpl)this)._releaseReply(in);
                }
            }
            ServantObject so = ((ObjectImpl)this)._servant_preinvoke("selectUnassignedInfoByGroup__CORBA_WStringValue__com_norvono_gemeventsituation_GemEventSituationSummary__CORBA_WStringValue__long__java_util_Date__java_util_Date", (gemEventSituationHomeClass != null ? gemEventSituationHomeClass : (gemEventSituationHomeClass = _GemEventSituationHome_Stub.classForName("com.norvono.gemeventsituation.GemEventSituationHome"))));
            if (so == null) continue;
            try {
                // All five object arguments are copied in one call. Indexes 3 and 4 hold the from
                // and to dates in the order they were placed in the array.
                Object[] copies = Util.copyObjects(new Object[]{method_userID, method_situation, method_groupId, dateRangeFrom, dateRangeTo}, ((ObjectImpl)this)._orb());
                String method_userID_copy = (String)copies[0];
                GemEventSituationSummary method_situation_copy = (GemEventSituationSummary)copies[1];
                String method_groupId_copy = (String)copies[2];
                Date dateRangeFrom_copy = (Date)copies[3];
                Date dateRangeTo_copy = (Date)copies[4];
                List $result = (List)Util.copyObject(((GemEventSituationHome)so.servant).selectUnassignedInfoByGroup(method_userID_copy, method_situation_copy, method_groupId_copy, method_selectUnassignedInfoByGroup, dateRangeFrom_copy, dateRangeTo_copy), ((ObjectImpl)this)._orb());
                return $result;
            }
            catch (Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, ((ObjectImpl)this)._orb());
                if (exCopy instanceof EASException) {
                    throw (EASException)exCopy;
                }
                throw Util.wrapException(exCopy);
            }
            finally {
                ((ObjectImpl)this)._servant_postinvoke(so);
            }
        }
    }

    /**
     * One-argument overload. The __CORBA_WStringValue suffix on its operation name separates it
     * from the overload that also takes filter settings.
     */
    @Override
    public List selectUnassignedSummaryByGroup(String method_userID) throws EASException, RemoteException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    try {
                        OutputStream out = (OutputStream)((ObjectImpl)this)._request("selectUnassignedSummaryByGroup__CORBA_WStringValue", true);
                        out.write_value(method_userID, stringClass != null ? stringClass : (stringClass = _GemEventSituationHome_Stub.classForName("java.lang.String")));
                        in = (InputStream)((ObjectImpl)this)._invoke(out);
                        Object $result = in.read_value(listClass != null ? listClass : (listClass = _GemEventSituationHome_Stub.classForName("java.util.List")));
                        return (List)$result;
                    }
                    catch (ApplicationException ex) {
                        in = (InputStream)ex.getInputStream();
                        String _id = in.read_string();
                        if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                            throw (EASException)in.read_value(easExceptionClass != null ? easExceptionClass : (easExceptionClass = _GemEventSituationHome_Stub.classForName("com.norvono.lang.EASException")));
                        }
                        throw new UnexpectedException(_id);
                    }
                    catch (RemarshalException remarshalException) {
                        continue;
                    }
                }
                catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                }
                finally {
                    ((ObjectImpl)this)._releaseReply(in);
                }
            }
            ServantObject so = ((ObjectImpl)this)._servant_preinvoke("selectUnassignedSummaryByGroup__CORBA_WStringValue", (gemEventSituationHomeClass != null ? gemEventSituationHomeClass : (gemEventSituationHomeClass = _GemEventSituationHome_Stub.classForName("com.norvono.gemeventsituation.GemEventSituationHome"))));
            if (so == null) continue;
            try {
                // The String goes to the servant as it is, and the list result is copied.
                List $result = (List)Util.copyObject(((GemEventSituationHome)so.servant).selectUnassignedSummaryByGroup(method_userID), ((ObjectImpl)this)._orb());
                return $result;
            }
            catch (Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, ((ObjectImpl)this)._orb());
                if (exCopy instanceof EASException) {
                    throw (EASException)exCopy;
                }
                throw Util.wrapException(exCopy);
            }
            finally {
                ((ObjectImpl)this)._servant_postinvoke(so);
            }
        }
    }

    /**
     * Overload that adds AlertFilterSettings, sent as a value after the user id; the result is
     * again a list.
     */
    @Override
    public List selectUnassignedSummaryByGroup(String method_userID, AlertFilterSettings method_settings) throws EASException, RemoteException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    try {
                        // The settings type's full package path is part of the operation name, so
                        // the two selectUnassignedSummaryByGroup overloads reach different
                        // operations.
                        OutputStream out = (OutputStream)((ObjectImpl)this)._request("selectUnassignedSummaryByGroup__CORBA_WStringValue__com_norvono_sepconflict_AlertFilterSettings", true);
                        out.write_value(method_userID, stringClass != null ? stringClass : (stringClass = _GemEventSituationHome_Stub.classForName("java.lang.String")));
                        out.write_value(method_settings, alertFilterSettingsClass != null ? alertFilterSettingsClass : (alertFilterSettingsClass = _GemEventSituationHome_Stub.classForName("com.norvono.sepconflict.AlertFilterSettings")));
                        in = (InputStream)((ObjectImpl)this)._invoke(out);
                        Object $result = in.read_value(listClass != null ? listClass : (listClass = _GemEventSituationHome_Stub.classForName("java.util.List")));
                        return (List)$result;
                    }
                    catch (ApplicationException ex) {
                        in = (InputStream)ex.getInputStream();
                        String _id = in.read_string();
                        if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                            throw (EASException)in.read_value(easExceptionClass != null ? easExceptionClass : (easExceptionClass = _GemEventSituationHome_Stub.classForName("com.norvono.lang.EASException")));
                        }
                        throw new UnexpectedException(_id);
                    }
                    catch (RemarshalException remarshalException) {
                        continue;
                    }
                }
                catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                }
                finally {
                    ((ObjectImpl)this)._releaseReply(in);
                }
            }
            ServantObject so = ((ObjectImpl)this)._servant_preinvoke("selectUnassignedSummaryByGroup__CORBA_WStringValue__com_norvono_sepconflict_AlertFilterSettings", (gemEventSituationHomeClass != null ? gemEventSituationHomeClass : (gemEventSituationHomeClass = _GemEventSituationHome_Stub.classForName("com.norvono.gemeventsituation.GemEventSituationHome"))));
            if (so == null) continue;
            try {
                // The user id and the settings are copied together before the servant runs, so
                // filter changes made by the servant stay on its side.
                Object[] copies = Util.copyObjects(new Object[]{method_userID, method_settings}, ((ObjectImpl)this)._orb());
                String method_userID_copy = (String)copies[0];
                AlertFilterSettings method_settings_copy = (AlertFilterSettings)copies[1];
                List $result = (List)Util.copyObject(((GemEventSituationHome)so.servant).selectUnassignedSummaryByGroup(method_userID_copy, method_settings_copy), ((ObjectImpl)this)._orb());
                return $result;
            }
            catch (Throwable ex) {
                // As in every method of this stub, the copied exception is rethrown directly only
                // when it is a declared checked type; otherwise Util.wrapException decides what
                // the caller receives.
                Throwable exCopy = (Throwable)Util.copyObject(ex, ((ObjectImpl)this)._orb());
                if (exCopy instanceof EASException) {
                    throw (EASException)exCopy;
                }
                throw Util.wrapException(exCopy);
            }
            finally {
                ((ObjectImpl)this)._servant_postinvoke(so);
            }
        }
    }
}
