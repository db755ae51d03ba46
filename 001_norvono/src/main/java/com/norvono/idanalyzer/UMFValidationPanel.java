/*
 * Provides a Swing view panel from which the user starts a UMF file validation and follows its
 * progress. A button click runs validationAction, which shows a modal setup dialog. If the dialog
 * is not cancelled, it disables the button, opens a status process with a log title and starts
 * validation through the progress panel. The progress panel reports back through
 * progressEventReceived, because this panel registers itself as its listener. A complete, error or
 * stopped event closes the status process by its handle and re-enables the button.
 */
package com.norvono.idanalyzer;

import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.views.umf.validation.UMFValidationProgressPanel;
import com.norvono.viscontainer.views.umf.validation.UMFValidatorSetupDialog;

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
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileFilter;

//UMFValidationPanel stellt die Schnittstelle für den Nutzer zur Ansteuerung des UMFValidators dar.
//Diese Klasse übernimmt zusätzlich auch Teile der Steuerung.
public class UMFValidationPanel extends VisualizerViewPanel implements ProgressEventListener {
	static Class bulkLoadActionClass;  //Referenz zur Klasse BulkLoadAction
	
	private JButton fileToValidateButton;
	
	private JFileChooser fileChooser;
	private JPanel umfValidationPanel;
	private JPanel layoutPanel;
	private UMFValidationProgressPanel m_UMFProgress;   
	
	//Konstruktor
	public UMFValidationPanel(){
		setTitle( ResourceBundle.getBundle("resource/easVisualizer").getString("UMFValidation") );
		// The resource path starts with a slash, so it is resolved from the classpath root rather
		// than from the package of the looked-up class. The class reference is cached in the
		// static field after the first lookup.
		setIcon(new ImageIcon((bulkLoadActionClass == null ?
				(bulkLoadActionClass = classForName("com.norvono.idanalyzer.BulkLoadAction")) : 
					bulkLoadActionClass).getResource("/image/validate_16.gif")));
		
		
		// The button and progress panel must exist before any click or progress event can reach
		// this panel.
		initializeComponents();
		
	}

	//Startverzeichnis des FileChoosers setzen
	public void setPath(String initPath) {
		// Any exception is swallowed, so a failed call leaves the chooser's directory as it was.
		try	{
			File fullPath = new File(initPath);
			fileChooser.setCurrentDirectory(fullPath);
		} catch (Exception ex) {
			// nothing...
		}
	}

	// implement the ProgressEventListener
	//Festgelegte Variablen an der Stelle wo das Event auftritt setzen
	public void progressEventReceived(ProgressEvent evt) {
		if (evt instanceof UMFThreadProgressEvent) {
			String threadStatus = ((UMFThreadProgressEvent)evt).getThreadStatus();
			// Only a thread completed (with or without errors) or stopped ends the process,
			// compared without regard to case; any other status leaves the button disabled.
			if(threadStatus.equalsIgnoreCase((((UMFThreadProgressEvent)evt).STATUS_COMPLETE))||
					threadStatus.equalsIgnoreCase(((UMFThreadProgressEvent)evt).STATUS_ERROR)||
					threadStatus.equalsIgnoreCase(((UMFThreadProgressEvent)evt).STATUS_STOPPED)) {
				setStatusProcessStop(((UMFThreadProgressEvent)evt).getProcessHandle());
				fileToValidateButton.setEnabled(true);
			}
		}
	}
	
	
	//Initialisieren des GUIs
	private void initializeComponents() {
		m_UMFProgress = new UMFValidationProgressPanel();
		// This registration is what lets a finished validation re-enable the button.
		m_UMFProgress.addProgressEventListener(this);

		umfValidationPanel = new JPanel();
		umfValidationPanel.setLayout(new GridBagLayout());

		fileToValidateButton = new JButton(ResourceBundle.getBundle("resource/easVisualizer").getString("ValidateFileEllipse"));
		fileToValidateButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				validationAction();
			}
		});
		
		// One constraints object is reused for every add, so every field that matters is set again
		// before each add.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = .5;
		gbc.weighty = .1;
		// The progress panel sits in row 0 and stretches both ways. The button goes in row 1,
		// anchored right, unstretched, with a 10 pixel gap above it.
		umfValidationPanel.add(m_UMFProgress,gbc);		
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.insets = new Insets(10,0,0,0);
		umfValidationPanel.add(fileToValidateButton,gbc);
		
		layoutPanel = new JPanel();
		layoutPanel.setLayout(new GridBagLayout());
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = .5;
		gbc.weighty = .5;
		gbc.insets = new Insets(10,10,10,10);
		layoutPanel.add(umfValidationPanel,gbc);
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = .5;
		gbc.weighty = .5;
		gbc.insets = new Insets(10,10,10,10);
		// This empty filler panel has the same weights as the validation panel, so it takes half
		// of the extra height and keeps the validation panel in the upper half.
		layoutPanel.add(new JPanel(),gbc);
		setContentPane(new JScrollPane(layoutPanel));
	}
	
	private class FileChooserActionListener implements ActionListener{

		public void actionPerformed(ActionEvent e) {
			if(e.getActionCommand() == "ApproveSelection") {
			}
			
		}
		
	}
	
	
	//Nutzeraktion überprüfen
	private void validationAction() {
		// The throwaway frame only serves as the dialog's owner and carries the title bar icon. It
		// is disposed at the end whether or not the dialog was cancelled.
		JFrame validatePanel = new JFrame();
		validatePanel.setIconImage(new ImageIcon(getClass().getResource("/image/title_bar_16.gif")).getImage());		
		UMFValidatorSetupDialog dialog = new UMFValidatorSetupDialog(validatePanel);
		dialog.setModal(true);
		dialog.centerDialog();
		// Because the dialog is modal, this call blocks until the dialog closes, and only then is
		// isCancelled read.
		dialog.setVisible(true);
		if (!dialog.isCancelled()) {
			// The button stays disabled until a complete, error or stopped event arrives, so no
			// second validation can be started from it meanwhile.
			fileToValidateButton.setEnabled(false);
			//Generate the log title
			StringBuffer processLogTitle = new StringBuffer(ResourceBundle.getBundle("resource/easVisualizer").getString("UMFValidation"));
			// The title reads as the localized validation label, then a colon and a space, then
			// the input file's path.
			processLogTitle.append(": ");
			processLogTitle.append(dialog.getInputFile().toString());
			// The returned handle identifies this status process. The progress panel keeps it so
			// that later events carry it back to setStatusProcessStop.
			long processHandle = setStatusProcessStart(processLogTitle.toString());
			m_UMFProgress.setProcessHandle(processHandle);
			setShowWaitCursor(true);
			String dataSourcePath = AppState.getInstance().getDataSource();
			m_UMFProgress.startFileValidation(dataSourcePath,dialog.getInputFile(),dialog.getOutputFile());
			// The wait cursor is cleared as soon as startFileValidation returns.
			setShowWaitCursor(false);
		}
		dialog.dispose();
		validatePanel.dispose();
		dialog = null;

		
		}

	
	static Class classForName(String className) {
		
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// The checked ClassNotFoundException becomes an unchecked error, with the original
			// kept as its cause, so callers need not declare it.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

//Klasse XMLFileFilter für File
private class XMLFileFilter extends FileFilter {

	@Override
	public boolean accept(File file) {
		// Directories are accepted so the user can navigate into them.
		if(file.isDirectory()) {
			return true;
		}
		// The suffix test is case-sensitive, so a file named a.XML is rejected.
		if(file.getName().endsWith(".xml")||file.getName().endsWith(".umf"))
		{
			return true;
		} else {
			return false;
		}
		
	}

	@Override
	public String getDescription() {
		return ResourceBundle.getBundle("resource/easVisualizer").getString("XMLFileFilterDesc");
	}
	
}


	
}
