/*
 * A text field that fails validation when its text contains '*' or '%'; the asterisk check carries
 * a localized wildcards-not-allowed message, and the percent check gets none here. The two
 * constructors differ only in the second superclass argument.
 */
package com.norvono.swing.query;

import com.norvono.swing.ValidatingJFormattedTextField;

class WildcardDisallowedTextField extends ValidatingJFormattedTextField
{
  private static final long serialVersionUID = 1L;

  WildcardDisallowedTextField()
  {
    super( null, true, true );

    this.addValidator( new NoIllegalCharacterPresentValidator
      ( this, '*', Utilities.getString( "WildcardsNotAllowed" ) ) );
    this.addValidator( new NoIllegalCharacterPresentValidator( this, '%' ) );
  }
  
  WildcardDisallowedTextField( boolean isEnabled )
  {
    super( null, isEnabled, true );

    this.addValidator( new NoIllegalCharacterPresentValidator
      ( this, '*', Utilities.getString( "WildcardsNotAllowed" ) ) );
    this.addValidator( new NoIllegalCharacterPresentValidator( this, '%' ) );
  }
}
