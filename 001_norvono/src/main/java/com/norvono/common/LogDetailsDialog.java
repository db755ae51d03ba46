/*
 * Builds and shows an application-modal error dialog from its constructor: an HTML-wrapped message
 * with an icon, an OK button that disposes the dialog, and a borderless toggle button that swaps a
 * filler panel for a scrollable text area holding LoggingUtilities.getMemoryLoggerString(). All
 * widgets sit in one GridBagLayout, and logDetailsExpandButtonGridY marks the row below which
 * expandDialog and shrinkDialog exchange the filler and the details. The expanded height lives in
 * a static field, so a height the user sets carries over to later dialogs.
 */
package com.norvono.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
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
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
	Modal dialog showing an error message with an expandable view of the logged details.
	<P>
*/
public class LogDetailsDialog extends JDialog 
{
	private JComponent separator;
	private JButton okBtn;
	private JScrollPane detailsScrollPane;
	private JTextArea detailsTextArea;
	private JButton logDetailsExpandButton;
	private JPanel fillerPanel;
	private JLabel messageLabel;
	private GridBagLayout gridBagLayout;
	/**
	 * Chooses what the toggle does next; it is set only after the swap finishes.
	 */
	private boolean isDialogExpanded = false;
	/**
	 * Row of the toggle button and separator; the filler or the details area takes the next row.
	 */
	private int logDetailsExpandButtonGridY;
	
	/**
	 * Collapsed height in pixels; the expanded height is this plus dialogExpansionHeight, which
	 * makes 340 with the default.
	 */
	private static final int DIALOG_HEIGHT_NORMAL = 140;
	private static final int DIALOG_EXPANSION_HEIGHT_DEFAULT = 200;
	/**
	 * Static, so it is shared by every dialog in the JVM; shrinkDialog updates it and never lets
	 * it fall below 200.
	 */
	private static int dialogExpansionHeight = DIALOG_EXPANSION_HEIGHT_DEFAULT;

	private static Logger logger = Logger.getLogger(LogDetailsDialog.class.getName());
		
    //
	// Constructors
	//
	
	public LogDetailsDialog(Component parent, String aMessage)
	{
		// The owner is the nearest Frame or Dialog above parent, or the shared root frame when
		// parent is null.
		super(getWindowForComponent(parent), Dialog.ModalityType.APPLICATION_MODAL);
		
		setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("LogInError"));
		
		final Container theContentPane= getContentPane();
		
		gridBagLayout = new GridBagLayout();
		
		theContentPane.setLayout(gridBagLayout);
		int currentGridY;
		// Starts at -1 so each ++currentGridY yields the next row: message 0, OK 1, toggle 2,
		// filler or details 3.
		currentGridY= -1;
		
		String wrapping= "<HTML>";
		wrapping += "<DIV WIDTH = 600>";
		wrapping += aMessage;
		wrapping += "</DIV>";
		wrapping += "</HTML>";
		messageLabel = new JLabel(wrapping);
		
		messageLabel.setIcon(new ImageIcon(getClass().getResource("/image/error_msg.gif")));
		// A gridwidth of REMAINDER makes the component span the whole row.
		gridBagLayout.setConstraints(messageLabel, new GridBagConstraints( 0, ++currentGridY, GridBagConstraints.REMAINDER, 1, 1.0, 0.0
						, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5,5,0,5), 0,0));
		theContentPane.add(messageLabel);
		
		okBtn = new JButton(ResourceBundle.getBundle("resource/easVisualizer").getString("OK"));
		gridBagLayout.setConstraints(okBtn, new GridBagConstraints(0, ++currentGridY, GridBagConstraints.REMAINDER, 1, 1.0, 0.0
						, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(7,5,0,5), 0,0));
		theContentPane.add(okBtn);
		okBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				LogDetailsDialog.this.dispose();
			}
		});
		
		logDetailsExpandButtonGridY= ++currentGridY;
		logDetailsExpandButton = new JButton(ResourceBundle.getBundle("resource/easVisualizer").getString("LogDetails"));
		logDetailsExpandButton.setBorder(null);
		logDetailsExpandButton.setBorderPainted(false);
		logDetailsExpandButton.setContentAreaFilled(false);
		logDetailsExpandButton.setIcon(new ImageIcon(getClass().getResource("/image/twistie_contract.gif")));
		// The button takes only column 0 with no weight; the separator fills the rest of the row
		// from column 1.
		gridBagLayout.setConstraints(logDetailsExpandButton
											, new GridBagConstraints(0,logDetailsExpandButtonGridY, 1, 1, 0.0, 0.0
											, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5,5,0,5), 0,0));
		theContentPane.add( logDetailsExpandButton );
		
		logDetailsExpandButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					if(!isDialogExpanded)
					{
						// Expand to show the logged details
						expandDialog(theContentPane);
					}
					else
					{
						shrinkDialog(theContentPane);
					}
				}
			});
				
		separator = new SeparatorComponent();
		gridBagLayout.setConstraints(separator
				, new GridBagConstraints( 1,logDetailsExpandButtonGridY, GridBagConstraints.REMAINDER, 1, 1.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(9,0,0,5), 0,0));
		theContentPane.add(separator);
		
		
		detailsTextArea = new JTextArea();
		detailsScrollPane = new JScrollPane(detailsTextArea);		
		
		fillerPanel = new JPanel();
		// Weighty 1.0 gives the filler all spare height while collapsed, so the rows above stay at
		// the top.
		gridBagLayout.setConstraints(fillerPanel, new GridBagConstraints( 0, logDetailsExpandButtonGridY + 1, GridBagConstraints.REMAINDER, 1, 1.0, 1.0
						, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5,5,0,5), 0,0));
		theContentPane.add(fillerPanel);

		getFontMetrics(messageLabel.getFont()).stringWidth(messageLabel.getText());
		setSize(670, DIALOG_HEIGHT_NORMAL);
		setLocationRelativeTo(parent);
		// Because the dialog is modal, setVisible blocks here until it is closed, so the
		// constructor returns only afterwards.
		setVisible(true);
	}

	private void expandDialog(Container aTheContentPane)
	{
		Dimension dim = getSize();
		// Grows only when shorter than 140 plus the remembered expansion, so a taller window keeps
		// its height.
		if(dim.height < (DIALOG_HEIGHT_NORMAL + dialogExpansionHeight))
		{
			setSize(dim.width, (DIALOG_HEIGHT_NORMAL + dialogExpansionHeight));
		}
		logDetailsExpandButton.setIcon(new ImageIcon(getClass().getResource("/image/twistie_expand.gif")));

		
		// The filler leaves row 3 first; the details area then takes that row with the same full
		// weight.
		aTheContentPane.remove(fillerPanel);
		
		// The log text is read on each expansion, so it shows the memory log as it stands at that
		// moment.
		detailsTextArea.setText(LoggingUtilities.getMemoryLoggerString());
		gridBagLayout.setConstraints(detailsScrollPane
				, new GridBagConstraints( 0, logDetailsExpandButtonGridY + 1, GridBagConstraints.REMAINDER, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH
                   , new Insets(5,5,5,5), 0,0));

		aTheContentPane.add( detailsScrollPane);
		
		validate();
		isDialogExpanded = true;
	}
	private void shrinkDialog(Container aTheContentPane)
	{
		Dimension dim = getSize();
		// Remembers how far the user enlarged the dialog: a height of 420 stores 280 for the next
		// expansion, while 300 gives 160, which is raised to the default 200.
		dialogExpansionHeight = dim.height - DIALOG_HEIGHT_NORMAL;
		if ( dialogExpansionHeight < DIALOG_EXPANSION_HEIGHT_DEFAULT )
		{
			dialogExpansionHeight = DIALOG_EXPANSION_HEIGHT_DEFAULT;
		}
		setSize(dim.width, DIALOG_HEIGHT_NORMAL);
		
		logDetailsExpandButton.setIcon(new ImageIcon(getClass().getResource("/image/twistie_contract.gif")));
		
		aTheContentPane.remove(detailsScrollPane);
		
		// The filler returns to row 3, now with a 5-pixel bottom inset.
		gridBagLayout.setConstraints(fillerPanel
                   , new GridBagConstraints(0, logDetailsExpandButtonGridY + 1, GridBagConstraints.REMAINDER, 1, 1.0, 1.0, GridBagConstraints.CENTER, 
                      GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		aTheContentPane.add(fillerPanel);
		validate();
		isDialogExpanded = false;
	}
	
	/**
	 * Recurses up the parent chain to the first Frame or Dialog; when no such ancestor exists,
	 * getParent eventually returns null and the root frame is used.
	 */
	static Window getWindowForComponent(Component parentComponent)
	                                  throws HeadlessException {
	    if (parentComponent == null)
	      return JOptionPane.getRootFrame();
	    if (parentComponent instanceof Frame || parentComponent instanceof Dialog) {
	      return(Window) parentComponent;
	    }
	    return getWindowForComponent(parentComponent.getParent());
	 }


	
	public static void main(String [] aRgs)
	{
	}

	/**
	 * A strip two pixels high, drawn as a grey line over a white one; the grid constraints stretch
	 * it across the row.
	 */
	private static class SeparatorComponent extends JPanel
	{
		SeparatorComponent()
		{
			setMinimumSize(new Dimension(-1, 2));
			setPreferredSize(new Dimension(10000, 2));
			setMaximumSize(new Dimension(Integer.MAX_VALUE, 2));
		}
		protected void paintComponent(Graphics g) 
		{
			Dimension s = getSize();
			Color temp = g.getColor();
			g.setColor(new Color(127, 127, 127));
			g.drawLine(0, 0, s.width, 0);
			g.setColor(Color.white);
			g.drawLine(0, 1, s.width, 1);
			// Restores the caller's colour so later painting with this Graphics is unaffected.
			g.setColor(temp);
		}
	}

}
