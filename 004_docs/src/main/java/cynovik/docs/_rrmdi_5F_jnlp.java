/*
 * Serves a Java Web Start (JNLP) descriptor that is built for each request. _jspService takes a
 * base URL from the request's scheme, host, port and context path. It gets a bootstrap port by
 * reading a properties page on the local server over loopback, and keeps that port in corbaPort
 * once a lookup returns it. It then writes fixed XML chunks with the escaped values placed between
 * them. _jspInit runs on the first request if the container has not already called it, and sets
 * the expression factory and annotation helper that the instance keeps.
 */
package cynovik.docs;

import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class _rrmdi_5F_jnlp extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation {

  /**
   * One shared factory for all requests; each request gets a PageContext from it, and the finally
   * block in _jspService always hands it back.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory =
          javax.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Nothing in this class assigns it, so getDependants returns null.
   */
  private static String _jspx_dependants[];

  private com.ibm.wsspi.webcontainer.annotation.AnnotationHelper _jspx_iaHelper;

  private static String _jspx_classVersion = new String("7.0.0.17");
  private static boolean _jspx_isDebugClassFile = false;

  /**
   * _jspService checks this flag, so a request that arrives before initialization runs _jspInit
   * first.
   */
  private boolean _jspx_isJspInited = false;

  /**
   * Bootstrap port shared by all requests on this instance. It stays null until a lookup returns a
   * BOOTSTRAP_ADDRESS property, and a page that answers without that key also leaves it null.
   */
  private String corbaPort = null;

  public String[] getDependants() {
    return _jspx_dependants;
  }

  public String getVersionInformation() {
    return _jspx_classVersion;
  }

  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }

  /**
   * Both lookups go through getServletConfig, so this needs the container to have set the servlet
   * config already.
   */
  public void _jspInit() {
  
          javax.el.ExpressionFactory tmpExprFactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
          this._el_expressionfactory = tmpExprFactory;

  
    com.ibm.wsspi.webcontainer.annotation.AnnotationHelperManager ahm = com.ibm.wsspi.webcontainer.annotation.AnnotationHelperManager.getInstance(getServletConfig().getServletContext());
    this._jspx_iaHelper = ahm.getAnnotationHelper();
    _jspx_isJspInited = true;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.http.HttpSession session = null;


    if (!_jspx_isJspInited){
      _jspInit();
    }



    try {
      response.setContentType("text/html");
      // The arguments in order are: no error page, a session, an 8192-char buffer and autoflush.
      // The page's output goes to this buffered writer instead of straight to the response.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                        null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

    // This replaces the text/html type set above. It still takes effect because nothing has been
    // written to the buffered output yet.
    response.setContentType("application/x-java-jnlp-file");
    response.setHeader("Cache-Control",null);
    response.setHeader("Set-Cookie",null);    
    response.setHeader("Vary",null);

    String baseURL;
    String contextPath;
    String serverName;
    String scheme;
    int serverPort;
    String bootstrapPort;

    contextPath = request.getContextPath();
    serverName = request.getServerName();
    scheme = request.getScheme();
    serverPort = request.getServerPort(); 
    baseURL = scheme + "://" + serverName + ":" + serverPort + contextPath;

    // Look up the bootstrap port from the local server, falling back to the default
    synchronized (this) {
      // A port found is kept per servlet instance and reused for every later request. Holding
      // the lock on this means concurrent first requests run only one lookup.
      if (corbaPort == null) {
        InputStream ins = null;
        try {
          // The local server is queried over loopback, using the same scheme as the incoming
          // request and the local port it arrived on. Its body is parsed as a Java properties file.
          ins = new URL(scheme, "127.0.0.1", request.getLocalPort(), "/was-webstart/websphere-ports.jsp").openConnection().getInputStream();
          Properties props = new Properties();
          // Properties.load reads key=value lines. If the page lacks the key, getProperty returns
          // null and the fallback port below is used.
          props.load(ins);
          corbaPort = props.getProperty("BOOTSTRAP_ADDRESS");	
        } catch (Exception e) {
          // Any failure, including a connection refusal or an unreadable body, only logs through
          // the servlet log. The request then goes on with the fallback port.
          log("The bootstrap port lookup failed (" + e + "); the next request tries it again");
        } finally {
          // Closing in finally frees the connection stream on success and on failure. A close
          // error is swallowed so it cannot replace the lookup's outcome.
          if (ins != null) {
            try {
              ins.close();
            } catch (Exception e) {
              // ignored
            }
          }
        }
      }
      // A failed lookup is not kept, so the fixed port is used only until a lookup answers.
      bootstrapPort = (corbaPort == null) ? "2809" : corbaPort;
    }

    // Template chunks and values alternate in a fixed order. baseURL fills the codebase and the
    // two config-file values, and serverName and bootstrapPort fill the corbaloc address and then the
    // separate host and port properties.
    out.write(_jsp_string1);
    // Each value is escaped because it lands inside a quoted attribute. serverName comes from the
    // request, and bootstrapPort may come from the remote page.
    out.print(xmlEscape(baseURL));
    out.write(_jsp_string2);
    out.print(xmlEscape(baseURL));
    out.write(_jsp_string3);
    out.print(xmlEscape(baseURL));
    out.write(_jsp_string4);
    // serverName, the single colon in _jsp_string5, then bootstrapPort make the host:port part of
    // the corbaloc:iiop address.
    out.print(xmlEscape(serverName));
    out.write(_jsp_string5);
    out.print(xmlEscape(bootstrapPort));
    out.write(_jsp_string6);
    out.print(xmlEscape(serverName));
    out.write(_jsp_string7);
    out.print(xmlEscape(bootstrapPort));
    out.write(_jsp_string8);
    } catch (Throwable t) {
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        // Clears the buffer only when output is buffered, so that partial descriptor XML is thrown
        // away before handlePageException reports the error.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // The exception is passed on only when a page context was obtained; otherwise it ends
        // here.
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else if (t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException)
      {
        ((com.ibm.ws.jsp.runtime.WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // This runs on every path, including when getPageContext failed and pageContext is still
      // null.
      _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Chunk 1 opens the document and stops inside the codebase attribute. Chunks 2 to 8 each start
   * by closing the quote of the value printed before them.
   */
  private static final char _jsp_string1[] = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<jnlp spec=\"1.0+\" codebase=\"".toCharArray();
  private static final char _jsp_string2[] = "\" href=\"docs/rrmdi.jnlp\">\n  <information>\n\n    <title>IBM InfoSphere Identity Insight Visualizer</title>\n\n    <vendor>IBM</vendor>\n\n    <homepage href=\"index.html\"/>\n\n    <description kind=\"one-line\">\n      IBM InfoSphere Identity Insight Visualizer\n    </description>\n\n    <description kind=\"short\">\n      IBM InfoSphere Identity Insight Visualizer\n    </description>\n\n    <icon href=\"images/icons/product_64X64.gif\"/>\n\n    <icon kind=\"splash\" href=\"images/VisSplash_v8.jpg\"/>\n\n    <offline-allowed/>\n\n  </information>\n  <security> \n    <all-permissions/> \n  </security>\n\n  <resources>\n    <j2se version=\"ibm-eas-j2ee-client-7_0_0_3\"\n        href=\"/was-webstart/jre-download.jnlp\"/>\n\n    <jar href=\"/was-webstart/jnlpjars/launcher/WebSphereClientLauncher.jar\"\n      main=\"true\"/>\n\n    <jar href=\"jnlpclientjars/eas-visualizer-client.jar\"/>\n    <jar href=\"jnlpclientjars/jgraph.jar\"/>\n    <jar href=\"jnlpclientjars/jgraphlayout.jar\"/>\n    <jar href=\"jnlpclientjars/jh.jar\"/>\n    <jar href=\"jnlpclientjars/ibm-infosphere-ii-wasext-client.jar\"/>\n\n    <property name=\"com.ibm.websphere.client.launcher.main\"\n        value=\"com.norvono.viscontainer.VisualizerDesktop\"/>\n\n    <property name=\"java.security.auth.login.config\"\n        value=\"".toCharArray();
  private static final char _jsp_string3[] = "/docs/wsjaas_client.conf\"/>\n\n    <property name=\"com.ibm.CORBA.ConfigURL\"\n        value=\"".toCharArray();
  private static final char _jsp_string4[] = "/docs/sas.client.props\"/>\n\n    <property name=\"com.ibm.CORBA.CommTrace\" value=\"false\"/>\n\n    <property name=\"java.naming.factory.initial\"\n      value=\"com.ibm.websphere.naming.WsnInitialContextFactory\"/>\n\n    <property name=\"java.naming.provider.url\"\n      value=\"corbaloc:iiop:".toCharArray();
  /**
   * The colon between host and port in the naming provider URL.
   */
  private static final char _jsp_string5[] = ":".toCharArray();
  private static final char _jsp_string6[] = "\"/>\n\n    <property name=\"com.norvono.app.easvisualizer.corba.host\"\n      value=\"".toCharArray();
  private static final char _jsp_string7[] = "\"/>\n\n    <property name=\"com.norvono.app.easvisualizer.corba.port\"\n      value=\"".toCharArray();
  private static final char _jsp_string8[] = "\"/>\n  </resources>\n\n  <application-desc main-class=\"com.ibm.websphere.client.launcher.ClientLauncher\">\n    <argument>-CCDcom.ibm.ssl.keyStore=${WAS_ROOT}/etc/DummyClientKeyFile.jks</argument>\n    <argument>-CCDcom.ibm.ssl.trustStore=${WAS_ROOT}/etc/DummyClientTrustFile.jks</argument>\n    <argument>-CCDcom.ibm.ssl.keyStoreType=JKS</argument>\n    <argument>-CCDcom.ibm.ssl.trustStoreType=JKS</argument>\n\n  </application-desc>\n</jnlp>\n\n".toCharArray();

/**
 * Values land inside double-quoted XML attributes, so all five predefined entities are replaced.
 * For example, a&b becomes a&amp;b. A null input gives null.
 */
private static String xmlEscape(String value) {
  if (value == null) {
    return null;
  }
  // The builder starts with the input's length as its capacity; it grows whenever an entity makes
  // the output longer.
  StringBuilder sb = new StringBuilder(value.length());
  for (int i = 0; i < value.length(); i++) {
    char c = value.charAt(i);
    switch (c) {
      case '&': sb.append("&amp;"); break;
      case '<': sb.append("&lt;"); break;
      case '>': sb.append("&gt;"); break;
      case '"': sb.append("&quot;"); break;
      case '\'': sb.append("&apos;"); break;
      default: sb.append(c);
    }
  }
  return sb.toString();
}

/**
 * Set in _jspInit; nothing else in this class reads it.
 */
private javax.el.ExpressionFactory _el_expressionfactory;
/**
 * Static and only ever null in this class.
 */
private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap = null;

}
