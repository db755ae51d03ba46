package com.norvono.viscontainer.views.umf;

import com.norvono.swing.Utilities;
import com.norvono.viscontainer.actions.umf.UMFViewTypeConstants;
import com.norvono.viscontainer.mementos.VisualizerWindowMemento;
import com.norvono.viscontainer.viewinterfaces.VisualizerView;
import com.norvono.viscontainer.viewinterfaces.WindowDescriptor;
import com.norvono.viscontainer.views.ComboViewWindow;
import com.norvono.viscontainer.views.ComboViewWindowItem;
import com.norvono.viscontainer.views.umf.fileload.UMFFileLoadView;
import com.norvono.viscontainer.views.umf.validation.UMFValidationView;

import java.awt.Frame;

import javax.swing.Action;

/**
 *
 * Description:UMF Combo View Window.
 */
public class UMFComboViewWindow extends ComboViewWindow implements UMFViewTypeConstants {
    /**
     * Variable serialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Variable umfComboViewWindowDescriptor, shared by all instances.
     */
    private static WindowDescriptor umfComboViewWindowDescriptor = new UMFComboViewWindowDescriptor();

    /**
     * Variable defaultPath.
     */
    private String defaultPath;

    /**
     * Variable dialogOwnerFrame.
     */
    private Frame dialogOwnerFrame;

    /**
     * Constructor for UMFComboViewWindow.
     * @param defaultPath the default path.
     * @param dialogOwnerFrame the dialog owner frame.
     */
    public UMFComboViewWindow(String defaultPath, Frame dialogOwnerFrame) {
        // The views are built from defaultPath and dialogOwnerFrame, so both fields must be set
        // before initialize() runs.
        super();

        this.defaultPath = defaultPath;
        this.dialogOwnerFrame = dialogOwnerFrame;
        initialize();
    }

    /**
     * Returns the window descriptor of UMFComboViewWindow.
     * @return WindowDescriptor the window descriptor.
     */
    public WindowDescriptor getWindowDescriptor() {
        return umfComboViewWindowDescriptor;
    }

    /**
     * Sets the window descriptor.
     *
     * @param windowDescriptor the window descriptor.
     */
    public void setWindowDescriptor(WindowDescriptor windowDescriptor) {
        // The descriptor is static, so this replaces it for every window. Only windows created
        // afterwards pick up its actions, because initialize() reads it once.
        UMFComboViewWindow.umfComboViewWindowDescriptor = windowDescriptor;
    }

    /**
     * Create a memento for this instance.
     * @return VisualizerWindowMemento
     */
    public VisualizerWindowMemento createMemento() {
        VisualizerWindowMemento memento = new VisualizerWindowMemento();

        memento.setName("Find");
        memento.setBounds(this.getBounds());

        return memento;
    }

    /**
     * This method initializes UMFComboViewWindow.
     */
    private void initialize() {
        // The actions are created with no WindowRequestListener.
        Action[] actions = getWindowDescriptor().createActions(null);
        // The order matters: views[0] is the file load view and views[1] the validation view,
        // matching the indexes used below.
        VisualizerView[] views = new VisualizerView[] { new UMFFileLoadView(defaultPath, dialogOwnerFrame), new UMFValidationView(defaultPath, dialogOwnerFrame) };

        // Each card pairs the action found for a view type with the view at the same index: type 1
        // with views[0], type 2 with views[1].
        addViewsToCard(new ComboViewWindowItem[] { new ComboViewWindowItem(getActionForViewType(actions, 1), views[0]), new ComboViewWindowItem(getActionForViewType(actions, 2), views[1]) });
        // Status events from both views go to this window's status adapter.
        addStatusListenerToViews(views, getStatusAdapter());

        setComboBoxLabelText(Utilities.getNLS("UMFLabel"));
    }
}
