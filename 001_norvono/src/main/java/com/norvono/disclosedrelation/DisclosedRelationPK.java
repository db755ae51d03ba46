package com.norvono.disclosedrelation;

/**
 *	The key class for the DisclosedRelation
 *
  */
public class DisclosedRelationPK implements java.io.Serializable {

	/** The data source the DisclosedRelation belongs to. */
	public String dataSource;

	/** The id of the DisclosedRelation. */
	public long id;

	/**
	*	Constructs an empty DisclosedRelationPK.
	*/
	public DisclosedRelationPK() {
		// An empty key has a null data source and id -1, the same value the DAO uses for not
		// found.
		this(null, -1L);
	}

	/**
	*	Constructs a DisclosedRelationPK with the specified data source and id.
	*/
	public DisclosedRelationPK(String dataSource, long id) {
		this.dataSource = dataSource;
		this.id = id;
	}

	/**
	*	Compares this DisclosedRelationPK to another DisclosedRelationPK for equality.
	*
	*	@param	o	the parameter to compare to this DisclosedRelation.
	*	@return	true if this DisclosedRelation and the parameter are equal, otherwise false.
	*/
	public boolean equals(Object o) {
		boolean eq = false;

		if (o instanceof DisclosedRelationPK) {
			DisclosedRelationPK pk = (DisclosedRelationPK)o;
			// Two keys are equal only when both the data source name and the id match.
			eq = (dataSource == null ? pk.dataSource == null : dataSource.equals(pk.dataSource)) && id == pk.id;
		}

		return eq;
	}

	/**
	*	Returns the hashCode for this DisclosedRelationPK.
	*
	*	@return	the hashCode for this DisclosedRelationPK.
	*/
	public int hashCode() {
		// The hash is taken over the name followed by the id, so "prod" and 42 hash as "prod42".
		// ("prod4", 2) gives the same string; that is only a hash collision, and equals still
		// tells the two keys apart.
		StringBuffer hashCode = new StringBuffer();
		hashCode.append(dataSource).append(id);
		return hashCode.toString().hashCode();
	}

}
