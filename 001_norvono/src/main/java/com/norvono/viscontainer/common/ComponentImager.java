package com.norvono.viscontainer.common;

import com.norvono.swing.Utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

/**
 * Renders Swing components into images, with an optional centered title band above, and saves them
 * as PNG.
 */
public class ComponentImager
{
	/**
	 * Returns null when comp is null or has zero width or height. A non-null title adds a band of
	 * the font height plus 50 px above the component. For example, a font height of 17 gives a 67
	 * px band.
	 */
	public static BufferedImage getImageFromComponent(JComponent comp, String title)
	{
	    BufferedImage returnImage = null;
	    int titleBarHeightInPixels = 0;
	    Font titleFont = null;
	    FontMetrics fontMetrics = null;
	    
	    // If we have a title for the image then determine it's height
	    if (title != null)
	    {
	    	titleFont = new JLabel().getFont().deriveFont(Font.BOLD, 14f);
	    	fontMetrics = new JLabel().getFontMetrics(titleFont);
	    	titleBarHeightInPixels = fontMetrics.getHeight() + 50;
	    }
	    
	    if (comp != null && comp.getWidth() > 0 && comp.getHeight() > 0)
	    {
	        // We can create an image, so do so and return it.
	    	int height = comp.getHeight() + titleBarHeightInPixels;
	        // TYPE_INT_BGR has no alpha. Pixels start black, so without a title, areas the
	        // component does not paint stay black.
	        returnImage = new BufferedImage(comp.getWidth(), height, BufferedImage.TYPE_INT_BGR);
	        Graphics2D graphics = returnImage.createGraphics();
	        
	        // Now is there a title for this image ?
	        if (title != null)
		    {
		    	// First determine it's width
		    	int width = (int)fontMetrics.getStringBounds(title, graphics).getWidth();
		    	
		    	// Create a rectangle which will cover the entire image with a white rectangle
		    	graphics.setColor(Color.WHITE);
		    	// The white fill covers the whole image, title band included, before the component
		    	// is painted.
		    	graphics.fillRect(0, 0, comp.getWidth(), height);
		    	graphics.setColor(Color.BLACK);
		    	
		    	// Now add the string to the image
		    	graphics.setFont(titleFont);
		    	graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		    	// Centered horizontally, with the baseline at half the band height. For a 400 px
		    	// component, a 100 px title and a 67 px band, it is drawn at x=150, y=33.
		    	graphics.drawString(title, comp.getWidth()/2 - width/2, titleBarHeightInPixels/2);
		    	graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		    	
		    	// And translate the graphics along the y-axis so the component will appear correctly 
		    	graphics.translate(0, titleBarHeightInPixels); 
		    }
	
	        // Paint the component and dispose of the graphics object
	        comp.paint(graphics);
	        comp.paintComponents(graphics);
	        graphics.dispose();
	    }
	    
	    return returnImage;
	}

	/**
	 * Construct a PNG Image from the given JComponent, and write it to the specified File.
	 * 
	 * @param comp - the JComponent to turn into an image
	 * @param file - the File that the image will be saved to
	 * @param title - the title to be placed on the image
	 * @throws IOException
	 */
	public static void saveComponentImageAsPng(JComponent comp, File file, String title) throws IOException
	{
		// Nothing is written, and no error is raised, when there is no image.
		BufferedImage image = getImageFromComponent(comp, title);
		if (image != null)
		    ImageIO.write(image, "png", file);
	}

	/**
	 * Construct a PNG Image from the given JComponent, and write it to the specified File.
	 * 
	 * @param comp - the JComponent to turn into an image
	 * @param filepath - the path of the file that the image will be saved to
	 * @param title - the title to be placed on the image
	 * @throws IOException
	 */
	public static void saveComponentImageAsPng(JComponent comp, String filepath, String title) throws Exception, IOException, NullPointerException
	{
		// A null filepath makes the File constructor throw NullPointerException.
		saveComponentImageAsPng(comp, new File(filepath), title);
	}

	/**
	 * Create a PNG Image from the given JComponent, and write it to the 
	 * file the user chooses.
	 * 
	 * @param comp    -
	 *            The JComponent to turn into an image
	 * @param parent  - 
	 * 			  The parent component for the JFileChooser
	 * @param title    - 
	 *            The title to be placed on the image
	 * @return -
	 *            If true then the graph was saved successfully, else false.
	 * @throws IOException
	 */
	public static boolean saveComponentImageAsPng(JComponent comp, Component parent, String title) throws IOException
	{
		boolean success 	   = false;
		ComponentImager imager = new ComponentImager();
		// ImagerFileChooser is an inner class, so it needs an enclosing instance.
		ImagerFileChooser fileChooser = imager.new ImagerFileChooser();
		
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fileChooser.setMultiSelectionEnabled(false);
		
		fileChooser.setFileFilter(new FileFilter()
		{
			public String getDescription()
			{
				try
		    	{
		    		return ResourceBundle.getBundle("resource/easVisualizer").getString("PNGFileFilter");
		    	}
		    	catch(Exception e)
		    	{
		    		return "PNG files (*.png)";
		    	}
			}

			public boolean accept(File f)
			{
				// Accepts any name ending in "png" in any case, for example "chart.png" or
				// "chart.PNG".
				if (f.isDirectory() || f.getName().toUpperCase().endsWith("PNG") == true)
					return true;
				else
					return false;
			}
		});
	    	
		int retVal = fileChooser.showSaveDialog(parent);
		
		if (retVal == JFileChooser.APPROVE_OPTION)
		{
			File outputFile = fileChooser.getSelectedFile();
			
			if (outputFile != null)
			{
				// success is set only after the write returns. An IOException propagates and
				// leaves the result unset.
				saveComponentImageAsPng(comp, outputFile, title);
				success = true;
			}
		}
		
		return success;
	}

	/**
	 * This is a custom file chooser that will make sure that the output file
	 * has the PNG filename extension.
	 */
	private class ImagerFileChooser extends JFileChooser
	{
		public ImagerFileChooser()
		{
			super();
		}
         
		/**
         * @see
         * javax.swing.JFileChooser#approveSelection()
         */ 
        public void approveSelection()
        {
        	File outputFile = getSelectedFile();
        	if (outputFile != null)
        	{
        		// The user could have typed in the  
        		// String "PNG" for the directory 
        		if (outputFile.getName().equalsIgnoreCase("PNG"))
        			return ;
        		
        		String fc = outputFile.getAbsolutePath();
                // Appends ".png" when the path does not end in PNG, for example "chart" becomes
                // "chart.png".
                if (!fc.toUpperCase().endsWith("PNG"))
                        outputFile = new File(fc + ".png");
        	}
                
            // The extended name is stored, so getSelectedFile later returns the name with ".png".
            setSelectedFile(outputFile);

            if (outputFile.exists())
            {
	            StringBuffer buffer = new StringBuffer();
	            buffer.append( MessageFormat.format(Utilities.getNLS("FileAlreadyExists"),outputFile.toString()) );
	            buffer.append("\n\n");
	            buffer.append(Utilities.getNLS("IfYouContinueThisFileWillBeOverwritten") + "  ");
	            buffer.append(Utilities.getNLS("DoYouWantToContinue"));
	                
	            String[] options = {Utilities.getNLS("Yes") ,Utilities.getNLS("No")};
	            // The default button is "No". Choosing No or closing the prompt leaves the chooser
	            // open without approving.
	            int retValue = JOptionPane.showOptionDialog(null, buffer.toString(), Utilities.getNLS("Warning"), 
	                                                        JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, 
	                                                        null, options, options[1]);
	                
	            if (retValue == JOptionPane.YES_OPTION)
	                super.approveSelection();
            }
            else
            {
            	super.approveSelection();
            }
        }

	}
}
