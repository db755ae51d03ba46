/*
 * Serves remote calls on a home object over IIOP by replaying them on a local target object. The
 * ORB passes _invoke an operation name and a request stream; _invoke picks a private helper by the
 * name's length and then its exact text. Each helper reads the arguments in wire order, calls the
 * matching method on target, and writes the result into a reply taken from the ResponseHandler.
 * Declared checked exceptions become exception replies, and any other non-CORBA failure is wrapped
 * as UnknownException. setTarget must run before the first request, and the static Class fields
 * are a lazy cache shared by all instances.
 */
package com.norvono.sepconflict;

import java.rmi.Remote;

import javax.rmi.CORBA.Util;

/**
 * Extends ObjectImpl so the ORB can hold it as an object reference with a delegate, and implements
 * Tie so the ORB can route incoming requests to _invoke.
 */
public class _EJSRemoteBMPSepConflictHome_abc69f07_Tie extends org.omg.CORBA_2_3.portable.ObjectImpl implements javax.rmi.CORBA.Tie
{

    /**
     * Repository ids this object claims to support, returned by _ids; a client's narrow or is_a
     * check is answered against this list, so a type that is left out here cannot be narrowed to
     * remotely.
     */
    private static final String _type_ids[] = {
        "RMI:com.norvono.sepconflict.SepConflictHome:0000000000000000",
        "RMI:javax.ejb.EJBHome:0000000000000000",
        "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
        "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"
    };

    /**
     * Holds the ORB only while a delegate is attached; _set_delegate is the only place that
     * assigns it, and deactivate uses a null value to know there is nothing to disconnect.
     */
    private org.omg.CORBA.ORB orb = null;

    /**
     * The local object every helper calls into; it stays null until setTarget runs, so a request
     * dispatched before that ends in a NullPointerException wrapped as UnknownException.
     */
    private EJSRemoteBMPSepConflictHome_abc69f07 target = null;

    /**
     * Each of these static fields caches one Class for the read_value and write_value calls below;
     * each starts null and is filled by loadClass the first time a helper needs it, and every
     * later call reuses it.
     */
    static Class _theClass_javax_ejb_Handle = null;
    static Class _theClass_javax_ejb_RemoveException = null;
    static Class _theClass_java_util_List = null;
    static Class _theClass_javax_ejb_FinderException = null;
    static Class _theClass_javax_ejb_EJBMetaData = null;
    static Class _theClass_com_norvono_sepconflict_SepConflictSummary = null;
    static Class _theClass_java_lang_String = null;
    static Class _theClass_javax_ejb_CreateException = null;
    static Class _theClass_com_norvono_sepconflict_SepConflictPK = null;
    static Class _theClass_com_norvono_sepconflict_SepConflictVO = null;
    static Class _theClass_com_norvono_sepconflict_AlertFilterSettings = null;
    static Class _theClass_java_util_Date = null;
    static Class _theClass_com_norvono_sepconflict_SepConflictInfo = null;
    static Class _theClass_com_norvono_lang_EASException = null;

    /**
     * Casts the supplied Remote to the concrete home type, so passing any other Remote
     * implementation fails here with ClassCastException rather than later during a call.
     */
    public void setTarget(Remote target) {
        this.target = (EJSRemoteBMPSepConflictHome_abc69f07) target;
    }

    public Remote getTarget() {
        return target;
    }

    /**
     * The Tie itself is the CORBA object, so the same instance serves both as the servant and as
     * the reference handed to the ORB.
     */
    public org.omg.CORBA.Object thisObject() {
        return this;
    }

    /**
     * Disconnecting removes this object from the ORB's dispatch table, and clearing the delegate
     * runs the _set_delegate override below, which also resets orb to null; a second call
     * therefore does nothing.
     */
    public void deactivate() {
        if (orb != null) {
            orb.disconnect(this);
            _set_delegate(null);
        }
    }

    /**
     * Reads the ORB through the delegate, so calling this before any connect fails inside
     * ObjectImpl rather than returning null.
     */
    public org.omg.CORBA.ORB orb() {
        return _orb();
    }

    /**
     * Connecting through the ORB installs a delegate on this object, and that step, not this
     * method, is what fills the orb field via the _set_delegate override.
     */
    public void orb(org.omg.CORBA.ORB orb) {
        orb.connect(this);
    }

    /**
     * Keeps the orb field in step with the delegate: a non-null delegate records its ORB, and a
     * null one clears it, which is the state deactivate checks.
     */
    public void _set_delegate(org.omg.CORBA.portable.Delegate delegate) {
        super._set_delegate(delegate);
        if (delegate != null)
            orb = _orb();
        else
            orb = null;
    }

    /**
     * Returns the shared static array itself, so its order and contents are exactly what clients
     * see, with the home interface listed first.
     */
    public String[] _ids() {
        return (String[]) _type_ids;
    }

    /**
     * Dispatches one request by operation name. Overloaded methods arrive with their parameter
     * types appended after a double underscore, which is why some names are long and why
     * selectUnassignedSummaryByGroup and selectUnassignedInfoByConflictRuleId each reach two
     * separate helpers.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(String s,
                                                       org.omg.CORBA.portable.InputStream in,
                                                       org.omg.CORBA.portable.ResponseHandler handler)
            throws org.omg.CORBA.SystemException {

        try {
            // The cast to the CORBA 2.3 stream type is needed because the helpers use read_value
            // and read_abstract_interface, which exist only on the 2.3 stream class.
            org.omg.CORBA_2_3.portable.InputStream _in = (org.omg.CORBA_2_3.portable.InputStream) in;
            // Switching on length first narrows each name to at most three string comparisons; a
            // name whose length matches but whose text does not falls through the later cases,
            // none of which can match a string of a different length, and ends at default.
            switch (s.length()) {
                case 6: // create
                    if (s.equals("create"))
                        return create(_in, handler);
                case 8: // findById
                    if (s.equals("findById"))
                        return findById(_in, handler);
                case 10: // selectById
                    if (s.equals("selectById"))
                        return selectById(_in, handler);
                case 14: // selectInfoById
                    if (s.equals("selectInfoById"))
                        return selectInfoById(_in, handler);
                case 15: // _get_homeHandle
                    if (s.equals("_get_homeHandle"))
                        return _get_homeHandle(_in, handler);
                // Two operations share length 16, so both are tested here before falling through.
                case 16: // _get_EJBMetaData, findByPrimaryKey
                    if (s.equals("_get_EJBMetaData"))
                        return _get_EJBMetaData(_in, handler);
                    else if (s.equals("findByPrimaryKey"))
                        return findByPrimaryKey(_in, handler);
                case 21: // selectSummaryByUserId
                    if (s.equals("selectSummaryByUserId"))
                        return selectSummaryByUserId(_in, handler);
                // Three names are 24 characters long; the two remove overloads are told apart only
                // by the parameter type suffix in their names.
                case 24: // remove__java_lang_Object, selectAssignedInfoByUser, remove__javax_ejb_Handle
                    if (s.equals("remove__java_lang_Object"))
                        return remove__java_lang_Object(_in, handler);
                    else if (s.equals("selectAssignedInfoByUser"))
                        return selectAssignedInfoByUser(_in, handler);
                    else if (s.equals("remove__javax_ejb_Handle"))
                        return remove__javax_ejb_Handle(_in, handler);
                case 27: // selectAssignedSummaryByUser
                    if (s.equals("selectAssignedSummaryByUser"))
                        return selectAssignedSummaryByUser(_in, handler);
                // Overload taking a string, an int and two booleans, as opposed to the
                // 113-character overload that takes two booleans and an AlertFilterSettings.
                case 74: // selectUnassignedSummaryByGroup__CORBA_WStringValue__long__boolean__boolean
                    if (s.equals("selectUnassignedSummaryByGroup__CORBA_WStringValue__long__boolean__boolean"))
                        return selectUnassignedSummaryByGroup__CORBA_WStringValue__long__boolean__boolean(_in, handler);
                case 113: // selectUnassignedSummaryByGroup__CORBA_WStringValue__boolean__boolean__com_norvono_sepconflict_AlertFilterSettings
                    if (s.equals("selectUnassignedSummaryByGroup__CORBA_WStringValue__boolean__boolean__com_norvono_sepconflict_AlertFilterSettings"))
                        return selectUnassignedSummaryByGroup__CORBA_WStringValue__boolean__boolean__com_norvono_sepconflict_AlertFilterSettings(_in, handler);
                case 156: // selectUnassignedInfoByConflictRuleId__CORBA_WStringValue__long_long__long_long__float__float__float__CORBA_WStringValue__long_long__CORBA_WStringValue__long
                    if (s.equals("selectUnassignedInfoByConflictRuleId__CORBA_WStringValue__long_long__long_long__float__float__float__CORBA_WStringValue__long_long__CORBA_WStringValue__long"))
                        return selectUnassignedInfoByConflictRuleId__CORBA_WStringValue__long_long__long_long__float__float__float__CORBA_WStringValue__long_long__CORBA_WStringValue__long(_in, handler);
                case 208: // selectUnassignedInfoByConflictRuleId__CORBA_WStringValue__long_long__long_long__float__float__float__CORBA_WStringValue__long_long__CORBA_WStringValue__long__java_util_Date__java_util_Date__CORBA_WStringValue
                    if (s.equals("selectUnassignedInfoByConflictRuleId__CORBA_WStringValue__long_long__long_long__float__float__float__CORBA_WStringValue__long_long__CORBA_WStringValue__long__java_util_Date__java_util_Date__CORBA_WStringValue"))
                        return selectUnassignedInfoByConflictRuleId__CORBA_WStringValue__long_long__long_long__float__float__float__CORBA_WStringValue__long_long__CORBA_WStringValue__long__java_util_Date__java_util_Date__CORBA_WStringValue(_in, handler);
                // An unknown operation name is reported to the client as BAD_OPERATION, a CORBA
                // system exception, so the catch below passes it through unchanged.
                default:
                    throw new org.omg.CORBA.BAD_OPERATION();
            }
        } catch (org.omg.CORBA.SystemException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw new org.omg.CORBA.portable.UnknownException(ex);
        }
    }

    /**
     * Resolves a class by name for the lazy cache, using the class loader of this class through
     * Class.forName.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // Turns the checked ClassNotFoundException into an Error so callers in expression
            // position need no try block; in a request it surfaces through _invoke as
            // UnknownException.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Handles the attribute read for the home's metadata: no arguments are read, and the result is
     * written as a serializable value typed as EJBMetaData.
     */
    private org.omg.CORBA.portable.OutputStream _get_EJBMetaData(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler) throws Throwable {

        javax.ejb.EJBMetaData out$ = null;

        // invoke target method
        out$ = target.getEJBMetaData();

        // Create output stream
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createReply();

        // write back results.
        out.write_value((java.io.Serializable) out$, (_theClass_javax_ejb_EJBMetaData != null ? _theClass_javax_ejb_EJBMetaData : (_theClass_javax_ejb_EJBMetaData = loadClass("javax.ejb.EJBMetaData"))));
        // The reply stream is returned to the ORB, which sends it; nothing here flushes or closes
        // it.
        return out;
    }

    /**
     * Writes the home handle with writeAbstractObject because a handle is an abstract interface
     * and may travel either as an object reference or as a serialized value.
     */
    private org.omg.CORBA.portable.OutputStream _get_homeHandle(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler) throws Throwable {

        javax.ejb.HomeHandle out$ = null;

        // invoke target method
        out$ = target.getHomeHandle();

        // Create output stream
        org.omg.CORBA.portable.OutputStream out = handler.createReply();

        // write back results.
        Util.writeAbstractObject(out, out$);
        return out;
    }

    /**
     * Reads two arguments in order, a string and then a SepConflictVO value, and must read them in
     * the same order the client wrote them or later reads decode the wrong bytes.
     */
    private org.omg.CORBA.portable.OutputStream create(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler) throws Throwable {

        // parameters
        java.lang.String in$0 = null;
        in$0 = (java.lang.String) in.read_value((_theClass_java_lang_String != null ? _theClass_java_lang_String : (_theClass_java_lang_String = loadClass("java.lang.String"))));

        com.norvono.sepconflict.SepConflictVO in$1 = null;
        // A value of a different class than SepConflictVO makes this cast throw ClassCastException
        // before target is called, so no create is attempted.
        in$1 = (com.norvono.sepconflict.SepConflictVO) in.read_value((_theClass_com_norvono_sepconflict_SepConflictVO != null ? _theClass_com_norvono_sepconflict_SepConflictVO : (_theClass_com_norvono_sepconflict_SepConflictVO = loadClass("com.norvono.sepconflict.SepConflictVO"))));

        com.norvono.sepconflict.SepConflict out$ = null;
        // Only the two checked exceptions declared by create are caught here; each is sent back as
        // a user-exception reply so the client can rethrow the same type.
        try { // invoke target method
            out$ = target.create(in$0, in$1);
        } catch (javax.ejb.CreateException _out$) {
            // The id follows the Java-to-IDL rule that shortens a trailing Exception to Ex in the
            // repository id, and it is written before the value so the client can pick the
            // exception class.
            String _id = "IDL:javax/ejb/CreateEx:1.0";
            // createExceptionReply marks the reply as a user exception rather than a normal
            // result, which is what makes the client rethrow instead of reading a return value.
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
            out.write_string(_id);
            out.write_value((java.io.Serializable) _out$, (_theClass_javax_ejb_CreateException != null ? _theClass_javax_ejb_CreateException : (_theClass_javax_ejb_CreateException = loadClass("javax.ejb.CreateException"))));
            return out;
        } catch (com.norvono.lang.EASException _out$) {
            String _id = "IDL:com/norvono/lang/EASEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
            out.write_string(_id);
            out.write_value((java.io.Serializable) _out$, (_theClass_com_norvono_lang_EASException != null ? _theClass_com_norvono_lang_EASException : (_theClass_com_norvono_lang_EASException = loadClass("com.norvono.lang.EASException"))));
            return out;
        }

        // Create output stream
        org.omg.CORBA.portable.OutputStream out = handler.createReply();

        // write back results.
        Util.writeRemoteObject(out, out$);
        // The created bean is a remote interface, so it goes out as an object reference through
        // writeRemoteObject rather than as a copied value.
        return out;
    }

    /**
     * Reads a string followed by a CORBA long long, which carries the Java long id, then returns
     * the found bean as a remote reference.
     */
    private org.omg.CORBA.portable.OutputStream findById(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler) throws Throwable {

        // parameters
        java.lang.String in$0 = null;
        in$0 = (java.lang.String) in.read_value((_theClass_java_lang_String != null ? _theClass_java_lang_String : (_theClass_java_lang_String = loadClass("java.lang.String"))));

        long in$1 = 0L;
        // read_longlong reads 64 bits, matching a Java long; read_long would read only 32 bits and
        // misalign every later read in this request.
        in$1 = in.read_longlong();

        com.norvono.sepconflict.SepConflict out$ = null;
        try { // invoke target method
            out$ = target.findById(in$0, in$1);
        } catch (com.norvono.lang.EASException _out$) {
            String _id = "IDL:com/norvono/lang/EASEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
            out.write_string(_id);
            out.write_value((java.io.Serializable) _out$, (_theClass_com_norvono_lang_EASException != null ? _theClass_com_norvono_lang_EASException : (_theClass_com_norvono_lang_EASException = loadClass("com.norvono.lang.EASException"))));
            return out;
        } catch (javax.ejb.FinderException _out$) {
            String _id = "IDL:javax/ejb/FinderEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
            out.write_string(_id);
            out.write_value((java.io.Serializable) _out$, (_theClass_javax_ejb_FinderException != null ? _theClass_javax_ejb_FinderException : (_theClass_javax_ejb_FinderException = loadClass("javax.ejb.FinderException"))));
            return out;
        }

        // Create output stream
        org.omg.CORBA.portable.OutputStream out = handler.createReply();

        // write back results.
        Util.writeRemoteObject(out, out$);
        return out;
    }

    /**
     * Longest overload: reads thirteen arguments in a fixed order, the first ten the same as the
     * shorter overload below, then two dates and a final string, and returns the target's list as
     * a serializable value.
     */
    private org.omg.CORBA.portable.OutputStream selectUnassignedInfoByConflictRuleId__CORBA_WStringValue__long_long__long_long__float__float__float__CORBA_WStringValue__long_long__CORBA_WStringValue__long__java_util_Date__java_util_Date__CORBA_WStringValue(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler) throws Throwable {

        // parameters
        java.lang.String in$0 = null;
        in$0 = (java.lang.String) in.read_value((_theClass_java_lang_String != null ? _theClass_java_lang_String : (_theClass_java_lang_String = loadClass("java.lang.String"))));

        // Two Java long arguments come next, each read as a 64-bit CORBA long long.
        long in$1 = 0L;
        in$1 = in.read_longlong();

        long in$2 = 0L;
        in$2 = in.read_longlong();

        // Three floats follow, read as 32-bit IEEE values in the order the parameters appear in
        // the target signature.
        float in$3 = 0.0f;
        in$3 = in.read_float();

        float in$4 = 0.0f;
        in$4 = in.read_float();

        float in$5 = 0.0f;
        in$5 = in.read_float();

        java.lang.String in$6 = null;
        in$6 = (java.lang.String) in.read_value((_theClass_java_lang_String != null ? _theClass_java_lang_String : (_theClass_java_lang_String = loadClass("java.lang.String"))));

        long in$7 = 0L;
        in$7 = in.read_longlong();

        java.lang.String in$8 = null;
        in$8 = (java.lang.String) in.read_value((_theClass_java_lang_String != null ? _theClass_java_lang_String : (_theClass_java_lang_String = loadClass("java.lang.String"))));

        // This parameter is a Java int, which maps to a 32-bit CORBA long, hence read_long rather
        // than read_longlong.
        int in$9 = 0;
        in$9 = in.read_long();

        // Dates travel as serializable values, so a client that sends null gets null here rather
        // than a default date.
        java.util.Date in$10 = null;
        in$10 = (java.util.Date) in.read_value((_theClass_java_util_Date != null ? _theClass_java_util_Date : (_theClass_java_util_Date = loadClass("java.util.Date"))));

        java.util.Date in$11 = null;
        in$11 = (java.util.Date) in.read_value((_theClass_java_util_Date != null ? _theClass_java_util_Date : (_theClass_java_util_Date = loadClass("java.util.Date"))));

        java.lang.String in$12 = null;
        in$12 = (java.lang.String) in.read_value((_theClass_java_lang_String != null ? _theClass_java_lang_String : (_theClass_java_lang_String = loadClass("java.lang.String"))));

        // Only EASException is declared for this call; a list result is then written as a value of
        // declared type List, and a null list goes out as a null value.
        java.util.List out$ = null;
        try { // invoke target method
            out$ = target.selectUnassignedInfoByConflictRuleId(in$0, in$1, in$2, in$3, in$4, in$5, in$6, in$7, in$8, in$9, in$10, in$11, in$12);
        } catch (com.norvono.lang.EASException _out$) {
            String _id = "IDL:com/norvono/lang/EASEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
            out.write_string(_id);
            out.write_value((java.io.Serializable) _out$, (_theClass_com_norvono_lang_EASException != null ? _theClass_com_norvono_lang_EASException : (_theClass_com_norvono_lang_EASException = loadClass("com.norvono.lang.EASException"))));
            return out;
        }

        // Create output stream
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createReply();

        // write back results.
        out.write_value((java.io.Serializable) out$, (_theClass_java_util_List != null ? _theClass_java_util_List : (_theClass_java_util_List = loadClass("java.util.List"))));
        return out;
    }

    /**
     * Overload whose third parameter is an AlertFilterSettings value instead of an int; it reads a
     * string, two booleans and that value, then returns a list.
     */
    private org.omg.CORBA.portable.OutputStream selectUnassignedSummaryByGroup__CORBA_WStringValue__boolean__boolean__com_norvono_sepconflict_AlertFilterSettings(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler) throws Throwable {

        // parameters
        java.lang.String in$0 = null;
        in$0 = (java.lang.String) in.read_value((_theClass_java_lang_String != null ? _theClass_java_lang_String : (_theClass_java_lang_String = loadClass("java.lang.String"))));

        // Each boolean is a single octet on the wire, and the two must be read in parameter order
        // because they carry no names.
        boolean in$1 = false;
        in$1 = in.read_boolean();

        boolean in$2 = false;
        in$2 = in.read_boolean();

        // A value of another class in this slot fails the cast and reaches the client as
        // UnknownException.
        com.norvono.sepconflict.AlertFilterSettings in$3 = null;
        in$3 = (com.norvono.sepconflict.AlertFilterSettings) in.read_value((_theClass_com_norvono_sepconflict_AlertFilterSettings != null ? _theClass_com_norvono_sepconflict_AlertFilterSettings : (_theClass_com_norvono_sepconflict_AlertFilterSettings = loadClass("com.norvono.sepconflict.AlertFilterSettings"))));

        java.util.List out$ = null;
        try { // invoke target method
            out$ = target.selectUnassignedSummaryByGroup(in$0, in$1, in$2, in$3);
        } catch (com.norvono.lang.EASException _out$) {
            String _id = "IDL:com/norvono/lang/EASEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
            out.write_string(_id);
            out.write_value((java.io.Serializable) _out$, (_theClass_com_norvono_lang_EASException != null ? _theClass_com_norvono_lang_EASException : (_theClass_com_norvono_lang_EASException = loadClass("com.norvono.lang.EASException"))));
            return out;
        }

        // Create output stream
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createReply();

        // write back results.
        out.write_value((java.io.Serializable) out$, (_theClass_java_util_List != null ? _theClass_java_util_List : (_theClass_java_util_List = loadClass("java.util.List"))));
        return out;
    }

    /**
     * Looks a bean up by its primary key class, read as a serializable SepConflictPK value, and
     * replies with a remote reference or with one of two exception replies.
     */
    private org.omg.CORBA.portable.OutputStream findByPrimaryKey(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler) throws Throwable {

        // parameters
        com.norvono.sepconflict.SepConflictPK in$0 = null;
        in$0 = (com.norvono.sepconflict.SepConflictPK) in.read_value((_theClass_com_norvono_sepconflict_SepConflictPK != null ? _theClass_com_norvono_sepconflict_SepConflictPK : (_theClass_com_norvono_sepconflict_SepConflictPK = loadClass("com.norvono.sepconflict.SepConflictPK"))));

        // A null key is passed on to target as null; whatever target does with it decides the
        // reply.
        com.norvono.sepconflict.SepConflict out$ = null;
        try { // invoke target method
            out$ = target.findByPrimaryKey(in$0);
        } catch (com.norvono.lang.EASException _out$) {
            String _id = "IDL:com/norvono/lang/EASEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
            out.write_string(_id);
            out.write_value((java.io.Serializable) _out$, (_theClass_com_norvono_lang_EASException != null ? _theClass_com_norvono_lang_EASException : (_theClass_com_norvono_lang_EASException = loadClass("com.norvono.lang.EASException"))));
            return out;
        } catch (javax.ejb.FinderException _out$) {
            String _id = "IDL:javax/ejb/FinderEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
            out.write_string(_id);
            out.write_value((java.io.Serializable) _out$, (_theClass_javax_ejb_FinderException != null ? _theClass_javax_ejb_FinderException : (_theClass_javax_ejb_FinderException = loadClass("javax.ejb.FinderException"))));
            return out;
        }

        // Create output stream
        org.omg.CORBA.portable.OutputStream out = handler.createReply();

        // write back results.
        Util.writeRemoteObject(out, out$);
        return out;
    }

    /**
     * Handles remove called with a plain Object key; no result is written, so a successful call
     * returns an empty normal reply.
     */
    private org.omg.CORBA.portable.OutputStream remove__java_lang_Object(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler) throws Throwable {

        // parameters
        java.lang.Object in$0 = null;
        // readAny is used because the declared type is java.lang.Object, so the concrete type
        // travels with the value inside a CORBA any.
        in$0 = Util.readAny(in);

        // RemoveException is the only checked exception handled here; other failures from target
        // go to the catch in _invoke.
        try { // invoke target method
            target.remove(in$0);
        } catch (javax.ejb.RemoveException _out$) {
            String _id = "IDL:javax/ejb/RemoveEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
            out.write_string(_id);
            out.write_value((java.io.Serializable) _out$, (_theClass_javax_ejb_RemoveException != null ? _theClass_javax_ejb_RemoveException : (_theClass_javax_ejb_RemoveException = loadClass("javax.ejb.RemoveException"))));
            return out;
        }

        // Create output stream
        org.omg.CORBA.portable.OutputStream out = handler.createReply();

        // The empty reply still tells the client that remove completed normally.
        return out;
    }

    /**
     * Reads one string and replies with the target's list as a serializable List value.
     */
    private org.omg.CORBA.portable.OutputStream selectAssignedInfoByUser(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler) throws Throwable {

        // parameters
        java.lang.String in$0 = null;
        in$0 = (java.lang.String) in.read_value((_theClass_java_lang_String != null ? _theClass_java_lang_String : (_theClass_java_lang_String = loadClass("java.lang.String"))));

        java.util.List out$ = null;
        try { // invoke target method
            out$ = target.selectAssignedInfoByUser(in$0);
        } catch (com.norvono.lang.EASException _out$) {
            String _id = "IDL:com/norvono/lang/EASEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
            out.write_string(_id);
            out.write_value((java.io.Serializable) _out$, (_theClass_com_norvono_lang_EASException != null ? _theClass_com_norvono_lang_EASException : (_theClass_com_norvono_lang_EASException = loadClass("com.norvono.lang.EASException"))));
            return out;
        }

        // Create output stream
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createReply();

        // write back results.
        out.write_value((java.io.Serializable) out$, (_theClass_java_util_List != null ? _theClass_java_util_List : (_theClass_java_util_List = loadClass("java.util.List"))));
        return out;
    }

    /**
     * Handles remove called with an EJB handle; the handle is read as an abstract interface to
     * match how such a handle is written.
     */
    private org.omg.CORBA.portable.OutputStream remove__javax_ejb_Handle(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler) throws Throwable {

        // parameters
        javax.ejb.Handle in$0 = null;
        // read_abstract_interface accepts either an object reference or a value, and the cast then
        // requires the result to implement Handle.
        in$0 = (javax.ejb.Handle) in.read_abstract_interface((_theClass_javax_ejb_Handle != null ? _theClass_javax_ejb_Handle : (_theClass_javax_ejb_Handle = loadClass("javax.ejb.Handle"))));

        try { // invoke target method
            target.remove(in$0);
        } catch (javax.ejb.RemoveException _out$) {
            String _id = "IDL:javax/ejb/RemoveEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
            out.write_string(_id);
            out.write_value((java.io.Serializable) _out$, (_theClass_javax_ejb_RemoveException != null ? _theClass_javax_ejb_RemoveException : (_theClass_javax_ejb_RemoveException = loadClass("javax.ejb.RemoveException"))));
            return out;
        }

        // Create output stream
        org.omg.CORBA.portable.OutputStream out = handler.createReply();

        // No result is written; the empty normal reply signals completion.
        return out;
    }

    /**
     * Overload reading a string, a 32-bit int and two booleans, in that order, before calling the
     * four-argument target method with an int.
     */
    private org.omg.CORBA.portable.OutputStream selectUnassignedSummaryByGroup__CORBA_WStringValue__long__boolean__boolean(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler) throws Throwable {

        // parameters
        java.lang.String in$0 = null;
        in$0 = (java.lang.String) in.read_value((_theClass_java_lang_String != null ? _theClass_java_lang_String : (_theClass_java_lang_String = loadClass("java.lang.String"))));

        int in$1 = 0;
        // The int travels as a CORBA long, which is 32 bits, so a Java int maps to it without
        // loss.
        in$1 = in.read_long();

        boolean in$2 = false;
        in$2 = in.read_boolean();

        boolean in$3 = false;
        in$3 = in.read_boolean();

        java.util.List out$ = null;
        try { // invoke target method
            out$ = target.selectUnassignedSummaryByGroup(in$0, in$1, in$2, in$3);
        } catch (com.norvono.lang.EASException _out$) {
            String _id = "IDL:com/norvono/lang/EASEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
            out.write_string(_id);
            out.write_value((java.io.Serializable) _out$, (_theClass_com_norvono_lang_EASException != null ? _theClass_com_norvono_lang_EASException : (_theClass_com_norvono_lang_EASException = loadClass("com.norvono.lang.EASException"))));
            return out;
        }

        // Create output stream
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createReply();

        // write back results.
        out.write_value((java.io.Serializable) out$, (_theClass_java_util_List != null ? _theClass_java_util_List : (_theClass_java_util_List = loadClass("java.util.List"))));
        return out;
    }

    /**
     * Shorter overload: reads the same first ten arguments as the thirteen-argument version, with
     * no dates or trailing string, and returns a list.
     */
    private org.omg.CORBA.portable.OutputStream selectUnassignedInfoByConflictRuleId__CORBA_WStringValue__long_long__long_long__float__float__float__CORBA_WStringValue__long_long__CORBA_WStringValue__long(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler) throws Throwable {

        // parameters
        java.lang.String in$0 = null;
        in$0 = (java.lang.String) in.read_value((_theClass_java_lang_String != null ? _theClass_java_lang_String : (_theClass_java_lang_String = loadClass("java.lang.String"))));

        long in$1 = 0L;
        in$1 = in.read_longlong();

        long in$2 = 0L;
        in$2 = in.read_longlong();

        float in$3 = 0.0f;
        in$3 = in.read_float();

        float in$4 = 0.0f;
        in$4 = in.read_float();

        float in$5 = 0.0f;
        in$5 = in.read_float();

        java.lang.String in$6 = null;
        in$6 = (java.lang.String) in.read_value((_theClass_java_lang_String != null ? _theClass_java_lang_String : (_theClass_java_lang_String = loadClass("java.lang.String"))));

        long in$7 = 0L;
        in$7 = in.read_longlong();

        java.lang.String in$8 = null;
        in$8 = (java.lang.String) in.read_value((_theClass_java_lang_String != null ? _theClass_java_lang_String : (_theClass_java_lang_String = loadClass("java.lang.String"))));

        // The last argument is a Java int, read as a 32-bit CORBA long after the three 64-bit
        // values and the floats and strings read above.
        int in$9 = 0;
        in$9 = in.read_long();

        java.util.List out$ = null;
        try { // invoke target method
            out$ = target.selectUnassignedInfoByConflictRuleId(in$0, in$1, in$2, in$3, in$4, in$5, in$6, in$7, in$8, in$9);
        } catch (com.norvono.lang.EASException _out$) {
            String _id = "IDL:com/norvono/lang/EASEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
            out.write_string(_id);
            out.write_value((java.io.Serializable) _out$, (_theClass_com_norvono_lang_EASException != null ? _theClass_com_norvono_lang_EASException : (_theClass_com_norvono_lang_EASException = loadClass("com.norvono.lang.EASException"))));
            return out;
        }

        // Create output stream
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createReply();

        // write back results.
        out.write_value((java.io.Serializable) out$, (_theClass_java_util_List != null ? _theClass_java_util_List : (_theClass_java_util_List = loadClass("java.util.List"))));
        return out;
    }

    /**
     * Reads one string and replies with a single SepConflictSummary value rather than a list.
     */
    private org.omg.CORBA.portable.OutputStream selectAssignedSummaryByUser(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler) throws Throwable {

        // parameters
        java.lang.String in$0 = null;
        in$0 = (java.lang.String) in.read_value((_theClass_java_lang_String != null ? _theClass_java_lang_String : (_theClass_java_lang_String = loadClass("java.lang.String"))));

        // The summary is written by value, so the client receives a copy rather than a remote
        // reference.
        com.norvono.sepconflict.SepConflictSummary out$ = null;
        try { // invoke target method
            out$ = target.selectAssignedSummaryByUser(in$0);
        } catch (com.norvono.lang.EASException _out$) {
            String _id = "IDL:com/norvono/lang/EASEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
            out.write_string(_id);
            out.write_value((java.io.Serializable) _out$, (_theClass_com_norvono_lang_EASException != null ? _theClass_com_norvono_lang_EASException : (_theClass_com_norvono_lang_EASException = loadClass("com.norvono.lang.EASException"))));
            return out;
        }

        // Create output stream
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createReply();

        // write back results.
        out.write_value((java.io.Serializable) out$, (_theClass_com_norvono_sepconflict_SepConflictSummary != null ? _theClass_com_norvono_sepconflict_SepConflictSummary : (_theClass_com_norvono_sepconflict_SepConflictSummary = loadClass("com.norvono.sepconflict.SepConflictSummary"))));
        return out;
    }

    /**
     * Reads a string and a 64-bit id and replies with a SepConflictVO written by value.
     */
    private org.omg.CORBA.portable.OutputStream selectById(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler) throws Throwable {

        // parameters
        java.lang.String in$0 = null;
        in$0 = (java.lang.String) in.read_value((_theClass_java_lang_String != null ? _theClass_java_lang_String : (_theClass_java_lang_String = loadClass("java.lang.String"))));

        long in$1 = 0L;
        in$1 = in.read_longlong();

        // A null result from target is encoded as a null value, so the client gets null rather
        // than an error.
        com.norvono.sepconflict.SepConflictVO out$ = null;
        try { // invoke target method
            out$ = target.selectById(in$0, in$1);
        } catch (com.norvono.lang.EASException _out$) {
            String _id = "IDL:com/norvono/lang/EASEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
            out.write_string(_id);
            out.write_value((java.io.Serializable) _out$, (_theClass_com_norvono_lang_EASException != null ? _theClass_com_norvono_lang_EASException : (_theClass_com_norvono_lang_EASException = loadClass("com.norvono.lang.EASException"))));
            return out;
        }

        // Create output stream
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createReply();

        // write back results.
        out.write_value((java.io.Serializable) out$, (_theClass_com_norvono_sepconflict_SepConflictVO != null ? _theClass_com_norvono_sepconflict_SepConflictVO : (_theClass_com_norvono_sepconflict_SepConflictVO = loadClass("com.norvono.sepconflict.SepConflictVO"))));
        return out;
    }

    /**
     * Same argument layout as selectById, a string then a 64-bit id, but the reply carries a
     * SepConflictInfo value.
     */
    private org.omg.CORBA.portable.OutputStream selectInfoById(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler) throws Throwable {

        // parameters
        java.lang.String in$0 = null;
        in$0 = (java.lang.String) in.read_value((_theClass_java_lang_String != null ? _theClass_java_lang_String : (_theClass_java_lang_String = loadClass("java.lang.String"))));

        long in$1 = 0L;
        in$1 = in.read_longlong();

        // Only EASException is turned into an exception reply; any other failure from target
        // reaches the client as UnknownException through _invoke.
        com.norvono.sepconflict.SepConflictInfo out$ = null;
        try { // invoke target method
            out$ = target.selectInfoById(in$0, in$1);
        } catch (com.norvono.lang.EASException _out$) {
            String _id = "IDL:com/norvono/lang/EASEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
            out.write_string(_id);
            out.write_value((java.io.Serializable) _out$, (_theClass_com_norvono_lang_EASException != null ? _theClass_com_norvono_lang_EASException : (_theClass_com_norvono_lang_EASException = loadClass("com.norvono.lang.EASException"))));
            return out;
        }

        // Create output stream
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createReply();

        // write back results.
        out.write_value((java.io.Serializable) out$, (_theClass_com_norvono_sepconflict_SepConflictInfo != null ? _theClass_com_norvono_sepconflict_SepConflictInfo : (_theClass_com_norvono_sepconflict_SepConflictInfo = loadClass("com.norvono.sepconflict.SepConflictInfo"))));
        return out;
    }

    /**
     * Reads two strings, each as a serializable String value, and replies with the target's list.
     */
    private org.omg.CORBA.portable.OutputStream selectSummaryByUserId(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler) throws Throwable {

        // parameters
        java.lang.String in$0 = null;
        in$0 = (java.lang.String) in.read_value((_theClass_java_lang_String != null ? _theClass_java_lang_String : (_theClass_java_lang_String = loadClass("java.lang.String"))));

        // The second string is read with the same cached String class as the first, so the cache
        // is filled at most once on this path.
        java.lang.String in$1 = null;
        in$1 = (java.lang.String) in.read_value((_theClass_java_lang_String != null ? _theClass_java_lang_String : (_theClass_java_lang_String = loadClass("java.lang.String"))));

        // The list is written with declared type List, so its elements must themselves be
        // serializable for the write to succeed.
        java.util.List out$ = null;
        try { // invoke target method
            out$ = target.selectSummaryByUserId(in$0, in$1);
        } catch (com.norvono.lang.EASException _out$) {
            String _id = "IDL:com/norvono/lang/EASEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
            out.write_string(_id);
            out.write_value((java.io.Serializable) _out$, (_theClass_com_norvono_lang_EASException != null ? _theClass_com_norvono_lang_EASException : (_theClass_com_norvono_lang_EASException = loadClass("com.norvono.lang.EASException"))));
            return out;
        }

        // Create output stream
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createReply();

        // write back results.
        out.write_value((java.io.Serializable) out$, (_theClass_java_util_List != null ? _theClass_java_util_List : (_theClass_java_util_List = loadClass("java.util.List"))));
        // The caller of _invoke receives this stream and sends it as the normal reply.
        return out;
    }

}
