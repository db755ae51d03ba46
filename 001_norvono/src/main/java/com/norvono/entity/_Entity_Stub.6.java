package com.norvono.entity;
import com.norvono.lang.EASException;
import com.norvono.name.NameVO;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.List;
import java.util.Map;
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
 * Client-side IIOP stub for Entity. Each method goes over the wire unless the target lives in this
 * ORB, and it then calls the servant directly.
 */
public class _Entity_Stub extends javax.rmi.CORBA.Stub implements Entity {

    // cached class objects for the marshalled types, resolved lazily
    static Class class$com$norvono$lang$EASException;
    static Class class$com$norvono$entity$Entity;
    static Class class$java$util$List;
    static Class class$com$norvono$entity$EntityInfo;
    static Class class$java$util$Map;
    static Class class$com$norvono$name$NameVO;

	// stub code for business methods
    public Map getMatchInfo(long p0) throws com.norvono.lang.EASException, java.rmi.RemoteException{
        // A local object is called in-process. A remote one is marshalled through a request and
        // reply stream.
        if (! Util.isLocal(this)) {
            InputStream in = null;
            // On RemarshalException the method calls itself again, with no retry limit here. The
            // finally releases whichever stream "in" last held, and "in" may still be null if
            // _invoke failed.
            try {
                // The operation name must match the servant's name exactly. The true flag asks for
                // a reply.
                OutputStream out  = this._request("getMatchInfo", true);
                // A Java long is a 64-bit IDL longlong, so it is written with write_longlong.
                out.write_longlong(p0);
                in = (InputStream) this._invoke(out);
                return (Map) in.read_value(class$java$util$Map!=null? class$java$util$Map : (class$java$util$Map=_Entity_Stub.class$("java.util.Map")));
            } catch(ApplicationException appEx) { 
                try {
                    in = (InputStream) appEx.getInputStream();
                    // The exception reply starts with a repository id, and the exception value
                    // follows it.
                    String id = in.read_string();
                    // Only this id is turned back into EASException. Any other id becomes an
                    // UnexpectedException that carries the id.
                    if(id.equals("IDL:com/norvono/lang/EASEx:1.0"))
                        throw (com.norvono.lang.EASException) in.read_value(class$com$norvono$lang$EASException!=null? class$com$norvono$lang$EASException : (class$com$norvono$lang$EASException=_Entity_Stub.class$("com.norvono.lang.EASException")));
                    else throw new UnexpectedException(id);
                } catch(SystemException sysEx) { throw Util.mapSystemException(sysEx); }
            } catch(RemarshalException e) { return this.getMatchInfo(p0);
            } catch(SystemException sysEx) { throw Util.mapSystemException(sysEx);
            } finally { this._releaseReply(in); }
        } else {
            // The local path asks the ORB for the servant. A null result means it can't be used
            // right now.
            ServantObject sv = _servant_preinvoke("getMatchInfo",class$com$norvono$entity$Entity!=null? class$com$norvono$entity$Entity : (class$com$norvono$entity$Entity=_Entity_Stub.class$("com.norvono.entity.Entity")));
            if(sv!=null) {
                // Both the result and any thrown exception are passed through Util.copyObject, so
                // a local call keeps the by-value behaviour of a remote one.
                try { return (Map) Util.copyObject(((Entity) sv.servant).getMatchInfo(p0),this._orb());}
                catch(Throwable ex) { Throwable exCopy = (Throwable) Util.copyObject(ex, this._orb());if(exCopy instanceof com.norvono.lang.EASException) throw (com.norvono.lang.EASException) exCopy; throw Util.wrapException(exCopy);
                } finally { _servant_postinvoke(sv);}
            }
            // If no servant was handed out, the method calls itself again, and Util.isLocal is
            // checked afresh.
            return this.getMatchInfo(p0);
        }
    }

	public NameVO getName() throws com.norvono.lang.EASException, java.rmi.RemoteException{
        // Same pattern as getMatchInfo, with no arguments to marshal.
        if (! Util.isLocal(this)) {
            InputStream in = null;
            try {
                OutputStream out  = this._request("getName", true);
                in = (InputStream) this._invoke(out);
                return (NameVO) in.read_value(class$com$norvono$name$NameVO!=null? class$com$norvono$name$NameVO : (class$com$norvono$name$NameVO=_Entity_Stub.class$("com.norvono.name.NameVO")));
            } catch(ApplicationException appEx) { 
                try {
                    in = (InputStream) appEx.getInputStream();
                    String id = in.read_string();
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
                try { return (NameVO) Util.copyObject(((Entity) sv.servant).getName(),this._orb());}
                catch(Throwable ex) { Throwable exCopy = (Throwable) Util.copyObject(ex, this._orb());if(exCopy instanceof com.norvono.lang.EASException) throw (com.norvono.lang.EASException) exCopy; throw Util.wrapException(exCopy);
                } finally { _servant_postinvoke(sv);}
            }
            return this.getName();
        }
    }

	public EntityInfo getNameAndAddress(long p0, int p1) throws com.norvono.lang.EASException, java.rmi.RemoteException{
        if (! Util.isLocal(this)) {
            InputStream in = null;
            try {
                OutputStream out  = this._request("getNameAndAddress", true);
                // The arguments must be written in the order the servant reads them: first the
                // long, then the int.
                out.write_longlong(p0);
                // A Java int is a 32-bit IDL long, so it is written with write_long.
                out.write_long(p1);
                in = (InputStream) this._invoke(out);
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
                // An EASException from the servant is rethrown as itself. Any other Throwable goes
                // through Util.wrapException.
                try { return (EntityInfo) Util.copyObject(((Entity) sv.servant).getNameAndAddress(p0,p1),this._orb());}
                catch(Throwable ex) { Throwable exCopy = (Throwable) Util.copyObject(ex, this._orb());if(exCopy instanceof com.norvono.lang.EASException) throw (com.norvono.lang.EASException) exCopy; throw Util.wrapException(exCopy);
                } finally { _servant_postinvoke(sv);}
            }
            return this.getNameAndAddress(p0, p1);
        }
    }

	/**
	 * The List is read as a value type. Its elements must themselves be marshallable for the reply
	 * to decode.
	 */
	public List getNameList() throws com.norvono.lang.EASException, java.rmi.RemoteException{
        if (! Util.isLocal(this)) {
            InputStream in = null;
            try {
                OutputStream out  = this._request("getNameList", true);
                in = (InputStream) this._invoke(out);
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
                try { return (List) Util.copyObject(((Entity) sv.servant).getNameList(),this._orb());}
                catch(Throwable ex) { Throwable exCopy = (Throwable) Util.copyObject(ex, this._orb());if(exCopy instanceof com.norvono.lang.EASException) throw (com.norvono.lang.EASException) exCopy; throw Util.wrapException(exCopy);
                } finally { _servant_postinvoke(sv);}
            }
            return this.getNameList();
        }
    }

}
