/*
 * Fans out window-show requests to the registered WindowRequestListeners, so a
 * WindowRequestProvider can hand its listener handling to it. The listener list is created on the
 * first non-null add. Every show method walks it from the last index to the first, so the most
 * recently added listener hears first, and returns at once when none are registered. Because the
 * adapter is itself a WindowRequestListener, it can be added to another provider to pass that
 * provider's requests onward.
 */
package com.norvono.viscontainer.viewinterfaces.windowrequest;

import com.norvono.entity.Entity;
import com.norvono.entity.EntityInfo;
import com.norvono.gemeventsituation.GemEventSituationInfo;
import com.norvono.gemeventsituation.GemEventSituationSummary;
import com.norvono.searchresult.SearchResultInfo;
import com.norvono.searchresult.SearchResultSummary;
import com.norvono.sepconflict.SepConflictInfo;
import com.norvono.sepconflict.SepConflictSummary;

import java.util.ArrayList;
import java.util.List;

/**
 * WindowRequestAdapter is an implementation of WindowRequestListener and WindowRequestProvider.
 * It can be used as a utility class that WindowRequestProviders can use to implement the 
 * WindowRequestProvider interface.
 */
public class WindowRequestAdapter implements WindowRequestListener, WindowRequestProvider {
    /**
     * Registered listeners in the order they were added; null until the first
     * addWindowRequestListener with a non-null argument. Duplicates are kept, so a listener added
     * twice gets each request twice.
     */
    private List windowRequestListeners;
        
    public void showAttributeAlertManagerWindow(){
       // The null test is needed because the list exists only after the first add; until then
       // every request is dropped.
       if (windowRequestListeners != null && windowRequestListeners.size() > 0){
          // Walking backwards lets a listener remove itself during its callback without skipping
          // anyone: with [A, B, C], C is called, then B; if B removes itself, the list becomes [A,
          // C] and index 0 still reaches A. A listener added during the loop lands at the end and
          // is not called in this pass. If a callback throws, listeners at lower indexes are not
          // called.
          for (int index = windowRequestListeners.size()-1; index >= 0; index--){
             WindowRequestListener windowRequestListener = (WindowRequestListener) windowRequestListeners.get(index);
             windowRequestListener.showAttributeAlertManagerWindow();
          }
       }
    }
    
    /**
     * targetType is passed on unchanged; the adapter gives it no meaning of its own.
     */
    public void showFindWindow(int targetType){
       if (windowRequestListeners != null && windowRequestListeners.size() > 0){
          for (int index = windowRequestListeners.size()-1; index >= 0; index--){
             WindowRequestListener windowRequestListener = (WindowRequestListener) windowRequestListeners.get(index);
             windowRequestListener.showFindWindow(targetType);
          }
       }
    }

    public void showUMFWindow(int targetType){
       if (windowRequestListeners != null && windowRequestListeners.size() > 0){
          for (int index = windowRequestListeners.size()-1; index >= 0; index--){
             WindowRequestListener windowRequestListener = (WindowRequestListener) windowRequestListeners.get(index);
             windowRequestListener.showUMFWindow(targetType);
          }
       }
    }

    /**
     * The value arrives as reportType and goes to each listener as its single int argument, with
     * no checks.
     */
    public void showAlertSummaryWindow(int reportType){
       if (windowRequestListeners != null && windowRequestListeners.size() > 0){
          for (int index = windowRequestListeners.size()-1; index >= 0; index--){
             WindowRequestListener windowRequestListener = (WindowRequestListener) windowRequestListeners.get(index);
             windowRequestListener.showAlertSummaryWindow(reportType);
          }
       }
    }

    public void showReportWindow(int entityType){
       if (windowRequestListeners != null && windowRequestListeners.size() > 0){
          for (int index = windowRequestListeners.size()-1; index >= 0; index--){
             WindowRequestListener windowRequestListener = (WindowRequestListener) windowRequestListeners.get(index);
             windowRequestListener.showReportWindow(entityType);
          }
       }
    }

    public void showRoleAlert(SepConflictSummary sepConflictSummary, SepConflictInfo sepConflictInfo){
       if (windowRequestListeners != null && windowRequestListeners.size() > 0){
          for (int index = windowRequestListeners.size()-1; index >= 0; index--){
             WindowRequestListener windowRequestListener = (WindowRequestListener) windowRequestListeners.get(index);
             windowRequestListener.showRoleAlert(sepConflictSummary, sepConflictInfo);
          }
       }
    }

    /**
     * All five arguments, nulls included, go to every listener as given; each listener gets the
     * same list instance, so a listener that changes it affects the listeners called after it.
     */
    public void showAttributeAlert(SearchResultSummary searchResultSummary,
                                   SearchResultInfo searchResultInfo,
                                   EntityInfo sourceEntityInfo,
                                   EntityInfo targetEntityInfo,
                                   List attrComparisonResults){
       if (windowRequestListeners != null && windowRequestListeners.size() > 0){
          for (int index = windowRequestListeners.size()-1; index >= 0; index--){
             WindowRequestListener windowRequestListener = (WindowRequestListener) windowRequestListeners.get(index);
             windowRequestListener.showAttributeAlert(searchResultSummary, searchResultInfo, sourceEntityInfo, targetEntityInfo, attrComparisonResults);
          }
       }
    }

    public void showEventSituation(GemEventSituationSummary gemEventSituationSummary, GemEventSituationInfo gemEventSituationInfo){
       if (windowRequestListeners != null && windowRequestListeners.size() > 0){
          for (int index = windowRequestListeners.size()-1; index >= 0; index--){
             WindowRequestListener windowRequestListener = (WindowRequestListener) windowRequestListeners.get(index);
             windowRequestListener.showEventSituation(gemEventSituationSummary, gemEventSituationInfo);
          }
       }
    }


    /**
     * Shorter overload without the search result summary and info; it forwards to the listener's
     * matching three-argument method, not to the five-argument one.
     */
    public void showAttributeAlert(EntityInfo sourceEntityInfo,
                                   EntityInfo targetEntityInfo,
                                   List attrComparisonResults){
       if (windowRequestListeners != null && windowRequestListeners.size() > 0){
          for (int index = windowRequestListeners.size()-1; index >= 0; index--){
             WindowRequestListener windowRequestListener = (WindowRequestListener) windowRequestListeners.get(index);
             windowRequestListener.showAttributeAlert(sourceEntityInfo, targetEntityInfo, attrComparisonResults);
          }
       }
    }
    
    /**
     * The entity reference, null included, reaches each listener unchanged.
     */
    public void showEntityResume(Entity entity){
       if (windowRequestListeners != null && windowRequestListeners.size() > 0){
          for (int index = windowRequestListeners.size()-1; index >= 0; index--){
             WindowRequestListener windowRequestListener = (WindowRequestListener) windowRequestListeners.get(index);
             windowRequestListener.showEntityResume(entity);
          }
       }
    }
    
    public void showAddWindow(int windowType){
       if (windowRequestListeners != null && windowRequestListeners.size() > 0){
          for (int index = windowRequestListeners.size()-1; index >= 0; index--){
             WindowRequestListener windowRequestListener = (WindowRequestListener) windowRequestListeners.get(index);
             windowRequestListener.showAddWindow(windowType);
          }
       }
    }
    
    /**
     * A null listener is ignored rather than stored, so the show loops never hold a null entry to
     * call.
     */
    public void addWindowRequestListener(WindowRequestListener windowRequestListener){
       if (windowRequestListener != null){
          if (windowRequestListeners == null){
             windowRequestListeners = new ArrayList();
          }
          windowRequestListeners.add(windowRequestListener);
       }
    }
    
    /**
     * ArrayList.remove(Object) drops only the first entry equal to the argument, so a listener
     * added twice stays registered once, and removing an unregistered listener changes nothing.
     * The list stays allocated once emptied; the size check in the show methods then skips the
     * loop.
     */
    public void removeWindowRequestListener(WindowRequestListener windowRequestListener){
       if (windowRequestListener != null && windowRequestListeners != null){
          windowRequestListeners.remove(windowRequestListener);
       }
    }
}
