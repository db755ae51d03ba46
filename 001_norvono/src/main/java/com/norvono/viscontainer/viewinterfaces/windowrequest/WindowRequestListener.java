package com.norvono.viscontainer.viewinterfaces.windowrequest;

import com.norvono.entity.Entity;
import com.norvono.entity.EntityInfo;
import com.norvono.gemeventsituation.GemEventSituationInfo;
import com.norvono.gemeventsituation.GemEventSituationSummary;
import com.norvono.searchresult.SearchResultInfo;
import com.norvono.searchresult.SearchResultSummary;
import com.norvono.sepconflict.SepConflictInfo;
import com.norvono.sepconflict.SepConflictSummary;

import java.util.List;

/**
 * Receiver of requests to open windows. A WindowRequestProvider such as WindowRequestAdapter calls
 * these methods on every registered listener, most recently added first, so each request reaches
 * all of them. The int arguments are type codes passed through unchanged, and nothing here checks
 * their range. showAttributeAlert is overloaded and each form reaches only the matching method, so
 * implementations handle both. ComboViewWindow registers a listener on each of its views that is a
 * WindowRequestProvider.
 */
public interface WindowRequestListener {

    /**
     * The WindowRequestListener will display the appropriate alert manager window.
     */
    public void showAttributeAlertManagerWindow();

    /**
     * The WindowRequestListener will display the appropriate find window for the targetType passed in.
     */
    public void showFindWindow(int targetType);

    /**
     * The WindowRequestListener will display the appropriate UMF window for the targetType passed in.
     */
    public void showUMFWindow(int targetType);

    /**
     * The WindowRequestListener will display the appropriate entity resume window for the entity passed in.
     */
    public void showEntityResume(Entity entity);
    
    /**
     * The WindowRequestListener will display the alert summary window for the targetType passed in.
     */
    public void showAlertSummaryWindow(int targetType);

    /**
     * The WindowRequestListener will display the report window for the targetType passed in.
     */
    public void showReportWindow(int targetType);
    
    /**
     * The WindowRequestListener will display the add entity window for the windowType passed in.
     */
    public void showAddWindow(int windowType);
    
    /**
     * The WindowRequestListener will display the appropriate role alert window.
     */
    public void showRoleAlert(SepConflictSummary sepConflictSummary, SepConflictInfo sepConflictInfo);

    /**
     * The WindowRequestListener will display the appropriate attribute alert window.
     */
    public void showAttributeAlert(SearchResultSummary searchResultSummary,
                                   SearchResultInfo searchResultInfo,
                                   EntityInfo sourceEntityInfo,
                                   EntityInfo targetEntityInfo,
                                   List attrComparisonResults);

    /**
     * The WindowRequestListener will display the appropriate event situation window.
     */
    public void showEventSituation(GemEventSituationSummary summary, GemEventSituationInfo eventSituationInfo);
    
    /**
     * The WindowRequestListener will display the appropriate attribute alert window.
     */
    public void showAttributeAlert(EntityInfo sourceEntityInfo,
                                   EntityInfo targetEntityInfo,
                                   List attrComparisonResults);

}
