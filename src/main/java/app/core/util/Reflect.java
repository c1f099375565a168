/*
 * Static helpers that find and use constructors, methods and fields through reflection. Lookups
 * turn both the wanted types and each candidate's parameter types into primitive form with
 * PrimitiveType, then take the first public member whose types match, so wrapper and primitive
 * parameters are interchangeable. The ByName variants get a Class from the given resolver's
 * resolve call and then follow the same path as the Class-based ones. Field access always goes
 * through findField, which makes the field accessible before it is read or written.
 */
package app.core.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class Reflect {
    private Reflect() {}

    /**
     * Returns the first compatible public constructor in the order getConstructors gives, which is
     * not defined, so two overloads that both match, such as (int) and (Integer), may resolve
     * either way.
     */
    private static Constructor findConstructor(Class clazz, Class... parameterTypes) throws NoSuchMethodException {
        parameterTypes = PrimitiveType.toPrimitives(parameterTypes);

        for (Constructor constructor : clazz.getConstructors()) {
            if (PrimitiveType.matches(PrimitiveType.toPrimitives(constructor.getParameterTypes()), parameterTypes)) {
                return constructor;
            }
        }

        throw new NoSuchMethodException("There is no such constructor in this class with the specified parameter types");
    }

    private static Constructor findConstructorByName(String className, ClassResolver resolver, Class... parameterTypes) throws ClassNotFoundException, NoSuchMethodException {
        return findConstructor(resolver.resolve(className), parameterTypes);
    }

    /**
     * Example: a single argument 5 arrives boxed as Integer, its type becomes int, and a public
     * constructor taking int or Integer is chosen; one taking Object is not, because Object is not
     * assignable from int.class.
     */
    private static Object instantiate(Class clazz, Object... arguments) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        return findConstructor(clazz, PrimitiveType.primitiveTypesOf(arguments)).newInstance(arguments);
    }

    private static Object instantiateByName(String className, ClassResolver resolver, Object... arguments) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        return findConstructor(resolver.resolve(className), PrimitiveType.primitiveTypesOf(arguments)).newInstance(arguments);
    }

    /**
     * Searches public methods, inherited ones included, by exact name and then by normalized
     * parameter types; the first hit wins, and a name with no compatible overload ends in
     * NoSuchMethodException.
     */
    private static Method findMethod(Class clazz, String methodName, Class... parameterTypes) throws NoSuchMethodException {
        parameterTypes = PrimitiveType.toPrimitives(parameterTypes);

        for (Method method : clazz.getMethods()) {
            if (method.getName().equals(methodName)) {
                if (PrimitiveType.matches(PrimitiveType.toPrimitives(method.getParameterTypes()), parameterTypes)) {
                    return method;
                }
            }
        }

        throw new NoSuchMethodException("There is no such method in this class with the specified name and parameter types");
    }

    private static Method findMethodByName(String className, ClassResolver resolver, String methodName, Class... parameterTypes) throws ClassNotFoundException, NoSuchMethodException {
        return findMethod(resolver.resolve(className), methodName, parameterTypes);
    }

    /**
     * Searches the object's runtime class, so a null object throws NullPointerException; the
     * FromClass variant lets a caller pick the class, for instance with a null object for a static
     * method.
     */
    private static Object invokeMethod(Object object, String methodName, Object... arguments) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return findMethod(object.getClass(), methodName, PrimitiveType.primitiveTypesOf(arguments)).invoke(object, arguments);
    }

    private static Object invokeMethodFromClass(Object object, Class methodSource, String methodName, Object... arguments) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return findMethod(methodSource, methodName, PrimitiveType.primitiveTypesOf(arguments)).invoke(object, arguments);
    }

    private static Object invokeMethodByName(Object object, String methodSource, ClassResolver resolver, String methodName, Object... arguments) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return findMethod(resolver.resolve(methodSource), methodName, PrimitiveType.primitiveTypesOf(arguments)).invoke(
                object, arguments);
    }

    /**
     * With declared true, only fields of this exact class, of any access, are found; otherwise
     * only public fields, inherited ones included. setAccessible(true) is applied either way, so
     * the later get or set passes Java access checks on non-public fields.
     */
    private static Field findField(Class clazz, boolean declared, String fieldName) throws NoSuchFieldException {
        Field field = declared ? clazz.getDeclaredField(fieldName) : clazz.getField(fieldName);
        field.setAccessible(true);
        return field;
    }

    /**
     * Always searches public fields, since declared is fixed to false here.
     */
    private static Field findFieldByName(String className, ClassResolver resolver, String fieldName) throws ClassNotFoundException, NoSuchFieldException {
        return findField(resolver.resolve(className), false, fieldName);
    }

    private static Object getFieldValueFromClass(Object fromInstance, Class clazz, boolean declared, String fieldName) throws IllegalAccessException, NoSuchFieldException {
        return findField(clazz, declared, fieldName).get(fromInstance);
    }

    private static Object getFieldValueByName(Object fromInstance, String className, ClassResolver resolver, boolean declared, String fieldName) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        return getFieldValueFromClass(fromInstance, resolver.resolve(className), declared, fieldName);
    }

    /**
     * Uses the runtime class of fromInstance, so a null instance throws NullPointerException
     * instead of reading a static field.
     */
    private static Object getFieldValue(Object fromInstance, boolean declared, String fieldName) throws IllegalAccessException, NoSuchFieldException {
        return getFieldValueFromClass(fromInstance, fromInstance.getClass(), declared, fieldName);
    }

    private static void setFieldValueFromClass(Object inInstance, Class clazz, boolean declared, String fieldName, Object newValue) throws IllegalAccessException, NoSuchFieldException {
        findField(clazz, declared, fieldName).set(inInstance, newValue);
    }

    private static void setFieldValueByName(Object inInstance, String className, ClassResolver resolver, boolean declared, String fieldName, Object newValue) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        setFieldValueFromClass(inInstance, resolver.resolve(className), declared, fieldName, newValue);
    }

    /**
     * Searches only fields declared by the instance's runtime class, so a private field inherited
     * from a superclass yields NoSuchFieldException.
     */
    private static void setPrivateField(Object inInstance, String fieldName, Object newValue) throws IllegalAccessException, NoSuchFieldException {
        setFieldValueFromClass(inInstance, inInstance.getClass(), true, fieldName, newValue);
    }
}
