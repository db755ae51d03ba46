/*
 * Builds a read-only summary of one entity in a GridBagLayout. The fixed header rows for source
 * documents and biographical data are laid out once at construction. Each setEntityInfo call
 * clears the generated rows and rebuilds them from row 11 down, one row per deduplicated name,
 * address, number and attribute. The deduplicated lists stay in fields so getTextForClipboard can
 * later render the same data as plain text lines. A filler panel at row 501 takes up spare height
 * so the rows stay packed at the top.
 */
package com.norvono.idanalyzer;

import com.norvono.address.AddressVO;
import com.norvono.attribute.AttributeInfo;
import com.norvono.datasourceaccount.DataSourceAccountInfo;
import com.norvono.entity.EntityInfo;
import com.norvono.name.NameVO;
import com.norvono.number.NumberInfo;
import com.norvono.seprole.SepRoleInfo;
import com.norvono.swing.DataSourceAccountList;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class EntityBriefResumePanel extends javax.swing.JPanel {

    private int controlIndexer = 0;
    private final String CONTROL_NAME_PREFIX = "APP_GEN";

    private static java.util.logging.Logger logger = java.util.logging.Logger
            .getLogger(EntityBriefResumePanel.class.getName());
    private JLabel addressLabel;
    private JLabel addressValueLabel;
    private DataSourceAccountList dataSourceAccountList;
    private JPanel fillerPanel;
    private JLabel sourceDocumentsLabel;
    private JLabel biographicalDataLabel;
    private JLabel nameLabel;
    private JLabel nameValueLabel;

    /**
     * Deduplicated copies of the entity's lists from the last setEntityInfo call.
     * getTextForClipboard reads them, and clear empties the name, address, number and attribute
     * lists.
     */
    private java.util.List dataSourceList;
    private java.util.List nameList;
    private java.util.List addressList;
    private java.util.List numberList;
    private java.util.List attributeList;

    /** Creates new form EntityBriefResumePanel */
    public EntityBriefResumePanel() {
        initComponents();
    }

    /**
     * Rebuilds the generated rows for entityInfo, which must not be null. Sections are placed in a
     * fixed order: names, addresses, numbers, then attributes. Each row advances gridy by one, so
     * with two names and one address the names fill rows 11 and 12 and the address takes row 13.
     */
    public void setEntityInfo(EntityInfo entityInfo) {
        this.clear();

        // One constraints object is reused for every generated component. GridBagLayout stores a
        // copy on each add, so later changes to gridy, insets or fill do not move components
        // already added. Row 11 matches the startY that clear uses to find generated rows.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridy = 11;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2,2,0,2);

        // Source accounts are deduplicated with equals; when the entity has no list, setListData
        // is skipped.
        this.dataSourceList = removeListDups(entityInfo.getDataSourceList());
        if (this.dataSourceList != null) {
            this.dataSourceAccountList.setListData(this.dataSourceList.toArray());
        }

        // Names are deduplicated by full name. The fallback below adds the single getName value
        // only when no name survived, and because the loop casts each entry to NameVO, that value
        // has to be one.
        this.nameList = removeDuplicateNames(entityInfo.getNameList());
        // Handle a null or empty nameList than resort to the old methodology
        if (this.nameList == null) {
            this.nameList = new ArrayList();
        }
        if (this.nameList.size() == 0) {
            if (entityInfo.getName() != null) {
                this.nameList.add(entityInfo.getName());
            }
        }
        
        // Only the first row of a section carries the resource-bundle caption in column 0. Later
        // rows get an empty label so their value lines up under the first. The first name row has
        // a top inset of 2 and the rest 0, so extra names sit close together.
        boolean firstTime = true;
        for (Iterator itr = this.nameList.iterator(); itr.hasNext();) {
            NameVO nameVO = (NameVO) itr.next();

            if (firstTime) {
                JLabel nameLabel = new javax.swing.JLabel(java.util.ResourceBundle.getBundle("resource/easVisualizer").
                        getString("NameLabel"));
                gridBagConstraints1.gridx = 0;
                gridBagConstraints1.fill = GridBagConstraints.NONE;
                gridBagConstraints1.weightx = 0;
                gridBagConstraints1.insets = new Insets(2,2,0,2);
                this.add(nameLabel, gridBagConstraints1);

                firstTime = false;
            }
            else {
                JLabel nameLabel = new JLabel();
                gridBagConstraints1.gridx = 0;
                gridBagConstraints1.fill = GridBagConstraints.NONE;
                gridBagConstraints1.weightx = 0;
                gridBagConstraints1.insets = new Insets(0,2,0,2);
                this.add(nameLabel, gridBagConstraints1);
            }

            // Column 1 has horizontal fill and a nonzero weightx, so extra width goes to the
            // values rather than to the captions in column 0.
            JLabel nameValueLabel = new JLabel();
            nameValueLabel.setText(nameVO.getFullName());
            gridBagConstraints1.gridx = 1;
            gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints1.weightx = .2;
            this.add(nameValueLabel, gridBagConstraints1);

            gridBagConstraints1.gridy++;
        }

        // Addresses follow the same dedup-then-fallback pattern, using getAddress when the
        // deduplicated list is empty.
        this.addressList = removeDuplicateAddresses(entityInfo.getAddressList());
        // Handle a null or empty addressList than resort to the old methodology
        if (this.addressList == null) {
            this.addressList = new ArrayList();
        }
        if (this.addressList.size() == 0) {
            if (entityInfo.getAddress() != null) {
                this.addressList.add(entityInfo.getAddress());
            }
        }
        
        // Address rows use a top inset of 4; rows after the first also get a bottom inset of 1.
        firstTime = true;
        for (Iterator itr = this.addressList.iterator(); itr.hasNext();) {
            AddressVO addressVO = (AddressVO) itr.next();

            if (firstTime) {
                JLabel addressLabel = new javax.swing.JLabel(java.util.ResourceBundle.getBundle("resource/easVisualizer").
                        getString("AddressLabel"));
                gridBagConstraints1.gridx = 0;
                gridBagConstraints1.fill = GridBagConstraints.NONE;
                gridBagConstraints1.weightx = 0;
                gridBagConstraints1.insets = new Insets(4,2,0,2);
                this.add(addressLabel, gridBagConstraints1);

                firstTime = false;
            }
            else {
                JLabel addressLabel = new JLabel();
                gridBagConstraints1.gridx = 0;
                gridBagConstraints1.fill = GridBagConstraints.NONE;
                gridBagConstraints1.weightx = 0;
                gridBagConstraints1.insets = new Insets(4,2,1,2);
                this.add(addressLabel, gridBagConstraints1);
            }

            JLabel addressValueLabel = new JLabel();

            // The HTML wrapper makes the JLabel render two lines split at <BR>. For address1 "1
            // Main St", address2 "Apt 4", no address3, city "Springfield", state "IL" and postal
            // code "62701", the label shows "1 Main St, Apt 4" above "Springfield, IL 62701". A
            // null or empty address2 or address3 is left out together with its comma.
            StringBuffer buffer = new StringBuffer();
            buffer.append("<HTML>");
            buffer.append(addressVO.getAddress1());
            buffer.append((addressVO.getAddress2() == null || addressVO.getAddress2().length() <= 0) ? "" : (", " + addressVO.getAddress2().trim()));
            buffer.append((addressVO.getAddress3() == null || addressVO.getAddress3().length() <= 0) ? "" : (", " + addressVO.getAddress3().trim()));
            buffer.append("<BR>");
            buffer.append(addressVO.getCity()).append(", ").append(addressVO.getState()).append(" ").append(addressVO.getPostalCode());
            buffer.append("</HTML>");

            addressValueLabel.setText(buffer.toString());

            gridBagConstraints1.gridx = 1;
            gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints1.weightx = .2;
            this.add(addressValueLabel, gridBagConstraints1);

            gridBagConstraints1.gridy++;
        }

        // Display the numbers
        this.numberList = removeDuplicateNumbers(entityInfo.getNumberList());
        // Unlike names and addresses, numbers and attributes have no single-value fallback; a null
        // list from the entity adds no rows.
        if (this.numberList != null) {
            // priorType makes the type caption appear only when the type changes from the previous
            // row, so the list reads as grouped only if equal types are adjacent. Types Phone,
            // Phone, Fax, Phone give the captions "Phone:", blank, "Fax:", "Phone:". A null type
            // leaves the caption blank and priorType unchanged.
            String priorType = null;
            for (Iterator itr = this.numberList.iterator(); itr.hasNext();) {
                NumberInfo numberInfo = (NumberInfo) itr.next();

                JLabel numberLabel = new JLabel();
                String type = numberInfo.getType();
                if (type != null && !type.equals(priorType)) {
                    numberLabel.setText(type + ":");
                    priorType = type;
                    // A new type group gets a wider top gap of 4; rows continuing a group use 2.
                    gridBagConstraints1.insets = new Insets(4,2,0,2);
                }
                else {
                    gridBagConstraints1.insets = new Insets(2,2,0,2);
                }
                gridBagConstraints1.gridx = 0;
                gridBagConstraints1.fill = GridBagConstraints.NONE;
                gridBagConstraints1.weightx = 0;
                this.add(numberLabel, gridBagConstraints1);

                String value = numberInfo.getValueAndLocation();

                JLabel numberValueLabel = new JLabel(value);
                gridBagConstraints1.gridx = 1;
                gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints1.weightx = .2;
                this.add(numberValueLabel, gridBagConstraints1);

                gridBagConstraints1.gridy++;
            }
        }

        // Display the attributes
        gridBagConstraints1.insets = new Insets(4,2,0,2);
        this.attributeList = removeDuplicateAttributes(entityInfo.getAttributeList());
        if (this.attributeList != null) {
            // Attributes are grouped by type exactly as numbers are, with a caption only on a type
            // change. The insets set just above are replaced in every iteration.
            String priorType = null;
            for (Iterator itr = this.attributeList.iterator(); itr.hasNext();) {
                AttributeInfo attributeInfo = (AttributeInfo) itr.next();

                JLabel attributeLabel = new JLabel();
                String type = attributeInfo.getType();
                if (type != null && !type.equals(priorType)) {
                    attributeLabel.setText(type + ":");
                    priorType = type;
                    gridBagConstraints1.insets = new Insets(4,2,0,2);
                }
                else {
                    gridBagConstraints1.insets = new Insets(2,2,0,2);
                }
                gridBagConstraints1.gridx = 0;
                gridBagConstraints1.fill = GridBagConstraints.NONE;
                gridBagConstraints1.weightx = 0;
                this.add(attributeLabel, gridBagConstraints1);

                JLabel attributeValueLabel = new JLabel(attributeInfo.getValue());
                gridBagConstraints1.gridx = 1;
                gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints1.weightx = .2;
                this.add(attributeValueLabel, gridBagConstraints1);

                gridBagConstraints1.gridy++;
            }
        }

        // validate lays the panel out again after the removals and additions, so the new rows are
        // sized before the next paint.
        this.validate();
        getTextForClipboard();
    }

    /**
     * Renders the lists kept by the last setEntityInfo call as plain text, one line per item, in
     * the panel's section order. Source accounts appear as "description - account", followed by
     * names, addresses on one line, number value-and-location strings and attribute values. A
     * "******" separator line ends the text. Type captions are not included.
     */
    public String getTextForClipboard() {
        StringBuffer buffer = new StringBuffer();
        // DataSources
        if (this.dataSourceAccountList != null) {
            // Reads the list model rather than dataSourceList, so it reflects whatever setListData
            // last installed; each element is cast to DataSourceAccountInfo.
            for (int i = 0; i < this.dataSourceAccountList.getModel().getSize(); i++) {
                DataSourceAccountInfo item = (DataSourceAccountInfo) this.dataSourceAccountList.getModel().getElementAt(i);
                buffer.append(item.getDescript() + " - " + item.getAcct());
                buffer.append("\n");
            }
        }
        // Name
        if (this.nameList != null) {
            for (int i = 0; i < this.nameList.size(); i++) {
                NameVO nameItem = (NameVO) this.nameList.get(i);
                buffer.append(nameItem.getFullName());
                buffer.append("\n");
            }
        }
        // Address
        if (this.addressList != null) {
            for (int i = 0; i < this.addressList.size(); i++) {
                AddressVO addressVO = (AddressVO) this.addressList.get(i);
                buffer.append(addressVO.getAddress1());
                buffer.append((addressVO.getAddress2() == null || addressVO.getAddress2().length() <= 0) ? "" : (", " + addressVO.getAddress2().trim()));
                buffer.append((addressVO.getAddress3() == null || addressVO.getAddress3().length() <= 0) ? "" : (", " + addressVO.getAddress3().trim()));
                // Unlike the HTML label, the address stays on one line with a comma before the
                // city, e.g. "1 Main St, Apt 4,Springfield, IL 62701".
                buffer.append(",");
                buffer.append(addressVO.getCity()).append(", ").append(addressVO.getState()).append(" ").append(addressVO.getPostalCode());
                buffer.append("\n");
            }
        }
        // Number
        if (this.numberList != null) {
            String numberStr = null;
            for (int i = 0; i < this.numberList.size(); i++) {
                NumberInfo numberInfo = (NumberInfo) this.numberList.get(i);
                numberStr = numberInfo.getValueAndLocation();
                buffer.append(numberStr);
                buffer.append("\n");
            }
        }
        // Attribute
        if (this.attributeList != null) {
            String attributeStr = null;
            for (int i = 0; i < this.attributeList.size(); i++) {
                AttributeInfo attributeInfo = (AttributeInfo) this.attributeList.get(i);
                attributeStr = attributeInfo.getValue();
                buffer.append(attributeStr);
                buffer.append("\n");
            }
        }
        buffer.append("\n******\n");
        return buffer.toString();
    }

    /**
     * Builds the fixed part of the layout: the source-documents caption at row 0, the account list
     * at row 1 and the biographical-data caption at row 2, each spanning both columns, plus the
     * filler at row 501. GridBagLayout gives empty rows no height, so rows 3 to 10 take no space
     * before the generated rows start at 11.
     */
    private void initComponents() {
        sourceDocumentsLabel = new javax.swing.JLabel();
        dataSourceAccountList = new DataSourceAccountList();
        sourceDocumentsLabel.setLabelFor(dataSourceAccountList);
        dataSourceAccountList.setFocusable(false);
        biographicalDataLabel = new javax.swing.JLabel();
        nameLabel = new javax.swing.JLabel();
        nameValueLabel = new javax.swing.JLabel();
        addressLabel = new javax.swing.JLabel();
        addressValueLabel = new javax.swing.JLabel();
        fillerPanel = new javax.swing.JPanel();

        setLayout(new java.awt.GridBagLayout());

        setBackground(new java.awt.Color(255, 255, 255));
        setName("entityBriefResumePanel");
        setOpaque(false);
        sourceDocumentsLabel.setHorizontalAlignment(SwingConstants.LEFT);
        sourceDocumentsLabel.setText(java.util.ResourceBundle.getBundle("resource/easVisualizer").getString("SourceDocuments"));
        sourceDocumentsLabel.setOpaque(true);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = .5;
        add(sourceDocumentsLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = .5;
        add(dataSourceAccountList, gridBagConstraints);

        biographicalDataLabel.setHorizontalAlignment(SwingConstants.LEFT);
        biographicalDataLabel.setText(java.util.ResourceBundle.getBundle("resource/easVisualizer").getString("BiographicalData"));
        biographicalDataLabel.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = .5;
        add(biographicalDataLabel, gridBagConstraints);

        // The filler is the only component here given a weighty, so it takes all spare vertical
        // space and keeps the summary rows at the top. Its row lies below the generated rows, so
        // they are placed above it.
        fillerPanel.setOpaque(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 501;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = .5;
        gridBagConstraints.weighty = .1;
        add(fillerPanel, gridBagConstraints);

    }

    /**
     * Resets the panel before a rebuild. Generated rows are found by their stored gridy, 11 or
     * more to match setEntityInfo's starting row, and removed. The header rows 0 to 2 stay, and
     * the filler at row 501 is kept by an explicit check.
     */
    private void clear() {
        this.dataSourceAccountList.removeAll();
        this.nameValueLabel.setText("");
        this.addressValueLabel.setText("");

        // Remove the generated components placed in the rows from startY on
        GridBagLayout gridBagLayout = (GridBagLayout)this.getLayout();
        int startY = 11;

        // The component array is taken before the loop starts removing, so each component present
        // at the start is checked once.
        Component[] componentList = this.getComponents();
        for (int i = 0; i < componentList.length; i++) {
            GridBagConstraints tempGridBagConstraints = gridBagLayout.getConstraints(componentList[i]);
            if (componentList[i] != this.fillerPanel && tempGridBagConstraints.gridy >= startY) {
                this.remove(componentList[i]);
            }
        }

        // The held lists are the panel's own deduplicated copies, so clearing them leaves the
        // entity's lists untouched; dataSourceList is not cleared here.
        if (this.nameList != null) this.nameList.clear();
        if (this.addressList != null) this.addressList.clear();
        if (this.numberList != null) this.numberList.clear();
        if (this.attributeList != null) this.attributeList.clear();
    }

    /**
     * Keeps the first of each group of addresses whose six fields match: the three address lines,
     * city, state and postal code, with null matching only null. Input order is preserved. A null
     * input returns null and an empty one an empty list. Each input is compared with every kept
     * address, so the cost grows with the square of the list size.
     */
    private List removeDuplicateAddresses(java.util.List addressList) {
        if (addressList == null) return null;
        List uniqueList = new Vector();

        for (Iterator itr = addressList.iterator(); itr.hasNext();) {
            AddressVO addressVO = (AddressVO)itr.next();

            boolean isDuplicate = false;
            for (Iterator itrUnique = uniqueList.iterator(); itrUnique.hasNext();) {
                AddressVO uniqueAddressVO = (AddressVO)itrUnique.next();

                if (areObjectsEqual(uniqueAddressVO.getAddress1(), addressVO.getAddress1()) &&
                        areObjectsEqual(uniqueAddressVO.getAddress2(), addressVO.getAddress2()) &&
                        areObjectsEqual(uniqueAddressVO.getAddress3(), addressVO.getAddress3()) &&
                        areObjectsEqual(uniqueAddressVO.getCity(), addressVO.getCity()) &&
                        areObjectsEqual(uniqueAddressVO.getState(), addressVO.getState()) &&
                        areObjectsEqual(uniqueAddressVO.getPostalCode(), addressVO.getPostalCode())) {
                    isDuplicate = true;
                    break;
                }
            }
            if (!isDuplicate) {
                uniqueList.add(addressVO);
            }
        }
        
        return uniqueList;
    }

    /**
     * Null-tolerant equality: two nulls are equal, a null never equals a non-null, and otherwise
     * the first argument's equals decides.
     */
    protected boolean areObjectsEqual(java.lang.Object obj1, java.lang.Object obj2) {
        if (obj1 == null) {
            return obj2 == null;
        }
        else {
            return obj1.equals(obj2);
        }
    }

    /**
     * Removes from attributeList the dups by comparing the type and value.
     */
    private List removeDuplicateAttributes(java.util.List attributeList) {
        // Keeps the first occurrence of each type/value pair in input order, comparing types
        // null-tolerantly through areObjectsEqual. A null input returns null.
        if (attributeList == null) return null;
        List uniqueList = new Vector();

        for (Iterator itr = attributeList.iterator(); itr.hasNext();) {
            AttributeInfo attributeInfo = (AttributeInfo)itr.next();

            boolean isDuplicate = false;
            for (Iterator itrUnique = uniqueList.iterator(); itrUnique.hasNext();) {
                AttributeInfo uniqueAttributeInfo = (AttributeInfo)itrUnique.next();

                // equals is called on the already-kept entry, so its value must not be null.
                if (areObjectsEqual(uniqueAttributeInfo.getType(), attributeInfo.getType()) &&
                        uniqueAttributeInfo.getValue().equals(attributeInfo.getValue())) {
                    isDuplicate = true;
                    break;
                }
            }
            if (!isDuplicate) {
                uniqueList.add(attributeInfo);
            }
        }

        return uniqueList;
    }
    /**
     * Keeps the first occurrence of each element by equals, preserving order. equals is called on
     * the kept element with the new one as its argument.
     */
    private List removeListDups(List list) {
        if (list == null) return null;
        List uniqueList = new Vector();
        for (Iterator itr1 = list.iterator(); itr1.hasNext();) {
            Object obj1 = itr1.next();
            boolean alreadyInList = false;
            for (Iterator itr2 = uniqueList.iterator(); itr2.hasNext();) {
                Object obj2 = itr2.next();
                if (obj2.equals(obj1)) {
                    alreadyInList= true;
                }
            }
            if (!alreadyInList) {
                uniqueList.add(obj1);
            }
        }
        return uniqueList;
    }

    /**
     * It is expected that all of the objects passed into the method will
     * be NameVO objects; any other objects are skipped.
     */
    private List removeDuplicateNames(java.util.List nameList) {
        // Two names count as duplicates when getFullName returns equal strings, even if other
        // NameVO fields differ, and the first is kept. The seen names are held in a list, so each
        // lookup is linear. A null full name is tracked as well, so a second name with a null full
        // name is dropped.
        if (nameList == null) return null;
        ArrayList displayNames = new ArrayList();
        ArrayList uniqueList = new ArrayList();

        NameVO nameVO = null;
        String displayName = null;
        for (Iterator itr = nameList.iterator(); itr.hasNext();) {
            Object obj = itr.next();
            if (obj instanceof NameVO) {
                nameVO = (NameVO)obj;
                displayName = nameVO.getFullName();
                if (displayNames.contains(displayName)) {
                    continue;
                }
                else {
                    displayNames.add(displayName);
                    uniqueList.add(obj);
                }
            }
        }

        return uniqueList;
    }

    /**
     * Removes from numberList the dups by comparing the type, value and location.
     */
    private List removeDuplicateNumbers(java.util.List numberList) {
        // Two numbers with equal type and value are duplicates when their locations match or when
        // either location is null. For type "Phone" and value "555-0100" with locations "Home",
        // null and "Work", the null entry is dropped as a duplicate of "Home". "Work" is kept
        // because it differs from "Home".
        if (numberList == null) return null;
        List uniqueList = new Vector();

        for (Iterator itr = numberList.iterator(); itr.hasNext();) {
            NumberInfo numberInfo = (NumberInfo)itr.next();

            boolean isDuplicate = false;
            for (Iterator itrUnique = uniqueList.iterator(); itrUnique.hasNext();) {
                NumberInfo uniqueNumberInfo = (NumberInfo)itrUnique.next();

                // equals is called on the already-kept entry, so its value must not be null.
                if (areObjectsEqual(uniqueNumberInfo.getType(), numberInfo.getType()) &&
                        uniqueNumberInfo.getValue().equals(numberInfo.getValue())) {

                    if (uniqueNumberInfo.getLocation() == null || numberInfo.getLocation() == null) {
                        isDuplicate = true;
                        break;
                    }
                    else if (uniqueNumberInfo.getLocation().equals(numberInfo.getLocation())) {
                        isDuplicate = true;
                        break;
                    }
                }
            }
            if (!isDuplicate) {
                uniqueList.add(numberInfo);
            }
        }

        return uniqueList;
    }

    /**
     * Removes SepRoleInfo entries whose role descriptions are duplicates, ignoring case.
     */
    private List removeDuplicateSepRoles(java.util.List sepRoleList) {
        // The first entry of each case-insensitive role description is kept, so "Owner" followed
        // by "OWNER" leaves only "Owner". equalsIgnoreCase is called on the kept entry's
        // description.
        if (sepRoleList == null) return null;
        List uniqueList = new Vector();

        for (Iterator itr = sepRoleList.iterator(); itr.hasNext();) {
            SepRoleInfo sepRoleInfo = (SepRoleInfo)itr.next();

            boolean isDuplicate = false;
            for (Iterator itrUnique = uniqueList.iterator(); itrUnique.hasNext();) {
                SepRoleInfo uniqueSepRoleInfo = (SepRoleInfo)itrUnique.next();

                if (uniqueSepRoleInfo.getRoleDescript().equalsIgnoreCase(sepRoleInfo.getRoleDescript())) {
                    isDuplicate = true;
                    break;
                }
            }
            if (!isDuplicate) {
                uniqueList.add(sepRoleInfo);
            }
        }

        return uniqueList;
    }
}
