package com.norvono.viscontainer.views.add.disclosure;

import com.norvono.entity.EntityHome;
import com.norvono.entity.EntityInfo;
import com.norvono.swing.DigitFormatter;
import com.norvono.swing.ValidatingJFormattedTextField;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.swingcomponents.glassbutton.JGlassButton;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Create a panel that contains a label, a text field and a lookup button for
 * an entity lookup and passes the entity to the component that shows the
 * entity ID and the entity's associated accounts.
 */
class EntityLookupPanel extends JPanel {
	private static Logger logger = Logger.getLogger(EntityLookupPanel.class.getName());

	private static final long serialVersionUID = 1L;

	// the service locator, provides access to all service home objects
	private ServiceLocator serviceLocator;

	/** application state object, notified of changes to app state */
	private AppState appState;

	private EntityIDLabelAndAccountListPanel entityIDLabelAndAccountListPanel;

	private ValidatingJFormattedTextField entityIDTxf;

	public EntityLookupPanel(ServiceLocator serviceLocator, AppState appState, EntityIDLabelAndAccountListPanel eialaalp) {
		this.serviceLocator = serviceLocator;
		this.appState = appState;
		this.entityIDLabelAndAccountListPanel = eialaalp;

		GridBagLayout gridBagLayout = new GridBagLayout();
		setLayout(gridBagLayout);
		// keep track of the row number
		// (first row is 0, increment before adding each component)
		int y = -1;

		// add entity ID label
		JLabel lbl = new JLabel(ResourceBundle.getBundle("resource/easVisualizer").getString("EntityID_colon"));
		// The label is in row 0. The text field is in row 1, and the lookup button shares that row
		// in column 1.
		gridBagLayout.setConstraints(lbl, new GridBagConstraints(0, ++y, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				// the indents
				new Insets(0, 0, 0, 0), 0, 0));
		add(lbl);

		// add entity ID text field, with a digit formatter
		this.entityIDTxf = new ValidatingJFormattedTextField(new DigitFormatter(), true);
		lbl.setLabelFor(this.entityIDTxf);
		gridBagLayout.setConstraints(this.entityIDTxf, new GridBagConstraints(0, ++y, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				// the indents
				new Insets(0, 0, 0, 0), 0, 0));
		add(this.entityIDTxf);

		// register 'enter' character with doLookup() method
		this.entityIDTxf.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "doLookup");
		this.entityIDTxf.getActionMap().put("doLookup", new AbstractAction() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				doLookup();
			} // actionPerformed
		});

		// add key listener to clear the current entity when the current text 
		// does not match the current entity id
		this.entityIDTxf.addKeyListener(new KeyListener() {
			public void keyTyped(KeyEvent e) {
				// keyTyped fires before the typed character reaches the document. Deferring
				// handleUpdate lets it read the updated text.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						handleUpdate();
					}
				});
			} // keyTyped

			public void keyPressed(KeyEvent keyEvent) {}

			public void keyReleased(KeyEvent e) {}

			/**
			 * Compare the value in the entity identifier text field with the
			 * current entity, if they don't match, clear out the currently
			 * selected entity information. If the entity identifier text field
			 * is empty, the entity information is cleared as well.
			 */
			private void handleUpdate() {
				// get current entity
				EntityInfo ei = EntityLookupPanel.this.entityIDLabelAndAccountListPanel.getEntityInfo();

				// if no current entity, nothing to do
				if (ei == null) {
					// With no entity loaded there is nothing to clear.
					return;
				}

				// get lookup identifier
				String txfTxt = EntityLookupPanel.this.entityIDTxf.getText();
				// Never read as -1: a parse failure returns before the comparison.
				long lookupId = -1;
				// get the long value, if the value isn't a number, we have
				// an invalid entry, in this case, clear the current entity
				// information
				try {
					// Empty or non-numeric text throws NumberFormatException, which clears the
					// entity.
					lookupId = Long.parseLong(txfTxt);
				} catch (NumberFormatException nfe) {
					EntityLookupPanel.this.entityIDLabelAndAccountListPanel.emptyEntityInfo();
					return;
				}
				// if the value doesn't match the current entity's identifier, 
				// clear the current entity information
				if (lookupId != ei.getId()) {
					EntityLookupPanel.this.entityIDLabelAndAccountListPanel.emptyEntityInfo();
				}
			} // handleUpdate
		});

		// add lookup button to right of lookup text field
		JGlassButton jb = new JGlassButton(ResourceBundle.getBundle("resource/easVisualizer").getString("Lookup"));
		// y is not incremented, so the button sits beside the text field in row 1. Its weightx of
		// 0 lets the field take the extra width.
		gridBagLayout.setConstraints(jb, new GridBagConstraints(1, y, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE,
				// the indents
				new Insets(0, 5, 0, 0), 0, 0));
		add(jb);

		// add action to button
		jb.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				doLookup();
			} // actionPerformed
		});
	} // ctor
	
	/**
	 * Perform the lookup, and set the retrieved entity into the
	 * EntityIDLabelAndAccountListPanel.
	 */
	private void doLookup() {
		// get home from the service locator
		EntityHome home = this.serviceLocator.getEntityHome();
		// get user-entered value, ensure non-null, and parse to a long
		String entityIdStr = this.entityIDTxf.getText();
		// Empty or non-numeric text makes Long.valueOf throw. That exception goes to the same
		// catch as a failed lookup.
		if (entityIdStr != null) {
			try {
				long entityId = Long.valueOf(entityIdStr);
				// get entity from the entity home
				EntityInfo entityInfo = home.selectInfoById(this.appState.getDataSource(), entityId);
				// pass entity to the label and account list panel
				this.entityIDLabelAndAccountListPanel.setEntityInfo(entityInfo);
			} catch (Exception e) {
				logger.log(Level.SEVERE, e.getMessage(), e);
				AppState.getInstance().showMessageDialog(this, e.getLocalizedMessage(),
						ResourceBundle.getBundle("resource/easVisualizer").getString("Error_Capitalized"), JOptionPane.WARNING_MESSAGE);
				// Any failure leaves the panel with no entity, so it cannot keep showing an entity
				// from an earlier lookup.
				this.entityIDLabelAndAccountListPanel.setEntityInfo(null);
			} // catch
		}
	}

	/**
	 * Set the focus into the entity identifier text field.
	 */
	public void requestFocus() {
		this.entityIDTxf.requestFocus();
	} // requestFocus
} // class EntityLookupPanel
