package com.norvono.swing;

import com.norvono.swing.query.ScreenUpdateEvent;
import com.norvono.swing.query.ScreenValidationMediator;
import com.sun.java.swing.plaf.windows.WindowsTextFieldUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.IllegalComponentStateException;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFormattedTextField;
import javax.swing.JTextField;
import javax.swing.JToolTip;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.TextUI;
import javax.swing.plaf.basic.BasicFormattedTextFieldUI;

/**
 * The ValidatingJFormattedTextField is a formatted text field that has added
 * functionality of validation given by a set of Validators. Validation is done
 * on each key input (if enabled) and when focus is gained. Also it can be
 * mandatory, which means value must be present for it to be valid component.
 */

public class ValidatingJFormattedTextField extends JFormattedTextField {
  private static final long serialVersionUID = 1L;

  private List validators;

  private boolean isMandatory;

  private ValuePresentChecker valuePresentChecker;

  private ScreenValidationMediator screenValidationMediator;

  /**
   * Field initializers run after the superclass constructor, so this captures the font the field
   * had at construction. Later font changes are undone by a valid result.
   */
  private Font originalFont = getFont();

  /**
   * Same face and size as the original but bold, e.g. 12pt plain becomes 12pt bold.
   */
  private Font invalidIndicatorFont = new Font(originalFont.getName(), Font.BOLD, originalFont.getSize());

  private Color originalColor = getForeground();

  private Color invalidIndicatorColor = Color.RED;

  private Popup tipWindow;

  private JToolTip toolTip;

  private boolean userSetInvalid = false;

  /**
   * Constructor with default key validation and mandatory state
   */
  public ValidatingJFormattedTextField(AbstractFormatter formatter) {
    this(formatter, true, true);
  }

  /**
   * Constructor with default key validation
   */
  public ValidatingJFormattedTextField(AbstractFormatter formatter, boolean isMandatory) {
    this(formatter, isMandatory, true);
  }

  public ValidatingJFormattedTextField(AbstractFormatter formatter, boolean isMandatory, boolean keyValidation) {
    super(formatter);
    this.isMandatory = isMandatory;
    if (isMandatory) {
      setBackground(ValidatingJTextField.mandatoryIndicatorColor);
      valuePresentChecker = new DefaultValuePresentChecker();
    }
    if (keyValidation) {
      addKeyListener(new KeyListener() {
        public void keyTyped(KeyEvent e) {
          // keyTyped fires before the typed character reaches the document, so validation is
          // deferred until after the edit is applied and reads the new text.
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              doValidate();
              if (screenValidationMediator != null) {
                screenValidationMediator.fireScreenUpdateEvent(new ScreenUpdateEvent(
                        ValidatingJFormattedTextField.this));
              }
            }
          });
        }

        public void keyPressed(KeyEvent e) {/* unimplemented */
        }

        public void keyReleased(KeyEvent e) {/* unimplemented */
        }
      });
    }
    addFocusListener(new FocusListener() {
      // Revalidating on focus gain is what lets a pending error show its tooltip.
      public void focusGained(FocusEvent e) {
        doValidate();
      }

      public void focusLost(FocusEvent e) {
        disposeMessageTooltip();
      }
    });
  }

  public void addValidator(Validator validator) {
    getValidators().add(validator);
  }

  /**
   * @return Returns the validators.
   */
  private List getValidators() {
    if (validators == null) {
      validators = new ArrayList();
    }
    return validators;
  }

  /**
   * @return Returns the screenValidationMediator.
   */
  public ScreenValidationMediator getScreenValidationMediator() {
    return this.screenValidationMediator;
  }

  /**
   * @param screenValidationMediator
   *            The screenValidationMediator to set.
   */
  public void addScreenValidationMediator(ScreenValidationMediator screenValidationMediator) {
    this.screenValidationMediator = screenValidationMediator;
    // Validates at once so the new mediator learns the field's current state.
    doValidate();
  }

  /**
   *
   * Removes this ValidatingComponent from the screen validation mediator if
   * present, including disposing of the message tooltip and setting the
   * screenValidationMediator field to null. Caller is responsible for checking
   * for non-null value before calling this method.
   *
   * @param mediator
   *            The ScreenValidationMediator
   */
  public void removeScreenValidationMediator(ScreenValidationMediator mediator) {
    // Works on the given mediator, not the stored field, so the argument must be non-null.
    mediator.removeObjectWithData(this);
    mediator.removeObjectWithInvalidData(this);
    mediator.removeEmptyMandatoryObject(this);
    disposeMessageTooltip();
    screenValidationMediator = null;
  }

  public void setUI(TextUI ui) {
    // A fresh JTextField shows which text field UI the current look and feel installs. Only the
    // basic formatted UI is swapped, and only under the Windows look and feel.
    if (ui instanceof BasicFormattedTextFieldUI && new JTextField().getUI() instanceof WindowsTextFieldUI) {
      // the default ui is BasicFTUI.
      // for Windows L&F, we replace it with WTFUI.
      super.setUI(new WindowsTextFieldUI());
    } else {
      super.setUI(ui);
    }
  }

  public void setEnabled(boolean b) {
    super.setEnabled(b);
    doValidate();
  }

  /**
   * All programmatic setting of text should also go through this call so the
   * new text is validated and the mediator is notified.
   */
  public void setText(String text) {
    super.setText(text);
    doValidate();
    if (screenValidationMediator != null) {
      screenValidationMediator.fireScreenUpdateEvent(new ScreenUpdateEvent(this));
    }
  }

  public void setMandatory(boolean isMandatory) {
    if (this.isMandatory && !isMandatory) {
      setBackground(UIManager.getColor("TextField.background"));
      if (screenValidationMediator != null) {
        screenValidationMediator.removeEmptyMandatoryObject(this);
        screenValidationMediator.fireScreenUpdateEvent(new ScreenUpdateEvent(this));
      }
    }
    this.isMandatory = isMandatory;
    // An existing checker is kept. Turning mandatory on takes effect at the next validation.
    if (isMandatory && valuePresentChecker == null) {
      valuePresentChecker = new DefaultValuePresentChecker();
    }
  }

  public boolean isAlreadyShowingTooltip() {
    return (tipWindow != null);
  }

  public void showMessageTooltip(String text) {
    // Only one message popup exists at a time, so a new message replaces the old one.
    if (tipWindow != null) {
      disposeMessageTooltip();
    }

    // Only a focused field shows a popup. Validation of an unfocused field still sets the colours,
    // and the message appears on the next focus gain.
    if (!hasFocus())
      return;
    toolTip = new JToolTip();
    toolTip.setTipText(text);
    toolTip.setVisible(true);

    PopupFactory popupFactory = PopupFactory.getSharedInstance();
    try {
      Point screenLocation = getLocationOnScreen();
      Dimension componentSize = getSize();
      // Places the popup one pixel below the field: a top at y=100 with height 20 gives y=121.
      screenLocation.y += componentSize.height + 1; // 1 pixel below
                                                    // this
                                                    // component
      tipWindow = popupFactory.getPopup(this, toolTip, screenLocation.x, screenLocation.y);
      tipWindow.show();
    } catch (IllegalComponentStateException e) {
      // component not showing on screen; no tooltip is shown
    }
  }

  public void disposeMessageTooltip() {
    if (tipWindow != null) {
      tipWindow.hide();
      tipWindow = null;
      if (toolTip != null) {
        toolTip.getUI().uninstallUI(toolTip);
        toolTip = null;
      }
    }
  }

  /**
   * Order: record whether the field has data, then mandatory state, then the validators. Each step
   * updates the mediator only when one is attached.
   */
  private void doValidate() {
    String text = getText();
    if (screenValidationMediator != null) {
      // Null or whitespace-only text counts as no data.
      if (text == null || text.trim().length() == 0) {
        screenValidationMediator.removeObjectWithData(this);
      } else {
        screenValidationMediator.addObjectWithData(this);
      }
    }
    if (isMandatory) {
      if (!valuePresentChecker.isValuePresent(this)) {
        setBackground(ValidatingJTextField.mandatoryIndicatorColor);
        if (getScreenValidationMediator() != null) {
          getScreenValidationMediator().addEmptyMandatoryObject(this);
        }
      } else {
        setBackground(UIManager.getColor("TextField.background"));
        if (getScreenValidationMediator() != null) {
          getScreenValidationMediator().removeEmptyMandatoryObject(this);
        }
      }
    }

    try {
      // With no validators, the font, colour, tooltip and invalid-data entry are left as they are.
      if (getValidators().size() == 0) {
        return;
      }

      // Stops at the first validator that throws, so only its message is shown.
      for (Iterator iter = getValidators().iterator(); iter.hasNext();) {
        Validator validator = (Validator) iter.next();
        validator.validate();
      }
      // A manual invalid look set by turnForegroundInvalid survives passing validation until
      // turnForegroundValid is called.
      if (!userSetInvalid) {
        setFont(originalFont);
        setForeground(originalColor);
      }
      disposeMessageTooltip();
      if (getScreenValidationMediator() != null) {
        getScreenValidationMediator().removeObjectWithInvalidData(this);
      }
    } catch (ValidationException ex) {
      setFont(invalidIndicatorFont);
      setForeground(invalidIndicatorColor);
      showMessageTooltip(ex.getUserMessage());
      if (getScreenValidationMediator() != null) {
        getScreenValidationMediator().addObjectWithInvalidData(this);
      }
    }
  }

  /**
   * Turns foreground invalid. Useful when programatically attempting to invalid
   * things that go outside of normal processing.
   */
  public void turnForegroundInvalid() {
    setFont(invalidIndicatorFont);
    setForeground(invalidIndicatorColor);
    userSetInvalid = true;
  }

  /**
   * Resets foreground to valid. Useful when programatically attempting to valid
   * things that go outside of normal processing.
   */
  public void turnForegroundValid() {
    setFont(originalFont);
    setForeground(originalColor);
    userSetInvalid = false;
  }

  public void setValuePresentChecker(ValuePresentChecker valuePresentChecker) {
    this.valuePresentChecker = valuePresentChecker;
  }

  /**
   * Reads this field's own text whatever component is passed.
   */
  private class DefaultValuePresentChecker implements ValuePresentChecker {

    public boolean isValuePresent(Component component) {
      String text = getText();
      return (text != null && text.trim().length() > 0);
    }
  }
}
