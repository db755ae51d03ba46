/*
 * Stand-in for the application server's JSP runtime (no registry serves it): superclass of a
 * compiled JSP page. It runs the page as a servlet (init -> jspInit -> _jspInit, service ->
 * _jspService, destroy -> jspDestroy -> _jspDestroy) and, where no web container has set the
 * default JspFactory yet, sets Jasper's (tomcat-embed-jasper), which does the page-context work.
 */
package com.ibm.ws.jsp.runtime;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.HttpJspPage;
import javax.servlet.jsp.JspFactory;

public abstract class HttpJspBase extends HttpServlet implements HttpJspPage {

    private static final long serialVersionUID = 1L;

    static {
        if (JspFactory.getDefaultFactory() == null) {
            try {
                JspFactory.setDefaultFactory((JspFactory) Class.forName("org.apache.jasper.runtime.JspFactoryImpl")
                    .getConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new ExceptionInInitializerError("no JspFactory: put tomcat-embed-jasper on the class path (" + e + ")");
            }
        }
    }

    public final void init(ServletConfig config) throws ServletException {
        super.init(config);
        jspInit();
        _jspInit();
    }

    public final void destroy() {
        jspDestroy();
        _jspDestroy();
    }

    public final void service(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        _jspService(request, response);
    }

    public void jspInit() {
    }

    public void _jspInit() {
    }

    public void jspDestroy() {
    }

    protected void _jspDestroy() {
    }

    public abstract void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException;
}
