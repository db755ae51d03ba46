/*
 * Client-side proxy for the EntityHome remote home: each method either sends the call as a CORBA
 * request over IIOP or, when the servant lives in the same ORB, calls it directly. Every method
 * runs the same loop, where Util.isLocal picks the path. The remote path marshals arguments into
 * the stream from _request, sends it with _invoke and unmarshals the reply; the local path borrows
 * the servant through _servant_preinvoke and hands it back with _servant_postinvoke. On the local
 * path, arguments, results and exceptions are copied through the ORB so both sides keep
 * pass-by-value behaviour. The static class$ fields cache Class objects that all methods share,
 * filled on first use through loadClass.
 */
package com.norvono.entity;

/**
 * RMI-IIOP client stub for {@link EntityHome}.
 */

public class _EntityHome_Stub extends javax.rmi.CORBA.Stub implements com.norvono.entity.EntityHome
{
    /**
     * Repository IDs of the interfaces this stub supports, most-derived first: the entity home
     * itself, then the EJBHome it extends. The ORB compares these with a target's type when
     * narrowing a reference or answering is-a checks, so both entries must stay spelled exactly as
     * the server side registers them.
     */
    private final static String[] _type_ids = 
    {
        "RMI:com.norvono.entity.EntityHome:0000000000000000",
	"RMI:javax.ejb.EJBHome:0000000000000000"
    };

    
    /**
     * Required by ObjectImpl; hands back the one shared static array, so every instance of this
     * stub reports the same two IDs.
     */
    public String[] _ids ()
    {
	return _type_ids;
    }
    
    /**
     * Lazily filled Class cache, one field per type that the methods marshal, unmarshal or pass to
     * _servant_preinvoke as the expected servant type. Each use site calls loadClass only while
     * its field is still null and keeps the result, so later calls skip the lookup.
     */
    static java.lang.Class class$javax$ejb$RemoveException;
    static java.lang.Class class$javax$ejb$EJBHome;
    static java.lang.Class class$javax$ejb$EJBMetaData;
    static java.lang.Class class$javax$ejb$HomeHandle;
    static java.lang.Class class$java$lang$String;
    static java.lang.Class class$com$norvono$datasourceaccount$DataSourceAccountInfo;
    static java.lang.Class class$com$norvono$entity$Entity;
    static java.lang.Class class$javax$ejb$CreateException;
    static java.lang.Class class$com$norvono$lang$EASException;
    static java.lang.Class class$com$norvono$entity$EntityHome;
    static java.lang.Class class$javax$ejb$ObjectNotFoundException;
    static java.lang.Class class$javax$ejb$FinderException;
    static java.lang.Class class$com$norvono$entity$EntityPK;
    static java.lang.Class class$java$sql$SQLException;
    static java.lang.Class class$com$norvono$entity$QueryResult;
    static java.lang.Class class$com$norvono$entity$SearchCriteria;
    static java.lang.Class class$com$norvono$entity$SearchResult;
    static java.lang.Class class$com$norvono$entity$EntityInfo;
    static java.lang.Class class$java$lang$Exception;
    
    // Loads a class by name; a missing class is reported as an error
    static java.lang.Class loadClass (String className)
    {
        try
	{
            // Class.forName with one argument resolves through this class's own loader, so every
            // named type must be visible to it.
            return java.lang.Class.forName (className);
	}
	catch (java.lang.ClassNotFoundException cnfe)
	{
            // Turning the checked ClassNotFoundException into an Error lets loadClass sit inside
            // the cache expressions of methods whose throws clauses don't list it; only the
            // original message is carried over.
            throw new java.lang.NoClassDefFoundError (cnfe.getMessage ());
	}
    }
    
	/**
	 * Remote creation from a code string and a data-source account object. The two create
	 * overloads are told apart on the wire only by their operation names, which encode the
	 * parameter types, so this one must keep the name ending in the DataSourceAccountInfo type.
	 */
	public com.norvono.entity.Entity create(java.lang.String code, com.norvono.datasourceaccount.DataSourceAccountInfo dsIdInfo) throws javax.ejb.CreateException, com.norvono.lang.EASException, java.rmi.RemoteException
	{
		// The loop exists only for retries. A RemarshalException on the remote path, or a null
		// servant on the local path, falls through to another pass; every other outcome returns or
		// throws out of the method. No retry limit is kept, so a target that keeps asking for
		// remarshalling keeps the call looping.
		while(true)
		{
			// isLocal is checked again on each pass, so a retry can switch between the IIOP path
			// and the same-ORB path.
			if (!javax.rmi.CORBA.Util.isLocal(this))
			{
				// Declared outside the inner try so the finally block can release whichever reply
				// stream was obtained: the normal reply or the one carried by an
				// ApplicationException. It stays null if no reply stream was assigned.
				org.omg.CORBA_2_3.portable.InputStream $in = null;
				try
				{
					try
					{
						// The true flag asks for a reply. The cast to the CORBA 2.3 stream gives
						// write_value, which RMI-IIOP needs here because Strings travel as
						// WStringValue valuetypes; that is also why the operation name spells
						// CORBA_WStringValue.
						org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)_request ("create__CORBA_WStringValue__com_norvono_datasourceaccount_DataSourceAccountInfo", true);
						// Argument order on the stream is the contract with the server: code
						// first, then dsIdInfo, each written with its declared class so the
						// matching type information goes with the value.
						$out.write_value (code, (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = loadClass ("java.lang.String"))));
						$out.write_value (dsIdInfo, (class$com$norvono$datasourceaccount$DataSourceAccountInfo != null ? class$com$norvono$datasourceaccount$DataSourceAccountInfo : (class$com$norvono$datasourceaccount$DataSourceAccountInfo = loadClass ("com.norvono.datasourceaccount.DataSourceAccountInfo"))));
						// _invoke sends the request and blocks for the reply. A user exception
						// from the server surfaces as ApplicationException, a forwarded target as
						// RemarshalException, and ORB or transport failures as SystemException.
						$in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
						// The Entity result is a remote object reference, not a value, so it is
						// read with read_Object given the Entity class; the ORB then returns a
						// stub of that type that can be cast directly.
						com.norvono.entity.Entity $result = (com.norvono.entity.Entity)$in.read_Object ((class$com$norvono$entity$Entity != null ? class$com$norvono$entity$Entity : (class$com$norvono$entity$Entity = loadClass ("com.norvono.entity.Entity"))));
						return $result;
					}
					catch (org.omg.CORBA.portable.ApplicationException $ex)
					{
						// The exception reply stream replaces $in so it too is released in the
						// finally block. Its first item is the repository ID string naming the
						// exception that follows.
						$in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream ();
						String _id = $in.read_string ();
						
						// Only CreateException and EASException are declared here, and matching
						// their repository IDs decides which class read_value uses to rebuild the
						// thrown object. For example, a reply that starts with the CreateException
						// ID is read back as a javax.ejb.CreateException and thrown to the caller;
						// an unknown ID ends in UnexpectedException carrying that ID.
						if (_id.equals ("IDL:javax/ejb/CreateEx:1.0"))
						{
							throw (javax.ejb.CreateException) $in.read_value ((class$javax$ejb$CreateException != null ? class$javax$ejb$CreateException : (class$javax$ejb$CreateException = loadClass ("javax.ejb.CreateException"))));
						}
						else if (_id.equals ("IDL:com/norvono/lang/EASEx:1.0"))
						{
							throw (com.norvono.lang.EASException) $in.read_value ((class$com$norvono$lang$EASException != null ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = loadClass ("com.norvono.lang.EASException"))));
						}
						else
						throw new java.rmi.UnexpectedException (_id);
					}
					catch (org.omg.CORBA.portable.RemarshalException $rm)
					{
						// retry the request
					}
				}
				catch (org.omg.CORBA.SystemException $ex)
				{
					// ORB system exceptions, such as communication or marshalling failures, are
					// converted by Util into a java.rmi.RemoteException subclass, which keeps the
					// method within its declared throws clause.
					throw javax.rmi.CORBA.Util.mapSystemException ($ex);
				}
				finally
				{
					// Runs on every exit from the pass, whether it returns, throws or retries, so
					// the reply stream goes back to the ORB before a later pass builds a new
					// request.
					_releaseReply ($in);
				}
			}
			else
			{
				// Local path: asks the ORB for the servant behind this reference and names
				// EntityHome as the type it must implement. A null result means the ORB will not
				// serve this call locally right now, and the loop starts over.
				org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("create__CORBA_WStringValue__com_norvono_datasourceaccount_DataSourceAccountInfo", (class$com$norvono$entity$EntityHome != null ? class$com$norvono$entity$EntityHome : (class$com$norvono$entity$EntityHome = loadClass ("com.norvono.entity.EntityHome"))));
				if ($so == null)
				{
					continue;
				}
				try
				{
					// Both arguments are copied in a single copyObjects call, which keeps any
					// sharing between them intact. The servant works on its own instances, as it
					// would after a real remote call, and cannot change the caller's
					// DataSourceAccountInfo.
					Object $copy[] = javax.rmi.CORBA.Util.copyObjects (new Object[]{code, dsIdInfo}, _orb ());
					java.lang.String code_copy = (java.lang.String)$copy[0];
					com.norvono.datasourceaccount.DataSourceAccountInfo dsIdInfo_copy = (com.norvono.datasourceaccount.DataSourceAccountInfo)$copy[1];
					// The Entity returned by the servant also passes through copyObject, which
					// copies value objects and connects remote objects to the ORB, so the caller
					// gets what a remote call would have produced.
					com.norvono.entity.Entity $result = (com.norvono.entity.Entity)javax.rmi.CORBA.Util.copyObject (((com.norvono.entity.EntityHome)$so.servant).create (code_copy, dsIdInfo_copy), _orb ());
					return $result;
				}
				catch (java.lang.Throwable ex)
				{
					// Any throwable from the servant, checked or not, is copied before the caller
					// sees it. The copy is then tested against the declared exceptions, in the
					// same order as the IDs on the remote path.
					java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject (ex, _orb ());
					if (exCopy instanceof javax.ejb.CreateException)
					{
						throw (javax.ejb.CreateException)exCopy;
					}
					if (exCopy instanceof com.norvono.lang.EASException)
					{
						throw (com.norvono.lang.EASException)exCopy;
					}
					// Anything not declared, such as a RuntimeException or Error raised in the
					// servant, goes to Util.wrapException, which returns the client-side exception
					// that is then thrown.
					throw javax.rmi.CORBA.Util.wrapException (exCopy);
				}
				finally
				{
					// Paired with _servant_preinvoke on every exit from the try, so the ORB gets
					// the servant back even when the call throws.
					_servant_postinvoke ($so);
				}
			}
		}
    }

	/**
	 * Second create overload taking two strings. Its operation name encodes two WStringValue
	 * parameters, and that name is the only thing separating it from the other create on the wire;
	 * the declared exceptions are the same.
	 */
	public com.norvono.entity.Entity create(java.lang.String code, java.lang.String ICMDID) throws javax.ejb.CreateException, com.norvono.lang.EASException, java.rmi.RemoteException
	{
		while(true)
		{
			if (!javax.rmi.CORBA.Util.isLocal(this))
			{
				org.omg.CORBA_2_3.portable.InputStream $in = null;
				try
				{
					try
					{
						org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)_request ("create__CORBA_WStringValue__CORBA_WStringValue", true);
						// code is written before ICMDID. Both are strings, so swapping the two
						// writes would still marshal cleanly and the server would receive the
						// values in each other's roles.
						$out.write_value (code, (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = loadClass ("java.lang.String"))));
						$out.write_value (ICMDID, (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = loadClass ("java.lang.String"))));
						$in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
						com.norvono.entity.Entity $result = (com.norvono.entity.Entity)$in.read_Object ((class$com$norvono$entity$Entity != null ? class$com$norvono$entity$Entity : (class$com$norvono$entity$Entity = loadClass ("com.norvono.entity.Entity"))));
						return $result;
					}
					catch (org.omg.CORBA.portable.ApplicationException $ex)
					{
						$in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream ();
						String _id = $in.read_string ();
						
						if (_id.equals ("IDL:javax/ejb/CreateEx:1.0"))
						{
							throw (javax.ejb.CreateException) $in.read_value ((class$javax$ejb$CreateException != null ? class$javax$ejb$CreateException : (class$javax$ejb$CreateException = loadClass ("javax.ejb.CreateException"))));
						}
						else if (_id.equals ("IDL:com/norvono/lang/EASEx:1.0"))
						{
							throw (com.norvono.lang.EASException) $in.read_value ((class$com$norvono$lang$EASException != null ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = loadClass ("com.norvono.lang.EASException"))));
						}
						else
						throw new java.rmi.UnexpectedException (_id);
					}
					catch (org.omg.CORBA.portable.RemarshalException $rm)
					{
						// retry the request
					}
				}
				catch (org.omg.CORBA.SystemException $ex)
				{
					throw javax.rmi.CORBA.Util.mapSystemException ($ex);
				}
				finally
				{
					_releaseReply ($in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("create__CORBA_WStringValue__CORBA_WStringValue", (class$com$norvono$entity$EntityHome != null ? class$com$norvono$entity$EntityHome : (class$com$norvono$entity$EntityHome = loadClass ("com.norvono.entity.EntityHome"))));
				if ($so == null)
				{
					continue;
				}
				try
				{
					// No argument copy is made here because both arguments are immutable Strings
					// that the servant may share; only the Entity result goes through copyObject.
					com.norvono.entity.Entity $result = (com.norvono.entity.Entity)javax.rmi.CORBA.Util.copyObject (((com.norvono.entity.EntityHome)$so.servant).create (code, ICMDID), _orb ());
					return $result;
				}
				catch (java.lang.Throwable ex)
				{
					java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject (ex, _orb ());
					if (exCopy instanceof javax.ejb.CreateException)
					{
						throw (javax.ejb.CreateException)exCopy;
					}
					if (exCopy instanceof com.norvono.lang.EASException)
					{
						throw (com.norvono.lang.EASException)exCopy;
					}
					throw javax.rmi.CORBA.Util.wrapException (exCopy);
				}
				finally
				{
					_servant_postinvoke ($so);
				}
			}
		}
    }

	/**
	 * Looks up an Entity by a type name and a numeric id. Declares three exceptions: EASException,
	 * ObjectNotFoundException and FinderException.
	 */
	public com.norvono.entity.Entity findById(java.lang.String entityType, long id) throws com.norvono.lang.EASException, javax.ejb.ObjectNotFoundException, javax.ejb.FinderException, java.rmi.RemoteException
	{
		while(true)
		{
			if (!javax.rmi.CORBA.Util.isLocal(this))
			{
				org.omg.CORBA_2_3.portable.InputStream $in = null;
				try
				{
					try
					{
						// findById is not overloaded, so its operation name is the plain method
						// name with no type suffix.
						org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)_request ("findById", true);
						$out.write_value (entityType, (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = loadClass ("java.lang.String"))));
						// The long travels as an IDL long long, so the full 64-bit range,
						// negatives included, reaches the server unchanged.
						$out.write_longlong (id);
						$in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
						com.norvono.entity.Entity $result = (com.norvono.entity.Entity)$in.read_Object ((class$com$norvono$entity$Entity != null ? class$com$norvono$entity$Entity : (class$com$norvono$entity$Entity = loadClass ("com.norvono.entity.Entity"))));
						return $result;
					}
					catch (org.omg.CORBA.portable.ApplicationException $ex)
					{
						$in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream ();
						String _id = $in.read_string ();
						
						// In the EJB API ObjectNotFoundException extends FinderException, so a
						// caller catching only FinderException also receives the not-found case.
						// The distinct repository IDs still let read_value rebuild the exact
						// class.
						if (_id.equals ("IDL:com/norvono/lang/EASEx:1.0"))
						{
							throw (com.norvono.lang.EASException) $in.read_value ((class$com$norvono$lang$EASException != null ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = loadClass ("com.norvono.lang.EASException"))));
						}
						else if (_id.equals ("IDL:javax/ejb/ObjectNotFoundEx:1.0"))
						{
							throw (javax.ejb.ObjectNotFoundException) $in.read_value ((class$javax$ejb$ObjectNotFoundException != null ? class$javax$ejb$ObjectNotFoundException : (class$javax$ejb$ObjectNotFoundException = loadClass ("javax.ejb.ObjectNotFoundException"))));
						}
						else if (_id.equals ("IDL:javax/ejb/FinderEx:1.0"))
						{
							throw (javax.ejb.FinderException) $in.read_value ((class$javax$ejb$FinderException != null ? class$javax$ejb$FinderException : (class$javax$ejb$FinderException = loadClass ("javax.ejb.FinderException"))));
						}
						else
						throw new java.rmi.UnexpectedException (_id);
					}
					catch (org.omg.CORBA.portable.RemarshalException $rm)
					{
						// retry the request
					}
				}
				catch (org.omg.CORBA.SystemException $ex)
				{
					throw javax.rmi.CORBA.Util.mapSystemException ($ex);
				}
				finally
				{
					_releaseReply ($in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("findById", (class$com$norvono$entity$EntityHome != null ? class$com$norvono$entity$EntityHome : (class$com$norvono$entity$EntityHome = loadClass ("com.norvono.entity.EntityHome"))));
				if ($so == null)
				{
					continue;
				}
				try
				{
					// A String and a primitive long need no copying; only the found Entity is
					// copied or connected before it is returned.
					com.norvono.entity.Entity $result = (com.norvono.entity.Entity)javax.rmi.CORBA.Util.copyObject (((com.norvono.entity.EntityHome)$so.servant).findById (entityType, id), _orb ());
					return $result;
				}
				catch (java.lang.Throwable ex)
				{
					java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject (ex, _orb ());
					// The tests run in declared order, but every branch throws the same copied
					// object, so the order only decides which cast applies, not what the caller
					// receives.
					if (exCopy instanceof com.norvono.lang.EASException)
					{
						throw (com.norvono.lang.EASException)exCopy;
					}
					if (exCopy instanceof javax.ejb.ObjectNotFoundException)
					{
						throw (javax.ejb.ObjectNotFoundException)exCopy;
					}
					if (exCopy instanceof javax.ejb.FinderException)
					{
						throw (javax.ejb.FinderException)exCopy;
					}
					throw javax.rmi.CORBA.Util.wrapException (exCopy);
				}
				finally
				{
					_servant_postinvoke ($so);
				}
			}
		}
    }

	/**
	 * Same wire shape as findById, a string followed by a 64-bit number, sent under its own
	 * operation name so the server dispatches it to findByNameId.
	 */
	public com.norvono.entity.Entity findByNameId(java.lang.String UUID, long nameId) throws com.norvono.lang.EASException, javax.ejb.ObjectNotFoundException, javax.ejb.FinderException, java.rmi.RemoteException
	{
		while(true)
		{
			if (!javax.rmi.CORBA.Util.isLocal(this))
			{
				org.omg.CORBA_2_3.portable.InputStream $in = null;
				try
				{
					try
					{
						org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)_request ("findByNameId", true);
						$out.write_value (UUID, (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = loadClass ("java.lang.String"))));
						// nameId follows UUID on the stream, and the server reads the values back
						// in that order.
						$out.write_longlong (nameId);
						$in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
						com.norvono.entity.Entity $result = (com.norvono.entity.Entity)$in.read_Object ((class$com$norvono$entity$Entity != null ? class$com$norvono$entity$Entity : (class$com$norvono$entity$Entity = loadClass ("com.norvono.entity.Entity"))));
						return $result;
					}
					catch (org.omg.CORBA.portable.ApplicationException $ex)
					{
						$in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream ();
						String _id = $in.read_string ();
						
						// The ID checks and their order match findById: EASException, then
						// not-found, then the general finder failure.
						if (_id.equals ("IDL:com/norvono/lang/EASEx:1.0"))
						{
							throw (com.norvono.lang.EASException) $in.read_value ((class$com$norvono$lang$EASException != null ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = loadClass ("com.norvono.lang.EASException"))));
						}
						else if (_id.equals ("IDL:javax/ejb/ObjectNotFoundEx:1.0"))
						{
							throw (javax.ejb.ObjectNotFoundException) $in.read_value ((class$javax$ejb$ObjectNotFoundException != null ? class$javax$ejb$ObjectNotFoundException : (class$javax$ejb$ObjectNotFoundException = loadClass ("javax.ejb.ObjectNotFoundException"))));
						}
						else if (_id.equals ("IDL:javax/ejb/FinderEx:1.0"))
						{
							throw (javax.ejb.FinderException) $in.read_value ((class$javax$ejb$FinderException != null ? class$javax$ejb$FinderException : (class$javax$ejb$FinderException = loadClass ("javax.ejb.FinderException"))));
						}
						else
						throw new java.rmi.UnexpectedException (_id);
					}
					catch (org.omg.CORBA.portable.RemarshalException $rm)
					{
						// retry the request
					}
				}
				catch (org.omg.CORBA.SystemException $ex)
				{
					throw javax.rmi.CORBA.Util.mapSystemException ($ex);
				}
				finally
				{
					_releaseReply ($in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("findByNameId", (class$com$norvono$entity$EntityHome != null ? class$com$norvono$entity$EntityHome : (class$com$norvono$entity$EntityHome = loadClass ("com.norvono.entity.EntityHome"))));
				if ($so == null)
				{
					continue;
				}
				try
				{
					// Arguments go to the servant as they are, since a String and a long cannot be
					// altered by it; the Entity result is copied or connected.
					com.norvono.entity.Entity $result = (com.norvono.entity.Entity)javax.rmi.CORBA.Util.copyObject (((com.norvono.entity.EntityHome)$so.servant).findByNameId (UUID, nameId), _orb ());
					return $result;
				}
				catch (java.lang.Throwable ex)
				{
					java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject (ex, _orb ());
					if (exCopy instanceof com.norvono.lang.EASException)
					{
						throw (com.norvono.lang.EASException)exCopy;
					}
					if (exCopy instanceof javax.ejb.ObjectNotFoundException)
					{
						throw (javax.ejb.ObjectNotFoundException)exCopy;
					}
					if (exCopy instanceof javax.ejb.FinderException)
					{
						throw (javax.ejb.FinderException)exCopy;
					}
					throw javax.rmi.CORBA.Util.wrapException (exCopy);
				}
				finally
				{
					_servant_postinvoke ($so);
				}
			}
		}
    }

	/**
	 * The only finder here that also declares SQLException, so its remote path matches four
	 * repository IDs and its local path checks four types before wrapping.
	 */
	public com.norvono.entity.Entity findByPrimaryKey(com.norvono.entity.EntityPK primaryKey) throws com.norvono.lang.EASException, javax.ejb.ObjectNotFoundException, javax.ejb.FinderException, java.sql.SQLException, java.rmi.RemoteException
	{
		while(true)
		{
			if (!javax.rmi.CORBA.Util.isLocal(this))
			{
				org.omg.CORBA_2_3.portable.InputStream $in = null;
				try
				{
					try
					{
						org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)_request ("findByPrimaryKey", true);
						// The key is marshalled as a valuetype with the EntityPK class, so its
						// state travels by value rather than as a reference.
						$out.write_value (primaryKey, (class$com$norvono$entity$EntityPK != null ? class$com$norvono$entity$EntityPK : (class$com$norvono$entity$EntityPK = loadClass ("com.norvono.entity.EntityPK"))));
						$in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
						com.norvono.entity.Entity $result = (com.norvono.entity.Entity)$in.read_Object ((class$com$norvono$entity$Entity != null ? class$com$norvono$entity$Entity : (class$com$norvono$entity$Entity = loadClass ("com.norvono.entity.Entity"))));
						return $result;
					}
					catch (org.omg.CORBA.portable.ApplicationException $ex)
					{
						$in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream ();
						String _id = $in.read_string ();
						
						if (_id.equals ("IDL:com/norvono/lang/EASEx:1.0"))
						{
							throw (com.norvono.lang.EASException) $in.read_value ((class$com$norvono$lang$EASException != null ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = loadClass ("com.norvono.lang.EASException"))));
						}
						else if (_id.equals ("IDL:javax/ejb/ObjectNotFoundEx:1.0"))
						{
							throw (javax.ejb.ObjectNotFoundException) $in.read_value ((class$javax$ejb$ObjectNotFoundException != null ? class$javax$ejb$ObjectNotFoundException : (class$javax$ejb$ObjectNotFoundException = loadClass ("javax.ejb.ObjectNotFoundException"))));
						}
						else if (_id.equals ("IDL:javax/ejb/FinderEx:1.0"))
						{
							throw (javax.ejb.FinderException) $in.read_value ((class$javax$ejb$FinderException != null ? class$javax$ejb$FinderException : (class$javax$ejb$FinderException = loadClass ("javax.ejb.FinderException"))));
						}
						else if (_id.equals ("IDL:java/sql/SQLEx:1.0"))
						{
							// A database failure on the server arrives under the SQLException
							// repository ID and is rebuilt as java.sql.SQLException; without this
							// branch it would surface as UnexpectedException.
							throw (java.sql.SQLException) $in.read_value ((class$java$sql$SQLException != null ? class$java$sql$SQLException : (class$java$sql$SQLException = loadClass ("java.sql.SQLException"))));
						}
						else
						throw new java.rmi.UnexpectedException (_id);
					}
					catch (org.omg.CORBA.portable.RemarshalException $rm)
					{
						// retry the request
					}
				}
				catch (org.omg.CORBA.SystemException $ex)
				{
					throw javax.rmi.CORBA.Util.mapSystemException ($ex);
				}
				finally
				{
					_releaseReply ($in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("findByPrimaryKey", (class$com$norvono$entity$EntityHome != null ? class$com$norvono$entity$EntityHome : (class$com$norvono$entity$EntityHome = loadClass ("com.norvono.entity.EntityHome"))));
				if ($so == null)
				{
					continue;
				}
				try
				{
					// The caller's key is replaced by an ORB copy before the servant sees it, so
					// changes made to the key on the servant side stay out of the caller's object.
					// Reassigning the parameter is visible only inside this method.
					primaryKey = (com.norvono.entity.EntityPK) javax.rmi.CORBA.Util.copyObject (primaryKey, _orb ());
					com.norvono.entity.Entity $result = (com.norvono.entity.Entity)javax.rmi.CORBA.Util.copyObject (((com.norvono.entity.EntityHome)$so.servant).findByPrimaryKey (primaryKey), _orb ());
					return $result;
				}
				catch (java.lang.Throwable ex)
				{
					java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject (ex, _orb ());
					if (exCopy instanceof com.norvono.lang.EASException)
					{
						throw (com.norvono.lang.EASException)exCopy;
					}
					if (exCopy instanceof javax.ejb.ObjectNotFoundException)
					{
						throw (javax.ejb.ObjectNotFoundException)exCopy;
					}
					if (exCopy instanceof javax.ejb.FinderException)
					{
						throw (javax.ejb.FinderException)exCopy;
					}
					// SQLException is unrelated to the EJB finder exceptions, so this check
					// catches database errors that the earlier three do not.
					if (exCopy instanceof java.sql.SQLException)
					{
						throw (java.sql.SQLException)exCopy;
					}
					throw javax.rmi.CORBA.Util.wrapException (exCopy);
				}
				finally
				{
					_servant_postinvoke ($so);
				}
			}
		}
    }

	/**
	 * Finder taking an original id string and a type id. Its wire form, declared exceptions and
	 * local handling match findById; only the operation name differs.
	 */
	public com.norvono.entity.Entity findRelocatedEntityByOriginalId(java.lang.String oID, long eTypeId) throws com.norvono.lang.EASException, javax.ejb.ObjectNotFoundException, javax.ejb.FinderException, java.rmi.RemoteException
	{
		while(true)
		{
			if (!javax.rmi.CORBA.Util.isLocal(this))
			{
				org.omg.CORBA_2_3.portable.InputStream $in = null;
				try
				{
					try
					{
						org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)_request ("findRelocatedEntityByOriginalId", true);
						$out.write_value (oID, (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = loadClass ("java.lang.String"))));
						// eTypeId is written as a long long after oID, and the reply carries an
						// Entity reference read with read_Object.
						$out.write_longlong (eTypeId);
						$in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
						com.norvono.entity.Entity $result = (com.norvono.entity.Entity)$in.read_Object ((class$com$norvono$entity$Entity != null ? class$com$norvono$entity$Entity : (class$com$norvono$entity$Entity = loadClass ("com.norvono.entity.Entity"))));
						return $result;
					}
					catch (org.omg.CORBA.portable.ApplicationException $ex)
					{
						$in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream ();
						String _id = $in.read_string ();
						
						if (_id.equals ("IDL:com/norvono/lang/EASEx:1.0"))
						{
							throw (com.norvono.lang.EASException) $in.read_value ((class$com$norvono$lang$EASException != null ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = loadClass ("com.norvono.lang.EASException"))));
						}
						else if (_id.equals ("IDL:javax/ejb/ObjectNotFoundEx:1.0"))
						{
							throw (javax.ejb.ObjectNotFoundException) $in.read_value ((class$javax$ejb$ObjectNotFoundException != null ? class$javax$ejb$ObjectNotFoundException : (class$javax$ejb$ObjectNotFoundException = loadClass ("javax.ejb.ObjectNotFoundException"))));
						}
						else if (_id.equals ("IDL:javax/ejb/FinderEx:1.0"))
						{
							throw (javax.ejb.FinderException) $in.read_value ((class$javax$ejb$FinderException != null ? class$javax$ejb$FinderException : (class$javax$ejb$FinderException = loadClass ("javax.ejb.FinderException"))));
						}
						else
						throw new java.rmi.UnexpectedException (_id);
					}
					catch (org.omg.CORBA.portable.RemarshalException $rm)
					{
						// retry the request
					}
				}
				catch (org.omg.CORBA.SystemException $ex)
				{
					throw javax.rmi.CORBA.Util.mapSystemException ($ex);
				}
				finally
				{
					_releaseReply ($in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("findRelocatedEntityByOriginalId", (class$com$norvono$entity$EntityHome != null ? class$com$norvono$entity$EntityHome : (class$com$norvono$entity$EntityHome = loadClass ("com.norvono.entity.EntityHome"))));
				if ($so == null)
				{
					continue;
				}
				try
				{
					// Both arguments reach the servant uncopied because a String and a long cannot
					// be changed by it.
					com.norvono.entity.Entity $result = (com.norvono.entity.Entity)javax.rmi.CORBA.Util.copyObject (((com.norvono.entity.EntityHome)$so.servant).findRelocatedEntityByOriginalId (oID, eTypeId), _orb ());
					return $result;
				}
				catch (java.lang.Throwable ex)
				{
					java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject (ex, _orb ());
					if (exCopy instanceof com.norvono.lang.EASException)
					{
						throw (com.norvono.lang.EASException)exCopy;
					}
					if (exCopy instanceof javax.ejb.ObjectNotFoundException)
					{
						throw (javax.ejb.ObjectNotFoundException)exCopy;
					}
					if (exCopy instanceof javax.ejb.FinderException)
					{
						throw (javax.ejb.FinderException)exCopy;
					}
					throw javax.rmi.CORBA.Util.wrapException (exCopy);
				}
				finally
				{
					_servant_postinvoke ($so);
				}
			}
		}
    }

	/**
	 * Returns a primitive long, so the remote path reads it straight from the reply and the local
	 * path returns the servant's value without any copy.
	 */
	public long getAssignedEntityIDForErId(java.lang.String eRID, long refATypeNameId) throws com.norvono.lang.EASException, java.rmi.RemoteException
	{
		while(true)
		{
			if (!javax.rmi.CORBA.Util.isLocal(this))
			{
				org.omg.CORBA_2_3.portable.InputStream $in = null;
				try
				{
					try
					{
						org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)_request ("getAssignedEntityIDForErId", true);
						$out.write_value (eRID, (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = loadClass ("java.lang.String"))));
						$out.write_longlong (refATypeNameId);
						$in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
						// The reply body is just the 64-bit value. There is no null case: any
						// value from Long.MIN_VALUE to Long.MAX_VALUE comes back as sent.
						long $result = $in.read_longlong ();
						return $result;
					}
					catch (org.omg.CORBA.portable.ApplicationException $ex)
					{
						$in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream ();
						String _id = $in.read_string ();
						// EASException is the sole declared exception; any other application
						// exception ID ends in UnexpectedException carrying that ID.
						if (_id.equals ("IDL:com/norvono/lang/EASEx:1.0"))
						{
							throw (com.norvono.lang.EASException) $in.read_value ((class$com$norvono$lang$EASException != null ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = loadClass ("com.norvono.lang.EASException"))));
						}
						else
						throw new java.rmi.UnexpectedException (_id);
					}
					catch (org.omg.CORBA.portable.RemarshalException $rm)
					{
						// retry the request
					}
				}
				catch (org.omg.CORBA.SystemException $ex)
				{
					throw javax.rmi.CORBA.Util.mapSystemException ($ex);
				}
				finally
				{
					_releaseReply ($in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("getAssignedEntityIDForErId", (class$com$norvono$entity$EntityHome != null ? class$com$norvono$entity$EntityHome : (class$com$norvono$entity$EntityHome = loadClass ("com.norvono.entity.EntityHome"))));
				if ($so == null)
				{
					continue;
				}
				try
				{
					// A long is returned by value, so nothing needs copying; only a thrown
					// exception passes through the ORB copy below.
					long $result = ((com.norvono.entity.EntityHome)$so.servant).getAssignedEntityIDForErId (eRID, refATypeNameId);
					return $result;
				}
				catch (java.lang.Throwable ex)
				{
					java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject (ex, _orb ());
					if (exCopy instanceof com.norvono.lang.EASException)
					{
						throw (com.norvono.lang.EASException)exCopy;
					}
					throw javax.rmi.CORBA.Util.wrapException (exCopy);
				}
				finally
				{
					_servant_postinvoke ($so);
				}
			}
		}
    }

	/**
	 * Inherited from EJBHome. The metadata is an attribute read, so the remote call uses the _get_
	 * operation name, sends no arguments and declares no application exception.
	 */
	public javax.ejb.EJBMetaData getEJBMetaData() throws java.rmi.RemoteException
	{
		while(true)
		{
			if (!javax.rmi.CORBA.Util.isLocal(this))
			{
				org.omg.CORBA_2_3.portable.InputStream $in = null;
				try
				{
					try
					{
						// With nothing to marshal, the plain portable OutputStream from _request
						// is sent as is, without the CORBA 2.3 cast.
						org.omg.CORBA.portable.OutputStream $out = _request ("_get_EJBMetaData", true);
						$in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
						// EJBMetaData is a serializable value, read with read_value rather than as
						// an object reference.
						javax.ejb.EJBMetaData $result = (javax.ejb.EJBMetaData)$in.read_value ((class$javax$ejb$EJBMetaData != null ? class$javax$ejb$EJBMetaData : (class$javax$ejb$EJBMetaData = loadClass ("javax.ejb.EJBMetaData"))));
						return $result;
					}
					catch (org.omg.CORBA.portable.ApplicationException $ex)
					{
						// Since nothing is declared, every application exception reply, whatever
						// its ID, becomes UnexpectedException. The stream is still kept in $in so
						// the finally block releases it.
						$in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream ();
						String _id = $in.read_string ();
						throw new java.rmi.UnexpectedException (_id);
					}
					catch (org.omg.CORBA.portable.RemarshalException $rm)
					{
						// retry the request
					}
				}
				catch (org.omg.CORBA.SystemException $ex)
				{
					throw javax.rmi.CORBA.Util.mapSystemException ($ex);
				}
				finally
				{
					_releaseReply ($in);
				}
			}
			else
			{
				// For operations inherited from EJBHome, the servant is requested as an EJBHome
				// rather than an EntityHome, matching the interface that declares the method.
				org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_EJBMetaData", (class$javax$ejb$EJBHome != null ? class$javax$ejb$EJBHome : (class$javax$ejb$EJBHome = loadClass ("javax.ejb.EJBHome"))));
				if ($so == null)
				{
					continue;
				}
				try
				{
					javax.ejb.EJBMetaData $result = (javax.ejb.EJBMetaData)javax.rmi.CORBA.Util.copyObject (((javax.ejb.EJBHome)$so.servant).getEJBMetaData (), _orb ());
					return $result;
				}
				catch (java.lang.Throwable ex)
				{
					java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject (ex, _orb ());
					// With no declared checked exceptions, every throwable from the servant goes
					// through wrapException after being copied.
					throw javax.rmi.CORBA.Util.wrapException (exCopy);
				}
				finally
				{
					_servant_postinvoke ($so);
				}
			}
		}
    }

	/**
	 * Inherited attribute read for the home's handle. It has the same shape as getEJBMetaData
	 * except for how the result is read.
	 */
	public javax.ejb.HomeHandle getHomeHandle() throws java.rmi.RemoteException
	{
		while(true)
		{
			if (!javax.rmi.CORBA.Util.isLocal(this))
			{
				org.omg.CORBA_2_3.portable.InputStream $in = null;
				try
				{
					try
					{
						org.omg.CORBA.portable.OutputStream $out = _request ("_get_homeHandle", true);
						$in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
						// HomeHandle is read with read_abstract_interface because the reply may
						// carry either a value or an object reference, and the stream itself says
						// which.
						javax.ejb.HomeHandle $result = (javax.ejb.HomeHandle)$in.read_abstract_interface ((class$javax$ejb$HomeHandle != null ? class$javax$ejb$HomeHandle : (class$javax$ejb$HomeHandle = loadClass ("javax.ejb.HomeHandle"))));
						return $result;
					}
					catch (org.omg.CORBA.portable.ApplicationException $ex)
					{
						$in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream ();
						String _id = $in.read_string ();
						throw new java.rmi.UnexpectedException (_id);
					}
					catch (org.omg.CORBA.portable.RemarshalException $rm)
					{
						// retry the request
					}
				}
				catch (org.omg.CORBA.SystemException $ex)
				{
					throw javax.rmi.CORBA.Util.mapSystemException ($ex);
				}
				finally
				{
					_releaseReply ($in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_homeHandle", (class$javax$ejb$EJBHome != null ? class$javax$ejb$EJBHome : (class$javax$ejb$EJBHome = loadClass ("javax.ejb.EJBHome"))));
				if ($so == null)
				{
					continue;
				}
				try
				{
					// The handle is copied through the ORB like any other result, so the caller
					// does not share the servant's instance.
					javax.ejb.HomeHandle $result = (javax.ejb.HomeHandle)javax.rmi.CORBA.Util.copyObject (((javax.ejb.EJBHome)$so.servant).getHomeHandle (), _orb ());
					return $result;
				}
				catch (java.lang.Throwable ex)
				{
					java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject (ex, _orb ());
					throw javax.rmi.CORBA.Util.wrapException (exCopy);
				}
				finally
				{
					_servant_postinvoke ($so);
				}
			}
		}
    }

	/**
	 * Removes a bean by primary key through the EJBHome operation. The key is typed Object, so it
	 * is written with Util.writeAny, which wraps it in a CORBA any carrying its runtime type; the
	 * void reply needs no reading.
	 */
	public void remove(java.lang.Object pk) throws java.rmi.RemoteException, javax.ejb.RemoveException
	{
		while(true)
		{
			if (!javax.rmi.CORBA.Util.isLocal(this))
			{
				org.omg.CORBA_2_3.portable.InputStream $in = null;
				try
				{
					try
					{
						org.omg.CORBA.portable.OutputStream $out = _request ("remove__java_lang_Object", true);
						javax.rmi.CORBA.Util.writeAny ($out, pk);
						// The normal reply has no body, so the stream _invoke returns is not kept;
						// $in is set only when an exception reply arrives.
						_invoke ($out);
						return;
					}
					catch (org.omg.CORBA.portable.ApplicationException $ex)
					{
						$in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream ();
						String _id = $in.read_string ();
						
						// RemoveException is the only declared exception, matched by its
						// repository ID; any other ID becomes UnexpectedException.
						if (_id.equals ("IDL:javax/ejb/RemoveEx:1.0"))
						{
							throw (javax.ejb.RemoveException) $in.read_value ((class$javax$ejb$RemoveException != null ? class$javax$ejb$RemoveException : (class$javax$ejb$RemoveException = loadClass ("javax.ejb.RemoveException"))));
						}
						else
						throw new java.rmi.UnexpectedException (_id);
					}
					catch (org.omg.CORBA.portable.RemarshalException $rm)
					{
						// retry the request
					}
				}
				catch (org.omg.CORBA.SystemException $ex)
				{
					throw javax.rmi.CORBA.Util.mapSystemException ($ex);
				}
				finally
				{
					_releaseReply ($in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("remove__java_lang_Object", (class$javax$ejb$EJBHome != null ? class$javax$ejb$EJBHome : (class$javax$ejb$EJBHome = loadClass ("javax.ejb.EJBHome"))));
				if ($so == null)
				{
					continue;
				}
				try
				{
					// The key is copied before the servant call, so the servant never holds the
					// caller's object; being void, the method has no result to copy back.
					pk = javax.rmi.CORBA.Util.copyObject (pk, _orb ());
					((javax.ejb.EJBHome)$so.servant).remove (pk);
					return;
				}
				catch (java.lang.Throwable ex)
				{
					java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject (ex, _orb ());
					if (exCopy instanceof javax.ejb.RemoveException)
					{
						throw (javax.ejb.RemoveException)exCopy;
					}
					throw javax.rmi.CORBA.Util.wrapException (exCopy);
				}
				finally
				{
					_servant_postinvoke ($so);
				}
			}
		}
    }

	/**
	 * Overload that removes the bean an EJB handle points to. Its operation name encodes the
	 * Handle type, which keeps it apart from remove(Object) on the wire.
	 */
	public void remove(javax.ejb.Handle obj) throws java.rmi.RemoteException, javax.ejb.RemoveException
	{
		while(true)
		{
			if (!javax.rmi.CORBA.Util.isLocal(this))
			{
				org.omg.CORBA_2_3.portable.InputStream $in = null;
				try
				{
					try
					{
						org.omg.CORBA.portable.OutputStream $out = _request ("remove__javax_ejb_Handle", true);
						// The handle is written with writeAbstractObject, which sends it as a
						// value or as an object reference depending on what the object is.
						javax.rmi.CORBA.Util.writeAbstractObject ($out, obj);
						_invoke ($out);
						return;
					}
					catch (org.omg.CORBA.portable.ApplicationException $ex)
					{
						$in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream ();
						String _id = $in.read_string ();
						
						if (_id.equals ("IDL:javax/ejb/RemoveEx:1.0"))
						{
							throw (javax.ejb.RemoveException) $in.read_value ((class$javax$ejb$RemoveException != null ? class$javax$ejb$RemoveException : (class$javax$ejb$RemoveException = loadClass ("javax.ejb.RemoveException"))));
						}
						else
						throw new java.rmi.UnexpectedException (_id);
					}
					catch (org.omg.CORBA.portable.RemarshalException $rm)
					{
						// retry the request
					}
				}
				catch (org.omg.CORBA.SystemException $ex)
				{
					throw javax.rmi.CORBA.Util.mapSystemException ($ex);
				}
				finally
				{
					_releaseReply ($in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("remove__javax_ejb_Handle", (class$javax$ejb$EJBHome != null ? class$javax$ejb$EJBHome : (class$javax$ejb$EJBHome = loadClass ("javax.ejb.EJBHome"))));
				if ($so == null)
				{
					continue;
				}
				try
				{
					// The handle is copied through the ORB before use, as the key is in
					// remove(Object).
					obj = (javax.ejb.Handle)javax.rmi.CORBA.Util.copyObject (obj, _orb ());
					((javax.ejb.EJBHome)$so.servant).remove (obj);
					return;
				}
				catch (java.lang.Throwable ex)
				{
					java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject (ex, _orb ());
					if (exCopy instanceof javax.ejb.RemoveException)
					{
						throw (javax.ejb.RemoveException)exCopy;
					}
					throw javax.rmi.CORBA.Util.wrapException (exCopy);
				}
				finally
				{
					_servant_postinvoke ($so);
				}
			}
		}
    }

	/**
	 * Runs a search from a criteria string and a SearchCriteria object and returns a SearchResult.
	 * Both the criteria object and the result travel as valuetypes.
	 */
	public com.norvono.entity.SearchResult selectByCriteria(java.lang.String sqlCriteria, com.norvono.entity.SearchCriteria sc) throws com.norvono.lang.EASException, java.rmi.RemoteException
	{
		while(true)
		{
			if (!javax.rmi.CORBA.Util.isLocal(this))
			{
				org.omg.CORBA_2_3.portable.InputStream $in = null;
				try
				{
					try
					{
						org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)_request ("selectByCriteria", true);
						$out.write_value (sqlCriteria, (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = loadClass ("java.lang.String"))));
						$out.write_value (sc, (class$com$norvono$entity$SearchCriteria != null ? class$com$norvono$entity$SearchCriteria : (class$com$norvono$entity$SearchCriteria = loadClass ("com.norvono.entity.SearchCriteria"))));
						$in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
						// SearchResult is read with read_value, so the caller receives its own
						// copy of the result data, not a remote reference.
						com.norvono.entity.SearchResult $result = (com.norvono.entity.SearchResult)$in.read_value ((class$com$norvono$entity$SearchResult != null ? class$com$norvono$entity$SearchResult : (class$com$norvono$entity$SearchResult = loadClass ("com.norvono.entity.SearchResult"))));
						return $result;
					}
					catch (org.omg.CORBA.portable.ApplicationException $ex)
					{
						$in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream ();
						String _id = $in.read_string ();
						if (_id.equals ("IDL:com/norvono/lang/EASEx:1.0"))
						{
							throw (com.norvono.lang.EASException) $in.read_value ((class$com$norvono$lang$EASException != null ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = loadClass ("com.norvono.lang.EASException"))));
						}
						else
						throw new java.rmi.UnexpectedException (_id);
					}
					catch (org.omg.CORBA.portable.RemarshalException $rm)
					{
						// retry the request
					}
				}
				catch (org.omg.CORBA.SystemException $ex)
				{
					throw javax.rmi.CORBA.Util.mapSystemException ($ex);
				}
				finally
				{
					_releaseReply ($in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("selectByCriteria", (class$com$norvono$entity$EntityHome != null ? class$com$norvono$entity$EntityHome : (class$com$norvono$entity$EntityHome = loadClass ("com.norvono.entity.EntityHome"))));
				if ($so == null)
				{
					continue;
				}
				try
				{
					// Both arguments are copied together, keeping any sharing between them, so the
					// servant cannot alter the caller's SearchCriteria.
					Object $copy[] = javax.rmi.CORBA.Util.copyObjects (new Object[]{sqlCriteria, sc}, _orb ());
					java.lang.String sqlCriteria_copy = (java.lang.String)$copy[0];
					com.norvono.entity.SearchCriteria sc_copy = (com.norvono.entity.SearchCriteria)$copy[1];
					// Copying the result keeps the caller's SearchResult separate from the object
					// the servant built and may still hold.
					com.norvono.entity.SearchResult $result = (com.norvono.entity.SearchResult)javax.rmi.CORBA.Util.copyObject (((com.norvono.entity.EntityHome)$so.servant).selectByCriteria (sqlCriteria_copy, sc_copy), _orb ());
					return $result;
				}
				catch (java.lang.Throwable ex)
				{
					java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject (ex, _orb ());
					if (exCopy instanceof com.norvono.lang.EASException)
					{
						throw (com.norvono.lang.EASException)exCopy;
					}
					throw javax.rmi.CORBA.Util.wrapException (exCopy);
				}
				finally
				{
					_servant_postinvoke ($so);
				}
			}
		}
    }

	/**
	 * Takes a table name and a filter string and returns a QueryResult by value; only EASException
	 * is declared.
	 */
	public com.norvono.entity.QueryResult selectByEnhancedQuery(java.lang.String tableName, java.lang.String tableFilters) throws com.norvono.lang.EASException, java.rmi.RemoteException
	{
		while(true)
		{
			if (!javax.rmi.CORBA.Util.isLocal(this))
			{
				org.omg.CORBA_2_3.portable.InputStream $in = null;
				try
				{
					try
					{
						org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)_request ("selectByEnhancedQuery", true);
						// tableName is sent before tableFilters. Both are strings, so their order
						// on the stream is the only thing telling the server which is which.
						$out.write_value (tableName, (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = loadClass ("java.lang.String"))));
						$out.write_value (tableFilters, (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = loadClass ("java.lang.String"))));
						$in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
						com.norvono.entity.QueryResult $result = (com.norvono.entity.QueryResult)$in.read_value ((class$com$norvono$entity$QueryResult != null ? class$com$norvono$entity$QueryResult : (class$com$norvono$entity$QueryResult = loadClass ("com.norvono.entity.QueryResult"))));
						return $result;
					}
					catch (org.omg.CORBA.portable.ApplicationException $ex)
					{
						$in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream ();
						String _id = $in.read_string ();
						if (_id.equals ("IDL:com/norvono/lang/EASEx:1.0"))
						{
							throw (com.norvono.lang.EASException) $in.read_value ((class$com$norvono$lang$EASException != null ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = loadClass ("com.norvono.lang.EASException"))));
						}
						else
						throw new java.rmi.UnexpectedException (_id);
					}
					catch (org.omg.CORBA.portable.RemarshalException $rm)
					{
						// retry the request
					}
				}
				catch (org.omg.CORBA.SystemException $ex)
				{
					throw javax.rmi.CORBA.Util.mapSystemException ($ex);
				}
				finally
				{
					_releaseReply ($in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("selectByEnhancedQuery", (class$com$norvono$entity$EntityHome != null ? class$com$norvono$entity$EntityHome : (class$com$norvono$entity$EntityHome = loadClass ("com.norvono.entity.EntityHome"))));
				if ($so == null)
				{
					continue;
				}
				try
				{
					// Neither String argument needs copying; the QueryResult is copied so the
					// caller and the servant hold separate objects.
					com.norvono.entity.QueryResult $result = (com.norvono.entity.QueryResult)javax.rmi.CORBA.Util.copyObject (((com.norvono.entity.EntityHome)$so.servant).selectByEnhancedQuery (tableName, tableFilters), _orb ());
					return $result;
				}
				catch (java.lang.Throwable ex)
				{
					java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject (ex, _orb ());
					if (exCopy instanceof com.norvono.lang.EASException)
					{
						throw (com.norvono.lang.EASException)exCopy;
					}
					throw javax.rmi.CORBA.Util.wrapException (exCopy);
				}
				finally
				{
					_servant_postinvoke ($so);
				}
			}
		}
    }

	/**
	 * Three-argument lookup returning an EntityInfo by value: one string followed by two 64-bit
	 * ids, written in declaration order.
	 */
	public com.norvono.entity.EntityInfo selectInfoByEntityResolutionIdEntityId(java.lang.String resolutionUUID, long resolutionNameId, long entityId) throws com.norvono.lang.EASException, java.rmi.RemoteException
	{
		while(true)
		{
			if (!javax.rmi.CORBA.Util.isLocal(this))
			{
				org.omg.CORBA_2_3.portable.InputStream $in = null;
				try
				{
					try
					{
						org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)_request ("selectInfoByEntityResolutionIdEntityId", true);
						$out.write_value (resolutionUUID, (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = loadClass ("java.lang.String"))));
						// resolutionNameId and entityId are both long long on the wire. If these
						// two writes were swapped, the ORB would not notice and the server would
						// receive the numbers exchanged.
						$out.write_longlong (resolutionNameId);
						$out.write_longlong (entityId);
						$in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
						// EntityInfo comes back by value through read_value, unlike the finders,
						// which return Entity references through read_Object.
						com.norvono.entity.EntityInfo $result = (com.norvono.entity.EntityInfo)$in.read_value ((class$com$norvono$entity$EntityInfo != null ? class$com$norvono$entity$EntityInfo : (class$com$norvono$entity$EntityInfo = loadClass ("com.norvono.entity.EntityInfo"))));
						return $result;
					}
					catch (org.omg.CORBA.portable.ApplicationException $ex)
					{
						$in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream ();
						String _id = $in.read_string ();
						if (_id.equals ("IDL:com/norvono/lang/EASEx:1.0"))
						{
							throw (com.norvono.lang.EASException) $in.read_value ((class$com$norvono$lang$EASException != null ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = loadClass ("com.norvono.lang.EASException"))));
						}
						else
						throw new java.rmi.UnexpectedException (_id);
					}
					catch (org.omg.CORBA.portable.RemarshalException $rm)
					{
						// retry the request
					}
				}
				catch (org.omg.CORBA.SystemException $ex)
				{
					throw javax.rmi.CORBA.Util.mapSystemException ($ex);
				}
				finally
				{
					_releaseReply ($in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("selectInfoByEntityResolutionIdEntityId", (class$com$norvono$entity$EntityHome != null ? class$com$norvono$entity$EntityHome : (class$com$norvono$entity$EntityHome = loadClass ("com.norvono.entity.EntityHome"))));
				if ($so == null)
				{
					continue;
				}
				try
				{
					// The arguments are a String and two primitives, so only the EntityInfo result
					// is copied.
					com.norvono.entity.EntityInfo $result = (com.norvono.entity.EntityInfo)javax.rmi.CORBA.Util.copyObject (((com.norvono.entity.EntityHome)$so.servant).selectInfoByEntityResolutionIdEntityId (resolutionUUID, resolutionNameId, entityId), _orb ());
					return $result;
				}
				catch (java.lang.Throwable ex)
				{
					java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject (ex, _orb ());
					if (exCopy instanceof com.norvono.lang.EASException)
					{
						throw (com.norvono.lang.EASException)exCopy;
					}
					throw javax.rmi.CORBA.Util.wrapException (exCopy);
				}
				finally
				{
					_servant_postinvoke ($so);
				}
			}
		}
    }

	/**
	 * Two-argument form returning an EntityInfo by value for a UUID string and a name id. Its
	 * exception handling matches the other methods that declare only EASException.
	 */
	public com.norvono.entity.EntityInfo selectInfoById(java.lang.String entityUUID, long nameId) throws com.norvono.lang.EASException, java.rmi.RemoteException
	{
		while(true)
		{
			if (!javax.rmi.CORBA.Util.isLocal(this))
			{
				org.omg.CORBA_2_3.portable.InputStream $in = null;
				try
				{
					try
					{
						org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)_request ("selectInfoById", true);
						$out.write_value (entityUUID, (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = loadClass ("java.lang.String"))));
						$out.write_longlong (nameId);
						$in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
						// As in the three-argument form, the result is rebuilt from the reply as a
						// value object owned by the caller.
						com.norvono.entity.EntityInfo $result = (com.norvono.entity.EntityInfo)$in.read_value ((class$com$norvono$entity$EntityInfo != null ? class$com$norvono$entity$EntityInfo : (class$com$norvono$entity$EntityInfo = loadClass ("com.norvono.entity.EntityInfo"))));
						return $result;
					}
					catch (org.omg.CORBA.portable.ApplicationException $ex)
					{
						$in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream ();
						String _id = $in.read_string ();
						if (_id.equals ("IDL:com/norvono/lang/EASEx:1.0"))
						{
							throw (com.norvono.lang.EASException) $in.read_value ((class$com$norvono$lang$EASException != null ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = loadClass ("com.norvono.lang.EASException"))));
						}
						else
						throw new java.rmi.UnexpectedException (_id);
					}
					catch (org.omg.CORBA.portable.RemarshalException $rm)
					{
						// retry the request
					}
				}
				catch (org.omg.CORBA.SystemException $ex)
				{
					throw javax.rmi.CORBA.Util.mapSystemException ($ex);
				}
				finally
				{
					_releaseReply ($in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("selectInfoById", (class$com$norvono$entity$EntityHome != null ? class$com$norvono$entity$EntityHome : (class$com$norvono$entity$EntityHome = loadClass ("com.norvono.entity.EntityHome"))));
				if ($so == null)
				{
					continue;
				}
				try
				{
					com.norvono.entity.EntityInfo $result = (com.norvono.entity.EntityInfo)javax.rmi.CORBA.Util.copyObject (((com.norvono.entity.EntityHome)$so.servant).selectInfoById (entityUUID, nameId), _orb ());
					return $result;
				}
				catch (java.lang.Throwable ex)
				{
					java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject (ex, _orb ());
					if (exCopy instanceof com.norvono.lang.EASException)
					{
						throw (com.norvono.lang.EASException)exCopy;
					}
					throw javax.rmi.CORBA.Util.wrapException (exCopy);
				}
				finally
				{
					_servant_postinvoke ($so);
				}
			}
		}
    }

	/**
	 * Sends two strings and returns a string. This is the only method here that declares
	 * java.lang.Exception, so callers must be ready for any checked exception it passes on.
	 */
	public java.lang.String sendUMFProc(java.lang.String ICMDIDToImport, java.lang.String dataFilePath) throws com.norvono.lang.EASException, java.lang.Exception, java.rmi.RemoteException
	{
		while(true)
		{
			if (!javax.rmi.CORBA.Util.isLocal(this))
			{
				org.omg.CORBA_2_3.portable.InputStream $in = null;
				try
				{
					try
					{
						org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)_request ("sendUMFProc", true);
						$out.write_value (ICMDIDToImport, (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = loadClass ("java.lang.String"))));
						$out.write_value (dataFilePath, (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = loadClass ("java.lang.String"))));
						$in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
						// The result is read as a WStringValue valuetype, so a null string from
						// the server comes back as null.
						java.lang.String $result = (java.lang.String)$in.read_value ((class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = loadClass ("java.lang.String"))));
						return $result;
					}
					catch (org.omg.CORBA.portable.ApplicationException $ex)
					{
						$in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream ();
						String _id = $in.read_string ();
						if (_id.equals ("IDL:com/norvono/lang/EASEx:1.0"))
						{
							throw (com.norvono.lang.EASException) $in.read_value ((class$com$norvono$lang$EASException != null ? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException = loadClass ("com.norvono.lang.EASException"))));
						}
						else if (_id.equals ("IDL:java/lang/Ex:1.0"))
						{
							// A reply carrying the java.lang.Exception repository ID is rebuilt as
							// a plain Exception value and thrown.
							throw (java.lang.Exception) $in.read_value ((class$java$lang$Exception != null ? class$java$lang$Exception : (class$java$lang$Exception = loadClass ("java.lang.Exception"))));
						}
						else
						throw new java.rmi.UnexpectedException (_id);
					}
					catch (org.omg.CORBA.portable.RemarshalException $rm)
					{
						// retry the request
					}
				}
				catch (org.omg.CORBA.SystemException $ex)
				{
					throw javax.rmi.CORBA.Util.mapSystemException ($ex);
				}
				finally
				{
					_releaseReply ($in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("sendUMFProc", (class$com$norvono$entity$EntityHome != null ? class$com$norvono$entity$EntityHome : (class$com$norvono$entity$EntityHome = loadClass ("com.norvono.entity.EntityHome"))));
				if ($so == null)
				{
					continue;
				}
				try
				{
					// The String arguments and the String result are immutable, so they go to and
					// from the servant without copies.
					java.lang.String $result = ((com.norvono.entity.EntityHome)$so.servant).sendUMFProc (ICMDIDToImport, dataFilePath);
					return $result;
				}
				catch (java.lang.Throwable ex)
				{
					java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject (ex, _orb ());
					// EASException is tested first, but the same copied object is thrown either
					// way, so the order changes only the cast.
					if (exCopy instanceof com.norvono.lang.EASException)
					{
						throw (com.norvono.lang.EASException)exCopy;
					}
					// This branch accepts any Exception, runtime exceptions included, so on this
					// path only Errors and other non-Exception throwables reach wrapException.
					if (exCopy instanceof java.lang.Exception)
					{
						throw (java.lang.Exception)exCopy;
					}
					throw javax.rmi.CORBA.Util.wrapException (exCopy);
				}
				finally
				{
					_servant_postinvoke ($so);
				}
			}
		}
    }

}
