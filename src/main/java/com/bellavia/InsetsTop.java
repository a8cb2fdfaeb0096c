package com.bellavia;

/**
 * Insets with only a top edge; left, right and bottom are always 0 whatever the density or
 * direction.
 */
public final class InsetsTop implements InsetsSource {
    public final int top;

    public InsetsTop(int top) {
        this.top = top;
    }

    @Override
    public final int getLeft(ScreenDensity density) {
        return 0;
    }

    @Override
    public final int getRight(ScreenDensity density, DirectionMode direction) {
        return 0;
    }

    @Override
    public final int getBottom(ScreenDensity density, DirectionMode direction) {
        return 0;
    }

    @Override
    public final int getTop(ScreenDensity density) {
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
        // Equal to (top * 31 + 0) * 31 with the two zero sides left out.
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
