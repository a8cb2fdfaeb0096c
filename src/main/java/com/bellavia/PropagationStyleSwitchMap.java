/*
 * Maps each PropagationStyle ordinal to a case number: DATADOG 1, B3 2, B3MULTI 3, TRACECONTEXT 4.
 * The array is sized from values(), so a constant not listed keeps 0.
 */
package com.bellavia;

public abstract class PropagationStyleSwitchMap
{
    public static final int[] $SwitchMap$com$chipotle$PropagationStyle;

    static {
        int[] array = new int[PropagationStyle.values().length];
        // Each assignment has its own try block. If a constant is missing at run time,
        // NoSuchFieldError leaves its slot at 0 and the remaining assignments still run.
        try {
            array[PropagationStyle.DATADOG.ordinal()] = 1;
        }
        catch (final NoSuchFieldError ignored) {}
        try {
            array[PropagationStyle.B3.ordinal()] = 2;
        }
        catch (final NoSuchFieldError ignored) {}
        try {
            array[PropagationStyle.B3MULTI.ordinal()] = 3;
        }
        catch (final NoSuchFieldError ignored) {}
        try {
            array[PropagationStyle.TRACECONTEXT.ordinal()] = 4;
        }
        catch (final NoSuchFieldError ignored) {}
        $SwitchMap$com$chipotle$PropagationStyle = array;
    }
}
