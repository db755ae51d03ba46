/*
 * Turns typed view requests into calls on every registered ViewRequestListener. Each public set
 * method packs its arguments into an Object array tagged with a ViewRequestConstants name and
 * passes it to throwViewRequest. For each listener, throwViewRequest matches the name
 * case-insensitively, checks the array length and element types, and calls the corresponding show
 * method. A request whose name matches no branch, or whose parameters fail the checks, is dropped
 * without error. The listener list is created on the first add and holds each listener once.
 */
package com.norvono.viscontainer.viewinterfaces.viewrequest;

import com.norvono.entity.Entity;
import com.norvono.entity.EntityInfo;
import com.norvono.sepconflict.SepConflictSummary;
import com.norvono.sepconflict.SepConflictVO;

import java.util.ArrayList;

public class ViewRequestProviderAdapter implements ViewRequestProvider
{
    /**
     * Raw list of ViewRequestListener objects; null until the first addViewRequestListener call.
     */
    private ArrayList viewRequestListeners;

    // Information Hiding Methods --------------------------------------------

    private void throwViewRequest( String name, Object[] viewParms, boolean newTab )
    {
        // With no listener ever added the request is discarded before any parameter checks.
        if( viewRequestListeners == null ) return;
        int ii;
        for( ii=0; ii<viewRequestListeners.size(); ii++ )
        {
            // The name and parameters are checked again inside the loop for each listener, so
            // every listener gets the same outcome.
            if (name.equalsIgnoreCase( ViewRequestConstants.ENTITY_GRAPH ))
            {
                if (viewParms != null  &&  viewParms.length >= 1)
                {
                    Object obj = viewParms[0];
                    // A first element of another type, or null, fails instanceof and causes no
                    // call.
                    if (obj instanceof EntityInfo )
                    {
                        ((ViewRequestListener)viewRequestListeners.get(ii)).showEntityGraph((EntityInfo)obj, newTab );
                    }
                }
            }
            else if (name.equalsIgnoreCase( ViewRequestConstants.ENTITY_RESUME ))
            {
                if (viewParms != null  &&  viewParms.length >= 1)
                {
                    Object obj = viewParms[0];
                    if (obj instanceof Entity)
                    {
                        ((ViewRequestListener)viewRequestListeners.get(ii)).showEntityResume((Entity)obj, newTab);
                    }
                }
            }
            else if (name.equalsIgnoreCase( ViewRequestConstants.ALERT_GRAPH ))
            {
                if (viewParms != null  &&  viewParms.length >= 1)
                {
                    Object alertId = viewParms[0];
                    // The alert id travels boxed as a Long to fit the Object array and is unboxed
                    // here; any other wrapper type, such as Integer, is ignored.
                    if (alertId instanceof Long)
                    {
                        long aid = ((Long)alertId).longValue();
                        ((ViewRequestListener)viewRequestListeners.get(ii)).showAlertGraph( aid, newTab );
                    }
                }
            }
            else if (name.equalsIgnoreCase( ViewRequestConstants.ALERT_DETAIL ))
            {
                // Both elements must be present and correctly typed; if either is null, instanceof
                // fails and no listener is called.
                if (viewParms != null  &&  viewParms.length >= 2)
                {
                    Object alertSummary = viewParms[0];
                    Object alertDetail = viewParms[1];
                    if (alertSummary instanceof SepConflictSummary  &&  alertDetail instanceof SepConflictVO)
                    {
                        SepConflictSummary csSummary = (SepConflictSummary)alertSummary;
                        SepConflictVO csDetail = (SepConflictVO)alertDetail;
                        ((ViewRequestListener)viewRequestListeners.get(ii)).showAlertDetail( csSummary, csDetail, newTab );
                    }
                }
            }
            else if (name.equalsIgnoreCase( ViewRequestConstants.ENTITY_EVENTS ))
            {
                // Index 0 must hold the starting Entity and index 1 its EntityInfo; swapping them
                // makes the type checks fail and the request is dropped.
                if (viewParms != null  &&  viewParms.length >= 2)
                {
                    Object startEntity = viewParms[0];
                    Object startEntityInfo = viewParms[1];
                    if (startEntity instanceof Entity  &&  startEntityInfo instanceof EntityInfo)
                    {
                        Entity startEntityEntity = (Entity)startEntity;
                        EntityInfo startEntityEntityInfo = (EntityInfo)startEntityInfo;
                        ((ViewRequestListener)viewRequestListeners.get(ii)).showEntityEventsView( startEntityEntity, startEntityEntityInfo, newTab );
                    }
                }
            }
        }
    }

    // PUBLIC METHODS --------------------------------------------------------

    public void addViewRequestListener( ViewRequestListener listener )
    {
        if( viewRequestListeners == null ) viewRequestListeners = new ArrayList();
        // contains compares with equals, so a listener equal to one already registered is not
        // added again.
        if( !viewRequestListeners.contains(listener) ) {
            viewRequestListeners.add( listener );
        }
    }

    public void removeViewRequestListener( ViewRequestListener listener )
    {
        if( viewRequestListeners != null ) {
            // Removing an unregistered listener, or removing before any add, does nothing.
            if( viewRequestListeners.contains(listener) )
            {
                viewRequestListeners.remove( listener );
            }
        }
    }

    public void setEntityGraph( EntityInfo entityInfo, boolean newTab )
    {
        // A null entityInfo is dropped here, before an array is built; the dispatcher's instanceof
        // check would also skip it.
        if( entityInfo != null ) {
            throwViewRequest( ViewRequestConstants.ENTITY_GRAPH, new Object[]{entityInfo}, newTab );
        }
    }

    public void setEntityResume( Entity entity, boolean newTab )
    {
        if( entity != null ) {
            throwViewRequest( ViewRequestConstants.ENTITY_RESUME, new Object[]{entity}, newTab );
        }
    }

    public void setAlertGraph( long alertId, boolean newTab )
    {
        // Boxes the primitive id so it fits the Object array; the ALERT_GRAPH branch unboxes it
        // again.
        throwViewRequest( ViewRequestConstants.ALERT_GRAPH, new Object[]{new Long(alertId)}, newTab );
    }

    public void setAlertDetail( SepConflictSummary csSummary, SepConflictVO csDetail, boolean newTab )
    {
        // No null check here; a null summary or detail reaches throwViewRequest and is then
        // skipped by its instanceof test.
        throwViewRequest( ViewRequestConstants.ALERT_DETAIL, new Object[]{csSummary, csDetail}, newTab );
    }
}
