/*
 * Reports whether the list contains every given status. An empty array gives true.
 */
package com.bellavia;

import java.util.List;

public final class ListUtils2 {
    public static boolean containsAll(List list, LoadStatus[] values) {
        boolean result = true;
        for (LoadStatus item : values) {
            result = result && list.contains(item);
        }
        return result;
    }
}
