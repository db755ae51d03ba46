/*
 * Holds one data source account together with its sub-objects: seven lists (names, addresses,
 * numbers, attributes, e-mail addresses, roles, conflicts) plus a description and a data source
 * code string. Every constructor chains down to the sixteen-argument one, which passes the account
 * fields to the base class and creates all seven lists empty. The add methods append to a list,
 * creating it first if the field is null, and the getters hand out the live lists. clone
 * deep-copies each list element by element on top of the base copy, and toString joins per-list
 * summaries built by the private helpers below.
 */
package com.norvono.datasourceaccount;

import com.norvono.address.AddressVO;
import com.norvono.attribute.AttributeVO;
import com.norvono.emailaddress.EMailAddressVO;
import com.norvono.name.NameVO;
import com.norvono.number.NumberVO;
import com.norvono.sepconflict.SepConflictVO;
import com.norvono.seprole.SepRoleVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * DataSourceAccountInfo is an extension of the DataSourceAccountVO that
 * includes sub-objects.
 */

public class DataSourceAccountInfo extends DataSourceAccountVO
{
    /**
     * Set only through the sixteen- and seventeen-argument constructors; read by getDescript and
     * toString, and no setter in this class changes it.
     */
    protected String descript;
    /**
     * Left null unless the seventeen-argument constructor or setDsrcCode supplies it, so toString
     * prints "null" for it in the other cases.
     */
    protected String dsrcCode;

    /**
     * The lists are raw; clone and the string helpers cast each element to the expected VO type,
     * so an element of another type fails there with a ClassCastException.
     */
    protected List nameList;
    protected List addressList;
    protected List numberList;
    protected List attributeList;

    protected List emailAddressList;

    protected List sepRoleList;
    protected List sepConflictList;

    /**
     * Gives zero ids, null fields, null descript and dsrcCode, and seven empty lists through the
     * constructor chain.
     */
    public DataSourceAccountInfo()
    {
        this(0, 0, null, null, 0, null, null, null, null, null, null,
                null, null, null, null);
    }

    /**
     * Delegates with a null descript, so lists are still created and dsrcCode stays null.
     */
    public DataSourceAccountInfo(long id, long dsrcCodeId, String acct,
                                 String ref, long entityId,
                                 Date srcCreateDate, Date srcLastUpdateDate,
                                 String srcLastUpdateUser, Date sysCreateDate,
                                 Date sysDeleteDate, String sysDeleteStat,
                                 Date sysLastUpdateDate, String docTypeCreated,
                                 String acctLoaded, Date displayDate)
    {
        this(id, dsrcCodeId, acct, ref, entityId, srcCreateDate,
				srcLastUpdateDate, srcLastUpdateUser, sysCreateDate,
				sysDeleteDate, sysDeleteStat, sysLastUpdateDate, docTypeCreated,
				acctLoaded, displayDate, null);

    }

	public DataSourceAccountInfo(long id, long dsrcCodeId, String acct,
								 String ref, long entityId,
								 Date srcCreateDate, Date srcLastUpdateDate,
								 String srcLastUpdateUser, Date sysCreateDate,
								 Date sysDeleteDate, String sysDeleteStat,
								 Date sysLastUpdateDate, String docTypeCreated,
								 String acctLoaded, Date displayDate, String descript, String dsrcCode)
	{
		// The this(...) call must come first in a Java constructor, so dsrcCode can only be
		// assigned after the sixteen-argument constructor has run.
		this(id, dsrcCodeId, acct, ref, entityId, srcCreateDate,
				srcLastUpdateDate, srcLastUpdateUser, sysCreateDate,
				sysDeleteDate, sysDeleteStat, sysLastUpdateDate, docTypeCreated,
				acctLoaded, displayDate, descript);

		this.dsrcCode = dsrcCode;

	}
	/**
	 * The one constructor that calls the base class and creates the lists; every other constructor
	 * reaches it.
	 */
	public DataSourceAccountInfo(long id, long dsrcCodeId, String acct,
								 String ref, long entityId,
								 Date srcCreateDate, Date srcLastUpdateDate,
								 String srcLastUpdateUser, Date sysCreateDate,
								 Date sysDeleteDate, String sysDeleteStat,
								 Date sysLastUpdateDate, String docTypeCreated,
								 String acctLoaded, Date displayDate, String descript)
    {
        super(id, dsrcCodeId, acct, ref, entityId, srcCreateDate,
                srcLastUpdateDate, srcLastUpdateUser, sysCreateDate,
                sysDeleteDate, sysDeleteStat, sysLastUpdateDate, docTypeCreated,
                acctLoaded, displayDate);
		this.descript = descript;
        // Starting every list empty means the getters return non-null lists on a new object, and
        // the null branch in each add method only matters if a field is later set to null.
        nameList = new ArrayList();
        addressList = new ArrayList();
        numberList = new ArrayList();
        attributeList = new ArrayList();

		emailAddressList = new ArrayList();

        sepRoleList = new ArrayList();
        sepConflictList = new ArrayList();
    }

    /**
     * Builds a deep copy: the base copy plus a fresh list per non-null field, each holding clones
     * of the original elements in the same order.
     */
    public Object clone()
    {
        Object elementClone = null;
        Object element;
        Iterator it;

        // super.clone is DataSourceAccountVO.clone, which uses Object.clone and so returns a
        // DataSourceAccountInfo; at this point every list field of the copy still points at this
        // object's list, which is why each is replaced below.
        DataSourceAccountInfo dsaiClone = (DataSourceAccountInfo) super.clone();

        // A null list is left null in the copy; a null element inside a list would throw a
        // NullPointerException on its clone call.
        if (addressList != null)
        {
            dsaiClone.addressList = new ArrayList();
            it = addressList.iterator();
            while (it.hasNext())
            {
                element = it.next();
                elementClone = ((AddressVO) element).clone();
                dsaiClone.addressList.add(elementClone);
            }
        }

        if (attributeList != null)
        {
            dsaiClone.attributeList = new ArrayList();
            it = attributeList.iterator();
            while (it.hasNext())
            {
                element = it.next();
                elementClone = ((AttributeVO) element).clone();
                dsaiClone.attributeList.add(elementClone);
            }
        }

		if (emailAddressList != null)
		{
			dsaiClone.emailAddressList = new ArrayList();
			it = emailAddressList.iterator();
			while (it.hasNext())
			{
				element = it.next();
				elementClone = ((EMailAddressVO) element).clone();
				dsaiClone.emailAddressList.add(elementClone);
			}
		}

        if (nameList != null)
        {
            dsaiClone.nameList = new ArrayList();
            it = nameList.iterator();
            while (it.hasNext())
            {
                element = it.next();
                elementClone = ((NameVO) element).clone();
                dsaiClone.nameList.add(elementClone);
            }
        }

        if (numberList != null)
        {
            dsaiClone.numberList = new ArrayList();
            it = numberList.iterator();
            while (it.hasNext())
            {
                element = it.next();
                elementClone = ((NumberVO) element).clone();
                dsaiClone.numberList.add(elementClone);
            }
        }

        if (sepRoleList != null)
        {
            dsaiClone.sepRoleList = new ArrayList();
            it = sepRoleList.iterator();
            while (it.hasNext())
            {
                element = it.next();
                elementClone = ((SepRoleVO) element).clone();
                dsaiClone.sepRoleList.add(elementClone);
            }
        }

        if (sepConflictList != null)
        {
            dsaiClone.sepConflictList = new ArrayList();
            it = sepConflictList.iterator();
            while (it.hasNext())
            {
                element = it.next();
                elementClone = ((SepConflictVO) element).clone();
                dsaiClone.sepConflictList.add(elementClone);
            }
        }

        return dsaiClone;
    }

    /**
     * Returns the list itself, not a copy, so a caller adding or removing entries changes this
     * object.
     */
    public List getAddressList()
    {
        return addressList;
    }

    /**
     * Creates the list when the field is null, then appends; no duplicate or null check is made on
     * the element.
     */
    public void addAddress(AddressVO address)
    {
        if (addressList == null)
        {
            addressList = new ArrayList();
        }
        addressList.add(address);
    }

    public List getAttributeList()
    {
        return attributeList;
    }

    public void addAttribute(AttributeVO attribute)
    {
        if (attributeList == null)
        {
            attributeList = new ArrayList();
        }
        attributeList.add(attribute);
    }

	public List getEMailAddressList()
	{
		return emailAddressList;
	}

	public void addEMailAddress(EMailAddressVO emailAddress)
	{
		if (emailAddressList == null)
		{
			emailAddressList = new ArrayList();
		}
		emailAddressList.add(emailAddress);

	}


    /**
     * Returns the live sepConflictList; getRoleList below does the same for sepRoleList.
     */
    public List getConflictList()
    {
        return sepConflictList;
    }

    public String getDescript()
    {
        return descript;
    }

    public String getDsrcCode()
    {
        return dsrcCode;
    }

	public void setDsrcCode(String dsrcCode)
	{
		this.dsrcCode = dsrcCode;
	}

	public List getNameList()
    {
        return nameList;
    }

    public void addName(NameVO name)
    {
        if (nameList == null)
        {
            nameList = new ArrayList();
        }
        nameList.add(name);
    }

    public List getNumberList()
    {
        return numberList;
    }

    public void addNumber(NumberVO number)
    {
        if (numberList == null)
        {
            numberList = new ArrayList();
        }
        numberList.add(number);
    }

    public List getRoleList()
    {
        return sepRoleList;
    }

    /**
     * Sections appear in a fixed order, and an empty or null list prints as an empty string after
     * its label, e.g. " Role List: " with nothing following.
     */
    public String toString()
    {
        StringBuffer msg = new StringBuffer();

        msg.append("Data Source Code: ").append(dsrcCode);
        msg.append(" Descript: ").append(descript);
        msg.append(" Name List: ").append(getNameListAsString());
        msg.append(" Address List: ").append(getAddressListAsString());
        msg.append(" Number List: ").append(getNumberListAsString());
        msg.append(" Attribute List: ").append(getAttributeListAsString());

        msg.append(" Email List: ").append(getEMailAddressListAsString());

        msg.append(" Role List: ").append(getSepRoleListAsString());
        msg.append(" Conflict List: ").append(getSepConflictListAsString());

        return msg.toString();
    }

    /**
     * Each address is its non-null parts appended with no separator between them, e.g. address1 "1
     * Main St" and city "Oslo" give "1 Main StOslo"; addresses are separated by commas.
     */
    private String getAddressListAsString()
    {
        StringBuffer addressListAsString = new StringBuffer();
        AddressVO addressVO;
        String address1;
        String address2;
        String address3;
        String city;
        String state;
        String postalCode;
        Iterator it;

        if (addressList != null)
        {
            it = addressList.iterator();
            while (it.hasNext())
            {
                addressVO = (AddressVO) it.next();
                // The comma is decided by buffer length, so an address whose parts are all null
                // adds nothing and no comma precedes the next one; the other helpers use the same
                // test.
                if (addressListAsString.length() > 0)
                {
                    addressListAsString.append(",");
                }

                address1 = addressVO.getAddress1();
                if (address1 != null)
                {
                    addressListAsString.append(address1);
                }
                address2 = addressVO.getAddress2();
                if (address2 != null)
                {
                    addressListAsString.append(address2);
                }
                address3 = addressVO.getAddress3();
                if (address3 != null)
                {
                    addressListAsString.append(address3);
                }
                city = addressVO.getCity();
                if (city != null)
                {
                    addressListAsString.append(city);
                }
                state = addressVO.getState();
                if (state != null)
                {
                    addressListAsString.append(state);
                }
                postalCode = addressVO.getPostalCode();
                if (postalCode != null)
                {
                    addressListAsString.append(postalCode);
                }
            }
        }

        return addressListAsString.toString();
    }

    /**
     * Joins each attribute's value with commas, skipping null values; values null then "x" give
     * "x", not ",x".
     */
    private String getAttributeListAsString()
    {
        StringBuffer attributeListAsString = new StringBuffer();
        AttributeVO attributeVO;
        String value;
        Iterator it;

        if (attributeList != null)
        {
            it = attributeList.iterator();
            while (it.hasNext())
            {
                attributeVO = (AttributeVO) it.next();
                if (attributeListAsString.length() > 0)
                {
                    attributeListAsString.append(",");
                }

                value = attributeVO.getValue();
                if (value != null)
                {
                    attributeListAsString.append(value);
                }
            }
        }

        return attributeListAsString.toString();
    }

    /**
     * Same pattern as the attribute helper, using each e-mail object's address.
     */
    private String getEMailAddressListAsString()
    {
        StringBuffer emailListAsString = new StringBuffer();
        EMailAddressVO emailVO;
        String eMailAddress;
        Iterator it;

        if (emailAddressList != null)
        {
            it = emailAddressList.iterator();
            while (it.hasNext())
            {
                emailVO = (EMailAddressVO) it.next();
                if (emailListAsString.length() > 0)
                {
                    emailListAsString.append(",");
                }

                eMailAddress = emailVO.getAddress();
                if (eMailAddress != null)
                {
                    emailListAsString.append(eMailAddress);
                }
            }
        }

        return emailListAsString.toString();
    }

    /**
     * Middle and last names are each preceded by a space even when the first name is null, so a
     * name with only last name "Lee" gives " Lee"; first "Ann" and last "Lee" give "Ann Lee".
     */
    private String getNameListAsString()
    {
        StringBuffer nameListAsString = new StringBuffer();
        NameVO nameVO;
        String firstName;
        String middleName;
        String lastName;
        Iterator it;

        if (nameList != null)
        {
            it = nameList.iterator();
            while (it.hasNext())
            {
                nameVO = (NameVO) it.next();
                if (nameListAsString.length() > 0)
                {
                    nameListAsString.append(",");
                }

                firstName = nameVO.getFirstName();
                if (firstName != null)
                {
                    nameListAsString.append(firstName);
                }
                middleName = nameVO.getMiddleName();
                if (middleName != null)
                {
                    nameListAsString.append(" ").append(middleName);
                }
                lastName = nameVO.getLastName();
                if (lastName != null)
                {
                    nameListAsString.append(" ").append(lastName);
                }
            }
        }

        return nameListAsString.toString();
    }

    private String getNumberListAsString()
    {
        StringBuffer numberListAsString = new StringBuffer();
        NumberVO numberVO;
        String value;
        Iterator it;

        if (numberList != null)
        {
            it = numberList.iterator();
            while (it.hasNext())
            {
                numberVO = (NumberVO) it.next();
                if (numberListAsString.length() > 0)
                {
                    numberListAsString.append(",");
                }

                value = numberVO.getValue();
                if (value != null)
                {
                    numberListAsString.append(value);
                }
            }
        }

        return numberListAsString.toString();
    }

    /**
     * Each conflict prints as first entity id, second entity id and rule id joined by hyphens,
     * e.g. ids 5 and 9 with rule 3 give "5-9-3"; conflicts are comma-separated.
     */
    private String getSepConflictListAsString()
    {
        StringBuffer sepConflictListAsString = new StringBuffer();
        SepConflictVO sepConflictVO;
        Iterator it;

        if (sepConflictList != null)
        {
            it = sepConflictList.iterator();
            while (it.hasNext())
            {
                sepConflictVO = (SepConflictVO) it.next();
                if (sepConflictListAsString.length() > 0)
                {
                    sepConflictListAsString.append(",");
                }

                sepConflictListAsString.append(sepConflictVO.getConfEntityId1());
                sepConflictListAsString.append("-").append(sepConflictVO.getConfEntityId2());
                sepConflictListAsString.append("-").append(sepConflictVO.getConflictRuleId());
            }
        }

        return sepConflictListAsString.toString();
    }

    /**
     * Joins each role's role code id with commas, e.g. ids 4 and 7 give "4,7".
     */
    private String getSepRoleListAsString()
    {
        StringBuffer sepRoleListAsString = new StringBuffer();
        SepRoleVO sepRoleVO;
        Iterator it;

        if (sepRoleList != null)
        {
            it = sepRoleList.iterator();
            while (it.hasNext())
            {
                sepRoleVO = (SepRoleVO) it.next();
                if (sepRoleListAsString.length() > 0)
                {
                    sepRoleListAsString.append(",");
                }

                sepRoleListAsString.append(sepRoleVO.getRoleCodeId());
            }
        }

        return sepRoleListAsString.toString();
    }
}
