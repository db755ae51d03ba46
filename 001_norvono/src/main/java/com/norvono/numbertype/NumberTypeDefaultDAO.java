/*
 * Reads number types from number_type and maps each row to a NumberTypeVO through toVO. load
 * fetches one row by id and returns null when none matches; selectAll returns all rows. Each has
 * an overload that passes a null connection. Both take their connection from getConnection and
 * hand connection, statement and result set to closeDB in a finally block, so that step runs even
 * when the query throws.
 */
package com.norvono.numbertype;

import com.norvono.dao.DAO;
import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

/**
 * Default implementation of the NumberTypeDAO interface: reads the number_type table.
 */
public class NumberTypeDefaultDAO extends DAO implements NumberTypeDAO {

	public NumberTypeDefaultDAO() {
		super();
	}

	public NumberTypeDefaultDAO(String dataSourceName, DataSource dataSource) {
		super(dataSourceName, dataSource);
	}

	public NumberTypeVO load(UserInfo userInfo, short numberTypeId) throws SQLException {
		return load(null, userInfo, numberTypeId);
	}

	public NumberTypeVO load(Connection connection, UserInfo userInfo, short numberTypeId) throws SQLException {
		NumberTypeVO vo = null;
		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			con = getConnection(connection, userInfo);
			ps = con.prepareStatement("SELECT * FROM number_type WHERE num_type_id = ?");
			ps.setShort(1, numberTypeId);
			rs = ps.executeQuery();
			if (rs.next()) {
				vo = toVO(rs);
			}
		} finally {
			closeDB(connection, con, ps, rs);
		}
		return vo;
	}

	public List selectAll(UserInfo userInfo) throws SQLException {
		return selectAll(null, userInfo);
	}

	public List selectAll(Connection connection, UserInfo userInfo) throws SQLException {
		List list = new ArrayList();
		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			con = getConnection(connection, userInfo);
			// Rows with equal sort_order come out in order of their description.
			ps = con.prepareStatement("SELECT * FROM number_type ORDER BY sort_order, num_type_desc");
			rs = ps.executeQuery();
			while (rs.next()) {
				list.add(toVO(rs));
			}
		} finally {
			closeDB(connection, con, ps, rs);
		}
		return list;
	}

	private NumberTypeVO toVO(ResultSet rs) throws SQLException {
		// Columns are read by name, so the column order of SELECT * does not matter. Numeric
		// columns that are SQL NULL come back as 0 from getShort and getLong; text and date
		// columns come back as null.
		return new NumberTypeVO(rs.getShort("num_type_id"),
				rs.getString("num_type"),
				rs.getString("num_type_desc"),
				rs.getString("num_class"),
				rs.getShort("min_length"),
				rs.getShort("max_length"),
				rs.getString("valid_mask"),
				rs.getString("valid_mask_fill"),
				rs.getString("data_type"),
				rs.getString("rec_stat"),
				rs.getTimestamp("sys_create_dt"),
				rs.getTimestamp("sys_lstupd_dt"),
				rs.getString("sys_lstupd_us"),
				rs.getString("keep_history"),
				rs.getString("strip_chars"),
				rs.getLong("match_level"),
				rs.getString("format_mask"),
				rs.getShort("display_level"),
				rs.getShort("sort_order"));
	}
}
