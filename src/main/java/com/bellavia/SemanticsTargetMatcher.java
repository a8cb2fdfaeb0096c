/*
 * Records whether any semantics property set through it has target as its value, compared by
 * reference; the key is ignored and matched is never reset.
 */
package com.bellavia;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

public final class SemanticsTargetMatcher implements SemanticsScope {
    public boolean matched;
    public final SemanticsTarget target;

    public SemanticsTargetMatcher(SemanticsTarget target) {
        this.target = target;
    }

    @Override
    public final void setProperty(SemanticsPropertyKey semanticsPropertyKey, Object value) {
        if (value == this.target) {
            this.matched = true;
        }
    }
}
