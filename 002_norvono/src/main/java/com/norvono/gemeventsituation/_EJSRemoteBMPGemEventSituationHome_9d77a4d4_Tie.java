/*
 * Serves remote calls arriving over RMI-IIOP for the GemEventSituation home object by
 * unmarshalling each request and forwarding it to a locally held home implementation. _invoke
 * receives the operation name and input stream, picks a private handler by name, and that handler
 * reads the arguments in wire order, calls the matching method on target and writes either a
 * normal reply or a typed exception reply. The servant is usable only after setTarget has supplied
 * the implementation and orb(ORB) has connected it, which installs a delegate and, through
 * _set_delegate, the cached orb used by deactivate. A group of static Class fields, filled lazily
 * by classForName, is shared by all handlers to name value types when marshalling.
 */
package com.norvono.gemeventsituation;

import com.norvono.lang.EASException;
import com.norvono.sepconflict.AlertFilterSettings;

import java.rmi.Remote;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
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
 * A CORBA object implementation that also acts as the RMI-IIOP tie, so the ORB dispatches incoming
 * requests straight to _invoke on this instance.
 */
public class _EJSRemoteBMPGemEventSituationHome_9d77a4d4_Tie extends ObjectImpl implements Tie {
    /**
     * Implementation every handler forwards to; it stays null until setTarget runs, so a request
     * before then fails with a NullPointerException that _invoke reports as UnknownException.
     */
    private EJSRemoteBMPGemEventSituationHome_9d77a4d4 target = null;
    /**
     * Mirrors the ORB of the current delegate; it is non-null only while a delegate is attached,
     * and deactivate uses it to decide whether there is anything to disconnect.
     */
    private ORB orb = null;
    /**
     * Repository ids returned by _ids, which the ORB consults when a client asks whether this
     * object supports a given interface; the first entry is the home interface itself, followed by
     * the interfaces it extends or the container adds.
     */
    private static final String _type_ids[] = {
        "RMI:com.norvono.gemeventsituation.GemEventSituationHome:0000000000000000",
        "RMI:javax.ejb.EJBHome:0000000000000000",
        "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
        "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"
    };


    /**
     * Handles the read of the EJBMetaData attribute: no arguments are read, and the result is
     * marshalled by value with EJBMetaData as the declared type.
     */
    private OutputStream _get_EJBMetaData(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler out) throws Throwable {
        EJBMetaData result;
        result = target.getEJBMetaData();
        org.omg.CORBA_2_3.portable.OutputStream _out;
        _out = (org.omg.CORBA_2_3.portable.OutputStream) out.createReply();
		// The declared class passed to write_value is looked up once and kept in ejbMetaDataClass,
		// so later calls skip Class.forName.
		_out.write_value((java.io.Serializable)result, ejbMetaDataClass != null ? ejbMetaDataClass : (ejbMetaDataClass = classForName("javax.ejb.EJBMetaData")));
        return _out;
    }


    /**
     * Handles the read of the homeHandle attribute, which also takes no arguments.
     */
    private OutputStream _get_homeHandle(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler out) throws Throwable {
        HomeHandle result;
        result = target.getHomeHandle();
        OutputStream _out;
        _out = (OutputStream) out.createReply();
        // HomeHandle is written as an abstract interface, so the stream sends either an object
        // reference or a serialized value depending on what the handle actually is.
        Util.writeAbstractObject(_out, result);
        return _out;
    }


    /**
     * Returns the shared array itself, not a copy.
     */
    public String[] _ids() {
        return _type_ids;
    }


    /**
     * Central entry point the ORB calls for every request; the result stream is the reply already
     * filled in by the chosen handler.
     */
    public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream in, ResponseHandler out) throws org.omg.CORBA.SystemException {
        try {
            org.omg.CORBA_2_3.portable.InputStream _in;
            _in = (org.omg.CORBA_2_3.portable.InputStream) in;
            // Branches first on the name length so that only the names of that length are
            // compared; for example "create" has 6 characters and reaches only one equals check,
            // while a 24-character name is tried against both remove variants and
            // selectAssignedInfoByUser.
            switch(method.length()) {
                case 16:
                    if (method.equals("_get_EJBMetaData"))
                        return _get_EJBMetaData(_in, out);
                    if (method.equals("findByPrimaryKey"))
                        return findByPrimaryKey(_in, out);
                    break;
                case 6:
                    if (method.equals("create"))
                        return create(_in, out);
                    break;
                case 9:
                    if (method.equals("selectAll"))
                        return selectAll(_in, out);
                    break;
                case 27:
                    if (method.equals("selectAssignedSummaryByUser"))
                        return selectAssignedSummaryByUser(_in, out);
                    break;
                case 8:
                    if (method.equals("findById"))
                        return findById(_in, out);
                    break;
                // Overloaded remove methods travel under mangled names that append the parameter
                // types, which is how a call with an Object key is told apart from one with a
                // Handle.
                case 24:
                    if (method.equals("remove__java_lang_Object"))
                        return remove__java_lang_Object(_in, out);
                    if (method.equals("selectAssignedInfoByUser"))
                        return selectAssignedInfoByUser(_in, out);
                    if (method.equals("remove__javax_ejb_Handle"))
                        return remove__javax_ejb_Handle(_in, out);
                    break;
                // The two selectUnassignedInfoByGroup overloads are distinguished the same way:
                // the longer name adds the two Date parameters.
                case 161:
                    if (method.equals("selectUnassignedInfoByGroup__CORBA_WStringValue__com_norvono_gemeventsituation_GemEventSituationSummary__CORBA_WStringValue__long__java_util_Date__java_util_Date"))
                        return selectUnassignedInfoByGroup__CORBA_WStringValue__com_norvono_gemeventsituation_GemEventSituationSummary__CORBA_WStringValue__long__java_util_Date__java_util_Date(_in, out);
                    break;
                case 95:
                    if (method.equals("selectUnassignedSummaryByGroup__CORBA_WStringValue__com_norvono_sepconflict_AlertFilterSettings"))
                        return selectUnassignedSummaryByGroup__CORBA_WStringValue__com_norvono_sepconflict_AlertFilterSettings(_in, out);
                    break;
                // In these mangled names "long" is the IDL 32-bit type, which the handler reads as
                // a Java int, while Java long arguments elsewhere arrive as IDL long long.
                case 129:
                    if (method.equals("selectUnassignedInfoByGroup__CORBA_WStringValue__com_norvono_gemeventsituation_GemEventSituationSummary__CORBA_WStringValue__long"))
                        return selectUnassignedInfoByGroup__CORBA_WStringValue__com_norvono_gemeventsituation_GemEventSituationSummary__CORBA_WStringValue__long(_in, out);
                    break;
                case 31:
                    if (method.equals("selectGemEventSituationInfoById"))
                        return selectGemEventSituationInfoById(_in, out);
                    break;
                case 15:
                    if (method.equals("_get_homeHandle"))
                        return _get_homeHandle(_in, out);
                    break;
                // Two unrelated names are both 50 characters long, so this case tests each; an
                // unmatched name leaves the switch and reaches the BAD_OPERATION below.
                case 50:
                    if (method.equals("selectUnassignedSummaryByGroup__CORBA_WStringValue"))
                        return selectUnassignedSummaryByGroup__CORBA_WStringValue(_in, out);
                    if (method.equals("selectAssociatedAlertTableInfoByEventIDAndEntityID"))
                        return selectAssociatedAlertTableInfoByEventIDAndEntityID(_in, out);
            }
            // Any name not matched above, including a known name under the wrong length, is
            // reported to the client as BAD_OPERATION.
            throw new BAD_OPERATION();
        } catch (SystemException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw new UnknownException(ex);
        }
    }


    /**
     * Called by the ORB when the object is connected or disconnected; keeping orb in step here
     * lets deactivate rely on it.
     */
    public void _set_delegate(Delegate delegate) {
        super._set_delegate(delegate);
        if (delegate != null)
            orb = _orb();
        else
            orb = null;
    }


    /**
     * Lazily filled class caches shared by all handlers; each starts null and is set on first use
     * through classForName.
     */
    static Class handleClass = null;
    static Class removeExceptionClass = null;
    static Class ejbMetaDataClass = null;
    static Class stringClass = null;
    static Class gemEventSituationVOClass = null;
    static Class createExceptionClass = null;
    static Class easExceptionClass = null;

	/**
	 * Resolves a class by name for use as a declared marshalling type.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Turning the checked exception into an Error lets the lazy lookups sit inside
			// expressions without their own try blocks; _invoke then reports it as
			// UnknownException.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

    /**
     * Creates an entity through target from a String and a GemEventSituationVO and replies with a
     * remote reference to it.
     */
    private OutputStream create(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler out) throws Throwable {
        GemEventSituation result;
        // Arguments must be read in the same order the client wrote them; swapping these reads
        // would misalign the stream.
        String arg0_ = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));

        GemEventSituationVO arg1_ = (GemEventSituationVO) in.read_value(gemEventSituationVOClass != null ? gemEventSituationVOClass : (gemEventSituationVOClass = classForName("com.norvono.gemeventsituation.GemEventSituationVO")));

        // Only the exceptions declared by target.create are turned into exception replies here;
        // anything else propagates out to _invoke.
        try {
            result = target.create(arg0_, arg1_);
        } catch (CreateException ex0) {
            org.omg.CORBA_2_3.portable.OutputStream _out;
            String _id;
            _id = "IDL:javax/ejb/CreateEx:1.0";
            _out = (org.omg.CORBA_2_3.portable.OutputStream) out.createExceptionReply();
            _out.write_string(_id);
            _out.write_value(ex0, createExceptionClass != null ? createExceptionClass : (createExceptionClass = classForName("javax.ejb.CreateException")));
            return _out;
        } catch (EASException ex0) {
            org.omg.CORBA_2_3.portable.OutputStream _out;
            String _id;
            _id = "IDL:com/norvono/lang/EASEx:1.0";
            _out = (org.omg.CORBA_2_3.portable.OutputStream) out.createExceptionReply();
            _out.write_string(_id);
            _out.write_value(ex0, easExceptionClass != null ? easExceptionClass : (easExceptionClass = classForName("com.norvono.lang.EASException")));
            return _out;
        }
        OutputStream _out;
        _out = (OutputStream) out.createReply();
        // The result is written as a remote object reference, so the client receives a stub for
        // the entity rather than a copy.
        Util.writeRemoteObject(_out, result);
        return _out;
    }


    /**
     * Removes this object from its ORB; calling it again is harmless because the delegate reset
     * below clears orb, so the guard fails the second time.
     */
    public void deactivate() {
        if (orb != null) {
            orb.disconnect(this);
            // Clearing the delegate runs _set_delegate with null, which is what sets orb back to
            // null.
            _set_delegate(null);
        }
    }


    /**
     * Looks up an entity by a String and a Java long and replies with a remote reference, or with
     * an EASException or FinderException reply.
     */
    private OutputStream findById(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler out) throws Throwable {
        GemEventSituation result;
        String arg0_ = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));

        // The Java long parameter is carried as an IDL long long, so it is read with
        // read_longlong.
        long arg1_ = in.read_longlong();

        try {
            result = target.findById(arg0_, arg1_);
        } catch (EASException ex0) {
            org.omg.CORBA_2_3.portable.OutputStream _out;
            String _id;
            _id = "IDL:com/norvono/lang/EASEx:1.0";
            _out = (org.omg.CORBA_2_3.portable.OutputStream) out.createExceptionReply();
            _out.write_string(_id);
            _out.write_value(ex0, easExceptionClass != null ? easExceptionClass : (easExceptionClass = classForName("com.norvono.lang.EASException")));
            return _out;
        } catch (FinderException ex0) {
            org.omg.CORBA_2_3.portable.OutputStream _out;
            String _id;
            _id = "IDL:javax/ejb/FinderEx:1.0";
            _out = (org.omg.CORBA_2_3.portable.OutputStream) out.createExceptionReply();
            _out.write_string(_id);
            _out.write_value(ex0, finderExceptionClass != null ? finderExceptionClass : (finderExceptionClass = classForName("javax.ejb.FinderException")));
            return _out;
        }
        OutputStream _out;
        _out = (OutputStream) out.createReply();
        Util.writeRemoteObject(_out, result);
        return _out;
    }


    /**
     * Class caches used by findByPrimaryKey and the finder exception replies; declared here but
     * shared the same way as those above.
     */
    static Class gemEventSituationPKClass = null;
    static Class finderExceptionClass = null;

	/**
	 * Looks up an entity by its GemEventSituationPK, which arrives as a serialized value, and
	 * replies with a remote reference to it.
	 */
	private OutputStream findByPrimaryKey(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler out) throws Throwable {
        GemEventSituation result;
        GemEventSituationPK arg0_ = (GemEventSituationPK) in.read_value(gemEventSituationPKClass != null ? gemEventSituationPKClass : (gemEventSituationPKClass = classForName("com.norvono.gemeventsituation.GemEventSituationPK")));

        try {
            result = target.findByPrimaryKey(arg0_);
        } catch (EASException ex0) {
            org.omg.CORBA_2_3.portable.OutputStream _out;
            String _id;
            _id = "IDL:com/norvono/lang/EASEx:1.0";
            _out = (org.omg.CORBA_2_3.portable.OutputStream) out.createExceptionReply();
            _out.write_string(_id);
            _out.write_value(ex0, easExceptionClass != null ? easExceptionClass : (easExceptionClass = classForName("com.norvono.lang.EASException")));
            return _out;
        } catch (FinderException ex0) {
            org.omg.CORBA_2_3.portable.OutputStream _out;
            String _id;
            _id = "IDL:javax/ejb/FinderEx:1.0";
            _out = (org.omg.CORBA_2_3.portable.OutputStream) out.createExceptionReply();
            _out.write_string(_id);
            _out.write_value(ex0, finderExceptionClass != null ? finderExceptionClass : (finderExceptionClass = classForName("javax.ejb.FinderException")));
            return _out;
        }
        OutputStream _out;
        _out = (OutputStream) out.createReply();
        Util.writeRemoteObject(_out, result);
        return _out;
    }


    /**
     * Returns the implementation set by setTarget, or null before that.
     */
    public Remote getTarget() {
        return target;
    }


    /**
     * Asks the current delegate for its ORB rather than returning the cached orb field.
     */
    public ORB orb() {
        return _orb();
    }


    /**
     * Connecting makes the ORB attach a delegate to this object, which reaches _set_delegate and
     * fills the orb field that deactivate later checks.
     */
    public void orb(ORB orb) {
        orb.connect(this);
    }


	/**
	 * Removes an entity identified by an arbitrary key object; the reply is empty on success.
	 */
	private OutputStream remove__java_lang_Object(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler out) throws Throwable {
		// A parameter of type Object is marshalled as a CORBA any, so it is read with
		// Util.readAny, which accepts values, references or primitives alike.
		Object arg0_ = Util.readAny(in);

        try {
            target.remove(arg0_);
        } catch (RemoveException ex0) {
            org.omg.CORBA_2_3.portable.OutputStream _out;
            String _id;
            _id = "IDL:javax/ejb/RemoveEx:1.0";
            _out = (org.omg.CORBA_2_3.portable.OutputStream) out.createExceptionReply();
            _out.write_string(_id);
            _out.write_value(ex0, removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException")));
            return _out;
        }
        // A method with no return value still needs a reply stream, which is created and returned
        // without writing anything into it.
        return (OutputStream) out.createReply();
    }


    /**
     * Removes an entity identified by its EJB Handle; the reply is empty on success.
     */
    private OutputStream remove__javax_ejb_Handle(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler out) throws Throwable {
        // Handle is read as an abstract interface, the counterpart of how _get_homeHandle writes
        // HomeHandle.
        javax.ejb.Handle arg0_ = (javax.ejb.Handle) in.read_abstract_interface(handleClass != null ? handleClass : (handleClass = classForName("javax.ejb.Handle")));

        try {
            target.remove(arg0_);
        } catch (RemoveException ex0) {
            org.omg.CORBA_2_3.portable.OutputStream _out;
            String _id;
            _id = "IDL:javax/ejb/RemoveEx:1.0";
            _out = (org.omg.CORBA_2_3.portable.OutputStream) out.createExceptionReply();
            _out.write_string(_id);
            _out.write_value(ex0, removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException")));
            return _out;
        }
        return (OutputStream) out.createReply();
    }


    /**
     * Cache for the declared type used when replying with a List.
     */
    static Class listClass = null;

	/**
	 * Fetches all records for a single String argument and replies with the list by value, or with
	 * an EASException reply.
	 */
	private OutputStream selectAll(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler out) throws Throwable {
        List result;

		String arg0_ = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));

        try {
            result = target.selectAll(arg0_);
        } catch (EASException ex0) {
            org.omg.CORBA_2_3.portable.OutputStream _out;
            String _id;
            _id = "IDL:com/norvono/lang/EASEx:1.0";
            _out = (org.omg.CORBA_2_3.portable.OutputStream) out.createExceptionReply();
            _out.write_string(_id);
            _out.write_value(ex0, easExceptionClass != null ? easExceptionClass : (easExceptionClass = classForName("com.norvono.lang.EASException")));
            return _out;
        }
        org.omg.CORBA_2_3.portable.OutputStream _out;
        _out = (org.omg.CORBA_2_3.portable.OutputStream) out.createReply();
		// The list is cast to Serializable for write_value, so an implementation returning a list
		// class that is not serializable fails here with ClassCastException.
		_out.write_value((java.io.Serializable)result, listClass != null ? listClass : (listClass = classForName("java.util.List")));
        return _out;
    }


	/**
	 * Cache for GemEventSituationSummary, used both to read it as an argument and to write it as a
	 * result.
	 */
	static Class summaryClass = null;

	/**
	 * Takes a String and a GemEventSituationSummary and replies with the list that target returns.
	 */
	private OutputStream selectAssignedInfoByUser(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler out) throws Throwable {
		List result;
		String arg0_ = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));

		GemEventSituationSummary arg1_ = (GemEventSituationSummary) in.read_value(summaryClass != null ? summaryClass : (summaryClass = classForName("com.norvono.gemeventsituation.GemEventSituationSummary")));

        try {
            result = target.selectAssignedInfoByUser(arg0_, arg1_);
        } catch (EASException ex0) {
            org.omg.CORBA_2_3.portable.OutputStream _out;
            String _id;
            _id = "IDL:com/norvono/lang/EASEx:1.0";
            _out = (org.omg.CORBA_2_3.portable.OutputStream) out.createExceptionReply();
            _out.write_string(_id);
            _out.write_value(ex0, easExceptionClass != null ? easExceptionClass : (easExceptionClass = classForName("com.norvono.lang.EASException")));
            return _out;
        }
        org.omg.CORBA_2_3.portable.OutputStream _out;
        _out = (org.omg.CORBA_2_3.portable.OutputStream) out.createReply();
		_out.write_value((java.io.Serializable)result, listClass != null ? listClass : (listClass = classForName("java.util.List")));
        return _out;
    }


	/**
	 * Takes one String and replies with a single GemEventSituationSummary value instead of a list.
	 */
	private OutputStream selectAssignedSummaryByUser(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler out) throws Throwable {
        GemEventSituationSummary result;

		String arg0_ = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));

        try {
            result = target.selectAssignedSummaryByUser(arg0_);
        } catch (EASException ex0) {
            org.omg.CORBA_2_3.portable.OutputStream _out;
            String _id;
            _id = "IDL:com/norvono/lang/EASEx:1.0";
            _out = (org.omg.CORBA_2_3.portable.OutputStream) out.createExceptionReply();
            _out.write_string(_id);
            _out.write_value(ex0, easExceptionClass != null ? easExceptionClass : (easExceptionClass = classForName("com.norvono.lang.EASException")));
            return _out;
        }
        org.omg.CORBA_2_3.portable.OutputStream _out;
        _out = (org.omg.CORBA_2_3.portable.OutputStream) out.createReply();
		// No cast is needed here because the result is passed to write_value directly with its own
		// class as the declared type.
		_out.write_value(result, summaryClass != null ? summaryClass : (summaryClass = classForName("com.norvono.gemeventsituation.GemEventSituationSummary")));
        return _out;
    }


	/**
	 * Takes a String and two Java longs and replies with the list from target.
	 */
	private OutputStream selectAssociatedAlertTableInfoByEventIDAndEntityID(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler out) throws Throwable {
        List result;

		String arg0_ = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));

        // The two longs are read in declaration order, event id before entity id as the method
        // name suggests.
        long arg1_ = in.read_longlong();
        long arg2_ = in.read_longlong();

        try {
            result = target.selectAssociatedAlertTableInfoByEventIDAndEntityID(arg0_, arg1_, arg2_);
        } catch (EASException ex0) {
            org.omg.CORBA_2_3.portable.OutputStream _out;
            String _id;
            _id = "IDL:com/norvono/lang/EASEx:1.0";
            _out = (org.omg.CORBA_2_3.portable.OutputStream) out.createExceptionReply();
            _out.write_string(_id);
            _out.write_value(ex0, easExceptionClass != null ? easExceptionClass : (easExceptionClass = classForName("com.norvono.lang.EASException")));
            return _out;
        }
        org.omg.CORBA_2_3.portable.OutputStream _out;
        _out = (org.omg.CORBA_2_3.portable.OutputStream) out.createReply();
		_out.write_value((java.io.Serializable)result, listClass != null ? listClass : (listClass = classForName("java.util.List")));
        return _out;
    }


    /**
     * Cache for GemEventSituationInfo, the result type of selectGemEventSituationInfoById.
     */
    static Class infoClass = null;

    /**
     * Looks up a single GemEventSituationInfo by a String and a Java long and replies with it by
     * value.
     */
    private OutputStream selectGemEventSituationInfoById(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler out) throws Throwable {
        GemEventSituationInfo result;

        String arg0_ = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));

        long arg1_ = in.read_longlong();

        try {
            result = target.selectGemEventSituationInfoById(arg0_, arg1_);
        } catch (EASException ex0) {
            org.omg.CORBA_2_3.portable.OutputStream _out;
            String _id;
            _id = "IDL:com/norvono/lang/EASEx:1.0";
            _out = (org.omg.CORBA_2_3.portable.OutputStream) out.createExceptionReply();
            _out.write_string(_id);
            _out.write_value(ex0, easExceptionClass != null ? easExceptionClass : (easExceptionClass = classForName("com.norvono.lang.EASException")));
            return _out;
        }
        org.omg.CORBA_2_3.portable.OutputStream _out;
        _out = (org.omg.CORBA_2_3.portable.OutputStream) out.createReply();
		_out.write_value(result, infoClass != null ? infoClass : (infoClass = classForName("com.norvono.gemeventsituation.GemEventSituationInfo")));
        return _out;
    }


	/**
	 * Four-argument overload of selectUnassignedInfoByGroup: String, summary, String and int, in
	 * that wire order.
	 */
	private OutputStream selectUnassignedInfoByGroup__CORBA_WStringValue__com_norvono_gemeventsituation_GemEventSituationSummary__CORBA_WStringValue__long(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler out) throws Throwable {
        List result;

		String arg0_ = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));

		GemEventSituationSummary arg1_ = (GemEventSituationSummary) in.read_value(summaryClass != null ? summaryClass : (summaryClass = classForName("com.norvono.gemeventsituation.GemEventSituationSummary")));

		String arg2_ = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));

		// The int is read with read_long because an IDL long is 32 bits; using read_longlong would
		// consume 8 bytes instead of 4 and misread the stream.
		int arg3_ = in.read_long();

        try {
            result = target.selectUnassignedInfoByGroup(arg0_, arg1_, arg2_, arg3_);
        } catch (EASException ex0) {
            org.omg.CORBA_2_3.portable.OutputStream _out;
            String _id;
            _id = "IDL:com/norvono/lang/EASEx:1.0";
            _out = (org.omg.CORBA_2_3.portable.OutputStream) out.createExceptionReply();
            _out.write_string(_id);
            _out.write_value(ex0, easExceptionClass != null ? easExceptionClass : (easExceptionClass = classForName("com.norvono.lang.EASException")));
            return _out;
        }
        org.omg.CORBA_2_3.portable.OutputStream _out;
        _out = (org.omg.CORBA_2_3.portable.OutputStream) out.createReply();
		_out.write_value((java.io.Serializable)result, listClass != null ? listClass : (listClass = classForName("java.util.List")));
        return _out;
    }


	/**
	 * Cache for java.util.Date, read twice by the six-argument overload.
	 */
	static Class dateClass = null;

	/**
	 * Six-argument overload of selectUnassignedInfoByGroup: the same four values as the shorter
	 * overload, followed by two Dates.
	 */
	private OutputStream selectUnassignedInfoByGroup__CORBA_WStringValue__com_norvono_gemeventsituation_GemEventSituationSummary__CORBA_WStringValue__long__java_util_Date__java_util_Date(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler out) throws Throwable {
		List result;

		String arg0_ = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));

        GemEventSituationSummary arg1_ = (GemEventSituationSummary) in.read_value(summaryClass != null ? summaryClass : (summaryClass = classForName("com.norvono.gemeventsituation.GemEventSituationSummary")));

		String arg2_ = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));

		int arg3_ = in.read_long();

		// Dates are reads of serializable values and may be null if the client sent null.
		java.util.Date arg4_ = (java.util.Date) in.read_value(dateClass != null ? dateClass : (dateClass = classForName("java.util.Date")));

		java.util.Date arg5_ = (java.util.Date) in.read_value(dateClass != null ? dateClass : (dateClass = classForName("java.util.Date")));

        try {
            result = target.selectUnassignedInfoByGroup(arg0_, arg1_, arg2_, arg3_, arg4_, arg5_);
        } catch (EASException ex0) {
            org.omg.CORBA_2_3.portable.OutputStream _out;
            String _id;
            _id = "IDL:com/norvono/lang/EASEx:1.0";
            _out = (org.omg.CORBA_2_3.portable.OutputStream) out.createExceptionReply();
            _out.write_string(_id);
            _out.write_value(ex0, easExceptionClass != null ? easExceptionClass : (easExceptionClass = classForName("com.norvono.lang.EASException")));
            return _out;
        }
        org.omg.CORBA_2_3.portable.OutputStream _out;
        _out = (org.omg.CORBA_2_3.portable.OutputStream) out.createReply();
		_out.write_value((java.io.Serializable)result, listClass != null ? listClass : (listClass = classForName("java.util.List")));
        return _out;
    }


	/**
	 * Cache for AlertFilterSettings, read only by the two-argument selectUnassignedSummaryByGroup
	 * overload.
	 */
	static Class alertFilterSettingsClass = null;

    /**
     * One-argument overload of selectUnassignedSummaryByGroup, taking only a String and replying
     * with a list.
     */
    private OutputStream selectUnassignedSummaryByGroup__CORBA_WStringValue(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler out) throws Throwable {
        List result;

		String arg0_ = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));

        try {
            result = target.selectUnassignedSummaryByGroup(arg0_);
        } catch (EASException ex0) {
            org.omg.CORBA_2_3.portable.OutputStream _out;
            String _id;
            _id = "IDL:com/norvono/lang/EASEx:1.0";
            _out = (org.omg.CORBA_2_3.portable.OutputStream) out.createExceptionReply();
            _out.write_string(_id);
            _out.write_value(ex0, easExceptionClass != null ? easExceptionClass : (easExceptionClass = classForName("com.norvono.lang.EASException")));
            return _out;
        }
        org.omg.CORBA_2_3.portable.OutputStream _out;
        _out = (org.omg.CORBA_2_3.portable.OutputStream) out.createReply();
		_out.write_value((java.io.Serializable)result, listClass != null ? listClass : (listClass = classForName("java.util.List")));
        return _out;
    }


	/**
	 * Two-argument overload of selectUnassignedSummaryByGroup that adds an AlertFilterSettings
	 * value after the String.
	 */
	private OutputStream selectUnassignedSummaryByGroup__CORBA_WStringValue__com_norvono_sepconflict_AlertFilterSettings(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler out) throws Throwable {
        List result;

		String arg0_ = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));

		AlertFilterSettings arg1_ = (AlertFilterSettings) in.read_value(alertFilterSettingsClass != null ? alertFilterSettingsClass : (alertFilterSettingsClass = classForName("com.norvono.sepconflict.AlertFilterSettings")));

        try {
            result = target.selectUnassignedSummaryByGroup(arg0_, arg1_);
        } catch (EASException ex0) {
            org.omg.CORBA_2_3.portable.OutputStream _out;
            String _id;
            _id = "IDL:com/norvono/lang/EASEx:1.0";
            _out = (org.omg.CORBA_2_3.portable.OutputStream) out.createExceptionReply();
            _out.write_string(_id);
            _out.write_value(ex0, easExceptionClass != null ? easExceptionClass : (easExceptionClass = classForName("com.norvono.lang.EASException")));
            return _out;
        }
        org.omg.CORBA_2_3.portable.OutputStream _out;
        _out = (org.omg.CORBA_2_3.portable.OutputStream) out.createReply();
		_out.write_value((java.io.Serializable)result, listClass != null ? listClass : (listClass = classForName("java.util.List")));
        return _out;
    }


    /**
     * Installs the implementation every handler calls; a Remote of any other type fails the cast
     * with ClassCastException.
     */
    public void setTarget(Remote target) {
        this.target = (EJSRemoteBMPGemEventSituationHome_9d77a4d4) target;
    }


    /**
     * The tie is itself the CORBA object, so it returns this rather than a separate servant.
     */
    public org.omg.CORBA.Object thisObject() {
        return this;
    }
}
