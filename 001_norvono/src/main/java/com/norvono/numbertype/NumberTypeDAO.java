package com.norvono.numbertype;

import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Data access to the number types.
 */
public interface NumberTypeDAO {

	/**
	 * @return the number type with this id, or null if there is none
	 */
	public NumberTypeVO load(UserInfo userInfo, short numberTypeId) throws SQLException;

	public NumberTypeVO load(Connection connection, UserInfo userInfo, short numberTypeId) throws SQLException;

	/**
	 * @return every number type, in sort order
	 */
	public List selectAll(UserInfo userInfo) throws SQLException;

	public List selectAll(Connection connection, UserInfo userInfo) throws SQLException;
}
