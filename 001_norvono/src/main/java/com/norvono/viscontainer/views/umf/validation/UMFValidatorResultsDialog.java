/*
 * A modal Swing dialog that shows the results of validating an input file. It is built in two
 * steps: the constructor lays out every panel and table once, and setData then fills the table
 * models from a ValidatorResultsSummary plus record totals. A combo box swaps the grid cell below
 * the header between two views: an entity view with XML-format, root-segment and record-segment
 * tables, and an input-document view with a doc-type table. Several inner table models keep rows
 * as plain arrays, and the JLabel subclasses at the end let cells compare by number or by text.
 * The footer shows the log path as a link that opens the file in a browser, plus a close button; a
 * print button in the title bar sends the whole dialog to ScreenPrinter.
 */
package com.norvono.viscontainer.views.umf.validation;

import com.norvono.viscontainer.report.ScreenPrinter;
import com.norvono.swing.EASJOptionPane;
import com.norvono.swing.Utilities;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.swing.table.SortedTableModel;
import com.norvono.umf.ValidatorResultsSummary;
import com.norvono.umf.ValidatorResultsSummaryInfo;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.swingcomponents.glassbutton.JGlassButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

public class UMFValidatorResultsDialog extends JDialog 
{	
	/**
	 * Outer panel that becomes the dialog's content. The constructor gives it a BoxLayout, but
	 * initializeComponents replaces that with a GridBagLayout holding the title panel and
	 * containerPanel.
	 */
	private JPanel contentPanel 				= new JPanel();
	private static final int PANEL_SEPARATOR_HEIGHT = 10; 
	private JLabel xmlFormatLabel				= new JLabel();
	private JLabel rootSegmentLabel 			= new JLabel();
	private JLabel recordSegmentLabel 			= new JLabel();
	private JButton printButton 				= new JButton();
	private JGlassButton closeButton 			= new JGlassButton();
	private JTable xmlFormatTable 				= new JTable();
	private JTable rootSegmentTable 			= new JTable();
	/**
	 * Record-segment table with its own tooltips. Cells that hold a JLabel show that label's
	 * tooltip, so the warning and error tooltips set in
	 * convert_SegmentTypeSummaries_Into_TableRows and createTypeStatusColumnValue appear on hover.
	 */
	private JTable recordSegmentTable 			= new JTable()
		{
			public String getToolTipText( MouseEvent event )
			{
				// rowAtPoint and columnAtPoint return -1 when the mouse is outside the rows or
				// columns. Both are checked before getValueAt is called, and null means no
				// tooltip.
				int rowIndex = rowAtPoint( event.getPoint() );
				
				if( rowIndex < 0 )
					return null;
				
				int colIndex = columnAtPoint( event.getPoint() );

				if( colIndex < 0 )
					return null;
				
				Object o = getModel().getValueAt( rowIndex, colIndex );
				// Every column from 2 to 6 is filled with a JLabel subclass, so a label's own
				// tooltip wins. The fixed unique-column text is used only when the value at column
				// 6 is not a JLabel.
				if( o instanceof JLabel )
					return ((JLabel)o).getToolTipText();
				else if( colIndex == 6 )
					return Utilities.getNLSToolTip("umfValidationResultsView.recordSegmentTable.UniqueColumn");
				else
					return null;
			}
		};
	private JTable docTypeTable					= new JTable();
	/**
	 * Log file path given to setData. The link's click handler reads it, so it stays null until
	 * setData runs.
	 */
	private String errorFileAndPathName;
	
	/**
	 * Link-styled label for the log file. setData puts the path inside an HTML anchor so it
	 * renders as a hyperlink, and the mouse listener added in initializeComponents does the actual
	 * opening.
	 */
	private JLabel logFilePathHyperlinkLabel 	= new JLabel();
	/**
	 * The two alternative views share one grid cell in containerPanel. ComboBoxListener shows one
	 * and hides the other; both fields are null until initializeComponents creates them.
	 */
	private JPanel umfEntityViewPanel;
	private JPanel docTypeViewPanel;
	
	/**
	 * These models are created with the dialog and wrapped in SortedTableModel instances in
	 * initializeComponents. setData writes into them directly.
	 */
	private XMLFormatTableModel xmlFormatModel 	= new XMLFormatTableModel();
	private RootSegmentTableModel rootSegmentModel 			= new RootSegmentTableModel();
	private RecordSegmentTableModel recordSegmentModel 		= new RecordSegmentTableModel();
	private DocTypeTableModel docTypeTableModel 			= new DocTypeTableModel();
	
	private JPanel containerPanel;
	
	/**
	 * Fields declared further down, such as titleLabel and doctypeComboBox, are initialized before
	 * this body runs, so initializeComponents can use them. Modality and title are set after the
	 * layout is built.
	 */
	public UMFValidatorResultsDialog( JFrame frame, String zipFileAndPathName )
	{
		super( frame );
		
		contentPanel.setLayout( new BoxLayout( contentPanel, BoxLayout.Y_AXIS ) );
	
		initializeComponents( zipFileAndPathName );
	
		setModal( true );
		setTitle(Utilities.getNLS("UMFValidationResultsView"));
	}
	
	/**
	 * Fills every model from one validation run. Records without errors are recordTotal minus
	 * invalidTotal: 100 records with 7 invalid give Pass 93 and Fail 7 in the XML-format row. Each
	 * root-segment map adds one row, each record-segment map adds one row per type, and each
	 * doc-type entry adds one row. Rows are appended to the models' lists, and nothing here clears
	 * rows added by an earlier call.
	 */
	public void setData(ValidatorResultsSummary vrs, String errorFileAndPathName, int recordTotal, int invalidTotal)
	{
		xmlFormatModel.setPassCount(recordTotal - invalidTotal);
		xmlFormatModel.setFailCount(invalidTotal);
		
		totalRecordCountField.setText( Integer.toString( recordTotal ) );
		
		this.errorFileAndPathName = errorFileAndPathName;
		
		// The href value is only a placeholder. Clicking is handled by the mouse listener, which
		// opens errorFileAndPathName itself.
		logFilePathHyperlinkLabel.setText( "<html><a href=\"empty\">" + errorFileAndPathName + "</a></html>" );
		
		// Create the Root Segment Obj entries...
		
		// DSRC_CODE
		Map dsrcCodeMap = vrs.getDataSourceCodeMap();
		// Totals are kept as long and summed over every map entry; entries that are not
		// ValidatorResultsSummaryInfo are skipped. For example, two data source codes with
		// pass/fail 10/2 and 5/0 give the row "17, DSRC_CODE, 15, 2", with the grand total in
		// column 0.
		long dsrcCodePassTotal = 0;
		long dsrcCodeFailTotal = 0;
		for( Iterator it = dsrcCodeMap.keySet().iterator(); it.hasNext(); )
		{
			Object key = it.next();
			Object value = dsrcCodeMap.get( key );
			ValidatorResultsSummaryInfo vrsi = null;
			if( value instanceof ValidatorResultsSummaryInfo )
			{
				vrsi = (ValidatorResultsSummaryInfo)value;
				dsrcCodePassTotal = dsrcCodePassTotal + vrsi.getPass();
				dsrcCodeFailTotal = dsrcCodeFailTotal + vrsi.getFail();
			}
		}
		// Row layout for rootSegmentModel: total, segment name, pass total, fail total.
		// addRowToModel keeps only arrays of exactly four entries.
		rootSegmentModel.addRowToModel( new String[]
		{
		 Long.toString( dsrcCodePassTotal + dsrcCodeFailTotal ), 
		 "DSRC_CODE",
		 Long.toString( dsrcCodePassTotal ),
		 Long.toString( dsrcCodeFailTotal )
		} );
		
		// DSRC_ACTION
		Map dsrcActionMap = vrs.getDataSourceActionMap();
		// Same summing as for DSRC_CODE, applied to the data source action map.
		long dsrcActionPassTotal = 0;
		long dsrcActionFailTotal = 0;
		
		for( Iterator it = dsrcActionMap.keySet().iterator(); it.hasNext(); )
		{
			Object key = it.next();
			Object value = dsrcActionMap.get( key );
			ValidatorResultsSummaryInfo vrsi = null;
			if( value instanceof ValidatorResultsSummaryInfo )
			{
				vrsi = (ValidatorResultsSummaryInfo)value;
				dsrcActionPassTotal = dsrcActionPassTotal + vrsi.getPass();
				dsrcActionFailTotal = dsrcActionFailTotal + vrsi.getFail();
			}
		}
		
		rootSegmentModel.addRowToModel( new String[]
		{
		 Long.toString( dsrcActionPassTotal + dsrcActionFailTotal ), 
		 "DSRC_ACTION",
		 Long.toString( dsrcActionPassTotal ),
		 Long.toString( dsrcActionFailTotal )
		} );

		// DSRC_ACCT
		Map dsrcAcctMap = vrs.getDataSourceAcctMap();
		// Same summing, applied to the data source account map.
		long dsrcAcctPassTotal = 0;
		long dsrcAcctFailTotal = 0;
		for( Iterator it = dsrcAcctMap.keySet().iterator(); it.hasNext(); )
		{
			Object key = it.next();
			Object value = dsrcAcctMap.get( key );
			ValidatorResultsSummaryInfo vrsi = null;
			if( value instanceof ValidatorResultsSummaryInfo )
			{
				vrsi = (ValidatorResultsSummaryInfo)value;
				dsrcAcctPassTotal = dsrcAcctPassTotal + vrsi.getPass();
				dsrcAcctFailTotal = dsrcAcctFailTotal + vrsi.getFail();
			}
		}
		
		rootSegmentModel.addRowToModel( new String[]
		{
		 Long.toString( dsrcAcctPassTotal + dsrcAcctFailTotal ), 
		 "DSRC_ACCT",
		 Long.toString( dsrcAcctPassTotal ),
		 Long.toString( dsrcAcctFailTotal )
		} );

		// DSRC_REF
		Map dsrcRefMap = vrs.getDataSourceRefMap();
		// Same summing, applied to the data source reference map.
		long dsrcRefPassTotal = 0;
		long dsrcRefFailTotal = 0;
		for( Iterator it = dsrcRefMap.keySet().iterator(); it.hasNext(); )
		{
			Object key = it.next();
			Object value = dsrcRefMap.get( key );
			ValidatorResultsSummaryInfo vrsi = null;
			if( value instanceof ValidatorResultsSummaryInfo )
			{
				vrsi = (ValidatorResultsSummaryInfo)value;
				dsrcRefPassTotal = dsrcRefPassTotal + vrsi.getPass();
				dsrcRefFailTotal = dsrcRefFailTotal + vrsi.getFail();
			}
		}
		
		rootSegmentModel.addRowToModel( new String[]
		{
		 Long.toString( dsrcRefPassTotal + dsrcRefFailTotal ), 
		 "DSRC_REF",
		 Long.toString( dsrcRefPassTotal ),
		 Long.toString( dsrcRefFailTotal )
		} );

		
		// Create the Record Segment Obj entries...

		convert_SegmentTypeSummaries_Into_TableRows( "NAME", vrs.getNameTypeToSummaryMap(), Utilities.getNLS("OK_New"), Utilities.getNLS("OK_Warning") );
		// The last two arguments choose the type-status text when the type is not in the database:
		// the first is used when a type is set, the second when it is blank. NAME and ADDRESS use
		// OK_New and OK_Warning, NUMBER reports Invalid in both cases, and ATTRIBUTE uses OK_New
		// for a set type and Invalid for a blank one.
		convert_SegmentTypeSummaries_Into_TableRows( "ADDRESS", vrs.getAddressTypeToSummaryMap(), Utilities.getNLS("OK_New"), Utilities.getNLS("OK_Warning") );
		convert_SegmentTypeSummaries_Into_TableRows( "NUMBER", vrs.getNumberTypeToSummaryMap(), Utilities.getNLS("Invalid"), Utilities.getNLS("Invalid") );
		convert_SegmentTypeSummaries_Into_TableRows( "ATTRIBUTE", vrs.getAttributeTypeToSummaryMap(), Utilities.getNLS("OK_New"), Utilities.getNLS("Invalid") );

		Map docTypeMap = vrs.getDocTypeMap();
		// One doc-type row per summary entry. A valid doc type shows the OK status with its pass
		// count; otherwise it shows Undefined with its fail count. So an entry with pass 40 and
		// fail 3 shows 40 when valid and 3 when not.
		for( Iterator it = docTypeMap.keySet().iterator(); it.hasNext(); )
		{
			Object key = it.next();
			Object o = docTypeMap.get( key );
			ValidatorResultsSummaryInfo vrsi = null;
			if( o instanceof ValidatorResultsSummaryInfo )
			{
				vrsi = (ValidatorResultsSummaryInfo)o;
				String docTypeStr = "";
				long count = 0;
				if( vrsi.isDocTypeValid() )
				{
					docTypeStr = Utilities.getNLS("OK");
					count = vrsi.getPass();
				}
				else
				{
					docTypeStr = Utilities.getNLS("Undefined");
					count = vrsi.getFail();
				}
				docTypeTableModel.addRowToModel( new String[] { vrsi.getDocType(), docTypeStr, Long.toString(count) } );
			}
		}
	}
	
	/*****************************************************************************
 	 * This method is called when the ValidationTypeLabel combo-box is changed
	 *****************************************************************************/
	private class  ComboBoxListener implements ActionListener
	{
		/**
		 * The check is against the literal "UMF_ENTITY", not a localized string, matching the
		 * first item added in initializeComponents. Any other selection, meaning the localized
		 * input-document item, shows the doc-type view. The listener is attached before either
		 * panel exists, and the addItem and setSelectedItem calls may fire it, so the null checks
		 * skip those early events.
		 */
		public void actionPerformed( ActionEvent ae )
		{
			if( ae.getSource() instanceof JComboBox )
			{
				if( ((JComboBox)ae.getSource()).getSelectedItem().toString().equalsIgnoreCase("UMF_ENTITY") )
				{
					if( umfEntityViewPanel != null && docTypeViewPanel != null )
					{
						umfEntityViewPanel.setVisible( true );
						docTypeViewPanel.setVisible( false );
					}
				}
				else
				{
					if( umfEntityViewPanel != null && docTypeViewPanel != null )
					{
						umfEntityViewPanel.setVisible( false );
						docTypeViewPanel.setVisible( true );
					}
				}
			}
		}
	}
	
	/*****************************************************************************
	 * Converts the *TypeToSummaryMaps in the ValidatorResultsSummary object into
	 * a format useful in the RecordSegmentTableModel for each segment type
	 *****************************************************************************/
	private void convert_SegmentTypeSummaries_Into_TableRows( String segmentName, Map segmentTypeSummaryMap, String unknownTypeText, String blankTypeText )
	{
		// Builds one seven-column record-segment row per type entry in the map. Columns 4 to 6
		// hold a count and its whole percentage of pass plus fail, using integer division. For
		// example, pass 2 and fail 1 give total 3, "2 - 66%" and "1 - 33%"; unique 3 gives "3 -
		// 100%".
		for( Iterator it = segmentTypeSummaryMap.keySet().iterator(); it.hasNext(); )
		{
			Object key = it.next();
			Object o = segmentTypeSummaryMap.get( key );
			ValidatorResultsSummaryInfo vrsi = null;
			if( o instanceof ValidatorResultsSummaryInfo )
			{
				vrsi = (ValidatorResultsSummaryInfo)o;
				long pass = vrsi.getPass();
				long fail = vrsi.getFail();
				long total = pass + fail;
				
				long passP = ( pass * 100L ) / total;
				// The pass cell sorts first by raw count and then by percentage. Rows with
				// warnings get a warning icon and tooltip; the others get a blank icon, likely so
				// the text lines up across rows.
				LongComparableLabel passLabel = new LongComparableLabel();
				passLabel.setSortValue( pass );
				passLabel.setSecondarySortValue( passP );
					String passStr = new StringBuffer().append( pass ).append( " - " ).append( passP ).append( "%" ).toString();
					if(vrsi.getWarning() > 0)
					{
						passLabel.setIcon(new ImageIcon(getClass().getResource("/image/warning_msg_23.gif")));
						passLabel.setToolTipText( Utilities.getNLSToolTip("umfValidationResultsView.recordSegmentTable.PassColumn.WarningRows") );
					}
					else
					{
						passLabel.setIcon(new ImageIcon(getClass().getResource("/image/warning_msg_23-blank.gif")));
					}
					passLabel.setText( passStr );
				

				long failP = ( fail * 100L ) / total;
				String failStr = new StringBuffer().append( fail ).append( " - " ).append( failP ).append( "%" ).toString();
				
				long unique = vrsi.getUnique();
				long uniqueP = ( unique * 100L ) / total;
				String uniqueStr = new StringBuffer().append( unique ).append( " - ").append( uniqueP ).append( "%" ).toString();
				
				// Type-status text and icon depend on whether the type exists in the database,
				// using the two fallback texts passed in.
				JLabel typeLabel = createTypeStatusColumnValue( vrsi, unknownTypeText, blankTypeText );
				
				LongComparableLabel failLabel = new LongComparableLabel();
				failLabel.setText(failStr);
				failLabel.setSortValue( fail );
				failLabel.setSecondarySortValue( failP );
				
				LongComparableLabel uniqueLabel = new LongComparableLabel();
				uniqueLabel.setText(uniqueStr);
				uniqueLabel.setSortValue( unique );
				uniqueLabel.setSecondarySortValue( uniqueP );
				
				// Column order must match RecordSegmentTableModel.getColumnName: total, segment
				// name, type, type status, pass, fail, unique. addRowToModel drops arrays of any
				// other length and replaces null entries with "".
				recordSegmentModel.addRowToModel( new Object[]
				{
				 new Long( total  ), 
				 segmentName,
				 new TextComparableLabel( vrsi.getType() ), 
				 typeLabel,
				 passLabel,
				 failLabel, 
				 uniqueLabel
				} );
			}
		}
	}
	
	/**
	 * Creates the type status label: 'OK' if the type for the record exists in the
	 * database, otherwise the given unknown text (type set) or blank text (type empty),
	 * with a matching icon.
	 */
	private JLabel createTypeStatusColumnValue( ValidatorResultsSummaryInfo vrsi, String unknownText, String blankText )
	{
		// Example: for a NUMBER row whose type is not in the database and is blank, typeStr
		// becomes the Invalid text, so the error icon and the error tooltip are used. A type found
		// in the database is always OK with the check icon.
		String typeStr = "";
		if( vrsi.isTypeExistsInDB() )
		{
			typeStr = Utilities.getNLS("OK");
		}
		else
		{
			if( vrsi.getType() != null && vrsi.getType().length() != 0 )
				typeStr = unknownText;
			else
				typeStr = blankText;
		}
		JLabel typeLabel = new TextComparableLabel( typeStr );
		
		ImageIcon imageIcon = null;
		
		try
		{
			// The icon is chosen by comparing the chosen text with the localized strings, ignoring
			// case. Check icon for OK, OK_New and OK_Warning; error icon for Undefined and
			// Invalid. Only Invalid also gets a tooltip. Any exception while loading an image
			// leaves the label without an icon.
			if( typeStr.equalsIgnoreCase( Utilities.getNLS("OK") ) ||
			    typeStr.equalsIgnoreCase( Utilities.getNLS("OK_New")) ||
			    typeStr.equalsIgnoreCase( Utilities.getNLS("OK_Warning")) )
				imageIcon = new ImageIcon( this.getClass().getResource( "/image/table_check_16.gif" ) );
			else if( typeStr.equalsIgnoreCase( Utilities.getNLS("Undefined")) )
				imageIcon = new ImageIcon( this.getClass().getResource( "/image/table_error_16.gif" ) );
			else if( typeStr.equalsIgnoreCase( Utilities.getNLS("Invalid") ))
			{
				imageIcon = new ImageIcon( getClass().getResource("/image/table_error_16.gif") );
				typeLabel.setToolTipText( Utilities.getNLSToolTip("umfValidationResultsView.recordSegmentTable.TypeStatusColumn.ErrorRows") );
			}
		}
		catch( Exception ex ){ }
		
		if( imageIcon != null )
			typeLabel.setIcon( imageIcon );
		
		return typeLabel;
	}
	
	/**
	 * Sizes and places the dialog from the screen size. Exactly 640x480 and 800x600 screens get
	 * fixed sizes near the top. Screens at least 1024x768 get 800x700 at y 50, so 1280x1024 gives
	 * x = 640 - 400 = 240. Other screens larger than 800x600, such as 1024x700, get 800x750.
	 * Anything else, such as 1024x600, fills the screen at 0,0.
	 */
	public void centerDialog()
	{
		int screenWidth;
		int screenHeight;
		int x = 0;
		int y = 0;
		int width = 0;
		int height = 0;
		Toolkit tk = Toolkit.getDefaultToolkit();
		screenWidth = (int) tk.getScreenSize().getWidth();
		screenHeight = (int) tk.getScreenSize().getHeight();
		if( ( screenWidth == 640 ) && ( screenHeight == 480 ) )
		{
			setSize( 640, 400 );
			x = ( screenWidth / 2 ) - ( getWidth() / 2 );
			y = 10;
		}
		else if( ( screenWidth == 800 ) && ( screenHeight == 600 ) )
		{
			setSize( 800, 520 );
			x = ( screenWidth / 2 ) - ( getWidth() / 2 );
			y = 10;
		}
		else if( ( screenWidth >= 1024 ) && ( screenHeight >= 768 ) )
		{
			setSize( 800, 700 );
			x = ( screenWidth / 2 ) - ( getWidth() / 2 );
			y = 50;
		}
		else if( ( screenWidth > 800 ) && ( screenHeight > 600 ) )
		{
			setSize( 800, 750 );
			x = ( screenWidth / 2 ) - ( getWidth() / 2 );
			y = 50;
		}
		else
		{
			setSize( screenWidth, screenHeight );
			x = ( screenWidth / 2 ) - ( getWidth() / 2 );
			y = ( screenHeight / 2 ) - ( getHeight() / 2 );
		}
		setLocation( x, y );
	}
	
	/**
	 * Builds the whole component tree once. From top to bottom: a white title bar with the print
	 * button, a filter row with the view combo box and record total, then either the entity view
	 * or the doc-type view in the same cell, then the log link, a separator and the close button.
	 * The doc-type view is hidden at the end, so the entity view shows first.
	 */
	private void initializeComponents( String zipFileAndPathName )
	{
		titleLabel.setText( new StringBuffer().append(Utilities.getNLS("UMFFileSummary")).append(" - ").append(zipFileAndPathName).toString() );
		titleLabel.setFont( titleLabel.getFont().deriveFont( Font.BOLD ) );
		titleLabel.setFont( titleLabel.getFont().deriveFont( 14.0f ) );
		
		printButton.setIcon( new ImageIcon(this.getClass().getResource( "/image/print_16.gif" )) );
		printButton.addActionListener( new PrintButtonHandler() );
		printButton.setContentAreaFilled( false );
		printButton.setBorderPainted( false );
		
		JPanel titlePanel = new JPanel();
		titlePanel.setBackground( Color.WHITE );
		titlePanel.setLayout( new BoxLayout( titlePanel, BoxLayout.X_AXIS ) );
		titlePanel.add( Box.createRigidArea( new Dimension( 8, 0 ) ) );
		titlePanel.add( titleLabel );
		titlePanel.add( Box.createHorizontalGlue() );
		titlePanel.add( printButton );
		titlePanel.add( Box.createRigidArea( new Dimension( 8, 0 ) ) );
		
		JPanel filterPanel = new JPanel();
		GridBagLayout gbl = new GridBagLayout();
		filterPanel.setLayout( gbl );

		doctypeLabel.setText( Utilities.getNLS("ValidationTypeLabel") );
		doctypeLabel.setFont( new Font( doctypeLabel.getFont().getName(), Font.BOLD, doctypeLabel.getFont().getSize() + 1 ) );
		doctypeLabel.setLabelFor( doctypeComboBox );
		gbl.setConstraints( doctypeLabel, new GridBagConstraints( 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 3, 3 ), 0, 0 ) );
		filterPanel.add( doctypeLabel );
		
		totalRecordCountLabel.setText( Utilities.getNLS("TotalRecordCountLabel") );
		totalRecordCountLabel.setFont( new Font( totalRecordCountLabel.getFont().getName(), Font.BOLD, totalRecordCountLabel.getFont().getSize() + 1 ) );
		totalRecordCountLabel.setLabelFor( totalRecordCountField );
		gbl.setConstraints( totalRecordCountLabel, new GridBagConstraints( 1, 0, 1, 1, 0.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets( 3, 3, 3, 3 ), 0, 0 ) );
		filterPanel.add( totalRecordCountLabel );
		
		// The record total is shown in a text field with no border and no background so it reads
		// like a label. setData replaces the initial "0".
		totalRecordCountField.setText("0");
		totalRecordCountField.setOpaque( false );
		totalRecordCountField.setBorder( BorderFactory.createEmptyBorder() );
		gbl.setConstraints( totalRecordCountField, new GridBagConstraints( 2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 3, 3, 3, 3 ), 0, 0 ) );
		filterPanel.add( totalRecordCountField );
		
		// The listener is attached before the items are added, so the initial selection goes
		// through the same show and hide path. That path does nothing until both view panels
		// exist.
		doctypeComboBox.addActionListener( new ComboBoxListener() );
		doctypeComboBox.addItem( "UMF_ENTITY" );
		doctypeComboBox.addItem( Utilities.getNLS("InputDocumentValidation") );
		doctypeComboBox.setSelectedItem( "UMF_ENTITY" );
		doctypeComboBox.setPreferredSize( new Dimension( 200, 20 ) );
		gbl.setConstraints( doctypeComboBox, new GridBagConstraints( 0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 0, 3 ), 0, 0 ) );
		filterPanel.add( doctypeComboBox );
		
		JPanel xmlFormatPanel = new JPanel();
		xmlFormatPanel.setLayout( new GridBagLayout() );
		xmlFormatLabel.setText( Utilities.getNLS("XMLFormatLabel") );
		xmlFormatLabel.setFont( new Font( xmlFormatLabel.getFont().getName(), Font.BOLD, xmlFormatLabel.getFont().getSize() + 1 ) );
		// Each table shows its data model through a SortedTableModel that also gets the table. The
		// unsorted models stay referenced in fields so setData can add rows to them.
		SortedTableModel stModel= new SortedTableModel( xmlFormatModel, xmlFormatTable );
		xmlFormatTable.setModel( stModel );
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1.0;
		c.weighty = 0.01;
		c.anchor = GridBagConstraints.SOUTHWEST;
		c.fill = GridBagConstraints.BOTH;
		xmlFormatPanel.add( xmlFormatLabel, c );
		c.gridx = 0;
		c.gridy = 1;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.BOTH;
		xmlFormatPanel.add( new JScrollPane( xmlFormatTable ), c );
		// A large preferred width with a small height keeps the one-row XML-format table short
		// while letting it stretch across the dialog.
		xmlFormatPanel.setPreferredSize( new Dimension(3000, 75) );
						
		JPanel rootSegmentPanel = new JPanel();
		rootSegmentPanel.setLayout( new GridBagLayout() );
		rootSegmentLabel.setText( Utilities.getNLS("RootSegmentLabel") );
		rootSegmentLabel.setFont( new Font( rootSegmentLabel.getFont().getName(), Font.BOLD, rootSegmentLabel.getFont().getSize() + 1 ) );
		SortedTableModel stModel2= new SortedTableModel( rootSegmentModel, rootSegmentTable );
		stModel2.setSortColumn(1);
		rootSegmentTable.setModel( stModel2 );
		// One shared renderer instance is used for every root-segment column.
		EASDefaultTableCellRenderer dtcr = new EASDefaultTableCellRenderer(rootSegmentTable);
		for( int colIndex = 0; colIndex < rootSegmentTable.getColumnCount(); colIndex++ )
		{
			rootSegmentTable.getColumnModel().getColumn(colIndex).setCellRenderer( dtcr );
		}
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1.0;
		c.weighty = 0.01;
		c.anchor = GridBagConstraints.SOUTHWEST;
		c.fill = GridBagConstraints.BOTH;
		rootSegmentPanel.add( rootSegmentLabel, c );
		c.gridx = 0;
		c.gridy = 1;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.BOTH;
		rootSegmentPanel.add( new JScrollPane( rootSegmentTable ), c );
		
		JPanel recordSegmentPanel = new JPanel();
		recordSegmentPanel.setLayout( new GridBagLayout() );
		recordSegmentLabel.setText( Utilities.getNLS("RecordSegmentLabel") );
		recordSegmentLabel.setFont( new Font( recordSegmentLabel.getFont().getName(), Font.BOLD, recordSegmentLabel.getFont().getSize() + 1 ) );
		SortedTableModel stModel3= new SortedTableModel( recordSegmentModel, recordSegmentTable );
		recordSegmentTable.setModel( stModel3 );
		stModel3.setSortColumn(1);
		// The record-segment columns get a renderer created with the extra true flag, one instance
		// per column. Most cells here are JLabels with icons, unlike the plain strings in the root
		// table.
		for( int colIndex = 0; colIndex < recordSegmentTable.getColumnCount(); colIndex++ )
		{
			recordSegmentTable.getColumnModel().getColumn(colIndex).setCellRenderer( new EASDefaultTableCellRenderer( recordSegmentTable, true ) );
		}
		// Columns 4 and 6 are the pass and unique columns, whose text carries both a count and a
		// percentage.
		recordSegmentTable.getColumnModel().getColumn(4).setPreferredWidth( 80 );
		recordSegmentTable.getColumnModel().getColumn(6).setPreferredWidth( 100 );
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1.0;
		c.weighty = 0.01;
		c.anchor = GridBagConstraints.SOUTHWEST;
		c.fill = GridBagConstraints.BOTH;
		recordSegmentPanel.add( recordSegmentLabel, c );
		c.gridx = 0;
		c.gridy = 1;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.BOTH;
		recordSegmentPanel.add( new JScrollPane( recordSegmentTable ), c );

		JPanel logFilePanel						= new JPanel();
		GridBagLayout gbl2 						= new GridBagLayout();
		logFilePanel.setLayout( gbl2 );
		logFilePathLabel.setText( Utilities.getNLS("ErrorWarningLogFileLabel") );
		logFilePathLabel.setFont( new Font( logFilePathLabel.getFont().getName(), Font.BOLD, logFilePathLabel.getFont().getSize() + 1 ) );
		gbl2.setConstraints( logFilePathLabel, new GridBagConstraints( 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 3, 3 ), 0, 0 ) );
		logFilePanel.add( logFilePathLabel );

		logFilePathHyperlinkLabel.setText("");
		logFilePathHyperlinkLabel.addMouseListener( 
		        new MouseAdapter() 
		        {
		          // A click first logs the path and time to standard output. If the browser is
		          // supported, the path is turned into a file URL and opened; any failure while
		          // building or opening it shows a warning dialog. When no browser is supported,
		          // only the log line happens.
		          public void mouseClicked( MouseEvent e )
		          {
		        	String sms = Utilities.getNLS("Location");
		        	String theTrace = new StringBuffer().append( sms ).append(" (").append( new Date() ).append( "): " ).append(errorFileAndPathName).toString();
		        	System.out.println( theTrace );

		        	AppState as = AppState.getInstance();
		            if( as.isBrowserSupported() )
		  	      	{
		  	      	  URL url = null;
		  	      	  
		  	      	  try
		  	      	  {
		  	      	    url = getFormattedFileURL(errorFileAndPathName);
		  	      	    as.showURL(url);
		  	      	  }
		  	      	  catch(Exception ex)
		  	      	  {
			        	  EASJOptionPane.showMessageDialog( (Component)null, ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorOpeningBrowser"), ResourceBundle.getBundle("resource/easVisualizer").getString("CannotOpenBrowser"), EASJOptionPane.WARNING_MESSAGE );
		  	      	  }
		  	      	} 
		          }

		          // The hand cursor is set on the dialog itself, because setCursor here refers to
		          // the outer class. It reverts on exit.
		          public void mouseEntered( MouseEvent e ) 
		          {
		            setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );
		          }

		          public void mouseExited( MouseEvent e ) 
		          {
		            setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
		          }
		        } );
		gbl2.setConstraints( logFilePathHyperlinkLabel, new GridBagConstraints( 0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 3, 3, 3 ), 0, 0 ) );
		logFilePanel.add( logFilePathHyperlinkLabel );

		JComponent separatorComp = createSeparatorComponent();
		// The REMAINDER gridwidth makes the separator span the whole row.
		gbl2.setConstraints( separatorComp, new GridBagConstraints( 0, 2, GridBagConstraints.REMAINDER, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets( 10, 0, 10, 0), 0, 0 ) );
		logFilePanel.add( separatorComp );
		
		closeButton.setText( Utilities.getNLS("Close") );
		closeButton.addActionListener(new ActionListener()
	      {
	        public void actionPerformed(ActionEvent e)
	        {
	          // Closing only hides the dialog; nothing here disposes it.
	          setVisible(false);
	        }
	      });
		gbl2.setConstraints( closeButton, new GridBagConstraints( 0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets( 0, 0, 5, 0 ), 0, 0 ) );
		logFilePanel.add( closeButton );
		
		// Create the DocType View Panel - this is going to be displayed when the 'docTypeValidation' option is selected.
		docTypeViewPanel = new JPanel();
		docTypeViewPanel.setLayout( new BorderLayout() );
		
		SortedTableModel stModel4= new SortedTableModel( docTypeTableModel, docTypeTable );
		docTypeTable.setModel( stModel4 );
		for( int colIndex = 0; colIndex < docTypeTable.getColumnCount(); colIndex++ )
		{
			// The doc-type columns get renderers created with recordSegmentTable as their table
			// argument.
			docTypeTable.getColumnModel().getColumn(colIndex).setCellRenderer( new EASDefaultTableCellRenderer( recordSegmentTable ) );
		}
		docTypeViewPanel.add( new JScrollPane( docTypeTable ), BorderLayout.CENTER );
		
		// Create the UMF Entity View Panel - this is going to be displayed when the 'UMF_ENTITY' option is selected.
		umfEntityViewPanel = new JPanel();
		GridBagLayout gbl3 = new GridBagLayout();
		umfEntityViewPanel.setLayout( gbl3 );
		// The vertical weights 0.10, 0.5 and 1.0 split extra height so the record-segment table
		// grows most and the one-row XML table least.
		gbl3.setConstraints( xmlFormatPanel, new GridBagConstraints( 0, 0, 1, 1, 1.0, 0.10, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets( 7, 0, 10, 0 ), 0, 0 ) );
		umfEntityViewPanel.add( xmlFormatPanel );
		gbl3.setConstraints( rootSegmentPanel, new GridBagConstraints( 0, 1, 1, 1, 1.0, 0.5, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets( 0, 0, 10, 0 ), 0, 0 ) );
		umfEntityViewPanel.add( rootSegmentPanel );
		gbl3.setConstraints( recordSegmentPanel, new GridBagConstraints( 0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets( 0, 0, 10, 0), 0, 0 ) );
		umfEntityViewPanel.add( recordSegmentPanel );
		
		containerPanel = new JPanel();
		containerPanel.setLayout( new GridBagLayout() );
		
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets( 0, 2, 0, 2 );
		containerPanel.add( filterPanel, c );

		c = new GridBagConstraints();	
		c.gridx 	= 0;
		c.gridy 	= 1;
		c.weightx 	= 1;
		c.weighty 	= 0.9;
		c.anchor 	= GridBagConstraints.NORTHWEST;
		c.fill 		= GridBagConstraints.BOTH;
		c.insets 	= new Insets( 4, 2, 0, 2 );
		// umfEntityViewPanel and docTypeViewPanel are added to the same cell (0,1) with identical
		// constraints. Only the visible one takes space, which is how the combo box switches
		// views.
		containerPanel.add( umfEntityViewPanel, c );
		
		c = new GridBagConstraints();	
		c.gridx 	= 0;
		c.gridy 	= 1;
		c.weightx 	= 1;
		c.weighty 	= 0.9;
		c.anchor 	= GridBagConstraints.NORTHWEST;
		c.fill 		= GridBagConstraints.BOTH;
		c.insets 	= new Insets( 4, 2, 0, 2 );
		containerPanel.add( docTypeViewPanel, c );
		
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 2;
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets( 0, 2, 0, 2 );
		containerPanel.add( logFilePanel, c );
		
		contentPanel.setLayout( new GridBagLayout() );
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1.0;
		c.weighty = 0.0125;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.BOTH;
		contentPanel.add( titlePanel, c );
		
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 1;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.insets = new Insets( 5, 9, 5, 9 );
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.BOTH;
		contentPanel.add( containerPanel, c );

		getContentPane().add( contentPanel );
		
		// Hiding the doc-type view here makes the entity view the starting view, matching the
		// initial UMF_ENTITY selection.
		docTypeViewPanel.setVisible(false);
	}

	/**
	 * Returns the dialog as a Component, so PrintButtonHandler can hand the whole dialog to
	 * ScreenPrinter from inside the inner class.
	 */
	private Component getComponent()
	{
		return this;
	}
	
	private JFrame getParentFrame()
  	{
        return this.getParent() instanceof JFrame ? (JFrame)this.getParent() : null;
  	}

	/**
	 * File.toURI makes the path absolute first, so a relative name resolves against the working
	 * directory before becoming a file URL. Exceptions pass to the click handler, which shows the
	 * warning dialog.
	 */
	private URL getFormattedFileURL(String fileName) throws Exception
  	{
  		URL fileURL = null;
  		
  		File file = new File(fileName);
  		fileURL = file.toURI().toURL();
  		return fileURL;
  	}
	
	private static JComponent createSeparatorComponent()
	{
		// Draws a one-pixel line along the top edge in a fixed blue-grey, then restores the
		// graphics colour so later painting is unaffected.
		JPanel separatorComponent = new JPanel()
		{
			private static final long serialVersionUID = 1L;

			protected void paintComponent( Graphics g )
			{
				Dimension s = getSize();
			    Color originalColor = g.getColor();
			    
			    Color separatorColor = new Color(127, 157, 185);

			    g.setColor(separatorColor);
			    g.drawLine(0, 0, s.width, 0);

			    g.setColor(originalColor);
			}
		};
		// A fixed height of 2 with an unbounded maximum width lets the layout stretch the line
		// across the row without adding height.
		separatorComponent.setMinimumSize( new Dimension( -1, 2 ) );
		separatorComponent.setPreferredSize( new Dimension( -1, 2 ) );
		separatorComponent.setMaximumSize( new Dimension( Integer.MAX_VALUE, 2 ) );
		
		return separatorComponent;
	}
	
	private JLabel logFilePathLabel = new JLabel();
	
	private JComboBox doctypeComboBox = new JComboBox();
	private JLabel doctypeLabel = new JLabel();
	private JLabel totalRecordCountLabel = new JLabel();
	private JTextField totalRecordCountField = new JTextField();
	private JLabel titleLabel = new JLabel();
	
	/**
	 * Model for a one-row, two-column table. Its values come only from setPassCount and
	 * setFailCount, so both show 0 until setData runs. Column indexes other than 0 and 1 return
	 * "undefined".
	 */
	private class XMLFormatTableModel extends AbstractTableModel
	{
	    private int pass = 0;
	    private int fail = 0;
	    
	    public String getColumnName(int column)
	    {
	      String name = "";
	      switch(column)
	      {
	      	case 0:
	      		name = Utilities.getNLS("Pass");
	      		break;
	      	case 1:
	      		name = Utilities.getNLS("Fail");
	      		break;
	      	default:
	      		name = "undefined";
	      		break;
	      }
	      return name;
	    }
	    
	    public void setPassCount( int pass )
	    {
	        this.pass = pass;
	    }
	    
	    public void setFailCount( int fail )
	    {
	        this.fail = fail;
	    }

	    public int getColumnCount()
	    {
	      return 2;
	    }

	    public int getRowCount()
	    {
	      return 1;
	    }
	    
	    public Object getValueAt(int rowIndex, int columnIndex)
	    {
	      String value = "";
	      switch(columnIndex)
	      {
	      	case 0:
	      		value = Integer.toString(this.pass);
	      		break;
	      	case 1:
	      		value = Integer.toString(this.fail);
	      		break;
	      	default:
	      		value = "undefined";
	      		break;
	      }
	      return value;
	    }
	}
	
	/**
	 * Sends the dialog to ScreenPrinter with an empty second argument and a null third one. Any
	 * exception is turned into an error dialog owned by this dialog.
	 */
	private class PrintButtonHandler implements ActionListener
	{  
	  public PrintButtonHandler() 
	  {
	  }

	  public void actionPerformed(ActionEvent e)
	  {
	    try
	    {
	        ScreenPrinter.print(getComponent(), "", null);
	    }
	    catch( Exception ex )
	    {
	      EASJOptionPane.showMessageDialog(UMFValidatorResultsDialog.this, ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorThereWasAnErrorPrintingTheReport"), ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorPrinting"), EASJOptionPane.ERROR_MESSAGE);
	    }
	  }
	}
	
	/**
	 * Backing store for the record-segment table. Each row is an Object[7] built in
	 * convert_SegmentTypeSummaries_Into_TableRows, mixing a Long, a String and JLabel subclasses.
	 */
	private class RecordSegmentTableModel extends AbstractTableModel
	{
		private List rows = new ArrayList();

		public String getColumnName(int colIndex)
	    {
	      String name = "";
	      switch(colIndex)
	      {
	      	case 0:
	      		name = Utilities.getNLS("SegmentTotal");
	      		break;
	      	case 1:
	      		name = Utilities.getNLS("Name");
	      		break;
	      	case 2:
	      		name = Utilities.getNLS("Type");
	      		break;
	      	case 3:
	      		name = Utilities.getNLS("TypeStatus");
	      		break;
	      	case 4:
	      		name = Utilities.getNLS("PassCount");
	      		break;
	      	case 5:
	      		name = Utilities.getNLS("FailCount");
	      		break;
	      	case 6:
	      		name = Utilities.getNLS("UniqueCount");
	      		break;
	      	default:
	      		name = "undefined";
	      		break;
	      }
	      return name;
	    }

	    public int getColumnCount()
	    {
	      return 7;
	    }

	    public int getRowCount()
	    {
	      return rows.size();
	    }
	    
	    /**
	     * Every known column reads the same way, through getData. Indexes beyond 6 give
	     * "undefined".
	     */
	    public Object getValueAt(int rowIndex, int colIndex)
	    {
          Object val = "";
          switch(colIndex)
          {
            case 0:
              val = getData(rowIndex, colIndex);
              break;
            case 1:
              val = getData(rowIndex, colIndex);
              break;
            case 2:
            	val = getData(rowIndex, colIndex);
            	break;
            case 3:
            	val = getData(rowIndex, colIndex);
            	break;
            case 4:
            	val = getData(rowIndex, colIndex);
            	break;
            case 5:
            	val = getData(rowIndex, colIndex);
            	break;
            case 6:
            	val = getData(rowIndex, colIndex);
            	break;
            default:
              val = "undefined";
          }
          return val;
	    }
	    
	    /**
	     * Reads one cell from the row array. Any exception while reading is caught and leaves ""
	     * as the result.
	     */
	    private Object getData( int rowIndex, int colIndex )
	    {
	    	Object val = "";
	    	try
	    	{
	    	  if( rowIndex <= rows.size() )
	    	  {
	    		  Object o = rows.get( rowIndex );
	    		  if( o instanceof Object[] )
	    		  {
	    			  val = ((Object[])o)[colIndex];
	    		  }
	    	  }
	    	}
	    	catch( Exception ex ){}
	    	return val;
	    }

	    /**
	     * Copies the array so later changes to the caller's array do not reach the model, and
	     * swaps nulls for "". Arrays whose length is not 7 are ignored; the returned value is true
	     * in every case.
	     */
	    public boolean addRowToModel( Object[] data )
	    {
	    	boolean success = true;
	    	
	    	Object[] d = new Object[data.length];
	    	try
	    	{
	    		if( data.length == 7 )
	    		{
	    			for( int i = 0; i < data.length; i++ )
	    				if( data[i] == null )
	    					d[i] = "";
	    				else
	    					d[i] = data[i];
	    			rows.add( d );
	    		}
	    	}
	    	catch( Exception ex ) 
	    	{ 
	    		ex.printStackTrace();
	    	}
	    	return success;
	    }
	}

	/**
	 * Backing store for the root-segment table. It has four string columns (total, name, pass,
	 * fail) and one row per data-source map added in setData.
	 */
	private class RootSegmentTableModel extends AbstractTableModel
	{
		private List rows = new ArrayList();
	
		public String getColumnName( int colIndex )
		{
		      String name = "";
		      switch(colIndex)
		      {
		      	case 0:
		      		name = Utilities.getNLS("SegmentTotal");
		      		break;
		      	case 1:
		      		name = Utilities.getNLS("Name");
		      		break;
		      	case 2:
		      		name = Utilities.getNLS("Pass");
		      		break;
		      	case 3:
		      		name = Utilities.getNLS("Fail");
		      		break;
		      	default:
		      		name = "undefined";
		      		break;
		      }
		      return name;
		}

	    public int getColumnCount()
	    {
	      return 4;
	    }

	    public int getRowCount()
	    {
	      return rows.size();
	    }
	    
	    public Object getValueAt(int rowIndex, int colIndex)
	    {
          Object val = "";
          switch(colIndex)
          {
            case 0:
              val = getData(rowIndex, colIndex);
              break;
            case 1:
              val = getData(rowIndex, colIndex);
              break;
            case 2:
            	val = getData(rowIndex, colIndex);
            	break;
            case 3:
            	val = getData(rowIndex, colIndex);
            	break;
            default:
              val = "undefined";
          }
          return val;
	    }
	    
	    /**
	     * Reads one cell from a String[] row. Any exception while reading leaves "" as the result.
	     */
	    private String getData( int rowIndex, int colIndex )
	    {
	    	String val = "";
	    	try
	    	{
	    	  if( rowIndex <= rows.size() )
	    	  {
	    		  Object o = rows.get( rowIndex );
	    		  if( o instanceof String[] )
	    		  {
	    			  val = ((String[])o)[colIndex];
	    		  }
	    	  }
	    	}
	    	catch( Exception ex ){}
	    	return val;
	    }

	    /**
	     * Keeps only four-element arrays, copied with nulls turned into "". The returned flag is
	     * true whatever happens.
	     */
	    public boolean addRowToModel( String[] data )
	    {
	    	boolean success = true;
	    	
	    	String[] d = new String[data.length];
	    	try
	    	{
	    		if( data.length == 4 )
	    		{
	    			for( int i = 0; i < data.length; i++ )
	    				if( data[i] == null )
	    					d[i] = "";
	    				else
	    					d[i] = data[i];
	    			rows.add( d );
	    		}
	    	}
	    	catch( Exception ex ) { }
	    	return success;
	    }
	}


	/**
	 * Holds the data displayed in the input document (doc type) table: each doc type,
	 * its status and the matching count.
	 */
	private class DocTypeTableModel extends AbstractTableModel
	{
		/**
		 * rows is of type String[] of length 3 - index 0 is docType, index1 is docTypeStatus, index2 is docTypeStatusCount
		 */
		List rows = new ArrayList();
		
		public String getColumnName( int colIndex )
		{
		      String name = "";
		      switch(colIndex)
		      {
		      	case 0:
		      		name = Utilities.getNLS("InputDocument");
		      		break;
		      	case 1:
		      		name = Utilities.getNLS("TypeStatus");
		      		break;
		      	case 2:
		      		name = Utilities.getNLS("Count");
		      		break;
		      	default:
		      		name = "undefined";
		      		break;
		      }
		      return name;
		}
		
		public int getColumnCount()
	    {
	      return 3;
	    }

	    public int getRowCount()
	    {
	      return rows.size();
	    }
	    
	    /**
	     * @param data is a three element String[]
	     * data[0] - docType
	     * data[1] - docTypeStatus
	     * data[2] - docTypeStatusCount
	     */
	    public boolean addRowToModel( String[] data )
	    {
	    	// Copies the three-element array with nulls turned into ""; arrays of any other length
	    	// are ignored. The result is true in every case.
	    	boolean success = true;
	    	
	    	String[] d = new String[data.length];
	    	try
	    	{
	    		if( data.length == 3 )
	    		{
	    			for( int i = 0; i < data.length; i++ )
	    				if( data[i] == null )
	    					d[i] = "";
	    				else
	    					d[i] = data[i];
	    			rows.add( d );
	    		}
	    	}
	    	catch( Exception ex ) { }
	    	return success;
	    }
		
		public Object getValueAt(int rowIndex, int colIndex)
	    {
         Object val = "";
         switch(colIndex)
         {
           case 0:
             val = getData(rowIndex, colIndex);
             break;
           case 1:
             val = getData(rowIndex, colIndex);
             break;
           case 2:
           	val = getData(rowIndex, colIndex);
           	break;
           default:
             val = "undefined";
         }
         return val;
	    }
	    
	    /**
	     * Same lookup as the other models: a String[] row gives its entry, and any exception while
	     * reading gives "".
	     */
	    private String getData( int rowIndex, int colIndex )
	    {
	    	String val = "";
	    	try
	    	{
	    	  if( rowIndex <= rows.size() )
	    	  {
	    		  Object o = rows.get( rowIndex );
	    		  if( o instanceof String[] )
	    		  {
	    			  val = ((String[])o)[colIndex];
	    		  }
	    	  }
	    	}
	    	catch( Exception ex ){}
	    	return val;
	    }
	    
	}

	/**
	 * JLabel that carries numbers next to its display text, so a cell such as "5 - 50%" can be
	 * compared by count rather than by its text. Both setters must have been called before
	 * compareTo, since it reads both values.
	 */
	private static class LongComparableLabel extends JLabel implements Comparable
	{
		private Long sortValue;
		private Long secondarySortValue;

		public void setSortValue( long value )
		{
			sortValue = new Long( value );
		}

		public void setSecondarySortValue( long value )
		{
			secondarySortValue = new Long( value );
		}

		// Orders by the primary value, then by the secondary value on ties
		public int compareTo( Object o )
		{
			// For example, two pass cells with count 5 but percentages 50 and 25 tie on the first
			// value, and the secondary value then orders the 25% cell first. The argument is cast
			// to LongComparableLabel, so it must be one.
			LongComparableLabel other = (LongComparableLabel)o;
			int result = sortValue.compareTo( other.sortValue );
			if( result == 0 )
				result = secondarySortValue.compareTo( other.secondarySortValue );
			return result;
		}
	}

	private static class TextComparableLabel extends JLabel implements Comparable
	{
		public TextComparableLabel( String text )
		{
			super( text );
		}

		// Case-insensitive text order, null text sorts first
		public int compareTo( Object o )
		{
			// The argument only needs to be some JLabel, so a text label can also be compared with
			// any other label's text. A null on both sides counts as equal.
			JLabel other = (JLabel)o;
			if( getText() == null )
			{
				if( other.getText() == null )
					return 0;
				return -1;
			}
			if( other.getText() == null )
				return 1;
			return getText().compareToIgnoreCase( other.getText() );
		}
	}
}
