package com.bellavia;

public final class GridSpacing implements SpacingSpec {

    public int column;
    public final int spanCount;
    public final float spacing;
    public int row;

    public GridSpacing(int i, int i2, float spacing) {
        this.column = i;
        this.spanCount = i2;
        this.spacing = spacing;
    }
}
