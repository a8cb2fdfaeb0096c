package com.bellavia;

/**
 * Maps TraceHeaderStyle ordinals to stable case numbers 1 to 7 for switch statements.
 */
public abstract class TracerTypeSwitchMap {

    public static final int[] $SwitchMap$com$chipotle$TraceHeaderStyle = new int[TraceHeaderStyle.values().length];

    static {
        // Each entry is guarded, so a constant missing at runtime leaves its slot 0 and the rest
        // still load.
        try {
            $SwitchMap$com$chipotle$TraceHeaderStyle[TraceHeaderStyle.DATADOG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$TraceHeaderStyle[TraceHeaderStyle.B3SINGLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$TraceHeaderStyle[TraceHeaderStyle.B3MULTI.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$TraceHeaderStyle[TraceHeaderStyle.HAYSTACK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$TraceHeaderStyle[TraceHeaderStyle.XRAY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$TraceHeaderStyle[TraceHeaderStyle.NONE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$TraceHeaderStyle[TraceHeaderStyle.TRACECONTEXT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }

}
