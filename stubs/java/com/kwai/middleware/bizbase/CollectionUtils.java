// Stand-in for the middleware's collection helpers.
package com.kwai.middleware.bizbase;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() {}

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** The list itself, or an empty list for null. */
    public static <T> List<T> notNull(List<T> list) {
        return list == null ? Collections.<T>emptyList() : list;
    }
}
