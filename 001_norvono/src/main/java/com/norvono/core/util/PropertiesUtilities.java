package com.norvono.core.util;

import com.norvono.core.text.TextUtilities;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * Provides extensions to the <code>Properties</code> API.
 * 
 */
public final class PropertiesUtilities {

    private PropertiesUtilities() {

        // Do nothing.
    }

    /**
     * Given a map, uses the specified base key to pull properties
     * sequentially and parse them out.  Base key should be specified
     * without the period, eg, with common key prefixing would be "foo.bar"
     * and the counter will start at 1 and be incremented by one between
     * each lookup.
     * 
     * @param props the map containing foo.bar.1, foo.bar.2, etc.
     * @param baseKey the base key, eg, foo.bar
     * @return a properties object
     * @throws NullPointerException if either of the provided parameters are
     *         null.
     */
    public static Properties getSubProperties(Map props, String baseKey)
            throws NullPointerException {

        // Null arguments are rejected up front, so an empty map is the only way to get a null
        // result without an exception.
        if (props == null || baseKey == null) {

            throw new NullPointerException("Neither "
                    + "of the specified parameters may be null.");
        }

        try {

            boolean done = false;

            ByteArrayOutputStream outStream = null;
            OutputStreamWriter outWriter = null;
            PrintWriter writer = null;
            Properties ret = null;

            // Scanning stops at the first missing index, so a gap truncates the result: with
            // foo.bar.1, foo.bar.2 and foo.bar.4 present, only the first two are read. If
            // foo.bar.1 is absent, the method returns null rather than an empty object.
            for (int i = 1; !done; i++) {

                // Each value must be a String or this cast throws ClassCastException.
                String curProp = (String) props.get(baseKey + "." + i);

                if (curProp == null) {

                    done = true;

                } else {

                    // The streams are created lazily, so the null writer after the loop means no
                    // values were found.
                    if (writer == null) {

                        outStream = new ByteArrayOutputStream(2 * 1024);
                        // ISO-8859-1 matches what Properties.load(InputStream) reads. Characters
                        // outside that charset are written by the encoder as '?'.
                        outWriter = new OutputStreamWriter(outStream,
                                "ISO-8859-1");
                        writer = new PrintWriter(outWriter);
                    }

                    // Each value becomes one line of properties-file text, so a value such as
                    // "host=example" yields the key host. A value containing a line terminator
                    // splits into several lines.
                    writer.println(curProp);
                }
            }

            if (writer != null) {

                // Flushing from the outermost writer inward pushes the encoder's buffered bytes
                // into the byte array before it is read. Skipping this can lose the tail of the
                // text.
                writer.flush();
                outWriter.flush();
                outStream.flush();

                byte[] data = outStream.toByteArray();
                ByteArrayInputStream inStream = new ByteArrayInputStream(data);

                ret = new Properties();
                ret.load(inStream);
            }

            return ret;

        } catch (IOException IOE) {

            throw new RuntimeException("Received an I/O exception from "
                    + "in-memory streams.", IOE);
        }
    }

    /**
     * Given a string with the text of the name-value pairs, parses them out
     * into a fresh properties object and then returns that.  If a null
     * String parameter is specified, it will return null.  If a valid String
     * parameter is specified, this will not return null.
     * 
     * @param text the name-value pairs in the parseTokens format
     * @param trim if true, name-value pairs will be trimmed of spaces
     * @return a properties object containing those name-value pairs
     */
    public static Properties parseProperties(String text, boolean trim) {

        if (text == null) {
            return null;
        }

        // We tokenize on the commas and then write the tokens one per line
        // so that they can be consumed as if they came from a properties
        // file.

        String[] toks = TextUtilities.parseTokens(text, ',', '~');

        try {

            // The capacity is only an initial size hint; the buffer grows as needed.
            ByteArrayOutputStream outStream = new ByteArrayOutputStream(
                    text.length() * 2);

            OutputStreamWriter outWriter = new OutputStreamWriter(
                    outStream, "ISO-8859-1");

            PrintWriter writer = new PrintWriter(outWriter);

            for (int i = 0; i < toks.length; ++i) {
                writer.println(toks[i]);
            }

            writer.flush();
            outWriter.flush();
            outStream.flush();

            byte[] data = outStream.toByteArray();
            ByteArrayInputStream inStream = new ByteArrayInputStream(data);

            Properties props = new Properties();
            props.load(inStream);

            // Properties.load already strips leading whitespace from keys and values, so trimming
            // mainly removes trailing whitespace. Keys that differ only by that whitespace
            // collapse into one entry, and whichever is iterated last wins.
            if (trim) {

                Properties newProps = new Properties();

                Iterator iterator = props.entrySet().iterator();

                while (iterator.hasNext()) {

                    Map.Entry entry = (Map.Entry) iterator.next();
                    String name = (String) entry.getKey();
                    String value = (String) entry.getValue();

                    if (value == null) {

                        newProps.put(name.trim(), value);

                    } else {

                        newProps.put(name.trim(), value.trim());
                    }
                }

                props = newProps;
            }

            return props;

        } catch (IOException IOE) {

            throw new RuntimeException("Received an I/O exception from "
                    + "in-memory streams.", IOE);
        }
    }

    /**
     * Given a properties object, will extract it out to a string containing
     * newline delineated name-value pairs and return that.
     * 
     * @param props the properties object to stringify.
     * @return the stringified properties object.
     */
    public static String propertiesToString(Properties props) {

        try {

            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            props.store(outStream, null);

            byte[] data = outStream.toByteArray();

            return new String(data, "ISO-8859-1");

        } catch (IOException IOE) {

            throw new RuntimeException(
                    "Exception occurred which should be impossible.", IOE);
        }
    }

    /**
     * Pulls out all of the values for the specified base key as if the keys
     * were sequenced, starting at 1.  Eg, with baseKey "foo.bar", keys of
     * "foo.bar.1" through "foo.bar.N" will be parsed out until a key in that
     * sequence is not found.  If no values were found, will return null.  If
     * the number and positions of values are not sequential then there's
     * possible issues.  It's also possible for unexpected issues to arise if
     * the map being parsed contains keys which are like the specified baseKey
     * argument.
     * 
     * @param props the map of properties to parse.
     * @param baseKey the base key into the sequenced keys.
     * @return the values derived from the keys.
     * @throws NullPointerException if either the properties or baseKey are
     *         null.
     */
    public static String[] getSequencedValues(Map props, String baseKey)
            throws NullPointerException {

        return getSequencedValues(props, baseKey, 1);
    }

    /**
     * Pulls out all of the values for the specified base key as if the keys
     * were sequenced, starting at idx.
     * 
     * @param props the properties map to parse.
     * @param baseKey the base key into the sequenced keys.
     * @param idx the index to start parsing at; eg, 0 or 1 are expected
     *        values.
     * @return the values derived from the keys.
     * @throws NullPointerException if either the properties or baseKey are
     *         null.
     * 
     * @see #getSequencedValues(Map, String)
     */
    public static String[] getSequencedValues(Map props,
            String baseKey, int idx) throws NullPointerException {

        if (props == null || baseKey == null) {

            throw new NullPointerException("Neither the properties nor "
                    + "the base key may be null.  "
                    + "baseKey=[ " + baseKey + " ], "
                    + "props=[ " + props + " ]");
        }

        int count = 0;

        // The count comes from containsKey, while the copy loop below stops at the first null from
        // get. Both stop at the first missing index.
        for (int i = idx; props.containsKey(baseKey + "." + i); i++) {

            count++;
        }

        if (count == 0) {
            return null;
        }

        String[] ret = new String[count];

        String curVal = null;

        // Index i - idx maps the first key to slot 0: with idx 0, foo.bar.0 fills ret[0].
        for (int i = idx; (curVal = (String) props.get(baseKey
                + "." + i)) != null; i++) {

            ret[i - idx] = curVal;
        }

        return ret;
    }

    /**
     * Given a properties map, returns a string array containing all of the
     * values having a key which starts with the specified prefix.  If the
     * props map or the prefix is null, will throw a null pointer exception.
     * If no matching values were found, will return null.
     * 
     * @param props the properties to parse.
     * @param prefix the prefix to match against.
     * @return the values of all entries in the map with keys prefixed by
     *         the specified prefix.
     * @throws NullPointerException if either the props map or the prefix is
     *         null.
     */
    public static String[] getPrefixedValues(Map props, String prefix)
            throws NullPointerException {

        if (props == null || prefix == null) {

            throw new NullPointerException("Neither the properties nor "
                    + "the prefix may be null.  "
                    + "prefix=[ " + prefix + " ], "
                    + "props=[ " + props + " ]");
        }

        // The array is sized in a first pass, so the map must not change between the two passes.
        // An empty prefix matches every key.
        int count = 0;

        Iterator it = props.keySet().iterator();
        while (it.hasNext()) {

            String key = (String) it.next();

            if (key.startsWith(prefix)) {

                count++;
            }
        }

        if (count == 0) {
            return null;
        }

        String[] ret = new String[count];

        it = props.entrySet().iterator();
        int i = 0;
        while (it.hasNext()) {

            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            String val = (String) entry.getValue();

            if (key.startsWith(prefix)) {

                // Values come out in map iteration order, not in key order.
                ret[i++] = val;
            }
        }

        return ret;
    }

    /**
     * Given a properties map, returns a map of all the entries whose keys
     * start with the prefix and are longer than it, with the prefix removed
     * from the keys.  If no keys matched the prefix, then the map will be
     * empty.
     * 
     * @param props the properties map to process.
     * @param prefix the prefix to parse out.
     * @return the properties map parsed.
     * @throws NullPointerException if either the props or prefix are null.
     * 
     * @see #getPrefixedProperties(Properties, String, boolean)
     */
    public static Properties getPrefixedProperties(
            Properties props, String prefix) {

        return getPrefixedProperties(props, prefix, true);
    }

    /**
     * Given a properties map, returns a map of all the entries whose keys
     * start with the prefix and are longer than it, with the prefix removed
     * from the keys.  If no keys matched the prefix, then the map will be
     * empty.  If the removePrefix flag is specified to false, will not remove
     * the prefix.
     * 
     * @param props the properties map to process.
     * @param prefix the prefix to parse out.
     * @param removePrefix if false the prefix is not removed from keys.
     * @return the properties map parsed.
     * @throws NullPointerException if either the props or prefix are null.
     */
    public static Properties getPrefixedProperties(
            Properties props, String prefix, boolean removePrefix) {

        Properties ret = null;

        // The extra 1 requires a matching key to be strictly longer than the prefix, so a key
        // equal to the prefix is skipped.
        int prefixLen = prefix.length() + 1;

        ret = new Properties();

        // Only entries held directly are seen; defaults of props are not included.
        Iterator it = props.entrySet().iterator();

        while (it.hasNext()) {

            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            String val = (String) entry.getValue();

            if (key.length() < prefixLen) {
                continue;
            }

            if (key.startsWith(prefix)) {

                if (removePrefix) {
                    // Exactly the prefix is removed, so no separator is dropped: prefix "db" and
                    // key "db.url" give ".url".
                    key = key.substring(prefixLen - 1);
                }

                ret.setProperty(key, val);
            }
        }

        return ret;
    }
}
