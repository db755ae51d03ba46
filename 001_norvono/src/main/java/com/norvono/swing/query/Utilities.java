/*
 * Static helpers shared by the query dialogs: transparent GridBag filler panels that soak up spare
 * space, a string joiner that skips null parts, and lookups in localized resource bundles.
 */
package com.norvono.swing.query;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.JPanel;

class Utilities
{
  /**
   * Places an invisible panel at column x, row 0, spanning the remaining columns and rows with
   * weightx 1.0, so extra width goes to it and real components stay packed to the left.
   */
  static void addFillerPanelOnRight( JPanel panel, GridBagLayout gbag, int x )
  {
    JPanel dummyPanel = new JPanel();
    dummyPanel.setOpaque( false );
    gbag.setConstraints( dummyPanel, new GridBagConstraints(
      x, 0, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
      new Insets( 0, 0, 0, 0), 0, 0 ) ); 
    panel.add( dummyPanel );
  }
  
  /**
   * Vertical counterpart: weighty 1.0 on the filler keeps the rows above it packed at the top.
   */
  static void addFillerPanelOnBottom( JPanel panel, GridBagLayout gbag, int y )
  {
    JPanel dummyPanel = new JPanel();
    dummyPanel.setOpaque( false );
    gbag.setConstraints( dummyPanel, new GridBagConstraints(
      0, y, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, 0.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
      new Insets( 0, 0, 0, 0), 0, 0 ) ); 
    panel.add( dummyPanel );
  }

  static void appendString( StringBuffer target, String str )
  {
    appendString( target, str, true );
  }

  /**
   * Skips null or empty str and adds ", " or a space only when target already has text: appending
   * "A" then "B" to an empty buffer yields "A, B".
   */
  static void appendString( StringBuffer target, String str, boolean useComma )
  {
    if ( str != null && str.length() > 0 )
    {
      if ( target.length() > 0 )
      {
        if ( useComma ) target.append( ", " );
        else target.append( " " );
      }
      target.append( str );
    }
  }

  /**
   * Runs MessageFormat only when args are given. Any failure, such as a missing bundle or key,
   * falls back to the generic error text, and null is returned if that lookup fails too.
   */
  static String getErrorMessageForID( String messageID, Object[] args )
  {
    String errMessage = null;
    try
    {
      errMessage = ResourceBundle.getBundle( "resource/gensrc/MessageData" ).getString( messageID );
      if ( errMessage != null && args != null && args.length > 0 )
      {
        errMessage = MessageFormat.format( errMessage, args );
      }
    }
    catch ( Exception e )
    {
      try
      {
        errMessage = ResourceBundle.getBundle( "resource/easVisualizer" ).getString( "EQGenericErrorOccurred" );
      }
      catch ( Exception e2 )
      {
      }
    }

    return errMessage;
  }

  /**
   * A missing bundle or key is not caught here, so ResourceBundle's MissingResourceException
   * reaches the caller.
   */
  static String getString( String key )
  {
    return ResourceBundle.getBundle( "resource/easVisualizer" ).getString( key );
  }
}
