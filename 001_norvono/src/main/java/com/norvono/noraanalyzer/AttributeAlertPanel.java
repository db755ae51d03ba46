/*
 * Shows one attribute alert: a header with the matched entity's title and a Set Status button, a
 * collapsible status history, an optional alert summary table, and a tab holding a
 * ResolutionDetailPanel that compares two entities. One of the two setAlert overloads must run
 * before the panel shows data. The search-result overload fills the summary and starts
 * LoadActivityHistoryThread to load the status history in the background. The entity-pair overload
 * hides the status parts and leaves the search result null. The Set Status button saves a new
 * activity through the Search service and updates inbox assignment from the dialog's choices,
 * while screenCopyActionPerformed gathers the visible text onto the clipboard.
 */
package com.norvono.noraanalyzer;

import com.norvono.appactivitycode.AppActivityCodeVO;
import com.norvono.appactivityhistory.AppActivityHistoryVO;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.entity.EntityInfo;
import com.norvono.idanalyzer.VisualizerViewPanel;
import com.norvono.noraanalyzer.alertdetail.AlertTypeConstants;
import com.norvono.noraanalyzer.alertdetail.AttributeAlertSummaryTable;
import com.norvono.noraanalyzer.alertdetail.ResolutionDetailPanel;
import com.norvono.search.Search;
import com.norvono.searchresult.SearchResultInfo;
import com.norvono.searchresult.SearchResultSummary;
import com.norvono.viscontainer.alertdetail.AppActivityHistoryDialog;
import com.norvono.swing.AppActivityHistoryTable;
import com.norvono.swing.EASAntiAliasedJLabel;
import com.norvono.swing.JTwistiePanel;
import com.norvono.swing.SwingThread;
import com.norvono.swing.Utilities;
import com.norvono.swing.table.SortedTableModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EtchedBorder;

public class AttributeAlertPanel extends VisualizerViewPanel implements
		AlertTypeConstants {
	/**
	 * The same marker text appears inside CENTRIFUGE_PARAMS.
	 */
	public static final String CONFLICT_PARAM = "<conflictid/>";

	public static final String DEFAULT_CENTRIFUGE_APP_PATH = "\"\\Program Files\\Tildenwoods\\Centrifuge\\Centrifuge.exe\"";
	public static final String CENTRIFUGE_PARAMS = "\"-L! -EConflict_ORACLE -Vrelationship -RCentrifuge_Conflict|1|<conflictid/>|Y\"";

	private static Logger logger = Logger.getLogger(AttributeAlertPanel.class
			.getName());
	private JTabbedPane alertTabs;

	/**
	 * Number of tabs added by addAlertTab since the last setAlert reset it to zero.
	 */
	private int conflictCounter = 0;
	private JButton addBtn;
	private JButton printBtn;
	private JButton visualizeBtn;
	private JButton visualizeJgraphBtn;
	private AppActivityHistoryTable appActivityHistoryTable;

	private JPanel sepConflictRelationDisplayPanel;
	private JPanel alertSummaryPanel;
	private JTwistiePanel alertStatusTwistie;

	private JTwistiePanel alertSummaryTwistie;
	private JTwistiePanel alertTitleTwistie;
	private AppState appState;
	private ServiceLocator serviceLocator;
	/**
	 * Id of the search result on display, used in the window title and passed to the status
	 * dialog. It is -1 from construction until the search-result setAlert runs.
	 */
	private long currentAlertID = -1;
	/**
	 * First ResolutionDetailPanel added after a reset. addAlertTab fills it only while it is null,
	 * so each setAlert clears it first.
	 */
	private ResolutionDetailPanel currentAttributeAlert;

	private EASAntiAliasedJLabel alertLabel = new EASAntiAliasedJLabel();

	private AttributeAlertSummaryTable alertSummaryTable;

	private SearchResultSummary currentSearchResultSummary;
	private SearchResultInfo currentSearchResultInfo;
	/**
	 * Held in search-side then matched-side order, whichever of the two the alert was raised on.
	 */
	private EntityInfo searchEntityInfo;
	private EntityInfo matchedEntityInfo;

	/**
	 * initComponents must run before initAppActivityCodeMap, because the code map is handed to the
	 * appActivityHistoryTable that initComponents creates.
	 */
	public AttributeAlertPanel() {
		appState = AppState.getInstance();
		serviceLocator = ServiceLocator.getInstance();
		initComponents();
		initAppActivityCodeMap();
		currentAlertID = -1;

	}

	/**
	 * Shows an alert raised by a search. It stores the result, orders the two entities, titles the
	 * header after the matched entity, rebuilds the summary and the single comparison tab, then
	 * loads the status history in the background. pSearchResultInfo and pAlertOnEntityInfo are
	 * dereferenced and must not be null.
	 */
	public void setAlert(SearchResultSummary pSearchResultSummary,
			SearchResultInfo pSearchResultInfo,
			EntityInfo pAlertOnEntityInfo, EntityInfo matchingEntityInfo,
			List pEntityAttributeInfoList) {
		this.currentSearchResultSummary = pSearchResultSummary;
		this.currentSearchResultInfo = pSearchResultInfo;
		currentAlertID = pSearchResultInfo.getId();

 		addBtn.setVisible(true);
		alertStatusTwistie.setVisible(true);
		setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString(
				"AttributeAlertDetail"), " - ", Long.toString(currentAlertID));

		// Example: if the search entity id is 10 and the alert is on entity 10, that entity is the
		// search side and the other is matched. If the alert is on entity 20, the two swap, so
		// matchedEntityInfo becomes entity 20.
		if (pSearchResultInfo.getSearchEntityId() == pAlertOnEntityInfo.getId()) {
			searchEntityInfo = pAlertOnEntityInfo;
			matchedEntityInfo = matchingEntityInfo;
		} else {
			// we need to reverse them
			searchEntityInfo = matchingEntityInfo;
			matchedEntityInfo = pAlertOnEntityInfo;
		}

		String entityNumberUnformatted = ResourceBundle.getBundle(
				"resource/easVisualizer").getString("EntityNumber");
		String alertTextUnformatted = ResourceBundle.getBundle(
				"resource/easVisualizer").getString("AlertOnLabel");
		// Two-step formatting: the matched entity id fills {0} of EntityNumber, and that text then
		// fills {0} of AlertOnLabel.
		String entityNumber = MessageFormat.format(entityNumberUnformatted,
				new String[] { Long.toString(matchedEntityInfo.getId()) });
		String alertTitle = MessageFormat.format(alertTextUnformatted,
				new String[] { entityNumber });
		alertTitleTwistie.setTwistieText(alertTitle);
		alertTitleTwistie.setVisible(true);
		alertStatusTwistie.contractTwistie();

		// Old tabs and counters are cleared before addAlertTab, since addAlertTab only sets
		// currentAttributeAlert when it is null.
		alertTabs.removeAll();
		alertTabs.setVisible(true);
		conflictCounter = 0;
		currentAttributeAlert = null;

		setShowWaitCursor(true);

		// Add the summary details
		if (currentSearchResultInfo != null) {
			// The summary twistie and its table are rebuilt for each alert, so a later screen copy
			// reads the table for this result.
			alertSummaryPanel.removeAll();
			alertSummaryTwistie = null;
			alertSummaryTwistie = getAlertSummaryPanel(currentSearchResultInfo);
			alertSummaryTwistie.setToolTipTextForTwistie(ResourceBundle
					.getBundle("resource/tooltip").getString("alertDetail.twistie"));

			alertSummaryPanel.setLayout(new BorderLayout());
			alertSummaryPanel.add(alertSummaryTwistie, BorderLayout.CENTER);
		} else {
			alertSummaryTwistie = null;
		}

		addAlertTab(searchEntityInfo, matchedEntityInfo, pSearchResultInfo
				.getId(), pEntityAttributeInfoList);

		validate();

		// Dividers are equalized only after validate() has laid the tabs out. The cast holds
		// because addAlertTab adds nothing but ResolutionDetailPanel tabs.
		for (int i = 0; i < alertTabs.getTabCount(); i++) {
			ResolutionDetailPanel resolutionPanel = (ResolutionDetailPanel) alertTabs
					.getComponentAt(i);
			resolutionPanel.setDividerPositionsEqual();
		}

		// The status section is filled afterwards by LoadActivityHistoryThread, whose finishWork
		// sets the table data and expands or collapses alertStatusTwistie.
		setShowWaitCursor(false);

		// update alert status (disposition) section
		new LoadActivityHistoryThread(currentSearchResultInfo).start();

	}

	/**
	 * Shows two entities compared without a search result behind them. The status button, status
	 * section and title twistie are hidden, and no history load is started.
	 */
	public void setAlert(EntityInfo pEntityAInfo, EntityInfo pEntityBInfo,
			List pEntityAttributeInfoList) {
		this.currentSearchResultSummary = null;
		this.currentSearchResultInfo = null;

		addBtn.setVisible(false);
		alertStatusTwistie.setVisible(false);
		setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString(
				"FindByResolutionResultDetail"));

		alertStatusTwistie.contractTwistie();

		alertTabs.removeAll();
		alertTabs.setVisible(true);
		conflictCounter = 0;
		alertTitleTwistie.setVisible(false);
		currentAttributeAlert = null;

		setShowWaitCursor(true);

		// Add the summary details
		if (currentSearchResultInfo != null) {
			alertSummaryPanel.removeAll();
			alertSummaryTwistie = null;
			alertSummaryTwistie = getAlertSummaryPanel(currentSearchResultInfo);
			alertSummaryTwistie.setToolTipTextForTwistie(ResourceBundle
					.getBundle("resource/tooltip").getString("alertDetail.twistie"));

			alertSummaryPanel.setLayout(new BorderLayout());
			alertSummaryPanel.add(alertSummaryTwistie, BorderLayout.CENTER);
		} else {
			alertSummaryTwistie = null;
		}

		// No search result id exists in this mode, so -1 goes to the panel as the alert id.
		addAlertTab(pEntityAInfo, pEntityBInfo, -1, pEntityAttributeInfoList);

		validate();

		for (int i = 0; i < alertTabs.getTabCount(); i++) {
			ResolutionDetailPanel resolutionPanel = (ResolutionDetailPanel) alertTabs
					.getComponentAt(i);
			resolutionPanel.setDividerPositionsEqual();
		}

		setShowWaitCursor(false);
	}

	/*
	 * Implement VisualizerViewPanel methods
	 */
	public String getConflictID() {
		// Null in entity-pair mode, where currentSearchResultInfo is cleared.
		if (currentSearchResultInfo != null) {
			return Long.toString(currentSearchResultInfo.getId());
		} else {
			return null;
		}
	}

	public boolean canScreenCopy() {
		return true;
	}

	/**
	 * Builds plain text in on-screen order. First comes the header label with its HTML tags
	 * stripped. The status history follows only when it has rows, and the summary only when a
	 * summary twistie exists. Last, each ResolutionDetailPanel tab's title and text appear between
	 * lines of asterisks; the result goes to setClipboard and null is returned.
	 */
	public Object screenCopyActionPerformed(ActionEvent evt) {
		StringBuffer allTextBuilder = new StringBuffer();
		allTextBuilder.append(stripHTML(alertLabel.getText()));

		allTextBuilder.append("\n\n");

		if (appActivityHistoryTable.getRowCount() > 0) {
			allTextBuilder.append(alertStatusTwistie.getTwistieText() + "\n");
			allTextBuilder.append(Utilities
					.getClipboardTextForTable(appActivityHistoryTable));
			allTextBuilder.append("\n");
		}
		if (alertSummaryTwistie != null) {
			allTextBuilder.append(alertSummaryTwistie.getTwistieText() + "\n");
			allTextBuilder.append(Utilities
					.getClipboardTextForTable(alertSummaryTable));
			allTextBuilder.append("\n");
		}

		for (int i = 0; i < alertTabs.getTabCount(); i++) {
			Component comp = alertTabs.getComponentAt(i);
			if (comp instanceof ResolutionDetailPanel) {
				ResolutionDetailPanel alertTab = (ResolutionDetailPanel) alertTabs
						.getComponentAt(i);
				allTextBuilder.append("\n\n");
				allTextBuilder.append("********************\n");
				allTextBuilder.append(alertTabs.getTitleAt(i));
				allTextBuilder.append("\n");
				allTextBuilder.append(alertTab.getTextForClipboard());
				allTextBuilder.append("\n");
				allTextBuilder.append("********************\n");
			}
		}

		setClipboard(allTextBuilder.toString());
		return null;
	}	
	/*
	 * End VisualizerViewPanel methods
	 */

	private void showDispositions(boolean pExpand) {
		if (pExpand) {
			alertStatusTwistie.expandTwistie();
		} else {
			alertStatusTwistie.contractTwistie();
		}
	}

	/**
	 * Saves a status change for the current search result. It dereferences
	 * currentSearchResultInfo, which only the search-result setAlert sets, and that is also the
	 * only mode in which addBtn is visible. A null return from the dialog saves nothing.
	 */
	private void addBtnActionPerformed(java.awt.event.ActionEvent evt){
		Object currentEntityId = null;
		// The choices offered are the app's SEARCH activity codes, the same list that
		// initAppActivityCodeMap uses.
		List allowableNextActivities = appState
				.getAppActivityCodeList("SEARCH");

		// Pre-filled with source type, result id, matched entity and user before the dialog sees
		// it. This same object is the one passed to addAppActivityHistory below.
		AppActivityHistoryVO appActivityHistoryVO = new AppActivityHistoryVO();
		appActivityHistoryVO
				.setSourceType("SEARCH");
		appActivityHistoryVO
				.setSourceId(currentSearchResultInfo.getId());
		appActivityHistoryVO.setEntityId(currentSearchResultInfo
				.getMatchedEntityId());
		appActivityHistoryVO.setUser(appState.getUserInfo().getUserName());

		AppActivityHistoryDialog disividialog = new AppActivityHistoryDialog(
				NoraAnalyzerApp.getInstance(), true,
				2,
				currentAlertID, currentSearchResultInfo.getUserText1(),
				currentSearchResultInfo.getStatus(),
				(List) currentEntityId);

		AppActivityHistoryVO dialogAppActivityHistoryVO = disividialog
				.showDispositionDialog(
						allowableNextActivities, appActivityHistoryVO);

		if (dialogAppActivityHistoryVO != null) {
			try {
				
				// Search service for this result's search, which performs both the save and the
				// inbox changes below.
				Search search = serviceLocator.getSearch(currentSearchResultInfo.getSearchId());
				AppActivityHistoryVO savedAppActivityHistory = search
						.addAppActivityHistory(appActivityHistoryVO);
				
				// The in-memory result's status follows the dialog only when an activity code was
				// chosen.
				if (disividialog.getActivityCode() != null) {
					currentSearchResultInfo
							.setStatus(disividialog.getActivityCode());
				}
				
				
				// The table model is wrapped in a SortedTableModel. Unwrapping it reaches the
				// history model, so the saved row appears without a reload, and the section is
				// then expanded to show it.
				AppActivityHistoryTable.AppActivityHistoryModel aahM = (AppActivityHistoryTable.AppActivityHistoryModel) (((SortedTableModel) appActivityHistoryTable
						.getModel()).getTableModel());
				aahM.addRow(savedAppActivityHistory);
				showDispositions(true);
				// Inbox updates follow the dialog flags in turn. Unassigning or updating an
				// assignment removes the result from the inbox. An assignment removes it and then
				// assigns it to the chosen code. Closing the alert removes it.
				if (disividialog.isUnassigning()
						|| disividialog.isUpdateAssign()) {
					search.deleteFromAppInbox(currentSearchResultInfo
							.getId());
				}

				if (disividialog.isAssignedType()) {
					// remove it from the own inbox, then assign it
					search.deleteFromAppInbox(currentSearchResultInfo
							.getId());
					search.assignResultToUser(
							currentSearchResultInfo
									.getId(),
							disividialog.getAssignedCode());
				}

				if (disividialog.isClosingAlert()) {
					search.deleteFromAppInbox(currentSearchResultInfo
							.getId());
				}
			} catch (Exception ex) {
				// Any failure in the save or the inbox calls is logged and shown in a message box.
				// A row added to the table before the failure stays there.
				logger.log(Level.SEVERE, ex.getLocalizedMessage(), ex);
				JOptionPane.showMessageDialog(null, ex.getMessage());
			}
		}
		// reset info:
		appActivityHistoryVO = null;
		disividialog = null;
	}

	/**
	 * Removes only the html and b tags, in all-upper or all-lower case. Example:
	 * "<html><b>Alert</b></html>" becomes "Alert", while "<Html>" is left as is.
	 */
	private String stripHTML(String text) {
		return text.replaceAll("<HTML>", "").replaceAll("<html>", "")
			   .replaceAll("</HTML>", "").replaceAll("</html>", "")
			   .replaceAll("<B>", "").replaceAll("<b>", "")
		       .replaceAll("</B>", "").replaceAll("</b>","");
	}

	/**
	 * Maps each SEARCH activity code id, boxed as a Long, to its AppActivityCodeVO, so the history
	 * table can resolve stored code ids.
	 */
	private void initAppActivityCodeMap() {

		try {
			HashMap activityCodeMap = new HashMap();
			for (java.util.Iterator it = appState
					.getAppActivityCodeList("SEARCH")
					.iterator(); it.hasNext();) {
				AppActivityCodeVO appActivityCodeVO = (AppActivityCodeVO) it
						.next();
				activityCodeMap
						.put(new Long(appActivityCodeVO.getId()), appActivityCodeVO);
			}
			appActivityHistoryTable.setCodeMap(activityCodeMap);
		} catch (Exception ex) {
			logger.log(Level.SEVERE, ex.getLocalizedMessage(), ex);
			// Failures are reported through AppState as fatal, but construction of the panel still
			// goes on.
			AppState.getInstance().handleError(NoraAnalyzerApp.getInstance(),
					ex.getLocalizedMessage(), "Fatal Error",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Returns a new, already expanded twistie around a fresh AttributeAlertSummaryTable. It also
	 * replaces the alertSummaryTable field, so copies read the current result's table.
	 */
	private JTwistiePanel getAlertSummaryPanel(SearchResultInfo pSearchResultInfo) {
		JTwistiePanel searchResultSummaryPanel = new JTwistiePanel(
				ResourceBundle.getBundle("resource/easVisualizer").getString(
						"AlertSummary"));
		searchResultSummaryPanel.setName("alertSummaryTwistie");

		alertSummaryTable = new AttributeAlertSummaryTable(pSearchResultInfo);
		alertSummaryTable.getAccessibleContext().setAccessibleName(
				"Alert Summary Table");
		JPanel tempPanel = new JPanel();
		tempPanel.setLayout(new BoxLayout(tempPanel, BoxLayout.Y_AXIS));

		// The header is added as its own component, because the table sits in a BoxLayout panel
		// rather than a scroll pane.
		tempPanel.add(alertSummaryTable.getTableHeader());
		tempPanel.add(alertSummaryTable);

		searchResultSummaryPanel.setContentPanel(tempPanel);
		searchResultSummaryPanel.expandTwistie();
		return searchResultSummaryPanel;
	}

	/**
	 * Adds one comparison tab titled after entity B. The first tab added since a reset becomes
	 * currentAttributeAlert.
	 */
	private void addAlertTab(EntityInfo pEntityAInfo,
			EntityInfo pEntityBInfo, long alertId,
			List pEntityAttributeInfoList) {
		ResolutionDetailPanel alertPanel = new ResolutionDetailPanel(this);
		alertPanel.setData(pEntityAInfo, pEntityBInfo, alertId,
				pEntityAttributeInfoList, 2);

		String unformattedName = ResourceBundle.getBundle(
				"resource/easVisualizer").getString("MatchToEntityNumber");
		// Example: with entity B id 42, "42" fills {0} of the MatchToEntityNumber pattern to make
		// both the tab title and the component name.
		String conflictName = MessageFormat.format(unformattedName,
				new String[] { Long.toString(pEntityBInfo.getId()) });
		alertPanel.setName(conflictName);

		conflictCounter++;
		alertTabs.addTab(conflictName, alertPanel);

		if (currentAttributeAlert == null) {
			currentAttributeAlert = alertPanel;
		}

		validate();
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {

		// Builds the fixed layout once. setAlert only changes visibility, titles, the summary
		// contents and the tabs.
		setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString(
				"AttributeAlertDetail"));
		setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/image/search_result_16.gif")));
		
		JPanel alertPanel = new JPanel();
        alertPanel.setLayout(new BoxLayout(alertPanel,BoxLayout.Y_AXIS));

		JPanel resultHeader = new JPanel(new GridBagLayout());
		addBtn = new JButton();
		visualizeJgraphBtn = new JButton();
		visualizeBtn = new JButton();
		printBtn = new JButton();

		addBtn.setIcon(new ImageIcon(getClass().getResource(
				"/image/add_16.gif")));
		addBtn.setText(ResourceBundle.getBundle("resource/easVisualizer")
				.getString("SetStatus"));
		addBtn.setToolTipText(ResourceBundle.getBundle("resource/tooltip")
				.getString("alertDetail.button.setStatus"));
		// charAt(0) requires the mnemonic resource values to be non-empty, or construction throws.
		addBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer")
				.getString("SetStatus_MNEM").charAt(0));
		addBtn.setDefaultCapable(false);
		addBtn.setName("setStatusButton");
		addBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				addBtnActionPerformed(evt);
			}
		});

		visualizeJgraphBtn.setIcon(new ImageIcon(getClass().getResource(
				"/image/chart_16.gif")));
		visualizeJgraphBtn.setText(ResourceBundle.getBundle(
				"resource/easVisualizer").getString("Graph"));
		visualizeJgraphBtn.setMnemonic(ResourceBundle.getBundle(
				"resource/easVisualizer").getString("Visualize_MNEM")
				.charAt(0));
		visualizeJgraphBtn.setName("visualizeButton");
		visualizeJgraphBtn
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {

					}
				});

		visualizeBtn.setIcon(new ImageIcon(getClass().getResource("/image/link_16.gif" )));
		visualizeBtn.setText(ResourceBundle.getBundle(
				"resource/easVisualizer").getString("Centrifuge"));
		visualizeBtn.setName("visualizeCentrifugeButton");
		visualizeBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {

			}
		});

		printBtn.setIcon(new ImageIcon(getClass().getResource(
                "/image/printrecord_16.gif")));
		printBtn.setText(ResourceBundle.getBundle("resource/easVisualizer")
				.getString("PrintToPDF"));
		printBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer")
				.getString("PrintToPDF_MNEM").charAt(0));
		printBtn.setName("printReportButton");
		printBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
			}
		});

		alertTitleTwistie = new JTwistiePanel("");
		alertTitleTwistie.setName("alertTitleTwistie");
		Font boldFont = alertTitleTwistie.getFont();
		// One point larger and bold. For example, a 12-point font becomes 13-point bold.
		boldFont = boldFont.deriveFont(boldFont.BOLD, boldFont.getSize2D() + 1);
		alertTitleTwistie.setFont(boldFont);
		alertTitleTwistie.lockTwistie(true, false);
		alertTitleTwistie.setShowTwistie(false);

		// Header row: the title twistie sits in column 0 with weightx 1.0 so it takes the spare
		// width, and the Set Status button sits at its natural size in column 1.
		GridBagConstraints resultHeaderGBC = new GridBagConstraints();
		resultHeaderGBC.gridx = 0;
		resultHeaderGBC.gridy = 0;
		resultHeaderGBC.fill = GridBagConstraints.HORIZONTAL;
		resultHeaderGBC.weightx = 1.0;
		resultHeaderGBC.anchor = GridBagConstraints.WEST;
		resultHeaderGBC.insets = new Insets(2, 0, 2, 3);
		resultHeader.add(alertTitleTwistie, resultHeaderGBC);

		resultHeaderGBC = new GridBagConstraints();
		resultHeaderGBC.gridx = 1;
		resultHeaderGBC.gridy = 0;
		resultHeaderGBC.anchor = GridBagConstraints.WEST;
		resultHeaderGBC.insets = new Insets(2, 3, 2, 3);
		resultHeader.add(addBtn, resultHeaderGBC);

		appActivityHistoryTable = new AppActivityHistoryTable();
		appActivityHistoryTable.getAccessibleContext().setAccessibleName(
				"Status Summary Table");

		alertStatusTwistie = new JTwistiePanel(ResourceBundle.getBundle(
				"resource/easVisualizer").getString("StatusSummary"));
		alertStatusTwistie.setToolTipTextForTwistie(ResourceBundle
				.getBundle("resource/tooltip").getString("alertDetail.twistie"));

		alertStatusTwistie.setName("alertStatusTwistie");

		alertSummaryPanel = new JPanel(new BorderLayout());

		alertTabs = new JTabbedPane();
		alertTabs.getAccessibleContext().setAccessibleName("Alert Detail Tabs");
		// Wrapped tab rows keep every tab title visible, with no scrolling.
		alertTabs.setTabLayoutPolicy(JTabbedPane.WRAP_TAB_LAYOUT);
		sepConflictRelationDisplayPanel = new JPanel();

		sepConflictRelationDisplayPanel.setLayout(new BorderLayout());
		sepConflictRelationDisplayPanel.setBorder(new EtchedBorder());

		sepConflictRelationDisplayPanel
				.setName("sepConflictRelationDisplayPanel");
		sepConflictRelationDisplayPanel.add(alertTabs, BorderLayout.CENTER);

		JPanel alertTabsPanel = new JPanel(new BorderLayout());
		alertTabsPanel.setName("AlertTabs");

		// A Swing component has one parent, so this add moves alertTabs out of
		// sepConflictRelationDisplayPanel and into alertTabsPanel.
		alertTabsPanel.add(alertTabs, BorderLayout.CENTER);

		// Stacked top to bottom: header, status history, gap, summary, gap.
		alertPanel.add(resultHeader);
		alertPanel.add(alertStatusTwistie);
		alertPanel.add(Box.createVerticalStrut(7));
		alertPanel.add(alertSummaryPanel);
		alertPanel.add(Box.createVerticalStrut(7));
		
		JPanel mainPanel = new JPanel(new BorderLayout());
		// The stacked sections sit at their preferred height in NORTH, and the tabs in CENTER take
		// the rest of the space.
		mainPanel.add(alertPanel, BorderLayout.NORTH);
		mainPanel.add(alertTabsPanel,BorderLayout.CENTER);
		mainPanel.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 0));

		setContentPane(mainPanel);
	}

	/**
	 * Loads the status history of the current search result in the background and fills the status
	 * section when it finishes.
	 */
	private class LoadActivityHistoryThread extends SwingThread {
		public LoadActivityHistoryThread(SearchResultInfo pAlertIDObj) {
			super(pAlertIDObj);
			setShowWaitCursor(true);
		}

		/**
		 * Reads currentSearchResultInfo from the panel when it runs, not from the argument. A
		 * failure is caught and returned as the value rather than thrown.
		 */
		public Object doWork(Object pAlertIDObj) throws Exception {

			try {
				Search searchProcessor = serviceLocator
						.getSearch(AttributeAlertPanel.this.currentSearchResultInfo
								.getSearchId());

				return searchProcessor
						.getResultAppActivityHistory(AttributeAlertPanel.this.currentSearchResultInfo
								.getId());
			} catch (Exception ex) {
				return ex;
			}
		}

		/**
		 * On success it sets the table data and rebuilds the status section with the table header
		 * above the table. On error it logs and reports the exception through AppState.
		 */
		public void finishWork(Object pValue, boolean pError, Exception pException) {
			if (!pError) {
				appActivityHistoryTable.setData((List) pValue);
				JPanel alertStatusPanel = new JPanel();
				alertStatusPanel.setLayout(new BoxLayout(alertStatusPanel,
						BoxLayout.Y_AXIS));
				alertStatusPanel
						.add(appActivityHistoryTable.getTableHeader());
				alertStatusPanel.add(appActivityHistoryTable);
				alertStatusTwistie.setContentPanel(alertStatusPanel);

				// The section is expanded only when at least one activity row exists, and
				// collapsed when there are none.
				if (appActivityHistoryTable.getRowCount() == 0) {
					showDispositions(false);
				} else {
					showDispositions(true);
				}
				setShowWaitCursor(false);
				alertTabs.requestFocus();
			} else {
				setShowWaitCursor(false);
				logger.log(Level.SEVERE, pException.getLocalizedMessage(), pException);
				AppState.getInstance().handleError(AttributeAlertPanel.this,
						pException.getLocalizedMessage(), "Unrecoverable error",
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}

}
