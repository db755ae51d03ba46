/*
 * Client-side RMI-IIOP proxy for the SepConflictHome interface and the EJBHome operations it
 * inherits. Each public method first asks whether the target servant lives in the same ORB. If it
 * does not, the method writes its arguments in declaration order onto a CORBA request under an
 * operation name, reads the result or a declared user exception from the reply, resends on
 * RemarshalException and turns CORBA system exceptions into RMI exceptions. If it does, the method
 * fetches the servant with _servant_preinvoke, passes object arguments, the result and any thrown
 * exception through the ORB's copy, and releases the servant with _servant_postinvoke; when no
 * servant is handed out, the method calls itself again. All methods share lazily filled static
 * Class caches used for value marshalling.
 */
package com.norvono.sepconflict;

import java.io.Serializable;
import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Inherits _request, _invoke, _releaseReply, _servant_preinvoke, _servant_postinvoke and _orb from
 * javax.rmi.CORBA.Stub, which routes them through the stub's delegate. Every interface method
 * below follows the same remote-or-local pattern, so a change to one path usually has to be made
 * in all of them.
 */
public class _SepConflictHome_Stub extends Stub implements SepConflictHome 
{
    /**
     * Repository ids this stub claims to support, returned by _ids: the home interface first, then
     * the EJBHome interface it extends. The ORB compares these when narrowing or checking the
     * target's type, so they must match the ids the server side reports.
     */
    private static final String[] _type_ids = {
        "RMI:com.norvono.sepconflict.SepConflictHome:0000000000000000",
        "RMI:javax.ejb.EJBHome:0000000000000000"
    };

    /**
     * Every Class cache below starts out null and is filled the first time a marshalling or
     * preinvoke call needs it, through the inline "x==null?(x = loadClass(...)):x" checks. A class
     * is therefore resolved only on the code path that uses it.
     */
    static java.lang.Class removeExceptionClass;
    static java.lang.Class ejbHomeClass;
    static java.lang.Class ejbMetaDataClass;
    static java.lang.Class homeHandleClass;
    static java.lang.Class stringClass;
    static java.lang.Class sepConflictVOClass;
    static java.lang.Class sepConflictClass;
    static java.lang.Class createExceptionClass;
    static java.lang.Class easExceptionClass;
    /**
     * Expected servant type passed to _servant_preinvoke for the operations that SepConflictHome
     * declares itself; the inherited EJBHome operations pass ejbHomeClass instead.
     */
    static java.lang.Class sepConflictHomeClass;
    static java.lang.Class sepConflictPKClass;
    static java.lang.Class objectNotFoundExceptionClass;
    static java.lang.Class finderExceptionClass;
    /**
     * Shared by every finder that returns java.util.List; the list comes back as a serialized
     * value, so its elements must be serializable on the server side.
     */
    static java.lang.Class listClass;
    static java.lang.Class sepConflictSummaryClass;
    static java.lang.Class sepConflictInfoClass;
    /**
     * Used only by the overload of selectUnassignedInfoByConflictRuleId that takes minimum and
     * maximum conflict dates.
     */
    static java.lang.Class dateClass;
    static java.lang.Class alertFilterSettingsClass;

    /**
     * Gives the ORB the type ids held in _type_ids; the array itself is returned, not a copy.
     */
    public String[] _ids() { return _type_ids; }

    /**
     * Resolves a class by its fully qualified name for the lazy caches above and is called only
     * from those null checks.
     */
    static java.lang.Class loadClass(String name) {
        try {
            // Class.forName with one argument uses the class loader that defined this stub, so
            // every named class must be visible to that loader.
            return java.lang.Class.forName(name);
        } catch (java.lang.ClassNotFoundException e) {
            // Turns the checked ClassNotFoundException into an Error, which lets the caches fill
            // inside ternary expressions without a try block; the exception's message is carried
            // over but not the exception itself.
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    
    /**
     * Remotely creates a SepConflict from a JSON string and a value object, and returns a
     * reference to the new bean. It can throw CreateException or EASException from the bean, and
     * RemoteException for transport or unmapped failures.
     */
    public com.norvono.sepconflict.SepConflict create(java.lang.String _json, com.norvono.sepconflict.SepConflictVO sepConflictVO) throws javax.ejb.CreateException, com.norvono.lang.EASException, java.rmi.RemoteException {
        // Util.isLocal asks the stub's delegate whether the target is colocated in this ORB; only
        // then can the direct servant call in the else branch be tried.
        if( !Util.isLocal(this) ) {
            InputStream in = null;
            try {
                // The second argument, true, marks the request as one that expects a reply; the
                // operation name "create" is used unmangled because the interface declares no
                // other create overload.
                OutputStream out = (OutputStream)_request( "create",true);
            // Arguments go out as valuetypes in parameter order, JSON string first and value
            // object second; the server reads them in the same order, so reordering these writes
            // would corrupt the call.
            out.write_value((Serializable)_json,stringClass==null?(stringClass = loadClass("java.lang.String")):stringClass);
                out.write_value((Serializable)sepConflictVO,sepConflictVOClass==null?(sepConflictVOClass = loadClass("com.norvono.sepconflict.SepConflictVO")):sepConflictVOClass);
                in = (InputStream) _invoke(out);
                // read_Object, not read_value, because SepConflict is a remote interface and the
                // reply carries an object reference; the class lets the stream build a stub of the
                // right type around it.
                com.norvono.sepconflict.SepConflict __return_value = (com.norvono.sepconflict.SepConflict)in.read_Object(sepConflictClass==null?(sepConflictClass = loadClass("com.norvono.sepconflict.SepConflict")):sepConflictClass);
                return __return_value;
            } catch(ApplicationException ex) {
                in = (InputStream) ex.getInputStream();
                // A user-exception reply begins with the exception's repository id, which must be
                // read before the exception body so the right class can be chosen for read_value.
                String id = in.read_string();
                // The ids use "Ex" where the Java class names end in "Exception". An id that
                // matches none of the declared exceptions becomes an UnexpectedException that
                // carries the id as its message.
                if(id.equals("IDL:javax/ejb/CreateEx:1.0"))
                    throw(javax.ejb.CreateException)in.read_value(createExceptionClass==null?(createExceptionClass = loadClass("javax.ejb.CreateException")):createExceptionClass);
                else if(id.equals("IDL:com/norvono/lang/EASEx:1.0"))
                    throw(com.norvono.lang.EASException)in.read_value(easExceptionClass==null?(easExceptionClass = loadClass("com.norvono.lang.EASException")):easExceptionClass);
                else 
                    throw new UnexpectedException(id);
            } catch(RemarshalException ex) {
                // The ORB asks for the request to be sent again, for example after a location
                // forward, so the whole method runs again and rebuilds the request from the start;
                // each retry adds one stack frame, and this code sets no limit on retries.
                return create(_json, sepConflictVO);
            } catch( SystemException sysEx ) {
                // Util.mapSystemException converts the CORBA system exception into the matching
                // java.rmi RemoteException subclass, which this method declares.
                throw Util.mapSystemException( sysEx );
            } finally {
                // Runs on success and on every exception path so the reply stream read here,
                // either the normal reply or the exception reply, goes back to the ORB.
                _releaseReply( in );
            }
        } else { // Local call
            // Asks for the colocated servant, naming the operation and the interface that declares
            // it; a null result means the ORB will not allow a direct call this time.
            ServantObject so = _servant_preinvoke("create",sepConflictHomeClass==null?(sepConflictHomeClass = loadClass("com.norvono.sepconflict.SepConflictHome")):sepConflictHomeClass);
            // With no servant the local branch does nothing, and control falls to the self-call
            // after the if-else.
            if(so != null) {
                try {
                    // Both arguments are copied in one call so that any reference the JSON string
                    // and value object share stays shared in the copies. The servant works on
                    // copies and cannot change the caller's value object, just as with a remote
                    // call. copies[0] is the string and copies[1] the value object, matching the
                    // order of the array literal.
                    Object[] copies = Util.copyObjects(new Object[] {_json,sepConflictVO}, _orb());
                    java.lang.String json = (java.lang.String)copies[0];
                    com.norvono.sepconflict.SepConflictVO vo = (com.norvono.sepconflict.SepConflictVO)copies[1];
                    // Direct Java call on the servant; no CORBA request is built on this path.
                    com.norvono.sepconflict.SepConflict result = ((com.norvono.sepconflict.SepConflictHome)(so.servant)).create(json, vo);
                    // The returned reference is also passed through the ORB's copy before it
                    // reaches the caller, as a remote reply would be.
                    return (com.norvono.sepconflict.SepConflict)Util.copyObject(result, _orb());
                } catch(Throwable t) {
                    // The thrown exception is copied too, so the caller never holds the servant's
                    // own exception instance.
                    Throwable copy = (Throwable)Util.copyObject(t, _orb());
                    // Declared checked exceptions are rethrown with their own types, so a caller
                    // sees the same exceptions as on the remote path.
                    if(copy instanceof javax.ejb.CreateException)
                        throw (javax.ejb.CreateException)copy;
                    else if(copy instanceof com.norvono.lang.EASException)
                        throw (com.norvono.lang.EASException)copy;
                    // Anything else, such as a runtime exception or an undeclared error, goes to
                    // Util.wrapException, which maps it to the exception form a remote client
                    // would see.
                    throw Util.wrapException(copy);
                } finally {
                    // Must run once for every servant that _servant_preinvoke handed out,
                    // including when the servant threw, so the ORB can release it.
                    _servant_postinvoke(so);
                }
            }
        }
    	// Reached only when _servant_preinvoke returned null. Calling the method again re-runs the
    	// isLocal check, so the call can take the remote path if the target is no longer treated
    	// as local.
    	return create(_json, sepConflictVO);
	}

    
    /**
     * Looks up an existing SepConflict by its numeric id, with a JSON string sent first, and
     * returns a remote reference to it. Its declared failures are EASException,
     * ObjectNotFoundException and FinderException.
     */
    public com.norvono.sepconflict.SepConflict findById(java.lang.String _json, long conflictId) throws com.norvono.lang.EASException, javax.ejb.ObjectNotFoundException, javax.ejb.FinderException, java.rmi.RemoteException {
        if( !Util.isLocal(this) ) {
            InputStream in = null;
            try {
                OutputStream out = (OutputStream)_request( "findById",true);
            out.write_value((Serializable)_json,stringClass==null?(stringClass = loadClass("java.lang.String")):stringClass);
                // A Java long maps to IDL long long, so it is written as 64 bits; write_long here
                // would send only 32 bits.
                out.write_longlong(conflictId);
                in = (InputStream) _invoke(out);
                // As in create, the finder returns a reference to a bean, not a value, so the
                // reply is read as an object.
                com.norvono.sepconflict.SepConflict __return_value = (com.norvono.sepconflict.SepConflict)in.read_Object(sepConflictClass==null?(sepConflictClass = loadClass("com.norvono.sepconflict.SepConflict")):sepConflictClass);
                return __return_value;
            } catch(ApplicationException ex) {
                in = (InputStream) ex.getInputStream();
                String id = in.read_string();
                // Three user-exception ids are recognised. Because the ids are compared for exact
                // equality, the order of these tests does not affect which exception is thrown.
                if(id.equals("IDL:com/norvono/lang/EASEx:1.0"))
                    throw(com.norvono.lang.EASException)in.read_value(easExceptionClass==null?(easExceptionClass = loadClass("com.norvono.lang.EASException")):easExceptionClass);
                else if(id.equals("IDL:javax/ejb/ObjectNotFoundEx:1.0"))
                    throw(javax.ejb.ObjectNotFoundException)in.read_value(objectNotFoundExceptionClass==null?(objectNotFoundExceptionClass = loadClass("javax.ejb.ObjectNotFoundException")):objectNotFoundExceptionClass);
                else if(id.equals("IDL:javax/ejb/FinderEx:1.0"))
                    throw(javax.ejb.FinderException)in.read_value(finderExceptionClass==null?(finderExceptionClass = loadClass("javax.ejb.FinderException")):finderExceptionClass);
                else 
                    throw new UnexpectedException(id);
            } catch(RemarshalException ex) {
                // Retries the lookup with the same id and JSON string after the ORB asks for the
                // request to be resent.
                return findById(_json, conflictId);
            } catch( SystemException sysEx ) {
                throw Util.mapSystemException( sysEx );
            } finally {
                _releaseReply( in );
            }
        } else { // Local call
            // Unlike create, this path copies neither argument: the string is immutable and the id
            // is a primitive, so the servant cannot change anything the caller holds.
            ServantObject so = _servant_preinvoke("findById",sepConflictHomeClass==null?(sepConflictHomeClass = loadClass("com.norvono.sepconflict.SepConflictHome")):sepConflictHomeClass);
            if(so != null) {
                try {
                    // These casts change nothing; they only bind the arguments to local names
                    // before the servant call.
                    java.lang.String json = (java.lang.String)_json;
                    long id = (long)conflictId;
                    com.norvono.sepconflict.SepConflict result = ((com.norvono.sepconflict.SepConflictHome)(so.servant)).findById(json, id);
                    // The bean reference found by the servant is copied through the ORB before it
                    // is returned.
                    return (com.norvono.sepconflict.SepConflict)Util.copyObject(result, _orb());
                } catch(Throwable t) {
                    Throwable copy = (Throwable)Util.copyObject(t, _orb());
                    // ObjectNotFoundException extends FinderException, so the more specific type
                    // is tested first; both branches rethrow the same object either way.
                    if(copy instanceof com.norvono.lang.EASException)
                        throw (com.norvono.lang.EASException)copy;
                    else if(copy instanceof javax.ejb.ObjectNotFoundException)
                        throw (javax.ejb.ObjectNotFoundException)copy;
                    else if(copy instanceof javax.ejb.FinderException)
                        throw (javax.ejb.FinderException)copy;
                    // Errors from the servant that are none of the three declared types reach the
                    // caller through Util.wrapException.
                    throw Util.wrapException(copy);
                } finally {
                    // Paired with the preinvoke above, whether the lookup succeeded or threw.
                    _servant_postinvoke(so);
                }
            }
        }
    	// Falls back to a fresh call when the servant could not be obtained for a local call.
    	return findById(_json, conflictId);
	}

    
    /**
     * Standard EJB lookup by primary key object, returning a remote reference; it declares the
     * same three finder failures as findById.
     */
    public com.norvono.sepconflict.SepConflict findByPrimaryKey(com.norvono.sepconflict.SepConflictPK key) throws com.norvono.lang.EASException, javax.ejb.ObjectNotFoundException, javax.ejb.FinderException, java.rmi.RemoteException {
        if( !Util.isLocal(this) ) {
            InputStream in = null;
            try {
                OutputStream out = (OutputStream)_request( "findByPrimaryKey",true);
            // The key class is sent as a serializable value, so the server must be able to load
            // SepConflictPK to read it.
            out.write_value((Serializable)key,sepConflictPKClass==null?(sepConflictPKClass = loadClass("com.norvono.sepconflict.SepConflictPK")):sepConflictPKClass);
                in = (InputStream) _invoke(out);
                // The found bean comes back as a reference, read the same way as in create and
                // findById.
                com.norvono.sepconflict.SepConflict __return_value = (com.norvono.sepconflict.SepConflict)in.read_Object(sepConflictClass==null?(sepConflictClass = loadClass("com.norvono.sepconflict.SepConflict")):sepConflictClass);
                return __return_value;
            } catch(ApplicationException ex) {
                in = (InputStream) ex.getInputStream();
                String id = in.read_string();
                // Same three exception ids as findById, checked by exact string match.
                if(id.equals("IDL:com/norvono/lang/EASEx:1.0"))
                    throw(com.norvono.lang.EASException)in.read_value(easExceptionClass==null?(easExceptionClass = loadClass("com.norvono.lang.EASException")):easExceptionClass);
                else if(id.equals("IDL:javax/ejb/ObjectNotFoundEx:1.0"))
                    throw(javax.ejb.ObjectNotFoundException)in.read_value(objectNotFoundExceptionClass==null?(objectNotFoundExceptionClass = loadClass("javax.ejb.ObjectNotFoundException")):objectNotFoundExceptionClass);
                else if(id.equals("IDL:javax/ejb/FinderEx:1.0"))
                    throw(javax.ejb.FinderException)in.read_value(finderExceptionClass==null?(finderExceptionClass = loadClass("javax.ejb.FinderException")):finderExceptionClass);
                else 
                    throw new UnexpectedException(id);
            } catch(RemarshalException ex) {
                // Resends the lookup with the same key.
                return findByPrimaryKey(key);
            } catch( SystemException sysEx ) {
                throw Util.mapSystemException( sysEx );
            } finally {
                _releaseReply( in );
            }
        } else { // Local call
            ServantObject so = _servant_preinvoke("findByPrimaryKey",sepConflictHomeClass==null?(sepConflictHomeClass = loadClass("com.norvono.sepconflict.SepConflictHome")):sepConflictHomeClass);
            if(so != null) {
                try {
                    // The key object is copied before the servant sees it, so the servant cannot
                    // change the caller's key instance.
                    com.norvono.sepconflict.SepConflictPK key0 = (com.norvono.sepconflict.SepConflictPK)Util.copyObject(key, _orb());
                    com.norvono.sepconflict.SepConflict result = ((com.norvono.sepconflict.SepConflictHome)(so.servant)).findByPrimaryKey(key0);
                    return (com.norvono.sepconflict.SepConflict)Util.copyObject(result, _orb());
                } catch(Throwable t) {
                    Throwable copy = (Throwable)Util.copyObject(t, _orb());
                    if(copy instanceof com.norvono.lang.EASException)
                        throw (com.norvono.lang.EASException)copy;
                    else if(copy instanceof javax.ejb.ObjectNotFoundException)
                        throw (javax.ejb.ObjectNotFoundException)copy;
                    else if(copy instanceof javax.ejb.FinderException)
                        throw (javax.ejb.FinderException)copy;
                    throw Util.wrapException(copy);
                } finally {
                    _servant_postinvoke(so);
                }
            }
        }
    	// Retries when no colocated servant was handed out.
    	return findByPrimaryKey(key);
	}

    
    /**
     * Returns the EJB metadata of this home, an operation inherited from EJBHome; it declares only
     * RemoteException.
     */
    public javax.ejb.EJBMetaData getEJBMetaData() throws java.rmi.RemoteException {
        if( !Util.isLocal(this) ) {
            InputStream in = null;
            try {
                in = (InputStream) _invoke(_request( "_get_EJBMetaData",true));
                // EJBMetaData travels as a serialized value, not as a reference, so it is read
                // with read_value.
                javax.ejb.EJBMetaData __return_value = (javax.ejb.EJBMetaData)in.read_value(ejbMetaDataClass==null?(ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData")):ejbMetaDataClass);
                return __return_value;
            } catch(ApplicationException ex) {
                in = (InputStream) ex.getInputStream();
                // The operation declares no application exceptions, so any user exception in the
                // reply is reported as an UnexpectedException carrying its id.
                String id = in.read_string();
                throw new UnexpectedException(id);
            } catch(RemarshalException ex) {
                // Resends the metadata request after a remarshal request.
                return getEJBMetaData();
            } catch( SystemException sysEx ) {
                throw Util.mapSystemException( sysEx );
            } finally {
                _releaseReply( in );
            }
        } else { // Local call
            // The operation is declared by EJBHome, so that interface, not SepConflictHome, is the
            // expected servant type; the "_get_" prefix makes the Java getter the IDL attribute
            // accessor.
            ServantObject so = _servant_preinvoke("_get_EJBMetaData",ejbHomeClass==null?(ejbHomeClass = loadClass("javax.ejb.EJBHome")):ejbHomeClass);
            if(so != null) {
                try {
                    javax.ejb.EJBMetaData result = ((javax.ejb.EJBHome)(so.servant)).getEJBMetaData();
                    // The metadata object is copied through the ORB so the caller gets its own
                    // instance.
                    return (javax.ejb.EJBMetaData)Util.copyObject(result, _orb());
                } catch(Throwable t) {
                    Throwable copy = (Throwable)Util.copyObject(t, _orb());
                    // No checked exceptions are declared, so every throwable from the servant goes
                    // through Util.wrapException.
                    throw Util.wrapException(copy);
                } finally {
                    _servant_postinvoke(so);
                }
            }
        }
    	// Retries the metadata call when no servant was available locally.
    	return getEJBMetaData();
	}

    
    /**
     * Returns a handle to this home, inherited from EJBHome and exposed as the homeHandle
     * attribute.
     */
    public javax.ejb.HomeHandle getHomeHandle() throws java.rmi.RemoteException {
        if( !Util.isLocal(this) ) {
            InputStream in = null;
            try {
                in = (InputStream) _invoke(_request( "_get_homeHandle",true));
                // HomeHandle is read as an abstract interface because the reply may hold either an
                // object reference or a serialized value, and the stream chooses based on what was
                // written.
                javax.ejb.HomeHandle __return_value = (javax.ejb.HomeHandle)in.read_abstract_interface(homeHandleClass==null?(homeHandleClass = loadClass("javax.ejb.HomeHandle")):homeHandleClass);
                return __return_value;
            } catch(ApplicationException ex) {
                in = (InputStream) ex.getInputStream();
                String id = in.read_string();
                // No user exceptions are declared, so any id in the reply becomes an
                // UnexpectedException.
                throw new UnexpectedException(id);
            } catch(RemarshalException ex) {
                // Resends the handle request.
                return getHomeHandle();
            } catch( SystemException sysEx ) {
                throw Util.mapSystemException( sysEx );
            } finally {
                _releaseReply( in );
            }
        } else { // Local call
            // Like getEJBMetaData, this inherited operation uses EJBHome as the expected servant
            // type.
            ServantObject so = _servant_preinvoke("_get_homeHandle",ejbHomeClass==null?(ejbHomeClass = loadClass("javax.ejb.EJBHome")):ejbHomeClass);
            if(so != null) {
                try {
                    javax.ejb.HomeHandle result = ((javax.ejb.EJBHome)(so.servant)).getHomeHandle();
                    // The handle is copied through the ORB before it is returned.
                    return (javax.ejb.HomeHandle)Util.copyObject(result, _orb());
                } catch(Throwable t) {
                    Throwable copy = (Throwable)Util.copyObject(t, _orb());
                    throw Util.wrapException(copy);
                } finally {
                    _servant_postinvoke(so);
                }
            }
        }
    	// Retries when the servant could not be used directly.
    	return getHomeHandle();
	}

    
    /**
     * Removes the entity bean whose primary key is given; inherited from EJBHome and declared to
     * throw RemoveException.
     */
    public void remove(java.lang.Object primaryKey) throws java.rmi.RemoteException, javax.ejb.RemoveException {
        if( !Util.isLocal(this) ) {
            InputStream in = null;
            try {
                // EJBHome overloads remove, so the operation name carries the parameter type, with
                // "java.lang.Object" becoming "java_lang_Object", to tell it apart from the Handle
                // overload at the server.
                org.omg.CORBA.portable.OutputStream out = _request( "remove__java_lang_Object",true);
            // The key's static type is Object, so it is written as a CORBA any, which carries the
            // key's actual type along with its value.
            Util.writeAny(out,primaryKey);
                // The operation returns void, so the reply is not read; in stays null on success,
                // and the finally block receives that null.
                _invoke(out);
                return;
            } catch(ApplicationException ex) {
                in = (InputStream) ex.getInputStream();
                String id = in.read_string();
                // RemoveException is the only declared user exception; any other id becomes an
                // UnexpectedException.
                if(id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                    throw(javax.ejb.RemoveException)in.read_value(removeExceptionClass==null?(removeExceptionClass = loadClass("javax.ejb.RemoveException")):removeExceptionClass);
                else 
                    throw new UnexpectedException(id);
            } catch(RemarshalException ex) {
                // After a remarshal request the whole remove is sent again; the explicit return
                // keeps the void method from running further.
                remove(primaryKey);
                return;
            } catch( SystemException sysEx ) {
                throw Util.mapSystemException( sysEx );
            } finally {
                _releaseReply( in );
            }
        } else { // Local call
            // Inherited removal operations are checked against EJBHome, with the same mangled name
            // as the remote request.
            ServantObject so = _servant_preinvoke("remove__java_lang_Object",ejbHomeClass==null?(ejbHomeClass = loadClass("javax.ejb.EJBHome")):ejbHomeClass);
            if(so != null) {
                try {
                    // The key is copied so the servant cannot change the caller's key object
                    // during removal.
                    java.lang.Object primaryKey0 = (java.lang.Object)Util.copyObject(primaryKey, _orb());
                    ((javax.ejb.EJBHome)(so.servant)).remove(primaryKey0);
                    return ;
                } catch(Throwable t) {
                    Throwable copy = (Throwable)Util.copyObject(t, _orb());
                    // RemoveException is rethrown with its own type; everything else is wrapped.
                    if(copy instanceof javax.ejb.RemoveException)
                        throw (javax.ejb.RemoveException)copy;
                    throw Util.wrapException(copy);
                } finally {
                    _servant_postinvoke(so);
                }
            }
        }
    	// Retries the removal by key when no local servant was handed out.
    	remove(primaryKey);
	}

    
    /**
     * Removes the bean identified by an EJB handle instead of a primary key; this is the second
     * remove overload.
     */
    public void remove(javax.ejb.Handle handle) throws java.rmi.RemoteException, javax.ejb.RemoveException {
        if( !Util.isLocal(this) ) {
            InputStream in = null;
            try {
                org.omg.CORBA.portable.OutputStream out = _request( "remove__javax_ejb_Handle",true);
            // A Handle is written as an abstract interface so it can travel either as a reference
            // or as a serialized value.
            Util.writeAbstractObject(out, handle);
                _invoke(out);
                return;
            } catch(ApplicationException ex) {
                in = (InputStream) ex.getInputStream();
                String id = in.read_string();
                // As with remove by key, only RemoveException is recognised by its id.
                if(id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                    throw(javax.ejb.RemoveException)in.read_value(removeExceptionClass==null?(removeExceptionClass = loadClass("javax.ejb.RemoveException")):removeExceptionClass);
                else 
                    throw new UnexpectedException(id);
            } catch(RemarshalException ex) {
                // Resends the handle-based removal after a remarshal request.
                remove(handle);
                return;
            } catch( SystemException sysEx ) {
                throw Util.mapSystemException( sysEx );
            } finally {
                _releaseReply( in );
            }
        } else { // Local call
            // Uses the Handle overload's mangled name so the servant check matches this overload
            // and not the one that takes a key.
            ServantObject so = _servant_preinvoke("remove__javax_ejb_Handle",ejbHomeClass==null?(ejbHomeClass = loadClass("javax.ejb.EJBHome")):ejbHomeClass);
            if(so != null) {
                try {
                    // The handle is copied before it reaches the servant.
                    javax.ejb.Handle handle0 = (javax.ejb.Handle)Util.copyObject(handle, _orb());
                    ((javax.ejb.EJBHome)(so.servant)).remove(handle0);
                    return ;
                } catch(Throwable t) {
                    Throwable copy = (Throwable)Util.copyObject(t, _orb());
                    if(copy instanceof javax.ejb.RemoveException)
                        throw (javax.ejb.RemoveException)copy;
                    throw Util.wrapException(copy);
                } finally {
                    _servant_postinvoke(so);
                }
            }
        }
    	// Retries removal by handle when the servant could not be obtained.
    	remove(handle);
	}

    
    /**
     * Returns a list of information about conflicts assigned to the named user; EASException is
     * the only declared application failure.
     */
    public java.util.List selectAssignedInfoByUser(java.lang.String userName) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        if( !Util.isLocal(this) ) {
            InputStream in = null;
            try {
                OutputStream out = (OutputStream)_request( "selectAssignedInfoByUser",true);
            // A single string argument, sent as a valuetype.
            out.write_value((Serializable)userName,stringClass==null?(stringClass = loadClass("java.lang.String")):stringClass);
                in = (InputStream) _invoke(out);
                // The list is read as a serialized value, so its contents are copies on the client
                // and changing them does not affect the server.
                java.util.List __return_value = (java.util.List)in.read_value(listClass==null?(listClass = loadClass("java.util.List")):listClass);
                return __return_value;
            } catch(ApplicationException ex) {
                in = (InputStream) ex.getInputStream();
                String id = in.read_string();
                if(id.equals("IDL:com/norvono/lang/EASEx:1.0"))
                    throw(com.norvono.lang.EASException)in.read_value(easExceptionClass==null?(easExceptionClass = loadClass("com.norvono.lang.EASException")):easExceptionClass);
                else 
                    throw new UnexpectedException(id);
            } catch(RemarshalException ex) {
                // Resends the request with the same user name.
                return selectAssignedInfoByUser(userName);
            } catch( SystemException sysEx ) {
                throw Util.mapSystemException( sysEx );
            } finally {
                _releaseReply( in );
            }
        } else { // Local call
            // This operation belongs to SepConflictHome, so that interface is the expected servant
            // type.
            ServantObject so = _servant_preinvoke("selectAssignedInfoByUser",sepConflictHomeClass==null?(sepConflictHomeClass = loadClass("com.norvono.sepconflict.SepConflictHome")):sepConflictHomeClass);
            if(so != null) {
                try {
                                    // The user name goes to the servant uncopied; Java strings are
                                    // immutable, so the servant cannot change the caller's value.
                                    java.util.List result = ((com.norvono.sepconflict.SepConflictHome)(so.servant)).selectAssignedInfoByUser(userName);
                    // The result list is copied, so the caller and the servant never share one
                    // list instance.
                    return (java.util.List)Util.copyObject(result, _orb());
                } catch(Throwable t) {
                    Throwable copy = (Throwable)Util.copyObject(t, _orb());
                    if(copy instanceof com.norvono.lang.EASException)
                        throw (com.norvono.lang.EASException)copy;
                    throw Util.wrapException(copy);
                } finally {
                    _servant_postinvoke(so);
                }
            }
        }
    	// Retries when the ORB handed out no servant.
    	return selectAssignedInfoByUser(userName);
	}

    
    /**
     * Returns a single summary object for conflicts assigned to the given id, instead of a list.
     */
    public com.norvono.sepconflict.SepConflictSummary selectAssignedSummaryByUser(java.lang.String assignToId) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        if( !Util.isLocal(this) ) {
            InputStream in = null;
            try {
                OutputStream out = (OutputStream)_request( "selectAssignedSummaryByUser",true);
            out.write_value((Serializable)assignToId,stringClass==null?(stringClass = loadClass("java.lang.String")):stringClass);
                in = (InputStream) _invoke(out);
                // The summary comes back by value, so the class must be serializable and loadable
                // on the client.
                com.norvono.sepconflict.SepConflictSummary __return_value = (com.norvono.sepconflict.SepConflictSummary)in.read_value(sepConflictSummaryClass==null?(sepConflictSummaryClass = loadClass("com.norvono.sepconflict.SepConflictSummary")):sepConflictSummaryClass);
                return __return_value;
            } catch(ApplicationException ex) {
                in = (InputStream) ex.getInputStream();
                String id = in.read_string();
                if(id.equals("IDL:com/norvono/lang/EASEx:1.0"))
                    throw(com.norvono.lang.EASException)in.read_value(easExceptionClass==null?(easExceptionClass = loadClass("com.norvono.lang.EASException")):easExceptionClass);
                else 
                    throw new UnexpectedException(id);
            } catch(RemarshalException ex) {
                // Resends the summary request.
                return selectAssignedSummaryByUser(assignToId);
            } catch( SystemException sysEx ) {
                throw Util.mapSystemException( sysEx );
            } finally {
                _releaseReply( in );
            }
        } else { // Local call
            ServantObject so = _servant_preinvoke("selectAssignedSummaryByUser",sepConflictHomeClass==null?(sepConflictHomeClass = loadClass("com.norvono.sepconflict.SepConflictHome")):sepConflictHomeClass);
            if(so != null) {
                try {
                                    // The id string goes to the servant uncopied, as for
                                    // selectAssignedInfoByUser.
                                    com.norvono.sepconflict.SepConflictSummary result = ((com.norvono.sepconflict.SepConflictHome)(so.servant)).selectAssignedSummaryByUser(assignToId);
                    // The summary is copied so later changes on either side stay separate.
                    return (com.norvono.sepconflict.SepConflictSummary)Util.copyObject(result, _orb());
                } catch(Throwable t) {
                    Throwable copy = (Throwable)Util.copyObject(t, _orb());
                    if(copy instanceof com.norvono.lang.EASException)
                        throw (com.norvono.lang.EASException)copy;
                    throw Util.wrapException(copy);
                } finally {
                    _servant_postinvoke(so);
                }
            }
        }
    	// Retries the summary call when no local servant is available.
    	return selectAssignedSummaryByUser(assignToId);
	}

    
    /**
     * Returns the conflict with the given id as a value object, not as a bean reference as
     * findById does.
     */
    public com.norvono.sepconflict.SepConflictVO selectById(java.lang.String _json, long conflictId) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        if( !Util.isLocal(this) ) {
            InputStream in = null;
            try {
                OutputStream out = (OutputStream)_request( "selectById",true);
            out.write_value((Serializable)_json,stringClass==null?(stringClass = loadClass("java.lang.String")):stringClass);
                // The id is again written as an IDL long long to keep all 64 bits.
                out.write_longlong(conflictId);
                in = (InputStream) _invoke(out);
                // read_value, not read_Object, because a value object is returned here instead of
                // a remote reference.
                com.norvono.sepconflict.SepConflictVO __return_value = (com.norvono.sepconflict.SepConflictVO)in.read_value(sepConflictVOClass==null?(sepConflictVOClass = loadClass("com.norvono.sepconflict.SepConflictVO")):sepConflictVOClass);
                return __return_value;
            } catch(ApplicationException ex) {
                in = (InputStream) ex.getInputStream();
                String id = in.read_string();
                if(id.equals("IDL:com/norvono/lang/EASEx:1.0"))
                    throw(com.norvono.lang.EASException)in.read_value(easExceptionClass==null?(easExceptionClass = loadClass("com.norvono.lang.EASException")):easExceptionClass);
                else 
                    throw new UnexpectedException(id);
            } catch(RemarshalException ex) {
                // Resends with the same JSON string and id.
                return selectById(_json, conflictId);
            } catch( SystemException sysEx ) {
                throw Util.mapSystemException( sysEx );
            } finally {
                _releaseReply( in );
            }
        } else { // Local call
            ServantObject so = _servant_preinvoke("selectById",sepConflictHomeClass==null?(sepConflictHomeClass = loadClass("com.norvono.sepconflict.SepConflictHome")):sepConflictHomeClass);
            if(so != null) {
                try {
                    // Only an immutable string and a primitive are passed, so no argument copying
                    // is done before the servant call.
                    java.lang.String json = (java.lang.String)_json;
                    long id = (long)conflictId;
                    com.norvono.sepconflict.SepConflictVO result = ((com.norvono.sepconflict.SepConflictHome)(so.servant)).selectById(json, id);
                    // The value object is copied so the caller cannot change the servant's
                    // instance.
                    return (com.norvono.sepconflict.SepConflictVO)Util.copyObject(result, _orb());
                } catch(Throwable t) {
                    Throwable copy = (Throwable)Util.copyObject(t, _orb());
                    if(copy instanceof com.norvono.lang.EASException)
                        throw (com.norvono.lang.EASException)copy;
                    throw Util.wrapException(copy);
                } finally {
                    _servant_postinvoke(so);
                }
            }
        }
    	// Retries selectById when the local servant was refused.
    	return selectById(_json, conflictId);
	}

    
    /**
     * Returns an info object for one conflict id; the arguments are sent exactly as in selectById
     * and only the result type differs.
     */
    public com.norvono.sepconflict.SepConflictInfo selectInfoById(java.lang.String _json, long conflictId) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        if( !Util.isLocal(this) ) {
            InputStream in = null;
            try {
                OutputStream out = (OutputStream)_request( "selectInfoById",true);
            out.write_value((Serializable)_json,stringClass==null?(stringClass = loadClass("java.lang.String")):stringClass);
                out.write_longlong(conflictId);
                in = (InputStream) _invoke(out);
                // The info object is read as a serialized value.
                com.norvono.sepconflict.SepConflictInfo __return_value = (com.norvono.sepconflict.SepConflictInfo)in.read_value(sepConflictInfoClass==null?(sepConflictInfoClass = loadClass("com.norvono.sepconflict.SepConflictInfo")):sepConflictInfoClass);
                return __return_value;
            } catch(ApplicationException ex) {
                in = (InputStream) ex.getInputStream();
                String id = in.read_string();
                if(id.equals("IDL:com/norvono/lang/EASEx:1.0"))
                    throw(com.norvono.lang.EASException)in.read_value(easExceptionClass==null?(easExceptionClass = loadClass("com.norvono.lang.EASException")):easExceptionClass);
                else 
                    throw new UnexpectedException(id);
            } catch(RemarshalException ex) {
                // Resends the info request.
                return selectInfoById(_json, conflictId);
            } catch( SystemException sysEx ) {
                throw Util.mapSystemException( sysEx );
            } finally {
                _releaseReply( in );
            }
        } else { // Local call
            ServantObject so = _servant_preinvoke("selectInfoById",sepConflictHomeClass==null?(sepConflictHomeClass = loadClass("com.norvono.sepconflict.SepConflictHome")):sepConflictHomeClass);
            if(so != null) {
                try {
                    java.lang.String json = (java.lang.String)_json;
                    long id = (long)conflictId;
                    // The immutable string and the primitive id go straight to the servant.
                    com.norvono.sepconflict.SepConflictInfo result = ((com.norvono.sepconflict.SepConflictHome)(so.servant)).selectInfoById(json, id);
                    // The info result is copied before it is returned.
                    return (com.norvono.sepconflict.SepConflictInfo)Util.copyObject(result, _orb());
                } catch(Throwable t) {
                    Throwable copy = (Throwable)Util.copyObject(t, _orb());
                    if(copy instanceof com.norvono.lang.EASException)
                        throw (com.norvono.lang.EASException)copy;
                    throw Util.wrapException(copy);
                } finally {
                    _servant_postinvoke(so);
                }
            }
        }
    	// Retries when no servant was handed out.
    	return selectInfoById(_json, conflictId);
	}

    
    /**
     * Returns a list of summaries for one user id, with a JSON string sent first.
     */
    public java.util.List selectSummaryByUserId(java.lang.String _json, java.lang.String userId) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        if( !Util.isLocal(this) ) {
            InputStream in = null;
            try {
                OutputStream out = (OutputStream)_request( "selectSummaryByUserId",true);
            out.write_value((Serializable)_json,stringClass==null?(stringClass = loadClass("java.lang.String")):stringClass);
                // Both arguments are strings, so the second write reuses the String class cache
                // that the first may just have filled.
                out.write_value((Serializable)userId,stringClass==null?(stringClass = loadClass("java.lang.String")):stringClass);
                in = (InputStream) _invoke(out);
                // The returned List is unmarshalled as a value.
                java.util.List __return_value = (java.util.List)in.read_value(listClass==null?(listClass = loadClass("java.util.List")):listClass);
                return __return_value;
            } catch(ApplicationException ex) {
                in = (InputStream) ex.getInputStream();
                String id = in.read_string();
                if(id.equals("IDL:com/norvono/lang/EASEx:1.0"))
                    throw(com.norvono.lang.EASException)in.read_value(easExceptionClass==null?(easExceptionClass = loadClass("com.norvono.lang.EASException")):easExceptionClass);
                else 
                    throw new UnexpectedException(id);
            } catch(RemarshalException ex) {
                // Resends with both strings after a remarshal request.
                return selectSummaryByUserId(_json, userId);
            } catch( SystemException sysEx ) {
                throw Util.mapSystemException( sysEx );
            } finally {
                _releaseReply( in );
            }
        } else { // Local call
            ServantObject so = _servant_preinvoke("selectSummaryByUserId",sepConflictHomeClass==null?(sepConflictHomeClass = loadClass("com.norvono.sepconflict.SepConflictHome")):sepConflictHomeClass);
            if(so != null) {
                try {
                    // The JSON string is bound to a local name with a no-op cast; neither string
                    // is copied because both are immutable.
                    java.lang.String json = (java.lang.String)_json;
                                        java.util.List result = ((com.norvono.sepconflict.SepConflictHome)(so.servant)).selectSummaryByUserId(json, userId);
                    // The list result is copied so the caller gets its own list.
                    return (java.util.List)Util.copyObject(result, _orb());
                } catch(Throwable t) {
                    Throwable copy = (Throwable)Util.copyObject(t, _orb());
                    if(copy instanceof com.norvono.lang.EASException)
                        throw (com.norvono.lang.EASException)copy;
                    throw Util.wrapException(copy);
                } finally {
                    _servant_postinvoke(so);
                }
            }
        }
    	// Retries the call when the local servant was not available.
    	return selectSummaryByUserId(_json, userId);
	}

    
    /**
     * First overload of the unassigned-conflict query: filters by group, rule id and type, weight,
     * amount range, names and a duration value, and returns a list.
     */
    public java.util.List selectUnassignedInfoByConflictRuleId(java.lang.String _json, long groupId, long conflictRuleId, float overallWeight, float minAmount, float maxAmount, java.lang.String conflictRuleName, long conflictRuleTypeId, java.lang.String groupName, int conflictRuleWithDurationValue) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        if( !Util.isLocal(this) ) {
            InputStream in = null;
            try {
                // Overloading makes the name carry every parameter type in order: each String
                // becomes CORBA_WStringValue, each Java long becomes long_long, each float stays
                // float, and the final int becomes long, giving ten type parts for the ten
                // parameters. Both this name and the one in the preinvoke call must match the
                // server exactly.
                OutputStream out = (OutputStream)_request( "selectUnassignedInfoByConflictRuleId__CORBA_WStringValue__long_long__long_long__float__float__float__CORBA_WStringValue__long_long__CORBA_WStringValue__long",true);
            out.write_value((Serializable)_json,stringClass==null?(stringClass = loadClass("java.lang.String")):stringClass);
                // The writes must follow the parameter order exactly, since the server reads the
                // values back in that order with no field names.
                out.write_longlong(groupId);
                out.write_longlong(conflictRuleId);
                // Each float is written as a 32-bit IDL float, so the three amounts and the weight
                // keep their Java float precision.
                out.write_float(overallWeight);
                out.write_float(minAmount);
                out.write_float(maxAmount);
                out.write_value((Serializable)conflictRuleName,stringClass==null?(stringClass = loadClass("java.lang.String")):stringClass);
                out.write_longlong(conflictRuleTypeId);
                out.write_value((Serializable)groupName,stringClass==null?(stringClass = loadClass("java.lang.String")):stringClass);
                // The Java int duration value maps to IDL long, which is 32 bits, so write_long is
                // correct here, unlike the 64-bit write_longlong used for Java long.
                out.write_long(conflictRuleWithDurationValue);
                in = (InputStream) _invoke(out);
                java.util.List __return_value = (java.util.List)in.read_value(listClass==null?(listClass = loadClass("java.util.List")):listClass);
                return __return_value;
            } catch(ApplicationException ex) {
                in = (InputStream) ex.getInputStream();
                String id = in.read_string();
                if(id.equals("IDL:com/norvono/lang/EASEx:1.0"))
                    throw(com.norvono.lang.EASException)in.read_value(easExceptionClass==null?(easExceptionClass = loadClass("com.norvono.lang.EASException")):easExceptionClass);
                else 
                    throw new UnexpectedException(id);
            } catch(RemarshalException ex) {
                // Resends all ten arguments unchanged after a remarshal request.
                return selectUnassignedInfoByConflictRuleId(_json, groupId, conflictRuleId, overallWeight, minAmount, maxAmount, conflictRuleName, conflictRuleTypeId, groupName, conflictRuleWithDurationValue);
            } catch( SystemException sysEx ) {
                throw Util.mapSystemException( sysEx );
            } finally {
                _releaseReply( in );
            }
        } else { // Local call
            // The local check uses the same mangled name, so it picks this ten-argument overload
            // and not the thirteen-argument one.
            ServantObject so = _servant_preinvoke("selectUnassignedInfoByConflictRuleId__CORBA_WStringValue__long_long__long_long__float__float__float__CORBA_WStringValue__long_long__CORBA_WStringValue__long",sepConflictHomeClass==null?(sepConflictHomeClass = loadClass("com.norvono.sepconflict.SepConflictHome")):sepConflictHomeClass);
            if(so != null) {
                try {
                    // Every argument here is an immutable string or a primitive, so this overload
                    // skips Util.copyObjects; the casts only rename the values.
                    java.lang.String json = (java.lang.String)_json;
                    float weight = (float)overallWeight;
                    float min = (float)minAmount;
                    float max = (float)maxAmount;
                    java.lang.String ruleName = (java.lang.String)conflictRuleName;
                    long conflictRuleType = (long)conflictRuleTypeId;
                    java.lang.String groupName0 = (java.lang.String)groupName;
                    int durationValue = (int)conflictRuleWithDurationValue;
                                        // groupId and conflictRuleId go to the servant as they
                                        // are, since primitives are always passed by value.
                                        java.util.List result = ((com.norvono.sepconflict.SepConflictHome)(so.servant)).selectUnassignedInfoByConflictRuleId(json, groupId, conflictRuleId, weight, min, max, ruleName, conflictRuleType, groupName0, durationValue);
                    // The result list is copied through the ORB before it is returned.
                    return (java.util.List)Util.copyObject(result, _orb());
                } catch(Throwable t) {
                    Throwable copy = (Throwable)Util.copyObject(t, _orb());
                    if(copy instanceof com.norvono.lang.EASException)
                        throw (com.norvono.lang.EASException)copy;
                    throw Util.wrapException(copy);
                } finally {
                    _servant_postinvoke(so);
                }
            }
        }
    	// Retries the ten-argument query when no servant was handed out.
    	return selectUnassignedInfoByConflictRuleId(_json, groupId, conflictRuleId, overallWeight, minAmount, maxAmount, conflictRuleName, conflictRuleTypeId, groupName, conflictRuleWithDurationValue);
	}

    
    /**
     * Second overload of the same query, adding a minimum and maximum conflict date and a
     * monitoring level to the ten filters of the first.
     */
    public java.util.List selectUnassignedInfoByConflictRuleId(java.lang.String _json, long groupId, long conflictRuleId, float overallWeight, float minAmount, float maxAmount, java.lang.String conflictRuleName, long conflictRuleTypeId, java.lang.String groupName, int conflictRuleWithDurationValue, java.util.Date minConflictDate, java.util.Date maxConflictDate, java.lang.String monitoringLevel) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        if( !Util.isLocal(this) ) {
            InputStream in = null;
            try {
                // The name extends the first overload's name with "java_util_Date" twice and a
                // final CORBA_WStringValue for the three added parameters.
                OutputStream out = (OutputStream)_request( "selectUnassignedInfoByConflictRuleId__CORBA_WStringValue__long_long__long_long__float__float__float__CORBA_WStringValue__long_long__CORBA_WStringValue__long__java_util_Date__java_util_Date__CORBA_WStringValue",true);
            out.write_value((Serializable)_json,stringClass==null?(stringClass = loadClass("java.lang.String")):stringClass);
                out.write_longlong(groupId);
                out.write_longlong(conflictRuleId);
                out.write_float(overallWeight);
                out.write_float(minAmount);
                out.write_float(maxAmount);
                out.write_value((Serializable)conflictRuleName,stringClass==null?(stringClass = loadClass("java.lang.String")):stringClass);
                out.write_longlong(conflictRuleTypeId);
                out.write_value((Serializable)groupName,stringClass==null?(stringClass = loadClass("java.lang.String")):stringClass);
                out.write_long(conflictRuleWithDurationValue);
                // java.util.Date has no primitive IDL mapping, so both dates go out as
                // serializable valuetypes using the shared Date class cache.
                out.write_value((Serializable)minConflictDate,dateClass==null?(dateClass = loadClass("java.util.Date")):dateClass);
                out.write_value((Serializable)maxConflictDate,dateClass==null?(dateClass = loadClass("java.util.Date")):dateClass);
                // The monitoring level is the last value written, matching its last position in
                // the parameter list.
                out.write_value((Serializable)monitoringLevel,stringClass==null?(stringClass = loadClass("java.lang.String")):stringClass);
                in = (InputStream) _invoke(out);
                java.util.List __return_value = (java.util.List)in.read_value(listClass==null?(listClass = loadClass("java.util.List")):listClass);
                return __return_value;
            } catch(ApplicationException ex) {
                in = (InputStream) ex.getInputStream();
                String id = in.read_string();
                if(id.equals("IDL:com/norvono/lang/EASEx:1.0"))
                    throw(com.norvono.lang.EASException)in.read_value(easExceptionClass==null?(easExceptionClass = loadClass("com.norvono.lang.EASException")):easExceptionClass);
                else 
                    throw new UnexpectedException(id);
            } catch(RemarshalException ex) {
                // Resends all thirteen arguments after a remarshal request.
                return selectUnassignedInfoByConflictRuleId(_json, groupId, conflictRuleId, overallWeight, minAmount, maxAmount, conflictRuleName, conflictRuleTypeId, groupName, conflictRuleWithDurationValue, minConflictDate, maxConflictDate, monitoringLevel);
            } catch( SystemException sysEx ) {
                throw Util.mapSystemException( sysEx );
            } finally {
                _releaseReply( in );
            }
        } else { // Local call
            // The thirteen-argument mangled name selects this overload for the servant check.
            ServantObject so = _servant_preinvoke("selectUnassignedInfoByConflictRuleId__CORBA_WStringValue__long_long__long_long__float__float__float__CORBA_WStringValue__long_long__CORBA_WStringValue__long__java_util_Date__java_util_Date__CORBA_WStringValue",sepConflictHomeClass==null?(sepConflictHomeClass = loadClass("com.norvono.sepconflict.SepConflictHome")):sepConflictHomeClass);
            if(so != null) {
                try {
                    // All six object arguments are copied in one call, keeping shared references
                    // shared. The copy matters most for the two Dates, which are mutable, so the
                    // servant cannot change the caller's Date objects. Index order follows the
                    // array: 0 JSON, 1 rule name, 2 group name, 3 minimum date, 4 maximum date, 5
                    // monitoring level.
                    Object[] copies = Util.copyObjects(new Object[] {_json,conflictRuleName,groupName,minConflictDate,maxConflictDate,monitoringLevel}, _orb());
                    java.lang.String json = (java.lang.String)copies[0];
                    float weight = (float)overallWeight;
                    float min = (float)minAmount;
                    float max = (float)maxAmount;
                    java.lang.String ruleName = (java.lang.String)copies[1];
                    long conflictRuleType = (long)conflictRuleTypeId;
                    java.lang.String groupName0 = (java.lang.String)copies[2];
                    int durationValue = (int)conflictRuleWithDurationValue;
                    // copies[3] and copies[4] are the minimum and maximum dates, in that order;
                    // mixing up the indexes would swap the date range.
                    java.util.Date minConflictDate0 = (java.util.Date)copies[3];
                    java.util.Date maxConflictDate0 = (java.util.Date)copies[4];
                    java.lang.String monitoringLevel0 = (java.lang.String)copies[5];
                    // The servant receives the copied objects together with the original
                    // primitives.
                    java.util.List result = ((com.norvono.sepconflict.SepConflictHome)(so.servant)).selectUnassignedInfoByConflictRuleId(json, groupId, conflictRuleId, weight, min, max, ruleName, conflictRuleType, groupName0, durationValue, minConflictDate0, maxConflictDate0, monitoringLevel0);
                    return (java.util.List)Util.copyObject(result, _orb());
                } catch(Throwable t) {
                    Throwable copy = (Throwable)Util.copyObject(t, _orb());
                    if(copy instanceof com.norvono.lang.EASException)
                        throw (com.norvono.lang.EASException)copy;
                    throw Util.wrapException(copy);
                } finally {
                    _servant_postinvoke(so);
                }
            }
        }
    	// Retries the thirteen-argument query when no servant was handed out.
    	return selectUnassignedInfoByConflictRuleId(_json, groupId, conflictRuleId, overallWeight, minAmount, maxAmount, conflictRuleName, conflictRuleTypeId, groupName, conflictRuleWithDurationValue, minConflictDate, maxConflictDate, monitoringLevel);
	}

    
    /**
     * Overload of the unassigned summary query that takes a user name, a profile id and two flags
     * that choose whether the current user and other users are included.
     */
    public java.util.List selectUnassignedSummaryByGroup(java.lang.String userName, int profileId, boolean includeCurrentUser, boolean includeOtherUsers) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        if( !Util.isLocal(this) ) {
            InputStream in = null;
            try {
                // Example of the mangling: (String, int, boolean, boolean) becomes
                // "__CORBA_WStringValue__long__boolean__boolean", because a Java int maps to IDL
                // long and booleans keep their names.
                OutputStream out = (OutputStream)_request( "selectUnassignedSummaryByGroup__CORBA_WStringValue__long__boolean__boolean",true);
            out.write_value((Serializable)userName,stringClass==null?(stringClass = loadClass("java.lang.String")):stringClass);
                // The int profile id is written as a 32-bit IDL long.
                out.write_long(profileId);
                // The two flags follow in parameter order, current-user flag first and other-users
                // flag second; swapping the writes would swap their meaning at the server.
                out.write_boolean(includeCurrentUser);
                out.write_boolean(includeOtherUsers);
                in = (InputStream) _invoke(out);
                java.util.List __return_value = (java.util.List)in.read_value(listClass==null?(listClass = loadClass("java.util.List")):listClass);
                return __return_value;
            } catch(ApplicationException ex) {
                in = (InputStream) ex.getInputStream();
                String id = in.read_string();
                if(id.equals("IDL:com/norvono/lang/EASEx:1.0"))
                    throw(com.norvono.lang.EASException)in.read_value(easExceptionClass==null?(easExceptionClass = loadClass("com.norvono.lang.EASException")):easExceptionClass);
                else 
                    throw new UnexpectedException(id);
            } catch(RemarshalException ex) {
                // Resends with the same four arguments.
                return selectUnassignedSummaryByGroup(userName, profileId, includeCurrentUser, includeOtherUsers);
            } catch( SystemException sysEx ) {
                throw Util.mapSystemException( sysEx );
            } finally {
                _releaseReply( in );
            }
        } else { // Local call
            ServantObject so = _servant_preinvoke("selectUnassignedSummaryByGroup__CORBA_WStringValue__long__boolean__boolean",sepConflictHomeClass==null?(sepConflictHomeClass = loadClass("com.norvono.sepconflict.SepConflictHome")):sepConflictHomeClass);
            if(so != null) {
                try {
                    // Only an immutable string and primitives are passed, so no copying is done;
                    // the casts just rename the values.
                    java.lang.String userName0 = (java.lang.String)userName;
                    int profileId0 = (int)profileId;
                    boolean includeCurrentUser0 = (boolean)includeCurrentUser;
                    boolean includeOtherUsers0 = (boolean)includeOtherUsers;
                                        // The flags reach the servant unchanged, in the same order
                                        // as on the remote path.
                                        java.util.List result = ((com.norvono.sepconflict.SepConflictHome)(so.servant)).selectUnassignedSummaryByGroup(userName0, profileId0, includeCurrentUser0, includeOtherUsers0);
                    // The summary list is copied before it is returned.
                    return (java.util.List)Util.copyObject(result, _orb());
                } catch(Throwable t) {
                    Throwable copy = (Throwable)Util.copyObject(t, _orb());
                    if(copy instanceof com.norvono.lang.EASException)
                        throw (com.norvono.lang.EASException)copy;
                    throw Util.wrapException(copy);
                } finally {
                    _servant_postinvoke(so);
                }
            }
        }
    	// Retries this overload when no local servant was available.
    	return selectUnassignedSummaryByGroup(userName, profileId, includeCurrentUser, includeOtherUsers);
	}

    
    /**
     * Overload of the unassigned summary query that replaces the user name and profile id with a
     * JSON string and an AlertFilterSettings object, and keeps the two inclusion flags.
     */
    public java.util.List selectUnassignedSummaryByGroup(java.lang.String _json, boolean includeCurrentUser, boolean includeOtherUsers, com.norvono.sepconflict.AlertFilterSettings alertFilterSettings) throws com.norvono.lang.EASException, java.rmi.RemoteException {
        if( !Util.isLocal(this) ) {
            InputStream in = null;
            try {
                // A class parameter appears in the mangled name by its full package path, with
                // dots turned into underscores, here com_norvono_sepconflict_AlertFilterSettings.
                OutputStream out = (OutputStream)_request( "selectUnassignedSummaryByGroup__CORBA_WStringValue__boolean__boolean__com_norvono_sepconflict_AlertFilterSettings",true);
            // JSON string first, then the two flags, then the settings object, matching the
            // parameter order that the mangled name encodes.
            out.write_value((Serializable)_json,stringClass==null?(stringClass = loadClass("java.lang.String")):stringClass);
                out.write_boolean(includeCurrentUser);
                out.write_boolean(includeOtherUsers);
                // The settings object is sent as a serializable value, so the server must be able
                // to load AlertFilterSettings.
                out.write_value((Serializable)alertFilterSettings,alertFilterSettingsClass==null?(alertFilterSettingsClass = loadClass("com.norvono.sepconflict.AlertFilterSettings")):alertFilterSettingsClass);
                in = (InputStream) _invoke(out);
                java.util.List __return_value = (java.util.List)in.read_value(listClass==null?(listClass = loadClass("java.util.List")):listClass);
                return __return_value;
            } catch(ApplicationException ex) {
                in = (InputStream) ex.getInputStream();
                String id = in.read_string();
                if(id.equals("IDL:com/norvono/lang/EASEx:1.0"))
                    throw(com.norvono.lang.EASException)in.read_value(easExceptionClass==null?(easExceptionClass = loadClass("com.norvono.lang.EASException")):easExceptionClass);
                else 
                    throw new UnexpectedException(id);
            } catch(RemarshalException ex) {
                // Resends with the same JSON string, flags and settings.
                return selectUnassignedSummaryByGroup(_json, includeCurrentUser, includeOtherUsers, alertFilterSettings);
            } catch( SystemException sysEx ) {
                throw Util.mapSystemException( sysEx );
            } finally {
                _releaseReply( in );
            }
        } else { // Local call
            ServantObject so = _servant_preinvoke("selectUnassignedSummaryByGroup__CORBA_WStringValue__boolean__boolean__com_norvono_sepconflict_AlertFilterSettings",sepConflictHomeClass==null?(sepConflictHomeClass = loadClass("com.norvono.sepconflict.SepConflictHome")):sepConflictHomeClass);
            if(so != null) {
                try {
                    // The JSON string and the filter settings are copied together so the servant
                    // cannot change the caller's settings object; copies[0] is the string and
                    // copies[1] the settings.
                    Object[] copies = Util.copyObjects(new Object[] {_json,alertFilterSettings}, _orb());
                    java.lang.String json = (java.lang.String)copies[0];
                    com.norvono.sepconflict.AlertFilterSettings alertFilterSettings0 = (com.norvono.sepconflict.AlertFilterSettings)copies[1];
                    // The primitive flags are passed directly and only the two copied objects are
                    // substituted.
                    java.util.List result = ((com.norvono.sepconflict.SepConflictHome)(so.servant)).selectUnassignedSummaryByGroup(json, includeCurrentUser, includeOtherUsers, alertFilterSettings0);
                    // The list result is copied before it goes back to the caller.
                    return (java.util.List)Util.copyObject(result, _orb());
                } catch(Throwable t) {
                    Throwable copy = (Throwable)Util.copyObject(t, _orb());
                    if(copy instanceof com.norvono.lang.EASException)
                        throw (com.norvono.lang.EASException)copy;
                    throw Util.wrapException(copy);
                } finally {
                    _servant_postinvoke(so);
                }
            }
        }
    	// Retries this overload when the ORB refused a local servant.
    	return selectUnassignedSummaryByGroup(_json, includeCurrentUser, includeOtherUsers, alertFilterSettings);
	}

    
}
