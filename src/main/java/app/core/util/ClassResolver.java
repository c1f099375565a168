package app.core.util;

/**
 * Finds a class by its name for the by-name lookups in Reflect.
 */
public interface ClassResolver {
    Class resolve(String className) throws ClassNotFoundException;
}
