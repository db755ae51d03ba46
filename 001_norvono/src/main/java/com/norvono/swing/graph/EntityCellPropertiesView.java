/*
 * Builds a Swing panel that shows one graph cell's entity as a header line (full name and id)
 * above a scrolling two-column property table. setViewData reads the cell's info object and, when
 * it is an EntityInfo, rebuilds the panel through setupView. setupView fills a lazily created,
 * reused table with name, address, identifier, characteristic and email rows after each list is
 * de-duplicated. Identifier and characteristic labels are looked up in the number type list and
 * attribute map that setViewData stores first. Copy actions from the table are relayed to this
 * view's own listeners, and the clipboard methods turn the selected cell, or the header plus the
 * whole table, into plain text.
 */
package com.norvono.swing.graph;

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

public class EntityCellPropertiesView extends JPanel {
    /**
     * Created on first use by getPropertiesTable and then kept, so every later entity shown in
     * this view fills the same table instance.
     */
    private CellPropertyTable propertyTable;
    /**
     * Elements are cast to NumberTypeVO by getNumberTypeFromID; only the list order matters, and
     * the first id match wins.
     */
    private List numberTypes;
    /**
     * Only the values are used: they are cast to AttributeTypeVO and matched by id, and the keys
     * serve just to iterate.
     */
    private Map attributeMap;
    /**
     * Stays null until the first listener is added, and holds no duplicates.
     */
    private ArrayList copyListenerList;
    /**
     * Replaced on each setupView call; getClipboardTextForScreenCopy reads it as the first line of
     * the copied text.
     */
    private JLabel headerLabel;

    /**
     * Leaves the panel empty and the type lookups null until setViewData is called.
     */
    public EntityCellPropertiesView() {

    }

    public EntityCellPropertiesView(EntityGraphCell cell, List numberTypes, Map attributeMap) {
        setViewData(cell, numberTypes, attributeMap);
    }

    /**
     * The lookups are stored even when the info object is not an EntityInfo, and in that case the
     * panel keeps whatever it showed before.
     */
    public void setViewData(EntityGraphCell cell, List numberTypes, Map attributeMap) {
        // hang on to the lists of number and attribute types
        this.numberTypes = numberTypes;
        this.attributeMap = attributeMap;

        // get the infoObject from the graph cell
        Object infoObj = cell.getInfoObject();
        if (infoObj instanceof EntityInfo) {
            EntityInfo entityInfo = (EntityInfo) infoObj;
            // Clearing first makes repeated calls replace the previous entity's view instead of
            // stacking a second one below it.
            removeAll();
            setLayout(new BorderLayout());
            add(setupView(entityInfo), BorderLayout.CENTER);
        }
    }

    /**
     * A listener already present by equals is ignored; listeners are later notified newest first.
     */
    public void addCustomCopyActionListener(ActionListener listener) {
        if (copyListenerList == null) {
            copyListenerList = new ArrayList();
        }

        if (!copyListenerList.contains(listener)) {
            copyListenerList.add(listener);
        }
    }

    /**
     * Calls getPropertiesTable, which creates the table if needed, then reads the selected cell.
     * Null is returned for an empty value; otherwise HTML is stripped, so an address cell loses
     * its html wrapper.
     */
    public String getClipboardText() {
        if (getPropertiesTable() == null) {
            return null;
        }

        JTable table = getPropertiesTable();
        int iRow = table.getSelectedRow();
        int iCol = table.getSelectedColumn();
        Object obj = table.getValueAt(iRow, iCol);
        if (obj == null) {
            return null;
        } else {
            return Utilities.stripHTML(obj.toString(), "");
        }
    }

    /**
     * Copies the header text, a newline, and then the table text, with HTML stripped from the
     * result. Returns null while no table exists.
     */
    public String getClipboardTextForScreenCopy() {
        if (propertyTable == null) {
            return null;
        }

        StringBuffer tableContent = new StringBuffer();
        // put the header label on the string
        tableContent.append(headerLabel.getText() + "\n");
        // add the table contents on the clipped string
        tableContent.append(Utilities.getClipboardTextForTable(this.propertyTable));

        return Utilities.stripHTML(tableContent.toString(), "");
    }

    /**
     * The copy listener is attached only at creation, so each table copy event reaches
     * fireCopyActionPerformed exactly once.
     */
    private CellPropertyTable getPropertiesTable() {
        if (propertyTable != null) {
            return propertyTable;
        } else {
            propertyTable = new CellPropertyTable();
            propertyTable.addCustomCopyActionListener(new TableCopyListener());
        }
        return propertyTable;
    }


    /**
     * Produces HTML like "1 Main St, Apt 4 - Town, ST 12345 - Land" from address1, address2, city,
     * state, postal code and country. Address2 and address3 are included only when non-null and
     * non-empty; a null address gives an empty string.
     */
    private String getAddress(AddressVO addressVO) {
        if (addressVO == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("<html>");
        sb.append(addressVO.getAddress1());

        sb.append((addressVO.getAddress2() != null && addressVO.getAddress2().length() > 0) ? ", " + addressVO.getAddress2().trim() : "");
        sb.append((addressVO.getAddress3() != null && addressVO.getAddress3().length() > 0) ? ", " + addressVO.getAddress3().trim() : "");
        sb.append(" - ").append(addressVO.getCity()).append(", ").append(addressVO.getState());
        sb.append(" ").append(addressVO.getPostalCode()).append(" - ").append(addressVO.getCountry());
        sb.append("</html>");

        return sb.toString();
    }

    /**
     * The header panel goes in grid row 0 with no weight. The scrolling table goes in row 1 with
     * weight 0.9 and BOTH fill, so extra space goes to the table.
     */
    private JPanel setupView(EntityInfo entityInfo) {
        // setup the header panel of the propertiesview
        JPanel headerPanel = new JPanel();
        headerPanel.setLayout(new BoxLayout(headerPanel, BoxLayout.X_AXIS));
        String strDetails = "";
        // With a non-empty full name the header reads "name - 42"; otherwise it is just the id,
        // "42".
        if (entityInfo != null && entityInfo.getName() != null && entityInfo.getName().getFullName() != null && entityInfo.getName().getFullName().length() > 0) {
            strDetails = entityInfo.getName().getFullName() + " - ";
        }
        headerLabel = new JLabel(strDetails + Long.toString(entityInfo.getId()));
        headerPanel.add(Box.createRigidArea(new Dimension(5, 15)));
        headerPanel.add(headerLabel);
        headerPanel.add(Box.createHorizontalGlue());
        headerPanel.setBorder(BorderFactory.createEtchedBorder());

        JPanel view = new JPanel(new GridBagLayout());
        GridBagConstraints gridCellPos = new GridBagConstraints();
        gridCellPos.gridx = 0;
        gridCellPos.gridy = 0;
        gridCellPos.weightx = 0.0;
        gridCellPos.weighty = 0.0;
        gridCellPos.anchor = GridBagConstraints.WEST;
        gridCellPos.fill = GridBagConstraints.HORIZONTAL;
        gridCellPos.insets = new Insets(3, 3, 0, 3);
        view.add(headerPanel, gridCellPos);

        view.setBorder(BorderFactory.createEtchedBorder());

        gridCellPos.gridx = 0;
        gridCellPos.gridy = 1;
        gridCellPos.weightx = 0.9;
        gridCellPos.weighty = 0.9;
        gridCellPos.anchor = GridBagConstraints.WEST;
        gridCellPos.fill = GridBagConstraints.BOTH;
        gridCellPos.insets = new Insets(1, 3, 3, 3);
        view.add(new JScrollPane(getEntityProperties(entityInfo)), gridCellPos);

        return view;
    }

    /**
     * Rows are {label, value} string pairs in a fixed order: names, addresses, identifiers,
     * characteristics, then emails. Each list is de-duplicated first, and any element that is not
     * the expected group type is skipped.
     */
    private CellPropertyTable getEntityProperties(EntityInfo entityInfo) {
        //  get the properties table
        CellPropertyTable propTable = getPropertiesTable();

        ArrayList propertyList = new ArrayList();

        // lets get the name, address, number, attribute and email lists after removing any dups and add them to the properties list
        List nameList = EntityElementDeDuplicator.removeNameListDups(entityInfo.getNameList());
        List addressList = EntityElementDeDuplicator.removeAddressVOListDups(entityInfo.getAddressList());
        List numberList = EntityElementDeDuplicator.removeNumberListDups(entityInfo.getNumberList());
        List attributeList = EntityElementDeDuplicator.removeAttributeListDups(entityInfo.getAttributeList());
        List emailAddressList = EntityElementDeDuplicator.removeEmailListDups(entityInfo.getEMailAddressList());

        // iterate through the list and get the data and put them in the list
        Iterator loop = nameList.iterator();
        Object obj;
        while (loop.hasNext()) {
            obj = loop.next();
            if (obj instanceof NameVOGroup) {
                NameVOGroup grp = (NameVOGroup) obj;
                NameVO nameVO = grp.getNameVO();
                // The label is the localized NameLabel followed by the name's type, and the value
                // is the full name.
                propertyList.add(new String[]{
                        ResourceBundle.getBundle("resource/easVisualizer").getString("NameLabel") + " " + nameVO.getType(),
                        nameVO.getFullName()}
                );
            }
        }

        loop = addressList.iterator();
        while (loop.hasNext()) {
            obj = loop.next();
            if (obj instanceof AddressVOGroup) {
                AddressVOGroup grp = (AddressVOGroup) obj;
                AddressVO addressVO = grp.getAddressVO();
                propertyList.add(new String[]{
                        ResourceBundle.getBundle("resource/easVisualizer").getString("AddressLabel") + " " + addressVO.getType(),
                        getAddress(addressVO)}
                );
            }
        }

        loop = numberList.iterator();
        while (loop.hasNext()) {
            obj = loop.next();
            if (obj instanceof NumberInfoGroup) {
                NumberInfoGroup grp = (NumberInfoGroup) obj;
                NumberInfo numberInfo = grp.getNumberInfo();
                // When no number type matches the id, the lookup returns null and the label ends
                // in "null".
                propertyList.add(new String[]{
                        ResourceBundle.getBundle("resource/easVisualizer").getString("IdentifierLabel") + " " + getNumberTypeFromID(numberInfo.getTypeId()),
                        numberInfo.getValueAndLocation()}
                );
            }
        }

        loop = attributeList.iterator();
        while (loop.hasNext()) {
            obj = loop.next();
            if (obj instanceof AttributeInfoGroup) {
                AttributeInfoGroup grp = (AttributeInfoGroup) obj;
                AttributeInfo attributeInfo = grp.getAttributeInfo();
                String[] strArr = null;
                // display level 500 hides the attribute value from view but still shows its type
                if (attributeInfo.getAttributeDisplayLevel() == 500) {
                    strArr = new String[]{
                        ResourceBundle.getBundle("resource/easVisualizer").getString("CharacteristicLabel") + " " + getAttributeTypeFromID(attributeInfo.getTypeId()),
                        ""};
                } else {
                    // Any display level other than 500 shows the raw attribute value next to its
                    // type label.
                    strArr = new String[]{
                        ResourceBundle.getBundle("resource/easVisualizer").getString("CharacteristicLabel") + " " + getAttributeTypeFromID(attributeInfo.getTypeId()),
                        attributeInfo.getValue()};
                }
                propertyList.add(strArr);
            }
        }

        loop = emailAddressList.iterator();
        while (loop.hasNext()) {
            obj = loop.next();
            if (obj instanceof EMailAddressVOGroup) {
                EMailAddressVOGroup grp = (EMailAddressVOGroup) obj;
                EMailAddressVO eMailAddressVO = grp.getEMailAddressVO();
                // Email rows carry no type suffix, only the localized EmailLabel.
                propertyList.add(new String[]{
                        ResourceBundle.getBundle("resource/easVisualizer").getString("EmailLabel"),
                        eMailAddressVO.getAddress()}
                );
            }
        }

        //put the list data in the tables
        propTable.setModelData(propertyList);

        // This is the same instance that getPropertiesTable holds, now carrying this entity's
        // rows.
        return propTable;
    }

    /**
     * Scans the map's values in iteration order and returns the type string of the first
     * AttributeTypeVO whose id equals the given one. A value that throws, for example a null or a
     * different class, is skipped, and null is returned when nothing matches.
     */
    private String getAttributeTypeFromID(short attribTypeID) {
        // loop through the attribute map and get the attribute type string for this attribute type id
        Iterator loop = attributeMap.keySet().iterator();
        AttributeTypeVO vo = null;
        String attribTypeStr = null;
        while (loop.hasNext()) {
            try {
                vo = (AttributeTypeVO) attributeMap.get(loop.next());
                if (vo.getId() == attribTypeID) {
                    attribTypeStr = vo.getType();
                    break;
                }
            } catch (Exception e) {
                // skip entries that can't be read and continue
            }
        }
        return attribTypeStr;
    }

    /**
     * A linear scan like getAttributeTypeFromID, but without a catch, so an element that is not a
     * NumberTypeVO throws ClassCastException to the caller. Returns null when no id matches.
     */
    private String getNumberTypeFromID(short numberTypeID) {
        // loop through the number types list and get the number type string for this number type id
        Iterator loop = numberTypes.iterator();
        NumberTypeVO vo = null;
        String numTypeStr = null;
        while (loop.hasNext()) {
            vo = (NumberTypeVO) loop.next();
            if (vo.getId() == numberTypeID) {
                numTypeStr = vo.getType();
                break;
            }
        }
        return numTypeStr;
    }

    /**
     * Walks the list from the last index down to 0, so the most recently added listener hears
     * first; nothing happens when none are registered.
     */
    private void fireCopyActionPerformed(ActionEvent evt) {
        if (copyListenerList != null && copyListenerList.size() > 0) {
            // inform interested objects in reverse order of their registration
            for (int index = copyListenerList.size() - 1; index >= 0; --index) {
                ((ActionListener) (copyListenerList.get(index))).actionPerformed(evt);
            }
        }
    }


    //Listen to table copy actions and pass them on to this view's copy listeners
    private class TableCopyListener implements ActionListener {
        /**
         * Passes the table's event object on unchanged to this view's listeners.
         */
        public void actionPerformed(ActionEvent evt) {
            fireCopyActionPerformed(evt);
        }
    }
}
