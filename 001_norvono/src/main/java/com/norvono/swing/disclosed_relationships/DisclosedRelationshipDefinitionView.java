/*
 * A Swing form lets the user pick an account in each of two side-by-side entity panels, type an
 * optional description, and press Create to send an AddDisclosedRelation for that pair to the
 * disclosed-relation home under the current data source name. Each entity panel is given this view
 * and calls back accountListPanelChanged, which enables Create only while both panels report
 * account info. The data source name is read from preferences at construction and then replaced by
 * a property-change listener whenever that preference changes.
 */
package com.norvono.swing.disclosed_relationships;

import com.norvono.viscontainer.common.AppState;
import com.norvono.datasourceaccount.DataSourceAccountInfo;
import com.norvono.viscontainer.preferences.AppPreferences;
import com.norvono.idanalyzer.VisualizerViewPanel;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.umf.AddDisclosedRelation;

import java.awt.Color;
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

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * A form for creating a disclosed relationship between two accounts.
 */
public class DisclosedRelationshipDefinitionView extends VisualizerViewPanel implements AccountListPanelChangedListener {
	private static final long serialVersionUID = 1L;

	/**
	 * These singletons are fetched once per view, and the same serviceLocator and appState are
	 * handed to both entity panels.
	 */
	private AppState appState = AppState.getInstance();
	private ServiceLocator serviceLocator = ServiceLocator.getInstance();
	private AppPreferences appPrefs = AppPreferences.getInstance();

	private String dataSourceName;
	private EntityPanel leftEntityPanel;
	private EntityPanel rightEntityPanel;
	private JTextField descriptionTxf;
	private JButton createBtn;

	private static final int TOP_INDENT = 5;
	private static final int LEFT_INDENT = 5;
	private static final int BOTTOM_INDENT = 5;
	private static final int RIGHT_INDENT = 5;

	/**
	 * The listener is registered before the initial read, so the field follows later preference
	 * changes. The grid is then built top-down with the entity panels on row 0, separator on row
	 * 1, label on row 2, text field on row 3 and button on row 4.
	 */
	public DisclosedRelationshipDefinitionView() {
		// set the datasource
		appPrefs.addPropertyChangeListener("dataSourceName", new DataSourceNameChangeListener());
		dataSourceName = appPrefs.getProperty("dataSourceName");

		setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("AddDisclosure"));
		setIcon(new ImageIcon(getClass().getResource("/image/entity_16.gif")));

		JPanel contentPnl = new JPanel();
		GridBagLayout gridBag = new GridBagLayout();
		contentPnl.setLayout(gridBag);
		// Starting at -1 makes the first ++y give row 0, and reusing y without incrementing keeps
		// the spacer and right panel on that same row.
		int y = -1;

		// left entity panel
		leftEntityPanel = new EntityPanel(this, serviceLocator, appState);
		// Weights of 1.0 on both entity panels split spare width evenly between columns 0 and 2
		// and give them all spare height, because every other component has weight 0.
		gridBag.setConstraints(leftEntityPanel, new GridBagConstraints(0, ++y, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(TOP_INDENT, LEFT_INDENT, 0, 0), 0, 0));
		contentPnl.add(leftEntityPanel);

		// empty panel to force component separation
		JPanel p = new JPanel();
		p.setPreferredSize(new Dimension(20, 0));
		p.setMinimumSize(new Dimension(20, 0));
		p.setMaximumSize(new Dimension(20, 0));
		// The spacer fixes column 1 at 20 pixels wide between the two entity panels, and its zero
		// weights keep it from growing.
		gridBag.setConstraints(p, new GridBagConstraints(1, y, 1, 2, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		contentPnl.add(p);

		// right entity panel
		rightEntityPanel = new EntityPanel(this, serviceLocator, appState);
		gridBag.setConstraints(rightEntityPanel, new GridBagConstraints(2, y, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(TOP_INDENT, 0, 0, RIGHT_INDENT), 0, 0));
		contentPnl.add(rightEntityPanel);

		// separator
		JComponent separator = createSeparatorComponent();
		// A REMAINDER grid width makes this row and the rows below span all three columns.
		gridBag.setConstraints(separator, new GridBagConstraints(0, ++y, GridBagConstraints.REMAINDER, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(TOP_INDENT, LEFT_INDENT, 0, RIGHT_INDENT), 0, 0));
		contentPnl.add(separator);

		// relationship description
		JLabel label = new JLabel(ResourceBundle.getBundle("resource/easVisualizer").getString("DisclosedRelationshipDescriptionOptional"));
		gridBag.setConstraints(label, new GridBagConstraints(0, ++y, GridBagConstraints.REMAINDER, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(TOP_INDENT, LEFT_INDENT, 0, RIGHT_INDENT), 0, 0));
		contentPnl.add(label);

		// relationship description field
		descriptionTxf = new JTextField() {
			private static final long serialVersionUID = 1L;

			protected Document createDefaultModel() {
				return new PlainDocument() {
					private static final long serialVersionUID = 1L;
					private static final int MAX_LENGTH = 150;

					public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
						// An insert that would go past the limit is rejected whole, not truncated:
						// with 140 characters present, pasting 15 gives 155 > 150 and nothing is
						// inserted.
						if (getLength() + str.length() <= MAX_LENGTH) {
							super.insertString(offs, str, a);
						}
					}
				};
			}
		};
		label.setLabelFor(descriptionTxf);
		gridBag.setConstraints(descriptionTxf, new GridBagConstraints(0, ++y, GridBagConstraints.REMAINDER, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(TOP_INDENT, LEFT_INDENT, 0, RIGHT_INDENT), 0, 0));
		contentPnl.add(descriptionTxf);

		// create button
		createBtn = new JButton(ResourceBundle.getBundle("resource/easVisualizer").getString("Create"));
		// The button starts disabled because neither panel has an account yet;
		// accountListPanelChanged turns it on.
		createBtn.setEnabled(false);
		gridBag.setConstraints(createBtn, new GridBagConstraints(0, ++y, GridBagConstraints.REMAINDER, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(TOP_INDENT, LEFT_INDENT, BOTTOM_INDENT, RIGHT_INDENT), 0, 0));
		contentPnl.add(createBtn);
		createBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				handleCreateAction();
			}
		});

		setContentPane(contentPnl);
	}

	/**
	 * Called when the contents of either entity panel have changed.
	 */
	public void accountListPanelChanged() {
		// enable create button when both entity panels have a selected account
		if ((leftEntityPanel.getAccountListPanelEntityInfo() != null) && (rightEntityPanel.getAccountListPanelEntityInfo() != null)) {
			// If either panel's info returns to null, the else branch disables the button again.
			createBtn.setEnabled(true);
		} else {
			createBtn.setEnabled(false);
		}
	}

	/**
	 * Create disclosed relation when Create is pressed.
	 */
	private void handleCreateAction() {
		// If either panel returns null here, the dereference inside the try throws and ends in the
		// failure dialog.
		DataSourceAccountInfo dsai = leftEntityPanel.getSelectedAccount();
		DataSourceAccountInfo dsai2 = rightEntityPanel.getSelectedAccount();
		try {
			// The description is trimmed, so whitespace-only input is sent as an empty string.
			AddDisclosedRelation adr = new AddDisclosedRelation(descriptionTxf.getText().trim(), "", dsai.getDsrcCode(), dsai.getAcct(), dsai2.getDsrcCode(), dsai2.getAcct());
			// The name used is whatever the preference listener last stored, not necessarily the
			// value at construction.
			serviceLocator.getDisclosedRelationHome().create(getDataSourceName(), adr);
			AppState.getInstance().showMessageDialog(this, ResourceBundle.getBundle("resource/easVisualizer").getString("DisclosedRelationSuccessfullyCreated"), ResourceBundle.getBundle("resource/easVisualizer").getString("DisclosedRelationAdded"), JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception e) {
			// Any exception from building or sending the request is printed and reported to the
			// user, leaving the form's contents unchanged for another attempt.
			e.printStackTrace();
			AppState.getInstance().showMessageDialog(this, ResourceBundle.getBundle("resource/easVisualizer").getString("DisclosedRelationCreateFailed"), ResourceBundle.getBundle("resource/easVisualizer").getString("DeleteFailed"), JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Create a horizontal separator line.
	 */
	private static JComponent createSeparatorComponent() {
		JPanel separatorPanel = new JPanel() {
			private static final long serialVersionUID = 1L;

			// Only a single line at y = 0 is drawn in a fixed colour, and the Graphics colour is
			// restored afterwards so later painting with it is unaffected.
			protected void paintComponent(Graphics g) {
				Dimension size = getSize();
				Color originalColor = g.getColor();
				g.setColor(new Color(127, 157, 185));
				g.drawLine(0, 0, size.width, 0);
				g.setColor(originalColor);
			}
		};
		// Height is pinned at 2 pixels, and the width comes from the REMAINDER span and BOTH fill
		// in the constructor.
		separatorPanel.setMinimumSize(new Dimension(-1, 2));
		separatorPanel.setPreferredSize(new Dimension(-1, 2));
		separatorPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, 2));
		return separatorPanel;
	}

	/**
	 * Set the focus on the left entity panel.
	 */
	public void requestFocus() {
		// Focus goes to the left panel, the first of the two account choices.
		leftEntityPanel.requestFocus();
	}

	/**
	 * Returns the current datasource name.
	 */
	protected String getDataSourceName() {
		return dataSourceName;
	}

	/**
	 * Used to modify the dataSourceName property whenever the appPrefs datasource changes.
	 */
	private class DataSourceNameChangeListener implements PropertyChangeListener {
		public void propertyChange(PropertyChangeEvent evt) {
			// The cast expects the event's new value to be a String, and the next Create uses it.
			dataSourceName = (String) evt.getNewValue();
		}
	}
}
