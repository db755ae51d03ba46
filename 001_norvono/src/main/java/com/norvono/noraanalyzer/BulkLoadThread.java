/*
 * Reads a file in chunks of up to 10240 characters. Each complete entity block, from an opening to
 * a closing UMF_ENTITY tag in either upper or lower case, is passed as text to the entity home
 * together with the app state's data source. Text after the last closing tag is kept and joined
 * with the next chunk, so an entity split across reads is still cut out whole. At the end, or on
 * any exception, the thread fires "bulkLoadStatus" on the component to dismiss the progress
 * dialog, then shows either a success message or the error. The reader is closed in every case.
 */
package com.norvono.noraanalyzer;

import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.entity.EntityHome;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class BulkLoadThread extends Thread {

    private static Logger logger = Logger.getLogger(BulkLoadThread.class.getName());
    private File file;
    private JComponent component;

    public BulkLoadThread(File file, JComponent component) {
        this.file = file;
        this.component = component;
    }

    @Override
    public void run() {
        BufferedReader reader = null;
        try {
            AppState state = AppState.getInstance();
            ServiceLocator locator = ServiceLocator.getInstance();
            EntityHome entityHome = locator.getEntityHome();
            char[] buffer = new char[10240];
            StringBuffer stringBuffer = new StringBuffer();

            reader = new BufferedReader(new FileReader(file));
            // read returns -1 only at end of file and may return fewer than 10240 characters.
            int charsRead = reader.read(buffer, 0, 10240);
            while (charsRead  != -1) {
                stringBuffer.append(buffer, 0, charsRead);
                // Upper-case and lower-case tags are both looked for; whichever comes first is used.
                int start = firstIndexOf(stringBuffer, "<UMF_ENTITY>", "<umf_entity>");
                int end = firstIndexOf(stringBuffer, "</UMF_ENTITY>", "</umf_entity>");
                while (end > 0) {
                    // 13 is the length of both closing tags, so end moves just past the tag. For
                    // "<UMF_ENTITY>a</UMF_ENTITY>x", start is 0, the tag is found at 13, end
                    // becomes 26, and "x" is carried over.
                    end += 13;
                    // If a closing tag has no opening tag before it, start is -1 or greater than
                    // end. substring then throws, and the load ends in the catch below.
                    String entityXml = stringBuffer.substring(start, end);
                    entityHome.create(state.getDataSource(), entityXml);
                    if (logger.isLoggable(Level.FINE)) logger.fine(entityXml);
                    // Only the text after the entity is kept, so the next search starts fresh.
                    // Text between entities is skipped, because the next cut begins at its opening
                    // tag.
                    String subString = stringBuffer.substring(end);
                    stringBuffer.setLength(0);
                    stringBuffer.append(subString);
                    start = firstIndexOf(stringBuffer, "<UMF_ENTITY>", "<umf_entity>");
                    end = firstIndexOf(stringBuffer, "</UMF_ENTITY>", "</umf_entity>");
                }
                charsRead = reader.read(buffer, 0, 10240);
                
            }

            // The old value 1 and new value 2 differ, so the change is actually delivered. It is
            // fired before the message so the progress dialog closes first.
            component.firePropertyChange("bulkLoadStatus", 1, 2);
            AppState.getInstance().showMessageDialog(NoraAnalyzerApp.getInstance(),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("AllDataLoadedIntoPipeline"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("BulkLoad"),
                    JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception e) {
            // This is fired on failure as well, so the modal dialog still closes.
            component.firePropertyChange("bulkLoadStatus", 1, 2);
            logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
            AppState.getInstance().handleError(
                NoraAnalyzerApp.getInstance(),
                e.getLocalizedMessage(),
                ResourceBundle.getBundle("resource/easVisualizer").getString("BulkLoadError"),
                JOptionPane.ERROR_MESSAGE);
        } finally {
            try {
                if (reader != null) reader.close();
            } catch (IOException e) {}
        }
    }

    /**
     * Returns whichever of the two tags occurs first, or -1 if neither occurs. For upper=5 and
     * lower=3 it returns 3; for upper=3 and lower=-1 it returns 3; for upper=-1 it returns lower.
     */
    private static int firstIndexOf(StringBuffer sb, String upperTag, String lowerTag) {
        int upper = sb.indexOf(upperTag);
        int lower = sb.indexOf(lowerTag);
        if (upper == -1 || (lower != -1 && lower < upper)) {
            return lower;
        }
        return upper;
    }
}
