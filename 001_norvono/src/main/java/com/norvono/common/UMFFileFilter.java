package com.norvono.common;

import java.io.File;
import java.util.ResourceBundle;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for UMF input files: directories, and files ending in .umf or .xml
 * (in any case).
 */
public class UMFFileFilter extends FileFilter
{
    public boolean accept(File f)
    {
        // Directories are accepted so the chooser can navigate into them.
        if (f.isDirectory())
        {
            return true;
        }
        String name = f.getName().toLowerCase();
        return name.endsWith(".umf") || name.endsWith(".xml");
    }

    public String getDescription()
    {
        return ResourceBundle.getBundle("resource/easVisualizer").getString("UMFFileFilterDesc");
    }
}
