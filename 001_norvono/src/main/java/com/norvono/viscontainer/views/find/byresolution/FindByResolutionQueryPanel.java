/*
 * Collects entity search criteria in a Swing form and runs the search on a background
 * EntitySearchThread. The constructor wraps the type lists from AppState, calls initComponents to
 * build the form, then clears the tables and sets the default expiration date. The form covers
 * data source, likeness level and tables of names, addresses, identifiers, characteristics and
 * e-mails. In "Create" mode it also holds reason code, case number, comment and expiration date.
 * The search button runs extractSearchCriteria, which commits any open cell edit, validates and
 * builds a SearchCriteria, then starts the thread. The thread's property change events drive the
 * result displayer and the progress monitor, and the panel relays date changes between the
 * expiration field and its calendar button.
 */
package com.norvono.viscontainer.views.find.byresolution;

import com.norvono.address.AddressVO;
import com.norvono.attribute.AttributeInfo;
import com.norvono.attributetype.AttributeTypeVO;
import com.norvono.code.CodeVO;
import com.norvono.common.InvalidDataException;
import com.norvono.common.MultiDateFormat;
import com.norvono.datasourcecode.DataSourceCodeVO;
import com.norvono.emailaddress.EMailAddressVO;
import com.norvono.entity.EntityInfo;
import com.norvono.entity.EntityVO;
import com.norvono.entity.SearchCriteria;
import com.norvono.idanalyzer.ServiceLocatorInterface;
import com.norvono.name.NameVO;
import com.norvono.noraanalyzer.ObjectWrapper;
import com.norvono.number.NumberVO;
import com.norvono.numbertype.NumberTypeVO;
import com.norvono.swing.AttributeTypeComboBox;
import com.norvono.swing.AttributeTypeTableCellRenderer;
import com.norvono.swing.CodeComboBox;
import com.norvono.swing.DataSourceCodeComboBox;
import com.norvono.swing.EASJOptionPane;
import com.norvono.swing.NumberTypeComboBox;
import com.norvono.swing.NumberTypeTableCellRenderer;
import com.norvono.swing.ProgressWaitManager;
import com.norvono.swing.TableFocusTracker;
import com.norvono.swing.Utilities;
import com.norvono.swing.ValidatingAddressTable;
import com.norvono.swing.ValidatingAttributeTable;
import com.norvono.swing.ValidatingEMailTable;
import com.norvono.swing.ValidatingJTable;
import com.norvono.swing.ValidatingNameTable;
import com.norvono.swing.ValidatingNumberTable;
import com.norvono.swing.cal.CalendarButton;
import com.norvono.util.NetworkUniqueIdGenerator;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.swingcomponents.glassbutton.JGlassButton;
import com.norvono.viscontainer.views.find.QueryPanel;
import com.norvono.viscontainer.views.find.QueryProgressMonitorInterface;
import com.norvono.viscontainer.views.find.ResultDisplayerInterface;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.SocketException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.CellEditor;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Each validating table receives this panel as its TableFocusTracker in initComponents, and
 * extractSearchCriteria reads the recorded table to stop an open edit. The PropertyChangeListener
 * side relays dates between the expiration field and the calendar button.
 */
public class FindByResolutionQueryPanel extends QueryPanel implements
		TableFocusTracker, PropertyChangeListener {

	private static final long serialVersionUID = 1L;

	private static Logger logger = Logger.getLogger(FindByResolutionQueryPanel.class.getName());

	/**
	 * Set once, on the first initComponents call. It is also the fallback source that
	 * getMinLikeScore reads when the current preferences lack a level's score.
	 */
	private com.norvono.viscontainer.preferences.AppPreferences appPrefs;
	/**
	 * Written by DataSourceNameChangeListener whenever the "dataSourceName" preference changes.
	 */
	private String dataSourceName;


	/**
	 * Replaced on every search. The listener built in searchBtnActionPerformed reads criteria and
	 * results through this field when each event arrives.
	 */
	private EntitySearchThread searchThread;
	/**
	 * Prepended by addDefaultItem to the number types offered by the type-column editor of the
	 * identifier table, so this entry is always first in that combo.
	 */
	public static final NumberTypeVO DEFAULT_NUMBER_TYPE = new NumberTypeVO(
			(short) 0, null, " ", null, (short) 0, (short) 0, null, null,
			null, null, null, null, null, null, null, 0, null, (short) 0,
			(short) 0);
	/**
	 * Prepended by addDefaultItem to the attribute types in the characteristic table's type-column
	 * editor.
	 */
	public static final AttributeTypeVO DEFAULT_ATTRIBUTE_TYPE = new AttributeTypeVO(
			(short) 0, null, " ", null, null, 0, null, null, null, null, null,
			999);
	/**
	 * Prepended by addDefaultItem to the ADDR_TYPE codes in the e-mail table's type-column editor.
	 */
	public static final CodeVO DEFAULT_EMAIL_TYPE = new CodeVO(null, null,
			" ", null, null, null, null);
	private JPanel addressPanel;
	private ValidatingAddressTable addressTable;
	private AppState appState ;
	private JPanel attributePanel;
	private ValidatingAttributeTable attributeTable;
	private DataSourceCodeComboBox dataSourceCode;
	private JLabel dataSourceCodeLabel;
	private JPanel emailPanel;
	private ValidatingEMailTable emailTable;
	/**
	 * Exists only in Create mode and is null in Search mode. Its MultiDateFormat formatter is also
	 * used to parse its text in extractSearchCriteria.
	 */
	private JFormattedTextField expirationDate;
	private CalendarButton expirationCalButton;
	private JLabel expirationDateLabel;
	private JPanel fillerPanel;
	/**
	 * Hidden, but still part of the criteria: extractSearchCriteria parses its text with
	 * Long.parseLong. For example, the initial text "100" becomes a maximum of 100.
	 */
	private JTextField maxReturnCnt;
	private JLabel maxReturnCntLabel;
	/**
	 * Holds the four "score - label" strings built in initComponents. getCurrentMinLikeScore maps
	 * the selected string back to a preference key.
	 */
	private JComboBox minLikeScore;
	private JLabel minLikeScoreLabel;
	private JPanel miscPanel;
	/**
	 * Set by the tables through setMostRecentlyFocusedTable. Null until a table reports focus, in
	 * which case extractSearchCriteria skips stopping an edit.
	 */
	private JTable mostRecentlyFocusedTable;
	private JPanel namePanel;
	private ValidatingNameTable nameTable;
	/**
	 * May stay null after the constructor if getInstance threw SocketException.
	 * extractSearchCriteria retries before drawing an id.
	 */
	private NetworkUniqueIdGenerator networkUniqueIdGenerator;
	private JPanel numberPanel;
	private ValidatingNumberTable numberTable;

	/**
	 * True when this panel gathers search criteria for creating a persistent
	 * search; false for a normal, non-persistent search.
	 */
	private boolean isPanelUsedForCreatingPersistentSearch;

	private JPanel persistentSearchPanel;
	/**
	 * Created only in Create mode. Its selected CodeVO supplies sc.reasonCode.
	 */
	private CodeComboBox reasonCode;
	private JLabel reasonCodeLabel;
	private JGlassButton resetBtn;
	private JGlassButton searchBtn;
	private JPanel searchDataPanel;
	private JPanel searchResetPanel;
	private ServiceLocatorInterface serviceLocator;
	private JPanel sourceScoreCountPanel;
	/**
	 * The case number field, created only in Create mode. It becomes mandatory when
	 * requireCaseNumber is true.
	 */
	private JTextField userText1;
	private JLabel userText1Label;
	/**
	 * The comment field, created only in Create mode. Its text goes to sc.userText2.
	 */
	private JTextField userText2;
	private JLabel userText2Label;
	/**
	 * These four labels are the exact strings put into the minLikeScore model.
	 * getCurrentMinLikeScore compares the selection to them with equals, so they must not be
	 * rebuilt without rebuilding the model.
	 */
	private String isEntity;
	private String anyRelationship;
	private String closeEntityMatch;
	private String goodRelationship;
	
	// Attribute Types.
	private Object[] attributeTypeList;
	private Object[] dataSourceList;
	private Object[] numberTypeList;
	private EntitySearchResultTableModel searchResultTableModel;

	/**
	 * Set only in Create mode from the REQUIRE_CASE_NUMBER_FOR_AAG system parameter. When true,
	 * the case number field is tinted and an empty case number is rejected in
	 * extractSearchCriteria.
	 */
	private boolean requireCaseNumber = false;

	/**
	 * Builds the find-by-resolution query panel. The parameter determines what
	 * "mode" this panel is, which will cause the labels and state of components
	 * to vary. The default mode is "Search" not "Create".
	 * 
	 * @param isPanelUsedForCreatingPersistentSearch
	 *            if true, this will set the panel into "Create" mode.
	 * @param qpmi
	 *            mediator object to allow displaying progress info back on
	 *            the Main form
	 * @param rdi
	 *            mediator object that receives the search results for display
	 *            on the shared Main form.
	 */
	public FindByResolutionQueryPanel(
			boolean isPanelUsedForCreatingPersistentSearch,
			QueryProgressMonitorInterface qpmi, ResultDisplayerInterface rdi) {
		super(qpmi, rdi);

		// Must be assigned before initComponents runs, because it decides which components are
		// created and laid out.
		this.isPanelUsedForCreatingPersistentSearch = isPanelUsedForCreatingPersistentSearch;
		
		// A SocketException here is only logged. networkUniqueIdGenerator then stays null until
		// extractSearchCriteria obtains it again before drawing its id.
		try {
			networkUniqueIdGenerator = NetworkUniqueIdGenerator.getInstance();
		} catch (SocketException e) {
			logger.log(Level.SEVERE, e.getMessage(), e);
		}

		// An exception anywhere in this block is logged and the constructor still returns
		// normally. Steps after the failing one do not run, so their fields stay unset.
		try {
			// appState must be set before initComponents, since getDataSourceName reads it for
			// every code list lookup. serviceLocator is the source of those lookups.
			appState = AppState.getInstance();
			serviceLocator = ServiceLocator.getInstance();
			// The attribute types come from a map, so its values are copied into a list to allow
			// indexed access.
			List attTypes = new ArrayList();
			attTypes.addAll(AppState.getInstance().getAttributeTypeList().values());
			if (attTypes != null) {
				int size = attTypes.size();
				attributeTypeList = new Object[size];
				for (int i = 0; i < size; i++) {
					// Each anonymous wrapper holds one AttributeTypeVO and renders as its
					// description, so a component that shows the wrapper displays the description
					// text.
					ObjectWrapper attTypeitem = new ObjectWrapper() {
						private AttributeTypeVO obj;
						/*
						 * (non-Javadoc)
						 * 
						 * @see
						 * com.norvono.noraanalyzer.ObjectWrapper#getObject()
						 */
						public Object getObject() {
							return obj;
						}

						/*
						 * (non-Javadoc)
						 * 
						 * @see
						 * com.norvono.noraanalyzer.ObjectWrapper#setObject(java
						 * .lang.Object)
						 */
						public void setObject(Object obj) {
							this.obj = (AttributeTypeVO) obj;
						}

						/*
						 * (non-Javadoc)
						 * 
						 * @see java.lang.Object#toString()
						 */
						public String toString() {
							return obj.getDescript();
						}
					};
					// setObject casts its argument, so an element that is not an AttributeTypeVO
					// throws ClassCastException, which the outer catch logs.
					attTypeitem.setObject(attTypes.get(i));
					attributeTypeList[i] = attTypeitem;
				}
			} else {
				this.attributeTypeList = new Object[] {};
			}

			// A null data source list yields an empty array instead of a failure. The same rule
			// holds for the number types below.
			List dStrings = AppState.getInstance().getDataSourceList();
			if (dStrings != null) {
				int size = dStrings.size();
				dataSourceList = new Object[size];
				for (int i = 0; i < size; i++) {
					// Wraps a DataSourceCodeVO the same way, so the wrapper displays the code's
					// description.
					ObjectWrapper ds = new ObjectWrapper() {
						private DataSourceCodeVO obj;

						/*
						 * (non-Javadoc)
						 * 
						 * @see
						 * com.norvono.noraanalyzer.ObjectWrapper#getObject()
						 */
						public Object getObject() {
							return obj;
						}

						/*
						 * (non-Javadoc)
						 * 
						 * @see
						 * com.norvono.noraanalyzer.ObjectWrapper#setObject(java
						 * .lang.Object)
						 */
						public void setObject(Object obj) {
							this.obj = (DataSourceCodeVO) obj;
						}

						/*
						 * (non-Javadoc)
						 * 
						 * @see java.lang.Object#toString()
						 */
						public String toString() {
							return obj.getDescript();
						}
					};
					ds.setObject(dStrings.get(i));
					dataSourceList[i] = ds;
				}
			} else {
				this.dataSourceList = new Object[] {};
			}
			
			/*
			 * Loads the number types for the find query panel. Please note
			 * that the results here will be VO objects, not strings.
			 */
			List nTypes = AppState.getInstance().getNumberTypeList();
			if (nTypes != null) {
				int size = nTypes.size();
				numberTypeList = new Object[size];
				for (int i = 0; i < size; i++) {
					// Wraps a NumberTypeVO the same way, so the wrapper displays the number type's
					// description.
					ObjectWrapper numberTypeitem = new ObjectWrapper() {
						private NumberTypeVO obj;
						/*
						 * (non-Javadoc)
						 * 
						 * @see
						 * com.norvono.noraanalyzer.ObjectWrapper#getObject()
						 */
						public Object getObject() {
							return obj;
						}

						/*
						 * (non-Javadoc)
						 * 
						 * @see
						 * com.norvono.noraanalyzer.ObjectWrapper#setObject(java
						 * .lang.Object)
						 */
						public void setObject(Object obj) {
							this.obj = (NumberTypeVO) obj;
						}

						/*
						 * (non-Javadoc)
						 * 
						 * @see java.lang.Object#toString()
						 */
						public String toString() {
							return obj.getDescript();
						}
					};
					numberTypeitem.setObject(nTypes.get(i));
					numberTypeList[i] = numberTypeitem;
				}
			} else {
				this.numberTypeList = new Object[] {};
			}

			searchResultTableModel = new EntitySearchResultTableModel();

			// The order matters: clearAllFields needs the tables that initComponents creates.
			// setDefaultExpirationDate needs the expiration field, which exists only after
			// initComponents in Create mode.
			initComponents();

			clearAllFields();
			setDefaultExpirationDate();
		} catch (Exception ex) {
			logger.log(Level.SEVERE, ex.getLocalizedMessage(), ex);

		}
	}

	/**
	 * Builds and lays out the components of this panel.
	 */
	protected void initComponents() {
		// A GridBag container holding every section. At the end it is wrapped in a scroll pane and
		// becomes the panel's only child.
		JPanel top = new JPanel();
		dataSourceCodeLabel = new JLabel();
		dataSourceCode = new DataSourceCodeComboBox();
		dataSourceCodeLabel.setLabelFor(dataSourceCode);
		// Loads the search data source codes for the current data source. On failure the error is
		// logged and reported through handleError, and building continues.
		try {
			List sources = serviceLocator.getDataSourceCodeHome().selectSearchCodeList(getDataSourceName());
			dataSourceCode.setData(sources);
		} catch (Exception ex) {
			logger.log(Level.SEVERE, ex.getLocalizedMessage(), ex);
			AppState.getInstance().handleError(this, ex.getLocalizedMessage(), "Unrecoverable error", JOptionPane.ERROR_MESSAGE);
		}
		
		minLikeScoreLabel = new JLabel();
		minLikeScore = new JComboBox();
		minLikeScoreLabel.setLabelFor(minLikeScore);
		maxReturnCntLabel = new JLabel();
		maxReturnCnt = new JTextField();
		maxReturnCntLabel.setLabelFor(maxReturnCnt);
		// The parameter value "0", compared ignoring case, turns the case number requirement off.
		// Any other value turns it on, so "1" or "yes" both give true.
		if (isPanelUsedForCreatingPersistentSearch) {
			String tp2_system_param = AppState.getInstance().getSystemParam(
					"VISUALIZER", "REQUIRE_CASE_NUMBER_FOR_AAG");
			requireCaseNumber = !tp2_system_param.equalsIgnoreCase("0");

			reasonCodeLabel = new JLabel();
			reasonCode = new CodeComboBox();
			reasonCodeLabel.setLabelFor(reasonCode);
			try {
				// The reason choices are the SEARCH_REASON codes for the current data source. A
				// failure is reported and building continues.
				List sources = serviceLocator.getCodeHome().selectByType(getDataSourceName(), "SEARCH_REASON");
				reasonCode.setData(sources);
			} catch (Exception ex) {
				logger.log(Level.SEVERE, ex.getLocalizedMessage(), ex);
				AppState.getInstance().handleError(this, ex.getLocalizedMessage(), "Unrecoverable error", JOptionPane.ERROR_MESSAGE);
			}
			userText1Label = new JLabel();
			userText1 = new JTextField();
			if (requireCaseNumber) {
				// The light yellow background shows the case number as a required field when
				// requireCaseNumber is on.
				userText1.setBackground(new Color(255, 255, 192));
			}
			userText1Label.setLabelFor(userText1);
			userText2Label = new JLabel();
			userText2 = new JTextField();
			userText2Label.setLabelFor(userText2);
		}
		// Also Create-mode only. The date field uses the same MultiDateFormat type that
		// extractSearchCriteria later parses with.
		if (isPanelUsedForCreatingPersistentSearch) {
			persistentSearchPanel = new JPanel();
			expirationDateLabel = new JLabel();
			expirationDate = new JFormattedTextField(new MultiDateFormat());
			expirationDateLabel.setLabelFor(expirationDate);
		}
		namePanel = new JPanel();
		// Each table gets this panel as its focus tracker, and the matching initialize method
		// installs an empty 20-row model right after construction.
		nameTable = new ValidatingNameTable(this);
		initializeNameTableModel();
		addressPanel = new JPanel();
		addressTable = new ValidatingAddressTable(this);
		initializeAddressTableModel();
		miscPanel = new JPanel();
		numberPanel = new JPanel();
		numberTable = new ValidatingNumberTable(this, getDataSourceName());
		initializeNumberTableModel();
		attributePanel = new JPanel();
		attributeTable = new ValidatingAttributeTable(this, getDataSourceName());
		initializeAttributeTableModel();
		emailPanel = new JPanel();
		emailTable = new ValidatingEMailTable(this);
		initializeEmailTableModel();
		fillerPanel = new JPanel();
		resetBtn = new JGlassButton();
		searchBtn = new JGlassButton();

		top.setLayout(new GridBagLayout());

		top.setOpaque(false);
		searchResetPanel = new JPanel();
		searchResetPanel.setLayout(new GridBagLayout());

		searchResetPanel.setOpaque(false);
		// In Create mode the button reads "Create" from Utilities.getNLS. In Search mode it reads
		// "Search" from the resource bundle. Either way the mnemonic is the first character of the
		// localized mnemonic string.
		if (isPanelUsedForCreatingPersistentSearch) {
			searchBtn.setText(Utilities.getNLS("Create"));
			searchBtn
					.setMnemonic(Utilities.getNLS("CreateMnemonic").charAt(0));
			searchBtn.setName("searchBtn");
		} else {
			searchBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString(
					"Search"));
			searchBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString(
					"Search_MNEM").charAt(0));
			searchBtn.setName("searchBtn");
		}
		searchBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				searchBtnActionPerformed(evt);
			}
		});

		// The search button sits in column 0 and the reset button in column 1 of searchResetPanel,
		// which spans the first row of top.
		GridBagConstraints gridBagConstraints29 = new java.awt.GridBagConstraints();
		gridBagConstraints29.gridx = 0;
		gridBagConstraints29.gridy = 0;
		gridBagConstraints29.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints29.insets = new java.awt.Insets(5, 4, 2, 2);
		searchResetPanel.add(searchBtn, gridBagConstraints29);

		resetBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString(
				"Reset"));
		resetBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString(
				"Reset_MNEM").charAt(0));
		resetBtn.setName("resetBtn");
		resetBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				resetBtnActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints30 = new java.awt.GridBagConstraints();
		gridBagConstraints30.gridx = 1;
		gridBagConstraints30.gridy = 0;
		gridBagConstraints30.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints30.insets = new java.awt.Insets(5, 4, 2, 7);
		searchResetPanel.add(resetBtn, gridBagConstraints30);

		GridBagConstraints gridBagConstraints31 = new java.awt.GridBagConstraints();
		gridBagConstraints31.gridx = 0;
		gridBagConstraints31.gridy = 0;
		gridBagConstraints31.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		gridBagConstraints31.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints31.insets = new java.awt.Insets(0, 0, 0, 0);
		top.add(searchResetPanel, gridBagConstraints31);

		sourceScoreCountPanel = new JPanel();
		sourceScoreCountPanel.setLayout(new GridBagLayout());

		sourceScoreCountPanel.setOpaque(false);
		dataSourceCodeLabel
				.setText(ResourceBundle.getBundle("resource/easVisualizer").getString(
						"DataSourceCode_DescriptionLabel"));
		// Row 2 of sourceScoreCountPanel holds pairs in columns 0 to 5: data source, minimum
		// score, then the hidden maximum count.
		GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
		gridBagConstraints12.gridx = 0;
		gridBagConstraints12.gridy = 2;
		gridBagConstraints12.weightx = 0.1;
		gridBagConstraints12.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints12.insets = new java.awt.Insets(2, 7, 2, 7);
		sourceScoreCountPanel.add(dataSourceCodeLabel, gridBagConstraints12);

		dataSourceCode.setName("dataSourceCode");
		GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
		gridBagConstraints13.gridx = 1;
		gridBagConstraints13.gridy = 2;
		gridBagConstraints13.weightx = 0.1;
		gridBagConstraints13.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints13.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints13.insets = new java.awt.Insets(2, 2, 2, 4);
		sourceScoreCountPanel.add(dataSourceCode, gridBagConstraints13);

		minLikeScoreLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("MinimumScore"));		
		GridBagConstraints gridBagConstraints= new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		sourceScoreCountPanel.add(minLikeScoreLabel, gridBagConstraints);
		
        
        // appPrefs is null only on the first call for this instance, so the listener is registered
        // once per panel. Through the listener the AppPreferences instance keeps a reference to this
        // panel.
        if(appPrefs == null) {
        	appPrefs = com.norvono.viscontainer.preferences.AppPreferences.getInstance();
        	appPrefs.addPropertyChangeListener("dataSourceName", new DataSourceNameChangeListener());
        }
		com.norvono.viscontainer.preferences.AppPreferences appPreferences = 
			com.norvono.viscontainer.preferences.AppPreferences.getInstance();
		// The current preferences are read first. A missing key falls back to the
		// "...MinLikeScore" preference and then to the literal default. For example, with neither
		// "isEntity" nor "isEntityMinLikeScore" set, the label starts with "100".
		Properties currentPropertyValues = appPreferences.getCurrentPreferences();
		String isEntityScore = currentPropertyValues.getProperty("isEntity");
		String closeEntityMatchScore = currentPropertyValues.getProperty("closeEntityMatch");
		String goodRelationshipScore = currentPropertyValues.getProperty("goodRelationship");
		String anyRelationshipScore = currentPropertyValues.getProperty("anyRelationship");
		
		if (isEntityScore == null)
			isEntityScore = appPrefs.getProperty("isEntityMinLikeScore", "100");
		if (closeEntityMatchScore == null)
			closeEntityMatchScore = appPrefs.getProperty("closeEntityMatchMinLikeScore", "85");
		if (goodRelationshipScore == null)
			goodRelationshipScore = appPrefs.getProperty("goodRelationshipMinLikeScore", "35");
		if (anyRelationshipScore == null)
			anyRelationshipScore = appPrefs.getProperty("anyRelationshipMinLikeScore", "1");

		// Constructs strings of format "score - relationship" for the combo box.
		anyRelationship = new StringBuffer().append(anyRelationshipScore)
				.append(" - ").append(ResourceBundle.getBundle("resource/easVisualizer").getString("AnyRelationshipLabel"))
				.toString();
		goodRelationship = new StringBuffer().append(goodRelationshipScore)
				.append(" - ").append(ResourceBundle.getBundle("resource/easVisualizer").getString("GoodRelationshipLabel"))
				.toString();
		closeEntityMatch = new StringBuffer().append(closeEntityMatchScore)
				.append(" - ").append(ResourceBundle.getBundle("resource/easVisualizer").getString("CloseEntityMatchLabel"))
				.toString();
		isEntity = new StringBuffer().append(isEntityScore).append(" - ")
				.append(ResourceBundle.getBundle("resource/easVisualizer").getString("IsEntityLabel")).toString();

		// DefaultComboBoxModel selects the first element, so a new panel starts at the
		// anyRelationship level. The list order is any, good, close, then isEntity.
		minLikeScore.setModel(new javax.swing.DefaultComboBoxModel(new String[] 
		      { anyRelationship, goodRelationship, closeEntityMatch, isEntity }));
		GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
		gridBagConstraints14.gridx = 3;
		gridBagConstraints14.gridy = 2;
		gridBagConstraints14.weightx = 0.1;
		gridBagConstraints14.fill = java.awt.GridBagConstraints.HORIZONTAL;
		sourceScoreCountPanel.add(minLikeScore, gridBagConstraints14);

		maxReturnCntLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString(
				"MaximumReturnCount"));
		
		GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
		gridBagConstraints15.gridx = 4;
		gridBagConstraints15.gridy = 2;
		gridBagConstraints15.weightx = 0.1;
		gridBagConstraints15.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints15.insets = new java.awt.Insets(2, 7, 2, 2);
		sourceScoreCountPanel.add(maxReturnCntLabel, gridBagConstraints15);
		// The label and field stay in the layout while hidden, so unhiding them needs no layout
		// change.
		maxReturnCntLabel.setVisible(false);

		maxReturnCnt.setName("maxReturnCnt");
		maxReturnCnt.setPreferredSize(new java.awt.Dimension(80, 19));
		// Seeds the hidden count from the "linesToDisplay" property, or "100" when that property
		// is missing or empty.
		maxReturnCnt.setText(getInitialMaxReturnCntText());
		GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
		gridBagConstraints16.gridx = 5;
		gridBagConstraints16.gridy = 2;
		gridBagConstraints16.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints16.insets = new java.awt.Insets(2, 2, 2, 4);
		sourceScoreCountPanel.add(maxReturnCnt, gridBagConstraints16);

		maxReturnCnt.setVisible(false);

		GridBagConstraints gridBagConstraints32 = new java.awt.GridBagConstraints();
		gridBagConstraints32.gridx = 0;
		gridBagConstraints32.gridy = 2;
		gridBagConstraints32.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		gridBagConstraints32.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints32.insets = new java.awt.Insets(0, 4, 0, 7);
		top.add(sourceScoreCountPanel, gridBagConstraints32);

		searchDataPanel = new JPanel();
		searchDataPanel.setLayout(new GridBagLayout());

		searchDataPanel.setOpaque(false);
		// Create mode only. Reason code and case number fill row 0 and the comment fills row 1 of
		// searchDataPanel, which is placed at row 3 of top.
		if (isPanelUsedForCreatingPersistentSearch) {
			reasonCodeLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString(
					"ReasonCode"));
			GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
			gridBagConstraints17.gridx = 0;
			gridBagConstraints17.gridy = 0;
			gridBagConstraints17.anchor = java.awt.GridBagConstraints.EAST;
			gridBagConstraints17.insets = new java.awt.Insets(2, 2, 2, 2);
			searchDataPanel.add(reasonCodeLabel, gridBagConstraints17);

			GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
			gridBagConstraints18.gridx = 1;
			gridBagConstraints18.gridy = 0;
			gridBagConstraints18.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints18.insets = new java.awt.Insets(2, 2, 2, 4);
			searchDataPanel.add(reasonCode, gridBagConstraints18);

			userText1Label.setText(ResourceBundle.getBundle("resource/easVisualizer").getString(
					"CaseNumber"));
			GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
			gridBagConstraints19.gridx = 2;
			gridBagConstraints19.gridy = 0;
			gridBagConstraints19.anchor = java.awt.GridBagConstraints.EAST;
			gridBagConstraints19.insets = new java.awt.Insets(2, 4, 2, 2);
			searchDataPanel.add(userText1Label, gridBagConstraints19);

			GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
			gridBagConstraints20.gridx = 3;
			gridBagConstraints20.gridy = 0;
			gridBagConstraints20.gridwidth = java.awt.GridBagConstraints.REMAINDER;
			gridBagConstraints20.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints20.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints20.weightx = 0.1;
			gridBagConstraints20.insets = new java.awt.Insets(2, 2, 2, 2);
			searchDataPanel.add(userText1, gridBagConstraints20);

			userText2Label.setText(ResourceBundle.getBundle("resource/easVisualizer").getString(
					"Comment"));
			GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
			gridBagConstraints21.gridx = 0;
			gridBagConstraints21.gridy = 1;
			gridBagConstraints21.anchor = java.awt.GridBagConstraints.EAST;
			gridBagConstraints21.insets = new java.awt.Insets(2, 4, 2, 2);
			searchDataPanel.add(userText2Label, gridBagConstraints21);

			GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
			gridBagConstraints22.gridx = 1;
			gridBagConstraints22.gridy = 1;
			gridBagConstraints22.gridwidth = java.awt.GridBagConstraints.REMAINDER;
			gridBagConstraints22.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints22.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints22.weightx = 0.25;
			gridBagConstraints22.insets = new java.awt.Insets(2, 2, 2, 2);
			searchDataPanel.add(userText2, gridBagConstraints22);

			GridBagConstraints gridBagConstraints33 = new java.awt.GridBagConstraints();
			gridBagConstraints33.gridx = 0;
			gridBagConstraints33.gridy = 3;
			gridBagConstraints33.gridwidth = java.awt.GridBagConstraints.REMAINDER;
			gridBagConstraints33.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints33.weightx = 0.1;
			gridBagConstraints33.insets = new java.awt.Insets(2, 7, 2, 7);
			top.add(searchDataPanel, gridBagConstraints33);

		} // end if isPanelUsedForCreatingPersistentSearch

		/**
		 * Row counter for the panels below; the persistent search panel only
		 * takes a row in "Create" mode.
		 */
		int increment = 4;
		
		if (isPanelUsedForCreatingPersistentSearch) {
			persistentSearchPanel.setLayout(new GridBagLayout());

			persistentSearchPanel.setOpaque(false);
			expirationDateLabel.setText(Utilities.getNLS("ExpirationDate"));
			expirationDateLabel.setEnabled(false);
			GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
			gridBagConstraints23.gridx = 0;
			gridBagConstraints23.gridy = 0;
			gridBagConstraints23.anchor = java.awt.GridBagConstraints.EAST;
			gridBagConstraints23.insets = new java.awt.Insets(2, 4, 2, 2);
			persistentSearchPanel.add(expirationDateLabel,
					gridBagConstraints23);

			expirationDate.setPreferredSize(new java.awt.Dimension(100, 19));
			expirationDate.setEnabled(true);
			GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
			gridBagConstraints24.gridx = 1;
			gridBagConstraints24.gridy = 0;
			gridBagConstraints24.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints24.insets = new java.awt.Insets(2, 2, 2, 4);
			persistentSearchPanel.add(expirationDate, gridBagConstraints24);
			expirationDate.setName("date");
			// The panel listens to both the field and the button, and the button listens to the
			// panel. A change on either side therefore reaches the other through propertyChange.
			expirationDate.addPropertyChangeListener(this);

			// setDefaultExpirationDate has not run yet at this point in construction, so a fresh
			// field returns null here. The date reaches the button later, through the "value"
			// event that setValue fires.
			Date now = (Date) expirationDate.getValue();
			expirationCalButton = new CalendarButton("date", now);
			expirationCalButton.getAccessibleContext().setAccessibleName(
					Utilities.getNLS("ExpirationDate"));
			// The calendar button is kept out of the focus cycle, so tabbing moves from the date
			// field to the next control.
			expirationCalButton.setFocusable(false);
			expirationCalButton.addPropertyChangeListener(this);
			this.addPropertyChangeListener(expirationCalButton);

			expirationCalButton.setEnabled(true);
			GridBagConstraints gridBagConstraints25 = new java.awt.GridBagConstraints();
			gridBagConstraints25.gridx = 3;
			gridBagConstraints25.gridy = 0;
			gridBagConstraints25.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints25.insets = new java.awt.Insets(2, 2, 2, 4);
			persistentSearchPanel.add(expirationCalButton, gridBagConstraints25);

			// The filler's horizontal weight takes the spare width, keeping the date controls
			// packed to the left.
			JPanel filler1 = new JPanel();
			GridBagConstraints gridBagConstraints26 = new java.awt.GridBagConstraints();
			gridBagConstraints26.gridx = 4;
			gridBagConstraints26.gridy = 0;
			gridBagConstraints26.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints26.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints26.weightx = 0.10;
			gridBagConstraints26.insets = new java.awt.Insets(2, 4, 2, 2);
			persistentSearchPanel.add(filler1, gridBagConstraints26);

			GridBagConstraints gridBagConstraints34 = new java.awt.GridBagConstraints();
			gridBagConstraints34.gridx = 0;
			// Rows in top are counted from 4 and each section pre-increments. In Create mode this
			// gives persistent panel 5, names 6, addresses 7, misc 8, e-mail 9 and filler 10. In
			// Search mode it gives names 5 through filler 9.
			gridBagConstraints34.gridy = ++increment;
			gridBagConstraints34.gridwidth = 7;
			gridBagConstraints34.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints34.weightx = 0.50;
			gridBagConstraints34.insets = new java.awt.Insets(2, 7, 2, 7);
			top.add(persistentSearchPanel, gridBagConstraints34);

		}

		namePanel.setLayout(new java.awt.BorderLayout());

		namePanel.setBorder(new javax.swing.border.TitledBorder(ResourceBundle
				.getBundle("resource/easVisualizer").getString("NameList")));
		namePanel.setOpaque(false);
		nameTable.setName("nameTable");
		nameTable.getAccessibleContext().setAccessibleName(
				ResourceBundle.getBundle("resource/easVisualizer").getString("NameList"));
		nameTable.setRowSelectionAllowed(false);
		javax.swing.JScrollPane jScrollTemp27 = new javax.swing.JScrollPane(
				nameTable);
		// A preferred width of 0 is harmless because the GridBag fill is HORIZONTAL. The height of
		// 63 pixels shows a few rows, and the scroll pane exposes the rest of the 20.
		jScrollTemp27.setPreferredSize(new java.awt.Dimension(0, 63));
		namePanel.add(jScrollTemp27, java.awt.BorderLayout.CENTER);

		GridBagConstraints gridBagConstraints35 = new java.awt.GridBagConstraints();
		gridBagConstraints35.gridx = 0;
		gridBagConstraints35.gridy = ++increment;
		gridBagConstraints35.gridwidth = 7;
		gridBagConstraints35.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints35.weightx = 0.50;
		gridBagConstraints35.insets = new java.awt.Insets(2, 7, 2, 7);
		top.add(namePanel, gridBagConstraints35);

		addressPanel.setLayout(new java.awt.BorderLayout());

		addressPanel
				.setBorder(new javax.swing.border.TitledBorder(ResourceBundle
						.getBundle("resource/easVisualizer").getString("AddressList")));
		addressPanel.setOpaque(false);
		addressTable.setName("addressTable");
		addressTable.getAccessibleContext().setAccessibleName(
				ResourceBundle.getBundle("resource/easVisualizer").getString(
						"AddressList"));
		addressTable.setRowSelectionAllowed(false);

		// The indexes 0 to 4 are Street, City, State, PostalCode and Country. They only exist
		// because initializeAddressTableModel already ran, so these widths must follow it.
		TableColumnModel columnModel = addressTable.getColumnModel();
		columnModel.getColumn(0).setPreferredWidth(150);
		columnModel.getColumn(1).setPreferredWidth(130);
		columnModel.getColumn(2).setPreferredWidth(80);
		columnModel.getColumn(3).setPreferredWidth(65);
		columnModel.getColumn(4).setPreferredWidth(100);

		javax.swing.JScrollPane jScrollTemp28 = new javax.swing.JScrollPane(
				addressTable);
		jScrollTemp28.setPreferredSize(new java.awt.Dimension(0, 63));
		addressPanel.add(jScrollTemp28, java.awt.BorderLayout.CENTER);

		GridBagConstraints gridBagConstraints36 = new java.awt.GridBagConstraints();
		gridBagConstraints36.gridx = 0;
		gridBagConstraints36.gridy = ++increment;
		gridBagConstraints36.gridwidth = 7;
		gridBagConstraints36.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints36.weightx = 0.50;
		gridBagConstraints36.insets = new java.awt.Insets(2, 7, 2, 7);
		top.add(addressPanel, gridBagConstraints36);

		miscPanel.setLayout(new java.awt.GridBagLayout());

		miscPanel.setOpaque(false);
		numberPanel.setLayout(new java.awt.BorderLayout());

		numberPanel
				.setBorder(new javax.swing.border.TitledBorder(ResourceBundle
						.getBundle("resource/easVisualizer").getString("IdentifierList")));
		numberPanel.setOpaque(false);
		numberTable.setName("numberTable");
		numberTable.getAccessibleContext().setAccessibleName(
				ResourceBundle.getBundle("resource/easVisualizer").getString(
						"IdentifierList"));
		numberTable.setRowSelectionAllowed(false);
		// Column 0 is the Type column. Its editor is a combo of the data source's number types
		// with DEFAULT_NUMBER_TYPE first. A lookup failure is reported and the column keeps its
		// previous editor and renderer.
		try {
			TableColumn col = numberTable.getColumnModel().getColumn(0);
			Object[] oTypes = serviceLocator.getNumberTypeHome().selectAll(getDataSourceName()).toArray();
			col.setCellEditor(new ValidatingJTable.ValidatingDefaultCellEditor(new NumberTypeComboBox(addDefaultItem(oTypes, DEFAULT_NUMBER_TYPE), numberTable), numberTable));
			col.setCellRenderer(new NumberTypeTableCellRenderer());
		} catch (Exception ex) {
			logger.log(Level.SEVERE, ex.getLocalizedMessage(), ex);
			AppState.getInstance().handleError(this, ex.getLocalizedMessage(), "Unrecoverable error", JOptionPane.ERROR_MESSAGE);
		}
		numberTable.getColumnModel().getColumn(0).setPreferredWidth(90);
		numberTable.getColumnModel().getColumn(1).setPreferredWidth(100);
		numberTable.getColumnModel().getColumn(2).setPreferredWidth(70);

		javax.swing.JScrollPane jScrollTemp29 = new javax.swing.JScrollPane(
				numberTable);
		jScrollTemp29.setPreferredSize(new java.awt.Dimension(0, 63));
		numberPanel.add(jScrollTemp29, java.awt.BorderLayout.CENTER);

		GridBagConstraints gridBagConstraints37 = new java.awt.GridBagConstraints();
		gridBagConstraints37.gridx = 0;
		gridBagConstraints37.gridy = 0;
		gridBagConstraints37.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints37.weightx = 0.7;
		gridBagConstraints37.insets = new java.awt.Insets(2, 2, 2, 2);
		// Within miscPanel, identifiers take column 0 with weight 0.7 and characteristics take
		// column 1 with weight 0.3, so spare width is split 70 to 30.
		miscPanel.add(numberPanel, gridBagConstraints37);

		attributePanel.setLayout(new java.awt.BorderLayout());

		attributePanel
				.setBorder(new javax.swing.border.TitledBorder(ResourceBundle
						.getBundle("resource/easVisualizer").getString(
								"CharacteristicList")));
		attributePanel.setOpaque(false);
		attributeTable.setName("attributeTable");
		attributeTable.getAccessibleContext().setAccessibleName(
				ResourceBundle.getBundle("resource/easVisualizer").getString(
						"CharacteristicList"));
		attributeTable.setRowSelectionAllowed(false);
		try {
			// Same pattern for characteristics: attribute types for the data source, with
			// DEFAULT_ATTRIBUTE_TYPE first.
			TableColumn col = attributeTable.getColumnModel().getColumn(0);
			Object[] oTypes = serviceLocator.getAttributeTypeHome().selectAll(getDataSourceName()).toArray();
			col.setCellEditor(new ValidatingJTable.ValidatingDefaultCellEditor(new AttributeTypeComboBox(addDefaultItem(oTypes, DEFAULT_ATTRIBUTE_TYPE), attributeTable), attributeTable));
			col.setCellRenderer(new AttributeTypeTableCellRenderer());
		} catch (Exception ex) {
			logger.log(Level.SEVERE, ex.getLocalizedMessage(), ex);
			AppState.getInstance().handleError(this, ex.getLocalizedMessage(), "Unrecoverable error", JOptionPane.ERROR_MESSAGE);
		}
		attributeTable.getColumnModel().getColumn(0).setPreferredWidth(90);
		attributeTable.getColumnModel().getColumn(1).setPreferredWidth(100);

		javax.swing.JScrollPane jScrollTemp30 = new javax.swing.JScrollPane(
				attributeTable);
		jScrollTemp30.setPreferredSize(new java.awt.Dimension(0, 63));
		attributePanel.add(jScrollTemp30, java.awt.BorderLayout.CENTER);

		GridBagConstraints gridBagConstraints38 = new java.awt.GridBagConstraints();
		gridBagConstraints38.gridx = 1;
		gridBagConstraints38.gridy = 0;
		gridBagConstraints38.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints38.weightx = 0.30;
		gridBagConstraints38.insets = new java.awt.Insets(2, 2, 2, 2);
		miscPanel.add(attributePanel, gridBagConstraints38);

		GridBagConstraints gridBagConstraints39 = new java.awt.GridBagConstraints();
		gridBagConstraints39.gridx = 0;
		gridBagConstraints39.gridy = ++increment;
		gridBagConstraints39.gridwidth = 7;
		gridBagConstraints39.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints39.weightx = 0.50;
		gridBagConstraints39.insets = new java.awt.Insets(2, 7, 2, 7);
		top.add(miscPanel, gridBagConstraints39);

		emailPanel.setLayout(new java.awt.BorderLayout());

		emailPanel
				.setBorder(new javax.swing.border.TitledBorder(ResourceBundle
						.getBundle("resource/easVisualizer").getString("EmailList")));
		emailPanel.setOpaque(false);
		emailTable.setName("emailTable");
		emailTable.getAccessibleContext().setAccessibleName(
				ResourceBundle.getBundle("resource/easVisualizer").getString("EmailList"));
		emailTable.setRowSelectionAllowed(false);
		try {
			// The e-mail Type column offers the ADDR_TYPE codes with DEFAULT_EMAIL_TYPE first, and
			// uses the generic code renderer.
			TableColumn col = emailTable.getColumnModel().getColumn(0);
			Object[] oTypes = serviceLocator.getCodeHome().selectByType(getDataSourceName(), "ADDR_TYPE").toArray();
			col.setCellEditor(new ValidatingJTable.ValidatingDefaultCellEditor(new CodeComboBox(addDefaultItem(oTypes, DEFAULT_EMAIL_TYPE), emailTable), emailTable));
			col.setCellRenderer(new com.norvono.swing.CodeTableCellRenderer());
		} catch (Exception ex) {
			logger.log(Level.SEVERE, ex.getLocalizedMessage(), ex);
			AppState.getInstance().handleError(this, ex.getLocalizedMessage(), "Unrecoverable error", JOptionPane.ERROR_MESSAGE);
		}
		emailTable.getColumnModel().getColumn(0).setPreferredWidth(40);
		emailTable.getColumnModel().getColumn(1).setPreferredWidth(400);

		javax.swing.JScrollPane jScrollTemp31 = new javax.swing.JScrollPane(
				emailTable);
		jScrollTemp31.setPreferredSize(new java.awt.Dimension(0, 63));
		emailPanel.add(jScrollTemp31, java.awt.BorderLayout.CENTER);

		GridBagConstraints gridBagConstraints40 = new java.awt.GridBagConstraints();
		gridBagConstraints40.gridx = 0;
		gridBagConstraints40.gridy = ++increment;
		gridBagConstraints40.gridwidth = 7;
		gridBagConstraints40.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints40.weightx = 0.5;
		gridBagConstraints40.insets = new java.awt.Insets(2, 7, 2, 7);
		top.add(emailPanel, gridBagConstraints40);

		// The filler has vertical fill and weight, so it absorbs spare height and keeps the
		// sections at the top of the scroll view.
		fillerPanel.setOpaque(false);
		GridBagConstraints gridBagConstraints41 = new java.awt.GridBagConstraints();
		gridBagConstraints41.gridx = 0;
		gridBagConstraints41.gridy = ++increment;
		gridBagConstraints41.gridwidth = 4;
		gridBagConstraints41.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints41.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints41.weighty = 0.5;
		top.add(fillerPanel, gridBagConstraints41);

		setLayout(new BorderLayout());

		add(new JScrollPane(top));
	}

	/**
	 * The user text fields are touched only in Create mode, since they are null otherwise. Reason
	 * code, data source and score selection are left unchanged.
	 */
	protected void clearAllFields() {
		if (isPanelUsedForCreatingPersistentSearch) {
			userText1.setText("");
			userText2.setText("");
		}
		nameTable.clearTable();
		attributeTable.clearTable();
		addressTable.clearTable();
		numberTable.clearTable();
		emailTable.clearTable();
	}

	/**
	 * @return the number of tables holding entered data
	 */
	protected int getDirtyTableCount() {
		// Counts all five tables, including e-mail, unlike
		// validateRule_IsEntityAndNumberOfCategories, which ignores e-mail.
		int count = 0;
		if (nameTable.isDirty()) {
			count++;
		}
		if (addressTable.isDirty()) {
			count++;
		}
		if (numberTable.isDirty()) {
			count++;
		}
		if (attributeTable.isDirty()) {
			count++;
		}
		if (emailTable.isDirty()) {
			count++;
		}
		return count;
	}

	/**
	 * Warn the user about inappropriately searching with isEntity mode when
	 * data in no more than one category exists.
	 * 
	 * @throws InvalidDataException
	 */
	protected void validateRule_IsEntityAndNumberOfCategories()
			throws InvalidDataException {
		// The rule applies only at the isEntity level and needs at least two of names, addresses,
		// identifiers and characteristics. For example, names plus e-mail count 1 and throw, while
		// names plus an address count 2 and pass.
		String minLikeScoreHashTableKey = getCurrentMinLikeScore();
		if ("isEntity".equals(minLikeScoreHashTableKey)) {
			int numberOfCategories = 0;
			if (nameTable.isDirty()) {
				numberOfCategories++;
			}
			if (addressTable.isDirty()) {
				numberOfCategories++;
			}
			if (numberTable.isDirty()) {
				numberOfCategories++;
			}
			if (attributeTable.isDirty()) {
				numberOfCategories++;
			}
			// E-mail entries are not counted as a category here.
			if (numberOfCategories > 1) {
				// Everything OK so we can return from our validation method.
				return;
			}

			throw new InvalidDataException(ResourceBundle.getBundle("resource/easVisualizer")
					.getString("WhenIsEntityThenMoreThanOneCategory"), this);
		}

		// Nothing to validate so return and allow logic to continue.
	}

	protected void initializeAddressTableModel() {
		// Builds 20 empty rows of 5 columns. extractSearchCriteria walks every row and keeps only
		// dirty ones, so the blank rows never reach the criteria.
		DefaultTableModel model = new DefaultTableModel(ValidatingJTable
				.createNullArray(20, 5), new String[] {
				ResourceBundle.getBundle("resource/easVisualizer").getString(
						"Street"),
				ResourceBundle.getBundle("resource/easVisualizer").getString(
						"City"),
				ResourceBundle.getBundle("resource/easVisualizer").getString(
						"State"),
				ResourceBundle.getBundle("resource/easVisualizer").getString(
						"PostalCode"),
				ResourceBundle.getBundle("resource/easVisualizer").getString(
						"Country") });
		addressTable.setModel(model);
	}

	protected void initializeNameTableModel() {
		// Builds 20 empty rows with First, Middle, Last and Generation columns, read back row by
		// row through extractNameVOFromTableRow.
		DefaultTableModel model = new DefaultTableModel(ValidatingJTable
				.createNullArray(20, 4), new String[] {
				
						ResourceBundle.getBundle("resource/easVisualizer").getString(
								"First"),
						ResourceBundle.getBundle("resource/easVisualizer").getString(
								"Middle"),
						ResourceBundle.getBundle("resource/easVisualizer").getString(
								"Last"),
						ResourceBundle.getBundle("resource/easVisualizer").getString(
								"Generation") });
		nameTable.setModel(model);
	}

	protected void initializeNumberTableModel() {
		// Column 0 is Type, which initComponents replaces with the number type combo editor. Value
		// and Location follow.
		DefaultTableModel model = new DefaultTableModel(ValidatingJTable
				.createNullArray(20, 3), new String[] {
				ResourceBundle.getBundle("resource/easVisualizer").getString(
						"Type"),
				ResourceBundle.getBundle("resource/easVisualizer").getString(
						"Value"),
				ResourceBundle.getBundle("resource/easVisualizer").getString(
						"Location") });
		numberTable.setModel(model);
	}

	protected void initializeAttributeTableModel() {
		// Two columns: Type, which gets the attribute type editor, and Value.
		DefaultTableModel model = new DefaultTableModel(ValidatingJTable
				.createNullArray(20, 2), new String[] {
				ResourceBundle.getBundle("resource/easVisualizer").getString(
						"Type"),
				ResourceBundle.getBundle("resource/easVisualizer").getString(
						"Value") });
		attributeTable.setModel(model);
	}

	protected void initializeEmailTableModel() {
		// Two columns: Type, which gets the ADDR_TYPE code editor, and Address.
		DefaultTableModel model = new DefaultTableModel(ValidatingJTable
				.createNullArray(20, 2), new String[] {
				ResourceBundle.getBundle("resource/easVisualizer").getString(
						"Type"),
				ResourceBundle.getBundle("resource/easVisualizer").getString(
						"Address") });
		emailTable.setModel(model);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.norvono.swing.TableFocusTracker#getMostRecentlyFocusedTable()
	 */
	public JTable getMostRecentlyFocusedTable() {
		return mostRecentlyFocusedTable;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.norvono.swing.TableFocusTracker#setMostRecentlyFocusedTable(javax.swing.JTable)
	 */
	public void setMostRecentlyFocusedTable(JTable table) {
		mostRecentlyFocusedTable = table;
	}

	/**
	 * @param evt
	 */
	private void persistantSearchItemStateChanged(java.awt.event.ItemEvent evt) {
		// The three date controls are switched together. They exist only in Create mode.
		if (evt.getStateChange() == ItemEvent.SELECTED) {
			expirationDateLabel.setEnabled(true);
			expirationDate.setEnabled(true);
			expirationCalButton.setEnabled(true);
		} else {
			expirationDateLabel.setEnabled(false);
			expirationDate.setEnabled(false);
			expirationCalButton.setEnabled(false);
		}
	}

	/**
	 * add default item at first index of type array
	 * 
	 * @param itemArray
	 *            original object array
	 * @param defaultItem
	 *            default item
	 */
	private Object[] addDefaultItem(Object[] itemArray, Object defaultItem) {

		// For example, [A, B] with D gives [D, A, B], an empty array gives [D], and null input
		// returns null.
		if (itemArray == null)
			return null;

		Object[] destArray = new Object[itemArray.length + 1];
		destArray[0] = defaultItem;
		for (int i = 0; i < itemArray.length; i++)
			destArray[i + 1] = itemArray[i];

		return destArray;
	}

	/**
	 * Centralized logic of building up search criteria from displayed data.
	 * 
	 * @return the search criteria
	 * @throws InvalidDataException
	 */
	protected SearchCriteria extractSearchCriteria() throws InvalidDataException {
		// Make sure that we get a good value from the Property Editor
		// if the user's cursor left focus on a row of a table while
		// making the cell edit.

		JTable table = getMostRecentlyFocusedTable();
		// stopCellEditing asks the editor to write its current value into the model. The row
		// extraction below reads only the model, so text still open in a cell would otherwise be
		// missed.
		if (table != null) {
			CellEditor editor = table.getCellEditor();
			if (editor != null) {
				editor.stopCellEditing();
			}
		}

		// Runs before the id is drawn, so a search rejected by the isEntity rule consumes no
		// unique id.
		validateRule_IsEntityAndNumberOfCategories();

		// SearchCriteria
		if (networkUniqueIdGenerator == null) {
			try {
				networkUniqueIdGenerator = NetworkUniqueIdGenerator.getInstance();
			} catch (SocketException e) {
				logger.log(Level.SEVERE, e.getMessage(), e);
				throw new InvalidDataException(String.valueOf(e.getLocalizedMessage()), this);
			}
		}
		String uniqueId = String.valueOf(networkUniqueIdGenerator
				.getNextId());
		// The data source code, the new id, the numeric level from getMinLikeScore and the parsed
		// hidden count are the fixed parts of every SearchCriteria.
		SearchCriteria sc = new SearchCriteria(((DataSourceCodeVO) dataSourceCode
				.getSelectedItem()).getCode(), uniqueId, getMinLikeScore(),
				Long.parseLong(maxReturnCnt.getText()));

		if (isPanelUsedForCreatingPersistentSearch) {
			sc.reasonCode = ((CodeVO) reasonCode.getSelectedItem()).getCode();
			sc.userText1 = userText1.getText();
			sc.userText2 = userText2.getText();
		}

		if (isPanelUsedForCreatingPersistentSearch) {
			try {
				// The expiration date must lie strictly after the current moment, because
				// compareTo returning 0 also fails. The six-month default passes. Text that will
				// not parse is reported with the ExpirationDate label as its message.
				Date sysExpireDate = new MultiDateFormat().parse(expirationDate.getText());
				sc.sysExpireDate = sysExpireDate;
				Date todaysDate = new Date(); // default constructor is now
				if (sysExpireDate.compareTo(todaysDate) <= 0) {
					throw new InvalidDataException(ResourceBundle.getBundle(
							"resource/easVisualizer").getString(
							"ExpirationDateMustBeAfterToday"), this);
				}
			} catch (ParseException pe) {
				throw new InvalidDataException(ResourceBundle.getBundle(
						"resource/easVisualizer").getString("ExpirationDate"),
						this);
			}
			
			// Only the length is checked, so a case number of spaces passes while an empty one is
			// rejected.
			String caseNumberDataField = userText1.getText();
			if (requireCaseNumber) {
				if (caseNumberDataField == null
						|| caseNumberDataField.length() == 0) {
					throw new InvalidDataException(Utilities
							.getNLS("CaseNumberIsRequired"), this);
				}
			}
		}

		// name
		for (int r = 0; r < nameTable.getRowCount(); r++) {
			// The same pattern repeats for each table. Clean rows are skipped, a dirty row is
			// validated before it is added, and the first invalid row throws and abandons the
			// whole extraction. Lists keep table row order, so the first dirty name and address
			// rows become the primary ones in the result.
			NameVO nameVO = nameTable.extractNameVOFromTableRow(r);
			if (nameVO.isDirty()) {
				// Valid dirty records flow through while invalid
				// "dirty" records will cause below method to throw exception.
				nameTable.validateData(nameVO);
				sc.nameList.add(nameVO);
			}
		}

		// name/address
		for (int r = 0; r < addressTable.getRowCount(); r++) {
			AddressVO addressVO = addressTable
					.extractAddressVOFromTableRow(r);
			if (addressVO.isDirty()) {
				// Valid dirty records flow through while invalid
				// "dirty" records will cause below method to throw exception.
				addressTable.validateData(addressVO);
				sc.addressList.add(addressVO);
			}
		}

		// numbers
		for (int r = 0; r < numberTable.getRowCount(); r++) {
			NumberVO numberInfo = numberTable
					.extractNumberInfoFromTableRow(r);
			if (numberInfo.isDirty()) {
				// Valid dirty records flow through while invalid
				// "dirty" records will cause below method to throw exception.
				numberTable.validateData(numberInfo, false);
				sc.numberList.add(numberInfo);
			}
		}

		// attributes
		for (int r = 0; r < attributeTable.getRowCount(); r++) {
			AttributeInfo attr = attributeTable
					.extractAttributeInfoFromTableRow(r);
			if (attr.isDirty()) {
				// Valid dirty records flow through while invalid
				// "dirty" records will cause below method to throw exception.
				attributeTable.validateData(attr, false);
				sc.attributeList.add(attr);
			}
		}

		// emails
		for (int r = 0; r < emailTable.getRowCount(); r++) {
			EMailAddressVO email = emailTable
					.extractEMailAddressVOFromTableRow(r);
			if (email.isDirty()) {
				// Valid dirty records flow through while invalid
				// "dirty" records will cause below method to throw exception.
				emailTable.validateData(email);
				sc.emailList.add(email);
			}
		}

		return sc;
	}

	public void requestFocus() {
		// Create mode puts focus on the case number. Search mode puts it on the data source combo.
		if (isPanelUsedForCreatingPersistentSearch) {
			userText1.requestFocus();
		} else {
			dataSourceCode.requestFocus();
		}
	}

	/**
	 * Reads the "linesToDisplay" property from the application state; if it
	 * is not set, uses 100 as max return count.
	 * 
	 * @return the initial max return count text
	 */
	protected String getInitialMaxReturnCntText() {
		String retVal = AppState.getInstance().getProperty("linesToDisplay");
		// An empty string is treated like a missing property. For example, "" gives "100" and
		// "250" gives "250". The text is not checked to be numeric here.
		if (retVal != null && retVal.length() > 0)
			return retVal;
		else {
			return "100";
		}
	}

	/**
	 * @param evt
	 */
	protected void resetBtnActionPerformed(java.awt.event.ActionEvent evt) {
		// The field and date reset happens in both modes, but only a normal search panel tells the
		// result displayer to clear with "RESET".
		clearAllFields();
		setDefaultExpirationDate();
		if (!isPanelUsedForCreatingPersistentSearch && getResultDisplayer() != null) {
			getResultDisplayer().setResult("RESET");
		}
	} // end resetBtnActionPerformed

	/**
	 * @param evt
	 */
	protected void searchBtnActionPerformed(java.awt.event.ActionEvent evt) {
		try {
			SearchCriteria sc = extractSearchCriteria();

			// hasCriteria false means nothing usable was entered. The user gets a warning and no
			// thread starts.
			if (sc.hasCriteria()) {

				getSearchProgressMonitor()
						.setSearchState(QueryProgressMonitorInterface.QUERY_IN_PROGRESS);
				// The handle is final so the listener can stop this exact status entry when the
				// thread reports back.
				final long theProgressBarProcessStatusHandle = getSearchProgressMonitor()
						.setStatusProcessStart(
								ResourceBundle.getBundle(
										"resource/easVisualizer").getString(
										"SearchInProgress"));
				
				searchThread = new EntitySearchThread(sc);
				searchThread.setDialog(ProgressWaitManager.getProgressDialogInstance());
				
				PropertyChangeListener pcl = new PropertyChangeListener() {
					// Three cases are handled. "EntityNotFound" shows an information dialog,
					// "SearchThreadError" passes null to the displayer, and any other event builds
					// a result. Every case then stops the status entry and restores the cursor.
					public void propertyChange(PropertyChangeEvent evt) {
						if (evt.getPropertyName().equals("EntityNotFound")) {
							AppState.getInstance().handleError(
									getTopLevelAncestor(),
									Utilities.getNLS("NoEntitiesWereFound"),
									Utilities.getNLS("Search"), JOptionPane.INFORMATION_MESSAGE);
						}
						else if (evt.getPropertyName().equals("SearchThreadError"))
							{
							if (getResultDisplayer() != null) {
								getResultDisplayer().setResult(null);
							}
						}
						else {
							SearchCriteria sc = searchThread.getSearchCriteria();
							// A result is built only when the criteria carry no entity ID and no
							// data source account criteria. Otherwise only the status and cursor
							// update below runs.
							if (sc.entityID == 0 && sc.entityID == 0 && (sc.dataSourceAccountSearchCriteria == null
									|| sc.dataSourceAccountSearchCriteria.length() <= 0)) {
								EntityInfo entityInfo = null;
	
								NameVO primaryNameVO = null;
								AddressVO primaryAddressVO = null;
								if (sc.nameList.size() > 0) {
									primaryNameVO = (NameVO) sc.nameList.get(0);
								}
								if (sc.addressList.size() > 0) {
									primaryAddressVO = (AddressVO) sc.addressList
											.get(0);
								}
								ArrayList names = sc.nameList;
								ArrayList addresses = sc.addressList;
								ArrayList numbers = sc.numberList;
								ArrayList attributes = sc.attributeList;
								entityInfo = new EntityInfo(new EntityVO(),
										primaryNameVO, primaryAddressVO, null, null,
										names, addresses, numbers, attributes, null,
										null, null);
								if (getResultDisplayer() != null) {
									getResultDisplayer()
											.setResult(
													new FindByResolutionResult(
															entityInfo,
															searchThread
																	.getSearchResult()));
								}
							}
						}
	
						// Post the status and cursor update back to the event
						// dispatch thread.
						SwingUtilities.invokeLater(new Runnable() {
	
							public void run() {
								getSearchProgressMonitor()
										.setStatusProcessStop(
												theProgressBarProcessStatusHandle);
								setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
							}
	
						});
					}

				};
				// The listener is added and the wait cursor set before start, so no event from the
				// thread can arrive before it is handled.
				this.searchThread.addPropertyChangeListener(pcl);
				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				this.searchThread.start();

			} else {
				EASJOptionPane.showMessageDialog(null,
						ResourceBundle.getBundle("resource/easVisualizer").getString(
								"NeedCriteriaToSearch"), ResourceBundle
								.getBundle("resource/easVisualizer").getString(
										"NeedCriteriaToSearchTitle"),
						JOptionPane.WARNING_MESSAGE);
			}
		} catch (InvalidDataException ide) {
			// Every validation failure, including an isEntity rule violation, an expiration date
			// problem or a missing case number, ends here as an information dialog titled by
			// DataIntegrityCheck.
			JOptionPane.showMessageDialog(this.getTopLevelAncestor(), ide
					.getUserMessage(),

			ResourceBundle.getBundle("resource/easVisualizer").getString("DataIntegrityCheck"),
					JOptionPane.INFORMATION_MESSAGE);
		}
	} // end searchBtnActionPerformed

	/**
	 * Convert from whatever score the UI is presenting into internal format.
	 * 
	 * @return the minimum like score
	 */
	protected long getMinLikeScore() {
		// Each branch rereads the preference with the same fallback chain used to build the combo
		// labels, then keeps the result within 0 to 100.
		long retVal = -1;

		String score = null;
		// Reads the current preferences first, then the appPrefs fallback used for the combo labels.
		// A non-numeric value leaves retVal at -1, since Integer.parseInt throws
		// NumberFormatException. That fails the 0..100 check and yields the level
		// default. For isEntity: "120" gives 100, "abc" gives 100, "90" gives 90.
		if ("isEntity".equals(getCurrentMinLikeScore())) {
			score = com.norvono.viscontainer.preferences.AppPreferences.
					getInstance().getCurrentPreferences().getProperty("isEntity",
					appPrefs.getProperty("isEntityMinLikeScore", "100"));
			try {
				retVal = Integer.parseInt(score);
			} catch (NumberFormatException nfe) {
			}

			if (retVal < 0 | retVal > 100) {
				retVal = Integer.parseInt("100");
			}
		} else if ("closeEntityMatch".equals(getCurrentMinLikeScore())) {
			score = com.norvono.viscontainer.preferences.AppPreferences.
					getInstance().getCurrentPreferences().getProperty("closeEntityMatch",
					appPrefs.getProperty("closeEntityMatchMinLikeScore", "85"));
			try {
				retVal = Integer.parseInt(score);
			} catch (NumberFormatException nfe) {
			}

			// For example, closeEntityMatch at "95" gives 95, while "-5" or "x" gives the level
			// default of 85.
			if (retVal < 0 | retVal > 100) {
				retVal = Integer.parseInt("85");
			}
		} else if ("goodRelationship".equals(getCurrentMinLikeScore())) {
			score = com.norvono.viscontainer.preferences.AppPreferences.
					getInstance().getCurrentPreferences().getProperty("goodRelationship",
					appPrefs.getProperty("goodRelationshipMinLikeScore", "35"));
			try {
				retVal = Integer.parseInt(score);
			} catch (NumberFormatException nfe) {
			}

			// For goodRelationship, "40" gives 40 and "150" falls back to 35.
			if (retVal < 0 | retVal > 100) {
				retVal = Integer.parseInt("35");
			}
		} else if ("anyRelationship".equals(getCurrentMinLikeScore())) {
			score = com.norvono.viscontainer.preferences.AppPreferences.
					getInstance().getCurrentPreferences().getProperty("anyRelationship",
					appPrefs.getProperty("anyRelationshipMinLikeScore", "1"));
			try {
				retVal = Integer.parseInt(score);
			} catch (NumberFormatException nfe) {
			}

			// For anyRelationship, "0" is accepted as 0, since only values below 0 or above 100
			// fall back to 1.
			if (retVal < 0 | retVal > 100) {
				retVal = Integer.parseInt("1");
			}
		}

		// Final safety, assign -1 value to 0.
		if (retVal < 0) {
			retVal = 0;
		}
		return retVal;
	}
	
	/**
	 * Maps the selected "score - Level" entry to its preference key; falls
	 * back to "isEntity" when nothing matches.
	 * 
	 * @return the preference key of the selected level
	 */
	protected String getCurrentMinLikeScore() {
		// The selection is compared with the stored label strings, in the order isEntity,
		// anyRelationship, closeEntityMatch, goodRelationship, so if two labels were equal the
		// earlier key would win. For example, "85 - " followed by the close-match label text
		// returns "closeEntityMatch".
		String retVal = (String) minLikeScore.getSelectedItem();
		
		if (retVal == null)
			return "isEntity";
		
		if (retVal.equals(isEntity))
			return "isEntity";
		
		if (retVal.equals(anyRelationship))
			return "anyRelationship";

		if (retVal.equals(closeEntityMatch))
			return "closeEntityMatch";

		if (retVal.equals(goodRelationship))
			return "goodRelationship";
		return "isEntity";
	}

	/**
	 * Sets the date six months ahead through Calendar.add, which moves a 31st back to the last day
	 * of a shorter target month. Setting the value fires the "value" event that updates the
	 * calendar button.
	 */
	protected void setDefaultExpirationDate() {
		if (isPanelUsedForCreatingPersistentSearch) {
			Calendar currTime = Calendar.getInstance();
			currTime.add(Calendar.MONTH, 6);
			expirationDate.setValue(currTime.getTime());
		}
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// A "date" event from the calendar button carrying a Date is written into the field. The
		// instanceof test also rules out a null value.
		if (evt.getNewValue() instanceof Date
				&& "date".equals(evt.getPropertyName())) {
			expirationDate.setValue(evt.getNewValue());
		}

		// A "value" change from the field is re-fired by the panel as "date", which the calendar
		// button hears because it was registered as the panel's listener. firePropertyChange fires
		// nothing when old and new values are equal and not null.
		if ("value".equalsIgnoreCase(evt.getPropertyName())) {
			if (evt.getSource() == expirationDate) {
				firePropertyChange("date", evt.getOldValue(), evt.getNewValue());
			}

		}
	}

	/**
	 * Read from AppState on every call. Each code list lookup in initComponents and the table
	 * constructors goes through it, so appState must already be set.
	 */
	protected String getDataSourceName() {
		return this.appState.getDataSource();
	}

	/*
	 * Tracks changes of the "dataSourceName" preference.
	 */
	private class DataSourceNameChangeListener implements PropertyChangeListener {
		public void propertyChange(PropertyChangeEvent evt) {
			dataSourceName = (String)evt.getNewValue();
		}
	}

}
