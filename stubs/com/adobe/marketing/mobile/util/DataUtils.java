// Stand-in for the Adobe Experience Platform Mobile SDK's com.adobe.marketing.mobile.util.DataUtils
// (com.adobe.marketing.mobile:core), which no registry here serves: the map helpers the app calls.
package com.adobe.marketing.mobile.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DataUtils {
    private DataUtils() {
    }

    public static boolean isNullOrEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static void putIfNotNull(Map<String, Object> map, String key, Object value) {
        if (map != null && key != null && value != null) {
            map.put(key, value);
        }
    }

    /** Copies nested maps and collections, so later changes to the source do not reach the copy. */
    public static Map<String, Object> deepCopy(Map<String, ?> map) {
        if (map == null) {
            return null;
        }
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            copy.put(entry.getKey(), copyValue(entry.getValue()));
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    private static Object copyValue(Object value) {
        if (value instanceof Map) {
            Map<String, Object> copy = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                copy.put(String.valueOf(entry.getKey()), copyValue(entry.getValue()));
            }
            return copy;
        }
        if (value instanceof Iterable) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (Iterable<Object>) value) {
                copy.add(copyValue(item));
            }
            return copy;
        }
        return value;
    }
}
