/*
 * Shows a collection of NameVOGroup items as a sorted list, drawing names related to a chosen
 * relationship or data source in bold dark blue. Data comes in through setData into the inner
 * NameModel, which copies it and sorts it by last name and then first name. The list displays each
 * group's NameVO. setRelatedToList and setRelatedToDataSourceID store the relation criteria in the
 * same model. The renderer and the accessible descriptions both ask the model's getIsRelatedValue
 * about each row, and a custom accessible context caches per-row children so the descriptions
 * written by setRelatedToList are returned later.
 */
package com.norvono.viscontainer.entityresume;

import com.norvono.name.NameVO;
import com.norvono.swing.EntityDetailCollectionComponent;
import com.norvono.swing.entityrelationutil.NameVOGroup;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.AbstractListModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class NameList extends JList implements EntityDetailCollectionComponent {

    /**
     * When true, selected rows are painted like unselected ones, so the related highlighting stays
     * visible instead of the selection colors.
     */
    private boolean dontShowListSelection;

    /**
     * When true, each row gets either the pointer icon or a transparent placeholder icon, so
     * related and unrelated text starts at the same indent.
     */
    private boolean showRelatedIcons;

    /**
     * When true, the selected row shows a white pointer icon and every other row a transparent
     * one; this replaces any icon chosen because of showRelatedIcons.
     */
    private boolean showSelectedIcons;

    public NameList() {
        this(false);
    }


    public NameList(boolean dontShowListSelection) {
        this(dontShowListSelection, false);
    }


    public NameList(boolean dontShowListSelection, boolean showRelatedIcons) {
        this(dontShowListSelection, showRelatedIcons, false);
    }


    public NameList(boolean dontShowListSelection, boolean showRelatedIcons, boolean showSelectedIcons) {
        super();

        setModel(new NameModel());
        setCellRenderer(new NameListRenderer());

        this.dontShowListSelection = dontShowListSelection;
        this.showRelatedIcons = showRelatedIcons;
        this.showSelectedIcons = showSelectedIcons;
    }

    //methods for EntityDetailCollectionComponent

    public void setData(Collection data) {
        ((NameModel) getModel()).setData(data);
    }


    /**
     * The model fires no change event for the data source ID, so the repaint is what makes the
     * renderer show the new related state.
     */
    public void setRelatedToDataSourceID(long relatedDataSourceID) {
        ((NameModel) getModel()).setRelatedToDataSourceID(relatedDataSourceID);
        repaint();
    }


    /**
     * Updates the related attribute IDs, which fires a contents change, and then rewrites the
     * accessible description of every row. The descriptions use whatever data source ID the model
     * already holds, so an ID set after this call is not reflected in them until this method runs
     * again.
     */
    public void setRelatedToList(List attributeIdList) {
        ((NameModel) getModel()).setRelatedToList(attributeIdList);

        //if we have a list and we're setting the special accessible text, then we were just
        // updated, so we should update the accessible array items
        if (attributeIdList != null) {
            NameModel myModel = (NameModel) getModel();

            NameVOGroup currentVO = null;
            // Rows are walked in model order, which is the sorted display order, so accessible
            // child i belongs to the row shown at index i.
            for (int i = 0; i < myModel.data.size(); i++) {
                currentVO = (NameVOGroup) myModel.data.get(i);
                currentVO.getNameVO();
                // getAccessibleChild returns a cached FixedAccessibleJListChild, so the
                // description set below is kept for later queries.
                AccessibleContext thisContext = getAccessibleContext().getAccessibleChild(i).getAccessibleContext();

                if (myModel.getIsRelatedValue(currentVO)) {
                    thisContext.setAccessibleDescription("Name is related to currently selected Relationship");
                } else {
                    thisContext.setAccessibleDescription("Name is not related to currently selected Relationship");
                }
            }
        }
    }

    /**
     * A single label instance paints every cell, so each call must reset colors, font, icon and
     * border; any property left unset would carry over from the row painted before.
     */
    private class NameListRenderer extends JLabel implements ListCellRenderer {

        /**
         * Create the renderer label.
         */
        private NameListRenderer() {
            super();

            setOpaque(true);
            setHorizontalAlignment(LEFT);
            setVerticalAlignment(CENTER);

            noFocusBorder = new EmptyBorder(1, 1, 1, 1);

            relatedIcon = new ImageIcon(this.getClass().getResource("/image/rr_pointer.gif"));
            transparentIcon = new ImageIcon(this.getClass().getResource("/image/transparent_4x7.gif"));
            selectedItemIcon = new ImageIcon(this.getClass().getResource("/image/rr_pointer_white.gif"));
        }


        /**
         * Returns this NameListRenderer which has been set up to display
         * the given NameVO object, for the given JList, with the given
         * selection status and focus status.
         *
         * @param list         JList being rendered
         * @param value        the NameVO to be displayed
         * @param index        the data index of the value to be displayed
         * @param isSelected   whether or not the value is selected
         * @param cellHasFocus whether or not the cell being displayed has the focus
         * @return the rendered component
         */
        public Component getListCellRendererComponent(JList list, Object value, int index,
                                                      boolean isSelected, boolean cellHasFocus) {
            // Unselected rows, and every row when selection display is suppressed, get the list
            // background and the related styling. The row is read from model.data by index rather
            // than from value, because value is only the NameVO while relatedness is decided on
            // the whole group.
            if (dontShowListSelection || !isSelected) {
                setBackground(list.getBackground());
                NameModel model = (NameModel) list.getModel();
                NameVOGroup attrib = (NameVOGroup) model.data.get(index);
                attrib.getNameVO();


                // Related rows keep the list's font face and size but become bold; a 12-point list
                // font gives a 12-point bold font.
                if (model.getIsRelatedValue(attrib)) {
                    setForeground(highlightColor);

                    Font currentFont = list.getFont();

                    setFont(new Font(currentFont.getName(), Font.BOLD, currentFont.getSize()));
                    if (showRelatedIcons) {
                        setIcon(relatedIcon);
                    }
                } else {
                    setForeground(Color.black);
                    setFont(list.getFont());
                    if (showRelatedIcons) {
                        setIcon(transparentIcon);
                    }
                }

            } else {
                // Font and icon are reset here, so a selected row does not keep what the previous
                // cell set.
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
                setFont(list.getFont());
                if (showRelatedIcons) {
                    setIcon(transparentIcon);
                }
            }

            //this is intended for use in places where icons are used other places on
            //the form, which in some cases means an indentation is required.  With
            //a transparent icon used as a place holder, the indentation of the
            //text content can still occur
            if (showSelectedIcons) {
                // This runs after the branches above, so the selection icon replaces the related
                // icon when both flags are on.
                if (isSelected) {
                    setIcon(selectedItemIcon);

                } else {
                    setIcon(new ImageIcon(this.getClass().getResource("/image/transparent_4x7.gif")));
                }
            }

            // value is the NameVO returned by getElementAt, so the text is its toString; a null
            // element shows as an empty row.
            if (value != null) {
                setText(value.toString());
            } else {
                setText("");
            }


            setEnabled(list.isEnabled());
            // When the cell lacks focus, an empty 1-pixel border keeps the text inset.
            setBorder((cellHasFocus) ?
                    UIManager.getBorder("List.focusCellHighlightBorder")
                    : noFocusBorder);

            return this;
        }

        private Border noFocusBorder;
        private final Color highlightColor = new Color(55, 55, 170);
        private ImageIcon relatedIcon;
        private ImageIcon transparentIcon;
        private ImageIcon selectedItemIcon;
    }

    /**
     * Holds a sorted copy of the groups plus the relation criteria. Rows expose the NameVO, while
     * data keeps the NameVOGroup so relatedness can be checked against attribute and data source
     * IDs.
     */
    public class NameModel extends AbstractListModel {

        public NameModel() {
            super();

            // Orders by last name and then by first name, using case-sensitive String.compareTo. A
            // null name sorts after any non-null one: "Adams" against null gives -1, so Adams
            // comes first. Two null last names fall through to the first-name check. Any argument
            // that is not a NameVOGroup throws IllegalArgumentException with a localized message.
            comparator = new Comparator() {
                public int compare(Object o1, Object o2) {
                    int compareResults = 0;
                    if ((o1 == null) || (!(o1 instanceof NameVOGroup)) || (o2 == null) || (!(o2 instanceof NameVOGroup))) {
                        throw new IllegalArgumentException(ResourceBundle.getBundle("resource/easVisualizer").getString("BothArgumentsMustBeNameVOObjects"));
                    }

                    NameVO vo1 = ((NameVOGroup) o1).getNameVO();
                    NameVO vo2 = ((NameVOGroup) o2).getNameVO();

                    //first check last names
                    if ((vo1.getLastName() != null) && (vo2.getLastName() != null)) {
                        compareResults = vo1.getLastName().compareTo(vo2.getLastName());
                    } else if ((vo1.getLastName() == null) && (vo2.getLastName() != null)) {
                        compareResults = 1;
                    } else if ((vo1.getLastName() != null) && (vo2.getLastName() == null)) {
                        compareResults = -1;
                    }

                    if (compareResults == 0) {
                        //we've got to try first names
                        if ((vo1.getFirstName() != null) && (vo2.getFirstName() != null)) {
                            compareResults = vo1.getFirstName().compareTo(vo2.getFirstName());
                        } else if ((vo1.getFirstName() == null) && (vo2.getFirstName() != null)) {
                            compareResults = 1;
                        } else if ((vo1.getFirstName() != null) && (vo2.getFirstName() == null)) {
                            compareResults = -1;
                        }
                    }

                    return compareResults;
                }
            };
        }

        public Object getElementAt(int index) {
            // Returns the NameVO rather than the group, so the renderer's value and
            // JList.getSelectedValue are NameVO objects.
            return ((NameVOGroup) data.get(index)).getNameVO();
        }


        public int getSize() {
            return data.size();
        }


        /**
         * Replaces the rows with a sorted copy of the given collection, and null gives an empty
         * list. Because the elements are copied, later changes to the caller's collection are not
         * seen.
         */
        public void setData(Collection data) {
            nameVOGroupList = (List) data;

            this.data.clear();
            if (data != null) {
                this.data.addAll(data);
            }
            Collections.sort(this.data, comparator);
            // The whole range is reported as changed because sorting can move any row.
            fireContentsChanged(this, 0, this.data.size());
        }

        /**
         * Copies the IDs so later edits to the caller's list have no effect, and null clears the
         * criteria. The change event makes the list repaint with the new highlighting.
         */
        public void setRelatedToList(List relatedToList) {
            this.relatedToList.clear();
            if (relatedToList != null) {
                this.relatedToList.addAll(relatedToList);
            }

            fireContentsChanged(this, 0, data.size());
        }


        /**
         * No event is fired here; NameList.setRelatedToDataSourceID repaints after calling this.
         */
        public void setRelatedToDataSourceID(long relatedDataSourceID) {
            this.relatedDsrcID = relatedDataSourceID;
        }

        /**
         * A group is related when a positive stored data source ID appears in its data source
         * account IDs, or when any of its attribute IDs is in relatedToList. For example, with
         * relatedDsrcID 0 and relatedToList [7], a group with attribute IDs [3, 7] is related. A
         * zero or negative ID turns the data source test off.
         */
        protected boolean getIsRelatedValue(NameVOGroup vo) {
            if (relatedDsrcID > 0) {
                if (vo.getDataSourceAcctIDList().contains(new Long(relatedDsrcID))) {
                    //object is related to datasource
                    return true;
                }
            }

            if ((relatedToList == null) || (relatedToList.size() == 0)) {
                return false;
            }
            boolean relatedFlag = false;
            for (Iterator iter = vo.getAttributeIDList().iterator(); iter.hasNext(); ) {
                Long tmpID = (Long) iter.next();
                if (relatedToList.contains(tmpID)) {
                    relatedFlag = true;
                    break;
                }
            }

            return relatedFlag;
        }

        private Comparator comparator;

        /**
         * Sorted copy of the current groups; its order defines the row indexes.
         */
        private ArrayList data = new ArrayList();

        /**
         * Created here and only ever cleared and refilled, so it is never null.
         */
        private ArrayList relatedToList = new ArrayList();

        private List nameVOGroupList;

        /**
         * Zero until set; only positive values count in getIsRelatedValue.
         */
        private long relatedDsrcID;
    }


    /**
     * Created lazily into JComponent's accessibleContext field, so assistive technologies receive
     * the caching variant below.
     */
    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            accessibleContext = new FixedAccessibleJList();
        }
        return accessibleContext;
    }

    /**
     * Accessible context that keeps its own child objects, so that the
     * accessible description set on a child is kept and returned.
     * Everything else is deferred to the JList implementation.
     *
     * @see javax.swing.JList
     * @see javax.swing.JList.AccessibleJList
     */
    protected class FixedAccessibleJList extends AccessibleJList {

        protected FixedAccessibleJList() {
            super();
        }

        ArrayList accessibleChildren;

        {
            accessibleChildren = new ArrayList();
        }

        /**
         * Children are created on first request and cached by index, so a description set on one
         * of them is kept. Asking for index 5 when two are cached pads slots 2 to 4 with null and
         * stores the new child at 5, and a null slot is filled when it is requested later. Indexes
         * at or beyond the model size return null.
         */
        public Accessible getAccessibleChild(int i) {
            if (i >= getModel().getSize()) {
                return null;
            } else if (accessibleChildren.size() <= i) {

                FixedAccessibleJListChild child = new FixedAccessibleJListChild(NameList.this, i);

                while (accessibleChildren.size() < i) {
                    accessibleChildren.add(null);
                }
                accessibleChildren.add(child);
                return child;
            } else {
                AccessibleJList.AccessibleJListChild child = (AccessibleJList.AccessibleJListChild) accessibleChildren.get(i);

                if (child != null) {
                    return child;
                } else {
                    child = new FixedAccessibleJListChild(NameList.this, i);
                    accessibleChildren.set(i, child);
                    return child;
                }
            }
        }

        protected class FixedAccessibleJListChild extends AccessibleJList.AccessibleJListChild {

            public FixedAccessibleJListChild(JList parent, int indexInParent) {
                super(parent, indexInParent);
            }

            String accessibleDescription;

            /**
             * Falls back to the JList behaviour until a description has been set on this child.
             */
            public String getAccessibleDescription() {
                if (accessibleDescription == null) {
                    return super.getAccessibleDescription();
                }

                return accessibleDescription;
            }

            public void setAccessibleDescription(String accessibleDescription) {
                this.accessibleDescription = accessibleDescription;
            }


        }
    }
}
