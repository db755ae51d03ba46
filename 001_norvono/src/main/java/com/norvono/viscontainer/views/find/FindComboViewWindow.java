/*
 * Builds the single Find window, which places five find views on a combo card and pairs each view
 * with one of the descriptor's actions. The constructor stores the listener and then calls
 * initialize. initialize takes its actions from the descriptor that getWindowDescriptor returns.
 * It gives every view the base window's status and window-request adapters, then adds the
 * view/action pairs to the card and sets the combo label. The descriptor field is static, so
 * calling setWindowDescriptor on any instance changes what every instance returns and what later
 * instances build from.
 */
package com.norvono.viscontainer.views.find;

import com.norvono.viscontainer.actions.find.FindByViewTypeConstants;
import com.norvono.viscontainer.mementos.VisualizerWindowMemento;
import com.norvono.viscontainer.viewinterfaces.VisualizerView;
import com.norvono.viscontainer.viewinterfaces.WindowDescriptor;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;
import com.norvono.viscontainer.views.ComboViewWindow;
import com.norvono.viscontainer.views.ComboViewWindowItem;
import com.norvono.viscontainer.views.find.byalertid.FindByAlertIDView;
import com.norvono.viscontainer.views.find.byattribute.FindByAttributeView;
import com.norvono.viscontainer.views.find.bydatasource.FindByDataSourceView;
import com.norvono.viscontainer.views.find.byentityid.FindByEntityIDView;
import com.norvono.viscontainer.views.find.byresolution.FindByResolutionView;
import com.norvono.viscontainer.views.find.Utilities;

import javax.swing.Action;

public class FindComboViewWindow
    extends ComboViewWindow
    implements FindByViewTypeConstants
{

    /**
     * Static and shared by every window, and it starts out as a FindComboViewWindowDescriptor.
     * Because initialize reads it, replacing it before a window is built changes the actions that
     * window gets.
     */
    private static WindowDescriptor findComboViewWindowDescriptor = new FindComboViewWindowDescriptor();
    private WindowRequestListener windowRequestListener;
    private static final long serialVersionUID = 1L;

    /**
     * Construct the window.
     */

    public FindComboViewWindow(WindowRequestListener windowRequestListener) {
        super();
        this.windowRequestListener = windowRequestListener;
        // This runs last, after the listener field is set, so initialize sees a fully assigned
        // instance.
        initialize();
    }

    public WindowDescriptor getWindowDescriptor() {
        return findComboViewWindowDescriptor;
    }

    public void setWindowDescriptor(WindowDescriptor windowDescriptor) {
        findComboViewWindowDescriptor = windowDescriptor;
    }

    /**
     * Only the fixed name "Find" and the current bounds go into the memento.
     */
    public VisualizerWindowMemento createMemento() {
        VisualizerWindowMemento memento = new VisualizerWindowMemento();
        memento.setName("Find");
        memento.setBounds(getBounds());
        return memento;
    }

    /**
     * Initialize the view.
     */
    private void initialize() {

        // create single set of actions for all the views
        Action actions[] = getWindowDescriptor().createActions(null);

        // create views
        VisualizerView views[] = new VisualizerView[5];
        // The array index decides the pairing below: index i is paired with view type i + 1, so
        // the attribute view gets type 1 and the resolution view gets type 5.
        views[0] = new FindByAttributeView();
        views[1] = new FindByDataSourceView();
        views[2] = new FindByEntityIDView();
        views[3] = new FindByAlertIDView();
        views[4] = new FindByResolutionView(false);

        // hook up the views
        addStatusListenerToViews(views, getStatusAdapter());
        // Both adapters are taken from the base window, so status and window requests raised
        // inside any of the five views are routed through this window.
        addWindowRequestListenerToViews(views, getWindowRequestAdapter());

        // create combo card; view types 1-5 follow the order of the actions
        ComboViewWindowItem items[] = new ComboViewWindowItem[5];
        items[0] = new ComboViewWindowItem(getActionForViewType(actions,
                1), views[0]);
        items[1] = new ComboViewWindowItem(getActionForViewType(actions,
                2), views[1]);
        items[2] = new ComboViewWindowItem(getActionForViewType(actions,
                3), views[2]);
        items[3] = new ComboViewWindowItem(getActionForViewType(actions,
                4), views[3]);
        items[4] = new ComboViewWindowItem(getActionForViewType(actions,
                5), views[4]);

        // Cards are added in item order, so the attribute view comes first.
        addViewsToCard(items);

        // The combo box label is the localized "FindByLabel" text.
        setComboBoxLabelText(Utilities.getNLS("FindByLabel"));
    }

}
