/*
 * Shows a selectable list of an entity's names. NameModel keeps NameVOGroup items sorted by last
 * name and then first name, and shows each group's NameVO. The renderer draws names the model
 * judges related in bold blue, with an optional pointer icon. A name is related when its data
 * source account list contains the selected data source ID, or when one of its attribute IDs is in
 * the related-to list. Three constructor flags control whether selection colours show and which
 * icons are drawn. Setting the related list also writes an accessible description for each row;
 * this relies on getAccessibleContext installing an accessible list whose children keep a settable
 * description.
 */
package com.norvono.noraanalyzer.entityresume;

import com.norvono.name.NameVO;
import com.norvono.swing.EntityDetailCollectionComponent;
import com.norvono.swing.entityrelationutil.NameVOGroup;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.AbstractListModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * A JList control for displaying and selecting name information.
 */

public class NameList
   extends JList
   implements EntityDetailCollectionComponent
{

   /**
    * Read by the renderer at paint time: the first flag suppresses selection colours, the second
    * adds related-name pointer icons, and the third marks the selected row with an icon.
    */
   private boolean dontShowListSelection = false;
   private boolean showRelatedIcons = false;
   private boolean showSelectedIcons = false;
   
   public NameList() {
      this(false);
   }
   
   public NameList(boolean dontShowListSelection) {
      this(dontShowListSelection, false);
   }

   public NameList(
      boolean dontShowListSelection,
      boolean showRelatedIcons)
   {
      this(dontShowListSelection, showRelatedIcons, false);
   }

   public NameList(
      boolean dontShowListSelection,
      boolean showRelatedIcons,
      boolean showSelectedIcons)
   {
      super();
      setModel(new com.norvono.noraanalyzer.entityresume.NameList
         .NameModel());
      setCellRenderer(new NameListRenderer());
      this.dontShowListSelection = dontShowListSelection;
      this.showRelatedIcons = showRelatedIcons;
      this.showSelectedIcons = showSelectedIcons;
   }

   /**
    * Casts the model to NameModel, which the constructor installs; the model sorts the given
    * groups.
    */
   public void setData(Collection data) {
      ((NameModel)getModel()).setData(data);
   }

   /**
    * The model fires no event for a data source change, so updateUI forces every cell to be
    * rendered again.
    */
   public void setRelatedToDataSourceID(long inDataSourceID) {
      ((NameModel)getModel()).setRelatedToDataSourceID(inDataSourceID);
      updateUI();  // Brute Force. 
   }

   /**
    * After updating the model, walks every row in sorted model order and gives its accessible
    * child a description that says whether the name is related.
    */
   public void setRelatedToList(List inData) {
      ((NameModel)getModel()).setRelatedToList(inData);
      
      if (inData != null) {
         com.norvono.noraanalyzer.entityresume.NameList.NameModel nameModel =
            (com.norvono.noraanalyzer.entityresume.NameList.NameModel)getModel();
         
         for (int row = 0; row < nameModel.data.size(); row++) {
            NameVOGroup nameVOGroup = (NameVOGroup)nameModel.data.get(row);
            NameVO nameVO = nameVOGroup.getNameVO();
            // Children are requested for indexes 0, 1, 2 and so on in order, which the index cache
            // in FixedAccessibleJList relies on.
            Accessible nameListItem =
               getAccessibleContext()
                  .getAccessibleChild(row);
            AccessibleContext accessibleContext =
               nameListItem.getAccessibleContext();
            
            if (nameModel.getIsRelatedValue(nameVOGroup)) {
               accessibleContext.setAccessibleDescription(
                  "Name is related to currently selected Relationship");
            } else {
               accessibleContext.setAccessibleDescription(
                  "Name is not related to currently selected Relationship");
            }
         }
         
      }      
   }

   /**
    * A single label is reused for every cell and restyled on each call.
    */
   private class NameListRenderer
      extends JLabel
      implements ListCellRenderer
   {
      private Border noFocusBorder;
      /**
       * The text colour used for names that are related.
       */
      private final Color highlightColor = new Color(55, 55, 170);
      private ImageIcon relatedIcon;
      private ImageIcon transparentIcon;
      private ImageIcon selectedItemIcon;
      
      
      private NameListRenderer() {
         super();
         setOpaque(true);
         this.setHorizontalAlignment(JLabel.LEFT);
         this.setVerticalAlignment(JLabel.CENTER);
         noFocusBorder = new EmptyBorder(1, 1, 1, 1);
         
         relatedIcon =
           new ImageIcon(
              this.getClass().getResource("/image/rr_pointer.gif"));
         transparentIcon =
           new ImageIcon(
              this.getClass().getResource("/image/transparent_4x7.gif"));
         selectedItemIcon =
             new ImageIcon(
                this.getClass().getResource("/image/rr_pointer_white.gif"));
      }
   
      /**
       * Styles the cell in priority order: selected first, unless selection is hidden; then
       * related, in bold highlight with a pointer icon; then plain black. After that, the
       * selected-icon mode overrides the icon.
       */
      public Component getListCellRendererComponent(
            JList list,
            Object value,
            int index,
            boolean isSelected,
            boolean cellHasFocus)
      {
 
         // With dontShowListSelection set, selected rows fall through and are drawn like
         // unselected ones.
         if (!dontShowListSelection && isSelected) {
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
            setFont(list.getFont());
            if (showRelatedIcons) {
               this.setIcon(transparentIcon);
            }
         } else {
            setBackground(list.getBackground());

            com.norvono.noraanalyzer.entityresume.NameList
               .NameModel nameModel =
               (com.norvono.noraanalyzer.entityresume.NameList
                  .NameModel)list.getModel();
            NameVOGroup nameVOGroup =
               (NameVOGroup)nameModel.data.get(index);
            NameVO nameVO = nameVOGroup.getNameVO();
            if (nameModel.getIsRelatedValue(nameVOGroup)) {
               
               setForeground(highlightColor);
               
               Font orig = list.getFont();
               // A bold copy of the list font, keeping its name and size.
               Font font =
                  new Font(
                     orig.getName(),
                     Font.BOLD,
                     orig.getSize());
               this.setFont(font);
               if (showRelatedIcons) {
                  this.setIcon(relatedIcon);
               }
            } else {
               setForeground(Color.black);
               setFont(list.getFont());
               if (showRelatedIcons) {
                  this.setIcon(transparentIcon);
               }
            }
            
         }
         // When enabled, this replaces any icon chosen above: the white pointer for a selected
         // row, the transparent icon otherwise.
         if (showSelectedIcons) {
            if (isSelected) {
               this.setIcon(selectedItemIcon);
            } else {
               this.setIcon(new ImageIcon(this.getClass().getResource("/image/transparent_4x7.gif")));
            }
         }
         
         // The value is the NameVO from getElementAt, so the cell shows its toString text.
         if (value != null) {
            setText(value.toString());
         } else {
            setText("");
         }
         setEnabled(list.isEnabled());
         
         // The look-and-feel focus border marks the focused cell; other cells get an empty 1-pixel
         // border.
         setBorder(cellHasFocus ?
            UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder);
         return this;
      }
   }

   /**
    * Holds the groups in sorted display order, together with the related-to IDs and the selected
    * data source ID that decide highlighting.
    */
   public class NameModel
      extends AbstractListModel
   {
      private Comparator comparator;
      private ArrayList data = new ArrayList();
      private ArrayList relatedToList = new ArrayList();
      private List nameVOGroupList;
      private long relatedDsrcID;

      public NameModel() {
         super();
         // Orders groups by last name and then by first name; a null name sorts after a non-null
         // one, and two nulls count as equal. For example, ("Smith", "Ann") against (null, "Bob")
         // gives -1, so Smith comes first. A non-NameVOGroup argument throws
         // IllegalArgumentException with a message from the resource bundle.
         comparator = new Comparator() {
            
            public int compare(Object first, Object second) {

               int compareCount = 0;

               if (first != null && first instanceof NameVOGroup &&
                   second != null && second instanceof NameVOGroup) { 

                  NameVO firstNameVO =  ((NameVOGroup)first).getNameVO();
                  NameVO secondNameVO = ((NameVOGroup)second).getNameVO();
   
                  if
                     (firstNameVO.getLastName() != null &&
                      secondNameVO.getLastName() != null)
                  {
                     // String.compareTo is case-sensitive, so "Baker" sorts before "adams" because
                     // 'B' (66) is less than 'a' (97).
                     compareCount =
                        firstNameVO.getLastName().
                        compareTo(secondNameVO.getLastName());
                  } else if
                     (firstNameVO.getLastName() == null &&
                      secondNameVO.getLastName() != null)
                  {
                     compareCount = 1;
                  } else if
                     (firstNameVO.getLastName() != null &&
                      secondNameVO.getLastName() == null)
                  {
                     compareCount = -1;
                  }
                  if (compareCount == 0) {
                     if
                        (firstNameVO.getFirstName() != null &&
                         secondNameVO.getFirstName() != null)
                     {
                        compareCount =
                           firstNameVO.getFirstName().
                           compareTo(secondNameVO.getFirstName());
                     } else if
                        (firstNameVO.getFirstName() == null &&
                         secondNameVO.getFirstName() != null)
                     {
                        compareCount = 1;
                     } else if
                        (firstNameVO.getFirstName() != null &&
                         secondNameVO.getFirstName() == null)
                     {
                        compareCount = -1;
                     }
                  }

               } else { 
               
                  ResourceBundle easVisualizerResources =
                     ResourceBundle.getBundle("resource/easVisualizer");
                  
                  throw(
                     new IllegalArgumentException(
                        easVisualizerResources.
                           getString("BothArgumentsMustBeNameVOObjects")));
                           
               }
               
               return compareCount;
               
            }
         };
      }

      /**
       * Returns the group's NameVO rather than the group itself, so the renderer receives a NameVO
       * as its value.
       */
      public Object getElementAt(int index) {
         return ((NameVOGroup)data.get(index)).getNameVO();
      }

      public int getSize() {
         return data.size();
      }

      /**
       * Keeps a reference to the given collection, which must be a List, then copies it, sorts the
       * copy and notifies listeners. A null argument leaves the list empty.
       */
      public void setData(Collection data) {
         this.nameVOGroupList = (List)data;
         this.data.clear();
         if (data!=null) {
            this.data.addAll(data);
         }

         Collections.sort(this.data, comparator);
         this.fireContentsChanged(this, 0, this.data.size());
      }

      /**
       * A null list clears the related IDs. Every row is refreshed, since any row's highlight may
       * change.
       */
      public void setRelatedToList(List inData) {
         relatedToList.clear();
         if (inData!=null) {
            relatedToList.addAll(inData); 
         }
         this.fireContentsChanged(this, 0, this.data.size());
      }

      /**
       * Fires no event; callers must repaint, as NameList.setRelatedToDataSourceID does.
       */
      public void setRelatedToDataSourceID( long inDataSourceID ) {
         relatedDsrcID = inDataSourceID;
      }

      protected boolean getIsRelatedValue(NameVOGroup nameVOGroup) {
         // a name is related when it comes from the selected data source account
         if (relatedDsrcID>0) {
            if (nameVOGroup.getDataSourceAcctIDList().contains(new Long(relatedDsrcID))) {
               return true;
            }
         }
         if (relatedToList==null || relatedToList.size()==0)
            return false;

         List categoryEntityAttributeIDList =  nameVOGroup.getAttributeIDList();
         Iterator categoryEntityAttributeIDListIterator =
            categoryEntityAttributeIDList.iterator();
         boolean isRelated = false;
         Long categoryEntityAttributeID;
         
         while (categoryEntityAttributeIDListIterator.hasNext()) {
            categoryEntityAttributeID =
               (Long)categoryEntityAttributeIDListIterator.next();
            if (relatedToList.contains(categoryEntityAttributeID)) {
               isRelated = true;
               break;
            }
         }
         return isRelated;
      }   // getIsRelatedValue

   }  // class NameModel
   
   
   /**
    * Caches one child per row, each with a settable description, so descriptions written by
    * setRelatedToList survive later lookups.
    */
   protected class FixedAccessibleJList
      extends JList.AccessibleJList
   {
      ArrayList accessibleChildren = new ArrayList();
      
      protected FixedAccessibleJList() {
         super();
      }

      public Accessible getAccessibleChild(int inIndex) {
         // Indexes at or beyond the model size have no child and return null.
         if (inIndex >= getModel().getSize()) {
            return null;
         }
         // New children are inserted at inIndex, which requires inIndex to be no greater than the
         // cache size; asking in ascending order keeps this true.
         if (accessibleChildren.size() <= inIndex) {
            FixedAccessibleJListChild returnObj =
               new FixedAccessibleJListChild(NameList.this, inIndex);
            accessibleChildren.add(inIndex, returnObj);
            return returnObj;
         } else {
            JList.AccessibleJList.AccessibleJListChild tmpObj =
               (JList.AccessibleJList.AccessibleJListChild)accessibleChildren.get(inIndex);
            if (tmpObj != null) {
               return tmpObj;
            } else {
               FixedAccessibleJListChild returnObj =
                  new FixedAccessibleJListChild(NameList.this, inIndex);
               accessibleChildren.add(inIndex, returnObj);
               return returnObj;
            }
         }
      }

      protected class FixedAccessibleJListChild
         extends JList.AccessibleJList.AccessibleJListChild
      {
         String accessibleDescription;
         public FixedAccessibleJListChild(JList list, int inIndex) {
            super(list, inIndex);
         }
         
         /**
          * Returns a description that has been set, and otherwise the default one.
          */
         public String getAccessibleDescription() {
            if (accessibleDescription == null) {
               return super.getAccessibleDescription();
            } else {
               return accessibleDescription;
            }
         }

         public void setAccessibleDescription(String inDescription) {
            accessibleDescription = inDescription;
         }
      }
   }


/**
 * Lazily creates the custom accessible list once and stores it in the inherited accessibleContext
 * field, so every later call returns the same instance and its cached children.
 */
public AccessibleContext getAccessibleContext() {
   if (accessibleContext == null) {
      accessibleContext = new FixedAccessibleJList();
   }
   return accessibleContext;
}

} // class NameList
