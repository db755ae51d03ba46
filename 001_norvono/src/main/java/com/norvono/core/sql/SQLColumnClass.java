package com.norvono.core.sql;

import com.norvono.core.enumeration.EnumeratedConstant;
import com.norvono.core.enumeration.EnumerationProvider;

/**
 * <p>SQLColumnClass represents the classification of a standard SQL table
 * column. There may be many other types of column of course, but those arent
 * managed generically. This class should only be instantiated here..
 */

public final class SQLColumnClass extends EnumeratedConstant
{

	/**
	 * <p>STANDARD is a standard column that is not audited.</p>

	 */

	public static final SQLColumnClass STANDARD = new SQLColumnClass( Constants.STANDARD_KEY, Constants.STANDARD_ID, false, false, -1, -1, -1 );
	/**
	 * Must stay equal to Constants.STANDARD_KEY and Constants.STANDARD_ID, which the constant
	 * above is actually built from; the same holds for each KEY and ID pair below.
	 */
	public static final String STANDARD_KEY = "STANDARD";
	public static final int    STANDARD_ID  = 0;

	/**
	 * <p>CREATOR is a column intended to track the creator of a record.</p>

	 */

	public static final SQLColumnClass CREATOR = new SQLColumnClass( Constants.CREATOR_KEY, Constants.CREATOR_ID, true, false, 1, 1,1 );
	/**
	 * CREATOR, MODIFIER and DELETER allow at most one column each in the read, write and criteria
	 * lists, while USER_AUDIT and TIME_AUDIT set no maximum.
	 */
	public static final String CREATOR_KEY = "CREATOR";
	public static final int    CREATOR_ID  = 1;

	/**
	 * <p>MODIFIER is a column intended to track the modifier of a record.</p>

	 */

	public static final SQLColumnClass MODIFIER = new SQLColumnClass( Constants.MODIFIER_KEY, Constants.MODIFIER_ID, true, false, 1, 1,1 );
	public static final String MODIFIER_KEY    = "MODIFIER";
	public static final int    MODIFIER_ID     = 2;

	/**
	 * <p>DELETER is a column intended to track the deleter of a record.</p>

	 */

	public static final SQLColumnClass DELETER = new SQLColumnClass( Constants.DELETER_KEY, Constants.DELETER_ID, true, false, 1, 1,1 );
	public static final String DELETER_KEY    = "DELETER";
	public static final int    DELETER_ID     = 3;

	/**
	 * <p>USER_AUDIT is any number of columns intended to improve the creator, modifier
	 * and deleter audit columns.</p>

	 */

	public static final SQLColumnClass USER_AUDIT = new SQLColumnClass( Constants.USER_AUDIT_KEY, Constants.USER_AUDIT_ID, true, false, -1,-1, -1 );
	public static final String USER_AUDIT_KEY    = "USER_AUDIT";
	public static final int    USER_AUDIT_ID     = 4;

	/**
	 * <p>CREATION is a column intended to track the creation of a record.</p>

	 */

	public static final SQLColumnClass CREATION = new SQLColumnClass( Constants.CREATION_KEY, Constants.CREATION_ID, false, true, 1, 1, 1 );
	/**
	 * CREATOR, MODIFIER, DELETER and USER_AUDIT are the user audit classes and the next four the
	 * time audit classes; no constant is both, and STANDARD is neither.
	 */
	public static final String CREATION_KEY    = "CREATION";
	public static final int    CREATION_ID     = 5;

	/**
	 * <p>MODIFICATION is a column intended to track the modification of a record.</p>

	 */

	public static final SQLColumnClass MODIFICATION = new SQLColumnClass( Constants.MODIFICATION_KEY, Constants.MODIFICATION_ID, false, true, 1, 1,1 );
	public static final String MODIFICATION_KEY    = "MODIFICATION";
	public static final int    MODIFICATION_ID     = 6;

	/**
	 * <p>DELETION is a column intended to track the deletion of a record.</p>

	 */

	public static final SQLColumnClass DELETION = new SQLColumnClass( Constants.DELETION_KEY, Constants.DELETION_ID, false, true, 1, 1,1 );
	public static final String DELETION_KEY    = "DELETION";
	public static final int    DELETION_ID     = 7;

	/**
	 * <p>Time Audit is a more accurate time audit, intended to manage, say, creation
	 * at the microsecond level.</p>
	 */

	public static final SQLColumnClass TIME_AUDIT = new SQLColumnClass ( Constants.TIME_AUDIT_KEY, Constants.TIME_AUDIT_ID, false, true,-1,-1,-1);
	public static final String TIME_AUDIT_KEY    = "TIME_AUDIT";
	/**
	 * Cardinals run 0 through 8 without repeats; a new class needs an unused cardinal and must be
	 * declared above PROVIDER so that it exists when the enumeration is sealed.
	 */
	public static final int    TIME_AUDIT_ID     = 8;

	// Sealed after all constants above have been created.
	private static final EnumerationProvider PROVIDER = EnumeratedConstant.sealEnumeration(SQLColumnClass.class);

	/**
	 * <p>This interface keeps a set of Constant values for Column Class names</p>

	 */

	public static interface Constants
	{

		/**
		 * These read the outer constants, so this interface must not be initialized while
		 * SQLColumnClass is still initializing or they stay null; the outer constructors use only
		 * the literal KEY and ID fields here, which the compiler inlines and which therefore don't
		 * trigger that.
		 */
		public static final SQLColumnClass STANDARD = SQLColumnClass.STANDARD;
		public static final String STANDARD_KEY = "STANDARD";
		public static final int    STANDARD_ID  = 0;

		public static final SQLColumnClass CREATOR = SQLColumnClass.CREATOR;
		public static final String CREATOR_KEY = "CREATOR";
		public static final int    CREATOR_ID  = 1;

		public static final SQLColumnClass MODIFIER = SQLColumnClass.MODIFIER;
		public static final String MODIFIER_KEY    = "MODIFIER";
		public static final int    MODIFIER_ID     = 2;

		public static final SQLColumnClass DELETER = SQLColumnClass.DELETER;
		public static final String DELETER_KEY    = "DELETER";
		public static final int    DELETER_ID     = 3;

		public static final SQLColumnClass USER_AUDIT = SQLColumnClass.USER_AUDIT;
		public static final String USER_AUDIT_KEY    = "USER_AUDIT";
		public static final int    USER_AUDIT_ID     = 4;

		public static final SQLColumnClass CREATION = SQLColumnClass.CREATION;
		public static final String CREATION_KEY    = "CREATION";
		public static final int    CREATION_ID     = 5;

		public static final SQLColumnClass MODIFICATION = SQLColumnClass.MODIFICATION;
		public static final String MODIFICATION_KEY    = "MODIFICATION";
		public static final int    MODIFICATION_ID     = 6;

		public static final SQLColumnClass DELETION = SQLColumnClass.DELETION;
		public static final String DELETION_KEY    = "DELETION";
		public static final int    DELETION_ID     = 7;

		public static final SQLColumnClass TIME_AUDIT = SQLColumnClass.TIME_AUDIT;
		public static final String TIME_AUDIT_KEY    = "TIME_AUDIT";
		public static final int    TIME_AUDIT_ID     = 8;


	}//end of nested interface

	/**
	 * Assigned only in the constructor, so each constant's classification is fixed once created.
	 */
	private boolean userAudit;
	private boolean timeAudit;
	/**
	 * Each multiplicity is either -1 for no maximum or a positive limit.
	 */
	private int readMultiplicity;
	private int writeMultiplicity;
	private int criteriaMultiplicity;

	/**
	* Private constructor to prevent construction of this class externally.
	*/

	private SQLColumnClass(String name, int cardinal, boolean userAudit, boolean timeAudit,
									   int readMulti, int writeMulti, int critMulti)
	{
		super(name,cardinal);
		this.userAudit = userAudit;
		this.timeAudit = timeAudit;
		this.readMultiplicity=readMulti;
		this.writeMultiplicity=writeMulti;
		this.criteriaMultiplicity=critMulti;
	}

	/**
	* Accessor for the user audit classifier.
	*/
	public boolean isUserAudit()
	{
		return userAudit;
	}

	/**
	* Accessor for the time audit classifier.
	*/
	public boolean isTimeAudit()
	{
		return timeAudit;
	}

	/**
	 * <p>Returns the maximum multiplicity a member of this Column Class will
	 * permit to appear in the columns list of a select-like statement. If this
	 * value is -1, then no maximum exists. Any integer greater than zero
	 * indicates a non-trivial maximum. No other negative values are valid.</p>

	 */

	public int getReadMultiplicity() { return readMultiplicity; }

	/**
	 * <p>Returns the maximum multiplicity a member of this Column Class will
	 * permit to appear in the value list of a insert or update statement. If this
	 * value is -1, then no maximum exists. Any integer greater than zero
	 * indicates a non-trivial maximum. No other negative values are valid.</p>

	 */

	public int getWriteMultiplicity() { return writeMultiplicity; }

	/**
	 * <p>Returns the maximum multiplicity a member of this Column Class will
	 * permit to appear in the criteria list of select, update, or delete statement. If this
	 * value is -1, then no maximum exists. Any integer greater than zero
	 * indicates a non-trivial maximum. No other negative values are valid.</p>

	 */

	public int getCriteriaMultiplicity() { return criteriaMultiplicity; }

	/**
	 * Returns the SQLColumnClass provider.
	 */

	public static EnumerationProvider getProvider()
	{
		// Null until static initialization reaches the PROVIDER field, so the constructors above
		// must not call lookup or find.
		return PROVIDER;
	}

	 /**
	 * <p>Lookup the constant by key.</p>
	 */
	public static SQLColumnClass lookup(String key)
	{
		// The cast relies on PROVIDER having been sealed from SQLColumnClass.class.
		return (SQLColumnClass)getProvider().lookup(key);
	}

	/**
	 * <p>Lookup the constant by cardinal.</p>
	 */

	public static SQLColumnClass lookup(int cardinal)
	{
		return (SQLColumnClass)getProvider().lookup(cardinal);
	}

	/**
	 * <p>Find the constant by key. If the key isn't found,
	 * raise an exception.</p>
	 */
	public static SQLColumnClass find(String key) throws
																				NullPointerException,
																				IllegalArgumentException
	{
		return (SQLColumnClass)getProvider().find(key);
	}

	/**
	 * <p>Find the constant by cardinal. If the cardinal isn't
	 * found, raise an exception.</p>
	 */
	public static SQLColumnClass find(int cardinal) throws
																	IllegalArgumentException
	{
		return (SQLColumnClass)getProvider().find(cardinal);
	}



}
