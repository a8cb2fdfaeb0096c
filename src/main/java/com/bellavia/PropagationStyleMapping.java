package com.bellavia;

/**
 * Lookup from TraceHeaderStyle ordinals to case numbers. A NoSuchFieldError on a constant is
 * ignored, and that entry stays 0, meaning no case matches.
 */
public abstract class PropagationStyleMapping {
    public static final int[] $SwitchMap$com$chipotle$TraceHeaderStyle;

    static {
        int[] map = new int[TraceHeaderStyle.values().length];
        try {
            map[TraceHeaderStyle.DATADOG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[TraceHeaderStyle.B3.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[TraceHeaderStyle.B3MULTI.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[TraceHeaderStyle.TRACECONTEXT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$TraceHeaderStyle = map;
    }
}
