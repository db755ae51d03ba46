/*
 * Shows a visualizer view where the user picks one .xml or .umf file and starts loading it through
 * an embedded FileLoadProgressPanel. The load button opens the file chooser, and a listener on the
 * chooser handles the approved choice. A readable file disables the button, starts a process
 * status entry whose handle is passed to the progress panel, and then starts the load. The panel
 * listens to that same progress panel, and when a UMF thread reports complete or stopped it ends
 * that status entry and enables the button again. So the button stays disabled from the start of a
 * load until the load reports completion or stopping.
 */
package com.norvono.idanalyzer;

import com.norvono.swing.EASJOptionPane;
import com.norvono.viscontainer.ServiceLocator;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileFilter;

public class FileLoadPanel extends VisualizerViewPanel implements ProgressEventListener {
	private JButton fileToLoadButton;
	/**
	 * Reused across loads; approvals are handled by FileChooserActionListener rather than by the
	 * return value of showOpenDialog.
	 */
	private JFileChooser fileChooser;
	private JPanel fileLoadPanel;
	private JPanel layoutPanel;
	private FileLoadProgressPanel fileLoadProgressPanel;

	/**
	* Constructor for FileLoadPanel.
	*/
	public FileLoadPanel() {
		super();
		String message = ResourceBundle.getBundle("resource/easVisualizer").getString("FileLoad");
		setTitle(message);
		// The leading slash makes this an absolute classpath lookup, resolved through
		// BulkLoadAction's class loader.
		ImageIcon icon = new ImageIcon(BulkLoadAction.class.getResource("/image/impt_16.gif"));
		setIcon(icon);
		initializeComponents();
	}

	/**
         * Set the default path for the file load panel
         * @param path String
         */
        public void setPath(String path) {
		// Any failure, such as a null path making new File throw, is swallowed and the chooser
		// keeps its current directory.
		try {
			File pathFile = new File(path);
			fileChooser.setCurrentDirectory(pathFile);
		}
		catch (Exception ex) {
			//ignore any exception loading the default path
		}
        }

	public void progressEventReceived(ProgressEvent progressEvent){
		// Other event types are ignored; the status match is case-insensitive.
		if (progressEvent instanceof UMFThreadProgressEvent) {
			String actionMessage = ((UMFThreadProgressEvent)progressEvent).getThreadStatus();
			if (actionMessage.equalsIgnoreCase(UMFThreadProgressEvent.STATUS_COMPLETE) || actionMessage.equalsIgnoreCase(UMFThreadProgressEvent.STATUS_STOPPED)) {
				// Uses the handle carried by the event, which is the one set on the progress panel
				// when the load started.
				setStatusProcessStop(((UMFThreadProgressEvent)progressEvent).getProcessHandle());
				fileToLoadButton.setEnabled(true);
			}
		}
	}

	/**
	* Initialize possible components
	*/
	private void initializeComponents() {
		fileChooser = new JFileChooser();
		fileChooser.setFileFilter(new XMLFileFilter());
		fileChooser.setDialogTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("FileLoad"));
		fileChooser.setMultiSelectionEnabled(false);
		fileChooser.addActionListener(new FileChooserActionListener());

		// Registering here is what lets progressEventReceived re-enable the load button.
		fileLoadProgressPanel = new FileLoadProgressPanel(ServiceLocator.getInstance(), false);
		fileLoadProgressPanel.addProgressEventListener(this);
	
		fileLoadPanel = new JPanel();
		fileLoadPanel.setLayout(new GridBagLayout());

		fileToLoadButton = new JButton(ResourceBundle.getBundle("resource/easVisualizer").getString("LoadFileEllipse"));
		fileToLoadButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ae) {
				validationAction();
			}
		});
		
		// One constraints object is reused for every add, so each field that must differ is reset
		// before the next add.
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.BOTH;
		// The progress panel row stretches to fill space, while the button row below keeps weight
		// 0 and its natural size.
		constraints.weightx = 0.5;
		constraints.weighty = 0.1;
		
		fileLoadPanel.add(fileLoadProgressPanel, constraints);
		
		//Load file button
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.anchor = GridBagConstraints.EAST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		// These insets stay on the constraints until they are overwritten for the next panel.
		constraints.insets = new Insets(10, 0, 0, 0);
		fileLoadPanel.add(fileToLoadButton, constraints);

		layoutPanel = new JPanel();
		layoutPanel.setLayout(new GridBagLayout());
		
		//Add file load panel to layout panel
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.weightx = 0.5;
		constraints.weighty = 0.5;
		constraints.insets = new Insets(10, 10, 10, 10);
		
		layoutPanel.add(fileLoadPanel, constraints);
		
		//Add blank panel to fill view
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.weightx = 0.5;
		constraints.weighty = 0.5;
		constraints.insets = new Insets(10, 10, 10, 10);
		
		// Both rows of layoutPanel have weighty 0.5, so spare height is split evenly and the load
		// panel stays in the upper half.
		JPanel blankPanel = new JPanel();
		
		layoutPanel.add(blankPanel, constraints);
		
		//Set layout panel to center of the main panel
		setContentPane(new JScrollPane(layoutPanel));
		fileToLoadButton.requestFocus();
	}

	/**
	* Handle load file button action
	*/
	private void validationAction() {
		// Clears the previous selection so that an earlier file is not offered again by default.
		fileChooser.setSelectedFile(null);
		fileChooser.showOpenDialog(this);
	}

	private class FileChooserActionListener implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			// Only the approve command starts a load; cancel does nothing.
			if (ae.getActionCommand() == JFileChooser.APPROVE_SELECTION) {
				try {
					File testFile = new File(fileChooser.getSelectedFile().getAbsolutePath());
					// An unreadable file takes the same error-dialog path as a missing selection;
					// the exception message is not shown.
					if (!testFile.canRead()) throw new Exception("Ignore");
					// Stays disabled until a complete or stopped event arrives for this load.
					fileToLoadButton.setEnabled(false);
					// The handle from the view's status entry is stored in the progress panel so
					// that its events carry it back.
					long ph = setStatusProcessStart(ResourceBundle.getBundle("resource/easVisualizer").getString("FileLoadLabel") + ": " + fileChooser.getSelectedFile().toString());
					fileLoadProgressPanel.setProcessHandle(ph);
					setShowWaitCursor(true);
					fileLoadProgressPanel.startFileLoad(fileChooser.getSelectedFile());
					setShowWaitCursor(false);
				}
				catch (Exception e) {
					EASJOptionPane.showMessageDialog(null, ResourceBundle.getBundle("resource/easVisualizer").getString("CouldNotFindOrOpenTheInputFile"), ResourceBundle.getBundle("resource/easVisualizer").getString("BulkLoadError"), JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}

	private class XMLFileFilter extends FileFilter {
		public boolean accept(File f) {
			// Directories are accepted so the user can move through folders.
			if (f.isDirectory()){
				return true;
			}
			// The suffix match is case-sensitive, so a name ending in ".XML" is hidden.
			if (f.getName().endsWith(".xml") || f.getName().endsWith(".umf")) {
				return true;
			}
			else {
				return false;
			}
		}
		public String getDescription() {
			return ResourceBundle.getBundle("resource/easVisualizer").getString("XMLFileFilterDesc");
		}
	}	
}
