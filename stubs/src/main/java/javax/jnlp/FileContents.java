/*
 * Stand-in for Java Web Start's JNLP API (gone from the JDK, served by no registry): the
 * contents of one muffin, at most getMaxLength() bytes.
 */
package javax.jnlp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface FileContents {

    long getLength() throws IOException;

    long getMaxLength() throws IOException;

    InputStream getInputStream() throws IOException;

    /** overwrite true writes from the start of the contents, false appends to them. */
    OutputStream getOutputStream(boolean overwrite) throws IOException;
}
