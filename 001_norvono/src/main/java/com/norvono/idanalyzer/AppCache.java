package com.norvono.idanalyzer;

import com.norvono.viscontainer.common.AppState;

import java.util.List;

/**
 * Singleton cache of code lists that rarely change, read once from the server.
 */
public class AppCache {

    private static AppCache appCache = null;

    private List searchAppActivityCodeList = null;

    private AppCache() {
    }

    public static synchronized AppCache getInstance() {
        if (appCache == null) {
            appCache = new AppCache();
        }
        return appCache;
    }

    /**
     * @return the activity codes of source type SEARCH; a failed read is retried on the next call
     */
    public synchronized List getSearchAppActivityCodeList() {
        if (searchAppActivityCodeList == null) {
            searchAppActivityCodeList = AppState.getInstance().getAppActivityCodeList("SEARCH");
        }
        return searchAppActivityCodeList;
    }
}
