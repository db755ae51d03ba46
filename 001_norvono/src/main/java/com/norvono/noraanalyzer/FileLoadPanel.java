/*
 * Lets the user pick one file in a file chooser and hands it to a FileLoadProgressPanel to load,
 * tracking the load as a status process. The button opens the chooser through validationAction.
 * Approving a readable file disables the button, starts a status process whose handle is given to
 * the progress panel, and starts the load. The progress panel reports back through
 * progressEventReceived. Once the load thread completes or stops, that method ends the status
 * process for the event's handle and re-enables the button, so no second load can start from this
 * panel in the meantime.
 */
package com.norvono.noraanalyzer;

import com.norvono.common.UMFFileFilter;
import com.norvono.idanalyzer.BulkLoadAction;
import com.norvono.idanalyzer.FileLoadProgressPanel;
import com.norvono.idanalyzer.ProgressEvent;
import com.norvono.idanalyzer.ProgressEventListener;
import com.norvono.idanalyzer.UMFThreadProgressEvent;
import com.norvono.idanalyzer.VisualizerViewPanel;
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

public class FileLoadPanel extends VisualizerViewPanel implements ProgressEventListener {
	
	private JButton fileToLoadButton;
	private JFileChooser fileChooser;

	private JPanel fileLoadPanel, layoutPanel;
	private FileLoadProgressPanel fileLoadProgressPanel;
	
	/**
	 * initializeComponents must run before the focus request because it creates the button.
	 */
	public FileLoadPanel()	{
		
		setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("FileLoad"));		
	    setIcon(new ImageIcon(BulkLoadAction.class.getResource("/image/impt_16.gif")));
	    
		initializeComponents();
		
	    fileToLoadButton.requestFocus();

	}

	/**
	 * Points the chooser at aPath for the next dialog; any exception is swallowed, leaving the
	 * current directory and focus unchanged.
	 */
	public void setPath(String aPath){
		try	{
			File path = new File(aPath);
			fileChooser.setCurrentDirectory(path);
		
			fileToLoadButton.requestFocus();
		}
		catch (Exception e)	{
			
		}
	}
	/**
	 * Only UMFThreadProgressEvents are acted on, and only when their status matches complete or
	 * stopped ignoring case; any other status keeps the button disabled.
	 */
	public void progressEventReceived(ProgressEvent aProgressEvent){
		if (aProgressEvent instanceof UMFThreadProgressEvent){
			String status = ((UMFThreadProgressEvent)aProgressEvent).getThreadStatus();						
			if (status.equalsIgnoreCase(UMFThreadProgressEvent.STATUS_COMPLETE) ||
					status.equalsIgnoreCase(UMFThreadProgressEvent.STATUS_STOPPED)) {
				// Ends the status process registered under the handle the event carries, which is
				// the one set on the progress panel when the load began.
				setStatusProcessStop(((UMFThreadProgressEvent)aProgressEvent).getProcessHandle());
				fileToLoadButton.setEnabled(true);
			}
		}
	}
	private void initializeComponents(){

		fileChooser = new JFileChooser();
		fileChooser.setFileFilter(new UMFFileFilter());
		fileChooser.setDialogTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("FileLoad"));
		fileChooser.setMultiSelectionEnabled(false);
		// The chooser's approve action, not the button, is what starts the load.
		fileChooser.addActionListener(new FileChooserActionListener());

		fileLoadProgressPanel = new FileLoadProgressPanel(ServiceLocator.getInstance(), true);
		// Registers this panel so that load completion comes back through progressEventReceived.
		fileLoadProgressPanel.addProgressEventListener(this);

		fileLoadPanel = new JPanel();
		fileLoadPanel.setLayout(new GridBagLayout());
		fileToLoadButton = new JButton(ResourceBundle.getBundle("resource/easVisualizer").getString("LoadFileEllipse"));
		fileToLoadButton.addActionListener(
				new ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						validationAction();
					}
				});
		
		// The progress panel fills row 0; the button sits right-aligned in row 1 with a 10-pixel
		// gap above it.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = .5;
		gridBagConstraints.weighty = .1;
		fileLoadPanel.add(fileLoadProgressPanel, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		fileLoadPanel.add(fileToLoadButton, gridBagConstraints);

		layoutPanel = new JPanel();
		layoutPanel.setLayout(new GridBagLayout());
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.CENTER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = .5;
		gridBagConstraints.weighty = .5;
		gridBagConstraints.insets = new Insets(10, 10, 10, 10);
		layoutPanel.add(fileLoadPanel, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.CENTER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = .5;
		gridBagConstraints.weighty = 0.5;
		gridBagConstraints.insets = new Insets(10, 10, 10, 10);
		// An empty filler with the same vertical weight as the content keeps the content in the
		// upper half of the view instead of stretching over all of it.
		layoutPanel.add(new JPanel(), gridBagConstraints);
		this.setContentPane(new JScrollPane(layoutPanel));
		
		fileToLoadButton.requestFocus();
	}
	
	private class FileChooserActionListener implements ActionListener {
		public FileChooserActionListener() { 	
			super();	
		}
		public void actionPerformed(ActionEvent ae) {        	
        	if (ae.getActionCommand() == JFileChooser.APPROVE_SELECTION) {
        		long handle;
        		try	{
        			// A missing selection, an unreadable file or any exception in the steps below
        			// ends in the same error dialog.
        			String path = fileChooser.getSelectedFile().getAbsolutePath();
        			File file = new File(path);
        			if(!file.canRead())	{
        				throw new Exception("Ignore");
        			}
        			fileToLoadButton.setEnabled(false);
        			// The handle comes from the status process started here and ties the later
        			// completion event back to it.
        			handle = setStatusProcessStart(ResourceBundle.getBundle("resource/easVisualizer").getString("FileLoadLabel") + ": " + fileChooser.getSelectedFile().toString());
        			fileLoadProgressPanel.setProcessHandle(handle);     					
                	setShowWaitCursor(true);
                	fileLoadProgressPanel.startFileLoad(fileChooser.getSelectedFile());
					// The wait cursor spans only the startFileLoad call; the end of the load is
					// signalled separately by a progress event.
					setShowWaitCursor(false);
        		}
        		catch (Exception e)	{
        			EASJOptionPane.showMessageDialog(null, ResourceBundle.getBundle("resource/easVisualizer").getString("CouldNotFindOrOpenTheInputFile"), ResourceBundle.getBundle("resource/easVisualizer").getString("BulkLoadError"), JOptionPane.ERROR_MESSAGE);
        		}
        	}        	
        }
	}	
	private void validationAction() {
    	// Clears the previous choice so the dialog opens without a file preselected.
    	fileChooser.setSelectedFile(null);
		fileChooser.showOpenDialog(this);
	}
}
