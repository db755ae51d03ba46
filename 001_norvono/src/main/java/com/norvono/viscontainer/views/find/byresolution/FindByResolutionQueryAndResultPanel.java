/*
 * Concrete find-by-resolution panel: it hands QueryAndResultPanel a FindByResolutionQueryPanel and
 * a FindByResolutionResultPanel, passing itself and the stored listener and persistent-search flag
 * into them.
 */
package com.norvono.viscontainer.views.find.byresolution;

import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;
import com.norvono.viscontainer.views.find.QueryAndResultPanel;
import com.norvono.viscontainer.views.find.QueryPanel;
import com.norvono.viscontainer.views.find.ResultPanel;

public class FindByResolutionQueryAndResultPanel extends QueryAndResultPanel
{
	private static final long serialVersionUID = 1L;
	
	private WindowRequestListener windowRequestListener;
	private boolean isPersistentSearchEnabled;
	
	/**
	 * Both fields are set before init() so they already hold values when anything init triggers
	 * reads them, as the two create methods do.
	 */
	FindByResolutionQueryAndResultPanel( WindowRequestListener wrl, boolean persistentSearchEnabled )
	{
		this.windowRequestListener = wrl;
		this.isPersistentSearchEnabled = persistentSearchEnabled;
		this.init();
	}

	protected QueryPanel createQueryPanel()
	{
		// The flag decides the persistent-search setting of the query panel, and this panel is
		// passed in both collaborator slots.
		return new FindByResolutionQueryPanel( this.isPersistentSearchEnabled, this, this );
	}
	
	protected QueryPanel copyQueryPanelFromQueryAndResultPanel( QueryAndResultPanel qarp )
	{
		throw new RuntimeException( "Not yet implemented" );
	}
	
	protected ResultPanel createResultPanel()
	{
		return new FindByResolutionResultPanel( this, this.windowRequestListener );
	}
}
