/*
 * Builds, once at class load, a table from TracePropagationStyle ordinals to case numbers, so
 * switch statements keep working when the runtime enum's constants are reordered or missing.
 */
package com.bellavia;

import com.datadog.trace.api.TracePropagationStyle;

/**
 * Maps TracePropagationStyle ordinals to stable case numbers 1 to 7 for switch statements.
 */
public abstract class TracerTypeSwitchMap {

    /**
     * Sized from the runtime enum; any ordinal left unassigned stays 0, which matches no case and
     * lands in a switch's default.
     */
    public static final int[] $SwitchMap$com$chipotle$TraceHeaderStyle = new int[TracePropagationStyle.values().length];

    static {
        // A constant absent at runtime raises NoSuchFieldError, which is swallowed so the
        // remaining entries still fill in.
        try {
            $SwitchMap$com$chipotle$TraceHeaderStyle[TracePropagationStyle.DATADOG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$TraceHeaderStyle[TracePropagationStyle.B3SINGLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$TraceHeaderStyle[TracePropagationStyle.B3MULTI.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$TraceHeaderStyle[TracePropagationStyle.HAYSTACK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$TraceHeaderStyle[TracePropagationStyle.XRAY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$TraceHeaderStyle[TracePropagationStyle.NONE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$TraceHeaderStyle[TracePropagationStyle.TRACECONTEXT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }

}
