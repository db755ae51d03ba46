package com.norvono.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

/**
 * Outlook-style navigation bar: one header button per group, stacked, and below the header of
 * the shown group a column of buttons for its member actions. Clicking a header shows its group
 * and runs the group action; clicking a member runs its action. The selected member is drawn
 * pressed, and in the globes view with its "selectIcon" instead of its "buttonIcon"; the menu
 * icons view shows each member's "menuIcon" (and "disabledIcon" while disabled) above its
 * "htmlText" or name.
 */
public class NavigationBar extends JPanel
{
    private static final long serialVersionUID = 1L;

    private List groups = new ArrayList();
    private int currentGroupIndex = -1;
    private Action currentSelection = null;
    private boolean globesView = false;

    private JPanel topHeaders = new JPanel(new GridLayout(0, 1));
    private JPanel bottomHeaders = new JPanel(new GridLayout(0, 1));
    private JScrollPane itemsScrollPane = new JScrollPane();

    public NavigationBar()
    {
        super(new BorderLayout());
        itemsScrollPane.setBorder(null);
        itemsScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        add(topHeaders, BorderLayout.NORTH);
        add(itemsScrollPane, BorderLayout.CENTER);
        add(bottomHeaders, BorderLayout.SOUTH);
    }

    /**
     * Adds a group at the end. The first group added is shown.
     */
    public void addGroup(Action groupAction, List members)
    {
        groups.add(new Group(groupAction, members));
        if (currentGroupIndex < 0)
        {
            currentGroupIndex = 0;
        }
        layoutGroups();
    }

    /**
     * Shows the group at the given index; an index out of range changes nothing.
     */
    public void showGroup(int index)
    {
        if (index >= 0 && index < groups.size())
        {
            currentGroupIndex = index;
            layoutGroups();
        }
    }

    /**
     * Shows the group holding the given member button.
     */
    public void showGroup(JComponent memberButton)
    {
        for (int i = 0; i < groups.size(); i++)
        {
            if (((Group) groups.get(i)).buttons.contains(memberButton))
            {
                showGroup(i);
                return;
            }
        }
    }

    /**
     * Marks the member for the given action as selected and enabled, and shows its group. An
     * action that is no member of any group changes nothing.
     */
    public void selectItem(Action action)
    {
        for (int i = 0; i < groups.size(); i++)
        {
            Group group = (Group) groups.get(i);
            int index = group.members.indexOf(action);
            if (index >= 0)
            {
                Action previous = currentSelection;
                currentSelection = action;
                if (previous != null && previous != action)
                {
                    previous.putValue("isSelected", "false");
                }
                action.putValue("isSelected", "true");
                // an entry that starts disabled (a detail or graph) can be gone back to once shown
                action.setEnabled(true);
                updateAllButtons();
                showGroup(i);
                AbstractButton button = (AbstractButton) group.buttons.get(index);
                button.scrollRectToVisible(new Rectangle(button.getSize()));
                return;
            }
        }
    }

    public Action getCurrentSelection()
    {
        return currentSelection;
    }

    public int getCurrentGroupIndex()
    {
        return currentGroupIndex;
    }

    /**
     * Removes every group; the selection is forgotten.
     */
    public void removeAllGroups()
    {
        for (Iterator i = groups.iterator(); i.hasNext();)
        {
            ((Group) i.next()).dispose();
        }
        groups.clear();
        currentGroupIndex = -1;
        currentSelection = null;
        layoutGroups();
    }

    /**
     * True shows the members as globes beside their text, false as menu icons above it.
     */
    public void setGlobesView(boolean globesView)
    {
        this.globesView = globesView;
        updateAllButtons();
        revalidate();
        repaint();
    }

    private void layoutGroups()
    {
        topHeaders.removeAll();
        bottomHeaders.removeAll();
        for (int i = 0; i < groups.size(); i++)
        {
            Group group = (Group) groups.get(i);
            if (i <= currentGroupIndex)
            {
                topHeaders.add(group.header);
            }
            else
            {
                bottomHeaders.add(group.header);
            }
        }
        if (currentGroupIndex >= 0)
        {
            itemsScrollPane.setViewportView(((Group) groups.get(currentGroupIndex)).itemsPanel);
        }
        else
        {
            itemsScrollPane.setViewportView(null);
        }
        revalidate();
        repaint();
    }

    private void updateAllButtons()
    {
        for (Iterator i = groups.iterator(); i.hasNext();)
        {
            Group group = (Group) i.next();
            for (int j = 0; j < group.members.size(); j++)
            {
                updateButton((Action) group.members.get(j), (AbstractButton) group.buttons.get(j));
            }
        }
    }

    private void updateButton(Action action, AbstractButton button)
    {
        boolean selected = (action == currentSelection);
        Icon menuIcon = (Icon) action.getValue("menuIcon");
        Icon icon = menuIcon;
        Icon disabledIcon = (Icon) action.getValue("disabledIcon");
        if (globesView && action.getValue("buttonIcon") != null)
        {
            Icon selectIcon = (Icon) action.getValue("selectIcon");
            icon = (selected && selectIcon != null) ? selectIcon : (Icon) action.getValue("buttonIcon");
            disabledIcon = null;
        }
        button.setIcon(icon);
        button.setDisabledIcon(disabledIcon);
        if (globesView)
        {
            button.setHorizontalAlignment(SwingConstants.LEFT);
            button.setHorizontalTextPosition(SwingConstants.RIGHT);
            button.setVerticalTextPosition(SwingConstants.CENTER);
        }
        else
        {
            button.setHorizontalAlignment(SwingConstants.CENTER);
            button.setHorizontalTextPosition(SwingConstants.CENTER);
            button.setVerticalTextPosition(SwingConstants.BOTTOM);
        }
        button.setSelected(selected);
        button.setEnabled(action.isEnabled());
    }

    private static String getButtonText(Action action)
    {
        Object text = action.getValue("htmlText");
        if (text == null)
        {
            text = action.getValue(Action.NAME);
        }
        return (text == null) ? "" : text.toString();
    }

    /**
     * One group: its header button, the member actions and their buttons.
     */
    private class Group implements PropertyChangeListener
    {
        private JButton header;
        private List members;
        private List buttons = new ArrayList();
        private JPanel itemsPanel = new JPanel();

        Group(final Action groupAction, List memberList)
        {
            this.members = new ArrayList(memberList);

            header = new JButton((String) groupAction.getValue(Action.NAME),
                                 (Icon) groupAction.getValue(Action.SMALL_ICON));
            header.setToolTipText((String) groupAction.getValue(Action.SHORT_DESCRIPTION));
            header.setHorizontalAlignment(SwingConstants.LEFT);
            header.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e)
                {
                    showGroup(groups.indexOf(Group.this));
                    groupAction.actionPerformed(e);
                    updateAllButtons();
                }
            });

            itemsPanel.setLayout(new BoxLayout(itemsPanel, BoxLayout.Y_AXIS));
            for (Iterator i = members.iterator(); i.hasNext();)
            {
                final Action member = (Action) i.next();
                final JToggleButton button = new JToggleButton(getButtonText(member));
                button.setToolTipText((String) member.getValue(Action.SHORT_DESCRIPTION));
                button.setAlignmentX(CENTER_ALIGNMENT);
                button.setMaximumSize(new Dimension(Short.MAX_VALUE, button.getMaximumSize().height));
                button.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e)
                    {
                        member.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED,
                                                               (String) member.getValue(Action.NAME)));
                        // the action may not select itself; the buttons show the real selection
                        updateAllButtons();
                    }
                });
                if (member instanceof MenuAction)
                {
                    ((MenuAction) member).setNavBar(NavigationBar.this);
                    ((MenuAction) member).setButtonToSelect(button);
                }
                member.addPropertyChangeListener(this);
                buttons.add(button);
                updateButton(member, button);
                itemsPanel.add(button);
                itemsPanel.add(Box.createVerticalStrut(2));
            }
            itemsPanel.add(Box.createVerticalGlue());
        }

        /**
         * Follows the enabled state and texts of the member actions.
         */
        public void propertyChange(PropertyChangeEvent event)
        {
            int index = members.indexOf(event.getSource());
            if (index >= 0)
            {
                AbstractButton button = (AbstractButton) buttons.get(index);
                Action member = (Action) members.get(index);
                button.setText(getButtonText(member));
                button.setToolTipText((String) member.getValue(Action.SHORT_DESCRIPTION));
                updateButton(member, button);
            }
        }

        void dispose()
        {
            for (Iterator i = members.iterator(); i.hasNext();)
            {
                ((Action) i.next()).removePropertyChangeListener(this);
            }
        }
    }
}
