/*
 * Builds the element-type chooser used by a query row: a label over a combo box whose dropdown is
 * replaced by a cascading JPopupMenu of fixed items plus "Characteristics" and "Numbers" submenus
 * filled from AppState. Every menu item registers itself by its menu text in
 * elementTypeMenuItemMap. Picking an item, by the shared action listener or by name, makes it
 * current. It then shows its short text and tooltip in the combo box, creates its value panel,
 * hands that panel to the parent row panel and focuses it. The popup must be filled before the
 * combo box is built, because the combo box reads its first entry.
 */
package com.norvono.swing.query;

import com.norvono.attributetype.AttributeTypeVO;
import com.norvono.viscontainer.common.AppState;
import com.norvono.numbertype.NumberTypeVO;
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
import java.util.ArrayList;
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
	/**
	 * Holds only the single text of the current item; the menu, not a list model, offers the
	 * choices.
	 */
	private CascadingMenuComboBox elementTypeComboBox;
	/**
	 * Shared with the combo box, which shows it on mouse press, arrow-button press or the
	 * down-arrow key.
	 */
	private JPopupMenu popupMenu = new JPopupMenu();
	private ElementTypeRowPanel parentElementTypeRowPanel;
	private ActionListener actionListener;
	/**
	 * Starts as the "Name" item; changed only in adjustRowPanelContentsBasedOnMenuItem.
	 */
	private ElementTypeMenuItem currentlySelectedElementTypeMenuItem;
	/**
	 * Maps menu text to item, filled by the item constructors; when two items have the same text,
	 * the one created later wins.
	 */
	private Map elementTypeMenuItemMap = new HashMap();

	ElementTypeComboBoxPanel(ElementTypeRowPanel parentElementTypeRowPanel) {
		super();

		this.parentElementTypeRowPanel = parentElementTypeRowPanel;

		setBorder(BorderFactory
				.createLineBorder(ElementTypeRowCollectionPanel.BORDER_COLOR));
		GridBagLayout gridbag = new GridBagLayout();
		setLayout(gridbag);
		int y = -1;

		JLabel elementTypeLabel = new JLabel(Utilities
				.getString("AttributeTypeLabel"));

		y = y + 1;
		gridbag.setConstraints(elementTypeLabel, new GridBagConstraints(0, y, 1,
				1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(ElementTypeRowCollectionPanel.INDENT,
						ElementTypeRowCollectionPanel.INDENT, 0, 0), 0, 0));
		add(elementTypeLabel);

		// Must precede the combo box: its constructor casts popup component 0 to
		// ElementTypeMenuItem and uses its text as the initial value.
		initPopupMenu();
		elementTypeComboBox = new CascadingMenuComboBox(popupMenu);
		elementTypeLabel.setLabelFor(elementTypeComboBox);

		// Runs after the map is filled and the combo box exists, since it measures every
		// registered item's combo text with the box's font.
		adjustPreferredSizeOfElementTypeComboBox();
		
		y = y + 1;
		gridbag.setConstraints(elementTypeComboBox, new GridBagConstraints(0, y,
				1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(2, ElementTypeRowCollectionPanel.INDENT, 0,
						ElementTypeRowCollectionPanel.INDENT), 0, 0));
		add(elementTypeComboBox);
		// The filler goes in the row below the combo box and takes the spare height.
		createFillerPanel(gridbag, y);
	}

	public void requestFocus() {
		elementTypeComboBox.requestFocus();
	}

	/**
	 * The width becomes the widest combo text plus 30 pixels for the arrow and padding; for
	 * example, a widest text of 120 pixels gives 150. Only the width is changed; the height stays
	 * as the box reported it.
	 */
	private void adjustPreferredSizeOfElementTypeComboBox() {
		FontMetrics fontMetrics = elementTypeComboBox
				.getFontMetrics(elementTypeComboBox.getFont());
		int maxElementTypeSize = 0;

		for (Iterator items = elementTypeMenuItemMap.values().iterator(); items
				.hasNext();) {
			ElementTypeMenuItem item = (ElementTypeMenuItem) items.next();

			int cellSize = (int) fontMetrics.getStringBounds(
					item.getTextForElementTypeComboBox(),
					elementTypeComboBox.getGraphics()).getWidth();

			if (maxElementTypeSize < cellSize)
				maxElementTypeSize = cellSize;
		}
		Dimension dimensionToUse = elementTypeComboBox.getPreferredSize();
		dimensionToUse.width = maxElementTypeSize + 30;
		elementTypeComboBox.setPreferredSize(dimensionToUse);
	}

	/**
	 * Returns the full menu text, which for attribute and number items includes the description.
	 * Because that text is the map key, the value can be passed back to
	 * invokeElementTypeMenuItemByName.
	 */
	public String getCurrentElementTypeMenuItemName() {
		return currentlySelectedElementTypeMenuItem.getText();
	}
	/**
	 * The name must be the text of an existing menu item; the map lookup is passed on without a
	 * null check.
	 */
	public void invokeElementTypeMenuItemByName(String elementTypeMenuItemName) {
		adjustRowPanelContentsBasedOnMenuItem((ElementTypeMenuItem)elementTypeMenuItemMap.get(elementTypeMenuItemName));
	}
	/**
	 * Both the popup action listener and invokeElementTypeMenuItemByName come here. Each call
	 * builds a fresh value panel, so any earlier value entered in the row is replaced.
	 */
	private void adjustRowPanelContentsBasedOnMenuItem(
			ElementTypeMenuItem elementTypeMenuItem) {
		currentlySelectedElementTypeMenuItem = elementTypeMenuItem;
		// Replacing the whole model keeps exactly one entry, so the box always displays the
		// current item's short text.
		elementTypeComboBox.setModel(new DefaultComboBoxModel(
				new Object[] { elementTypeMenuItem.getTextForElementTypeComboBox() }));
		elementTypeComboBox.setToolTipText(elementTypeMenuItem
				.getToolTipTextForElementTypeComboBox());
		ElementValuePanel elementValuePanel = elementTypeMenuItem
				.createElementValuePanel();
		parentElementTypeRowPanel.setElementValuePanel(elementValuePanel);
		elementValuePanel.requestFocus();
	}

	/**
	 * The listener is assigned first because initPopupMenuItem and initSubMenuItem attach
	 * this.actionListener. The items are added in menu order: Name, Address, Email, the
	 * Characteristics and Numbers submenus, Data Source, Load Date.
	 */
	private void initPopupMenu() {
		actionListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ElementTypeMenuItem menuSelected = (ElementTypeMenuItem) e
						.getSource();
				adjustRowPanelContentsBasedOnMenuItem(menuSelected);
			}
		};
		
		ElementTypeMenuItem defaultMenuItem = new ElementTypeMenuItem(Utilities.getString("Name")) {
			public ElementValuePanel createElementValuePanel() {
				return new NameElementValuePanel();
			}
		};
		initPopupMenuItem(popupMenu, defaultMenuItem);
		// Name is both the first popup component and the initial selection.
		currentlySelectedElementTypeMenuItem = defaultMenuItem;
		
		initPopupMenuItem(popupMenu, new ElementTypeMenuItem(Utilities.getString("Address")) {
			public ElementValuePanel createElementValuePanel() {
				return new AddressElementValuePanel();
			}
		});
		initPopupMenuItem(popupMenu, new ElementTypeMenuItem(Utilities.getString("Email")) {
			public ElementValuePanel createElementValuePanel() {
				return new EmailElementValuePanel();
			}
		});
		
		popupMenu.add(initAttributesMenu(actionListener));
		popupMenu.add(initNumbersMenu(actionListener));
		
		initPopupMenuItem(popupMenu, new ElementTypeMenuItem(Utilities.getString("DataSource")) {
			public ElementValuePanel createElementValuePanel() {
				return new DataSourceElementValuePanel();
			}
		});
		initPopupMenuItem(popupMenu, new ElementTypeMenuItem(Utilities.getString("LoadDate")) {
			public ElementValuePanel createElementValuePanel() {
				return new LoadDateElementValuePanel();
			}
		});
	}

	/**
	 * Attribute types are copied out of the AppState map into a list so they can be sorted by
	 * type. A data type of "DATE", in any case, gets a date panel; every other data type,
	 * including null, gets a string panel.
	 */
	private JMenu initAttributesMenu(ActionListener actionListener) {
		JMenu attributesSubMenu = new JMenu(Utilities.getString("Characteristics"));

		List attributeTypeVOCollection = new ArrayList();
		attributeTypeVOCollection.addAll(AppState.getInstance().getAttributeTypeList().values());
		sortAttributeTypeListByType(attributeTypeVOCollection);
		
		for (Iterator attributeTypeVOs = attributeTypeVOCollection.iterator(); attributeTypeVOs.hasNext();) {
			AttributeTypeVO attributeTypeVO = (AttributeTypeVO) attributeTypeVOs.next();
			
			if (attributeTypeVO.getDataType() != null
					&& attributeTypeVO.getDataType().equalsIgnoreCase(
							"DATE")) {
				initSubMenuItem(attributesSubMenu, new DateAttributeMenuItem(
						new AttributeElementType(attributeTypeVO.getType(),
								attributeTypeVO.getDescript(),
								attributeTypeVO.getDataType()
						)));
			} else {
				initSubMenuItem(attributesSubMenu,
						new StringAttributeMenuItem(
								new AttributeElementType(attributeTypeVO.getType(),
										attributeTypeVO.getDescript(),
										attributeTypeVO.getDataType()
								)
						));
			}
		}
		return attributesSubMenu;
	}
	/**
	 * Sorts case-insensitively by type; a comparison involving a null element counts as equal.
	 */
	private void sortAttributeTypeListByType(List list) {
		Collections.sort(list, new Comparator() {
			public int compare(Object o1, Object o2) {
				if (o1 != null && o2 != null)
					return ((AttributeTypeVO)o1).getType().compareToIgnoreCase(((AttributeTypeVO)o2).getType());
				else
					return 0;
			}
		});		
	}

	/**
	 * The list from AppState is sorted as returned, without the copy the attribute menu makes.
	 */
	private JMenu initNumbersMenu(ActionListener actionListener) {
		JMenu numbersSubMenu = new JMenu(Utilities.getString("Numbers"));

		List numberTypeVOCollection = AppState.getInstance().getNumberTypeList();
		sortNumberTypeListByType(numberTypeVOCollection);
		
		for (Iterator numberTypeVOs = numberTypeVOCollection.iterator(); numberTypeVOs.hasNext();) {
			NumberTypeVO numberTypeVO = (NumberTypeVO) numberTypeVOs.next();
			
			initSubMenuItem(numbersSubMenu, new NumberMenuItem(numberTypeVO.getType(), numberTypeVO.getDescript()));
		}
		
		return numbersSubMenu;
	}
	private void sortNumberTypeListByType(List list) {
		Collections.sort(list, new Comparator() {
			public int compare(Object o1, Object o2) {
				return ((NumberTypeVO)o1).getType().compareToIgnoreCase(((NumberTypeVO)o2).getType());
			}
		});		
	}
	/**
	 * Both helpers attach the same shared listener, so every item, top-level or submenu, ends in
	 * adjustRowPanelContentsBasedOnMenuItem.
	 */
	private void initPopupMenuItem(JPopupMenu popupMenu,
			JMenuItem elementTypeMenuItem) {
		elementTypeMenuItem.addActionListener(this.actionListener);
		popupMenu.add(elementTypeMenuItem);
	}
	private void initSubMenuItem(JMenu subMenu,
			JMenuItem elementTypeMenuItem) {
		elementTypeMenuItem.addActionListener(this.actionListener);
		subMenu.add(elementTypeMenuItem);
	}

	private void createFillerPanel(GridBagLayout gridbag, int y) {
		JPanel fillerPanel = new JPanel();

		y = y + 1;
		// The weighty of 1 takes the spare height, so the label and combo box stay at the top.
		gridbag.setConstraints(fillerPanel, new GridBagConstraints(0, y, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		add(fillerPanel);
	}

	/**
	 * A JComboBox whose own list popup is disabled through its UI delegate; pressing the box opens
	 * the shared JPopupMenu instead.
	 */
	private static class CascadingMenuComboBox extends JComboBox {
		private static final long serialVersionUID = 1L;
		private JPopupMenu popupMenu;

		CascadingMenuComboBox(JPopupMenu popupMenu) {
			super();
			this.popupMenu = popupMenu;

			setModel(new DefaultComboBoxModel(
					new Object[] { ((ElementTypeMenuItem) popupMenu
							.getComponent(0)).getTextForElementTypeComboBox() }));

			addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent e) {
					showDropdown();
				}
			});
		}
		/**
		 * Places the menu just below the box in the parent's coordinates; for bounds (5, 20, 150,
		 * 24) the menu opens at (5, 44).
		 */
		private void showDropdown() {
			Rectangle bounds = getBounds();
			popupMenu.show(getParent(), bounds.x, bounds.y + bounds.height);
		}

		/**
		 * Swaps whatever look-and-feel UI is installed for a subclass that supplies NullComboPopup
		 * and an arrow button that opens the menu. Metal and Motif UIs get matching subclasses;
		 * any other UI gets the Windows subclass.
		 */
		public void setUI(ComboBoxUI comboBoxUI) {
			ComboBoxUI cascadingMenuComboBoxUI = null;
			
			if (comboBoxUI instanceof MetalComboBoxUI) {
				cascadingMenuComboBoxUI = new CascadingMenuMetalComboBoxUI();
			} else if (comboBoxUI instanceof com.sun.java.swing.plaf.motif.MotifComboBoxUI) {
				cascadingMenuComboBoxUI = new CascadingMenuMotifComboBoxUI();
			} else {
				cascadingMenuComboBoxUI = new CascadingMenuWindowsComboBoxUI();
			}
			super.setUI(cascadingMenuComboBoxUI);
		}
		/**
		 * Each UI subclass adds a press listener to the standard arrow button, so a click on the
		 * arrow also opens the cascading menu.
		 */
		private class CascadingMenuMetalComboBoxUI extends MetalComboBoxUI {
			protected ComboPopup createPopup() {
				return new NullComboPopup();
			}

			protected JButton createArrowButton() {
				JButton arrowButton = super.createArrowButton();
				arrowButton.addMouseListener(new MouseAdapter() {
					public void mousePressed(MouseEvent e) {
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

			protected JButton createArrowButton() {
				JButton arrowButton = super.createArrowButton();
				arrowButton.addMouseListener(new MouseAdapter() {
					public void mousePressed(MouseEvent e) {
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

			protected JButton createArrowButton() {
				JButton arrowButton = super.createArrowButton();
				arrowButton.addMouseListener(new MouseAdapter() {
					public void mousePressed(MouseEvent e) {
						showDropdown();
					}
				});
				return arrowButton;
			}
		}

		/**
		 * Fills the popup role without showing anything: show and hide do nothing and isVisible is
		 * always false, so the basic UI never opens a list. The down-arrow key is the one keyboard
		 * path to the menu.
		 */
		private class NullComboPopup implements ComboPopup {

			public void hide() {
			}

			public boolean isVisible() {
				return false;
			}

			public void show() {
			}

			public void uninstallingUI() {
			}

			public KeyListener getKeyListener() {
				return (new KeyListener() {
					public void keyPressed(KeyEvent e) {
						if (e.getKeyCode() == KeyEvent.VK_DOWN) {
							showDropdown();
						}
					}

					public void keyReleased(KeyEvent e) {
					}

					public void keyTyped(KeyEvent e) {
					}
				});
			}

			/**
			 * Returns a new empty list on each call, so the UI has a non-null list that never
			 * holds items.
			 */
			public JList getList() {
				return new JList();
			}

			public MouseListener getMouseListener() {
				return new MouseListener() {
					public void mouseClicked(MouseEvent event) {
					}

					public void mouseEntered(MouseEvent event) {
					}

					public void mouseExited(MouseEvent event) {
					}

					public void mousePressed(MouseEvent event) {
					}

					public void mouseReleased(MouseEvent event) {
					}
				};
			}

			public MouseMotionListener getMouseMotionListener() {
				return new MouseMotionListener() {
					public void mouseDragged(MouseEvent event) {
					}

					public void mouseMoved(MouseEvent event) {
					}
				};
			}
		}
	}
	/**
	 * Base for every choice. Its constructor registers the item under its text; by default the
	 * combo shows the menu text with no tooltip. Subclasses decide which value panel to build.
	 */
	private abstract class ElementTypeMenuItem extends JMenuItem {
		private static final long serialVersionUID = 1L;

		public ElementTypeMenuItem(String text) {
			super(text);

			elementTypeMenuItemMap.put(text, this);
		}
		public String getTextForElementTypeComboBox() {
			return getText();
		}
		public String getToolTipTextForElementTypeComboBox() {
			return null;
		}
		public abstract ElementValuePanel createElementValuePanel();
	}
	/**
	 * Shows "type (description)" in the menu but only the type in the combo box, with the
	 * description as the tooltip. For type "A1" with description "First", the menu reads "A1
	 * (First)", the box reads "A1" and the tooltip reads "First". An empty or null description
	 * leaves just "A1" and no tooltip.
	 */
	private abstract class AttributeMenuItem extends ElementTypeMenuItem {
		private static final long serialVersionUID = 1L;
		protected AttributeElementType attributeElementType;

		public AttributeMenuItem(
				AttributeElementType attributeElementType) {
			super("");

			this.attributeElementType = attributeElementType;

			setText(determineMenuItemText());

			// The super call ran before the text was known, so the item is put into the map again
			// under its composed text.
			elementTypeMenuItemMap.put(getText(), this);
		}

		private String determineMenuItemText() {
			if (attributeElementType.getAttrDesc() != null
					&& attributeElementType.getAttrDesc().length() > 0)
				return new StringBuffer().append(
						attributeElementType.getAttrType()).append(" (")
						.append(attributeElementType.getAttrDesc()).append(")")
						.toString();
			else
				return attributeElementType.getAttrType();
		}
		public String getTextForElementTypeComboBox() {
			return attributeElementType.getAttrType();
		}
		public String getToolTipTextForElementTypeComboBox() {
			if (attributeElementType.getAttrDesc() != null
					&& attributeElementType.getAttrDesc().length() > 0)
				return attributeElementType.getAttrDesc();
			else
				return null;
		}
	}
	private class StringAttributeMenuItem extends AttributeMenuItem {
		private static final long serialVersionUID = 1L;

		public StringAttributeMenuItem(
				AttributeElementType attributeElementType) {
			super(attributeElementType);
		}

		public ElementValuePanel createElementValuePanel() {
			return new StringAttributeValuePanel(attributeElementType);
		}
	}
	private class DateAttributeMenuItem extends AttributeMenuItem {
		private static final long serialVersionUID = 1L;

		public DateAttributeMenuItem(
				AttributeElementType attributeElementType) {
			super(attributeElementType);
		}

		public ElementValuePanel createElementValuePanel() {
			return new DateAttributeElementValuePanel(attributeElementType);
		}
	}
	/**
	 * Works like AttributeMenuItem, but builds its own NumberElementType from the number type and
	 * description.
	 */
	private class NumberMenuItem extends ElementTypeMenuItem {
		private static final long serialVersionUID = 1L;
		private NumberElementType numberElementType;

		public NumberMenuItem(String numType, String numDesc) {
			super("");

			numberElementType = new NumberElementType(numType, numDesc);
			setText(determineMenuItemText());

			// Registered again for the same reason as attribute items, under its final menu text.
			elementTypeMenuItemMap.put(getText(), this);
		}
		private String determineMenuItemText() {
			if (numberElementType.getNumDesc() != null
					&& numberElementType.getNumDesc().length() > 0)
				return new StringBuffer().append(
						numberElementType.getNumType()).append(" (").append(
						numberElementType.getNumDesc()).append(")").toString();
			else
				return numberElementType.getNumType();
		}

		public String getTextForElementTypeComboBox() {
			return numberElementType.getNumType();
		}
		public String getToolTipTextForElementTypeComboBox() {
			if (numberElementType.getNumDesc() != null
					&& numberElementType.getNumDesc().length() > 0)
				return numberElementType.getNumDesc();
			else
				return null;
		}

		public ElementValuePanel createElementValuePanel() {
			return new NumberElementValuePanel(numberElementType);
		}
	}
}
