/*
 * Shows a modal window that reports the counts from a file load as label-and-value rows plus a
 * close button. The constructor fixes the title, the size and whether the fourth row appears, then
 * builds the layout once. Callers fill the rows through the four setters, may place the window
 * with centerDialog, and then show it. Because the window is modal, showing it blocks the calling
 * thread until the close button hides it, so values should be set before it is shown.
 */
package com.norvono.viscontainer.views.umf.fileload;

import com.norvono.viscontainer.swingcomponents.glassbutton.JGlassButton;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UMFFileLoadResultsDialog
    extends JDialog
{
  private JTextField recordsSentField;
  private JTextField entitiesCreatedField;
  private JTextField umfExceptionsCreatedField;
  private JTextField conflictsCreatedField;
  private JGlassButton closeButton;
  /**
   * When false, the fourth label and its value field are hidden.
   */
  private boolean showConflictsCreated = false;

  /**
   * The primary constructor
   */
  public UMFFileLoadResultsDialog(JFrame owner, boolean showRoleAlertsCreated)
  {
    super(owner);
    // Stored before initializeComponents runs, because that method reads the flag at its end to
    // show or hide the fourth row.
    showConflictsCreated = showRoleAlertsCreated;
    this.setModal(true);
    // The title must be set before initializeComponents, which copies getTitle() into the titled
    // border around the rows.
    setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString(
        "FileLoadResults"));
    // Fixed size with no pack, so centerDialog works from these 300 by 200 pixels.
    setSize(300, 200);
    initializeComponents();
  } //constructor

  /**
   * Set the "Records sent to pipeline" field
   *
   * @param recordsSent <String>
   */
  public void setRecordsSent(String recordsSent)
  {
    // The text is shown exactly as given, with no parsing or formatting, so the caller supplies
    // the finished count.
    recordsSentField.setText(recordsSent);
  } //setRecordsSent

  /**
   * Set the "Entities Created" field
   *
   * @param entitiesCreated <String>
   */
  public void setEntitiesCreated(String entitiesCreated)
  {
    entitiesCreatedField.setText(entitiesCreated);
  } //setEntitiesCreated

  /**
   * Set the "UMF Exceptions Created" field
   *
   * @param umfExceptionsCreated <String>
   */
  public void setUMFExceptionsCreated(String umfExceptionsCreated)
  {
    umfExceptionsCreatedField.setText(umfExceptionsCreated);
  } //setUMFExceptionsCreated

  /**
   * Set the "Conflicts Created" field
   *
   * @param conflictsCreated <String>
   */
  public void setConflictsCreated(String conflictsCreated)
  {
    // Only visible when the dialog was built with the flag true; otherwise the text goes into a
    // hidden field.
    conflictsCreatedField.setText(conflictsCreated);
  } //setConflictsCreated

  /**
   * Centers the dialog on the screen
   */
  public void centerDialog()
  {
    int x = 0, y = 0, w = 0, h = 0;

    Toolkit tk = Toolkit.getDefaultToolkit();
    int xSize = (int) tk.getScreenSize().getWidth();
    int ySize = (int) tk.getScreenSize().getHeight();
    w = this.getWidth();
    h = this.getHeight();
    // Places the top-left corner so the window's middle meets the screen's middle; a 1280 by 1024
    // screen and a 300 by 200 window give x 490 and y 412.
    x = xSize / 2 - w / 2;
    y = ySize / 2 - h / 2;

    setLocation(x,y);

  }//centerDialog

  private void initializeComponents()
  {
    JPanel layoutPanel = new JPanel();
    JPanel fieldsPanel = new JPanel();
    JPanel buttonPanel = new JPanel();

    layoutPanel.setLayout(new GridBagLayout());
    fieldsPanel.setLayout(new GridBagLayout());
    buttonPanel.setLayout(new GridBagLayout());

    JLabel labelRecordsSent = new JLabel();
    labelRecordsSent.setText(ResourceBundle.getBundle(
        "resource/easVisualizer").getString("RecordsSentToPipelineLabel"));

    JLabel labelEntitiesCreated = new JLabel();
    labelEntitiesCreated.setText(ResourceBundle.getBundle(
        "resource/easVisualizer").getString("EntitiesCreatedLabel"));

    JLabel labelUMFExceptionsCreated = new JLabel();
    labelUMFExceptionsCreated.setText(ResourceBundle.getBundle(
        "resource/easVisualizer").getString("UMFExceptionsLabel"));

    JLabel labelConflictsCreated = new JLabel();
    labelConflictsCreated.setText(ResourceBundle.getBundle(
        "resource/easVisualizer").getString("RoleAlertsCreatedLabel"));

    // Each value field is made read-only, see-through and borderless so it reads like a label,
    // while its text can still be selected and copied.
    recordsSentField = new JTextField();
    recordsSentField.setEditable(false);
    recordsSentField.setOpaque(false);
    recordsSentField.setBorder(BorderFactory.createEmptyBorder());

    entitiesCreatedField = new JTextField();
    entitiesCreatedField.setEditable(false);
    entitiesCreatedField.setOpaque(false);
    entitiesCreatedField.setBorder(BorderFactory.createEmptyBorder());

    umfExceptionsCreatedField = new JTextField();
    umfExceptionsCreatedField.setEditable(false);
    umfExceptionsCreatedField.setOpaque(false);
    umfExceptionsCreatedField.setBorder(BorderFactory.createEmptyBorder());

    conflictsCreatedField = new JTextField();
    conflictsCreatedField.setEditable(false);
    conflictsCreatedField.setOpaque(false);
    conflictsCreatedField.setBorder(BorderFactory.createEmptyBorder());

    // One constraints object is reused for every add; GridBagLayout copies it on each add, so only
    // the values changed before an add differ and anything not reset carries over.
    GridBagConstraints gridBagConstraints = new GridBagConstraints();

    // Column 0 holds right-aligned labels and column 1 left-aligned values that fill their cell;
    // equal 0.5 weights split spare width evenly and the 5-pixel bottom inset spaces the rows.
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = gridBagConstraints.NONE;
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.weighty = 0.1;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(0, 0, 5, 0);
    fieldsPanel.add(labelRecordsSent, gridBagConstraints);
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = gridBagConstraints.BOTH;
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.weighty = 0.1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 0, 5, 0);
    fieldsPanel.add(recordsSentField, gridBagConstraints);

    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = gridBagConstraints.NONE;
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.weighty = 0.1;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(0, 0, 5, 0);
    fieldsPanel.add(labelEntitiesCreated, gridBagConstraints);
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = gridBagConstraints.BOTH;
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.weighty = 0.1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 0, 5, 0);
    fieldsPanel.add(entitiesCreatedField, gridBagConstraints);

    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = gridBagConstraints.NONE;
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.weighty = 0.1;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(0, 0, 5, 0);
    fieldsPanel.add(labelUMFExceptionsCreated, gridBagConstraints);
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = gridBagConstraints.BOTH;
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.weighty = 0.1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 0, 5, 0);
    fieldsPanel.add(umfExceptionsCreatedField, gridBagConstraints);

    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = gridBagConstraints.NONE;
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.weighty = 0.1;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(0, 0, 5, 0);
    fieldsPanel.add(labelConflictsCreated, gridBagConstraints);
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = gridBagConstraints.BOTH;
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.weighty = 0.1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 0, 5, 0);
    fieldsPanel.add(conflictsCreatedField, gridBagConstraints);
    fieldsPanel.setBorder(BorderFactory.createTitledBorder(this.getTitle()));

    closeButton = new JGlassButton();
    closeButton.setText(ResourceBundle.getBundle("resource/easVisualizer").
                        getString("Close"));
    closeButton.addActionListener(new CloseButtonListener());

    // fill is not set here, so BOTH from the conflicts row still applies to the close button.
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(0, 0, 0, 0);
    buttonPanel.add(closeButton, gridBagConstraints);

    // The fields panel sits above the button panel in one column; its 10-pixel top and side insets
    // keep the titled border off the window edge.
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = gridBagConstraints.BOTH;
    gridBagConstraints.weightx = 0.9;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new Insets(10, 10, 5, 10);
    layoutPanel.add(fieldsPanel, gridBagConstraints);
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = gridBagConstraints.NONE;
    gridBagConstraints.weightx = 0.1;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new Insets(0, 10, 5, 10);
    layoutPanel.add(buttonPanel, gridBagConstraints);

    this.getContentPane().add(layoutPanel);

    // GridBagLayout gives no room to invisible components, so a hidden fourth row takes no space
    // in the panel.
    labelConflictsCreated.setVisible(showConflictsCreated);
    conflictsCreatedField.setVisible(showConflictsCreated);

  }//initializeComponents

  /**
   * Lets the inner listener reach the enclosing dialog, since this inside the listener refers to
   * the listener itself.
   */
  private JDialog getComponent()
  {
    return this;
  }//getComponent

  /**
   * Hides rather than disposes the window, so field values remain and it can be shown again;
   * hiding the modal dialog also returns control to the code that showed it.
   */
  private class CloseButtonListener
      implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      JDialog thisDialog = getComponent();
      if (thisDialog.isVisible() == true)
      {
        thisDialog.setVisible(false);
      }
      return;
    }//actionPerformed
  }
}
