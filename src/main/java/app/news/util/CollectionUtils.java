/*
 * Apart from transformInto, these helpers accept a null or empty input and answer with true, 0,
 * null or a new empty ArrayList instead of throwing. The copying methods always return a fresh
 * ArrayList, which the caller can change without touching the source.
 */
package app.news.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import news.function.Transformer;

public final class CollectionUtils {

    /**
     * Appends transform's result for each source element to target in iteration order; neither
     * collection may be null.
     */
    public static <X, Y> void transformInto(Collection<X> source, Collection<Y> target, Transformer<X, Y> transform) {
        Iterator iterator = source.iterator();

        while (iterator.hasNext()) {
            X x = (X) iterator.next();
            Y y = transform.apply(x);
            target.add(y);
        }

    }

    public static <T> boolean isEmpty(Collection<T> collection) {
        return collection == null || collection.isEmpty();
    }

    public static <T> T last(List<T> list) {
        // Also returns null when the last element itself is null, which callers cannot tell apart
        // from an empty list.
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public static <T> int size(Collection<T> collection) {
        return collection != null ? collection.size() : 0;
    }

    public static <T> ArrayList<T> subListFrom(List<T> list, int startIndex) {
        return subList(list, startIndex, size(list));
    }

    /**
     * endIndex is clamped to the list size, so a list of 5 with (2, 10) copies elements 2 to 4,
     * and a start at or past the clamped end gives an empty list. A negative startIndex reaches
     * List.subList, which throws IndexOutOfBoundsException.
     */
    public static <T> ArrayList<T> subList(List<T> list, int startIndex, int endIndex) {
        if (list != null && !list.isEmpty()) {
            int end = Math.min(endIndex, list.size());
            if (startIndex >= end) {
                return new ArrayList(0);
            } else {
                List<T> subList = list.subList(startIndex, end);
                ArrayList<T> arrayList = new ArrayList(subList.size());
                arrayList.addAll(subList);
                return arrayList;
            }
        } else {
            return new ArrayList(0);
        }
    }

    public static <T> ArrayList<T> copyOf(Collection<T> collection) {
        if (collection != null && !collection.isEmpty()) {
            ArrayList<T> result = new ArrayList<T>(collection);
            return result;
        } else {
            return new ArrayList(0);
        }
    }

    /**
     * Sizes the result to the input up front and fills it through transformInto.
     */
    public static <X, Y> ArrayList<Y> transform(Collection<X> from, Transformer<X, Y> transform) {
        if (from != null && !from.isEmpty()) {
            ArrayList<Y> to = new ArrayList(from.size());
            transformInto(from, to, transform);
            return to;
        } else {
            return new ArrayList(0);
        }
    }

    private static final CollectionUtils.TypeToken2<?> TYPE_TOKEN = new CollectionUtils.TypeToken2<Object>() {
    };

    public interface TypeToken2<T> {
    }
}
