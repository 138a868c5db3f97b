package com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/**
 * 泛型工具
 */
public class GenericsUtils {

    private static final GenericsUtils sInstance = new GenericsUtils();

    public static GenericsUtils getInstance() {
        return sInstance;
    }

    private GenericsUtils() {
    }

    /**
     * The raw class of the index-th type argument of a parameterized type, e.g. index 0 of
     * List&lt;VariedWallpaperValue&gt; is VariedWallpaperValue. A type that has no type arguments,
     * or too few, stands for itself: LockCategoryValue gives LockCategoryValue.
     */
    public Class<?> getClass(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            if (index >= 0 && index < arguments.length) {
                return getRawClass(arguments[index]);
            }
        }
        return getRawClass(type);
    }

    private Class<?> getRawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            return getRawClass(((ParameterizedType) type).getRawType());
        } else if (type instanceof GenericArrayType) {
            Class<?> component = getRawClass(((GenericArrayType) type).getGenericComponentType());
            return java.lang.reflect.Array.newInstance(component, 0).getClass();
        } else if (type instanceof WildcardType) {
            return getRawClass(((WildcardType) type).getUpperBounds()[0]);
        } else if (type instanceof TypeVariable) {
            Type[] bounds = ((TypeVariable<?>) type).getBounds();
            return bounds.length > 0 ? getRawClass(bounds[0]) : Object.class;
        }
        return Object.class;
    }
}
