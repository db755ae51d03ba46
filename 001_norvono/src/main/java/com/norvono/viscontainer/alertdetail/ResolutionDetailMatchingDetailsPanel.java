/*
 * Shows two matching-details tables side by side in a split pane, one for a parent entity and one
 * for a child entity, and keeps them in step. Both tables scroll with one shared vertical scroll
 * bar. Selecting rows in either table mirrors the same row indices in the other. Focus changes on
 * either table are passed on to listeners registered on this panel. A copy action on either table
 * puts the combined text of both tables on the parent window's clipboard.
 */
package com.norvono.viscontainer.alertdetail;

import com.norvono.entity.EntityInfo;
import com.norvono.viscontainer.viewinterfaces.VisualizerWindow;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ResolutionDetailMatchingDetailsPanel extends JPanel
{
   /**
    * Resolution entries handed unchanged to both tables, which build their rows from it.
    */
   private List erResolutionList;

   private ResolutionDetailMatchingDetailsTable parentTable;
   private ResolutionDetailMatchingDetailsTable childTable;
   private JScrollBar verticalScrollBar;

   private long parentEntityID = -1L;
   private long childEntityID = -1L;

   private EntityInfo parentEntityInfo;
   private EntityInfo childEntityInfo;

   /**
    * Chooses the parent header text: a negative value selects the resolution-criteria label
    * instead of the entity-number label.
    */
   private long conflictId = 0;

   private JSplitPane splitPane;
   
   private VisualizerWindow parentWindow;

   /**
    * Guard set while one table's selection is being copied to the other, so the change events that
    * copy raises are not mirrored back.
    */
   private boolean selectionUpdateInProgress = false;
   
   /**
    * Created on first use by addFocusListener; null means no listener has been added yet.
    */
   private ArrayList focusListenerList;
   /**
    * Entity type id that makes the parent header show the alert-generator label.
    */
   public static final byte SEARCH_ENTITY_TYPE = (byte)10;

   public ResolutionDetailMatchingDetailsPanel(List erResolutionList, EntityInfo parentEntityInfo, EntityInfo childEntityInfo, VisualizerWindow parentWindow, long conflictId)
   {
      super(new BorderLayout());

      this.erResolutionList = erResolutionList;
      this.parentEntityID = parentEntityInfo.getId();
      this.childEntityID = childEntityInfo.getId();
      this.parentEntityInfo = parentEntityInfo;
      this.childEntityInfo = childEntityInfo;
      this.conflictId = conflictId;
      this.parentWindow = parentWindow;

      initializeComponent();
   }

   /**
    * Standard Swing meaning: the double is a proportion of the split pane's size, the int overload
    * below is a pixel position.
    */
   public void setDividerLocation(double dividerLocation)
   {
      splitPane.setDividerLocation(dividerLocation);
   }

   public void setDividerLocation(int dividerLocation)
   {
      splitPane.setDividerLocation(dividerLocation);
   }

   public int getDividerLocation()
   {
      return splitPane.getDividerLocation();
   }

   public String getClipboardContents(boolean selectedOnly)
   {
      String[] parentClipboardContents = parentTable.getContentsForClipboard(selectedOnly);
      String[] childClipboardContents = childTable.getContentsForClipboard(selectedOnly);
      StringBuffer contentsBuffer = new StringBuffer();

      // With equal row counts, or with only selected rows, row i of each table goes on one line,
      // parent then tab then child. For example, parent ["A","B"] and child ["X",null] give
      // "A\tX\nB\t\n"; a null cell becomes an empty string.
      if ((parentClipboardContents.length == childClipboardContents.length) || selectedOnly)
      {
         //Equal row counts, or selected contents only; show the contents side-by-side
         for (int i = 0; i < parentClipboardContents.length; i++)
         {
            if (i != 0)
            {
               contentsBuffer.append("\n");
            }
            if (i == 0)
            {
               contentsBuffer.append(parentClipboardContents[i]);
               contentsBuffer.append("\t");
               contentsBuffer.append(childClipboardContents[i]);
            }
            else
            {
               contentsBuffer.append((parentClipboardContents[i] != null) ? parentClipboardContents[i] : "");
               contentsBuffer.append((contentsBuffer.length() > 0) ? "\t" : "");
               contentsBuffer.append((childClipboardContents[i] != null) ? childClipboardContents[i] : "");
            }
         }
         contentsBuffer.append("\n");
      }
      else
      {
         // Otherwise every parent row is written, then every child row, each row followed by a
         // tab. For example, parent ["A","B"] and child ["X"] give "A\t\nB\t\nX\t\n".
         for (int i = 0; i < parentClipboardContents.length; i++)
         {
            if (i != 0)
            {
               contentsBuffer.append("\n");
            }
            contentsBuffer.append((parentClipboardContents[i] != null) ? parentClipboardContents[i] : "");
            contentsBuffer.append((contentsBuffer.length() > 0) ? "\t" : "");
         }
         contentsBuffer.append("\n");
         for (int i = 0; i < childClipboardContents.length; i++)
         {
            if (i != 0)
            {
               contentsBuffer.append("\n");
            }
            contentsBuffer.append((childClipboardContents[i] != null) ? childClipboardContents[i] : "");
            contentsBuffer.append((contentsBuffer.length() > 0) ? "\t" : "");
         }
         contentsBuffer.append("\n");
      }

      if (contentsBuffer.length() > 0)
      {
         return contentsBuffer.toString();
      }

      return "";
   }
   
   /**
    * Replaces the component's own focus listener handling: listeners go into a private list and
    * hear focus changes of either inner table, not of the panel itself. Adding a listener that is
    * already there is ignored.
    */
   public void addFocusListener(FocusListener focusListener)
   {
      if(focusListenerList == null)
      {
         focusListenerList = new ArrayList();
      }
      if(!focusListenerList.contains(focusListener))
      {
         focusListenerList.add(focusListener);
      }
   }

   /**
    * Does nothing if no listener was ever added or this one is absent.
    */
   public void removeFocusListener(FocusListener focusListener)
   {
      if((focusListenerList != null) && (focusListenerList.contains(focusListener)))
      {
         focusListenerList.remove(focusListener);
      }
   }

   private void fireFocusGainedEvent(FocusEvent e)
   {
      if(focusListenerList == null)
      {
         return;
      }
      // Listeners are called from the most recently added back to the first. The event passed on
      // is the table's own, so its source is the table.
      for(int i = (focusListenerList.size() - 1); i >= 0; i--)
      {
         ((FocusListener) focusListenerList.get(i)).focusGained(e);
      }
   }
   private void fireFocusLostEvent(FocusEvent e)
   {
      if(focusListenerList == null)
      {
         return;
      }
      for(int i = (focusListenerList.size() - 1); i >= 0; i--)
      {
         ((FocusListener) focusListenerList.get(i)).focusLost(e);
      }
   }

   /**
    * Reports the current width of the shared scroll bar. This is zero until the panel has been
    * laid out.
    */
   public int getVerticalScrollbarWidth()
   {
      return verticalScrollBar.getWidth();
   }

   private void initializeComponent()
   {      
      //initialize parent table component
      parentTable = new ResolutionDetailMatchingDetailsTable(erResolutionList, parentEntityInfo, childEntityInfo, true);
      parentTable.getAccessibleContext().setAccessibleName("Matching Details Table (parent entity)");
      
      //initialize child table component
      childTable = new ResolutionDetailMatchingDetailsTable(erResolutionList, parentEntityInfo, childEntityInfo, false);
      childTable.getAccessibleContext().setAccessibleName("Matching Details Table (child entity)");
      
      // Each table gets its own SelectionListener, but both route to selectionChanged, which tells
      // them apart by the event source.
      parentTable.getSelectionModel().addListSelectionListener(new SelectionListener());
      childTable.getSelectionModel().addListSelectionListener(new SelectionListener());
      
      parentTable.addCustomCopyActionListener(new CustomCopyActionListener());
      childTable.addCustomCopyActionListener(new CustomCopyActionListener());
     
      // both tables share one vertical scroll bar so they scroll together
      verticalScrollBar = new JScrollBar(SwingConstants.VERTICAL);

      JScrollPane parentScrollPane = new JScrollPane(parentTable);
      parentScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      // Both scroll panes use this same bar, so dragging it moves both views together. The later
      // add to this panel's east edge moves the bar out of the scroll panes, because a Swing
      // component has only one parent. It is then shown once for the pair.
      parentScrollPane.setVerticalScrollBar(verticalScrollBar);
      JScrollPane childScrollPane = new JScrollPane(childTable);
      childScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      childScrollPane.setVerticalScrollBar(verticalScrollBar);

      splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
      splitPane.setDividerSize(5);
      
      JPanel parentPanel = new JPanel(new GridBagLayout());
      JPanel childPanel = new JPanel(new GridBagLayout());
      // The header strings are read from this bundle. The entity-number label is a MessageFormat
      // pattern whose first argument is the entity id.
      ResourceBundle translationBundle = ResourceBundle.getBundle("resource/easVisualizer");
      String labelString = translationBundle.getString("EntityLabelNumberHTML");
      // create the proper labels for the headers of the two tables
      String parentString = "";
      String childString = "";
      // The search-entity type takes precedence over the conflict check; only the parent header
      // varies, and the child header always shows the child id.
      if(parentEntityInfo.getTypeId() == SEARCH_ENTITY_TYPE)
      {
         parentString = translationBundle.getString("AttributeAlertGeneratorHTMLBOLD");
      }
      else if(conflictId < 0)
      {
         parentString = translationBundle.getString("FindByResolutionCriteriaHTMLBOLD");
      }
      else
      {
         parentString = MessageFormat.format(labelString, new String[] {Long.toString(parentEntityInfo.getId())});
      }
      childString = MessageFormat.format(labelString, new String[] {Long.toString(childEntityInfo.getId())});
      
      JLabel parentLabel = new JLabel(parentString);
      parentLabel.setBorder(BorderFactory.createEmptyBorder(5,2,5,0));
      JLabel childLabel = new JLabel(childString);
      childLabel.setBorder(BorderFactory.createEmptyBorder(5,2,5,0));
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.anchor = GridBagConstraints.EAST;
      gbc.fill = GridBagConstraints.BOTH;
      // The labels added here are moved again below into the header panels' NORTH slot, where they
      // end up shown.
      parentPanel.add(parentLabel, gbc);
      childPanel.add(childLabel, gbc);

      JPanel parentHeaderTablePanel = new JPanel(new BorderLayout());
      JPanel childHeaderTablePanel = new JPanel(new BorderLayout());
      parentHeaderTablePanel.add(parentScrollPane, BorderLayout.CENTER);
      parentHeaderTablePanel.add(parentLabel, BorderLayout.NORTH);
      childHeaderTablePanel.add(childScrollPane, BorderLayout.CENTER);
      childHeaderTablePanel.add(childLabel, BorderLayout.NORTH);
      
      splitPane.setLeftComponent(parentHeaderTablePanel);
      splitPane.setRightComponent(childHeaderTablePanel);
      add(splitPane, BorderLayout.CENTER);
      add(verticalScrollBar, BorderLayout.EAST);

      parentTable.addFocusListener(new TableFocusListener(true));
      childTable.addFocusListener(new TableFocusListener(false));
      
      // A resize weight of 0.5 splits extra width evenly between the two sides as the panel grows.
      splitPane.setResizeWeight(.50);
      splitPane.setDividerLocation(0.5);
   }

   /**
    * Mirrors the selection of the table that fired onto the other by row index. For example,
    * selecting parent rows 2 and 5 sets child row 2, then adds child row 5. Clearing one table
    * clears the other.
    */
   private void selectionChanged(ListSelectionEvent e)
   {
      if(!selectionUpdateInProgress)
      {
         int[] parentSelectedRows = parentTable.getSelectedRows();
         int[] childSelectedRows = childTable.getSelectedRows();
         if(parentSelectedRows != childSelectedRows)
         {
            // Set before touching the other table's model, because each interval call fires that
            // table's listener back into this method.
            selectionUpdateInProgress = true;
            if(e.getSource() == parentTable.getSelectionModel())
            {
               if(parentSelectedRows.length == 0)
               {
                  childTable.clearSelection();
               }
               for(int i = 0; i < parentSelectedRows.length; i++)
               {
                  if(i == 0)
                  {
                     // The first row uses setSelectionInterval so that any earlier selection in
                     // the other table is replaced, not extended.
                     childTable.getSelectionModel().setSelectionInterval(parentSelectedRows[i], parentSelectedRows[i]);
                  }
                  else
                  {
                     childTable.getSelectionModel().addSelectionInterval(parentSelectedRows[i], parentSelectedRows[i]);
                  }
               }
            }
            else
            {
               if(childSelectedRows.length == 0)
               {
                  parentTable.clearSelection();
               }
               for(int i = 0; i < childSelectedRows.length; i++)
               {
                  if(i == 0)
                  {
                     parentTable.getSelectionModel().setSelectionInterval(childSelectedRows[i], childSelectedRows[i]);
                  }
                  else
                  {
                     parentTable.getSelectionModel().addSelectionInterval(childSelectedRows[i], childSelectedRows[i]);
                  }
               }
            }
            selectionUpdateInProgress = false;
         }
      }
   }

   /**
    * Triggered by a copy action on either table. Copies both tables in full, not just the selected
    * rows.
    */
   private void customCopyActionReceived(ActionEvent e)
   {
      String clipboardString = getClipboardContents(false);
      if(clipboardString != null)
      {
         parentWindow.setClipboard(clipboardString);
      }
   }
   
   /**
    * Forwards each focus change of a table to this panel's registered listeners.
    */
   private class TableFocusListener extends FocusAdapter
   {
      private boolean isParent = true;
      public TableFocusListener(boolean isParent)
      {
         this.isParent = isParent;
      }
      public void focusLost(FocusEvent e)
      {
         super.focusLost(e);
         fireFocusLostEvent(e);
      }
      public void focusGained(FocusEvent e)
      {
         super.focusGained(e);
         fireFocusGainedEvent(e);
      }
   }

   /**
    * Sends either table's copy action to customCopyActionReceived.
    */
   private class CustomCopyActionListener implements ActionListener
   {
      public void actionPerformed(ActionEvent e)
      {
         customCopyActionReceived(e);
      }
   }

   /**
    * Sends either table's selection change to selectionChanged.
    */
   private class SelectionListener implements ListSelectionListener
   {
      public void valueChanged(ListSelectionEvent e)
      {
         selectionChanged(e);
      }
   }
}
