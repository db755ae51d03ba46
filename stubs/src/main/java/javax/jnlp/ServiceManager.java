/*
 * Stand-in for Java Web Start's JNLP API (gone from the JDK, served by no registry): hands out
 * the services of this runtime, javax.jnlp.BasicService and javax.jnlp.PersistenceService.
 *
 * Settings (system properties): jnlp.codebase, the code base URL (default
 * http://localhost:<norvono.server.port, default 9080>/db2rr/, the local server); jnlp.muffin.dir,
 * the folder muffins are kept in (default .norvono/muffins in the user's home).
 */
package javax.jnlp;

public final class ServiceManager {

    private static LocalServices services;

    private ServiceManager() {
    }

    public static synchronized Object lookup(String name) throws UnavailableServiceException {
        if (!"javax.jnlp.BasicService".equals(name) && !"javax.jnlp.PersistenceService".equals(name)) {
            throw new UnavailableServiceException(name);
        }
        if (services == null) {
            services = new LocalServices(System.getProperty("jnlp.codebase",
                "http://localhost:" + System.getProperty("norvono.server.port", "9080") + "/db2rr/"),
                System.getProperty("jnlp.muffin.dir",
                    System.getProperty("user.home") + java.io.File.separator + ".norvono" + java.io.File.separator + "muffins"));
        }
        return services;
    }
}
