package com.norvono.numbertype;

import java.io.Serializable;

/**
 * Primary key of the NumberType bean: the data source and the number type id.
 */
public class NumberTypePK implements Serializable {
	private static final long serialVersionUID = 1L;

	/** The data source (JNDI name) where the number type is stored. */
	public String dataSource;

	/** The number type id. */
	public short id;

	public NumberTypePK() {
		this(null, (short) -1);
	}

	public NumberTypePK(String dataSource, short id) {
		this.dataSource = dataSource;
		this.id = id;
	}

	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof NumberTypePK) {
			NumberTypePK pk = (NumberTypePK) obj;
			result = (dataSource == null ? pk.dataSource == null : dataSource.equals(pk.dataSource)) && id == pk.id;
		}
		return result;
	}

	public int hashCode() {
		return new StringBuffer().append(dataSource).append(id).toString().hashCode();
	}
}
