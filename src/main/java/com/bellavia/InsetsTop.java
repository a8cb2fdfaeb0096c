/*
 * WindowInsets with a fixed top value and zero on the left, right and bottom. Density and layout
 * direction are ignored. Instances with the same top compare equal.
 */
package com.bellavia;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class InsetsTop implements WindowInsets {
    public final int top;

    public InsetsTop(int top) {
        this.top = top;
    }

    @Override
    public final int getLeft(Density density, LayoutDirection direction) {
        return 0;
    }

    @Override
    public final int getRight(Density density, LayoutDirection direction) {
        return 0;
    }

    @Override
    public final int getBottom(Density density) {
        return 0;
    }

    @Override
    public final int getTop(Density density) {
        return this.top;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InsetsTop)) return false;
        InsetsTop insetsTop = (InsetsTop) o;
        return this.top == insetsTop.top;
    }

    @Override
    public final int hashCode() {
        // 961 is 31*31, which matches hashing the constant zero sides together with top. For
        // example, top 24 hashes to 23064.
        return this.top * 961;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Insets(left=0, top=");
        sb.append(this.top);
        sb.append(", right=0, bottom=0)");
        return sb.toString();
    }
}
