/*
 * Lets the user type an entity ID and look that entity up, showing the result in an
 * EntityIDLabelAndAccountListPanel that the caller passes in and shares. Pressing Enter in the
 * field or clicking the button both run doLookup. doLookup reads the text, queries the EntityHome
 * from the service locator against the AppState data source, and hands the result, or null on any
 * failure, to the shared panel. Between lookups, a key listener empties the shared panel once the
 * typed text stops matching the entity it shows.
 */
package com.norvono.swing.disclosed_relationships;

import com.norvono.viscontainer.common.AppState;
import com.norvono.entity.EntityHome;
import com.norvono.entity.EntityInfo;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.swing.DigitFormatter;
import com.norvono.swing.ValidatingJFormattedTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

class EntityLookupPanel extends JPanel
{
  private static final long serialVersionUID = 1L;
  
  /**
   * Asked for the EntityHome on every lookup; the home is never kept in a field.
   */
  private ServiceLocator serviceLocator;
  /**
   * Provides the data source that each lookup queries.
   */
  private AppState appState;
  
  private ValidatingJFormattedTextField entityIDTxf;
  /**
   * Owned by the caller. This panel writes to it through setEntityInfo and emptyEntityInfo, and
   * reads its entity to compare IDs.
   */
  private EntityIDLabelAndAccountListPanel entityIDLabelAndAccountListPanel;

  public EntityLookupPanel(ServiceLocator serviceLocator, AppState applicationState, EntityIDLabelAndAccountListPanel entityLabelAndAccountListPanel)
  {
    super();
    
    this.serviceLocator    = serviceLocator;
    this.appState          = applicationState;
    this.entityIDLabelAndAccountListPanel = entityLabelAndAccountListPanel;

    GridBagLayout gridBagLayout = new GridBagLayout();
    this.setLayout(gridBagLayout);
    GridBagConstraints gbc;

    // Starts at -1 so the first gridy++ puts the label on row 0 and the next puts the field on row
    // 1.
    int gridy = -1;

    JLabel entityIDLbl = new JLabel(ResourceBundle.getBundle("resource/easVisualizer").getString("EntityID_colon"));
    gridy++;
    gbc = new GridBagConstraints(0, gridy, 1, 1, 1.0, 1.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(
            0, 0, 0, 0), 0, 0);
    gridBagLayout.setConstraints(entityIDLbl, gbc);
    this.add(entityIDLbl);

    entityIDTxf  = new ValidatingJFormattedTextField(new DigitFormatter(), true);
    entityIDLbl.setLabelFor(entityIDTxf);
    gridy++;
    gbc = new GridBagConstraints(0, gridy, 1, 1, 1.0, 1.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(
            0, 0, 0, 0), 0, 0);
    gridBagLayout.setConstraints(entityIDTxf, gbc);
    this.add(entityIDTxf);    
    
    // wire the entity ID txf to do the lookup on <enter>
    entityIDTxf.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "doLookup");                 
    // Reached through the field's own input map entry above, so Enter runs a lookup only while the
    // field has focus.
    entityIDTxf.getActionMap().put("doLookup", new AbstractAction()
        {
          private static final long serialVersionUID = 1L;

          public void actionPerformed(ActionEvent e)
          {
            doLookup();
          }
        });

    // Empties the entity info shown in the account list panel as soon as
    // the typed entity ID is invalid or no longer matches that entity,
    // without waiting for the lookup button to be pushed.
    entityIDTxf.addKeyListener(new KeyListener()
        {
          public void keyPressed(KeyEvent ke) { }
          public void keyReleased(KeyEvent ke) { }
          public void keyTyped(KeyEvent ke)
          {
            // keyTyped fires before the character reaches the field's document, so the check is
            // queued on the event thread and then reads the text with the new character in it.
            SwingUtilities.invokeLater(new Runnable()
                {
                  public void run()
                  {
                    handleUpdate();
                  }
                });
          }
          
          private void handleUpdate()
          {
            EntityInfo currentEntityInfo = entityIDLabelAndAccountListPanel.getEntityInfo();
            long currentEntityID = -1;
            
            // With no entity shown there is nothing to empty, so typing does nothing until a
            // lookup has set an entity.
            if (currentEntityInfo == null)
            {
              return;
            }
            
            String strEntityID = entityIDTxf.getText();  
            long lngEntityID = -1;

            try
            {
              // Empty text, non-digit text or a value beyond the long range all throw here and
              // clear the panel.
              lngEntityID = Long.parseLong(strEntityID);
            }
            catch (NumberFormatException nfe)
            {
              entityIDLabelAndAccountListPanel.emptyEntityInfo();
              return;
            }
            
            // Example: with entity 42 shown, typing a 1 gives "421", which differs, so the panel
            // is emptied. Deleting back to "42" does not restore it; a new lookup is needed.
            if (lngEntityID != currentEntityInfo.getId())
            {
              entityIDLabelAndAccountListPanel.emptyEntityInfo();
            }
          }
          
        });
    
    JButton doLookupBtn = new JButton(ResourceBundle.getBundle("resource/easVisualizer").getString("Lookup"));
    // Sits on the field's row but in column 1, with zero horizontal weight and no fill, so the
    // field takes all spare width and the button keeps its natural size 5 pixels to its right.
    gbc = new GridBagConstraints(1, gridy, 1, 1, 0.0, 1.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
            0, 5, 0, 0), 0, 0);
    gridBagLayout.setConstraints(doLookupBtn, gbc);
    this.add(doLookupBtn);

    
    doLookupBtn.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent ae)
          {
            doLookup();
          }
        });
    
  } // constructor

  /**
   * Looks up the entity with the typed ID and shows it in the account list
   * panel; an invalid ID or a failed lookup clears it.
   */
  private void doLookup()
  {
    // Fetched outside the try, so an exception here reaches the caller instead of clearing the
    // panel.
    EntityHome entityHome = serviceLocator.getEntityHome();
    String strEntityID = entityIDTxf.getText();
    if (strEntityID != null)
    {
      try
      {
        // Any exception from parsing or from selectInfoById falls into the catch below, whatever
        // its kind.
        long lngEntityID = Long.valueOf(strEntityID).longValue();
        EntityInfo entityInfo = entityHome.selectInfoById(appState.getDataSource(), lngEntityID);
        entityIDLabelAndAccountListPanel.setEntityInfo(entityInfo);
      }
      catch (Exception nfe)
      {
        entityIDLabelAndAccountListPanel.setEntityInfo(null);
      }
    }
  }
  
  
  /**
   * Forwards focus to the ID field, so a container that focuses this panel puts the caret where
   * the user types.
   */
  public void requestFocus()
  {
    entityIDTxf.requestFocus();
  }
  
  
}
// EOF
