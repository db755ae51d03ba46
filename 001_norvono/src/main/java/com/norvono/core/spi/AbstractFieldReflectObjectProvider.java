package com.norvono.core.spi;

import com.norvono.core.CoreUtilities;
import com.norvono.core.util.logging.LogUtilities;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implements a ServiceProvider which obtains objects by looking up classes specified
 * during initialization and looking up public static final fields in those classes.
 * By default, the name mapper implements field substitution: there is a group
 * of substitute names corresponding to fields and another group of substitute
 * names corresponding to classes.  By default, a request for a field "myField"
 * with no class extensions will be looked up among all of the fields in the classes
 * specified for this provider.  If there are field substitutions, then that substituted
 * name will be chosen.  If a class extension is furnished, however, the field
 * will be searched for only in the specific class.  If a substitution is available,
 * the class name portion of the name may be substituted.<br/><br/>
 *
 * At initialization, the following rules are used to generate a list of fields
 * to return.<ul>
 * <li>Only public static final fields will be returned.</li>
 * <li>If a class name is specified, only a field of that particular class may be
 * returned.</li>
 * <li>If no class name is specified, then only the first field found with the
 * given name among the source classes will be returned.</li>
 * <li>Only public static final fields which are a subtype of objectType are returned
 * unless objectType is <code>null</code>, in which case all public static final
 * members are eligible.</li></ul>
 */
public class AbstractFieldReflectObjectProvider extends AbstractNamedObjectProvider
        implements ServiceProvider {
    // Constants --------------------------------------------------------
    public static final String DEFAULT_CLASS_SUBSTITUTE_KEY_BASE = "class";
    public static final String DEFAULT_FIELD_SUBSTITUTE_KEY_BASE = "field";
    public static final String DEFAULT_SOURCE_CLASS_KEY_BASE = "source-class";
    // Class Data -------------------------------------------------------
    private static final Class CLASS = AbstractFieldReflectObjectProvider.class;
    private static final Logger LOGGER = CoreUtilities.getLogger(CLASS);

    // Instance Data ----------------------------------------------------
    private String fieldSubstituteKeyBase;
    private String classSubstituteKeyBase;
    private String sourceClassKeyBase;
    private Map globalFields;
    private Map classFieldMaps;
    /**
     * Constructs a reflection-based object provider which will return any public,
     * final static field in any of the classes used during initialization.
     */
    protected AbstractFieldReflectObjectProvider() {
        this(null, null);
    }
    /**
     * Constructs a reflection-based object provider which will return any public,
     * final static field in any of the classes used during initialization.
     * @param objectType The type of objects to return, which restricts the possible
     *      fields to those which are of that type.
     */
    protected AbstractFieldReflectObjectProvider(Class objectType) {
        this(objectType, null);
    }
    /**
     * Constructs a reflection-based object provider which will return any public,
     * final static field in any of the classes used during initialization.
     * @param aliasMap An alias map to use to substitute names.
     */
    protected AbstractFieldReflectObjectProvider(Map aliasMap) {
        this(null, aliasMap);
    }
    /**
     * Constructs a reflection-based object provider which will return any public,
     * final static field in any of the classes used during initialization.
     * @param objectType The type of objects to return, which restricts the possible
     *      fields to those which are of that type.
     * @param aliasMap An alias map to use to substitute names.
     */
    protected AbstractFieldReflectObjectProvider(Class objectType, Map aliasMap) {
        // Caching is switched off and the provider starts uninitialized; field values are looked
        // up in the read-only maps built at initialization, so there is nothing for a cache to
        // save.
        super(false, false, objectType);
        LogUtilities utilities = LogUtilities.entering(LOGGER, CLASS, "AbstractFieldReflectObjectProvider(...)");
        try {
            if (utilities.isLoggable(LOGGER, Level.FINE)) utilities.fine(LOGGER, "Parameters: objectType=[ " + objectType + " ], aliasMap=[ " + aliasMap + " ]");

            // Both maps stay null until doInitialize succeeds; doGetObject relies on
            // initialization having run first.
            globalFields = null;
            classFieldMaps = null;
            classSubstituteKeyBase = DEFAULT_CLASS_SUBSTITUTE_KEY_BASE;
            fieldSubstituteKeyBase = DEFAULT_FIELD_SUBSTITUTE_KEY_BASE;
            sourceClassKeyBase = DEFAULT_SOURCE_CLASS_KEY_BASE;
        } finally {
            utilities.exiting(LOGGER, CLASS, "AbstractFieldReflectObjectProvider(...)");
        }
    }


    /**
     * The field key base is added before the class key base, and the LinkedHashSet keeps that
     * order. A null base is left out. If both bases are equal, the set holds one entry.
     */
    protected Set getNamedSupportSubstituteSet() {
        LogUtilities utilities = LogUtilities.entering(LOGGER, CLASS, "getNamedSupportSubstituteSet()");
        try {
            // setup a substitute set containing the field key name.
            Set substituteSet = new LinkedHashSet();
            String key = getFieldSubstituteKeyBase();
            if (key != null) {
                utilities.checkpoint(LOGGER);
                substituteSet.add(key);
            }

            // add the class key name if one exists.
            key = getClassSubstituteKeyBase();
            if (key != null) {
                utilities.checkpoint(LOGGER);
                substituteSet.add(key);
            }

            if (utilities.isLoggable(LOGGER, Level.FINEST)) utilities.finest(LOGGER, "Returning: " + substituteSet);
            return substituteSet;
        } finally {
            utilities.exiting(LOGGER, CLASS, "getNamedSupportSubstituteSet()");
        }
    }
    /**
     * Returns the base of the substitute name for looking up fields.
     * If this substitute name does not exist, then no substitution will
     * take place for field names.
     * @return The base of the substitute name for looking up fields.
     */
    public String getFieldSubstituteKeyBase() {
        LogUtilities utilities = LogUtilities.entering(LOGGER, CLASS, "getFieldSubstituteKeyBase()");
        try {
            utilities.fine(LOGGER, "Returning: ", fieldSubstituteKeyBase);            
            return fieldSubstituteKeyBase;
        } finally {
            utilities.exiting(LOGGER, CLASS, "getFieldSubstituteKeyBase()");
        }
    }
    /**
     * Returns the base of the substitute name for looking up classes.  If this
     * substitute name does not exist, then no substitution will take place for
     * class names.
     * @return The base of the substitute name for looking up classes.
     */
    public String getClassSubstituteKeyBase() {
        LogUtilities utilities = LogUtilities.entering(LOGGER, CLASS, "getClassSubstituteKeyBase()");
        try {
            utilities.fine(LOGGER, "Returning: ", classSubstituteKeyBase);            
            return classSubstituteKeyBase;
        } finally {
            utilities.exiting(LOGGER, CLASS, "getClassSubstituteKeyBase()");
        }
    }
    /**
     * Returns the base name for the key under which to find source classes.
     * This is used during initialization to determine where to look for fields.
     * @return The base name for the key under which to find source classes.
     */
    public String getSourceClassKeyBase() {
        LogUtilities utilities = LogUtilities.entering(LOGGER, CLASS, "getSourceClassKeyBase()");
        try {
            utilities.fine(LOGGER, "Returning: ", sourceClassKeyBase);
            return sourceClassKeyBase;
        } finally {
            utilities.exiting(LOGGER, CLASS, "getSourceClassKeyBase()");
        }
    }
    /**
     * Returns the substituted field name, if substitution is appropriate; otherwise,
     * this simply returns the name of the field.
     * @param name The name to translate to a field name.
     * @return The field name corresponding to the name.
     */
    protected String getFieldName(ProcessedName name) {
        LogUtilities utilities = LogUtilities.entering(LOGGER, CLASS, "getFieldName(ProcessedName)");
        try {
            String key = getFieldSubstituteKeyBase();
            // With no field key base the caller's original name is used unchanged as the field
            // name.
            if (key == null) {
                utilities.checkpoint(LOGGER);
                String returnName = name.getOriginalName();
                utilities.fine(LOGGER, "Returning: ", returnName);
                return returnName;
            }
            utilities.checkpoint(LOGGER);
            String returnName = name.getSubstitute(key);
            utilities.fine(LOGGER, "Returning: ", returnName);
            return returnName;
        } finally {
            utilities.exiting(LOGGER, CLASS, "getFieldName(ProcessedName)");
        }
    }
    /**
     * Returns the substituted class name, or <code>null</code> if there is no
     * class substitute key base.
     * @param name The name to translate to a class name.
     * @return The class name corresponding to the name.
     */
    protected String getClassName(ProcessedName name) {
        LogUtilities utilities = LogUtilities.entering(LOGGER, CLASS, "getClassName(ProcessedName)");
        try {
            String key = getClassSubstituteKeyBase();
            // A null class name makes doGetObject search the global field map instead of one
            // class's map.
            if (key == null) {
                utilities.checkpoint(LOGGER);
                utilities.fine(LOGGER, "Returning: ", "null");
                return null;
            }
            String returnName = name.getSubstitute(key);
            utilities.checkpoint(LOGGER);
            utilities.fine(LOGGER, "Returning: ", returnName);
            return returnName;
        } finally {
            utilities.exiting(LOGGER, CLASS, "getClassName(ProcessedName)");
        }
    }

    protected void doInitialize(String initParameter) throws ProviderInitializationException {
        LogUtilities utilities = LogUtilities.entering(LOGGER, CLASS, "doInitialize(String)");
        try {
            utilities.fine(LOGGER, "Init Parameter: ", initParameter);
            if (initParameter == null) {
                utilities.checkpoint(LOGGER);
                doInitialize((Properties)null);
            } else {
                utilities.checkpoint(LOGGER);
                doInitialize(AbstractServiceProvider.parseConfiguration(initParameter, true));
            }
        } catch (Exception ex) {
            throw new ProviderInitializationException("Failed to initialize.  initParameter=[ " + initParameter + " ]", ex);
        } finally {
            utilities.exiting(LOGGER, CLASS, "doInitialize(String)");
        }
    }

    public void initialize(Properties properties) throws IllegalStateException, ProviderInitializationException {
        LogUtilities utilities = LogUtilities.entering(LOGGER, CLASS, "initialize(Properties)");
        try {
            // Holding the monitor keeps the check, the setup and the marking as one step, so two
            // threads cannot both initialize. If doInitialize throws, markInitialized is never
            // reached and initialization can be tried again.
            synchronized (monitor) {
                assertNotInitialized();
                doInitialize(properties);
                markInitialized();
            }
        } finally {
            utilities.exiting(LOGGER, CLASS, "initialize(Properties)");
        }
    }

    protected void doInitialize(Properties properties) throws ProviderInitializationException {
        LogUtilities utilities = LogUtilities.entering(LOGGER, CLASS, "doInitialize(Properties)");
        try {
            // Name support receives the properties as given, including null, before null is
            // replaced below.
            initializeNameSupport(properties);
            Map map = properties;
            if (map == null) {
                utilities.checkpoint(LOGGER);
                // With no properties the source loop below ends at once and the missing-source
                // exception is thrown.
                map = Collections.EMPTY_MAP;
            }
            // obtain the class loader
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            if (loader == null) {
                utilities.checkpoint(LOGGER);
                loader = getClass().getClassLoader();
            }

            // gather the source class list
            String key = getSourceClassKeyBase();
            int index = 1;
            String item;
            Class keyValue;
            Field[] fields;
            Class objectType = getObjectType();
            // A HashSet merges duplicate class names but gives no defined order. When two sources
            // declare a field with the same name, which value the global map keeps depends on that
            // set's order, not on the property index.
            Set sources = new HashSet();
            // Keys are read as "source-class.1", "source-class.2" and so on, and reading stops at
            // the first gap. With .1 and .3 set but .2 missing, only .1 is loaded. map.get reads
            // only entries stored directly in the Properties, not its defaults.
            for (;;) {
                item = key + '.' + index;
                String className = (String)map.get(item);
                if (className == null) {
                    utilities.checkpoint(LOGGER);
                    utilities.finest(LOGGER, "Breaking at: ", item);
                    break;
                }
                // Loading with initialize=true runs the class's static initializers, so the static
                // fields hold their values when they are read below. An unknown class name fails
                // the whole initialization.
                keyValue = Class.forName(className.trim(), true, loader);
                sources.add(keyValue);
                index++;
            }

            utilities.finest(LOGGER, "Source classes: ", sources);
            if (sources.size() == 0) {
                utilities.checkpoint(LOGGER);
                throw new ProviderInitializationException("Must specify at least one source class during initialization.  missingProperty=[ " + key + ".1 ], properties=[ " + properties + " ]");
            }

            // loop through the sources and obtain the fields
            utilities.checkpoint(LOGGER);
            globalFields = new HashMap();
            classFieldMaps = new HashMap();
            for (Iterator i = sources.iterator(); i.hasNext(); ) {
                key = null;
                keyValue = (Class)i.next();
                // Only fields declared by the class itself are seen; inherited constants are not.
                fields = keyValue.getDeclaredFields();
                for (int localI = 0; localI < fields.length; localI++) {
                    Field field = fields[localI];
                    int modifiers = field.getModifiers();
                    // The type test uses the declared field type, not the runtime value. A field
                    // declared as Object is skipped even if its value would match. With no
                    // objectType, primitive fields pass and their values come back boxed.
                    if (!Modifier.isStatic(modifiers) || !Modifier.isPublic(modifiers)
                            || !Modifier.isFinal(modifiers) || (objectType != null && !objectType.isAssignableFrom(field.getType()))) {
                        continue;
                    }

                    key = field.getName();
                    // A null receiver is valid because only static fields reach this line.
                    Object value = field.get(null);
                    // put the field in the overall field map if it is not
                    // already there.
                    if (!globalFields.containsKey(key)) {
                        globalFields.put(key, value);
                    }
                    // find the field map for the class itself.
                    Map fieldMap = (Map)classFieldMaps.get(keyValue);
                    // A class map is created on the first eligible field, so a source class with
                    // no eligible fields gets no entry.
                    if (fieldMap == null) {
                        fieldMap = new HashMap();
                        classFieldMaps.put(keyValue, fieldMap);
                    }
                    fieldMap.put(key, value);
                }
            }

            utilities.finest(LOGGER, "Class field maps: ", classFieldMaps);

            // go through and make the class-specific maps unmodifiable.
            for (Iterator i = classFieldMaps.entrySet().iterator(); i.hasNext(); ) {
                Map.Entry entry = (Map.Entry)i.next();
                entry.setValue(Collections.unmodifiableMap((Map)entry.getValue()));
            }
            globalFields = Collections.unmodifiableMap(globalFields);
            classFieldMaps = Collections.unmodifiableMap(classFieldMaps);
        } catch (ProviderInitializationException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ProviderInitializationException("Failed to initialize.", ex);
        } finally {
            utilities.exiting(LOGGER, CLASS, "doInitialize(Properties)");
        }
    }


    protected Object doGetObject(ProcessedName processedName) throws ProviderImplementationException {
        LogUtilities utilities = LogUtilities.entering(LOGGER, CLASS, "doGetObject(ProcessedName)");
        try {
            // obtain the field name and type component.
            String type = getClassName(processedName);
            String name = getFieldName(processedName);
            if (utilities.isLoggable(LOGGER, Level.FINE)) utilities.fine(LOGGER, "GETTING FIELD FOR: " + type + " / " + name);
            // With neither a class nor a field name there is nothing to look up, and null is
            // returned rather than an error.
            if (type == null && name == null) {
                utilities.checkpoint(LOGGER);
                return null;
            }

            Map map = globalFields;
            if (type != null) {
                ClassLoader loader = Thread.currentThread().getContextClassLoader();
                if (loader == null) {
                    utilities.checkpoint(LOGGER);
                    loader = getClass().getClassLoader();
                }

                // The name is not trimmed here, unlike at initialization. The Class found must be
                // the same object the source loader produced, or the class map lookup misses.
                Class otherClass = Class.forName(type, true, loader);
                map = (Map)classFieldMaps.get(otherClass);
            }
            // A name with no matching eligible field yields null, not an exception.
            return map == null ? null : map.get(name);
        } catch (ProviderImplementationException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ProviderImplementationException(ex);
        } finally {
            utilities.exiting(LOGGER, CLASS, "doGetObject(ProcessedName)");
        }
    }
}
