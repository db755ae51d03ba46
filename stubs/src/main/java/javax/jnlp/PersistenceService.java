/*
 * Stand-in for Java Web Start's JNLP API (gone from the JDK, served by no registry): small
 * files ("muffins") kept on the client under a URL of the code base.
 */
package javax.jnlp;

import java.io.IOException;
import java.net.URL;

public interface PersistenceService {

    int CACHED = 0;
    int TEMPORARY = 1;
    int DIRTY = 2;

    long create(URL url, long maxSize) throws IOException;

    FileContents get(URL url) throws IOException;

    void delete(URL url) throws IOException;

    void setTag(URL url, int tag) throws IOException;
}
