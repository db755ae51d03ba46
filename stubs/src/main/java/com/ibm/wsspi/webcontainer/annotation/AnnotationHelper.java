/*
 * Stand-in for the application server's web container SPI (no registry serves it): the
 * injection helper of one web application, which a compiled JSP page keeps for its tag handlers.
 * No page here uses tag handlers, so it has no members yet.
 */
package com.ibm.wsspi.webcontainer.annotation;

public class AnnotationHelper {

    AnnotationHelper() {
    }
}
