/*
 * Builds the application's Swing actions, keeps them in a map keyed by string constants, and turns
 * them into navigation-bar groups and menus. The constructor runs initActions, which creates one
 * action per key. Most are anonymous MenuAction subclasses whose createPanel returns a new panel,
 * and each gets icons, labels from the resource/easVisualizer bundle, optional accelerators and a
 * mnemonic code. getAction looks an action up by its key and, failing that, by a case-insensitive
 * match on its Name value. initNavBar reads those stored actions into six groups for the
 * navigation bar and, given a menu, calls addMenuGroup to build a submenu per group, so it depends
 * on initActions having run first. Cut, copy and paste reuse the editing actions of a JTextField.
 */
package com.norvono.noraanalyzer;

import com.norvono.viscontainer.common.AppState;
import com.norvono.idanalyzer.UMFValidationPanel;
import com.norvono.idanalyzer.ViewRequestListener;
import com.norvono.noraanalyzer.alertdetail.EventAlertDetailPanel;
import com.norvono.swing.MenuAction;
import com.norvono.swing.NavigationBar;
import com.norvono.swing.ProgressWaitManager;
import com.norvono.swing.Utilities;
import com.norvono.swing.disclosed_relationships.DisclosedRelationshipDefinitionView;
import com.norvono.viscontainer.views.gem.entityevents.EntityEventsView;
import com.norvono.swing.graph.ConflictGraph;
import com.norvono.swing.graph.EntityGraph;
import com.norvono.swing.query.QueryAndResultViewPanel;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * AppActions is used to initialized and cache the application action list.
 */
public class AppActions {

    /** constants for file load action. */
    public static final String FILE_LOAD = "FileLoad";

    /**
     * Key of the action whose panel is a UMFValidationPanel preloaded with the stored bulk-load
     * path; initNavBar lists it under UMF_GROUP after FILE_LOAD.
     */
    public static final String UMF_VALIDATION = "UMFValidation";
    
    /**
     * Key of a group heading action with no createPanel override; initNavBar places FILE_LOAD and
     * UMF_VALIDATION beneath it.
     */
    public static final String UMF_GROUP = "UMFGroup";    

    /** constants for conflict detail action. */
    public static final String CONFLICT = "ConflictDetail";

    /** constants for reports actions. */
    public static final String DATA_SOURCE_SUMMARY = "DataSourceSummary";
    /**
     * Key of the report action whose panel is a DisclosedRelationshipsLogReportForm; it is the
     * last member of the REPORTS group.
     */
    public static final String DISCLOSED_RELS_RPT = "DisclosedRelationshipReport";

    /** constants for the first level action to show embedded panels. */
    public static final String ADD = "AddEntity";
    /**
     * Its action is the only one that initActions explicitly enables with setEnabled(true); it is
     * the last member of the ENTITIES group.
     */
    public static final String ADD_DISCLOSED_REALTIONSHIP = "AddDisclosedRelationship";
    /**
     * Key of the Entities group heading, a plain MenuAction that carries only icons and a
     * mnemonic.
     */
    public static final String ENTITIES = "Entities";
    /**
     * Key of the action that opens an EntityPanel; it starts disabled.
     */
    public static final String ENTITY = "EntityResume";
    public static final String ENTITY_EVENTS = "EntityEvents";
    /**
     * Key of an action that creates an AttributeAlertPanel; initNavBar puts it in no group, so it
     * is reached only through getAction.
     */
    public static final String ENTITY_RELATION = "EntitySearchResultsDetail";
    /**
     * Key of the action that opens an EntitySearchResultPanel; it starts disabled and is a Search
     * Entities member.
     */
    public static final String ENTITY_SEARCH_RESULT = "ImmediateSearchResults";
    /**
     * The GEM list and detail actions both start disabled and are placed in the Conflicts group,
     * not a group of their own.
     */
    public static final String GEM_EVENT_SITUATION_LIST = "GemEventSituationList";
    public static final String GEM_EVENT_SITUATION_DETAIL = "GemEventSituationDetail";
    /**
     * Key of the inbox heading, the only action here whose actionPerformed asks the main
     * application to show the inbox summary.
     */
    public static final String INBOX = "Inbox";
    public static final String LOAD_SUMMARY = "LoadSummary";
    /**
     * Key of the action whose SearchListPanel is refreshed every time the action runs.
     */
    public static final String MY_SEARCHES = "MyAttributeAlertGeneratorList";
    public static final String FIND_BY_ATTRIBUTE = "FindByAttribute";
    public static final String OUTSTANDING_SEARCHES = "AttributeAlertGeneratorReport";
    public static final String REPORTS = "Reports";
    public static final String SEARCH = "NewSearch";
    /**
     * Key of a second ungrouped action that creates an AttributeAlertPanel, reached only through
     * getAction.
     */
    public static final String SEARCH_RESULT = "PersistentSearchResult";
    /**
     * Its action's Name value is overwritten with a localized string, so getAction can also find
     * it by that text through its fallback scan.
     */
    public static final String SEARCH_RESULTS = "SearchResult";
    public static final String SEARCH_HISTORY = "SearchHistory";
    public static final String SUMMARY = "Summary";
    /**
     * Key of the conflict list action, the one bound to Ctrl+D.
     */
    public static final String SUMMARY_DETAIL = "ConflictList";
    public static final String CONFLICT_GRAPH = "ConflictGraph";
    public static final String ENTITY_GRAPH = "EntityRelationshipGraph";
    public static final String SEARCH_DETAIL = "AttributeAlertList";
    public static final String ATTRIBUTE_ALERT_DETAIL = "AttributeAlertDetail";
    public static final String ALERT_REPORT = "ConflictDispReport";
    /**
     * Group heading keys like these two name plain MenuAction objects; initNavBar uses them as the
     * first argument to addGroup and addMenuGroup.
     */
    public static final String CONFLICTS_GROUP = "ConflictsGroup";
    public static final String SEARCH_ENTITIES_GROUP = "SearchEntitiesGroup";

    /** constants for the action used to cut/copy/paste. */
    public static final String CUT = "cut-to-clipboard";
    /**
     * These strings equal the names of JTextField editing actions, which getLandFAction finds by
     * comparing Name values ignoring case.
     */
    public static final String COPY = "copy-to-clipboard";
    public static final String PASTE = "paste-from-clipboard";
    
    public static final String COPY_SCREEN_TO_CLIPBOARD = "CopyScreenToClipboard";
    /* 
     * This is the key used to get menu mnemonics 
     */
    private static final String MENU_ONLY_MNEMONIC_KEY = "MenuOnlyMnemonicKey";

    /** contains all the actions create */
    protected Map actionList = new Hashtable();

    /** contains the only instance of AppActions class. */
    private static AppActions appActions = null;

    /** contains cached cut/copy/paste actions */
    private Action[] actions = null;

    /**
     * Shared by the class and the actions it builds; each log call sits inside an
     * isLoggable(Level.FINE) check.
     */
    private static Logger logger = Logger.getLogger(AppActions.class.getName());

    /**
     * initialize all the actions
     */
    public AppActions() {
        // Filling the map here means every key is present once an instance exists; each instance,
        // whether from getInstance or from new, owns its own map and its own action objects.
        initActions();
    }

    /**
     * Get the only instance of AppActions.
     *
     * @return AppActions object.
     */
    public static AppActions getInstance() {
        // Creates the shared instance on the first request and returns that same object
        // afterwards, so every caller of getInstance gets the same actions; instances made with
        // the public constructor are separate from it.
        if (appActions == null) {
            appActions = new AppActions();
        }
        return appActions;
    }

    /**
     * Returns an Abstract action based on the the name given. If no action found, null is returned.
     *
     * @param name name of the action.
     * @return AbstractAction object. This method would try to match the name with the key in the cache.
     * If no match found, it would try to match the ActionName attribute in the action object itself with
     * the name given. If still no match, null is returned.
     */
    public AbstractAction getAction(String name) {

        //name is the key
        if (actionList.get(name) != null) {
            // Direct key hit; the stored value is cast to AbstractAction, which for CUT, COPY and
            // PASTE means the JTextField action must be one. Hashtable.get throws
            // NullPointerException on a null name, so callers must pass a non-null string.
            return (AbstractAction) actionList.get(name);
        } else {

            //linear search, not too bad because the array size is small.
            Iterator keys = actionList.keySet().iterator();

            // Fallback when the name is not a key: every stored value is visited and the first
            // MenuAction whose Name equals the name ignoring case is returned. Hashtable iteration
            // order is unspecified, so if two actions share a Name, which one wins is not fixed.
            // Example: SEARCH_RESULTS has its Name set to the localized AttributeAlertReport text,
            // so passing that text reaches it here.
            while (keys.hasNext()) {
                Object o = actionList.get(keys.next());

                // Only MenuAction values are compared, so the cut, copy and paste actions are
                // found solely by their exact keys.
                if (o instanceof MenuAction) {
                    // The Name value is cast to String; equalsIgnoreCase returns false for a null
                    // Name, so such actions are skipped rather than failing.
                    if (name.equalsIgnoreCase((String) ((MenuAction) o).getValue("Name")) &&
                            o instanceof AbstractAction) {
                        return (AbstractAction) o;
                    }
                }
            }
        }
        // Returned when neither the key nor any Name matches; initNavBar adds such a null to its
        // member list unchanged.
        return null;
    }

    /**
     * Initializes the application actions.
     */
    public void initActions() {

        // Every FINE message in this class is guarded the same way.
        if (logger.isLoggable(Level.FINE)) {
            logger.fine("Initialize action list.");
        }

        // One variable is reused for every action: each run of putValue calls configures whichever
        // action was stored last, so moving a putValue call past the next actionList.put would
        // attach the value to the wrong action.
        AbstractAction action;

        Object[] keys = null;

        // load icons to be used in MenuActions created
        ImageIcon blueButtonIcon =

            new ImageIcon(getClass().getResource("/image/blue_sphere.png"));
        // The blue and red sphere icons are loaded once and the same ImageIcon objects are shared
        // as buttonIcon, selectIcon and currentIcon by most actions below. Class.getResource
        // returns null when an image is missing from the classpath.
        ImageIcon redButtonIcon =
            new ImageIcon(getClass().getResource("/image/red_sphere.png"));

        //inbox
        actionList.put(INBOX, action =
            new MenuAction(INBOX) {

                // The inbox heading is the only group action with its own actionPerformed.
                public void actionPerformed(ActionEvent event) {
                    if (logger.isLoggable(Level.FINE)) {
                        logger.fine("Show inbox summary.");
                    }

                    // The instanceof test also fails for a null result, so nothing is shown when
                    // no main application is available; otherwise it is asked to show the inbox
                    // summary.
                    ViewRequestListener listener = getMainApp();
                    if (listener instanceof ViewRequestListener) {
                        listener.showInboxSummary();
                    }
                }
            });
        // The mnemonic is the first character of the localized menu text, boxed as an Integer
        // under MENU_ONLY_MNEMONIC_KEY for addMenuGroup to apply. Example: a value of "Inbox"
        // gives 'I', the Integer 73, which equals KeyEvent.VK_I. The bundle string must be
        // non-empty, or charAt(0) throws StringIndexOutOfBoundsException.
        action.putValue(MENU_ONLY_MNEMONIC_KEY,
            new Integer(
            ResourceBundle.getBundle("resource/easVisualizer").getString(
                "RR_Menu_Inbox").charAt(0)));

        // set up the icons to be used on menus and buttons

        action.putValue("SmallIcon", new ImageIcon(getClass().getResource("/image/mail_16.gif")));
        // menuIcon holds the 32-pixel image while SmallIcon, the standard Action.SMALL_ICON key,
        // holds the 16-pixel one.
        action.putValue("menuIcon", new ImageIcon(getClass().getResource("/image/mail_32.gif")));
        // isSelected is stored as the String "false", not a Boolean, and every action in this
        // method uses that same string form.
        action.putValue("isSelected", "false");

        //inbox summary
        actionList.put(SUMMARY, action =
            new MenuAction(SUMMARY) {
                // Runs the base actionPerformed first, then fetches the panel registered under
                // SUMMARY and refreshes it. The cast expects the SummaryInBoxPanel that
                // createPanel returns; any other type under that key throws ClassCastException.
                public void actionPerformed(ActionEvent event) {
                    if (logger.isLoggable(Level.FINE)) {
                        logger.fine("Refresh inbox.");
                    }
                    super.actionPerformed(event);
                    ((SummaryInBoxPanel) AppPanels.getInstance().getPanel(SUMMARY)).refresh();
                }
                 // A new SummaryInBoxPanel is built on each call; this class keeps no panel
                 // instance.
                 public JComponent createPanel() {
                        return new SummaryInBoxPanel();
                     }
            });
        // ShortDescription is the standard Action key Swing uses for tooltips.
        action.putValue("ShortDescription",
            ResourceBundle.getBundle("resource/easVisualizer").getString("InboxSummary"));

        action.putValue("buttonIcon", blueButtonIcon);
        action.putValue("selectIcon", redButtonIcon);
        action.putValue(AbstractAction.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_MASK));

        // set up the icons to be used on menus and buttons

        action.putValue("SmallIcon",
            new ImageIcon(getClass().getResource("/image/mail_16.gif")));
        action.putValue("menuIcon",
            new ImageIcon(getClass().getResource("/image/mail_32.gif")));
        action.putValue("isSelected", "false");

        // This mnemonic belongs to the SUMMARY item and comes from Menu_Inbox_Summary_MNEM, while
        // the inbox heading's came from RR_Menu_Inbox.
        action.putValue(MENU_ONLY_MNEMONIC_KEY,
            new Integer(
            ResourceBundle.getBundle("resource/easVisualizer").getString(
                "Menu_Inbox_Summary_MNEM").charAt(0)));

        //// Conflicts Actions ////

        // Conflicts top-level menu
        actionList.put(CONFLICTS_GROUP, action = new MenuAction(CONFLICTS_GROUP));
        // The Conflicts heading is a plain MenuAction with no overrides; it only carries a
        // mnemonic, icons and the isSelected flag.
        action.putValue(MENU_ONLY_MNEMONIC_KEY,
            new Integer(
                ResourceBundle.getBundle("resource/easVisualizer").getString("Menu_Conflicts_MNEM").charAt(0)));

        // set up the icons to be used on menus and buttons
        action.putValue("SmallIcon",
            new ImageIcon(getClass().getResource("/image/conflict.gif")));
        action.putValue("menuIcon",
            new ImageIcon(getClass().getResource("/image/conflict.gif")));
        action.putValue("isSelected", "false");

        // Search Entities top-level menu
        actionList.put(SEARCH_ENTITIES_GROUP, action = new MenuAction(SEARCH_ENTITIES_GROUP));
        // The Search Entities heading follows the same pattern, with the srch icons also used by
        // ENTITY_SEARCH_RESULT.
        action.putValue(MENU_ONLY_MNEMONIC_KEY,
            new Integer(
                ResourceBundle.getBundle("resource/easVisualizer").getString("Menu_SearchEntities_MNEM").charAt(0)));

        // set up the icons to be used on menus and buttons
        action.putValue("SmallIcon",
            new ImageIcon(getClass().getResource("/image/srch_16.gif")));
        action.putValue("menuIcon",
            new ImageIcon(getClass().getResource("/image/srch_32.gif")));
        action.putValue("isSelected", "false");

        //
        //  GEM Entity Event Situations
        //

        actionList.put(GEM_EVENT_SITUATION_LIST, action =
            new MenuAction(GEM_EVENT_SITUATION_LIST) {

                // Shows the wait cursor on the main application, runs the base action, displays
                // the panel, calls setData on it with three null arguments, then resets the
                // cursor.
                public void actionPerformed(ActionEvent event) {
                    if (logger.isLoggable(Level.FINE)) {
                        logger.fine("Show GEM Event Situation Info list.");
                    }

                    // The wait cursor goes up before the base action runs so it stays visible
                    // through displayPanel and setData.
                    ProgressWaitManager.showWaitCursor(getMainApp());

                    super.actionPerformed(event);

                    ((GemEventSituationInfoPanel) AppPanels.getInstance().displayPanel(GEM_EVENT_SITUATION_LIST)).setData( null, null, null );

                    ProgressWaitManager.resetCursor(getMainApp());
                }

                // The panel type returned here must match the GemEventSituationInfoPanel cast in
                // actionPerformed.
                public JComponent createPanel() {
                    return new GemEventSituationInfoPanel();
                }
            });

        // value to use when displaying the button
        action.putValue("ShortDescription", Utilities.getNLS( "EventAlertList" ));
        // Both the tooltip and htmlText use the EventAlertList text, read through Utilities.getNLS
        // instead of the resource bundle used by most other actions.
        action.putValue("htmlText",         Utilities.getNLS( "EventAlertList" ));
        action.putValue("buttonIcon",       blueButtonIcon );
        action.putValue("selectIcon",       redButtonIcon  );

        // set up the icons to be used on menus and buttons
        action.putValue("SmallIcon",    new ImageIcon(getClass().getResource("/image/table_16.gif")));
        action.putValue("menuIcon",     new ImageIcon(getClass().getResource("/image/table_32.gif")));
        // Every action this method disables also gets a disabledIcon like this one.
        action.putValue("disabledIcon", new ImageIcon(getClass().getResource("/image/table_dis_32.gif")));
        action.putValue("isSelected", "false");

        action.putValue(MENU_ONLY_MNEMONIC_KEY,
                        new Integer( Utilities.getNLS("MenuEventAlertList_MNEM").charAt(0)) );

        // Starts disabled; nothing in this class enables it again, so it stays unusable until
        // other code calls setEnabled(true).
        action.setEnabled(false);

        //
        //  GEM Event Situation Detail
        //

        actionList.put(GEM_EVENT_SITUATION_DETAIL, action =
            new MenuAction(GEM_EVENT_SITUATION_DETAIL) {

                // Same wait-cursor sequence as the list action, but the displayed
                // EventAlertDetailPanel receives no data call here.
                public void actionPerformed(ActionEvent event) {
                    if (logger.isLoggable(Level.FINE)) {
                        logger.fine("Show GEM Event Situation Detail.");
                    }

                    ProgressWaitManager.showWaitCursor(getMainApp());

                    super.actionPerformed(event);

                    // The cast requires the panel registered under GEM_EVENT_SITUATION_DETAIL to
                    // be the EventAlertDetailPanel that createPanel builds.
                    EventAlertDetailPanel panel =(EventAlertDetailPanel)AppPanels.getInstance().
                                                                   displayPanel(GEM_EVENT_SITUATION_DETAIL);
                    ProgressWaitManager.resetCursor(getMainApp());
                }

                public JComponent createPanel() {
                    return new EventAlertDetailPanel();
                }
            });

        // value to use when displaying the button
        action.putValue("ShortDescription", Utilities.getNLS( "EventAlertDetail" ));
        action.putValue("htmlText",         Utilities.getNLS( "EventAlertDetail" ));
        action.putValue("buttonIcon",       blueButtonIcon );
        action.putValue("selectIcon",       redButtonIcon  );

        // set up the icons to be used on menus and buttons
        action.putValue("SmallIcon",     new ImageIcon(getClass().getResource("/image/relationships_16.gif")));
        action.putValue("menuIcon",      new ImageIcon(getClass().getResource("/image/relationships_32.gif")));
        action.putValue("disabledIcon",  new ImageIcon(getClass().getResource("/image/relationships_dis_32.gif")));
        action.putValue("isSelected", "false");

        action.putValue(MENU_ONLY_MNEMONIC_KEY,
                        new Integer( Utilities.getNLS("MenuEventAlertDetail_MNEM").charAt(0)) );

        action.setEnabled(false);

        //
        //  Conflict List
        //

        // List of Conflicts
        actionList.put(SUMMARY_DETAIL, action =
            new MenuAction(SUMMARY_DETAIL) {

                // Same wait-cursor sequence as the GEM list: base action, displayPanel, setData
                // with three null arguments on the SepConflictInBoxPanel, then cursor reset.
                public void actionPerformed(ActionEvent event) {
                    if (logger.isLoggable(Level.FINE)) {
                        logger.fine("Show conflict list.");
                    }

                    ProgressWaitManager.showWaitCursor(getMainApp());

                    super.actionPerformed(event);

                    ((SepConflictInBoxPanel) AppPanels.getInstance().displayPanel(SUMMARY_DETAIL)).setData(
                        null, null, null);

                    ProgressWaitManager.resetCursor(getMainApp());
                }

                public JComponent createPanel() {
                    return new SepConflictInBoxPanel();
                }
            });

        // value to use when displaying the button
        action.putValue("ShortDescription", ResourceBundle.getBundle("resource/easVisualizer").getString("RoleAlertList"));
        // The tooltip comes from RoleAlertList and the htmlText from RoleAlertListLabel, so the
        // two texts can differ.
        action.putValue("htmlText", ResourceBundle.getBundle("resource/easVisualizer").getString("RoleAlertListLabel"));
        action.putValue("buttonIcon", blueButtonIcon);
        action.putValue("selectIcon", redButtonIcon);
        // Ctrl+D opens the conflict list.
        action.putValue(AbstractAction.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK));

        // set up the icons to be used on menus and buttons

        action.putValue("SmallIcon",
            new ImageIcon(getClass().getResource("/image/table_16.gif")));
        action.putValue("menuIcon",
            new ImageIcon(getClass().getResource("/image/table_32.gif")));
        action.putValue("disabledIcon",
            new ImageIcon(getClass().getResource("/image/table_dis_32.gif")));
        action.putValue("isSelected", "false");

        action.putValue(MENU_ONLY_MNEMONIC_KEY,
            new Integer(
            ResourceBundle.getBundle("resource/easVisualizer").getString(
                "Menu_Conflicts_ConflictList_MNEM").charAt(0)));

        // Disabled at start like the other conflict detail actions.
        action.setEnabled(false);

        // list of search results
        actionList.put(SEARCH_DETAIL, action =
            new MenuAction(SEARCH_DETAIL) {

                // This override only delegates to MenuAction; what sets the action apart is the
                // panel its createPanel returns.
                public void actionPerformed(ActionEvent event) {
                    super.actionPerformed(event);
                }

                public JComponent createPanel() {
                    return new SearchResultListPanel();
                }
            });

        // value to use when displaying the button
        action.putValue("ShortDescription", ResourceBundle.getBundle("resource/easVisualizer").getString("AttributeAlertList"));
        action.putValue("buttonIcon", blueButtonIcon);
        action.putValue("selectIcon", redButtonIcon);
        // currentIcon also uses the shared blue sphere, as on most panel actions from here on.
        action.putValue("currentIcon", blueButtonIcon);

        // set up the icons to be used on menus and buttons
        action.putValue("SmallIcon",
            new ImageIcon(getClass().getResource("/image/table_16.gif")));
        action.putValue("menuIcon",
            new ImageIcon(getClass().getResource("/image/table_32.gif")));
        action.putValue("disabledIcon",
            new ImageIcon(getClass().getResource("/image/table_dis_32.gif")));
        action.putValue("isSelected", "false");

        action.putValue(MENU_ONLY_MNEMONIC_KEY,
            new Integer(
            ResourceBundle.getBundle("resource/easVisualizer").getString(
                "Menu_SearchEntities_PersistentList_MNEM").charAt(0)));

        // Starts disabled; its group position is first in Search Entities.
        action.setEnabled(false);

        // Conflict details
        actionList.put(CONFLICT, action =
            new MenuAction(CONFLICT) {

                public void actionPerformed(ActionEvent event) {
                    super.actionPerformed(event);
                }

                // Each call builds a new SepConflictPanel for the conflict detail view.
                public JComponent createPanel() {
                    return new SepConflictPanel();
                }
            });

        // value to use when displaying the button
        action.putValue("ShortDescription", ResourceBundle.getBundle("resource/easVisualizer").getString("RoleAlertDetail"));
        action.putValue("buttonIcon", blueButtonIcon);
        action.putValue("selectIcon", redButtonIcon);

        // set up the icons to be used on menus and buttons
        action.putValue("SmallIcon",
                        new ImageIcon(getClass().getResource("/image/relationships_16.gif")));
        action.putValue("menuIcon",
                        new ImageIcon(getClass().getResource("/image/relationships_32.gif")));
        action.putValue("disabledIcon",
                        new ImageIcon(getClass().getResource("/image/relationships_dis_32.gif")));
        action.putValue("isSelected", "false");

        action.putValue(MENU_ONLY_MNEMONIC_KEY,
            new Integer(
            ResourceBundle.getBundle("resource/easVisualizer").getString(
                "Menu_Conflicts_ConflictDetail_MNEM").charAt(0)));

        action.setEnabled(false);

        // Search result details
        actionList.put(ATTRIBUTE_ALERT_DETAIL, action =
            new MenuAction(ATTRIBUTE_ALERT_DETAIL) {

                public void actionPerformed(ActionEvent event) {
                    super.actionPerformed(event);
                }

                public JComponent createPanel() {
                    // The same AttributeAlertPanel type is created by this action, ENTITY_RELATION
                    // and SEARCH_RESULT, each call producing a new instance.
                    return new AttributeAlertPanel();
                }
            });

        // value to use when displaying the button
        action.putValue("ShortDescription", ResourceBundle.getBundle("resource/easVisualizer").getString("AttributeAlertDetail"));
        action.putValue("buttonIcon", blueButtonIcon);
        action.putValue("selectIcon", redButtonIcon);
        action.putValue("currentIcon", blueButtonIcon);
        // Tooltip and htmlText share the AttributeAlertDetail text.
        action.putValue("htmlText", ResourceBundle.getBundle("resource/easVisualizer").getString("AttributeAlertDetail"));

        // set up the icons to be used on menus and buttons
        action.putValue("SmallIcon",
            new ImageIcon(getClass().getResource("/image/search_result_16.gif")));
        action.putValue("menuIcon",
            new ImageIcon(getClass().getResource("/image/search_result_32.gif")));
        action.putValue("disabledIcon",
            new ImageIcon(getClass().getResource("/image/search_result_dis_32.gif")));
        action.putValue("isSelected", "false");

        action.putValue(MENU_ONLY_MNEMONIC_KEY,
            new Integer(
            ResourceBundle.getBundle("resource/easVisualizer").getString(
                "RR_Menu_SearchResultDetail").charAt(0)));

        // Disabled at start, like the other detail actions in this group.
        action.setEnabled(false);

        // Entities heading: no tooltip, button icons or accelerator, only a mnemonic and its two
        // icons.
        actionList.put(ENTITIES, action =
            new MenuAction(ENTITIES));
        action.putValue(MENU_ONLY_MNEMONIC_KEY,
                        new Integer(ResourceBundle.getBundle("resource/easVisualizer").getString("RR_Menu_Entities").charAt(0)));

        // set up the icons to be used on menus and buttons
        action.putValue("SmallIcon", new ImageIcon(getClass().getResource("/image/entity_16.gif")));
        action.putValue("menuIcon", new ImageIcon(getClass().getResource("/image/entity_32.gif")));
        action.putValue("isSelected", "false");

        //search by attribute
        actionList.put(FIND_BY_ATTRIBUTE, action =
            new MenuAction(FIND_BY_ATTRIBUTE) {

                public void actionPerformed(ActionEvent event) {
                    super.actionPerformed(event);
                }

                public JComponent createPanel() {
                    // The panel here is a QueryAndResultViewPanel; this action sets no
                    // ShortDescription and never calls setEnabled, so it keeps AbstractAction's
                    // default enabled state.
                    return new QueryAndResultViewPanel();
                }
            });
        action.putValue("buttonIcon", blueButtonIcon);
        action.putValue("selectIcon", redButtonIcon);
        action.putValue("currentIcon", blueButtonIcon);
        action.putValue("htmlText", ResourceBundle.getBundle("resource/easVisualizer").getString("FindByAttribute"));

        // set up the icons to be used on menus and buttons
        action.putValue("SmallIcon",
            new ImageIcon(getClass().getResource("/image/new_search_16.gif")));
        action.putValue("menuIcon",
            new ImageIcon(getClass().getResource("/image/new_search_32.gif")));
        action.putValue("isSelected", "false");

        action.putValue(MENU_ONLY_MNEMONIC_KEY,
            new Integer(
            ResourceBundle.getBundle("resource/easVisualizer").getString(
                "FindByAttribute_MNEM").charAt(0)));

        // search entity
        actionList.put(SEARCH, action =
            new MenuAction(SEARCH) {

                public void actionPerformed(ActionEvent event) {
                    super.actionPerformed(event);
                }

                public JComponent createPanel() {
                    // EntitySearchPanel shares the new_search icons with FIND_BY_ATTRIBUTE, so the
                    // two appear with the same image.
                    return new EntitySearchPanel();
                }
            });

        // value to use when displaying the button
        action.putValue("ShortDescription", ResourceBundle.getBundle("resource/easVisualizer").getString("NewSearch"));
        action.putValue("buttonIcon", blueButtonIcon);
        action.putValue("selectIcon", redButtonIcon);
        action.putValue("currentIcon", blueButtonIcon);

        // set up the icons to be used on menus and buttons
        action.putValue("SmallIcon",
            new ImageIcon(getClass().getResource("/image/new_search_16.gif")));
        action.putValue("menuIcon",
            new ImageIcon(getClass().getResource("/image/new_search_32.gif")));
        action.putValue("isSelected", "false");

        action.putValue(MENU_ONLY_MNEMONIC_KEY,
            new Integer(
            ResourceBundle.getBundle("resource/easVisualizer").getString(
                "Menu_SearchEntities_NewSearch_MNEM").charAt(0)));

        // search result
        actionList.put(ENTITY_SEARCH_RESULT, action =
            new MenuAction(ENTITY_SEARCH_RESULT) {

                public void actionPerformed(ActionEvent event) {
                    super.actionPerformed(event);
                }

                public JComponent createPanel() {
                    return new EntitySearchResultPanel();
                }
            });

        // value to use when displaying the button
        action.putValue("htmlText",
                        ResourceBundle.getBundle("resource/easVisualizer").getString("ImmediateSearchResultsHTML"));
        // Tooltip comes from EntitySearchResultsSummary while the htmlText above comes from
        // ImmediateSearchResultsHTML.
        action.putValue("ShortDescription", ResourceBundle.getBundle("resource/easVisualizer").getString("EntitySearchResultsSummary"));
        action.putValue("buttonIcon", blueButtonIcon);
        action.putValue("selectIcon", redButtonIcon);
        action.putValue("currentIcon", blueButtonIcon);

        // set up the icons to be used on menus and buttons
        action.putValue("SmallIcon",
            new ImageIcon(getClass().getResource("/image/srch_16.gif")));
        action.putValue("menuIcon",
            new ImageIcon(getClass().getResource("/image/srch_32.gif")));
        action.putValue("disabledIcon",
            new ImageIcon(getClass().getResource("/image/srch_dis_32.gif")));
        action.putValue("isSelected", "false");

        action.putValue(MENU_ONLY_MNEMONIC_KEY,
            new Integer(
            ResourceBundle.getBundle("resource/easVisualizer").getString(
                "RR_Menu_SearchResults").charAt(0)));

        // Disabled at start.
        action.setEnabled(false);

        // add entity
        actionList.put(ADD, action =
            new MenuAction(ADD) {

                public void actionPerformed(ActionEvent event) {
                    super.actionPerformed(event);
                }

                public JComponent createPanel() {
                    // EntityAddPanel; like FIND_BY_ATTRIBUTE and SEARCH this action stays enabled
                    // from the start.
                    return new EntityAddPanel();
                }
            });

        // value to use when displaying the button
        action.putValue("ShortDescription", ResourceBundle.getBundle("resource/easVisualizer").getString("CreateEntity"));
        action.putValue("buttonIcon", blueButtonIcon);
        action.putValue("selectIcon", redButtonIcon);
        action.putValue("currentIcon", blueButtonIcon);

        // set up the icons to be used on menus and buttons
        action.putValue("SmallIcon",
            new ImageIcon(getClass().getResource("/image/add_16.gif")));
        action.putValue("menuIcon",
            new ImageIcon(getClass().getResource("/image/add_32.gif")));
        action.putValue("isSelected", "false");

        action.putValue(MENU_ONLY_MNEMONIC_KEY,
            new Integer(
            ResourceBundle.getBundle("resource/easVisualizer").getString(
                "RR_Menu_Add").charAt(0)));

        // conflict graph
        actionList.put(CONFLICT_GRAPH, action =
            new MenuAction(CONFLICT_GRAPH) {

                // Only createPanel is overridden, so actionPerformed is MenuAction's own for the
                // ConflictGraph action.
                public JComponent createPanel() {
                    return new ConflictGraph();
                }
            });

        // value to use when displaying the button
        action.putValue("buttonIcon", blueButtonIcon);
        action.putValue("selectIcon", redButtonIcon);
        action.putValue("currentIcon", blueButtonIcon);

        // set up the icons to be used on menus and buttons
        action.putValue("SmallIcon",
            new ImageIcon(getClass().getResource("/image/conflict_graph_16.gif")));

        // set up the icons to be used on menus and buttons
        action.putValue("menuIcon",
            new ImageIcon(getClass().getResource("/image/conflict_graph_32.gif")));
        action.putValue("disabledIcon",
            new ImageIcon(getClass().getResource("/image/conflict_graph_dis_32.gif")));
        action.putValue("isSelected", "false");

        action.putValue(MENU_ONLY_MNEMONIC_KEY,
            new Integer(
            ResourceBundle.getBundle("resource/easVisualizer").getString("RR_Menu_ConflictGraph").charAt(
                    0)));

        // Disabled at start; it sits between CONFLICT and the GEM actions in the Conflicts group.
        action.setEnabled(false);


        // entity graph
        actionList.put(ENTITY_GRAPH, action =
              new MenuAction(ENTITY_GRAPH)
              {
                  // Same single override as the conflict graph, producing an EntityGraph.
                  public JComponent createPanel() { return new EntityGraph(); }
              });

        // value to use when displaying the button
        action.putValue( "htmlText",
                         ResourceBundle.getBundle( "resource/easVisualizer").
                                                   getString( "EntityRelationshipGraphHTML" ) );
        // value to use when displaying the button
        action.putValue( "buttonIcon", blueButtonIcon );
        action.putValue( "selectIcon", redButtonIcon  );
        action.putValue( "currentIcon",  blueButtonIcon );

        // set up the icons to be used on menus and buttons
        action.putValue( "SmallIcon",
                         new ImageIcon(getClass().getResource("/image/entity_graph_16.gif"))    );

        // set up the icons to be used on menus and buttons
        action.putValue( "menuIcon",
                         new ImageIcon(getClass().getResource("/image/entity_graph_32.gif"))     );
        action.putValue( "disabledIcon",
                         new ImageIcon(getClass().getResource("/image/entity_graph_dis_32.gif")) );

        action.putValue( "isSelected", "false"   );
        action.putValue( MENU_ONLY_MNEMONIC_KEY,
                         new Integer(ResourceBundle.getBundle("resource/easVisualizer").
                                     getString("Menu_Entities_EntityRelationshipGraph_MNEM").charAt(0)) );

        // Disabled at start.
        action.setEnabled( false );

        //entity events
        actionList.put(ENTITY_EVENTS, action = new MenuAction(ENTITY_EVENTS) {
                           public void actionPerformed(ActionEvent event) {
                               super.actionPerformed(event);
                           }

                           public JComponent createPanel() {
                               // The panel type comes from the viscontainer views package rather
                               // than this one.
                               return new EntityEventsView();
                           }
                       });

        action.putValue("buttonIcon", blueButtonIcon);
        action.putValue("selectIcon", redButtonIcon);
        action.putValue("currentIcon", blueButtonIcon);

        // set up the icons to be used on menus and buttons
        action.putValue("SmallIcon",
                        new ImageIcon(getClass().getResource("/image/event_16.gif")));
        action.putValue("menuIcon",
                        new ImageIcon(getClass().getResource("/image/entityevents_32.gif")));
        action.putValue("disabledIcon",
                        new ImageIcon(getClass().getResource("/image/entityevents_dis_32.gif")));

       // set up the label for the action
       action.putValue("htmlText",
                       ResourceBundle.getBundle("resource/easVisualizer").getString("EntityEvents"));

        action.putValue("isSelected", "false");
        action.putValue(MENU_ONLY_MNEMONIC_KEY,
                        new Integer(ResourceBundle.getBundle("resource/easVisualizer").
                                               getString("EntityEvents_MNEM").charAt(0)));
        // Disabled at start.
        action.setEnabled(false);

       // add disclosed relationship
        actionList.put(ADD_DISCLOSED_REALTIONSHIP, action = new MenuAction(ADD_DISCLOSED_REALTIONSHIP) {
                           public void actionPerformed(ActionEvent event) {
                               super.actionPerformed(event);
                           }

                           public JComponent createPanel() {
                               // Builds a DisclosedRelationshipDefinitionView each time.
                               return new DisclosedRelationshipDefinitionView();
                           }
                       });

        action.putValue("buttonIcon", blueButtonIcon);
        action.putValue("selectIcon", redButtonIcon);
        action.putValue("currentIcon", blueButtonIcon);

        // set up the icons to be used on menus and buttons
        action.putValue("SmallIcon",
                        new ImageIcon(getClass().getResource("/image/entity_16.gif")));
        action.putValue("menuIcon",
                        new ImageIcon(getClass().getResource("/image/add_disclosure.gif")));
        action.putValue("disabledIcon",
                        new ImageIcon(getClass().getResource("/image/add_disclosure_dis.gif")));

       // set up the label for the action
       action.putValue("htmlText",
                       ResourceBundle.getBundle("resource/easVisualizer").getString("AddDisclosureLabel"));


        action.putValue("isSelected", "false");
        action.putValue(MENU_ONLY_MNEMONIC_KEY,
                        new Integer(ResourceBundle.getBundle("resource/easVisualizer").
                                               getString("AddDisclosedRelationship_MNEM").charAt(0)));
        // The only explicit setEnabled(true) in this method, so this action is usable at once
        // while the Entities members ENTITY, ENTITY_GRAPH and ENTITY_EVENTS start disabled.
        action.setEnabled(true);

        actionList.put(MY_SEARCHES, action =
              new MenuAction(MY_SEARCHES)
              {
                  // Same pattern as SUMMARY: the base action runs, then the SearchListPanel under
                  // MY_SEARCHES is fetched with getPanel, not displayPanel, and refreshed.
                  public void actionPerformed(ActionEvent event)
                  {
                      if (logger.isLoggable(Level.FINE)) {
                          logger.fine("Display search list.");
                      }

                      super.actionPerformed(event);

                      ((SearchListPanel) AppPanels.getInstance().getPanel(MY_SEARCHES)).refresh();
                  }

                  // The returned type must match the SearchListPanel cast in actionPerformed.
                  public JComponent createPanel() { return new SearchListPanel(); }
              });

        // value to use when displaying the button
        action.putValue( "buttonIcon", blueButtonIcon );
        action.putValue( "selectIcon", redButtonIcon  );
        action.putValue( "currentIcon",  blueButtonIcon );

        action.putValue( "ShortDescription",
                         ResourceBundle.getBundle("resource/easVisualizer").
                                          getString("MyAttributeAlertGeneratorList"));

        action.putValue("htmlText",
                        ResourceBundle.getBundle( "resource/easVisualizer" ).getString( "MyAttributeAlertGeneratorListHTML" ) );
        action.putValue( "SmallIcon",
                         new ImageIcon(getClass().getResource("/image/findagain_16.gif")));
        action.putValue( "menuIcon",
                         new ImageIcon(getClass().getResource("/image/findagain_32.gif")) );
        action.putValue( "isSelected", "false" );
        action.putValue( MENU_ONLY_MNEMONIC_KEY,
                         new Integer( ResourceBundle.getBundle( "resource/easVisualizer" ).
                                                               getString( "RR_Menu_MySearches").charAt(0)  ) );

        // reports top-level menu
        actionList.put(REPORTS, action = new MenuAction(REPORTS));

        // set up the icons to be used on menus and buttons
        action.putValue("SmallIcon",
                        new ImageIcon(getClass().getResource("/image/reports_16.gif")));
        // The Reports heading carries the same two icons and mnemonic as the other group headings.
        action.putValue("menuIcon",
                        new ImageIcon(getClass().getResource("/image/reports_32.gif")));
        action.putValue("isSelected", "false");
        action.putValue(MENU_ONLY_MNEMONIC_KEY,
                        new Integer(ResourceBundle.getBundle("resource/easVisualizer").getString("RR_Menu_Reports").charAt(0)));

        // load summary
        actionList.put(LOAD_SUMMARY, action = new MenuAction(LOAD_SUMMARY) {
                           public void actionPerformed(ActionEvent event) {
                               super.actionPerformed(event);
                           }

                           public JComponent createPanel() {
                               // Builds the form used by the load summary report.
                               return new LoadSummaryReportForm();
                           }
                       });

        // value to use when displaying the button
        action.putValue("buttonIcon", blueButtonIcon);
        action.putValue("selectIcon", redButtonIcon);
        action.putValue("currentIcon", blueButtonIcon);
        action.putValue("htmlText", ResourceBundle.getBundle("resource/easVisualizer").getString("LoadSummaryLabel"));

        // set up the icons to be used on menus and buttons
        action.putValue("SmallIcon",
                        new ImageIcon(getClass().getResource("/image/rpt_load_summary_16.gif")));
        action.putValue("menuIcon",
                        new ImageIcon(getClass().getResource("/image/rpt_load_summary_32.gif")));
        action.putValue("isSelected", "false");

        // set up the Accelerator
        action.putValue(AbstractAction.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_MASK));

        // Along with Ctrl+U as accelerator, the mnemonic comes from RR_Menu_LoadSummaryRpt.
        action.putValue(MENU_ONLY_MNEMONIC_KEY,
                        new Integer(ResourceBundle.getBundle("resource/easVisualizer").getString(
                                "RR_Menu_LoadSummaryRpt").charAt(0)));

        // ds summary
        actionList.put(DATA_SOURCE_SUMMARY, action = new MenuAction(DATA_SOURCE_SUMMARY) {
                           public void actionPerformed(ActionEvent event) {
                               super.actionPerformed(event);
                           }

                           public JComponent createPanel() {
                               // Builds a DSSummaryReportForm for the data source summary report.
                               return new DSSummaryReportForm();
                           }
                       });

        // value to use when displaying the button
        action.putValue("buttonIcon", blueButtonIcon);
        action.putValue("selectIcon", redButtonIcon);
        action.putValue("currentIcon", blueButtonIcon);
        action.putValue("htmlText", ResourceBundle.getBundle("resource/easVisualizer").getString("DataSourceSummaryLabel"));

        // set up the icons to be used on menus and buttons
        action.putValue("SmallIcon",
                        new ImageIcon(getClass().getResource("/image/rpt_datasrc_summary_16.gif")));
        action.putValue("menuIcon",
                        new ImageIcon(getClass().getResource("/image/rpt_datasrc_summary_32.gif")));
        action.putValue("isSelected", "false");

        action.putValue(MENU_ONLY_MNEMONIC_KEY,
                        new Integer(ResourceBundle.getBundle("resource/easVisualizer").getString("RR_Menu_DataSourceSummaryRpt").
                                    charAt(0)));

        // outstanding searches
        actionList.put(OUTSTANDING_SEARCHES, action = new MenuAction(OUTSTANDING_SEARCHES) {
                           public void actionPerformed(ActionEvent event) {
                               super.actionPerformed(event);
                           }

                           public JComponent createPanel() {
                               // Builds an OutstandingSearchesReportForm; this report is bound to
                               // Ctrl+A.
                               return new OutstandingSearchesReportForm();
                           }
                       });

        // value to use when displaying the button
        action.putValue("buttonIcon", blueButtonIcon);
        action.putValue("selectIcon", redButtonIcon);
        action.putValue("currentIcon", blueButtonIcon);
        action.putValue("htmlText",
                        ResourceBundle.getBundle("resource/easVisualizer").getString("AttributeAlertGeneratorReportHTML"));

        // set up the icons to be used on menus and buttons
        action.putValue("SmallIcon",
                        new ImageIcon(getClass().getResource("/image/rpt_searches_16.gif")));
        action.putValue("menuIcon",
                        new ImageIcon(getClass().getResource("/image/rpt_searches_32.gif")));
        action.putValue("isSelected", "false");

        // set up the Accelerator
        action.putValue(AbstractAction.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK));

        action.putValue(MENU_ONLY_MNEMONIC_KEY,
                        new Integer(ResourceBundle.getBundle("resource/easVisualizer").getString(
                                "Menu_Reports_Searches_MNEM").charAt(0)));

        // search result report
        actionList.put(SEARCH_RESULTS, action = new MenuAction(SEARCH_RESULTS) {
                           public void actionPerformed(ActionEvent event) {
                               super.actionPerformed(event);
                           }

                           public JComponent createPanel() {
                               // Builds a SearchResultsReportForm.
                               return new SearchResultsReportForm();
                           }
                       });

        // value to use when displaying the button
        action.putValue("Name",
                        ResourceBundle.getBundle("resource/easVisualizer").getString("AttributeAlertReport"));
        // Name has just been replaced with the localized AttributeAlertReport text; the map key
        // stays SEARCH_RESULTS, and getAction's fallback scan compares against this new text.
        action.putValue("buttonIcon", blueButtonIcon);
        action.putValue("selectIcon", redButtonIcon);
        action.putValue("currentIcon", blueButtonIcon);
        action.putValue("htmlText",
                        ResourceBundle.getBundle("resource/easVisualizer").getString("AttributeAlertReportHTML"));

        // set up the icons to be used on menus and buttons
        action.putValue("SmallIcon",
                        new ImageIcon(getClass().getResource("/image/rpt_search_result_16.gif")));
        action.putValue("menuIcon",
                        new ImageIcon(getClass().getResource("/image/rpt_search_result_32.gif")));
        action.putValue("isSelected", "false");

        action.putValue(MENU_ONLY_MNEMONIC_KEY,
                        new Integer(ResourceBundle.getBundle("resource/easVisualizer").getString("Menu_Reports_SearchResult_MNEM").
                                    charAt(0)));

        // search history
        actionList.put(SEARCH_HISTORY, action = new MenuAction(SEARCH_HISTORY) {
                           public void actionPerformed(ActionEvent event) {
                               super.actionPerformed(event);
                           }

                           public JComponent createPanel() {
                               return new SearchHistoryReportForm();
                           }
                       });

        action.putValue("buttonIcon", blueButtonIcon);
        action.putValue("selectIcon", redButtonIcon);
        action.putValue("currentIcon", blueButtonIcon);

        // As with SEARCH_RESULTS, Name becomes localized text, here
        // AttributeAlertGeneratorHistory, while the key stays SEARCH_HISTORY.
        action.putValue("Name",
                        ResourceBundle.getBundle("resource/easVisualizer").getString("AttributeAlertGeneratorHistory"));
        action.putValue("htmlText",
                        ResourceBundle.getBundle("resource/easVisualizer").getString("AttributeAlertGeneratorHistoryHTML"));

        // set up the icons to be used on menus and buttons
        action.putValue("SmallIcon",
                        new ImageIcon(getClass().getResource("/image/rpt_search_history_16.gif")));
        action.putValue("menuIcon",
                        new ImageIcon(getClass().getResource("/image/rpt_search_history_32.gif")));
        action.putValue("isSelected", "false");

        action.putValue(MENU_ONLY_MNEMONIC_KEY,
                        new Integer(ResourceBundle.getBundle("resource/easVisualizer").getString(
                                "Menu_Reports_SearchHistory_MNEM").charAt(0)));

        // Conflict disposition logs
        actionList.put(ALERT_REPORT, action =
            new MenuAction(ALERT_REPORT) {

                public void actionPerformed(ActionEvent event) {
                    super.actionPerformed(event);
                }

                public JComponent createPanel() {
                    // Builds a ConflictLogReportForm for the disposition report.
                    return new ConflictLogReportForm();
                }
            });

        // value to use when displaying the button
        action.putValue("buttonIcon", blueButtonIcon);
        action.putValue("selectIcon", redButtonIcon);
        action.putValue("currentIcon", blueButtonIcon);
        action.putValue(
            "htmlText",
            ResourceBundle.getBundle(
                "resource/easVisualizer").getString(
                "RoleAlertReportLabel"));

        // set up the icons to be used on menus and buttons
        action.putValue("SmallIcon",
            new ImageIcon(getClass().getResource("/image/rpt_conflict_16.gif")));
        action.putValue("menuIcon",
            new ImageIcon(getClass().getResource("/image/rpt_conflict_32.gif")));
        action.putValue("isSelected", "false");

        action.putValue(MENU_ONLY_MNEMONIC_KEY,
            new Integer(
            ResourceBundle.getBundle("resource/easVisualizer").getString("RR_Menu_ConflictDispositionRpt").charAt(
                    0)));

        // Disclosed Relationship logs Report
        actionList.put(DISCLOSED_RELS_RPT, action =
            new MenuAction(DISCLOSED_RELS_RPT) {
                public void actionPerformed(ActionEvent event) {
                    super.actionPerformed(event);
                }

                public JComponent createPanel() {
                    // Builds a DisclosedRelationshipsLogReportForm; the SmallIcon below is the
                    // same image the ALERT_REPORT action uses.
                    return new DisclosedRelationshipsLogReportForm();
                }
            });

        // value to use when displaying the button
        action.putValue("buttonIcon", blueButtonIcon);
        action.putValue("selectIcon", redButtonIcon);
        action.putValue("currentIcon", blueButtonIcon);
        action.putValue(
            "htmlText",
            ResourceBundle.getBundle(
                "resource/easVisualizer").getString("DisclosedRelationshipReportLabel"));

        // set up the icons to be used on menus and buttons
        action.putValue("SmallIcon",
            new ImageIcon(getClass().getResource("/image/rpt_conflict_16.gif")));
        action.putValue("menuIcon",
            new ImageIcon(getClass().getResource("/image/disclosure_rpt.gif")));
        action.putValue("isSelected", "false");

        action.putValue(MENU_ONLY_MNEMONIC_KEY,
            new Integer(
            ResourceBundle.getBundle("resource/easVisualizer").getString("RR_Menu_DisclosedRelationshipLogRpt").charAt(
                    0)));
        //
        // UMF - Top Level Menu
        //
        actionList.put(UMF_GROUP, action = new MenuAction(UMF_GROUP));

        // The UMF heading uses one 16-pixel image for both menuIcon and SmallIcon.
        action.putValue(MENU_ONLY_MNEMONIC_KEY,
            new Integer(
            ResourceBundle.getBundle("resource/easVisualizer").getString("Menu_UMF_MNEM").
                                    charAt(0)));
        //icon          
        action.putValue("menuIcon",
                        new ImageIcon(getClass().getResource("/image/umf_16.gif")));
        action.putValue("SmallIcon",
                        new ImageIcon(getClass().getResource("/image/umf_16.gif")));
        action.putValue("isSelected", "false");

        //
        // UMF Validation Action
        //
        actionList.put(UMF_VALIDATION, action = new MenuAction(UMF_VALIDATION)
        {
            public void actionPerformed(ActionEvent event)
             {
                 super.actionPerformed(event);
             }
             public JComponent createPanel() {
                 // A new UMFValidationPanel is built on each call and given the path stored in the
                 // AppState muffin bulkLoadDefaultPath, read anew every time.
                 UMFValidationPanel panel = new UMFValidationPanel();
                 panel.setPath(AppState.getInstance().getMuffin("bulkLoadDefaultPath"));
                 return panel;
             }
        });

        // buttons
        action.putValue("buttonIcon", blueButtonIcon);
        action.putValue("selectIcon", redButtonIcon);
        action.putValue("currentIcon", blueButtonIcon);        
        
        //menu specific
        action.putValue(MENU_ONLY_MNEMONIC_KEY,
             new Integer( ResourceBundle.getBundle("resource/easVisualizer" ).
                                    getString( "Menu_UMF_UMF_Validation_MNEM").charAt(0) ) ); 
        // set up the icons to be used on menus and buttons
        action.putValue("SmallIcon", new ImageIcon(getClass().getResource("/image/validate_16.gif")));
        action.putValue("menuIcon",  new ImageIcon(getClass().getResource("/image/validate_32.gif")));
        action.putValue("isSelected", "false");

    //
    //  Load information
    //

    actionList.put(FILE_LOAD, action =
        new MenuAction(FILE_LOAD) {

            public void actionPerformed(ActionEvent event) {
                super.actionPerformed(event);
            }

            public JComponent createPanel() {
                // Reads the same bulkLoadDefaultPath entry as UMF_VALIDATION, so both panels start
                // at one shared path.
                FileLoadPanel panel = new FileLoadPanel();
                panel.setPath(AppState.getInstance().getMuffin(
                    "bulkLoadDefaultPath"));
                return panel;
            }
        });

    // value to use when displaying the button
    action.putValue("buttonIcon", blueButtonIcon);
    action.putValue("selectIcon", redButtonIcon);
    action.putValue("currentIcon", blueButtonIcon);

    // set up the icons to be used on menus and buttons
    action.putValue("SmallIcon",
        new ImageIcon(getClass().getResource("/image/impt_16.gif")));
    action.putValue("menuIcon",
        new ImageIcon(getClass().getResource("/image/impt_32.gif")));
    action.putValue("isSelected", "false");

    // Ctrl+B opens the file load panel.
    action.putValue(AbstractAction.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK));

    action.putValue(MENU_ONLY_MNEMONIC_KEY,
        new Integer(
        ResourceBundle.getBundle("resource/easVisualizer").
               getString("RR_Menu_Load").charAt(0)));
    //
    //  Entity Resume
    //

    actionList.put(ENTITY, action =
        new MenuAction(ENTITY) {

            public void actionPerformed(ActionEvent event) {
                super.actionPerformed(event);
            }

            public JComponent createPanel() {
                // Builds an EntityPanel; the action below starts disabled.
                return new EntityPanel();
            }
        });

    // value to use when displaying the button
    action.putValue("buttonIcon", blueButtonIcon);
    action.putValue("selectIcon", redButtonIcon);
    action.putValue("currentIcon", blueButtonIcon);

    // set up the icons to be used on menus and buttons
    action.putValue("SmallIcon",
        new ImageIcon(getClass().getResource("/image/entity_16.gif")));
    action.putValue("menuIcon",
        new ImageIcon(getClass().getResource("/image/entity_32.gif")));
    action.putValue("disabledIcon",
        new ImageIcon(getClass().getResource("/image/entity_dis_32.gif")));
    action.putValue("isSelected", "false");

    action.putValue(MENU_ONLY_MNEMONIC_KEY,
        new Integer(
        ResourceBundle.getBundle("resource/easVisualizer").
               getString("RR_Menu_EntityResume").charAt(0)));

    // Disabled at start; ENTITY_GRAPH and ENTITY_EVENTS start the same way.
    action.setEnabled(false);

    // entity search results detail
    actionList.put(ENTITY_RELATION, action =
        new MenuAction(ENTITY_RELATION) {

            // Only createPanel is overridden; this action gets no tooltip, label or mnemonic and
            // keeps AbstractAction's default enabled state.
            public JComponent createPanel() {
                return new AttributeAlertPanel();
            }
        });

    // value to use when displaying the button
    action.putValue("buttonIcon", blueButtonIcon);
    action.putValue("selectIcon", redButtonIcon);
    action.putValue("currentIcon", blueButtonIcon);

    // set up the icons to be used on menus and buttons
    action.putValue("SmallIcon",
        new ImageIcon(getClass().getResource("/image/entity_16.gif")));
    action.putValue("menuIcon",
        new ImageIcon(getClass().getResource("/image/entity_32.gif")));
    action.putValue("isSelected", "false");


    // persistent search result
    actionList.put(SEARCH_RESULT, action =
        new MenuAction(SEARCH_RESULT) {

            // Same AttributeAlertPanel as ENTITY_RELATION, told apart only by its group icons.
            public JComponent createPanel() {
                return new AttributeAlertPanel();
            }
        });

    // value to use when displaying the button
    action.putValue("buttonIcon", blueButtonIcon);
    action.putValue("selectIcon", redButtonIcon);
    action.putValue("currentIcon", blueButtonIcon);

    // set up the icons to be used on menus and buttons
    action.putValue("SmallIcon",
        new ImageIcon(getClass().getResource("/image/group_16.gif")));
    action.putValue("menuIcon",
        new ImageIcon(getClass().getResource("/image/group_32.gif")));
    action.putValue("isSelected", "false");

    // cut/copy/paste reuse the text field actions of the look and feel
    actionList.put(CUT, getLandFAction(CUT));
    // getLandFAction returns null when the text field lacks an action of that name, and
    // Hashtable.put throws NullPointerException on a null value, so these lines need all three
    // editing actions to exist.
    actionList.put(COPY, getLandFAction(COPY));
    actionList.put(PASTE, getLandFAction(PASTE));

  }

  /**
   * Finds the text field action with the given name.
   *
   * @param name name of the action.
   * @return the matching action, or null if none.
   */
  private Action getLandFAction(String name) {
    // The action array is fetched once and cached in the actions field, so the three lookups from
    // initActions share one JTextField created just for this.
    if (actions == null) {
      actions = new JTextField().getActions();
    }
    for (int i = 0; i < actions.length; i++) {
      // Names are compared ignoring case; the keys passed in equal DefaultEditorKit's cutAction,
      // copyAction and pasteAction names.
      if (name.equalsIgnoreCase((String) actions[i].getValue("Name"))) {
        return actions[i];
      }
    }
    // No match; initActions then fails when it tries to store this null in the Hashtable.
    return null;
  }

  /**
   * Get the main app
   *
   * @return NoraAnalyzerApp is the main application frame.
   */
  public NoraAnalyzerApp getMainApp() {
    // Delegates to NoraAnalyzerApp's own shared instance; this class keeps no reference to it.
    return NoraAnalyzerApp.getInstance();
  }

  /**
   * Builds six groups in fixed order (Inbox, Conflicts, Search Entities, Entities, Reports, UMF)
   * and hands each heading and member list to the navigation bar, plus a submenu when menuBar is
   * non-null. Every key must already be in the map: a missing one gives a null member that
   * addMenuGroup dereferences when reading its mnemonic. The order of the add calls fixes the item
   * order in each group.
   */
  protected void initNavBar(NavigationBar navtoolbar, javax.swing.JMenu menuBar) {
        JMenu jm = null;
        JMenuItem jmi = null;

        // Inbox Group
        AbstractAction groupAction = getAction(INBOX);
        List members = new ArrayList();
        members.add(getAction(SUMMARY));
        // The same list goes to both the navigation bar and addMenuGroup; each group gets a fresh
        // ArrayList, so no list is shared between groups.
        navtoolbar.addGroup(groupAction, members);
        if (menuBar != null) {
            addMenuGroup(groupAction, members, menuBar);
       }
        // Conflicts
    groupAction = getAction(CONFLICTS_GROUP);
    members = new ArrayList();
    members.add(getAction(SUMMARY_DETAIL));
    members.add(getAction(CONFLICT));
    members.add(getAction(CONFLICT_GRAPH));
    // The two GEM actions end the Conflicts group, after the conflict graph.
    members.add(getAction(GEM_EVENT_SITUATION_LIST));
    members.add(getAction(GEM_EVENT_SITUATION_DETAIL));
    navtoolbar.addGroup(groupAction, members);
    if (menuBar != null) {
      addMenuGroup(groupAction, members, menuBar);
    }

    // Search Entities
    groupAction = getAction(SEARCH_ENTITIES_GROUP);
    members = new ArrayList();
    members.add(getAction(SEARCH_DETAIL));
    members.add(getAction(ATTRIBUTE_ALERT_DETAIL));
    members.add(getAction(FIND_BY_ATTRIBUTE));
    members.add(getAction(SEARCH));
    members.add(getAction(ENTITY_SEARCH_RESULT));
    // MY_SEARCHES ends the Search Entities group after the immediate search results.
    members.add(getAction(MY_SEARCHES));
    navtoolbar.addGroup(groupAction, members);
     if (menuBar != null) {
          addMenuGroup(groupAction, members, menuBar);
    }

    // Entities
    groupAction = getAction(ENTITIES);
    members = new ArrayList();
    members.add(getAction(ADD));
    members.add(getAction(ENTITY));
    members.add(getAction(ENTITY_GRAPH));
    members.add(getAction(ENTITY_EVENTS));
    // The disclosed relationship action is the only Entities member that starts enabled, apart
    // from ADD.
    members.add(getAction(ADD_DISCLOSED_REALTIONSHIP));
    navtoolbar.addGroup(groupAction, members);
   if (menuBar != null) {
         addMenuGroup(groupAction, members, menuBar);
    }

   // Reports
        groupAction = getAction(REPORTS);
        members = new ArrayList();
        members.add(getAction(LOAD_SUMMARY));
        members.add(getAction(DATA_SOURCE_SUMMARY));
        members.add(getAction(OUTSTANDING_SEARCHES));
        members.add(getAction(SEARCH_RESULTS));
        members.add(getAction(SEARCH_HISTORY));
        members.add(getAction(ALERT_REPORT));
        // Seven report actions, in the order their menu items will appear.
        members.add(getAction(DISCLOSED_RELS_RPT));
        navtoolbar.addGroup(groupAction, members);
        if (menuBar != null) {
            addMenuGroup(groupAction, members, menuBar);
    }

    // UMF
        groupAction = getAction(UMF_GROUP);
        members = new ArrayList();

        // FILE_LOAD comes before UMF_VALIDATION; both panels read the bulkLoadDefaultPath entry.
        members.add(getAction(FILE_LOAD));
        members.add(getAction(UMF_VALIDATION));
        navtoolbar.addGroup(groupAction, members);
        if (menuBar != null) {
            addMenuGroup(groupAction, members, menuBar);
    }
  }

  /**
   * Add a menu group
   *
   * @param groupAction is the main action.
   * @param members contains all the actions for the menu items.
   * @param menuBar the JMenu holding this menu.
   */
  public void addMenuGroup(Action groupAction, List members, javax.swing.JMenu menuBar) {

            JMenu jm;

            // The JMenu takes its text, icon and enabled state from the group action through
            // setAction.
            jm = new JMenu();
            jm.setAction(groupAction);
            // The instanceof test skips the mnemonic when the key is absent (null) or holds
            // another type, so headings without one still get a menu.
            Object value = groupAction.getValue( MENU_ONLY_MNEMONIC_KEY );
            if( value instanceof Integer )
                jm.setMnemonic(((Integer)value).intValue());
            // menuBar is a JMenu, so each group becomes a submenu of it rather than a top-level
            // entry of a JMenuBar.
            menuBar.add( jm );

            for ( Iterator iterator = members.iterator( ); iterator.hasNext( ); ) {
                // Each element is cast to Action; a non-Action element throws ClassCastException,
                // and a null element throws NullPointerException at the getValue call below.
                Action member = ( Action ) iterator.next( );
                JMenuItem jmi = new JMenuItem();
                // setAction binds the item to the action's properties and listens for their
                // changes, so items for actions disabled in initActions show greyed out until
                // those actions are enabled.
                jmi.setAction(member);
                value = member.getValue( MENU_ONLY_MNEMONIC_KEY );
                if( value instanceof Integer )
                    jmi.setMnemonic(((Integer)value).intValue());
                // Items are appended in list order, matching the order initNavBar used for the
                // navigation bar.
                jm.add( jmi );
            }
        }
}
