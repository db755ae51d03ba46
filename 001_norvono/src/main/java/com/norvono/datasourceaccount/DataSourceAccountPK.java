package com.norvono.datasourceaccount;

import java.io.Serializable;

public class DataSourceAccountPK implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * The database where the instance is stored.
	 *
	 * @serial
	 */
	public String dataSource;

	/**
	 * The data source account id.
	 *
	 * @serial
	 */
	public long id;

	/**
	 * Default constructor.
	 */
	public DataSourceAccountPK()
	{
		this(null, -1);
	}

	/**
	 * Constructs a DataSourceAccountPK from the specified data source and id.
	 */
	public DataSourceAccountPK(String dataSource, long id)
	{
		this.dataSource = dataSource;
		this.id = id;
	}

	/**
	 * Determines if two instances represent the same entity. This method
	 * returns true if and only if the other object is a DataSourceAccountPK with the
	 * same data source and the same id.
	 */
	public boolean equals(Object obj)
	{
		boolean result = false;
		if (obj instanceof DataSourceAccountPK)
		{
			DataSourceAccountPK pk = (DataSourceAccountPK) obj;
			// A null data source matches only another null data source, and the ids must also be
			// equal.
			result = (dataSource == null ? pk.dataSource == null : dataSource.equals(pk.dataSource)) && id==pk.id;
		}
		return result;
	}

	public int hashCode()
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append(dataSource).append(id);
		// Hashes the data source and id joined as text, so equal keys always get equal hashes. For
		// example, "A" with id 5 hashes "A5", a null data source with id 7 hashes "null7", and
		// "A1" with id 2 shares a hash with "A" with id 12.
		return buffer.toString().hashCode();
	}





}
