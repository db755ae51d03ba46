/*
 * A text field that rejects any text containing '*' or '%' through two
 * NoIllegalCharacterPresentValidator instances. The asterisk check reports the WildcardsNotAllowed
 * message, while the percent check falls back to the validator's generic per-character message. No
 * formatter is passed to the superclass.
 */
package com.norvono.viscontainer.swingcomponents.textfields;

import com.norvono.swing.ValidatingJFormattedTextField;
import com.norvono.viscontainer.swingcomponents.textfields.validators.NoIllegalCharacterPresentValidator;
import com.norvono.viscontainer.views.find.Utilities;

public class WildcardDisallowedTextField extends ValidatingJFormattedTextField {
  private static final long serialVersionUID = 1L;

  public WildcardDisallowedTextField() {
    super(null, true, true);
    addValidator(new NoIllegalCharacterPresentValidator(this, '*', Utilities.getNLS("WildcardsNotAllowed")));
    addValidator(new NoIllegalCharacterPresentValidator(this, '%'));
  }

  /**
   * Adds the same validators; only the empties flag given to the superclass differs, where the
   * no-arg form always passes true.
   */
  public WildcardDisallowedTextField(boolean allowEmpties) {
    super(null, allowEmpties, true);
    addValidator(new NoIllegalCharacterPresentValidator(this, '*', Utilities.getNLS("WildcardsNotAllowed")));
    addValidator(new NoIllegalCharacterPresentValidator(this, '%'));
  }
}
