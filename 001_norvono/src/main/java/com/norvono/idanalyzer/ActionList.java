/*
 * Lazily builds six navigation actions behind one shared instance. Each getter checks its field,
 * constructs the action for the current application frame on the first call, and returns that same
 * object afterwards. The getters and getInstance are synchronized, so callers racing on a first
 * call still end up with one object. The frame is read from AppState only at that first call, so
 * an action requested before an App frame is registered is built with a null app and keeps it.
 */
package com.norvono.idanalyzer;

import com.norvono.viscontainer.common.App;
import com.norvono.viscontainer.common.AppState;

import javax.swing.JFrame;

/**
 * Singleton holding the navigation actions the panels hand their data to. Each action is
 * created on first use for the application frame registered with AppState, so every panel
 * shares one instance of each action.
 */
public class ActionList {

    /**
     * Null until the first getInstance call. Nothing in the class resets it, so the instance lives
     * for the rest of the process.
     */
    private static ActionList actionList = null;

    /**
     * Each action field stays null until its getter first runs. After that, every caller gets the
     * same object.
     */
    private ShowEntityAction showEntityAction;
    private ShowEntitySearchResultAction showEntitySearchResultAction;
    private ShowResolutionDetailAction showResolutionDetailAction;
    private ShowSearchInfoAction showSearchInfoAction;
    private ShowSearchResultAction showSearchResultAction;
    private ShowSearchResultListAction showSearchResultListAction;

    private ActionList() {
    }

    public static synchronized ActionList getInstance() {
        if (actionList == null) {
            actionList = new ActionList();
        }
        return actionList;
    }

    /** The running application: the frame registered with AppState, when it is an App. */
    private App getApp() {
        JFrame frame = AppState.getInstance().getFrame();
        // instanceof is false for null, so a missing frame and a frame of another type both give
        // null.
        return (frame instanceof App) ? (App) frame : null;
    }

    public synchronized ShowEntityAction getShowEntityAction() {
        if (showEntityAction == null) {
            // getApp is consulted only here, on the first call. A frame registered later does not
            // reach an action that already exists.
            showEntityAction = new ShowEntityAction(getApp());
        }
        return showEntityAction;
    }

    public synchronized ShowEntitySearchResultAction getShowEntitySearchResultAction() {
        if (showEntitySearchResultAction == null) {
            showEntitySearchResultAction = new ShowEntitySearchResultAction(getApp());
        }
        return showEntitySearchResultAction;
    }

    public synchronized ShowResolutionDetailAction getShowResolutionDetailAction() {
        if (showResolutionDetailAction == null) {
            showResolutionDetailAction = new ShowResolutionDetailAction(getApp());
        }
        return showResolutionDetailAction;
    }

    public synchronized ShowSearchInfoAction getShowSearchInfoAction() {
        if (showSearchInfoAction == null) {
            showSearchInfoAction = new ShowSearchInfoAction(getApp());
        }
        return showSearchInfoAction;
    }

    public synchronized ShowSearchResultAction getShowSearchResultAction() {
        if (showSearchResultAction == null) {
            showSearchResultAction = new ShowSearchResultAction(getApp());
        }
        return showSearchResultAction;
    }

    public synchronized ShowSearchResultListAction getShowSearchResultListAction() {
        if (showSearchResultListAction == null) {
            showSearchResultListAction = new ShowSearchResultListAction(getApp());
        }
        return showSearchResultListAction;
    }
}
