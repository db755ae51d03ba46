/*
 * Builds a small form where the user types an entity id and presses a find button, then looks up
 * the relocated entity for that original id. The lookup uses the entity home from the service
 * locator and the data source held in the shared app state. On success the entity is stored in the
 * app state and the window request adapter is asked to show its resume view. A failed lookup, or
 * an entity whose type id is 10, ends in an informational "no entities" message and no navigation.
 */
package com.norvono.viscontainer.views.find.byentityid;

import com.norvono.entity.Entity;
import com.norvono.entity.EntityHome;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.swingcomponents.glassbutton.JGlassButton;
import com.norvono.viscontainer.viewinterfaces.DefaultVisualizerView;
import com.norvono.viscontainer.views.find.Utilities;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * shows a view for entering an entity id and looking up the entity. Then the
 * EntityResumeView is shown.
 */
public class FindByEntityIDView extends DefaultVisualizerView
{
	private static final long serialVersionUID = 1L;
	private JTextField entityIDTextField;

	public FindByEntityIDView()
	{
		GridBagLayout gridBagLayout = new GridBagLayout();
		this.setLayout(gridBagLayout);

		// Row counter for the grid, pre-incremented, so the label lands in row 0 and the text
		// field in row 1.
		int n = -1;

		JLabel enterEventIDLabel = new JLabel(Utilities.getNLS("EnterEntityIDLabel"));
		gridBagLayout.setConstraints(enterEventIDLabel, new GridBagConstraints(0, ++n, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		this.add(enterEventIDLabel);

		entityIDTextField = new JTextField(10);
		enterEventIDLabel.setLabelFor(entityIDTextField);
		gridBagLayout.setConstraints(entityIDTextField, new GridBagConstraints(0, ++n, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		this.add(entityIDTextField);

		JGlassButton findButton = new JGlassButton(Utilities.getNLS("Find"));
		// Uses n without incrementing, so the button sits in column 1 of the same row as the text
		// field.
		gridBagLayout.setConstraints(findButton, new GridBagConstraints(1, n, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 20, 0, 0), 0, 0));
		this.add(findButton);
		findButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				showEntity();
			}
		});

		Utilities.addFillerPanelOnRight(this, gridBagLayout, 0);
		// n becomes 2, placing the bottom filler below the last used row.
		n += 1;

		// the bottom spacer
		Utilities.addFillerPanelOnBottom(this, gridBagLayout, n);
	}

	private void showEntity()
	{

		// If the text is not a valid long, only the stack trace is printed, eId stays 0 and the
		// lookup below still runs with 0.
		long eId = 0;
		try
		{
			eId = Long.parseLong(entityIDTextField.getText());
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
		}

		AppState appState = AppState.getInstance();
		EntityHome entityHome = ServiceLocator.getInstance().getEntityHome();

		Entity entity;
		try
		{

			entity = entityHome.findRelocatedEntityByOriginalId(appState.getDataSource(), eId);
			// A type id of 10 is routed into the same catch block as a lookup failure; a null
			// entity would also reach that block through the resulting exception.
			if(entity.getVO().getTypeId() == 10)
			{
				throw new Exception();
			}

		}
		catch (Exception e)
		{
			AppState.getInstance().handleError(getTopLevelAncestor(), ResourceBundle.getBundle("resource/easVisualizer").getString("NoEntitiesWereFound"), ResourceBundle.getBundle("resource/easVisualizer").getString("Search"), JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// The entity is recorded in the shared app state before the resume view is requested.
		appState.setEntity(entity);

		getWindowRequestAdapter().showEntityResume(entity);

	}

}
