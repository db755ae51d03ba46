package com.norvono.idanalyzer;

import com.norvono.entity.Entity;
import com.norvono.entity.EntityInfo;

/**
 * Receives the view requests a view panel sends to the application.
 */
public interface ViewRequestListener {

    /** Shows the graph of the given entity. */
    public void showEntityGraph(EntityInfo entityInfo);

    /** Shows the resume of the given entity. */
    public void showEntityResume(Entity entity);

    /** Shows the inbox summary. */
    public void showInboxSummary();
}
