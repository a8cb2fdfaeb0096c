/*
 * Maps each PropagationStyle ordinal to a fixed case number from 1 to 4 for use in switches. Each
 * entry has its own guard, so a constant absent at run time leaves only its slot at 0.
 */
package com.bellavia;

public abstract class PropagationStyleMapping {
    public static final int[] $SwitchMap$com$chipotle$TraceHeaderStyle;

    static {
        int[] map = new int[PropagationStyle.values().length];
        try {
            map[PropagationStyle.DATADOG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PropagationStyle.B3.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[PropagationStyle.B3MULTI.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[PropagationStyle.TRACECONTEXT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // The array is filled completely before it is published to the static field.
        $SwitchMap$com$chipotle$TraceHeaderStyle = map;
    }
}
