/*
 * Stand-in for Java Web Start's JNLP API (gone from the JDK, served by no registry): the code
 * base the program came from and showing a document in the browser.
 */
package javax.jnlp;

import java.net.URL;

public interface BasicService {

    URL getCodeBase();

    boolean showDocument(URL url);
}
