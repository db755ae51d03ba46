package com.norvono.common;

import java.io.File;
import java.util.ResourceBundle;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for validation output files: directories, and files ending in .log or
 * .txt (in any case), the endings the UMF validator writes.
 */
public class LogFileFilter extends FileFilter
{
    public boolean accept(File f)
    {
        // Directories are accepted so the chooser can navigate into them.
        if (f.isDirectory())
        {
            return true;
        }
        String name = f.getName().toLowerCase();
        return name.endsWith(".log") || name.endsWith(".txt");
    }

    public String getDescription()
    {
        return ResourceBundle.getBundle("resource/easVisualizer").getString("LogFileFilterDesc");
    }
}
