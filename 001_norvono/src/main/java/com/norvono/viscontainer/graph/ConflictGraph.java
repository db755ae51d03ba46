/*
 * Builds an entity graph for one sep conflict. setConflict stores the conflict id and calls
 * createGraph. setupGraph loads that conflict's relation list through ServiceLocator and hands
 * each relation to addSepConflictRelation. For each relation, the parent and child entity info is
 * looked up for the relation's match id and added with DEFAULT_CONFLICT_TYPES. When the two ids
 * differ, the conflict resolution info between them is passed to addConflictInfoList. Failures are
 * logged and reported through AppState.handleError with a localized message.
 */
package com.norvono.viscontainer.graph;

import com.norvono.entity.EntityHome;
import com.norvono.entity.EntityInfo;
import com.norvono.sepconflictrelation.SepConflictRelationVO;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.viewinterfaces.VisualizerWindow;

import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.JOptionPane;

public class ConflictGraph extends BaseEntityGraph
{
	/**
	 * setupGraph reads this, so it must hold the wanted conflict before the graph is built.
	 */
	protected long conflictID;
	/**
	 * These string pairs are passed unchanged to addEntityInfo for both entities of every
	 * relation. The fifth pair has null as its second element.
	 */
	static final String DEFAULT_CONFLICT_TYPES[][] = {
		{ "NAME", "NAME" }, { "ADDRESS", "ADDRESS" }, { "number", "SSN" }, { "number", "PH" }, { "attribute", null }, { "EMAIL", "EMAIL" }
	};

	public ConflictGraph(VisualizerWindow window)
	{
	    super(window);
	    super.setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("RoleAlertGraph"));		
	}
	
    public String getLayoutPropertyName()
    {
        return "conflictGraphLayout";
    }

	public void setConflict(long conflictId)
	{
	    conflictID = conflictId;
	    // The id is stored before createGraph so that the graph is built for this conflict and not
	    // the previous one.
	    createGraph();
	}
	
    public void setupGraph()
    {
        try
        {
        	// An exception while loading the list stops the whole setup. Errors inside
        	// addSepConflictRelation are caught there, so one bad relation does not stop the
        	// others.
        	List relationList = ServiceLocator.getInstance().getSepConflict(conflictID).getSepConflictRelationList();
            SepConflictRelationVO relationVO;
            for(Iterator iterator = relationList.iterator(); iterator.hasNext(); addSepConflictRelation(relationVO))
                relationVO = (SepConflictRelationVO)iterator.next();

        }
        catch(Exception exception)
        {
            logger.log(Level.SEVERE, exception.getMessage(), exception);
            // The message is the localized prefix, then the exception message, a space, and the
            // localized word under the key "error".
            AppState.getInstance().handleError(this, (new StringBuffer()).append(ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheSepConflictTable")).append(exception.getMessage()).append(" ").append(ResourceBundle.getBundle("resource/easVisualizer").getString("error")).toString(), ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"), JOptionPane.ERROR_MESSAGE);
        }
    }	

    public void addSepConflictRelation(SepConflictRelationVO relationVO)
    {
        try
        {
            long parentEntityId = relationVO.getParentEntityId();
            long childEntityId = relationVO.getChildEntityId();
            EntityHome entityHome = ServiceLocator.getInstance().getEntityHome();
            // All three lookups finish before anything is added, so a failing lookup adds neither
            // entity for that relation.
            EntityInfo parentInfo = entityHome.selectInfoByEntityResolutionIdEntityId(AppState.getInstance().getDataSource(), relationVO.getMatchId(), relationVO.getParentEntityId());
            EntityInfo childInfo = entityHome.selectInfoByEntityResolutionIdEntityId(AppState.getInstance().getDataSource(), relationVO.getMatchId(), relationVO.getChildEntityId());
            List conflictInfoList = (entityHome.findById(AppState.getInstance().getDataSource(), relationVO.getParentEntityId())).getConflictERResolutionInfo(relationVO.getConflictId(), relationVO.getChildEntityId());
            addEntityInfo(parentInfo, DEFAULT_CONFLICT_TYPES);
            addEntityInfo(childInfo, DEFAULT_CONFLICT_TYPES);
            // When a relation links an entity to itself, the entity is added once more with no
            // conflict info, even though the list was already fetched.
            if(parentEntityId != childEntityId)
                addConflictInfoList(parentInfo.getId(), childInfo.getId(), conflictInfoList, true);
        }
        catch(Exception exception)
        {
            logger.log(Level.SEVERE, exception.getMessage(), exception);
            AppState.getInstance().handleError(this, (new StringBuffer()).append(ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheEntityRoleAlertInfo")).append(exception.getMessage()).append(" ").append(ResourceBundle.getBundle("resource/easVisualizer").getString("error")).toString(), ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"), JOptionPane.ERROR_MESSAGE);
        }
    }

    
}
