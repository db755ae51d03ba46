/*
 * Builds and drives a Swing form for entering entity search criteria: names, addresses,
 * identifiers, characteristics and e-mail addresses, an entity ID or a data-source code and
 * account, a minimum score, and an optional alert expiration date. performIRSpecificInitialization
 * must run first, because it sets the service locator and the data source name that initComponents
 * uses to fill its combo boxes. When Search is pressed, extractSearchCriteria ends any open cell
 * edit, applies the validation rules, and copies the fields and dirty table rows into a
 * SearchCriteria. That criteria runs on an EntitySearchThread behind a progress dialog, and a
 * listener passes the results to the show-results action.
 */
package com.norvono.idanalyzer;

import com.norvono.address.AddressVO;
import com.norvono.attribute.AttributeInfo;
import com.norvono.attributetype.AttributeTypeVO;
import com.norvono.code.CodeVO;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.preferences.AppPreferences;
import com.norvono.viscontainer.common.AppState;
import com.norvono.common.InvalidDataException;
import com.norvono.common.MultiDateFormat;
import com.norvono.datasourcecode.DataSourceCodeVO;
import com.norvono.emailaddress.EMailAddressVO;
import com.norvono.entity.EntityInfo;
import com.norvono.entity.EntityVO;
import com.norvono.entity.SearchCriteria;
import com.norvono.idanalyzer.swing.ProgressDialog;
import com.norvono.name.NameVO;
import com.norvono.number.NumberVO;
import com.norvono.numbertype.NumberTypeVO;
import com.norvono.swing.AttributeTypeComboBox;
import com.norvono.swing.AttributeTypeTableCellRenderer;
import com.norvono.swing.CodeComboBox;
import com.norvono.swing.CodeTableCellRenderer;
import com.norvono.swing.DataSourceCodeComboBox;
import com.norvono.swing.EASJOptionPane;
import com.norvono.swing.NumberTypeComboBox;
import com.norvono.swing.NumberTypeTableCellRenderer;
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

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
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
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The panel is also the TableFocusTracker handed to each validating table. It is the property
 * listener that keeps the expiration date field and its calendar button showing the same date.
 */
public class EntitySearchPanel extends VisualizerViewPanel
                     implements TableFocusTracker,
                                PropertyChangeListener {

  private static Logger logger = Logger.getLogger(EntitySearchPanel.class.getName());

  private AppPreferences appPrefs;
  /**
   * Data source name used for every code and type lookup. It is read from preferences at
   * initialization and replaced by DataSourceNameChangeListener.
   */
  private String dataSourceName;

  //progress dialog
  private JDialog progressDialog;
  /**
   * Thread of the latest search. It is replaced on each Search click, and the completion listener
   * reads its status, criteria and results from this field.
   */
  private EntitySearchThread searchThread;

  private ShowEntitySearchResultAction showEntitySearchResultAction;

  /**
   * Placeholder identifier type with a blank description. addDefaultItem puts it first in the
   * identifier type choices.
   */
  public static final NumberTypeVO DEFAULT_NUMBER_TYPE = new NumberTypeVO((short) 0,null," ",null,(short) 0,(short) 0,null,null,null,null,null,null,null,null,null,0L,null,(short)0,(short)0);
  /**
   * Placeholder characteristic type with a blank description. addDefaultItem puts it first in the
   * characteristic type choices.
   */
  public static final AttributeTypeVO DEFAULT_ATTRIBUTE_TYPE = new AttributeTypeVO((short) 0,null, " ", null, null, 0L, null, null, null, null, null, 999);
  /**
   * Placeholder e-mail type with a blank description. addDefaultItem puts it first in the e-mail
   * type choices.
   */
  public static final CodeVO DEFAULT_EMAIL_TYPE = new CodeVO(null,null, " ", null, null,null, null);

  protected JPanel addressPanel;
  protected ValidatingAddressTable addressTable;
  protected AppState appState;
  protected JPanel attributePanel;
  protected ValidatingAttributeTable attributeTable;
  protected JPanel criteriaDataSourcePanel;
  protected JLabel criteriaDataSourceCodeLabel;
  protected JTextField criteriaDataSourceCodeField;
  protected JLabel criteriaDataSourceAccountLabel;
  protected JTextField criteriaDataSourceAccountField;
  /**
   * The code of the selected DataSourceCodeVO becomes the first argument of the SearchCriteria
   * constructor.
   */
  protected DataSourceCodeComboBox dataSourceCode;
  protected JLabel dataSourceCodeLabel;
  protected JPanel emailPanel;
  protected ValidatingEMailTable emailTable;
  protected JPanel entityIDAndDataSourcePanel;
  protected JLabel entityIDLabel;
  protected JPanel entityIDPanel;
  /**
   * extractSearchCriteria turns empty text into 0, a parseable number into that long, and anything
   * else into -1.
   */
  protected JTextField entityIDField;
  /**
   * Parsed by MultiDateFormat. It holds the alert expiration date and is enabled only while
   * persistantSearch is checked.
   */
  protected JFormattedTextField expirationDate;
  protected CalendarButton expirationCalButton;
  protected JLabel expirationDateLabel;
  protected JPanel fillerPanel;
  /**
   * Hidden from view but still read: extractSearchCriteria parses its text as the maximum result
   * count.
   */
  protected JTextField maxReturnCnt;
  protected JLabel maxReturnCntLabel;
  /**
   * Holds the four label strings built in initComponents. getCurrentMinLikeScore maps the selected
   * string back to a key.
   */
  protected JComboBox minLikeScore;
  protected JLabel minLikeScoreLabel;
  protected JPanel miscPanel;
  /**
   * Last table passed to setMostRecentlyFocusedTable. It is null until a table reports focus.
   */
  private JTable mostRecentlyFocusedTable;
  protected JPanel namePanel;
  protected ValidatingNameTable nameTable;
  /**
   * Supplies search IDs. It is null when getInstance threw SocketException in the constructor, and
   * extractSearchCriteria then tries again.
   */
  private NetworkUniqueIdGenerator networkUniqueIdGenerator;
  protected JPanel numberPanel;
  protected ValidatingNumberTable numberTable;
  protected JCheckBox persistantSearch;
  protected JPanel persistentSearchPanel;
  /**
   * The code of the selected CodeVO becomes criteria.reasonCode.
   */
  protected CodeComboBox reasonCode;
  protected JLabel reasonCodeLabel;
  protected JButton resetBtn;
  protected JButton searchBtn;
  protected JPanel searchDataPanel;
  protected JPanel searchResetPanel;
  /**
   * Cast from ServiceLocator.getInstance. initComponents gets the data source code, code, number
   * type and attribute type homes from it.
   */
  protected ServiceLocatorInterface serviceLocator;
  protected JPanel sourceScoreCountPanel;
  /**
   * Labelled with the CaseNumber resource and copied unchanged into criteria.userText1.
   * requestFocus sends focus here.
   */
  protected JTextField userText1;
  protected JLabel userText1Label;
  protected JTextField userText2;
  protected JLabel userText2Label;

  /**
   * Exact display strings of the four min-score entries, kept so getCurrentMinLikeScore can
   * compare the selected item with equals.
   */
  private String isEntity;
  private String anyRelationship;
  private String closeEntityMatch;
  private String goodRelationship;

  /** Creates new form EntitySearchPanel */
  public EntitySearchPanel() {
    // Delegates with true, so the whole form is built at once.
    this(true);
  }

  /**
   * Passing false builds no components, and every form field stays null until
   * performIRSpecificInitialization runs. A SocketException from the ID generator is only logged,
   * which leaves the generator null for extractSearchCriteria to fetch again.
   */
  protected EntitySearchPanel(boolean performInit){
    try {
      this.networkUniqueIdGenerator = NetworkUniqueIdGenerator.getInstance();
    }
    catch (SocketException se){
      logger.log(Level.SEVERE,se.getMessage(),se);
    }

    if (performInit){
      performIRSpecificInitialization();
    }
  }

  /**
   * Sets the shared singletons, registers for data source changes and reads the current name, all
   * before initComponents. The order matters because initComponents queries its lists with
   * getDataSourceName and serviceLocator. Any exception is logged, and the form may be left partly
   * built.
   */
  public void performIRSpecificInitialization(){
    try{
      appState = AppState.getInstance();
      appPrefs = AppPreferences.getInstance();
      serviceLocator = (ServiceLocatorInterface)ServiceLocator.getInstance();
      showEntitySearchResultAction  = ActionList.getInstance().getShowEntitySearchResultAction();

      // The listener is in place before the first read, so any later change of the preference
      // updates dataSourceName.
      appPrefs.addPropertyChangeListener("dataSourceName",new DataSourceNameChangeListener());
      dataSourceName = appPrefs.getProperty("dataSourceName");

      initComponents();

      // Runs after initComponents because it writes to expirationDate. The value change then
      // reaches the calendar button through propertyChange.
      setDefaultExpirationDate();
    }
    catch(Exception e){
      logger.log(Level.SEVERE,e.getMessage(),e);
    }
  }

  /**
   * Creates every control, fills the code lists from the service locator, and lays everything out
   * in topBorderPanel, which becomes the scrolled content pane. Each failed lookup is logged and
   * reported through AppState.handleError. Building then continues, so the rest of the form still
   * appears with that list empty.
   */
  protected void initComponents(){
    this.setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("NewSearch"));
    this.setIcon(new ImageIcon(getClass().getResource("/image/new_search_16.gif")));

    JPanel topBorderPanel = new JPanel();
    dataSourceCodeLabel = new JLabel();
    dataSourceCode = new DataSourceCodeComboBox();
    dataSourceCodeLabel.setLabelFor(dataSourceCode);

    //populate source list
    try{
      // Loads the search data source codes for the current data source name. If the call fails,
      // the combo box has no data.
      java.util.List list = serviceLocator.getDataSourceCodeHome().selectSearchCodeList(getDataSourceName());
      dataSourceCode.setData(list);
    }
    catch (Exception e) {
      logger.log(Level.SEVERE,e.getLocalizedMessage(),e);
      //unrecoverable errors
      AppState.getInstance().handleError(this,e.getLocalizedMessage(),"Unrecoverable error",JOptionPane.ERROR_MESSAGE);
    }

    minLikeScoreLabel = new JLabel();
    minLikeScore = new JComboBox();
    minLikeScoreLabel.setLabelFor(minLikeScore);

    maxReturnCntLabel = new JLabel();
    maxReturnCnt = new JTextField();
    maxReturnCntLabel.setLabelFor(maxReturnCnt);

    searchDataPanel = new JPanel();
    reasonCodeLabel = new JLabel();
    reasonCode = new CodeComboBox();
    reasonCodeLabel.setLabelFor(reasonCode);

    //populate reason code list
    try{
      // Reason codes are the codes of type SEARCH_REASON for the current data source.
      java.util.List list = serviceLocator.getCodeHome().selectByType(getDataSourceName(),"SEARCH_REASON");
      reasonCode.setData(list);
    }
    catch (Exception e) {
      logger.log(Level.SEVERE,e.getLocalizedMessage(),e);
      //unrecoverable errors
      AppState.getInstance().handleError(this,e.getLocalizedMessage(),"Unrecoverable error",JOptionPane.ERROR_MESSAGE);
    }

    userText1Label = new JLabel();
    userText1 = new JTextField();
    userText1Label.setLabelFor(userText1);

    userText2Label = new JLabel();
    userText2 = new JTextField();
    userText2Label.setLabelFor(userText2);

    persistentSearchPanel = new JPanel();
    persistantSearch = new JCheckBox();
    expirationDateLabel = new JLabel();
    // MultiDateFormat formats the shown value. extractSearchCriteria parses the text again with a
    // new MultiDateFormat instance.
    expirationDate = new JFormattedTextField(new MultiDateFormat());
    expirationDateLabel.setLabelFor(expirationDate);

    entityIDPanel = new JPanel();
    entityIDLabel = new JLabel(ResourceBundle.getBundle("resource/easVisualizer").getString("ID")); //NOI18N
    entityIDField = new JTextField();

    criteriaDataSourcePanel = new JPanel();
    criteriaDataSourceCodeLabel = new JLabel(ResourceBundle.getBundle("resource/easVisualizer").getString("Code")); //NOI18N
    criteriaDataSourceCodeField = new JTextField();
    criteriaDataSourceAccountLabel = new JLabel(ResourceBundle.getBundle("resource/easVisualizer").getString("ExternalID")); //NOI18N
    criteriaDataSourceAccountField = new JTextField();

    namePanel = new JPanel();
    // Each validating table receives this panel as its TableFocusTracker.
    nameTable = new ValidatingNameTable(this);
    initializeNameTableModel();

    addressPanel = new JPanel();
    addressTable = new ValidatingAddressTable(this);
    initializeAddressTableModel();

    miscPanel = new JPanel();
    numberPanel = new JPanel();
    // The identifier and characteristic tables also receive the data source name.
    numberTable = new ValidatingNumberTable(this,getDataSourceName());
    initializeNumberTableModel();

    attributePanel = new JPanel();
    attributeTable = new ValidatingAttributeTable(this,getDataSourceName());
    initializeAttributeTableModel();

    emailPanel = new JPanel();
    emailTable = new ValidatingEMailTable(this);
    initializeEmailTableModel();

    fillerPanel = new JPanel();
    resetBtn = new JButton();
    searchBtn = new JButton();
    // topBorderPanel stacks the sections with GridBagLayout. The buttons sit at gridy 0, source
    // and score at 2, and the search data at 3; the sections after those take rows counted by row.
    topBorderPanel.setLayout(new GridBagLayout());
    topBorderPanel.setOpaque(false);

    //************ Begin search reset user text panel ****************************
    searchResetPanel = new JPanel();
    searchResetPanel.setLayout(new GridBagLayout());
    searchResetPanel.setOpaque(false);
    searchBtn.setIcon(new ImageIcon(getClass().getResource("/image/srch_16.gif")));
    searchBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Search"));
    searchBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Search_MNEM").charAt(0));
    searchBtn.setName("searchBtn");
    searchBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        searchBtnActionPerformed(evt);
      }
    });
    // A fresh GridBagConstraints is made before each add, so no setting carries over from the
    // previous component.
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(5,4,2,2);
    searchResetPanel.add(searchBtn,gridBagConstraints);
    resetBtn.setIcon(new ImageIcon(getClass().getResource("/image/stop_16.gif")));
    resetBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Reset"));
    resetBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Reset_MNEM").charAt(0));
    resetBtn.setName("resetBtn");
    resetBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        resetBtnActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(5,4,2,7);
    searchResetPanel.add(resetBtn,gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(0,0,0,0);
    // A REMAINDER width with an EAST anchor puts the Search and Reset pair at the right edge.
    topBorderPanel.add(searchResetPanel,gridBagConstraints);
    //********************* End search reset user text panel *********************

    //************* Begin source Score Count panel ********************************
    sourceScoreCountPanel = new JPanel();
    sourceScoreCountPanel.setLayout(new GridBagLayout());
    sourceScoreCountPanel.setOpaque(false);
    dataSourceCodeLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("DataSourceCode_DescriptionLabel"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.weightx = 0.1;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(2,7,2,7);
    sourceScoreCountPanel.add(dataSourceCodeLabel,gridBagConstraints);
    dataSourceCode.setName("dataSourceCode");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.weightx = 0.1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(2,2,2,4);
    sourceScoreCountPanel.add(dataSourceCode,gridBagConstraints);
    minLikeScoreLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("MinimumScore"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.weightx = 0.1;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(2,2,2,2);
    sourceScoreCountPanel.add(minLikeScoreLabel,gridBagConstraints);

    //populate the min like score list
    if (appPrefs == null){
      appPrefs = AppPreferences.getInstance();
      appPrefs.addPropertyChangeListener("dataSourceName",new DataSourceNameChangeListener());
    }

    // Each threshold comes first from the current preference set, then from the user preferences,
    // and last from the fixed defaults 100, 85, 35 and 1.
    Properties currentPreferences = AppPreferences.getInstance().getCurrentPreferences();
    String isEntityTemp = currentPreferences.getProperty("isEntity");
    String closeEntityMatchTemp = currentPreferences.getProperty("closeEntityMatch");
    String goodRelationshipTemp = currentPreferences.getProperty("goodRelationship");
    String anyRelationshipTemp = currentPreferences.getProperty("anyRelationship");

    //when a pref is missing from the current preferences,
    // use the user pref values instead.
    if (isEntityTemp == null){
      isEntityTemp = appPrefs.getProperty("isEntityMinLikeScore","100");
    }
    if (closeEntityMatchTemp == null){
      closeEntityMatchTemp = appPrefs.getProperty("closeEntityMatchMinLikeScore","85");
    }
    if (goodRelationshipTemp == null){
      goodRelationshipTemp = appPrefs.getProperty("goodRelationshipMinLikeScore","35");
    }
    if (anyRelationshipTemp == null){
      anyRelationshipTemp = appPrefs.getProperty("anyRelationshipMinLikeScore","1");
    }

    // Entries run from the lowest threshold to the highest. Each assignment also stores its label
    // in a field for getCurrentMinLikeScore. DefaultComboBoxModel selects the first element, so
    // the any-relationship entry is the starting choice.
    minLikeScore.setModel(new DefaultComboBoxModel(new String[] {
                                              anyRelationship = anyRelationshipTemp + " - " + ResourceBundle.getBundle("resource/easVisualizer").getString("AnyRelationshipLabel"),
                                              goodRelationship = goodRelationshipTemp + " - " + ResourceBundle.getBundle("resource/easVisualizer").getString("GoodRelationshipLabel"),
                                              closeEntityMatch = closeEntityMatchTemp + " - " + ResourceBundle.getBundle("resource/easVisualizer").getString("CloseEntityMatchLabel"),
                                              isEntity = isEntityTemp + " - " + ResourceBundle.getBundle("resource/easVisualizer").getString("IsEntityLabel") }));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.weightx = 0.1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    sourceScoreCountPanel.add(minLikeScore,gridBagConstraints);
    maxReturnCntLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("MaximumReturnCount"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.weightx = 0.1;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(2,7,2,2);
    sourceScoreCountPanel.add(maxReturnCntLabel,gridBagConstraints);
    // The count label and field are added to the panel but hidden. The field still carries the
    // preference value into each search.
    maxReturnCntLabel.setVisible(false);
    maxReturnCnt.setName("maxReturnCnt");
    maxReturnCnt.setPreferredSize(new Dimension(80, 19));
    // Needs appPrefs, which the block above guarantees is set.
    maxReturnCnt.setText(getInitialMaxReturnCntText());
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(2,2,2,4);
    sourceScoreCountPanel.add(maxReturnCnt,gridBagConstraints);
    maxReturnCnt.setVisible(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0,4,0,7);
    topBorderPanel.add(sourceScoreCountPanel,gridBagConstraints);
    //*************** End source Score Count panel **********************************

    //*************** Begin entity search data panel ********************************
    searchDataPanel.setLayout(new GridBagLayout());
    searchDataPanel.setOpaque(false);
    reasonCodeLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("ReasonCode"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(2,2,2,2);
    searchDataPanel.add(reasonCodeLabel,gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(2,2,2,4);
    searchDataPanel.add(reasonCode,gridBagConstraints);
    userText1Label.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("CaseNumber"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(2,4,2,2);
    searchDataPanel.add(userText1Label,gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.weightx = 0.1;
    gridBagConstraints.insets = new Insets(2,2,2,2);
    searchDataPanel.add(userText1,gridBagConstraints);
    userText2Label.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Comment"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(2,4,2,2);
    searchDataPanel.add(userText2Label,gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.weightx = 0.25;
    gridBagConstraints.insets = new Insets(2,2,2,2);
    searchDataPanel.add(userText2,gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.1;
    gridBagConstraints.insets = new Insets(2,7,2,7);
    topBorderPanel.add(searchDataPanel,gridBagConstraints);
    //*************** End entity search data panel ***************************

    //Populate persistent search panel*******************************************
    persistentSearchPanel.setLayout(new GridBagLayout());
    persistentSearchPanel.setBorder(new TitledBorder(ResourceBundle.getBundle("resource/easVisualizer").getString("AttributeAlertSettings")));
    persistentSearchPanel.setOpaque(false);
    persistantSearch.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("GenerateAttributeAlerts"));
    persistantSearch.setMargin(new Insets(2,2,4,2));
    persistantSearch.setOpaque(false);
    persistantSearch.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        persistantSearchItemStateChanged(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(2,2,2,4);
    persistentSearchPanel.add(persistantSearch,gridBagConstraints);
    expirationDateLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("ExpirationDate"));
    expirationDateLabel.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(2,4,2,2);
    persistentSearchPanel.add(expirationDateLabel,gridBagConstraints);
    expirationDate.setPreferredSize(new Dimension(100, 19));
    expirationDate.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(2,2,2,4);
    persistentSearchPanel.add(expirationDate,gridBagConstraints);

    expirationDate.setName("date");
    // This panel listens to the field so that value changes reach the calendar button, and the
    // button listens to this panel's "date" events.
    expirationDate.addPropertyChangeListener(this);
    // A JFormattedTextField built from a Format starts with no value. The button therefore starts
    // with null and gets a date once setDefaultExpirationDate sets the field.
    Date tempDate = (Date)expirationDate.getValue();
    expirationCalButton = new CalendarButton("date", tempDate);//NOI18N
    expirationCalButton.setFocusable(false);
    expirationCalButton.addPropertyChangeListener(this);
    this.addPropertyChangeListener(expirationCalButton);
    expirationCalButton.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(2,2,2,4);
    persistentSearchPanel.add(expirationCalButton,gridBagConstraints);
    JPanel temp = new JPanel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.weightx = 0.1;
    gridBagConstraints.insets = new Insets(2,4,2,2);
    persistentSearchPanel.add(temp,gridBagConstraints);
    // row starts at 4 and every section below pre-increments it. That gives gridy 5 for the alert
    // panel, 6 for the ID and data source panels, 7 for names, 8 for addresses, 9 for identifiers
    // and characteristics, 10 for e-mail and 11 for the filler.
    int row = 4;
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = ++row;
    // A width of 7 columns is wider than any row above, so the panel spans the full form width.
    gridBagConstraints.gridwidth = 7;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.insets = new Insets(2,7,2,7);
    topBorderPanel.add(persistentSearchPanel,gridBagConstraints);
    //End Populate persistent search panel ************************************

    //************** Populate Entity IDPanel **************************************
    entityIDAndDataSourcePanel = new JPanel();
    entityIDAndDataSourcePanel.setLayout(new GridBagLayout());
    entityIDAndDataSourcePanel.setOpaque(false);
    entityIDPanel.setLayout(new GridBagLayout());
    entityIDPanel.setBorder(new TitledBorder(ResourceBundle.getBundle("resource/easVisualizer").getString("EntityID")));
    entityIDPanel.setOpaque(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 0.0;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(2,2,2,4);
    entityIDPanel.add(entityIDLabel,gridBagConstraints);

    entityIDField.setName("entityIDField");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(2,2,2,4);
    entityIDPanel.add(entityIDField,gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.33;
    gridBagConstraints.insets = new Insets(2,7,2,7);
    entityIDAndDataSourcePanel.add(entityIDPanel,gridBagConstraints);
    criteriaDataSourcePanel.setLayout(new GridBagLayout());
    criteriaDataSourcePanel.setBorder(new TitledBorder(ResourceBundle.getBundle("resource/easVisualizer").getString("DataSource"))); //NOI18N
    criteriaDataSourcePanel.setOpaque(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 0.0;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(2,2,2,4);
    criteriaDataSourcePanel.add(criteriaDataSourceCodeLabel,gridBagConstraints);
    criteriaDataSourceCodeField.setName("criteriaDataSourceCodeField"); //NOI18N
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(2,2,2,4);
    criteriaDataSourcePanel.add(criteriaDataSourceCodeField,gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 0.0;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(2,2,2,4);
    criteriaDataSourcePanel.add(criteriaDataSourceAccountLabel,gridBagConstraints);
    criteriaDataSourceAccountField.setName("criteriaDataSourceAccountField"); //NOI18N
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(2,2,2,4);
    criteriaDataSourcePanel.add(criteriaDataSourceAccountField,gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    // Weights of 0.33 and 0.66 share extra width about one to two between the entity ID panel and
    // the data source panel.
    gridBagConstraints.weightx = 0.66;
    gridBagConstraints.insets = new Insets(2,7,2,7);
    entityIDAndDataSourcePanel.add(criteriaDataSourcePanel,gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = ++row;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.insets = new Insets(2,0,2,0);
    topBorderPanel.add(entityIDAndDataSourcePanel,gridBagConstraints);
    //*************** Populate name panel *****************************************
    namePanel.setLayout(new BorderLayout());
    namePanel.setBorder(new TitledBorder(ResourceBundle.getBundle("resource/easVisualizer").getString("NameList")));
    namePanel.setOpaque(false);
    nameTable.setName("nameTable"); // NOI18N
    nameTable.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("resource/easVisualizer").getString("NameList"));
    nameTable.setRowSelectionAllowed(false);
    JScrollPane scroller = new JScrollPane(nameTable);
    // A preferred width of 0 and height of 63 lets GridBag stretch the list sideways while keeping
    // it short; the table scrolls inside that height.
    scroller.setPreferredSize(new Dimension(0, 63));
    namePanel.add(scroller,BorderLayout.CENTER);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = ++row;
    gridBagConstraints.gridwidth = 7;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.insets = new Insets(2,7,2,7);
    topBorderPanel.add(namePanel,gridBagConstraints);
    //************************** end populate name list ******************************

    //************************* Populate Address Panel *******************************
    addressPanel.setLayout(new BorderLayout());
    addressPanel.setBorder(new TitledBorder(ResourceBundle.getBundle("resource/easVisualizer").getString("AddressList")));
    addressPanel.setOpaque(false);
    addressTable.setName("addressTable");// NOI18N
    addressTable.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("resource/easVisualizer").getString("AddressList"));
    addressTable.setRowSelectionAllowed(false);

    //limit length of columns
    TableColumnModel columnModel = addressTable.getColumnModel();
    columnModel.getColumn(0).setPreferredWidth(150);
    columnModel.getColumn(1).setPreferredWidth(130);
    columnModel.getColumn(2).setPreferredWidth(80);
    columnModel.getColumn(3).setPreferredWidth(65);
    columnModel.getColumn(4).setPreferredWidth(100);
    scroller = new JScrollPane(addressTable);
    scroller.setPreferredSize(new Dimension(0, 63));
    addressPanel.add(scroller,BorderLayout.CENTER);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = ++row;
    gridBagConstraints.gridwidth = 7;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.insets = new Insets(2,7,2,7);
    topBorderPanel.add(addressPanel,gridBagConstraints);
    //******************* End Address Panel populate *******************************

    //******************* Begin Number List Panel *********************************
    miscPanel.setLayout(new GridBagLayout());
    miscPanel.setOpaque(false);
    numberPanel.setLayout(new BorderLayout());
    numberPanel.setBorder(new TitledBorder(ResourceBundle.getBundle("resource/easVisualizer").getString("IdentifierList")));
    numberPanel.setOpaque(false);
    numberTable.setName("numberTable"); // NOI18N
    numberTable.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("resource/easVisualizer").getString("IdentifierList"));
    numberTable.setRowSelectionAllowed(false);

    try{
      // Column 0 of the identifier table gets a combo box editor. Its first item is
      // DEFAULT_NUMBER_TYPE, followed by every number type for the data source.
      TableColumn numberTypeCol = numberTable.getColumnModel().getColumn(0);
      //populate the number type combo-box
      java.util.List allValues = serviceLocator.getNumberTypeHome().selectAll(getDataSourceName());
      NumberTypeComboBox numberTypeBox = new NumberTypeComboBox(addDefaultItem(allValues.toArray(),DEFAULT_NUMBER_TYPE),numberTable);
      numberTypeCol.setCellEditor(new ValidatingJTable.ValidatingDefaultCellEditor(numberTypeBox,numberTable));
      numberTypeCol.setCellRenderer(new NumberTypeTableCellRenderer());
    }
    catch (Exception e) {
      logger.log(Level.SEVERE,e.getLocalizedMessage(),e);
      //unrecoverable errors
      AppState.getInstance().handleError(this,e.getLocalizedMessage(),"Unrecoverable error",JOptionPane.ERROR_MESSAGE);
    }

    //limit length of columns
    numberTable.getColumnModel().getColumn(0).setPreferredWidth(90);
    numberTable.getColumnModel().getColumn(1).setPreferredWidth(100);
    numberTable.getColumnModel().getColumn(2).setPreferredWidth(70);
    scroller = new JScrollPane(numberTable);
    scroller.setPreferredSize(new Dimension(0, 63));
    numberPanel.add(scroller,BorderLayout.CENTER);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    // Weights of 0.7 and 0.3 give the identifier list most of the shared row's extra width and the
    // characteristic list the rest.
    gridBagConstraints.weightx = 0.7;
    gridBagConstraints.insets = new Insets(2,2,2,2);
    miscPanel.add(numberPanel,gridBagConstraints);
    //******************** End Number List Panel *********************************

    //******************** Begin populate attribute panel *************************
    attributePanel.setLayout(new BorderLayout());
    attributePanel.setBorder(new TitledBorder(ResourceBundle.getBundle("resource/easVisualizer").getString("CharacteristicList")));
    attributePanel.setOpaque(false);
    attributeTable.setName("attributeTable");// NOI18N
    attributeTable.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("resource/easVisualizer").getString("CharacteristicList"));
    attributeTable.setRowSelectionAllowed(false);

    try{
      TableColumn attTypeCol = attributeTable.getColumnModel().getColumn(0);
      //populate the attribute type combo-box
      java.util.List allValues = serviceLocator.getAttributeTypeHome().selectAll(getDataSourceName());

      // The characteristic type editor follows the same pattern, with DEFAULT_ATTRIBUTE_TYPE as
      // its first item.
      AttributeTypeComboBox attributeTypeBox = new AttributeTypeComboBox(addDefaultItem(allValues.toArray(),DEFAULT_ATTRIBUTE_TYPE),attributeTable);
      attTypeCol.setCellEditor(new ValidatingJTable.ValidatingDefaultCellEditor(attributeTypeBox,attributeTable));
      attTypeCol.setCellRenderer(new AttributeTypeTableCellRenderer());
    }
    catch (Exception e) {
      logger.log(Level.SEVERE,e.getLocalizedMessage(),e);
      //unrecoverable errors
      AppState.getInstance().handleError(this,e.getLocalizedMessage(),"Unrecoverable error",JOptionPane.ERROR_MESSAGE);
    }

    //limit length of columns
    attributeTable.getColumnModel().getColumn(0).setPreferredWidth(90);
    attributeTable.getColumnModel().getColumn(1).setPreferredWidth(100);
    JScrollPane attScroller = new JScrollPane(attributeTable);
    attScroller.setPreferredSize(new Dimension(0, 63));
    attributePanel.add(attScroller,BorderLayout.CENTER);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.3;
    gridBagConstraints.insets = new Insets(2,2,2,2);
    miscPanel.add(attributePanel,gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = ++row;
    gridBagConstraints.gridwidth = 7;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.insets = new Insets(2,7,2,7);
    topBorderPanel.add(miscPanel,gridBagConstraints);
    //**************** End attribute panel population **************************

    //*********************** Begin Populate Email Panel *************************
    emailPanel.setLayout(new BorderLayout());
    emailPanel.setBorder(new TitledBorder(ResourceBundle.getBundle("resource/easVisualizer").getString("EmailList")));
    emailPanel.setOpaque(false);
    emailTable.setName("emailTable");// NOI18N
    emailTable.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("resource/easVisualizer").getString("EmailList"));
    emailTable.setRowSelectionAllowed(false);

    try{
      TableColumn emailTypeCol = emailTable.getColumnModel().getColumn(0);
      //populate the email type combo-box
      java.util.List allValues = serviceLocator.getCodeHome().selectByType(getDataSourceName(),"ADDR_TYPE");

      CodeComboBox emailTypeBox = new CodeComboBox(addDefaultItem(allValues.toArray(),DEFAULT_EMAIL_TYPE),emailTable);
      emailTypeCol.setCellEditor(new ValidatingJTable.ValidatingDefaultCellEditor(emailTypeBox,emailTable));
      emailTypeCol.setCellRenderer(new CodeTableCellRenderer());
    }
    catch (Exception e) {
      logger.log(Level.SEVERE,e.getLocalizedMessage(),e);
      //unrecoverable errors
      AppState.getInstance().handleError(this,e.getLocalizedMessage(),"Unrecoverable error",JOptionPane.ERROR_MESSAGE);
    }

    //limit length of columns
    emailTable.getColumnModel().getColumn(0).setPreferredWidth(40);
    emailTable.getColumnModel().getColumn(1).setPreferredWidth(400);
    JScrollPane emailScroller = new JScrollPane(emailTable);
    emailScroller.setPreferredSize(new Dimension(0, 63));
    emailPanel.add(emailScroller,BorderLayout.CENTER);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = ++row;
    gridBagConstraints.gridwidth = 7;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.insets = new Insets(2,7,2,7);
    topBorderPanel.add(emailPanel,gridBagConstraints);
    //****************** End populate email panel *****************************

    fillerPanel.setOpaque(false);

    // Only the filler has vertical weight, so extra height gathers below the lists instead of
    // spreading them apart.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = ++row;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.fill = GridBagConstraints.VERTICAL;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.weighty = 0.5;
    topBorderPanel.add(fillerPanel,gridBagConstraints);

    // The whole stack scrolls as one content pane, so a short window still reaches every section.
    scroller = new JScrollPane(topBorderPanel);
    this.setContentPane(scroller);
  }

  /**
   * Empties the text fields and the five tables and unchecks the alert box. The data source, score
   * and reason selections are left unchanged. Unchecking fires persistantSearchItemStateChanged,
   * which disables the date controls.
   */
  protected void clearAllFields(){
    userText1.setText("");
    userText2.setText("");
    criteriaDataSourceCodeField.setText("");
    criteriaDataSourceAccountField.setText("");
    entityIDField.setText("");
    nameTable.clearTable();
    attributeTable.clearTable();
    addressTable.clearTable();
    numberTable.clearTable();
    emailTable.clearTable();
    persistantSearch.setSelected(false);
  }

  /**
   * Counts the dirty tables among all five, e-mail included, so the result is from 0 to 5. The
   * entity ID rule and the data source rule use it to forbid mixing kinds of criteria.
   */
  protected int getDirtyTableCount(){
    int cnt = 0;

    if (nameTable.isDirty()){
      cnt++;
    }
    if (addressTable.isDirty()){
      cnt++;
    }
    if (numberTable.isDirty()){
      cnt++;
    }
    if (attributeTable.isDirty()){
      cnt++;
    }
    if (emailTable.isDirty()){
      cnt++;
    }

    return cnt;
  }

  /**
   * When an entity ID is typed, it must be the only criterion: no data source code or account, no
   * dirty table, and no alert generation. With an empty ID the rule passes at once.
   */
  protected void validateRule_EntityID() throws InvalidDataException{

    String idField = entityIDField.getText();

    if ((idField != null) && (idField.length() > 0)){

      String accountField = criteriaDataSourceAccountField.getText();
      boolean accountSet = ((accountField != null) && (accountField.length() > 0));

      String dsField = criteriaDataSourceCodeField.getText();
      boolean dsSet = ((dsField != null) && (dsField.length() > 0));

      //no value is allowed for data source account or code and no
      //table or data can be filled in.
      if ( accountSet || dsSet || (this.getDirtyTableCount() > 0) ){
        throw new InvalidDataException(ResourceBundle.getBundle("resource/easVisualizer").getString("IfEntityIDIsSpecifiedThenNoOther"),this);
      }

      //entity id does not support persistent search.
      if (persistantSearch.isSelected()){
        throw new InvalidDataException(ResourceBundle.getBundle("resource/easVisualizer").getString("PersistentSearchNotPermittedOnEntityID"),this);
      }
    }
  }

  /**
   * Applies only while the isEntity score entry is selected. At least two of the name, address,
   * identifier and characteristic tables must then be dirty; the e-mail table is not counted.
   * Example: names and addresses filled gives 2 and passes, while names alone gives 1 and throws.
   */
  protected void validateRule_IsEntityAndNumberOfCategories() throws InvalidDataException{

    if("isEntity".equals(getCurrentMinLikeScore())){
       int dirtyCnt = 0;
       if (nameTable.isDirty()){
         dirtyCnt++;
       }
       if (addressTable.isDirty()){
         dirtyCnt++;
       }
       if (numberTable.isDirty()){
         dirtyCnt++;
       }
       if (attributeTable.isDirty()){
         dirtyCnt++;
       }

       if ( dirtyCnt <=  1) {
         throw new InvalidDataException(ResourceBundle.getBundle("resource/easVisualizer").getString("WhenIsEntityThenMoreThanOneCategory"),this);
       }
    }
  }

  /**
   * The data source code and account must be filled together. Example: code typed and account
   * empty gives fieldCount 1 and throws. Both typed gives 2, which then forbids an entity ID or
   * any dirty table. Neither typed gives 0 and passes.
   */
  protected void validateRule_DataSourceAndAccount() throws InvalidDataException {
    int fieldCount = 0;

    String accountField = criteriaDataSourceAccountField.getText();
    if ((accountField != null) && (accountField.length() > 0)){
       fieldCount++;
    }

    String dsField = criteriaDataSourceCodeField.getText();
    if ((dsField != null) && (dsField.length() > 0)){
       fieldCount++;
    }

    //only one of these fields was set. They must both be set or both not set.
    if (fieldCount == 1 ){
      throw new InvalidDataException(ResourceBundle.getBundle("resource/easVisualizer").getString("IfEitherDSCodeOrAccountThenBoth"),this);
    }
    else if (fieldCount == 2 ){
      //they were both set so therefore an entity ID must not be specified along with
      //any other table information
      String idField = entityIDField.getText();

      boolean entityIDSet = ((idField != null) && (idField.length() > 0));
      if ( (this.getDirtyTableCount() > 0) || entityIDSet ) {
        throw new InvalidDataException(ResourceBundle.getBundle("resource/easVisualizer").getString("IfDSCodeAndAccountThenNoOther"),this);
      }
    }
  }

  /**
   * Installs a new DefaultTableModel built from createNullArray(20, 5) under five localized
   * headers. The column widths set in initComponents depend on this column order.
   */
  protected void initializeAddressTableModel(){
    String str1 = ResourceBundle.getBundle("resource/easVisualizer").getString("Street");
    String str2 = ResourceBundle.getBundle("resource/easVisualizer").getString("City");
    String str3 = ResourceBundle.getBundle("resource/easVisualizer").getString("State");
    String str4 =  ResourceBundle.getBundle("resource/easVisualizer").getString("PostalCode");
    String str5 =  ResourceBundle.getBundle("resource/easVisualizer").getString("Country");
    addressTable.setModel(new DefaultTableModel(ValidatingJTable.createNullArray(20, 5),new String[] {str1,str2,str3,str4,str5}));
  }

  /**
   * The name table gets four columns: first, middle, last and generation.
   */
  protected void initializeNameTableModel(){
    String str1 = ResourceBundle.getBundle("resource/easVisualizer").getString("First");
    String str2 = ResourceBundle.getBundle("resource/easVisualizer").getString("Middle");
    String str3 = ResourceBundle.getBundle("resource/easVisualizer").getString("Last");
    String str4 =  ResourceBundle.getBundle("resource/easVisualizer").getString("Generation");
    nameTable.setModel(new DefaultTableModel(ValidatingJTable.createNullArray(20, 4),new String[] {str1,str2,str3,str4}));
  }

  /**
   * The identifier table gets type, value and location columns. Column 0 later receives the number
   * type editor.
   */
  protected void initializeNumberTableModel(){
    String str1 = ResourceBundle.getBundle("resource/easVisualizer").getString("Type");
    String str2 = ResourceBundle.getBundle("resource/easVisualizer").getString("Value");
    String str3 = ResourceBundle.getBundle("resource/easVisualizer").getString("Location");
    numberTable.setModel(new DefaultTableModel(ValidatingJTable.createNullArray(20, 3),new String[] {str1,str2,str3}));
  }

  /**
   * The characteristic table gets type and value columns. Column 0 later receives the attribute
   * type editor.
   */
  protected void initializeAttributeTableModel(){
    String str1 = ResourceBundle.getBundle("resource/easVisualizer").getString("Type");
    String str2 = ResourceBundle.getBundle("resource/easVisualizer").getString("Value");
    attributeTable.setModel(new DefaultTableModel(ValidatingJTable.createNullArray(20, 2),new String[] {str1,str2}));
  }

  /**
   * The e-mail table gets type and address columns. Column 0 later receives the e-mail code
   * editor.
   */
  protected void initializeEmailTableModel(){
    String str1 = ResourceBundle.getBundle("resource/easVisualizer").getString("Type");
    String str2 = ResourceBundle.getBundle("resource/easVisualizer").getString("Address");
    emailTable.setModel(new DefaultTableModel(ValidatingJTable.createNullArray(20, 2),new String[] {str1,str2}));
  }

  /**
   * @return The most recently focused on JTable
   */
  @Override // TableFocusTracker
  public JTable getMostRecentlyFocusedTable() {
    return this.mostRecentlyFocusedTable;
  }

  /**
   * Set the most recently focused on JTable
   **/
  @Override // TableFocusTracker
  public void setMostRecentlyFocusedTable(JTable aTable){
    mostRecentlyFocusedTable = aTable;
  }

  /**
   * Checking the box enables the expiration label, field and calendar button. Any other state
   * change disables all three.
   */
  private void persistantSearchItemStateChanged(ItemEvent evt) {
    if (evt.getStateChange() == ItemEvent.SELECTED) {
      expirationDateLabel.setEnabled(true);
      expirationDate.setEnabled(true);
      expirationCalButton.setEnabled(true);
    }
    else {
      expirationDateLabel.setEnabled(false);
      expirationDate.setEnabled(false);
      expirationCalButton.setEnabled(false);
    }
  }

  /**
   * Returns a new array one element longer, with defaultObj at index 0 and the input shifted up by
   * one; a null input gives null. Example: [A, B] becomes [default, A, B], and an empty array
   * becomes [default].
   */
  private Object[] addDefaultItem(Object[] obj, Object defaultObj){
    if (obj == null){
      return null;
    }

    int length = obj.length+1;
    Object[] modifiedObj = new Object[length];

    modifiedObj[0] = defaultObj;
    for (int i=0;i<obj.length;i++){
      modifiedObj[i+1] = obj[i];
    }

    return modifiedObj;
  }

  /** Extract the search criteria from the search panel and returns it */
  protected SearchCriteria extractSearchCriteria() throws InvalidDataException {

    //stop any editing to make sure that the focus is out of any table cells
    //this is done so that any editor components can update the table with
    //their value prior to the user clicking on the search button
    JTable mostRecentTable = this.getMostRecentlyFocusedTable();
    if (mostRecentTable != null ){
      CellEditor cellEditor = mostRecentTable.getCellEditor();
      if (cellEditor != null) {
        cellEditor.stopCellEditing();
      }
    }

    // The rules run in this order, and the first failure stops extraction before any search ID is
    // drawn.
    validateRule_EntityID();
    validateRule_DataSourceAndAccount();
    validateRule_IsEntityAndNumberOfCategories();

    // Tries again for the generator the constructor may have failed to get. A second
    // SocketException becomes an InvalidDataException, so the caller shows it as a message.
    if (networkUniqueIdGenerator == null){
      try {
        networkUniqueIdGenerator = NetworkUniqueIdGenerator.getInstance();
      }
      catch (SocketException se){
        logger.log(Level.SEVERE,se.getMessage(),se);
        throw new InvalidDataException(se.getLocalizedMessage(),this);
      }
    }
    // Each call that gets this far draws a new ID, including calls that later fail validation in
    // the table loops.
    String searchID = String.valueOf(networkUniqueIdGenerator.getNextId());
    // Both combo boxes must have a selected item, because getCode is called on it directly. The
    // hidden count field is parsed as a long.
    SearchCriteria criteria = new SearchCriteria(((DataSourceCodeVO)dataSourceCode.getSelectedItem()).getCode(),searchID,getMinLikeScore(),Long.parseLong(maxReturnCnt.getText()));
    criteria.reasonCode = ((CodeVO)reasonCode.getSelectedItem()).getCode();

    criteria.userText1 = userText1.getText();
    criteria.userText2 = userText2.getText();

    // Copied as typed, possibly empty. validateRule_DataSourceAndAccount has already required both
    // or neither.
    criteria.dataSourceAccountSearchCriteria = criteriaDataSourceAccountField.getText();
    criteria.dataSourceCodeSearchCriteria = criteriaDataSourceCodeField.getText();

    //try to parse out the entity ID if it is present
    try {
      // Example: empty text gives 0, "42" gives 42, and "4x" gives -1.
      String idField = entityIDField.getText();
      boolean entityIDSet = ((idField != null) && (idField.length() > 0));

      if (entityIDSet){
        criteria.entityID = Long.parseLong(idField);
      }
      else {
        criteria.entityID = 0L;
      }
    }
    catch (NumberFormatException e){
      //expect that this will fail validation.
      criteria.entityID = -1L;
    }

    //determine if this needs to be a persistent search
    if (persistantSearch.isSelected()){
      // The date is parsed from the field text, not from its value, so whatever is typed is what
      // gets checked. The expiration must be strictly later than the current time. sysExpireDate
      // is set before that check, but a throw discards the criteria.
      try{
        MultiDateFormat dateFormat = new MultiDateFormat();
        Date expiration = dateFormat.parse(expirationDate.getText());
        criteria.sysExpireDate = expiration;

        //Validation rule
        if (expiration.compareTo(new Date()) > 0){
          //this is a valid entry
        }
        else {
          throw new InvalidDataException(ResourceBundle.getBundle("resource/easVisualizer").getString("ExpirationDateMustBeAfterToday"),this);
        }
      }
      catch (ParseException e){
        // When parsing fails, the message given is the ExpirationDate resource text.
        throw new InvalidDataException(ResourceBundle.getBundle("resource/easVisualizer").getString("ExpirationDate"),this);
      }
    }

    //add all names to criteria
    NameVO name;
    // Every model row is extracted, but only dirty rows are validated and added, so blank rows are
    // skipped. validateData runs before each add.
    for (int i=0;i<nameTable.getRowCount();i++){
      name = nameTable.extractNameVOFromTableRow(i);
      if (name.isDirty()){
        nameTable.validateData(name);
        criteria.nameList.add(name);
      }
    }

    //add all address to criteria
    AddressVO address;
    // Addresses follow the same pattern. Their list order decides which address the completion
    // listener treats as primary.
    for (int i=0;i<addressTable.getRowCount();i++){
      address = addressTable.extractAddressVOFromTableRow(i);
      if (address.isDirty()){
        addressTable.validateData(address);
        criteria.addressList.add(address);
      }
    }

    //add all numbers to criteria
    NumberVO number;
    // Unlike the name, address and e-mail tables, the identifier table's validateData receives
    // false as a second argument.
    for (int i=0;i<numberTable.getRowCount();i++){
      number = numberTable.extractNumberInfoFromTableRow(i);
      if (number.isDirty()){ //whenever the data is valid, this will be valid as well
        numberTable.validateData(number,false); //validate the table row to fill in any required fields
        criteria.numberList.add(number);
      }
    }

    //add all attributes to criteria
    AttributeInfo attInfo;
    // Characteristic rows are validated with the same false argument as identifier rows.
    for (int i=0;i<attributeTable.getRowCount();i++){
      attInfo = attributeTable.extractAttributeInfoFromTableRow(i);
      if (attInfo.isDirty()){ //whenever the data is valid, this will be valid as well
        attributeTable.validateData(attInfo,false);
        criteria.attributeList.add(attInfo);
      }
    }

    //add all emails to criteria
    EMailAddressVO email;
    // E-mail rows are added to the criteria, but the completion listener passes no e-mail list on
    // to EntityInfo.
    for (int i=0;i<emailTable.getRowCount();i++){
      email = emailTable.extractEMailAddressVOFromTableRow(i);
      if (email.isDirty()){ //whenever the data is valid, this will be valid as well
        emailTable.validateData(email);
        criteria.emailList.add(email);
      }
    }

    // Each list keeps its rows in table order, so index 0 of nameList is the first dirty name row.
    return criteria;
  }

  @Override
  public void requestFocus(){
    // Focus goes to the case number field, not to the panel itself.
    this.userText1.requestFocus();
  }

  /** Returns the initial text of the max return count field. The text
      value is retrieved from a preference */
  protected String getInitialMaxReturnCntText(){
    // Returns "100" when the preference is absent, as the other search panels do.
    return appPrefs.getProperty("maximumSearchReturnCount","100");
  }

//**************** Listeners ***************************************

  protected void resetBtnActionPerformed(ActionEvent evt) {
    // Clearing unchecks the alert box, and the expiration date is then set back to six months
    // ahead.
    clearAllFields();
    setDefaultExpirationDate();
  }

  /**
   * A validation failure arrives as an InvalidDataException and is shown in an information dialog,
   * with no thread started. Criteria that hold nothing to search show a warning instead.
   */
  protected void searchBtnActionPerformed(ActionEvent evt) {
    try {
      SearchCriteria criteria = extractSearchCriteria();
      if (criteria.hasCriteria()) {
        // A new thread and dialog are created for every search. The fields then point at the
        // latest pair, which the listener reads.
        searchThread = new EntitySearchThread(criteria);
        progressDialog = new ProgressDialog(Utilities.getFrameForPanel(this)
                                              ,true
                                              ,ResourceBundle.getBundle("resource/easVisualizer").getString("SearchingForMatchingEntities")
                                              ,true
                                              ,searchThread);
        // The thread is told about its dialog before the listener is attached or the thread
        // starts.
        searchThread.setDialog(progressDialog);

        PropertyChangeListener searchDoneListener = new PropertyChangeListener(){
          // Belongs to this listener only. Each search creates a new listener, so the flag stops
          // repeated failure alerts within a single search.
          private boolean alertShownFlag = false;

          public void propertyChange(PropertyChangeEvent evt) {
            // The dialog is disposed for every event, whatever its name.
            progressDialog.dispose();

            // An EntityNotFound event shows an information dialog over the top-level window and
            // skips the status checks.
            if (evt.getPropertyName().equals("EntityNotFound")){
              AppState.getInstance().handleError(EntitySearchPanel.this.getTopLevelAncestor(),
                                                 ResourceBundle.getBundle("resource/easVisualizer").getString("NoEntitiesWereFound"),
                                                 ResourceBundle.getBundle("resource/easVisualizer").getString("Search"),
                                                 JOptionPane.INFORMATION_MESSAGE);
            }
            else {
              // Reads the criteria back from the thread instead of using the local variable of the
              // outer method.
              SearchCriteria criteria = searchThread.getSearchCriteria();
              int searchStatus = searchThread.getStatus();
              //status 0: search completed
              if (searchStatus == 0 && criteria != null){
                //show results
                if (!(criteria.entityID != 0L ||
                     (criteria.entityID != 0L) ||
                     (criteria.dataSourceAccountSearchCriteria != null && criteria.dataSourceAccountSearchCriteria.length() > 0) ) ){
                  //this is not an entity search so construct a pseudo EntityInfo out of the search criteria, primary name
                  //and primary address based. This is a hack so that the Entity Search Results panel can do it's thing.

                  //determine if primary name and address exist
                  NameVO name = null;
                  if (criteria.nameList.size() > 0){
                    name = (NameVO)criteria.nameList.get(0);
                  }

                  AddressVO address = null;
                  if (criteria.addressList.size() > 0){
                    address = (AddressVO)criteria.addressList.get(0);
                  }

                  // The EntityVO is new and empty. The criteria lists are passed directly, with
                  // the first name and the first address, or null, as the primary pair.
                  EntityInfo entityInfo = new EntityInfo(new EntityVO(),name,address,null,null, criteria.nameList,criteria.addressList,criteria.numberList, criteria.attributeList,null,null,null);

                  //now show results
                  ActionEvent ae = new ActionEvent(this,0,"ShowSearchResults");
                  // setData must come before actionPerformed so the action has the entity and the
                  // results to show.
                  showEntitySearchResultAction.setData(entityInfo,searchThread.getSearchResult());
                  showEntitySearchResultAction.actionPerformed(ae);
                }
              }
              //status -1: search failed
              else if (searchStatus == -1 && !alertShownFlag){
                // The null parent means the alert is placed on the default frame rather than over
                // this window.
                JOptionPane.showMessageDialog(null,
                                              ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheEntityPipeline"),
                                              ResourceBundle.getBundle("resource/easVisualizer").getString("PipelineAccessError"),
                                              JOptionPane.ERROR_MESSAGE);
                //don't allow back-to-back pipeline messages
                alertShownFlag = true;
              }
            }
          }
        };

        // The listener is attached before start, so a thread that finishes at once still reaches
        // it.
        searchThread.addPropertyChangeListener(searchDoneListener);
        searchThread.start();
        progressDialog.show();
      }
      else {
        // An empty search gives this warning, also with a null parent.
        EASJOptionPane.showMessageDialog(null,
                                         ResourceBundle.getBundle("resource/easVisualizer").getString("NeedCriteriaToSearch"),
                                         ResourceBundle.getBundle("resource/easVisualizer").getString("NeedCriteriaToSearchTitle"),
                                         JOptionPane.WARNING_MESSAGE);
      }
    }
    catch (InvalidDataException e){
      // e.getUserMessage carries the localized rule text from whichever check threw.
      JOptionPane.showMessageDialog(this.getTopLevelAncestor(),
                                 e.getUserMessage(),
                                 ResourceBundle.getBundle("resource/easVisualizer").getString("DataIntegrityCheck"),
                                 JOptionPane.INFORMATION_MESSAGE);
    }
  }

  /**
   * Maps the selected key back to its threshold from the user preferences, using the same defaults
   * as the combo labels: isEntity 100, closeEntityMatch 85, goodRelationship 35, anyRelationship
   * 1. Example: the close-match entry with no stored preference gives 85. Integer.parseInt throws
   * NumberFormatException on a non-numeric preference.
   */
  protected long getMinLikeScore(){
    long minLikeScore=-1;
    String currKey = null;

    if ("isEntity".equals(getCurrentMinLikeScore())){
      //get the value of isEntityMinLikeScore
      minLikeScore = Integer.parseInt(appPrefs.getProperty("isEntityMinLikeScore","100"));
    }
    else if ("closeEntityMatch".equals(getCurrentMinLikeScore())){
      //get the value of closeEntityMatchMinLikeScore
      minLikeScore = Integer.parseInt(appPrefs.getProperty("closeEntityMatchMinLikeScore","85"));
    }
    else if ("goodRelationship".equals(getCurrentMinLikeScore())){
      //get the value of goodRelationshipMinLikeScore
      minLikeScore = Integer.parseInt(appPrefs.getProperty("goodRelationshipMinLikeScore","35"));
    }
    else if ("anyRelationship".equals(getCurrentMinLikeScore())){
      //get the value of anyRelationshipMinLikeScore
      minLikeScore = Integer.parseInt(appPrefs.getProperty("anyRelationshipMinLikeScore","1"));
    }
    else {
      minLikeScore = 0;
    }

    return minLikeScore;
  }

  /**
   * Compares the selected string with the four stored labels using equals. A null selection or no
   * match gives isEntity. Example: if the selected item equals goodRelationship, the result is
   * "goodRelationship".
   */
  protected String getCurrentMinLikeScore(){
    String tmp = (String)minLikeScore.getSelectedItem();
    String currSelectedKey = "isEntity";

    if (tmp == null){
      //no selection, keep the isEntity default
    }
    else if (tmp.equals(isEntity)){
      currSelectedKey = "isEntity";
    }
    else if (tmp.equals(anyRelationship)){
      currSelectedKey = "anyRelationship";
    }
    else if (tmp.equals(closeEntityMatch)){
      currSelectedKey = "closeEntityMatch";
    }
    else if (tmp.equals(goodRelationship)){
      currSelectedKey = "goodRelationship";
    }
    else {
      currSelectedKey = "isEntity";
    }

    return currSelectedKey;
  }

/** Hydrate the state of the expiration date such that it has
the expiration date set to 6 months out */
 protected void setDefaultExpirationDate() {
    // Calendar.add clamps the day to the target month. Example: 31 August plus six months becomes
    // the last day of February.
    Calendar cal = Calendar.getInstance();
    cal.add(Calendar.MONTH, 6);

    // Setting the value fires a value change, which propertyChange passes on to the calendar
    // button.
    expirationDate.setValue(cal.getTime());
  }

  /** Keeps the expiration date text field and the calendar popup button
  in sync */
  public void propertyChange(PropertyChangeEvent e) {
    // Update the currently selected date from the calendar popup button
    if (e.getNewValue() instanceof Date && "date".equals(e.getPropertyName())) {
      // Any Date that arrives under the name "date", from the calendar button or another source
      // this panel listens to, is written into the field.
      expirationDate.setValue(e.getNewValue());
    }

    // Update the calendar popup button
    if ("value".equalsIgnoreCase(e.getPropertyName()) && (e.getSource() == expirationDate)) {
      // Sends the field's new value out again as this panel's "date" property for the calendar
      // button. Component.firePropertyChange skips the event when the old and new values are equal
      // and not null, so an unchanged date is not sent a second time.
      firePropertyChange("date", e.getOldValue(), e.getNewValue());
    }
  }

  protected String getDataSourceName(){
    // Every lookup in initComponents reads this, so the name in effect at build time decides the
    // lists shown.
    return dataSourceName;
  }

  /**
   * Responsible for reacting to change in the global DataSource setting. This will be used to determine
   *   which code groups apply based on the specified data source.
   */
  private class DataSourceNameChangeListener implements PropertyChangeListener {

    public void propertyChange(PropertyChangeEvent evt) {
      // Only the stored name changes here; lists already filled in initComponents are not
      // reloaded. Later calls to getDataSourceName see the new value.
      dataSourceName = (String)evt.getNewValue();
    }
  }

}
