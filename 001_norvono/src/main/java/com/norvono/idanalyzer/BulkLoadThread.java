/*
 * Streams a file of entity XML into the pipeline on a background thread, one complete entity at a
 * time. The file is read in fixed-size chunks into a growing buffer, and each finished entity is
 * cut out and passed to the entity home under the current data source name. A preference listener
 * keeps that name current while the load runs. Whether the load succeeds or fails, a
 * "bulkLoadStatus" change is fired on the calling component, and then a message or error dialog is
 * shown.
 */
package com.norvono.idanalyzer;

import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.entity.EntityHome;
import com.norvono.viscontainer.preferences.AppPreferences;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * BulkLoadThread class.
 * <p>
 * This class contains the logic to load entities in the pipeline.
 */
public class BulkLoadThread
        extends Thread {

    /** Logger **/
    private static Logger logger
            = Logger.getLogger(BulkLoadThread.class.getName());

    /**
     * Component that receives the status event and owns the result dialogs.
     */
    private JComponent component;
    private File file;
    private AppPreferences appPrefs;
    /**
     * Written by the preference listener and read by this thread, so volatile makes each create
     * call see the latest name.
     */
    private volatile String dataSourceName;

    
    /**
     * Bulk Load Thread class constructor
     * 
     * @param fileInput the file where entities are located
     * @param parentComponent the component calling this class
     */
    public BulkLoadThread(File fileInput, JComponent parentComponent ) {
        super();
        file=fileInput;
        component=parentComponent;
    }

    /**
     * Load a list of entities specified in a XML file in the pipeline.
     */
    public void run( ) {
        BufferedReader br = null;
        DataSourceNameChangeListener dsListener = null;
       
        try { 
            // The listener is registered before the first read so that a rename made during the
            // load is not missed. The finally block removes it.
            appPrefs = AppPreferences.getInstance();
            dsListener = new DataSourceNameChangeListener();
            appPrefs.addPropertyChangeListener("dataSourceName", dsListener);
            dataSourceName = appPrefs.getProperty("dataSourceName");

            // obtain entity home
            EntityHome entityHome
                    = ServiceLocator.getInstance().getEntityHome();
            // Chunks of 10240 characters may split a tag. Unfinished text therefore stays in
            // tempBatchUnit until the next read completes it. Text still unfinished at end of file
            // is never sent.
            char[] buff = new char[10240];
            StringBuffer tempBatchUnit = new StringBuffer();
            br = new BufferedReader( new FileReader( file ) );
            int row = br.read( buff, 0, 10240 );
            while ( row != -1 ) {
                tempBatchUnit.append(buff, 0, row);
                // The upper-case tag is searched first. The lower-case form is tried only when no
                // upper-case tag is found in the buffer.
                int entityStart = tempBatchUnit.indexOf("<UMF_ENTITY>");
                if(entityStart == -1){
                	entityStart = tempBatchUnit.indexOf("<umf_entity>");
                }
                int entityEnd = tempBatchUnit.indexOf("</UMF_ENTITY>");
                if(entityEnd == -1){
                	entityEnd = tempBatchUnit.indexOf("</umf_entity>");
                }

                // For the buffer "<UMF_ENTITY>a</UMF_ENTITY><UMF", the start is 0 and the end is
                // 13. The entity is substring(0, 26), and "<UMF" is kept for the next chunk.
                while ( entityEnd > 0 ) {
                    // pull out the entity (13 is the length of the end tag)
                    String entityPortion
                            = tempBatchUnit.substring(entityStart,
                                                      entityEnd
                                                      + 13);

                    // remove the sent entity
                    String leftOver = tempBatchUnit.substring( entityEnd
                                                               + 13);
                    // Anything before the start tag is dropped together with the sent entity.
                    tempBatchUnit.setLength( 0 );
                    tempBatchUnit.append( leftOver );

                    // send it to loader
                    entityHome.create( dataSourceName, entityPortion );
                    logger.finest(entityPortion);
                    
                    // The search runs again on the shortened buffer, because one chunk can hold
                    // several entities.
                    entityStart = tempBatchUnit.indexOf("<UMF_ENTITY>");
                    if(entityStart == -1){
                    	entityStart = tempBatchUnit.indexOf("<umf_entity>");
                    }
                    entityEnd = tempBatchUnit.indexOf("</UMF_ENTITY>");
                    if(entityEnd == -1){
                    	entityEnd = tempBatchUnit.indexOf("</umf_entity>");
                    }
                }
                
                row = br.read( buff, 0, 10240 );
            } 
            // The old and new values differ so that the change event is actually delivered to
            // listeners such as the progress dialog.
            component.firePropertyChange("bulkLoadStatus", 1, 2);
            AppState.getInstance().showMessageDialog(component,
                                                     ResourceBundle.getBundle("resource/easVisualizer")
                                                     .getString("AllDataLoadedIntoPipeline"),
                                                     ResourceBundle.getBundle("resource/easVisualizer")
                                                     .getString("BulkLoad"),
                                                     JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception ecp) {
            // The failure path fires the same event, so waiting listeners are released before the
            // error dialog is shown.
            component.firePropertyChange("bulkLoadStatus", 1, 2);
            logger.log(Level.SEVERE, ecp.getMessage(), ecp);
            AppState.getInstance().handleError(component,
                                               ResourceBundle.getBundle("resource/easVisualizer")
                                               .getString("ErrorAccessingThePipeline"),
                                               ResourceBundle.getBundle("resource/easVisualizer")
                                               .getString("BulkLoadError"),
                                               JOptionPane.ERROR_MESSAGE);
        } finally {
            // dsListener is null only if the code failed before it was created, and in that case
            // nothing was registered.
            if ( dsListener != null )
                appPrefs.removePropertyChangeListener("dataSourceName", dsListener);
            try {
                if ( br != null )
                    br.close( );
            } catch ( IOException e ) {
                // do nothing
            }
        }
    }

    /**
     * Inner class, so it writes the enclosing thread's dataSourceName directly.
     */
    private class DataSourceNameChangeListener implements PropertyChangeListener {

        public void propertyChange(PropertyChangeEvent evt) {
            dataSourceName = (String)evt.getNewValue();
        }
    }
}
