/*
 * Value holder for a size-change animation: an alignment, a size function and a spring spec, with
 * clipping fixed to true. equals compares all three fields, and hashCode folds them with the usual
 * multiply-by-31 scheme plus the hash of the constant true for the clip flag, so equal instances
 * hash alike.
 */
package com.bellavia;

import androidx.compose.ui.Alignment;

import kotlin.jvm.functions.Function1;

public final class ChangeSizeTransition {
    public final Alignment alignment;
    public final Function1 size;
    public final androidx.compose.animation.core.SpringSpec animationSpec;

    public ChangeSizeTransition(Alignment alignmentKey, androidx.compose.animation.core.SpringSpec shimmerAnimationSpec, Function1 size) {
        this.alignment = alignmentKey;
        this.size = size;
        this.animationSpec = shimmerAnimationSpec;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChangeSizeTransition)) {
            return false;
        }
        ChangeSizeTransition changeSizeTransition = (ChangeSizeTransition) other;
        return this.alignment.equals(changeSizeTransition.alignment) && this.size.equals(changeSizeTransition.size) && this.animationSpec.equals(changeSizeTransition.animationSpec);
    }

    public int hashCode() {
        // Fold order is alignment, size, animation spec, then the clip constant.
        return Boolean.hashCode(true) + ((this.animationSpec.hashCode() + (((this.alignment.hashCode() * 31) + this.size.hashCode()) * 31)) * 31);
    }

    public String toString() {
        // Always prints clip=true because no clip field is stored.
        return "ChangeSize(alignment=" + this.alignment + ", size=" + this.size + ", animationSpec=" + this.animationSpec + ", clip=true)";
    }
}
