/*
 * Stand-in for Java Web Start's JNLP API (gone from the JDK, served by no registry): thrown
 * when a service is asked for that this runtime does not offer.
 */
package javax.jnlp;

public class UnavailableServiceException extends Exception {

    private static final long serialVersionUID = 1L;

    public UnavailableServiceException(String message) {
        super(message);
    }
}
