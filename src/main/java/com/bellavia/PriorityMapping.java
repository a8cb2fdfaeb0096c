package com.bellavia;

import android.util.SparseArray;

import java.util.HashMap;

public abstract class PriorityMapping {
    public static final SparseArray<Priority2> priorityByValue = new SparseArray<>();
    public static final HashMap<Priority2, Integer> valueByPriority = new HashMap<>();

    static {
        valueByPriority.put(Priority2.DEFAULT, 0);
        valueByPriority.put(Priority2.VERY_LOW, 1);
        valueByPriority.put(Priority2.HIGHEST, 2);
        for (Priority2 priority : valueByPriority.keySet()) {
            priorityByValue.append(valueByPriority.get(priority).intValue(), priority);
        }
    }

    /**
     * A priority missing from the table throws instead of falling back to a default.
     */
    public static int priorityToValue(Priority2 priority) {
        Integer num = valueByPriority.get(priority);
        if (num != null) {
            return num.intValue();
        }
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }

    /**
     * Only 0, 1 and 2 are accepted; any other value throws.
     */
    public static Priority2 valueToPriority(int i) {
        Priority2 priority = priorityByValue.get(i);
        if (priority != null) {
            return priority;
        }
        throw new IllegalArgumentException(HashUtils.prefixInt(i, "Unknown Priority for value "));
    }
}
