/*
 * Maps each of the eight primitive types to its wrapper and back, so reflective lookups can
 * compare argument classes and parameter types on one footing. A static table built at class load
 * sends both the primitive and the wrapper class to the same constant. The conversion helpers read
 * that table and pass any other class through unchanged, and matches then tests found types
 * against required ones position by position.
 */
package app.core.util;

import java.util.HashMap;
import java.util.Map;

public enum PrimitiveType {
    BYTE(byte.class, Byte.class), SHORT(short.class, Short.class), INTEGER(int.class, Integer.class), LONG(long.class, Long.class), CHARACTER(char.class, Character.class), FLOAT(float.class, Float.class), DOUBLE(double.class, Double.class), BOOLEAN(boolean.class, Boolean.class);
    /**
     * Holds sixteen entries, two per constant, filled by the static block below.
     */
    private static final Map typeMap = new HashMap();
    private final Class primitiveType;
    private final Class wrapperType;

    static {
        for (PrimitiveType type : values()) {
            typeMap.put(type.primitiveType, type);
            typeMap.put(type.wrapperType, type);
        }

    }

    private PrimitiveType(Class primitiveType, Class wrapperType) {
        this.primitiveType = primitiveType;
        this.wrapperType = wrapperType;
    }

    private Class getPrimitiveType() {
        return this.primitiveType;
    }

    private Class getWrapperType() {
        return this.wrapperType;
    }

    private static PrimitiveType fromClass(Class type) {
        return (PrimitiveType) typeMap.get(type);
    }

    /**
     * Both int.class and Integer.class give int.class; String.class has no entry and is returned
     * as is.
     */
    private static Class toPrimitive(Class type) {
        PrimitiveType primitiveType = fromClass(type);
        return primitiveType == null ? type : primitiveType.getPrimitiveType();
    }

    private static Class toWrapper(Class type) {
        PrimitiveType primitiveType = fromClass(type);
        return primitiveType == null ? type : primitiveType.getWrapperType();
    }

    /**
     * A null array yields an empty array rather than an exception; a null element has no entry and
     * stays null.
     */
    public static Class[] toPrimitives(Class[] types) {
        int length = types == null ? 0 : types.length;
        Class[] primitives = new Class[length];

        for (int i = 0; i < length; ++i) {
            primitives[i] = toPrimitive(types[i]);
        }

        return primitives;
    }

    private static Class[] toWrappers(Class[] types) {
        int length = types == null ? 0 : types.length;
        Class[] wrappers = new Class[length];

        for (int i = 0; i < length; ++i) {
            wrappers[i] = toWrapper(types[i]);
        }

        return wrappers;
    }

    /**
     * Reads each argument's runtime class, so an Integer argument yields int.class; a null
     * argument throws NullPointerException from getClass.
     */
    public static Class[] primitiveTypesOf(Object[] arguments) {
        int length = arguments == null ? 0 : arguments.length;
        Class[] types = new Class[length];

        for (int i = 0; i < length; ++i) {
            types[i] = toPrimitive(arguments[i].getClass());
        }

        return types;
    }

    private static Class[] wrapperTypesOf(Object[] arguments) {
        int length = arguments == null ? 0 : arguments.length;
        Class[] types = new Class[length];

        for (int i = 0; i < length; ++i) {
            types[i] = toWrapper(arguments[i].getClass());
        }

        return types;
    }

    /**
     * Returns false when either array is null or the lengths differ; otherwise each required type
     * must equal the found type or be a supertype of it. Example: required {Number} against found
     * {int} fails, because Number is not assignable from a primitive class, while {int} against
     * {int} passes.
     */
    public static boolean matches(Class[] required, Class[] found) {
        if (required != null && found != null && required.length == found.length) {
            for (int i = 0; i < required.length; ++i) {
                Class requiredType = required[i];
                Class foundType = found[i];
                if (!requiredType.equals(foundType) && !requiredType.isAssignableFrom(foundType)) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }
}
