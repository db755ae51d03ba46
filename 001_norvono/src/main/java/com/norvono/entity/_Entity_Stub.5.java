package com.norvono.entity;

import java.rmi.UnexpectedException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * Client stub for Entity. Each call goes either over the ORB or straight to a servant in the same
 * process, with the same exceptions on both paths.
 */
public class _Entity_Stub extends Stub implements Entity
{
	//
	// Class objects used for marshalling, loaded on first use.
	// -----------------------------------------------------------------------
	static Class class$javax$ejb$EJBObject;
	static Class class$javax$ejb$Handle;
	static Class class$com$norvono$security$ActiveUserCacheException;
	static Class class$com$norvono$lang$EASException;
	static Class class$com$norvono$entity$Entity;
	static Class class$java$util$List;
	static Class class$java$util$Date;
	static Class class$com$norvono$entity$EntityInfo;
	static Class class$com$norvono$dao$DAOException;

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
		// The loop retries the whole call when the ORB asks for a remarshal or no local servant is
		// handed out. Whether the target is local is checked again on each pass.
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
						org.omg.CORBA_2_3.portable.OutputStream __out = (org.omg.CORBA_2_3.portable.OutputStream)_request( "getEventsOfType", true );
						// Arguments are written in declaration order: key, start date, end date.
						// The receiving side reads them in that order, so reordering these writes
						// breaks the call.
						__out.write_longlong( eventTypeKey );
						__out.write_value( startDate, ( class$java$util$Date != null ? class$java$util$Date : (class$java$util$Date = class$( "java.util.Date" )) ) );
						__out.write_value( endDate, ( class$java$util$Date != null ? class$java$util$Date : (class$java$util$Date = class$( "java.util.Date" )) ) );
						in = (InputStream)_invoke( __out );
						java.util.List __result = (java.util.List)in.read_value( ( class$java$util$List != null ? class$java$util$List : (class$java$util$List = class$( "java.util.List" )) ) );
						return __result;
					}
					catch ( ApplicationException ex )
					{
						in = (InputStream) ex.getInputStream();
						String _id = in.read_string();

						// Repository IDs must match exactly. Any ID not listed here becomes an
						// UnexpectedException rather than a declared exception.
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
						// Restarts the loop and rebuilds the request from the start.
						continue;
					}
					finally
					{
						// Runs on return and on every throw. `in` is still null if the request
						// failed before a reply arrived.
						_releaseReply( in );
					}
				}
				catch ( SystemException ex )
				{
					// Turns CORBA system exceptions into RemoteException, as the interface
					// declares.
					throw Util.mapSystemException( ex );
				}
			}
			else
			{
				// Local servant: call it directly on copies of the arguments
				ServantObject _so = _servant_preinvoke( "getEventsOfType", ( class$com$norvono$entity$Entity != null ? class$com$norvono$entity$Entity : (class$com$norvono$entity$Entity = class$( "com.norvono.entity.Entity" )) ) );

				// No servant was handed out for this pass, so the loop tries again and may take
				// the remote path.
				if ( _so == null )
				{
					continue;
				}

				try
				{
					Object __arg1;
					Object __arg2;
					Object[] __params = new Object[2];
					__params[0] = startDate;
					__params[1] = endDate;
					// Both dates are copied in one call, so if they are the same object the copies
					// stay the same object. The primitive key needs no copy.
					__params = Util.copyObjects( __params, (ORB) _orb() );
					__arg1 = (java.util.Date) __params[0];
					__arg2 = (java.util.Date) __params[1];
					java.util.List __result = ( (Entity) _so.servant ).getEventsOfType( eventTypeKey, (java.util.Date) __arg1, (java.util.Date) __arg2 );
					// The result is copied so the caller and the servant never share mutable
					// state, just as with a remote call.
					return (java.util.List)Util.copyObject( __result, (ORB) _orb() );
				}
				catch ( Throwable ex )
				{
					// The exception is copied first so the caller gets the same by-value behaviour
					// as the remote path.
					Throwable exCopy = (Throwable) Util.copyObject( ex, (ORB) _orb() );

					if ( exCopy instanceof com.norvono.lang.EASException )
					{
						throw (com.norvono.lang.EASException) exCopy;
					}

					// Anything not declared by the method is wrapped instead of thrown as is.
					throw Util.wrapException( exCopy );
				}
				finally
				{
					// Always paired with the preinvoke above, even when the servant throws.
					_servant_postinvoke( _so );
				}
			}
		}
	}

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
						// A Handle is read as an abstract interface, so the reply may carry either
						// an object reference or a value.
						javax.ejb.Handle __result = (javax.ejb.Handle)in.read_abstract_interface( ( class$javax$ejb$Handle != null ? class$javax$ejb$Handle : (class$javax$ejb$Handle = class$( "javax.ejb.Handle" )) ) );
						return __result;
					}
					catch ( ApplicationException ex )
					{
						in = (InputStream) ex.getInputStream();
						String _id = in.read_string();
						// getHandle declares no application exceptions, so every ID ends up here.
						throw new UnexpectedException( _id );
					}
					catch ( RemarshalException ex )
					{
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

				if ( _so == null )
				{
					continue;
				}

				try
				{
					// Here the servant is cast to EJBObject, the type the preinvoke above asked
					// for, not Entity.
					javax.ejb.Handle __result = ( (javax.ejb.EJBObject) _so.servant ).getHandle();
					return (javax.ejb.Handle)Util.copyObject( __result, (ORB) _orb() );
				}
				catch ( Throwable ex )
				{
					Throwable exCopy = (Throwable) Util.copyObject( ex, (ORB) _orb() );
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
						com.norvono.entity.EntityInfo __result = (com.norvono.entity.EntityInfo)in.read_value( ( class$com$norvono$entity$EntityInfo != null ? class$com$norvono$entity$EntityInfo : (class$com$norvono$entity$EntityInfo = class$( "com.norvono.entity.EntityInfo" )) ) );
						return __result;
					}
					catch ( ApplicationException ex )
					{
						in = (InputStream) ex.getInputStream();
						String _id = in.read_string();

						if ( _id.equals( "IDL:com/norvono/security/ActiveUserCacheEx:1.0" ) )
						{
							throw (com.norvono.security.ActiveUserCacheException) in.read_value( ( class$com$norvono$security$ActiveUserCacheException != null ? class$com$norvono$security$ActiveUserCacheException : (class$com$norvono$security$ActiveUserCacheException = class$( "com.norvono.security.ActiveUserCacheException" )) ) );
						}
						else
						if ( _id.equals( "IDL:com/norvono/dao/DAOEx:1.0" ) )
						{
							throw (com.norvono.dao.DAOException) in.read_value( ( class$com$norvono$dao$DAOException != null ? class$com$norvono$dao$DAOException : (class$com$norvono$dao$DAOException = class$( "com.norvono.dao.DAOException" )) ) );
						}
						else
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
					continue;
				}

				try
				{
					com.norvono.entity.EntityInfo __result = ( (Entity) _so.servant ).getInfo();
					return (com.norvono.entity.EntityInfo)Util.copyObject( __result, (ORB) _orb() );
				}
				catch ( Throwable ex )
				{
					Throwable exCopy = (Throwable) Util.copyObject( ex, (ORB) _orb() );

					// The first matching branch wins, so a subclass must be tested before its
					// superclass.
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

					throw Util.wrapException( exCopy );
				}
				finally
				{
					_servant_postinvoke( _so );
				}
			}
		}
	}
}
