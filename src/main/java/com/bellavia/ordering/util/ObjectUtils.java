/*
 * Null-aware comparison and type-checked casting helpers that never throw for null input.
 */
package com.bellavia.ordering.util;

public final class ObjectUtils {

    private ObjectUtils() {
        // Cannot be instantiated
    }

    public static <T extends Comparable<? super T>> int compare(final T a, final T b) {
        return compare(a, b, false);
    }

    /**
     * Nulls sort before values by default, and after them when nullGreater is set. The identity
     * check makes two nulls, or an object compared with itself, equal without calling compareTo.
     */
    public static <T extends Comparable<? super T>> int compare(final T a, final T b, final boolean nullGreater) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return nullGreater ? 1 : -1;
        }
        if (b == null) {
            return nullGreater ? -1 : 1;
        }
        return a.compareTo(b);
    }

    /**
     * Returns null rather than throwing when o is null or is not an instance of clazz.
     */
    public static <T> T asOptionalType(final Object o, final Class<T> clazz) {
        if (o == null) {
            return null;
        }
        if (!clazz.isAssignableFrom(o.getClass())) {
            return null;
        }
        return clazz.cast(o);
    }
}
