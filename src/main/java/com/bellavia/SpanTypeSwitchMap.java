/*
 * Maps SpanType ordinals to switch case numbers 1 to 7 in a fixed order, Paragraph through String.
 * Any ordinal not listed stays 0.
 */
package com.bellavia;

public abstract class SpanTypeSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$SpanType;

    static {
        int[] ordinals = new int[SpanType.values().length];
        // Each assignment sits in its own try, so a NoSuchFieldError for one constant leaves its
        // slot at 0 and the rest are still filled.
        try {
            ordinals[SpanType.Paragraph.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SpanType.Span.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SpanType.VerbatimTts.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SpanType.Url.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SpanType.Link.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SpanType.Clickable.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SpanType.String.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$SpanType = ordinals;
    }
}
