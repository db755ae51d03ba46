/*
 * Shows why two entities were matched. The left side holds the parent entity's brief summary, the
 * right side the child's, and a centre column lists the matching names, addresses, numbers and
 * attributes. setData fills the panel: it stores both EntityInfo objects and relabels and enables
 * the two entity buttons for positive ids. It also hands each entity to its EntityBriefResumePanel
 * and rebuilds the centre column from the match list. The buttons open an entity through the
 * shared ShowEntityAction, getTextForClipboard joins both summaries, and callers can listen for
 * mouse events on the centre header label.
 */
package com.norvono.idanalyzer;

import com.norvono.address.AddressVO;
import com.norvono.attribute.AttributeInfo;
import com.norvono.entity.EntityInfo;
import com.norvono.name.NameVO;
import com.norvono.number.NumberInfo;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.preferences.AppPreferences;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseListener;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class ResolutionDetailPanel extends JPanel {

    /** The logger */
    private static Logger logger = Logger
            .getLogger(ResolutionDetailPanel.class.getName());

    /**
     * Fully qualified class names that setEntityResolutionInfo uses to pick a rendering for each
     * match item. The comparison is on the exact runtime class, so an instance of a subclass
     * matches none of them.
     */
    private static final String kAddressVOClassName = AddressVO.class.getName();

    private static final String kAttributeInfoClassName = AttributeInfo.class
            .getName();

    private static final String kNameVOClassName = NameVO.class.getName();

    private static final String kNumberInfoClassName = NumberInfo.class
            .getName();

    private AppPreferences appPrefs = AppPreferences.getInstance();

    private JButton childEntityBtn;

    private EntityBriefResumePanel childEntityPanel;

    /**
     * Entities from the last setData call. Both are null until then, which the button handlers
     * check before acting.
     */
    private EntityInfo childInfo;
    
    private long eRId;

    private JPanel contentPanel;

    private JPanel entityResolutionInfoPanel;

    private JPanel fillerPanel;

    private JButton jButton1;

    private JLabel matchDetailLabel;

    private JButton parentEntityBtn;

    private EntityBriefResumePanel parentEntityPanel;
    
    private EntityInfo parentInfo;

    private ServiceLocator serviceLocator = ServiceLocator.getInstance();

    /**
     * One action instance from the ActionList singleton, reused by both entity buttons. Its data
     * is swapped before each call.
     */
    private ShowEntityAction showEntityAction = ActionList.getInstance()
            .getShowEntityAction();

    /** Creates new form ResolutionDetailPanel */
    public ResolutionDetailPanel() {
        initComponents();
    }

    /**
     * Lets callers react to mouse events on the centre header label. Pair each add with
     * removeMatchDetailLabelMouseListener to detach it.
     */
    public void addMatchDetailLabelMouseListener(MouseListener mouseListener) {
        matchDetailLabel.addMouseListener(mouseListener);
    }

    public void removeMatchDetailLabelMouseListener(MouseListener mouseListener) {
        matchDetailLabel.removeMouseListener(mouseListener);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        jButton1 = new javax.swing.JButton();
        contentPanel = new javax.swing.JPanel();
        entityResolutionInfoPanel = new javax.swing.JPanel();
        fillerPanel = new javax.swing.JPanel();
        parentEntityBtn = new javax.swing.JButton();
        childEntityBtn = new javax.swing.JButton();
        matchDetailLabel = new javax.swing.JLabel();
        
        parentEntityPanel = new EntityBriefResumePanel();
        
        childEntityPanel = new EntityBriefResumePanel();

        jButton1.setText("jButton1");

        setLayout(new java.awt.GridBagLayout());

        setOpaque(false);
        contentPanel.setLayout(new java.awt.GridBagLayout());

        entityResolutionInfoPanel.setLayout(new java.awt.GridBagLayout());

        entityResolutionInfoPanel.setOpaque(false);
        fillerPanel.setOpaque(false);
        // The filler sits at row 101 across both columns with nonzero weights. It takes the spare
        // vertical space, keeping the match rows (which start at row 0) packed at the top for
        // lists of up to 101 items. setData re-adds it with the same constraints after clearing
        // the panel.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 101;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        entityResolutionInfoPanel.add(fillerPanel, gridBagConstraints);

        // The match column sits in the centre cell (1,1), between the two entity scroll panes.
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 0.2;
        gridBagConstraints1.weighty = 0.5;
        gridBagConstraints1.insets = new java.awt.Insets(3, 3, 3, 3);
        contentPanel.add(entityResolutionInfoPanel, gridBagConstraints1);

        parentEntityBtn.setText(java.util.ResourceBundle.getBundle("resource/easVisualizer").getString("Entity?"));
        // The mnemonic is the first character of the bundle string.
        parentEntityBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Entity?_MNEM").charAt(0));
        parentEntityBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource(
                "/image/entity_button_25.gif")));
        parentEntityBtn.setName("ParentEntityBtn");
        // Both buttons start disabled with the Entity? text until setData supplies entities with
        // positive ids.
        parentEntityBtn.setEnabled(false);
        parentEntityBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                parentEntityBtnActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints3.insets = new java.awt.Insets(2, 3, 3, 3);
        contentPanel.add(parentEntityBtn, gridBagConstraints3);

        childEntityBtn.setText(java.util.ResourceBundle.getBundle("resource/easVisualizer").getString("Entity?"));
        childEntityBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("ChildEntity?_MNEM").charAt(0));
        childEntityBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource(
                "/image/entity_button_25.gif")));
        childEntityBtn.setName("ChildEntityBtn");
        childEntityBtn.setEnabled(false);
        childEntityBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                childEntityBtnActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 2;
        gridBagConstraints5.gridy = 0;
        gridBagConstraints5.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints5.insets = new java.awt.Insets(2, 3, 3, 3);
        contentPanel.add(childEntityBtn, gridBagConstraints5);

        matchDetailLabel.setFont(new java.awt.Font("MS Sans Serif", java.awt.Font.BOLD, 12));

        matchDetailLabel.setHorizontalAlignment(SwingConstants.CENTER);
        matchDetailLabel.setText(java.util.ResourceBundle.getBundle("resource/easVisualizer").getString("MatchingDetails"));
        // Row 0 holds the parent button at column 0 anchored WEST, this header in column 1 filling
        // horizontally, and the child button at column 2 anchored EAST.
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 0;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.weightx = 0.2;
        gridBagConstraints6.insets = new java.awt.Insets(2, 3, 3, 3);
        contentPanel.add(matchDetailLabel, gridBagConstraints6);
        
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints7.weightx = .4;
        gridBagConstraints7.weighty = .5;
        gridBagConstraints7.insets = new java.awt.Insets(3, 3, 3, 3);
        // Each summary panel scrolls inside its own pane. A 2-pixel left and right empty border is
        // nested inside the pane's existing border.
        JScrollPane scrollPane1 = new JScrollPane(parentEntityPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
        		JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane1.setBorder(new CompoundBorder(scrollPane1.getBorder(), new EmptyBorder(0,2,0,2)));
        contentPanel.add(scrollPane1, gridBagConstraints7);
        
        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 2;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints8.weightx = .4;
        gridBagConstraints8.weighty = .5;
        gridBagConstraints8.insets = new java.awt.Insets(3, 3, 3, 3);
        JScrollPane scrollPane2 = new JScrollPane(childEntityPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
        		JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane2.setBorder(new CompoundBorder(scrollPane2.getBorder(), new EmptyBorder(0,2,0,2)));
        contentPanel.add(scrollPane2, gridBagConstraints8);
        
        // Only contentPanel is added to this panel, weighted to take all extra space.
        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 1;
        gridBagConstraints9.fill = GridBagConstraints.BOTH;
        gridBagConstraints9.weightx = .5;
        gridBagConstraints9.weighty = 1.0;
        add(contentPanel, gridBagConstraints9);
    }

    /**
     * Parent summary first, then a newline, then the child summary. No trailing newline is added.
     */
    public String getTextForClipboard() {
        String text = "";
        String parentEntityText = parentEntityPanel.getTextForClipboard();
        String childEntityText = childEntityPanel.getTextForClipboard();
        text = parentEntityText + "\n" + childEntityText;
        return text;
    }

    private void childEntityBtnActionPerformed(ActionEvent evt) {

        // Before setData, or when given no child, the button does nothing.
        if (childInfo == null)
            return;

        // The shared action is given this entity first. It is then fired with a fresh event whose
        // source is this panel and whose command is ShowEntity; the incoming evt is not forwarded.
        ActionEvent e1 = new ActionEvent(this, 0, "ShowEntity");
        showEntityAction.setData(childInfo);
        showEntityAction.actionPerformed(e1);

    }

    private void parentEntityBtnActionPerformed(ActionEvent evt) {

        if (parentInfo == null)
            return;

        ActionEvent e1 = new ActionEvent(this, 0, "ShowEntity");

        showEntityAction.setData(parentInfo);

        showEntityAction.actionPerformed(e1);

    }

    /**
     * Appends one label/value row per match item to entityResolutionInfoPanel, starting at row 0.
     * Callers must clear the panel first, as setData does, or the new rows overlap the old ones.
     * Items of any other class still add a row with two empty labels.
     */
    private void setEntityResolutionInfo(List entityMatchInfo) {

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridy = 0;
        gbc.insets = new Insets(4, 4, 4, 4);

        // One buffer is reused across items and emptied before and after each use.
        StringBuffer sbValue = new StringBuffer();

        Iterator matchInfo = entityMatchInfo.iterator();
        while (matchInfo.hasNext()) {
            Object o = matchInfo.next();
            JLabel label = new JLabel();
            JLabel value = new JLabel();

            String className = o.getClass().getName();

            if (kNameVOClassName.equals(className)) {
                NameVO aNameOrg = (NameVO) o;
                label.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("NameLabel"));

                sbValue.setLength(0);
                sbValue.append(aNameOrg.getFullName());
                value.setText(sbValue.toString());
                sbValue.setLength(0);
            } else if (kAddressVOClassName.equals(className)) {//if address
                AddressVO aAddressOrg = (AddressVO) o;
                label.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("AddressLabel"));
                sbValue.setLength(0);
                // HTML lets the JLabel show the address on two lines: the first address line, then
                // city, a comma, state and postal code.
                sbValue.append("<html>");
                sbValue.append(aAddressOrg.getAddress1()).append("<br>");
                sbValue.append(aAddressOrg.getCity()).append(", ").append(
                        aAddressOrg.getState()).append(" ").append(
                        aAddressOrg.getPostalCode());
                sbValue.append("</html>");
                value.setText(sbValue.toString());
                sbValue.setLength(0);

            } else if (kNumberInfoClassName.equals(className)) {//if number
                // Numbers and attributes show their type plus a colon as the label, so type X
                // gives X:. The value comes straight from the object.
                NumberInfo aNumberOrg = (NumberInfo) o;
                String numberType = new StringBuffer().append(
                        aNumberOrg.getType()).append(":").toString();
                label.setText(numberType);
                String numValAndLocation = aNumberOrg.getValueAndLocation();
                value.setText(numValAndLocation);
            } else if (kAttributeInfoClassName.equals(className)) {//if attribute
                AttributeInfo anAttrInfo = (AttributeInfo) o;
                String attrType = new StringBuffer().append(anAttrInfo.getType())
                        .append(":").toString();
                label.setText(attrType);
                String attrValue = anAttrInfo.getValue();
                value.setText(attrValue);
            }

            // The label sits in column 0 anchored to the top right, and the value in column 1
            // anchored to the top left, so each pair reads across one row. gridy then moves down
            // for the next item.
            gbc.gridx = 0;
            gbc.anchor = GridBagConstraints.NORTHEAST;
            entityResolutionInfoPanel.add(label, gbc);
            gbc.gridx = 1;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            entityResolutionInfoPanel.add(value, gbc);
            gbc.gridy++;
        }//while

    }//setEntityResolutionInfo(

    /**
     * Gives keyboard focus to the child entity button.
     */
    public void requestFocus() {
    	childEntityBtn.requestFocus();
    }

	/**
	 * Both EntityInfo arguments and entityMatchInfo must be non-null, since ids are read and the
	 * list is iterated without checks. A parent id of 0 or less marks the user's own search: the
	 * button reads YourSearch and stays disabled. A child with such an id only disables its
	 * button, which keeps whatever text it had. Example: a parent id of 42 gives the Entity bundle
	 * text, a space, then 42, with the button enabled.
	 */
	public void setData(EntityInfo aParentEntityInfo, EntityInfo aChildEntityInfo, long aERId, List entityMatchInfo) {
		parentInfo = aParentEntityInfo;
		childInfo = aChildEntityInfo;
		eRId = aERId;
		if ( parentInfo.getId() > 0 ) {
        	parentEntityBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Entity").concat(" ").concat(""+parentInfo.getId()));
        	parentEntityBtn.setEnabled(true);
        } else {
        	parentEntityBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("YourSearch"));
        	parentEntityBtn.setEnabled(false);
        }
		
		parentEntityPanel.setEntityInfo(parentInfo);
		if ( childInfo.getId() > 0 ) {
        	childEntityBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Entity").concat(" ").concat(""+childInfo.getId()));
        	childEntityBtn.setEnabled(true);
        } else {
        	childEntityBtn.setEnabled(false);
        }
		childEntityPanel.setEntityInfo(childInfo);
		// The centre column is rebuilt from scratch: clear everything, re-add the filler at row
		// 101, then add fresh match rows. validate then lays out the new components.
		entityResolutionInfoPanel.removeAll();
		entityResolutionInfoPanel.add(fillerPanel, new GridBagConstraints(0, 101, 2, 1, 0.2, 0.2,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		setEntityResolutionInfo(entityMatchInfo);
		validate();
		
	}

}//ResolutionDetailPanel
