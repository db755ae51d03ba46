/*
 * Form for recording a disclosed relationship between two accounts: two entity panels side by side
 * pick the originator (left) and the recipient (right), a free-text description follows, and a
 * Create button submits. The panels are handed this view as their listener, and
 * accountListPanelChanged enables Create only while both hold entity info. On click,
 * handleCreateAction builds an AddDisclosedRelation from the two selected accounts and the trimmed
 * description, then passes it to the disclosed-relation home under the current data source name.
 * That name is read from preferences at construction and replaced by a property change listener
 * whenever the preference changes.
 */
package com.norvono.viscontainer.views.add.disclosure;

import com.norvono.datasourceaccount.DataSourceAccountInfo;
import com.norvono.viscontainer.preferences.AppPreferences;
import com.norvono.umf.AddDisclosedRelation;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.swingcomponents.glassbutton.JGlassButton;
import com.norvono.viscontainer.viewinterfaces.DefaultVisualizerView;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class AddDisclosureView extends DefaultVisualizerView implements AccountListPanelChangedListener {

	private static Logger logger = Logger.getLogger(AddDisclosureView.class.getName());
	private static final long serialVersionUID = 1L;
	private AppState appState = AppState.getInstance();
	private ServiceLocator serviceLocator = ServiceLocator.getInstance();
	private AppPreferences appPrefs = AppPreferences.getInstance();
	private String dataSourceName;
	
	public AddDisclosureView() {
		super();
		
		// The listener is registered before the first read, so dataSourceName follows the
		// preference for the life of this view rather than only holding its value at construction.
		appPrefs.addPropertyChangeListener("dataSourceName", new DataSourceNameChangeListener());
		this.dataSourceName = this.appPrefs.getProperty("dataSourceName");

		GridBagLayout gridBagLayout = new GridBagLayout();
		this.setLayout(gridBagLayout);
		
		// y starts at -1 so each ++y gives the next grid row: 0 for the entity panels, 1
		// separator, 2 label, 3 text field, 4 button.
		int y = -1;
		this.leftEntityPanel = new EntityPanel(this, this.serviceLocator, this.appState);
		gridBagLayout.setConstraints(
			this.leftEntityPanel, new GridBagConstraints(
				0, ++y, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(TOP_INDENT, LEFT_INDENT, 0, 0), 0, 0));
		this.add(this.leftEntityPanel);

		JPanel arrowPanel = new JPanel();
		arrowPanel.setPreferredSize(new Dimension(20, 0));
		arrowPanel.setMinimumSize(new Dimension(20, 0));
		arrowPanel.setMaximumSize(new Dimension(20, 0));
		// The arrow panel sits in column 1 between the entity panels, pinned at 20 pixels wide;
		// its gridheight of 2 covers rows 0 and 1, and weight 0 leaves all extra width to the two
		// entity panels.
		gridBagLayout.setConstraints(arrowPanel, new GridBagConstraints(1, y, 1, 2, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		this.add(arrowPanel);

		this.rightEntityPanel = new EntityPanel(this, this.serviceLocator, this.appState);
		gridBagLayout.setConstraints(
			this.rightEntityPanel, new GridBagConstraints(
				2, y, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(TOP_INDENT, 0, 0, RIGHT_INDENT), 0, 0));
		this.add(this.rightEntityPanel);
		
		JComponent separator = AddDisclosureView.createSeparatorComponent();
		// With gridwidth REMAINDER, each row from here on spans all three columns.
		gridBagLayout.setConstraints(
			separator, new GridBagConstraints(
				0, ++y, GridBagConstraints.REMAINDER, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(TOP_INDENT, LEFT_INDENT, 0, RIGHT_INDENT), 0, 0));
		this.add(separator);

		JLabel descriptionLbl = new JLabel(
			ResourceBundle.getBundle("resource/easVisualizer").getString("DisclosedRelationshipDescriptionOptional"));
		gridBagLayout.setConstraints(
			descriptionLbl, new GridBagConstraints(
				0, ++y, GridBagConstraints.REMAINDER, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(TOP_INDENT, LEFT_INDENT, 0, RIGHT_INDENT), 0, 0));
		this.add(descriptionLbl);

		// The field's document drops any insert that would push the total past 150 characters, and
		// drops it whole rather than cutting it. With 140 characters present, pasting 10 fits
		// exactly, but pasting 20 adds nothing.
		this.descriptionTxf = new JTextField() {
			private static final long serialVersionUID = 1L;

			protected Document createDefaultModel() {
				return new PlainDocument() {
					private static final long serialVersionUID = 1L;
					private static final int MAX_LENGTH = 150;

					public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
						if ((super.getLength() + str.length()) <= MAX_LENGTH) {
							super.insertString(offset, str, attr);
						}
					}
				};
			}
		};
		descriptionLbl.setLabelFor(this.descriptionTxf);
		gridBagLayout.setConstraints(
			this.descriptionTxf, new GridBagConstraints(
				0, ++y, GridBagConstraints.REMAINDER, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(TOP_INDENT, LEFT_INDENT, 0, RIGHT_INDENT), 0, 0));
		this.add(this.descriptionTxf);
		
		this.createBtn = new JGlassButton(
			ResourceBundle.getBundle("resource/easVisualizer").getString("Create"));
		// Create starts disabled because neither entity panel holds a selection yet;
		// accountListPanelChanged is what turns it on.
		this.createBtn.setEnabled(false);
		gridBagLayout.setConstraints(
			this.createBtn, new GridBagConstraints(
				0, ++y, GridBagConstraints.REMAINDER, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(TOP_INDENT, LEFT_INDENT, BOTTOM_INDENT, RIGHT_INDENT), 0, 0));
		this.add(this.createBtn);
		this.createBtn.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent evt) {
					AddDisclosureView.this.handleCreateAction();
				}
			});
	}

	/**
	 * Both panels' getAccountListPanelEntityInfo values must be non-null to enable Create.
	 * Clearing either one disables the button again, so the button follows the latest state of
	 * both panels.
	 */
	public void accountListPanelChanged() {
		if ((this.leftEntityPanel.getAccountListPanelEntityInfo() != null)
			&& (rightEntityPanel.getAccountListPanelEntityInfo() != null)) {
			this.createBtn.setEnabled(true);
		} else {
			this.createBtn.setEnabled(false);
		}
	}
	
	/**
	 * The left panel's account becomes the originator and the right panel's the recipient; the
	 * description is trimmed and the second argument is an empty string. Any exception while
	 * building or creating the relation is logged as SEVERE and shown as a warning dialog with its
	 * localized message. The success dialog appears only after create returns, and the final
	 * setCursor restores the normal cursor on both paths.
	 */
	private void handleCreateAction() {
		DataSourceAccountInfo originator = this.leftEntityPanel.getSelectedAccount();
		DataSourceAccountInfo recipient = this.rightEntityPanel.getSelectedAccount();

		try {
			this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			AddDisclosedRelation disclosedRelation = new AddDisclosedRelation(
				this.descriptionTxf.getText().trim(),
				"",
				originator.getDsrcCode(),
				originator.getAcct(),
				recipient.getDsrcCode(),
				recipient.getAcct());
			this.serviceLocator.getDisclosedRelationHome().create(this.getDataSourceName(), disclosedRelation);
			this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			AppState.getInstance().showMessageDialog(
				this,
				ResourceBundle.getBundle("resource/easVisualizer").getString("DisclosedRelationSuccessfullyCreated"),
				ResourceBundle.getBundle("resource/easVisualizer").getString("DisclosedRelationAdded"),
				JOptionPane.INFORMATION_MESSAGE);
				
		} catch (Exception e) {
			logger.log(Level.SEVERE, e.getMessage(), e);
			AppState.getInstance().showMessageDialog(
				this,
				e.getLocalizedMessage(),
				ResourceBundle.getBundle("resource/easVisualizer").getString("DisclosedRelationCreateFailed"),
				JOptionPane.WARNING_MESSAGE);
		}

		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Builds a strip whose height is pinned at 2 by its minimum, preferred and maximum sizes, with
	 * its width coming from the BOTH fill across all columns. It paints one line along its top
	 * edge in RGB(127,157,185), then restores the original colour so later painting on the same
	 * Graphics is unaffected.
	 */
	private static JComponent createSeparatorComponent() {
		JPanel separatorPnl = new JPanel() {

			private static final long serialVersionUID = 1L;

			protected void paintComponent(Graphics g) {
				Dimension size = this.getSize();
				Color origColor = g.getColor();
				g.setColor(new Color(127, 157, 185)); // medium blue
				g.drawLine(0, 0, size.width, 0);
				g.setColor(origColor);
			}
		};
		
		separatorPnl.setMinimumSize(new Dimension(-1, 2));
		separatorPnl.setPreferredSize(new Dimension(-1, 2));
		separatorPnl.setMaximumSize(new Dimension(Integer.MAX_VALUE, 2));

		return separatorPnl;
	}

	/**
	 * Focus goes to the left, originator, panel so entry begins there.
	 */
	public void requestFocus() {
		this.leftEntityPanel.requestFocus();
	}	

	protected String getDataSourceName() {
		return this.dataSourceName;
	}

	private JGlassButton createBtn;
	private JTextField descriptionTxf;
	private EntityPanel leftEntityPanel;
	private EntityPanel rightEntityPanel;
	private static final int TOP_INDENT = 5;
	private static final int LEFT_INDENT = 5;
	private static final int BOTTOM_INDENT = 5;
	private static final int RIGHT_INDENT = 5;

	/**
	 * Replaces the cached name with each new value of the preference; the cast expects the
	 * property to carry a String.
	 */
	private class DataSourceNameChangeListener implements PropertyChangeListener {

		public void propertyChange(PropertyChangeEvent evt) {
			AddDisclosureView.this.dataSourceName = (String)evt.getNewValue();
		}
	}
}
