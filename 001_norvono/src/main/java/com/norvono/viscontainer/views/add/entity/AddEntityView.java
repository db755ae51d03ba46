/*
 * Builds and runs a Swing form for adding an entity: the user picks a data source code, types a
 * reference, and fills five grids of names, addresses, identifiers, characteristics and e-mail
 * addresses. The constructor takes the application state and service locator singletons, then
 * initComponents loads the lookup lists through the service locator and lays out the form. On
 * submit, any open cell edit is committed and each grid's non-empty rows are turned into value
 * objects and validated. The rows are then gathered into one DataSourceAccountInfo, whose create
 * call runs inside a SwingThread while a wait cursor shows. Reset clears the reference and every
 * grid, and the grids report focus back so that submit knows which table to stop editing.
 */
package com.norvono.viscontainer.views.add.entity;

import com.norvono.address.AddressVO;
import com.norvono.attribute.AttributeVO;
import com.norvono.attributetype.AttributeTypeVO;
import com.norvono.code.CodeVO;
import com.norvono.common.InvalidDataException;
import com.norvono.datasourceaccount.DataSourceAccountInfo;
import com.norvono.datasourcecode.DataSourceCodeVO;
import com.norvono.emailaddress.EMailAddressVO;
import com.norvono.idanalyzer.ServiceLocatorInterface;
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
import com.norvono.swing.SwingThread;
import com.norvono.swing.TableFocusTracker;
import com.norvono.swing.Utilities;
import com.norvono.swing.ValidatingAddressTable;
import com.norvono.swing.ValidatingAttributeTable;
import com.norvono.swing.ValidatingEMailTable;
import com.norvono.swing.ValidatingJTable;
import com.norvono.swing.ValidatingJTextField;
import com.norvono.swing.ValidatingNameTable;
import com.norvono.swing.ValidatingNumberTable;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.swingcomponents.glassbutton.JGlassButton;
import com.norvono.viscontainer.viewinterfaces.DefaultVisualizerView;

import java.awt.BorderLayout;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.CellEditor;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Panel that owns every form control as a field and acts as the TableFocusTracker for its five
 * validating tables; each table gets this view in its constructor.
 */
public class AddEntityView extends DefaultVisualizerView implements TableFocusTracker
{
    /**
     * Shared by all instances; lookup and submit failures are logged at SEVERE, and the assembled
     * account is logged at FINE only when that level is enabled.
     */
    private static Logger logger = Logger.getLogger(AddEntityView.class.getName());

    /** Reference to the application state object. */
	protected AppState appState;

    /** Reference to the service locator. */
    protected ServiceLocatorInterface serviceLocator;

    /** used to keep track of which table most recently had focus. */
    private JTable mostRecentlyFocusedTable;

    /** A No-Arg Constructor */
    public AddEntityView ()
    {
        super ();

        // Both singletons are stored before initComponents runs, because layout calls
        // serviceLocator for every lookup list and reads appState through getDataSourceName;
        // calling initComponents first would use null fields.
        this.appState = AppState.getInstance();

        this.serviceLocator = ServiceLocator.getInstance();

        initComponents ();
    }

    /**
     * Builds all controls, loads the data source, number type, attribute type and e-mail type
     * lists, and places everything on one GridBagLayout panel wrapped in a scroll pane; the order
     * matters because each table's model must be installed before its columns are configured.
     */
    protected void initComponents ()
    {
        JPanel mainFormPanel = new JPanel();
        mainFormPanel.setLayout(new java.awt.GridBagLayout());
        mainFormPanel.setOpaque(false);
        java.awt.GridBagConstraints gridBagConstraints;

        setName("entityAddPanel");
        this.dataSourceCodeLabel = new javax.swing.JLabel();
        // Stays null if the data source code lookup below throws, since the combo box is only
        // built inside the try.
        this.dataSourceCode = null;
        try
        {
            // Asks the data source code home for the codes of the current data source with a
            // search flag of 0; the list's order becomes the combo box's item order.
            List theDataSources = serviceLocator.getDataSourceCodeHome().selectAllBySearchFlag(getDataSourceName(), 0);
            this.dataSourceCode = new DataSourceCodeComboBox(theDataSources.toArray());
            this.dataSourceCodeLabel.setLabelFor(this.dataSourceCode);
        }
        catch (Exception ex)
        {
            logger.log(Level.SEVERE, ex.getLocalizedMessage(), ex);
            // This runs from the constructor, before the view is added to any container, so
            // getTopLevelAncestor returns null here and the error is reported with no parent
            // window.
            AppState.getInstance().handleError(this.getTopLevelAncestor(), ex.getLocalizedMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }

        this.dataSourceRefLabel = new javax.swing.JLabel();
        this.dataSourceRef = new ValidatingJTextField ();
        // Marks the field as required for the field's own validation; submit also rejects a
        // reference that is empty after trimming.
        this.dataSourceRef.setMandatory(true);
        this.dataSourceRefLabel.setLabelFor(this.dataSourceRef);

        this.namePanel = new javax.swing.JPanel();
        // Passing this lets the table report focus changes through setMostRecentlyFocusedTable,
        // which submit later reads to end an open edit.
        this.nameTable = new ValidatingNameTable(this);
        // The model must be set here, before the column width calls further down, because those
        // calls look up columns 0 to 3 in the column model built from this model.
        initializeNameTableModel ();

        this.addressPanel = new javax.swing.JPanel();
        this.addressTable = new ValidatingAddressTable(this);
        initializeAddressTableModel ();

        this.tablesPanel = new javax.swing.JPanel();
        this.numberPanel = new javax.swing.JPanel();
        // The identifier table is given the current data source name at construction, so it is
        // tied to whichever data source was active when the view was built.
        this.numberTable = new ValidatingNumberTable(this, getDataSourceName(), true);
        initializeNumberTableModel ();

        this.attributePanel = new javax.swing.JPanel();
        this.attributeTable = new ValidatingAttributeTable(this, getDataSourceName(), true);
        initializeAttributeTableModel ();

        this.emailPanel = new javax.swing.JPanel();
        this.emailTable = new ValidatingEMailTable (this);
        initializeEMailTableModel ();

        this.fillPanel1 = new javax.swing.JPanel();
        this.okAndCancelButtonPanel = new javax.swing.JPanel();
        this.resetBtn = new JGlassButton ();
        this.submitBtn = new JGlassButton ();

        // One counter sets gridy for every component placed below, both on the main panel and on
        // tablesPanel: buttons get row 0, labels 1, inputs 2, names 3, addresses 4, the three
        // inner tables 5 to 7, tablesPanel 8 and the filler 9.
        int rowIndex = -1;
        this.okAndCancelButtonPanel.setOpaque(false);
        // Each label comes from the resource/easVisualizer bundle, and a missing key makes
        // getString throw MissingResourceException, which would abort construction.
        this.submitBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Submit"));
        this.submitBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Search_MNEM").charAt(0));
        this.submitBtn.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(final java.awt.event.ActionEvent evt)
            {
                submitBtnActionPerformed(evt);
            }
        });
        this.okAndCancelButtonPanel.add(this.submitBtn);

        this.resetBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Reset"));
        this.resetBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Reset_MNEM").charAt(0));
        this.resetBtn.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(final java.awt.event.ActionEvent evt)
            {
                // The reset button is wired to cancelBtnActionPerformed, which clears the inputs
                // rather than closing anything.
                cancelBtnActionPerformed(evt);
            }
        });
        this.okAndCancelButtonPanel.add(this.resetBtn);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 0 across all four grid columns, pushed to the right by the EAST anchor, so the
        // buttons sit above the form fields.
        gridBagConstraints.gridy = ++rowIndex;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        mainFormPanel.add(this.okAndCancelButtonPanel, gridBagConstraints);

        this.dataSourceCodeLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("DataSourceCode_DescriptionLabel"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = 2;
        // Label takes grid columns 0 and 1 of row 1; the reference label shares the row in columns
        // 2 and 3.
        gridBagConstraints.gridy = ++rowIndex;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 1, 2);
        mainFormPanel.add(this.dataSourceCodeLabel, gridBagConstraints);

        this.dataSourceRefLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Reference"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridwidth = 2;
        // Uses rowIndex without incrementing so the reference label stays on the same row as the
        // data source label.
        gridBagConstraints.gridy = rowIndex;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 1, 2);
        mainFormPanel.add(this.dataSourceRefLabel, gridBagConstraints);


        this.dataSourceCode.setName("dataSourceCode");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = 2;
        // Row 2 holds the two inputs below their labels; the combo fills its two columns
        // horizontally.
        gridBagConstraints.gridy = ++rowIndex;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.fill  = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 5, 2, 2);
        mainFormPanel.add(this.dataSourceCode, gridBagConstraints);


        this.dataSourceRef.setName("dataSourceRef");
        // A fixed preferred width of 180 is kept because the field's fill is VERTICAL only, so
        // extra horizontal space does not stretch it.
        this.dataSourceRef.setPreferredSize(new java.awt.Dimension(180, 19));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridy = rowIndex;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 15, 2, 2);
        mainFormPanel.add(this.dataSourceRef, gridBagConstraints);


        this.namePanel.setLayout(new java.awt.BorderLayout());

        this.namePanel.setBorder(new javax.swing.border.TitledBorder(ResourceBundle.getBundle("resource/easVisualizer").getString("NameList")));
        this.namePanel.setOpaque(false);

        this.nameTable.setName("nameTable");

    	this.nameTable.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("resource/easVisualizer").getString("NameList"));

        // Turning off row selection keeps clicks as single-cell editing, so no whole row is
        // highlighted in this entry grid.
        this.nameTable.setRowSelectionAllowed(false);
        this.nameTable.getColumnModel().getColumn(0).setPreferredWidth(200);
        this.nameTable.getColumnModel().getColumn(1).setPreferredWidth(200);
        this.nameTable.getColumnModel().getColumn(2).setPreferredWidth(200);
        this.nameTable.getColumnModel().getColumn(3).setPreferredWidth(40);

        javax.swing.JScrollPane nameScrollPane = new javax.swing.JScrollPane(this.nameTable);
        // A preferred height of 63 shows only a few of the 20 rows before scrolling; width 0 is
        // fine because the horizontal fill and weightx size the panel.
        nameScrollPane.setPreferredSize(new java.awt.Dimension(0, 63));

        this.namePanel.add(nameScrollPane, java.awt.BorderLayout.CENTER);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Name panel spans all four columns on row 3 and grows horizontally with weightx 0.5.
        gridBagConstraints.gridy = ++rowIndex;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        mainFormPanel.add(this.namePanel, gridBagConstraints);


        this.addressPanel.setLayout(new java.awt.BorderLayout());

        this.addressPanel.setBorder(new javax.swing.border.TitledBorder(ResourceBundle.getBundle("resource/easVisualizer").getString("AddressList")));
        this.addressPanel.setOpaque(false);

        this.addressTable.setName("addressTable");

    	this.addressTable.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("resource/easVisualizer").getString("AddressList"));

        this.addressTable.setRowSelectionAllowed(false);

        TableColumnModel tableColumnModel = this.addressTable.getColumnModel();
        tableColumnModel.getColumn(0).setPreferredWidth(140);
        tableColumnModel.getColumn(1).setPreferredWidth(120);
        tableColumnModel.getColumn(2).setPreferredWidth(90);
        tableColumnModel.getColumn(3).setPreferredWidth(70);
        tableColumnModel.getColumn(4).setPreferredWidth(100);
        tableColumnModel.getColumn(5).setPreferredWidth(60);
        // Columns 5 and 6 are the FromDate and ThroughDate headers of the address model, so both
        // get the formatted date editor.
        tableColumnModel.getColumn(5).setCellEditor(new ValidatingJTable.FormattedDateCellEditor());
        tableColumnModel.getColumn(6).setPreferredWidth(60);
        tableColumnModel.getColumn(6).setCellEditor(new ValidatingJTable.FormattedDateCellEditor());

        javax.swing.JScrollPane addressScrollPane = new javax.swing.JScrollPane(this.addressTable);
        addressScrollPane.setPreferredSize(new java.awt.Dimension(0, 63));

        this.addressPanel.add(addressScrollPane, java.awt.BorderLayout.CENTER);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Address panel goes on row 4, directly below the names.
        gridBagConstraints.gridy = ++rowIndex;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        mainFormPanel.add(this.addressPanel, gridBagConstraints);


        // The identifier, characteristic and e-mail panels go on this inner panel, which is then
        // placed as one unit on the main form.
        tablesPanel.setLayout(new java.awt.GridBagLayout());

        tablesPanel.setOpaque(false);

        this.numberPanel.setLayout(new java.awt.BorderLayout());

        this.numberPanel.setBorder(new javax.swing.border.TitledBorder(ResourceBundle.getBundle("resource/easVisualizer").getString("IdentifierList")));
        this.numberPanel.setOpaque(false);

        this.numberTable.setName("numberTable");

    	this.numberTable.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("resource/easVisualizer").getString("IdentifierList"));

        this.numberTable.setRowSelectionAllowed(false);

        try
        {
            ValidatingJTable.ValidatingDefaultCellEditor numberCellEditor;
            NumberTypeTableCellRenderer numberCellRenderer = new NumberTypeTableCellRenderer();

            TableColumn typeColumn = this.numberTable.getColumnModel().getColumn(0);
            List items = serviceLocator.getNumberTypeHome().selectAll(getDataSourceName());
            // The blank DEFAULT_NUMBER_TYPE entry is put first in the combo's item array, ahead of
            // the types loaded for the current data source.
            NumberTypeComboBox numberTypeComboBox = new NumberTypeComboBox(addDefaultItem(items.toArray(), DEFAULT_NUMBER_TYPE), this.numberTable);
            numberCellEditor = new ValidatingJTable.ValidatingDefaultCellEditor(numberTypeComboBox, this.numberTable);

            typeColumn.setCellEditor(numberCellEditor);
            typeColumn.setCellRenderer(numberCellRenderer);
            // This width of 10 is replaced by 120 a few lines down; only the editor and renderer
            // set in this block last.
            typeColumn.setPreferredWidth(10);
        }
        catch (Exception e)
        {
            logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
            // If the lookup fails, column 0 keeps the table's default editor and renderer, and the
            // layout continues so the form still appears.
            AppState.getInstance().handleError(this, e.getLocalizedMessage(), "Unrecoverable error", JOptionPane.ERROR_MESSAGE);
        }

        // The following code must come AFTER the above code
        TableColumnModel tableColumnModel2 = this.numberTable.getColumnModel();
        // Width settings run after the try so they apply whether or not the type lookup succeeded,
        // and they override the width set inside it.
        tableColumnModel2.getColumn(0).setPreferredWidth(120);
        tableColumnModel2.getColumn(1).setPreferredWidth(100); // Number
        tableColumnModel2.getColumn(2).setPreferredWidth(70); // Location
        tableColumnModel2.getColumn(3).setPreferredWidth(70);
        // Columns 3 and 4 match the FromDate and ThroughDate headers of the identifier model.
        tableColumnModel2.getColumn(3).setCellEditor(new ValidatingJTable.FormattedDateCellEditor());
        tableColumnModel2.getColumn(4).setPreferredWidth(70);
        tableColumnModel2.getColumn(4).setCellEditor(new ValidatingJTable.FormattedDateCellEditor());

        javax.swing.JScrollPane numberScrollPane = new javax.swing.JScrollPane(this.numberTable);
        numberScrollPane.setPreferredSize(new java.awt.Dimension(0, 63));

        this.numberPanel.add(numberScrollPane, java.awt.BorderLayout.CENTER);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Gets gridy 5 on tablesPanel because the counter is shared; GridBagLayout gives rows with
        // no components zero height, so the panel still sits at the top.
        gridBagConstraints.gridy = ++rowIndex;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        tablesPanel.add(this.numberPanel, gridBagConstraints);


        this.attributePanel.setLayout(new java.awt.BorderLayout());

        this.attributePanel.setBorder(new javax.swing.border.TitledBorder(ResourceBundle.getBundle("resource/easVisualizer").getString("CharacteristicList")));
        this.attributePanel.setOpaque(false);

        this.attributeTable.setName("attributeTable");

    	this.attributeTable.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("resource/easVisualizer").getString("CharacteristicList"));

        this.attributeTable.setRowSelectionAllowed(false);

        try
        {
            ValidatingJTable.ValidatingDefaultCellEditor attributeCellEditor;
            AttributeTypeTableCellRenderer attributeCellRenderer = new AttributeTypeTableCellRenderer();

            TableColumn typeColumn = this.attributeTable.getColumnModel().getColumn(0);
            List attributeItems = serviceLocator.getAttributeTypeHome().selectAll(getDataSourceName());
            // Same pattern as the identifier table: the blank DEFAULT_ATTRIBUTE_TYPE comes first,
            // then the attribute types of the current data source.
            AttributeTypeComboBox attributeTypeComboBox = new AttributeTypeComboBox(addDefaultItem(attributeItems.toArray(), DEFAULT_ATTRIBUTE_TYPE), this.attributeTable);
            attributeCellEditor = new ValidatingJTable.ValidatingDefaultCellEditor(attributeTypeComboBox, this.attributeTable);

            typeColumn.setCellEditor(attributeCellEditor);

            typeColumn.setCellRenderer(attributeCellRenderer);
        }
        catch (Exception e)
        {
            logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
            AppState.getInstance().handleError(this, e.getLocalizedMessage(), "Unrecoverable error", JOptionPane.ERROR_MESSAGE);
        }

        TableColumnModel tableColumnModel3 = this.attributeTable.getColumnModel();
        tableColumnModel3.getColumn(0).setPreferredWidth(120);
        tableColumnModel3.getColumn(1).setPreferredWidth(100); // Characteristic
        tableColumnModel3.getColumn(2).setPreferredWidth(70);
        // Columns 2 and 3 are the FromDate and ThroughDate columns of the four-column
        // characteristic model.
        tableColumnModel3.getColumn(2).setCellEditor(new ValidatingJTable.FormattedDateCellEditor());
        tableColumnModel3.getColumn(3).setPreferredWidth(70);
        tableColumnModel3.getColumn(3).setCellEditor(new ValidatingJTable.FormattedDateCellEditor());

        javax.swing.JScrollPane attributeScrollPane = new javax.swing.JScrollPane(this.attributeTable);
        attributeScrollPane.setPreferredSize(new java.awt.Dimension(0, 63));

        this.attributePanel.add(attributeScrollPane, java.awt.BorderLayout.CENTER);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = ++rowIndex;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        tablesPanel.add(this.attributePanel, gridBagConstraints);


        this.emailPanel.setLayout(new java.awt.BorderLayout());

        this.emailPanel.setBorder(new javax.swing.border.TitledBorder(ResourceBundle.getBundle("resource/easVisualizer").getString("EmailList")));
        this.emailPanel.setOpaque(false);

        this.emailTable.setName("emailTable");

    	this.emailTable.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("resource/easVisualizer").getString("EmailList"));

        this.emailTable.setRowSelectionAllowed(false);

        try
        {
            ValidatingJTable.ValidatingDefaultCellEditor eMailCellEditor;
            CodeTableCellRenderer eMailCellRenderer = new CodeTableCellRenderer();

            TableColumn typeColumn = this.emailTable.getColumnModel().getColumn(0);
            // The e-mail type choices are the codes of type "ADDR_TYPE" for the current data
            // source, with the blank DEFAULT_EMAIL_TYPE first.
            List items = serviceLocator.getCodeHome().selectByType(getDataSourceName(), "ADDR_TYPE");
            CodeComboBox emailTypeComboBox = new CodeComboBox(addDefaultItem(items.toArray(), DEFAULT_EMAIL_TYPE), this.emailTable);
            eMailCellEditor = new ValidatingJTable.ValidatingDefaultCellEditor(emailTypeComboBox, this.emailTable);

            typeColumn.setCellEditor(eMailCellEditor);

            typeColumn.setCellRenderer(eMailCellRenderer);
        }
        catch (Exception e)
        {
            logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
            AppState.getInstance().handleError(this, e.getLocalizedMessage(), "Unrecoverable error", JOptionPane.ERROR_MESSAGE);
        }

        TableColumnModel tableColumnModel4 = this.emailTable.getColumnModel();
        // The small widths for type and dates against 350 for the value give most of the table's
        // width to the address column.
        tableColumnModel4.getColumn(0).setPreferredWidth(20); // Type
        tableColumnModel4.getColumn(1).setPreferredWidth(350); // email
        tableColumnModel4.getColumn(2).setPreferredWidth(20);
        tableColumnModel4.getColumn(2).setCellEditor(new ValidatingJTable.FormattedDateCellEditor());
        tableColumnModel4.getColumn(3).setPreferredWidth(20);
        tableColumnModel4.getColumn(3).setCellEditor(new ValidatingJTable.FormattedDateCellEditor());

        javax.swing.JScrollPane emailScrollPane = new javax.swing.JScrollPane(this.emailTable);
        emailScrollPane.setPreferredSize(new java.awt.Dimension(0, 63));

        this.emailPanel.add(emailScrollPane, java.awt.BorderLayout.CENTER);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = ++rowIndex;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // REMAINDER makes the e-mail panel the last cell in its row on tablesPanel.
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        tablesPanel.add(this.emailPanel, gridBagConstraints);


        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 8 on the main panel; rows 5 to 7 there have no components and take no space, so
        // tablesPanel follows the address panel directly.
        gridBagConstraints.gridy = ++rowIndex;
        gridBagConstraints.gridwidth = 4; // Spans all panels
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.5;
        mainFormPanel.add(tablesPanel, gridBagConstraints);


        this.fillPanel1.setOpaque(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = ++rowIndex;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        // The only component with weighty, so this empty panel takes the leftover vertical space
        // and keeps the form packed at the top.
        gridBagConstraints.weighty = 0.5;
        mainFormPanel.add(this.fillPanel1, gridBagConstraints);

        setLayout(new BorderLayout());
        // Scrolling the whole form keeps every control reachable when the view is smaller than the
        // form's preferred size.
        JScrollPane jScrollPane = new JScrollPane(mainFormPanel);
        add(jScrollPane, BorderLayout.CENTER);
    }

    /**
     * Clears the reference and every grid but leaves the data source combo selection as it is.
     */
    private void cancelBtnActionPerformed (java.awt.event.ActionEvent evt)
    {
        this.dataSourceRef.setText(""); //$NON-NLS-1$
        this.nameTable.clearTable();
        this.addressTable.clearTable();
        this.attributeTable.clearTable();
        this.numberTable.clearTable();
        this.emailTable.clearTable();
    }


    private void initializeNameTableModel ()
    {
        // Gives the name table 20 empty rows; the second argument of createNullArray, 4, matches
        // the four column headers that initComponents configures.
        this.nameTable.setModel(new javax.swing.table.DefaultTableModel(ValidatingJTable.createNullArray(20, 4)
                                                                         , (new String[]
                                                                       {
                                                                           ResourceBundle.getBundle("resource/easVisualizer").getString("FirstName")
                                                                        ,  ResourceBundle.getBundle("resource/easVisualizer").getString("MiddleName")
                                                                        , ResourceBundle.getBundle("resource/easVisualizer").getString("LastName")
                                                                        , ResourceBundle.getBundle("resource/easVisualizer").getString("Generation")
                                                                       }
                                                                              )
                                ));

    }

    private void initializeAddressTableModel ()
    {
        // Seven columns; the date editors set in initComponents are tied to indices 5 and 6, so
        // moving or adding a header here shifts which column gets them.
        this.addressTable.setModel(new javax.swing.table.DefaultTableModel(ValidatingJTable.createNullArray(20, 7)
                                                                         , (new String[]
                                                                       {
                                                                            ResourceBundle.getBundle("resource/easVisualizer").getString("Address")
                                                                            , ResourceBundle.getBundle("resource/easVisualizer").getString("City")
                                                                            , ResourceBundle.getBundle("resource/easVisualizer").getString("State")
                                                                            , ResourceBundle.getBundle("resource/easVisualizer").getString("PostalCode")
                                                                            , ResourceBundle.getBundle("resource/easVisualizer").getString("Country")
                                                                            , ResourceBundle.getBundle("resource/easVisualizer").getString("FromDate")
                                                                            , ResourceBundle.getBundle("resource/easVisualizer").getString("ThroughDate")
                                                                       }
                                                                              )
                                ));

    }

    private void initializeNumberTableModel ()
    {
        // Column 0 here is the type column that receives the number type combo editor, and 3 and 4
        // receive the date editors.
        this.numberTable.setModel(new javax.swing.table.DefaultTableModel(ValidatingJTable.createNullArray(20, 5)
                                                                         , (new String[]
                                                                       {
                                                                           ResourceBundle.getBundle("resource/easVisualizer").getString("Type")
                                                                           , ResourceBundle.getBundle("resource/easVisualizer").getString("Value")
                                                                           , ResourceBundle.getBundle("resource/easVisualizer").getString("Location")
                                                                           , ResourceBundle.getBundle("resource/easVisualizer").getString("FromDate")
                                                                           , ResourceBundle.getBundle("resource/easVisualizer").getString("ThroughDate")
                                                                       }
                                                                              )
                                ));

    }

    private void initializeAttributeTableModel ()
    {
        // Same four-column layout as the e-mail model, with the type combo on column 0 and the
        // date editors on 2 and 3.
        this.attributeTable.setModel(new javax.swing.table.DefaultTableModel(ValidatingJTable.createNullArray(20, 4)
                                                                         , (new String[]
                                                                       {
                                                                            ResourceBundle.getBundle("resource/easVisualizer").getString("Type")
                                                                            , ResourceBundle.getBundle("resource/easVisualizer").getString("Value")
                                                                            , ResourceBundle.getBundle("resource/easVisualizer").getString("FromDate")
                                                                            , ResourceBundle.getBundle("resource/easVisualizer").getString("ThroughDate")
                                                                       }
                                                                              )
                                ));
    }

    private void initializeEMailTableModel ()
    {
        // Column 0 is the e-mail type column whose editor lists the ADDR_TYPE codes.
        this.emailTable.setModel(new javax.swing.table.DefaultTableModel(ValidatingJTable.createNullArray(20, 4)
                                                                         , (new String[]
                                                                       {
                                                                            ResourceBundle.getBundle("resource/easVisualizer").getString("Type")
                                                                            , ResourceBundle.getBundle("resource/easVisualizer").getString("Value")
                                                                            , ResourceBundle.getBundle("resource/easVisualizer").getString("FromDate")
                                                                            , ResourceBundle.getBundle("resource/easVisualizer").getString("ThroughDate")
                                                                       }
                                                                              )
                                ));
    }

    /**
     * Builds one DataSourceAccountInfo from the form, validating as it goes, then hands it to a
     * background create call; all checks and row extraction run on the event thread before any
     * work is started, so a validation error means nothing is sent.
     */
    private void submitBtnActionPerformed (java.awt.event.ActionEvent evt)
    {
        try
        {
            final DataSourceAccountInfo dataSourceAccountInfo = new DataSourceAccountInfo();

            // With no selection, getSelectedItem returns null and getId throws
            // NullPointerException, which the generic catch at the end reports.
            dataSourceAccountInfo.setDsrcCodeId
                (((DataSourceCodeVO) this.dataSourceCode.getSelectedItem()).getId());

            dataSourceAccountInfo.setDsrcCode
                (((DataSourceCodeVO) this.dataSourceCode.getSelectedItem()).getCode());

            // The account UID is generated from the untrimmed reference text before the
            // required-reference check below, so it is built even when the submit is later
            // rejected.
            String dataSourceAccountUID = this.generateDataSourceAccountUID(dataSourceAccountInfo.getDsrcCode(), this.dataSourceRef.getText());

            dataSourceAccountInfo.setAcct(dataSourceAccountUID);

            String txt = this.dataSourceRef.getText();
            // Keeps at most the first 40 characters: a 45-character reference is stored as its
            // first 40, and a reference of 40 or fewer is kept whole.
            if(txt.length() > 40)
            {
                txt = txt.substring(0, 40);
            }

            dataSourceAccountInfo.setRef(txt);

            // This local shadows the field of the same name but holds the same value, read through
            // the TableFocusTracker getter.
            JTable mostRecentlyFocusedTable = getMostRecentlyFocusedTable();

            if (mostRecentlyFocusedTable != null)
            {
                CellEditor cellEditor = mostRecentlyFocusedTable.getCellEditor();

                if (cellEditor != null)
                {
                    // Stopping the editor commits the value still being typed into the table
                    // model; without it the row extraction below would miss the last edited cell.
                    cellEditor.stopCellEditing();
                }
            }

            NameVO nameVO;

            List nameList = dataSourceAccountInfo.getNameList();
            for (int i = 0; i < this.nameTable.getRowCount(); i++)
            {
                nameVO = this.nameTable.extractNameVOFromTableRow(i);

                // Only rows the user touched are validated and sent; rows left empty are skipped
                // without a check.
                if (nameVO.isDirty())
                {
                    this.nameTable.validateData(nameVO);
                    // The type comes from the row's position, not from its order among filled
                    // rows: if row 0 is empty and row 2 is filled, row 2 becomes "A" and no name
                    // gets "M".
                    if (i == 0)
                    {
                        nameVO.setType("M");
                    }
                    else
                    {
                        nameVO.setType("A");
                    }
                    nameList.add(nameVO);
                }
            }

            AddressVO addressVO;

            List addressList = dataSourceAccountInfo.getAddressList();
            for (int i = 0; i < this.addressTable.getRowCount(); i++)
            {
                addressVO = this.addressTable.extractAddressVOFromTableRow(i);

                if (addressVO.isDirty())
                {
                    this.addressTable.validateData(addressVO);
                    // Same rule as names: row 0 is tagged "H" and any other filled row "O", even
                    // when row 0 itself was left empty.
                    if (i == 0)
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

            NumberVO numberInfoVO;

            List numberList = dataSourceAccountInfo.getNumberList();
            for (int i = 0; i < this.numberTable.getRowCount(); i++)
            {
                numberInfoVO = this.numberTable.extractNumberInfoFromTableRow(i);

                if (numberInfoVO.isDirty())
                {
                    // Identifiers and characteristics carry their type from the combo in column 0,
                    // so they are not tagged by row position as names and addresses are.
                    this.numberTable.validateData(numberInfoVO, false);
                    numberList.add(numberInfoVO);
                }
            }

            AttributeVO attributeInfoVO;

            List attributeList = dataSourceAccountInfo.getAttributeList();
            for (int i = 0; i < this.attributeTable.getRowCount(); i++)
            {
                attributeInfoVO = this.attributeTable.extractAttributeInfoFromTableRow(i);

                if (attributeInfoVO.isDirty())
                {
                    this.attributeTable.validateData(attributeInfoVO, false);
                    attributeList.add(attributeInfoVO);
                }
            }

            EMailAddressVO eMailAddressVO;

            List emailAddressList = dataSourceAccountInfo.getEMailAddressList();
            for (int i = 0; i < this.emailTable.getRowCount(); i++)
            {
                eMailAddressVO = this.emailTable.extractEMailAddressVOFromTableRow(i);

                if (eMailAddressVO.isDirty())
                {
                    this.emailTable.validateData(eMailAddressVO);
                    emailAddressList.add(eMailAddressVO);
                }
            }

            // Checked only after all five tables, so a bad row in a table is reported before a
            // missing reference.
            String dataSourceRefText = this.dataSourceRef.getText().trim();
            if (dataSourceRefText == null || dataSourceRefText.length() == 0)
            {
            	throw new InvalidDataException (ResourceBundle.getBundle("resource/easVisualizer").getString("DataSourceReferenceIsRequired"), this);
            }

            // The level check avoids building the full toString of the account when FINE logging
            // is off.
            if(logger.isLoggable(Level.FINE))
        	{
                logger.fine(new StringBuffer("DataSourceAccountInfo: ").append(dataSourceAccountInfo.toString()).toString());
        	}

            // The create call is placed in a SwingThread's doWork, and finishWork resets the
            // cursor and reports the result; the object passed to the constructor is null because
            // dataSourceAccountInfo is captured from the enclosing method instead.
            SwingThread thread = new SwingThread(null)
            {
                public Object doWork(Object workObject) throws Exception
                {
                    // getDataSourceName is read again at this point, so the entity is created in
                    // whichever data source is current when the work runs.
                    serviceLocator.getEntityHome().create(getDataSourceName(), dataSourceAccountInfo);
                    return null;
                }
                public void finishWork(Object workObject, boolean wasInterrupted, Exception ex)
                {
                    setShowWaitCursor(false);
                    // The success dialog is chosen when wasInterrupted is false; when it is true,
                    // the exception's localized message is shown as a warning with the pipeline
                    // error title.
                    if (!wasInterrupted)
                    {
                        AppState.getInstance().showMessageDialog(AddEntityView.this, ResourceBundle.getBundle("resource/easVisualizer").getString("EntitySuccessfullyCreated")
                                                                , ResourceBundle.getBundle("resource/easVisualizer").getString("EntityAdded")
                                                                , JOptionPane.INFORMATION_MESSAGE);
                    }
                    else
                    {
                        AppState.getInstance().handleError(AddEntityView.this, ex.getLocalizedMessage(), Utilities.getNLS("ErrorAccessingThePipeline"), JOptionPane.WARNING_MESSAGE);
                    }
                }
            };
            // The wait cursor is switched on before the thread starts, and finishWork is where it
            // is switched off again.
            setShowWaitCursor(true);
            thread.start();
        }
        catch (InvalidDataException ide)
        {
            logger.log(Level.SEVERE, ide.getLocalizedMessage(), ide);
            JOptionPane.showMessageDialog(this.getTopLevelAncestor(), ide.getUserMessage(), ResourceBundle.getBundle("resource/easVisualizer").getString("DataIntegrityCheck"),
                JOptionPane.INFORMATION_MESSAGE);
        }
        catch (Exception e)
        {
            logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
            // Anything else thrown while building the account, such as a missing data source
            // selection, is shown through the application's error handler.
            AppState.getInstance().handleError(this, e.getLocalizedMessage(), "Error", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Generate the Data Source Account UID from the info given.
     * <p/>
     * @param dataSourceCode The Data Source Code.
     * @param dataSourceReference The Data Source Reference.
     *
     * @return the generated data source account uid, at most 40 characters long.
     */
    private String generateDataSourceAccountUID (String dataSourceCode, String dataSourceReference)
    {
        // Builds an account id of "VA" plus a java.rmi.server.UID string, the data source code and
        // the reference, then limits it to 40 characters; the fallback in the catch uses the
        // current time in milliseconds instead of the UID.
        StringBuffer sb = new StringBuffer();
        java.rmi.server.UID uid = new java.rmi.server.UID();
        try
        {
            sb.append("VA").append(uid.toString()).append(dataSourceCode).append(dataSourceReference);

                        String accountUID = sb.toString().trim();
            // Apostrophes are turned into spaces, so a reference such as O'Neil yields the text O
            // Neil inside the id; because the trim runs before this step, a space made here at
            // either end is kept.
            accountUID = accountUID.replace('\'',' '); // no apostrophes in the account id
            // The limit counts from the front, so "VA" and the UID always survive while a long
            // data source code or reference is cut off; a 55-character result keeps only its first
            // 40 characters.
            if(accountUID.length() > 40)
            {
                accountUID = accountUID.substring(0, 40);
            }

            return accountUID;
        }
        catch (Exception e)
        {
            // Fallback id built with the current time in milliseconds in place of the UID; it is
            // cut to 40 characters in the same way.
            String accountUID = new StringBuffer("VA").append(System.currentTimeMillis()).append(dataSourceCode).append(dataSourceReference).toString();

            if(accountUID.length() > 40)
            {
                accountUID = accountUID.substring(0, 40);
            }
            return accountUID;
        }
    }

    /**
     * Looked up on every call rather than cached, so the lookup lists read during layout and the
     * create call during submit each use the data source current at that moment.
     */
    protected String getDataSourceName()
    {
        return this.appState.getDataSource();
    }

    // control specific declarations.
    private javax.swing.JPanel fillPanel1;
    private javax.swing.JLabel dataSourceCodeLabel;
    /**
     * Null when the data source code lookup failed during initComponents.
     */
    private DataSourceCodeComboBox dataSourceCode;
    private javax.swing.JLabel dataSourceRefLabel;
    /**
     * Holds the reference typed by the user, the source of both the stored reference and the
     * generated account id.
     */
    private ValidatingJTextField dataSourceRef;
    private javax.swing.JPanel namePanel;
    private ValidatingNameTable nameTable;
    private javax.swing.JPanel addressPanel;
    private ValidatingAddressTable addressTable;
    private javax.swing.JPanel tablesPanel;
    private javax.swing.JPanel numberPanel;
    private ValidatingNumberTable numberTable;
    private javax.swing.JPanel attributePanel;
    private ValidatingAttributeTable attributeTable;
    private javax.swing.JPanel emailPanel;
    private ValidatingEMailTable emailTable;
    private javax.swing.JPanel okAndCancelButtonPanel;
    private JGlassButton submitBtn;
    private JGlassButton resetBtn;

    /**
     * Placeholder prepended to the number type list so that the combo has a blank first choice; it
     * is built with a single space among otherwise null or zero arguments.
     */
    public static final NumberTypeVO DEFAULT_NUMBER_TYPE
        = new NumberTypeVO ((short)0, null, " ", null, (short)0, (short)0, null, null,
                            null, null, null, null, null, null, null, 0L, null, (short)0, (short)0);

    /**
     * Placeholder prepended to the attribute type list, giving the characteristic type combo a
     * blank first entry.
     */
    public static final AttributeTypeVO DEFAULT_ATTRIBUTE_TYPE
        = new AttributeTypeVO ((short)0, null, " ", null, null, 0L, null, null, null, null, null, 999);

      /**
       * Placeholder prepended to the ADDR_TYPE code list, giving the e-mail type combo a blank
       * first entry.
       */
      public static final CodeVO DEFAULT_EMAIL_TYPE = new CodeVO (null, null, " ", null, null, null, null);

    /*********************************************************************************
     * METHODS TO IMPLEMENT TableFocusTracker                                        *
     ********************************************************************************/
    public JTable getMostRecentlyFocusedTable()
    {
        // Returns the table last reported through setMostRecentlyFocusedTable, or null when none
        // has been reported; submit uses it to end an open cell edit.
        return mostRecentlyFocusedTable;
    }

    public void setMostRecentlyFocusedTable(JTable mostRecentlyFocusedTable)
    {
        // Called with whichever table the caller reports; the field holds only the latest value,
        // so reporting a new table replaces the previous one.
        this.mostRecentlyFocusedTable = mostRecentlyFocusedTable;
    }

    /**
     * Returns a new array with defaultItem at index 0 and the given items after it, or null when
     * the input array is null; the input array itself is left unchanged.
     */
    private Object [] addDefaultItem(Object [] codeVOs, Object defaultItem)
    {
        if(codeVOs == null)
        {
            return null;
        }
        // One extra slot for the default: three loaded types give an array of four, the default at
        // index 0 and the originals at indices 1 to 3.
        Object [] newCodeVOsArray = new Object[codeVOs.length + 1];
        newCodeVOsArray[0] = defaultItem;
        for(int i=0; i<codeVOs.length; i++)
        {
            newCodeVOsArray[i+1] = codeVOs[i];
        }
        return newCodeVOsArray;
    }

    /**
     * Focus requested on the panel goes straight to the reference field, the one text input of the
     * form.
     */
    public void requestFocus()
    {
        dataSourceRef.requestFocus();
    }
}
