/*
 * One cubic path segment, made of a vertex and two control points.
 */
package com.bellavia;

import android.graphics.PointF;

public final class CubicPathSegment {
    public final PointF controlPoint1;
    public final PointF controlPoint2;
    public final PointF vertex;

    /**
     * Creates three new points at 0,0, so each segment has its own mutable points to fill in
     * later.
     */
    public CubicPathSegment() {
        this.controlPoint1 = new PointF();
        this.controlPoint2 = new PointF();
        this.vertex = new PointF();
    }

    /**
     * Keeps the given PointF objects themselves, so later changes to them show through.
     */
    public CubicPathSegment(PointF controlPoint1, PointF controlPoint2, PointF vertex) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
        this.vertex = vertex;
    }

    /**
     * Prints the vertex first, then both control points, each with two decimals; for example:
     * v=1.00,2.00 cp1=0.50,0.50 cp2=1.50,1.50.
     */
    public final String toString() {
        return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f", new Object[]{Float.valueOf(this.vertex.x), Float.valueOf(this.vertex.y), Float.valueOf(this.controlPoint1.x), Float.valueOf(this.controlPoint1.y), Float.valueOf(this.controlPoint2.x), Float.valueOf(this.controlPoint2.y)});
    }
}
