/*
 * Holds one SpringFlingAnimator reference that never changes.
 */
package com.bellavia;

public final class SourceWrapper2 {
    public final SpringFlingAnimator source;

    public SourceWrapper2(SpringFlingAnimator source) {
        this.source = source;
    }
}
