/*
 * Shows one graph cell's entity as a two-column property table under a header of name and id, and
 * passes the table's copy actions on to outside listeners. setViewData must run first: it stores
 * the number-type list and attribute map used by the label lookups, then rebuilds the panel from
 * the cell's EntityInfo. A cell holding any other kind of object leaves the panel as it was. Each
 * element list of the entity is de-duplicated and turned into label/value rows. The single
 * CellPropertyTable is created lazily and reused, so each rebuild refills the same table, and the
 * clipboard methods read from it.
 */
package com.norvono.viscontainer.graph;

import com.norvono.address.AddressVO;
import com.norvono.attribute.AttributeInfo;
import com.norvono.attributetype.AttributeTypeVO;
import com.norvono.emailaddress.EMailAddressVO;
import com.norvono.entity.EntityInfo;
import com.norvono.name.NameVO;
import com.norvono.number.NumberInfo;
import com.norvono.numbertype.NumberTypeVO;
import com.norvono.swing.Utilities;
import com.norvono.swing.entityrelationutil.AddressVOGroup;
import com.norvono.swing.entityrelationutil.AttributeInfoGroup;
import com.norvono.swing.entityrelationutil.EMailAddressVOGroup;
import com.norvono.swing.entityrelationutil.EntityElementDeDuplicator;
import com.norvono.swing.entityrelationutil.NameVOGroup;
import com.norvono.swing.entityrelationutil.NumberInfoGroup;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Provides the property view table for all the properties of an EntityGraphCell.
 */
public class EntityCellPropertiesView extends JPanel {
    /**
     * Created once by getPropertiesTable and refilled on each rebuild; it stays null until the
     * first view is built, which getClipboardTextForScreenCopy checks.
     */
    private CellPropertyTable propertyTable;
    /**
     * Each element is cast to NumberTypeVO in getNumberTypeFromID, so the list must be set, and
     * hold only that type, before an entity with identifier rows is shown.
     */
    private List numberTypes;   // used for number id's
    /**
     * Only the values are used: getAttributeTypeFromID scans them for an AttributeTypeVO with a
     * matching id and ignores the keys.
     */
    private Map attributeMap;   // used for attribute id's
    /**
     * Created on the first registration, so null means no listener has been added.
     */
    private ArrayList copyListenerList;           // used to provide custom copy to the users
    /**
     * Replaced on every rebuild by setupView; its text becomes the first line of the screen-copy
     * text.
     */
    private JLabel headerLabel; // used to hold the text in the Label so it can be used to construct the screen copy text

    public EntityCellPropertiesView() {
    }

    /**
     * The lookup data is stored before the cell type is checked, so it is updated even when the
     * cell holds no EntityInfo and the view is left unchanged.
     */
    public void setViewData(EntityGraphCell graphCell, List numberTypes, Map attributeMap) {
        this.numberTypes = numberTypes;
        this.attributeMap = attributeMap;

        Object infoObject = graphCell.getInfoObject();
        if (infoObject instanceof EntityInfo) {
            EntityInfo entityInfo = (EntityInfo) infoObject;
            // Clean out and reset this Information panels contents
            this.removeAll();
            // BorderLayout lets the single panel added at CENTER fill the whole view.
            this.setLayout(new BorderLayout());
            add(setupView(entityInfo), BorderLayout.CENTER);
        }
    }

    /**
     * A listener that is already in the list (by equals) is not added again, so each one is told
     * once per copy.
     */
    public void addCustomCopyActionListener(ActionListener l) {
        if (copyListenerList == null) {
            copyListenerList = new ArrayList();
        }
        if (!copyListenerList.contains(l)) {
            copyListenerList.add(l);
        }
    }

    /**
     * Returns the selected cell's text with HTML stripped, or null when that cell holds no value.
     */
    public String getClipboardText() {
        if (getPropertiesTable() == null) {
            return null;
        }
        JTable t = getPropertiesTable();
        // Reads the value at the table's current row and column selection.
        Object o = t.getValueAt(t.getSelectedRow(), t.getSelectedColumn());
        if (o != null) {
            return Utilities.stripHTML(o.toString(), "");
        } else {
            return null;
        }
    }

    /**
     * Produces the header label text on its own line, then the whole table's text, and strips HTML
     * from the result, such as the <html> wrapper on address values. Returns null before the first
     * view has been built.
     */
    public String getClipboardTextForScreenCopy() {
        if (propertyTable == null) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        // Build the label
        buffer.append(headerLabel.getText() + "\n");

        buffer.append(Utilities.getClipboardTextForTable(propertyTable));
        return Utilities.stripHTML(buffer.toString(), "");
    }

    /**
     * Creates the table on first use and hooks its copy action to this view's listeners; because
     * later calls return the stored table, that hook is added only once.
     */
    private CellPropertyTable getPropertiesTable() {
        if (propertyTable != null) {
            return propertyTable;
        }
        propertyTable = new CellPropertyTable();
        propertyTable.addCustomCopyActionListener(new TableCopyListener());
        return propertyTable;
    }

    /**
     * Use address VO and return a string that can be printed out or put in a table.
     */
    private String getAddress(AddressVO address) {
        // A missing address gives an empty cell rather than an error.
        if (address == null) {
            return "";
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append("<html>" +
                address.getAddress1() +
                ((address.getAddress2() != null && address.getAddress2().length() > 0) ? ", " + address.getAddress2().trim() : "") +
                ((address.getAddress3() != null && address.getAddress3().length() > 0) ? ", " + address.getAddress3().trim() : "") +
                " - " + address.getCity() + ", " + address.getState() + " " + address.getPostalCode() + " - " + address.getCountry() + "</html>");

        return buffer.toString();
    }


    /**
     * Builds a two-row grid: a header row that keeps its preferred height, and below it the
     * property table in a scroll pane, which takes all the extra space.
     */
    private JPanel setupView(EntityInfo entityInfo) {
        JPanel headerPanel = new JPanel();
        headerPanel.setLayout(new BoxLayout(headerPanel, BoxLayout.X_AXIS));
        // The full name and " - " are shown only when the name is present and non-empty; otherwise
        // the header is just the id, so full name "X" with id 42 gives "X - 42", and no name gives
        // "42".
        String nameString = "";
        if (entityInfo != null && entityInfo.getName() != null) {
            if (entityInfo.getName().getFullName() != null) {
                if (entityInfo.getName().getFullName().length() > 0) {
                    nameString = entityInfo.getName().getFullName() + " - ";
                }
            }
        }

        // entityInfo is used here without a null check; setViewData only ever passes a non-null
        // EntityInfo.
        headerLabel = new JLabel(nameString + Long.toString(entityInfo.getId()));
        // The rigid area gives a 5-pixel left margin and a 15-pixel minimum height, and the glue
        // keeps the label to the left.
        headerPanel.add(Box.createRigidArea(new Dimension(5, 15)));
        headerPanel.add(headerLabel);
        headerPanel.add(Box.createHorizontalGlue());
        headerPanel.setBorder(BorderFactory.createEtchedBorder());

        JPanel mainPanel = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        // Zero weights keep the header at its preferred height, while horizontal fill stretches it
        // across the panel.
        c.weightx = 0.00;
        c.weighty = 0.00;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(3, 3, 0, 3);

        mainPanel.add(headerPanel, c);
        mainPanel.setBorder(BorderFactory.createEtchedBorder());

        c.gridx = 0;
        c.gridy = 1;
        // Only this row has nonzero weights, so the scrolled table gets all the extra width and
        // height.
        c.weightx = .90;
        c.weighty = .90;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(1, 3, 3, 3);

        mainPanel.add(new JScrollPane(getEntityProperties(entityInfo)), c);

        return mainPanel;
    }

    /**
     * Creates the property list for all the entity info cell information.
     */
    private CellPropertyTable getEntityProperties(EntityInfo entityInfo) {
        // Reuses the shared table; the rows of any earlier entity are replaced by setModelData at
        // the end.
        CellPropertyTable entityPropTable = getPropertiesTable();

        ArrayList tableData = new ArrayList();

        // Each list is de-duplicated first, and only elements of the matching group type become
        // rows; anything else is skipped by the instanceof checks. The section order below (names,
        // addresses, identifiers, characteristics, emails) sets the row order.
        List nameVOList = EntityElementDeDuplicator.removeNameListDups(entityInfo.getNameList());
        List addressVOList = EntityElementDeDuplicator.removeAddressVOListDups(entityInfo.getAddressList());
        List numberVOList = EntityElementDeDuplicator.removeNumberListDups(entityInfo.getNumberList());
        List attributeInfoList = EntityElementDeDuplicator.removeAttributeListDups(entityInfo.getAttributeList());
        List emailAddressList = EntityElementDeDuplicator.removeEmailListDups(entityInfo.getEMailAddressList());

        // NameVOGroup
        Iterator nameVOListIterator = nameVOList.iterator();
        while (nameVOListIterator.hasNext()) {
            Object nameVOObj = nameVOListIterator.next();
            if (nameVOObj instanceof NameVOGroup) {
                NameVO nameVO = ((NameVOGroup) nameVOObj).getNameVO();
                // The label is the localized name label plus the name's type, and the value is the
                // full name.
                tableData.add(new String[]{ResourceBundle.getBundle("resource/easVisualizer").getString("NameLabel") + " " + nameVO.getType(), nameVO.getFullName()});
            }
        } // end NameVOGroup

        // AddressVOGroup
        Iterator addressVOListIterator = addressVOList.iterator();
        while (addressVOListIterator.hasNext()) {
            Object addressVOObj = addressVOListIterator.next();
            if (addressVOObj instanceof AddressVOGroup) {
                AddressVO addressVO = ((AddressVOGroup) addressVOObj).getAddressVO();
                tableData.add(new String[]{ResourceBundle.getBundle("resource/easVisualizer").getString("AddressLabel") + " " + addressVO.getType(), getAddress(addressVO)});
            }
        } // end AddressVOGroup

        // NumberVOGroup
        Iterator numberVOListIterator = numberVOList.iterator();
        while (numberVOListIterator.hasNext()) {
            Object numberVOObj = numberVOListIterator.next();
            if (numberVOObj instanceof NumberInfoGroup) {
                NumberInfo numberInfo = ((NumberInfoGroup) numberVOObj).getNumberInfo();
                // The label ends with the type text found by id in numberTypes; when no type
                // matches, concatenation makes it end in "null".
                tableData.add(new String[]{ResourceBundle.getBundle("resource/easVisualizer").getString("IdentifierLabel") + " " + getNumberTypeFromID(numberInfo.getTypeId()), numberInfo.getValueAndLocation()});
            }
        } // end NumberVOGroup

        // AttributeInfoGroup
        Iterator attributeInfoIterator = attributeInfoList.iterator();
        while (attributeInfoIterator.hasNext()) {
            String[] stringArray = null;
            Object attributeInfoObj = attributeInfoIterator.next();
            if (attributeInfoObj instanceof AttributeInfoGroup) {
                AttributeInfo attributeInfo = ((AttributeInfoGroup) attributeInfoObj).getAttributeInfo();
                // display level 500 hides the attribute value
                if (attributeInfo.getAttributeDisplayLevel() == 500) {
                    // The row is kept with an empty value, so the characteristic's type is still
                    // listed.
                    stringArray = new String[]{ResourceBundle.getBundle("resource/easVisualizer").getString("CharacteristicLabel") + " " + getAttributeTypeFromID(attributeInfo.getTypeId()), ""};
                } else {
                    // As with identifiers, an id with no matching type makes the label end in
                    // "null".
                    stringArray = new String[]{ResourceBundle.getBundle("resource/easVisualizer").getString("CharacteristicLabel") + " " + getAttributeTypeFromID(attributeInfo.getTypeId()), attributeInfo.getValue()};
                }
                tableData.add(stringArray);
            }
        } // end AttributeInfoGroup

        // EMailAddressVOGroup
        Iterator emailAddressIterator = emailAddressList.iterator();
        while (emailAddressIterator.hasNext()) {
            Object emailVOObj = emailAddressIterator.next();
            if (emailVOObj instanceof EMailAddressVOGroup) {
                EMailAddressVO eMailAddressVO = ((EMailAddressVOGroup) emailVOObj).getEMailAddressVO();
                // Email rows carry only the localized label, with no type after it.
                tableData.add(new String[]{ResourceBundle.getBundle("resource/easVisualizer").getString("EmailLabel"), eMailAddressVO.getAddress()});
            }
        } // end EMailAddressVOGroup

        // All rows are handed to the table in one call, after every section has been collected.
        entityPropTable.setModelData(tableData);
        return entityPropTable;
    }

    /**
     * Scans the map values for a type whose id equals typeID and returns its type text, or null
     * when none matches or the map is empty.
     */
    private String getAttributeTypeFromID(short typeID) {
        String desc = null;
        Iterator keys = attributeMap.keySet().iterator();
        while (keys.hasNext()) {
            // A value that is null or not an AttributeTypeVO throws inside the try and is skipped,
            // so the scan goes on to the next value.
            try {
                AttributeTypeVO vo = (AttributeTypeVO) attributeMap.get(keys.next());
                if (vo.getId() == typeID) {
                    desc = vo.getType();
                    break;
                }
            } catch (Exception ex) {
                continue;
            }
        }

        return desc;
    }

    /**
     * Returns the type text of the first entry whose id matches, or null when none does; there is
     * no guard on the cast, so every element must be a NumberTypeVO.
     */
    private String getNumberTypeFromID(short typeID) {

        Iterator numberTypeIter = numberTypes.iterator();
        while (numberTypeIter.hasNext()) {
            NumberTypeVO vo = (NumberTypeVO) numberTypeIter.next();
            if (vo.getId() == typeID) {
                return vo.getType();
            }
        }
        return null;
    }

    /**
     * Passes the table's copy action on to this view's registered listeners.
     */
    private class TableCopyListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            EntityCellPropertiesView.this.fireCopyActionPerformed(e);
        }
    }

    /**
     * Walks the list backwards, so the most recently added listener is told first; with no
     * listeners it does nothing.
     */
    private void fireCopyActionPerformed(ActionEvent e) {
        if (copyListenerList != null && copyListenerList.size() > 0) {
            for (int i = copyListenerList.size() - 1; i >= 0; i--) {
                ActionListener listener = (ActionListener) copyListenerList.get(i);
                listener.actionPerformed(e);
            }
        }
    }
}
