/*
 * Builds a Swing form for entering a new entity: a data source code combo box and a mandatory
 * reference field, then five editable 20-row tables for names, addresses, identifiers,
 * characteristics and e-mail addresses, with Submit and Reset buttons. Construction first loads
 * the preferences and the service locator and reads the current data source name, then builds the
 * components; that name feeds the lookups that fill the combo boxes and, later, the entity
 * creation call, and a listener keeps it in step with preference changes. Submit commits the cell
 * edit in the table last reported through TableFocusTracker, validates each dirty row, gathers
 * those rows into a DataSourceAccountInfo and passes it to the entity home. Reset empties the
 * reference field and every table.
 */
package com.norvono.idanalyzer;

import com.norvono.address.AddressVO;
import com.norvono.attribute.AttributeVO;
import com.norvono.attributetype.AttributeTypeVO;
import com.norvono.code.CodeVO;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.common.InvalidDataException;
import com.norvono.datasourceaccount.DataSourceAccountInfo;
import com.norvono.datasourcecode.DataSourceCodeVO;
import com.norvono.emailaddress.EMailAddressVO;
import com.norvono.name.NameVO;
import com.norvono.number.NumberVO;
import com.norvono.numbertype.NumberTypeVO;
import com.norvono.swing.AttributeTypeComboBox;
import com.norvono.swing.AttributeTypeTableCellRenderer;
import com.norvono.swing.CodeComboBox;
import com.norvono.swing.CodeTableCellRenderer;
import com.norvono.swing.DataSourceCodeComboBox;
import com.norvono.swing.NumberTypeComboBox;
import com.norvono.swing.NumberTypeTableCellRenderer;
import com.norvono.swing.TableFocusTracker;
import com.norvono.swing.ValidatingAddressTable;
import com.norvono.swing.ValidatingAttributeTable;
import com.norvono.swing.ValidatingEMailTable;
import com.norvono.swing.ValidatingJTable;
import com.norvono.swing.ValidatingJTextField;
import com.norvono.swing.ValidatingNameTable;
import com.norvono.swing.ValidatingNumberTable;
import com.norvono.viscontainer.preferences.AppPreferences;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.rmi.server.UID;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.CellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class EntityAddPanel extends VisualizerViewPanel implements TableFocusTracker
{
    /**
     * Placeholder first entry for the identifier type combo box, with a single space as its
     * description; addDefaultItem puts it at index 0 ahead of the looked-up types.
     */
    public final static NumberTypeVO DEFAULT_NUMBER_TYPE = new NumberTypeVO((short) 0, null, " ", null, (short) 0, (short) 0, null, null, null, null, null, null, null, null, null, 0L, null, (short) 0, (short) 0);
    /**
     * Placeholder first entry for the characteristic type combo box, placed at index 0 by
     * addDefaultItem in the same way.
     */
    public final static AttributeTypeVO DEFAULT_ATTRIBUTE_TYPE = new AttributeTypeVO((short) 0, null, " ", null, null, 0L, null, null, null, null, null, 999);
    /**
     * Placeholder first entry for the e-mail type combo box, also with a single space as its
     * description.
     */
    public final static CodeVO DEFAULT_EMAIL_TYPE = new CodeVO(null, null, " ", null, null, null, null);


    protected AppState appState = AppState.getInstance();
    /**
     * Filled from the data source code lookup in initComponents; at submit, its selected item
     * supplies the id and code of the new account.
     */
    private DataSourceCodeComboBox dataSourceCode;

    private JLabel dataSourceCodeLabel;
    private ValidatingJTextField dataSourceRef;
    private JLabel dataSourceRefLabel;
    private JPanel fillPanel1;
    private JComboBox jComboBox1;
    private JPanel jPanel1;
    private JPanel namePanel;
    private JPanel addressPanel;
    private ValidatingNameTable nameTable;
    private ValidatingAddressTable addressTable;

    private JPanel numberPanel;
    private ValidatingNumberTable numberTable;
    private AppPreferences appPrefs;
    /**
     * Set once during initialization and then replaced by DataSourceNameChangeListener whenever
     * the preference changes; every lookup and the create call read it through getDataSourceName.
     */
    private String dataSourceName;
    private JPanel okAndCancelButtonPanel;

    protected ServiceLocatorInterface serviceLocator;
    private JButton submitBtn;
    private JButton resetBtn;

    private static Logger logger = Logger.getLogger(EntityAddPanel.class.getName());
    /**
     * Written through setMostRecentlyFocusedTable, the TableFocusTracker method; each table
     * receives this panel when it is constructed. Submit reads it to commit a pending cell edit.
     */
    private JTable mostRecentlyFocusedTable;


    private JPanel attributePanel;
    private ValidatingAttributeTable attributeTable;
    private JPanel emailPanel;
    private ValidatingEMailTable emailTable;

    /**
     * Runs the full initialization, so the panel is ready to show once construction returns.
     */
    public EntityAddPanel()
    {
        this(true);
    }

    /**
     * Passing false leaves preferences, the service locator, the data source name and every
     * component unset, so a subclass taking this path must do its own setup before the panel is
     * used.
     */
    protected EntityAddPanel(boolean performInitialization)
    {
        if(performInitialization) performIRSpecificInitialization();
    }


    /**
     * The order matters: initComponents calls getDataSourceName and serviceLocator, so both must
     * be set before it runs. The listener is registered before the name is read, so a change
     * arriving during setup also updates the field.
     */
    private void performIRSpecificInitialization()
    {
        appPrefs = AppPreferences.getInstance();
        serviceLocator = ServiceLocator.getInstance();
        appPrefs.addPropertyChangeListener("dataSourceName", new DataSourceNameChangeListener());
        dataSourceName = appPrefs.getProperty("dataSourceName");
        initComponents();
    }


    /** Initialize the form. */
    protected void initComponents() {
        // Title of the view panel
        setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("AddEntity"));

        // Icon of the view panel
        setIcon(new ImageIcon(getClass().getResource("/image/add_16.gif")));


        // All rows of the form go on this GridBagLayout panel; at the end it is wrapped in a
        // scroll pane and set as the content pane.
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        mainPanel.setOpaque(false);

        this.setName("entityAddPanel");
        jComboBox1 = new javax.swing.JComboBox();
        dataSourceCodeLabel = new javax.swing.JLabel();
        dataSourceCode = null;
        try
        {
            // Fetches the data source codes for the current data source with search flag 0. A
            // failure is logged and reported through AppState, and construction continues with
            // dataSourceCode still null.
            List dataSourceCodeList = serviceLocator.getDataSourceCodeHome().selectAllBySearchFlag(getDataSourceName(), 0);
            dataSourceCode = new DataSourceCodeComboBox(dataSourceCodeList.toArray());
            dataSourceCodeLabel.setLabelFor(dataSourceCode);
        }
        catch(Exception e)
        {
            logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
            AppState.getInstance().handleError(getTopLevelAncestor(), e.getLocalizedMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }

        dataSourceRefLabel = new javax.swing.JLabel();
        dataSourceRef = new ValidatingJTextField();
        // Marks the reference field as required. Submit also checks it separately after trimming.
        dataSourceRef.setMandatory(true);
        dataSourceRefLabel.setLabelFor(dataSourceRef);


        //
        // Name Panel
        //
        namePanel = new JPanel();
        // The table is given this panel as its focus tracker. Its model is set on the next line so
        // that its four columns exist before their widths are set further down.
        nameTable = new ValidatingNameTable(this);
        initializeNameTableModel();


        //
        // Address Panel
        //
        addressPanel = new JPanel();
        addressTable = new ValidatingAddressTable(this);
        initializeAddressTableModel();

        jPanel1 = new javax.swing.JPanel();
        //
        // Number Panel
        //
        numberPanel = new javax.swing.JPanel();
        // Unlike the name and address tables, this table also takes the data source name and a
        // true flag; the attribute table below is built the same way.
        numberTable = new ValidatingNumberTable(this, getDataSourceName(), true);
        initializeNumberTableModel();

        //
        // Attribute Panel
        //
        attributePanel = new javax.swing.JPanel();
        attributeTable = new ValidatingAttributeTable(this, getDataSourceName(), true);
        initializeAttributeTableModel();

        //
        // EMail Panel
        //
        emailPanel = new javax.swing.JPanel();
        emailTable = new ValidatingEMailTable(this);
        initializeEMailTableModel();


        fillPanel1 = new javax.swing.JPanel();
        okAndCancelButtonPanel = new JPanel();
        this.resetBtn = new javax.swing.JButton();
        this.submitBtn = new javax.swing.JButton();

        // Shared row counter for both grid panels. Starting at -1, the first pre-increment gives
        // row 0 (buttons), then row 1 (code and reference), row 2 (names), row 3 (addresses), row
        // 4 (identifiers beside characteristics inside jPanel1), row 5 (e-mail inside jPanel1),
        // row 6 (jPanel1 itself) and row 7 (filler). GridBagLayout ignores empty rows, so the gaps
        // this leaves in each panel have no effect.
        int rowNumber = -1;

        okAndCancelButtonPanel.setOpaque(false);
        submitBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/submit_16.gif")));
        submitBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Submit"));
        // The mnemonic is the first character of the bundle string, so that string must not be
        // empty or charAt(0) throws.
        submitBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Search_MNEM").charAt(0));

        // The anonymous listener only forwards the event to submitBtnActionPerformed, where all
        // the submit work is done.
        submitBtn.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent evt)
                    {
                        submitBtnActionPerformed(evt);
                    }
                }
        );

        okAndCancelButtonPanel.add(submitBtn);

        resetBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/stop_16.gif")));
        resetBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Reset"));
        resetBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Reset_MNEM").charAt(0));

        // Reset is wired to cancelBtnActionPerformed, which clears the entered data but leaves the
        // data source code selection as it is.
        resetBtn.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent evt)
                    {
                        cancelBtnActionPerformed(evt);
                    }
                }
        );

        okAndCancelButtonPanel.add(resetBtn);

        // The button panel spans all four grid columns and is anchored to the east, so Submit and
        // Reset sit at the top right.
        GridBagConstraints gridBagConstraints0 = new GridBagConstraints();
        gridBagConstraints0.gridx = 0;
        gridBagConstraints0.gridy = ++rowNumber;
        gridBagConstraints0.gridwidth = 4;
        gridBagConstraints0.anchor = GridBagConstraints.EAST;
        gridBagConstraints0.insets = new Insets(2, 2, 2, 2);
        mainPanel.add(okAndCancelButtonPanel, gridBagConstraints0);

        dataSourceCodeLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("DataSourceCode_DescriptionLabel"));

        // Row 1 holds four cells in grid columns 0 to 3: the code label, the code combo box, the
        // reference label and the reference field. Labels are anchored east and inputs west, so
        // each label sits against its own input.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = ++rowNumber;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(2, 7, 2, 2);
        mainPanel.add(dataSourceCodeLabel, gridBagConstraints1);

        dataSourceCode.setName("dataSourceCode");
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = rowNumber;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
        mainPanel.add(dataSourceCode, gridBagConstraints2);

        dataSourceRefLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Reference"));
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 2;
        gridBagConstraints3.gridy = rowNumber;
        gridBagConstraints3.anchor = GridBagConstraints.EAST;
        gridBagConstraints3.insets = new Insets(2, 7, 2, 2);
        mainPanel.add(dataSourceRefLabel, gridBagConstraints3);

        dataSourceRef.setName("dataSourceRef");
        // The fixed preferred size of 180 by 19 keeps the reference field from collapsing to the
        // width of its empty text.
        dataSourceRef.setPreferredSize(new java.awt.Dimension(180, 19));
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 3;
        gridBagConstraints4.gridy = rowNumber;
        gridBagConstraints4.anchor = GridBagConstraints.WEST;
        gridBagConstraints4.insets = new Insets(2, 2, 2, 2);
        mainPanel.add(dataSourceRef, gridBagConstraints4);

        namePanel.setLayout(new BorderLayout());
        namePanel.setBorder(new TitledBorder(ResourceBundle.getBundle("resource/easVisualizer").getString("NameList")));
        namePanel.setOpaque(false);

        nameTable.setName("nameTable");
        nameTable.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("resource/easVisualizer").getString("NameList"));
        nameTable.setRowSelectionAllowed(false);
        // These indexes assume the four columns created by initializeNameTableModel; a model with
        // fewer columns would make getColumn throw.
        nameTable.getColumnModel().getColumn(0).setPreferredWidth(200);
        nameTable.getColumnModel().getColumn(1).setPreferredWidth(200);
        nameTable.getColumnModel().getColumn(2).setPreferredWidth(200);
        nameTable.getColumnModel().getColumn(3).setPreferredWidth(40);

        JScrollPane nameScrollPane = new JScrollPane(nameTable);
        // A preferred width of 0 is harmless, because the HORIZONTAL fill on the panel's
        // constraints stretches it across the form; the height of 63 shows only a few of the 20
        // rows at once.
        nameScrollPane.setPreferredSize(new java.awt.Dimension(0, 63));
        namePanel.add(nameScrollPane, BorderLayout.CENTER);

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = ++rowNumber;
        gridBagConstraints5.gridwidth = 4;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.weightx = 0.5;
        gridBagConstraints5.insets = new Insets(2, 2, 2, 2);
        mainPanel.add(namePanel, gridBagConstraints5);

        addressPanel.setLayout(new BorderLayout());
        addressPanel.setBorder(new TitledBorder(ResourceBundle.getBundle("resource/easVisualizer").getString("AddressList")));
        addressPanel.setOpaque(false);

        addressTable.setName("addressTable");
        addressTable.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("resource/easVisualizer").getString("AddressList"));
        addressTable.setRowSelectionAllowed(false);
        TableColumnModel addressColumnModel = addressTable.getColumnModel();
        addressColumnModel.getColumn(0).setPreferredWidth(140);
        addressColumnModel.getColumn(1).setPreferredWidth(120);
        addressColumnModel.getColumn(2).setPreferredWidth(90);
        addressColumnModel.getColumn(3).setPreferredWidth(70);
        addressColumnModel.getColumn(4).setPreferredWidth(100);
        addressColumnModel.getColumn(5).setPreferredWidth(60);
        // Columns 5 and 6 are the from and through dates in the address model, so they get the
        // formatted date editor.
        addressColumnModel.getColumn(5).setCellEditor(new ValidatingJTable.FormattedDateCellEditor());
        addressColumnModel.getColumn(6).setPreferredWidth(60);
        addressColumnModel.getColumn(6).setCellEditor(new ValidatingJTable.FormattedDateCellEditor());

        JScrollPane addressScrollPane = new JScrollPane(addressTable);
        addressScrollPane.setPreferredSize(new java.awt.Dimension(0, 63));
        addressPanel.add(addressScrollPane, BorderLayout.CENTER);

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = ++rowNumber;
        gridBagConstraints6.gridwidth = 4;
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.weightx = 0.5;
        gridBagConstraints6.insets = new Insets(2, 2, 2, 2);
        mainPanel.add(addressPanel, gridBagConstraints6);

        // Nested grid that places identifiers and characteristics side by side in one row, with
        // e-mail addresses spanning below them.
        jPanel1.setLayout(new GridBagLayout());
        jPanel1.setOpaque(false);

        numberPanel.setLayout(new BorderLayout());
        numberPanel.setBorder(new TitledBorder(ResourceBundle.getBundle("resource/easVisualizer").getString("IdentifierList")));
        numberPanel.setOpaque(false);

        numberTable.setName("numberTable");
        numberTable.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("resource/easVisualizer").getString("IdentifierList"));
        numberTable.setRowSelectionAllowed(false);

        // Replaces the type column editor with a combo box of identifier types for the current
        // data source. If the lookup throws, the error is reported and the column keeps its
        // default editor and renderer.
        try
        {


            TableColumn numberTypeColumn = numberTable.getColumnModel().getColumn(0);

            List numberTypeList = serviceLocator.getNumberTypeHome().selectAll(getDataSourceName());
            // addDefaultItem puts the placeholder first; for example, three looked-up types give a
            // four-item combo box with DEFAULT_NUMBER_TYPE at index 0.
            NumberTypeComboBox numberTypeComboBox = new NumberTypeComboBox(this.addDefaultItem(numberTypeList.toArray(), DEFAULT_NUMBER_TYPE), this.numberTable);
            numberTypeColumn.setCellEditor(new ValidatingJTable.ValidatingDefaultCellEditor(numberTypeComboBox, this.numberTable));
            numberTypeColumn.setCellRenderer(new NumberTypeTableCellRenderer());
            numberTypeColumn.setPreferredWidth(10);

        }
        catch(Exception e)
        {
            logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
            AppState.getInstance().handleError(this, e.getLocalizedMessage(), "Unrecoverable error", JOptionPane.ERROR_MESSAGE);
        }


        // This runs whether or not the lookup above succeeded, so column widths and date editors
        // are always applied.
        TableColumnModel numberColumnModel = numberTable.getColumnModel();

        numberColumnModel.getColumn(0).setPreferredWidth(120);
        numberColumnModel.getColumn(1).setPreferredWidth(100);
        numberColumnModel.getColumn(2).setPreferredWidth(70);
        numberColumnModel.getColumn(3).setPreferredWidth(70);
        // Columns 3 and 4 of the identifier model are the from and through dates.
        numberColumnModel.getColumn(3).setCellEditor(new ValidatingJTable.FormattedDateCellEditor());
        numberColumnModel.getColumn(4).setPreferredWidth(70);
        numberColumnModel.getColumn(4).setCellEditor(new ValidatingJTable.FormattedDateCellEditor());

        JScrollPane numberScrollPane = new JScrollPane(numberTable);
        numberScrollPane.setPreferredSize(new java.awt.Dimension(0, 63));
        numberPanel.add(numberScrollPane, BorderLayout.CENTER);

        // Uses row 4 at grid column 0 of jPanel1; the characteristics panel below shares the same
        // row at column 1.
        GridBagConstraints gridBagConstraints7u = new GridBagConstraints();
        gridBagConstraints7u.gridx = 0;
        gridBagConstraints7u.gridy = ++rowNumber;
        gridBagConstraints7u.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints7u.weightx = 0.5;
        gridBagConstraints7u.insets = new Insets(2, 2, 2, 2);
        jPanel1.add(numberPanel, gridBagConstraints7u);


        attributePanel.setLayout(new BorderLayout());
        attributePanel.setBorder(new TitledBorder(ResourceBundle.getBundle("resource/easVisualizer").getString("CharacteristicList")));
        attributePanel.setOpaque(false);


        attributeTable.setName("attributeTable");
        attributeTable.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("resource/easVisualizer").getString("CharacteristicList"));
        attributeTable.setRowSelectionAllowed(false);
        // Same pattern as the identifier types: combo box editor with placeholder, custom
        // renderer, and errors reported without stopping construction.
        try
        {

            TableColumn attributeTypeColumn = attributeTable.getColumnModel().getColumn(0);

            List attributeTypeList = serviceLocator.getAttributeTypeHome().selectAll(getDataSourceName());
            AttributeTypeComboBox attributeTypeComboBox = new AttributeTypeComboBox(this.addDefaultItem(attributeTypeList.toArray(), DEFAULT_ATTRIBUTE_TYPE), this.attributeTable);

            attributeTypeColumn.setCellEditor(new ValidatingJTable.ValidatingDefaultCellEditor(attributeTypeComboBox, this.attributeTable));
            attributeTypeColumn.setCellRenderer(new AttributeTypeTableCellRenderer());
        }
        catch(Exception e)
        {
            logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
            AppState.getInstance().handleError(this, e.getLocalizedMessage(), "Unrecoverable error", JOptionPane.ERROR_MESSAGE);
        }


        TableColumnModel attributeColumnModel = this.attributeTable.getColumnModel();

        attributeColumnModel.getColumn(0).setPreferredWidth(120);
        attributeColumnModel.getColumn(1).setPreferredWidth(100);
        attributeColumnModel.getColumn(2).setPreferredWidth(70);
        // Columns 2 and 3 of the characteristic model are the from and through dates.
        attributeColumnModel.getColumn(2).setCellEditor(new ValidatingJTable.FormattedDateCellEditor());
        attributeColumnModel.getColumn(3).setPreferredWidth(70);
        attributeColumnModel.getColumn(3).setCellEditor(new ValidatingJTable.FormattedDateCellEditor());

        JScrollPane attributeScrollPane = new JScrollPane(attributeTable);
        attributeScrollPane.setPreferredSize(new java.awt.Dimension(0, 63));
        attributePanel.add(attributeScrollPane, BorderLayout.CENTER);

        GridBagConstraints gridBagConstraints8u = new GridBagConstraints();
        gridBagConstraints8u.gridx = 1;
        gridBagConstraints8u.gridy = rowNumber;
        gridBagConstraints8u.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints8u.weightx = 0.5;
        gridBagConstraints8u.insets = new Insets(2, 2, 2, 2);
        jPanel1.add(attributePanel, gridBagConstraints8u);


        emailPanel.setLayout(new BorderLayout());
        emailPanel.setBorder(new TitledBorder(ResourceBundle.getBundle("resource/easVisualizer").getString("EmailList")));
        emailPanel.setOpaque(false);


        emailTable.setName("emailTable");
        emailTable.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("resource/easVisualizer").getString("EmailList"));
        emailTable.setRowSelectionAllowed(false);

        try
        {

            TableColumn emailTypeColumn = emailTable.getColumnModel().getColumn(0);

            // E-mail types are the codes of type ADDR_TYPE for the current data source, loaded
            // through the code home rather than a dedicated type home.
            List emailTypeList = serviceLocator.getCodeHome().selectByType(getDataSourceName(), "ADDR_TYPE");
            final CodeComboBox emailTypeComboBox = new CodeComboBox(addDefaultItem(emailTypeList.toArray(), DEFAULT_EMAIL_TYPE), this.emailTable);

            emailTypeColumn.setCellEditor(new ValidatingJTable.ValidatingDefaultCellEditor(emailTypeComboBox, this.emailTable));
            emailTypeColumn.setCellRenderer(new CodeTableCellRenderer());

        }
        catch(Exception e)
        {
            logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
            AppState.getInstance().handleError(this, e.getLocalizedMessage(), "Unrecoverable error", JOptionPane.ERROR_MESSAGE);
        }


        TableColumnModel emailColumnModel = this.emailTable.getColumnModel();

        // The widths of 20, 350, 20 and 20 act as proportions, so the value column takes most of
        // the available width.
        emailColumnModel.getColumn(0).setPreferredWidth(20);
        emailColumnModel.getColumn(1).setPreferredWidth(350);
        emailColumnModel.getColumn(2).setPreferredWidth(20);
        emailColumnModel.getColumn(2).setCellEditor(new ValidatingJTable.FormattedDateCellEditor());
        emailColumnModel.getColumn(3).setPreferredWidth(20);
        emailColumnModel.getColumn(3).setCellEditor(new ValidatingJTable.FormattedDateCellEditor());

        JScrollPane emailScrollPane = new JScrollPane(emailTable);
        emailScrollPane.setPreferredSize(new java.awt.Dimension(0, 63));
        emailPanel.add(emailScrollPane, BorderLayout.CENTER);


        GridBagConstraints gridBagConstraints9u = new GridBagConstraints();
        gridBagConstraints9u.gridx = 0;
        gridBagConstraints9u.gridy = ++rowNumber;
        gridBagConstraints9u.fill = GridBagConstraints.HORIZONTAL;
        // REMAINDER makes the e-mail panel span every column of jPanel1, so it lies under both the
        // identifier and the characteristic panels.
        gridBagConstraints9u.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints9u.weightx = 0.5;
        gridBagConstraints9u.insets = new Insets(2, 2, 2, 2);
        jPanel1.add(emailPanel, gridBagConstraints9u);


        // jPanel1 spans all four columns of the main grid, just like the name and address panels
        // above it.
        GridBagConstraints gridBagConstraints10u = new GridBagConstraints();
        gridBagConstraints10u.gridx = 0;
        gridBagConstraints10u.gridy = ++rowNumber;
        gridBagConstraints10u.gridwidth = 4;
        gridBagConstraints10u.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints10u.weightx = 0.5;
        mainPanel.add(jPanel1, gridBagConstraints10u);

        fillPanel1.setOpaque(false);
        // The filler has the only nonzero weighty in the main grid, so any extra height goes to it
        // and the content stays at the top.
        GridBagConstraints compositeConstraints = new GridBagConstraints();
        compositeConstraints.gridx = 0;
        compositeConstraints.gridy = ++rowNumber;
        compositeConstraints.gridwidth = 4;
        compositeConstraints.fill = GridBagConstraints.VERTICAL;
        compositeConstraints.weighty = 0.5;
        mainPanel.add(fillPanel1, compositeConstraints);


        // Wrapping in a scroll pane keeps every row reachable when the view is smaller than the
        // form's preferred size.
        setContentPane(new JScrollPane(mainPanel));

    }


    /**
     * Clears the reference text and all five tables; the data source code selection and the combo
     * box contents are left unchanged.
     */
    private void cancelBtnActionPerformed(ActionEvent evt)
    {


        this.dataSourceRef.setText("");

        nameTable.clearTable();


        addressTable.clearTable();
        attributeTable.clearTable();
        numberTable.clearTable();

        emailTable.clearTable();
        return;

    }


    private void initializeNameTableModel()
    {

        // The model starts with 20 rows of 4 columns from createNullArray, with localized headers.
        // The column count here must match the column indexes that initComponents configures.
        nameTable.setModel(new DefaultTableModel(ValidatingJTable.createNullArray(20, 4),
                new String[]{
                    ResourceBundle.getBundle("resource/easVisualizer").getString("FirstName"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("MiddleName"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("LastName"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("Generation")
                }
        ));
    }


    private void initializeAddressTableModel()
    {
        // Seven columns; indexes 5 and 6 are the dates that initComponents gives formatted date
        // editors.
        addressTable.setModel(new DefaultTableModel(ValidatingJTable.createNullArray(20, 7),
                new String[]{
                    ResourceBundle.getBundle("resource/easVisualizer").getString("Address"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("City"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("State"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("PostalCode"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("Country"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("FromDate"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("ThroughDate")
                }
        ));
    }


    private void initializeNumberTableModel()
    {
        // Five columns; index 0 is the type column whose editor initComponents replaces with the
        // identifier type combo box.
        numberTable.setModel(new DefaultTableModel(ValidatingJTable.createNullArray(20, 5),
                new String[]{
                    ResourceBundle.getBundle("resource/easVisualizer").getString("Type"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("Value"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("Location"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("FromDate"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("ThroughDate")
                }
        ));
    }


    private void initializeAttributeTableModel()
    {
        // Four columns; index 0 receives the characteristic type combo box, and indexes 2 and 3
        // receive the date editors.
        attributeTable.setModel(new DefaultTableModel(ValidatingJTable.createNullArray(20, 4),
                new String[]{
                    ResourceBundle.getBundle("resource/easVisualizer").getString("Type"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("Value"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("FromDate"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("ThroughDate")
                }
        ));
    }


    private void initializeEMailTableModel()
    {
        // Four columns laid out like the characteristic model, with index 0 receiving the e-mail
        // type combo box.
        emailTable.setModel(new DefaultTableModel(ValidatingJTable.createNullArray(20, 4),
                new String[]{
                    ResourceBundle.getBundle("resource/easVisualizer").getString("Type"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("Value"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("FromDate"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("ThroughDate")
                }
        ));
    }


    /**
     * Builds the account from the code selection and the reference, commits any pending edit,
     * collects the rows of each table, checks the reference and then creates the entity. Any
     * exception thrown along the way skips the create call and the success dialog.
     */
    private void submitBtnActionPerformed(ActionEvent evt)
    {

        try
        {

            DataSourceAccountInfo dataSourceAccountInformation = new DataSourceAccountInfo();

            // The selected item is cast to DataSourceCodeVO, so the combo box must hold only those
            // objects.
            dataSourceAccountInformation.setDsrcCodeId(((DataSourceCodeVO) dataSourceCode.getSelectedItem()).getId());
            dataSourceAccountInformation.setDsrcCode(((DataSourceCodeVO) dataSourceCode.getSelectedItem()).getCode());

            // The account key is built from the selected code and the untrimmed reference text;
            // see generateDataSourceAccountUID for the 40-character cap.
            dataSourceAccountInformation.setAcct(generateDataSourceAccountUID(dataSourceAccountInformation.getDsrcCode(), this.dataSourceRef.getText()));
            String reference = this.dataSourceRef.getText();
            // The stored reference is capped at 40 characters; a 45-character entry keeps its
            // first 40. This copy is not trimmed.
            if(reference.length() > 40) reference = reference.substring(0, 40);
            dataSourceAccountInformation.setRef(reference);


            // Commit any cell edit still in progress before reading the tables
            JTable focusedTable = getMostRecentlyFocusedTable();
            // Only the table reported most recently through TableFocusTracker is checked, so an
            // edit left open in any other table is not committed.
            if(focusedTable != null)
            {
                CellEditor cellEditor = focusedTable.getCellEditor();
                if(cellEditor != null)
                {
                    cellEditor.stopCellEditing();
                }
            }

            // Name
            List nameList = dataSourceAccountInformation.getNameList();
            NameVO nameVO;
            // Each row of the table is extracted, but only dirty rows are validated and kept. If
            // validateData throws, the rest of this method is skipped.
            for(int rowNumber = 0; rowNumber < nameTable.getRowCount(); rowNumber++)
            {
                nameVO = nameTable.extractNameVOFromTableRow(rowNumber);
                if(nameVO.isDirty())
                {

                    nameTable.validateData(nameVO);
                    // The row index decides the type, not the order among dirty rows. For example,
                    // if rows 0 and 1 are empty and row 2 holds a name, that name gets "A" and no
                    // name in the list gets "M".
                    if(rowNumber == 0) nameVO.setType("M");
                    else nameVO.setType("A");
                    nameList.add(nameVO);


                }
            }


            // Address
            List addressList = dataSourceAccountInformation.getAddressList();
            AddressVO addressVO;
            for(int rowNumber = 0; rowNumber < addressTable.getRowCount(); rowNumber++)
            {
                addressVO = addressTable.extractAddressVOFromTableRow(rowNumber);
                if(addressVO.isDirty())
                {
                    addressTable.validateData(addressVO);
                    // The same row-index rule applies here: only a dirty row 0 gets "H", and every
                    // other dirty row gets "O".
                    if(rowNumber == 0)
                    {
                        addressVO.setType("H");
                    }
                    else
                    {
                        addressVO.setType("O");
                    }

                    addressList.add(addressVO);
                }
            }


            // Number
            List numberList = dataSourceAccountInformation.getNumberList();
            NumberVO numberVO;
            for(int rowNumber = 0; rowNumber < numberTable.getRowCount(); rowNumber++)
            {
                numberVO = numberTable.extractNumberInfoFromTableRow(rowNumber);
                if(numberVO.isDirty())
                {
                    // Unlike the name, address and e-mail tables, identifiers and characteristics
                    // are validated with an extra false argument.
                    numberTable.validateData(numberVO, false);
                    numberList.add(numberVO);
                }
            }

            // Attribute
            List attributeList = dataSourceAccountInformation.getAttributeList();
            AttributeVO attributeVO;
            for(int rowNumber = 0; rowNumber < attributeTable.getRowCount(); rowNumber++)
            {
                attributeVO = attributeTable.extractAttributeInfoFromTableRow(rowNumber);
                if(attributeVO.isDirty())
                {
                    attributeTable.validateData(attributeVO, false);
                    attributeList.add(attributeVO);
                }
            }

            // EMail
            List emailList = dataSourceAccountInformation.getEMailAddressList();
            EMailAddressVO eMailVO;
            for(int rowNumber = 0; rowNumber < emailTable.getRowCount(); rowNumber++)
            {
                eMailVO = emailTable.extractEMailAddressVOFromTableRow(rowNumber);
                if(eMailVO.isDirty())
                {
                    emailTable.validateData(eMailVO);
                    emailList.add(eMailVO);
                }
            }


//
// Controls if user has given DataSource Reference
//
            String ref = this.dataSourceRef.getText().trim();
            // The reference is checked only after all table rows have been validated, so a row
            // error is reported before a missing reference. Because the text is trimmed first, an
            // entry made only of spaces is rejected.
            if(ref == null || ref.length() == 0)
            {
                throw new InvalidDataException(ResourceBundle.getBundle("resource/easVisualizer").getString("DataSourceReferenceIsRequired"), EntityAddPanel.this);
            }

            // The guard avoids building the toString text when FINE logging is off.
            if(logger.isLoggable(Level.FINE)) logger.fine("DataSourceAccountInfo: " + dataSourceAccountInformation.toString());

            // The entity is created under the current data source name, which
            // DataSourceNameChangeListener may have changed since the combo boxes were filled. The
            // success dialog appears only if create returns normally.
            serviceLocator.getEntityHome().create(getDataSourceName(),dataSourceAccountInformation);


            AppState.getInstance().
                    showMessageDialog(EntityAddPanel.this, ResourceBundle.getBundle("resource/easVisualizer").getString("EntitySuccessfullyCreated"), ResourceBundle.getBundle("resource/easVisualizer").getString("EntityAdded"), JOptionPane.INFORMATION_MESSAGE);

        }
        catch(InvalidDataException e)
        {

            logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
            JOptionPane.showMessageDialog(getTopLevelAncestor(),
                    e.getUserMessage(), ResourceBundle.getBundle("resource/easVisualizer").getString("DataIntegrityCheck"), JOptionPane.INFORMATION_MESSAGE);

        }
        catch(Exception e)
        {


            // Any other failure, including one thrown by the create call, is logged and passed to
            // AppState.handleError as a warning.
            logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
            AppState.getInstance().handleError(this, e.getLocalizedMessage(), "Error", JOptionPane.WARNING_MESSAGE);
        }
    }


    /**
     * Builds the key from the fixed prefix "VA", the text of a new java.rmi.server.UID, the source
     * code and the reference. The result is trimmed, each apostrophe is replaced by a space, and
     * it is cut to 40 characters. Because the prefix and UID come first, a long UID text can push
     * part or all of the code and reference past the cut.
     */
    private String generateDataSourceAccountUID(String sourceCode, String analystReference)
    {

        StringBuffer key = new StringBuffer();

        UID uid = new UID();

        String dataSourceAccountUID;

        try
        {

            key.append("VA").append(uid.toString()).append(sourceCode).append(analystReference);
            dataSourceAccountUID = key.toString().trim();
            dataSourceAccountUID = dataSourceAccountUID.replace('\'', ' ');

            if(dataSourceAccountUID.length() > 40)
            {
                dataSourceAccountUID = dataSourceAccountUID.substring(0, 40);
            }

        }
        catch(Exception e)
        {

            // The fallback uses the current time in milliseconds in place of the UID. It applies
            // the same 40-character cut but skips the trim and the apostrophe replacement.
            dataSourceAccountUID = "VA" + System.currentTimeMillis() + sourceCode + analystReference;
            if(dataSourceAccountUID.length() > 40)
            {
                dataSourceAccountUID = dataSourceAccountUID.substring(0, 40);
            }


        }
        return dataSourceAccountUID;

    }

    /**
     * The only way the panel reads the data source name. It is protected, so a subclass can supply
     * the name another way.
     */
    protected String getDataSourceName()
    {
        return dataSourceName;
    }

    public JTable getMostRecentlyFocusedTable()
    {
        return mostRecentlyFocusedTable;
    }

    public void setMostRecentlyFocusedTable(JTable mostRecentlyFocusedTable)
    {
        this.mostRecentlyFocusedTable = mostRecentlyFocusedTable;
    }

    /**
     * Returns null for a null input; otherwise it returns a new array one longer, with the default
     * at index 0 followed by the input in order. For example, [a, b] becomes [default, a, b], and
     * an empty array becomes [default].
     */
    private Object[] addDefaultItem(Object[] comboItems, Object defaultItem)
    {

        if(comboItems == null) return null;

        Object[] newTemp = new Object[comboItems.length + 1];
        newTemp[0] = defaultItem;
        for(int i = 0; i < comboItems.length; i++)
        {
            newTemp[i + 1] = comboItems[i];
        }

        return newTemp;
    }

    /**
     * Redirects focus requests on the panel to the reference field.
     */
    public void requestFocus()
    {
        dataSourceRef.requestFocus();
    }

    /**
     * Updates only the stored name. Combo boxes and tables that were already built keep the lists
     * loaded for the old name, while later calls to getDataSourceName, such as the create call at
     * submit, see the new one.
     */
    private class DataSourceNameChangeListener implements PropertyChangeListener
    {
        public void propertyChange(PropertyChangeEvent propertyChangeEvent)
        {
            dataSourceName = (String) propertyChangeEvent.getNewValue();
        }
    }
}
