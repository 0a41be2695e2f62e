package com.brirotro.util;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Map;

/**
 * <p>
 * A useful class for parsing inspecting Objects.</p>
 *
 * <p>
 * Supported types: arrays, hashtables, and most objects with nested
 * sub-objects</p>
 */
public class ObjectUtil {

    private ObjectUtil() {
    }

    /**
     * Gets a string representation (using getters) of the passed object.
     *
     * @param o the object to get a the string representation of.
     * @return The string representation of the object.
     */
    static public String inspect(Object o) {
        return inspect(o, ", ", false);
    }

    /**
     * Gets a string representation (using getters) of the passed object.
     *
     * @param o the object to get a the string representation of.
     * @return The "pretty print" version of the string for the parse object.
     */
    static public String prettyPrint(Object o) {
        return inspect(o, ", \n", false);
    }

    /**
     * Gets a string representation (using field access) of the passed object.
     *
     * @param o the object to get string representation of.
     * @param fields if true, use field access (as opposed to getter methods) to
     * retrieve the object values.
     * @return the object string.
     */
    static public String inspect(Object o, boolean fields) {
        return inspect(o, ", ", fields);
    }

    /**
     * Gets a string representation of the passed object
     * using the supplied separator.
     *
     * @param o the object to inspect.
     * @param separator the separator to use.
     * @param fields if true, use the field access to inspect.
     *
     * @return the string representation of the passed object.
     */
    static public String inspect(Object o, String separator, boolean fields) {
        StringBuilder sb = new StringBuilder();
        sb.append(parse(o, separator, fields));
        sb.append("");
        return sb.toString();
    }

    /**
     * Builds a String representation of an Object.
     *
     * @param o the object to inspect.
     * @param sep the separator
     * @param fields if true, use field access to inspect.
     * @return the parsed string representation of the object
     */
    private static String parse(Object o, String sep, boolean fields) {
        StringBuilder sb = new StringBuilder();

        // A null argument or nested null is rendered as the literal text "null".
        if (o == null) {
            return "null";
        }

        // TODO deal with cyclical layout
        Class oClass = o.getClass();
        if (oClass.isArray()) {
            sb.append(" [ ");
            int n = Array.getLength(o);
            for (int i = 0; i < n; i++) {
                if (i > 0) {
                    sb.append(sep);
                }
                Object value = Array.get(o, i);
                // Array elements that are not arrays are appended through their toString, not
                // recursed into, so objects held in an array are not inspected.
                sb.append(value != null && value.getClass().isArray() ? parse(value, sep, fields) : value);
            }
            sb.append(" ] ");
        } else if (o instanceof Collection) {
            sb.append(" [ ");
            Object[] list = ((Collection) o).toArray();
            int n = list.length;
            for (int i = 0; i < n; i++) {
                Object value = list[i];
                if (i > 0) {
                    sb.append(sep);
                }
                sb.append("" + parse(value, sep, fields));
            }
            sb.append(" ] ");
        } else if (o instanceof Map) {
            // Keys are snapshotted to an array so the loop can index them; each value is fetched
            // by key and recursed into.
            Object[] keys = ((Map) o).keySet().toArray();
            sb.append(" { ");
            int n = keys.length;
            for (int i = 0; i < n; i++) {
                if (i > 0) {
                    sb.append(sep);
                }
                Object value = ((Map) o).get(keys[i]);
                sb.append("\"" + keys[i] + "\"=" + parse(value, sep, fields) + "");
            }
            sb.append(" } ");
        } else if (o instanceof String) {
            sb.append("(type=" + o.getClass().getSimpleName() + " : value=\"" + o + "\")");
        } else if (o instanceof Number) {
            sb.append("(type=" + o.getClass().getSimpleName() + " : value=\"" + o + "\")");
        } else if (fields) {
            sb.append("" + parseFields(o, sep));
        } else {
            sb.append("" + parseGetters(o, sep));
        }

        return sb.toString();
    }

    /**
     * Parse the field access for the object.
     *
     * @param o the object to parse.
     * @param sep the separator for the string list.
     * @return the string.
     */
    private static String parseFields(Object o, String sep) {
        StringBuilder sb = new StringBuilder();

        Class oClass = o.getClass();
        sb.append("(");
        // Walks up to Object, printing every declared field including private and static ones.
        for (; oClass != null; oClass = oClass.getSuperclass()) {
            Field[] fields = oClass.getDeclaredFields();
            int n = fields.length;
            for (int i = 0; i < n; i++) {
                if (sb.length() > 1) {
                    sb.append(sep);
                }
                // Needed to read private fields; a platform class keeps its fields closed, and such a
                // field shows no value. Field values are not recursed into except arrays.
                fields[i].trySetAccessible();
                sb.append(fields[i].getName());
                sb.append("=");
                try {
                    Object value = fields[i].get(o);
                    if (value != null) {
                        if (value instanceof String) {
                            sb.append(value.getClass().isArray() ? parse(value, sep, true) : "\"" + value + "\"");
                        } else {
                            sb.append(value.getClass().isArray() ? parse(value, sep, true) : value);
                        }
                    } else {
                        sb.append("null");
                    }
                } catch (IllegalAccessException e) {
                    // ignore
                }
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Parse the getters for the object.
     *
     * @param o the object to parse.
     * @param sep the separator for the list.
     * @return the string.
     */
    private static String parseGetters(Object o, String sep) {
        StringBuilder sb = new StringBuilder();

        sb.append("(");
        sb.append("type=" + o.getClass().getName() + " : value=" + o);
        // Only public methods are listed; any whose name starts with get, is or has is invoked
        // with no arguments. Methods that need arguments or throw are skipped silently.
        Method[] methods = o.getClass().getMethods();
        int n = methods.length;
        for (int i = 0; i < n; i++) {
            if (methods[i].getName().startsWith("get") || methods[i].getName().startsWith("is") || methods[i].getName().startsWith("has")) {
                Method method = methods[i];
                try {
                    Object value = method.invoke(o);
                    // The separator depends on the index in the full method list, not on how many
                    // entries were printed.
                    if (i > 0) {
                        sb.append(sep);
                    }
                    String method_name = method.getName();
                    sb.append("" + method_name + "=");
                    if (value instanceof String) {
                        sb.append(value.getClass().isArray() ? parse(value, sep, true) : "\"" + value + "\"");
                    } else {
                        sb.append(value != null && value.getClass().isArray() ? parse(value, sep, true) : value);
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        sb.append(")");
        return sb.toString();
    }
}
