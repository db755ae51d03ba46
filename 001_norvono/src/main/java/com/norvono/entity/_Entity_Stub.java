/*
 * Client-side proxy for the remote Entity bean over RMI-IIOP. Each method either sends a CORBA
 * request or, when Util.isLocal reports the target in the same ORB, calls the servant object
 * directly. On the remote path a method opens a request with _request, writes its arguments in
 * declaration order, sends it with _invoke, reads the result from the reply and releases the reply
 * in a finally block; a server-side checked exception comes back as an ApplicationException whose
 * stream starts with a repository id that selects which exception type to read. On the local path
 * _servant_preinvoke yields the servant, arguments, results and exceptions pass through
 * Util.copyObject, and _servant_postinvoke runs afterwards. A RemarshalException or a null servant
 * makes a method start again, and the Class objects needed for value marshalling live in shared
 * static fields filled on first use.
 */
package com.norvono.entity;

import com.norvono.address.AddressVO;
import com.norvono.lang.EASException;
import com.norvono.name.NameVO;
import com.norvono.number.NumberInfo;
import com.norvono.security.ActiveUserCacheException;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import javax.ejb.EJBObject;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * Extending Stub gives the ORB-backed _request, _invoke and servant hooks every method relies on;
 * implementing Entity lets callers use the stub wherever the remote interface is expected, without
 * knowing whether the target is remote or co-located.
 */
public class _Entity_Stub extends javax.rmi.CORBA.Stub
                          implements com.norvono.entity.Entity
{

    /**
     * Repository ids reported through _ids: the Entity interface first, then EJBObject, which
     * Entity also supports. The ORB compares these ids when checking or narrowing the type of a
     * reference held by this stub.
     */
    private static final String[] _type_ids = {
        "RMI:com.norvono.entity.Entity:0000000000000000",
        "RMI:javax.ejb.EJBObject:0000000000000000"
    };

    /**
     * Returns the static array itself, not a copy, so every instance reports the same list and the
     * array must not be changed by callers.
     */
    public String[] _ids()
    {
        return _type_ids;
    }


    // Classes are looked up through class$() on first use and cached here.

    static Class class$javax$ejb$EJBHome;
    /**
     * Used by getEJBHome, getHandle, getPrimaryKey, remove and isIdentical, whose local servant
     * lookup checks for the EJBObject type instead of Entity.
     */
    static Class class$javax$ejb$EJBObject;
    /**
     * Read only by remove, to rebuild the RemoveException carried in an error reply.
     */
    static Class class$javax$ejb$RemoveException;
    /**
     * Used by getHandle as the target type for read_abstract_interface.
     */
    static Class class$javax$ejb$Handle;
    static Class class$com$norvono$address$AddressVO;
    static Class class$com$norvono$security$ActiveUserCacheException;
    static Class class$com$norvono$lang$EASException;
    /**
     * Passed to _servant_preinvoke by each business method as the type a co-located servant must
     * have to be called directly.
     */
    static Class class$com$norvono$entity$Entity;
    static Class class$java$util$List;
    static Class class$com$norvono$entity$BestEntityInfoVO;
    static Class class$java$util$Date;
    static Class class$com$norvono$entity$EntityInfo;
    /**
     * Only getInfo declares DAOException, so this field is filled only when that method decodes
     * such an error reply.
     */
    static Class class$com$norvono$dao$DAOException;
    static Class class$java$util$Map;
    static Class class$com$norvono$name$NameVO;
    static Class class$com$norvono$number$NumberInfo;
    static Class class$com$norvono$entity$EntityVO;

    /**
     * Resolves a class by name with Class.forName, which uses this class's own loader, and turns
     * ClassNotFoundException into NoClassDefFoundError so the caching expressions need no
     * checked-exception handling. The caches are unsynchronized; two threads may both see null and
     * both look the class up, each storing the same Class object.
     */
    static Class class$(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    /**
     * Fetches the entity's address value. This method retries by calling itself after a
     * RemarshalException or when no local servant is found, so the local/remote choice is made
     * afresh each time. It recognises two checked exceptions, ActiveUserCacheException and
     * EASException.
     */
    public com.norvono.address.AddressVO getAddress() throws com.norvono.security.ActiveUserCacheException, com.norvono.lang.EASException, java.rmi.RemoteException
        {
          try {
            // Util.isLocal is false when the target lives in another ORB or process; only then are
            // the request and reply marshalled.
            if (!Util.isLocal(this)){
                InputStream in = null;
                try{
                    // The true flag asks for a reply, which is needed to read the result; with no
                    // arguments nothing is written before the request is invoked.
                    OutputStream out = _request("getAddress", true);
                    in = (InputStream)_invoke(out);
                    // The address arrives as a serialized value; read_value needs the expected
                    // class, taken from the static cache or resolved once through class$.
                    com.norvono.address.AddressVO $result = (com.norvono.address.AddressVO)in.read_value(class$com$norvono$address$AddressVO != null
                            ? class$com$norvono$address$AddressVO
                            : (class$com$norvono$address$AddressVO = class$("com.norvono.address.AddressVO")));
                    return $result;
                }catch (ApplicationException $ex) {
                    in = (InputStream)$ex.getInputStream();
                    // An error reply begins with the exception's repository id string, and the
                    // exception value itself follows in the same stream, so the id must be read
                    // first.
                    String _id = in.read_string();
                    // The id is compared with the exact string the server writes; any difference
                    // in spelling or version suffix sends the reply to the UnexpectedException
                    // branch.
                    if (_id.equals("IDL:com/norvono/security/ActiveUserCacheEx:1.0")){
                        throw (com.norvono.security.ActiveUserCacheException)in.read_value(class$com$norvono$security$ActiveUserCacheException != null
                                ? class$com$norvono$security$ActiveUserCacheException
                                : (class$com$norvono$security$ActiveUserCacheException = class$("com.norvono.security.ActiveUserCacheException")));
                    }else if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")){
                        throw (com.norvono.lang.EASException)in.read_value(class$com$norvono$lang$EASException != null
                                ? class$com$norvono$lang$EASException
                                : (class$com$norvono$lang$EASException = class$("com.norvono.lang.EASException")));
                    }else
                        {
                            // Ids this method does not declare become UnexpectedException with the
                            // id as message, since there is no Java type to read the rest of the
                            // stream with.
                            throw new UnexpectedException(_id);
                        }

                }catch (org.omg.CORBA.portable.RemarshalException $rm){
                    // A RemarshalException asks for the request to be sent again, for example
                    // after the ORB was told the object lives elsewhere; calling the method again
                    // rebuilds the request from scratch and re-checks isLocal.
                    return getAddress();
                }catch (org.omg.CORBA.SystemException ex){
                    // CORBA system exceptions, such as communication failures or a missing target
                    // object, are turned into the matching java.rmi RemoteException subclass.
                    throw Util.mapSystemException(ex);
                }finally {
                    // Runs after success and after every failure; in is still null when _invoke
                    // threw before a reply stream was obtained.
                    _releaseReply(in);
                }
            }else{
                // Asks the ORB for the co-located servant for this operation, expecting the Entity
                // type; the result is null when the servant cannot be used at this moment.
                ServantObject so = _servant_preinvoke("getAddress", class$com$norvono$entity$Entity != null
                        ? class$com$norvono$entity$Entity
                        : (class$com$norvono$entity$Entity = class$("com.norvono.entity.Entity")));
                // No usable servant: start over, so isLocal is asked again and may now pick the
                // remote path.
                if (so == null)
                    return getAddress();
                try{
                    // The servant's result is passed through Util.copyObject against this stub's
                    // ORB, giving the caller the same by-value behaviour a remote call would, so
                    // changes to the returned object do not reach the servant.
                    return (AddressVO)Util.copyObject(((com.norvono.entity.Entity)so.servant).getAddress(), _orb());
                }catch (Throwable ex){
                    // The exception is copied before it is inspected, so the caller receives its
                    // own object, as it would from a remote reply; declared types are then
                    // rethrown as themselves.
                    Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                    if (exCopy instanceof com.norvono.security.ActiveUserCacheException)
                        {
                            throw (com.norvono.security.ActiveUserCacheException)exCopy;
                        }
                    else if (exCopy instanceof com.norvono.lang.EASException)
                        {
                            throw (com.norvono.lang.EASException)exCopy;
                        }
                    else{
                        // Anything not declared, such as a runtime exception or an error, goes to
                        // Util.wrapException, which returns the client-side exception for a
                        // failure inside the implementation.
                        throw Util.wrapException(exCopy);
                    }
                }finally {
                    // Pairs with _servant_preinvoke on every path, including when the servant
                    // threw, so the ORB can end the local call.
                    _servant_postinvoke(so);
                }
            }
          } catch (Throwable undeclared$) {
            // rethrow$ throws the same Throwable object again, so this outer catch lets both
            // declared and undeclared exceptions leave the method unchanged.
            throw rethrow$(undeclared$);
          }
        }

    /**
     * Fetches the address list with the same flow as getAddress, but only EASException is declared
     * here, so an ActiveUserCacheException id sent by the server ends in the UnexpectedException
     * branch.
     */
    public java.util.List getAddressList() throws com.norvono.lang.EASException, java.rmi.RemoteException
        {
          try {
            if (!Util.isLocal(this)){
                InputStream in = null;
                try{
                    OutputStream out = _request("getAddressList", true);
                    in = (InputStream)_invoke(out);
                    // The list is read as one value; the cast is to the raw List type, so the
                    // element types are whatever the server serialized.
                    java.util.List $result = (java.util.List)in.read_value(class$java$util$List != null
                            ? class$java$util$List
                            : (class$java$util$List = class$("java.util.List")));
                    return $result;
                }catch (ApplicationException $ex) {
                    in = (InputStream)$ex.getInputStream();
                    String _id = in.read_string();
                    if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")){
                        throw (com.norvono.lang.EASException)in.read_value(class$com$norvono$lang$EASException != null
                                ? class$com$norvono$lang$EASException
                                : (class$com$norvono$lang$EASException = class$("com.norvono.lang.EASException")));
                    }else
                        {
                            throw new UnexpectedException(_id);
                        }

                }catch (org.omg.CORBA.portable.RemarshalException $rm){
                    // Retry by recursion: each remarshal adds one more call frame before the
                    // request is sent again.
                    return getAddressList();
                }catch (org.omg.CORBA.SystemException ex){
                    throw Util.mapSystemException(ex);
                }finally {
                    _releaseReply(in);
                }
            }else{
                // Same Entity type check as the other business methods; the operation name given
                // here must match the one used on the remote path.
                ServantObject so = _servant_preinvoke("getAddressList", class$com$norvono$entity$Entity != null
                        ? class$com$norvono$entity$Entity
                        : (class$com$norvono$entity$Entity = class$("com.norvono.entity.Entity")));
                if (so == null)
                    return getAddressList();
                try{
                    // The whole list returned by the servant is copied in one Util.copyObject call
                    // before being handed to the caller.
                    return (List)Util.copyObject(((com.norvono.entity.Entity)so.servant).getAddressList(), _orb());
                }catch (Throwable ex){
                    Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                    if (exCopy instanceof com.norvono.lang.EASException)
                        {
                            throw (com.norvono.lang.EASException)exCopy;
                        }
                    else{
                        // Reached for every throwable that is not an EASException, including
                        // unchecked exceptions from the servant.
                        throw Util.wrapException(exCopy);
                    }
                }finally {
                    _servant_postinvoke(so);
                }
            }
          } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
          }
        }

    /**
     * Fetches the attribute list; control flow matches getAddressList, retrying by recursion on
     * remarshal or a missing servant, with EASException as the only declared error.
     */
    public java.util.List getAttributeList() throws com.norvono.lang.EASException, java.rmi.RemoteException
        {
          try {
            if (!Util.isLocal(this)){
                InputStream in = null;
                try{
                    // The operation name is the string the server dispatches on, so it must match
                    // the servant method name exactly.
                    OutputStream out = _request("getAttributeList", true);
                    in = (InputStream)_invoke(out);
                    java.util.List $result = (java.util.List)in.read_value(class$java$util$List != null
                            ? class$java$util$List
                            : (class$java$util$List = class$("java.util.List")));
                    return $result;
                }catch (ApplicationException $ex) {
                    in = (InputStream)$ex.getInputStream();
                    String _id = in.read_string();
                    if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")){
                        throw (com.norvono.lang.EASException)in.read_value(class$com$norvono$lang$EASException != null
                                ? class$com$norvono$lang$EASException
                                : (class$com$norvono$lang$EASException = class$("com.norvono.lang.EASException")));
                    }else
                        {
                            // Any error id other than the EASException one is reported as
                            // UnexpectedException, including ids of exceptions declared by other
                            // methods.
                            throw new UnexpectedException(_id);
                        }

                }catch (org.omg.CORBA.portable.RemarshalException $rm){
                    // Recursion restarts the whole method, so isLocal is asked again before the
                    // request is rebuilt.
                    return getAttributeList();
                }catch (org.omg.CORBA.SystemException ex){
                    throw Util.mapSystemException(ex);
                }finally {
                    // Releases the reply stream on both the success and the error path; in is
                    // still null if _invoke failed without a reply.
                    _releaseReply(in);
                }
            }else{
                // Local path: the Entity class is passed so the ORB only hands over a servant of
                // that type.
                ServantObject so = _servant_preinvoke("getAttributeList", class$com$norvono$entity$Entity != null
                        ? class$com$norvono$entity$Entity
                        : (class$com$norvono$entity$Entity = class$("com.norvono.entity.Entity")));
                if (so == null)
                    return getAttributeList();
                try{
                    // Copying the result keeps the caller from sharing the servant's list.
                    return (List)Util.copyObject(((com.norvono.entity.Entity)so.servant).getAttributeList(), _orb());
                }catch (Throwable ex){
                    Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                    if (exCopy instanceof com.norvono.lang.EASException)
                        {
                            throw (com.norvono.lang.EASException)exCopy;
                        }
                    else{
                        throw Util.wrapException(exCopy);
                    }
                }finally {
                    _servant_postinvoke(so);
                }
            }
          } catch (Throwable undeclared$) {
            // The rethrown object is the one that was caught, so declared exceptions keep their
            // type for the caller.
            throw rethrow$(undeclared$);
          }
        }

	/**
	 * @see com.norvono.entity.Entity#getBestEntityInfo()
	 */
	public com.norvono.entity.BestEntityInfoVO getBestEntityInfo() throws com.norvono.lang.EASException, java.rmi.RemoteException {
		// Loop form of the same logic: a remarshal falls out of its catch and goes round the while
		// loop, and a null servant continues it, so retries reuse one frame instead of recursing.
		try {
			while (true) {
				if (!Util.isLocal(this)) {
					// $result starts as null but is returned only after read_value has succeeded.
					com.norvono.entity.BestEntityInfoVO $result = null;
					InputStream $in = null;
					try {
						OutputStream $out = _request("getBestEntityInfo", true);
						$in = (InputStream) _invoke($out);
						// The BestEntityInfoVO value is read with its own cached class, resolved
						// through class$ on first use.
						$result = (com.norvono.entity.BestEntityInfoVO) $in.read_value(class$com$norvono$entity$BestEntityInfoVO != null
								? class$com$norvono$entity$BestEntityInfoVO
								: (class$com$norvono$entity$BestEntityInfoVO = class$("com.norvono.entity.BestEntityInfoVO")));
						return $result;
					} catch (ApplicationException $ex) {
						$in = (InputStream) $ex.getInputStream();
						String _id = $in.read_string();
						if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
							// The EASException value follows the id in the error stream and is
							// read with the same value decoding as a normal result.
							throw (com.norvono.lang.EASException) $in.read_value(class$com$norvono$lang$EASException != null
									? class$com$norvono$lang$EASException
									: (class$com$norvono$lang$EASException = class$("com.norvono.lang.EASException")));
						} else {
							// Reached for ids this method does not declare.
							throw new UnexpectedException(_id);
						}
					} catch (RemarshalException $rm) {
						// retry the request
					} catch (SystemException $ex) {
						// Maps CORBA system exceptions to java.rmi exceptions; the finally below
						// still releases the reply.
						throw Util.mapSystemException($ex);
					} finally {
						_releaseReply($in);
					}
				} else {
					// Local path: the Entity class is the expected servant type.
					ServantObject $so = _servant_preinvoke("getBestEntityInfo",
							class$com$norvono$entity$Entity != null ? class$com$norvono$entity$Entity
							: (class$com$norvono$entity$Entity = class$("com.norvono.entity.Entity")));
					if ($so == null) {
						// Goes back to the top of the while loop, where isLocal decides again.
						continue;
					}
					try {
						// The servant runs on the caller's thread inside this call; its result is
						// copied only after it has returned.
						com.norvono.entity.BestEntityInfoVO $result = ((Entity) $so.servant).getBestEntityInfo();
						return ((BestEntityInfoVO) Util.copyObject($result, _orb()));
					} catch (Throwable $ex) {
						Throwable $exCopy = (Throwable) Util.copyObject($ex, _orb());
						if ($exCopy instanceof com.norvono.lang.EASException) {
							throw (com.norvono.lang.EASException) $exCopy;
						}
						// Reached only for throwables that are not EASException.
						throw Util.wrapException($exCopy);
					} finally {
						_servant_postinvoke($so);
					}
				}
			}
		} catch (Throwable undeclared$) {
			// Passes the caught throwable on unchanged.
			throw rethrow$(undeclared$);
		}
	}
	
	/**
	 * @see com.norvono.entity.Entity#getConflictERResolutionInfo(long, long)
	 */
	public java.util.List getConflictERResolutionInfo(long caasGroupId, long eaVersionId) throws com.norvono.lang.EASException, java.rmi.RemoteException {
		// Loop-based stub that sends two long ids and returns a list; the retry behaviour matches
		// getBestEntityInfo.
		try {
			while (true) {
				if(!Util.isLocal(this)) {
					java.util.List _result = null;
					InputStream has$in = null;
					try {
						OutputStream has$out = _request("getConflictERResolutionInfo", true);
						// caasGroupId is written first and eaVersionId second; the server reads
						// them in this order, so swapping these lines would swap the values it
						// sees.
						has$out.write_longlong(caasGroupId);
						has$out.write_longlong(eaVersionId);
						// write_longlong carries all 64 bits, so any long, including negative
						// values, reaches the server unchanged.
						has$in = (InputStream) _invoke(has$out);
						// The result is read as a List value after the two arguments have been
						// sent and the reply received.
						_result = ((java.util.List) has$in.read_value(class$java$util$List != null
								? class$java$util$List
								: (class$java$util$List = class$("java.util.List"))));
						return _result;
					} catch (ApplicationException $ex) {
						has$in = (InputStream) $ex.getInputStream();
						String has$id = has$in.read_string();
						if (has$id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
							throw (com.norvono.lang.EASException) has$in.read_value(class$com$norvono$lang$EASException != null
									? class$com$norvono$lang$EASException
									: (class$com$norvono$lang$EASException = class$("com.norvono.lang.EASException")));
						} else {
							// Unknown ids are reported rather than decoded, since the remaining
							// bytes cannot be read without a known type.
							throw new UnexpectedException(has$id);
						}
					} catch (RemarshalException $ex) {
						// retry the request
					} catch (SystemException $ex) {
						throw Util.mapSystemException($ex);
					} finally {
						// Releases the reply on every path through this iteration, before any
						// retry begins.
						_releaseReply(has$in);
					} 
				} else {
					// Local path: the operation name and Entity type are given to the ORB to find
					// the servant.
					ServantObject has$so = _servant_preinvoke("getConflictERResolutionInfo",
							class$com$norvono$entity$Entity != null ? class$com$norvono$entity$Entity
							: (class$com$norvono$entity$Entity = class$("com.norvono.entity.Entity")));
					if(has$so == null) {
						continue;
					}
					try {
						// The two long arguments are primitives, so they are passed directly
						// without Util.copyObject; only the list result is copied.
						java.util.List _ob_res = ((Entity)has$so.servant).getConflictERResolutionInfo(caasGroupId, eaVersionId);
						return (java.util.List)Util.copyObject(_ob_res, _orb());
					} catch(Throwable has$ex) {
						// The exception is copied first so the caller does not share it with the
						// servant.
						Throwable $ex_copy = (Throwable)Util.copyObject(has$ex, _orb());
						if($ex_copy instanceof com.norvono.lang.EASException) {
							throw (com.norvono.lang.EASException)$ex_copy;
						}
						throw Util.wrapException($ex_copy);
					} finally {
						_servant_postinvoke(has$so);
					}
				}
			}
		} catch (Throwable undeclared$) {
			// Lets the caught throwable leave the method as it was thrown.
			throw rethrow$(undeclared$);
		}
	}
	
	/**
	 * @see com.norvono.entity.Entity#getConflictInfo(long, long)
	 */
	public java.util.List getConflictInfo(long caasGroupId, long eaVersionId) throws com.norvono.lang.EASException, java.rmi.RemoteException {
		// Same argument order, loop and exception handling as getConflictERResolutionInfo, but for
		// the getConflictInfo operation.
		try {
			while (true) {
				if(!Util.isLocal(this)) {
					java.util.List _result = null;
					InputStream has$in = null;
					try {
						OutputStream has$out = _request("getConflictInfo", true);
						// caasGroupId goes first and eaVersionId second, as a pair of 64-bit
						// values.
						has$out.write_longlong(caasGroupId);
						has$out.write_longlong(eaVersionId);
						// _invoke sends the request and blocks for the reply; any user exception
						// arrives as ApplicationException.
						has$in = (InputStream) _invoke(has$out);
						_result = ((java.util.List) has$in.read_value(class$java$util$List != null
								? class$java$util$List
								: (class$java$util$List = class$("java.util.List"))));
						return _result;
					} catch (ApplicationException $ex) {
						has$in = (InputStream) $ex.getInputStream();
						String has$id = has$in.read_string();
						if(has$id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
							throw (com.norvono.lang.EASException) has$in.read_value(class$com$norvono$lang$EASException != null
									? class$com$norvono$lang$EASException
									: (class$com$norvono$lang$EASException = class$("com.norvono.lang.EASException")));
						} else {
							throw new UnexpectedException(has$id);
						}
					} catch (RemarshalException $ex) {
						// retry the request
					} catch (SystemException $ex) {
						// Maps system failures to RemoteException subclasses.
						throw Util.mapSystemException($ex);
					} finally {
						_releaseReply(has$in);
					}
				} else {
					ServantObject has$so = _servant_preinvoke("getConflictInfo",
							class$com$norvono$entity$Entity != null ? class$com$norvono$entity$Entity
							: (class$com$norvono$entity$Entity = class$("com.norvono.entity.Entity")));
					if(has$so == null) {
						continue;
					}
					try {
						// Primitive arguments need no copying; the servant sees the same values
						// the caller passed.
						java.util.List _ob_res = ((Entity)has$so.servant).getConflictInfo(caasGroupId, eaVersionId);
						return (java.util.List) Util.copyObject(_ob_res, _orb());
					} catch(Throwable has$ex) {
						Throwable $ex_copy = (Throwable)Util.copyObject(has$ex, _orb());
						if($ex_copy instanceof com.norvono.lang.EASException) {
							throw (com.norvono.lang.EASException)$ex_copy;
						}
						throw Util.wrapException($ex_copy);
					} finally {
						_servant_postinvoke(has$so);
					}
				}
			}
		} catch (Throwable undeclared$) {
			// Passes the caught throwable on unchanged.
			throw rethrow$(undeclared$);
		}
	}
	
	/**
	 * @see com.norvono.entity.Entity#getDataSourceList()
	 */
	public java.util.List getDataSourceList() throws com.norvono.security.ActiveUserCacheException, com.norvono.lang.EASException, java.rmi.RemoteException {
		// Loop-based stub for the data source list, declaring two checked exceptions:
		// ActiveUserCacheException and EASException.
		try {
			while (true) {
				if (!Util.isLocal(this)) {
					java.util.List $result = null;
					InputStream $in = null;
					try {
						OutputStream $out = _request("getDataSourceList", true);
						$in = (InputStream) _invoke($out);
						$result = ((java.util.List) $in.read_value(class$java$util$List != null
								? class$java$util$List
								: (class$java$util$List = class$("java.util.List"))));
						return $result;
					} catch (ApplicationException $ex) {
						$in = (InputStream) $ex.getInputStream();
						String _id = $in.read_string();
						// The ActiveUserCacheException id is tested first, then the EASException
						// id; a reply matching neither becomes UnexpectedException.
						if (_id.equals("IDL:com/norvono/security/ActiveUserCacheEx:1.0")) {
							throw (com.norvono.security.ActiveUserCacheException) $in.read_value(class$com$norvono$security$ActiveUserCacheException != null
									? class$com$norvono$security$ActiveUserCacheException
									: (class$com$norvono$security$ActiveUserCacheException = class$("com.norvono.security.ActiveUserCacheException")));
						} else if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
							throw (com.norvono.lang.EASException) $in.read_value(class$com$norvono$lang$EASException != null
									? class$com$norvono$lang$EASException
									: (class$com$norvono$lang$EASException = class$("com.norvono.lang.EASException")));
						} else {
							// Unknown error ids are reported with the id as message.
							throw new UnexpectedException(_id);
						}
					} catch (RemarshalException $rm) {
						// retry the request
					} catch (SystemException $ex) {
						throw Util.mapSystemException($ex);
					} finally {
						_releaseReply($in);
					}
				} else {
					ServantObject $so = _servant_preinvoke("getDataSourceList",
							class$com$norvono$entity$Entity != null ? class$com$norvono$entity$Entity
							: (class$com$norvono$entity$Entity = class$("com.norvono.entity.Entity")));
					if ($so == null) {
						// No servant: loop again and re-check whether the target is local.
						continue;
					}
					try {
						// The servant result is taken first and copied on the next line, so a
						// servant exception skips the copy.
						java.util.List $result = ((Entity) $so.servant).getDataSourceList();
						return ((java.util.List) Util.copyObject($result, _orb()));
					} catch (Throwable $ex) {
						Throwable $exCopy = (Throwable) Util.copyObject($ex, _orb());
						// Tested in the same order as the ids on the remote path, so a subtype
						// relation between the two would resolve the same way on both paths.
						if ($exCopy instanceof com.norvono.security.ActiveUserCacheException) {
							throw (com.norvono.security.ActiveUserCacheException) $exCopy;
						} else if ($exCopy instanceof com.norvono.lang.EASException) {
							throw (com.norvono.lang.EASException) $exCopy;
						} else {
							throw Util.wrapException($exCopy);
						}
					} finally {
						_servant_postinvoke($so);
					}
				}
			}
		} catch (Throwable undeclared$) {
			// Leaves declared exceptions with their original type.
			throw rethrow$(undeclared$);
		}
	}


  /**
   * Checks the local case before the remote one, unlike the methods above, but behaves the same:
   * use the servant if found, otherwise loop; on the remote path read a List or decode an
   * EASException.
   */
  public List getDisclosedRelationInfoList ()
	throws com.norvono.lang.EASException, RemoteException
   {
    try
      {
    while (true)
      {
        // If the target is co-located the block below either returns, throws or continues, so the
        // remote code after it runs only when isLocal is false.
        if (Util.isLocal (this))
          {
            ServantObject so = _servant_preinvoke ("getDisclosedRelationInfoList", (class$com$norvono$entity$Entity != null) ? class$com$norvono$entity$Entity : (class$com$norvono$entity$Entity = class$ ("com.norvono.entity.Entity")));
            // A null servant falls to the else branch and goes round the loop again.
            if (so != null)
            {
            try
            {
            List __result = null;
            __result = ((com.norvono.entity.Entity) so.servant).getDisclosedRelationInfoList ();
            // The list from the servant is copied before being returned.
            return (List) Util.copyObject (__result, _orb ());
            }
              catch (final Throwable thrown)
                {
                  // The copied exception is what gets rethrown or wrapped.
                  final Throwable exClone = (Throwable) Util.copyObject (thrown, _orb ());
                  if (exClone instanceof com.norvono.lang.EASException)
                    throw (com.norvono.lang.EASException) exClone;
                  else
                    throw Util.wrapException (exClone);
                }
            finally
            {
              _servant_postinvoke (so);
            }
          }
            else
              continue;
          }
        // Reached only when isLocal returned false.
        InputStream $in = null;
        try
        {
        // The inner try releases the reply in its finally before the outer catch maps a
        // SystemException, so the stream is released whichever way the call fails.
        try
        {
        OutputStream $out = _request ("getDisclosedRelationInfoList", true);
        $in = (InputStream) _invoke ($out);
        // The list is read as a value with the cached List class.
        List $result = (List) $in.read_value ((class$java$util$List != null) ? class$java$util$List : (class$java$util$List = class$ ("java.util.List")));
        return $result;
        }
          catch (final ApplicationException $ex)
            {
              $in = (InputStream) $ex.getInputStream ();
              final String _id = $in.read_string ();
              // EASException is the one declared error; other ids become UnexpectedException.
              if (_id.equals ("IDL:com/norvono/lang/EASEx:1.0"))
                throw (com.norvono.lang.EASException) $in.read_value ((class$com$norvono$lang$EASException != null) ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = class$ ("com.norvono.lang.EASException")));
              else
                throw new UnexpectedException (_id);
            }
          catch (final RemarshalException $rm)
            {
              // continue leaves through the finally, so the reply is released before the request
              // is built again.
              continue;
            }
        finally
          {
            _releaseReply ($in);
          }
        }
        catch (final SystemException $ex)
          {
            // A system exception from _request, _invoke or reading the reply is mapped to a
            // RemoteException subclass.
            throw Util.mapSystemException ($ex);
          }
      }
      }
    catch (Throwable undeclared$)
      {
        // Rethrows the caught object unchanged.
        throw rethrow$ (undeclared$);
      }
  }

  /**
   * Returns the home interface of this bean. The wire operation is the attribute read
   * _get_EJBHome, and the servant lookup expects an EJBObject rather than an Entity.
   */
  public javax.ejb.EJBHome getEJBHome () throws java.rmi.RemoteException
  {
    try
      {
    while (true)
      {
        if (Util.isLocal (this))
          {
            // The operation name _get_EJBHome is used here too, matching the remote request.
            ServantObject so = _servant_preinvoke ("_get_EJBHome", (class$javax$ejb$EJBObject != null) ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$ ("javax.ejb.EJBObject")));
            if (so != null)
              {
                try
                  {
                    javax.ejb.EJBHome __result = null;
                    // Calls the EJBObject method on the servant and copies the returned reference
                    // on the next line.
                    __result = ((javax.ejb.EJBObject) so.servant).getEJBHome ();
                    return (javax.ejb.EJBHome) Util.copyObject (__result, _orb ());
                  }
                catch (final Throwable thrown)
                  {
                    // No checked exceptions are declared, so every servant throwable is copied and
                    // wrapped by Util.wrapException.
                    throw Util.wrapException ((Throwable) Util.copyObject (thrown, _orb ()));
                  }
                finally
                  {
                    _servant_postinvoke (so);
                  }
              }
            else
              continue;
          }
        // The plain CORBA InputStream type is enough here because the result is read with
        // read_Object, not read_value.
        org.omg.CORBA.portable.InputStream $in = null;
        try
        {
        try
        {
        // The attribute-read operation name must match what the server dispatches on, not the Java
        // method name.
        OutputStream $out = _request ("_get_EJBHome", true);
        $in = _invoke ($out);
        // read_Object with the EJBHome class returns an object reference of that type, so the home
        // stays a remote reference rather than a copied value.
        javax.ejb.EJBHome $result = (javax.ejb.EJBHome) $in.read_Object ((class$javax$ejb$EJBHome != null) ? class$javax$ejb$EJBHome : (class$javax$ejb$EJBHome = class$ ("javax.ejb.EJBHome")));
        return $result;
        }
          catch (final ApplicationException $ex)
            {
              $in = $ex.getInputStream ();
              final String _id = $in.read_string ();
              // getEJBHome declares no application exceptions, so every error id is unexpected.
              throw new UnexpectedException (_id);
            }
          catch (final RemarshalException $rm)
            {
              continue;
            }
        finally
          {
            _releaseReply ($in);
          }
        }
        catch (final SystemException $ex)
          {
            // Maps the CORBA system exception to its java.rmi form.
            throw Util.mapSystemException ($ex);
          }
      }
      }
    catch (Throwable undeclared$)
      {
        // Rethrows the caught object unchanged.
        throw rethrow$ (undeclared$);
      }
  }

  // implementation of com.norvono.entity.Entity.getEMailAddressList()
  public List getEMailAddressList ()
	throws com.norvono.lang.EASException, RemoteException
  {
    // Same layout as getDisclosedRelationInfoList: local check first, List result, EASException as
    // the only declared error.
    try
      {
    while (true)
      {
        if (Util.isLocal (this))
          {
            // Local servant lookup for the getEMailAddressList operation, expecting the Entity
            // type.
            ServantObject so = _servant_preinvoke ("getEMailAddressList", (class$com$norvono$entity$Entity != null) ? class$com$norvono$entity$Entity : (class$com$norvono$entity$Entity = class$ ("com.norvono.entity.Entity")));
            if (so != null)
            {
            try
            {
            List __result = null;
            // The servant is called directly and its list copied on the next line.
            __result = ((com.norvono.entity.Entity) so.servant).getEMailAddressList ();
            return (List) Util.copyObject (__result, _orb ());
            }
              catch (final Throwable thrown)
                {
                  final Throwable exClone = (Throwable) Util.copyObject (thrown, _orb ());
                  // EASException is rethrown as itself; everything else is wrapped.
                  if (exClone instanceof com.norvono.lang.EASException)
                    throw (com.norvono.lang.EASException) exClone;
                  else
                    throw Util.wrapException (exClone);
                }
            finally
            {
              _servant_postinvoke (so);
            }
          }
            else
              continue;
          }
        // Reached only on the remote path.
        InputStream $in = null;
        try
        {
        try
        {
        OutputStream $out = _request ("getEMailAddressList", true);
        $in = (InputStream) _invoke ($out);
        // The email address list is read as a single List value.
        List $result = (List) $in.read_value ((class$java$util$List != null) ? class$java$util$List : (class$java$util$List = class$ ("java.util.List")));
        return $result;
        }
          catch (final ApplicationException $ex)
            {
              $in = (InputStream) $ex.getInputStream ();
              final String _id = $in.read_string ();
              // Any error id other than EASException's is reported as UnexpectedException.
              if (_id.equals ("IDL:com/norvono/lang/EASEx:1.0"))
                throw (com.norvono.lang.EASException) $in.read_value ((class$com$norvono$lang$EASException != null) ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = class$ ("com.norvono.lang.EASException")));
              else
                throw new UnexpectedException (_id);
            }
          catch (final RemarshalException $rm)
            {
              // Retries from the top after the finally releases the reply.
              continue;
            }
        finally
          {
            _releaseReply ($in);
          }
        }
        catch (final SystemException $ex)
          {
            // Maps the system failure to a RemoteException subclass.
            throw Util.mapSystemException ($ex);
          }
      }
      }
    catch (Throwable undeclared$)
      {
        throw rethrow$ (undeclared$);
      }
  }

  // implementation of com.norvono.entity.Entity.getERResolutionInfo(long)
  public List getERResolutionInfo (long erResoId)
	throws com.norvono.lang.EASException, RemoteException
  {
    // Single long argument erResoId; written as a longlong on the remote path and passed as is to
    // a local servant.
    try
      {
    while (true)
      {
        if (Util.isLocal (this))
          {
            // Local lookup for getERResolutionInfo with the Entity type.
            ServantObject so = _servant_preinvoke ("getERResolutionInfo", (class$com$norvono$entity$Entity != null) ? class$com$norvono$entity$Entity : (class$com$norvono$entity$Entity = class$ ("com.norvono.entity.Entity")));
            if (so != null)
            {
            try
            {
            List __result = null;
            // The primitive erResoId needs no copying before the direct call.
            __result = ((com.norvono.entity.Entity) so.servant).getERResolutionInfo (erResoId);
            // The returned list is copied before it reaches the caller.
            return (List) Util.copyObject (__result, _orb ());
            }
              catch (final Throwable thrown)
                {
                  final Throwable exClone = (Throwable) Util.copyObject (thrown, _orb ());
                  if (exClone instanceof com.norvono.lang.EASException)
                    throw (com.norvono.lang.EASException) exClone;
                  else
                    throw Util.wrapException (exClone);
                }
            finally
            {
              _servant_postinvoke (so);
            }
          }
            else
              continue;
          }
        InputStream $in = null;
        try
        {
        try
        {
        OutputStream $out = _request ("getERResolutionInfo", true);
        // The id must be written after _request and before _invoke, since the request stream is
        // sent as it stands when invoked.
        $out.write_longlong (erResoId);
        $in = (InputStream) _invoke ($out);
        // The reply carries the list as one value.
        List $result = (List) $in.read_value ((class$java$util$List != null) ? class$java$util$List : (class$java$util$List = class$ ("java.util.List")));
        return $result;
        }
          catch (final ApplicationException $ex)
            {
              $in = (InputStream) $ex.getInputStream ();
              final String _id = $in.read_string ();
              // EASException is the only declared application error.
              if (_id.equals ("IDL:com/norvono/lang/EASEx:1.0"))
                throw (com.norvono.lang.EASException) $in.read_value ((class$com$norvono$lang$EASException != null) ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = class$ ("com.norvono.lang.EASException")));
              else
                throw new UnexpectedException (_id);
            }
          catch (final RemarshalException $rm)
            {
              // Retries after the finally has released the reply.
              continue;
            }
        finally
          {
            _releaseReply ($in);
          }
        }
        catch (final SystemException $ex)
          {
            // Maps any system exception to its RemoteException form.
            throw Util.mapSystemException ($ex);
          }
      }
      }
    catch (Throwable undeclared$)
      {
        // Rethrows the caught object unchanged.
        throw rethrow$ (undeclared$);
      }
  }


    /**
     * Returns a Date value; on the local path the servant's Date is copied, so the caller can
     * change the returned Date without touching the servant's copy.
     */
    public Date getEarliestEventDate() throws EASException, RemoteException {
        try {
            // retried on remarshal, or when no local servant is available
            while (true) {
                // The casts to Stub and ObjectImpl are only type views of this object; they reach
                // the same inherited methods.
                if (!Util.isLocal((Stub) this)) {
                    InputStream inputStream = null;
                    try {
                        // No arguments, so the stream from _request goes straight to _invoke in
                        // one expression.
                        inputStream = (InputStream) ((ObjectImpl) this)._invoke(((ObjectImpl) this)._request("getEarliestEventDate", true));
                        // The Date class is resolved once and reused by every method that reads or
                        // writes a Date.
                        return (Date) inputStream.read_value(class$java$util$Date == null ? (class$java$util$Date = class$("java.util.Date")) : class$java$util$Date);
                    } catch (RemarshalException e) {
                        // Sends the request again from the top of the loop.
                        continue;
                    } catch (ApplicationException e2) {
                        // A SystemException raised while reading the error reply is mapped the
                        // same way as one from the call itself.
                        try {
                            inputStream = (InputStream) e2.getInputStream();
                            String idlid = inputStream.read_string();
                            // EASException is the one declared application error for this method.
                            if (idlid.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                                throw ((EASException) inputStream.read_value(class$com$norvono$lang$EASException == null ? (class$com$norvono$lang$EASException = class$("com.norvono.lang.EASException")) : class$com$norvono$lang$EASException));
                            } else {
                                // Error ids not declared here are reported with the id as message.
                                throw new UnexpectedException(idlid);
                            }
                        } catch (SystemException e3) {
                            throw Util.mapSystemException(e3);
                        }
                    } catch (SystemException e) {
                        // Maps the system failure to a RemoteException subclass.
                        throw Util.mapSystemException(e);
                    } finally {
                        ((ObjectImpl) this)._releaseReply(inputStream);
                    }
                }
                // Reached only when isLocal was true, because the remote branch always returns,
                // throws or continues.
                ServantObject _so = ((ObjectImpl) this)._servant_preinvoke("getEarliestEventDate", class$com$norvono$entity$Entity == null ? (class$com$norvono$entity$Entity = class$("com.norvono.entity.Entity")) : class$com$norvono$entity$Entity);
                // A null servant skips this block, and the loop goes round to check locality
                // again.
                if (_so != null) {
                    try {
                        // The servant's Date is copied before being returned.
                        return (Date) Util.copyObject(((Entity) _so.servant).getEarliestEventDate(), ((ObjectImpl) this)._orb());
                    } catch (Throwable throwable) {
                        // The copied exception is the one thrown back, matching remote behaviour.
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
            // Rethrows the caught object unchanged.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * One long argument numEntityID and a List result; otherwise the same loop and error handling
     * as getEarliestEventDate.
     */
    public List getEntityResolutionInfo(long numEntityID) throws EASException, RemoteException {
        try {
            // retried on remarshal, or when no local servant is available
            while (true) {
                if (!Util.isLocal((Stub) this)) {
                    InputStream inputStream = null;
                    try {
                        OutputStream outputStream = ((ObjectImpl) this)._request("getEntityResolutionInfo", true);
                        // The id is written as a 64-bit longlong before the request is invoked.
                        outputStream.write_longlong(numEntityID);
                        inputStream = (InputStream) ((ObjectImpl) this)._invoke(outputStream);
                        // The result list is read as a value.
                        return (List) inputStream.read_value(class$java$util$List == null ? (class$java$util$List = class$("java.util.List")) : class$java$util$List);
                    } catch (RemarshalException e) {
                        continue;
                    } catch (ApplicationException e2) {
                        try {
                            inputStream = (InputStream) e2.getInputStream();
                            String idlid = inputStream.read_string();
                            // EASException is the only decoded error type.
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
                        // numEntityID is a primitive, so only the result list is copied.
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
            // Rethrows the caught object unchanged.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * No-argument stub returning the event alert list, with the same loop and error handling as
     * getEarliestEventDate.
     */
    public List getEventAlertList() throws EASException, RemoteException {
        try {
            // retried on remarshal, or when no local servant is available
            while (true) {
                if (!Util.isLocal((Stub) this)) {
                    InputStream inputStream = null;
                    try {
                        // The empty request is sent at once, since there are no arguments to
                        // write.
                        inputStream = (InputStream) ((ObjectImpl) this)._invoke(((ObjectImpl) this)._request("getEventAlertList", true));
                        return (List) inputStream.read_value(class$java$util$List == null ? (class$java$util$List = class$("java.util.List")) : class$java$util$List);
                    } catch (RemarshalException e) {
                        continue;
                    } catch (ApplicationException e2) {
                        try {
                            inputStream = (InputStream) e2.getInputStream();
                            String idlid = inputStream.read_string();
                            // Only the EASException id is decoded into its exception type.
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
                        // The alert list from the servant is copied before it reaches the caller.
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
            // Rethrows the caught object unchanged.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Sends two Date arguments and returns a list of event summaries; Dates are objects, so they
     * are written as values remotely and copied before a local call.
     */
    public List getEventSummaryList(Date dtLast, Date dtCurrent) throws EASException, RemoteException {
        try {
            // retried on remarshal, or when no local servant is available
            while (true) {
                if (!Util.isLocal((Stub) this)) {
                    InputStream inputStream = null;
                    try {
                        // The request stream is cast to the CORBA 2.3 OutputStream because
                        // write_value, needed for the Date arguments, is defined there.
                        org.omg.CORBA_2_3.portable.OutputStream outputStream = (org.omg.CORBA_2_3.portable.OutputStream) ((ObjectImpl) this)._request("getEventSummaryList", true);
                        // dtLast is written first and dtCurrent second; the server reads them in
                        // the same order.
                        outputStream.write_value(dtLast, class$java$util$Date == null ? (class$java$util$Date = class$("java.util.Date")) : class$java$util$Date);
                        outputStream.write_value(dtCurrent, class$java$util$Date == null ? (class$java$util$Date = class$("java.util.Date")) : class$java$util$Date);
                        inputStream = (InputStream) ((ObjectImpl) this)._invoke(outputStream);
                        return (List) inputStream.read_value(class$java$util$List == null ? (class$java$util$List = class$("java.util.List")) : class$java$util$List);
                    } catch (RemarshalException e) {
                        // Resends the request from the top of the loop, writing both Dates again.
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
                            // Maps a system failure while decoding the error reply.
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
                        // Both Dates go through Util.copyObjects in a single call, so the servant
                        // works on copies and cannot change the caller's Dates; a single call also
                        // keeps the two copies as one object if both arguments were the same Date.
                        Object[] _jobj_in_vals = new Object[2];
                        _jobj_in_vals[0] = dtLast;
                        _jobj_in_vals[1] = dtCurrent;
                        Object[] _jobj_out_vals = Util.copyObjects(_jobj_in_vals, ((ObjectImpl) this)._orb());
                        java.util.Date jobj_0 = (java.util.Date) _jobj_out_vals[0];
                        java.util.Date jobj_1 = (java.util.Date) _jobj_out_vals[1];
                        // The servant is called with the copies, never with the caller's own Date
                        // objects.
                        List _jresult_result = ((Entity) _so.servant).getEventSummaryList(jobj_0, jobj_1);
                        // The returned list is copied too, so neither side shares mutable state
                        // with the other.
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
            // Rethrows the caught object unchanged.
            throw rethrow$(undeclared$);
        }
    }

	//
	// Class objects used for marshalling, loaded on first use.
	// -----------------------------------------------------------------------

	/**
	 * Returns the events of the given event type between the two dates.
	 * @param eventTypeKey. The key of the event type being retrieved
	 * @param startDate. The starting date of the range
	 * @param endDate. The ending date of the range
	 * @return List. The events of that type for the date range
	 */
	public java.util.List getEventsOfType( long eventTypeKey, java.util.Date startDate, java.util.Date endDate ) 
		throws com.norvono.lang.EASException, java.rmi.RemoteException
	{
		// Retries in this loop on remarshal or a missing servant; this method has no outer catch
		// around the loop, so exceptions leave exactly as they are thrown inside it.
		while ( true )
		{
			// Remote path when the target is not in this ORB.
			if ( !Util.isLocal( this ) )
			{
				// Remote call through the ORB
				InputStream in                = null;
				try
				{
					try
					{
						org.omg.CORBA_2_3.portable.OutputStream __out = (org.omg.CORBA_2_3.portable.OutputStream)_request( "getEventsOfType", true );
						// The long key is written first as a longlong, then startDate and endDate
						// as Date values; the server reads them in this order.
						__out.write_longlong( eventTypeKey );
						__out.write_value( startDate, ( class$java$util$Date != null ? class$java$util$Date : (class$java$util$Date = class$( "java.util.Date" )) ) );
						__out.write_value( endDate, ( class$java$util$Date != null ? class$java$util$Date : (class$java$util$Date = class$( "java.util.Date" )) ) );
						in = (InputStream)_invoke( __out );
						// The events come back as a single List value.
						java.util.List __result = (java.util.List)in.read_value( ( class$java$util$List != null ? class$java$util$List : (class$java$util$List = class$( "java.util.List" )) ) );
						return __result;
					}
					catch ( ApplicationException ex )
					{
						in = (InputStream) ex.getInputStream();
						String _id = in.read_string();

						// EASException is the only declared error; other ids become
						// UnexpectedException.
						if ( _id.equals( "IDL:com/norvono/lang/EASEx:1.0" ) )
						{
							throw (com.norvono.lang.EASException) in.read_value( ( class$com$norvono$lang$EASException != null ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = class$( "com.norvono.lang.EASException" )) ) );
						}
						else
						{
							throw new UnexpectedException( _id );
						}
					}
					catch ( RemarshalException ex )
					{
						// Resends the request; the finally below releases any reply first.
						continue;
					}
					finally
					{
						_releaseReply( in );
					}
				}
				catch ( SystemException ex )
				{
					// Maps system failures from the inner block to RemoteException subclasses.
					throw Util.mapSystemException( ex );
				}
			}
			else
			{
				// Local servant: call it directly on copies of the arguments
				ServantObject _so = _servant_preinvoke( "getEventsOfType", ( class$com$norvono$entity$Entity != null ? class$com$norvono$entity$Entity : (class$com$norvono$entity$Entity = class$( "com.norvono.entity.Entity" )) ) );

				// No servant available: go round the loop again.
				if ( _so == null )
				{
					continue;
				}

				try
				{
					// Only the two Dates are copied; eventTypeKey is a primitive long and is
					// passed directly.
					Object __arg1;
					Object __arg2;
					Object[] __params = new Object[2];
					__params[0] = startDate;
					__params[1] = endDate;
					// Copying the two Dates together keeps their relationship intact and keeps the
					// servant from changing the caller's objects.
					__params = Util.copyObjects( __params, (ORB) _orb() );
					__arg1 = (java.util.Date) __params[0];
					__arg2 = (java.util.Date) __params[1];
					java.util.List __result = ( (Entity) _so.servant ).getEventsOfType( eventTypeKey, (java.util.Date) __arg1, (java.util.Date) __arg2 );
					// The resulting list is copied before it is returned.
					return (java.util.List)Util.copyObject( __result, (ORB) _orb() );
				}
				catch ( Throwable ex )
				{
					Throwable exCopy = (Throwable) Util.copyObject( ex, (ORB) _orb() );

					// EASException is rethrown as itself; everything else is wrapped.
					if ( exCopy instanceof com.norvono.lang.EASException )
					{
						throw (com.norvono.lang.EASException) exCopy;
					}

					throw Util.wrapException( exCopy );
				}
				finally
				{
					_servant_postinvoke( _so );
				}
			}
		}
	}

	/**
	 * Returns a handle for this bean; the wire operation is the attribute read _get_handle, and
	 * the servant lookup expects the EJBObject type.
	 */
	public javax.ejb.Handle getHandle() throws java.rmi.RemoteException
	{
		while ( true )
		{
			if ( !Util.isLocal( this ) )
			{
				// Remote call through the ORB
				InputStream in                = null;
				try
				{
					try
					{
						in = (InputStream)_invoke( _request( "_get_handle", true ) );
						// The handle is read with read_abstract_interface, because a value
						// declared as an abstract interface may arrive either as an object
						// reference or as a serialized value.
						javax.ejb.Handle __result = (javax.ejb.Handle)in.read_abstract_interface( ( class$javax$ejb$Handle != null ? class$javax$ejb$Handle : (class$javax$ejb$Handle = class$( "javax.ejb.Handle" )) ) );
						return __result;
					}
					catch ( ApplicationException ex )
					{
						in = (InputStream) ex.getInputStream();
						String _id = in.read_string();
						// getHandle declares no application exceptions, so every error id is
						// unexpected.
						throw new UnexpectedException( _id );
					}
					catch ( RemarshalException ex )
					{
						// Resends the request after the reply is released.
						continue;
					}
					finally
					{
						_releaseReply( in );
					}
				}
				catch ( SystemException ex )
				{
					throw Util.mapSystemException( ex );
				}
			}
			else
			{
				// Local servant: call it directly
				ServantObject _so = _servant_preinvoke( "_get_handle", ( class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$( "javax.ejb.EJBObject" )) ) );

				// No servant: loop again.
				if ( _so == null )
				{
					continue;
				}

				try
				{
					javax.ejb.Handle __result = ( (javax.ejb.EJBObject) _so.servant ).getHandle();
					// The handle from the servant is copied before it is returned.
					return (javax.ejb.Handle)Util.copyObject( __result, (ORB) _orb() );
				}
				catch ( Throwable ex )
				{
					Throwable exCopy = (Throwable) Util.copyObject( ex, (ORB) _orb() );
					// Every servant failure is wrapped, since only RemoteException is declared.
					throw Util.wrapException( exCopy );
				}
				finally
				{
					_servant_postinvoke( _so );
				}
			}
		}
	}

	/**
	 * Returns the information about this entity.
	 * @return EntityInfo. The information about the entity.
	 */
	public com.norvono.entity.EntityInfo getInfo() 
		throws com.norvono.security.ActiveUserCacheException, com.norvono.dao.DAOException, com.norvono.lang.EASException, java.rmi.RemoteException
	{
		// Returns the entity's information. Three checked exceptions are declared and are told
		// apart by id on the remote path and by instanceof on the local path, in the same order:
		// ActiveUserCacheException, DAOException, EASException.
		while ( true )
		{
			if ( !Util.isLocal( this ) )
			{
				// Remote call through the ORB
				InputStream in                = null;
				try
				{
					try
					{
						in = (InputStream)_invoke( _request( "getInfo", true ) );
						// The EntityInfo value is read with its own cached class.
						com.norvono.entity.EntityInfo __result = (com.norvono.entity.EntityInfo)in.read_value( ( class$com$norvono$entity$EntityInfo != null ? class$com$norvono$entity$EntityInfo : (class$com$norvono$entity$EntityInfo = class$( "com.norvono.entity.EntityInfo" )) ) );
						return __result;
					}
					catch ( ApplicationException ex )
					{
						in = (InputStream) ex.getInputStream();
						String _id = in.read_string();

						// The ids are checked one after another; the first match decides which
						// exception type reads the rest of the stream.
						if ( _id.equals( "IDL:com/norvono/security/ActiveUserCacheEx:1.0" ) )
						{
							throw (com.norvono.security.ActiveUserCacheException) in.read_value( ( class$com$norvono$security$ActiveUserCacheException != null ? class$com$norvono$security$ActiveUserCacheException : (class$com$norvono$security$ActiveUserCacheException = class$( "com.norvono.security.ActiveUserCacheException" )) ) );
						}
						else
						if ( _id.equals( "IDL:com/norvono/dao/DAOEx:1.0" ) )
						{
							// DAOException has its own id and is read with its own class, resolved
							// only when such an error arrives.
							throw (com.norvono.dao.DAOException) in.read_value( ( class$com$norvono$dao$DAOException != null ? class$com$norvono$dao$DAOException : (class$com$norvono$dao$DAOException = class$( "com.norvono.dao.DAOException" )) ) );
						}
						else
						if ( _id.equals( "IDL:com/norvono/lang/EASEx:1.0" ) )
						{
							throw (com.norvono.lang.EASException) in.read_value( ( class$com$norvono$lang$EASException != null ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = class$( "com.norvono.lang.EASException" )) ) );
						}
						else
						{
							// A reply with none of the three ids becomes UnexpectedException.
							throw new UnexpectedException( _id );
						}
					}
					catch ( RemarshalException ex )
					{
						// Resends the request after the finally has released the reply.
						continue;
					}
					finally
					{
						_releaseReply( in );
					}
				}
				catch ( SystemException ex )
				{
					throw Util.mapSystemException( ex );
				}
			}
			else
			{
				// Local servant: call it directly
				ServantObject _so = _servant_preinvoke( "getInfo", ( class$com$norvono$entity$Entity != null ? class$com$norvono$entity$Entity : (class$com$norvono$entity$Entity = class$( "com.norvono.entity.Entity" )) ) );

				if ( _so == null )
				{
					// Loop again when no local servant is available.
					continue;
				}

				try
				{
					com.norvono.entity.EntityInfo __result = ( (Entity) _so.servant ).getInfo();
					// The EntityInfo from the servant is copied so the caller does not share it
					// with the servant.
					return (com.norvono.entity.EntityInfo)Util.copyObject( __result, (ORB) _orb() );
				}
				catch ( Throwable ex )
				{
					Throwable exCopy = (Throwable) Util.copyObject( ex, (ORB) _orb() );

					// Same order as the id checks on the remote path, so both paths report the
					// same type for the same failure.
					if ( exCopy instanceof com.norvono.security.ActiveUserCacheException )
					{
						throw (com.norvono.security.ActiveUserCacheException) exCopy;
					}
					else
					if ( exCopy instanceof com.norvono.dao.DAOException )
					{
						throw (com.norvono.dao.DAOException) exCopy;
					}
					else
					if ( exCopy instanceof com.norvono.lang.EASException )
					{
						throw (com.norvono.lang.EASException) exCopy;
					}

					// Throwables of any other type are wrapped into their client-side form.
					throw Util.wrapException( exCopy );
				}
				finally
				{
					_servant_postinvoke( _so );
				}
			}
		}
	}

    // cached class objects for the marshalled types, resolved lazily

	// stub code for business methods
    public Map getMatchInfo(long p0) throws com.norvono.lang.EASException, java.rmi.RemoteException{
        // Sends p0 as a longlong and reads the result as a Map value. This method retries by
        // calling itself after a remarshal and when no local servant is found.
        if (! Util.isLocal(this)) {
            InputStream in = null;
            try {
                OutputStream out  = this._request("getMatchInfo", true);
                out.write_longlong(p0);
                in = (InputStream) this._invoke(out);
                // The Map is read as one value, so its entries carry whatever types the server
                // serialized.
                return (Map) in.read_value(class$java$util$Map!=null? class$java$util$Map : (class$java$util$Map=_Entity_Stub.class$("java.util.Map")));
            } catch(ApplicationException appEx) { 
                // The error-reply read has its own SystemException catch, which maps a failure
                // while decoding the exception stream.
                try {
                    in = (InputStream) appEx.getInputStream();
                    String id = in.read_string();
                    if(id.equals("IDL:com/norvono/lang/EASEx:1.0"))
                        throw (com.norvono.lang.EASException) in.read_value(class$com$norvono$lang$EASException!=null? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException=_Entity_Stub.class$("com.norvono.lang.EASException")));
                    else throw new UnexpectedException(id);
                } catch(SystemException sysEx) { throw Util.mapSystemException(sysEx); }
            } catch(RemarshalException e) { return this.getMatchInfo(p0);
            } catch(SystemException sysEx) { throw Util.mapSystemException(sysEx);
            } finally { this._releaseReply(in); }
        } else {
            // Local lookup for getMatchInfo, expecting the Entity type.
            ServantObject sv = _servant_preinvoke("getMatchInfo",class$com$norvono$entity$Entity!=null? class$com$norvono$entity$Entity : (class$com$norvono$entity$Entity=_Entity_Stub.class$("com.norvono.entity.Entity")));
            if(sv!=null) {
                // p0 is primitive and passed as is; the Map result is copied.
                try { return (Map) Util.copyObject(((Entity) sv.servant).getMatchInfo(p0),this._orb());}
                catch(Throwable ex) { Throwable exCopy = (Throwable) Util.copyObject(ex, this._orb());if(exCopy instanceof com.norvono.lang.EASException) throw (com.norvono.lang.EASException) exCopy; throw Util.wrapException(exCopy);
                } finally { _servant_postinvoke(sv);}
            }
            // Reached when sv is null: the call starts over, re-evaluating isLocal, and each retry
            // adds a call frame.
            return this.getMatchInfo(p0);
        }
    }

	/**
	 * Returns the entity's name as a NameVO value, with the same recursive retry as getMatchInfo
	 * and no arguments.
	 */
	public NameVO getName() throws com.norvono.lang.EASException, java.rmi.RemoteException{
        if (! Util.isLocal(this)) {
            InputStream in = null;
            try {
                OutputStream out  = this._request("getName", true);
                in = (InputStream) this._invoke(out);
                // The NameVO value is read with its own cached class.
                return (NameVO) in.read_value(class$com$norvono$name$NameVO!=null? class$com$norvono$name$NameVO : (class$com$norvono$name$NameVO=_Entity_Stub.class$("com.norvono.name.NameVO")));
            } catch(ApplicationException appEx) { 
                try {
                    in = (InputStream) appEx.getInputStream();
                    String id = in.read_string();
                    // Only the EASException id is decoded; other ids become UnexpectedException.
                    if(id.equals("IDL:com/norvono/lang/EASEx:1.0"))
                        throw (com.norvono.lang.EASException) in.read_value(class$com$norvono$lang$EASException!=null? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException=_Entity_Stub.class$("com.norvono.lang.EASException")));
                    else throw new UnexpectedException(id);
                } catch(SystemException sysEx) { throw Util.mapSystemException(sysEx); }
            } catch(RemarshalException e) { return this.getName();
            } catch(SystemException sysEx) { throw Util.mapSystemException(sysEx);
            } finally { this._releaseReply(in); }
        } else {
            ServantObject sv = _servant_preinvoke("getName",class$com$norvono$entity$Entity!=null? class$com$norvono$entity$Entity : (class$com$norvono$entity$Entity=_Entity_Stub.class$("com.norvono.entity.Entity")));
            if(sv!=null) {
                // The NameVO from the servant is copied before being returned.
                try { return (NameVO) Util.copyObject(((Entity) sv.servant).getName(),this._orb());}
                catch(Throwable ex) { Throwable exCopy = (Throwable) Util.copyObject(ex, this._orb());if(exCopy instanceof com.norvono.lang.EASException) throw (com.norvono.lang.EASException) exCopy; throw Util.wrapException(exCopy);
                } finally { _servant_postinvoke(sv);}
            }
            // No servant found: start over.
            return this.getName();
        }
    }

	/**
	 * Sends p0 and p1 and returns an EntityInfo value, retrying by recursion like getMatchInfo.
	 */
	public EntityInfo getNameAndAddress(long p0, int p1) throws com.norvono.lang.EASException, java.rmi.RemoteException{
        if (! Util.isLocal(this)) {
            InputStream in = null;
            try {
                OutputStream out  = this._request("getNameAndAddress", true);
                // p0, a long, goes first as a 64-bit longlong; p1 follows.
                out.write_longlong(p0);
                // p1 is an int, so it is written as a 32-bit CORBA long; the whole int range, from
                // Integer.MIN_VALUE to Integer.MAX_VALUE, arrives unchanged.
                out.write_long(p1);
                in = (InputStream) this._invoke(out);
                // The reply carries an EntityInfo value.
                return (EntityInfo) in.read_value(class$com$norvono$entity$EntityInfo!=null? class$com$norvono$entity$EntityInfo : (class$com$norvono$entity$EntityInfo=_Entity_Stub.class$("com.norvono.entity.EntityInfo")));
            } catch(ApplicationException appEx) { 
                try {
                    in = (InputStream) appEx.getInputStream();
                    String id = in.read_string();
                    if(id.equals("IDL:com/norvono/lang/EASEx:1.0"))
                        throw (com.norvono.lang.EASException) in.read_value(class$com$norvono$lang$EASException!=null? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException=_Entity_Stub.class$("com.norvono.lang.EASException")));
                    else throw new UnexpectedException(id);
                } catch(SystemException sysEx) { throw Util.mapSystemException(sysEx); }
            } catch(RemarshalException e) { return this.getNameAndAddress(p0, p1);
            } catch(SystemException sysEx) { throw Util.mapSystemException(sysEx);
            } finally { this._releaseReply(in); }
        } else {
            ServantObject sv = _servant_preinvoke("getNameAndAddress",class$com$norvono$entity$Entity!=null? class$com$norvono$entity$Entity : (class$com$norvono$entity$Entity=_Entity_Stub.class$("com.norvono.entity.Entity")));
            if(sv!=null) {
                // Both arguments are primitives and passed directly; only the result is copied.
                try { return (EntityInfo) Util.copyObject(((Entity) sv.servant).getNameAndAddress(p0,p1),this._orb());}
                catch(Throwable ex) { Throwable exCopy = (Throwable) Util.copyObject(ex, this._orb());if(exCopy instanceof com.norvono.lang.EASException) throw (com.norvono.lang.EASException) exCopy; throw Util.wrapException(exCopy);
                } finally { _servant_postinvoke(sv);}
            }
            // No servant found: start over with the same two arguments.
            return this.getNameAndAddress(p0, p1);
        }
    }

	/**
	 * Returns the name list, with the same recursive retry shape as getName.
	 */
	public List getNameList() throws com.norvono.lang.EASException, java.rmi.RemoteException{
        if (! Util.isLocal(this)) {
            InputStream in = null;
            try {
                OutputStream out  = this._request("getNameList", true);
                in = (InputStream) this._invoke(out);
                // The list is read as one value.
                return (List) in.read_value(class$java$util$List!=null? class$java$util$List : (class$java$util$List=_Entity_Stub.class$("java.util.List")));
            } catch(ApplicationException appEx) { 
                try {
                    in = (InputStream) appEx.getInputStream();
                    String id = in.read_string();
                    if(id.equals("IDL:com/norvono/lang/EASEx:1.0"))
                        throw (com.norvono.lang.EASException) in.read_value(class$com$norvono$lang$EASException!=null? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException=_Entity_Stub.class$("com.norvono.lang.EASException")));
                    else throw new UnexpectedException(id);
                } catch(SystemException sysEx) { throw Util.mapSystemException(sysEx); }
            } catch(RemarshalException e) { return this.getNameList();
            } catch(SystemException sysEx) { throw Util.mapSystemException(sysEx);
            } finally { this._releaseReply(in); }
        } else {
            ServantObject sv = _servant_preinvoke("getNameList",class$com$norvono$entity$Entity!=null? class$com$norvono$entity$Entity : (class$com$norvono$entity$Entity=_Entity_Stub.class$("com.norvono.entity.Entity")));
            if(sv!=null) {
                // The list from the servant is copied before being returned.
                try { return (List) Util.copyObject(((Entity) sv.servant).getNameList(),this._orb());}
                catch(Throwable ex) { Throwable exCopy = (Throwable) Util.copyObject(ex, this._orb());if(exCopy instanceof com.norvono.lang.EASException) throw (com.norvono.lang.EASException) exCopy; throw Util.wrapException(exCopy);
                } finally { _servant_postinvoke(sv);}
            }
            // No servant found: start over.
            return this.getNameList();
        }
    }


    

    /**
     * Loop-based stub returning the number list. The remote branch always returns, throws or
     * continues, so the servant code after it runs only when isLocal is true.
     */
    public List getNumberList() throws com.norvono.lang.EASException, RemoteException {
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    InputStream $in = null;
                    try {
                        try {
                            // No arguments, so the request is invoked at once.
                            $in = (InputStream) ((ObjectImpl) this)._invoke(((ObjectImpl) this)._request("getNumberList", true));
                            List $result = (List) $in.read_value(class$java$util$List != null ? class$java$util$List : (class$java$util$List = class$("java.util.List")));
                            return $result;
                        } catch (ApplicationException $ex) {
                            $in = (InputStream) $ex.getInputStream();
                            String $_id = $in.read_string();
                            // EASException is the only declared error type.
                            if ($_id.equals("IDL:com/norvono/lang/EASEx:1.0"))
                                throw (com.norvono.lang.EASException)$in.read_value(class$com$norvono$lang$EASException != null ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = class$("com.norvono.lang.EASException")));
                            else {
                                throw new UnexpectedException($_id);
                            }
                        } catch (RemarshalException $rm) {
                            // Retry from the top of the loop; the outer finally releases the reply
                            // first.
                            continue;
                        }
                    } catch (SystemException $ex) {
                        // The outer catch also covers system exceptions from the error-decoding
                        // code above.
                        throw Util.mapSystemException($ex);
                    } finally {
                        ((ObjectImpl) this)._releaseReply($in);
                    }
                }
                ServantObject $so = ((ObjectImpl) this)._servant_preinvoke("getNumberList", class$com$norvono$entity$Entity != null ? class$com$norvono$entity$Entity : (class$com$norvono$entity$Entity = class$("com.norvono.entity.Entity")));
                if ($so == null) {
                    // No servant: loop again.
                    continue;
                }
                try {
                    // The list is copied as soon as the servant returns it.
                    List $result = (List) Util.copyObject(((Entity) $so.servant).getNumberList(), ((ObjectImpl) this)._orb());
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
            // Rethrows the caught object unchanged.
            throw rethrow$(undeclared$);
        }
    }

    

    /**
     * Returns the phone number as a NumberInfo value, in the same loop form as getNumberList.
     */
    public NumberInfo getPhoneNumber() throws com.norvono.lang.EASException, RemoteException {
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    InputStream $in = null;
                    try {
                        try {
                            $in = (InputStream) ((ObjectImpl) this)._invoke(((ObjectImpl) this)._request("getPhoneNumber", true));
                            // The NumberInfo value is read with its own cached class.
                            NumberInfo $result = (NumberInfo) $in.read_value(class$com$norvono$number$NumberInfo != null ? class$com$norvono$number$NumberInfo : (class$com$norvono$number$NumberInfo = class$("com.norvono.number.NumberInfo")));
                            return $result;
                        } catch (ApplicationException $ex) {
                            $in = (InputStream) $ex.getInputStream();
                            String $_id = $in.read_string();
                            // EASException is the one declared error type.
                            if ($_id.equals("IDL:com/norvono/lang/EASEx:1.0"))
                                throw (com.norvono.lang.EASException)$in.read_value(class$com$norvono$lang$EASException != null ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = class$("com.norvono.lang.EASException")));
                            else {
                                throw new UnexpectedException($_id);
                            }
                        } catch (RemarshalException $rm) {
                            // Resend after the reply is released.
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
                    // The servant's NumberInfo is copied before being returned.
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
            // Rethrows the caught object unchanged.
            throw rethrow$(undeclared$);
        }
    }

    

    /**
     * Returns the primary key. The wire operation is _get_primaryKey and the servant lookup
     * expects EJBObject; the key's Java type is not fixed, so it travels as a CORBA any.
     */
    public Object getPrimaryKey() throws RemoteException {
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    org.omg.CORBA.portable.InputStream $in = null;
                    try {
                        try {
                            // The plain CORBA InputStream is kept because Util.readAny takes that
                            // type.
                            $in = ((ObjectImpl) this)._invoke(((ObjectImpl) this)._request("_get_primaryKey", true));
                            // Util.readAny decodes whatever type the server placed in the any, so
                            // the result may be any serializable key class.
                            Object $result = (java.lang.Object) Util.readAny($in);
                            return $result;
                        } catch (ApplicationException $ex) {
                            $in = $ex.getInputStream();
                            String $_id = $in.read_string();
                            // No application exceptions are declared, so every error id is
                            // unexpected.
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
                ServantObject $so = ((ObjectImpl) this)._servant_preinvoke("_get_primaryKey", class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
                if ($so == null) {
                    // No servant: loop again.
                    continue;
                }
                try {
                    // The key from the servant is copied, so the caller cannot change the
                    // servant's key object.
                    Object $result = (Object) Util.copyObject(((EJBObject) $so.servant).getPrimaryKey(), ((ObjectImpl) this)._orb());
                    return $result;
                } catch (Throwable $ex) {
                    Throwable $e = (Throwable) Util.copyObject($ex, ((ObjectImpl) this)._orb());
                    // Every servant failure is wrapped.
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
     * Returns the list of related entity information, in the same loop form as getNumberList.
     */
    public List getRelatedEntityInfoList() throws com.norvono.lang.EASException, RemoteException {
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    InputStream $in = null;
                    try {
                        try {
                            // No arguments: the request is invoked straight away.
                            $in = (InputStream) ((ObjectImpl) this)._invoke(((ObjectImpl) this)._request("getRelatedEntityInfoList", true));
                            List $result = (List) $in.read_value(class$java$util$List != null ? class$java$util$List : (class$java$util$List = class$("java.util.List")));
                            return $result;
                        } catch (ApplicationException $ex) {
                            $in = (InputStream) $ex.getInputStream();
                            String $_id = $in.read_string();
                            // Only the EASException id is decoded.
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
                    // The list is copied as soon as the servant returns it.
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
            // Rethrows the caught object unchanged.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns a primitive long count; declares ActiveUserCacheException and EASException and
     * retries by recursion, not by a loop.
     */
    public long getRelatedToCount() throws com.norvono.security.ActiveUserCacheException, com.norvono.lang.EASException, RemoteException {
        try {
            if (!Util.isLocal(this)) {
                try {
                    InputStream _in = null;
                    try {
                        OutputStream _out = _request("getRelatedToCount", true);
                        _in = (InputStream) _invoke(_out);
                        // The count is read with read_longlong, matching a 64-bit long on the
                        // server side.
                        long _result = (long) _in.read_longlong();
                        return _result;
                    } catch (ApplicationException _ex) {
                        _in = (InputStream) _ex.getInputStream();
                        String _id = _in.read_string();
                        // ActiveUserCacheException's id is tested before EASException's.
                        if (_id.equals("IDL:com/norvono/security/ActiveUserCacheEx:1.0")) {
                            throw (com.norvono.security.ActiveUserCacheException) _in.read_value(class$com$norvono$security$ActiveUserCacheException != null ? class$com$norvono$security$ActiveUserCacheException : (class$com$norvono$security$ActiveUserCacheException = class$("com.norvono.security.ActiveUserCacheException")));
                        } else if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                            throw (com.norvono.lang.EASException) _in.read_value(class$com$norvono$lang$EASException != null ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = class$("com.norvono.lang.EASException")));
                        } else {
                            throw new UnexpectedException(_id);
                        }
                    } catch (RemarshalException _rm) {
                        // Recursion rebuilds the request and re-checks isLocal.
                        return getRelatedToCount();
                    } finally {
                        _releaseReply(_in);
                    }
                } catch (SystemException _sysEx) {
                    // Maps system failures from the request, invoke or decoding steps.
                    throw Util.mapSystemException(_sysEx);
                }
            } else {
                ServantObject _so = _servant_preinvoke("getRelatedToCount", class$com$norvono$entity$Entity != null ? class$com$norvono$entity$Entity : (class$com$norvono$entity$Entity = class$("com.norvono.entity.Entity")));
                if (_so == null) {
                    // No servant: start over.
                    return getRelatedToCount();
                }
                try {
                    // A primitive long needs no copying, so the servant's value is returned as is.
                    long _result = ((Entity) _so.servant).getRelatedToCount();
                    return _result;
                } catch (Throwable _ex) {
                    // Checked exceptions are copied and rethrown as themselves, anything else is wrapped
                    Throwable _exCopy = (Throwable) Util.copyObject(_ex, _orb());
                    // Same order as on the remote path.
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
            // Rethrows the caught object unchanged.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns the related-to name list; same exceptions and recursive retry as getRelatedToCount.
     */
    public List getRelatedToNameList() throws com.norvono.security.ActiveUserCacheException, com.norvono.lang.EASException, RemoteException {
        try {
            if (!Util.isLocal(this)) {
                try {
                    InputStream _in = null;
                    try {
                        OutputStream _out = _request("getRelatedToNameList", true);
                        _in = (InputStream) _invoke(_out);
                        // The list is read as one value.
                        List _result = (List) _in.read_value(class$java$util$List != null ? class$java$util$List : (class$java$util$List = class$("java.util.List")));
                        return _result;
                    } catch (ApplicationException _ex) {
                        _in = (InputStream) _ex.getInputStream();
                        String _id = _in.read_string();
                        // ActiveUserCacheException's id is tested first, then EASException's.
                        if (_id.equals("IDL:com/norvono/security/ActiveUserCacheEx:1.0")) {
                            throw (com.norvono.security.ActiveUserCacheException) _in.read_value(class$com$norvono$security$ActiveUserCacheException != null ? class$com$norvono$security$ActiveUserCacheException : (class$com$norvono$security$ActiveUserCacheException = class$("com.norvono.security.ActiveUserCacheException")));
                        } else if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                            throw (com.norvono.lang.EASException) _in.read_value(class$com$norvono$lang$EASException != null ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = class$("com.norvono.lang.EASException")));
                        } else {
                            throw new UnexpectedException(_id);
                        }
                    } catch (RemarshalException _rm) {
                        // Recursion rebuilds the request after a remarshal.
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
                    // No servant: start over.
                    return getRelatedToNameList();

                }
                try {
                    // The servant's list is copied before being returned.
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
            // Rethrows the caught object unchanged.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns the separation conflict list; only EASException is declared, with the same recursive
     * retry as getRelatedToNameList.
     */
    public List getSepConflictList() throws com.norvono.lang.EASException, RemoteException {
        try {
            if (!Util.isLocal(this)) {
                try {
                    InputStream _in = null;
                    try {
                        OutputStream _out = _request("getSepConflictList", true);
                        _in = (InputStream) _invoke(_out);
                        // The list is read as one value.
                        List _result = (List) _in.read_value(class$java$util$List != null ? class$java$util$List : (class$java$util$List = class$("java.util.List")));
                        return _result;
                    } catch (ApplicationException _ex) {
                        _in = (InputStream) _ex.getInputStream();
                        String _id = _in.read_string();
                        // Any id other than EASException's becomes UnexpectedException.
                        if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                            throw (com.norvono.lang.EASException) _in.read_value(class$com$norvono$lang$EASException != null ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = class$("com.norvono.lang.EASException")));
                        } else {
                            throw new UnexpectedException(_id);
                        }
                    } catch (RemarshalException _rm) {
                        // Recursion rebuilds the request after a remarshal.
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
                    // No servant: start over.
                    return getSepConflictList();

                }
                try {
                    // The list from the servant is copied.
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
            // Rethrows the caught object unchanged.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns the separation role list, with the same structure and errors as getSepConflictList.
     */
    public List getSepRoleList() throws com.norvono.lang.EASException, RemoteException {
        try {
            if (!Util.isLocal(this)) {
                try {
                    InputStream _in = null;
                    try {
                        OutputStream _out = _request("getSepRoleList", true);
                        _in = (InputStream) _invoke(_out);
                        // The list is read as one value.
                        List _result = (List) _in.read_value(class$java$util$List != null ? class$java$util$List : (class$java$util$List = class$("java.util.List")));
                        return _result;
                    } catch (ApplicationException _ex) {
                        _in = (InputStream) _ex.getInputStream();
                        String _id = _in.read_string();
                        // Only the EASException id is decoded.
                        if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
                            throw (com.norvono.lang.EASException) _in.read_value(class$com$norvono$lang$EASException != null ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = class$("com.norvono.lang.EASException")));
                        } else {
                            throw new UnexpectedException(_id);
                        }
                    } catch (RemarshalException _rm) {
                        // Recursion rebuilds the request after a remarshal.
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
                    // No servant: start over.
                    return getSepRoleList();

                }
                try {
                    // The list from the servant is copied.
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
            // Rethrows the caught object unchanged.
            throw rethrow$(undeclared$);
        }
    }


    /**
     * Removes the bean. The result is void, so a successful reply has nothing to read and
     * _invoke's stream is not kept; RemoveException is the only declared application exception,
     * and the servant lookup expects EJBObject.
     */
    public void remove()
      throws java.rmi.RemoteException, 
 javax.ejb.RemoveException
      {
        while(true)
      {
        if(Util.isLocal(this))
      {
        ServantObject        so    = _servant_preinvoke("remove",class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
        // no local servant right now: check again
        if(so == null)
            continue;
        // The copied exception is kept here and thrown only after the finally, so
        // _servant_postinvoke always runs before anything is thrown.
        java.lang.Throwable mainEx = null;

                try
      {
            ((javax.ejb.EJBObject)so.servant).remove();
            // A normal return from the servant ends the method; the finally still runs.
            return ;
        }
                
        catch(java.lang.Throwable ex)
      {
            mainEx =
               (java.lang.Throwable)Util.copyObject(ex,_orb());
        }
                finally
      {_servant_postinvoke(so);}
            
        // A RemoveException is rethrown as declared; anything else goes to Util.wrapException.
        if (mainEx instanceof javax.ejb.RemoveException)
      throw (javax.ejb.RemoveException)mainEx;

        throw Util.wrapException(mainEx);
    }
        
    // Remote path, reached only when isLocal was false, because the local block returns, throws or
    // continues.
    ObjectImpl objImpl = (ObjectImpl)this;
    InputStream  in    = null;
        try
      {
        try
      {
            // The request carries no arguments.
            OutputStream out = objImpl._request("remove", true);
            objImpl._invoke(out);
    
                   
            return;
        }
                
        catch(ApplicationException ex)
      {
            in = (InputStream)ex.getInputStream();
            String id = in.read_string();
            // RemoveException has its own id, distinct from the application's exception ids.
            if (id.equals("IDL:javax/ejb/RemoveEx:1.0"))
      throw (javax.ejb.RemoveException)in.read_value(class$javax$ejb$RemoveException != null ? class$javax$ejb$RemoveException : (class$javax$ejb$RemoveException = class$("javax.ejb.RemoveException")));
            else throw new UnexpectedException(id);
        }
        }
                
        catch(RemarshalException ex)
      {continue;}
                
        catch(SystemException ex)
      {throw Util.mapSystemException(ex);}
                
        finally
      {objImpl._releaseReply(in);}
        }
     }

    /**
     * Returns whether the entity has an event. The boolean is read with read_boolean remotely;
     * locally the servant's value is returned directly, because a primitive needs no copy.
     */
    public boolean hasEvent()
      throws com.norvono.lang.EASException, 
 java.rmi.RemoteException
      {
        while(true)
      {
        if(Util.isLocal(this))
      {
        ServantObject        so    = _servant_preinvoke("hasEvent",class$com$norvono$entity$Entity != null ? class$com$norvono$entity$Entity : (class$com$norvono$entity$Entity = class$("com.norvono.entity.Entity")));
        // no local servant right now: check again
        if(so == null)
            continue;
        // Holds the copied exception until after _servant_postinvoke has run.
        java.lang.Throwable mainEx = null;

                try
      {
            // The primitive result is returned without Util.copyObject.
            boolean $result =  ((com.norvono.entity.Entity)so.servant).hasEvent();
            return $result;
        }
                
        catch(java.lang.Throwable ex)
      {
            mainEx =
               (java.lang.Throwable)Util.copyObject(ex,_orb());
        }
                finally
      {_servant_postinvoke(so);}
            
        // EASException is rethrown as itself; any other throwable is wrapped.
        if (mainEx instanceof com.norvono.lang.EASException)
      throw (com.norvono.lang.EASException)mainEx;

        throw Util.wrapException(mainEx);
    }
        
    // Remote path, reached only when the target is not local.
    ObjectImpl objImpl = (ObjectImpl)this;
    InputStream  in    = null;
        try
      {
        try
      {
            OutputStream out = objImpl._request("hasEvent", true);
            in = (InputStream)objImpl._invoke(out);
    
                   
            // The reply body is a single boolean.
            return in.read_boolean();
        }
                
        catch(ApplicationException ex)
      {
            in = (InputStream)ex.getInputStream();
            String id = in.read_string();
            // Only the EASException id is decoded.
            if (id.equals("IDL:com/norvono/lang/EASEx:1.0"))
      throw (com.norvono.lang.EASException)in.read_value(class$com$norvono$lang$EASException != null ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = class$("com.norvono.lang.EASException")));
            else throw new UnexpectedException(id);
        }
        }
                
        catch(RemarshalException ex)
      {continue;}
                
        catch(SystemException ex)
      {throw Util.mapSystemException(ex);}
                
        finally
      {objImpl._releaseReply(in);}
        }
     }

    /**
     * Tests whether another EJBObject refers to the same bean. Remotely the argument is written
     * with Util.writeRemoteObject; locally it is passed through Util.copyObject against the stub's
     * ORB before the servant sees it.
     */
    public boolean isIdentical(javax.ejb.EJBObject object)
      throws java.rmi.RemoteException
      {
        while(true)
      {
        if(Util.isLocal(this))
      {
        ServantObject        so    = _servant_preinvoke("isIdentical",class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
        // no local servant right now: check again
        if(so == null)
            continue;
        // Holds the copied exception until _servant_postinvoke has run.
        java.lang.Throwable mainEx = null;

                try
      {
            // The argument is copied against this stub's ORB, as a remote call would do, before
            // the servant compares it.
            javax.ejb.EJBObject objectCopy =
                (javax.ejb.EJBObject)Util.copyObject(object,_orb());
            boolean $result =  ((javax.ejb.EJBObject)so.servant).isIdentical(objectCopy);
            return $result;
        }
                
        catch(java.lang.Throwable ex)
      {
            mainEx =
               (java.lang.Throwable)Util.copyObject(ex,_orb());
        }
                finally
      {_servant_postinvoke(so);}
            
        // No application exceptions are declared, so every failure is wrapped.
        throw Util.wrapException(mainEx);
    }
        
    ObjectImpl objImpl = (ObjectImpl)this;
    org.omg.CORBA.portable.InputStream  in    = null;
        try
      {
        try
      {
            OutputStream out = objImpl._request("isIdentical", true);
                    // Writes the argument as a remote object reference, not as a serialized value.
                    Util.writeRemoteObject(out,object);
            in = objImpl._invoke(out);
    
                   
            // The reply body is a single boolean.
            return in.read_boolean();
        }
                
        catch(ApplicationException ex)
      {
            in = ex.getInputStream();
            String id = in.read_string();
            // Every error id is unexpected for this method.
            throw new UnexpectedException(id);
        }
        }
                
        catch(RemarshalException ex)
      {continue;}
                
        catch(SystemException ex)
      {throw Util.mapSystemException(ex);}
                
        finally
      {objImpl._releaseReply(in);}
        }
     }

    /**
     * Returns the entity's value object. The wire operation is the attribute read _get_VO, and no
     * application exceptions are declared, so every error id is unexpected.
     */
    public EntityVO getVO()
      throws java.rmi.RemoteException
      {
        while(true)
      {
        if(Util.isLocal(this))
      {
        // The local lookup uses the same _get_VO name as the remote request, with the Entity type.
        ServantObject        so    = _servant_preinvoke("_get_VO",class$com$norvono$entity$Entity != null ? class$com$norvono$entity$Entity : (class$com$norvono$entity$Entity = class$("com.norvono.entity.Entity")));
        // no local servant right now: check again
        if(so == null)
            continue;
        java.lang.Throwable mainEx = null;

                try
      {
            // The EntityVO from the servant is copied before being returned.
            EntityVO $result = (EntityVO)Util.copyObject(((com.norvono.entity.Entity)so.servant).getVO(),_orb());
            return $result;
        }
                
        catch(java.lang.Throwable ex)
      {
            mainEx =
               (java.lang.Throwable)Util.copyObject(ex,_orb());
        }
                finally
      {_servant_postinvoke(so);}
            
        // Every servant failure is wrapped, since only RemoteException is declared.
        throw Util.wrapException(mainEx);
    }
        
    ObjectImpl objImpl = (ObjectImpl)this;
    InputStream  in    = null;
        try
      {
        try
      {
            OutputStream out = objImpl._request("_get_VO", true);
            in = (InputStream)objImpl._invoke(out);
    
                    com.norvono.entity.EntityVO $result;
                                        // The EntityVO is read as one value with its cached class.
                                        $result = (com.norvono.entity.EntityVO)in.read_value(class$com$norvono$entity$EntityVO != null ? class$com$norvono$entity$EntityVO : (class$com$norvono$entity$EntityVO = class$("com.norvono.entity.EntityVO")));
                   
            return $result;
        }
                
        catch(ApplicationException ex)
      {
            in = (InputStream)ex.getInputStream();
            String id = in.read_string();
            // Any error reply becomes UnexpectedException carrying its id.
            throw new UnexpectedException(id);
        }
        }
                
        catch(RemarshalException ex)
      {continue;}
                
        catch(SystemException ex)
      {throw Util.mapSystemException(ex);}
                
        finally
      {objImpl._releaseReply(in);}
        }
     }

    /**
     * Throws any Throwable without the compiler requiring it to be declared: the cast to T is
     * erased and never checked at run time. The RuntimeException return type lets callers write
     * throw rethrow$(x), which the compiler treats as leaving the method, but the method always
     * throws and never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
