/*
 * Two-way mapping between transport Priority constants and integer codes, built once in a static
 * initializer. One hash map goes from priority to code, and one sparse array goes from code back
 * to priority. A lookup throws when its value has no entry.
 */
package com.bellavia;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

public abstract class PriorityMapping {
    public static final SparseArray<Priority> priorityByValue = new SparseArray<>();
    public static final HashMap<Priority, Integer> valueByPriority = new HashMap<>();

    static {
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);
        // The reverse table is filled from the forward map, so both always hold the same three
        // pairs.
        for (Priority priority : valueByPriority.keySet()) {
            priorityByValue.append(valueByPriority.get(priority).intValue(), priority);
        }
    }

    public static int priorityToValue(Priority priority) {
        Integer value = valueByPriority.get(priority);
        if (value != null) {
            return value.intValue();
        }
        // Any Priority other than the three mapped ones ends up here.
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }

    public static Priority valueToPriority(int value) {
        Priority priority = priorityByValue.get(value);
        if (priority != null) {
            return priority;
        }
        // Every code other than 0, 1 and 2 has no entry and raises this error.
        throw new IllegalArgumentException(HashUtils.prefixInt(value, "Unknown Priority for value "));
    }
}
