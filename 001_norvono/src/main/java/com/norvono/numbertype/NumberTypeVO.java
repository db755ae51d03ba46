/*
 * Carries one number_type row from the DAO to callers and has no setters: the constructor sets the
 * fields once and the getters read them. Dates are stored as new CSCDate objects built from the
 * arguments. clone repeats that, so the copy's dates are separate objects. The other fields are
 * primitives or Strings and are simply shared by the field copy.
 */
package com.norvono.numbertype;

import com.norvono.common.CSCDate;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for one number type (a number_type row): its code, description, and the length,
 * mask and fill rules a number of this type must follow.
 */
public class NumberTypeVO implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;

	/** Id of the number type of phone numbers (EntityInfo.getPhoneNumber). */
	public static final short PHONE_TYPE_ID = 1;

	protected short id;
	protected String type;
	protected String descript;
	protected String clazz;
	protected short minLength;
	protected short maxLength;
	protected String validMask;
	protected String validMaskFill;
	protected String dataType;
	protected String recStat;
	protected Date sysCreateDate;
	protected Date sysLastUpdateDate;
	protected String sysLastUpdateUser;
	protected String keepHistory;
	protected String stripChars;
	protected long matchLevel;
	protected String formatMask;
	protected short displayLevel;
	protected short sortOrder;

	/**
	 * All nineteen values are kept as given, with no null or range checks; for example, a
	 * minLength larger than maxLength is stored unchanged.
	 */
	public NumberTypeVO(short id, String type, String descript, String clazz, short minLength,
			short maxLength, String validMask, String validMaskFill, String dataType,
			String recStat, Date sysCreateDate, Date sysLastUpdateDate, String sysLastUpdateUser,
			String keepHistory, String stripChars, long matchLevel, String formatMask,
			short displayLevel, short sortOrder) {
		this.id = id;
		this.type = type;
		this.descript = descript;
		this.clazz = clazz;
		this.minLength = minLength;
		this.maxLength = maxLength;
		this.validMask = validMask;
		this.validMaskFill = validMaskFill;
		this.dataType = dataType;
		this.recStat = recStat;
		// Null stays null; any other date becomes a new CSCDate object, different from the
		// Timestamp passed in.
		this.sysCreateDate = (sysCreateDate != null ? new CSCDate(sysCreateDate) : null);
		this.sysLastUpdateDate = (sysLastUpdateDate != null ? new CSCDate(sysLastUpdateDate) : null);
		this.sysLastUpdateUser = sysLastUpdateUser;
		this.keepHistory = keepHistory;
		this.stripChars = stripChars;
		this.matchLevel = matchLevel;
		this.formatMask = formatMask;
		this.displayLevel = displayLevel;
		this.sortOrder = sortOrder;
	}

	public Object clone() {
		NumberTypeVO c = null;
		try {
			// super.clone copies field by field, so without the next two lines the clone would
			// share the original's date objects.
			c = (NumberTypeVO) super.clone();
			c.sysCreateDate = (sysCreateDate != null ? new CSCDate(sysCreateDate) : null);
			c.sysLastUpdateDate = (sysLastUpdateDate != null ? new CSCDate(sysLastUpdateDate) : null);
		} catch (CloneNotSupportedException e) {
			// cannot happen: the class is Cloneable
		}
		return c;
	}

	public short getId() { return id; }
	public String getType() { return type; }
	public String getDescript() { return descript; }
	public String getClazz() { return clazz; }
	public short getMinLength() { return minLength; }
	public short getMaxLength() { return maxLength; }
	public String getValidMask() { return validMask; }
	public String getValidMaskFill() { return validMaskFill; }
	public String getDataType() { return dataType; }
	public String getRecStat() { return recStat; }
	/**
	 * These return the stored date objects, not copies.
	 */
	public Date getSysCreateDate() { return sysCreateDate; }
	public Date getSysLastUpdateDate() { return sysLastUpdateDate; }
	public String getSysLastUpdateUser() { return sysLastUpdateUser; }
	public String getKeepHistory() { return keepHistory; }
	public String getStripChars() { return stripChars; }
	public long getMatchLevel() { return matchLevel; }
	public String getFormatMask() { return formatMask; }
	public short getDisplayLevel() { return displayLevel; }
	public short getSortOrder() { return sortOrder; }

}
