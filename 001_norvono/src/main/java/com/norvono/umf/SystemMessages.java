package com.norvono.umf;

import com.norvono.lang.EASException;
import com.norvono.lang.SystemMessage;
import com.norvono.lang.SystemMessageType;

import java.io.Serializable;
import java.io.StringReader;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Immutable, non-empty list of system messages, with the optional inbound UMF that produced them
 * and the most severe message type among them.
 */
public class SystemMessages implements Serializable, SystemMessageType.Constants
{
	private static final String DQM_MESSAGE_ID_SUFFIX = "1818E";
	private static final int DQM_CRITICAL_SEVERITY = 4;
	private static final Logger LOGGER = Logger.getLogger(SystemMessages.class.getName());
	private List messages;
	private String inboundUMF;
	private SystemMessageType mostSevereMsgType;

	public SystemMessages(List messages) throws NullPointerException, IllegalArgumentException
	{
		this(messages, null);
	}

	public SystemMessages(
		List messages,
		String inboundUMF) throws NullPointerException, IllegalArgumentException
	{
		this(messages, inboundUMF, false);
	}

	/**
	 * NullPointerException on a null list. Internal callers hand over a freshly built list, which
	 * is kept without copying. Public callers get a copy, so later changes to their list do not
	 * show here.
	 */
	private SystemMessages(
		List messages,
		String inboundUMF,
		boolean isInternallyConstructed) throws NullPointerException, IllegalArgumentException
	{
		int numMsgs = messages.size();
		if (numMsgs == 0)
		{
			throw new IllegalArgumentException("The specified list of messages cannot be empty.");
		}
		else
		{
			this.messages = ((isInternallyConstructed) ? messages : new ArrayList(numMsgs));
			SystemMessage sysMsg;
			SystemMessageType msgType;
			for (Iterator itMessages = messages.iterator(); itMessages.hasNext();)
			{
				sysMsg = (SystemMessage)itMessages.next();
				msgType = sysMsg.getMessageType();
				if (this.mostSevereMsgType == null)
				{
					this.mostSevereMsgType = msgType;
				}
				else // There is a non-null this.mostSevereMsgType.
				{
					// A negative compareTo means the incoming type ranks higher, so the greatest
					// type in the list is kept.
					if (this.mostSevereMsgType.compareTo(msgType) < 0)
					{
						// The incoming message is more severe than the most severe recorded thus far.
						this.mostSevereMsgType = msgType;
					}
				}

				if (!isInternallyConstructed)
				{
					this.messages.add(sysMsg);
				}
			}

			// Wrapped so getMessages callers cannot change the list.
			this.messages = Collections.unmodifiableList(this.messages);
			this.inboundUMF = inboundUMF;
		}
	}

	public List getMessages()
	{
		return messages;
	}

	public String getInboundUMF()
	{
		return inboundUMF;
	}

	public SystemMessageType getMostSevereMessageType()
	{
		return mostSevereMsgType;
	}

	public void logTo(Logger logger) throws NullPointerException
	{
		logTo(logger, null);
	}

	public void logTo(
		Logger logger,
		Locale locale)
	{
		String inbUMF = getInboundUMF();
		if (inbUMF != null)
		{
			// The inbound UMF is logged at the level of the most severe message, so it appears
			// whenever any message would.
			logger.log(getMostSevereMessageType().getLogLevel(), "Messages generated from inbound UMF: " + inbUMF);
		}

		for (Iterator itMessages = getMessages().iterator(); itMessages.hasNext();)
		{
			((SystemMessage)itMessages.next()).logTo(logger, locale);
		}
	}

	public EASException toException()
	{
		// First Check if this messages are generated from a DQM Grouping Failure
		// We retrieve the messages and its paramenters searching for the first ERROR
		// message with the critical severity or with the "Word" ROOT as first parameter.
		SystemMessage topMessage = null;
		SystemMessage mAux = null;

		List m = getMessages();
		// The last message decides which selection rule applies. The constructor guarantees the
		// list is not empty.
		SystemMessage lastM = (SystemMessage)m.get(m.size() - 1);

		if (lastM.getMessageID().endsWith(DQM_MESSAGE_ID_SUFFIX))
		{
			// DQM failure.
			if (LOGGER.isLoggable(Level.FINE))
			{
				LOGGER.fine("Encountered a DQM failure: " + lastM);
			}

			for (Iterator itMessages = m.iterator(); itMessages.hasNext();)
			{
				mAux = (SystemMessage)itMessages.next();
				if (LOGGER.isLoggable(Level.FINE))
				{
					LOGGER.fine("Checking message: " + mAux);
				}

				if (mAux.getMessageType() == ERROR)
				{
					Object[] params = mAux.getParameters();
					// DQM parameters are expected as eight values: index 0 is the load group
					// String, index 7 the severity Integer.
					if ((params != null) && (params.length == 8))
					{
						try
						{
							Integer severity = (Integer)params[7];
							String loadGroup = (String)params[0];
							// Messages are scanned in list order, and the first ERROR with
							// critical severity 4 or with load group ROOT wins.
							if (severity.intValue() == DQM_CRITICAL_SEVERITY)
							{
								/* The messages is a DQM message with the errorSeverity=4
								 * This is the more important so, when exist more that this
								 * that must be shown to the user.
								 */
								if (LOGGER.isLoggable(Level.FINE))
								{
									LOGGER.fine("Setting display message: " + mAux);
								}
								topMessage = mAux;
								break;
							}
							else if(loadGroup.equalsIgnoreCase("ROOT"))
							{
								/* The messages is a DQM message for the ROOT group,
								 * so it is the one shown to the user.
								 */
								if (LOGGER.isLoggable(Level.FINE))
								{
									LOGGER.fine("Setting display message: " + mAux);
								}
								topMessage = mAux;
								break;
							}
						}
						catch (ClassCastException cce)
						{
							/* This Message is a DQM_GROUPING_FAILURE but have a wrong
							 * type of parameters, so we ignore this message and continue
							 * looking for the message(s) with the expected parameters.
							 */
							LOGGER.fine("Ignoring message with wrong type of parameters for DQM.  exception=[ " + cce + " ]");
						}
					}
					else
					{
						/* This Message is a DQM_GROUPING_FAILURE but have a wrong
						 * number of parameters, so we ignore this message and continue
						 * looking for the message(s) with the expected parameters.
						 */
						LOGGER.fine("Ignoring message with wrong number of parameters for DQM: " + (params == null ? 0 : params.length));
					}
				}
			}
		}
		else
		{
			// Not a DQM failure.
			if (LOGGER.isLoggable(Level.FINE))
			{
				LOGGER.fine("Encountered a non-DQM failure: " + lastM);
			}

			// Scans backwards from the last message and keeps the most severe one seen. On equal
			// severity the later message stays. The scan stops at the first ERROR chosen.
			for (ListIterator li = m.listIterator(m.size()); li.hasPrevious();)
			{
				mAux = (SystemMessage)li.previous();
				if (LOGGER.isLoggable(Level.FINE))
				{
					LOGGER.fine("Checking message: " + mAux);
				}

				if (topMessage == null)
				{
					LOGGER.fine("Setting initial display message.");
					topMessage = mAux;
				}
				else
				{
					if (mAux.getMessageType().compareTo(topMessage.getMessageType()) > 0)
					{
						LOGGER.fine("Setting display message to message of greater severity.");
						topMessage = mAux;
					}
				}

				if (topMessage.getMessageType() == ERROR)
				{
					LOGGER.fine("Found display message oF ERROR severity.");
					break;
				}
			}
		}

		// No message fit into any of the above rules so just use the last message in list.
		if (topMessage == null)
		{
			if (LOGGER.isLoggable(Level.FINE))
			{
				LOGGER.fine("No display message found.  Using the last message: " + lastM);
			}
			// Reached only in the DQM branch when no ERROR matched.
			topMessage = lastM;
		}
		return topMessage.toException();
	}

	/**
	 * Checks if the exception contains the System Messages UMF and extracts it
	 * @param exception The exception thrown by the web service
	 * @return The System messages contained in the exception or null if the exception
	 *         does not contain any.
	 */
	public static SystemMessages createFromException(Throwable exception) {

		// The cause chain is walked until a message holds "<SYSTEM_MESSAGES" followed later by its
		// closing tag. The opening marker has no ">" so attributes are allowed.
		if (exception == null) {
			return null;
		}

		// Calculates the indexes where is wrapped the System Message UMF
		String exceptionMsg = exception.getMessage();
		int msgStart = -1;
		int msgFinish = -1;
		if (exceptionMsg != null) {
			msgStart = exceptionMsg.indexOf("<SYSTEM_MESSAGES");
			msgFinish = exceptionMsg.indexOf("</SYSTEM_MESSAGES>");
		}

		while (msgStart < 0 || msgFinish <= msgStart) {
			if (exception.getCause() != null) {
				exception = exception.getCause();
				exceptionMsg = exception.getMessage();
				if (exceptionMsg != null) {
					msgStart = exceptionMsg.indexOf("<SYSTEM_MESSAGES");
					msgFinish = exceptionMsg.indexOf("</SYSTEM_MESSAGES>");
				}
			} else {
				break;
			}
		}

		// Validates if the exception was generated by a System Messages structure
		if (msgStart >= 0 && msgFinish > msgStart) {
			// Extracts the System Messages UMF in the exception
			String umfSystemMessage = exceptionMsg.substring(msgStart, msgFinish + "</SYSTEM_MESSAGES>".length());
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setValidating(false);
				// DOCTYPE declarations are refused, so exception text cannot pull in external
				// entities.
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				DocumentBuilder builder = factory.newDocumentBuilder();
				StringReader reader = new StringReader(umfSystemMessage);
				Document doc = builder.parse(new InputSource(reader));
				// Extracts the messages from the UMF
				return SystemMessages.createFromUMF(doc);
			} catch (Exception exceptionParser) {
				if (SystemMessages.LOGGER.isLoggable(Level.INFO)) {
					SystemMessages.LOGGER.info("Attempted to interpret exception message as SYSTEM_MESSAGES xml and could not parse.  " +
											   "Perhaps, this is not SYSTEM_MESSAGES xml.  text=[ " +
											   umfSystemMessage + " ], exception=[ " + exception + " ]");
				}
				// A parse failure returns null, so the caller falls back to its own error.
				return null;
			}
		}
		// Also reached when no exception in the chain holds the markers at all.
		SystemMessages.LOGGER.info("Attempted to interpret exception message as SYSTEM_MESSAGES xml and could not parse.  " +
								   "Perhaps, this is not SYSTEM_MESSAGES xml.  text=[ " +
								   exceptionMsg + " ], exception=[ " + exception + " ]");
		return null;
	}

	/**
	 * Reads the system messages from a document
	 * @param umfDocument The document with the system messages
	 * @return The system messages extracted from the document
	 */
	public static SystemMessages createFromUMF(Document umfDocument) {
		return createFromUMF(umfDocument.getDocumentElement());
	}

	/**
	 * Reads the system messages from a document
	 * @param documentElement The document element with the system messages
	 * @return The system messages extracted from the document
	 */
	public static SystemMessages createFromUMF(Element documentElement) {


		// First, let's get the SYSTEM_MESSAGES tag
		Element systemMessagesEl = null;
		// The root may itself be SYSTEM_MESSAGES. Otherwise the first one found at any depth is
		// used.
		if ("SYSTEM_MESSAGES".equals(documentElement.getTagName())) {
			systemMessagesEl = documentElement;
		} else {
			NodeList nodes = documentElement.getElementsByTagName("SYSTEM_MESSAGES");
			if (nodes.getLength() > 0) {
				systemMessagesEl = (Element) nodes.item(0);
			}
		}

		// Do we have a SYSTEM_MESSAGES tag?
		if (systemMessagesEl == null) {
			// No, let's return a null instance
			return null;
		}

		// We have a SYSTEM_MESSAGES channel, let's continue
		// Es there a INBOUND_UMF tag?
		NodeList inboundUMFList = systemMessagesEl.getElementsByTagName("INBOUND_UMF");
		String inboundUMF = null;
		// Counts INBOUND_UMF at any depth below SYSTEM_MESSAGES; more than one is rejected.
		switch (inboundUMFList.getLength()) {
			case 0:
				// Nothing to report
				break;
			case 1:
				inboundUMF = getNodeContent((Element) inboundUMFList.item(0));
				break;
			default:
				throw new IllegalArgumentException("The INBOUND_UMF element can only occur once per " +
												   "SYSTEM_MESSAGES segment.");
		}

		// Get all the system messages
		NodeList systemMessageList = systemMessagesEl.getElementsByTagName("SYSTEM_MESSAGE");
		int numMessages = systemMessageList.getLength();
		if (numMessages == 0 ) {
			throw new IllegalStateException("Cannot specify SYSTEM_MESSAGES without any contained messages.");
		}

		List messages = new ArrayList(numMessages);
		for (int index = 0; index < numMessages; index++) {
			messages.add(parseMessage((Element) systemMessageList.item(index)));
		}

		// The list is freshly built here, so the non-copying constructor is used.
		return new SystemMessages(messages, inboundUMF, true);
	}

	private static SystemMessage parseMessage(Element systemMessageEl) {

		// Getting the message type
		String messageTypeStr = systemMessageEl.getAttribute("type");
		// The type attribute is read in lower case first, then upper case. An absent attribute
		// yields an empty string.
		if (messageTypeStr.length() == 0) {
			messageTypeStr = systemMessageEl.getAttribute("TYPE");
		}
		SystemMessageType messageType = SystemMessageType.find(messageTypeStr);

		Object[] parameters;

		String messageId;
		{
			// Retrieving the message ID
			NodeList elementList = systemMessageEl.getElementsByTagName("ID");
			// ID is counted at any depth below SYSTEM_MESSAGE, so exactly one must exist.
			if (elementList.getLength() != 1) {
				throw new IllegalArgumentException("Missing or too many ID tags under SYSTEM_MESSAGE." +
								"  tagCount=[ " + elementList.getLength() + " ]");
			}
			messageId = getNodeContent((Element) elementList.item(0));
		}

		// Retrieving the Message Text if available
		String messageText;
		{
			NodeList systemMessageTextList = systemMessageEl.getElementsByTagName("SYSTEM_TEXT");
			switch (systemMessageTextList.getLength()) {
				case 0:
					messageText = null;
					break;
				case 1:
					messageText = getNodeContent((Element) systemMessageTextList.item(0));
					break;
				default:
					throw new IllegalArgumentException("The SYSTEM_TEXT element can only occur once per " +
													   "SYSTEM_MESSAGE segment.");
			}
		}

		// Retrieving the parameters
		NodeList paramOccurrences = systemMessageEl.getElementsByTagName("PARAM");
		int paramCount = paramOccurrences.getLength();
		if (paramCount > 0) {
			parameters = new Object[paramCount];
			for (int index = 0; index < paramCount; index++) {
				parameters[index] = parseParameter((Element) paramOccurrences.item(index));
			}
		} else {
			// With no PARAM elements the parameters are null, not an empty array. toException
			// checks for this.
			parameters = null;
		}
		
		return new SystemMessage(messageId, messageType, parameters, messageText);
	}

	private static Object parseParameter(Element parameterEl) {

		String paramTypeStr;
		Object parameter;

		// Retrieving the parameter type
		{
			NodeList paramTypeList = parameterEl.getElementsByTagName("PARAM_TYPE");
			if (paramTypeList.getLength() != 1) {
				throw new IllegalArgumentException("Missing or too many PARAM_TYPE" +
								" tags under PARAM tag." +
								"  tagCount=[ " + paramTypeList.getLength() + " ]");
			}
			paramTypeStr = getNodeContent((Element) paramTypeList.item(0));
		}

		// Retrieving the parameter value
		String paramValueStr;
		{
			NodeList paramValueList = parameterEl.getElementsByTagName("PARAM_VALUE");
			if (paramValueList.getLength() != 1) {
				throw new IllegalArgumentException("Missing or too many PARAM_VALUE" +
								" tags under PARAM tag." +
								"  tagCount=[ " + paramValueList.getLength() + " ]");
			}
			paramValueStr = getNodeContent((Element) paramValueList.item(0));
		}

		// Depending on the paramater type, we retrive the value
		if (paramTypeStr.equalsIgnoreCase("Text")) {
			
			// String parameter
			parameter = paramValueStr;
		} else if (paramTypeStr.equalsIgnoreCase("Integer")) {
			
			// Integer parameter
			parameter = Integer.valueOf(paramValueStr);
		} else if (paramTypeStr.equalsIgnoreCase("Float")) {
			
			// Double parameter
			parameter = Double.valueOf(paramValueStr);
		} else if (paramTypeStr.equalsIgnoreCase("Decimal")) {
			
			// BigDecimal parameter
			parameter = new BigDecimal(paramValueStr);
		} else if (paramTypeStr.equalsIgnoreCase("Timestamp")) {

			// Date parameter
			try {
				// Built per call because SimpleDateFormat keeps parse state. Values are read as
				// GMT. Lenient parsing rolls overflowing fields forward, so hour 25 becomes 01 of
				// the next day.
				DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
				dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
				dateFormat.setLenient(true);
				parameter = dateFormat.parse(paramValueStr);
			} catch (ParseException parseException) {
				throw new IllegalStateException("Failed to parse date parameter." +
										"  paramType=[ " + paramTypeStr +
										" ], paramValue=[ " + paramValueStr + " ]");
			}
		} else {
			
			// Not able to determine the parameter type
			throw new IllegalStateException("Unrecognized parameter type." +
						"  paramType=[ " + paramTypeStr +
						" ], paramValue=[ " + paramValueStr + " ]");
		}
		return parameter;
	}

	/**
	 * Joins only direct text children, so CDATA sections and nested elements are skipped, then
	 * trims. An element with no text gives "".
	 */
	private static String getNodeContent(Node node) {

		Node nextNode;
		StringBuffer content = new StringBuffer(4096);

		nextNode = node.getFirstChild();
		while (nextNode != null) {
			if (nextNode.getNodeType() == Node.TEXT_NODE) {
				content.append(nextNode.getNodeValue());
			}
			nextNode = nextNode.getNextSibling();
		}
		return content.toString().trim();
	}
}
