package com.norvono.swing.graph;

import com.norvono.viscontainer.common.AppState;
import com.norvono.entity.Entity;
import com.norvono.entity.EntityHome;
import com.norvono.entity.EntityInfo;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.seprelation.SepRelationHome;
import com.norvono.seprelation.SepRelationVO;

import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.rmi.PortableRemoteObject;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Graph of one entity plus every entity linked to it through sep relations, with the conflict info
 * for each link.
 */
public class EntityGraph extends BaseEntityGraph {
    protected Entity entity = null;
    protected EntityInfo entityInfo = null;

    /**
     * The same element selection is applied to the main entity and to every related entity.
     */
    static final String[][] DEFAULT_ENTITY_TYPES = {
        {"NAME", "NAME"},
        {"ADDRESS", "ADDRESS"},
        {"number", "SSN"},
        {"number", "PH"},
        {"attribute", "ALL"},
        {"EMAIL", "EMAIL"},
    };


    public EntityGraph() {
        super();
        super.setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("EntityRelationshipGraph"));
        super.setIcon(new ImageIcon(getClass().getResource("/image/entity_graph_16.gif")));
    }

    public String getLayoutPropertyName() {
        return "entityGraphLayout";
    }

    /**
     * Clears any previously set Entity so setupGraph takes its id from eInfo, then rebuilds.
     */
    public void setEntity(EntityInfo eInfo) {
        entity = null;
        entityInfo = eInfo;

        createGraph();
    }

    public void cellClicked(CellClickEvent evt) {
        super.cellClicked(evt);
    }

    /**
     * The main id comes from entity first, then entityInfo, and stays 0 with neither set. Any
     * exception is logged and reported to the user and stops the build where it is, keeping what
     * was already added and leaving the subtitle unset.
     */
    public void setupGraph() {
        long mainID = 0;
        try {
            if (entity != null) {
                mainID = entity.getVO().getId();
            } else if (entityInfo != null) {
                mainID = entityInfo.getId();
            }

            EntityHome eHome = ServiceLocator.getInstance().getEntityHome();

            // Always create the graph as the main entity type as dictated by the user (on ER menu)
            addEntityInfo(eHome.selectInfoById(AppState.getInstance().getDataSource(), mainID), DEFAULT_ENTITY_TYPES);

            // Read from the DB all resolutions where this entity id is used
            SepRelationHome sepRelationHome = getSepRelationHome();
            // getSepRelationHome has already reported the error to the user.
            if (sepRelationHome == null) {
                return;
            }
            List sepRelationVOList = sepRelationHome.selectByEntityId(AppState.getInstance().getDataSource(), mainID);

            // With no relation list, only the main entity is shown and no subtitle is set.
            if (sepRelationVOList == null) {
                return;
            }

            Iterator loop = sepRelationVOList.iterator();
            SepRelationVO sepRVO;

            // add the edge descendant to the graph as defined in the sepRelationVO
            while (loop.hasNext()) {
                sepRVO = (SepRelationVO) loop.next();
                sepRVO.getEntityId();
                long descendantId;
                // A relation can name the main entity on either side; the other side is the
                // descendant.
                if (mainID == sepRVO.getEntityId()) {
                    descendantId = sepRVO.getRelatedToId();
                } else {
                    descendantId = sepRVO.getEntityId();
                }
                eHome.findById(AppState.getInstance().getDataSource(), descendantId);
                // get a entity info object for the child and add it to the graph
                EntityInfo entityInfo = eHome.selectInfoById(AppState.getInstance().getDataSource(), descendantId);
                Entity entity = eHome.findById(AppState.getInstance().getDataSource(),mainID);
                addEntityInfo(entityInfo, DEFAULT_ENTITY_TYPES);
                // get the conflict info for this edge (descendant) and add it to the graph
                sepRVO.getMatchId();
                // Resolution info is fetched from the main entity using the relation's id.
                List conflictInfoList = entity.getERResolutionInfo(sepRVO.getId());
                // finally add the conflict info list to the graph
                addConflictInfoList(entityInfo.getId(), mainID, conflictInfoList, false);
            }
            // update the subtitle of the graph
            super.setSubTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("Entity") + ": " + mainID, " - ");
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            AppState.getInstance().handleError(this, e.getMessage() + " " + ResourceBundle.getBundle("resource/easVisualizer").getString("error"), ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Looks up the home by its JNDI name and narrows it to SepRelationHome. The class object is
     * cached in a static field after the first load. On an Exception it logs, reports an
     * unrecoverable error and returns null.
     */
    public SepRelationHome getSepRelationHome()
    {

        try{
            return (SepRelationHome) PortableRemoteObject
                    .narrow(ServiceLocator.getInstance().getHome("com/norvono/seprelation/SepRelation"), cachedSepRelationHomeClass ==
                                                                                                        null ? cachedSepRelationHomeClass =
                                                                                                        loadClass
                            ("com.norvono.seprelation.SepRelationHome")
                     : cachedSepRelationHomeClass);

        }catch(Exception e){
             logger.log(Level.SEVERE, e.getMessage(), e);
            AppState.getInstance().handleError(this, ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheSepRelationHomeTableByEntityID") + e.getMessage() + " " + ResourceBundle.getBundle("resource/easVisualizer").getString("error"), ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"), JOptionPane.ERROR_MESSAGE);
            return null;
        }
     }

    /**
     * Wraps a missing class in NoClassDefFoundError with its cause. That is an Error, which the
     * catch(Exception) blocks in this class do not catch.
     */
    static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }

    /**
     * Set lazily without synchronization; concurrent first calls may each load the class, with the
     * same result.
     */
    static Class cachedSepRelationHomeClass;
}
