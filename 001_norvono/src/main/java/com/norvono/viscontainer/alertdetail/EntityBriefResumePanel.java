/*
 * Shows a summary of one entity in a single GridBagLayout column: a data-source table, an
 * attributes section, a roles list, and alert, event and relationship counts, followed by a filler
 * row. setEntityId fetches the entity through the ServiceLocator and hands its EntityInfo to
 * setEntityInfo, which clears the panel and rebuilds every section. Names, addresses, numbers and
 * attributes are first collapsed into groups. Each group keeps one representative value plus the
 * attribute and data-source account IDs that shared its key. Selections in the data-source table
 * go out to registered listeners, and setSelectedDataSourceAccountID pushes an account ID back to
 * the attribute tables for highlighting.
 */
package com.norvono.viscontainer.alertdetail;

import com.norvono.address.AddressVO;
import com.norvono.attribute.AttributeInfo;
import com.norvono.datasourceaccount.DataSourceAccountInfo;
import com.norvono.emailaddress.EMailAddressVO;
import com.norvono.entity.EntityInfo;
import com.norvono.name.NameVO;
import com.norvono.number.NumberInfo;
import com.norvono.seprole.SepRoleInfo;
import com.norvono.swing.JTwistiePanel;
import com.norvono.swing.Utilities;
import com.norvono.swing.entityrelationutil.AddressVOGroup;
import com.norvono.swing.entityrelationutil.AttributeInfoGroup;
import com.norvono.swing.entityrelationutil.EMailAddressVOGroup;
import com.norvono.swing.entityrelationutil.ListMap;
import com.norvono.swing.entityrelationutil.NameVOGroup;
import com.norvono.swing.entityrelationutil.NumberInfoGroup;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class EntityBriefResumePanel extends JPanel {

    /** logger */
    private static Logger logger = Logger.getLogger(EntityBriefResumePanel.class.getName());

    /**
     * Holds the ID passed to the last setEntityId call; it is only used there as the lookup key.
     */
    private long               entityId;
    private ServiceLocator     serviceLocator;
    private AppState           appState;
    
    /**
     * These four lists hold group objects, not raw values: NameVOGroup, AddressVOGroup,
     * NumberInfoGroup and AttributeInfoGroup. getAttributesPanel replaces them on every rebuild,
     * and getTextForClipboard reads them, so they always describe the entity shown last.
     */
    private List nameList = null;
    private List addressList = null;
    private List numberList = null;
    private List attributeList = null;
    /**
     * Distinct SepRoleInfo objects of the current entity, compared by description ignoring case;
     * null when the entity supplied no role list.
     */
    private List rolesList = null;
    /**
     * Data-source entries after equals-based duplicate removal. It is null when the entity gives
     * no data-source list, and then neither the data-source section nor its table is built.
     */
    private List dataSourceAccountList = null;
    
    /**
     * Kept so getTextForClipboard can reuse their captions as headings. They are only reassigned
     * when their section is built, so readers check the matching list or table before using them.
     */
    private JTwistiePanel dataSourceTwistiePanel;
    private JTwistiePanel nameTwistiePanel;
    private JTwistiePanel addressTwistiePanel;
    private JTwistiePanel emailTwistiePanel;
    
    /**
     * Section containers; clear() empties whichever of them exist before the panel's own children
     * are removed.
     */
    private JPanel dataSourcesContentPanel;
    private JPanel attributesContentPanel;
    private JPanel rolesContentPanel;
    private JPanel relationshipsContentPanel;
    
    /**
     * Tables kept so a selected data-source account can be highlighted in each of them. clear()
     * nulls or empties them, so a highlight never reaches a table from a previous entity.
     */
    private EntityBriefResumeDataSourceTable dataSourceTable;
    private EntityBriefResumeAttributeTable nameTable;
    private EntityBriefResumeAttributeTable addressTable;
    /**
     * One table per distinct number type, and below, one per distinct attribute type, in the order
     * they were built.
     */
    private ArrayList numberTables;
    private ArrayList attributeTables;
    
    /**
     * Created on the first addDataSourceSelectionListener call; each listener appears in it at
     * most once.
     */
    private ArrayList dataSourceTableListeners;
    
    /**
     * Shared background for this panel, its fillers and most section panels, so the stacked
     * sections read as one surface.
     */
    private Color backgroundColor = Color.WHITE;
    
    /**
     * The singletons are fetched before initComponents installs the GridBagLayout that
     * setEntityInfo's constraints require. The panel stays empty until setEntityId or
     * setEntityInfo is called.
     */
    public EntityBriefResumePanel() {
        appState = AppState.getInstance();
        serviceLocator = ServiceLocator.getInstance();
        initComponents();
    }

    /**
     * setEntityID
     *   Fetches the EntityInfo of the given entity from the service locator
     *   and displays it.
     */
    public void setEntityId(long entityID) {
        // Stored before the lookup, so the field reflects the requested entity even when the
        // lookup then fails.
        this.entityId = entityID;

        try {
            // If getEntity or getInfo throws, setEntityInfo is never reached and the previous
            // entity stays on screen. An exception during the rebuild leaves only the sections
            // already added after clear().
            EntityInfo entityInfo = serviceLocator.getEntity(this.entityId).getInfo();
            this.setEntityInfo(entityInfo);
        }
        catch (Exception e) {
            // Log the error no matter what:
            logger.log(Level.SEVERE, e.getMessage(), e);
            // Create the String to be displayed to the user:
            String errorMessage =
                ResourceBundle.getBundle("resource/easVisualizer").
                    getString("CannotAccessTheAttributeInfoTable") + e.getMessage();
            // The localized prefix and the exception message are concatenated with no separator,
            // and the UnrecoverableError title and ERROR_MESSAGE type are passed along to
            // AppState.handleError.
            AppState.getInstance().handleError(this, errorMessage,
                ResourceBundle.getBundle("resource/easVisualizer").
                    getString("UnrecoverableError"),
                JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Builds plain text from the state of the last setEntityInfo: each section is a heading line,
     * one line per item and a blank line. Sections whose list is null or empty are skipped. The
     * result always ends with a line of six asterisks, so an entity with no data still yields
     * "\n******\n".
     */
    public String getTextForClipboard() {
        
        StringBuffer sb = new StringBuffer();
        
        // This section keys off the table rather than dataSourceAccountList. The table exists
        // whenever the entity supplied a data-source list, even an empty one, which then gives a
        // heading with no rows.
        if(dataSourceTable != null){
            
            int rows = dataSourceTable.getRowCount();
            int cols = dataSourceTable.getColumnCount();
            
            // The twistie caption set in getDataSourcePanel doubles as the clipboard heading.
            sb.append(dataSourceTwistiePanel.getTwistieText());
            sb.append("\n");
            
            for(int i = 0; i < rows; i++) {
                // Column 0 is skipped.
                for(int j = 1; j < cols; j++) {

                    // Each cell goes through Utilities.getTableDisplayForObject and is followed by
                    // a tab, so rows end with a trailing tab. With three columns, cells 1 and 2 of
                    // a row give "x\ty\t\n".
                    Object value = dataSourceTable.getValueAt(i,j);
                    
                    sb.append(Utilities.getTableDisplayForObject(value, 2, true));
                    sb.append("\t");
                }
                sb.append("\n");
            }
            sb.append("\n");
            
        }
        
        // nameTwistiePanel is only touched when nameList is non-empty, the same condition under
        // which getAttributesPanel created it for this entity.
        if(nameList != null && nameList.size() > 0){
            sb.append(nameTwistiePanel.getTwistieText());
            sb.append("\n");
            
            for(int i = 0; i<nameList.size(); i++){
                // Only each group's representative full name is written, so a name reported by
                // several data sources appears once.
                sb.append(((NameVOGroup)nameList.get(i)).getNameVO().getFullName());
                sb.append("\n");
            }
            
            sb.append("\n");
        }
        
        // Same guard pattern as names; addressTwistiePanel was built for this entity exactly when
        // addressList is non-empty.
        if(addressList != null && addressList.size() > 0){
            sb.append(addressTwistiePanel.getTwistieText());
            sb.append("\n");
            
            for(int i = 0; i<addressList.size(); i++){
                // Each address group contributes one line, the inline formatted form of its
                // representative AddressVO.
                sb.append(((AddressVOGroup)addressList.get(i)).getAddressVO().getInlineFormattedAddress());
                sb.append("\n");
            }
            
            sb.append("\n");
        }
        
        if(numberList != null && numberList.size() > 0){
            // Numbers and attributes use localized headings instead of a twistie caption, because
            // on screen those sections are split into one twistie per type.
            sb.append(ResourceBundle.getBundle("resource/easVisualizer").getString("Numbers"));
            sb.append("\n");
            
            // Each line is the number type, a tab, then whatever getValueAndLocation returns for
            // the group's representative.
            for(int i = 0; i<numberList.size(); i++){
                NumberInfo ni = ((NumberInfoGroup)numberList.get(i)).getNumberInfo();
                sb.append(ni.getType());
                sb.append("\t");
                
                sb.append(ni.getValueAndLocation());
                
                sb.append("\n");
                
            }
            
            sb.append("\n");
        }
        
        // Attributes are written in the deduplicated list order, not grouped by type as they are
        // on screen.
        if(attributeList != null && attributeList.size() > 0){
            sb.append(ResourceBundle.getBundle("resource/easVisualizer").getString("Attributes"));
            sb.append("\n");
            
            for(int i = 0; i<attributeList.size(); i++){
                AttributeInfo ai = ((AttributeInfoGroup)attributeList.get(i)).getAttributeInfo();
                sb.append(ai.getType());
                sb.append("\t");
                
                // The value is appended only when the display level is exactly 999; any other
                // level yields just the type and a tab, such as "Height\t\n".
                int aAttDisplLevel= ai.getAttributeDisplayLevel();
                if(aAttDisplLevel==999){
                    sb.append(ai.getValue());
                }
                
                sb.append("\n");
                
            }
            
            sb.append("\n");
        }
        
        // rolesList is null when the entity supplied no role list; otherwise each distinct role
        // description takes one line.
        if(rolesList != null && rolesList.size()>0){
            
            sb.append(ResourceBundle.getBundle("resource/easVisualizer").getString("Roles"));
            sb.append("\n");
            
            for(int i = 0; i<rolesList.size(); i++){
                sb.append(((SepRoleInfo)rolesList.get(i)).getRoleDescript());
                sb.append("\n");
            }
            
            sb.append("\n");
        }
        
        // The closing marker is appended unconditionally, even when every section above was
        // skipped.
        sb.append("\n******\n");
        
        return sb.toString();
    }

    /**
     * Rebuilds the panel. clear() first drops all old sections, then each present section takes
     * the next free grid row at full width, so missing sections leave no gap. With all four
     * sections present, the weighty values sum to 1.31, so the final filler gets about 76 percent
     * of spare height. eInfo and its name, address, number and attribute lists must be non-null,
     * since the helpers iterate them unchecked.
     */
    public void setEntityInfo(EntityInfo eInfo) {
        
        clear();
        int row = 0;
        
        setBackground(backgroundColor);
        
        
        // Identical account entries, by equals, are dropped before the table is built, so each
        // shows once.
        dataSourceAccountList = removeListDups(eInfo.getDataSourceList());
        if(dataSourceAccountList != null){
            GridBagConstraints nc = new GridBagConstraints();
            nc.gridx = 0;
            // The row counter is post-incremented per added section. With no data-source list and
            // no roles, attributes land in row 0, counts in row 1 and the filler in row 2.
            nc.gridy = row++;
            nc.fill = GridBagConstraints.BOTH;
            nc.anchor = GridBagConstraints.NORTHWEST;
            nc.weightx = 1;
            nc.weighty = 0.01;
            // One-pixel insets above and below separate the data-source section from its
            // neighbours.
            nc.insets = new java.awt.Insets(1,0,1,0);
            add(getDataSourcePanel(dataSourceAccountList), nc);
    
        }
        
        // getAttributesPanel always returns its freshly built panel. It also refreshes the four
        // attribute lists and the number and attribute tables, so it must run on every rebuild.
        JPanel panel = getAttributesPanel(eInfo);
        if(panel!=null){
            GridBagConstraints nc = new GridBagConstraints();
            nc.gridx = 0;
            nc.gridy = row++;
            nc.fill = GridBagConstraints.BOTH;
            nc.weightx = 1;
            nc.weighty = 0.1;
            add(panel, nc);
            
        }

        // The roles section is added only when at least one distinct role description remains.
        rolesList = removeDuplicateSepRoles(eInfo.getSepRoleList());
        if(rolesList!=null && rolesList.size()>0){
            panel = getRolesPanel(rolesList);
            if(panel!=null){
                GridBagConstraints nc = new GridBagConstraints();
                nc.gridx = 0;
                nc.gridy = row++;
                nc.fill = GridBagConstraints.BOTH;
                nc.weightx = 1;
                nc.weighty = 0.1;
                add(panel, nc);
                
            }
        }
        
        // The counts section is built for every entity from the counts carried by eInfo.
        panel = getRelationshipCountPanel(eInfo);
        if(panel!=null){
            GridBagConstraints nc = new GridBagConstraints();
            nc.gridx = 0;
            nc.gridy = row++;
            nc.fill = GridBagConstraints.BOTH;
            nc.weightx = 1;
            nc.weighty = 0.1;
            add(panel, nc);
            
        }
        
        // Filler to keep content jammed to the top of the panel
        JPanel filler = new JPanel();
        filler.setBackground(backgroundColor);
        GridBagConstraints nc = new GridBagConstraints();
        nc.gridx = 0;
        nc.gridy = row++;
        nc.fill = GridBagConstraints.BOTH;
        nc.weightx = 1;
        // Weighty 1 against the sections' 0.01 and 0.1 lets this filler absorb most extra height,
        // pinning the sections to the top.
        nc.weighty = 1;
        add(filler, nc);
            
    }

    /*
     * Data-source table SelectionListener methods.
     */
    public void addDataSourceSelectionListener(ListSelectionListener lsl){
        // Created lazily. Registering a listener already present, by equals, is ignored, so each
        // listener is notified once per event.
        if(dataSourceTableListeners == null){
            dataSourceTableListeners = new ArrayList();
        }
        
        if(dataSourceTableListeners.contains(lsl) == false){
            dataSourceTableListeners.add(lsl);
        }
    }

    /**
     * Removing a listener that was never added, or before any was added, does nothing.
     */
    public void removeDataSourceSelectionListener(ListSelectionListener lsl){
        if(dataSourceTableListeners != null){
            if(dataSourceTableListeners.contains(lsl)){
                dataSourceTableListeners.remove(lsl);
            }
        }
    }

    /**
     * dataSourceTable is null before the first setEntityInfo, and when the last entity had no
     * data-source list. Callers must only use this once the data-source section exists.
     */
    public DataSourceAccountInfo getSelectedDataSourceAccountInfo(){
        return dataSourceTable.getSelectedRowInfo();
    }
    
    /**
     * Sends the account ID to the name table, the address table and every per-type number and
     * attribute table that currently exists. The data-source table itself is left as is.
     */
    public void setSelectedDataSourceAccountID(long rowDataSourceId){
        
        if(nameTable != null){
            nameTable.setHighlightDataSourceAcctID(rowDataSourceId);
        }
        
        if(addressTable != null){
            addressTable.setHighlightDataSourceAcctID(rowDataSourceId);
        }
        
        if(numberTables != null){
            Iterator it = numberTables.iterator();
            while(it.hasNext()){
                ((EntityBriefResumeAttributeTable)it.next()).setHighlightDataSourceAcctID(rowDataSourceId);
            }
        }
        
        if(attributeTables != null){
            Iterator it = attributeTables.iterator();
            
            while(it.hasNext()){
                ((EntityBriefResumeAttributeTable)it.next()).setHighlightDataSourceAcctID(rowDataSourceId);
            }
        }
        
    }

    /**
     * Does nothing when no data-source table exists. Otherwise clearing the selection model
     * notifies DataSourceSelectionListener, and so the registered listeners, if a row was
     * selected.
     */
    public void clearDataSourceTableSelection() {
        if(dataSourceTable != null){
            dataSourceTable.clearSelection();
        }
    }

    
    
    /**
     * Null-safe equality: two nulls are equal, a null first argument matches only null, and
     * otherwise the first object's equals decides.
     */
    protected boolean areObjectsEqual(Object obj1, Object obj2) {
        if(obj1 == null) {
            return obj2 == null;
        }
        else {
            return obj1.equals(obj2);
        }
    }

    /*---------------------------------------------------------------------
      |   Method (private):
      |      getDataSourcePanel
      |
      |   Purpose:
      |      Gets the panel that contains the DataSourceAccountInfo table
      |      inside a Twistie panel, which lets the user show or hide the table.
      |
      *--------------------------------------------------------------------*/
    private JPanel getDataSourcePanel(List dataSourceAccountList) {
        
        JPanel dataSourcePanel = new JPanel(new BorderLayout());
        // Assigns the dataSourceTable field as a side effect; getTextForClipboard,
        // getSelectedDataSourceAccountInfo and clearDataSourceTableSelection all depend on it.
        dataSourceTable = new EntityBriefResumeDataSourceTable(dataSourceAccountList, null);
        // This listener is the only path by which table selections reach listeners registered
        // through addDataSourceSelectionListener.
        dataSourceTable.getSelectionModel().addListSelectionListener(new DataSourceSelectionListener());
        dataSourceTable.getAccessibleContext().setAccessibleName("Data-source Table");
        
        // A JScrollPane lets Swing show the table's column header; both scroll bars are switched
        // off.
        JScrollPane sp = new JScrollPane(dataSourceTable);
        sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        
        
        String s1Text = ResourceBundle.getBundle("resource/easVisualizer").getString("DataSources");
        // The scroll pane becomes the collapsible content, and this caption is also the clipboard
        // heading.
        dataSourceTwistiePanel = new com.norvono.swing.JTwistiePanel(s1Text);
        String datasourceTooltip = ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.twistie");
        dataSourceTwistiePanel.setToolTipTextForTwistie(datasourceTooltip);
        dataSourceTwistiePanel.setName("Data-source Twistie");
        dataSourceTwistiePanel.setContentPanel(sp);
        
        dataSourcePanel.add(dataSourceTwistiePanel, BorderLayout.CENTER);
        
        return dataSourcePanel;
    }

    /**
     * getAttributesPanel
     * Arranges all the attributes (name, address, number and attribute
     * type lists) in the main panel portion.
     */
    private JPanel getAttributesPanel(EntityInfo entityInfo) {
        int index = 0;
        
        // Each helper returns a new list of groups keyed as described at the helper; these fields
        // are what getTextForClipboard reads later.
        nameList = removeNameListDups(entityInfo.getNameList());
        addressList = removeAddressVOListDups(entityInfo.getAddressList());
        numberList = removeNumberListDups(entityInfo.getNumberList());
        attributeList = removeAttributeListDups(entityInfo.getAttributeList());
        
        attributesContentPanel = new JPanel();
        attributesContentPanel.setLayout(new BoxLayout(attributesContentPanel, BoxLayout.Y_AXIS));
        
        // The Attributes header is a twistie whose toggle is hidden, locked and contracted, so it
        // acts as a fixed heading. It has a 2-pixel rule above and below in a darker shade of this
        // panel's background.
        JPanel t1Panel = new JPanel(new GridBagLayout());
        JTwistiePanel t1 = new JTwistiePanel(ResourceBundle.getBundle("resource/easVisualizer").getString("Attributes"));
        t1.setShowTwistie(false);
        t1.lockTwistie(true, false);
        t1.contractTwistie();
        // Cell (0,0), one cell wide and high, full horizontal weight and no vertical weight,
        // anchored top-left, filling both ways, with no insets or padding.
        GridBagConstraints c = new GridBagConstraints(0,0,1,1,1,0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,0,0,0), 0,0);
        t1Panel.add(t1, c);
        t1Panel.setBorder(BorderFactory.createMatteBorder(2, 0, 2, 0, getBackground().darker()));
        
        attributesContentPanel.add(t1Panel);
        attributesContentPanel.add(Box.createVerticalStrut(4));
        
        
        
        // The name section exists only when at least one distinct name is found; nameTable then
        // stays null from clear().
        if(nameList.size() >0){
            
            nameTable = new EntityBriefResumeAttributeTable(nameList);
            
            // The table sits directly in a panel rather than a scroll pane, and its header is
            // removed.
            nameTable.setTableHeader(null);
            nameTable.getAccessibleContext().setAccessibleName("Name Table");
            
            nameTwistiePanel = new JTwistiePanel(ResourceBundle.getBundle("resource/easVisualizer").getString("NameLabel"));
            nameTwistiePanel.setBackground(backgroundColor);
            nameTwistiePanel.setName("Name Twistie");
            
            
            
            // The BorderLayout wrapper stretches the table to the twistie's content width; its
            // 20-pixel left inset indents the values under the caption.
            JPanel innerNamePanel = new JPanel(new BorderLayout());
            innerNamePanel.add(nameTable, BorderLayout.CENTER);
            nameTwistiePanel.setContentPanel(innerNamePanel);
            nameTwistiePanel.setContentPanelInsetLeft(20);
            String nametooltip = ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.twistie");
            nameTwistiePanel.setToolTipTextForTwistie(nametooltip);
            
            // With exactly one distinct name, the toggle is hidden and the content expanded,
            // locked and left without tooltip, so the single value shows directly. Two or more
            // names get a working twistie.
            if(nameList.size() == 1){
                nameTwistiePanel.setShowTwistie(false);
                nameTwistiePanel.expandTwistie();
                nameTwistiePanel.lockTwistie(true, true);
                nameTwistiePanel.setToolTipTextForTwistie(null);
                
            }
            
            attributesContentPanel.add(nameTwistiePanel);
            attributesContentPanel.add(Box.createVerticalStrut(4));
            
        }
        
        // Built like the name section, from the address groups.
        if(addressList.size()>0){
            addressTable = new EntityBriefResumeAttributeTable(addressList);
            
            addressTable.setTableHeader(null);
            addressTable.getAccessibleContext().setAccessibleName("Address Table");
            
            addressTwistiePanel = new JTwistiePanel(ResourceBundle.getBundle("resource/easVisualizer").getString("AddressLabel"));
            addressTwistiePanel.setBackground(backgroundColor);
            addressTwistiePanel.setName("Address Twistie");
            
            // The table is wrapped in a panel that serves as the twistie content.
            JPanel innerAddressPanel = new JPanel(new BorderLayout());
            innerAddressPanel.add(addressTable, BorderLayout.CENTER);
            addressTwistiePanel.setContentPanel(innerAddressPanel);
            addressTwistiePanel.setContentPanelInsetLeft(20);
            String addrtooltip = ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.twistie");
            addressTwistiePanel.setToolTipTextForTwistie(addrtooltip);
            
            if(addressList.size() == 1){
                addressTwistiePanel.setShowTwistie(false);
                addressTwistiePanel.expandTwistie();
                addressTwistiePanel.lockTwistie(true, true);
                addressTwistiePanel.setToolTipTextForTwistie(null);
                
            }
            
            attributesContentPanel.add(addressTwistiePanel);
            attributesContentPanel.add(Box.createVerticalStrut(4));
        }
        
        if(numberList.size()>0){
            
            /*
             * Each group of like numbers is laid out in a separate table.
             * Index by the number type so that any number groups in
             * the original list with duplicate type are together in a map.
             * The map is used to create the tables.
             */
            
            numberTables = new ArrayList();
            
            // Groups are gathered under their number type. For example, groups HOME/1, WORK/2 and
            // HOME/3 become HOME with two groups and WORK with one, giving two tables. Table order
            // follows the key order of the map ListMap returns.
            ListMap nmap = new ListMap();
            for(Iterator it = numberList.iterator(); it.hasNext(); ){
                NumberInfoGroup nig = (NumberInfoGroup)it.next();
                nmap.add(nig.getNumberInfo().getType(), nig);
            }
            
            Map mapOfLists = nmap.getMap();
            
            Iterator it = mapOfLists.keySet().iterator();
            while(it.hasNext()){
                
                String aNumberType = (String)it.next();
                
                ArrayList niList = (ArrayList)mapOfLists.get(aNumberType);
                
                EntityBriefResumeAttributeTable ebrat = new EntityBriefResumeAttributeTable(niList);
                
                ebrat.setTableHeader(null);
                ebrat.getAccessibleContext().setAccessibleName(aNumberType + " table");
                
                // The type plus a colon is the caption; the type also names the twistie and the
                // table's accessible name.
                JTwistiePanel ntwe1 = new JTwistiePanel(aNumberType + ":");
                ntwe1.setName(aNumberType);
                ntwe1.setBackground(backgroundColor);
                
                // The vertical BoxLayout wrapper with the shared background is the twistie
                // content, indented 20 pixels.
                JPanel tempPanel = new JPanel();
                tempPanel.setBackground(backgroundColor);
                tempPanel.setLayout(new BoxLayout(tempPanel, BoxLayout.Y_AXIS));
                
                tempPanel.add(ebrat);
                
                ntwe1.setContentPanel(tempPanel);
                ntwe1.setContentPanelInsetLeft(20);
                String numtooltip = ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.twistie");
                ntwe1.setToolTipTextForTwistie(numtooltip);
                
                // A type with a single group becomes a fixed, expanded row, just like a lone name
                // or address.
                if(niList.size() == 1){
                    ntwe1.setShowTwistie(false);
                    ntwe1.expandTwistie();
                    ntwe1.lockTwistie(true, true);
                    ntwe1.setToolTipTextForTwistie(null);
                    
                }
                
                attributesContentPanel.add(ntwe1);
                attributesContentPanel.add(Box.createVerticalStrut(4));
                
                // Registered so setSelectedDataSourceAccountID reaches this type's table.
                numberTables.add(ebrat);
            }
            
        }
        
        if(attributeList.size()>0){
            
            /* same as numbers...
             * Each group of like attributes is laid out in a separate table.
             * Index by the attribute type so that any attribute groups in
             * the original list with duplicate type are together in a map.
             * The map is used to create the tables.
             */
            
            attributeTables = new ArrayList();
            
            // Grouped like numbers, keyed on attribute type. Because the dedup key already
            // includes the value, each type's list holds groups with distinct values.
            ListMap nmap = new ListMap();
            for(Iterator it = attributeList.iterator(); it.hasNext(); ){
                AttributeInfoGroup nig = (AttributeInfoGroup)it.next();
                nmap.add(nig.getAttributeInfo().getType(), nig);
            }
            
            Map mapOfLists = nmap.getMap();
            
            Iterator it = mapOfLists.keySet().iterator();
            while(it.hasNext()){
                
                String anAttributeType = (String)it.next();
                
                ArrayList aiList = (ArrayList)mapOfLists.get(anAttributeType);
                EntityBriefResumeAttributeTable ebraTable = new EntityBriefResumeAttributeTable(aiList);
                
                ebraTable.setTableHeader(null);
                ebraTable.getAccessibleContext().setAccessibleName(anAttributeType + " table");
                
                JTwistiePanel ntwe1 = new JTwistiePanel(anAttributeType + ":");
                ntwe1.setName(anAttributeType);
                ntwe1.setBackground(backgroundColor);
                
                JPanel tempPanel = new JPanel();
                tempPanel.setBackground(backgroundColor);
                tempPanel.setLayout(new BoxLayout(tempPanel, BoxLayout.Y_AXIS));
                
                tempPanel.add(ebraTable);
                
                ntwe1.setContentPanel(tempPanel);
                ntwe1.setContentPanelInsetLeft(20);
                String numtooltip = ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.twistie");
                ntwe1.setToolTipTextForTwistie(numtooltip);
                
                if(aiList.size() == 1){
                    ntwe1.setShowTwistie(false);
                    ntwe1.expandTwistie();
                    ntwe1.lockTwistie(true, true);
                    ntwe1.setToolTipTextForTwistie(null);
                    
                }
                
                attributesContentPanel.add(ntwe1);
                attributesContentPanel.add(Box.createVerticalStrut(4));
                
                attributeTables.add(ebraTable);
            }
            
        }
        
        // Glue at the end takes spare space inside the BoxLayout, so the twisties stay packed at
        // the top.
        attributesContentPanel.add(Box.createGlue());
        attributesContentPanel.setBackground(backgroundColor);
        
        return attributesContentPanel;
    }

    /**
     * getRolesPanel
     * Builds the panel that lists the roles of the entity.
     */
    private JPanel getRolesPanel(List rolesList){
        // Row 0 holds the heading, row 1 the list and row 2 a filler. List and filler both have
        // weighty 1 against the heading's 0.1, so the heading gets about 5 percent of extra
        // height.
        int rows = 0;
        rolesContentPanel = new JPanel(new GridBagLayout());
        rolesContentPanel.setBackground(backgroundColor);
        
        JPanel t1Panel = new JPanel(new GridBagLayout());
        JTwistiePanel t1 = new JTwistiePanel(ResourceBundle.getBundle("resource/easVisualizer").getString("Roles"));
        t1.setShowTwistie(false);
        t1.lockTwistie(true, false);
        t1.contractTwistie();
        GridBagConstraints c = new GridBagConstraints(0,0,1,1,1,0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,0,0,0), 0,0);
        t1Panel.add(t1, c);
        t1Panel.setBorder(BorderFactory.createMatteBorder(2, 0, 2, 0, getBackground().darker()));
        
        GridBagConstraints nc = new GridBagConstraints();
        nc.gridx = 0;
        nc.gridy = rows++;
        nc.fill = GridBagConstraints.BOTH;
        nc.weightx = 1;
        nc.weighty = 0.1;
        rolesContentPanel.add(t1Panel, nc);
        
        
        javax.swing.JList rolesJList = new javax.swing.JList();
        ArrayList rolesNames = new ArrayList();
        
        // Descriptions are taken in rolesList order, which is first-seen order after duplicate
        // removal.
        for(int j=0; j<rolesList.size(); j++){
            rolesNames.add(((SepRoleInfo) rolesList.get(j)).getRoleDescript());
        }
        
        rolesJList.setListData(rolesNames.toArray());
        // Selection colours are set equal to the normal colours, so clicking a role shows no
        // highlight and the list reads like plain text.
        rolesJList.setSelectionBackground(rolesJList.getBackground());
        rolesJList.setSelectionForeground(rolesJList.getForeground());
        rolesJList.getAccessibleContext().setAccessibleName("Roles list");
        
        nc = new GridBagConstraints();
        nc.gridx = 0;
        nc.gridy = rows++;
        nc.fill = GridBagConstraints.BOTH;
        nc.weightx = 1;
        nc.weighty = 1;
        // A 36-pixel left inset indents the roles under the heading.
        nc.insets = new java.awt.Insets(0,36,0,0);
        rolesContentPanel.add(rolesJList, nc);
        
        
        //Filler to keep roles panel in the top of the expansion
        JPanel filler = new JPanel();
        filler.setBackground(backgroundColor);
        nc = new GridBagConstraints();
        nc.gridx = 0;
        nc.gridy = rows++;
        nc.fill = GridBagConstraints.BOTH;
        nc.weightx = 1;
        nc.weighty = 1;
        rolesContentPanel.add(filler, nc);
        
        return rolesContentPanel;
    }

    /**
     * getRelationshipCountPanel
     * Builds the panel that shows the alert, event and relationship
     * counts of the entity.
     */
    private JPanel getRelationshipCountPanel(EntityInfo entityInfo){
        
        relationshipsContentPanel = new JPanel(new GridBagLayout());
        relationshipsContentPanel.setBackground(backgroundColor);
        
        JPanel t1Panel = new JPanel(new GridBagLayout());
        // This heading text comes through Utilities.getNLS rather than the resource bundle used by
        // the other sections.
        String otherAssoc = Utilities.getNLS("OtherAssociations");
        JTwistiePanel t1 = new JTwistiePanel(otherAssoc);
        t1.setShowTwistie(false);
        t1.lockTwistie(true, false);
        t1.contractTwistie();
        GridBagConstraints c = new GridBagConstraints(0,0,1,1,1,0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,0,0,0), 0,0);
        t1Panel.add(t1, c);
        t1Panel.setBorder(BorderFactory.createMatteBorder(2, 0, 2, 0, getBackground().darker()));
        
        GridBagConstraints nc = new GridBagConstraints();
        nc.gridx = 0;
        nc.gridy = 0;
        nc.fill = GridBagConstraints.BOTH;
        nc.weightx = 1;
        nc.weighty = 0.1;
        relationshipsContentPanel.add(t1Panel, nc);
        
        // rows starts at -1 and is pre-incremented for each caption, giving rows 0 to 3 for the
        // four counts. Each value label reuses its caption's row in column 1.
        int rows = -1;
        JPanel counts = new JPanel(new GridBagLayout());
        counts.setBackground(backgroundColor);
        
        nc = new GridBagConstraints();
        nc.gridx = 0;
        // The counts grid sits in row 1 of the section, between the heading in row 0 and the
        // filler in row 2.
        nc.gridy = 1;
        nc.fill = GridBagConstraints.BOTH;
        nc.weightx = 1;
        nc.weighty = 0.1;
        nc.insets = new java.awt.Insets(0, 0,0,0);
        relationshipsContentPanel.add(counts, nc);
        
        JLabel roleAlertCount = new JLabel(Utilities.getNLS("RoleAlertCountLabel"));
        GridBagConstraints rac = new GridBagConstraints();
        rac.gridx = 0;
        rac.gridy = ++rows;
        rac.anchor = GridBagConstraints.NORTHWEST;
        rac.fill = GridBagConstraints.VERTICAL;
        rac.weightx = 0;
        rac.weighty = 0.1;
        // A 37-pixel left inset indents every caption under the heading; values sit 5 pixels to
        // the right of their caption.
        rac.insets = new java.awt.Insets(0,37,0,0);
        
        counts.add(roleAlertCount, rac);
        
        // The count is shown as a focusable label so keyboard focus can land on it. Its accessible
        // description is the caption, and FocusableLabel makes the number its accessible name.
        JLabel roleAlertCountLabel = new FocusableLabel(String.valueOf(entityInfo.getRoleAlertCount()));
        roleAlertCountLabel.getAccessibleContext().setAccessibleDescription(Utilities.getNLS("RoleAlertCountLabel"));
        
        GridBagConstraints racl = new GridBagConstraints();
        racl.gridx = 1;
        racl.gridy = rows;  //stay on same row as label text
        racl.anchor = GridBagConstraints.NORTHWEST;
        racl.fill = GridBagConstraints.VERTICAL;
        racl.weightx = 0;
        racl.weighty = 0.1;
        racl.insets = new java.awt.Insets(0,5,0,0);
        counts.add(roleAlertCountLabel, racl);
        
        // This column-2 filler exists only in row 0. Its weightx of 1 makes column 2 take all
        // extra width, keeping captions and values left-aligned in every row.
        JPanel innerFiller = new JPanel();
        innerFiller.setBackground(backgroundColor);
        
        GridBagConstraints innerfc = new GridBagConstraints();
        innerfc.gridx = 2;
        innerfc.gridy = rows;
        innerfc.fill = GridBagConstraints.BOTH;
        innerfc.weightx = 1;
        innerfc.weighty = 1;
        
        counts.add(innerFiller, innerfc);
        
        JLabel eventAlertCount = new JLabel(Utilities.getNLS("EventAlertCountLabel"));
        GridBagConstraints eac = new GridBagConstraints();
        eac.gridx = 0;
        eac.gridy = ++rows;
        eac.anchor = GridBagConstraints.NORTHWEST;
        eac.fill = GridBagConstraints.VERTICAL;
        eac.weightx = 0;
        eac.weighty = 0.1;
        eac.insets = new java.awt.Insets(0,37,0,0);
        
        counts.add(eventAlertCount, eac);
        
        // Event-alert count in row 1, laid out exactly like the role-alert pair above.
        JLabel eventAlertCountLabel = new FocusableLabel(String.valueOf(entityInfo.getEventAlertCount()));
        eventAlertCountLabel.getAccessibleContext().setAccessibleDescription(Utilities.getNLS("EventAlertCountLabel"));
        
        GridBagConstraints eacl = new GridBagConstraints();
        eacl.gridx = 1;
        eacl.gridy = rows;  //stay on same row as label text
        eacl.anchor = GridBagConstraints.NORTHWEST;
        eacl.fill = GridBagConstraints.VERTICAL;
        eacl.weightx = 0;
        eacl.weighty = 0.1;
        eacl.insets = new java.awt.Insets(0,5,0,0);
        counts.add(eventAlertCountLabel, eacl);
        
        JLabel eventCount = new JLabel(Utilities.getNLS("TotalEventCountLabel"));
        GridBagConstraints ec = new GridBagConstraints();
        ec.gridx = 0;
        ec.gridy = ++rows;
        ec.anchor = GridBagConstraints.NORTHWEST;
        ec.fill = GridBagConstraints.VERTICAL;
        ec.weightx = 0;
        ec.weighty = 0.1;
        ec.insets = new java.awt.Insets(0,37,0,0);
        
        counts.add(eventCount, ec);
        
        // Total event count in row 2, same caption-value layout.
        JLabel totalEventCountLabel = new FocusableLabel(String.valueOf(entityInfo.getEventCount()));
        totalEventCountLabel.getAccessibleContext().setAccessibleDescription(Utilities.getNLS("TotalEventCountLabel"));
        
        GridBagConstraints ecl = new GridBagConstraints();
        ecl.gridx = 1;
        ecl.gridy = rows;  //stay on same row as label text
        ecl.anchor = GridBagConstraints.NORTHWEST;
        ecl.fill = GridBagConstraints.VERTICAL;
        ecl.weightx = 0;
        ecl.weighty = 0.1;
        ecl.insets = new java.awt.Insets(0,5,0,0);
        counts.add(totalEventCountLabel, ecl);
        
    
        // Note that this is a static label.
        JLabel relCount = new JLabel(Utilities.getNLS("RelationshipCountLabel"));
        GridBagConstraints rc = new GridBagConstraints();
        rc.gridx = 0;
        rc.gridy = ++rows;
        rc.anchor = GridBagConstraints.NORTHWEST;
        rc.fill = GridBagConstraints.VERTICAL;
        rc.weightx = 0;
        rc.weighty = 0.1;
        rc.insets = new java.awt.Insets(0,37,0,0);
        
        counts.add(relCount, rc);
        
        // Relationship count in row 3, with the same caption-value layout.
        JLabel relationshipCountLabel = new FocusableLabel(String.valueOf(entityInfo.getRelationshipCount()));
        relationshipCountLabel.getAccessibleContext().setAccessibleDescription(Utilities.getNLS("RelationshipCountLabel"));
        
        GridBagConstraints rcl = new GridBagConstraints();
        rcl.gridx = 1;
        rcl.gridy = rows;  //stay on same row as label text
        rcl.anchor = GridBagConstraints.NORTHWEST;
        rcl.fill = GridBagConstraints.VERTICAL;
        rcl.weightx = 0;
        rcl.weighty = 0.1;
        rcl.insets = new java.awt.Insets(0,5,0,0);
        counts.add(relationshipCountLabel, rcl);
        
        
        //Filler to keep relationships panel in the top of the expansion
        JPanel filler = new JPanel();
        filler.setBackground(backgroundColor);
        GridBagConstraints ncc = new GridBagConstraints();
        ncc.gridx = 0;
        ncc.gridy = 2;
        ncc.fill = GridBagConstraints.BOTH;
        ncc.weightx = 1;
        ncc.weighty = 1;
        relationshipsContentPanel.add(filler, ncc);
        
        
        return relationshipsContentPanel;
    }

    /**
     *  clear()
     *
     * Forget everything in the lists. Clear all panels.
     */
    private void clear() {
        
        // Lists and table registries are emptied in place, because getAttributesPanel only
        // replaces them when matching data exists. If the old entity had numbers and the new one
        // has none, numberTables stays as the emptied old list, so highlights reach no discarded
        // table. rolesList and dataSourceAccountList need no clearing here; setEntityInfo
        // reassigns both every time.
        if(nameList != null){
            nameList.clear();
        }
        
        if(numberList != null){
            numberList.clear();
        }
        
        if(attributeList != null){
            attributeList.clear();
        }
        
        if(addressList != null){
            addressList.clear();
        }
        
        // Nulling dataSourceTable makes getTextForClipboard and clearDataSourceTableSelection skip
        // the data-source table when the new entity has no data-source list.
        dataSourceTable = null;
        nameTable = null;
        addressTable = null;
        
        if(numberTables != null){
            numberTables.clear();
        }
        
        if(attributeTables != null){
            attributeTables.clear();
        }
        
        
        // Children of each section panel are removed before the section panels themselves are
        // taken off this panel.
        if(dataSourcesContentPanel != null){
            dataSourcesContentPanel.removeAll();
        }
        
        if(attributesContentPanel != null){
            attributesContentPanel.removeAll();
        }
        
        if(rolesContentPanel != null){
            rolesContentPanel.removeAll();
        }
        
        if(relationshipsContentPanel != null){
            relationshipsContentPanel.removeAll();
        }
        
        // The section panels themselves go too, so the next entity's sections take their grid rows.
        removeAll();
    }

    /*
     * remove Dups helpers
     * Each keeps the first occurrence of every distinct item, in order.
     */
    private List removeListDups(List list) {
        // Null input returns null, which setEntityInfo reads as having no data-source section.
        // Otherwise a new Vector keeps the first occurrence of each item by equals, in input
        // order: a, b, a, c, b becomes a, b, c. Each item is compared against all kept items, so
        // work grows with the square of the list length.
        if(list == null) {
            return null;
        }
        
        List newList = new Vector();
        
        Iterator it = list.iterator();
        
        while (it.hasNext()) {
            Object anItem =  it.next();
            
            boolean dup = false;
            Iterator it2 = newList.iterator();
            while(it2.hasNext()) {
                Object anItem2 = it2.next();
                if(anItem2.equals(anItem)){
                    dup = true;
                    break;
                }
            }
            if(!dup) {
                newList.add(anItem);
            }
        }
        
        return newList;
    }

    /**
     * Elements that are not NameVO are skipped, and each name is keyed by its full name. The first
     * NameVO with a key becomes a group's representative, and later ones only add their ID and
     * data-source account ID. Names N1 (id 1, account 10), N2 (id 2, account 10) and N1 (id 3,
     * account 11) give two groups, the first holding IDs 1 and 3 and accounts 10 and 11.
     */
    private List removeNameListDups(List list) {
        ArrayList alreadyAdded = new ArrayList();
        
        ArrayList groups = new ArrayList();
        
        Iterator it = list.iterator();
        while(it.hasNext()) {
            Object anObject = it.next();
            
            if(anObject instanceof NameVO) {
                NameVO next = (NameVO)anObject;
                String nextFullValue = next.getFullName();
                
                // alreadyAdded holds every key already grouped. A hit means a group with that key
                // exists, and the loop below finds it through isMatchKey.
                if(!alreadyAdded.contains(nextFullValue)) {
                    alreadyAdded.add(nextFullValue);
                    NameVOGroup nvo = new NameVOGroup(next, nextFullValue);
                    nvo.addAttributeID(((NameVO)anObject).getId());
                    nvo.addDataSourceAcctID(((NameVO)anObject).getDsrcAcctId());
                    groups.add(nvo);
                }
                else {
                    // Stops at the first matching group, so each duplicate extends exactly one
                    // group.
                    Iterator it2 = groups.iterator();
                    while(it2.hasNext()) {
                        NameVOGroup nvo = (NameVOGroup)it2.next();
                        if(nvo.isMatchKey(nextFullValue)){
                            nvo.addAttributeID(((NameVO)anObject).getId());
                            nvo.addDataSourceAcctID(((NameVO)anObject).getDsrcAcctId());
                            break;
                        }
                    }
                }
            }
        }
        return groups;
    }

    /**
     * Grouped like names, but the key joins type, value and location, with any null part taken as
     * empty. Type HOME, value 12345 and no location give the key "HOME12345". Elements that are
     * not NumberInfo are skipped.
     */
    private List removeNumberListDups(List list) {
        ArrayList alreadyAdded = new ArrayList();
        ArrayList groups = new ArrayList();
        
        Iterator it = list.iterator();
        
        while(it.hasNext()) {
            Object anObject = it.next();
            
            if(anObject instanceof NumberInfo) {
                NumberInfo next = (NumberInfo)anObject;
                StringBuffer nextFullValue = new StringBuffer();
                nextFullValue.append(next.getType() != null ? next.getType() : "");
                nextFullValue.append(next.getValue() != null ? next.getValue() : "");
                nextFullValue.append(next.getLocation() != null ? next.getLocation() : "");
                String tempKey = nextFullValue.toString();
                
                if(!alreadyAdded.contains(tempKey)) {
                    alreadyAdded.add(tempKey);
                    NumberInfoGroup nig = new NumberInfoGroup(next, tempKey);
                    nig.addAttributeID(((NumberInfo)anObject).getId());
                    nig.addDataSourceAcctID(((NumberInfo)anObject).getDsrcAcctId());
                    groups.add(nig);
                }
                else {
                    Iterator it2 = groups.iterator();
                    while(it2.hasNext()) {
                        NumberInfoGroup nig = (NumberInfoGroup)it2.next();
                        if(nig.isMatchKey(tempKey)){
                            nig.addAttributeID(((NumberInfo)anObject).getId());
                            nig.addDataSourceAcctID(((NumberInfo)anObject).getDsrcAcctId());
                            break;
                        }
                    }
                }
            }
        }
        return groups;
    }

    /**
     * The key joins type and value, with null parts empty. Two attributes of type Height with
     * value 180 from different data sources both map to "Height180", so the second only adds its
     * IDs to the first group.
     */
    private List removeAttributeListDups(List list) {
        ArrayList alreadyAdded = new ArrayList();
        ArrayList groups = new ArrayList();
        
        Iterator it = list.iterator();
        
        while(it.hasNext()) {
            Object anObject = it.next();
            
            if(anObject instanceof AttributeInfo) {
                AttributeInfo next = (AttributeInfo)anObject;
                
                StringBuffer nextFullValue = new StringBuffer();
                nextFullValue.append(next.getType() != null ? next.getType() : "");
                nextFullValue.append(next.getValue() != null ? next.getValue() : "");
                String tempKey = nextFullValue.toString();
                
                if(!alreadyAdded.contains(tempKey)) {
                    alreadyAdded.add(tempKey);
                    AttributeInfoGroup aig = new AttributeInfoGroup(next, tempKey);
                    aig.addAttributeID(((AttributeInfo)anObject).getId());
                    aig.addDataSourceAcctID(((AttributeInfo)anObject).getDsrcAcctId());
                    groups.add(aig);
                }
                else {
                    Iterator it2 = groups.iterator();
                    while(it2.hasNext()) {
                        AttributeInfoGroup aig = (AttributeInfoGroup)it2.next();
                        if(aig.isMatchKey(tempKey)){
                            aig.addAttributeID(((AttributeInfo)anObject).getId());
                            aig.addDataSourceAcctID(((AttributeInfo)anObject).getDsrcAcctId());
                            break;
                        }
                    }
                    
                }
            }
        }
        return groups;
    }

    private List removeAddressVOListDups(List list) {
        ArrayList alreadyAdded = new ArrayList();
        ArrayList groups = new ArrayList();
        
        Iterator it = list.iterator();
        
        while(it.hasNext()) {
            Object anObject = it.next();
            
            if(anObject instanceof AddressVO) {
                AddressVO next = (AddressVO)anObject;
                
                StringBuffer nextFullValueBuffer = new StringBuffer();
                nextFullValueBuffer.append(next.getAddress1() != null ? next.getAddress1() : "");
                nextFullValueBuffer.append(next.getAddress2() != null ? next.getAddress2() : "");
                nextFullValueBuffer.append(next.getAddress3() != null ? next.getAddress3() : "");
                nextFullValueBuffer.append(next.getCity() != null ? next.getCity() : "");
                nextFullValueBuffer.append(next.getState() != null ? next.getState() : "");
                nextFullValueBuffer.append(next.getPostalCode() != null ? next.getPostalCode() : "");
                nextFullValueBuffer.append(next.getCountry() != null ? next.getCountry() : "");
                String tempKey = nextFullValueBuffer.toString();
                
                if(!alreadyAdded.contains(tempKey)) {
                    alreadyAdded.add(tempKey);
                    AddressVOGroup avog = new AddressVOGroup(next, tempKey);
                    avog.addAttributeID(((AddressVO)anObject).getId());
                    avog.addDataSourceAcctID(((AddressVO)anObject).getDsrcAcctId());
                    groups.add(avog);
                }
                else {
                    Iterator it2 = groups.iterator();
                    while(it2.hasNext()) {
                        AddressVOGroup avog = (AddressVOGroup)it2.next();
                        if(avog.isMatchKey(tempKey)){
                            avog.addAttributeID(((AddressVO)anObject).getId());
                            avog.addDataSourceAcctID(((AddressVO)anObject).getDsrcAcctId());
                            break;
                        }
                    }
                }
            }
        }
        return groups;
    }

    /**
     * Keyed on the raw address string. Keys are compared case-sensitively, so addresses differing
     * only in letter case form separate groups.
     */
    private List removeEmailListDups(List list) {
        ArrayList alreadyAdded = new ArrayList();
        ArrayList groups = new ArrayList();
        
        Iterator it = list.iterator();
        
        while(it.hasNext()) {
            Object anObject = it.next();
            
            if(anObject instanceof EMailAddressVO) {
                EMailAddressVO next = (EMailAddressVO)anObject;
                String nextFullValue = next.getAddress();
                
                if(!alreadyAdded.contains(nextFullValue)) {
                    alreadyAdded.add(nextFullValue);
                    EMailAddressVOGroup evog = new EMailAddressVOGroup(next, nextFullValue);
                    evog.addAttributeID(((EMailAddressVO)anObject).getId());
                    evog.addDataSourceAcctID(((EMailAddressVO)anObject).getDsrcAcctId());
                    groups.add(evog);
                }
                else {
                    Iterator it2 = groups.iterator();
                    while(it2.hasNext()) {
                        EMailAddressVOGroup evog = (EMailAddressVOGroup)it2.next();
                        if(evog.isMatchKey(nextFullValue)){
                            evog.addAttributeID(((EMailAddressVO)anObject).getId());
                            evog.addDataSourceAcctID(((EMailAddressVO)anObject).getDsrcAcctId());
                            break;
                        }
                    }
                }
            }
        }
        return groups;
    }

    /**
     * Null input returns null. Otherwise a new Vector keeps the first SepRoleInfo of each
     * description, comparing descriptions ignoring case: Manager, MANAGER, Clerk keeps the first
     * and third. Every element is cast, so the list may contain only SepRoleInfo objects.
     */
    private List removeDuplicateSepRoles(List list){
        
        if(list == null) {
            return null;
        }
        
        List newList = new Vector();
        Iterator it = list.iterator();
        
        while (it.hasNext()) {
            SepRoleInfo sri =  (SepRoleInfo)it.next();
            
            boolean dup = false;
            Iterator it2 = newList.iterator();
            while(it2.hasNext()) {
                SepRoleInfo sri2 = (SepRoleInfo)it2.next();
                if(sri2.getRoleDescript().equalsIgnoreCase(sri.getRoleDescript())){
                    dup = true;
                    break;
                }
            }
            if(!dup) {
                newList.add(sri);
            }
        }
        
        return newList;
        
    } 

    /**
     * initComponents() method is called from
     * within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // This GridBagLayout is the layout that setEntityInfo's GridBagConstraints are written
        // for.
        setName("entityBriefResumePanel");
        this.setLayout(new java.awt.GridBagLayout());
    }

    /**
     * Bound to the table built in getDataSourcePanel. It records the table's selected row and
     * forwards the original event unchanged, with no filtering on getValueIsAdjusting, so outside
     * listeners also see intermediate selection changes.
     */
    private class DataSourceSelectionListener implements ListSelectionListener {
        private int selectedRow = -1;

        public void valueChanged(ListSelectionEvent e) {
            selectedRow = dataSourceTable.getSelectedRow();
            fireDataSourceTableSelectionEvent(e);
        }
    }

    /**
     * Notifies listeners from the most recently added back to the first. Because the index only
     * decreases, a listener that removes itself during its call causes no other listener to be
     * skipped.
     */
    private void fireDataSourceTableSelectionEvent(ListSelectionEvent event){
        
        if(dataSourceTableListeners != null ){
            for(int index = dataSourceTableListeners.size()-1; index >= 0; index--){
                ((ListSelectionListener)dataSourceTableListeners.get(index)).valueChanged(event);
            }
        }
    }

    /**
     * A JLabel that takes keyboard focus and uses its own text as its accessible name, so each
     * count value can be reached and read without a mouse.
     */
    private static class FocusableLabel extends JLabel {
        
        FocusableLabel(String text) {
            super(text);
            
            setFocusable(true);
            addFocusListener( new FocusListener() {
                public void focusGained(FocusEvent e) {
                    // Focus is marked with a 1-pixel line border in a translucent colour (alpha
                    // 100 of 255); losing focus sets the border back to null.
                    setBorder(BorderFactory.createLineBorder(new Color(33, 66, 99, 100), 1));
                }
                
                public void focusLost(FocusEvent e) {
                    setBorder(null);
                }
            } );
            
            getAccessibleContext().setAccessibleName(text);
        }
        
    }
}
