/*
 * Shows a modal error dialog with a message, an OK button that disposes it, and a "Log Details"
 * toggle that swaps an empty filler panel for a scrolling text area of in-memory log text.
 * expandDialog and shrinkDialog exchange these two components in one grid cell and resize the
 * window, and a static height saved on shrink carries over to later expansions.
 */
package com.norvono.viscontainer.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** Dialog window that can be expanded and show the MemoryLoggerOutput.
 * 
 */

public class LogDetailsDialog  extends JDialog {
	private JTextArea detailsTextArea;
	
	private JScrollPane detailsScrollPane;
	private JButton logDetailsExpandButton;
	private JPanel fillerPanel;
	private GridBagLayout gridBagLayout;
	private boolean isDialogExpanded = false;
	/**
	 * Row shared by the toggle in column 0 and the separator in column 1; the filler or details
	 * pane always sits one row below it.
	 */
	private int logDetailsExpandButtonGridY;
	private JButton okBtn;
	private JComponent separator;
	private JLabel messageLabel;
	private static final int DIALOG_HEIGHT_NORMAL = 130;
	private static final int DIALOG_EXPANSION_HEIGHT_DEFAULT = 200;
	/**
	 * Static, so a height saved by one dialog's shrinkDialog is reused by every later dialog in
	 * the same JVM.
	 */
	private static int dialogExpansionHeight = DIALOG_EXPANSION_HEIGHT_DEFAULT;

	private static Logger logger = Logger.getLogger(LogDetailsDialog.class.getName());
	
	
	public LogDetailsDialog(Component parent, String message) {
		// The cast means the parent must be a JFrame or null; any other component type throws
		// ClassCastException here.
		super((JFrame)parent, true);
  	setTitle(ResourceBundle.getBundle("resource/easVisualizer").
			getString("LogInError"));
		
		final Container theContentPane = this.getContentPane();
		gridBagLayout = new GridBagLayout();
		theContentPane.setLayout(gridBagLayout);
		// Starts at -1 so the pre-increments give the label row 0 and the OK button row 1; the
		// later increment puts the toggle on row 2 and the filler on row 3.
		int row = -1;
		messageLabel = new JLabel(message);
		messageLabel.setIcon(new ImageIcon(getClass().getResource("/image/error_msg.gif")));
		// A REMAINDER gridwidth makes the label span the whole row.
		gridBagLayout.setConstraints(messageLabel, new GridBagConstraints(0, ++row, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,new Insets(5, 5, 0, 5), 0, 0));
		theContentPane.add(messageLabel);

		okBtn = new JButton(ResourceBundle.getBundle("resource/easVisualizer").
				getString("OK"));
		gridBagLayout.setConstraints(okBtn, new GridBagConstraints(0, ++row, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(7, 5, 0, 5), 0, 0));
		theContentPane.add(okBtn);
		okBtn.addActionListener(new ActionListener()  {
				public void actionPerformed(ActionEvent e)  {
					dispose();
				}
			});

		// The "Log Details" button is always shown; the detailsScrollPane
		// is only added when the dialog is expanded
		row++;
		logDetailsExpandButtonGridY = row;
		logDetailsExpandButton = new JButton(ResourceBundle.getBundle("resource/easVisualizer").
				getString("LogDetails"));
		logDetailsExpandButton.setBorder(null);
		logDetailsExpandButton.setBorderPainted(false);
		logDetailsExpandButton.setContentAreaFilled(false);
		logDetailsExpandButton.setIcon(new ImageIcon(getClass().getResource("/image/twistie_contract.gif")));
		gridBagLayout.setConstraints(logDetailsExpandButton, new GridBagConstraints(0, logDetailsExpandButtonGridY, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets( 5, 5, 0, 5), 0, 0));
		theContentPane.add(logDetailsExpandButton);
		logDetailsExpandButton.addActionListener(new ActionListener() {
						
						public void actionPerformed(ActionEvent e) {
							if (!isDialogExpanded) {
								expandDialog(theContentPane);
							}		else {
								shrinkDialog(theContentPane);
							}
						}
					});						

		separator = new SeparatorComponent();
		// With weightx 1.0 and horizontal fill it stretches across the width left of the toggle's
		// row.
		gridBagLayout.setConstraints(separator, new GridBagConstraints(1, logDetailsExpandButtonGridY, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(9, 0, 0,5), 0, 0));	
			theContentPane.add(separator);

		detailsTextArea = new JTextArea();
		detailsScrollPane = new JScrollPane(detailsTextArea);

		// Make a panel in the "fill" cell to keep it wide
		fillerPanel = new JPanel();
		gridBagLayout.setConstraints(fillerPanel, new GridBagConstraints(
						0, logDetailsExpandButtonGridY + 1, GridBagConstraints.REMAINDER, 1, 1.0, 1.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(5, 5, 0, 5), 0, 0));
		theContentPane.add(fillerPanel);
		
		FontMetrics fm = getFontMetrics(messageLabel.getFont());
  	int msgLen = fm.stringWidth(messageLabel.getText());
		// Width is the message's pixel width plus 70; for example, a 300-pixel message gives a 370
		// by 130 window.
		setSize(msgLen + 70, DIALOG_HEIGHT_NORMAL);
		// Display the dialog at the center of the parent
  	setLocationRelativeTo(parent);
				
		// Do not return from this method until the dialog is closed
		setVisible(true);
	}

	private void expandDialog(Container theContentPane) {
		// Expand so the details pane is visible
		Dimension size = this.getSize();
		// Grows only when the window is shorter than the target, so a taller size the user chose
		// is kept; with the default the target is 130 + 200 = 330.
		if (size.height < (DIALOG_HEIGHT_NORMAL + dialogExpansionHeight)) {
			this.setSize(size.width,DIALOG_HEIGHT_NORMAL + dialogExpansionHeight);
		}

		logDetailsExpandButton.setIcon(new ImageIcon(getClass().getResource("/image/twistie_expand.gif")));

		theContentPane.remove(fillerPanel);
		// The log text is reloaded on each expansion, so it includes messages logged since the
		// dialog opened.
		detailsTextArea.setText(LoggingUtilities.getMemoryLoggerString());
		gridBagLayout.setConstraints(detailsScrollPane,	new GridBagConstraints(0, logDetailsExpandButtonGridY + 1, GridBagConstraints.REMAINDER,
				1, 1.0, 1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,
				new Insets(5, 5, 5, 5), 0, 0));
		theContentPane.add(detailsScrollPane);
		// Needed for the layout to place the swapped component; without it the old arrangement
		// stays on screen.
		this.validate();

		isDialogExpanded = true;
	} // expandDialog()

	private void shrinkDialog(Container theContentPane) {
		// Contract so that details pane is hidden; remember how large details
		// pane was originally
		Dimension size = this.getSize();

		// Remembers how tall the user left the details area: a 450-pixel window stores 320, while
		// a 250-pixel window gives 120, which is raised to the 200 minimum.
		dialogExpansionHeight = size.height - DIALOG_HEIGHT_NORMAL;
		if (dialogExpansionHeight < DIALOG_EXPANSION_HEIGHT_DEFAULT) {
			dialogExpansionHeight = DIALOG_EXPANSION_HEIGHT_DEFAULT;
		}
		this.setSize(size.width, DIALOG_HEIGHT_NORMAL);
		logDetailsExpandButton.setIcon(new ImageIcon(getClass().getResource("/image/twistie_contract.gif")));
		theContentPane.remove(detailsScrollPane);
		gridBagLayout.setConstraints(fillerPanel, new GridBagConstraints(
						0, logDetailsExpandButtonGridY + 1, GridBagConstraints.REMAINDER, 1, 1.0, 1.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(5, 5, 5, 5), 0, 0));
		theContentPane.add(fillerPanel);
		
		this.validate();

		isDialogExpanded = false;
	} // shrinkDialog()

	/**
	 * Walks up the parent chain recursively until it reaches a Frame or Dialog; a null component,
	 * or passing the top of the chain, yields JOptionPane's root frame.
	 */
	static Window getWindowForComponent(Component parentComponent)
    throws HeadlessException {
    if (parentComponent == null)
        return JOptionPane.getRootFrame();
    if (parentComponent instanceof Frame || parentComponent instanceof Dialog) {
        return (Window)parentComponent;
		}
		return getWindowForComponent(parentComponent.getParent());
	}
	
	public static void main(String[] args) {
		

	}

	/**
	 * Two-line etched separator drawn in a gray and a white line.
	 */
	private static class SeparatorComponent extends JPanel {
		SeparatorComponent()
		{
			this.setMinimumSize(new Dimension(-1, 2));
			// The very large preferred width makes the separator ask for all the horizontal room
			// the layout gives, while its height stays at the two drawn lines.
			this.setPreferredSize(new Dimension(10000, 2));
			this.setMaximumSize(new Dimension(Integer.MAX_VALUE, 2));
		}

		protected void paintComponent(Graphics g)
		{
			// Draws a gray line over a white one across the full width, then restores the caller's
			// color so later painting is unaffected.
			Dimension size = this.getSize();
			Color c = g.getColor();
			g.setColor(new Color(127, 127, 127));
			g.drawLine(0, 0, size.width, 0);
			g.setColor(Color.white);
			g.drawLine(0, 1, size.width, 1);
			g.setColor(c);
		}
	}  // SeparatorComponent

}
