/*
 * Extends the basic entity record with its best name, address and date of birth, flat lists of the
 * names, addresses, numbers, attributes, e-mails, roles and conflicts from its source accounts, a
 * like score and alert and event counts. Every constructor ends in the full one, which
 * deep-copies: each single value is cloned and each list is rebuilt as a new ArrayList of cloned
 * elements, so the new object shares no list or element with the caller. clone repeats the same
 * copying. populateAccountsFromListFields then hands the flat list items to the
 * DataSourceAccountInfo objects in dataSourceList, matching on account id.
 */
package com.norvono.entity;

import com.norvono.address.AddressVO;
import com.norvono.attribute.AttributeInfo;
import com.norvono.attribute.AttributeVO;
import com.norvono.datasourceaccount.DataSourceAccountInfo;
import com.norvono.emailaddress.EMailAddressVO;
import com.norvono.name.NameVO;
import com.norvono.number.NumberInfo;
import com.norvono.number.NumberVO;
import com.norvono.numbertype.NumberTypeVO;
import com.norvono.sepconflict.SepConflictVO;
import com.norvono.seprole.SepRoleVO;

import java.util.HashMap;
import java.util.Iterator;

public class EntityInfo extends EntityVO
{
    protected AddressVO address;
    protected java.util.List addressList;
    protected java.util.List attributeList;
    protected java.util.List dataSourceList;
    protected AttributeInfo dateOfBirth;
    protected java.util.List emailAddressList;
    /**
     * Filled only by the full constructor or setLikeScore; every other constructor passes 0.
     */
    protected double likeScore;
    protected NameVO name;
    protected java.util.List nameList;
    protected java.util.List numberList;
    protected java.util.List sepConflictList;
    protected java.util.List sepRoleList;
    /**
     * None of the three counts is a constructor parameter; they start at 0 and change only through
     * their setters.
     */
    private long roleAlertCount;
    private long eventAlertCount;
    private long eventCount;

    /**
     * Passes zero ids, null dates and null for every object and list, so the list fields are null
     * rather than empty and callers of the getters must check for null.
     */
    public EntityInfo()
    {
	this(0, 0, 0, (short)0, (java.util.Date)null, (java.util.Date)null, 
	     (java.util.Date)null, false, (byte)0, null, (NameVO)null, 
	     (AddressVO)null, (AttributeInfo)null, (java.util.List)null, 
	     (java.util.List)null, (java.util.List)null, (java.util.List)null, 
	     (java.util.List)null, (java.util.List)null, 
	     (java.util.List)null, (java.util.List)null, 0.D);
    }

    /**
     * Copies only the base record fields; every related value and list stays null and likeScore is
     * 0.
     */
    public EntityInfo(EntityVO iVO)
    {
	this(iVO.id, iVO.bestNameId, iVO.bestAddressId, iVO.qcStat, 
	     iVO.sysCreateDate, iVO.sysLastUpdateDate, iVO.sysDeleteDate, iVO.allowReMerge, 
	     iVO.typeId, iVO.largeEntity, (NameVO)null, (AddressVO)null, 
	     (AttributeInfo)null, (java.util.List)null, (java.util.List)null, 
	     (java.util.List)null, (java.util.List)null, (java.util.List)null, 
	     (java.util.List)null, (java.util.List)null, (java.util.List)null, 0.D);
    }

    /**
     * Same as the full constructor, but the base fields come from an existing record and likeScore
     * is 0.
     */
    public EntityInfo(EntityVO iVO, NameVO iName, AddressVO iAddress, 
	AttributeInfo iDateOfBirth, java.util.List iDataSourceList, 
	java.util.List iNameList, java.util.List iAddressList, 
	java.util.List iNumberList, java.util.List iAttributeList, 
	java.util.List iEmailList, 
	java.util.List iSepRoleList, 
	java.util.List iConflictList)
    {
        this(iVO.id, iVO.bestNameId, iVO.bestAddressId, iVO.qcStat, 
	     iVO.sysCreateDate, iVO.sysLastUpdateDate, iVO.sysDeleteDate, iVO.allowReMerge, 
	     iVO.typeId, iVO.largeEntity, iName, iAddress, iDateOfBirth, 
	     iDataSourceList, iNameList, iAddressList, 
             iNumberList, iAttributeList, iEmailList, iSepRoleList, iConflictList, 0.D);
    }

    public EntityInfo(long iId, long iBestNameId, long iBestAddressId, 
	short iQcStat, java.util.Date iSysCreateDate, java.util.Date iSysLastUpdateDate, 
	java.util.Date iSysDeleteDate, boolean iAllowReMerge, byte iTypeId, 
	String iLargeEntity, NameVO iName, AddressVO iAddress, 
	AttributeInfo iDateOfBirth, java.util.List iDataSourceList, 
	java.util.List iNameList, java.util.List iAddressList, 
	java.util.List iNumberList, java.util.List iAttributeList, 
	java.util.List iEmailList, 
	java.util.List iSepRoleList, 
	java.util.List iConflictList, double iLikeScore)
    {
        super(iId,iBestNameId,iBestAddressId,iQcStat,iSysCreateDate,
	iSysLastUpdateDate,iSysDeleteDate,iAllowReMerge,iTypeId,iLargeEntity);
	
	// Single values are cloned, so later changes the caller makes to its own objects do not reach
	// this one; null stays null.
	this.name = (iName != null ? (NameVO)iName.clone() : null);
	this.address = (iAddress != null ? (AddressVO)iAddress.clone() :null);
	this.dateOfBirth = (iDateOfBirth != null ? (AttributeInfo)iDateOfBirth.clone() :null);

	this.likeScore = iLikeScore;

	// Each list follows the same rule: a null input leaves the field null, an empty input gives a
	// new empty list, and an element of any other class fails the cast with ClassCastException.
	if (iDataSourceList != null) {
	    this.dataSourceList = new java.util.ArrayList();
	    Iterator it = iDataSourceList.iterator();
	    while(it.hasNext()) {
		this.dataSourceList.add(((DataSourceAccountInfo)it.next()).clone());
		} /* while */
	    } /* if */

	if (iNameList != null) {
	    this.nameList = new java.util.ArrayList();
	    Iterator it = iNameList.iterator();
	    while(it.hasNext()) {
		this.nameList.add(((NameVO)it.next()).clone());
		} /* while */
	    } /* if */

	if (iAddressList != null) {
	    this.addressList = new java.util.ArrayList();
	    Iterator it = iAddressList.iterator();
	    while(it.hasNext()) {
		this.addressList.add(((AddressVO)it.next()).clone());
		} /* while */
	    } /* if */

	// Number elements must be NumberInfo objects; getPhoneNumber reads them as NumberInfo too.
	if (iNumberList != null) {
	    this.numberList = new java.util.ArrayList();
	    Iterator it = iNumberList.iterator();
	    while(it.hasNext()) {
		this.numberList.add(((NumberInfo)it.next()).clone());
		} /* while */
	    } /* if */

	if (iAttributeList != null) {
	    this.attributeList = new java.util.ArrayList();
	    Iterator it = iAttributeList.iterator();
	    while(it.hasNext()) {
		this.attributeList.add(((AttributeInfo)it.next()).clone());
		} /* while */
	    } /* if */

	if (iEmailList != null) {
	    this.emailAddressList = new java.util.ArrayList();
	    Iterator it = iEmailList.iterator();
	    while(it.hasNext()) {
		this.emailAddressList.add(((EMailAddressVO)it.next()).clone());
		} /* while */
	    } /* if */

	if (iSepRoleList != null) {
	    this.sepRoleList = new java.util.ArrayList();
	    Iterator it = iSepRoleList.iterator();
	    while(it.hasNext()) {
		this.sepRoleList.add(((SepRoleVO)it.next()).clone());
		} /* while */
	    } /* if */

	if (iConflictList != null) {
	    this.sepConflictList = new java.util.ArrayList();
	    Iterator it = iConflictList.iterator();
	    while(it.hasNext()) {
		this.sepConflictList.add(((SepConflictVO)it.next()).clone());
		} /* while */
	    } /* if */

	} /* constructor */

    /**
     * Starts from super.clone, then replaces each reference field with a fresh copy built the same
     * way as in the full constructor, so the copy and the original share no list or element.
     */
    public Object clone()
    {
        EntityInfo aEntityInfo = null;

            // The cast relies on super.clone returning an object of this runtime class.
            aEntityInfo = (EntityInfo)super.clone();
            aEntityInfo.name = (this.name != null
                ? (NameVO)this.name.clone() : null);
            aEntityInfo.address = (this.address != null
                ? (AddressVO)this.address.clone() : null);
            aEntityInfo.dateOfBirth = (this.dateOfBirth != null) 
                ? (AttributeInfo)this.dateOfBirth.clone() : null;

	    // When the original's list is null this block is skipped, so the copy keeps whatever
	    // super.clone put in that field.
	    if (this.dataSourceList != null) {
		aEntityInfo.dataSourceList = new java.util.ArrayList();
		Iterator it = this.dataSourceList.iterator();
		while(it.hasNext()) {
		    aEntityInfo.dataSourceList.add(((DataSourceAccountInfo)it.next()).clone());
		    } /* while */
		} /* if */

	    if (this.nameList != null) {
		aEntityInfo.nameList = new java.util.ArrayList();
		Iterator it = this.nameList.iterator();
		while(it.hasNext()) {
		    aEntityInfo.nameList.add(((NameVO)it.next()).clone());
		    } /* while */
		} /* if */

	    if (this.addressList != null) {
		aEntityInfo.addressList = new java.util.ArrayList();
		Iterator it = this.addressList.iterator();
		while(it.hasNext()) {
		    aEntityInfo.addressList.add(((AddressVO)it.next()).clone());
		    } /* while */
		} /* if */

	    if (this.numberList != null) {
		aEntityInfo.numberList = new java.util.ArrayList();
		Iterator it = this.numberList.iterator();
		while(it.hasNext()) {
		    aEntityInfo.numberList.add(((NumberInfo)it.next()).clone());
		    } /* while */
		} /* if */

	    if (this.attributeList != null) {
		aEntityInfo.attributeList = new java.util.ArrayList();
		Iterator it = this.attributeList.iterator();
		while(it.hasNext()) {
		    aEntityInfo.attributeList.add(((AttributeInfo)it.next()).clone());
		    } /* while */
		} /* if */

	    if (this.emailAddressList != null) {
		aEntityInfo.emailAddressList = new java.util.ArrayList();
		Iterator it = this.emailAddressList.iterator();
		while(it.hasNext()) {
		    aEntityInfo.emailAddressList.add(((EMailAddressVO)it.next()).clone());
		    } /* while */
		} /* if */

	    if (this.sepRoleList != null) {
		aEntityInfo.sepRoleList = new java.util.ArrayList();
		Iterator it = this.sepRoleList.iterator();
		while(it.hasNext()) {
		    aEntityInfo.sepRoleList.add(((SepRoleVO)it.next()).clone());
		    } /* while */
		} /* if */

	    if (this.sepConflictList != null) {
		aEntityInfo.sepConflictList = new java.util.ArrayList();
		Iterator it = this.sepConflictList.iterator();
		while(it.hasNext()) {
		    aEntityInfo.sepConflictList.add(((SepConflictVO)it.next()).clone());
		    } /* while */
		} /* if */

        return aEntityInfo;
    }

    /**
     * Does nothing when dataSourceList is null. Otherwise it maps each account's id to the
     * account, then passes every name, address, number, attribute and e-mail item to the account
     * whose id equals the item's dsrcAcctId. Example: an account with id 42 becomes key 42, and a
     * name with dsrcAcctId 42 is passed to that account's addName.
     */
    public void populateAccountsFromListFields()
    {
        if(dataSourceList == null) return;
        
        // Keys are boxed Longs and each lookup boxes the same value again; Long equality compares
        // values, so the match works. If two accounts share an id, the later one replaces the
        // earlier in the map.
        HashMap aHashMap = new HashMap();
        Iterator aVOIterator = dataSourceList.iterator();
        while(aVOIterator.hasNext())
        {
            Object aVO = aVOIterator.next();
            // Items of any other class are skipped, here and in every loop below.
            if( aVO instanceof DataSourceAccountInfo )
            {
                DataSourceAccountInfo aDataSourceAccountInfo = (DataSourceAccountInfo)aVO;
                aHashMap.put(new Long(aDataSourceAccountInfo.getId()),aDataSourceAccountInfo);
            }
        }
        
        if( nameList != null )
        {
            aVOIterator = nameList.iterator();
            while(aVOIterator.hasNext())
            {
                Object aVO = aVOIterator.next();
                if( aVO instanceof NameVO )
                {
                    NameVO aNameVO = (NameVO)aVO;
                    // Each item's dsrcAcctId is expected to match the id of an account in
                    // dataSourceList.
                    DataSourceAccountInfo aDataSourceAccountInfo 
                        = (DataSourceAccountInfo)aHashMap.get(new Long(aNameVO.getDsrcAcctId()));
                    // The item itself is handed over, not a copy, so the account and this object's
                    // list hold the same instance; calling the method again hands the same items
                    // over a second time.
                    aDataSourceAccountInfo.addName(aNameVO);
                }             
            }
        }
        
        if( addressList != null )
        {
            aVOIterator = addressList.iterator();
            while(aVOIterator.hasNext())
            {
                Object aVO = aVOIterator.next();
                if( aVO instanceof AddressVO )
                {
                    AddressVO aAddressVO = (AddressVO)aVO;
                    DataSourceAccountInfo aDataSourceAccountInfo 
                        = (DataSourceAccountInfo)aHashMap.get(new Long(aAddressVO.getDsrcAcctId()));
                    aDataSourceAccountInfo.addAddress(aAddressVO);
                }             
            }
        }

        if( numberList != null )
        {
            aVOIterator = numberList.iterator();
            while(aVOIterator.hasNext())
            {
                Object aVO = aVOIterator.next();
                // Numbers are matched as NumberVO and attributes as AttributeVO, so instances of
                // any subclass of those types also qualify.
                if( aVO instanceof NumberVO )
                {
                    NumberVO aNumberVO = (NumberVO)aVO;
                    DataSourceAccountInfo aDataSourceAccountInfo 
                        = (DataSourceAccountInfo)aHashMap.get(new Long(aNumberVO.getDsrcAcctId()));
                    aDataSourceAccountInfo.addNumber(aNumberVO);
                }             
            }
        }
        
        if( attributeList != null )
        {
            aVOIterator = attributeList.iterator();
            while(aVOIterator.hasNext())
            {
                Object aVO = aVOIterator.next();
                if( aVO instanceof AttributeVO )
                {
                    AttributeVO aAttributeVO = (AttributeVO)aVO;
                    DataSourceAccountInfo aDataSourceAccountInfo 
                        = (DataSourceAccountInfo)aHashMap.get(new Long(aAttributeVO.getDsrcAcctId()));
                    aDataSourceAccountInfo.addAttribute(aAttributeVO);
                }             
            }
        }

        if( emailAddressList != null )
        {
            aVOIterator = emailAddressList.iterator();
            while(aVOIterator.hasNext())
            {
                Object aVO = aVOIterator.next();
                if( aVO instanceof EMailAddressVO )
                {
                    EMailAddressVO aEMailAddressVO = (EMailAddressVO)aVO;
                    DataSourceAccountInfo aDataSourceAccountInfo 
                        = (DataSourceAccountInfo)aHashMap.get(new Long(aEMailAddressVO.getDsrcAcctId()));
                    aDataSourceAccountInfo.addEMailAddress(aEMailAddressVO);
                }             
            }
        }
        
    }
	
    public AddressVO getAddress()
    {
	return this.address;
	}

    public java.util.List getAddressList()
    {
	return this.addressList;
	}

    public java.util.List getAttributeList()
    {
	return this.attributeList;
	}

    public java.util.List getConflictList()
    {
	return this.sepConflictList;
	}

    public java.util.List getDataSourceList()
    {
	return this.dataSourceList;
	}

    public AttributeInfo getDateOfBirth()
    {
	return this.dateOfBirth;
	}

    public java.util.List getEMailAddressList()
    {
	return this.emailAddressList;
	}

    public double getLikeScore()
    {
	return this.likeScore;
	}

    public void setLikeScore(double likeScore)
    {
	this.likeScore = likeScore;
	}

    public NameVO getName()
    {
	return this.name;
	}

    public java.util.List getNameList()
    {
	return this.nameList;
	}

    public java.util.List getNumberList()
    {
	return this.numberList;
	}

    /**
     * Walks numberList and returns the first entry whose type id equals
     * NumberTypeVO.PHONE_TYPE_ID, or null if no entry matches. numberList must not be null here,
     * and every element must be a NumberInfo.
     */
    public NumberInfo getPhoneNumber()
    {
		NumberInfo aNumberInfo = null;
		Iterator aIt = numberList.iterator();
		while ( aIt.hasNext() )
		{
			NumberInfo aIndNumberInfo 
				= (NumberInfo)aIt.next();
			if ( NumberTypeVO.PHONE_TYPE_ID == aIndNumberInfo.getTypeId() )
			{
				aNumberInfo = aIndNumberInfo;
				// Stops at the first match, so when there are several phone entries the earliest
				// one in list order wins.
				break;
			}
		} 

		return aNumberInfo;
    }

    public java.util.List getSepRoleList()
    {
	    return this.sepRoleList;
	}

	/**
	 * The alert and event counts are plain holders set by callers; nothing in this class derives
	 * them.
	 */
	public long getEventAlertCount() {
		return eventAlertCount;
	}

	public long getRoleAlertCount() {
		return roleAlertCount;
	}

	public void setEventAlertCount(long l) {
		eventAlertCount = l;
	}

	public void setRoleAlertCount(long l) {
		roleAlertCount = l;
	}

	public long getEventCount() {
		return eventCount;
	}

	public void setEventCount(long l) {
		eventCount = l;
	}

}
