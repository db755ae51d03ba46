/*
 * Shows a modal Swing dialog where the user picks a file to validate and a log file for the
 * results, then reports whether they confirmed. Typing, pressing Enter, leaving a field and
 * choosing in a file chooser all lead to shared helpers. These helpers derive a default log name
 * from the input path, add a .log ending to the output name when needed, and enable the Run button
 * only while both fields hold text. Pressing Run calls validateInfo, which checks that the input
 * is readable and that the output can be written, asking before an overwrite. Only a passing check
 * clears isCancelled and hides the dialog, after which the caller reads isCancelled, getInputFile
 * and getOutputFile.
 */
package com.norvono.viscontainer.views.umf.validation;

import com.norvono.common.LogFileFilter;
import com.norvono.common.UMFFileFilter;
import com.norvono.swing.Utilities;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.swingcomponents.glassbutton.JGlassButton;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Holds the two path fields and the Run and Cancel buttons. It keeps the last directory chosen in
 * each file chooser, so that reopening a chooser with an empty field starts in that directory.
 */
public class UMFValidatorSetupDialog extends JDialog
{
    private JTextField inputFileField;
    private JTextField outputFileField;
    private JGlassButton runButton;
    private JGlassButton cancelButton;
    /**
     * Starts true, so closing the window, or pressing Cancel, leaves the dialog counted as
     * cancelled. Only RunButtonActionListener sets it to false, and only after validateInfo
     * passes.
     */
    private boolean isCancelled = true;

    /**
     * Both stay null until a chooser approves a selection, and they keep their values for the life
     * of this dialog object.
     */
    private File lastInputFileDirectory = null;
    private File lastOutputFileDirectory = null;
    /**
     * Becomes null when the one-argument constructor is used, so every reader checks for null and
     * for an empty string before using it.
     */
    private String defaultPath = "";


    public UMFValidatorSetupDialog(Frame parent)
    {
        // Passes a null default path, so the browse buttons fall back to the chooser's own
        // starting directory unless a field or an earlier choice gives one.
        this (parent, null );
    }


    public UMFValidatorSetupDialog(Frame parent, String path)
    {
        // getSetupPanel must run before anything reads inputFileField, outputFileField or
        // runButton, because it is where they are created. pack then sizes the dialog from the
        // preferred sizes of the finished panel.
        super(parent);
        defaultPath = path;
        getContentPane().add(getSetupPanel());
        pack();
        // The dialog is modal but is not shown here. When the caller calls setVisible(true), that
        // call blocks until Run or Cancel hides the dialog.
        setModal(true);

        setTitle( Utilities.getNLS("UMFValidationSetup"));
    }



    /**
     * Returns null when the field is empty; otherwise it returns a File built from the raw text,
     * without checking that the file exists. Any exception thrown while reading the field is
     * swallowed, and null is returned.
     */
    public File getInputFile()
    {
        File returnFile = null;

        try
        {
            String text = inputFileField.getText();
            if ( text != null && text.length() > 0 )
            {
                returnFile = new File(inputFileField.getText());
            }
        }
        catch (Exception e)
        {

        }

        return returnFile;
    }



    /**
     * Works like getInputFile but on the output field. It returns the text as typed, which may
     * differ from the name that validateInfo checked after adding a .log ending.
     */
    public File getOutputFile()
    {
        File returnFile = null;

        try
        {
            String text = outputFileField.getText();
            if ( text != null && text.length() > 0 )
            {
                returnFile = new File(outputFileField.getText());
            }
        }
        catch (Exception e)
        {

        }

        return returnFile;
    }


    /**
     * Centres the dialog on the primary screen using its current size, so it should be called
     * after pack. For example, on a 1920x1080 screen a 400x200 dialog is placed at (760, 440).
     */
    public void centerDialog()
    {
        int x = 0;
        int y = 0;

        Toolkit t = Toolkit.getDefaultToolkit();

        int sx = (int) t.getScreenSize().getWidth();
        int sy = (int) t.getScreenSize().getHeight();
        int mx = sx/2;
        int my = sy/2;

        mx = mx - getWidth()/2;
        my = my - getHeight()/2;

        setLocation(mx, my);
    }




    public boolean isCancelled()
    {
        return isCancelled;
    }



    /**
     * Builds the whole content tree. A bordered files panel holds a three-column grid: each label
     * spans all three columns on its own row, and each text field spans two columns with its
     * Browse button in the third. Below it, an outer panel anchors the Run and Cancel buttons to
     * the south-east corner. One GridBagConstraints object is reused for every add, so each block
     * resets every property it relies on.
     */
    private JPanel getSetupPanel()
    {
        JPanel panel = new JPanel();
        panel.setLayout( new GridBagLayout() );
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        panel.setLayout( new GridBagLayout() );

        JPanel filesPanel = new JPanel();
        filesPanel.setLayout( new GridBagLayout() );

        // Input file...

        // Label ...
        JLabel label0 = new JLabel(ResourceBundle.getBundle("resource/easVisualizer").getString("FileToValidateLabel") );
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets( 10,10,0,0 );
        filesPanel.add( label0, gridBagConstraints );

        // The field is named after its label's text, and the label is linked to it for
        // accessibility.
        inputFileField = new JTextField();
        inputFileField.setName( label0.getText() );
        label0.setLabelFor( inputFileField );

        inputFileField.setPreferredSize( new Dimension( 350, 20 ) );
        // Three routes refresh state from this field: key release re-checks the Run button, Enter
        // fills in a default log name, and losing focus does the same as Enter.
        inputFileField.addKeyListener( new FileFieldChangeListener() );
        inputFileField.getAccessibleContext().setAccessibleName( "Input File Field" );
        inputFileField.addActionListener( new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                UMFValidatorSetupDialog.this.createOutputFileFieldText();
            }
        });

        inputFileField.addFocusListener( new InputFileFieldFocusListener() );

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // A weight of 1.0 lets the input field take most of the extra width when the dialog is
        // resized, while the Browse button's weight of 0.0 keeps it at its preferred size.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets( 0,10,0,0 );
        filesPanel.add( inputFileField, gridBagConstraints );

        JGlassButton inputFileBrowseButton = new JGlassButton( ResourceBundle.getBundle("resource/easVisualizer").getString("BrowseElipse"));
        inputFileBrowseButton.setButtonStyle( JGlassButton.RIGHT_ROUNDED_BUTTON );
        inputFileBrowseButton.addActionListener( new InputFileBrowseButtonListener() );
        inputFileBrowseButton.getAccessibleContext().setAccessibleName( "Input File Browse Button" );

        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.insets = new Insets( 0,0,0,10 );
        filesPanel.add( inputFileBrowseButton, gridBagConstraints );

        JLabel label1 = new JLabel(ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorWarningLogFileLabel") );
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets( 20,10,0,0 );
        filesPanel.add( label1, gridBagConstraints );


        // Path field ...
        outputFileField = new JTextField();
        outputFileField.setName( label1.getText() );
        label1.setLabelFor( outputFileField );

        outputFileField.setPreferredSize( new Dimension( 350, 20 ) );
        // Unlike the input field, this field has no Enter handler. Losing focus instead adds the
        // log extension to whatever was typed.
        outputFileField.addKeyListener( new FileFieldChangeListener() );
        outputFileField.addFocusListener( new OutputFileFieldFocusListener() );
        outputFileField.getAccessibleContext().setAccessibleName( "Output File Field" );

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets( 0,10,20,0 );
        filesPanel.add( outputFileField, gridBagConstraints );

        JGlassButton outputFileBrowseButton = new JGlassButton( ResourceBundle.getBundle("resource/easVisualizer").getString("BrowseElipse"));
        outputFileBrowseButton.setButtonStyle( JGlassButton.RIGHT_ROUNDED_BUTTON );
        outputFileBrowseButton.addActionListener( new OutputFileBrowseButtonListener() );
        outputFileBrowseButton.getAccessibleContext().setAccessibleName( "Output File Browse Button" );

        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.insets = new Insets( 0,0,20,10 );
        filesPanel.add( outputFileBrowseButton, gridBagConstraints );

        filesPanel.setBorder( BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(),
                                                                ResourceBundle.getBundle("resource/easVisualizer").getString("UMFValidationSetup"))
                                                                                                                                                    );

        JPanel buttonsOuterPanel = new JPanel();
        JPanel buttonsPanel = new JPanel();

        runButton = new JGlassButton( ResourceBundle.getBundle("resource/easVisualizer").getString("ValidateUMFFile"));
        // Disabled at first because both fields start empty. Key, focus and chooser listeners
        // switch it on once both fields hold text.
        runButton.setEnabled(false);
        runButton.setDefaultCapable(true);
        runButton.addActionListener( new RunButtonActionListener() );
        runButton.getAccessibleContext().setAccessibleName( "Validate File Button" );

        cancelButton = new JGlassButton( ResourceBundle.getBundle("resource/easVisualizer").getString("Cancel"));
        cancelButton.addActionListener( new ActionListener()
                                        {
                                            public void actionPerformed(ActionEvent e)
                                            {
                                                // Sets the flag explicitly, so it reads as cancelled
                                                // even if the dialog was confirmed before and is
                                                // shown again.
                                                isCancelled = true;
                                                setVisible(false);
                                            }
                                        }
                                      );
        cancelButton.getAccessibleContext().setAccessibleName( "Cancel Button" );

        buttonsPanel.setLayout( new GridBagLayout() );
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.insets = new Insets( 2,2,2,2 );
        buttonsPanel.add( runButton, gridBagConstraints );

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.insets = new Insets( 2,2,2,0 );
        buttonsPanel.add( cancelButton, gridBagConstraints );

        buttonsOuterPanel.setLayout( new GridBagLayout() );
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.insets = new Insets( 0,0,0,0 );
        buttonsOuterPanel.add( buttonsPanel, gridBagConstraints );

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.insets = new Insets( 10,10,0,10 );
        // The files panel gets a weight of 0.2 and the buttons area 0.8, so most of the extra
        // height goes below the fields and pushes the buttons toward the bottom-right.
        panel.add( filesPanel, gridBagConstraints );

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.weighty = 0.8;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.insets = new Insets( 10,10,10,10 );
        panel.add( buttonsOuterPanel, gridBagConstraints );

        label0.setLabelFor( inputFileField );
        label1.setLabelFor( outputFileField );

        return panel;
    }



    /**
     * Fills in a default output name only while the output field is empty, so a name the user
     * typed is never replaced. It replaces the text after the last dot with ".log", or appends
     * ".log" if there is no dot. For example, "C:\data\model.umf" becomes "C:\data\model.log", and
     * "report" becomes "report.log". When the output field already has text, the Run button state
     * is left untouched.
     */
    private void createOutputFileFieldText()
    {
        String inputText  = inputFileField.getText();
        String outputText = outputFileField.getText();

        if ( ! (outputText != null && outputText.length() > 0) ) // if output text empty...
        {
            if ( inputText != null && inputText.length() > 0 )   // and if input text not empty..
            {
                int i = inputText.lastIndexOf('.');
                if ( i == -1 )
                {
                    // write working input text as the new output text value
                    outputText = (new StringBuffer()).append(inputText).append(".log").toString();
                }
                else
                {
                    outputText = (new StringBuffer()).append(inputText.substring(0,i)).append(".log").toString();
                }

                outputFileField.setText(outputText);
                runButton.setEnabled( true );
            }
            else
            {
                // Both fields are empty at this point, so Run cannot proceed.
                runButton.setEnabled( false );
            }
        }
    }



    /**
     * Returns null or empty input unchanged. Names ending in .log, .LOG, .txt or .TXT are kept as
     * they are; any other name gets ".log" appended, so "results.csv" becomes "results.csv.log"
     * and "out.txt" stays "out.txt".
     */
    private String logCheckOutputFileName( String outFileName )
    {
        String newFileName = outFileName;

        if ( newFileName != null && newFileName.length() > 0 )
        {
            // if there is no extension, or if the extension is not .log or .txt
            // then create the file name...
            if ( !(newFileName.endsWith(".log") || newFileName.endsWith(".LOG")) && !(newFileName.endsWith(".txt") || newFileName.endsWith(".TXT")))
            {
                newFileName =  (new StringBuffer()).append(newFileName).append(".log").toString();
            }
        }

        return newFileName;
    }



    /**
     * Collects every failure into one newline-separated message instead of stopping at the first.
     * As a side effect, it creates or truncates the output file to prove it can be written. It
     * returns false without showing the error box when the user declines to overwrite an existing
     * file. An empty input field fails both the first check and the readability check, so two
     * messages are appended.
     */
    private boolean validateInfo()
    {
        boolean isValid = true;
        StringBuffer errorMsg = new StringBuffer();

        // == Check Inputs ==
        if (  ! (inputFileField.getText() != null && inputFileField.getText().length() > 0) )
        {
            errorMsg.append( (new StringBuffer()).append( "\n" ).append(ResourceBundle.getBundle("resource/easVisualizer").getString("AnInputFileMustBeSpecified")).toString() );
            isValid = false;
        }

        // canRead is false for a missing file, so a missing file and an unreadable file are
        // reported with the same message.
        try
        {
            // make sure the input file is readable ...
            File file = new File( inputFileField.getText() );
            if ( !file.canRead() )
                throw new Exception("IgnoreException");

        }
        catch( Exception e )
        {
            errorMsg.append( (new StringBuffer()).append( "\n" ).append(ResourceBundle.getBundle("resource/easVisualizer").getString("CouldNotFindOrOpenTheInputFile")).toString() );
            isValid = false;
        }

        try
        {
            String outFileName = outputFileField.getText();

            // The adjusted name is used only for the checks below; the output field itself is not
            // updated here.
            outFileName = this.logCheckOutputFileName( outFileName );

            File file = new File( outFileName );

            if ( file.exists() ) // check for an existing file
            {
                StringBuffer containerMsg = new StringBuffer();

                containerMsg.append( MessageFormat.format( ResourceBundle.getBundle("resource/easVisualizer").getString("FileAlreadyExists"), file.toString() ) );
                containerMsg.append( "\n\n" );
                containerMsg.append( (new StringBuffer()).append( ResourceBundle.getBundle("resource/easVisualizer").getString("IfYouContinueThisFileWillBeOverwritten") ).append( "  ").toString() );
                containerMsg.append( ResourceBundle.getBundle("resource/easVisualizer").getString("DoYouWantToContinue") );

                int i = JOptionPane.showConfirmDialog( this,
                                                       containerMsg.toString(),
                                                       ResourceBundle.getBundle("resource/easVisualizer").getString("OverwriteOutputFile"),
                                                       JOptionPane.YES_NO_OPTION,
                                                       JOptionPane.QUESTION_MESSAGE
                                                     );

                // Only an explicit No stops here. Closing the confirm box returns CLOSED_OPTION,
                // which falls through, so the file is then truncated.
                if ( i == JOptionPane.NO_OPTION )
                {
                    return false;
                }
            }


            // Opening with append set to false empties an existing file or creates a new one. A
            // failure, such as a missing parent directory, lands in the catch below.
            BufferedWriter bufferedWriter = new BufferedWriter( new FileWriter(file, false) );
            bufferedWriter.close();
        }
        catch (Exception e)
        {
            errorMsg.append( (new StringBuffer()).append( "\n" ).append(ResourceBundle.getBundle("resource/easVisualizer").getString("CouldNotCreateOrWriteToTheOutputFile")).toString() );
            isValid = false;
        }


        // Shows one error box with a heading line followed by each collected message on its own
        // line.
        if ( !isValid )
        {
            StringBuffer containerMsg = new StringBuffer();
            containerMsg.append( (new StringBuffer()).append( ResourceBundle.getBundle("resource/easVisualizer").getString("UMFValidationCouldNotContinueDueToTheFollowingErrors")).append("\n").toString() );
            containerMsg.append( errorMsg );
            containerMsg.append( "\n" );
            JOptionPane.showMessageDialog( this, containerMsg.toString(),
                                           ResourceBundle.getBundle("resource/easVisualizer").getString("UMFValidationSetupError"),
                                           JOptionPane.ERROR_MESSAGE
                                         );
        }


        return isValid;
    }







    /**
     * Opens a chooser for the input file, filtered by UMFFileFilter. The selection is handled by
     * InputFileChooserActionListener, not by the return value of showOpenDialog.
     */
    private class InputFileBrowseButtonListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            JFileChooser fileChooser = new JFileChooser();
            fileChooser.setFileFilter(new UMFFileFilter());
            fileChooser.setDialogTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("UMFValidateFile"));
            fileChooser.setMultiSelectionEnabled(false);
            fileChooser.addActionListener( new InputFileChooserActionListener() );

            // initFileChooser sets a starting directory first. The block below then sets it again
            // from the field, the last input directory or defaultPath, so whichever call runs last
            // decides where the chooser opens.
            UMFValidatorSetupDialog.initFileChooser( fileChooser, inputFileField, lastInputFileDirectory );

            File file = getInputFile();

            // set the default directory ...
            if ( file != null )
            {
                // If the field names an existing directory, the chooser opens inside it. Otherwise
                // it opens in the parent directory, and only if that parent exists.
                if ( file.isDirectory() )
                {
                    fileChooser.setCurrentDirectory( file );
                }
                else
                {
                    File parentDir = file.getParentFile();
                    if ( parentDir != null && parentDir.isDirectory() )
                    {
                        fileChooser.setCurrentDirectory( parentDir );
                    }
                }
            }
            else
            {
                if ( lastInputFileDirectory != null )
                {
                    fileChooser.setCurrentDirectory( lastInputFileDirectory );
                }
                else
                {
                    if ( defaultPath != null && defaultPath.length() > 0 )
                    {
                        try
                        {
                            // Any exception from an unusable default path is swallowed, leaving
                            // the chooser in whatever directory was set earlier.
                            fileChooser.setCurrentDirectory( new File(defaultPath) );
                        }
                        catch (Exception e2)
                        {
                        }
                    }
                }
            }


            fileChooser.showOpenDialog( (JComponent)e.getSource() );
        }
    }



    /**
     * Works like the input browse listener, but uses LogFileFilter and lastOutputFileDirectory,
     * and does not call initFileChooser. It also uses an open dialog, so the selected file must be
     * picked or typed rather than confirmed through a save prompt.
     */
    private class OutputFileBrowseButtonListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            JFileChooser fileChooser = new JFileChooser();
            fileChooser.setFileFilter(new LogFileFilter());
            fileChooser.setDialogTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("UMFValidateFile"));
            fileChooser.setMultiSelectionEnabled(false);
            fileChooser.addActionListener( new OutputFileChooserActionListener() );

            File file = getOutputFile();

            // set the default directory ...
            if ( file != null )
            {
                if ( file.isDirectory() )
                {
                    fileChooser.setCurrentDirectory( file );
                }
                else
                {
                    File parentDir = file.getParentFile();
                    if ( parentDir != null && parentDir.isDirectory() )
                    {
                        fileChooser.setCurrentDirectory( parentDir );
                    }
                }
            }
            else
            {
                if ( lastOutputFileDirectory != null )
                {
                    fileChooser.setCurrentDirectory( lastOutputFileDirectory );
                }
                else
                {
                    if ( defaultPath != null && defaultPath.length() > 0 )
                    {
                        try
                        {
                            fileChooser.setCurrentDirectory( new File(defaultPath) );
                        }
                        catch (Exception e2)
                        {
                        }
                    }
                }
            }


            fileChooser.showOpenDialog( (JComponent)e.getSource() );
        }
    }


    /**
     * Runs for both approve and cancel actions from the chooser. On approve it copies the chosen
     * path into the input field, remembers the directory, and fills in a default log name if the
     * output field is empty. In every case it then re-checks whether Run should be enabled.
     */
    private class InputFileChooserActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // The instanceof test guards the casts below, since the source is cast to JFileChooser
            // to read the selected file.
            if ( e.getActionCommand() == JFileChooser.APPROVE_SELECTION &&
                 e.getSource() instanceof JFileChooser )
            {
                String newOutFileName = (((JFileChooser)e.getSource()).getSelectedFile()).toString();
                inputFileField.setText( newOutFileName );

                lastInputFileDirectory = ((JFileChooser)e.getSource()).getCurrentDirectory();

                UMFValidatorSetupDialog.this.createOutputFileFieldText(); // put up the default log file name
            }

            // Recomputed after a cancel as well, so the button always reflects what the fields
            // hold at that moment.
            String inputText  = inputFileField.getText();
            String outputText = outputFileField.getText();

            if ( inputText != null && inputText.length() > 0 &&
                 outputText != null && outputText.length() > 0 )
            {
                runButton.setEnabled( true );
            }
            else
            {
                runButton.setEnabled( false );
            }
        }
    }


    /**
     * On approve, the chosen name goes through logCheckOutputFileName before it reaches the field.
     * For example, picking "run1" stores "run1.log", which matches the name validateInfo will
     * check. Unlike the input listener, the source is cast without an instanceof test.
     */
    private class OutputFileChooserActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            if ( e.getActionCommand() == JFileChooser.APPROVE_SELECTION )
            {
                String newOutFileName = (((JFileChooser)e.getSource()).getSelectedFile()).toString();
                newOutFileName = UMFValidatorSetupDialog.this.logCheckOutputFileName( newOutFileName );

                outputFileField.setText( newOutFileName );

                lastOutputFileDirectory = ((JFileChooser)e.getSource()).getCurrentDirectory();
            }

            String inputText  = inputFileField.getText();
            String outputText = outputFileField.getText();

            if ( inputText != null && inputText.length() > 0 &&
                 outputText != null && outputText.length() > 0 )
            {
                runButton.setEnabled( true );
            }
            else
            {
                runButton.setEnabled( false );
            }
        }
    }


    /**
     * If validateInfo fails, the dialog stays open and isCancelled keeps its current value, so the
     * user can correct the fields and try again.
     */
    private class RunButtonActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            if ( validateInfo() )
            {
                isCancelled = false;
                setVisible(false);
            }
        }
    }


    /**
     * Shared by both text fields. On each key release it enables Run only when both fields are
     * non-empty, for example while one field has been cleared with Backspace. It does not check
     * that the paths exist; that happens in validateInfo.
     */
    private class FileFieldChangeListener extends KeyAdapter
    {
        public void keyReleased(KeyEvent e)
        {
            String inputText  = inputFileField.getText();
            String outputText = outputFileField.getText();

            if ( inputText != null && inputText.length() > 0 &&
                 outputText != null && outputText.length() > 0 )
            {
                runButton.setEnabled( true );
            }
            else
            {
                runButton.setEnabled( false );
            }
        }
    }

    
    /**
     * Leaving the input field fills in a default log name, but only while the output field is
     * still empty.
     */
    private class InputFileFieldFocusListener extends FocusAdapter
    {
        public void focusLost(FocusEvent e)
        {
            super.focusLost( e );
            UMFValidatorSetupDialog.this.createOutputFileFieldText();
        }
    }

    /**
     * Leaving the output field normalises its text with logCheckOutputFileName. An empty field
     * stays empty, because that method returns empty input unchanged.
     */
    private class OutputFileFieldFocusListener extends FocusAdapter
    {
        public void focusLost(FocusEvent e)
        {
            super.focusLost( e );
            outputFileField.setText( logCheckOutputFileName(outputFileField.getText() ) );
        }
    }

    



    /**
     * Picks the chooser's starting directory in priority order and returns as soon as one applies.
     * First comes the field's path if it is a directory, then its existing parent directory, then
     * lastDir, and finally the value AppState returns for the "bulkLoadDefaultPath" key. Any
     * exception from that last step is ignored, leaving the chooser's default directory in place.
     */
    private static void initFileChooser( JFileChooser fileChooser, JTextField field, File lastDir )
    {
        if ( field.getText() != null && field.getText().length() > 0 )
        {
            File file = new File(field.getText());

            // If the field names a file whose parent directory does not exist, neither branch
            // returns, and the search moves on to lastDir.
            if ( file.isDirectory() )
            {
                fileChooser.setCurrentDirectory( file );
                return;
            }
            else
            {
                File parent = file.getParentFile();
                if ( parent != null && parent.isDirectory() )
                {
                    fileChooser.setCurrentDirectory( parent );
                    return;
                }
            }
        }
        
        if ( lastDir != null )
        {
            fileChooser.setCurrentDirectory( lastDir );
            return;
        }        


        String defPath = AppState.getInstance().getMuffin("bulkLoadDefaultPath");
        if ( defPath != null && defPath.length() > 0 )
        {
            try
            {
                fileChooser.setCurrentDirectory( new File(defPath) );
            }
            catch (Exception defPathExc)
            {
                // ignore
            }
        }
    }



}
