package com.norvono.core.spi;

import com.norvono.core.util.PropertiesUtilities;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Decides which names a provider supports and derives their substitutes from
 * properties:
 * <pre>
 * support.1=(\w+)\.(\w+)      names supported (all when there is none)
 * exclude.1=SYS.*             names refused
 * pattern-mode=regex          or "wildcard" (* and ? become groups)
 * table-name.1=$2             substitute for key base "table-name" of
 *                             names matching support.1 ($n = group n)
 * </pre>
 * A key base without a value for the matching pattern gets the original name
 * if it is the principal substitute, otherwise null. The alias map renames the
 * key bases "support", "exclude" and "pattern-mode"; the short names are
 * accepted too.
 */
public class NamedServiceProviderSupport implements Serializable {

    private static final long serialVersionUID = 1L;

    public static interface Constants {
        public static final String SUPPORT_KEY_BASE = "support";
        public static final String EXCLUDE_KEY_BASE = "exclude";
        public static final String PATTERN_MODE_KEY = "pattern-mode";
        public static final String PATTERN_MODE_REGEX = "regex";
        public static final String PATTERN_MODE_WILDCARD = "wildcard";
    }

    private final Set substituteSet;
    private final Map aliasMap;
    private final String principalSubstitute;
    private boolean initialized;
    private Pattern[] supportPatterns;
    private Pattern[] excludePatterns;
    private Properties properties;

    public NamedServiceProviderSupport(Map aliasMap) {
        this(null, aliasMap, null);
    }

    public NamedServiceProviderSupport(Set substituteSet, Map aliasMap, String principalSubstitute) {
        this.substituteSet = (substituteSet == null) ? Collections.EMPTY_SET : substituteSet;
        this.aliasMap = (aliasMap == null) ? Collections.EMPTY_MAP : aliasMap;
        this.principalSubstitute = principalSubstitute;
    }

    private String alias(String keyBase) {
        String alias = (String) aliasMap.get(keyBase);
        return (alias == null) ? keyBase : alias;
    }

    public String getSupportKeyBase() {
        return alias(Constants.SUPPORT_KEY_BASE);
    }

    public String getExcludeKeyBase() {
        return alias(Constants.EXCLUDE_KEY_BASE);
    }

    public String getPatternModeKey() {
        return alias(Constants.PATTERN_MODE_KEY);
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    /**
     * Reads the patterns and substitutes; null properties support every name.
     */
    public synchronized void initialize(Properties properties) throws IllegalStateException {
        if (initialized) {
            throw new IllegalStateException("The name support is already initialized.");
        }
        this.properties = (properties == null) ? new Properties() : properties;
        String mode = value(getPatternModeKey(), Constants.PATTERN_MODE_KEY);
        boolean wildcard = Constants.PATTERN_MODE_WILDCARD.equalsIgnoreCase(mode);
        supportPatterns = patterns(getSupportKeyBase(), Constants.SUPPORT_KEY_BASE, wildcard);
        excludePatterns = patterns(getExcludeKeyBase(), Constants.EXCLUDE_KEY_BASE, wildcard);
        initialized = true;
    }

    private String value(String key, String shortKey) {
        String value = properties.getProperty(key);
        return (value == null) ? properties.getProperty(shortKey) : value;
    }

    private Pattern[] patterns(String keyBase, String shortKeyBase, boolean wildcard) {
        String[] values = PropertiesUtilities.getSequencedValues(properties, keyBase);
        if (values == null) {
            values = PropertiesUtilities.getSequencedValues(properties, shortKeyBase);
        }
        if (values == null) {
            return new Pattern[0];
        }
        Pattern[] patterns = new Pattern[values.length];
        for (int i = 0; i < values.length; i++) {
            // anchored, so that replaceFirst expands a template over the whole name
            patterns[i] = Pattern.compile("^(?:" + (wildcard ? wildcardToRegex(values[i]) : values[i]) + ")$");
        }
        return patterns;
    }

    private static String wildcardToRegex(String wildcard) {
        StringBuilder regex = new StringBuilder();
        for (char c : wildcard.toCharArray()) {
            if (c == '*') {
                regex.append("(.*)");
            } else if (c == '?') {
                regex.append("(.)");
            } else {
                regex.append(Pattern.quote(String.valueOf(c)));
            }
        }
        return regex.toString();
    }

    /**
     * Returns the processed name, or null if the name is not supported or is
     * excluded.
     */
    public synchronized ProcessedName processName(String name) {
        if (name == null) {
            throw new NullPointerException("The specified name cannot be null.");
        }
        if (properties == null) {
            throw new IllegalStateException("The name support has not been initialized.");
        }
        for (Pattern exclude : excludePatterns) {
            if (exclude.matcher(name).matches()) {
                return null;
            }
        }
        Matcher matcher = null;
        int index = 0;
        for (int i = 0; i < supportPatterns.length && matcher == null; i++) {
            Matcher m = supportPatterns[i].matcher(name);
            if (m.matches()) {
                matcher = m;
                index = i + 1;
            }
        }
        if (supportPatterns.length > 0 && matcher == null) {
            return null;
        }
        Map<String, String> substitutes = new LinkedHashMap<String, String>();
        for (Object keyBase : substituteSet) {
            String template = (matcher == null) ? null : properties.getProperty(keyBase + "." + index);
            if (template != null) {
                substitutes.put((String) keyBase, matcher.replaceFirst(template));
            } else if (keyBase.equals(principalSubstitute)) {
                substitutes.put((String) keyBase, name);
            }
        }
        return new ProcessedName(name, substitutes);
    }
}
