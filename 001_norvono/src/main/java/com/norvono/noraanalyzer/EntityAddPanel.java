/*
 * Entity add panel that passes false to its parent's constructor and takes the shared service
 * locator before building its components. getDataSourceName reports the application's current data
 * source.
 */
package com.norvono.noraanalyzer;

import com.norvono.viscontainer.ServiceLocator;
import java.util.logging.Logger;

public class EntityAddPanel extends com.norvono.idanalyzer.EntityAddPanel {
    private static Logger logger = Logger.getLogger(
         com.norvono.noraanalyzer.EntityAddPanel.class.getName());

    public EntityAddPanel() {
        super(false);
        serviceLocator = ServiceLocator.getInstance();
        initComponents();
    }
    
    protected String getDataSourceName() {
        return appState.getDataSource();
    }
    
}
