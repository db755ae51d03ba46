package com.norvono.entityresolutiondetail;

import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/** DAO interface for EntityResolutionDetail.
 *
 */
public interface EntityResolutionDetailDAO {
    /** Selects all entity resolution details for a given conflict ID.
     *
     * @param userInfo A UserInfo object.
     * @param conflictId The conflict ID.
     * @throws SQLException If there is a database error.
     * @return A list of entity resolution details.
     */
    public List selectByConflictId(UserInfo userInfo, long conflictId) throws SQLException;
    /** Selects all entity resolution details for a given conflict ID.
     *
     * @param conn A connection.
     * @param userInfo A UserInfo object.
     * @param conflictId The conflict ID.
     * @throws SQLException If there is a database error.
     * @return A list of entity resolution details.
     */
    public List selectByConflictId(Connection conn, UserInfo userInfo, long conflictId) throws SQLException;
    /** Selects all entity resolution details for a given conflict ID and entity IDs.
     *
     * @param userInfo A UserInfo object.
     * @param conflictId The conflict ID.
     * @param parentEntityId The parent entity ID.
     * @param childEntityId The child entity ID.
     * @throws SQLException If there is a database error.
     * @return A list of entity resolution details.
     */
    public List selectByConflictIdAndEntityId(UserInfo userInfo, long conflictId, long parentEntityId, long childEntityId)
        throws SQLException;
    /** Selects all entity resolution details for a given conflict ID and entity IDs.
     *
     * @param conn A connection.
     * @param userInfo A UserInfo object.
     * @param conflictId The conflict ID.
     * @param parentEntityId The parent entity ID.
     * @param childEntityId The child entity ID.
     * @throws SQLException If there is a database error.
     * @return A list of entity resolution details.
     */
    public List selectByConflictIdAndEntityId(Connection conn, UserInfo userInfo, long conflictId,
            long parentEntityId, long childEntityId) throws SQLException;
    /** Selects all entity resolution details for a given ER ID and entity ID.
     *
     * @param userInfo A UserInfo object.
     * @param erId The entity resolution ID.
     * @param entityId The entity ID.
     * @throws SQLException If there is a database error.
     * @return A list of entity resolution details.
     */
    public List selectByERIdAndEntityId(UserInfo userInfo, long erId, long entityId) throws SQLException;
    /** Selects all entity resolution details for a given ER ID and entity ID.
     *
     * @param conn A connection.
     * @param userInfo A UserInfo object.
     * @param erId The entity resolution ID.
     * @param entityId The entity ID.
     * @throws SQLException If there is a database error.
     * @return A list of entity resolution details.
     */
    public List selectByERIdAndEntityId(Connection conn, UserInfo userInfo, long erId, long entityId)
        throws SQLException;
    /** Selects the entity resolution details of the relation with the given id (sep_relations.relation_id). */
    public List selectByResolutionId(UserInfo userInfo, long resolutionId) throws SQLException;
    public List selectByResolutionId(Connection conn, UserInfo userInfo, long resolutionId) throws SQLException;
    /** Selects all entity resolution details for a given search result ID.
     *
     * @param userInfo A UserInfo object.
     * @param searchResultId The search result ID.
     * @throws SQLException If there is a database error.
     * @return A list of entity resolution details.
     */
    public List selectBySearchResultId(UserInfo userInfo, long searchResultId) throws SQLException;
    /** Selects all entity resolution details for a given search result ID.
     *
     * @param conn A connection.
     * @param userInfo A UserInfo object.
     * @param searchResultId The search result ID.
     * @throws SQLException If there is a database error.
     * @return A list of entity resolution details.
     */
    public List selectBySearchResultId(Connection conn, UserInfo userInfo, long searchResultId)
        throws SQLException;
}
