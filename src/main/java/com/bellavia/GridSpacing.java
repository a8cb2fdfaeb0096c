/*
 * Spacing settings for a grid. column and row can change later, and row starts at zero.
 */
package com.bellavia;

public final class GridSpacing implements SpacingSpec {

    public int column;
    public final int spanCount;
    public final float spacing;
    public int row;

    public GridSpacing(int column, int spanCount, float spacing) {
        this.column = column;
        this.spanCount = spanCount;
        this.spacing = spacing;
    }
}
