/*
 * Holds the fields of one data source account: ids, account and reference strings, a deletion
 * status, load and document-type strings, and six dates. Dates are stored, returned and cloned as
 * new CSCDate instances built from the given value, so the object never keeps or hands out the
 * caller's Date. Each setter saves the old value, stores the new one, marks the object dirty and
 * then notifies listeners registered through addPropertyChangeListener. clone gives the copy its
 * own change support and its own date instances.
 */
package com.norvono.datasourceaccount;

import com.norvono.common.CSCDate;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

/**
 * DataSourceAccountVO is the data object for a data source account.
 */

public class DataSourceAccountVO implements Cloneable, Serializable
{
    protected long id;
    protected long dsrcCodeId;
    protected String acct;
    protected String ref;
    protected long entityId;
    protected Date srcCreateDate;
    protected Date srcLastUpdateDate;
    protected String srcLastUpdateUser;
    protected Date sysCreateDate;
    protected Date sysDeleteDate;
    protected String sysDeleteStat;
    protected Date sysLastUpdateDate;
    protected String docTypeCreated;
    protected String acctLoaded;
	protected Date displayDate;
    /**
     * Set true by the constructor and by every setter; nothing in this class reads it or sets it
     * back to false.
     */
    protected boolean dirtyFlag;
    /**
     * Holds the registered listeners; clone replaces it so listeners of the original are not
     * notified of changes to the copy.
     */
    protected PropertyChangeSupport propertyChangeSupport;

    public DataSourceAccountVO()
    {
        this(0, 0, null, null, 0, null, null, null, null, null, null,
                null, null, null, null);
    }

    public DataSourceAccountVO(long id, long dsrcCodeId, String acct,
                               String ref, long entityId, Date srcCreateDate,
                               Date srcLastUpdateDate, String srcLastUpdateUser,
                               Date sysCreateDate, Date sysDeleteDate,
                               String sysDeleteStat, Date sysLastUpdateDate,
                               String docTypeCreated, String acctLoaded, Date displayDate)
    {
        // Created before any field is set, with this object as the event source.
        propertyChangeSupport = new PropertyChangeSupport(this);

        this.id = id;
        this.dsrcCodeId = dsrcCodeId;
        this.acct = acct;
        this.ref = ref;
        this.entityId = entityId;
        // A null date stays null; otherwise a new CSCDate built from the argument is stored rather
        // than the argument itself, and the same rule is used for all six dates.
        this.srcCreateDate = (srcCreateDate == null) ? null : new CSCDate(srcCreateDate);
        this.srcLastUpdateDate = (srcLastUpdateDate == null) ? null : new CSCDate(srcLastUpdateDate);
        this.srcLastUpdateUser = srcLastUpdateUser;
        this.sysCreateDate = (sysCreateDate == null) ? null : new CSCDate(sysCreateDate);
        this.sysDeleteDate = (sysDeleteDate == null) ? null : new CSCDate(sysDeleteDate);
        this.sysDeleteStat = sysDeleteStat;
        this.sysLastUpdateDate = (sysLastUpdateDate == null) ? null : new CSCDate(sysLastUpdateDate);
        this.docTypeCreated = docTypeCreated;
        this.acctLoaded = acctLoaded;
		this.displayDate = (displayDate == null) ? null : new CSCDate(displayDate);

        // A freshly built object already counts as dirty, including one made by the no-argument
        // constructor.
        this.dirtyFlag = true;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        this.propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Object.clone copies field by field, then the change support and the dates are rebuilt so
     * the copy shares neither listeners nor date instances with this object. The class is
     * Cloneable, so the catch is never reached and dca is never null.
     */
    public Object clone()
    {
        DataSourceAccountVO dca = null;

        try
        {
            // Object.clone keeps the runtime class, so when called from
            // DataSourceAccountInfo.clone the result can be cast to that subclass.
            dca = (DataSourceAccountVO) super.clone();
            dca.propertyChangeSupport = new PropertyChangeSupport(dca);

            dca.srcCreateDate = (this.srcCreateDate == null) ? null : new CSCDate(this.srcCreateDate);
            dca.srcLastUpdateDate = (this.srcLastUpdateDate == null) ? null : new CSCDate(this.srcLastUpdateDate);
            dca.sysCreateDate = (this.sysCreateDate == null) ? null : new CSCDate(this.sysCreateDate);
            dca.sysDeleteDate = (this.sysDeleteDate == null) ? null : new CSCDate(this.sysDeleteDate);
            dca.sysLastUpdateDate = (this.sysLastUpdateDate == null) ? null : new CSCDate(this.sysLastUpdateDate);
			dca.displayDate = (this.displayDate == null) ? null : new CSCDate(this.displayDate);
		}
        catch (CloneNotSupportedException e)
        {
        }

        return dca;
    }

    public long getId()
    {
        return this.id;
    }

    public long getDsrcCodeId()
    {
        return this.dsrcCodeId;
    }

    public String getAcct()
    {
        return this.acct;
    }

    public String getRef()
    {
        return this.ref;
    }

    public long getEntityId()
    {
        return this.entityId;
    }

    /**
     * Each call returns a new CSCDate, so changing the returned Date leaves the stored one
     * unchanged; the other date getters work the same way.
     */
    public Date getSrcCreateDate()
    {
        return (this.srcCreateDate == null) ? null : new CSCDate(this.srcCreateDate);
    }

    public Date getSrcLastUpdateDate()
    {
        return (this.srcLastUpdateDate == null) ? null : new CSCDate(this.srcLastUpdateDate);
    }

    public String getSrcLastUpdateUser()
    {
        return this.srcLastUpdateUser;
    }

    public Date getSysCreateDate()
    {
        return (this.sysCreateDate == null) ? null : new CSCDate(this.sysCreateDate);
    }

    public Date getSysDeleteDate()
    {
        return (this.sysDeleteDate == null) ? null : new CSCDate(this.sysDeleteDate);
    }

    public String getSysDeleteStat()
    {
        return this.sysDeleteStat;
    }

    public Date getSysLastUpdateDate()
    {
        return (sysLastUpdateDate == null) ? null : new CSCDate(sysLastUpdateDate);
    }

    public String getDocTypeCreated()
    {
        return this.docTypeCreated;
    }

    public String getAcctLoaded()
    {
        return this.acctLoaded;
    }

	public Date getDisplayDate()
	{
		return (this.displayDate == null) ? null : new CSCDate(this.displayDate);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        this.propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * The old and new values are boxed because firePropertyChange takes objects; setting the same
     * id again still marks the object dirty, but PropertyChangeSupport sends no event when old and
     * new are equal and non-null.
     */
    public void setId(long id)
    {
        Long oldId = new Long(this.id);
        this.id = id;
        this.dirtyFlag = true;
        this.propertyChangeSupport.firePropertyChange("id", oldId, new Long(this.id));
    }

    public void setDsrcCodeId(long dsrcCodeId)
    {
        Long oldDsrcCodeId = new Long(this.dsrcCodeId);
        this.dsrcCodeId = dsrcCodeId;
        this.dirtyFlag = true;
        this.propertyChangeSupport.firePropertyChange("dsrcCodeId",
                oldDsrcCodeId, new Long(this.dsrcCodeId));
    }

    /**
     * For strings, setting "A" over "A" sends no event, while null over null does, since the
     * standard library only skips equal non-null values.
     */
    public void setAcct(String acct)
    {
        String oldAcct = this.acct;
        this.acct = acct;
        this.dirtyFlag = true;
        this.propertyChangeSupport.firePropertyChange("acct", oldAcct, this.acct);
    }

    public void setRef(String ref)
    {
        String oldRef = this.ref;
        this.ref = ref;
        this.dirtyFlag = true;
        this.propertyChangeSupport.firePropertyChange("ref", oldRef, this.ref);
    }

    public void setEntityId(long entityId)
    {
        Long oldEntityId = new Long(this.entityId);
        this.entityId = entityId;
        this.dirtyFlag = true;
        this.propertyChangeSupport.firePropertyChange("entityId", oldEntityId,
                new Long(this.entityId));
    }

    /**
     * The old value passed to listeners is the stored instance itself, and the new value is the
     * stored copy, so a listener that modifies either changes this object's state for the old or
     * new field.
     */
    public void setSrcCreateDate(Date srcCreateDate)
    {
        Date oldSrcCreateDate = this.srcCreateDate;
        this.srcCreateDate = (srcCreateDate == null) ? null : new CSCDate(srcCreateDate);
        this.dirtyFlag = true;
        propertyChangeSupport.firePropertyChange("srcCreateDate",
                oldSrcCreateDate, this.srcCreateDate);
    }

    public void setSrcLastUpdateDate(Date srcLastUpdateDate)
    {
        Date oldSrcLastUpdateDate = this.srcLastUpdateDate;
        this.srcLastUpdateDate = (srcLastUpdateDate == null) ? null : new CSCDate(srcLastUpdateDate);
        this.dirtyFlag = true;
        this.propertyChangeSupport.firePropertyChange("srcLastUpdateDate",
                oldSrcLastUpdateDate, this.srcLastUpdateDate);
    }

    public void setSrcLastUpdateUser(String srcLastUpdateUser)
    {
        String oldSrcLastUpdateUser = this.srcLastUpdateUser;
        this.srcLastUpdateUser = srcLastUpdateUser;
        this.dirtyFlag = true;
        this.propertyChangeSupport.firePropertyChange("srcLastUpdateUser",
                oldSrcLastUpdateUser, this.srcLastUpdateUser);
    }

    public void setSysCreateDate(Date sysCreateDate)
    {
        Date oldSysCreateDate = this.sysCreateDate;
        this.sysCreateDate = (sysCreateDate == null) ? null : new CSCDate(sysCreateDate);
        this.dirtyFlag = true;
        this.propertyChangeSupport.firePropertyChange("sysCreateDate",
                oldSysCreateDate, this.sysCreateDate);
    }

    public void setSysDeleteDate(Date sysDeleteDate)
    {
        Date oldSysDeleteDate = this.sysDeleteDate;
        this.sysDeleteDate = (sysDeleteDate == null) ? null : new CSCDate(sysDeleteDate);
        this.dirtyFlag = true;
        this.propertyChangeSupport.firePropertyChange("sysDeleteDate",
                oldSysDeleteDate, this.sysDeleteDate);
    }

    public void setSysDeleteStat(String sysDeleteStat)
    {
        String oldSysDeleteStat = this.sysDeleteStat;
        this.sysDeleteStat = sysDeleteStat;
        this.dirtyFlag = true;
        this.propertyChangeSupport.firePropertyChange("sysDeleteStat",
                oldSysDeleteStat, this.sysDeleteStat);
    }

    public void setSysLastUpdateDate(Date sysLastUpdateDate)
    {
        Date oldSysLastUpdateDate = this.sysLastUpdateDate;
        this.sysLastUpdateDate = (sysLastUpdateDate == null) ? null : new CSCDate(sysLastUpdateDate);
        this.dirtyFlag = true;
        propertyChangeSupport.firePropertyChange("sysLastUpdateDate",
                oldSysLastUpdateDate, this.sysLastUpdateDate);
    }

    public void setDocTypeCreated(String docTypeCreated)
    {
        String oldDocTypeCreated = this.docTypeCreated;
        this.docTypeCreated = docTypeCreated;
        this.dirtyFlag = true;
        this.propertyChangeSupport.firePropertyChange("docTypeCreated",
                oldDocTypeCreated, this.docTypeCreated);
    }

    public void setAcctLoaded(String acctLoaded)
    {
        String oldAcctLoaded = this.acctLoaded;
        this.acctLoaded = acctLoaded;
        this.dirtyFlag = true;
        propertyChangeSupport.firePropertyChange("acctLoaded", oldAcctLoaded,
                this.acctLoaded);
    }

	/**
	 * Follows the same order as the other date setters: keep the old instance, store a copy or
	 * null, mark dirty, then notify.
	 */
	public void setDisplayDate(Date displayDate)
	{
		Date oldDisplayDate = this.displayDate;
		this.displayDate = (displayDate == null) ? null : new CSCDate(displayDate);
		this.dirtyFlag = true;
		propertyChangeSupport.firePropertyChange("displayDate", oldDisplayDate,
				this.displayDate);
	}
}
