/*
 * Holds a cancellation cause and a flag saying whether a cause should be generated, plus two
 * shared cause-less instances. When FutureBase.GENERATE_CANCELLATION_CAUSES is set, both shared
 * fields are left null instead.
 */
package com.bellavia;

public final class CancellationResult {
    public static CancellationResult NO_CAUSE;
    public static CancellationResult NO_CAUSE_GENERATED;
    public final boolean generateCause;
    public final Throwable cause;

    static {
        if (FutureBase.GENERATE_CANCELLATION_CAUSES) {
            NO_CAUSE = null;
            NO_CAUSE_GENERATED = null;
        } else {
            NO_CAUSE = new CancellationResult(null, false);
            NO_CAUSE_GENERATED = new CancellationResult(null, true);
        }
    }

    public CancellationResult(Throwable cause, boolean generateCause) {
        this.generateCause = generateCause;
        this.cause = cause;
    }
}
