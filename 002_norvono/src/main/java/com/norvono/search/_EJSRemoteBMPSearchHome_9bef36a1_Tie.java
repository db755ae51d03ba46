/*
 * Receives remote requests for a search home object and forwards each one to the server-side home
 * held in target. _invoke picks a private handler by operation name. Each handler reads its
 * arguments from the request stream in a fixed order, calls the matching method on target, and
 * writes either a normal reply or an exception reply made of an id string followed by the
 * exception value. Class objects needed for value marshalling are loaded lazily into static fields
 * that all handlers share. setTarget must run before requests arrive: handlers use target without
 * a null check, so a missing target reaches the caller as an UnknownException.
 */
package com.norvono.search;

import com.norvono.lang.EASException;
import com.norvono.searchresult.SearchResultSummary;
import com.norvono.security.UserInfo;
import com.norvono.sepconflict.AlertFilterSettings;

import java.io.Serializable;
import java.rmi.Remote;
import java.sql.SQLException;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.ObjectImpl;

/**
 * Serves as the CORBA servant, since ObjectImpl holds the ORB delegate, and as the Tie that links
 * that servant to the Java Remote object in target.
 */
public class _EJSRemoteBMPSearchHome_9bef36a1_Tie extends ObjectImpl implements Tie {

    /**
     * Every handler calls this home. It is assigned only through setTarget, which casts, so
     * passing a Remote of any other type fails there with ClassCastException.
     */
    private EJSRemoteBMPSearchHome_9bef36a1 target = null;
    /**
     * Cached ORB, set only while a delegate is attached and cleared when the delegate is removed;
     * deactivate checks it to decide whether there is anything to disconnect.
     */
    private ORB orb = null;
    /**
     * Repository ids returned by _ids, with the search home interface first, followed by the EJB
     * home and container interfaces the object also claims to support; ObjectImpl uses this list
     * to answer type checks such as is_a.
     */
    private static final String _type_ids[] = {"RMI:com.norvono.search.SearchHome:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000", "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000", "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"};

    /**
     * An attribute getter takes no arguments, so the request stream is left unread. The metadata
     * goes back as a value typed as EJBMetaData, which is why the reply stream is cast to the
     * CORBA 2.3 stream that offers write_value with a class.
     */
    private OutputStream _get_EJBMetaData(org.omg.CORBA_2_3.portable.InputStream inputStream, ResponseHandler responseHandler)
        throws Throwable {
        EJBMetaData ejbMetaData = target.getEJBMetaData();
        org.omg.CORBA_2_3.portable.OutputStream outputStream = (org.omg.CORBA_2_3.portable.OutputStream)responseHandler.createReply();
        // The ternary loads the Class on first use and stores it in the static field so later
        // calls skip Class.forName; if two first calls race, both store the same Class, so the
        // result does not change.
        outputStream.write_value((Serializable)ejbMetaData,ejbMetaDataClass == null ? (ejbMetaDataClass = classForName("javax.ejb.EJBMetaData" )) : ejbMetaDataClass);
        return (OutputStream)outputStream;
    }

    private OutputStream _get_homeHandle(org.omg.CORBA_2_3.portable.InputStream inputStream, ResponseHandler responseHandler)
        throws Throwable {
        // The home handle may be either a remote reference or a serializable object, so
        // writeAbstractObject is used; it marshals a reference for a remote object and a value
        // otherwise.
        HomeHandle homeHandle = target.getHomeHandle();
        OutputStream outputStream = responseHandler.createReply();
        Util.writeAbstractObject(outputStream,homeHandle);
        return outputStream;
    }

    public String[] _ids() {
        return _type_ids;
    }

    /**
     * Dispatch switches on the operation name's length first, so each name is compared with equals
     * only against names of that length. For example, "create" has 6 characters and is tested only
     * under case 6, and the three 24-character names are tried one after another. Overloaded
     * target methods appear under names with their parameter types appended, so each overload has
     * its own entry.
     */
    public OutputStream _invoke(String s, org.omg.CORBA.portable.InputStream inputStream, ResponseHandler responseHandler)
        throws SystemException {
        try {
            // read_value with a class argument exists only on the CORBA 2.3 stream; a stream of
            // another type would throw ClassCastException here, which the Throwable catch reports
            // as UnknownException.
            org.omg.CORBA_2_3.portable.InputStream in = (org.omg.CORBA_2_3.portable.InputStream)inputStream;
            switch(s.length()) {
            case 14: // '\016'
                if(s.equals("loadSearchInfo"))
                    return loadSearchInfo(in, responseHandler);
                break;

            case 16: // '\020'
                if(s.equals("findByPrimaryKey"))
                    return findByPrimaryKey(in, responseHandler);
                if(s.equals("_get_EJBMetaData"))
                    return _get_EJBMetaData(in, responseHandler);
                break;

            case 15: // '\017'
                if(s.equals("_get_homeHandle"))
                    return _get_homeHandle(in, responseHandler);
                break;

            case 6: // '\006'
                if(s.equals("create"))
                    return create(in, responseHandler);
                break;

            // Three operations share length 24: selectAssignedInfoByUser and both remove
            // overloads, which the Object and Handle suffixes tell apart.
            case 24: // '\030'
                if(s.equals("selectAssignedInfoByUser"))
                    return selectAssignedInfoByUser(in, responseHandler);
                if(s.equals("remove__java_lang_Object"))
                    return remove__java_lang_Object(in, responseHandler);
                if(s.equals("remove__javax_ejb_Handle"))
                    return remove__javax_ejb_Handle(in, responseHandler);
                break;

            case 9: // '\t'
                if(s.equals("selectAll"))
                    return selectAll(in, responseHandler);
                break;

            case 12: // '\f'
                if(s.equals("selectByUser"))
                    return selectByUser(in, responseHandler);
                break;

            case 8: // '\b'
                if(s.equals("findById"))
                    return findById(in, responseHandler);
                break;

            case 23: // '\027'
                if(s.equals("selectUnassignedByGroup"))
                    return selectUnassignedByGroup(in, responseHandler);
                break;

            // This name and the 50-, 95-, 107- and 150-character names below are overloads of
            // selectUnassignedInfoByGroup and selectUnassignedSummaryByGroup. The suffix lists the
            // argument types, which decides how many values the handler reads and in what order.
            case 47: // '/'
                if(s.equals("selectUnassignedInfoByGroup__CORBA_WStringValue"))
                    return selectUnassignedInfoByGroup__CORBA_WStringValue(in, responseHandler);
                break;

            case 50: // '2'
                if(s.equals("selectUnassignedSummaryByGroup__CORBA_WStringValue"))
                    return selectUnassignedSummaryByGroup__CORBA_WStringValue(in, responseHandler);
                break;

            case 21: // '\025'
                if(s.equals("processExpiredSearchs"))
                    return processExpiredSearchs(in, responseHandler);
                break;

            case 27: // '\033'
                if(s.equals("selectAssignedSummaryByUser"))
                    return selectAssignedSummaryByUser(in, responseHandler);
                break;

            case 95: // '_'
                if(s.equals("selectUnassignedSummaryByGroup__CORBA_WStringValue__com_norvono_sepconflict_AlertFilterSettings"))
                    return selectUnassignedSummaryByGroup__CORBA_WStringValue__com_norvono_sepconflict_AlertFilterSettings(in, responseHandler);
                break;

            case 107: // 'k'
                if(s.equals("selectUnassignedInfoByGroup__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue"))
                    return selectUnassignedInfoByGroup__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue(in, responseHandler);
                break;

            case 150: // '\226'
                if(s.equals("selectUnassignedInfoByGroup__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__long_long__java_util_Date__java_util_Date"))
                    return selectUnassignedInfoByGroup__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__long_long__java_util_Date__java_util_Date(in, responseHandler);
                break;
            }
        }
        catch(SystemException systemException) {
            // CORBA system exceptions, including a BAD_OPERATION raised by the ORB, are passed
            // through unchanged so the client receives them as they are.
            throw systemException;
        }
        catch(Throwable t) {
            // Any other Throwable ends up here: runtime exceptions from target, ClassCastException
            // from stream or argument casts, and NoClassDefFoundError from classForName. The
            // checked exceptions each handler expects are turned into exception replies inside
            // that handler, so they do not arrive here.
            throw new UnknownException(t);
        }
        // Reached only when the name matched no case: either its length is not listed, or no name
        // of that length is equal to it.
        throw new BAD_OPERATION();
    }

    /**
     * Keeps the orb field in step with the delegate: attaching a delegate caches its ORB through
     * _orb(), and detaching with null clears the field, which makes a later deactivate do nothing.
     */
    public void _set_delegate(Delegate d) {
        super._set_delegate(d);
        if(d != null)
            orb = _orb();
        else
            orb = null;
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked error so the lazy class lookups
     * can sit inside expressions. Because it is an Error, _invoke wraps it in an UnknownException
     * for the caller.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * Reads a String and then a SearchInfo, which must match the order the client wrote them in.
     * On success the new bean goes back through writeRemoteObject, so the client receives a remote
     * reference rather than a copy.
     */
    private OutputStream create(org.omg.CORBA_2_3.portable.InputStream inputStream, ResponseHandler responseHandler)
        throws Throwable {
        org.omg.CORBA_2_3.portable.OutputStream outputStream;
        String s = (String)inputStream.read_value(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
        SearchInfo searchInfo = (SearchInfo)inputStream.read_value(searchInfoClass == null ? (searchInfoClass = classForName("com.norvono.search.SearchInfo")) : searchInfoClass);
        try {
            Search search = target.create(s, searchInfo);
            OutputStream outputStream1 = responseHandler.createReply();
            Util.writeRemoteObject(outputStream1,search);
            return outputStream1;
        }
        catch(CreateException createException) {
            // The id string goes first so the client can tell which exception type to unmarshal
            // from the value that follows; it has to match the id the calling side expects for
            // CreateException.
            String s1 = "IDL:javax/ejb/CreateEx:1.0";
            outputStream = (org.omg.CORBA_2_3.portable.OutputStream)responseHandler.createExceptionReply();
            outputStream.write_string(s1);
            outputStream.write_value(createException,createExceptionClass == null ? (createExceptionClass = classForName("javax.ejb.CreateException")) : createExceptionClass);
            return (OutputStream)outputStream;
        }
        catch(EASException easException) {
            // If EASException is caught, control falls out of the try to the shared return below,
            // carrying the exception reply built here.
            String s2 = "IDL:com/norvono/lang/EASEx:1.0";
            outputStream = (org.omg.CORBA_2_3.portable.OutputStream)responseHandler.createExceptionReply();
            outputStream.write_string(s2);
            outputStream.write_value(easException,easExceptionClass == null ? (easExceptionClass = classForName("com.norvono.lang.EASException")) : easExceptionClass);
        }
        return (OutputStream)outputStream;
    }

    /**
     * Acts only while an ORB is cached. Disconnecting stops request delivery, and clearing the
     * delegate runs _set_delegate(null), which nulls orb, so a second call does nothing.
     */
    public void deactivate() {
        if(orb != null) {
            orb.disconnect(this);
            _set_delegate(null);
        }
    }

    /**
     * Reads a String and then a 64-bit long, in that order, and returns the found bean as a remote
     * reference. EASException and FinderException each get their own id string in the exception
     * reply.
     */
    private OutputStream findById(org.omg.CORBA_2_3.portable.InputStream inputStream, ResponseHandler responseHandler)
        throws Throwable {
        org.omg.CORBA_2_3.portable.OutputStream outputStream;
        String s = (String)inputStream.read_value(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
        // The long travels as a CORBA long long, which holds the whole Java long range without
        // truncation.
        long l = inputStream.read_longlong();
        try {
            Search search = target.findById(s, l);
            OutputStream outputStream1 = responseHandler.createReply();
            Util.writeRemoteObject(outputStream1,search);
            return outputStream1;
        }
        catch(EASException easException) {
            String s1 = "IDL:com/norvono/lang/EASEx:1.0";
            outputStream = (org.omg.CORBA_2_3.portable.OutputStream)responseHandler.createExceptionReply();
            outputStream.write_string(s1);
            outputStream.write_value(easException,easExceptionClass == null ? (easExceptionClass = classForName("com.norvono.lang.EASException")) : easExceptionClass);
        }
        catch(FinderException finderException) {
            String s2 = "IDL:javax/ejb/FinderEx:1.0";
            outputStream = (org.omg.CORBA_2_3.portable.OutputStream)responseHandler.createExceptionReply();
            outputStream.write_string(s2);
            outputStream.write_value(finderException,finderExceptionClass == null ? (finderExceptionClass = classForName("javax.ejb.FinderException")) : finderExceptionClass);
        }
        return (OutputStream)outputStream;
    }

    /**
     * Reads one SearchPK value and returns the matching bean as a remote reference, or an
     * exception reply if the lookup fails with EASException or FinderException.
     */
    private OutputStream findByPrimaryKey(org.omg.CORBA_2_3.portable.InputStream inputStream, ResponseHandler responseHandler)
        throws Throwable {
        org.omg.CORBA_2_3.portable.OutputStream outputStream;
        SearchPK searchPK = (SearchPK)inputStream.read_value(searchPKClass == null ? (searchPKClass = classForName("com.norvono.search.SearchPK")) : searchPKClass);
        try {
            Search search = target.findByPrimaryKey(searchPK);
            OutputStream outputStream1 = responseHandler.createReply();
            Util.writeRemoteObject(outputStream1,search);
            return outputStream1;
        }
        catch(EASException easException) {
            String s = "IDL:com/norvono/lang/EASEx:1.0";
            outputStream = (org.omg.CORBA_2_3.portable.OutputStream)responseHandler.createExceptionReply();
            outputStream.write_string(s);
            outputStream.write_value(easException,easExceptionClass == null ? (easExceptionClass = classForName("com.norvono.lang.EASException")) : easExceptionClass);
        }
        catch(FinderException finderException) {
            String s1 = "IDL:javax/ejb/FinderEx:1.0";
            outputStream = (org.omg.CORBA_2_3.portable.OutputStream)responseHandler.createExceptionReply();
            outputStream.write_string(s1);
            outputStream.write_value(finderException,finderExceptionClass == null ? (finderExceptionClass = classForName("javax.ejb.FinderException")) : finderExceptionClass);
        }
        return (OutputStream)outputStream;
    }

    /**
     * Returns the same home that handlers call, or null if setTarget has not run yet.
     */
    public Remote getTarget() {
        return target;
    }

    /**
     * Reads the key and then the user info, and returns the loaded SearchInfo as a serialized
     * value. This differs from the finders, which return remote references.
     */
    private OutputStream loadSearchInfo(org.omg.CORBA_2_3.portable.InputStream inputStream, ResponseHandler responseHandler)
        throws Throwable {
        org.omg.CORBA_2_3.portable.OutputStream outputStream;
        SearchPK searchPK = (SearchPK)inputStream.read_value(searchPKClass == null ? (searchPKClass = classForName("com.norvono.search.SearchPK")) : searchPKClass);
        UserInfo userInfo = (UserInfo)inputStream.read_value(userInfoClass == null ? (userInfoClass = classForName("com.norvono.security.UserInfo")) : userInfoClass);
        try {
            SearchInfo searchInfo = target.loadSearchInfo(searchPK, userInfo);
            org.omg.CORBA_2_3.portable.OutputStream outputStream1 = (org.omg.CORBA_2_3.portable.OutputStream)responseHandler.createReply();
            outputStream1.write_value(searchInfo,searchInfoClass == null ? (searchInfoClass = classForName("com.norvono.search.SearchInfo")) : searchInfoClass);
            return (OutputStream)outputStream1;
        }
        catch(EASException easException) {
            String s = "IDL:com/norvono/lang/EASEx:1.0";
            outputStream = (org.omg.CORBA_2_3.portable.OutputStream)responseHandler.createExceptionReply();
            outputStream.write_string(s);
            outputStream.write_value(easException,easExceptionClass == null ? (easExceptionClass = classForName("com.norvono.lang.EASException")) : easExceptionClass);
        }
        return (OutputStream)outputStream;
    }

    /**
     * Asks the delegate for its ORB instead of returning the cached field; ObjectImpl raises
     * BAD_OPERATION when no delegate is set.
     */
    public ORB orb() {
        return _orb();
    }

    /**
     * Registers this servant with the given ORB so it can receive requests. deactivate reverses
     * this by disconnecting from the cached ORB.
     */
    public void orb(ORB orb1) {
        orb1.connect(this);
    }

    /**
     * The target method returns nothing, so success produces an empty normal reply; only
     * EASException becomes an exception reply.
     */
    private OutputStream processExpiredSearchs(org.omg.CORBA_2_3.portable.InputStream inputStream, ResponseHandler responseHandler)
        throws Throwable {
        org.omg.CORBA_2_3.portable.OutputStream outputStream;
        String s = (String)inputStream.read_value(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
        try {
            target.processExpiredSearchs(s);
            return responseHandler.createReply();
        }
        catch(EASException easException) {
            String s1 = "IDL:com/norvono/lang/EASEx:1.0";
            outputStream = (org.omg.CORBA_2_3.portable.OutputStream)responseHandler.createExceptionReply();
            outputStream.write_string(s1);
            outputStream.write_value(easException,easExceptionClass == null ? (easExceptionClass = classForName("com.norvono.lang.EASException")) : easExceptionClass);
        }
        return (OutputStream)outputStream;
    }

    /**
     * The key parameter is declared as Object, so it is read as a CORBA any through Util.readAny,
     * which can carry a key of any marshallable type.
     */
    private OutputStream remove__java_lang_Object(org.omg.CORBA_2_3.portable.InputStream inputStream, ResponseHandler responseHandler)
        throws Throwable {
        org.omg.CORBA_2_3.portable.OutputStream outputStream;
        // The any can hold either a value or an object reference, whichever the client wrote for
        // the key.
        Object obj = Util.readAny(inputStream);
        try {
            target.remove(obj);
            return responseHandler.createReply();
        }
        catch(RemoveException removeException) {
            String s = "IDL:javax/ejb/RemoveEx:1.0";
            outputStream = (org.omg.CORBA_2_3.portable.OutputStream)responseHandler.createExceptionReply();
            outputStream.write_string(s);
            outputStream.write_value(removeException,removeExceptionClass == null ? (removeExceptionClass = classForName("javax.ejb.RemoveException")) : removeExceptionClass);
        }
        return (OutputStream)outputStream;
    }

    /**
     * A Handle can be sent as a remote reference or as a value, so it is read as an abstract
     * interface, the counterpart of how the home handle is written.
     */
    private OutputStream remove__javax_ejb_Handle(org.omg.CORBA_2_3.portable.InputStream inputStream, ResponseHandler responseHandler)
        throws Throwable {
        org.omg.CORBA_2_3.portable.OutputStream outputStream;
        Handle handle = (Handle)inputStream.read_abstract_interface(handleClass == null ? (handleClass = classForName("javax.ejb.Handle")) : handleClass);
        try {
            target.remove(handle);
            return responseHandler.createReply();
        }
        catch(RemoveException removeexception) {
            String s = "IDL:javax/ejb/RemoveEx:1.0";
            outputStream = (org.omg.CORBA_2_3.portable.OutputStream)responseHandler.createExceptionReply();
            outputStream.write_string(s);
            outputStream.write_value(removeexception,removeExceptionClass == null ? (removeExceptionClass = classForName("javax.ejb.RemoveException")) : removeExceptionClass);
        }
        return (OutputStream)outputStream;
    }

    /**
     * The returned List is written as a value typed as java.util.List. The Serializable cast means
     * a list implementation that is not serializable throws ClassCastException, which reaches the
     * client as UnknownException.
     */
    private OutputStream selectAll(org.omg.CORBA_2_3.portable.InputStream inputStream, ResponseHandler responseHandler)
        throws Throwable {
        org.omg.CORBA_2_3.portable.OutputStream outputStream;
        String s = (String)inputStream.read_value(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
        try {
            List list = target.selectAll(s);
            org.omg.CORBA_2_3.portable.OutputStream outputStream1 = (org.omg.CORBA_2_3.portable.OutputStream)responseHandler.createReply();
            outputStream1.write_value((Serializable)list,listClass == null ? (listClass = classForName("java.util.List")) : listClass);
            return (OutputStream)outputStream1;
        }
        catch(EASException easException) {
            String s1 = "IDL:com/norvono/lang/EASEx:1.0";
            outputStream = (org.omg.CORBA_2_3.portable.OutputStream)responseHandler.createExceptionReply();
            outputStream.write_string(s1);
            outputStream.write_value(easException,easExceptionClass == null ? (easExceptionClass = classForName("com.norvono.lang.EASException")) : easExceptionClass);
        }
        return (OutputStream)outputStream;
    }

    /**
     * Unlike the other select handlers, this one also maps SQLException from the target into an
     * exception reply with its own id string.
     */
    private OutputStream selectAssignedInfoByUser(org.omg.CORBA_2_3.portable.InputStream inputStream, ResponseHandler responseHandler)
        throws Throwable {
        org.omg.CORBA_2_3.portable.OutputStream outputStream;
        String s = (String)inputStream.read_value(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
        try {
            List list = target.selectAssignedInfoByUser(s);
            org.omg.CORBA_2_3.portable.OutputStream outputStream1 = (org.omg.CORBA_2_3.portable.OutputStream)responseHandler.createReply();
            outputStream1.write_value((Serializable)list,listClass == null ? (listClass = classForName("java.util.List")) : listClass);
            return (OutputStream)outputStream1;
        }
        catch(EASException easException) {
            String s1 = "IDL:com/norvono/lang/EASEx:1.0";
            outputStream = (org.omg.CORBA_2_3.portable.OutputStream)responseHandler.createExceptionReply();
            outputStream.write_string(s1);
            outputStream.write_value(easException,easExceptionClass == null ? (easExceptionClass = classForName("com.norvono.lang.EASException")) : easExceptionClass);
        }
        catch(SQLException sqlexception) {
            String s2 = "IDL:java/sql/SQLEx:1.0";
            outputStream = (org.omg.CORBA_2_3.portable.OutputStream)responseHandler.createExceptionReply();
            outputStream.write_string(s2);
            outputStream.write_value(sqlexception,sqlExceptionClass == null ? (sqlExceptionClass = classForName("java.sql.SQLException")) : sqlExceptionClass);
        }
        return (OutputStream)outputStream;
    }

    /**
     * Returns one SearchResultSummary value rather than a list, typed with its own class so the
     * client reads it back as that type.
     */
    private OutputStream selectAssignedSummaryByUser(org.omg.CORBA_2_3.portable.InputStream inputStream, ResponseHandler responseHandler)
        throws Throwable {
        org.omg.CORBA_2_3.portable.OutputStream outputStream;
        String s = (String)inputStream.read_value(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
        try {
            SearchResultSummary searchResultSummary = target.selectAssignedSummaryByUser(s);
            org.omg.CORBA_2_3.portable.OutputStream outputStream1 = (org.omg.CORBA_2_3.portable.OutputStream)responseHandler.createReply();
            outputStream1.write_value(searchResultSummary,searchResultSummaryClass == null ? (searchResultSummaryClass = classForName("com.norvono.searchresult.SearchResultSummary")) : searchResultSummaryClass);
            return (OutputStream)outputStream1;
        }
        catch(EASException easException) {
            String s1 = "IDL:com/norvono/lang/EASEx:1.0";
            outputStream = (org.omg.CORBA_2_3.portable.OutputStream)responseHandler.createExceptionReply();
            outputStream.write_string(s1);
            outputStream.write_value(easException,easExceptionClass == null ? (easExceptionClass = classForName("com.norvono.lang.EASException")) : easExceptionClass);
        }
        return (OutputStream)outputStream;
    }

    /**
     * Reads a single user string and returns the target's list as a serialized value, with
     * EASException as the only mapped failure.
     */
    private OutputStream selectByUser(org.omg.CORBA_2_3.portable.InputStream inputStream, ResponseHandler responseHandler)
        throws Throwable {
        org.omg.CORBA_2_3.portable.OutputStream outputStream;
        String s = (String)inputStream.read_value(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
        try {
            List list = target.selectByUser(s);
            org.omg.CORBA_2_3.portable.OutputStream outputStream1 = (org.omg.CORBA_2_3.portable.OutputStream)responseHandler.createReply();
            outputStream1.write_value((Serializable)list,listClass == null ? (listClass = classForName("java.util.List")) : listClass);
            return (OutputStream)outputStream1;
        }
        catch(EASException easException) {
            String s1 = "IDL:com/norvono/lang/EASEx:1.0";
            outputStream = (org.omg.CORBA_2_3.portable.OutputStream)responseHandler.createExceptionReply();
            outputStream.write_string(s1);
            outputStream.write_value(easException,easExceptionClass == null ? (easExceptionClass = classForName("com.norvono.lang.EASException")) : easExceptionClass);
        }
        return (OutputStream)outputStream;
    }

    /**
     * Same pattern as selectByUser, but the single string is passed to selectUnassignedByGroup.
     */
    private OutputStream selectUnassignedByGroup(org.omg.CORBA_2_3.portable.InputStream inputStream, ResponseHandler responseHandler)
        throws Throwable {
        org.omg.CORBA_2_3.portable.OutputStream outputStream;
        String s = (String)inputStream.read_value(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
        try {
            List list = target.selectUnassignedByGroup(s);
            org.omg.CORBA_2_3.portable.OutputStream outputStream1 = (org.omg.CORBA_2_3.portable.OutputStream)responseHandler.createReply();
            outputStream1.write_value((Serializable)list,listClass == null ? (listClass = classForName("java.util.List")) : listClass);
            return (OutputStream)outputStream1;
        }
        catch(EASException easException) {
            String s1 = "IDL:com/norvono/lang/EASEx:1.0";
            outputStream = (org.omg.CORBA_2_3.portable.OutputStream)responseHandler.createExceptionReply();
            outputStream.write_string(s1);
            outputStream.write_value(easException,easExceptionClass == null ? (easExceptionClass = classForName("com.norvono.lang.EASException")) : easExceptionClass);
        }
        return (OutputStream)outputStream;
    }

    /**
     * The single-string overload of selectUnassignedInfoByGroup; the mangled name is what
     * separates it from the four- and seven-argument forms.
     */
    private OutputStream selectUnassignedInfoByGroup__CORBA_WStringValue(org.omg.CORBA_2_3.portable.InputStream inputStream, ResponseHandler responseHandler)
        throws Throwable {
        org.omg.CORBA_2_3.portable.OutputStream outputStream;
        String s = (String)inputStream.read_value(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
        try {
            List list = target.selectUnassignedInfoByGroup(s);
            org.omg.CORBA_2_3.portable.OutputStream outputStream1 = (org.omg.CORBA_2_3.portable.OutputStream)responseHandler.createReply();
            outputStream1.write_value((Serializable)list,listClass == null ? (listClass = classForName("java.util.List")) : listClass);
            return (OutputStream)outputStream1;
        }
        catch(EASException easException) {
            String s1 = "IDL:com/norvono/lang/EASEx:1.0";
            outputStream = (org.omg.CORBA_2_3.portable.OutputStream)responseHandler.createExceptionReply();
            outputStream.write_string(s1);
            outputStream.write_value(easException,easExceptionClass == null ? (easExceptionClass = classForName("com.norvono.lang.EASException")) : easExceptionClass);
        }
        return (OutputStream)outputStream;
    }

    /**
     * Reads four strings in wire order and passes them in that same order, so the client must
     * write them in the parameter order of the four-argument overload.
     */
    private OutputStream selectUnassignedInfoByGroup__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue(org.omg.CORBA_2_3.portable.InputStream inputStream, ResponseHandler responseHandler)
        throws Throwable {
        org.omg.CORBA_2_3.portable.OutputStream outputStream;
        String s = (String)inputStream.read_value(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
        String s1 = (String)inputStream.read_value(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
        String s2 = (String)inputStream.read_value(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
        String s3 = (String)inputStream.read_value(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
        try {
            List list = target.selectUnassignedInfoByGroup(s, s1, s2, s3);
            org.omg.CORBA_2_3.portable.OutputStream outputStream1 = (org.omg.CORBA_2_3.portable.OutputStream)responseHandler.createReply();
            outputStream1.write_value((Serializable)list,listClass == null ? (listClass = classForName("java.util.List")) : listClass);
            return (OutputStream)outputStream1;
        }
        catch(EASException easException) {
            String s4 = "IDL:com/norvono/lang/EASEx:1.0";
            outputStream = (org.omg.CORBA_2_3.portable.OutputStream)responseHandler.createExceptionReply();
            outputStream.write_string(s4);
            outputStream.write_value(easException,easExceptionClass == null ? (easExceptionClass = classForName("com.norvono.lang.EASException")) : easExceptionClass);
        }
        return (OutputStream)outputStream;
    }

    /**
     * Reads four strings, then a long, then two Dates, and passes all seven in that order;
     * changing the read order would misalign every later argument.
     */
    private OutputStream selectUnassignedInfoByGroup__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__long_long__java_util_Date__java_util_Date(org.omg.CORBA_2_3.portable.InputStream inputStream, ResponseHandler responseHandler)
        throws Throwable {
        org.omg.CORBA_2_3.portable.OutputStream outputStream;
        String s = (String)inputStream.read_value(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
        String s1 = (String)inputStream.read_value(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
        String s2 = (String)inputStream.read_value(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
        String s3 = (String)inputStream.read_value(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
        long l = inputStream.read_longlong();
        // Both dates are read as values of type java.util.Date and share the cached dateClass.
        java.util.Date date = (java.util.Date)inputStream.read_value(dateClass == null ? (dateClass = classForName("java.util.Date")) : dateClass);
        java.util.Date date1 = (java.util.Date)inputStream.read_value(dateClass == null ? (dateClass = classForName("java.util.Date")) : dateClass);
        try {
            List list = target.selectUnassignedInfoByGroup(s, s1, s2, s3, l, date, date1);
            org.omg.CORBA_2_3.portable.OutputStream outputStream1 = (org.omg.CORBA_2_3.portable.OutputStream)responseHandler.createReply();
            outputStream1.write_value((Serializable)list,listClass == null ? (listClass = classForName("java.util.List")) : listClass);
            return (OutputStream)outputStream1;
        }
        catch(EASException easException) {
            String s4 = "IDL:com/norvono/lang/EASEx:1.0";
            outputStream = (org.omg.CORBA_2_3.portable.OutputStream)responseHandler.createExceptionReply();
            outputStream.write_string(s4);
            outputStream.write_value(easException,easExceptionClass == null ? (easExceptionClass = classForName("com.norvono.lang.EASException")) : easExceptionClass);
        }
        return (OutputStream)outputStream;
    }

    /**
     * The single-string overload of selectUnassignedSummaryByGroup; it returns a List, unlike
     * selectAssignedSummaryByUser, which returns one summary.
     */
    private OutputStream selectUnassignedSummaryByGroup__CORBA_WStringValue(org.omg.CORBA_2_3.portable.InputStream inputStream, ResponseHandler responseHandler)
        throws Throwable {
        org.omg.CORBA_2_3.portable.OutputStream outputStream;
        String s = (String)inputStream.read_value(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
        try {
            List list = target.selectUnassignedSummaryByGroup(s);
            org.omg.CORBA_2_3.portable.OutputStream outputStream1 = (org.omg.CORBA_2_3.portable.OutputStream)responseHandler.createReply();
            outputStream1.write_value((Serializable)list,listClass == null ? (listClass = classForName("java.util.List")) : listClass);
            return (OutputStream)outputStream1;
        }
        catch(EASException easException) {
            String s1 = "IDL:com/norvono/lang/EASEx:1.0";
            outputStream = (org.omg.CORBA_2_3.portable.OutputStream)responseHandler.createExceptionReply();
            outputStream.write_string(s1);
            outputStream.write_value(easException,easExceptionClass == null ? (easExceptionClass = classForName("com.norvono.lang.EASException")) : easExceptionClass);
        }
        return (OutputStream)outputStream;
    }

    /**
     * Reads the group string and then an AlertFilterSettings value, and passes both to the
     * two-argument selectUnassignedSummaryByGroup.
     */
    private OutputStream selectUnassignedSummaryByGroup__CORBA_WStringValue__com_norvono_sepconflict_AlertFilterSettings(org.omg.CORBA_2_3.portable.InputStream inputStream, ResponseHandler responseHandler)
        throws Throwable {
        org.omg.CORBA_2_3.portable.OutputStream outputStream;
        String s = (String)inputStream.read_value(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
        AlertFilterSettings alertFilterSettings = (AlertFilterSettings)inputStream.read_value(alertFilterSettingsClass == null ? (alertFilterSettingsClass = classForName("com.norvono.sepconflict.AlertFilterSettings")) : alertFilterSettingsClass);
        try {
            List list = target.selectUnassignedSummaryByGroup(s, alertFilterSettings);
            org.omg.CORBA_2_3.portable.OutputStream outputStream1 = (org.omg.CORBA_2_3.portable.OutputStream)responseHandler.createReply();
            outputStream1.write_value((Serializable)list,listClass == null ? (listClass = classForName("java.util.List")) : listClass);
            return (OutputStream)outputStream1;
        }
        catch(EASException easException) {
            String s1 = "IDL:com/norvono/lang/EASEx:1.0";
            outputStream = (org.omg.CORBA_2_3.portable.OutputStream)responseHandler.createExceptionReply();
            outputStream.write_string(s1);
            outputStream.write_value(easException,easExceptionClass == null ? (easExceptionClass = classForName("com.norvono.lang.EASException")) : easExceptionClass);
        }
        return (OutputStream)outputStream;
    }

    /**
     * Creates the tie with no target and no ORB; setTarget and attaching a delegate must both
     * happen before requests can be served.
     */
    public _EJSRemoteBMPSearchHome_9bef36a1_Tie() {
    }

    /**
     * Binds the home that all handlers call. The cast restricts the target to
     * EJSRemoteBMPSearchHome_9bef36a1.
     */
    public void setTarget(Remote remote) {
        target = (EJSRemoteBMPSearchHome_9bef36a1)remote;
    }

    /**
     * The tie is its own CORBA object, so the servant returned to the ORB is this instance.
     */
    public org.omg.CORBA.Object thisObject() {
        return this;
    }

    /**
     * Lazily filled Class caches, shared by every instance and handler; a null field means the
     * class has not been looked up yet.
     */
    static Class handleClass;
    static Class removeExceptionClass;
    static Class ejbMetaDataClass;
    static Class stringClass;
    static Class searchInfoClass;
    static Class createExceptionClass;
    static Class easExceptionClass;
    static Class searchPKClass;
    static Class finderExceptionClass;
    static Class userInfoClass;
    static Class listClass;
    static Class sqlExceptionClass;
    static Class searchResultSummaryClass;
    static Class dateClass;
    static Class alertFilterSettingsClass;
}
