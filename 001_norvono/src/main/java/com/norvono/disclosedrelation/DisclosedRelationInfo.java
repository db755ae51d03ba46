package com.norvono.disclosedrelation;

import java.util.Date;

/**
 * Extends the value object with display fields read from the vis_entity_disclosures view: a
 * description and a dsrc code for each source, plus the entity id owning each account. These
 * fields are set only by the constructor and have getters only.
 */
public class DisclosedRelationInfo extends DisclosedRelationVO {

	private String source1Description;
	private String source2Description;
	private String dsrcCode1;
	private String dsrcCode2;
        private long acct1EntityID;
        private long acct2EntityID;

	/**
	 *      Constructs an empty DisclosedRelationInfo.
	 */
	public DisclosedRelationInfo() {

		// Empty instance: every id is 0 and every object field is null.
		this(0L,          // disclosedRelationId
			 0L,          // umfLogId
			 null,        // dsrcAcct1
			 0L,          // dsrcId1
			 null,        // dsrcAcct2
			 0L,          // dsrcId2
			 null,        // sysCreateDt
			 null,        // sysLstUpdDt
			 null,        // sysDeleteDt
			 null,        // sysDeleteStat
			 null,        // sysExpireDt
			 null,        // description
			 null,        // loadGroup
			 null,        // source1Description
			 null,        // source2Description
			 0L,         // acct1EntityID
			 0L,         // acct2EntityID
			 null,       // dsrcCode1
			 null       // dsrcCode2
		);
	}

   /**
     *  Constructor of a DisclosedRelationInfo with the specified data.
     *
     *  @param disclosedRelationId		the disclosed_relation_id to use.
	*  @param umfLogId 	the umf_log_id to use.
	*  @param dsrcAcct1 	the dsrc_acct_1 to use.
	*  @param dsrcId1 	the dsrc_id_1 to use.
	*  @param dsrcAcct2 	the dsrc_acct_2 to use.
	*  @param dsrcId2 	the dsrc_id_2 to use. 
    *  @param sysCreateDt					the sys_create_dt to use.
    *  @param sysLstUpdDt					the sys_lstupd_dt to use.
    *  @param sysDeleteDt					the sys_delete_dt to use.
    *  @param sysDeleteStat					the sys_delete_stat to use.
    *  @param sysExpireDt					the sys_expire_dt to use.
    *  @param description					the description to use.
    *  @param loadGroup					the load_group to use.
	*  @param source1Description			the source1Description to use.
	*  @param source2Description			the source2Description to use.
	*  @param acct1EntityID			the acct1EntityID to use.
	*  @param acct2EntityID			the acct2EntityID to use.
	*  @param dsrcCode1					the dsrc code of the first account
	*  @param dsrcCode2					the dsrc code of the second account
	*/
	public DisclosedRelationInfo(long disclosedRelationId,
								 long umfLogId,
								 String dsrcAcct1,
								 long dsrcId1,
								 String dsrcAcct2,
								 long dsrcId2,
								 Date sysCreateDt,
								 Date sysLstUpdDt,
								 Date sysDeleteDt,
								 String sysDeleteStat,
								 Date sysExpireDt,
								 String description,
								 String loadGroup,
								 String source1Description,
								 String source2Description,
						  		 long acct1EntityID,
						  		 long acct2EntityID, 
								 String dsrcCode1, 
								 String dsrcCode2
								 ) {

		// The first thirteen arguments go to DisclosedRelationVO in the same order. Several
		// neighbouring parameters share a type, such as the two descriptions or the two codes, so
		// swapping them compiles without error.
		super(disclosedRelationId,
			  umfLogId,
			  dsrcAcct1,
			  dsrcId1,
			  dsrcAcct2,
			  dsrcId2,
			  sysCreateDt,
			  sysLstUpdDt,
			  sysDeleteDt,
			  sysDeleteStat,
			  sysExpireDt,
			  description,
			  loadGroup);

		// The constructor takes the entity ids before the dsrc codes, which is not the order the
		// fields are declared in.
		this.source1Description = source1Description;
		this.source2Description = source2Description;
		this.acct1EntityID = acct1EntityID;
		this.acct2EntityID = acct2EntityID;
		this.dsrcCode1 = dsrcCode1;
		this.dsrcCode2 = dsrcCode2;
	}

	/**
	* Get the source1Description for this disclosed relation.
	*
	* @return the source1Description for this disclosed relation.
	*/
	public String getSource1Description() {
		return this.source1Description;
	}

	/**
	* Get the source2Description for this disclosed relation.
	*
	* @return the source2Description for this disclosed relation.
	*/
	public String getSource2Description() {
		return this.source2Description;
	}

    /** 
    * Get the first entity id.
     */
    public long getAcct1EntityID() {
        return this.acct1EntityID;
    }

    /** 
    * Get the second entity id.
     */
    public long getAcct2EntityID() {
        return this.acct2EntityID;
    }

    /**
    * Get the source code for the first account.
     */
    public String getDsrcCode1() {
        return this.dsrcCode1;
    }

    /** 
    * Get the source code for the second account
     */
    public String getDsrcCode2() {
        return this.dsrcCode2;
    }
}
