/*
 * Immutable pair of a millisecond timestamp and a TerminationReason, both fixed at construction.
 */
package com.bellavia;

public final class TerminationInfo {
    public final long timestampMillis;
    public final TerminationReason reason;

    static {
        TerminationReason defaultReason = TerminationReason.REASON_UNKNOWN;
    }

    public TerminationInfo(long timestampMillis, TerminationReason reason) {
        this.timestampMillis = timestampMillis;
        this.reason = reason;
    }
}
