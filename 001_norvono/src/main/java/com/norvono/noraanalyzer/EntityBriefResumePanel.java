/*
 * Shows one entity's details as a two-column Swing GridBagLayout form. initComponents builds the
 * fixed section captions and lists once, and each setEntityInfo call rebuilds the name, address,
 * number and attribute rows. setEntityId loads an EntityInfo through the ServiceLocator and passes
 * it to setEntityInfo. That method first calls clear to remove the previous dynamic rows, then
 * de-duplicates each list with the private removeDuplicate helpers and adds one label pair per
 * remaining item. The de-duplicated lists are kept in fields so getTextForClipboard can later
 * render the same data as plain text, one item per line. Dynamic rows start at gridy 11 and the
 * roles section starts at 501, so the two never share a grid row.
 */
package com.norvono.noraanalyzer;

import com.norvono.address.AddressVO;
import com.norvono.attribute.AttributeInfo;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.datasourceaccount.DataSourceAccountInfo;
import com.norvono.entity.Entity;
import com.norvono.entity.EntityInfo;
import com.norvono.name.NameVO;
import com.norvono.number.NumberInfo;
import com.norvono.seprole.SepRoleInfo;
import com.norvono.swing.DataSourceAccountList;
import com.norvono.swing.ProgressWaitManager;
import com.norvono.swing.SepRoleList;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Summarizes an entity's resume data on one form.
 */
public class EntityBriefResumePanel extends JPanel {
    /**
     * Light gray fill for the section captions and for every other value row. The alternation
     * comes from the shouldShade flag in setEntityInfo.
     */
    private final Color backgroundShade = new Color(248,248,248);

    private JLabel addressLabel;
    private JLabel addressValueLabel;
    private DataSourceAccountList dataSourceAccountList;
    private JLabel disclosed;
    private JLabel disclosedLabel;
    private JLabel discovered;
    private JLabel discoveredLabel;
    private JPanel fillerPanel;
    private JLabel biographicalDataLabel;
    private JLabel nameLabel;
    private JLabel nameValueLabel;
    private JLabel rolesLabel;
    private JLabel sourceDocumentsLabel;
    private JLabel otherRelationshipsLabel;
    private SepRoleList sepRoleList;
    private static Logger logger = Logger.getLogger(EntityBriefResumePanel.class.getName());
    /**
     * Holds the last id passed to setEntityId. setEntityInfo reads the id from its EntityInfo
     * argument instead, so this field can differ from what is shown when setEntityInfo is called
     * directly.
     */
    private long entityId;
    private ServiceLocator serviceLocator;
    private List conflictList;
    private AppState appState = AppState.getInstance();
    /**
     * These lists hold the de-duplicated lists from the latest setEntityInfo call.
     * getTextForClipboard reads them, and clear empties them before the next rebuild; they stay
     * null until the first call.
     */
    private List nameList;
    private List addressList;
    private List numberList;
    private List attributeList;

    /** Creates new form EntityBriefResumePanel */
    public EntityBriefResumePanel() {
        // The locator must be set before any setEntityId call, and initComponents must run before
        // the next lines because it creates the labels they hide.
        serviceLocator = ServiceLocator.getInstance();
        initComponents();
        // initComponents builds the disclosed caption and value but hides them here, so only the
        // discovered count shows under the relationships caption.
        disclosedLabel.setVisible(false);
        disclosed.setVisible(false);
    }

    /**
     * Stores the id, fetches the entity's EntityInfo through the ServiceLocator and renders it.
     * Any exception from the lookup or from rendering is logged at SEVERE and reported through
     * AppState.handleError. The dialog text is built from two resource-bundle strings plus the
     * exception message. If the lookup fails, setEntityInfo never runs, so the previous entity
     * stays on screen.
     */
    public void setEntityId(long value) {
        entityId = value;
        try {
            setEntityInfo(serviceLocator.getEntity(entityId).getInfo());
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            AppState.getInstance().handleError(this, ResourceBundle.getBundle(
                    "resource/easVisualizer").getString("CannotAccessTheAttributeInfoTable")
                     + e.getMessage(),
                    ResourceBundle.getBundle("resource/easVisualizer").getString(
                    "UnrecoverableError"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * Rebuilds the dynamic rows from value, which must be non-null because its getters are called
     * directly. The single GridBagConstraints c is reused for every label, so each branch resets
     * gridx, fill, weightx and insets before add. c.gridy advances once per item, so names,
     * addresses, numbers and attributes stack in that order from row 11 down.
     */
    public void setEntityInfo(EntityInfo value) {
        // Clearing first is required; otherwise the new labels would land on the same gridy cells
        // as the old ones and overlap them.
        clear();
        GridBagConstraints c = new GridBagConstraints();
        // Row 11 is the first dynamic row. It sits below the fixed rows 0 to 2 and inside the 11
        // to 200 band that clear removes.
        c.gridy = 11;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(2, 2, 0, 2);
        // Account entries are de-duplicated with equals. A null list skips setListData, leaving
        // the list that clear already emptied.
        List dataSourceList = removeListDups(value.getDataSourceList());
        if (dataSourceList != null) {
            dataSourceAccountList.setListData(dataSourceList.toArray());
        }
        
        
        // isTopRow decides whether a row gets the section caption, and shouldShade alternates the
        // value fill. With three names, the rows come out shaded, plain, shaded.
        boolean isTopRow = true;
        boolean shouldShade = true;
        // When the name list is null or empty, the single value.getName() is shown instead. If
        // that is also null, no name rows are added.
        nameList = removeDuplicateNames(value.getNameList());
        if (nameList == null) {
            nameList = new ArrayList();
        }
        if (nameList.size() == 0 && value.getName() != null) {
            nameList.add(value.getName());
        }
        for (Iterator i = nameList.iterator(); i.hasNext();) {
            NameVO nameVO = (NameVO) i.next();
            // Only the first row of the section carries the caption in column 0. Later rows get an
            // empty, non-opaque label there, so every row has a column-0 cell.
            if (isTopRow) {
                JLabel lbl = new JLabel(ResourceBundle.getBundle("resource/easVisualizer").getString("NameLabel"));
                lbl.setOpaque(true);
                lbl.setBackground(backgroundShade);
                c.gridx = 0;
                c.fill = GridBagConstraints.HORIZONTAL;
                c.weightx = 0;
                c.insets = new Insets(2, 2, 0, 0);
                add(lbl, c);
                isTopRow = false;
            }
            else {
                // adding an invisible label here to make it easirt to add shading
                // and lines to the panel
                JLabel lbl = new JLabel();
                c.gridx = 0;
                c.fill = GridBagConstraints.HORIZONTAL;
                c.weightx = 0;
                c.insets = new Insets(0, 2, 0, 2);
                add(lbl, c);
            }

            // The value goes in column 1 with weightx .2, so extra width goes to the values while
            // column 0 (weightx 0) stays at caption width.
            JLabel lbl =
                    new JLabel(nameVO.getFullName());
            if (shouldShade) {
                lbl.setOpaque(true);
                lbl.setBackground(backgroundShade);
            }
            // Flipping after each row gives the alternating stripe. The flag is not reset between
            // names, so it carries into the next section unless that section resets it.
            shouldShade = shouldShade ? false : true;
            c.gridx = 1;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.weightx = .2;
            c.insets = new Insets(2, 0, 0, 2);
            add(lbl, c);
            c.gridy++;

        }
        
        // Same fallback as for names: an empty or null list is replaced by the single
        // value.getAddress() when one exists.
        addressList = removeDuplicateAddresses(value.getAddressList());
        if (addressList == null) {
            addressList = new ArrayList();
        }
        if (addressList.size() == 0 && value.getAddress() != null) {
            addressList.add(value.getAddress());
        }
        
        isTopRow = true;
        for (Iterator i = addressList.iterator(); i.hasNext();) {
            AddressVO addressVO = (AddressVO) i.next();
            if (isTopRow) {
                JLabel lbl = new JLabel(ResourceBundle.getBundle("resource/easVisualizer").
                        getString("AddressLabel"
                        ));
                lbl.setOpaque(true);
                lbl.setBackground(backgroundShade);
                c.gridx = 0;
                c.fill = GridBagConstraints.HORIZONTAL;
                c.weightx = 0;
                c.insets = new Insets(4, 2, 0, 0);
                add(lbl, c);
                isTopRow = false;
                // Resets shading so the first address row is always shaded, whatever parity the
                // name rows left behind.
                shouldShade = true;
            }
            else {
                // adding an invisible label here to make it easirt to add shading
                // and lines to the panel
                JLabel lbl = new JLabel();
                c.gridx = 0;
                c.fill = GridBagConstraints.HORIZONTAL;
                c.weightx = 0;
                c.insets = new Insets(4, 2, 1, 2);
                add(lbl, c);
            }
            JLabel lbl = new JLabel();
            if (shouldShade) {
                lbl.setOpaque(true);
                lbl.setBackground(backgroundShade);
            }
            shouldShade = shouldShade ? false : true;
            // Builds a two-line HTML label. For example, address1 "1 Main St", address2 "Suite 4",
            // address3 null, city "Springfield", state "IL" and postal "62701" give "<HTML>1 Main
            // St, Suite 4<BR>Springfield, IL 62701</HTML>". Empty or null address2 and address3
            // are skipped. A null address1, city, state or postal code is appended by StringBuffer
            // as the text "null".
            StringBuffer strAddress = new StringBuffer();
            strAddress.append("<HTML>");
            strAddress.append(addressVO.getAddress1());
            strAddress.append(addressVO.getAddress2() != null && addressVO.getAddress2().
                    length() > 0 ? ", " + addressVO.getAddress2().trim() : "");
            strAddress.append(addressVO.getAddress3() != null && addressVO.getAddress3().
                    length() > 0 ? ", " + addressVO.getAddress3().trim() : "");
            strAddress.append("<BR>");
            strAddress.append(addressVO.getCity()).append(", ").
                    append(addressVO.getState()).append(" ").
                    append(addressVO.getPostalCode());
            strAddress.append("</HTML>");
            lbl.setText(strAddress.toString());
            c.gridx = 1;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.weightx = .2;
            c.insets = new Insets(4, 0, 0, 2);
            add(lbl, c);
            c.gridy++;
        }
        
        //group the number list by type
        String previousTypeId = null;
        
        // Numbers have no fallback, so a null list adds no rows. Grouping compares each type with
        // the previous non-null type, so a type gets a single caption only if its entries arrive
        // next to each other.
        numberList = removeDuplicateNumbers(value.getNumberList());
        if (numberList != null) {
            for (Iterator i = numberList.iterator(); i.hasNext();) {
                NumberInfo numberInfo = (NumberInfo) i.next();
                // shaded type label, only filled in for the first row of each type
                JLabel lbl = new JLabel();
                lbl.setOpaque(true);
                lbl.setBackground(backgroundShade);
                String currentTypeId = numberInfo.getType();
                // For types "Phone", "Phone", "Fax", the captions come out as "Phone:", blank,
                // "Fax:". A null type leaves the caption blank and keeps previousTypeId unchanged.
                // Unlike names, every column-0 cell here is opaque and shaded.
                if (currentTypeId != null && !currentTypeId.equals(previousTypeId)) {
                    lbl.setText(currentTypeId + ":");
                    previousTypeId = currentTypeId;
                    c.insets = new Insets(4, 2, 0, 0);
                    // Shading restarts at each new type group, so the first value of a group is
                    // always shaded.
                    shouldShade = true;
                }
                else {
                    // Continuation rows get a 2 px top inset instead of 4, which keeps them
                    // visually close to the first row of their group.
                    c.insets = new Insets(2, 2, 0, 2);
                }
                c.gridx = 0;
                c.fill = GridBagConstraints.HORIZONTAL;
                c.weightx = 0;
                add(lbl, c);
                String strNumber = numberInfo.getValueAndLocation();
                lbl = new JLabel(strNumber);
                if (shouldShade) {
                    lbl.setOpaque(true);
                    lbl.setBackground(backgroundShade);
                }
                shouldShade = shouldShade ? false : true;
                c.gridx = 1;
                c.fill = GridBagConstraints.HORIZONTAL;
                c.weightx = .2;
                c.insets = new Insets(4, 0, 0, 2);
                add(lbl, c);
                c.gridy++;
            }
        }

        //group the attribute list by type
        previousTypeId = null;
        c.insets = new Insets(4, 2, 0, 2);
        // previousTypeId was reset just above. Without the reset, an attribute type equal to the
        // last number type would lose its caption.
        attributeList = removeDuplicateAttributes(value.getAttributeList());
        if (attributeList != null) {
            for (Iterator i = attributeList.iterator(); i.hasNext();) {
                AttributeInfo attr = (AttributeInfo) i.next();
                // shaded type label, only filled in for the first row of each type
                JLabel lbl = new JLabel();
                lbl.setOpaque(true);
                lbl.setBackground(backgroundShade);
                String currentTypeId = attr.getType();
                // Same grouping rule as for numbers. Attribute types "Height", "Height", "Eyes"
                // give captions "Height:", blank, "Eyes:".
                if (currentTypeId != null && !currentTypeId.equals(previousTypeId)) {
                    lbl.setText(currentTypeId + ":");
                    previousTypeId = currentTypeId;
                    c.insets = new Insets(4, 2, 0, 0);
                    shouldShade = true;
                }
                else {
                    c.insets = new Insets(2, 2, 0, 2);
                }
                c.gridx = 0;
                c.fill = GridBagConstraints.HORIZONTAL;
                c.weightx = 0;
                add(lbl, c);
                lbl = new JLabel(attr.getValue());
                if (shouldShade) {
                    lbl.setOpaque(true);
                    lbl.setBackground(backgroundShade);
                }
                shouldShade = shouldShade ? false : true;
                c.gridx = 1;
                c.fill = GridBagConstraints.HORIZONTAL;
                c.weightx = .2;
                c.insets = new Insets(4, 0, 0, 2);
                add(lbl, c);
                c.gridy++;
            }
        }


        // Roles are de-duplicated case-insensitively and handed to the SepRoleList component. The
        // local variable shadows the field, hence this.sepRoleList. A null list skips setData.
        List sepRoleList = removeDuplicateSepRoles(value.getSepRoleList());
        if (sepRoleList != null) {
            this.sepRoleList.setData(sepRoleList);
        }
        
        // Shows the wait cursor on the application window during the entity lookup. The finally
        // block resets it even when the lookup throws.
        ProgressWaitManager.showWaitCursor(NoraAnalyzerApp.getInstance());
        try {
            // Looks up the Entity for the current data source and the id carried by value, then
            // shows the size of its related-to-name list as the discovered count. Any exception,
            // including a null list, shows "n/a" instead.
            Entity entity = serviceLocator.getEntityHome().
                findById(appState.getDataSource(), value.getId());
            List sourceAttributeList = entity.getRelatedToNameList();
            discovered.setText(sourceAttributeList.size() >= 0 ? Integer.toString(sourceAttributeList.size()):"n/a");
        }
        catch (Exception e) {
            discovered.setText("n/a");
        }
        finally {
            ProgressWaitManager.resetCursor(NoraAnalyzerApp.getInstance());
        }
        
        
        // Marks the layout stale so the labels just added and removed are laid out at the next
        // validation.
        invalidate();
    }
    
    /**
     * Renders the last shown entity as plain text, one item per line. The order is: accounts as
     * "descript - acct", names, addresses, numbers, attributes and roles, followed by a "******"
     * separator line. Before any setEntityInfo call, the list fields are null and skipped.
     */
    public String getTextForClipboard() {
        StringBuffer clipboardText = new StringBuffer();
        if (dataSourceAccountList != null) {
            for (int i = 0; i < dataSourceAccountList.getModel().getSize(); i++) {
                DataSourceAccountInfo info = (DataSourceAccountInfo) dataSourceAccountList.
                        getModel().getElementAt(i);
                clipboardText.append(info.getDescript()).append(" - ").
                        append(info.getAcct());
                clipboardText.append("\n");
            }
        }
        if (nameList != null) {
            for (int i = 0; i < nameList.size(); i++) {
                NameVO nameVO = (NameVO) nameList.get(i);
                clipboardText.append(nameVO.getFullName());
                clipboardText.append("\n");
            }
        }
        // Each address is flattened to one line, with no space after the comma before the city.
        // The address from the earlier example becomes "1 Main St, Suite 4,Springfield, IL 62701".
        if (addressList != null) {
            for (int i = 0; i < addressList.size(); i++) {
                AddressVO addressVO = (AddressVO) addressList.get(i);
                clipboardText.append(addressVO.getAddress1());
                clipboardText.append(addressVO.getAddress2() != null && addressVO.getAddress2().
                        length() > 0 ? ", " + addressVO.getAddress2().trim() : "");
                clipboardText.append(addressVO.getAddress3() != null && addressVO.getAddress3().
                        length() > 0 ? ", " + addressVO.getAddress3().trim() : "");
                clipboardText.append(",");
                clipboardText.append(addressVO.getCity()).append(", ").
                        append(addressVO.getState()).append(" ").
                        append(addressVO.getPostalCode());
                clipboardText.append("\n");
            }
        }
        // Numbers and attributes are copied without their type captions, so grouping by type is
        // lost in the clipboard text.
        if (numberList != null) {
            for (int i = 0; i < numberList.size(); i++) {
                NumberInfo numberInfo = (NumberInfo) numberList.get(i); 
                clipboardText.append(numberInfo.getValueAndLocation());
                clipboardText.append("\n");
            }
        }
        
        if (attributeList != null) {
            for (int i = 0; i < attributeList.size(); i++) {
                AttributeInfo attributeInfo = (AttributeInfo) attributeList.get(i); 
                clipboardText.append(attributeInfo.getValue());
                clipboardText.append("\n");
            }
        }
        // Roles come from the SepRoleList model through toString, so their text depends on the
        // element class.
        if (sepRoleList != null && sepRoleList.getModel() != null) {
            for (int i = 0; i < sepRoleList.getModel().getSize(); i++) {
                clipboardText.append(sepRoleList.getModel().getElementAt(i).toString());
                clipboardText.append("\n");
            }
        }
        clipboardText.append("\n******\n");
        return clipboardText.toString();        
    }
    
    private void dataSourceAccountListValueChanged(ListSelectionEvent evt) {
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Builds the fixed skeleton. Row 0 holds the source documents caption and row 1 the
        // account list. Row 2 holds the biographical caption. Rows 501 to 506 hold the roles
        // caption, the role list, the other relationships caption, the disclosed and discovered
        // pairs, and a filler. GridBagLayout gives empty rows no height, so the gap between rows 2
        // and 501 takes no space until setEntityInfo fills rows from 11.
        sourceDocumentsLabel = new JLabel();
        dataSourceAccountList = new DataSourceAccountList();
        // setLabelFor ties each caption to its list, so accessibility tools read the caption as
        // the list's label.
        sourceDocumentsLabel.setLabelFor(dataSourceAccountList);
        dataSourceAccountList.setFocusable(false);
        dataSourceAccountList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                dataSourceAccountListValueChanged(evt);
            }
        });
        biographicalDataLabel = new JLabel();
        nameLabel = new JLabel();
        nameValueLabel = new JLabel();
        addressLabel = new JLabel();
        addressValueLabel = new JLabel();
        rolesLabel = new JLabel();
        sepRoleList = new SepRoleList();
        rolesLabel.setLabelFor(sepRoleList);
        sepRoleList.setFocusable(false);
        otherRelationshipsLabel = new JLabel();
        disclosedLabel = new JLabel();
        disclosed = new JLabel();
        discoveredLabel = new JLabel();
        discovered = new JLabel();
        fillerPanel = new JPanel();

        setLayout(new GridBagLayout());

        // The background colour is set, but setOpaque(false) means the panel does not paint it, so
        // the parent's background shows through.
        setBackground(new Color(255, 255, 255));
        setName("entityBriefResumePanel");
        setOpaque(false);
        sourceDocumentsLabel.setHorizontalAlignment(JLabel.LEFT);
        sourceDocumentsLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").
                getString("SourceDocuments"
                ));
        sourceDocumentsLabel.setOpaque(true);
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTH;
        gridBagConstraints1.weightx = 0.5;
        add(sourceDocumentsLabel, gridBagConstraints1);
        GridBagConstraints gridBagConstraintsList = new GridBagConstraints();
        gridBagConstraintsList.gridx = 0;
        gridBagConstraintsList.gridy = 1;
        gridBagConstraintsList.gridwidth = 2;
        gridBagConstraintsList.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsList.weightx = 0.5;
        add(dataSourceAccountList, gridBagConstraintsList);
        biographicalDataLabel.setHorizontalAlignment(JLabel.LEFT);
        biographicalDataLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").
                getString("BiographicalData"
                ));
        biographicalDataLabel.setOpaque(true);
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.weightx = 0.5;
        add(biographicalDataLabel, gridBagConstraints2);
        rolesLabel.setHorizontalAlignment(JLabel.LEFT);
        rolesLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString(
                "Roles"));
        rolesLabel.setOpaque(true);
        GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
        gridBagConstraints33.gridx = 0;
        // The roles section starts at row 501, and each later row takes ++gridY. All of these rows
        // must stay above 200, or clear would remove them with the dynamic rows.
        int gridY = 501;
        gridBagConstraints33.gridy = gridY;
        gridBagConstraints33.gridwidth = 2;
        gridBagConstraints33.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints33.weightx = 0.5;
        add(rolesLabel, gridBagConstraints33);
        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.gridx = 0;
        gridBagConstraints24.gridy = ++gridY;
        gridBagConstraints24.gridwidth = 2;
        gridBagConstraints24.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints24.weightx = 0.5;
        gridBagConstraints24.insets = new Insets(2, 2, 2, 2);
        add(sepRoleList, gridBagConstraints24);
        otherRelationshipsLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").
                getString("OtherRelationships"
                ));
        otherRelationshipsLabel.setOpaque(true);
        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.gridx = 0;
        gridBagConstraints25.gridy = ++gridY;
        gridBagConstraints25.gridwidth = 2;
        gridBagConstraints25.fill = GridBagConstraints.HORIZONTAL;
        add(otherRelationshipsLabel, gridBagConstraints25);
        disclosedLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString(
                "Disclosed"));
        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.gridx = 0;
        gridBagConstraints26.gridy = ++gridY;
        gridBagConstraints26.anchor = GridBagConstraints.WEST;
        gridBagConstraints26.insets = new Insets(2, 2, 2, 2);
        add(disclosedLabel, gridBagConstraints26);
        disclosed.setName("disclosed");
        GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
        gridBagConstraints27.gridx = 1;
        // The value uses the same gridY as its caption, so the two sit side by side in columns 0
        // and 1.
        gridBagConstraints27.gridy = gridY;
        gridBagConstraints27.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints27.anchor = GridBagConstraints.WEST;
        gridBagConstraints27.weightx = 0.2;
        gridBagConstraints27.insets = new Insets(2, 2, 2, 2);
        add(disclosed, gridBagConstraints27);
        discoveredLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").
                getString("Discovered"
                ));
        GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
        gridBagConstraints28.gridx = 0;
        gridBagConstraints28.gridy = ++gridY;
        gridBagConstraints28.anchor = GridBagConstraints.WEST;
        gridBagConstraints28.insets = new Insets(2, 2, 2, 2);
        add(discoveredLabel, gridBagConstraints28);
        discovered.setName("discovered");
        GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
        gridBagConstraints29.gridx = 1;
        // Same pairing as the disclosed row: caption in column 0, count label in column 1 of the
        // same row.
        gridBagConstraints29.gridy = gridY;
        gridBagConstraints29.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints29.anchor = GridBagConstraints.WEST;
        gridBagConstraints29.weightx = 0.2;
        gridBagConstraints29.insets = new Insets(2, 2, 2, 2);
        add(discovered, gridBagConstraints29);
        fillerPanel.setOpaque(false);
        GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
        gridBagConstraints30.gridx = 0;
        gridBagConstraints30.gridy = ++gridY;
        gridBagConstraints30.gridwidth = 2;
        gridBagConstraints30.fill = GridBagConstraints.BOTH;
        gridBagConstraints30.weightx = 0.5;
        // The filler is the only component with a vertical weight. It absorbs extra height, so all
        // rows stay packed at the top.
        gridBagConstraints30.weighty = 0.1;
        add(fillerPanel, gridBagConstraints30);

    }

    /**
     * Empties the account list and removes every component whose gridy lies between 11 and 200,
     * which are the rows setEntityInfo adds. The fixed rows 0 to 2 and 501 to 506 survive.
     * getComponents returns an array, so removing during the loop does not skip entries.
     */
    private void clear() {
        dataSourceAccountList.setListData(new Object[0]);
        nameValueLabel.setText("");
        addressValueLabel.setText("");
        GridBagLayout layout = (GridBagLayout) getLayout();
        Component[] components = getComponents();
        for (int i = 0; i < components.length; i++) {
            GridBagConstraints c =
                    layout.getConstraints(components[i]);
            if (c.gridy >= 11 && c.gridy <= 200) {
                remove(components[i]);
            }
        }
        sepRoleList.removeAll();
        // These lists were created by the removeDuplicate helpers or by the ArrayList fallback.
        // Clearing them therefore never touches the lists inside the EntityInfo.
        if (nameList != null) {
            nameList.clear();
        }
        if (addressList != null) {
            addressList.clear();
        }
        if (numberList != null) {
            numberList.clear();
        }
        if (attributeList != null) {
            attributeList.clear();
        }
        // Resets both counters; setEntityInfo refills discovered, while disclosed stays empty and
        // hidden.
        disclosed.setText("");
        discovered.setText("");
 
    }

    /**
     * Keeps the first of each group of addresses whose six fields all match under areObjectsEqual,
     * where two nulls count as equal. Order is preserved. Null input returns null, so the caller's
     * single-address fallback applies.
     */
    private List removeDuplicateAddresses(List addressList) {
        if (addressList == null) {
            return null;
        }
        List notDuplicateList = new Vector();
        for (Iterator i = addressList.iterator(); i.hasNext();) {
            boolean isDup = false;
            AddressVO vo = (AddressVO) i.next();
            for (Iterator l = notDuplicateList.iterator(); l.hasNext();) {
                AddressVO fvo = (AddressVO)l.next(); 
                if (areObjectsEqual(fvo.getAddress1(), vo.getAddress1()) && 
                    areObjectsEqual(fvo.getAddress2(), vo.getAddress2()) && 
                    areObjectsEqual(fvo.getAddress3(), vo.getAddress3()) && 
                    areObjectsEqual(fvo.getCity(), vo.getCity()) &&
                    areObjectsEqual(fvo.getState(), vo.getState()) && 
                    areObjectsEqual(fvo.getPostalCode(), vo.getPostalCode())) {
                    isDup = true;
                    break;
                }
            }
            if (!isDup) {
                notDuplicateList.add(vo);
            }
        }

        
        return notDuplicateList;

    }
    
    /**
     * Equality that tolerates nulls: two nulls are equal, null and non-null are not, and otherwise
     * o1.equals decides.
     */
    protected boolean areObjectsEqual(Object o1, Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    /**
     * Two attributes are duplicates when their type ids compare equal with == and their values are
     * equal. The same value under different types is kept twice. equals is called on the kept
     * entry's value, so values are expected to be non-null.
     */
    private List removeDuplicateAttributes(List attributeList) {
        if (attributeList == null) {
            return null;
        }
        List notDuplicateList = new Vector();
        for (Iterator i = attributeList.iterator(); i.hasNext();) {
            boolean isDup = false;
            AttributeInfo vo = (AttributeInfo) i.next();
            for (Iterator l = notDuplicateList.iterator(); l.hasNext();) {
                AttributeInfo fvo = (AttributeInfo)l.next(); 
                if (fvo.getTypeId() == vo.getTypeId() && fvo.getValue().equals(vo.getValue())) {
                    isDup = true;
                    break;
                }
            }
            if (!isDup) {
                notDuplicateList.add(vo);
            }
        }

        
        return notDuplicateList;
    }

    /**
     * Removes the duplicates from a list
     * 
     * @return the list without duplicates
     * @param list
     *          the source list
     */
    private List removeListDups(List list) {
        if (list == null) {
            return null;
        }
        // Each value is checked against the values kept so far, and the first occurrence is kept
        // in the original order. For example, [A, B, A, C, B] becomes [A, B, C]. A list of n items
        // needs up to n*(n-1)/2 equals calls.
        List finalList = new Vector();
        for (Iterator i = list.iterator(); i.hasNext();) {
            Object value = i.next();
            // if the value is not in the list add it to the final list
            boolean foundFlag = false;
            for (Iterator j = finalList.iterator(); j.hasNext();) {
                Object finalTestValue = j.next();
                if (finalTestValue.equals(value)) {
                    foundFlag = true;
                    break;
                }
            }
            if (!foundFlag) {
                finalList.add(value);
            }
        }
        return finalList;
    }    
    /**
     * Removes names whose full name is a duplicate
     * 
     * @return the list with the duplicates removed
     * @param nameLabels
     *          the list of names
     */
    private List removeDuplicateNames(List nameLabels) {
        // Elements that are not NameVO are dropped. A second list tracks the full names already
        // seen, and contains uses equals, so the match is case-sensitive. "Ann Lee" and "ANN LEE"
        // are both kept, while two null full names count as one.
        if (nameLabels == null) {
            return null;
        }
        ArrayList cleanNameList = new ArrayList();
        ArrayList cleanValueList = new ArrayList();
        for (Iterator i = nameLabels.iterator(); i.hasNext();) {
            Object o = i.next();
            if (o instanceof NameVO) {
                String value = ((NameVO) o).getFullName();
                if (!cleanValueList.contains(value)) {
                    cleanValueList.add(value);
                    cleanNameList.add(o);
                }
            }
        }
        return cleanNameList;
    }    
    
    /**
     * Same rule as for attributes: equal type id by == plus equal value. Here the parameter
     * nameList shadows the field and holds the number list.
     */
    private List removeDuplicateNumbers(List nameList) {
        if (nameList == null) {
            return null;
        }
        List notDuplicateList = new Vector();
        for (Iterator i = nameList.iterator(); i.hasNext();) {
            boolean isDup = false;
            NumberInfo vo = (NumberInfo) i.next();
            for (Iterator l = notDuplicateList.iterator(); l.hasNext();) {
                NumberInfo fvo = (NumberInfo)l.next(); 
                if (fvo.getTypeId() == vo.getTypeId() && fvo.getValue().equals(vo.getValue())) {
                    isDup = true;
                    break;
                }
            }
            if (!isDup) {
                notDuplicateList.add(vo);
            }
        }

        
        return notDuplicateList;
    }    
    
    /**
     * Roles are duplicates when their descriptions match ignoring case, so "Owner" followed by
     * "OWNER" keeps only the first. equalsIgnoreCase is called on the kept role's description, so
     * descriptions are expected to be non-null.
     */
    private List removeDuplicateSepRoles(List sepRoleList) {
        if (sepRoleList == null) {
            return null;
        }
        List notDuplicateList = new Vector();
        for (Iterator i = sepRoleList.iterator(); i.hasNext();) {
            boolean isDup = false;
            SepRoleInfo vo = (SepRoleInfo) i.next();
            for (Iterator l = notDuplicateList.iterator(); l.hasNext();) {
                SepRoleInfo fvo = (SepRoleInfo)l.next(); 
                if (fvo.getRoleDescript().equalsIgnoreCase(vo.getRoleDescript())) {
                    isDup = true;
                    break;
                }
            }
            if (!isDup) {
                notDuplicateList.add(vo);
            }
        }

        
        return notDuplicateList;
    }    

}
