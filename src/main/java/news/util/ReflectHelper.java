/*
 * Reads declared fields and calls declared methods, including private ones, on a class loaded by
 * name or on an object's class. Every lookup goes through one static ConcurrentHashMap, where
 * SENTINEL records a failed lookup so it is not retried. getField and invoke are single-use per
 * instance and take arguments gathered by withArg. invokeForResult and invokeInto instead take
 * alternating type/value pairs. Failures are logged and returned as null or false, except that an
 * odd-length pair array throws.
 */
package news.util;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class ReflectHelper {

    private static final Class[] EMPTY_TYPES = new Class[0];

    private static final Object SENTINEL = new Object();

    /**
     * Shared by all instances and threads. Keys are a class name, "Class#field" or
     * "Class#method([types])", and class names never contain '#', so the three kinds of key stay
     * apart.
     */
    private static final Map<String, Object> cache = new ConcurrentHashMap<>();

    /**
     * Set by markCalled. After one getField or invoke, a second call to either on the same
     * instance throws IllegalStateException.
     */
    private boolean called;
    private Class clazz;
    private Object target;
    private ArrayList<Class> paramTypes;
    private ArrayList<Object> paramValues;

    private ReflectHelper(Class clazz) {
        this.clazz = clazz;
    }

    private static Field findField(@NonNull Class<?> theClazz, String name) {
        String key = theClazz.getName() + "#" + name;
        Map<String, Object> cache = ReflectHelper.cache;
        Object cached = cache.get(key);

        if (cached == SENTINEL) {
            return null;
        }

        Field field = (Field) cached;
        if (field != null) {
            return field;
        }

        try {
            // getDeclaredField finds only fields declared on this exact class, not inherited ones.
            // setAccessible allows private fields to be read.
            field = theClazz.getDeclaredField(name);
            field.setAccessible(true);
            cache.put(key, field);
        } catch (NoSuchFieldException e) {
            cache.put(key, SENTINEL);
            NewsLog.error("NewsReflectHelper", "getClassField e=%s", e);
        }

        return field;
    }

    private static Class loadClass(@NonNull String className) {
        Map<String, Object> cache = ReflectHelper.cache;
        Object cached = cache.get(className);

        if (cached == SENTINEL) {
            NewsLog.warn("NewsReflectHelper", "getClassForName Not found class=%s", className);
            return null;
        }

        Class clazz = (Class) cached;

        // Only a cached failure short-circuits. A cached class is still resolved again through
        // Class.forName and stored again.
        try {
            clazz = Class.forName(className);
            cache.put(className, clazz);
        } catch (Exception e) {
            NewsLog.error("NewsReflectHelper", "getClassForName e=%s", e);
            cache.put(className, SENTINEL);
        }

        return clazz;
    }

    private static Method findMethod(@NonNull Class<?> theClazz, String name, Class[] parameterTypes) {
        // Parameter types are part of the key so that overloads are cached separately, for example
        // "Foo#bar([int])" versus "Foo#bar([class java.lang.String])".
        String key = theClazz.getName() + "#" + name + "(" + Arrays.toString(parameterTypes) + ")";
        Map<String, Object> cache = ReflectHelper.cache;
        Object cached = cache.get(key);

        if (cached == SENTINEL) {
            return null;
        }

        Method method = (Method) cached;
        if (method != null) {
            return method;
        }

        try {
            method = theClazz.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            cache.put(key, method);
        } catch (NoSuchMethodException e) {
            cache.put(key, SENTINEL);
            NewsLog.error("NewsReflectHelper", "getClassMethod e=%s", e);
        }
        return method;
    }

    private static Class[] extractTypes(@NonNull Object[] args) {
        // Arguments alternate type then value, so the length must be even. Example: (String.class,
        // "x", int.class, 3) gives types [String, int] here and values ["x", 3] in extractValues.
        if ((args.length & 1) != 0) {
            throw new IllegalArgumentException(Arrays.toString(args));
        }

        Class[] types = new Class[args.length / 2];
        for (int i = 0; i < types.length; i++) {
            types[i] = (Class) args[i * 2];
        }
        return types;
    }

    private static Object[] extractValues(@NonNull Object[] args) {
        if ((args.length & 1) != 0) {
            throw new IllegalArgumentException(Arrays.toString(args));
        }

        Object[] values = new Object[args.length / 2];
        for (int i = 0; i < values.length; i++) {
            values[i] = args[i * 2 + 1];
        }
        return values;
    }

    public static ReflectHelper forObject(@NonNull Object obj) {
        return new ReflectHelper(obj.getClass()).setTarget(obj);
    }

    public static ReflectHelper forClassName(@NonNull String className) {
        // If the class cannot be loaded, clazz stays null and every later call returns null or
        // false, unless setTarget supplies an object.
        return new ReflectHelper(loadClass(className));
    }

    private void markCalled() {
        if (called) {
            throw new IllegalStateException("setCalled only once");
        }
        called = true;
    }

    /**
     * Types and values are kept in call order and become the parameter list for invoke.
     */
    public <T> ReflectHelper withArg(Class<T> clazz, T obj) {
        if (paramTypes == null) {
            paramTypes = new ArrayList<>(4);
            paramValues = new ArrayList<>(4);
        }

        paramTypes.add(clazz);
        paramValues.add(obj);
        return this;
    }

    public Object getField(String name) {
        markCalled();

        if (clazz == null) {
            return null;
        }

        Field field = findField(clazz, name);
        if (field == null) {
            return null;
        }

        try {
            // With no target, as after forClassName, the null passed here can only read static
            // fields. An instance field fails, and the catch turns that into null.
            return field.get(target);
        } catch (Exception e) {
            NewsLog.error("NewsReflectHelper", "getFiled error=%s", e);
            return null;
        }
    }

    public Object invoke(String name) {
        markCalled();

        if (clazz == null) {
            return null;
        }

        // Without any withArg call the type array is null, which getDeclaredMethod treats as no
        // parameters.
        Class[] parameterTypes = paramTypes != null ? paramTypes.toArray(EMPTY_TYPES) : null;
        Method method = findMethod(clazz, name, parameterTypes);

        if (method == null) {
            return null;
        }

        try {
            return paramValues != null ? method.invoke(target, paramValues.toArray())
                    : method.invoke(target, null);
        } catch (Exception e) {
            NewsLog.error("NewsReflectHelper", "invoke error=%s", e);
            return null;
        }
    }

    public Object invokeForResult(String name, Object... args) {
        AtomicReference<Object> ref = new AtomicReference<>();
        if (invokeInto(ref, name, args)) {
            return ref.get();
        }
        return null;
    }

    /**
     * Unlike invoke, this skips markCalled, so it can run repeatedly on one instance. dest
     * receives the result, which is null for void methods, so the boolean return is what tells
     * success apart from a null result.
     */
    public boolean invokeInto(AtomicReference<Object> dest, String name, Object[] args) {
        if (clazz == null) {
            return false;
        }
        Class[] types = extractTypes(args);
        Method method = findMethod(clazz, name, types);

        if (method == null) {
            return false;
        }

        try {
            Object result = method.invoke(target, extractValues(args));
            if (dest != null) {
                dest.set(result);
            }
            return true;
        } catch (Exception e) {
            NewsLog.error("NewsReflectHelper", "invoke error=%s", e);
            return false;
        }
    }

    public ReflectHelper setTarget(Object obj) {
        this.target = obj;
        // Keeps a class already found by forClassName even when obj is of another class. It only
        // fills in a class that is missing.
        if (this.clazz == null) {
            this.clazz = obj.getClass();
        }
        return this;
    }

}
