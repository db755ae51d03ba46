/*
 * Stacks an EntityLookupPanel above an EntityIDLabelAndAccountListPanel in one column. The lookup
 * panel is handed that same list panel instance, so a lookup fills the list shown beneath it. The
 * listener passed in goes only to the list panel, and the accessors below just delegate to the two
 * children. Rows run strut, lookup, then list, and only the list takes spare height.
 */
package com.norvono.swing.disclosed_relationships;

import com.norvono.viscontainer.common.AppState;
import com.norvono.datasourceaccount.DataSourceAccountInfo;
import com.norvono.entity.EntityInfo;
import com.norvono.viscontainer.ServiceLocator;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * The <code>EntityPanel</code> is the <code>EntityIDLabelAndAccountListPanel</code>
 * and the <code>EntityLookupPanel</code> wrapped up in a single panel.
 */
class EntityPanel extends JPanel
{
  private static final long serialVersionUID = 1L;
  
  /* 
   * The entity ID lookup panel.
   */
  private EntityLookupPanel entityLookupPanel;

  /* 
   * The entity ID label and account list panel.
   */
  private EntityIDLabelAndAccountListPanel entityIDLabelAndAccountListPanel;
  
  /**
   * Insets shared by the lookup and list rows; the bottom value of 5 pixels leaves a gap under
   * each of them.
   */
  private static final int TOP_INDENT = 0;
  private static final int LEFT_INDENT = 0;
  private static final int BOTTOM_INDENT = 5;
  private static final int RIGHT_INDENT = 0;


  public EntityPanel(AccountListPanelChangedListener accountListPanelChangedListener, ServiceLocator serviceLocator,
      AppState applicationState)
  {
    super();
    
    GridBagLayout gridBagLayout = new GridBagLayout();
    this.setLayout(gridBagLayout);
    GridBagConstraints gbc;

    // Each constraint pre-increments this, which gives rows 0, 1 and 2.
    int gridy = -1;
    
    // strut added to ensure a minimum frame usuable min width
    JPanel frameTopStrut = new JPanel();
      frameTopStrut.setMinimumSize(new Dimension(0,0));
      // Preferred width of Integer.MAX_VALUE with zero height; horizontal fill and weight 1.0 let
      // it span the column while adding no height.
      frameTopStrut.setPreferredSize(new Dimension(Integer.MAX_VALUE,0));
      frameTopStrut.setMaximumSize(new Dimension(Integer.MAX_VALUE,0));
    
    gbc = new GridBagConstraints(0, ++gridy, 1, 1, 1.0, 0.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
        0, LEFT_INDENT, 0, RIGHT_INDENT), 0, 0);
    gridBagLayout.setConstraints(frameTopStrut, gbc);
    this.add(frameTopStrut);
    
    this.entityIDLabelAndAccountListPanel 
       = new EntityIDLabelAndAccountListPanel(accountListPanelChangedListener);
    // Must come after the list panel is built, since the lookup panel keeps the instance passed
    // here and writes lookup results into it.
    this.entityLookupPanel = new EntityLookupPanel(serviceLocator, applicationState, entityIDLabelAndAccountListPanel);
    
    gbc = new GridBagConstraints(0, ++gridy, 1, 1, 1.0, 0.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
            TOP_INDENT, LEFT_INDENT, BOTTOM_INDENT, RIGHT_INDENT), 0, 0);
    gridBagLayout.setConstraints(entityLookupPanel, gbc);
    this.add(entityLookupPanel);
    
    // Only this row has weighty 1.0, so resizing grows the list while the strut and lookup rows
    // keep their height.
    gbc = new GridBagConstraints(0, ++gridy, 1, 1, 1.0, 1.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(
            TOP_INDENT, LEFT_INDENT, BOTTOM_INDENT, RIGHT_INDENT), 0, 0);
    gridBagLayout.setConstraints(entityIDLabelAndAccountListPanel, gbc);
    this.add(entityIDLabelAndAccountListPanel);
  }
  
  /**
   * @return the account selected in the account list panel
   */
  DataSourceAccountInfo getSelectedAccount()
  {
    return this.entityIDLabelAndAccountListPanel.getSelectedAccount();
  }
  
  /**
   * The lookup panel passes focus on to its ID field.
   */
  public void requestFocus()
  {
    entityLookupPanel.requestFocus();
  }
  
  
  public EntityInfo getAccountListPanelEntityInfo()
  {
    // Reflects the last lookup or clearing done by the lookup panel, which writes to this same
    // instance.
    return this.entityIDLabelAndAccountListPanel.getEntityInfo();
  }
  
}// class
