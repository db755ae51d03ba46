/*
 * A text field that accepts '*' as a wildcard only from the fourth character on, and rejects '%'
 * with a message telling the user to use the asterisk instead.
 */
package com.norvono.swing.query;

import com.norvono.swing.ValidatingJFormattedTextField;
import com.norvono.swing.ValidationException;
import com.norvono.swing.Validator;

import javax.swing.JTextField;

class WildcardTextField extends ValidatingJFormattedTextField
{
  private static final long serialVersionUID = 1L;

  WildcardTextField()
  {
    super( null, false, true );
    this.addValidator( new WildcardValidator( this ) );
    this.addValidator( new NoIllegalCharacterPresentValidator (
      this, '%', Utilities.getString( "PercentNotAllowed_ForWildcardUseAsteriskInstead" ) ) );
  }

  private class WildcardValidator implements Validator
  {
    private JTextField textField;
    
    WildcardValidator( JTextField textField )
    {
      this.textField = textField;
      
    }

    public void validate() throws ValidationException
    {
      // Only the first '*' is checked, which is enough: if it sits at index 3 or later, so does
      // every later one. "ab*" fails at index 2, "abc*" passes, and text without '*' gives -1 and
      // passes.
      int wildcardIndex = this.textField.getText().indexOf( '*' );
      if ( 0 <= wildcardIndex && wildcardIndex < wildcardThresholdIndex )
      {
        throw new ValidationException( this.textField,
          Utilities.getString( "WildcardNotWithinFirst3Chars" ) );
      }
    }

    public boolean isValidatingEnabled() { return true; }
  }
  
  private final int wildcardThresholdIndex = 3;
}
