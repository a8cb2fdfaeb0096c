/*
 * Lists three sentiment values, each with a fixed index 0 to 2 equal to its ordinal.
 */
package com.bellavia;

public enum Sentiment {
    POSITIVE(0),
    NEGATIVE(1),
    NEUTRAL(2);

    public static final SentimentCompanion Companion = new SentimentCompanion();
    private final int index;

    Sentiment(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }
}
