package com.norvono.viscontainer.viewinterfaces.viewrequest;

import com.norvono.entity.Entity;
import com.norvono.entity.EntityInfo;
import com.norvono.gemeventsituation.GemEventSituationInfo;
import com.norvono.sepconflict.SepConflictSummary;
import com.norvono.sepconflict.SepConflictVO;

/**
 * ViewRequestProviderAdapter calls these methods only with non-null arguments of the declared
 * types. It passes newTab through unchanged.
 */
public interface ViewRequestListener
{
    // To show an entity in the graphical view(s)
    public void showEntityGraph( EntityInfo entityInfo, boolean newTab );

    // To show an entity in the entity resume view
    public void showEntityResume( Entity entity, boolean newTab );

    // To show an alert in the graphical view(s)
    public void showAlertGraph( long alertId, boolean newTab );

    // To show alert details with a view
    public void showAlertDetail( SepConflictSummary csSummary, SepConflictVO csDetail, boolean newTab );

    // To show an event alert in the event alert view
    public void showEventAlertDetail ( GemEventSituationInfo situation, boolean newTab);

    // To show entity events
    public void showEntityEventsView ( Entity startEntity, EntityInfo startEntityInfo,
                                       boolean newTab );

}
