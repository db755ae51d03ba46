/*
 * Entity graph that draws the entities and conflict links of one SepConflict. setConflict stores
 * the conflict ID and rebuilds the graph. setupGraph fetches that conflict's relation list through
 * ServiceLocator and hands each relation to addSepConflictRelation. That method loads the parent
 * and child entities under the relation's match ID, adds both through addEntityInfo, and links
 * them with the parent's conflict resolution records. Failures at either level are logged and
 * reported through AppState.handleError.
 */
package com.norvono.swing.graph;

import com.norvono.viscontainer.common.AppState;
import com.norvono.entity.EntityHome;
import com.norvono.entity.EntityInfo;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.sepconflictrelation.SepConflictRelationVO;

import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.ImageIcon;

public class ConflictGraph
    extends BaseEntityGraph {

  protected long conflictID;
  /**
   * The same type table is passed to addEntityInfo for both ends of every relation.
   */
  static final String[][] DEFAULT_CONFLICT_TYPES = {
      {"NAME", "NAME"},
      {"ADDRESS", "ADDRESS"},
      {"number", "SSN"},
      {"number", "PH"},
      {"attribute", null},
      {"EMAIL", "EMAIL"}
  };

  public ConflictGraph() {
    super.setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("RoleAlertGraph"));
    super.setIcon(
        new ImageIcon(getClass().getResource("/image/entity_graph_16.gif")));
  }

  public String getLayoutPropertyName() {
    return "conflictGraphLayout";
  }

  public void setConflict(long conflictId) {
    // The ID is stored before createGraph because setupGraph reads conflictID.
    conflictID = conflictId;
    createGraph();
  }

  public void setupGraph() {
    try {
      // addSepConflictRelation catches its own failures, so one bad relation does not stop the
      // loop; an exception here comes only from the conflict lookup or the list itself.
      List al = ServiceLocator.getInstance().getSepConflict(
          this.conflictID).getSepConflictRelationList();
      for (Iterator itr = al.iterator(); itr.hasNext(); ) {
        SepConflictRelationVO vo = (SepConflictRelationVO) itr.next();
        addSepConflictRelation(vo);
      }
    }
    catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
      AppState.getInstance().handleError(this, ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheSepConflictTable") +
                                         e.getMessage() + " " +
                                         ResourceBundle.getBundle("resource/easVisualizer").getString("error"),
                                         ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
                                         javax.swing.JOptionPane.ERROR_MESSAGE);
    }
  }

  public void addSepConflictRelation(SepConflictRelationVO vo) {

    try {
      long sourceId = vo.getParentEntityId();
      long targetId = vo.getChildEntityId();
      EntityHome home = ServiceLocator.getInstance().getEntityHome();
      // Both entities are looked up under the relation's match ID, the parent as source and the
      // child as target.
      EntityInfo sourceEntity = home.
          selectInfoByEntityResolutionIdEntityId(AppState.getInstance().
          getDataSource(), vo.getMatchId(), vo.getParentEntityId());
      EntityInfo targetEntity = home.
          selectInfoByEntityResolutionIdEntityId(AppState.getInstance().
          getDataSource(), vo.getMatchId(), vo.getChildEntityId());

      // Conflict records are read from the parent entity, selected by the relation's conflict ID
      // and child entity ID.
      List conflicts = home.findById(AppState.getInstance().
          getDataSource(), vo.getParentEntityId()).getConflictERResolutionInfo(vo.
          getConflictId(), vo.getChildEntityId());

      // Both ends are added even when they are the same entity.
      addEntityInfo(sourceEntity, DEFAULT_CONFLICT_TYPES);
      addEntityInfo(targetEntity, DEFAULT_CONFLICT_TYPES);

      // A link is drawn only between distinct entities: a relation with parent 7 and child 7 adds
      // the entity but no conflict link.
      if (sourceId != targetId) {
        addConflictInfoList(sourceEntity.getId(), targetEntity.getId(),
                            conflicts, true);
      }
    }
    catch (Exception e) {
      // Each failing relation is logged and reported on its own, so setupGraph can go on to the
      // next one.
      logger.log(Level.SEVERE, e.getMessage(), e);
      AppState.getInstance().handleError(this, ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheEntityRoleAlertInfo") +
                                         e.getMessage() + " " +
                                         ResourceBundle.getBundle("resource/easVisualizer").getString("error"),
                                         ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
                                         javax.swing.JOptionPane.ERROR_MESSAGE);

    }
  }
}
