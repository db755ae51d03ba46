/*
 * Checks UMF XML messages for one data source against reference lists that the constructor loads
 * once from the data-source-code, message-type, entity-type, attribute-type, number-type and code
 * homes. validate reads the root tag name as the document type and checks it against the message
 * types. Only for UMF_ENTITY does it parse the XML and route each known child element to a
 * per-element check. Each check writes into the ValidateResults it is given: dsrc_* checks set a
 * single field, while name, address, number and attribute checks append one ValidateResult each
 * with a pass flag, type validity, warning count and explanation. The lists are read-only after
 * construction, so one instance can validate many messages.
 */
package com.norvono.umf;

import com.norvono.attributetype.AttributeTypeHome;
import com.norvono.attributetype.AttributeTypeVO;
import com.norvono.code.CodeHome;
import com.norvono.code.CodeVO;
import com.norvono.datasourcecode.DataSourceCodeHome;
import com.norvono.ejb.ServiceLocator;
import com.norvono.entitytype.EntityTypeHome;
import com.norvono.entitytype.EntityTypeVO;
import com.norvono.ldrmessagetype.LDRMessageType;
import com.norvono.ldrmessagetype.LDRMessageTypeHome;
import com.norvono.numbertype.NumberTypeHome;
import com.norvono.numbertype.NumberTypeVO;
import com.norvono.swing.Utilities;

import java.io.StringReader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.rmi.PortableRemoteObject;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xerces.dom.DeferredElementImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class Validator
{
	private static Logger logger = Logger.getLogger(Validator.class.getName());

	/**
	 * Message types allowed for this data source, matched case-insensitively by validateDocType;
	 * non-String entries are skipped there.
	 */
	private List docTypesList;
	private List entityTypeList;
	private List addressTypeList;
	private List attributeTypeList;
	private List dataSourceActionList;
	/**
	 * Upper-cased copies of the data source codes, so validateDSrcCode upper-cases the incoming
	 * value before its contains check.
	 */
	private List dataSourceCodeList;
	private String dataSourceName;
	private List nameTypeList;
	/**
	 * Holds whole NumberTypeVO objects rather than codes, because validateNumber also needs each
	 * type's min and max lengths, mask and mask fill.
	 */
	private List numberTypeList;


	/**
	 * Loads every reference list for dataSourceName through the ServiceLocator homes. Any lookup
	 * or remote failure is logged and rethrown as ValidatorException, so a constructed instance
	 * has all its lists populated.
	 */
	public Validator( String dataSourceName ) throws ValidatorException
	{
		try
		{
			this.dataSourceName = dataSourceName;

			// Used for UMF ENTITY elements.
			dataSourceActionList = new ArrayList();
			// Accepted dsrc_action values; validateDSrcAction upper-cases its input first, so "a"
			// passes as well as "A".
			dataSourceActionList.add( "A" );
			dataSourceActionList.add( "C" );
			dataSourceActionList.add( "D" );
			dataSourceActionList.add( "F" );

			ServiceLocator sl = ServiceLocator.getInstance();
			
			// Retrieve the data source code list.
			Object ref = sl.getHome( "com/norvono/datasourcecode/DataSourceCode" );
	        DataSourceCodeHome dataSourceCodeHome = ( DataSourceCodeHome ) PortableRemoteObject.narrow( ref, DataSourceCodeHome.class );
	        dataSourceCodeList = new ArrayList();
	        Object value;
	        Iterator codeList = dataSourceCodeHome.selectCodeList( dataSourceName ).iterator();
	        while( codeList.hasNext() )
	        {
	        	value = codeList.next();
	        	// Null and non-String entries are dropped, so only String codes can ever match.
	        	if( value != null && ( value instanceof String ) )
	        	{
	        		String code = ( ( String ) value ).toUpperCase();
	            	dataSourceCodeList.add( code );
	        	}
	        }

			// Retrieve the referenced Message Type list.
			docTypesList = new ArrayList();
			ref = sl.getHome( "com/norvono/ldrmessagetype/LDRMessageType" );
	        LDRMessageTypeHome ldrMessageTypeHome = ( LDRMessageTypeHome ) PortableRemoteObject.narrow( ref, LDRMessageTypeHome.class );
	        // The message-type bean is created only for this one query and removed straight after.
	        LDRMessageType ldrMessageType = ldrMessageTypeHome.create();
			docTypesList = ldrMessageType.selectLDRDocTypes( dataSourceName );
			ldrMessageType.remove();
			ldrMessageType = null;

			// Retrieve the Entity Type list.
			value = null;
			entityTypeList = new ArrayList();
			ref = sl.getHome( "com/norvono/entitytype/EntityType" );
			EntityTypeHome entityTypeHome = ( EntityTypeHome ) PortableRemoteObject.narrow( ref, EntityTypeHome.class );
			Iterator itr = entityTypeHome.selectAll( dataSourceName ).iterator();
			while( itr.hasNext() )
			{
				EntityTypeVO entityTypeVO = ( EntityTypeVO ) itr.next();
				entityTypeList.add( entityTypeVO.getCode() );
			}

			// Retrieve the Attribute Type list.
			attributeTypeList = new ArrayList();
			ref = sl.getHome( "com/norvono/attributetype/AttributeType" );
			AttributeTypeHome attributeTypeHome = ( AttributeTypeHome ) PortableRemoteObject.narrow( ref, AttributeTypeHome.class );
			itr = attributeTypeHome.selectAll( dataSourceName ).iterator();
			while( itr.hasNext() )
			{
				AttributeTypeVO attributeTypeVO = ( AttributeTypeVO ) itr.next();
				attributeTypeList.add( attributeTypeVO.getType() );
			}

			// Retrieve the Number Type list.
			numberTypeList = new ArrayList();
			ref = sl.getHome( "com/norvono/numbertype/NumberType" );
			NumberTypeHome numberTypeHome = ( NumberTypeHome ) PortableRemoteObject.narrow( ref, NumberTypeHome.class );
			itr = numberTypeHome.selectAll( dataSourceName ).iterator();
			while( itr.hasNext() )
			{
				NumberTypeVO numberTypeVO = ( NumberTypeVO ) itr.next();
				numberTypeList.add( numberTypeVO );
			}

			// Retrieve the Address Type list.
			addressTypeList = new ArrayList();
			ref = sl.getHome( "com/norvono/code/Code" );
			CodeHome codeHome = ( CodeHome ) PortableRemoteObject.narrow( ref, CodeHome.class );
			// Address and name types share the code home and differ only in the code type passed,
			// ADDR_TYPE here and NAME_TYPE below.
			itr = codeHome.selectByType( dataSourceName, "ADDR_TYPE" ).iterator();
			while( itr.hasNext() )
			{
				CodeVO codeVO = ( CodeVO ) itr.next();
				addressTypeList.add( codeVO.getCode() );
			}

			// Retrieve the Name Type list.
			nameTypeList = new ArrayList();
			itr = codeHome.selectByType( dataSourceName, "NAME_TYPE" ).iterator();
			while( itr.hasNext() )
			{
				CodeVO codeVO = ( CodeVO ) itr.next();
				nameTypeList.add( codeVO.getCode() );
			}

			codeHome = null;
		}
		catch( Exception exc )
		{
			logger.log( Level.SEVERE, exc.getMessage(), exc );
			throw new ValidatorException( "Unable to initialize the UMF validator.", exc );
		}
	}


	/**
	 * Validates the supplied xml and stores the info in a ValidateResults object.
	 *
	 * @param xml         The xml to be validated.
	 *
	 * @return ValidateResults	An object that holds the result of the validation.
	 *
	 */
	public ValidateResults validate( String xml )
		throws Exception
	{
		ValidateResults results = new ValidateResults();

		// Get the document type.
		String docType = xml.substring( 1, xml.indexOf( '>' ) );
		results.setDocType( docType );

		// Check if the document type is valid.  Status will be true if it is.
		results.setDocTypeValid( validateDocType( docType ) );

		// Only UMF_ENTITY documents are parsed and checked in depth; any other type returns with
		// just the doc type and its validity set.
		if( results.getDocType().equalsIgnoreCase( "UMF_ENTITY" ) )
		{
			InputSource sbis = new InputSource( new StringReader( xml ) );
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities or DTDs from the supplied xml.
			factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			factory.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
			Document doc = factory.newDocumentBuilder().parse( sbis );
			Element umfEntity = doc.getDocumentElement();
			validateUMFEntity( umfEntity, results );
		}

		return results;
	}
	/**
	 * Collects the known child elements of an address (unknown ones are ignored, and a repeated
	 * one keeps the last value) and adds one result. A missing addr1 fails it; missing type, city,
	 * state or postal code only add warnings.
	 */
	private void validateAddress( Node node, ValidateResults results )
	{
		String addrType = null;
		String addr1 = null;
		String city = null;
		String state = null;
		String postalCode = null;

		// Get the element's children.
		NodeList children = node.getChildNodes();
		for( int i = 0; i < children.getLength(); i++ )
		{
			// Get the next child node.
			Node child = children.item( i );
			if( child != null && child.getNodeType() == Node.ELEMENT_NODE )
			{
				String nodeName = child.getNodeName();
				if( nodeName.equalsIgnoreCase( "addr_type" ) )
				{
					addrType = getTrimmedValue( child );
				}
				else if( nodeName.equalsIgnoreCase( "addr1" ) )
				{
					addr1 = getTrimmedValue( child );
				}
				else if( nodeName.equalsIgnoreCase( "city" ) )
				{
					city = getTrimmedValue( child );
				}
				else if( nodeName.equalsIgnoreCase( "state" ) )
				{
					state = getTrimmedValue( child );
				}
				else if( nodeName.equalsIgnoreCase( "postal_code" ) )
				{
					postalCode = getTrimmedValue( child );
				}
			}
		}

		// Builds a display string with "null" for each empty part: addr1 "1 Main St", no city,
		// state "NY" and no postal code give "1 Main St, null, NY, null".
		StringBuffer buffer = new StringBuffer();
		if( addr1 != null && addr1.length() > 0 )
		{
			buffer.append( addr1 );
			buffer.append( ", " );
		}
		else
		{
			buffer.append( "null, " );
		}
		if( city != null && city.length() > 0 )
		{
			buffer.append( city );
			buffer.append( ", " );
		}
		else
		{
			buffer.append( "null, " );
		}
		if( state != null && state.length() > 0 )
		{
			buffer.append( state );
			buffer.append( ", " );
		}
		else
		{
			buffer.append( "null, " );
		}
		if( postalCode != null && postalCode.length() > 0 )
		{
			buffer.append( postalCode );
		}
		else
		{
			buffer.append( "null" );
		}

		boolean addrTypeValid = false;
		// Type validity is recorded separately from pass/fail; an unknown address type does not by
		// itself fail the address.
		if( addressTypeList.contains( addrType ) )
		{
			addrTypeValid = true;
		}

		if( addr1 == null || addr1.length() == 0 )
		{
			results.addressList.add( new ValidateResult(
				false, buffer.toString(), addrType, addrTypeValid,
				Utilities.getNLS( "Missing_ADDR1" ) ) );
		}
		else
		{
            ValidateResult vr = new ValidateResult( true, buffer.toString(), addrType, addrTypeValid );
			results.addressList.add( vr );

			// Each missing optional part adds one warning, and the messages are joined with ", ".
			// In the example above, city and postal code give warningCount 2, with both messages
			// followed by a period.
			StringBuffer explanation = new StringBuffer();
			if( addrType == null || addrType.length() == 0 )
			{
				vr.warningCount++;
				explanation.append( Utilities.getNLS( "Missing_ADDR_TYPE" ) );
			}
			if( city == null || city.length() == 0 )
			{
				vr.warningCount++;
				if( explanation.length() > 0 )
				{
					explanation.append( ", " );
				}
				explanation.append( Utilities.getNLS( "Missing_CITY" ) );
			}
			if( state == null || state.length() == 0 )
			{
				vr.warningCount++;
				if( explanation.length() > 0 )
				{
					explanation.append( ", " );
				}
				explanation.append( Utilities.getNLS( "Missing_STATE" ) );
			}
			if( postalCode == null || postalCode.length() == 0 )
			{
				vr.warningCount++;
				if( explanation.length() > 0 )
				{
					explanation.append( ", " );
				}
				explanation.append( Utilities.getNLS( "Missing_POSTAL_CODE" ) );
			}
	        if( vr.warningCount > 0 )
	        {
    	    	explanation.append ( "." );
	        }
        	vr.explanation = explanation.toString();
		}
	}
	/**
	 * Adds one attribute result. It fails when either the type or the value is missing or empty,
	 * and the explanation names whichever are absent.
	 */
	private void validateAttribute( Node node, ValidateResults results )
	{
		String attrType = null;
		String attrValue = null;

		// Get the element's children.
		NodeList children = node.getChildNodes();
		for( int i = 0; i < children.getLength(); i++ )
		{
			// Get the next child node.
			Node child = children.item( i );
			if( child != null && child.getNodeType() == Node.ELEMENT_NODE )
			{
				String nodeName = child.getNodeName();
				if( nodeName.equalsIgnoreCase( "attr_type" ) )
				{
					attrType = getTrimmedValue( child );
				}
				else if( nodeName.equalsIgnoreCase( "attr_value" ) )
				{
					attrValue = getTrimmedValue( child );
				}
			}
		}

		// Check if attribute type is valid.
		boolean attrTypeValid = false;
		// Validity means the type is non-empty and appears in the attribute types loaded for the
		// data source.
		if( attrType != null && attrType.length() > 0 && attributeTypeList.contains( attrType ) )
		{
			attrTypeValid = true;
		}

		if( attrType == null || attrType.length() == 0 || attrValue == null || attrValue.length() == 0 )
		{
            ValidateResult vr = new ValidateResult( false, attrValue, attrType, attrTypeValid );
			results.attributeList.add( vr );
			StringBuffer explanation = new StringBuffer();
			if( attrType == null || attrType.length() == 0 )
			{
				explanation.append( Utilities.getNLS( "Missing_ATTR_TYPE" ) );
			}
			if( attrValue == null || attrValue.length() == 0 )
			{
				if( explanation.length() > 0 )
				{
					explanation.append( ", " );
				}
				explanation.append( Utilities.getNLS( "Missing_ATTR_VALUE" ) );
			}
		    if( explanation.length() > 0 )
        	{
        	    explanation.append ( "." );
	        }
            vr.explanation = explanation.toString();
		}
		else
		{
            ValidateResult vr = new ValidateResult( true, attrValue, attrType, attrTypeValid );
			results.attributeList.add( vr );
		}
	}
	/**
	 * Acts only when dsrc_acct has exactly one child node. Otherwise results.dSrcAcct is left as
	 * it was, so an empty element sets nothing. A single text child that trims to empty fails.
	 */
	private void validateDSrcAcct( Node node, ValidateResults results )
	{
		NodeList codeList = node.getChildNodes();

		if( codeList.getLength() == 1 )
		{
			Node codeNode = codeList.item( 0 );
			String nodeValue = codeNode.getNodeValue() == null ? null : codeNode.getNodeValue().trim();
			if( codeNode.getNodeType() != Node.TEXT_NODE || nodeValue.length() <= 0 )
			{
	            results.dSrcAcct = new ValidateResult( false, nodeValue );
			}
			else
			{
	            results.dSrcAcct = new ValidateResult( true, nodeValue );
			}
		}
	}
	/**
	 * Acts only when there is exactly one child node. It passes if that node is text whose
	 * upper-cased value is A, C, D or F.
	 */
	private void validateDSrcAction( Node node, ValidateResults results )
	{
		NodeList codeList = node.getChildNodes();

		if( codeList.getLength() == 1 )
		{
			Node codeNode = codeList.item( 0 );
			String nodeValue = codeNode.getNodeValue();
			if( codeNode.getNodeType() != Node.TEXT_NODE || !dataSourceActionList.contains( nodeValue.toUpperCase() ) )
			{
	            results.dSrcAction = new ValidateResult( false, nodeValue );
			}
			else
			{
	            results.dSrcAction = new ValidateResult( true, nodeValue );
			}
		}
	}
	/**
	 * Passes when the single text child, upper-cased, is one of the data source codes loaded by
	 * the constructor. If there is not exactly one child, results.dSrcCode is left unchanged.
	 */
	private void validateDSrcCode( Node node, ValidateResults results )
	{
		NodeList codeList = node.getChildNodes();

		DeferredElementImpl elementNode = ( DeferredElementImpl ) node;
		String elemName = elementNode.getTagName();
		String elemString = elementNode.toString();
		NamedNodeMap attrList = node.getAttributes();

		if( codeList.getLength() == 1 )
		{
			Node codeNode = codeList.item( 0 );
			String nodeValue = codeNode.getNodeValue();
			if( codeNode.getNodeType() != Node.TEXT_NODE || !dataSourceCodeList.contains( nodeValue.toUpperCase() ) )
			{
	            results.dSrcCode = new ValidateResult( false, nodeValue );
			}
			else
			{
	            results.dSrcCode = new ValidateResult( true, nodeValue );
			}
		}
	}
	/**
	 * Mirrors validateDSrcAcct: exactly one non-blank text child passes, one blank or non-text
	 * child fails, and any other child count leaves results.dSrcRef untouched.
	 */
	private void validateDSrcRef( Node node, ValidateResults results )
	{
		NodeList codeList = node.getChildNodes();

		if( codeList.getLength() == 1 )
		{
			Node codeNode = codeList.item( 0 );
			String nodeValue = codeNode.getNodeValue() == null ? null : codeNode.getNodeValue().trim();
			if( codeNode.getNodeType() != Node.TEXT_NODE || nodeValue.length() <= 0 )
			{
				results.dSrcRef = new ValidateResult( false, nodeValue );
			}
			else
			{
				results.dSrcRef = new ValidateResult( true, nodeValue );
			}
		}
	}
	/**
	 * Adds one name result from name_type, full_name, first_name and last_name. A full name alone
	 * or a last name alone passes, neither or both fail, and missing type or first name add
	 * warnings.
	 */
	private void validateName( Node node, ValidateResults results )
	{
		String nameType = null;
		String fullName = null;
		String firstName = null;
		String lastName = null;

		// Get the element's children.
		NodeList children = node.getChildNodes();
		for( int i = 0; i < children.getLength(); i++ )
		{
			// Get the next child node.
			Node child = children.item( i );
			if( child != null && child.getNodeType() == Node.ELEMENT_NODE )
			{
				String nodeName = child.getNodeName();
				if( nodeName.equalsIgnoreCase( "name_type" ) )
				{
					nameType = getTrimmedValue( child );
				}
				else if( nodeName.equalsIgnoreCase( "full_name" ) )
				{
					fullName = getTrimmedValue( child );
				}
				else if( nodeName.equalsIgnoreCase( "first_name" ) )
				{
					firstName = getTrimmedValue( child );
				}
				else if( nodeName.equalsIgnoreCase( "last_name" ) )
				{
					lastName = getTrimmedValue( child );
				}
			}
		}

		StringBuffer buffer = new StringBuffer();
		// When full_name is present it is shown as is; otherwise the display is first and last
		// name joined by a space.
		if( fullName != null )
		{
			buffer.append( fullName );
		}
		else
		{
			buffer.append( firstName ).append( " " ).append( lastName );
		}

		boolean nameTypeValid = false;
		if( nameTypeList.contains( nameType ) )
		{
			nameTypeValid = true;
		}

		// The order of checks matters: at least one of last or full name must exist before the
		// both-present check is reached.
		if( ( lastName == null || lastName.length() == 0 ) && ( fullName == null || fullName.length() == 0 ) )
		{
			results.nameList.add( new ValidateResult(
				false, buffer.toString(), nameType, nameTypeValid,
				Utilities.getNLS( "Missing_LAST_NAME" ) ) );
		}
		else if ( fullName != null && fullName.length() != 0 && lastName != null && lastName.length() != 0 )
		{
			results.nameList.add( new ValidateResult(
				false, buffer.toString(), nameType, nameTypeValid,
				Utilities.getNLS( "CannotInclude_LAST_NAME_and_FULL_NAME" ) ) );
		}
		else
		{
            ValidateResult vr = new ValidateResult( true, buffer.toString(), nameType, nameTypeValid );
			results.nameList.add( vr );
			StringBuffer explanation = new StringBuffer();
			if( nameType == null || nameType.length() == 0 )
			{
				vr.warningCount++;
				explanation.append( Utilities.getNLS( "Missing_NAME_TYPE" ) );
			}
			// The first name is only flagged when there is no full name either, since a full name
			// stands in for both parts.
			if( ( fullName == null || fullName.length() == 0 ) &&
				( firstName == null || firstName.length() == 0 ) )
			{
				vr.warningCount++;
				if( explanation.length() > 0 )
				{
					explanation.append( ", " );
				}
				explanation.append( Utilities.getNLS( "Missing_FIRST_NAME" ) );
			}
	        if( vr.warningCount > 0 )
	        {
    	    	explanation.append ( "." );
	        }
        	vr.explanation = explanation.toString();
		}
	}
	/**
	 * Returns the trimmed value of an element only when it has exactly one child node, for example
	 * "<city> Paris </city>" gives "Paris". An empty element or one with mixed content returns
	 * null, which callers treat as missing.
	 */
	private String getTrimmedValue( Node node )
	{
		String trimmedValue = null;

		NodeList children = node.getChildNodes();
		if( children.getLength() == 1 )
		{
			Node child = children.item( 0 );
			String nodeValue = child.getNodeValue();
			trimmedValue = nodeValue.trim();
		}

		return trimmedValue;
	}
	/**
	 * Adds one number result, checking in order: type present, type known, value present, length
	 * of the alphanumeric part within the type's bounds, and then the type's mask. The first
	 * failure adds a failing result and returns, so each number gets exactly one entry.
	 */
	private void validateNumber( Node node, ValidateResults results )
	{
		String numType = null;
		String numValue = null;

		// Get the element's children.
		NodeList children = node.getChildNodes();
		for( int i = 0; i < children.getLength(); i++ )
		{
			// Get the next child node.
			Node child = children.item( i );
			if( child != null && child.getNodeType() == Node.ELEMENT_NODE )
			{
				String nodeName = child.getNodeName();
				if( nodeName.equalsIgnoreCase( "num_type" ) )
				{
					numType = getTrimmedValue( child );
				}
				else if( nodeName.equalsIgnoreCase( "num_value" ) )
				{
					numValue = getTrimmedValue( child );
				}
			}
		}

		boolean numberTypeValid = false;
		NumberTypeVO numberTypeVO = null;
		short minLength = 0;
		short maxLength = 0;
		// Exact, case-sensitive match on the type; the first matching NumberTypeVO supplies the
		// lengths and mask, and numberTypeVO keeps pointing at it for the mask checks.
		for( int i = 0; i < numberTypeList.size(); i++ )
		{
			numberTypeVO = ( NumberTypeVO ) numberTypeList.get( i );
			if( numberTypeVO.getType().equals( numType ) )
			{
				numberTypeValid = true;
				maxLength = numberTypeVO.getMaxLength();
				minLength = numberTypeVO.getMinLength();
				break;
			}
		}

		if( numType == null || numType.length() == 0 )
		{
			results.numberList.add( new ValidateResult(
				false, numValue, numType, numberTypeValid, Utilities.getNLS( "Missing_NUMBER_TYPE" ) + "." ) );
			return;
		}
		if( !numberTypeValid )
		{
			results.numberList.add( new ValidateResult(
				false, numValue, numType, numberTypeValid,
				Utilities.getNLS( "NUMBER_TYPE_does_not_exist_in_database" ) + "." ) );
			return;
		}
		if( numValue == null )
		{
			results.numberList.add( new ValidateResult(
				false, numValue, numType, numberTypeValid, Utilities.getNLS( "Missing_NUMBER_VALUE" ) + "." ) );
			return;
		}

		// Strip out anything that is not an alpha-numeric character.
		String strippedValue = numValue.replaceAll( "[^a-zA-Z0-9]", "" );

		if( strippedValue == null || strippedValue.length() < minLength )
		{
			results.numberList.add( new ValidateResult(
				false, numValue, numType, numberTypeValid,
				MessageFormat.format(
					Utilities.getNLS( "Length_is_less_than_MIN_LENGTH_of" ), "" + minLength ) ) );
			return;
		}
		if( strippedValue.length() > maxLength )
		{
			results.numberList.add( new ValidateResult(
				false, numValue, numType, numberTypeValid,
				MessageFormat.format(
					Utilities.getNLS( "Length_is_greater_than_MAX_LENGTH_of" ), "" + maxLength ) ) );
			return;
		}

		String validMask = numberTypeVO.getValidMask();
		if( validMask != null && validMask.length() > 0 )
		{
			// The first mask pass compares the stripped value with the stripped mask position by
			// position, up to the shorter of the two. Each '9' needs a digit, each 'A' a letter,
			// and any other letter or digit in the mask is reported as an unexpected mask
			// character.
			String maskStripped = validMask.replaceAll( "[^a-zA-Z0-9]", "" );
			for( int i = 0; i < maskStripped.length() && i < strippedValue.length(); i++ )
			{
				if( maskStripped.charAt( i ) == '9' )
				{
					if( !Character.isDigit( strippedValue.charAt( i ) ) )
					{
						results.numberList.add( new ValidateResult(
							false, numValue, numType, numberTypeValid,
							MessageFormat.format(
								Utilities.getNLS( "Does_not_match_mask" ), validMask ) ) );
						return;
					}
				}
				else if( maskStripped.charAt( i ) == 'A' )
				{
					if( !Character.isLetter( strippedValue.charAt( i ) ) )
					{
						results.numberList.add( new ValidateResult(
							false, numValue, numType, numberTypeValid,
							MessageFormat.format(
								Utilities.getNLS( "Does_not_match_mask" ), validMask ) ) );
						return;
					}
				}
				else
				{
					results.numberList.add( new ValidateResult(
						false, numValue, numType, numberTypeValid,
						MessageFormat.format(
							Utilities.getNLS( "Mask_has_unexpected_character" ), validMask,
							"" + maskStripped.charAt( i ) ) ) );
					return;
				}
			}

			// Validate the chars between the mask characters.
			if( numValue.replaceAll( "[a-zA-Z0-9]", "" ).length() > 0 )
			{
				String numberValueTemp = numValue;
				String validMaskTemp = validMask;
				// With fill "L" both strings are reversed so they line up from the right. For mask
				// "(999) 999-9999" and value "123-4567", the reversed forms "9999-999 )999(" and
				// "7654-321" match: four digits, '-', then three digits. Unreversed, '(' would be
				// compared with '1' and fail.
				if( numberTypeVO.getValidMaskFill().equals( "L" ) )
				{
					numberValueTemp = new StringBuffer( numValue ).reverse().toString();
					validMaskTemp = new StringBuffer( validMask ).reverse().toString();
				}
				for( int i = 0; i < validMaskTemp.length() && i < numberValueTemp.length(); i++ )
				{
					char maskChar = validMaskTemp.charAt( i );
					if( maskChar == '9' )
					{
						if( !Character.isDigit( numberValueTemp.charAt( i ) ) )
						{
							results.numberList.add( new ValidateResult(
								false, numValue, numType, numberTypeValid,
								MessageFormat.format(
									Utilities.getNLS( "Does_not_match_mask" ), validMask ) ) );
							return;
						}
					}
					else if( maskChar == 'A' )
					{
						if( !Character.isLetter( numberValueTemp.charAt( i ) ) )
						{
							results.numberList.add( new ValidateResult(
								false, numValue, numType, numberTypeValid,
								MessageFormat.format(
									Utilities.getNLS( "Does_not_match_mask" ), validMask ) ) );
							return;
						}
					}
					else
					{
						// Separator characters in the mask must appear unchanged at the same
						// position in the value.
						if( numberValueTemp.charAt( i ) != maskChar )
						{
							results.numberList.add( new ValidateResult(
								false, numValue, numType, numberTypeValid,
								MessageFormat.format(
									Utilities.getNLS( "Does_not_match_mask" ), validMask ) ) );
							return;
						}
					}
				}
			}
		}

		// If not stored, store what you have.
		results.numberList.add( new ValidateResult( true, numValue, numType, numberTypeValid ) );
	}
	/**
	 * Case-insensitive search of the loaded message types; an empty list makes every document type
	 * invalid.
	 */
	private boolean validateDocType( String docType )
	{
		boolean docTypeValid = false;

		// Check if the document type is on the list.
		Iterator itr = docTypesList.iterator();
		while( itr.hasNext() )
		{
			Object value = itr.next();
			if( value != null && ( value instanceof String ) )
			{
				if( docType.equalsIgnoreCase( ( String ) value ) )
				{
					docTypeValid = true;
					break;
				}
			}
		}

		return docTypeValid;
	}
	/**
	 * Walks only the direct element children of the root and ignores unknown names. Because dsrc_*
	 * checks overwrite a single field, the last occurrence wins, while repeated name, address,
	 * number and attribute elements each add a result.
	 */
	private void validateUMFEntity( Element umfEntity, ValidateResults results )
	{
		// Get the element's children.
		NodeList children = umfEntity.getChildNodes();
		for( int i = 0; i < children.getLength(); i++ )
		{
			// Get the next child node.
			Node child = children.item( i );
			if( child != null && child.getNodeType() == Node.ELEMENT_NODE )
			{
				String nodeName = child.getNodeName();
				if( nodeName.equalsIgnoreCase( "dsrc_code" ) )
				{
					validateDSrcCode( child, results );
				}
				else if( nodeName.equalsIgnoreCase( "dsrc_action" ) )
				{
					validateDSrcAction( child, results );
				}
				else if( nodeName.equalsIgnoreCase( "dsrc_ref" ) )
				{
					validateDSrcRef( child, results );
				}
				else if( nodeName.equalsIgnoreCase( "dsrc_acct" ) )
				{
					validateDSrcAcct( child, results );
				}
				else if( nodeName.equalsIgnoreCase( "name" ) )
				{
					validateName( child, results );
				}
				else if( nodeName.equalsIgnoreCase( "address" ) )
				{
					validateAddress( child, results );
				}
				else if( nodeName.equalsIgnoreCase( "number" ) )
				{
					validateNumber( child, results );
				}
				else if( nodeName.equalsIgnoreCase( "attribute" ) )
				{
					validateAttribute( child, results );
				}
			}
		}
	}
}
