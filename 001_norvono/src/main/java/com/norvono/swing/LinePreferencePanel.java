/*
 * A preferences panel for picking a line width from one to four pixels and a line color, with a
 * titled preview that draws a sample line in the current choice. Width flows from the combo box's
 * action listener into currentLineWidth and the sample panel. Color flows indirectly: the color
 * chooser's OK button sets the swatch panel's background, and that "background" property change
 * reaches propertyChange, which updates currentLineColor and the sample. The public setters use
 * the combo box, swatch and sample panel built in initializePanel, so every constructor must run
 * it first.
 */
package com.norvono.swing;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.colorchooser.ColorSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class LinePreferencePanel extends JPanel implements PropertyChangeListener
{
	/**
	 * Default color, kept when the constructor is given a null color.
	 */
	private Color currentLineColor = new Color(26, 118, 203);
	/**
	 * Kept within 1..4 so that the combo box index is always currentLineWidth - 1.
	 */
	private int currentLineWidth = 2;
	private LineSamplePanel lineSamplePanel;
    private JComboBox lineWidthComboBox = null;
    private JPanel colorPanel = null;

	public LinePreferencePanel()
	{
		initializePanel();
	}

	/**
	 * Out-of-range widths such as 0 or 5 are ignored and the default of 2 is kept; the checks run
	 * before initializePanel so the widgets start from the final values.
	 */
	public LinePreferencePanel(Color lineColor, int lineWidth)
	{
		if (lineColor != null)
			currentLineColor = lineColor;
		if (lineWidth > 0 && lineWidth <=4)
			currentLineWidth = lineWidth;

		initializePanel();
	}

	public Color getLineColor()
	{
		return currentLineColor;
	}

	/**
	 * Only the swatch background is set here; currentLineColor and the sample are updated through
	 * propertyChange. A null color is not a Color instance there, so the stored color stays as it
	 * was.
	 */
	public void setLineColor(Color lineColor)
	{
		colorPanel.setBackground(lineColor);
	}

	public int getLineWidth()
	{
		return currentLineWidth;
	}

	/**
	 * Keeps the combo box, the sample and the field in step, for example a width of 3 selects
	 * index 2. Values outside 1..4 are silently ignored.
	 */
	public void setLineWidth(int lineWidth)
	{
		if (lineWidth > 0 && lineWidth < 5)
		{
			lineWidthComboBox.setSelectedIndex(lineWidth - 1);
			lineSamplePanel.setLineWidth(lineWidth);
			currentLineWidth = lineWidth;
		}
	}

	/**
	 * Registered only on the swatch panel's "background" property, so this is the single path by
	 * which a new color reaches currentLineColor and the sample drawing.
	 */
	public void propertyChange(PropertyChangeEvent propertyChdangeEvent)
	{
		if (propertyChdangeEvent.getPropertyName() == "background")
			if (propertyChdangeEvent.getNewValue() instanceof Color)
			{
				currentLineColor = (Color)propertyChdangeEvent.getNewValue();
				lineSamplePanel.setLineColor(currentLineColor);
			}
	}

	/**
	 * Lays out a GridBag grid of columns 0 to 3 and rows 0 to 6. Empty spacer panels in columns 0
	 * and 3 span all seven rows, and rows 0 and 6 take vertical weight 0.3, so the label, combo
	 * box, swatch and sample in column 1 stay centered as the panel grows.
	 */
	private void initializePanel()
	{
		setLayout (new GridBagLayout());

		JLabel thicknessLabel = new JLabel();
		JLabel colorLabel = new JLabel();
		JPanel centerSpace = new JPanel();
		JPanel westSpace = new JPanel();
		JPanel eastSpace = new JPanel();
		JPanel northSpace = new JPanel();
		JPanel southSpace = new JPanel();

		// Label texts come from the resource/easVisualizer bundle; a missing bundle or key throws
		// MissingResourceException and the panel is not built.
		thicknessLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("LineThicknessLabel"));
		colorLabel.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("LineColorLabel"));

		GridBagConstraints westSpaceConstraints;
		westSpaceConstraints = new java.awt.GridBagConstraints();
		westSpaceConstraints.gridx = 0;
		westSpaceConstraints.gridy = 0;
		westSpaceConstraints.gridheight = 7;
		westSpaceConstraints.gridwidth = 1;
		westSpaceConstraints.fill = java.awt.GridBagConstraints.BOTH;
		westSpaceConstraints.weightx = 0.3;
		westSpaceConstraints.weighty = 0.3;
		add(westSpace, westSpaceConstraints);

		GridBagConstraints northSpaceConstraints;
		northSpaceConstraints = new java.awt.GridBagConstraints();
		northSpaceConstraints.gridx = 1;
		northSpaceConstraints.gridy = 0;
		northSpaceConstraints.gridheight = 1;
		northSpaceConstraints.gridwidth =1;
		northSpaceConstraints.fill = java.awt.GridBagConstraints.BOTH;
		northSpaceConstraints.weightx = 0.0;
		northSpaceConstraints.weighty = 0.3;
		add(northSpace, northSpaceConstraints);

		GridBagConstraints thicknessLabelConstraints;
		thicknessLabelConstraints = new java.awt.GridBagConstraints();
		thicknessLabelConstraints.gridx = 1;
		thicknessLabelConstraints.gridy = 1;
		thicknessLabelConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		thicknessLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
		thicknessLabelConstraints.insets = new java.awt.Insets(0,2,0,0);
		add(thicknessLabel, thicknessLabelConstraints);

		GridBagConstraints thicknessComboConstraints;
		thicknessComboConstraints = new java.awt.GridBagConstraints();
		thicknessComboConstraints.gridx = 1;
		thicknessComboConstraints.gridy = 2;
		thicknessComboConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		thicknessComboConstraints.anchor = GridBagConstraints.NORTHWEST;
		thicknessComboConstraints.weightx = 0.2;
		thicknessComboConstraints.insets = new java.awt.Insets(0,2,5,3);
		// Creating the combo box here also sets the field that setLineWidth relies on.
		JComboBox lineThicknessComboBox = getLineThicknessComboBox();
		thicknessLabel.setLabelFor(lineThicknessComboBox);
		add(lineThicknessComboBox, thicknessComboConstraints);

		GridBagConstraints colorLabelConstraints;
		colorLabelConstraints = new java.awt.GridBagConstraints();
		colorLabelConstraints.gridx = 1;
		colorLabelConstraints.gridy = 3;
		colorLabelConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		colorLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
		colorLabelConstraints.insets = new java.awt.Insets(0,2,0,0);
		add(colorLabel, colorLabelConstraints);

		GridBagConstraints colorPanelConstraints;
		colorPanelConstraints = new java.awt.GridBagConstraints();
		colorPanelConstraints.gridx = 1;
		colorPanelConstraints.gridy = 4;
		colorPanelConstraints.fill = java.awt.GridBagConstraints.BOTH;
		colorPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
		colorPanelConstraints.weightx = 0.2;
		colorPanelConstraints.insets = new java.awt.Insets(0,2,0,3);
		// The local variable shadows the field, but getColorPanel stores the same panel in the
		// field as well.
		JPanel colorPanel = getColorPanel();
		colorLabel.setLabelFor(colorPanel);
		add(colorPanel, colorPanelConstraints);

		GridBagConstraints sampleConstraints;
		sampleConstraints = new java.awt.GridBagConstraints();
		sampleConstraints.gridx = 1;
		sampleConstraints.gridy = 5;
		// The sample spans columns 1 and 2, so it can be wider than the label and control column
		// above it.
		sampleConstraints.gridwidth = 2;
		sampleConstraints.fill = java.awt.GridBagConstraints.BOTH;
		sampleConstraints.anchor = GridBagConstraints.NORTHWEST;
		sampleConstraints.weightx = 0.2;
		sampleConstraints.insets = new java.awt.Insets(10,0,0,0);
		// This call also sets the lineSamplePanel field that propertyChange and the width listener
		// draw into.
		add(getLineSamplePanel(), sampleConstraints);

		GridBagConstraints eastSpaceConstraints;
		eastSpaceConstraints = new java.awt.GridBagConstraints();
		eastSpaceConstraints.gridx = 3;
		eastSpaceConstraints.gridy = 0;
		eastSpaceConstraints.gridheight = 7;
		eastSpaceConstraints.fill = java.awt.GridBagConstraints.BOTH;
		eastSpaceConstraints.weightx = 0.3;
		eastSpaceConstraints.weighty = 0.3;
		eastSpaceConstraints.insets = new java.awt.Insets(0,0,0,0);
		add(eastSpace, eastSpaceConstraints);

		GridBagConstraints southSpaceConstraints;
		southSpaceConstraints = new java.awt.GridBagConstraints();
		southSpaceConstraints.gridx = 1;
		southSpaceConstraints.gridy = 6;
		southSpaceConstraints.gridheight = 1;
		southSpaceConstraints.gridwidth =1;
		southSpaceConstraints.fill = java.awt.GridBagConstraints.BOTH;
		southSpaceConstraints.weightx = 0.0;
		southSpaceConstraints.weighty = 0.3;
		southSpaceConstraints.insets = new java.awt.Insets(0,0,0,0);
		add(southSpace, southSpaceConstraints);
	}

	/**
	 * Returns the existing combo box if one was built. The items are added in order 1 to 4 so that
	 * a selected index plus one gives the width in pixels.
	 */
	private JComboBox getLineThicknessComboBox()
	{
		if (lineWidthComboBox != null)
			return lineWidthComboBox;

		lineWidthComboBox = new JComboBox();

		String onePixelString = ResourceBundle.getBundle("resource/easVisualizer").getString("1_Pixel");
		String twoPixelsString = ResourceBundle.getBundle("resource/easVisualizer").getString("2_Pixels");
		String threePixelsString = ResourceBundle.getBundle("resource/easVisualizer").getString("3_Pixels");
		String fourPixelsString = ResourceBundle.getBundle("resource/easVisualizer").getString("4_Pixels");

		lineWidthComboBox.addItem(onePixelString);
		lineWidthComboBox.addItem(twoPixelsString);
		lineWidthComboBox.addItem(threePixelsString);
		lineWidthComboBox.addItem(fourPixelsString);

		// The initial selection is made before the listener is added, so building the box does not
		// run the width listener.
		lineWidthComboBox.setSelectedIndex(currentLineWidth - 1);
		lineWidthComboBox.addActionListener(new lineWidthComboActionListener());

		return lineWidthComboBox;
	}

	/**
	 * Builds a new sample panel on every call and replaces the field, so it is called once, from
	 * initializePanel.
	 */
	private JPanel getLineSamplePanel()
	{
		lineSamplePanel = new LineSamplePanel(currentLineColor, currentLineWidth);
		String sampleLineTitle = ResourceBundle.getBundle("resource/easVisualizer").getString("Sample_Line");
		lineSamplePanel.setBorder(BorderFactory.createTitledBorder(sampleLineTitle));
		return lineSamplePanel;
	}

	/**
	 * The swatch shows the current color as its background and opens the chooser when clicked.
	 */
	private JPanel getColorPanel()
	{
		colorPanel = new JPanel();
		String toolTipText = ResourceBundle.getBundle("resource/tooltip").getString("preferences.graphPrefs.lineColor.colorPicker");
		colorPanel.setToolTipText(toolTipText);
		colorPanel.setBackground(currentLineColor);
		colorPanel.addMouseListener(new ColorPanelMouseListener(colorPanel));
		colorPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1));
		colorPanel.setMinimumSize(new Dimension(10,20));
		colorPanel.setPreferredSize(new Dimension(10,20));
		// Registered after the background is first set at construction, because at that point the
		// sample panel does not exist yet and propertyChange would dereference a null
		// lineSamplePanel.
		colorPanel.addPropertyChangeListener("background", this);
		return colorPanel;
	}

	/**
	 * Shows a hand cursor while the mouse is over the swatch and opens the color dialog when a
	 * mouse button is released on it.
	 */
	private class ColorPanelMouseListener extends MouseAdapter
	{
		private JPanel parentPanel = null;
		private JColorChooser colorChooser = null;
		private JPanel samplePanel;

		public ColorPanelMouseListener(JPanel parentPanel)
		{
			this.parentPanel = parentPanel;
		}

		public void mouseEntered(MouseEvent mouseEvent)
		{
			if (parentPanel != null)
				parentPanel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}

		public void mouseExited(MouseEvent mouseEvent)
		{
			if (parentPanel != null)
				parentPanel.setCursor(Cursor.getDefaultCursor());
		}

		public void mouseReleased(MouseEvent mouseEvent)
		{
			// The dialog is modal, so this call blocks until it closes. Cancel has no listener, so
			// it leaves the swatch color unchanged.
			getColorChooserDialog().setVisible(true);
			Color temp = null;
		}

		/**
		 * A fresh chooser is built each time, seeded with the swatch's current background, and the
		 * field keeps it for the OK listener to read.
		 */
		private JDialog getColorChooserDialog()
		{
			colorChooser = new JColorChooser();
			colorChooser.setColor(parentPanel.getBackground());
			String title = ResourceBundle.getBundle("resource/easVisualizer").getString("Select_a_line_color");
			colorChooser.setPreviewPanel(new ColorChooserSamplePanel(colorChooser));
			return JColorChooser.createDialog(parentPanel, title, true, colorChooser, new ColorChooserOKListener(), null);
		}

		private class ColorChooserOKListener implements ActionListener
		{
			public void actionPerformed(ActionEvent actionEvent)
			{
				// Setting the swatch background starts the property change chain that updates the
				// stored color and the sample line.
				parentPanel.setBackground(colorChooser.getColor());
			}
		}

		/**
		 * Replaces the chooser's default preview with a read-only text field whose background
		 * follows the chooser's selected color.
		 */
		private class ColorChooserSamplePanel extends JPanel implements ChangeListener
		{
			private JTextField sampleTextField = new JTextField();

			public ColorChooserSamplePanel(JColorChooser colorChooser)
			{
				sampleTextField.setEditable(false);
				sampleTextField.setFocusable(false);
				sampleTextField.setColumns(20);
				sampleTextField.setSize(50,50);
				sampleTextField.setOpaque(true);
				sampleTextField.setBackground(colorChooser.getColor());
				sampleTextField.setBorder(BorderFactory.createLineBorder(Color.BLACK));
				add(sampleTextField);
				setSize(50,50);
				setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
				// Listening on the selection model keeps the preview current as the user moves
				// through the chooser tabs.
				colorChooser.getSelectionModel().addChangeListener(this);
			}

			public void stateChanged(ChangeEvent changeEvent)
			{
				ColorSelectionModel model = (ColorSelectionModel)(changeEvent.getSource());
				sampleTextField.setBackground(model.getSelectedColor());
			}
		}
	}

	/**
	 * Holds its own copies of color and width; the setters store the new value and then call
	 * updateUI so the panel is drawn again with it.
	 */
	private class LineSamplePanel extends JPanel
	{
		private Color lineColor;
		private int lineWidth;

		public LineSamplePanel(Color lineColor, int lineWidth)
		{
			this.lineColor = lineColor;
			this.lineWidth = lineWidth;
		}

		public void setLineColor(Color color)
		{
			lineColor = color;
			this.updateUI();
		}

		public void setLineWidth(int width)
		{
			lineWidth = width;
			this.updateUI();
		}

		/**
		 * Draws the line as lineWidth stacked one-pixel horizontal lines, inset 10 pixels on each
		 * side and starting 3 pixels below the middle. For example, at a height of 60 and a width
		 * of 3 it draws rows 33, 34 and 35.
		 */
		public void paint(Graphics g)
		{
			super.paint(g);
			g.setColor(lineColor);
			int lineStartX =  10;
			int lineEndX = getWidth() - 10;
			int lineY = getHeight() / 2 + 3;

			for (int x = 0; x < lineWidth; x++)
			{
				g.drawLine(lineStartX, lineY + x, lineEndX, lineY + x);
			}
		}
	}

	/**
	 * Turns the combo box selection into a width and pushes it to the sample panel and the stored
	 * width.
	 */
	private class lineWidthComboActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent actionEvent)
		{
			// Index 0 to 3 maps to width 1 to 4; for example, index 1 gives 2 pixels.
			int selectedWidth = ((JComboBox)actionEvent.getSource()).getSelectedIndex() + 1;
			lineSamplePanel.setLineWidth(selectedWidth);
			currentLineWidth = selectedWidth;
		}
	}
}
