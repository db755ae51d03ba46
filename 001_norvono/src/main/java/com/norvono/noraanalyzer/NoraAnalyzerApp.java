/*
 * Builds and runs the main application window: a menu bar, a split pane with a navigation bar on
 * the left and a swappable content area on the right, and a status bar along the bottom. Most view
 * methods get a panel by name from AppPanels.displayPanel, cast it to its expected type and hand
 * it data, and some also install it through setMainPanel and select the matching navigation
 * action. One shared frame instance is kept in a static field and registered with AppState, which
 * also supplies the user, data source and properties used by logout, lock, preferences and exit
 * handling. A keyboard-focus listener records the last focused component so the Edit menu can
 * enable and run cut, copy and paste against it. The constructor builds everything, shows the
 * frame and then opens the login dialog.
 */
package com.norvono.noraanalyzer;

import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.preferences.AppPreferences;
import com.norvono.viscontainer.common.AppState;
import com.norvono.common.LoggingUtilities;
import com.norvono.common.PasswordDialog;
import com.norvono.viscontainer.preferences.Preferences;
import com.norvono.common.PreferencesDialog;
import com.norvono.viscontainer.common.WebStartEnv;
import com.norvono.entity.EntityInfo;
import com.norvono.gemeventsituation.GemEventSituationInfo;
import com.norvono.gemeventsituation.GemEventSituationSummary;
import com.norvono.idanalyzer.EditActionProvider;
import com.norvono.idanalyzer.StatusBarPanel;
import com.norvono.idanalyzer.VisualizerViewPanel;
import com.norvono.noraanalyzer.alertdetail.EventAlertDetailPanel;
import com.norvono.search.SearchInfo;
import com.norvono.searchresult.SearchResultInfo;
import com.norvono.security.UserInfo;
import com.norvono.sepconflict.SepConflictSummary;
import com.norvono.sepconflict.SepConflictVO;
import com.norvono.swing.EASJSplitPane;
import com.norvono.swing.NavigationBar;
import com.norvono.swing.ProgressWaitManager;
import com.norvono.swing.Utilities;
import com.norvono.swing.graph.EntityGraph;
import com.norvono.viscontainer.graph.GraphScreenPrinter;
import com.norvono.user.User;
import com.norvono.user.UserHome;
import com.norvono.user.UserVO;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.text.MessageFormat;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.login.LoginException;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.TransferHandler;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.text.JTextComponent;

/**
 * The NoraAnalyzerApp is the main application frame.
 * 
 */
public class NoraAnalyzerApp extends javax.swing.JFrame implements com.norvono.viscontainer.common.App, com.norvono.viscontainer.viewinterfaces.status.StatusListener, com.norvono.idanalyzer.ViewRequestListener {

	/**
	 * Receives SEVERE records for failures while showing search results, logging out and loading
	 * or saving user preferences.
	 */
	private static Logger logger = Logger.getLogger(NoraAnalyzerApp.class
			.getName());

	/**
	 * The shared frame; the constructor assigns it itself, so any construction, not only one made
	 * through getInstance, replaces the stored instance.
	 */
	private static NoraAnalyzerApp noraAnalyzerApp;
	/**
	 * Base of the frame title; setScreenTitle uses it alone for an empty title and appends a
	 * hyphen and the screen title otherwise.
	 */
	public static final String APP_NAME = "IBM InfoSphere Relationship Resolution";

	/**
	 * Its left side holds the navigation bar and its right side holds rightPanel; the constructor
	 * places the divider 128 pixels from the left edge.
	 */
	private EASJSplitPane splitPane;
	private NavigationBar navigationBar;
	private JPanel clearPanel = null;
	private JPanel headerPanel;
	private JPanel bannerPanel;
	private JLabel bannerLabel;
	private JPanel logoPanel;
	private JLabel ibmLogoLabel;

	private JPanel backgroundPanel;
	/**
	 * Content area whose children the methods here replace wholesale rather than stack, so after
	 * setMainPanel it holds just the new view; getViewPanel and the Edit menu code inspect its
	 * children.
	 */
	private JPanel rightPanel;
	/**
	 * First content placed in rightPanel; clearSplashPanel finds it by comparing each child to
	 * this field.
	 */
	private JPanel splashPanel;

	/**
	 * Holds the current screen title; getScreenTitle returns its text.
	 */
	private JLabel titleLabel;

	private JMenuItem aboutMI;
	private JMenuBar menuBar;
	private JMenu fileMenu;
	private JMenuItem logoutMI;
	private JMenuItem passwordMI;
	private JMenuItem lockMI;
	private JMenuItem preferencesMI;
	private JMenuItem printMI;
	private JSeparator fileMenuSeparator;
	private JMenuItem exitMI;
	private JMenu editMenu;
	private JMenuItem cutMI;
	private JMenuItem copyMI;
	private JMenuItem pasteMI;
	private JMenuItem copyScreenMI;
	private JMenu viewMenu;
	private JMenu helpMenu;
	private JMenuItem helpMI;
	private JSeparator jSeparator2;
	private StatusBarPanel statusBarPanel;

	private AppState appState;

	private GridBagConstraints mainPanelGridBagConstraints;

	/**
	 * While true, sizeHelpViewer resizes and moves the help broker.
	 */
	private boolean helpOK = true;
	private javax.help.HelpBroker helpBroker = null;
	/**
	 * Last component to gain keyboard focus other than the root pane, kept up to date by the
	 * listener added in initComponents; it is null until something has been focused, and the Edit
	 * menu enables and performs its actions against it.
	 */
	private Component mostRecentlyFocusedComponent;

	/**
	 * Creates the frame on the first call and returns the same object afterwards; creating it runs
	 * the whole constructor, which shows the window and the login dialog.
	 */
	public static NoraAnalyzerApp getInstance() {
		if (noraAnalyzerApp == null) {
			noraAnalyzerApp = new NoraAnalyzerApp();
		}
		return noraAnalyzerApp;
	}

	public NoraAnalyzerApp() {
		// The instance is published before anything else, so a getInstance call made while
		// construction is still running returns this frame instead of starting another one.
		noraAnalyzerApp = this;
		appState = AppState.getInstance();
		// Registers the frame in the shared AppState so other code can reach it there.
		appState.setFrame(this);

		// Constraints for column 1, row 1 that stretch in both directions with equal 0.5 weights
		// and a 2-pixel margin on every side.
		mainPanelGridBagConstraints = new GridBagConstraints();
		mainPanelGridBagConstraints.gridx = 1;
		mainPanelGridBagConstraints.gridy = 1;
		mainPanelGridBagConstraints.fill = GridBagConstraints.BOTH;
		mainPanelGridBagConstraints.insets = new Insets(2, 2, 2, 2);
		mainPanelGridBagConstraints.weightx = 0.5d;
		mainPanelGridBagConstraints.weighty = 0.5d;

		AppActions appActions = AppActions.getInstance();
		initComponents();
		setIconImage(new ImageIcon(getClass().getResource(
				"/image/title_bar_16.gif")).getImage());
		// Must follow initComponents: navigationBar and viewMenu are created there and are still
		// null before it runs.
		appActions.initNavBar(navigationBar, viewMenu);
		// pack computes preferred sizes, then setSize overrides them with the screen-derived size;
		// positionForm runs after both because it reads the final width and height.
		pack();
		setSize(getAppWindowSize());
		splitPane.setDividerLocation(128);
		positionForm();
		show();
		// The frame is already showing and becomes the login dialog's owner; no user name or panel
		// name is passed here, unlike the lock action, which passes both.
		LoginDialog.showDialog(this, null, null);

		addComponentListener(new java.awt.event.ComponentAdapter() {
			public void componentResized(java.awt.event.ComponentEvent e) {
			}
		});
	}

	/**
	 * Disables each of the eight named actions below and returns the navigation bar to group 0;
	 * logout calls this after clearing the panel cache, so those views stay unavailable until some
	 * other code enables them again.
	 */
	public void resetActionEnabledStates() {
		AppActions appActions = AppActions.getInstance();
		appActions.getAction("ConflictList").setEnabled(false);
		appActions.getAction("AttributeAlertList").setEnabled(false);
		appActions.getAction("ConflictDetail").setEnabled(false);
		appActions.getAction("AttributeAlertDetail").setEnabled(false);
		appActions.getAction("ImmediateSearchResults").setEnabled(false);
		appActions.getAction("EntityResume").setEnabled(false);
		appActions.getAction("ConflictGraph").setEnabled(false);
		appActions.getAction("EntityRelationshipGraph").setEnabled(false);
		navigationBar.showGroup(0);
	}

	/**
	 * Main method for the application.
	 * 
	 * @param args
	 *            Command line arguments.
	 */
	public static void main(String args[]) {
		// Logging is set up before the look and feel and the frame, so it is already in place when
		// the frame is constructed.
		LoggingUtilities.setupLoggingOnAppStart();
		// Any Throwable from look-and-feel setup or frame construction is caught and its stack
		// trace printed, so main returns normally instead of propagating it.
		try {
			try {
				 // If the system look and feel is unsupported the exception is ignored and the
				 // default look and feel remains.
				 UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			} catch (javax.swing.UnsupportedLookAndFeelException laf) {
			}

			// getInstance constructs the frame, which already shows it and opens the login dialog
			// before the show call below.
			noraAnalyzerApp = NoraAnalyzerApp.getInstance();
			noraAnalyzerApp.show();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * Removes every child of rightPanel; updateUI reinstalls the look-and-feel delegate, which in
	 * Swing also revalidates and repaints the emptied area.
	 */
	public void clearMainPanel() {
		rightPanel.removeAll();
		rightPanel.updateUI();
	}

	/**
	 * Used by lock and logout: the right area is emptied and a new blank JPanel put in its place,
	 * so no part of the previous view stays on screen.
	 */
	public void hideMainViewPanel(boolean setTransparent) {
		clearMainPanel();
		JPanel transparentPanel = new JPanel();
		rightPanel.add(transparentPanel);
		rightPanel.repaint();
	}

	// =============================================================
	// Splash panel related methods
	// 
	public void clearSplashPanel() {
		// Remove the "splash" panel, if it is showing.
		Component[] components = rightPanel.getComponents();

		// The whole right area is cleared only when the splash panel is one of its children; if
		// another view is already showing, nothing changes.
		for (int i = 0; i < components.length; i++) {
			if (components[i].equals(splashPanel)) {
				clearMainPanel();
				break;
			}
		}
	}

	// =========================================================
	// Help
	// =========================================================
	/**
	 * Sizes the help viewer to be no smaller than 600x400 and no bigger than
	 * the window size.
	 */
	public void sizeHelpViewer() {
		// The viewer is first set to 600x400, then to the frame size less 100 in each direction,
		// then any side under the minimum is raised back; e.g. a 650x450 frame gives 550x350,
		// corrected to 600x400, while a 1280x1000 frame gives 1180x900.
		if (helpOK) {
			try {
				helpBroker.setSize(new java.awt.Dimension(600, 400));
				helpBroker.setSize(new java.awt.Dimension(getWidth() - 100,
						getHeight() - 100));
				if (helpBroker.getSize().getWidth() < 600) {
					helpBroker.setSize(new java.awt.Dimension(
							600,
							(int) helpBroker.getSize().getHeight()));
				}
				if (helpBroker.getSize().getHeight() < 400) {
					helpBroker.setSize(new java.awt.Dimension(
							(int) helpBroker.getSize().getWidth(),
							400));
				}
			} catch (Exception e) {
			}
			// Placed 50 pixels right of and below the frame's top-left corner; sizing and placing
			// swallow their failures separately, so one failing does not stop the other.
			try {
				helpBroker.setLocation(new java.awt.Point(getLocation().x + 50,
						getLocation().y + 50));
			} catch (Exception e) {
			}
		}
	}

	// =====================================================================
	// Set the app screen title
	// 
	public void setScreenTitle(String title, ImageIcon icon) {
		// Null is treated as an empty title; an empty title disables the label and leaves the
		// frame title as APP_NAME alone, e.g. "Results" gives APP_NAME followed by " - Results".
		if (title == null) {
			title = "";
		}
		if (title.length() == 0) {
			titleLabel.setEnabled(false);
		} else {
			titleLabel.setEnabled(true);
		}
		titleLabel.setText(title);
		titleLabel.setIcon(icon);
		String jInternalFrameTitle = "";
		if (title.length() == 0) {
			jInternalFrameTitle = APP_NAME;
		} else {
			jInternalFrameTitle = APP_NAME + " - " + title;
		}
		setTitle(jInternalFrameTitle);
	}

	/**
	 * Unlike setScreenTitle, changes only the label text and leaves its enabled state, its icon
	 * and the frame title as they are; a null or empty title shows APP_NAME instead.
	 */
	public void setScreenTitleDirect(String title) {
		if (title != null && title.length()>0) {
			titleLabel.setText(title);
		} else {
			titleLabel.setText(APP_NAME);
		}
	}
	
	public String getScreenTitle() {
		return titleLabel.getText();
	}
	
	//======================================================================
	//Entity
	//
	public void showEntityPanel() {
	  // The panel registered as EntityResume must be an EntityPanel or the cast throws
	  // ClassCastException; it receives the entity currently held in AppState.
	  AppPanels appPanels = AppPanels.getInstance();
	  EntityPanel panel = (EntityPanel)appPanels.displayPanel("EntityResume");
	  panel.setEntity(appState.getEntity());
	}

	//======================================================================
	//Entity Search Result
	//
	public void showEntitySearchResultPanel(com.norvono.entity.EntityInfo entityInfo, com.norvono.entity.SearchResult searchResult) {
		// The ImmediateSearchResults panel gets both the entity info and the search result in one
		// setData call.
		EntitySearchResultPanel panel = (EntitySearchResultPanel)AppPanels.getInstance().displayPanel("ImmediateSearchResults");
		panel.setData(entityInfo, searchResult);
	}

	//=============================================================
	//Search Result List
	//
	public void showSearchResultListPanel(long jobId, List searchResultList) {
		// The wait cursor is reset on both the normal and the exception path; an exception is
		// logged and leaves the display as it was when the failure occurred.
		try {
			ProgressWaitManager.showWaitCursor(NoraAnalyzerApp.getInstance());
			EntityInfo entityInfo = null;
			// A jobId of zero or less skips the lookup and passes a null entity to the panel;
			// otherwise the job's search info supplies an entity id, which is resolved to entity
			// info against AppState's data source.
			if (jobId>0L) {
				ServiceLocator serviceLocator = ServiceLocator.getInstance();
				SearchInfo searchInfo = serviceLocator.getSearch(jobId).getInfo();
				entityInfo = serviceLocator.getEntityHome().selectInfoById(appState.getDataSource(),searchInfo.getEntityId());
			}
		  AppActions appActions = AppActions.getInstance();
		  SearchResultListPanel panel = (SearchResultListPanel)AppPanels.getInstance().displayPanel("AttributeAlertList");
		  panel.setData(entityInfo, searchResultList);
		  // Besides displayPanel, this path also selects the AttributeAlertList navigation item
		  // and passes the panel to setMainPanel, which clears the right area first.
		  navigationBar.selectItem(appActions.getAction("AttributeAlertList"));
		  setMainPanel(panel);
		  ProgressWaitManager.resetCursor(NoraAnalyzerApp.getInstance());
		} catch (Exception ex) {
			logger.log(Level.SEVERE, ex.getLocalizedMessage(), ex);
			ProgressWaitManager.resetCursor(NoraAnalyzerApp.getInstance());
		}
		
	}
	
	//=============================================================
	//Search Result
	//
	public void showSearchResultPanel(SearchResultInfo entityInfo, EntityInfo entity1Info, EntityInfo entity2Info, List searchResultList) {
		  // The alert panel is given null as its first argument followed by the result info, both
		  // entities and the list; setMainPanel runs before the navigation item is selected.
		  AttributeAlertPanel panel = (AttributeAlertPanel)AppPanels.getInstance().displayPanel("AttributeAlertDetail");
		  panel.setAlert(null, entityInfo, entity1Info, entity2Info, searchResultList);
		  setMainPanel(panel);
		  navigationBar.selectItem(AppActions.getInstance().getAction("AttributeAlertDetail"));
	}
	
	//=============================================================
	//Search
	//
	public void showSearchResultPanel(SearchInfo searchInfo) {
	  // Builds a new SearchPanel on every call instead of going through AppPanels, and leaves the
	  // navigation bar untouched.
	  SearchPanel panel = new SearchPanel();
	  panel.setSearchInfo(searchInfo);
	  setMainPanel(panel);
	}
	
	//=============================================================
	//Sep Conflict
	//
	public void showSepConflictPanel(SepConflictSummary sepConflictSummary, SepConflictVO sepConflictVO) {
		// The panel registered as ConflictDetail must be a SepConflictPanel; it receives both the
		// summary and the conflict value object.
		SepConflictPanel panel = (SepConflictPanel)AppPanels.getInstance().displayPanel("ConflictDetail");
	  panel.setConflict(sepConflictSummary, sepConflictVO);
	}
	
	//=============================================================
	//Gem Event Situation
	//
	public void showGemEventSituationPanel(GemEventSituationSummary gemEventSituationSummary, GemEventSituationInfo gemEventSituationInfo) {
		// The panel registered as GemEventSituationDetail must be an EventAlertDetailPanel; it
		// receives the summary and the info together.
		EventAlertDetailPanel panel = (EventAlertDetailPanel)AppPanels.getInstance().displayPanel("GemEventSituationDetail");
	  panel.setEventSituation(gemEventSituationSummary, gemEventSituationInfo);
	}
	
    /**
     * setMainPanel is called to replace the contents of the rightPanel.
     * 
     */
    public void setMainPanel(JComponent jComponent) {

        // If the panel to be displayed is a view panel, then it should have
        // a zero length title.
        if (jComponent instanceof VisualizerViewPanel) {
            setScreenTitle(null, null);
        }
        
        // If the panel to be displayed is a sep conflict, then use the sep
        // conflict ID as the title.
        if (jComponent instanceof SepConflictPanel) {
        	SepConflictPanel sepConflictPanel = (SepConflictPanel)jComponent;
        	if (sepConflictPanel.getConflictID()!=null) {
        		// The title is a localized prefix joined directly to the conflict ID with no
        		// separator; when the ID is null the previous title is left in place.
        		String screenTitle = ResourceBundle.getBundle("resource/easVisualizer").getString("RoleAlertDisplayRoleAlertID")+sepConflictPanel.getConflictID();
        		setScreenTitleDirect(screenTitle);
        	}
        }

        // Remove what is currently on the rightPanel, add the new panel,
        // force a UI update, and set focus to the new component.
        rightPanel.removeAll();
        // With BorderLayout and no constraint, the component goes into the center region and fills
        // the area.
        rightPanel.add(jComponent);
        rightPanel.updateUI();
		if (jComponent != null) {
			// Requesting focus lets the focus tracker, and through it the Edit menu, move to the
			// new view once focus arrives.
			jComponent.requestFocus();
		}
    }
	
	//=============================================================
	//Status message
	//
	public void statusMessageReceived(com.norvono.viscontainer.viewinterfaces.status.StatusMessage statusMessage) {
		// StatusListener callback; this class also calls it directly to report help-link errors.
		statusBarPanel.setStatus(statusMessage);
	}
	
	//=============================================================
	//Entity Graph
	//
	public void showEntityGraph(com.norvono.entity.EntityInfo entityInfo) {
		// The panel registered as EntityRelationshipGraph must be an EntityGraph; it is given the
		// entity info to draw.
		EntityGraph panel = (EntityGraph)AppPanels.getInstance().displayPanel("EntityRelationshipGraph");
	  panel.setEntity(entityInfo);
	}

  //=============================================================
  //In Box
  //
  public void showInboxSummary() {
    // refresh runs on every call, not only when the panel is first obtained.
    SummaryInBoxPanel panel = (SummaryInBoxPanel)AppPanels.getInstance().displayPanel("Summary");
    panel.refresh();
  }


  /**
   * Shows the resume for an entity.
   *  
   */
  public void showEntityResume(com.norvono.entity.Entity entity) {
	// Unlike showEntityPanel, the entity comes from the caller rather than from AppState, and true
	// is passed as the second argument to setEntity.
	EntityPanel panel = (EntityPanel)AppPanels.getInstance().displayPanel("EntityResume");
    panel.setEntity(entity, true);
  }

	/**
	 * Initializes the GUI components. This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
		// Every component is created before any is configured, so the listeners and layout code
		// that follow can refer to any of these fields.
		backgroundPanel = new JPanel();
		headerPanel = new JPanel();
		bannerPanel = new JPanel();
		bannerLabel = new JLabel();
		logoPanel = new JPanel();
		ibmLogoLabel = new JLabel();
		splitPane = new EASJSplitPane();
		navigationBar = new NavigationBar();
		rightPanel = new JPanel();
		titleLabel = new JLabel();
		splashPanel = new JPanel();
		menuBar = new JMenuBar();
		fileMenu = new JMenu();
		logoutMI = new JMenuItem();
		passwordMI = new JMenuItem();
		lockMI = new JMenuItem();
		preferencesMI = new JMenuItem();
		printMI = new JMenuItem();
		fileMenuSeparator = new JSeparator();
		exitMI = new JMenuItem();
		editMenu = new JMenu();
		cutMI = new JMenuItem();
		copyMI = new JMenuItem();
		copyScreenMI = new JMenuItem();
		pasteMI = new JMenuItem();
		viewMenu = new JMenu();
		helpMenu = new JMenu();
		helpMI = new JMenuItem();
		jSeparator2 = new JSeparator();
		aboutMI = new JMenuItem();
		statusBarPanel = new StatusBarPanel();

		// Each visible string comes from the resource/easVisualizer bundle; a missing key throws
		// MissingResourceException and aborts construction of the frame.
		setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("RelationshipResolution"));
		// Closing the window does nothing by itself; the listener below sends it through
		// exitConfirmDialog, which either ends the JVM or leaves the window open.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				exitConfirmDialog();
			}
		});
		backgroundPanel.setLayout(new BorderLayout());

		backgroundPanel.setName("backgroundPanel"); // NOI18N
		headerPanel.setLayout(new GridBagLayout());

		splitPane.setAlignmentX(Component.CENTER_ALIGNMENT);
		
		splitPane.setName("splitPane"); // NOI18N
		splitPane.setDividerSize(8);
		splitPane.setOpaque(false);

		splitPane.setLeftComponent(navigationBar);
		rightPanel.setLayout(new BorderLayout());
		rightPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		rightPanel.setAlignmentY(Component.TOP_ALIGNMENT);
		rightPanel.setMinimumSize(new Dimension(500, 37));

		// Bold white text on an opaque background; it starts disabled because no screen title has
		// been set yet.
		titleLabel.setBackground(new Color(165, 192, 165));
		titleLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
		titleLabel.setForeground(new Color(255, 255, 255));
		titleLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);
		titleLabel.setAlignmentY(Component.TOP_ALIGNMENT);
		titleLabel.setIconTextGap(5);
		titleLabel.setName("EntityResumeLabel"); // NOI18N.
		titleLabel.setEnabled(false);
		titleLabel.setOpaque(true);

		splashPanel.setLayout(new GridBagLayout());
		// The splash panel is the right area's first content; clearSplashPanel looks for it here.
		rightPanel.add(splashPanel, java.awt.BorderLayout.CENTER);

		splitPane.setRightComponent(rightPanel);
		backgroundPanel.add(splitPane, java.awt.BorderLayout.CENTER);

		// The status bar sits in the south region, below the split pane and across the full width.
		backgroundPanel.add(statusBarPanel, java.awt.BorderLayout.SOUTH);

		getContentPane().add(backgroundPanel, java.awt.BorderLayout.CENTER);

		menuBar.setName("menuBar"); // NOI18N

		// Each mnemonic is the first character of a separate resource string, so an empty string
		// there throws StringIndexOutOfBoundsException during construction.
		fileMenu.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("RR_Menu_File").charAt(0));
		fileMenu.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("File"));

		// CTRL_MASK is inherited from InputEvent, so using it through MouseEvent still means the
		// Ctrl key; the File items use Ctrl+W, Ctrl+H, Ctrl+L, Ctrl+R, Ctrl+P and Ctrl+Q.
		logoutMI.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_W, java.awt.event.MouseEvent.CTRL_MASK));
		logoutMI.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/del_16.gif")));
		logoutMI.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("RR_Menu_Logout").charAt(0));
		logoutMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Logout"));
		// Each File item forwards its event to a private handler method further down.
		logoutMI.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				logoutMIActionPerformed(evt);
			}
		});

		fileMenu.add(logoutMI);

		passwordMI.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_H, java.awt.event.MouseEvent.CTRL_MASK));
		passwordMI.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/edituser_16.gif")));
		passwordMI.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("RR_Menu_ChangePassword").charAt(0));
		passwordMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("ChangePassword"));
		passwordMI.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				passwordMIActionPerformed(evt);
			}
		});

		fileMenu.add(passwordMI);

		lockMI.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_L, java.awt.event.MouseEvent.CTRL_MASK));
		lockMI.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/lock_16.gif")));
		lockMI.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("RR_Menu_LockApplication").charAt(0));
		lockMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("LockApplication"));
		lockMI.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				lockMIActionPerformed(evt);
			}
		});

		fileMenu.add(lockMI);

		preferencesMI.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_R, java.awt.event.MouseEvent.CTRL_MASK));
		preferencesMI.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/prefs_16.gif")));
		preferencesMI.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("RR_Menu_Preferences").charAt(0));
		preferencesMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Preferences"));
		preferencesMI.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				preferencesMIActionPerformed(evt);
			}
		});

		fileMenu.add(preferencesMI);

		printMI.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_P, java.awt.event.MouseEvent.CTRL_MASK));
		printMI.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/print_16.gif")));
		printMI.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("RR_Menu_Print").charAt(0));
		printMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Print"));
		printMI.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				printMIActionPerformed(evt);
			}
		});

		fileMenu.add(printMI);

		// The separator keeps Exit apart from the other File items.
		fileMenu.add(fileMenuSeparator);

		exitMI.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_Q, java.awt.event.MouseEvent.CTRL_MASK));
		exitMI.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/close_16.gif")));
		exitMI.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("RR_Menu_Exit").charAt(0));
		exitMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Exit"));
		exitMI.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				exitMIActionPerformed(evt);
			}
		});

		fileMenu.add(exitMI);

		menuBar.add(fileMenu);

		editMenu.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("RR_Menu_Edit").charAt(0));
		editMenu.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Edit"));
		// EditMenuListener recomputes the enabled state of every Edit item each time the menu
		// opens, using the focus tracked below.
		editMenu.addMenuListener(new EditMenuListener());

		java.awt.KeyboardFocusManager focusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		focusManager.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
			public void propertyChange(java.beans.PropertyChangeEvent pce) {
				// Only focusOwner changes with a non-null new owner count, so when focus leaves
				// the application the last tracked component is kept.
				if ("focusOwner".equals(pce.getPropertyName()) && pce.getNewValue() != null) {
					Component newFocusOwner = (Component) pce.getNewValue();

					// If the focus went to the JRootPane, keep tracking the
					// component that was focused before.
					if (!(newFocusOwner instanceof javax.swing.JRootPane)) {
						mostRecentlyFocusedComponent = newFocusOwner;
					}
				}

			}
		});

		// setAction copies text, icon and behaviour from the shared action; the accelerator, icon,
		// mnemonic and text set afterwards override what the action supplied.
		cutMI.setAction(AppActions.getInstance().getAction("cut-to-clipboard")); // NOI18N
		cutMI.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_X, java.awt.event.MouseEvent.CTRL_MASK));
		cutMI.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/cut_16.gif")));
		cutMI.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("RR_Menu_Cut").charAt(0));
		cutMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Cut"));
		editMenu.add(cutMI);

		copyMI.setAction(AppActions.getInstance().getAction("copy-to-clipboard"));
		copyMI.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_C, java.awt.event.MouseEvent.CTRL_MASK));
		copyMI.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/copy_16.gif")));
		copyMI.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("RR_Menu_Copy").charAt(0));
		copyMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Copy"));
		// This listener is added on top of the action set above, so selecting Copy runs both; it
		// handles lists and tables.
		copyMI.addActionListener(new NoraAnalyzerApp.CopyMenuItemActionListener());
		editMenu.add(copyMI);

		pasteMI.setAction(AppActions.getInstance().getAction("paste-from-clipboard"));
		pasteMI.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_V, java.awt.event.MouseEvent.CTRL_MASK));
		pasteMI.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/paste_16.gif")));
		pasteMI.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("RR_Menu_Paste").charAt(0));
		pasteMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Paste"));
		editMenu.add(pasteMI);

		// Copy Screen has no shared action or accelerator; its listener forwards the event to edit
		// providers in the right area.
		copyScreenMI.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/copy_16.gif")));
		copyScreenMI.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("CopyScreenToClipboard_MNEM").charAt(0));
		copyScreenMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("CopyScreenToClipboard"));
		copyScreenMI.addActionListener(new CopyScreenMenuItemActionListener());
		editMenu.add(copyScreenMI);

		menuBar.add(editMenu);

		viewMenu.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("RR_Menu_View").charAt(0));
		viewMenu.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("View"));
		viewMenu.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				viewMenuActionPerformed(evt);
			}
		});

		menuBar.add(viewMenu);

		helpMenu.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("RR_Menu_Help").charAt(0));
		helpMenu.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Help"));

		// Help uses F1 with no modifier, while About uses Shift+F1.
		helpMI.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F1, 0));
		helpMI.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/xb_helpicon_sm.gif")));
		helpMI.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("InformationCenter_MNEM").charAt(0));
		helpMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("InformationCenter"));
		helpMI.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				helpMIActionPerformed(evt);
			}
		});

		helpMenu.add(helpMI);

		helpMenu.add(jSeparator2);

		aboutMI.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F1, java.awt.event.MouseEvent.SHIFT_MASK));
		aboutMI.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/about_16.gif")));
		aboutMI.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("RR_Menu_About").charAt(0));
		aboutMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("About"));
		aboutMI.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				aboutMIActionPerformed(evt);
			}
		});

		helpMenu.add(aboutMI);

		menuBar.add(helpMenu);

		setJMenuBar(menuBar);

	}

	private void viewMenuActionPerformed(ActionEvent evt) {
		
	}

	/**
	 * printMIActionPerformed prints the view panel.
	 */
	private void printMIActionPerformed(java.awt.event.ActionEvent evt) {
		// Prints whatever getViewPanel resolves, passing the frame title and the frame itself.
		GraphScreenPrinter.print(getViewPanel(), getTitle(), this);
	}

	/**
	 * getViewPanel returns the component currently shown in the view,
	 * or its print panel if it is a view panel.
	 * 
	 * @return a Component that is the current view
	 */

	public Component getViewPanel() {

		Component jComponent = rightPanel;

		// Descends into rightPanel only when it has exactly one child and that child is a JPanel;
		// otherwise rightPanel itself is returned, so an empty area or several children print the
		// whole right area.
		if (jComponent instanceof JPanel && ((JPanel) jComponent).getComponentCount() == 1 && ((JPanel) jComponent).getComponent(0) instanceof JPanel) {

			jComponent = (JPanel) ((JPanel) jComponent).getComponent(0);

			if (jComponent instanceof VisualizerViewPanel) {
				// A view panel supplies a separate print panel, which is printed in its place.
				jComponent = ((VisualizerViewPanel) jComponent).getPrintPanel();
			}
		}

		return jComponent;
	}

	private EditActionProvider getCurrentEditActionProvider() {

		EditActionProvider retVal = null;

		if (rightPanel != null) {
			// Scans every child of the right area; if several implement EditActionProvider the
			// last one wins, and null means none does.
			for (int i = 0; i < rightPanel.getComponentCount(); i++) {
				Component child = rightPanel.getComponent(i);
				if (child instanceof EditActionProvider) {
					retVal = (EditActionProvider) child;
				}
			}
		}
		return retVal;
	}

	/**
	 * Unlike getCurrentEditActionProvider, forwards the event to every EditActionProvider child
	 * rather than just the last one.
	 */
	private class CopyScreenMenuItemActionListener implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent evt) {
			if (rightPanel != null) {
				for (int i = 0; i < rightPanel.getComponentCount(); i++) {
					Component child = rightPanel.getComponent(i);
					if (child instanceof EditActionProvider) {
						((EditActionProvider) child).screenCopyActionPerformed(evt);
					}
				}
			}
		}
	}

	private class AboutTextArea extends JTextArea {

		public AboutTextArea(String text) {
			super(text);
		}

		public void paint(Graphics g) {
			Graphics2D g2 = (Graphics2D) g;
			// The hint is set on the Graphics passed in before super.paint, so everything this
			// component paints uses it.
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);
			super.paint(g2);
		}

	}

	private class AboutBoxComponentMouseListener extends MouseAdapter {
		public void mouseReleased(MouseEvent evt) {
			Component ancestor = ((JComponent) evt.getSource()).getParent();
			// Walks up the parents until a JDialog is found; if there is none, ancestor ends as
			// null and the cast below yields null.
			while (ancestor != null) {
				if (ancestor instanceof JDialog) {
					break;
				} else {
					ancestor = ancestor.getParent();
				}
			}
			JDialog dialog = (JDialog) ancestor;
			if (evt.isShiftDown() && evt.isControlDown()) {
				try {
					StringBuffer buf = new StringBuffer();
					buf.append(ResourceBundle.getBundle(
							"resource/easVisualizer").getString(
							"BuildNumber") + " ");
					String buildNumber = null;
					try {
						buildNumber = ResourceBundle.getBundle("resource/visualizerBuild").getString("BuildNumber");
						// The build number is appended only when it differs, ignoring case, from
						// the literal ${buildnumber}; a missing bundle or key throws before this
						// test and leaves buildNumber null.
						if (!"${buildnumber}".equalsIgnoreCase(buildNumber))
							buf.append(buildNumber);
					} catch (Exception excp) {
					}
					String buildDate = null;
					try {
						buildDate = ResourceBundle.getBundle("resource/visualizerBuild").getString("BuildDate");
						if (buildDate != null) {
							// Parentheses depend on the same build-number test: with number N and
							// date D the text is the label, a space, N and " (D)"; with the
							// literal placeholder the date follows the label bare.
							if (!"${buildnumber}".equalsIgnoreCase(buildNumber))
								buf.append(" (");
							buf.append(buildDate);
							if (!"${buildnumber}".equalsIgnoreCase(buildNumber))
								buf.append(")");
						}
					} catch (Exception excp) {
					}
					JOptionPane
							.showMessageDialog(
									dialog,
									buf.toString(),
									ResourceBundle.getBundle(
											"resource/easVisualizer")
											.getString("BuildInformation"),
									JOptionPane.INFORMATION_MESSAGE);
				} catch (Exception exc) {
				}
			} else {
				if (dialog != null) {
					dialog.setVisible(false);
				}
			}
		}
	}

	/**
	 * aboutMIActionPerformed handles the specific action of that menu
	 * item.
	 */
	private void aboutMIActionPerformed(java.awt.event.ActionEvent evt) {
		// A borderless button with no filled content area shows the about image as the bottom
		// layer.
		JButton aboutLabel = new JButton(new ImageIcon(this.getClass().getResource("/image/xb_about.gif")));
		aboutLabel.setBorder(null);
		aboutLabel.setBorderPainted(false);
		aboutLabel.setContentAreaFilled(false);
		JDialog jDialog = new JDialog(this, ResourceBundle.getBundle("resource/easVisualizer").getString("AboutIBMDB2RelationshipResolution"), true);
		aboutLabel.addMouseListener(new AboutBoxComponentMouseListener());
		JLayeredPane layeredPane = new JLayeredPane();
		layeredPane.setPreferredSize(new java.awt.Dimension(350, 370));
		aboutLabel.setBounds(0, 0, 350, 370);
		String versionString = ResourceBundle.getBundle("resource/easVisualizer").getString("VersionLabel");
		String versionValue = ResourceBundle.getBundle("resource/easVisualizer").getString("CurrentVersion");
		// VersionLabel is a MessageFormat pattern whose first argument receives the CurrentVersion
		// string.
		versionString = MessageFormat.format(versionString, new String[] { versionValue });

		JLabel versionLabel = new JLabel(versionString);
		versionLabel.setBounds(59, 40, 300, 30);

		// Place the appropriate copyright text in the Copyright text area.
		String copyrightString = ResourceBundle.getBundle("resource/easVisualizer").getString("CopyrightTextSwing");
		layeredPane.add(aboutLabel, new Integer(1));
		layeredPane.add(versionLabel, new Integer(2));
		//Create text area that uses antialiased text.
		AboutTextArea aboutTextArea = new AboutTextArea(copyrightString);
		aboutTextArea.setWrapStyleWord(true);
		aboutTextArea.setLineWrap(true);
		aboutTextArea.setFont(new Font("sansserif", Font.PLAIN, 9));
		aboutTextArea.setEditable(false);
		aboutTextArea.setFocusable(false);
		layeredPane.add(aboutTextArea, new Integer(3));
		aboutTextArea.setBounds(10, 265, 335, 95);
		aboutTextArea.addMouseListener(new AboutBoxComponentMouseListener());
		versionLabel.addMouseListener(new AboutBoxComponentMouseListener());
		jDialog.getContentPane().add(layeredPane);
		jDialog.setResizable(false);
		jDialog.pack();

		// Center the about box in the frame.
		Utilities.centerDialogInFrame(this, jDialog);

		// The dialog was created modal, so setVisible blocks until a mouse release on one of its
		// parts hides it or the user closes it.
		jDialog.setVisible(true);
	}

	/**
	 * helpMIActionPerformed shows the online help in a browser.
	 */
	private void helpMIActionPerformed(java.awt.event.ActionEvent evt) {
		// Send users to the help below the code base.
		if ((appState.isWebstartEnabled()) && (appState.isBrowserSupported())) {
			{
				try {
					WebStartEnv env = new WebStartEnv();
					String URLString = env.getCodeBase().toString()+"help";
					appState.showURL(new URL(URLString));
				} catch (Exception exc) {
					// A failure to build or open the URL is reported in the status bar, with the
					// exception message as detail.
					String message = ResourceBundle.getBundle("resource/easVisualizer").getString("IEHSWebLinkError");
					com.norvono.viscontainer.viewinterfaces.status.StatusMessage statusMessage = new com.norvono.viscontainer.viewinterfaces.status.StatusMessage(message, exc.getMessage(), (short) 1, 64);
					statusMessageReceived(statusMessage);
				}
			}
		}

	}

	/**
	 * lockMIActionPerformed locks the application
	 */
	private void lockMIActionPerformed(java.awt.event.ActionEvent evt) {
		// The user name is read before logout runs; it and the current panel name go to the login
		// dialog, while the panel cache and enabled actions are kept, unlike logout.
		String userName = AppState.getInstance().getUserInfo().getUserName();
		try {
			// A LoginException is logged and the lock still goes ahead.
			AppState.getInstance().logout();
		} catch (LoginException exc) {
			// Log any exceptions from the logout to the log file
			logger.log(Level.SEVERE, exc.getLocalizedMessage(), exc);
		}
		hideMainViewPanel(true);
		LoginDialog.showDialog(this, userName, AppPanels.getInstance().getCurrentPanelName());
	}
	
	/**
	 * passwordMIActionPerformed displays the change password dialog.
	 */
	private void passwordMIActionPerformed(java.awt.event.ActionEvent evt) {
		PasswordDialog.showDialog(this);
	}

	/**
	 * logoutMIActionPerformed logs the user out of the application
	 */
	private void logoutMIActionPerformed(java.awt.event.ActionEvent evt) {
		// Logout failures are logged and the remaining steps still run: the view is blanked, the
		// panel cache cleared, the view actions disabled and the login dialog shown with no user
		// or panel.
		try {
			AppState.getInstance().logout();
		} catch (LoginException exc) {
			// Log any exceptions from the logout to the log file
			logger.log(Level.SEVERE, exc.getLocalizedMessage(), exc);
		}
		hideMainViewPanel(true);
		AppPanels.getInstance().clearCache();
		resetActionEnabledStates();
		LoginDialog.showDialog(this, null, null);
		
	}

	/**
	 * preferencesMIActionPerformed displays the Preferences dialog
	 */
	private void preferencesMIActionPerformed(java.awt.event.ActionEvent evt) {

		UserInfo userInfo = AppState.getInstance().getUserInfo();
		ServiceLocator sl = ServiceLocator.getInstance();
		UserHome userHome = sl.getUserHome();

		Properties appProperties = null;

		User user = null;
		UserVO userValueObject = null;
		// The user record is looked up by name and password; if that fails, user and appProperties
		// stay null, the dialog still opens, and nothing is written back.
		try {
			user = userHome.findByNameAndPassword(AppState.getInstance().getDataSource(), userInfo.getUserName(), userInfo.getPassword());
			userValueObject = user.getVO();
			appProperties = Preferences.stringToProperties(userValueObject.getPreferences());
		} catch (Exception exc) {
			logger.log(Level.SEVERE, exc.getLocalizedMessage(), exc);
		}

		PreferencesDialog dialog = PreferencesDialog.showDialog(this,
				appProperties, 1);
		// The chosen preferences are turned into a string and saved on the user record when one
		// was found, then applied to the screen and navigation bar even if saving failed.
		Preferences preferences = dialog.getPreferences();
		String preferenceString = Preferences.propertiesToString(preferences
				.getCurrentPreferences());

		if (user != null) {
			try {
				userValueObject.setPreferences(preferenceString);
				user.setVO(userValueObject);
			} catch (Exception exc) {
				logger.log(Level.SEVERE, exc.getLocalizedMessage(), exc);
			}
		}

		AppPreferences.getInstance().setPreferences(preferences);
		AppPreferences.getInstance().changeScreenPreferences(this);
		AppPreferences.getInstance().changeNavigationBarView(this);
		// If changes to the preferences require us to build a new inbox
		// then select Alert Inbox once the dialog box has been closed.
		if (dialog.refreshInbox()) {
			// A new event with id 0 and command Summary runs the Summary action directly, as if it
			// had been chosen.
			ActionEvent actionEvent = new ActionEvent(this, 0, "Summary");
			AppActions.getInstance().getAction("Summary").actionPerformed(actionEvent);
		}

	}

	public void rebuildNavigationBarView(boolean globesView) {

		// The selection and group index are read before the groups are removed and restored after
		// initNavBar rebuilds them, this time with no View menu passed.
		Action currentSelection = navigationBar.getCurrentSelection();
		int index = navigationBar.getCurrentGroupIndex();
		AppActions appActions = AppActions.getInstance();

		navigationBar.setGlobesView(globesView);
		navigationBar.removeAllGroups();

		appActions.initNavBar(navigationBar, null);
		// Only a positive index is restored explicitly; index 0 is left to whatever initNavBar
		// shows.
		if (index > 0) {
			navigationBar.showGroup(index);
		}

		if (currentSelection != null) {
			navigationBar.selectItem(currentSelection);
		}
	}

	/**
	 * positionForm centers the window based on the width of the
	 * desktop.
	 */
	private void positionForm() {
		try {
			// Windows no larger than 800x600 in both directions keep their default place; larger
			// ones are centered horizontally at the top, e.g. a 1230-wide window on a 1280-wide
			// screen gets x = 640 - 615 = 25.
			if (getWidth() <= 800 && getHeight() <= 600)
				return;
			int xLocation = ((int) java.awt.Toolkit.getDefaultToolkit()
					.getScreenSize().getWidth() / 2)
					- (getWidth() / 2);
			setLocation(xLocation, 0);
		} catch (Exception exc) {
		}
	}

	private java.awt.Dimension getAppWindowSize() {
		try {
			java.awt.Dimension screenDimension = java.awt.Toolkit
					.getDefaultToolkit().getScreenSize();
			int screenWidth = (int) screenDimension.getWidth();
			int screenHeight = (int) screenDimension.getHeight();
			// Below 800x600 in both directions the window fills the screen, exactly 800x600 yields
			// 800x600, and any other size yields the screen less 50 by 100, e.g. 1280x1024 gives
			// 1230x924 and 1024x500 gives 974x400.
			if (screenWidth < 800 && screenHeight < 600) {
				return new java.awt.Dimension(screenWidth, screenHeight);
			} else if (screenWidth == 800 && screenHeight == 600) {
				return new java.awt.Dimension(800, 600);
			} else {
				// Make this 50 narrower and 100 shorter than the screen
				return new java.awt.Dimension(screenWidth - 50,
						screenHeight - 100);
			}
		} catch (Exception exc) {
			// If the screen size cannot be read, the window falls back to 800x600.
			return new java.awt.Dimension(800, 600);
		}
	}

	/**
	 * exitMIActionPerformed exits the application cleanly.
	 */
	private void exitMIActionPerformed(java.awt.event.ActionEvent evt) {
		// Same path as closing the window.
		exitConfirmDialog();
	}

	/**
	 * exitForm exits the application cleanly.
	 */
	private void exitForm(java.awt.event.WindowEvent evt) {
		exitConfirmDialog();
		if (LoggingUtilities.isLoggingEnabledMuffinTrue()) {
			LoggingUtilities.stopFileLogging();
		}
	}

	/**
	 * Displays a dialog to the user allowing the user to choose whether or not
	 * to exit the application.
	 */
	private void exitConfirmDialog() {
		// Only the value false, in any case, skips the prompt; e.g. FALSE exits at once, while
		// true, no or a missing property still prompts.
		String showExitConfirmationDialog = AppState.getInstance().getProperty("showExitConfirmationDialog");

		//Only prompt the user on whether they really want to exit if the
		//showExitConfirmationDialog preference is not present or it is
		//set to a value other than "false".
		if ((showExitConfirmationDialog == null) || !Boolean.FALSE.toString().equalsIgnoreCase(showExitConfirmationDialog)) {

			// The dialog is modal, so show blocks until it closes; Cancel or closing it leaves
			// isOkBtnSelected false and the application keeps running.
			ConfirmExitDialog exitDialog = new ConfirmExitDialog();
			exitDialog.show();
			if (exitDialog.isOkBtnSelected()) {
				System.exit(0);
			}
		} else {
			System.exit(0);
		}
	}
	
	/**
	 * 
	 * The ConfirmExitDialog class is used to ask the user if they want to
	 * exit the application.
	 *  
	 */
	private class ConfirmExitDialog extends javax.swing.JDialog {

		private javax.swing.JLabel questionLabel;
		private javax.swing.JCheckBox alwaysExitWithoutPromptCheckBox;
		private final javax.swing.JButton okBtn;
		/**
		 * Set only by the OK handler; it starts false, so any other way of closing the dialog
		 * counts as not exiting.
		 */
		private boolean okBtnSelected;
		private final javax.swing.JButton cancelBtn;
		private java.awt.GridBagLayout gridBagLayout;

		ConfirmExitDialog() {

			super(NoraAnalyzerApp.this);
			setSize(new java.awt.Dimension(440, 160));
			okBtnSelected = false;

			setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("ConfirmExit"));

			java.awt.Container contentPane = getContentPane();

			gridBagLayout = new java.awt.GridBagLayout();
			contentPane.setLayout(gridBagLayout);
			// row starts at -1 and is pre-incremented, giving rows 0, 1 and 2 for the label, the
			// check box and the buttons.
			int row = -1;

			// Label displaying the question to the user
			questionLabel = new javax.swing.JLabel(ResourceBundle.getBundle("resource/easVisualizer").getString("ExitIBMRelationshipResolution"));

			javax.swing.ImageIcon questionMessageIcon = new javax.swing.ImageIcon(getClass().getResource("/image/question_msg.gif"));
			questionLabel.setIcon(questionMessageIcon);
			// A REMAINDER gridwidth makes the label and the check box each fill their whole row.
			gridBagLayout.setConstraints(questionLabel, new java.awt.GridBagConstraints(0, ++row, java.awt.GridBagConstraints.REMAINDER, 1, 1.0, 1.0, java.awt.GridBagConstraints.NORTHWEST, java.awt.GridBagConstraints.BOTH, new java.awt.Insets(5,
					5, 0, 5), 0, 0));
			contentPane.add(questionLabel);

			alwaysExitWithoutPromptCheckBox = new JCheckBox(ResourceBundle
					.getBundle("resource/easVisualizer").getString(
							"AlwaysExitWithoutPrompt"));

			gridBagLayout.setConstraints(alwaysExitWithoutPromptCheckBox,
					new GridBagConstraints(0, ++row, GridBagConstraints.REMAINDER, 1, 1.0, 1.0,
							java.awt.GridBagConstraints.NORTHWEST,
							java.awt.GridBagConstraints.BOTH, new java.awt.Insets(
									10, 5, 0, 5), 0, 0));
			contentPane.add(alwaysExitWithoutPromptCheckBox);

			// OK button
			okBtn = new javax.swing.JButton(ResourceBundle.getBundle("resource/easVisualizer").getString("OK"));
			// OK is the default button, so Enter activates it.
			getRootPane().setDefaultButton(okBtn);

			// Focus is requested through invokeLater, so it runs after the current event finishes
			// rather than during construction.
			javax.swing.SwingUtilities.invokeLater(new java.lang.Runnable() {
				public void run() {
					okBtn.requestFocus();
				}
			});

			okBtn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					// The choice is recorded before dispose; when the check box is ticked, the
					// preference is set to false on the user record first.
					okBtnSelected = true;
					if (alwaysExitWithoutPromptCheckBox.isSelected()) {
						updateExitConfirmationPreference(Boolean.FALSE.toString());
					}
					dispose();
				}
			});

			cancelBtn = new javax.swing.JButton(ResourceBundle.getBundle("resource/easVisualizer").getString("Cancel"));
			cancelBtn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					dispose();
				}
			});
			JPanel buttonPanel = new JPanel();
			buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
			buttonPanel.add(okBtn);
			buttonPanel.add(Box.createHorizontalStrut(5));
			buttonPanel.add(cancelBtn);
			buttonPanel.add(Box.createHorizontalStrut(5));
			// The button row is anchored to the east edge and is not stretched.
			gridBagLayout.setConstraints(buttonPanel, new java.awt.GridBagConstraints(0, ++row, 1, 1, 1.0, 0.0, java.awt.GridBagConstraints.EAST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 0, 5, 0), 0,
					0));
			contentPane.add(buttonPanel);

			// Centered over the frame and made modal, so show blocks the caller until the user
			// chooses.
			setLocationRelativeTo(NoraAnalyzerApp.this);
			setModal(true);
		}

		public boolean isOkBtnSelected() {
			return okBtnSelected;
		}

		private void updateExitConfirmationPreference(String exitConfirmationPreference) {
			// Reloads the user record by name and password, parses its stored preferences, changes
			// just this one property and writes the whole string back; any failure is logged, and
			// since OK is already recorded the exit still goes ahead.
			UserInfo userInfo = AppState.getInstance().getUserInfo();
			ServiceLocator sl = ServiceLocator.getInstance();
			UserHome userHome = sl.getUserHome();
			try {
				UserVO userValueObject = null;
				Properties appProperties = null;
				Preferences preferences = null;
				String preferenceString = null;
				User user = userHome.findByNameAndPassword(AppState.getInstance().getDataSource(), userInfo.getUserName(), userInfo.getPassword());
				userValueObject = user.getVO();

				appProperties = Preferences.stringToProperties(userValueObject.getPreferences());
				preferences = new Preferences(NoraAnalyzerApp.this, appProperties);

				//Update the preference associated with whether or not to exit
				//without prompting the user for a confirmation.
				preferences.setProperty("showExitConfirmationDialog", exitConfirmationPreference);

				preferenceString = Preferences.propertiesToString(preferences.getCurrentPreferences());
				userValueObject.setPreferences(preferenceString);
				user.setVO(userValueObject);
			} catch (Exception exc) {
				logger.log(java.util.logging.Level.SEVERE, exc.getLocalizedMessage(), exc);
			}
		}
	}

	private class CopyMenuItemActionListener implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent evt) {

			// Acts only when the last focused component is a list or a table; for other components
			// only the copy action the menu item was given runs.
			if (mostRecentlyFocusedComponent instanceof JList || mostRecentlyFocusedComponent instanceof JTable) {

				if (mostRecentlyFocusedComponent instanceof JTable) {
					// If only cells can be selected, copy the selected
					// cell's value to the clipboard.
					JTable focusedTable = (JTable) mostRecentlyFocusedComponent;
					// When the table allows cell but not row selection, the selected cell's value
					// is copied as text and the standard copy is skipped; a null value copies
					// nothing.
					if (!focusedTable.getRowSelectionAllowed()) {

						Object source = focusedTable.getValueAt(focusedTable.getSelectedRow(), focusedTable.getSelectedColumn());
						if (source != null) {
							setClipboard(source.toString());
						}
						return;
					}
				}

				Action a = TransferHandler.getCopyAction();
				// The Swing copy action works on its event's source, so it is given a new event
				// whose source is the focused component rather than the menu item.
				a.actionPerformed(new java.awt.event.ActionEvent(mostRecentlyFocusedComponent, evt.getID(), evt.getActionCommand(), evt.getWhen(), evt.getModifiers()));
			}

		}

		public void setClipboard(String contents) {

			try {

				// Failures, such as a clipboard that cannot be reached, are shown in the status
				// bar instead of being thrown.
				getToolkit().getSystemClipboard().setContents(new ClipboardStringWrapper(contents), null);
			} catch (Exception xcpt) {
				String errorMessage = ResourceBundle.getBundle("resource/easVisualizer").getString("AnErrorOccurredWhileCopyingToClipboard");

				com.norvono.viscontainer.viewinterfaces.status.StatusMessage displayMessage = new com.norvono.viscontainer.viewinterfaces.status.StatusMessage(errorMessage, xcpt.getLocalizedMessage(), (short) 1,
						64);

				statusBarPanel.setStatus(displayMessage);
			}
		}

	}

	/**
	 * ClipboardStringWrapper wraps a string as clipboard content.
	 *  
	 */
	private class ClipboardStringWrapper implements java.awt.datatransfer.Transferable {

		private String theWrappedString;
		private java.awt.datatransfer.DataFlavor theDataFlavor = java.awt.datatransfer.DataFlavor.stringFlavor;

		public ClipboardStringWrapper(String theString) {
			theWrappedString = theString;
		}

		public Object getTransferData(java.awt.datatransfer.DataFlavor flavor) throws java.awt.datatransfer.UnsupportedFlavorException, java.io.IOException {
			// Flavors are compared by reference, so only the shared DataFlavor.stringFlavor
			// instance matches; any other flavor object gets null here.
			if (theDataFlavor == flavor) {
				return theWrappedString;
			} else {
				return null;
			}
		}

		public java.awt.datatransfer.DataFlavor[] getTransferDataFlavors() {
			return new java.awt.datatransfer.DataFlavor[] { theDataFlavor };
		}

		public boolean isDataFlavorSupported(java.awt.datatransfer.DataFlavor flavor) {
			// Uses the same reference comparison as getTransferData, so the two always agree.
			if (theDataFlavor == flavor) {
				return true;
			} else {
				return false;
			}
		}

	}

	private class EditMenuListener implements javax.swing.event.MenuListener {

		public void menuCanceled(javax.swing.event.MenuEvent evt) {

		}

		public void menuDeselected(javax.swing.event.MenuEvent evt) {

		}

		// Enable only the edit items that apply to the focused component
		public void menuSelected(javax.swing.event.MenuEvent evt) {
			// Each item is disabled first and only those that apply are re-enabled, so no state
			// from an earlier opening carries over.
			cutMI.setEnabled(false);
			copyMI.setEnabled(false);
			pasteMI.setEnabled(false);

			copyScreenMI.setEnabled(false);

			// Lists and tables can only enable Copy, and only when their selection is not empty.
			if (mostRecentlyFocusedComponent instanceof JList) {
				JList focusedList = (JList) mostRecentlyFocusedComponent;
				if (!(focusedList.getSelectionModel().isSelectionEmpty())) {
					copyMI.setEnabled(true);
				}

			} else if (mostRecentlyFocusedComponent instanceof JTable) {
				JTable focusedTable = (JTable) mostRecentlyFocusedComponent;
				if (!(focusedTable.getSelectionModel().isSelectionEmpty())) {
					copyMI.setEnabled(true);
				}

			} else if (mostRecentlyFocusedComponent instanceof JTextComponent) {

				// Selected text enables Cut and Copy; Paste is decided separately from the
				// clipboard.
				String checkSelectedText = ((JTextComponent) mostRecentlyFocusedComponent).getSelectedText();
				if (!(checkSelectedText == null || checkSelectedText.length() <= 0)) {
					cutMI.setEnabled(true);
					copyMI.setEnabled(true);
				}

				try {
					// Here we're only checking the clipboard for text on the
					// clipboard. 
					// Images and other non-text items will fail.
					java.awt.datatransfer.Transferable checkTrans = getToolkit().getSystemClipboard().getContents(null);
					if (checkTrans != null) {
						// Paste is enabled only for non-empty text on the clipboard; when the
						// contents cannot be read as a string the exception leaves it disabled.
						String checkClipboard = (String) checkTrans.getTransferData(java.awt.datatransfer.DataFlavor.stringFlavor);
						if (!(checkClipboard == null || checkClipboard.length() <= 0)) {
							pasteMI.setEnabled(true);
						}
					}

				} catch (Exception xcpt) {
					// Most likely, the contents of the clipboard do not contain
					// text.
				}

			}
			// Copy Screen follows the right area's last EditActionProvider child and does not
			// depend on which component has focus.
			EditActionProvider ea = getCurrentEditActionProvider();
			if (ea != null) {
				copyScreenMI.setEnabled(ea.canScreenCopy());
			}

		}
	}

	/**
	 * Windows look-and-feel variant whose defaults give most background keys one shared color,
	 * shadow and header-foreground keys a darker one, and the table grid a third.
	 */
	public class MyLAF extends WindowsLookAndFeel {

		public String getDescription() {
			return "My LAF";
		}

		public String getName() {
			return "MyLAF";
		}

		public UIDefaults getDefaults() {
			// Starts from the parent's defaults, so only the keys put below change.
			UIDefaults retValue = super.getDefaults();

			retValue.put("Viewport.background", new ColorUIResource(224, 226, 235));
			retValue.put("control", new ColorUIResource(224, 226, 235));
			retValue.put("SplitPane.background", new ColorUIResource(224, 226, 235));
			retValue.put("Panel.background", new ColorUIResource(224, 226, 235));
			retValue.put("Table.gridColor", new ColorUIResource(214, 220, 226));
			retValue.put("Table.shadow", new ColorUIResource(61, 96, 128));
			retValue.put("Table.darkShadow", new ColorUIResource(61, 96, 128));
			retValue.put("Label.background", new ColorUIResource(224, 226, 235));
			retValue.put("CheckBox.background", new ColorUIResource(224, 226, 235));
			retValue.put("TableHeader.background", new ColorUIResource(224, 226, 235));
			retValue.put("TableHeader.foreground", new ColorUIResource(61, 96, 128));
			retValue.put("TabbedPane.background", new ColorUIResource(224, 226, 235));
			retValue.put("MenuItem.background", new ColorUIResource(224, 226, 235));
			retValue.put("menu", new ColorUIResource(224, 226, 235));
			retValue.put("TabbedPane.darkShadow", new ColorUIResource(61, 96, 128));
			retValue.put("TableHeader.darkShadow", new ColorUIResource(61, 96, 128));
			retValue.put("Button.background", new ColorUIResource(224, 226, 235));
			retValue.put("control.shadow", new ColorUIResource(61, 96, 128));
			retValue.put("MenuBar.background", new ColorUIResource(224, 226, 235));
			retValue.put("ScrollPane.Background", new ColorUIResource(61, 96, 128));
			return retValue;
		}
	};

}
