/*
 * Panel that lists search entries loaded for the current data source, with Create and Edit buttons
 * below the table. refresh fetches the list through the search home and pushes it into the table,
 * and errors go to the app state's error handler. Double-click, Enter and the Edit button all lead
 * to showDetailsDialog, which opens an update dialog for the selected row; Edit is enabled only
 * while a row is selected. Create opens a creation dialog wired to an inner displayer, which
 * refreshes the list and reports success when a non-null result arrives, then disposes the dialog.
 */
package com.norvono.viscontainer.views.attributealertgenerator;

import com.norvono.search.SearchInfo;
import com.norvono.swing.EASJOptionPane;
import com.norvono.swing.Utilities;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.swingcomponents.glassbutton.JGlassButton;
import com.norvono.viscontainer.viewinterfaces.VisualizerWindow;
import com.norvono.viscontainer.views.find.QueryProgressMonitorInterface;
import com.norvono.viscontainer.views.find.ResultDisplayerInterface;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Lists the user's searches. A row can be double-clicked or edited to open its detail dialog
 */
public class AttributeAlertGeneratorManagerView extends JPanel {

	/**
	 * The application's state info
	 */
	private AppState appState = AppState.getInstance();
	private ServiceLocator serviceLocator = ServiceLocator.getInstance();

	/**
	 * the table that will show rows of results
	 */
	private AttributeAlertGeneratorTable aagTable;

	/**
	 * Window that receives clipboard copies
	 */
	private VisualizerWindow parentWindow;

    private static Logger logger = Logger.getLogger(AttributeAlertGeneratorManagerWindow.class.getName());
	
	/**
	 * Edit the selected entry
	 */
	private JGlassButton editButton;
	
	/**
	 * Create a new entry
	 */
	private JGlassButton newButton;
	private JFrame parentFrame;
	
	/**
	 * The parent frame owns the dialogs opened from here, and parentWindow only receives clipboard
	 * text. The table is built here, so it exists before refresh or requestFocus can run.
	 */
	public AttributeAlertGeneratorManagerView(JFrame parentFrame, VisualizerWindow parentWindow) {
		super();
		this.parentFrame = parentFrame;
		this.parentWindow = parentWindow;
		initializeWindow();
	}
	
	/**
	 * Reload the user's searches
	 */
	public void refresh() {
		try {
			List searchList = this.serviceLocator.getSearchHome().selectByUser(this.appState.getDataSource());
			this.aagTable.setData(searchList);
		} catch (Exception e) {
			logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
			AppState.getInstance().handleError(
				this,
				e.getLocalizedMessage(),
				ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
				JOptionPane.ERROR_MESSAGE);
				
		}
	}

	/**
	 * Give the search list focus to start
	 */
	public void requestFocus() {
		this.aagTable.requestFocus();
	}

	public boolean canScreenCopy() {
		return true;
	}

	/**
	 * A copy failure is logged only as a warning and not shown to the user; the return value is
	 * null in every case.
	 */
	public Object screenCopyActionPerformed(ActionEvent evt) {
		try {
			this.parentWindow.setClipboard(this.getTextForClipboard());
		} catch (Exception e) {
			logger.log(Level.WARNING, e.getLocalizedMessage(), e);
		}

		return null;
	}

	/**
	 * Two newlines come before the table text produced by Utilities.getClipboardTextForTable.
	 */
	protected String getTextForClipboard() {
		StringBuffer selection = new StringBuffer();
		selection.append("\n\n");
    	selection.append(Utilities.getClipboardTextForTable(this.aagTable));

		return selection.toString();
	}
	
	/**
	 * A double click should open a Search Detail Dialog
	 */
	private void searchTableMouseClicked(MouseEvent evt) {
		// Only a count of exactly 2 opens the dialog; a third click in a row reports 3 and does
		// nothing.
		if (evt.getClickCount() == 2) {
			this.showDetailsDialog();
		}
	}

	private void showDetailsDialog() {
		// getSelectedRow returns -1 when nothing is selected, so Enter or Edit with no selection
		// opens no dialog.
		if (this.aagTable.getSelectedRow() >= 0) {		
			SearchInfo selectedSearch = this.aagTable.getRow(this.aagTable.getSelectedRow());
			new AttributeAlertGeneratorUpdateDialog(this.parentFrame, this, selectedSearch).show();
		}
	}

	/**
	 * The displayer is created before the dialog but needs a reference back to it, so
	 * setCreationDialog must run before show; without it setResult would call dispose on a null
	 * field.
	 */
	private void showCreateDialog() {
		CreationResultDisplayer rtd = new CreationResultDisplayer();
		AttributeAlertGeneratorCreateDialog dialog = 
			new AttributeAlertGeneratorCreateDialog(this.parentFrame, new CreationProgressMonitor(), rtd);
		rtd.setCreationDialog(dialog);
		dialog.show();
	}

	private void initializeWindow() {

		this.setLayout(new BorderLayout());

		this.aagTable = new AttributeAlertGeneratorTable();
		this.aagTable.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("resource/easVisualizer").getString("SearchList"));
		this.aagTable.addMouseListener(new MouseAdapter() { 
				public void mouseClicked(MouseEvent evt) {
					AttributeAlertGeneratorManagerView.this.searchTableMouseClicked(evt);
				}
			});
		// Enter is bound in the table's focused-state input map to the same details action that a
		// double-click triggers.
		this.aagTable.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "showInfo");
		this.aagTable.getActionMap().put(
			"showInfo",
			new AbstractAction() {
				public void actionPerformed(ActionEvent evt) {
					AttributeAlertGeneratorManagerView.this.showDetailsDialog();
				}
		} );

		// Only whether the selection is empty matters here: Edit is enabled while any row is
		// selected and disabled when none is.
		this.aagTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() { 
				public void valueChanged(ListSelectionEvent evt) {
					ListSelectionModel sourceSelectionModel = (ListSelectionModel)evt.getSource();
	                int firstRowIndex = evt.getFirstIndex();
	                int lastRowIndex = evt.getLastIndex();
	                boolean isAdjusting = evt.getValueIsAdjusting();

					if (sourceSelectionModel.isSelectionEmpty()) {
						AttributeAlertGeneratorManagerView.this.editButton.setEnabled(false);
					} else {
						AttributeAlertGeneratorManagerView.this.editButton.setEnabled(true);
					}
				}
			});

		this.add(new JScrollPane(this.aagTable), BorderLayout.CENTER);

		// South panel
		JPanel southPnl = new JPanel();
		southPnl.setLayout(new BoxLayout(southPnl, BoxLayout.X_AXIS));

		this.newButton = new JGlassButton(Utilities.getNLS("Create"));
		this.newButton.addActionListener(new AbstractAction() { 
				public void actionPerformed(ActionEvent evt) {
					AttributeAlertGeneratorManagerView.this.showCreateDialog();
				}
			});
		// Glue first pushes both buttons to the right edge, and the 5-pixel strut below separates
		// Create from Edit.
		southPnl.add(Box.createHorizontalGlue());
		southPnl.add(this.newButton);

		this.editButton = new JGlassButton(Utilities.getNLS("Edit"));
		this.editButton.addActionListener(new AbstractAction() { 
				public void actionPerformed(ActionEvent evt) {
					AttributeAlertGeneratorManagerView.this.showDetailsDialog();
				}
			});
		this.editButton.setEnabled(false);
		southPnl.add(Box.createHorizontalStrut(5));
		southPnl.add(this.editButton);
		
		southPnl.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0)); // Top inset

		this.add(southPnl, BorderLayout.SOUTH);
		
	}

	private class CreationResultDisplayer implements ResultDisplayerInterface {
		
		private AttributeAlertGeneratorCreateDialog attributeAlertGeneratorCreateDialog;

		/**
		 * A null result means nothing was created, so there is no refresh and no message, but the
		 * dialog is disposed either way.
		 */
		public void setResult(Object result) {
			if (result != null) {
				AttributeAlertGeneratorManagerView.this.refresh();
				EASJOptionPane.showMessageDialog(
					null, Utilities.getNLS("AttributeAlertGeneratorSuccessfullyCreated"), Utilities.getNLS("SuccessfulCreation"),
					JOptionPane.INFORMATION_MESSAGE);
			}
			this.attributeAlertGeneratorCreateDialog.dispose();
		}

		public void setCreationDialog(AttributeAlertGeneratorCreateDialog attributeAlertGeneratorCreateDialog) {
			this.attributeAlertGeneratorCreateDialog = attributeAlertGeneratorCreateDialog;
		}
	};

	/**
	 * Every method is empty and setStatusProcessStart always returns 0. It fills the create
	 * dialog's progress monitor parameter without showing any progress.
	 */
	private static class CreationProgressMonitor implements QueryProgressMonitorInterface {
		
		public void setErrorMessage(String message) {
		
		}
		
		public void setSearchState(int state) {
		
		}
		
		public long setStatusProcessStart(String text) {
			return 0;
		}
		
		public void setStatusProcessStop(long longval) {
		
		}
	}

	public static void main(String s[]) {
		
	}
}
