package com.norvono.viscontainer;

import com.norvono.entity.Entity;
import com.norvono.entity.EntityInfo;
import com.norvono.entity.EntityPK;
import com.norvono.gemeventsituation.GemEventSituationInfo;
import com.norvono.gemeventsituation.GemEventSituationSummary;
import com.norvono.searchresult.SearchResultInfo;
import com.norvono.searchresult.SearchResultSummary;
import com.norvono.security.UserInfo;
import com.norvono.sepconflict.SepConflictInfo;
import com.norvono.sepconflict.SepConflictSummary;
import com.norvono.sepconflict.SepConflictVO;
import com.norvono.swing.EASAntiAliasedJLabel;
import com.norvono.swing.Utilities;
import com.norvono.swing.jbuttonmenu.JToolBarButtonMenu;
import com.norvono.user.User;
import com.norvono.user.UserHome;
import com.norvono.user.UserVO;
import com.norvono.viscontainer.actions.add.Add_RaiseToFront_Action;
import com.norvono.viscontainer.actions.alert.AlertViewTypeConstants;
import com.norvono.viscontainer.actions.attributealertmanager.AttributeAlertManagerAction;
import com.norvono.viscontainer.actions.edit.CopyAction;
import com.norvono.viscontainer.actions.edit.CutAction;
import com.norvono.viscontainer.actions.edit.PasteAction;
import com.norvono.viscontainer.actions.edit.ScreenCopyAction;
import com.norvono.viscontainer.actions.file.ChangePasswordAction;
import com.norvono.viscontainer.actions.file.LockAction;
import com.norvono.viscontainer.actions.file.PrintAction;
import com.norvono.viscontainer.actions.find.FindBy_RaiseToFront_Action;
import com.norvono.viscontainer.actions.report.Report_RaiseToFront_Action;
import com.norvono.viscontainer.actions.umf.UMF_RaiseToFront_Action;
import com.norvono.viscontainer.common.App;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.common.LoggingUtilities;
import com.norvono.viscontainer.common.WebStartEnv;
import com.norvono.viscontainer.composite.CompositeWindow;
import com.norvono.viscontainer.graph.GraphScreenPrinter;
import com.norvono.viscontainer.inboxwindow.AlertSummaryWindow;
import com.norvono.viscontainer.inboxwindow.AlertSummaryWindowDescriptor;
import com.norvono.viscontainer.mementos.VisualizerDesktopMemento;
import com.norvono.viscontainer.mementos.VisualizerWindowSiteMemento;
import com.norvono.viscontainer.preferences.AppPreferences;
import com.norvono.viscontainer.preferences.Preferences;
import com.norvono.viscontainer.preferences.PreferencesDialog;
import com.norvono.viscontainer.swingcomponents.desktoppane.EASDesktopPaneUI;
import com.norvono.viscontainer.swingcomponents.easinternalframe.EASJInternalFrame;
import com.norvono.viscontainer.swingcomponents.eastoolbar.EASJToolBar;
import com.norvono.viscontainer.swingcomponents.glassbutton.JGlassButton;
import com.norvono.viscontainer.swingcomponents.statusbar.StatusBarPanel;
import com.norvono.viscontainer.viewinterfaces.VisualizerWindow;
import com.norvono.viscontainer.viewinterfaces.WindowDescriptor;
import com.norvono.viscontainer.viewinterfaces.screencopyprovider.ScreenCopyProvider;
import com.norvono.viscontainer.viewinterfaces.status.StatusListener;
import com.norvono.viscontainer.viewinterfaces.status.StatusMessage;
import com.norvono.viscontainer.viewinterfaces.status.StatusProvider;
import com.norvono.viscontainer.viewinterfaces.windowloader.VisWindowActionConstants;
import com.norvono.viscontainer.viewinterfaces.windowloader.VisWindowActionEvent;
import com.norvono.viscontainer.viewinterfaces.windowloader.VisWindowActionListener;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestProvider;
import com.norvono.viscontainer.views.add.AddComboViewWindowDescriptor;
import com.norvono.viscontainer.views.attributealertgenerator.AttributeAlertGeneratorManagerWindowDescriptor;
import com.norvono.viscontainer.views.find.FindComboViewWindowDescriptor;
import com.norvono.viscontainer.views.report.ReportComboViewWindowDescriptor;
import com.norvono.viscontainer.views.umf.UMFComboViewWindowDescriptor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultDesktopManager;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.plaf.DesktopPaneUI;

public class VisualizerDesktop extends JFrame 
								implements App, //-- Used by AppState
										   StatusListener, //-- Used to display status messages
										   WindowRequestListener {
                            //-- Used to service requests for windows.
	private final Integer PALLETE_LAYER = new Integer(3);
	/**
	 * Internal frames go on STANDARD_LAYER. The three values are otherwise used only to stack the
	 * About box parts.
	 */
	private final Integer STANDARD_LAYER = new Integer(2);
	private final Integer BOTTOM_LAYER = new Integer(1);
	
	//-- The singleton instance of this class:
	private static VisualizerDesktop visualizerDesktop;

	//-- Used to name search results windows:
	private int findByResolutionWindowIndex = 1;

	private AppState appState;
	
	private VisualizerDesktopPane desktopPane;
	private JPanel containerPanel; //-- contains the desktop pane and status bar
	private JPanel toolBarPanel; //-- contains the toolbar and the container panel
	private StatusBarPanel statusBar;

	private String inboxWindowTitle = new AlertSummaryWindowDescriptor().getWindowTitle();
	private AlertSummaryWindow alertSummaryWindow;
	
	//-- For lists of result set view actions, for setting the toolbar icon button menus:
	private Action[] inboxActions;
	private Action[] findActions;
	private Action[] addActions;
	private Action[] reportActions;
	private Action[] umfActions;
	private Action[] attributeAlertManagerActions;
	
	private EASJToolBar toolBar;
	private JButton inboxToolbarButton;
	private JButton findWindowToolbarButton;
	private JButton addWindowToolbarButton;
	private JButton reportWindowToolbarButton;
	private JButton umfWindowToolbarButton;
	private JButton attributeAlertManagerWindowToolbarButton;


	private JMenuBar menuBar;
	private JMenu windowMenu;
	private JMenu fileMenu;
	private JMenu editMenu;
	private JMenu viewMenu;
	private JMenu helpMenu;

	//-- For managing actions related to cut/copy/paste:
	CutAction cutAction;
	CopyAction copyAction;
	PasteAction pasteAction;
	ScreenCopyAction screenCopyAction;

	private PrintAction printAction;

	private String lastLAF;
	
	private VisualizerDesktopMemento visualizerDesktopMemento;

	private static Logger logger = Logger.getLogger(VisualizerDesktop.class.getName());

	private VisInternalFrameCreator frameCreator;
	private VisInternalFramePositioner framePositioner;
	private VisInternalFrameLoader frameLoader;
	
	//-- Listens for changes to the current input focus:
	private KeyboardFocusManagerListener keyboardFocusManagerListener;

	/**
	 * The main method. Application startup begins here.
	 */
	public static void main(String[] args) {
		try {
            LoggingUtilities.setupLoggingOnAppStart();
            
			VisLookAndFeel visLookAndFeel = new VisLookAndFeel();
			
			// The look and feel is registered under its name as well as set. Any failure is
			// printed, and startup continues with the default look and feel.
			UIManager.installLookAndFeel(visLookAndFeel.getName(),
										 visLookAndFeel.getClass().getName());
			UIManager.setLookAndFeel(visLookAndFeel);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		//-- Create the singleton instance of VisualizerDesktop:
		new VisualizerDesktop();
	}
	
	/**
	 * Constructor. Creates the main application window.
	 */
	public VisualizerDesktop() {
		initializeApp();
		
		// The singleton is assigned only after initializeApp returns. Code run from initializeApp
		// must not call getInstance(), because it would still see null and construct a second
		// desktop.
		visualizerDesktop = this;
		
		// The frame is not shown here. The login dialog runs first, and resetActionEnabledStates
		// later sizes, positions and shows the window.
		new LoginDialog(this, null, null).showDialog();
	}
	
	/**
	 * For testing ONLY. Creates a memento and serializes it to an XMLEncoded file.
	 */
	private void serializeMementos() {
		VisualizerDesktopMemento visualizerDesktopMemento;
		
		try {
			visualizerDesktopMemento = createVisualizerDesktopMemento();
			
			XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(new FileOutputStream("c:\\tmp\\Test.xml")));
			encoder.writeObject(visualizerDesktopMemento);
			encoder.close();
			encoder = null;
			
			visualizerDesktopMemento = null;
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		}
	}

	/**
	 * For testing ONLY. Deserializes mementos from an XMLEncoded file. Used to instantiate mementos
	 * for the duration of the run of this app.
	 */
	private void deserializeMementos() {
		visualizerDesktopMemento = null;

		try {
			XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(new FileInputStream("c:\\tmp\\Test.xml")));
			visualizerDesktopMemento = (VisualizerDesktopMemento)decoder.readObject();
			decoder.close();
			decoder = null;
		} catch (FileNotFoundException fnfe) {
			// A missing file produces an empty memento, so no windows are marked for restore.
			visualizerDesktopMemento = new VisualizerDesktopMemento();
		}
	}
	
	/**
	 * Creates and returns a memento of the state of this desktop. 
	 */
	private VisualizerDesktopMemento createVisualizerDesktopMemento() {
		VisualizerDesktopMemento visualizerDesktopMemento = new VisualizerDesktopMemento();

		// Only the frame bounds go into the memento.
		visualizerDesktopMemento.setBounds(this.getBounds());
		
		return visualizerDesktopMemento;
	}

	/**
	 * Creates and displays the windows whose mementos are marked visible.
	 */
	public void showMementodWindows() {
	    //-- Inbox (AlertSummaryWindow):
        VisualizerWindowSiteMemento inboxVisualizerWindowSiteMemento = this.visualizerDesktopMemento.getInboxVisualizerWindowSiteMemento();
        
	    // visualizerDesktopMemento must already be set. This method dereferences it for every
	    // window type.
	    if (inboxVisualizerWindowSiteMemento != null) {
	        if (inboxVisualizerWindowSiteMemento.isVisible()) {
	            showAlertSummaryWindow(0);
	        }
	    }
	    
		//-- Add:
		VisualizerWindowSiteMemento addVisualizerWindowSiteMemento = this.visualizerDesktopMemento.getAddVisualizerWindowSiteMemento();

		if (addVisualizerWindowSiteMemento != null) {
			if (addVisualizerWindowSiteMemento.isVisible()) {
				showAddWindow(1);
			}
		}

		//-- FindBy:
		VisualizerWindowSiteMemento findVisualizerWindowSiteMemento = this.visualizerDesktopMemento.getFindVisualizerWindowSiteMemento();
		
		if (findVisualizerWindowSiteMemento != null) {
			if (findVisualizerWindowSiteMemento.isVisible()) {
				showFindWindow(1);
			}
		}
		
		//-- Reports:
		VisualizerWindowSiteMemento reportVisualizerWindowSiteMemento = this.visualizerDesktopMemento.getReportVisualizerWindowSiteMemento();
		
		if (reportVisualizerWindowSiteMemento != null) {
			if (reportVisualizerWindowSiteMemento.isVisible()) {
				showReportWindow(1);
			}
		}

		//-- Reports:
		VisualizerWindowSiteMemento asvReportVisualizerWindowSiteMemento = this.visualizerDesktopMemento.getReportVisualizerWindowSiteMemento();
		
		if (asvReportVisualizerWindowSiteMemento != null) {
			if (asvReportVisualizerWindowSiteMemento.isVisible()) {
				showReportWindow(1);
			}
		}
	}
	
	/**
	 * @return a reference to the singleton instance of this class. If the instance hasn't been
	 * created yet, a new one is created and a reference to it is returned.
	 */
	public static VisualizerDesktop getInstance() {
		// The constructor is not free of side effects: the first call also builds the whole UI and
		// opens the login dialog.
		if (visualizerDesktop == null) {
			visualizerDesktop = new VisualizerDesktop();
		}
		
		return visualizerDesktop;
	}

  /**
   * Does nothing in this desktop.
   */
  public void clearMainPanel() {}
  
  /**
   * Does nothing in this desktop.
   */
  public void hideMainViewPanel(boolean includeToolBar) {}

  /**
   * Does nothing in this desktop.
   */
  public void rebuildNavigationBarView(boolean includeToolBar) {}

  /**
   * Does nothing in this desktop.
   */
  public void setMainPanel(JComponent mainPanel) {}

	/**
	 * Sizes, positions and shows the main application window.
	 */
	public void resetActionEnabledStates() {
		setSize(getAppWindowSize());
		positionAppForm();
		setVisible(true);
	}

	/**
	 * Has the status bar panel set the status to reflect the status message received
	 * from the specified status provider.
	 */
	public void statusMessageReceived(StatusMessage statusMessage) {
		statusBar.setStatus(statusMessage);
	}

    /**
     * @see App#showAttributeAlert(SearchResultSummary, SearchResultInfo, EntityInfo, EntityInfo, List)
     */
    public void showAttributeAlert(SearchResultSummary theSearchResultSummary, 
    							   SearchResultInfo theSearchResultInfo,
								   EntityInfo theEntityInfo1, 
								   EntityInfo theEntityInfo2, List theAttributes) {
		showCompositeAttributeAlert(theSearchResultSummary, theSearchResultInfo,
				                    theEntityInfo1, theEntityInfo2, theAttributes);
    }
	
	/**
	* @see App#showRoleAlert(SepConflictSummary, SepConflictInfo)
	*/
	public void showRoleAlert(SepConflictSummary theSepConflictSummary, SepConflictInfo theSepConflictInfo) {
		showCompositeRoleAlert(theSepConflictSummary, theSepConflictInfo);
	}

	/**
	* @see App#showEventSituation(GemEventSituationSummary, GemEventSituationInfo)
	*/
	public void showEventSituation(GemEventSituationSummary theGemEventSituationSummary, GemEventSituationInfo theGemEventSituationInfo) {
		showCompositeEventSituation(theGemEventSituationSummary, theGemEventSituationInfo);
	}

	/**
	 * @see App#showEntityResume(Entity)
	 */
	public void showEntityResume(Entity theEntity) {
		desktopPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		String title                     = Utilities.getNLS("EntityID") + " - ";
		boolean keyFound = false;
				
		try{
			// If the key lookup throws RemoteException, the title keeps only the localized prefix.
			// A frame is then never looked up by that title, so each such entity gets its own frame.
			title 	= title + ((EntityPK)theEntity.getPrimaryKey()).id;
			keyFound = true;
		}
		catch (RemoteException re) {}
				
		JInternalFrame frame = keyFound ? getInternalFrameByTitle(title) : null;
		CompositeWindow compositeWindow = null;
		
		if (frame != null) {
			// An existing frame is updated in place and not rebuilt. This relies on line 447
			// having added the composite window as child 0 of the content pane.
			compositeWindow = (CompositeWindow)frame.getContentPane().getComponent(0);
			compositeWindow.showEntityResume(theEntity, true);
			
      //-- Raise existing frame to the top of the desktop:
      showFrame(frame);
		} else {
			//-- Otherwise, build the window for a new entity:
			compositeWindow = new CompositeWindow();
			compositeWindow.showEntityResume(theEntity, true);
			compositeWindow.addStatusListener(this);
						
			frame = new EASJInternalFrame();
			frame.setFrameIcon(new ImageIcon(getClass().getResource("/image/product_tb.gif")));
			frame.setBounds(framePositioner.getWindowBounds(compositeWindow));
			frame.setIconifiable(true);
			frame.setMaximizable(true);
			frame.setResizable(true);
			frame.setClosable(true);
			frame.getContentPane().add(compositeWindow);
			frame.setTitle(title);

			desktopPane.add(frame, STANDARD_LAYER);
			frame.setVisible(true);
		}
    
		System.gc();

		desktopPane.setCursor(Cursor.getDefaultCursor());
		}

	/**
	 * Creates and shows the AlertSummaryWindow.
	 * @param theDefaultFilter - the view to show; -1 keeps the current filter selection
	 * when an existing window is refreshed.
	 */
	public void showAlertSummaryWindow(final int theDefaultFilter) {
        showWaitCursor(true);
        
        // A single AlertSummaryWindow is created lazily and reused for the life of the desktop.
        // Composite alert windows also receive this reference.
        if (alertSummaryWindow == null) {
            alertSummaryWindow = new AlertSummaryWindow(this);
            
            if (alertSummaryWindow instanceof StatusProvider) {
                alertSummaryWindow.addStatusListener(this);
            }
        }
        
        VisWindowActionListener visWindowActionListener = new VisWindowActionListener() {
            public void visWindowActionPeformed(VisWindowActionEvent theVisWindowActionEvent) {
                // args[0] is the Integer built from theDefaultFilter just below.
                int defaultFilterNumber = ((Integer)theVisWindowActionEvent.getArgs()[0]).intValue();

                //-- The window was just created:
                if (theVisWindowActionEvent.getWindowActionType() == VisWindowActionConstants.WINDOW_CREATED) {
                    //-- If the window was just created, then the filter drop-down
                    //-- could be set up with the last used selection.  This ensures
                    //-- that it isn't, and that the select all buttons are reset also:
                    alertSummaryWindow.resetFilterCombo();
                    alertSummaryWindow.contractTwistie();
                    alertSummaryWindow.resetFiltersAndButtonsToDefault(true);
                }
                
                //-- An existing window was raised. Without a specified
                //-- filter, the user's last choice of filter selection is preserved:
                if (defaultFilterNumber == AlertViewTypeConstants.DEFAULT_VIEW && theVisWindowActionEvent.getWindowActionType() == VisWindowActionConstants.WINDOW_ACTIVATED) {
                    //-- Do nothing...
                } else {
                    theVisWindowActionEvent.getVisualizerWindow().showView(new Integer(defaultFilterNumber));
                }
            }
        };
        
        Object[] params = new Object[1];
        params[0] = new Integer(theDefaultFilter);
        
        showWindow(alertSummaryWindow, visWindowActionListener, params);
        
        showWaitCursor(false);
	}

	/**
	 * Creates and shows a FindComboViewWindow.
	 * @param theSearchType - the search type.
	 * @see FindComboViewWindowDescriptor
	 */
	public void showFindWindow(int theSearchType) {
        Object[] args = new Object[1];
        args[0] = this;
        
        showWindow(new FindComboViewWindowDescriptor(), theSearchType, args);
	}

	/**
	 * Creates and shows an AddComboViewWindow.
	 */
	public void showAddWindow(int theSearchType) {
		showWindow(new AddComboViewWindowDescriptor(), theSearchType, null);
		}
    
	/**
	 * Creates and shows an Attribute Alert Manager window.
	 * @see AttributeAlertGeneratorManagerWindowDescriptor
	 */
	public void showAttributeAlertManagerWindow() {
		Object[] args = new Object[1];
		args[0] = this;
        
		showWindow(new AttributeAlertGeneratorManagerWindowDescriptor(), args);
	}

	/**
	 * Creates and shows a ReportComboViewWindow.
	 * @param theSearchType - the search type.
	 * @see ReportComboViewWindowDescriptor
	 */
	public void showReportWindow(int theSearchType) {
		showWindow(new ReportComboViewWindowDescriptor(), theSearchType, null);
	}

	/**
	 * Creates and shows an UMFComboViewWindow.
	 * @param theFindType - the general find type
	 * @see WindowDescriptor
	 */
	public void showUMFWindow(int theFindType) {
	    UMFComboViewWindowDescriptor umfComboViewWindowDescriptor = new UMFComboViewWindowDescriptor();
	    
	    String defaultBulkLoadPath = null;
	    
	    try {
	        // If the muffin cannot be read, the path stays null and is still passed to the window.
	        defaultBulkLoadPath = AppState.getInstance().getMuffin("bulkLoadDefaultPath");
	    } catch (Exception ex) {}

	    Object[] args = new Object[2];
	    args[0] = defaultBulkLoadPath;
	    args[1] = this;
        
		showWindow(umfComboViewWindowDescriptor, theFindType, args);
	}

	/**
	 * Initializes VisualizerDesktop.
	 */
	private void initializeApp() {
		appState = AppState.getInstance();
		
		appState.setFrame(this);
		
		// The Edit menu and getSelectedComponent read the focus owner from this listener and do
		// not query the focus manager directly.
		keyboardFocusManagerListener = new KeyboardFocusManagerListener();
		KeyboardFocusManager fm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		fm.addPropertyChangeListener(keyboardFocusManagerListener);
		
		//-- Set the frame icon:
		setIconImage(new ImageIcon(getClass().getResource("/image/product_tb.gif")).getImage());

		//-- Set the titlebar text:
		setTitle(Utilities.getNLS("IBMEASRelationshipResolutionVisualizer"));

		//-- Set the app layout manager:
		getContentPane().setLayout(new BorderLayout());

		//-- Override close action:
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		
		//-- Add an adapter to listen to the windowClosing event.
		//-- The actual exit logic is performed in the exitDesktop method, called herein:
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				exitDesktop();
			}
		});
		
		//-- A JPanel that will be parent to this visualizer's toolbar and the rest
		//-- of the desktop visual elements:
		toolBarPanel = new JPanel();
		toolBarPanel.setLayout(new BorderLayout());
		
		//-- Another panel to hold the desktop pane and the StatusBarPanel:
		containerPanel = new JPanel();
		containerPanel.setLayout(new BorderLayout());
		
		//-- Add the container panel to the content pane:
		toolBarPanel.add(containerPanel, BorderLayout.CENTER);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(toolBarPanel, BorderLayout.CENTER);
		
		//-- Create the toolbar:
		toolBar = new EASJToolBar();
		
		//-- Add toolbar to this panel:
		toolBarPanel.add(toolBar, BorderLayout.NORTH);
		
		//-- Create desktop:
		desktopPane = new VisualizerDesktopPane();
		desktopPane.setDragMode(JDesktopPane.OUTLINE_DRAG_MODE);
		
		//-- Add the desktop to the container panel:
		containerPanel.add(desktopPane, BorderLayout.CENTER);
		
		//-- Create the frame creator, positioner and loader:
		frameCreator = new VisInternalFrameCreator();
		framePositioner = new VisInternalFramePositioner(desktopPane);
		frameLoader = new VisInternalFrameLoader(desktopPane);
		
		//-- Create the status bar:
		statusBar = new StatusBarPanel();
		containerPanel.add(statusBar, BorderLayout.SOUTH);

		menuBar = new JMenuBar();

    //-- File menu:
		fileMenu = new JMenu();
		fileMenu.setMnemonic(Utilities.getNLS("RR_Menu_File").charAt(0));
		fileMenu.setText(Utilities.getNLS("File"));
	
		//-- Exit item:
		JMenuItem exitMenuItem = new JMenuItem ();

		exitMenuItem.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_Q, java.awt.event.KeyEvent.CTRL_MASK));
		exitMenuItem.setIcon(new ImageIcon(getClass().getResource("/image/close_16.gif")));
		exitMenuItem.setMnemonic(Utilities.getNLS("RR_Menu_Exit").charAt(0));
		exitMenuItem.setText(Utilities.getNLS("Exit"));
		exitMenuItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				exitDesktop();
			}
		});
		
		//-- Preferences item:
		JMenuItem preferencesMenuItem = new JMenuItem ();
		
		preferencesMenuItem.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_R, java.awt.event.KeyEvent.CTRL_MASK));
		preferencesMenuItem.setIcon(new ImageIcon(getClass().getResource("/image/prefs_16.gif")));
		preferencesMenuItem.setMnemonic(Utilities.getNLS("RR_Menu_Preferences").charAt(0));
		preferencesMenuItem.setText(Utilities.getNLS("Preferences"));
		preferencesMenuItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				showPreferencesDialog();
			}
		});
	

    //-- Edit menu:
		editMenu = new JMenu();
		editMenu.setMnemonic(Utilities.getNLS("RR_Menu_Edit").charAt(0));
		editMenu.setText(Utilities.getNLS("Edit"));
		editMenu.addMenuListener(new EditMenuListener());
		
		//-- View menu:
		viewMenu = new JMenu();
		viewMenu.setMnemonic(Utilities.getNLS("RR_Menu_View").charAt(0));
		viewMenu.setText(Utilities.getNLS("View"));

		//-- Window menu:
		windowMenu = new JMenu(Utilities.getNLS("Window"));
		windowMenu.setMnemonic(Utilities.getNLS("WindowMnemonic").charAt(0));
		windowMenu.addMenuListener(new WindowMenuListener());

		JMenuItem cascadeWindowsMenuItem = new JMenuItem(Utilities.getNLS("Cascade"));
		cascadeWindowsMenuItem.setMnemonic(Utilities.getNLS("Cascade_MNEM").charAt(0));
		cascadeWindowsMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				framePositioner.cascadeFrames();
			}
		});

		JMenuItem tileWindowsMenuItem = new JMenuItem(Utilities.getNLS("Tile"));
		tileWindowsMenuItem.setMnemonic(Utilities.getNLS("Tile_MNEM").charAt(0));
		tileWindowsMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				framePositioner.tileFrames();
			}
		});

		//-- About item:
		JMenuItem aboutMenuItem = new JMenuItem ();
		aboutMenuItem.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F1, java.awt.event.KeyEvent.SHIFT_MASK));
		aboutMenuItem.setIcon(new ImageIcon(getClass().getResource("/image/about_16.gif")));
		aboutMenuItem.setMnemonic(Utilities.getNLS("RR_Menu_About").charAt(0));
		aboutMenuItem.setText(Utilities.getNLS("About"));
		aboutMenuItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				aboutMIActionPerformed(evt);
			}
		});
		
		//-- Help items:
		JMenuItem helpContentsMenuItem = new JMenuItem ();
		helpContentsMenuItem.setAccelerator (KeyStroke.getKeyStroke("F1"));
		helpContentsMenuItem.setIcon (new ImageIcon(getClass().getResource("/image/xb_helpicon_sm.gif")));
		helpContentsMenuItem.setMnemonic (Utilities.getNLS("InformationCenter_MNEM").charAt(0));
		helpContentsMenuItem.setText (Utilities.getNLS("InformationCenter"));
		helpContentsMenuItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				helpMIActionPerformed(evt);
			}
		});
	
    //-- Help menu:
    helpMenu = new JMenu();
    helpMenu.setMnemonic(Utilities.getNLS("RR_Menu_Help").charAt(0));
    helpMenu.setText(Utilities.getNLS("Help"));

    fileMenu.add(preferencesMenuItem);
    fileMenu.add(new ChangePasswordAction(this));
    fileMenu.add(new LockAction(this));

    //-- Print... is disabled until there is something to print:
    printAction = new PrintAction(this);
    // printAction must exist before this call. No frames are open yet, so Print starts disabled.
    setPrintActionEnabledState();
    
    JMenuItem printItem = new JMenuItem(printAction);
    printItem.setDisabledIcon(new ImageIcon(getClass().getResource("/image/print_16_dis.gif")));
    fileMenu.add(printItem);
    
    fileMenu.addSeparator();
    fileMenu.add(exitMenuItem);

    // These actions must exist before the Edit menu is first opened, because EditMenuListener
    // enables and disables them.
    cutAction = new CutAction(this);
    copyAction = new CopyAction(this);
    pasteAction = new PasteAction(this);

    screenCopyAction = new ScreenCopyAction(this);
    
    editMenu.add(cutAction);
    editMenu.add(copyAction);
    editMenu.add(pasteAction);
    editMenu.addSeparator();
    editMenu.add(screenCopyAction);
    
    //-- The view menu gets added to as we add actions, below...
    windowMenu.add(cascadeWindowsMenuItem);
    windowMenu.add(tileWindowsMenuItem);
    //-- Hr:
    windowMenu.addSeparator();

    windowMenu.setEnabled(false);

    helpMenu.add(helpContentsMenuItem);
    helpMenu.addSeparator();
    helpMenu.add(aboutMenuItem);
    
    menuBar.add(fileMenu);
    menuBar.add(editMenu);
    menuBar.add(viewMenu);
    menuBar.add(windowMenu);
    menuBar.add(helpMenu);
    
    setJMenuBar(menuBar);
    
    //-- Inbox is a special case; its toolbar button uses its own listener
    //-- rather than a raise-to-front action class:
    initInboxWindowComponents();
	initFindWindowComponents();
    initAddWindowComponents();
	initReportWindowComponents();
    initUMFWindowComponents();
	initAttributeAlertManagerComponents();
    
	}

	/**
	 * Called on selection of the print.. menu item.
	 * @param theActionEvent - the action.
	 */
	public void printMIActionPerformed(ActionEvent theActionEvent) {
		//-- We need a selected actionable frame ...
		if ((EASJInternalFrame)desktopPane.getSelectedFrame() == null) {
			//-- ... if there is no frame selected, we quit:
			return;
		}

		VisualizerWindow stat = getSelectedWindow();
		Component component = null;

		//-- Then we have to print it...get the currently selected view:
		if (stat instanceof Component) {
			component = (Component)stat;
		} else {
			//-- We got nothing:...
			return;
		}
		// Printing needs a selected frame whose VisualizerWindow is also an AWT Component.
		// Otherwise the method returns without printing.
		GraphScreenPrinter.print(component, this.getTitle(), this);
	}
	
	/**
	 * @see App#getSelectedWindow()
	 */
	public VisualizerWindow getSelectedWindow() {
		EASJInternalFrame frame = (EASJInternalFrame)desktopPane.getSelectedFrame();
		
		if (frame != null) return frame.getVisualizerWindow();
		else return null;
	}
	
	public JComponent getSelectedComponent() {
		return(keyboardFocusManagerListener.getFocusOwner());
	}
	
	public void setClipboard(Object theObject) {
		try {
			// A null theObject fails on toString(). That failure, like any clipboard error, is
			// swallowed and leaves the clipboard unchanged.
			getToolkit().getSystemClipboard().setContents(new ClipboardStringWrapper(theObject.toString()), null);
		} catch (Exception ex) {
			//-- Ignore...
		}
	}

	/**
	 * If the DesktopPane UI doesn't have the one-off EASDesktopPaneUI installed,
	 * then this method only updates the UI. Otherwise, fetches Preferences and controls 
	 * repainting the background according to the Preference setting.
	 */
	public void repaintDesktopBackground() {
		desktopPane.updateUI();
		
		Preferences preferences = AppPreferences.getInstance().getPreferences();
		
		if (preferences != null) {
			// The UI is read after updateUI because updateUI may install a different one. Only an
			// EASDesktopPaneUI takes the draw-desktop setting.
			DesktopPaneUI ui = desktopPane.getUI();
			
			if (ui instanceof EASDesktopPaneUI) {
				((EASDesktopPaneUI)ui).setDrawDesktop(preferences.getDrawDesktop());
				desktopPane.repaint();
			}
		}
	}
	
    /**
     * Creates special UI components for the Inbox View functions.
     */
    private void initInboxWindowComponents() {
    	inboxActions = new AlertSummaryWindowDescriptor().createActions(this);
    	createViewSubMenu("/image/alert_msg.gif", Utilities.getNLS("AlertSummary"), Utilities.getNLS("AlertSummaryMnemonic"), inboxActions);
    	
    	inboxToolbarButton = createToolbarButton("/image/alert_msg.gif", Utilities.getNLS("AlertSummary"), inboxActions);
    	inboxToolbarButton.addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent theActionEvent) {
    			showAlertSummaryWindow(AlertViewTypeConstants.DEFAULT_VIEW);
    		};
        });
	}
  
	/**
	 * Creates the View menu and toolbar components for the Find By window.
	 */
	private void initFindWindowComponents() {
		findActions = new FindComboViewWindowDescriptor().createActions(this);
		createViewSubMenu("/image/findby.gif", Utilities.getNLS("FindBy"), Utilities.getNLS("FindByMnemonic"), findActions);
	
		findWindowToolbarButton = createToolbarButton("/image/findby.gif", Utilities.getNLS("FindBy"), findActions);
		findWindowToolbarButton.addActionListener(new FindBy_RaiseToFront_Action(this));
	}

	/**
	 * Creates the View menu and toolbar components for the Add window.
	 */
	private void initAddWindowComponents() {
		addActions = new AddComboViewWindowDescriptor().createActions(this);
		createViewSubMenu("/image/add.gif", Utilities.getNLS("Add"), Utilities.getNLS("AddMnemonic"), addActions);
		addWindowToolbarButton = createToolbarButton("/image/add.gif", Utilities.getNLS("Add"), addActions);
		addWindowToolbarButton.addActionListener(new Add_RaiseToFront_Action(this));
	}

	/**
	 * Creates the View menu and toolbar components for the Reports window.
	 */
	private void initReportWindowComponents() {
		reportActions = new ReportComboViewWindowDescriptor().createActions(this);
		createViewSubMenu("/image/reports.gif", Utilities.getNLS("Reports"), Utilities.getNLS("RR_Menu_Reports"), reportActions);
		reportWindowToolbarButton = createToolbarButton("/image/reports.gif", Utilities.getNLS("Reports"), reportActions);
		reportWindowToolbarButton.addActionListener(new Report_RaiseToFront_Action(this));
	}

	/**
	 * Creates the View menu and toolbar components for the UMF window.
	 */
	private void initUMFWindowComponents() {
		umfActions = new UMFComboViewWindowDescriptor().createActions(this);
		createViewSubMenu("/image/umf.gif", Utilities.getNLS("UMF"), Utilities.getNLS("UMFMnemonic"), umfActions);
		umfWindowToolbarButton = createToolbarButton("/image/umf.gif", Utilities.getNLS("UMF"), umfActions);
		umfWindowToolbarButton.addActionListener(new UMF_RaiseToFront_Action(this));
	}

	/**
	 * Creates the View menu item and toolbar button for the Attribute Alert Generator Manager.
	 */
	private void initAttributeAlertManagerComponents() {
		attributeAlertManagerActions = new AttributeAlertGeneratorManagerWindowDescriptor().createActions(this);
		createViewMenuItem("/image/aag_mngr.gif", Utilities.getNLS("AttributeAlertGeneratorManager"),
				               Utilities.getNLS("AttributeAlertGeneratorManagerMnemonic"), new AttributeAlertManagerAction(this));

		// No action list is passed, so this button has no dropdown and only opens the manager
		// through the listener below.
		attributeAlertManagerWindowToolbarButton = createToolbarButton("/image/aag_mngr.gif", Utilities.getNLS("AttributeAlertGeneratorManager"), null);
		attributeAlertManagerWindowToolbarButton.addActionListener(new AttributeAlertManagerAction(this));
	}

	/**
	 * Creates a JMenuItem for the specified action and adds it to the View menu.
	 * @param theIconName
	 * @param theLabel
	 * @param theMnemonic
	 * @param theAction
	 */
    private void createViewMenuItem(String theIconName, String theLabel, String theMnemonic, Action theAction) {
    	JMenuItem item = new JMenuItem(theAction);
    	item.setMnemonic(theMnemonic.charAt(0));
	    item.setIcon(new ImageIcon(getClass().getResource(theIconName)));
	    item.setText(theLabel);
	    viewMenu.add(item);
    }

    /**
     * Adds a submenu to the View menu, for viewing alerts of a certain type. The submenu contains
     * actions by which you may open a new view.
     * @param theIconName - the icon resource path
     * @param theLabel - the name of the submenu root
     * @param theMnemonic - the submenu mnemonic
     * @param theActions - the list of Actions that comprise the submenu
     */
    private void createViewSubMenu(String theIconName, String theLabel, String theMnemonic, Action[] theActions) {
    	JMenu menu = new JMenu();
		menu.setMnemonic(theMnemonic.charAt(0));
		menu.setIcon(new ImageIcon(getClass().getResource(theIconName)));
		menu.setText(theLabel);
		addActionsToMenu(theActions, menu);
		viewMenu.add(menu);
    }
    
    /**
     * Creates a Toolbar button and adds it to the app's toolbar. The button is a
     * "split button"; that is, it has a dropdown behavior. If the button has a list
     * of actions bound to it, then it will automatically create a JPopupMenu and add them to it.
     * @param theIconName - the icon resource path
     * @param theLabel - the button tooltip text
     * @param theActions - the list of actions to add to the popup menu
     * @return the newly-created JButton
     */
    private JButton createToolbarButton(String theIconName, String theLabel, Action[] theActions){
	    ImageIcon icon = new ImageIcon(getClass().getResource(theIconName));
  	  	JButton button = new JToolBarButtonMenu(icon);
  	  	button.setToolTipText(theLabel);
  	  	button.getAccessibleContext().setAccessibleName(theLabel);
  	  
	  	toolBar.add(button);

	  	//-- If the button has been created with an action list, create a popup menu 
	  	//-- and add the list of actions to it. If not, the button will respond to standard
	  	//-- action listener property, and no popup will be displayed:
	  	if (theActions != null) {
	  		// A null or empty action list gives a plain button with no popup. Clicks then go only
	  		// to the action listeners added by the caller.
	  		if (theActions.length > 0) {
	  			JPopupMenu popupMenu = new JPopupMenu();
	  			addActionsToToolbarButtonDropdownMenu(theActions, popupMenu);
  	  		
	  			((JToolBarButtonMenu)button).setPopupMenu(popupMenu);
	  		}
	    }
  	  
  	  	return button;
	}

    /**
     * Adds all of the actions in the specified list to the specified parent menu.
     * @param theActions - the list of actions to add
     * @param theMenu - the menu to add them to
     */
    private void addActionsToMenu(Action[] theActions, JMenu theMenu) {
    	Action action;
    		
    	for(int i = 0; i < theActions.length; i++) {
    		action = theActions[i];
    		theMenu.add(action);
    	}
    }
    
    /**
     * Adds all of the actions in the specified list to the specified popup menu.
     * @param theActions - the list of actions to add
     * @param thePopupMenu - the menu to add them to
     */
    private void addActionsToToolbarButtonDropdownMenu(Action[] theActions, JPopupMenu thePopupMenu) {
    	Action action;
    	JMenuItem item;
    	
    	for(int i = 0; i < theActions.length; i++) {
    		action = theActions[i];
    		item = thePopupMenu.add(action);
    		
    		//-- Check for special requests to override the item text that is displayed
    		//-- in the toolbar dropdown:
    		if (action.getValue("NameInToolbar") != null) {
    			item.setText((String)action.getValue("NameInToolbar"));
        	}
    	}
    }
    
	/**
	 * Calculates and returns a size for the app's main form that fits in the current screen
	 * resolution. Screens smaller than 800 x 600 get the full screen size, an 800 x 600 screen
	 * gets 800 x 600, and larger screens get a slightly smaller size than the screen.
	 * @return the size for the app's window
	 */
	private Dimension getAppWindowSize() {
		Dimension appWindowSize;
		
		try{
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			int screenWidth			 = (int)screenSize.getWidth();
			int screenHeight		 = (int)screenSize.getHeight();
		
			//-- Smaller than 800 x 600: take the whole screen:
			if (screenWidth < 800 && screenHeight < 600) {
				appWindowSize = new Dimension(screenWidth, screenHeight);
			} else if (screenWidth == 800 && screenHeight == 600) {
				//-- At 800 x 600 resolution, we take up the whole space...
				appWindowSize = new Dimension(800, 600);
			} else {
				//-- ...otherwise a slightly smaller form than the screen:
				appWindowSize = new Dimension(screenWidth - 50, screenHeight - 100);
			}
		} catch(Exception e) {
			//-- If something ugly happens, just return 800 x 600:
			appWindowSize = new Dimension(800, 600);
		}
		
		return appWindowSize;
	}
	
	/**
	 * Centers the app's main form horizontally at the top of the screen when it is larger
	 * than 800 x 600. Does nothing otherwise.
	 */
	private void positionAppForm() {
		try{
			// Only windows wider than 800 or taller than 600 are moved. An 800 x 600 window keeps
			// its current location.
			if (this.getWidth() > 800 || this.getHeight() > 600) {
				//-- ...position horizontally centered
				int screenWidth = (int)Toolkit.getDefaultToolkit().getScreenSize().getWidth();
				int appWidth = this.getWidth();
			
				// For example, on a 1280-wide screen a 1230-wide window goes to x = 640 - 615 =
				// 25, with y = 0 at the top edge.
				this.setLocation((screenWidth / 2) - (appWidth / 2), 0);
			}
		} catch(Exception e) {
		}
	}
	
	/**
	 * Creates a new secondary composite window having components showing details of the
	 * specified parameters, hosted in an EASJInternalFrame, for an attribute alert.
	 * @param theSearchResultSummary - the SearchResultSummary of the attribute alert
	 * @param theSearchResultInfo - the SearchResultInfo of the attribute alert
	 * @param theEntityInfo1 - the EntityInfo of a parent entity of the attribute alert
	 * @param theEntityInfo2 - the EntityInfo of a child entity of the attribute alert
	 * @param theAttributes - a List of the Attributes of the attribute alert
	 */
	private void showCompositeAttributeAlert(SearchResultSummary theSearchResultSummary, 
												SearchResultInfo theSearchResultInfo, 
												EntityInfo theEntityInfo1, 
												EntityInfo theEntityInfo2, 
												List theAttributes) {
		//-- Set the cursor to hourglass:
		desktopPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		CompositeWindow compositeWindow = new CompositeWindow();

		// The new CompositeWindow is built before the lookup because the title comes from
		// getAlertTitle(). If a frame with that title is open, this new window is dropped, and the
		// existing one is raised without being updated. alertSummaryWindow is null here if the
		// inbox has never been shown.
		compositeWindow.setMainAlert(theSearchResultSummary, theSearchResultInfo, theEntityInfo1,
				                     theEntityInfo2, theAttributes, alertSummaryWindow);
       
		String title = compositeWindow.getAlertTitle();
		
		//-- First, see if this window is already open; if so, bring it to the front if it's
		//-- minimized:
		EASJInternalFrame frame = getInternalFrameByTitle(title);
		
		if (frame != null) {
			//-- Pass the frame to the raising routine:
			showFrame(frame);
		} else {
            //-- If it hasn't been created before, create it:
            if (compositeWindow instanceof StatusProvider) {
                compositeWindow.addStatusListener(this);
            }

			//-- Otherwise, build and place a new window:
			frame = new EASJInternalFrame();
			frame.setFrameIcon(new ImageIcon(getClass().getResource("/image/alert_msg.gif")));
			frame.setBounds(framePositioner.getWindowBounds(compositeWindow));
			frame.setIconifiable(true);
			frame.setMaximizable(true);
			frame.setResizable(true);
			frame.setClosable(true);
			frame.getContentPane().add(compositeWindow);
			frame.setTitle(title);

			desktopPane.add(frame, STANDARD_LAYER);
			frame.setVisible(true);
		}
		
		System.gc();

		//-- Restore the cursor:
		desktopPane.setCursor(Cursor.getDefaultCursor());
	}

	/**
	 * Creates a new secondary composite window having components showing details of the
	 * specified parameters, hosted in an EASJInternalFrame, for a role alert.
	 * @param theSepConflictSummary - the SepConflictSummary of the role alert
	 * @param theSepConflictVO - the SepConflictVO of the role alert
	 */
	private void showCompositeRoleAlert(SepConflictSummary theSepConflictSummary, SepConflictVO theSepConflictVO) {
		//-- Set the cursor to hourglass:
		desktopPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		CompositeWindow compositeWindow = new CompositeWindow();

		compositeWindow.setMainAlert(theSepConflictSummary, theSepConflictVO, alertSummaryWindow);
       
		String title = compositeWindow.getAlertTitle();
		
		//-- First, see if this window is already open; if so, bring it to the front if it's
		//-- minimized:
		EASJInternalFrame frame = getInternalFrameByTitle(title);
		
		if (frame != null) {
			//-- Pass the frame to the raising routine:
			showFrame(frame);
		} else {
            //-- If it hasn't been created before, create it:
            if (compositeWindow instanceof StatusProvider) {
                compositeWindow.addStatusListener(this);
            }

			//-- Otherwise, build and place a new window:
			frame = new EASJInternalFrame();
			frame.setFrameIcon(new ImageIcon(getClass().getResource("/image/alert_msg.gif")));
			frame.setBounds(framePositioner.getWindowBounds(compositeWindow));
			frame.setIconifiable(true);
			frame.setMaximizable(true);
			frame.setResizable(true);
			frame.setClosable(true);
			frame.getContentPane().add(compositeWindow);
			frame.setTitle(title);

			desktopPane.add(frame, STANDARD_LAYER);
			frame.setVisible(true);
		}
		
		System.gc();

		//-- Restore the cursor:
		desktopPane.setCursor(Cursor.getDefaultCursor());
	}
  
	/**
	 * Creates a new secondary composite window having components showing details of the
	 * specified parameters, hosted in an EASJInternalFrame, for an event situation.
	 * @param theGemEventSituationSummary - the GemEventSituationSummary of the event situation
	 * @param theGemEventSituationInfo - the GemEventSituationInfo of the event situation
	 */
	private void showCompositeEventSituation(GemEventSituationSummary theGemEventSituationSummary, GemEventSituationInfo theGemEventSituationInfo) {
		//-- Set the cursor to hourglass:
		desktopPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		CompositeWindow compositeWindow = new CompositeWindow();

		compositeWindow.setMainAlert(theGemEventSituationSummary, theGemEventSituationInfo, alertSummaryWindow);
       
		String title = compositeWindow.getAlertTitle();
		
		//-- First, see if this window is already open; if so, bring it to the front if it's
		//-- minimized:
		EASJInternalFrame frame = getInternalFrameByTitle(title);
		
		if (frame != null) {
			//-- Pass the frame to the raising routine:
			showFrame(frame);
		} else {
            //-- If it hasn't been created before, create it:
            if (compositeWindow instanceof StatusProvider) {
                compositeWindow.addStatusListener(this);
            }

			//-- Otherwise, build and place a new window:
			frame = new EASJInternalFrame();
			frame.setFrameIcon(new ImageIcon(getClass().getResource("/image/alert_msg.gif")));
			frame.setBounds(framePositioner.getWindowBounds(compositeWindow));
			frame.setIconifiable(true);
			frame.setMaximizable(true);
			frame.setResizable(true);
			frame.setClosable(true);
			frame.getContentPane().add(compositeWindow);
			frame.setTitle(title);

			desktopPane.add(frame, STANDARD_LAYER);
			frame.setVisible(true);
		}
		
		System.gc();

		//-- Restore the cursor:
		desktopPane.setCursor(Cursor.getDefaultCursor());
	}

  public void showAttributeAlert(EntityInfo ent1, EntityInfo ent2, List attrList) {
	//-- Set the cursor to hourglass:
	desktopPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    CompositeWindow compositeWindow = new CompositeWindow();

    // The index is post-incremented on every call, even when a frame with the resulting title
    // already exists. The first window gets 1, and numbers are never reused while the desktop
    // runs.
    compositeWindow.setMainAlert(ent1, ent2, attrList, alertSummaryWindow, findByResolutionWindowIndex++);
       
	String title = compositeWindow.getAlertTitle();
		
	//-- First, see if this window is already open; if so, bring it to the front if it's
	//-- minimized:
	EASJInternalFrame frame = getInternalFrameByTitle(title);
		
	if (frame != null) {
	  //-- Pass the frame to the raising routine:
	  showFrame(frame);
	} else {
	  //-- If it hasn't been created before, create it:
      if (compositeWindow instanceof StatusProvider) {
        compositeWindow.addStatusListener(this);
      }

	  //-- Otherwise, build and place a new window:
	  frame = new EASJInternalFrame();
	  frame.setFrameIcon(new ImageIcon(getClass().getResource("/image/alert_msg.gif")));
	  frame.setBounds(framePositioner.getWindowBounds(compositeWindow));
	  frame.setIconifiable(true);
	  frame.setMaximizable(true);
	  frame.setResizable(true);
	  frame.setClosable(true);
	  frame.getContentPane().add(compositeWindow);
	  frame.setTitle(title);

	  desktopPane.add(frame, STANDARD_LAYER);
	  frame.setVisible(true);
	}
		
System.gc();

//-- Restore the cursor:
desktopPane.setCursor(Cursor.getDefaultCursor());
}

	/**
	 * Disables the window menu if there are no internal frames open.
	 */
	private void setWindowMenuEnabledState() {
		// The Window menu starts disabled in initializeApp and stays so until a frame is first
		// activated.
		if (desktopPane.getAllFrames().length == 0)
			windowMenu.setEnabled(false);
		else
			windowMenu.setEnabled(true);
	}

  /**
   * Toggles the enable/disable state of the print action item.
   */
  private void setPrintActionEnabledState() {
	//-- We enable the print action if there is some internal frame open, and also if
	//-- there is a selected window...
	EASJInternalFrame selFrame = (EASJInternalFrame)desktopPane.getSelectedFrame();
  	
	// Print needs both at least one frame and a selected frame. After the last frame closes, the
	// selection check alone decides nothing, because the count is already 0.
	if (desktopPane.getAllFrames().length == 0 || selFrame == null)
	  printAction.setEnabled(false);
	else
	  printAction.setEnabled(true);
  }
  
	/**
	 * Returns the first internal frame in the desktop whose title matches
	 * theWindowTitle, ignoring case. 
	 * @param theWindowTitle - the title of the window to find
	 * @return the internal frame whose title matches theWindowTitle, or null if none was found
	 */
	public EASJInternalFrame getInternalFrameByTitle(String theWindowTitle) {
		EASJInternalFrame retval = null;
		
		JInternalFrame[] frames = desktopPane.getAllFrames();
		
		for (int i = 0; i < frames.length; i++) {
			String title = frames[i].getTitle();
		
			// This takes the first match only and ignores case. Two frames whose titles differ
			// only in case count as the same window for every lookup in this class. Frames with a
			// null title never match.
			if (title != null && title.equalsIgnoreCase(theWindowTitle)) {
				retval = (EASJInternalFrame)frames[i];
				break;
			}
		}
		
		return retval;
	}
	
	/**
     * Raise the window to the top of the desktop pane.
	 * @param theFrameToShow - the frame to show
	 * @return false if the frame is null or could not be shown, true otherwise
	 */
	public boolean showFrame(JInternalFrame theFrameToShow) {
		boolean retval = true;
		
		//-- Abort if we don't have a specified frame to raise:
		if (theFrameToShow == null) return false;
		
		try {
			//-- Check if minimized:
			if (theFrameToShow.isIcon()) {
				//-- If yes, then restore it to its original size:
				theFrameToShow.setIcon(false);
			}
		
			// The frame is restored from the icon first, so activation acts on a normal-sized
			// frame. A veto from setIcon lands in the catch and returns false.
			desktopPane.getDesktopManager().activateFrame(theFrameToShow);
			desktopPane.setSelectedFrame(theFrameToShow);
			theFrameToShow.requestFocus();
		} catch (Exception ex) {
			retval = false;
		}

		return retval;
	}

	/**
	 * Adds an internal frame to the stack.
	 * @param theInternalFrame - the internal frame to add to the stack
	 */
	public void addFrame(JInternalFrame theInternalFrame) {
		// Frames added from outside go on the same layer as the windows this class creates.
		desktopPane.add(theInternalFrame, STANDARD_LAYER);
	}

	/**
	 * Displays the app preferences dialog. If the user can be found, then
	 * the chosen preferences are persisted for the user.
	 */
	private void showPreferencesDialog() {
		//-- The cursor is set to hourglass while the dialog is prepared:
		showWaitCursor(true);
		
		UserInfo userInfo = appState.getUserInfo();
		UserHome userHome = ServiceLocator.getInstance().getUserHome();

		Properties properties = null;
		User user = null;
		UserVO userVO = null;
		
		try {
			user = userHome.findByNameAndPassword(appState.getDataSource(), userInfo.getUserName(), userInfo.getPassword());
			userVO = user.getVO();
			properties = Preferences.stringToProperties(userVO.getPreferences());
		} catch (Exception ex) {
			logger.log(Level.SEVERE, ex.getLocalizedMessage(), ex);
		}
			
		// properties is null if the user could not be loaded. The dialog still opens, and its
		// result is still applied to this session below.
		PreferencesDialog pd = PreferencesDialog.showDialog(this, properties, 1);
		
		Preferences preferences = pd.getPreferences();
		String preferencesString = Preferences.propertiesToString(preferences.getCurrentPreferences());
		
		// Saving needs the user record loaded above. If the load failed, the new preferences last
		// only for this session.
		if (user != null) {
			try {
				userVO.setPreferences(preferencesString);
				user.setVO(userVO);
			} catch (Exception ex) {
				logger.log(Level.SEVERE, ex.getLocalizedMessage(), ex);
			}
		}

		// The old preferences are captured before they are replaced so that
		// changeScreenPreferences can compare old and new.
		Preferences oldPreferences = AppPreferences.getInstance().getPreferences();
		
		AppPreferences.getInstance().setPreferences(preferences);
		AppPreferences.changeScreenPreferences(oldPreferences, preferences, this);
		repaintDesktopBackground();
		
		//-- Refresh the inbox if the dialog asks for it and the inbox is open:
		if (pd.refreshInbox()) {
            JInternalFrame frame = getInternalFrameByTitle(inboxWindowTitle);
        
            if (frame != null) {
	            // An inbox that is open but not visible is not refreshed.
	            if (frame.isVisible()) { //-- Only refresh if the inbox is visible:
	            	alertSummaryWindow.refreshInbox();
	            }
	        }
		}
		
		showWaitCursor(false);
	}
	
  /**
   * Exits the app, asking for confirmation unless the user turned the prompt off.
   */
  private void exitDesktop() {
    boolean showExitConfirmationDialog = true;
    String sshowExitConfirmationDialog = appState.getProperty("showExitConfirmationDialog");
    
    // Only the value "false", in any case, turns the prompt off. A missing property or any other
    // value keeps it on.
    if (Boolean.FALSE.toString().equalsIgnoreCase(sshowExitConfirmationDialog)) {
      showExitConfirmationDialog = false;
    }
       
    if (!showExitConfirmationDialog) {
      // System.exit does not return, so the dialog below is never built when the prompt is off.
      System.exit(0); 
    }
       
    ConfirmExitDialog confirmBox = new ConfirmExitDialog();
    // show() blocks here because the dialog is made modal in its constructor. isOkBtnSelected is
    // therefore read only after OK or Cancel has disposed it.
    confirmBox.show();
       
    if (confirmBox.isOkBtnSelected()) {
      System.exit(0);
    }
  }

  /**
   * Show the Relationship Resolution help.
   */
  private void helpMIActionPerformed(ActionEvent theEvent) {
    if (appState.isWebstartEnabled() && (appState.isBrowserSupported())) {
      try {
          // The help URL is the Web Start code base with "help" appended. For example, ".../app/"
          // becomes ".../app/help". Without Web Start or browser support, nothing happens.
          String codeBase = (new WebStartEnv()).getCodeBase().toString();
          
          URL url = new URL(codeBase + "help");
          appState.showURL(url);
      } catch (Exception ex) {
          String errorMessage = ResourceBundle.getBundle("resource/easVisualizer").getString("IEHSWebLinkError");
    
          statusMessageReceived(new StatusMessage(errorMessage,
                                                  ex.getMessage(),
                                                  StatusMessage.MESSAGE_PRIORITY_HIGH,
                                                  StatusMessage.MESSAGE_TYPE_ERROR));
      }
    }
  }

  /**
   * Called on a menu selection. Displays the About box in a JDialog.
   */
  private void aboutMIActionPerformed(ActionEvent theEvent) {
      JButton aboutImage = new JButton(new ImageIcon(getClass().getResource("/image/VisAbout.png")));
      aboutImage.setBorder(null);
      aboutImage.setBorderPainted(false);
      aboutImage.setContentAreaFilled(false);
      aboutImage.setFocusable(false);

      JDialog aboutBox = new JDialog(this, ResourceBundle.getBundle("resource/easVisualizer").getString("AboutIBMDB2RelationshipResolution"), true);
      
      aboutImage.addMouseListener(new AboutBoxComponentMouseListener());
      
      JLayeredPane aboutPane = new JLayeredPane();
      // JLayeredPane has no layout manager, so every child is placed with setBounds. This
      // preferred size is what pack() uses for the dialog.
      aboutPane.setPreferredSize(new Dimension(650, 460));
      aboutImage.setBounds(0, 0, 650, 460);
      
      //-- Grab the version string:
      String format = ResourceBundle.getBundle("resource/easVisualizer").getString("VersionLabel");
      String candidateVersion = ResourceBundle.getBundle("resource/easVisualizer").getString("CurrentVersion");
      String formattedText = MessageFormat.format(format,new String[]{candidateVersion});
    
      //-- The EASAntiAliasedJLabel draws its own text...anti-aliased; no need for JTextArea;
      EASAntiAliasedJLabel lbVersion = new EASAntiAliasedJLabel(formattedText);
      lbVersion.setFocusable(true);
            
      lbVersion.setBounds(20, 270, 300, 30);
      lbVersion.setFont(lbVersion.getFont().deriveFont(11.0f));
            
      //-- Add the build number below the version:
      String verText = getBuildNumber();
      EASAntiAliasedJLabel lblVerJTA = null;

      // getBuildNumber returns null when the main bundle or its BuildNumber key is missing. The
      // build line is then left out.
      if (verText != null && verText.length() > 0) {
      	lblVerJTA = new EASAntiAliasedJLabel(verText);
      	// The build line sits one font height below the version line. For example, a font height
      	// of 14 gives y = 270 + 14 = 284.
      	lblVerJTA.setBounds(20, lbVersion.getFontMetrics(lbVersion.getFont()).getHeight() + (int)lbVersion.getBounds().getY(), 300, 30);
      	lblVerJTA.setFont(lblVerJTA.getFont().deriveFont(11.0f));

				lblVerJTA.setFocusable(true);
      }

      aboutPane.add(aboutImage, new Integer(PALLETE_LAYER.intValue() - 2));
      aboutPane.add(lbVersion, new Integer(PALLETE_LAYER.intValue() - 1));

      if (lblVerJTA != null) {
      	aboutPane.add(lblVerJTA, new Integer(PALLETE_LAYER.intValue() - 1));
			}
      
      String copyrightText = ResourceBundle.getBundle("resource/easVisualizer").getString("CopyrightTextSwing");

      //-- The copyright text is shown in an anti-aliased, wrapping text area:
      AboutTextArea aboutTextArea = new AboutTextArea(copyrightText);
      aboutTextArea.getAccessibleContext().setAccessibleName(copyrightText);
      
      aboutTextArea.setWrapStyleWord(true);
      aboutTextArea.setLineWrap(true);
      aboutTextArea.setFont(aboutTextArea.getFont().deriveFont(11.0f));
      aboutTextArea.setEditable(false);
      aboutTextArea.setFocusable(true);
            
      aboutPane.add(aboutTextArea, new Integer(PALLETE_LAYER.intValue()));

      //-- Use a light gray text for the copyright notice:
      aboutTextArea.setBounds(20, 330, 620, 100);
      aboutTextArea.setForeground(Color.GRAY);
      aboutTextArea.addMouseListener(new AboutBoxComponentMouseListener());

      //-- Add the JLabels to listen for mouse input:
      lbVersion.addMouseListener(new AboutBoxComponentMouseListener());
                  
      aboutBox.getContentPane().add(aboutPane);
      
      aboutBox.setResizable(false);
      aboutBox.pack();
      
      Utilities.centerDialogInFrame(this, aboutBox);

      aboutBox.setVisible(true);
  }
  
	/**
	 * Returns the status bar panel of this desktop.
	 */
	public StatusBarPanel getStatusBarPanel() {
		return statusBar;
	}

    private String getBuildNumber()
    {    	
        String userString = null;
        
        try{
        	StringBuffer userStringBuffer = new StringBuffer();
        	
            userStringBuffer.append(ResourceBundle.getBundle("resource/easVisualizer").getString("BuildNumber") + " ");
		
            //-- Get the build property:
            String buildProperty = null;

            try { 
                buildProperty = ResourceBundle.getBundle("resource/visualizerBuild").getString("BuildNumber");
                
                // "${buildnumber}" is the unsubstituted placeholder. When it is present, the
                // number is left out and the date follows the label without parentheses, as in
                // "<label> <date>". Otherwise the result is "<label> 1234 (<date>)".
                if (!"${buildnumber}".equalsIgnoreCase(buildProperty)) {
				    userStringBuffer.append(buildProperty);
                }
            } catch (Exception ex) {}

	        //-- Build Date:
	        String buildDate = null;

	        try {
	            buildDate = ResourceBundle.getBundle("resource/visualizerBuild").getString("BuildDate");
            
	            if (buildDate != null) {
                    // A missing BuildNumber key leaves buildProperty null. Null does not equal the
                    // placeholder, so the date is still wrapped in parentheses.
                    if (!"${buildnumber}".equalsIgnoreCase(buildProperty)) {
		                userStringBuffer.append(" (");
                    }

                    userStringBuffer.append(buildDate);

                    if (!"${buildnumber}".equalsIgnoreCase(buildProperty)) {
                    	userStringBuffer.append(")");
                    }
		        }
		    } catch (Exception ex2) {}
            
            userString = userStringBuffer.toString();
        } catch(Exception e) {
        }
    	
        return userString;
    }  
    
    /**
	 * Sets (or resets) the main application window to the specified display mode -
	 * "waiting" or ready. The ready mode is the standard pointer, whatever it
	 * may be.
	 */
	private void showWaitCursor(boolean theInShowHourglass) {
        //-- Ensure that we are in the event dispatch thread - the only
        //-- thread that can make updates to the GUI:
        if (!SwingUtilities.isEventDispatchThread()) {
            // The call re-posts itself and returns right away. Off the event dispatch thread, the
            // cursor therefore changes some time after the caller has moved on, not before the
            // next line runs.
            SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        showWaitCursor(theInShowHourglass);
                    }
                });
        } else {
            if (theInShowHourglass) {
	            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            } else {
	            setCursor(Cursor.getDefaultCursor());
		}
        }
	}

	/**
	 * Shows the window described by the specified window descriptor without
	 * requesting a specific view.
	 */
	private void showWindow(WindowDescriptor theWindowDescriptor, Object[] theArgs) {
		// Integer.MIN_VALUE is the filter used when no view is requested. It is not special-cased
		// later: the listener in showWindow(VisualizerWindow, int) passes it to showView
		// unchanged, so the window's showView must accept it.
		showWindow(theWindowDescriptor, Integer.MIN_VALUE, theArgs);
	}

    /**
     * Creates (or reuses) a window of the type defined by the specified window descriptor
     * and shows it.
     * @param theWindowDescriptor - the descriptor of the window to create
     * @param theDefaultFilter - the view to show in the window
     * @param theArgs - the list of arguments to pass to the window class's constructor.
     */
    private void showWindow(WindowDescriptor theWindowDescriptor, int theDefaultFilter, Object[] theArgs) {
    	VisualizerWindow theVisualizerWindow = null;

    	try {
	    	// The window title acts as the window's identity. An open frame with a matching title,
	    	// ignoring case, is reused rather than built again.
	    	EASJInternalFrame frame = getInternalFrameByTitle(theWindowDescriptor.getWindowTitle());
    		
    		if (frame == null) {
    			showWaitCursor(true);

    			// The constructor is looked up by the descriptor's parameter types. theArgs must
    			// match them in count and type. A null theArgs fits only a constructor with no
    			// parameters, as used by the Add and Report descriptors.
    			theVisualizerWindow = 
	    			(VisualizerWindow)theWindowDescriptor.getWindowClass().
					getConstructor(theWindowDescriptor.getWindowConstructorParamTypes()).
					newInstance(theArgs);

				showWaitCursor(false);
    		} else {
    			// This relies on each frame holding its VisualizerWindow as the first child of its
    			// content pane.
    			theVisualizerWindow = (VisualizerWindow)frame.getContentPane().getComponent(0);
    		}

    		showWindow(theVisualizerWindow, theDefaultFilter);
	    } catch (Exception ex) {
    		showWaitCursor(false);
			// Any failure to create or show the window, including reflection errors, ends up here.
			// The user sees the exception class and message in a dialog.
			JOptionPane.showMessageDialog(this, 
										  Utilities.getNLS("TheWindowCouldNotBeCreated_TheExceptionIsLabel") +
									      " " + ex.getClass() + ":" + ex.getLocalizedMessage());
    	}
    }
    
    /**
     * Shows the specified window and then the view given by theDefaultFilter.
     */
    private void showWindow(VisualizerWindow theVisualizerWindow, int theDefaultFilter) {
		showWaitCursor(true);

        showWindow(theVisualizerWindow, new VisWindowActionListener() {
                public void visWindowActionPeformed(VisWindowActionEvent theVisWindowActionEvent) {
                    // args[0] must be an Integer. showWindow(VisualizerWindow, int) always wraps
                    // the filter this way, and a different type here throws ClassCastException
                    // inside the loader callback.
                    int defaultFilterNumber = ((Integer)theVisWindowActionEvent.getArgs()[0]).intValue();
                    theVisWindowActionEvent.getVisualizerWindow().showView(new Integer(defaultFilterNumber));

					// This is the only place the wait cursor set at the start of
					// showWindow(VisualizerWindow, int) is cleared. The clearing depends on the
					// loader or raise path calling this listener.
					showWaitCursor(false);
                }
            }, new Object[] {new Integer(theDefaultFilter)});
    }

    /**
     * Raises the window if a single-instance window with its title is already open;
     * otherwise starts a loader thread that creates its frame and loads it.
     */
    private void showWindow(VisualizerWindow theVisualizerWindow, VisWindowActionListener theVisWindowActionListener, Object[] theArgs) {
	    //-- First, see if this window is already open; if so, bring it to the front if it's
	    //-- minimized:
	    EASJInternalFrame frame = getInternalFrameByTitle(theVisualizerWindow.getWindowDescriptor().getWindowTitle());
		
	    // An open frame with the same title is raised only if the descriptor marks the window
	    // single-instance. Otherwise the else branch registers listeners and starts a new loader
	    // thread even though a frame with that title exists.
	    if (frame != null &&
		    theVisualizerWindow.getWindowDescriptor().isSingleInstanceWindow()) {
		    //-- Check if minimized:
		    if (frame.isIcon()) {
			    //-- If yes, then restore it to its original size:
			    try {
				    frame.setIcon(false);
			    } catch(Exception e2) {}
		    }
		
		    desktopPane.getDesktopManager().activateFrame(frame);
           
            if (theVisWindowActionListener != null) {
                //-- Signal the listener with action type 1 (existing window raised):
                theVisWindowActionListener.visWindowActionPeformed(
                                                                   new VisWindowActionEvent(1,
                                                                                            (frame.getVisualizerWindow()),
                                                                                            (frame),
                                                                                            theArgs));
            }
	    } else {
            //-- If it hasn't been created before, create it:
            if (theVisualizerWindow instanceof StatusProvider) {
                ((StatusProvider)theVisualizerWindow).addStatusListener(this);
            }
            
            if (theVisualizerWindow instanceof WindowRequestProvider) {
                ((WindowRequestProvider)theVisualizerWindow).addWindowRequestListener(this);
            }
            
            // Frame creation, positioning and loading run on a separate thread, and the listener
            // is called from there. This is why showWaitCursor re-posts itself to the event
            // dispatch thread and why the wait cursor is cleared in the listener rather than here.
            new VisWindowLoaderThread(theVisualizerWindow, 
                                      frameCreator, 
                                      framePositioner, 
                                      frameLoader, 
                                      theVisWindowActionListener, 
                                      theArgs).start();
        }
    }
	
  private class AboutBoxComponentMouseListener extends MouseAdapter {
    public void mouseReleased(MouseEvent theMouseEvent) {
      Component c = ((JComponent)(theMouseEvent.getSource())).getParent();
      
      while (c != null && c instanceof JDialog == false) {
        c = c.getParent();
      }
            
      JDialog aboutDialog = (JDialog)c;
      
      if (aboutDialog != null) {
        aboutDialog.setVisible(false);
      }
    }
  }

  private class AboutTextArea extends JTextArea {
    public AboutTextArea(String theText) {
      super(theText);
        }

        //-- Paints the text anti-aliased:
        public void paint(Graphics theGraphics) {
            // The hint must be set before super.paint so that the text is drawn anti-aliased.
            Graphics2D g = (Graphics2D)theGraphics;
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            super.paint(g);
    }
  }

  /**
   * Displays a dialog that gives the user a last chance to cancel exiting the
   * application. It has a checkbox to always exit without prompting, and OK and
   * Cancel buttons. Choosing OK while the checkbox is selected turns off the prompt.
   */
  private class ConfirmExitDialog extends JDialog {
    private JLabel questionLabel;
    private JCheckBox alwaysExitWithoutPromptCheckBox;
    
    private final JGlassButton okBtn;
    private boolean okBtnSelected;
    
    private final JGlassButton cancelBtn;
    
    private GridBagLayout gridBagLayout;
    
    ConfirmExitDialog() {
      super(VisualizerDesktop.this);
      setSize(new Dimension(440, 160));
      okBtnSelected = false;
      // currentRow starts at -1 so that each ++currentRow below puts the label, checkbox and
      // button panel on grid rows 0, 1 and 2.
      int currentRow = -1;
      
      setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("ConfirmExit"));
      
      Container dialogContentPane = getContentPane();
      
      gridBagLayout = new GridBagLayout();
      
      dialogContentPane.setLayout(gridBagLayout);
      
      //-- Question icon and exit prompt text:
      questionLabel = new JLabel(ResourceBundle.getBundle("resource/easVisualizer").getString("ExitIBMRelationshipResolution"));
      ImageIcon icon = new ImageIcon(getClass().getResource("/image/question_msg.gif"));
      questionLabel.setIcon(icon);
      
      gridBagLayout.setConstraints(questionLabel, new GridBagConstraints(0,  // x
                                                                         ++currentRow, // y
                                                                         GridBagConstraints.REMAINDER, // width
                                                                         1, // height
                                                                         1.0, // weightx
                                                                         1.0, // weighty
                                                                         GridBagConstraints.NORTHWEST, // anchor
                                                                         GridBagConstraints.BOTH, // fill
                                                                         new Insets(5, 5, 0, 5), // Insets
                                                                         0, // pad x
                                                                         0)); // pad y
      
      dialogContentPane.add(questionLabel);
      
      //-- "Always exit without prompt" checkbox:
      alwaysExitWithoutPromptCheckBox = new JCheckBox(ResourceBundle.getBundle("resource/easVisualizer").getString("AlwaysExitWithoutPrompt"));
      
      gridBagLayout.setConstraints(alwaysExitWithoutPromptCheckBox, 
                                   new GridBagConstraints(0, // x
                                                          ++currentRow, // y
                                                          GridBagConstraints.REMAINDER, // width
                                                          1, // height
                                                          1.0, // weightx
                                                          1.0, // weighty
                                                          GridBagConstraints.NORTHWEST, // anchor
                                                          GridBagConstraints.BOTH, // fill 
                                                          new Insets(10, 5, 0, 5), // inset
                                                          0, // pad x
                                                          0));// pad y
      dialogContentPane.add(alwaysExitWithoutPromptCheckBox);
      
      //-- Ok button, Cancel button
      okBtn = new JGlassButton(ResourceBundle.getBundle("resource/easVisualizer").getString("OK"));
      // Pressing Enter in the dialog triggers OK.
      getRootPane().setDefaultButton(okBtn);
      
      //-- Set focus to this button: 
      SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            okBtn.requestFocus();
          }
        }
      );

      
      okBtn.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent theEvent) {
            okBtnSelected = true;

            if (alwaysExitWithoutPromptCheckBox.isSelected()) {
              // The "false" value is written to the stored user preferences under the same key
              // that exitDesktop reads through appState. The exit then goes ahead regardless.
              updateExitConfirmationPreference(Boolean.FALSE.toString());
            }
            dispose();
          }
        }
      );
      
      cancelBtn = new JGlassButton(ResourceBundle.getBundle("resource/easVisualizer").getString("Cancel"));
      cancelBtn.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent theEvent) {
            dispose();
          }
        }
      );
      
      JPanel btnPnl = new JPanel();
      btnPnl.setLayout(new BoxLayout(btnPnl, BoxLayout.X_AXIS));
      btnPnl.add(okBtn);
      btnPnl.add(Box.createHorizontalStrut(5));
      btnPnl.add(cancelBtn);
      btnPnl.add(Box.createHorizontalStrut(5));

      gridBagLayout.setConstraints(btnPnl, 
                                   new GridBagConstraints(0, // x
                                                          ++currentRow, // y
                                                          1, // width
                                                          1, // height
                                                          1.0, // weightx
                                                          0, // weighty
                                                          GridBagConstraints.EAST, // anchor
                                                          GridBagConstraints.NONE, // fill 
                                                          new Insets(0, 0, 5, 0), // inset
                                                          0, // pad x
                                                          0));// pad y
      
      dialogContentPane.add(btnPnl);
      
      setLocationRelativeTo(VisualizerDesktop.this);
      // Modality must be set before show() is called in exitDesktop. Otherwise show() returns at
      // once and okBtnSelected is read while it is still false.
      setModal(true);
    }
    
    public boolean isOkBtnSelected() {
      return okBtnSelected;
    }
    
    
    private void updateExitConfirmationPreference(String newValue) {
		UserInfo userInfo = appState.getUserInfo();
		UserHome userHome = ServiceLocator.getInstance().getUserHome();

		Properties properties = null;
		User user = null;
		UserVO userVO = null;
		
		try {
			// Any failure, including a user who cannot be found, is only logged. Exiting still
			// goes ahead because OK has already been recorded.
			user = userHome.findByNameAndPassword(appState.getDataSource(), userInfo.getUserName(), userInfo.getPassword());
			userVO = user.getVO();

			properties = Preferences.stringToProperties(userVO.getPreferences());
    
			Preferences preferences = new Preferences(VisualizerDesktop.this,
													  properties);

			preferences.setProperty("showExitConfirmationDialog", newValue);
			
			String preferencesString = Preferences.propertiesToString(preferences.getCurrentPreferences());

			userVO.setPreferences(preferencesString);
			user.setVO(userVO);
    	} catch (Exception ex) {
			logger.log(Level.SEVERE, ex.getLocalizedMessage(), ex);
		}

	}
  }

	/**
	 * Sets the enabled state of the Cut, Copy, Paste and Screen Copy actions when the
	 * Edit menu is selected, depending on the selected window and on the transfer handler
	 * of the component holding input focus.
	 * @see javax.swing.TransferHandler
	 */
	private class EditMenuListener implements MenuListener {
  	  	public EditMenuListener() {
	  	}
  	  
  	  	public void menuSelected(MenuEvent e) {
	  	    //-- Reset and disable all clipboard actions...:
	  	    cutAction.setEnabled(false);
	  	    copyAction.setEnabled(false);
	  	    pasteAction.setEnabled(false);

	  	    screenCopyAction.setEnabled(false);
	  	  
	  	    //-- ...then, enable "screen copy" if the currently selected window is one of our own 
	  	    //-- implementation that also can "screen copy" itself:
	  	    VisualizerWindow visualizerWindow = getSelectedWindow();
  	  	  
	  	    if (visualizerWindow != null) {
	  	    	if (visualizerWindow instanceof ScreenCopyProvider) {
	  	    		ScreenCopyProvider screenCopySource = (ScreenCopyProvider)visualizerWindow;
	  	    		screenCopyAction.setEnabled(screenCopySource.canScreenCopy());
	  	    	}
	  	    }
  	  	  
	  	    //-- Capture the component that currently holds input focus and check it 
        	//-- for valid exportable transfer handlers;
        	//-- if found, ensure that the common clipboard cut and copy actions are enabled:
	  	    JComponent c = keyboardFocusManagerListener.getFocusOwner();
  	  		
	  	    if (c != null) {
	  	    	TransferHandler th = c.getTransferHandler();
	  	    	
	  	    	// Paste is checked only when the focused component has a transfer handler. Without
	  	    	// one, Paste stays disabled whatever the clipboard holds.
	  	    	if (th != null) {
	  	    		int sourceActions = th.getSourceActions(c);
	  	    		
	  	    		// The switch matches exact values only. COPY_OR_MOVE is COPY | MOVE and
	  	    		// enables both. NONE, or any other combination, leaves Cut and Copy disabled.
	  	    		switch (sourceActions) {
	  	    			case TransferHandler.COPY:
	  	    				copyAction.setEnabled(true);
	  	    				break;
		  	    	case TransferHandler.MOVE:
						cutAction.setEnabled(true);
						break;
		  	  	    case TransferHandler.COPY_OR_MOVE:
	  	    			copyAction.setEnabled(true);
	  	    			cutAction.setEnabled(true);
	  	    			break;
  	  	  			}
	  	  			
					//-- Enable the paste action only if the system clipboard contains some
	  	  			//-- importable data flavor...
	  	  			boolean canPaste = false;
		  	  		Clipboard clipboard = getToolkit().getSystemClipboard();

		  	  		Transferable clipboardContent = clipboard.getContents(c);
		  	  		
		  	  		if (clipboardContent != null) {
		  	  			DataFlavor[] availableDataFlves = clipboardContent.getTransferDataFlavors();

		  	  			// Paste is enabled only if the focused component's handler accepts one of
		  	  			// the flavors currently on the system clipboard.
		  	  			canPaste = th.canImport(c, availableDataFlves);
		  	  		}
		  	  	    
				  	pasteAction.setEnabled(canPaste);
	  	    	}
			}
	  	}
  	  
	  	public void menuDeselected(MenuEvent e) {
		}
  	  	
  	  	public void menuCanceled(MenuEvent e) {
		}
  	}

	private class ClipboardStringWrapper implements Transferable {
		private DataFlavor theDataFlavor;
		private String theWrappedString;
		
		public ClipboardStringWrapper(String theWrappedString) {
			theDataFlavor = DataFlavor.stringFlavor;
			this.theWrappedString = theWrappedString;
		}
		
		public Object getTransferData(DataFlavor theFlavor)
		throws UnsupportedFlavorException, IOException {
			// Flavors are compared by identity with DataFlavor.stringFlavor. Any other flavor
			// object gets null here rather than an UnsupportedFlavorException.
			if (theDataFlavor == theFlavor) {
				return theWrappedString;
			}
			
			return null;
		}
			
		public DataFlavor[] getTransferDataFlavors() {
			// Only the plain string flavor is offered.
			return new DataFlavor[] {theDataFlavor};
		}
			
		public boolean isDataFlavorSupported(DataFlavor theFlavor) {
			if (theDataFlavor == theFlavor) {
			  return true;
			}
			return false;
		}
    }
  
	/**
	 * Rebuilds the menu items of the Window menu that represent the open windows
	 * each time the menu is selected, keeping the first three entries.
	 */
	private class WindowMenuListener implements MenuListener {
	  
		public WindowMenuListener() {
		}
	  
		public void menuSelected(MenuEvent e) {
		  	int nbCompsToRemove = windowMenu.getItemCount();

		  	// The first three items are Cascade, Tile and the separator added in initializeApp.
		  	// All later items are rebuilt on every open. Adding a fixed item before the frame list
		  	// means changing this count.
		  	while (nbCompsToRemove > 3) {
		  		windowMenu.remove(windowMenu.getItemCount() -1);
		  		nbCompsToRemove--;
			}
			
		  	// The button group lets only the selected frame's item show as checked.
		  	ButtonGroup bg = new ButtonGroup();

		  	JInternalFrame[] frames = desktopPane.getAllFrames();
		  	
			for (int i = 0; i < frames.length; i++) {
				// Each item's action is named by the frame title, and selecting it looks the frame
				// up by that title. With duplicate titles (ignoring case), every such item raises
				// the first match.
				JRadioButtonMenuItem mi = new JRadioButtonMenuItem(new WindowMenuItemAction(frames[i].getTitle()));
				bg.add(mi);
  	    		windowMenu.add(mi);
  	    		if (frames[i] == desktopPane.getSelectedFrame()) {
					mi.setSelected(true);
				}
			}
  	  	}
	  
  	  	public void menuDeselected(MenuEvent e) {
		}

  	  	public void menuCanceled(MenuEvent e) {
		}
  	}

	/**
	 * Raises the window whose title is the name of this action.
	 */
	private class WindowMenuItemAction extends AbstractAction {
		public WindowMenuItemAction(String theWindowTitle) {
			super(theWindowTitle);
		}

		public void actionPerformed(ActionEvent e) {
			EASJInternalFrame frame = getInternalFrameByTitle((String)getValue(Action.NAME));
		
        	if (frame != null) {
				showFrame(frame);
			}
		}
	}

  	private class VisualizerDesktopManager extends DefaultDesktopManager {
		
		public VisualizerDesktopManager() {
		}
		
		/**
		 * Closing and activating frames are the only points where the Window menu and Print
		 * enabled states are updated. A frame added without being activated leaves them unchanged.
		 */
		public void closeFrame(JInternalFrame theFrame) {
			super.closeFrame(theFrame);
			setWindowMenuEnabledState();
      		setPrintActionEnabledState();
		}
		
		public void activateFrame(JInternalFrame theFrame) {
			super.activateFrame(theFrame);
			setWindowMenuEnabledState();
      		setPrintActionEnabledState();
		}
	}
  
	/**
	 * Customized JDesktopPane that uses a desktop manager which updates the menu states.
	 */
	private class VisualizerDesktopPane extends JDesktopPane {
	  
		public VisualizerDesktopPane() {
			super();
			// The manager must be installed here so that every frame added to the desktop goes
			// through the overridden close and activate methods.
			setDesktopManager(new VisualizerDesktopManager());
		}
	}
}
