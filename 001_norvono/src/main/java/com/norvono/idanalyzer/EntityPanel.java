/*
 * Shows one entity's resume in a scrollable Swing panel and lets the user mark its names,
 * addresses, numbers and attributes in the DQMGeneric store. The constructor reads the data-source
 * name from AppPreferences and keeps it current through a property listener, then builds a
 * one-column GridBagLayout of labels, lists and tables. setData fills the name, address and source
 * list and shows or hides each section. Four nested popup producers store the selected row in
 * getPopupMenu and preselect a radio item through selectGenericsMenuItem; their menu handlers then
 * find, create or remove the matching DQMGeneric record using the panel's service locator and
 * current data-source name. The Copy action and the two print buttons turn the panel into
 * clipboard text, a printed screen, or a report request keyed by the entity ID.
 */
package com.norvono.idanalyzer;

import com.norvono.address.AddressVO;
import com.norvono.attribute.AttributeInfo;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.common.GenericInfo;
import com.norvono.datasourceaccount.DataSourceAccountInfo;
import com.norvono.dqmgeneric.DQMGenericHome;
import com.norvono.dqmgeneric.DQMGenericVO;
import com.norvono.entity.EntityInfo;
import com.norvono.name.NameVO;
import com.norvono.noraanalyzer.entityresume.AddressTable;
import com.norvono.noraanalyzer.entityresume.AttributeTable;
import com.norvono.noraanalyzer.entityresume.NameList;
import com.norvono.noraanalyzer.entityresume.NumberTable;
import com.norvono.number.NumberInfo;
import com.norvono.report.BaseReportForm;
import com.norvono.viscontainer.preferences.AppPreferences;
import com.norvono.viscontainer.report.ReportPipeThread;
import com.norvono.viscontainer.report.ScreenPrinter;
import com.norvono.swing.AbstractJListPopupMenuProducer;
import com.norvono.swing.AbstractJTablePopupMenuProducer;
import com.norvono.swing.DataSourceAccountList;
import com.norvono.swing.SepRoleList;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.ObjectNotFoundException;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Viewer panel that shows the resume of a single entity.
 */
public class EntityPanel extends VisualizerViewPanel {
	/**
	 * Static, so the nested static popup producers can log through the same logger as the panel
	 * itself.
	 */
	private static Logger logger = Logger.getLogger(EntityPanel.class.getName());
	// Pane and related components
	private JPanel contentPanel;
	/**
	 * Holds the two print buttons and is anchored to the east side of topPanel.
	 */
	private JPanel buttonPanel;
	/**
	 * Shows the entity's full name, or a bold warning when the entity has no name; setData
	 * switches the font between these two states.
	 */
	protected JLabel name;
	/**
	 * Receives the two-line HTML address block built in setData, or empty text when the entity has
	 * no address.
	 */
	protected JLabel address;
	/**
	 * Every setData call clears it, and no code in this panel gives it other text.
	 */
	protected JLabel phone;
	/**
	 * Its header is added to contentPanel as a separate grid row, so the header is shown and
	 * hidden together with the table.
	 */
	protected AddressTable addressTable;
	/**
	 * Placed in the layout, but setData leaves it unfilled, makes it non-focusable and hides its
	 * label for every entity.
	 */
	private SepRoleList sepRoleList;
	protected NameList nameList;
	protected NumberTable numberTable;
	protected AttributeTable attributeTable;
	/**
	 * setData fills it with the entity's source accounts after duplicates are removed;
	 * getTextForClipboard casts each element to DataSourceAccountInfo.
	 */
	protected DataSourceAccountList dataSourceAccountList;
	/**
	 * Occupies the last grid row and is the only content row with vertical weight, so extra height
	 * gathers below the sections instead of spreading between them.
	 */
	protected JPanel fillerPanel;
	protected JLabel sourceDocumentsLabel;
	protected JLabel rolesLabel;
	protected JLabel namesUsedLabel;
	protected JLabel addressesLabel;
	protected JLabel identifiersLabel;
	protected JLabel otherAttributesLabel;
	protected JLabel emailAddressesLabel;
	protected List emailAddressList = new ArrayList();
	/**
	 * Requests the server-side entity report for the entity in entityInfo.
	 */
	protected JButton printButton;
	/**
	 * Prints the panel as it appears on screen; requestFocus also sends focus here.
	 */
	protected JButton printButton1;
	private AppPreferences appPrefs;
	/**
	 * Data source used in every GenericInfo and DQMGeneric lookup. DataSourceNameChangeListener
	 * replaces it whenever the dataSourceName preference changes, so lookups made after a change
	 * use the new source.
	 */
	private String dataSourceName;
	/**
	 * The entity most recently passed to setData; the report button reads its ID.
	 */
	private EntityInfo entityInfo;
	/**
	 * Supplies the DQMGenericHome that all the popup menu handlers use to read and change records.
	 */
	protected ServiceLocatorInterface serviceLocator;

	/** Creates new entity viewer panel */
	public EntityPanel() {
		// Builds the complete panel: preferences, listener, service locator and components.
		this(true);
	}

	/**
	 * When bInitComponents is false, only the title and icon are set; the preferences, service
	 * locator, data-source name and every component field stay null until something else assigns
	 * them.
	 */
	protected EntityPanel(boolean bInitComponents) {
		setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("EntityResume"));
		setIcon(new ImageIcon(getClass().getResource("/image/entity_16.gif")));
		if (bInitComponents) {
			appPrefs = AppPreferences.getInstance();
			// The listener is registered before the current value is read below, so the field
			// follows every later change of the preference.
			appPrefs.addPropertyChangeListener("dataSourceName", new DataSourceNameChangeListener());
			serviceLocator = ServiceLocator.getInstance();
			dataSourceName = appPrefs.getProperty("dataSourceName");
			// Components are built last, after serviceLocator and dataSourceName are set, because
			// the popup producers created there keep a reference to this panel and read those
			// fields when a menu is used.
			initComponents();
		}
	} // end EntityPanel constructor

	/**
	 * This method indicates whether this child frame supports screen copying.
	 */
	public boolean canScreenCopy() {
		// Screen copy goes through screenCopyActionPerformed, which puts the output of
		// getTextForClipboard on the clipboard.
		return true;
	} // end canScreenCopy

	/** This method is called when a Copy button is pressed. */
	public Object screenCopyActionPerformed(ActionEvent e) {
		try {
			// setClipboard is inherited. Any exception raised while building the text or while
			// setting the clipboard is logged and then shown as a warning dialog.
			setClipboard(getTextForClipboard());
		} catch (Exception ex) {
			logger.log(Level.SEVERE, ex.getMessage(), ex);
			// String.valueOf turns a null exception message into the text "null" instead of
			// passing null to handleError.
			AppState.getInstance().handleError(getTopLevelAncestor(), String.valueOf(ex.getMessage()),
					ResourceBundle.getBundle("resource/easVisualizer").getString("Error"), JOptionPane.WARNING_MESSAGE);
		}

		// The copy action returns no result object to its caller.
		return null;
	} // end screenCopyActionPerformed

	/** This method displays the entity data in the table. */
	public void setData(EntityInfo info) {
		// Stored before any other step, so the report button can read the new entity's ID even if
		// a later step in this method throws.
		entityInfo = info;

		// The title becomes the resume title, a separator and "ID = <id>", for example "... - ID =
		// 42". If building the ID part throws, the title is set without the ID instead.
		try {
			setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("EntityResume"), " - ",
					ResourceBundle.getBundle("resource/easVisualizer").getString("ID") + " = " + entityInfo.getId());
		} catch (Exception e) {
			setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("EntityResume"));
		}

		// Create the content of the source data list
		List list = entityInfo.getDataSourceList();

		// Remove all duplicates
		list = removeListDups(list);

		// Set the list data
		if (list != null) {
			// Runs only for a non-null list; when the entity has no source list, the accounts
			// shown for the previous entity stay in place.
			dataSourceAccountList.setListData(list.toArray());
		}

		// Set the name
		NameVO nameVO = entityInfo.getName();
		if (nameVO != null) {
			name.setText(nameVO.getFullName());

			// Undo the bold, enlarged font used for a missing entity
			if (name.getFont().isBold()) {
				// Reverses the missing-entity style set in the else branch. The font size is
				// reduced by the one point that branch added, for example 12 plain becomes 13 bold
				// and then 12 plain again.
				name.setFont(new Font(name.getFont().getName(), Font.PLAIN, name.getFont().getSize() - 1));
			}
		} else {
			Font font = name.getFont();

			// Inform user that the entity is gone
			name.setText("<HTML><BR>THIS ENTITY NO LONGER EXISTS</HTML>");
			// The size grows by one point from the current font. On the next entity that has a
			// name, the isBold check above undoes this change.
			name.setFont(new Font(font.getName(), Font.BOLD, font.getSize() + 1));
		}

		// Set the address and phone numbers
		AddressVO addressVO = entityInfo.getAddress();
		if (addressVO != null) {
			// Worked example: address1 "12 Main St", address2 "Apt 4", an empty address3, city
			// "Springfield", state "IL", postal code "62701" and country "US" give
			// <html><center>12 Main St, Apt 4<br>Springfield, IL 62701 US</center></html>.
			StringBuffer buff = new StringBuffer();
			buff.append("<html><center>").append(addressVO.getAddress1());
			// Address2 and address3 are added with a leading comma only when they are non-null and
			// non-empty. The city-line parts are appended unchecked, and StringBuffer writes a
			// null part as the text null.
			buff.append((addressVO.getAddress2() != null && addressVO.getAddress2().length() > 0) ? ", " + addressVO.getAddress2().trim() : "");
			buff.append((addressVO.getAddress3() != null && addressVO.getAddress3().length() > 0) ? ", " + addressVO.getAddress3().trim() : "")
					.append("<br>").append(addressVO.getCity()).append(", ").append(addressVO.getState()).append(" ").append(
							addressVO.getPostalCode()).append(" ").append(addressVO.getCountry()).append("</center></html>");
			address.setText(buff.toString());
		} else {
			// When there is no address, the label is cleared so the previous entity's address does
			// not remain.
			address.setText("");
		}
		phone.setText("");

		// Set the names list
		setNameListData(entityInfo.getNameList());
		// The role list is never filled here. For every entity it is made non-focusable and its
		// label is hidden.
		sepRoleList.setFocusable(false);
		rolesLabel.setVisible(false);

		// Set the addresses list
		setAddressTableData(entityInfo.getAddressList());

		// Set the number list
		setNumberTableData(entityInfo.getNumberList());

		// Set the attribute list
		setAttributeTableData(entityInfo.getAttributeList());

		// Set email address list
		setEMailAddressListData(entityInfo.getEMailAddressList());

		// Done. Relayout the content panel.
		validate();
	} // end setData

	/** Sets the data for the address table. */
	protected void setAddressTableData(List list) {
		// Null and empty lists are handled the same way: the label, table and header are hidden
		// and the table's related list is cleared. The cast fixes which setRelatedToList signature
		// receives the null.
		if (list == null || list.size() == 0) {
			addressesLabel.setVisible(false);
			addressTable.setVisible(false);
			// The header is its own component in contentPanel rather than part of a scroll pane,
			// so it has to be hidden explicitly.
			addressTable.getTableHeader().setVisible(false);
			addressTable.setRelatedToList((List) null);
		} else {
			addressesLabel.setVisible(true);
			addressTable.setVisible(true);
			addressTable.getTableHeader().setVisible(true);

			// The list is used only to decide visibility; the table's rows are not set from it.
			// adjustTableSize sizes the table from the row count it already holds.
			adjustTableSize(addressTable);
		}
	} // end setAddressTableData

	/** Sets the data for the attribute table. */
	protected void setAttributeTableData(List list) {
		// Same show-or-hide pattern as the address section, applied to the other-attributes label,
		// table and header.
		if (list == null || list.size() == 0) {
			otherAttributesLabel.setVisible(false);
			attributeTable.setVisible(false);
			attributeTable.getTableHeader().setVisible(false);
			attributeTable.setRelatedToList((List) null);
		} else {
			otherAttributesLabel.setVisible(true);
			attributeTable.setVisible(true);
			attributeTable.getTableHeader().setVisible(true);

			adjustTableSize(attributeTable);
		}
	} // end setAttributeTableData

	/** Sets the data for the email address list. */
	protected void setEMailAddressListData(List list) {
		// Don't show the panel if there are no EMails
		if (list == null || list.size() == 0) {
			// Only the empty case is handled. A non-empty list leaves the label's visibility as it
			// was, and no component is filled with the addresses.
			emailAddressesLabel.setVisible(false);
		}
	} // end setEMailAddressListData

	/** Sets the data for the name list. */
	protected void setNameListData(List list) {
		// The name list is added without a header, so only the label and the list are toggled and
		// no resize is done.
		if (list == null || list.size() == 0) {
			namesUsedLabel.setVisible(false);
			nameList.setVisible(false);
			nameList.setRelatedToList((List) null);
		} else {
			namesUsedLabel.setVisible(true);
			nameList.setVisible(true);
		}
	} // end setNameListData

	/** Sets the data for the number table. */
	protected void setNumberTableData(List list) {
		// Same show-or-hide pattern as the address section, applied to the identifiers label,
		// number table and header.
		if (list == null || list.size() == 0) {
			identifiersLabel.setVisible(false);
			numberTable.setVisible(false);
			numberTable.getTableHeader().setVisible(false);
			numberTable.setRelatedToList((List) null);
		} else {
			identifiersLabel.setVisible(true);
			numberTable.setVisible(true);
			numberTable.getTableHeader().setVisible(true);

			adjustTableSize(numberTable);
		}
	} // end setNumberTableData

	/**
	 * This method returns the contents of the panel as plain text for the clipboard.
	 */
	protected String getTextForClipboard() {
		// The text follows a fixed order: title, source accounts, names, then addresses, numbers
		// and attributes. Each table section starts with a blank line and the current text of its
		// label, even when that section is hidden.
		int rowCount;
		StringBuffer buff = new StringBuffer();

		// The title
		buff.append(super.getTitle());
		buff.append("\n\n");

		// Add the list of source accounts and descriptions
		if (dataSourceAccountList != null) {
			// Each account becomes one line "description - account", for example "Customer file -
			// 1001".
			for (int i = 0; i < dataSourceAccountList.getModel().getSize(); i++) {
				DataSourceAccountInfo info = (DataSourceAccountInfo) dataSourceAccountList.getModel().getElementAt(i);
				buff.append(info.getDescript() + " - " + info.getAcct());
				buff.append("\n");
			}
		}

		// Add the list of known names
		buff.append(namesUsedLabel.getText() + "\n");
		if (nameList != null && nameList.getModel() != null) {
		}
		// Each element of the name list model is written through its toString, one per line, under
		// the names-used label text.
		for (int i = 0; i < nameList.getModel().getSize(); i++) {
			buff.append(nameList.getModel().getElementAt(i).toString());
			buff.append("\n");
		}

		// Add the address list
		if (addressTable != null && addressTable.getModel() != null) {
			buff.append("\n");
			buff.append(addressesLabel.getText() + "\n");
			// Each row becomes its non-null, non-icon cells joined by commas. For example, the
			// cells [icon, "12 Main St", null, "Springfield"] give "12 Main St,Springfield". A row
			// with no such cells still adds an empty line.
			rowCount = addressTable.getModel().getRowCount();
			for (int i = 0; i < rowCount; i++) {
				StringBuffer rowBuff = new StringBuffer();
				for (int j = 0; j < addressTable.getModel().getColumnCount(); j++) {
					// Icon cells are left out, so only displayable values reach the text.
					if (addressTable.getModel().getValueAt(i, j) != null && !(addressTable.getModel().getValueAt(i, j) instanceof ImageIcon)) {
						if (rowBuff.length() > 0) {
							rowBuff.append(",");
						}
						rowBuff.append(addressTable.getModel().getValueAt(i, j).toString());
					}
				}

				if (rowBuff.length() > 0) {
					buff.append(rowBuff);
				}
				buff.append("\n");
			}
		}

		// Add the number list
		if (numberTable != null && numberTable.getModel() != null) {
			buff.append("\n");
			buff.append(identifiersLabel.getText() + "\n");
			// Numbers use the same comma-joined row format as addresses, under the identifiers
			// label text.
			rowCount = numberTable.getModel().getRowCount();
			for (int i = 0; i < rowCount; i++) {
				StringBuffer rowBuff = new StringBuffer();
				for (int j = 0; j < numberTable.getModel().getColumnCount(); j++) {
					if (numberTable.getModel().getValueAt(i, j) != null && !(numberTable.getModel().getValueAt(i, j) instanceof ImageIcon)) {
						if (rowBuff.length() > 0) {
							rowBuff.append(",");
						}
						rowBuff.append(numberTable.getModel().getValueAt(i, j).toString());
					}
				}

				if (rowBuff.length() > 0) {
					buff.append(rowBuff);
				}
				buff.append("\n");
			}
		}

		// Add the attribute list
		if (attributeTable != null && attributeTable.getModel() != null) {
			buff.append("\n");
			buff.append(otherAttributesLabel.getText() + "\n");
			// Attributes use the same row format as well, so every table row gives exactly one
			// line of the output.
			rowCount = attributeTable.getModel().getRowCount();
			for (int i = 0; i < rowCount; i++) {
				StringBuffer rowBuff = new StringBuffer();
				for (int j = 0; j < attributeTable.getModel().getColumnCount(); j++) {
					if (attributeTable.getModel().getValueAt(i, j) != null && !(attributeTable.getModel().getValueAt(i, j) instanceof ImageIcon)) {
						if (rowBuff.length() > 0) {
							rowBuff.append(",");
						}
						rowBuff.append(attributeTable.getModel().getValueAt(i, j).toString());
					}
				}

				if (rowBuff.length() > 0) {
					buff.append(rowBuff);
				}
				buff.append("\n");
			}
		}

		// The text ends with a newline after the last row written.
		return buff.toString();
	} // end getTextForClipboard

	/** This method returns whether the two objects are equal. */
	protected boolean areObjectsEqual(Object obj1, Object obj2) {
		// Comparison that allows null: two nulls are equal, a null and a non-null are not, and
		// otherwise obj1.equals decides.
		if (obj1 == null) {
			return obj2 == null;
		} else {
			return obj1.equals(obj2);
		}
	} // end areObjectsEqual

	/** This method sets the size of the given table to a fixed size. */
	private void adjustTableSize(JTable table) {
		// Width stays at the preferred width; height is row height times row count, or one row
		// height when the table is empty. For example, row height 16 with 3 rows gives 48, and 0
		// rows gives 16. Setting the minimum as well keeps GridBagLayout from squeezing the table
		// below all its rows, so the outer scroll pane scrolls instead.
		Dimension dim = table.getPreferredSize();
		if (table.getRowCount() > 0) {
			dim.setSize(dim.getWidth(), table.getRowHeight() * table.getRowCount());
		} else {
			dim.setSize(dim.getWidth(), table.getRowHeight());
		}
		table.setMinimumSize(dim);
		table.setPreferredSize(dim);
	} // end adjustTableSize

	/** This method is called from within the constructor to initialize pane. */
	private void initComponents() {
		// Creates each section's label before the matching set*Data(null) call, because those
		// calls hide the label; every section starts hidden until setData shows it.
		JPanel topPanel = new JPanel();
		buttonPanel = new JPanel();
		printButton1 = new JButton();
		printButton = new JButton();
		contentPanel = new JPanel();
		fillerPanel = new JPanel();
		sourceDocumentsLabel = new JLabel();
		dataSourceAccountList = new DataSourceAccountList();
		// setLabelFor links a label to the component it describes; the same is done for each
		// section below.
		sourceDocumentsLabel.setLabelFor(dataSourceAccountList);
		dataSourceAccountList.setFocusable(false);
		// Selection changes go to dataSourceAccountListValueChanged, whose body in this class is
		// empty.
		dataSourceAccountList.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent evt) {
				dataSourceAccountListValueChanged(evt);
			}
		});

		nameList = new NameList(true);
		namesUsedLabel = new JLabel();
		namesUsedLabel.setLabelFor(nameList);
		// Starts hidden; setData shows the section when the entity has names.
		setNameListData(null);

		sepRoleList = new SepRoleList();
		rolesLabel = new JLabel();
		rolesLabel.setLabelFor(sepRoleList);
		rolesLabel.setVisible(false);

		addressTable = new AddressTable(this);
		addressesLabel = new JLabel();
		addressesLabel.setLabelFor(addressTable);
		setAddressTableData(null);

		numberTable = new NumberTable(null);
		identifiersLabel = new JLabel();
		identifiersLabel.setLabelFor(numberTable);
		setNumberTableData(null);

		attributeTable = new AttributeTable(null);
		otherAttributesLabel = new JLabel();
		otherAttributesLabel.setLabelFor(attributeTable);
		setAttributeTableData(null);

		emailAddressesLabel = new JLabel();
		setEMailAddressListData(null);

		phone = new JLabel();
		address = new JLabel();
		name = new JLabel();

		// topPanel holds the button bar and the content panel. contentPanel is a single column
		// whose rows are counted by the local row variable.
		topPanel.setLayout(new GridBagLayout());

		topPanel.setOpaque(false);
		buttonPanel.setOpaque(false);
		printButton1.setIcon(new ImageIcon(getClass().getResource("/image/print_16.gif")));
		printButton1.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Print"));

		printButton1.setName("Print");
		printButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				printButton1ActionPerformed(evt);
			}
		});

		buttonPanel.add(printButton1);

		printButton.setIcon(new ImageIcon(getClass().getResource("/image/printrecord_16.gif")));
		printButton.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("PrintToPDF"));
		// The mnemonic is the first character of the PrintToPDF_MNEM resource text.
		printButton.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("PrintToPDF_MNEM").charAt(0));

		printButton.setName("Print");
		printButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				printButtonActionPerformed(evt);
			}
		});

		buttonPanel.add(printButton);

		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		// A 3-pixel right inset keeps the buttons off the right edge.
		gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
		topPanel.add(buttonPanel, gridBagConstraints1);

		contentPanel.setLayout(new GridBagLayout());

		nameList.setName("nameList");
		// The producer reads this panel's nameList, data-source name and service locator whenever
		// its menu opens or an item is chosen; the focus listener clears the selection when focus
		// leaves.
		nameList.addMouseListener(new NameListPopupMenuProducer(this));
		nameList.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent evt) {
				nameListFocusLost(evt);
			}
		});

		// row starts at 0 and is pre-incremented, so the name label goes in grid row 1 and every
		// later component one row lower, in the order it is added.
		int row = 0;
		name.setHorizontalAlignment(SwingConstants.CENTER);
		name.setName(ResourceBundle.getBundle("resource/easVisualizer").getString("Name"));
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = ++row;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.weightx = 0.5;
		gridBagConstraints2.insets = new Insets(2, 3, 2, 3);
		contentPanel.add(name, gridBagConstraints2);

		// A JLabel paints its background only when it is opaque, so setOpaque below is needed for
		// the white to show.
		address.setBackground(new Color(255, 255, 255));
		address.setHorizontalAlignment(SwingConstants.CENTER);
		address.setName(ResourceBundle.getBundle("resource/easVisualizer").getString("Address"));
		address.setOpaque(true);
		gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = ++row;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.weightx = 0.5;
		// Address has no bottom inset and phone no top inset, so the two white labels join into
		// one block.
		gridBagConstraints2.insets = new Insets(2, 3, 0, 3);
		contentPanel.add(address, gridBagConstraints2);

		phone.setBackground(new Color(255, 255, 255));
		phone.setHorizontalAlignment(SwingConstants.CENTER);
		phone.setName(ResourceBundle.getBundle("resource/easVisualizer").getString("Phone"));
		phone.setOpaque(true);
		gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = ++row;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.weightx = 0.5;
		gridBagConstraints2.insets = new Insets(0, 3, 2, 3);
		contentPanel.add(phone, gridBagConstraints2);

		sourceDocumentsLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("SourceDocuments"));
		gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = ++row;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.weightx = 0.5;
		gridBagConstraints2.insets = new Insets(2, 3, 2, 3);
		contentPanel.add(sourceDocumentsLabel, gridBagConstraints2);

		gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = ++row;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.weightx = 0.5;
		gridBagConstraints2.insets = new Insets(0, 3, 2, 3);
		// Labels and lists fill horizontally with weight 0.5, so they stretch to the panel's
		// width.
		contentPanel.add(dataSourceAccountList, gridBagConstraints2);

		namesUsedLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("NamesUsed"));
		gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = ++row;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.weightx = 0.5;
		gridBagConstraints2.insets = new Insets(2, 3, 2, 3);
		contentPanel.add(namesUsedLabel, gridBagConstraints2);

		gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = ++row;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.weightx = 0.5;
		gridBagConstraints2.insets = new Insets(0, 3, 2, 3);
		contentPanel.add(nameList, gridBagConstraints2);

		rolesLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Roles"));
		gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = ++row;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.weightx = 0.5;
		gridBagConstraints2.insets = new Insets(2, 3, 2, 3);
		contentPanel.add(rolesLabel, gridBagConstraints2);

		sepRoleList.setName("sepRoleList");
		gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = ++row;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.weightx = 0.5;
		gridBagConstraints2.insets = new Insets(0, 3, 2, 3);
		contentPanel.add(sepRoleList, gridBagConstraints2);

		addressesLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Addresses"));
		gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = ++row;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.weightx = 0.5;
		gridBagConstraints2.insets = new Insets(2, 3, 2, 3);
		contentPanel.add(addressesLabel, gridBagConstraints2);

		// These sizes are overwritten by adjustTableSize right below, which keeps the preferred
		// width of 375 and replaces both heights with the row-based height.
		addressTable.setMinimumSize(new Dimension(75, 15));
		addressTable.setName("addressTable");
		addressTable.setPreferredSize(new Dimension(375, 15));
		addressTable.setRowSelectionAllowed(false);
		adjustTableSize(addressTable);
		GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = ++row;
		gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints4.weightx = 0.5;
		gridBagConstraints4.insets = new java.awt.Insets(0, 2, 0, 2);
		// The header goes in its own row directly above the table, because the table is not inside
		// a scroll pane that would show the header.
		contentPanel.add(addressTable.getTableHeader(), gridBagConstraints4);

		// Right-clicks open the address status menu built by AddressTablePopupMenuProducer.
		addressTable.addMouseListener(new AddressTablePopupMenuProducer(this));
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = ++row;
		// Tables fill in both directions, while labels fill only horizontally.
		gridBagConstraints3.fill = GridBagConstraints.BOTH;
		gridBagConstraints3.weightx = 0.5;
		gridBagConstraints3.insets = new Insets(0, 3, 2, 3);
		contentPanel.add(addressTable, gridBagConstraints3);

		identifiersLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Numbers"));
		gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = ++row;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.weightx = 0.5;
		gridBagConstraints2.insets = new Insets(2, 3, 2, 3);
		contentPanel.add(identifiersLabel, gridBagConstraints2);

		numberTable.setName("numberTable");
		// Only a preferred width of 225 is set for the number table; adjustTableSize then sets
		// both its minimum and preferred size.
		numberTable.setPreferredSize(new Dimension(225, 15));
		numberTable.setRowSelectionAllowed(false);
		adjustTableSize(numberTable);
		GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.gridy = ++row;
		gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints6.weightx = 0.5;
		gridBagConstraints6.insets = new java.awt.Insets(0, 2, 0, 2);
		contentPanel.add(numberTable.getTableHeader(), gridBagConstraints6);

		// Right-clicks open the number status menu.
		numberTable.addMouseListener(new NumberTablePopupMenuProducer(this));
		gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = ++row;
		gridBagConstraints3.fill = GridBagConstraints.BOTH;
		gridBagConstraints3.weightx = 0.5;
		gridBagConstraints3.insets = new Insets(0, 3, 2, 3);
		contentPanel.add(numberTable, gridBagConstraints3);

		otherAttributesLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("OtherAttributes"));
		gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = ++row;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.weightx = 0.5;
		gridBagConstraints2.insets = new Insets(2, 3, 2, 3);
		contentPanel.add(otherAttributesLabel, gridBagConstraints2);

		// The 45-pixel minimum width is also replaced by adjustTableSize, which uses the 225
		// preferred width.
		attributeTable.setMinimumSize(new Dimension(45, 15));
		attributeTable.setName("attributeTable");
		attributeTable.setPreferredSize(new Dimension(225, 15));
		attributeTable.setRowSelectionAllowed(false);
		adjustTableSize(attributeTable);
		GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = ++row;
		gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.weightx = 0.5;
		gridBagConstraints5.insets = new java.awt.Insets(0, 2, 0, 2);
		contentPanel.add(attributeTable.getTableHeader(), gridBagConstraints5);

		// The attribute producer handles both the status popup and left clicks on link attributes.
		attributeTable.addMouseListener(new AttributeTablePopupMenuProducer(this));
		gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = ++row;
		gridBagConstraints3.fill = GridBagConstraints.BOTH;
		gridBagConstraints3.weightx = 0.5;
		gridBagConstraints3.insets = new Insets(0, 3, 2, 3);
		contentPanel.add(attributeTable, gridBagConstraints3);

		emailAddressesLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("EmailAddresses"));
		gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = ++row;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.weightx = 0.5;
		gridBagConstraints2.insets = new Insets(2, 3, 2, 3);
		contentPanel.add(emailAddressesLabel, gridBagConstraints2);

		gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = ++row;
		gridBagConstraints3.fill = GridBagConstraints.BOTH;
		gridBagConstraints3.weightx = 0.5;
		// The filler is the only row here with vertical weight, so the space left over goes to it
		// and the sections stay packed at the top.
		gridBagConstraints3.weighty = 0.5;
		contentPanel.add(fillerPanel, gridBagConstraints3);

		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.gridx = 0;
		// contentPanel sits in grid row 1 of topPanel with weighty 1.0, so it takes the panel's
		// spare height, while the button bar keeps its preferred size.
		gridBagConstraints10.gridy = 1;
		gridBagConstraints10.fill = GridBagConstraints.BOTH;
		gridBagConstraints10.weightx = 0.5;
		gridBagConstraints10.weighty = 1.0;
		topPanel.add(contentPanel, gridBagConstraints10);

		// The whole topPanel is wrapped in a scroll pane, so a long resume scrolls as one unit.
		setContentPane(new JScrollPane(topPanel));

	} // end initComponents

	/**
	 * This method is called when the selected source document and account changes.
	 */
	protected void dataSourceAccountListValueChanged(ListSelectionEvent evt) {
	} // end dataSourceAccountListValueChanged

	/** This method removes lists duplicates. */
	private List removeListDups(List list) {
		// A null list gives null. Otherwise a new Vector keeps the first occurrence of each
		// element in its original order, compared with equals; for example [A, B, A, C] gives [A,
		// B, C]. Each element is checked against every element already kept, so n elements need up
		// to n(n-1)/2 comparisons.
		if (list == null) {
			return null;
		}

		Iterator it1, it2;

		List vector = new Vector();
		for (it1 = list.iterator(); it1.hasNext();) {
			Object obj1 = it1.next();

			// Check if the object is already in the vector
			boolean match = false;
			for (it2 = vector.iterator(); it2.hasNext();) {
				Object obj2 = it2.next();
				if (obj2.equals(obj1)) {
					match = true; // Found a duplicate entry
					break;
				}
			}

			if (match == false) // Not a duplicate
			{
				vector.add(obj1);
			}
		}

		return vector;
	} // end removeListDups

	/** This method is called when focus is lost on the name list. */
	private void nameListFocusLost(FocusEvent evt) {
		// The selection is dropped when the list loses focus, so no highlighted name stays behind.
		nameList.getSelectionModel().clearSelection();
	} // end nameListFocusLost

	/* This method specifies the function for a button press. */
	private void printButton1ActionPerformed(ActionEvent evt) {
		// ScreenPrinter gets the owning JFrame when the top-level ancestor is one, and null
		// otherwise.
		JFrame ancestor = null;
		if (getTopLevelAncestor() instanceof JFrame) {
			ancestor = (JFrame) getTopLevelAncestor();
		}
		try {
			ScreenPrinter.print(this, ResourceBundle.getBundle("resource/easVisualizer").getString("EntityResume"), ancestor);
		} catch (Exception e) {
			// The error is logged, and a warning dialog titled with the ErrorPrinting text is
			// shown.
			logger.log(Level.SEVERE, e.getMessage(), e);
			AppState.getInstance().handleError(getTopLevelAncestor(), String.valueOf(e.getMessage()),
					ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorPrinting"), JOptionPane.WARNING_MESSAGE);
		}
	} // end printButton1ActionPerformed
	
	/* This method specifies the function for a button press. */
	private void printButtonActionPerformed(ActionEvent evt) {
		// The report URL starts from BaseReportForm.setupURL for ENTITY and gets an entity
		// parameter holding the current ID; for example, ID 42 adds entity=42. ReportPipeThread
		// then runs the request with this panel.
		BaseReportForm baseReportForm = new com.norvono.report.BaseReportForm();

		String strURL = baseReportForm.setupURL("ENTITY");

		try {
			strURL = ReportPipeThread.addURLParam(strURL, "entity", Long.toString(entityInfo.getId()));

			ReportPipeThread.runReportThread(strURL,this);
		} catch (Exception e) {
			// Failures here are only logged, unlike the other actions, which also show a dialog.
			String errMsg = e.getMessage();
			logger.log(Level.SEVERE, errMsg, e);
		}

	} // end printButtonActionPerformed

	/** This method sets the appropriate radio button and its related menu items. */
	protected void selectGenericsMenuItem(GenericInfo genericInfo, JRadioButtonMenuItem normalMI, JRadioButtonMenuItem genericMI,
			JRadioButtonMenuItem neverGenericMI) {
		// Select the appropriate radio button
		if (genericInfo.getReason() == 0) {
			// A reason of 0 selects the normal item and puts the status into its text: status 0
			// gives NormalIsGeneric, and any other status gives NormalNotGeneric.
			normalMI.setSelected(true);
			if (genericInfo.getStatus() == 0)
				normalMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("NormalIsGeneric"));
			else
				normalMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("NormalNotGeneric"));
		} else {
			// A non-zero reason restores the plain Normal text, because the same item may still
			// carry a status text from an earlier popup. Status 0 then selects the generic item
			// and status 2 the never-generic item; any other status selects nothing, so the
			// ButtonGroup keeps its earlier choice.
			normalMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Normal"));

			if (genericInfo.getStatus() == 0) {
				genericMI.setSelected(true);
			} else if (genericInfo.getStatus() == 2) {
				neverGenericMI.setSelected(true);
			}
		}
	} // end selectGenericsMenuItem

	/** This method removes any old information from the visual components. */
	protected void flushOldInfo() {
		// Hides every table and list section and the email label; the name, address, phone and
		// source list are left unchanged.
		setAddressTableData(null);
		setAttributeTableData(null);
		setEMailAddressListData(null);
		setNameListData(null);
		setNumberTableData(null);
	} // end flushOldInfo

	/**
	 * Override this method in order to set the default focus when tabbing through the application
	 */
	public void requestFocus() {
		// Focus goes to the screen-print button rather than to the panel itself.
		printButton1.requestFocus();
	}

	/** This method returns the name of the current data source. */
	protected String getDataSourceName() {
		return dataSourceName;
	} // end getDataSourceName

	/** Listener to app preferences changes. */
	private class DataSourceNameChangeListener implements PropertyChangeListener {
		public void propertyChange(PropertyChangeEvent e) {
			// The new preference value is stored as a String, and every later lookup uses it.
			dataSourceName = (String) e.getNewValue();
		}
	} // end DataSourceNameChangeListener

	// Defines popup menus for the number table
	protected static class NumberTablePopupMenuProducer extends AbstractJTablePopupMenuProducer {
		// Components
		private EntityPanel entityPanel;
		/**
		 * The three items share one ButtonGroup, so selecting one deselects the others. They are
		 * built once and reused for every popup.
		 */
		private javax.swing.JRadioButtonMenuItem numberGenericMI;
		private javax.swing.JRadioButtonMenuItem numberNeverGenericMI;
		private javax.swing.JRadioButtonMenuItem numberNormalMI;
		private javax.swing.ButtonGroup numberStatusBG;
		private javax.swing.JPopupMenu numberStatusPM;

		// Other instance variables
		private NumberInfo numberInfo;

		/**
		 * Each item's action listener forwards to one of the three handlers below, and the items
		 * are added to the popup in the order normal, generic, never generic.
		 */
		public NumberTablePopupMenuProducer(EntityPanel entityPanel) {
			this.entityPanel = entityPanel;
			numberStatusPM = new javax.swing.JPopupMenu();
			numberNormalMI = new javax.swing.JRadioButtonMenuItem();
			numberGenericMI = new javax.swing.JRadioButtonMenuItem();
			numberNeverGenericMI = new javax.swing.JRadioButtonMenuItem();
			numberStatusBG = new javax.swing.ButtonGroup();

			numberNormalMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Normal"));

			numberStatusBG.add(numberNormalMI);
			numberNormalMI.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					numberNormalMIActionPerformed(evt);
				}
			});

			numberStatusPM.add(numberNormalMI);

			numberGenericMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Generic"));

			numberStatusBG.add(numberGenericMI);
			numberGenericMI.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					numberGenericMIActionPerformed(evt);
				}
			});

			numberStatusPM.add(numberGenericMI);

			numberNeverGenericMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("NeverGeneric"));

			numberStatusBG.add(numberNeverGenericMI);
			numberNeverGenericMI.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					numberNeverGenericMIActionPerformed(evt);
				}
			});

			numberStatusPM.add(numberNeverGenericMI);
		} // end constructor

		/**
		 * Stores the selected number in numberInfo, which the three handlers use later, so a
		 * handler acts on the row that was selected when the menu opened. The key is NUM_VALUE,
		 * the type ID as text (for example short 7 gives "7") and the number's hash; the handlers
		 * use the same key.
		 */
		public JPopupMenu getPopupMenu() {
			// Select the appropriate menu items
			numberInfo = entityPanel.numberTable.getSelectedValue();
			GenericInfo genericInfo = GenericInfo.getGenericInfo(entityPanel.getDataSourceName(), "NUM_VALUE", Short.toString(numberInfo.getTypeId()),
					numberInfo.getHash());
			entityPanel.selectGenericsMenuItem(genericInfo, numberNormalMI, numberGenericMI, numberNeverGenericMI);

			// Done.
			return numberStatusPM;
		} // end getPopupMenu

		/**
		 * Calls neverGeneric on the existing record. If findBy reports no record, a new
		 * DQMGenericVO with the same key, the note "User specified." and the flag "N" is created
		 * instead. Any other failure is logged and shown as a fatal-error dialog.
		 */
		private void numberNeverGenericMIActionPerformed(java.awt.event.ActionEvent evt) {
			try {
				// Try to get the existing DQMGeneric
				DQMGenericHome dqmGenericHome = entityPanel.serviceLocator.getDQMGenericHome();
				try {
					dqmGenericHome.findBy(entityPanel.getDataSourceName(), "NUM_VALUE", Short.toString(numberInfo.getTypeId()), numberInfo.getHash())
							.neverGeneric();
				} catch (ObjectNotFoundException onfe) { // Record is no longer there, so create a new one.
					DQMGenericVO valueObject = new DQMGenericVO("NUM_VALUE", Short.toString(numberInfo.getTypeId()), numberInfo.getHash(),
							"User specified.", "N", null, null, null, null);
					dqmGenericHome.create(entityPanel.getDataSourceName(), valueObject);
				}
			} catch (Exception e) {
				String errMsg = e.getMessage();
				logger.log(Level.SEVERE, errMsg, e);
				AppState.getInstance().handleError(entityPanel.getTopLevelAncestor(),
						ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheDQMGenericTable"),
						ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"), JOptionPane.ERROR_MESSAGE);
			}
		} // end numberNeverGenericMIActionPerformed

		/**
		 * Works like the never-generic handler but calls alwaysGeneric, and a newly created record
		 * carries the flag "1".
		 */
		private void numberGenericMIActionPerformed(java.awt.event.ActionEvent evt) {
			try {
				DQMGenericHome dqmGenericHome = entityPanel.serviceLocator.getDQMGenericHome();

				try {
					// Try to find the existing DQMGeneric
					dqmGenericHome.findBy(entityPanel.getDataSourceName(), "NUM_VALUE", Short.toString(numberInfo.getTypeId()), numberInfo.getHash())
							.alwaysGeneric();
				} catch (ObjectNotFoundException onfe) { // Record is no longer there, so create a new one.
					DQMGenericVO valueObject = new DQMGenericVO("NUM_VALUE", Short.toString(numberInfo.getTypeId()), numberInfo.getHash(), // HASH
							"User specified.", "1", null, null, null, null);
					dqmGenericHome.create(entityPanel.getDataSourceName(), valueObject);
				}
			} catch (Exception e) {
				String errMsg = e.getMessage();
				logger.log(Level.SEVERE, errMsg, e);
				AppState.getInstance().handleError(entityPanel.getTopLevelAncestor(),
						ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheDQMGenericTable"),
						ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"), JOptionPane.ERROR_MESSAGE);
			}
		} // end numberGenericMIActionPerformed

		/**
		 * Normal removes the stored record. If findBy finds none, there is nothing to remove, so
		 * ObjectNotFoundException is ignored.
		 */
		private void numberNormalMIActionPerformed(java.awt.event.ActionEvent evt) {
			try {
				// Try to get the existing DQMGeneric and remove it
				entityPanel.serviceLocator.getDQMGenericHome().findBy(entityPanel.getDataSourceName(), "NUM_VALUE", Short.toString(numberInfo.getTypeId()),
						numberInfo.getHash()).remove();
			} catch (ObjectNotFoundException onfe) { // Do nothing
			} catch (Exception e) {
				String errMsg = e.getMessage();
				logger.log(Level.SEVERE, errMsg, e);
				AppState.getInstance().handleError(entityPanel.getTopLevelAncestor(),
						ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheDQMGenericTable"),
						ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"), JOptionPane.ERROR_MESSAGE);
			}
		} // end numberNormalMIActionPerformed
	}

	// Defines popup menus for the name list
	protected static class NameListPopupMenuProducer extends AbstractJListPopupMenuProducer {
		// Components
		private EntityPanel entityPanel;
		private javax.swing.JRadioButtonMenuItem nameGenericMI;
		private javax.swing.JRadioButtonMenuItem nameNeverGenericMI;
		private javax.swing.JRadioButtonMenuItem nameNormalMI;
		private javax.swing.ButtonGroup nameStatusBG;
		private javax.swing.JPopupMenu nameStatusPM;

		// Other instance variables
		private NameVO nameVO;

		/**
		 * Builds the same three-item menu as the number producer; the handlers here use the key
		 * NAME_HASH, the fixed type "0" and the name's getLfnHash value.
		 */
		public NameListPopupMenuProducer(EntityPanel entityPanel) {
			this.entityPanel = entityPanel;
			nameStatusPM = new javax.swing.JPopupMenu();
			nameNormalMI = new javax.swing.JRadioButtonMenuItem();
			nameGenericMI = new javax.swing.JRadioButtonMenuItem();
			nameNeverGenericMI = new javax.swing.JRadioButtonMenuItem();
			nameStatusBG = new javax.swing.ButtonGroup();

			nameNormalMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Normal"));

			nameStatusBG.add(nameNormalMI);
			nameNormalMI.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					nameNormalMIActionPerformed(evt);
				}
			});

			nameStatusPM.add(nameNormalMI);

			nameGenericMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Generic"));

			nameStatusBG.add(nameGenericMI);
			nameGenericMI.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					nameGenericMIActionPerformed(evt);
				}
			});

			nameStatusPM.add(nameGenericMI);

			nameNeverGenericMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("NeverGeneric"));

			nameStatusBG.add(nameNeverGenericMI);
			nameNeverGenericMI.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					nameNeverGenericMIActionPerformed(evt);
				}
			});

			nameStatusPM.add(nameNeverGenericMI);
		} // end constructor

		public JPopupMenu getPopupMenu() {
			// Casts the selected list value to NameVO and stores it for the handlers, so a handler
			// acts on the name selected when the menu opened.
			nameVO = (NameVO) entityPanel.nameList.getSelectedValue();
			GenericInfo genericInfo = GenericInfo.getGenericInfo(entityPanel.getDataSourceName(), "NAME_HASH", "0", nameVO.getLfnHash());
			entityPanel.selectGenericsMenuItem(genericInfo, nameNormalMI, nameGenericMI, nameNeverGenericMI);

			// Done.
			return nameStatusPM;
		} // end getPopupMenu

		/**
		 * Calls neverGeneric on the stored name key; if no record exists, one is created with the
		 * flag "N".
		 */
		private void nameNeverGenericMIActionPerformed(java.awt.event.ActionEvent evt) {
			try {
				// Try to find the existing DQMGeneric
				DQMGenericHome dqmGenericHome = entityPanel.serviceLocator.getDQMGenericHome();
				try {
					dqmGenericHome.findBy(entityPanel.getDataSourceName(), "NAME_HASH", "0", nameVO.getLfnHash()).neverGeneric();
				} catch (ObjectNotFoundException onfe) { // Record is no longer there, so create a new one.
					DQMGenericVO valueObject = new DQMGenericVO("NAME_HASH", "0", nameVO.getLfnHash(), // HASH
							"User specified.", "N", null, null, null, null);
					dqmGenericHome.create(entityPanel.getDataSourceName(), valueObject);
				}
			} catch (Exception e) {
				String errMsg = e.getMessage();
				logger.log(Level.SEVERE, errMsg, e);
				AppState.getInstance().handleError(entityPanel.getTopLevelAncestor(),
						ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheDQMGenericTable"),
						ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"), JOptionPane.ERROR_MESSAGE);
			}
		} // end nameNeverGenericMIActionPerformed

		/**
		 * Calls alwaysGeneric on the stored name key; if no record exists, one is created with the
		 * flag "1".
		 */
		private void nameGenericMIActionPerformed(java.awt.event.ActionEvent evt) {
			try {
				DQMGenericHome dqmGenericHome = entityPanel.serviceLocator.getDQMGenericHome();
				try {
					// Try to find the existing DQMGeneric
					dqmGenericHome.findBy(entityPanel.getDataSourceName(), "NAME_HASH", "0", nameVO.getLfnHash()).alwaysGeneric();
				} catch (ObjectNotFoundException onfe) { // Record is no longer there, so create a new one.
					DQMGenericVO valueObject = new DQMGenericVO("NAME_HASH", "0", nameVO.getLfnHash(), // HASH
							"User specified.", "1", null, null, null, null);
					dqmGenericHome.create(entityPanel.getDataSourceName(), valueObject);
				}
			} catch (Exception e) {
				String errMsg = e.getMessage();
				logger.log(Level.SEVERE, errMsg, e);
				AppState.getInstance().handleError(entityPanel.getTopLevelAncestor(),
						ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheDQMGenericTable"),
						ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"), JOptionPane.ERROR_MESSAGE);
			}
		} // end nameGenericMIActionPerformed

		/**
		 * Removes the record for the stored name key; a missing record is ignored.
		 */
		private void nameNormalMIActionPerformed(java.awt.event.ActionEvent evt) {
			try {
				// Try to get the existing DQMGeneric and remove it
				entityPanel.serviceLocator.getDQMGenericHome().findBy(entityPanel.getDataSourceName(), "NAME_HASH", "0", nameVO.getLfnHash()).remove();
			} catch (ObjectNotFoundException onfe) { // Do nothing
			} catch (Exception e) {
				String errMsg = e.getMessage();
				logger.log(Level.SEVERE, errMsg, e);
				AppState.getInstance().handleError(entityPanel.getTopLevelAncestor(),
						ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheDQMGenericTable"),
						ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"), JOptionPane.ERROR_MESSAGE);
			}
		} // end nameNormalMIActionPerformed
	}

	// Defines popup menus for the attribute table
	protected static class AttributeTablePopupMenuProducer extends AbstractJTablePopupMenuProducer {
		// Components
		private EntityPanel entityPanel;
		private javax.swing.JRadioButtonMenuItem attributeGenericMI;
		private javax.swing.JRadioButtonMenuItem attributeNeverGenericMI;
		private javax.swing.JRadioButtonMenuItem attributeNormalMI;
		private javax.swing.ButtonGroup attributeStatusBG;
		private javax.swing.JPopupMenu attributeStatusPM;

		// Other instance variables
		private AttributeInfo attributeInfo;

		/**
		 * Builds the same three-item menu; the attribute producer also overrides mouseReleased to
		 * open link attributes.
		 */
		public AttributeTablePopupMenuProducer(EntityPanel entityPanel) {
			this.entityPanel = entityPanel;
			attributeStatusPM = new javax.swing.JPopupMenu();
			attributeNormalMI = new javax.swing.JRadioButtonMenuItem();
			attributeGenericMI = new javax.swing.JRadioButtonMenuItem();
			attributeNeverGenericMI = new javax.swing.JRadioButtonMenuItem();
			attributeStatusBG = new javax.swing.ButtonGroup();

			attributeNormalMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Normal"));

			attributeStatusBG.add(attributeNormalMI);
			attributeNormalMI.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					attributeNormalMIActionPerformed(evt);
				}
			});

			attributeStatusPM.add(attributeNormalMI);

			attributeGenericMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Generic"));

			attributeStatusBG.add(attributeGenericMI);
			attributeGenericMI.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					attributeGenericMIActionPerformed(evt);
				}
			});

			attributeStatusPM.add(attributeGenericMI);

			attributeNeverGenericMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("NeverGeneric"));

			attributeStatusBG.add(attributeNeverGenericMI);
			attributeNeverGenericMI.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					attributeNeverGenericMIActionPerformed(evt);
				}
			});

			attributeStatusPM.add(attributeNeverGenericMI);
		} // end constructor

		/**
		 * The key is ATTR_VALUE, the type ID as text, and the attribute value itself rather than a
		 * hash.
		 */
		public JPopupMenu getPopupMenu() {
			attributeInfo = entityPanel.attributeTable.getSelectedValue();
			GenericInfo genericInfo = GenericInfo.getGenericInfo(entityPanel.getDataSourceName(), "ATTR_VALUE", Short.toString(attributeInfo.getTypeId()),
					attributeInfo.getValue());
			entityPanel.selectGenericsMenuItem(genericInfo, attributeNormalMI, attributeGenericMI, attributeNeverGenericMI);

			// Done.
			return attributeStatusPM;
		} // end getPopupMenu

		/**
		 * Calls neverGeneric on the stored attribute key; if no record exists, one is created with
		 * the flag "N".
		 */
		private void attributeNeverGenericMIActionPerformed(java.awt.event.ActionEvent evt) {
			try {
				// Try to get the existing DQMGeneric
				DQMGenericHome dqmGenericHome = entityPanel.serviceLocator.getDQMGenericHome();
				try {
					dqmGenericHome.findBy(entityPanel.getDataSourceName(), "ATTR_VALUE", //
							Short.toString(attributeInfo.getTypeId()), attributeInfo.getValue()) //
							.neverGeneric();
				} catch (ObjectNotFoundException onfe) { // Record is no longer there, so create a new one.
					DQMGenericVO valueObject = new DQMGenericVO("ATTR_VALUE", Short.toString(attributeInfo.getTypeId()), //
							attributeInfo.getValue(), "User specified.", "N", null, null, null, null);
					dqmGenericHome.create(entityPanel.getDataSourceName(), valueObject);
				}
			} catch (Exception e) {
				String errMsg = e.getMessage();
				logger.log(Level.SEVERE, errMsg, e);
				AppState.getInstance().handleError(entityPanel.getTopLevelAncestor(),
						ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheDQMGenericTable"),
						ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"), JOptionPane.ERROR_MESSAGE);
			}
		} // end attributeNeverGenericMIActionPerformed

		/**
		 * Calls alwaysGeneric on the stored attribute key; if no record exists, one is created
		 * with the flag "1".
		 */
		private void attributeGenericMIActionPerformed(java.awt.event.ActionEvent evt) {
			try {
				// Try to get the existing DQMGeneric
				DQMGenericHome dqmGenericHome = entityPanel.serviceLocator.getDQMGenericHome();
				try {
					dqmGenericHome.findBy(entityPanel.getDataSourceName(), "ATTR_VALUE", Short.toString(attributeInfo.getTypeId()), attributeInfo.getValue())
							.alwaysGeneric();
				} catch (ObjectNotFoundException onfe) { // Record is no longer there, so create a new one.
					DQMGenericVO valueObject = new DQMGenericVO("ATTR_VALUE", Short.toString(attributeInfo.getTypeId()), //
							attributeInfo.getValue(), "User specified.", "1", null, null, null, null);
					dqmGenericHome.create(entityPanel.getDataSourceName(), valueObject);
				}
			} catch (Exception e) {
				String errMsg = e.getMessage();
				logger.log(Level.SEVERE, errMsg, e);
				AppState.getInstance().handleError(entityPanel.getTopLevelAncestor(),
						ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheDQMGenericTable"),
						ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"), JOptionPane.ERROR_MESSAGE);
			}
		} // end attributeGenericMIActionPerformed

		/**
		 * Removes the record for the stored attribute key; a missing record is ignored.
		 */
		private void attributeNormalMIActionPerformed(java.awt.event.ActionEvent evt) {
			try {
				// Try to get the existing DQMGeneric and remove it
				entityPanel.serviceLocator.getDQMGenericHome().findBy(entityPanel.getDataSourceName(), "ATTR_VALUE", Short.toString(attributeInfo.getTypeId()),
						attributeInfo.getValue()).remove();
			} catch (ObjectNotFoundException onfe) { // Do nothing
			} catch (Exception e) {
				String errMsg = e.getMessage();
				logger.log(Level.SEVERE, errMsg, e);
				AppState.getInstance().handleError(entityPanel.getTopLevelAncestor(),
						ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheDQMGenericTable"),
						ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"), JOptionPane.ERROR_MESSAGE);
			}

		} // end attributeNormalMIActionPerformed

		/** This method is called when the mouse button is released while inside a component. */
		public void mouseReleased(MouseEvent e) {
			// The base class handling runs first for every button, before the link check below.
			super.mouseReleased(e);
			// Other buttons get only the base class handling.
			if (e.getButton() == MouseEvent.BUTTON1) { // Left button pressed
				Cursor cursor = entityPanel.attributeTable.getCursor();
				// The link opens only while the table shows the hand cursor. A click on an
				// ordinary cell ends here, after the base class has already handled the event.
				if (cursor.getType() != Cursor.HAND_CURSOR) { // The cursor is not a hand
					return;
				}

				// Check the type of attribute.
				Object selectedObj = entityPanel.attributeTable.getSelectedValue();
				// Only an AttributeInfo whose attribute class equals Link, ignoring case, is
				// opened.
				if (selectedObj instanceof AttributeInfo && ((AttributeInfo) selectedObj).getAttributeClass().equalsIgnoreCase("Link")) {
					String strURL = ((AttributeInfo) selectedObj).getValue();
					// Keeps the text after the first '='; for example, the value "href=abc" gives
					// "abc". With no '=', indexOf returns -1, so the whole value is kept.
					strURL = strURL.substring(strURL.indexOf('=') + 1);

					String strMsg = ResourceBundle.getBundle("resource/easVisualizer").getString("Location");
					strMsg = strMsg + " (" + new Date() + "): " + strURL;
					// The location and the current time are written to standard output before any
					// browser call.
					System.out.println(strMsg);

					AppState prefs = AppState.getInstance();
					// Without browser support nothing opens. A value that new URL rejects, or a
					// failure in showURL, ends the handler without a message.
					if (prefs.isBrowserSupported()) {
						try {
							URL url = new URL(strURL);
							prefs.showURL(url);
						} catch (Exception ex) {
							return;
						}
					}
				}
			}
		} // end mouseReleased
	}

	// Defines popup menus for the address table
	protected static class AddressTablePopupMenuProducer extends AbstractJTablePopupMenuProducer {
		// Components
		private AddressVO addressVO;
		private JRadioButtonMenuItem addressGenericMI;
		private JRadioButtonMenuItem addressNeverGenericMI;
		private JRadioButtonMenuItem addressNormalMI;
		private ButtonGroup addressStatusBG;
		private JPopupMenu addressStatusPM;
		private EntityPanel entityPanel;

		/**
		 * Builds the same three-item menu; the handlers here use the key ADDR_HASH, the fixed type
		 * "0" and the address hash.
		 */
		public AddressTablePopupMenuProducer(EntityPanel panel) {
			entityPanel = panel;

			addressStatusPM = new JPopupMenu();
			addressNormalMI = new JRadioButtonMenuItem();
			addressGenericMI = new JRadioButtonMenuItem();
			addressNeverGenericMI = new JRadioButtonMenuItem();
			addressStatusBG = new ButtonGroup();

			// The popup's invoker is set to the address table when the producer is built.
			addressStatusPM.setInvoker(panel.addressTable);

			addressNormalMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Normal"));

			addressStatusBG.add(addressNormalMI);
			addressNormalMI.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					addressNormalMIActionPerformed(evt);
				}
			});

			addressStatusPM.add(addressNormalMI);

			addressGenericMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Generic"));

			addressStatusBG.add(addressGenericMI);
			addressGenericMI.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					addressGenericMIActionPerformed(evt);
				}
			});

			addressStatusPM.add(addressGenericMI);

			addressNeverGenericMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("NeverGeneric"));

			addressStatusBG.add(addressNeverGenericMI);
			addressNeverGenericMI.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					addressNeverGenericMIActionPerformed(evt);
				}
			});

			addressStatusPM.add(addressNeverGenericMI);
		} // end constructor

		public JPopupMenu getPopupMenu() {
			// Stores the selected address for the handlers, so each action uses the row selected
			// when the menu opened.
			addressVO = entityPanel.addressTable.getSelectedValue();
			GenericInfo genericInfo = GenericInfo.getGenericInfo(entityPanel.getDataSourceName(), "ADDR_HASH", "0", addressVO.getAddressHash());
			entityPanel.selectGenericsMenuItem(genericInfo, addressNormalMI, addressGenericMI, addressNeverGenericMI);

			// Done.
			return addressStatusPM;
		} // end getPopupMenu

		/**
		 * Calls neverGeneric on the stored address key; if no record exists, one is created with
		 * the flag "N".
		 */
		private void addressNeverGenericMIActionPerformed(java.awt.event.ActionEvent evt) {
			try {
				// Try to find the existing DQMGeneric
				DQMGenericHome dqmGenericHome = entityPanel.serviceLocator.getDQMGenericHome();
				try {
					dqmGenericHome.findBy(entityPanel.getDataSourceName(), "ADDR_HASH", "0", addressVO.getAddressHash()).neverGeneric();
				} catch (ObjectNotFoundException onfe) {
					// Record is no longer there, so create a new one.
					DQMGenericVO valueObject = new DQMGenericVO("ADDR_HASH", "0", addressVO.getAddressHash(), // HASH
							"User specified.", "N", null, null, null, null);
					dqmGenericHome.create(entityPanel.getDataSourceName(), valueObject);
				}
			} catch (Exception e) {
				String errMsg = e.getMessage();
				logger.log(Level.SEVERE, errMsg, e);
				AppState.getInstance().handleError(entityPanel.getTopLevelAncestor(),
						ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheDQMGenericTable"),
						ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"), JOptionPane.ERROR_MESSAGE);
			}
		} // end addressNeverGenericMIActionPerformed

		/**
		 * Calls alwaysGeneric on the stored address key; if no record exists, one is created with
		 * the flag "1".
		 */
		private void addressGenericMIActionPerformed(java.awt.event.ActionEvent evt) {
			try {
				// Try to find the existing DQMGeneric
				DQMGenericHome dqmGenericHome = entityPanel.serviceLocator.getDQMGenericHome();
				try {
					dqmGenericHome.findBy(entityPanel.getDataSourceName(), "ADDR_HASH", "0", addressVO.getAddressHash()).alwaysGeneric();
				} catch (ObjectNotFoundException onfe) {
					// Record is no longer there, so create a new one.
					DQMGenericVO valueObject = new DQMGenericVO("ADDR_HASH", "0", addressVO.getAddressHash(), // HASH
							"User specified.", "1", null, null, null, null);
					dqmGenericHome.create(entityPanel.getDataSourceName(), valueObject);
				}
			} catch (Exception e) {
				String errMsg = e.getMessage();
				logger.log(Level.SEVERE, errMsg, e);
				AppState.getInstance().handleError(entityPanel.getTopLevelAncestor(),
						ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheDQMGenericTable"),
						ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"), JOptionPane.ERROR_MESSAGE);
			}
		} // end addressGenericMIActionPerformed

		/**
		 * Removes the record for the stored address key; a missing record is ignored.
		 */
		private void addressNormalMIActionPerformed(java.awt.event.ActionEvent evt) {
			try {
				// Try to get the existing DQMGeneric and remove it
				entityPanel.serviceLocator.getDQMGenericHome().findBy(entityPanel.getDataSourceName(), "ADDR_HASH", "0", addressVO.getAddressHash()).remove();
			} catch (ObjectNotFoundException onfe) {
				// Do nothing
			} catch (Exception e) {
				// As in the other handlers, a failure is logged and an error dialog is shown.
				String errMsg = e.getMessage();
				logger.log(Level.SEVERE, errMsg, e);
				AppState.getInstance().handleError(entityPanel.getTopLevelAncestor(),
						ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheDQMGenericTable"),
						ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"), JOptionPane.ERROR_MESSAGE);
			}
		} // end addressNormalMIActionPerformed
	}

} // end EntityPanel
