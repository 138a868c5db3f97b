package com.quadetia.wrapper;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Loads the implementation classes of the wrapper components and calls their methods by name.
 * Every call on a null target or a missing method returns null, so a wrapper whose
 * implementation could not be loaded acts as a plain component.
 */
public class ReflectionHelper {

    public static Class<?> loadClass(Context context, String className) throws ClassNotFoundException {
        return Class.forName(className, true, context.getClassLoader());
    }

    /**
     * No plugin package is loaded in this build, so there is no plugin context: callers fall back
     * to their own.
     */
    public static Context getPluginContext(Context context) {
        return null;
    }

    /** Finds a public or declared method of the target's class (or its super classes) by exact parameter types. */
    public static Method findMethod(Object target, String name, Class<?>[] parameterTypes) {
        if (target == null) {
            return null;
        }
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, parameterTypes);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException e) {
                // look in the super class
            }
        }
        return null;
    }

    public static Object invokeMethod(Object target, Method method, Object... args) {
        if (target == null || method == null) {
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /** Calls the first method of that name whose parameters take the given arguments. */
    public static Object callMethod(Object target, String name, Object... args) {
        if (target == null) {
            return null;
        }
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && accepts(m.getParameterTypes(), args)) {
                    m.setAccessible(true);
                    return invokeMethod(target, m, args);
                }
            }
        }
        return null;
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (args[i] == null) {
                if (types[i].isPrimitive()) {
                    return false;
                }
            } else if (!box(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
