package com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reaches the vendor and hidden platform API that the SDK does not expose. The reflect* and
 * invokeMethod helpers catch every failure, log it and give null (or false); forName, getMethod,
 * getDeclaredField and reflectMethodWithoutCatchException let the caller see the exception.
 * Members found here are made accessible.
 */
public class ReflectionUtility {

    private static final String TAG = "ReflectionUtility";

    private static final Pattern FLYME_VERSION = Pattern.compile("flyme\\D*(\\d+)", Pattern.CASE_INSENSITIVE);

    public static Class forName(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }

    public static Method getMethod(Class cls, String methodName, Class... parameterTypes) throws NoSuchMethodException {
        Method method = cls.getMethod(methodName, parameterTypes);
        method.setAccessible(true);
        return method;
    }

    public static Method getMethod(String className, String methodName, Class... parameterTypes)
            throws ClassNotFoundException, NoSuchMethodException {
        return getMethod(forName(className), methodName, parameterTypes);
    }

    /**
     * Looks in the class itself and then in its superclasses, so a private field declared by a
     * parent (e.g. Handler.mCallback seen from a Handler subclass) is found too.
     */
    public static Field getDeclaredField(Class cls, String fieldName) throws NoSuchFieldException {
        Class current = cls;
        while (current != null) {
            try {
                Field field = current.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                current = current.getSuperclass();
            }
        }
        throw new NoSuchFieldException(cls.getName() + "." + fieldName);
    }

    public static Field getDeclaredField(String className, String fieldName)
            throws ClassNotFoundException, NoSuchFieldException {
        return getDeclaredField(forName(className), fieldName);
    }

    /**
     * Value of a static field, or null when the class or field is missing.
     */
    public static Object reflectStaticField(String className, String fieldName) {
        return reflectField(className, null, fieldName);
    }

    /**
     * Value of the field of className on object; a null object reads the static field.
     */
    public static Object reflectField(String className, Object object, String fieldName) {
        try {
            return getDeclaredField(className, fieldName).get(object);
        } catch (Throwable e) {
            Log.w(TAG, "reflectField " + className + "." + fieldName + ": " + e);
            return null;
        }
    }

    /**
     * Sets the field of className on object. False when it could not be set.
     */
    public static boolean setField(Object object, String className, String fieldName, Object value) {
        try {
            getDeclaredField(className, fieldName).set(object, value);
            return true;
        } catch (Throwable e) {
            Log.w(TAG, "setField " + className + "." + fieldName + ": " + e);
            return false;
        }
    }

    public static Object reflectStaticMethod(String className, String methodName) {
        return reflectStaticMethod(className, methodName, null, null);
    }

    public static Object reflectStaticMethod(String className, String methodName, Class[] parameterTypes, Object[] args) {
        try {
            return findMethod(forName(className), methodName, parameterTypes).invoke(null, args);
        } catch (Throwable e) {
            Log.w(TAG, "reflectStaticMethod " + className + "." + methodName + ": " + e);
            return null;
        }
    }

    public static Object reflectMethod(Object object, String methodName) {
        return reflectMethod(object, methodName, null, null);
    }

    /**
     * Calls a public or declared method of the object's class or of a superclass; null when the
     * object is null, the method is missing, or the call throws.
     */
    public static Object reflectMethod(Object object, String methodName, Class[] parameterTypes, Object[] args) {
        try {
            return reflectMethodWithoutCatchException(object, methodName, parameterTypes, args);
        } catch (Throwable e) {
            Log.w(TAG, "reflectMethod " + methodName + ": " + e);
            return null;
        }
    }

    public static Object reflectMethod(Context context, String className, String methodName) {
        return reflectMethod(context, className, methodName, null, null);
    }

    /**
     * Makes an instance of className through its (Context) constructor and calls the method on
     * it, as for the vendor managers that are built per context.
     */
    public static Object reflectMethod(Context context, String className, String methodName,
                                       Class[] parameterTypes, Object[] args) {
        try {
            Constructor constructor = forName(className).getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            Object instance = constructor.newInstance(context);
            return reflectMethodWithoutCatchException(instance, methodName, parameterTypes, args);
        } catch (Throwable e) {
            Log.w(TAG, "reflectMethod " + className + "." + methodName + ": " + e);
            return null;
        }
    }

    /**
     * Like reflectMethod, but a missing method or a failing call reaches the caller; a failure
     * inside the called method comes as InvocationTargetException.
     */
    public static Object reflectMethodWithoutCatchException(Object object, String methodName, Class[] parameterTypes,
                                                            Object[] args)
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        if (object == null) {
            throw new NoSuchMethodException(methodName + " on null");
        }
        return findMethod(object.getClass(), methodName, parameterTypes).invoke(object, args);
    }

    /**
     * Calls a method declared by the object's own class (not inherited), e.g. an activity's
     * vendor method; null on any failure.
     */
    public static Object reflectDeclaredMethod(Object object, String methodName, Class[] parameterTypes, Object[] args) {
        try {
            Method method = object.getClass().getDeclaredMethod(methodName,
                    parameterTypes == null ? new Class[0] : parameterTypes);
            method.setAccessible(true);
            return method.invoke(object, args);
        } catch (Throwable e) {
            Log.w(TAG, "reflectDeclaredMethod " + methodName + ": " + e);
            return null;
        }
    }

    /**
     * Calls the method that cls declares on object; null on any failure.
     */
    public static Object invokeMethod(Class cls, Object object, String methodName, Class[] parameterTypes, Object[] args) {
        try {
            return findMethod(cls, methodName, parameterTypes).invoke(object, args);
        } catch (Throwable e) {
            Log.w(TAG, "invokeMethod " + cls.getName() + "." + methodName + ": " + e);
            return null;
        }
    }

    /**
     * Public methods first (inherited ones included), then methods declared along the class
     * chain.
     */
    private static Method findMethod(Class cls, String methodName, Class[] parameterTypes) throws NoSuchMethodException {
        Class[] types = parameterTypes == null ? new Class[0] : parameterTypes;
        try {
            Method method = cls.getMethod(methodName, types);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            Class current = cls;
            while (current != null) {
                try {
                    Method method = current.getDeclaredMethod(methodName, types);
                    method.setAccessible(true);
                    return method;
                } catch (NoSuchMethodException ignored) {
                    current = current.getSuperclass();
                }
            }
            throw e;
        }
    }

    /**
     * Whether the device runs the international build of the OS, as android.os.BuildExt tells;
     * false where that class is missing.
     */
    public static boolean isInternational() {
        Object result = reflectStaticMethod("android.os.BuildExt", "isProductInternational");
        return result instanceof Boolean && (Boolean) result;
    }

    /**
     * Major Flyme version read from the build display name, e.g. 9 for "Flyme 9.0.1.0A"; 0 on
     * a build that does not name Flyme.
     */
    public static int getFlymeOS() {
        String display = Build.DISPLAY;
        if (display == null) {
            return 0;
        }
        Matcher matcher = FLYME_VERSION.matcher(display);
        if (matcher.find()) {
            try {
                return Integer.parseInt(matcher.group(1));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }
}
