/*
 * Builds a read-only Swing panel that shows one event's fields, the place entity it belongs to,
 * and its two memo texts, all placed on a single grid. Each constructor first reduces the place to
 * one "id - name" string (or just the id), then calls initialize, which lays out the rows in order
 * and returns the last row index used. The Entity constructor passes that index on to
 * addAssociatedAlertsComponents, which adds a label and a table of the alerts looked up for this
 * event and entity. Each row helper takes the last used row index, adds its components below it,
 * and returns the new last index, so the helpers must run in this order.
 */
package com.norvono.viscontainer.views.gem.eventdetails;

import com.ibm.icu.text.DateFormat;
import com.norvono.viscontainer.common.AppState;
import com.norvono.entity.BestEntityInfoVO;
import com.norvono.entity.Entity;
import com.norvono.entity.EntityInfo;
import com.norvono.entity.EntityPK;
import com.norvono.gemevent.GemEventInfo;
import com.norvono.gemeventsituation.AssociatedAlertTableInfo;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.swing.Utilities;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DecimalFormat;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class EventDetailsView extends JPanel {
	/**
	 * Spacing in pixels between grid cells; the bottom inset is used only by the additional-memo
	 * scroll pane.
	 */
	private static final int TOP_INSET = 10;
	private static final int LEFT_INSET = 10;
	private static final int BOTTOM_INSET = 10;
	private static final int RIGHT_INSET = 10;
	/**
	 * Set in initialize and shared by every row helper, so initialize must run before any of them.
	 */
	private GridBagLayout gridBagLayout;
	private static Logger logger
        = Logger.getLogger(EventDetailsView.class.getName());
	/**
	 * Set only by the Entity constructor, through addAssociatedAlertsComponents; stays null when
	 * the panel is built from an EntityInfo.
	 */
	private AssociatedAlertsTable associatedAlertsTable;
	
	/**
	 * Contains information about an event and its associated entities.
	 */
	public EventDetailsView(EntityInfo placeInfo,
	    GemEventInfo eventInfo) {
		super();
		
		// Stays null when placeInfo is null, and the associated-entity value label then gets null
		// text.
		String formattedPlaceID = null;
		
		if (placeInfo != null) {
			// The name is used only when it is present and non-empty; otherwise only the id is
			// shown, for example "42" instead of "42 - Main Office".
			if (placeInfo.getName() != null &&
			    placeInfo.getName().getFullName() != null && 
				placeInfo.getName().getFullName().length() > 0) {
				formattedPlaceID = placeInfo.getId() + " - " +
				    placeInfo.getName().getFullName();
			}
			else {
				formattedPlaceID = "" + placeInfo.getId();
			}
		}

		// This path adds no associated-alerts table.
		initialize(formattedPlaceID, eventInfo);
	}
	
	/**
	 * Contains information about an event and its associated entities.
	 */
	public EventDetailsView(Entity placeEJB, GemEventInfo eventInfo) {
		super();
		
		String formattedPlaceID = null;

		// If the entity lookup fails, formattedPlaceID stays null, and the panel is still built
		// after the error is reported.
		try {
			BestEntityInfoVO bestEntityInfo = placeEJB.getBestEntityInfo();
			
			if (bestEntityInfo.getBestName() != null && 
				bestEntityInfo.getBestName().length() > 0) {
				formattedPlaceID = bestEntityInfo.getEntityID() + " - " +
				    bestEntityInfo.getBestName();
			}
			else {
				formattedPlaceID = "" + bestEntityInfo.getEntityID();
			}
		}
		catch (Exception e) {
			logger.log(Level.SEVERE, e.getMessage(), e);
			
			// The panel has not been added to a window yet, so the ancestor passed here is
			// whatever getTopLevelAncestor returns at construction time.
			AppState.getInstance().handleError(
			    this.getTopLevelAncestor(),
			    ResourceBundle.getBundle("resource/easVisualizer")
			        .getString("ErrorAccessingTheEntityHomeTable"),
				ResourceBundle.getBundle("resource/easVisualizer")
				    .getString("FatalError"),
				JOptionPane.ERROR_MESSAGE);
		}

		// The alerts of the entity that include this event go below the memos.
		addAssociatedAlertsComponents(initialize(formattedPlaceID, eventInfo), placeEJB, eventInfo);
	}

	/**
	 * Initializes the components in this panel.
	 */
	private int initialize(String formattedPlaceID, GemEventInfo eventInfo) {
		gridBagLayout = new GridBagLayout();
		setLayout(gridBagLayout);
		
		// Starts at -1 so that the first ++yPos puts the first row at 0. In order, the rows
		// become: create date 0, data source 1, external id 2, reference 3, location 4,
		// value/quantity/unit 5, memo 6-7, additional memo 8-9, and, when present, alerts 10-11.
		int yPos = -1;
		
		addNameAndValuePanel(
		    Utilities.getNLS("CreateDateLabel"),
			DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM)
			    .format(eventInfo.getSysCreateDate()),
		    0, ++yPos, 1, 1, 1, 0);
		
		// Shares row 0 with the create date, so yPos is not advanced; it spans columns 1 and 2.
		addNameAndValuePanel(
			Utilities.getNLS("AssociatedEntityIDLabel"),
		    formattedPlaceID, 1, yPos, 2, 1, 1, 0);

		addNameAndValuePanel(
		    Utilities.getNLS("DataSource_DescriptionLabel"),
		    eventInfo.getDsrcCode() + " - " + eventInfo.getDsrcDesc(),
		    0, ++yPos, 1, 1, 1, 0);
		
		addNameAndValuePanel(
		    Utilities.getNLS("ExternalIDLabel"),
		    eventInfo.getDsrcAcct(),
		    0, ++yPos, 1, 1, 1, 0);
		
		addNameAndValuePanel(
		    Utilities.getNLS("EventReferenceLabel"),
		    eventInfo.getEventRef(),
		    0, ++yPos, 1, 1, 1, 0);
		
		addNameAndValuePanel(
		    Utilities.getNLS("LocationLabel"),
		    eventInfo.getEventLoc(),
		    0, ++yPos, 1, 1, 1, 0);
		
		// The grouping pattern always gives two decimals, for example 1234.5 becomes "1,234.50".
		// The same format is used for both value and quantity.
		DecimalFormat valueFormat = new DecimalFormat("###,###.00");
		addNameAndValuePanel(
		    Utilities.getNLS("ValueLabel"),
		    "" + valueFormat.format(eventInfo.getEventValue()),
		    0, ++yPos, 1, 1, 1, 0);

		// Value, quantity and unit share one row in columns 0, 1 and 2.
		addNameAndValuePanel(
			Utilities.getNLS("QuantityLabel"),
		    "" + valueFormat.format(eventInfo.getEventQty()),
		    1, yPos, 1, 1, 1, 0);		    
		    
		addNameAndValuePanel(
		    Utilities.getNLS("UnitOfMeasureLabel"),
		    eventInfo.getEventUom(),
		    2, yPos, 1, 1, 1, 0);

		// Each memo helper returns the last row it filled, so the next block starts below it.
		int memoYPos = addMemoComponents(yPos, eventInfo);
		
		return addAdditionalMemoComponents(memoYPos, eventInfo);
	}
	
    /**
	 * Adds a name and value panel.
	 */
	private void addNameAndValuePanel(String name,
	    String value, int x, int y,
	    int xExtent, int yExtent, double xWeight, double yWeight) {
		NameAndValuePanel nvPanel = new NameAndValuePanel(name, value);
		
		// Cells stay at their preferred size, anchored top-left. The horizontal weight of 1
		// spreads the columns across the width, and the vertical weight of 0 keeps the rows from
		// taking extra height.
		gridBagLayout.setConstraints(nvPanel,
		    new GridBagConstraints
	        (x,y,xExtent,yExtent,xWeight,yWeight,GridBagConstraints.NORTHWEST,
			 GridBagConstraints.NONE,
			 new Insets(TOP_INSET,LEFT_INSET,0,0), 0, 0));
		
		add(nvPanel);
	}
	
    /**
     * Adds a bold label row and, under it, a scroll pane that spans all remaining columns. Returns
     * the index of the table's row.
     */
    private int addAssociatedAlertsComponents(int yPos, Entity placeEJB,
        GemEventInfo eventInfo) {
		JLabel nameLabel = new JLabel(Utilities.getNLS("AssociatedAlertsLabel"));
		Font font = nameLabel.getFont();
		nameLabel.setFont(new Font(font.getName(), Font.BOLD, font.getSize()));
		gridBagLayout.setConstraints(nameLabel,
		    new GridBagConstraints
		    (0,++yPos,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,
			 GridBagConstraints.NONE,
			 new Insets(TOP_INSET,LEFT_INSET,0,0), 0, 0));
		
		add(nameLabel);		

		associatedAlertsTable = new AssociatedAlertsTable();
		
		// The table is filled before it is wrapped in the scroll pane. If the lookup fails, the
		// table is still added with whatever data it held when it was created.
		populateAssociatedAlertsTable(placeEJB, eventInfo);
		JScrollPane tableScrollPane = null;
		tableScrollPane = new JScrollPane(associatedAlertsTable);
		// The vertical weight of 1 and fill BOTH let this pane share spare height with the memo
		// panes.
		gridBagLayout.setConstraints(tableScrollPane,
		    new GridBagConstraints
		        (0,++yPos,GridBagConstraints.REMAINDER,1,1,1,
		          GridBagConstraints.NORTHWEST,
				  GridBagConstraints.BOTH,
			      new Insets(TOP_INSET,LEFT_INSET,0,RIGHT_INSET),
			      0, 0));
		add(tableScrollPane);
		
		return yPos;
	}
	
    private void populateAssociatedAlertsTable(Entity placeEJB,
        GemEventInfo eventInfo) {
		try {
			// Alerts are selected by both the event id and the entity's primary key id, in the
			// current data source.
			List list = ServiceLocator.getInstance().getGemEventSituationHome()
			    .selectAssociatedAlertTableInfoByEventIDAndEntityID(
			    AppState.getInstance().getDataSource(),
			    eventInfo.getId(),
			    ((EntityPK)placeEJB.getPrimaryKey()).id);
			
			// Copies the raw list into a typed array sized to the list, so an empty result gives a
			// zero-length array.
			AssociatedAlertTableInfo[] tableInfo =
				new AssociatedAlertTableInfo[list.size()];
			
			list.toArray(tableInfo);
			
			associatedAlertsTable.setData(tableInfo);
		}
		catch (Exception e) {
			logger.log(Level.SEVERE, e.getMessage(), e);
			
			// The message shown combines the localized prefix with the exception's message.
			AppState.getInstance().handleError(
		      this,
		      Utilities.getNLS("ErrorAccessingAssociatedAlertInfoLabel") + " " +
		        e.getMessage() + " " + ResourceBundle
		            .getBundle("resource/easVisualizer").getString("error"),
              ResourceBundle.getBundle("resource/easVisualizer")
                  .getString("UnrecoverableError"),
              JOptionPane.ERROR_MESSAGE);
		}
	}

    private int addMemoComponents(int yPos, GemEventInfo eventInfo) {
		JLabel nameLabel = new JLabel();
		// A null or empty display caption falls back to the generic localized memo label.
		if (eventInfo.getDisplayMemo1() == null ||
		    eventInfo.getDisplayMemo1().length() == 0) {
			nameLabel.setText(Utilities.getNLS("MemoLabel"));
		}
		else {
			nameLabel.setText(eventInfo.getDisplayMemo1());
		}
		Font font = nameLabel.getFont();
		nameLabel.setFont(new Font(font.getName(), Font.BOLD, font.getSize()));
		gridBagLayout.setConstraints(nameLabel,
		    new GridBagConstraints
		    (0,++yPos,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,
			 GridBagConstraints.NONE,
			 new Insets(TOP_INSET,LEFT_INSET,0,0), 0, 0));
		add(nameLabel);		

		JTextArea textArea = new JTextArea();
		// Links the caption to the text area for accessibility; the text area is read-only.
		nameLabel.setLabelFor(textArea);
		textArea.setText(eventInfo.getEventMemo1());
		textArea.setEditable(false);
		JScrollPane textScrollPane = new JScrollPane(textArea);
		gridBagLayout.setConstraints(textScrollPane,
		    new GridBagConstraints
		        (0,++yPos,GridBagConstraints.REMAINDER,1,1,1,
		          GridBagConstraints.NORTHWEST,
				  GridBagConstraints.BOTH,
			      new Insets(TOP_INSET,LEFT_INSET,0,RIGHT_INSET), 0, 0));
		add(textScrollPane);
		
		return yPos;
	}
	
    private int addAdditionalMemoComponents(int yPos, GemEventInfo eventInfo) {
		JLabel addMemoLabel = new JLabel();
		// Same fallback as for the first memo, using the second caption and memo text.
		if (eventInfo.getDisplayMemo2() == null ||
			    eventInfo.getDisplayMemo2().length() == 0) {
			addMemoLabel.setText(Utilities.getNLS("AdditionalMemoLabel"));
		}
		else {
			addMemoLabel.setText(eventInfo.getDisplayMemo2());
		}
		Font font = addMemoLabel.getFont();
		addMemoLabel.setFont(
		    new Font(font.getName(), Font.BOLD, font.getSize()));
		gridBagLayout.setConstraints(addMemoLabel,
		    new GridBagConstraints
		    (0,++yPos,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,
			 GridBagConstraints.NONE,
			 new Insets(TOP_INSET,LEFT_INSET,0,0), 0, 0));
		add(addMemoLabel);		

		JTextArea addMemoTextArea = new JTextArea();
		addMemoLabel.setLabelFor(addMemoTextArea);
		addMemoTextArea.setText(eventInfo.getEventMemo2());
		addMemoTextArea.setEditable(false);
		JScrollPane additionalTextScrollPane
		  = new JScrollPane(addMemoTextArea);
		// The only component with a bottom inset, which leaves space below the last memo block.
		gridBagLayout.setConstraints(additionalTextScrollPane,
		    new GridBagConstraints
		        (0,++yPos,GridBagConstraints.REMAINDER,1,1,1,
		          GridBagConstraints.NORTHWEST,
				  GridBagConstraints.BOTH,
			      new Insets(TOP_INSET,LEFT_INSET,BOTTOM_INSET,RIGHT_INSET),
			      0, 0));
		add(additionalTextScrollPane);
		
		return yPos;
	}

	/**
	 * Panel that contains a name label and corresponding focusable value
	 * label.
	 */
	private static class NameAndValuePanel extends JPanel {
		/**
		 * Creates a panel with the given name and value.
		 */
	    NameAndValuePanel(String name, String value) {
			// Its own two-cell grid: the bold name in column 0 and the value in column 1, 5 pixels
			// to its right.
			GridBagLayout gridBagLayout = new GridBagLayout();
			setLayout(gridBagLayout);
			
			JLabel nameLabel = new JLabel(name);
			Font font = nameLabel.getFont();
			nameLabel.setFont(
			    new Font(font.getName(), Font.BOLD, font.getSize()));
			gridBagLayout.setConstraints(nameLabel,
			    new GridBagConstraints
    	        (0,0,1,1,0,0,GridBagConstraints.NORTHWEST,
				 GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
			add(nameLabel);
			
			FocusableLabel valueLabel
			    = new FocusableLabel(value);
			// Screen readers get the field name as the value's description, and the value text as
			// its name.
			valueLabel.getAccessibleContext().setAccessibleDescription(name);
			gridBagLayout.setConstraints(valueLabel,
			    new GridBagConstraints
    	        (1,0,1,1,0,0,GridBagConstraints.NORTHWEST,
				 GridBagConstraints.NONE, new Insets(0,5,0,0), 0, 0));
			add(valueLabel);
		}
	}	
	
	/**
	 * Label that gets a focusable border when it gains focus
	 * and loses the border when it loses focus.  Used to improve
	 * accessibility for the visually impaired.	
	 */
	private static class FocusableLabel extends JLabel {
		/**
		 * Creates a labels with the given name.
		 */
		FocusableLabel(String name) {
			super(name);
			// A JLabel is not focusable by default; making it focusable lets keyboard users tab
			// through the values.
			setFocusable(true);
			addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent focusEvent) {
					// Shows a 1-pixel line border only while the label has focus.
					setBorder(BorderFactory.createLineBorder(
					    new Color(33,66,99), 1));
				}
				public void focusLost(FocusEvent focusEvent) {
					// Removing the border when focus is lost returns the label to its plain look.
					setBorder(null);
				}
			});
			getAccessibleContext().setAccessibleName(name);
		}
	}
}
