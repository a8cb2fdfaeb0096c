/*
 * Abstract contract for a labelled, timed entry with description and duration; EMPTY is one shared
 * LabelSnapshot made from 0 and null.
 */
package com.bellavia;

public abstract class TimestampedLabel {
    public static final LabelSnapshot EMPTY;

    static {
        EMPTY = LabelSnapshot.c(0L, null);
    }

    public abstract String getLabel();

    public abstract long getTimeMillis();

    public abstract String getDescription();

    public abstract long getDurationMillis();

    @Override
    public abstract String toString();
}
