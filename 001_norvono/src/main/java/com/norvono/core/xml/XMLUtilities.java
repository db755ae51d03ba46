/*
 * Serializes a DOM Document to a Writer or String by running it through an identity Transformer,
 * one built without a stylesheet, which copies the tree to the output unchanged. Each thread
 * lazily builds and keeps its own TransformerFactory and cached transformer in ThreadLocals, so
 * threads never share an instance. Transform failures surface as unchecked RuntimeExceptions.
 */
package com.norvono.core.xml;

import com.norvono.core.text.TextUtilities;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class XMLUtilities {

    private static final ThreadLocal<TransformerFactory> FACTORY = new ThreadLocal<>();

    private static final ThreadLocal<Transformer> IDENTITY_TRANSFORMERS = new ThreadLocal<>();

    private XMLUtilities() {
        // only static methods
    }

    public static String xmlEscape(final String rawdata) {
        return TextUtilities.xmlEscape(rawdata);
    }

    /**
     * Builds the factory on a thread's first call; later calls on that thread return the same
     * instance.
     */
    private static TransformerFactory getTransformerFactory() {
        TransformerFactory ret = FACTORY.get();

        if (ret == null) {
            ret = TransformerFactory.newInstance();

            FACTORY.set(ret);
        }

        return ret;
    }

    /**
     * Not cached: every call returns a new transformer that the caller owns alone.
     */
    public static Transformer newIdentityTransformer() throws TransformerConfigurationException {
        final TransformerFactory factory = getTransformerFactory();

        return factory.newTransformer();
    }

    /**
     * Unlike newIdentityTransformer, reuses one transformer per thread across repeated
     * writeDocument calls.
     */
    private static Transformer getIdentityTransformer() throws TransformerConfigurationException {
        Transformer transformer = IDENTITY_TRANSFORMERS.get();

        if(transformer == null) {
            transformer = newIdentityTransformer();

            IDENTITY_TRANSFORMERS.set(transformer);
        }

        return transformer;
    }


    public static void writeDocument(final Document doc, final Writer out) throws IOException {
        if ((doc == null) || (out == null)) {
            throw new NullPointerException("Neither the specified document now the writer may be null.  "
                    + "document=[ " + doc + " ], writer=[ " + out + " ]");
        }

        /* Copy the XML document into the writer. */
        final DOMSource source = new DOMSource(doc);
        final StreamResult result = new StreamResult(out);

        try {
            // Fetched inside the try so configuration failures are wrapped like transform
            // failures.
            final Transformer idenTrans = getIdentityTransformer();

            idenTrans.transform(source, result);
        } catch (TransformerException TE) {
            // Wrapping keeps IOException the method's only declared checked exception.
            throw new RuntimeException(TE);
        }
    }

    public static String documentToString(final Document doc) {
        final StringWriter out = new StringWriter();

        try {
            writeDocument(doc, out);

            out.flush();
        } catch (IOException IOE) {
            // The checked IOException from writeDocument is rethrown unchecked, so callers need no
            // handler.
            throw new RuntimeException(IOE);
        }

        return out.toString();
    }
}
