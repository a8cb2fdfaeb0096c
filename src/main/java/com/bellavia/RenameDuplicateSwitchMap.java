/*
 * Maps NameConflictAction ordinals to case numbers: RENAME is 1 and DUPLICATE is 2.
 */
package com.bellavia;

public abstract class RenameDuplicateSwitchMap
{
    public static final int[] $SwitchMap$com$chipotle$NameConflictAction;

    static {
        int[] array = new int[NameConflictAction.values().length];
        // If a constant is missing at run time, its slot stays 0 and the other assignment still
        // runs.
        try {
            array[NameConflictAction.RENAME.ordinal()] = 1;
        }
        catch (final NoSuchFieldError ignored) {}
        try {
            array[NameConflictAction.DUPLICATE.ordinal()] = 2;
        }
        catch (final NoSuchFieldError ignored) {}
        $SwitchMap$com$chipotle$NameConflictAction = array;
    }
}
