/*
 * Forwards calls on the SearchHome EJB home interface over RMI-IIOP. Each method either writes its
 * arguments into a CORBA request and reads the reply, or, when Util.isLocal finds the target
 * servant in this process, calls that servant directly on copies of the arguments. The two routes
 * are meant to look the same to the caller: the local route copies arguments, results and thrown
 * exceptions so that values are still passed by value, and both routes turn failures into the
 * method's declared checked exceptions or a RemoteException. The lazily loaded Class fields are
 * shared by all methods; they supply the value types for marshalling and the expected servant
 * type.
 */
package com.norvono.search;

import java.rmi.UnexpectedException;
import java.util.List;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Every public interface method here has the same shape. Util.isLocal chooses between a remote
 * branch (_request, write the arguments, _invoke, read the result, release the reply) and a local
 * branch (_servant_preinvoke, copy, call the servant, copy back, _servant_postinvoke). A method
 * added to SearchHome needs both branches, and both must use the same operation name string.
 */
public class _SearchHome_Stub extends Stub implements com.norvono.search.SearchHome {
    /**
     * Repository IDs this stub reports, listed from the most derived interface to EJBHome. The ORB
     * compares them when it checks whether a reference supports a requested type, so a reference
     * typed as either interface is accepted.
     */
    private static final String _type_ids[] = {"RMI:com.norvono.search.SearchHome:0000000000000000"
    , "RMI:javax.ejb.EJBHome:0000000000000000"
    };
    
    /**
     * Returns the static array itself rather than a copy, so every caller sees the same two-entry
     * array.
     */
    public String[] _ids() { return _type_ids; }
    
    // Resolves a class by name for the cached Class fields below
    static  Class load(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Rethrows a missing class as NoClassDefFoundError, which is unchecked, so the inline
            // lookups in every method need no try block; the original exception's message is kept.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Class cache fields, one per type these methods marshal or use as an expected servant type.
     * Each starts null and is filled on first use by the inline pattern (field != null) ? field :
     * (field = load(name)). Two threads racing on first use each call load and store the result,
     * which only repeats the lookup.
     */
    static Class class$javax$ejb$RemoveException;
    /**
     * Used as the expected servant type for the methods that SearchHome inherits from EJBHome:
     * getEJBMetaData, getHomeHandle and both remove overloads.
     */
    static Class class$javax$ejb$EJBHome;
    static Class class$javax$ejb$EJBMetaData;
    static Class class$javax$ejb$HomeHandle;
    static Class class$java$lang$String;
    static Class class$com$norvono$search$SearchInfo;
    static Class class$com$norvono$search$Search;
    static Class class$javax$ejb$CreateException;
    static Class class$com$norvono$lang$EASException;
    /**
     * Used as the expected servant type in _servant_preinvoke for the operations declared on
     * SearchHome itself.
     */
    static Class class$com$norvono$search$SearchHome;
    static Class class$com$norvono$search$SearchPK;
    static Class class$javax$ejb$ObjectNotFoundException;
    static Class class$javax$ejb$FinderException;
    static Class class$com$norvono$security$UserInfo;
    static Class class$java$util$List;
    static Class class$java$sql$SQLException;
    static Class class$com$norvono$searchresult$SearchResultSummary;
    static Class class$java$util$Date;
    static Class class$com$norvono$sepconflict$AlertFilterSettings;
    /**
     * Creates a Search bean from a name and a SearchInfo value. Remotely, it returns a reference
     * read from the reply. Locally, it returns a copy of the servant's result, so the caller never
     * holds the servant's own object.
     */
    public com.norvono.search.Search create(String objectName, com.norvono.search.SearchInfo value) throws javax.ejb.CreateException, com.norvono.lang.EASException, java.rmi.RemoteException{
        // True only when this stub is attached to a servant in the same process; otherwise the
        // call goes out as a CORBA request.
        if (! Util.isLocal(this)) {
            InputStream _is = null;
            try {
                // The second argument true asks for a reply. The stream is cast to the CORBA_2_3
                // type because its write_value overload takes the Class to marshal the value
                // against.
                OutputStream _os = (OutputStream) _request("create", true);
                // Arguments must be written in declaration order, objectName then value, because
                // the receiving side reads them back in that same order. Swapping two writes would
                // corrupt the request without a compile error.
                _os.write_value (objectName, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = load("java.lang.String")));
                _os.write_value (value, (class$com$norvono$search$SearchInfo != null) ? class$com$norvono$search$SearchInfo : (class$com$norvono$search$SearchInfo = load("com.norvono.search.SearchInfo")));
                // Sends the request and blocks for the reply. A normal reply comes back as the
                // input stream. A declared exception arrives as ApplicationException, a request to
                // resend as RemarshalException, and ORB failures as SystemException.
                _is = (InputStream) _invoke(_os);
                // read_Object with the Search class turns the returned object reference into a
                // proxy for the remote Search bean rather than a copy of its state.
                return (com.norvono.search.Search)_is.read_Object((class$com$norvono$search$Search != null) ? class$com$norvono$search$Search : (class$com$norvono$search$Search = load("com.norvono.search.Search")));
            } catch (ApplicationException _ex) {
                // The error reply stream replaces the still-null _is, so the finally block
                // releases this stream instead.
                _is = (InputStream) _ex.getInputStream ();
                // An exception reply begins with the exception's repository ID string, and the
                // exception body follows. The ID must be read first to decide which type to read
                // next.
                java.lang.String _id = _is.read_string ();
                // IDs follow the Java-to-IDL naming, where the Exception suffix becomes Ex. The
                // matching is by exact string, so a server that sends an ID not listed here ends
                // in UnexpectedException carrying that ID as its message.
                if (_id.equals ("IDL:javax/ejb/CreateEx:1.0"))
                    throw (javax.ejb.CreateException)_is.read_value((class$javax$ejb$CreateException != null) ? class$javax$ejb$CreateException : (class$javax$ejb$CreateException = load("javax.ejb.CreateException")));
                else if (_id.equals ("IDL:com/norvono/lang/EASEx:1.0"))
                    throw (com.norvono.lang.EASException)_is.read_value((class$com$norvono$lang$EASException != null) ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = load("com.norvono.lang.EASException")));
                else
                    throw new UnexpectedException (_id);
            } catch (RemarshalException _rm) {
                // RemarshalException means the ORB wants the request sent again, for example after
                // a location forward. The recursive call starts a fresh request, and it runs
                // Util.isLocal again, so it may switch to the local branch.
                return create(objectName, value);
            } catch (SystemException _ex) {
                // ORB-level failures such as communication errors are mapped to the matching
                // RemoteException subtype, which the throws clause allows.
                throw Util.mapSystemException(_ex);
            } finally {
                // Runs on success and on every failure path so the reply stream goes back to the
                // ORB. _is is still null if _invoke threw before producing a stream.
                _releaseReply(_is);
            }
        } else {
            // Asks for the in-process servant, checked against SearchHome. The operation name
            // matches the one used on the remote branch.
            ServantObject _so = _servant_preinvoke("create", (class$com$norvono$search$SearchHome != null) ? class$com$norvono$search$SearchHome : (class$com$norvono$search$SearchHome = load("com.norvono.search.SearchHome")));
            // A null result means no usable local servant was obtained. Calling the method again
            // sends it back through Util.isLocal, which can then take the remote branch.
            if (_so == null)
                return create(objectName, value);
            try {
                java.lang.Object[] _arguments = new java.lang.Object[2];
                _arguments[0] = objectName;
                _arguments[1] = value;
                // Both arguments are copied in one copyObjects call. If objectName and value
                // shared an object, their copies would share it too, as they would after
                // marshalling, and the servant cannot change the caller's objects.
                _arguments = Util.copyObjects(_arguments, _orb());
                objectName = (java.lang.String) _arguments[0];
                value = (com.norvono.search.SearchInfo) _arguments[1];
                // The servant's result is copied before it is returned, so later changes on either
                // side stay separate, as they would across a real remote call.
                return (com.norvono.search.Search) Util.copyObject(((com.norvono.search.SearchHome)_so.servant).create(objectName, value), _orb());
            } catch (java.lang.Throwable _ex) {
                // The thrown exception is copied as well, so the caller gets no object the servant
                // still holds.
                _ex = (java.lang.Throwable) Util.copyObject(_ex, _orb());
                // Only the checked exceptions in this method's throws clause are rethrown as they
                // are; anything else falls through to wrapException.
                if (_ex instanceof javax.ejb.CreateException)
                    throw (javax.ejb.CreateException)_ex;
                else if (_ex instanceof com.norvono.lang.EASException)
                    throw (com.norvono.lang.EASException)_ex;
                // Converts any other throwable into the client-side exception a remote caller
                // would have seen, which keeps the local and remote branches consistent.
                throw Util.wrapException(_ex);
    } finally {
                // Must run after every successful _servant_preinvoke, even when the servant
                // throws, so the ORB can release its dispatch state for this call.
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Finds a Search by its string ID and a minutes value. The long is written as a CORBA
     * longlong, which, like a Java long, is 64 bits wide.
     */
    public com.norvono.search.Search findById(String objectId, long validateExpireMinutes) throws com.norvono.lang.EASException, javax.ejb.ObjectNotFoundException, javax.ejb.FinderException, java.rmi.RemoteException{
        if (! Util.isLocal(this)) {
            InputStream _is = null;
            try {
                OutputStream _os = (OutputStream) _request("findById", true);
                _os.write_value (objectId, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = load("java.lang.String")));
                // A primitive is written directly with no Class argument. Its position between
                // objectId and the end of the request must match the order the server reads.
                _os.write_longlong (validateExpireMinutes);
                _is = (InputStream) _invoke(_os);
                return (com.norvono.search.Search)_is.read_Object((class$com$norvono$search$Search != null) ? class$com$norvono$search$Search : (class$com$norvono$search$Search = load("com.norvono.search.Search")));
            } catch (ApplicationException _ex) {
                _is = (InputStream) _ex.getInputStream ();
                java.lang.String _id = _is.read_string ();
                // On the remote branch, the three exception IDs are distinct strings, so the order
                // of these checks does not affect which exception is thrown.
                if (_id.equals ("IDL:com/norvono/lang/EASEx:1.0"))
                    throw (com.norvono.lang.EASException)_is.read_value((class$com$norvono$lang$EASException != null) ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = load("com.norvono.lang.EASException")));
                else if (_id.equals ("IDL:javax/ejb/ObjectNotFoundEx:1.0"))
                    throw (javax.ejb.ObjectNotFoundException)_is.read_value((class$javax$ejb$ObjectNotFoundException != null) ? class$javax$ejb$ObjectNotFoundException : (class$javax$ejb$ObjectNotFoundException = load("javax.ejb.ObjectNotFoundException")));
                else if (_id.equals ("IDL:javax/ejb/FinderEx:1.0"))
                    throw (javax.ejb.FinderException)_is.read_value((class$javax$ejb$FinderException != null) ? class$javax$ejb$FinderException : (class$javax$ejb$FinderException = load("javax.ejb.FinderException")));
                else
                    throw new UnexpectedException (_id);
            } catch (RemarshalException _rm) {
                // Resends the same two arguments as a new request after the ORB asks for a
                // remarshal.
                return findById(objectId, validateExpireMinutes);
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            } finally {
                _releaseReply(_is);
            }
        } else {
            // The expected type is SearchHome, because findById is declared there and not on
            // EJBHome.
            ServantObject _so = _servant_preinvoke("findById", (class$com$norvono$search$SearchHome != null) ? class$com$norvono$search$SearchHome : (class$com$norvono$search$SearchHome = load("com.norvono.search.SearchHome")));
            if (_so == null)
                return findById(objectId, validateExpireMinutes);
            try {
                // Neither argument is copied: objectId is a String, which is immutable, and
                // validateExpireMinutes is a primitive passed by value. Only the result needs
                // copying.
                return (com.norvono.search.Search) Util.copyObject(((com.norvono.search.SearchHome)_so.servant).findById(objectId, validateExpireMinutes), _orb());
            } catch (java.lang.Throwable _ex) {
                _ex = (java.lang.Throwable) Util.copyObject(_ex, _orb());
                // ObjectNotFoundException is a subclass of FinderException in javax.ejb, so an
                // ObjectNotFoundException would also match the FinderException test. Each branch
                // rethrows the same object unchanged, so the order decides only which cast is
                // applied, not what the caller receives.
                if (_ex instanceof com.norvono.lang.EASException)
                    throw (com.norvono.lang.EASException)_ex;
                else if (_ex instanceof javax.ejb.ObjectNotFoundException)
                    throw (javax.ejb.ObjectNotFoundException)_ex;
                else if (_ex instanceof javax.ejb.FinderException)
                    throw (javax.ejb.FinderException)_ex;
                // Reached for RuntimeExceptions, Errors and RemoteExceptions from the servant,
                // none of which is matched above.
                throw Util.wrapException(_ex);
    } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Finds a Search by its SearchPK key, with the same exception handling as findById. The key is
     * sent as a serialized value, not as a reference.
     */
    public com.norvono.search.Search findByPrimaryKey(com.norvono.search.SearchPK key) throws com.norvono.lang.EASException, javax.ejb.ObjectNotFoundException, javax.ejb.FinderException, java.rmi.RemoteException{
        if (! Util.isLocal(this)) {
            InputStream _is = null;
            try {
                OutputStream _os = (OutputStream) _request("findByPrimaryKey", true);
                // The key is marshalled against the SearchPK class as a value type, so the server
                // receives its own copy.
                _os.write_value (key, (class$com$norvono$search$SearchPK != null) ? class$com$norvono$search$SearchPK : (class$com$norvono$search$SearchPK = load("com.norvono.search.SearchPK")));
                _is = (InputStream) _invoke(_os);
                // The result is read as an object reference to a remote Search, not as a value.
                return (com.norvono.search.Search)_is.read_Object((class$com$norvono$search$Search != null) ? class$com$norvono$search$Search : (class$com$norvono$search$Search = load("com.norvono.search.Search")));
            } catch (ApplicationException _ex) {
                _is = (InputStream) _ex.getInputStream ();
                java.lang.String _id = _is.read_string ();
                if (_id.equals ("IDL:com/norvono/lang/EASEx:1.0"))
                    throw (com.norvono.lang.EASException)_is.read_value((class$com$norvono$lang$EASException != null) ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = load("com.norvono.lang.EASException")));
                else if (_id.equals ("IDL:javax/ejb/ObjectNotFoundEx:1.0"))
                    throw (javax.ejb.ObjectNotFoundException)_is.read_value((class$javax$ejb$ObjectNotFoundException != null) ? class$javax$ejb$ObjectNotFoundException : (class$javax$ejb$ObjectNotFoundException = load("javax.ejb.ObjectNotFoundException")));
                else if (_id.equals ("IDL:javax/ejb/FinderEx:1.0"))
                    throw (javax.ejb.FinderException)_is.read_value((class$javax$ejb$FinderException != null) ? class$javax$ejb$FinderException : (class$javax$ejb$FinderException = load("javax.ejb.FinderException")));
                else
                    throw new UnexpectedException (_id);
            } catch (RemarshalException _rm) {
                // Retries with the same key after a remarshal request.
                return findByPrimaryKey(key);
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            } finally {
                _releaseReply(_is);
            }
        } else {
            // The local branch checks the servant against SearchHome before calling it.
            ServantObject _so = _servant_preinvoke("findByPrimaryKey", (class$com$norvono$search$SearchHome != null) ? class$com$norvono$search$SearchHome : (class$com$norvono$search$SearchHome = load("com.norvono.search.SearchHome")));
            if (_so == null)
                return findByPrimaryKey(key);
            try {
                // SearchPK is an object, unlike the String in findById, so it is copied to keep
                // the servant from mutating the caller's key.
                key = (com.norvono.search.SearchPK) Util.copyObject(key, _orb());
                return (com.norvono.search.Search) Util.copyObject(((com.norvono.search.SearchHome)_so.servant).findByPrimaryKey(key), _orb());
            } catch (java.lang.Throwable _ex) {
                _ex = (java.lang.Throwable) Util.copyObject(_ex, _orb());
                // Same copy-then-classify handling as findById: the declared checked exceptions
                // are rethrown, and anything else is wrapped.
                if (_ex instanceof com.norvono.lang.EASException)
                    throw (com.norvono.lang.EASException)_ex;
                else if (_ex instanceof javax.ejb.ObjectNotFoundException)
                    throw (javax.ejb.ObjectNotFoundException)_ex;
                else if (_ex instanceof javax.ejb.FinderException)
                    throw (javax.ejb.FinderException)_ex;
                throw Util.wrapException(_ex);
    } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Property getter inherited from EJBHome. Under the Java-to-IDL attribute mapping its
     * operation name is _get_EJBMetaData, and the capital letters stay as they are because the
     * name begins with an acronym.
     */
    public javax.ejb.EJBMetaData getEJBMetaData() throws java.rmi.RemoteException{
        if (! Util.isLocal(this)) {
            InputStream _is = null;
            try {
                // There are no arguments, so the request from _request goes straight to _invoke
                // without writing anything.
                _is = (InputStream) _invoke(_request("_get_EJBMetaData", true));
                // The metadata comes back as a serializable value, read against the EJBMetaData
                // class.
                return (javax.ejb.EJBMetaData)_is.read_value((class$javax$ejb$EJBMetaData != null) ? class$javax$ejb$EJBMetaData : (class$javax$ejb$EJBMetaData = load("javax.ejb.EJBMetaData")));
            } catch (ApplicationException _ex) {
                _is = (InputStream) _ex.getInputStream ();
                java.lang.String _id = _is.read_string ();
                // This method declares no application exceptions, so any ID read from an exception
                // reply becomes an UnexpectedException.
                throw new UnexpectedException (_id);
            } catch (RemarshalException _rm) {
                // Retries the getter after a remarshal request; this sends a new request with no
                // arguments.
                return getEJBMetaData();
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            } finally {
                _releaseReply(_is);
            }
        } else {
            // Checked against EJBHome rather than SearchHome, because this operation is defined on
            // the inherited interface.
            ServantObject _so = _servant_preinvoke("_get_EJBMetaData", (class$javax$ejb$EJBHome != null) ? class$javax$ejb$EJBHome : (class$javax$ejb$EJBHome = load("javax.ejb.EJBHome")));
            // With no local servant, the method calls itself again, which goes back through
            // Util.isLocal.
            if (_so == null)
                return getEJBMetaData();
            try {
                // The metadata is copied so the caller cannot change the servant's instance.
                return (javax.ejb.EJBMetaData) Util.copyObject(((javax.ejb.EJBHome)_so.servant).getEJBMetaData(), _orb());
            } catch (java.lang.Throwable _ex) {
                _ex = (java.lang.Throwable) Util.copyObject(_ex, _orb());
                // Every throwable is wrapped, because the method declares only RemoteException.
                throw Util.wrapException(_ex);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Getter for the home handle. The attribute mapping lowercases the first letter here, which
     * gives the operation name _get_homeHandle.
     */
    public javax.ejb.HomeHandle getHomeHandle() throws java.rmi.RemoteException{
        if (! Util.isLocal(this)) {
            InputStream _is = null;
            try {
                // Nothing is written: the request is sent as soon as it is created.
                _is = (InputStream) _invoke(_request("_get_homeHandle", true));
                // HomeHandle is read as an abstract interface, so the reply can carry either an
                // object reference or a serialized value, and the reader accepts both.
                return (javax.ejb.HomeHandle)_is.read_abstract_interface((class$javax$ejb$HomeHandle != null) ? class$javax$ejb$HomeHandle : (class$javax$ejb$HomeHandle = load("javax.ejb.HomeHandle")));
            } catch (ApplicationException _ex) {
                _is = (InputStream) _ex.getInputStream ();
                java.lang.String _id = _is.read_string ();
                // No application exceptions are declared, so the ID read here becomes the message
                // of an UnexpectedException.
                throw new UnexpectedException (_id);
            } catch (RemarshalException _rm) {
                // Retries the getter after a remarshal request.
                return getHomeHandle();
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            } finally {
                _releaseReply(_is);
            }
        } else {
            // Checked against EJBHome, like the other inherited methods.
            ServantObject _so = _servant_preinvoke("_get_homeHandle", (class$javax$ejb$EJBHome != null) ? class$javax$ejb$EJBHome : (class$javax$ejb$EJBHome = load("javax.ejb.EJBHome")));
            if (_so == null)
                return getHomeHandle();
            try {
                // The servant's handle is copied before it is returned.
                return (javax.ejb.HomeHandle) Util.copyObject(((javax.ejb.EJBHome)_so.servant).getHomeHandle(), _orb());
            } catch (java.lang.Throwable _ex) {
                _ex = (java.lang.Throwable) Util.copyObject(_ex, _orb());
                // All servant failures are wrapped, because only RemoteException is declared.
                throw Util.wrapException(_ex);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Loads a SearchInfo for a SearchPK and a UserInfo. The result is a value, not a bean
     * reference.
     */
    public com.norvono.search.SearchInfo loadSearchInfo(com.norvono.search.SearchPK searchPK, com.norvono.security.UserInfo userInfo) throws com.norvono.lang.EASException, java.rmi.RemoteException{
        if (! Util.isLocal(this)) {
            InputStream _is = null;
            try {
                OutputStream _os = (OutputStream) _request("loadSearchInfo", true);
                // searchPK is written before userInfo; the server reads the two arguments in this
                // order.
                _os.write_value (searchPK, (class$com$norvono$search$SearchPK != null) ? class$com$norvono$search$SearchPK : (class$com$norvono$search$SearchPK = load("com.norvono.search.SearchPK")));
                _os.write_value (userInfo, (class$com$norvono$security$UserInfo != null) ? class$com$norvono$security$UserInfo : (class$com$norvono$security$UserInfo = load("com.norvono.security.UserInfo")));
                _is = (InputStream) _invoke(_os);
                // The result is read with read_value, which gives the caller its own SearchInfo
                // copy.
                return (com.norvono.search.SearchInfo)_is.read_value((class$com$norvono$search$SearchInfo != null) ? class$com$norvono$search$SearchInfo : (class$com$norvono$search$SearchInfo = load("com.norvono.search.SearchInfo")));
            } catch (ApplicationException _ex) {
                _is = (InputStream) _ex.getInputStream ();
                java.lang.String _id = _is.read_string ();
                // EASException is the only declared application exception; any other ID is
                // unexpected.
                if (_id.equals ("IDL:com/norvono/lang/EASEx:1.0"))
                    throw (com.norvono.lang.EASException)_is.read_value((class$com$norvono$lang$EASException != null) ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = load("com.norvono.lang.EASException")));
                else
                    throw new UnexpectedException (_id);
            } catch (RemarshalException _rm) {
                // Retries with the same arguments after a remarshal request.
                return loadSearchInfo(searchPK, userInfo);
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            } finally {
                _releaseReply(_is);
            }
        } else {
            // The local call is checked against SearchHome.
            ServantObject _so = _servant_preinvoke("loadSearchInfo", (class$com$norvono$search$SearchHome != null) ? class$com$norvono$search$SearchHome : (class$com$norvono$search$SearchHome = load("com.norvono.search.SearchHome")));
            if (_so == null)
                return loadSearchInfo(searchPK, userInfo);
            try {
                java.lang.Object[] _arguments = new java.lang.Object[2];
                _arguments[0] = searchPK;
                _arguments[1] = userInfo;
                // The key and the user info are copied together so that any object they share
                // stays shared in the copies.
                _arguments = Util.copyObjects(_arguments, _orb());
                searchPK = (com.norvono.search.SearchPK) _arguments[0];
                userInfo = (com.norvono.security.UserInfo) _arguments[1];
                // The returned SearchInfo is copied too, so the servant and the caller never hold
                // the same instance.
                return (com.norvono.search.SearchInfo) Util.copyObject(((com.norvono.search.SearchHome)_so.servant).loadSearchInfo(searchPK, userInfo), _orb());
            } catch (java.lang.Throwable _ex) {
                _ex = (java.lang.Throwable) Util.copyObject(_ex, _orb());
                // Only EASException is rethrown as it is.
                if (_ex instanceof com.norvono.lang.EASException)
                    throw (com.norvono.lang.EASException)_ex;
                // Any other throwable is wrapped, so the local call fails the way a remote one
                // would.
                throw Util.wrapException(_ex);
    } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Runs an operation for one user name and returns nothing. The remote branch therefore ignores
     * the normal reply stream.
     */
    public void processExpiredSearchs(final String userName) throws com.norvono.lang.EASException, java.rmi.RemoteException{
        if (! Util.isLocal(this)) {
            InputStream _is = null;
            try {
                // The operation name is the plain method name, because this method is not
                // overloaded on SearchHome.
                OutputStream _os = (OutputStream) _request("processExpiredSearchs", true);
                _os.write_value (userName, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = load("java.lang.String")));
                // The reply from _invoke is discarded, so _is stays null on success. Only the
                // exception path below sets _is to a stream the finally block must release.
                _invoke(_os);
            } catch (ApplicationException _ex) {
                _is = (InputStream) _ex.getInputStream ();
                java.lang.String _id = _is.read_string ();
                if (_id.equals ("IDL:com/norvono/lang/EASEx:1.0"))
                    throw (com.norvono.lang.EASException)_is.read_value((class$com$norvono$lang$EASException != null) ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = load("com.norvono.lang.EASException")));
                else
                    throw new UnexpectedException (_id);
            } catch (RemarshalException _rm) {
                // Retries the void call; there is no result to return.
                processExpiredSearchs(userName);
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            } finally {
                _releaseReply(_is);
            }
        } else {
            // Asks for a local servant of type SearchHome.
            ServantObject _so = _servant_preinvoke("processExpiredSearchs", (class$com$norvono$search$SearchHome != null) ? class$com$norvono$search$SearchHome : (class$com$norvono$search$SearchHome = load("com.norvono.search.SearchHome")));
            // With no return value to pass through, the retry and the servant call are split into
            // explicit if/else branches.
            if (_so == null)
                processExpiredSearchs(userName);
            else {
                // userName is a String and is not copied, and there is no result to copy. Only a
                // thrown exception is copied.
                try {
                    ((com.norvono.search.SearchHome)_so.servant).processExpiredSearchs(userName);
                } catch (java.lang.Throwable _ex) {
                    // The copy keeps the caller from holding the servant's exception object.
                    _ex = (java.lang.Throwable) Util.copyObject(_ex, _orb());
                    if (_ex instanceof com.norvono.lang.EASException)
                        throw (com.norvono.lang.EASException)_ex;
                    // Anything other than EASException is wrapped.
                    throw Util.wrapException(_ex);
                } finally {
                    // Pairs with the preinvoke even when the servant throws.
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * EJBHome removal by primary key. The key is typed as Object, so its concrete type is known
     * only at run time.
     */
    public void remove(java.lang.Object primaryKey) throws java.rmi.RemoteException, javax.ejb.RemoveException{
        if (! Util.isLocal(this)) {
            InputStream _is = null;
            try {
                // The operation name gets the parameter type appended because EJBHome has two
                // remove overloads, so remote dispatch can tell them apart. The uncast stream is
                // enough, because Util.writeAny takes the base OutputStream type.
                org.omg.CORBA.portable.OutputStream _os = _request("remove__java_lang_Object", true);
                // writeAny writes the key as a CORBA any that carries its run-time type, since
                // there is no fixed Class to marshal against.
                Util.writeAny (_os, primaryKey);
                _invoke(_os);
            } catch (ApplicationException _ex) {
                _is = (InputStream) _ex.getInputStream ();
                java.lang.String _id = _is.read_string ();
                // Only RemoveException is declared, so only its ID is matched.
                if (_id.equals ("IDL:javax/ejb/RemoveEx:1.0"))
                    throw (javax.ejb.RemoveException)_is.read_value((class$javax$ejb$RemoveException != null) ? class$javax$ejb$RemoveException : (class$javax$ejb$RemoveException = load("javax.ejb.RemoveException")));
                else
                    throw new UnexpectedException (_id);
            } catch (RemarshalException _rm) {
                // Retries removal with the same key after a remarshal request.
                remove(primaryKey);
            } catch (SystemException _ex) {
                // Maps an ORB failure to RemoteException.
                throw Util.mapSystemException(_ex);
            } finally {
                _releaseReply(_is);
            }
        } else {
            // Checked against EJBHome, because remove is defined there.
            ServantObject _so = _servant_preinvoke("remove__java_lang_Object", (class$javax$ejb$EJBHome != null) ? class$javax$ejb$EJBHome : (class$javax$ejb$EJBHome = load("javax.ejb.EJBHome")));
            if (_so == null)
                remove(primaryKey);
            else {
                try {
                    // The key is copied before the servant sees it.
                    primaryKey = (java.lang.Object) Util.copyObject(primaryKey, _orb());
                    ((javax.ejb.EJBHome)_so.servant).remove(primaryKey);
                } catch (java.lang.Throwable _ex) {
                    _ex = (java.lang.Throwable) Util.copyObject(_ex, _orb());
                    // A RemoveException is rethrown; anything else is wrapped.
                    if (_ex instanceof javax.ejb.RemoveException)
                        throw (javax.ejb.RemoveException)_ex;
                    throw Util.wrapException(_ex);
                } finally {
                    // Pairs with the preinvoke even when the servant throws.
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * EJBHome removal by handle, the overload that complements remove(Object).
     */
    public void remove(javax.ejb.Handle handle) throws java.rmi.RemoteException, javax.ejb.RemoveException{
        if (! Util.isLocal(this)) {
            InputStream _is = null;
            try {
                // The name carries the javax_ejb_Handle suffix to separate it from the Object
                // overload.
                org.omg.CORBA.portable.OutputStream _os = _request("remove__javax_ejb_Handle", true);
                // Handle is an abstract interface type, so writeAbstractObject sends it as a
                // reference or as a value, depending on the object.
                Util.writeAbstractObject (_os, (java.lang.Object)handle);
                _invoke(_os);
            } catch (ApplicationException _ex) {
                _is = (InputStream) _ex.getInputStream ();
                java.lang.String _id = _is.read_string ();
                if (_id.equals ("IDL:javax/ejb/RemoveEx:1.0"))
                    throw (javax.ejb.RemoveException)_is.read_value((class$javax$ejb$RemoveException != null) ? class$javax$ejb$RemoveException : (class$javax$ejb$RemoveException = load("javax.ejb.RemoveException")));
                else
                    throw new UnexpectedException (_id);
            } catch (RemarshalException _rm) {
                // Retries with the same handle after a remarshal request.
                remove(handle);
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            } finally {
                _releaseReply(_is);
            }
        } else {
            // Uses the same overload-specific name as the remote request.
            ServantObject _so = _servant_preinvoke("remove__javax_ejb_Handle", (class$javax$ejb$EJBHome != null) ? class$javax$ejb$EJBHome : (class$javax$ejb$EJBHome = load("javax.ejb.EJBHome")));
            if (_so == null)
                remove(handle);
            else {
                try {
                    // The handle is copied so the servant's view is independent of the caller's
                    // object.
                    handle = (javax.ejb.Handle) Util.copyObject(handle, _orb());
                    ((javax.ejb.EJBHome)_so.servant).remove(handle);
                } catch (java.lang.Throwable _ex) {
                    _ex = (java.lang.Throwable) Util.copyObject(_ex, _orb());
                    // Only RemoveException passes through as it is.
                    if (_ex instanceof javax.ejb.RemoveException)
                        throw (javax.ejb.RemoveException)_ex;
                    throw Util.wrapException(_ex);
                } finally {
                    // Pairs with the preinvoke even when the servant throws.
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Returns a List for a user name. The concrete List class the caller gets is whatever was
     * serialized on the other side.
     */
    public List selectAll(final String userName) throws com.norvono.lang.EASException, java.rmi.RemoteException{
        if (! Util.isLocal(this)) {
            InputStream _is = null;
            try {
                OutputStream _os = (OutputStream) _request("selectAll", true);
                // A null userName is still written as a null value; this stub does not check it.
                _os.write_value (userName, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = load("java.lang.String")));
                _is = (InputStream) _invoke(_os);
                // The result is read as a value against java.util.List, so the caller gets a copy
                // of the list and its elements.
                return (List)_is.read_value((class$java$util$List != null) ? class$java$util$List : (class$java$util$List = load("java.util.List")));
            } catch (ApplicationException _ex) {
                _is = (InputStream) _ex.getInputStream ();
                java.lang.String _id = _is.read_string ();
                // Only EASException is declared.
                if (_id.equals ("IDL:com/norvono/lang/EASEx:1.0"))
                    throw (com.norvono.lang.EASException)_is.read_value((class$com$norvono$lang$EASException != null) ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = load("com.norvono.lang.EASException")));
                else
                    throw new UnexpectedException (_id);
            } catch (RemarshalException _rm) {
                // Retries after a remarshal request.
                return selectAll(userName);
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            } finally {
                _releaseReply(_is);
            }
        } else {
            // The local call is checked against SearchHome.
            ServantObject _so = _servant_preinvoke("selectAll", (class$com$norvono$search$SearchHome != null) ? class$com$norvono$search$SearchHome : (class$com$norvono$search$SearchHome = load("com.norvono.search.SearchHome")));
            if (_so == null)
                return selectAll(userName);
            try {
                // The argument is a String, so only the returned list is copied.
                return (List) Util.copyObject(((com.norvono.search.SearchHome)_so.servant).selectAll(userName), _orb());
            } catch (java.lang.Throwable _ex) {
                _ex = (java.lang.Throwable) Util.copyObject(_ex, _orb());
                // EASException is rethrown; anything else is wrapped.
                if (_ex instanceof com.norvono.lang.EASException)
                    throw (com.norvono.lang.EASException)_ex;
                throw Util.wrapException(_ex);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Like selectAll, but it also declares java.sql.SQLException, which is passed through on both
     * branches.
     */
    public List selectAssignedInfoByUser(final String name) throws com.norvono.lang.EASException, java.sql.SQLException, java.rmi.RemoteException{
        if (! Util.isLocal(this)) {
            InputStream _is = null;
            try {
                OutputStream _os = (OutputStream) _request("selectAssignedInfoByUser", true);
                // The single String argument is written as a value.
                _os.write_value (name, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = load("java.lang.String")));
                _is = (InputStream) _invoke(_os);
                return (List)_is.read_value((class$java$util$List != null) ? class$java$util$List : (class$java$util$List = load("java.util.List")));
            } catch (ApplicationException _ex) {
                _is = (InputStream) _ex.getInputStream ();
                java.lang.String _id = _is.read_string ();
                // Two application exceptions are accepted here: EASException and SQLException,
                // each matched by its mapped ID.
                if (_id.equals ("IDL:com/norvono/lang/EASEx:1.0"))
                    throw (com.norvono.lang.EASException)_is.read_value((class$com$norvono$lang$EASException != null) ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = load("com.norvono.lang.EASException")));
                else if (_id.equals ("IDL:java/sql/SQLEx:1.0"))
                    throw (java.sql.SQLException)_is.read_value((class$java$sql$SQLException != null) ? class$java$sql$SQLException : (class$java$sql$SQLException = load("java.sql.SQLException")));
                else
                    throw new UnexpectedException (_id);
            } catch (RemarshalException _rm) {
                // Retries after a remarshal request.
                return selectAssignedInfoByUser(name);
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            } finally {
                _releaseReply(_is);
            }
        } else {
            // The local call is checked against SearchHome.
            ServantObject _so = _servant_preinvoke("selectAssignedInfoByUser", (class$com$norvono$search$SearchHome != null) ? class$com$norvono$search$SearchHome : (class$com$norvono$search$SearchHome = load("com.norvono.search.SearchHome")));
            if (_so == null)
                return selectAssignedInfoByUser(name);
            try {
                // The argument is a String, so only the returned list is copied.
                return (List) Util.copyObject(((com.norvono.search.SearchHome)_so.servant).selectAssignedInfoByUser(name), _orb());
            } catch (java.lang.Throwable _ex) {
                _ex = (java.lang.Throwable) Util.copyObject(_ex, _orb());
                // The two declared checked exceptions are rethrown; anything else is wrapped.
                if (_ex instanceof com.norvono.lang.EASException)
                    throw (com.norvono.lang.EASException)_ex;
                else if (_ex instanceof java.sql.SQLException)
                    throw (java.sql.SQLException)_ex;
                throw Util.wrapException(_ex);
    } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Returns one SearchResultSummary value for a user name instead of a List.
     */
    public com.norvono.searchresult.SearchResultSummary selectAssignedSummaryByUser(final String name) throws com.norvono.lang.EASException, java.rmi.RemoteException{
        if (! Util.isLocal(this)) {
            InputStream _is = null;
            try {
                OutputStream _os = (OutputStream) _request("selectAssignedSummaryByUser", true);
                // A single String argument is written against the String class.
                _os.write_value (name, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = load("java.lang.String")));
                _is = (InputStream) _invoke(_os);
                // The summary is read by value against its own class, so the caller holds a
                // detached copy.
                return (com.norvono.searchresult.SearchResultSummary)_is.read_value((class$com$norvono$searchresult$SearchResultSummary != null) ? class$com$norvono$searchresult$SearchResultSummary : (class$com$norvono$searchresult$SearchResultSummary = load("com.norvono.searchresult.SearchResultSummary")));
            } catch (ApplicationException _ex) {
                _is = (InputStream) _ex.getInputStream ();
                java.lang.String _id = _is.read_string ();
                // Only EASException is declared.
                if (_id.equals ("IDL:com/norvono/lang/EASEx:1.0"))
                    throw (com.norvono.lang.EASException)_is.read_value((class$com$norvono$lang$EASException != null) ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = load("com.norvono.lang.EASException")));
                else
                    throw new UnexpectedException (_id);
            } catch (RemarshalException _rm) {
                // Retries after a remarshal request.
                return selectAssignedSummaryByUser(name);
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            } finally {
                _releaseReply(_is);
            }
        } else {
            // The local call is checked against SearchHome.
            ServantObject _so = _servant_preinvoke("selectAssignedSummaryByUser", (class$com$norvono$search$SearchHome != null) ? class$com$norvono$search$SearchHome : (class$com$norvono$search$SearchHome = load("com.norvono.search.SearchHome")));
            if (_so == null)
                return selectAssignedSummaryByUser(name);
            try {
                // Only the returned summary is copied.
                return (com.norvono.searchresult.SearchResultSummary) Util.copyObject(((com.norvono.search.SearchHome)_so.servant).selectAssignedSummaryByUser(name), _orb());
            } catch (java.lang.Throwable _ex) {
                _ex = (java.lang.Throwable) Util.copyObject(_ex, _orb());
                // EASException is rethrown; anything else is wrapped.
                if (_ex instanceof com.norvono.lang.EASException)
                    throw (com.norvono.lang.EASException)_ex;
                throw Util.wrapException(_ex);
    } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Returns a List for the given name through the same value-returning path as selectAll.
     */
    public List selectByUser(final String objectName) throws com.norvono.lang.EASException, java.rmi.RemoteException{
        if (! Util.isLocal(this)) {
            InputStream _is = null;
            try {
                OutputStream _os = (OutputStream) _request("selectByUser", true);
                // The argument is written as a String value.
                _os.write_value (objectName, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = load("java.lang.String")));
                _is = (InputStream) _invoke(_os);
                // The list comes back by value.
                return (List)_is.read_value((class$java$util$List != null) ? class$java$util$List : (class$java$util$List = load("java.util.List")));
            } catch (ApplicationException _ex) {
                _is = (InputStream) _ex.getInputStream ();
                java.lang.String _id = _is.read_string ();
                // Only EASException is declared.
                if (_id.equals ("IDL:com/norvono/lang/EASEx:1.0"))
                    throw (com.norvono.lang.EASException)_is.read_value((class$com$norvono$lang$EASException != null) ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = load("com.norvono.lang.EASException")));
                else
                    throw new UnexpectedException (_id);
            } catch (RemarshalException _rm) {
                // Retries after a remarshal request.
                return selectByUser(objectName);
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            } finally {
                _releaseReply(_is);
            }
        } else {
            // The local call is checked against SearchHome.
            ServantObject _so = _servant_preinvoke("selectByUser", (class$com$norvono$search$SearchHome != null) ? class$com$norvono$search$SearchHome : (class$com$norvono$search$SearchHome = load("com.norvono.search.SearchHome")));
            if (_so == null)
                return selectByUser(objectName);
            try {
                // Only the returned list is copied; the argument is a String.
                return (List) Util.copyObject(((com.norvono.search.SearchHome)_so.servant).selectByUser(objectName), _orb());
            } catch (java.lang.Throwable _ex) {
                _ex = (java.lang.Throwable) Util.copyObject(_ex, _orb());
                // EASException is rethrown; anything else is wrapped.
                if (_ex instanceof com.norvono.lang.EASException)
                    throw (com.norvono.lang.EASException)_ex;
                throw Util.wrapException(_ex);
    } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Returns a List for a group name. The plain operation name shows that SearchHome has no other
     * method of this name.
     */
    public List selectUnassignedByGroup(final String groupName) throws com.norvono.lang.EASException, java.rmi.RemoteException{
        if (! Util.isLocal(this)) {
            InputStream _is = null;
            try {
                OutputStream _os = (OutputStream) _request("selectUnassignedByGroup", true);
                // The group name is written as a String value.
                _os.write_value (groupName, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = load("java.lang.String")));
                _is = (InputStream) _invoke(_os);
                // The list comes back by value.
                return (List)_is.read_value((class$java$util$List != null) ? class$java$util$List : (class$java$util$List = load("java.util.List")));
            } catch (ApplicationException _ex) {
                _is = (InputStream) _ex.getInputStream ();
                java.lang.String _id = _is.read_string ();
                // Only EASException is declared.
                if (_id.equals ("IDL:com/norvono/lang/EASEx:1.0"))
                    throw (com.norvono.lang.EASException)_is.read_value((class$com$norvono$lang$EASException != null) ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = load("com.norvono.lang.EASException")));
                else
                    throw new UnexpectedException (_id);
            } catch (RemarshalException _rm) {
                // Retries after a remarshal request.
                return selectUnassignedByGroup(groupName);
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            } finally {
                _releaseReply(_is);
            }
        } else {
            // The local call is checked against SearchHome.
            ServantObject _so = _servant_preinvoke("selectUnassignedByGroup", (class$com$norvono$search$SearchHome != null) ? class$com$norvono$search$SearchHome : (class$com$norvono$search$SearchHome = load("com.norvono.search.SearchHome")));
            if (_so == null)
                return selectUnassignedByGroup(groupName);
            try {
                // Only the returned list is copied.
                return (List) Util.copyObject(((com.norvono.search.SearchHome)_so.servant).selectUnassignedByGroup(groupName), _orb());
            } catch (java.lang.Throwable _ex) {
                _ex = (java.lang.Throwable) Util.copyObject(_ex, _orb());
                // EASException is rethrown; anything else is wrapped.
                if (_ex instanceof com.norvono.lang.EASException)
                    throw (com.norvono.lang.EASException)_ex;
                throw Util.wrapException(_ex);
    } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Single-argument form of an overloaded method. Each overload gets its own operation name
     * built from its parameter types.
     */
    public List selectUnassignedInfoByGroup(final String groupName) throws com.norvono.lang.EASException, java.rmi.RemoteException{
        if (! Util.isLocal(this)) {
            InputStream _is = null;
            try {
                // Under the Java-to-IDL overload mangling, a String parameter appears as
                // CORBA_WStringValue, so this one-String form gets one suffix. The local branch
                // must pass the identical string.
                OutputStream _os = (OutputStream) _request("selectUnassignedInfoByGroup__CORBA_WStringValue", true);
                _os.write_value (groupName, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = load("java.lang.String")));
                _is = (InputStream) _invoke(_os);
                // The list comes back by value.
                return (List)_is.read_value((class$java$util$List != null) ? class$java$util$List : (class$java$util$List = load("java.util.List")));
            } catch (ApplicationException _ex) {
                _is = (InputStream) _ex.getInputStream ();
                java.lang.String _id = _is.read_string ();
                // Only EASException is declared.
                if (_id.equals ("IDL:com/norvono/lang/EASEx:1.0"))
                    throw (com.norvono.lang.EASException)_is.read_value((class$com$norvono$lang$EASException != null) ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = load("com.norvono.lang.EASException")));
                else
                    throw new UnexpectedException (_id);
            } catch (RemarshalException _rm) {
                // Retries this same overload after a remarshal request.
                return selectUnassignedInfoByGroup(groupName);
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            } finally {
                _releaseReply(_is);
            }
        } else {
            // The local lookup uses the same mangled name as the remote request.
            ServantObject _so = _servant_preinvoke("selectUnassignedInfoByGroup__CORBA_WStringValue", (class$com$norvono$search$SearchHome != null) ? class$com$norvono$search$SearchHome : (class$com$norvono$search$SearchHome = load("com.norvono.search.SearchHome")));
            if (_so == null)
                return selectUnassignedInfoByGroup(groupName);
            try {
                // Only the returned list is copied; the single argument is an immutable String.
                return (List) Util.copyObject(((com.norvono.search.SearchHome)_so.servant).selectUnassignedInfoByGroup(groupName), _orb());
            } catch (java.lang.Throwable _ex) {
                _ex = (java.lang.Throwable) Util.copyObject(_ex, _orb());
                // EASException is rethrown; anything else is wrapped.
                if (_ex instanceof com.norvono.lang.EASException)
                    throw (com.norvono.lang.EASException)_ex;
                throw Util.wrapException(_ex);
    } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Four-String overload. Its operation name repeats the String suffix four times, once per
     * parameter, in order.
     */
    public List selectUnassignedInfoByGroup(final String userName, final String subject, final String body, final String category) throws com.norvono.lang.EASException, java.rmi.RemoteException{
        if (! Util.isLocal(this)) {
            InputStream _is = null;
            try {
                // The four suffixes match the four String parameters. Adding or removing a String
                // parameter changes this name on both branches.
                OutputStream _os = (OutputStream) _request("selectUnassignedInfoByGroup__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue", true);
                // The four strings are written in declaration order, userName, subject, body,
                // category, and the server reads them back in that order.
                _os.write_value (userName, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = load("java.lang.String")));
                _os.write_value (subject, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = load("java.lang.String")));
                _os.write_value (body, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = load("java.lang.String")));
                _os.write_value (category, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = load("java.lang.String")));
                _is = (InputStream) _invoke(_os);
                // The list comes back by value.
                return (List)_is.read_value((class$java$util$List != null) ? class$java$util$List : (class$java$util$List = load("java.util.List")));
            } catch (ApplicationException _ex) {
                _is = (InputStream) _ex.getInputStream ();
                java.lang.String _id = _is.read_string ();
                // Only EASException is declared.
                if (_id.equals ("IDL:com/norvono/lang/EASEx:1.0"))
                    throw (com.norvono.lang.EASException)_is.read_value((class$com$norvono$lang$EASException != null) ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = load("com.norvono.lang.EASException")));
                else
                    throw new UnexpectedException (_id);
            } catch (RemarshalException _rm) {
                // Retries with all four arguments after a remarshal request.
                return selectUnassignedInfoByGroup(userName, subject, body, category);
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            } finally {
                _releaseReply(_is);
            }
        } else {
            // The local lookup repeats the exact mangled name.
            ServantObject _so = _servant_preinvoke("selectUnassignedInfoByGroup__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue", (class$com$norvono$search$SearchHome != null) ? class$com$norvono$search$SearchHome : (class$com$norvono$search$SearchHome = load("com.norvono.search.SearchHome")));
            if (_so == null)
                return selectUnassignedInfoByGroup(userName, subject, body, category);
            try {
                // All four arguments are immutable Strings, so none is copied; only the returned
                // list is.
                return (List) Util.copyObject(((com.norvono.search.SearchHome)_so.servant).selectUnassignedInfoByGroup(userName, subject, body, category), _orb());
            } catch (java.lang.Throwable _ex) {
                _ex = (java.lang.Throwable) Util.copyObject(_ex, _orb());
                // EASException is rethrown; anything else is wrapped.
                if (_ex instanceof com.norvono.lang.EASException)
                    throw (com.norvono.lang.EASException)_ex;
                throw Util.wrapException(_ex);
    } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Seven-argument overload: the four Strings plus a long limit and two Dates. Its operation
     * name encodes all seven parameter types.
     */
    public List selectUnassignedInfoByGroup(String userName, String subject, String body, String category, final long maxResults, java.util.Date searchResultExpireDate, java.util.Date lastCompletedDate) throws com.norvono.lang.EASException, java.rmi.RemoteException{
        if (! Util.isLocal(this)) {
            InputStream _is = null;
            try {
                // The long appears as long_long, and each Date appears by its Java class name,
                // because Date maps to a value type.
                OutputStream _os = (OutputStream) _request("selectUnassignedInfoByGroup__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__long_long__java_util_Date__java_util_Date", true);
                _os.write_value (userName, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = load("java.lang.String")));
                _os.write_value (subject, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = load("java.lang.String")));
                _os.write_value (body, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = load("java.lang.String")));
                _os.write_value (category, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = load("java.lang.String")));
                // maxResults is written as a 64-bit longlong between category and the first Date.
                // Moving this write would shift every later field the server reads.
                _os.write_longlong (maxResults);
                // The two Dates are marshalled as values against java.util.Date, so the server
                // gets copies.
                _os.write_value (searchResultExpireDate, (class$java$util$Date != null) ? class$java$util$Date : (class$java$util$Date = load("java.util.Date")));
                _os.write_value (lastCompletedDate, (class$java$util$Date != null) ? class$java$util$Date : (class$java$util$Date = load("java.util.Date")));
                _is = (InputStream) _invoke(_os);
                // The list comes back by value.
                return (List)_is.read_value((class$java$util$List != null) ? class$java$util$List : (class$java$util$List = load("java.util.List")));
            } catch (ApplicationException _ex) {
                _is = (InputStream) _ex.getInputStream ();
                java.lang.String _id = _is.read_string ();
                // Only EASException is declared.
                if (_id.equals ("IDL:com/norvono/lang/EASEx:1.0"))
                    throw (com.norvono.lang.EASException)_is.read_value((class$com$norvono$lang$EASException != null) ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = load("com.norvono.lang.EASException")));
                else
                    throw new UnexpectedException (_id);
            } catch (RemarshalException _rm) {
                // Retries with all seven arguments after a remarshal request.
                return selectUnassignedInfoByGroup(userName, subject, body, category, maxResults, searchResultExpireDate, lastCompletedDate);
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            } finally {
                _releaseReply(_is);
            }
        } else {
            // The local lookup uses the same long mangled name.
            ServantObject _so = _servant_preinvoke("selectUnassignedInfoByGroup__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__long_long__java_util_Date__java_util_Date", (class$com$norvono$search$SearchHome != null) ? class$com$norvono$search$SearchHome : (class$com$norvono$search$SearchHome = load("com.norvono.search.SearchHome")));
            if (_so == null)
                return selectUnassignedInfoByGroup(userName, subject, body, category, maxResults, searchResultExpireDate, lastCompletedDate);
            try {
                // The array has six slots for seven parameters because the primitive maxResults is
                // passed to the servant directly. Slots 0 to 3 hold the Strings and slots 4 and 5
                // the two Dates.
                java.lang.Object[] _arguments = new java.lang.Object[6];
                _arguments[0] = userName;
                _arguments[1] = subject;
                _arguments[2] = body;
                _arguments[3] = category;
                _arguments[4] = searchResultExpireDate;
                _arguments[5] = lastCompletedDate;
                // Date is mutable, so copying matters here: the servant cannot change the caller's
                // Date objects. If both Date arguments were the same instance, the two copies
                // would also be one shared instance.
                _arguments = Util.copyObjects(_arguments, _orb());
                // Each copy is read back from the same index it was stored at; a mismatch would
                // fail the cast or swap arguments.
                userName = (java.lang.String) _arguments[0];
                subject = (java.lang.String) _arguments[1];
                body = (java.lang.String) _arguments[2];
                category = (java.lang.String) _arguments[3];
                searchResultExpireDate = (java.util.Date) _arguments[4];
                lastCompletedDate = (java.util.Date) _arguments[5];
                // The servant gets the copies plus the original long, and its list is copied
                // before it is returned.
                return (List) Util.copyObject(((com.norvono.search.SearchHome)_so.servant).selectUnassignedInfoByGroup(userName, subject, body, category, maxResults, searchResultExpireDate, lastCompletedDate), _orb());
            } catch (java.lang.Throwable _ex) {
                _ex = (java.lang.Throwable) Util.copyObject(_ex, _orb());
                // EASException is rethrown; anything else is wrapped.
                if (_ex instanceof com.norvono.lang.EASException)
                    throw (com.norvono.lang.EASException)_ex;
                throw Util.wrapException(_ex);
    } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Single-String overload of the summary query. The return type is a List, unlike
     * selectAssignedSummaryByUser, which returns one summary.
     */
    public List selectUnassignedSummaryByGroup(final String groupName) throws com.norvono.lang.EASException, java.rmi.RemoteException{
        if (! Util.isLocal(this)) {
            InputStream _is = null;
            try {
                // It carries one CORBA_WStringValue suffix because a second overload with the same
                // name exists.
                OutputStream _os = (OutputStream) _request("selectUnassignedSummaryByGroup__CORBA_WStringValue", true);
                _os.write_value (groupName, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = load("java.lang.String")));
                _is = (InputStream) _invoke(_os);
                // The list comes back by value.
                return (List)_is.read_value((class$java$util$List != null) ? class$java$util$List : (class$java$util$List = load("java.util.List")));
            } catch (ApplicationException _ex) {
                _is = (InputStream) _ex.getInputStream ();
                java.lang.String _id = _is.read_string ();
                // Only EASException is declared.
                if (_id.equals ("IDL:com/norvono/lang/EASEx:1.0"))
                    throw (com.norvono.lang.EASException)_is.read_value((class$com$norvono$lang$EASException != null) ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = load("com.norvono.lang.EASException")));
                else
                    throw new UnexpectedException (_id);
            } catch (RemarshalException _rm) {
                // Retries this overload after a remarshal request.
                return selectUnassignedSummaryByGroup(groupName);
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            } finally {
                _releaseReply(_is);
            }
        } else {
            // The same mangled name is used on the local lookup.
            ServantObject _so = _servant_preinvoke("selectUnassignedSummaryByGroup__CORBA_WStringValue", (class$com$norvono$search$SearchHome != null) ? class$com$norvono$search$SearchHome : (class$com$norvono$search$SearchHome = load("com.norvono.search.SearchHome")));
            if (_so == null)
                return selectUnassignedSummaryByGroup(groupName);
            try {
                // Only the returned list is copied.
                return (List) Util.copyObject(((com.norvono.search.SearchHome)_so.servant).selectUnassignedSummaryByGroup(groupName), _orb());
            } catch (java.lang.Throwable _ex) {
                _ex = (java.lang.Throwable) Util.copyObject(_ex, _orb());
                // EASException is rethrown; anything else is wrapped.
                if (_ex instanceof com.norvono.lang.EASException)
                    throw (com.norvono.lang.EASException)_ex;
                throw Util.wrapException(_ex);
    } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Two-argument overload that adds an AlertFilterSettings value. Its mangled name appends the
     * fully qualified class name with dots turned into underscores.
     */
    public List selectUnassignedSummaryByGroup(String userName, com.norvono.sepconflict.AlertFilterSettings alertFilterSettings) throws com.norvono.lang.EASException, java.rmi.RemoteException{
        if (! Util.isLocal(this)) {
            InputStream _is = null;
            try {
                // The second suffix is built from the AlertFilterSettings package and class name.
                // Moving or renaming that class changes the operation name.
                OutputStream _os = (OutputStream) _request("selectUnassignedSummaryByGroup__CORBA_WStringValue__com_norvono_sepconflict_AlertFilterSettings", true);
                _os.write_value (userName, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = load("java.lang.String")));
                // The filter settings are marshalled as a value after userName, matching the
                // parameter order.
                _os.write_value (alertFilterSettings, (class$com$norvono$sepconflict$AlertFilterSettings != null) ? class$com$norvono$sepconflict$AlertFilterSettings : (class$com$norvono$sepconflict$AlertFilterSettings = load("com.norvono.sepconflict.AlertFilterSettings")));
                _is = (InputStream) _invoke(_os);
                // The list comes back by value.
                return (List)_is.read_value((class$java$util$List != null) ? class$java$util$List : (class$java$util$List = load("java.util.List")));
            } catch (ApplicationException _ex) {
                _is = (InputStream) _ex.getInputStream ();
                java.lang.String _id = _is.read_string ();
                // Only EASException is declared.
                if (_id.equals ("IDL:com/norvono/lang/EASEx:1.0"))
                    throw (com.norvono.lang.EASException)_is.read_value((class$com$norvono$lang$EASException != null) ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = load("com.norvono.lang.EASException")));
                else
                    throw new UnexpectedException (_id);
            } catch (RemarshalException _rm) {
                // Retries with both arguments after a remarshal request.
                return selectUnassignedSummaryByGroup(userName, alertFilterSettings);
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            } finally {
                _releaseReply(_is);
            }
        } else {
            // The local lookup uses the same mangled name.
            ServantObject _so = _servant_preinvoke("selectUnassignedSummaryByGroup__CORBA_WStringValue__com_norvono_sepconflict_AlertFilterSettings", (class$com$norvono$search$SearchHome != null) ? class$com$norvono$search$SearchHome : (class$com$norvono$search$SearchHome = load("com.norvono.search.SearchHome")));
            if (_so == null)
                return selectUnassignedSummaryByGroup(userName, alertFilterSettings);
            try {
                java.lang.Object[] _arguments = new java.lang.Object[2];
                _arguments[0] = userName;
                _arguments[1] = alertFilterSettings;
                // The user name and the filter settings are copied together, so the servant works
                // on its own AlertFilterSettings instance.
                _arguments = Util.copyObjects(_arguments, _orb());
                userName = (java.lang.String) _arguments[0];
                alertFilterSettings = (com.norvono.sepconflict.AlertFilterSettings) _arguments[1];
                // The servant receives the copies, and its returned list is copied before it is
                // returned.
                return (List) Util.copyObject(((com.norvono.search.SearchHome)_so.servant).selectUnassignedSummaryByGroup(userName, alertFilterSettings), _orb());
            } catch (java.lang.Throwable _ex) {
                _ex = (java.lang.Throwable) Util.copyObject(_ex, _orb());
                // EASException is rethrown; anything else is wrapped.
                if (_ex instanceof com.norvono.lang.EASException)
                    throw (com.norvono.lang.EASException)_ex;
                throw Util.wrapException(_ex);
    } finally {
                // Pairs with the preinvoke even when the servant throws.
                _servant_postinvoke(_so);
            }
        }
    }

}
