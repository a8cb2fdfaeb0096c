/*
 * Maps each ListOperation ordinal to a switch case number: NO_OP 1, ADD 2, REMOVE 3, with other
 * ordinals left at 0.
 */
package com.bellavia;

public abstract class ListOperationMapping {
    public static final int[] $SwitchMap$com$chipotle$ListOperation;

    static {
        int[] is = new int[ListOperation.values().length];
        try {
            is[ListOperation.NO_OP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ListOperation.ADD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ListOperation.REMOVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$ListOperation = is;
    }
}
