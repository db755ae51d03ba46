/*
 * Declares the data-access contract for separation relations: create, existence lookup by id,
 * load, remove, listing and counting by entity, and store. Every operation comes as a pair of
 * overloads, one taking only the session info and one that also takes a JDBC Connection for the
 * caller to supply.
 */
package com.norvono.seprelation;

import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

public interface SepRelationDAO
{
	public void create(
		UserInfo vNewSessionInfo,
		SepRelationVO vNewSepRelationVO)
		throws
			SQLException;

	public void create(
		Connection vNewConnection,
		UserInfo vNewSessionInfo,
		SepRelationVO vNewSepRelationVO)
		throws
			SQLException;

	/**
	 * Returns a long rather than a VO; in the default implementation this is the id itself when
	 * the row exists, or -1 when it does not.
	 */
	public long findById(
		UserInfo vNewSessionInfo,
		long vSepRelationId)
		throws
			SQLException;

	public long findById(
		Connection vNewConnection,
		UserInfo vNewSessionInfo,
		long vSepRelationId)
		throws
			SQLException;

	public SepRelationVO load(
		UserInfo vNewSessionInfo,
		long vSepRelationId)
		throws
			SQLException;

	public SepRelationVO load(
		Connection vNewConnection,
		UserInfo vNewSessionInfo,
		long vSepRelationId)
		throws
			SQLException;

	public void remove(
		UserInfo vNewSessionInfo,
		long vSepRelationId)
		throws
			SQLException;

	public void remove(
		Connection vNewConnection,
		UserInfo vNewSessionInfo,
		long vSepRelationId)
		throws
			SQLException;

	/**
	 * Returns a raw List whose elements are SepRelationVO instances in the default implementation.
	 */
	public List selectByEntityId(
		UserInfo vNewSessionInfo,
		long vEntityId)
		throws
			SQLException;

	public List selectByEntityId(
		Connection vNewConnection,
		UserInfo vNewSessionInfo,
		long vEntityId)
		throws
			SQLException;

	/**
	 * Counts the same rows that selectByEntityId returns for the same entity.
	 */
	public long selectCountByEntityId(
		UserInfo vNewSessionInfo,
		long vEntityId)
		throws
			SQLException;

	public long selectCountByEntityId(
		Connection vNewConnection,
		UserInfo vNewSessionInfo,
		long vEntityId)
		throws
			SQLException;

	public void store(
		UserInfo vNewSessionInfo,
		SepRelationVO vNewSepRelationVO)
		throws
			SQLException;

	public void store(
		Connection vNewConnection,
		UserInfo vNewSessionInfo,
		SepRelationVO vNewSepRelationVO)
		throws
			SQLException;
}
