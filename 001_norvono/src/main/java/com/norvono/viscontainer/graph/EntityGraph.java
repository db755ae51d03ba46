/*
 * Builds a relationship graph around one entity: the entity itself, each entity it is related to,
 * and the match details behind each relation. setEntity stores the EntityInfo, clears any Entity
 * and calls the inherited createGraph; setupGraph takes its id from whichever of the two is set.
 * Data comes from remote home objects found through ServiceLocator, using the data source held by
 * AppState. Failures are logged and shown to the user through AppState.handleError instead of
 * being thrown.
 */
package com.norvono.viscontainer.graph;

import com.norvono.entity.Entity;
import com.norvono.entity.EntityHome;
import com.norvono.entity.EntityInfo;
import com.norvono.seprelation.SepRelationHome;
import com.norvono.seprelation.SepRelationVO;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.viewinterfaces.VisualizerWindow;

import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.rmi.PortableRemoteObject;
import javax.swing.JOptionPane;

/*
 * Screen to visualize the relationship between Entities.
 *
 */
public class EntityGraph extends BaseEntityGraph {

    /**
     * When set, this is used for the id in setupGraph ahead of entityInfo; setEntity clears it.
     */
    protected Entity entity = null;
    protected EntityInfo entityInfo = null;

    /**
     * Pairs passed to addEntityInfo for the central entity and for each related one.
     */
    static final String[][] DEFAULT_ENTITY_TYPES = {{"NAME", "NAME"},
                                                    {"ADDRESS", "ADDRESS"},
                                                    {"number", "SSN"},
                                                    {"number", "PH"},
                                                    {"attribute", "ALL"},
                                                    {"EMAIL", "EMAIL"}};

    public EntityGraph(VisualizerWindow w) {
        super(w);
        super.setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("EntityRelationshipGraph"));
    }

    public String getLayoutPropertyName() { return "entityGraphLayout"; }

    /**
     * Clears entity first so setupGraph takes the id from entityInfo. The argument must not be
     * null, because its id is read for the subtitle once the graph has been built.
     */
    public void setEntity(EntityInfo entity) {
        this.entity = null;
        entityInfo = entity;
        createGraph();
        super.setSubTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("ID") + " = " + entity.getId(), " - ");
    }

    /**
     * Adds nothing to the base class behavior.
     */
    public void cellClicked(CellClickEvent cellClickEvent) {
        super.cellClicked(cellClickEvent);
    }

    /**
     * If neither entity nor entityInfo is set, the id stays 0 and is still queried. Any exception
     * is logged and reported to the user, leaving the graph partly built.
     */
    public void setupGraph() {
        // used to create a graphic search view
        // this is grabbed at the top so the block below can combine them and create a title bar
        long id = 0;
        try {
            if (this.entity != null) {
                id = entity.getVO().getId();
            } else if (entityInfo != null) {
                id = entityInfo.getId();
            }

            EntityHome entHome = ServiceLocator.getInstance().getEntityHome();

                // put the first element in
            EntityInfo ent = entHome.selectInfoById(AppState.getInstance().getDataSource(),id);
            addEntityInfo(ent, DEFAULT_ENTITY_TYPES);

            // Now get all of the relationships for this entity, and all of the entities that each one of
            // those point too.
            SepRelationHome relHome = getSepRelationHome();
            // getSepRelationHome has already reported the error to the user.
            if (relHome == null) return;
            // A null list ends setup with only the central entity added, and the subtitle below is
            // not set.
            List relations = relHome.selectByEntityId(AppState.getInstance().getDataSource(),id);
            if (relations == null) return;

            for (Iterator iter = relations.iterator(); iter.hasNext();) {
                SepRelationVO relVO = (SepRelationVO)iter.next();

                long relatedEntityId = 0;
                long tmp = relVO.getEntityId();
                // A relation may list this entity on either side, so the related id is whichever
                // end is not id: with id 7, a relation 7→12 gives 12 and a relation 12→7 also
                // gives 12.
                if( id == relVO.getEntityId()) {
                    relatedEntityId = relVO.getRelatedToId();
                }
                else {
                    relatedEntityId = relVO.getEntityId();
                }

               // retrieve the entry for the table a
                Entity entity = entHome.findById(AppState.getInstance().getDataSource(),relatedEntityId);

                // This local entityInfo, like the local entity above, hides the field of the same
                // name inside the loop.
                EntityInfo entityInfo = entHome.selectInfoById(AppState.getInstance().getDataSource(),relatedEntityId);
                // retrieve the entry for b
                Entity entityI = entHome.findById(AppState.getInstance().getDataSource(),id);
                addEntityInfo(entityInfo, DEFAULT_ENTITY_TYPES);

                relVO.getMatchId();
                // Match details are read from the central entity using this relation's id, then
                // added as conflict information between the related entity and the central id.
                List matchInfo = entityI.getERResolutionInfo(relVO.getId());

                addConflictInfoList(entityInfo.getId(), id, matchInfo, false);
            }
            // Set only after every relation has been added; an early return or an exception leaves
            // the earlier subtitle in place.
            super.setSubTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("Entity") + ": " + id, " - ");
        }
        catch (Exception ex) {
            // The error is logged with its stack trace before the user is shown the message.
            logger.log(Level.SEVERE, ex.getMessage(), ex);
            AppState.getInstance().handleError(this, ex.getMessage() + " " +
                            ResourceBundle.getBundle("resource/easVisualizer").getString("error"),
                            ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
                            JOptionPane.OK_OPTION);
        }
    }

    /**
     * Looks up the relation home by name and narrows it to SepRelationHome. On failure it reports
     * the error itself and returns null, which setupGraph treats as already reported.
     */
    public SepRelationHome getSepRelationHome() {
        SepRelationHome sepRelationHome = null;
        try {
                Object objRef = ServiceLocator.getInstance().getHome("com/norvono/seprelation/SepRelation");
                // The Class object is loaded once and kept in the static field for later calls.
                sepRelationHome = (SepRelationHome)PortableRemoteObject.narrow(objRef, (sepRelationHomeClass == null) ? (sepRelationHomeClass = classForName("com.norvono.seprelation.SepRelationHome")) : sepRelationHomeClass);
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            AppState.getInstance().handleError(this, ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheSepRelationHomeTableByEntityID") + e.getMessage() + " " +
                            ResourceBundle.getBundle("resource/easVisualizer").getString("error"),
                            ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
                            JOptionPane.OK_OPTION);
            return null;
        }
        return sepRelationHome;
    }

    /**
     * Stays null until the first lookup in getSepRelationHome fills it.
     */
    static Class sepRelationHomeClass;

    /**
     * Loads a class by name; a missing class becomes a NoClassDefFoundError with the original
     * exception as its cause, and any other throwable is passed on unchanged.
     */
    static Class classForName(String name) {
        try {
            try {
                return Class.forName(name);
            }
            catch (ClassNotFoundException ex) {
                // initCause returns a plain Throwable, which the outer catch takes and hands to
                // rethrow, so it can be thrown without a checked declaration.
                throw new NoClassDefFoundError().initCause(ex);
            }
        }
        catch (Throwable _ex) {
            throw rethrow(_ex);
        }
    }

    /**
     * Casting to the type parameter lets a checked Throwable leave without being declared; the
     * RuntimeException return type only lets callers write "throw rethrow(x)", since the method
     * never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T)x;
    }
}
