// Stand-in for the Adobe Experience Platform Optimize extension (com.adobe.marketing.mobile:optimize),
// which no registry here serves: its null-or-empty checks for lists, maps and strings.
package com.adobe.marketing.mobile.optimize;

import java.util.List;
import java.util.Map;

public final class OptimizeUtils {
    private OptimizeUtils() {
    }

    public static boolean isNullOrEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNullOrEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
