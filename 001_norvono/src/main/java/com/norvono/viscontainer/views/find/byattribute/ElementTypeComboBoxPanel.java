package com.norvono.viscontainer.views.find.byattribute;

import com.norvono.attributetype.AttributeTypeVO;
import com.norvono.numbertype.NumberTypeVO;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.common.MenuScrollHandler;
import com.norvono.viscontainer.views.find.Utilities;
import com.norvono.viscontainer.views.find.byattribute.elementtype.AttributeElementType;
import com.norvono.viscontainer.views.find.byattribute.elementtype.NumberElementType;
import com.norvono.viscontainer.views.find.byattribute.elementvaluepanel.AddressElementValuePanel;
import com.norvono.viscontainer.views.find.byattribute.elementvaluepanel.DataSourceElementValuePanel;
import com.norvono.viscontainer.views.find.byattribute.elementvaluepanel.DateAttributeElementValuePanel;
import com.norvono.viscontainer.views.find.byattribute.elementvaluepanel.ElementValuePanel;
import com.norvono.viscontainer.views.find.byattribute.elementvaluepanel.EmailElementValuePanel;
import com.norvono.viscontainer.views.find.byattribute.elementvaluepanel.LoadDateElementValuePanel;
import com.norvono.viscontainer.views.find.byattribute.elementvaluepanel.NameElementValuePanel;
import com.norvono.viscontainer.views.find.byattribute.elementvaluepanel.NumberElementValuePanel;
import com.norvono.viscontainer.views.find.byattribute.elementvaluepanel.StringAttributeValuePanel;
import com.sun.java.swing.plaf.motif.MotifComboBoxUI;
import com.sun.java.swing.plaf.windows.WindowsComboBoxUI;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

class ElementTypeComboBoxPanel extends JPanel {


    private static final long serialVersionUID = 1L;

    //JComboBox which has a customized look and behavior to allow
    //drill-down to multiple-level menus (like a regular JMenu to which sub-menus were added
    private CascadingMenuComboBox elementTypeComboBox;
    private JPopupMenu popupMenu = new JPopupMenu();
    private ElementTypeRowPanel parentElementTypeRowPanel;
    private ActionListener actionListener;
    private ElementTypeMenuItem currentlySelectedElementTypeMenuItem;
    private Map elementTypeMenuItemMap = new HashMap();
	
    //define how many menu items should be shown in the menu w/o scrolling
    private static final int SCROLL_TRIGGER_COUNT = 20;


    ElementTypeComboBoxPanel(ElementTypeRowPanel parentElementTypeRowPanel) {
        super();

        this.parentElementTypeRowPanel = parentElementTypeRowPanel;
		
        setBorder(BorderFactory.createLineBorder(ElementTypeRowCollectionPanel.BORDER_COLOR));
		
        GridBagLayout layout = new GridBagLayout();
        this.setLayout(layout);
		
        // The row starts at -1 so the first increment puts the label in row 0, the combo in row 1
        // and the filler in row 2.
        int row = -1;
		
        //Combo Panel - row panel
        JLabel label = new JLabel(Utilities.getNLS("AttributeTypeLabel"));
        row++;
        layout.setConstraints(label, new GridBagConstraints(0, row, 1, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(ElementTypeRowCollectionPanel.INDENT, ElementTypeRowCollectionPanel.INDENT, 0, 0), 0, 0));
        this.add(label);

        // initPopupMenu must run before the combo box is built. The CascadingMenuComboBox
        // constructor reads popupMenu.getComponent(0) and casts it to ElementTypeMenuItem, and the
        // actionListener field must be set before any item is added.
        initPopupMenu();
        elementTypeComboBox = new CascadingMenuComboBox(popupMenu);
        label.setLabelFor(elementTypeComboBox);
        adjustPreferredSizeOfElementTypeComboBox();
        row++;
        layout.setConstraints(elementTypeComboBox, new GridBagConstraints(0, row, 1, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(2, ElementTypeRowCollectionPanel.INDENT, 0, ElementTypeRowCollectionPanel.INDENT), 0, 0));	
        this.add(elementTypeComboBox);

                            
        createFillerPanel(layout, row);
    }

    /**
     * Focus is passed to the combo box, because the panel itself has nothing to focus.
     */
    public void requestFocus() {
        elementTypeComboBox.requestFocus();
    }

    /**
     * Adjusts the preferred size of the ElementTypComboBox 
     * based on the text in the menu items which it contains
     */
    private void adjustPreferredSizeOfElementTypeComboBox() {
        // The width is sized to the combo text, not the longer menu text. For example, if the
        // widest combo text measures 170 px, the preferred width becomes 200. Only the width is
        // replaced; the height stays the combo's own preferred height. This runs after
        // initPopupMenu, so the map is already filled.
        int maxTextWidth = 0;
        FontMetrics fontMetrics = elementTypeComboBox.getFontMetrics(elementTypeComboBox.getFont());

        Collection menuItemList = elementTypeMenuItemMap.values();
        for (Iterator i = menuItemList.iterator(); i.hasNext();) {
            ElementTypeMenuItem menuItem = (ElementTypeMenuItem)i.next();
            //Get the text width that corresponds to what would appear
            //in the ElementTypeComboBox if the JMenuItem was selected
            String text = menuItem.getTextForElementTypeComboBox();
            Rectangle2D stringBounds = fontMetrics.getStringBounds(text, elementTypeComboBox.getGraphics());
            int textWidth = (int) stringBounds.getWidth();
            if (maxTextWidth < textWidth) maxTextWidth = textWidth;
        }
		
        Dimension preferredSize = elementTypeComboBox.getPreferredSize();
        //add some padding to allow space for elementTypeComboBox's decorations
        preferredSize.width = (maxTextWidth + 30);
        elementTypeComboBox.setPreferredSize(preferredSize);

    }

    /**
     * Get the name (i.e. the text un-abbreviated) of the 
     * menu item currently selected in the ElementTypeComboBox 
     */
    public String getCurrentElementTypeMenuItemName() {
        // This returns the full menu text, for example "PHONE (Home phone)", not the shorter combo
        // text. That is the key form invokeElementTypeMenuItemByName expects, so the two methods
        // round-trip.
        return this.currentlySelectedElementTypeMenuItem.getText();
    }
	
    /**
     * Set the menu item in ElementTypeComboBox based on the name of the menu item
     */
    public void invokeElementTypeMenuItemByName(String elementTypeMenuItemName) {
        //set the new menu item
        ElementTypeMenuItem elementTypeMenuItem = (ElementTypeMenuItem)this.elementTypeMenuItemMap.get(elementTypeMenuItemName);
        // The name must be a full menu text key from elementTypeMenuItemMap, such as a value from
        // getCurrentElementTypeMenuItemName. An unknown name gives null, and
        // adjustRowPanelContentsBasedOnMenuItem dereferences it straight away. If two items share
        // a text, the one built last wins.
        adjustRowPanelContentsBasedOnMenuItem(elementTypeMenuItem);
    }

    /**
     * Modify the user interface of the current ElementTypeRowPanel
     * based on which ElementTypeMenuItem menu item the user has selected
     */
    private void adjustRowPanelContentsBasedOnMenuItem(ElementTypeMenuItem selectedElementTypeMenuItem) {
        //set current element type menu item
        this.currentlySelectedElementTypeMenuItem = selectedElementTypeMenuItem;
		
        //change the text to display the combo box of the ElementTypeRowPanel
        elementTypeComboBox.setModel(new DefaultComboBoxModel(new Object[]{currentlySelectedElementTypeMenuItem.getTextForElementTypeComboBox()}));

        //set the tooltip for the elementTypeComboBox to enable
        //user to see the complete text
        String tooltip = currentlySelectedElementTypeMenuItem.getToolTipTextForElementTypeComboBox();
        // A null tooltip clears any tooltip left by the previously selected item.
        elementTypeComboBox.setToolTipText(tooltip);
		
        //change the ElementValuePanel
        ElementValuePanel newValuePanel = currentlySelectedElementTypeMenuItem.createElementValuePanel(); 
        // The new panel is placed in the row before it is asked for focus.
        parentElementTypeRowPanel.setElementValuePanel(newValuePanel);
        newValuePanel.requestFocus();
    }

    private void initPopupMenu() {

        actionListener = new ActionListener() {	
            public void actionPerformed(ActionEvent evt) {
                ElementTypeMenuItem selectedElementTypeMenuItem = (ElementTypeMenuItem) evt.getSource();
                adjustRowPanelContentsBasedOnMenuItem(selectedElementTypeMenuItem);
            }
        };

        // This item has to be the first component added to popupMenu. The combo box takes its
        // initial text from component 0 and casts it, so a JMenu in that slot would throw a
        // ClassCastException.
        ElementTypeMenuItem menuItem = new ElementTypeMenuItem(Utilities.getNLS("Name")) {
            public ElementValuePanel createElementValuePanel() {
                return new NameElementValuePanel();
            }
        };
        //make this menu item the default when the combo box is initialized
        initPopupMenuItem(popupMenu, menuItem);
        // Only the selection field is set here. No value panel is created, so the row's initial
        // value panel is not set up by this class.
        currentlySelectedElementTypeMenuItem = menuItem;

        menuItem = new ElementTypeMenuItem(Utilities.getNLS("Address")) {
            public ElementValuePanel createElementValuePanel() {
                return new AddressElementValuePanel();
            }
        };
        initPopupMenuItem(popupMenu, menuItem);

        menuItem = new ElementTypeMenuItem(Utilities.getNLS("Email")) {
            public ElementValuePanel createElementValuePanel() {
                return new EmailElementValuePanel();
            }
        };
        initPopupMenuItem(popupMenu, menuItem);

        JMenu attributeMenu = initAttributesMenu(actionListener);
        popupMenu.add(attributeMenu);

        JMenu numberMenu = initNumbersMenu(actionListener);
        popupMenu.add(numberMenu);

        menuItem = new ElementTypeMenuItem(Utilities.getNLS("DataSource")) {
            public ElementValuePanel createElementValuePanel() {
                return new DataSourceElementValuePanel();
            }
        };
        initPopupMenuItem(popupMenu, menuItem);

        menuItem = new ElementTypeMenuItem(Utilities.getNLS("LoadDate")) {
            public ElementValuePanel createElementValuePanel() {
                return new LoadDateElementValuePanel();
            }
        };
        initPopupMenuItem(popupMenu, menuItem);
		
    }

    private JMenu initAttributesMenu(ActionListener actionListener) {
        JMenu jmenu = new JMenu(Utilities.getNLS("Characteristics"));
		
        //grab the list of attributes from AppState and order
        //alphabetically by type prior to adding to menu
        List attrmap = new ArrayList();
        // The map's values are copied into a list so they can be sorted. The result is ordered by
        // type, ignoring case.
        attrmap.addAll(AppState.getInstance().getAttributeTypeList().values());
        sortAttributeTypeListByType(attrmap);
		
        // A scroll handler is attached only when there are more than SCROLL_TRIGGER_COUNT items,
        // that is 21 or more. Up to 20 items are shown without scrolling.
        if (attrmap.size() > SCROLL_TRIGGER_COUNT) {
            new MenuScrollHandler(jmenu, SCROLL_TRIGGER_COUNT, 240);
        }
		
        ElementTypeMenuItem menuItem;
        for (Iterator iter = attrmap.iterator(); iter.hasNext();) {
            AttributeTypeVO attributeType = (AttributeTypeVO) iter.next();
            //cast this attribute type to a date-type attribute if
            //possible; otherwise use a String-Type attribute
            if (attributeType.getDataType() != null && attributeType.getDataType().equalsIgnoreCase("DATE")) {
                menuItem = new DateAttributeMenuItem(new AttributeElementType(attributeType.getType(), attributeType.getDescript(), attributeType.getDataType()));
                initSubMenuItem(jmenu, menuItem);
            } else {
                menuItem = new StringAttributeMenuItem(new AttributeElementType(attributeType.getType(), attributeType.getDescript(), attributeType.getDataType()));
                initSubMenuItem(jmenu, menuItem);
            }
		 
        }		
        return jmenu;
    }

    private void sortAttributeTypeListByType(List attrTypeList) {
        Comparator typeComparator = new Comparator() {
            public int compare(java.lang.Object attrType1, java.lang.Object attrType2) {
                int comparison = 0;
				
                // A null element compares equal to anything, so it stays wherever the stable sort
                // leaves it.
                if ( attrType1 != null && attrType2 != null) {
                    comparison = ((AttributeTypeVO) attrType1).getType().compareToIgnoreCase(((AttributeTypeVO) attrType2).getType());
                }
				
                return comparison;
            }				
        };
        Collections.sort(attrTypeList, typeComparator);
    }
	
    private JMenu initNumbersMenu(ActionListener actionListener) {
        JMenu jmenu = new JMenu(Utilities.getNLS("Numbers"));
	
        //grab the list of numbers from AppState and order alphabetically by type prior to adding to menu
        List numbersList = AppState.getInstance().getNumberTypeList();
        // The list is sorted as returned, without a copy, unlike the attribute list above.
        sortNumberTypeListByType(numbersList);
		
        if (numbersList.size() > SCROLL_TRIGGER_COUNT) {
            new MenuScrollHandler(jmenu, SCROLL_TRIGGER_COUNT, 240);
        }
		
	
        for (Iterator iter = numbersList.iterator(); iter.hasNext();) {
            NumberTypeVO numberType = (NumberTypeVO) iter.next();
            ElementTypeMenuItem numMenuItem = new NumberMenuItem(numberType.getType(), numberType.getDescript());
            initSubMenuItem(jmenu, numMenuItem);
        }
        return jmenu;
    }
	
    private void sortNumberTypeListByType(List numbersList) {
        Comparator typeComparator = new Comparator() {
            public int compare(java.lang.Object numberType1, java.lang.Object numberType2) {
                // There is no null check here, so every element and its type must be non-null.
                return ((NumberTypeVO) numberType1).getType().compareToIgnoreCase(((NumberTypeVO) numberType2).getType());
            }				
        };
        Collections.sort(numbersList, typeComparator);
    }	

    private void initPopupMenuItem(JPopupMenu jPopupMenu, JMenuItem jmenuItem) {
        jmenuItem.addActionListener(actionListener);
        jPopupMenu.add(jmenuItem);
    }


    private void initSubMenuItem(JMenu jmenu, JMenuItem menuItem) {
        menuItem.addActionListener(actionListener);
        jmenu.add(menuItem);
    }
	
    private void createFillerPanel(GridBagLayout layout, int row) {
        JPanel fillerPanel = new JPanel();
        row++;
        // gridwidth and gridheight are REMAINDER, and weighty is 1. The filler takes all
        // extra vertical space, which keeps the label and combo at the top. The row increment only
        // changes the local copy.
        layout.setConstraints(fillerPanel, new GridBagConstraints(0, row, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, 0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));
        this.add(fillerPanel);
    }




    /**
     * This class is a JComboBox which has a customized look and behavior
     * to allow drill-down to multiple-level menus like a regular JMenu
	 * 
     * where a menu item that has a sub-menu does not display a pop-up
     * menu when selected - it displays the JPopupMenu as soon
     * as the mouse enters the parent menu
     */
    private static class CascadingMenuComboBox extends JComboBox {

	  private static final long serialVersionUID = 1L;

	  private JPopupMenu popupMenu;


	  CascadingMenuComboBox(JPopupMenu popupMenu) {
		this.popupMenu = popupMenu;
		
		//initialize the text to be displayed in the combo
		//to be the same as the first item in the the popup menu
		this.setModel(new DefaultComboBoxModel(new Object[]{((ElementTypeMenuItem)popupMenu.getComponent(0)).getTextForElementTypeComboBox()}));
		
		//add mouse listener to JComboBox so JPopupMenu is shown whenever
		//user mouse-clicks inside the combo box
		this.addMouseListener(new MouseAdapter() {
		  public void mousePressed(MouseEvent me) {
			showDropdown();
		  }
		});
		
	  }
		
	  private void showDropdown() {
		// getBounds is in the parent's coordinates, so the menu is shown relative to the parent,
		// starting just below the combo's bottom edge.
		Rectangle rec = getBounds();
		//show the drop-down menu directly below the combo box
		popupMenu.show(getParent(), rec.x, (rec.y + rec.height));
	  }

	  /**
	   * JComboBox calls setUI from its own constructor, before this.popupMenu is assigned. The UIs
	   * built here must therefore only reach popupMenu from event handlers, never while being
	   * installed. Any look and feel other than Metal or Motif gets the Windows-based UI.
	   */
	  public void setUI(ComboBoxUI ui) {
		ComboBoxUI newUI = null;
						
		//the popup is always shown from the event handler, not
		//from the UI so provide a null popup
		if (ui instanceof MetalComboBoxUI) {
		  newUI = new CascadingMenuMetalComboBoxUI();
		} else if (ui instanceof MotifComboBoxUI) {
		  newUI = new CascadingMenuMotifComboBoxUI();
		} else {
		  newUI = new CascadingMenuWindowsComboBoxUI();
		}	
		super.setUI(newUI);
	  }

	  /**
	   * This replaces the UI's built-in list popup, so the combo never shows its own list. The
	   * cascading JPopupMenu is shown instead. isVisible always returns false, so the UI treats
	   * the popup as closed.
	   */
	  private class NullComboPopup implements ComboPopup {
		/**
		 * The UI installs this listener on the combo. A down arrow opens the cascading menu; every
		 * other key is ignored.
		 */
		public KeyListener getKeyListener() {
		  return new KeyListener() {

			public void keyPressed(KeyEvent evt) {
			  //always show the popup when the down-arrow is pressed
			  if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
				showDropdown();
			  }
			}
				
			public void keyReleased(KeyEvent evt) {
			  //do nothing ..
			}
				
			public void keyTyped(KeyEvent evt) {
			  //do nothing ..
			}
				
		  };
		}
			
		public MouseListener getMouseListener() {
		  return new MouseListener() {
			public void mouseClicked(MouseEvent evt) {
			  //do nothing ..
			}
				
			public void mouseEntered(MouseEvent evt) {
			  //do nothing ..
			}
				
			public void mouseExited(MouseEvent evt) {
			  //do nothing ..	
			}
				
			public void mousePressed(MouseEvent evt) {
			  //do nothing ..
			}
				
			public void mouseReleased(MouseEvent evt) {
			  //do nothing ..	
			}
		  };
		}
			
		public MouseMotionListener getMouseMotionListener() {
		  return new MouseMotionListener() {
			public void mouseDragged(MouseEvent e) {
			  //do nothing ..	
			}

			public void mouseMoved(MouseEvent e) {
			  //do nothing ..	
			}
				
		  };
		}

		public void  	hide() {
		  //do nothing ..
		}
			

		public boolean 	isVisible() {
		  //do nothing ..
		  return false;
		}

		
		public void  	show() {
		  //do nothing ..
		}
		
		public void 	uninstallingUI() {
		  //do nothing ..
		}
		
		/**
		 * A new empty JList is returned on each call because the combo's single model entry is
		 * never chosen from a list.
		 */
		public JList getList() {
		  return new JList();
		}
		
	  }
		
		
	  private class CascadingMenuMetalComboBoxUI extends MetalComboBoxUI {
		protected ComboPopup createPopup() {
		  return new NullComboPopup();
		}
			
		//provide additional behavior to display JPopupMenu above ElementRowPanel
		protected JButton createArrowButton() {
		  // The arrow button is a separate child component, so presses on it don't reach the
		  // combo's own mouse listener. Without this listener, clicking the arrow would open
		  // nothing.
		  JButton arrowButton = super.createArrowButton();
		  arrowButton.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent me) {
              showDropdown();
            }
          });
		  return arrowButton;
		}


	  }
		
	  private class CascadingMenuMotifComboBoxUI extends MotifComboBoxUI {

		private static final long serialVersionUID = 1L;

		protected ComboPopup createPopup() {
		  return new NullComboPopup();
		}
		
		//provide additional behavior to display JPopupMenu above ElementRowPanel
		protected JButton createArrowButton() {
		  JButton arrowButton = super.createArrowButton();
		  arrowButton.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent me) {
              showDropdown();
            }
          });
		  return arrowButton;
		}


	  }

	  private class CascadingMenuWindowsComboBoxUI extends WindowsComboBoxUI {
		protected ComboPopup createPopup() {
		  return new NullComboPopup();
		}
		
		//provide additional behavior to display JPopupMenu above ElementRowPanel
		protected JButton createArrowButton() {
		  JButton arrowButton = super.createArrowButton();
		  arrowButton.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent me) {
              showDropdown();
            }
          });
		  return arrowButton;
		}


	  }
		

    }

		
    private abstract class ElementTypeMenuItem extends JMenuItem {
      private static final long serialVersionUID = 1L;

		/**
		 * Each item registers itself in the outer map under its text. An item with a duplicate
		 * text replaces the earlier entry.
		 */
		public ElementTypeMenuItem(String text) {
			super(text);
            //Add menu item to map so it can be accessed by name
			elementTypeMenuItemMap.put(text, this);
        }
		/**
		 * For menu items which share the same text
		 * as its corresponding combo box item, this method
		 * is as simple as calling getText()
		 */
		public String getTextForElementTypeComboBox() {
			return getText();
        }
		
		/**
		 * This default implementation for your convenience returns null
		 * but if you wish to implement tooltips for your menu items
		 * you can override this method

		 */
        public String getToolTipTextForElementTypeComboBox() {
			return null;
        }
        
        public abstract ElementValuePanel createElementValuePanel();
    }


    private class DateAttributeMenuItem extends AttributeMenuItem {
      private static final long serialVersionUID = 1L;

		public DateAttributeMenuItem(AttributeElementType attributeElementType) {
			super(attributeElementType);
        }

        public ElementValuePanel createElementValuePanel() {
            return new DateAttributeElementValuePanel(attributeElementType); 
        }
    }

    private class StringAttributeMenuItem extends AttributeMenuItem {
      private static final long serialVersionUID = 1L;

		public StringAttributeMenuItem(AttributeElementType attributeElementType) {
			super(attributeElementType);
        }

        public ElementValuePanel createElementValuePanel() {
            return new StringAttributeValuePanel(attributeElementType);
        }

    }
    
    private abstract class AttributeMenuItem extends ElementTypeMenuItem {
      private static final long serialVersionUID = 1L;

	  protected AttributeElementType attributeElementType;
	  
      public AttributeMenuItem(AttributeElementType attributeElementType) {
        // The base constructor has already put this item in elementTypeMenuItemMap under the empty
        // text. The constructor below puts it again under its final text, so the empty key always
        // points at the most recently built attribute or number item.
        super("");
        this.attributeElementType = attributeElementType;
        //Combo-box string will be just the attribute type ..
        //Menu item string will include the attrDesc in parenthesis if any ..
        setText(determineMenuItemText());
        //Add menu item to map under its final text
        elementTypeMenuItemMap.put(getText(), this);
      }
	  
      /**
       * This returns the type, plus the description in parentheses when the description is
       * non-empty. For example, type "PHONE" with description "Home phone" gives "PHONE (Home
       * phone)", while a null or empty description gives just "PHONE".
       */
      private String determineMenuItemText() {
            String text =  this.attributeElementType.getAttrType();
            
            if (this.attributeElementType.getAttrDesc() != null && this.attributeElementType.getAttrDesc().length() > 0) {
                StringBuffer buf = new StringBuffer();
                buf.append(this.attributeElementType.getAttrType());
                buf.append(" (");
                buf.append(this.attributeElementType.getAttrDesc());
                buf.append(")");
                text = buf.toString();
            }
            return text;
      }
	  
	  /**
	   * The combo shows only the attribute type, which is narrower than the menu text.
	   */
	  public String getTextForElementTypeComboBox() {
            return this.attributeElementType.getAttrType();
       }

      /**
      * If the attribute description is available ..
      * return it as tool tip, otherwise return null
      */
      public String getToolTipTextForElementTypeComboBox() {
            if (this.attributeElementType.getAttrDesc() != null && this.attributeElementType.getAttrDesc().length() > 0)
                return this.attributeElementType.getAttrDesc();
            else
                return null;
        }
    }

    private class NumberMenuItem extends ElementTypeMenuItem {
      private static final long serialVersionUID = 1L;

	  private NumberElementType numberElementType;
	  
      public NumberMenuItem(String type, String desc) {
		// The item is registered under the empty text here and under its final text below, the
		// same as AttributeMenuItem.
		super("");
		
		numberElementType = new NumberElementType(type, desc);
        //Combo-box string will be just the Number type ..
        //Menu item string will include the Number desc in parenthesis if any ..
        setText(determineMenuItemText());
        //Add menu item to map under its final text
        elementTypeMenuItemMap.put(getText(), this);
      }
        
      /**
       * This uses the same rule as for attributes. Type "ACCT" with description "Account" gives
       * "ACCT (Account)".
       */
      private String determineMenuItemText() {
            String text = numberElementType.getNumType();
            
            if (numberElementType.getNumDesc() != null && numberElementType.getNumDesc().length() > 0) {
                StringBuffer buf = new StringBuffer();
                buf.append(numberElementType.getNumType());
                buf.append(" (");
                buf.append(numberElementType.getNumDesc());
                buf.append(")");
                text = buf.toString();
            }
            return text;
      }
       
      public String getTextForElementTypeComboBox() {
            return numberElementType.getNumType();
       }
      /**
      * If the Number description is available ..
      * return it as tool tip, otherwise return null
      */
      public String getToolTipTextForElementTypeComboBox() {
            if (numberElementType.getNumDesc() != null && numberElementType.getNumDesc().length() > 0)
                return numberElementType.getNumDesc();
            else
                return null;
        }
        public ElementValuePanel createElementValuePanel() {
            return new NumberElementValuePanel(numberElementType);
        }
    }
   
}
