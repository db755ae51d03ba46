/*
 * Shows a side-by-side comparison of two entities: a summary of the parent on the left, a summary
 * of the child on the right, and a middle column that lists feature items one row each, with a
 * caption and a value. setData fills all three areas and sets the state of the two header buttons.
 * Call it before the buttons, the clipboard text or the middle list hold anything useful. It can
 * be called again, because it clears and rebuilds the middle column. An enabled header button
 * loads its full entity through the shared service locator, stores it in the application state and
 * asks the application to show the entity view. showDetail and hideDetail toggle the three content
 * areas while the header row stays.
 */
package com.norvono.noraanalyzer;

import com.norvono.address.AddressVO;
import com.norvono.attribute.AttributeInfo;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.emailaddress.EMailAddressVO;
import com.norvono.entity.Entity;
import com.norvono.entity.EntityInfo;
import com.norvono.name.NameVO;
import com.norvono.number.NumberInfo;
import com.norvono.swing.ProgressWaitManager;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * Lays out a three-column grid. Row 0 holds the parent button, the heading label and the child
 * button. Row 1 holds the parent summary in a scroll pane, the detail list, and the child summary
 * in a scroll pane.
 */
public class ResolutionDetailPanel extends JPanel {
    /**
     * Fully qualified names of the item types the detail list can show. addConflictInfoList
     * compares each item's runtime class name against these, so only exact classes match and a
     * subclass instance falls through to a row with empty labels.
     */
    private static final String kNumberInfoClassName = NumberInfo.class.getName();
    private static final String kNameVOClassName = NameVO.class.getName();
    private static final String kAddressVOClassName = AddressVO.class.getName();
    private static final String kAttributeInfoClassName = AttributeInfo.class.getName();
    private static final String kEMailAddressInfoClassName =  EMailAddressVO.class.getName();
	private static Logger logger = Logger.getLogger(ResolutionDetailPanel.class.getName());
    private JButton childEntityBtn;
    private EntityBriefResumePanel childEntityPanel;
    private JPanel conflictInfoPanel;
    private JPanel fillerPanel;
    private JButton jButton1;
    private JLabel matchDetailLabel;
    private JButton parentEntityBtn;
    private EntityBriefResumePanel parentEntityPanel;

    /**
     * Both singletons are fetched once when the panel is built and are shared by the two button
     * handlers.
     */
    private AppState appState = AppState.getInstance();
    private EntityInfo childInfo;
    /**
     * Holds the score passed to setData.
     */
    private long eRId;
    private EntityInfo parentInfo;
    private ServiceLocator serviceLocator = ServiceLocator.getInstance();

    /** Creates new form ResolutionDetailPanel */
    public ResolutionDetailPanel() {
        // initializeComponents creates every child component, so all widget fields are non-null
        // once the constructor returns.
        initComponents();
        initializeComponents();
    }

     /**
      * Lets a caller react to clicks on the heading label. The label is the same object for the
      * panel's whole life, so a listener added here can later be removed with
      * removeMatchDetailLabelMouseListener.
      */
     public void addMatchDetailLabelMouseListener(MouseListener alistener)
    {
        matchDetailLabel.addMouseListener(alistener);
    }


    /**
     * Hides the two summaries and the detail list while the header row stays visible. The
     * summaries are the views inside their scroll panes, so the scroll panes themselves remain in
     * the layout.
     */
    public void hideDetail() {

        parentEntityPanel.setVisible(false);
        conflictInfoPanel.setVisible(false);
        childEntityPanel.setVisible(false);
    }



    public void removeMatchDetailLabelMouseListener(MouseListener alistener)
    {
        matchDetailLabel.removeMouseListener(alistener);
    }

    /**
     * Both entity infos must be non-null, because their ids are read at once. The list holds the
     * items for the middle column, one row each. The percentthreshold value is passed on to
     * addConflictInfoList as its lower bound.
     */
    public void setData(EntityInfo aparentEntityInfo, EntityInfo achildEntityInfo, List alist, long ascore, long percentthreshold) {
        parentInfo = aparentEntityInfo;
        childInfo = achildEntityInfo;
        eRId = ascore;


        // A button gets the localized word for entity followed by the id, and is enabled, only
        // when the id is above zero and the type id is not 10. Otherwise it shows the localized
        // search label and stays disabled, so its handler cannot run for that side. Example: id 42
        // with type 3 gives an enabled button ending in 42, while id 0 gives the disabled search
        // label.
        if (parentInfo.getId() > 0 && parentInfo.getTypeId() != 10) {
        	parentEntityBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Entity") + " " + parentInfo.getId());
        	parentEntityBtn.setEnabled(true);
        }
        else {
        	parentEntityBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("YourSearch"));
        	parentEntityBtn.setEnabled(false);
        }

        parentEntityPanel.setEntityInfo(parentInfo);
        
        if (childInfo.getId() > 0 && childInfo.getTypeId() != 10) {
        	childEntityBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Entity") + " " + childInfo.getId());
        	childEntityBtn.setEnabled(true);
        }
        else {
        	childEntityBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("YourSearch"));
        	childEntityBtn.setEnabled(false);
        }


        
        childEntityPanel.setEntityInfo(childInfo);

        // removeAll also drops the filler added at construction or by the previous call, which is
        // why the filler is added back below.
        conflictInfoPanel.removeAll();
        // Item rows start at grid row 0 and take one row per list item.
        addConflictInfoList(alist, 0,percentthreshold);
        GridBagConstraints gridbagconstraints = new GridBagConstraints();
        gridbagconstraints.gridx = 0;
        // Putting the filler at row alist.size() places it just under the last item row. With
        // three items, rows 0 to 2 hold items and the filler sits at row 3. Its weights let it
        // absorb the spare height, so the rows stay packed at the top. An empty list leaves the
        // filler alone at row 0.
        gridbagconstraints.gridy = alist.size();
        gridbagconstraints.gridwidth = 2;
        gridbagconstraints.fill = GridBagConstraints.BOTH;
        gridbagconstraints.weightx = 0.5D;
        gridbagconstraints.weighty = 0.5D;
        gridbagconstraints.anchor = GridBagConstraints.CENTER;
        conflictInfoPanel.add(fillerPanel, gridbagconstraints);
        // validate lays out the panel again, so the rebuilt rows appear without waiting for
        // another layout pass.
        conflictInfoPanel.validate();
    }

    /**
     * Makes visible again the three areas hidden by hideDetail.
     */
    public void showDetail() {
        
        parentEntityPanel.setVisible(true);
        conflictInfoPanel.setVisible(true);
        childEntityPanel.setVisible(true);
        

    }

    /**
     * Joins the two summaries' clipboard text with one newline, parent first. The items in the
     * middle column are not included.
     */
    public String getTextForClipboard() {
        String parentText = parentEntityPanel.getTextForClipboard();
        String childText = childEntityPanel.getTextForClipboard();
        return (new StringBuffer()).append(parentText).append("\n").append(childText).toString();
    }


    private void initComponents()
    {
    }

    private void initializeComponents()
    {
        jButton1 = new JButton();
        parentEntityBtn = new JButton();
        matchDetailLabel = new JLabel();
        childEntityBtn = new JButton();
        parentEntityPanel = new EntityBriefResumePanel();
        conflictInfoPanel = new JPanel();
        fillerPanel = new JPanel();
        childEntityPanel = new EntityBriefResumePanel();
        jButton1.setText("jButton1");
        setLayout(new GridBagLayout());
        setOpaque(false);
        // Both buttons start with a placeholder label and disabled until setData decides their
        // state. The mnemonic is the first character of the localized mnemonic string, and the
        // child button reads its own mnemonic key.
        parentEntityBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Entity?"));
        parentEntityBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Entity?_MNEM").charAt(0));
        // The icon is loaded from the classpath root, so the image must be packaged with the
        // application.
        parentEntityBtn.setIcon(new ImageIcon(getClass().getResource("/image/entity_button_25.gif")));
        parentEntityBtn.setName("ParentEntityBtn");
        parentEntityBtn.setEnabled(false);
        // Clicks go to parentEntityBtnActionPerformed, which reads the parentInfo stored by
        // setData.
        parentEntityBtn.addActionListener(new ActionListener() {

 
            public void actionPerformed(ActionEvent actionevent)
            {
                parentEntityBtnActionPerformed(actionevent);
            }

        });
        GridBagConstraints gridbagconstraints = new GridBagConstraints();
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 0;
        gridbagconstraints.anchor = GridBagConstraints.WEST;
        gridbagconstraints.insets = new Insets(2, 3, 3, 3);
        add(parentEntityBtn, gridbagconstraints);
        matchDetailLabel.setFont(new Font("MS Sans Serif", Font.BOLD, 12));
        matchDetailLabel.setHorizontalAlignment(SwingConstants.CENTER);
        matchDetailLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("MatchingDetails"));
        GridBagConstraints gridbagconstraints1 = new GridBagConstraints();
        gridbagconstraints1.gridx = 1;
        gridbagconstraints1.gridy = 0;
        gridbagconstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridbagconstraints1.weightx = 0.20000000000000001D;
        gridbagconstraints1.insets = new Insets(2, 3, 3, 3);
        add(matchDetailLabel, gridbagconstraints1);
        childEntityBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Entity?"));
        childEntityBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("ChildEntity?_MNEM").charAt(0));
        childEntityBtn.setIcon(new ImageIcon(getClass().getResource("/image/entity_button_25.gif")));
        childEntityBtn.setName("ChildEntityBtn");
        childEntityBtn.setEnabled(false);
        childEntityBtn.addActionListener(new ActionListener() {


            public void actionPerformed(ActionEvent actionevent)
            {
                childEntityBtnActionPerformed(actionevent);
            }

        });
        GridBagConstraints gridbagconstraints2 = new GridBagConstraints();
        gridbagconstraints2.gridx = 2;
        gridbagconstraints2.gridy = 0;
        gridbagconstraints2.anchor = GridBagConstraints.EAST;
        gridbagconstraints2.insets = new Insets(2, 3, 3, 3);
        add(childEntityBtn, gridbagconstraints2);
        parentEntityPanel.setOpaque(true);
        GridBagConstraints gridbagconstraints3 = new GridBagConstraints();
        gridbagconstraints3.gridx = 0;
        gridbagconstraints3.gridy = 1;
        gridbagconstraints3.fill = GridBagConstraints.BOTH;
        // Extra width is shared 0.4 : 0.2 : 0.4 across the three columns. Widening the panel by
        // 100 pixels gives each summary column 40 more and the middle column 20 more.
        gridbagconstraints3.weightx = 0.40000000000000002D;
        gridbagconstraints3.weighty = 0.5D;
        gridbagconstraints3.insets = new Insets(3, 3, 3, 3);
        // The summary is wrapped so long content scrolls instead of stretching the row. The
        // compound border keeps the scroll pane's own border and adds 2 pixels of padding on the
        // left and right.
        JScrollPane parentScrollPane = new JScrollPane(parentEntityPanel, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        parentScrollPane.setBorder(new CompoundBorder(parentScrollPane.getBorder(), new EmptyBorder(0, 2, 0, 2)));
        add(parentScrollPane, gridbagconstraints3);
        // The detail list uses its own grid, so captions and values line up in two columns.
        conflictInfoPanel.setLayout(new GridBagLayout());
        conflictInfoPanel.setOpaque(false);
        fillerPanel.setOpaque(false);
        GridBagConstraints gridbagconstraints4 = new GridBagConstraints();
        gridbagconstraints4.gridx = 0;
        // Until the first setData call the detail panel holds only this filler, at row 101.
        // setData removes it and adds it again directly under the item rows.
        gridbagconstraints4.gridy = 101;
        gridbagconstraints4.gridwidth = 2;
        gridbagconstraints4.fill = GridBagConstraints.BOTH;
        gridbagconstraints4.weightx = 0.20000000000000001D;
        gridbagconstraints4.weighty = 0.20000000000000001D;
        conflictInfoPanel.add(fillerPanel, gridbagconstraints4);
        GridBagConstraints gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.gridx = 1;
        gridbagconstraints5.gridy = 1;
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 0.20000000000000001D;
        gridbagconstraints5.weighty = 0.5D;
        gridbagconstraints5.insets = new Insets(3, 3, 3, 3);
        add(conflictInfoPanel, gridbagconstraints5);
        childEntityPanel.setOpaque(true);
        GridBagConstraints gridbagconstraints6 = new GridBagConstraints();
        gridbagconstraints6.gridx = 2;
        gridbagconstraints6.gridy = 1;
        gridbagconstraints6.fill = GridBagConstraints.BOTH;
        gridbagconstraints6.weightx = 0.40000000000000002D;
        gridbagconstraints6.weighty = 0.5D;
        gridbagconstraints6.insets = new Insets(3, 3, 3, 3);
        JScrollPane childScrollPane = new JScrollPane(childEntityPanel, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        childScrollPane.setBorder(new CompoundBorder(childScrollPane.getBorder(), new EmptyBorder(0, 2, 0, 2)));
        add(childScrollPane, gridbagconstraints6);
    }


    /**
     * Loads the child entity by id from the current data source, stores it as the application's
     * current entity and switches the application to the entity view. If no child info has been
     * set, reading its id throws and the catch path runs.
     */
    private void childEntityBtnActionPerformed(ActionEvent actionevent)
    {
        try {
            Entity entity = null;
            EntityInfo entityinfo = null;
            if(childInfo != null) {
                entityinfo = childInfo;
                            }
            // The wait cursor is shown before the data source call and is reset on both the normal
            // path and the catch path.
            ProgressWaitManager.showWaitCursor(NoraAnalyzerApp.getInstance());
            entity = serviceLocator.getEntityHome().findById(appState.getDataSource(), entityinfo.getId());
            appState.setEntity(entity);
            NoraAnalyzerApp.getInstance().showEntityPanel();
            ProgressWaitManager.resetCursor(NoraAnalyzerApp.getInstance());
        }
        catch(Exception ex) {
            ProgressWaitManager.resetCursor(NoraAnalyzerApp.getInstance());
            // Any exception from the lookup or the view switch is logged with its stack trace. It
            // is then reported through the application state with a message built from a localized
            // prefix, the exception text, a space and a localized suffix.
            logger.log(Level.SEVERE, ex.getMessage(), ex);
            AppState.getInstance().handleError(this, (new StringBuffer()).append(ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorUsingFindByIdOnTheEntityTable")).append(ex.getMessage()).append(" ").append(ResourceBundle.getBundle("resource/easVisualizer").getString("error")).toString(), ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Works the same way as the child handler, but uses parentInfo for the entity on the left.
     */
    private void parentEntityBtnActionPerformed(ActionEvent actionevent)
    {
        try {
            Entity entity = null;
            EntityInfo entityinfo = null;
            if(parentInfo != null) {
                entityinfo = parentInfo;
                
            }
            ProgressWaitManager.showWaitCursor(NoraAnalyzerApp.getInstance());
            entity = serviceLocator.getEntityHome().findById(appState.getDataSource(), entityinfo.getId());
            appState.setEntity(entity);
            NoraAnalyzerApp.getInstance().showEntityPanel();
            ProgressWaitManager.resetCursor(NoraAnalyzerApp.getInstance());
        }
        catch(Exception ex) {
            ProgressWaitManager.resetCursor(NoraAnalyzerApp.getInstance());
            logger.log(Level.SEVERE, ex.getMessage(), ex);
            AppState.getInstance().handleError(this, (new StringBuffer()).append(ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorUsingFindByIdOnTheEntityTable")).append(ex.getMessage()).append(" ").append(ResourceBundle.getBundle("resource/easVisualizer").getString("error")).toString(), ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Adds a caption label in column 0 and a value label in column 1 for each list item. Rows
     * start at grid row i, and the loop's update step moves down one row after both labels of an
     * item are added. Items whose class matches none of the known names still take a row, with
     * both labels empty.
     */
    private void addConflictInfoList(List alist, int i, long alowerbound)
    {
        // One constraints object is reused for every label. GridBagLayout copies the constraints
        // when a component is added, so changing gridx, gridy and anchor afterwards does not move
        // labels already placed.
        GridBagConstraints gridbagconstraints = new GridBagConstraints();
        gridbagconstraints.gridy = i;
        gridbagconstraints.insets = new Insets(4, 4, 4, 4);
        // One buffer is reused across all items and cleared with setLength(0) before each use.
        StringBuffer stringbuffer = new StringBuffer();
        
        for(Iterator iterator = alist.iterator(); iterator.hasNext(); gridbagconstraints.gridy++)
        {
            Object item = iterator.next();
            JLabel captionLabel = new JLabel();
            JLabel valueLabel = new JLabel();
            String className = item.getClass().getName();
            if(kNameVOClassName.equals(className))
            {
                NameVO namevo = (NameVO)item;
                captionLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("NameLabel"));
                stringbuffer.setLength(0);
                stringbuffer.append(namevo.getFullName());
                valueLabel.setText(stringbuffer.toString());
            } else
            if(kAddressVOClassName.equals(className))
            {
                AddressVO addressvo = (AddressVO)item;
                captionLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("AddressLabel"));
                stringbuffer.setLength(0);
                // JLabel renders text that starts with html tags as HTML. The address therefore
                // shows the street on one line, then city, state and postal code on the next.
                stringbuffer.append("<html>").append(addressvo.getAddress1()).append("<br>").append(addressvo.getCity()).append(", ").append(addressvo.getState()).append(" ").append(addressvo.getPostalCode()).append("<br>").append("</html>");
                valueLabel.setText(stringbuffer.toString());
            } else
            if(kNumberInfoClassName.equals(className))
            {
                NumberInfo numberinfo = (NumberInfo)item;
                // Number and attribute items take their caption from their own type instead of a
                // fixed localized label.
                captionLabel.setText(numberinfo.getType());
                valueLabel.setText(numberinfo.getValueAndLocation());
            } else
            if(kAttributeInfoClassName.equals(className))
            {
                AttributeInfo attributeinfo = (AttributeInfo)item;
                captionLabel.setText(attributeinfo.getType());
                valueLabel.setText(attributeinfo.getValue());
            } else  if(kEMailAddressInfoClassName.equals(className))
            {
                EMailAddressVO eMailAddressVO = (EMailAddressVO) item;
                captionLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("EmailLabel"));
                valueLabel.setText(eMailAddressVO.getAddress());
            }
            gridbagconstraints.gridx = 0;
            // NORTHEAST puts the caption against the value column, and NORTHWEST does the
            // same for the value. Both are aligned to the top of a multi-line value.
            gridbagconstraints.anchor = GridBagConstraints.NORTHEAST;
            conflictInfoPanel.add(captionLabel, gridbagconstraints);
            gridbagconstraints.gridx = 1;
            gridbagconstraints.anchor = GridBagConstraints.NORTHWEST;
            conflictInfoPanel.add(valueLabel, gridbagconstraints);
        }

    }

    /**
     * Focus requested on this panel goes to the child entity button instead of the panel itself.
     */
    public void requestFocus()
    {
        childEntityBtn.requestFocus();
    }
}
