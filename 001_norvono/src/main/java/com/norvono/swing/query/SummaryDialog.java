/*
 * Shows a modal, read-only summary of query criteria that arrive as a list of buckets of element
 * values. The constructor builds the content and opens the dialog. createSummaryPanel stacks one
 * panel per bucket, with bold AND rows between buckets. A bucket with exactly one value is drawn
 * by createSingleValuePanel; any other bucket goes to createMultiValuePanel, which puts OR rows
 * between its values. Both dispatch on each value's runtime type to the address, load-date, number
 * and sub-name/value builders. Every panel inside the scroll pane shares one grey background, and
 * most grids count rows or columns from -1 with pre-increment, so the first component lands at
 * index 0.
 */
package com.norvono.swing.query;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

class SummaryDialog extends JDialog
{
  private static final long serialVersionUID = 1L;
  /**
   * Set on every panel inside the scroll pane so they read as one grey area; the filler panels are
   * non-opaque so this colour shows through them.
   */
  private static final Color SUMMARY_PANEL_BACKGROUND_COLOR = new Color( 215, 215, 215 );
  /**
   * Left insets in pixels: INDENT (5) separates a value from the name beside it, and
   * INDENT_SECOND_LEVEL (15) indents values placed on rows under a name.
   */
  private static final int INDENT = 5;
  private static final int INDENT_FIRST_LEVEL = 1 * INDENT;
  private static final int INDENT_SECOND_LEVEL = 3 * INDENT;

  /**
   * The content is added before the dialog is shown so the layout sees every component. Because
   * the dialog is modal, show() does not return until Close disposes it, so constructing this
   * dialog blocks the caller.
   */
  public SummaryDialog( JFrame parentFrame, GatherElementValuesFunctionCaller.ElementValueBucketList list )
  {
    super( parentFrame, Utilities.getString( "Summary" ), true );
    this.getContentPane().add( this.createContentPanel( list ) );
    this.setSize( 400, 400 );
    this.setLocationRelativeTo( parentFrame );
    this.show();
  }

  /**
   * Three rows in one column: a heading label, the scrollable summary and the Close button. Only
   * the scroll pane has weighty 1.0 and fill BOTH, so resizing the dialog grows just the summary
   * area, while Close keeps its size at the right edge.
   */
  private JPanel createContentPanel( GatherElementValuesFunctionCaller.ElementValueBucketList list )
  {
    JPanel panel = new JPanel();

    GridBagLayout gbag = new GridBagLayout();
    panel.setLayout( gbag );

    int y = -1;
    JLabel label = new JLabel( Utilities.getString( "FindByAttributeSummaryLabel" ) );
    gbag.setConstraints( label, new GridBagConstraints(
      0, ++y, 1, 1, 1.0, 0.0,
      GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
      new Insets( 5, 5, 0, 5), 0, 0 ) );
    panel.add( label );

    JPanel summaryPanel = this.createSummaryPanel( list );
    JScrollPane scroller = new JScrollPane( summaryPanel );
    gbag.setConstraints( scroller, new GridBagConstraints(
      0, ++y, 1, 1, 1.0, 1.0,
      GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
      new Insets( 5, 5, 0, 5), 0, 0 ) );
    panel.add( scroller );
    
    JButton dlgButton = new JButton( Utilities.getString( "Close" ) );
    dlgButton.addActionListener( new ActionListener()
    {
      // Disposing releases the window and ends the modal wait inside the constructor.
      public void actionPerformed( ActionEvent ae ) { SummaryDialog.this.dispose(); }
    } );
    gbag.setConstraints( dlgButton, new GridBagConstraints(
      0, ++y, 1, 1, 1.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
      new Insets( 5, 5, 5, 5 ), 0, 0 ) );
    panel.add( dlgButton );

    return panel;
  }

  /**
   * Lays the buckets out top to bottom in column 0 and puts a bold AND row before every bucket
   * after the first; y > -1 means something is already placed. Two buckets fill row 0 (bucket),
   * row 1 (AND) and row 2 (bucket).
   */
  private JPanel createSummaryPanel( GatherElementValuesFunctionCaller.ElementValueBucketList list )
  {
    JPanel panel = new JPanel();
    GridBagLayout gbag = new GridBagLayout();
    panel.setLayout( gbag );
    panel.setBackground( SUMMARY_PANEL_BACKGROUND_COLOR );

    int y = -1;
    for ( Iterator ite = list.iterator(); ite.hasNext(); )
    {
      GatherElementValuesFunctionCaller.ElementValueBucket bucket =
        (GatherElementValuesFunctionCaller.ElementValueBucket)ite.next();
      if ( y > -1 )
      {
        JLabel andLabel = new JLabel( Utilities.getString( "AND_AllCaps" ) );
        andLabel.setFont( andLabel.getFont().deriveFont( Font.BOLD ) );
        gbag.setConstraints( andLabel, new GridBagConstraints(
          0, ++y, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
          new Insets( 5, 5, 5, 0), 0, 0 ) );
        panel.add( andLabel );
      }
      
      JPanel bucketPanel = null;
      // Only a bucket of exactly one value gets its name and value on one line; every other size
      // goes to the multi-value layout.
      if ( bucket.size() == 1 ) bucketPanel = this.createSingleValuePanel( bucket.get( 0 ) ); 
      else bucketPanel = this.createMultiValuePanel( bucket );
      gbag.setConstraints( bucketPanel, new GridBagConstraints(
        0, ++y, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
        new Insets( 0, 0, 0, 0), 0, 0 ) );
      panel.add( bucketPanel );
    }

    // The filler holds all the vertical weight, so content shorter than the scroll pane stays at
    // the top instead of spreading out.
    Utilities.addFillerPanelOnBottom( panel, gbag, y );
    
    return panel;
  }

  // element type name followed by the value; compound values go on the next line
  private JPanel createSingleValuePanel( ElementValue ev )
  {
    JPanel panel = new JPanel();
    panel.setBackground( SUMMARY_PANEL_BACKGROUND_COLOR );
    GridBagLayout gbag = new GridBagLayout();
    panel.setLayout( gbag );
    
    int x = -1;
    JLabel nameLabel = new JLabel( ev.getElementType().getElementTypeName() + ":" );
    gbag.setConstraints( nameLabel, new GridBagConstraints(
      ++x, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
      new Insets( 0, INDENT, 0, 0 ), 0, 0 ) ); 
    panel.add( nameLabel );

    // Address, email and plain values go on row 0 beside the name with the small indent.
    // Load-date, number and attribute values go on row 1, column 0, with the deeper indent and
    // leave x at 0, so the filler later lands in column 1 instead of 2.
    JComponent label = null;
    if ( ev instanceof AddressElementValue )
    {
      label = this.createAddressPanel( (AddressElementValue)ev );
      gbag.setConstraints( label, new GridBagConstraints(
        ++x, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
        new Insets( 0, INDENT, 0, 0 ), 0, 0 ) ); 
    }
    else if ( ev instanceof EmailElementValue )
    {
      label = new JLabel( ((EmailElementValue)ev).getAddr() );
      gbag.setConstraints( label, new GridBagConstraints(
        ++x, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
        new Insets( 0, INDENT, 0, 0 ), 0, 0 ) ); 
    }
    else if ( ev instanceof LoadDateElementValue )
    {
      label = this.createLoadDatePanel( (LoadDateElementValue)ev );
      gbag.setConstraints( label, new GridBagConstraints(
        0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
        new Insets( 0, INDENT_SECOND_LEVEL, 0, 0 ), 0, 0 ) ); 
    }
    else if ( ev instanceof NumberElementValue )
    {
      label = this.createNumberPanel( (NumberElementValue)ev );
      gbag.setConstraints( label, new GridBagConstraints(
        0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
        new Insets( 0, INDENT_SECOND_LEVEL, 0, 0 ), 0, 0 ) ); 
    }
    else if ( ev instanceof AttributeElementValue )
    {
      label = this.createTypeSubNameAndValuePanel( (GenericValue)ev );
      gbag.setConstraints( label, new GridBagConstraints(
        0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
        new Insets( 0, INDENT_SECOND_LEVEL, 0, 0 ), 0, 0 ) ); 
    }
    else
    {
      label = new JLabel( ev.getSummaryString() );
      gbag.setConstraints( label, new GridBagConstraints(
        ++x, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
        new Insets( 0, INDENT, 0, 0 ), 0, 0 ) ); 
    }
    panel.add( label );
    
    // The pre-incremented x is the first unused column: 2 after a same-row value, 1 when the value
    // went to row 1.
    Utilities.addFillerPanelOnRight( panel, gbag, ++x );

    return panel;
  }

  // prints element type name and then each value, one per line
  private JPanel createMultiValuePanel( GatherElementValuesFunctionCaller.ElementValueBucket bucket )
  {
    JPanel panel = new JPanel();
    panel.setBackground( SUMMARY_PANEL_BACKGROUND_COLOR );
    GridBagLayout gbag = new GridBagLayout();
    panel.setLayout( gbag );
    
    int y = -1;
    // The heading comes from the first value's element type alone; the other values are listed
    // under it without names of their own.
    JLabel nameLabel =
      new JLabel( bucket.get( 0 ).getElementType().getElementTypeName() + ":" );
    gbag.setConstraints( nameLabel, new GridBagConstraints(
      0, ++y, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
      new Insets( 0, INDENT, 0, 0 ), 0, 0 ) ); 
    panel.add( nameLabel );

    // Each value after the first gets a bold OR row first, and y is advanced once more for the
    // value itself. Three values fill rows 1 to 5 as value, OR, value, OR, value, under the name
    // on row 0.
    for ( int i = 0; i < bucket.size(); i++ )
    {
      if ( i > 0 )
      {
        JLabel orLabel = new JLabel( Utilities.getString( "OR_AllCaps" ) );
        orLabel.setFont( orLabel.getFont().deriveFont( Font.BOLD ) );
        gbag.setConstraints( orLabel, new GridBagConstraints(
          0, ++y, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
          new Insets( 0, INDENT_SECOND_LEVEL, 0, 0 ), 0, 0 ) ); 
        panel.add( orLabel );
      }

      ElementValue ev = bucket.get( i );
      ++y;
      JComponent label = null;
      // NumberElementValue must be tested before GenericValue. It is passed as a GenericValue to
      // createTypeSubNameAndValuePanel, so the GenericValue branch would also match it and the
      // location line would be lost.
      if ( ev instanceof AddressElementValue )
      {
        label = this.createAddressPanel( (AddressElementValue)ev );
      }
      else if ( ev instanceof EmailElementValue )
      {
        label = new JLabel( ((EmailElementValue)ev).getAddr() );
      }
      else if ( ev instanceof LoadDateElementValue )
      {
        label = this.createLoadDatePanel( (LoadDateElementValue)ev );
      }
      else if ( ev instanceof NumberElementValue )
      {
        label = this.createNumberPanel( (NumberElementValue)ev );
      }
      else if ( ev instanceof GenericValue )
      {
        label = this.createTypeSubNameAndValuePanel( (GenericValue)ev );
      }
      else
      {
        label = new JLabel( ev.getSummaryString().toString() );
      }
      // All values share column 0 with the deeper indent. The name label's weightx of 1.0 gives
      // that column the spare width, so no right filler is needed here.
      gbag.setConstraints( label, new GridBagConstraints(
        0, y, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
        new Insets( 0, INDENT_SECOND_LEVEL, 0, 0 ), 0, 0 ) ); 
      panel.add( label );
    }

    return panel;
  }

  /**
   * Two rows, From and To, each a localized label followed by the date text. x is reset to -1
   * before the second row so both rows use columns 0 and 1, and the filler then takes column 2.
   */
  private JPanel createLoadDatePanel( LoadDateElementValue ldev )
  {
    JPanel panel = new JPanel();
    panel.setBackground( SUMMARY_PANEL_BACKGROUND_COLOR );
    GridBagLayout gbag = new GridBagLayout();
    panel.setLayout( gbag );

    int x = -1;
    JLabel fromLabel = new JLabel( Utilities.getString( "FromLabel" ) );
    gbag.setConstraints( fromLabel, new GridBagConstraints(
        ++x, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets( 0, 0, 0, 0 ), 0, 0 ) ); 
    panel.add( fromLabel );
      
    JLabel fromDateLabel = new JLabel( ldev.getFromDateAsString() );
    gbag.setConstraints( fromDateLabel, new GridBagConstraints(
      ++x, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
      new Insets( 0, INDENT, 0, 0 ), 0, 0 ) ); 
    panel.add( fromDateLabel );

    x = -1;
    JLabel toLabel = new JLabel( Utilities.getString( "ToLabel" ) );
    gbag.setConstraints( toLabel, new GridBagConstraints(
        ++x, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets( 0, 0, 0, 0 ), 0, 0 ) ); 
    panel.add( toLabel );
  
    JLabel toDateLabel = new JLabel( ldev.getToDateAsString() );
    gbag.setConstraints( toDateLabel, new GridBagConstraints(
      ++x, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
      new Insets( 0, INDENT, 0, 0 ), 0, 0 ) ); 
    panel.add( toDateLabel );
    
    Utilities.addFillerPanelOnRight( panel, gbag, ++x );
    
    return panel;
  }
  
  /**
   * One row: the element type's sub-name with a colon, then the value. Date attributes supply
   * their own string form; any other value is shown through toString of getValue, which throws if
   * getValue returns null.
   */
  private JComponent createTypeSubNameAndValuePanel( GenericValue genval )
  {
    JPanel panel = new JPanel();
    panel.setBackground( SUMMARY_PANEL_BACKGROUND_COLOR );
    GridBagLayout gbag = new GridBagLayout();
    panel.setLayout( gbag );
    
    int x = -1;
    JLabel nameLabel = new JLabel( 
      genval.getElementType().getElementTypeSubName() + ":" );
    gbag.setConstraints( nameLabel, new GridBagConstraints(
      ++x, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
      new Insets( 0, 0, 0, 0 ), 0, 0 ) );
    panel.add( nameLabel );

    String dateLabelText = null;
    if ( genval instanceof DateAttributeElementValue )
    { 
      dateLabelText = ((DateAttributeElementValue)genval).getDateAsString();
    }
    else dateLabelText = genval.getValue().toString();
    
    JLabel dateLabel = new JLabel( dateLabelText );
    gbag.setConstraints( dateLabel, new GridBagConstraints(
      ++x, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
      new Insets( 0, INDENT, 0, 0 ), 0, 0 ) ); 
    panel.add( dateLabel ); 

    Utilities.addFillerPanelOnRight( panel, gbag, ++x );
    
    return panel;
  }
  
  /**
   * Stacks three rows in column 0: the sub-name and value, a bold AND, and the location line, so a
   * number criterion reads as value AND location.
   */
  private JPanel createNumberPanel( NumberElementValue nev )
  {
    JPanel panel = new JPanel();
    panel.setBackground( SUMMARY_PANEL_BACKGROUND_COLOR );
    GridBagLayout gbag = new GridBagLayout();
    panel.setLayout( gbag );
    
    int y = -1;
    JComponent typeNameAndValuePanel = this.createTypeSubNameAndValuePanel( nev );
    gbag.setConstraints( typeNameAndValuePanel, new GridBagConstraints(
      0, ++y, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
      new Insets( 0, 0, 0, 0 ), 0, 0 ) ); 
    panel.add( typeNameAndValuePanel );
    
    JLabel andLabel = new JLabel( Utilities.getString( "AND_AllCaps" ) );
    andLabel.setFont( andLabel.getFont().deriveFont( Font.BOLD ) );
    gbag.setConstraints( andLabel, new GridBagConstraints(
      0, ++y, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
      new Insets( 0, 0, 0, 0 ), 0, 0 ) ); 
    panel.add( andLabel );
    
    JPanel locationPanel = this.createLocationPanel( nev );
    gbag.setConstraints( locationPanel, new GridBagConstraints(
      0, ++y, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
      new Insets( 0, 0, 0, 0 ), 0, 0 ) ); 
    panel.add( locationPanel );
    
    Utilities.addFillerPanelOnRight( panel, gbag, y );
    
    return panel;
  }

  /**
   * Single row: the localized location label in column 0 and the value's location string in column
   * 1, 5 pixels to its right.
   */
  private JPanel createLocationPanel( NumberElementValue nev )
  {
    JPanel panel = new JPanel();
    panel.setBackground( SUMMARY_PANEL_BACKGROUND_COLOR );
    GridBagLayout gbag = new GridBagLayout();
    panel.setLayout( gbag );

    int y = -1;
    JLabel nameLabel = new JLabel( Utilities.getString( "LocationLabel" ) );
    gbag.setConstraints( nameLabel, new GridBagConstraints(
      0, ++y, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
      new Insets( 0, 0, 0, 0 ), 0, 0 ) ); 
    panel.add( nameLabel );
    
    JLabel locationLabel =
      new JLabel( nev.getLocation() );
    gbag.setConstraints( locationLabel, new GridBagConstraints(
      1, y, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
      new Insets( 0, INDENT, 0, 0 ), 0, 0 ) ); 
    panel.add( locationLabel );

    return panel;
  }
  
  /**
   * Up to two rows, each added only when its text is non-empty: the street, then city,
   * state/province and country joined by commas, followed by the postal code after a space. City
   * Lyon, no state, country France and code 69001 give "Lyon, France 69001"; if every part is
   * blank the panel stays empty.
   */
  private JPanel createAddressPanel( AddressElementValue addr )
  {
    JPanel panel = new JPanel();
    panel.setBackground( SUMMARY_PANEL_BACKGROUND_COLOR );
    GridBagLayout gbag = new GridBagLayout();
    panel.setLayout( gbag );

    int y = -1;
    
    StringBuffer streetLine = new StringBuffer();
    Utilities.appendString( streetLine, addr.getStreetAddress() );
    if ( streetLine.length() > 0 )
    {
      JLabel streetLabel = new JLabel( streetLine.toString() );
      gbag.setConstraints( streetLabel, new GridBagConstraints(
        0, ++y, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets( 0, 0, 0, 0 ), 0, 0 ) ); 
      panel.add( streetLabel );
    }

    StringBuffer cityline = new StringBuffer();
    Utilities.appendString( cityline, addr.getCity() );
    Utilities.appendString( cityline, addr.getStateProvince() );
    Utilities.appendString( cityline, addr.getCountry() );
    // Blank postal codes are skipped because the test trims first, but the code is appended as
    // given.
    if ( addr.getPostalCode() != null && addr.getPostalCode().trim().length() > 0 )
    {
      cityline.append( " " + addr.getPostalCode() );
    }
    if ( cityline.length() > 0 )
    {
      JLabel cityLabel = new JLabel( cityline.toString() );
      gbag.setConstraints( cityLabel, new GridBagConstraints(
        0, ++y, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets( 0, 0, 0, 0 ), 0, 0 ) ); 
      panel.add( cityLabel );
    }
    
    return panel;
  }
}
