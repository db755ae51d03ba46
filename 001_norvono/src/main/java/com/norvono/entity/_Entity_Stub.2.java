package com.norvono.entity;
import com.norvono.lang.EASException;
import com.norvono.security.ActiveUserCacheException;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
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
 * Class <code>_Entity_Stub</code> is the RMI-IIOP client stub for the <code>Entity</code> remote interface.
 * Calls are sent through the ORB, or handed straight to the servant when it lives in the same process.
 * @see Entity
 */
public class _Entity_Stub extends Stub implements Entity {
	
	static Class class$com$norvono$security$ActiveUserCacheException;
	static Class class$com$norvono$lang$EASException;
	static Class class$com$norvono$entity$Entity;
	static Class class$java$util$List;
	static Class class$com$norvono$entity$BestEntityInfoVO;
	
	/**
	 * @see com.norvono.entity.Entity#getBestEntityInfo()
	 */
	public com.norvono.entity.BestEntityInfoVO getBestEntityInfo() throws com.norvono.lang.EASException, java.rmi.RemoteException {
		try {
			// The loop repeats only when a remote request is remarshalled or the local servant
			// cannot be used. Every other path returns or throws.
			while (true) {
				// Locality is checked again on each pass, so a retry can switch between ORB
				// dispatch and direct servant dispatch.
				if (!Util.isLocal(this)) {
					com.norvono.entity.BestEntityInfoVO $result = null;
					InputStream $in = null;
					try {
						OutputStream $out = _request("getBestEntityInfo", true);
						$in = (InputStream) _invoke($out);
						// Class references are resolved on first use and cached in the static
						// fields, so later calls skip the lookup.
						$result = (com.norvono.entity.BestEntityInfoVO) $in.read_value(class$com$norvono$entity$BestEntityInfoVO != null
								? class$com$norvono$entity$BestEntityInfoVO
								: (class$com$norvono$entity$BestEntityInfoVO = class$("com.norvono.entity.BestEntityInfoVO")));
						return $result;
					} catch (ApplicationException $ex) {
						$in = (InputStream) $ex.getInputStream();
						// A user exception reply begins with the repository ID. It must be read
						// before the value, and only the IDs this method declares are decoded.
						String _id = $in.read_string();
						if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
							throw (com.norvono.lang.EASException) $in.read_value(class$com$norvono$lang$EASException != null
									? class$com$norvono$lang$EASException
									: (class$com$norvono$lang$EASException = class$("com.norvono.lang.EASException")));
						} else {
							// Any other ID reaches the caller as an UnexpectedException that
							// carries the ID text.
							throw new UnexpectedException(_id);
						}
					} catch (RemarshalException $rm) {
						// retry the request
					} catch (SystemException $ex) {
						// CORBA system exceptions are turned into RemoteException types by the
						// standard RMI-IIOP mapping.
						throw Util.mapSystemException($ex);
					} finally {
						// This runs on every exit, including a remarshal retry. $in is still null
						// if the request failed before a reply arrived.
						_releaseReply($in);
					}
				} else {
					ServantObject $so = _servant_preinvoke("getBestEntityInfo",
							class$com$norvono$entity$Entity != null ? class$com$norvono$entity$Entity
							: (class$com$norvono$entity$Entity = class$("com.norvono.entity.Entity")));
					// A null ServantObject means the servant cannot be called in-process right
					// now. The loop then tries again and may go remote.
					if ($so == null) {
						continue;
					}
					try {
						com.norvono.entity.BestEntityInfoVO $result = ((Entity) $so.servant).getBestEntityInfo();
						// The result is copied through the ORB so a local caller gets the same
						// by-value semantics as a remote one. Changing the returned object never
						// touches the servant's state.
						return ((BestEntityInfoVO) Util.copyObject($result, _orb()));
					} catch (Throwable $ex) {
						// Exceptions are copied for the same reason. Only the declared exception
						// type is rethrown as itself, and everything else goes through
						// Util.wrapException.
						Throwable $exCopy = (Throwable) Util.copyObject($ex, _orb());
						if ($exCopy instanceof com.norvono.lang.EASException) {
							throw (com.norvono.lang.EASException) $exCopy;
						}
						throw Util.wrapException($exCopy);
					} finally {
						// Every preinvoke that returned a ServantObject is paired with a
						// postinvoke here, even when the servant throws.
						_servant_postinvoke($so);
					}
				}
			}
		} catch (Throwable undeclared$) {
			// Every throwable leaving the method, declared or not, passes through rethrow$.
			throw rethrow$(undeclared$);
		}
	}
	
	/**
	 * @see com.norvono.entity.Entity#getConflictERResolutionInfo(long, long)
	 */
	public java.util.List getConflictERResolutionInfo(long caasGroupId, long eaVersionId) throws com.norvono.lang.EASException, java.rmi.RemoteException {
		try {
			while (true) {
				if(!Util.isLocal(this)) {
					java.util.List _result = null;
					InputStream has$in = null;
					try {
						OutputStream has$out = _request("getConflictERResolutionInfo", true);
						// Both arguments are written as 64-bit longlong values in declaration
						// order. The receiving side reads them in that order, so swapping these
						// writes would swap the two IDs.
						has$out.write_longlong(caasGroupId);
						has$out.write_longlong(eaVersionId);
						has$in = (InputStream) _invoke(has$out);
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
							throw new UnexpectedException(has$id);
						}
					} catch (RemarshalException $ex) {
						// retry the request
					} catch (SystemException $ex) {
						throw Util.mapSystemException($ex);
					} finally {
						_releaseReply(has$in);
					} 
				} else {
					ServantObject has$so = _servant_preinvoke("getConflictERResolutionInfo",
							class$com$norvono$entity$Entity != null ? class$com$norvono$entity$Entity
							: (class$com$norvono$entity$Entity = class$("com.norvono.entity.Entity")));
					if(has$so == null) {
						continue;
					}
					try {
						java.util.List _ob_res = ((Entity)has$so.servant).getConflictERResolutionInfo(caasGroupId, eaVersionId);
						return (java.util.List)Util.copyObject(_ob_res, _orb());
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
			throw rethrow$(undeclared$);
		}
	}
	
	/**
	 * @see com.norvono.entity.Entity#getConflictInfo(long, long)
	 */
	public java.util.List getConflictInfo(long caasGroupId, long eaVersionId) throws com.norvono.lang.EASException, java.rmi.RemoteException {
		try {
			while (true) {
				if(!Util.isLocal(this)) {
					java.util.List _result = null;
					InputStream has$in = null;
					try {
						OutputStream has$out = _request("getConflictInfo", true);
						// The same argument order as getConflictERResolutionInfo applies here. The
						// two values go out as caasGroupId, then eaVersionId.
						has$out.write_longlong(caasGroupId);
						has$out.write_longlong(eaVersionId);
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
			throw rethrow$(undeclared$);
		}
	}
	
	/**
	 * @see com.norvono.entity.Entity#getDataSourceList()
	 */
	public java.util.List getDataSourceList() throws com.norvono.security.ActiveUserCacheException, com.norvono.lang.EASException, java.rmi.RemoteException {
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
						// This method declares two user exceptions, so each ID gets its own
						// branch. The matches are exact, so the order of the checks does not
						// change the result.
						if (_id.equals("IDL:com/norvono/security/ActiveUserCacheEx:1.0")) {
							throw (com.norvono.security.ActiveUserCacheException) $in.read_value(class$com$norvono$security$ActiveUserCacheException != null
									? class$com$norvono$security$ActiveUserCacheException
									: (class$com$norvono$security$ActiveUserCacheException = class$("com.norvono.security.ActiveUserCacheException")));
						} else if (_id.equals("IDL:com/norvono/lang/EASEx:1.0")) {
							throw (com.norvono.lang.EASException) $in.read_value(class$com$norvono$lang$EASException != null
									? class$com$norvono$lang$EASException
									: (class$com$norvono$lang$EASException = class$("com.norvono.lang.EASException")));
						} else {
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
						continue;
					}
					try {
						java.util.List $result = ((Entity) $so.servant).getDataSourceList();
						return ((java.util.List) Util.copyObject($result, _orb()));
					} catch (Throwable $ex) {
						Throwable $exCopy = (Throwable) Util.copyObject($ex, _orb());
						// Each declared type is rethrown as itself, and the first check that
						// matches wins. Anything else is wrapped.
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
			throw rethrow$(undeclared$);
		}
	}
		
}
